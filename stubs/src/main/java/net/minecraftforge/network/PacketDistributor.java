// Stand-in for Forge's PacketDistributor: one player, or every player on the server.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import standin.host.IntegratedServer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player.get()));
    /**
     * ALL reads the player list at noArg, whereas Forge reads it when the packet is sent.
     */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(unused -> IntegratedServer.get().m_6846_().m_11314_());

    private final Function<Supplier<T>, List<ServerPlayer>> targets;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) {
        this.targets = targets;
    }

    public PacketTarget with(Supplier<T> argument) {
        return new PacketTarget(targets.apply(argument));
    }

    public PacketTarget noArg() {
        return new PacketTarget(targets.apply(null));
    }

    public record PacketTarget(List<ServerPlayer> players) {
    }
}
