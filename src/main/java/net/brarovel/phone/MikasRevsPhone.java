/*
 * Fabric entry point that defines the mod id and a logger named after it; at initialization it
 * only logs a greeting.
 */
package net.brarovel.phone;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MikasRevsPhone implements ModInitializer {
	public static final String MOD_ID = "mikasrevs-phone";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
