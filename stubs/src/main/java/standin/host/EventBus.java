// Stand-in for Forge's event bus: @SubscribeEvent methods and lambda listeners, posted in registration order.
package standin.host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** type is null for a lambda: the event classes its own cast refused are kept in refused. */
    private record Listener(Class<?> type, Consumer<Event> call, Set<Class<?>> refused) {
        Listener(Class<?> type, Consumer<Event> call) {
            this(type, call, ConcurrentHashMap.newKeySet());
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(null, (Consumer<Event>) listener));
    }

    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics
                    || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            Object receiver = statics ? null : target;
            listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                    if (e.getCause() instanceof Error error) throw error;
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }));
        }
    }

    /** Returns true when a listener cancelled the event; later listeners then don't see it. */
    @Override
    public boolean post(Event event) {
        // Listeners run in registration order only, whereas Forge sorts them by EventPriority
        // first.
        for (Listener listener : listeners) {
            // Delivery stops at the first cancellation, whereas Forge still calls listeners that
            // set receiveCanceled.
            if (event.isCanceled()) {
                break;
            }
            if (listener.type() != null) {
                if (listener.type().isInstance(event)) {
                    listener.call().accept(event);
                }
                continue;
            }
            if (listener.refused().contains(event.getClass())) {
                continue;
            }
            // A lambda receives every event, and the types it refuses are learned from a cast
            // failure, whereas Forge resolves the listener's event type when it is added.
            try {
                listener.call().accept(event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                String top = trace.length == 0 ? "" : trace[0].getClassName();
                if (!top.equals(EventBus.class.getName()) && !top.contains("$$Lambda")) {
                    throw e;
                }
                listener.refused().add(event.getClass());
            }
        }
        return event.isCanceled();
    }
}
