package org.bukkit;

/**
 * Stand-in for Bukkit's Sound: only the sounds the shipped sounds.yml names.
 */
public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_VILLAGER_NO, ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK, BLOCK_NOTE_BLOCK_PLING
}
