// Stand-in for Minecraft 1.20.1's ClientPacketListener: the client's connection and its tab list.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import standin.host.IntegratedServer;

public class ClientPacketListener {
    private final Consumer<byte[]> toServer;
    private final Map<String, PlayerInfo> players = new LinkedHashMap<>();

    /** toServer carries each frame from this client to the server. */
    public ClientPacketListener(Consumer<byte[]> toServer) {
        this.toServer = toServer;
    }

    public void sendFrame(byte[] frame) {
        toServer.accept(frame);
    }

    public Collection<PlayerInfo> m_105142_() {
        return players.values();
    }

    public Collection<PlayerInfo> getOnlinePlayers() {
        return m_105142_();
    }

    /** The server's player list arrived: tab list and the level's other players follow it. */
    public void setPlayers(List<String> names) {
        Map<String, PlayerInfo> old = new LinkedHashMap<>(players);
        players.clear();
        Minecraft mc = Minecraft.getInstance();
        List<AbstractClientPlayer> levelPlayers = new ArrayList<>();
        for (String name : names) {
            PlayerInfo info = old.get(name);
            players.put(name, info != null ? info : new PlayerInfo(new GameProfile(IntegratedServer.uuidOf(name), name)));
            if (mc.f_91074_ != null && name.equals(mc.f_91074_.m_36316_().getName())) {
                levelPlayers.add(mc.f_91074_);
            } else if (mc.f_91073_ != null) {
                AbstractClientPlayer other = new AbstractClientPlayer(mc.f_91073_, players.get(name).m_105312_());
                other.setPos(0.5, 64, 0.5); // shown at the world spawn, where players start (moves are not sent)
                levelPlayers.add(other);
            }
        }
        if (mc.f_91073_ != null) {
            mc.f_91073_.m_6907_().clear();
            mc.f_91073_.m_6907_().addAll(levelPlayers);
        }
        System.out.println("[client] players online: " + String.join(", ", names));
    }
}
