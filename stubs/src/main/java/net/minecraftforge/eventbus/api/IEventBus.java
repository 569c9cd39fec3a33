// Stand-in for Forge's IEventBus: listeners by lambda or by @SubscribeEvent class, posting in order.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    void register(Object target);

    boolean post(Event event);
}
