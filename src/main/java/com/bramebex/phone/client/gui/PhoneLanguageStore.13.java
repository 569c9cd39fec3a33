package com.bramebex.phone.client.gui;

/**
 * Static lookup of the phone UI's display strings, keyed by short snake_case identifiers. Every
 * entry passes English first and Turkish second to text; some entries also pass Russian and
 * Spanish as third and fourth arguments. The literals include Cyrillic, accented letters and
 * symbols such as the bullet and the retweet arrow, so the source must be compiled as UTF-8 or
 * these strings come out garbled.
 */
public class PhoneLanguageStore {

    /**
     * Returns the text for key as chosen by text from the entry's arguments. Matching is exact and
     * case-sensitive. Any key with no case falls through to default and comes back unchanged, so a
     * typo or a missing entry shows the raw key on screen instead of failing. A null key throws
     * NullPointerException, because a Java switch on a null String does that when there is no case
     * null. Adding a key means adding a case; a repeated case label is a compile error, so each
     * key can appear only once.
     */
    public static String t(String key) {
        return switch (key) {
            // Entries with four arguments supply all four languages; entries with two supply only
            // English and Turkish, and whatever shows for the other languages is decided inside
            // text.
            case "home" -> text("Home", "Ana", "Главная", "Inicio");
            case "search" -> text("Search", "Ara", "Поиск", "Buscar");
            case "gallery" -> text("Gallery", "Galeri");
            case "library" -> text("Library", "Kütüphane", "Библиотека", "Biblioteca");
            case "profile" -> text("Profile", "Profil", "Профиль", "Perfil");

            case "tweet" -> text("Tweet", "Tweet", "Твит", "Tweet");
            case "messages" -> text("Messages", "Mesajlar");
            case "contacts" -> text("Contacts", "Rehber");
            case "call_history" -> text("Call History", "Arama Gecmisi");
            case "call_history_empty" -> text("Call history is empty.", "Arama gecmisi bos.");
            case "call_box_clean" -> text("Call log is clean", "Arama kutusu temiz");

            case "notifications_muted" -> text("Notifications off", "Bildirim kapali");
            case "npc_calls_off" -> text("NPC calls disabled", "NPC aramalari kapali");

            case "search_settings" -> text("Search settings", "Ayar ara");
            case "search_messages" -> text("Search messages", "Mesajlarda ara");
            case "search_contact_or_player" -> text("Search contact or player", "Kisi veya oyuncu ara");
            case "search_apps" -> text("Search apps", "Uygulamalarda ara");
            case "app_not_found" -> text("App not found", "Uygulama bulunamadi");

            case "you" -> text("You", "Sen");
            case "new_message" -> text("New Message", "Yeni Mesaj");
            case "photo_lower" -> text("photo", "foto");
            case "typing" -> text("typing...", "yaziyor...");
            case "start_chat_by_id" -> text("Start a chat with an ID.", "ID ile sohbet baslat.");
            case "first_message" -> text("Send the first message.", "Ilk mesaji sen yaz.");
            case "no_messages" -> text("No messages yet.", "Henuz mesaj yok.");
            case "no_contact" -> text("No contact found.", "Kisi bulunamadi.");
            case "no_results" -> text("No results found.", "Sonuc bulunamadi.");
            case "id_empty" -> text("ID cannot be empty", "ID bos olamaz");
            case "id_placeholder" -> text("Enter ID", "ID gir");
            case "now" -> text("Now", "Simdi");

            case "contact_search" -> text("Search contacts", "Kisi ara");
            case "player_contact" -> text("Player contact", "Oyuncu kisisi");
            case "choose_player_to_call" -> text("Choose a player from contacts to call", "Aramak icin rehberden oyuncu sec");
            // Prefix keys keep their trailing space so callers can append directly, e.g. "Call " +
            // "Alex" gives "Call Alex". Trimming the literal would run the words together.
            case "call_prefix" -> text("Call ", "Arama ");
            case "player_not_found" -> text("Player not found.", "Oyuncu bulunamadi.");
            case "contact_default" -> text("Contact", "Kisi");

            case "add" -> text("Add", "Ekle", "Добавить", "Añadir");
            case "edit" -> text("Edit", "Düzenle", "Изменить", "Editar");
            case "save" -> text("Save", "Kaydet", "Сохранить", "Guardar");
            case "profile_saved" -> text("Profile saved", "Profil kaydedildi");
            case "profile_photo_changed" -> text("Profile photo changed", "Profil resmi değişti", "Фото профиля изменено", "Foto de perfil cambiada");
            case "profile_photo_need_post" -> text("Post first to set profile photo", "Profil resmi icin once post at");
            // Both halves carry their own spacing: the minutes part ends in a space and the
            // seconds part starts right after the number. Callers insert only the numbers.
            case "refresh_minutes_prefix" -> text("min ", "dk ");
            case "refresh_seconds_suffix" -> text("s until refresh", "sn sonra yenilenir");
            case "instagram_default_bio" -> text("Bramebex traveler", "Bramebex gezgini");
            case "default_profile_photo" -> text("Default profile photo", "Varsayilan profil resmi");
            case "message" -> text("Message", "Mesaj");
            case "call" -> text("Call", "Ara");
            case "contact_detail" -> text("Contact Details", "Kisi Detayi");
            case "go_to_location" -> text("Go to Location", "Konuma Git");
            case "unknown" -> text("Unknown", "Bilinmeyen");
            // Some entries repeat the same string in both languages. They still go through text so
            // every key follows the same path.
            case "mattu" -> text("Mattu", "Mattu");
            case "my_id" -> text("My ID", "Benim ID");
            case "simple_voice_chat" -> text("Simple Voice Chat", "Simple Voice Chat");
            case "airplane" -> text("Air", "Uçak", "Авиа", "Avión");
            case "msg_short" -> text("Msg", "Msj");
            case "end_short" -> text("End", "Bit");
            case "history_short" -> text("Log", "Gec");
            case "note" -> text("Note", "Not");
            case "gram" -> text("Gram", "Gram");

            case "task_prefix" -> text("Task: ", "Gorev: ");

            case "online" -> text("Online", "Online");
            case "mtp" -> text("Mtp", "Mtp");
            case "photo_short" -> text("Photo", "Foto");
            case "video_short" -> text("Vid", "Vid");

            case "cannot_call_info" -> text("Cannot call, message/info only", "Aranamaz, sadece mesaj/bilgi");
            case "can_call_message" -> text("Can call and message", "Aranabilir ve mesajlasabilir");
            case "can_call_from_contacts" -> text("You can call players from contacts", "Rehberden oyuncu arayabilirsin");
            case "player_only_calls" -> text("Only players can be called", "Sadece oyuncular aranabilir");
            case "already_in_call" -> text("You are already in a call", "Zaten aramadasin");
            case "calling" -> text("Calling", "Araniyor");
            case "video_calling" -> text("Video calling", "Goruntulu araniyor");
            case "incoming_call" -> text("Incoming call", "Gelen arama");
            case "ending_call" -> text("Ending call", "Arama kapatiliyor");
            case "player_calls" -> text("Player calls", "Oyuncu aramalari");
            case "npc_calls" -> text("NPC calls", "NPC aramalari");
            case "recent_calls" -> text("Recent calls", "Son aramalar");
            case "player_calls_hint" -> text("Player calls appear here.", "Oyuncu aramalari burada gorunur.");
            case "missed_call" -> text("Missed Call", "Cevapsiz Arama");
            case "missed_call_exists" -> text("Missed call found", "Cevapsiz arama var");
            // The prefix is placed before a value, while the suffix below starts with a space and
            // follows a count, e.g. "2" + " missed call" gives "2 missed call". The wording does
            // not change with the count.
            case "missed_prefix" -> text("Missed: ", "Cevapsiz: ");
            case "missed_suffix" -> text(" missed call", " cevapsiz arama");
            case "players_and_services" -> text("Players and services", "Oyuncu ve servisler");
            case "npc_service" -> text("NPC / Service", "NPC / Servis");
            case "service" -> text("Service", "Servis");
            case "npc_cannot_call" -> text("NPCs cannot be called", "NPC'ler aranamaz");
            case "npc_services_cannot_call" -> text("NPCs and services cannot be called", "NPC ve servisler aranamaz");
            case "camera_off" -> text("Camera off", "Kamera kapali");
            case "camera_on" -> text("Camera on", "Kamera acik");
            case "microphone_off" -> text("Microphone off", "Mikrofon kapali");
            case "microphone_on" -> text("Microphone on", "Mikrofon acik");
            case "speaker_on" -> text("Speaker on", "Hoparlor acik");
            case "speaker_off" -> text("Speaker off", "Hoparlor kapali");
            case "hang_up" -> text("Hang up", "Kapat");
            case "answer" -> text("Answer", "Cevapla");
            case "reject" -> text("Reject", "Reddet");
            case "end_call" -> text("End", "Bitir");
            case "connecting_video" -> text("Connecting video...", "Goruntu baglaniyor...");
            case "video_call_active" -> text("Video call active", "Goruntulu arama aktif");
            case "video_call" -> text("Video call", "Goruntulu arama");
            case "online_player" -> text("Online player", "Online oyuncu");
            case "active_phone_call" -> text("Phone call active", "Telefon aramasi aktif");
            case "active_call_missing" -> text("No active call", "Aktif arama yok");
            case "player_offline" -> text("Player is offline", "Oyuncu cevrimici degil");

            case "general" -> text("General", "Genel");
            case "settings" -> text("Settings", "Ayarlar");
            case "city" -> text("City", "Sehir");
            case "music" -> text("Music", "Müzik", "Музыка", "Música");
            case "airplane_mode" -> text("Airplane Mode", "Uçak Modu", "Авиарежим", "Modo avión");
            case "appearance" -> text("Appearance", "Gorunum");
            // "display" and "appearance" share the same Turkish word but are separate keys, so
            // either can be reworded without touching the other.
            case "display" -> text("Display", "Gorunum");
            case "theme_color" -> text("Theme Color", "Tema Rengi");
            // These toast prefixes end in ": " and expect the chosen value appended by the caller,
            // e.g. "Brightness: " + "80%".
            case "theme_toast" -> text("Theme color: ", "Tema rengi: ");
            case "brightness" -> text("Brightness", "Parlaklik");
            case "system" -> text("System", "Sistem");
            case "phone_version" -> text("Phone Version", "Telefon Surumu");
            case "volume" -> text("Volume", "Ses");
            case "sounds" -> text("Sounds", "Sesler");
            case "sound" -> text("Sound", "Ses");
            case "mic" -> text("Mic", "Mic");
            case "now_playing" -> text("Now Playing", "Şimdi Çalıyor", "Сейчас играет", "Reproduciendo");
            case "playing" -> text("Playing", "Çalıyor", "Играет", "Sonando");
            case "paused" -> text("Paused", "Duraklatıldı", "Пауза", "Pausado");
            case "track_changed" -> text("Track changed", "Sarki degisti");
            case "music_unavailable" -> text("Track could not be played", "Sarki calinamadi");
            case "notifications" -> text("Notifications", "Bildirimler", "Уведомления", "Notificaciones");
            case "language" -> text("Language", "Dil");
            case "languages" -> text("Languages", "Diller");
            case "on" -> text("On", "Acik");
            case "off" -> text("Off", "Off");
            case "notifications_on" -> text("Notifications on", "Bildirimler acildi");
            case "notifications_off" -> text("Notifications off", "Bildirimler kapandi");
            case "sounds_on" -> text("Sounds on", "Sesler acildi");
            case "sounds_off" -> text("Sounds off", "Sesler kapandi");
            case "airplane_on" -> text("Airplane mode on", "Ucak modu acildi");
            case "airplane_off" -> text("Airplane mode off", "Ucak modu kapandi");
            case "dark_on" -> text("Dark Mode on", "Dark Mode acildi");
            case "light_on" -> text("Light Mode on", "Light Mode acildi");
            case "brightness_toast" -> text("Brightness: ", "Parlaklik: ");
            case "airplane_on_short" -> text("Airplane mode is on", "Ucak modu acik");
            // This is the only entry that adds anything after text. The current language name from
            // getLanguageName is appended at call time, so the result changes whenever that name
            // changes, not just when the key changes.
            case "language_toast" -> text("Language: ", "Dil: ", "Язык: ", "Idioma: ") + getLanguageName();

            case "emergency_security" -> text("Emergency and security", "Acil durum ve guvenlik");
            case "city_services" -> text("City services", "Sehir islemleri");
            case "health_services" -> text("Health services", "Saglik hizmetleri");
            case "transport_service" -> text("Transport service", "Ulasim hizmeti");
            case "police" -> text("Police", "Polis");
            // The short variants currently match the full ones but are separate keys, so a narrow
            // layout can get a shorter word later without affecting the other callers.
            case "police_short" -> text("Police", "Polis");
            case "police_station" -> text("Police Station", "Polis Merkezi");
            case "city_hall" -> text("Bramebex City Hall", "Bramebex Belediyesi");
            case "city_hall_short" -> text("City Hall", "Belediye");
            case "hospital" -> text("Hospital", "Hastane");
            case "hospital_short" -> text("Hospital", "Hastane");
            case "taxi" -> text("Taxi", "Taksi");
            case "taxi_short" -> text("Taxi", "Taksi");
            case "location_short" -> text("Loc", "Kon");
            case "map_soon" -> text("Map target coming soon", "Harita hedefi yakinda");
            case "location_sent" -> text("Location sent", "Konum gonderildi");
            case "airplane_no_message" -> text("Cannot send messages in airplane mode", "Ucak modunda mesaj gonderilemez");
            case "airplane_no_location" -> text("Cannot send location in airplane mode", "Ucak modunda konum gonderilemez");
            case "airplane_no_photo" -> text("Cannot send photos in airplane mode", "Ucak modunda fotograf gonderilemez");
            case "airplane_no_chat" -> text("Cannot start chat in airplane mode", "Ucak modunda sohbet baslatilamaz");

            case "recent" -> text("Recent", "Son");
            case "albums" -> text("Albums", "Albumler");
            // Starts with a space and follows a number, e.g. "12" + " photos" gives "12 photos".
            case "photo_count_suffix" -> text(" photos", " fotograf");
            case "photo_load_failed" -> text("Photo could not be loaded", "Fotograf yuklenemedi");
            case "share_to_gram" -> text("Share to Gram", "Gram'a Paylas");
            case "use_in_messages" -> text("Use in Messages", "Mesajlarda Kullan");
            case "cannot_share_airplane" -> text("Cannot share in airplane mode", "Ucak modunda paylasilamaz");
            case "cannot_send_airplane" -> text("Cannot send in airplane mode", "Ucak modunda gonderilemez");
            case "shared_from_gallery" -> text("Shared from gallery.", "Galeriden paylasildi.");
            case "shared_to_gram" -> text("Shared to Gram", "Gram'a paylasildi");
            case "ready_for_messages" -> text("Ready for Messages", "Mesajlar icin hazir");
            case "screenshot_source" -> text("Screenshot", "Screenshot");
            case "messages_source" -> text("Messages", "Mesajlar");
            case "camera_source" -> text("Camera", "Kamera");
            case "gallery_no_photo" -> text("No photo in gallery", "Galeride foto yok");
            case "gallery_use_screenshot" -> text("Use screenshots or camera.", "Screenshot veya kamera kullan.");
            case "photos" -> text("Photos", "Fotograflar");

            case "tasks" -> text("Tasks", "Gorevler");
            // The count is fixed in the text, not computed. It matches the four task_ title and
            // description pairs below (city hall, police, hospital, taxi), so adding or removing a
            // task also means editing this string.
            case "tasks_active_count" -> text("4 active tasks", "4 aktif gorev");
            case "search_tasks" -> text("Search tasks", "Gorev ara");
            case "done" -> text("Done", "Bitti");
            case "new_status" -> text("New", "Yeni");
            case "waiting_status" -> text("Waiting", "Bekliyor");
            case "city_tasks" -> text("City tasks", "Sehir gorevleri");
            case "task_city_hall_title" -> text("Meet the City Hall", "Belediye ile gorus");
            case "task_city_hall_desc" -> text("Complete city registration", "Sehir kaydini tamamla");
            case "task_police_title" -> text("Go to the police station", "Polis merkezine git");
            case "task_police_desc" -> text("Identity check", "Kimlik kontrolu");
            case "task_hospital_title" -> text("Visit the hospital", "Hastaneyi ziyaret et");
            case "task_hospital_desc" -> text("Get a health report", "Saglik raporu al");
            case "task_taxi_title" -> text("Find the taxi stand", "Taksi duragini bul");
            case "task_taxi_desc" -> text("Learn city transport", "Sehir ulasimini ogren");

            // The temperature is part of the literal, so this always reads the same whatever the
            // game state.
            case "weather" -> text("Bramebex 22C", "Bramebex 22C");
            case "airplane_mode_weather" -> text("Airplane mode", "Ucak modu");
            case "explore" -> text("Explore", "Keşfet", "Обзор", "Explorar");
            case "following" -> text("Following", "Takip", "Подписки", "Siguiendo");
            case "write_bio" -> text("Write bio", "Bio yaz", "Напишите био", "Escribe bio");
            case "likes" -> text("Likes", "Beğeni", "Лайки", "Me gusta");
            case "new_post" -> text("New Post", "Yeni Post");
            case "post" -> text("Post", "Post", "Пост", "Publicar");
            case "tweet_posted" -> text("Tweet posted", "Tweet atıldı", "Твит опубликован", "Tweet publicado");
            case "tweet_whats_happening" -> text("What's happening?", "Neler oluyor?", "Что происходит?", "¿Qué pasa?");
            case "tweet_post" -> text("Tweet", "Tweet At", "Твитнуть", "Twittear");
            case "tweet_write" -> text("Write tweet", "Tweet yaz", "Напишите твит", "Escribe un tweet");
            case "tweet_empty" -> text("Tweet cannot be empty", "Tweet bos olamaz");
            case "tweet_airplane" -> text("Cannot tweet in airplane mode", "Ucak modunda tweet atilamaz");
            case "tweet_liked" -> text("Tweet liked", "Tweet begenildi");
            case "tweet_like_removed" -> text("Like removed", "Begeni geri alindi");
            case "retweet_done" -> text("Retweeted", "Retweet atildi");
            case "retweet_removed" -> text("Retweet removed", "Retweet geri alindi");
            // The arrow glyph is part of the translated text itself, so callers must not add their
            // own icon or it will appear twice.
            case "you_retweeted" -> text("↻ You retweeted", "↻ Sen retweetledin");
            case "tweet_detail" -> text("Tweet Detail", "Tweet Detail");
            case "add_comment" -> text("Add comment...", "Yorum ekle...");
            case "comment" -> text("Comment", "Yorum");
            case "post_liked" -> text("Post liked", "Post beğenildi", "Пост понравился", "Publicación marcada");
            // Has the same text as tweet_like_removed but is its own key; changing one leaves the
            // other as is.
            case "like_removed" -> text("Like removed", "Begeni geri alindi");
            // The bullet and trailing space are inside the literal; callers append only the count,
            // e.g. "Comments • " + "5".
            case "comments_prefix" -> text("Comments • ", "Yorumlar • ");
            case "likes_prefix" -> text("Likes: ", "Beğeni: ", "Лайки: ", "Me gusta: ");
            case "comment_empty" -> text("Comment cannot be empty", "Yorum bos olamaz");
            case "comment_added" -> text("Comment added", "Yorum eklendi");
            case "comment_liked" -> text("Comment liked", "Yorum begenildi");
            case "comment_like_removed" -> text("Comment like removed", "Yorum begenisi geri alindi");
            case "airplane_no_comment" -> text("Cannot comment in airplane mode", "Ucak modunda yorum atilamaz");
            case "no_posts_yet" -> text("No posts yet.", "Henuz post yok.");
            case "no_tweets_yet" -> text("No tweets yet.", "Henuz tweet yok.");
            // Same text as no_results; both keys are kept so the two callers can be reworded
            // independently.
            case "no_results_found" -> text("No results found.", "Sonuc bulunamadi.");
            // Leading space, singular form; appended after a number, e.g. "1" + " result".
            case "result_suffix" -> text(" result", " sonuc");
            case "trend" -> text("Trend", "Trend", "Тренды", "Tendencias");
            case "trending_topics" -> text("Trending Topics", "Trend Konular", "Популярные темы", "Temas populares");
            case "trends_hashtags" -> text("Trending topics and hashtags", "Trend konular ve etiketler", "Популярные темы и хэштеги", "Temas y hashtags populares");
            case "share_soon" -> text("Sharing soon", "Paylasim yakinda");
            case "write_post_search" -> text("Search posts", "Postlarda ara");
            case "open_photo" -> text("Open photo", "Foto ac");
            case "photo" -> text("Photo", "Fotograf");
            case "first_tweet_hint" -> text("Use + to post your first tweet.", "+ ile ilk tweetini at.");
            case "first_comment" -> text("Write the first comment.", "Ilk yorumu sen yaz.");
            case "no_comments_yet" -> text("No comments yet.", "Henuz yorum yok.");
            case "write_comment" -> text("Write comment", "Yorum yaz");
            case "comments" -> text("Comments", "Yorumlar");

            case "online_players" -> text("Online Players", "Cevrimici Oyuncular");
            case "search_player" -> text("Search player", "Oyuncu ara");
            case "mattu_trends" -> text("Bramebex trends", "Bramebex gündemi", "Тренды Bramebex", "Tendencias de Bramebex");

            case "search_online_or_service" -> text("Search online players or services.", "Online oyuncu veya servis ara.");

            // Ends in "#" with no space so the number attaches directly, e.g. "Phone ID #" + 42
            // gives "Phone ID #42". The same applies to online_player_id.
            case "phone_id" -> text("Phone ID #", "Telefon ID #");
            case "online_player_id" -> text("Online player • ID #", "Online oyuncu • ID #");
            case "today" -> text("Today", "Bugun");
            // Trailing space so a following word or count can be appended without extra spacing.
            case "city_feed" -> text("City feed ", "Sehir akisi ");
            // Falling back to the key keeps the UI readable while a string is missing; callers
            // cannot tell a missing key from a translation that happens to equal its key.
            default -> key;
        };
    }
}
