// Stand-in for the Bukkit 1.8 API (not the real one): a stack of items, with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        this.amount = 1;
    }

    @Deprecated
    public ItemStack(int type, int amount, short damage) {
        this.type = Material.getMaterial(type);
        if (this.type == null) {
            throw new IllegalArgumentException("No material has the id " + type);
        }
        this.amount = amount;
        this.durability = damage;
    }

    public ItemStack(ItemStack stack) {
        type = stack.type;
        amount = stack.amount;
        durability = stack.durability;
        setItemMeta(stack.meta);
    }

    public Material getType() {
        return type;
    }

    /** A copy of this stack's meta; null for air. */
    public ItemMeta getItemMeta() {
        return meta != null ? meta.clone() : ItemMeta.forType(type);
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        ItemMeta itemMeta = getItemMeta();
        itemMeta.addEnchant(enchantment, level, true);
        meta = itemMeta;
    }

    @Override
    public ItemStack clone() {
        return new ItemStack(this);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemStack)) {
            return false;
        }
        ItemStack stack = (ItemStack) other;
        return type == stack.type && amount == stack.amount && durability == stack.durability
                && (meta == null ? stack.meta == null : meta.equals(stack.meta));
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + amount;
    }

    @Override
    public String toString() {
        return type + " x" + amount + (durability != 0 ? " data=" + durability : "") + (meta != null && !meta.toString().equals("[]") ? " " + meta : "");
    }
}
