/*
 * Spawns a three-mob stack, a zombie carrying a blaze that carries a second blaze, and removes the
 * blazes when a zombie dies. spawn builds the stack through setPassenger and tags all three mobs
 * with "BattleTower". onZombieDeath walks the same passenger chain from the dying zombie. The
 * handler checks only the entity type and the passengers, not the tag, so it acts on any zombie
 * with blazes stacked on it.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class battletower implements Listener{

	private main plugin;

	public battletower(main instance) {
		this.plugin = instance;
	}
	
	public boolean spawn(CommandSender cs, double x, double y, double z, String worldname)
	{
		if(cs instanceof Player)
		{
			Player player = (Player)cs;
			// Players need either this mob's own permission or insanemobs.*; other senders skip
			// the check, and every path returns true.
			if(!(player.hasPermission("insanemobs.mob.battletower") || (player.hasPermission("insanemobs.*"))))
			{
				cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
				return true;
			}
		}
		World world = Bukkit.getWorld(worldname);
		// All three mobs spawn at the same point. The setPassenger calls below put the zombie at
		// the bottom, blaze in the middle and blaze1 on top.
		Zombie zombie = world.spawn(new Location(world, x, y, z), Zombie.class);
		Blaze blaze = world.spawn(new Location(world, x, y, z), Blaze.class);
		Blaze blaze1 = world.spawn(new Location(world, x, y, z), Blaze.class);
		
		if(! plugin.getConfig().getString("Configuration.Mobs.BattleTower.Displayname").equalsIgnoreCase("$none"))
		{
			// Only the middle blaze is named, with the same $none rule and & to § conversion used
			// for the other mobs.
			blaze.setCustomName(plugin.getConfig().getString("Configuration.Mobs.BattleTower.Displayname").replace('&', '§').replace("\\", ""));
		}
		blaze.setCustomNameVisible(false);
		
		// All three mobs carry the tag, though onZombieDeath does not read it.
		blaze.setMetadata("BattleTower", new FixedMetadataValue(plugin, true));
		blaze1.setMetadata("BattleTower", new FixedMetadataValue(plugin, true));
		zombie.setMetadata("BattleTower", new FixedMetadataValue(plugin, true));
		
		// The configured health goes only to the zombie, max before current so Bukkit accepts it.
		// The two blazes keep their default health.
		zombie.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.BattleTower.Health"));
		zombie.setHealth(plugin.getConfig().getInt("Configuration.Mobs.BattleTower.Health"));
				
		zombie.setPassenger(blaze);
		blaze.setPassenger(blaze1);
		
		// Each recognised effect goes to all three mobs at the same level. For example,
		// "Resistance,1" gives each mob DAMAGE_RESISTANCE at amplifier 1 for 200000000 ticks.
		// Entries without a comma or with a non-numeric level throw after the mobs exist, and the
		// Effects key has no default here.
		ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BattleTower.Effects");
		for(String effect:effectlist)
		{
			String effectname = effect.split(",")[0];
			int effectvalue = Integer.parseInt(effect.split(",")[1]);
			if(effectname.equalsIgnoreCase("Strength"))
			{
				blaze.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
				blaze1.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Speed"))
			{
				blaze.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
				blaze1.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Slow"))
			{
				blaze.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
				blaze1.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Jump"))
			{
				blaze.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
				blaze1.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Resistance"))
			{
				blaze.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
				blaze1.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Regeneration"))
			{
				blaze.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
				blaze1.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("FireResistance"))
			{
				blaze.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
				blaze1.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("WaterBreathing"))
			{
				blaze.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
				blaze1.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Invisibility"))
			{
				blaze.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
				blaze1.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Weakness"))
			{
				blaze.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
				blaze1.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
			}
		}
		if(cs instanceof Player)
		{
			// %mob% takes the raw display name before & is converted, so colour codes in the name
			// are converted as well.
			cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.BattleTower.Displayname")).replace("&", "§"));
		}
		
		return true;
	}
	
	/**
	 * When a zombie dies, removes a blaze riding it and a blaze riding that one. An extinguish
	 * effect plays for each blaze removed.
	 */
	@EventHandler
	public void onZombieDeath(EntityDeathEvent e)
	{
		// Every entity death reaches this handler; only zombies go on to the passenger checks.
		if(e.getEntity() instanceof LivingEntity)
		{
			LivingEntity entity = e.getEntity();
			if(e.getEntity() instanceof Zombie)
			{
				try{
					// The first check looks at the mob riding directly on the zombie, which in a
					// spawned tower is the middle blaze.
					if(entity.getPassenger() instanceof Blaze)
					{
						entity.getPassenger().remove();
						// Each effect plays at the zombie's location, not at the removed blaze's
						// position higher in the stack.
						entity.getWorld().playEffect(entity.getLocation(), Effect.EXTINGUISH, 1);
					}
					// This reaches through the first passenger. If the zombie has none, the call
					// throws and the catch below ends the handler.
					if(entity.getPassenger().getPassenger() instanceof Blaze)
					{
						entity.getPassenger().getPassenger().remove();
						entity.getWorld().playEffect(entity.getLocation(), Effect.EXTINGUISH, 1);
					}
				}
				catch(NullPointerException e1)
				{
					//no passengers.
				}
			}
		}
	}
}
