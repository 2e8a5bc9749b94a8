/*
 * Adapts the economy hook reached through DeluxeWithdraw.getInstance() to DWAddonInterface.
 * Double-amount balance checks, reads, deposits and withdrawals go to the economy. Limits,
 * currency name, item layout, admin creator, commands and format come from the cache handler. The
 * set methods and the Integer overloads of add and take do nothing, and has(Player, Integer)
 * returns null. Every call needs the plugin instance and its Vault hook to be initialised.
 */
package dev.eldetro.dw.addons;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.api.DWAddonInterface;

import java.util.List;

import org.bukkit.entity.Player;

public class DWVaultProvider implements DWAddonInterface {

	@Override
	public Boolean has(Player p, Double amount) {
		// True when the balance is at least the amount; for example, a balance of 100.0 and an
		// amount of 100.0 gives true.
		if(DeluxeWithdraw.getInstance().getNHandler().getHooksHandler().getVault().getEcon().getBalance(p) >= amount) { return true; } else { return false; }
	}

	@Override
	public Boolean has(Player p, Integer amount) {
		return null;
	}

	@Override
	public Double getCurrent(Player p) {
		return DeluxeWithdraw.getInstance().getNHandler().getHooksHandler().getVault().getEcon().getBalance(p);
	}

	@Override
	public void set(Player p, Double amount) {
		// Not supported by this provider.
	}

	@Override
	public void set(Player p, Integer amount) {
		// Not supported by this provider.
	}

	@Override
	public void add(Player p, Double amount) {
		DeluxeWithdraw.getInstance().getNHandler().getHooksHandler().getVault().getEcon().depositPlayer(p, amount);
	}

	@Override
	public void add(Player p, Integer amount) {
		// Not supported by this provider.
	}

	@Override
	public void take(Player p, Double amount) {
		// The economy's withdrawal response is not inspected, so the caller gets no report of
		// whether the withdrawal succeeded.
		DeluxeWithdraw.getInstance().getNHandler().getHooksHandler().getVault().getEcon().withdrawPlayer(p, amount);
	}

	@Override
	public void take(Player p, Integer amount) {
		// Not supported by this provider.
	}

	@Override
	public void reloadConfiguration() {
		// Files are regenerated before re-caching, the same order as onEnable, so the cached
		// getters below then return the refreshed settings.
		DeluxeWithdraw.getInstance().generateFiles();
		DeluxeWithdraw.getInstance().cache();
	}

	@Override
	public String currencyString() {
		// Each getter reads the cache on every call instead of storing a copy, so the values
		// follow a reloadConfiguration.
		return DeluxeWithdraw.getInstance().getNHandler().getCacheHandler().getDefaultProviderCurrencyName();
	}

	@Override
	public Double minWithdraw() {
		return DeluxeWithdraw.getInstance().getNHandler().getCacheHandler().getMoneyMinAmount();
	}

	@Override
	public Double maxWithdraw() {
		return DeluxeWithdraw.getInstance().getNHandler().getCacheHandler().getMoneyMaxAmount();
	}

	@Override
	public String layout() {
		return DeluxeWithdraw.getInstance().getNHandler().getCacheHandler().getDefaultMoneyItem();
	}

	@Override
	public String adminCreator() {
		return DeluxeWithdraw.getInstance().getNHandler().getCacheHandler().getMoneyAdminCreator();
	}

	@Override
	public List<String> withdrawCommands() {
		return DeluxeWithdraw.getInstance().getNHandler().getCacheHandler().getMoneyCommands();
	}

	@Override
	public int currencyFormat() {
		return DeluxeWithdraw.getInstance().getNHandler().getCacheHandler().getDefaultProviderFormat();
	}
	
	
}
