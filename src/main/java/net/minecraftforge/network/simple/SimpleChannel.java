/*
 * Lets callers register message classes under integer ids, each with an encoder, decoder and
 * handler, and carries every message over one shared Envelope payload holding the id and the
 * encoded bytes. Sending looks up the entry by the message's runtime class, encodes it into a byte
 * array and wraps it. Receiving looks up the entry by id, checks its direction, decodes it and
 * calls the handler. The payload types and the global receivers are registered at most once per
 * process through static flags, and each receiver closes over the channel instance that registered
 * it first.
 */
package net.minecraftforge.network.simple;

import com.bramebex.phone.compat.PhoneCommonCompat;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** Small Fabric-native replacement for Forge's SimpleChannel API. */
public class SimpleChannel {
	/**
	 * Read only for the error message when a packet class is not registered.
	 */
	private final Identifier name;
	private final java.util.function.Supplier<String> protocolVersion;
	/**
	 * Used to route incoming envelopes; registering the same id again replaces the earlier entry.
	 */
	private final Map<Integer, Entry<?>> byId = new LinkedHashMap<>();
	/**
	 * Keyed by exact runtime class, so a subclass of a registered message is not found.
	 */
	private final Map<Class<?>, Entry<?>> byClass = new LinkedHashMap<>();
	/**
	 * Shared by all channels; while it is null, broadcasts to all players send nothing.
	 */
	private static MinecraftServer currentServer;
	/**
	 * These flags are static, so payload and receiver registration happens once no matter how many
	 * channels call the register methods.
	 */
	private static boolean payloadTypeRegistered;
	private static boolean serverReceiverRegistered;
	private static boolean clientReceiverRegistered;

	public SimpleChannel(Identifier name, java.util.function.Supplier<String> protocolVersion) {
		this.name = name;
		this.protocolVersion = protocolVersion;
	}

	public static void setCurrentServer(MinecraftServer server) {
		currentServer = server;
	}

	/**
	 * Nothing is registered until add() is called on the returned builder.
	 */
	public <MSG> MessageBuilder<MSG> messageBuilder(Class<MSG> messageClass, int id, NetworkDirection direction) {
		return new MessageBuilder<>(this, messageClass, id, direction);
	}

	/**
	 * The event argument is not read; payload types are registered first so the receiver's type is
	 * known to the registry.
	 */
	public void registerPayloadHandlers(RegisterPayloadHandlersEvent event) {
		registerPayloadTypes();
		if (!serverReceiverRegistered) {
			serverReceiverRegistered = true;
			ServerPlayNetworking.registerGlobalReceiver(Envelope.TYPE, (payload, context) -> {
				var sender = context.player();
				MinecraftServer server = null;
				// context.server() is tried first; if it throws or returns null, the server is
				// taken from the sending player instead.
				try { server = context.server(); } catch (Throwable ignored) { server = PhoneCommonCompat.server(sender); }
				if (server == null) server = PhoneCommonCompat.server(sender);
				PhoneCommonCompat.rememberServer(server);
				// Remembering the server here is what lets later all-player sends find the player
				// list.
				setCurrentServer(server);
				handleEnvelope(payload, new NetworkEvent.Context(context, sender, server), NetworkDirection.PLAY_TO_SERVER);
			});
		}
	}

	public void registerClientPayloadHandlers(RegisterClientPayloadHandlersEvent event) {
		registerPayloadTypes();
		// On a dedicated server the flag stays false and nothing is registered.
		if (net.fabricmc.loader.api.FabricLoader.getInstance().getEnvironmentType() == net.fabricmc.api.EnvType.CLIENT && !clientReceiverRegistered) {
			clientReceiverRegistered = true;
			ClientPlayNetworking.registerGlobalReceiver(Envelope.TYPE, (payload, context) ->
					handleEnvelope(payload, new NetworkEvent.Context(context), NetworkDirection.PLAY_TO_CLIENT));
		}
	}

	/**
	 * Throws IllegalArgumentException before sending if the packet's class was never added.
	 */
	public void sendToServer(Object packet) {
		ClientPlayNetworking.send(toEnvelope(packet));
	}

	/**
	 * The packet is encoded once and the same envelope goes to every recipient; allPlayers wins
	 * over a single player, and a null player sends nothing.
	 */
	public void send(PacketDistributor.Target target, Object packet) {
		Envelope envelope = toEnvelope(packet);
		if (target.allPlayers()) {
			MinecraftServer server = currentServer;
			if (server != null) for (var player : server.getPlayerList().getPlayers()) ServerPlayNetworking.send(player, envelope);
		} else if (target.player() != null) {
			ServerPlayNetworking.send(target.player(), envelope);
		}
	}

	/**
	 * The same codec is registered for both directions, so one Envelope type travels both ways.
	 */
	private static void registerPayloadTypes() {
		if (payloadTypeRegistered) return;
		payloadTypeRegistered = true;
		PayloadTypeRegistry.serverboundPlay().register(Envelope.TYPE, Envelope.STREAM_CODEC);
		PayloadTypeRegistry.clientboundPlay().register(Envelope.TYPE, Envelope.STREAM_CODEC);
	}

	private Envelope toEnvelope(Object packet) {
		var entry = byClass.get(packet.getClass());
		if (entry == null) throw new IllegalArgumentException("Packet is not registered on channel " + name + ": " + packet.getClass().getName());
		return entry.encodeUnchecked(packet);
	}

	/**
	 * Unknown ids and direction mismatches are dropped silently; for example, a PLAY_TO_CLIENT
	 * entry arriving at the server receiver is ignored.
	 */
	private void handleEnvelope(Envelope envelope, NetworkEvent.Context context, NetworkDirection expectedDirection) {
		var raw = byId.get(envelope.packetId());
		if (raw == null || raw.direction() != expectedDirection) return;
		raw.handleEnvelope(envelope, context);
	}

	private <MSG> void add(Entry<MSG> entry) {
		byId.put(entry.id(), entry);
		byClass.put(entry.messageClass(), entry);
	}

	/**
	 * Entry calls encoder, decoder and consumer without null checks, so each one the message's
	 * direction needs must be set before add().
	 */
	public static final class MessageBuilder<MSG> {
		private final SimpleChannel channel;
		private final Class<MSG> messageClass;
		private final int id;
		private final NetworkDirection direction;
		private BiConsumer<MSG, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, MSG> decoder;
		private BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;

		private MessageBuilder(SimpleChannel channel, Class<MSG> messageClass, int id, NetworkDirection direction) {
			this.channel = channel;
			this.messageClass = messageClass;
			this.id = id;
			this.direction = direction;
		}

		public MessageBuilder<MSG> encoder(BiConsumer<MSG, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
		public MessageBuilder<MSG> decoder(Function<FriendlyByteBuf, MSG> decoder) { this.decoder = decoder; return this; }
		/**
		 * This class calls the stored handler straight from the receiver, with no thread
		 * scheduling of its own.
		 */
		public MessageBuilder<MSG> consumerMainThread(BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
		public void add() { channel.add(new Entry<>(id, messageClass, direction, encoder, decoder, consumer)); }
	}

	private record Entry<MSG>(
			int id,
			Class<MSG> messageClass,
			NetworkDirection direction,
			BiConsumer<MSG, FriendlyByteBuf> encoder,
			Function<FriendlyByteBuf, MSG> decoder,
			BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer
	) {
		/**
		 * The cast throws ClassCastException on a mismatched object; only the readable bytes are
		 * copied, so an encoder writing a single small VarInt yields a one-byte array.
		 */
		Envelope encodeUnchecked(Object packet) {
			FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
			encoder.accept(messageClass.cast(packet), buffer);
			byte[] data = new byte[buffer.readableBytes()];
			buffer.readBytes(data);
			return new Envelope(id, data);
		}

		void handleEnvelope(Envelope envelope, NetworkEvent.Context context) {
			// The array is wrapped without copying; the supplier handed to the consumer always
			// returns this same context.
			FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.wrappedBuffer(envelope.data()));
			MSG packet = decoder.apply(buffer);
			consumer.accept(packet, () -> context);
		}
	}

	public record Envelope(int packetId, byte[] data) implements CustomPacketPayload {
		public static final Type<Envelope> TYPE = new Type<>(Identifier.fromNamespaceAndPath("bramebex_phone", "legacy_simple_channel"));
		/**
		 * Writes the id as a VarInt and then the data as a length-prefixed array, capped at the
		 * limit given to byteArray.
		 */
		public static final StreamCodec<ByteBuf, Envelope> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.VAR_INT, Envelope::packetId,
				ByteBufCodecs.byteArray(1048576), Envelope::data,
				Envelope::new
		);

		public Type<? extends CustomPacketPayload> type() {
			return TYPE;
		}
	}
}
