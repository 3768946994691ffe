/*
 * Checks how mobs behave once they exist: drops on death, reactions to hits, explosions and
 * actions tied to ticks, each on a fresh server driven by text commands. Random reactions are
 * repeated TRIES times; the checks ask that both outcomes occur and add up to the total, never for
 * exact counts. Scheduler task counts are read around deaths to show that a mob's tasks end with
 * it.
 */
package me.evnorel.insanemobs2;

import static me.evnorel.insanemobs2.TestServer.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.junit.Test;

/** The mobs in play, their listeners, scheduled tasks and drops. */
public class MobsTest {
	/**
	 * Repeats for each random outcome; since only the appearance of both outcomes is asserted,
	 * more repeats make a chance failure rarer.
	 */
	static final int TRIES = 90;
	/**
	 * Regex pieces, so brackets are escaped. Black leather in all four slots marks a rogue that is
	 * not hidden.
	 */
	static final String BLACK_ARMOUR = "helmet=\\[LEATHER_HELMET x1 \\[color=#000000\\]\\] "
			+ "chestplate=\\[LEATHER_CHESTPLATE x1 \\[color=#000000\\]\\] leggings=\\[LEATHER_LEGGINGS x1 \\[color=#000000\\]\\] "
			+ "boots=\\[LEATHER_BOOTS x1 \\[color=#000000\\]\\]";

	@Test
	public void killedMobsDropTheirDropsEntriesUnlessTheListIsEmpty() throws Exception {
		TestServer server = TestServer.fresh();
		// Sets the last field of two entries from 40 to 100 so those drops always show up, adds
		// entries with too few or non-numeric fields, and empties one Drops list.
		server.editConfig(config -> config.replace("- 276,0,1,40,", "- 276,0,1,100,")
				.replace("      - 367,0,3,40\n    BadPiggie:", "      - 276,0\n      - 276\n      - 276,0,x,100\n      - 367,0,3,100\n    BadPiggie:")
				.replace("      Drops:\n      - 369,0,2,40\n", "      Drops: []\n"));
		server.run("insanemobs spawn zombiewarrior 0 64 0 world", "insanemobs spawn rogue 5 64 0 world",
				"insanemobs spawn zombiemage 10 64 0 world");
		assertEquals("drop DIAMOND_SWORD x1 [name=§cSword of the Death, lore=[§7Destroy everything!]]\n",
				server.run("kill " + server.id("tags=[ZombieWarrior]")));
		// Only the well-formed entry drops; the entries with missing or bad fields add nothing.
		assertEquals("drop ROTTEN_FLESH x3\n", server.run("kill " + server.id("tags=[Rogue]")));
		// Drop lines are counted from each line start, so the order of the five drops does not
		// matter.
		String mage = server.run("kill " + server.id("tags=[ZombieMage]"));
		assertEquals(mage, 5, count(mage, "(?m)^drop "));
		assertTrue(mage, mage.contains("drop SKULL_ITEM x1\n") && mage.contains("drop GOLD_HOE x1 [name=§eMagicWand"));
		server.stop();
	}

	@Test
	public void battleTowerBlazesGoWhenItsZombieDies() throws Exception {
		TestServer server = TestServer.fresh();
		server.run("insanemobs spawn battletower 0 64 0 world");
		// One battle tower spawn brings two blazes, and killing its zombie must remove both.
		assertEquals(2, server.entities(" BLAZE ").size());
		server.run("kill " + server.id("ZOMBIE"));
		assertEquals(0, server.entities(" BLAZE ").size());
		server.stop();
	}

	@Test
	public void badPiggieHitByAPlayerBecomesAnAngryPigZombie() throws Exception {
		TestServer server = TestServer.fresh();
		server.run("join alice", "op alice", "as alice insanemobs spawn badpiggie");
		// The pig must vanish without dropping anything. In its place comes a named pig zombie,
		// angry and already targeting the hitter.
		String hit = server.run("hit alice " + server.id(" PIG "), "list");
		assertEquals(hit, 0, count(hit, " PIG |drop "));
		assertEquals(hit, 1, count(hit, "PIG_ZOMBIE world 0 64 0 name=BadPiggie health=25/25 "
				+ "effects=\\[SPEED:2:200000000, FIRE_RESISTANCE:1:200000000, INCREASE_DAMAGE:1:200000000\\] "
				+ "leggings=\\[LEATHER_LEGGINGS x1\\] boots=\\[GOLD_BOOTS x1\\] hand=\\[IRON_AXE x1\\] target=alice "
				+ "baby=false angry=true"));
		server.stop();
	}

	@Test
	public void festivalCreeperExplodesIntoAFirework() throws Exception {
		TestServer server = TestServer.fresh();
		server.run("insanemobs spawn festivalcreeper 0 64 0 world");
		String explosion = server.run("explode " + server.id("CREEPER"), "list");
		// The explosion is cancelled with zero yield and the creeper removed; a creeper firework
		// appears one block below it, at y 63.
		assertTrue(explosion, explosion.contains("explosion cancelled, yield 0.0\n"));
		assertFalse(explosion, explosion.contains("CREEPER world"));
		assertEquals(explosion, 1, count(explosion, " FIREWORK world 0 63 0 firework=\\[effects=\\[CREEPER"));
		server.stop();
	}

	@Test
	public void rootSpiderHitByAPlayerCallsACaveSpider() throws Exception {
		TestServer server = TestServer.fresh();
		server.run("join alice", "insanemobs spawn rootspider 0 64 0 world", "insanemobs spawn zombiewarrior 5 64 0 world");
		String spider = server.id("SPIDER");
		// A hit from another mob calls no cave spider; only a player's hit does.
		server.run("hit " + server.id("ZOMBIE") + " " + spider);
		assertEquals(0, server.entities("CAVE_SPIDER").size());
		server.run("hit alice " + spider);
		assertEquals(1, server.entities("CAVE_SPIDER world 0 64 0 health=20/20 effects=[SPEED:1:200000000]").size());
		server.stop();
	}

	@Test
	public void exxonTargetsItsAttackerThenSurvivalPlayersWithin20Blocks() throws Exception {
		TestServer server = TestServer.fresh();
		server.run("insanemobs spawn exxon 0 64 0 world", "insanemobs spawn zombiewarrior 5 64 0 world",
				"join zed world 5 64 0", "gamemode zed creative", "join bob world 25 64 0");
		String golem = server.id("IRON_GOLEM");
		String warrior = server.id("ZOMBIE");
		// The golem first targets the zombie that hit it. No player is messaged: one is in
		// creative and the other is 25 blocks off, beyond 20.
		server.run("hit " + warrior + " " + golem);
		String ticks = server.run("tick 10");
		assertTrue(server.entities("IRON_GOLEM").get(0).contains(" target=" + warrior + " "));
		assertFalse(ticks, ticks.contains("[to "));
		server.run("join alice world 15 64 0");
		ticks = server.run("tick 10");
		// A survival player 15 blocks away is in range. Within 10 ticks the golem shows smoke two
		// blocks above itself (y 66), messages that player and retargets.
		assertEquals("effect SMOKE at world 0 66 0\n[to alice] §7[E.X.X.O.N] §4EXTERMINATE!\n", ticks);
		assertTrue(server.entities("IRON_GOLEM").get(0).contains(" target=alice "));
		server.run("kill " + golem, "tick 10");
		// No scheduled task may remain once the golem is dead.
		assertEquals(0, Bukkit.getScheduler().pendingTasks());
		server.stop();
	}

	@Test
	public void rogueSometimesHidesForNinetyTicksAndSometimesBlindsPlayers() throws Exception {
		TestServer server = TestServer.fresh();
		server.run("join alice world 0 64 -5");
		for (int i = 0; i < TRIES; i++) {
			server.run("insanemobs spawn rogue " + i + " 64 0 world");
			// Each rogue stands one block further along x and is hit by the player once.
			server.run("hit alice " + server.id(" world " + i + " 64 0 ") + " 0");
		}
		String rogues = server.run("list");
		// A hidden rogue has a 100-tick invisibility and no armour, a seen one keeps its black
		// armour, and each of the 90 must be one or the other.
		int hidden = count(rogues, "tags=\\[Rogue\\] effects=\\[SPEED:2:200000000, JUMP:2:200000000, INVISIBILITY:1:100\\] "
				+ "baby=false invisible=true");
		int seen = count(rogues, "JUMP:2:200000000\\] " + BLACK_ARMOUR + " baby=false invisible=false");
		assertTrue(rogues, hidden > 0 && seen > 0 && hidden + seen == TRIES);
		// After 89 ticks only the seen rogues wear armour; one tick later all 90 do, so hiding
		// ends at exactly 90 ticks.
		rogues = server.run("tick 89", "list");
		assertEquals(rogues, seen, count(rogues, BLACK_ARMOUR));
		rogues = server.run("tick", "list");
		assertEquals(rogues, TRIES, count(rogues, BLACK_ARMOUR));

		String rogue = server.id(" world 0 64 0 ");
		for (int i = 0; i < TRIES; i++) {
			// The rogue at 0 64 0 now hits 90 new players, each either blinded and slowed for 100
			// ticks or untouched.
			server.run("join p" + i + " world 0 64 5", "hit " + rogue + " p" + i + " 0");
		}
		String players = server.run("list");
		int blinded = count(players, "player=p\\d+ health=20/20 effects=\\[BLINDNESS:1:100, SLOW:1:100\\] invisible=false");
		int spared = count(players, "player=p\\d+ health=20/20 invisible=false");
		assertTrue(players, blinded > 0 && spared > 0 && blinded + spared == TRIES);
		server.stop();
	}

	@Test
	public void zombieMageAndStealerSometimesSpawnMinionsAndTheWandHitsBack() throws Exception {
		TestServer server = TestServer.fresh();
		server.run("join alice", "insanemobs spawn zombiemage 0 64 0 world", "insanemobs spawn zombiestealer 50 64 0 world");
		String mage = server.id("tags=[ZombieMage]");
		String stealer = server.id("tags=[ZombieStealer]");
		for (int i = 0; i < TRIES; i++) {
			// Both zombies take 90 hits; each must call some minions, though not one per hit.
			server.run("hit alice " + mage + " 0", "hit alice " + stealer + " 0");
		}
		int mageMinions = server.entities("ZOMBIE world 0 64 0 health=20/20 baby=true").size();
		int stealerMinions = server.entities("ZOMBIE world 50 64 0 health=20/20 baby=true").size();
		assertTrue(mageMinions + " " + stealerMinions, mageMinions > 0 && mageMinions < TRIES
				&& stealerMinions > 0 && stealerMinions < TRIES);
		// With Spawn_Minions false, the same hits must add no baby zombies.
		server.editConfig(config -> config.replace("Spawn_Minions: true", "Spawn_Minions: false"));
		for (int i = 0; i < TRIES; i++) {
			server.run("hit alice " + mage + " 0", "hit alice " + stealer + " 0");
		}
		assertEquals(mageMinions + stealerMinions, server.entities("baby=true").size());

		server.run("pickup alice " + mage, "insanemobs spawn zombiewarrior 5 64 0 world");
		String hit = server.run("hit " + server.id("tags=[ZombieWarrior]") + " alice 0");
		int signals = count(hit, "effect ENDER_SIGNAL at world 5 64 0\n");
		// Each handler that hits back deals 3 damage and plays one ENDER_SIGNAL.
		assertTrue(hit, signals > 0 && count(hit, "effect ") == signals);
		// With 2 signals the warrior must be at 100 - 6 = 94/100.
		assertEquals(1, server.entities("health=" + (100 - 3 * signals) + "/100 tags=[ZombieWarrior]").size());
		server.stop();
	}

	@Test
	public void giantHellWolfHauntedArmorAndInfernoActOnTheirTicks() throws Exception {
		TestServer server = TestServer.fresh();
		server.run("join alice world 10 64 0", "join carol world 5 64 0", "gamemode carol creative",
				"insanemobs spawn giant 0 64 0 world", "insanemobs spawn hellwolf 0 64 0 world",
				"insanemobs spawn inferno 0 64 100 world", "insanemobs spawn hauntedarmor 0 64 -100 world");
		String[] pieces = {"boots=[CHAINMAIL_BOOTS x1]", "leggings=[CHAINMAIL_LEGGINGS x1]",
				"chestplate=[CHAINMAIL_CHESTPLATE x1]", "hand=[IRON_SWORD x1]", "helmet=[CHAINMAIL_HELMET x1]"};
		String ticks = "";
		String list = null;
		// One piece appears every 20 ticks, in the order listed: still absent after 19 ticks,
		// present after the 20th.
		for (String piece : pieces) {
			ticks += server.run("tick 19");
			assertEquals(piece, 0, server.entities(piece).size());
			ticks += server.run("tick");
			assertEquals(piece, 1, server.entities(piece).size());
			// Taken once, after the first 20 ticks, for the target checks below.
			list = list == null ? server.run("list") : list;
		}
		// Over 100 ticks, 0 64 0 shows flames 5 times (every 20 ticks) and 0 64 100 shows them 20
		// times (every 5 ticks).
		assertEquals(ticks, 5, count(ticks, "effect MOBSPAWNER_FLAMES at world 0 64 0\n"));
		assertEquals(ticks, 20, count(ticks, "effect MOBSPAWNER_FLAMES at world 0 64 100\n"));
		// Giant and wolf target the survival player 10 blocks away, not the creative one at 5.
		assertEquals(list, 1, count(list, "GIANT world 0 64 0 [^\n]* target=alice "));
		assertEquals(list, 1, count(list, "WOLF world 0 64 0 [^\n]* target=alice fire=\\d+ angry=true "));
		int tasks = Bukkit.getScheduler().pendingTasks();
		// Killing the wolf must end exactly one scheduled task within 20 ticks.
		server.run("kill " + server.id(" WOLF "), "tick 20");
		assertEquals(tasks - 1, Bukkit.getScheduler().pendingTasks());
		server.stop();
	}
}
