package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

/**
 * Stand-in for Vault's Economy service: only the members the plug-in calls.
 */
public interface Economy {
    double getBalance(Player player);

    /**
     * These return nothing here, unlike Vault, whose methods return an EconomyResponse.
     */
    void depositPlayer(Player player, double amount);

    void withdrawPlayer(Player player, double amount);
}
