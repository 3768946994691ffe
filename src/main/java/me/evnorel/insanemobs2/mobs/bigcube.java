/*
 * Spawns a size-16 magma cube at a given world position, with its name, health and potion effects
 * read from the plugin config under Configuration.Mobs.BigCube. The one spawn method runs in a
 * fixed order: a permission check for player senders, the spawn, naming and tagging, size and
 * health, the configured effects, and a confirmation message to players.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class bigcube {
	private main plugin;
	public bigcube(main instance)
	{
		plugin=instance;
	}
	/**
	 * Every return statement yields true, the permission refusal included, so the result does not
	 * tell a refused spawn from a successful one.
	 */
	public boolean spawn(CommandSender cs,double x,double y,double z,String worldname)
	{
		// Only players are checked; other senders such as the console go straight to spawning.
		if(cs instanceof Player)
		{
			Player player = ((Player)cs);
			if(!(player.hasPermission("insanemobs.mob.bigcube") || player.hasPermission("insanemobs.*")))
			{
				cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
				return true;
			}
		}
		// worldname must match a loaded world, because the result is used at once to build the
		// Location.
		World world=Bukkit.getWorld(worldname);
		MagmaCube cube=world.spawn(new Location(world,x,y,z),MagmaCube.class);
		// The literal $none, in any letter case, leaves the cube without a custom name.
		if(!plugin.getConfig().getString("Configuration.Mobs.BigCube.Displayname").equalsIgnoreCase("$none"))
		{
			// Ampersand colour codes become section-sign codes and backslashes are dropped, so
			// &4Big\Cube becomes §4BigCube.
			cube.setCustomName(plugin.getConfig().getString("Configuration.Mobs.BigCube.Displayname").replace('&', '§').replace("\\", ""));
		}
		cube.setCustomNameVisible(false);
		cube.setMetadata("BigCube", new FixedMetadataValue(plugin,true));
		cube.setSize(16);
		// Max health is set before current health because Bukkit rejects a health value above the
		// current maximum.
		cube.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.BigCube.Health"));
		cube.setHealth(plugin.getConfig().getInt("Configuration.Mobs.BigCube.Health"));
		cube.setRemoveWhenFarAway(true);
		// Each entry is "Name,Level", so "Speed,2" gives SPEED with amplifier 2. Unknown names are
		// ignored. An entry with no comma or a non-integer level throws, which stops the rest of
		// the setup.
		ArrayList<String> effectlist=(ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BigCube.Effects");
		for(String effect:effectlist)
		{
			String effectname=effect.split(",")[0];
			int effectvalue=Integer.parseInt(effect.split(",")[1]);
			if(effectname.equalsIgnoreCase("Strength"))
			{
				// 200000000 ticks is about 115 days at 20 ticks per second, which makes the effect
				// effectively permanent.
				cube.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Speed"))
			{
				cube.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Slow"))
			{
				cube.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Jump"))
			{
				cube.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Resistance"))
			{
				cube.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Regeneration"))
			{
				cube.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("FireResistance"))
			{
				cube.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("WaterBreathing"))
			{
				cube.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Invisibility"))
			{
				cube.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Weakness"))
			{
				cube.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,200000000,effectvalue));
			}
		}
		if(cs instanceof Player)
		{
			// %mob% is replaced before the ampersand conversion, so colour codes in the display
			// name are converted too, but this uses the raw config value with its backslashes.
			cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%",
					plugin.getConfig().getString("Configuration.Mobs.BigCube.Displayname")).replace("&", "§"));
		}
		return true;
	}
}
