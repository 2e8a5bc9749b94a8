/*
 * Defines a cancellable Bukkit event that carries a player, a tier name, a value, a tax amount,
 * the creator's UUID and a creation date string, all fixed at construction; only the cancel flag
 * can change after that.
 */
package dev.eldetro.dw.api;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class DeluxeWithdrawRedeemEvent extends Event implements Cancellable {
    /**
     * One list shared by every instance of this event; both getHandlerList and getHandlers return
     * it, as Bukkit requires for an event class.
     */
    private static final HandlerList HANDLERS = new HandlerList();
    private final Player player;
    private final String tier;
    private final Double value;
    private final Double tax;
    private final UUID creator;
    private final String creationDate;
    /**
     * Starts false, so the event is not cancelled until a listener calls setCancelled(true).
     */
    private boolean isCancelled;

    public DeluxeWithdrawRedeemEvent(Player player, String tier, Double value, Double tax, UUID creator, String creationDate) {
        this.player = player;
        this.tier = tier;
        this.value = value;
        this.tax = tax;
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

    public Double getTax() {
        return tax;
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
