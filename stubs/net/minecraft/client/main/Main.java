// Stand-in for the game's start: loads the mod, then takes each line of standard input as chat.
package net.minecraft.client.main;

import com.dalrino.mtme.*;
import com.dalrino.mtme.client.*;
import com.mojang.brigadier.*;

import java.io.*;
import java.util.*;

import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;

public class Main {
	private static final FabricClientCommandSource SOURCE = message -> System.out.println(message.getString().replaceAll("§.", ""));
	private static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

	public static void main(String[] args) throws InterruptedException {
		// Takes the directory from the second argument; the game's Main parses a --gameDir option.
		Minecraft minecraft = start(new File(args.length > 1 ? args[1] : "."));
		new Thread(() -> {
			new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> minecraft.execute(() -> chat(line)));
			minecraft.execute(() -> System.exit(0));
		}).start();
		while (true) {
			minecraft.tasks.take().run();
		}
	}

	public static Minecraft start(File gameDirectory) {
		Minecraft minecraft = new Minecraft(gameDirectory);
		new MusicToMyEars().onInitialize();
		new MusicToMyEarsClient().onInitializeClient();
		ClientCommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null));
		// Joins a world at once, unlike the game, which opens at its title screen.
		chat("join");
		return minecraft;
	}

	public static void chat(String line) {
		Minecraft minecraft = Minecraft.getInstance();
		try {
			if (line.endsWith("\t")) {
				System.out.println(dispatcher.getCompletionSuggestions(line.substring(1, line.length() - 1), SOURCE).join().list());
			} else if (line.startsWith("/")) {
				dispatcher.execute(line.substring(1), SOURCE);
			} else if (line.equals("leave")) {
				ClientEntityEvents.ENTITY_UNLOAD.listeners.forEach(listener -> listener.onUnload(minecraft.player, minecraft.level));
				minecraft.player = null;
				minecraft.level = null;
			} else if (line.equals("join")) {
				minecraft.player = new LocalPlayer(new Random());
				minecraft.level = new Object();
				ClientPlayConnectionEvents.JOIN.listeners.forEach(listener -> listener.onPlayReady(null, null, minecraft));
			}
		} catch (IllegalArgumentException e) {
			System.out.println(e.getMessage());
		}
	}
}
