// Stand-in for Minecraft 1.20.1's Level: a flat plain world (grass on top at y 63, stone down to y -64)
// with its dimension, day time (the server's moves each tick; `time set` sets it and the client's follows it),
// weather and client/server side.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;

public abstract class Level {
    private static final BlockState AIR = new BlockState(MapColor.f_283808_);
    private static final BlockState GRASS = new BlockState(new MapColor(0x7FB238));
    private static final BlockState STONE = new BlockState(new MapColor(0x707070));
    private static final int SURFACE_Y = 63;

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension = ResourceKey.of("minecraft:overworld");
    private long dayTime;
    private boolean raining;
    private boolean thundering;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Thunder comes with rain, as the game's `weather thunder` sets both. */
    public void setWeather(boolean raining, boolean thundering) {
        this.raining = raining || thundering;
        this.thundering = thundering;
    }

    public boolean m_46470_() {
        return thundering;
    }

    public boolean m_46471_() {
        return raining;
    }

    public int m_141937_() {
        return -64;
    }

    /** The first free y above the column's top block. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return SURFACE_Y + 1;
    }

    public BlockState m_8055_(BlockPos pos) {
        int y = pos.m_123342_();
        return y > SURFACE_Y || y < m_141937_() ? AIR : y == SURFACE_Y ? GRASS : STONE;
    }
}
