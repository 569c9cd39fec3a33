/*
 * Routes each clientbound phone packet into the client-side stores, sounds and screens for calls,
 * texts, mail, contacts, number lookup, locations, photos, the Gram and Twitter stores, the
 * marketplace, the bank and social admin sync. Every entry point wraps its work in
 * minecraft.execute, so store and screen changes happen inside that queued task and not directly
 * in the caller. Shared static state lives in the stores: PhoneCallUiState holds the incoming and
 * active call, PhoneVideoCallStreamStore holds video frames, and PhoneClientInventoryState decides
 * whether call, contact, toast and bank alerts reach the player at all. Call teardown follows one
 * fixed order: clear the incoming call, end the call, clear the video stream, record history and
 * notifications, play a sound, then leave any full-screen call screen. Server text for bank,
 * marketplace and number lookup is trimmed and matched exactly against known English strings
 * before PhoneLanguageStore.text picks the displayed wording.
 */
package com.bramebex.phone.client;

import com.bramebex.phone.client.gui.PhoneActiveCallScreen;
import com.bramebex.phone.client.gui.PhoneBankStore;
import com.bramebex.phone.client.gui.PhoneCallHistoryStore;
import com.bramebex.phone.client.gui.PhoneCallUiState;
import com.bramebex.phone.client.gui.PhoneCallingScreen;
import com.bramebex.phone.client.gui.PhoneContactRequestScreen;
import com.bramebex.phone.client.gui.PhoneContactsScreen;
import com.bramebex.phone.client.gui.PhoneHomeScreen;
import com.bramebex.phone.client.gui.PhoneIncomingCallScreen;
import com.bramebex.phone.client.gui.PhoneInstagramDmStore;
import com.bramebex.phone.client.gui.PhoneInstagramStore;
import com.bramebex.phone.client.gui.PhoneLanguageStore;
import com.bramebex.phone.client.gui.PhoneLockScreen;
import com.bramebex.phone.client.gui.PhoneMailStore;
import com.bramebex.phone.client.gui.PhoneMarketplaceStore;
import com.bramebex.phone.client.gui.PhoneMessageChatScreen;
import com.bramebex.phone.client.gui.PhoneMessagesStore;
import com.bramebex.phone.client.gui.PhoneNewMessageScreen;
import com.bramebex.phone.client.gui.PhoneNotificationStore;
import com.bramebex.phone.client.gui.PhoneSettingsStore;
import com.bramebex.phone.client.gui.PhoneSocialAdminStore;
import com.bramebex.phone.client.gui.PhoneSoundManager;
import com.bramebex.phone.client.gui.PhoneTwitterStore;
import com.bramebex.phone.client.gui.PhoneVideoCallStreamStore;
import com.bramebex.phone.compat.PhoneCommonCompat;
import com.bramebex.phone.network.PhoneNetwork;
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
import com.bramebex.phone.network.packet.ServerboundPhoneCallRejectPacket;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class PhoneClientPacketHandler {

    /**
     * The first byte checked by isRawVideoFrame; a photo payload that starts with it goes to the
     * video stream store and is never written to disk.
     */
    private static final byte RAW_VIDEO_FRAME_MARKER = (byte) 'V';

    /**
     * The class has only static members and is never instantiated.
     */
    private PhoneClientPacketHandler() {
    }

    public static void showIncomingCallPopupIfNeeded() {
    }

    /**
     * An incoming call takes priority over the normal opening path: the caller's name and video
     * flag come from PhoneCallUiState, and the open sound and lock screen are skipped.
     */
    public static void openPhone() {
        var minecraft = Minecraft.m_91087_();

        minecraft.execute(() -> {
            // This check runs inside the queued task, so it reads the call state at the time the
            // task runs, not at the time openPhone was called.
            if (PhoneCallUiState.hasIncomingCall()) {
                minecraft.m_91152_(
                    new PhoneIncomingCallScreen(
                        PhoneCallUiState.getIncomingCallerName(),
                        PhoneCallUiState.isIncomingVideoCall()
                    )
                );
                return;
            }

            // The open sound plays only on the lock-screen path, never when the phone opens
            // straight into a ringing call.
            PhoneSoundManager.playOpen();
            minecraft.m_91152_(new PhoneLockScreen());
        });
    }

    /**
     * Passes all eight sync fields unchanged to PhoneSocialAdminStore.applySync, with no inventory
     * check and no filtering on the client.
     */
    public static void handle(ClientboundSocialAdminSyncPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            PhoneSocialAdminStore.applySync(
                packet.admin,
                packet.op,
                packet.twitterBlocked,
                packet.instagramBlocked,
                packet.players,
                packet.twitterBlockedPlayers,
                packet.instagramBlockedPlayers,
                packet.permittedPlayers
            );
        });
    }

    /**
     * Handles a ringing call. Without a phone in the inventory the call is refused automatically;
     * otherwise the incoming state is stored, and history, notification and ringtone are added
     * only once for a repeated packet.
     */
    public static void handle(ClientboundPhoneIncomingCallPacket packet) {
        var minecraft = Minecraft.m_91087_();

        minecraft.execute(() -> {
            // With no phone held, the ringtone is stopped and a reject for packet.callerName goes
            // back to the server, so the caller does not wait for a player who cannot answer.
            if (!PhoneClientInventoryState.hasPhoneInInventory()) {
                PhoneSoundManager.stopIncomingCall();
                // The reject packet is sent only while m_91403_ is non-null; otherwise the call is
                // dropped locally without telling the server.
                if (minecraft.m_91403_() != null) {
                    PhoneNetwork.sendToServer(new ServerboundPhoneCallRejectPacket(packet.callerName));
                }
                return;
            }

            // A packet counts as a repeat only when both the caller and the video flag match the
            // stored incoming call. Example: "Ali" voice, then "Ali" voice again is a repeat;
            // "Ali" voice, then "Ali" video is not, so it is logged and rung a second time.
            boolean duplicateIncoming = PhoneCallUiState.isIncomingCallWith(packet.callerName)
                && PhoneCallUiState.isIncomingVideoCall() == packet.videoCall;

            // The incoming call is stored even for a repeat, so PhoneCallUiState always reflects
            // the latest packet.
            PhoneCallUiState.setIncomingCall(packet.callerName, packet.videoCall);

            // History, notification and ringtone are skipped for repeats so one call does not
            // create several history rows or restart the ringtone.
            if (!duplicateIncoming) {
                PhoneCallHistoryStore.addCall(packet.callerName, PhoneCallHistoryStore.CallType.INCOMING);
                // The notification title depends only on packet.videoCall; the body uses the
                // caller's name.
                String incomingTitle = packet.videoCall
                    ? "Goruntulu arama"
                    : "Gelen arama";
                PhoneNotificationStore.addCallNotification(incomingTitle, packet.callerName + " seni ariyor.");
                PhoneSoundManager.playIncomingCall();
            }
        });
    }

    /**
     * Applies a server call status. Status strings are compared exactly and case-sensitively, each
     * branch returns, and a status matching none of them changes nothing.
     */
    public static void handle(ClientboundPhoneCallStatusPacket packet) {
        var minecraft = Minecraft.m_91087_();

        minecraft.execute(() -> {
            // Without a phone held, every status is treated as a teardown: the ringtone stops and
            // call and video state are cleared, with no history, notification or screen change.
            if (!PhoneClientInventoryState.hasPhoneInInventory()) {
                PhoneSoundManager.stopIncomingCall();
                PhoneCallUiState.endCall();
                PhoneVideoCallStreamStore.clear();
                return;
            }

            // On "accepted" the history entry is marked as started before the call state switches,
            // then the incoming flag is cleared and an active call screen for the other player and
            // video flag replaces the current screen.
            if (packet.status.equals("accepted")) {
                PhoneCallHistoryStore.markCallStarted(packet.otherPlayerName);
                PhoneCallUiState.clearIncomingCall();
                PhoneCallUiState.startCall(packet.otherPlayerName, packet.videoCall);
                PhoneSoundManager.playCallStart();
                minecraft.m_91152_(new PhoneActiveCallScreen(packet.otherPlayerName, packet.videoCall));
                return;
            }

            // Each ending branch below clears the incoming call, ends the call and clears the
            // video stream before touching history, so no stale video frames remain after a
            // rejected, ended, cancelled, unanswered, missed or failed call.
            if (packet.status.equals("rejected")) {
                PhoneCallUiState.clearIncomingCall();
                PhoneCallUiState.endCall();
                PhoneVideoCallStreamStore.clear();
                PhoneCallHistoryStore.addCall(packet.otherPlayerName, PhoneCallHistoryStore.CallType.REJECTED);
                PhoneNotificationStore.addRejectedCallNotification(packet.otherPlayerName);
                PhoneSoundManager.playCallEnd();
                // Only full-screen call screens are replaced; any other screen the player has open
                // stays as it is.
                returnToPhoneHomeIfFullCallScreen(minecraft);
                return;
            }

            // "ended" closes the existing history entry through markCallEnded instead of adding a
            // new row with addCall.
            if (packet.status.equals("ended")) {
                PhoneCallHistoryStore.markCallEnded(packet.otherPlayerName);
                PhoneCallUiState.clearIncomingCall();
                PhoneCallUiState.endCall();
                PhoneVideoCallStreamStore.clear();
                PhoneNotificationStore.addEndedCallNotification(packet.otherPlayerName);
                PhoneSoundManager.playCallEnd();
                returnToPhoneHomeIfFullCallScreen(minecraft);
                return;
            }

            // A usable name records a missed call with a notification. A null or blank name (for
            // example "   ", which trims to empty) records a cancelled call under a fixed
            // placeholder name, with no notification.
            if (packet.status.equals("cancelled")) {
                PhoneCallUiState.clearIncomingCall();
                PhoneCallUiState.endCall();
                PhoneVideoCallStreamStore.clear();
                if (packet.otherPlayerName != null && !packet.otherPlayerName.trim().isEmpty()) {
                    PhoneCallHistoryStore.addCall(packet.otherPlayerName, PhoneCallHistoryStore.CallType.MISSED);
                    PhoneNotificationStore.addMissedCallNotification(packet.otherPlayerName);
                } else {
                    PhoneCallHistoryStore.addCall("Bilinmeyen", PhoneCallHistoryStore.CallType.CANCELLED);
                }
                PhoneSoundManager.playCallEnd();
                returnToPhoneHomeIfFullCallScreen(minecraft);
                return;
            }

            // "no_answer" is stored in history as CANCELLED, but unlike "failed" it also adds a
            // notification naming the player who did not answer.
            if (packet.status.equals("no_answer")) {
                PhoneCallUiState.clearIncomingCall();
                PhoneCallUiState.endCall();
                PhoneVideoCallStreamStore.clear();
                PhoneCallHistoryStore.addCall(packet.otherPlayerName, PhoneCallHistoryStore.CallType.CANCELLED);
                PhoneNotificationStore.addCallNotification("Cevap yok", packet.otherPlayerName + " cevap vermedi.");
                PhoneSoundManager.playCallEnd();
                returnToPhoneHomeIfFullCallScreen(minecraft);
                return;
            }

            // "missed" behaves like "cancelled" with a name: history entry MISSED plus a
            // missed-call notification.
            if (packet.status.equals("missed")) {
                PhoneCallUiState.clearIncomingCall();
                PhoneCallUiState.endCall();
                PhoneVideoCallStreamStore.clear();
                PhoneCallHistoryStore.addCall(packet.otherPlayerName, PhoneCallHistoryStore.CallType.MISSED);
                PhoneNotificationStore.addMissedCallNotification(packet.otherPlayerName);
                PhoneSoundManager.playCallEnd();
                returnToPhoneHomeIfFullCallScreen(minecraft);
                return;
            }

            // "failed" adds no notification and plays the error sound rather than the end-of-call
            // sound.
            if (packet.status.equals("failed")) {
                PhoneCallUiState.clearIncomingCall();
                PhoneCallUiState.endCall();
                PhoneVideoCallStreamStore.clear();
                PhoneCallHistoryStore.addCall(packet.otherPlayerName, PhoneCallHistoryStore.CallType.CANCELLED);
                PhoneSoundManager.playError();
                returnToPhoneHomeIfFullCallScreen(minecraft);
            }
        });
    }

    /**
     * Reads the current Screen from f_91080_ and replaces it with a new PhoneHomeScreen only when
     * it is one of the three call screens.
     */
    private static void returnToPhoneHomeIfFullCallScreen(Minecraft minecraft) {
        Screen screen = minecraft.f_91080_;

        if (
            screen instanceof PhoneActiveCallScreen
                || screen instanceof PhoneIncomingCallScreen
                || screen instanceof PhoneCallingScreen
        ) {
            minecraft.m_91152_(new PhoneHomeScreen());
        }
    }

    /**
     * Frames are dropped unless a video call is active, so late frames after hang-up cannot refill
     * the stream store cleared by the status handler.
     */
    public static void handle(ClientboundPhoneVideoFramePacket packet) {
        Minecraft.m_91087_().execute(() -> {
            if (!PhoneCallUiState.isActive() || !PhoneCallUiState.isVideoCall()) {
                return;
            }

            PhoneVideoCallStreamStore.applyFrame(packet.senderName, packet.imageBytes);
        });
    }

    /**
     * Texts are stored whether or not the phone is held; this handler plays no sound.
     */
    public static void handle(ClientboundPhoneTextPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            PhoneMessagesStore.receiveMultiplayerText(
                packet.senderName,
                packet.message
            );
        });
    }

    /**
     * Mail is passed through with its server-supplied time; no inventory check or sound here.
     */
    public static void handle(ClientboundMailPacket packet) {
        Minecraft.m_91087_().execute(() ->
            PhoneMailStore.receiveMail(packet.senderName, packet.recipientName, packet.subject, packet.body, packet.time)
        );
    }

    /**
     * Without a phone held the request is ignored entirely, with no notification. Otherwise the
     * request screen replaces whatever screen is open.
     */
    public static void handle(ClientboundPhoneContactRequestPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.execute(() -> {
            if (!PhoneClientInventoryState.hasPhoneInInventory()) return;
            PhoneNotificationStore.addPlayerNotification("Contacts", "Contact request", packet.requesterName + " wants to add you.");
            PhoneSoundManager.playToast();
            minecraft.m_91152_(new PhoneContactRequestScreen(packet.requesterName));
        });
    }

    /**
     * The success path needs both the accepted flag and a non-blank name. Any other case,
     * including accepted with a blank name, shows the server's message as a notification instead.
     */
    public static void handle(ClientboundPhoneContactResponsePacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.execute(() -> {
            if (packet.accepted && packet.otherPlayerName != null && !packet.otherPlayerName.isBlank()) {
                // The message thread is created before the contacts screen opens, so the new
                // contact already has a thread.
                PhoneMessagesStore.createPlayerThread(packet.otherPlayerName);
                PhoneNotificationStore.addPlayerNotification("Contacts", "Request accepted", packet.otherPlayerName + " added to contacts.");
                PhoneSoundManager.playClick();
                minecraft.m_91152_(new PhoneContactsScreen());
            } else {
                PhoneNotificationStore.addPlayerNotification("Contacts", "Contact request", packet.message);
                PhoneSoundManager.playToast();
            }
        });
    }

    /**
     * Hands the directory entries to the messages store with no changes.
     */
    public static void handle(ClientboundPhoneNumberDirectoryPacket packet) {
        Minecraft.m_91087_().execute(() ->
            PhoneMessagesStore.applyPhoneDirectory(packet.entries)
        );
    }

    /**
     * On failure the message is translated and shown as a toast on an open PhoneNewMessageScreen,
     * or as a notification with the error sound on any other screen. On success the number is
     * registered, a thread is created, and the chat for that thread's id opens.
     */
    public static void handle(ClientboundPhoneNumberLookupPacket packet) {
        var minecraft = Minecraft.m_91087_();
        minecraft.execute(() -> {
            if (!packet.success) {
                String message = translateNumberLookupMessage(packet.message);
                var currentScreen = minecraft.f_91080_;
                // While the player is on the new-message screen the failure stays on that screen
                // as a toast, so no separate notification or error sound is added.
                if (currentScreen instanceof PhoneNewMessageScreen newMessageScreen) {
                    newMessageScreen.showLookupToast(message, false);
                } else {
                    PhoneNotificationStore.addPlayerNotification("Contacts", "Number lookup", message);
                    PhoneSoundManager.playError();
                }
                return;
            }

            // The number is registered before the thread is created, so the new thread can be
            // matched to the number.
            PhoneMessagesStore.registerPhoneNumber(packet.playerName, packet.phoneNumber, false);
            PhoneMessagesStore.PhoneThread thread = PhoneMessagesStore.createPlayerThread(packet.playerName);
            PhoneSoundManager.playClick();
            minecraft.m_91152_(new PhoneMessageChatScreen(thread.id()));
        });
    }

    /**
     * The location is always stored; the toast sound plays only when a phone is held.
     */
    public static void handle(ClientboundPhoneLocationPacket packet) {
        var minecraft = Minecraft.m_91087_();

        minecraft.execute(() -> {
            PhoneMessagesStore.receiveMultiplayerLocation(
                packet.senderName,
                packet.x,
                packet.y,
                packet.z
            );

            if (PhoneClientInventoryState.hasPhoneInInventory()) {
                PhoneSoundManager.playToast();
            }
        });
    }

    /**
     * A photo payload is either a raw video frame or an image to save and attach to messages.
     */
    public static void handle(ClientboundPhonePhotoPacket packet) {
        var minecraft = Minecraft.m_91087_();

        minecraft.execute(() -> {
            // Every photo packet is counted here, before the raw-frame test, so video frames and
            // real photos are both marked.
            PhoneVideoCallStreamStore.markIncomingPhotoPacket();

            // A raw frame is applied to the video stream only during an active video call and is
            // otherwise dropped; in both cases it returns before the disk write.
            if (isRawVideoFrame(packet.imageBytes)) {
                if (PhoneCallUiState.isActive() && PhoneCallUiState.isVideoCall()) {
                    PhoneVideoCallStreamStore.applyFrame(packet.senderName, packet.imageBytes);
                }
                return;
            }

            // The photo is written to disk first, and the message is added only when the write
            // produced a path; if saving fails the photo is lost without a notice.
            Path savedPhoto = saveIncomingPhoto(packet.senderName, packet.imageBytes);
            if (savedPhoto != null) {
                PhoneMessagesStore.receiveMultiplayerPhoto(packet.senderName, savedPhoto);
            }
        });
    }

    /**
     * The server clock is stored before the post is added, so the store already holds the current
     * server time when it handles the post's creation time.
     */
    public static void handle(ClientboundGramPostPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            PhoneInstagramStore.rememberServerSocialClock(packet.serverGameTime);
            PhoneInstagramStore.receiveMultiplayerPost(packet.postId, packet.username, packet.caption, packet.imageColor, packet.createdGameTime, packet.serverGameTime);
        });
    }

    /**
     * Same clock-then-post order as text posts, with image bytes instead of a color.
     */
    public static void handle(ClientboundGramPhotoPostPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            PhoneInstagramStore.rememberServerSocialClock(packet.serverGameTime);
            PhoneInstagramStore.receiveMultiplayerPhotoPost(packet.postId, packet.username, packet.caption, packet.imageBytes, packet.createdGameTime, packet.serverGameTime);
        });
    }

    /**
     * Removes the post identified by postId together with its owner name.
     */
    public static void handle(ClientboundGramPostDeletePacket packet) {
        Minecraft.m_91087_().execute(() -> PhoneInstagramStore.applyRemotePostDelete(packet.postId, packet.ownerName));
    }

    /**
     * Adds a comment identified by both post and comment id.
     */
    public static void handle(ClientboundGramCommentPacket packet) {
        Minecraft.m_91087_().execute(() ->
            PhoneInstagramStore.receiveMultiplayerComment(packet.postId, packet.commentId, packet.username, packet.text)
        );
    }

    /**
     * Removes a comment by post and comment id.
     */
    public static void handle(ClientboundGramCommentDeletePacket packet) {
        Minecraft.m_91087_().execute(() ->
            PhoneInstagramStore.deleteComment(packet.postId, packet.commentId)
        );
    }

    /**
     * Likes by the local player are skipped; only other players' likes reach the store.
     */
    public static void handle(ClientboundGramLikePacket packet) {
        Minecraft.m_91087_().execute(() -> {
            if (isSelf(packet.actorName)) {
                return;
            }
            PhoneInstagramStore.applyRemoteLike(packet.actorName, packet.postId, packet.liked);
        });
    }

    /**
     * Comment likes by the local player are skipped in the same way as post likes.
     */
    public static void handle(ClientboundGramCommentLikePacket packet) {
        Minecraft.m_91087_().execute(() -> {
            if (isSelf(packet.actorName)) {
                return;
            }
            PhoneInstagramStore.applyRemoteCommentLike(packet.actorName, packet.commentId, packet.liked);
        });
    }

    /**
     * Passes a DM with its id and millisecond time to the DM store; the local player is not
     * filtered, so sender or recipient may be self.
     */
    public static void handle(ClientboundGramDmMessagePacket packet) {
        Minecraft.m_91087_().execute(() ->
            PhoneInstagramDmStore.applyNetworkMessage(
                packet.messageId,
                packet.senderName,
                packet.recipientName,
                packet.text,
                packet.timeMillis
            )
        );
    }

    /**
     * A shared post reaches the DM store by post id and share id, not as post content.
     */
    public static void handle(ClientboundGramPostSharePacket packet) {
        Minecraft.m_91087_().execute(() ->
            PhoneInstagramDmStore.applyNetworkPostShare(
                packet.shareId,
                packet.senderName,
                packet.recipientName,
                packet.postId,
                packet.timeMillis
            )
        );
    }

    /**
     * DM photos go to the DM store as raw bytes and are not written to the message_photos folder.
     */
    public static void handle(ClientboundGramDmPhotoPacket packet) {
        Minecraft.m_91087_().execute(() ->
            PhoneInstagramDmStore.applyNetworkPhoto(
                packet.photoId,
                packet.senderName,
                packet.recipientName,
                packet.imageBytes,
                packet.timeMillis
            )
        );
    }

    /**
     * Applies a follow or unfollow between the two named players.
     */
    public static void handle(ClientboundGramFollowSyncPacket packet) {
        Minecraft.m_91087_().execute(() -> PhoneInstagramStore.applyRemoteFollow(packet.followerName, packet.targetName, packet.following));
    }

    /**
     * Stores the server clock first, then the story with its text, optional image bytes and both
     * game times.
     */
    public static void handle(ClientboundGramStoryPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            PhoneInstagramStore.rememberServerSocialClock(packet.serverGameTime);
            PhoneInstagramStore.receiveRemoteStory(
                packet.storyId,
                packet.ownerName,
                packet.text,
                packet.imageBytes,
                packet.createdGameTime,
                packet.serverGameTime
            );
        });
    }

    /**
     * Removes a story by id only.
     */
    public static void handle(ClientboundGramStoryDeletePacket packet) {
        Minecraft.m_91087_().execute(() -> PhoneInstagramStore.removeRemoteStory(packet.storyId));
    }

    /**
     * Records that viewerName has seen ownerName's story.
     */
    public static void handle(ClientboundGramStoryViewPacket packet) {
        Minecraft.m_91087_().execute(() ->
            PhoneInstagramStore.applyRemoteStoryView(packet.storyId, packet.ownerName, packet.viewerName)
        );
    }

    /**
     * Applies a block or unblock between the two named players.
     */
    public static void handle(ClientboundGramBlockSyncPacket packet) {
        Minecraft.m_91087_().execute(() -> PhoneInstagramStore.applyRemoteBlock(packet.blockerName, packet.targetName, packet.blocked));
    }

    /**
     * Updates whether the named player's account is private.
     */
    public static void handle(ClientboundGramPrivacySyncPacket packet) {
        Minecraft.m_91087_().execute(() -> PhoneInstagramStore.applyRemotePrivacy(packet.playerName, packet.privateAccount));
    }

    /**
     * The request is always stored, but the sound plays only when the local player is the target
     * and not also the requester.
     */
    public static void handle(ClientboundGramFollowRequestPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            PhoneInstagramStore.receiveFollowRequest(packet.requesterName, packet.targetName);
            if (isSelf(packet.targetName) && !isSelf(packet.requesterName)) {
                playGramFollowRequestSoundIfEnabled();
            }
        });
    }

    /**
     * Applies an accepted or declined follow request for the given pair.
     */
    public static void handle(ClientboundGramFollowDecisionPacket packet) {
        Minecraft.m_91087_().execute(() ->
            PhoneInstagramStore.applyFollowRequestDecision(packet.requesterName, packet.targetName, packet.accepted)
        );
    }

    /**
     * Sets the admin flag for the named user.
     */
    public static void handle(ClientboundGramAdminSyncPacket packet) {
        Minecraft.m_91087_().execute(() -> PhoneInstagramStore.applyAdminSync(packet.username, packet.admin));
    }

    /**
     * Replaces the named player's display name, bio and avatar bytes.
     */
    public static void handle(ClientboundGramProfileSyncPacket packet) {
        Minecraft.m_91087_().execute(() ->
            PhoneInstagramStore.receiveRemoteProfile(packet.playerName, packet.displayName, packet.bio, packet.avatarBytes)
        );
    }

    /**
     * Tweets by the local player go to receiveOwnServerTweet, everyone else's to
     * receiveMultiplayerTweet, so the server copy of an own tweet is handled separately.
     */
    public static void handle(ClientboundTwitterPostPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            if (isSelf(packet.playerName)) {
                PhoneTwitterStore.receiveOwnServerTweet(packet.tweetId, packet.playerName, packet.text);
                return;
            }
            PhoneTwitterStore.receiveMultiplayerTweet(packet.tweetId, packet.playerName, packet.text);
        });
    }

    /**
     * Adds a comment by comment id under its tweet id.
     */
    public static void handle(ClientboundTwitterCommentPacket packet) {
        Minecraft.m_91087_().execute(() ->
            PhoneTwitterStore.receiveMultiplayerComment(packet.commentId, packet.tweetId, packet.playerName, packet.text)
        );
    }

    /**
     * Dispatches a Twitter action by its exact actionType. The checks are separate ifs, not an
     * else chain, but each string matches at most one branch.
     */
    public static void handle(ClientboundTwitterActionPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            // Actions by the local player are skipped except "follow", which always reaches the
            // store.
            if (isSelf(packet.actorName) && !packet.actionType.equals("follow")) {
                return;
            }
            if (packet.actionType.equals("like")) {
                PhoneTwitterStore.applyRemoteLike(packet.tweetId, packet.active, packet.actorName);
            }
            if (packet.actionType.equals("retweet")) {
                PhoneTwitterStore.applyRemoteRetweet(packet.tweetId, packet.active, packet.actorName);
            }
            if (packet.actionType.equals("comment_like")) {
                // Comment likes pass only the id and active flag, not the actor name.
                PhoneTwitterStore.applyRemoteCommentLike(packet.tweetId, packet.active);
            }
            // A delete is applied only when active is true; an inactive delete does nothing.
            if (packet.actionType.equals("delete") && packet.active) {
                PhoneTwitterStore.deleteTweet(packet.tweetId);
            }
            if (packet.actionType.equals("follow")) {
                // For "follow" the tweetId field is passed as the second argument to
                // applyRemoteFollow.
                PhoneTwitterStore.applyRemoteFollow(packet.actorName, packet.tweetId, packet.active);
            }
            // The option number is read from the suffix. Example: "poll_vote_2" gives option 2;
            // "poll_vote_x" throws NumberFormatException, and the vote is skipped.
            if (packet.actionType.startsWith("poll_vote_")) {
                try {
                    int option = Integer.parseInt(packet.actionType.substring("poll_vote_".length()));
                    PhoneTwitterStore.applyRemotePollVote(packet.tweetId, packet.actorName, option);
                } catch (NumberFormatException ignored) {
                }
            }
        });
    }

    /**
     * Replaces the named player's bio, avatar and banner bytes.
     */
    public static void handle(ClientboundTwitterProfileSyncPacket packet) {
        Minecraft.m_91087_().execute(() ->
            PhoneTwitterStore.receiveRemoteProfile(packet.playerName, packet.bio, packet.avatarBytes, packet.bannerBytes)
        );
    }

    /**
     * Copies each sync entry into a MarketListing in packet order and hands the full list to
     * applyServerListings; an empty packet passes an empty list.
     */
    public static void handle(ClientboundMarketplaceSyncPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            List<PhoneMarketplaceStore.MarketListing> mapped = new ArrayList<>();
            for (ClientboundMarketplaceSyncPacket.Entry entry : packet.listings) {
                // The argument between photoBytes and mine is always false for server listings;
                // the other values come straight from the entry.
                mapped.add(new PhoneMarketplaceStore.MarketListing(
                    entry.id(),
                    entry.seller(),
                    entry.category(),
                    entry.itemName(),
                    entry.description(),
                    entry.details(),
                    entry.contact(),
                    entry.price(),
                    entry.location(),
                    entry.ownerName(),
                    entry.photoKey(),
                    entry.photoBytes(),
                    false,
                    entry.mine(),
                    entry.createdAt()
                ));
            }
            PhoneMarketplaceStore.applyServerListings(mapped);
        });
    }

    /**
     * Shows the translated server message as a toast; the click or error sound follows
     * packet.success.
     */
    public static void handle(ClientboundMarketplaceActionPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            PhoneMarketplaceStore.pushServerToast(translateMarketplaceActionMessage(packet.message));
            if (packet.success) {
                PhoneSoundManager.playClick();
            } else {
                PhoneSoundManager.playError();
            }
        });
    }

    /**
     * Turns the history and account entries into store records, applies the whole sync, then
     * checks for an incoming-money notice.
     */
    public static void handle(ClientboundBankSyncPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            List<PhoneBankStore.HistoryItem> history = new ArrayList<>();
            for (ClientboundBankSyncPacket.HistoryEntry entry : packet.history) {
                history.add(new PhoneBankStore.HistoryItem(
                    entry.id(),
                    entry.direction(),
                    entry.playerName(),
                    entry.amountText(),
                    entry.note(),
                    entry.createdAt()
                ));
            }
            List<PhoneBankStore.AccountItem> accounts = new ArrayList<>();
            for (ClientboundBankSyncPacket.AccountEntry entry : packet.accounts) {
                accounts.add(new PhoneBankStore.AccountItem(entry.playerName(), entry.online()));
            }
            // The status message is translated before it is stored, so the store holds display
            // text and not the raw server string.
            PhoneBankStore.applySync(
                packet.available,
                packet.balanceText,
                packet.coreBalance,
                translateBankActionMessage(packet.message),
                history,
                packet.onlinePlayers,
                accounts,
                packet.admin
            );
            // consumeIncomingNotification runs after applySync on every sync, before the inventory
            // check, and a non-blank result becomes a notification only when a phone is held.
            String notification = PhoneBankStore.consumeIncomingNotification();
            if (!notification.isBlank() && PhoneClientInventoryState.hasPhoneInInventory()) {
                PhoneNotificationStore.addPlayerNotification(
                    PhoneLanguageStore.text("Mattu Bank", "Mattu Bank"),
                    PhoneLanguageStore.text("Money received", "Para geldi"),
                    notification
                );
                PhoneSoundManager.playMessageNotification();
            }
        });
    }

    /**
     * When applyLightmanMetadata accepts the message it is handled as metadata, with no toast and
     * no sound.
     */
    public static void handle(ClientboundBankActionPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            if (PhoneBankStore.applyLightmanMetadata(packet.message)) {
                return;
            }
            PhoneBankStore.pushServerToast(translateBankActionMessage(packet.message));
            if (packet.success) {
                PhoneSoundManager.playClick();
            } else {
                PhoneSoundManager.playError();
            }
        });
    }

    /**
     * Copies audit entries into store records and applies them with the allowed flag; a refusal
     * also plays the error sound.
     */
    public static void handle(ClientboundBankAdminAuditPacket packet) {
        Minecraft.m_91087_().execute(() -> {
            List<PhoneBankStore.AuditItem> entries = new ArrayList<>();
            for (ClientboundBankAdminAuditPacket.AuditEntry entry : packet.entries) {
                entries.add(new PhoneBankStore.AuditItem(
                    entry.createdAt(),
                    entry.sender(),
                    entry.target(),
                    entry.amountText(),
                    entry.note()
                ));
            }
            PhoneBankStore.applyAudit(packet.allowed, translateBankActionMessage(packet.message), entries);
            if (!packet.allowed) {
                PhoneSoundManager.playError();
            }
        });
    }

    /**
     * Null gives an empty string. Otherwise the message is trimmed and matched exactly against
     * known server strings, each mapped through PhoneLanguageStore.text with an English and a
     * second wording. Example: " Transfer failed. " trims to "Transfer failed." and matches; any
     * unknown text is returned trimmed but otherwise unchanged.
     */
    private static String translateBankActionMessage(String message) {
        if (message == null) {
            return "";
        }
        String normalized = message.trim();
        return switch (normalized) {
            case "Phone Bank is not loaded." -> PhoneLanguageStore.text("Phone Bank is not loaded.", "Phone Bank yuklu degil.");
            case "Credits account is not ready." -> PhoneLanguageStore.text("Credits account is not ready.", "Credits hesabi hazir degil.");
            case "Kuros Economy is not ready." -> PhoneLanguageStore.text("Kuros Economy is not ready.", "Kuros Economy hazir degil.");
            case "Kuros Economy account is not ready." -> PhoneLanguageStore.text("Kuros Economy account is not ready.", "Kuros Economy hesabi hazir degil.");
            case "Lightman's Currency was detected, but its bank API is not ready." -> PhoneLanguageStore.text("Lightman's Currency was detected, but its bank API is not ready.", "Lightman's Currency algilandi ancak banka API'si hazir degil.");
            case "Lightman's Currency bank account is not ready." -> PhoneLanguageStore.text("Lightman's Currency bank account is not ready.", "Lightman's Currency banka hesabi hazir degil.");
            case "Install either Kuro's Economy or Lightman's Currency to use Phone Bank." -> PhoneLanguageStore.text("Install either Kuro's Economy or Lightman's Currency to use Phone Bank.", "Phone Bank icin Kuro's Economy veya Lightman's Currency modlarindan birini yukle.");
            case "Kuro's Economy and Lightman's Currency cannot be used at the same time. Remove one of them." -> PhoneLanguageStore.text("Kuro's Economy and Lightman's Currency cannot be used at the same time. Remove one of them.", "Kuro's Economy ve Lightman's Currency ayni anda kullanilamaz. Modlardan birini kaldir.");
            case "Target does not have this currency." -> PhoneLanguageStore.text("Target does not have this currency.", "Hedefte bu para birimi yok.");
            case "Bank account not found." -> PhoneLanguageStore.text("Bank account not found.", "Banka hesabi bulunamadi.");
            case "Target player is required." -> PhoneLanguageStore.text("Target player is required.", "Oyuncu adi gerekli.");
            case "Amount must be positive." -> PhoneLanguageStore.text("Amount must be positive.", "Miktar pozitif olmali.");
            case "Amount is too large." -> PhoneLanguageStore.text("Amount is too large.", "Miktar cok buyuk.");
            case "Target player must be online." -> PhoneLanguageStore.text("Target player must be online.", "Hedef oyuncu cevrim ici olmali.");
            case "You cannot transfer to yourself." -> PhoneLanguageStore.text("You cannot transfer to yourself.", "Kendine transfer yapamazsin.");
            case "Invalid money value." -> PhoneLanguageStore.text("Invalid money value.", "Gecersiz para degeri.");
            case "Insufficient bank balance." -> PhoneLanguageStore.text("Insufficient bank balance.", "Banka bakiyesi yetersiz.");
            case "Daily transfer limit reached." -> PhoneLanguageStore.text("Daily transfer limit reached.", "Gunluk transfer limiti doldu.");
            case "Offline account not found." -> PhoneLanguageStore.text("Offline account not found.", "Cevrim disi hesap bulunamadi.");
            case "Target offline account is not ready." -> PhoneLanguageStore.text("Target offline account is not ready.", "Hedef cevrim disi hesap hazir degil.");
            case "Offline transfer complete." -> PhoneLanguageStore.text("Offline transfer complete.", "Cevrim disi transfer tamamlandi.");
            case "Admin permission required." -> PhoneLanguageStore.text("Admin permission required.", "Admin yetkisi gerekli.");
            case "Transfer failed." -> PhoneLanguageStore.text("Transfer failed.", "Transfer basarisiz.");
            case "Transfer complete." -> PhoneLanguageStore.text("Transfer complete.", "Transfer tamamlandi.");
            default -> normalized;
        };
    }

    /**
     * Null gives an empty string. The cooldown message has a variable number, so it is handled by
     * prefix and suffix before the exact-match switch; other unknown text is returned trimmed.
     */
    private static String translateMarketplaceActionMessage(String message) {
        if (message == null) {
            return "";
        }

        String normalized = message.trim();
        if (normalized.startsWith("Please wait ") && normalized.endsWith("s before posting again.")) {
            // The seconds are the text between the fixed prefix and suffix. Example: "Please wait
            // 12s before posting again." gives "12", which is placed between the translated prefix
            // and suffix.
            String seconds = normalized.substring("Please wait ".length(), normalized.length() - "s before posting again.".length()).trim();
            return PhoneLanguageStore.text(
                "Please wait ",
                "Bekle "
            ) + seconds + PhoneLanguageStore.text("s before posting again.", "sn sonra tekrar yayinla.");
        }

        return switch (normalized) {
            case "Listing published." -> PhoneLanguageStore.text("Listing published.", "Ilan yayinlandi.");
            case "Listing updated." -> PhoneLanguageStore.text("Listing updated.", "Ilan guncellendi.");
            case "Listing removed." -> PhoneLanguageStore.text("Listing removed.", "Ilan silindi.");
            case "Listing not found." -> PhoneLanguageStore.text("Listing not found.", "Ilan bulunamadi.");
            case "You can only edit your own listing." -> PhoneLanguageStore.text("You can only edit your own listing.", "Sadece kendi ilanini duzenleyebilirsin.");
            case "You can only remove your own listing." -> PhoneLanguageStore.text("You can only remove your own listing.", "Sadece kendi ilanini silebilirsin.");
            case "Listing title is required." -> PhoneLanguageStore.text("Listing title is required.", "Ilan basligi gerekli.");
            case "Listing contains blocked words." -> PhoneLanguageStore.text("Listing contains blocked words.", "Ilanda yasakli kelime var.");
            case "Listing limit reached (8)." -> PhoneLanguageStore.text("Listing limit reached (8).", "Ilan limiti doldu (8).");
            default -> normalized;
        };
    }

    /**
     * Uses the four-argument form of PhoneLanguageStore.text. Null, an empty trimmed message and
     * "Number not found." all map to the same not-found text; any other unknown text is returned
     * trimmed.
     */
    private static String translateNumberLookupMessage(String message) {
        if (message == null) {
            return PhoneLanguageStore.text("Number not found", "Numara bulunamadi", "Номер не найден", "Número no encontrado");
        }

        String normalized = message.trim();
        return switch (normalized) {
            case "Enter a 6 digit number." -> PhoneLanguageStore.text("Enter a 6 digit number", "6 haneli numara gir", "Введите 6-значный номер", "Introduce un número de 6 dígitos");
            case "You cannot add yourself." -> PhoneLanguageStore.text("You cannot add yourself", "Kendini ekleyemezsin", "Нельзя добавить себя", "No puedes añadirte a ti mismo");
            case "Number owner not found." -> PhoneLanguageStore.text("Number owner not found", "Numara sahibi bulunamadi", "Владелец номера не найден", "No se encontró el dueño del número");
            case "Not connected." -> PhoneLanguageStore.text("Not connected", "Baglanti yok", "Нет подключения", "Sin conexión");
            case "Number not found." -> PhoneLanguageStore.text("Number not found", "Numara bulunamadi", "Номер не найден", "Número no encontrado");
            default -> normalized.isEmpty()
                ? PhoneLanguageStore.text("Number not found", "Numara bulunamadi", "Номер не найден", "Número no encontrado")
                : normalized;
        };
    }

    /**
     * Returns false when there is no local player in f_91074_, when the name is null or blank, or
     * when the local name is blank. Otherwise the names are compared ignoring case, so "steve"
     * matches "Steve", but the incoming name is not trimmed, so " Steve" does not.
     */
    private static boolean isSelf(String playerName) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || playerName == null || playerName.trim().isEmpty()) {
            return false;
        }
        String selfName = PhoneCommonCompat.playerName(minecraft.f_91074_);
        return !selfName.trim().isEmpty() && playerName.equalsIgnoreCase(selfName);
    }

    private static void playToastIfEnabled() {
        if (PhoneSettingsStore.isNotificationsEnabled()
            && PhoneClientInventoryState.hasPhoneInInventory()) {
            PhoneSoundManager.playToast();
        }
    }

    /**
     * All four conditions must hold: notifications on, notification sound allowed, the Gram sound
     * setting on, and a phone in the inventory.
     */
    private static void playGramFollowRequestSoundIfEnabled() {
        if (PhoneSettingsStore.isNotificationsEnabled()
            && PhoneSettingsStore.isNotificationSoundAllowed()
            && PhoneInstagramStore.isInstagramNotificationSoundEnabled()
            && PhoneClientInventoryState.hasPhoneInInventory()) {
            PhoneSoundManager.playToast();
        }
    }

    /**
     * Writes the bytes under f_91069_/bramebex_phone/message_photos and returns the file path,
     * or null on failure. Any exception gives null, including a null senderName. The file name
     * uses the sender with every character outside letters, digits, '_' and '-' replaced by '_'.
     * Example: "Mr.Bob" sends at 1700 ms, giving "from_Mr_Bob_1700.jpg". Two photos from one
     * sender in the same millisecond map to the same file, and the second write replaces the
     * first.
     */
    private static Path saveIncomingPhoto(String senderName, byte[] imageBytes) {
        // Null or empty bytes return null before any folder is created.
        if (imageBytes == null || imageBytes.length == 0) {
            return null;
        }

        try {
            Path folder = Minecraft.m_91087_()
                .f_91069_
                .toPath()
                .resolve("bramebex_phone")
                .resolve("message_photos");

            // createDirectories does not fail when the folder already exists, so this runs safely
            // on every photo.
            Files.createDirectories(folder);

            String safeSender = senderName.replaceAll("[^a-zA-Z0-9_\\-]", "_");
            // The millisecond timestamp keeps file names from one sender distinct unless two
            // photos arrive in the same millisecond.
            String fileName = "from_" + safeSender + "_" + System.currentTimeMillis() + ".jpg";
            Path output = folder.resolve(fileName);

            // newOutputStream with no options creates the file or truncates an existing one, and
            // try-with-resources closes the stream even if the write throws.
            try (OutputStream outputStream = Files.newOutputStream(output)) {
                outputStream.write(imageBytes);
            }

            return output;
        } catch (Exception ignored) {
            return null;
        }
    }

    // Raw video frames are photo payloads of at least 6 bytes that start with the 'V' marker.
    private static boolean isRawVideoFrame(byte[] imageBytes) {
        // The length test runs before index 0 is read, so null or short arrays return false
        // without an exception.
        return imageBytes != null && imageBytes.length >= 6 && imageBytes[0] == RAW_VIDEO_FRAME_MARKER;
    }
}
