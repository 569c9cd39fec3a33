// Stand-in for Minecraft 1.20.1's SoundManager: nothing is heard; each sound played or stopped is printed.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public void m_120367_(SimpleSoundInstance sound) {
        System.out.println("[sound] " + sound.event().m_11660_());
    }

    public void m_120399_(SimpleSoundInstance sound) {
        System.out.println("[sound stop] " + sound.event().m_11660_());
    }
}
