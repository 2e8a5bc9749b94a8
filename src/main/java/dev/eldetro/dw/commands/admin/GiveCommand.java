/*
 * Handles the admin give subcommand, which creates redeemable money items of a configured type and
 * puts them in an online player's inventory. The arguments are checked in order: permission,
 * argument count, online target, known item type, positive integer amount, registered provider
 * addon, then a positive value within the allowed decimal places. Each failure sends its own
 * message and sound and stops. On success the sender, and the receiver unless silenced, are
 * notified before the items are built and handed over, and the creation can be logged.
 */
package dev.eldetro.dw.commands.admin;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.api.DWAddonInterface;
import dev.eldetro.dw.items.ItemBuilder;
import dev.eldetro.dw.items.RedeemableItem;
import dev.eldetro.dw.perms.DWPerm;
import dev.eldetro.dw.utils.DWLogger;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class GiveCommand {

    public void execute(DeluxeWithdraw plugin, CommandSender sender, String[] args) {
        if (!sender.hasPermission(plugin.getPermHandler().getPermMap().get(DWPerm.ADMIN_GIVE))) {
            plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "COMMAND_NOPERMISSION", "");
            plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "COMMAND_NOPERMISSION");
            return;
        }
        // Expected form is subcommand, player, type, value, amount and an optional flag, so 5 or 6
        // arguments. Anything else echoes the typed command back, prefixed with "dw ".
        if (args.length < 5 || args.length > 6) {
            String string = StringUtils.join(Arrays.asList(args), " ").trim();
            string = "dw " + string;
            plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_GIVE_INVALIDSYNTAX", string);
            plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_GIVE_INVALIDSYNTAX");
            return;
        }
        // Always true once the length guard above has passed.
        if (args.length >= 5) {
            Player target = Bukkit.getPlayer(args[1]);
            // Upper-cased so it matches the keys of the item database and of the log line.
            String type = args[2].toUpperCase();
            String amount = args[4];
            String value = args[3];
            if (target == null) {
                plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_GIVE_PLAYEROFFLINE", args[1]);
                plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_GIVE_PLAYEROFFLINE");
                return;
            }
            if (!plugin.getNHandler().getCacheHandler().getItemDatabase().containsKey(type)) {
                plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_GIVE_WRONGTIER", type);
                plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_GIVE_WRONGTIER");
                return;
            }
            if (!plugin.getNUtils().isInt(amount)) {
                plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_GIVE_WRONGAMOUNT", amount);
                plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_GIVE_WRONGAMOUNT");
                return;
            }
            // Reached only after isInt accepted the text, so parseInt here and at the build step
            // works on a checked string; "0" and "-3" are rejected.
            if (Integer.parseInt(amount) <= 0) {
                plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_GIVE_WRONGAMOUNT", amount);
                plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_GIVE_WRONGAMOUNT");
                return;
            }
            RedeemableItem rItem = plugin.getNHandler().getCacheHandler().getItemDatabase().get(type);
            String addon = rItem.getProvider();
            // Addon keys are looked up in upper case, so the item's provider name may be stored in
            // any case.
            if (!plugin.getAddonProvider().getAddonMap().containsKey(addon.toUpperCase())) {
                plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_GIVE_UNREGISTERED_PROVIDER", addon);
                plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_GIVE_UNREGISTERED_PROVIDER");
                return;
            }
            DWAddonInterface dw = plugin.getAddonProvider().getAddonMap().get(addon.toUpperCase());
            // Creator label from the addon; its {0} placeholder is filled with the sender's name
            // when the item is built.
            String adminName = dw.adminCreator();
            // The value is parsed once, inside this try, so a malformed number ends in the
            // WRONGAMOUNT reply.
            try {
                Double valueToDouble = Double.parseDouble(value);
                // Zero and negative values are refused, e.g. "-5" is reported as "-5.0" through
                // Double.toString.
                if (valueToDouble.compareTo(0.0d) <= 0) {
                    plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_GIVE_WRONGAMOUNT", valueToDouble.toString());
                    plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_GIVE_WRONGAMOUNT");
                    return;
                }
                // reject values with more decimal places than configured
                if (BigDecimal.valueOf(valueToDouble).stripTrailingZeros().scale() > plugin.getNHandler().getCacheHandler().getMoneyMaxDecimalPoints()) {
                    plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_GIVE_WRONGDECIMALS", valueToDouble.toString());
                    plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_GIVE_WRONGDECIMALS");
                    return;
                }
                // "-s" as the last argument gives silently, without notifying the receiver
                if (args.length == 6 && args[5].equalsIgnoreCase("-s")) {
                    plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_GIVE_SUCCESS_SENDER_SILENT", target.getName(), amount, rItem.getTypeName(), plugin.getNUtils().format(plugin, valueToDouble, addon));
                    plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_GIVE_SUCCESS_SENDER_SILENT");
                } else {
                    plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_GIVE_SUCCESS_SENDER", target.getName(), amount, rItem.getTypeName(), plugin.getNUtils().format(plugin, valueToDouble, addon));
                    plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_GIVE_SUCCESS_SENDER");
                    plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, target, "ADMIN_COMMAND_GIVE_SUCCESS_RECEIVER", sender.getName(), amount, rItem.getTypeName(), plugin.getNUtils().format(plugin, valueToDouble, addon));
                    plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, target, "ADMIN_COMMAND_GIVE_SUCCESS_RECEIVER");
                }

                Date date = new Date();
                PlayerInventory inventory = target.getInventory();
                // Builds one stack of the requested amount, stamped with the console UUID and the
                // current date in the configured format. addItem returns whatever did not fit,
                // keyed by argument index.
                HashMap<Integer, ItemStack> remaining = inventory.addItem(ItemBuilder.buildItem(plugin, type, valueToDouble, Integer.parseInt(amount), adminName.replace("{0}", sender.getName()), plugin.getNHandler().getCacheHandler().getConsoleUUID(), plugin.getNHandler().getCacheHandler().getSdf().format(date), plugin.getNHandler().getCacheHandler().getItemDatabase().get(type).getTaxAmount(), addon));
                for (Map.Entry<Integer, ItemStack> overFlowItem : remaining.entrySet())
                    target.getWorld().dropItem(target.getLocation(), overFlowItem.getValue());
                // Logging needs both the general logger flag and the admin-create flag to be on.
                if (plugin.getNHandler().getCacheHandler().getLoggerEnabled() && plugin.getNHandler().getCacheHandler().getLogAdminCreate())
                    DWLogger.logUsage(plugin, DWLogger.getCurrentTimeLogFormat(plugin) + " / [ADMIN - MONEY] Giver: {0} - Receiver: {1} ({2}) - Amount: x{3} - Value: x{4} - Type: {5}"
                            .replace("{5}", type)
                            .replace("{4}", plugin.getNUtils().format(plugin, valueToDouble, addon))
                            .replace("{3}", amount)
                            .replace("{2}", target.getUniqueId().toString())
                            .replace("{1}", target.getName())
                            .replace("{0}", sender.getName())
                    );
            } catch (NumberFormatException eInvalidValue) {
                // Reached when the value argument is not a number; the raw text is echoed back as
                // given.
                plugin.getNHandler().getMessageFeedbackHandler().sendMessage(plugin, sender, "ADMIN_COMMAND_GIVE_WRONGAMOUNT", value);
                plugin.getNHandler().getSoundFeedbackHandler().playSound(plugin, sender, "ADMIN_COMMAND_GIVE_WRONGAMOUNT");
            }
        }
    }
}
