package dev.eldetro.dw.listeners;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dwx.utils.nbteditor.NBTEditor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

/**
 * Stops players from taking a grindstone result that still carries the "dw.tier" NBT tag, so a
 * withdrawal item cannot be ground into a plain item.
 */
public class GrindstonePatch implements Listener {
    private DeluxeWithdraw main;

    /* Deluxe Withdraw Debug Boolean*/
    Boolean debug = false;

    public GrindstonePatch(DeluxeWithdraw main) {
        this.main = main;
    }

    @EventHandler
    public void onGrindstoneUse(InventoryClickEvent e){
        if (e.getClickedInventory() == null)
            return;
        if (e.getClickedInventory().getType() != InventoryType.GRINDSTONE)
            return;
        // Only the output slot matters; placing the item into the grindstone's input slots stays
        // allowed.
        if (e.getSlotType() != InventoryType.SlotType.RESULT)
            return;
        ItemStack item = e.getCurrentItem();
        if (item == null)
            return;
        boolean contains = NBTEditor.contains(item, "dw.tier");
        if (contains){
            e.setCancelled(true);
        }


    }


}
