package dev.eldetro.dwx.utils.nbteditor;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Replacement for the NBTEditor library the plug-in bundles (not served here): tags live in the
 * stand-in ItemStack's tag map, under the keys joined by dots.
 */
public final class NBTEditor {
    private NBTEditor() {
    }

    private static String path(Object... keys) {
        return Arrays.stream(keys).map(String::valueOf).collect(Collectors.joining("."));
    }

    /**
     * Returns a copy carrying the tag; a null value removes it.
     */
    public static ItemStack set(ItemStack item, Object value, Object... keys) {
        ItemStack copy = item.clone();
        if (value == null) {
            copy.getTags().remove(path(keys));
        } else {
            copy.getTags().put(path(keys), value);
        }
        return copy;
    }

    public static boolean contains(ItemStack item, Object... keys) {
        return item.getTags().containsKey(path(keys));
    }

    public static String getString(ItemStack item, Object... keys) {
        Object value = item.getTags().get(path(keys));
        return value == null ? null : value.toString();
    }

    public static double getDouble(ItemStack item, Object... keys) {
        Object value = item.getTags().get(path(keys));
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /**
     * A player head carrying the skin texture at the URL.
     */
    public static ItemStack getHead(String url) {
        return set(new ItemStack(Material.PLAYER_HEAD), url, "SkullOwner", "Properties", "textures");
    }
}
