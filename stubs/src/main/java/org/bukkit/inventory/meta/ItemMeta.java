// Stand-in for the Bukkit 1.8 API (not the real one): an item's name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

    /** Not in the API: a new meta of the kind that items of this type have; null for air. */
    public static ItemMeta forType(Material type) {
        switch (type) {
        case AIR:
            return null;
        case LEATHER_HELMET:
        case LEATHER_CHESTPLATE:
        case LEATHER_LEGGINGS:
        case LEATHER_BOOTS:
            return new LeatherArmorMeta();
        case FIREWORK:
            return new FireworkMeta();
        default:
            return new ItemMeta();
        }
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<String>(lore);
    }

    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // The restriction flag is ignored and true is always returned; Bukkit refuses out-of-range
        // levels unless the flag is set.
        enchants.put(ench, level);
        return true;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.setLore(lore);
            copy.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return parts().toString();
    }

    /** Not in the API: what toString shows, a part a field that is set. */
    protected List<String> parts() {
        List<String> parts = new ArrayList<String>();
        if (displayName != null) {
            parts.add("name=" + displayName);
        }
        if (lore != null) {
            parts.add("lore=" + lore);
        }
        if (!enchants.isEmpty()) {
            parts.add("enchants=" + enchants);
        }
        return parts;
    }
}
