/*
 * Spawns a spider with a creeper riding it at the given coordinates. Only the spider receives the
 * configured name, the BoomSpider tag, the health and the effects from
 * Configuration.Mobs.BoomSpider. The creeper gets a fixed set of invisibility, resistance and
 * regeneration instead. spawn checks player permission first, spawns both mobs and configures
 * them, mounts the creeper, applies the effects, then tells a player sender.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Spider;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class boomspider {
	private main plugin;
	public boomspider(main instance)
	{
		plugin=instance;
	}
	/**
	 * Every return yields true, even when permission is refused.
	 */
	public boolean spawn(CommandSender cs,double x,double y,double z,String worldname)
	{
		if(cs instanceof Player)
		{
			Player player = ((Player)cs);
			// The permission check applies only to players, who need insanemobs.mob.boomspider or
			// insanemobs.*.
			if(!(player.hasPermission("insanemobs.mob.boomspider") || player.hasPermission("insanemobs.*")))
			{
				cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
				return true;
			}
		}
		// worldname must resolve to a loaded world for the spawns below.
		World world=Bukkit.getWorld(worldname);
		LivingEntity spider=world.spawn(new Location(world,x,y,z),Spider.class);
		// The creeper is spawned at the same coordinates so that it can be mounted on the spider
		// without moving first.
		LivingEntity creeper=world.spawn(new Location(world,x,y,z),Creeper.class);
		// A Displayname of $none, in any case, skips the custom name.
		if(!plugin.getConfig().getString("Configuration.Mobs.BoomSpider.Displayname").equalsIgnoreCase("$none"))
		{
			spider.setCustomName(plugin.getConfig().getString("Configuration.Mobs.BoomSpider.Displayname").replace('&', '§').replace("\\", ""));
		}
		spider.setCustomNameVisible(false);
		spider.setMetadata("BoomSpider", new FixedMetadataValue(plugin,true));
		// Max health is set before health because Bukkit refuses a health above the current
		// maximum.
		spider.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.BoomSpider.Health"));
		spider.setHealth(plugin.getConfig().getInt("Configuration.Mobs.BoomSpider.Health"));
		// Integer.MAX_VALUE ticks is about 3.4 years at 20 ticks per second, so the spider keeps
		// burning unless something puts it out.
		spider.setFireTicks(Integer.MAX_VALUE);
		// hidden, hard-to-kill creeper riding on the spider
		creeper.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,200000000,1));
		// Amplifier 30 is far above normal potion levels and is fixed here, not read from the
		// config.
		creeper.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,200000000,30));
		creeper.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,200000000,30));
		// Mounting happens after both entities exist; the creeper's fixed effects are set before
		// it becomes a passenger.
		spider.setPassenger(creeper);
		// Effects from this list go only to the spider. An entry like "Strength,1" adds
		// INCREASE_DAMAGE with amplifier 1. Unknown names are ignored, and malformed entries
		// throw.
		ArrayList<String> effectlist=(ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BoomSpider.Effects");
		for(String effect:effectlist)
		{
			String effectname=effect.split(",")[0];
			int effectvalue=Integer.parseInt(effect.split(",")[1]);
			if(effectname.equalsIgnoreCase("Strength"))
			{
				// 200000000 ticks is about 115 days at 20 ticks per second.
				spider.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Speed"))
			{
				spider.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Slow"))
			{
				spider.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Jump"))
			{
				spider.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Resistance"))
			{
				spider.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Regeneration"))
			{
				spider.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("FireResistance"))
			{
				spider.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("WaterBreathing"))
			{
				spider.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Invisibility"))
			{
				spider.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,200000000,effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Weakness"))
			{
				spider.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,200000000,effectvalue));
			}
		}
		if(cs instanceof Player)
		{
			// %mob% is filled from the raw config value before & is converted to §.
			cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%",
					plugin.getConfig().getString("Configuration.Mobs.BoomSpider.Displayname")).replace("&", "§"));
		}
		return true;
	}
}
