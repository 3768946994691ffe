/*
 * Spawns a skeleton at the given coordinates for a permitted sender and fits it out from
 * Configuration.Mobs.DarkKnight: display name, health, and potion effects written as
 * Name,amplifier. The metadata tag marks the entity as this mob, and a player who asked for it is
 * told the display name.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.Listener;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Spawns a skeleton tagged "DarkKnight" with its configured name, health and effects.
 */
public class darkknight implements Listener{

    /**
     * Owner of the metadata value and source of the live config read on each spawn.
     */
    private main plugin;

    public darkknight(main instance)
    {
        plugin = instance;
    }

    /**
     * Always returns true, even when permission is denied. Non-player senders skip the check.
     */
    public boolean spawn(CommandSender cs, double x, double y, double z, String worldname)
    {
        if (cs instanceof Player)
        {
            Player player = (Player) cs;
            if(!player.hasPermission("insanemobs.mob.darkknight") && !player.hasPermission("insanemobs.*")){
                // The boolean result is ignored by commands.spawnMob, which reports the key as
                // matched either way, so a denied player sees only this message.
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
                return true;
            }
        }
        // Callers pass a world name that commands already checked, or one taken from an existing
        // location.
        World world = Bukkit.getWorld(worldname);
        Skeleton skeleton = world.spawn(new Location(world, x, y, z), Skeleton.class);
        // $none in any case leaves the skeleton unnamed. Otherwise & codes become § and each
        // backslash is removed, so &4Dark\Knight is shown as §4DarkKnight.
        if(!plugin.getConfig().getString("Configuration.Mobs.DarkKnight.Displayname").equalsIgnoreCase("$none")){
            skeleton.setCustomName(plugin.getConfig().getString("Configuration.Mobs.DarkKnight.Displayname").replace('&', '§').replace("\\", ""));
        }
        skeleton.setCustomNameVisible(false);
        skeleton.setMetadata("DarkKnight",new FixedMetadataValue(plugin,true));
        // The maximum is set before current health, because Bukkit rejects health above the
        // maximum. Health: 60 gives 60/60, as the command test expects.
        skeleton.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.DarkKnight.Health"));
        skeleton.setHealth(plugin.getConfig().getInt("Configuration.Mobs.DarkKnight.Health"));
        // Each entry is split at commas into a name and an integer amplifier, so Strength,3
        // becomes INCREASE_DAMAGE at amplifier 3; names outside the chain below add nothing.
        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.DarkKnight.Effects");
        for(String effect : effectlist){
            String effectname = effect.split(",")[0];
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            if(effectname.equalsIgnoreCase("Strength")){
                // Every effect lasts 200000000 ticks, about 115 days at 20 ticks per second.
                skeleton.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Speed")){
                skeleton.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Slow")){
                skeleton.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Jump")){
                skeleton.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Resistance")){
                skeleton.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Regeneration")){
                skeleton.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("FireResistance")){
                skeleton.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("WaterBreathing")){
                skeleton.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Invisibility")){
                skeleton.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Weakness")){
                skeleton.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
            }
        }
        // Only a player gets the confirmation, so console spawns, natural ones included, stay
        // silent. %mob% takes the raw Displayname before & codes are converted.
        if (cs instanceof Player)
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.DarkKnight.Displayname")).replace("&", "§"));
        return true;
    }
}
