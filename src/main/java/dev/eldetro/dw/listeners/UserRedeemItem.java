/*
 * Turns a right-click with a withdrawal note into money. A held item whose provider the API can
 * read is treated as a note, and the click is cancelled. If the player has the use permission, the
 * code subtracts the note's tax percentage from its value and fires a cancellable
 * DeluxeWithdrawRedeemEvent. If no listener cancels it, one note is consumed and the net amount is
 * credited through the addon registered under that provider. The player then gets a message and a
 * sound, and the redemption is logged when the config allows it.
 */
package dev.eldetro.dw.listeners;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.api.DWAddonInterface;
import dev.eldetro.dw.api.DeluxeWithdrawAPI;
import dev.eldetro.dw.api.DeluxeWithdrawRedeemEvent;
import dev.eldetro.dw.ndev.handlers.MessageFeedbackHandler;
import dev.eldetro.dw.perms.DWPerm;
import dev.eldetro.dw.utils.DWLogger;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class UserRedeemItem implements Listener {
    private DeluxeWithdraw main;

    /* Deluxe Withdraw Debug Boolean*/
    Boolean debug = false;

    public UserRedeemItem(DeluxeWithdraw main) {
        this.main = main;
    }

    @EventHandler
    public void onNoteClick(PlayerInteractEvent e){
        /* Ignore clicks with an empty hand */
        if (e.getPlayer().getInventory().getItemInHand().getType() == Material.AIR){
            return;
        }
        if (e.getPlayer().getInventory().getItemInHand() == null){
            return;
        }
        /* If we aren't in hand, don't run */
        if (Bukkit.getVersion().contains("MC: 1.8")){
            // do nothing
        } else {
            // On servers whose version string does not contain "MC: 1.8", only main-hand
            // interactions go on, so the click is not handled a second time for the off hand.
            if (e.getHand() != EquipmentSlot.HAND)
                return;
        }
        Player p = e.getPlayer();
        ItemStack item = p.getInventory().getItemInHand();
        // A null provider means the item carries no note data, so the event is left untouched for
        // non-note items.
        String provider = DeluxeWithdrawAPI.getProvider(item);
        if (provider == null){
            return;
        }
        // The cancel comes before the permission check, so even a denied player cannot use the
        // note item in its vanilla way.
        e.setCancelled(true);
        if (!p.hasPermission(this.main.getPermHandler().getPermMap().get(DWPerm.USER_USE))) {
            this.main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_REDEEM_NOPERMISSION", "");
            this.main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_REDEEM_NOPERMISSION");
            return;
        }
        Double money = DeluxeWithdrawAPI.getNoteValue(item).doubleValue();
        Double tax = DeluxeWithdrawAPI.getNoteTax(item);
        if (tax > 0.0) {
            // Tax is a percentage of the face value; for example, a value of 1000 with a tax of 5
            // gives 1000 - (1000 * 5) / 100 = 950.
            money = money - (money * tax) / 100D;
        }
        String tier = DeluxeWithdrawAPI.getNoteTier(item);
        UUID creatorUUID = DeluxeWithdrawAPI.getNoteCreatorUUID(item);
        String creationDate = DeluxeWithdrawAPI.getNoteCreationDate(item);
        // The event carries the net amount after tax, so listeners see what will actually be paid.
        DeluxeWithdrawRedeemEvent event = new DeluxeWithdrawRedeemEvent(p, tier, money, tax, creatorUUID, creationDate);
        Bukkit.getPluginManager().callEvent(event);
        // A cancelled event returns before the item is taken or money is paid, so the note stays
        // intact.
        if (event.isCancelled()){
            return;
        }
        // Exactly one note is removed from the held stack, and the hand is emptied when it was the
        // last one.
        if (item.getAmount() > 1){
            item.setAmount(item.getAmount() - 1);
        } else {
            p.setItemInHand(null);
        }
        // The provider string read from the note picks the addon that receives the money, so that
        // provider must be present in the addon map.
        this.main.getAddonProvider().getAddonMap().get(provider).add(p, money);
        this.main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "EVENT_REDEEM", this.main.getNUtils().format(main, money, provider), Double.toString(tax));
        this.main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "EVENT_REDEEM");
        if (this.main.getNHandler().getCacheHandler().getLoggerEnabled()) {
            if (this.main.getNHandler().getCacheHandler().getLogUserUse()) {
                // Logging needs both the global logger flag and the user-use flag, and each
                // placeholder is replaced by plain text substitution.
                DWLogger.logUsage(main, DWLogger.getCurrentTimeLogFormat(main) + " / [USER - REDEEM] User: {1} ({2}) - Value: {3} - Tier: {4} - Creator: {5} - Creation Date: {6} - Provider: {7}"
                        .replace("{7}", provider)
                        .replace("{6}", creationDate)
                        .replace("{5}", creatorUUID.toString())
                        .replace("{4}", tier)
                        .replace("{3}", this.main.getNUtils().format(main, money, provider))
                        .replace("{2}", p.getUniqueId().toString())
                        .replace("{1}", p.getName())

                );
            }
        }
    }




}
