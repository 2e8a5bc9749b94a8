package org.bukkit.command;

/**
 * Stand-in for Bukkit's CommandSender: whoever runs a command and reads the answer.
 */
public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
