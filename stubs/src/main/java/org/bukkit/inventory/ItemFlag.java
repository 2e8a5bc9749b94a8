package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's ItemFlag: only the flag the plug-in sets.
 */
public enum ItemFlag {
    HIDE_ENCHANTS
}
