/*
 * Reloads the plugin for a sender with the reload permission. It regenerates files, rebuilds the
 * cache and then asks every registered addon to reload its own configuration, timing the whole
 * sequence. The elapsed milliseconds are sent back through the ADMIN_COMMAND_RELOAD message.
 */
package dev.eldetro.dw.commands.admin;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.api.DWAddonInterface;
import dev.eldetro.dw.perms.DWPerm;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;

public class ReloadCommand {

    public void execute(DeluxeWithdraw plugin, CommandSender sender) {
        if (!sender.hasPermission(plugin.getPermHandler().getPermMap().get(DWPerm.ADMIN_RELOAD))) {
            plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "COMMAND_NOPERMISSION", "");
            plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "COMMAND_NOPERMISSION");
            return;
        }
        final long start = System.nanoTime();
        plugin.generateFiles();
        // Addons are reloaded only after the plugin's own cache, in the order the addon map is
        // iterated.
        plugin.cache();
        for (Map.Entry<String, DWAddonInterface> addon : plugin.getAddonProvider().getAddonMap().entrySet())
            addon.getValue().reloadConfiguration();
        final long elapsed = System.nanoTime() - start;
        // toMillis truncates, so a reload taking 1.9 ms reports 1.
        int elapsedMillis = (int)TimeUnit.NANOSECONDS.toMillis(elapsed);
        plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_RELOAD", Integer.toString(elapsedMillis));
        plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_RELOAD");
    }
}
