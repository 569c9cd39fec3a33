package net.neoforged.neoforge.network.event;

/**
 * Carries no data; the registration method never reads the event.
 */
public final class RegisterPayloadHandlersEvent {
	// Fabric registration happens inside SimpleChannel.registerPayloadHandlers(event) for compatibility.
}
