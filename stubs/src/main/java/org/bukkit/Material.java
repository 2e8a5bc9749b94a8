package org.bukkit;

/**
 * Stand-in for Bukkit's Material: only the item types the plug-in, its yml files and the tests name.
 */
public enum Material {
    AIR, PAPER, PLAYER_HEAD, STONE
}
