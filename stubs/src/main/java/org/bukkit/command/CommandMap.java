package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Bukkit's command map: finds a command by name, alias or "prefix:name", ignoring case,
 * and hands it a command line.
 */
public class CommandMap {
    private final Map<String, Command> knownCommands = new HashMap<>();

    public boolean register(String fallbackPrefix, Command command) {
        knownCommands.put(fallbackPrefix.toLowerCase() + ":" + command.getName().toLowerCase(), command);
        for (String alias : command.getAliases()) {
            knownCommands.putIfAbsent(alias.toLowerCase(), command);
        }
        return knownCommands.putIfAbsent(command.getName().toLowerCase(), command) == null;
    }

    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase());
    }

    /**
     * Returns false when no command has the line's first word as its name.
     */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        Command target = getCommand(args[0]);
        if (target == null) {
            return false;
        }
        target.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
        return true;
    }

    /**
     * A trailing space starts an empty last word, as in a chat box.
     */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ", -1);
        Command target = getCommand(args[0]);
        // With no space, this completes the command's arguments; Bukkit completes command names
        // instead.
        return target == null ? null : target.tabComplete(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
    }
}
