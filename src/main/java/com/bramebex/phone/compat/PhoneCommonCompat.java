/*
 * Provides static helpers for a player, its server and its level that accept null and do not
 * throw. They cache the last non-null MinecraftServer seen in a static field. server(player) and
 * instagramExpiryTicks(MinecraftServer) refresh that cache, rememberServer sets it directly, and
 * server(null) falls back to it. The instagramExpiryTicks overloads chain from player to server.
 * When no server is found they use the player's level instead, and they return 0 when neither is
 * available.
 */
package com.bramebex.phone.compat;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class PhoneCommonCompat {
    /**
     * This field is only ever assigned non-null values, because every write is guarded or comes
     * after a null check, so once it is set it stays set.
     */
    private static MinecraftServer lastServer;

    private PhoneCommonCompat() {
    }

    public static MinecraftServer server(ServerPlayer player) {
        if (player == null) {
            // A null player yields the cached server, which stays null until some call has stored
            // one.
            return lastServer;
        }
        MinecraftServer server = player.m_20194_();
        if (server != null) {
            lastServer = server;
        }
        return server;
    }

    public static void rememberServer(MinecraftServer server) {
        if (server != null) {
            lastServer = server;
        }
    }

    public static boolean hasPermission(Player player, int permissionLevel) {
        return player != null && player.m_20310_(permissionLevel);
    }

    public static String playerName(Player player) {
        if (player == null) {
            return "";
        }
        return player.m_36316_().getName();
    }

    /**
     * With a null player, server(null) can still return the cached server, so the result is 0 only
     * when nothing was ever cached. With a non-null player whose server is null, the player's own
     * level from m_9236_ is used instead.
     */
    public static long instagramExpiryTicks(ServerPlayer player) {
        MinecraftServer server = server(player);
        if (server != null) {
            return instagramExpiryTicks(server);
        }
        return player == null ? 0L : instagramExpiryTicks(player.m_9236_());
    }

    public static long instagramExpiryTicks(MinecraftServer server) {
        if (server == null) {
            return 0L;
        }
        lastServer = server;
        // This reads the same m_46468_ value as the Level overload, but from the level that
        // m_129783_ returns rather than from a player's level.
        return server.m_129783_().m_46468_();
    }

    public static long instagramExpiryTicks(Level level) {
        if (level == null) {
            return 0L;
        }
        return level.m_46468_();
    }
}
