/*
 * Keeps the client's direct-message state in static collections: thread summaries, a per-thread
 * message history capped at 60 entries, photo textures, and a set of message ids already seen.
 * Local sends (text, shared post, photo) add an outgoing message at once, record the generated id,
 * and send a packet to the server when a connection exists. Network callbacks skip ids already
 * recorded, so the server's copy of a local send is not added twice. Threads are keyed by
 * "player_" plus a normalized username and are created on demand. Unread counts rise on incoming
 * messages unless that thread is the one currently open.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundGramDmMessagePacket;
import com.bramebex.phone.network.packet.ServerboundGramDmPhotoPacket;
import com.bramebex.phone.network.packet.ServerboundGramPostSharePacket;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public final class PhoneInstagramDmStore {
    /**
     * Thread summary; because records are immutable, a changed unread count is stored by replacing
     * the whole record in THREADS.
     */
    public record InstaThread(String id, String title, String subtitle, int color, int unread) {}

    /**
     * One chat entry; sharedPostId and sharedPhotoId are "" when the message has no attachment,
     * since addMessageInternal turns nulls into "".
     */
    public record InstaMessage(String threadId, String sender, String text, long timeMillis, boolean outgoing,
                               String sharedPostId, String sharedPhotoId) {
        /**
         * Plain text message with both attachment ids empty.
         */
        public InstaMessage(String threadId, String sender, String text, long timeMillis, boolean outgoing) {
            this(threadId, sender, text, timeMillis, outgoing, "", "");
        }

        /**
         * Blank or whitespace-only ids count as no attachment, so an id of " " reports false.
         */
        public boolean hasSharedPost() {
            return sharedPostId != null && !sharedPostId.trim().isEmpty();
        }

        public boolean hasSharedPhoto() {
            return sharedPhotoId != null && !sharedPhotoId.trim().isEmpty();
        }
    }

    /**
     * Order matters: getThread falls back to the first element, and getOrCreateThreadForUser
     * inserts new threads at index 0.
     */
    private static final List<InstaThread> THREADS = new ArrayList<>();
    /**
     * Keyed by thread id; each list is oldest first, so the last element is the latest message
     * used for previews and sorting.
     */
    private static final Map<String, List<InstaMessage>> MESSAGES = new HashMap<>();
    /**
     * Maps a photo id to its registered texture location; the entry is dropped when its message is
     * evicted or its thread removed.
     */
    private static final Map<String, ResourceLocation> DM_PHOTO_TEXTURES = new HashMap<>();
    /**
     * Holds every id generated here or received; nothing in this class removes entries.
     */
    private static final Set<String> PROCESSED_NETWORK_IDS = new HashSet<>();
    /**
     * Appended to generated ids so two sends within the same millisecond still get distinct ids.
     */
    private static int idCounter = 0;
    /**
     * "" means no thread is open; incrementThreadUnread compares incoming thread ids against this.
     */
    private static String currentOpenThreadId = "";

    private PhoneInstagramDmStore() {
    }

    /**
     * Seeds a thread with two incoming messages dated one hour (3,600,000 ms) and twenty minutes
     * (1,200,000 ms) ago; the unread count comes from the argument, not from these messages.
     */
    private static void addThread(String id, String title, String subtitle, int color, int unread, String first, String second) {
        THREADS.add(new InstaThread(id, title, subtitle, color, unread));
        List<InstaMessage> messages = new ArrayList<>();
        messages.add(new InstaMessage(id, title, first, System.currentTimeMillis() - 3600000L, false));
        messages.add(new InstaMessage(id, title, second, System.currentTimeMillis() - 1200000L, false));
        MESSAGES.put(id, messages);
    }


    /**
     * Goes through getThread, so an unknown "player_" id gives 0, while any other unknown id gives
     * the first thread's count.
     */
    public static int getUnreadCount(String threadId) {
        return getThread(threadId).unread();
    }


    public static int getTotalUnreadCount() {
        int total = 0;
        for (InstaThread thread : THREADS) {
            total += Math.max(0, thread.unread());
        }
        return total;
    }


    /**
     * Opening a thread clears its unread count immediately; null is stored as "", which
     * markThreadRead then ignores.
     */
    public static void setCurrentOpenThread(String threadId) {
        currentOpenThreadId = threadId == null ? "" : threadId;
        markThreadRead(currentOpenThreadId);
    }


    /**
     * A close call for a thread other than the current one leaves the current one set.
     */
    public static void clearCurrentOpenThread(String threadId) {
        if (threadId != null && threadId.equals(currentOpenThreadId)) {
            currentOpenThreadId = "";
        }
    }


    public static void markThreadRead(String threadId) {
        setThreadUnread(threadId, 0);
    }


    /**
     * Messages for the open thread keep its count at zero; otherwise the count rises by one and
     * stops at 99.
     */
    private static void incrementThreadUnread(String threadId) {
        if (threadId == null || threadId.isEmpty()) {
            return;
        }
        if (threadId.equals(currentOpenThreadId)) {
            setThreadUnread(threadId, 0);
            return;
        }
        // For an id not stored in THREADS, setThreadUnread finds no match and nothing changes.
        setThreadUnread(threadId, Math.min(99, getUnreadCount(threadId) + 1));
    }


    /**
     * Replaces the matching record in place; a missing id is a silent no-op and negative values
     * are stored as 0.
     */
    private static void setThreadUnread(String threadId, int unread) {
        if (threadId == null || threadId.isEmpty()) {
            return;
        }
        for (int i = 0; i < THREADS.size(); i++) {
            InstaThread thread = THREADS.get(i);
            if (thread.id().equals(threadId)) {
                THREADS.set(i, new InstaThread(thread.id(), thread.title(), thread.subtitle(), thread.color(), Math.max(0, unread)));
                return;
            }
        }
    }

    /**
     * Creates threads for followed users first, then drops blocked titles and returns a new list
     * sorted by latest message, newest first.
     */
    public static List<InstaThread> getThreads() {
        ensureFollowingThreads();
        List<InstaThread> visible = new ArrayList<>();
        for (InstaThread thread : THREADS) {
            if (!PhoneInstagramStore.isBlocked(thread.title())) {
                visible.add(thread);
            }
        }
        // Comparing right before left gives descending order; threads with no messages count as
        // time 0 and end up last.
        visible.sort((left, right) -> Long.compare(getLastMessageMillis(right.id()), getLastMessageMillis(left.id())));
        return visible;
    }

    /**
     * Skips blank names and the local player so no thread with oneself is created; existing
     * threads are left unchanged.
     */
    private static void ensureFollowingThreads() {
        for (String username : PhoneInstagramStore.getFollowingNames()) {
            if (username == null || username.trim().isEmpty() || isSelf(username)) {
                continue;
            }
            getOrCreateThreadForUser(username);
        }
    }

    /**
     * Exact id match first. An unknown "player_" id yields a thread that is not stored, e.g.
     * "player_alex" gives title "alex". Any other unknown id, null included, returns the first
     * stored thread, or an "empty" placeholder when none exist.
     */
    public static InstaThread getThread(String id) {
        for (InstaThread thread : THREADS) {
            if (thread.id().equals(id)) {
                return thread;
            }
        }
        if (id != null && id.startsWith("player_")) {
            String fallbackName = id.substring("player_".length());
            return new InstaThread(id, fallbackName, PhoneLanguageStore.text("MattuGram DM", "MattuGram DM"), colorForName(fallbackName), 0);
        }
        return THREADS.isEmpty() ? new InstaThread("empty", "MattuGram", "", 0xFF64748B, 0) : THREADS.get(0);
    }

    /**
     * Returns a copy so callers cannot alter the stored history; a blocked counterpart yields an
     * empty list.
     */
    public static List<InstaMessage> getMessages(String threadId) {
        InstaThread thread = getThread(threadId);
        if (PhoneInstagramStore.isBlocked(thread.title())) {
            return new ArrayList<>();
        }
        return new ArrayList<>(MESSAGES.getOrDefault(threadId, new ArrayList<>()));
    }

    /**
     * Blank text is dropped. The id is recorded before sending so that when the server relays this
     * message back, applyNetworkMessage ignores it.
     */
    public static void sendMessage(String threadId, String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        InstaThread thread = getThread(threadId);
        String recipientName = thread.title();
        if (PhoneInstagramStore.isBlocked(recipientName)) {
            return;
        }
        // Shape is gram_dm_<player>_<millis>_<counter>.
        String messageId = "gram_dm_" + getPlayerName() + "_" + System.currentTimeMillis() + "_" + (idCounter++);
        PROCESSED_NETWORK_IDS.add(messageId);
        addMessageInternal(threadId, PhoneLanguageStore.t("you"), text.trim(), System.currentTimeMillis(), true, "");
        // Without a connection the message exists only locally.
        if (Minecraft.getInstance().getConnection() != null) {
            // The recipient is the thread title, not the thread id.
            PhoneNetwork.sendToServer(new ServerboundGramDmMessagePacket(messageId, recipientName, text.trim()));
        }
    }

    /**
     * Blank names become a localized placeholder, and a blocked name returns "", which callers
     * treat as failure. Normalization makes ids case-insensitive, so "Alex" and "alex" share
     * "player_alex". A new thread goes to the front with an empty history.
     */
    public static String getOrCreateThreadForUser(String username) {
        String title = username == null || username.trim().isEmpty()
                ? PhoneLanguageStore.text("Player", "Oyuncu")
                : username.trim();
        if (PhoneInstagramStore.isBlocked(title)) {
            return "";
        }
        String id = "player_" + normalizeKey(title);
        for (InstaThread thread : THREADS) {
            if (thread.id().equals(id)) {
                return id;
            }
        }
        THREADS.add(0, new InstaThread(id, title, PhoneLanguageStore.text("MattuGram DM", "MattuGram DM"), colorForName(title), 0));
        MESSAGES.put(id, new ArrayList<>());
        return id;
    }

    /**
     * Returns the thread id, or "" when the post is null, the recipient is blocked, or no thread
     * could be made. The message stores the post id; its text is only a localized label.
     */
    public static String sharePostWithUser(String username, PhoneInstagramStore.GramPost post) {
        if (post == null) {
            return "";
        }
        String recipientName = username == null || username.trim().isEmpty()
                ? PhoneLanguageStore.text("Player", "Oyuncu")
                : username.trim();
        if (PhoneInstagramStore.isBlocked(recipientName)) {
            return "";
        }
        String threadId = getOrCreateThreadForUser(recipientName);
        if (threadId.isEmpty()) {
            return "";
        }
        String shareId = "gram_share_" + getPlayerName() + "_" + System.currentTimeMillis() + "_" + (idCounter++);
        PROCESSED_NETWORK_IDS.add(shareId);
        addMessageInternal(threadId, PhoneLanguageStore.t("you"),
                PhoneLanguageStore.text("Shared a post", "Bir gönderi paylaştı"),
                System.currentTimeMillis(), true, post.id());
        if (Minecraft.getInstance().getConnection() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramPostSharePacket(shareId, recipientName, post.id()));
        }
        return threadId;
    }

    /**
     * The texture is registered before the message is added. If decoding fails, the message is
     * still added and sent, but getPhotoTexture returns null for it.
     */
    public static void sendPhotoWithBytes(String threadId, byte[] imageBytes) {
        if (imageBytes == null || imageBytes.length == 0) {
            return;
        }
        InstaThread thread = getThread(threadId);
        String recipientName = thread.title();
        if (PhoneInstagramStore.isBlocked(recipientName)) {
            return;
        }
        String photoId = "gram_photo_" + getPlayerName() + "_" + System.currentTimeMillis() + "_" + (idCounter++);
        PROCESSED_NETWORK_IDS.add(photoId);
        registerPhotoTexture(photoId, imageBytes);
        addMessageInternal(threadId, PhoneLanguageStore.t("you"),
                PhoneLanguageStore.text("Sent a photo", "Fotoğraf gönderdi"),
                System.currentTimeMillis(), true, "", photoId);
        if (Minecraft.getInstance().getConnection() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramDmPhotoPacket(photoId, recipientName, imageBytes));
        }
    }

    /**
     * The id is recorded before the block check, so a blocked message stays ignored if it arrives
     * again. A sender equal to the local player (ignoring case) makes the message outgoing and
     * files it under the recipient's thread.
     */
    public static void applyNetworkMessage(String messageId, String senderName, String recipientName, String text, long timeMillis) {
        if (messageId == null || messageId.trim().isEmpty()) {
            return;
        }
        if (PROCESSED_NETWORK_IDS.contains(messageId)) {
            return;
        }
        PROCESSED_NETWORK_IDS.add(messageId);

        boolean outgoing = isSelf(senderName);
        String other = outgoing ? recipientName : senderName;
        if (PhoneInstagramStore.isBlocked(other)) {
            return;
        }
        String threadId = getOrCreateThreadForUser(other);
        if (threadId.isEmpty()) {
            return;
        }
        // Non-positive timestamps are replaced with the time of receipt.
        addMessageInternal(threadId, outgoing ? PhoneLanguageStore.t("you") : senderName, text,
                timeMillis <= 0L ? System.currentTimeMillis() : timeMillis, outgoing, "");
    }

    /**
     * Same flow as applyNetworkMessage, but it stores postId and a localized label instead of the
     * text.
     */
    public static void applyNetworkPostShare(String shareId, String senderName, String recipientName, String postId, long timeMillis) {
        if (shareId == null || shareId.trim().isEmpty()) {
            return;
        }
        if (PROCESSED_NETWORK_IDS.contains(shareId)) {
            return;
        }
        PROCESSED_NETWORK_IDS.add(shareId);

        boolean outgoing = isSelf(senderName);
        String other = outgoing ? recipientName : senderName;
        if (PhoneInstagramStore.isBlocked(other)) {
            return;
        }
        String threadId = getOrCreateThreadForUser(other);
        if (threadId.isEmpty()) {
            return;
        }
        addMessageInternal(threadId, outgoing ? PhoneLanguageStore.t("you") : senderName,
                PhoneLanguageStore.text("Shared a post", "Bir gönderi paylaştı"),
                timeMillis <= 0L ? System.currentTimeMillis() : timeMillis, outgoing, postId);
    }

    /**
     * The texture is registered only after the block and thread checks pass, so dropped photos
     * never create textures.
     */
    public static void applyNetworkPhoto(String photoId, String senderName, String recipientName, byte[] imageBytes, long timeMillis) {
        if (photoId == null || photoId.trim().isEmpty()) {
            return;
        }
        if (PROCESSED_NETWORK_IDS.contains(photoId)) {
            return;
        }
        PROCESSED_NETWORK_IDS.add(photoId);

        boolean outgoing = isSelf(senderName);
        String other = outgoing ? recipientName : senderName;
        if (PhoneInstagramStore.isBlocked(other)) {
            return;
        }
        String threadId = getOrCreateThreadForUser(other);
        if (threadId.isEmpty()) {
            return;
        }
        registerPhotoTexture(photoId, imageBytes);
        addMessageInternal(threadId, outgoing ? PhoneLanguageStore.t("you") : senderName,
                PhoneLanguageStore.text("Sent a photo", "Fotoğraf gönderdi"),
                timeMillis <= 0L ? System.currentTimeMillis() : timeMillis, outgoing, "", photoId);
    }

    /**
     * Overload for messages without a photo.
     */
    private static void addMessageInternal(String threadId, String sender, String text, long timeMillis, boolean outgoing, String sharedPostId) {
        addMessageInternal(threadId, sender, text, timeMillis, outgoing, sharedPostId, "");
    }

    /**
     * Appends the message with text trimmed and nulls turned into "". The 61st message evicts the
     * oldest one and frees its texture. Outgoing messages, server copies included, mark the thread
     * read; incoming ones raise the unread count.
     */
    private static void addMessageInternal(String threadId, String sender, String text, long timeMillis, boolean outgoing, String sharedPostId, String sharedPhotoId) {
        List<InstaMessage> messages = MESSAGES.computeIfAbsent(threadId, key -> new ArrayList<>());
        messages.add(new InstaMessage(threadId, sender == null ? "" : sender, text == null ? "" : text.trim(), timeMillis, outgoing, sharedPostId == null ? "" : sharedPostId, sharedPhotoId == null ? "" : sharedPhotoId));
        if (messages.size() > 60) {
            releasePhotoTexture(messages.remove(0));
        }
        if (outgoing) {
            markThreadRead(threadId);
        } else {
            incrementThreadUnread(threadId);
        }
    }


    /**
     * Null when the id is blank, was never registered, failed to decode, or its texture has been
     * released.
     */
    public static ResourceLocation getPhotoTexture(String photoId) {
        if (photoId == null || photoId.trim().isEmpty()) {
            return null;
        }
        return DM_PHOTO_TEXTURES.get(photoId);
    }

    /**
     * Removing the map entry before releasing makes later lookups return null instead of a freed
     * location.
     */
    private static void releasePhotoTexture(InstaMessage message) {
        if (message == null || !message.hasSharedPhoto()) {
            return;
        }
        ResourceLocation location = DM_PHOTO_TEXTURES.remove(message.sharedPhotoId());
        if (location != null) {
            Minecraft.getInstance().getTextureManager().release(location);
        }
    }

    /**
     * Decoding errors are swallowed and leave no map entry. The path uses the normalized id so it
     * only holds lowercase resource-path characters; two ids that normalize alike share one
     * location.
     */
    private static void registerPhotoTexture(String photoId, byte[] imageBytes) {
        if (photoId == null || photoId.trim().isEmpty() || imageBytes == null || imageBytes.length == 0) {
            return;
        }
        try {
            NativeImage nativeImage = NativeImage.read(new ByteArrayInputStream(imageBytes));
            DynamicTexture dynamicTexture = new DynamicTexture(nativeImage);
            ResourceLocation location = ResourceLocation.fromNamespaceAndPath("bramebex_phone", "dynamic/mattugram_dm_photo/" + normalizeKey(photoId));
            Minecraft.getInstance().getTextureManager().register(location, dynamicTexture);
            DM_PHOTO_TEXTURES.put(photoId, location);
        } catch (Exception ignored) {
        }
    }

    /**
     * Drops threads matching the id or a title with the same normalized form, but only the history
     * stored under the exact id is removed, and its textures are released.
     */
    public static void removeThreadForUser(String username) {
        String id = "player_" + normalizeKey(username == null ? "" : username);
        THREADS.removeIf(thread -> thread.id().equals(id) || normalizeKey(thread.title()).equals(normalizeKey(username)));
        List<InstaMessage> removed = MESSAGES.remove(id);
        if (removed != null) {
            for (InstaMessage message : removed) {
                releasePhotoTexture(message);
            }
        }
    }

    /**
     * Checks the key after "player_" first, so a blocked user is caught even without a stored
     * thread; otherwise it goes by the title of the resolved thread.
     */
    public static boolean isThreadBlocked(String threadId) {
        if (threadId != null && threadId.startsWith("player_")) {
            String key = threadId.substring("player_".length());
            if (PhoneInstagramStore.isBlockedKey(key)) {
                return true;
            }
        }
        InstaThread thread = getThread(threadId);
        return PhoneInstagramStore.isBlocked(thread.title());
    }

    public static String getThreadTitle(String threadId) {
        return getThread(threadId).title();
    }


    /**
     * Indexes the stored list without a block filter and returns "" when the index is out of range
     * or that message has no photo.
     */
    public static String getPhotoIdAt(String threadId, int index) {
        List<InstaMessage> messages = MESSAGES.getOrDefault(threadId, new ArrayList<>());
        if (index < 0 || index >= messages.size()) {
            return "";
        }
        InstaMessage message = messages.get(index);
        return message.hasSharedPhoto() ? message.sharedPhotoId() : "";
    }

    /**
     * Falls back to the localized "you" when no player exists; that value then appears in
     * generated ids and in isSelf comparisons.
     */
    private static String getPlayerName() {
        if (Minecraft.getInstance().player != null) {
            return Minecraft.getInstance().player.getGameProfile().getName();
        }
        return PhoneLanguageStore.t("you");
    }

    private static boolean isSelf(String name) {
        return name != null && name.equalsIgnoreCase(getPlayerName());
    }

    /**
     * Trims, lowercases and replaces every other character with an underscore, e.g. "Alex Smith!"
     * becomes "alex_smith_"; null or empty input gives "unknown".
     */
    private static String normalizeKey(String value) {
        if (value == null) {
            return "unknown";
        }
        String normalized = value.trim().toLowerCase();
        normalized = normalized.replaceAll("[^a-z0-9_\\-]", "_");
        return normalized.isEmpty() ? "unknown" : normalized;
    }

    /**
     * Hashing the lowercased name keeps a name's color the same regardless of case.
     * Math.abs(Integer.MIN_VALUE) stays negative, and floorMod still keeps the index in 0..5.
     */
    private static int colorForName(String name) {
        int hash = name == null ? 0 : Math.abs(name.toLowerCase().hashCode());
        int[] colors = {
                0xFF3B82F6,
                0xFFE84393,
                0xFF8B5CF6,
                0xFF22C55E,
                0xFFF97316,
                0xFF0EA5E9
        };
        return colors[Math.floorMod(hash, colors.length)];
    }

    /**
     * 0 for a missing or empty history, which makes getThreads sort such threads last.
     */
    private static long getLastMessageMillis(String threadId) {
        List<InstaMessage> messages = MESSAGES.get(threadId);
        if (messages == null || messages.isEmpty()) {
            return 0L;
        }
        return messages.get(messages.size() - 1).timeMillis();
    }

    public static String getLastMessageText(String threadId) {
        List<InstaMessage> messages = MESSAGES.get(threadId);
        if (messages == null || messages.isEmpty()) {
            return PhoneLanguageStore.text("No messages yet", "Henüz mesaj yok");
        }
        InstaMessage last = messages.get(messages.size() - 1);
        if (last.hasSharedPost()) {
            return PhoneLanguageStore.text("Shared a post", "Bir gönderi paylaştı");
        }
        if (last.hasSharedPhoto()) {
            return PhoneLanguageStore.text("Sent a photo", "Fotoğraf gönderdi");
        }
        return last.text();
    }

    /**
     * Relative age of the latest message: under a minute gives "now", under 60 minutes "<n>m",
     * otherwise whole hours, e.g. 125 minutes gives "2h". Future timestamps clamp to 0 and read as
     * "now".
     */
    public static String getLastMessageTime(String threadId) {
        List<InstaMessage> messages = MESSAGES.get(threadId);
        if (messages == null || messages.isEmpty()) {
            return "";
        }
        long diff = Math.max(0L, System.currentTimeMillis() - messages.get(messages.size() - 1).timeMillis());
        long minutes = diff / 60000L;
        if (minutes < 1L) {
            return PhoneLanguageStore.text("now", "şimdi");
        }
        if (minutes < 60L) {
            return minutes + "m";
        }
        return (minutes / 60L) + "h";
    }

    /**
     * Only checks whether the name is blank; any other name gets the same localized label.
     */
    public static String getNotePreview(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "...";
        }
        return PhoneLanguageStore.text("new post", "yeni post");
    }
}
