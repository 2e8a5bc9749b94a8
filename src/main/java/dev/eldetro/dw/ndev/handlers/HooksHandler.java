/*
 * Connects the plugin to a Vault economy and, after a delay, to PlaceholderAPI, and reports the
 * results to the console. checkDependencies disables the plugin when setupEconomy returns false.
 * checkForHooks schedules a check that sets the PlaceholderAPI flag and hookCount, so
 * getPlaceholderAPIAvailable returns false until that task has run.
 */
package dev.eldetro.dw.ndev.handlers;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.hooks.DWVaultEconomy;

import org.bukkit.Bukkit;

public class HooksHandler
{
	private int hookCount;
	private Boolean placeholderAPIAvailable = false;
	private DWVaultEconomy vault;

	public HooksHandler()
	{
		this.vault = new DWVaultEconomy();
	}

	public void checkDependencies(final DeluxeWithdraw main) {
		boolean vaultEnabled = vault.setupEconomy(main);

		if(!vaultEnabled) {
			Bukkit.getConsoleSender().sendMessage(main.prefix + " §fDid not find an economy plugin, shutting down.");
			main.getServer().getPluginManager().disablePlugin(main);
		}
    }

	/**
	 * Checks for all possible plugin hooks, if found, hooks into them.
	 */
	public void checkForHooks(final DeluxeWithdraw main) {
		this.hookCount = 0;

		// The task runs on the main thread 60 ticks after this call, about three seconds at 20
		// ticks per second, so the flag is set later and not during this method.
		Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
			public void run() {
				Bukkit.getConsoleSender().sendMessage(main.prefix + " §f---> §fAttempting hooks...");

				if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
					// A plugin can be loaded but disabled, so it must be both present and enabled
					// before the hook is counted.
					if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
						placeholderAPIAvailable = true;
						hookCount += 1;
						Bukkit.getConsoleSender().sendMessage(main.prefix + " §fHooked into §aPlaceholderAPI§f!");
					}
				}

				// PlaceholderAPI is the only hook checked and hookCount is reset at the start of
				// checkForHooks, so the count printed is 0 or 1.
				if(hookCount != 0) {
					Bukkit.getConsoleSender().sendMessage(main.prefix + " §fSuccessfully performed §a" + hookCount + " §fhooks!");
				} else {
					Bukkit.getConsoleSender().sendMessage(main.prefix + " §fDid not find any plugins to hook into!");
				}

				return;
			}
		}, 60L);
	}

	/**
	 * Gets the Vault economy hook
	 * @return {@link DWVaultEconomy}
	 */
	public DWVaultEconomy getVault() { return this.vault; }

	/**
	 * Gets whether PlaceholderAPI was found and enabled.
	 * @return true if PlaceholderAPI is available
	 */
	public Boolean getPlaceholderAPIAvailable() {
		return this.placeholderAPIAvailable;
	}
}
