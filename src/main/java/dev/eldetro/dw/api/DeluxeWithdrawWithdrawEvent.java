/*
 * Defines a cancellable Bukkit event carrying a player, a tier name, a value, the creator's UUID
 * and a creation date string; its fields match the redeem event's, but it has no tax amount.
 */
package dev.eldetro.dw.api;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class DeluxeWithdrawWithdrawEvent extends Event implements Cancellable {
    /**
     * One handler list for all instances, returned by both the static getHandlerList and the
     * instance getHandlers.
     */
    private static final HandlerList HANDLERS = new HandlerList();
    private final Player player;
    private final String tier;
    private final Double value;
    private final UUID creator;
    private final String creationDate;
    private boolean isCancelled;

    /**
     * Stores each argument as given without checks, so value can be null since it is a boxed
     * Double.
     */
    public DeluxeWithdrawWithdrawEvent(Player player, String tier, Double value, UUID creator, String creationDate) {
        this.player = player;
        this.tier = tier;
        this.value = value;
        this.creator = creator;
        this.creationDate = creationDate;
    }

    public Player getPlayer() {
        return player;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    public String getTier() {
        return tier;
    }

    public Double getValue() {
        return value;
    }

    public UUID getCreator() {
        return creator;
    }

    public String getCreationDate() {
        return creationDate;
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public void setCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}
