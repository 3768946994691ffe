/*
 * Plugin entry point. On enable it optionally checks for or downloads an update according to two
 * config flags, then runs config setup, binds the insanemobs command to a commands executor, and
 * registers the mob listeners along with the natural-spawn and drop listeners. On disable it
 * prints two lines to standard output.
 */
package me.evnorel.insanemobs2;

import me.evnorel.insanemobs2.mobs.badpiggie;
import me.evnorel.insanemobs2.mobs.battletower;
import me.evnorel.insanemobs2.mobs.darkknight;
import me.evnorel.insanemobs2.mobs.evilchicken;
import me.evnorel.insanemobs2.mobs.exxon;
import me.evnorel.insanemobs2.mobs.festivalcreeper;
import me.evnorel.insanemobs2.mobs.rogue;
import me.evnorel.insanemobs2.mobs.rootspider;
import me.evnorel.insanemobs2.mobs.zombiemage;
import me.evnorel.insanemobs2.mobs.zombiestealer;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	public final String VERSION = "2.0";
	/**
	 * Created with the plugin object when the plugin class is instantiated, before onEnable, and
	 * used for setupConfig there.
	 */
	configuration config = new configuration(this);
	public void onDisable(){
		System.out.println("[InsaneMobs2] Thanks for choosing this plugin!");
		System.out.println("[InsaneMobs2] Created by PluginAuthor, and CoAuthor");
	}
	public void onEnable(){
		// Both updater flags are read before config.setupConfig() runs, so they see the config as
		// it stands at that point.
		if (getConfig().getBoolean("Configuration.Updater.Check_For_Update")){
			Updater updater = new Updater(this, 73357, this.getFile(), Updater.UpdateType.DEFAULT, true); // Check for updates; the result comes as an Updater.UpdateResult.
			if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE){
				getLogger().info("[InsaneMobs2] New version available! " + updater.getLatestName());
			}else{
				// Any result other than UPDATE_AVAILABLE logs this message.
				getLogger().info("[InsaneMobs2] No new version found!");
			}
		}
		if (getConfig().getBoolean("Configuration.Updater.Download_Instantly")){
			Updater updater = new Updater(this, 73357, this.getFile(), Updater.UpdateType.NO_VERSION_CHECK, true);
			updater.getResult();
		}
		config.setupConfig();
		getCommand("insanemobs").setExecutor(new commands(this));
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new darkknight(this), this);
		pm.registerEvents(new zombiemage(this), this);
		pm.registerEvents(new festivalcreeper(this), this);
		pm.registerEvents(new evilchicken(this), this);
		pm.registerEvents(new rootspider(this), this);
		pm.registerEvents(new exxon(this), this);
		pm.registerEvents(new rogue(this), this);
		pm.registerEvents(new badpiggie(this), this);
		pm.registerEvents(new zombiestealer(this), this);
		pm.registerEvents(new battletower(this), this);
		
		pm.registerEvents(new naturalspawn(this), this);
		pm.registerEvents(new drops(this), this);

	}
}
