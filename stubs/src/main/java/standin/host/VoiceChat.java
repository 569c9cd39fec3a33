// Stand-in for Simple Voice Chat's server side: the @ForgeVoicechatPlugin gets its events, the API the mod
// reaches by reflection (connections, groups), and a player's microphone packet reaches its group's others.
package standin.host;

import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.Event;
import de.maxhenkel.voicechat.api.events.EventRegistration;
import de.maxhenkel.voicechat.api.events.MicrophonePacketEvent;
import de.maxhenkel.voicechat.api.events.VoicechatServerStartedEvent;
import de.maxhenkel.voicechat.api.events.VoicechatServerStoppedEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import net.minecraft.server.level.ServerPlayer;

public class VoiceChat {
    private record Handler(Class<?> type, Consumer<Object> listener, int priority) {
    }

    private final IntegratedServer server;
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<UUID, Connection> connections = new ConcurrentHashMap<>();
    private final Map<UUID, Group> groups = new ConcurrentHashMap<>();
    private final Api api = new Api();

    VoiceChat(IntegratedServer server) {
        this.server = server;
    }

    void start() {
        for (Class<?> c : ModLoader.MOD_CLASSES) {
            if (c.isAnnotationPresent(ForgeVoicechatPlugin.class) && VoicechatPlugin.class.isAssignableFrom(c)) {
                try {
                    VoicechatPlugin plugin = (VoicechatPlugin) c.getDeclaredConstructor().newInstance();
                    plugin.registerEvents(new EventRegistration() {
                        @Override
                        public <T extends Event> void registerEvent(Class<T> type, Consumer<T> listener, int priority) {
                            handlers.add(new Handler(type, event -> listener.accept(type.cast(event)), priority));
                        }
                    });
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("voice chat plugin " + c.getName(), e);
                }
            }
        }
        handlers.sort(Comparator.comparingInt(h -> -h.priority()));
        post(new VoicechatServerStartedEvent(api));
    }

    void stop() {
        post(new VoicechatServerStoppedEvent());
    }

    private void post(Event event) {
        for (Handler handler : handlers) {
            if (handler.type().isInstance(event)) {
                handler.listener().accept(event);
            }
        }
    }

    void disconnect(ServerPlayer player) {
        connections.remove(player.m_20148_());
    }

    /** The player speaks one microphone packet: the plugin sees it, then the group's other members hear it. */
    public void microphone(ServerPlayer speaker) {
        String name = speaker.m_36316_().getName();
        Connection connection = api.getConnectionOf(speaker.m_20148_());
        MicrophonePacketEvent event = new MicrophonePacketEvent(connection);
        post(event);
        if (event.isCancelled()) {
            System.out.println("[voice] " + name + "'s microphone packet was cancelled");
            return;
        }
        // Only same-group members are listed and no audio is carried. Nearby players outside a
        // group hear nothing here, unlike Simple Voice Chat's proximity voice.
        if (connection.group == null) {
            System.out.println("[voice] " + name + " spoke outside any group; no group member hears it");
            return;
        }
        List<String> hearers = new ArrayList<>();
        for (ServerPlayer other : server.m_6846_().m_11314_()) {
            Connection c = connections.get(other.m_20148_());
            if (other != speaker && c != null && c.group == connection.group) {
                hearers.add(other.m_36316_().getName());
            }
        }
        System.out.println("[voice] " + name + " -> " + (hearers.isEmpty() ? "nobody" : String.join(", ", hearers))
                + " (group " + connection.group.name + ")");
    }

    public class Api {
        public Connection getConnectionOf(UUID uuid) {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            // Every online player gets a connection the first time one is asked for, whereas
            // Simple Voice Chat gives null for a player whose client has not joined voice chat.
            return player == null ? null : connections.computeIfAbsent(uuid, id -> new Connection(new Player(id)));
        }

        public GroupBuilder groupBuilder() {
            return new GroupBuilder();
        }

        public void removeGroup(UUID groupId) {
            Group group = groups.remove(groupId);
            connections.values().forEach(c -> {
                if (c.group == group) {
                    c.group = null;
                }
            });
        }
    }

    public static class Connection {
        private final Player player;
        private Group group;

        Connection(Player player) {
            this.player = player;
        }

        public Group getGroup() {
            return group;
        }

        public void setGroup(Group group) {
            this.group = group;
        }

        public Player getPlayer() {
            return player;
        }
    }

    public record Player(UUID getUuid) {
    }

    public static class Group {
        public enum Type { NORMAL, OPEN, ISOLATED }

        private final UUID id = UUID.randomUUID();
        private final String name;

        Group(String name) {
            this.name = name;
        }

        public UUID getId() {
            return id;
        }
    }

    public class GroupBuilder {
        private String name = "group";

        /**
         * Ignored here, as is setType below, so every group acts alike whatever persistence or
         * type is asked for. Simple Voice Chat applies both.
         */
        public GroupBuilder setPersistent(boolean persistent) {
            return this;
        }

        public GroupBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public GroupBuilder setType(Group.Type type) {
            return this;
        }

        public Group build() {
            Group group = new Group(name);
            groups.put(group.getId(), group);
            return group;
        }
    }
}
