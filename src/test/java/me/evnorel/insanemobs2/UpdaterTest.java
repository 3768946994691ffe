/*
 * Runs the plug-in's update check and its instant download against UpdateServer, which serves a
 * JUnit temporary folder over HTTP on the port its address reports. Each test points the system
 * property insanemobs.updater.host at that server, and tearDown restores the property and stops
 * the server. A test first does a fresh start so the default config.yml is written, then flips one
 * flag so only one feature is active. Each later start() is a restart followed by a stop, and its
 * start output is what gets checked.
 */
package me.evnorel.insanemobs2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import standin.UpdateServer;

/** The update check and the instant download, against the stand-in update server. */
public class UpdaterTest {
	private static final String HOST = "insanemobs.updater.host";
	private static final File UPDATE = new File("plugins/update/" + TestServer.JAR.getName());
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Read once per test instance, before any test sets it, so tearDown can put back the host the
	 * run began with.
	 */
	private final String defaultHost = System.getProperty(HOST);
	private HttpServer updates;

	@After
	public void tearDown() {
		System.setProperty(HOST, defaultHost);
		if (updates != null) {
			updates.stop(0);
		}
	}

	@Test
	public void checkReportsANewerVersionOnlyWhenTheServerHasOne() throws Exception {
		// With Download_Instantly off, the starts below exercise the check alone.
		setUpServedFolderAndFlags("Download_Instantly: true", "Download_Instantly: false");
		File served20 = folder.newFile("InsaneMobs2-2.0.jar");
		Files.copy(TestServer.JAR.toPath(), served20.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// The folder serves only a copy of the running jar as version 2.0, so the check must find
		// nothing newer.
		String out = start();
		assertTrue(out, out.contains("[InsaneMobs2] No new version found!\n"));
		assertFalse(out, out.contains("New version available"));

		File served21 = folder.newFile("InsaneMobs2-2.1.jar");
		buildVersion21(served21);
		// The 2.1 jar gets a modification time one minute after the 2.0 jar's; the assert makes
		// sure the file system accepted it.
		assertTrue(served21.setLastModified(served20.lastModified() + 60000));
		out = start();
		assertTrue(out, out.contains("[InsaneMobs2] New version available! InsaneMobs2 v2.1\n"));
		assertFalse(out, out.contains("No new version found"));

		int port = updates.getAddress().getPort();
		// The server is stopped but its port is kept, so the next start is pointed at an address
		// where nothing answers. That start must still report no new version and finish within
		// 5000 ms.
		updates.stop(0);
		updates = null;
		System.setProperty(HOST, "http://127.0.0.1:" + port);
		long begin = System.nanoTime();
		out = start();
		long millis = (System.nanoTime() - begin) / 1000000;
		assertTrue(out, out.contains("[InsaneMobs2] No new version found!\n"));
		assertTrue(millis + " ms", millis < 5000);
	}

	@Test
	public void downloadPutsTheServedJarInTheUpdateFolderUnlessBothFlagsAreOff() throws Exception {
		// Check off and download on: no start output may contain "version", yet the served jar
		// must land in plugins/update under the running jar's name.
		setUpServedFolderAndFlags("Check_For_Update: true", "Check_For_Update: false");
		File served = folder.newFile("InsaneMobs2-2.1.jar");
		buildVersion21(served);
		String out = start();
		assertFalse(out, out.contains("version"));
		assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(UPDATE.toPath()));

		// The file is deleted before its folder because File.delete fails on a folder that is not
		// empty; the second start must then recreate neither.
		deleteUpdateFolder();
		writeConfig(TestServer.config().replace("Download_Instantly: true", "Download_Instantly: false"));
		out = start();
		assertFalse(out, out.contains("version"));
		assertFalse(UPDATE.getParentFile().exists());
	}

	/** The update server on the folder, then a fresh server's first start (which checks nothing), one flag edited. */
	private void setUpServedFolderAndFlags(String flag, String edited) throws IOException {
		updates = UpdateServer.start(0, folder.getRoot());
		System.setProperty(HOST, "http://127.0.0.1:" + updates.getAddress().getPort());
		TestServer.fresh().stop();
		String config = TestServer.config();
		assertTrue(config, config.contains(flag));
		writeConfig(config.replace(flag, edited));
	}

	private static String start() {
		TestServer server = TestServer.restart();
		server.stop();
		return server.startOutput;
	}

	private static void writeConfig(String config) throws IOException {
		Files.write(TestServer.CONFIG.toPath(), config.getBytes(StandardCharsets.UTF_8));
	}

	private static void deleteUpdateFolder() {
		UPDATE.delete();
		UPDATE.getParentFile().delete();
	}

	/** The built jar, entry by entry, with plugin.yml saying version 2.1. */
	private static void buildVersion21(File target) throws IOException {
		// Each entry is written under a new JarEntry of the same name, so sizes and checksums are
		// worked out afresh for the changed plugin.yml.
		try (JarFile jar = new JarFile(TestServer.JAR);
				JarOutputStream out = new JarOutputStream(new FileOutputStream(target))) {
			for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
				JarEntry entry = entries.nextElement();
				byte[] bytes;
				try (InputStream in = jar.getInputStream(entry)) {
					bytes = readAll(in);
				}
				if (entry.getName().equals("plugin.yml")) {
					String yml = new String(bytes, StandardCharsets.UTF_8);
					// Fails if plugin.yml lacks this exact version text, rather than serving an
					// unchanged 2.0 jar under the 2.1 name.
					assertTrue(yml, yml.contains("version: '2.0'"));
					bytes = yml.replace("version: '2.0'", "version: '2.1'").getBytes(StandardCharsets.UTF_8);
				}
				out.putNextEntry(new JarEntry(entry.getName()));
				out.write(bytes);
				out.closeEntry();
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// read returns -1 only at the end of the stream; n is the count of bytes filled in this
		// pass, which may be fewer than 8192.
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
