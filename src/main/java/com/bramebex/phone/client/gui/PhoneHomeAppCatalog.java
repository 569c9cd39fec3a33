/*
 * Builds the home screen's app entries afresh on every call, combining fixed ids, search keywords,
 * icons and colors with live values from other stores: localized labels, badge counts, and install
 * or admin flags that decide availability. Lookups by id scan a newly built list each time, so
 * isAvailable and isRemovable reflect the current state of those stores rather than a cached
 * snapshot.
 */
package com.bramebex.phone.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class PhoneHomeAppCatalog {

    /**
     * One home-screen entry. searchTerms is a single space-separated keyword string; icon is null
     * for the calculator and admin entries, so readers of this record must handle a missing
     * texture; fallbackColor is given as a signed int literal.
     */
    public record AppInfo(
            String id,
            String searchTerms,
            String label,
            ResourceLocation icon,
            int fallbackColor,
            int badgeCount,
            boolean available,
            boolean removable
    ) {
    }

    /**
     * Resolved once when the class initializes; jump and color_tap share GAME_ICON.
     */
    private static final ResourceLocation INSTAGRAM_ICON = icon("instagram");
    private static final ResourceLocation TWITTER_ICON = icon("twitter");
    private static final ResourceLocation SETTINGS_ICON = icon("settings");
    private static final ResourceLocation TASKS_ICON = icon("tasks");
    private static final ResourceLocation GALLERY_ICON = icon("gallery");
    private static final ResourceLocation CAMERA_ICON = icon("camera");
    private static final ResourceLocation MESSAGES_ICON = icon("messages");
    private static final ResourceLocation CONTACTS_ICON = icon("contacts");
    private static final ResourceLocation GAME_ICON = icon("game");
    private static final ResourceLocation STORE_ICON = icon("mine_store");
    private static final ResourceLocation NOTES_ICON = icon("notes");
    private static final ResourceLocation CALENDAR_ICON = icon("calendar");
    private static final ResourceLocation MARKET_ICON = icon("market");
    private static final ResourceLocation BANK_ICON = icon("bank");
    private static final ResourceLocation GPS_ICON = icon("gps");
    private static final ResourceLocation MUSIC_ICON = icon("music");
    private static final ResourceLocation HEALTH_ICON = icon("health");
    private static final ResourceLocation CASES_ICON = icon("cases");
    private static final ResourceLocation WEATHER_ICON = icon("weather");
    private static final ResourceLocation MAIL_ICON = icon("mail");
    private static final ResourceLocation LIBRARY_ICON = icon("app_library");
    private static final ResourceLocation WALLPAPER_ICON = icon("wallpaper");

    /**
     * Holds only static members, so it is never instantiated.
     */
    private PhoneHomeAppCatalog() {
    }

    /**
     * Builds a texture location in the mod's namespace, e.g. "bank" gives
     * bramebex_phone:textures/gui/icons/bank.png.
     */
    private static ResourceLocation icon(String name) {
        return new ResourceLocation("bramebex_phone", "textures/gui/icons/" + name + ".png");
    }

    /**
     * Returns a new mutable list in a fixed order on every call; PhoneHomeLayoutStore.sanitize
     * walks this order when placing apps missing from the layout. Settings, camera, library and
     * gallery pass removable=false, which makes them protected from hiding in the layout store.
     * The marketplace badge is the size of the active listing list, and the notes, calendar and
     * mail badges come from their stores' counts.
     */
    public static List<AppInfo> getApps() {
        List<AppInfo> apps = new ArrayList<>();
        // The badge is the total unread direct-message count, read through getGramBadgeCount.
        apps.add(new AppInfo("gram", "gram instagram sosyal dm", "Gram", INSTAGRAM_ICON, -1555565, getGramBadgeCount(), true, true));
        apps.add(new AppInfo("twitter", "mattu twitter tweet social", "Mattu", TWITTER_ICON, -14835214, 0, true, true));
        // PhoneLanguageStore.text receives one label per language in a fixed order, here English,
        // Turkish, Russian, Spanish and Polish.
        apps.add(new AppInfo("settings", "settings ayar", PhoneLanguageStore.text("Settings", "Ayarlar", "Настройки", "Ajustes", "Ustawienia"), SETTINGS_ICON, -10193781, 0, true, false));
        apps.add(new AppInfo("gps", "gps navigation map konum harita koordinat", "GPS", GPS_ICON, -15419226, 0, true, true));
        apps.add(new AppInfo("bank", "bank banka money para finance credits", PhoneLanguageStore.text("Bank", "Banka", "Банк", "Banco", "Bank"), BANK_ICON, -15293622, 0, true, true));
        apps.add(new AppInfo("camera", "camera kamera foto photo", PhoneLanguageStore.text("Camera", "Kamera", "Камера", "Cámara", "Aparat"), CAMERA_ICON, -15817239, 0, true, false));
        apps.add(new AppInfo("store", "mine store market magaza", PhoneLanguageStore.text("Mine", "Mağaza", "Магазин", "Tienda", "Sklep"), STORE_ICON, -14498466, 0, true, true));
        apps.add(new AppInfo("notes", "notes not", PhoneLanguageStore.text("Notes", "Notlar", "Заметки", "Notas", "Notatki"), NOTES_ICON, -680437, PhoneNotesStore.getOpenCount(), true, true));
        apps.add(new AppInfo("calendar", "calendar takvim hatirlatma", PhoneLanguageStore.text("Calendar", "Takvim", "Календарь", "Calendario", "Kalendarz"), CALENDAR_ICON, -12877066, PhoneCalendarStore.getTodayCount(), true, true));
        apps.add(new AppInfo("marketplace", "marketplace pazar ilan", PhoneLanguageStore.text("Marketplace", "Pazar", "Маркет", "Mercado", "Rynek"), MARKET_ICON, -14498466, PhoneMarketplaceStore.getActiveListings().size(), true, true));
        apps.add(new AppInfo("tasks", "tasks gorev", PhoneLanguageStore.text("Tasks", "Görevler", "Задачи", "Tareas", "Zadania"), TASKS_ICON, -429290, 0, true, true));
        // Available only once the calculator is installed through the store state; with no icon,
        // only fallbackColor is supplied.
        apps.add(new AppInfo("calculator", "calculator hesap makinesi calc", PhoneLanguageStore.text("Calc", "Hesap", "Кальк.", "Calc.", "Kalk."), null, -15817239, 0, PhoneMineStoreState.isCalculatorInstalled(), true));
        apps.add(new AppInfo("health", "health steps fit activity adim saglik", PhoneLanguageStore.text("Health", "Sağlık", "Здоровье", "Salud", "Zdrowie"), HEALTH_ICON, -53931, 0, true, true));
        apps.add(new AppInfo("cases", "case cases phone case kilif telefon kilif", PhoneLanguageStore.text("Cases", "Kılıf", "Чехлы", "Fundas", "Etui"), CASES_ICON, -8635667, 0, true, true));
        apps.add(new AppInfo("music", "music muzik song songs player", PhoneLanguageStore.text("Music", "Müzik", "Музыка", "Música", "Muzyka"), MUSIC_ICON, -30208, 0, true, true));
        apps.add(new AppInfo("weather", "weather hava forecast yagmur firtina", PhoneLanguageStore.text("Weather", "Hava", "Погода", "Clima", "Pogoda"), WEATHER_ICON, -15817239, 0, true, true));
        apps.add(new AppInfo("mail", "mail email posta inbox resmi gmail", PhoneLanguageStore.text("Mail", "Mail", "Почта", "Correo", "Poczta"), MAIL_ICON, -16087809, PhoneMailStore.getUnreadCount(), true, true));
        apps.add(new AppInfo("library", "app library uygulama kutuphane apps", PhoneLanguageStore.text("Library", "Kütüphane", "Библиотека", "Biblioteca", "Biblioteka"), LIBRARY_ICON, -7643914, 0, true, false));
        apps.add(new AppInfo("wallpaper", "wallpaper duvar kagidi arka plan", PhoneLanguageStore.text("Wallpaper", "Duvar", "Обои", "Fondo", "Tapeta"), WALLPAPER_ICON, -10262799, 0, true, true));
        apps.add(new AppInfo("gallery", "gallery galeri photos foto", PhoneLanguageStore.text("Gallery", "Galeri", "Галерея", "Galería", "Galeria"), GALLERY_ICON, -15817239, 0, true, false));
        // Listed for everyone but available only when PhoneSocialAdminStore.isAdmin() is true.
        apps.add(new AppInfo("admin", "admin social panel moderation op twitter instagram", PhoneLanguageStore.text("Admin", "Admin", "Админ", "Admin", "Admin"), null, -2024120, 0, PhoneSocialAdminStore.isAdmin(), true));
        apps.add(new AppInfo("jump", "jump game oyun mattu jump", "Jump", GAME_ICON, -7643914, 0, PhoneMineStoreState.isJumpInstalled(), true));
        apps.add(new AppInfo("color_tap", "color tap oyun game reflex", "ColorTap", GAME_ICON, -429290, 0, PhoneMineStoreState.isColorTapInstalled(), true));
        return apps;
    }

    /**
     * A null id returns null without building the list; otherwise the first entry whose id matches
     * exactly (case-sensitive) is returned, or null for an unknown id. Each call rebuilds the
     * whole list, including its label and badge lookups.
     */
    public static AppInfo getApp(String id) {
        if (id == null) {
            return null;
        }
        for (AppInfo app : getApps()) {
            if (app.id().equals(id)) {
                return app;
            }
        }
        return null;
    }

    /**
     * False for null or unknown ids as well as for entries whose available flag is false.
     */
    public static boolean isAvailable(String id) {
        AppInfo app = getApp(id);
        return app != null && app.available();
    }

    /**
     * False for null or unknown ids, so PhoneHomeLayoutStore.isProtected treats any id not in the
     * catalog as protected.
     */
    public static boolean isRemovable(String id) {
        AppInfo app = getApp(id);
        return app != null && app.removable();
    }

    /**
     * Delegates to the direct-message store's total unread count.
     */
    private static int getGramBadgeCount() {
        return PhoneInstagramDmStore.getTotalUnreadCount();
    }
}
