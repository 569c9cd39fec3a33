// Stand-in for Minecraft 1.20.1's BlockState: here only whether a block is air and its map colour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.MapColor;

public class BlockState {
    private final MapColor mapColor;

    /** A block with this map colour; MapColor.f_283808_ (no colour) is air. */
    public BlockState(MapColor mapColor) {
        this.mapColor = mapColor;
    }

    public boolean m_60795_() {
        return mapColor == MapColor.f_283808_;
    }

    public MapColor m_284242_(Level level, BlockPos pos) {
        return mapColor;
    }
}
