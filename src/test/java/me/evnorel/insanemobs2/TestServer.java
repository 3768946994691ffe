package me.evnorel.insanemobs2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import standin.ConsoleServer;

/**
 * The built plug-in jar in the stand-in server, which runs in this JVM's working folder
 * (target/server) as a server runs in its own; each call hands back what the server printed.
 */
class TestServer {
	/**
	 * The build must set plugin.jar; without it new File(null) throws and the class fails to load.
	 */
	static final File JAR = new File(System.getProperty("plugin.jar"));
	static final File CONFIG = new File("plugins/InsaneMobs2/config.yml");
	private final ConsoleServer console = new ConsoleServer();
	final String startOutput;

	private TestServer() {
		// Each start captures its own output, so a restart's messages are never mixed with an
		// earlier start's.
		startOutput = capture(console::start);
	}

	/** A server whose plugins/ folder holds the plug-in's jar alone. */
	static TestServer fresh() throws IOException {
		File plugins = new File("plugins");
		if (plugins.exists()) {
			try (Stream<Path> paths = Files.walk(plugins.toPath())) {
				// Reverse order puts children before their folders, since File.delete fails on a
				// folder that is not empty.
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		plugins.mkdirs();
		// Files.copy fails when the target exists, so the wipe above has to run first.
		Files.copy(JAR.toPath(), new File(plugins, JAR.getName()).toPath());
		return new TestServer();
	}

	/** A server started on plugins/ as the last one left it. */
	static TestServer restart() {
		return new TestServer();
	}

	/** Runs the console lines and returns what they printed. */
	String run(String... lines) {
		return capture(() -> {
			for (String line : lines) {
				console.handle(line);
			}
		});
	}

	String stop() {
		return capture(console::stop);
	}

	/** Rewrites config.yml, then has the plug-in read it anew. */
	void editConfig(UnaryOperator<String> edit) throws IOException {
		Files.write(CONFIG.toPath(), edit.apply(config()).getBytes(StandardCharsets.UTF_8));
		// The plug-in reads the file only on reload, so the write must come before it.
		run("insanemobs reload");
	}

	static String config() throws IOException {
		return new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
	}

	/** The lines of `list` that contain the text. */
	List<String> entities(String text) {
		List<String> found = new ArrayList<String>();
		for (String line : run("list").split("\n")) {
			if (line.contains(text)) {
				found.add(line);
			}
		}
		return found;
	}

	/** The id of the one entity whose `list` line contains the text. */
	String id(String text) {
		List<String> found = entities(text);
		if (found.size() != 1) {
			throw new AssertionError("not one entity with " + text + ": " + found);
		}
		// The id is the first space-separated word of the matching line.
		return found.get(0).split(" ")[0];
	}

	/**
	 * Counts non-overlapping matches; zero when the regex never matches.
	 */
	static int count(String output, String regex) {
		Matcher matcher = Pattern.compile(regex).matcher(output);
		int count = 0;
		while (matcher.find()) {
			count++;
		}
		return count;
	}

	private static String capture(Runnable action) {
		PrintStream original = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			// System.out is swapped for the whole action, so captures running at the same time
			// would mix their output.
			System.setOut(new PrintStream(bytes, true, "UTF-8"));
			action.run();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} finally {
			// Restored even when the action throws, or later tests would print into a lost buffer.
			System.setOut(original);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
