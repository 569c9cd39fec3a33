package net.neoforged.neoforge.network.registration;

/**
 * Has no members, so nothing can be registered through it.
 */
public final class PayloadRegistrar {
	// Compile placeholder; Fabric registration is performed in SimpleChannel.
}
