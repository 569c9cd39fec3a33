// Stand-in for Minecraft's integrated server: ticks, commands, logins and each player's connection.
package standin.host;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.Path;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class IntegratedServer extends MinecraftServer {
    private static IntegratedServer instance;

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** How each logged-in player's client receives bytes (frames of Transport's kinds). */
    private final Map<UUID, Consumer<byte[]>> links = new ConcurrentHashMap<>();
    final VoiceChat voice = new VoiceChat(this);
    private int tickCount;

    public IntegratedServer(Path worldDir) {
        super(worldDir);
        worldDir.toFile().mkdirs();
        instance = this;
        GameCommands.register(dispatcher, this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        voice.start();
        System.out.println("[server] started, world " + worldDir);
    }

    public static IntegratedServer get() {
        return instance;
    }

    /** Runs on the server's main thread at its next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        m_129783_().setDayTime(m_129783_().m_46468_() + 1);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        if (++tickCount % 20 == 0) {
            syncWorld();
        }
    }

    /** Sends the overworld's day time and weather to every client, as the game does each second and on change. */
    void syncWorld() {
        byte[] frame = Transport.worldFrame(m_129783_());
        for (ServerPlayer player : m_6846_().m_11314_()) {
            send(player, frame);
        }
    }

    public static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** A player logs in; link carries every frame the server sends to that player's client. */
    public ServerPlayer login(String name, Consumer<byte[]> link) {
        ServerPlayer player = new ServerPlayer(this, m_129783_(), new GameProfile(uuidOf(name), name));
        player.setPos(0.5, 64, 0.5); // every player starts at the world spawn, as the host's own does
        if (m_6846_().m_11314_().isEmpty()) {
            player.permissionLevel = 4; // the single-player host opens the world with cheats, as an operator
        }
        links.put(player.m_20148_(), link);
        m_6846_().m_11314_().add(player);
        System.out.println("[server] " + name + " joined; players: " + names());
        broadcastPlayerList();
        send(player, Transport.worldFrame(m_129783_()));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        links.remove(player.m_20148_());
        voice.disconnect(player);
        m_6846_().m_11314_().remove(player);
        System.out.println("[server] " + player.m_36316_().getName() + " left; players: " + names());
        broadcastPlayerList();
    }

    private String names() {
        return String.join(", ", m_6846_().m_11314_().stream().map(p -> p.m_36316_().getName()).toList());
    }

    private void broadcastPlayerList() {
        byte[] frame = Transport.playerListFrame(m_6846_().m_11314_());
        for (ServerPlayer player : m_6846_().m_11314_()) {
            send(player, frame);
        }
    }

    /** Sends one frame to the player's client; a player without a link (gone) gets nothing. */
    public void send(ServerPlayer player, byte[] frame) {
        Consumer<byte[]> link = links.get(player.m_20148_());
        if (link != null) {
            link.accept(frame);
        }
    }

    /** Runs a command line (without "/") as the player; failures are told to the player, as in chat. */
    public void runCommand(ServerPlayer player, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, new CommandSourceStack(player));
        } catch (Exception e) {
            player.m_213846_(Component.m_237113_(String.valueOf(e.getMessage())));
        }
    }

    public void stop() {
        voice.stop();
        System.out.println("[server] stopped");
    }
}
