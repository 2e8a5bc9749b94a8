package dev.eldetro.dw.ndev.handlers;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.license.License;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/**
 * Compares the running version with the latest one on SpigotMC and tells admins about updates.
 */
public class UpdateHandler {

    private String version;
    /**
     * These fields are volatile because the async task writes them and the server thread reads
     * them.
     */
    private volatile String latestVersion;
    private volatile boolean updateAvailable = false;
    private volatile boolean updateCheckFailed = false;

    /**
     * Reads the latest version off the server thread; a failed read is remembered and reported
     * once on the console.
     */
    public void checkForUpdates(DeluxeWithdraw main) {
        // The version is set before the task starts, so sendUpdateMessage has it even before the
        // check ends.
        version = main.getDescription().getVersion();
        Bukkit.getScheduler().runTaskAsynchronously(main, () -> {
            try {
                URLConnection con = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + License.resourceID).openConnection();
                // A timeout throws SocketTimeoutException, an IOException, so a slow reply counts
                // as a failed check.
                con.setConnectTimeout(1000);
                con.setReadTimeout(1000);
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                    // Only the first line is read. An empty reply gives null, which reports no
                    // update and does not mark the check failed.
                    latestVersion = reader.readLine();
                }
                // Any difference from the running version counts, not just a higher one.
                updateAvailable = latestVersion != null && !latestVersion.equals(version);
                updateCheckFailed = false;
            } catch (IOException e) {
                updateCheckFailed = true;
                // The console message is scheduled back onto the server thread.
                Bukkit.getScheduler().runTask(main, () -> Bukkit.getConsoleSender().sendMessage(main.prefix + " §cCould not check for updates: §f" + e.getMessage()));
            }
        });
    }

    /**
     * Tells the sender the running version and, when outdated, the latest one and where to get
     * it. With onlyIfAvailable nothing is sent unless an update is available.
     */
    public void sendUpdateMessage(DeluxeWithdraw main, CommandSender sender, boolean onlyIfAvailable) {
        if (onlyIfAvailable && !updateAvailable) {
            return;
        }
        sender.sendMessage(main.prefix + " §fRunning version §7" + version + "§f.");
        if (updateAvailable) {
            sender.sendMessage(main.prefix + " §fA new version is available: §a" + latestVersion + "§f.");
            sender.sendMessage(main.prefix + " §fSpigotMC: §e" + getDownloadLinkSpigot());
            sender.sendMessage(main.prefix + " §fPolymart: §9" + getDownloadLinkPolymart());
        }
    }

    public boolean getUpdateAvailable() { return updateAvailable; }

    /**
     * True when the last update check could not read the latest version.
     */
    public boolean getUpdateCheckFailed() { return updateCheckFailed; }

    public String getVersion() { return version; }

    public String getDownloadLinkSpigot() { return "https://www.spigotmc.org/resources/" + License.resourceID + "/"; }

    public String getDownloadLinkPolymart() { return "https://polymart.org/resource/" + License.resourceID + "/"; }
}
