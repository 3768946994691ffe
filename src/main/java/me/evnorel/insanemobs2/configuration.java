/*
 * Builds and saves the plugin's YAML configuration. setupConfig first deletes an existing
 * config.yml whose header does not match the current version string. It then stamps that header
 * and registers defaults for natural spawning, for 27 custom mobs (health, spawn rate, display
 * name, natural-spawn flag, effects and drops), for seven chat messages and for two updater
 * switches. Finally it copies missing defaults into the live config and writes it to disk. The
 * effect and drop lists are static, so every instance shares them and they keep their contents
 * between calls; the constructor must run first, because every step reaches the config through the
 * stored plugin reference.
 */
package me.evnorel.insanemobs2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfigurationOptions;
import org.bukkit.craftbukkit.libs.jline.internal.Log;

/**
 * Holds no per-instance state besides the plugin reference. All list data lives in static fields,
 * so a second instance does not get fresh lists.
 */
public class configuration {
/**
 * Worlds named for natural spawning, written under Configuration.NaturalSpawn.Worlds. It starts
 * empty and setupConfig gives it three world names only while it is still empty.
 */
static ArrayList<String> worlds = new ArrayList<String>();
/**
 * Each mob has a pair of lists named after it, one of effect strings and one of drop strings,
 * written under that mob's Effects and Drops keys. Every list starts empty and gets its default
 * entries in setupConfig. Because the fields are static, those entries stay for later calls, and
 * the emptiness checks stop them from being added twice.
 */
static ArrayList<String> boomspidereffects = new ArrayList<String>();
static ArrayList<String> boomspiderdrops = new ArrayList<String>();
static ArrayList<String> batcreeperdrops = new ArrayList<String>();
static ArrayList<String> batcreepereffects = new ArrayList<String>();
static ArrayList<String> golemdrops = new ArrayList<String>();
static ArrayList<String> golemeffects = new ArrayList<String>();
static ArrayList<String> flypigdrops = new ArrayList<String>();
static ArrayList<String> flypigeffects = new ArrayList<String>();
static ArrayList<String> towerspiderdrops = new ArrayList<String>();
static ArrayList<String> towerspidereffects = new ArrayList<String>();
static ArrayList<String> hauntedarmordrops = new ArrayList<String>();
static ArrayList<String> hauntedarmoreffects = new ArrayList<String>();
static ArrayList<String> zombiewarriordrops = new ArrayList<String>();
static ArrayList<String> zombiewarrioreffects = new ArrayList<String>();
static ArrayList<String> darkknightdrops = new ArrayList<String>();
static ArrayList<String> darkknighteffects = new ArrayList<String>();
static ArrayList<String> spiderwitchdrops = new ArrayList<String>();
static ArrayList<String> spiderwitcheffects = new ArrayList<String>();
static ArrayList<String> rainbowsheepdrops = new ArrayList<String>();
static ArrayList<String> rainbowsheepeffects = new ArrayList<String>();
static ArrayList<String> giantdrops = new ArrayList<String>();
static ArrayList<String> gianteffects = new ArrayList<String>();
static ArrayList<String> zombiemagedrops = new ArrayList<String>();
static ArrayList<String> zombiemageeffects = new ArrayList<String>();
static ArrayList<String> hellwolfdrops = new ArrayList<String>();
static ArrayList<String> hellwolfeffects = new ArrayList<String>();
static ArrayList<String> bigslimedrops = new ArrayList<String>();
static ArrayList<String> bigslimeeffects = new ArrayList<String>();
static ArrayList<String> bigcubedrops = new ArrayList<String>();
static ArrayList<String> bigcubeeffects = new ArrayList<String>();
static ArrayList<String> exxondrops = new ArrayList<String>();
static ArrayList<String> exxoneffects = new ArrayList<String>();
static ArrayList<String> skelezombdrops = new ArrayList<String>();
static ArrayList<String> skelezombeffects = new ArrayList<String>();
static ArrayList<String> festivalcreeperdrops = new ArrayList<String>();
static ArrayList<String> festivalcreepereffects = new ArrayList<String>();
static ArrayList<String> chickenriderdrops = new ArrayList<String>();
static ArrayList<String> chickenridereffects = new ArrayList<String>();
static ArrayList<String> evilchickendrops = new ArrayList<String>();
static ArrayList<String> evilchickeneffects = new ArrayList<String>();
static ArrayList<String> infernodrops = new ArrayList<String>();
static ArrayList<String> infernoeffects = new ArrayList<String>();
static ArrayList<String> rootspiderdrops = new ArrayList<String>();
static ArrayList<String> rootspidereffects = new ArrayList<String>();
static ArrayList<String> hauntedbookdrops = new ArrayList<String>();
static ArrayList<String> hauntedbookeffects = new ArrayList<String>();
static ArrayList<String> battletowerdrops = new ArrayList<String>();
static ArrayList<String> battletowereffects = new ArrayList<String>();
static ArrayList<String> roguedrops = new ArrayList<String>();
static ArrayList<String> rogueeffects = new ArrayList<String>();
static ArrayList<String> badpiggiedrops = new ArrayList<String>();
static ArrayList<String> badpiggieeffects = new ArrayList<String>();
static ArrayList<String> zombiestealerdrops = new ArrayList<String>();
static ArrayList<String> zombiestealereffects = new ArrayList<String>();
/**
 * Main plugin object whose getConfig() supplies the configuration that every step of setupConfig
 * reads and writes. It is set once, in the constructor.
 */
private main plugin;
/**
 * Stores the plugin so that setupConfig can reach its configuration and VERSION. Nothing is loaded
 * or written until setupConfig is called.
 */
public configuration(main instance) {
	plugin = instance;
	}
	/**
	 * Runs the setup in a fixed order: version check and possible delete, header, defaults, list
	 * filling, copyDefaults, save. The header must be set before the save so that the next run's
	 * check finds it, and copyDefaults must be on before the save so that missing keys are written
	 * out.
	 */
	public void setupConfig() {
// A config whose header belongs to another version is deleted and regenerated
try {
	// The path is relative to the process working directory, not to the plugin's data folder. The
	// same file is opened again below for the save.
	File file = new File("plugins/InsaneMobs2", "config.yml");
	// With no file on disk there is nothing to compare, so a first run goes straight to building
	// defaults.
	if (file.exists())
	{
		// Compares the header loaded with the current config against the string this version
		// writes, ignoring case. For example, when VERSION changes, the stored header still
		// carries the old value, the comparison fails and the file is removed. If header()
		// returned null, the call would throw and the empty catch would leave the file in place.
		if (!plugin.getConfig().options().header().equalsIgnoreCase("InsaneMobs v" + plugin.VERSION + " by ExampleAuthor"))
		{
			// The result of delete is not checked. If the delete fails, the old file stays and the
			// reload below reads it again.
			file.delete();
			// Reloads so that the in-memory config no longer carries the values from the deleted
			// file; the defaults registered below then supply every key.
			plugin.reloadConfig();
		}
		}
} catch (Exception e) {
}

	// A second File for the same path, declared outside the try so that the save at the end can
	// use it; the one inside the try is out of scope here.
	File file = new File("plugins/InsaneMobs2", "config.yml");
	// Changes made through this options object apply to the plugin's config, so the header set
	// next is the one the save writes.
	FileConfigurationOptions options = plugin.getConfig().options();
	// This header must stay exactly equal to the string compared above. If the two drift
	// apart, every startup deletes the config.
	options.header("InsaneMobs v" + plugin.VERSION + " by ExampleAuthor");
		
		// Master switch for natural spawning; each mob also has its own SpawnNatural flag further
		// down.
		plugin.getConfig().addDefault("Configuration.NaturalSpawn.Enabled", true);
		// The worlds list is still empty here; this method fills it further down.
		plugin.getConfig().addDefault("Configuration.NaturalSpawn.Worlds", worlds);
		// Registers the mob's section key with an empty string before its child keys. Each of the
		// 27 mob blocks begins this way.
		plugin.getConfig().addDefault("Configuration.Mobs.BoomSpider", "");
		// Every mob block registers the same six child keys in the same order: Health, Spawnrate,
		// Displayname, SpawnNatural, Effects and Drops. ZombieMage and ZombieStealer add
		// Spawn_Minions, and EXXON adds AttackMessage. A new mob needs its own pair of static
		// lists and matching fill blocks below.
		plugin.getConfig().addDefault("Configuration.Mobs.BoomSpider.Health", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.BoomSpider.Spawnrate", 25);
		plugin.getConfig().addDefault("Configuration.Mobs.BoomSpider.Displayname", "BoomSpider");
		// SpawnNatural defaults to true for every mob, so a fresh file has both the master switch
		// and every per-mob flag set to true.
		plugin.getConfig().addDefault("Configuration.Mobs.BoomSpider.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.BoomSpider.Effects", boomspidereffects);
		plugin.getConfig().addDefault("Configuration.Mobs.BoomSpider.Drops", boomspiderdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.BatCreeper", "");
		plugin.getConfig().addDefault("Configuration.Mobs.BatCreeper.Health", 25);
		plugin.getConfig().addDefault("Configuration.Mobs.BatCreeper.Spawnrate", 30);
		plugin.getConfig().addDefault("Configuration.Mobs.BatCreeper.Displayname", "BatCreeper");
		plugin.getConfig().addDefault("Configuration.Mobs.BatCreeper.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.BatCreeper.Effects", batcreepereffects);
		plugin.getConfig().addDefault("Configuration.Mobs.BatCreeper.Drops", batcreeperdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.Golem", "");
		plugin.getConfig().addDefault("Configuration.Mobs.Golem.Health", 30);
		plugin.getConfig().addDefault("Configuration.Mobs.Golem.Spawnrate", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.Golem.Displayname", "Golem");
		plugin.getConfig().addDefault("Configuration.Mobs.Golem.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.Golem.Effects", golemeffects);
		plugin.getConfig().addDefault("Configuration.Mobs.Golem.Drops", golemdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.FlyPig", "");
		plugin.getConfig().addDefault("Configuration.Mobs.FlyPig.Health", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.FlyPig.Spawnrate", 30);
		plugin.getConfig().addDefault("Configuration.Mobs.FlyPig.Displayname", "FlyPig");
		plugin.getConfig().addDefault("Configuration.Mobs.FlyPig.SpawnNatural", true);
    plugin.getConfig().addDefault("Configuration.Mobs.FlyPig.Effects", flypigeffects);
		plugin.getConfig().addDefault("Configuration.Mobs.FlyPig.Drops", flypigdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.TowerSpider", "");
		plugin.getConfig().addDefault("Configuration.Mobs.TowerSpider.Health", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.TowerSpider.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.TowerSpider.Displayname", "TowerSpider");
		plugin.getConfig().addDefault("Configuration.Mobs.TowerSpider.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.TowerSpider.Effects", towerspidereffects);
		plugin.getConfig().addDefault("Configuration.Mobs.TowerSpider.Drops", towerspiderdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedArmor", "");
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedArmor.Health", 30);
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedArmor.Spawnrate", 25);
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedArmor.Displayname", "HauntedArmor");
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedArmor.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedArmor.Effects", hauntedarmoreffects);
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedArmor.Drops", hauntedarmordrops);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieWarrior", "");
		// ZombieWarrior's Health of 100 comes with one of the lowest Spawnrate defaults, 5, which
		// it shares with DarkKnight and Giant.
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieWarrior.Health", 100);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieWarrior.Spawnrate", 5);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieWarrior.Displayname", "ZombieWarrior");
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieWarrior.SpawnNatural", true);
    plugin.getConfig().addDefault("Configuration.Mobs.ZombieWarrior.Effects", zombiewarrioreffects);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieWarrior.Drops", zombiewarriordrops);
		plugin.getConfig().addDefault("Configuration.Mobs.DarkKnight", "");
		plugin.getConfig().addDefault("Configuration.Mobs.DarkKnight.Health", 60);
		plugin.getConfig().addDefault("Configuration.Mobs.DarkKnight.Spawnrate", 5);
		plugin.getConfig().addDefault("Configuration.Mobs.DarkKnight.Displayname", "DarkKnight");
		plugin.getConfig().addDefault("Configuration.Mobs.DarkKnight.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.DarkKnight.Effects", darkknighteffects);
		plugin.getConfig().addDefault("Configuration.Mobs.DarkKnight.Drops", darkknightdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.SpiderWitch", "");
		plugin.getConfig().addDefault("Configuration.Mobs.SpiderWitch.Health", 25);
		plugin.getConfig().addDefault("Configuration.Mobs.SpiderWitch.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.SpiderWitch.Displayname", "SpiderWitch");
		plugin.getConfig().addDefault("Configuration.Mobs.SpiderWitch.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.SpiderWitch.Effects", spiderwitcheffects);
		plugin.getConfig().addDefault("Configuration.Mobs.SpiderWitch.Drops", spiderwitchdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.RainbowSheep", "");
		plugin.getConfig().addDefault("Configuration.Mobs.RainbowSheep.Health", 30);
		// RainbowSheep has the smallest Spawnrate default, 2; the other mobs range from 5 up to
		// 40.
		plugin.getConfig().addDefault("Configuration.Mobs.RainbowSheep.Spawnrate", 2);
		plugin.getConfig().addDefault("Configuration.Mobs.RainbowSheep.Displayname", "RainbowSheep");
		plugin.getConfig().addDefault("Configuration.Mobs.RainbowSheep.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.RainbowSheep.Effects", rainbowsheepeffects);
		plugin.getConfig().addDefault("Configuration.Mobs.RainbowSheep.Drops", rainbowsheepdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.Giant", "");
		// Giant and EXXON share the highest Health default, 200; ZombieStealer has the lowest, 10.
		plugin.getConfig().addDefault("Configuration.Mobs.Giant.Health", 200);
		plugin.getConfig().addDefault("Configuration.Mobs.Giant.Spawnrate", 5);
		plugin.getConfig().addDefault("Configuration.Mobs.Giant.Displayname", "Giant");
		plugin.getConfig().addDefault("Configuration.Mobs.Giant.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.Giant.Effects", gianteffects);
		plugin.getConfig().addDefault("Configuration.Mobs.Giant.Drops", giantdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieMage", "");
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieMage.Health", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieMage.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieMage.Displayname", "ZombieMage");
		// ZombieMage and ZombieStealer have this extra Spawn_Minions flag.
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieMage.Spawn_Minions", true);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieMage.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieMage.Effects", zombiemageeffects);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieMage.Drops", zombiemagedrops);
		plugin.getConfig().addDefault("Configuration.Mobs.HellWolf", "");
		plugin.getConfig().addDefault("Configuration.Mobs.HellWolf.Health", 30);
		plugin.getConfig().addDefault("Configuration.Mobs.HellWolf.Spawnrate", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.HellWolf.Displayname", "HellWolf");
		plugin.getConfig().addDefault("Configuration.Mobs.HellWolf.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.HellWolf.Effects", hellwolfeffects);
		plugin.getConfig().addDefault("Configuration.Mobs.HellWolf.Drops", hellwolfdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.BigSlime", "");
		plugin.getConfig().addDefault("Configuration.Mobs.BigSlime.Health", 50);
		plugin.getConfig().addDefault("Configuration.Mobs.BigSlime.Spawnrate", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.BigSlime.Displayname", "BigSlime");
		plugin.getConfig().addDefault("Configuration.Mobs.BigSlime.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.BigSlime.Effects", bigslimeeffects);
		plugin.getConfig().addDefault("Configuration.Mobs.BigSlime.Drops", bigslimedrops);
		plugin.getConfig().addDefault("Configuration.Mobs.BigCube", "");
		plugin.getConfig().addDefault("Configuration.Mobs.BigCube.Health", 50);
		plugin.getConfig().addDefault("Configuration.Mobs.BigCube.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.BigCube.Displayname", "BigCube");
		plugin.getConfig().addDefault("Configuration.Mobs.BigCube.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.BigCube.Effects", bigcubeeffects);
		plugin.getConfig().addDefault("Configuration.Mobs.BigCube.Drops", bigcubedrops);
		// The key segment is EXXON, while the default display name set two lines down is the
		// dotted form. Lookups of this mob's settings go by the key, not by the display name.
		plugin.getConfig().addDefault("Configuration.Mobs.EXXON", "");
		plugin.getConfig().addDefault("Configuration.Mobs.EXXON.Health", 200);
		plugin.getConfig().addDefault("Configuration.Mobs.EXXON.Spawnrate", 40);
		plugin.getConfig().addDefault("Configuration.Mobs.EXXON.Displayname", "E.X.X.O.N");
		// Only EXXON has an AttackMessage key. Its & sequences are stored as literal text in the
		// file.
		plugin.getConfig().addDefault("Configuration.Mobs.EXXON.AttackMessage", "&7[E.X.X.O.N] &4EXTERMINATE!");
		plugin.getConfig().addDefault("Configuration.Mobs.EXXON.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.EXXON.Effects", exxoneffects);
		plugin.getConfig().addDefault("Configuration.Mobs.EXXON.Drops", exxondrops);
		plugin.getConfig().addDefault("Configuration.Mobs.SkeleZomb", "");
		plugin.getConfig().addDefault("Configuration.Mobs.SkeleZomb.Health", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.SkeleZomb.Spawnrate", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.SkeleZomb.Displayname", "SkeleZomb");
		plugin.getConfig().addDefault("Configuration.Mobs.SkeleZomb.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.SkeleZomb.Effects", skelezombeffects);
		plugin.getConfig().addDefault("Configuration.Mobs.SkeleZomb.Drops", skelezombdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.FestivalCreeper", "");
		plugin.getConfig().addDefault("Configuration.Mobs.FestivalCreeper.Health", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.FestivalCreeper.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.FestivalCreeper.Displayname", "FestivalCreeper");
		plugin.getConfig().addDefault("Configuration.Mobs.FestivalCreeper.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.FestivalCreeper.Effects", festivalcreepereffects);
		plugin.getConfig().addDefault("Configuration.Mobs.FestivalCreeper.Drops", festivalcreeperdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.ChickenRider", "");
		plugin.getConfig().addDefault("Configuration.Mobs.ChickenRider.Health", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.ChickenRider.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.ChickenRider.Displayname", "ChickenRider");
		plugin.getConfig().addDefault("Configuration.Mobs.ChickenRider.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.ChickenRider.Effects", chickenridereffects);
		plugin.getConfig().addDefault("Configuration.Mobs.ChickenRider.Drops", chickenriderdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.EvilChicken", "");
		plugin.getConfig().addDefault("Configuration.Mobs.EvilChicken.Health", 50);
		plugin.getConfig().addDefault("Configuration.Mobs.EvilChicken.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.EvilChicken.Displayname", "EvilChicken");
		plugin.getConfig().addDefault("Configuration.Mobs.EvilChicken.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.EvilChicken.Effects", evilchickeneffects);
		plugin.getConfig().addDefault("Configuration.Mobs.EvilChicken.Drops", evilchickendrops);
		plugin.getConfig().addDefault("Configuration.Mobs.Inferno", "");
		plugin.getConfig().addDefault("Configuration.Mobs.Inferno.Health", 30);
		plugin.getConfig().addDefault("Configuration.Mobs.Inferno.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.Inferno.Displayname", "Inferno");
		plugin.getConfig().addDefault("Configuration.Mobs.Inferno.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.Inferno.Effects", infernoeffects);
		plugin.getConfig().addDefault("Configuration.Mobs.Inferno.Drops", infernodrops);
		plugin.getConfig().addDefault("Configuration.Mobs.RootSpider", "");
		plugin.getConfig().addDefault("Configuration.Mobs.RootSpider.Health", 40);
		plugin.getConfig().addDefault("Configuration.Mobs.RootSpider.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.RootSpider.Displayname", "RootSpider");
		plugin.getConfig().addDefault("Configuration.Mobs.RootSpider.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.RootSpider.Effects", rootspidereffects);
		plugin.getConfig().addDefault("Configuration.Mobs.RootSpider.Drops", rootspiderdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedBook", "");
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedBook.Health", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedBook.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedBook.Displayname", "HauntedBook");
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedBook.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedBook.Effects", hauntedbookeffects);
		plugin.getConfig().addDefault("Configuration.Mobs.HauntedBook.Drops", hauntedbookdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.BattleTower", "");
		plugin.getConfig().addDefault("Configuration.Mobs.BattleTower.Health", 60);
		plugin.getConfig().addDefault("Configuration.Mobs.BattleTower.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.BattleTower.Displayname", "BattleTower");
		plugin.getConfig().addDefault("Configuration.Mobs.BattleTower.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.BattleTower.Effects", battletowereffects);
		plugin.getConfig().addDefault("Configuration.Mobs.BattleTower.Drops", battletowerdrops);
		plugin.getConfig().addDefault("Configuration.Mobs.Rogue", "");
		plugin.getConfig().addDefault("Configuration.Mobs.Rogue.Health", 25);
		plugin.getConfig().addDefault("Configuration.Mobs.Rogue.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.Rogue.Displayname", "Rogue");
		plugin.getConfig().addDefault("Configuration.Mobs.Rogue.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.Rogue.Effects", rogueeffects);
		plugin.getConfig().addDefault("Configuration.Mobs.Rogue.Drops", roguedrops);
		plugin.getConfig().addDefault("Configuration.Mobs.BadPiggie", "");
		plugin.getConfig().addDefault("Configuration.Mobs.BadPiggie.Health", 25);
		plugin.getConfig().addDefault("Configuration.Mobs.BadPiggie.Spawnrate", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.BadPiggie.Displayname", "BadPiggie");
		plugin.getConfig().addDefault("Configuration.Mobs.BadPiggie.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.BadPiggie.Effects", badpiggieeffects);
		plugin.getConfig().addDefault("Configuration.Mobs.BadPiggie.Drops", badpiggiedrops);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieStealer", "");
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieStealer.Health", 10);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieStealer.Spawnrate", 20);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieStealer.Displayname", "zombiestealer");
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieStealer.Spawn_Minions", true);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieStealer.SpawnNatural", true);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieStealer.Effects", zombiestealereffects);
		plugin.getConfig().addDefault("Configuration.Mobs.ZombieStealer.Drops", zombiestealerdrops);
		
		
		
		// Seven message defaults follow. Every one except InvalidSender contains & sequences,
		// which are stored exactly as written here.
		plugin.getConfig().addDefault("Configuration.Messages.InvalidSender", "Invalid sender!");
		// Message texts are copied from these defaults only when the key is missing from the file.
		// Edits made in the file therefore survive later startups, unless a version change deletes
		// the file.
		plugin.getConfig().addDefault("Configuration.Messages.ZeroArguments", "&6Type &c/insanemobs help &6for a list of commands."); 
		plugin.getConfig().addDefault("Configuration.Messages.NoPermission", "&7[&cInsaneMobs&42&7] &4You do not have permission to run this command!");
		plugin.getConfig().addDefault("Configuration.Messages.InvalidArgument", "&7[&cInsaneMobs&42&7] &cInvalid argument! &6/insanemobs help");
		// The %mob% token is stored as literal text; this method performs no replacement on it.
		plugin.getConfig().addDefault("Configuration.Messages.MobSpawned", "&7[&cInsaneMobs&42&7] &6Spawned &c%mob% &6.");
		plugin.getConfig().addDefault("Configuration.Messages.InvalidMob", "&7[&cInsaneMobs&42&7] &cMob does not exist!");
		plugin.getConfig().addDefault("Configuration.Messages.ReloadedConfig", "&7[&cInsaneMobs&42&7] &6Config reloaded.");
		// Two updater switches, both on by default.
		plugin.getConfig().addDefault("Configuration.Updater.Check_For_Update", true);
		// Download_Instantly is registered separately from Check_For_Update, and this method does
		// not link the two values.
		plugin.getConfig().addDefault("Configuration.Updater.Download_Instantly", true);
		
		// Filling only while empty means that a repeated call in the same run leaves the three
		// names as they are, instead of appending them again to the static list. The list object
		// filled here is the same one passed to addDefault above. The saved Worlds value includes
		// these names only if the configuration holds that same object, not a copy taken when it
		// was registered.
		if (worlds.isEmpty()) {
			worlds.add("world");
			worlds.add("world_nether");
			worlds.add("world_the_end");
		}
		
		// Effect entries are a name and a number separated by one comma. For example, "Jump,3"
		// splits into Jump and 3.
		if (boomspidereffects.isEmpty()) {
			boomspidereffects.add("Jump,3");
			boomspidereffects.add("Resistance,1");
			boomspidereffects.add("FireResistance,1");
		}
		
		if (batcreepereffects.isEmpty()) {
			batcreepereffects.add("Speed,1");
		}
		if (golemeffects.isEmpty()) {
			golemeffects.add("Strength,1");
			golemeffects.add("Resistance,1");
			golemeffects.add("Slow,1");
			golemeffects.add("Invisibility,1");
			golemeffects.add("FireResistance,1");
		}
		if (flypigeffects.isEmpty()) {
			flypigeffects.add("Strength,1");
		}
		if (towerspidereffects.isEmpty()) {
			towerspidereffects.add("Speed,1");
		}
		if (hauntedarmoreffects.isEmpty()) {
			hauntedarmoreffects.add("Strength,2");
			hauntedarmoreffects.add("Slow,1");
			hauntedarmoreffects.add("Invisibility,1");
		}
		if (zombiewarrioreffects.isEmpty()) {
			zombiewarrioreffects.add("Strength,3");
			zombiewarrioreffects.add("Speed,1");
			zombiewarrioreffects.add("FireResistance,1");
		}
		if (darkknighteffects.isEmpty()) {
			darkknighteffects.add("Strength,3");
			darkknighteffects.add("Resistance,1");
			darkknighteffects.add("Slow,1");
		}
		if (spiderwitcheffects.isEmpty()) {
			spiderwitcheffects.add("Slow,1");
		}
		if (rainbowsheepeffects.isEmpty()) {
			rainbowsheepeffects.add("Speed,2");
		}
		if (gianteffects.isEmpty()) {
			gianteffects.add("Slow,1");
		}
		if (zombiemageeffects.isEmpty()) {
			zombiemageeffects.add("Slow,1");
			zombiemageeffects.add("FireResistance,1");
		}
		if (hellwolfeffects.isEmpty()) {
			hellwolfeffects.add("Speed,1");
			hellwolfeffects.add("FireResistance,1");
			hellwolfeffects.add("Resistance,1");
		}
		if (bigslimeeffects.isEmpty()) {
			// BigSlime and BigCube share Jump,4, the largest Jump number among the defaults.
			bigslimeeffects.add("Jump,4");
		}
		if (bigcubeeffects.isEmpty()) {
			bigcubeeffects.add("Jump,4");
		}
		if (exxoneffects.isEmpty()) {
			exxoneffects.add("Resistance,1");
			exxoneffects.add("Strength,2");
			exxoneffects.add("Speed,1");
		}
		if (skelezombeffects.isEmpty()) {
			skelezombeffects.add("Strength,1");
		}
		if (festivalcreepereffects.isEmpty()) {
			festivalcreepereffects.add("FireResistance,1");
		}
		if (chickenridereffects.isEmpty()) {
			chickenridereffects.add("Resistance,1");
		}
		if (evilchickeneffects.isEmpty()) {
			evilchickeneffects.add("Resistance,1");
			evilchickeneffects.add("Strength,2");
			evilchickeneffects.add("Speed,1");
		}
		if (infernoeffects.isEmpty()) {
			infernoeffects.add("Resistance,1");
			infernoeffects.add("FireResistance,1");
			infernoeffects.add("Invisibility,1");
		}
		if (rootspidereffects.isEmpty()) {	
			rootspidereffects.add("Speed,1");
		}
		if (hauntedbookeffects.isEmpty()) {
			hauntedbookeffects.add("Invisibility,1");
		}
		if (battletowereffects.isEmpty()) {
			battletowereffects.add("FireResistance,1");
			battletowereffects.add("Resistance,1");
			battletowereffects.add("Invisibility,1");
			// Slow,10 is the largest number among the effect defaults; every other entry uses 1 to
			// 4.
			battletowereffects.add("Slow,10");
		}
		if (rogueeffects.isEmpty()) {
			rogueeffects.add("Speed,2");
			rogueeffects.add("Jump,2");
		}
		if (badpiggieeffects.isEmpty()) {
			badpiggieeffects.add("Speed,2");
			badpiggieeffects.add("FireResistance,1");
			badpiggieeffects.add("Strength,1");
		}
		if (zombiestealereffects.isEmpty()) {
			zombiestealereffects.add("Speed,2");
			zombiestealereffects.add("FireResistance,1");
			zombiestealereffects.add("Jump,2");
		}
		// As with the worlds list, each drop list is filled after it was handed to addDefault, and
		// only while it is still empty.
		if (boomspiderdrops.isEmpty()) {
			// Drop entries are comma-separated, with four numeric fields in the base form. For
			// example, "289,0,3,40" splits into 289, 0, 3 and 40. Every drop default follows this
			// layout except ZombieWarrior's.
			boomspiderdrops.add("289,0,3,40");
		}
		if (batcreeperdrops.isEmpty()) {
			batcreeperdrops.add("289,0,4,30");
		}
		if (golemdrops.isEmpty()) {
			// Golem's entry has 20 in the fourth field, as does FlyPig's, the lowest among the
			// drop defaults; most use 40.
			golemdrops.add("257,0,1,20");
		}
		if (flypigdrops.isEmpty()) {
			flypigdrops.add("320,0,3,20");
		}
		if (towerspiderdrops.isEmpty()) {
			towerspiderdrops.add("289,0,2,40");
		}
		if (hauntedarmordrops.isEmpty()) {
			hauntedarmordrops.add("265,0,3,40");
		}
		if (zombiewarriordrops.isEmpty()) {
			// This entry carries six fields: the four numbers, then two text fields. Because
			// entries are comma-separated, a comma inside either text field would be read as an
			// extra field.
			zombiewarriordrops.add("276,0,1,40,&cSword of the Death,&7Destroy everything!");
		}
		if (darkknightdrops.isEmpty()) {
			darkknightdrops.add("276,0,1,40");
		}
		if (spiderwitchdrops.isEmpty()) {
			spiderwitchdrops.add("376,0,1,40");
		}
		if (rainbowsheepdrops.isEmpty()) {
			rainbowsheepdrops.add("322,0,1,40");
		}
		if (giantdrops.isEmpty()) {
			// Giant's third field is 6. Across these defaults the third field runs from 1 up to 8,
			// the value EvilChicken uses.
			giantdrops.add("367,0,6,40");
		}
		if (zombiemagedrops.isEmpty()) {
			zombiemagedrops.add("369,0,2,40");
		}
		if (hellwolfdrops.isEmpty()) {
			hellwolfdrops.add("352,0,4,40");
		}
		if (bigslimedrops.isEmpty()) {
			bigslimedrops.add("341,0,5,40");
		}
		if (bigcubedrops.isEmpty()) {
			bigcubedrops.add("378,0,3,40");
		}
		if (exxondrops.isEmpty()) {
			// EXXON and BattleTower share the same default drop, 42,0,1,80, whose fourth field of
			// 80 is double the 40 most mobs use.
			exxondrops.add("42,0,1,80");
		}
		if (skelezombdrops.isEmpty()) {
			// SkeleZomb is the only mob given two default drops; each is a separate list entry.
			skelezombdrops.add("367,0,1,80");
			skelezombdrops.add("352,0,1,80");
		}
		if (festivalcreeperdrops.isEmpty()) {
			festivalcreeperdrops.add("289,0,4,30");
		}
		if (chickenriderdrops.isEmpty()) {
			chickenriderdrops.add("344,0,3,30");
		}
		if (evilchickendrops.isEmpty()) {
			// EvilChicken has the largest third-field value, 8, and shares its first field, 344,
			// with ChickenRider, whose entry has 3 there.
			evilchickendrops.add("344,0,8,30");
		}
		if (infernodrops.isEmpty()) {
			infernodrops.add("378,0,3,40");
		}
		if (rootspiderdrops.isEmpty()) {	
			rootspiderdrops.add("30,0,1,40");
		}
		if (hauntedbookdrops.isEmpty()) {
			hauntedbookdrops.add("340,0,3,40");
		}
		if (battletowerdrops.isEmpty()) {
			battletowerdrops.add("42,0,1,80");
		}
		if (roguedrops.isEmpty()) {
			roguedrops.add("367,0,3,40");
		}
		if (badpiggiedrops.isEmpty()) {
			badpiggiedrops.add("378,0,3,40");
		}
		if (zombiestealerdrops.isEmpty()) {
			zombiestealerdrops.add("367,0,3,40");
		}
		
		
		

		
		
		
		// With copyDefaults on, the save writes every registered default whose key is missing from
		// the loaded file and keeps the values already in the file. For example, an old file
		// lacking ZombieStealer.Spawn_Minions gains it as true, while a Health the user changed to
		// 40 stays 40.
		plugin.getConfig().options().copyDefaults(true);
		try
		{
		// Saving writes the header set above, so the next startup passes the version check instead
		// of deleting the file. If the write fails, a warning takes the place of the success
		// message below.
		plugin.getConfig().save(file);
		// Reached only when save returns without throwing an IOException.
		Log.info("[InsaneMobs] Config saved!");
		}catch(IOException e) {			
			// Only IOException is caught here, and its message is appended to the warning. The
			// merged config stays in memory either way, so the plugin keeps running with those
			// values even though the file was not updated.
			Log.warn("[InsaneMobs] Config could not be saved: " + e.getMessage());
		}
		
		
		
	}
}
