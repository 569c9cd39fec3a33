/*
 * Drives a phone-styled admin panel where the client blocks or unblocks players in two social apps
 * and, for operators, grants or removes access to the panel itself. State is kept on the screen:
 * the current page, a scroll offset, a filter toggle, a search box and a short-lived toast. Each
 * frame draws the frame, status bar and top bar, then picks a page body from the store's admin
 * flag and the current page. Clicks are routed in a fixed order: top-bar buttons, an admin gate,
 * page controls, then row buttons. Reads and changes of block and permission state all go through
 * PhoneSocialAdminStore.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class PhoneSocialAdminScreen extends PhoneScreenBase {

    /**
     * Every layout offset below is relative to the phone's top-left corner, which is centred from
     * these two sizes in each method that needs it.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    /**
     * Page ids are compared with == throughout; any id other than root and read-me counts as a
     * list page, and any id other than the first app page maps to the "instagram" app id.
     */
    private static final int PAGE_ROOT = 0;
    private static final int PAGE_TWITTER = 1;
    private static final int PAGE_INSTAGRAM = 2;
    private static final int PAGE_PERMISSIONS = 3;
    private static final int PAGE_README = 4;

    /**
     * Pattern for the clock shown in the status bar, formatted from the local time on every frame.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Shared by the read-me and list pages; reset to 0 whenever the page, the filter or the search
     * text changes, and bounded by clampScroll.
     */
    private int page = PAGE_ROOT;
    private int scrollOffset = 0;
    /**
     * When true, a list page shows only blocked players (app pages) or only permitted players
     * (permission page) instead of every player.
     */
    private boolean filteredOnly = false;
    private String toastMessage = "";
    /**
     * Counts down once per call of the per-tick override; the message is cleared on the first call
     * after it reaches 0.
     */
    private int toastTicks = 0;

    /**
     * Rebuilt by the init override, so it is null before that runs; every use checks for null
     * first.
     */
    private EditBox searchInput;

    public PhoneSocialAdminScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Social Admin", "Sosyal Admin", "Соц. админ", "Admin social", "Admin social")));
    }

    /**
     * Creates a new search box each time it runs, placed from the current screen size at phone
     * offset (11, 56) and 88 by 18 px, which matches the search hit box in the click handler. It
     * sets a 32-character limit and the theme colours, registers the box as a child, sets its
     * visibility from the current page, and asks the store to sync.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        searchInput = new EditBox(
                this.f_96547_,
                phoneX + 11,
                phoneY + 56,
                88,
                18,
                Component.m_237113_(PhoneLanguageStore.text("Search", "Ara", "Поиск", "Buscar", "Szukaj"))
        );

        searchInput.m_94199_(32);
        searchInput.m_94182_(false);
        searchInput.m_94202_(PhoneTheme.getTextColor());
        searchInput.m_94205_(PhoneTheme.getSubTextColor());

        this.m_142416_(searchInput);

        updateSearchVisibility();

        PhoneSocialAdminStore.requestSync();
    }

    /**
     * Counts the toast down, reapplies the theme colours to the search box so a theme change shows
     * without reopening, and clamps the scroll in case the row count shrank after a sync or a
     * search.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();

        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }

        if (searchInput != null) {
            searchInput.m_94202_(PhoneTheme.getTextColor());
            searchInput.m_94205_(PhoneTheme.getSubTextColor());
        }

        clampScroll();
    }

    /**
     * Draws in a fixed order: phone body, status and top bars, one page body, then the toast. The
     * parent call comes after the page body so the search box is drawn over the toolbar
     * background. The brightness overlay follows so it tints the widgets too, and the home
     * indicator comes last so it is never tinted.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // Visibility is recomputed each frame because the store's admin flag can change after a
        // sync while the screen is open.
        updateSearchVisibility();

        drawPhone(guiGraphics, phoneX, phoneY);
        drawStatusBar(guiGraphics, phoneX, phoneY);
        drawTopBar(guiGraphics, phoneX, phoneY, mouseX, mouseY);

        // A non-admin sees only the no-access card, whatever page is stored.
        if (!PhoneSocialAdminStore.isAdmin()) {
            drawNoAccess(guiGraphics, phoneX, phoneY);
        } else if (page == PAGE_ROOT) {
            drawRoot(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        } else if (page == PAGE_README) {
            drawReadMe(guiGraphics, phoneX, phoneY);
        } else {
            drawToolbar(guiGraphics, phoneX, phoneY, mouseX, mouseY);
            drawPlayerList(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        }

        drawToast(guiGraphics, phoneX, phoneY);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    /**
     * Draws four nested rectangles, each smaller than the last: a shadow 10 px out (8 px at the
     * top), an outer frame 6 px out and an inner frame 3 px out whose colours depend on dark mode,
     * then the screen area itself.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + PHONE_WIDTH + 10, phoneY + PHONE_HEIGHT + 10, 0x55000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + PHONE_WIDTH + 6, phoneY + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + PHONE_WIDTH + 3, phoneY + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());
    }

    /**
     * The network label is either the translated airplane text or a fixed "5G", depending on
     * airplane mode.
     */
    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + 22, PhoneTheme.getCardColor());

        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + PHONE_WIDTH - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    /**
     * The top bar starts 22 px below the phone top, right under the status bar, and its separator
     * is its last pixel row. The back glyph is highlighted using a 22-by-20 box; the refresh glyph
     * is only drawn here, and its hit box lives in the click handler.
     */
    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;

        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 29, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 28, phoneX + PHONE_WIDTH, y + 29, PhoneTheme.getSeparatorColor());

        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 22, 20);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 10, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        // On the root page the panel name is shown; on other pages the page title is shown, cut to
        // 92 px so it stays clear of the refresh glyph.
        guiGraphics.m_280056_(this.f_96547_, trimText(page == PAGE_ROOT ? PhoneLanguageStore.text("Social Admin", "Sosyal Admin", "Соц. админ", "Admin social", "Admin social") : getCurrentPageTitle(), 92), phoneX + 34, y + 10, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, "⟳", phoneX + PHONE_WIDTH - 24, y + 10, PhoneTheme.getSubTextColor(), false);
    }

    /**
     * Drawn instead of any page body when the store reports no admin access; both message lines
     * are cut to the box width minus 22 px of padding.
     */
    private void drawNoAccess(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int boxX = phoneX + 14;
        int boxY = phoneY + 88;
        int boxW = PHONE_WIDTH - 28;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxW, boxY + 82, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(boxX, boxY, boxX + 4, boxY + 82, 0xFFE11D48);

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("No admin access", "Admin yetkisi yok", "Нет доступа", "Sin acceso"), boxX + 13, boxY + 15, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("This app is only for OP or permitted players.", "Bu uygulama sadece OP veya izinli oyuncular için.", "Только для OP или разрешенных игроков.", "Solo OP o jugadores permitidos."), boxW - 22), boxX + 13, boxY + 35, PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Ask the server admin.", "Sunucu adminiyle konuş.", "Обратись к админу.", "Habla con un admin."), boxW - 22), boxX + 13, boxY + 50, PhoneTheme.getMutedTextColor(), false);
    }

    /**
     * Lays out the root menu: a READ ME button at the top right and two app cards 56 px apart, at
     * phone y 78 and 134. A third card at y 190 appears only when the store reports operator
     * status. The click handler checks the same rectangles in the same order, so any position
     * change here must be copied there.
     */
    private void drawRoot(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int titleY = phoneY + 57;
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Choose what to manage", "Bölüm seç", "Выберите раздел", "Elige sección", "Wybierz dział"), 88), phoneX + 14, titleY, PhoneTheme.getSubTextColor(), false);

        int readmeX = phoneX + PHONE_WIDTH - 64;
        int readmeY = phoneY + 53;
        boolean readmeHovered = isInside(mouseX, mouseY, readmeX, readmeY, 52, 18);
        guiGraphics.m_280509_(readmeX, readmeY, readmeX + 52, readmeY + 18, readmeHovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getSecondaryCardColor());
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("READ ME", "BİLGİ", "ИНФО", "INFO", "INFO"), readmeX + 9, readmeY + 6, PhoneTheme.getTextColor(), false);

        drawAppCard(guiGraphics, phoneX + 14, phoneY + 78, PHONE_WIDTH - 28, 48, "MattuTweet", PhoneLanguageStore.text("Manage Twitter users", "Twitter yönet", "Упр. Twitter", "Gestionar Twitter", "Zarządzaj Twitterem"), PhoneSocialAdminStore.getBlockedCount("twitter"), 0xFF1DA1F2, 0, mouseX, mouseY);
        drawAppCard(guiGraphics, phoneX + 14, phoneY + 134, PHONE_WIDTH - 28, 48, "MattuGram", PhoneLanguageStore.text("Manage Instagram users", "Instagram yönet", "Упр. Instagram", "Gestionar Instagram", "Zarządzaj Instagramem"), PhoneSocialAdminStore.getBlockedCount("instagram"), 0xFFE84393, 1, mouseX, mouseY);

        if (PhoneSocialAdminStore.isOp()) {
            drawAppCard(guiGraphics, phoneX + 14, phoneY + 190, PHONE_WIDTH - 28, 48, PhoneLanguageStore.text("Give Permission", "Yetki Ver", "Дать доступ", "Dar permiso"), PhoneLanguageStore.text("Allow players to use this panel", "Panel yetkisi ver", "Дать доступ к панели", "Permitir panel", "Nadaj dostęp"), PhoneSocialAdminStore.getPermissionCount(), 0xFF22C55E, 2, mouseX, mouseY);
        }
    }

    /**
     * The left stripe and logo use the card's colour, and the status line turns that colour only
     * when the count is above 0. Logo type 2 marks the permission card, so its count reads as
     * permitted rather than blocked.
     */
    private void drawAppCard(GuiGraphics guiGraphics, int x, int y, int w, int h, String title, String subtitle, int count, int color, int logoType, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, w, h);
        guiGraphics.m_280509_(x, y, x + w, y + h, hovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y, x + 4, y + h, color);

        drawPanelLogo(guiGraphics, x + 12, y + 10, 26, logoType, color);

        guiGraphics.m_280056_(this.f_96547_, title, x + 45, y + 9, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(subtitle, w - 58), x + 45, y + 23, PhoneTheme.getSubTextColor(), false);
        String status = logoType == 2
                ? count + " " + PhoneLanguageStore.text("permitted", "yetkili", "доступ", "permitidos")
                : count + " " + PhoneLanguageStore.text("blocked", "engelli", "заблок.", "bloq.");
        guiGraphics.m_280056_(this.f_96547_, status, x + 45, y + 36, count > 0 ? color : PhoneTheme.getMutedTextColor(), false);
    }

    /**
     * Logo type 0 draws a letter with a small bar, type 1 draws nested squares plus a corner dot,
     * and any other value draws a check mark. With size 26 the type 1 squares are inset 5, 7 and
     * 11 px on each side.
     */
    private void drawPanelLogo(GuiGraphics guiGraphics, int x, int y, int size, int logoType, int color) {
        guiGraphics.m_280509_(x, y, x + size, y + size, color);
        if (logoType == 0) {
            guiGraphics.m_280056_(this.f_96547_, "t", x + 10, y + 8, 0xFFFFFFFF, false);
            guiGraphics.m_280509_(x + 15, y + 7, x + 20, y + 10, 0xFFFFFFFF);
        } else if (logoType == 1) {
            guiGraphics.m_280509_(x + 5, y + 5, x + size - 5, y + size - 5, 0xFFFFFFFF);
            guiGraphics.m_280509_(x + 7, y + 7, x + size - 7, y + size - 7, color);
            guiGraphics.m_280509_(x + 11, y + 11, x + size - 11, y + size - 11, 0xFFFFFFFF);
            guiGraphics.m_280509_(x + size - 10, y + 7, x + size - 7, y + 10, 0xFFFFFFFF);
        } else {
            guiGraphics.m_280056_(this.f_96547_, "✓", x + 8, y + 8, 0xFFFFFFFF, false);
        }
    }


    /**
     * The card spans 150 by 203 px (170 - 20 by 285 - 82) and wraps text to 130 px, the card width
     * less 20. Lines are laid out from 10 px below the card top, shifted up by the scroll offset;
     * blank lines take 7 px and all others 12 px.
     */
    private void drawReadMe(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int areaX = phoneX + 10;
        int areaY = phoneY + 56;
        int areaW = PHONE_WIDTH - 20;
        int areaH = PHONE_HEIGHT - 82;

        guiGraphics.m_280509_(areaX, areaY, areaX + areaW, areaY + areaH, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(areaX, areaY, areaX + 4, areaY + areaH, PhoneTheme.getAccentColor());

        List<String> lines = getReadMeLines(areaW - 20);
        // Clip to the card so lines that are partly scrolled out are cut at its edges; the clip is
        // ended once the loop finishes.
        guiGraphics.m_280588_(areaX, areaY, areaX + areaW, areaY + areaH);

        // Lines starting with "#" are titles, "-" are bullets, empty lines are spacers
        int y = areaY + 10 - scrollOffset;
        for (String line : lines) {
            // Lines wholly above or below the card are skipped; the -12 margin still draws a line
            // whose top is just above the card so it can scroll in smoothly.
            if (y > areaY - 12 && y < areaY + areaH) {
                if (line.startsWith("#")) {
                    String title = line.substring(1);
                    guiGraphics.m_280056_(this.f_96547_, title, areaX + 12, y, PhoneTheme.getTextColor(), false);
                } else if (line.startsWith("-")) {
                    guiGraphics.m_280056_(this.f_96547_, "•", areaX + 14, y, PhoneTheme.getAccentColor(), false);
                    guiGraphics.m_280056_(this.f_96547_, line.substring(1), areaX + 24, y, PhoneTheme.getSubTextColor(), false);
                } else if (!line.isEmpty()) {
                    guiGraphics.m_280056_(this.f_96547_, line, areaX + 12, y, PhoneTheme.getSubTextColor(), false);
                }
            }
            y += line.isEmpty() ? 7 : 12;
        }
        guiGraphics.m_280618_();

        // The thumb is at least 18 px tall and otherwise a quarter of the track. With a 193 px
        // track it is 48 px and moves over the remaining 145 px, so at the maximum offset its
        // bottom meets the track's bottom.
        int max = getReadMeMaxScroll();
        if (max > 0) {
            int barX = areaX + areaW - 5;
            int barH = areaH - 10;
            int thumbH = Math.max(18, barH / 4);
            int thumbY = areaY + 5 + (int) ((barH - thumbH) * ((float) scrollOffset / (float) max));
            guiGraphics.m_280509_(barX, areaY + 5, barX + 3, areaY + 5 + barH, 0x22000000);
            guiGraphics.m_280509_(barX - 1, thumbY, barX + 4, thumbY + thumbH, PhoneTheme.getAccentColor());
        }
    }

    /**
     * Rebuilt on every call, in the current language, because the text depends on the language
     * store and the width passed in. The prefix markers added here are the ones the draw loop
     * reads.
     */
    private List<String> getReadMeLines(int maxWidth) {
        List<String> lines = new ArrayList<>();

        addReadMeTitle(lines, PhoneLanguageStore.text("Social Admin Panel", "Sosyal Admin Paneli", "Панель соц. админа", "Panel social admin"));
        addReadMeText(lines, PhoneLanguageStore.text("This app is used to control MattuTweet and MattuGram abuse on the server.", "Bu uygulama sunucuda MattuTweet ve MattuGram kötüye kullanımını kontrol etmek için kullanılır.", "Это приложение управляет нарушениями в MattuTweet и MattuGram на сервере.", "Esta app controla abusos en MattuTweet y MattuGram."), maxWidth);
        addReadMeBlank(lines);

        addReadMeTitle(lines, PhoneLanguageStore.text("MattuTweet section", "MattuTweet bölümü", "Раздел MattuTweet", "Sección MattuTweet"));
        addReadMeBullet(lines, PhoneLanguageStore.text("Block stops a player from using MattuTweet.", "Block, oyuncunun MattuTweet kullanmasını engeller.", "Block запрещает игроку использовать MattuTweet.", "Block impide usar MattuTweet."), maxWidth);
        addReadMeBullet(lines, PhoneLanguageStore.text("Unblock gives MattuTweet access back.", "Unblock, MattuTweet erişimini geri verir.", "Unblock возвращает доступ к MattuTweet.", "Unblock devuelve acceso a MattuTweet."), maxWidth);
        addReadMeBullet(lines, PhoneLanguageStore.text("Blocked players see a warning screen and must talk to an admin.", "Engellenen oyuncular uyarı ekranı görür ve adminle konuşmalıdır.", "Заблокированные игроки видят предупреждение и должны обратиться к админу.", "Los bloqueados ven una advertencia y deben hablar con un admin."), maxWidth);
        addReadMeBlank(lines);

        addReadMeTitle(lines, PhoneLanguageStore.text("MattuGram section", "MattuGram bölümü", "Раздел MattuGram", "Sección MattuGram"));
        addReadMeBullet(lines, PhoneLanguageStore.text("Block stops posting, stories, comments, likes, follows and DMs in MattuGram.", "Block; MattuGram içinde post, story, yorum, like, takip ve DM işlemlerini engeller.", "Block запрещает посты, истории, комментарии, лайки, подписки и DM в MattuGram.", "Block impide posts, historias, comentarios, likes, follows y DMs en MattuGram."), maxWidth);
        addReadMeBullet(lines, PhoneLanguageStore.text("Use this for spam or abusive behavior.", "Bunu spam veya rahatsız edici davranışlar için kullan.", "Используй это против спама или нарушений.", "Úsalo contra spam o abuso."), maxWidth);
        addReadMeBlank(lines);

        addReadMeTitle(lines, PhoneLanguageStore.text("Give Permission", "Yetki Ver", "Дать доступ", "Dar permiso"));
        addReadMeBullet(lines, PhoneLanguageStore.text("Only real OP players can give or remove panel permission.", "Panel yetkisi verme veya kaldırma işini sadece gerçek OP oyuncular yapabilir.", "Только реальные OP могут выдавать или снимать доступ к панели.", "Solo OP reales pueden dar o quitar permiso del panel."), maxWidth);
        addReadMeBullet(lines, PhoneLanguageStore.text("Permitted players can use this panel without being OP.", "Yetki verilen oyuncular OP olmadan bu paneli kullanabilir.", "Игроки с доступом могут использовать панель без OP.", "Jugadores con permiso pueden usar el panel sin OP."), maxWidth);
        addReadMeBullet(lines, PhoneLanguageStore.text("They can manage Twitter and Instagram blocks, but they cannot give permissions.", "Twitter ve Instagram engellerini yönetebilirler ama yetki veremezler.", "Они могут управлять блокировками, но не выдавать доступ.", "Pueden gestionar bloqueos, pero no dar permisos."), maxWidth);
        addReadMeBlank(lines);

        addReadMeTitle(lines, PhoneLanguageStore.text("Search and filters", "Arama ve filtreler", "Поиск и фильтры", "Búsqueda y filtros"));
        addReadMeBullet(lines, PhoneLanguageStore.text("Use Search to find a player by name.", "Search/Ara ile oyuncuyu ismine göre bulabilirsin.", "Поиск находит игрока по имени.", "Search busca jugadores por nombre."), maxWidth);
        addReadMeBullet(lines, PhoneLanguageStore.text("Blocked shows only blocked players in the selected app.", "Blocked/Engelli, seçilen uygulamada sadece engellenen oyuncuları gösterir.", "Blocked показывает только заблокированных игроков выбранного приложения.", "Blocked muestra solo jugadores bloqueados."), maxWidth);
        addReadMeBullet(lines, PhoneLanguageStore.text("Given shows only players who have Admin Panel permission.", "Given/Yetkili, sadece Admin Panel yetkisi verilen oyuncuları gösterir.", "Given показывает игроков с доступом к панели.", "Given muestra jugadores con permiso del panel."), maxWidth);
        addReadMeBlank(lines);

        addReadMeTitle(lines, PhoneLanguageStore.text("Security note", "Güvenlik notu", "Безопасность", "Nota de seguridad"));
        addReadMeText(lines, PhoneLanguageStore.text("Buttons are not just visual. The server checks OP and permission rules before accepting admin actions.", "Butonlar sadece görsel değildir. Server, admin işlemini kabul etmeden önce OP ve yetki kurallarını kontrol eder.", "Кнопки не только визуальные. Сервер проверяет OP и права перед действиями.", "Los botones no son solo visuales. El servidor comprueba OP y permisos."), maxWidth);
        addReadMeBlank(lines);

        addReadMeTitle(lines, PhoneLanguageStore.text("Future ideas", "Sonraki fikirler", "Будущие идеи", "Ideas futuras"));
        addReadMeBullet(lines, PhoneLanguageStore.text("Temporary mute: 10 minutes or 1 hour.", "Süreli mute: 10 dakika veya 1 saat.", "Временный mute: 10 минут или 1 час.", "Mute temporal: 10 minutos o 1 hora."), maxWidth);
        addReadMeBullet(lines, PhoneLanguageStore.text("Report list for players who are reported often.", "Çok raporlanan oyuncular için report listesi.", "Список часто жалуемых игроков.", "Lista de jugadores reportados."), maxWidth);
        addReadMeBullet(lines, PhoneLanguageStore.text("Delete recent posts from a spammer.", "Spam yapan kişinin son postlarını silme.", "Удаление последних постов спамера.", "Eliminar posts recientes de un spammer."), maxWidth);

        return lines;
    }

    /**
     * The "#" is removed again when the line is drawn, so it never shows.
     */
    private void addReadMeTitle(List<String> lines, String title) {
        lines.add("#" + title);
    }

    /**
     * An empty string is the spacer; it adds 7 px of height in both the draw loop and the scroll
     * total.
     */
    private void addReadMeBlank(List<String> lines) {
        lines.add("");
    }

    private void addReadMeText(List<String> lines, String text, int maxWidth) {
        lines.addAll(wrapReadMeText(text, maxWidth, ""));
    }

    /**
     * Bullet text is drawn 12 px further right than plain text, so it wraps 12 px narrower to end
     * at the same right edge.
     */
    private void addReadMeBullet(List<String> lines, String text, int maxWidth) {
        lines.addAll(wrapReadMeText(text, maxWidth - 12, "-"));
    }

    /**
     * Greedy word wrap: each word is added to the current line while the text without the prefix
     * still fits in maxWidth, and every output line starts with the prefix. A single word wider
     * than maxWidth is not split and gets a line of its own. Null or blank text gives one line
     * holding only the prefix, which is a spacer for plain text and an empty bullet for bullets.
     */
    private List<String> wrapReadMeText(String text, int maxWidth, String prefix) {
        List<String> result = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            result.add(prefix);
            return result;
        }

        String[] words = text.trim().split("\\s+");
        StringBuilder current = new StringBuilder(prefix);

        for (String word : words) {
            // When the line holds only the prefix, no leading space is added; for example, with
            // prefix "-" and word "Use" the candidate is "-Use", not "- Use".
            String candidate = current.length() == prefix.length() ? prefix + word : current + " " + word;
            if (this.f_96547_.m_92895_(candidate.substring(prefix.length())) <= maxWidth) {
                current = new StringBuilder(candidate);
            } else {
                // Only a line holding at least one word is emitted, so a first word that is too
                // wide does not leave an empty prefix line behind.
                if (current.length() > prefix.length()) result.add(current.toString());
                current = new StringBuilder(prefix + word);
            }
        }

        if (current.length() > prefix.length()) result.add(current.toString());
        return result;
    }

    /**
     * Height comes from the same 7/12 px rule and the same 130 px wrap width the draw uses. The
     * visible height of 193 px is the 203 px card less its 10 px top padding. For example, 300 px
     * of lines gives a maximum offset of 107, and anything up to 193 px gives 0.
     */
    private int getReadMeMaxScroll() {
        int total = 0;
        for (String line : getReadMeLines(PHONE_WIDTH - 40)) {
            total += line.isEmpty() ? 7 : 12;
        }
        return Math.max(0, total - (PHONE_HEIGHT - 92));
    }

    /**
     * The search box widget is drawn by the parent render; this only paints its 90 px background,
     * a placeholder while it is empty and unfocused, and the filter toggle 5 px to its right.
     */
    private void drawToolbar(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 54;
        int searchW = 90;
        int filterW = 54;
        int searchX = phoneX + 10;
        int filterX = searchX + searchW + 5;

        guiGraphics.m_280509_(searchX, y, searchX + searchW, y + 22, PhoneTheme.getSecondaryCardColor());

        if (searchInput != null && searchInput.m_94155_().trim().isEmpty() && !searchInput.m_93696_()) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Search", "Ara", "Поиск", "Buscar"), searchX + 7, y + 7, PhoneTheme.getMutedTextColor(), false);
        }

        String rightText = getToggleLabel();
        boolean hovered = isInside(mouseX, mouseY, filterX, y + 1, filterW, 18);
        // An active filter always uses the accent colour; hover shading only applies while the
        // filter is off.
        guiGraphics.m_280509_(filterX, y + 1, filterX + filterW, y + 19, filteredOnly ? PhoneTheme.getAccentColor() : hovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getCardColor());
        int textX = filterX + 4;
        guiGraphics.m_280056_(this.f_96547_, trimText(rightText, filterW - 8), textX, y + 7, filteredOnly ? 0xFFFFFFFF : PhoneTheme.getTextColor(), false);
    }

    /**
     * The list area is 154 by 182 px starting 82 px below the phone top. Rows are 38 px tall on a
     * 42 px pitch, which is the same pitch used by clampScroll and the click handler.
     */
    private void drawPlayerList(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int listX = phoneX + 8;
        int listY = phoneY + 82;
        int listW = PHONE_WIDTH - 16;
        int listH = PHONE_HEIGHT - 103;

        List<String> players = getVisibleRows();
        String app = getCurrentAppId();

        guiGraphics.m_280588_(listX, listY, listX + listW, listY + listH);

        int y = listY - scrollOffset;
        // The empty-state card moves with the scroll offset like a row, though clampScroll keeps
        // the offset at 0 when there are no rows.
        if (players.isEmpty()) {
            guiGraphics.m_280509_(listX + 4, y + 10, listX + listW - 4, y + 58, PhoneTheme.getSecondaryCardColor());
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("No players found.", "Oyuncu bulunamadı.", "Игроки не найдены.", "No hay jugadores."), listX + 16, y + 28, PhoneTheme.getSubTextColor(), false);
        } else {
            for (String player : players) {
                if (page == PAGE_PERMISSIONS) {
                    drawPermissionRow(guiGraphics, listX + 3, y, listW - 6, 38, player, mouseX, mouseY);
                } else {
                    drawPlayerRow(guiGraphics, listX + 3, y, listW - 6, 38, player, app, mouseX, mouseY);
                }
                y += 42;
            }
        }

        guiGraphics.m_280618_();
    }

    /**
     * The avatar colour, status label and button all follow the block state, and the button offers
     * the opposite action: the unblock label on the green colour when blocked, the block label on
     * the red colour otherwise. The button sits 51 px from the row's right edge, 43 by 18 px,
     * matching the click hit box.
     */
    private void drawPlayerRow(GuiGraphics guiGraphics, int x, int y, int w, int h, String player, String app, int mouseX, int mouseY) {
        boolean blocked = PhoneSocialAdminStore.isBlocked(app, player);
        boolean hovered = isInside(mouseX, mouseY, x, y, w, h);

        guiGraphics.m_280509_(x, y, x + w, y + h, hovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + h - 1, x + w, y + h, PhoneTheme.getSeparatorColor());

        int avatarColor = blocked ? 0xFFE11D48 : 0xFF22C55E;
        guiGraphics.m_280509_(x + 7, y + 8, x + 27, y + 28, avatarColor);

        // The avatar shows the player's first character upper-cased with the root locale, or "?"
        // for a null or empty name, centred on x + 17, the middle of the 20 px avatar.
        String first = player != null && !player.isEmpty() ? player.substring(0, 1).toUpperCase(Locale.ROOT) : "?";
        guiGraphics.m_280056_(this.f_96547_, first, x + 17 - this.f_96547_.m_92895_(first) / 2, y + 15, 0xFFFFFFFF, false);

        guiGraphics.m_280056_(this.f_96547_, trimText(player, 70), x + 34, y + 8, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, blocked ? PhoneLanguageStore.text("Blocked", "Engelli", "Блок", "Bloq.") : PhoneLanguageStore.text("Normal", "Normal", "Норма", "Normal"), x + 34, y + 22, blocked ? 0xFFE11D48 : PhoneTheme.getSubTextColor(), false);

        int buttonX = x + w - 51;
        int buttonY = y + 10;
        int buttonColor = blocked ? 0xFF22C55E : 0xFFE11D48;
        guiGraphics.m_280509_(buttonX, buttonY, buttonX + 43, buttonY + 18, buttonColor);
        String text = blocked ? PhoneLanguageStore.text("Unblock", "Aç", "Разбл.", "Abrir") : PhoneLanguageStore.text("Block", "Engelle", "Блок", "Bloq.");
        guiGraphics.m_280056_(this.f_96547_, trimText(text, 36), buttonX + 5, buttonY + 6, 0xFFFFFFFF, false);
    }

    /**
     * Same layout as a block row, but the state is panel permission: a permitted player gets a
     * green avatar and a red remove button, and others get a grey avatar and a green give button.
     */
    private void drawPermissionRow(GuiGraphics guiGraphics, int x, int y, int w, int h, String player, int mouseX, int mouseY) {
        boolean permitted = PhoneSocialAdminStore.hasPermission(player);
        boolean hovered = isInside(mouseX, mouseY, x, y, w, h);

        guiGraphics.m_280509_(x, y, x + w, y + h, hovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + h - 1, x + w, y + h, PhoneTheme.getSeparatorColor());

        int avatarColor = permitted ? 0xFF22C55E : 0xFF64748B;
        guiGraphics.m_280509_(x + 7, y + 8, x + 27, y + 28, avatarColor);

        String first = player != null && !player.isEmpty() ? player.substring(0, 1).toUpperCase(Locale.ROOT) : "?";
        guiGraphics.m_280056_(this.f_96547_, first, x + 17 - this.f_96547_.m_92895_(first) / 2, y + 15, 0xFFFFFFFF, false);

        guiGraphics.m_280056_(this.f_96547_, trimText(player, 70), x + 34, y + 8, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, permitted ? PhoneLanguageStore.text("Permitted", "Yetkili", "Доступ", "Permitido") : PhoneLanguageStore.text("No permission", "Yetki yok", "Нет доступа", "Sin permiso"), x + 34, y + 22, permitted ? 0xFF22C55E : PhoneTheme.getSubTextColor(), false);

        int buttonX = x + w - 51;
        int buttonY = y + 10;
        int buttonColor = permitted ? 0xFFE11D48 : 0xFF22C55E;
        guiGraphics.m_280509_(buttonX, buttonY, buttonX + 43, buttonY + 18, buttonColor);
        String text = permitted ? PhoneLanguageStore.text("Remove", "Kaldır", "Убрать", "Quitar") : PhoneLanguageStore.text("Give", "Ver", "Дать", "Dar");
        guiGraphics.m_280056_(this.f_96547_, trimText(text, 36), buttonX + 5, buttonY + 6, 0xFFFFFFFF, false);
    }

    /**
     * Checks run in a fixed order and the first match consumes the click: back, refresh, the admin
     * gate, then page controls, then row buttons. A non-admin, the root page and the read-me page
     * consume every click that gets that far, so only list pages pass stray clicks to the parent.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;
        int topY = phoneY + 22;

        if (isInside(mouseX, mouseY, phoneX + 6, topY + 4, 24, 20)) {
            PhoneSoundManager.playBack();

            // Back on the root page leaves for the home screen; on any other page it returns to
            // root and resets the filter, scroll and search.
            if (page == PAGE_ROOT) {
                Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            } else {
                page = PAGE_ROOT;
                filteredOnly = false;
                scrollOffset = 0;
                clearSearch();
                updateSearchVisibility();
            }
            return true;
        }

        // Refresh is handled before the admin gate, so a player without access can still ask the
        // store for a new sync.
        if (isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 30, topY + 4, 24, 20)) {
            PhoneSoundManager.playClick();
            PhoneSocialAdminStore.requestSync();
            showToast(PhoneLanguageStore.text("Refreshing...", "Yenileniyor...", "Обновление...", "Actualizando..."));
            return true;
        }

        if (!PhoneSocialAdminStore.isAdmin()) {
            return true;
        }

        if (page == PAGE_ROOT) {
            if (isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 64, phoneY + 53, 52, 18)) {
                openPage(PAGE_README);
                return true;
            }

            if (isInside(mouseX, mouseY, phoneX + 14, phoneY + 78, PHONE_WIDTH - 28, 48)) {
                openPage(PAGE_TWITTER);
                return true;
            }
            if (isInside(mouseX, mouseY, phoneX + 14, phoneY + 134, PHONE_WIDTH - 28, 48)) {
                openPage(PAGE_INSTAGRAM);
                return true;
            }
            // The permission card is only clickable while the store reports operator status,
            // matching when it is drawn.
            if (PhoneSocialAdminStore.isOp() && isInside(mouseX, mouseY, phoneX + 14, phoneY + 190, PHONE_WIDTH - 28, 48)) {
                openPage(PAGE_PERMISSIONS);
                return true;
            }
            return true;
        }

        if (page == PAGE_README) {
            return true;
        }

        // Toolbar geometry is repeated from drawToolbar: the filter starts at phone x 10 + 90 + 5
        // = 105 and is 54 by 18 px.
        int toolbarY = phoneY + 54;
        int filterX = phoneX + 10 + 90 + 5;
        int filterW = 54;
        if (isInside(mouseX, mouseY, filterX, toolbarY + 1, filterW, 18)) {
            filteredOnly = !filteredOnly;
            scrollOffset = 0;
            PhoneSoundManager.playClick();
            return true;
        }

        // Clicks in the search area focus the box and make it the focused child before the parent
        // handles the click, so the cursor lands where clicked.
        if (searchInput != null && isInside(mouseX, mouseY, phoneX + 11, toolbarY + 2, 88, 18)) {
            searchInput.m_93692_(true);
            this.m_7522_(searchInput);
            return super.m_6375_(mouseX, mouseY, button);
        }

        // Rows are rebuilt with the same filter and search as the draw, so index positions line up
        // with what is on screen.
        List<String> players = getVisibleRows();
        String app = getCurrentAppId();
        int listY = phoneY + 82;
        int y = listY - scrollOffset;
        for (String player : players) {
            // This gives phone x 8 + 3 + 148 - 51 = 108, the same button position drawPlayerRow
            // computes from its row x and width.
            int buttonX = phoneX + 8 + 3 + (PHONE_WIDTH - 16 - 6) - 51;
            int buttonY = y + 10;

            // The y-range check limits hits to the 182 px list area, so a button scrolled above or
            // below the visible list cannot be clicked.
            if (mouseY >= listY && mouseY < listY + PHONE_HEIGHT - 103 && isInside(mouseX, mouseY, buttonX, buttonY, 43, 18)) {
                if (page == PAGE_PERMISSIONS) {
                    // The new value is the opposite of what the store reports now, so each click
                    // toggles the state and names the player in the toast.
                    boolean next = !PhoneSocialAdminStore.hasPermission(player);
                    PhoneSocialAdminStore.setPermission(player, next);
                    PhoneSoundManager.playClick();
                    showToast((next ? PhoneLanguageStore.text("Permission given", "Yetki verildi", "Доступ дан", "Permiso dado") : PhoneLanguageStore.text("Permission removed", "Yetki kaldırıldı", "Доступ снят", "Permiso quitado")) + ": " + player);
                } else {
                    boolean next = !PhoneSocialAdminStore.isBlocked(app, player);
                    PhoneSocialAdminStore.setBlocked(app, player, next);
                    PhoneSoundManager.playClick();
                    showToast((next ? PhoneLanguageStore.text("Blocked", "Engellendi", "Заблокировано", "Bloqueado") : PhoneLanguageStore.text("Unblocked", "Engel açıldı", "Разблокировано", "Desbloqueado")) + ": " + player);
                }
                return true;
            }

            y += 42;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Every page change starts from the top with the filter off and an empty, unfocused search, so
     * no state carries over between pages.
     */
    private void openPage(int nextPage) {
        page = nextPage;
        scrollOffset = 0;
        filteredOnly = false;
        clearSearch();
        updateSearchVisibility();
        PhoneSoundManager.playClick();
    }

    private void clearSearch() {
        if (searchInput != null) {
            searchInput.m_94144_("");
            searchInput.m_93692_(false);
        }
    }

    /**
     * Computes one flag, true only on the two app pages and the permission page while the store
     * reports admin, and applies it to the search box through both calls.
     */
    private void updateSearchVisibility() {
        if (searchInput != null) {
            searchInput.f_93624_ = page != PAGE_ROOT && page != PAGE_README && PhoneSocialAdminStore.isAdmin();
            searchInput.m_94186_(searchInput.f_93624_);
        }
    }

    /**
     * Scrolling only affects non-root pages; each unit of scroll moves the content 24 px, with
     * positive scroll lowering the offset (moving toward the top) before it is clamped.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        if (page != PAGE_ROOT) {
            scrollOffset -= (int) (scrollY * 24);
            clampScroll();
            return true;
        }
        return super.m_6050_(mouseX, mouseY, scrollY);
    }

    /**
     * Typed characters go to the focused search box through the parent; the offset is reset
     * because the filtered list may now be shorter.
     */
    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (searchInput != null && searchInput.m_93696_()) {
            boolean result = super.m_5534_(codePoint, modifiers);
            scrollOffset = 0;
            return result;
        }
        return super.m_5534_(codePoint, modifiers);
    }

    /**
     * Key presses such as backspace also change the search text, so they reset the offset the same
     * way while the box is focused.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (searchInput != null && searchInput.m_93696_()) {
            boolean result = super.m_7933_(keyCode, scanCode, modifiers);
            scrollOffset = 0;
            return result;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * The maximum is the read-me overflow, or the list height minus the visible 182 px for list
     * pages, or 0 on root. For example, 6 rows is 6 * 42 - 182 = 70 px; 4 rows or fewer gives 0.
     * Negative offsets are raised to 0 first.
     */
    private void clampScroll() {
        int max = 0;
        if (page == PAGE_README) {
            max = getReadMeMaxScroll();
        } else if (page != PAGE_ROOT) {
            max = Math.max(0, getVisibleRows().size() * 42 - (PHONE_HEIGHT - 103));
        }
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > max) scrollOffset = max;
    }

    /**
     * Chooses between all players and the filtered subset (permitted for the permission page,
     * blocked in the current app otherwise), then lets the store apply the search text; a missing
     * box counts as empty text.
     */
    private List<String> getVisibleRows() {
        if (page == PAGE_README) return new ArrayList<>();

        List<String> source;
        if (page == PAGE_PERMISSIONS) {
            source = filteredOnly ? PhoneSocialAdminStore.getPermittedPlayers() : PhoneSocialAdminStore.getPlayers();
        } else {
            String app = getCurrentAppId();
            source = filteredOnly ? PhoneSocialAdminStore.getBlockedPlayers(app) : PhoneSocialAdminStore.getPlayers();
        }
        return PhoneSocialAdminStore.filterPlayers(source, searchInput == null ? "" : searchInput.m_94155_());
    }

    /**
     * The label names the view a click would switch to: the all-players label while filtered,
     * otherwise the filtered label.
     */
    private String getToggleLabel() {
        if (page == PAGE_PERMISSIONS) {
            return filteredOnly ? PhoneLanguageStore.text("All", "Hepsi", "Все", "Todo") : PhoneLanguageStore.text("Given", "Yetkili", "Даны", "Dados");
        }
        return filteredOnly ? PhoneLanguageStore.text("All", "Hepsi", "Все", "Todo") : PhoneLanguageStore.text("Blocked", "Engelli", "Блок", "Bloq.");
    }

    /**
     * Any page other than the first app page maps to "instagram", so callers only rely on this on
     * the two app pages.
     */
    private String getCurrentAppId() {
        return page == PAGE_TWITTER ? "twitter" : "instagram";
    }

    /**
     * For the two app pages, the title comes from the store's display name for the app id.
     */
    private String getCurrentPageTitle() {
        if (page == PAGE_README) return PhoneLanguageStore.text("READ ME", "BİLGİ", "ИНФО", "INFO", "INFO");
        if (page == PAGE_PERMISSIONS) return PhoneLanguageStore.text("Give Permission", "Yetki Ver", "Дать доступ", "Dar permiso");
        return PhoneSocialAdminStore.appDisplayName(getCurrentAppId());
    }

    /**
     * The box sits 72 px above the phone bottom and the message is trimmed to the box width less
     * 12 px, then centred using its measured width.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        if (toastMessage.isEmpty()) return;
        int boxX = phoneX + 12;
        int boxY = phoneY + PHONE_HEIGHT - 72;
        int boxW = PHONE_WIDTH - 24;
        guiGraphics.m_280509_(boxX, boxY, boxX + boxW, boxY + 24, 0xDD000000);
        String shown = trimText(toastMessage, boxW - 12);
        guiGraphics.m_280056_(this.f_96547_, shown, boxX + (boxW - this.f_96547_.m_92895_(shown)) / 2, boxY + 8, 0xFFFFFFFF, false);
    }

    /**
     * Null messages become empty, which drawToast treats as no toast; each call restarts the
     * 70-tick countdown.
     */
    private void showToast(String message) {
        toastMessage = message == null ? "" : message;
        toastTicks = 70;
    }

    /**
     * An overlay colour of 0 means no overlay is drawn.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlayColor);
        }
    }

    /**
     * Text wider than maxWidth loses characters from the end until it fits with "..." added. The
     * loop stops at two characters, so very narrow limits can still give a result wider than
     * maxWidth.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 2 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }
            shown = shown + "...";
        }
        return shown;
    }

    /**
     * Both edges are inclusive, so a box of width 52 accepts 53 pixel columns.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * This override always returns false, whatever the page or admin state.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }
}
