// Stand-in for the game's plain sound.
package net.minecraft.client.resources.sounds;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public class SimpleSoundInstance implements SoundInstance {
	private final Identifier location;

	public SimpleSoundInstance(Identifier location, SoundSource source, float volume, float pitch, Random random, boolean looping, int delay, Attenuation attenuation, double x, double y, double z, boolean relative) {
		// Keeps only location; the game's class stores every argument.
		this.location = location;
	}

	public Identifier getLocation() {
		return location;
	}
}
