// Stand-in for the game's Ogg decoder: the file's bytes are 8 kHz 8-bit mono audio as they are.
package net.minecraft.client.sounds;

import java.io.*;
import java.nio.*;

import javax.sound.sampled.*;

public record JOrbisAudioStream(InputStream input) implements AudioStream {
	public AudioFormat getFormat() {
		return new AudioFormat(8000, 8, 1, false, false);
	}

	public ByteBuffer read(int size) throws IOException {
		return ByteBuffer.wrap(input.readNBytes(size));
	}

	public void close() throws IOException {
		input.close();
	}
}
