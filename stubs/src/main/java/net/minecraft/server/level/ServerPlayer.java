// Stand-in for Minecraft 1.20.1's ServerPlayer: a logged-in player on the server, with its server.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

/**
 * Ties a player to its server; a shown message is sent as a MESSAGE frame, not a chat packet.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    @Override
    public MinecraftServer m_20194_() {
        return f_8924_;
    }

    @Override
    protected void show(String line) {
        standin.host.IntegratedServer.get().send(this, standin.host.Transport.frame(standin.host.Transport.MESSAGE, line));
    }
}
