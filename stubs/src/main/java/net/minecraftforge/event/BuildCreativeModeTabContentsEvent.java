// Stand-in for Forge's BuildCreativeModeTabContentsEvent: the items added to one tab, in order.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraftforge.eventbus.api.Event;

/**
 * The accept method stores the supplied object itself, not an ItemStack built from it as Forge
 * does.
 */
public class BuildCreativeModeTabContentsEvent extends Event {
    private final Object tabKey;
    private final List<Object> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(Object tabKey) {
        this.tabKey = tabKey;
    }

    public Object getTabKey() {
        return tabKey;
    }

    public void accept(Supplier<?> item) {
        entries.add(item.get());
    }

    public List<Object> getEntries() {
        return entries;
    }
}
