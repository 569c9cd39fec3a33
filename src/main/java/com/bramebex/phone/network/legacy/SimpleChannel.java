/*
 * Gives each registered packet class a numeric id and carries every packet inside one
 * bidirectional NeoForge payload type. MessageBuilder registers a packet by storing a
 * PacketDefinition in both lookup maps. registerPayloadHandlers must also be called so the mod
 * event bus registers LegacyPayload under the channel's protocol version. On send, the packet is
 * encoded to a byte array and wrapped together with its id. On receipt, the id selects the
 * definition, the direction is checked against the flow, and the bytes are decoded and handed to
 * the handler along with a lazily built context.
 */
package com.bramebex.phone.network.legacy;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Small compatibility layer that lets the old Forge-style packet classes keep their static
 * encode/decode/handle methods while the actual transport is the NeoForge CustomPacketPayload
 * API.
 */
public final class SimpleChannel {
    /**
     * Each constructor call overwrites this, so handleClientPayload always routes to the channel
     * created most recently.
     */
    private static SimpleChannel activeChannel;

    private final ResourceLocation name;
    private final String protocolVersion;
    /**
     * Receive-side lookup keyed by wire id; registering the same id again replaces the earlier
     * entry.
     */
    private final Map<Integer, PacketDefinition<?>> byId = new HashMap<>();
    /**
     * Send-side lookup keyed by exact runtime class, so an instance of a subclass of a registered
     * packet is not found.
     */
    private final Map<Class<?>, PacketDefinition<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion) {
        this.name = name;
        // A null version falls back to "1". The payload registrar is keyed on this string.
        this.protocolVersion = protocolVersion == null ? "1" : protocolVersion;
        activeChannel = this;
    }

    public <T> MessageBuilder<T> messageBuilder(Class<T> packetClass, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, packetClass, id, direction);
    }

    <T> void add(PacketDefinition<T> definition) {
        // Sending looks up by class and receiving looks up by id, so both maps must be written
        // together or one direction would fail for this packet.
        byId.put(definition.id, definition);
        byClass.put(definition.packetClass, definition);
    }

    public void registerPayloadHandlers(IEventBus modEventBus, String version) {
        // Only attaches a listener. Payloads are registered later, when the bus fires
        // RegisterPayloadHandlersEvent, so this must run before that event.
        modEventBus.addListener(this::registerPayloads);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(protocolVersion);
        // A single payload type covers both directions. Each packet's own direction is enforced
        // afterwards, in handlePayload, not by the registrar.
        registrar.playBidirectional(
                LegacyPayload.TYPE,
                LegacyPayload.STREAM_CODEC,
                this::handlePayload
        );
    }

    public void sendToServer(Object packet) {
        PacketDistributor.sendToServer(createPayload(packet));
    }

    public void sendToPlayer(ServerPlayer player, Object packet) {
        // A null player means nothing is sent; it is not an error.
        if (player != null) {
            PacketDistributor.sendToPlayer(player, createPayload(packet));
        }
    }

    public void sendToAll(Object packet) {
        PacketDistributor.sendToAllPlayers(createPayload(packet));
    }

    /**
     * Null or unregistered packets throw IllegalArgumentException, so a bad send fails before
     * anything reaches the network.
     */
    private LegacyPayload createPayload(Object packet) {
        if (packet == null) {
            throw new IllegalArgumentException("Cannot send null packet");
        }
        PacketDefinition definition = byClass.get(packet.getClass());
        if (definition == null) {
            throw new IllegalArgumentException("Unregistered phone packet: " + packet.getClass().getName());
        }
        // Encodes into a growable heap buffer and then copies out exactly the readable bytes. For
        // example, an encoder that writes one int and one boolean yields a 5-byte array.
        FriendlyByteBuf encoded = new FriendlyByteBuf(Unpooled.buffer());
        definition.encode(packet, encoded);
        byte[] bytes = new byte[encoded.readableBytes()];
        encoded.readBytes(bytes);
        return new LegacyPayload(definition.id, bytes);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void handlePayload(LegacyPayload payload, IPayloadContext context) {
        PacketDefinition definition = byId.get(payload.packetId());
        if (definition == null) {
            // Unknown packet id: silently ignore.
            return;
        }
        // For example, a PLAY_TO_SERVER packet that arrives with CLIENTBOUND flow is dropped here,
        // before any decoding.
        if (!matchesFlow(definition.direction(), context.flow())) {
            // Packet arrived on the wrong side: silently ignore.
            return;
        }
        // The received array is wrapped without being copied.
        FriendlyByteBuf input = new FriendlyByteBuf(Unpooled.wrappedBuffer(payload.data()));
        Object decoded = definition.decode(input);
        Player player = context.player();
        // If the context player is not a ServerPlayer, for example on the client, handlers see a
        // null sender.
        ServerPlayer sender = player instanceof ServerPlayer serverPlayer ? serverPlayer : null;
        // The Context is created only when the handler calls the supplier. Each call builds a new
        // Context, so a handled flag set on one Context is not visible on another.
        definition.handle(decoded, () -> new NetworkEvent.Context(context, sender));
    }

    private static boolean matchesFlow(NetworkDirection direction, PacketFlow flow) {
        // A missing direction or flow counts as a match, so the packet is accepted.
        if (direction == null || flow == null) {
            return true;
        }
        // PLAY_TO_SERVER requires SERVERBOUND; any other direction requires CLIENTBOUND.
        return direction == NetworkDirection.PLAY_TO_SERVER
                ? flow == PacketFlow.SERVERBOUND
                : flow == PacketFlow.CLIENTBOUND;
    }

    /**
     * Does nothing if no channel has been constructed yet.
     */
    static void handleClientPayload(LegacyPayload payload, IPayloadContext context) {
        if (activeChannel != null) {
            activeChannel.handlePayload(payload, context);
        }
    }

    /**
     * Wire format: a VarInt packet id, followed by the encoded packet as a length-prefixed byte
     * array.
     */
    public record LegacyPayload(int packetId, byte[] data) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<LegacyPayload> TYPE = new CustomPacketPayload.Type<>(
                ResourceLocation.fromNamespaceAndPath("bramebex_phone", "legacy_main")
        );

        public static final StreamCodec<FriendlyByteBuf, LegacyPayload> STREAM_CODEC = new StreamCodec<>() {
            @Override
            public LegacyPayload decode(FriendlyByteBuf buffer) {
                // On read, rejects arrays longer than 4 * 1024 * 1024 = 4,194,304 bytes.
                return new LegacyPayload(buffer.readVarInt(), buffer.readByteArray(4 * 1024 * 1024));
            }

            @Override
            public void encode(FriendlyByteBuf buffer, LegacyPayload payload) {
                buffer.writeVarInt(payload.packetId());
                buffer.writeByteArray(payload.data());
            }
        };

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /**
     * Collects the encoder, decoder and handler for one packet class. Nothing is registered until
     * add() is called, and any step that is skipped stays null.
     */
    public static final class MessageBuilder<T> {
        private final SimpleChannel channel;
        private final Class<T> packetClass;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<T, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, T> decoder;
        private BiConsumer<T, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<T> packetClass, int id, NetworkDirection direction) {
            this.channel = channel;
            this.packetClass = packetClass;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<T> encoder(BiConsumer<T, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<T> decoder(Function<FriendlyByteBuf, T> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * The stored handler is called straight from handlePayload; this method schedules nothing
         * itself.
         */
        public MessageBuilder<T> consumerMainThread(BiConsumer<T, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            channel.add(new PacketDefinition<>(id, packetClass, direction, encoder, decoder, handler));
        }
    }

    /**
     * encode and handle cast the object to packetClass, so an object of the wrong type raises
     * ClassCastException there.
     */
    private record PacketDefinition<T>(
            int id,
            Class<T> packetClass,
            NetworkDirection direction,
            BiConsumer<T, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, T> decoder,
            BiConsumer<T, Supplier<NetworkEvent.Context>> handler
    ) {
        void encode(Object packet, FriendlyByteBuf buffer) {
            encoder.accept(packetClass.cast(packet), buffer);
        }

        T decode(FriendlyByteBuf buffer) {
            return decoder.apply(buffer);
        }

        void handle(Object packet, Supplier<NetworkEvent.Context> contextSupplier) {
            handler.accept(packetClass.cast(packet), contextSupplier);
        }
    }
}
