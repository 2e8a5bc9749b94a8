package org.bukkit.event.inventory;

/**
 * Stand-in for Bukkit's InventoryType: only the inventories and slot types the stand-in uses.
 */
public enum InventoryType {
    PLAYER, GRINDSTONE;

    public enum SlotType {
        RESULT
    }
}
