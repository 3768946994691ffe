/*
 * Spawns a zombie set up as the Golem mob at given world coordinates, taking its name, health and
 * potion effects from the plugin config under Configuration.Mobs.Golem. A player sender must hold
 * the golem or wildcard permission, and the zombie's gear is copied from the block that player is
 * looking at. Any other sender skips the check, and the zombie gets stone gear instead. The single
 * spawn method runs top to bottom and shares no state beyond the plugin reference, which it uses
 * to read config and to own the metadata.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class golem {
    /**
     * Plugin instance passed in by the constructor; it supplies the config and is recorded as the
     * owner of the entity's metadata.
     */
    private main plugin;
    public golem(main instance){
        plugin = instance;
    }
    /**
     * Returns true on every path, including a denied permission, so a caller cannot tell a refusal
     * from a spawn by the result.
     */
    public boolean spawn(final CommandSender cs, double x, double y, double z,String worldname){
        if (cs instanceof Player){
            Player player = (Player) cs;
            // Either permission is enough; console and other non-player senders never reach this
            // check.
            if (!player.hasPermission("insanemobs.mob.golem") && !player.hasPermission("insanemobs.*")) {
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&","§"));
                return true;
            }
        }
        // worldname must match a loaded world, since Bukkit.getWorld returns null for any other
        // name and the spawn on the next line needs a world.
        final World world = Bukkit.getWorld(worldname);
        final LivingEntity zombie = world.spawn(new Location(world,x,y,z),Zombie.class);
        // The value $none, in any case, leaves the zombie unnamed; otherwise & becomes the section
        // sign used for color codes and every backslash is removed.
        if(!plugin.getConfig().getString("Configuration.Mobs.Golem.Displayname").equalsIgnoreCase("$none")) {
            zombie.setCustomName(plugin.getConfig().getString("Configuration.Mobs.Golem.Displayname").replace('&', '§').replace("\\",""));
        }
        zombie.setCustomNameVisible(false);
        zombie.setMetadata("Golem", new FixedMetadataValue(plugin, true));
        // Max health is set before health because Bukkit rejects a health value above the current
        // maximum.
        zombie.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.Golem.Health"));
        zombie.setHealth(plugin.getConfig().getInt("Configuration.Mobs.Golem.Health"));
        if(cs instanceof Player){
            Player player = (Player) cs;
            // Each call traces the player's sight line again, up to 50 blocks, so all five slots
            // get the type of the block faced; looking at oak planks, for example, puts a planks
            // item in the hand and in every armor slot.
            zombie.getEquipment().setItemInHand(new ItemStack(player.getTargetBlock(null, 50).getType()));
            zombie.getEquipment().setBoots(new ItemStack(player.getTargetBlock(null, 50).getType()));
            zombie.getEquipment().setChestplate(new ItemStack(player.getTargetBlock(null, 50).getType()));
            zombie.getEquipment().setLeggings(new ItemStack(player.getTargetBlock(null, 50).getType()));
            zombie.getEquipment().setHelmet(new ItemStack(player.getTargetBlock(null, 50).getType()));

        } else {
            // Each slot holds one stone block.
            zombie.getEquipment().setItemInHand(new ItemStack(Material.STONE));
            zombie.getEquipment().setBoots(new ItemStack(Material.STONE));
            zombie.getEquipment().setChestplate(new ItemStack(Material.STONE));
            zombie.getEquipment().setLeggings(new ItemStack(Material.STONE));
            zombie.getEquipment().setHelmet(new ItemStack(Material.STONE));

        }
        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.Golem.Effects");
        // Each entry reads "Name,level", so "Speed,2" gives SPEED with amplifier 2. Names match
        // ignoring case and unknown names are skipped. An entry without a comma, or with a level
        // that is not an integer, throws before later entries are applied.
        for (String effect : effectlist) {
            String effectname = effect.split(",")[0];
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            if (effectname.equalsIgnoreCase("Strength")) {
                // 200000000 ticks at 20 ticks per second is 10,000,000 seconds, so the effect
                // lasts in practice for the whole life of the mob.
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Speed")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Slow")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Jump")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Resistance")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Regeneration")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("FireResistance")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("WaterBreathing")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Invisibility")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Weakness")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
            }
        }
        if(cs instanceof Player) {
            // The raw display name goes into %mob% before & is converted, so color codes in the
            // name are converted but backslashes stay; with $none, the literal text $none appears.
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.Golem.Displayname")).replace("&", "§"));
        }
        return true;
    }

}
