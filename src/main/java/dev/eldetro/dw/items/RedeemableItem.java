/*
 * Mutable holder for one cached item type: the blueprint stack that ItemBuilder clones, plus the
 * type's provider, type name and tax. Each field stays null until its setter runs.
 */
package dev.eldetro.dw.items;

import org.bukkit.inventory.ItemStack;

public class RedeemableItem {
    private ItemStack itemBlueprint;
    private String provider;
    private String typeName;
    /**
     * This is a boxed Double, so code that unboxes it must handle the null left when setTaxAmount
     * is never called.
     */
    private Double taxAmount;

    public void setItemBlueprint(final ItemStack itemBlueprint) {
        this.itemBlueprint = itemBlueprint;
    }

    public void setProvider(final String provider) {
        this.provider = provider;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public Double getTaxAmount() {
        return this.taxAmount;
    }

    public ItemStack getItemBlueprint() {
        return this.itemBlueprint;
    }

    public void setTaxAmount(final Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTypeName(final String typeName) {
        this.typeName = typeName;
    }

    public String getProvider() {
        return this.provider;
    }
}
