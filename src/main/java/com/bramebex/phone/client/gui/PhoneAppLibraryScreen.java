/*
 * Renders a phone-styled app library screen and routes clicks on it to other phone screens. Each
 * frame computes the phone position from the screen size, then draws the shell, status bar, top
 * bar, search bar and a scrolled content area. The content area shows one of three views chosen in
 * the same order everywhere: search results when the search box holds non-blank text, else the
 * page of the selected category, else the home page of suggestions and category folders. Click
 * handling, and the scroll limit, recompute the same layout offsets as the drawing code, so any
 * change to one view's spacing must be made in all three places.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneAppLibraryScreen extends PhoneScreenBase {
    private static final ResourceLocation INSTAGRAM_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/instagram.png");
    private static final ResourceLocation TWITTER_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/twitter.png");
    private static final ResourceLocation SETTINGS_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/settings.png");
    private static final ResourceLocation TASKS_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/tasks.png");
    private static final ResourceLocation GALLERY_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/gallery.png");
    private static final ResourceLocation CAMERA_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/camera.png");
    private static final ResourceLocation MESSAGES_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/messages.png");
    private static final ResourceLocation CONTACTS_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/contacts.png");
    private static final ResourceLocation STORE_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/mine_store.png");
    private static final ResourceLocation NOTES_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/notes.png");
    private static final ResourceLocation CALENDAR_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/calendar.png");
    private static final ResourceLocation MARKET_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/market.png");
    private static final ResourceLocation BANK_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/bank.png");
    private static final ResourceLocation GPS_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/gps.png");
    private static final ResourceLocation MUSIC_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/music.png");
    private static final ResourceLocation HEALTH_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/health.png");
    private static final ResourceLocation CASES_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/cases.png");
    private static final ResourceLocation WEATHER_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/weather.png");
    private static final ResourceLocation MAIL_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/mail.png");
    private static final ResourceLocation LIBRARY_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/app_library.png");
    private static final ResourceLocation WALLPAPER_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/wallpaper.png");
    private static final ResourceLocation GAME_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/game.png");

    /**
     * Phone size in GUI units; the phone is centered by taking half the leftover width and height,
     * e.g. a 480-wide screen puts the left edge at (480 - 170) / 2 = 155.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;
    /**
     * Content starts 92 below the phone top and stops 20 above its bottom, leaving 285 - 92 - 20 =
     * 173 units of visible scroll area.
     */
    private static final int CONTENT_TOP_OFFSET = 92;
    private static final int CONTENT_BOTTOM_PADDING = 20;
    private static final int SUGGESTION_CARD_WIDTH = 70;
    private static final int SUGGESTION_CARD_HEIGHT = 42;
    private static final int FOLDER_CARD_WIDTH = 70;
    private static final int FOLDER_CARD_HEIGHT = 58;
    private static final int APP_CARD_WIDTH = 70;
    private static final int APP_CARD_HEIGHT = 44;

    /**
     * Spacing between cards in every two-column grid, used by both the drawing and the hit-testing
     * loops.
     */
    private static final int GAP_X = 8;
    private static final int GAP_Y = 8;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Distance in units that the content has been scrolled up; clampScroll keeps it between 0 and
     * getMaxScroll.
     */
    private int scrollOffset = 0;
    private EditBox searchInput;
    /**
     * An empty or blank value means no category is open; any other value must equal one of the raw
     * category strings in apps.
     */
    private String selectedCategory = "";

    /**
     * Fixed catalogue of apps, built once per screen instance, so localized names are resolved
     * when the screen is constructed. The first-appearance order of categories here sets the
     * folder order, and list order sets the card order within each grid.
     */
    private final List<LibraryApp> apps = List.of(
            new LibraryApp("messages", PhoneLanguageStore.t("messages"), "Communication", MESSAGES_ICON, 0xFF22C55E),
            new LibraryApp("contacts", PhoneLanguageStore.t("contacts"), "Communication", CONTACTS_ICON, 0xFF14B8A6),
            new LibraryApp("mail", PhoneLanguageStore.text("Mail", "Mail"), "Communication", MAIL_ICON, 0xFF0A84FF),
            new LibraryApp("gram", "Gram", "Social", INSTAGRAM_ICON, 0xFFE84393),
            new LibraryApp("mattu", "Mattu", "Social", TWITTER_ICON, 0xFF1DA1F2),
            new LibraryApp("weather", PhoneLanguageStore.text("Weather", "Hava"), "Tools", WEATHER_ICON, 0xFF0EA5E9),
            new LibraryApp("gps", "GPS", "Tools", GPS_ICON, 0xFF14B8A6),
            new LibraryApp("calendar", PhoneLanguageStore.text("Calendar", "Takvim"), "Tools", CALENDAR_ICON, 0xFF3B82F6),
            new LibraryApp("notes", PhoneLanguageStore.text("Notes", "Notlar"), "Tools", NOTES_ICON, 0xFFF59E0B),
            new LibraryApp("gallery", PhoneLanguageStore.t("gallery"), "Media", GALLERY_ICON, 0xFF0EA5E9),
            new LibraryApp("camera", PhoneLanguageStore.text("Camera", "Kamera"), "Media", CAMERA_ICON, 0xFF0EA5E9),
            new LibraryApp("music", PhoneLanguageStore.t("music"), "Media", MUSIC_ICON, 0xFFFF8A00),
            new LibraryApp("market", PhoneLanguageStore.text("Market", "Pazar"), "City", MARKET_ICON, 0xFF22C55E),
            new LibraryApp("bank", PhoneLanguageStore.text("Bank", "Banka"), "City", BANK_ICON, 0xFF16A34A),
            new LibraryApp("tasks", PhoneLanguageStore.t("tasks"), "City", TASKS_ICON, 0xFFF97316),
            new LibraryApp("mine", PhoneLanguageStore.text("Mine", "Magaza"), "Store", STORE_ICON, 0xFF22C55E),
            new LibraryApp("health", PhoneLanguageStore.text("Health", "Saglik"), "Lifestyle", HEALTH_ICON, 0xFFFF2D55),
            new LibraryApp("cases", PhoneLanguageStore.text("Cases", "Kilif"), "Customization", CASES_ICON, 0xFF7C3AED),
            new LibraryApp("wallpaper", PhoneLanguageStore.text("Wallpaper", "Duvar"), "Customization", WALLPAPER_ICON, 0xFF6366F1),
            new LibraryApp("settings", PhoneLanguageStore.t("settings"), "System", SETTINGS_ICON, 0xFF64748B),
            new LibraryApp("library", PhoneLanguageStore.text("Library", "Kutuphane"), "System", LIBRARY_ICON, 0xFF8B5CF6),
            new LibraryApp("calc", PhoneLanguageStore.text("Calc", "Hesap"), "Games", null, 0xFF0EA5E9),
            new LibraryApp("jump", PhoneLanguageStore.text("Jump", "Ziplama"), "Games", GAME_ICON, 0xFF8B5CF6),
            new LibraryApp("colortap", PhoneLanguageStore.text("ColorTap", "Renk Tap"), "Games", GAME_ICON, 0xFFF97316)
    );

    public PhoneAppLibraryScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("App Library", "Uygulama Kutuphanesi")));
    }

    @Override
    protected void m_7856_() {
        // The parent setup runs first, then the search box is built at the same phone-relative
        // offsets (37, 65) that updateSearchInput applies each frame.
        super.m_7856_();

        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;

        searchInput = new EditBox(
                f_96547_,
                phoneX + 37,
                phoneY + 65,
                108,
                14,
                Component.m_237113_(PhoneLanguageStore.text("Search", "Ara"))
        );

        // Configures the box with a limit of 24, the theme text and muted colors and an empty
        // starting value before it is registered with the screen.
        searchInput.m_94199_(24);
        searchInput.m_94182_(false);
        searchInput.m_94202_(PhoneTheme.getTextColor());
        searchInput.m_94205_(PhoneTheme.getMutedTextColor());
        searchInput.m_94144_("");

        m_142416_(searchInput);
    }

    @Override
    public void m_86600_() {
        // The text color is applied again on each call so a theme change shows without rebuilding
        // the box, and the scroll is clamped because edits to the query can shrink the content
        // below the current offset.
        super.m_86600_();

        if (searchInput != null) {
            searchInput.m_94202_(PhoneTheme.getTextColor());
        }

        clampScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Layers are drawn back to front: shell, bars, scrolled content, then the brightness
        // overlay over the phone; whatever the parent call draws lands above that overlay, and the
        // home indicator strip is drawn last.
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;

        updateSearchInput(phoneX, phoneY);

        drawPhone(guiGraphics, phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT);
        drawStatusBar(guiGraphics, phoneX, phoneY, PHONE_WIDTH);
        drawTopBar(guiGraphics, phoneX, phoneY, PHONE_WIDTH, mouseX, mouseY);
        drawSearchBar(guiGraphics, phoneX, phoneY, PHONE_WIDTH, mouseX, mouseY);
        drawLibrary(guiGraphics, phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT, mouseX, mouseY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // The home indicator spans 55 units in from each side, so it is 170 - 110 = 60 wide, and
        // sits 12 to 9 units above the phone bottom.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + PHONE_HEIGHT - 12,
                phoneX + PHONE_WIDTH - 55,
                phoneY + PHONE_HEIGHT - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    /**
     * Repositions the box every frame because phoneX and phoneY depend on the current screen size;
     * the two flags are also forced to true on each call.
     */
    private void updateSearchInput(int phoneX, int phoneY) {
        if (searchInput == null) {
            return;
        }

        searchInput.m_252865_(phoneX + 37);
        searchInput.m_253211_(phoneY + 65);
        searchInput.f_93624_ = true;
        searchInput.f_93623_ = true;
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        // The status strip is 22 units tall; drawTopBar starts right below it at phoneY + 22.
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        String time = LocalTime.now().format(timeFormatter);

        guiGraphics.m_280056_(
                f_96547_,
                time,
                phoneX + 8,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );

        // Centers a 36-wide notch: half the phone width minus 18, e.g. 85 - 18 = 67 units from the
        // left edge.
        int notchX = phoneX + phoneWidth / 2 - 18;

        guiGraphics.m_280509_(
                notchX,
                phoneY + 4,
                notchX + 36,
                phoneY + 14,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000
        );

        // Shows the localized airplane label when airplane mode is on, otherwise a fixed "5G"
        // text.
        guiGraphics.m_280056_(
                f_96547_,
                PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G",
                phoneX + phoneWidth - 58,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        // The top bar covers phoneY + 22 to phoneY + 56, with a one-unit separator on its last
        // row.
        int y = phoneY + 22;

        // The back target is the 24 x 20 box starting at (phoneX + 6, phoneY + 26); the click
        // handler tests the same rectangle.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 20);

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 34, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 33, phoneX + phoneWidth, y + 34, PhoneTheme.getSeparatorColor());

        guiGraphics.m_280056_(
                f_96547_,
                "<",
                phoneX + 11,
                y + 11,
                backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(),
                false
        );

        String title;

        // Title follows the same priority as the content views: search beats a selected category,
        // which beats the default library title.
        if (isSearching()) {
            title = PhoneLanguageStore.text("Search", "Ara");
        } else if (!selectedCategory.isBlank()) {
            title = localizeCategory(selectedCategory);
        } else {
            title = PhoneLanguageStore.text("App Library", "Uygulama Kutuphanesi");
        }

        guiGraphics.m_280056_(
                f_96547_,
                trimText(title, 100),
                phoneX + 35,
                y + 11,
                PhoneTheme.getTextColor(),
                false
        );
    }

    /**
     * The bar runs from phoneX + 14 across 170 - 28 = 142 units, and its clear marker sits at x +
     * width - 13 = phoneX + 143, which the click handler targets with searchX + PHONE_WIDTH - 41.
     */
    private void drawSearchBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int x = phoneX + 14;
        int y = phoneY + 61;
        int width = phoneWidth - 28;
        int height = 23;

        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);

        // A translucent copy offset by (1, 2) under the bar gives it a drop shadow.
        guiGraphics.m_280509_(x + 1, y + 2, x + width + 1, y + height + 2, 0x18000000);
        // The bar is tinted when hovered or when the box reports the state checked here; otherwise
        // it uses the search box color.
        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + height,
                hovered || searchInput != null && searchInput.m_93696_()
                        ? PhoneTheme.getSecondaryCardColor()
                        : PhoneTheme.getSearchBoxColor()
        );

        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        guiGraphics.m_280056_(
                f_96547_,
                "S",
                x + 9,
                y + 8,
                PhoneTheme.getSubTextColor(),
                false
        );

        // The placeholder appears only while the box text is blank and the same box state is
        // false, so it never overlaps typed text.
        if (searchInput != null && searchInput.m_94155_().isBlank() && !searchInput.m_93696_()) {
            guiGraphics.m_280056_(
                    f_96547_,
                    PhoneLanguageStore.text("Search apps", "Uygulama ara", "Поиск приложений", "Buscar apps"),
                    x + 24,
                    y + 8,
                    PhoneTheme.getMutedTextColor(),
                    false
            );
        }

        // The clear marker is drawn only when a non-blank query exists, matching the isSearching
        // guard on its click.
        if (isSearching()) {
            guiGraphics.m_280056_(
                    f_96547_,
                    "x",
                    x + width - 13,
                    y + 8,
                    PhoneTheme.getSubTextColor(),
                    false
            );
        }
    }

    /**
     * The content area is clipped to the rectangle between contentTop and contentBottom, and the
     * closing call at the end must stay paired with it so later drawing is not clipped.
     */
    private void drawLibrary(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        int contentTop = phoneY + CONTENT_TOP_OFFSET;
        int contentBottom = phoneY + phoneHeight - CONTENT_BOTTOM_PADDING;

        guiGraphics.m_280588_(phoneX, contentTop, phoneX + phoneWidth, contentBottom);

        // Content starts 4 units below the clip edge and moves up by scrollOffset;
        // handleLibraryClick starts from the same value.
        int y = contentTop + 4 - scrollOffset;

        if (isSearching()) {
            // The returned bottom y is not used after the call; scroll limits come from
            // getMaxScroll instead.
            y = drawSearchResults(guiGraphics, phoneX, y, phoneWidth, mouseX, mouseY);
        } else if (!selectedCategory.isBlank()) {
            y = drawCategoryPage(guiGraphics, phoneX, y, phoneWidth, mouseX, mouseY);
        } else {
            y = drawAppLibraryHome(guiGraphics, phoneX, y, phoneWidth, mouseX, mouseY);
        }

        guiGraphics.m_280618_();
    }

    /**
     * Draws a 13-unit title, the suggestion grid, a second title and the folder grid, so folders
     * start 13 + 114 + 13 = 140 units below the content start, the constant used by getMaxScroll.
     */
    private int drawAppLibraryHome(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, int mouseX, int mouseY) {
        int startX = phoneX + 10;

        drawSectionTitle(guiGraphics, PhoneLanguageStore.text("Suggestions", "Oneriler"), startX + 2, y);
        y += 13;

        List<LibraryApp> suggestions = getSuggestions();

        for (int i = 0; i < suggestions.size(); i++) {
            // Index i maps to column i % 2 and row i / 2, e.g. the third item (i = 2) lands in
            // column 0 of row 1.
            int col = i % 2;
            int row = i / 2;

            int x = startX + col * (SUGGESTION_CARD_WIDTH + GAP_X);
            int cardY = y + row * (SUGGESTION_CARD_HEIGHT + GAP_Y);

            drawSuggestionCard(guiGraphics, x, cardY, suggestions.get(i), mouseX, mouseY);
        }

        // Reserves exactly two suggestion rows, 2 * (42 + 8) + 14 = 114 units, whatever the
        // suggestion count; the click handler assumes the same fixed height.
        y += 2 * (SUGGESTION_CARD_HEIGHT + GAP_Y) + 14;

        drawSectionTitle(guiGraphics, PhoneLanguageStore.text("Categories", "Kategoriler"), startX + 2, y);
        y += 13;

        List<String> categories = getCategories();

        for (int i = 0; i < categories.size(); i++) {
            int col = i % 2;
            int row = i / 2;

            int x = startX + col * (FOLDER_CARD_WIDTH + GAP_X);
            int cardY = y + row * (FOLDER_CARD_HEIGHT + GAP_Y);

            drawCategoryFolder(guiGraphics, x, cardY, categories.get(i), mouseX, mouseY);
        }

        // Rounds the row count up, e.g. 10 categories give (10 + 1) / 2 = 5 rows of 66 units.
        return y + ((categories.size() + 1) / 2) * (FOLDER_CARD_HEIGHT + GAP_Y);
    }

    /**
     * Draws a 42 x 16 chip for going back to all categories next to the category name, then the
     * category's app grid 24 units below the top.
     */
    private int drawCategoryPage(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, int mouseX, int mouseY) {
        int startX = phoneX + 10;

        // Uses the same chip rectangle that handleLibraryClick tests to clear the category.
        boolean allHovered = isInside(mouseX, mouseY, startX, y, 42, 16);

        guiGraphics.m_280509_(
                startX,
                y,
                startX + 42,
                y + 16,
                allHovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getSearchBoxColor()
        );

        guiGraphics.m_280056_(
                f_96547_,
                "< " + PhoneLanguageStore.text("All", "Hepsi", "Все", "Todo"),
                startX + 7,
                y + 5,
                PhoneTheme.getTextColor(),
                false
        );

        String categoryText = localizeCategory(selectedCategory);

        guiGraphics.m_280056_(
                f_96547_,
                trimText(categoryText, 86),
                startX + 50,
                y + 5,
                PhoneTheme.getSubTextColor(),
                false
        );

        y += 24;

        // Cards come from the apps list filtered by exact category match, in catalogue order.
        List<LibraryApp> categoryApps = getAppsForCategory(selectedCategory);

        for (int i = 0; i < categoryApps.size(); i++) {
            int col = i % 2;
            int row = i / 2;

            int x = startX + col * (APP_CARD_WIDTH + GAP_X);
            int cardY = y + row * (APP_CARD_HEIGHT + GAP_Y);

            drawAppCard(guiGraphics, x, cardY, APP_CARD_WIDTH, APP_CARD_HEIGHT, categoryApps.get(i), mouseX, mouseY);
        }

        return y + ((categoryApps.size() + 1) / 2) * (APP_CARD_HEIGHT + GAP_Y);
    }

    /**
     * Shows a title with the result count, then either a placeholder box or a grid of matching app
     * cards starting 13 units below.
     */
    private int drawSearchResults(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, int mouseX, int mouseY) {
        int startX = phoneX + 10;

        List<LibraryApp> results = getSearchResults();

        drawSectionTitle(
                guiGraphics,
                PhoneLanguageStore.text("Results", "Sonuclar") + " • " + results.size(),
                startX + 2,
                y
        );

        y += 13;

        // With no results a 40-tall placeholder is drawn and 48 units are returned, matching the
        // 48 that gridHeight gives for zero items.
        if (results.isEmpty()) {
            guiGraphics.m_280509_(
                    startX,
                    y,
                    phoneX + phoneWidth - 10,
                    y + 40,
                    PhoneTheme.getCardColor()
            );

            guiGraphics.m_280056_(
                    f_96547_,
                    PhoneLanguageStore.t("no_results"),
                    startX + 10,
                    y + 16,
                    PhoneTheme.getSubTextColor(),
                    false
            );

            return y + 48;
        }

        for (int i = 0; i < results.size(); i++) {
            int col = i % 2;
            int row = i / 2;

            int x = startX + col * (APP_CARD_WIDTH + GAP_X);
            int cardY = y + row * (APP_CARD_HEIGHT + GAP_Y);

            drawAppCard(guiGraphics, x, cardY, APP_CARD_WIDTH, APP_CARD_HEIGHT, results.get(i), mouseX, mouseY);
        }

        return y + ((results.size() + 1) / 2) * (APP_CARD_HEIGHT + GAP_Y);
    }

    private void drawSectionTitle(GuiGraphics guiGraphics, String title, int x, int y) {
        guiGraphics.m_280056_(
                f_96547_,
                title,
                x,
                y,
                PhoneTheme.getSubTextColor(),
                false
        );
    }

    /**
     * Suggestion cards reuse the regular app card with the suggestion size, which differs only in
     * being 42 rather than 44 units tall.
     */
    private void drawSuggestionCard(GuiGraphics guiGraphics, int x, int y, LibraryApp app, int mouseX, int mouseY) {
        drawAppCard(guiGraphics, x, y, SUGGESTION_CARD_WIDTH, SUGGESTION_CARD_HEIGHT, app, mouseX, mouseY);
    }

    /**
     * Each card shows a 24-unit icon box at (7, 8) with the name and the localized category in a
     * column starting 37 units in, both trimmed to 26 units.
     */
    private void drawAppCard(GuiGraphics guiGraphics, int x, int y, int width, int height, LibraryApp app, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);

        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + height,
                hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor()
        );

        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        drawIconBox(guiGraphics, x + 7, y + 8, 24, app);

        guiGraphics.m_280056_(
                f_96547_,
                trimText(app.name(), 26),
                x + 37,
                y + 10,
                PhoneTheme.getTextColor(),
                false
        );

        guiGraphics.m_280056_(
                f_96547_,
                trimText(localizeCategory(app.category()), 26),
                x + 37,
                y + 23,
                PhoneTheme.getSubTextColor(),
                false
        );
    }

    /**
     * A folder previews up to four of its apps as 14-unit icons in a 2 x 2 grid, with a count
     * badge in the top right and the category name near the bottom.
     */
    private void drawCategoryFolder(GuiGraphics guiGraphics, int x, int y, String category, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, FOLDER_CARD_WIDTH, FOLDER_CARD_HEIGHT);

        guiGraphics.m_280509_(
                x,
                y,
                x + FOLDER_CARD_WIDTH,
                y + FOLDER_CARD_HEIGHT,
                hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor()
        );

        guiGraphics.m_280509_(
                x,
                y + FOLDER_CARD_HEIGHT - 1,
                x + FOLDER_CARD_WIDTH,
                y + FOLDER_CARD_HEIGHT,
                PhoneTheme.getSeparatorColor()
        );

        List<LibraryApp> categoryApps = getAppsForCategory(category);

        int miniSize = 14;

        // The preview stops at four even when a category holds more apps; the badge still shows
        // the full count.
        for (int i = 0; i < Math.min(4, categoryApps.size()); i++) {
            int col = i % 2;
            int row = i / 2;

            int iconX = x + 9 + col * 18;
            int iconY = y + 8 + row * 16;

            drawMiniIcon(guiGraphics, iconX, iconY, miniSize, categoryApps.get(i));
        }

        String countText = String.valueOf(categoryApps.size());

        // The badge is at least 10 wide and otherwise the text width plus 6, e.g. text 12 wide
        // gives an 18-wide badge ending 7 units from the folder's right edge.
        int badgeWidth = Math.max(10, f_96547_.m_92895_(countText) + 6);

        guiGraphics.m_280509_(
                x + FOLDER_CARD_WIDTH - badgeWidth - 7,
                y + 8,
                x + FOLDER_CARD_WIDTH - 7,
                y + 18,
                hovered ? PhoneTheme.getCardColor() : PhoneTheme.getSearchBoxColor()
        );

        guiGraphics.m_280056_(
                f_96547_,
                countText,
                x + FOLDER_CARD_WIDTH - badgeWidth - 4 + (badgeWidth - f_96547_.m_92895_(countText)) / 2,
                y + 11,
                PhoneTheme.getSubTextColor(),
                false
        );

        guiGraphics.m_280056_(
                f_96547_,
                trimText(localizeCategory(category), 54),
                x + 8,
                y + 43,
                PhoneTheme.getTextColor(),
                false
        );
    }

    /**
     * Fills the box with the app color, then draws the 16 x 16 icon inset by 4 so it sits centered
     * in the 24-unit box.
     */
    private void drawIconBox(GuiGraphics guiGraphics, int x, int y, int size, LibraryApp app) {
        guiGraphics.m_280509_(x, y, x + size, y + size, app.color());

        // Blending is enabled only around the icon draw and switched off again right after, so
        // later fills are drawn with blending off.
        if (app.icon() != null) {
            RenderSystem.enableBlend();

            guiGraphics.m_280163_(
                    app.icon(),
                    x + 4,
                    y + 4,
                    0.0F,
                    0.0F,
                    16,
                    16,
                    16,
                    16
            );

            RenderSystem.disableBlend();
        } else {
            String letter = app.name().isBlank() ? "?" : app.name().substring(0, 1).toUpperCase();

            guiGraphics.m_280056_(
                    f_96547_,
                    letter,
                    x + 9,
                    y + 9,
                    0xFFFFFFFF,
                    false
            );
        }
    }

    /**
     * Smaller variant for folder previews: an icon inset by 1 at size - 2, and no letter fallback,
     * so an app without an icon shows only its color square.
     */
    private void drawMiniIcon(GuiGraphics guiGraphics, int x, int y, int size, LibraryApp app) {
        guiGraphics.m_280509_(x, y, x + size, y + size, app.color());

        if (app.icon() != null) {
            RenderSystem.enableBlend();

            guiGraphics.m_280163_(
                    app.icon(),
                    x + 1,
                    y + 1,
                    0.0F,
                    0.0F,
                    size - 2,
                    size - 2,
                    16,
                    16
            );

            RenderSystem.disableBlend();
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // Scrolling outside the phone is passed to the parent; inside it always consumes the
        // event.
        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;

        if (!isInside(mouseX, mouseY, phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT)) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }

        // Each wheel unit moves 22 units, and scrolling up (positive) lowers the offset; the cast
        // truncates, so 0.5 moves 11 and 0.04 moves nothing.
        scrollOffset -= (int) (scrollY * 22.0);
        clampScroll();

        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Click checks run in a fixed order: back button, clear marker, content cards, then the
        // parent, and the first match ends handling.
        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;

        // Back first closes an open category page and resets the scroll; only when no category is
        // open does it leave for the home screen.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            if (!selectedCategory.isBlank()) {
                selectedCategory = "";
                scrollOffset = 0;
                PhoneSoundManager.playBack();
                return true;
            }

            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        int searchX = phoneX + 14;
        int searchY = phoneY + 61;

        // The clear target is 24 x 23 starting at phoneX + 143, covering the drawn marker; it is
        // active only while a query exists, and it empties the box and resets the scroll.
        if (isSearching() && isInside(mouseX, mouseY, searchX + PHONE_WIDTH - 41, searchY, 24, 23)) {
            searchInput.m_94144_("");
            scrollOffset = 0;
            PhoneSoundManager.playClick();
            return true;
        }

        if (handleLibraryClick(mouseX, mouseY, phoneX, phoneY)) {
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Replays the layout math of drawLibrary for the active view and returns true once a card,
     * chip or folder under the pointer has been handled.
     */
    private boolean handleLibraryClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        int contentTop = phoneY + CONTENT_TOP_OFFSET;

        // Cards scrolled out of the clipped content area must not react to clicks
        if (mouseY < contentTop || mouseY > phoneY + PHONE_HEIGHT - CONTENT_BOTTOM_PADDING) {
            return false;
        }

        // Must start from the same value as drawLibrary so hit boxes follow the scrolled cards.
        int y = contentTop + 4 - scrollOffset;
        int startX = phoneX + 10;

        if (isSearching()) {
            // Skips the 13-unit results title; with no results the list is empty, so the
            // placeholder box never opens anything.
            y += 13;
            return handleAppGridClick(mouseX, mouseY, startX, y, getSearchResults(), APP_CARD_WIDTH, APP_CARD_HEIGHT);
        }

        if (!selectedCategory.isBlank()) {
            if (isInside(mouseX, mouseY, startX, y, 42, 16)) {
                selectedCategory = "";
                scrollOffset = 0;
                PhoneSoundManager.playBack();
                return true;
            }

            // Skips the 24-unit chip row, matching drawCategoryPage.
            y += 24;
            return handleAppGridClick(mouseX, mouseY, startX, y, getAppsForCategory(selectedCategory), APP_CARD_WIDTH, APP_CARD_HEIGHT);
        }

        y += 13;

        if (handleAppGridClick(mouseX, mouseY, startX, y, getSuggestions(), SUGGESTION_CARD_WIDTH, SUGGESTION_CARD_HEIGHT)) {
            return true;
        }

        // Moves past the fixed 114-unit suggestion block and the 13-unit categories title to reach
        // the folder grid.
        y += 2 * (SUGGESTION_CARD_HEIGHT + GAP_Y) + 14 + 13;

        List<String> categories = getCategories();

        for (int i = 0; i < categories.size(); i++) {
            int col = i % 2;
            int row = i / 2;

            int x = startX + col * (FOLDER_CARD_WIDTH + GAP_X);
            int cardY = y + row * (FOLDER_CARD_HEIGHT + GAP_Y);

            if (isInside(mouseX, mouseY, x, cardY, FOLDER_CARD_WIDTH, FOLDER_CARD_HEIGHT)) {
                // Opening a folder resets the scroll to the page top, because the old offset
                // refers to the home layout.
                selectedCategory = categories.get(i);
                scrollOffset = 0;

                if (searchInput != null) {
                    searchInput.m_93692_(false);
                }

                PhoneSoundManager.playClick();
                return true;
            }
        }

        return false;
    }

    /**
     * Tests each card rectangle in the same two-column order used for drawing and opens the first
     * app hit; isInside includes both edges, so the 8-unit gap keeps neighboring cards from both
     * matching.
     */
    private boolean handleAppGridClick(double mouseX, double mouseY, int startX, int startY, List<LibraryApp> list, int cardWidth, int cardHeight) {
        for (int i = 0; i < list.size(); i++) {
            int col = i % 2;
            int row = i / 2;

            int x = startX + col * (cardWidth + GAP_X);
            int y = startY + row * (cardHeight + GAP_Y);

            if (isInside(mouseX, mouseY, x, y, cardWidth, cardHeight)) {
                openApp(list.get(i).id());
                return true;
            }
        }

        return false;
    }

    /**
     * Maps an app id to its action: most ids open a new screen, camera starts a live camera
     * session, and ids with no case, such as library, fall to the default and open the home
     * screen.
     */
    private void openApp(String id) {
        PhoneSoundManager.playClick();

        switch (id) {
            case "messages" -> Minecraft.m_91087_().m_91152_(new PhoneMessagesScreen());
            case "contacts" -> Minecraft.m_91087_().m_91152_(new PhoneContactsScreen());
            case "mail" -> Minecraft.m_91087_().m_91152_(new PhoneMailScreen());
            case "gram" -> Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            case "mattu" -> Minecraft.m_91087_().m_91152_(new PhoneTwitterScreen());
            case "weather" -> Minecraft.m_91087_().m_91152_(new PhoneWeatherScreen());
            case "gps" -> Minecraft.m_91087_().m_91152_(new PhoneGpsScreen());
            case "calendar" -> Minecraft.m_91087_().m_91152_(new PhoneCalendarScreen());
            case "notes" -> Minecraft.m_91087_().m_91152_(new PhoneNotesScreen());
            case "gallery" -> Minecraft.m_91087_().m_91152_(new PhoneGalleryScreen());
            case "camera" -> PhoneLiveCameraSession.startCamera();
            case "music" -> Minecraft.m_91087_().m_91152_(new PhoneMusicScreen());
            case "market" -> Minecraft.m_91087_().m_91152_(new PhoneMarketplaceScreen());
            case "bank" -> Minecraft.m_91087_().m_91152_(new PhoneBankScreen());
            case "tasks" -> Minecraft.m_91087_().m_91152_(new PhoneTasksScreen());
            case "mine" -> Minecraft.m_91087_().m_91152_(new PhoneMineStoreScreen());
            case "health" -> Minecraft.m_91087_().m_91152_(new PhoneHealthScreen());
            case "cases" -> Minecraft.m_91087_().m_91152_(new PhoneCaseScreen());
            case "wallpaper" -> Minecraft.m_91087_().m_91152_(new PhoneWallpaperScreen());
            case "settings" -> Minecraft.m_91087_().m_91152_(new PhoneSettingsScreen());
            // Each game opens only when the store state reports it installed; otherwise the store
            // screen opens.
            case "calc" -> Minecraft.m_91087_().m_91152_(PhoneMineStoreState.isCalculatorInstalled() ? new PhoneCalculatorScreen() : new PhoneMineStoreScreen());
            case "jump" -> Minecraft.m_91087_().m_91152_(PhoneMineStoreState.isJumpInstalled() ? new PhoneMattuJumpScreen() : new PhoneMineStoreScreen());
            case "colortap" -> Minecraft.m_91087_().m_91152_(PhoneMineStoreState.isColorTapInstalled() ? new PhoneColorTapScreen() : new PhoneMineStoreScreen());
            default -> Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
        }
    }

    /**
     * Suggestions are four fixed ids in this order; an id missing from apps is skipped, leaving a
     * shorter list in the same two-row space.
     */
    private List<LibraryApp> getSuggestions() {
        List<LibraryApp> result = new ArrayList<>();

        addIfFound(result, "messages");
        addIfFound(result, "weather");
        addIfFound(result, "music");
        addIfFound(result, "health");

        return result;
    }

    /**
     * Adds only the first app with a matching id, so a duplicate id would never be added twice.
     */
    private void addIfFound(List<LibraryApp> result, String id) {
        for (LibraryApp app : apps) {
            if (app.id().equals(id)) {
                result.add(app);
                return;
            }
        }
    }

    /**
     * Collects distinct categories in order of first appearance; with the current catalogue this
     * gives ten, from Communication to Games.
     */
    private List<String> getCategories() {
        List<String> categories = new ArrayList<>();

        for (LibraryApp app : apps) {
            if (!categories.contains(app.category())) {
                categories.add(app.category());
            }
        }

        return categories;
    }

    private List<LibraryApp> getAppsForCategory(String category) {
        List<LibraryApp> result = new ArrayList<>();

        for (LibraryApp app : apps) {
            if (app.category().equals(category)) {
                result.add(app);
            }
        }

        return result;
    }

    /**
     * Matches the lowercased, trimmed query against the name, id, raw category and localized
     * category, so the check ignores case and a query of "gam" matches each app in the Games
     * category through its raw category whatever the language.
     */
    private List<LibraryApp> getSearchResults() {
        String query = getSearchQuery();
        List<LibraryApp> result = new ArrayList<>();

        for (LibraryApp app : apps) {
            String haystack = (
                    app.name() + " " +
                            app.id() + " " +
                            app.category() + " " +
                            localizeCategory(app.category())
            ).toLowerCase();

            if (haystack.contains(query)) {
                result.add(app);
            }
        }

        return result;
    }

    private boolean isSearching() {
        // Whitespace-only text does not count as a search, so the home or category view stays
        // visible.
        return searchInput != null && !searchInput.m_94155_().trim().isEmpty();
    }

    private String getSearchQuery() {
        return searchInput == null ? "" : searchInput.m_94155_().trim().toLowerCase();
    }

    /**
     * Category keys stay in English inside apps and are translated only for display; an unknown
     * key is passed through as both language variants.
     */
    private String localizeCategory(String category) {
        return switch (category) {
            case "Communication" -> PhoneLanguageStore.text("Communication", "Iletisim");
            case "Social" -> PhoneLanguageStore.text("Social", "Sosyal");
            case "Tools" -> PhoneLanguageStore.text("Tools", "Araclar");
            case "Media" -> PhoneLanguageStore.text("Media", "Medya");
            case "City" -> PhoneLanguageStore.text("City", "Sehir");
            case "Store" -> PhoneLanguageStore.text("Store", "Magaza");
            case "Lifestyle" -> PhoneLanguageStore.text("Lifestyle", "Yasam");
            case "Customization" -> PhoneLanguageStore.text("Customization", "Kisisellestirme");
            case "System" -> PhoneLanguageStore.text("System", "Sistem");
            case "Games" -> PhoneLanguageStore.text("Games", "Oyunlar");
            default -> PhoneLanguageStore.text(category, category);
        };
    }

    private void clampScroll() {
        // Clamps the upper bound first and then the lower, so when the max is 0 the offset is
        // always 0.
        scrollOffset = Math.max(0, Math.min(getMaxScroll(), scrollOffset));
    }

    /**
     * Rebuilds the height of the active view from the same constants the drawing uses: 13 for the
     * results title, 24 for the chip row and 140 before the home folders, e.g. ten folders give
     * 140 + 5 * 66 = 470, so the max is 470 - 173 + 10 = 307.
     */
    private int getMaxScroll() {
        int contentHeight;

        if (isSearching()) {
            contentHeight = 13 + gridHeight(getSearchResults().size(), APP_CARD_HEIGHT);
        } else if (!selectedCategory.isBlank()) {
            contentHeight = 24 + gridHeight(getAppsForCategory(selectedCategory).size(), APP_CARD_HEIGHT);
        } else {
            contentHeight = 140 + gridHeight(getCategories().size(), FOLDER_CARD_HEIGHT);
        }

        // The visible height is 285 - 92 - 20 = 173; the extra 10 lets the last row scroll a
        // little past the bottom edge.
        int visibleHeight = PHONE_HEIGHT - CONTENT_TOP_OFFSET - CONTENT_BOTTOM_PADDING;

        return Math.max(0, contentHeight - visibleHeight + 10);
    }

    /**
     * Returns 48 for an empty grid to match the no-results box, otherwise rows rounded up times
     * card height plus gap, e.g. 3 apps give 2 * (44 + 8) = 104.
     */
    private int gridHeight(int itemCount, int cardHeight) {
        if (itemCount <= 0) {
            return 48;
        }

        int rows = (itemCount + 1) / 2;
        return rows * (cardHeight + GAP_Y);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // A color of 0 means no overlay, so no rectangle is drawn.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(
                    phoneX,
                    phoneY,
                    phoneX + phoneWidth,
                    phoneY + phoneHeight,
                    overlayColor
            );
        }
    }

    /**
     * Returns the text unchanged if it fits maxWidth; otherwise it drops one trailing character at
     * a time until the text plus "..." fits or one character remains, so the result can still be
     * wider than maxWidth.
     */
    private String trimText(String text, int maxWidth) {
        // A null text is treated as an empty string, which always fits.
        String value = text == null ? "" : text;

        if (f_96547_.m_92895_(value) <= maxWidth) {
            return value;
        }

        while (value.length() > 1 && f_96547_.m_92895_(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }

        return value + "...";
    }

    /**
     * Both edges are inclusive, so a 70-wide card answers for 71 columns of pointer positions.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }

    /**
     * One catalogue entry: a lookup id, a display name, a raw category key, an icon that may be
     * null, and a packed color used for the icon background.
     */
    private record LibraryApp(String id, String name, String category, ResourceLocation icon, int color) {
    }
}
