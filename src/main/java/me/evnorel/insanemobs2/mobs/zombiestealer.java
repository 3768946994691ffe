/*
 * Spawns a zombie tagged "ZombieStealer" that wears only leather boots, taking its health, name
 * and potion effects from Configuration.Mobs.ZombieStealer, and handles combat damage. spawn must
 * run first for a zombie to carry the tag that onEntityDamage looks for. When the tagged zombie is
 * hurt, a baby zombie may appear beside it. A player holding an exact MagicWand copy also damages
 * any living attacker.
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
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class zombiestealer implements Listener{
	private main plugin;
	public zombiestealer(main instance){
			plugin = instance;
	}
	/**
	 * Always returns true, even after refusing permission. Only Player senders are
	 * permission-checked, so console calls go straight to spawning.
	 */
	public boolean spawn(CommandSender cs, double x, double y, double z, String worldname) {
		if(cs instanceof Player){
			Player player = (Player) cs;
			// Either this node, spelled with the capitalised mob name, or the wildcard node grants
			// spawning.
			if(!player.hasPermission("insanemobs.mob.ZombieStealer") && !player.hasPermission("insanemobs.*")){
				cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
				return true;
			}
		}
		// Bukkit.getWorld gives null for an unknown name, so callers must pass the name of a
		// loaded world.
		World world = Bukkit.getWorld(worldname);	
		
		Zombie zombie = world.spawn(new Location(world, x, y, z), Zombie.class);
		// "$none", in any case, means no custom name. Otherwise '&' colour codes are converted and
		// backslashes removed.
		if(!plugin.getConfig().getString("Configuration.Mobs.ZombieStealer.Displayname").equalsIgnoreCase("$none")){
		zombie.setCustomName(plugin.getConfig().getString("Configuration.Mobs.ZombieStealer.Displayname").replace('&', '§').replace("\\", "")); 
		}
		zombie.setCustomNameVisible(false);
		zombie.setMetadata("ZombieStealer", new FixedMetadataValue(plugin, true));
		// Max health goes first because Bukkit refuses a health value above the current maximum.
		zombie.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.ZombieStealer.Health"));
		zombie.setHealth(plugin.getConfig().getInt("Configuration.Mobs.ZombieStealer.Health"));
		zombie.getEquipment().setBoots(new ItemStack(Material.LEATHER_BOOTS));
		// Entries are "Name,amplifier"; for example, "Strength,0" becomes INCREASE_DAMAGE at
		// amplifier 0, which is level I, lasting 200000000 ticks. Names outside the ten checked
		// below are ignored. A malformed entry throws and stops the loop.
		ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.ZombieStealer.Effects");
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
			// The raw Displayname is inserted before '&' is converted, so its colour codes still
			// apply, but backslashes remain.
			cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.ZombieStealer.Displayname")).replace("&", "§"));
		}
		
		return true;
	}
	/**
	 * This zombie holds no item, so the wand built here only serves the player check below.
	 */
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e){
		ItemStack item = new ItemStack(Material.GOLD_HOE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§eMagicWand");
		meta.addEnchant(Enchantment.KNOCKBACK, 2, false);
		meta.addEnchant(Enchantment.DURABILITY, 3, false);
		meta.addEnchant(Enchantment.FIRE_ASPECT, 1, false);
		meta.addEnchant(Enchantment.DAMAGE_UNDEAD, 5, false);
		item.setItemMeta(meta);
		if(!(e.getEntity() instanceof LivingEntity)){
			return;
		}
		if(e.getEntity() instanceof Zombie){
			Zombie zomb = (Zombie) e.getEntity();
			// The baby minion receives no tag, so damaging it never spawns further minions.
			if(zomb.hasMetadata("ZombieStealer")){
				if(plugin.getConfig().getBoolean("Configuration.Mobs.ZombieStealer.Spawn_Minions")){
					// 1 or 2: a baby zombie minion spawns half of the time
					int chance = (int) (Math.random() * 2 + 1);
					if (chance == 1) {
						Zombie minion = e.getEntity().getWorld().spawn(e.getEntity().getLocation(), Zombie.class);
						minion.setBaby(true);
					}
				}
			}
		}else if(e.getEntity() instanceof Player){
			Player p = (Player) e.getEntity();
			// The match needs the same type, amount, durability, name and enchant levels as the
			// stack built above.
			if(p.getItemInHand().equals(item)){
				if(e.getDamager() instanceof LivingEntity){
					LivingEntity ent = (LivingEntity) e.getDamager();
					// The attacker loses 3 health points, one and a half hearts, and the ender
					// effect plays where the attacker stands.
					ent.damage(3.0);
					p.getWorld().playEffect(ent.getLocation(), Effect.ENDER_SIGNAL, 5);
				}
			}
		}
	}
}
