// Stand-in for the Bukkit 1.8 API (not the real one): health, potion effects, equipment and death.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
    private final EntityEquipment equipment = new EntityEquipment();
    private double health = 20;
    private double maxHealth = 20;

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + health);
        }
        this.health = health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double health) {
        maxHealth = health;
        this.health = Math.min(this.health, health);
    }

    /** Takes the damage; at no health left the entity dies. */
    public void damage(double amount) {
        // No EntityDamageEvent is fired here, unlike Bukkit, so listeners never see or cancel this
        // damage.
        health = Math.max(0, health - amount);
        if (health == 0 && isValid()) {
            die();
        }
    }

    /** Not in the API: the death, whose drops are first what the entity wears and holds. */
    public void die() {
        health = 0;
        List<ItemStack> drops = new ArrayList<ItemStack>();
        for (ItemStack item : new ItemStack[] {equipment.getHelmet(), equipment.getChestplate(),
                equipment.getLeggings(), equipment.getBoots(), equipment.getItemInHand()}) {
            if (item != null && item.getType() != Material.AIR) {
                drops.add(item.clone());
            }
        }
        EntityDeathEvent event = new EntityDeathEvent(this, drops);
        Bukkit.getServer().getPluginManager().callEvent(event);
        for (ItemStack drop : event.getDrops()) {
            getWorld().dropItem(getLocation(), drop);
        }
        remove();
    }

    /** Adds the effect, unless one of its type is on already. */
    public boolean addPotionEffect(PotionEffect effect) {
        if (effects.containsKey(effect.getType())) {
            return false;
        }
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<PotionEffect>(effects.values());
    }

    /** Not in the API: one tick off each effect; an effect at no ticks left ends. */
    public void tickEffects() {
        for (PotionEffect effect : getActivePotionEffects()) {
            if (effect.getDuration() <= 1) {
                effects.remove(effect.getType());
            } else {
                effects.put(effect.getType(), new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier()));
            }
        }
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    /** Nothing here is ever far away from a player. */
    public void setRemoveWhenFarAway(boolean remove) {
    }

    /**
     * The first block along the line of sight from the eyes that is not transparent (null: only air is),
     * or the last block looked through at maxDistance.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getLocation();
        double yaw = Math.toRadians(eye.getYaw());
        double pitch = Math.toRadians(eye.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch);
        double dy = -Math.sin(pitch);
        double dz = Math.cos(yaw) * Math.cos(pitch);
        Block block = null;
        for (double d = 0; d <= maxDistance; d += 0.05) {
            block = getWorld().getBlockAt((int) Math.floor(eye.getX() + dx * d),
                    (int) Math.floor(eye.getY() + 1.62 + dy * d), (int) Math.floor(eye.getZ() + dz * d));
            Material type = block.getType();
            if (transparent == null ? type != Material.AIR : !transparent.contains(type)) {
                return block;
            }
        }
        return block;
    }
}
