// Stand-in for the game's audio stream; closing it ends the sound.
package net.minecraft.client.sounds;

import java.io.*;
import java.nio.*;

import javax.sound.sampled.*;

public interface AudioStream extends Closeable {
	AudioFormat getFormat();

	ByteBuffer read(int size) throws IOException;
}
