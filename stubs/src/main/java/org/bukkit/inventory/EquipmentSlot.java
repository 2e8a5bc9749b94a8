package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's EquipmentSlot: the hand an interaction comes from.
 */
public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
