/*
 * Spawns a zombie tagged "ZombieWarrior" in full diamond armour with a diamond sword, taking its
 * name, health and potion effects from Configuration.Mobs.ZombieWarrior. A flame effect marks the
 * spawn point. Unlike the other mob classes it has no event handler, so the tag is set here but
 * nothing in this class reacts to it.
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
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class zombiewarrior {
	private main plugin;
	public zombiewarrior(main instance){
		plugin = instance;
	}
	/**
	 * Always returns true, including after a permission refusal. Only Player senders are checked;
	 * other senders spawn without a permission test.
	 */
	public boolean spawn (CommandSender cs, double x, double y, double z, String worldname) {
		if(cs instanceof Player){
			Player player = (Player) cs;
			if(!player.hasPermission("insanemobs.mob.zombiewarrior") && !player.hasPermission("insanemobs.*")){
				cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
				return true;
			}
		}
		// An unknown world name makes Bukkit.getWorld return null, so worldname must refer to a
		// loaded world.
		World world = Bukkit.getWorld(worldname);	
		// The zombie is held as a LivingEntity, which provides every call made on it below.
		LivingEntity zombie = world.spawn(new Location(world, x, y, z), Zombie.class);
		// "$none", matched in any case, skips naming. Other values get '&' turned into colour
		// codes and backslashes stripped.
		if(!plugin.getConfig().getString("Configuration.Mobs.ZombieWarrior.Displayname").equalsIgnoreCase("$none")){
		zombie.setCustomName(plugin.getConfig().getString("Configuration.Mobs.ZombieWarrior.Displayname").replace('&', '§').replace("\\", "")); 
		}
		zombie.setCustomNameVisible(false);
		zombie.setMetadata("ZombieWarrior", new FixedMetadataValue(plugin, true));
		// Setting max health before health matters, because Bukkit rejects health above the
		// current maximum; Health 40 would otherwise fail against the default cap of 20.
		zombie.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.ZombieWarrior.Health"));
		zombie.setHealth(plugin.getConfig().getInt("Configuration.Mobs.ZombieWarrior.Health"));
		zombie.getEquipment().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
		zombie.getEquipment().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
		zombie.getEquipment().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
		zombie.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		zombie.getEquipment().setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
		// The flames play once at the spawn coordinates, before the effects are applied.
		world.playEffect(new Location(world, x, y, z), Effect.MOBSPAWNER_FLAMES, 3);
		// Each "Name,amplifier" entry, such as "Resistance,2", gives DAMAGE_RESISTANCE at
		// amplifier 2, which is level III. Unknown names are skipped, and an entry without a
		// numeric second part throws.
		ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.ZombieWarrior.Effects");
		for(String effect:effectlist){
			String effectname = effect.split(",")[0];
			int effectvalue = Integer.parseInt(effect.split(",")[1]);
			if(effectname.equalsIgnoreCase("Strength")){
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
				continue;
			}
			if(effectname.equalsIgnoreCase("Speed")){
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
				continue;
			}
			if(effectname.equalsIgnoreCase("Slow")){
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
				continue;
			}
			if(effectname.equalsIgnoreCase("Jump")){
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
				continue;
			}
			if(effectname.equalsIgnoreCase("Resistance")){
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
				continue;
			}
			if(effectname.equalsIgnoreCase("Regeneration")){
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
				continue;
			}
			if(effectname.equalsIgnoreCase("FireResistance")){
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
				continue;
			}
			if(effectname.equalsIgnoreCase("WaterBreathing")){
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
				continue;
			}
			if(effectname.equalsIgnoreCase("Invisibility")){
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
				continue;
			}
			if(effectname.equalsIgnoreCase("Weakness")){
				zombie.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
				continue;
			}
		}
		if (cs instanceof Player) {
			// The Displayname is inserted unprocessed, then '&' across the whole message becomes
			// colour codes; "$none" would show literally.
			cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.ZombieWarrior.Displayname")).replace("&", "§"));
		}
		
		return true;
	}
}
