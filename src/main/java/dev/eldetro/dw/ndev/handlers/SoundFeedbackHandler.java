package dev.eldetro.dw.ndev.handlers;

import dev.eldetro.dw.DeluxeWithdraw;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Plays the configured sound for a message type, but only to player senders and only when that
 * sound is enabled.
 */
public class SoundFeedbackHandler {
    /**
     * Plays the configured sound for the given type if the sender is a player and the sound is enabled.
     * @param instance This is the instance of the main class
     * @param player This is the command sender to play the sound to
     * @param type This is the key of the sound in the sound map
     */

    public void playSound(DeluxeWithdraw instance, CommandSender player, String type) {
        try {
            // Non-player senders such as the console have no location, so they get no sound.
            if (!(player instanceof Player)) {
                return;
            }
            // A type that is missing from the sound map throws here, and the catch below handles
            // it.
            if (!instance.getNHandler().getCacheHandler().getSoundMap().get(type).getEnabled()) {
                return;
            }
            ((Player) player).playSound(((Player) player).getLocation(), Sound.valueOf(instance.getNHandler().getCacheHandler().getSoundMap().get(type).getName()), instance.getNHandler().getCacheHandler().getSoundMap().get(type).getVolume(), instance.getNHandler().getCacheHandler().getSoundMap().get(type).getPitch());
        } catch (Exception exception) {
            // Any failure, including a name that is no constant of the server's Sound enum, is
            // reported on the console and never reaches the caller.
            Bukkit.getConsoleSender().sendMessage("§7");
            Bukkit.getConsoleSender().sendMessage(instance.prefix + " §cError when trying to play sound: §f" + type.toUpperCase());
            Bukkit.getConsoleSender().sendMessage("§c-> Google <server version> enum sounds and fix any sound that is erroring.");
            Bukkit.getConsoleSender().sendMessage("§7");
        }
    }
}
