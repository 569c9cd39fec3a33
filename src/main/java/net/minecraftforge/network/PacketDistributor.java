/*
 * Forge-style send targets built from two shared singletons. PLAYER.with gives a Target for one
 * player, and ALL.noArg gives a Target with no player and the all-players flag set.
 */
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/**
 * Forge-style packet targets: a single player or all players.
 */
public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static final PlayerTarget PLAYER = new PlayerTarget();
    public static final AllTarget ALL = new AllTarget();

    public static final class PlayerTarget {
        public Target with(Supplier<ServerPlayer> player) {
            // The supplier is called once here, so the player is fixed when the target is built.
            return new Target(player.get(), false);
        }
    }

    public static final class AllTarget {
        public Target noArg() {
            return new Target(null, true);
        }
    }

    public record Target(ServerPlayer player, boolean allPlayers) {
    }
}
