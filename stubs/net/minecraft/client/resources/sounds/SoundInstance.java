// Stand-in for the game's sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.*;

public interface SoundInstance {
	Identifier getLocation();

	enum Attenuation {
		NONE
	}
}
