// Stand-in for Forge's SimpleChannel: each message goes as bytes (id + the packet's own encoding) and is
// decoded and handled on the receiving side.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.host.Transport;

public class SimpleChannel {
    private final ResourceLocation name;
    private final String version;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
        Transport.channel = this;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public void sendToServer(Object message) {
        Transport.toServer(encode(message));
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        byte[] bytes = encode(message);
        for (ServerPlayer player : target.players()) {
            Transport.toClient(player, bytes);
        }
    }

    public int messageCount() {
        return byId.size();
    }

    /** The message as bytes: its id, then what its encoder writes. */
    public byte[] encode(Object message) {
        @SuppressWarnings("unchecked")
        Message<Object> entry = (Message<Object>) byClass.get(message.getClass());
        if (entry == null) {
            throw new IllegalArgumentException("Unregistered message on " + name + ": " + message.getClass().getName());
        }
        ByteBuf raw = Unpooled.buffer();
        raw.writeByte(entry.id);
        entry.encoder.accept(message, new FriendlyByteBuf(raw));
        byte[] bytes = new byte[raw.readableBytes()];
        raw.readBytes(bytes);
        return bytes;
    }

    public Object decode(byte[] bytes) {
        ByteBuf raw = Unpooled.wrappedBuffer(bytes);
        Message<?> entry = byId.get((int) raw.readUnsignedByte());
        Object message = entry.decoder.apply(new FriendlyByteBuf(raw));
        if (raw.readableBytes() > 0) {
            throw new IllegalStateException("Message " + entry.type.getSimpleName() + " left " + raw.readableBytes() + " bytes unread");
        }
        return message;
    }

    /** Decodes and runs the message's handler; sender is null on the client. */
    public void handle(byte[] bytes, ServerPlayer sender) {
        Object message = decode(bytes);
        @SuppressWarnings("unchecked")
        Message<Object> entry = (Message<Object>) byClass.get(message.getClass());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The consumer runs at once on the calling thread, whereas Forge's consumerMainThread
        // queues it onto the main game thread and marks the packet handled.
        entry.consumer.accept(message, () -> context);
    }

    private record Message<M>(Class<M> type, int id, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        /**
         * The direction is dropped, so either side accepts any message, whereas Forge refuses a
         * message that arrives from the wrong side.
         */
        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            Message<M> message = new Message<>(type, id, encoder, decoder, consumer);
            channel.byId.put(id, message);
            channel.byClass.put(type, message);
        }
    }
}
