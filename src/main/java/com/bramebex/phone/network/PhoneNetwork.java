/*
 * Sets up the Forge SimpleChannel that carries the mod's phone, mail, Gram, Twitter, marketplace
 * and bank packets between client and server, and gives three helpers for sending on it.
 * register() binds each packet class to a numeric id, a travel direction, its static encode and
 * decode methods, and a handle method that runs on the main game thread. Ids come from one shared
 * counter, so a class's id is set purely by its position in register(). Both sides must run the
 * same register() once, in the same order, before sending, because a packet is recognised on
 * arrival only by its id. The version string makes builds with different packet lists refuse each
 * other at connect time.
 */
package com.bramebex.phone.network;

import com.bramebex.phone.network.packet.ClientboundBankActionPacket;
import com.bramebex.phone.network.packet.ClientboundBankAdminAuditPacket;
import com.bramebex.phone.network.packet.ClientboundBankSyncPacket;
import com.bramebex.phone.network.packet.ClientboundGramAdminSyncPacket;
import com.bramebex.phone.network.packet.ClientboundGramBlockSyncPacket;
import com.bramebex.phone.network.packet.ClientboundGramCommentDeletePacket;
import com.bramebex.phone.network.packet.ClientboundGramCommentLikePacket;
import com.bramebex.phone.network.packet.ClientboundGramCommentPacket;
import com.bramebex.phone.network.packet.ClientboundGramDmMessagePacket;
import com.bramebex.phone.network.packet.ClientboundGramDmPhotoPacket;
import com.bramebex.phone.network.packet.ClientboundGramFollowDecisionPacket;
import com.bramebex.phone.network.packet.ClientboundGramFollowRequestPacket;
import com.bramebex.phone.network.packet.ClientboundGramFollowSyncPacket;
import com.bramebex.phone.network.packet.ClientboundGramLikePacket;
import com.bramebex.phone.network.packet.ClientboundGramPhotoPostPacket;
import com.bramebex.phone.network.packet.ClientboundGramPostDeletePacket;
import com.bramebex.phone.network.packet.ClientboundGramPostPacket;
import com.bramebex.phone.network.packet.ClientboundGramPostSharePacket;
import com.bramebex.phone.network.packet.ClientboundGramPrivacySyncPacket;
import com.bramebex.phone.network.packet.ClientboundGramProfileSyncPacket;
import com.bramebex.phone.network.packet.ClientboundGramStoryDeletePacket;
import com.bramebex.phone.network.packet.ClientboundGramStoryPacket;
import com.bramebex.phone.network.packet.ClientboundGramStoryViewPacket;
import com.bramebex.phone.network.packet.ClientboundMailPacket;
import com.bramebex.phone.network.packet.ClientboundMarketplaceActionPacket;
import com.bramebex.phone.network.packet.ClientboundMarketplaceSyncPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneCallStatusPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneContactRequestPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneContactResponsePacket;
import com.bramebex.phone.network.packet.ClientboundPhoneIncomingCallPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneLocationPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneNumberDirectoryPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneNumberLookupPacket;
import com.bramebex.phone.network.packet.ClientboundPhonePhotoPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneTextPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneVideoFramePacket;
import com.bramebex.phone.network.packet.ClientboundSocialAdminSyncPacket;
import com.bramebex.phone.network.packet.ClientboundTwitterActionPacket;
import com.bramebex.phone.network.packet.ClientboundTwitterCommentPacket;
import com.bramebex.phone.network.packet.ClientboundTwitterPostPacket;
import com.bramebex.phone.network.packet.ClientboundTwitterProfileSyncPacket;
import com.bramebex.phone.network.packet.ServerboundBankAdminAuditRequestPacket;
import com.bramebex.phone.network.packet.ServerboundBankRequestPacket;
import com.bramebex.phone.network.packet.ServerboundBankTransferPacket;
import com.bramebex.phone.network.packet.ServerboundGramAdminSyncRequestPacket;
import com.bramebex.phone.network.packet.ServerboundGramBlockPacket;
import com.bramebex.phone.network.packet.ServerboundGramCommentDeletePacket;
import com.bramebex.phone.network.packet.ServerboundGramCommentLikePacket;
import com.bramebex.phone.network.packet.ServerboundGramCommentPacket;
import com.bramebex.phone.network.packet.ServerboundGramDmMessagePacket;
import com.bramebex.phone.network.packet.ServerboundGramDmPhotoPacket;
import com.bramebex.phone.network.packet.ServerboundGramFollowDecisionPacket;
import com.bramebex.phone.network.packet.ServerboundGramFollowPacket;
import com.bramebex.phone.network.packet.ServerboundGramFollowRequestPacket;
import com.bramebex.phone.network.packet.ServerboundGramLikePacket;
import com.bramebex.phone.network.packet.ServerboundGramPhotoPostPacket;
import com.bramebex.phone.network.packet.ServerboundGramPostDeletePacket;
import com.bramebex.phone.network.packet.ServerboundGramPostPacket;
import com.bramebex.phone.network.packet.ServerboundGramPostSharePacket;
import com.bramebex.phone.network.packet.ServerboundGramPrivacyPacket;
import com.bramebex.phone.network.packet.ServerboundGramProfileUpdatePacket;
import com.bramebex.phone.network.packet.ServerboundGramStoryDeletePacket;
import com.bramebex.phone.network.packet.ServerboundGramStoryPacket;
import com.bramebex.phone.network.packet.ServerboundGramStorySyncRequestPacket;
import com.bramebex.phone.network.packet.ServerboundGramStoryViewPacket;
import com.bramebex.phone.network.packet.ServerboundMailPacket;
import com.bramebex.phone.network.packet.ServerboundMarketplaceCancelPacket;
import com.bramebex.phone.network.packet.ServerboundMarketplaceCreatePacket;
import com.bramebex.phone.network.packet.ServerboundMarketplaceRequestPacket;
import com.bramebex.phone.network.packet.ServerboundMarketplaceUpdatePacket;
import com.bramebex.phone.network.packet.ServerboundPhoneCallAnswerPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneCallEndPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneCallMutePacket;
import com.bramebex.phone.network.packet.ServerboundPhoneCallRejectPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneCallStartPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneContactRequestPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneContactResponsePacket;
import com.bramebex.phone.network.packet.ServerboundPhoneLocationPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneNumberLookupPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneNumberRequestPacket;
import com.bramebex.phone.network.packet.ServerboundPhonePhotoPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneTextPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneVideoFramePacket;
import com.bramebex.phone.network.packet.ServerboundSocialAdminBlockPacket;
import com.bramebex.phone.network.packet.ServerboundSocialAdminPermissionPacket;
import com.bramebex.phone.network.packet.ServerboundSocialAdminRequestPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterActionPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterCommentPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterPostPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterProfileUpdatePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * All members are static, so the channel and the id counter are shared by everything in one game
 * instance that uses this class.
 */
public class PhoneNetwork {

    /**
     * Sent to the other side during the connection handshake and checked by both predicates on
     * CHANNEL. Any added, removed or reordered registration, or any change to what a packet's
     * encode writes, should come with a new string. Then two builds that disagree are refused at
     * login instead of handing a packet's bytes to the wrong decoder.
     */
    private static final String PROTOCOL_VERSION = "27";

    /**
     * The first lambda supplies this side's version. The second tests the version the server
     * reports, checked on the client, and the third tests the version the client reports, checked
     * on the server. Both use exact string equality, so a remote side reporting "26", or one
     * without this channel at all, fails the test and the connection is refused. The
     * "mikasrevs_phone:main" name must also match on both sides, since ids only mean something
     * within one named channel.
     */
    public static final SimpleChannel CHANNEL =
        NetworkRegistry.newSimpleChannel(
            new ResourceLocation("mikasrevs_phone", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
        );

    /**
     * Next id to hand out. It starts at 0 and only nextId() advances it. Once register() has run
     * it holds 90, because ninety types take ids 0 through 89.
     */
    private static int packetId = 0;

    /**
     * Registers ninety message types in one fixed sequence. Each messageBuilder call gets its id
     * from nextId(), so the Nth call receives N-1. For example, the serverbound text packet is 0,
     * its clientbound counterpart 1, the mail pair 2 and 3, and the bank audit reply 89. Inserting
     * or removing an entry renumbers everything after it, so a new type is least disruptive when
     * appended at the end along with a raised protocol version. consumerMainThread wraps each
     * handle method so it is queued onto the main thread of the receiving side and the packet is
     * marked handled. Each handle therefore gets the NetworkEvent context supplier without calling
     * enqueueWork itself. A second call would continue counting from 90.
     */
    public static void register() {
        // Client → Server
        CHANNEL.messageBuilder(ServerboundPhoneTextPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ServerboundPhoneTextPacket::encode)
            .decoder(ServerboundPhoneTextPacket::decode)
            .consumerMainThread(ServerboundPhoneTextPacket::handle)
            .add();

        // Server → Client
        CHANNEL.messageBuilder(ClientboundPhoneTextPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ClientboundPhoneTextPacket::encode)
            .decoder(ClientboundPhoneTextPacket::decode)
            .consumerMainThread(ClientboundPhoneTextPacket::handle)
            .add();

        // Client → Server
        CHANNEL.messageBuilder(ServerboundMailPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ServerboundMailPacket::encode)
            .decoder(ServerboundMailPacket::decode)
            .consumerMainThread(ServerboundMailPacket::handle)
            .add();

        // Server → Client
        CHANNEL.messageBuilder(ClientboundMailPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ClientboundMailPacket::encode)
            .decoder(ClientboundMailPacket::decode)
            .consumerMainThread(ClientboundMailPacket::handle)
            .add();

        // Client → Server
        CHANNEL.messageBuilder(ServerboundPhoneContactRequestPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ServerboundPhoneContactRequestPacket::encode)
            .decoder(ServerboundPhoneContactRequestPacket::decode)
            .consumerMainThread(ServerboundPhoneContactRequestPacket::handle)
            .add();

        // Server → Client
        CHANNEL.messageBuilder(ClientboundPhoneContactRequestPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ClientboundPhoneContactRequestPacket::encode)
            .decoder(ClientboundPhoneContactRequestPacket::decode)
            .consumerMainThread(ClientboundPhoneContactRequestPacket::handle)
            .add();

        // Client → Server
        CHANNEL.messageBuilder(ServerboundPhoneContactResponsePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ServerboundPhoneContactResponsePacket::encode)
            .decoder(ServerboundPhoneContactResponsePacket::decode)
            .consumerMainThread(ServerboundPhoneContactResponsePacket::handle)
            .add();

        // Server → Client
        CHANNEL.messageBuilder(ClientboundPhoneContactResponsePacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ClientboundPhoneContactResponsePacket::encode)
            .decoder(ClientboundPhoneContactResponsePacket::decode)
            .consumerMainThread(ClientboundPhoneContactResponsePacket::handle)
            .add();

        // Client → Server
        CHANNEL.messageBuilder(ServerboundPhoneNumberRequestPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ServerboundPhoneNumberRequestPacket::encode)
            .decoder(ServerboundPhoneNumberRequestPacket::decode)
            .consumerMainThread(ServerboundPhoneNumberRequestPacket::handle)
            .add();

        // Server → Client
        CHANNEL.messageBuilder(ClientboundPhoneNumberDirectoryPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ClientboundPhoneNumberDirectoryPacket::encode)
            .decoder(ClientboundPhoneNumberDirectoryPacket::decode)
            .consumerMainThread(ClientboundPhoneNumberDirectoryPacket::handle)
            .add();

        // Client → Server
    CHANNEL.messageBuilder(ServerboundPhoneNumberLookupPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundPhoneNumberLookupPacket::encode)
        .decoder(ServerboundPhoneNumberLookupPacket::decode)
        .consumerMainThread(ServerboundPhoneNumberLookupPacket::handle)
        .add();

    // Server → Client
    CHANNEL.messageBuilder(ClientboundPhoneNumberLookupPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundPhoneNumberLookupPacket::encode)
        .decoder(ClientboundPhoneNumberLookupPacket::decode)
        .consumerMainThread(ClientboundPhoneNumberLookupPacket::handle)
        .add();

        // Client → Server
        CHANNEL.messageBuilder(ServerboundPhoneLocationPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ServerboundPhoneLocationPacket::encode)
            .decoder(ServerboundPhoneLocationPacket::decode)
            .consumerMainThread(ServerboundPhoneLocationPacket::handle)
            .add();

        // Server → Client
        CHANNEL.messageBuilder(ClientboundPhoneLocationPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ClientboundPhoneLocationPacket::encode)
            .decoder(ClientboundPhoneLocationPacket::decode)
            .consumerMainThread(ClientboundPhoneLocationPacket::handle)
            .add();

        // Client → Server
        CHANNEL.messageBuilder(ServerboundPhonePhotoPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ServerboundPhonePhotoPacket::encode)
            .decoder(ServerboundPhonePhotoPacket::decode)
            .consumerMainThread(ServerboundPhonePhotoPacket::handle)
            .add();

        // Server → Client
        CHANNEL.messageBuilder(ClientboundPhonePhotoPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ClientboundPhonePhotoPacket::encode)
            .decoder(ClientboundPhonePhotoPacket::decode)
            .consumerMainThread(ClientboundPhonePhotoPacket::handle)
            .add();

        
        // Call packets
        CHANNEL.messageBuilder(ServerboundPhoneCallStartPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ServerboundPhoneCallStartPacket::encode)
            .decoder(ServerboundPhoneCallStartPacket::decode)
            .consumerMainThread(ServerboundPhoneCallStartPacket::handle)
            .add();

        // Id 17, client to server. For PLAY_TO_SERVER entries the client only ever calls encode,
        // and decode plus handle run on the server. Forge does not run the handler if the packet
        // arrives travelling the other way.
        CHANNEL.messageBuilder(ServerboundPhoneCallEndPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ServerboundPhoneCallEndPacket::encode)
            .decoder(ServerboundPhoneCallEndPacket::decode)
            .consumerMainThread(ServerboundPhoneCallEndPacket::handle)
            .add();

        // Id 18, server to client. The server only needs encode for this type; decode and handle
        // run on the receiving client.
        CHANNEL.messageBuilder(ClientboundPhoneIncomingCallPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ClientboundPhoneIncomingCallPacket::encode)
            .decoder(ClientboundPhoneIncomingCallPacket::decode)
            .consumerMainThread(ClientboundPhoneIncomingCallPacket::handle)
            .add();

        // Id 19, server to client. In the call block two clientbound types sit between serverbound
        // ones, so ids here stop alternating direction the way ids 0 to 15 do.
        CHANNEL.messageBuilder(ClientboundPhoneCallStatusPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(ClientboundPhoneCallStatusPacket::encode)
            .decoder(ClientboundPhoneCallStatusPacket::decode)
            .consumerMainThread(ClientboundPhoneCallStatusPacket::handle)
            .add();

        // Id 20, client to server. decode must read fields in exactly the order encode writes
        // them, since both sides share only the raw buffer.
        CHANNEL.messageBuilder(ServerboundPhoneCallMutePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ServerboundPhoneCallMutePacket::encode)
            .decoder(ServerboundPhoneCallMutePacket::decode)
            .consumerMainThread(ServerboundPhoneCallMutePacket::handle)
            .add();

            // Id 21, client to server. The deeper indentation changes nothing; it is the same
            // builder chain as its neighbours.
            CHANNEL.messageBuilder(ServerboundPhoneCallAnswerPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ServerboundPhoneCallAnswerPacket::encode)
            .decoder(ServerboundPhoneCallAnswerPacket::decode)
            .consumerMainThread(ServerboundPhoneCallAnswerPacket::handle)
            .add();
    
        // Id 22, client to server and the last call type. The video frame pair that follows takes
        // 23 and 24.
        CHANNEL.messageBuilder(ServerboundPhoneCallRejectPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ServerboundPhoneCallRejectPacket::encode)
            .decoder(ServerboundPhoneCallRejectPacket::decode)
            .consumerMainThread(ServerboundPhoneCallRejectPacket::handle)
            .add();
    
        // Client → Server (video frame)
    CHANNEL.messageBuilder(ServerboundPhoneVideoFramePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundPhoneVideoFramePacket::encode)
        .decoder(ServerboundPhoneVideoFramePacket::decode)
        .consumerMainThread(ServerboundPhoneVideoFramePacket::handle)
        .add();

    // Server → Client (video frame)
    CHANNEL.messageBuilder(ClientboundPhoneVideoFramePacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundPhoneVideoFramePacket::encode)
        .decoder(ClientboundPhoneVideoFramePacket::decode)
        .consumerMainThread(ClientboundPhoneVideoFramePacket::handle)
        .add();

    // ── Gram like packets ────────────────────────────────────────────────────
    CHANNEL.messageBuilder(ServerboundGramLikePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramLikePacket::encode)
        .decoder(ServerboundGramLikePacket::decode)
        .consumerMainThread(ServerboundGramLikePacket::handle)
        .add();
    // Id 26, server to client. It completes the like pair whose serverbound half took 25.
    CHANNEL.messageBuilder(ClientboundGramLikePacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramLikePacket::encode)
        .decoder(ClientboundGramLikePacket::decode)
        .consumerMainThread(ClientboundGramLikePacket::handle)
        .add();

    // ── Gram post packets ────────────────────────────────────────────────────
    CHANNEL.messageBuilder(ServerboundGramPostPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramPostPacket::encode)
        .decoder(ServerboundGramPostPacket::decode)
        .consumerMainThread(ServerboundGramPostPacket::handle)
        .add();
    // Id 28, server to client. The Gram post and post-delete types hold ids 27 to 30, alternating
    // serverbound and clientbound.
    CHANNEL.messageBuilder(ClientboundGramPostPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramPostPacket::encode)
        .decoder(ClientboundGramPostPacket::decode)
        .consumerMainThread(ClientboundGramPostPacket::handle)
        .add();
    // Id 29, client to server. Its handle runs on the server thread rather than the network thread
    // that decoded it, because consumerMainThread queues it there.
    CHANNEL.messageBuilder(ServerboundGramPostDeletePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramPostDeletePacket::encode)
        .decoder(ServerboundGramPostDeletePacket::decode)
        .consumerMainThread(ServerboundGramPostDeletePacket::handle)
        .add();
    // Id 30, server to client. On the client, consumerMainThread runs handle on the game's main
    // thread, the same thread that renders.
    CHANNEL.messageBuilder(ClientboundGramPostDeletePacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramPostDeletePacket::encode)
        .decoder(ClientboundGramPostDeletePacket::decode)
        .consumerMainThread(ClientboundGramPostDeletePacket::handle)
        .add();

    // ── Gram comment packets ─────────────────────────────────────────────────
    CHANNEL.messageBuilder(ServerboundGramCommentPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramCommentPacket::encode)
        .decoder(ServerboundGramCommentPacket::decode)
        .consumerMainThread(ServerboundGramCommentPacket::handle)
        .add();
    // Id 32, server to client. The comment types hold ids 31 to 36, again alternating direction.
    CHANNEL.messageBuilder(ClientboundGramCommentPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramCommentPacket::encode)
        .decoder(ClientboundGramCommentPacket::decode)
        .consumerMainThread(ClientboundGramCommentPacket::handle)
        .add();
    // Id 33, client to server. Moving this entry above the comment type would swap ids 31 and 33
    // and shift 32, which breaks compatibility with any build that kept the old order.
    CHANNEL.messageBuilder(ServerboundGramCommentDeletePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramCommentDeletePacket::encode)
        .decoder(ServerboundGramCommentDeletePacket::decode)
        .consumerMainThread(ServerboundGramCommentDeletePacket::handle)
        .add();
    // Id 34, server to client.
    CHANNEL.messageBuilder(ClientboundGramCommentDeletePacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramCommentDeletePacket::encode)
        .decoder(ClientboundGramCommentDeletePacket::decode)
        .consumerMainThread(ClientboundGramCommentDeletePacket::handle)
        .add();
    // Id 35, client to server.
    CHANNEL.messageBuilder(ServerboundGramCommentLikePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramCommentLikePacket::encode)
        .decoder(ServerboundGramCommentLikePacket::decode)
        .consumerMainThread(ServerboundGramCommentLikePacket::handle)
        .add();
    // Id 36, server to client, closing the comment block. The photo post pair continues at 37.
    CHANNEL.messageBuilder(ClientboundGramCommentLikePacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramCommentLikePacket::encode)
        .decoder(ClientboundGramCommentLikePacket::decode)
        .consumerMainThread(ClientboundGramCommentLikePacket::handle)
        .add();

    // ── Gram photo post + DM packets ──────────────────────────────────────────
    CHANNEL.messageBuilder(ServerboundGramPhotoPostPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramPhotoPostPacket::encode).decoder(ServerboundGramPhotoPostPacket::decode)
        .consumerMainThread(ServerboundGramPhotoPostPacket::handle).add();
    // Id 38, server to client. From here on the builder calls are chained on fewer lines. encoder,
    // decoder, consumerMainThread and add still run in the same order, with the same result as the
    // expanded form used earlier.
    CHANNEL.messageBuilder(ClientboundGramPhotoPostPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramPhotoPostPacket::encode).decoder(ClientboundGramPhotoPostPacket::decode)
        .consumerMainThread(ClientboundGramPhotoPostPacket::handle).add();
    // Id 39, client to server, first of the direct message types.
    CHANNEL.messageBuilder(ServerboundGramDmMessagePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramDmMessagePacket::encode).decoder(ServerboundGramDmMessagePacket::decode)
        .consumerMainThread(ServerboundGramDmMessagePacket::handle).add();
    // Id 40, server to client.
    CHANNEL.messageBuilder(ClientboundGramDmMessagePacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramDmMessagePacket::encode).decoder(ClientboundGramDmMessagePacket::decode)
        .consumerMainThread(ClientboundGramDmMessagePacket::handle).add();
    // Id 41, client to server.
    CHANNEL.messageBuilder(ServerboundGramDmPhotoPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramDmPhotoPacket::encode).decoder(ServerboundGramDmPhotoPacket::decode)
        .consumerMainThread(ServerboundGramDmPhotoPacket::handle).add();
    // Id 42, server to client.
    CHANNEL.messageBuilder(ClientboundGramDmPhotoPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramDmPhotoPacket::encode).decoder(ClientboundGramDmPhotoPacket::decode)
        .consumerMainThread(ClientboundGramDmPhotoPacket::handle).add();
    // Id 43, client to server.
    CHANNEL.messageBuilder(ServerboundGramPostSharePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramPostSharePacket::encode).decoder(ServerboundGramPostSharePacket::decode)
        .consumerMainThread(ServerboundGramPostSharePacket::handle).add();
    // Id 44, server to client.
    CHANNEL.messageBuilder(ClientboundGramPostSharePacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramPostSharePacket::encode).decoder(ClientboundGramPostSharePacket::decode)
        .consumerMainThread(ClientboundGramPostSharePacket::handle).add();
    // Id 45, client to server. No clientbound type is registered right after it, so the next
    // serverbound entry follows directly at 46.
    CHANNEL.messageBuilder(ServerboundGramFollowPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramFollowPacket::encode).decoder(ServerboundGramFollowPacket::decode)
        .consumerMainThread(ServerboundGramFollowPacket::handle).add();
    // Id 46, client to server.
    CHANNEL.messageBuilder(ServerboundGramBlockPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramBlockPacket::encode).decoder(ServerboundGramBlockPacket::decode)
        .consumerMainThread(ServerboundGramBlockPacket::handle).add();
    // Id 47, server to client.
    CHANNEL.messageBuilder(ClientboundGramBlockSyncPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramBlockSyncPacket::encode).decoder(ClientboundGramBlockSyncPacket::decode)
        .consumerMainThread(ClientboundGramBlockSyncPacket::handle).add();
    // Id 48, client to server.
    CHANNEL.messageBuilder(ServerboundGramPrivacyPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramPrivacyPacket::encode).decoder(ServerboundGramPrivacyPacket::decode)
        .consumerMainThread(ServerboundGramPrivacyPacket::handle).add();
    // Id 49, server to client.
    CHANNEL.messageBuilder(ClientboundGramPrivacySyncPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramPrivacySyncPacket::encode).decoder(ClientboundGramPrivacySyncPacket::decode)
        .consumerMainThread(ClientboundGramPrivacySyncPacket::handle).add();
    // Id 50, client to server.
    CHANNEL.messageBuilder(ServerboundGramFollowRequestPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramFollowRequestPacket::encode).decoder(ServerboundGramFollowRequestPacket::decode)
        .consumerMainThread(ServerboundGramFollowRequestPacket::handle).add();
    // Id 51, server to client.
    CHANNEL.messageBuilder(ClientboundGramFollowRequestPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramFollowRequestPacket::encode).decoder(ClientboundGramFollowRequestPacket::decode)
        .consumerMainThread(ClientboundGramFollowRequestPacket::handle).add();
    // Id 52, client to server.
    CHANNEL.messageBuilder(ServerboundGramFollowDecisionPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramFollowDecisionPacket::encode).decoder(ServerboundGramFollowDecisionPacket::decode)
        .consumerMainThread(ServerboundGramFollowDecisionPacket::handle).add();
    // Id 53, server to client. The follow sync type registered next takes 54 and has no
    // serverbound partner before it.
    CHANNEL.messageBuilder(ClientboundGramFollowDecisionPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramFollowDecisionPacket::encode).decoder(ClientboundGramFollowDecisionPacket::decode)
        .consumerMainThread(ClientboundGramFollowDecisionPacket::handle).add();

    // ── Gram follow sync ──────────────────────────────────────────────────────
    CHANNEL.messageBuilder(ClientboundGramFollowSyncPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramFollowSyncPacket::encode).decoder(ClientboundGramFollowSyncPacket::decode)
        .consumerMainThread(ClientboundGramFollowSyncPacket::handle).add();

    // ── Gram stories packets ──────────────────────────────────────────────────
    CHANNEL.messageBuilder(ServerboundGramStoryPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramStoryPacket::encode).decoder(ServerboundGramStoryPacket::decode)
        .consumerMainThread(ServerboundGramStoryPacket::handle).add();
    // Id 56, client to server. The two serverbound story types take 55 and 56 back to back, before
    // the first clientbound story type.
    CHANNEL.messageBuilder(ServerboundGramStorySyncRequestPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramStorySyncRequestPacket::encode).decoder(ServerboundGramStorySyncRequestPacket::decode)
        .consumerMainThread(ServerboundGramStorySyncRequestPacket::handle).add();
    // Id 57, server to client.
    CHANNEL.messageBuilder(ClientboundGramStoryPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramStoryPacket::encode).decoder(ClientboundGramStoryPacket::decode)
        .consumerMainThread(ClientboundGramStoryPacket::handle).add();
    // Id 58, client to server.
    CHANNEL.messageBuilder(ServerboundGramStoryDeletePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramStoryDeletePacket::encode).decoder(ServerboundGramStoryDeletePacket::decode)
        .consumerMainThread(ServerboundGramStoryDeletePacket::handle).add();
    // Id 59, server to client.
    CHANNEL.messageBuilder(ClientboundGramStoryDeletePacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramStoryDeletePacket::encode).decoder(ClientboundGramStoryDeletePacket::decode)
        .consumerMainThread(ClientboundGramStoryDeletePacket::handle).add();
    // Id 60, client to server.
    CHANNEL.messageBuilder(ServerboundGramStoryViewPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramStoryViewPacket::encode).decoder(ServerboundGramStoryViewPacket::decode)
        .consumerMainThread(ServerboundGramStoryViewPacket::handle).add();
    // Id 61, server to client, ending the story block.
    CHANNEL.messageBuilder(ClientboundGramStoryViewPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramStoryViewPacket::encode).decoder(ClientboundGramStoryViewPacket::decode)
        .consumerMainThread(ClientboundGramStoryViewPacket::handle).add();

    // ── Gram profile update ───────────────────────────────────────────────────
    CHANNEL.messageBuilder(ServerboundGramProfileUpdatePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramProfileUpdatePacket::encode).decoder(ServerboundGramProfileUpdatePacket::decode)
        .consumerMainThread(ServerboundGramProfileUpdatePacket::handle).add();
    // Id 63, server to client, following the serverbound profile update at 62.
    CHANNEL.messageBuilder(ClientboundGramProfileSyncPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramProfileSyncPacket::encode).decoder(ClientboundGramProfileSyncPacket::decode)
        .consumerMainThread(ClientboundGramProfileSyncPacket::handle).add();

    // ── Gram admin controls ───────────────────────────────────────────────────
    CHANNEL.messageBuilder(ServerboundGramAdminSyncRequestPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundGramAdminSyncRequestPacket::encode).decoder(ServerboundGramAdminSyncRequestPacket::decode)
        .consumerMainThread(ServerboundGramAdminSyncRequestPacket::handle).add();
    // Id 65, server to client, following the serverbound admin sync request at 64.
    CHANNEL.messageBuilder(ClientboundGramAdminSyncPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundGramAdminSyncPacket::encode).decoder(ClientboundGramAdminSyncPacket::decode)
        .consumerMainThread(ClientboundGramAdminSyncPacket::handle).add();

    // ── Twitter social app ─────────────────────────────────────────────────────
    CHANNEL.messageBuilder(ServerboundTwitterPostPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundTwitterPostPacket::encode).decoder(ServerboundTwitterPostPacket::decode)
        .consumerMainThread(ServerboundTwitterPostPacket::handle).add();
    // Id 67, server to client. The Twitter types hold ids 66 to 73, alternating serverbound and
    // clientbound.
    CHANNEL.messageBuilder(ClientboundTwitterPostPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundTwitterPostPacket::encode).decoder(ClientboundTwitterPostPacket::decode)
        .consumerMainThread(ClientboundTwitterPostPacket::handle).add();
    // Id 68, client to server.
    CHANNEL.messageBuilder(ServerboundTwitterCommentPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundTwitterCommentPacket::encode).decoder(ServerboundTwitterCommentPacket::decode)
        .consumerMainThread(ServerboundTwitterCommentPacket::handle).add();
    // Id 69, server to client.
    CHANNEL.messageBuilder(ClientboundTwitterCommentPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundTwitterCommentPacket::encode).decoder(ClientboundTwitterCommentPacket::decode)
        .consumerMainThread(ClientboundTwitterCommentPacket::handle).add();
    // Id 70, client to server.
    CHANNEL.messageBuilder(ServerboundTwitterActionPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundTwitterActionPacket::encode).decoder(ServerboundTwitterActionPacket::decode)
        .consumerMainThread(ServerboundTwitterActionPacket::handle).add();
    // Id 71, server to client.
    CHANNEL.messageBuilder(ClientboundTwitterActionPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundTwitterActionPacket::encode).decoder(ClientboundTwitterActionPacket::decode)
        .consumerMainThread(ClientboundTwitterActionPacket::handle).add();
    // Id 72, client to server.
    CHANNEL.messageBuilder(ServerboundTwitterProfileUpdatePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundTwitterProfileUpdatePacket::encode).decoder(ServerboundTwitterProfileUpdatePacket::decode)
        .consumerMainThread(ServerboundTwitterProfileUpdatePacket::handle).add();
    // Id 73, server to client, ending the Twitter block.
    CHANNEL.messageBuilder(ClientboundTwitterProfileSyncPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundTwitterProfileSyncPacket::encode).decoder(ClientboundTwitterProfileSyncPacket::decode)
        .consumerMainThread(ClientboundTwitterProfileSyncPacket::handle).add();

    // ── Social admin ──────────────────────────────────────────────────────────
    CHANNEL.messageBuilder(ServerboundSocialAdminRequestPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundSocialAdminRequestPacket::encode).decoder(ServerboundSocialAdminRequestPacket::decode)
        .consumerMainThread(ServerboundSocialAdminRequestPacket::handle).add();
    // Id 75, client to server. The social admin block registers three serverbound types, 74 to 76,
    // before its single clientbound one.
    CHANNEL.messageBuilder(ServerboundSocialAdminBlockPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundSocialAdminBlockPacket::encode).decoder(ServerboundSocialAdminBlockPacket::decode)
        .consumerMainThread(ServerboundSocialAdminBlockPacket::handle).add();
    // Id 76, client to server.
    CHANNEL.messageBuilder(ServerboundSocialAdminPermissionPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundSocialAdminPermissionPacket::encode).decoder(ServerboundSocialAdminPermissionPacket::decode)
        .consumerMainThread(ServerboundSocialAdminPermissionPacket::handle).add();
    // Id 77, server to client, the only clientbound type in the social admin block.
    CHANNEL.messageBuilder(ClientboundSocialAdminSyncPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundSocialAdminSyncPacket::encode).decoder(ClientboundSocialAdminSyncPacket::decode)
        .consumerMainThread(ClientboundSocialAdminSyncPacket::handle).add();

    // ── Marketplace ───────────────────────────────────────────────────────────
    CHANNEL.messageBuilder(ServerboundMarketplaceRequestPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundMarketplaceRequestPacket::encode).decoder(ServerboundMarketplaceRequestPacket::decode)
        .consumerMainThread(ServerboundMarketplaceRequestPacket::handle).add();
    // Id 79, client to server. The marketplace block puts its four serverbound types, 78 to 81,
    // before its two clientbound ones.
    CHANNEL.messageBuilder(ServerboundMarketplaceCreatePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundMarketplaceCreatePacket::encode).decoder(ServerboundMarketplaceCreatePacket::decode)
        .consumerMainThread(ServerboundMarketplaceCreatePacket::handle).add();
    // Id 80, client to server.
    CHANNEL.messageBuilder(ServerboundMarketplaceCancelPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundMarketplaceCancelPacket::encode).decoder(ServerboundMarketplaceCancelPacket::decode)
        .consumerMainThread(ServerboundMarketplaceCancelPacket::handle).add();
    // Id 81, client to server.
    CHANNEL.messageBuilder(ServerboundMarketplaceUpdatePacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundMarketplaceUpdatePacket::encode).decoder(ServerboundMarketplaceUpdatePacket::decode)
        .consumerMainThread(ServerboundMarketplaceUpdatePacket::handle).add();
    // Id 82, server to client.
    CHANNEL.messageBuilder(ClientboundMarketplaceSyncPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundMarketplaceSyncPacket::encode).decoder(ClientboundMarketplaceSyncPacket::decode)
        .consumerMainThread(ClientboundMarketplaceSyncPacket::handle).add();
    // Id 83, server to client, ending the marketplace block.
    CHANNEL.messageBuilder(ClientboundMarketplaceActionPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundMarketplaceActionPacket::encode).decoder(ClientboundMarketplaceActionPacket::decode)
        .consumerMainThread(ClientboundMarketplaceActionPacket::handle).add();

    // ── Bank ──────────────────────────────────────────────────────────────────
    CHANNEL.messageBuilder(ServerboundBankRequestPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundBankRequestPacket::encode).decoder(ServerboundBankRequestPacket::decode)
        .consumerMainThread(ServerboundBankRequestPacket::handle).add();
    // Id 85, client to server. The bank block starts at 84.
    CHANNEL.messageBuilder(ServerboundBankTransferPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundBankTransferPacket::encode).decoder(ServerboundBankTransferPacket::decode)
        .consumerMainThread(ServerboundBankTransferPacket::handle).add();
    // Id 86, server to client.
    CHANNEL.messageBuilder(ClientboundBankSyncPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundBankSyncPacket::encode).decoder(ClientboundBankSyncPacket::decode)
        .consumerMainThread(ClientboundBankSyncPacket::handle).add();
    // Id 87, server to client.
    CHANNEL.messageBuilder(ClientboundBankActionPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundBankActionPacket::encode).decoder(ClientboundBankActionPacket::decode)
        .consumerMainThread(ClientboundBankActionPacket::handle).add();
    // Id 88, client to server.
    CHANNEL.messageBuilder(ServerboundBankAdminAuditRequestPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
        .encoder(ServerboundBankAdminAuditRequestPacket::encode).decoder(ServerboundBankAdminAuditRequestPacket::decode)
        .consumerMainThread(ServerboundBankAdminAuditRequestPacket::handle).add();
    // Id 89, server to client and the last registration, which leaves packetId at 90. A type
    // appended after this gets 90.
    CHANNEL.messageBuilder(ClientboundBankAdminAuditPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
        .encoder(ClientboundBankAdminAuditPacket::encode).decoder(ClientboundBankAdminAuditPacket::decode)
        .consumerMainThread(ClientboundBankAdminAuditPacket::handle).add();
    }

    /**
     * Hands out ids for register(). It must be called exactly once per messageBuilder, in source
     * order. An extra call anywhere in register() would skip a number and shift every later id by
     * one.
     */
    private static int nextId() {
        // Post-increment returns the current value and then advances the counter, so the first
        // call yields 0 and leaves 1. Forge writes the id as a single byte on the wire, so one
        // channel can hold at most 256 ids; 90 are in use.
        return packetId++;
    }

    // Helper methods
    public static void sendToServer(Object packet) {
        // Sends through the client's own connection to the server, so it belongs in client-side
        // code. The object must be an instance of a registered PLAY_TO_SERVER class, because the
        // channel looks up the id and encoder by the object's class.
        CHANNEL.sendToServer(packet);
    }

    /**
     * Delivers to a single player's connection; meant for the clientbound types.
     */
    public static void sendToPlayer(ServerPlayer player, Object packet) {
        // The PLAYER distributor takes a supplier of its target, so this lambda returns the player
        // passed in to this call.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /**
     * Broadcasts to each player connected to this server, each over their own connection; with
     * nobody online, nothing is sent.
     */
    public static void sendToAll(Object packet) {
        // ALL needs no target, so it is built with noArg(), unlike PLAYER, which needs a supplier.
        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }
}
