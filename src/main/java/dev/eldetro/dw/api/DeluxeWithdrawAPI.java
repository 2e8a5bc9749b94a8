package dev.eldetro.dw.api;

import dev.eldetro.dwx.utils.nbteditor.NBTEditor;

import java.util.UUID;

import org.bukkit.inventory.ItemStack;

/**
 * Reads the tags that ItemBuilder writes on a note.
 */
public class DeluxeWithdrawAPI {

    /**
     * The note's provider, or null when the item is no note.
     */
    public static String getProvider(ItemStack item) {
        return NBTEditor.getString(item, "dw.provider");
    }

    public static Double getNoteValue(ItemStack item) {
        // The value written on the note; the tax is stored separately under dw.tax.
        return NBTEditor.getDouble(item, "dw.value");
    }

    public static Double getNoteTax(ItemStack item) {
        return NBTEditor.getDouble(item, "dw.tax");
    }

    public static String getNoteTier(ItemStack item) {
        return NBTEditor.getString(item, "dw.tier");
    }

    public static UUID getNoteCreatorUUID(ItemStack item) {
        // UUID.fromString throws on null or malformed text, so check getProvider first when the
        // item may not be a note.
        return UUID.fromString(NBTEditor.getString(item, "dw.creatoruuid"));
    }

    public static String getNoteCreationDate(ItemStack item) {
        return NBTEditor.getString(item, "dw.date");
    }
}
