// The stand-in launcher: RUN_FOLDER PLAYER (host PORT | join PORT) SCRIPT [--mods a,b].
// "host" runs the integrated server and this player's client and opens the server on 127.0.0.1:PORT;
// "join" runs only a client that joins that server. Then each script line runs (see Script).
package standin.host;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;

public class Launcher {
    public static void main(String[] args) throws Exception {
        List<String> plain = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--mods") && i + 1 < args.length) {
                System.setProperty("standin.mods", args[++i]);
            } else {
                plain.add(args[i]);
            }
        }
        if (plain.size() != 5 || !(plain.get(2).equals("host") || plain.get(2).equals("join"))) {
            System.err.println("usage: RUN_FOLDER PLAYER (host PORT | join PORT) SCRIPT [--mods a,b]");
            System.exit(2);
        }
        Path runDir = Path.of(plain.get(0)).toAbsolutePath();
        String name = plain.get(1);
        int port = Integer.parseInt(plain.get(3));
        List<String> lines = Files.readAllLines(Path.of(plain.get(4)));

        Script script;
        TestHost host = null;
        ServerSocket lan = null;
        if (plain.get(2).equals("host")) {
            host = TestHost.start(runDir, name);
            lan = Transport.openToLan(host.server, port);
            script = host.script();
        } else {
            System.setProperty("java.awt.headless", "true");
            ModLoader.load();
            Minecraft mc = new Minecraft(runDir.toFile());
            TestHost.enterWorld(mc, name, new ClientPacketListener(Transport.join(mc, port, name)), null,
                    new ServerData("127.0.0.1:" + port));
            System.out.println("[client] " + name + " joining 127.0.0.1:" + port);
            script = new Script(mc, mc::tick);
        }
        for (String line : lines) {
            System.out.println("> " + line);
            try {
                script.run(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
                throw e;
            }
            if (script.quit()) {
                break;
            }
        }
        if (lan != null) {
            lan.close();
        }
        if (host != null) {
            host.close();
        }
    }
}
