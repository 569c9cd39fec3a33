/*
 * Holds the client's phone message threads, their messages, unread counts and the mapping between
 * player names and six-digit phone numbers, all in static state that lives for the whole client
 * session. Incoming player texts, locations and photos reach the receiveMultiplayer methods, which
 * find or create a player thread, append the message, raise the unread count, post a notification
 * and may play a sound. Appending any message moves its thread to the front of THREADS, and that
 * order drives getLatestNotification and getPlayerThreads; getThreads sorts separately by the
 * timestamp inside message ids. Player contacts are read lazily from a properties file by most
 * getters, and saving is blocked until that read has run without error.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.client.PhoneClientInventoryState;
import com.bramebex.phone.network.packet.ClientboundPhoneNumberDirectoryPacket;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Every thread keeps its own entry in THREADS, MESSAGES and UNREAD_COUNTS under the same id. The
 * static block adds one thread, and no method removes a thread without adding it back, so THREADS
 * is never empty.
 */
public class PhoneMessagesStore {
    public record PhoneMessage(String id, String text, boolean outgoing, String time, String status, String attachmentType, Path attachmentPath, int locationX, int locationY, int locationZ) {}
    public record PhoneThread(String id, String title, String subtitle, int color, boolean playerThread, boolean pinned, boolean archived, boolean muted) {}
    public record MessageNotification(String title, String text, String threadId) {}
    public record PlayerPhoneId(String playerName, String phoneId) {}

    /**
     * Timestamps on messages hold only hour and minute, so they cannot order messages; ordering
     * uses the millis inside message ids.
     */
    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm");
    private static final String DISCORD_NOTE = "For suggestions and bugs, you can find my Discord address in the mod description.";
    /**
     * Contacts with these names, compared case-insensitively, are dropped when contacts are loaded
     * and hidden from both thread lists.
     */
    private static final List<String> LEGACY_STARTER_CONTACT_NAMES = List.of("ArdenAuto", "CityRealtor", "RedMiner", "CityFarm");
    /**
     * Index 0 is the thread that most recently got a message or was most recently created.
     */
    private static final List<PhoneThread> THREADS = new ArrayList<>();
    /**
     * Each list is stored by reference and returned by getMessages, so callers see later appends;
     * markThreadRead swaps in a new list instead.
     */
    private static final Map<String, List<PhoneMessage>> MESSAGES = new LinkedHashMap<>();
    private static final Map<String, Integer> UNREAD_COUNTS = new LinkedHashMap<>();
    /**
     * Message id to texture location, so each photo file is decoded only once per session.
     */
    private static final Map<String, ResourceLocation> LOADED_MESSAGE_TEXTURES = new HashMap<>();
    /**
     * Number to player name as given; the reverse map below is keyed by the lowercase name, so
     * lookups by name ignore case.
     */
    private static final Map<String, String> PHONE_ID_TO_PLAYER = new HashMap<>();
    private static final Map<String, String> PLAYER_TO_PHONE_ID = new HashMap<>();
    /**
     * Id of the thread shown on screen, or empty when none; it picks between the two incoming
     * sounds.
     */
    private static String CURRENT_OPEN_THREAD_ID = "";
    /**
     * Either empty or a six-digit number; every reader checks for length 6 before trusting it.
     */
    private static String CURRENT_PLAYER_PHONE_ID = "";
    private static boolean playerContactsLoaded = false;
    private static boolean playerContactsReadFailed = false;
    /**
     * True only while stored contacts are being re-created, so replaceThread does not save a
     * half-built list after each contact.
     */
    private static boolean loadingPlayerContacts = false;
    /**
     * Appended to message ids so that two messages made in the same millisecond still get
     * different ids.
     */
    private static int messageCounter = 0;

    static {
        // The system thread is pinned and keeps the default flags; ensureWelcomeMessages must run
        // after it so the thread's list already exists.
        addSystemThread("phone_active", "Phone Is Active", tr("Telefon kullanima hazir", "Phone is ready"), 0xFF22C55E, true);
        ensureWelcomeMessages();
        PhoneNotificationStore.setNpcNotification("Phone Is Active", tr("Telefon bildirimi", "Phone notification"), tr("Telefon sistemi aktif.", "Phone system is active."));
    }

    /**
     * The English text goes first in the call to PhoneLanguageStore.text; the direct calls in this
     * class pass the English text first as well.
     */
    private static String tr(String turkish, String english) {
        return PhoneLanguageStore.text(english, turkish);
    }

    private static void addSystemThread(String id, String title, String subtitle, int color, boolean pinned) {
        THREADS.add(new PhoneThread(id, title, subtitle, color, false, pinned, false, false));
        MESSAGES.put(id, new ArrayList<>());
        UNREAD_COUNTS.put(id, 0);
    }

    /**
     * Resolution order is the number learned for this name, then the current player's own number
     * when the name is the player's, then a value derived from the name. A blank name gives
     * "000000", which registerPhoneNumber accepts as it has six digits.
     */
    public static String createPhoneIdForPlayer(String playerName) {
        String cleanName = cleanPlayerName(playerName);
        if (cleanName.isEmpty()) return "000000";

        String key = cleanName.toLowerCase(Locale.ROOT);
        String knownNumber = PLAYER_TO_PHONE_ID.get(key);
        if (knownNumber != null && knownNumber.length() == 6) return knownNumber;

        if (isSelfPlayerName(cleanName) && CURRENT_PLAYER_PHONE_ID.length() == 6) {
            return CURRENT_PLAYER_PHONE_ID;
        }

        // Fallback: a stable six-digit number derived from the lowercase player name
        UUID uuid = UUID.nameUUIDFromBytes(("bramebex_phone_number:" + key).getBytes(StandardCharsets.UTF_8));
        // floorMod keeps the remainder in 0..899999 even for a negative hash, so the result always
        // has six digits; a hash of -7 gives 899993 and so 999993. Two names can land on the same
        // number.
        int number = 100000 + Math.floorMod(uuid.hashCode(), 900000);
        return String.valueOf(number);
    }

    /**
     * The number is worked out and then recorded, so later lookups by number find this player.
     */
    public static PlayerPhoneId registerOnlinePlayer(String playerName) {
        String cleanName = cleanPlayerName(playerName);
        String phoneId = createPhoneIdForPlayer(cleanName);
        registerPhoneNumber(cleanName, phoneId, isSelfPlayerName(cleanName));
        return new PlayerPhoneId(cleanName, phoneId);
    }

    /**
     * Entries come from the server's directory packet; each goes through registerPhoneNumber, so
     * malformed ones are dropped one by one.
     */
    public static void applyPhoneDirectory(List<ClientboundPhoneNumberDirectoryPacket.Entry> entries) {
        if (entries == null) return;
        for (ClientboundPhoneNumberDirectoryPacket.Entry entry : entries) {
            registerPhoneNumber(entry.playerName(), entry.phoneNumber(), entry.self());
        }
    }

    /**
     * Both name and number are cleaned first; a number with fewer than six digits after cleaning,
     * say "12-34", is ignored. A name seen again with a new number overwrites its entry, and any
     * open player thread gets the new number in its subtitle.
     */
    public static void registerPhoneNumber(String playerName, String phoneNumber, boolean self) {
        String cleanName = cleanPlayerName(playerName);
        String cleanNumber = cleanPhoneId(phoneNumber);
        if (cleanName.isEmpty() || cleanNumber.length() != 6) return;

        PHONE_ID_TO_PLAYER.put(cleanNumber, cleanName);
        PLAYER_TO_PHONE_ID.put(cleanName.toLowerCase(Locale.ROOT), cleanNumber);
        if (self || isSelfPlayerName(cleanName)) CURRENT_PLAYER_PHONE_ID = cleanNumber;
        refreshPlayerThreadNumber(cleanName, cleanNumber);
    }

    /**
     * The fallback name is used only before the player's own number is known.
     */
    public static String getCurrentPlayerPhoneId(String fallbackPlayerName) {
        if (CURRENT_PLAYER_PHONE_ID.length() == 6) return CURRENT_PLAYER_PHONE_ID;
        return createPhoneIdForPlayer(fallbackPlayerName);
    }

    public static boolean isCurrentPlayerPhoneIdValue(String phoneId) {
        return isCurrentPlayerPhoneId(cleanPhoneId(phoneId));
    }

    /**
     * Iterates over a copy because replaceThread writes into THREADS while the loop runs. Matching
     * is by title, ignoring case, and it may save contacts through replaceThread.
     */
    private static void refreshPlayerThreadNumber(String playerName, String phoneNumber) {
        if (playerName == null || phoneNumber == null || phoneNumber.length() != 6) return;
        for (PhoneThread thread : new ArrayList<>(THREADS)) {
            if (!thread.playerThread()) continue;
            if (!thread.title().equalsIgnoreCase(playerName)) continue;
            replaceThread(thread.id(), new PhoneThread(thread.id(), thread.title(), "ID: " + phoneNumber, thread.color(), thread.playerThread(), thread.pinned(), thread.archived(), thread.muted()));
        }
    }

    private static boolean isSelfPlayerName(String playerName) {
        // Returns false whenever f_91074_ is null, so no name counts as the player's own before
        // that field is set.
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || playerName == null || playerName.isBlank()) return false;
        String selfName = minecraft.f_91074_.m_36316_().getName();
        return playerName.equalsIgnoreCase(selfName);
    }

    /**
     * Loads stored contacts first so a new contact joins the stored ones instead of replacing them
     * in the next save.
     */
    public static PhoneThread createPlayerThread(String playerName) {
        loadPlayerContactsIfNeeded();
        return createPlayerThreadInternal(playerName, true, true);
    }

    /**
     * The thread id is "player_" plus the lowercase name, so "Alex" and "alex" share one thread.
     * An existing thread is returned unchanged and is not moved to the front. A new one goes to
     * index 0 and, with addMessages, gets two incoming messages that set its unread count to 2.
     */
    private static PhoneThread createPlayerThreadInternal(String playerName, boolean saveContact, boolean addMessages) {
        String cleanedName = cleanPlayerName(playerName);
        // A blank name still gets a thread, under the localized word for player.
        if (cleanedName.isEmpty()) cleanedName = tr("Oyuncu", "Player");

        String phoneId = createPhoneIdForPlayer(cleanedName);
        registerPhoneNumber(cleanedName, phoneId, isSelfPlayerName(cleanedName));
        String id = "player_" + cleanedName.toLowerCase(Locale.ROOT);

        for (PhoneThread thread : THREADS) {
            if (thread.id().equals(id)) {
                if (saveContact) savePlayerContacts();
                return thread;
            }
        }

        PhoneThread thread = new PhoneThread(id, cleanedName, "ID: " + phoneId, 0xFF8B5CF6, true, false, false, false);
        THREADS.add(0, thread);
        MESSAGES.put(id, new ArrayList<>());
        UNREAD_COUNTS.put(id, 0);

        if (addMessages) {
            addIncomingMessage(id, tr(cleanedName + " telefona eklendi.", cleanedName + " was added to the phone."));
            addIncomingMessage(id, "Phone ID: " + phoneId);
        }

        if (saveContact) savePlayerContacts();
        return thread;
    }

    /**
     * Returns null for a number that is not six digits, for the player's own number, and for a
     * number no known or online player maps to.
     */
    public static PhoneThread createPlayerThreadByPhoneId(String phoneId) {
        loadPlayerContactsIfNeeded();

        String cleanId = cleanPhoneId(phoneId);
        if (cleanId.length() != 6) return null;
        if (isCurrentPlayerPhoneId(cleanId)) return null;

        if (PHONE_ID_TO_PLAYER.containsKey(cleanId)) {
            return createPlayerThread(PHONE_ID_TO_PLAYER.get(cleanId));
        }

        // Only reached when the number is not yet in the directory; this scan also records every
        // online player it passes.
        String onlinePlayer = resolveOnlinePlayerByPhoneId(cleanId);
        if (!onlinePlayer.isEmpty()) {
            return createPlayerThread(onlinePlayer);
        }

        return null;
    }

    /**
     * Keeps THREADS order, so the contact that last received a message comes first.
     */
    public static List<PhoneThread> getPlayerThreads() {
        loadPlayerContactsIfNeeded();
        ensureWelcomeMessages();
        List<PhoneThread> result = new ArrayList<>();
        for (PhoneThread thread : THREADS) {
            if (thread.archived()) continue;
            if (thread.playerThread() && !isLegacyStarterContactName(thread.title())) result.add(thread);
        }
        return result;
    }

    /**
     * Archived threads and legacy-named player threads are left out; system threads stay. Threads
     * whose last message id does not start with "msg_", like the welcome messages, sort as time 0
     * and fall to the end.
     */
    public static List<PhoneThread> getThreads() {
        loadPlayerContactsIfNeeded();
        ensureWelcomeMessages();
        List<PhoneThread> visible = new ArrayList<>();
        for (PhoneThread thread : THREADS) {
            if (thread.archived()) continue;
            if (thread.playerThread() && isLegacyStarterContactName(thread.title())) continue;
            visible.add(thread);
        }

        // Newest first by the millis in the last message id; equal times return 0, and List.sort
        // is stable, so ties keep their THREADS order.
        visible.sort((a, b) -> {
            long bTime = getLastMessageSortTime(b.id());
            long aTime = getLastMessageSortTime(a.id());
            int timeCompare = Long.compare(bTime, aTime);
            if (timeCompare != 0) return timeCompare;
            return 0;
        });

        return visible;
    }

    /**
     * An unknown id gets a fresh empty list that is not stored, so adding to it is lost.
     */
    public static List<PhoneMessage> getMessages(String threadId) {
        ensureWelcomeMessages();
        return MESSAGES.getOrDefault(threadId, new ArrayList<>());
    }

    /**
     * Loading contacts here makes stored player threads visible to every lookup. An id with no
     * match returns the front thread, so callers that then call replaceThread with the original id
     * change nothing.
     */
    public static PhoneThread getThread(String threadId) {
        loadPlayerContactsIfNeeded();
        for (PhoneThread thread : THREADS) {
            if (thread.id().equals(threadId)) return thread;
        }
        return THREADS.get(0);
    }

    /**
     * Attachment messages show a short label instead of their text; "photo" and "location" are the
     * only types given one.
     */
    public static String getLastMessageText(String threadId) {
        List<PhoneMessage> messages = getMessages(threadId);
        if (messages.isEmpty()) return tr("Henuz mesaj yok.", "No messages yet.");
        PhoneMessage message = messages.get(messages.size() - 1);
        if (message.attachmentType().equals("photo")) return tr("Fotograf", "Photo");
        if (message.attachmentType().equals("location")) return tr("Konum paylasildi", "Location shared");
        return message.text();
    }

    public static String getLastMessageTime(String threadId) {
        List<PhoneMessage> messages = getMessages(threadId);
        if (messages.isEmpty()) return "";
        return messages.get(messages.size() - 1).time();
    }

    /**
     * Ids that were never added count as 0 unread.
     */
    public static int getUnreadCount(String threadId) {
        return UNREAD_COUNTS.getOrDefault(threadId, 0);
    }

    public static MessageNotification getLatestNotification() {
        // The scan runs from the front of THREADS. Among unmuted threads with unread messages, the
        // one nearest the front, meaning the most recently moved to the top, is returned.
        for (int i = 0; i < THREADS.size(); i++) {
            PhoneThread thread = THREADS.get(i);
            if (thread.muted()) continue;
            if (getUnreadCount(thread.id()) > 0) {
                return new MessageNotification(thread.title(), getLastMessageText(thread.id()), thread.id());
            }
        }
        return null;
    }

    /**
     * Also rewrites the status of every outgoing message to the read mark, while incoming messages
     * are kept as they are. A list taken earlier from getMessages does not see this change, since
     * a new list replaces it.
     */
    public static void markThreadRead(String threadId) {
        UNREAD_COUNTS.put(threadId, 0);
        List<PhoneMessage> oldMessages = MESSAGES.get(threadId);
        if (oldMessages == null) return;
        List<PhoneMessage> updated = new ArrayList<>();
        for (PhoneMessage message : oldMessages) {
            if (message.outgoing()) {
                updated.add(new PhoneMessage(message.id(), message.text(), true, message.time(), PhoneLanguageStore.text("✓✓ read", "✓✓ okundu"), message.attachmentType(), message.attachmentPath(), message.locationX(), message.locationY(), message.locationZ()));
            } else {
                updated.add(message);
            }
        }
        MESSAGES.put(threadId, updated);
    }

    public static void addPlayerMessage(String threadId, String text) {
        addMessage(threadId, text, true, PhoneLanguageStore.text("✓ sent", "✓ gönderildi"), "text", null, 0, 0, 0);
    }

    /**
     * The image path is stored as is and is read later by getTextureForMessage.
     */
    public static void addPhotoMessage(String threadId, Path imagePath) {
        addMessage(threadId, tr("Fotoğraf gönderildi.", "Photo sent."), true, PhoneLanguageStore.text("✓ sent", "✓ gönderildi"), "photo", imagePath, 0, 0, 0);
    }

    public static void addLocationMessage(String threadId, int x, int y, int z) {
        String text = tr("Konum: X ", "Location: X ") + x + " Y " + y + " Z " + z;
        addMessage(threadId, text, true, PhoneLanguageStore.text("✓ sent", "✓ gönderildi"), "location", null, x, y, z);
    }

    /**
     * The message is added before the muted check, so a muted thread still stores it and moves to
     * the front but its unread count does not rise.
     */
    public static void addIncomingMessage(String threadId, String text) {
        addMessage(threadId, text, false, "", "text", null, 0, 0, 0);
        PhoneThread thread = getThread(threadId);
        if (!thread.muted()) {
            int oldCount = UNREAD_COUNTS.getOrDefault(threadId, 0);
            UNREAD_COUNTS.put(threadId, oldCount + 1);
        }
    }

    public static void addIncomingLocationMessage(String threadId, int x, int y, int z) {
        String text = tr("Konum: X ", "Location: X ") + x + " Y " + y + " Z " + z;
        addMessage(threadId, text, false, "", "location", null, x, y, z);
        PhoneThread thread = getThread(threadId);
        if (!thread.muted()) {
            int oldCount = UNREAD_COUNTS.getOrDefault(threadId, 0);
            UNREAD_COUNTS.put(threadId, oldCount + 1);
        }
    }

    /**
     * The millis and counter in the id are what getLastMessageSortTime reads back. An id with no
     * thread still gets a message list from computeIfAbsent, but no thread is moved.
     */
    private static void addMessage(String threadId, String text, boolean outgoing, String status, String attachmentType, Path attachmentPath, int locationX, int locationY, int locationZ) {
        String messageId = "msg_" + System.currentTimeMillis() + "_" + messageCounter;
        messageCounter++;
        MESSAGES.computeIfAbsent(threadId, key -> new ArrayList<>()).add(new PhoneMessage(messageId, text, outgoing, LocalTime.now().format(TIME_FORMATTER), status, attachmentType, attachmentPath, locationX, locationY, locationZ));
        moveThreadToTop(threadId);
    }

    /**
     * A blank or unknown id leaves THREADS as it is.
     */
    private static void moveThreadToTop(String threadId) {
        if (threadId == null || threadId.trim().isEmpty()) return;

        for (int i = 0; i < THREADS.size(); i++) {
            PhoneThread thread = THREADS.get(i);
            if (thread.id().equals(threadId)) {
                THREADS.remove(i);
                THREADS.add(0, thread);
                return;
            }
        }
    }

    // Message ids have the form "msg_<epochMillis>_<counter>"; the millis part is the sort key
    private static long getLastMessageSortTime(String threadId) {
        // A missing list, an empty list, a non-"msg_" id or an unparsable middle part all give 0.
        // For "msg_1234_5" the split gives ["msg", "1234", "5"] and the result is 1234.
        List<PhoneMessage> messages = MESSAGES.get(threadId);
        if (messages == null || messages.isEmpty()) return 0L;

        String id = messages.get(messages.size() - 1).id();
        if (id == null) return 0L;

        if (id.startsWith("msg_")) {
            String[] parts = id.split("_");
            if (parts.length >= 2) {
                try {
                    return Long.parseLong(parts[1]);
                } catch (NumberFormatException ignored) {
                    return 0L;
                }
            }
        }

        return 0L;
    }

    /**
     * Non-photo messages and photos without a path give null.
     */
    public static ResourceLocation getTextureForMessage(PhoneMessage message) {
        if (!message.attachmentType().equals("photo")) return null;
        if (message.attachmentPath() == null) return null;
        if (LOADED_MESSAGE_TEXTURES.containsKey(message.id())) return LOADED_MESSAGE_TEXTURES.get(message.id());

        // A read or decode failure returns null without caching, so the same message is tried
        // again on the next call.
        try (InputStream inputStream = Files.newInputStream(message.attachmentPath())) {
            NativeImage nativeImage = NativeImage.m_85058_(inputStream);
            DynamicTexture dynamicTexture = new DynamicTexture(nativeImage);
            // The location ends in the message id, so each photo message gets its own texture even
            // when two share one file.
            ResourceLocation location = new ResourceLocation("bramebex_phone", "dynamic/message_photos/" + message.id());
            Minecraft.m_91087_().m_91097_().m_118495_(location, dynamicTexture);
            LOADED_MESSAGE_TEXTURES.put(message.id(), location);
            return location;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Picks the .png file in the screenshots folder under f_91069_ with the newest modified time;
     * a file whose time cannot be read counts as 0, and a missing or empty folder gives null.
     */
    public static Path findLatestScreenshot() {
        try {
            Path screenshotsFolder = Minecraft.m_91087_().f_91069_.toPath().resolve("screenshots");
            if (!Files.exists(screenshotsFolder)) return null;
            try (Stream<Path> files = Files.list(screenshotsFolder)) {
                return files.filter(path -> path.toString().toLowerCase().endsWith(".png")).max(Comparator.comparingLong(path -> {
                    try { return Files.getLastModifiedTime(path).toMillis(); } catch (IOException exception) { return 0L; }
                })).orElse(null);
            }
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Player threads always get the offline reply. For the fixed thread ids, checks run top to
     * bottom on lowercase substrings and the first match wins: in the "polis" thread, "report
     * help" matches the help branch before the report branch. Other ids get a generic reply.
     */
    public static String getAutoReply(String threadId, String playerMessage) {
        PhoneThread thread = getThread(threadId);
        if (thread.playerThread()) return tr(thread.title() + " su an cevrimdisi. Mesajin taslak olarak kaydedildi.", thread.title() + " is offline right now. Your message was saved as a draft.");

        String lower = playerMessage.toLowerCase();

        if (threadId.equals("phone_active")) {
            if (lower.contains("add") || lower.contains("ekle") || lower.contains("online")) return "You can message, voice call, and video call online players.";
            if (lower.contains("gram") || lower.contains("foto") || lower.contains("photo")) return "Share photos on Gram. Other players can see what you post.";
            if (lower.contains("tweet") || lower.contains("mattu")) return "Post tweets on MattuTwitter. They appear in other players' feeds.";
            return "Phone is active. Messages, calls, Gram, MattuTwitter, GPS, Camera, Gallery, Contacts, and Mine Store are ready to use.";
        }

        if (threadId.equals("bramebex")) {
            if (lower.contains("merhaba") || lower.contains("selam") || lower.contains("hello") || lower.contains("hi")) return tr("Bramebex'e tekrar hos geldin. Telefon sistemin aktif.", "Welcome back to Bramebex. Your phone system is active.");
            if (lower.contains("yardim") || lower.contains("yardım") || lower.contains("help")) return tr("Harita, rehber, sosyal medya ve sehir servisleri telefonuna baglandi.", "Map, contacts, social media and city services are connected to your phone.");
            return tr("Mesajin Bramebex sistemine kaydedildi.", "Your message was saved to the Bramebex system.");
        }

        if (threadId.equals("belediye")) {
            if (lower.contains("kayit") || lower.contains("kayıt") || lower.contains("register")) return tr("Vatandas kaydi icin belediye binasina gelmen gerekiyor.", "You need to visit City Hall for citizen registration.");
            if (lower.contains("nerede") || lower.contains("konum") || lower.contains("where") || lower.contains("location")) return tr("Belediye binasi sehir merkezinde bulunuyor.", "City Hall is located in the city center.");
            return tr("Talebin belediye sistemine alindi.", "Your request was received by City Hall.");
        }

        if (threadId.equals("polis")) {
            if (lower.contains("acil") || lower.contains("yardim") || lower.contains("yardım") || lower.contains("emergency") || lower.contains("help")) return tr("Ekiplere bilgi verildi. Guvenli bir yerde bekle.", "Units were notified. Wait in a safe place.");
            if (lower.contains("ihbar") || lower.contains("report")) return tr("Ihbar kaydi olusturuldu. Detay yazabilir misin?", "A report was created. Can you send details?");
            return tr("Polis merkezi mesaji aldi.", "The police station received your message.");
        }

        if (threadId.equals("hastane")) {
            if (lower.contains("hasta") || lower.contains("acil") || lower.contains("yardim") || lower.contains("yardım") || lower.contains("sick") || lower.contains("emergency") || lower.contains("help")) return tr("Acil durumdaysan hastane girisine gel veya konum bildir.", "If this is an emergency, come to the hospital entrance or share your location.");
            if (lower.contains("randevu") || lower.contains("appointment")) return tr("Randevu sistemi su anda yogun. Daha sonra tekrar dene.", "The appointment system is busy right now. Try again later.");
            return tr("Saglik birimi mesajini aldi.", "The health unit received your message.");
        }

        if (threadId.equals("taksi")) {
            if (lower.contains("gel") || lower.contains("taksi") || lower.contains("taxi")) return tr("En yakin taksi araniyor. Konumunu yazabilir misin?", "Searching for the nearest taxi. Can you send your location?");
            if (lower.contains("hastane") || lower.contains("hospital")) return tr("Hastane rotasi icin taksi talebi olusturuldu.", "A taxi request was created for the hospital route.");
            return tr("Taksi talebin alindi.", "Your taxi request was received.");
        }

        return tr("Mesajin alindi.", "Your message was received.");
    }

    /**
     * Same thread ids as getAutoReply, but a single fixed reply each, with no keyword checks.
     */
    public static String getLocationAutoReply(String threadId) {
        PhoneThread thread = getThread(threadId);
        if (thread.playerThread()) return tr(thread.title() + " su an cevrimdisi. Konum taslakta bekliyor.", thread.title() + " is offline right now. Location is waiting as a draft.");
        if (threadId.equals("phone_active")) return "Location sharing works between players. Add an online player, send your location, and their GPS can open it.";
        if (threadId.equals("polis")) return tr("Konum alindi. En yakin ekip bilgilendirildi.", "Location received. The nearest unit was notified.");
        if (threadId.equals("hastane")) return tr("Konum alindi. Acil ekip icin hazirlandi.", "Location received. Emergency team was prepared.");
        if (threadId.equals("taksi")) return tr("Konum alindi. En yakin taksi araniyor.", "Location received. Searching for the nearest taxi.");
        if (threadId.equals("belediye")) return tr("Konum belediye sistemine kaydedildi.", "Location was saved to the City Hall system.");
        return tr("Konum alindi.", "Location received.");
    }

    /**
     * The three methods below rebuild the record with one flag changed, since records are
     * immutable; replaceThread then saves when the thread is a player thread.
     */
    public static void togglePinned(String threadId) {
        PhoneThread thread = getThread(threadId);
        replaceThread(threadId, new PhoneThread(thread.id(), thread.title(), thread.subtitle(), thread.color(), thread.playerThread(), !thread.pinned(), thread.archived(), thread.muted()));
    }

    public static void toggleMuted(String threadId) {
        PhoneThread thread = getThread(threadId);
        replaceThread(threadId, new PhoneThread(thread.id(), thread.title(), thread.subtitle(), thread.color(), thread.playerThread(), thread.pinned(), thread.archived(), !thread.muted()));
    }

    public static void archiveThread(String threadId) {
        PhoneThread thread = getThread(threadId);
        replaceThread(threadId, new PhoneThread(thread.id(), thread.title(), thread.subtitle(), thread.color(), thread.playerThread(), thread.pinned(), true, thread.muted()));
    }

    /**
     * The thread stays in THREADS. For "phone_active" the next ensureWelcomeMessages call fills
     * the welcome messages back in and sets unread to 1.
     */
    public static void deleteThreadMessages(String threadId) {
        MESSAGES.put(threadId, new ArrayList<>());
        UNREAD_COUNTS.put(threadId, 0);
    }

    /**
     * Keeps the thread's position in THREADS. An id with no match changes nothing and saves
     * nothing.
     */
    private static void replaceThread(String threadId, PhoneThread newThread) {
        for (int i = 0; i < THREADS.size(); i++) {
            if (THREADS.get(i).id().equals(threadId)) {
                THREADS.set(i, newThread);
                if (newThread.playerThread() && !loadingPlayerContacts) savePlayerContacts();
                return;
            }
        }
    }

    public static void setCurrentOpenThread(String threadId) {
        CURRENT_OPEN_THREAD_ID = threadId == null ? "" : threadId;
    }

    /**
     * Clears only when the id matches, so closing one thread after another was opened leaves the
     * newer one set.
     */
    public static void clearCurrentOpenThread(String threadId) {
        if (CURRENT_OPEN_THREAD_ID.equals(threadId)) CURRENT_OPEN_THREAD_ID = "";
    }

    /**
     * Three gates come before any sound: notifications on, a phone in the inventory, and the
     * thread not muted. The open thread plays the receive sound; otherwise the notification sound
     * plays only when no phone screen is showing.
     */
    private static void playIncomingSoundForThread(String threadId) {
        if (!PhoneSettingsStore.isNotificationsEnabled()) return;
        if (!PhoneClientInventoryState.hasPhoneInInventory()) return;

        PhoneThread thread = getThread(threadId);
        if (thread.muted()) return;

        if (CURRENT_OPEN_THREAD_ID.equals(threadId)) {
            PhoneSoundManager.playMessageReceive();
            return;
        }

        if (!isAnyPhoneScreenOpen()) {
            PhoneSoundManager.playMessageNotification();
        }
    }

    /**
     * Any screen class in this package, or in a package under it, counts as a phone screen; null
     * f_91080_ means none is open.
     */
    private static boolean isAnyPhoneScreenOpen() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91080_ == null) return false;
        return minecraft.f_91080_.getClass().getName().startsWith("com.bramebex.phone.client.gui.");
    }

    /**
     * createPlayerThread also saves contacts, so a sender becomes a stored contact on the first
     * message.
     */
    public static void receiveMultiplayerText(String senderName, String message) {
        PhoneThread thread = createPlayerThread(senderName);
        addIncomingMessage(thread.id(), message);
        PhoneNotificationStore.addPlayerNotification(tr("Mesajlar", "Messages"), senderName, message);
        playIncomingSoundForThread(thread.id());
    }

    public static void receiveMultiplayerLocation(String senderName, int x, int y, int z) {
        PhoneThread thread = createPlayerThread(senderName);
        addIncomingLocationMessage(thread.id(), x, y, z);
        PhoneNotificationStore.addPlayerNotification(tr("Mesajlar", "Messages"), senderName, tr("Konum paylasti.", "Shared a location."));
        playIncomingSoundForThread(thread.id());
    }

    /**
     * The unread step is done here because addMessage does not count unread; the muted flag comes
     * from the thread record taken before the message was added.
     */
    public static void receiveMultiplayerPhoto(String senderName, Path imagePath) {
        PhoneThread thread = createPlayerThread(senderName);
        addMessage(thread.id(), tr("Fotoğraf gönderildi.", "Photo sent."), false, "", "photo", imagePath, 0, 0, 0);
        if (!thread.muted()) {
            int oldCount = UNREAD_COUNTS.getOrDefault(thread.id(), 0);
            UNREAD_COUNTS.put(thread.id(), oldCount + 1);
        }
        PhoneNotificationStore.addPlayerNotification(tr("Mesajlar", "Messages"), senderName, tr("Fotoğraf gönderdi.", "Sent a photo."));
        playIncomingSoundForThread(thread.id());
    }

    /**
     * Runs from most getters and does nothing once the list holds any message. The seven welcome
     * messages raise unread to 1, not 7, and their ids sort as time 0 in getThreads.
     */
    private static void ensureWelcomeMessages() {
        MESSAGES.computeIfAbsent("phone_active", key -> new ArrayList<>());
        UNREAD_COUNTS.putIfAbsent("phone_active", 0);

        if (!MESSAGES.get("phone_active").isEmpty()) return;

        String time = LocalTime.now().format(TIME_FORMATTER);
        MESSAGES.get("phone_active").add(new PhoneMessage("welcome_phone_active_1", "Phone is active. Your phone apps are ready to use.", false, time, "", "text", null, 0, 0, 0));
        MESSAGES.get("phone_active").add(new PhoneMessage("welcome_phone_active_2", "You can message, voice call, and video call online players.", false, time, "", "text", null, 0, 0, 0));
        MESSAGES.get("phone_active").add(new PhoneMessage("welcome_phone_active_3", "Share photos on Gram and post tweets on MattuTwitter. Other players can see them too.", false, time, "", "text", null, 0, 0, 0));
        MESSAGES.get("phone_active").add(new PhoneMessage("welcome_phone_active_4", "Use GPS to follow shared locations, set targets, and keep Mini GPS on-screen while you move.", false, time, "", "text", null, 0, 0, 0));
        MESSAGES.get("phone_active").add(new PhoneMessage("welcome_phone_active_5", "Use Camera and Gallery to take photos, save them, and send or share them from your phone.", false, time, "", "text", null, 0, 0, 0));
        MESSAGES.get("phone_active").add(new PhoneMessage("welcome_phone_active_6", "Use Contacts to find online players and Mine Store to open extra apps and games.", false, time, "", "text", null, 0, 0, 0));
        MESSAGES.get("phone_active").add(new PhoneMessage("welcome_phone_active_7", DISCORD_NOTE, false, time, "", "text", null, 0, 0, 0));
        UNREAD_COUNTS.put("phone_active", 1);
    }

    /**
     * Trims and keeps at most the first 16 characters; null becomes empty.
     */
    private static String cleanPlayerName(String input) {
        if (input == null) return "";
        String cleaned = input.trim();
        if (cleaned.length() > 16) cleaned = cleaned.substring(0, 16);
        return cleaned;
    }

    private static void loadPlayerContactsIfNeeded() {
        if (playerContactsLoaded) return;
        // The flag is set before reading, so the file is read at most once per session. A missing
        // or unreadable file is not retried later, and an unreadable one is never saved over.
        playerContactsLoaded = true;

        Path file = getContactsStoreFile();
        if (!Files.exists(file)) return;

        Properties properties = new Properties();
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException ignored) {
            playerContactsReadFailed = true;
            return;
        }

        // A missing or bad count reads as 0, so no contacts load; blank or short entries inside
        // the count are skipped one by one.
        int count = parseInt(properties.getProperty("contact.count"), 0);
        boolean removedLegacyStarterContact = false;
        loadingPlayerContacts = true;
        for (int i = 0; i < count; i++) {
            String raw = properties.getProperty("contact." + i);
            if (raw == null || raw.isBlank()) continue;

            // Format: base64(name)|color|pinned|archived|muted
            String[] parts = raw.split("\\|", -1);
            if (parts.length < 5) continue;

            // A name that is not valid Base64 decodes to empty and the entry is skipped.
            String name = cleanPlayerName(decode(parts[0]));
            if (name.isEmpty()) continue;

            if (isLegacyStarterContactName(name)) {
                removedLegacyStarterContact = true;
                continue;
            }

            // Created without messages or saving; the stored color and flags then replace the
            // defaults. The color falls back to the default purple when unparsable, and any flag
            // text other than "true" in any case reads as false.
            PhoneThread thread = createPlayerThreadInternal(name, false, false);
            replaceThread(thread.id(), new PhoneThread(thread.id(), thread.title(), thread.subtitle(), parseInt(parts[1], thread.color()), true, Boolean.parseBoolean(parts[2]), Boolean.parseBoolean(parts[3]), Boolean.parseBoolean(parts[4])));
        }
        loadingPlayerContacts = false;

        // Rewriting the file after legacy names were skipped removes them from storage for good.
        if (removedLegacyStarterContact) {
            savePlayerContacts();
        }
    }

    private static boolean isLegacyStarterContactName(String name) {
        if (name == null || name.isBlank()) return false;
        for (String legacyName : LEGACY_STARTER_CONTACT_NAMES) {
            if (legacyName.equalsIgnoreCase(name.trim())) return true;
        }
        return false;
    }

    /**
     * Every player thread is written, archived ones included, with keys numbered from 0 and no
     * gaps. A write error is dropped, leaving the file as the writer left it.
     */
    private static void savePlayerContacts() {
        // Nothing is written before the file has been read, or after reading it failed. Otherwise
        // a save would overwrite stored contacts with an incomplete list.
        if (!playerContactsLoaded || playerContactsReadFailed) return;

        Properties properties = new Properties();
        int index = 0;
        for (PhoneThread thread : THREADS) {
            if (!thread.playerThread()) continue;
            // The default color 0xFF8B5CF6 is a negative int, so it is stored as "-7643914", which
            // parseInt reads back to the same value.
            String packed = encode(thread.title()) + "|" + thread.color() + "|" + thread.pinned() + "|" + thread.archived() + "|" + thread.muted();
            properties.setProperty("contact." + index, packed);
            index++;
        }
        properties.setProperty("contact.count", String.valueOf(index));

        Path file = getContactsStoreFile();
        try {
            Files.createDirectories(file.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                properties.store(writer, "Bramebex Phone Contacts");
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Base64 keeps the name clear of the "|" separator; "Alex" becomes "QWxleA==". Null is written
     * as an empty name, which loading skips.
     */
    private static String encode(String raw) {
        return Base64.getEncoder().encodeToString((raw == null ? "" : raw).getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String encoded) {
        try { return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8); } catch (IllegalArgumentException exception) { return ""; }
    }

    /**
     * Blank text, text that is not a number, and values outside int range all give the fallback.
     */
    private static int parseInt(String value, int fallback) {
        if (value == null || value.isBlank()) return fallback;
        try { return Integer.parseInt(value.trim()); } catch (NumberFormatException exception) { return fallback; }
    }

    private static Path getContactsStoreFile() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft.f_91069_.toPath().resolve("bramebex_phone").resolve("contacts.properties");
    }

    /**
     * Keeps digits only and cuts to six: "#12-34 56x7" becomes "1234567" and then "123456". Fewer
     * than six digits are returned as they are and rejected by the callers' length checks.
     */
    private static String cleanPhoneId(String input) {
        if (input == null) return "";
        String cleaned = input.trim().replace("#", "").replace(" ", "").replace("-", "");
        cleaned = cleaned.replaceAll("[^0-9]", "");
        if (cleaned.length() > 6) cleaned = cleaned.substring(0, 6);
        return cleaned;
    }

    /**
     * Compares the given number with the number each online player name resolves to, so a
     * directory number from the server also matches. Returns the first such name, or empty when
     * m_91403_ is null or nothing matches.
     */
    private static String resolveOnlinePlayerByPhoneId(String phoneId) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.m_91403_() == null || phoneId == null || phoneId.isBlank()) return "";

        for (PlayerInfo playerInfo : minecraft.m_91403_().m_105142_()) {
            String name = playerInfo.m_105312_().getName();
            if (name == null || name.isBlank()) continue;

            String playerPhoneId = createPhoneIdForPlayer(name);
            registerPhoneNumber(name, playerPhoneId, isSelfPlayerName(name));
            if (playerPhoneId.equals(phoneId)) return name;
        }

        return "";
    }

    /**
     * False while f_91074_ is null. Otherwise the number matches either the stored current number
     * or the number the player's own name resolves to through createPhoneIdForPlayer.
     */
    private static boolean isCurrentPlayerPhoneId(String phoneId) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || phoneId == null || phoneId.isBlank()) return false;

        if (CURRENT_PLAYER_PHONE_ID.length() == 6 && CURRENT_PLAYER_PHONE_ID.equals(phoneId)) return true;

        String selfName = minecraft.f_91074_.m_36316_().getName();
        return createPhoneIdForPlayer(selfName).equals(phoneId);
    }
}
