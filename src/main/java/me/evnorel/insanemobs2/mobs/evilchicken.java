/*
 * Spawns a chicken at the given coordinates for a permitted sender, gives it the name, health and
 * Name,amplifier effects under Configuration.Mobs.EvilChicken, and tags it with EvilChicken
 * metadata. It takes the same steps in the same order as the DarkKnight spawner; only the entity
 * type, config path and permission node differ.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Spawns a chicken tagged "EvilChicken" with its configured name, health and effects.
 */
public class evilchicken implements Listener{

    /**
     * Plug-in that owns the metadata and supplies the config at each spawn.
     */
    private main plugin;

    public evilchicken(main instance)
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
            if(!player.hasPermission("insanemobs.mob.evilchicken") && !player.hasPermission("insanemobs.*")){
                // The denial still returns true, and commands.spawnMob ignores that value anyway,
                // so no InvalidMob follows this message.
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
                return true;
            }
        }
        // The world name is not looked up again here; commands checks it, or it comes from a real
        // location.
        World world = Bukkit.getWorld(worldname);
        Chicken chicken = world.spawn(new Location(world, x, y, z), Chicken.class);
        // A Displayname of $none, any case, skips naming. Any other value has & replaced by § and
        // backslashes dropped, so &cEvil\Chicken becomes §cEvilChicken.
        if(!plugin.getConfig().getString("Configuration.Mobs.EvilChicken.Displayname").equalsIgnoreCase("$none")){
            chicken.setCustomName(plugin.getConfig().getString("Configuration.Mobs.EvilChicken.Displayname").replace('&', '§').replace("\\", ""));
        }
        chicken.setCustomNameVisible(false);
        chicken.setMetadata("EvilChicken",new FixedMetadataValue(plugin,true));
        // Max health first, since Bukkit refuses a current health above the maximum. With Health:
        // 50 the chicken starts at 50/50.
        chicken.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.EvilChicken.Health"));
        chicken.setHealth(plugin.getConfig().getInt("Configuration.Mobs.EvilChicken.Health"));
        // Entries such as Resistance,1 split into name and amplifier; an unknown name is skipped
        // by the chain.
        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.EvilChicken.Effects");
        for(String effect : effectlist){
            String effectname = effect.split(",")[0];
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            if(effectname.equalsIgnoreCase("Strength")){
                // The long fixed duration of 200000000 ticks, over 115 days of game time, is
                // shared by every effect in the chain.
                chicken.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Speed")){
                chicken.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Slow")){
                chicken.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Jump")){
                chicken.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Resistance")){
                chicken.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Regeneration")){
                chicken.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("FireResistance")){
                chicken.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("WaterBreathing")){
                chicken.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Invisibility")){
                chicken.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Weakness")){
                chicken.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
            }
        }
        // The console sender gets no confirmation. The placeholder is filled from the unconverted
        // Displayname, and the & conversion runs afterwards over the whole text.
        if (cs instanceof Player)
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.EvilChicken.Displayname")).replace("&", "§"));
        return true;
    }
}
