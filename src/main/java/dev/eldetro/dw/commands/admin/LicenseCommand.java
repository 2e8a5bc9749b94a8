/*
 * Replies to a sender holding the license permission with the resource and user identifiers held
 * in the static License fields; otherwise it sends the no-permission message and sound.
 */
package dev.eldetro.dw.commands.admin;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.perms.DWPerm;
import dev.eldetro.license.License;

import org.bukkit.command.CommandSender;

public class LicenseCommand {

    public void execute(DeluxeWithdraw plugin, CommandSender sender) {
        if (!sender.hasPermission(plugin.getPermHandler().getPermMap().get(DWPerm.ADMIN_LICENSE))) {
            plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "COMMAND_NOPERMISSION", "");
            plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "COMMAND_NOPERMISSION");
            return;
        }
        // Plain sendMessage, so this reply bypasses the configurable message handler and its
        // formatting.
        sender.sendMessage("License: " + License.resourceID + " / " + License.userID);
    }
}
