/*
 * Carries the GuiGraphicsExtractor for one GUI render pass, and Pre and Post add only a type that
 * marks before or after. Because the constructor is protected, code outside the package can only
 * create the event through a subclass.
 */
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class RenderGuiEvent {
	private final GuiGraphicsExtractor guiGraphics;

	protected RenderGuiEvent(GuiGraphicsExtractor guiGraphics) {
		this.guiGraphics = guiGraphics;
	}

	public GuiGraphicsExtractor getGuiGraphics() {
		return guiGraphics;
	}

	public static final class Pre extends RenderGuiEvent {
		public Pre(GuiGraphicsExtractor guiGraphics) {
			super(guiGraphics);
		}
	}

	public static final class Post extends RenderGuiEvent {
		public Post(GuiGraphicsExtractor guiGraphics) {
			super(guiGraphics);
		}
	}
}
