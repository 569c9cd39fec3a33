// Stand-in for Minecraft 1.20.1's Direction: only the type, the side argument of Forge's getCapability.
package net.minecraft.core;

public enum Direction {
}
