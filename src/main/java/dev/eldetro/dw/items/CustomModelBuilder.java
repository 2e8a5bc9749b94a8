/*
 * Builds an ItemStack from the config section named by itemName, reading its material, name, lore,
 * glow flag and materialData. A material value starting with CUSTOM_SKULL becomes a textured head;
 * any other value must be an exact Material name. A failure is reported to the console, and the
 * method returns whatever item was built up to that point.
 */
package dev.eldetro.dw.items;

import com.welnetra.iridiumcolorapi.IridiumColorAPI;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.config.CommentedConfiguration;
import dev.eldetro.dwx.utils.nbteditor.NBTEditor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomModelBuilder {
    public static ItemStack buildItem(final DeluxeWithdraw main, final CommentedConfiguration cfg, final String itemName, final int durability, final String... lore) {
        ItemStack i = new ItemStack(Material.AIR);

        try {
            if (cfg.getString(itemName + ".material").startsWith("CUSTOM_SKULL")) {
                // The texture id is the second dash-separated piece, so "CUSTOM_SKULL-abc" gives
                // "abc". A value with no dash throws here and lands in the catch.
                final String texture = cfg.getString(itemName + ".material").split("-")[1];
                i = NBTEditor.getHead("http://textures.minecraft.net/texture/" + texture);
            } else {
                i = new ItemStack(Material.valueOf(cfg.getString(itemName + ".material")));
            }

            final ItemMeta metaData = i.getItemMeta();
            metaData.setDisplayName(IridiumColorAPI.process(cfg.getString(itemName + ".name")));

            final List<String> newLore = new ArrayList<>();
            for (final String line : cfg.getStringList(itemName + ".lore")) {
                newLore.add(IridiumColorAPI.process(line));
            }

            metaData.setLore(newLore);

            // Glow comes from an enchantment whose tooltip line is hidden, so the item shimmers
            // without showing an enchant line.
            if (cfg.getBoolean(itemName + ".glow")) {
                metaData.addEnchant(Enchantment.DURABILITY, 1, true);
                metaData.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            }

            i.setDurability((short) cfg.getInt(itemName + ".materialData"));
            i.setItemMeta(metaData);
            return i;
        } catch (final Exception ex) {
            Bukkit.getConsoleSender().sendMessage(main.prefix + " §cError when caching item, please recheck the entry §f" + itemName);
            return i;
        }
    }
}
