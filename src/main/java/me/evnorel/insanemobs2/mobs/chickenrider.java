/*
 * Spawns a baby zombie riding a chicken at the given coordinates, configured from
 * Configuration.Mobs.ChickenRider. The zombie carries the custom name, the ChickenRider metadata
 * tag and the configured health, while the chicken keeps its own health. Each configured potion
 * effect is applied to both mobs. spawn checks a player sender's permission, spawns and mounts the
 * pair, applies the effects and then confirms to the player.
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
import org.bukkit.entity.Zombie;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class chickenrider {
	private main plugin;
	public chickenrider(main instance)
	{
		plugin=instance;
	}
	/**
	 * Returns true from every return statement, so a permission refusal looks the same to the
	 * caller as a spawn.
	 */
	public boolean spawn(CommandSender cs,double x,double y,double z,String worldname)
	{
		if(cs instanceof Player)
		{
			Player player = ((Player)cs);
			// Players need insanemobs.mob.chickenrider or insanemobs.*; the console and other
			// non-player senders are not checked.
			if(!(player.hasPermission("insanemobs.mob.chickenrider") || player.hasPermission("insanemobs.*")))
			{
				cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
				return true;
			}
		}
		// The named world must be loaded, because its result is used immediately for both spawns.
		World world=Bukkit.getWorld(worldname);
		Chicken chicken=world.spawn(new Location(world,x,y,z),Chicken.class);
		// Both mobs are spawned at the same coordinates, so the zombie can be seated on the
		// chicken.
		Zombie zombie=world.spawn(new Location(world,x,y,z),Zombie.class);
		// Displayname equal to $none, ignoring case, leaves the zombie unnamed.
		if(!plugin.getConfig().getString("Configuration.Mobs.ChickenRider.Displayname").equalsIgnoreCase("$none"))
		{
			// For example, &2Rider becomes §2Rider, and any backslashes are removed.
			zombie.setCustomName(plugin.getConfig().getString("Configuration.Mobs.ChickenRider.Displayname").replace('&', '§').replace("\\", ""));
		}
		zombie.setCustomNameVisible(false);
		zombie.setMetadata("ChickenRider", new FixedMetadataValue(plugin,true));
		// Max health first, then health, because Bukkit rejects a current health above the
		// maximum.
		zombie.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.ChickenRider.Health"));
		zombie.setHealth(plugin.getConfig().getInt("Configuration.Mobs.ChickenRider.Health"));
		// The zombie is made a baby, the small form that fits on the chicken.
		zombie.setBaby(true);
		// The zombie becomes the chicken's passenger.
		chicken.setPassenger(zombie);
		// Each entry is split at the comma into an effect name and an integer amplifier. For
		// example, "Speed,3" gives SPEED with amplifier 3 to both mobs. Unrecognised names do
		// nothing. A missing comma or a non-numeric level throws, and then no later effects are
		// added.
		ArrayList<String> effectlist=(ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.ChickenRider.Effects");
		for(String effect:effectlist)
		{
			String effectname=effect.split(",")[0];
			int effectvalue=Integer.parseInt(effect.split(",")[1]);
			if(effectname.equalsIgnoreCase("Strength"))
			{
				// Every effect is added to the zombie and the chicken alike, for 200000000 ticks,
				// about 115 days at 20 ticks per second.
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,200000000,effectvalue));
				chicken.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Speed"))
			{
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,200000000,effectvalue));
				chicken.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Slow"))
			{
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,200000000,effectvalue));
				chicken.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Jump"))
			{
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,200000000,effectvalue));
				chicken.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Resistance"))
			{
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,200000000,effectvalue));
				chicken.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Regeneration"))
			{
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,200000000,effectvalue));
				chicken.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("FireResistance"))
			{
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,200000000,effectvalue));
				chicken.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("WaterBreathing"))
			{
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,200000000,effectvalue));
				chicken.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Invisibility"))
			{
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,200000000,effectvalue));
				chicken.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Weakness"))
			{
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,200000000,effectvalue));
				chicken.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,200000000,effectvalue));
			}
		}
		if(cs instanceof Player)
		{
			// The raw Displayname is substituted before & turns into §, so the name's colour codes
			// are translated in the message as well.
			cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%",
					plugin.getConfig().getString("Configuration.Mobs.ChickenRider.Displayname")).replace("&", "§"));
		}
		return true;
	}
}
