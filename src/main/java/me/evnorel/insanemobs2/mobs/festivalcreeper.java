/*
 * Spawns a configured creeper wearing a TNT block on its head and turns its explosion into a
 * harmless firework. spawn checks permission, builds the creeper from
 * Configuration.Mobs.FestivalCreeper, tags it with FestivalCreeper metadata and applies potion
 * effects. onCreeperExplode, as a listener, looks for that tag on an exploding creeper, cancels
 * the blast and launches a creeper-shaped firework in its place. Creepers without the tag are left
 * untouched by the handler.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class festivalcreeper implements Listener {
	private main plugin;
	public festivalcreeper(main instance) {
		plugin = instance;
	}

	/**
	 * Returns true on every path. Only a Player sender has its permission checked. An unknown
	 * world name gives a null world, and the spawn call then throws.
	 */
	public boolean spawn(CommandSender cs, double x, double y, double z,
			String worldname) {
		if (cs instanceof Player) {
			Player player = (Player) cs;
			if (!player.hasPermission("insanemobs.mob.festivalcreeper")
					&& !player.hasPermission("insanemobs.*")) {
				cs.sendMessage(plugin.getConfig()
						.getString("Configuration.Messages.NoPermission")
						.replace("&", "§"));
				return true;
			}
		}
		final World world = Bukkit.getWorld(worldname);
		final Creeper creeper = world.spawn(new Location(world, x, y, z),
				Creeper.class);
		// A Displayname of $none, in any letter case, skips naming. Otherwise & becomes § and
		// backslashes are removed.
		if (!plugin.getConfig()
				.getString("Configuration.Mobs.FestivalCreeper.Displayname")
				.equalsIgnoreCase("$none")) {
			creeper.setCustomName(plugin
					.getConfig()
					.getString(
							"Configuration.Mobs.FestivalCreeper.Displayname")
					.replace('&', '§').replace("\\", ""));
		}
		creeper.setCustomNameVisible(false);
		creeper.setMetadata("FestivalCreeper", new FixedMetadataValue(plugin,
				true));
		// Max health comes first because Bukkit refuses a health above the current maximum.
		creeper.setMaxHealth(plugin.getConfig().getInt(
				"Configuration.Mobs.FestivalCreeper.Health"));
		creeper.setHealth(plugin
				.getConfig()
				.getInt("Configuration.Mobs.FestivalCreeper.Health"));
		// The TNT helmet is only a visible mark; the explosion handler keys on the metadata, not
		// on this item.
		creeper.getEquipment().setHelmet(new ItemStack(Material.TNT));
		ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList(
				"Configuration.Mobs.FestivalCreeper.Effects");
		// Entries read "Name,amplifier"; for example, "Jump,2" gives Jump amplifier 2 (level III)
		// for 200000000 ticks. Unrecognised names are ignored. A missing comma or a non-numeric
		// amplifier throws after the creeper is already spawned.
		for (String effect : effectlist) {
			String effectname = effect.split(",")[0];
			int effectvalue = Integer.parseInt(effect.split(",")[1]);
			if (effectname.equalsIgnoreCase("Strength"))
				creeper.addPotionEffect(new PotionEffect(
						PotionEffectType.INCREASE_DAMAGE, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("Speed"))
				creeper.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,
						200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Slow"))
				creeper.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,
						200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Jump"))
				creeper.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,
						200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Resistance"))
				creeper.addPotionEffect(new PotionEffect(
						PotionEffectType.DAMAGE_RESISTANCE, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("Regeneration"))
				creeper.addPotionEffect(new PotionEffect(
						PotionEffectType.REGENERATION, 200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("FireResistance"))
				creeper.addPotionEffect(new PotionEffect(
						PotionEffectType.FIRE_RESISTANCE, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("WaterBreathing"))
				creeper.addPotionEffect(new PotionEffect(
						PotionEffectType.WATER_BREATHING, 200000000,
						effectvalue));
			else if (effectname.equalsIgnoreCase("Invisibility"))
				creeper.addPotionEffect(new PotionEffect(
						PotionEffectType.INVISIBILITY, 200000000, effectvalue));
			else if (effectname.equalsIgnoreCase("Weakness"))
				creeper.addPotionEffect(new PotionEffect(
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
									"Configuration.Mobs.FestivalCreeper.Displayname"))
					.replace("&", "§"));
		}
		return true;
	}
	@EventHandler
	public void onCreeperExplode(final EntityExplodeEvent e) {
		// Both checks narrow the event to living creepers before the metadata lookup. A
		// NullPointerException anywhere in the block is caught and ignored.
		if(e.getEntity() instanceof LivingEntity){
			if(e.getEntity().getType().equals(EntityType.CREEPER)){
				try{
					if(e.getEntity().hasMetadata("FestivalCreeper")){
						// Removing the creeper and cancelling the event stops the blast, so no
						// blocks break and no one is hurt. Yield 0 keeps block drops at zero as
						// well.
						e.getEntity().remove();
						e.setCancelled(true);
						e.setYield(0);
						// The firework is placed one block below the explosion point, in the same
						// world.
						Firework firework = e.getEntity().getWorld().spawn(new Location(e.getLocation().getWorld(),e.getLocation().getX(), e.getLocation().getY()-1, e.getLocation().getZ()), Firework.class);
						FireworkMeta fwm = firework.getFireworkMeta();
						// A creeper-face burst in green and lime that flickers and fades to yellow
						// and orange.
						FireworkEffect effect = FireworkEffect.builder().with(FireworkEffect.Type.CREEPER).flicker(true).withColor(Color.GREEN).withColor(Color.LIME).withFade(Color.YELLOW).withFade(Color.ORANGE).build();
						fwm.addEffect(effect);
						// Power 0 is the shortest flight, so the firework bursts close to where it
						// spawned.
						fwm.setPower(0);
						firework.setFireworkMeta(fwm);
						e.setCancelled(true);
					}
				}catch(NullPointerException e1){
					
				}
			}
		}
	}
}
