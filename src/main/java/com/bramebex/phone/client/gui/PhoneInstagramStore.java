/*
 * Client-side in-memory store for the phone's photo-sharing app. It keeps posts, comments, likes,
 * notifications, stories, profiles, follows, blocks and follow requests, all in static collections
 * shared by every caller. Local actions change these collections and, when
 * Minecraft.m_91087_().m_91403_() is non-null, send the matching serverbound packet. Events from
 * the server come in through the receive* and apply* methods, which merge them by the key from
 * normalizeProfileKey. Feed and story expiry is measured in ticks from getCurrentGameTime. Post
 * images are decoded on one background thread and become textures only when getTextureForPost or
 * tickImageCache drains the finished loads on the calling thread.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.compat.PhoneCommonCompat;
import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundGramBlockPacket;
import com.bramebex.phone.network.packet.ServerboundGramFollowDecisionPacket;
import com.bramebex.phone.network.packet.ServerboundGramFollowPacket;
import com.bramebex.phone.network.packet.ServerboundGramFollowRequestPacket;
import com.bramebex.phone.network.packet.ServerboundGramPostDeletePacket;
import com.bramebex.phone.network.packet.ServerboundGramPrivacyPacket;
import com.bramebex.phone.network.packet.ServerboundGramProfileUpdatePacket;
import com.bramebex.phone.network.packet.ServerboundGramStoryDeletePacket;
import com.bramebex.phone.network.packet.ServerboundGramStoryPacket;
import com.bramebex.phone.network.packet.ServerboundGramStorySyncRequestPacket;
import com.bramebex.phone.network.packet.ServerboundGramStoryViewPacket;
import com.mojang.blaze3d.platform.NativeImage;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Every member is static, so one shared copy of this state serves the whole client; nothing here
 * needs an instance.
 */
public class PhoneInstagramStore {
    /**
     * imageColor is an ARGB int and imagePath is set only for screenshots added locally. Posts
     * that come from the network carry a null path and get their pixels from
     * REMOTE_POST_IMAGE_BYTES instead. playerPost is true for every post this class builds except
     * the official welcome post and the city posts.
     */
    public record GramPost(String id, String username, String caption, int imageColor, int baseLikes, boolean playerPost, Path imagePath) {
    }

    /**
     * baseLikes is always 0 for comments created by addCommentWithId, so a comment's count comes
     * entirely from remote likers plus the local toggle.
     */
    public record GramComment(String id, String username, String text, int baseLikes) {
    }

    /**
     * timeMillis is wall-clock time from System.currentTimeMillis at the moment addNotification
     * ran.
     */
    public record GramNotification(String text, long timeMillis) {
    }

    /**
     * createdGameTime uses the units of getCurrentGameTime. rememberOwnStoryCreatedTime may later
     * replace it with the server's value for the same storyId.
     */
    public record GramStory(Path photo, String text, long createdGameTime, String storyId) {
    }

    /**
     * texture is null when decoding the story image threw. The story is still listed, so renderers
     * must handle a missing texture.
     */
    public record RemoteStory(String ownerName, String storyId, String text, long createdGameTime, ResourceLocation texture) {
    }


    /**
     * 5 × 60 × 1000 = 300,000 ms, the time bucket used by getSecondsUntilRefresh and
     * getCurrentGroupIndex.
     */
    private static final long CITY_POST_INTERVAL_MS = 5L * 60L * 1000L;
    /**
     * 1 × 60 × 60 × 20 = 72,000 ticks. At the 20 ticks per second that localRealtimeTicks produces
     * (one tick per 50 ms), this is one hour. Remote stories use the same lifetime.
     */
    private static final long OWN_STORY_LIFETIME_TICKS = 1L * 60L * 60L * 20L;
    /**
     * 144,000 ticks, two hours at 20 ticks per second. A post older than this leaves the home feed
     * but stays in PLAYER_POSTS and on profiles.
     */
    private static final long HOME_FEED_POST_LIFETIME_TICKS = 2L * 60L * 60L * 20L;
    /**
     * Minimum tick gap between two story sync requests sent by maybeAutoRefreshInstagram.
     */
    private static final long INSTAGRAM_AUTO_REFRESH_TICKS = 2L * 60L * 60L * 20L;
    /**
     * -1 marks "not yet seeded": the first call to maybeAutoRefreshInstagram only records the time
     * and sends nothing.
     */
    private static long lastInstagramAutoRefreshTick = -1L;

    public static final int POST_CAPTION_MAX_LENGTH = 128;
    public static final int COMMENT_MAX_LENGTH = 56;
    public static final int PROFILE_POST_MAX_COUNT = 50;
    /**
     * 30,000 ms between local shares, measured from the last markLocalPostSharedNow call.
     */
    public static final long POST_SHARE_COOLDOWN_MS = 30_000L;

    /**
     * Bellekte tutulan toplam gönderi sayısının üst sınırı.
     * Profil başına 50 görünür sınırı ayrıca uygulanır.
     */
    private static final int GLOBAL_POST_RETENTION_LIMIT = 2000;

    /**
     * Cap on the combined size of LOADED_TEXTURES and REMOTE_POST_TEXTURES, enforced after each
     * new texture is registered.
     */
    private static final int POST_TEXTURE_CACHE_LIMIT = 40;

    /**
     * Newest first: every insertion goes to index 0, so the limit enforcers treat the tail as
     * oldest. The list holds the local player's posts and everyone else's.
     */
    private static final List<GramPost> PLAYER_POSTS = new ArrayList<>();
    /**
     * Post ids the local player has liked on this client. Each one adds exactly 1 in getLikeCount,
     * separate from remote likers.
     */
    private static final Set<String> LIKED_POSTS = new HashSet<>();
    private static final Set<String> LIKED_COMMENTS = new HashSet<>();
    /**
     * Normalized keys of the accounts the local player follows. getFollowingCount with no argument
     * is this set's size.
     */
    private static final Set<String> FOLLOWING = new HashSet<>();
    private static final Map<String, String> FOLLOWING_DISPLAY_NAMES = new HashMap<>();
    /**
     * Target key → keys of that target's followers, built from applyRemoteFollow events.
     */
    private static final Map<String, Set<String>> FOLLOWERS_BY_USER = new HashMap<>();
    /**
     * Follower key → keys that follower follows; the mirror of FOLLOWERS_BY_USER.
     */
    private static final Map<String, Set<String>> FOLLOWING_BY_USER = new HashMap<>();
    /**
     * Normalized key → the last trimmed spelling seen for that player. Name lists use it to turn
     * keys back into readable names.
     */
    private static final Map<String, String> PLAYER_DISPLAY_NAMES = new HashMap<>();
    private static final Map<String, Boolean> ADMIN_USERS = new HashMap<>();
    /**
     * The third constructor argument, true, puts this map in access order, so iteration starts at
     * the entry read least recently. removeOldestTexture depends on this to evict in
     * least-recently-used order.
     */
    private static final Map<String, ResourceLocation> LOADED_TEXTURES = new LinkedHashMap<>(16, 0.75f, true);
    private static final Map<String, ResourceLocation> REMOTE_POST_TEXTURES = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Compressed image bytes per post id, as received. requestPostTextureLoad prefers these over a
     * local imagePath.
     */
    private static final Map<String, byte[]> REMOTE_POST_IMAGE_BYTES = new HashMap<>();

    /**
     * Carries a decoded image from the loader thread back to the thread that registers textures.
     */
    private record DecodedPostTexture(String postId, NativeImage nativeImage, float aspectRatio) {}

    /**
     * remote decides both the texture path segment and which map the finished texture goes into.
     */
    private record PendingPostTexture(String postId, boolean remote, CompletableFuture<DecodedPostTexture> future) {}

    /**
     * At most one in-flight decode per post id. Presence here also drives isTextureLoadingForPost.
     */
    private static final Map<String, PendingPostTexture> PENDING_POST_TEXTURES = new HashMap<>();
    /**
     * One daemon thread, so decodes run one at a time in submission order and never keep the JVM
     * alive. The decode task touches none of the static maps; only flushCompletedPostTextureLoads
     * moves its result into them.
     */
    private static final ExecutorService POST_IMAGE_LOADER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "MattuGram image loader");
        thread.setDaemon(true);
        return thread;
    });

    private static final Map<String, Float> POST_ASPECT_RATIOS = new HashMap<>();
    /**
     * Creation time per post in getCurrentGameTime units. A missing entry reads as 0, which makes
     * isReliableExpiryPair fail, so the post stays in the feed.
     */
    private static final Map<String, Long> POST_CREATED_GAME_TIMES = new HashMap<>();
    /**
     * Highest server time seen so far, paired with the local realtime tick at which it arrived.
     * getCurrentGameTime extrapolates from the two together.
     */
    private static long LAST_SERVER_SOCIAL_CLOCK = 0L;
    private static long LAST_SERVER_SOCIAL_CLOCK_LOCAL_RECEIVED_TICKS = 0L;
    private static final Map<String, List<GramComment>> COMMENTS = new HashMap<>();
    /**
     * Liker count stored when the liker set last changed. getLikeCount falls back to it only when
     * the liker set is empty.
     */
    private static final Map<String, Integer> REMOTE_LIKE_DELTAS = new HashMap<>();
    private static final Map<String, Set<String>> REMOTE_POST_LIKERS = new HashMap<>();
    private static final Map<String, Integer> REMOTE_COMMENT_LIKE_DELTAS = new HashMap<>();
    private static final Map<String, Set<String>> REMOTE_COMMENT_LIKERS = new HashMap<>();
    /**
     * Newest first, trimmed to 8 entries by addNotification.
     */
    private static final List<GramNotification> NOTIFICATIONS = new ArrayList<>();
    /**
     * Saturates at 99 and is reset by markNotificationsRead and clearNotifications.
     */
    private static int unreadNotificationCount = 0;
    private static boolean instagramNotificationSoundEnabled = true;

    /**
     * Oldest first: setOwnStory appends, and trimming removes index 0 once there are more than 8.
     */
    private static final List<GramStory> OWN_STORIES = new ArrayList<>();
    /**
     * Owner key → that owner's stories, sorted by createdGameTime ascending and capped at 8.
     * Owners with no stories left are dropped by purgeExpiredRemoteStories.
     */
    private static final Map<String, List<RemoteStory>> REMOTE_STORIES_BY_USER = new HashMap<>();
    /**
     * Owner key → the story signature current when the local player last viewed that owner.
     * hasUnseenStoryForUser compares against it.
     */
    private static final Map<String, String> VIEWED_REMOTE_STORY_SIGNATURES = new HashMap<>();
    /**
     * Users the local player blocked. BLOCKED_BY_USERS holds users who blocked the local player;
     * isBlocked checks both sets.
     */
    private static final Set<String> BLOCKED_USERS = new HashSet<>();
    private static final Set<String> BLOCKED_BY_USERS = new HashSet<>();
    /**
     * Privacy flags by normalized key, written by setOwnPrivate and applyRemotePrivacy.
     */
    private static final Map<String, Boolean> PRIVATE_ACCOUNTS = new HashMap<>();
    /**
     * Incoming requests are keyed by requester; outgoing requests are keyed by the target.
     */
    private static final Set<String> FOLLOW_REQUESTS_IN = new HashSet<>();
    private static final Set<String> FOLLOW_REQUESTS_OUT = new HashSet<>();
    /**
     * Story id → normalized keys of its viewers. A set, so repeat views by the same viewer count
     * once.
     */
    private static final Map<String, Set<String>> STORY_VIEWERS_BY_STORY_ID = new HashMap<>();
    private static final Map<String, ResourceLocation> REMOTE_PROFILE_TEXTURES = new HashMap<>();
    private static final Map<String, String> REMOTE_PROFILE_DISPLAY_NAMES = new HashMap<>();
    private static final Map<String, String> REMOTE_PROFILE_BIOS = new HashMap<>();
    /**
     * Appended to ids after the millisecond timestamp so that two posts or comments created in the
     * same millisecond still get distinct ids.
     */
    private static int playerPostCounter = 0;
    private static int commentCounter = 0;
    /**
     * Starts at 0, so the share cooldown is inactive until the first markLocalPostSharedNow.
     */
    private static long lastLocalPostShareAtMillis = 0L;

    /**
     * Empty means getProfileDisplayName falls back to the caller's name.
     */
    private static String profileDisplayName = "";
    /**
     * The default bio is resolved once, in the language active when the class is initialized.
     * getProfileBio resolves it again whenever the stored bio is blank.
     */
    private static String profileBio = PhoneLanguageStore.text("Sharing fresh moments from Bramebex.", "Bramebex'ten yeni anlar paylaşıyorum.");
    private static Path profileAvatarPhoto = null;
    /**
     * ownStoryPhoto and ownStoryText mirror the first entry of OWN_STORIES. Every method that
     * changes that list refreshes them.
     */
    private static Path ownStoryPhoto = null;
    private static String ownStoryText = "";

    /**
     * Takes the Turkish text first but passes English first to PhoneLanguageStore.text, so
     * argument order here is the reverse of that call.
     */
    private static String tr(String turkish, String english) {
        return PhoneLanguageStore.text(english, turkish);
    }

    /**
     * Builds a new record on each call, so the caption follows the language active at that moment.
     * Its fixed id is special-cased by the feed, deletion and profile lookups.
     */
    private static GramPost officialGramPost() {
        return new GramPost(
                "gram_official_welcome",
                "MattuGram",
                PhoneLanguageStore.text("Welcome to MattuGram! Share posts, stories and DMs with real players.", "MattuGram'a hoş geldin! Post, story ve DM'lerini gerçek oyuncularla paylaş.", "Welcome to MattuGram! Share posts, stories and DMs with real players.", "¡Bienvenido a MattuGram! Comparte posts, stories y DMs con jugadores reales."),
                0xFF2563EB,
                0,
                false,
                null
        );
    }

    /**
     * The Turkish and English arrays are paired by index: cityPosts combines element i of each, so
     * both must keep the same length and order.
     */
    private static final GramPost[] CITY_POSTS_TR = {
            new GramPost("city_001", "bramebex_street", "Akşam ışığında şehirden yeni bir kare.", 0xFF2B3142, 1284, false, null),
            new GramPost("city_002", "nocturne_cafe", "Yağmur sonrası kahve molası.", 0xFF4A3426, 642, false, null),
            new GramPost("city_007", "coastline_mtp", "Sahil yolunda gün batımı.", 0xFFB35B24, 889, false, null),
            new GramPost("city_008", "metro_frames", "Metro çıkışında hızlı bir fotoğraf.", 0xFF263044, 721, false, null),
            new GramPost("city_009", "emre_mtp", "Yeni telefon uygulaması baya iyi olmuş.", 0xFF2563EB, 74, false, null),
            new GramPost("city_010", "ayse_city", "Merkezde sakin bir sabah.", 0xFF8B5E34, 156, false, null),
            new GramPost("city_012", "deniz_builds", "Yeni binaların cam yansımaları çok iyi.", 0xFF64748B, 201, false, null),
            new GramPost("city_014", "kerem_citylife", "Gece tabelaları güzel çıkmış.", 0xFF581C87, 312, false, null),
            new GramPost("city_015", "selin_photo", "Sokak lambasının altında güzel bir kare.", 0xFF0E7490, 245, false, null),
            new GramPost("city_016", "burak_online", "Kütüphane çıkışı kısa bir yürüyüş.", 0xFF14532D, 51, false, null)
    };

    private static final GramPost[] CITY_POSTS_EN = {
            new GramPost("city_001", "bramebex_street", "A new frame from the city at dusk.", 0xFF2B3142, 1284, false, null),
            new GramPost("city_002", "nocturne_cafe", "Coffee break after the rain.", 0xFF4A3426, 642, false, null),
            new GramPost("city_007", "coastline_mtp", "Sunset on the coastal road.", 0xFFB35B24, 889, false, null),
            new GramPost("city_008", "metro_frames", "Quick shot near the metro exit.", 0xFF263044, 721, false, null),
            new GramPost("city_009", "emre_mtp", "The new phone app turned out really good.", 0xFF2563EB, 74, false, null),
            new GramPost("city_010", "ayse_city", "A calm morning downtown.", 0xFF8B5E34, 156, false, null),
            new GramPost("city_012", "deniz_builds", "Glass reflections on the new towers look clean.", 0xFF64748B, 201, false, null),
            new GramPost("city_014", "kerem_citylife", "Night signs came out nicely.", 0xFF581C87, 312, false, null),
            new GramPost("city_015", "selin_photo", "A nice frame under the streetlight.", 0xFF0E7490, 245, false, null),
            new GramPost("city_016", "burak_online", "Short walk after the library.", 0xFF14532D, 51, false, null)
    };

    /**
     * Turkish and English return the shared constant arrays directly. Any other language builds a
     * fresh array on each call, with the caption from PhoneLanguageStore.text(english, turkish)
     * and every other field from the English entry.
     */
    private static GramPost[] cityPosts() {
        if (PhoneLanguageStore.isTurkish()) {
            return CITY_POSTS_TR;
        }
        if (PhoneLanguageStore.isEnglish()) {
            return CITY_POSTS_EN;
        }

        GramPost[] localized = new GramPost[CITY_POSTS_EN.length];
        for (int i = 0; i < CITY_POSTS_EN.length; i++) {
            GramPost english = CITY_POSTS_EN[i];
            GramPost turkish = CITY_POSTS_TR[i];
            localized[i] = new GramPost(
                    english.id(),
                    english.username(),
                    PhoneLanguageStore.text(english.caption(), turkish.caption()),
                    english.imageColor(),
                    english.baseLikes(),
                    english.playerPost(),
                    english.imagePath()
            );
        }
        return localized;
    }

    public static String sanitizeCaption(String caption) {
        // Trims, then collapses each run of whitespace (tabs, newlines and repeated spaces) into
        // one space. For example, "  a \n\n b " becomes "a b", and null becomes "".
        String clean = caption == null ? "" : caption.trim().replaceAll("\\s+", " ");
        if (clean.length() > POST_CAPTION_MAX_LENGTH) {
            // Truncates to 128 characters, then trims again so a cut that lands after a space
            // leaves no trailing blank.
            clean = clean.substring(0, POST_CAPTION_MAX_LENGTH).trim();
        }
        return clean;
    }

    public static int getPostCountForUsername(String username) {
        // Matches by normalized key, so "@Alex" and "alex" count the same posts. A blank name
        // counts 0.
        String target = normalizeProfileKey(username);
        if (target.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (GramPost post : PLAYER_POSTS) {
            if (post != null && normalizeProfileKey(post.username()).equals(target)) {
                count++;
            }
        }
        return count;
    }

    public static boolean isProfilePostLimitReached(String username) {
        // True from the 50th post on. enforceProfilePostLimit still trims anything beyond 50 that
        // arrives anyway.
        return getPostCountForUsername(username) >= PROFILE_POST_MAX_COUNT;
    }

    public static long getPostShareCooldownRemainingMillis() {
        // Negative elapsed time, when the clock moves backward, makes the remaining time larger
        // than 30,000 ms, not smaller. The Math.max only keeps the result from going below zero.
        long elapsed = System.currentTimeMillis() - lastLocalPostShareAtMillis;
        return Math.max(0L, POST_SHARE_COOLDOWN_MS - elapsed);
    }

    public static boolean isPostShareCooldownActive() {
        return getPostShareCooldownRemainingMillis() > 0L;
    }

    public static void markLocalPostSharedNow() {
        lastLocalPostShareAtMillis = System.currentTimeMillis();
    }

    public static String sanitizeComment(String comment) {
        // Same cleanup as sanitizeCaption but with the 56-character limit. "   " becomes "", which
        // addCommentWithId rejects.
        String clean = comment == null ? "" : comment.trim().replaceAll("\\s+", " ");
        if (clean.length() > COMMENT_MAX_LENGTH) {
            clean = clean.substring(0, COMMENT_MAX_LENGTH).trim();
        }
        return clean;
    }

    public static void addScreenshotPost(String playerName, Path imagePath, String caption) {
        // For example "player_post_1700000000000_3". The counter keeps ids distinct when two
        // shares fall in the same millisecond.
        String id = "player_post_" + System.currentTimeMillis() + "_" + playerPostCounter;
        playerPostCounter++;
        addScreenshotPostWithId(id, playerName, imagePath, caption);
    }

    public static void addScreenshotPostWithId(String postId, String playerName, Path imagePath, String caption) {
        // A repeated id is ignored, so the same post applied twice leaves one entry.
        for (GramPost post : PLAYER_POSTS) {
            if (post.id().equals(postId)) {
                return;
            }
        }

        String cleanCaption = sanitizeCaption(caption);
        // A blank caption is replaced with a localized default, so a stored post never has an
        // empty caption.
        String finalCaption = cleanCaption.isEmpty() ? tr("Bramebex'ten yeni bir kare.", "A new shot from Bramebex.") : cleanCaption;
        // Reads the image file on the calling thread to record width/height before the post is
        // visible.
        rememberPostAspect(postId, imagePath);
        PLAYER_POSTS.add(0, new GramPost(postId, playerName, finalCaption, 0xFF111827, 0, true, imagePath));
        // The creation time is recorded after insertion and before the limit checks. If a check
        // evicts this very post, forgetPostCaches also removes the time just stored.
        rememberPostCreatedGameTime(postId);
        enforceProfilePostLimit(playerName);
        enforceGlobalPostSafetyLimit();
    }

    public static List<GramPost> getFeed() {
        // Order matters: the throttled sync request and both story purges run on each feed read,
        // so opening the feed is what drives expiry.
        maybeAutoRefreshInstagram();
        purgeExpiredOwnStories();
        purgeExpiredRemoteStories();

        List<GramPost> feed = new ArrayList<>();
        for (GramPost post : PLAYER_POSTS) {
            if (shouldShowInHomeFeed(post)) {
                feed.add(post);
            }
        }
        // The welcome post is appended after the filter, so it is always last and never expires.
        feed.add(officialGramPost());
        return feed;
    }

    private static boolean shouldShowInHomeFeed(GramPost post) {
        if (post == null) {
            return false;
        }
        if ("gram_official_welcome".equals(post.id())) {
            return true;
        }

        long created = getPostCreatedGameTime(post.id());
        long now = getCurrentGameTime();
        // When either time is missing or the two come from different clocks, the post is kept
        // rather than hidden.
        if (!isReliableExpiryPair(created, now)) {
            return true;
        }
        // Example: created at 1,000 and now at 145,000 gives an age of 144,000, which is not below
        // 144,000, so the post leaves the feed.
        return now - created < HOME_FEED_POST_LIFETIME_TICKS;
    }

    private static void maybeAutoRefreshInstagram() {
        // Falls back to wall-clock ticks when getCurrentGameTime yields nothing positive, so the
        // throttle always has a clock.
        long now = getCurrentGameTime();
        if (now <= 0L) {
            now = localRealtimeTicks();
        }

        if (lastInstagramAutoRefreshTick < 0L) {
            lastInstagramAutoRefreshTick = now;
            return;
        }
        // A clock that went backward, for example after switching to a world with a smaller time,
        // reseeds the timer instead of waiting for the old value to be passed.
        if (now < lastInstagramAutoRefreshTick) {
            lastInstagramAutoRefreshTick = now;
            return;
        }
        if (now - lastInstagramAutoRefreshTick >= INSTAGRAM_AUTO_REFRESH_TICKS) {
            // The timestamp advances even when nothing is sent because m_91403_() is null, so the
            // next attempt waits a full interval.
            lastInstagramAutoRefreshTick = now;
            if (Minecraft.m_91087_().m_91403_() != null) {
                PhoneNetwork.sendToServer(new ServerboundGramStorySyncRequestPacket());
            }
        }
    }

    private static long getPostCreatedGameTime(String postId) {
        if (postId == null || postId.trim().isEmpty()) {
            return 0L;
        }
        Long stored = POST_CREATED_GAME_TIMES.get(postId);
        // Unknown or non-positive values come back as 0, the "unknown" marker that
        // isReliableExpiryPair rejects.
        return stored != null && stored > 0L ? stored : 0L;
    }

    private static void rememberPostCreatedGameTime(String postId) {
        rememberPostCreatedGameTime(postId, getCurrentGameTime());
    }

    private static void rememberPostCreatedGameTime(String postId, long createdGameTime) {
        if (postId == null || postId.trim().isEmpty()) {
            return;
        }
        // Fallback chain: the given time if positive, else the current game time, else epoch
        // millis divided by 50. Every stored value is therefore positive.
        long safeTime = createdGameTime > 0L ? createdGameTime : getCurrentGameTime();
        if (safeTime <= 0L) {
            safeTime = System.currentTimeMillis() / 50L;
        }
        POST_CREATED_GAME_TIMES.put(postId, safeTime);
    }

    private static void rememberIncomingPostCreatedGameTime(String postId, long serverCreatedGameTime) {
        // Times for other players' posts are checked against the local clock before being stored,
        // using the feed lifetime to spot day-time-sized values.
        rememberPostCreatedGameTime(postId, normalizeIncomingCreatedGameTime(serverCreatedGameTime, HOME_FEED_POST_LIFETIME_TICKS));
    }

    public static void rememberServerSocialClock(long serverGameTime) {
        if (serverGameTime <= 0L) {
            return;
        }
        // Only non-decreasing values are accepted. An older server time arriving late cannot pull
        // the extrapolated clock backward.
        if (serverGameTime >= LAST_SERVER_SOCIAL_CLOCK) {
            LAST_SERVER_SOCIAL_CLOCK = serverGameTime;
            // Records when, in local realtime ticks, the server time arrived, so
            // getCurrentGameTime can add the time that has passed since.
            LAST_SERVER_SOCIAL_CLOCK_LOCAL_RECEIVED_TICKS = localRealtimeTicks();
        }
    }

    public static void rememberServerPostCreatedTime(String postId, long createdGameTime, long serverGameTime) {
        rememberServerSocialClock(serverGameTime);
        // For the local player's own posts the server's creation time is stored as given, with no
        // normalization. Non-positive times are ignored.
        if (postId == null || postId.trim().isEmpty() || createdGameTime <= 0L) {
            return;
        }
        rememberPostCreatedGameTime(postId, createdGameTime);
    }

    private static void rememberOwnStoryCreatedTime(String storyId, long createdGameTime, long serverGameTime) {
        rememberServerSocialClock(serverGameTime);
        // Syncs the local player's story with the server's creation time so its expiry follows the
        // server clock.
        if (storyId == null || storyId.trim().isEmpty() || createdGameTime <= 0L || OWN_STORIES.isEmpty()) {
            return;
        }
        for (int i = 0; i < OWN_STORIES.size(); i++) {
            GramStory story = OWN_STORIES.get(i);
            if (story != null && storyId.equals(story.storyId())) {
                // Records are immutable, so the entry is replaced with a copy that carries the new
                // time.
                OWN_STORIES.set(i, new GramStory(story.photo(), story.text(), createdGameTime, story.storyId()));
                if (i == 0) {
                    // Only the first story feeds the ownStoryPhoto and ownStoryText mirror. Photo
                    // and text are unchanged, so this just keeps the mirror consistent.
                    ownStoryPhoto = story.photo();
                    ownStoryText = story.text();
                }
                return;
            }
        }
    }

    /** Sunucu zamanı yoksa, şimdiden ilerideyse ya da yerel saatle uyuşmuyorsa yerel şimdiki zaman kullanılır. */
    private static long normalizeIncomingCreatedGameTime(long serverCreatedGameTime, long lifetimeTicks) {
        // Works out a creation time that can be compared with the local clock.
        long now = getCurrentGameTime();
        if (now <= 0L) {
            now = localRealtimeTicks();
        }
        if (serverCreatedGameTime <= 0L) {
            return now;
        }
        if (now <= 0L) {
            return serverCreatedGameTime;
        }
        // Example: server time 5,000 and now 4,000; the future value is replaced by 4,000 so the
        // post does not appear newer than now.
        if (now < serverCreatedGameTime) {
            return now;
        }

        long age = now - serverCreatedGameTime;
        // Values above 10,000,000,000 are treated as a different clock kind from smaller ones.
        // localRealtimeTicks exceeds this for any current time, since that needs only 5×10^11 ms
        // since the epoch.
        boolean wallClockMismatch = serverCreatedGameTime > 10_000_000_000L != now > 10_000_000_000L;
        // Example with the post lifetime of 144,000: a server time of 2,000, which is below
        // 72,000, against now 500,000 gives an age of at least 144,000, so now is used instead.
        boolean tinyDayTimeComparedToWorldTick = serverCreatedGameTime < OWN_STORY_LIFETIME_TICKS && age >= lifetimeTicks;
        if (wallClockMismatch || tinyDayTimeComparedToWorldTick) {
            return now;
        }
        return serverCreatedGameTime;
    }

    private static boolean isReliableExpiryPair(long created, long now) {
        // Zero, negative or future creation times cannot be trusted, so callers skip time-based
        // expiry for them.
        if (created <= 0L || now <= 0L || now < created) {
            return false;
        }
        boolean createdLooksWallClock = created > 10_000_000_000L;
        boolean nowLooksWallClock = now > 10_000_000_000L;
        // Example: created 30,000,000,000 and now 400,000 are on different scales, so the pair is
        // rejected and nothing expires by time.
        return createdLooksWallClock == nowLooksWallClock;
    }

    public static List<GramPost> getAllKnownPosts() {
        // A new list each call: PLAYER_POSTS in order, then a freshly built official post.
        List<GramPost> posts = new ArrayList<>();
        posts.addAll(PLAYER_POSTS);
        posts.add(officialGramPost());
        return posts;
    }

    /**
     * Checks only PLAYER_POSTS, so the official post id is never found here, unlike in
     * findPostById.
     */
    private static boolean hasPost(String postId) {
        if (postId == null || postId.trim().isEmpty()) {
            return false;
        }
        for (GramPost post : PLAYER_POSTS) {
            if (post != null && postId.equals(post.id())) {
                return true;
            }
        }
        return false;
    }

    public static GramPost findPostById(String postId) {
        if (postId == null || postId.trim().isEmpty()) {
            return null;
        }
        // Scans a fresh copy that includes the official post, so the welcome post can be looked up
        // by id.
        for (GramPost post : getAllKnownPosts()) {
            if (post.id().equals(postId)) {
                return post;
            }
        }
        return null;
    }

    public static boolean canDeletePost(GramPost post) {
        if (post == null || post.id() == null || post.id().trim().isEmpty()) {
            return false;
        }
        // The official welcome post can never be deleted.
        if ("gram_official_welcome".equals(post.id())) {
            return false;
        }
        // Ownership compares normalized keys, so "@Alex" owns a post by "alex".
        return normalizeProfileKey(post.username()).equals(normalizeProfileKey(getPlayerName()));
    }

    public static boolean deletePost(String postId) {
        if (postId == null || postId.trim().isEmpty()) {
            return false;
        }

        // Removes every entry with this id. Cache cleanup runs only when something was actually
        // removed.
        boolean removed = PLAYER_POSTS.removeIf(post -> post.id().equals(postId));
        if (removed) {
            forgetPostCaches(postId);
        }
        return removed;
    }

    public static void deleteOwnPostAndSync(String postId) {
        // The delete packet goes out only when the post existed locally and m_91403_() is
        // non-null.
        if (deletePost(postId) && Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramPostDeletePacket(postId));
        }
    }

    public static void applyRemotePostDelete(String postId, String ownerName) {
        if (postId == null || postId.trim().isEmpty()) {
            return;
        }
        // Deletes only locally; no packet is sent back.
        deletePost(postId);
    }

    private static void forgetPostCaches(String postId) {
        if (postId == null || postId.trim().isEmpty()) {
            return;
        }

        // Removes from both texture maps before releasing, so an LRU eviction cannot release the
        // same location a second time.
        ResourceLocation localTexture = LOADED_TEXTURES.remove(postId);
        ResourceLocation remoteTexture = REMOTE_POST_TEXTURES.remove(postId);
        releaseDynamicTexture(localTexture);
        releaseDynamicTexture(remoteTexture);

        REMOTE_POST_IMAGE_BYTES.remove(postId);
        // Dropping the pending entry means a decode still running for this post is never
        // registered; its image is closed once the decode finishes.
        PendingPostTexture pending = PENDING_POST_TEXTURES.remove(postId);
        if (pending != null && pending.future() != null) {
            pending.future().thenAccept(decoded -> {
                if (decoded != null && decoded.nativeImage() != null) {
                    decoded.nativeImage().close();
                }
            });
        }
        // Drops every per-post record so nothing keyed by the deleted id stays behind.
        POST_ASPECT_RATIOS.remove(postId);
        POST_CREATED_GAME_TIMES.remove(postId);
        LIKED_POSTS.remove(postId);

        // Likes on the post's comments are keyed by comment id, so they are cleared through the
        // removed comment list.
        List<GramComment> deletedComments = COMMENTS.remove(postId);
        if (deletedComments != null) {
            for (GramComment comment : deletedComments) {
                LIKED_COMMENTS.remove(comment.id());
                REMOTE_COMMENT_LIKE_DELTAS.remove(comment.id());
                REMOTE_COMMENT_LIKERS.remove(comment.id());
            }
        }

        REMOTE_LIKE_DELTAS.remove(postId);
        REMOTE_POST_LIKERS.remove(postId);
    }

    public static List<GramPost> getPostsByUsername(String username) {
        if (username == null || username.trim().isEmpty()) {
            return new ArrayList<>();
        }

        String target = normalizeProfileKey(username);

        List<GramPost> playerMatches = new ArrayList<>();

        for (GramPost post : PLAYER_POSTS) {
            // Both sides are normalized, so "@Alex" and "ALEX" match the same posts.
            if (normalizeProfileKey(post.username()).equals(target)) {
                playerMatches.add(post);
            }
        }

        // Only a lookup for "MattuGram" (any case, with or without "@") adds the official post,
        // which always comes last.
        if (normalizeProfileKey("MattuGram").equals(target)) {
            playerMatches.add(officialGramPost());
        }

        return playerMatches;
    }

    public static List<GramPost> getPlayerPosts() {
        return new ArrayList<>(PLAYER_POSTS);
    }

    public static int getPlayerPostCount() {
        return PLAYER_POSTS.size();
    }

    public static int getPlayerTotalLikes() {
        int total = 0;
        // Sums over every entry in PLAYER_POSTS, whoever posted it, using the same count rules as
        // getLikeCount.
        for (GramPost post : PLAYER_POSTS) {
            total += getLikeCount(post);
        }
        return total;
    }

    public static int getPlayerPhotoCount() {
        return PLAYER_POSTS.size();
    }

    public static void toggleLike(String postId) {
        // A local toggle only; nothing is sent from here.
        if (LIKED_POSTS.contains(postId)) {
            LIKED_POSTS.remove(postId);
        } else {
            LIKED_POSTS.add(postId);
        }
    }

    public static void applyRemoteLike(String actorName, String postId, boolean liked) {
        String actorKey = normalizeProfileKey(actorName);
        if (actorKey.isEmpty() || postId == null || postId.trim().isEmpty()) {
            return;
        }

        // The local player's own like events are skipped because LIKED_POSTS already counts them.
        // Taking them again would count that like twice.
        if (actorKey.equals(normalizeProfileKey(getPlayerName()))) {
            return;
        }

        // The liker set stores normalized keys, so repeated like events from one actor add only
        // once.
        Set<String> likers = REMOTE_POST_LIKERS.computeIfAbsent(postId, key -> new HashSet<>());
        boolean changed;

        if (liked) {
            changed = likers.add(actorKey);
            if (changed) {
                // The general phone notification fires for any new liker. The in-app entry below
                // is added only when the liked post belongs to the local player.
                PhoneNotificationStore.addPlayerNotification("Gram", actorName, tr("Bir gonderiyi begendi.", "Liked a post."));

                GramPost likedPost = findPostById(postId);
                if (likedPost != null && normalizeProfileKey(likedPost.username()).equals(normalizeProfileKey(getPlayerName()))) {
                    addNotification(tr(actorName + " postunuzu begendi.", actorName + " liked your post."));
                }
            }
        } else {
            changed = likers.remove(actorKey);
        }

        // Repeated events, such as a like already recorded or an unlike for someone not in the
        // set, neither notify nor touch the count.
        if (!changed) {
            return;
        }

        // Stores the set size as a fallback count; for example, two likers store 2.
        REMOTE_LIKE_DELTAS.put(postId, Math.max(0, likers.size()));
    }

    public static boolean isLiked(String postId) {
        return LIKED_POSTS.contains(postId);
    }

    public static int getLikeCount(GramPost post) {
        // Example: baseLikes 0, remote likers {a, b}, and liked locally gives 0 + 2 + 1 = 3. The
        // stored delta is used only when the liker set is empty.
        int remoteLikes = REMOTE_POST_LIKERS.getOrDefault(post.id(), new HashSet<>()).size();
        if (remoteLikes == 0) {
            remoteLikes = REMOTE_LIKE_DELTAS.getOrDefault(post.id(), 0);
        }
        return post.baseLikes() + remoteLikes + (isLiked(post.id()) ? 1 : 0);
    }

    public static void addComment(String postId, String username, String text) {
        // Same id scheme as posts: a millisecond timestamp plus a counter for comments created in
        // the same millisecond.
        String commentId = "comment_" + System.currentTimeMillis() + "_" + commentCounter;
        commentCounter++;
        addCommentWithId(postId, commentId, username, text);
    }

    public static void addCommentWithId(String postId, String commentId, String username, String text) {
        String cleanText = sanitizeComment(text);
        // Text that is blank after sanitizing is rejected before any list is created or any
        // notification fires.
        if (cleanText.isEmpty()) {
            return;
        }

        List<GramComment> comments = COMMENTS.computeIfAbsent(postId, key -> new ArrayList<>());
        // A repeated comment id is ignored, so the same comment from both the local echo and the
        // server appears once.
        for (GramComment comment : comments) {
            if (comment.id().equals(commentId)) {
                return;
            }
        }

        comments.add(new GramComment(commentId, username, cleanText, 0));
        // An in-app notification is added for every accepted comment, including the local player's
        // own.
        addNotification(tr(username + " yorum yapti: " + cleanText, username + " commented: " + cleanText));

        // Keeps only the 12 newest: comments are appended, so index 0 is the oldest. Its local
        // like and stored delta go with it.
        if (comments.size() > 12) {
            GramComment removed = comments.remove(0);
            LIKED_COMMENTS.remove(removed.id());
            REMOTE_COMMENT_LIKE_DELTAS.remove(removed.id());
        }
    }

    public static void receiveMultiplayerComment(String postId, String commentId, String username, String text) {
        String cleanText = sanitizeComment(text);
        // The text is sanitized before the call as well; sanitizing twice gives the same result.
        addCommentWithId(postId, commentId, username, cleanText);

        // The phone-wide notification is skipped when the author is the local player.
        if (!normalizeProfileKey(username).equals(normalizeProfileKey(getPlayerName()))) {
            PhoneNotificationStore.addPlayerNotification("Gram", username, tr("Yorum yapti: " + cleanText, "Commented: " + cleanText));
        }
    }

    public static boolean canDeleteCommentsOnPost(GramPost post) {
        // Only the post's owner may delete comments on it; ownership is checked with normalized
        // keys.
        return post != null && normalizeProfileKey(post.username()).equals(normalizeProfileKey(getPlayerName()));
    }

    public static void deleteComment(String postId, String commentId) {
        if (postId == null || commentId == null) {
            return;
        }

        List<GramComment> comments = COMMENTS.get(postId);
        if (comments == null) {
            return;
        }

        // Like data is cleared for the id even when no comment matched.
        comments.removeIf(comment -> comment.id().equals(commentId));
        LIKED_COMMENTS.remove(commentId);
        REMOTE_COMMENT_LIKE_DELTAS.remove(commentId);
        REMOTE_COMMENT_LIKERS.remove(commentId);
    }

    public static List<GramComment> getComments(String postId) {
        // A post with no comments gets a new empty list that is not stored, so adding to it would
        // be lost.
        return COMMENTS.getOrDefault(postId, new ArrayList<>());
    }

    public static void toggleCommentLike(String commentId) {
        // A local toggle only, counted as +1 in getCommentLikeCount.
        if (LIKED_COMMENTS.contains(commentId)) {
            LIKED_COMMENTS.remove(commentId);
        } else {
            LIKED_COMMENTS.add(commentId);
        }
    }

    public static void applyRemoteCommentLike(String actorName, String commentId, boolean liked) {
        String actorKey = normalizeProfileKey(actorName);
        if (actorKey.isEmpty() || commentId == null || commentId.trim().isEmpty()) {
            return;
        }

        // Own events are skipped for the same reason as in applyRemoteLike: LIKED_COMMENTS already
        // counts the local like.
        if (actorKey.equals(normalizeProfileKey(getPlayerName()))) {
            return;
        }

        Set<String> likers = REMOTE_COMMENT_LIKERS.computeIfAbsent(commentId, key -> new HashSet<>());
        boolean changed;

        if (liked) {
            changed = likers.add(actorKey);
            if (changed) {
                PhoneNotificationStore.addPlayerNotification("Gram", actorName, tr("Bir yorumu begendi.", "Liked a comment."));
            }
        } else {
            changed = likers.remove(actorKey);
        }

        if (!changed) {
            return;
        }

        // Stores the liker count as the fallback that getCommentLikeCount uses when the set is
        // empty.
        REMOTE_COMMENT_LIKE_DELTAS.put(commentId, Math.max(0, likers.size()));
    }

    public static boolean isCommentLiked(String commentId) {
        return LIKED_COMMENTS.contains(commentId);
    }

    public static int getCommentLikeCount(GramComment comment) {
        int remoteLikes = REMOTE_COMMENT_LIKERS.getOrDefault(comment.id(), new HashSet<>()).size();
        if (remoteLikes == 0) {
            remoteLikes = REMOTE_COMMENT_LIKE_DELTAS.getOrDefault(comment.id(), 0);
        }
        // Example: base 0, one remote liker, not liked locally gives 1.
        return comment.baseLikes() + remoteLikes + (isCommentLiked(comment.id()) ? 1 : 0);
    }

    public static void receiveMultiplayerPost(String postId, String username, String caption, int imageColor) {
        // A creation time of 0 makes the time fall back to the local clock when stored.
        receiveMultiplayerPost(postId, username, caption, imageColor, 0L);
    }

    public static void receiveMultiplayerPost(String postId, String username, String caption, int imageColor, long createdGameTime) {
        // Uses the creation time as the server clock too, so a single time value from the network
        // moves both.
        receiveMultiplayerPost(postId, username, caption, imageColor, createdGameTime, createdGameTime);
    }

    public static void receiveMultiplayerPost(String postId, String username, String caption, int imageColor, long createdGameTime, long serverGameTime) {
        // The clock is updated before anything else, so the normalization below measures against
        // the newest server time.
        rememberServerSocialClock(serverGameTime);

        String remoteKey = normalizeProfileKey(username);
        // The local player's own post echoed back: its server creation time is stored and it is
        // added if missing, with no notification.
        if (!remoteKey.isEmpty() && remoteKey.equals(normalizeProfileKey(getPlayerName()))) {
            rememberServerPostCreatedTime(postId, createdGameTime, serverGameTime);
            if (!hasPost(postId)) {
                PLAYER_POSTS.add(0, new GramPost(
                        postId,
                        username,
                        sanitizeCaption(caption),
                        imageColor,
                        0,
                        true,
                        null
                ));
                enforceProfilePostLimit(username);
                enforceGlobalPostSafetyLimit();
            }
            return;
        }

        // A known post from someone else only has its creation time refreshed; caption and color
        // stay as first received.
        for (GramPost post : PLAYER_POSTS) {
            if (post.id().equals(postId)) {
                rememberIncomingPostCreatedGameTime(postId, createdGameTime);
                return;
            }
        }

        PLAYER_POSTS.add(0, new GramPost(
                postId,
                username,
                sanitizeCaption(caption),
                imageColor,
                0,
                true,
                null
        ));

        rememberIncomingPostCreatedGameTime(postId, createdGameTime);
        // Only new posts from other players raise a phone notification.
        PhoneNotificationStore.addPlayerNotification("Gram", username, tr("Yeni gonderi paylasti.", "Shared a new post."));
        enforceProfilePostLimit(username);
        enforceGlobalPostSafetyLimit();
    }

    public static void receiveMultiplayerPhotoPost(String postId, String username, String caption, byte[] imageBytes) {
        // As with receiveMultiplayerPost, a missing creation time of 0 falls back to the local
        // clock.
        receiveMultiplayerPhotoPost(postId, username, caption, imageBytes, 0L);
    }

    public static void receiveMultiplayerPhotoPost(String postId, String username, String caption, byte[] imageBytes, long createdGameTime) {
        receiveMultiplayerPhotoPost(postId, username, caption, imageBytes, createdGameTime, createdGameTime);
    }

    public static void receiveMultiplayerPhotoPost(String postId, String username, String caption, byte[] imageBytes, long createdGameTime, long serverGameTime) {
        rememberServerSocialClock(serverGameTime);

        String remoteKey = normalizeProfileKey(username);
        if (!remoteKey.isEmpty() && remoteKey.equals(normalizeProfileKey(getPlayerName()))) {
            rememberServerPostCreatedTime(postId, createdGameTime, serverGameTime);
            if (imageBytes != null && imageBytes.length > 0) {
                // The bytes are copied so that later changes to the caller's array cannot alter
                // what gets decoded.
                REMOTE_POST_IMAGE_BYTES.put(postId, Arrays.copyOf(imageBytes, imageBytes.length));
            }
            if (!hasPost(postId)) {
                PLAYER_POSTS.add(0, new GramPost(
                        postId,
                        username == null || username.trim().isEmpty() ? "Player" : username,
                        sanitizeCaption(caption),
                        0xFF111827,
                        0,
                        true,
                        null
                ));
                enforceProfilePostLimit(username);
                enforceGlobalPostSafetyLimit();
            }
            return;
        }

        boolean existingPost = false;
        for (GramPost post : PLAYER_POSTS) {
            if (post.id().equals(postId)) {
                existingPost = true;
                break;
            }
        }

        // The post record is created only once, but the image bytes below are replaced on each
        // delivery.
        if (!existingPost) {
            PLAYER_POSTS.add(0, new GramPost(
                    postId,
                    username == null || username.trim().isEmpty() ? "Player" : username,
                    sanitizeCaption(caption),
                    0xFF111827,
                    0,
                    true,
                    null
            ));
        }

        rememberIncomingPostCreatedGameTime(postId, createdGameTime);
        if (imageBytes != null && imageBytes.length > 0) {
            REMOTE_POST_IMAGE_BYTES.put(postId, Arrays.copyOf(imageBytes, imageBytes.length));
        }
        if (!existingPost) {
            PhoneNotificationStore.addPlayerNotification("Gram", username, tr("Yeni fotograf paylasti.", "Shared a new photo."));
        }
        // The limits run even for an existing post; they remove nothing unless a count is over its
        // cap.
        enforceProfilePostLimit(username);
        enforceGlobalPostSafetyLimit();
    }


    /** Kullanıcının gönderi sayısı profil sınırını aşarsa en eski gönderilerini siler. */
    private static void enforceProfilePostLimit(String username) {
        // A blank name matches nothing, so nothing is trimmed for it.
        String target = normalizeProfileKey(username);
        if (target.isEmpty()) {
            return;
        }
        int count = 0;
        for (GramPost post : PLAYER_POSTS) {
            if (post != null && normalizeProfileKey(post.username()).equals(target)) {
                count++;
            }
        }
        // Walks from the tail, the oldest end, and removes this user's posts until 50 remain. With
        // 52 posts, the two oldest go and newer ones are untouched.
        for (int i = PLAYER_POSTS.size() - 1; i >= 0 && count > PROFILE_POST_MAX_COUNT; i--) {
            GramPost post = PLAYER_POSTS.get(i);
            if (post != null && normalizeProfileKey(post.username()).equals(target)) {
                PLAYER_POSTS.remove(i);
                forgetPostCaches(post.id());
                count--;
            }
        }
    }

    private static void enforceGlobalPostSafetyLimit() {
        // Removes from the tail, the oldest posts, until at most 2000 remain, clearing each one's
        // caches.
        while (PLAYER_POSTS.size() > GLOBAL_POST_RETENTION_LIMIT) {
            GramPost removed = PLAYER_POSTS.remove(PLAYER_POSTS.size() - 1);
            forgetPostCaches(removed.id());
        }
    }

    public static void addNotification(String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }

        // A plain substring check: any text containing "city", such as a comment by ayse_city or a
        // caption with the word, is also sent as an NPC notification.
        boolean looksNpc = text.contains("ayse_city")
                || text.contains("mert_driver")
                || text.contains("city")
                || text.contains("belediye")
                || text.contains("polis")
                || text.contains("hastane")
                || text.contains("taksi");

        if (looksNpc) {
            PhoneNotificationStore.setNpcNotification("Bramebex", tr("Sehir bildirimi", "City notification"), text);
        }

        // The in-app entry is added whether or not the NPC copy was sent.
        NOTIFICATIONS.add(0, new GramNotification(text, System.currentTimeMillis()));
        unreadNotificationCount = Math.min(99, unreadNotificationCount + 1);

        // A single add can go only one over the limit of 8, so removing one tail entry keeps the
        // list at 8.
        if (NOTIFICATIONS.size() > 8) {
            NOTIFICATIONS.remove(NOTIFICATIONS.size() - 1);
        }
    }

    public static List<GramNotification> getNotifications() {
        return new ArrayList<>(NOTIFICATIONS);
    }

    public static int getUnreadNotificationCount() {
        return unreadNotificationCount;
    }

    public static void markNotificationsRead() {
        unreadNotificationCount = 0;
    }

    public static void clearNotifications() {
        NOTIFICATIONS.clear();
        unreadNotificationCount = 0;
    }

    public static boolean isInstagramNotificationSoundEnabled() {
        return instagramNotificationSoundEnabled;
    }

    public static void toggleInstagramNotificationSound() {
        instagramNotificationSoundEnabled = !instagramNotificationSoundEnabled;
    }

    public static float getPostAspectRatio(GramPost post) {
        if (post == null) {
            // 16:9 is the default shape whenever no usable ratio is known.
            return 16.0f / 9.0f;
        }
        Float stored = POST_ASPECT_RATIOS.get(post.id());
        // Ratios of 0.1 or less are treated as unusable and recomputed or replaced by the default.
        if (stored != null && stored > 0.1f) {
            return stored.floatValue();
        }
        if (post.imagePath() != null) {
            // Reads the file from disk on the calling thread as a lazy fallback; later calls hit
            // the stored value.
            rememberPostAspect(post.id(), post.imagePath());
            stored = POST_ASPECT_RATIOS.get(post.id());
            if (stored != null && stored > 0.1f) {
                return stored.floatValue();
            }
        }
        return 16.0f / 9.0f;
    }

    private static void rememberPostAspect(String postId, Path imagePath) {
        try {
            // Any missing input, unreadable file or decode failure simply leaves no ratio stored.
            if (postId == null || imagePath == null || !Files.exists(imagePath)) {
                return;
            }
            BufferedImage image = ImageIO.read(imagePath.toFile());
            if (image != null && image.getHeight() > 0) {
                POST_ASPECT_RATIOS.put(postId, (float) image.getWidth() / (float) image.getHeight());
            }
        } catch (Exception ignored) {
        }
    }

    public static ResourceLocation getTextureForPost(GramPost post) {
        if (post == null || post.id() == null || post.id().trim().isEmpty()) {
            return null;
        }

        // Draining finished loads first means a decode that just completed is returned on this
        // same call.
        flushCompletedPostTextureLoads();

        // A remote texture wins over a local one for the same post id.
        ResourceLocation remoteTexture = REMOTE_POST_TEXTURES.get(post.id());
        if (remoteTexture != null) {
            return remoteTexture;
        }

        ResourceLocation localTexture = LOADED_TEXTURES.get(post.id());
        if (localTexture != null) {
            return localTexture;
        }

        /*
         * Görsel okuma ve decode arka thread'de yapılır; doku hazır olana kadar null döner.
         */
        requestPostTextureLoad(post);
        return null;
    }

    /**
     * True when any image source or texture exists. Bytes alone count even before decoding, so a
     * caller can show a placeholder.
     */
    public static boolean hasImageForPost(GramPost post) {
        if (post == null || post.id() == null) {
            return false;
        }
        return post.imagePath() != null
                || REMOTE_POST_IMAGE_BYTES.containsKey(post.id())
                || REMOTE_POST_TEXTURES.containsKey(post.id())
                || LOADED_TEXTURES.containsKey(post.id());
    }

    public static boolean isTextureLoadingForPost(GramPost post) {
        // Reflects only in-flight decodes; an entry disappears once flushCompletedPostTextureLoads
        // collects it.
        return post != null && post.id() != null && PENDING_POST_TEXTURES.containsKey(post.id());
    }

    /** Arka thread'de decode edilmiş post görsellerini TextureManager'a kaydeder. */
    public static void tickImageCache() {
        // Meant to be called regularly so finished decodes become textures even when no post
        // texture is requested.
        flushCompletedPostTextureLoads();
    }

    private static void requestPostTextureLoad(GramPost post) {
        final String postId = post.id();
        // At most one decode per post is submitted; repeated calls while it runs do nothing.
        if (PENDING_POST_TEXTURES.containsKey(postId)) {
            return;
        }

        byte[] remoteBytes = REMOTE_POST_IMAGE_BYTES.get(postId);
        final boolean remote = remoteBytes != null && remoteBytes.length > 0;
        final Path imagePath = post.imagePath();

        // A post with neither remote bytes nor a local path has nothing to decode, so no entry is
        // created and later calls try again.
        if (!remote && imagePath == null) {
            return;
        }

        // Copied so the worker reads a private array even if REMOTE_POST_IMAGE_BYTES is replaced
        // or removed meanwhile.
        final byte[] safeRemoteBytes = remote ? Arrays.copyOf(remoteBytes, remoteBytes.length) : null;
        CompletableFuture<DecodedPostTexture> future = CompletableFuture.supplyAsync(() -> {
            try {
                // Remote bytes are used when present; otherwise the file is read on the worker
                // thread.
                byte[] imageData = remote ? safeRemoteBytes : Files.readAllBytes(imagePath);
                NativeImage nativeImage = PhoneClientCompat.readNativeImage(imageData);
                if (nativeImage == null) {
                    return null;
                }

                float aspect = 16.0f / 9.0f;
                if (nativeImage.m_85084_() > 0) {
                    // The ratio is m_84982_() over m_85084_(), with 16:9 kept when m_85084_() is
                    // not positive.
                    aspect = (float) nativeImage.m_84982_() / nativeImage.m_85084_();
                }
                return new DecodedPostTexture(postId, nativeImage, aspect);
            } catch (Exception ignored) {
                return null;
            }
        }, POST_IMAGE_LOADER);

        // Registered after submission. The flush runs on this thread, so it cannot see the future
        // before this put.
        PENDING_POST_TEXTURES.put(postId, new PendingPostTexture(postId, remote, future));
    }

    private static void flushCompletedPostTextureLoads() {
        if (PENDING_POST_TEXTURES.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, PendingPostTexture>> iterator = PENDING_POST_TEXTURES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PendingPostTexture> entry = iterator.next();
            PendingPostTexture pending = entry.getValue();
            // Broken entries are dropped so they cannot block later requests for the same post.
            if (pending == null || pending.future() == null) {
                iterator.remove();
                continue;
            }
            if (!pending.future().isDone()) {
                continue;
            }

            // Removed before the result is read, so a failed or empty result leaves no pending
            // entry and a later getTextureForPost can request the load again.
            iterator.remove();
            try {
                // getNow(null) does not block here, since the future is already done.
                DecodedPostTexture decoded = pending.future().getNow(null);
                if (decoded == null || decoded.nativeImage() == null) {
                    continue;
                }

                if (decoded.aspectRatio() > 0.1f) {
                    POST_ASPECT_RATIOS.put(decoded.postId(), decoded.aspectRatio());
                }

                DynamicTexture dynamicTexture = new DynamicTexture(decoded.nativeImage());
                ResourceLocation location = new ResourceLocation(
                        "bramebex_phone",
                        "dynamic/mattugram_async/" + (pending.remote() ? "remote/" : "local/") + sanitizeResourcePath(decoded.postId())
                );
                Minecraft.m_91087_().m_91097_().m_118495_(location, dynamicTexture);

                if (pending.remote()) {
                    // A texture already registered for this post is released after being replaced.
                    ResourceLocation previous = REMOTE_POST_TEXTURES.put(decoded.postId(), location);
                    releaseDynamicTexture(previous);
                } else {
                    ResourceLocation previous = LOADED_TEXTURES.put(decoded.postId(), location);
                    releaseDynamicTexture(previous);
                }

                // Eviction runs after the new texture is added, so the just-registered one counts
                // toward the limit of 40.
                enforcePostTextureCacheLimit();
            } catch (Exception ignored) {
            }
        }
    }

    private static void enforcePostTextureCacheLimit() {
        while (LOADED_TEXTURES.size() + REMOTE_POST_TEXTURES.size() > POST_TEXTURE_CACHE_LIMIT) {
            // Local textures are evicted first. Remote ones are evicted only after the local map
            // is empty. The loop ends if both maps are empty.
            if (!removeOldestTexture(LOADED_TEXTURES) && !removeOldestTexture(REMOTE_POST_TEXTURES)) {
                return;
            }
        }
    }

    private static boolean removeOldestTexture(Map<String, ResourceLocation> textures) {
        Iterator<Map.Entry<String, ResourceLocation>> iterator = textures.entrySet().iterator();
        if (!iterator.hasNext()) {
            return false;
        }
        // With access order, the first entry is the one read least recently, because get() moves
        // an entry to the end.
        Map.Entry<String, ResourceLocation> eldest = iterator.next();
        ResourceLocation location = eldest.getValue();
        iterator.remove();
        releaseDynamicTexture(location);
        return true;
    }

    private static void releaseDynamicTexture(ResourceLocation location) {
        if (location == null) {
            return;
        }

        try {
            Object textureManager = Minecraft.m_91087_().m_91097_();
            // Looks up a public method named "release" taking a ResourceLocation by reflection. If
            // it is missing or throws, nothing happens and the texture stays registered.
            textureManager.getClass().getMethod("release", ResourceLocation.class).invoke(textureManager, location);
        } catch (Throwable ignored) {
        }
    }

    public static String getProfileDisplayName(String fallbackName) {
        String selfName = getPlayerName();
        // A blank argument becomes the localized "you".
        String fallback = fallbackName == null || fallbackName.trim().isEmpty() ? PhoneLanguageStore.t("you") : fallbackName.trim();
        // The self check is case-insensitive but not normalized, so a leading "@" does not match
        // the local player.
        if (fallback.equalsIgnoreCase(selfName)) {
            return profileDisplayName == null || profileDisplayName.trim().isEmpty() ? fallback : profileDisplayName.trim();
        }

        // Other players resolve through the display names received with their profiles, falling
        // back to the given name.
        String remote = REMOTE_PROFILE_DISPLAY_NAMES.get(normalizeProfileKey(fallback));
        return remote == null || remote.trim().isEmpty() ? fallback : remote.trim();
    }

    public static void setProfileDisplayName(String value) {
        // An empty value makes getProfileDisplayName fall back to the account name.
        profileDisplayName = value == null ? "" : value.trim();
    }

    public static String getProfileBio() {
        // A blank bio shows the localized default, resolved again on each call.
        return profileBio == null || profileBio.trim().isEmpty()
                ? PhoneLanguageStore.text("Sharing fresh moments from Bramebex.", "Bramebex'ten yeni anlar paylaşıyorum.")
                : profileBio;
    }

    public static void setProfileBio(String value) {
        profileBio = value == null ? "" : value.trim();
    }

    public static Path getProfileAvatarPhoto() {
        return profileAvatarPhoto;
    }

    public static void setProfileAvatarPhoto(Path photo) {
        profileAvatarPhoto = photo;
        // Every change adds a notification, including setting it to null.
        addNotification(tr("Profil fotografi guncellendi.", "Profile photo updated."));
    }

    public static boolean hasOwnStory() {
        // Each story getter purges first, so expired stories are never returned.
        purgeExpiredOwnStories();
        return !OWN_STORIES.isEmpty();
    }

    public static Path getOwnStoryPhoto() {
        purgeExpiredOwnStories();
        if (!OWN_STORIES.isEmpty()) {
            return OWN_STORIES.get(0).photo();
        }
        return null;
    }

    public static String getOwnStoryText() {
        purgeExpiredOwnStories();
        if (!OWN_STORIES.isEmpty()) {
            String text = OWN_STORIES.get(0).text();
            return text == null ? "" : text.trim();
        }
        return "";
    }

    public static void setOwnStory(Path photo, String text) {
        purgeExpiredOwnStories();
        // Without a photo nothing is stored or sent.
        if (photo == null) {
            return;
        }

        String storyText = text == null ? "" : text.trim();
        // For example "story_Alex_1700000000000". The id embeds the player name as it is shown,
        // not the normalized key.
        String storyId = "story_" + getPlayerName() + "_" + System.currentTimeMillis();
        OWN_STORIES.add(new GramStory(photo, storyText, getCurrentGameTime(), storyId));
        // At most 8 stories are kept; the oldest is dropped first.
        if (OWN_STORIES.size() > 8) {
            OWN_STORIES.remove(0);
        }
        ownStoryPhoto = OWN_STORIES.isEmpty() ? null : OWN_STORIES.get(0).photo();
        ownStoryText = OWN_STORIES.isEmpty() ? "" : OWN_STORIES.get(0).text();

        // readImageBytes returns a generated placeholder when the photo cannot be read, so the
        // story is still sent unless that also fails.
        byte[] storyBytes = readImageBytes(photo);
        if (storyBytes.length > 0 && Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramStoryPacket(storyId, storyText, storyBytes));
        }
    }

    public static List<GramStory> getOwnStories() {
        purgeExpiredOwnStories();
        return new ArrayList<>(OWN_STORIES);
    }

    public static int getOwnStoryCount() {
        purgeExpiredOwnStories();
        return OWN_STORIES.size();
    }

    public static String getOwnStoryIdAt(int index) {
        purgeExpiredOwnStories();
        if (OWN_STORIES.isEmpty()) {
            return "";
        }

        // The index is clamped, not rejected: 10 with three stories reads index 2, and -1 reads
        // index 0.
        int safe = Math.max(0, Math.min(index, OWN_STORIES.size() - 1));
        String storyId = OWN_STORIES.get(safe).storyId();
        return storyId == null ? "" : storyId;
    }

    public static List<String> getStoryViewers(String storyId) {
        if (storyId == null || storyId.trim().isEmpty()) {
            return new ArrayList<>();
        }

        Set<String> viewers = STORY_VIEWERS_BY_STORY_ID.getOrDefault(storyId, new HashSet<>());
        List<String> names = new ArrayList<>();
        for (String key : viewers) {
            // Viewers are stored as keys and turned back into display names when seen, with the
            // key as fallback.
            names.add(PLAYER_DISPLAY_NAMES.getOrDefault(key, key));
        }
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public static void applyRemoteStoryView(String storyId, String ownerName, String viewerName) {
        String ownerKey = normalizeProfileKey(ownerName);
        String viewerKey = normalizeProfileKey(viewerName);
        if (storyId == null || storyId.trim().isEmpty() || viewerKey.isEmpty()) {
            return;
        }

        // The viewer's spelling is recorded first so getStoryViewers can show it.
        PLAYER_DISPLAY_NAMES.put(viewerKey, viewerName == null ? viewerKey : viewerName.trim());
        Set<String> viewers = STORY_VIEWERS_BY_STORY_ID.computeIfAbsent(storyId, key -> new HashSet<>());
        boolean firstView = viewers.add(viewerKey);

        // Only the first view by a viewer notifies, only on the local player's stories, and a
        // self-view never notifies.
        if (firstView && ownerKey.equals(normalizeProfileKey(getPlayerName())) && !viewerKey.equals(ownerKey)) {
            addNotification(tr(viewerName + " hikayenizi gordu.", viewerName + " viewed your story."));
        }
    }

    public static boolean deleteOwnStoryAt(int index) {
        purgeExpiredOwnStories();
        if (OWN_STORIES.isEmpty()) {
            return false;
        }

        // Clamped like getOwnStoryIdAt, so any index deletes some story while the list is
        // non-empty.
        int safe = Math.max(0, Math.min(index, OWN_STORIES.size() - 1));
        GramStory removed = OWN_STORIES.remove(safe);
        // A delete packet is sent only for a story with a non-blank id, and only when m_91403_()
        // is non-null.
        if (removed != null && removed.storyId() != null && !removed.storyId().trim().isEmpty() && Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramStoryDeletePacket(removed.storyId()));
        }

        if (OWN_STORIES.isEmpty()) {
            ownStoryPhoto = null;
            ownStoryText = "";
        } else {
            ownStoryPhoto = OWN_STORIES.get(0).photo();
            ownStoryText = OWN_STORIES.get(0).text();
        }
        return true;
    }

    private static void purgeExpiredOwnStories() {
        // An empty list still resets the mirror fields so they cannot outlive the stories.
        if (OWN_STORIES.isEmpty()) {
            ownStoryPhoto = null;
            ownStoryText = "";
            return;
        }

        long now = getCurrentGameTime();
        List<String> expiredStoryIds = new ArrayList<>();
        OWN_STORIES.removeIf(story -> {
            // A story without a photo is removed outright. Time-based expiry applies only when its
            // creation time and now are on the same reliable clock.
            boolean expired = story == null || story.photo() == null;
            if (!expired && isReliableExpiryPair(story.createdGameTime(), now)) {
                // Example: created 10,000 and now 82,000 gives an age of 72,000, which reaches the
                // lifetime, so the story expires.
                expired = now - story.createdGameTime() >= OWN_STORY_LIFETIME_TICKS;
            }
            if (expired && story != null && story.storyId() != null && !story.storyId().trim().isEmpty()) {
                // Ids are collected during removal and sent afterward, so each expired story is
                // also deleted on the server.
                expiredStoryIds.add(story.storyId());
            }
            return expired;
        });

        if (!expiredStoryIds.isEmpty() && Minecraft.m_91087_().m_91403_() != null) {
            for (String storyId : expiredStoryIds) {
                PhoneNetwork.sendToServer(new ServerboundGramStoryDeletePacket(storyId));
            }
        }

        if (OWN_STORIES.isEmpty()) {
            ownStoryPhoto = null;
            ownStoryText = "";
        } else {
            ownStoryPhoto = OWN_STORIES.get(0).photo();
            ownStoryText = OWN_STORIES.get(0).text();
        }
    }

    private static long getCurrentGameTime() {
        long localClock = 0L;
        try {
            Minecraft minecraft = Minecraft.m_91087_();
            // f_91073_ is checked for null first; when it is null, localClock stays 0 and the
            // fallbacks below apply.
            if (minecraft != null && minecraft.f_91073_ != null) {
                localClock = PhoneCommonCompat.instagramExpiryTicks(minecraft.f_91073_);
            }
        } catch (Throwable ignored) {
        }

        /*
         * Önce yerel dünyanın saati kullanılır. O yoksa sunucudan gelen son zamana
         * geçen yerel süre eklenir; o da yoksa milisaniyeden türetilmiş tick kullanılır.
         */
        if (localClock > 0L) {
            return localClock;
        }
        if (LAST_SERVER_SOCIAL_CLOCK > 0L) {
            // Example: server time 1,000 received at local tick 5,000, now local tick 5,100, gives
            // 1,100.
            long localElapsed = Math.max(0L, localRealtimeTicks() - LAST_SERVER_SOCIAL_CLOCK_LOCAL_RECEIVED_TICKS);
            return LAST_SERVER_SOCIAL_CLOCK + localElapsed;
        }
        return localRealtimeTicks();
    }

    private static long localRealtimeTicks() {
        // Epoch millis divided by 50 gives 20 ticks per second, matching the tick-based lifetimes.
        return System.currentTimeMillis() / 50L;
    }

    public static void applyAdminSync(String username, boolean admin) {
        String key = normalizeProfileKey(username);
        if (key.isEmpty()) {
            return;
        }
        // Admin sync also records the player's display spelling.
        PLAYER_DISPLAY_NAMES.put(key, username == null ? key : username.trim());
        ADMIN_USERS.put(key, admin);
    }

    public static boolean isAdminUser(String username) {
        String key = normalizeProfileKey(username);
        if (key.isEmpty()) {
            return false;
        }
        // A synced admin flag is enough. Otherwise only the local player can qualify, through
        // PhoneCommonCompat.hasPermission at level 2.
        if (ADMIN_USERS.getOrDefault(key, false)) {
            return true;
        }
        if (Minecraft.m_91087_().f_91074_ != null && key.equals(normalizeProfileKey(PhoneCommonCompat.playerName(Minecraft.m_91087_().f_91074_)))) {
            return PhoneCommonCompat.hasPermission(Minecraft.m_91087_().f_91074_, 2);
        }
        return false;
    }

    public static boolean isFollowing(String username) {
        String key = normalizeProfileKey(username);
        // A blocked user reads as not followed even if FOLLOWING still holds the key.
        return !key.isEmpty() && !BLOCKED_USERS.contains(key) && FOLLOWING.contains(key);
    }

    public static void toggleFollow(String username) {
        String key = normalizeProfileKey(username);
        // Blank names, the local player and blocked users in either direction are ignored.
        if (key.isEmpty() || key.equals(normalizeProfileKey(getPlayerName())) || isBlocked(username)) {
            return;
        }

        // isPrivateProfile is true for every non-empty key, so a user not yet followed always gets
        // a follow request here. The code below runs only for unfollowing.
        if (!FOLLOWING.contains(key) && isPrivateProfile(username)) {
            sendFollowRequest(username);
            return;
        }

        boolean nowFollowing;
        if (FOLLOWING.contains(key)) {
            FOLLOWING.remove(key);
            FOLLOWING_DISPLAY_NAMES.remove(key);
            // Unfollowing also forgets any pending outgoing request to that user.
            FOLLOW_REQUESTS_OUT.remove(key);
            nowFollowing = false;
            addNotification(tr("Takipten ciktin: " + username, "Unfollowed: " + username));
        } else {
            FOLLOWING.add(key);
            FOLLOWING_DISPLAY_NAMES.put(key, username == null ? key : username.trim());
            nowFollowing = true;
            addNotification(tr("Takip ettin: " + username, "Followed: " + username));
        }

        // Applies the change to the follower/following maps right away, before the server echoes
        // it back.
        applyRemoteFollow(getPlayerName(), username, nowFollowing);
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramFollowPacket(username, nowFollowing));
        }
    }

    public static int getFollowingCount() {
        return FOLLOWING.size();
    }

    public static int getFollowingCount(String username) {
        String key = normalizeProfileKey(username);
        // The local player's count comes from FOLLOWING; others come from synced FOLLOWING_BY_USER
        // data.
        if (key.equals(normalizeProfileKey(getPlayerName()))) {
            return getFollowingCount();
        }
        return FOLLOWING_BY_USER.getOrDefault(key, new HashSet<>()).size();
    }

    public static int getFollowerCount(String username) {
        // Counts only follow events this client has seen through applyRemoteFollow.
        return FOLLOWERS_BY_USER.getOrDefault(normalizeProfileKey(username), new HashSet<>()).size();
    }

    public static List<String> getFollowerNames(String username) {
        Set<String> followers = FOLLOWERS_BY_USER.getOrDefault(normalizeProfileKey(username), new HashSet<>());
        List<String> names = new ArrayList<>();
        for (String key : followers) {
            names.add(PLAYER_DISPLAY_NAMES.getOrDefault(key, key));
        }
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public static List<String> getFollowingNames() {
        List<String> names = new ArrayList<>();
        for (String key : FOLLOWING) {
            // Prefers the spelling recorded when following, then the general display name, then
            // the key.
            names.add(FOLLOWING_DISPLAY_NAMES.getOrDefault(key, PLAYER_DISPLAY_NAMES.getOrDefault(key, key)));
        }
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public static List<String> getFollowingNames(String username) {
        String key = normalizeProfileKey(username);
        if (key.equals(normalizeProfileKey(getPlayerName()))) {
            return getFollowingNames();
        }
        Set<String> following = FOLLOWING_BY_USER.getOrDefault(key, new HashSet<>());
        List<String> names = new ArrayList<>();
        for (String target : following) {
            names.add(PLAYER_DISPLAY_NAMES.getOrDefault(target, target));
        }
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public static void saveOwnProfile(String displayName, String bio, Path avatarPhoto) {
        profileDisplayName = displayName == null ? "" : displayName.trim();
        profileBio = bio == null ? "" : bio.trim();
        profileAvatarPhoto = avatarPhoto;

        // A null avatar sends an empty array. A path that cannot be read sends the generated
        // placeholder from readImageBytes.
        byte[] avatarBytes = avatarPhoto == null ? new byte[0] : readImageBytes(avatarPhoto);
        // Applied locally through the same path as remote profiles, so the local player's avatar
        // texture is looked up by their own key like anyone else's.
        receiveRemoteProfile(getPlayerName(), profileDisplayName, profileBio, avatarBytes);
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramProfileUpdatePacket(profileDisplayName, profileBio, avatarBytes));
        }
    }

    public static String getProfileBioForUser(String username) {
        String key = normalizeProfileKey(username);
        if (key.equals(normalizeProfileKey(getPlayerName()))) {
            return getProfileBio();
        }
        String bio = REMOTE_PROFILE_BIOS.get(key);
        // Other players with no bio received show a localized default.
        return bio == null || bio.trim().isEmpty() ? PhoneLanguageStore.text("MattuGram profile", "MattuGram profili") : bio.trim();
    }

    public static ResourceLocation getProfileAvatarTextureForUser(String username) {
        return REMOTE_PROFILE_TEXTURES.get(normalizeProfileKey(username));
    }

    public static void receiveRemoteProfile(String playerName, String displayName, String bio, byte[] avatarBytes) {
        String key = normalizeProfileKey(playerName);
        if (key.isEmpty()) {
            return;
        }

        PLAYER_DISPLAY_NAMES.put(key, playerName == null ? key : playerName.trim());
        // A blank display name leaves the previous one in place, but any non-null bio replaces the
        // old one, even with an empty string.
        if (displayName != null && !displayName.trim().isEmpty()) {
            REMOTE_PROFILE_DISPLAY_NAMES.put(key, displayName.trim());
        }
        if (bio != null) {
            REMOTE_PROFILE_BIOS.put(key, bio.trim());
        }

        if (avatarBytes != null && avatarBytes.length > 0) {
            try {
                NativeImage nativeImage = PhoneClientCompat.readNativeImage(avatarBytes);
                if (nativeImage == null) {
                    // When decoding yields no image, names and bio are already stored and only the
                    // avatar is skipped.
                    return;
                }
                DynamicTexture dynamicTexture = new DynamicTexture(nativeImage);
                ResourceLocation location = new ResourceLocation("bramebex_phone", "dynamic/mattugram_profile/" + key);
                // Reuses one location per player, so a new avatar is registered under the same
                // path as the old one.
                Minecraft.m_91087_().m_91097_().m_118495_(location, dynamicTexture);
                REMOTE_PROFILE_TEXTURES.put(key, location);
            } catch (Exception ignored) {
            }
        }
    }

    public static void applyRemoteFollow(String followerName, String targetName, boolean following) {
        String followerKey = normalizeProfileKey(followerName);
        String targetKey = normalizeProfileKey(targetName);
        // Self-follows and blank names are ignored.
        if (followerKey.isEmpty() || targetKey.isEmpty() || followerKey.equals(targetKey)) {
            return;
        }

        PLAYER_DISPLAY_NAMES.put(followerKey, followerName == null ? followerKey : followerName.trim());
        PLAYER_DISPLAY_NAMES.put(targetKey, targetName == null ? targetKey : targetName.trim());

        Set<String> followers = FOLLOWERS_BY_USER.computeIfAbsent(targetKey, key -> new HashSet<>());
        Set<String> followingSet = FOLLOWING_BY_USER.computeIfAbsent(followerKey, key -> new HashSet<>());

        // Checked before the change so a repeated follow event does not notify twice.
        boolean alreadyFollowed = followers.contains(followerKey);

        if (following) {
            followers.add(followerKey);
            followingSet.add(targetKey);
        } else {
            followers.remove(followerKey);
            followingSet.remove(targetKey);
        }

        // Events where the local player is the follower also update FOLLOWING, keeping the local
        // set in step with server echoes.
        if (followerKey.equals(normalizeProfileKey(getPlayerName()))) {
            if (following) {
                FOLLOWING.add(targetKey);
                FOLLOWING_DISPLAY_NAMES.put(targetKey, targetName == null ? targetKey : targetName.trim());
            } else {
                FOLLOWING.remove(targetKey);
                FOLLOWING_DISPLAY_NAMES.remove(targetKey);
            }
        }

        if (targetKey.equals(normalizeProfileKey(getPlayerName())) && !followerKey.equals(targetKey) && following && !alreadyFollowed) {
            addNotification(tr(followerName + " sizi takip etti.", followerName + " followed you."));
        }
    }

    public static void receiveRemoteStory(String storyId, String ownerName, String text, byte[] imageBytes, long createdGameTime) {
        // The creation time doubles as the server clock, as in the post overloads.
        receiveRemoteStory(storyId, ownerName, text, imageBytes, createdGameTime, createdGameTime);
    }

    public static void receiveRemoteStory(String storyId, String ownerName, String text, byte[] imageBytes, long createdGameTime, long serverGameTime) {
        rememberServerSocialClock(serverGameTime);

        String ownerKey = normalizeProfileKey(ownerName);
        if (ownerKey.isEmpty() || storyId == null || storyId.trim().isEmpty()) {
            return;
        }

        // The local player's own story echoed back only updates its creation time; the remote
        // story lists never hold it.
        if (ownerKey.equals(normalizeProfileKey(getPlayerName()))) {
            rememberOwnStoryCreatedTime(storyId, createdGameTime, serverGameTime);
            return;
        }

        ResourceLocation location = null;
        if (imageBytes != null && imageBytes.length > 0) {
            try {
                NativeImage nativeImage = PhoneClientCompat.readNativeImage(imageBytes);
                if (nativeImage == null) {
                    // When decoding yields no image the story is dropped entirely. When decoding
                    // throws, the story is kept below without a texture.
                    return;
                }
                DynamicTexture dynamicTexture = new DynamicTexture(nativeImage);
                String safeStoryPath = sanitizeResourcePath(storyId);
                location = new ResourceLocation("bramebex_phone", "dynamic/mattugram_story/" + safeStoryPath);
                Minecraft.m_91087_().m_91097_().m_118495_(location, dynamicTexture);
            } catch (Exception ignored) {
                location = null;
            }
        }

        PLAYER_DISPLAY_NAMES.put(ownerKey, ownerName == null ? ownerKey : ownerName.trim());
        List<RemoteStory> stories = REMOTE_STORIES_BY_USER.computeIfAbsent(ownerKey, key -> new ArrayList<>());
        // Receiving the same id again replaces the earlier entry instead of adding another.
        stories.removeIf(story -> story.storyId().equals(storyId));
        long safeCreatedGameTime = normalizeIncomingCreatedGameTime(createdGameTime, OWN_STORY_LIFETIME_TICKS);
        if (safeCreatedGameTime <= 0L) {
            safeCreatedGameTime = System.currentTimeMillis() / 50L;
        }
        stories.add(new RemoteStory(ownerName, storyId, normalizeStoryText(text), safeCreatedGameTime, location));
        // Sorted oldest first, so trimming from index 0 drops the oldest and the signatures follow
        // creation order.
        stories.sort(Comparator.comparingLong(RemoteStory::createdGameTime));
        // Keeps at most 8 stories per owner and releases the texture of each one dropped.
        while (stories.size() > 8) {
            releaseDynamicTexture(stories.remove(0).texture());
        }
    }

    public static List<String> getUsersWithStories() {
        maybeAutoRefreshInstagram();
        purgeExpiredRemoteStories();

        List<String> names = new ArrayList<>();
        for (Map.Entry<String, List<RemoteStory>> entry : REMOTE_STORIES_BY_USER.entrySet()) {
            List<RemoteStory> stories = entry.getValue();
            if (stories == null || stories.isEmpty()) {
                continue;
            }
            // Uses the owner name stored on the oldest story, with the recorded display name or
            // the key as fallback.
            String owner = stories.get(0).ownerName();
            if (owner == null || owner.trim().isEmpty()) {
                owner = PLAYER_DISPLAY_NAMES.getOrDefault(entry.getKey(), entry.getKey());
            }
            names.add(owner.trim());
        }
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public static long getLatestStoryGameTimeForUser(String username) {
        purgeExpiredRemoteStories();
        String key = normalizeProfileKey(username);
        if (key.isEmpty()) {
            return 0L;
        }
        long latest = 0L;
        List<RemoteStory> stories = REMOTE_STORIES_BY_USER.getOrDefault(key, new ArrayList<>());
        for (RemoteStory story : stories) {
            if (story != null) {
                // Returns 0 for unknown users or users without stories.
                latest = Math.max(latest, story.createdGameTime());
            }
        }
        return latest;
    }

    public static boolean hasUnseenStoryForUser(String username) {
        purgeExpiredRemoteStories();
        String key = normalizeProfileKey(username);
        if (key.isEmpty()) {
            return false;
        }
        List<RemoteStory> stories = REMOTE_STORIES_BY_USER.getOrDefault(key, new ArrayList<>());
        if (stories.isEmpty()) {
            return false;
        }
        String signature = getStorySignature(stories);
        String viewedSignature = VIEWED_REMOTE_STORY_SIGNATURES.getOrDefault(key, "");
        // Any change to the owner's list of story ids, whether a new story or an expired one,
        // makes the signature differ and marks the stories as unseen.
        return !signature.equals(viewedSignature);
    }

    public static void markStoriesViewedForUser(String username) {
        purgeExpiredRemoteStories();
        String key = normalizeProfileKey(username);
        if (key.isEmpty()) {
            return;
        }
        List<RemoteStory> stories = REMOTE_STORIES_BY_USER.getOrDefault(key, new ArrayList<>());
        if (stories.isEmpty()) {
            return;
        }
        // Stores the current id list so the stories read as seen until that list changes.
        VIEWED_REMOTE_STORY_SIGNATURES.put(key, getStorySignature(stories));
    }

    private static String getStorySignature(List<RemoteStory> stories) {
        StringBuilder builder = new StringBuilder();
        for (RemoteStory story : stories) {
            if (story != null && story.storyId() != null) {
                builder.append(story.storyId()).append('|');
            }
        }
        // Example: stories "s1" and "s2" give "s1|s2|". An empty list gives "".
        return builder.toString();
    }

    public static List<String> getBlockedUserNames() {
        List<String> names = new ArrayList<>();
        for (String key : BLOCKED_USERS) {
            names.add(PLAYER_DISPLAY_NAMES.getOrDefault(key, key));
        }
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public static boolean isBlockedKey(String key) {
        // Lowercases but does not strip a leading "@", so it expects keys already normalized.
        return key != null && !key.trim().isEmpty() && BLOCKED_USERS.contains(key.trim().toLowerCase(Locale.ROOT));
    }

    public static boolean isBlocked(String username) {
        String key = normalizeProfileKey(username);
        // True when either side has blocked the other.
        return !key.isEmpty() && (BLOCKED_USERS.contains(key) || BLOCKED_BY_USERS.contains(key));
    }

    public static void blockUser(String username) {
        String key = normalizeProfileKey(username);
        if (key.isEmpty() || key.equals(normalizeProfileKey(getPlayerName()))) {
            return;
        }

        BLOCKED_USERS.add(key);
        // Blocking clears any "blocked by" record for the same user, so only the local block stays
        // on this client.
        BLOCKED_BY_USERS.remove(key);
        PLAYER_DISPLAY_NAMES.put(key, username == null ? key : username.trim());

        // An active follow is undone locally and on the server before the block is sent.
        if (FOLLOWING.contains(key)) {
            FOLLOWING.remove(key);
            FOLLOWING_DISPLAY_NAMES.remove(key);
            applyRemoteFollow(getPlayerName(), username, false);
            if (Minecraft.m_91087_().m_91403_() != null) {
                PhoneNetwork.sendToServer(new ServerboundGramFollowPacket(username, false));
            }
        }

        FOLLOW_REQUESTS_IN.remove(key);
        FOLLOW_REQUESTS_OUT.remove(key);
        // The blocked user's stories and DM thread are dropped, and their story textures released.
        releaseStoryTextures(REMOTE_STORIES_BY_USER.remove(key));
        PhoneInstagramDmStore.removeThreadForUser(username);

        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramBlockPacket(username, true));
        }

        addNotification(tr(username + " engellendi.", username + " blocked."));
    }

    public static void unblockUser(String username) {
        String key = normalizeProfileKey(username);
        if (key.isEmpty()) {
            return;
        }

        // Unblocking restores nothing: follows, requests, stories and DM threads removed by the
        // block stay gone.
        BLOCKED_USERS.remove(key);

        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramBlockPacket(username, false));
        }
    }

    public static boolean toggleBlockUser(String username) {
        // Only the local player's own blocks count here, so a user who merely blocked the local
        // player gets blocked in return.
        if (isBlockedKey(normalizeProfileKey(username))) {
            unblockUser(username);
            return false;
        }
        blockUser(username);
        return true;
    }

    public static void applyRemoteBlock(String blockerName, String targetName, boolean blocked) {
        String blockerKey = normalizeProfileKey(blockerName);
        String targetKey = normalizeProfileKey(targetName);
        String selfKey = normalizeProfileKey(getPlayerName());
        if (blockerKey.isEmpty() || targetKey.isEmpty()) {
            return;
        }

        PLAYER_DISPLAY_NAMES.put(blockerKey, blockerName == null ? blockerKey : blockerName.trim());
        PLAYER_DISPLAY_NAMES.put(targetKey, targetName == null ? targetKey : targetName.trim());

        // The local block set changes only when the local player is the blocker, and the "blocked
        // by" set only when they are the target.
        if (blockerKey.equals(selfKey)) {
            if (blocked) {
                BLOCKED_USERS.add(targetKey);
            } else {
                BLOCKED_USERS.remove(targetKey);
            }
        }

        if (targetKey.equals(selfKey)) {
            if (blocked) {
                BLOCKED_BY_USERS.add(blockerKey);
            } else {
                BLOCKED_BY_USERS.remove(blockerKey);
            }
        }

        // On a block involving the local player on either side, the relationship with the other
        // user is removed in the same way blockUser removes it.
        if (blocked && (blockerKey.equals(selfKey) || targetKey.equals(selfKey))) {
            String otherName = blockerKey.equals(selfKey) ? targetName : blockerName;
            String otherKey = blockerKey.equals(selfKey) ? targetKey : blockerKey;
            FOLLOWING.remove(otherKey);
            FOLLOWING_DISPLAY_NAMES.remove(otherKey);
            // getOrDefault returns a throwaway set when the local player has no follower entry, so
            // the remove changes nothing then.
            FOLLOWERS_BY_USER.getOrDefault(selfKey, new HashSet<>()).remove(otherKey);
            FOLLOW_REQUESTS_IN.remove(otherKey);
            FOLLOW_REQUESTS_OUT.remove(otherKey);
            releaseStoryTextures(REMOTE_STORIES_BY_USER.remove(otherKey));
            PhoneInstagramDmStore.removeThreadForUser(otherName);
        }
    }

    public static boolean isOwnPrivate() {
        // Always returns true.
        return true;
    }

    public static boolean isPrivateProfile(String username) {
        String key = normalizeProfileKey(username);
        // Any non-empty name counts as private, whatever PRIVATE_ACCOUNTS holds.
        return !key.isEmpty();
    }

    public static void setOwnPrivate(boolean privateAccount) {
        // Stores and sends true whatever privateAccount is.
        String self = getPlayerName();
        PRIVATE_ACCOUNTS.put(normalizeProfileKey(self), true);
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramPrivacyPacket(true));
        }
    }

    public static void toggleOwnPrivate() {
        setOwnPrivate(true);
    }

    public static void applyRemotePrivacy(String playerName, boolean privateAccount) {
        String key = normalizeProfileKey(playerName);
        if (key.isEmpty()) {
            return;
        }
        // Records the flag and the player's spelling.
        PLAYER_DISPLAY_NAMES.put(key, playerName == null ? key : playerName.trim());
        PRIVATE_ACCOUNTS.put(key, privateAccount);
    }

    public static boolean hasRequestedFollow(String username) {
        String key = normalizeProfileKey(username);
        return !key.isEmpty() && FOLLOW_REQUESTS_OUT.contains(key);
    }

    public static void sendFollowRequest(String username) {
        String key = normalizeProfileKey(username);
        if (key.isEmpty() || key.equals(normalizeProfileKey(getPlayerName())) || isBlocked(username)) {
            return;
        }
        // A second request to the same user sends nothing and adds no notification.
        if (FOLLOW_REQUESTS_OUT.contains(key)) {
            return;
        }

        FOLLOW_REQUESTS_OUT.add(key);
        PLAYER_DISPLAY_NAMES.put(key, username == null ? key : username.trim());
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramFollowRequestPacket(username));
        }
        addNotification(tr("Takip istegi gonderildi: " + username, "Follow request sent: " + username));
    }

    public static void receiveFollowRequest(String requesterName, String targetName) {
        String requesterKey = normalizeProfileKey(requesterName);
        String targetKey = normalizeProfileKey(targetName);
        String selfKey = normalizeProfileKey(getPlayerName());
        // Requests from anyone blocked in either direction are dropped before anything is
        // recorded.
        if (requesterKey.isEmpty() || targetKey.isEmpty() || isBlocked(requesterName)) {
            return;
        }

        PLAYER_DISPLAY_NAMES.put(requesterKey, requesterName == null ? requesterKey : requesterName.trim());
        PLAYER_DISPLAY_NAMES.put(targetKey, targetName == null ? targetKey : targetName.trim());

        // One event can fill either side: incoming when the local player is the target, outgoing
        // when they sent it.
        if (targetKey.equals(selfKey)) {
            FOLLOW_REQUESTS_IN.add(requesterKey);
            addNotification(tr(requesterName + " takip istegi gonderdi.", requesterName + " sent a follow request."));
        }

        if (requesterKey.equals(selfKey)) {
            FOLLOW_REQUESTS_OUT.add(targetKey);
        }
    }

    public static List<String> getFollowRequestNames() {
        List<String> names = new ArrayList<>();
        for (String key : FOLLOW_REQUESTS_IN) {
            // Filters keys the local player blocked, so the count below skips them too.
            if (!isBlockedKey(key)) {
                names.add(PLAYER_DISPLAY_NAMES.getOrDefault(key, key));
            }
        }
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public static int getFollowRequestCount() {
        return getFollowRequestNames().size();
    }

    public static void acceptFollowRequest(String requesterName) {
        String key = normalizeProfileKey(requesterName);
        if (key.isEmpty()) {
            return;
        }
        // Only the local entry is cleared here; the server's decision event later updates the
        // follow state.
        FOLLOW_REQUESTS_IN.remove(key);
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramFollowDecisionPacket(requesterName, true));
        }
    }

    public static void declineFollowRequest(String requesterName) {
        String key = normalizeProfileKey(requesterName);
        if (key.isEmpty()) {
            return;
        }
        FOLLOW_REQUESTS_IN.remove(key);
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramFollowDecisionPacket(requesterName, false));
        }
    }

    public static void followBackFromRequest(String requesterName) {
        String key = normalizeProfileKey(requesterName);
        if (key.isEmpty() || key.equals(normalizeProfileKey(getPlayerName())) || isBlocked(requesterName)) {
            return;
        }
        // Accepts first, then follows back only when not already following, so a repeated call
        // sends no duplicate follow packet.
        acceptFollowRequest(requesterName);
        if (!FOLLOWING.contains(key)) {
            FOLLOWING.add(key);
            FOLLOWING_DISPLAY_NAMES.put(key, requesterName == null ? key : requesterName.trim());
            PLAYER_DISPLAY_NAMES.put(key, requesterName == null ? key : requesterName.trim());
            applyRemoteFollow(getPlayerName(), requesterName, true);
            if (Minecraft.m_91087_().m_91403_() != null) {
                PhoneNetwork.sendToServer(new ServerboundGramFollowPacket(requesterName, true));
            }
            addNotification(tr("Geri takip ettin: " + requesterName, "Followed back: " + requesterName));
        }
    }

    public static void applyFollowRequestDecision(String requesterName, String targetName, boolean accepted) {
        String requesterKey = normalizeProfileKey(requesterName);
        String targetKey = normalizeProfileKey(targetName);
        String selfKey = normalizeProfileKey(getPlayerName());
        // Both request sets are cleared for this pair whatever the decision.
        FOLLOW_REQUESTS_IN.remove(requesterKey);
        FOLLOW_REQUESTS_OUT.remove(targetKey);

        // Only the requester's client adds the follow and notifies of the outcome.
        if (requesterKey.equals(selfKey)) {
            FOLLOW_REQUESTS_OUT.remove(targetKey);
            if (accepted) {
                FOLLOWING.add(targetKey);
                FOLLOWING_DISPLAY_NAMES.put(targetKey, targetName == null ? targetKey : targetName.trim());
                addNotification(tr(targetName + " takip istegini kabul etti.", targetName + " accepted your follow request."));
            } else {
                addNotification(tr(targetName + " takip istegini reddetti.", targetName + " declined your follow request."));
            }
        }
    }

    public static boolean hasStoryForUser(String username) {
        purgeExpiredRemoteStories();
        String key = normalizeProfileKey(username);
        // Users the local player blocked never show a story ring; the other story getters do not
        // check blocks.
        if (key.isEmpty() || BLOCKED_USERS.contains(key)) {
            return false;
        }
        return !REMOTE_STORIES_BY_USER.getOrDefault(key, new ArrayList<>()).isEmpty();
    }

    public static int getStoryCountForUser(String username) {
        purgeExpiredRemoteStories();
        return REMOTE_STORIES_BY_USER.getOrDefault(normalizeProfileKey(username), new ArrayList<>()).size();
    }

    public static ResourceLocation getStoryTextureForUser(String username, int index) {
        purgeExpiredRemoteStories();
        List<RemoteStory> stories = REMOTE_STORIES_BY_USER.getOrDefault(normalizeProfileKey(username), new ArrayList<>());
        if (stories.isEmpty()) {
            return null;
        }
        int safe = Math.max(0, Math.min(index, stories.size() - 1));
        // May return null when the story's image failed to decode.
        return stories.get(safe).texture();
    }

    public static String getStoryIdForUser(String username, int index) {
        purgeExpiredRemoteStories();
        List<RemoteStory> stories = REMOTE_STORIES_BY_USER.getOrDefault(normalizeProfileKey(username), new ArrayList<>());
        if (stories.isEmpty()) {
            return "";
        }
        int safe = Math.max(0, Math.min(index, stories.size() - 1));
        String storyId = stories.get(safe).storyId();
        return storyId == null ? "" : storyId;
    }

    public static void sendStoryView(String ownerName, int index) {
        // Uses the same clamped index as the viewer screen, so the view is reported for the story
        // actually shown.
        String storyId = getStoryIdForUser(ownerName, index);
        if (storyId.isEmpty() || Minecraft.m_91087_().m_91403_() == null) {
            return;
        }
        PhoneNetwork.sendToServer(new ServerboundGramStoryViewPacket(storyId, ownerName));
    }

    public static String getStoryTextForUser(String username, int index) {
        purgeExpiredRemoteStories();
        List<RemoteStory> stories = REMOTE_STORIES_BY_USER.getOrDefault(normalizeProfileKey(username), new ArrayList<>());
        if (stories.isEmpty()) {
            return "";
        }
        int safe = Math.max(0, Math.min(index, stories.size() - 1));
        // Placeholder texts are blanked again on read.
        return normalizeStoryText(stories.get(safe).text());
    }

    public static void removeRemoteStory(String storyId) {
        if (storyId == null || storyId.trim().isEmpty()) {
            return;
        }
        for (List<RemoteStory> stories : REMOTE_STORIES_BY_USER.values()) {
            // Searches every owner because only the story id is known. Lists left empty are
            // removed by the next purge.
            stories.removeIf(story -> {
                if (story.storyId().equals(storyId)) {
                    releaseDynamicTexture(story.texture());
                    return true;
                }
                return false;
            });
        }
    }

    private static void releaseStoryTextures(List<RemoteStory> stories) {
        if (stories == null) {
            return;
        }
        for (RemoteStory story : stories) {
            if (story != null) {
                releaseDynamicTexture(story.texture());
            }
        }
    }

    private static String sanitizeResourcePath(String value) {
        // Lowercases, then replaces every character outside a-z, 0-9, "_", "-", "/" and "." with
        // "_". For example, "Story#1 A" becomes "story_1_a".
        String raw = value == null ? "story" : value.trim().toLowerCase(Locale.ROOT);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '/' || c == '.') {
                builder.append(c);
            } else {
                builder.append('_');
            }
        }
        String result = builder.toString();
        // Null becomes "story". An input that is empty after trimming becomes "story_" plus the
        // current millis.
        return result.isEmpty() ? "story_" + System.currentTimeMillis() : result;
    }

    private static String normalizeStoryText(String text) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        // The placeholder captions in both languages are treated as no text.
        if (trimmed.equalsIgnoreCase("new story") || trimmed.equalsIgnoreCase("yeni hikaye")) {
            return "";
        }
        return trimmed;
    }

    private static void purgeExpiredRemoteStories() {
        long now = getCurrentGameTime();
        // Drops invalid stories and stories past the lifetime, releasing their textures, then
        // removes any owner left without stories.
        REMOTE_STORIES_BY_USER.entrySet().removeIf(entry -> {
            List<RemoteStory> stories = entry.getValue();
            if (stories == null) {
                return true;
            }
            stories.removeIf(story -> {
                boolean expired = story == null
                        || story.storyId() == null
                        || story.storyId().trim().isEmpty()
                        || (isReliableExpiryPair(story.createdGameTime(), now) && now - story.createdGameTime() >= OWN_STORY_LIFETIME_TICKS);
                if (expired && story != null) {
                    releaseDynamicTexture(story.texture());
                }
                return expired;
            });
            return stories.isEmpty();
        });
    }


    private static byte[] createFallbackStoryImageBytes() {
        try {
            // Produces a small 32×32 PNG: a filled background with an 18×18 square starting at
            // 7,7, which centers it.
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(new Color(32, 42, 68));
            graphics.fillRect(0, 0, 32, 32);
            graphics.setColor(new Color(92, 132, 255));
            graphics.fillRect(7, 7, 18, 18);
            graphics.dispose();

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            ImageIO.write(image, "png", output);
            return output.toByteArray();
        } catch (Exception ignored) {
            // Returns an empty array on failure, so callers must handle zero length.
            return new byte[0];
        }
    }


    private static byte[] readImageBytes(Path path) {
        // The size and dimension limits are passed straight to PhoneInstagramImageUtil.
        byte[] data = PhoneInstagramImageUtil.readImageBytesForNetwork(
                path,
                28672,
                448,
                448,
                96,
                96
        );

        if (data != null && data.length > 0) {
            return data;
        }

        // When reading fails the generated placeholder is returned instead, so callers usually get
        // something to send.
        return createFallbackStoryImageBytes();
    }

    static byte[] writeJpegBytes(BufferedImage image, float quality) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpg");
            if (!writers.hasNext()) {
                // Without a JPEG writer, ImageIO.write writes nothing and returns false, so this
                // returns an empty array.
                ImageIO.write(image, "jpg", output);
                return output.toByteArray();
            }

            ImageWriter writer = writers.next();
            ImageWriteParam params = writer.getDefaultWriteParam();
            if (params.canWriteCompressed()) {
                params.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                // Quality is clamped to 0.10–1.0; for example, 1.5 becomes 1.0 and 0.05 becomes
                // 0.10.
                params.setCompressionQuality(Math.max(0.10f, Math.min(1.0f, quality)));
            }

            MemoryCacheImageOutputStream imageOutput = new MemoryCacheImageOutputStream(output);
            writer.setOutput(imageOutput);
            writer.write(null, new IIOImage(image, null, null), params);
            // The image stream is closed before the bytes are read so its cached data is flushed
            // into output.
            imageOutput.close();
            writer.dispose();
            return output.toByteArray();
        } catch (Exception ignored) {
            return new byte[0];
        }
    }


    public static byte[] readImageBytesForNetwork(Path path) {
        // Public entry point so other classes can use the same size limits and placeholder
        // fallback.
        return readImageBytes(path);
    }

    private static byte[] compressImageForNetwork(Path path) {
        try {
            BufferedImage source = ImageIO.read(path.toFile());
            if (source == null) {
                return new byte[0];
            }

            // Sizes are tried largest first, so the first result within budget keeps the most
            // detail.
            int[] maxSizes = new int[] { 640, 576, 512, 480, 448, 416, 384, 360, 336, 320, 304, 288, 272, 256, 240, 224, 208, 192, 176, 160, 144, 128, 112, 96, 80, 64 };
            for (int maxSize : maxSizes) {
                int sourceWidth = Math.max(1, source.getWidth());
                int sourceHeight = Math.max(1, source.getHeight());
                float scale = Math.min((float) maxSize / (float) sourceWidth, (float) maxSize / (float) sourceHeight);
                // Capped at 1 so small images are never enlarged. Example: 1920×1080 at 640 gives
                // min(0.333, 0.593) = 0.333, so 640×360.
                scale = Math.min(1.0f, scale);

                int targetWidth = Math.max(1, Math.round(sourceWidth * scale));
                int targetHeight = Math.max(1, Math.round(sourceHeight * scale));

                // RGB without alpha because JPEG stores no transparency.
                BufferedImage scaled = new BufferedImage(targetWidth, targetHeight, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = scaled.createGraphics();
                graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                graphics.drawImage(source, 0, 0, targetWidth, targetHeight, null);
                graphics.dispose();

                // Tries quality 0.94, 0.88 … down to about 0.58 at each size, returning the first
                // JPEG of at most 32,000 bytes.
                for (float quality = 0.94f; quality >= 0.56f; quality -= 0.06f) {
                    byte[] jpg = writeJpegBytes(scaled, quality);
                    if (jpg.length > 0 && jpg.length <= 32000) {
                        return jpg;
                    }
                }
            }

            // Fallback when no JPEG fits: the same sizes encoded as ARGB PNG, with the same
            // 32,000-byte budget.
            for (int maxSize : maxSizes) {
                int sourceWidth = Math.max(1, source.getWidth());
                int sourceHeight = Math.max(1, source.getHeight());
                float scale = Math.min((float) maxSize / (float) sourceWidth, (float) maxSize / (float) sourceHeight);
                scale = Math.min(1.0f, scale);

                int targetWidth = Math.max(1, Math.round(sourceWidth * scale));
                int targetHeight = Math.max(1, Math.round(sourceHeight * scale));

                BufferedImage scaled = new BufferedImage(targetWidth, targetHeight, BufferedImage.TYPE_INT_ARGB);
                Graphics2D graphics = scaled.createGraphics();
                graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                graphics.drawImage(source, 0, 0, targetWidth, targetHeight, null);
                graphics.dispose();

                ByteArrayOutputStream output = new ByteArrayOutputStream();
                ImageIO.write(scaled, "png", output);
                byte[] data = output.toByteArray();
                if (data.length > 0 && data.length <= 32000) {
                    return data;
                }
            }
        } catch (Exception ignored) {
        }

        // Empty when the file cannot be read or nothing fits the budget.
        return new byte[0];
    }

    private static String getPlayerName() {
        // With f_91074_ null the localized "you" is used, so self checks compare against that
        // word.
        if (Minecraft.m_91087_().f_91074_ != null) {
            return PhoneCommonCompat.playerName(Minecraft.m_91087_().f_91074_);
        }
        return PhoneLanguageStore.t("you");
    }

    public static Path findLatestScreenshot() {
        try {
            // The folder is "screenshots" under f_91069_; a missing folder returns null.
            Path screenshotsFolder = Minecraft.m_91087_().f_91069_.toPath().resolve("screenshots");

            if (!Files.exists(screenshotsFolder)) {
                return null;
            }

            // try-with-resources closes the directory stream even when the search fails.
            try (Stream<Path> files = Files.list(screenshotsFolder)) {
                return files
                        .filter(path -> path.toString().toLowerCase().endsWith(".png"))
                        .max(Comparator.comparingLong(path -> {
                            try {
                                return Files.getLastModifiedTime(path).toMillis();
                            } catch (IOException e) {
                                // Files whose time cannot be read sort as oldest, with time 0.
                                return 0L;
                            }
                        }))
                        .orElse(null);
            }
        } catch (Exception exception) {
            return null;
        }
    }

    public static long getSecondsUntilRefresh() {
        long now = System.currentTimeMillis();
        // Example: now % 300,000 = 120,500 leaves 179,500 ms, so 179 seconds, always rounded down.
        long passed = now % CITY_POST_INTERVAL_MS;
        long remaining = CITY_POST_INTERVAL_MS - passed;
        return remaining / 1000L;
    }

    private static int getCurrentGroupIndex() {
        long now = System.currentTimeMillis();
        long bucket = now / CITY_POST_INTERVAL_MS;
        // With 10 city posts, 10 / 8 = 1 group, so bucket % 1 is 0 and the index stays 0.
        int groupCount = Math.max(1, cityPosts().length / 8);

        return (int) (bucket % groupCount);
    }

    private static String normalizeProfileKey(String value) {
        if (value == null) {
            return "";
        }
        String normalized = value.trim();
        // Strips one leading "@" and lowercases with ROOT, so "  @Alex " becomes "alex" in every
        // locale.
        if (normalized.startsWith("@")) {
            normalized = normalized.substring(1);
        }
        return normalized.toLowerCase(Locale.ROOT);
    }
}
