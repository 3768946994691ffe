/*
 * Spawns an angry, burning wolf set up as the HellWolf mob, with name, health and potion effects
 * from Configuration.Mobs.HellWolf, and keeps it hunting players. Player senders need the hellwolf
 * or wildcard permission; other senders are not checked. After setup, spawn registers a repeating
 * task that shows flames each second and, when the wolf has no player target, points it at a
 * nearby player who is not in creative mode. The task cancels itself once the wolf is no longer
 * valid. The task and spawn share the wolf reference and a one-element array holding the task id.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

public class hellwolf {
    private main plugin;
    public hellwolf(main instance){
        plugin = instance;
    }
    /**
     * Returns true on every path, including a denied permission.
     */
    public boolean spawn(final CommandSender cs, double x, double y, double z,String worldname){
        if (cs instanceof Player){
            Player player = (Player) cs;
            if (!player.hasPermission("insanemobs.mob.hellwolf") && !player.hasPermission("insanemobs.*")) {
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&","§"));
                return true;
            }
        }
        // worldname must match a loaded world, as Bukkit.getWorld returns null otherwise.
        World world = Bukkit.getWorld(worldname);
        final Wolf wolf = world.spawn(new Location(world,x,y,z), Wolf.class);
        if(!plugin.getConfig().getString("Configuration.Mobs.HellWolf.Displayname").equalsIgnoreCase("$none")) {
            wolf.setCustomName(plugin.getConfig().getString("Configuration.Mobs.HellWolf.Displayname").replace('&', '§').replace("\\",""));
        }
        wolf.setCustomNameVisible(false);
        wolf.setMetadata("HellWolf", new FixedMetadataValue(plugin, true));
        wolf.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.HellWolf.Health"));
        wolf.setHealth(plugin.getConfig().getInt("Configuration.Mobs.HellWolf.Health"));
        wolf.setAngry(true);
        // Lets the server despawn the wolf when no player is near; the removed wolf is then no
        // longer valid, which ends the task below.
        wolf.setRemoveWhenFarAway(true);
        // 200000000 ticks of fire is 10,000,000 seconds at 20 ticks per second, so the wolf keeps
        // burning.
        wolf.setFireTicks(200000000);
        final BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        // Every second: show flames and hunt the nearby non-creative players
        final int[] task = new int[1];
        // The one-element array lets the anonymous task read its own id, which exists only after
        // scheduleSyncRepeatingTask returns and so cannot sit in a plain captured local. The first
        // run comes after 1 tick and then every 20 ticks, or once a second. Because the first run
        // falls on a later tick, the potion effects below are already applied by then.
        task[0] = scheduler.scheduleSyncRepeatingTask(plugin, new Runnable() {
            public void run() {
                if (wolf.isValid()) {
                    wolf.getWorld().playEffect(wolf.getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
                    // Any exception from the target search is swallowed, so the repeating task
                    // keeps running on the next second.
                    try {
                        // A target that is already a player is kept; only otherwise does the
                        // search below run.
                        if (!(wolf.getTarget() instanceof Player)) {
                            // The box reaches 20 blocks along each axis. Every qualifying player
                            // overwrites the target in turn, so the last one listed wins.
                            for (Entity en : wolf.getNearbyEntities(20, 20, 20)) {
                                if (en instanceof Player) {
                                    Player pl = (Player) en;
                                    if(pl.getGameMode()!=GameMode.CREATIVE) {
                                        wolf.setAngry(true);
                                        wolf.setTarget(pl);
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                    }

                } else {
                    // Stops the task once the wolf is dead, removed or otherwise no longer valid,
                    // so the task does not keep running after the wolf is gone.
                    scheduler.cancelTask(task[0]);
                }
            }
        }, 1L, 20L);

        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.HellWolf.Effects");
        // Entries read "Name,level", so "Speed,1" gives SPEED with amplifier 1. Names match
        // ignoring case and unknown names are skipped. A missing comma or a level that is not an
        // integer throws, which also skips the spawn message below.
        for (String effect : effectlist) {
            String effectname = effect.split(",")[0];
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            if (effectname.equalsIgnoreCase("Strength")) {
                wolf.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Speed")) {
                wolf.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Slow")) {
                wolf.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Jump")) {
                wolf.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Resistance")) {
                wolf.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Regeneration")) {
                wolf.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("FireResistance")) {
                wolf.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("WaterBreathing")) {
                wolf.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Invisibility")) {
                wolf.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Weakness")) {
                wolf.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
            }

        }
        if(cs instanceof Player) {
            // The raw display name is substituted before & is converted, so backslashes remain and
            // $none is shown literally.
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.HellWolf.Displayname")).replace("&", "§"));
        }
        return true;
    }

}
