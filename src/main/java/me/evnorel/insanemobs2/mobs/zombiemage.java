/*
 * Spawns a configured zombie tagged with "ZombieMage" metadata, dressed in a skull and leather
 * armour and holding an enchanted golden hoe named MagicWand, and reacts to combat damage. spawn
 * checks permission for player senders, builds the zombie from values under
 * Configuration.Mobs.ZombieMage and reports back. onEntityDamage later recognises the mage only by
 * that metadata tag, so the tag is what ties the two methods together. When the mage is hurt it
 * may spawn a baby zombie, and a player holding an exact copy of the wand hurts any living
 * attacker in return.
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

public class zombiemage implements Listener{
	private main plugin;
	public zombiemage(main instance){
		plugin = instance;
	}
	/**
	 * Always returns true, including when permission is refused. Senders that are not players,
	 * such as the console, skip the permission check entirely. The wand is built before anything
	 * else and is later put in the zombie's hand.
	 */
	public boolean spawn (CommandSender cs, double x, double y, double z, String worldname) {
		ItemStack item = new ItemStack(Material.GOLD_HOE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName("§eMagicWand");
		meta.addEnchant(Enchantment.KNOCKBACK, 2, false);
		meta.addEnchant(Enchantment.DURABILITY, 3, false);
		meta.addEnchant(Enchantment.FIRE_ASPECT, 1, false);
		meta.addEnchant(Enchantment.DAMAGE_UNDEAD, 5, false);
		item.setItemMeta(meta);
		if(cs instanceof Player){
			Player player = (Player) cs;
			// Either the mob-specific node or the wildcard node is enough to spawn.
			if(!player.hasPermission("insanemobs.mob.zombiemage") && !player.hasPermission("insanemobs.*")){
				cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
				return true;
			}
		}
		// Bukkit.getWorld returns null for a name it does not know, so worldname must name a
		// loaded world.
		World world = Bukkit.getWorld(worldname);	
		Zombie zombie = world.spawn(new Location(world, x, y, z), Zombie.class);
		// The literal "$none", in any case, leaves the zombie without a custom name; otherwise '&'
		// becomes the section-sign colour prefix and backslashes are dropped.
		if(!plugin.getConfig().getString("Configuration.Mobs.ZombieMage.Displayname").equalsIgnoreCase("$none")){
		zombie.setCustomName(plugin.getConfig().getString("Configuration.Mobs.ZombieMage.Displayname").replace('&', '§').replace("\\", "")); 
		}
		zombie.setCustomNameVisible(false);
		zombie.setMetadata("ZombieMage", new FixedMetadataValue(plugin, true));
		// Max health must be set before health because Bukkit rejects a health value above the
		// current maximum; for example, Health 40 first raises the cap from the default 20 and
		// then fills it.
		zombie.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.ZombieMage.Health"));
		zombie.setHealth(plugin.getConfig().getInt("Configuration.Mobs.ZombieMage.Health"));
		zombie.getEquipment().setHelmet(new ItemStack(Material.SKULL_ITEM));
		zombie.getEquipment().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
		zombie.getEquipment().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
		zombie.getEquipment().setBoots(new ItemStack(Material.LEATHER_BOOTS));
		zombie.getEquipment().setItemInHand(item);
		// Each entry reads "Name,amplifier", so "Speed,1" gives SPEED at amplifier 1, which is
		// level II. Names match case-insensitively against ten names, and unknown names are
		// skipped. The duration of 200000000 ticks is about 115 days at 20 ticks a second. An
		// entry without a comma or a numeric part throws, which skips later effects and the spawn
		// message even though the zombie already exists.
		ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.ZombieMage.Effects");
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
			// The message uses the raw Displayname, and the final replace turns its '&' codes into
			// colour codes too. Backslashes stay, though, and "$none" would appear as written.
			cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.ZombieMage.Displayname")).replace("&", "§"));
		}
		
		return true;
	}
	/**
	 * Runs for every entity-on-entity damage event and builds a fresh wand stack each time, used
	 * only for the equality test against a player's held item.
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
		// Zombie and Player are both living entities, so this return only ends early for other,
		// non-living targets.
		if(!(e.getEntity() instanceof LivingEntity)){
			return;
		}
		if(e.getEntity() instanceof Zombie){
			Zombie zomb = (Zombie) e.getEntity();
			// Only zombies made by spawn carry this tag, and the minion below gets none, so
			// hitting a minion never breeds more minions.
			if(zomb.hasMetadata("ZombieMage")){
				if(plugin.getConfig().getBoolean("Configuration.Mobs.ZombieMage.Spawn_Minions")){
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
			// ItemStack.equals compares type, amount, durability and meta, so only a single,
			// undamaged hoe with this exact name and these exact enchant levels counts.
			if(p.getItemInHand().equals(item)){
				if(e.getDamager() instanceof LivingEntity){
					LivingEntity ent = (LivingEntity) e.getDamager();
					// 3.0 health points is one and a half hearts; the event's own damage to the
					// player is left unchanged.
					ent.damage(3.0);
					// The effect plays at the attacker's position, not the player's.
					p.getWorld().playEffect(ent.getLocation(), Effect.ENDER_SIGNAL, 5);
				}
			}
		}
	}
}
