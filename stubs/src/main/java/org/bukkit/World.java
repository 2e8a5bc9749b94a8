package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's World: it only records the items dropped into it, so the console can show them.
 */
public class World {
    private final List<ItemStack> dropped = new ArrayList<>();

    /**
     * Returns nothing here, unlike Bukkit, which returns the spawned Item.
     */
    public void dropItem(Location location, ItemStack item) {
        dropped.add(item.clone());
    }

    public List<ItemStack> getDropped() {
        return dropped;
    }
}
