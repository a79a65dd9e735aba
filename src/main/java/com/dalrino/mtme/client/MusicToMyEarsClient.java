/*
 * Client-side player that queues song names from an .ogg folder under the game directory and plays
 * them one at a time as Minecraft sounds. Commands under /mtme add to, list, skip and clear the
 * queue. playNext polls the next name, hex-encodes it into this mod's sound namespace and starts
 * it, and onSongFinished schedules playNext on the client thread. The queue, current name and
 * current sound are static state shared by the commands, the connection and unload events, and the
 * playback methods; a null currentSong means nothing is playing, which is what lets queue commands
 * start playback.
 */
package com.dalrino.mtme.client;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;

public class MusicToMyEarsClient implements ClientModInitializer {
	/**
	 * Resolved when the class loads, so the Minecraft instance must already exist; the sound
	 * loader mixin reads this same folder to find song files.
	 */
	public static final File MUSIC_DIR = new File(Minecraft.getInstance().gameDirectory, "config/Music to my Ears/music");
	/**
	 * The sound loader mixin intercepts streams only for ids whose namespace equals this value.
	 */
	public static final String MOD_ID = "music-to-my-ears";
	/**
	 * Names waiting to play, without their extension, in first-in first-out order; duplicates are
	 * allowed.
	 */
	private static final Queue<String> songQueue = new LinkedList<>();
	private static String currentlyPlayingName = null;
	/**
	 * Non-null from the moment playNext starts a song until state is reset; the queue commands
	 * start playback only while it is null.
	 */
	private static SoundInstance currentSong = null;


	@Override
	public void onInitializeClient() {
		if (!MUSIC_DIR.exists()) {
			MUSIC_DIR.mkdirs();
		}
		// Each new connection starts with an empty queue and no current song, but no sound is
		// stopped here.
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
			MusicToMyEarsClient.songQueue.clear();
			MusicToMyEarsClient.currentlyPlayingName = null;
			MusicToMyEarsClient.currentSong = null;
		});
		// The local player unloads at the session end, but also on respawn or a dimension change,
		// so the song is stopped with the state.
		ClientEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
			if (entity == Minecraft.getInstance().player) {
				songQueue.clear();
				if (currentSong != null) {
					Minecraft.getInstance().getSoundManager().stop(currentSong);
				}
				currentSong = null;
				currentlyPlayingName = null;
			}
		});
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
				dispatcher.register(ClientCommands.literal("mtme")
						.then(ClientCommands.literal("stop").executes(context -> {
							// The queue is cleared before the sound is stopped, so any later
							// playNext finds nothing and resets the state instead of starting
							// another song.
							MusicToMyEarsClient.songQueue.clear();
							if (currentSong != null) {
								Minecraft.getInstance().getSoundManager().stop(currentSong);
								currentSong = null;
								currentlyPlayingName = null;
								context.getSource().sendFeedback(Component.literal("§eStopped music and cleared queue."));
							} else {
								context.getSource().sendFeedback(Component.literal("§cNothing was playing."));
							}
							return 1;
						}))
						.then(ClientCommands.literal("skip").executes(context -> {
							if (currentSong == null) {
								context.getSource().sendFeedback(Component.literal("§cNothing is playing to skip."));
							} else if (songQueue.isEmpty()) {
								context.getSource().sendFeedback(Component.literal("§eThis is the last song. Use /mtme stop to clear the player."));
							} else {
								// Only the sound is stopped; currentSong and the name stay set,
								// and the queue advances only when playNext next runs.
								Minecraft.getInstance().getSoundManager().stop(currentSong);
								context.getSource().sendFeedback(Component.literal("§aSkipped to next song."));
							}
							return 1;
						}))
						.then(ClientCommands.literal("list").executes(context -> {
							if (currentlyPlayingName == null && songQueue.isEmpty()) {
								context.getSource().sendFeedback(Component.literal("§cQueue is currently empty."));
							} else {
								if (currentlyPlayingName != null) {
									context.getSource().sendFeedback(Component.literal("§aNow Playing: §f" + currentlyPlayingName));
								}
								// Queued entries are numbered from 1 in play order; the playing
								// song is shown apart because poll already removed it from the
								// queue.
								int i = 1;
								for (String song : songQueue) {
									context.getSource().sendFeedback(Component.literal("§7#" + i + ": §f" + song));
									i++;
								}
							}
							return 1;
						}))
						.then(ClientCommands.literal("queue")
								.then(ClientCommands.literal("all").executes(context -> {
									// A null array, from a missing folder or an I/O error, adds
									// nothing but the command still reports success; file order is
									// whatever listFiles returns.
									File[] files = MUSIC_DIR.listFiles((d, n) -> n.toLowerCase().endsWith(".ogg"));
									if (files != null) {
										for (File f : files) {
											// Drops the last four characters, the extension
											// matched case-insensitively above, so "Track.OGG"
											// queues "Track".
											songQueue.add(f.getName().substring(0, f.getName().length() - 4));
										}
									}
									context.getSource().sendFeedback(Component.literal("§aQueued all songs."));
									if (currentSong == null) {
										playNext();
									}
									return 1;
								}))
								.then(ClientCommands.argument("song", StringArgumentType.string()).suggests(MusicToMyEarsClient::suggestSongs)
										.executes(context -> {
											// The typed name is queued without checking for a
											// file; it is only resolved when the sound loader
											// looks for a matching file.
											String s = StringArgumentType.getString(context, "song");
											songQueue.add(s);
											context.getSource().sendFeedback(Component.literal("§aQueued: " + s));
											if (currentSong == null) {
												playNext();
											}
											return 1;
										})
										.then(ClientCommands.literal("remove").executes(context -> {
											String s = StringArgumentType.getString(context, "song");
											// Only waiting names can be removed, and Queue.remove
											// drops just the first equal entry, so a duplicate
											// stays queued.
											if (s.equals(currentlyPlayingName)) {
												context.getSource().sendFeedback(Component.literal("§cCannot remove currently playing song! Use /mtme stop."));
											} else if (songQueue.remove(s)) {
												context.getSource().sendFeedback(Component.literal("§eRemoved from queue: " + s));
											} else {
												context.getSource().sendFeedback(Component.literal("§cSong not found in queue."));
											}
											return 1;
										})))
						)
				)
		);
	}
	/**
	 * Suggests each .ogg base name whose lowercase form starts with the lowercase text typed so
	 * far; with no folder the suggestion set is empty.
	 */
	public static CompletableFuture<Suggestions> suggestSongs(CommandContext<?> context, SuggestionsBuilder builder) {
		// Check if directory exists
		if (!MUSIC_DIR.exists() || !MUSIC_DIR.isDirectory()) {
			return builder.buildFuture();
		}
		// File list of .ogg files
		File[] files = MUSIC_DIR.listFiles((dir, fileName) -> fileName.toLowerCase().endsWith(".ogg"));
		if (files != null) {
			for (File file : files) {
				String name = file.getName();
				String cleanName = name.substring(0, name.length() - 4);
				if (cleanName.toLowerCase().startsWith(builder.getRemainingLowerCase())) {
					builder.suggest(cleanName);
				}
			}
		}
		return builder.buildFuture();
	}
	/**
	 * Safe to call from any thread, because execute runs playNext on the client's main thread
	 * where the static state is otherwise changed.
	 */
	public static void onSongFinished() {
		Minecraft.getInstance().execute(MusicToMyEarsClient::playNext);
	}
	/**
	 * Starts the next queued song, or resets the state when the queue is empty or no player and
	 * level exist.
	 */
	private static void playNext() {
		// If player log out
		if (Minecraft.getInstance().player == null || Minecraft.getInstance().level == null) {
			songQueue.clear();
			currentSong = null;
			currentlyPlayingName = null;
			return;
		}
		if (songQueue.isEmpty()) {
			currentSong = null;
			currentlyPlayingName = null;
			return;
		}

		// poll removes the head, so the playing song is no longer counted in the queue by list,
		// skip or remove.
		currentlyPlayingName = songQueue.poll();
		// Identifier paths take no capitals or spaces, hence the name in hex. Full volume and
		// pitch, no loop, no attenuation, and a relative position at 0,0,0 make it play the same
		// wherever the player stands.
		currentSong = new SimpleSoundInstance(
				Identifier.parse(MusicToMyEarsClient.MOD_ID + ":" + HexFormat.of().formatHex(currentlyPlayingName.getBytes(StandardCharsets.UTF_8))),
				SoundSource.MASTER, 1.0f, 1.0f, Minecraft.getInstance().player.getRandom(), false, 0, SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true
		);
		// The sound manager later asks SoundBufferLibrary.getStream for this id, where the mixin
		// turns the hex path back into the file name.
		Minecraft.getInstance().getSoundManager().play(currentSong);
	}
}
