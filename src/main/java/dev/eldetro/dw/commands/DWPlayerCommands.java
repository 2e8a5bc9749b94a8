/*
 * Turns part of a player's balance in an addon-provided currency into a redeemable item through a
 * player command. The alias the command was run under picks a provider name, and that name picks
 * the addon that reads and takes the balance. execute parses the single argument and runs its
 * checks in a fixed order before anything changes: upper limit, positive amount, decimal places,
 * balance, addon bounds, and item layout. It then fires a cancellable withdraw event, takes the
 * amount, and gives the built item. Tab completion offers one hint word for the first argument.
 */
package dev.eldetro.dw.commands;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.api.DWAddonInterface;
import dev.eldetro.dw.api.DeluxeWithdrawWithdrawEvent;
import dev.eldetro.dw.items.ItemBuilder;
import dev.eldetro.dw.items.RedeemableItem;
import dev.eldetro.dw.ndev.handlers.MessageFeedbackHandler;
import dev.eldetro.dw.perms.DWPerm;
import dev.eldetro.dw.utils.DWLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class DWPlayerCommands extends BukkitCommand {

    private DeluxeWithdraw main;
    private List<String> tabCompletions;

    public DWPlayerCommands(DeluxeWithdraw main, String command) {
        super(command);
        // A hint word shown to the player for the first argument, not a value that execute can
        // parse.
        tabCompletions = new ArrayList<>(Arrays.asList("amount"));
        this.main = main;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // Players without the create permission get no suggestions from this method.
        if (!sender.hasPermission(main.getPermHandler().getPermMap().get(DWPerm.USER_CREATE))) {
            return null;
        }
        if (args.length == 1) {
            return tabCompletions;
        }

        return null;
    }

    @Override
    public boolean execute(CommandSender sender, String alias, String[] args) {
        // Senders that are not players, such as the console, are refused without any feedback.
        if (!(sender instanceof Player)) {
            return false;
        }

        Player player = (Player) sender;

        if (!player.hasPermission(main.getPermHandler().getPermMap().get(DWPerm.USER_CREATE))) {
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, player, "PLAYER_COMMAND_NOPERMISSION", "");
            main.getNHandler().getSoundFeedbackHandler().playSound(main, player, "PLAYER_COMMAND_NOPERMISSION");
            return false;
        }

        // Any argument count other than exactly one shows the menu message instead of withdrawing.
        if (args.length == 1) {
            try {
                // The provider is found by the upper-cased alias, so one command class registered
                // under several aliases can serve a different currency for each alias.
                String provider = main.getAddonProvider().getCommandProviders().get(alias.toUpperCase());
                DWAddonInterface addon = main.getAddonProvider().getAddonMap().get(provider);
                String value = args[0];
                // Text that is not a number throws here and is handled by the catch block, which
                // echoes the raw argument back to the player.
                Double amount = Double.parseDouble(value);

                // Rejected with no message or sound.
                if (amount >= 10000000) {
                    return false;
                }

                if (amount <= 0) {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, player, "PLAYER_COMMAND_WRONGAMOUNT", main.getNUtils().format(main, amount, provider));
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, player, "PLAYER_COMMAND_WRONGAMOUNT");
                    return false;
                }

                // Count the digits after the decimal point
                if (BigDecimal.valueOf(amount).stripTrailingZeros().scale() > main.getNHandler().getCacheHandler().getMoneyMaxDecimalPoints()) {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, player, "PLAYER_COMMAND_WRONGDECIMALS", value);
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, player, "PLAYER_COMMAND_WRONGDECIMALS");
                    return false;
                }

                // The balance is checked before the bounds, so a player who is short of money sees
                // the not-enough message even when the amount is also out of bounds.
                if (addon.getCurrent(player) < amount) {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, player, "PLAYER_COMMAND_NOTENOUGH", main.getNUtils().format(main, amount, provider), main.getNUtils().format(main, addon.getCurrent(player), provider));
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, player, "PLAYER_COMMAND_NOTENOUGH");
                    return false;
                }

                // A minimum and maximum that are both 0 turn the bounds off. Otherwise both ends
                // are inclusive: with a minimum of 10 and a maximum of 500, a request for 10
                // passes, while 5 and 600 are rejected.
                if (!(addon.minWithdraw() == 0 && addon.maxWithdraw() == 0)) {
                    if (amount < addon.minWithdraw() || amount > addon.maxWithdraw()) {
                        main.getNHandler().getMessageFeedbackHandler().sendMessage(main, player, "PLAYER_COMMAND_WRONGBOUNDS", main.getNUtils().format(main, amount, provider), main.getNUtils().format(main, addon.minWithdraw(), provider), main.getNUtils().format(main, addon.maxWithdraw(), provider));
                        main.getNHandler().getSoundFeedbackHandler().playSound(main, player, "PLAYER_COMMAND_WRONGBOUNDS");
                        return false;
                    }
                }

                // The layout must exist in the item database before any money is taken, because
                // building the item below looks the same upper-cased key up.
                if (!main.getNHandler().getCacheHandler().getItemDatabase().containsKey(addon.layout().toUpperCase())) {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, sender, "PLAYER_COMMAND_ERROR", provider);
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, sender, "PLAYER_COMMAND_ERROR");
                    return false;
                }

                // One formatted timestamp is shared by the event and the item, so both carry the
                // same date.
                Date date = new Date();
                String stringDate = main.getNHandler().getCacheHandler().getSdf().format(date);
                DeluxeWithdrawWithdrawEvent withdrawEvent = new DeluxeWithdrawWithdrawEvent(player, addon.layout(), amount, player.getUniqueId(), stringDate);
                // The event fires before the balance is touched, so a listener that cancels it
                // leaves the player's money unchanged, and no message is sent.
                Bukkit.getPluginManager().callEvent(withdrawEvent);
                if (withdrawEvent.isCancelled()) {
                    return false;
                }
                addon.take(player, amount);

                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, player, "PLAYER_COMMAND_SUCCESS", main.getNUtils().format(main, amount, provider));
                main.getNHandler().getSoundFeedbackHandler().playSound(main, player, "PLAYER_COMMAND_SUCCESS");
                PlayerInventory playerInventory = player.getInventory();
                ItemStack itemStack = ItemBuilder.buildItem(main, addon.layout().toUpperCase(), amount, 1, player.getName(), player.getUniqueId().toString(), stringDate, main.getNHandler().getCacheHandler().getItemDatabase().get(addon.layout().toUpperCase()).getTaxAmount(), main.getAddonProvider().getCommandProviders().get(alias.toUpperCase()));

                // addItem returns the stacks that did not fit. Each of them is dropped at the
                // player's location, so a full inventory does not lose the item.
                HashMap<Integer, ItemStack> drop = playerInventory.addItem(itemStack);
                for (Map.Entry<Integer, ItemStack> itemStackEntry : drop.entrySet()) {
                    player.getWorld().dropItem(player.getLocation(), itemStackEntry.getValue());
                }

                // A log line is written only when the logger and user-create logging are both
                // enabled.
                if (main.getNHandler().getCacheHandler().getLoggerEnabled() && main.getNHandler().getCacheHandler().getLogUserCreate()) {
                    DWLogger.logUsage(main, DWLogger.getCurrentTimeLogFormat(main) + " / [USER - CREATE] Creator: {1} ({2}) - Value: {3}".replace("{3}", main.getNUtils().format(main, amount, provider)).replace("{2}", player.getUniqueId().toString()).replace("{1}", player.getName()));
                }

            } catch (NumberFormatException ex) {
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, player, "PLAYER_COMMAND_WRONGAMOUNT", args[0]);
                main.getNHandler().getSoundFeedbackHandler().playSound(main, player, "PLAYER_COMMAND_WRONGAMOUNT");
                return false;
            }
        } else {
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, player, "PLAYER_COMMAND_MENU", "");
            main.getNHandler().getSoundFeedbackHandler().playSound(main, player, "PLAYER_COMMAND_MENU");
            return false;
        }
        // The command returns false even after a successful withdrawal.
        return false;
    }
}
