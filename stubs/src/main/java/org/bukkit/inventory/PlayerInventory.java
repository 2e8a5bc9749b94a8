package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/**
 * Stand-in for a player's 36-slot inventory; the held item is slot 0. Stacks hold up to 64 items.
 */
public class PlayerInventory extends Inventory {
    /**
     * Every material stacks to 64 here. Bukkit uses each material's own limit, such as 1 for
     * tools.
     */
    private static final int MAX_STACK = 64;
    private final ItemStack[] slots = new ItemStack[36];

    public PlayerInventory() {
        super(InventoryType.PLAYER);
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    /**
     * Fills similar stacks first, then empty slots; returns, keyed by argument index, what did not fit.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            for (int slot = 0; slot < slots.length && left > 0; slot++) {
                if (!isEmpty(slot) && slots[slot].isSimilar(items[i])) {
                    int added = Math.min(left, MAX_STACK - slots[slot].getAmount());
                    slots[slot].setAmount(slots[slot].getAmount() + added);
                    left -= added;
                }
            }
            for (int slot = 0; slot < slots.length && left > 0; slot++) {
                if (isEmpty(slot)) {
                    slots[slot] = items[i].clone();
                    slots[slot].setAmount(Math.min(left, MAX_STACK));
                    left -= slots[slot].getAmount();
                }
            }
            if (left > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(left);
                leftOver.put(i, rest);
            }
        }
        return leftOver;
    }

    /**
     * The live stack in the held slot, so changing its amount changes the inventory; AIR when empty.
     */
    public ItemStack getItemInHand() {
        return isEmpty(0) ? new ItemStack(Material.AIR) : slots[0];
    }

    public void setItemInHand(ItemStack item) {
        slots[0] = item;
    }

    private boolean isEmpty(int slot) {
        return slots[slot] == null || slots[slot].getType() == Material.AIR || slots[slot].getAmount() <= 0;
    }
}
