package net.neoforged.neoforge.client.network.event;

/**
 * Carries no data; the registration method never reads the event.
 */
public final class RegisterClientPayloadHandlersEvent {
	// Fabric registration happens inside SimpleChannel.registerClientPayloadHandlers(event) for compatibility.
}
