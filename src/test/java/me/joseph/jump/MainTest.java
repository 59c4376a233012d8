/*
 * Runs the stub server end to end. Each test feeds console lines through run, which starts
 * ServerKt.main with them as standard input and returns everything it printed. The test then
 * compares that text, or the saved config file, with exact strings. The config file outlives each
 * run, so each test first deletes or overwrites it.
 */
package me.joseph.jump;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.ServerKt;
import org.junit.Test;

public class MainTest {

	Path config = Path.of("plugins/JumpPads/config.yml");
	String made = "Made by Alex Sample / AlexS\n";
	String particles = " sees 10 VILLAGER_HAPPY at world 1.5 65 1.5 spread 0.3 0.3 0.3 speed 1\n";

	String run(String lines) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// main reads lines until input runs out, so the whole script has run before main returns
		// and output is restored.
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out));
		ServerKt.main();
		System.setOut(console);
		return out.toString();
	}

	@Test
	public void commandTogglesAddingAndDefaultsAreSaved() throws Exception {
		Files.deleteIfExists(config);
		assertEquals("bob: YELLOW" + made + "al: GREEN" + made + "al: YELLOWEnabled jump pads adding (place slime to add)!\nal: GREENBlock added!\nal: GREEN" + made + "al: REDDisabled jump pads adding!\n",
				run("join al op\njoin bob\ntype bob /jumppads\ntype al /jumppads\nplace al 1 64 1 SLIME_BLOCK\nplace al 2 64 2 STONE\nplace bob 3 64 3 SLIME_BLOCK\ntype al /jumppads\nplace al 4 64 4 SLIME_BLOCK"));
		assertEquals("particle-radius: 0.3\nparticle-speed: 1\nparticle-amount: 10\nloop-send-particles: 20\nvelocity-power: 3\nvelocity-high: 1\nblock-list:\n- world:1:64:1\n", Files.readString(config));
	}

	@Test
	public void padLaunchesShowsParticlesAndBreaks() throws Exception {
		Files.deleteIfExists(config);
		// Yaw 90 turns the direction to (-1, 0, 0), so power 3 and height 1 give "-3 1 0". Bob's
		// break must leave the pad in place for that second launch to happen.
		assertTrue(run("join al op\ntype al /jumppads\nplace al 1 64 1 SLIME_BLOCK\njoin bob\nmove bob 2 65 1\nmove bob 1 65 1\nfall bob 6\nfall bob 6\nbreak bob 1 64 1\nmove bob 1 65 1 90\nwait 20\nbreak al 1 64 1\nwait 20")
				.endsWith("bob velocity 0 0 0\nbob velocity 0 1 3\nbob takes 0 fall damage\nbob takes 6 fall damage\nbob velocity -3 1 0\nal" + particles + "bob" + particles + "al: REDBlock removed!\n"));
	}

	@Test
	public void editedSettingsAndPadsAreUsed() throws Exception {
		// An empty script only loads and enables both plugins before the config is rewritten
		// below.
		run("");
		Files.writeString(config, "velocity-power: 2\nloop-send-particles: 5\nblock-list:\n- world:1:64:1\n");
		assertEquals("bob velocity 0 1 2\nbob" + particles, run("join bob\nplace bob 1 64 1 SLIME_BLOCK\nmove bob 1 65 1\nwait 5"));
	}
}
