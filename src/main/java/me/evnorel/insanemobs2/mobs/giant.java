/*
 * Spawns a configured giant and keeps it targeting nearby players. spawn checks permission, names
 * the giant, tags it with Giant metadata and sets its health from Configuration.Mobs.Giant. It
 * then starts a once-a-second task that picks a player target while the giant lives, and applies
 * the configured potion effects. The task cancels itself once the giant is no longer valid.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class giant{
	private main plugin;

	public giant(main instance) {
		plugin = instance;
	}

	/**
	 * Returns true on every path. Only Player senders are permission-checked. An unknown world
	 * name gives a null world, and the spawn call then throws.
	 */
	public boolean spawn(CommandSender cs, double x, double y, double z,
			String worldname) {
		if (cs instanceof Player) {
			Player player = (Player) cs;
			if (!player.hasPermission("insanemobs.mob.giant")
					&& !player.hasPermission("insanemobs.*")) {
				cs.sendMessage(plugin.getConfig()
						.getString("Configuration.Messages.NoPermission")
						.replace("&", "§"));
				return true;
			}
		}
		World world = Bukkit.getWorld(worldname);
		final Giant giant = world.spawn(new Location(world, x, y, z), Giant.class);
		// $none, in any letter case, leaves the giant unnamed; otherwise & becomes § and
		// backslashes are removed.
		if (!plugin.getConfig().getString("Configuration.Mobs.Giant.Displayname")
				.equalsIgnoreCase("$none")) {
			giant.setCustomName(plugin
					.getConfig()
					.getString("Configuration.Mobs.Giant.Displayname")
					.replace('&', '§').replace("\\", ""));
		}
		giant.setCustomNameVisible(false);
		giant.setMetadata("Giant", new FixedMetadataValue(plugin, true));
		// Max health is set before health because Bukkit refuses a health above the current
		// maximum.
		giant.setMaxHealth(plugin.getConfig().getInt(
				"Configuration.Mobs.Giant.Health"));
		giant.setHealth(plugin.getConfig().getInt(
				"Configuration.Mobs.Giant.Health"));
		// A one-slot array holds the task id so the Runnable, created before the id exists, can
		// cancel itself.
		final int[] task = new int[1];
		task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				if(giant.isValid()){
					try{
						// The search runs only while the target is not a player. Each non-creative
						// player within 20 blocks on every axis is set as target in turn, so the
						// last one the loop reaches stays the target. No message is sent.
						if(!(giant.getTarget() instanceof Player)){
							for (Entity en : giant.getNearbyEntities(20, 20, 20)) {
								if (en instanceof Player) {
									Player pl = (Player) en;
									if (!(pl.getGameMode() == GameMode.CREATIVE)) {
										giant.setTarget(pl);
									}
								}
							}
							return;
						}
					}catch(Exception e){
						return;
					}
				}else{
					// Runs once the giant has died or been removed, so the task stops for good.
					Bukkit.getScheduler().cancelTask(task[0]);
				}
			}
		}, 1, 20);
		ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList(
				"Configuration.Mobs.Giant.Effects");
		// Entries read "Name,amplifier"; for example, "Strength,1" gives Strength amplifier 1
		// (level II) for 200000000 ticks. Unrecognised names are ignored. A missing comma or a
		// non-numeric amplifier throws after the giant already exists.
		for (String effect : effectlist) {
			String effectname = effect.split(",")[0];
			int effectvalue = Integer.parseInt(effect.split(",")[1]);
			if (effectname.equalsIgnoreCase("Strength"))
				giant.addPotionEffect(new PotionEffect(
						PotionEffectType.INCREASE_DAMAGE, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("Speed"))
				giant.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,
						200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Slow"))
				giant.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,
						200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Jump"))
				giant.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,
						200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Resistance"))
				giant.addPotionEffect(new PotionEffect(
						PotionEffectType.DAMAGE_RESISTANCE, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("Regeneration"))
				giant.addPotionEffect(new PotionEffect(
						PotionEffectType.REGENERATION, 200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("FireResistance"))
				giant.addPotionEffect(new PotionEffect(
						PotionEffectType.FIRE_RESISTANCE, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("WaterBreathing"))
				giant.addPotionEffect(new PotionEffect(
						PotionEffectType.WATER_BREATHING, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("Invisibility"))
				giant.addPotionEffect(new PotionEffect(
						PotionEffectType.INVISIBILITY, 200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Weakness"))
				giant.addPotionEffect(new PotionEffect(
						PotionEffectType.WEAKNESS, 200000000, effectvalue));
		}
		// %mob% takes the raw Displayname before & is converted, so its colour codes are converted
		// too.
		if (cs instanceof Player) {
			cs.sendMessage(plugin
					.getConfig()
					.getString("Configuration.Messages.MobSpawned")
					.replace(
							"%mob%",
							plugin.getConfig().getString(
									"Configuration.Mobs.Giant.Displayname"))
					.replace("&", "§"));
		}
		return true;
	}
}
