// The stand-in host in one JVM: the mod loaded, an integrated server and one client whose player is logged in.
package standin.host;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class TestHost implements AutoCloseable {
    final IntegratedServer server;
    private final Minecraft mc;
    private final Script script;

    private TestHost(Path runDir, String playerName) {
        System.setProperty("java.awt.headless", "true");
        ModLoader.load();
        server = new IntegratedServer(runDir.resolve("world"));
        mc = new Minecraft(runDir.toFile());
        ServerPlayer[] serverPlayer = new ServerPlayer[1];
        ClientPacketListener connection = new ClientPacketListener(
                frame -> server.execute(() -> Transport.serverReceive(server, serverPlayer[0], frame)));
        enterWorld(mc, playerName, connection, server, null);
        serverPlayer[0] = server.login(playerName, frame -> mc.execute(() -> Transport.clientReceive(mc, frame)));
        serverPlayer[0].setPos(0.5, 64, 0.5);
        script = new Script(mc, this::tickOnce);
    }

    static void enterWorld(Minecraft mc, String name, ClientPacketListener connection, MinecraftServer server, ServerData serverData) {
        ClientLevel level = new ClientLevel();
        LocalPlayer player = new LocalPlayer(level, new GameProfile(IntegratedServer.uuidOf(name), name));
        player.setPos(0.5, 64, 0.5);
        mc.joinWorld(player, level, connection, server, serverData);
    }

    public static TestHost start(Path runDir, String playerName) {
        return new TestHost(runDir, playerName);
    }

    /**
     * Both sides tick one after the other on the calling thread, whereas the game's integrated
     * server runs on a thread of its own.
     */
    private void tickOnce() {
        server.tick();
        mc.tick();
    }

    /** n game ticks: server tick (with the packets that reached it), then client tick and frame. */
    public void tick(int n) {
        script.ticks(n);
    }

    /** One launcher script line, e.g. "give mikasrevs_phone:phone", "use", "click 100 120". */
    public void run(String line) {
        script.run(line);
    }

    Script script() {
        return script;
    }

    public Minecraft client() {
        return mc;
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerPlayer serverPlayer(String name) {
        return server.m_6846_().m_11255_(name);
    }

    public RemotePlayer addPlayer(String name) {
        return new RemotePlayer(server, name);
    }

    @Override
    public void close() {
        server.stop();
    }
}
