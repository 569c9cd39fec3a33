// Stand-in for Forge's MovementInputUpdateEvent: the local player's movement input of this tick.
package net.minecraftforge.client.event;

import net.minecraft.client.player.Input;
import net.minecraftforge.eventbus.api.Event;

public class MovementInputUpdateEvent extends Event {
    private final Input input;

    public MovementInputUpdateEvent(Input input) {
        this.input = input;
    }

    public Input getInput() {
        return input;
    }
}
