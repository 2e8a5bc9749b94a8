/*
 * Lists the registered addons to a sender who holds the admin permission, or sends a no-permission
 * message and sound otherwise. It builds one numbered, colour-coded string from the addon map's
 * keys, leaving out Vault, and passes it as the single argument of the ADMIN_COMMAND_ADDONS
 * message.
 */
package dev.eldetro.dw.commands.admin;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.perms.DWPerm;

import org.bukkit.command.CommandSender;

public class AddonsCommand {

    public void execute(DeluxeWithdraw plugin, CommandSender sender) {
        if (!sender.hasPermission(plugin.getPermHandler().getPermMap().get(DWPerm.ADMIN))) {
            plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "COMMAND_NOPERMISSION", "");
            plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "COMMAND_NOPERMISSION");
            return;
        }
        int addonCount = 0;
        String addonList = " ";
        for (String addonName : plugin.getAddonProvider().getAddonMap().keySet()) {
            // Vault is the built-in provider and is not listed as an addon
            if (addonName.equalsIgnoreCase("VAULT"))
                continue;
            // Pre-increment numbers entries from 1, and every entry ends with a newline plus a
            // space, e.g. addons VAULT and FOO give " §d1. §7FOO\n ".
            addonList += "§d" + ++addonCount + ". §7" + addonName.toUpperCase() + '\n' + " ";
        }
        // Zero means the map held nothing but Vault, or was empty, so a fallback pointing to where
        // more addons can be found is sent instead of an empty list.
        if (addonCount == 0)
            addonList = "§7None. Get more from here:\n§ehttps://docs.example/docs/premium/dw/addons/";
        plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_ADDONS", addonList);
        plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_ADDONS");
    }
}
