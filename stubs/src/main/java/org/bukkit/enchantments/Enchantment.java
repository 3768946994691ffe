// Stand-in for the Bukkit 1.8 API (not the real one): the enchantments that the plug-in names.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
    public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT");
    public static final Enchantment DAMAGE_UNDEAD = new Enchantment("DAMAGE_UNDEAD");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
