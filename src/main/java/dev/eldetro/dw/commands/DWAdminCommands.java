/*
 * Handles the deluxewithdraw admin command. After checking that the sender holds the permission
 * mapped to DWPerm.ADMIN, it picks a subcommand handler by the first argument, ignoring case, and
 * passes it the plugin instance and the sender. Senders without that permission get a message and
 * a sound, both keyed COMMAND_NOPERMISSION, instead. The handler objects are created once per
 * executor and reused on every call.
 */
package dev.eldetro.dw.commands;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.commands.admin.AddonsCommand;
import dev.eldetro.dw.commands.admin.GiveCommand;
import dev.eldetro.dw.commands.admin.HelpCommand;
import dev.eldetro.dw.commands.admin.LicenseCommand;
import dev.eldetro.dw.commands.admin.ReloadCommand;
import dev.eldetro.dw.commands.admin.SearchCommand;
import dev.eldetro.dw.commands.admin.VersionCommand;
import dev.eldetro.dw.perms.DWPerm;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Main command for DeluxeWithdraw
 */
public class DWAdminCommands implements CommandExecutor {

    /**
     * Reload, license, give, search and addons handlers are created in the constructor, while
     * version and help are created at field initialisation; either way each exists before
     * onCommand runs.
     */
    ReloadCommand reloadCommand;
    VersionCommand versionCommand = new VersionCommand();
    HelpCommand helpCommand = new HelpCommand();
    LicenseCommand licenseCommand;
    GiveCommand giveCommand;
    SearchCommand searchCommand;
    AddonsCommand addonsCommand;
    private DeluxeWithdraw main;

    public DWAdminCommands(DeluxeWithdraw main) {
        this.reloadCommand = new ReloadCommand();
        this.licenseCommand = new LicenseCommand();
        this.giveCommand = new GiveCommand();
        this.searchCommand = new SearchCommand();
        this.addonsCommand = new AddonsCommand();
        this.main = main;
    }

    /**
     * Returns false on every path, including after a subcommand has run.
     */
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (cmd.getName().equalsIgnoreCase("deluxewithdraw")) {
            // The required permission string is read from the perm handler's map on each call
            // rather than kept in a field.
            if (sender.hasPermission(main.getPermHandler().getPermMap().get(DWPerm.ADMIN))) {
                // With no arguments args[0] would not exist, so this check must come before the
                // subcommand tests.
                if (args.length == 0) {
                    helpCommand.execute(this.main, sender);
                    return false;
                }
                if (args[0].equalsIgnoreCase("reload")) {
                    reloadCommand.execute(this.main, sender);
                    return false;
                } else if (args[0].equalsIgnoreCase("version")) {
                    versionCommand.execute(this.main, sender);
                    return false;
                } else if (args[0].equalsIgnoreCase("help")) {
                    helpCommand.execute(this.main, sender);
                    return false;
                } else if (args[0].equalsIgnoreCase("give")) {
                    // Give and search receive the whole args array, with the subcommand name still
                    // at index 0.
                    giveCommand.execute(this.main, sender, args);
                    return false;
                } else if (args[0].equalsIgnoreCase("search")) {
                        searchCommand.execute(this.main, sender, args);
                        return false;

                } else if (args[0].equalsIgnoreCase("license")) {
                    licenseCommand.execute(this.main, sender);
                    return false;
                } else if (args[0].equalsIgnoreCase("addons")) {
                    addonsCommand.execute(this.main, sender);
                    return false;
                } else {
                    // An unrecognised first argument shows the help text rather than an error,
                    // then falls through to the final return.
                    helpCommand.execute(this.main, sender);
                }
            } else {
                this.main.getNHandler().getMessageFeedbackHandler().sendMessage(main, sender, "COMMAND_NOPERMISSION", "");
                this.main.getNHandler().getSoundFeedbackHandler().playSound(this.main, sender, "COMMAND_NOPERMISSION");
                return false;
            }
        }
        return false;
    }
}
