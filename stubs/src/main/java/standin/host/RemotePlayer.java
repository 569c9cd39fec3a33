// The stand-in host's logged-in player with no client of its own (for tests): keeps the packets the server sent it, decoded.
package standin.host;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;

public class RemotePlayer {
    private final List<Object> received = new ArrayList<>();
    private final ServerPlayer player;

    RemotePlayer(IntegratedServer server, String name) {
        this.player = server.login(name, frame -> {
            if (frame[0] == Transport.PACKET) {
                received.add(Transport.channel.decode(Transport.payload(frame)));
            } else if (frame[0] == Transport.MESSAGE) {
                System.out.println(Transport.text(frame));
            }
        });
    }

    public ServerPlayer player() {
        return player;
    }

    /** The decoded packets of this class the server sent to this player, in order. */
    public <T> List<T> received(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object packet : received) {
            if (type.isInstance(packet)) {
                result.add(type.cast(packet));
            }
        }
        return result;
    }

    /** A serverbound packet as if this player's client sent it: encoded, decoded and handled now, sender this player. */
    public void send(Object packet) {
        Transport.channel.handle(Transport.channel.encode(packet), player);
    }
}
