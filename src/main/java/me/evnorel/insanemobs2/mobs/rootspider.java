/*
 * Spawns a spider tagged with "RootSpider" metadata, with name, health and potion entries read
 * from the config under Configuration.Mobs.RootSpider. As an event listener, it also spawns a cave
 * spider each time a player damages such a spider. The metadata set in spawn is the only link
 * between the two methods, so changing the key in one place requires the same change in the other.
 * Players are permission-checked and messaged, while other senders spawn the mob without either
 * step.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Spider;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class rootspider implements Listener{

    /**
     * Owning plugin instance, used for config reads and as the metadata owner.
     */
    private main plugin;

    public rootspider(main instance)
    {
        plugin = instance;
    }

    /**
     * Returns true on every path shown, including permission denial.
     */
    public boolean spawn(CommandSender cs, double x, double y, double z, String worldname)
    {
        if (cs instanceof Player)
        {
            Player player = (Player) cs;
            if(!player.hasPermission("insanemobs.mob.rootspider") && !player.hasPermission("insanemobs.*")){
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
                return true;
            }
        }
        // An unknown world name gives null, so the spawn call on the next line throws.
        World world = Bukkit.getWorld(worldname);
        Spider spider = world.spawn(new Location(world, x, y, z), Spider.class);
        // "$none", in any letter case, leaves the spider unnamed. Otherwise colour codes are
        // converted and backslashes are dropped.
        if(!plugin.getConfig().getString("Configuration.Mobs.RootSpider.Displayname").equalsIgnoreCase("$none")){
            spider.setCustomName(plugin.getConfig().getString("Configuration.Mobs.RootSpider.Displayname").replace('&', '§').replace("\\", ""));
        }
        spider.setCustomNameVisible(false);
        spider.setMetadata("RootSpider",new FixedMetadataValue(plugin,true));
        // Max health is set before health because Bukkit rejects health above the current maximum.
        spider.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.RootSpider.Health"));
        spider.setHealth(plugin.getConfig().getInt("Configuration.Mobs.RootSpider.Health"));
        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.RootSpider.Effects");
        for(String effect : effectlist){
            String effectname = effect.split(",")[0];
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            if(effectname.equalsIgnoreCase("Strength")){
                spider.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Speed")){
                spider.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Slow")){
                spider.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Jump")){
                spider.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Resistance")){
                spider.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Regeneration")){
                spider.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("FireResistance")){
                spider.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("WaterBreathing")){
                spider.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Invisibility")){
                spider.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Weakness")){
                spider.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
            }
        }
        // Only players get this message. %mob% is replaced with the raw Displayname before "&"
        // colour codes are converted.
        if (cs instanceof Player)
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.RootSpider.Displayname")).replace("&", "§"));
        return true;
    }

    @EventHandler
    public void RootSpiderDamage(EntityDamageByEntityEvent e){
        if(e.getEntity() instanceof LivingEntity){
            // In Bukkit, CaveSpider is a subtype of Spider, so spawned cave spiders also reach
            // this point. They carry no "RootSpider" tag, so hitting them does not spawn more.
            if(e.getEntity() instanceof Spider){
                Spider spider = (Spider)e.getEntity();
                // Any exception inside is caught and discarded, so spawning problems never reach
                // the event system.
                try{
                    if(spider.hasMetadata("RootSpider")){
                        // Only a player as the direct damager counts. Arrows and other projectiles
                        // report the projectile as the damager, so they spawn nothing.
                        if(e.getDamager() instanceof Player){
                            // One cave spider is spawned per qualifying hit, with no limit or
                            // cooldown, so five hits spawn five.
                            CaveSpider cavespider = e.getEntity().getWorld().spawn(e.getEntity().getLocation(),CaveSpider.class);
                            // Speed at amplifier 1, which is Speed II, for 200,000,000 ticks,
                            // which in practice lasts forever.
                            cavespider.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,200000000,1));
                        }
                    }
                }catch(Exception error){

                }
            }
        }
    }
}
