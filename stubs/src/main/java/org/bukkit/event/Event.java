package org.bukkit.event;

/**
 * Stand-in for Bukkit's Event: something that happens on the server and is passed to listeners.
 */
public abstract class Event {
    public abstract HandlerList getHandlers();
}
