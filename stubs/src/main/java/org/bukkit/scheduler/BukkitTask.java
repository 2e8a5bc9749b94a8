package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's BukkitTask: a task handed to the scheduler.
 */
public interface BukkitTask {
    Plugin getOwner();
}
