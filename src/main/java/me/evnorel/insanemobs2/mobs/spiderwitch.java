/*
 * Spawns a spider and a witch at the same point and seats the witch on the spider, using settings
 * from Configuration.Mobs.SpiderWitch. Only the witch gets the custom name, the metadata flag and
 * the configured potion effects, while both mobs get the same configured health. Player senders
 * are checked for permission first and told when the spawn is done; other senders skip both steps.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class spiderwitch {

    private main plugin; 


    public spiderwitch(main instance) {
        this.plugin = instance;
    }

    /**
     * worldname must name a loaded world, as Bukkit.getWorld returns null otherwise and its result
     * is used directly. Every path returns true, whether the mobs spawned or permission was
     * refused.
     */
    public boolean spawn(CommandSender cs, double x, double y, double z, String worldname) {
        if (cs instanceof Player) {
            Player player = (Player) cs;
            // Either node grants the spawn; without both, the NoPermission message is sent with &
            // turned into § and nothing is created.
            if (!player.hasPermission("insanemobs.mob.spiderwitch") && !player.hasPermission("insanemobs.*")) {
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
                return true;
            }
        }
        World world = Bukkit.getWorld(worldname);
        LivingEntity spider = world.spawn(new Location(world, x, y, z), Spider.class);
        // Both mobs spawn at the same coordinates; the witch is mounted on the spider further
        // down.
        LivingEntity witch = world.spawn(new Location(world, x, y, z), Witch.class);
        // "$none" leaves the mob without a custom name
        if (!plugin.getConfig().getString("Configuration.Mobs.SpiderWitch.Displayname").equalsIgnoreCase("$none")) {
            witch.setCustomName(plugin.getConfig().getString("Configuration.Mobs.SpiderWitch.Displayname").replace('&', '§').replace("\\", ""));
        }
        witch.setCustomNameVisible(false);
        witch.setMetadata("SpiderWitch", new FixedMetadataValue(plugin, true));
        // On each mob, max health goes before health, since Bukkit refuses a health above the
        // current maximum; a Health of 30 leaves both mobs at 30 of 30.
        witch.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.SpiderWitch.Health"));
        witch.setHealth(plugin.getConfig().getInt("Configuration.Mobs.SpiderWitch.Health"));
        spider.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.SpiderWitch.Health"));
        spider.setHealth(plugin.getConfig().getInt("Configuration.Mobs.SpiderWitch.Health"));
        // The witch becomes the spider's rider, so the spider carries it as it moves.
        spider.setPassenger(witch);
        // each entry is "EffectName,amplifier"
        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.SpiderWitch.Effects");
        for (String effect : effectlist) {
            String effectname = effect.split(",")[0];
            // "Regeneration,2" yields name Regeneration and amplifier 2, which is level III in
            // game. An entry needs a comma and an integer, and a name matching no branch adds
            // nothing.
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            if (effectname.equalsIgnoreCase("Strength")) {
               // Effects go to the witch only, so the spider keeps none. The 200000000-tick
               // duration is 10,000,000 seconds at 20 ticks per second.
               witch.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Speed")) {
               witch.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Slow")) {
               witch.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Jump")) {
               witch.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Resistance")) {
               witch.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Regeneration")) {
               witch.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("FireResistance")) {
               witch.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));           
            } else if (effectname.equalsIgnoreCase("WaterBreathing")) {
               witch.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));  
            } else if (effectname.equalsIgnoreCase("Invisibility")) {
               witch.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));  
            } else if (effectname.equalsIgnoreCase("Weakness")) {
               witch.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));  
            }
            }
        if (cs instanceof Player) {
            // %mob% takes the raw configured name, and the later replace of & with § converts its
            // colour codes too.
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.SpiderWitch.Displayname")).replace("&", "§"));
        }
        return true;
    }

}
