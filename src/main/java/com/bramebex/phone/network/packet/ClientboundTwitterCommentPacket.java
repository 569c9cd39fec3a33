/*
 * Pushes a new tweet comment to the client: the comment's id, the tweet it belongs to, the
 * author's name and the text. All four are strings, written and read back in that order. Swapping
 * two of them would silently mix up the fields rather than fail. handle queues the packet for
 * PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundTwitterCommentPacket {
    public final String commentId;
    public final String tweetId;
    public final String playerName;
    public final String text;

    public ClientboundTwitterCommentPacket(String commentId, String tweetId, String playerName, String text) {
        // There are no null guards; each field is kept as passed.
        this.commentId = commentId;
        this.tweetId = tweetId;
        this.playerName = playerName;
        this.text = text;
    }

    public static void encode(ClientboundTwitterCommentPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.commentId);
        buffer.m_130070_(packet.tweetId);
        buffer.m_130070_(packet.playerName);
        buffer.m_130070_(packet.text);
    }

    public static ClientboundTwitterCommentPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundTwitterCommentPacket(buffer.m_130277_(), buffer.m_130277_(), buffer.m_130277_(), buffer.m_130277_());
    }

    public static void handle(ClientboundTwitterCommentPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
