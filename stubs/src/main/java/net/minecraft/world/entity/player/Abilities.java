// Stand-in for Minecraft 1.20.1's Abilities: whether the player is flying.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean flying;
}
