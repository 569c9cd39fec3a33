// Stand-in for Minecraft 1.20.1's WorldData: the saved world's settings, here only its name.
package net.minecraft.world.level.storage;

public interface WorldData {
    String m_5462_();
}
