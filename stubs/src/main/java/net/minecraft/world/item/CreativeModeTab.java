// Stand-in for Minecraft 1.20.1's CreativeModeTab: only a type for the tab keys.
package net.minecraft.world.item;

public class CreativeModeTab {
}
