/*
 * Holds the client instance for an event after a client tick; the outer class cannot be
 * instantiated and only groups Post.
 */
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;

public final class ClientTickEvent {
	private ClientTickEvent() {
	}

	public static final class Post {
		private final Minecraft minecraft;

		public Post(Minecraft minecraft) {
			this.minecraft = minecraft;
		}

		public Minecraft getMinecraft() {
			return minecraft;
		}
	}
}
