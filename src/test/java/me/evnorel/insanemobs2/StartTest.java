/*
 * Each test drives the built plug-in through TestServer, which returns everything printed to
 * System.out while the server starts, runs commands and stops. The tests check three things in
 * turn. The first is the config.yml and the goodbye message of a first start. The second is that
 * an edited value survives a restart and a deleted key comes back. The third is that a header
 * naming another version brings back the defaults. Each test opens with fresh(), which wipes
 * plugins/, so no test relies on files an earlier one left behind.
 */
package me.evnorel.insanemobs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start writes and keeps config.yml; the stop says goodbye. */
public class StartTest {
	static final String[] MOBS = {"BoomSpider", "BatCreeper", "Golem", "FlyPig", "TowerSpider", "HauntedArmor",
			"ZombieWarrior", "DarkKnight", "SpiderWitch", "RainbowSheep", "Giant", "ZombieMage", "HellWolf", "BigSlime",
			"BigCube", "EXXON", "SkeleZomb", "FestivalCreeper", "ChickenRider", "EvilChicken", "Inferno", "RootSpider",
			"HauntedBook", "BattleTower", "Rogue", "BadPiggie", "ZombieStealer"};

	@Test
	public void firstStartWritesTheWholeConfigAndStopSaysGoodbye() throws Exception {
		TestServer server = TestServer.fresh();
		assertTrue(server.startOutput, server.startOutput.contains("[InsaneMobs] Config saved!"));
		String config = TestServer.config();
		assertTrue(config, config.startsWith("# InsaneMobs v2.0 by ExampleAuthor\n"));
		assertTrue(config, config.contains("    Worlds:\n    - world\n    - world_nether\n    - world_the_end\n"));
		for (String mob : MOBS) {
			// (?s) lets .* span lines, so the block may sit anywhere in the file; the regex needs
			// digit-only Health and Spawnrate, then Displayname, any further six-space keys, at
			// least one Effects item, and then a Drops list.
			assertTrue(mob, config.matches("(?s).*\n    " + mob + ":\n      Health: \\d+\n      Spawnrate: \\d+\n"
					+ "      Displayname: .*?\n(      \\w+: .*\n)*      Effects:\n(      - .*\n)+      Drops:\n      - .*"));
		}
		assertTrue(config, config.contains("      Spawn_Minions: true\n      SpawnNatural: true\n      Effects:\n      - Slow,1"));
		assertTrue(config, config.contains("      AttackMessage: '&7[E.X.X.O.N] &4EXTERMINATE!'\n"));
		for (String message : new String[] {"InvalidSender", "ZeroArguments", "NoPermission", "InvalidArgument",
				"MobSpawned", "InvalidMob", "ReloadedConfig"}) {
			assertTrue(message, config.contains("\n    " + message + ": "));
		}
		assertTrue(config, config.contains("  Updater:\n    Check_For_Update: true\n    Download_Instantly: true\n"));
		String stop = server.stop();
		assertTrue(stop, stop.contains("[InsaneMobs2] Thanks for choosing this plugin!\n"
				+ "[InsaneMobs2] Created by PluginAuthor, and CoAuthor\n"));
	}

	@Test
	public void editsSurviveARestartAndMissingKeysComeBack() throws Exception {
		TestServer.fresh().stop();
		String config = TestServer.config();
		// The Golem edit matches only if the default Golem Health is 30; otherwise the checks
		// after the restart fail. The assert below proves the InvalidMob line was really removed.
		String edited = config.replace("    Golem:\n      Health: 30\n", "    Golem:\n      Health: 77\n")
				.replace("    InvalidMob: '&7[&cInsaneMobs&42&7] &cMob does not exist!'\n", "");
		assertFalse(edited.contains("InvalidMob"));
		java.nio.file.Files.write(TestServer.CONFIG.toPath(), edited.getBytes("UTF-8"));
		TestServer server = TestServer.restart();
		assertTrue(TestServer.config().contains("    Golem:\n      Health: 77\n"));
		assertTrue(TestServer.config().contains("    InvalidMob: '&7[&cInsaneMobs&42&7] &cMob does not exist!'\n"));
		server.run("insanemobs spawn golem 0 64 0 world");
		// A spawned Golem at 77/77 health shows that the plug-in reads the edited value, not only
		// that the file keeps it.
		assertEquals(1, server.entities("health=77/77 tags=[Golem]").size());
		server.stop();
	}

	@Test
	public void aConfigOfAnotherVersionIsReplacedByTheDefaults() throws Exception {
		TestServer.fresh().stop();
		String config = TestServer.config();
		// Every Health: 30 in the file becomes 77 alongside the v1.9 header, yet after the restart
		// the text must equal the defaults exactly.
		java.nio.file.Files.write(TestServer.CONFIG.toPath(), config.replace("v2.0", "v1.9")
				.replace("Health: 30\n", "Health: 77\n").getBytes("UTF-8"));
		TestServer.restart().stop();
		assertEquals(config, TestServer.config());
	}
}
