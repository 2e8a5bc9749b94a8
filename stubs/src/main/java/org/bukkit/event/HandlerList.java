package org.bukkit.event;

/**
 * Stand-in for Bukkit's HandlerList. The stand-in's plug-in manager keeps the registered handlers
 * itself, so a list holds nothing.
 */
public class HandlerList {
}
