package org.bukkit;

/**
 * Stand-in for Bukkit's Location: the stand-in does not model coordinates, so a location only names a
 * player's place for sounds and dropped items.
 */
public class Location {
}
