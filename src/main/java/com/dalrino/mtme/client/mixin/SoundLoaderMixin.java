/*
 * Redirects sound stream loading for ids in this mod's namespace to .ogg files in the music
 * folder. The hook runs at the start of SoundBufferLibrary.getStream, decodes the hex path back
 * into the song name, opens the first matching file with JOrbis, and returns it wrapped in a
 * MusicAudioStream together with the finish callback; any other id falls through to the normal
 * loader.
 */
package com.dalrino.mtme.client.mixin;

import com.dalrino.mtme.client.MusicAudioStream;
import com.dalrino.mtme.client.MusicToMyEarsClient;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.JOrbisAudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SoundBufferLibrary.class)
public class SoundLoaderMixin {
    // Serves songs of this mod's namespace straight from the music folder
    @Inject(method = "getStream", at = @At("HEAD"), cancellable = true)
    private void injectCustomAudioStream(Identifier id, boolean repeat, CallbackInfoReturnable<CompletableFuture<AudioStream>> cir) {
        if (id.getNamespace().equals(MusicToMyEarsClient.MOD_ID)) {
            // Both the bare id path and the "sounds/<name>.ogg" form resolve to the same file,
            // e.g. "sounds/536f6e67.ogg" becomes "536f6e67", hex for "Song", then MUSIC_DIR/Song.ogg
            // or Song.OGG.
            String cleanPath = id.getPath();
            // Removes "sounds/"
            if (cleanPath.startsWith("sounds/")) {
                cleanPath = cleanPath.substring(7);
            }
            // Removes ".ogg"
            if (cleanPath.endsWith(".ogg")) {
                cleanPath = cleanPath.substring(0, cleanPath.length() - 4);
            }

            // parseHex accepts only an even count of hex digits, which the ids built by playNext
            // always have.
            String name = new String(HexFormat.of().parseHex(cleanPath), StandardCharsets.UTF_8);
            File[] songFiles = MusicToMyEarsClient.MUSIC_DIR.listFiles((dir, fileName) -> fileName.startsWith(name) && fileName.substring(name.length()).equalsIgnoreCase(".ogg"));
            // With no matching file nothing is returned and the normal getStream handles the id.
            if (songFiles != null && songFiles.length > 0) {
                try {
                    FileInputStream fileStream = new FileInputStream(songFiles[0]);
                    JOrbisAudioStream oggStream = new JOrbisAudioStream(fileStream);
                    cir.setReturnValue(CompletableFuture.completedFuture(new MusicAudioStream(oggStream, MusicToMyEarsClient::onSongFinished)));
                } catch (Exception e) {
                    e.printStackTrace();
                    MusicToMyEarsClient.onSongFinished();
                }
            }
        }
    }
}
