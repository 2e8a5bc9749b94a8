/*
 * Replaces PlaceholderAPI placeholders in a message for one player by delegating to
 * PlaceholderAPI.setPlaceholders.
 */
package dev.eldetro.dw.ndev.handlers;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class MessageFeedbackPAPI {

    public static String replacePlaceholders(Player player, String message) {
        return PlaceholderAPI.setPlaceholders(player, message);
    }

}
