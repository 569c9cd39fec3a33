/*
 * Keeps the client-side state of a phone tweet app in static collections: player tweets, comments,
 * polls, local and remote likes and retweets, follows, profile bios and images, and notifications.
 * Local actions such as toggleLike or votePoll change local sets, while the applyRemote and
 * receive methods fill per-actor maps keyed by normalized names, so count getters can add a base
 * value, distinct remote actors and the local flag. Tweet text may carry bracketed prefixes that
 * parseEncodedTweet strips into admin, quote, photo and poll metadata. Profile images are shrunk
 * to a byte limit before sending, and images received for other players are registered as textures
 * under fixed resource locations.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundTwitterProfileUpdatePacket;
import com.mojang.blaze3d.platform.NativeImage;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class PhoneTwitterStore {
    /**
     * Each prefix marks encoded tweet text. parseEncodedTweet checks them in the fixed order
     * admin, quote, photo, poll, stripping each one it finds, so the admin marker is only
     * recognised at the very start of the text.
     */
    public static final String POLL_PREFIX = "[[MATTU_POLL]]";
    public static final String QUOTE_PREFIX = "[[MATTU_QUOTE]]";
    public static final String PHOTO_PREFIX = "[[MATTU_PHOTO]]";
    public static final String ADMIN_PREFIX = "[[MATTU_ADMIN]]";
    /**
     * Five minutes in milliseconds. getSecondsUntilRefresh counts down to the next multiple of
     * this value since the epoch.
     */
    private static final long CITY_POST_INTERVAL_MS = 5L * 60L * 1000L;

    /**
     * baseRetweets and baseLikes are starting counts that getRetweetCount and getLikeCount add to.
     * Tweets created by addPlayerTweetWithId always start at 0 and have playerTweet set to true.
     */
    public record Tweet(String id, String displayName, String username, String text, int baseRetweets, int baseLikes, boolean playerTweet) {}
    public record Trend(String title, String subtitle, String category) {}
    public record TweetComment(String id, String tweetId, String username, String text, int baseLikes) {}
    /**
     * optionC and optionD are empty strings for a two-option poll. The record is immutable, so
     * applyPollVote changes the vote counts by putting a new Poll into POLLS.
     */
    public record Poll(String tweetId, String question, String optionA, String optionB, String optionC, String optionD, int votesA, int votesB, int votesC, int votesD) {}
    public record TwitterNotification(String title, String body, long timeMillis) {}

    private static final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Newest first, at most 48 entries. A deleted tweet stays here, hidden through DELETED_TWEETS,
     * until it is evicted as the oldest entry.
     */
    private static final List<Tweet> PLAYER_TWEETS = new ArrayList<>();
    /**
     * Holds only the local player's own likes. Remote likes are kept per actor in
     * REMOTE_LIKES_BY_TWEET, so each of the two sources adds at most one per person.
     */
    private static final Set<String> LIKED_TWEETS = new HashSet<>();
    private static final Set<String> RETWEETED_TWEETS = new HashSet<>();
    private static final Set<String> DELETED_TWEETS = new HashSet<>();
    private static final Set<String> ADMIN_TWEETS = new HashSet<>();
    /**
     * Filled by applyParsedMetadata from the quote and photo prefixes, and cleared with the rest
     * of a tweet's data in clearTweetData.
     */
    private static final Map<String, String> QUOTE_PARENT_BY_TWEET = new HashMap<>();
    private static final Map<String, String> PHOTO_LABEL_BY_TWEET = new HashMap<>();
    /**
     * Maps a tweet id to a set of actor keys from normalizeProfileKey. Sets that become empty are
     * removed, so a missing entry means zero remote likes or retweets.
     */
    private static final Map<String, Set<String>> REMOTE_LIKES_BY_TWEET = new HashMap<>();
    private static final Map<String, Set<String>> REMOTE_RETWEETS_BY_TWEET = new HashMap<>();
    private static final Map<String, List<TweetComment>> COMMENTS = new HashMap<>();
    private static final Set<String> LIKED_COMMENTS = new HashSet<>();
    /**
     * Holds a plain counter per comment id that is not tied to any actor, so repeated remote likes
     * from the same player each add one. It never goes below 0.
     */
    private static final Map<String, Integer> REMOTE_COMMENT_LIKE_DELTAS = new HashMap<>();
    private static final Map<String, Poll> POLLS = new HashMap<>();
    /**
     * Holds the local player's chosen option (0 to 3) for each poll tweet. A missing key means the
     * local player has not voted.
     */
    private static final Map<String, Integer> POLL_VOTES = new HashMap<>();
    /**
     * Maps tweet id to a trimmed, lower-cased actor name and then to that actor's option, so a
     * remote player who changes their vote moves one vote instead of adding a second one.
     */
    private static final Map<String, Map<String, Integer>> REMOTE_POLL_VOTES = new HashMap<>();
    /**
     * Holds the profile keys the local player follows. It never contains the player's own key,
     * because setFollowing rejects that key and applyRemoteFollow only adds a target when the
     * follower is the player and the target differs from the follower.
     */
    private static final Set<String> FOLLOWING = new HashSet<>();
    /**
     * Mirrors REMOTE_FOLLOWING_BY_PROFILE. applyRemoteFollow updates both maps in the same call,
     * so a follower listed here also has the target in its following set.
     */
    private static final Map<String, Set<String>> REMOTE_FOLLOWERS_BY_PROFILE = new HashMap<>();
    private static final Map<String, Set<String>> REMOTE_FOLLOWING_BY_PROFILE = new HashMap<>();
    private static final Map<String, String> REMOTE_PROFILE_BIOS = new HashMap<>();
    private static final Map<String, ResourceLocation> REMOTE_PROFILE_AVATARS = new HashMap<>();
    private static final Map<String, ResourceLocation> REMOTE_PROFILE_BANNERS = new HashMap<>();
    /**
     * Newest first, capped at 40 entries by addNotification.
     */
    private static final List<TwitterNotification> NOTIFICATIONS = new ArrayList<>();
    /**
     * The counters are appended to ids built from the current millisecond, so two ids created in
     * the same millisecond still differ.
     */
    private static int playerTweetCounter = 0;
    private static int commentCounter = 0;
    /**
     * defaultBio runs once when the class is initialised, so the default bio uses the language
     * that is active at that moment. setProfileBio recomputes it when the bio is cleared.
     */
    private static String profileBio = defaultBio();
    private static int profileAvatarIndex = 0;
    private static Path profileAvatarPhoto = null;
    private static Path profileBannerPhoto = null;
    /**
     * Indexed through profileAvatarIndex. getProfileAvatarColor wraps the index with floorMod, so
     * any int value picks one of the six entries.
     */
    private static final int[] AVATAR_COLORS = new int[] {
            -14835214,
            -1555565,
            -14498466,
            -429290,
            -7643914,
            -340971
    };

    /**
     * Takes the Turkish text first but passes English first to PhoneLanguageStore.text. Keep this
     * argument order in mind when adding calls, because swapping it silently shows the wrong
     * language.
     */
    private static String tr(String turkish, String english) {
        return PhoneLanguageStore.text(english, turkish);
    }

    private static String defaultBio() {
        return tr("Bramebex sakini", "Bramebex citizen");
    }

    private static final Tweet[] CITY_TWEETS_TR = new Tweet[] {
            new Tweet("city_001", "Bramebex News", "@mattupolisnews", "Sehir merkezinde trafik yogun. #Bramebex #Trafik", 12, 86, false),
            new Tweet("city_006", "Sehir Rehberi", "@cityguide", "Sahil yolu bu gece cok kalabalik. #City", 9, 55, false),
            new Tweet("city_007", "Bramebex News", "@mattupolisnews", "Metro hattinda bakim calismasi var. #Ulasim", 31, 120, false),
            new Tweet("city_010", "Sehir Etkinlikleri", "@events", "Meydan etkinligi icin hazirliklar basladi. #Etkinlik", 25, 140, false),
            new Tweet("city_012", "Sehir Rehberi", "@cityguide", "Bugun hava acik, sehir turu icin guzel zaman. #Bramebex", 11, 63, false)
    };

    private static final Tweet[] CITY_TWEETS_EN = new Tweet[] {
            new Tweet("city_001", "Bramebex News", "@mattupolisnews", "Traffic is heavy in the city center. #Bramebex #Traffic", 12, 86, false),
            new Tweet("city_006", "City Guide", "@cityguide", "The coastal road is very crowded tonight. #City", 9, 55, false),
            new Tweet("city_007", "Bramebex News", "@mattupolisnews", "There is maintenance on the metro line. #Transport", 31, 120, false),
            new Tweet("city_010", "City Events", "@events", "Preparations for the square event have started. #Event", 25, 140, false),
            new Tweet("city_012", "City Guide", "@cityguide", "The weather is clear today, a great time for a city tour. #Bramebex", 11, 63, false)
    };

    private static final Trend[] CITY_TRENDS_TR = new Trend[] {
            new Trend("#Bramebex", "Sehir gundemi", "Trend"),
            new Trend("#Trafik", "Ulasim", "Trend"),
            new Trend("#Trade", "Pazar ve takas", "Server"),
            new Trend("#PvP", "Oyuncu etkinligi", "Server"),
            new Trend("#Help", "Yardim isteyenler", "Server"),
            new Trend("#Etkinlik", "Etkinlikler", "Sehir")
    };

    private static final Trend[] CITY_TRENDS_EN = new Trend[] {
            new Trend("#Bramebex", "City agenda", "Trend"),
            new Trend("#Traffic", "Transport", "Trend"),
            new Trend("#Trade", "Market and trading", "Server"),
            new Trend("#PvP", "Player activity", "Server"),
            new Trend("#Help", "Players asking help", "Server"),
            new Trend("#Event", "Events", "City")
    };

    private static Tweet[] cityTweets() {
        if (PhoneLanguageStore.isTurkish()) return CITY_TWEETS_TR;
        if (PhoneLanguageStore.isEnglish()) return CITY_TWEETS_EN;
        Tweet[] localized = new Tweet[CITY_TWEETS_EN.length];
        for (int i = 0; i < CITY_TWEETS_EN.length; i++) {
            Tweet english = CITY_TWEETS_EN[i];
            Tweet turkish = CITY_TWEETS_TR[i];
            localized[i] = new Tweet(
                    english.id(),
                    PhoneLanguageStore.text(english.displayName(), turkish.displayName()),
                    english.username(),
                    PhoneLanguageStore.text(english.text(), turkish.text()),
                    english.baseRetweets(),
                    english.baseLikes(),
                    english.playerTweet()
            );
        }
        return localized;
    }

    private static Trend[] cityTrends() {
        if (PhoneLanguageStore.isTurkish()) return CITY_TRENDS_TR;
        if (PhoneLanguageStore.isEnglish()) return CITY_TRENDS_EN;
        Trend[] localized = new Trend[CITY_TRENDS_EN.length];
        for (int i = 0; i < CITY_TRENDS_EN.length; i++) {
            Trend english = CITY_TRENDS_EN[i];
            Trend turkish = CITY_TRENDS_TR[i];
            localized[i] = new Trend(
                    PhoneLanguageStore.text(english.title(), turkish.title()),
                    PhoneLanguageStore.text(english.subtitle(), turkish.subtitle()),
                    PhoneLanguageStore.text(english.category(), turkish.category())
            );
        }
        return localized;
    }

    /**
     * Creates an id that is unique on this client, adds the tweet locally, and returns the id so
     * the caller can refer to the same tweet later.
     */
    public static String addPlayerTweet(String playerName, String text) {
        String time = LocalTime.now().format(timeFormatter);
        // Example: at millisecond 1700000000000 with a counter of 3, the id is
        // "player_1700000000000_3". The counter is only increased after the id is built.
        String id = "player_" + System.currentTimeMillis() + "_" + playerTweetCounter;
        playerTweetCounter++;
        // Encoded text gets no time suffix. Appended after the last "||" field, the suffix would
        // become part of that field, for example poll option D.
        if (isEncodedTweet(text)) {
            addPlayerTweetWithId(id, playerName, text);
            return id;
        }

        addPlayerTweetWithId(id, playerName, text + "  •  " + time);
        return id;
    }

    /**
     * Returns true when the id was already known, so nothing new was added.
     */
    public static boolean addPlayerTweetWithId(String tweetId, String playerName, String text) {
        // A blank id adds nothing and returns false, the same result as a newly added tweet.
        if (tweetId == null || tweetId.trim().isEmpty()) return false;
        ParsedTweet parsed = parseEncodedTweet(tweetId, text);
        // Duplicate ids are found by a linear scan of at most 48 entries. Metadata is applied
        // again, but the stored Poll is not replaced, so its vote counts survive a repeated
        // broadcast.
        for (int i = 0; i < PLAYER_TWEETS.size(); i++) {
            Tweet tweet = PLAYER_TWEETS.get(i);
            if (tweet.id().equals(tweetId)) {
                applyParsedMetadata(tweetId, parsed);
                return true;
            }
        }

        if (parsed.poll() != null) {
            POLLS.put(tweetId, parsed.poll());
        }
        applyParsedMetadata(tweetId, parsed);
        // Inserting at index 0 keeps the list newest first. The display name loses any admin
        // marker, and the username is the cleaned handle, so "Alex Smith" becomes "@alex_smith".
        PLAYER_TWEETS.add(0, new Tweet(
                tweetId,
                cleanDisplayName(playerName),
                "@" + cleanUsername(playerName),
                parsed.displayText(),
                0,
                0,
                true
        ));

        // When the list grows past 48 entries, the oldest tweet is dropped and every per-tweet map
        // entry for it is cleared, so no likes, polls or comments are left without a tweet.
        if (PLAYER_TWEETS.size() > 48) {
            Tweet removed = PLAYER_TWEETS.remove(PLAYER_TWEETS.size() - 1);
            clearTweetData(removed.id());
        }
        return false;
    }

    /**
     * Only adds entries and never removes them. A later plain text for the same id leaves any
     * earlier admin, quote or photo marks in place.
     */
    private static void applyParsedMetadata(String tweetId, ParsedTweet parsed) {
        if (parsed.admin()) ADMIN_TWEETS.add(tweetId);
        if (parsed.quoteParentId() != null && !parsed.quoteParentId().isEmpty()) {
            QUOTE_PARENT_BY_TWEET.put(tweetId, parsed.quoteParentId());
        }
        if (parsed.photoLabel() != null && !parsed.photoLabel().isEmpty()) {
            PHOTO_LABEL_BY_TWEET.put(tweetId, parsed.photoLabel());
        }
    }

    /**
     * Removes every per-tweet map and set entry, including the deleted mark, because an evicted id
     * should leave nothing behind.
     */
    private static void clearTweetData(String tweetId) {
        LIKED_TWEETS.remove(tweetId);
        RETWEETED_TWEETS.remove(tweetId);
        REMOTE_LIKES_BY_TWEET.remove(tweetId);
        REMOTE_RETWEETS_BY_TWEET.remove(tweetId);
        COMMENTS.remove(tweetId);
        POLLS.remove(tweetId);
        POLL_VOTES.remove(tweetId);
        REMOTE_POLL_VOTES.remove(tweetId);
        ADMIN_TWEETS.remove(tweetId);
        QUOTE_PARENT_BY_TWEET.remove(tweetId);
        PHOTO_LABEL_BY_TWEET.remove(tweetId);
        DELETED_TWEETS.remove(tweetId);
    }

    /**
     * Passes empty strings for C and D, so the encoded text always has five "||" separated fields.
     * For example, "Best?", "Red", "Blue" gives "[[MATTU_POLL]]Best?||Red||Blue||||".
     */
    public static String encodePoll(String question, String optionA, String optionB) {
        return encodePoll(question, optionA, optionB, "", "");
    }

    /**
     * The length limits (72 for the question, 24 per option) match the ones parsePoll applies, so
     * text that round-trips through both keeps the same size.
     */
    public static String encodePoll(String question, String optionA, String optionB, String optionC, String optionD) {
        return POLL_PREFIX
                + sanitizePollPart(question, 72) + "||"
                + sanitizePollPart(optionA, 24) + "||"
                + sanitizePollPart(optionB, 24) + "||"
                + sanitizePollPart(optionC, 24) + "||"
                + sanitizePollPart(optionD, 24);
    }

    /**
     * The parent id is capped at 96 characters and the text at 180. The same limits are used when
     * parseEncodedTweet reads a quote.
     */
    public static String encodeQuote(String parentTweetId, String text) {
        return QUOTE_PREFIX + sanitizeMetaPart(parentTweetId, 96) + "||" + sanitizeMetaPart(text, 180);
    }

    public static String encodePhoto(String photoLabel, String text) {
        return PHOTO_PREFIX + sanitizeMetaPart(photoLabel, 64) + "||" + sanitizeMetaPart(text, 180);
    }

    /**
     * A null input gives an empty string, and text that already starts with the admin marker is
     * returned unchanged, so the marker is never doubled.
     */
    public static String encodeAdminText(String text) {
        if (text == null || text.startsWith(ADMIN_PREFIX)) return text == null ? "" : text;
        return ADMIN_PREFIX + text;
    }

    public static boolean isPoll(String tweetId) {
        return POLLS.containsKey(tweetId);
    }

    public static Poll getPoll(String tweetId) {
        return POLLS.get(tweetId);
    }

    /**
     * Does nothing when there is no poll, when the option is outside 0 to 3, or when the option
     * equals the current vote. A changed vote removes one count from the old option before adding
     * one to the new option.
     */
    public static void votePoll(String tweetId, int option) {
        Poll poll = POLLS.get(tweetId);
        if (poll == null) return;
        if (option < 0 || option > 3) return;
        Integer oldVote = POLL_VOTES.get(tweetId);
        if (oldVote != null && oldVote == option) return;
        applyPollVote(tweetId, oldVote, option);
        POLL_VOTES.put(tweetId, option);
    }

    /**
     * Works like votePoll, but the previous vote is looked up per remote actor. Blank names are
     * ignored, so anonymous votes are never counted.
     */
    public static void applyRemotePollVote(String tweetId, String actorName, int option) {
        Poll poll = POLLS.get(tweetId);
        if (poll == null || actorName == null || actorName.trim().isEmpty() || option < 0 || option > 3) return;
        String actorKey = actorName.trim().toLowerCase(Locale.ROOT);
        Map<String, Integer> tweetVotes = REMOTE_POLL_VOTES.computeIfAbsent(tweetId, key -> new HashMap<>());
        Integer oldVote = tweetVotes.get(actorKey);
        if (oldVote != null && oldVote == option) return;
        applyPollVote(tweetId, oldVote, option);
        tweetVotes.put(actorKey, option);
    }

    /**
     * Example: with votesA=3 and votesB=1, moving a vote from option 0 to option 1 gives votesA=2
     * and votesB=2. Decrements stop at 0, so a stale old vote cannot make a count negative.
     */
    private static void applyPollVote(String tweetId, Integer oldVote, int newVote) {
        Poll poll = POLLS.get(tweetId);
        if (poll == null || newVote < 0 || newVote > 3) return;

        int votesA = poll.votesA();
        int votesB = poll.votesB();
        int votesC = poll.votesC();
        int votesD = poll.votesD();

        if (oldVote != null) {
            if (oldVote == 0) votesA = Math.max(0, votesA - 1);
            if (oldVote == 1) votesB = Math.max(0, votesB - 1);
            if (oldVote == 2) votesC = Math.max(0, votesC - 1);
            if (oldVote == 3) votesD = Math.max(0, votesD - 1);
        }

        if (newVote == 0) votesA++;
        if (newVote == 1) votesB++;
        if (newVote == 2) votesC++;
        if (newVote == 3) votesD++;

        // Replaces the immutable record with a new one that has the same question and options and
        // the updated counts.
        POLLS.put(tweetId, new Poll(tweetId, poll.question(), poll.optionA(), poll.optionB(), poll.optionC(), poll.optionD(), votesA, votesB, votesC, votesD));
    }

    public static boolean hasVotedPoll(String tweetId) {
        return POLL_VOTES.containsKey(tweetId);
    }

    /**
     * Returns -1 when the local player has not voted, otherwise the option index from 0 to 3.
     */
    public static int getPollVote(String tweetId) {
        return POLL_VOTES.getOrDefault(tweetId, -1);
    }

    /**
     * Ignores the return value of addPlayerTweetWithId, so the local player's own tweets coming
     * back from the server never raise a notification.
     */
    public static void receiveOwnServerTweet(String tweetId, String playerName, String text) {
        addPlayerTweetWithId(tweetId, playerName, text);
    }

    /**
     * An id that is already known returns at once, so a repeated broadcast neither duplicates the
     * tweet nor notifies twice. Otherwise a mention of the player's handle takes priority over the
     * generic new-tweet notice.
     */
    public static void receiveMultiplayerTweet(String tweetId, String playerName, String text) {
        if (addPlayerTweetWithId(tweetId, playerName, text)) return;
        String shown = cleanDisplayName(playerName);
        if (mentionsCurrentPlayer(text)) {
            addNotification(PhoneLanguageStore.text("Mention", "Etiket"), shown + " @" + cleanUsername(currentPlayerName()) + " " + PhoneLanguageStore.text("mentioned you.", "seni etiketledi."));
        } else {
            addNotification("MattuTweet", shown, tr("Yeni tweet atti.", "Posted a new tweet."));
        }
    }

    public static List<Tweet> getFeed() {
        return getVisiblePlayerTweets();
    }

    /**
     * Compares the normalized display name, not the handle, with the player's own key and with
     * FOLLOWING. The result keeps the newest-first order of the feed.
     */
    public static List<Tweet> getFollowingFeed() {
        List<Tweet> feed = new ArrayList<>();
        String self = normalizeProfileKey(currentPlayerName());
        for (Tweet tweet : getVisiblePlayerTweets()) {
            String key = normalizeProfileKey(tweet.displayName());
            if (key.equals(self) || FOLLOWING.contains(key)) feed.add(tweet);
        }
        return feed;
    }

    public static List<Tweet> getPlayerTweets() {
        return getVisiblePlayerTweets();
    }

    /**
     * Builds a new list on each call, so callers may change the result without affecting
     * PLAYER_TWEETS.
     */
    private static List<Tweet> getVisiblePlayerTweets() {
        List<Tweet> result = new ArrayList<>();
        for (Tweet tweet : PLAYER_TWEETS) {
            if (!DELETED_TWEETS.contains(tweet.id())) result.add(tweet);
        }
        return result;
    }

    /**
     * Starts with the player's own tweets and then appends retweeted ones. The id check stops a
     * self-retweet from appearing twice, and own tweets stay ahead of retweets.
     */
    public static List<Tweet> getProfileTweets() {
        List<Tweet> result = getTweetsForProfile(currentPlayerName());

        for (Tweet tweet : getAllKnownTweets()) {
            if (!RETWEETED_TWEETS.contains(tweet.id())) continue;
            boolean alreadyAdded = false;
            for (Tweet existing : result) {
                if (existing.id().equals(tweet.id())) {
                    alreadyAdded = true;
                    break;
                }
            }
            if (!alreadyAdded) result.add(tweet);
        }

        return result;
    }


    /**
     * Matches on the normalized handle first and falls back to the display name only when the
     * handle gives an empty key. A blank profile name returns an empty list.
     */
    public static List<Tweet> getTweetsForProfile(String profileName) {
        List<Tweet> result = new ArrayList<>();
        String targetKey = normalizeProfileKey(profileName);
        if (targetKey.isEmpty()) return result;

        for (Tweet tweet : getAllKnownTweets()) {
            if (DELETED_TWEETS.contains(tweet.id())) continue;
            String tweetKey = normalizeProfileKey(tweet.username());
            if (tweetKey.isEmpty()) tweetKey = normalizeProfileKey(tweet.displayName());
            if (tweetKey.equals(targetKey)) result.add(tweet);
        }
        return result;
    }

    /**
     * Matches on normalized tags, so "#Trafik" and "#trafik!" both match "trafik". The inner break
     * adds each tweet at most once.
     */
    public static List<Tweet> getTweetsForHashtag(String hashtag) {
        List<Tweet> result = new ArrayList<>();
        String target = normalizeHashtag(hashtag);
        if (target.isEmpty()) return result;

        for (Tweet tweet : getAllKnownTweets()) {
            if (DELETED_TWEETS.contains(tweet.id())) continue;
            for (String tag : extractHashtags(tweet.text())) {
                if (normalizeHashtag(tag).equals(target)) {
                    result.add(tweet);
                    break;
                }
            }
        }
        return result;
    }

    public static List<Tweet> getAllKnownTweets() {
        List<Tweet> result = new ArrayList<>();
        for (Tweet tweet : PLAYER_TWEETS) {
            if (!DELETED_TWEETS.contains(tweet.id())) result.add(tweet);
        }
        return result;
    }

    /**
     * Returns null for ids that are deleted, evicted or unknown, because only the visible tweets
     * are searched.
     */
    public static Tweet getTweetById(String tweetId) {
        for (Tweet tweet : getAllKnownTweets()) {
            if (tweet.id().equals(tweetId)) return tweet;
        }
        return null;
    }

    /**
     * The LinkedHashMap keeps tags in the order they first appear while walking the newest-first
     * feed, and the first 8 are kept. The result is therefore not sorted by count. Each tweet adds
     * at most one to a tag, because extractHashtags removes duplicates.
     */
    public static List<Trend> getTrends() {
        LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
        for (Tweet tweet : getVisiblePlayerTweets()) {
            for (String tag : extractHashtags(tweet.text())) {
                String normalized = normalizeHashtag(tag);
                if (!normalized.isEmpty()) counts.put(normalized, counts.getOrDefault(normalized, 0) + 1);
            }
        }
        List<Trend> trends = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (trends.size() >= 8) break;
            trends.add(new Trend("#" + entry.getKey(), entry.getValue() + " " + PhoneLanguageStore.text("posts", "gönderi", "постов", "posts"), PhoneLanguageStore.text("Live topic", "Canlı konu", "Живая тема", "Tema activo")));
        }
        return trends;
    }

    /**
     * Toggles only the local like flag. getLikeCount adds 1 for it on top of the remote likes.
     */
    public static void toggleLike(String tweetId) {
        if (LIKED_TWEETS.contains(tweetId)) LIKED_TWEETS.remove(tweetId);
        else LIKED_TWEETS.add(tweetId);
    }

    public static void toggleRetweet(String tweetId) {
        if (RETWEETED_TWEETS.contains(tweetId)) {
            RETWEETED_TWEETS.remove(tweetId);
        } else {
            RETWEETED_TWEETS.add(tweetId);
        }
    }

    public static void applyRemoteLike(String tweetId, boolean liked) {
        applyRemoteLike(tweetId, liked, "");
    }

    /**
     * A blank actor is stored as "unknown", so all anonymous likes of a tweet count as one.
     */
    public static void applyRemoteLike(String tweetId, boolean liked, String actorName) {
        String actorKey = normalizeProfileKey(actorName);
        if (actorKey.isEmpty()) actorKey = "unknown";
        Set<String> actors = REMOTE_LIKES_BY_TWEET.computeIfAbsent(tweetId, key -> new HashSet<>());
        boolean wasLiked = actors.contains(actorKey);
        if (liked) {
            actors.add(actorKey);
            // Notifies only when an actor goes from not liked to liked, so repeated events do not
            // spam. The two-argument overload passes "", which notifyIfOwnTweet rejects, so it
            // never notifies.
            if (!wasLiked) notifyIfOwnTweet(tweetId, actorName, PhoneLanguageStore.text("liked your tweet.", "tweetini begendi."));
        } else {
            actors.remove(actorKey);
        }
        // Removes the empty set so the map does not keep entries for tweets with no remote likes.
        if (actors.isEmpty()) REMOTE_LIKES_BY_TWEET.remove(tweetId);
    }

    public static void applyRemoteRetweet(String tweetId, boolean retweeted) {
        applyRemoteRetweet(tweetId, retweeted, "");
    }

    /**
     * Same actor bookkeeping and notification rule as applyRemoteLike, applied to retweets.
     */
    public static void applyRemoteRetweet(String tweetId, boolean retweeted, String actorName) {
        String actorKey = normalizeProfileKey(actorName);
        if (actorKey.isEmpty()) actorKey = "unknown";
        Set<String> actors = REMOTE_RETWEETS_BY_TWEET.computeIfAbsent(tweetId, key -> new HashSet<>());
        boolean wasRetweeted = actors.contains(actorKey);
        if (retweeted) {
            actors.add(actorKey);
            if (!wasRetweeted) notifyIfOwnTweet(tweetId, actorName, PhoneLanguageStore.text("retweeted your tweet.", "tweetini retweetledi."));
        } else {
            actors.remove(actorKey);
        }
        if (actors.isEmpty()) REMOTE_RETWEETS_BY_TWEET.remove(tweetId);
    }

    public static boolean isLiked(String tweetId) {
        return LIKED_TWEETS.contains(tweetId);
    }

    public static boolean isRetweeted(String tweetId) {
        return RETWEETED_TWEETS.contains(tweetId);
    }

    /**
     * Adds the base count, the number of distinct remote actors and the local flag. For example,
     * base 0 with remote {alex, sam} and a local like gives 3.
     */
    public static int getLikeCount(Tweet tweet) {
        int remoteLikes = REMOTE_LIKES_BY_TWEET.getOrDefault(tweet.id(), new HashSet<>()).size();
        return tweet.baseLikes() + remoteLikes + (isLiked(tweet.id()) ? 1 : 0);
    }

    public static int getRetweetCount(Tweet tweet) {
        int remoteRetweets = REMOTE_RETWEETS_BY_TWEET.getOrDefault(tweet.id(), new HashSet<>()).size();
        return tweet.baseRetweets() + remoteRetweets + (isRetweeted(tweet.id()) ? 1 : 0);
    }

    /**
     * Counts the stored comments, which addCommentWithId caps at 30 per tweet.
     */
    public static int getCommentCount(String tweetId) {
        return COMMENTS.getOrDefault(tweetId, new ArrayList<>()).size();
    }

    public static int getPlayerTweetCount() {
        return getVisiblePlayerTweets().size();
    }

    public static int getPlayerTotalLikes() {
        int total = 0;
        for (Tweet tweet : getVisiblePlayerTweets()) total += getLikeCount(tweet);
        return total;
    }

    public static int getPlayerTotalRetweets() {
        int total = 0;
        for (Tweet tweet : getVisiblePlayerTweets()) total += getRetweetCount(tweet);
        return total;
    }

    public static String getProfileBio() {
        return profileBio;
    }

    /**
     * A null or blank bio resets to the localized default. Otherwise the bio is trimmed and cut to
     * 48 characters. This method does not send anything to the server, while
     * syncOwnProfileToServer sends the current bio.
     */
    public static void setProfileBio(String bio) {
        if (bio == null || bio.trim().isEmpty()) {
            profileBio = defaultBio();
            return;
        }
        String value = bio.trim();
        if (value.length() > 48) value = value.substring(0, 48);
        profileBio = value;
    }

    public static int getProfileAvatarColor() {
        return AVATAR_COLORS[Math.floorMod(profileAvatarIndex, AVATAR_COLORS.length)];
    }

    /**
     * Wraps back to 0 after the last color, so the index stays within the array.
     */
    public static void cycleProfileAvatar() {
        profileAvatarIndex++;
        if (profileAvatarIndex >= AVATAR_COLORS.length) profileAvatarIndex = 0;
    }

    /**
     * Sends a profile update that includes the avatar bytes only, with an empty banner array.
     */
    public static void setProfileAvatarPhoto(Path path) {
        profileAvatarPhoto = path;
        syncOwnProfileToServer(true, false);
    }

    public static void setProfileBannerPhoto(Path path) {
        profileBannerPhoto = path;
        syncOwnProfileToServer(false, true);
    }

    public static Path getProfileAvatarPhoto() {
        return profileAvatarPhoto;
    }

    public static Path getProfileBannerPhoto() {
        return profileBannerPhoto;
    }

    /**
     * Resolves the stored path through the gallery store on each call, so the texture follows
     * whatever photo path is currently set.
     */
    public static ResourceLocation getProfileAvatarTexture() {
        return PhoneGalleryStore.getTextureForPhoto(profileAvatarPhoto);
    }

    public static ResourceLocation getProfileBannerTexture() {
        return PhoneGalleryStore.getTextureForPhoto(profileBannerPhoto);
    }

    /**
     * The player's own bio comes from local state. Other profiles use the bio last received from
     * the server, or a localized default when none was received or it is blank.
     */
    public static String getProfileBioForUser(String username) {
        String key = normalizeProfileKey(username);
        if (key.equals(normalizeProfileKey(currentPlayerName()))) return getProfileBio();
        String bio = REMOTE_PROFILE_BIOS.get(key);
        return bio == null || bio.trim().isEmpty() ? PhoneLanguageStore.text("Bramebex player profile", "Bramebex oyuncu profili", "Профиль игрока Bramebex", "Perfil de jugador de Bramebex") : bio.trim();
    }

    /**
     * Returns null for other players whose avatar was never received or failed to load.
     */
    public static ResourceLocation getProfileAvatarTextureForUser(String username) {
        String key = normalizeProfileKey(username);
        if (key.equals(normalizeProfileKey(currentPlayerName()))) return getProfileAvatarTexture();
        return REMOTE_PROFILE_AVATARS.get(key);
    }

    public static ResourceLocation getProfileBannerTextureForUser(String username) {
        String key = normalizeProfileKey(username);
        if (key.equals(normalizeProfileKey(currentPlayerName()))) return getProfileBannerTexture();
        return REMOTE_PROFILE_BANNERS.get(key);
    }

    /**
     * Sends the current bio with empty avatar and banner arrays.
     */
    public static void syncOwnProfileToServer() {
        syncOwnProfileToServer(false, false);
    }

    private static void syncOwnProfileToServer(boolean includeAvatar, boolean includeBanner) {
        // Returns without sending when the second call in the Minecraft chain yields null.
        if (Minecraft.m_91087_().m_91403_() == null) return;
        // Avatars are limited to 12,000 bytes and banners to 24,000 bytes. An image that is not
        // included is sent as an empty array.
        byte[] avatarBytes = includeAvatar ? buildProfileImageBytes(profileAvatarPhoto, 12_000) : new byte[0];
        byte[] bannerBytes = includeBanner ? buildProfileImageBytes(profileBannerPhoto, 24_000) : new byte[0];
        PhoneNetwork.sendToServer(new ServerboundTwitterProfileUpdatePacket(profileBio, avatarBytes, bannerBytes));
    }

    /**
     * Tries the raw file bytes first, then re-encodes at smaller sizes and lower JPEG qualities,
     * and then as PNG, returning the first result within maxBytes. It returns an empty array when
     * no attempt fits.
     */
    private static byte[] buildProfileImageBytes(Path path, int maxBytes) {
        if (path == null) return new byte[0];

        byte[] base = PhoneInstagramStore.readImageBytesForNetwork(path);
        // An empty base array means the file could not be read and falls through to decoding with
        // ImageIO.
        if (base.length > 0 && base.length <= maxBytes) return base;

        try {
            BufferedImage source = ImageIO.read(path.toFile());
            // ImageIO returns null for formats it cannot decode. The raw bytes are then used only
            // if they already fit.
            if (source == null) return base.length <= maxBytes ? base : new byte[0];

            // Sizes shrink step by step so the largest image that fits the limit wins.
            int[] maxSizes = {512, 448, 384, 320, 288, 256, 224, 192, 160, 128, 96, 80, 64};
            for (int maxSize : maxSizes) {
                int sourceWidth = Math.max(1, source.getWidth());
                int sourceHeight = Math.max(1, source.getHeight());
                // Scales the longer side down to maxSize and never scales up. For example,
                // 1920x1080 at 512 gives a scale of about 0.267 and 512x288, while a 100x80 image
                // stays 100x80.
                float scale = Math.min((float) maxSize / sourceWidth, (float) maxSize / sourceHeight);
                scale = Math.min(1.0F, scale);
                int targetWidth = Math.max(1, Math.round(sourceWidth * scale));
                int targetHeight = Math.max(1, Math.round(sourceHeight * scale));

                // The RGB target has no alpha channel, so transparency in the source is not kept.
                BufferedImage scaled = new BufferedImage(targetWidth, targetHeight, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = scaled.createGraphics();
                graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                graphics.drawImage(source, 0, 0, targetWidth, targetHeight, null);
                graphics.dispose();

                // Tries qualities 0.90, 0.82, 0.74 and so on down to about 0.42, and moves to the
                // next smaller size only when none of them fits.
                for (float quality = 0.90F; quality >= 0.38F; quality -= 0.08F) {
                    byte[] jpg = writeJpegBytes(scaled, quality);
                    if (jpg.length > 0 && jpg.length <= maxBytes) return jpg;
                }

                // PNG is tried at the same size before shrinking further. A small flat image can
                // come out smaller as PNG than as JPEG.
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                ImageIO.write(scaled, "png", output);
                byte[] png = output.toByteArray();
                if (png.length > 0 && png.length <= maxBytes) return png;
            }
        } catch (Exception ignored) {}

        // Reached after an exception or after all sizes fail. The raw bytes are kept if they fit,
        // and an empty base also passes this test and is returned as empty.
        return base.length <= maxBytes ? base : new byte[0];
    }

    /**
     * Returns an empty array on any exception, which buildProfileImageBytes treats as a failed
     * attempt.
     */
    private static byte[] writeJpegBytes(BufferedImage image, float quality) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpg");
            // Without a JPEG writer, ImageIO.write writes nothing, so the output comes back empty.
            if (!writers.hasNext()) {
                ImageIO.write(image, "jpg", output);
                return output.toByteArray();
            }
            ImageWriter writer = writers.next();
            ImageWriteParam params = writer.getDefaultWriteParam();
            if (params.canWriteCompressed()) {
                params.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                // Clamps the quality to between 0.10 and 1.0 before setting it on the writer.
                params.setCompressionQuality(Math.max(0.10F, Math.min(1.0F, quality)));
            }
            MemoryCacheImageOutputStream imageOutput = new MemoryCacheImageOutputStream(output);
            writer.setOutput(imageOutput);
            writer.write(null, new IIOImage(image, null, null), params);
            // Closing the memory-cached stream flushes its bytes into output. Without this step,
            // toByteArray could return a partial image.
            imageOutput.close();
            writer.dispose();
            return output.toByteArray();
        } catch (Exception ignored) {
            return new byte[0];
        }
    }

    /**
     * A null bio keeps the old one, and a null or empty image array keeps the earlier texture, so
     * an update may change only some fields. A blank player name is ignored.
     */
    public static void receiveRemoteProfile(String playerName, String bio, byte[] avatarBytes, byte[] bannerBytes) {
        String key = normalizeProfileKey(playerName);
        if (key.isEmpty()) return;
        if (bio != null) REMOTE_PROFILE_BIOS.put(key, bio.trim());
        if (avatarBytes != null && avatarBytes.length > 0) {
            ResourceLocation location = registerProfileTexture("avatar", key, avatarBytes);
            if (location != null) REMOTE_PROFILE_AVATARS.put(key, location);
        }
        if (bannerBytes != null && bannerBytes.length > 0) {
            ResourceLocation location = registerProfileTexture("banner", key, bannerBytes);
            if (location != null) REMOTE_PROFILE_BANNERS.put(key, location);
        }
    }

    /**
     * The location depends only on type and player key, so a new image for the same player reuses
     * the same location. A decode failure returns null, and the caller then keeps any earlier
     * texture.
     */
    private static ResourceLocation registerProfileTexture(String type, String key, byte[] bytes) {
        try {
            NativeImage nativeImage = NativeImage.m_85058_(new ByteArrayInputStream(bytes));
            DynamicTexture dynamicTexture = new DynamicTexture(nativeImage);
            ResourceLocation location = new ResourceLocation("bramebex_phone", "dynamic/mattutweet_profile/" + type + "/" + key);
            Minecraft.m_91087_().m_91097_().m_118495_(location, dynamicTexture);
            return location;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Builds a comment id the same way as tweet ids, from the current millisecond and a counter.
     */
    public static String addComment(String tweetId, String username, String text) {
        String id = "tw_comment_" + System.currentTimeMillis() + "_" + commentCounter;
        commentCounter++;
        addCommentWithId(id, tweetId, username, text);
        return id;
    }

    /**
     * Comments are appended oldest-first, the reverse of tweets. Ids already present are ignored,
     * and for them this returns true.
     */
    public static boolean addCommentWithId(String commentId, String tweetId, String username, String text) {
        // A blank id adds nothing and returns false. Otherwise the comment list for the tweet is
        // created on first use, even for an unknown tweet id.
        if (commentId == null || commentId.trim().isEmpty()) return false;
        List<TweetComment> comments = COMMENTS.computeIfAbsent(tweetId, key -> new ArrayList<>());
        for (TweetComment comment : comments) {
            if (comment.id().equals(commentId)) return true;
        }

        // A null text is stored as "", and the username keeps only the display name with any admin
        // marker removed.
        comments.add(new TweetComment(commentId, tweetId, cleanDisplayName(username), text == null ? "" : text, 0));
        // Keeps at most 30 comments by dropping the oldest, along with its local like flag and
        // remote like counter.
        if (comments.size() > 30) {
            TweetComment removed = comments.remove(0);
            LIKED_COMMENTS.remove(removed.id());
            REMOTE_COMMENT_LIKE_DELTAS.remove(removed.id());
        }
        return false;
    }

    /**
     * Known ids return without notifying. Comments written by the local player raise no
     * notifications, and notifyIfOwnTweet only notifies when the reply is on one of the player's
     * own tweets.
     */
    public static void receiveMultiplayerComment(String commentId, String tweetId, String username, String text) {
        if (addCommentWithId(commentId, tweetId, username, text)) return;
        if (!normalizeProfileKey(username).equals(normalizeProfileKey(currentPlayerName()))) {
            notifyIfOwnTweet(tweetId, username, PhoneLanguageStore.text("replied to your tweet.", "tweetine cevap yazdi."));
            if (mentionsCurrentPlayer(text)) {
                addNotification(PhoneLanguageStore.text("Mention", "Etiket"), cleanDisplayName(username) + " " + PhoneLanguageStore.text("mentioned you in a reply.", "bir cevapta seni etiketledi."));
            }
        }
    }

    /**
     * Returns a copy, so callers cannot change the stored list.
     */
    public static List<TweetComment> getComments(String tweetId) {
        return new ArrayList<>(COMMENTS.getOrDefault(tweetId, new ArrayList<>()));
    }

    public static void toggleCommentLike(String commentId) {
        if (LIKED_COMMENTS.contains(commentId)) LIKED_COMMENTS.remove(commentId);
        else LIKED_COMMENTS.add(commentId);
    }

    public static boolean isCommentLiked(String commentId) {
        return LIKED_COMMENTS.contains(commentId);
    }

    /**
     * Unlike tweet likes, no actor is tracked here. Each true adds one, and each false removes one
     * but never goes below 0.
     */
    public static void applyRemoteCommentLike(String commentId, boolean liked) {
        int current = REMOTE_COMMENT_LIKE_DELTAS.getOrDefault(commentId, 0);
        if (liked) REMOTE_COMMENT_LIKE_DELTAS.put(commentId, current + 1);
        else REMOTE_COMMENT_LIKE_DELTAS.put(commentId, Math.max(0, current - 1));
    }

    /**
     * Adds the base likes, the remote counter and the local flag. For example, base 0 with a
     * remote counter of 2 and a local like gives 3.
     */
    public static int getCommentLikeCount(TweetComment comment) {
        int remoteLikes = REMOTE_COMMENT_LIKE_DELTAS.getOrDefault(comment.id(), 0);
        return comment.baseLikes() + remoteLikes + (isCommentLiked(comment.id()) ? 1 : 0);
    }

    /**
     * Example: if now modulo 300,000 is 120,500 ms, then 179,500 ms remain and integer division
     * gives 179 seconds.
     */
    public static long getSecondsUntilRefresh() {
        long now = System.currentTimeMillis();
        long passed = now % CITY_POST_INTERVAL_MS;
        long remaining = CITY_POST_INTERVAL_MS - passed;
        return remaining / 1000L;
    }

    public static boolean isAdminTweet(String tweetId) {
        return ADMIN_TWEETS.contains(tweetId);
    }

    public static boolean hasPhoto(String tweetId) {
        return PHOTO_LABEL_BY_TWEET.containsKey(tweetId);
    }

    public static String getPhotoLabel(String tweetId) {
        return PHOTO_LABEL_BY_TWEET.getOrDefault(tweetId, "");
    }

    public static boolean isQuoteTweet(String tweetId) {
        return QUOTE_PARENT_BY_TWEET.containsKey(tweetId);
    }

    /**
     * Returns null when the parent id is unknown, deleted or evicted, even if the quote mark is
     * still stored.
     */
    public static Tweet getQuotedTweet(String tweetId) {
        String parentId = QUOTE_PARENT_BY_TWEET.get(tweetId);
        return parentId == null ? null : getTweetById(parentId);
    }

    /**
     * Only hides the tweet. Its data stays until eviction, and it still takes one of the 48 slots.
     */
    public static boolean deleteTweet(String tweetId) {
        Tweet tweet = getTweetById(tweetId);
        if (tweet != null && tweet.playerTweet()) {
            DELETED_TWEETS.add(tweetId);
            return true;
        }
        return false;
    }

    public static boolean isDeleted(String tweetId) {
        return DELETED_TWEETS.contains(tweetId);
    }

    public static boolean isFollowing(String profileName) {
        return FOLLOWING.contains(normalizeProfileKey(profileName));
    }

    /**
     * Blank keys and the player's own key are ignored. Each call with following set to true adds a
     * notification, even if the profile was already followed.
     */
    public static void setFollowing(String profileName, boolean following) {
        String key = normalizeProfileKey(profileName);
        if (key.isEmpty() || key.equals(normalizeProfileKey(currentPlayerName()))) return;
        if (following) {
            FOLLOWING.add(key);
            addNotification(PhoneLanguageStore.text("Following", "Takip"), PhoneLanguageStore.text("You followed", "Takip ettin") + " @" + key);
        } else {
            FOLLOWING.remove(key);
        }
    }

    /**
     * Ignores blank names and self-follows, then updates both remote maps.
     */
    public static void applyRemoteFollow(String followerName, String targetName, boolean following) {
        String followerKey = normalizeProfileKey(followerName);
        String targetKey = normalizeProfileKey(targetName);
        if (followerKey.isEmpty() || targetKey.isEmpty() || followerKey.equals(targetKey)) return;
        Set<String> followers = REMOTE_FOLLOWERS_BY_PROFILE.computeIfAbsent(targetKey, key -> new HashSet<>());
        Set<String> followingSet = REMOTE_FOLLOWING_BY_PROFILE.computeIfAbsent(followerKey, key -> new HashSet<>());
        // Captured before the change, so only a new follow of the player raises a notification,
        // not a repeated event.
        boolean alreadyFollowed = followers.contains(followerKey);
        if (following) {
            followers.add(followerKey);
            followingSet.add(targetKey);
        } else {
            followers.remove(followerKey);
            followingSet.remove(targetKey);
        }
        // Keeps FOLLOWING in step with the server when the event is about the local player's own
        // follows.
        if (followerKey.equals(normalizeProfileKey(currentPlayerName()))) {
            if (following) FOLLOWING.add(targetKey);
            else FOLLOWING.remove(targetKey);
        }
        if (targetKey.equals(normalizeProfileKey(currentPlayerName())) && following && !alreadyFollowed) {
            addNotification(PhoneLanguageStore.text("New follower", "Yeni takipçi"), cleanDisplayName(followerName) + " " + PhoneLanguageStore.text("followed you.", "seni takip etti."));
        }
    }

    public static int getFollowingCount() {
        return FOLLOWING.size();
    }

    /**
     * Works on a copy, so adding the local player's key, when the player follows this profile
     * locally, does not change the stored set. The set also stops the player from being counted
     * twice if the server already listed them.
     */
    public static int getFollowerCount(String profileName) {
        String key = normalizeProfileKey(profileName);
        if (key.isEmpty()) return 0;
        Set<String> followers = new HashSet<>(REMOTE_FOLLOWERS_BY_PROFILE.getOrDefault(key, new HashSet<>()));
        String self = normalizeProfileKey(currentPlayerName());
        if (!key.equals(self) && FOLLOWING.contains(key)) followers.add(self);
        return followers.size();
    }

    /**
     * The player's own count comes from FOLLOWING, and other profiles use the server-fed map. An
     * unknown or blank profile gives 0.
     */
    public static int getProfileFollowingCount(String profileName) {
        String key = normalizeProfileKey(profileName);
        String self = normalizeProfileKey(currentPlayerName());
        if (key.equals(self)) return FOLLOWING.size();
        return REMOTE_FOLLOWING_BY_PROFILE.getOrDefault(key, new HashSet<>()).size();
    }

    /**
     * Uses the same merging as getFollowerCount, then prefixes each key with "@" and sorts without
     * regard to case.
     */
    public static List<String> getFollowerNames(String profileName) {
        String key = normalizeProfileKey(profileName);
        List<String> names = new ArrayList<>();
        if (key.isEmpty()) return names;
        Set<String> followers = new HashSet<>(REMOTE_FOLLOWERS_BY_PROFILE.getOrDefault(key, new HashSet<>()));
        String self = normalizeProfileKey(currentPlayerName());
        if (!key.equals(self) && FOLLOWING.contains(key)) followers.add(self);
        for (String follower : followers) {
            if (follower == null || follower.trim().isEmpty()) continue;
            names.add("@" + follower.trim());
        }
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    /**
     * Copies the source set before building names, so the stored set is never exposed.
     */
    public static List<String> getFollowingNames(String profileName) {
        String key = normalizeProfileKey(profileName);
        String self = normalizeProfileKey(currentPlayerName());
        Set<String> following = key.equals(self)
                ? new HashSet<>(FOLLOWING)
                : new HashSet<>(REMOTE_FOLLOWING_BY_PROFILE.getOrDefault(key, new HashSet<>()));
        List<String> names = new ArrayList<>();
        for (String followed : following) {
            if (followed == null || followed.trim().isEmpty()) continue;
            names.add("@" + followed.trim());
        }
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public static List<TwitterNotification> getNotifications() {
        return new ArrayList<>(NOTIFICATIONS);
    }

    public static int getNotificationCount() {
        return NOTIFICATIONS.size();
    }

    public static void clearNotifications() {
        NOTIFICATIONS.clear();
    }

    /**
     * A null or blank actor is shown as "MattuTweet". The actor text is trimmed and joined to the
     * body with a space.
     */
    public static void addNotification(String title, String actor, String body) {
        String shownActor = actor == null || actor.trim().isEmpty() ? "MattuTweet" : actor.trim();
        addNotification(title, shownActor + " " + body);
    }

    /**
     * Adds the newest notification at index 0 and drops the oldest past 40. A null title becomes
     * "MattuTweet" and a null body becomes "".
     */
    public static void addNotification(String title, String body) {
        NOTIFICATIONS.add(0, new TwitterNotification(title == null ? "MattuTweet" : title, body == null ? "" : body, System.currentTimeMillis()));
        if (NOTIFICATIONS.size() > 40) NOTIFICATIONS.remove(NOTIFICATIONS.size() - 1);
    }

    /**
     * Notifies only when the tweet exists, the actor is not blank, the tweet's normalized display
     * name is the player's own key, and the actor is someone else.
     */
    private static void notifyIfOwnTweet(String tweetId, String actorName, String actionText) {
        Tweet tweet = getTweetById(tweetId);
        if (tweet == null || actorName == null || actorName.trim().isEmpty()) return;
        String self = normalizeProfileKey(currentPlayerName());
        String owner = normalizeProfileKey(tweet.displayName());
        String actor = normalizeProfileKey(actorName);
        if (!self.isEmpty() && owner.equals(self) && !actor.equals(self)) {
            addNotification("MattuTweet", cleanDisplayName(actorName) + " " + actionText);
        }
    }

    private static int getCurrentGroupIndex() {
        long now = System.currentTimeMillis();
        long bucket = now / CITY_POST_INTERVAL_MS;
        int groupCount = Math.max(1, cityTweets().length / 4);
        return (int) (bucket % groupCount);
    }

    /**
     * Keeps only ASCII letters, digits and underscores after replacing spaces and lower-casing.
     * For example, "Ömer Can" becomes "ömer_can" and then "mer_can", and a name with nothing left
     * becomes "player".
     */
    public static String cleanUsername(String playerName) {
        if (playerName == null || playerName.trim().isEmpty()) return "player";
        String value = cleanDisplayName(playerName).trim().replace(" ", "_").toLowerCase(Locale.ROOT);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_') result.append(c);
        }
        if (result.length() == 0) return "player";
        return result.toString();
    }

    /**
     * Removes every occurrence of the admin marker, not only a leading one, so names cannot show
     * it.
     */
    public static String cleanDisplayName(String playerName) {
        if (playerName == null) return "Player";
        return playerName.replace(ADMIN_PREFIX, "").trim();
    }

    private static String normalizeProfileKey(String value) {
        if (value == null) return "";
        String normalized = value.trim();
        if (normalized.startsWith("@")) normalized = normalized.substring(1);
        return normalized.toLowerCase(Locale.ROOT).replace(" ", "_");
    }

    private static boolean isEncodedTweet(String text) {
        return text != null && (text.startsWith(POLL_PREFIX) || text.startsWith(QUOTE_PREFIX) || text.startsWith(PHOTO_PREFIX) || text.startsWith(ADMIN_PREFIX));
    }

    /**
     * Strips each prefix in turn and narrows the working text. The text left at the end becomes
     * the display text, or the poll question when a poll parses.
     */
    private static ParsedTweet parseEncodedTweet(String tweetId, String text) {
        String working = text == null ? "" : text;
        boolean admin = false;
        String quoteId = null;
        String photoLabel = null;

        if (working.startsWith(ADMIN_PREFIX)) {
            admin = true;
            working = working.substring(ADMIN_PREFIX.length());
        }

        if (working.startsWith(QUOTE_PREFIX)) {
            String raw = working.substring(QUOTE_PREFIX.length());
            // A limit of 2 splits only at the first separator, so any later "||" stays in the text
            // part, where sanitizeMetaPart replaces it with a space.
            String[] parts = raw.split("\\|\\|", 2);
            quoteId = parts.length > 0 ? sanitizeMetaPart(parts[0], 96) : "";
            working = parts.length > 1 ? sanitizeMetaPart(parts[1], 180) : "";
        }

        if (working.startsWith(PHOTO_PREFIX)) {
            String raw = working.substring(PHOTO_PREFIX.length());
            String[] parts = raw.split("\\|\\|", 2);
            photoLabel = parts.length > 0 ? sanitizeMetaPart(parts[0], 64) : PhoneLanguageStore.text("Gallery photo", "Galeri fotografi");
            working = parts.length > 1 ? sanitizeMetaPart(parts[1], 180) : "";
        }

        // Tweets without a valid poll show the remaining text. Poll tweets show only the question,
        // and the options live in POLLS.
        Poll poll = parsePoll(tweetId, working);
        String displayText = poll == null ? working : poll.question();
        return new ParsedTweet(displayText, poll, admin, quoteId, photoLabel);
    }

    private static Poll parsePoll(String tweetId, String text) {
        if (text == null || !text.startsWith(POLL_PREFIX)) return null;
        String raw = text.substring(POLL_PREFIX.length());
        // A limit of -1 keeps trailing empty fields, so a two-option poll still splits into five
        // parts with empty C and D.
        String[] parts = raw.split("\\|\\|", -1);
        if (parts.length < 3) return null;
        String question = sanitizePollPart(parts[0], 72);
        String optionA = sanitizePollPart(parts[1], 24);
        String optionB = sanitizePollPart(parts[2], 24);
        String optionC = parts.length > 3 ? sanitizePollPart(parts[3], 24) : "";
        String optionD = parts.length > 4 ? sanitizePollPart(parts[4], 24) : "";
        // Fewer than three parts, or an empty question, option A or option B, means the text is
        // shown as plain text instead of a poll.
        if (question.isEmpty() || optionA.isEmpty() || optionB.isEmpty()) return null;
        return new Poll(tweetId, question, optionA, optionB, optionC, optionD, 0, 0, 0, 0);
    }

    private static String sanitizePollPart(String value, int maxLen) {
        return sanitizeMetaPart(value, maxLen);
    }

    /**
     * Trims the value first, then replaces line breaks and "||" with spaces so the value cannot
     * add fields, then cuts it to maxLen. For example, "a||b" becomes "a b".
     */
    private static String sanitizeMetaPart(String value, int maxLen) {
        if (value == null) return "";
        String clean = value.trim().replace("\n", " ").replace("\r", " ").replace("||", " ");
        if (clean.length() > maxLen) clean = clean.substring(0, maxLen);
        return clean;
    }

    /**
     * Splits on single spaces, so "#Trafik." becomes "#trafik". Tokens such as "#" or "#!!" that
     * leave nothing after normalizing are skipped, and repeated tags are kept once.
     */
    private static List<String> extractHashtags(String text) {
        List<String> tags = new ArrayList<>();
        if (text == null || text.isEmpty()) return tags;
        String[] parts = text.split(" ");
        for (String part : parts) {
            if (part.startsWith("#") && part.length() > 1) {
                String normalized = normalizeHashtag(part);
                if (!normalized.isEmpty() && !tags.contains("#" + normalized)) tags.add("#" + normalized);
            }
        }
        return tags;
    }

    /**
     * Keeps Unicode letters, digits and underscores, then lower-cases with the root locale so
     * results do not depend on the system locale.
     */
    private static String normalizeHashtag(String value) {
        if (value == null) return "";
        String tag = value.trim();
        if (tag.startsWith("#")) tag = tag.substring(1);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_') result.append(c);
        }
        return result.toString().toLowerCase(Locale.ROOT);
    }

    private static boolean mentionsCurrentPlayer(String text) {
        String self = cleanUsername(currentPlayerName());
        if (self.isEmpty() || text == null) return false;
        String lower = text.toLowerCase(Locale.ROOT);
        String tag = "@" + self.toLowerCase(Locale.ROOT);
        int index = lower.indexOf(tag);
        while (index >= 0) {
            int end = index + tag.length();
            if (end >= lower.length()) return true;
            char c = lower.charAt(end);
            if (!((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_')) return true;
            // Searches again from one character later, so a near match such as "@alexa" does not
            // hide a real mention later in the text.
            index = lower.indexOf(tag, index + 1);
        }
        return false;
    }

    /**
     * Falls back to "Player" when the Minecraft instance or its player field is null, so callers
     * always get a name.
     */
    private static String currentPlayerName() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && minecraft.f_91074_ != null) {
            return minecraft.f_91074_.m_36316_().getName();
        }
        return "Player";
    }

    /**
     * Carries the results of one parse from parseEncodedTweet to addPlayerTweetWithId.
     * quoteParentId and photoLabel are null when their prefix was absent.
     */
    private record ParsedTweet(String displayText, Poll poll, boolean admin, String quoteParentId, String photoLabel) {}
}
