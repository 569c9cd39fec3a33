/*
 * Keeps the server-side state of two in-phone social apps in static collections, guarded by the
 * class lock, and pushes that state to players as clientbound packets. The remember methods record
 * or replace an entry, cap the collection by evicting the oldest, and for some collections rewrite
 * a properties file. The deliver methods send one change to the players it concerns, and
 * syncToPlayer replays the whole state to one player. Loading from the file is lazy: the first
 * call that needs it fills the collections, and later saves rebuild the file from memory. Player
 * names are matched ignoring case, gram blocks hide content between a pair in both directions, and
 * players seen holding permission level 2 are cleared from the admin and app-block sets.
 */
package com.bramebex.phone.server.social;

import com.bramebex.phone.compat.PhoneCommonCompat;
import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundGramBlockSyncPacket;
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
import com.bramebex.phone.network.packet.ClientboundSocialAdminSyncPacket;
import com.bramebex.phone.network.packet.ClientboundTwitterActionPacket;
import com.bramebex.phone.network.packet.ClientboundTwitterCommentPacket;
import com.bramebex.phone.network.packet.ClientboundTwitterPostPacket;
import com.bramebex.phone.network.packet.ClientboundTwitterProfileSyncPacket;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class PhoneSocialServerStore {
    /**
     * Cap for TWITTER_POSTS, and also for TWITTER_PROFILES in rememberTwitterProfile; when a put
     * takes a map above this size, trimMap drops the earliest-inserted entries until 64 remain.
     */
    private static final int MAX_TWITTER_POSTS = 64;
    /**
     * Cap shared by GRAM_POSTS, GRAM_STORIES and GRAM_PROFILES, all LinkedHashMaps trimmed from
     * the oldest insertion.
     */
    private static final int MAX_GRAM_POSTS = 2000;
    /**
     * Per-author limit checked only in canAcceptGramPost: an author with 50 stored posts is
     * refused until some are removed or evicted.
     */
    private static final int MAX_GRAM_PROFILE_POSTS = 50;
    /**
     * Minimum gap between two accepted posts by one normalized name, measured with
     * System.currentTimeMillis against LAST_GRAM_POST_MILLIS_BY_USER.
     */
    private static final long GRAM_POST_COOLDOWN_MS = 30_000L;
    /**
     * 2 * 60 * 60 * 20 = 144,000 ticks, two hours at the standard 20 ticks per second.
     */
    private static final long GRAM_HOME_POST_LIFETIME_TICKS = 2L * 60L * 60L * 20L;
    /**
     * 60 * 60 * 20 = 72,000 ticks, one hour at 20 ticks per second; isExpiredGramStory compares a
     * story's age against it.
     */
    private static final long GRAM_STORY_LIFETIME_TICKS = 60L * 60L * 20L;
    /**
     * Cap for both comment lists, TWITTER_COMMENTS and GRAM_COMMENTS, enforced after each add and
     * after loading.
     */
    private static final int MAX_COMMENTS = 160;
    /**
     * Shared cap for the lists of tweet actions, likes, comment likes, DMs, DM photos, shares,
     * follows, story views and follow requests.
     */
    private static final int MAX_ACTIONS = 256;

    /**
     * Maps keyed by ID rely on LinkedHashMap insertion order: writers remove a key before putting
     * it again so a replaced entry moves to the end, which makes trimMap evict the least recently
     * written one.
     */
    private static final LinkedHashMap<String, TwitterPost> TWITTER_POSTS = new LinkedHashMap<>();
    private static final LinkedHashMap<String, GramPost> GRAM_POSTS = new LinkedHashMap<>();
    /**
     * Lists are kept in append order; each writer removes any entry with the same identity before
     * appending, so a list holds at most one entry per identity and its front holds the oldest.
     */
    private static final List<TwitterComment> TWITTER_COMMENTS = new ArrayList<>();
    private static final List<GramComment> GRAM_COMMENTS = new ArrayList<>();
    private static final List<TwitterAction> TWITTER_ACTIONS = new ArrayList<>();
    /**
     * Keyed by the lowercased player name, while the record keeps the name as it was given.
     */
    private static final LinkedHashMap<String, TwitterProfile> TWITTER_PROFILES = new LinkedHashMap<>();
    private static final List<GramLike> GRAM_LIKES = new ArrayList<>();
    private static final List<GramCommentLike> GRAM_COMMENT_LIKES = new ArrayList<>();
    private static final List<GramDmMessage> GRAM_DM_MESSAGES = new ArrayList<>();
    private static final List<GramDmPhoto> GRAM_DM_PHOTOS = new ArrayList<>();
    private static final List<GramPostShare> GRAM_POST_SHARES = new ArrayList<>();
    private static final List<GramFollow> GRAM_FOLLOWS = new ArrayList<>();
    private static final LinkedHashMap<String, GramStory> GRAM_STORIES = new LinkedHashMap<>();
    private static final List<GramStoryView> GRAM_STORY_VIEWS = new ArrayList<>();
    /**
     * Keyed by lowercased player name like TWITTER_PROFILES; GRAM_PRIVACY below uses the same key
     * form.
     */
    private static final LinkedHashMap<String, GramProfile> GRAM_PROFILES = new LinkedHashMap<>();
    /**
     * Holds only entries with blocked set to true, since rememberGramBlock deletes the old pair
     * record and adds a new one only when blocking; this list has no size cap.
     */
    private static final List<GramBlock> GRAM_BLOCKS = new ArrayList<>();
    private static final LinkedHashMap<String, Boolean> GRAM_PRIVACY = new LinkedHashMap<>();
    private static final List<GramFollowRequest> GRAM_FOLLOW_REQUESTS = new ArrayList<>();
    /**
     * These three sets are written to the file and filled through the setters with normalized keys
     * (see normalizePlayerKey); a key is removed from all three when its holder is seen with
     * permission level 2.
     */
    private static final Set<String> TWITTER_APP_BLOCKS = new HashSet<>();
    private static final Set<String> GRAM_APP_BLOCKS = new HashSet<>();
    private static final Set<String> SOCIAL_ADMIN_PERMISSIONS = new HashSet<>();
    /**
     * Filled only in memory from players observed with permission level 2, and nothing in this
     * class removes keys from it, so a key stays until the process ends even if that player later
     * loses the permission.
     */
    private static final Set<String> SERVER_OP_KEYS = new HashSet<>();
    /**
     * Kept only in memory, so every author's post cooldown starts fresh after a restart.
     */
    private static final Map<String, Long> LAST_GRAM_POST_MILLIS_BY_USER = new HashMap<>();
    /**
     * Load state: persistentLoaded is set once any load attempt ends, persistentLoading is true
     * only inside ensurePersistentLoaded and blocks re-entry and saves, and persistentLoadFailed
     * stays true after a failed read to stop every later save.
     */
    private static boolean persistentLoaded = false;
    private static boolean persistentLoading = false;
    private static boolean persistentLoadFailed = false;

    private PhoneSocialServerStore() {
    }

    /**
     * True only for a non-empty key that is in SOCIAL_ADMIN_PERMISSIONS and is not a known op key;
     * ops get access through the permission check in canUseSocialAdmin instead, so a stored grant
     * and op status never overlap.
     */
    public static synchronized boolean hasSocialAdminPermission(String playerName) {
        ensurePersistentLoaded();
        String key = normalizePlayerKey(playerName);
        return !key.isEmpty() && !SERVER_OP_KEYS.contains(key) && SOCIAL_ADMIN_PERMISSIONS.contains(key);
    }

    /**
     * Records the player's op status first, which also strips any stored block or grant from an
     * op, then accepts either permission level 2 or a stored grant. A null player is refused.
     */
    public static synchronized boolean canUseSocialAdmin(ServerPlayer player) {
        if (player == null) return false;
        rememberOpStatus(player);
        return PhoneCommonCompat.hasPermission(player, 2) || hasSocialAdminPermission(PhoneCommonCompat.playerName(player));
    }

    /**
     * Checks the cached op keys first and only then scans the online players; a match found online
     * is cached and cleared from the block and grant sets the same way rememberOpStatus does. A
     * blank name, or a name known neither to the cache nor online with level 2, yields false, and
     * with a null server only the cache is consulted.
     */
    public static synchronized boolean isServerOp(MinecraftServer server, String playerName) {
        refreshKnownOps(server);
        String key = normalizePlayerKey(playerName);
        if (key.isEmpty()) return false;
        if (SERVER_OP_KEYS.contains(key)) return true;
        if (server != null) {
            for (ServerPlayer online : server.m_6846_().m_11314_()) {
                String onlineKey = normalizePlayerKey(PhoneCommonCompat.playerName(online));
                if (onlineKey.equals(key) && PhoneCommonCompat.hasPermission(online, 2)) {
                    SERVER_OP_KEYS.add(key);
                    TWITTER_APP_BLOCKS.remove(key);
                    GRAM_APP_BLOCKS.remove(key);
                    SOCIAL_ADMIN_PERMISSIONS.remove(key);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ignored for blank names and for known ops, so an op never gets a grant entry; each accepted
     * change is written to disk at once.
     */
    public static synchronized void setSocialAdminPermission(String playerName, boolean permitted) {
        ensurePersistentLoaded();
        String key = normalizePlayerKey(playerName);
        if (key.isEmpty() || SERVER_OP_KEYS.contains(key)) return;
        if (permitted) SOCIAL_ADMIN_PERMISSIONS.add(key);
        else SOCIAL_ADMIN_PERMISSIONS.remove(key);
        savePersistentStore();
    }

    /**
     * Known ops are never reported as blocked, even when their key still sits in the set.
     */
    public static synchronized boolean isTwitterAppBlocked(String playerName) {
        ensurePersistentLoaded();
        String key = normalizePlayerKey(playerName);
        return !SERVER_OP_KEYS.contains(key) && TWITTER_APP_BLOCKS.contains(key);
    }

    public static synchronized boolean isGramAppBlocked(String playerName) {
        ensurePersistentLoaded();
        String key = normalizePlayerKey(playerName);
        return !SERVER_OP_KEYS.contains(key) && GRAM_APP_BLOCKS.contains(key);
    }

    /**
     * Picks the set by substring on the trimmed, lowercased app name: the tweet words select
     * TWITTER_APP_BLOCKS and the gram words select GRAM_APP_BLOCKS. For example "MyGramApp"
     * becomes "mygramapp" and matches "gram". A null or unmatched app is reported as not blocked.
     */
    public static synchronized boolean isSocialAppBlocked(String app, String playerName) {
        if (app == null) return false;
        String appKey = app.trim().toLowerCase();
        if (appKey.contains("twitter") || appKey.contains("tweet")) return isTwitterAppBlocked(playerName);
        if (appKey.contains("gram") || appKey.contains("instagram")) return isGramAppBlocked(playerName);
        return false;
    }

    /**
     * Uses the same substring test as isSocialAppBlocked for TWITTER_APP_BLOCKS, but every other
     * value, null included, selects GRAM_APP_BLOCKS. Blank names and known ops are ignored, and
     * each accepted change is saved.
     */
    public static synchronized void setSocialAppBlocked(String app, String playerName, boolean blocked) {
        ensurePersistentLoaded();
        String key = normalizePlayerKey(playerName);
        if (key.isEmpty() || SERVER_OP_KEYS.contains(key)) return;
        String appKey = app == null ? "" : app.trim().toLowerCase();
        Set<String> targetSet = (appKey.contains("twitter") || appKey.contains("tweet")) ? TWITTER_APP_BLOCKS : GRAM_APP_BLOCKS;
        if (blocked) targetSet.add(key);
        else targetSet.remove(key);
        savePersistentStore();
    }

    /**
     * Builds the admin view for one player: candidates are the online players without permission
     * level 2 plus every stored block and grant key, deduplicated by normalized key, sorted
     * ignoring case and stripped of known ops. Online names are added first, so their display form
     * wins over a stored key; online "Alex" and stored "alex" yield one entry, "Alex". The packet
     * then carries the viewer's own access, op flag and block flags, with both block flags forced
     * false for an op, followed by the three filtered sets.
     */
    public static synchronized void syncSocialAdminToPlayer(ServerPlayer player) {
        if (player == null) return;
        refreshKnownOps(PhoneCommonCompat.server(player));
        List<String> players = new ArrayList<>();
        if (PhoneCommonCompat.server(player) != null) {
            for (ServerPlayer online : PhoneCommonCompat.server(player).m_6846_().m_11314_()) {
                rememberOpStatus(online);
                if (!PhoneCommonCompat.hasPermission(online, 2)) players.add(PhoneCommonCompat.playerName(online));
            }
        }
        players.addAll(TWITTER_APP_BLOCKS);
        players.addAll(GRAM_APP_BLOCKS);
        players.addAll(SOCIAL_ADMIN_PERMISSIONS);
        players = filterOutOps(dedupeSorted(players));
        boolean op = PhoneCommonCompat.hasPermission(player, 2);
        PhoneNetwork.sendToPlayer(player, new ClientboundSocialAdminSyncPacket(
                op || hasSocialAdminPermission(PhoneCommonCompat.playerName(player)),
                op,
                op ? false : isTwitterAppBlocked(PhoneCommonCompat.playerName(player)),
                op ? false : isGramAppBlocked(PhoneCommonCompat.playerName(player)),
                players,
                filterOutOps(dedupeSorted(new ArrayList<>(TWITTER_APP_BLOCKS))),
                filterOutOps(dedupeSorted(new ArrayList<>(GRAM_APP_BLOCKS))),
                filterOutOps(dedupeSorted(new ArrayList<>(SOCIAL_ADMIN_PERMISSIONS)))
        ));
    }

    /**
     * Not synchronized itself; each syncSocialAdminToPlayer call takes the class lock separately,
     * so another thread's change can land between two players' packets.
     */
    public static void syncSocialAdminToAll(MinecraftServer server) {
        if (server == null) return;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            syncSocialAdminToPlayer(player);
        }
    }

    /**
     * Walks the online players so any newly seen op is cached before lookups; a null server leaves
     * the cache as it is.
     */
    private static void refreshKnownOps(MinecraftServer server) {
        if (server == null) return;
        for (ServerPlayer online : server.m_6846_().m_11314_()) {
            rememberOpStatus(online);
        }
    }

    /**
     * Only ever adds op status; for an op it also drops that key from both app-block sets and the
     * grant set so stored restrictions do not apply to ops.
     */
    private static void rememberOpStatus(ServerPlayer player) {
        if (player == null) return;
        String key = normalizePlayerKey(PhoneCommonCompat.playerName(player));
        if (key.isEmpty()) return;
        if (PhoneCommonCompat.hasPermission(player, 2)) {
            SERVER_OP_KEYS.add(key);
            TWITTER_APP_BLOCKS.remove(key);
            GRAM_APP_BLOCKS.remove(key);
            SOCIAL_ADMIN_PERMISSIONS.remove(key);
        }
    }

    private static List<String> filterOutOps(List<String> values) {
        List<String> result = new ArrayList<>();
        if (values == null) return result;
        for (String value : values) {
            if (!SERVER_OP_KEYS.contains(normalizePlayerKey(value))) result.add(value);
        }
        return result;
    }

    /**
     * Keeps the first spelling seen for each normalized key, trimmed, skips values whose key is
     * empty, and orders the result with String.CASE_INSENSITIVE_ORDER.
     */
    private static List<String> dedupeSorted(List<String> values) {
        List<String> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        if (values != null) {
            for (String value : values) {
                String key = normalizePlayerKey(value);
                if (!key.isEmpty() && seen.add(key)) result.add(value == null ? key : value.trim());
            }
        }
        result.sort(String.CASE_INSENSITIVE_ORDER);
        return result;
    }

    private static String normalizePlayerKey(String value) {
        if (value == null) return "";
        String normalized = value.trim();
        if (normalized.startsWith("@")) normalized = normalized.substring(1);
        return normalized.toLowerCase().replace(" ", "_");
    }

    /**
     * Removing before the put moves an existing tweet to the end of the insertion order, so a
     * rewritten tweet counts as newest when trimMap evicts past 64. Blank IDs or names are ignored
     * and a null text is stored as "".
     */
    public static synchronized void rememberTwitterPost(String tweetId, String playerName, String text) {
        ensurePersistentLoaded();
        if (isBlank(tweetId) || isBlank(playerName)) return;
        TWITTER_POSTS.remove(tweetId);
        TWITTER_POSTS.put(tweetId, new TwitterPost(tweetId, playerName, text == null ? "" : text));
        trimMap(TWITTER_POSTS, MAX_TWITTER_POSTS);
        savePersistentStore();
    }

    /**
     * Comment IDs are unique across all tweets: a repeated ID replaces the old comment wherever it
     * was and is appended at the end, and the list then keeps the newest 160.
     */
    public static synchronized void rememberTwitterComment(String commentId, String tweetId, String playerName, String text) {
        ensurePersistentLoaded();
        if (isBlank(commentId) || isBlank(tweetId) || isBlank(playerName)) return;
        TWITTER_COMMENTS.removeIf(comment -> comment.commentId.equals(commentId));
        TWITTER_COMMENTS.add(new TwitterComment(commentId, tweetId, playerName, text == null ? "" : text));
        trimList(TWITTER_COMMENTS, MAX_COMMENTS);
        savePersistentStore();
    }

    /**
     * Keeps one entry per actor (ignoring case), tweet and action type; the newest state is
     * appended, so an undone action stays stored as inactive rather than being deleted.
     */
    public static synchronized void rememberTwitterAction(String actorName, String tweetId, String actionType, boolean active) {
        ensurePersistentLoaded();
        if (isBlank(actorName) || isBlank(tweetId) || isBlank(actionType)) return;
        TWITTER_ACTIONS.removeIf(action -> action.actorName.equalsIgnoreCase(actorName)
                && action.tweetId.equals(tweetId)
                && action.actionType.equals(actionType));
        TWITTER_ACTIONS.add(new TwitterAction(actorName, tweetId, actionType, active));
        trimList(TWITTER_ACTIONS, MAX_ACTIONS);
        savePersistentStore();
    }

    /**
     * Merges with the stored profile: an image passed as null or empty keeps the previous bytes,
     * and a null bio keeps the previous bio while "" clears it. Incoming and previous arrays are
     * both copied so later changes to the caller's array do not reach the store. This method does
     * not call savePersistentStore and the save routine writes no entry for these profiles, so
     * they live only in memory.
     */
    public static synchronized void rememberTwitterProfile(String playerName, String bio, byte[] avatarBytes, byte[] bannerBytes) {
        if (isBlank(playerName)) return;
        TwitterProfile previous = TWITTER_PROFILES.get(playerName.toLowerCase());
        byte[] mergedAvatar = avatarBytes != null && avatarBytes.length > 0
                ? Arrays.copyOf(avatarBytes, avatarBytes.length)
                : previous == null ? new byte[0] : Arrays.copyOf(previous.avatarBytes, previous.avatarBytes.length);
        byte[] mergedBanner = bannerBytes != null && bannerBytes.length > 0
                ? Arrays.copyOf(bannerBytes, bannerBytes.length)
                : previous == null ? new byte[0] : Arrays.copyOf(previous.bannerBytes, previous.bannerBytes.length);
        String mergedBio = bio == null ? (previous == null ? "" : previous.bio) : bio;
        TWITTER_PROFILES.put(playerName.toLowerCase(), new TwitterProfile(playerName, mergedBio, mergedAvatar, mergedBanner));
        trimMap(TWITTER_PROFILES, MAX_TWITTER_POSTS);
    }

    /**
     * Both limits must pass: fewer than 50 stored posts whose author normalizes to the same key,
     * and at least 30 s since the last accepted post. With the last post at 1,000,000 ms, a call
     * at 1,029,999 is refused and one at 1,030,000 is allowed. It only checks; the cooldown clock
     * is advanced by the remember methods.
     */
    public static synchronized boolean canAcceptGramPost(String username) {
        ensurePersistentLoaded();
        String key = normalizePlayerKey(username);
        if (key.isEmpty()) return false;
        int profileCount = 0;
        for (GramPost post : GRAM_POSTS.values()) {
            if (post != null && normalizePlayerKey(post.username).equals(key)) profileCount++;
        }
        if (profileCount >= MAX_GRAM_PROFILE_POSTS) return false;
        long now = System.currentTimeMillis();
        Long last = LAST_GRAM_POST_MILLIS_BY_USER.get(key);
        return last == null || now - last >= GRAM_POST_COOLDOWN_MS;
    }

    /**
     * Stamps the cooldown clock with the current wall-clock time; a blank name is not recorded.
     */
    private static synchronized void markGramPostAccepted(String username) {
        String key = normalizePlayerKey(username);
        if (!key.isEmpty()) LAST_GRAM_POST_MILLIS_BY_USER.put(key, System.currentTimeMillis());
    }

    /**
     * Passing 0 makes the full overload stamp the post with its wall-clock based time.
     */
    public static synchronized void rememberGramPost(String postId, String username, String caption, int imageColor) {
        rememberGramPost(postId, username, caption, imageColor, 0L);
    }

    /**
     * Stores a color-only post with null image bytes. A createdGameTime of zero or less is
     * replaced with wall-clock milliseconds divided by 50, counting in 50 ms steps like game
     * ticks; for example 2,000,000,000,000 ms becomes 40,000,000,000. The method does not call
     * canAcceptGramPost itself, but it does restart the author's cooldown.
     */
    public static synchronized void rememberGramPost(String postId, String username, String caption, int imageColor, long createdGameTime) {
        ensurePersistentLoaded();
        if (isBlank(postId) || isBlank(username)) return;
        GRAM_POSTS.remove(postId);
        long safeCreatedGameTime = createdGameTime > 0L ? createdGameTime : System.currentTimeMillis() / 50L;
        GRAM_POSTS.put(postId, new GramPost(postId, username, caption == null ? "" : caption, imageColor, null, safeCreatedGameTime));
        markGramPostAccepted(username);
        trimMap(GRAM_POSTS, MAX_GRAM_POSTS);
        savePersistentStore();
    }

    /**
     * Passing 0 takes the wall-clock fallback in the full overload.
     */
    public static synchronized void rememberGramPhotoPost(String postId, String username, String caption, byte[] imageBytes) {
        rememberGramPhotoPost(postId, username, caption, imageBytes, 0L);
    }

    /**
     * Same flow as rememberGramPost, but a null or empty image rejects the call, the bytes are
     * copied, and the color is set to the same fixed value loadGramPosts uses as its fallback.
     */
    public static synchronized void rememberGramPhotoPost(String postId, String username, String caption, byte[] imageBytes, long createdGameTime) {
        ensurePersistentLoaded();
        if (isBlank(postId) || isBlank(username) || imageBytes == null || imageBytes.length == 0) return;
        GRAM_POSTS.remove(postId);
        long safeCreatedGameTime = createdGameTime > 0L ? createdGameTime : System.currentTimeMillis() / 50L;
        GRAM_POSTS.put(postId, new GramPost(postId, username, caption == null ? "" : caption, 0xFF111827, Arrays.copyOf(imageBytes, imageBytes.length), safeCreatedGameTime));
        markGramPostAccepted(username);
        trimMap(GRAM_POSTS, MAX_GRAM_POSTS);
        savePersistentStore();
    }

    /**
     * The author match ignores case only; unlike the admin keys, "@" and spaces are not normalized
     * here.
     */
    public static synchronized boolean isGramPostOwner(String postId, String playerName) {
        ensurePersistentLoaded();
        if (isBlank(postId) || isBlank(playerName)) return false;
        GramPost post = GRAM_POSTS.get(postId);
        return post != null && post.username.equalsIgnoreCase(playerName);
    }

    /**
     * Only the post's author, matched ignoring case, may delete it, and false means nothing
     * changed. The IDs of its comments are gathered before the comments are removed, because
     * afterwards there would be no way to tell which comment likes belonged to the post. Likes and
     * shares of the post go too, then the file is rewritten.
     */
    public static synchronized boolean removeGramPost(String postId, String ownerName) {
        ensurePersistentLoaded();
        if (isBlank(postId) || isBlank(ownerName)) return false;
        GramPost post = GRAM_POSTS.get(postId);
        if (post == null || !post.username.equalsIgnoreCase(ownerName)) return false;
        Set<String> deletedCommentIds = new HashSet<>();
        for (GramComment comment : GRAM_COMMENTS) {
            if (comment.postId.equals(postId)) deletedCommentIds.add(comment.commentId);
        }
        GRAM_POSTS.remove(postId);
        GRAM_COMMENTS.removeIf(comment -> comment.postId.equals(postId));
        GRAM_LIKES.removeIf(like -> like.postId.equals(postId));
        GRAM_POST_SHARES.removeIf(share -> share.postId.equals(postId));
        // The guard skips a full scan of comment likes when the post had no comments.
        if (!deletedCommentIds.isEmpty()) GRAM_COMMENT_LIKES.removeIf(like -> deletedCommentIds.contains(like.commentId));
        savePersistentStore();
        return true;
    }

    /**
     * Matches the comment on both post and ID, but drops comment likes by comment ID alone; no
     * ownership check is made here.
     */
    public static synchronized void removeGramComment(String postId, String commentId) {
        ensurePersistentLoaded();
        if (isBlank(postId) || isBlank(commentId)) return;
        GRAM_COMMENTS.removeIf(comment -> comment.postId.equals(postId) && comment.commentId.equals(commentId));
        GRAM_COMMENT_LIKES.removeIf(like -> like.commentId.equals(commentId));
        savePersistentStore();
    }

    /**
     * As with tweet comments, a comment ID is unique across every post, so a reused ID moves the
     * comment to the end of the list and to the given post.
     */
    public static synchronized void rememberGramComment(String postId, String commentId, String username, String text) {
        ensurePersistentLoaded();
        if (isBlank(postId) || isBlank(commentId) || isBlank(username)) return;
        GRAM_COMMENTS.removeIf(comment -> comment.commentId.equals(commentId));
        GRAM_COMMENTS.add(new GramComment(postId, commentId, username, text == null ? "" : text));
        trimList(GRAM_COMMENTS, MAX_COMMENTS);
        savePersistentStore();
    }

    /**
     * Keeps one row per actor and post holding the latest state; an unlike stays as a false row so
     * syncing clients receive it.
     */
    public static synchronized void rememberGramLike(String actorName, String postId, boolean liked) {
        ensurePersistentLoaded();
        if (isBlank(actorName) || isBlank(postId)) return;
        GRAM_LIKES.removeIf(like -> like.actorName.equalsIgnoreCase(actorName) && like.postId.equals(postId));
        GRAM_LIKES.add(new GramLike(actorName, postId, liked));
        trimList(GRAM_LIKES, MAX_ACTIONS);
        savePersistentStore();
    }

    /**
     * Same scheme as rememberGramLike, keyed by actor and comment ID.
     */
    public static synchronized void rememberGramCommentLike(String actorName, String commentId, boolean liked) {
        ensurePersistentLoaded();
        if (isBlank(actorName) || isBlank(commentId)) return;
        GRAM_COMMENT_LIKES.removeIf(like -> like.actorName.equalsIgnoreCase(actorName) && like.commentId.equals(commentId));
        GRAM_COMMENT_LIKES.add(new GramCommentLike(actorName, commentId, liked));
        trimList(GRAM_COMMENT_LIKES, MAX_ACTIONS);
        savePersistentStore();
    }

    /**
     * DMs are kept in memory only and are not written to the file. A message between a blocked
     * pair, in either direction, is dropped, and a repeated message ID replaces the earlier copy.
     */
    public static synchronized void rememberGramDmMessage(String messageId, String senderName, String recipientName, String text, long timeMillis) {
        if (isBlank(messageId) || isBlank(senderName) || isBlank(recipientName)) return;
        if (isBlockedEitherWay(senderName, recipientName)) return;
        GRAM_DM_MESSAGES.removeIf(message -> message.messageId.equals(messageId));
        GRAM_DM_MESSAGES.add(new GramDmMessage(messageId, senderName, recipientName, text == null ? "" : text, timeMillis));
        trimList(GRAM_DM_MESSAGES, MAX_ACTIONS);
    }

    /**
     * Sends one packet to sender and recipient; when both are the same name it goes out once.
     * Offline players are skipped by sendToName, and a blocked pair gets nothing.
     */
    public static synchronized void deliverGramDmMessage(MinecraftServer server, String messageId, String senderName, String recipientName, String text, long timeMillis) {
        if (server == null || isBlockedEitherWay(senderName, recipientName)) return;
        ClientboundGramDmMessagePacket packet = new ClientboundGramDmMessagePacket(messageId, senderName, recipientName, text == null ? "" : text, timeMillis);
        sendToName(server, senderName, packet);
        if (!senderName.equalsIgnoreCase(recipientName)) sendToName(server, recipientName, packet);
    }

    /**
     * Like rememberGramDmMessage, but a null or empty image rejects the call and the bytes are
     * copied before storing.
     */
    public static synchronized void rememberGramDmPhoto(String photoId, String senderName, String recipientName, byte[] imageBytes, long timeMillis) {
        if (isBlank(photoId) || isBlank(senderName) || isBlank(recipientName) || imageBytes == null || imageBytes.length == 0) return;
        if (isBlockedEitherWay(senderName, recipientName)) return;
        GRAM_DM_PHOTOS.removeIf(photo -> photo.photoId.equals(photoId));
        GRAM_DM_PHOTOS.add(new GramDmPhoto(photoId, senderName, recipientName, Arrays.copyOf(imageBytes, imageBytes.length), timeMillis));
        trimList(GRAM_DM_PHOTOS, MAX_ACTIONS);
    }

    /**
     * Same delivery rule as deliverGramDmMessage; a null image is sent as an empty array.
     */
    public static synchronized void deliverGramDmPhoto(MinecraftServer server, String photoId, String senderName, String recipientName, byte[] imageBytes, long timeMillis) {
        if (server == null || isBlockedEitherWay(senderName, recipientName)) return;
        ClientboundGramDmPhotoPacket packet = new ClientboundGramDmPhotoPacket(photoId, senderName, recipientName, imageBytes == null ? new byte[0] : imageBytes, timeMillis);
        sendToName(server, senderName, packet);
        if (!senderName.equalsIgnoreCase(recipientName)) sendToName(server, recipientName, packet);
    }

    /**
     * Records that a post was sent to another player; like the DM lists it lives only in memory,
     * and a blocked pair is refused.
     */
    public static synchronized void rememberGramPostShare(String shareId, String senderName, String recipientName, String postId, long timeMillis) {
        if (isBlank(shareId) || isBlank(senderName) || isBlank(recipientName) || isBlank(postId)) return;
        if (isBlockedEitherWay(senderName, recipientName)) return;
        GRAM_POST_SHARES.removeIf(share -> share.shareId.equals(shareId));
        GRAM_POST_SHARES.add(new GramPostShare(shareId, senderName, recipientName, postId, timeMillis));
        trimList(GRAM_POST_SHARES, MAX_ACTIONS);
    }

    /**
     * Same delivery rule as the DM methods: the sender always, the recipient unless it is the same
     * name.
     */
    public static synchronized void deliverGramPostShare(MinecraftServer server, String shareId, String senderName, String recipientName, String postId, long timeMillis) {
        if (server == null || isBlockedEitherWay(senderName, recipientName)) return;
        ClientboundGramPostSharePacket packet = new ClientboundGramPostSharePacket(shareId, senderName, recipientName, postId, timeMillis);
        sendToName(server, senderName, packet);
        if (!senderName.equalsIgnoreCase(recipientName)) sendToName(server, recipientName, packet);
    }

    /**
     * Self-follows and follows across a block are ignored. The row for the pair is replaced rather
     * than removed, so an unfollow is saved as following=false and replayed to clients on sync.
     */
    public static synchronized void rememberGramFollow(String followerName, String targetName, boolean following) {
        ensurePersistentLoaded();
        if (isBlank(followerName) || isBlank(targetName) || followerName.equalsIgnoreCase(targetName)) return;
        if (isBlockedEitherWay(followerName, targetName)) return;
        GRAM_FOLLOWS.removeIf(follow -> follow.followerName.equalsIgnoreCase(followerName) && follow.targetName.equalsIgnoreCase(targetName));
        GRAM_FOLLOWS.add(new GramFollow(followerName, targetName, following));
        trimList(GRAM_FOLLOWS, MAX_ACTIONS);
        savePersistentStore();
    }

    /**
     * Stories need image bytes, and the time fallback matches rememberGramPost. Stories are capped
     * at 2000 but are not written to the file; expiry is applied on sync through
     * purgeExpiredGramStories.
     */
    public static synchronized void rememberGramStory(String storyId, String ownerName, String text, byte[] imageBytes, long createdGameTime) {
        ensurePersistentLoaded();
        if (isBlank(storyId) || isBlank(ownerName) || imageBytes == null || imageBytes.length == 0) return;
        GRAM_STORIES.remove(storyId);
        long safeCreatedGameTime = createdGameTime > 0L ? createdGameTime : System.currentTimeMillis() / 50L;
        GRAM_STORIES.put(storyId, new GramStory(storyId, ownerName, text == null ? "" : text, Arrays.copyOf(imageBytes, imageBytes.length), safeCreatedGameTime));
        trimMap(GRAM_STORIES, MAX_GRAM_POSTS);
    }

    /**
     * A null owner is not rejected up front, but equalsIgnoreCase(null) is false, so the call
     * still returns false. Stories are not saved, so the file is not rewritten.
     */
    public static synchronized boolean removeGramStory(String storyId, String ownerName) {
        ensurePersistentLoaded();
        if (isBlank(storyId)) return false;
        GramStory story = GRAM_STORIES.get(storyId);
        // Only the story's owner may remove it.
        if (story == null || !story.ownerName.equalsIgnoreCase(ownerName)) return false;
        return GRAM_STORIES.remove(storyId) != null;
    }

    /**
     * One view per story and viewer, matched ignoring case; a view across a block is not recorded.
     */
    public static synchronized void rememberGramStoryView(String storyId, String ownerName, String viewerName) {
        if (isBlank(storyId) || isBlank(ownerName) || isBlank(viewerName)) return;
        if (isBlockedEitherWay(ownerName, viewerName)) return;
        GRAM_STORY_VIEWS.removeIf(view -> view.storyId.equals(storyId) && view.viewerName.equalsIgnoreCase(viewerName));
        GRAM_STORY_VIEWS.add(new GramStoryView(storyId, ownerName, viewerName));
        trimList(GRAM_STORY_VIEWS, MAX_ACTIONS);
    }

    /**
     * Owner and viewer each get the packet by name; when the viewer is the owner it is sent to
     * that player twice.
     */
    public static synchronized void deliverGramStoryView(MinecraftServer server, String storyId, String ownerName, String viewerName) {
        if (server == null || isBlockedEitherWay(ownerName, viewerName)) return;
        ClientboundGramStoryViewPacket packet = new ClientboundGramStoryViewPacket(storyId, ownerName, viewerName);
        sendToName(server, ownerName, packet);
        sendToName(server, viewerName, packet);
    }

    /**
     * Sends to every online player except those in a block with the owner, while the owner always
     * gets it. A positive createdGameTime doubles as the packet's server-now value; otherwise that
     * value comes from the PhoneCommonCompat expiry-ticks call, and the created field is passed
     * through unchanged.
     */
    public static synchronized void deliverGramStory(MinecraftServer server, String storyId, String ownerName, String text, byte[] imageBytes, long createdGameTime) {
        if (server == null || isBlank(ownerName)) return;
        long serverNow = createdGameTime > 0L ? createdGameTime : PhoneCommonCompat.instagramExpiryTicks(server);
        ClientboundGramStoryPacket packet = new ClientboundGramStoryPacket(storyId, ownerName, text == null ? "" : text, imageBytes == null ? new byte[0] : imageBytes, createdGameTime, serverNow);
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            String viewerName = PhoneCommonCompat.playerName(player);
            if (viewerName.equalsIgnoreCase(ownerName) || !isBlockedEitherWay(ownerName, viewerName)) {
                PhoneNetwork.sendToPlayer(player, packet);
            }
        }
    }

    /**
     * Any earlier record for this blocker and target is removed first, and a new one is added only
     * when blocking, so unblocking leaves no record. Blocking also erases the pair's follows in
     * both directions and every DM, DM photo, share and follow request between them, whichever
     * side sent it. Stories are not touched here; deliverGramBlock hides them from the target.
     * Blocks are not saved to the file.
     */
    public static synchronized void rememberGramBlock(String blockerName, String targetName, boolean blocked) {
        if (isBlank(blockerName) || isBlank(targetName) || blockerName.equalsIgnoreCase(targetName)) return;
        GRAM_BLOCKS.removeIf(block -> block.blockerName.equalsIgnoreCase(blockerName) && block.targetName.equalsIgnoreCase(targetName));
        if (blocked) {
            GRAM_BLOCKS.add(new GramBlock(blockerName, targetName, true));
            GRAM_FOLLOWS.removeIf(follow -> (follow.followerName.equalsIgnoreCase(blockerName) && follow.targetName.equalsIgnoreCase(targetName))
                    || (follow.followerName.equalsIgnoreCase(targetName) && follow.targetName.equalsIgnoreCase(blockerName)));
            GRAM_DM_MESSAGES.removeIf(message -> isPair(message.senderName, message.recipientName, blockerName, targetName));
            GRAM_DM_PHOTOS.removeIf(photo -> isPair(photo.senderName, photo.recipientName, blockerName, targetName));
            GRAM_POST_SHARES.removeIf(share -> isPair(share.senderName, share.recipientName, blockerName, targetName));
            GRAM_FOLLOW_REQUESTS.removeIf(request -> isPair(request.requesterName, request.targetName, blockerName, targetName));
        }
    }

    /**
     * Tells both parties about the change. On a block, every online player is told that both
     * follow links are now false, and the target receives a delete for each stored story owned by
     * the blocker.
     */
    public static synchronized void deliverGramBlock(MinecraftServer server, String blockerName, String targetName, boolean blocked) {
        if (server == null || isBlank(blockerName) || isBlank(targetName)) return;
        ClientboundGramBlockSyncPacket packet = new ClientboundGramBlockSyncPacket(blockerName, targetName, blocked);
        sendToName(server, blockerName, packet);
        sendToName(server, targetName, packet);
        if (blocked) {
            PhoneNetwork.sendToAll(new ClientboundGramFollowSyncPacket(blockerName, targetName, false));
            PhoneNetwork.sendToAll(new ClientboundGramFollowSyncPacket(targetName, blockerName, false));
            for (GramStory story : GRAM_STORIES.values()) {
                if (story.ownerName.equalsIgnoreCase(blockerName)) sendToName(server, targetName, new ClientboundGramStoryDeletePacket(story.storyId));
            }
        }
    }

    /**
     * Privacy flags are keyed by lowercased name and saved at once.
     */
    public static synchronized void rememberGramPrivacy(String playerName, boolean privateAccount) {
        ensurePersistentLoaded();
        if (isBlank(playerName)) return;
        GRAM_PRIVACY.put(playerName.toLowerCase(), privateAccount);
        savePersistentStore();
    }

    /**
     * Names never recorded count as public. This read does not trigger the lazy load.
     */
    public static synchronized boolean isPrivateAccount(String playerName) {
        if (isBlank(playerName)) return false;
        return GRAM_PRIVACY.getOrDefault(playerName.toLowerCase(), false);
    }

    /**
     * Keeps a single pending request per requester and target; self-requests and requests across a
     * block are ignored. Requests live in memory only.
     */
    public static synchronized void rememberGramFollowRequest(String requesterName, String targetName) {
        if (isBlank(requesterName) || isBlank(targetName) || requesterName.equalsIgnoreCase(targetName)) return;
        if (isBlockedEitherWay(requesterName, targetName)) return;
        GRAM_FOLLOW_REQUESTS.removeIf(request -> request.requesterName.equalsIgnoreCase(requesterName) && request.targetName.equalsIgnoreCase(targetName));
        GRAM_FOLLOW_REQUESTS.add(new GramFollowRequest(requesterName, targetName));
        trimList(GRAM_FOLLOW_REQUESTS, MAX_ACTIONS);
    }

    public static synchronized void deliverGramFollowRequest(MinecraftServer server, String requesterName, String targetName) {
        if (server == null || isBlockedEitherWay(requesterName, targetName)) return;
        ClientboundGramFollowRequestPacket packet = new ClientboundGramFollowRequestPacket(requesterName, targetName);
        sendToName(server, requesterName, packet);
        sendToName(server, targetName, packet);
    }

    public static synchronized boolean resolveGramFollowRequest(String requesterName, String targetName, boolean accepted) {
        // The request is removed whether or not it was accepted. False when there was none.
        return GRAM_FOLLOW_REQUESTS.removeIf(request -> request.requesterName.equalsIgnoreCase(requesterName) && request.targetName.equalsIgnoreCase(targetName));
    }

    /**
     * Sends the decision to both names whether or not any request was stored.
     */
    public static synchronized void deliverGramFollowDecision(MinecraftServer server, String requesterName, String targetName, boolean accepted) {
        if (server == null) return;
        ClientboundGramFollowDecisionPacket packet = new ClientboundGramFollowDecisionPacket(requesterName, targetName, accepted);
        sendToName(server, requesterName, packet);
        sendToName(server, targetName, packet);
    }

    /**
     * Replaces the whole profile: unlike rememberTwitterProfile, a null field becomes empty rather
     * than keeping the old value. The avatar is copied and the change saved.
     */
    public static synchronized void rememberGramProfile(String playerName, String displayName, String bio, byte[] avatarBytes) {
        ensurePersistentLoaded();
        if (isBlank(playerName)) return;
        GRAM_PROFILES.put(playerName.toLowerCase(), new GramProfile(playerName, displayName == null ? "" : displayName, bio == null ? "" : bio, avatarBytes == null ? new byte[0] : Arrays.copyOf(avatarBytes, avatarBytes.length)));
        trimMap(GRAM_PROFILES, MAX_GRAM_POSTS);
        savePersistentStore();
    }

    /**
     * Replays the full store to one player in a fixed order. Admin state comes first, then expired
     * stories are purged against the current social clock, then tweet data, then gram posts,
     * comments, likes, follows, stories, views, profiles, DMs, photos, shares, blocks, privacy and
     * requests. Public data goes to everyone. Story views, DMs, DM photos, shares, blocks and
     * follow requests go only to a player named in them, and entries between blocked pairs are
     * left out.
     */
    public static synchronized void syncToPlayer(ServerPlayer player) {
        ensurePersistentLoaded();
        if (player == null) return;
        syncSocialAdminToPlayer(player);
        // socialNow is both the clock carried in the post and story packets and the value the
        // purge compares against; stories stamped on a different time base are not expired by it
        // (see isExpiredByLifetime).
        long socialNow = PhoneCommonCompat.instagramExpiryTicks(player);
        purgeExpiredGramPostsAndStories(PhoneCommonCompat.server(player), socialNow);
        for (TwitterPost post : TWITTER_POSTS.values()) {
            PhoneNetwork.sendToPlayer(player, new ClientboundTwitterPostPacket(post.tweetId, post.playerName, post.text));
        }
        for (TwitterComment comment : TWITTER_COMMENTS) {
            PhoneNetwork.sendToPlayer(player, new ClientboundTwitterCommentPacket(comment.commentId, comment.tweetId, comment.playerName, comment.text));
        }
        for (TwitterAction action : TWITTER_ACTIONS) {
            PhoneNetwork.sendToPlayer(player, new ClientboundTwitterActionPacket(action.actorName, action.tweetId, action.actionType, action.active));
        }
        for (TwitterProfile profile : TWITTER_PROFILES.values()) {
            PhoneNetwork.sendToPlayer(player, new ClientboundTwitterProfileSyncPacket(profile.playerName, profile.bio, profile.avatarBytes, profile.bannerBytes));
        }
        // A post with image bytes goes out as a photo post, any other as a color post; loading
        // turns an empty stored image into null, which matches this split.
        for (GramPost post : GRAM_POSTS.values()) {
            if (post.imageBytes != null && post.imageBytes.length > 0) {
                PhoneNetwork.sendToPlayer(player, new ClientboundGramPhotoPostPacket(post.postId, post.username, post.caption, post.imageBytes, post.createdGameTime, socialNow));
            } else {
                PhoneNetwork.sendToPlayer(player, new ClientboundGramPostPacket(post.postId, post.username, post.caption, post.imageColor, post.createdGameTime, socialNow));
            }
        }
        for (GramComment comment : GRAM_COMMENTS) {
            PhoneNetwork.sendToPlayer(player, new ClientboundGramCommentPacket(comment.postId, comment.commentId, comment.username, comment.text));
        }
        for (GramLike like : GRAM_LIKES) {
            PhoneNetwork.sendToPlayer(player, new ClientboundGramLikePacket(like.actorName, like.postId, like.liked));
        }
        for (GramCommentLike like : GRAM_COMMENT_LIKES) {
            PhoneNetwork.sendToPlayer(player, new ClientboundGramCommentLikePacket(like.actorName, like.commentId, like.liked));
        }
        for (GramFollow follow : GRAM_FOLLOWS) {
            PhoneNetwork.sendToPlayer(player, new ClientboundGramFollowSyncPacket(follow.followerName, follow.targetName, follow.following));
        }
        for (GramStory story : GRAM_STORIES.values()) {
            if (isExpiredGramStory(story, socialNow)) continue;
            // A story is held back from a viewer who is in a block with its owner, in either
            // direction.
            if (isBlockedEitherWay(story.ownerName, PhoneCommonCompat.playerName(player))) continue;
            PhoneNetwork.sendToPlayer(player, new ClientboundGramStoryPacket(story.storyId, story.ownerName, story.text, story.imageBytes, story.createdGameTime, socialNow));
        }
        for (GramStoryView view : GRAM_STORY_VIEWS) {
            if (isBlockedEitherWay(view.ownerName, view.viewerName)) continue;
            if (PhoneCommonCompat.playerName(player).equalsIgnoreCase(view.ownerName) || PhoneCommonCompat.playerName(player).equalsIgnoreCase(view.viewerName)) {
                PhoneNetwork.sendToPlayer(player, new ClientboundGramStoryViewPacket(view.storyId, view.ownerName, view.viewerName));
            }
        }
        for (GramProfile profile : GRAM_PROFILES.values()) {
            PhoneNetwork.sendToPlayer(player, new ClientboundGramProfileSyncPacket(profile.playerName, profile.displayName, profile.bio, profile.avatarBytes));
        }
        for (GramDmMessage message : GRAM_DM_MESSAGES) {
            if (isBlockedEitherWay(message.senderName, message.recipientName)) continue;
            if (isParticipant(player, message.senderName, message.recipientName)) {
                PhoneNetwork.sendToPlayer(player, new ClientboundGramDmMessagePacket(message.messageId, message.senderName, message.recipientName, message.text, message.timeMillis));
            }
        }
        for (GramDmPhoto photo : GRAM_DM_PHOTOS) {
            if (isBlockedEitherWay(photo.senderName, photo.recipientName)) continue;
            if (isParticipant(player, photo.senderName, photo.recipientName)) {
                PhoneNetwork.sendToPlayer(player, new ClientboundGramDmPhotoPacket(photo.photoId, photo.senderName, photo.recipientName, photo.imageBytes, photo.timeMillis));
            }
        }
        for (GramPostShare share : GRAM_POST_SHARES) {
            if (isBlockedEitherWay(share.senderName, share.recipientName)) continue;
            if (isParticipant(player, share.senderName, share.recipientName)) {
                PhoneNetwork.sendToPlayer(player, new ClientboundGramPostSharePacket(share.shareId, share.senderName, share.recipientName, share.postId, share.timeMillis));
            }
        }
        for (GramBlock block : GRAM_BLOCKS) {
            if (PhoneCommonCompat.playerName(player).equalsIgnoreCase(block.blockerName) || PhoneCommonCompat.playerName(player).equalsIgnoreCase(block.targetName)) {
                PhoneNetwork.sendToPlayer(player, new ClientboundGramBlockSyncPacket(block.blockerName, block.targetName, block.blocked));
            }
        }
        for (Map.Entry<String, Boolean> entry : GRAM_PRIVACY.entrySet()) {
            PhoneNetwork.sendToPlayer(player, new ClientboundGramPrivacySyncPacket(entry.getKey(), entry.getValue()));
        }
        for (GramFollowRequest request : GRAM_FOLLOW_REQUESTS) {
            if (PhoneCommonCompat.playerName(player).equalsIgnoreCase(request.requesterName) || PhoneCommonCompat.playerName(player).equalsIgnoreCase(request.targetName)) {
                PhoneNetwork.sendToPlayer(player, new ClientboundGramFollowRequestPacket(request.requesterName, request.targetName));
            }
        }
    }

    /**
     * Makes the server known to PhoneCommonCompat, then syncs each online player under a separate
     * hold of the class lock. A null server sends nothing, although the lazy load still runs
     * first.
     */
    public static void syncToAll(MinecraftServer server) {
        ensurePersistentLoaded();
        if (server == null) return;
        PhoneCommonCompat.rememberServer(server);
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            syncToPlayer(player);
        }
    }

    /**
     * Looks the player up by name through the server's player list; an offline or unknown name
     * sends nothing.
     */
    private static void sendToName(MinecraftServer server, String playerName, Object packet) {
        if (server == null || isBlank(playerName) || packet == null) return;
        ServerPlayer player = server.m_6846_().m_11255_(playerName);
        if (player != null) PhoneNetwork.sendToPlayer(player, packet);
    }

    /**
     * Matches the player's name, ignoring case, against either side of a conversation.
     */
    private static boolean isParticipant(ServerPlayer player, String firstName, String secondName) {
        if (player == null) return false;
        String name = PhoneCommonCompat.playerName(player);
        return name.equalsIgnoreCase(firstName) || name.equalsIgnoreCase(secondName);
    }

    /**
     * Symmetric block test used before storing or delivering anything between two players.
     */
    public static synchronized boolean isBlockedEitherWay(String first, String second) {
        return hasBlocked(first, second) || hasBlocked(second, first);
    }

    /**
     * Only records with blocked set count, and blank names never match.
     */
    public static synchronized boolean hasBlocked(String blockerName, String targetName) {
        if (isBlank(blockerName) || isBlank(targetName)) return false;
        for (GramBlock block : GRAM_BLOCKS) {
            if (block.blocked && block.blockerName.equalsIgnoreCase(blockerName) && block.targetName.equalsIgnoreCase(targetName)) return true;
        }
        return false;
    }

    /**
     * True when the two names are the same pair in either order, ignoring case; for example left
     * "Ann", right "Bo" match first "bo", second "ann".
     */
    private static boolean isPair(String left, String right, String first, String second) {
        return (left.equalsIgnoreCase(first) && right.equalsIgnoreCase(second))
                || (left.equalsIgnoreCase(second) && right.equalsIgnoreCase(first));
    }

    /**
     * The load runs at most once per process, since every path out of the try sets
     * persistentLoaded, and the loading flag stops re-entry. A missing file simply marks the store
     * loaded. Entries are added to whatever the collections already hold, each loader fills only
     * its own collections, and the three app and grant sets are read last.
     */
    private static void ensurePersistentLoaded() {
        if (persistentLoaded || persistentLoading) return;
        persistentLoading = true;
        try {
            Path path = persistentStorePath();
            if (!Files.exists(path)) {
                persistentLoaded = true;
                return;
            }
            Properties properties = new Properties();
            try (InputStream input = Files.newInputStream(path)) {
                properties.load(input);
            }
            loadGramProfiles(properties);
            loadGramPosts(properties);
            loadGramComments(properties);
            loadGramLikes(properties);
            loadGramCommentLikes(properties);
            loadTwitterPosts(properties);
            loadTwitterComments(properties);
            loadTwitterActions(properties);
            loadGramFollows(properties);
            loadGramPrivacy(properties);
            loadStringSet(properties, "admin.permissions", SOCIAL_ADMIN_PERMISSIONS);
            loadStringSet(properties, "twitter.blocks", TWITTER_APP_BLOCKS);
            loadStringSet(properties, "gram.blocks", GRAM_APP_BLOCKS);
            persistentLoaded = true;
        } catch (Exception exception) {
            // A read failure still counts as loaded, so the attempt is not repeated. Whatever was
            // read before the failure stays in memory, but saving is disabled so the file on disk
            // is left untouched.
            persistentLoadFailed = true;
            persistentLoaded = true;
        } finally {
            persistentLoading = false;
        }
    }

    /**
     * Rebuilds the entire file from memory on every call, so each change rewrites every section.
     * Calling ensurePersistentLoaded first means the file is read in before it is overwritten. Any
     * write failure is ignored and the in-memory state stays as it is.
     */
    private static void savePersistentStore() {
        // This keeps a save from running while the store is still loading, or after loading
        // failed. A save at that point would write a half-filled file.
        if (persistentLoading || persistentLoadFailed) return;
        ensurePersistentLoaded();
        try {
            Path path = persistentStorePath();
            // Creates the parent folder when it does not exist yet.
            Files.createDirectories(path.getParent());
            Properties properties = new Properties();
            saveGramProfiles(properties);
            saveGramPosts(properties);
            saveGramComments(properties);
            saveGramLikes(properties);
            saveGramCommentLikes(properties);
            saveTwitterPosts(properties);
            saveTwitterComments(properties);
            saveTwitterActions(properties);
            saveGramFollows(properties);
            saveGramPrivacy(properties);
            saveStringSet(properties, "admin.permissions", SOCIAL_ADMIN_PERMISSIONS);
            saveStringSet(properties, "twitter.blocks", TWITTER_APP_BLOCKS);
            saveStringSet(properties, "gram.blocks", GRAM_APP_BLOCKS);
            try (OutputStream output = Files.newOutputStream(path)) {
                properties.store(output, "Bramebex Phone social cache. Keeps MattuGram profile posts, profile photos and follows after server restart.");
            }
        } catch (Exception ignored) {
        }
    }

    private static Path persistentStorePath() {
        // The path is relative to the process working directory, falling back to ".". An example
        // is ./bramebex_phone/server_social.properties.
        return Path.of(System.getProperty("user.dir", "."), "bramebex_phone", "server_social.properties");
    }

    /**
     * Each post's ID is encoded with the URL-safe Base64 alphabet without padding, so it can sit
     * inside a property key and inside the comma-joined ID list; for example ID "a" becomes key
     * "YQ" and its fields live under "gram.post.YQ.". The image uses standard Base64, which only
     * ever appears as a value.
     */
    private static void saveGramPosts(Properties properties) {
        List<String> ids = new ArrayList<>();
        for (GramPost post : GRAM_POSTS.values()) {
            if (post == null || isBlank(post.postId) || isBlank(post.username)) continue;
            String key = b64(post.postId);
            ids.add(key);
            String prefix = "gram.post." + key + ".";
            properties.setProperty(prefix + "username", b64(post.username));
            properties.setProperty(prefix + "caption", b64(post.caption));
            properties.setProperty(prefix + "color", Integer.toString(post.imageColor));
            properties.setProperty(prefix + "created", Long.toString(post.createdGameTime));
            properties.setProperty(prefix + "image", post.imageBytes == null || post.imageBytes.length == 0 ? "" : Base64.getEncoder().encodeToString(post.imageBytes));
        }
        properties.setProperty("gram.post.ids", String.join(",", ids));
    }

    /**
     * Reads back only the IDs listed in "gram.post.ids", so keys for unlisted posts are ignored. A
     * bad color falls back to the fixed color, a bad time to 1, and an empty or bad image gives a
     * color post with null bytes. Posts are not trimmed on load.
     */
    private static void loadGramPosts(Properties properties) {
        for (String key : splitCsv(properties.getProperty("gram.post.ids"))) {
            String postId = unb64(key);
            if (isBlank(postId)) continue;
            String prefix = "gram.post." + key + ".";
            String username = unb64(properties.getProperty(prefix + "username"));
            String caption = unb64(properties.getProperty(prefix + "caption"));
            int color = parseInt(properties.getProperty(prefix + "color"), 0xFF111827);
            long created = parseLong(properties.getProperty(prefix + "created"), 1L);
            byte[] image = bytesFromB64(properties.getProperty(prefix + "image"));
            if (image.length > 0) GRAM_POSTS.put(postId, new GramPost(postId, username, caption, color, image, created));
            else GRAM_POSTS.put(postId, new GramPost(postId, username, caption, color, null, created));
        }
    }

    /**
     * Keyed by the encoded player name as stored in the record, not the lowercased map key.
     */
    private static void saveGramProfiles(Properties properties) {
        List<String> ids = new ArrayList<>();
        for (GramProfile profile : GRAM_PROFILES.values()) {
            if (profile == null || isBlank(profile.playerName)) continue;
            String key = b64(profile.playerName);
            ids.add(key);
            String prefix = "gram.profile." + key + ".";
            properties.setProperty(prefix + "display", b64(profile.displayName));
            properties.setProperty(prefix + "bio", b64(profile.bio));
            properties.setProperty(prefix + "avatar", profile.avatarBytes == null || profile.avatarBytes.length == 0 ? "" : Base64.getEncoder().encodeToString(profile.avatarBytes));
        }
        properties.setProperty("gram.profile.ids", String.join(",", ids));
    }

    /**
     * Restores each listed profile under the lowercased name, keeping the stored spelling inside
     * the record.
     */
    private static void loadGramProfiles(Properties properties) {
        for (String key : splitCsv(properties.getProperty("gram.profile.ids"))) {
            String playerName = unb64(key);
            if (isBlank(playerName)) continue;
            String prefix = "gram.profile." + key + ".";
            String display = unb64(properties.getProperty(prefix + "display"));
            String bio = unb64(properties.getProperty(prefix + "bio"));
            byte[] avatar = bytesFromB64(properties.getProperty(prefix + "avatar"));
            GRAM_PROFILES.put(playerName.toLowerCase(), new GramProfile(playerName, display, bio, avatar));
        }
    }

    /**
     * Each comment becomes one row of four encoded fields joined by ":", and rows are joined by
     * ","; neither character is in the URL-safe alphabet, so splitting on load cannot cut inside a
     * field.
     */
    private static void saveGramComments(Properties properties) {
        List<String> rows = new ArrayList<>();
        for (GramComment comment : GRAM_COMMENTS) {
            if (comment == null || isBlank(comment.postId) || isBlank(comment.commentId) || isBlank(comment.username)) continue;
            rows.add(b64(comment.postId) + ":" + b64(comment.commentId) + ":" + b64(comment.username) + ":" + b64(comment.text));
        }
        properties.setProperty("gram.comments", String.join(",", rows));
    }

    /**
     * The -1 limit keeps a trailing empty field: a comment with text "" ends in ":", and without
     * it the split would return three parts and the row would be skipped. Undecodable IDs turn
     * into "" and drop the row.
     */
    private static void loadGramComments(Properties properties) {
        for (String row : splitCsv(properties.getProperty("gram.comments"))) {
            String[] parts = row.split(":", -1);
            if (parts.length < 4) continue;
            String postId = unb64(parts[0]);
            String commentId = unb64(parts[1]);
            String username = unb64(parts[2]);
            String text = unb64(parts[3]);
            if (isBlank(postId) || isBlank(commentId) || isBlank(username)) continue;
            GRAM_COMMENTS.add(new GramComment(postId, commentId, username, text));
        }
        trimList(GRAM_COMMENTS, MAX_COMMENTS);
    }

    /**
     * Rows are actor:post:flag, with the flag written as "true" or "false".
     */
    private static void saveGramLikes(Properties properties) {
        List<String> rows = new ArrayList<>();
        for (GramLike like : GRAM_LIKES) {
            if (like == null || isBlank(like.actorName) || isBlank(like.postId)) continue;
            rows.add(b64(like.actorName) + ":" + b64(like.postId) + ":" + like.liked);
        }
        properties.setProperty("gram.likes", String.join(",", rows));
    }

    /**
     * Boolean.parseBoolean gives false for anything but "true" ignoring case, so a damaged flag
     * reads as not liked.
     */
    private static void loadGramLikes(Properties properties) {
        for (String row : splitCsv(properties.getProperty("gram.likes"))) {
            String[] parts = row.split(":", -1);
            if (parts.length < 3) continue;
            String actor = unb64(parts[0]);
            String postId = unb64(parts[1]);
            boolean liked = Boolean.parseBoolean(parts[2]);
            if (isBlank(actor) || isBlank(postId)) continue;
            GRAM_LIKES.add(new GramLike(actor, postId, liked));
        }
        trimList(GRAM_LIKES, MAX_ACTIONS);
    }

    private static void saveGramCommentLikes(Properties properties) {
        List<String> rows = new ArrayList<>();
        for (GramCommentLike like : GRAM_COMMENT_LIKES) {
            if (like == null || isBlank(like.actorName) || isBlank(like.commentId)) continue;
            rows.add(b64(like.actorName) + ":" + b64(like.commentId) + ":" + like.liked);
        }
        properties.setProperty("gram.comment.likes", String.join(",", rows));
    }

    private static void loadGramCommentLikes(Properties properties) {
        for (String row : splitCsv(properties.getProperty("gram.comment.likes"))) {
            String[] parts = row.split(":", -1);
            if (parts.length < 3) continue;
            String actor = unb64(parts[0]);
            String commentId = unb64(parts[1]);
            boolean liked = Boolean.parseBoolean(parts[2]);
            if (isBlank(actor) || isBlank(commentId)) continue;
            GRAM_COMMENT_LIKES.add(new GramCommentLike(actor, commentId, liked));
        }
        trimList(GRAM_COMMENT_LIKES, MAX_ACTIONS);
    }

    /**
     * Only tweets with an ID and an author are written; the layout mirrors saveGramPosts without
     * image data.
     */
    private static void saveTwitterPosts(Properties properties) {
        List<String> ids = new ArrayList<>();
        for (TwitterPost post : TWITTER_POSTS.values()) {
            if (post == null || isBlank(post.tweetId) || isBlank(post.playerName)) continue;
            String key = b64(post.tweetId);
            ids.add(key);
            String prefix = "twitter.post." + key + ".";
            properties.setProperty(prefix + "player", b64(post.playerName));
            properties.setProperty(prefix + "text", b64(post.text));
        }
        properties.setProperty("twitter.post.ids", String.join(",", ids));
    }

    /**
     * Entries without an author are skipped, and the map is cut back to 64 after loading.
     */
    private static void loadTwitterPosts(Properties properties) {
        for (String key : splitCsv(properties.getProperty("twitter.post.ids"))) {
            String tweetId = unb64(key);
            if (isBlank(tweetId)) continue;
            String prefix = "twitter.post." + key + ".";
            String player = unb64(properties.getProperty(prefix + "player"));
            String text = unb64(properties.getProperty(prefix + "text"));
            if (isBlank(player)) continue;
            TWITTER_POSTS.put(tweetId, new TwitterPost(tweetId, player, text));
        }
        trimMap(TWITTER_POSTS, MAX_TWITTER_POSTS);
    }

    private static void saveTwitterComments(Properties properties) {
        List<String> rows = new ArrayList<>();
        for (TwitterComment comment : TWITTER_COMMENTS) {
            if (comment == null || isBlank(comment.commentId) || isBlank(comment.tweetId) || isBlank(comment.playerName)) continue;
            rows.add(b64(comment.commentId) + ":" + b64(comment.tweetId) + ":" + b64(comment.playerName) + ":" + b64(comment.text));
        }
        properties.setProperty("twitter.comments", String.join(",", rows));
    }

    private static void loadTwitterComments(Properties properties) {
        for (String row : splitCsv(properties.getProperty("twitter.comments"))) {
            String[] parts = row.split(":", -1);
            if (parts.length < 4) continue;
            String commentId = unb64(parts[0]);
            String tweetId = unb64(parts[1]);
            String player = unb64(parts[2]);
            String text = unb64(parts[3]);
            if (isBlank(commentId) || isBlank(tweetId) || isBlank(player)) continue;
            TWITTER_COMMENTS.add(new TwitterComment(commentId, tweetId, player, text));
        }
        trimList(TWITTER_COMMENTS, MAX_COMMENTS);
    }

    private static void saveTwitterActions(Properties properties) {
        List<String> rows = new ArrayList<>();
        for (TwitterAction action : TWITTER_ACTIONS) {
            if (action == null || isBlank(action.actorName) || isBlank(action.tweetId) || isBlank(action.actionType)) continue;
            rows.add(b64(action.actorName) + ":" + b64(action.tweetId) + ":" + b64(action.actionType) + ":" + action.active);
        }
        properties.setProperty("twitter.actions", String.join(",", rows));
    }

    /**
     * Action rows need four parts, the last being the active flag; shorter rows are skipped and
     * the list is cut back to 256.
     */
    private static void loadTwitterActions(Properties properties) {
        for (String row : splitCsv(properties.getProperty("twitter.actions"))) {
            String[] parts = row.split(":", -1);
            if (parts.length < 4) continue;
            String actor = unb64(parts[0]);
            String tweetId = unb64(parts[1]);
            String actionType = unb64(parts[2]);
            boolean active = Boolean.parseBoolean(parts[3]);
            if (isBlank(actor) || isBlank(tweetId) || isBlank(actionType)) continue;
            TWITTER_ACTIONS.add(new TwitterAction(actor, tweetId, actionType, active));
        }
        trimList(TWITTER_ACTIONS, MAX_ACTIONS);
    }

    /**
     * Unfollows are saved too, as rows ending in false.
     */
    private static void saveGramFollows(Properties properties) {
        List<String> rows = new ArrayList<>();
        for (GramFollow follow : GRAM_FOLLOWS) {
            if (follow == null || isBlank(follow.followerName) || isBlank(follow.targetName)) continue;
            rows.add(b64(follow.followerName) + ":" + b64(follow.targetName) + ":" + follow.following);
        }
        properties.setProperty("gram.follows", String.join(",", rows));
    }

    /**
     * Follows are not trimmed on load, unlike likes and comments.
     */
    private static void loadGramFollows(Properties properties) {
        for (String row : splitCsv(properties.getProperty("gram.follows"))) {
            String[] parts = row.split(":", -1);
            if (parts.length < 3) continue;
            String follower = unb64(parts[0]);
            String target = unb64(parts[1]);
            boolean following = Boolean.parseBoolean(parts[2]);
            if (isBlank(follower) || isBlank(target)) continue;
            GRAM_FOLLOWS.add(new GramFollow(follower, target, following));
        }
    }

    /**
     * Boolean.TRUE.equals writes a null flag as false.
     */
    private static void saveGramPrivacy(Properties properties) {
        List<String> rows = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : GRAM_PRIVACY.entrySet()) {
            rows.add(b64(entry.getKey()) + ":" + Boolean.TRUE.equals(entry.getValue()));
        }
        properties.setProperty("gram.privacy", String.join(",", rows));
    }

    /**
     * A row needs the name and the flag; any extra parts are ignored.
     */
    private static void loadGramPrivacy(Properties properties) {
        for (String row : splitCsv(properties.getProperty("gram.privacy"))) {
            String[] parts = row.split(":", -1);
            if (parts.length < 2) continue;
            String player = unb64(parts[0]);
            if (!isBlank(player)) GRAM_PRIVACY.put(player.toLowerCase(), Boolean.parseBoolean(parts[1]));
        }
    }

    /**
     * Values are encoded one by one and comma-joined under the given key; blank values are
     * dropped.
     */
    private static void saveStringSet(Properties properties, String key, Set<String> values) {
        List<String> rows = new ArrayList<>();
        for (String value : values) if (!isBlank(value)) rows.add(b64(value));
        properties.setProperty(key, String.join(",", rows));
    }

    /**
     * Adds to the existing set instead of replacing it, so entries already in memory are kept
     * alongside the loaded ones.
     */
    private static void loadStringSet(Properties properties, String key, Set<String> values) {
        for (String row : splitCsv(properties.getProperty(key))) {
            String value = unb64(row);
            if (!isBlank(value)) values.add(value);
        }
    }

    /**
     * Splits on commas, trims each part and drops blanks; null or blank input gives an empty list.
     * For example " a, ,b" gives "a" and "b".
     */
    private static List<String> splitCsv(String value) {
        List<String> result = new ArrayList<>();
        if (value == null || value.trim().isEmpty()) return result;
        for (String part : value.split(",")) {
            if (part != null && !part.trim().isEmpty()) result.add(part.trim());
        }
        return result;
    }

    /**
     * URL-safe encoding without padding of the UTF-8 bytes, with null treated as "". The alphabet
     * has no ",", ":" or ".", so encoded values can sit in row fields and key segments without
     * clashing with the separators.
     */
    private static String b64(String value) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The inverse of b64; null, empty or malformed input gives "", which the loaders treat as
     * blank and skip.
     */
    private static String unb64(String value) {
        if (value == null || value.isEmpty()) return "";
        try {
            return new String(Base64.getUrlDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Uses the standard decoder to match the standard encoder used for image and avatar data; bad
     * input gives an empty array.
     */
    private static byte[] bytesFromB64(String value) {
        if (value == null || value.isEmpty()) return new byte[0];
        try {
            return Base64.getDecoder().decode(value);
        } catch (Exception ignored) {
            return new byte[0];
        }
    }

    /**
     * Any parse failure, including a null value for a missing key, returns the fallback.
     */
    private static long parseLong(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (Exception ignored) {
            return fallback;
        }
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception ignored) {
            return fallback;
        }
    }

    /**
     * Removes from the front, where the oldest appended entries sit, until the list is within
     * maxSize; 161 comments with a cap of 160 lose the first one.
     */
    private static <T> void trimList(List<T> list, int maxSize) {
        while (list.size() > maxSize) {
            list.remove(0);
        }
    }

    /**
     * Evicts in insertion order through the key iterator; because writers remove before put, the
     * first key is the least recently written entry.
     */
    private static <K, V> void trimMap(LinkedHashMap<K, V> map, int maxSize) {
        while (map.size() > maxSize) {
            K firstKey = map.keySet().iterator().next();
            map.remove(firstKey);
        }
    }

    private static void purgeExpiredGramPostsAndStories(MinecraftServer server, long now) {
        purgeExpiredGramStories(server, now);
    }

    private static void purgeExpiredGramPosts(MinecraftServer server, long now) {
        if (now <= 0L) return;
        List<GramPost> expired = new ArrayList<>();
        for (GramPost post : GRAM_POSTS.values()) {
            if (isExpiredGramPost(post, now)) expired.add(post);
        }
        if (expired.isEmpty()) return;
        for (GramPost post : expired) {
            GRAM_POSTS.remove(post.postId);
            GRAM_COMMENTS.removeIf(comment -> comment.postId.equals(post.postId));
            GRAM_LIKES.removeIf(like -> like.postId.equals(post.postId));
            if (server != null) {
                for (ServerPlayer player : server.m_6846_().m_11314_()) PhoneNetwork.sendToPlayer(player, new ClientboundGramPostDeletePacket(post.postId, post.username));
            } else {
                PhoneNetwork.sendToAll(new ClientboundGramPostDeletePacket(post.postId, post.username));
            }
        }
    }

    private static void purgeExpiredGramStories(long now) {
        purgeExpiredGramStories(null, now);
    }

    /**
     * Collects expired stories first and removes them afterwards, so the map is not changed while
     * it is being iterated. Each removed story also loses its views, and a delete packet goes to
     * every online player, or to all through PhoneNetwork when no server is given. A non-positive
     * clock disables the purge.
     */
    private static void purgeExpiredGramStories(MinecraftServer server, long now) {
        if (now <= 0L) return;
        List<GramStory> expired = new ArrayList<>();
        for (GramStory story : GRAM_STORIES.values()) {
            if (isExpiredGramStory(story, now)) expired.add(story);
        }
        if (expired.isEmpty()) return;
        for (GramStory story : expired) {
            GRAM_STORIES.remove(story.storyId);
            GRAM_STORY_VIEWS.removeIf(view -> view.storyId.equals(story.storyId));
            if (server != null) {
                for (ServerPlayer player : server.m_6846_().m_11314_()) PhoneNetwork.sendToPlayer(player, new ClientboundGramStoryDeletePacket(story.storyId));
            } else {
                PhoneNetwork.sendToAll(new ClientboundGramStoryDeletePacket(story.storyId));
            }
        }
    }

    private static boolean isExpiredGramPost(GramPost post, long now) {
        return post != null && isExpiredByLifetime(post.createdGameTime, now, GRAM_HOME_POST_LIFETIME_TICKS);
    }

    /**
     * Uses the one-hour story lifetime; a null story is never expired.
     */
    private static boolean isExpiredGramStory(GramStory story, long now) {
        return story != null && isExpiredByLifetime(story.createdGameTime, now, GRAM_STORY_LIFETIME_TICKS);
    }

    /**
     * A missing time, a missing clock, or a clock behind the creation time never counts as
     * expired. For example created 20,000,000,000 with now 20,000,072,000 gives age 72,000, equal
     * to the story lifetime, so it is expired; created 5,000 with now 20,000,000,000 sits on a
     * different base and is kept.
     */
    private static boolean isExpiredByLifetime(long created, long now, long lifetime) {
        if (created <= 0L || now <= 0L || now < created) return false;
        // Values on different time bases (wall-clock derived vs. game ticks) are not compared.
        boolean createdLooksWallClock = created > 10_000_000_000L;
        boolean nowLooksWallClock = now > 10_000_000_000L;
        if (createdLooksWallClock != nowLooksWallClock) return false;
        long age = now - created;
        return age >= lifetime;
    }

    /**
     * Whitespace-only strings count as blank.
     */
    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private record TwitterPost(String tweetId, String playerName, String text) {
    }

    private record TwitterComment(String commentId, String tweetId, String playerName, String text) {
    }

    private record TwitterAction(String actorName, String tweetId, String actionType, boolean active) {
    }

    /**
     * Image arrays are empty rather than null when absent.
     */
    private record TwitterProfile(String playerName, String bio, byte[] avatarBytes, byte[] bannerBytes) {
    }

    /**
     * imageBytes is null for color posts; createdGameTime holds either game ticks or wall-clock
     * milliseconds divided by 50.
     */
    private record GramPost(String postId, String username, String caption, int imageColor, byte[] imageBytes, long createdGameTime) {
    }

    private record GramComment(String postId, String commentId, String username, String text) {
    }

    private record GramLike(String actorName, String postId, boolean liked) {
    }

    private record GramCommentLike(String actorName, String commentId, boolean liked) {
    }

    private record GramDmMessage(String messageId, String senderName, String recipientName, String text, long timeMillis) {
    }

    private record GramDmPhoto(String photoId, String senderName, String recipientName, byte[] imageBytes, long timeMillis) {
    }

    private record GramPostShare(String shareId, String senderName, String recipientName, String postId, long timeMillis) {
    }

    /**
     * following=false records an unfollow that is still replayed on sync.
     */
    private record GramFollow(String followerName, String targetName, boolean following) {
    }

    private record GramStory(String storyId, String ownerName, String text, byte[] imageBytes, long createdGameTime) {
    }

    private record GramStoryView(String storyId, String ownerName, String viewerName) {
    }

    private record GramProfile(String playerName, String displayName, String bio, byte[] avatarBytes) {
    }

    private record GramBlock(String blockerName, String targetName, boolean blocked) {
    }

    private record GramFollowRequest(String requesterName, String targetName) {
    }
}
