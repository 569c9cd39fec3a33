// Stand-in for Minecraft 1.20.1's Heightmap: the kind of surface a height query asks for.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE
    }
}
