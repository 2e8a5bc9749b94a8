/*
 * Suggests tab completions for the admin command and for each alias configured for it, but only to
 * senders who hold the admin permission. The first argument completes to the sub-command names.
 * After give, completion depends on the argument's position: item names from the cache at position
 * 3, then the hint words value and amount, then the -s flag. Position 2 and any other position
 * return null.
 */
package dev.eldetro.dw.commands;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.perms.DWPerm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class DWTabComplete implements TabCompleter {

    private DeluxeWithdraw main;
    private List<String> subCommands;
    private List<String> valueList;
    private List<String> amountList;
    private List<String> flagList;

    public DWTabComplete(DeluxeWithdraw main) {
        subCommands = new ArrayList<>(Arrays.asList("help", "give", "version", "reload", "license"));

        valueList = new ArrayList<String>(Arrays.asList("value"));
        amountList = new ArrayList<String>(Arrays.asList("amount"));
        flagList = new ArrayList<String>(Arrays.asList("-s"));
        this.main = main;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        // Aliases are compared in lower case, so the configured alias list must hold lower-case
        // names to match.
        if (command.getName().equalsIgnoreCase("deluxewithdraw") || main.getNUtils().getAliases().contains(command.getName().toLowerCase())) {
            if (!commandSender.hasPermission(main.getPermHandler().getPermMap().get(DWPerm.ADMIN))) {
                return null;
            }

            if (args.length == 1) {
                return subCommands;
            } else if (args.length == 3 && args[0].equalsIgnoreCase("give")) {
                return main.getNHandler().getCacheHandler().getItemTabComplete();
            } else if (args.length == 4 && args[0].equalsIgnoreCase("give")) {
                return valueList;
            } else if (args.length == 5 && args[0].equalsIgnoreCase("give")) {
                return amountList;
            } else if (args.length == 6 && args[0].equalsIgnoreCase("give")) {
                return flagList;
            }
        }
        return null;
    }
}
