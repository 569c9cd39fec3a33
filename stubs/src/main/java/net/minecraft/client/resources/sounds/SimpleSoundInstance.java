// Stand-in for Minecraft 1.20.1's SimpleSoundInstance: which sound to play (volume and pitch are not kept: nothing is heard).
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance {
    private final SoundEvent event;

    private SimpleSoundInstance(SoundEvent event) {
        this.event = event;
    }

    public static SimpleSoundInstance m_119755_(SoundEvent event, float volume, float pitch) {
        return new SimpleSoundInstance(event);
    }

    public SoundEvent event() {
        return event;
    }
}
