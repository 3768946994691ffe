/*
 * Drives the /insanemobs executor on a test server, comparing each command's output with the
 * configured texts and then listing entities to check what was spawned. One test covers the help
 * text, reload permission and each malformed form. The other spawns every mob in StartTest.MOBS
 * under mixed-case names, then checks what each class builds, the per-mob permission and spawning
 * at the sender's place.
 */
package me.evnorel.insanemobs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** /insanemobs help, reload and spawn. */
public class CommandTest {
	/**
	 * Already in § form, as message() produces them. The first two include the line end of
	 * server.run output; NO_PERMISSION does not, so a newline is added where it is used.
	 */
	static final String INVALID_ARGUMENT = "§7[§cInsaneMobs§42§7] §cInvalid argument! §6/insanemobs help\n";
	static final String INVALID_MOB = "§7[§cInsaneMobs§42§7] §cMob does not exist!\n";
	static final String NO_PERMISSION = "§7[§cInsaneMobs§42§7] §4You do not have permission to run this command!";

	@Test
	public void theCommandAnswersHelpReloadAndEveryWrongUse() throws Exception {
		TestServer server = TestServer.fresh();
		assertEquals("§6Type §c/insanemobs help §6for a list of commands.\n", server.run("insanemobs"));
		assertEquals("§6/insanemobs help\n§6/insanemobs reload\n§6/insanemobs spawn <mob> [<x> <y> <z> <world>]\n",
				server.run("insanemobs help"));
		// Each input reaches InvalidArgument by a different route: an unknown word, four
		// arguments, an unknown world, an unparsable y, and reload with an extra argument.
		for (String wrong : new String[] {"insanemobs foo", "insanemobs spawn golem 1 2", "insanemobs spawn golem 0 64 0 nowhere",
				"insanemobs spawn golem 0 high 0 world", "insanemobs reload now"}) {
			assertEquals(wrong, INVALID_ARGUMENT, server.run(wrong));
		}
		// A well-formed command whose mob matches no Mobs key gets InvalidMob, not
		// InvalidArgument.
		assertEquals(INVALID_MOB, server.run("insanemobs spawn unicorn 0 64 0 world"));
		// The run command's sender is not a player, so the two-argument spawn is refused.
		assertEquals("Invalid sender!\n", server.run("insanemobs spawn golem"));
		// None of the failed commands may have left a tagged entity behind.
		assertTrue(server.entities("tags=").isEmpty());

		server.run("join alice");
		// A player holding neither insanemobs.reload nor the wildcard is refused.
		assertEquals("[to alice] " + NO_PERMISSION + "\n", server.run("as alice insanemobs reload"));
		server.editConfig(config -> config.replace("Displayname: Golem\n", "Displayname: '&cStone Man'\n"));
		server.run("perm alice insanemobs.reload");
		assertEquals("[to alice] §7[§cInsaneMobs§42§7] §6Config reloaded.\n", server.run("as alice insanemobs reload"));
		server.run("insanemobs spawn golem 0 64 0 world");
		assertEquals(1, server.entities("name=§cStone Man health=30/30 tags=[Golem]").size());
		server.stop();
	}

	@Test
	public void everyMobSpawnsAsItsClassMakesItForWhoMayAskForIt() throws Exception {
		TestServer server = TestServer.fresh();
		for (int i = 0; i < StartTest.MOBS.length; i++) {
			// Even indices use lower case and odd ones upper case, so key matching must ignore
			// case both ways.
			String mob = i % 2 == 0 ? StartTest.MOBS[i].toLowerCase() : StartTest.MOBS[i].toUpperCase();
			// Mob i is placed at x = i * 100, which is how the checks below find it.
			String output = server.run("insanemobs spawn " + mob + " " + i * 100 + " 64 0 world");
			// A console spawn prints nothing, apart from a flames effect at x 600, the mob at
			// index 6.
			assertTrue(output, output.replaceAll("effect MOBSPAWNER_FLAMES at world 600 64 0\n", "").isEmpty());
		}
		for (int i = 0; i < StartTest.MOBS.length; i++) {
			assertTrue(StartTest.MOBS[i], server.entities(" world " + i * 100 + " ").toString().contains("tags=[" + StartTest.MOBS[i] + "]"));
		}
		// By position, x 200 is index 2, 700 index 7 and 1900 index 19. Each string fixes type,
		// name, health out of maximum, tag and effects in order.
		assertEquals(1, server.entities("ZOMBIE world 200 64 0 name=Golem health=30/30 tags=[Golem] effects=[INCREASE_DAMAGE:1:200000000,"
				+ " DAMAGE_RESISTANCE:1:200000000, SLOW:1:200000000, INVISIBILITY:1:200000000, FIRE_RESISTANCE:1:200000000]"
				+ " helmet=[STONE x1] chestplate=[STONE x1] leggings=[STONE x1] boots=[STONE x1] hand=[STONE x1]").size());
		// Amplifiers 3 and 1 and the 60/60 health come from the DarkKnight config entry through
		// darkknight's effect chain.
		assertEquals(1, server.entities("SKELETON world 700 64 0 name=DarkKnight health=60/60 tags=[DarkKnight] effects=[INCREASE_DAMAGE:3:200000000,"
				+ " DAMAGE_RESISTANCE:1:200000000, SLOW:1:200000000]").size());
		assertEquals(1, server.entities("CHICKEN world 1900 64 0 name=EvilChicken health=50/50 tags=[EvilChicken] effects=[DAMAGE_RESISTANCE:1:200000000,"
				+ " INCREASE_DAMAGE:2:200000000, SPEED:1:200000000]").size());
		assertTrue(server.entities("SLIME world 1300 64 0 name=BigSlime health=50/50").get(0).contains(" size=16"));
		assertTrue(server.entities("MAGMA_CUBE world 1400 64 0 name=BigCube health=50/50").get(0).contains(" size=16"));
		// Nine entities must carry the TowerSpider tag with the speed effect.
		assertEquals(9, server.entities("tags=[TowerSpider] effects=[SPEED:1:200000000]").size());
		assertTrue(server.entities("ZOMBIE world 2300 64 0").get(0).matches(".*tags=\\[BattleTower\\].* passenger=\\d+ .*"));
		assertEquals(2, server.entities("BLAZE world 2300 64 0").size());

		server.run("join alice world 10 70 10", "join bob world 5 64 5 -90 0", "setblock world 9 65 5 IRON_BLOCK");
		// Without insanemobs.mob.rogue the player only gets NoPermission. One entity stays at 10
		// 70 10, so no rogue appeared there.
		assertEquals("[to alice] " + NO_PERMISSION + "\n", server.run("as alice insanemobs spawn rogue"));
		assertTrue(server.entities("world 10 70 10").toString(), server.entities("world 10 70 10").size() == 1);
		server.run("perm alice insanemobs.mob.rogue");
		// %mob% is filled with the Rogue display name after colour conversion.
		assertEquals("[to alice] §7[§cInsaneMobs§42§7] §6Spawned §cRogue §6.\n", server.run("as alice insanemobs spawn rogue"));
		assertEquals(1, server.entities("ZOMBIE world 10 70 10 name=Rogue health=25/25 tags=[Rogue]").size());
		server.run("op bob", "as bob insanemobs spawn golem");
		// The golem spawned at the operator's position wears the iron block placed near that
		// player, not stone.
		assertTrue(server.entities("world 5 64 5 name=Golem").get(0).contains(" helmet=[IRON_BLOCK x1] chestplate=[IRON_BLOCK x1]"
				+ " leggings=[IRON_BLOCK x1] boots=[IRON_BLOCK x1] hand=[IRON_BLOCK x1]"));
		server.stop();
	}
}
