package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for Bukkit's TabCompleter: suggests the last word of a plug-in command.
 */
public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
