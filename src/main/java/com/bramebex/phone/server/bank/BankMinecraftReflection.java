/*
 * Reaches a few server and player members by name through reflection, so bank code can find an
 * online player by name and compare players by UUID. Each helper tries its candidate names in
 * order and throws NoSuchFieldException or NoSuchMethodException when none match. A null returned
 * partway through findOnlinePlayer ends the lookup with null instead. Every helper declares
 * ReflectiveOperationException, which callers must handle.
 */
package com.bramebex.phone.server.bank;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

final class BankMinecraftReflection {
    private BankMinecraftReflection() {
    }

    /**
     * Goes from the sender to its server field, then getPlayerList or m_6846_, then
     * getPlayerByName or m_11255_ with the name. It returns null if the server or player list is
     * null or the result is not a ServerPlayer, but throws if a member cannot be found.
     */
    static ServerPlayer findOnlinePlayer(ServerPlayer sender, String playerName) throws ReflectiveOperationException {
        Object server = getPublicField(sender, "server", "f_8924_");
        if (server == null) {
            return null;
        }

        Object playerList = invokeNoArgs(server, "getPlayerList", "m_6846_");
        if (playerList == null) {
            return null;
        }

        Object player = invokeSingleArgument(playerList, playerName, "getPlayerByName", "m_11255_");
        return player instanceof ServerPlayer serverPlayer ? serverPlayer : null;
    }

    static UUID playerUuid(ServerPlayer player) throws ReflectiveOperationException {
        return (UUID) invokeNoArgs(player, "getUUID", "m_20148_");
    }

    /**
     * Two players match only when the first UUID is non-null and equal to the second; two null
     * UUIDs give false.
     */
    static boolean samePlayer(ServerPlayer first, ServerPlayer second) throws ReflectiveOperationException {
        UUID firstId = playerUuid(first);
        UUID secondId = playerUuid(second);
        return firstId != null && firstId.equals(secondId);
    }

    // Tries each candidate name in turn (mapped and obfuscated).
    private static Object getPublicField(Object target, String... names) throws ReflectiveOperationException {
        Class<?> type = target.getClass();
        for (String name : names) {
            try {
                // getField sees only public fields, inherited ones included, so a non-public field
                // with a candidate name is treated as absent and the next name is tried.
                Field field = type.getField(name);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }

        throw new NoSuchFieldException(type.getName() + " field " + String.join("/", names));
    }

    private static Object invokeNoArgs(Object target, String... names) throws ReflectiveOperationException {
        Class<?> type = target.getClass();
        for (String name : names) {
            try {
                // Only a missing method moves on to the next name; an exception thrown by the
                // invoked method itself propagates as InvocationTargetException.
                Method method = type.getMethod(name);
                return method.invoke(target);
            } catch (NoSuchMethodException ignored) {
            }
        }

        throw new NoSuchMethodException(type.getName() + " method " + String.join("/", names));
    }

    private static Object invokeSingleArgument(Object target, Object argument, String... names)
            throws ReflectiveOperationException {
        Class<?> type = target.getClass();
        for (String name : names) {
            // All public methods are scanned because the parameter type is not known in advance.
            // The first one-argument method with a matching name whose parameter accepts the
            // argument's runtime class is invoked; a String name therefore matches a String or
            // Object parameter, and a null argument matches the first such method found.
            for (Method method : type.getMethods()) {
                if (!method.getName().equals(name) || method.getParameterCount() != 1) {
                    continue;
                }

                Class<?> parameterType = method.getParameterTypes()[0];
                if (argument == null || parameterType.isAssignableFrom(argument.getClass())) {
                    return method.invoke(target, argument);
                }
            }
        }

        throw new NoSuchMethodException(type.getName() + " method " + String.join("/", names));
    }
}
