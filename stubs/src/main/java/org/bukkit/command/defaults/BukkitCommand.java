package org.bukkit.command.defaults;

import org.bukkit.command.Command;

/**
 * Stand-in for Bukkit's BukkitCommand: the base of commands registered straight into the command map.
 */
public abstract class BukkitCommand extends Command {
    protected BukkitCommand(String name) {
        super(name);
    }
}
