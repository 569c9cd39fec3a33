/*
 * Renders a locked phone inside a Minecraft screen and runs a four-digit PIN state machine for
 * unlocking, first-time setup and changing the PIN. The render override and the mouse handler each
 * recompute the same centered 170x285 phone frame. Every hit box in m_6375_ mirrors a drawn
 * element, so the two must change together. Clicks and keys go to handlePinButton, which fills
 * enteredPin and passes complete entries to processEnteredPin. That method advances pinFlow,
 * consults PhoneSettingsStore, and then fails, moves to the next step, or starts the unlock
 * countdown. m_86600_ counts down the toast, wrong-PIN and unlock counters, and switches screens
 * when the unlock counter reaches zero.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneLockScreen extends PhoneScreenBase {

    /**
     * Icon textures for notifications, chosen by getNotificationAppIcon from the sender's app name
     * or source type.
     */
    private static final ResourceLocation INSTAGRAM_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/instagram.png");
    private static final ResourceLocation TWITTER_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/twitter.png");
    private static final ResourceLocation SETTINGS_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/settings.png");
    private static final ResourceLocation TASKS_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/tasks.png");
    private static final ResourceLocation GALLERY_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/gallery.png");
    private static final ResourceLocation CAMERA_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/camera.png");
    private static final ResourceLocation MESSAGES_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/messages.png");
    private static final ResourceLocation CONTACTS_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/contacts.png");
    private static final ResourceLocation STORE_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/mine_store.png");
    private static final ResourceLocation NOTES_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/notes.png");
    private static final ResourceLocation CALENDAR_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/calendar.png");
    private static final ResourceLocation MARKET_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/market.png");
    private static final ResourceLocation WEATHER_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/weather.png");
    private static final ResourceLocation MAIL_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/mail.png");
    private static final ResourceLocation WALLPAPER_ICON =
            new ResourceLocation("bramebex_phone", "textures/gui/icons/wallpaper.png");

    /**
     * Shared by the status bar and the large lock clock, so both show the same 24-hour
     * hours:minutes text.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * An empty string means no toast; drawToast checks for this before drawing anything.
     */
    private String toastMessage = "";
    /**
     * Set to 45 by showToast and to 20 by unlockPhone; m_86600_ clears the message once this count
     * has run out.
     */
    private int toastTicks = 0;
    /**
     * A value above zero means an unlock is in progress. unlockPhone uses it to ignore repeat
     * unlocks, and the wallpaper uses it to fade a white overlay.
     */
    private int unlockAnimationTicks = 0;
    /**
     * While above zero, the PIN title is drawn in red; failPin sets it to 35.
     */
    private int wrongPinTicks = 0;
    /**
     * Chooses between the keypad view and the clock, music and notification view, for both drawing
     * and input handling.
     */
    private boolean pinMode = false;
    /**
     * Only meaningful while pinMode is true; it selects the title, the subtitle and what
     * processEnteredPin does with a full entry.
     */
    private PinFlow pinFlow = PinFlow.UNLOCK;
    /**
     * Holds zero to four digit characters; handlePinButton never lets it grow past four.
     */
    private String enteredPin = "";
    /**
     * Keeps the first entry of a new PIN while the user retypes it in CONFIRM_NEW or
     * CHANGE_CONFIRM.
     */
    private String pendingPin = "";

    public PhoneLockScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Phone Lock", "Telefon Kilidi", "Блокировка", "Bloqueo")));
    }

    @Override
    protected void m_7856_() {
        // When no PIN is stored yet, the screen opens directly on the create-PIN keypad instead of
        // the lock view, so a first visit always starts by setting a PIN.
        super.m_7856_();
        if (!PhoneSettingsStore.hasLockPin()) {
            openPinMode(PinFlow.SET_NEW);
        }
    }

    @Override
    public void m_86600_() {
        // Each call lowers every active counter by one. The toast is blanked only on a call where
        // its counter is already zero, so a toast set to 45 stays up for 46 calls.
        super.m_86600_();
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }

        if (wrongPinTicks > 0) {
            wrongPinTicks--;
        }

        // The target screen is chosen only when the countdown ends, so an incoming call that
        // arrives during the 8-call animation still wins over the home screen.
        if (unlockAnimationTicks > 0) {
            unlockAnimationTicks--;
            if (unlockAnimationTicks == 0) {
                Minecraft.m_91087_().m_91152_(getUnlockTargetScreen());
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawing order gives the layering. The toast draws above the content, and the brightness
        // overlay dims everything drawn before it. The home indicator comes after the overlay and
        // is never dimmed.
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // The same 170x285 size and centering formula appear in m_6375_; hit testing only lines up
        // while both copies agree.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhoneBody(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawIphoneWallpaper(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);

        // In pin mode the keypad replaces the clock, music card, notifications and unlock panel
        // entirely.
        if (pinMode) {
            drawPinInterface(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        } else {
            drawLockClock(guiGraphics, phoneX, phoneY, phoneWidth);
            drawLockMusicCard(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
            drawLockNotifications(guiGraphics, phoneX, phoneY, phoneWidth);
            drawUnlockArea(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        }

        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawHomeIndicator(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawPhoneBody(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, 0xFF000000);
    }

    private void drawIphoneWallpaper(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        PhoneWallpaperStore.drawLockWallpaper(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // Three small fixed dots drawn over every wallpaper at positions relative to the phone
        // frame.
        guiGraphics.m_280509_(phoneX + 18, phoneY + 36, phoneX + 20, phoneY + 38, 0xAAFFFFFF);
        guiGraphics.m_280509_(phoneX + 142, phoneY + 52, phoneX + 144, phoneY + 54, 0x88FFFFFF);
        guiGraphics.m_280509_(phoneX + 38, phoneY + 184, phoneX + 40, phoneY + 186, 0x66FFFFFF);

        if (unlockAnimationTicks > 0) {
            // The white flash fades as the counter falls: at 8 the alpha is 144, at 4 it is 72,
            // and at 1 it is 18. The 160 cap is never reached, because the counter starts at 8 and
            // 8*18 is 144.
            int alpha = Math.min(160, unlockAnimationTicks * 18);
            // The alpha goes into the top byte and is combined with white RGB, so 144 gives
            // 0x90FFFFFF.
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, (alpha << 24) | 0xFFFFFF);
        }
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 24, 0x44000000);

        // The time is read from the system clock on every draw, so the status bar follows real
        // time.
        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 8, 0xFFFFFFFF, false);
        // Placed just right of the time text. It draws nothing when there are no notifications.
        drawNotificationStatusIcon(guiGraphics, phoneX + 35, phoneY + 8);

        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0xBB000000);

        // Shows the localized airplane label in place of "5G" while airplane mode is on; the text
        // starts 58 pixels from the right edge, left of the battery.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 8, 0xFFFFFFFF, false);
        drawBattery(guiGraphics, phoneX + phoneWidth - 27, phoneY + 6);
    }

    private void drawNotificationStatusIcon(GuiGraphics guiGraphics, int x, int y) {
        PhoneNotificationStore.PhoneNotification notification = PhoneNotificationStore.getLatestNotification();
        if (notification == null) {
            return;
        }

        // A source type of "npc" overrides the app name; see getNotificationAppIcon.
        ResourceLocation icon = getNotificationAppIcon(notification.appName(), notification.sourceType());
        int count = PhoneNotificationStore.getTotalNotificationCount();

        // A dark 12x12 backing behind the 10x10 icon, so the icon keeps a 1-pixel border.
        guiGraphics.m_280509_(x - 1, y - 1, x + 11, y + 11, 0x66000000);

        // The icon texture is 16x16 and is drawn scaled to 10x10. Blending is enabled only around
        // this draw so that transparent icon pixels show the backing.
        if (icon != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(icon, x, y, 0.0F, 0.0F, 10, 10, 16, 16);
            RenderSystem.disableBlend();
        } else {
            // Unlike drawNotificationCard, this path handles a null or blank app name by showing
            // "!"; otherwise it shows the app name's first letter in upper case on a red square.
            String letter = notification.appName() == null || notification.appName().isBlank()
                    ? "!"
                    : notification.appName().substring(0, 1).toUpperCase();
            guiGraphics.m_280509_(x, y, x + 10, y + 10, 0xFFE11D48);
            guiGraphics.m_280056_(this.f_96547_, letter, x + 3, y + 2, 0xFFFFFFFF, false);
        }

        // A single notification gets no badge. From two up the count is shown, and anything above
        // nine is capped to "9+" so the text fits the 10-pixel red badge centered at x+13.
        if (count > 1) {
            guiGraphics.m_280509_(x + 8, y - 2, x + 18, y + 8, 0xFFE11D48);
            String badgeText = count > 9 ? "9+" : String.valueOf(count);
            int badgeTextWidth = this.f_96547_.m_92895_(badgeText);
            guiGraphics.m_280056_(this.f_96547_, badgeText, x + 13 - badgeTextWidth / 2, y + 1, 0xFFFFFFFF, false);
        }
    }

    private void drawBattery(GuiGraphics guiGraphics, int x, int y) {
        int batteryPercent = getBatteryPercent();
        guiGraphics.m_280509_(x, y + 1, x + 17, y + 9, 0xFFFFFFFF);
        guiGraphics.m_280509_(x + 17, y + 3, x + 19, y + 7, 0xFFFFFFFF);
        // The inner bar is at most 13 pixels wide at 100 percent and never under 2. For example,
        // 85 percent gives 85*13/100 = 11 pixels, drawn green because it is above 20.
        int fillWidth = Math.max(2, batteryPercent * 13 / 100);
        int fillColor = batteryPercent <= 20 ? 0xFFE11D48 : 0xFF22C55E;
        guiGraphics.m_280509_(x + 2, y + 3, x + 2 + fillWidth, y + 7, fillColor);
    }

    // Simulated battery level derived from the current minute.
    private int getBatteryPercent() {
        // Example: minute 37 gives 37 % 16 = 5, so 85. The result always lies between 80 and 95,
        // so the red low-battery color is never chosen here.
        int minute = LocalTime.now().getMinute();
        return 80 + (minute % 16);
    }

    private void drawLockClock(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        String time = LocalTime.now().format(timeFormatter);
        // The pattern gives the full weekday name, the abbreviated month and the day without
        // padding, in the locale of the phone's language. It is trimmed to 14 pixels less than the
        // phone width.
        String date = trimText(LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE, MMM d", getDateLocale())), phoneWidth - 14);
        int dateWidth = this.f_96547_.m_92895_(date);
        guiGraphics.m_280056_(this.f_96547_, date, phoneX + (phoneWidth - dateWidth) / 2, phoneY + 42, 0xFFE2E8F0, false);
        // Scaled by 2.35 and centered on the phone's middle; see drawCenteredScaledString for how
        // the coordinates are adjusted.
        drawCenteredScaledString(guiGraphics, time, phoneX + phoneWidth / 2, phoneY + 54, 2.35f, 0xFFFFFFFF);
    }

    private void drawLockMusicCard(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        // With no playback session the card is skipped entirely, and the notifications move up
        // from y+154 to y+88 to fill the space.
        if (!PhoneMusicManager.hasPlaybackSession()) {
            return;
        }

        PhoneMusicManager.Track track = PhoneMusicManager.getCurrentTrack();
        int x = phoneX + 12;
        int y = phoneY + 92;
        int width = phoneWidth - 24;
        int height = 56;

        // The 56-pixel-high card rectangle here must match the one in handleLockMusicClick, which
        // takes any click inside it.
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        guiGraphics.m_280509_(x + 1, y + 2, x + width + 1, y + height + 2, 0x22000000);
        guiGraphics.m_280509_(x, y, x + width, y + height, hovered ? 0x66FFFFFF : 0x38FFFFFF);
        guiGraphics.m_280509_(x, y, x + width, y + 1, 0x66FFFFFF);

        int artX = x + 7;
        int artY = y + 8;
        int artSize = 34;
        guiGraphics.m_280509_(artX, artY, artX + artSize, artY + artSize, track.primaryColor());
        guiGraphics.m_280509_(artX + 4, artY + 4, artX + artSize - 4, artY + artSize - 4, track.secondaryColor());
        guiGraphics.m_280509_(artX + 10, artY + 9, artX + 13, artY + 24, 0xFFFFFFFF);
        guiGraphics.m_280509_(artX + 13, artY + 9, artX + 23, artY + 12, 0xFFFFFFFF);
        guiGraphics.m_280509_(artX + 8, artY + 21, artX + 14, artY + 27, 0xFFFFFFFF);

        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.t("music"), 55), x + 48, y + 7, 0xFFE2E8F0, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(track.title(), 55), x + 48, y + 18, 0xFFFFFFFF, false);
        String playbackText = PhoneMusicManager.isPlaying() ? PhoneLanguageStore.t("playing") : PhoneLanguageStore.t("paused");
        guiGraphics.m_280056_(this.f_96547_, trimText(playbackText, 55), x + 48, y + 29, PhoneMusicManager.isPlaying() ? 0xFF86EFAC : 0xFFCBD5E1, false);

        int controlY = y + 18;
        // The prev, play and next glyphs sit 44, 29 and 12 pixels from the card's right edge;
        // handleLockMusicClick tests padded boxes around these same points.
        int prevX = x + width - 44;
        int playX = x + width - 29;
        int nextX = x + width - 12;
        guiGraphics.m_280056_(this.f_96547_, "<", prevX, controlY, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, PhoneMusicManager.isPlaying() ? "||" : ">", playX, controlY, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, ">", nextX, controlY, 0xFFFFFFFF, false);

        int progressX = x + 48;
        int progressY = y + 43;
        int progressWidth = width - 60;
        guiGraphics.m_280509_(progressX, progressY, progressX + progressWidth, progressY + 2, 0x66CBD5E1);
        // The progress bar scales a 0-100 percent value to the bar width and keeps at least 2
        // pixels filled. For example, a 146-pixel card gives an 86-pixel bar, and 50 percent fills
        // 43 pixels.
        guiGraphics.m_280509_(progressX, progressY, progressX + Math.max(2, PhoneMusicManager.getProgressPercent() * progressWidth / 100), progressY + 2, 0xFFFFFFFF);
    }

    private void drawLockNotifications(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        List<PhoneNotificationStore.PhoneNotification> notifications = PhoneNotificationStore.getLockScreenNotifications();
        int cardX = phoneX + 12;
        int cardWidth = phoneWidth - 24;
        // These start positions and the visible count below are repeated in m_6375_ to find which
        // card was clicked.
        int startY = PhoneMusicManager.hasPlaybackSession() ? phoneY + 154 : phoneY + 88;
        if (notifications.isEmpty()) {
            drawEmptyNotification(guiGraphics, cardX, startY, cardWidth);
            return;
        }

        // With a music card showing, only one notification fits below it; otherwise three fit. The
        // cards are 34 pixels high and start 36 apart, leaving a 2-pixel gap: at y+88, y+124 and
        // y+160.
        int maxVisible = PhoneMusicManager.hasPlaybackSession() ? 1 : 3;
        int max = Math.min(maxVisible, notifications.size());
        for (int i = 0; i < max; i++) {
            drawNotificationCard(guiGraphics, cardX, startY + i * 36, cardWidth, notifications.get(i));
        }
    }

    /**
     * Shown in place of the cards when the list is empty. It takes no clicks, because the click
     * loop's count is also zero then.
     */
    private void drawEmptyNotification(GuiGraphics guiGraphics, int x, int y, int width) {
        guiGraphics.m_280509_(x, y, x + width, y + 34, 0x38FFFFFF);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.t("notifications"), width - 20), x + 10, y + 8, 0xFFE2E8F0, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(lockText("No new notifications", "Yeni bildirim yok", "Новых уведомлений нет", "No hay notificaciones"), width - 20), x + 10, y + 20, 0xFFB6C2D0, false);
    }

    private void drawNotificationCard(GuiGraphics guiGraphics, int x, int y, int width, PhoneNotificationStore.PhoneNotification notification) {
        guiGraphics.m_280509_(x, y, x + width, y + 34, 0x38FFFFFF);
        guiGraphics.m_280509_(x, y, x + width, y + 1, 0x44FFFFFF);

        int iconX = x + 8;
        int iconY = y + 9;
        ResourceLocation icon = getNotificationAppIcon(notification.appName(), notification.sourceType());
        guiGraphics.m_280509_(iconX, iconY, iconX + 14, iconY + 14, 0x33000000);
        if (icon != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(icon, iconX, iconY, 0.0F, 0.0F, 14, 14, 16, 16);
            RenderSystem.disableBlend();
        } else {
            // This path calls isEmpty and isBlank on appName directly, unlike
            // drawNotificationStatusIcon, which checks for null first.
            String letter = notification.appName().isEmpty() ? "?" : notification.appName().substring(0, 1).toUpperCase();
            guiGraphics.m_280056_(this.f_96547_, letter, iconX + 4, iconY + 4, 0xFFFFFFFF, false);
        }

        // A blank app name falls back to a localized "Notification" label. A blank title leaves
        // only the text; otherwise the title and text are joined with " - ".
        String appText = notification.appName().isBlank() ? lockText("Notification", "Bildirim", "Уведомление", "Notificación") : notification.appName();
        String body = notification.title().isBlank() ? notification.text() : notification.title() + " - " + notification.text();

        // The app line is trimmed harder than the body (54 against 38 pixels of margin) to leave
        // room on the right.
        guiGraphics.m_280056_(this.f_96547_, trimText(appText, width - 54), x + 28, y + 7, 0xFFE2E8F0, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(body, width - 38), x + 28, y + 19, 0xFFFFFFFF, false);
    }

    /**
     * Tests run in order and the first match wins. For example, an app name holding both "gram"
     * and "message" gets the Instagram icon, and any name containing "not" returns the notes icon
     * before the market or later checks run. Null means no match; callers then draw a letter.
     */
    private ResourceLocation getNotificationAppIcon(String appName, String sourceType) {
        if ("npc".equalsIgnoreCase(sourceType)) {
            return MESSAGES_ICON;
        }

        // A null app name becomes an empty string, which matches none of the substrings, so the
        // method returns null unless the source type was "npc".
        String lower = appName == null ? "" : appName.toLowerCase();
        if (lower.contains("gram") || lower.contains("instagram")) {
            return INSTAGRAM_ICON;
        }
        if (lower.contains("mattu") || lower.contains("tweet") || lower.contains("twitter")) {
            return TWITTER_ICON;
        }
        if (lower.contains("mesaj") || lower.contains("message")) {
            return MESSAGES_ICON;
        }
        if (lower.contains("phone") || lower.contains("telefon") || lower.contains("contact") || lower.contains("rehber")) {
            return CONTACTS_ICON;
        }
        if (lower.contains("calendar") || lower.contains("takvim")) {
            return CALENDAR_ICON;
        }
        if (lower.contains("not") || lower.contains("notes")) {
            return NOTES_ICON;
        }
        if (lower.contains("marketplace") || lower.contains("market") || lower.contains("pazar")) {
            return MARKET_ICON;
        }
        if (lower.contains("gallery") || lower.contains("galeri")) {
            return GALLERY_ICON;
        }
        if (lower.contains("task") || lower.contains("gorev")) {
            return TASKS_ICON;
        }
        if (lower.contains("camera") || lower.contains("kamera")) {
            return CAMERA_ICON;
        }
        if (lower.contains("setting") || lower.contains("ayar")) {
            return SETTINGS_ICON;
        }
        if (lower.contains("mine") || lower.contains("store")) {
            return STORE_ICON;
        }
        if (lower.contains("music") || lower.contains("muzik")) {
            return new ResourceLocation("bramebex_phone", "textures/gui/icons/music.png");
        }
        if (lower.contains("mail") || lower.contains("email") || lower.contains("posta")) {
            return MAIL_ICON;
        }
        if (lower.contains("weather") || lower.contains("hava")) {
            return WEATHER_ICON;
        }
        if (lower.contains("wallpaper") || lower.contains("duvar")) {
            return WALLPAPER_ICON;
        }

        return null;
    }

    private void drawUnlockArea(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        int panelX = phoneX + 18;
        // The panel sits 56 pixels above the phone's bottom edge. In m_6375_ it opens the keypad
        // in UNLOCK or SET_NEW mode, depending on whether a PIN exists.
        int panelY = phoneY + phoneHeight - 56;
        int panelWidth = phoneWidth - 36;
        int panelHeight = 30;
        boolean hovered = isInside(mouseX, mouseY, panelX, panelY, panelWidth, panelHeight);

        guiGraphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + panelHeight, hovered ? 0x55FFFFFF : 0x32FFFFFF);
        // A small 24x2 grab bar centered near the top of the panel.
        guiGraphics.m_280509_(panelX + panelWidth / 2 - 12, panelY + 6, panelX + panelWidth / 2 + 12, panelY + 8, 0xAAFFFFFF);

        String hint;
        if (!PhoneSettingsStore.hasLockPin()) {
            hint = lockText("Tap to create PIN", "PIN oluşturmak için dokun", "Нажмите, чтобы создать PIN", "Toca para crear PIN");
        } else {
            hint = lockText("Swipe up to unlock", "Kilidi açmak için yukarı kaydır", "Проведите вверх для разблокировки", "Desliza para desbloquear");
        }

        String shownHint = trimText(hint, panelWidth - 10);
        int hintWidth = this.f_96547_.m_92895_(shownHint);
        guiGraphics.m_280056_(this.f_96547_, shownHint, panelX + (panelWidth - hintWidth) / 2, panelY + 18, 0xFFFFFFFF, false);

        // The Change PIN button is drawn only when a PIN is stored, and m_6375_ tests the same
        // condition before accepting a click on it.
        if (PhoneSettingsStore.hasLockPin()) {
            int btnWidth = 74;
            int btnX = phoneX + phoneWidth - btnWidth - 14;
            int btnY = phoneY + phoneHeight - 84;
            boolean changeHovered = isInside(mouseX, mouseY, btnX, btnY, btnWidth, 16);
            guiGraphics.m_280509_(btnX, btnY, btnX + btnWidth, btnY + 16, changeHovered ? 0x4AFFFFFF : 0x2DFFFFFF);
            guiGraphics.m_280056_(this.f_96547_, trimText(lockText("Change PIN", "PIN Değiştir", "Сменить PIN", "Cambiar PIN"), btnWidth - 10), btnX + 5, btnY + 4, 0xFFE2E8F0, false);
        }
    }

    private void drawPinInterface(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        // A translucent panel covering the phone from just below the status bar down to 20 pixels
        // above the bottom.
        guiGraphics.m_280509_(phoneX + 8, phoneY + 30, phoneX + phoneWidth - 8, phoneY + phoneHeight - 20, 0x2AFFFFFF);

        String title = getPinTitle();
        String subtitle = getPinSubtitle();
        // The title turns red for 35 counter steps after a wrong entry, then returns to white.
        int titleColor = wrongPinTicks > 0 ? 0xFFFF7A7A : 0xFFFFFFFF;
        drawCenteredScaledString(guiGraphics, title, phoneX + phoneWidth / 2, phoneY + 44, 1.2f, titleColor);

        String shownSubtitle = trimText(subtitle, phoneWidth - 20);
        int subWidth = this.f_96547_.m_92895_(shownSubtitle);
        guiGraphics.m_280056_(this.f_96547_, shownSubtitle, phoneX + (phoneWidth - subWidth) / 2, phoneY + 62, 0xFFC9D3DF, false);

        drawPinDots(guiGraphics, phoneX + phoneWidth / 2, phoneY + 80);
        drawPinKeypad(guiGraphics, phoneX, phoneY, mouseX, mouseY);

        // The back box at (10,34), 24x16; handlePinClick checks the same box and calls
        // closePinMode.
        boolean hovered = isInside(mouseX, mouseY, phoneX + 10, phoneY + 34, 24, 16);
        guiGraphics.m_280509_(phoneX + 10, phoneY + 34, phoneX + 34, phoneY + 50, hovered ? 0x44FFFFFF : 0x22000000);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 18, phoneY + 39, 0xFFFFFFFF, false);
    }

    private String getPinTitle() {
        // Both switches cover every PinFlow constant, so adding a constant causes compile errors
        // here until a text is given for it.
        return switch (pinFlow) {
            case UNLOCK -> lockText("Enter PIN", "PIN Gir", "Введите PIN", "Ingresa PIN");
            case CHANGE_CURRENT -> lockText("Enter Current PIN", "Mevcut PIN'i Gir", "Текущий PIN", "PIN actual");
            case SET_NEW -> lockText("Create New PIN", "Yeni PIN Oluştur", "Создать PIN", "Crear PIN");
            case CONFIRM_NEW -> lockText("Confirm PIN", "PIN Onayla", "Подтвердите PIN", "Confirma PIN");
            case CHANGE_NEW -> lockText("Enter New PIN", "Yeni PIN Gir", "Новый PIN", "Nuevo PIN");
            case CHANGE_CONFIRM -> lockText("Confirm New PIN", "Yeni PIN Onayla", "Подтвердите PIN", "Confirma PIN");
        };
    }

    private String getPinSubtitle() {
        return switch (pinFlow) {
            case UNLOCK -> lockText("Unlock your phone", "Telefon kilidini aç", "Разблокируйте телефон", "Desbloquea tu teléfono");
            case CHANGE_CURRENT -> lockText("Verify your current PIN", "Mevcut PIN'ini doğrula", "Подтвердите текущий PIN", "Verifica tu PIN actual");
            case SET_NEW -> lockText("Set a 4-digit PIN", "4 haneli PIN belirle", "Укажите PIN из 4 цифр", "Define un PIN de 4 dígitos");
            case CONFIRM_NEW -> lockText("Re-enter the same PIN", "Aynı PIN'i tekrar gir", "Повторите тот же PIN", "Repite el mismo PIN");
            case CHANGE_NEW -> lockText("Enter a new 4-digit PIN", "4 haneli yeni PIN gir", "Введите новый PIN", "Ingresa un PIN nuevo");
            case CHANGE_CONFIRM -> lockText("Confirm the new PIN", "Yeni PIN'i onayla", "Подтвердите новый PIN", "Confirma el PIN nuevo");
        };
    }

    private void drawPinDots(GuiGraphics guiGraphics, int centerX, int y) {
        int spacing = 16;
        int size = 8;
        // The four dots span 56 pixels centered on centerX. startX is centerX-28, and the last dot
        // ends at centerX-28+3*16+8 = centerX+28.
        int startX = centerX - (4 * spacing) / 2 + 4;
        for (int i = 0; i < 4; i++) {
            int x = startX + i * spacing;
            int dotColor = i < enteredPin.length() ? 0xFFFFFFFF : 0x66FFFFFF;
            guiGraphics.m_280509_(x, y, x + size, y + size, dotColor);
        }
    }

    private void drawPinKeypad(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        // The layout is a 3x4 grid of 28-pixel buttons spaced 36 apart. Columns sit at 34, 70 and
        // 106 from the phone's left edge, and rows at 102, 138, 174 and 210. handlePinClick
        // rebuilds exactly the same grid.
        int startX = phoneX + 34;
        int startY = phoneY + 102;
        int buttonSize = 28;
        int gap = 8;
        int number = 1;

        // Digits are numbered row by row from the top left, 1 to 9, so the middle button of the
        // second row is 5.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int x = startX + col * (buttonSize + gap);
                int y = startY + row * (buttonSize + gap);
                drawPinButton(guiGraphics, x, y, buttonSize, String.valueOf(number), mouseX, mouseY);
                number++;
            }
        }

        int bottomY = startY + 3 * (buttonSize + gap);
        // The Del and OK labels are localized for display only. Clicks and keys always pass the
        // literal "Del" and "OK" to handlePinButton.
        drawPinButton(guiGraphics, startX, bottomY, buttonSize, lockText("Del", "Sil", "Удал", "Borrar"), mouseX, mouseY);
        drawPinButton(guiGraphics, startX + buttonSize + gap, bottomY, buttonSize, "0", mouseX, mouseY);
        drawPinButton(guiGraphics, startX + 2 * (buttonSize + gap), bottomY, buttonSize, lockText("OK", "Tamam", "OK", "OK"), mouseX, mouseY);
    }

    private void drawPinButton(GuiGraphics guiGraphics, int x, int y, int size, String label, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, size, size);
        // A 1-pixel frame around each button that brightens on hover, with the face drawn inside
        // it.
        guiGraphics.m_280509_(x - 1, y - 1, x + size + 1, y + size + 1, hovered ? 0x7AFFFFFF : 0x33000000);
        guiGraphics.m_280509_(x, y, x + size, y + size, hovered ? 0x44FFFFFF : 0x25FFFFFF);
        // Labels are trimmed to 24 pixels; longer localized words get an ellipsis.
        String shownLabel = trimText(label, size - 4);
        int textWidth = this.f_96547_.m_92895_(shownLabel);
        guiGraphics.m_280056_(this.f_96547_, shownLabel, x + (size - textWidth) / 2, y + 10, 0xFFFFFFFF, false);
    }

    /**
     * Every entry into the keypad starts from a blank entry and a blank pending PIN, so no digits
     * carry over from an earlier flow.
     */
    private void openPinMode(PinFlow flow) {
        pinMode = true;
        pinFlow = flow;
        enteredPin = "";
        pendingPin = "";
        wrongPinTicks = 0;
    }

    /**
     * Every press plays a click, including Del on an empty entry.
     */
    private void handlePinButton(String value) {
        PhoneSoundManager.playClick();
        if ("Del".equals(value)) {
            if (!enteredPin.isEmpty()) {
                enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
            }
            return;
        }

        if ("OK".equals(value)) {
            processEnteredPin();
            return;
        }

        // Digits past the fourth are dropped. Reaching four digits submits immediately, so OK is
        // only needed, and only useful, to show the length warning.
        if (enteredPin.length() < 4) {
            enteredPin = enteredPin + value;
        }

        if (enteredPin.length() == 4) {
            processEnteredPin();
        }
    }

    private void processEnteredPin() {
        // Reached through OK with fewer than four digits, or after an automatic submit has already
        // cleared the entry; either way only the warning toast is shown.
        if (enteredPin.length() != 4) {
            showToast(lockText("PIN must be 4 digits", "PIN 4 haneli olmalı", "PIN должен быть из 4 цифр", "El PIN debe tener 4 dígitos"));
            return;
        }

        switch (pinFlow) {
            case UNLOCK -> {
                if (PhoneSettingsStore.verifyLockPin(enteredPin)) {
                    unlockPhone();
                } else {
                    failPin();
                }
            }
            case CHANGE_CURRENT -> {
                if (PhoneSettingsStore.verifyLockPin(enteredPin)) {
                    // A correct current PIN moves the flow to choosing a new one, while keeping
                    // the keypad open.
                    enteredPin = "";
                    pendingPin = "";
                    pinFlow = PinFlow.CHANGE_NEW;
                    showToast(lockText("Set a new PIN", "Yeni PIN belirle", "Укажите новый PIN", "Define un PIN nuevo"));
                } else {
                    failPin();
                }
            }
            case SET_NEW -> {
                // The first entry of a new PIN is kept in pendingPin and not saved until the same
                // digits are entered again.
                pendingPin = enteredPin;
                enteredPin = "";
                pinFlow = PinFlow.CONFIRM_NEW;
                showToast(lockText("Re-enter PIN", "PIN'i tekrar gir", "Введите PIN снова", "Repite el PIN"));
            }
            case CONFIRM_NEW -> {
                // Saving requires both a match and a true result from setLockPin. If either fails,
                // the flow drops back to SET_NEW, so both entries must be typed again.
                if (enteredPin.equals(pendingPin) && PhoneSettingsStore.setLockPin(enteredPin)) {
                    pinMode = false;
                    enteredPin = "";
                    pendingPin = "";
                    showToast(lockText("PIN saved", "PIN kaydedildi", "PIN сохранен", "PIN guardado"));
                    // After the first PIN is saved the phone unlocks at once; the user does not
                    // have to enter the new PIN again.
                    unlockPhone();
                } else {
                    enteredPin = "";
                    pendingPin = "";
                    pinFlow = PinFlow.SET_NEW;
                    failPin();
                }
            }
            case CHANGE_NEW -> {
                pendingPin = enteredPin;
                enteredPin = "";
                pinFlow = PinFlow.CHANGE_CONFIRM;
                showToast(lockText("Confirm new PIN", "Yeni PIN'i onayla", "Подтвердите новый PIN", "Confirma el PIN nuevo"));
            }
            case CHANGE_CONFIRM -> {
                // A successful change returns to the lock view with pinFlow reset to UNLOCK, but
                // it does not unlock the phone.
                if (enteredPin.equals(pendingPin) && PhoneSettingsStore.setLockPin(enteredPin)) {
                    pinMode = false;
                    enteredPin = "";
                    pendingPin = "";
                    pinFlow = PinFlow.UNLOCK;
                    showToast(lockText("PIN changed", "PIN değiştirildi", "PIN изменен", "PIN cambiado"));
                } else {
                    enteredPin = "";
                    pendingPin = "";
                    // A mismatch returns only to CHANGE_NEW; the current PIN, already verified,
                    // does not have to be entered again.
                    pinFlow = PinFlow.CHANGE_NEW;
                    failPin();
                }
            }
        }
    }

    /**
     * The entry is cleared but pinFlow is left unchanged, so the user retries the same step.
     * Callers that need a different step set pinFlow before calling this.
     */
    private void failPin() {
        enteredPin = "";
        wrongPinTicks = 35;
        PhoneSoundManager.playError();
        showToast(lockText("Wrong PIN", "Hatalı PIN", "Неверный PIN", "PIN incorrecto"));
    }

    /**
     * Leaves the keypad and resets the flow to UNLOCK. If no PIN is stored yet, there is no lock
     * view to go back to, so it calls m_7379_ on this screen.
     */
    private void closePinMode() {
        pinMode = false;
        pinFlow = PinFlow.UNLOCK;
        enteredPin = "";
        pendingPin = "";
        PhoneSoundManager.playBack();
        if (!PhoneSettingsStore.hasLockPin()) {
            this.m_7379_();
        }
    }

    /**
     * An incoming call takes priority over the home screen; the caller name and video flag are
     * read when the screen is created.
     */
    private Screen getUnlockTargetScreen() {
        if (PhoneCallUiState.hasIncomingCall()) {
            return new PhoneIncomingCallScreen(
                    PhoneCallUiState.getIncomingCallerName(),
                    PhoneCallUiState.isIncomingVideoCall()
            );
        }
        return new PhoneHomeScreen();
    }

    private void unlockPhone() {
        // Guards against a second unlock during the 8-call animation, which would restart the
        // sound and counter.
        if (unlockAnimationTicks > 0) {
            return;
        }
        PhoneSoundManager.playUnlock();
        toastMessage = lockText("Opening phone", "Telefon açılıyor", "Телефон открывается", "Abriendo teléfono");
        toastTicks = 20;
        // m_86600_ switches screens when this reaches zero; the white fade in drawIphoneWallpaper
        // follows the same countdown.
        unlockAnimationTicks = 8;
    }

    private void drawCenteredScaledString(GuiGraphics guiGraphics, String text, int centerX, int y, float scale, int color) {
        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        // The scale affects everything drawn after it, so the target coordinates are divided by
        // the scale first. For example, centerX 200 at scale 2.35 becomes 85, which lands back
        // near 200 on screen. The width is measured unscaled and halved in scaled space, which
        // keeps the text centered.
        poseStack.m_85841_(scale, scale, scale);

        int scaledCenterX = (int) (centerX / scale);
        int scaledY = (int) (y / scale);
        int textWidth = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, scaledCenterX - textWidth / 2, scaledY, color, false);

        poseStack.m_85849_();
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // An overlay color of zero means no dimming, and the overlay is then skipped.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 24;
        int boxX = phoneX + 12;
        // The toast box sits 78 pixels above the bottom edge, so in the lock view it partly covers
        // the Change PIN button and the top of the unlock panel.
        int boxY = phoneY + phoneHeight - 78;
        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xD9000000);

        String shownToast = trimText(toastMessage, boxWidth - 10);
        int textWidth = this.f_96547_.m_92895_(shownToast);
        guiGraphics.m_280056_(this.f_96547_, shownToast, boxX + (boxWidth - textWidth) / 2, boxY + 8, 0xFFFFFFFF, false);
    }

    private void drawHomeIndicator(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(phoneX + 56, phoneY + phoneHeight - 11, phoneX + phoneWidth - 56, phoneY + phoneHeight - 8, 0xFFFFFFFF);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The control-center corner is checked before pin mode, so it opens even while the keypad
        // is showing.
        if (handleControlCenterOpen(mouseX, mouseY, phoneX, phoneY, phoneWidth, button)) {
            return true;
        }

        // In pin mode every click is handled by handlePinClick, and lock-view elements under the
        // cursor are ignored.
        if (pinMode) {
            return handlePinClick(mouseX, mouseY, phoneX, phoneY);
        }

        if (handleLockMusicClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }

        int notificationStartY = PhoneMusicManager.hasPlaybackSession() ? phoneY + 154 : phoneY + 88;
        // The count must match drawLockNotifications. Clicking a card only explains that the phone
        // must be unlocked first; no app is opened.
        int maxNotificationClicks = Math.min(PhoneMusicManager.hasPlaybackSession() ? 1 : 3, PhoneNotificationStore.getLockScreenNotifications().size());
        for (int i = 0; i < maxNotificationClicks; i++) {
            int y = notificationStartY + i * 36;
            if (isInside(mouseX, mouseY, phoneX + 12, y, phoneWidth - 24, 34)) {
                showToast(lockText("Unlock first to open app", "Uygulama için önce kilidi aç", "Сначала разблокируйте", "Desbloquea primero"));
                PhoneSoundManager.playError();
                return true;
            }
        }

        // The button exists only when a PIN is stored, matching the drawn button.
        if (PhoneSettingsStore.hasLockPin()) {
            int btnWidth = 74;
            int btnX = phoneX + phoneWidth - btnWidth - 14;
            int btnY = phoneY + phoneHeight - 84;
            if (isInside(mouseX, mouseY, btnX, btnY, btnWidth, 16)) {
                openPinMode(PinFlow.CHANGE_CURRENT);
                showToast(lockText("Enter current PIN", "Mevcut PIN'i gir", "Введите текущий PIN", "Ingresa tu PIN actual"));
                return true;
            }
        }

        int panelX = phoneX + 18;
        int panelY = phoneY + phoneHeight - 56;
        int panelWidth = phoneWidth - 36;
        int panelHeight = 30;
        // A single click on the panel opens the keypad; no swipe is detected, whatever the hint
        // text says.
        if (isInside(mouseX, mouseY, panelX, panelY, panelWidth, panelHeight)) {
            if (PhoneSettingsStore.hasLockPin()) {
                openPinMode(PinFlow.UNLOCK);
            } else {
                openPinMode(PinFlow.SET_NEW);
            }
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean handleControlCenterOpen(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth, int button) {
        // Only mouse button 0 opens the control center; other buttons fall through to the later
        // checks.
        if (button != 0) {
            return false;
        }

        // The hot zone is the top-right 64x26 corner of the phone, covering the network text and
        // the battery. The new screen receives this screen as its first argument.
        if (isInside(mouseX, mouseY, phoneX + phoneWidth - 64, phoneY, 64, 26)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneControlCenterScreen(this, true));
            return true;
        }

        return false;
    }

    private boolean handleLockMusicClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        if (!PhoneMusicManager.hasPlaybackSession()) {
            return false;
        }

        int x = phoneX + 12;
        int y = phoneY + 92;
        int width = phoneWidth - 24;
        int height = 56;
        // Clicks outside the card return false so that m_6375_ goes on to test the notifications
        // and the unlock panel.
        if (!isInside(mouseX, mouseY, x, y, width, height)) {
            return false;
        }

        int controlY = y + 18;
        int prevX = x + width - 44;
        int playX = x + width - 29;
        int nextX = x + width - 12;
        // Each control's box starts 4 pixels left of and above its glyph. The play box is 18
        // pixels wide instead of 14 so that it covers the wider "||" glyph.
        if (isInside(mouseX, mouseY, prevX - 4, controlY - 4, 14, 14)) {
            PhoneSoundManager.playClick();
            PhoneMusicManager.previousTrack();
            return true;
        }
        if (isInside(mouseX, mouseY, playX - 4, controlY - 4, 18, 14)) {
            PhoneSoundManager.playClick();
            // The toast appears only when togglePlayPause reports failure; the click is consumed
            // either way.
            if (!PhoneMusicManager.togglePlayPause()) {
                showToast(lockText("Track could not be played", "Şarkı çalınamadı", "Трек не воспроизведен", "No se pudo reproducir"));
            }
            return true;
        }
        if (isInside(mouseX, mouseY, nextX - 4, controlY - 4, 14, 14)) {
            PhoneSoundManager.playClick();
            PhoneMusicManager.nextTrack();
            return true;
        }

        // Any other click inside the card is consumed with a hint, so it never reaches the
        // notification or unlock handling below it.
        showToast(lockText("Unlock for Music", "Müzik için kilidi aç", "Разблокируйте музыку", "Desbloquea para música"));
        return true;
    }

    private boolean handlePinClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        int startX = phoneX + 34;
        int startY = phoneY + 102;
        int buttonSize = 28;
        int gap = 8;
        int number = 1;

        // Uses the same grid as drawPinKeypad and counts the digit the same way, so the button hit
        // is the button drawn with that number.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int x = startX + col * (buttonSize + gap);
                int y = startY + row * (buttonSize + gap);
                if (isInside(mouseX, mouseY, x, y, buttonSize, buttonSize)) {
                    handlePinButton(String.valueOf(number));
                    return true;
                }
                number++;
            }
        }

        int bottomY = startY + 3 * (buttonSize + gap);
        if (isInside(mouseX, mouseY, startX, bottomY, buttonSize, buttonSize)) {
            handlePinButton("Del");
            return true;
        }
        if (isInside(mouseX, mouseY, startX + buttonSize + gap, bottomY, buttonSize, buttonSize)) {
            handlePinButton("0");
            return true;
        }
        if (isInside(mouseX, mouseY, startX + 2 * (buttonSize + gap), bottomY, buttonSize, buttonSize)) {
            handlePinButton("OK");
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 10, phoneY + 34, 24, 16)) {
            closePinMode();
            return true;
        }

        // Clicks that hit no key and not the back box are passed to the parent with button 0.
        return super.m_6375_(mouseX, mouseY, 0);
    }

    private String trimText(String text, int maxWidth) {
        // Null becomes an empty string. Text that fits is returned unchanged; otherwise characters
        // are removed from the end until the text plus "..." fits. At least three characters are
        // always kept, so very narrow limits can still overflow.
        String shown = text == null ? "" : text;
        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }
            shown = shown + "...";
        }
        return shown;
    }

    private void showToast(String message) {
        toastMessage = message;
        toastTicks = 45;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a box of width 28 accepts 29 pixel columns. Adjacent keypad
        // buttons are 8 pixels apart, so no point matches two of them.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private String lockText(String english, String turkish, String russian, String spanish) {
        // Returns whichever of the four strings PhoneLanguageStore.text selects for the current
        // language.
        return PhoneLanguageStore.text(english, turkish, russian, spanish);
    }

    private Locale getDateLocale() {
        // The switch covers every language constant, including PL, which has a date locale even
        // though lockText takes only four strings.
        return switch (PhoneLanguageStore.getCurrentLanguage()) {
            case TR -> Locale.forLanguageTag("tr-TR");
            case RU -> Locale.forLanguageTag("ru-RU");
            case ES -> Locale.forLanguageTag("es-ES");
            case PL -> Locale.forLanguageTag("pl-PL");
            case EN -> Locale.ENGLISH;
        };
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Outside pin mode all keys go to the parent unchanged.
        if (!pinMode) {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }

        if (keyCode >= org.lwjgl.glfw.GLFW.GLFW_KEY_0 && keyCode <= org.lwjgl.glfw.GLFW.GLFW_KEY_9) {
            // GLFW numbers the digit keys consecutively, so subtracting GLFW_KEY_0 gives the
            // digit: the 7 key becomes "7". The keypad block below works the same way from
            // GLFW_KEY_KP_0.
            handlePinButton(String.valueOf(keyCode - org.lwjgl.glfw.GLFW.GLFW_KEY_0));
            return true;
        }
        if (keyCode >= org.lwjgl.glfw.GLFW.GLFW_KEY_KP_0 && keyCode <= org.lwjgl.glfw.GLFW.GLFW_KEY_KP_9) {
            handlePinButton(String.valueOf(keyCode - org.lwjgl.glfw.GLFW.GLFW_KEY_KP_0));
            return true;
        }
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_BACKSPACE) {
            handlePinButton("Del");
            return true;
        }
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_ENTER || keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_KP_ENTER) {
            handlePinButton("OK");
            return true;
        }
        // In pin mode, Escape is consumed to leave the keypad through closePinMode and is not
        // passed to the parent.
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE) {
            closePinMode();
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * SET_NEW leads to CONFIRM_NEW for the first PIN. CHANGE_CURRENT leads to CHANGE_NEW, then
     * CHANGE_CONFIRM, when changing it. UNLOCK only verifies. processEnteredPin moves between
     * these steps.
     */
    private enum PinFlow {
        UNLOCK,
        CHANGE_CURRENT,
        SET_NEW,
        CONFIRM_NEW,
        CHANGE_NEW,
        CHANGE_CONFIRM
    }
}
