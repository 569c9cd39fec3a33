// Stand-in for Forge's RegistryObject: filled when the deferred register runs.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    private final String id;
    T value;

    RegistryObject(String id) {
        this.id = id;
    }

    /**
     * getId gives a String, not a ResourceLocation.
     */
    public String getId() {
        return id;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }
}
