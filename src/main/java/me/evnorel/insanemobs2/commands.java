/*
 * Routes /insanemobs by argument count and first word, answering each wrong form with a configured
 * message. Both spawn forms end in spawnMob, which the natural-spawn listener also calls with the
 * console as sender. spawnMob reaches the mob through reflection, on the class whose name is the
 * matching Mobs key in lower case.
 */
package me.evnorel.insanemobs2;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /insanemobs: help, reload, and spawn of any mob keyed under Configuration.Mobs. The
 * answers are the messages under Configuration.Messages.
 */
public class commands implements CommandExecutor{
	/**
	 * Source of the live config for the messages and mob keys, and the argument each mob class is
	 * built with.
	 */
	private main plugin;
	public commands(main instance){
		plugin = instance;
	}
	String message(String name){
		// Turns & colour codes into the § form, so a configured &6Config reloaded. is sent as
		// §6Config reloaded.
		return plugin.getConfig().getString("Configuration.Messages." + name).replace("&", "§");
	}
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args){
		if (args.length == 0){
			cs.sendMessage(message("ZeroArguments"));
		}else if (args.length == 1 && args[0].equalsIgnoreCase("help")){
			cs.sendMessage("§6/insanemobs help");
			cs.sendMessage("§6/insanemobs reload");
			cs.sendMessage("§6/insanemobs spawn <mob> [<x> <y> <z> <world>]");
		}else if (args.length == 1 && args[0].equalsIgnoreCase("reload")){
			// Only players are checked, so the console may always reload; either the reload node
			// or the wildcard is enough.
			if (cs instanceof Player && !cs.hasPermission("insanemobs.reload") && !cs.hasPermission("insanemobs.*")){
				cs.sendMessage(message("NoPermission"));
				return true;
			}
			plugin.reloadConfig();
			cs.sendMessage(message("ReloadedConfig"));
		}else if (args.length == 2 && args[0].equalsIgnoreCase("spawn")){
			if (!(cs instanceof Player)){
				cs.sendMessage(message("InvalidSender"));
				return true;
			}
			Location location = ((Player) cs).getLocation();
			// The mob appears at the sender's own coordinates and world.
			if (!spawnMob(cs, args[1], location.getX(), location.getY(), location.getZ(), location.getWorld().getName())){
				cs.sendMessage(message("InvalidMob"));
			}
		}else if (args.length == 6 && args[0].equalsIgnoreCase("spawn")){
			double x, y, z;
			try {
				x = Double.parseDouble(args[2]);
				y = Double.parseDouble(args[3]);
				z = Double.parseDouble(args[4]);
			} catch (NumberFormatException e) {
				cs.sendMessage(message("InvalidArgument"));
				return true;
			}
			// The world is checked here, so an unknown world name answers InvalidArgument instead
			// of being passed on to the mob class.
			if (Bukkit.getWorld(args[5]) == null){
				cs.sendMessage(message("InvalidArgument"));
			}else if (!spawnMob(cs, args[1], x, y, z, args[5])){
				cs.sendMessage(message("InvalidMob"));
			}
		}else{
			cs.sendMessage(message("InvalidArgument"));
		}
		return true;
	}
	/**
	 * Spawns the mob whose key under Configuration.Mobs is name in any case, through the spawn method
	 * of the mobs class named by that key in lower case, which checks the permission itself. Returns
	 * false when no key matches.
	 */
	public boolean spawnMob(CommandSender cs, String name, double x, double y, double z, String worldname){
		// Only top-level keys count (getKeys(false)). For example golem matches a key Golem and
		// loads class mobs.golem, while a name matching no key falls through to false.
		for (String key : plugin.getConfig().getConfigurationSection("Configuration.Mobs").getKeys(false)){
			if (key.equalsIgnoreCase(name)){
				try {
					Class<?> mob = Class.forName("me.evnorel.insanemobs2.mobs." + key.toLowerCase());
					Object instance = mob.getConstructor(main.class).newInstance(plugin);
					mob.getMethod("spawn", CommandSender.class, double.class, double.class, double.class, String.class)
							.invoke(instance, cs, x, y, z, worldname);
				} catch (ReflectiveOperationException e) {
					// A key with no class, constructor or spawn method of the expected shape
					// surfaces as an unchecked exception naming the key, not as an InvalidMob
					// answer.
					throw new IllegalStateException("Cannot spawn " + key, e);
				}
				return true;
			}
		}
		return false;
	}
}
