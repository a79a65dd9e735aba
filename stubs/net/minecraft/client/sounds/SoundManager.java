// Stand-in for the game's sound engine, with no speakers: it closes a stream when the sound ends.
package net.minecraft.client.sounds;

import java.util.*;
import java.util.concurrent.*;

import javax.sound.sampled.*;

import net.minecraft.client.resources.sounds.*;
import net.minecraft.resources.*;

public class SoundManager {
	private final SoundBufferLibrary library = new SoundBufferLibrary();
	private final Map<SoundInstance, AudioStream> playing = new ConcurrentHashMap<>();

	public void play(SoundInstance sound) {
		Identifier location = sound.getLocation();
		try {
			AudioStream stream = library.getStream(new Identifier(location.getNamespace(), "sounds/" + location.getPath() + ".ogg"), false).join();
			AudioFormat format = stream.getFormat();
			// Reads the whole stream up front to time it, so 8000 bytes give 1000 ms; the game
			// streams audio while it plays.
			float millis = stream.read(Integer.MAX_VALUE).remaining() * 1000f / format.getFrameRate() / format.getFrameSize();
			playing.put(sound, stream);
			System.out.println("[sound] playing " + location);
			CompletableFuture.delayedExecutor((long) millis, TimeUnit.MILLISECONDS).execute(() -> stop(sound));
		} catch (Exception e) {
			System.out.println("[sound] can't play " + location + ": " + e.getMessage());
		}
	}

	public void stop(SoundInstance sound) {
		try {
			AudioStream stream = playing.remove(sound);
			if (stream != null) {
				stream.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
