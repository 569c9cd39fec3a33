/*
 * Collects item suppliers under one namespace and registers them into the built-in item registry
 * in a single pass. register(id, supplier) only queues a DeferredItem, and register(IEventBus)
 * then creates each item through get and registers it under namespace:id.
 */
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public final class DeferredRegister {
	private DeferredRegister() {
	}

	public static Items createItems(String namespace) {
		return new Items(namespace);
	}

	public static final class Items {
		private final String namespace;
		private final List<DeferredItem<? extends Item>> entries = new ArrayList<>();
		private boolean registered;

		private Items(String namespace) {
			this.namespace = namespace;
		}

		public <T extends Item> DeferredItem<T> register(String id, Supplier<T> supplier) {
			DeferredItem<T> deferred = new DeferredItem<>(id, supplier);
			entries.add(deferred);
			return deferred;
		}

		/**
		 * Calls after the first one return at once, so items queued after that are never
		 * registered; the bus argument is unused.
		 */
		public void register(IEventBus ignored) {
			if (registered) return;
			registered = true;
			for (DeferredItem<? extends Item> entry : entries) {
				Item item = entry.get();
				// Entries are registered in queue order; for example, namespace "x" with id
				// "phone" becomes x:phone.
				Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath(namespace, entry.id()), item);
			}
		}
	}
}
