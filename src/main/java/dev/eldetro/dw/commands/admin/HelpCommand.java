/*
 * Shows the admin help menu to a sender with the admin permission; anyone else gets the
 * no-permission message and sound.
 */
package dev.eldetro.dw.commands.admin;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.perms.DWPerm;

import org.bukkit.command.CommandSender;

public class HelpCommand {

    public void execute(DeluxeWithdraw plugin, CommandSender sender) {
        if (!sender.hasPermission(plugin.getPermHandler().getPermMap().get(DWPerm.ADMIN))) {
            plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "COMMAND_NOPERMISSION", "");
            plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "COMMAND_NOPERMISSION");
            return;
        }
        // The menu content comes entirely from the message feedback handler; no sound is played
        // here.
        plugin.getNHandler().getMessageFeedbackHandler().sendMenu(plugin, sender);
    }
}
