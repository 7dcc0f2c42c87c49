/*
 * Runs the plugin end to end through StandInServer. Before each test, a fresh server in a
 * temporary folder loads the plugin with two worlds, Alice joins the first world as op and Bob
 * joins the nether. Tests then send console lines and check the captured text or the files the
 * plugin wrote.
 */
package Main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class PingNachrichtTest {
	@TempDir
	Path folder;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;

	@BeforeEach
	void start() throws Exception {
		server = new StandInServer(folder.toFile(), new PrintStream(out, true), "world", "world_nether");
		run("join Alice world", "join Bob world_nether", "op Alice");
	}

	/**
	 * Clears the buffer first, so the result holds only what these lines printed.
	 */
	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString();
	}

	Path file(String name) {
		return folder.resolve("plugins/PingNachricht/" + name);
	}

	/**
	 * String.replace changes every match, so replacing true turns each true value in the file to
	 * false.
	 */
	void edit(String name, String from, String to) throws Exception {
		Files.writeString(file(name), Files.readString(file(name)).replace(from, to));
	}

	@Test
	void enableWritesDefaults() {
		assertTrue(Files.exists(file("config.yml")) && Files.exists(file("lang.yml")));
	}

	@Test
	void pingShowsCountsAndCounter() throws Exception {
		// The 2 and the 20 come from the two joined players and the server's fixed maximum, and
		// the 1 is Alice alone in world.
		assertEquals("version: §a2§7/§c20 (protocol -1)\nplayer list: §7Spieler in der Oberwelt: §a1\n", run("ping"));
	}

	@Test
	void parallelPingsShowOneLineEach() throws Exception {
		// 4000 pings from four threads share one output stream, and each must print exactly one
		// player list line; splitting on the marker gives one piece more than there are matches,
		// hence the minus one.
		Executors.newFixedThreadPool(4).invokeAll(Collections.nCopies(4000, () -> { server.line("ping"); return 0; }));
		assertEquals(4000, out.toString().split("player list").length - 1);
	}

	@Test
	void reloadReadsBothFiles() throws Exception {
		edit("lang.yml", "&bPingNachricht", "Neu");
		// With every true in config.yml turned to false, the ping keeps the server's own version
		// text, as the expected tail shows.
		edit("config.yml", "true", "false");
		assertTrue(run("as Alice /pn reload", "ping").endsWith("[Neu§8] §aNeu geladen!\nversion: 1.20.4 (protocol 765)\nplayer list: §7Spieler in der Oberwelt: §a1\n"));
	}

	@Test
	void helpNeedsPermission() throws Exception {
		assertEquals("[Bob] §8[§bPingNachricht§8] §cKeine Rechte!\n", run("as Bob /pn"));
		String help = run("as Alice /PingNachricht");
		assertEquals(12, help.lines().count());
		assertTrue(help.contains("[Alice] §7Zeigt diese Hilfe."));
	}

	@Test
	void setCounterStoresRawText() throws Exception {
		assertTrue(run("as Alice /pn setcounter").contains("§cBitte gib einen Text an."));
		assertTrue(run("as Alice /pn setcounter &e{ONLINE} von {MAXONLINE}", "ping").contains("Spielerzähler: §r §e{ONLINE} von {MAXONLINE}\nversion:  §e2 von 20 (protocol -1)"));
		assertTrue(Files.readString(file("config.yml")).contains("' &e{ONLINE} von {MAXONLINE}'"));
		edit("config.yml", "true", "false");
		assertTrue(run("as Alice /pn reload", "as Alice /pn setcounter x").contains("ChangePlayerCounter ist aus."));
	}

	@Test
	void consoleOnlyLogs() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		Handler handler = new StreamHandler(log, new SimpleFormatter());
		// The plugin's logger is named after its class, so this handler receives the plugin's log
		// output.
		Logger.getLogger("Main.PingNachricht").addHandler(handler);
		run("/pn");
		handler.flush();
		assertTrue(log.toString().contains("Nur für Spieler."));
	}

	@Test
	void creatorJoinTellsPermittedPlayers() throws Exception {
		// Cutting each line at its first space leaves only the recipients: the joining player and
		// op Alice get a line, but Bob does not.
		assertEquals("[Example_Dev]\n[Alice]\n", run("join Example_Dev").replaceAll(" .*", ""));
	}
}
