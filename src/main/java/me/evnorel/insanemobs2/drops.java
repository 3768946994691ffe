/*
 * Replaces the death loot of custom mobs with items listed in the plugin config. On each entity
 * death, onEntityDeath checks the entity for a fixed set of metadata keys, one per mob. For each
 * key present whose Configuration.Mobs.<key>.Drops list is non-empty, it clears the event's normal
 * drops and passes that list to dropItems. dropItems parses each entry, rolls its chance, builds
 * the ItemStack with an optional colored name and a single lore line, and drops it into the world
 * at the dead entity's location. The plugin instance is kept only to read its config when a death
 * happens.
 */
package me.evnorel.insanemobs2;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Registered by main.onEnable; it holds no state beyond the plugin reference, so one instance
 * serves every death event.
 */
public class drops implements Listener{
	/**
	 * The config is read through this reference on every death rather than cached, so the listener
	 * always sees whatever getConfig currently returns.
	 */
	private main plugin;
	public drops(main instance){
		plugin = instance;
	}
	// Each entry is "id,data,amount,chance[,name[,lore]]"; malformed entries are skipped.
	@SuppressWarnings("deprecation")
	void dropItems(ArrayList<String> dropList, EntityDeathEvent e){
		// Each entry is handled on its own, so a bad entry is skipped and the entries after it
		// still run. An entry that YAML reads as a number, such as "276", is no String.
		for (Object drop : dropList) {
			// Splitting on every comma means a name or lore text cannot itself contain a comma,
			// and any field after the sixth is ignored.
			String[] content = String.valueOf(drop).split(",");
			// Fewer than four fields throws ArrayIndexOutOfBoundsException and a non-numeric field
			// throws NumberFormatException; both land in the empty catch below, so that entry
			// drops nothing.
			try {
				int id = Integer.parseInt(content[0]);
				int value = Integer.parseInt(content[1]);
				int amount = Integer.parseInt(content[2]);
				int rate = Integer.parseInt(content[3]);
				Random random = new Random();
				// nextInt(101) yields 0 to 100 inclusive, 101 outcomes; with a rate of 25 the
				// check passes for rolls 0 through 25, 26 of 101, about 25.7%. A rate of 100 or
				// more always drops and a negative rate never does.
				int rnd = random.nextInt(101);
				if (rnd <= rate){
					ArrayList<String> lore = new ArrayList<String>();
					// The numeric id and data value constructor is deprecated, hence the
					// suppression on the method; the data value is cast to short, so values
					// outside the short range wrap.
					ItemStack item = new ItemStack(id,amount,(short) value);
					ItemMeta meta = item.getItemMeta();
					// Index 4 is the display name and index 5 one lore line; "&" is swapped for
					// the section sign Minecraft reads as a color code prefix, so "&cSword" shows
					// in red.
					if (content.length > 4){
						String name = content[4];
						meta.setDisplayName(name.replace("&", ChatColor.COLOR_CHAR+""));
					}
					if (content.length > 5){
						String lorestring = content[5];
						lore.add(lorestring.replace("&", ChatColor.COLOR_CHAR+""));
						// The lore holds only this one line, in a fresh list for each dropped
						// item.
						meta.setLore(lore);
					}
					// getItemMeta returns a copy, so the name and lore set above only take effect
					// once the meta is written back here.
					item.setItemMeta(meta);
					// Spawned straight into the world rather than added to e.getDrops(), so the
					// clear() in onEntityDeath does not remove it and other listeners that edit
					// the drop list do not see it.
					e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), item);
				}
			} catch (Exception ex) {
	        }
		}
	}
	/**
	 * Each mob key is tested in its own if, not else-if, so an entity carrying several of these
	 * metadata keys gets the configured drops of every one of them.
	 */
	@EventHandler
	public void onEntityDeath(EntityDeathEvent e){
		if (e.getEntity() instanceof LivingEntity){
			// The metadata key doubles as the section name under Configuration.Mobs; both must
			// match exactly, including case.
			if (e.getEntity().hasMetadata("BadPiggie")){
				// The list is used without a null check, so each mob's Drops path must exist in
				// the config or its defaults. An empty list leaves the normal drops untouched.
				if (!plugin.getConfig().getList("Configuration.Mobs.BadPiggie.Drops").isEmpty()){
					// Only the event's own drop list is cleared; items already spawned by
					// dropItems for an earlier matching key are in the world and stay there.
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.BadPiggie.Drops").isEmpty()){
						// The cast needs the returned list to be an ArrayList at runtime,
						// otherwise a ClassCastException ends the handler before the remaining
						// keys are checked.
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BadPiggie.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("BatCreeper")){
				if (!plugin.getConfig().getList("Configuration.Mobs.BatCreeper.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.BatCreeper.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BatCreeper.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("BattleTower")){
				if (!plugin.getConfig().getList("Configuration.Mobs.BattleTower.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.BattleTower.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BattleTower.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("BigCube")){
				if (!plugin.getConfig().getList("Configuration.Mobs.BigCube.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.BigCube.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BigCube.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("BigSlime")){
				if (!plugin.getConfig().getList("Configuration.Mobs.BigSlime.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.BigSlime.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BigSlime.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("BoomSpider")){
				if (!plugin.getConfig().getList("Configuration.Mobs.BoomSpider.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.BoomSpider.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.BoomSpider.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("ChickenRider")){
				if (!plugin.getConfig().getList("Configuration.Mobs.ChickenRider.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.ChickenRider.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.ChickenRider.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("DarkKnight")){
				if (!plugin.getConfig().getList("Configuration.Mobs.DarkKnight.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.DarkKnight.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.DarkKnight.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("EvilChicken")){
				if (!plugin.getConfig().getList("Configuration.Mobs.EvilChicken.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.EvilChicken.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.EvilChicken.Drops"),e);
					}
				}
			}
			// EXXON is upper-case in both the metadata key and the config path, so the config
			// section must be spelled the same way.
			if (e.getEntity().hasMetadata("EXXON")){
				if (!plugin.getConfig().getList("Configuration.Mobs.EXXON.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.EXXON.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.EXXON.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("FestivalCreeper")){
				if (!plugin.getConfig().getList("Configuration.Mobs.FestivalCreeper.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.FestivalCreeper.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.FestivalCreeper.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("FlyPig")){
				if (!plugin.getConfig().getList("Configuration.Mobs.FlyPig.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.FlyPig.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.FlyPig.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("Giant")){
				if (!plugin.getConfig().getList("Configuration.Mobs.Giant.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.Giant.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.Giant.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("Golem")){
				if (!plugin.getConfig().getList("Configuration.Mobs.Golem.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.Golem.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.Golem.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("HauntedBook")){
				if (!plugin.getConfig().getList("Configuration.Mobs.HauntedBook.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.HauntedBook.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.HauntedBook.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("HauntedArmor")){
				if (!plugin.getConfig().getList("Configuration.Mobs.HauntedArmor.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.HauntedArmor.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.HauntedArmor.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("HellWolf")){
				if (!plugin.getConfig().getList("Configuration.Mobs.HellWolf.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.HellWolf.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.HellWolf.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("Inferno")){
				if (!plugin.getConfig().getList("Configuration.Mobs.Inferno.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.Inferno.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.Inferno.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("RainbowSheep")){
				if (!plugin.getConfig().getList("Configuration.Mobs.RainbowSheep.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.RainbowSheep.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.RainbowSheep.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("Rogue")){
				if (!plugin.getConfig().getList("Configuration.Mobs.Rogue.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.Rogue.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.Rogue.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("RootSpider")){
				if (!plugin.getConfig().getList("Configuration.Mobs.RootSpider.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.RootSpider.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.RootSpider.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("SkeleZomb")){
				if (!plugin.getConfig().getList("Configuration.Mobs.SkeleZomb.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.SkeleZomb.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.SkeleZomb.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("SpiderWitch")){
				if (!plugin.getConfig().getList("Configuration.Mobs.SpiderWitch.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.SpiderWitch.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.SpiderWitch.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("TowerSpider")){
				if (!plugin.getConfig().getList("Configuration.Mobs.TowerSpider.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.TowerSpider.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.TowerSpider.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("ZombieMage")){
				if (!plugin.getConfig().getList("Configuration.Mobs.ZombieMage.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.ZombieMage.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.ZombieMage.Drops"),e);
					}
				}
			}
			if (e.getEntity().hasMetadata("ZombieWarrior")){
				if (!plugin.getConfig().getList("Configuration.Mobs.ZombieWarrior.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.ZombieWarrior.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.ZombieWarrior.Drops"),e);
					}
				}
			}
			// The last key tested; keys are checked in this fixed order, which is also the order
			// their drops spawn in when one entity matches several.
			if (e.getEntity().hasMetadata("ZombieStealer")){
				if (!plugin.getConfig().getList("Configuration.Mobs.ZombieStealer.Drops").isEmpty()){
					e.getDrops().clear();
					if (!plugin.getConfig().getList("Configuration.Mobs.ZombieStealer.Drops").isEmpty()){
						dropItems((ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.ZombieStealer.Drops"),e);
					}
				}
			}
		}
	}
}
