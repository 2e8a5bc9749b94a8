/*
 * Holds a fixed name, op flag and permission set, and turns each message, title, sound or chat
 * component into one printed line per call.
 */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.PermissionAttachmentInfo;

/**
 * Stand-in for an online player: what reaches the player's screen (chat, titles, action bars, sounds)
 * is printed as "[name] text" on the server's output.
 */
public class Player implements CommandSender {
    private final String name;
    private final UUID uniqueId;
    private final boolean op;
    private final PrintStream out;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final World world = new World();
    private final Location location = new Location();
    private final Spigot spigot = new Spigot();

    /**
     * The UUID is derived from the name, as on an offline-mode server.
     */
    public Player(String name, boolean op, PrintStream out) {
        this.name = name;
        this.op = op;
        this.out = out;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean isOp() {
        return op;
    }

    /**
     * An op holds every permission.
     */
    @Override
    public boolean hasPermission(String name) {
        return op || permissions.contains(name);
    }

    public void addPermission(String name) {
        permissions.add(name);
    }

    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        return permissions.stream().map(permission -> new PermissionAttachmentInfo(permission)).collect(Collectors.toSet());
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public void sendTitle(String title, String subtitle) {
        out.println("[" + name + "] TITLE " + title + " | " + subtitle);
    }

    /**
     * The location is ignored here; Bukkit plays the sound at that location.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        out.println("[" + name + "] SOUND " + sound + " " + volume + " " + pitch);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }

    public Spigot spigot() {
        return spigot;
    }

    /**
     * Chat components print as their text followed by each click action they carry.
     */
    public class Spigot {
        public void sendMessage(BaseComponent... components) {
            StringBuilder line = new StringBuilder(BaseComponent.toLegacyText(components));
            for (BaseComponent component : components) {
                appendClicks(component, line);
            }
            out.println("[" + name + "] " + line);
        }

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            out.println("[" + name + "] " + (position == ChatMessageType.ACTION_BAR ? "ACTION BAR " : "") + BaseComponent.toLegacyText(components));
        }

        private void appendClicks(BaseComponent component, StringBuilder line) {
            if (component.getClickEvent() != null) {
                line.append(" <click ").append(component.getClickEvent().getAction()).append(' ').append(component.getClickEvent().getValue()).append('>');
            }
            if (component.getExtra() != null) {
                for (BaseComponent extra : component.getExtra()) {
                    appendClicks(extra, line);
                }
            }
        }
    }
}
