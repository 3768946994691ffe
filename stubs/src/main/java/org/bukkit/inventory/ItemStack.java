// Stand-in for the Bukkit 1.8 API (not the real one): a stack of items, with its meta. An item id that
// has no Material here stays a number, and prints as #<id>.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private int id;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.id = type.getId();
        this.amount = 1;
    }

    @Deprecated
    public ItemStack(int type, int amount, short damage) {
        this.id = type;
        this.amount = amount;
        this.durability = damage;
    }

    public ItemStack(ItemStack stack) {
        id = stack.id;
        amount = stack.amount;
        durability = stack.durability;
        setItemMeta(stack.meta);
    }

    /** The Material of this stack's id, or null where the stand-in has none. */
    public Material getType() {
        return Material.getMaterial(id);
    }

    /** A copy of this stack's meta; null for air and ids below 0. */
    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.clone();
        }
        Material type = getType();
        return type != null ? ItemMeta.forType(type) : id > 0 ? new ItemMeta() : null;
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
        return id == stack.id && amount == stack.amount && durability == stack.durability
                && (meta == null ? stack.meta == null : meta.equals(stack.meta));
    }

    @Override
    public int hashCode() {
        return id * 31 + amount;
    }

    @Override
    public String toString() {
        Material type = getType();
        return (type != null ? type.toString() : "#" + id) + " x" + amount + (durability != 0 ? " data=" + durability : "") + (meta != null && !meta.toString().equals("[]") ? " " + meta : "");
    }
}
