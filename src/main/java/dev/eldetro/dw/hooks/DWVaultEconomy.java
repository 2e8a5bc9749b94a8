/*
 * Finds the economy service registered through Vault and keeps it for later calls. setupEconomy
 * reports whether one was found, and getEcon returns null until a setup succeeds.
 */
package dev.eldetro.dw.hooks;

import dev.eldetro.dw.DeluxeWithdraw;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;

public class DWVaultEconomy {
    private Economy econ;

    public Economy getEcon() {
        return econ;
    }

    public boolean setupEconomy(final DeluxeWithdraw main) {
        if (main.getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }

        final RegisteredServiceProvider<Economy> rsp = main.getServer().getServicesManager().getRegistration(Economy.class);

        if (rsp == null) {
            return false;
        }

        econ = rsp.getProvider();

        return econ != null;
    }
}
