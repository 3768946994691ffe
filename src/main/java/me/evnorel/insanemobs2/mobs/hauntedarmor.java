/*
 * Spawns a zombie set up as the HauntedArmor mob, with name, health and potion effects read from
 * Configuration.Mobs.HauntedArmor, and then dresses it piece by piece over five seconds. Player
 * senders need the hauntedarmor or wildcard permission; other senders are not checked. The spawn
 * method sets everything it can at once and hands the armor to five one-shot scheduler tasks, each
 * holding a reference to the same zombie, that run later on the server thread. The effects and the
 * spawn message are in place before the first piece appears.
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
import org.bukkit.scheduler.BukkitScheduler;

public class hauntedarmor {
    private main plugin;
    public hauntedarmor(main instance){
        plugin = instance;
    }
    /**
     * Returns true on every path, including a denied permission.
     */
    public boolean spawn(CommandSender cs, double x, double y, double z, String worldname){
        if (cs instanceof Player){
            Player player = (Player) cs;
            if (!player.hasPermission("insanemobs.mob.hauntedarmor") && !player.hasPermission("insanemobs.*")) {
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&","§"));
                return true;
            }
        }
        // worldname must name a loaded world; Bukkit.getWorld returns null for any other name.
        final World world = Bukkit.getWorld(worldname);
        // Declared final so that the anonymous tasks below can capture it.
        final LivingEntity zombie = world.spawn(new Location(world,x,y,z),Zombie.class);
        // $none, in any case, leaves the zombie unnamed; otherwise & turns into the section sign
        // and backslashes are dropped.
        if(!plugin.getConfig().getString("Configuration.Mobs.HauntedArmor.Displayname").equalsIgnoreCase("$none")) {
            zombie.setCustomName(plugin.getConfig().getString("Configuration.Mobs.HauntedArmor.Displayname").replace('&', '§').replace("\\",""));
        }
        zombie.setCustomNameVisible(false);
        zombie.setMetadata("HauntedArmor", new FixedMetadataValue(plugin, true));
        // Max health comes first because Bukkit rejects a health value above the current maximum.
        zombie.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.HauntedArmor.Health"));
        zombie.setHealth(plugin.getConfig().getInt("Configuration.Mobs.HauntedArmor.Health"));
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        // Delays are in ticks at 20 per second: boots at 20 (1 s), leggings at 40, chestplate at
        // 60, sword at 80 and helmet at 100 (5 s). The order in which the pieces appear comes only
        // from these delays, not from the order of the calls, so changing a delay reorders the
        // dressing.
        scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                zombie.getEquipment().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
            }
        }, 20L);
        scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                zombie.getEquipment().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
            }
        }, 40L);
        scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                zombie.getEquipment().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
            }
        }, 60L);
        scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                zombie.getEquipment().setItemInHand(new ItemStack(Material.IRON_SWORD));
            }
        }, 80L);
        scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                zombie.getEquipment().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));

            }
        }, 100L);

        // Entries read "Name,level", so "Strength,1" gives INCREASE_DAMAGE with amplifier 1. Names
        // match ignoring case and unknown ones are skipped. An entry without a comma, or with a
        // level that is not a number, throws and stops the loop.
        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.HauntedArmor.Effects");
        for (String effect : effectlist) {
            String effectname = effect.split(",")[0];
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            if (effectname.equalsIgnoreCase("Strength")) {
                // 200000000 ticks is 10,000,000 seconds at 20 ticks per second, long enough to
                // outlast the mob.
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
            // The unconverted display name is substituted before & is replaced, so backslashes are
            // kept in the message and $none is shown literally.
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.HauntedArmor.Displayname")).replace("&", "§"));
        }
        return true;
    }
}
