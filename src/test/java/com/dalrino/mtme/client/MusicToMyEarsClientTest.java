/*
 * Drives the mod end to end through the stub game. The game starts once for all tests, and sample
 * files go into the music folder. Each test feeds chat lines through chat and checks the captured
 * console text. State carries over between tests, so stopMusic clears playback before each one.
 * Song ends arrive later from a timer as queued tasks, and songEnds waits for them.
 */
package com.dalrino.mtme.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.concurrent.*;

import net.minecraft.client.*;
import net.minecraft.client.main.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class MusicToMyEarsClientTest {
	static final String EMPTY = "Queue is currently empty.\n";
	/**
	 * Static because the game and the output hook are set up once; each helper resets it so it
	 * returns only its own output.
	 */
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	@TempDir
	static File game;

	// Songs last a second, "b" a tenth.
	@BeforeAll
	static void start() throws IOException {
		System.setOut(new PrintStream(out, true));
		Main.start(game);
		for (String name : new String[] {"a.ogg", "b.ogg", "My Song.OGG", "c.txt"}) {
			// Files.write throws if the folder is missing, so this must run after Main.start. 800
			// bytes at 8000 one-byte frames a second last 100 ms. c.txt is not .ogg.
			Files.write(new File(MusicToMyEarsClient.MUSIC_DIR, name).toPath(), new byte[name.startsWith("b") ? 800 : 8000]);
		}
	}

	@BeforeEach
	void stopMusic() {
		chat("/mtme stop");
	}

	static String chat(String... lines) {
		out.reset();
		for (String line : lines) {
			Main.chat(line);
		}
		// Runs only tasks already queued, including any queued while draining, and stops as soon
		// as poll finds none; song ends scheduled later are left for songEnds.
		for (Runnable task; (task = Minecraft.getInstance().tasks.poll()) != null; ) {
			task.run();
		}
		return out.toString();
	}

	static String songEnds() throws InterruptedException {
		out.reset();
		// Blocks up to five seconds for the next task; if none arrives, poll gives null and run
		// throws, failing the test.
		Minecraft.getInstance().tasks.poll(5, TimeUnit.SECONDS).run();
		return out.toString();
	}

	@Test
	void startCreatesMusicFolder() {
		assertTrue(new File(game, "config/Music to my Ears/music").isDirectory());
	}

	@Test
	void queuePlaysWhenIdle() {
		assertEquals("Queued: My Song\n[sound] playing music-to-my-ears:4d7920536f6e67\n", chat("/mtme queue \"My Song\""));
		assertEquals("Queued: a\n", chat("/mtme queue a"));
	}

	@Test
	void queueAllTakesOggFiles() {
		// Three pieces means the text before #1 plus two queued songs, so three .ogg files are
		// counted, the upper-case extension included.
		assertEquals(3, chat("/mtme queue all", "/mtme list").split("#").length);
	}

	@Test
	void endedSongStartsNext() throws InterruptedException {
		chat("/mtme queue b", "/mtme queue b");
		assertEquals("[sound] playing music-to-my-ears:62\n", songEnds());
		// The second b ends with nothing queued, so no sound is started.
		assertEquals("", songEnds());
		assertTrue(chat("/mtme list", "/mtme queue a").startsWith(EMPTY + "Queued: a\n[sound]"));
	}

	@Test
	void listShowsPlayOrder() {
		assertTrue(chat("/mtme queue a", "/mtme queue b", "/mtme queue a", "/mtme list").endsWith("Now Playing: a\n#1: b\n#2: a\n"));
	}

	@Test
	void skip() {
		assertTrue(chat("/mtme skip").startsWith("Nothing is playing"));
		assertTrue(chat("/mtme queue a", "/mtme queue b", "/mtme skip").endsWith("Skipped to next song.\n[sound] playing music-to-my-ears:62\n"));
		assertTrue(chat("/mtme skip").startsWith("This is the last song."));
	}

	@Test
	void stop() {
		assertTrue(chat("/mtme stop").startsWith("Nothing was playing."));
		assertTrue(chat("/mtme queue a", "/mtme queue b", "/mtme stop", "/mtme list").endsWith("Stopped music and cleared queue.\n" + EMPTY));
	}

	@Test
	void removeTakesQueuedSongsOnly() {
		assertTrue(chat("/mtme queue a", "/mtme queue a remove").endsWith("Cannot remove currently playing song! Use /mtme stop.\n"));
		assertTrue(chat("/mtme queue b", "/mtme queue c remove", "/mtme queue b remove", "/mtme list").endsWith("not found in queue.\nRemoved from queue: b\nNow Playing: a\n"));
	}

	@Test
	void completionIsCaseBlind() {
		assertEquals("[My Song]\n", chat("/mtme queue my\t"));
	}

	@Test
	void loaderServesNoMissingFile() {
		assertTrue(chat("/mtme queue c").contains("can't play music-to-my-ears:63"));
	}

	@Test
	void leaveDropsQueueAndSong() throws InterruptedException {
		chat("/mtme queue b", "/mtme queue a", "leave");
		assertTrue(chat("join", "/mtme list", "/mtme queue a").startsWith(EMPTY + "Queued: a\n[sound]"));
		// The stopped song's end must not idle the new one.
		Thread.sleep(300);
		chat();
		assertTrue(chat("/mtme list").startsWith("Now Playing: a"));
	}
}
