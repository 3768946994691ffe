/*
 * Spawns a configured pig at the given coordinates and, when a player hits that pig, replaces it
 * with an angry pig zombie aimed at that player. spawn tags the pig with the "BadPiggie" metadata
 * key, and onEntityDamaged acts only on pigs carrying that key, so the swap needs both a pig made
 * by spawn and a registered listener. Both methods read the same Configuration.Mobs.BadPiggie
 * section for name, health and effects, so the zombie gets the pig's settings.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class badpiggie implements Listener{

	/**
	 * Plugin whose config supplies every message, name, health and effect value, and which owns
	 * the metadata set on the pig.
	 */
	private main plugin;
	public badpiggie(main instance) {
		this.plugin = instance;
	}
	
	/**
	 * Returns true on every path, including a refusal, where a player without permission gets the
	 * NoPermission message and nothing spawns. Senders that are not players skip the permission
	 * check.
	 */
	public boolean spawn(CommandSender cs, double x, double y, double z, String worldname)
	{
		if(cs instanceof Player)
		{
			Player player = (Player)cs;
			if(!(player.hasPermission("insanemobs.mob.badpiggie") || (player.hasPermission("insanemobs.*"))))
			{
				cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
				return true;
			}
		}
		World world = Bukkit.getWorld(worldname);
		Pig pig = world.spawn(new Location(world, x, y, z), Pig.class);
		//Displayname Controlling
		if(! plugin.getConfig().getString("Configuration.Mobs.BadPiggie.Displayname").equalsIgnoreCase("$none"))
		{
			// The value $none, in any letter case, leaves the pig unnamed. Otherwise each &
			// becomes the § formatting character and backslashes are removed, so "&cPig" becomes
			// "§cPig".
			pig.setCustomName(plugin.getConfig().getString("Configuration.Mobs.BadPiggie.Displayname").replace('&', '§').replace("\\", ""));
		}
		pig.setCustomNameVisible(false);
		
		// onEntityDamaged looks for this key to tell this pig from ordinary pigs.
		pig.setMetadata("BadPiggie", new FixedMetadataValue(plugin, true));
		
		// Max health is set before current health because Bukkit rejects a health above the
		// current maximum; with Health 40 the pig gets 40 max and 40 current.
		pig.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.BadPiggie.Health"));
		pig.setHealth(plugin.getConfig().getInt("Configuration.Mobs.BadPiggie.Health"));
		
		// Each entry has the form "Name,level", so "Speed,1" gives SPEED at amplifier 1. An entry
		// without a comma or with a non-numeric level throws out of spawn after the pig already
		// exists, and this lookup has no default, so the Effects key must be set.
		ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BadPiggie.Effects");
		
		for(String effect:effectlist)
		{
			String effectname = effect.split(",")[0];
			int effectvalue = Integer.parseInt(effect.split(",")[1]);
			if(effectname.equalsIgnoreCase("Strength"))
			{
				// 200000000 ticks is about 115 days at 20 ticks per second, so the effect lasts
				// for the mob's life. Names that match no branch are skipped without a message.
				pig.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Speed"))
			{
				pig.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Slow"))
			{
				pig.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Jump"))
			{
				pig.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Resistance"))
			{
				pig.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Regeneration"))
			{
				pig.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("FireResistance"))
			{
				pig.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("WaterBreathing"))
			{
				pig.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Invisibility"))
			{
				pig.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Weakness"))
			{
				pig.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
			}
		}
		
		if(cs instanceof Player)
		{
			// %mob% is filled with the raw display name before & is converted, so colour codes in
			// the name are converted too.
			cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.BadPiggie.Displayname")).replace("&", "§"));
		}
		return true;
	}
	
	@EventHandler
	public void onEntityDamaged(EntityDamageByEntityEvent e)
	{
		if(e.getDamager() instanceof Player && e.getEntity() instanceof LivingEntity)
		{
			if(e.getEntity() instanceof Pig)
			{
				LivingEntity pig = (LivingEntity)e.getEntity();
				// A NullPointerException anywhere in the conversion is swallowed, and steps
				// already run stay done, so a failure late in the block can leave the zombie
				// without its axe or name.
				try{
					if(pig.hasMetadata("BadPiggie"))
					{
						// The zombie appears where the pig stood, before the pig is removed, and
						// gets the health and effects from the same BadPiggie section.
						PigZombie zombie = e.getEntity().getLocation().getWorld().spawn(e.getEntity().getLocation(), PigZombie.class);
						zombie.getEquipment().setBoots(new ItemStack(Material.GOLD_BOOTS)); //Flavour
						zombie.getEquipment().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS)); //Flavour
						// Clearing the tag keeps any later hit on this pig from converting it a
						// second time.
						pig.removeMetadata("BadPiggie", plugin);
						zombie.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.BadPiggie.Health"));
						zombie.setHealth(plugin.getConfig().getInt("Configuration.Mobs.BadPiggie.Health"));
						zombie.setAngry(true);
						zombie.setTarget((LivingEntity)e.getDamager()); //Attack the player who hit the pig
						// Unlike spawn, this lookup falls back to an empty list, so a missing
						// Effects key just adds no effects.
						ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BadPiggie.Effects", new ArrayList<String>());
						for(String effect:effectlist)
						{
							String effectname = effect.split(",")[0];
							int effectvalue = Integer.parseInt(effect.split(",")[1]);
							if(effectname.equalsIgnoreCase("Strength"))
							{
								zombie.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
							}
							else if(effectname.equalsIgnoreCase("Speed"))
							{
								zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
							}
							else if(effectname.equalsIgnoreCase("Slow"))
							{
								zombie.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
							}
							else if(effectname.equalsIgnoreCase("Jump"))
							{
								zombie.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
							}
							else if(effectname.equalsIgnoreCase("Resistance"))
							{
								zombie.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
							}
							else if(effectname.equalsIgnoreCase("Regeneration"))
							{
								zombie.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
							}
							else if(effectname.equalsIgnoreCase("FireResistance"))
							{
								zombie.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
							}
							else if(effectname.equalsIgnoreCase("WaterBreathing"))
							{
								zombie.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
							}
							else if(effectname.equalsIgnoreCase("Invisibility"))
							{
								zombie.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
							}
							else if(effectname.equalsIgnoreCase("Weakness"))
							{
								zombie.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
							}
						}
						//Now onward to removing the old entity.
						pig.remove();
						zombie.getEquipment().setItemInHand(new ItemStack(Material.IRON_AXE));
						zombie.getWorld().playEffect(zombie.getLocation(), Effect.ZOMBIE_DESTROY_DOOR, 1);
						// The hit is cancelled and zeroed, so it deals no damage; the pig it was
						// aimed at has already been removed.
						e.setCancelled(true);
						e.setDamage(0.0);
						if(!plugin.getConfig().getString("Configuration.Mobs.BadPiggie.Displayname").equalsIgnoreCase("$none"))
						{
							zombie.setCustomName(plugin.getConfig().getString("Configuration.Mobs.BadPiggie.Displayname").replace('&', '§').replace("\\", ""));
						}
					}
				}
				catch(NullPointerException e1)
				{
				}
			}
		}
	}
}
