// Stand-in for the game client.
package net.minecraft.client;

import java.io.*;
import java.util.concurrent.*;

import net.minecraft.client.player.*;
import net.minecraft.client.sounds.*;

public class Minecraft {
	private static Minecraft instance;
	public final File gameDirectory;
	public final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
	private final SoundManager soundManager = new SoundManager();
	public LocalPlayer player;
	public Object level;

	public Minecraft(File gameDirectory) {
		this.gameDirectory = gameDirectory;
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	/**
	 * Only queues the task; the real client drains its own queue, but here callers must poll
	 * tasks.
	 */
	public void execute(Runnable task) {
		tasks.add(task);
	}
}
