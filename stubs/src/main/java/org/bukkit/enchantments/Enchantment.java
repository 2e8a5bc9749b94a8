package org.bukkit.enchantments;

/**
 * Stand-in for Bukkit's Enchantment: only the enchantment the plug-in uses for a glowing note.
 */
public class Enchantment {
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
