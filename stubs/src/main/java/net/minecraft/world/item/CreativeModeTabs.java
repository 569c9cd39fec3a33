// Stand-in for Minecraft 1.20.1's CreativeModeTabs: the key of the tab the mod fills.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256869_ = ResourceKey.of("minecraft:tools_and_utilities");
}
