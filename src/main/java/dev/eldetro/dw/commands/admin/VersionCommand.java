/*
 * Checks the version permission and, when it is denied, replies with the generic
 * COMMAND_NOPERMISSION keys rather than the admin ones. Otherwise it asks the update handler to
 * send its update message to the sender, passing the flag false.
 */
package dev.eldetro.dw.commands.admin;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.perms.DWPerm;

import org.bukkit.command.CommandSender;

public class VersionCommand {
    public void execute(final DeluxeWithdraw main, final CommandSender s) {
        if (!s.hasPermission(main.getPermHandler().getPermMap().get(DWPerm.ADMIN_VERSION))) {
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, s, "COMMAND_NOPERMISSION", "");
            main.getNHandler().getSoundFeedbackHandler().playSound(main, s, "COMMAND_NOPERMISSION");
            return;
        }

        main.getNHandler().getUpdateHandler().sendUpdateMessage(main, s, false);
    }
}
