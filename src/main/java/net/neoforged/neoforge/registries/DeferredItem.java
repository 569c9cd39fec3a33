/*
 * Creates an item from its supplier on the first get and caches it; DeferredRegister.Items reads
 * the id and calls get when registering.
 */
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

public final class DeferredItem<T> implements Supplier<T> {
	private final String id;
	private final Supplier<T> supplier;
	private T value;

	DeferredItem(String id, Supplier<T> supplier) {
		this.id = id;
		this.supplier = supplier;
	}

	void set(T value) {
		this.value = value;
	}

	String id() {
		return id;
	}

	Supplier<T> supplier() {
		return supplier;
	}

	@Override
	public T get() {
		// A null result is not cached, so the supplier runs again on the next call.
		if (value == null) value = supplier.get();
		return value;
	}
}
