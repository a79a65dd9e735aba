/*
 * Common Fabric entry point that on initialization only logs a greeting through a logger named
 * after the mod id.
 */
package com.dalrino.mtme;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MusicToMyEars implements ModInitializer {
	public static final String MOD_ID = "music-to-my-ears";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
