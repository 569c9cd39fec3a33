// Stand-in for Minecraft's connection: frames of bytes between the server and each client, in-process or
// over loopback TCP. A frame is one kind byte and its payload; PACKET frames carry the channel's bytes.
package standin.host;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Transport {
    public static final byte PACKET = 0;
    public static final byte LOGIN = 1;
    public static final byte PLAYERS = 2;
    public static final byte ACTION = 3;
    public static final byte MESSAGE = 4;
    public static final byte WORLD = 5;

    public static SimpleChannel channel;

    private Transport() {
    }

    public static byte[] frame(byte kind, byte[] payload) {
        byte[] frame = new byte[payload.length + 1];
        frame[0] = kind;
        System.arraycopy(payload, 0, frame, 1, payload.length);
        return frame;
    }

    public static byte[] frame(byte kind, String text) {
        return frame(kind, text.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] payload(byte[] frame) {
        return Arrays.copyOfRange(frame, 1, frame.length);
    }

    static String text(byte[] frame) {
        return new String(frame, 1, frame.length - 1, StandardCharsets.UTF_8);
    }

    /** The client's channel message to the server. */
    public static void toServer(byte[] message) {
        Minecraft.getInstance().getConnection().sendFrame(frame(PACKET, message));
    }

    /** The server's channel message to one player's client. */
    public static void toClient(ServerPlayer player, byte[] message) {
        IntegratedServer.get().send(player, frame(PACKET, message));
    }

    /** What the server does with a frame from a player's client, on the server thread. */
    static void serverReceive(IntegratedServer server, ServerPlayer player, byte[] frame) {
        switch (frame[0]) {
            case PACKET -> channel.handle(payload(frame), player);
            case ACTION -> Script.serverAction(server, player, text(frame));
            default -> throw new IllegalStateException("unknown frame kind " + frame[0]);
        }
    }

    /** What a client does with a frame from the server, on the client thread. */
    static void clientReceive(Minecraft mc, byte[] frame) {
        switch (frame[0]) {
            case PACKET -> channel.handle(payload(frame), null);
            case MESSAGE -> System.out.println(text(frame));
            case PLAYERS -> mc.getConnection().setPlayers(text(frame).isEmpty() ? List.of() : List.of(text(frame).split("\n")));
            case WORLD -> {
                String[] w = text(frame).split(" ");
                mc.f_91073_.setDayTime(Long.parseLong(w[0]));
                mc.f_91073_.setWeather(Boolean.parseBoolean(w[1]), Boolean.parseBoolean(w[2]));
            }
            default -> throw new IllegalStateException("unknown frame kind " + frame[0]);
        }
    }

    /** The level's day time, rain and thunder, as the game's time and weather packets carry them. */
    static byte[] worldFrame(Level level) {
        return frame(WORLD, level.m_46468_() + " " + level.m_46471_() + " " + level.m_46470_());
    }

    static byte[] playerListFrame(List<ServerPlayer> players) {
        List<String> names = new ArrayList<>();
        for (ServerPlayer p : players) {
            names.add(p.m_36316_().getName());
        }
        return frame(PLAYERS, String.join("\n", names));
    }

    // --- loopback TCP: length-prefixed frames ---

    static void write(DataOutputStream out, byte[] frame) {
        try {
            synchronized (out) {
                out.writeInt(frame.length);
                out.write(frame);
                out.flush();
            }
        } catch (IOException e) {
            System.out.println("[net] send failed: " + e.getMessage());
        }
    }

    private static void readLoop(Socket socket, Consumer<byte[]> onFrame, Runnable onClose) {
        Thread reader = new Thread(() -> {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    onFrame.accept(frame);
                }
            } catch (IOException e) {
                onClose.run();
            }
        }, "standin-net-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** The hosting process opens its integrated server to other processes on 127.0.0.1:port. */
    static ServerSocket openToLan(IntegratedServer server, int port) throws IOException {
        ServerSocket listener = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket socket = listener.accept();
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    ServerPlayer[] player = new ServerPlayer[1];
                    readLoop(socket, frame -> server.execute(() -> {
                        if (frame[0] == LOGIN) {
                            player[0] = server.login(text(frame), f -> write(out, f));
                        } else if (player[0] != null) {
                            serverReceive(server, player[0], frame);
                        }
                    }), () -> server.execute(() -> {
                        if (player[0] != null) {
                            server.logout(player[0]);
                        }
                    }));
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-net-acceptor");
        acceptor.setDaemon(true);
        acceptor.start();
        System.out.println("[server] open on 127.0.0.1:" + port);
        return listener;
    }

    /** A joining process connects to 127.0.0.1:port and logs in as name; returns how it sends frames. */
    static Consumer<byte[]> join(Minecraft mc, int port, String name) throws IOException {
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), port);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        readLoop(socket, frame -> mc.execute(() -> clientReceive(mc, frame)),
                () -> System.out.println("[client] disconnected from server"));
        write(out, frame(LOGIN, name));
        return frame -> write(out, frame);
    }

}
