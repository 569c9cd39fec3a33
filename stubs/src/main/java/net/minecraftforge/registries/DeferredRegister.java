// Stand-in for Forge's DeferredRegister: entries are created when RegisterEvent fires on the mod bus.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modId;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(modId + ":" + name);
        @SuppressWarnings("unchecked")
        RegistryObject<T> raw = (RegistryObject<T>) object;
        entries.put(raw, supplier);
        return object;
    }

    public void register(IEventBus bus) {
        // Every entry is built on each RegisterEvent, whereas Forge's listener acts only on the
        // event for this register's registry.
        bus.<RegisterEvent>addListener(event -> {
            for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> entry : entries.entrySet()) {
                T value = entry.getValue().get();
                entry.getKey().value = value;
                registry.register(entry.getKey().getId(), value);
            }
        });
    }
}
