/*
 * Runs two-player phone calls for server players on top of a voice chat API that is reached only
 * through reflection. A request first becomes a pending call, stored in four maps keyed by caller
 * (plus a target-to-caller index); the end phase of each server tick expires it after 15 seconds.
 * Answering builds a new voice chat group and moves both players into it, while rejecting,
 * cancelling or timing out clears the pending entries and sends each side a status packet. Active
 * calls map every participant's UUID to the shared group object, and endCall and forwardVideoFrame
 * find the members by that object. setApi must run before any call can start, and clearApi ends
 * all calls before dropping the API.
 */
package com.bramebex.phone.voice;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundPhoneCallStatusPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneIncomingCallPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneVideoFramePacket;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge bus so onServerTick receives every server tick without manual
 * registration.
 */
@Mod.EventBusSubscriber(modid = "mikasrevs_phone", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BramebexVoiceCallManager {
    /**
     * Compared against the caller's start time: a request started at 1,000 ms expires at the first
     * end-of-tick where now is at least 16,000.
     */
    private static final long CALL_TIMEOUT_MILLIS = 15_000L;
    /**
     * Minimum gap between chat notices for one target/caller pair. It has the same value as the
     * timeout but is tracked on its own in LAST_INCOMING_CALL_CHAT_BY_PAIR.
     */
    private static final long INCOMING_CALL_CHAT_COOLDOWN_MILLIS = 15_000L;
    /**
     * Held as a plain Object and used only through reflection. A null value makes requestCall,
     * startCall and answerCall refuse.
     */
    private static Object api;
    /**
     * Both participants of a call map to the same group object, so one call holds two entries, and
     * members are found by equals on the values.
     */
    private static final Map<UUID, Object> ACTIVE_CALLS = new HashMap<>();
    /**
     * Written for both sides in startCall and read per member when the ended status is sent.
     */
    private static final Map<UUID, Boolean> ACTIVE_CALL_VIDEO_BY_PLAYER = new HashMap<>();

    /**
     * Kept in step with the caller-to-target map so either side of a request is found in one
     * lookup. requestCall refuses anyone already in either map, so a player takes part in at most
     * one request.
     */
    private static final Map<UUID, UUID> PENDING_CALL_TARGET_TO_CALLER = new HashMap<>();
    private static final Map<UUID, UUID> PENDING_CALL_CALLER_TO_TARGET = new HashMap<>();
    /**
     * Keyed by caller, and the only map the timeout scan walks.
     */
    private static final Map<UUID, Long> PENDING_CALL_START_TIMES = new HashMap<>();
    /**
     * Video flag per pending caller. It is removed on timeout or cancel and passed to startCall
     * when the call is answered.
     */
    private static final Map<UUID, Boolean> PENDING_CALL_VIDEO_BY_CALLER = new HashMap<>();
    /**
     * Key is "targetUuid:callerUuid", and the value is the time of the last notice sent for that
     * pair.
     */
    private static final Map<String, Long> LAST_INCOMING_CALL_CHAT_BY_PAIR = new HashMap<>();
    /**
     * Packets from these players are cancelled. Players are only added while they are in an active
     * call, and endCall and endAllCalls remove them.
     */
    private static final Set<UUID> MUTED_PHONE_MICROPHONES = new HashSet<>();

    /**
     * Stores the object unchecked. A wrong object only shows up later, when the reflective calls
     * fail and are logged.
     */
    public static void setApi(Object voicechatApi) {
        api = voicechatApi;
    }

    /**
     * Ends calls first because endAllCalls needs the API to take players out of their groups and
     * remove the groups. With api already null it would only clear the maps.
     */
    public static void clearApi() {
        endAllCalls();
        api = null;
    }

    /**
     * Any one of the three mod ids counts as installed. This is independent of whether setApi has
     * run; see isReady.
     */
    public static boolean isVoiceChatInstalled() {
        return ModList.get().isLoaded("voicechat")
                || ModList.get().isLoaded("simple_voice_chat")
                || ModList.get().isLoaded("voicechat_api");
    }

    public static boolean isReady() {
        return api != null;
    }

    /**
     * True only for an answered call, because a ringing request lives in the pending maps and not
     * in ACTIVE_CALLS.
     */
    public static boolean isInCall(ServerPlayer player) {
        if (player == null) {
            return false;
        }
        return ACTIVE_CALLS.containsKey(player.m_20148_());
    }

    /**
     * A mute is only recorded while the player is in an active call. Unmuting, or muting outside a
     * call, removes any entry, so a stale mute cannot carry into the next call.
     */
    public static void setMicrophoneMuted(ServerPlayer player, boolean muted) {
        if (player == null) {
            return;
        }

        UUID playerId = player.m_20148_();
        if (muted && ACTIVE_CALLS.containsKey(playerId)) {
            MUTED_PHONE_MICROPHONES.add(playerId);
        } else {
            MUTED_PHONE_MICROPHONES.remove(playerId);
        }
    }

    /**
     * Walks from the event to the sender connection, then the voice chat player, then the UUID,
     * all by reflection. A failure at any step yields null and the packet passes unchanged; only
     * cancellable events are handled at all.
     */
    public static void handleMicrophonePacket(Object event) {
        if (event == null || !isMicrophonePacketCancellable(event)) {
            return;
        }

        Object connection = getMicrophonePacketSenderConnection(event);
        Object voicechatPlayer = getVoicechatConnectionPlayer(connection);
        UUID playerId = getVoicechatPlayerUuid(voicechatPlayer);
        if (playerId == null) {
            return;
        }

        if (MUTED_PHONE_MICROPHONES.contains(playerId)) {
            cancelMicrophonePacket(event);
        }
    }

    /**
     * Acts only in the END phase, so each tick scans the pending calls once rather than twice.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        MinecraftServer server = event.getServer();
        if (server == null) {
            return;
        }

        checkPendingCallTimeouts(server);
    }

    /**
     * Expired callers are collected first and handled in a second loop because timeoutPendingCall
     * removes from PENDING_CALL_START_TIMES, which would break iteration over its entry set. A
     * request 14,999 ms old stays pending, while one 15,000 ms old expires because the test is >=.
     */
    private static void checkPendingCallTimeouts(MinecraftServer server) {
        long now = System.currentTimeMillis();
        List<UUID> expiredCallers = new ArrayList<>();

        for (Map.Entry<UUID, Long> entry : PENDING_CALL_START_TIMES.entrySet()) {
            UUID callerUuid = entry.getKey();
            long startedAt = entry.getValue();

            if (now - startedAt >= CALL_TIMEOUT_MILLIS) {
                expiredCallers.add(callerUuid);
            }
        }

        for (UUID callerUuid : expiredCallers) {
            timeoutPendingCall(server, callerUuid);
        }
    }

    /**
     * Removes the caller-keyed entries first. If no target is recorded, only the start time is
     * left to clear and nobody is notified. Otherwise the caller gets "no_answer" and the target
     * gets "missed", each carrying the other's name or the fallback string when that player is
     * offline.
     */
    private static void timeoutPendingCall(MinecraftServer server, UUID callerUuid) {
        UUID targetUuid = PENDING_CALL_CALLER_TO_TARGET.remove(callerUuid);
        boolean videoCall = consumePendingVideoCall(callerUuid);
        if (targetUuid == null) {
            PENDING_CALL_START_TIMES.remove(callerUuid);
            return;
        }

        PENDING_CALL_TARGET_TO_CALLER.remove(targetUuid);
        PENDING_CALL_START_TIMES.remove(callerUuid);

        ServerPlayer caller = server.m_6846_().m_11259_(callerUuid);
        ServerPlayer target = server.m_6846_().m_11259_(targetUuid);
        String callerName = caller == null ? "Bilinmeyen" : caller.m_36316_().getName();
        String targetName = target == null ? "Bilinmeyen" : target.m_36316_().getName();

        if (caller != null) {
            PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneCallStatusPacket("no_answer", targetName, videoCall));
        }
        if (target != null) {
            PhoneNetwork.sendToPlayer(target, new ClientboundPhoneCallStatusPacket("missed", callerName, videoCall));
        }
        System.out.println("[BramebexPhone] Pending voice call timed out: " + callerName + " -> " + targetName);
    }

    /**
     * Voice-only form of the request.
     */
    public static boolean requestCall(ServerPlayer caller, ServerPlayer target) {
        return requestCall(caller, target, false);
    }

    /**
     * Only records a pending request and notifies the target; no voice group exists until
     * answerCall. Null players or calling oneself return false silently, and a missing API sends
     * "failed" only when both players are present. Every later refusal sends "failed" to the
     * caller.
     */
    public static boolean requestCall(ServerPlayer caller, ServerPlayer target, boolean videoCall) {
        if (api == null) {
            if (caller != null && target != null) {
                PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneCallStatusPacket("failed", target.m_36316_().getName()));
            }
            System.out.println("[BramebexPhone] Voicechat API is not ready. Phone mod will continue without voice calls.");
            return false;
        }

        if (caller == null || target == null) {
            return false;
        }

        if (caller.m_20148_().equals(target.m_20148_())) {
            return false;
        }

        UUID callerUuid = caller.m_20148_();
        UUID targetUuid = target.m_20148_();

        // Either side already being in an answered call blocks the request.
        if (ACTIVE_CALLS.containsKey(callerUuid) || ACTIVE_CALLS.containsKey(targetUuid)) {
            PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneCallStatusPacket("failed", target.m_36316_().getName()));
            return false;
        }

        // The caller must be neither ringing someone nor being rung.
        if (PENDING_CALL_CALLER_TO_TARGET.containsKey(callerUuid)
                || PENDING_CALL_TARGET_TO_CALLER.containsKey(callerUuid)) {
            PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneCallStatusPacket("failed", target.m_36316_().getName()));
            return false;
        }

        // The same test for the target, so no player ever ends up in two requests.
        if (PENDING_CALL_CALLER_TO_TARGET.containsKey(targetUuid)
                || PENDING_CALL_TARGET_TO_CALLER.containsKey(targetUuid)) {
            PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneCallStatusPacket("failed", target.m_36316_().getName()));
            return false;
        }

        // A null connection covers both a player without voice chat and a reflection error.
        Object callerConnection = getConnectionOf(callerUuid);
        Object targetConnection = getConnectionOf(targetUuid);

        if (callerConnection == null || targetConnection == null) {
            PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneCallStatusPacket("failed", target.m_36316_().getName()));
            return false;
        }

        // A call works by placing both players into a new group, so players already in any group
        // are refused.
        if (getConnectionGroup(callerConnection) != null || getConnectionGroup(targetConnection) != null) {
            PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneCallStatusPacket("failed", target.m_36316_().getName()));
            return false;
        }

        // The four pending maps are written together; the start time and the video flag are keyed
        // by the caller.
        PENDING_CALL_CALLER_TO_TARGET.put(callerUuid, targetUuid);
        PENDING_CALL_TARGET_TO_CALLER.put(targetUuid, callerUuid);
        PENDING_CALL_START_TIMES.put(callerUuid, System.currentTimeMillis());
        PENDING_CALL_VIDEO_BY_CALLER.put(callerUuid, videoCall);

        PhoneNetwork.sendToPlayer(target, new ClientboundPhoneIncomingCallPacket(caller.m_36316_().getName(), videoCall));
        // The incoming packet always goes out, but the chat notice is throttled per pair.
        sendIncomingCallChatIfAllowed(caller, target);

        System.out.println("[BramebexPhone] Pending voice call: " + caller.m_36316_().getName() + " -> " + target.m_36316_().getName());
        return true;
    }

    /**
     * Example: a notice sent at 100,000 ms is stored; a retry at 110,000 ms is 10,000 ms later,
     * below 15,000, so nothing is sent; a retry at 115,000 ms sends again.
     */
    private static void sendIncomingCallChatIfAllowed(ServerPlayer caller, ServerPlayer target) {
        if (caller == null || target == null) {
            return;
        }

        long now = System.currentTimeMillis();
        // Direction matters: A calling B and B calling A use different keys.
        String key = target.m_20148_() + ":" + caller.m_20148_();
        // A pair with no entry reads as 0, so its first notice passes the cooldown test.
        long lastSent = LAST_INCOMING_CALL_CHAT_BY_PAIR.getOrDefault(key, 0L);

        if (now - lastSent < INCOMING_CALL_CHAT_COOLDOWN_MILLIS) {
            return;
        }

        LAST_INCOMING_CALL_CHAT_BY_PAIR.put(key, now);
        target.m_213846_(Component.m_237110_(
                "message.bramebex_phone.call.incoming_chat",
                caller.m_36316_().getName()
        ));

        // Pruning only runs here after a send, so the map only shrinks when new notices go out.
        cleanupIncomingCallChatCooldowns(now);
    }

    /**
     * Removes pairs last notified over 60 s ago. They are already past the 15 s cooldown, so
     * dropping them never changes whether a notice is sent.
     */
    private static void cleanupIncomingCallChatCooldowns(long now) {
        LAST_INCOMING_CALL_CHAT_BY_PAIR.entrySet().removeIf(entry -> now - entry.getValue() > 60_000L);
    }

    /**
     * Finds the pending caller through the answering target. If the caller is offline, the request
     * is cleared and the target gets "failed". If callerName is not blank and differs from the
     * caller's name (trimmed, ignoring case), false is returned and the request stays. Otherwise
     * the video flag goes to startCall, and both sides get "accepted" or "failed".
     */
    public static boolean answerCall(ServerPlayer target, String callerName) {
        if (api == null || target == null) {
            return false;
        }

        UUID targetUuid = target.m_20148_();
        UUID callerUuid = PENDING_CALL_TARGET_TO_CALLER.get(targetUuid);
        if (callerUuid == null) {
            return false;
        }

        ServerPlayer caller = target.m_20194_().m_6846_().m_11259_(callerUuid);
        if (caller == null) {
            // Read before clearing, because clearPendingCallByTarget discards the flag.
            boolean videoCall = getPendingVideoCall(callerUuid);
            clearPendingCallByTarget(targetUuid);
            PhoneNetwork.sendToPlayer(target, new ClientboundPhoneCallStatusPacket("failed", callerName, videoCall));
            return false;
        }

        if (callerName != null && !callerName.trim().isEmpty() && !caller.m_36316_().getName().equalsIgnoreCase(callerName.trim())) {
            return false;
        }

        boolean videoCall = getPendingVideoCall(callerUuid);
        // Cleared before startCall, so a failed start leaves no pending request behind and the
        // pair can request again.
        clearPendingCallByTarget(targetUuid);

        boolean started = startCall(caller, target, videoCall);
        if (!started) {
            PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneCallStatusPacket("failed", target.m_36316_().getName(), videoCall));
            PhoneNetwork.sendToPlayer(target, new ClientboundPhoneCallStatusPacket("failed", caller.m_36316_().getName(), videoCall));
            return false;
        }

        PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneCallStatusPacket("accepted", target.m_36316_().getName(), videoCall));
        PhoneNetwork.sendToPlayer(target, new ClientboundPhoneCallStatusPacket("accepted", caller.m_36316_().getName(), videoCall));
        return true;
    }

    /**
     * Unlike answerCall, it does not need the API. If the caller is offline, the name check is
     * skipped and the request is still cleared.
     */
    public static boolean rejectCall(ServerPlayer target, String callerName) {
        if (target == null) {
            return false;
        }

        UUID targetUuid = target.m_20148_();
        UUID callerUuid = PENDING_CALL_TARGET_TO_CALLER.get(targetUuid);
        if (callerUuid == null) {
            return false;
        }

        ServerPlayer caller = target.m_20194_().m_6846_().m_11259_(callerUuid);
        if (caller != null && callerName != null && !callerName.trim().isEmpty() && !caller.m_36316_().getName().equalsIgnoreCase(callerName.trim())) {
            return false;
        }

        boolean videoCall = getPendingVideoCall(callerUuid);
        clearPendingCallByTarget(targetUuid);

        if (caller != null) {
            PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneCallStatusPacket("rejected", target.m_36316_().getName(), videoCall));
        }
        // The target's packet echoes the name the target supplied, not the caller's profile name.
        PhoneNetwork.sendToPlayer(target, new ClientboundPhoneCallStatusPacket("rejected", callerName, videoCall));

        System.out.println("[BramebexPhone] Voice call rejected by: " + target.m_36316_().getName());
        return true;
    }

    /**
     * Voice-only form of startCall.
     */
    public static boolean startCall(ServerPlayer caller, ServerPlayer target) {
        return startCall(caller, target, false);
    }

    /**
     * Repeats the checks of requestCall, so a direct call to it is held to the same conditions.
     * Its failures are only logged and send no packet; answerCall sends them instead.
     */
    public static boolean startCall(ServerPlayer caller, ServerPlayer target, boolean videoCall) {
        if (api == null) {
            System.out.println("[BramebexPhone] Voicechat API is not ready. Phone mod will continue without voice calls.");
            return false;
        }

        if (caller == null || target == null) {
            return false;
        }

        if (caller.m_20148_().equals(target.m_20148_())) {
            return false;
        }

        if (ACTIVE_CALLS.containsKey(caller.m_20148_()) || ACTIVE_CALLS.containsKey(target.m_20148_())) {
            System.out.println("[BramebexPhone] One of the players is already in a Bramebex phone call.");
            return false;
        }

        Object callerConnection = getConnectionOf(caller.m_20148_());
        Object targetConnection = getConnectionOf(target.m_20148_());

        if (callerConnection == null || targetConnection == null) {
            System.out.println("[BramebexPhone] One of the players is not connected to voice chat.");
            return false;
        }

        if (getConnectionGroup(callerConnection) != null || getConnectionGroup(targetConnection) != null) {
            System.out.println("[BramebexPhone] One of the players is already in a Simple Voice Chat group.");
            return false;
        }

        // A fresh group for every call; null means the reflective build failed.
        Object group = buildPhoneCallGroup(caller.m_36316_().getName(), target.m_36316_().getName());
        if (group == null) {
            System.out.println("[BramebexPhone] Could not create Simple Voice Chat group.");
            return false;
        }

        // Both joins are attempted even if the first fails, so the rollback below covers every
        // outcome.
        boolean callerJoined = setConnectionGroup(callerConnection, group);
        boolean targetJoined = setConnectionGroup(targetConnection, group);

        // Takes both players out of the group and removes it, so neither is left in a half-made
        // call.
        if (!callerJoined || !targetJoined) {
            setConnectionGroup(callerConnection, null);
            setConnectionGroup(targetConnection, null);
            removeVoiceChatGroup(group);
            System.out.println("[BramebexPhone] Could not move both players to the phone call group. callerJoined=" + callerJoined + ", targetJoined=" + targetJoined);
            return false;
        }

        // ACTIVE_CALLS only gains entries after both players have joined the group.
        ACTIVE_CALLS.put(caller.m_20148_(), group);
        ACTIVE_CALLS.put(target.m_20148_(), group);
        ACTIVE_CALL_VIDEO_BY_PLAYER.put(caller.m_20148_(), videoCall);
        ACTIVE_CALL_VIDEO_BY_PLAYER.put(target.m_20148_(), videoCall);

        System.out.println("[BramebexPhone] Voice call started: " + caller.m_36316_().getName() + " -> " + target.m_36316_().getName());
        return true;
    }

    /**
     * A pending request comes first: hanging up while ringing cancels it and returns true before
     * the API is checked. Otherwise every player mapped to the same group is removed, taken out of
     * the voice group and told "ended".
     */
    public static boolean endCall(ServerPlayer player) {
        if (player == null) {
            return false;
        }

        UUID playerUuid = player.m_20148_();

        if (cancelPendingCall(player)) {
            return true;
        }

        if (api == null) {
            return false;
        }

        Object group = ACTIVE_CALLS.get(playerUuid);
        if (group == null) {
            return false;
        }

        // Members are collected by group equality rather than assuming exactly two.
        Set<UUID> playersToRemove = new HashSet<>();

        for (Map.Entry<UUID, Object> entry : ACTIVE_CALLS.entrySet()) {
            Object activeGroup = entry.getValue();
            if (activeGroup != null && activeGroup.equals(group)) {
                playersToRemove.add(entry.getKey());
            }
        }

        // The player who hangs up is told the other member's name, the others this player's name.
        String partnerName = "";
        // Offline members are skipped, so partnerName stays empty if the other member is not
        // online.
        for (UUID uuid : playersToRemove) {
            ServerPlayer member = player.m_20194_().m_6846_().m_11259_(uuid);
            if (member != null && !uuid.equals(playerUuid)) {
                partnerName = member.m_36316_().getName();
            }
        }

        // Each member leaves all three maps, including any mute, and its voice group, and only
        // online members get a packet.
        for (UUID uuid : playersToRemove) {
            boolean videoCall = ACTIVE_CALL_VIDEO_BY_PLAYER.getOrDefault(uuid, false);
            ACTIVE_CALLS.remove(uuid);
            ACTIVE_CALL_VIDEO_BY_PLAYER.remove(uuid);
            MUTED_PHONE_MICROPHONES.remove(uuid);

            Object connection = getConnectionOf(uuid);
            if (connection != null) {
                setConnectionGroup(connection, null);
            }

            ServerPlayer serverPlayer = player.m_20194_().m_6846_().m_11259_(uuid);
            if (serverPlayer != null) {
                String otherName = uuid.equals(playerUuid) ? partnerName : player.m_36316_().getName();
                PhoneNetwork.sendToPlayer(serverPlayer, new ClientboundPhoneCallStatusPacket("ended", otherName, videoCall));
            }
        }

        // The group is removed once, after every member has left it.
        removeVoiceChatGroup(group);
        System.out.println("[BramebexPhone] Voice call ended by: " + player.m_36316_().getName());
        return true;
    }

    /**
     * Frames must be between 1 and 32,767 bytes; anything else is dropped silently.
     */
    public static void forwardVideoFrame(ServerPlayer sender, byte[] imageBytes) {
        if (sender == null || imageBytes == null || imageBytes.length <= 0 || imageBytes.length > 32767) {
            return;
        }

        UUID senderUuid = sender.m_20148_();
        Object senderGroup = ACTIVE_CALLS.get(senderUuid);
        if (senderGroup == null) {
            return;
        }

        // The loop also matches the sender's own entry, so the sender receives its own frame,
        // tagged with its name, alongside the other members.
        for (Map.Entry<UUID, Object> entry : ACTIVE_CALLS.entrySet()) {
            Object group = entry.getValue();
            if (group == null || !group.equals(senderGroup)) {
                continue;
            }

            ServerPlayer participant = sender.m_20194_().m_6846_().m_11259_(entry.getKey());
            if (participant != null) {
                PhoneNetwork.sendToPlayer(participant, new ClientboundPhoneVideoFramePacket(sender.m_36316_().getName(), imageBytes));
            }
        }
    }

    /**
     * Checks the player as caller first, then as target. The player gets "cancelled" with an empty
     * name, and the other side, if online, gets it with this player's name. Returns false when no
     * request exists, so endCall moves on to active calls.
     */
    private static boolean cancelPendingCall(ServerPlayer player) {
        UUID playerUuid = player.m_20148_();

        if (PENDING_CALL_CALLER_TO_TARGET.containsKey(playerUuid)) {
            UUID targetUuid = PENDING_CALL_CALLER_TO_TARGET.remove(playerUuid);
            boolean videoCall = consumePendingVideoCall(playerUuid);
            PENDING_CALL_TARGET_TO_CALLER.remove(targetUuid);
            PENDING_CALL_START_TIMES.remove(playerUuid);

            ServerPlayer target = player.m_20194_().m_6846_().m_11259_(targetUuid);
            PhoneNetwork.sendToPlayer(player, new ClientboundPhoneCallStatusPacket("cancelled", "", videoCall));
            if (target != null) {
                PhoneNetwork.sendToPlayer(target, new ClientboundPhoneCallStatusPacket("cancelled", player.m_36316_().getName(), videoCall));
            }
            return true;
        }

        if (PENDING_CALL_TARGET_TO_CALLER.containsKey(playerUuid)) {
            UUID callerUuid = PENDING_CALL_TARGET_TO_CALLER.remove(playerUuid);
            boolean videoCall = consumePendingVideoCall(callerUuid);
            PENDING_CALL_CALLER_TO_TARGET.remove(callerUuid);
            PENDING_CALL_START_TIMES.remove(callerUuid);

            ServerPlayer caller = player.m_20194_().m_6846_().m_11259_(callerUuid);
            PhoneNetwork.sendToPlayer(player, new ClientboundPhoneCallStatusPacket("cancelled", "", videoCall));
            if (caller != null) {
                PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneCallStatusPacket("cancelled", player.m_36316_().getName(), videoCall));
            }
            return true;
        }

        return false;
    }

    /**
     * Works from the target key; if the target has no entry, nothing is touched. The video flag is
     * discarded, so it must be read beforehand with getPendingVideoCall.
     */
    private static void clearPendingCallByTarget(UUID targetUuid) {
        UUID callerUuid = PENDING_CALL_TARGET_TO_CALLER.remove(targetUuid);

        if (callerUuid != null) {
            PENDING_CALL_CALLER_TO_TARGET.remove(callerUuid);
            PENDING_CALL_START_TIMES.remove(callerUuid);
            PENDING_CALL_VIDEO_BY_CALLER.remove(callerUuid);
        }
    }

    /**
     * Reads the flag without removing it.
     */
    private static boolean getPendingVideoCall(UUID callerUuid) {
        if (callerUuid == null) {
            return false;
        }
        return PENDING_CALL_VIDEO_BY_CALLER.getOrDefault(callerUuid, false);
    }

    /**
     * Reads and removes the flag in one step; comparing with Boolean.TRUE makes a missing entry
     * false.
     */
    private static boolean consumePendingVideoCall(UUID callerUuid) {
        if (callerUuid == null) {
            return false;
        }
        return PENDING_CALL_VIDEO_BY_CALLER.remove(callerUuid) == Boolean.TRUE;
    }

    /**
     * Without the API, only the maps are cleared because no group changes can be made. With it,
     * every participant leaves its group first, then each distinct group is removed once, and then
     * all state is cleared.
     */
    public static void endAllCalls() {
        if (api == null) {
            ACTIVE_CALLS.clear();
            ACTIVE_CALL_VIDEO_BY_PLAYER.clear();
            PENDING_CALL_CALLER_TO_TARGET.clear();
            PENDING_CALL_TARGET_TO_CALLER.clear();
            PENDING_CALL_START_TIMES.clear();
            PENDING_CALL_VIDEO_BY_CALLER.clear();
            LAST_INCOMING_CALL_CHAT_BY_PAIR.clear();
            return;
        }

        // The keys are copied to an array so the loop does not iterate the live map.
        for (UUID uuid : ACTIVE_CALLS.keySet().toArray(new UUID[0])) {
            Object connection = getConnectionOf(uuid);
            if (connection != null) {
                setConnectionGroup(connection, null);
            }
        }

        // The HashSet collapses the two entries of each call into one group, so each group is
        // removed once.
        for (Object group : new HashSet<>(ACTIVE_CALLS.values())) {
            removeVoiceChatGroup(group);
        }

        ACTIVE_CALLS.clear();
        ACTIVE_CALL_VIDEO_BY_PLAYER.clear();
        MUTED_PHONE_MICROPHONES.clear();
        PENDING_CALL_CALLER_TO_TARGET.clear();
        PENDING_CALL_TARGET_TO_CALLER.clear();
        PENDING_CALL_START_TIMES.clear();
        PENDING_CALL_VIDEO_BY_CALLER.clear();
        LAST_INCOMING_CALL_CHAT_BY_PAIR.clear();
        System.out.println("[BramebexPhone] All voice calls ended.");
    }

    /**
     * Looks up getConnectionOf(UUID) on the API's runtime class on every call. Any failure is
     * logged and becomes null, which callers treat as not connected.
     */
    private static Object getConnectionOf(UUID uuid) {
        if (api == null || uuid == null) {
            return null;
        }

        try {
            Method method = api.getClass().getMethod("getConnectionOf", UUID.class);
            return method.invoke(api, uuid);
        } catch (Throwable throwable) {
            System.out.println("[BramebexPhone] Could not read Simple Voice Chat connection: " + throwable.getMessage());
            return null;
        }
    }

    /**
     * A failure is logged and reads as no group, which lets requestCall and startCall go on.
     */
    private static Object getConnectionGroup(Object connection) {
        if (connection == null) {
            return null;
        }

        try {
            Method method = connection.getClass().getMethod("getGroup");
            return method.invoke(connection);
        } catch (Throwable throwable) {
            System.out.println("[BramebexPhone] Could not read Simple Voice Chat group: " + throwable.getMessage());
            return null;
        }
    }

    /**
     * Only a Boolean true counts; a missing method, an exception or any other result gives false.
     */
    private static boolean isMicrophonePacketCancellable(Object event) {
        try {
            Object value = event.getClass().getMethod("isCancellable").invoke(event);
            return value instanceof Boolean cancellable && cancellable;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Null on any failure, which leads handleMicrophonePacket to let the packet through.
     */
    private static Object getMicrophonePacketSenderConnection(Object event) {
        try {
            return event.getClass().getMethod("getSenderConnection").invoke(event);
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Null connection or reflection failure both give null.
     */
    private static Object getVoicechatConnectionPlayer(Object connection) {
        if (connection == null) {
            return null;
        }
        try {
            return connection.getClass().getMethod("getPlayer").invoke(connection);
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * A result that is not a UUID is treated the same as a failure.
     */
    private static UUID getVoicechatPlayerUuid(Object player) {
        if (player == null) {
            return null;
        }
        try {
            Object value = player.getClass().getMethod("getUuid").invoke(player);
            if (!(value instanceof UUID uuid)) {
                return null;
            }
            return uuid;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Failures are ignored, and the packet then goes through.
     */
    private static void cancelMicrophonePacket(Object event) {
        try {
            event.getClass().getMethod("cancel").invoke(event);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Scans public methods for a one-argument setGroup whose parameter accepts the group's class.
     * With a null group, the first one-argument setGroup is taken. Returns false if none matches
     * or the call throws.
     */
    private static boolean setConnectionGroup(Object connection, Object group) {
        if (connection == null) {
            return false;
        }

        try {
            for (Method method : connection.getClass().getMethods()) {
                if (!"setGroup".equals(method.getName()) || method.getParameterCount() != 1) {
                    continue;
                }

                Class<?> parameterType = method.getParameterTypes()[0];
                if (group != null && !parameterType.isAssignableFrom(group.getClass())) {
                    continue;
                }

                // Allows invoking a public method declared on a non-public implementation class,
                // which would otherwise raise IllegalAccessException.
                method.setAccessible(true);
                method.invoke(connection, group);
                return true;
            }

            return false;
        } catch (Throwable throwable) {
            System.out.println("[BramebexPhone] Could not set Simple Voice Chat group: " + throwable.getClass().getSimpleName() + " - " + throwable.getMessage());
            return false;
        }
    }

    /**
     * The group is persistent and named after both players. Setting the ISOLATED type is optional:
     * if it fails, the builder's default type stays. A failure in groupBuilder, setPersistent,
     * setName or build returns null.
     */
    private static Object buildPhoneCallGroup(String callerName, String targetName) {
        if (api == null) {
            return null;
        }

        try {
            Object builder = api.getClass().getMethod("groupBuilder").invoke(api);
            invokeBuilderMethod(builder, "setPersistent", true);
            invokeBuilderMethod(builder, "setName", "Phone Call - " + safeGroupName(callerName) + " & " + safeGroupName(targetName));
            try {
                invokeSetGroupType(builder, "ISOLATED");
            } catch (Throwable ignored) {
                System.out.println("[BramebexPhone] Simple Voice Chat group type could not be set; using default group type.");
            }

            return builder.getClass().getMethod("build").invoke(builder);
        } catch (Throwable throwable) {
            System.out.println("[BramebexPhone] Could not build Simple Voice Chat group: " + throwable.getClass().getSimpleName() + " - " + throwable.getMessage());
            return null;
        }
    }

    /**
     * A blank name becomes "Player". Other characters outside letters, digits, underscore and
     * hyphen become underscores, and the result is cut to 16 characters. For example, "a.b c"
     * becomes "a_b_c", and a 20-character name keeps its first 16.
     */
    private static String safeGroupName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "Player";
        }

        String safe = name.replaceAll("[^a-zA-Z0-9_\\-]", "_");
        if (safe.length() > 16) {
            safe = safe.substring(0, 16);
        }

        return safe;
    }

    /**
     * Removal goes by the group's id; if getGroupId yields null, nothing is removed.
     */
    private static void removeVoiceChatGroup(Object group) {
        if (api == null || group == null) {
            return;
        }

        UUID groupId = getGroupId(group);
        if (groupId == null) {
            return;
        }

        try {
            Method method = api.getClass().getMethod("removeGroup", UUID.class);
            method.invoke(api, groupId);
        } catch (Throwable throwable) {
            System.out.println("[BramebexPhone] Could not remove Simple Voice Chat group: " + throwable.getClass().getSimpleName() + " - " + throwable.getMessage());
        }
    }

    /**
     * A result that is not a UUID, or any exception, gives null.
     */
    private static UUID getGroupId(Object group) {
        if (group == null) {
            return null;
        }

        try {
            Method method = group.getClass().getMethod("getId");
            Object value = method.invoke(group);
            if (!(value instanceof UUID uuid)) {
                return null;
            }

            return uuid;
        } catch (Throwable throwable) {
            System.out.println("[BramebexPhone] Could not read Simple Voice Chat group id: " + throwable.getClass().getSimpleName() + " - " + throwable.getMessage());
            return null;
        }
    }

    /**
     * Takes the first public one-argument method with the given name without checking its
     * parameter type. A mismatch surfaces as an exception from invoke, which reaches
     * buildPhoneCallGroup's outer catch; NoSuchMethodException is thrown when no method matches.
     */
    private static void invokeBuilderMethod(Object builder, String methodName, Object value) throws Exception {
        for (Method method : builder.getClass().getMethods()) {
            if (!methodName.equals(method.getName()) || method.getParameterCount() != 1) {
                continue;
            }

            method.invoke(builder, value);
            return;
        }

        throw new NoSuchMethodException(methodName);
    }

    /**
     * Picks the first one-argument setType whose parameter is an enum and resolves the constant by
     * name. Enum.valueOf throws if the constant is missing, and buildPhoneCallGroup's inner catch
     * turns that into a log line.
     */
    private static void invokeSetGroupType(Object builder, String enumName) throws Exception {
        for (Method method : builder.getClass().getMethods()) {
            if (!"setType".equals(method.getName()) || method.getParameterCount() != 1) {
                continue;
            }

            Class<?> parameterType = method.getParameterTypes()[0];
            if (!parameterType.isEnum()) {
                continue;
            }

            Object enumValue = Enum.valueOf(parameterType.asSubclass(Enum.class), enumName);
            method.invoke(builder, enumValue);
            return;
        }

        throw new NoSuchMethodException("setType");
    }
}
