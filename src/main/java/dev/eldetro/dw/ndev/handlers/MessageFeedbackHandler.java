/*
 * Formats and sends the plugin's player-facing text: a help menu and configurable messages looked
 * up by path. loadTextComponents builds clickable chat components and stores them in fields, which
 * sendMenu later sends to players, while console senders get plain-text lines instead. sendMessage
 * reads a cached message entry and handles each enabled channel: chat lines, action bar, and title
 * with subtitle. For each, it fills numbered placeholders and the prefix, applies colour
 * processing and, when the hooks handler reports PlaceholderAPI available, PlaceholderAPI
 * placeholders before sending. Chat lines can be padded by centerMessage, which estimates pixel
 * width from per-character font data.
 */
package dev.eldetro.dw.ndev.handlers;

import com.welnetra.iridiumcolorapi.IridiumColorAPI;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.ndev.objects.MessageObject;
import dev.eldetro.dwx.utils.messages.ActionBar;

import java.util.Iterator;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageFeedbackHandler {

    /**
     * Clickable menu entries; each stays null until loadTextComponents assigns it, and sendMenu
     * sends players the components as they were when last built.
     */
    private TextComponent give;
    private TextComponent search;
    private TextComponent reload;
    private TextComponent version;
    private TextComponent license;
    private TextComponent addons;

    /**
     * wiki_text carries the two wiki buttons as extras, so sending it alone shows the label and
     * both buttons on one line.
     */
    private TextComponent wiki_text;
    private TextComponent wiki_buttondocs;
    private TextComponent wiki_buttonjavadocs;

    /**
     * Same layout as the wiki line: resourcepages_text holds the SpigotMC and Polymart buttons as
     * extras.
     */
    private TextComponent resourcepages_text;
    private TextComponent resourcepages_buttonspigot;
    private TextComponent resourcepages_buttonpolymart;

    // Center text

    private String centerMessage(String message) {
        // Null or empty input returns an empty string with no padding. The loop measures width in
        // font pixels. A § marks the next character as a format code, and neither is counted. That
        // code sets bold when it is l or L and clears it otherwise, so bold carries over to
        // following characters until another code appears.
        if (message == null || message.equals("")) return ""; int messagePxSize = 0; boolean previousCode = false; boolean isBold = false;
        for(char c : message.toCharArray()) {
            if (c == '§') {
                previousCode = true; continue;
            } else if (previousCode) {
                previousCode = false;
                isBold = c == 'l' || c == 'L';
            } else {
                DefaultFontInfo dFI = DefaultFontInfo.getDefaultFontInfo(c); messagePxSize += isBold ? dFI.getBoldLength() : dFI.getLength();
                // One extra pixel per visible character, on top of its normal or bold glyph length
                // from DefaultFontInfo.
                messagePxSize++;
            }
        }
        // Padding targets 154 minus half the measured width, counted in steps of SPACE's length
        // plus one. For example, a 100-pixel message gives 154 - 50 = 104; if spaceLength were 4,
        // the loop would add 26 spaces. A message of 308 pixels or more makes toCompensate zero or
        // negative and gets no padding.
        int halvedMessageSize = messagePxSize / 2; int toCompensate = 154 - halvedMessageSize; int spaceLength = DefaultFontInfo.SPACE.getLength() + 1; int compensated = 0; StringBuilder sb = new StringBuilder();
        while (compensated < toCompensate) {
            sb.append(" "); compensated += spaceLength;
        }
        return sb + message;
    }

    // Send plugin menu

    public void sendMenu(DeluxeWithdraw plugin, CommandSender sender) {
        sender.sendMessage("§8§m----------------------------------------+");

        // The colour and the Outdated or Latest label follow the update handler's flag; both
        // branches show the same string from getVersion.
        if (plugin.getNHandler().getUpdateHandler().getUpdateAvailable()) {
            sender.sendMessage(IridiumColorAPI.process(" " + plugin.prefix + " §f- &7&oRunning on <SOLID:ff5d54>" + plugin.getNHandler().getUpdateHandler().getVersion() + " (Outdated) ❌"));
        } else {
            sender.sendMessage(IridiumColorAPI.process(" " + plugin.prefix + " §f- &7&oRunning on <SOLID:82ff54>" + plugin.getNHandler().getUpdateHandler().getVersion() + " (Latest) ✔"));
        }

        sender.sendMessage("");
        sender.sendMessage("  §f§nAvailable Commands:§r §7[] = Required, <> = Optional");
        sender.sendMessage("");

        // Players get the clickable components, so loadTextComponents must have run before this
        // call; any other sender, such as the console, gets the same entries as plain text.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            player.spigot().sendMessage(give);
            player.spigot().sendMessage(search);
            player.spigot().sendMessage(reload);
            player.spigot().sendMessage(version);
            player.spigot().sendMessage(license);

            sender.sendMessage("");
            player.spigot().sendMessage(addons);
            sender.sendMessage("");

            player.spigot().sendMessage(wiki_text);
            player.spigot().sendMessage(resourcepages_text);
        } else {
            sender.sendMessage("  §e§l•§r §7/dw give [player] [tier] [value] [amount] <-s>");
            sender.sendMessage("  §e§l•§r §7/dw search [keyword]");
            sender.sendMessage("  §e§l•§r §7/dw reload");
            sender.sendMessage("  §e§l•§r §7/dw version");
            sender.sendMessage("  §e§l•§r §7/dw license");

            sender.sendMessage("");
            // Counted on each call as one less than the addon map size, whereas the player's
            // addons component keeps the count from when it was built.
            sender.sendMessage("  §d§l•§r §7Addons loaded: §d" + (plugin.getAddonProvider().getAddonMap().size() - 1));
            sender.sendMessage("");

            sender.sendMessage("  §9§l•§r §7Docs §f// §9https://docs.example/docs/premium/dw/cmds/§f, §cJavaDocs §f// §chttps://javadocs.example/dw/");
            // Links are read from the update handler at call time here, but fixed into the player
            // buttons when they are loaded.
            sender.sendMessage("  §d§l•§r §7Visit Resource Page §f// §e" + plugin.getNHandler().getUpdateHandler().getDownloadLinkSpigot() + "§f, §9" + plugin.getNHandler().getUpdateHandler().getDownloadLinkPolymart());
        }

        sender.sendMessage("");
        sender.sendMessage("§8§m----------------------------------------+");
    }

    // The actual server message system

    public void sendMessage(DeluxeWithdraw plugin, CommandSender sender, String messagePath, String... placeholders) {
        try {
            // Every step re-reads the entry for messagePath from the cache's message map. If that
            // lookup yields null, or a placeholder is null, the NullPointerException is caught at
            // the end and only printed, so nothing further is sent. Chat, action bar and title are
            // checked independently, so any combination can go out.
            if (plugin.getNHandler().getCacheHandler().getMessageMap().get(messagePath).getChatMessageEnabled()) {

                for (String messageLine : plugin.getNHandler().getCacheHandler().getMessageMap().get(messagePath).getChatMessageContent()) {
                    int placeholderCountTemp = 0;

                    // Placeholders fill {0}, {1}, ... in order until the first empty one
                    for (String placeholder : placeholders) {
                        if (! placeholder.isEmpty()) {
                            // Each replace changes every occurrence of that index. Because this
                            // runs before {PREFIX} and colour processing, a placeholder value is
                            // itself subject to both. For example, with placeholders ("Steve", "",
                            // "5") only {0} becomes Steve and {2} stays as written.
                            messageLine = messageLine.replace("{" + placeholderCountTemp + "}", placeholder); placeholderCountTemp++;
                        } else
                            break;
                    }

                    messageLine = messageLine.replace("{PREFIX}", plugin.getNHandler().getCacheHandler().getEditablePrefix()); messageLine = IridiumColorAPI.process(messageLine);

                    // PlaceholderAPI runs after colour processing and only for players, since it
                    // needs a Player; console lines skip it.
                    if (sender instanceof Player && plugin.getNHandler().getHooksHandler().getPlaceholderAPIAvailable()) {
                        messageLine = MessageFeedbackPAPI.replacePlaceholders((Player) sender, messageLine);
                    }

                    // Centering measures the line after all replacements, so the padding matches
                    // the final text.
                    if (plugin.getNHandler().getCacheHandler().getMessageMap().get(messagePath).getChatMessageCentered()) {
                        sender.sendMessage(centerMessage(messageLine));
                    } else {
                        sender.sendMessage(messageLine);
                    }
                }

            }

            // Action bar and title need a Player; a console sender gets at most the chat part.
            if (plugin.getNHandler().getCacheHandler().getMessageMap().get(messagePath).getActionbarEnabled() && sender instanceof Player) {
                Player player = (Player) sender;
                String messageLine = plugin.getNHandler().getCacheHandler().getMessageMap().get(messagePath).getActionbarContent();
                int placeholderCountTemp = 0;

                for (String placeholder : placeholders) {
                    if (! placeholder.isEmpty()) {
                        messageLine = messageLine.replace("{" + placeholderCountTemp + "}", placeholder); placeholderCountTemp++;
                    } else
                        break;
                }

                messageLine = messageLine.replace("{PREFIX}", plugin.getNHandler().getCacheHandler().getEditablePrefix()); messageLine = IridiumColorAPI.process(messageLine);

                if (plugin.getNHandler().getHooksHandler().getPlaceholderAPIAvailable()) {
                    messageLine = MessageFeedbackPAPI.replacePlaceholders(player, messageLine);
                }

                // The text passes through IridiumColorAPI.process again here, after
                // PlaceholderAPI, so placeholder results are processed too.
                ActionBar.sendActionBar(player, IridiumColorAPI.process(messageLine));
            }

            if (plugin.getNHandler().getCacheHandler().getMessageMap().get(messagePath).getTitleEnabled() && sender instanceof Player) {
                Player player = (Player) sender;

                // Title and subtitle each get the same placeholder, prefix, colour and
                // PlaceholderAPI steps as chat lines, each with its own counter starting at {0}.
                String messageLine = plugin.getNHandler().getCacheHandler().getMessageMap().get(messagePath).getTitleContent(); int placeholderCountTemp = 0;
                for (String placeholder : placeholders) { if (! placeholder.isEmpty()) { messageLine = messageLine.replace("{" + placeholderCountTemp + "}", placeholder); placeholderCountTemp++; } else { break; } } messageLine = IridiumColorAPI.process(messageLine.replace("{PREFIX}", plugin.getNHandler().getCacheHandler().getEditablePrefix())); if (plugin.getNHandler().getHooksHandler().getPlaceholderAPIAvailable()) { messageLine = MessageFeedbackPAPI.replacePlaceholders(player, messageLine); }

                String messageLine2 = plugin.getNHandler().getCacheHandler().getMessageMap().get(messagePath).getSubtitleContent(); int placeholderCountTemp2 = 0;
                for (String placeholder : placeholders) { if (! placeholder.isEmpty()) { messageLine2 = messageLine2.replace("{" + placeholderCountTemp2 + "}", placeholder); placeholderCountTemp2++; } else { break; } } messageLine2 = IridiumColorAPI.process(messageLine2.replace("{PREFIX}", plugin.getNHandler().getCacheHandler().getEditablePrefix())); if (plugin.getNHandler().getHooksHandler().getPlaceholderAPIAvailable()) { messageLine2 = MessageFeedbackPAPI.replacePlaceholders(player, messageLine2); }

                // Both strings are processed once more after PlaceholderAPI, as in the action bar
                // path.
                player.sendTitle(IridiumColorAPI.process(messageLine), IridiumColorAPI.process(messageLine2));
            }
        } catch (Exception exception) { exception.printStackTrace(); } // Failed to send message
    }

    // Message loading system

    public void loadTextComponents(DeluxeWithdraw plugin) {
        /* * * COMMAND BUTTONS * * */

        // Version
        version = new TextComponent("  §e§l•§r §7/dw version");
        // Version, reload and license take no arguments, so a click runs the command at once.
        version.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/dw version"));
        version.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§f[/dw version] §7Run command...").create()));

        // Reload
        reload = new TextComponent("  §e§l•§r §7/dw reload");
        reload.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/dw reload"));
        reload.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§f[/dw reload] §7Run command...").create()));

        // License
        license = new TextComponent("  §e§l•§r §7/dw license");
        license.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/dw license"));
        license.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§f[/dw license] §7Run command...").create()));

        // Give
        give = new TextComponent("  §e§l•§r §7/dw give [player] [tier] [value] [amount] <-s>");
        // Give and search need arguments, so a click only puts the command, with a trailing space,
        // into the chat box for the player to complete.
        give.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/dw give "));
        give.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§f[/dw give] §7Suggest command...").create()));

        // Search
        search = new TextComponent("  §e§l•§r §7/dw search [keyword]");
        search.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/dw search "));
        search.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§f[/dw search] §7Suggest command...").create()));

        // Addons
        addons = new TextComponent("  §d§l•§r §7Addons: §d" + (plugin.getAddonProvider().getAddonMap().size() - 1));
        // The addon count in the label is fixed when this method runs and changes only when
        // loadTextComponents is called again.
        addons.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/dw addons"));
        addons.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§7View loaded addons...").create()));

        /* * * WIKI BUTTONS * * */

        wiki_text = new TextComponent("  §6§l•§r §7Wiki");
        // The buttons are appended to wiki_text as extras in order, Docs then JavaDocs; each has
        // its own click and hover, while the label itself has neither.
        wiki_buttondocs = new TextComponent(" §f[Docs]");
        wiki_buttondocs.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://docs.example/docs/premium/dw/cmds/"));
        wiki_buttondocs.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6§l• §7Go to §fDocs§7...").create()));
        wiki_buttonjavadocs = new TextComponent(" §c[JavaDocs]");
        wiki_buttonjavadocs.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://javadocs.example/dw/"));
        wiki_buttonjavadocs.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§6§l• §7Go to §cJavaDocs§7...").create()));

        wiki_text.addExtra(wiki_buttondocs);
        wiki_text.addExtra(wiki_buttonjavadocs);

        /* * * RESOURCE PAGE BUTTONS * * */

        resourcepages_text = new TextComponent("  §a§l•§r §7Resource Page");
        resourcepages_buttonspigot = new TextComponent(" §e[SpigotMC]");
        // Uses whatever link the update handler holds at the time of this call; later changes to
        // it don't reach this button until components are rebuilt.
        resourcepages_buttonspigot.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, plugin.getNHandler().getUpdateHandler().getDownloadLinkSpigot()));
        resourcepages_buttonspigot.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§a§l• §7Go to §eSpigotMC §7Resource Page...").create()));
        resourcepages_text.addExtra(resourcepages_buttonspigot);
        resourcepages_buttonpolymart = new TextComponent(" §9[Polymart]");
        resourcepages_buttonpolymart.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, plugin.getNHandler().getUpdateHandler().getDownloadLinkPolymart()));
        resourcepages_buttonpolymart.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§a§l• §7Go to §9Polymart §7Resource Page...").create()));
        resourcepages_text.addExtra(resourcepages_buttonpolymart);
    }

    /**
     * Getters return the stored components themselves, null before loadTextComponents has run.
     */
    public TextComponent getGive() {
        return give;
    }

    public TextComponent getSearch() {
        return search;
    }

    public TextComponent getReload() {
        return reload;
    }

    public TextComponent getVersion() {
        return version;
    }

    public TextComponent getLicense() {
        return license;
    }

    public TextComponent getAddons() {
        return addons;
    }

    public TextComponent getWiki_text() {
        return wiki_text;
    }

    public TextComponent getWiki_buttondocs() {
        return wiki_buttondocs;
    }

    public TextComponent getWiki_buttonjavadocs() {
        return wiki_buttonjavadocs;
    }

    public TextComponent getResourcepages_text() {
        return resourcepages_text;
    }

    public TextComponent getResourcepages_buttonspigot() {
        return resourcepages_buttonspigot;
    }

    public TextComponent getResourcepages_buttonpolymart() {
        return resourcepages_buttonpolymart;
    }
}
