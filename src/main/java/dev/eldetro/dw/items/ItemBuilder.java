/*
 * Creates a redeemable item stack from the cached type named by typeKey. It clones the type's
 * blueprint, fills the placeholders in its name and lore, and sets the stack size. It then writes
 * the value, creator, creator UUID, date, type key, tax and provider into NBT under dw.* keys.
 */
package dev.eldetro.dw.items;

import com.welnetra.iridiumcolorapi.IridiumColorAPI;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dwx.utils.nbteditor.NBTEditor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {
    public static ItemStack buildItem(final DeluxeWithdraw main, final String typeKey, final Double value, final int amount, final String creator, final String creatorUUID, final String creationDate, final Double tax, final String provider) {
        // typeKey must name a cached type; otherwise item is null and the next line throws.
        final RedeemableItem item = main.getNHandler().getCacheHandler().getItemDatabase().get(typeKey);

        final ItemStack blueprint = item.getItemBlueprint();
        // Working on a clone keeps the cached blueprint's placeholders intact for later builds.
        final ItemStack temporaryItem = blueprint.clone();

        final ItemMeta metaData = temporaryItem.getItemMeta();
        final String itemName = blueprint.getItemMeta().getDisplayName();

        // {0} becomes the value formatted for the provider, {1} the creator, {2} the date, and {3}
        // the tax via Double.toString, so a tax of 5.0 gives "5.0".
        metaData.setDisplayName(IridiumColorAPI.process(itemName.replace("{0}", main.getNUtils().format(main, value, provider)).replace("{1}", creator).replace("{3}", Double.toString(tax)).replace("{2}", creationDate)));

        final List<String> newLore = new ArrayList<>();
        // When the blueprint has no lore, setLore is skipped and the clone keeps its lore as it
        // is.
        if (blueprint.getItemMeta().hasLore()) {
            for (final String line : blueprint.getItemMeta().getLore()) {
                newLore.add(IridiumColorAPI.process(line.replace("{0}", main.getNUtils().format(main, value, provider)).replace("{1}", creator).replace("{3}", Double.toString(tax)).replace("{2}", creationDate)));
            }

            metaData.setLore(newLore);
        }

        temporaryItem.setItemMeta(metaData);
        temporaryItem.setAmount(amount);
        ItemStack i = temporaryItem;
        // NBTEditor.set returns the tagged stack, so each result is reassigned and passed on to
        // the next call.
        i = NBTEditor.set(i, value, "dw.value");
        i = NBTEditor.set(i, creator, "dw.creator");
        i = NBTEditor.set(i, creatorUUID, "dw.creatoruuid");
        i = NBTEditor.set(i, creationDate, "dw.date");
        i = NBTEditor.set(i, typeKey, "dw.tier");
        i = NBTEditor.set(i, tax, "dw.tax");
        i = NBTEditor.set(i, provider, "dw.provider");
        return i;
    }
}
