package me.evnorel.insanemobs2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

/**
 * Replaces natural creature spawns in the worlds under Configuration.NaturalSpawn.Worlds with a
 * custom mob picked at random, at that mob's Spawnrate out of 100, when its SpawnNatural is true.
 * The config is read at each spawn, so a reload takes effect at once.
 */
public class naturalspawn implements Listener{
	private main plugin;
	private Random random = new Random();
	public naturalspawn(main instance){
		plugin = instance;
	}
	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent e){
		// Only NATURAL spawns are replaced. The replacement mob is spawned by code, not naturally,
		// so it does not come back through here.
		if (e.getSpawnReason() != SpawnReason.NATURAL || !plugin.getConfig().getBoolean("Configuration.NaturalSpawn.Enabled")
				|| !plugin.getConfig().getStringList("Configuration.NaturalSpawn.Worlds").contains(e.getLocation().getWorld().getName())){
			return;
		}
		List<String> mobs = new ArrayList<String>(plugin.getConfig().getConfigurationSection("Configuration.Mobs").getKeys(false));
		// One mob is picked uniformly. If its check fails, no other is tried, so each mob's chance
		// is 1/n times its rate/100. An empty Mobs section throws here.
		String mob = mobs.get(random.nextInt(mobs.size()));
		if (plugin.getConfig().getBoolean("Configuration.Mobs." + mob + ".SpawnNatural")
				&& random.nextInt(100) < plugin.getConfig().getInt("Configuration.Mobs." + mob + ".Spawnrate")){
			// The original creature is cancelled first and the custom mob takes its place.
			e.setCancelled(true);
			Location location = e.getLocation();
			// The console sender skips the permission check and gets no MobSpawned message.
			new commands(plugin).spawnMob(Bukkit.getConsoleSender(), mob, location.getX(), location.getY(), location.getZ(), location.getWorld().getName());
		}
	}
}
