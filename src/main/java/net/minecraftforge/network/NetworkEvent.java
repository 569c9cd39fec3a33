/*
 * Gives Forge-style handlers a packet context over any payload context object, finding its
 * features by reflection. enqueueWork tries executors in order. First comes an explicit server.
 * Next is the object returned by the payload context's server() or client() method, if that object
 * has execute(Runnable). Failing both, the task runs inline. getSender likewise prefers an
 * explicit sender, then the result of player(), taken directly or from inside an Optional.
 */
package net.minecraftforge.network;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Forge-style NetworkEvent.Context that wraps an arbitrary payload context object.
 */
public final class NetworkEvent {
    private NetworkEvent() {
    }

    public static final class Context {
        /**
         * May be null, in which case every reflective lookup yields null.
         */
        private final Object payloadContext;
        private final ServerPlayer sender;
        private final MinecraftServer server;
        private boolean packetHandled;

        public Context(Object payloadContext) {
            // Without an explicit sender or server, both are looked up reflectively from the
            // payload context.
            this(payloadContext, null, null);
        }

        public Context(Object payloadContext, ServerPlayer sender, MinecraftServer server) {
            this.payloadContext = payloadContext;
            this.sender = sender;
            this.server = server;
        }

        public void enqueueWork(Runnable runnable) {
            if (runnable == null) {
                return;
            }
            // An explicit server takes priority, and the task goes to the server's own executor.
            if (server != null) {
                server.execute(runnable);
                return;
            }
            // tryExecute returns false when no usable executor is found, so the next option is tried.
            if (tryExecute("server", runnable) || tryExecute("client", runnable)) {
                return;
            }
            // No executor was found, so the task runs synchronously on the calling thread.
            runnable.run();
        }

        public MinecraftServer getServer() {
            return server;
        }

        public ServerPlayer getSender() {
            if (sender != null) {
                return sender;
            }

            // A missing player() method, or a call to it that fails, yields null here.
            Object player = invokeNoArg("player");
            if (player instanceof ServerPlayer serverPlayer) {
                return serverPlayer;
            }
            // Covers contexts whose player() wraps the player in an Optional. An empty Optional or
            // a player that is not a ServerPlayer gives null.
            if (player instanceof Optional<?> optional && optional.orElse(null) instanceof ServerPlayer serverPlayer) {
                return serverPlayer;
            }
            return null;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean isPacketHandled() {
            return packetHandled;
        }

        /**
         * ownerMethod names a no-arg method on the context. Returns true only if the object it
         * returns has an execute(Runnable) and that call returned; an exception it throws is rethrown.
         */
        private boolean tryExecute(String ownerMethod, Runnable runnable) {
            Object owner = invokeNoArg(ownerMethod);
            if (owner == null) {
                return false;
            }

            try {
                Method execute = findNoArgOrOneArg(owner.getClass(), "execute", Runnable.class);
                if (execute == null) {
                    return false;
                }
                execute.setAccessible(true);
                execute.invoke(owner, runnable);
                return true;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException runtime) {
                    throw runtime;
                }
                if (cause instanceof Error error) {
                    throw error;
                }
                throw new RuntimeException(cause);
            } catch (Throwable ignored) {
                return false;
            }
        }

        private Object invokeNoArg(String name) {
            if (payloadContext == null) {
                return null;
            }

            try {
                Method method = findNoArgOrOneArg(payloadContext.getClass(), name);
                if (method == null) {
                    return null;
                }
                method.setAccessible(true);
                return method.invoke(payloadContext);
            } catch (Throwable ignored) {
                return null;
            }
        }

        /**
         * Searches declared methods up the superclass chain first, so private and protected ones
         * are found. Next come the public methods of the interfaces the type implements directly.
         * Last is any public method, including inherited interface methods. Parameter types must
         * match exactly, so an execute whose parameter is not Runnable is not found.
         */
        private static Method findNoArgOrOneArg(Class<?> type, String name, Class<?>... parameterTypes) {
            for (Class<?> current = type; current != null; current = current.getSuperclass()) {
                try {
                    return current.getDeclaredMethod(name, parameterTypes);
                } catch (NoSuchMethodException ignored) {
                }
            }

            for (Class<?> iface : type.getInterfaces()) {
                try {
                    return iface.getMethod(name, parameterTypes);
                } catch (NoSuchMethodException ignored) {
                }
            }

            try {
                return type.getMethod(name, parameterTypes);
            } catch (NoSuchMethodException ignored) {
                return null;
            }
        }
    }
}
