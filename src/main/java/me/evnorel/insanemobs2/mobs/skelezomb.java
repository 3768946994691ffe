/*
 * Spawns a zombie at the given coordinates and outfits it from Configuration.Mobs.SkeleZomb. The
 * outfit is an optional custom name, a metadata flag, equal max and current health, a skull
 * helmet, a bow, and a list of potion effects. The one method checks permission for player
 * senders, then builds the mob, then tells only players that it is done. The plugin passed to the
 * constructor supplies the configuration and owns the metadata value.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class skelezomb {

    /**
     * Owning plugin, read for every configuration lookup and used as owner of the metadata tag.
     */
    private main plugin; 


    public skelezomb(main instance) {
        this.plugin = instance;
    }

    /**
     * worldname must name a loaded world, because Bukkit.getWorld returns null for an unknown name
     * and the spawn call uses that result directly. Both exit paths return true.
     */
    public boolean spawn(CommandSender cs, double x, double y, double z, String worldname) {
        if (cs instanceof Player) {
            Player player = (Player) cs;
            // Only player senders reach this check. Either node is enough; lacking both sends
            // NoPermission and stops before anything spawns.
            if (!player.hasPermission("insanemobs.mob.skelezomb") && !player.hasPermission("insanemobs.*")) {
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
                return true;
            }
        }
        World world = Bukkit.getWorld(worldname);
        Zombie zombie = world.spawn(new Location(world, x, y, z), Zombie.class);
        // "$none" leaves the mob without a custom name
        if (!plugin.getConfig().getString("Configuration.Mobs.SkeleZomb.Displayname").equalsIgnoreCase("$none")) {
            zombie.setCustomName(plugin.getConfig().getString("Configuration.Mobs.SkeleZomb.Displayname").replace('&', '§').replace("\\", ""));
        }
        zombie.setCustomNameVisible(false);
        zombie.setMetadata("SkeleZomb", new FixedMetadataValue(plugin, true));
        // Max health is set before current health because Bukkit rejects a health above the
        // current maximum: with Health 40 the max becomes 40, then the health becomes 40.
        zombie.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.SkeleZomb.Health"));
        zombie.setHealth(plugin.getConfig().getInt("Configuration.Mobs.SkeleZomb.Health"));
        zombie.getEquipment().setHelmet(new ItemStack(Material.SKULL_ITEM));
        zombie.getEquipment().setItemInHand(new ItemStack(Material.BOW));
        // each entry is "EffectName,amplifier"
        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.SkeleZomb.Effects");
        for (String effect : effectlist) {
            String effectname = effect.split(",")[0];
            // "Speed,1" splits into name Speed and amplifier 1, shown in game as level II. An
            // entry needs a comma and an integer after it. Names are matched ignoring case, and a
            // name matching no branch is skipped silently.
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            if (effectname.equalsIgnoreCase("Strength")) {
                // The duration of 200000000 ticks, at 20 ticks per second, is 10,000,000 seconds,
                // about 116 days.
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
        if (cs instanceof Player) {
            // %mob% gets the raw Displayname before the outer replace turns & into §, so the
            // name's colour codes are converted as well.
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.SkeleZomb.Displayname")).replace("&", "§"));
        }
        return true;
    }

}
