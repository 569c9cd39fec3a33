// Stand-in for Forge's NamedGuiOverlay: the id of the HUD layer being drawn.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) {
}
