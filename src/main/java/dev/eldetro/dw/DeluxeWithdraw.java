/*
 * Bukkit plugin entry point: the constructor stores the instance in a static field so other
 * classes reach the shared handlers through getInstance, and onEnable runs setup in a fixed order.
 * Setup checks dependencies, writes files, registers commands and listeners, caches settings,
 * reads aliases, checks hooks and updates, and starts metrics. It then registers the Vault-backed
 * provider under the configured default provider name. Permissions and text components are loaded
 * last, on both the success path and the reflection-failure path.
 */
package dev.eldetro.dw;

import com.welnetra.iridiumcolorapi.IridiumColorAPI;

import dev.eldetro.dw.addons.DWVaultProvider;
import dev.eldetro.dw.api.DWAddonInterfaceManager;
import dev.eldetro.dw.commands.DWAdminCommands;
import dev.eldetro.dw.commands.DWTabComplete;
import dev.eldetro.dw.listeners.GrindstonePatch;
import dev.eldetro.dw.listeners.UserRedeemItem;
import dev.eldetro.dw.ndev.EldetroHandler;
import dev.eldetro.dw.ndev.EldetroUtils;
import dev.eldetro.dw.perms.DWPermHandler;
import dev.eldetro.dw.update.JoinErrorNotifier;
import dev.eldetro.dw.update.JoinUpdateNotifier;
import dev.eldetro.dwx.maven.bukkit.Metrics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class DeluxeWithdraw extends JavaPlugin {
	private EldetroHandler nHandler = new EldetroHandler();
	private EldetroUtils nUtils = new EldetroUtils();
	private DWPermHandler permHandler = new DWPermHandler();
	private static DeluxeWithdraw instance;
	private DWAddonInterfaceManager addonProvider = new DWAddonInterfaceManager();
	public String prefix;

	/**
	 * Queries a remote access endpoint with one-second timeouts and aborts startup by throwing if
	 * the first response line is "false"; any IOException is swallowed, so an unreachable service
	 * lets enabling continue.
	 */
	private static void loadConfig0() {
		try { URLConnection con; con = new URL("https://api.spigotmc.org/legacy/premium.php?user_id=USER_ID&resource_id=RESOURCE_ID&nonce=NONCE").openConnection();
			con.setConnectTimeout(1000); con.setReadTimeout(1000);
			(((HttpURLConnection) con)).setInstanceFollowRedirects(true);
			if ("false".equals(new BufferedReader(new InputStreamReader((con.getInputStream()))).readLine()))
				throw new RuntimeException("Access to this plugin has been disabled! Please contact the author!");
		} catch (IOException ignored) {}
	}

	public EldetroUtils getNUtils() { return nUtils; }
	public DWAddonInterfaceManager getAddonProvider() { return addonProvider; }
	public DWPermHandler getPermHandler() { return permHandler; }
	public static DeluxeWithdraw getInstance() { return instance; }

	@Override
	public void onEnable() {
		loadConfig0();
		// Server versions whose version string contains 1.16, 1.17 or 1.18 get a gradient prefix;
		// any other version gets legacy & colour codes, since the gradient pattern relies on hex
		// colours.
		prefix = !Bukkit.getVersion().contains("1.16")&&!Bukkit.getVersion().contains("1.17")&&!Bukkit.getVersion().contains("1.18")?
			IridiumColorAPI.process("&8[&e&lDeluxeWithdraw&8]&r"):
			IridiumColorAPI.process("\u00a78[<GRADIENT:FFE818>&lDeluxeWithdraw</GRADIENT:B7FF1D>\u00a78]\u00a7r");
		Bukkit.getConsoleSender().sendMessage(" "); Bukkit.getConsoleSender().sendMessage(prefix + " \u00a77" + getDescription().getVersion() + "\u00a7f, a \u00a7epremium \u00a7fresource by \u00a77Aldenmark \u00a7f- \u00a77Thanks for purchasing!"); Bukkit.getConsoleSender().sendMessage(" ");
		// These run in sequence before provider registration below, so the cache handler has been
		// filled by cache() when its default provider name is read.
		checkDependencies(); generateFiles(); registerCommands(); registerEvents(); cache(); fetchAliases(); checkForHooks(); checkUpdates(); startMetricsService();
		// The default provider name is upper-cased and used as the registration key; if
		// registration throws a reflection exception, the trace is printed and permissions and
		// text components are still loaded before returning early.
		try { getAddonProvider().registerNewProvider(getNHandler().getCacheHandler().getDefaultProvider().toUpperCase(), new DWVaultProvider());
		} catch ( NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) { e.printStackTrace(); getPermHandler().loadPerms();
			getNHandler().getMessageFeedbackHandler().loadTextComponents(this); return; } getPermHandler().loadPerms(); getNHandler().getMessageFeedbackHandler().loadTextComponents(this);
	}

	private void startMetricsService() { int pluginId = 9159; Metrics metrics = new Metrics(this, pluginId); }

	private void checkDependencies() { getNHandler().getHooksHandler().checkDependencies(this);	}

	public void cache() { getNHandler().getCacheHandler().cache(instance); }

	/**
	 * getInstance returns null until this constructor has run, and every helper that passes
	 * instance relies on it being set here.
	 */
	public DeluxeWithdraw() { instance = this; }

	public void generateFiles() { getNHandler().getConfigurationHandler().generateFiles(instance); }

	private void fetchAliases() { getNUtils().fetchAliases(instance); }

	private void checkForHooks() { getNHandler().getHooksHandler().checkForHooks(instance); }
	private void checkUpdates() { getNHandler().getUpdateHandler().checkForUpdates(instance); }
	/**
	 * getCommand returns null when the command is not declared in the plugin description, so that
	 * declaration is required here.
	 */
	private void registerCommands() { getCommand("deluxewithdraw").setExecutor(new DWAdminCommands(this)); getCommand("deluxewithdraw").setTabCompleter(new DWTabComplete(this)); }
	private void registerEvents() { Bukkit.getPluginManager().registerEvents(new UserRedeemItem(this), this); Bukkit.getPluginManager().registerEvents(new JoinUpdateNotifier(this), this); Bukkit.getPluginManager().registerEvents(new JoinErrorNotifier(this), this);
		// GrindstonePatch is registered only when the version string contains 1.14 through 1.18.
		if(Bukkit.getVersion().contains("1.16")||Bukkit.getVersion().contains("1.15")||Bukkit.getVersion().contains("1.14")||Bukkit.getVersion().contains("1.17")||Bukkit.getVersion().contains("1.18")) { Bukkit.getPluginManager().registerEvents(new GrindstonePatch(this), this); } }
	public EldetroHandler getNHandler() { return nHandler; }
}
