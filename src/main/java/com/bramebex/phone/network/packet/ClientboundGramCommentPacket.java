/*
 * Carries one comment on a post from server to client as four strings, written and read back in
 * one fixed order, then handed to the client dispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;
import net.minecraftforge.network.NetworkEvent;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;

public class ClientboundGramCommentPacket
{
    public final String postId;
    public final String commentId;
    public final String username;
    public final String text;

    public ClientboundGramCommentPacket(String postId, String commentId, String username, String text)
    {
        this.postId = postId;
        this.commentId = commentId;
        this.username = username;
        this.text = text;
    }

    public static void encode(ClientboundGramCommentPacket msg, FriendlyByteBuf buf)
    {
        // The write order here must match the read order in decode.
        buf.writeUtf(msg.postId);
        buf.writeUtf(msg.commentId);
        buf.writeUtf(msg.username);
        buf.writeUtf(msg.text);
    }

    public static ClientboundGramCommentPacket decode(FriendlyByteBuf buf)
    {
        // Java evaluates arguments left to right, so the reads fill postId, commentId, username
        // and text in written order.
        return new ClientboundGramCommentPacket(buf.readUtf(), buf.readUtf(), buf.readUtf(), buf.readUtf());
    }

    public static void handle(ClientboundGramCommentPacket msg, Supplier<NetworkEvent.Context> ctx)
    {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork defers dispatch to the main thread instead of running it on the network
        // thread.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(msg));
        context.setPacketHandled(true);
    }
}
