/*
 * Spawns a configured iron golem at the given coordinates and keeps it hunting players. spawn
 * checks the sender's permission and builds the golem from the Configuration.Mobs.EXXON settings.
 * It tags the golem with EXXON metadata, starts a repeating task that puffs smoke and picks a
 * player target, then applies the configured potion effects. EXXONDamage, run by Bukkit as a
 * listener, reads the same metadata tag to turn a tagged golem on the living entity that hit it.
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
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class exxon implements Listener {
	private main plugin;
	public exxon(main instance) {
		plugin = instance;
	}

	/**
	 * Returns true on every path, including a refused permission. Only a Player sender is checked,
	 * so the console spawns without one. An unknown world name makes getWorld return null, and the
	 * spawn call then throws.
	 */
	public boolean spawn(CommandSender cs, double x, double y, double z,
			String worldname) {
		if (cs instanceof Player) {
			Player player = (Player) cs;
			if (!player.hasPermission("insanemobs.mob.exxon")
					&& !player.hasPermission("insanemobs.*")) {
				cs.sendMessage(plugin.getConfig()
						.getString("Configuration.Messages.NoPermission")
						.replace("&", "§"));
				return true;
			}
		}
		final World world = Bukkit.getWorld(worldname);
		final IronGolem golem = world.spawn(new Location(world, x, y, z),
				IronGolem.class);
		// A Displayname of $none, in any letter case, leaves the golem unnamed. Otherwise &
		// becomes the § colour prefix and backslashes are dropped.
		if (!plugin.getConfig()
				.getString("Configuration.Mobs.EXXON.Displayname")
				.equalsIgnoreCase("$none")) {
			golem.setCustomName(plugin
					.getConfig()
					.getString("Configuration.Mobs.EXXON.Displayname")
					.replace('&', '§').replace("\\", ""));
		}
		golem.setCustomNameVisible(false);
		golem.setMetadata("EXXON", new FixedMetadataValue(plugin, true));
		// Max health is set before health because Bukkit rejects a health above the current
		// maximum; for example, Health 300 applied first would fail while the maximum is still the
		// default.
		golem.setMaxHealth(plugin.getConfig().getInt(
				"Configuration.Mobs.EXXON.Health"));
		golem.setHealth(plugin.getConfig().getInt(
				"Configuration.Mobs.EXXON.Health"));
		// Marks the golem as not built by a player.
		golem.setPlayerCreated(false);
		// A one-slot array lets the anonymous Runnable read the task id, which is only known after
		// scheduling, so the task can cancel itself.
		final int[] task = new int[1];
		task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				if (golem.isValid()) {
					golem.getWorld()
							.playEffect(
									new Location(golem.getWorld(), golem
											.getLocation().getX(), golem
											.getLocation().getY() + 2, golem
											.getLocation().getZ()), Effect.SMOKE, 4);
					try {
						// The search runs only while the golem has no player target. Each
						// non-creative player within 20 blocks on every axis is targeted and
						// messaged in turn, so the last one the loop reaches stays the target.
						if (!(golem.getTarget() instanceof Player)) {
							for (Entity en : golem.getNearbyEntities(20, 20, 20)) {
								if (en instanceof Player) {
									Player pl = (Player) en;
									if (!(pl.getGameMode() == GameMode.CREATIVE)) {
										golem.setTarget(pl);
										golem.getTarget().sendMessage(
												plugin.getConfig().getString("Configuration.Mobs.EXXON.AttackMessage").replace('&',  '§'));
									}
								}
							}
							return;
						}
					} catch (Exception ex) {
						golem.getTarget().sendMessage(
								plugin.getConfig().getString("Configuration.Mobs.EXXON.AttackMessage").replace('&',  '§'));
					}
					return;
				}
				// Reached only once the golem is dead or removed, which ends the smoke and the
				// search for good.
				Bukkit.getScheduler().cancelTask(task[0]);
			}
		}, 1, 10);
		ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList(
				"Configuration.Mobs.EXXON.Effects");
		// Each entry is "Name,amplifier"; for example, "Speed,1" gives Speed amplifier 1 (level
		// II) for 200000000 ticks. Unknown names are skipped. An entry with no comma or a
		// non-numeric amplifier throws after the golem already exists.
		for (String effect : effectlist) {
			String effectname = effect.split(",")[0];
			int effectvalue = Integer.parseInt(effect.split(",")[1]);
			if (effectname.equalsIgnoreCase("Strength"))
				golem.addPotionEffect(new PotionEffect(
						PotionEffectType.INCREASE_DAMAGE, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("Speed"))
				golem.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,
						200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Slow"))
				golem.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,
						200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Jump"))
				golem.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,
						200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Resistance"))
				golem.addPotionEffect(new PotionEffect(
						PotionEffectType.DAMAGE_RESISTANCE, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("Regeneration"))
				golem.addPotionEffect(new PotionEffect(
						PotionEffectType.REGENERATION, 200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("FireResistance"))
				golem.addPotionEffect(new PotionEffect(
						PotionEffectType.FIRE_RESISTANCE, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("WaterBreathing"))
				golem.addPotionEffect(new PotionEffect(
						PotionEffectType.WATER_BREATHING, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("Invisibility"))
				golem.addPotionEffect(new PotionEffect(
						PotionEffectType.INVISIBILITY, 200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Weakness"))
				golem.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,
						200000000, effectvalue));
		}
		// The raw Displayname fills %mob% before & is converted, so its colour codes still become
		// formatting.
		if (cs instanceof Player) {
			cs.sendMessage(plugin
					.getConfig()
					.getString("Configuration.Messages.MobSpawned")
					.replace("%mob%",
							plugin.getConfig().getString(
									"Configuration.Mobs.EXXON.Displayname"))
					.replace("&", "§"));
		}
		return true;
	}

	/**
	 * Projectiles are not LivingEntity, so an arrow hit leaves the target unchanged. Any exception
	 * here is swallowed.
	 */
	@EventHandler
	public void EXXONDamage(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof LivingEntity) {
			if (e.getEntity() instanceof IronGolem) {
				IronGolem golem = (IronGolem) e.getEntity();
				try {
					if (golem.hasMetadata("EXXON")) {
						if (e.getDamager() instanceof LivingEntity
								|| e.getDamager() instanceof Player) {
							golem.setTarget((LivingEntity) e.getDamager());
						}
					}
				} catch (Exception e1) {
				}
			}
		}
	}
}
