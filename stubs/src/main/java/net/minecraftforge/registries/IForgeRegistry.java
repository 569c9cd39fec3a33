// Stand-in for Forge's IForgeRegistry: entries by "namespace:path".
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

public class IForgeRegistry<T> {
    private final Map<String, T> entries = new LinkedHashMap<>();

    public void register(String id, T value) {
        entries.put(id, value);
    }

    public T getValue(String id) {
        // Unknown ids give null, not Forge's air.
        return entries.get(id);
    }

    public Map<String, T> getEntries() {
        return entries;
    }
}
