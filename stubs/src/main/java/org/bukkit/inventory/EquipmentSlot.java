package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's EquipmentSlot: the hands an interaction can come from.
 */
public enum EquipmentSlot {
    HAND, OFF_HAND
}
