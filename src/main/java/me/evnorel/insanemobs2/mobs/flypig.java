/*
 * Spawns a pig that looks as if it flies by seating it on an invisible bat at the same spot. spawn
 * checks permission, names the pig and tags it with FlyPig metadata. It gives both mobs the
 * configured health, mounts the pig on the bat and applies the configured potion effects to the
 * pig only. Nothing is scheduled afterwards and the class is not a listener.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Bat;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class flypig{
	private main plugin;

	public flypig(main instance) {
		plugin = instance;
	}

	/**
	 * Returns true on every path, refused permission included. Non-player senders skip the
	 * permission check. An unknown world name yields a null world, and the first spawn call then
	 * throws.
	 */
	public boolean spawn(CommandSender cs, double x, double y, double z,
			String worldname) {
		if (cs instanceof Player) {
			Player player = (Player) cs;
			if (!player.hasPermission("insanemobs.mob.flypig")
					&& !player.hasPermission("insanemobs.*")) {
				cs.sendMessage(plugin.getConfig()
						.getString("Configuration.Messages.NoPermission")
						.replace("&", "§"));
				return true;
			}
		}
		World world = Bukkit.getWorld(worldname);
		final LivingEntity pig = world.spawn(new Location(world, x, y, z), Pig.class);
		// Both mobs share the exact spawn location, so the pig starts directly on its mount.
		final LivingEntity bat = world.spawn(new Location(world, x, y, z), Bat.class);
		// Only the pig is named. $none, in any letter case, leaves it unnamed; otherwise & becomes
		// § and backslashes are dropped.
		if (!plugin.getConfig().getString("Configuration.Mobs.FlyPig.Displayname")
				.equalsIgnoreCase("$none")) {
			pig.setCustomName(plugin
					.getConfig()
					.getString("Configuration.Mobs.FlyPig.Displayname")
					.replace('&', '§').replace("\\", ""));
		}
		pig.setCustomNameVisible(false);
		pig.setMetadata("FlyPig", new FixedMetadataValue(plugin, true));
		pig.setMaxHealth(plugin.getConfig().getInt(
				"Configuration.Mobs.FlyPig.Health"));
		pig.setHealth(plugin.getConfig().getInt(
				"Configuration.Mobs.FlyPig.Health"));
		// The bat gets the same configured Health as the pig. Its maximum is set first because
		// Bukkit rejects a health above the maximum.
		bat.setMaxHealth(plugin.getConfig().getInt(
				"Configuration.Mobs.FlyPig.Health"));
		bat.setHealth(plugin.getConfig().getInt(
				"Configuration.Mobs.FlyPig.Health"));
		// the invisible bat carries the pig so it appears to fly
		bat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 20000000, 1));
		// Mounting happens before the Effects list is read, so a bad entry there still leaves a
		// mounted pair in the world.
		bat.setPassenger(pig);
		ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList(
				"Configuration.Mobs.FlyPig.Effects");
		// Each entry is "Name,amplifier"; for example, "Regeneration,0" gives level I Regeneration
		// for 200000000 ticks. Unknown names are skipped. A missing comma or a non-numeric value
		// throws.
		for (String effect : effectlist) {
			String effectname = effect.split(",")[0];
			int effectvalue = Integer.parseInt(effect.split(",")[1]);
			if (effectname.equalsIgnoreCase("Strength"))
				pig.addPotionEffect(new PotionEffect(
						PotionEffectType.INCREASE_DAMAGE, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("Speed"))
				pig.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,
						200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Slow"))
				pig.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,
						200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Jump"))
				pig.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,
						200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Resistance"))
				pig.addPotionEffect(new PotionEffect(
						PotionEffectType.DAMAGE_RESISTANCE, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("Regeneration"))
				pig.addPotionEffect(new PotionEffect(
						PotionEffectType.REGENERATION, 200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("FireResistance"))
				pig.addPotionEffect(new PotionEffect(
						PotionEffectType.FIRE_RESISTANCE, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("WaterBreathing"))
				pig.addPotionEffect(new PotionEffect(
						PotionEffectType.WATER_BREATHING, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("Invisibility"))
				pig.addPotionEffect(new PotionEffect(
						PotionEffectType.INVISIBILITY, 200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Weakness"))
				pig.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,
						200000000, effectvalue));
		}
		// The raw Displayname fills %mob% and is then colour-converted along with the rest of the
		// message.
		if (cs instanceof Player) {
			cs.sendMessage(plugin
					.getConfig()
					.getString("Configuration.Messages.MobSpawned")
					.replace(
							"%mob%",
							plugin.getConfig().getString(
									"Configuration.Mobs.FlyPig.Displayname"))
					.replace("&", "§"));
		}
		return true;
	}
}
