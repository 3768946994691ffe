/*
 * Spawns a size-16 slime at given coordinates, configured from Configuration.Mobs.BigSlime in the
 * plugin config. spawn checks the sender's permission and then creates the slime. It names, tags
 * and sizes it, sets its health and applies the listed potion effects. A confirmation goes only to
 * player senders.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class bigslime {
	private main plugin;
	public bigslime(main instance)
	{
		plugin=instance;
	}
	/**
	 * Returns true on every path, including when a player lacks permission and nothing is spawned.
	 */
	public boolean spawn(CommandSender cs,double x,double y,double z,String worldname)
	{
		if(cs instanceof Player)
		{
			Player player = ((Player)cs);
			// A player needs either the mob-specific node or the insanemobs.* node; non-player
			// senders skip this check.
			if(!(player.hasPermission("insanemobs.mob.bigslime") || player.hasPermission("insanemobs.*")))
			{
				cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
				return true;
			}
		}
		World world=Bukkit.getWorld(worldname);
		Slime slime=world.spawn(new Location(world,x,y,z),Slime.class);
		// When Displayname is $none (case ignored), no custom name is set, but the spawned message
		// below still inserts that literal text.
		if(!plugin.getConfig().getString("Configuration.Mobs.BigSlime.Displayname").equalsIgnoreCase("$none"))
		{
			slime.setCustomName(plugin.getConfig().getString("Configuration.Mobs.BigSlime.Displayname").replace('&', '§').replace("\\", ""));
		}
		slime.setCustomNameVisible(false);
		// The fixed metadata value is held in memory against this plugin and is not saved with the
		// entity, so the tag is lost on restart.
		slime.setMetadata("BigSlime", new FixedMetadataValue(plugin,true));
		// Size 16 is used directly, with no config lookup.
		slime.setSize(16);
		// The same Health value goes to max health first and then current health, so setHealth
		// never exceeds the maximum.
		slime.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.BigSlime.Health"));
		slime.setHealth(plugin.getConfig().getInt("Configuration.Mobs.BigSlime.Health"));
		// The slime may be despawned once no player is nearby.
		slime.setRemoveWhenFarAway(true);
		ArrayList<String> effectlist=(ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BigSlime.Effects");
		for(String effect:effectlist)
		{
			// For "Jump,1" the name is "Jump" and the amplifier is 1. A missing comma throws
			// ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException.
			String effectname=effect.split(",")[0];
			int effectvalue=Integer.parseInt(effect.split(",")[1]);
			if(effectname.equalsIgnoreCase("Strength"))
			{
				// The duration is 200000000 ticks, roughly 115 days at 20 ticks per second.
				slime.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Speed"))
			{
				slime.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Slow"))
			{
				slime.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Jump"))
			{
				slime.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Resistance"))
			{
				slime.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Regeneration"))
			{
				slime.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("FireResistance"))
			{
				slime.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("WaterBreathing"))
			{
				slime.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Invisibility"))
			{
				slime.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Weakness"))
			{
				slime.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,200000000,effectvalue));
			}
		}
		if(cs instanceof Player)
		{
			// The display name is inserted before & becomes §, so its colour codes are translated
			// along with the message's.
			cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%",
					plugin.getConfig().getString("Configuration.Mobs.BigSlime.Displayname")).replace("&", "§"));
		}
		return true;
	}
}
