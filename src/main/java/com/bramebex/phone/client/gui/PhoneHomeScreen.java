/*
 * Home screen of an in-game phone: it centres a 170 by 285 phone on screen, draws a status bar, a
 * clock and weather card, a search field and a three-page app grid, and a pull-down control panel
 * with toggles, brightness and volume sliders, a short notification list and music controls.
 * m_88315_ recomputes the phone rectangle each frame and calls the draw helpers in a fixed order.
 * Each input handler recomputes the same rectangle and hit-tests with the same offsets, so draw
 * and click coordinates must be changed together. Shared state is currentPage (mirrored into the
 * static lastHomePage), the panel reveal, target and scroll (animated in m_86600_), and drag flags
 * set on press and cleared on release. Opening an app hands a new screen to
 * Minecraft.m_91087_().m_91152_.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Every handler derives phoneX and phoneY from the current f_96543_ and f_96544_ rather than
 * storing them, so geometry always follows the latest values of those fields.
 */
public class PhoneHomeScreen extends PhoneScreenBase {

    /**
     * Grid and search tiles take their icons from PhoneHomeAppCatalog; the quick-app widget and
     * the keyword-based notification icon lookups draw from these constants.
     */
    private static final ResourceLocation INSTAGRAM_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/instagram.png");
    private static final ResourceLocation TWITTER_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/twitter.png");
    private static final ResourceLocation SETTINGS_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/settings.png");
    private static final ResourceLocation TASKS_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/tasks.png");
    private static final ResourceLocation GALLERY_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/gallery.png");

    private static final ResourceLocation CAMERA_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/camera.png");
    private static final ResourceLocation MESSAGES_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/messages.png");
    private static final ResourceLocation CONTACTS_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/contacts.png");
    private static final ResourceLocation GAME_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/game.png");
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
    /**
     * Full reveal height of the pull-down panel. The section thresholds in drawNotificationPanel
     * (72, 120, 198 and 234) all lie below it, so every section shows once the panel is fully
     * open.
     */
    private static final int NOTIFICATION_PANEL_MAX_HEIGHT = 238;
    /**
     * Offset of the panel top below phoneY; the dimming shade also starts here, which keeps the
     * status bar row unshaded.
     */
    private static final int NOTIFICATION_PANEL_HEADER_HEIGHT = 24;
    private static final int NOTIFICATION_PANEL_QUICK_ROW_HEIGHT = 28;
    /**
     * Card height and gap feed the scroll limit in getNotificationPanelListMaxScroll;
     * drawNotificationCard uses the height for each card.
     */
    private static final int NOTIFICATION_CARD_HEIGHT = 36;
    private static final int NOTIFICATION_CARD_GAP = 4;
    /**
     * 24-hour pattern shared by the status bar and the clock card, so both always show the same
     * minute.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * An empty message means no toast; drawToast returns early on it and m_86600_ resets it to
     * empty once toastTicks runs out.
     */
    private String toastMessage = "";
    /**
     * Countdown set by showToast and decremented once per m_86600_ call.
     */
    private int toastTicks = 0;

    /**
     * Static, so it outlives this instance: a newly built home screen starts on whatever page
     * setPage last chose. Only setPage writes it.
     */
    private static int lastHomePage = 0;
    /**
     * Kept in 0..2 by the clamp in setPage; m_88315_ treats any value other than 0 or 1 as the
     * third page.
     */
    private int currentPage = lastHomePage;
    /**
     * Current panel height in pixels, 0..NOTIFICATION_PANEL_MAX_HEIGHT. It is what gets drawn and
     * hit-tested; m_86600_ moves it toward notificationPanelTargetReveal.
     */
    private int notificationPanelReveal = 0;
    private int notificationPanelTargetReveal = 0;
    /**
     * Scroll offset for the panel list, kept within 0..getNotificationPanelListMaxScroll() by
     * clampNotificationScroll.
     */
    private int notificationPanelScroll = 0;
    /**
     * While true, m_7979_ sets the reveal to notificationDragStartReveal plus the vertical
     * distance from notificationDragStartMouseY, and m_86600_ stops animating.
     */
    private boolean draggingNotificationPanel = false;
    private int notificationDragStartMouseY = 0;
    private int notificationDragStartReveal = 0;
    /**
     * Set when a press lands on a slider track and cleared by m_6348_; while either is true, drags
     * adjust that value instead of the panel.
     */
    private boolean draggingControlCenterBrightnessSlider = false;
    private boolean draggingControlCenterVolumeSlider = false;

    /**
     * Created in m_7856_; the other methods null-check it because they can run before it exists.
     */
    private EditBox searchInput;

    public PhoneHomeScreen() {
        // The title text comes from PhoneLanguageStore.text, which is given one variant per
        // supported language.
        super(Component.m_237113_(PhoneLanguageStore.text("Bramebex Phone Home", "Bramebex Telefon Ana Ekranı", "Домой Bramebex Phone", "Inicio Bramebex Phone")));
    }

    @Override
    protected void m_7856_() {
        // Runs the base setup first, then builds the search field from the same centred-phone
        // geometry that m_88315_ uses.
        super.m_7856_();

        int phoneWidth = 170;
        int phoneHeight = 285;
        // Centres the phone: with f_96543_ = 480, phoneX = (480 - 170) / 2 = 155.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The field's box (phoneX + 40, phoneY + 97, 100 wide, 14 tall) lies inside the 22-pixel
        // search bar that drawSearchBarBackground draws at phoneY + 93.
        searchInput = new PhoneSilentEditBox(
                this.f_96547_,
                phoneX + 40,
                phoneY + 97,
                phoneWidth - 70,
                14,
                Component.m_237113_(PhoneLanguageStore.t("search_apps"))
        );
        searchInput.m_94199_(24);
        searchInput.m_94182_(false);
        // Text and placeholder colours come from PhoneTheme, so they stay readable against the bar
        // fill from getReadableInputColor.
        searchInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        searchInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        // Starts empty, so isSearching is false and page 0 opens on the app grid rather than
        // search results.
        searchInput.m_94144_("");
        this.m_142416_(searchInput);
        // Asks PhoneSocialAdminStore to refresh; handleSearchAction later checks
        // PhoneSocialAdminStore.isAdmin before it routes admin queries.
        PhoneSocialAdminStore.requestSync();
    }

    @Override
    public void m_86600_() {
        // Advances the panel slide animation, re-clamps the list scroll and counts down the toast,
        // once per call.
        super.m_86600_();

        if (searchInput != null) {
        }


        // Skipped during a drag: m_7979_ writes the reveal directly and sets the target equal to
        // it, so there is nothing to animate until release.
        if (!draggingNotificationPanel && notificationPanelReveal != notificationPanelTargetReveal) {
            // Moves 16 pixels per call. Opening from 0 to 238 takes 15 calls: after 14 steps the
            // reveal is 224, and the 15th step stops at the target rather than 240.
            int step = 16;

            if (notificationPanelReveal < notificationPanelTargetReveal) {
                // Math.min and Math.max stop the step at the target so the reveal never overshoots
                // and oscillates.
                notificationPanelReveal = Math.min(
                        notificationPanelTargetReveal,
                        notificationPanelReveal + step
                );
            } else {
                notificationPanelReveal = Math.max(
                        notificationPanelTargetReveal,
                        notificationPanelReveal - step
                );
            }
        }
        // Re-clamped every call because the scroll limit shrinks as the panel closes; without this
        // a stale offset could exceed the new maximum.
        clampNotificationScroll();

        // showToast sets 45; after 45 decrements the counter reaches 0, and the next call clears
        // the message, so a toast stays up for 46 calls.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Same 170 by 285 phone rectangle as in m_7856_ and every input handler; with f_96544_ =
        // 320, phoneY = (320 - 285) / 2 = 17.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        if (searchInput != null) {
            // The search field is shown and usable only on page 0 with the panel hidden; otherwise
            // it loses focus so typed keys cannot reach a hidden field.
            boolean showSearch = currentPage == 0 && !isNotificationPanelVisible();
            searchInput.f_93624_ = showSearch;
            searchInput.f_93623_ = showSearch;
            if (!showSearch) {
                searchInput.m_93692_(false);
            }
        }

        // Draw order is the layering order: shell, wallpaper, status bar, page content, dots and
        // indicator first, then the panel over them, the toast above that, and the brightness
        // overlay last so it dims everything, the panel included.
        drawPhoneBody(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawHuaweiWallpaper(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);

        // Page 0 holds the clock card and search bar; a non-blank query replaces both the grid and
        // the bottom quick apps with search results.
        if (currentPage == 0) {
            drawClockArea(guiGraphics, phoneX, phoneY, phoneWidth);
            drawSearchBarBackground(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);

            if (isSearching()) {
                drawSearchResults(guiGraphics, phoneX, phoneY, mouseX, mouseY);
            } else {
                drawMainAppGrid(guiGraphics, phoneX, phoneY, mouseX, mouseY);
                drawBottomQuickApps(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
            }
        } else if (currentPage == 1) {
            drawSecondPage(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        } else {
            // Any page other than 0 or 1 falls here; setPage never lets currentPage exceed 2.
            drawThirdPage(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        }
        drawPageDots(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        drawHomeIndicator(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        // Drawn after the page content so the sliding panel covers the grid beneath it.
        drawNotificationPanel(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawPhoneBody(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        PhoneCaseStore.drawPhoneShell(
                guiGraphics,
                phoneX,
                phoneY,
                phoneWidth,
                phoneHeight,
                0xFF000000
        );
    }

    /**
     * The wallpaper comes from PhoneWallpaperStore; the three 2 by 2 translucent specks after it
     * are at fixed offsets and appear on every page.
     */
    private void drawHuaweiWallpaper(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        PhoneWallpaperStore.drawHomeWallpaper(
                guiGraphics,
                phoneX,
                phoneY,
                phoneWidth,
                phoneHeight
        );

        guiGraphics.m_280509_(phoneX + 24, phoneY + 42, phoneX + 26, phoneY + 44, 0xAAFFFFFF);
        guiGraphics.m_280509_(phoneX + 62, phoneY + 55, phoneX + 64, phoneY + 57, 0x88FFFFFF);
        guiGraphics.m_280509_(phoneX + 132, phoneY + 48, phoneX + 134, phoneY + 50, 0xAAFFFFFF);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        // Read from the wall clock on each frame, so the time updates without any stored state.
        String time = LocalTime.now().format(timeFormatter);

        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 9, phoneY + 8, 0xFFFFFFFF, false);
        // The notification icon sits just right of the time, 36 pixels in from the phone's left
        // edge.
        drawNotificationStatusIcon(guiGraphics, phoneX + 36, phoneY + 8);

        // Centres a 36-pixel notch: with phoneWidth 170 it starts 85 - 18 = 67 pixels in and ends
        // at 103.
        int notchX = phoneX + (phoneWidth / 2) - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0x77000000);

        // Airplane mode swaps the fixed "5G" label for localized text; the weather card reacts to
        // the same setting.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";

        guiGraphics.m_280056_(
                this.f_96547_,
                networkText,
                phoneX + phoneWidth - 57,
                phoneY + 8,
                0xFFFFFFFF,
                false
        );

        drawBattery(guiGraphics, phoneX + phoneWidth - 27, phoneY + 6);
    }

    private void drawNotificationStatusIcon(GuiGraphics guiGraphics, int x, int y) {
        // Shows only the latest notification's app, with a count badge for the rest; nothing is
        // drawn when PhoneNotificationStore has none.
        PhoneNotificationStore.PhoneNotification notification = PhoneNotificationStore.getLatestNotification();

        if (notification == null) {
            return;
        }

        // Uses the same keyword lookup as the notification cards, so the icon follows the app name
        // text.
        ResourceLocation icon = getNotificationAppIcon(
                notification.appName(),
                notification.sourceType()
        );

        int count = PhoneNotificationStore.getTotalNotificationCount();

        guiGraphics.m_280509_(x - 1, y - 1, x + 11, y + 11, 0x66000000);

        if (icon != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(
                    icon,
                    x,
                    y,
                    0.0F,
                    0.0F,
                    10,
                    10,
                    16,
                    16
            );
            RenderSystem.disableBlend();
        } else {
            // Falls back to "!" for a null or blank app name; otherwise uses the name's first
            // character in upper case on a red square.
            String letter = notification.appName() == null || notification.appName().isBlank()
                    ? "!"
                    : notification.appName().substring(0, 1).toUpperCase();

            guiGraphics.m_280509_(x, y, x + 10, y + 10, 0xFFE11D48);
            guiGraphics.m_280056_(this.f_96547_, letter, x + 3, y + 2, 0xFFFFFFFF, false);
        }

        // A badge appears only when more than one notification exists, since a single one is
        // already shown by the icon; counts above 9 read "9+".
        if (count > 1) {
            guiGraphics.m_280509_(x + 8, y - 2, x + 18, y + 8, 0xFFE11D48);

            String badgeText = count > 9 ? "9+" : String.valueOf(count);
            int badgeTextWidth = this.f_96547_.m_92895_(badgeText);

            // The badge spans x + 8 to x + 18, so x + 13 is its centre and the text is shifted
            // left by half its width.
            guiGraphics.m_280056_(
                    this.f_96547_,
                    badgeText,
                    x + 13 - badgeTextWidth / 2,
                    y + 1,
                    0xFFFFFFFF,
                    false
            );
        }
    }

    private void drawBattery(GuiGraphics guiGraphics, int x, int y) {
        // Fill width is percent * 13 / 100 with a floor of 2: at 87 percent it is 1131 / 100 = 11
        // pixels inside the 13-pixel inner track.
        int batteryPercent = getBatteryPercent();

        guiGraphics.m_280509_(x, y + 1, x + 17, y + 9, 0xFFFFFFFF);
        guiGraphics.m_280509_(x + 17, y + 3, x + 19, y + 7, 0xFFFFFFFF);

        int fillWidth = Math.max(2, (batteryPercent * 13 / 100));
        // At 20 percent or below the fill turns red, otherwise green.
        int fillColor = batteryPercent <= 20 ? 0xFFE11D48 : 0xFF22C55E;

        guiGraphics.m_280509_(x + 2, y + 3, x + 2 + fillWidth, y + 7, fillColor);
    }

    private int getBatteryPercent() {
        // Derived from the current minute: 80 + minute % 16 gives a value from 80 to 95, for
        // example 80 + 37 % 16 = 85.
        int minute = LocalTime.now().getMinute();
        return 80 + (minute % 16);
    }


    private java.util.Locale getDateLocale() {
        // A switch expression over the language enum with no default, so it must name every
        // constant; a language added to PhoneLanguageStore needs a case here or the code will not
        // compile.
        return switch (PhoneLanguageStore.getCurrentLanguage()) {
            case TR -> java.util.Locale.forLanguageTag("tr-TR");
            case RU -> java.util.Locale.forLanguageTag("ru-RU");
            case ES -> java.util.Locale.forLanguageTag("es-ES");
            case PL -> java.util.Locale.forLanguageTag("pl-PL");
            case EN -> java.util.Locale.ENGLISH;
        };
    }

    /**
     * The card at phoneX + 14, phoneY + 36, sized phoneWidth - 28 by 49, is also the hit box
     * m_6375_ uses to open the weather screen; the two must change together.
     */
    private void drawClockArea(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        String time = LocalTime.now().format(timeFormatter);
        // Full weekday and month names are formatted in the locale from getDateLocale, so the date
        // follows the phone language.
        String date = LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE, MMMM dd", getDateLocale()));
        WeatherInfo weather = getMinecraftWeatherInfo();

        int cardX = phoneX + 14;
        int cardY = phoneY + 36;
        int cardWidth = phoneWidth - 28;
        int cardHeight = 49;

        // A shadow offset by (1, 2), then the translucent card, then a one-pixel light line along
        // the top edge.
        guiGraphics.m_280509_(cardX + 1, cardY + 2, cardX + cardWidth + 1, cardY + cardHeight + 2, 0x22000000);
        guiGraphics.m_280509_(cardX, cardY, cardX + cardWidth, cardY + cardHeight, 0x22000000);
        guiGraphics.m_280509_(cardX, cardY, cardX + cardWidth, cardY + 1, 0x44FFFFFF);

        guiGraphics.m_280056_(this.f_96547_, time, cardX + 8, cardY + 7, 0xFFFFFFFF, false);

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(date, cardWidth - 48),
                cardX + 8,
                cardY + 22,
                0xFFE0F2FE,
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(weather.label(), cardWidth - 48),
                cardX + 8,
                cardY + 34,
                0xFFFFFFFF,
                false
        );

        drawWeatherIcon(guiGraphics, cardX + cardWidth - 34, cardY + 10, weather);
    }

    private WeatherInfo getMinecraftWeatherInfo() {
        // Checked in priority order: airplane mode first, then a null minecraft.f_91073_, then the
        // m_46470_ flag, then m_46471_, else clear.
        Minecraft minecraft = Minecraft.m_91087_();

        // Airplane mode reports CLOUDY with a grey colour whatever the world's state; this is the
        // only place CLOUDY is produced.
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            return new WeatherInfo(
                    PhoneLanguageStore.t("airplane_mode_weather"),
                    0xFF94A3B8,
                    WeatherType.CLOUDY
            );
        }

        if (minecraft.f_91073_ == null) {
            return new WeatherInfo(PhoneLanguageStore.text("Bramebex Clear", "Bramebex Acik"), 0xFFFFD166, WeatherType.CLEAR);
        }

        // Tested before m_46471_, so when both are true the thunder label and icon win over rain.
        if (minecraft.f_91073_.m_46470_()) {
            return new WeatherInfo(PhoneLanguageStore.text("Bramebex Thunder", "Bramebex Firtina"), 0xFF8B5CF6, WeatherType.THUNDER);
        }

        if (minecraft.f_91073_.m_46471_()) {
            return new WeatherInfo(PhoneLanguageStore.text("Bramebex Rain", "Bramebex Yagmur"), 0xFF38BDF8, WeatherType.RAIN);
        }

        return new WeatherInfo(PhoneLanguageStore.text("Bramebex Clear", "Bramebex Acik"), 0xFFFFD166, WeatherType.CLEAR);
    }

    private void drawWeatherIcon(GuiGraphics guiGraphics, int x, int y, WeatherInfo weather) {
        // CLEAR draws stacked sun squares and returns early; every other type shares the cloud
        // below.
        if (weather.type() == WeatherType.CLEAR) {
            guiGraphics.m_280509_(x + 8, y + 3, x + 24, y + 19, weather.color());
            guiGraphics.m_280509_(x + 4, y + 7, x + 28, y + 15, 0x44FFFFFF);
            guiGraphics.m_280509_(x + 10, y + 5, x + 22, y + 17, 0xFFFFF3BF);
            return;
        }

        guiGraphics.m_280509_(x + 5, y + 10, x + 27, y + 22, 0xFFE2E8F0);
        guiGraphics.m_280509_(x + 10, y + 6, x + 24, y + 20, 0xFFF8FAFC);

        guiGraphics.m_280509_(x + 1, y + 14, x + 17, y + 24, 0xFFDDE7F0);

        // RAIN adds three drops in the weather colour and THUNDER adds a two-part yellow bolt;
        // CLOUDY matches neither branch and keeps the bare cloud.
        if (weather.type() == WeatherType.RAIN) {
            guiGraphics.m_280509_(x + 7, y + 26, x + 9, y + 31, weather.color());
            guiGraphics.m_280509_(x + 15, y + 26, x + 17, y + 31, weather.color());
            guiGraphics.m_280509_(x + 23, y + 26, x + 25, y + 31, weather.color());
        } else if (weather.type() == WeatherType.THUNDER) {
            guiGraphics.m_280509_(x + 15, y + 22, x + 21, y + 29, 0xFFFACC15);
            guiGraphics.m_280509_(x + 11, y + 29, x + 18, y + 35, 0xFFFACC15);
        }
    }

    private void drawSearchBarBackground(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        // These bounds (phoneX + 18, phoneY + 93, phoneWidth - 36 by 22) are also the hit box
        // m_6375_ uses to focus the field.
        int x = phoneX + 18;
        int y = phoneY + 93;
        int width = phoneWidth - 36;
        int height = 22;

        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);

        guiGraphics.m_280509_(x + 1, y + 2, x + width + 1, y + height + 2, 0x33000000);
        guiGraphics.m_280509_(x, y, x + width, y + height, hovered ? PhoneTheme.getReadableInputHoverColor() : PhoneTheme.getReadableInputColor());
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getReadableInputBorderColor());

        guiGraphics.m_280056_(
                this.f_96547_,
                "S",
                x + 8,
                y + 7,
                PhoneTheme.getReadableInputPlaceholderColor(),
                false
        );
        // The field's text is drawn through PhoneEditBoxTextRenderer with the localized
        // placeholder, starting 22 pixels in to clear the "S" glyph.
        PhoneEditBoxTextRenderer.draw(
                guiGraphics,
                this.f_96547_,
                searchInput,
                x + 22,
                y + 7,
                width - 30,
                PhoneLanguageStore.t("search_apps")
        );
    }

    private boolean isSearching() {
        // A query of only spaces does not count as searching, so the grid stays visible.
        return searchInput != null && !searchInput.m_94155_().trim().isEmpty();
    }

    private String getSearchQuery() {
        // Trimmed and lower-cased so matching and scoring ignore case and surrounding spaces; it
        // is empty when the field does not exist yet.
        return searchInput == null ? "" : searchInput.m_94155_().trim().toLowerCase();
    }

    private List<HomeApp> getAllAppsForSearch() {
        List<HomeApp> apps = new ArrayList<>();

        for (PhoneHomeAppCatalog.AppInfo app : PhoneHomeAppCatalog.getApps()) {
            if (!app.available()) {
                continue;
            }

            // The id field here packs the catalog id and its searchTerms, separated by a space, so
            // a query matching a search term finds the app; openHomeApp later matches keywords
            // against this combined text as well.
            apps.add(new HomeApp(
                    app.id() + " " + app.searchTerms(),
                    app.label(),
                    app.icon(),
                    app.fallbackColor(),
                    app.badgeCount()
            ));
        }

        return apps;
    }

    private List<HomeApp> getFilteredApps() {
        // Rebuilt from the catalog on every frame and on every click, so drawn results and clicked
        // results come from the same query and order.
        String query = getSearchQuery();
        List<HomeApp> result = new ArrayList<>();

        for (HomeApp app : getAllAppsForSearch()) {
            String label = app.label().toLowerCase();
            String id = app.id().toLowerCase();

            // Keeps an app only when its label or its id-plus-terms text contains the query;
            // unavailable catalog apps were already dropped in getAllAppsForSearch.
            if (!label.contains(query) && !id.contains(query)) {
                continue;
            }

            result.add(app);
        }

        // List.sort is stable, so apps with equal scores keep catalog order; lower scores come
        // first.
        result.sort(Comparator.comparingInt(app -> getSearchScore(app, query)));
        return result;
    }

    private int getSearchScore(HomeApp app, String query) {
        // Lower is better. For query "cam": a label "Cam" scores 0, "Camera" scores 1, an
        // id-plus-terms text starting with "cam" scores 2, a label containing "cam" later scores
        // 3, and a match found only inside the id text scores 4.
        String label = app.label().toLowerCase();
        String id = app.id().toLowerCase();

        if (label.equals(query)) return 0;
        if (label.startsWith(query)) return 1;
        if (id.startsWith(query)) return 2;
        if (label.contains(query)) return 3;
        return 4;
    }

    private void drawSearchResults(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        // Up to nine results in a 3 by 3 grid from phoneY + 132, 48 pixels apart across and 44
        // down; handleSearchResultsClick uses the same numbers, so index i drawn is index i
        // clicked.
        List<HomeApp> apps = getFilteredApps();

        int startX = phoneX + 18;
        int startY = phoneY + 132;
        int gapX = 48;
        int gapY = 44;

        // With no matches, a 134 by 38 box shows the localized "app_not_found" text centred inside
        // it.
        if (apps.isEmpty()) {
            int boxX = phoneX + 18;
            int boxY = phoneY + 137;

            guiGraphics.m_280509_(boxX, boxY, boxX + 134, boxY + 38, 0xAAFFFFFF);

            String text = PhoneLanguageStore.t("app_not_found");
            int textWidth = this.f_96547_.m_92895_(text);

            guiGraphics.m_280056_(
                    this.f_96547_,
                    text,
                    boxX + (134 - textWidth) / 2,
                    boxY + 15,
                    0xFF0F172A,
                    false
            );

            return;
        }

        for (int i = 0; i < Math.min(9, apps.size()); i++) {
            HomeApp app = apps.get(i);

            // Row-major placement: i = 4 gives column 1, row 1, so the tile sits at startX + 48,
            // startY + 44.
            int col = i % 3;
            int row = i / 3;

            int x = startX + col * gapX;
            int y = startY + row * gapY;

            drawImageApp(
                    guiGraphics,
                    x,
                    y,
                    app.label(),
                    app.fallbackColor(),
                    app.icon(),
                    app.badgeCount(),
                    mouseX,
                    mouseY
            );
        }
    }

    private void drawMainAppGrid(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        // Page 0 goes through the layout store like the other pages, but drawLayoutPageApps gives
        // it six slots starting lower to clear the clock card and search bar.
        drawLayoutPageApps(guiGraphics, phoneX, phoneY, 0, mouseX, mouseY);
    }

    private void drawBottomQuickApps(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        // A 39-pixel widget 62 pixels above the phone bottom holding two fixed shortcuts;
        // drawQuickApp takes each tile's centre x, at widgetX + 26 and widgetX + 92.
        int widgetX = phoneX + 18;
        int widgetY = phoneY + phoneHeight - 62;
        int widgetWidth = phoneWidth - 36;
        int widgetHeight = 39;

        guiGraphics.m_280509_(widgetX + 1, widgetY + 2, widgetX + widgetWidth + 1, widgetY + widgetHeight + 2, 0x33000000);
        guiGraphics.m_280509_(widgetX, widgetY, widgetX + widgetWidth, widgetY + widgetHeight, 0xBBFFFFFF);

        // The messages badge sums unread counts over all threads; drawBadge caps what is displayed
        // at "9+".
        drawQuickApp(
            guiGraphics,
            widgetX + 26,
            widgetY + 5,
            PhoneLanguageStore.t("messages"),
            0xFF22C55E,
            MESSAGES_ICON,
            getMessageUnreadCount(),
            mouseX,
            mouseY
        );

        // The contacts badge shows the missed-call count from PhoneCallHistoryStore.
        drawQuickApp(
            guiGraphics,
            widgetX + 92,
            widgetY + 5,
            PhoneLanguageStore.t("contacts"),
            0xFF14B8A6,
            CONTACTS_ICON,
            PhoneCallHistoryStore.getMissedCallCount(),
            mouseX,
            mouseY
        );
    }

    private void drawQuickApp(GuiGraphics guiGraphics, int x, int y, String name, int color, ResourceLocation icon, int badgeCount, int mouseX, int mouseY) {
        int iconBoxSize = 22;
        int iconRenderSize = 16;
        int tileWidth = 50;
        int tileHeight = 32;
        // x is the tile's centre: the 50 by 32 tile runs from x - 25 to x + 25, and its hover box
        // matches that span.
        boolean hovered = isInside(mouseX, mouseY, x - tileWidth / 2, y - 2, tileWidth, tileHeight);

        guiGraphics.m_280509_(x - tileWidth / 2, y - 2, x + tileWidth / 2, y - 2 + tileHeight, hovered ? 0x26000000 : 0x12000000);

        int iconX = x - iconBoxSize / 2;
        guiGraphics.m_280509_(iconX, y, iconX + iconBoxSize, y + iconBoxSize, hovered ? 0xFFE2E8F0 : 0xFFD1D5DB);

        // (22 - 16) / 2 = 3 centres the 16-pixel icon inside the 22-pixel box.
        int iconOffset = (iconBoxSize - iconRenderSize) / 2;

        if (icon != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(
                    icon,
                    iconX + iconOffset,
                    y + iconOffset,
                    0.0F,
                    0.0F,
                    iconRenderSize,
                    iconRenderSize,
                    16,
                    16
            );
            RenderSystem.disableBlend();
        } else {
            // Without a texture the box is filled with the given colour and marked "?".
            guiGraphics.m_280509_(iconX, y, iconX + iconBoxSize, y + iconBoxSize, color);
            guiGraphics.m_280056_(this.f_96547_, "?", iconX + 7, y + 7, 0xFFFFFFFF, false);
        }

        if (badgeCount > 0) {
            drawBadge(guiGraphics, iconX + 13, y - 5, badgeCount);
        }

        // The label is trimmed to 42 and centred under the tile by subtracting half its measured
        // width.
        String label = trimText(name, 42);
        int labelWidth = this.f_96547_.m_92895_(label);

        guiGraphics.m_280056_(this.f_96547_, label, x - labelWidth / 2, y + 24, 0xFF0F172A, false);
    }

    private void drawSecondPage(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        // Pages 1 and 2 differ from page 0 only in the index passed; the phoneWidth, phoneHeight
        // and mouse arguments pass through unchanged.
        drawLayoutPageApps(guiGraphics, phoneX, phoneY, 1, mouseX, mouseY);
    }

    private void drawThirdPage(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        drawLayoutPageApps(guiGraphics, phoneX, phoneY, 2, mouseX, mouseY);
    }

    private void drawLayoutPageApps(GuiGraphics guiGraphics, int phoneX, int phoneY, int pageIndex, int mouseX, int mouseY) {
        int startX = phoneX + 18;
        // Page 0 starts at phoneY + 136 with 6 slots (two rows); other pages start at phoneY + 58
        // with 9 slots (three rows at +58, +102 and +146).
        int startY = pageIndex == 0 ? phoneY + 136 : phoneY + 58;
        int gapX = 48;
        int gapY = 44;
        int capacity = pageIndex == 0 ? 6 : 9;
        // Slots are positional: a blank, null, unknown or unavailable id leaves its cell empty
        // instead of shifting later apps forward.
        List<String> appIds = PhoneHomeLayoutStore.getPageSlotIds(pageIndex);

        // Bounded by both capacity and list size, so a short or long slot list from
        // PhoneHomeLayoutStore never causes an out-of-range read or an overflowing grid.
        for (int i = 0; i < Math.min(capacity, appIds.size()); i++) {
            String appId = appIds.get(i);

            if (appId == null || appId.isBlank()) {
                continue;
            }

            PhoneHomeAppCatalog.AppInfo app = PhoneHomeAppCatalog.getApp(appId);

            if (app == null || !app.available()) {
                continue;
            }

            int col = i % 3;
            int row = i / 3;
            drawImageApp(
                    guiGraphics,
                    startX + col * gapX,
                    startY + row * gapY,
                    app.label(),
                    app.fallbackColor(),
                    app.icon(),
                    app.badgeCount(),
                    mouseX,
                    mouseY
            );
        }
    }

    /**
     * Mirrors drawLayoutPageApps' start, gap and capacity values so the clicked cell is the drawn
     * cell; the 36 by 46 hit box from (x - 4, y - 4) equals drawImageApp's hover area.
     */
    private boolean handleLayoutPageAppsClick(double mouseX, double mouseY, int phoneX, int phoneY, int pageIndex) {
        int startX = phoneX + 18;
        int startY = pageIndex == 0 ? phoneY + 136 : phoneY + 58;
        int gapX = 48;
        int gapY = 44;
        int capacity = pageIndex == 0 ? 6 : 9;
        List<String> appIds = PhoneHomeLayoutStore.getPageSlotIds(pageIndex);

        for (int i = 0; i < Math.min(capacity, appIds.size()); i++) {
            String appId = appIds.get(i);

            if (appId == null || appId.isBlank()) {
                continue;
            }

            int col = i % 3;
            int row = i / 3;
            int x = startX + col * gapX;
            int y = startY + row * gapY;

            if (isInside(mouseX, mouseY, x - 4, y - 4, 36, 46)) {
                PhoneHomeAppCatalog.AppInfo app = PhoneHomeAppCatalog.getApp(appId);

                if (app != null) {
                    // The HomeApp is rebuilt with the bare catalog id, so openHomeApp matches
                    // keywords against the id alone here, unlike search results whose id also
                    // carries search terms.
                    openHomeApp(new HomeApp(
                            app.id(),
                            app.label(),
                            app.icon(),
                            app.fallbackColor(),
                            app.badgeCount()
                    ));
                    return true;
                }
            }
        }

        return false;
    }

    private void drawPageDots(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Three 5-pixel dots with 5-pixel gaps span 25 pixels; with centre 240 they start at 240 -
        // 12 = 228, giving dots at 228, 238 and 248.
        int y = phoneY + phoneHeight - 18;
        int centerX = phoneX + (phoneWidth / 2);
        int dotSize = 5;
        int gap = 5;
        int totalWidth = dotSize * 3 + gap * 2;
        int startX = centerX - totalWidth / 2;

        for (int i = 0; i < 3; i++) {
            // The current page's dot is opaque white, the others translucent.
            int color = currentPage == i ? 0xFFFFFFFF : 0x77FFFFFF;
            int x = startX + i * (dotSize + gap);
            guiGraphics.m_280509_(x, y, x + dotSize, y + 4, color);
        }
    }

    private void drawHomeIndicator(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // A 3-pixel bar inset 55 pixels from each side, which makes it 60 wide on the 170-pixel
        // phone.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 9,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 6,
                0xFFFFFFFF
        );
    }

    /**
     * Letter-tile variant: a 26-pixel coloured square with a shadow offset by (2, 3), the centred
     * letter, an optional badge and a label trimmed to 38.
     */
    private void drawApp(GuiGraphics guiGraphics, int x, int y, String name, int color, String letter, int badgeCount, int mouseX, int mouseY) {
        int tileSize = 26;
        boolean hovered = isInside(mouseX, mouseY, x, y, tileSize, tileSize);

        if (hovered) {
            guiGraphics.m_280509_(x - 4, y - 4, x + tileSize + 4, y + tileSize + 4, 0x44FFFFFF);
        }

        guiGraphics.m_280509_(x + 2, y + 3, x + tileSize + 2, y + tileSize + 3, 0x55000000);
        guiGraphics.m_280509_(x, y, x + tileSize, y + tileSize, color);

        int letterWidth = this.f_96547_.m_92895_(letter);
        guiGraphics.m_280056_(this.f_96547_, letter, x + tileSize / 2 - letterWidth / 2, y + 9, 0xFFFFFFFF, false);

        if (badgeCount > 0) {
            drawBadge(guiGraphics, x + tileSize - 7, y - 4, badgeCount);
        }

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(name, 38),
                x - 2,
                y + tileSize + 4,
                0xFFFFFFFF,
                false
        );
    }

    private void drawImageApp(GuiGraphics guiGraphics, int x, int y, String label, int fallbackColor, ResourceLocation icon, int badgeCount, int mouseX, int mouseY) {
        // The tile occupies 28 pixels from (x, y); the icon box is 20 pixels at (x + 4, y + 2).
        int appSize = 28;
        int iconBoxX = x + 4;
        int iconBoxY = y + 2;
        int iconBoxSize = 20;

        // The hover area, 36 by 46 from (x - 4, y - 4), matches the click boxes in
        // handleLayoutPageAppsClick and handleSearchResultsClick.
        boolean hovered = isInside(mouseX, mouseY, x - 4, y - 4, appSize + 8, appSize + 18);

        if (hovered) {
            guiGraphics.m_280509_(x - 5, y - 4, x + appSize + 5, y + appSize + 17, 0x30FFFFFF);
        }
        guiGraphics.m_280509_(iconBoxX, iconBoxY, iconBoxX + iconBoxSize, iconBoxY + iconBoxSize, hovered ? 0x55FFFFFF : 0x2AFFFFFF);

        if (icon != null) {
            int iconSize = 16;
            // (20 - 16) / 2 = 2 centres the 16-pixel icon in its box.
            int iconX = iconBoxX + (iconBoxSize - iconSize) / 2;
            int iconY = iconBoxY + (iconBoxSize - iconSize) / 2;

            RenderSystem.enableBlend();
            guiGraphics.m_280163_(
                    icon,
                    iconX,
                    iconY,
                    0.0F,
                    0.0F,
                    iconSize,
                    iconSize,
                    16,
                    16
            );
            RenderSystem.disableBlend();
        } else {
            // Without a texture the box becomes a square in fallbackColor with the label's first
            // character upper-cased, or "?" for a null or blank label.
            guiGraphics.m_280509_(x + 5, y + 5, x + 23, y + 23, fallbackColor);

            String letter = label == null || label.isBlank()
                    ? "?"
                    : label.substring(0, 1).toUpperCase();

            guiGraphics.m_280056_(
                    this.f_96547_,
                    letter,
                    x + 11,
                    y + 10,
                    0xFFFFFFFF,
                    false
            );
        }

        if (badgeCount > 0) {
            // A 12-pixel badge at the tile's upper right, with its own "9+" cap and text centred
            // on badgeX + 6.
            int badgeX = x + 18;
            int badgeY = y - 3;

            guiGraphics.m_280509_(badgeX, badgeY, badgeX + 12, badgeY + 12, 0xFFD61F45);

            String badgeText = badgeCount > 9 ? "9+" : String.valueOf(badgeCount);
            int badgeTextWidth = this.f_96547_.m_92895_(badgeText);

            guiGraphics.m_280056_(
                    this.f_96547_,
                    badgeText,
                    badgeX + 6 - badgeTextWidth / 2,
                    badgeY + 3,
                    0xFFFFFFFF,
                    false
            );
        }

        // Centred on the 28-pixel tile: a label 38 wide starts at x + (28 - 38) / 2 = x - 5, so
        // wide labels extend left past the tile.
        String shownLabel = trimText(label, 38);
        int textWidth = this.f_96547_.m_92895_(shownLabel);

        guiGraphics.m_280056_(
                this.f_96547_,
                shownLabel,
                x + (appSize - textWidth) / 2,
                y + 31,
                0xFFFFFFFF,
                false
        );
    }


    private void drawBadge(GuiGraphics guiGraphics, int x, int y, int count) {
        // Counts above 9 read "9+" so the text fits the 14 by 12 box; (14 - textWidth) / 2 centres
        // it.
        String text = count > 9 ? "9+" : String.valueOf(count);

        guiGraphics.m_280509_(x, y, x + 14, y + 12, 0xFFE11D48);

        int textWidth = this.f_96547_.m_92895_(text);

        guiGraphics.m_280056_(
                this.f_96547_,
                text,
                x + (14 - textWidth) / 2,
                y + 2,
                0xFFFFFFFF,
                false
        );
    }

    private int getMessageUnreadCount() {
        int total = 0;

        // Sums unread counts over every thread from PhoneMessagesStore; the total is not capped
        // here.
        for (PhoneMessagesStore.PhoneThread thread : PhoneMessagesStore.getThreads()) {
            total += PhoneMessagesStore.getUnreadCount(thread.id());
        }

        return total;
    }

    /**
     * Adds Instagram notifications and unread Instagram DMs and caps the sum at 9: 7 + 5 gives 9.
     */
    private int getGramBadgeCount() {
        int count = 0;

        count += PhoneInstagramStore.getNotifications().size();
        count += PhoneInstagramDmStore.getTotalUnreadCount();

        if (count > 9) {
            return 9;
        }

        return count;
    }

    private void drawNotificationPanel(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        // Nothing is drawn while the panel is fully closed, including the shade.
        if (notificationPanelReveal <= 0) {
            return;
        }

        // The shade's alpha scales with the reveal up to 165: at a reveal of 119, 119 * 165 / 238
        // = 82.
        int shadeAlpha = Math.min(165, notificationPanelReveal * 165 / NOTIFICATION_PANEL_MAX_HEIGHT);

        // The alpha goes in the top byte and is OR'd with a dark RGB; the shade starts below the
        // header so the status bar stays unshaded.
        guiGraphics.m_280509_(
                phoneX,
                phoneY + NOTIFICATION_PANEL_HEADER_HEIGHT,
                phoneX + phoneWidth,
                phoneY + phoneHeight,
                (shadeAlpha << 24) | 0x00050E
        );

        int panelX = phoneX + 8;
        int panelY = getNotificationPanelY(phoneY);
        int panelWidth = phoneWidth - 16;
        // The panel's height is the reveal itself, so it grows downward from its top edge as it
        // opens.
        int panelHeight = notificationPanelReveal;

        guiGraphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xF0080D15);

        // Below 18 pixels only the bare panel shows; the grab bar and sections need more room.
        if (panelHeight < 18) {
            return;
        }

        drawMiniRoundedCard(guiGraphics, panelX + panelWidth / 2 - 10, panelY + 4, 20, 3, 0xAAFFFFFF, 0xAAFFFFFF);

        // Each section appears only once the panel can hold it: toggles end at 70, sliders at 112
        // (72 + 40), notifications at 184 (118 + 66) and music at 226 (192 + 34), each below its
        // threshold.
        if (panelHeight >= 72) {
            drawControlCenterToggles(guiGraphics, panelX, panelY, panelWidth, mouseX, mouseY);
        }

        if (panelHeight >= 120) {
            drawControlCenterSliders(guiGraphics, panelX, panelY, panelWidth, mouseX, mouseY);
        }

        if (panelHeight >= 198) {
            drawControlCenterNotifications(guiGraphics, panelX, panelY, panelWidth, panelHeight, mouseX, mouseY);
        }

        if (panelHeight >= 234) {
            drawControlCenterMusic(guiGraphics, panelX, panelY, panelWidth, mouseX, mouseY);
        }

        // The bottom handle sits 4 pixels above the panel's lower edge and appears once the height
        // reaches 24.
        if (panelHeight >= NOTIFICATION_PANEL_HEADER_HEIGHT) {
            int handleY = panelY + panelHeight - 4;
            guiGraphics.m_280509_(panelX + panelWidth / 2 - 12, handleY, panelX + panelWidth / 2 + 12, handleY + 2, 0x66FFFFFF);
        }
    }

    private void drawControlCenterToggles(GuiGraphics guiGraphics, int panelX, int panelY, int panelWidth, int mouseX, int mouseY) {
        // A 2 by 2 grid: with panelWidth 154 each card is (154 - 22) / 2 = 66 wide, and 8 + 66 + 6
        // + 66 + 8 fills the width exactly. handleNotificationQuickToggleClick uses the same
        // numbers.
        int cardW = (panelWidth - 22) / 2;
        int cardH = 26;
        int leftX = panelX + 8;
        int rightX = leftX + cardW + 6;
        int topY = panelY + 12;
        int bottomY = topY + cardH + 6;

        drawControlToggleCard(guiGraphics, leftX, topY, cardW, cardH,
                PhoneLanguageStore.text("Airplane Mode", "Uçak", "Авиа", "Avión", "Samolot"),
                PhoneSettingsStore.isAirplaneModeEnabled(),
                0xFF1C2431,
                0xFF6B7280,
                0,
                mouseX, mouseY);

        drawControlToggleCard(guiGraphics, rightX, topY, cardW, cardH,
                PhoneLanguageStore.text("Alerts", "Bildirim", "Уведомл.", "Avisos", "Alerty"),
                PhoneSettingsStore.isNotificationsEnabled(),
                0xFF1A6662,
                0xFF99F6E4,
                1,
                mouseX, mouseY);

        drawControlToggleCard(guiGraphics, leftX, bottomY, cardW, cardH,
                PhoneLanguageStore.text("Sound", "Ses"),
                PhoneSettingsStore.isSoundEnabled(),
                0xFF1F6A37,
                0xFF86EFAC,
                2,
                mouseX, mouseY);

        drawControlToggleCard(guiGraphics, rightX, bottomY, cardW, cardH,
                PhoneLanguageStore.text("Dark Mode", "Koyu", "Темная", "Oscuro", "Ciemny"),
                PhoneSettingsStore.isDarkModeEnabled(),
                0xFF1A6666,
                0xFFB6F0F2,
                3,
                mouseX, mouseY);
    }

    private void drawControlToggleCard(GuiGraphics guiGraphics, int x, int y, int width, int height, String label, boolean active, int activeColor, int accentColor, int iconType, int mouseX, int mouseY) {
        // An active card uses activeColor with a border 10 brighter; hovering brightens the fill
        // by 8 per channel through brightenColor.
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        int bg = active ? activeColor : 0xFF1A2230;
        int border = active ? brightenColor(activeColor, 10) : 0xFF313A48;

        if (hovered) {
            bg = brightenColor(bg, 8);
        }

        drawMiniRoundedCard(guiGraphics, x, y, width, height, bg, border);
        drawMiniRoundedCard(guiGraphics, x + 6, y + 4, 16, 16, active ? brightenColor(activeColor, 12) : 0xFF202938, active ? 0x44FFFFFF : 0x332D3748);
        drawMiniSymbol(guiGraphics, x + 14, y + 12, iconType, active ? 0xFFFFFFFF : 0xFFE5E7EB, activeColor);

        guiGraphics.m_280056_(this.f_96547_, trimText(label, width - 28), x + 26, y + 6, 0xFFFFFFFF, false);
        // The second line shows the localized on or off text, in the card's accent colour when
        // active.
        guiGraphics.m_280056_(this.f_96547_, active ? PhoneLanguageStore.t("on") : PhoneLanguageStore.t("off"), x + 26, y + 16, active ? accentColor : 0xFFCBD5E1, false);
    }

    private void drawControlCenterSliders(GuiGraphics guiGraphics, int panelX, int panelY, int panelWidth, int mouseX, int mouseY) {
        // The brightness track is drawn at y + 16 = panelY + 88 and the volume track at y + 34 =
        // panelY + 106; handleControlCenterSliderClick hit-tests those same rows.
        int x = panelX + 8;
        int y = panelY + 72;
        int width = panelWidth - 16;
        int height = 40;

        drawMiniRoundedCard(guiGraphics, x, y, width, height, 0xFF151D2A, 0xFF2E3746);

        int brightnessPercent = PhoneSettingsStore.getBrightnessPercent();
        int volumePercent = PhoneMusicManager.getVolumePercent();

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Brightness", "Parlaklık", "Яркость", "Brillo", "Jasność"), x + 8, y + 6, 0xFFFFFFFF, false);
        // Each percentage is right-aligned 8 pixels from the card's edge by subtracting its
        // measured width.
        String bText = brightnessPercent + "%";
        guiGraphics.m_280056_(this.f_96547_, bText, x + width - this.f_96547_.m_92895_(bText) - 8, y + 6, 0xFFD1D5DB, false);
        // Tracks start at x + 24 (panelX + 32) and are width - 34 (panelWidth - 50) wide, the same
        // span the slider update methods turn into percentages.
        drawCompactLineSlider(guiGraphics, x + 24, y + 16, width - 34, brightnessPercent, 0xFF22C55E, mouseX, mouseY);
        drawCompactSun(guiGraphics, x + 8, y + 15, 0xFFE5E7EB);

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Media Volume", "Medya", "Громкость", "Volumen", "Głośność"), x + 8, y + 24, 0xFFFFFFFF, false);
        String vText = volumePercent + "%";
        guiGraphics.m_280056_(this.f_96547_, vText, x + width - this.f_96547_.m_92895_(vText) - 8, y + 24, 0xFFD1D5DB, false);
        drawCompactLineSlider(guiGraphics, x + 24, y + 34, width - 34, volumePercent, 0xFF22C55E, mouseX, mouseY);
        drawCompactSpeaker(guiGraphics, x + 9, y + 33, 0xFFE5E7EB);
    }

    private void drawSegmentSlider(GuiGraphics guiGraphics, int x, int y, int width, String label, int active, int max, int color, int mouseX, int mouseY) {
        int height = 22;
        guiGraphics.m_280509_(x, y, x + width, y + height, 0x2EFFFFFF);
        guiGraphics.m_280056_(this.f_96547_, trimText(label, 58), x + 7, y + 7, 0xFFFFFFFF, false);
    }

    private void drawControlCenterMusic(GuiGraphics guiGraphics, int panelX, int panelY, int panelWidth, int mouseX, int mouseY) {
        // Card at panelY + 192, 34 tall; the prev, play and next hover boxes here are the exact
        // boxes handleControlCenterMusicClick tests.
        int x = panelX + 8;
        int y = panelY + 192;
        int width = panelWidth - 16;
        int height = 34;
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);

        drawMiniRoundedCard(guiGraphics, x, y, width, height, hovered ? 0xFF172131 : 0xFF121A28, 0xFF2E3746);
        drawMiniLandscape(guiGraphics, x + 6, y + 5);

        // The title comes from the current track only while PhoneMusicManager reports a playback
        // session, otherwise a fixed text; the artist line is always fixed.
        String title = PhoneMusicManager.hasPlaybackSession()
            ? PhoneMusicManager.getCurrentTrack().title()
            : "Minecraft Soundtrack";
        guiGraphics.m_280056_(this.f_96547_, trimText(title, 68), x + 34, y + 8, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, "C418", x + 34, y + 19, 0xFF94A3B8, false);

        int prevX = x + width - 40;
        int playX = x + width - 26;
        int nextX = x + width - 12;
        drawCompactTransport(guiGraphics, prevX, y + 16, 0, isInside(mouseX, mouseY, prevX - 4, y + 10, 10, 10));
        // The play button's box is 12 pixels, the other two are 10.
        drawCompactTransport(guiGraphics, playX, y + 16, 1, isInside(mouseX, mouseY, playX - 4, y + 10, 12, 12));
        drawCompactTransport(guiGraphics, nextX, y + 16, 2, isInside(mouseX, mouseY, nextX - 4, y + 10, 10, 10));
    }

    private void drawControlCenterNotifications(GuiGraphics guiGraphics,
                                                int panelX,
                                                int panelY,
                                                int panelWidth,
                                                int panelHeight,
                                                int mouseX,
                                                int mouseY) {
        // Card at panelY + 118, 66 tall; handleNotificationPanelClick and
        // handleNotificationCardClick use the same origin for "Clear All" and the rows.
        int x = panelX + 8;
        int y = panelY + 118;
        int width = panelWidth - 16;
        int height = 66;

        drawMiniRoundedCard(guiGraphics, x, y, width, height, 0xFF111927, 0xFF2E3746);
        guiGraphics.m_280056_(this.f_96547_,
                PhoneLanguageStore.text("Notifications", "Bildirim", "Уведомл.", "Notif.", "Powiad."),
                x + 8,
                y + 6,
                0xFFFFFFFF,
                false);

        String clear = PhoneLanguageStore.text("Clear All", "Temizle", "Очистить", "Borrar", "Wyczyść");
        guiGraphics.m_280056_(this.f_96547_, clear, x + width - this.f_96547_.m_92895_(clear) - 8, y + 6, 0xFF5EEAD4, false);

        // The list is capped at three rows both by getControlCenterMessageNotifications and by the
        // i < 3 guard below.
        var notifications = getControlCenterMessageNotifications();
        if (notifications.isEmpty()) {
            guiGraphics.m_280056_(this.f_96547_,
                    PhoneLanguageStore.text("No new notifications", "Yeni yok", "Нет новых", "Sin nuevas", "Brak nowych"),
                    x + 8,
                    y + 24,
                    0xFF94A3B8,
                    false);
            return;
        }

        // Rows 12 tall on a 13-pixel pitch start at y + 18, so the three rows sit at +18, +31 and
        // +44, the last ending at +56 inside the 66-pixel card.
        int rowY = y + 18;
        for (int i = 0; i < notifications.size() && i < 3; i++) {
            drawControlCenterMessageRow(guiGraphics, x + 6, rowY, width - 12, 12, notifications.get(i), mouseX, mouseY);
            rowY += 13;
        }
    }

    private void drawNotificationQuickToggles(
        GuiGraphics guiGraphics,
        int notificationPanelX,
        int notificationPanelTopY,
        int notificationPanelWidth,
        int mouseX,
        int mouseY
    ) {
        int buttonSize = 18;
        int gap = 8;

        // Four 18-pixel buttons with 8-pixel gaps span 96 pixels, centred in the panel width 28
        // pixels below the panel top.
        int totalWidth = buttonSize * 4 + gap * 3;
        int startX = notificationPanelX + (notificationPanelWidth - totalWidth) / 2;
        int y = notificationPanelTopY + 24 + 4;

        guiGraphics.m_280509_(
            startX - 7,
            y - 4,
            startX + totalWidth + 7,
            y + buttonSize + 4,
            0x1FFFFFFF
        );

        drawQuickToggleButton(
            guiGraphics,
            startX,
            y,
            buttonSize,
            "airplane",
            PhoneSettingsStore.isAirplaneModeEnabled(),
            0xFFFF9500,
            mouseX,
            mouseY
        );

        drawQuickToggleButton(
            guiGraphics,
            startX + buttonSize + gap,
            y,
            buttonSize,
            "notifications",
            PhoneSettingsStore.isNotificationsEnabled(),
            0xFFFF3B30,
            mouseX,
            mouseY
        );

        drawQuickToggleButton(
            guiGraphics,
            startX + (buttonSize + gap) * 2,
            y,
            buttonSize,
            "sound",
            PhoneSettingsStore.isSoundEnabled(),
            0xFF34C759,
            mouseX,
            mouseY
        );

        drawQuickToggleButton(
            guiGraphics,
            startX + (buttonSize + gap) * 3,
            y,
            buttonSize,
            "light",
            PhoneSettingsStore.isDarkModeEnabled(),
            0xFF5856D6,
            mouseX,
            mouseY
        );
    }

    private void drawQuickToggleButton(
        GuiGraphics guiGraphics,
        int x,
        int y,
        int size,
        String iconType,
        boolean enabled,
        int activeColor,
        int mouseX,
        int mouseY
    ) {
        boolean hovered = isInside(mouseX, mouseY, x, y, size, size);
        // An enabled button fills with its active colour; the 1-pixel frame brightens on hover.
        int bgColor = enabled ? activeColor : 0x33475A74;
        int borderColor = hovered ? 0x99FFFFFF : 0x44FFFFFF;

        guiGraphics.m_280509_(x - 1, y - 1, x + size + 1, y + size + 1, borderColor);
        guiGraphics.m_280509_(x, y, x + size, y + size, bgColor);
        drawQuickToggleIcon(guiGraphics, x, y, size, iconType, enabled);
    }

    private void drawQuickToggleIcon(GuiGraphics guiGraphics, int x, int y, int size, String iconType, boolean enabled) {
        int iconColor = enabled ? 0xFFFFFFFF : 0xFFE2E8F0;
        int cx = x + size / 2;
        int cy = y + size / 2;

        // The glyph is chosen by string key; an unrecognised key leaves the button without a
        // glyph.
        if ("airplane".equals(iconType)) {
            guiGraphics.m_280509_(cx - 5, cy - 1, cx + 5, cy + 1, iconColor);
            guiGraphics.m_280509_(cx + 2, cy - 4, cx + 4, cy + 4, iconColor);
            guiGraphics.m_280509_(cx - 4, cy + 1, cx - 1, cy + 4, iconColor);
            guiGraphics.m_280509_(cx - 4, cy - 4, cx - 1, cy - 1, iconColor);
        } else if ("notifications".equals(iconType)) {
            guiGraphics.m_280509_(cx - 4, cy - 4, cx + 4, cy + 2, iconColor);
            guiGraphics.m_280509_(cx - 5, cy + 2, cx + 5, cy + 3, iconColor);
            guiGraphics.m_280509_(cx - 1, cy + 3, cx + 1, cy + 5, iconColor);
        } else if ("sound".equals(iconType)) {
            guiGraphics.m_280509_(cx - 5, cy - 2, cx - 2, cy + 2, iconColor);
            guiGraphics.m_280509_(cx - 2, cy - 4, cx, cy + 4, iconColor);
            guiGraphics.m_280509_(cx + 1, cy - 3, cx + 2, cy + 3, iconColor);
            guiGraphics.m_280509_(cx + 3, cy - 2, cx + 4, cy + 2, iconColor);
        } else if ("light".equals(iconType)) {
            guiGraphics.m_280509_(cx - 2, cy - 2, cx + 2, cy + 2, iconColor);
            guiGraphics.m_280509_(cx - 1, cy - 5, cx + 1, cy - 3, iconColor);
            guiGraphics.m_280509_(cx - 1, cy + 3, cx + 1, cy + 5, iconColor);
            guiGraphics.m_280509_(cx - 5, cy - 1, cx - 3, cy + 1, iconColor);
            guiGraphics.m_280509_(cx + 3, cy - 1, cx + 5, cy + 1, iconColor);
        }
    }

    private void drawNotificationCard(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            PhoneNotificationStore.PhoneNotification notification
    ) {
        // Expects non-null appName, title and text, since all three are dereferenced directly
        // below.
        guiGraphics.m_280509_(x, y, x + width, y + NOTIFICATION_CARD_HEIGHT, 0x2BFFFFFF);
        guiGraphics.m_280509_(x, y, x + width, y + 1, 0x33FFFFFF);

        int iconBoxX = x + 6;
        int iconBoxY = y + 8;
        int iconBoxSize = 16;

        ResourceLocation appIcon = getNotificationAppIcon(
                notification.appName(),
                notification.sourceType()
        );

        guiGraphics.m_280509_(iconBoxX, iconBoxY, iconBoxX + iconBoxSize, iconBoxY + iconBoxSize, 0x33000000);

        if (appIcon != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(appIcon, iconBoxX, iconBoxY, 0.0F, 0.0F, 16, 16, 16, 16);
            RenderSystem.disableBlend();
        } else {
            int iconColor = getNotificationColor(notification.appName(), notification.sourceType());
            guiGraphics.m_280509_(iconBoxX + 1, iconBoxY + 1, iconBoxX + iconBoxSize - 1, iconBoxY + iconBoxSize - 1, iconColor);

            // The letter fallback is drawn on a colour from getNotificationColor when no icon
            // matches the app name.
            String letter = notification.appName().isEmpty() ? "?" : notification.appName().substring(0, 1).toUpperCase();
            guiGraphics.m_280056_(this.f_96547_, letter, iconBoxX + 5, iconBoxY + 4, 0xFFFFFFFF, false);
        }

        // A blank app name shows a localized "Notification"; the preview is "title - text", or
        // just the text when the title is blank.
        String appLabel = notification.appName().isBlank() ? PhoneLanguageStore.text("Notification", "Bildirim") : notification.appName();
        String preview = notification.title().isBlank()
                ? notification.text()
                : notification.title() + " - " + notification.text();
        String timestamp = formatNotificationTime(notification.timeMillis());

        int timeWidth = this.f_96547_.m_92895_(timestamp);
        guiGraphics.m_280056_(this.f_96547_, timestamp, x + width - timeWidth - 6, y + 6, 0xFFB6C2D0, false);
        // The app label's width is reduced by the timestamp's width plus 56 so the two never
        // overlap on the top line.
        guiGraphics.m_280056_(this.f_96547_, trimText(appLabel, width - 56 - timeWidth), x + 27, y + 6, 0xFFE2E8F0, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(preview, width - 34), x + 27, y + 19, 0xFFFFFFFF, false);
    }

    private ResourceLocation getNotificationAppIcon(String appName, String sourceType) {
        // An "npc" source, in any case, always gets the messages icon before the name is checked.
        if ("npc".equalsIgnoreCase(sourceType)) {
            return MESSAGES_ICON;
        }

        // A null name becomes "" and so matches nothing, giving null and the letter fallback.
        String lower = appName == null ? "" : appName.toLowerCase();

        // The first matching keyword wins, so order matters: "Instagram Messages" gets the
        // Instagram icon because "gram" is tested before "message".
        if (lower.contains("gram") || lower.contains("instagram")) return INSTAGRAM_ICON;
        if (lower.contains("mattu") || lower.contains("tweet") || lower.contains("twitter")) return TWITTER_ICON;
        if (lower.contains("mesaj") || lower.contains("message")) return MESSAGES_ICON;
        if (lower.contains("telefon") || lower.contains("phone") || lower.contains("contact") || lower.contains("rehber")) return CONTACTS_ICON;
        if (lower.contains("calendar") || lower.contains("takvim")) return CALENDAR_ICON;
        if (lower.contains("notes") || lower.contains("not")) return NOTES_ICON;
        if (lower.contains("marketplace") || lower.contains("pazar") || lower.contains("market") || lower.contains("ilan")) return MARKET_ICON;
        if (lower.contains("gallery") || lower.contains("galeri")) return GALLERY_ICON;
        if (lower.contains("task") || lower.contains("gorev")) return TASKS_ICON;
        if (lower.contains("camera") || lower.contains("kamera")) return CAMERA_ICON;
        if (lower.contains("setting") || lower.contains("ayar")) return SETTINGS_ICON;
        if (lower.contains("mine") || lower.contains("store")) return STORE_ICON;
        if (lower.contains("music") || lower.contains("muzik")) return MUSIC_ICON;
        if (lower.contains("health") || lower.contains("saglik") || lower.contains("steps") || lower.contains("adim")) return HEALTH_ICON;
        if (lower.contains("case") || lower.contains("kilif")) return CASES_ICON;
        if (lower.contains("weather") || lower.contains("hava")) return WEATHER_ICON;
        if (lower.contains("mail") || lower.contains("email") || lower.contains("posta")) return MAIL_ICON;
        if (lower.contains("wallpaper") || lower.contains("duvar")) return WALLPAPER_ICON;

        return null;
    }

    private int getNotificationColor(String appName, String sourceType) {
        // Compares "npc" case-sensitively, unlike getNotificationAppIcon; names without a matching
        // keyword fall back to PhoneTheme's accent colour.
        if ("npc".equals(sourceType)) {
            return 0xFF64748B;
        }

        String lower = appName == null ? "" : appName.toLowerCase();

        if (lower.contains("mesaj")) {
            return 0xFF22C55E;
        }

        if (lower.contains("gram")) {
            return 0xFFE84393;
        }

        if (lower.contains("tweet") || lower.contains("twitter")) {
            return 0xFF1DA1F2;
        }

        return PhoneTheme.getAccentColor();
    }

    private String formatNotificationTime(long timeMillis) {
        // Negative ages, from timestamps in the future, are clamped to 0 and read as "now".
        long diff = Math.max(0L, System.currentTimeMillis() - timeMillis);
        long minutes = diff / 60000L;

        if (minutes <= 0L) {
            return PhoneLanguageStore.text("now", "simdi");
        }

        if (minutes < 60L) {
            // Whole units by integer division: 90 minutes gives "1h", and 3000 minutes gives 50
            // hours, which is "2d".
            return minutes + "m";
        }

        long hours = minutes / 60L;
        if (hours < 24L) {
            return hours + "h";
        }

        long days = hours / 24L;
        return days + "d";
    }

    private int getNotificationPanelListMaxScroll() {
        // The list gets only what is left after 222 pixels of fixed sections, so at full reveal
        // (238) it is 16 pixels tall, and at 222 or less there is nothing to scroll.
        int listHeight = notificationPanelReveal - 222;

        if (listHeight <= 0) {
            return 0;
        }

        int count = PhoneNotificationStore.getAllNotifications().size();
        // Three notifications take 3 * 36 + 2 * 4 + 4 = 120 pixels, so the maximum scroll at full
        // reveal is 120 - 16 = 104.
        int totalHeight = count * NOTIFICATION_CARD_HEIGHT + Math.max(0, count - 1) * NOTIFICATION_CARD_GAP + 4;

        return Math.max(0, totalHeight - listHeight);
    }

    private void clampNotificationScroll() {
        // The maximum is never negative, so after both checks the offset lies in 0..max.
        int max = getNotificationPanelListMaxScroll();

        if (notificationPanelScroll < 0) {
            notificationPanelScroll = 0;
        }

        if (notificationPanelScroll > max) {
            notificationPanelScroll = max;
        }
    }

    private void openNotificationPanel() {
        // Only sets the target; the reveal climbs toward it in m_86600_.
        notificationPanelTargetReveal = NOTIFICATION_PANEL_MAX_HEIGHT;
    }

    private void closeNotificationPanel() {
        notificationPanelTargetReveal = 0;
        // The scroll resets at once while the panel animates shut, so it reopens at the top.
        notificationPanelScroll = 0;
    }

    private void startNotificationPanelDrag(double mouseY) {
        draggingNotificationPanel = true;
        // Records the starting pointer row (truncated to int) and reveal; m_7979_ measures the
        // drag against them.
        notificationDragStartMouseY = (int) mouseY;
        notificationDragStartReveal = notificationPanelReveal;
    }

    private boolean isNotificationPanelVisible() {
        // True during the open and close animations, while the target is set, and during a drag
        // even at zero reveal, so the search field hides as soon as a pull starts.
        return notificationPanelReveal > 0 || notificationPanelTargetReveal > 0 || draggingNotificationPanel;
    }

    private int getNotificationPanelY(int phoneY) {
        return phoneY + NOTIFICATION_PANEL_HEADER_HEIGHT;
    }

    private boolean handleNotificationPanelClick(
            double mouseX,
            double mouseY,
            int phoneX,
            int phoneY,
            int phoneWidth,
            int button
    ) {
        // Only button 0 reaches the panel; other buttons fall through to the rest of m_6375_.
        if (button != 0) {
            return false;
        }

        int panelX = phoneX + 8;
        int panelY = getNotificationPanelY(phoneY);
        int panelWidth = phoneWidth - 16;
        int panelHeight = notificationPanelReveal;

        // Above 6 pixels the panel counts as open and owns every left click, inside or outside it;
        // checks run in order: Clear All, controls, notification rows, the panel body, then
        // outside.
        if (notificationPanelReveal > 6) {
            int notifCardX = panelX + 8;
            int notifCardY = panelY + 118;
            int notifCardW = panelWidth - 16;
            // The Clear All hit box is 36 by 10 at the right end of the header row, 44 pixels in
            // from the card's right edge, and is live only when the list has rows.
            int clearX = notifCardX + notifCardW - 44;
            int clearY = notifCardY + 6;

            if (!getControlCenterMessageNotifications().isEmpty()
                    && isInside(mouseX, mouseY, clearX, clearY, 36, 10)) {
                clearControlCenterMessageNotifications();
                notificationPanelScroll = 0;
                PhoneSoundManager.playClick();
                return true;
            }

            // Toggles, sliders and music buttons are hit-tested once the reveal reaches 64.
            if (notificationPanelReveal >= 64
                    && handleNotificationQuickToggleClick(mouseX, mouseY, panelX, panelY, panelWidth)) {
                return true;
            }

            if (handleNotificationCardClick(mouseX, mouseY, panelX, panelY, panelWidth, panelHeight)) {
                return true;
            }

            // A click anywhere inside the panel is consumed so it cannot reach the grid beneath;
            // only the top 12 or bottom 24 pixels start a drag.
            if (isInside(mouseX, mouseY, panelX, panelY, panelWidth, panelHeight)) {
                boolean topDragZone = isInside(mouseX, mouseY, panelX, panelY, panelWidth, 12);
                boolean bottomDragZone = isInside(mouseX, mouseY, panelX, panelY + panelHeight - 24, panelWidth, 24);

                if (topDragZone || bottomDragZone) {
                    startNotificationPanelDrag(mouseY);
                }
                return true;
            }

            // A click outside an open panel closes it and is consumed.
            closeNotificationPanel();
            return true;
        }

        // With the panel closed, a press in the top 32 pixels of the phone starts a pull-down drag
        // and is consumed.
        if (isInside(mouseX, mouseY, phoneX, phoneY, phoneWidth, 32)) {
            startNotificationPanelDrag(mouseY);
            return true;
        }

        return false;
    }

    private boolean handleNotificationCardClick(
            double mouseX,
            double mouseY,
            int panelX,
            int panelY,
            int panelWidth,
            int panelHeight
    ) {
        // The outer box spans from panelY + 118 with a height of panelHeight - 120, floored at 0.
        int cardX = panelX + 8;
        int cardY = panelY + 118;
        int cardWidth = panelWidth - 16;
        int listTop = cardY + 18;

        if (!isInside(mouseX, mouseY, cardX, cardY, cardWidth, Math.max(0, panelHeight - 120))) {
            return false;
        }

        // Rebuilt with the same method the draw pass uses, so row i here is the row drawn at i.
        List<ControlCenterMessageNotification> notifications = getControlCenterMessageNotifications();
        int rowY = listTop;
        for (ControlCenterMessageNotification notification : notifications) {
            if (isInside(mouseX, mouseY, cardX + 6, rowY, cardWidth - 12, 12)) {
                return openControlCenterMessageNotification(notification);
            }
            rowY += 13;
            // Rows are tested at +18, +31 and +44; after the third, rowY is +57 > +54 and the loop
            // stops, matching the three drawn rows.
            if (rowY > cardY + 54) {
                break;
            }
        }

        return false;
    }

    private boolean openNotificationTarget(PhoneNotificationStore.PhoneNotification notification) {
        // When nothing matches, the notification stays and a toast appears; otherwise it is
        // removed, the panel closes, the search field loses focus and the target screen opens.
        Screen target = resolveNotificationTargetScreen(notification);

        if (target == null) {
            showToast(PhoneLanguageStore.t("app_not_found"));
            return false;
        }

        PhoneNotificationStore.removeNotification(notification);
        PhoneSoundManager.playClick();
        closeNotificationPanel();

        if (searchInput != null) {
            searchInput.m_93692_(false);
        }

        Minecraft.m_91087_().m_91152_(target);
        return true;
    }

    private Screen resolveNotificationTargetScreen(PhoneNotificationStore.PhoneNotification notification) {
        // Every field is lower-cased with null read as "", so the checks below never dereference
        // null.
        String app = notification.appName() == null ? "" : notification.appName().toLowerCase();
        String title = notification.title() == null ? "" : notification.title().toLowerCase();
        String text = notification.text() == null ? "" : notification.text().toLowerCase();
        String sourceType = notification.sourceType() == null ? "" : notification.sourceType().toLowerCase();

        // City or NPC messages are tested first, by source type, app name or keywords in the title
        // or text, and all go to the messages screen.
        boolean looksCityOrNpc = sourceType.equals("npc")
            || app.contains("bramebex")
            || title.contains("sehir")
            || title.contains("city")
            || text.contains("belediye")
            || text.contains("polis")
            || text.contains("hastane")
            || text.contains("taksi");

        if (looksCityOrNpc) {
            return new PhoneMessagesScreen();
        }

        if (app.contains("gram")) {
            return new PhoneInstagramScreen();
        }

        if (app.contains("mattutweet") || app.contains("tweet") || app.contains("twitter")) {
            return new PhoneTwitterScreen();
        }

        if (app.contains("mesaj") || app.contains("message")) {
            return new PhoneMessagesScreen();
        }

        // Phone notifications open the incoming-call screen while PhoneCallUiState has a pending
        // call, otherwise the call history.
        if (app.contains("telefon") || app.contains("phone")) {
            if (PhoneCallUiState.hasIncomingCall()) {
                return new PhoneIncomingCallScreen(
                    PhoneCallUiState.getIncomingCallerName(),
                    PhoneCallUiState.isIncomingVideoCall()
                );
            }

            return new PhoneCallHistoryScreen();
        }

        if (app.contains("calendar") || app.contains("takvim")) {
            return new PhoneCalendarScreen();
        }

        if (app.contains("marketplace") || app.contains("pazar") || app.contains("market") || app.contains("ilan")) {
            return new PhoneMarketplaceScreen();
        }

        // Notes needs an exact "notes" or "notlar" name or one of the spaced forms, which is
        // stricter than the plain "not" test used for icons.
        if (app.equals("notes") || app.equals("notlar") || app.contains(" notes") || app.contains("notlar")) {
            return new PhoneNotesScreen();
        }

        if (app.contains("task") || app.contains("gorev")) {
            return new PhoneTasksScreen();
        }

        if (app.contains("ayar") || app.contains("settings")) {
            return new PhoneSettingsScreen();
        }

        if (app.contains("galeri") || app.contains("gallery")) {
            return new PhoneGalleryScreen();
        }

        if (app.contains("mail") || app.contains("email") || app.contains("posta")) {
            return new PhoneMailScreen();
        }

        if (app.contains("weather") || app.contains("hava")) {
            return new PhoneWeatherScreen();
        }

        if (app.contains("rehber") || app.contains("contact")) {
            return new PhoneContactsScreen();
        }

        // Null means no screen matched; each caller picks its own fallback.
        return null;
    }

    private boolean handleNotificationQuickToggleClick(double mouseX, double mouseY, int panelX, int panelY, int panelWidth) {
        // Same 2 by 2 geometry as drawControlCenterToggles, so each card toggles the setting it
        // shows.
        int cardW = (panelWidth - 22) / 2;
        int cardH = 26;
        int leftX = panelX + 8;
        int rightX = leftX + cardW + 6;
        int topY = panelY + 12;
        int bottomY = topY + cardH + 6;

        if (isInside(mouseX, mouseY, leftX, topY, cardW, cardH)) {
            PhoneSettingsStore.toggleAirplaneMode();
            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, rightX, topY, cardW, cardH)) {
            PhoneSettingsStore.toggleNotifications();
            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, leftX, bottomY, cardW, cardH)) {
            PhoneSettingsStore.toggleSound();
            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, rightX, bottomY, cardW, cardH)) {
            PhoneSettingsStore.toggleDarkMode();
            PhoneSoundManager.playClick();
            return true;
        }

        // After the toggles it also tries the sliders and then the music buttons, so this one call
        // covers every control section.
        if (handleControlCenterSliderClick(mouseX, mouseY, panelX, panelY, panelWidth)) {
            return true;
        }

        return handleControlCenterMusicClick(mouseX, mouseY, panelX, panelY, panelWidth);
    }

    private boolean handleControlCenterSliderClick(double mouseX, double mouseY, int panelX, int panelY, int panelWidth) {
        // Track origin panelX + 32, width panelWidth - 50, the span drawControlCenterSliders
        // draws.
        int sliderX = panelX + 8 + 24;
        int sliderWidth = panelWidth - 16 - 34;

        // The hit box is 8 pixels tall from the track's row; a press sets the value at once and
        // begins a drag, so a plain click jumps to the pointer.
        if (isInside(mouseX, mouseY, sliderX, panelY + 88, sliderWidth, 8)) {
            draggingControlCenterBrightnessSlider = true;
            updateControlCenterBrightnessSlider(mouseX, panelX, panelWidth);
            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, sliderX, panelY + 106, sliderWidth, 8)) {
            draggingControlCenterVolumeSlider = true;
            updateControlCenterVolumeSlider(mouseX, panelX, panelWidth);
            PhoneSoundManager.playClick();
            return true;
        }

        return false;
    }

    private void updateControlCenterBrightnessSlider(double mouseX, int panelX, int panelWidth) {
        int sliderX = panelX + 8 + 24;
        int sliderWidth = panelWidth - 16 - 34;
        // The fraction across the track becomes a percent clamped to 0..100; Math.max(1, ...)
        // guards against a zero-width track. With panelWidth 154 the track is 104 wide, and a
        // pointer 52 pixels in gives 0.5, which is 50.
        double t = (mouseX - sliderX) / (double) Math.max(1, sliderWidth);
        int percent = Math.max(0, Math.min(100, (int) Math.round(t * 100.0)));
        PhoneSettingsStore.setBrightnessPercent(percent);
    }

    private void updateControlCenterVolumeSlider(double mouseX, int panelX, int panelWidth) {
        int sliderX = panelX + 8 + 24;
        int sliderWidth = panelWidth - 16 - 34;
        // Same mapping as brightness, but the result goes to PhoneMusicManager's volume.
        double t = (mouseX - sliderX) / (double) Math.max(1, sliderWidth);
        int percent = Math.max(0, Math.min(100, (int) Math.round(t * 100.0)));
        PhoneMusicManager.setVolumePercent(percent);
    }

    private boolean handleSegmentSliderClick(double mouseX, double mouseY, int x, int y, int width, int max, boolean brightness) {
        int barX = x + 70;
        int gap = 2;
        // Each segment gets an equal share of width - 82 after gaps, at least 5 pixels: width 150
        // with 10 segments gives (150 - 82 - 18) / 10 = 5. max must be positive, because it
        // divides here.
        int segmentWidth = Math.max(5, (width - 82 - gap * (max - 1)) / max);

        for (int i = 0; i < max; i++) {
            int sx = barX + i * (segmentWidth + gap);

            if (isInside(mouseX, mouseY, sx, y + 7, segmentWidth, 8)) {
                // Segment i sets brightness level i + 1, or volume (i + 1) * 10 percent.
                if (brightness) {
                    PhoneSettingsStore.setBrightnessLevel(i + 1);
                } else {
                    PhoneMusicManager.setVolumePercent((i + 1) * 10);
                }

                PhoneSoundManager.playClick();
                return true;
            }
        }

        return false;
    }

    private boolean handleControlCenterMusicClick(double mouseX, double mouseY, int panelX, int panelY, int panelWidth) {
        // Same offsets as drawControlCenterMusic: buttons at 40, 26 and 12 pixels from the card's
        // right edge, with boxes starting 4 pixels left of each.
        int x = panelX + 8;
        int y = panelY + 192;
        int width = panelWidth - 16;
        int prevX = x + width - 40;
        int playX = x + width - 26;
        int nextX = x + width - 12;

        if (isInside(mouseX, mouseY, prevX - 4, y + 10, 10, 10)) {
            PhoneMusicManager.previousTrack();
            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, playX - 4, y + 10, 12, 12)) {
            PhoneMusicManager.togglePlayPause();
            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, nextX - 4, y + 10, 10, 10)) {
            PhoneMusicManager.nextTrack();
            PhoneSoundManager.playClick();
            return true;
        }

        return false;
    }

    private void drawBrightnessOverlay(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int phoneWidth,
            int phoneHeight
    ) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // A colour of 0 means no dimming; otherwise the colour covers the whole phone, drawn last
        // in m_88315_.
        if (overlayColor == 0) {
            return;
        }

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + phoneHeight,
                overlayColor
        );
    }

    private void drawIncomingCallBanner(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        // Hidden when no call is pending or the panel is visible; the click handler applies the
        // same gate so an invisible banner cannot be clicked.
        if (!PhoneCallUiState.hasIncomingCall() || isNotificationPanelVisible()) {
            return;
        }

        // The card at phoneX + 12, phoneY + 118, sized phoneWidth - 24 by 34, is the same box
        // handleIncomingCallBannerClick tests.
        int cardX = phoneX + 12;
        int cardY = phoneY + 118;
        int cardWidth = phoneWidth - 24;
        int cardHeight = 34;
        boolean hovered = isInside(mouseX, mouseY, cardX, cardY, cardWidth, cardHeight);

        guiGraphics.m_280509_(cardX + 1, cardY + 2, cardX + cardWidth + 1, cardY + cardHeight + 2, 0x55000000);
        guiGraphics.m_280509_(cardX, cardY, cardX + cardWidth, cardY + cardHeight, hovered ? 0xEE16A34A : 0xDD15803D);
        guiGraphics.m_280509_(cardX, cardY, cardX + 4, cardY + cardHeight, 0xFF22C55E);

        String title = PhoneCallUiState.isIncomingVideoCall()
            ? PhoneLanguageStore.text("Video call", "Goruntulu arama")
            : PhoneLanguageStore.text("Incoming call", "Gelen arama");
        String callerName = PhoneCallUiState.getIncomingCallerName();

        guiGraphics.m_280056_(this.f_96547_, trimText(title, cardWidth - 54), cardX + 11, cardY + 7, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(callerName, cardWidth - 54), cardX + 11, cardY + 19, 0xFFD1FAE5, false);
        guiGraphics.m_280509_(cardX + cardWidth - 35, cardY + 8, cardX + cardWidth - 9, cardY + 26, 0xFF22C55E);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Open", "Ac"), cardX + cardWidth - 32, cardY + 14, 0xFFFFFFFF, false);
    }

    private boolean handleIncomingCallBannerClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        if (!PhoneCallUiState.hasIncomingCall() || isNotificationPanelVisible()) {
            return false;
        }

        int cardX = phoneX + 12;
        int cardY = phoneY + 118;
        int cardWidth = phoneWidth - 24;
        int cardHeight = 34;

        if (!isInside(mouseX, mouseY, cardX, cardY, cardWidth, cardHeight)) {
            return false;
        }

        PhoneSoundManager.playClick();
        // Opens the call screen with the caller and video flag read fresh from PhoneCallUiState at
        // click time.
        Minecraft.m_91087_().m_91152_(new PhoneIncomingCallScreen(
            PhoneCallUiState.getIncomingCallerName(),
            PhoneCallUiState.isIncomingVideoCall()
        ));
        return true;
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        // The box sits 92 pixels above the phone bottom, above the quick-app widget at 62, and
        // centres the text horizontally.
        int boxY = phoneY + phoneHeight - 92;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);

        int textWidth = this.f_96547_.m_92895_(toastMessage);
        guiGraphics.m_280056_(
                this.f_96547_,
                toastMessage,
                boxX + (boxWidth - textWidth) / 2,
                boxY + 9,
                0xFFFFFFFF,
                false
        );
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        if (!isInside(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) {
            // Scrolls outside the phone go to the superclass unchanged.
            return super.m_6050_(mouseX, mouseY, scrollY);
        }

        // With the panel open beyond 6 pixels the wheel scrolls the list 20 pixels per unit;
        // subtracting means positive scrollY moves toward the top.
        if (isNotificationPanelVisible() && notificationPanelReveal > 6) {
            notificationPanelScroll -= (int) (scrollY * 20);
            clampNotificationScroll();
            return true;
        }

        // Otherwise negative scrollY goes to the next page and positive to the previous; setPage's
        // clamp makes scrolling past either end do nothing, and the event is still consumed.
        if (scrollY < 0) {
            setPage(currentPage + 1);
        } else if (scrollY > 0) {
            setPage(currentPage - 1);
        }

        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The panel gets first claim so an open panel blocks everything below it.
        if (handleNotificationPanelClick(mouseX, mouseY, phoneX, phoneY, phoneWidth, button)) {
            return true;
        }

        // Dot hit boxes start at centre - 13 on a 10-pixel pitch, each 12 wide: with centre 240
        // they cover 224-236, 234-246 and 244-256. Where neighbours overlap, the lower index wins
        // because it is tested first; each drawn dot lies inside its own box.
        int dotsY = phoneY + phoneHeight - 22;
        int centerX = phoneX + phoneWidth / 2;
        int dotStartX = centerX - 13;

        for (int i = 0; i < 3; i++) {
            if (isInside(mouseX, mouseY, dotStartX + i * 10 - 3, dotsY - 4, 12, 14)) {
                setPage(i);
                return true;
            }
        }

        // Pages 1 and 2 have only a grid, so a miss there goes straight to the superclass.
        if (currentPage == 1) {
            if (handleSecondPageClick(mouseX, mouseY, phoneX, phoneY)) {
                return true;
            }

            return super.m_6375_(mouseX, mouseY, button);
        }

        if (currentPage == 2) {
            if (handleThirdPageClick(mouseX, mouseY, phoneX, phoneY)) {
                return true;
            }

            return super.m_6375_(mouseX, mouseY, button);
        }

        // On page 0 the clock card opens the weather screen; its box equals the card drawn by
        // drawClockArea.
        if (isInside(mouseX, mouseY, phoneX + 14, phoneY + 36, phoneWidth - 28, 49)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneWeatherScreen());
            return true;
        }

        // A press on the search bar focuses the field and is consumed even when searchInput is
        // null.
        if (isInside(mouseX, mouseY, phoneX + 18, phoneY + 93, phoneWidth - 36, 22)) {
            if (searchInput != null) {
                this.m_7522_(searchInput);
                searchInput.m_93692_(true);
            }
            return true;
        }

        // While searching, the grid and quick apps are not drawn, so only the result tiles are
        // hit-tested.
        if (isSearching()) {
            if (handleSearchResultsClick(mouseX, mouseY, phoneX, phoneY)) {
                return true;
            }

            return super.m_6375_(mouseX, mouseY, button);
        }

        if (handleMainGridClick(mouseX, mouseY, phoneX, phoneY)) {
            return true;
        }

        if (handleBottomQuickAppsClick(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) {
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean handleSearchResultsClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        // The list is filtered again with the current query; it matches the last drawn list
        // because neither query nor catalog order changes between frame and click.
        List<HomeApp> apps = getFilteredApps();

        int startX = phoneX + 18;
        int startY = phoneY + 132;
        int gapX = 48;
        int gapY = 44;

        for (int i = 0; i < Math.min(9, apps.size()); i++) {
            int col = i % 3;
            int row = i / 3;

            int x = startX + col * gapX;
            int y = startY + row * gapY;

            if (isInside(mouseX, mouseY, x - 4, y - 4, 36, 46)) {
                openHomeApp(apps.get(i));
                return true;
            }
        }

        return false;
    }

    private void openHomeApp(HomeApp app) {
        // Plays the click first, then routes by the first keyword contained in the id, in this
        // fixed order; an id matching nothing opens no screen.
        PhoneSoundManager.playClick();

        String id = app.id();

        // Checked before every other keyword.
        if (id.contains("admin") || id.contains("moderation") || id.contains("op")) {
            Minecraft.m_91087_().m_91152_(new PhoneSocialAdminScreen());
            return;
        }

        if (id.contains("gram")) {
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return;
        }

        if (id.contains("twitter") || id.contains("tweet")) {
            Minecraft.m_91087_().m_91152_(new PhoneTwitterScreen());
            return;
        }

        if (id.contains("settings")) {
            Minecraft.m_91087_().m_91152_(new PhoneSettingsScreen());
            return;
        }

        if (id.contains("tasks")) {
            Minecraft.m_91087_().m_91152_(new PhoneTasksScreen());
            return;
        }

        if (id.contains("gallery")) {
            Minecraft.m_91087_().m_91152_(new PhoneGalleryScreen());
            return;
        }

        if (id.contains("music") || id.contains("muzik") || id.contains("song")) {
            Minecraft.m_91087_().m_91152_(new PhoneMusicScreen());
            return;
        }

        if (id.contains("health") || id.contains("steps") || id.contains("adim") || id.contains("saglik")) {
            Minecraft.m_91087_().m_91152_(new PhoneHealthScreen());
            return;
        }

        if (id.contains("case") || id.contains("kilif")) {
            Minecraft.m_91087_().m_91152_(new PhoneCaseScreen());
            return;
        }

        if (id.contains("weather") || id.contains("hava") || id.contains("forecast")) {
            Minecraft.m_91087_().m_91152_(new PhoneWeatherScreen());
            return;
        }

        if (id.contains("mail") || id.contains("email") || id.contains("posta")) {
            Minecraft.m_91087_().m_91152_(new PhoneMailScreen());
            return;
        }

        if (id.contains("library") || id.contains("kutuphane")) {
            Minecraft.m_91087_().m_91152_(new PhoneAppLibraryScreen());
            return;
        }

        if (id.contains("wallpaper") || id.contains("duvar")) {
            Minecraft.m_91087_().m_91152_(new PhoneWallpaperScreen());
            return;
        }

        if (id.contains("bank") || id.contains("banka") || id.contains("money") || id.contains("para")) {
            Minecraft.m_91087_().m_91152_(new PhoneBankScreen());
            return;
        }

        // Camera starts a live camera session through PhoneLiveCameraSession instead of opening a
        // screen.
        if (id.contains("camera")) {
            PhoneLiveCameraSession.startCamera();
            return;
        }

        if (id.contains("messages")) {
            Minecraft.m_91087_().m_91152_(new PhoneMessagesScreen());
            return;
        }

        if (id.contains("contacts")) {
            Minecraft.m_91087_().m_91152_(new PhoneContactsScreen());
            return;
        }

        if (id.contains("notes") || id.contains("not")) {
            Minecraft.m_91087_().m_91152_(new PhoneNotesScreen());
            return;
        }

        if (id.contains("calendar") || id.contains("takvim")) {
            Minecraft.m_91087_().m_91152_(new PhoneCalendarScreen());
            return;
        }

        if (id.contains("marketplace") || id.contains("pazar") || id.contains("ilan")) {
            Minecraft.m_91087_().m_91152_(new PhoneMarketplaceScreen());
            return;
        }

        if (id.contains("gps") || id.contains("navigation") || id.contains("konum") || id.contains("harita") || id.contains("koordinat")) {
            Minecraft.m_91087_().m_91152_(new PhoneGpsScreen());
            return;
        }

        if (id.contains("store")) {
            Minecraft.m_91087_().m_91152_(new PhoneMineStoreScreen());
            return;
        }

        // Store-installed apps open their own screen only when PhoneMineStoreState reports them
        // installed, otherwise the store screen.
        if (id.contains("jump")) {
            if (PhoneMineStoreState.isJumpInstalled()) {
                Minecraft.m_91087_().m_91152_(new PhoneMattuJumpScreen());
            } else {
                Minecraft.m_91087_().m_91152_(new PhoneMineStoreScreen());
            }
            return;
        }

        if (id.contains("calc") || id.contains("hesap")) {
            if (PhoneMineStoreState.isCalculatorInstalled()) {
                Minecraft.m_91087_().m_91152_(new PhoneCalculatorScreen());
            } else {
                Minecraft.m_91087_().m_91152_(new PhoneMineStoreScreen());
            }
            return;
        }

        if (id.contains("color") || id.contains("tap") || id.contains("reflex")) {
            if (PhoneMineStoreState.isColorTapInstalled()) {
                Minecraft.m_91087_().m_91152_(new PhoneColorTapScreen());
            } else {
                Minecraft.m_91087_().m_91152_(new PhoneMineStoreScreen());
            }
        }
    }

    private boolean handleSearchAction() {
        // Enter-key routing for the typed query. It returns false for a missing field or an empty
        // query, and true otherwise, showing a toast when nothing matches.
        if (searchInput == null) {
            return false;
        }

        String query = searchInput.m_94155_().trim().toLowerCase();

        if (query.isEmpty()) {
            return false;
        }

        // Admin keywords route only when PhoneSocialAdminStore.isAdmin is true; otherwise the
        // query falls through to the later checks.
        if ((query.contains("admin") || query.contains("moderation") || query.contains("op")) && PhoneSocialAdminStore.isAdmin()) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneSocialAdminScreen());
            return true;
        }

        if (query.contains("mesaj") || query.contains("message")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMessagesScreen());
            return true;
        }

        if (query.contains("rehber") || query.contains("kisi") || query.contains("contact")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneContactsScreen());
            return true;
        }

        if (query.contains("gram") || query.contains("instagram")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return true;
        }

        if (query.contains("mattu") || query.contains("tweet") || query.contains("twitter")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneTwitterScreen());
            return true;
        }

        if (query.contains("ayar") || query.contains("setting")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneSettingsScreen());
            return true;
        }

        if (query.contains("gorev") || query.contains("task")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneTasksScreen());
            return true;
        }

        if (query.contains("galeri") || query.contains("gallery")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneGalleryScreen());
            return true;
        }

        if (query.contains("muzik") || query.contains("music") || query.contains("song") || query.contains("player")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMusicScreen());
            return true;
        }

        if (query.contains("health") || query.contains("steps") || query.contains("adim") || query.contains("saglik")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneHealthScreen());
            return true;
        }

        if (query.contains("case") || query.contains("kilif")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneCaseScreen());
            return true;
        }

        if (query.contains("weather") || query.contains("hava") || query.contains("forecast") || query.contains("yagmur")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneWeatherScreen());
            return true;
        }

        if (query.contains("mail") || query.contains("email") || query.contains("posta") || query.contains("inbox")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMailScreen());
            return true;
        }

        if (query.contains("library") || query.contains("kutuphane") || query.contains("apps")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneAppLibraryScreen());
            return true;
        }

        if (query.contains("wallpaper") || query.contains("duvar") || query.contains("arka plan")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneWallpaperScreen());
            return true;
        }

        if (query.contains("bank") || query.contains("banka") || query.contains("money") || query.contains("para")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneBankScreen());
            return true;
        }

        // The camera branch starts the camera session directly and plays no click.
        if (query.contains("kamera") || query.contains("camera") || query.contains("foto") || query.contains("photo")) {
            PhoneLiveCameraSession.startCamera();
            return true;
        }

        // "marketplace" is checked before the store branch below; since it contains "market", the
        // order decides that "marketplace" opens the marketplace while a plain "market" opens the
        // store.
        if (query.contains("marketplace") || query.contains("pazar") || query.contains("ilan")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMarketplaceScreen());
            return true;
        }

        if (query.contains("gps") || query.contains("navigation") || query.contains("map")
                || query.contains("konum") || query.contains("harita") || query.contains("koordinat")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneGpsScreen());
            return true;
        }

        if (query.contains("store") || query.contains("market") || query.contains("mine store") || query.contains("magaza")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMineStoreScreen());
            return true;
        }

        // Calculator and game queries come after the notes check, so a query containing "not"
        // opens notes before reaching them.
        if (query.contains("notes") || query.contains("not")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneNotesScreen());
            return true;
        }

        if (query.contains("calc") || query.contains("calculator") || query.contains("hesap")) {
            PhoneSoundManager.playClick();
            if (PhoneMineStoreState.isCalculatorInstalled()) {
                Minecraft.m_91087_().m_91152_(new PhoneCalculatorScreen());
            } else {
                Minecraft.m_91087_().m_91152_(new PhoneMineStoreScreen());
            }
            return true;
        }

        if (query.contains("calendar") || query.contains("takvim") || query.contains("hatirlatma")) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneCalendarScreen());
            return true;
        }

        if (query.contains("oyun") || query.contains("game") || query.contains("jump") || query.contains("mattu jump")) {
            PhoneSoundManager.playClick();
            if (PhoneMineStoreState.isJumpInstalled()) {
                Minecraft.m_91087_().m_91152_(new PhoneMattuJumpScreen());
            } else {
                Minecraft.m_91087_().m_91152_(new PhoneMineStoreScreen());
            }
            return true;
        }

        if (query.contains("color tap") || query.contains("reflex") || query.contains("renk")) {
            PhoneSoundManager.playClick();
            if (PhoneMineStoreState.isColorTapInstalled()) {
                Minecraft.m_91087_().m_91152_(new PhoneColorTapScreen());
            } else {
                Minecraft.m_91087_().m_91152_(new PhoneMineStoreScreen());
            }
            return true;
        }

        // No keyword matched: a localized toast appears, and true is still returned.
        showToast(PhoneLanguageStore.t("app_not_found"));
        return true;
    }

    private boolean handleMainGridClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        return handleLayoutPageAppsClick(mouseX, mouseY, phoneX, phoneY, 0);
    }

    private boolean handleSecondPageClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        return handleLayoutPageAppsClick(mouseX, mouseY, phoneX, phoneY, 1);
    }

    private boolean handleThirdPageClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        return handleLayoutPageAppsClick(mouseX, mouseY, phoneX, phoneY, 2);
    }

    private boolean handleBottomQuickAppsClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Boxes at widgetX + 1 and widgetX + 67, 50 by 34, are the drawn tile centres (+26 and
        // +92) minus half the 50-pixel tile.
        int widgetX = phoneX + 18;
        int widgetY = phoneY + phoneHeight - 62;

        if (isInside(mouseX, mouseY, widgetX + 1, widgetY + 3, 50, 34)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMessagesScreen());
            return true;
        }

        if (isInside(mouseX, mouseY, widgetX + 67, widgetY + 3, 50, 34)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneContactsScreen());
            return true;
        }

        return false;
    }

    private void setPage(int page) {
        // Clamped to 0..2, so setPage(3) from page 2 leaves the page unchanged and returns without
        // a click.
        int clamped = Math.max(0, Math.min(2, page));

        if (currentPage == clamped) {
            return;
        }

        currentPage = clamped;
        // Written to the static field as well, so the next home screen instance opens on this
        // page.
        lastHomePage = clamped;
        PhoneSoundManager.playClick();

        // Drops search focus on every page change so keys cannot reach a field that is about to be
        // hidden.
        if (searchInput != null) {
            searchInput.m_93692_(false);
        }
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Slider drags take precedence over panel drags; only mouseX matters, and panelX and
        // panelWidth are recomputed from the current size.
        if (draggingControlCenterBrightnessSlider || draggingControlCenterVolumeSlider) {
            int phoneWidth = 170;
            int phoneHeight = 285;
            int phoneX = (this.f_96543_ - phoneWidth) / 2;
            int phoneY = (this.f_96544_ - phoneHeight) / 2;
            int panelX = phoneX + 8;
            int panelWidth = phoneWidth - 16;

            if (draggingControlCenterBrightnessSlider) {
                updateControlCenterBrightnessSlider(mouseX, panelX, panelWidth);
            }

            if (draggingControlCenterVolumeSlider) {
                updateControlCenterVolumeSlider(mouseX, panelX, panelWidth);
            }

            return true;
        }

        if (draggingNotificationPanel) {
            // The reveal follows the pointer from where the drag began: starting at reveal 0 with
            // mouseY 20, a pointer at 120 gives 100, clamped to 0..238.
            int dragDeltaY = (int) mouseY - notificationDragStartMouseY;

            notificationPanelReveal = Math.max(
                    0,
                    Math.min(
                            NOTIFICATION_PANEL_MAX_HEIGHT,
                            notificationDragStartReveal + dragDeltaY
                    )
            );

            // The target is set equal to the reveal so m_86600_ has nothing to animate until
            // release chooses an end state.
            notificationPanelTargetReveal = notificationPanelReveal;

            clampNotificationScroll();

            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Release ends both slider drags in one step, whichever was active.
        if (draggingControlCenterBrightnessSlider || draggingControlCenterVolumeSlider) {
            draggingControlCenterBrightnessSlider = false;
            draggingControlCenterVolumeSlider = false;
            return true;
        }

        if (draggingNotificationPanel) {
            draggingNotificationPanel = false;

            // Release snaps the panel: at 52 pixels or more it opens to full height, otherwise it
            // closes, so a release at 60 opens it.
            if (notificationPanelReveal >= 52) {
                openNotificationPanel();
            } else {
                closeNotificationPanel();
            }

            return true;
        }

        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // keyCode 256 closes a visible panel and is consumed.
        if (keyCode == 256 && isNotificationPanelVisible()) {
            closeNotificationPanel();
            return true;
        }

        // keyCode 257 or 335 while the search field is focused runs handleSearchAction; the key is
        // consumed whatever that returns.
        if (keyCode == 257 || keyCode == 335) {
            if (searchInput != null && searchInput.m_93696_()) {
                handleSearchAction();
                return true;
            }
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void drawMiniRoundedCard(
        GuiGraphics guiGraphics,
        int x,
        int y,
        int width,
        int height,
        int fillColor,
        int borderColor
    ) {
        // Non-positive sizes draw nothing.
        if (width <= 0 || height <= 0) {
            return;
        }

        // Ana dolgu
        guiGraphics.m_280509_(x + 2, y, x + width - 2, y + height, fillColor);
        // Two overlapping fills, one inset horizontally and one vertically, leave each 2-pixel
        // corner open; the single border pixels below fill those corners diagonally.
        guiGraphics.m_280509_(x, y + 2, x + width, y + height - 2, fillColor);

        // Dış sınır
        guiGraphics.m_280509_(x + 2, y, x + width - 2, y + 1, borderColor);
        guiGraphics.m_280509_(x + 2, y + height - 1, x + width - 2, y + height, borderColor);
        guiGraphics.m_280509_(x, y + 2, x + 1, y + height - 2, borderColor);
        guiGraphics.m_280509_(x + width - 1, y + 2, x + width, y + height - 2, borderColor);

        // Köşe yumuşatma
        guiGraphics.m_280509_(x + 1, y + 1, x + 2, y + 2, borderColor);
        guiGraphics.m_280509_(x + width - 2, y + 1, x + width - 1, y + 2, borderColor);
        guiGraphics.m_280509_(x + 1, y + height - 2, x + 2, y + height - 1, borderColor);
        guiGraphics.m_280509_(x + width - 2, y + height - 2, x + width - 1, y + height - 1, borderColor);
    }

    private void drawMiniGrassBlock(GuiGraphics guiGraphics, int x, int y) {
        // A 12-pixel block made of three horizontal bands.
        guiGraphics.m_280509_(x, y + 5, x + 12, y + 10, 0xFF6B4226);
        guiGraphics.m_280509_(x, y + 2, x + 12, y + 5, 0xFF22C55E);
        guiGraphics.m_280509_(x + 1, y + 1, x + 11, y + 2, 0xFF86EFAC);
    }

    private void drawMiniSymbol(GuiGraphics guiGraphics, int cx, int cy, int type, int color, int bgColor) {
        // Types 0 to 3 follow the order of the toggle cards; any other value draws nothing.
        switch (type) {
            case 0 -> { // Airplane
                guiGraphics.m_280509_(cx - 3, cy, cx + 3, cy + 1, color);
                guiGraphics.m_280509_(cx - 1, cy - 3, cx + 1, cy + 4, color);
            }
            case 1 -> { // Alerts
                guiGraphics.m_280509_(cx - 2, cy - 2, cx + 2, cy + 2, color);
                guiGraphics.m_280509_(cx - 1, cy + 2, cx + 1, cy + 3, color);
            }
            case 2 -> { // Sound
                drawCompactSpeaker(guiGraphics, cx - 3, cy, color);
            }
            case 3 -> { // Dark mode
                // The dark-mode glyph paints a block, then covers part of it in bgColor to leave a
                // crescent.
                guiGraphics.m_280509_(cx - 3, cy - 3, cx + 1, cy + 3, color);
                guiGraphics.m_280509_(cx - 1, cy - 3, cx + 2, cy + 3, bgColor);
            }
        }
    }

    private void drawCompactSun(GuiGraphics guiGraphics, int x, int y, int color) {
        // A 3-pixel centre with one-pixel rays on four sides, inside a 7 by 7 area.
        guiGraphics.m_280509_(x + 2, y + 2, x + 5, y + 5, color);
        guiGraphics.m_280509_(x + 3, y, x + 4, y + 2, color);
        guiGraphics.m_280509_(x + 3, y + 5, x + 4, y + 7, color);
        guiGraphics.m_280509_(x, y + 3, x + 2, y + 4, color);
        guiGraphics.m_280509_(x + 5, y + 3, x + 7, y + 4, color);
    }

    private void drawCompactSpeaker(GuiGraphics guiGraphics, int x, int y, int color) {
        // A 4-pixel-wide speaker body with two single pixels to its right.
        guiGraphics.m_280509_(x, y - 2, x + 2, y + 3, color);
        guiGraphics.m_280509_(x + 2, y - 1, x + 4, y + 2, color);
        guiGraphics.m_280509_(x + 5, y - 2, x + 6, y - 1, color);
        guiGraphics.m_280509_(x + 5, y + 2, x + 6, y + 3, color);
    }

    private void drawCompactLineSlider(GuiGraphics guiGraphics, int x, int y, int width, int percent, int activeColor, int mouseX, int mouseY) {
        guiGraphics.m_280509_(x, y, x + width, y + 2, 0xFF4B5563);
        // Fill width is width * percent / 100 with percent clamped to 0..100 and a floor of 2: 104
        // wide at 50 percent gives 52, and the knob centre sits 2 pixels inside the fill's end.
        int fillWidth = Math.max(2, (int) (width * Math.max(0, Math.min(percent, 100)) / 100.0));
        guiGraphics.m_280509_(x, y, x + fillWidth, y + 2, activeColor);
        int knobX = x + fillWidth - 2;
        drawCompactKnob(guiGraphics, knobX, y + 1, 3, 0xFFFFFFFF);
        // Hovering the track adds faint lines just above and below it.
        if (isInside(mouseX, mouseY, x, y - 2, width, 6)) {
            guiGraphics.m_280509_(x, y - 2, x + width, y - 1, 0x18FFFFFF);
            guiGraphics.m_280509_(x, y + 3, x + width, y + 4, 0x18FFFFFF);
        }
    }

    private void drawCompactKnob(GuiGraphics guiGraphics, int cx, int cy, int r, int color) {
        // Draws a disc pixel by pixel, keeping points within radius r: for r = 3 that is 29 pixels
        // (7 + 10 + 10 + 2 across the column offsets 0, ±1, ±2 and ±3).
        for (int dy = -r; dy <= r; dy++) {
            for (int dx = -r; dx <= r; dx++) {
                if (dx * dx + dy * dy <= r * r) {
                    guiGraphics.m_280509_(cx + dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
                }
            }
        }
    }

    private void drawMiniLandscape(GuiGraphics guiGraphics, int x, int y) {
        // A 24-pixel scene of sky, ground, grass and two tree shapes, used as album art.
        guiGraphics.m_280509_(x, y, x + 24, y + 24, 0xFF60A5FA);
        guiGraphics.m_280509_(x, y + 12, x + 24, y + 24, 0xFF6B4226);
        guiGraphics.m_280509_(x, y + 10, x + 24, y + 15, 0xFF22C55E);
        guiGraphics.m_280509_(x + 4, y + 5, x + 11, y + 11, 0xFF16A34A);
        guiGraphics.m_280509_(x + 16, y + 6, x + 19, y + 14, 0xFF14532D);
    }

    private void drawCompactTransport(GuiGraphics guiGraphics, int x, int y, int type, boolean hovered) {
        // Hover adds a small dark card behind the glyph.
        if (hovered) {
            drawMiniRoundedCard(guiGraphics, x - 4, y - 5, 10, 10, 0xFF1E293B, 0xFF334155);
        }
        switch (type) {
            case 0 -> {
                guiGraphics.m_280509_(x + 2, y - 3, x + 3, y + 4, 0xFFFFFFFF);
                guiGraphics.m_280509_(x - 2, y, x + 2, y + 1, 0xFFFFFFFF);
            }
            case 1 -> {
                // The play glyph reads PhoneMusicManager.isPlaying at draw time: two bars while
                // playing, an outlined triangle when paused.
                if (PhoneMusicManager.isPlaying()) {
                    guiGraphics.m_280509_(x, y - 3, x + 1, y + 4, 0xFFFFFFFF);
                    guiGraphics.m_280509_(x + 3, y - 3, x + 4, y + 4, 0xFFFFFFFF);
                } else {
                    guiGraphics.m_280509_(x, y - 3, x + 1, y + 4, 0xFFFFFFFF);
                    guiGraphics.m_280509_(x + 1, y - 2, x + 3, y - 1, 0xFFFFFFFF);
                    guiGraphics.m_280509_(x + 1, y + 2, x + 3, y + 3, 0xFFFFFFFF);
                    guiGraphics.m_280509_(x + 3, y - 1, x + 4, y + 2, 0xFFFFFFFF);
                }
            }
            case 2 -> {
                guiGraphics.m_280509_(x - 2, y - 3, x - 1, y + 4, 0xFFFFFFFF);
                guiGraphics.m_280509_(x - 1, y, x + 3, y + 1, 0xFFFFFFFF);
            }
        }
    }

    private void drawCompactNotification(GuiGraphics guiGraphics, int x, int y, int width, int height, int accent, String title, String age) {
        guiGraphics.m_280509_(x, y, x + width, y + height, 0x0F334155);
        // An 8-pixel accent strip on the left; the title is trimmed to width - 26 and the age is
        // right-aligned flush with the edge.
        guiGraphics.m_280509_(x, y, x + 8, y + height, accent);
        guiGraphics.m_280056_(this.f_96547_, trimText(title, width - 26), x + 11, y + 1, 0xFFDDE5EE, false);
        guiGraphics.m_280056_(this.f_96547_, age, x + width - this.f_96547_.m_92895_(age), y + 1, 0xFFCBD5E1, false);
    }

    private int brightenColor(int color, int amount) {
        // >>> with & 255 pulls each channel out correctly even when the alpha's top bit makes the
        // int negative.
        int a = (color >>> 24) & 255;
        // Adds amount to red, green and blue with a cap of 255 and keeps alpha: 0xFF1A2230
        // brightened by 8 becomes 0xFF222A38.
        int r = Math.min(255, ((color >>> 16) & 255) + amount);
        int g = Math.min(255, ((color >>> 8) & 255) + amount);
        int b = Math.min(255, (color & 255) + amount);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * One row in the panel's notification list. appType picks the icon, colour and letter.
     * threadId is filled only for Instagram and message-thread rows and is "" for store
     * notifications; stored is the store notification a row shows, null for thread rows.
     */
    private record ControlCenterMessageNotification(
            String appType,
            String appName,
            String threadId,
            String senderName,
            String previewText,
            String ageText,
            int accentColor,
            PhoneNotificationStore.PhoneNotification stored
    ) {}

    private List<ControlCenterMessageNotification> getControlCenterMessageNotifications() {
        // Builds three source lists, then fills at most three rows: stored notifications first in
        // store order, then Instagram and player-message threads alternating. One stored, two
        // Instagram and two message rows give stored, Instagram 0, message 0.
        List<ControlCenterMessageNotification> regular = new ArrayList<>();
        List<ControlCenterMessageNotification> instagram = new ArrayList<>();
        List<ControlCenterMessageNotification> messages = new ArrayList<>();

        for (PhoneNotificationStore.PhoneNotification notification : PhoneNotificationStore.getAllNotifications()) {
            String appName = notification.appName() == null ? "" : notification.appName();
            // A blank title falls back to the app name so the sender column is never empty.
            String title = notification.title() == null || notification.title().trim().isEmpty() ? appName : notification.title();
            String body = notification.text() == null ? "" : notification.text();

            // Stored rows carry an empty threadId and keep a reference to their notification,
            // which openControlCenterMessageNotification removes later.
            regular.add(new ControlCenterMessageNotification(
                getControlCenterAppType(appName, notification.sourceType()),
                appName,
                "",
                title,
                body,
                formatRelativeTime(notification.timeMillis()),
                getControlCenterNotificationAccent(appName),
                notification
            ));
        }

        for (PhoneInstagramDmStore.InstaThread thread : PhoneInstagramDmStore.getThreads()) {
            // Only Instagram threads with unread messages and at least one message qualify; the
            // last message supplies the preview and age.
            if (PhoneInstagramDmStore.getUnreadCount(thread.id()) <= 0) {
                continue;
            }

            List<PhoneInstagramDmStore.InstaMessage> dmMessages = PhoneInstagramDmStore.getMessages(thread.id());
            if (dmMessages.isEmpty()) {
                continue;
            }

            PhoneInstagramDmStore.InstaMessage last = dmMessages.get(dmMessages.size() - 1);

            instagram.add(new ControlCenterMessageNotification(
                "instagram",
                "Instagram",
                thread.id(),
                thread.title(),
                last.text(),
                formatRelativeTime(last.timeMillis()),
                0xFFE1306C,
                null
            ));
        }

        for (PhoneMessagesStore.PhoneThread thread : PhoneMessagesStore.getThreads()) {
            // Only player threads with unread messages qualify.
            if (!thread.playerThread() || PhoneMessagesStore.getUnreadCount(thread.id()) <= 0) {
                continue;
            }

            messages.add(new ControlCenterMessageNotification(
                    "messages",
                    PhoneLanguageStore.text("Messages", "Mesajlar"),
                    thread.id(),
                    thread.title(),
                    PhoneMessagesStore.getLastMessageText(thread.id()),
                    PhoneMessagesStore.getLastMessageTime(thread.id()),
                    0xFF34C759,
                    null
            ));
        }

        List<ControlCenterMessageNotification> merged = new ArrayList<>();
        for (ControlCenterMessageNotification notification : regular) {
            // The cap is checked before adding, so the list never exceeds three even with many
            // stored notifications.
            if (merged.size() >= 3) {
                return merged;
            }
            merged.add(notification);
        }

        // One index walks both lists, adding Instagram then messages at each step until both run
        // out or three rows exist.
        for (int index = 0; (index < instagram.size() || index < messages.size()) && merged.size() < 3; index++) {
            if (index < instagram.size()) {
                merged.add(instagram.get(index));
                if (merged.size() >= 3) {
                    return merged;
                }
            }
            if (index < messages.size()) {
                merged.add(messages.get(index));
                if (merged.size() >= 3) {
                    return merged;
                }
            }
        }

        return merged;
    }

    private void clearControlCenterMessageNotifications() {
        // Clears the same three sources the list reads: stored notifications, unread Instagram
        // threads and unread player threads.
        PhoneNotificationStore.clearAll();

        for (PhoneInstagramDmStore.InstaThread thread : PhoneInstagramDmStore.getThreads()) {
            if (PhoneInstagramDmStore.getUnreadCount(thread.id()) > 0) {
                PhoneInstagramDmStore.markThreadRead(thread.id());
            }
        }

        for (PhoneMessagesStore.PhoneThread thread : PhoneMessagesStore.getThreads()) {
            if (thread.playerThread() && PhoneMessagesStore.getUnreadCount(thread.id()) > 0) {
                PhoneMessagesStore.markThreadRead(thread.id());
            }
        }
    }

    /**
     * Instagram rows open the Instagram screen, and message rows open the sender's chat and mark the
     * thread read. Other rows are rebuilt as a store notification and routed by
     * resolveNotificationTargetScreen, with the messages list as the fallback when nothing matches.
     * Every row then removes the stored notification it shows (thread rows have none). The panel
     * starts closing before the screen switches.
     */
    private boolean openControlCenterMessageNotification(ControlCenterMessageNotification notification) {
        if (notification == null) {
            return false;
        }

        Screen target;
        if ("instagram".equals(notification.appType())) {
            target = new PhoneInstagramScreen();
        } else if ("messages".equals(notification.appType())) {
            // A stored notification carries no thread: its sender's player chat is the one.
            String threadId = notification.threadId().isEmpty()
                    ? PhoneMessagesStore.createPlayerThread(notification.senderName()).id()
                    : notification.threadId();
            target = new PhoneMessageChatScreen(threadId);
            PhoneMessagesStore.markThreadRead(threadId);
        } else {
            // Rebuilt with source "player", so routing depends only on the app name, sender and
            // preview keywords, never on the original source type.
            target = resolveNotificationTargetScreen(new PhoneNotificationStore.PhoneNotification(
                notification.appName(),
                notification.senderName(),
                notification.previewText(),
                "player",
                System.currentTimeMillis()
            ));

            if (target == null) {
                target = new PhoneMessagesScreen();
            }
        }

        PhoneNotificationStore.removeNotification(notification.stored());

        PhoneSoundManager.playClick();
        // The panel starts closing and the search field drops focus before the screen switches.
        closeNotificationPanel();

        if (searchInput != null) {
            searchInput.m_93692_(false);
        }

        Minecraft.m_91087_().m_91152_(target);
        return true;
    }

    private void drawControlCenterMessageRow(
        GuiGraphics guiGraphics,
        int x,
        int y,
        int width,
        int height,
        ControlCenterMessageNotification notification,
        int mouseX,
        int mouseY
    ) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        guiGraphics.m_280509_(x, y, x + width, y + height, hovered ? 0x18334155 : 0x10334155);
        drawControlCenterAppLogo(guiGraphics, x + 2, y + 1, notification.appType());
        // The sender takes at most (width - 40) / 2: a 126-wide row allows 43. The preview fills
        // the gap from after the sender to 4 pixels before the right-aligned age.
        String sender = trimText(notification.senderName(), (width - 40) / 2);
        guiGraphics.m_280056_(this.f_96547_, sender, x + 16, y + 1, 0xFFF8FAFC, false);
        int previewX = x + 16 + this.f_96547_.m_92895_(sender) + 4;
        int previewWidth = x + width - this.f_96547_.m_92895_(notification.ageText()) - 4 - previewX;
        guiGraphics.m_280056_(this.f_96547_, trimText(notification.previewText(), previewWidth), previewX, y + 1, 0xFF94A3B8, false);
        guiGraphics.m_280056_(this.f_96547_, notification.ageText(), x + width - this.f_96547_.m_92895_(notification.ageText()) - 1, y + 1, 0xFFCBD5E1, false);
    }

    private void drawControlCenterAppLogo(GuiGraphics guiGraphics, int x, int y, String appType) {
        // A matched type draws a 10-pixel texture; otherwise a rounded tile in the type's colour
        // with its letter centred on x + 5.
        ResourceLocation icon = getControlCenterAppIcon(appType);
        if (icon != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(icon, x, y, 0.0F, 0.0F, 10, 10, 10, 10);
            RenderSystem.disableBlend();
            return;
        }

        int fill = getControlCenterAppColor(appType);
        drawMiniRoundedCard(guiGraphics, x, y, 10, 10, fill, brightenColor(fill, 20));
        String letter = getControlCenterAppLetter(appType);
        guiGraphics.m_280056_(this.f_96547_, letter, x + 5 - this.f_96547_.m_92895_(letter) / 2, y + 2, 0xFFFFFFFF, false);
    }

    private String getControlCenterAppType(String appName, String sourceType) {
        // A non-blank source other than "player" is returned as the type itself; "npc", for
        // example, has no icon, colour or letter case and falls to the defaults "!" and teal.
        String source = sourceType == null ? "" : sourceType.toLowerCase();
        if (!source.equals("player") && !source.isBlank()) {
            return source;
        }

        String lower = appName == null ? "" : appName.toLowerCase();
        // For player or blank sources the app name is matched in this order, first hit wins,
        // ending with the generic "notification" type.
        if (lower.contains("gram") || lower.contains("instagram")) return "instagram";
        if (lower.contains("mattu") || lower.contains("tweet") || lower.contains("twitter")) return "twitter";
        if (lower.contains("mesaj") || lower.contains("message")) return "messages";
        if (lower.contains("telefon") || lower.contains("phone")) return "phone";
        if (lower.contains("contact") || lower.contains("rehber")) return "contacts";
        if (lower.contains("calendar") || lower.contains("takvim")) return "calendar";
        if (lower.contains("notes") || lower.contains("not")) return "notes";
        if (lower.contains("market") || lower.contains("ilan") || lower.contains("pazar")) return "market";
        if (lower.contains("gallery") || lower.contains("galeri")) return "gallery";
        if (lower.contains("camera") || lower.contains("kamera")) return "camera";
        if (lower.contains("setting") || lower.contains("ayar")) return "settings";
        if (lower.contains("music") || lower.contains("muzik")) return "music";
        if (lower.contains("mail") || lower.contains("email") || lower.contains("posta")) return "mail";
        return "notification";
    }

    private ResourceLocation getControlCenterAppIcon(String appType) {
        // Unknown or null types give null, which sends drawControlCenterAppLogo to the letter
        // tile.
        return switch (appType == null ? "" : appType) {
            case "instagram" -> INSTAGRAM_ICON;
            case "twitter" -> TWITTER_ICON;
            case "messages" -> MESSAGES_ICON;
            case "phone", "contacts" -> CONTACTS_ICON;
            case "calendar" -> CALENDAR_ICON;
            case "notes" -> NOTES_ICON;
            case "market" -> MARKET_ICON;
            case "gallery" -> GALLERY_ICON;
            case "camera" -> CAMERA_ICON;
            case "settings" -> SETTINGS_ICON;
            case "music" -> MUSIC_ICON;
            case "mail" -> MAIL_ICON;
            default -> null;
        };
    }

    private int getControlCenterAppColor(String appType) {
        // Phone and contacts share a colour, as do gallery and camera; unknown types get teal.
        return switch (appType == null ? "" : appType) {
            case "instagram" -> 0xFFE1306C;
            case "twitter" -> 0xFF1DA1F2;
            case "messages" -> 0xFF34C759;
            case "phone", "contacts" -> 0xFF0EA5E9;
            case "calendar" -> 0xFFEF4444;
            case "notes" -> 0xFFFACC15;
            case "market" -> 0xFF22C55E;
            case "gallery", "camera" -> 0xFF8B5CF6;
            case "settings" -> 0xFF64748B;
            case "music" -> 0xFFE11D48;
            case "mail" -> 0xFF0A84FF;
            default -> 0xFF0F766E;
        };
    }

    private String getControlCenterAppLetter(String appType) {
        // Phone and market both show "P"; unknown types show "!".
        return switch (appType == null ? "" : appType) {
            case "instagram" -> "I";
            case "twitter" -> "T";
            case "messages" -> "M";
            case "phone" -> "P";
            case "contacts" -> "R";
            case "calendar" -> "C";
            case "notes" -> "N";
            case "market" -> "P";
            case "gallery" -> "G";
            case "camera" -> "K";
            case "settings" -> "S";
            case "music" -> "\u266B";
            case "mail" -> "@";
            default -> "!";
        };
    }

    private String formatRelativeTime(long timeMillis) {
        // Same arithmetic as formatNotificationTime, but "now" is not localized here.
        long delta = Math.max(0L, System.currentTimeMillis() - timeMillis);
        long minutes = delta / 60000L;
        if (minutes <= 0L) {
            return "now";
        }
        if (minutes < 60L) {
            return minutes + "m";
        }
        long hours = minutes / 60L;
        if (hours < 24L) {
            return hours + "h";
        }
        long days = hours / 24L;
        return days + "d";
    }

    private int getControlCenterNotificationAccent(String appName) {
        // Only a few app families get their own accent; all others share the default teal.
        String lower = appName == null ? "" : appName.toLowerCase();
        if (lower.contains("gram") || lower.contains("instagram")) {
            return 0xFFE1306C;
        }
        if (lower.contains("mesaj") || lower.contains("message")) {
            return 0xFF34C759;
        }
        if (lower.contains("tweet") || lower.contains("twitter") || lower.contains("mattu")) {
            return 0xFF1DA1F2;
        }
        if (lower.contains("weather") || lower.contains("hava")) {
            return 0xFF38BDF8;
        }
        return 0xFF5EEAD4;
    }

    private String trimText(String text, int maxWidth) {
        // Null becomes "". Text that fits is returned as is; otherwise characters are dropped from
        // the end until text plus "..." fits or three characters remain, so a very small or
        // negative maxWidth still returns three characters plus "...".
        String shown = text == null ? "" : text;

        if (this.f_96547_.m_92895_(shown) <= maxWidth) {
            return shown;
        }

        while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
            shown = shown.substring(0, shown.length() - 1);
        }

        return shown + "...";
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a box covers width + 1 pixels and neighbouring boxes share
        // their edge; whichever is tested first takes clicks on it.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private void showToast(String message) {
        // 45 counts down in m_86600_; a new toast replaces the current message and restarts the
        // count.
        toastMessage = message;
        toastTicks = 45;
    }

    /**
     * For search results, id holds the catalog id plus its search terms; for grid clicks it is the
     * bare catalog id.
     */
    private record HomeApp(
            String id,
            String label,
            ResourceLocation icon,
            int fallbackColor,
            int badgeCount
    ) {
    }

    /**
     * CLOUDY is produced only for airplane mode.
     */
    private enum WeatherType {
        CLEAR,
        RAIN,
        THUNDER,
        CLOUDY
    }

    /**
     * label is the card's text line; color tints the sun or the rain drops.
     */
    private record WeatherInfo(
            String label,
            int color,
            WeatherType type
    ) {
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

}
