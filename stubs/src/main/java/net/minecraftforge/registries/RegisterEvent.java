// Stand-in for Forge's RegisterEvent: fired once on the mod bus while the mod loads.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
