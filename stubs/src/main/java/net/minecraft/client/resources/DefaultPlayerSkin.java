// Stand-in for Minecraft 1.20.1's DefaultPlayerSkin: the location of the default skin (no such texture is here, so it draws nothing).
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public final class DefaultPlayerSkin {
    private DefaultPlayerSkin() {
    }

    public static ResourceLocation m_118626_() {
        return new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    }
}
