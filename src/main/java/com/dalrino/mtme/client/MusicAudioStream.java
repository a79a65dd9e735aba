package com.dalrino.mtme.client;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

import net.minecraft.client.sounds.AudioStream;

/**
 * A song's stream. The game closes it when the song ends or is stopped, so closing runs the given
 * action once, which plays the next queued song.
 */
public class MusicAudioStream implements AudioStream {
	private final AudioStream stream;
	private final Runnable onClose;
	private boolean closed = false;

	public MusicAudioStream(AudioStream stream, Runnable onClose) {
		this.stream = stream;
		this.onClose = onClose;
	}

	@Override
	public AudioFormat getFormat() {
		return stream.getFormat();
	}

	@Override
	public ByteBuffer read(int size) throws IOException {
		return stream.read(size);
	}

	@Override
	public void close() throws IOException {
		if (!closed) {
			closed = true;
			stream.close();
			onClose.run();
		}
	}
}
