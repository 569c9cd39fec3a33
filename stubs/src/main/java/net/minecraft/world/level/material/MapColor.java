// Stand-in for Minecraft 1.20.1's MapColor: the RGB colour a block shows on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0);

    public final int f_283871_;

    public MapColor(int rgb) {
        this.f_283871_ = rgb;
    }
}
