// Stand-in for the game's sound library: it has only what the mixin, called by reflection, serves.
package net.minecraft.client.sounds;

import com.dalrino.mtme.client.mixin.*;

import java.io.*;
import java.lang.reflect.*;
import java.util.concurrent.*;

import net.minecraft.resources.*;

import org.spongepowered.asm.mixin.injection.callback.*;

public class SoundBufferLibrary {
	public CompletableFuture<AudioStream> getStream(Identifier id, boolean repeat) throws ReflectiveOperationException {
		CallbackInfoReturnable<CompletableFuture<AudioStream>> cir = new CallbackInfoReturnable<>("getStream", true);
		Method handler = SoundLoaderMixin.class.getDeclaredMethod("injectCustomAudioStream", Identifier.class, boolean.class, CallbackInfoReturnable.class);
		handler.setAccessible(true);
		handler.invoke(new SoundLoaderMixin(), id, repeat, cir);
		// Ids the mixin leaves alone fail here; the game's library would load them from resources.
		return cir.isCancelled() ? cir.getReturnValue() : CompletableFuture.failedFuture(new FileNotFoundException(id.toString()));
	}
}
