/*
 * Tells the client how a phone call turned out or changed, as one of the status strings below. It
 * also names the other player and says whether the call was a video call. encode and decode use
 * the order status, name, video flag, and handle queues the packet for
 * PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundPhoneCallStatusPacket {
    /**
     * The status values are plain strings; nothing in this class checks that status is one of
     * them.
     */
    public static final String ACCEPTED = "accepted";
    public static final String REJECTED = "rejected";
    public static final String ENDED = "ended";
    public static final String CANCELLED = "cancelled";
    public static final String FAILED = "failed";
    public static final String NO_ANSWER = "no_answer";
    public static final String MISSED = "missed";

    public final String status;
    public final String otherPlayerName;
    public final boolean videoCall;

    /**
     * The two-argument form sets videoCall to false.
     */
    public ClientboundPhoneCallStatusPacket(String status, String otherPlayerName) {
        this(status, otherPlayerName, false);
    }

    public ClientboundPhoneCallStatusPacket(String status, String otherPlayerName, boolean videoCall) {
        // Null strings become empty so that encode never receives null.
        this.status = status == null ? "" : status;
        this.otherPlayerName = otherPlayerName == null ? "" : otherPlayerName;
        this.videoCall = videoCall;
    }

    public static void encode(ClientboundPhoneCallStatusPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.status);
        buffer.m_130070_(packet.otherPlayerName);
        buffer.writeBoolean(packet.videoCall);
    }

    public static ClientboundPhoneCallStatusPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundPhoneCallStatusPacket(buffer.m_130277_(), buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ClientboundPhoneCallStatusPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
