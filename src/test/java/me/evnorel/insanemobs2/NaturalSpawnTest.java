/*
 * Feeds natural creature spawns to the server and checks when the listener cancels them in favour
 * of a custom mob. The first test uses the default rates, then forces every Spawnrate to 100. The
 * second turns off each condition in turn and expects the plain creature to stay.
 */
package me.evnorel.insanemobs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Natural creature spawns are replaced by custom mobs at their Spawnrate. */
public class NaturalSpawnTest {
	@Test
	public void naturalSpawnsAreSometimesReplacedAtTheDefaultRatesAndAlwaysAt100() throws Exception {
		TestServer server = TestServer.fresh();
		String[] spawns = new String[200];
		for (int i = 0; i < spawns.length; i++) {
			spawns[i] = "natural ZOMBIE world " + i + " 64 0";
		}
		// Of 200 zombie spawns, some but fewer than 100 must be replaced, since each spawn picks a
		// random mob and rolls against its Spawnrate out of 100.
		int replaced = TestServer.count(server.run(spawns), "ZOMBIE spawn cancelled\n");
		assertTrue("replaced " + replaced, replaced > 0 && replaced < 100);

		server.editConfig(config -> config.replaceAll("Spawnrate: \\d+", "Spawnrate: 100"));
		Set<String> tags = new HashSet<String>();
		for (int i = 0; i < 20; i++) {
			assertTrue(server.run("natural ZOMBIE world_nether " + i + " 64 10").endsWith("ZOMBIE spawn cancelled\n"));
			String there = server.entities("world_nether " + i + " 64 10 ").toString();
			// The replacement must be a tagged mob, and no plain zombie at full 20/20 health may
			// be left there.
			assertTrue(there, there.matches(".*tags=\\[\\w+\\].*") && !there.matches(".*ZOMBIE world_nether [^,]*health=20/20 invisible.*"));
			tags.add(there.replaceAll(".*tags=\\[(\\w+)\\].*", "$1"));
		}
		// Twenty replacements must bring more than one tag, since the mob is picked at random each
		// time.
		assertTrue(tags.toString(), tags.size() > 1);
		server.stop();
	}

	@Test
	public void theCreatureStaysUnlessEnabledListedNaturalAndRolled() throws Exception {
		TestServer server = TestServer.fresh();
		server.editConfig(config -> config.replaceAll("Spawnrate: \\d+", "Spawnrate: 100").replace("    Enabled: true", "    Enabled: false"));
		assertTrue(server.run("natural PIG world 0 64 0").startsWith("spawned "));
		server.editConfig(config -> config.replace("    Enabled: false", "    Enabled: true").replace("    - world_the_end\n", ""));
		assertTrue(server.run("natural PIG world_the_end 0 64 0").startsWith("spawned "));
		server.editConfig(config -> config.replace("SpawnNatural: true", "SpawnNatural: false"));
		assertTrue(server.run("natural PIG world 1 64 0").startsWith("spawned "));
		server.editConfig(config -> config.replace("SpawnNatural: false", "SpawnNatural: true").replaceAll("Spawnrate: \\d+", "Spawnrate: 0"));
		assertTrue(server.run("natural PIG world 2 64 0").startsWith("spawned "));
		assertEquals(4, server.entities("PIG ").size());
		assertTrue(server.entities("tags=").isEmpty());
		server.stop();
	}
}
