/*
 * Spawns a creeper riding an invisible bat at the given coordinates, so the creeper is carried
 * through the air. The class has no event handler; it only tags the creeper with the "BatCreeper"
 * metadata key and applies the configured name, health and effects.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class batcreeper{

	private main plugin;

	public batcreeper(main instance) {
		this.plugin = instance;
	}
	
	public boolean spawn(CommandSender cs, double x, double y, double z, String worldname)
	{
		if(cs instanceof Player)
		{
			Player player = (Player)cs;
			// Players need either this mob's own permission or insanemobs.*; console and other
			// senders are not checked.
			if(!(player.hasPermission("insanemobs.mob.batcreeper") || (player.hasPermission("insanemobs.*"))))
			{
				cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
				return true;
			}
		}
		World world = Bukkit.getWorld(worldname);
		// Both mobs spawn at the same point, and the bat becomes the mount at setPassenger below.
		LivingEntity bat = world.spawn(new Location(world, x, y, z), Bat.class);
		LivingEntity creeper = world.spawn(new Location(world, x, y, z), Creeper.class);
		if(! plugin.getConfig().getString("Configuration.Mobs.BatCreeper.Displayname").equalsIgnoreCase("$none"))
		{
			creeper.setCustomName(plugin.getConfig().getString("Configuration.Mobs.BatCreeper.Displayname").replace('&', '§').replace("\\", ""));
		}
		creeper.setCustomNameVisible(false);
		
		// Only the creeper is tagged, named and given the configured health. The bat keeps its
		// defaults apart from invisibility.
		creeper.setMetadata("BatCreeper", new FixedMetadataValue(plugin, true));
		
		creeper.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.BatCreeper.Health"));
		creeper.setHealth(plugin.getConfig().getInt("Configuration.Mobs.BatCreeper.Health"));
		
		// Invisibility at amplifier 1 for 200000000 ticks hides the mount for the mob's life,
		// whatever the Effects list says.
		bat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, 1)); //make the bat invisible by default
		
		bat.setPassenger(creeper); //the creeper rides the bat
		
		// Speed and Slow go to the bat, because the bat moves while carrying the creeper; every
		// other recognised effect goes to the creeper. For example, "Slow,2" slows the bat at
		// amplifier 2. The key has no default, so it must be set.
		ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BatCreeper.Effects");
		for(String effect:effectlist)
		{
			String effectname = effect.split(",")[0];
			int effectvalue = Integer.parseInt(effect.split(",")[1]);
			if(effectname.equalsIgnoreCase("Strength"))
			{
				creeper.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Speed"))
			{
				bat.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Slow"))
			{
				bat.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Jump"))
			{
				creeper.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Resistance"))
			{
				creeper.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Regeneration"))
			{
				creeper.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("FireResistance"))
			{
				creeper.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("WaterBreathing"))
			{
				creeper.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Invisibility"))
			{
				creeper.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
			}
			else if(effectname.equalsIgnoreCase("Weakness"))
			{
				creeper.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
			}
		}
		
		if(cs instanceof Player)
		{
			cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.BatCreeper.Displayname")).replace("&", "§"));
		}
		
		return true;
	}
}
