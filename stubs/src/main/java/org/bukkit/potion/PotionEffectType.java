// Stand-in for the Bukkit 1.8 API (not the real one): the potion effects that the plug-in names.
package org.bukkit.potion;

public class PotionEffectType {
    /**
     * Bukkit defines more types than these eleven, each with an id and found by getByName; this
     * stub has no others.
     */
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");
    public static final PotionEffectType JUMP = new PotionEffectType("JUMP");
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");
    public static final PotionEffectType DAMAGE_RESISTANCE = new PotionEffectType("DAMAGE_RESISTANCE");
    public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectType("FIRE_RESISTANCE");
    public static final PotionEffectType WATER_BREATHING = new PotionEffectType("WATER_BREATHING");
    public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");
    public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS");
    public static final PotionEffectType WEAKNESS = new PotionEffectType("WEAKNESS");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
