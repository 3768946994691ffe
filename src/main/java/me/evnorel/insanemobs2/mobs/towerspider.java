/*
 * Spawns nine spiders stacked one block apart above the given point, makes each ride the one
 * beneath it, tags all nine, and applies every effect listed under Configuration.Mobs.TowerSpider
 * to all of them. The single spawn method runs in a fixed order: permission check for player
 * senders, spawning, tagging, mounting, effects, then a confirmation to players. No custom name or
 * health is set, so each spider keeps its default name and health. The Displayname key is read
 * only for the confirmation text.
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
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds no state beyond the plugin reference, and spawn changes no field, so one instance can
 * serve repeated calls.
 */
public class towerspider {

    /**
     * Plugin giving access to the configuration and owning every metadata value attached below.
     */
    private main plugin; 


    /**
     * Stores the plugin; spawn reads the configuration through it on every call.
     */
    public towerspider(main instance) {
        this.plugin = instance;
    }

    /**
     * x, y and z place the bottom spider, and the top one ends at y + 8. worldname must name a
     * loaded world, because Bukkit.getWorld returns null for an unknown name. The method returns
     * true whether it built the tower or refused it.
     */
    public boolean spawn(CommandSender cs, double x, double y, double z, String worldname) {
        // Only player senders face a permission check; the console and other senders go straight
        // to spawning.
        if (cs instanceof Player) {
            Player player = (Player) cs;
            // The mob node or the wildcard node suffices. With neither, the NoPermission text is
            // sent with & converted to § and the method ends before any spider exists.
            if (!player.hasPermission("insanemobs.mob.towerspider") && !player.hasPermission("insanemobs.*")) {
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
                return true;
            }
        }
        // One World object places all nine spiders, so the whole tower lands in one world.
        World world = Bukkit.getWorld(worldname);
        // Bottom spider at the given point; it carries the whole chain above it.
        LivingEntity spider = world.spawn(new Location(world, x, y, z), Spider.class); 
        // Each next spider is one block higher: for y = 64 the nine spiders occupy heights 64
        // through 72.
        LivingEntity  spider1 = world.spawn(new Location(world, x, y + 1, z), Spider.class); 
        LivingEntity  spider2 = world.spawn(new Location(world, x, y + 2, z), Spider.class); 
        LivingEntity  spider3 = world.spawn(new Location(world, x, y + 3, z), Spider.class); 
        LivingEntity  spider4 = world.spawn(new Location(world, x, y + 4, z), Spider.class); 
        LivingEntity  spider5 = world.spawn(new Location(world, x, y + 5, z), Spider.class); 
        LivingEntity  spider6 = world.spawn(new Location(world, x, y + 6, z), Spider.class); 
        LivingEntity  spider7 = world.spawn(new Location(world, x, y + 7, z), Spider.class); 
        // Top spider at y + 8; it rides spider7 and carries nobody.
        LivingEntity  spider8 = world.spawn(new Location(world, x, y + 8, z), Spider.class); 

        // Every spider gets the same TowerSpider key, so each one, whatever its place in the
        // stack, can be recognised through its metadata.
        spider.setMetadata("TowerSpider", new FixedMetadataValue(plugin, true));
        spider1.setMetadata("TowerSpider", new FixedMetadataValue(plugin, true));
        spider2.setMetadata("TowerSpider", new FixedMetadataValue(plugin, true));
        spider3.setMetadata("TowerSpider", new FixedMetadataValue(plugin, true));
        spider4.setMetadata("TowerSpider", new FixedMetadataValue(plugin, true));
        spider5.setMetadata("TowerSpider", new FixedMetadataValue(plugin, true));
        spider6.setMetadata("TowerSpider", new FixedMetadataValue(plugin, true));
        spider7.setMetadata("TowerSpider", new FixedMetadataValue(plugin, true));
        spider8.setMetadata("TowerSpider", new FixedMetadataValue(plugin, true));

        // stack the spiders into a tower, each riding the one below
        spider.setPassenger(spider1);
        // Each link seats the next-numbered spider on the one below, continuing the chain started
        // with spider and spider1. Dropping any link would split the tower into two separate
        // stacks.
        spider1.setPassenger(spider2);
        spider2.setPassenger(spider3);
        spider3.setPassenger(spider4);
        spider4.setPassenger(spider5);
        spider5.setPassenger(spider6);
        spider6.setPassenger(spider7);
        // Last link: spider8 rides spider7 and has no rider of its own.
        spider7.setPassenger(spider8);

        // each entry is "EffectName,amplifier"
        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.TowerSpider.Effects");
        // The list must exist under this key, since the loop walks the result of getList directly;
        // entries are handled in list order.
        for (String effect : effectlist) {
            String effectname = effect.split(",")[0];
            // "Jump,3" gives name Jump and amplifier 3, level IV in game. The part after the comma
            // must parse as an integer.
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            // Names compare ignoring case, so "strength" also matches. A name matching none of the
            // ten branches adds nothing.
            if (effectname.equalsIgnoreCase("Strength")) {
                // Strength maps to INCREASE_DAMAGE. Every branch gives the same effect to all nine
                // spiders, so the whole tower ends with identical effects.
                spider.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
                spider1.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
                spider2.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
                spider3.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
                spider4.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
                spider5.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
                spider6.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
                spider7.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
                spider8.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Speed")) {
                // A new PotionEffect is built for each spider, each lasting 200000000 ticks, which
                // is 10,000,000 seconds at 20 ticks per second.
                spider.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
                spider1.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
                spider2.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
                spider3.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
                spider4.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
                spider5.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
                spider6.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
                spider7.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
                spider8.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Slow")) {
                // Slow and Speed are separate entries; listing both applies both types to every
                // spider.
                spider.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
                spider1.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
                spider2.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
                spider3.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
                spider4.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
                spider5.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
                spider6.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
                spider7.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
                spider8.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Jump")) {
                // "Jump,0" gives level I, the lowest, because the amplifier counts from zero.
                spider.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
                spider1.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
                spider2.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
                spider3.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
                spider4.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
                spider5.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
                spider6.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
                spider7.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
                spider8.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Resistance")) {
                // The config word Resistance maps to DAMAGE_RESISTANCE; the enum name itself would
                // not match this branch.
                spider.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
                spider1.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
                spider2.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
                spider3.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
                spider4.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
                spider5.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
                spider6.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
                spider7.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
                spider8.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Regeneration")) {
                // Regeneration is applied to all nine at the configured amplifier.
                spider.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
                spider1.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
                spider2.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
                spider3.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
                spider4.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
                spider5.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
                spider6.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
                spider7.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
                spider8.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("FireResistance")) {
                // FireResistance must be written without an underscore; "Fire_Resistance" matches
                // no branch and adds nothing.
                spider.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
                spider1.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
                spider2.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
                spider3.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
                spider4.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
                spider5.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
                spider6.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
                spider7.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
                spider8.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));           
            } else if (effectname.equalsIgnoreCase("WaterBreathing")) {
                // WaterBreathing likewise has to be a single word to match.
                spider.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));  
                spider1.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
                spider2.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
                spider3.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
                spider4.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
                spider5.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
                spider6.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
                spider7.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
                spider8.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Invisibility")) {
                // Invisibility, like every effect here, is applied to all nine spiders in the
                // stack.
                spider.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));  
                spider1.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
                spider2.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
                spider3.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
                spider4.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
                spider5.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
                spider6.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
                spider7.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
                spider8.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Weakness")) {
                // Weakness is the final branch; an unmatched name falls past it and the loop moves
                // on to the next entry.
                spider.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));  
                spider1.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
                spider2.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
                spider3.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
                spider4.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
                spider5.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
                spider6.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
                spider7.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
                spider8.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));     
            }
            }
        // Only players receive the confirmation; other senders get no output at all.
        if (cs instanceof Player) {
            // %mob% is filled with the raw Displayname before & is converted to §, so the name's
            // colour codes are converted too.
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.TowerSpider.Displayname")).replace("&", "§"));
        }
        // Also returned when permission was refused, so the result does not tell the two outcomes
        // apart.
        return true;
    }

}
