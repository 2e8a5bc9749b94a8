/*
 * Keeps type, amount, durability, a meta copy and a tag map; getItemMeta and setItemMeta both
 * copy, so callers never share one meta object.
 */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for Bukkit's ItemStack. Its tags stand in for the item's NBT compound, which the NBTEditor
 * replacement reads and writes; they travel with clone() and count in isSimilar().
 */
public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private Map<String, Object> tags = new LinkedHashMap<>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /**
     * A copy; AIR has no meta.
     */
    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    public Map<String, Object> getTags() {
        return tags;
    }

    /**
     * equals is not overridden, so two stacks compare by identity, unlike Bukkit, whose equals
     * checks similarity and amount.
     */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && durability == other.durability
                && Objects.equals(getItemMeta(), other.getItemMeta()) && tags.equals(other.tags);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            copy.tags = new LinkedHashMap<>(tags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        ItemMeta itemMeta = getItemMeta();
        return type + " x" + amount + (itemMeta == null ? "" : " name=" + itemMeta.getDisplayName() + " lore=" + itemMeta.getLore()) + " tags=" + tags;
    }
}
