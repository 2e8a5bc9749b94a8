package dev.eldetro.dwx.utils.messages;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * Replacement for the action bar helper the plug-in bundles (its library loads only inside a
 * CraftBukkit server): sends the text as an action bar message through Spigot's chat API.
 */
public final class ActionBar {
    private ActionBar() {
    }

    public static void sendActionBar(Player player, String message) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
    }
}
