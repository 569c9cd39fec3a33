package net.neoforged.neoforge.common;

public final class NeoForge {
	public static final EventBus EVENT_BUS = new EventBus();

	private NeoForge() {
	}

	public static final class EventBus {
		/**
		 * T is unused; any object is accepted and then discarded.
		 */
		public <T> void addListener(Object listener) {
			// Fabric compatibility shim; listeners are ignored.
		}
	}
}
