/*
 * Wraps the ClientInput passed in at construction and hands it back through getInput.
 */
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.ClientInput;

public final class MovementInputUpdateEvent {
	private final ClientInput input;

	public MovementInputUpdateEvent(ClientInput input) {
		this.input = input;
	}

	public ClientInput getInput() {
		return input;
	}
}
