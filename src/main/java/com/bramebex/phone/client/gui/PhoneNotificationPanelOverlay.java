/*
 * Draws a slide-down notification panel and a short toast over a phone-shaped area centered on a
 * screen. It turns mouse and key input into panel drags, quick setting toggles, brightness and
 * volume changes, music controls and the opening of app screens. All state lives in static fields,
 * so one panel is shared by whichever screen forwards its events here. Each render call also
 * advances the open/close animation and the toast countdown, and the public event methods return
 * true when they consumed the event. Panel rows merge stored notifications with unread
 * direct-message and player-chat threads, capped at three.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;

public final class PhoneNotificationPanelOverlay {
    /**
     * Icon textures per app; getOverlayAppIcon maps row types onto these, with phone and contacts
     * sharing one texture.
     */
    private static final ResourceLocation INSTAGRAM_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/instagram.png");
    private static final ResourceLocation TWITTER_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/twitter.png");
    private static final ResourceLocation SETTINGS_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/settings.png");
    private static final ResourceLocation TASKS_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/tasks.png");
    private static final ResourceLocation GALLERY_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/gallery.png");
    private static final ResourceLocation CAMERA_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/camera.png");
    private static final ResourceLocation MESSAGES_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/messages.png");
    private static final ResourceLocation CONTACTS_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/contacts.png");
    private static final ResourceLocation NOTES_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/notes.png");
    private static final ResourceLocation CALENDAR_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/calendar.png");
    private static final ResourceLocation MARKET_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/market.png");
    private static final ResourceLocation STORE_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/mine_store.png");
    private static final ResourceLocation MUSIC_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/music.png");

    /**
     * Size of the phone rectangle; getPhoneX and getPhoneY center it, and the panel, toast and
     * scroll hit test are all placed relative to its corner.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    /**
     * PANEL_MAX_HEIGHT is the fully open panel height, and the section thresholds in
     * drawNotificationPanel fit inside it. PANEL_HEADER_HEIGHT sets both where the panel starts
     * below the phone top and how tall the bottom drag zone is.
     */
    private static final int PANEL_MAX_HEIGHT = 238;
    private static final int PANEL_HEADER_HEIGHT = 24;
    private static final int PANEL_QUICK_ROW_HEIGHT = 28;
    private static final int CARD_HEIGHT = 36;
    private static final int CARD_GAP = 4;

    /**
     * panelReveal is the current panel height in pixels and panelTargetReveal is the height that
     * tick animates toward; both stay within 0 to PANEL_MAX_HEIGHT. Dragging writes both, so the
     * animation holds still during a drag.
     */
    private static int panelReveal = 0;
    private static int panelTargetReveal = 0;
    private static int panelScroll = 0;
    /**
     * mouseDragged checks the slider flags before draggingPanel, so a slider drag never moves the
     * panel, and mouseReleased clears the slider flags first.
     */
    private static boolean draggingPanel = false;
    private static boolean draggingBrightnessSlider = false;
    private static boolean draggingVolumeSlider = false;
    /**
     * Pointer y and panel height captured when a panel drag begins; mouseDragged adds the
     * pointer's travel to the starting height.
     */
    private static int dragStartMouseY = 0;
    private static int dragStartReveal = 0;
    /**
     * The toast shows while toastMessage is non-empty; tick counts toastTicks down once per render
     * and blanks the message after the count reaches zero.
     */
    private static String toastMessage = "";
    private static int toastTicks = 0;

    private PhoneNotificationPanelOverlay() {
    }

    /**
     * A drag counts as visible even at height zero, so a pull that starts from the closed phone
     * header is reported as active before the panel has grown.
     */
    public static boolean isVisible() {
        return panelReveal > 0 || panelTargetReveal > 0 || draggingPanel;
    }

    /**
     * Returns panel, slider and toast state to closed; the drag start fields are left alone
     * because startNotificationPanelDrag rewrites them before they are read.
     */
    public static void reset() {
        panelReveal = 0;
        panelTargetReveal = 0;
        panelScroll = 0;
        draggingPanel = false;
        draggingBrightnessSlider = false;
        draggingVolumeSlider = false;
        toastMessage = "";
        toastTicks = 0;
    }

    /**
     * tick runs before drawing so each frame shows the already-advanced animation; the toast is
     * drawn after the panel so it stays on top.
     */
    public static void render(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY) {
        tick();

        int phoneX = getPhoneX(screen);
        int phoneY = getPhoneY(screen);

        drawNotificationPanel(guiGraphics, screen, phoneX, phoneY, mouseX, mouseY);
        drawToast(guiGraphics, screen, phoneX, phoneY);
    }

    /**
     * Phone position is recomputed from the screen on every event, the same way render computes
     * it, so hit boxes follow what was last drawn.
     */
    public static boolean mouseClicked(Screen screen, double mouseX, double mouseY, int button) {
        return handleNotificationPanelClick(screen, mouseX, mouseY, getPhoneX(screen), getPhoneY(screen), button);
    }

    /**
     * A slider drag recomputes the same panel geometry the original click used and sets the
     * percentage from the pointer x alone; vertical motion is ignored.
     */
    public static boolean mouseDragged(Screen screen, double mouseX, double mouseY, int button) {
        if (draggingBrightnessSlider || draggingVolumeSlider) {
            int phoneX = getPhoneX(screen);
            int phoneY = getPhoneY(screen);
            int panelX = phoneX + 8;
            int panelY = getPanelY(phoneY);
            int panelWidth = PHONE_WIDTH - 16;

            if (draggingBrightnessSlider) {
                updateOverlayBrightnessSlider(mouseX, panelX, panelWidth);
            }

            if (draggingVolumeSlider) {
                updateOverlayVolumeSlider(mouseX, panelX, panelWidth);
            }

            return true;
        }

        // Example: a drag started at y 40 with reveal 0 and the pointer now at y 140 gives delta
        // 100, so reveal and target both become 100. Moving above the start clamps at 0, and
        // moving far below clamps at 238.
        if (draggingPanel) {
            int delta = (int) mouseY - dragStartMouseY;
            panelReveal = Math.max(0, Math.min(PANEL_MAX_HEIGHT, dragStartReveal + delta));
            panelTargetReveal = panelReveal;
            clampNotificationScroll();
            return true;
        }

        return false;
    }

    /**
     * A panel drag snaps on release: 238 * 22 / 100 is 52 in integer math, so releasing at height
     * 52 or more animates open to 238, and 51 or less animates closed.
     */
    public static boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (draggingBrightnessSlider || draggingVolumeSlider) {
            draggingBrightnessSlider = false;
            draggingVolumeSlider = false;
            return true;
        }

        if (draggingPanel) {
            draggingPanel = false;

            if (panelReveal >= PANEL_MAX_HEIGHT * 22 / 100) {
                openNotificationPanel();
            } else {
                closeNotificationPanel();
            }

            return true;
        }

        return false;
    }

    /**
     * Scrolling counts only over the phone and only once the panel is more than 6 pixels open;
     * each unit of delta moves the scroll 20 pixels in the opposite direction before clamping.
     */
    public static boolean mouseScrolled(Screen screen, double mouseX, double mouseY, double delta) {
        int phoneX = getPhoneX(screen);
        int phoneY = getPhoneY(screen);

        if (!isInside(mouseX, mouseY, phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT)) {
            return false;
        }

        if (isVisible() && panelReveal > 6) {
            panelScroll -= (int) (delta * 20.0);
            clampNotificationScroll();
            return true;
        }

        return false;
    }

    /**
     * Key code 256 closes the panel only while it is visible; any other key, or a hidden panel,
     * returns false so the host screen can handle the key.
     */
    public static boolean keyPressed(int keyCode) {
        if (keyCode == 256 && isVisible()) {
            closeNotificationPanel();
            return true;
        }

        return false;
    }

    /**
     * Runs once per render, so the animation speed follows the frame rate. The panel moves 16
     * pixels per call toward the target without overshooting: opening from 0 takes 15 calls, the
     * last clamping 224 + 16 down to 238. Nothing animates during a drag, because mouseDragged
     * owns panelReveal then.
     */
    private static void tick() {
        if (!draggingPanel && panelReveal != panelTargetReveal) {
            int step = 16;

            if (panelReveal < panelTargetReveal) {
                panelReveal = Math.min(panelTargetReveal, panelReveal + step);
            } else {
                panelReveal = Math.max(panelTargetReveal, panelReveal - step);
            }
        }

        clampNotificationScroll();

        // A toast given 80 ticks survives 80 render calls; the message is blanked on the first
        // call after the count has reached zero.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    private static void drawNotificationPanel(GuiGraphics guiGraphics, Screen screen, int phoneX, int phoneY, int mouseX, int mouseY) {
        if (panelReveal <= 0) return;

        Font font = Minecraft.m_91087_().f_91062_;

        // Backdrop darkness grows with the reveal: at height 119 the alpha is 119 * 165 / 238 =
        // 82, reaching 165 when fully open. The shade covers the phone below its header strip.
        int shadeAlpha = Math.min(165, panelReveal * 165 / PANEL_MAX_HEIGHT);
        guiGraphics.m_280509_(phoneX, phoneY + PANEL_HEADER_HEIGHT, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, (shadeAlpha << 24) | 0x050E);

        int panelX = phoneX + 8;
        int panelY = getPanelY(phoneY);
        int panelWidth = PHONE_WIDTH - 16;
        int panelHeight = panelReveal;

        // The panel background grows downward with the reveal; nothing else is drawn until it is
        // at least 18 pixels tall.
        guiGraphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xF0080D15);

        if (panelHeight < 18) return;

        // Small grabber bar, 20 by 3 pixels, centered at the top of the panel.
        drawOverlayRoundedCard(guiGraphics, panelX + panelWidth / 2 - 10, panelY + 4, 20, 3, 0xAAFFFFFF, 0xAAFFFFFF);

        // Each section appears only once the panel is tall enough to hold its bottom edge. The
        // toggles end 64 pixels below panelY, the sliders at 112, the notifications card at 184
        // and the music card at 226, so a partly revealed section stays hidden instead of spilling
        // past the panel.
        if (panelHeight >= 72) {
            drawNotificationQuickToggles(guiGraphics, panelX, panelY, panelWidth, mouseX, mouseY);
        }

        if (panelHeight >= 120) {
            drawOverlaySliders(guiGraphics, font, panelX, panelY, panelWidth, mouseX, mouseY);
        }

        if (panelHeight >= 198) {
            drawOverlayMessageNotifications(guiGraphics, font, panelX, panelY, panelWidth, panelHeight, mouseX, mouseY);
        }

        if (panelHeight >= 234) {
            drawOverlayMusic(guiGraphics, font, panelX, panelY, panelWidth, mouseX, mouseY);
        }

        // The bottom handle sits 4 pixels above the panel's current bottom edge, so it follows the
        // panel as it slides.
        if (panelHeight >= 24) {
            int handleY = panelY + panelHeight - 4;
            guiGraphics.m_280509_(panelX + panelWidth / 2 - 12, handleY, panelX + panelWidth / 2 + 12, handleY + 2, 0x66FFFFFF);
        }
    }

    /**
     * Two-by-two grid of toggle cards. With panelWidth 154, each card is (154 - 22) / 2 = 66 wide,
     * and the right column starts 72 pixels after the left, leaving 8-pixel margins on both sides.
     * handleNotificationQuickToggleClick repeats this arithmetic, so the two must change together.
     */
    private static void drawNotificationQuickToggles(GuiGraphics guiGraphics, int panelX, int panelY, int panelWidth, int mouseX, int mouseY) {
        int cardW = (panelWidth - 22) / 2;
        int cardH = 26;
        int leftX = panelX + 8;
        int rightX = leftX + cardW + 6;
        int topY = panelY + 12;
        int bottomY = topY + cardH + 6;

        // Each card reads its state from the settings store at draw time, so a flipped toggle
        // shows its new state on the next frame.
        drawOverlayToggleCard(guiGraphics, leftX, topY, cardW, cardH, PhoneLanguageStore.text("Airplane Mode", "Uçak", "Авиа", "Avión", "Samolot"), PhoneSettingsStore.isAirplaneModeEnabled(), 0xFF2563EB, 0xFFBFDBFE, "airplane", mouseX, mouseY);
        drawOverlayToggleCard(guiGraphics, rightX, topY, cardW, cardH, PhoneLanguageStore.text("Alerts", "Bildirim", "Уведомл.", "Avisos", "Alerty"), PhoneSettingsStore.isNotificationsEnabled(), 0xFF1A6662, 0xFF99F6E4, "notifications", mouseX, mouseY);
        drawOverlayToggleCard(guiGraphics, leftX, bottomY, cardW, cardH, PhoneLanguageStore.text("Sound", "Ses"), PhoneSettingsStore.isSoundEnabled(), 0xFF1F6A37, 0xFF86EFAC, "sound", mouseX, mouseY);
        drawOverlayToggleCard(guiGraphics, rightX, bottomY, cardW, cardH, PhoneLanguageStore.text("Dark Mode", "Koyu", "Темная", "Oscuro", "Ciemny"), PhoneSettingsStore.isDarkModeEnabled(), 0xFF1A6666, 0xFFB6F0F2, "light", mouseX, mouseY);
    }

    private static void drawQuickToggleButton(GuiGraphics guiGraphics, int x, int y, int size, String iconType, boolean enabled, int activeColor, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, size, size);
        int bgColor = enabled ? activeColor : 0x33475A74;
        int borderColor = hovered ? 0x99FFFFFF : 0x44FFFFFF;

        guiGraphics.m_280509_(x - 1, y - 1, x + size + 1, y + size + 1, borderColor);
        guiGraphics.m_280509_(x, y, x + size, y + size, bgColor);
        drawQuickToggleIcon(guiGraphics, x, y, size, iconType, enabled);
    }

    /**
     * Each icon is built from small rectangles around the center of a size-by-size box; an
     * iconType not listed here draws nothing.
     */
    private static void drawQuickToggleIcon(GuiGraphics guiGraphics, int x, int y, int size, String iconType, boolean enabled) {
        int iconColor = enabled ? 0xFFFFFFFF : 0xFFE2E8F0;
        int cx = x + size / 2;
        int cy = y + size / 2;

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

    private static void drawNotificationCard(GuiGraphics guiGraphics, Font font, int x, int y, int width, PhoneNotificationStore.PhoneNotification notification) {
        guiGraphics.m_280509_(x, y, x + width, y + CARD_HEIGHT, 0x2BFFFFFF);
        guiGraphics.m_280509_(x, y, x + width, y + 1, 0x33FFFFFF);

        int iconBoxX = x + 6;
        int iconBoxY = y + 8;
        int iconBoxSize = 16;

        ResourceLocation appIcon = getNotificationAppIcon(notification.appName(), notification.sourceType());

        guiGraphics.m_280509_(iconBoxX, iconBoxY, iconBoxX + iconBoxSize, iconBoxY + iconBoxSize, 0x33000000);

        if (appIcon != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(appIcon, iconBoxX, iconBoxY, 0, 0, 16, 16, 16, 16);
            RenderSystem.disableBlend();
        } else {
            int iconColor = getNotificationColor(notification.appName(), notification.sourceType());
            guiGraphics.m_280509_(iconBoxX + 1, iconBoxY + 1, iconBoxX + iconBoxSize - 1, iconBoxY + iconBoxSize - 1, iconColor);
            String letter = notification.appName().isEmpty() ? "?" : notification.appName().substring(0, 1).toUpperCase();
            guiGraphics.m_280056_(font, letter, iconBoxX + 5, iconBoxY + 4, 0xFFFFFFFF, false);
        }

        String title = notification.appName().isBlank()
                ? PhoneLanguageStore.text("Notification", "Bildirim")
                : notification.appName();

        String text = notification.title().isBlank()
                ? notification.text()
                : notification.title() + " - " + notification.text();

        String time = formatNotificationTime(notification.timeMillis());
        int timeWidth = font.m_92895_(time);

        guiGraphics.m_280056_(font, time, x + width - timeWidth - 6, y + 6, 0xFFB6C2D0, false);
        guiGraphics.m_280056_(font, trimText(font, title, width - 56 - timeWidth), x + 27, y + 6, 0xFFE2E8F0, false);
        guiGraphics.m_280056_(font, trimText(font, text, width - 34), x + 27, y + 19, 0xFFFFFFFF, false);
    }

    private static boolean handleNotificationPanelClick(Screen screen, double mouseX, double mouseY, int phoneX, int phoneY, int button) {
        // Only button 0 is handled; other buttons return false unconsumed.
        if (button != 0) return false;

        int panelX = phoneX + 8;
        int panelY = getPanelY(phoneY);
        int panelWidth = PHONE_WIDTH - 16;
        int panelHeight = panelReveal;

        // While the panel is more than 6 pixels open, hit tests run in a fixed priority: Clear
        // All, toggles, sliders, notification rows, music controls, then the panel body. The first
        // match consumes the click, and a click outside the panel closes it.
        if (panelReveal > 6) {
            int notifCardX = panelX + 8;
            int notifCardY = panelY + 118;
            int notifCardW = panelWidth - 16;
            // Clear All hit box: on the 138-wide card it starts 94 pixels into the card and 6
            // below its top, measures 36 by 10, and reacts only when there is at least one row to
            // clear.
            int clearX = notifCardX + notifCardW - 44;
            int clearY = notifCardY + 6;

            if (!getOverlayMessageNotifications().isEmpty() && isInside(mouseX, mouseY, clearX, clearY, 36, 10)) {
                clearOverlayMessageNotifications();
                panelScroll = 0;
                PhoneSoundManager.playClick();
                return true;
            }

            // Toggles become clickable at 64 pixels of reveal, the height at which the second
            // row's bottom edge lies inside the panel.
            if (panelReveal >= 64 && handleNotificationQuickToggleClick(mouseX, mouseY, panelX, panelY, panelWidth)) {
                return true;
            }

            if (handleOverlaySliderClick(mouseX, mouseY, panelX, panelY, panelWidth)) {
                return true;
            }

            if (handleNotificationCardClick(mouseX, mouseY, panelX, panelY, panelWidth, panelHeight)) {
                return true;
            }

            if (handleOverlayMusicClick(mouseX, mouseY, panelX, panelY, panelWidth)) {
                return true;
            }

            // Clicks on empty panel area are swallowed so they don't reach the screen beneath;
            // only the top 12 pixels or the bottom 24 pixels start a drag.
            if (isInside(mouseX, mouseY, panelX, panelY, panelWidth, panelHeight)) {
                boolean topDragZone = isInside(mouseX, mouseY, panelX, panelY, panelWidth, 12);
                boolean bottomDragZone = isInside(mouseX, mouseY, panelX, panelY + panelHeight - PANEL_HEADER_HEIGHT, panelWidth, PANEL_HEADER_HEIGHT);

                if (topDragZone || bottomDragZone) {
                    startNotificationPanelDrag(mouseY);
                }

                return true;
            }

            closeNotificationPanel();
            return true;
        }

        // With the panel closed, a press in the top 32 pixels of the phone begins a pull-down drag
        // from the current height.
        if (isInside(mouseX, mouseY, phoneX, phoneY, PHONE_WIDTH, 32)) {
            startNotificationPanelDrag(mouseY);
            return true;
        }

        return false;
    }

    private static boolean handleNotificationCardClick(double mouseX, double mouseY, int panelX, int panelY, int panelWidth, int panelHeight) {
        int cardX = panelX + 8;
        int cardY = panelY + 118;
        int cardWidth = panelWidth - 16;
        // Rows begin 18 pixels below the notifications card top and repeat every 13 pixels,
        // matching the layout in drawOverlayMessageNotifications.
        int listTop = cardY + 18;

        // The outer box runs from the card top to 120 pixels less than the panel height, so
        // nothing is hit while the panel is too short to show the card.
        if (!isInside(mouseX, mouseY, cardX, cardY, cardWidth, Math.max(0, panelHeight - 120))) return false;

        List<OverlayMessageNotification> notifications = getOverlayMessageNotifications();
        int rowY = listTop;

        for (OverlayMessageNotification notification : notifications) {
            if (isInside(mouseX, mouseY, cardX + 6, rowY, cardWidth - 12, 12)) {
                return openOverlayMessageNotification(notification);
            }

            // rowY takes the values cardY + 18, 31 and 44; after the third row it reaches 57,
            // which exceeds cardY + 54, so at most the three drawn rows can be clicked.
            rowY += 13;
            if (rowY > cardY + 54) break;
        }

        return false;
    }

    private static boolean openNotificationTarget(PhoneNotificationStore.PhoneNotification notification) {
        Screen target = resolveNotificationTargetScreen(notification);

        if (target == null) {
            showToast(PhoneLanguageStore.t("app_not_found"));
            return false;
        }

        PhoneNotificationStore.removeNotification(notification);
        PhoneSoundManager.playClick();
        closeNotificationPanel();
        Minecraft.m_91087_().m_91152_(target);
        return true;
    }

    /**
     * Routes a notification to an app screen by keyword. Every field is lower-cased with null
     * treated as empty, so matching ignores case. City or NPC messages go to the messages list
     * first. Otherwise the first matching app keyword wins, in the order written, and null means
     * no screen matched.
     */
    private static Screen resolveNotificationTargetScreen(PhoneNotificationStore.PhoneNotification notification) {
        String app = notification.appName() == null ? "" : notification.appName().toLowerCase();
        String title = notification.title() == null ? "" : notification.title().toLowerCase();
        String text = notification.text() == null ? "" : notification.text().toLowerCase();
        String sourceType = notification.sourceType() == null ? "" : notification.sourceType().toLowerCase();

        // Any one of these signals marks the notification as city or NPC: source type npc, the
        // listed app-name fragment, or one of the listed words in the title or text.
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

        // Order matters where keywords overlap: an app name containing both "gram" and "message"
        // goes to the gram screen, because that check comes first.
        if (app.contains("gram")) return new PhoneInstagramScreen();
        if (app.contains("mattutweet") || app.contains("tweet") || app.contains("twitter")) return new PhoneTwitterScreen();
        if (app.contains("mesaj") || app.contains("message")) return new PhoneMessagesScreen();
        if (app.contains("telefon") || app.contains("phone")) return new PhoneCallHistoryScreen();
        if (app.contains("calendar") || app.contains("takvim")) return new PhoneCalendarScreen();
        if (app.contains("marketplace") || app.contains("pazar") || app.contains("market") || app.contains("ilan")) return new PhoneMarketplaceScreen();
        // The English form matches only the exact name "notes" or " notes" after a space, while
        // "notlar" matches anywhere in the name.
        if (app.equals("notes") || app.equals("notlar") || app.contains(" notes") || app.contains("notlar")) return new PhoneNotesScreen();
        if (app.contains("task") || app.contains("gorev")) return new PhoneTasksScreen();
        if (app.contains("ayar") || app.contains("settings")) return new PhoneSettingsScreen();
        if (app.contains("galeri") || app.contains("gallery")) return new PhoneGalleryScreen();
        if (app.contains("rehber") || app.contains("contact")) return new PhoneContactsScreen();

        return null;
    }

    /**
     * Hit boxes repeat the grid geometry of drawNotificationQuickToggles. Each branch flips one
     * setting, plays a click and picks its toast from the state read after the flip, so the toast
     * names the new state.
     */
    private static boolean handleNotificationQuickToggleClick(double mouseX, double mouseY, int panelX, int panelY, int panelWidth) {
        int cardW = (panelWidth - 22) / 2;
        int cardH = 26;
        int leftX = panelX + 8;
        int rightX = leftX + cardW + 6;
        int topY = panelY + 12;
        int bottomY = topY + cardH + 6;

        if (isInside(mouseX, mouseY, leftX, topY, cardW, cardH)) {
            PhoneSettingsStore.toggleAirplaneMode();
            PhoneSoundManager.playClick();
            showToast(PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane_on") : PhoneLanguageStore.t("airplane_off"));
            return true;
        }

        if (isInside(mouseX, mouseY, rightX, topY, cardW, cardH)) {
            PhoneSettingsStore.toggleNotifications();
            PhoneSoundManager.playClick();
            showToast(PhoneSettingsStore.isNotificationsEnabled() ? PhoneLanguageStore.t("notifications_on") : PhoneLanguageStore.t("notifications_off"));
            return true;
        }

        if (isInside(mouseX, mouseY, leftX, bottomY, cardW, cardH)) {
            PhoneSettingsStore.toggleSound();
            PhoneSoundManager.playClick();
            showToast(PhoneSettingsStore.isSoundEnabled() ? PhoneLanguageStore.t("sounds_on") : PhoneLanguageStore.t("sounds_off"));
            return true;
        }

        if (isInside(mouseX, mouseY, rightX, bottomY, cardW, cardH)) {
            PhoneSettingsStore.toggleDarkMode();
            PhoneSoundManager.playClick();
            showToast(PhoneSettingsStore.isDarkModeEnabled() ? PhoneLanguageStore.t("dark_on") : PhoneLanguageStore.t("light_on"));
            return true;
        }

        return false;
    }

    /**
     * Hovering lightens the background by 8 per channel; active cards also get a border 10 lighter
     * than their fill.
     */
    private static void drawOverlayToggleCard(GuiGraphics guiGraphics, int x, int y, int width, int height, String label, boolean active, int activeColor, int accentColor, String iconType, int mouseX, int mouseY) {
        Font font = Minecraft.m_91087_().f_91062_;
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        int bg = active ? activeColor : 0xFF1A2230;
        int border = active ? brightenColor(activeColor, 10) : 0xFF313A48;

        if (hovered) bg = brightenColor(bg, 8);

        drawOverlayRoundedCard(guiGraphics, x, y, width, height, bg, border);
        drawOverlayRoundedCard(guiGraphics, x + 6, y + 4, 16, 16, active ? brightenColor(activeColor, 12) : 0xFF202938, active ? 0x44FFFFFF : 0x332D3748);
        // The icon box is 16 pixels at x + 6, y + 4, and the icon is drawn in an 18-pixel box at x
        // + 5, y + 3, so both center on x + 14, y + 12.
        drawQuickToggleIcon(guiGraphics, x + 5, y + 3, 18, iconType, active);
        // The label gets the card width less a 28-pixel icon column, e.g. 38 pixels on a 66-wide
        // card; longer labels are cut by trimText.
        guiGraphics.m_280056_(font, trimText(font, label, width - 28), x + 26, y + 6, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(font, active ? PhoneLanguageStore.t("on") : PhoneLanguageStore.t("off"), x + 26, y + 16, active ? accentColor : 0xFFCBD5E1, false);
    }

    /**
     * The card spans 72 to 112 pixels below panelY. Tracks sit at y + 16 and y + 34, i.e. panelY +
     * 88 and panelY + 106, the rows that handleOverlaySliderClick tests. Both start 24 pixels into
     * the card and are width - 34 = 104 pixels wide on the standard panel.
     */
    private static void drawOverlaySliders(GuiGraphics guiGraphics, Font font, int panelX, int panelY, int panelWidth, int mouseX, int mouseY) {
        int x = panelX + 8;
        int y = panelY + 72;
        int width = panelWidth - 16;
        int height = 40;
        drawOverlayRoundedCard(guiGraphics, x, y, width, height, 0xFF151D2A, 0xFF2E3746);

        // Brightness comes from the settings store and volume from the music manager; each is
        // shown as a whole percentage right-aligned 8 pixels from the card edge.
        int brightnessPercent = PhoneSettingsStore.getBrightnessPercent();
        int volumePercent = PhoneMusicManager.getVolumePercent();

        guiGraphics.m_280056_(font, PhoneLanguageStore.text("Brightness", "Parlaklık", "Яркость", "Brillo", "Jasność"), x + 8, y + 6, 0xFFFFFFFF, false);
        String brightnessText = brightnessPercent + "%";
        guiGraphics.m_280056_(font, brightnessText, x + width - font.m_92895_(brightnessText) - 8, y + 6, 0xFFD1D5DB, false);
        drawOverlayLineSlider(guiGraphics, x + 24, y + 16, width - 34, brightnessPercent, 0xFF22C55E, mouseX, mouseY);
        drawOverlaySun(guiGraphics, x + 8, y + 15, 0xFFE5E7EB);

        guiGraphics.m_280056_(font, PhoneLanguageStore.text("Media Volume", "Medya", "Громкость", "Volumen", "Głośność"), x + 8, y + 24, 0xFFFFFFFF, false);
        String volumeText = volumePercent + "%";
        guiGraphics.m_280056_(font, volumeText, x + width - font.m_92895_(volumeText) - 8, y + 24, 0xFFD1D5DB, false);
        drawOverlayLineSlider(guiGraphics, x + 24, y + 34, width - 34, volumePercent, 0xFF22C55E, mouseX, mouseY);
        drawOverlaySpeaker(guiGraphics, x + 9, y + 33, 0xFFE5E7EB);
    }

    /**
     * The card spans 118 to 184 pixels below panelY. The Clear All label is right-aligned here,
     * while its hit box in handleNotificationPanelClick is computed separately from fixed offsets.
     * An empty list draws only a placeholder line.
     */
    private static void drawOverlayMessageNotifications(GuiGraphics guiGraphics, Font font, int panelX, int panelY, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        int x = panelX + 8;
        int y = panelY + 118;
        int width = panelWidth - 16;
        int height = 66;
        drawOverlayRoundedCard(guiGraphics, x, y, width, height, 0xFF111927, 0xFF2E3746);

        guiGraphics.m_280056_(font, PhoneLanguageStore.text("Notifications", "Bildirim", "Уведомл.", "Notif.", "Powiad."), x + 8, y + 6, 0xFFFFFFFF, false);
        String clear = PhoneLanguageStore.text("Clear All", "Temizle", "Очистить", "Borrar", "Wyczyść");
        guiGraphics.m_280056_(font, clear, x + width - font.m_92895_(clear) - 8, y + 6, 0xFF5EEAD4, false);

        List<OverlayMessageNotification> notifications = getOverlayMessageNotifications();
        if (notifications.isEmpty()) {
            guiGraphics.m_280056_(font, PhoneLanguageStore.text("No new notifications", "Yeni yok", "Нет новых", "Sin nuevas", "Brak nowych"), x + 8, y + 24, 0xFF94A3B8, false);
            return;
        }

        // Rows are 12 tall, 13 apart and start 18 below the card top, with at most three, so the
        // last row ends 56 pixels down, inside the 66-pixel card.
        int rowY = y + 18;
        for (int i = 0; i < notifications.size() && i < 3; i++) {
            drawOverlayMessageRow(guiGraphics, font, x + 6, rowY, width - 12, 12, notifications.get(i), mouseX, mouseY);
            rowY += 13;
        }
    }

    /**
     * The card spans 192 to 226 pixels below panelY. Without a playback session the title falls
     * back to a fixed label; the second line is the same fixed text in every case.
     */
    private static void drawOverlayMusic(GuiGraphics guiGraphics, Font font, int panelX, int panelY, int panelWidth, int mouseX, int mouseY) {
        int x = panelX + 8;
        int y = panelY + 192;
        int width = panelWidth - 16;
        int height = 34;
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);

        drawOverlayRoundedCard(guiGraphics, x, y, width, height, hovered ? 0xFF172131 : 0xFF121A28, 0xFF2E3746);
        drawOverlayLandscape(guiGraphics, x + 6, y + 5);

        String title = PhoneMusicManager.hasPlaybackSession() ? PhoneMusicManager.getCurrentTrack().title() : "Minecraft Soundtrack";
        guiGraphics.m_280056_(font, trimText(font, title, 68), x + 34, y + 8, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(font, "C418", x + 34, y + 19, 0xFF94A3B8, false);

        // Transport icons are placed from the card's right edge, 14 pixels apart; the hover boxes
        // passed here use the same offsets as the click boxes in handleOverlayMusicClick.
        int prevX = x + width - 40;
        int playX = x + width - 26;
        int nextX = x + width - 12;
        drawOverlayTransport(guiGraphics, prevX, y + 16, 0, isInside(mouseX, mouseY, prevX - 4, y + 10, 10, 10));
        drawOverlayTransport(guiGraphics, playX, y + 16, 1, isInside(mouseX, mouseY, playX - 4, y + 10, 12, 12));
        drawOverlayTransport(guiGraphics, nextX, y + 16, 2, isInside(mouseX, mouseY, nextX - 4, y + 10, 10, 10));
    }

    /**
     * Track hit boxes are 8 pixels tall, starting at the track line: panelY + 88 for brightness
     * and panelY + 106 for volume. A hit sets the value at once and arms the matching drag flag,
     * which mouseDragged follows until mouseReleased clears it.
     */
    private static boolean handleOverlaySliderClick(double mouseX, double mouseY, int panelX, int panelY, int panelWidth) {
        int sliderX = panelX + 8 + 24;
        int sliderWidth = panelWidth - 16 - 34;

        if (isInside(mouseX, mouseY, sliderX, panelY + 88, sliderWidth, 8)) {
            draggingBrightnessSlider = true;
            updateOverlayBrightnessSlider(mouseX, panelX, panelWidth);
            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, sliderX, panelY + 106, sliderWidth, 8)) {
            draggingVolumeSlider = true;
            updateOverlayVolumeSlider(mouseX, panelX, panelWidth);
            PhoneSoundManager.playClick();
            return true;
        }

        return false;
    }

    /**
     * Maps pointer x along the 104-pixel track to 0..100. With sliderX = panelX + 32, a pointer at
     * panelX + 84 gives t = 52 / 104 = 0.5, which is 50%. Positions past either end clamp to 0 or
     * 100, and Math.max(1, ...) keeps the divisor positive.
     */
    private static void updateOverlayBrightnessSlider(double mouseX, int panelX, int panelWidth) {
        int sliderX = panelX + 8 + 24;
        int sliderWidth = panelWidth - 16 - 34;
        double t = (mouseX - sliderX) / Math.max(1, sliderWidth);
        int percent = Math.max(0, Math.min(100, (int)Math.round(t * 100.0)));
        PhoneSettingsStore.setBrightnessPercent(percent);
    }

    /**
     * Same mapping as the brightness slider, written to the music manager's volume instead.
     */
    private static void updateOverlayVolumeSlider(double mouseX, int panelX, int panelWidth) {
        int sliderX = panelX + 8 + 24;
        int sliderWidth = panelWidth - 16 - 34;
        double t = (mouseX - sliderX) / Math.max(1, sliderWidth);
        int percent = Math.max(0, Math.min(100, (int)Math.round(t * 100.0)));
        PhoneMusicManager.setVolumePercent(percent);
    }

    /**
     * Hit boxes mirror drawOverlayMusic: previous and next are 10 pixels square, play/pause is 12,
     * and each starts 4 pixels left of its icon x and 10 pixels below the card top.
     */
    private static boolean handleOverlayMusicClick(double mouseX, double mouseY, int panelX, int panelY, int panelWidth) {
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

    /**
     * Builds the panel rows from three sources. Each stored notification becomes a row with an
     * empty thread id, a title that falls back to the app name when blank, and its stored record
     * kept for later removal. A thread adds a row only when it has unread messages; a DM thread
     * also needs at least one message, whose last entry supplies the preview and age.
     */
    private static List<OverlayMessageNotification> getOverlayMessageNotifications() {
        List<OverlayMessageNotification> regular = new ArrayList<>();
        List<OverlayMessageNotification> instagram = new ArrayList<>();
        List<OverlayMessageNotification> messages = new ArrayList<>();

        for (PhoneNotificationStore.PhoneNotification notification : PhoneNotificationStore.getAllNotifications()) {
            String appName = notification.appName() == null ? "" : notification.appName();
            String title = notification.title() == null || notification.title().trim().isEmpty() ? appName : notification.title();
            String body = notification.text() == null ? "" : notification.text();
            regular.add(new OverlayMessageNotification(
                    getOverlayAppType(appName, notification.sourceType()),
                    appName,
                    "",
                    title,
                    body,
                    formatNotificationTime(notification.timeMillis()),
                    getNotificationAccentColor(appName, notification.sourceType()),
                    notification
            ));
        }

        for (PhoneInstagramDmStore.InstaThread thread : PhoneInstagramDmStore.getThreads()) {
            if (PhoneInstagramDmStore.getUnreadCount(thread.id()) <= 0) continue;
            List<PhoneInstagramDmStore.InstaMessage> dmMessages = PhoneInstagramDmStore.getMessages(thread.id());
            if (dmMessages.isEmpty()) continue;
            PhoneInstagramDmStore.InstaMessage last = dmMessages.get(dmMessages.size() - 1);
            instagram.add(new OverlayMessageNotification(
                    "instagram",
                    "Instagram",
                    thread.id(),
                    thread.title(),
                    last.text(),
                    formatNotificationTime(last.timeMillis()),
                    0xFFE1306C,
                    null
            ));
        }

        for (PhoneMessagesStore.PhoneThread thread : PhoneMessagesStore.getThreads()) {
            // Only player threads count; other threads never appear here, even with unread
            // messages.
            if (!thread.playerThread() || PhoneMessagesStore.getUnreadCount(thread.id()) <= 0) continue;
            messages.add(new OverlayMessageNotification(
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

        // The merged list holds at most three rows. Stored notifications fill first, and the
        // remaining slots alternate DM and chat rows by index. Example: one stored notification,
        // two DM threads and two chats give stored, DM 0, chat 0.
        List<OverlayMessageNotification> merged = new ArrayList<>();

        for (OverlayMessageNotification notification : regular) {
            // Returning here skips the thread rows entirely once three stored notifications are
            // present.
            if (merged.size() >= 3) return merged;
            merged.add(notification);
        }

        for (int index = 0; index < instagram.size() || index < messages.size(); index++) {
            if (merged.size() >= 3) break;

            if (index < instagram.size()) {
                merged.add(instagram.get(index));
                if (merged.size() >= 3) break;
            }

            if (index < messages.size()) {
                merged.add(messages.get(index));
                if (merged.size() >= 3) break;
            }
        }

        return merged;
    }

    /**
     * Clears every stored notification and marks read the unread DM threads and unread player
     * chats, the same sets that produce rows, so the next getOverlayMessageNotifications call
     * finds nothing until new data arrives.
     */
    private static void clearOverlayMessageNotifications() {
        PhoneNotificationStore.clearAll();

        for (PhoneInstagramDmStore.InstaThread thread : PhoneInstagramDmStore.getThreads()) {
            if (PhoneInstagramDmStore.getUnreadCount(thread.id()) > 0) PhoneInstagramDmStore.markThreadRead(thread.id());
        }

        for (PhoneMessagesStore.PhoneThread thread : PhoneMessagesStore.getThreads()) {
            if (thread.playerThread() && PhoneMessagesStore.getUnreadCount(thread.id()) > 0) PhoneMessagesStore.markThreadRead(thread.id());
        }
    }

    /**
     * A messages row opens the sender's chat and marks the thread read. A DM row opens the DM
     * screen without a thread. Any other row is routed by keywords. Every row then removes the
     * stored notification it shows (thread rows have none).
     */
    private static boolean openOverlayMessageNotification(OverlayMessageNotification notification) {
        // A null row is ignored and reported as not handled.
        if (notification == null) return false;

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
            // Other row types are routed by passing the row's app name, sender and preview back
            // through resolveNotificationTargetScreen as a fresh notification stamped with the
            // current time; if no keyword matches, the messages list opens instead.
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

        // The panel is told to close before the screen switch, so the overlay is already closing,
        // not open, when control comes back to it.
        PhoneNotificationStore.removeNotification(notification.stored());
        PhoneSoundManager.playClick();
        closeNotificationPanel();
        Minecraft.m_91087_().m_91152_(target);
        return true;
    }

    /**
     * Row layout: logo at the left, the sender trimmed to half of the width minus 40 (43 pixels on
     * a 126-wide row), the preview filling the gap, and the age right-aligned 1 pixel from the
     * edge.
     */
    private static void drawOverlayMessageRow(GuiGraphics guiGraphics, Font font, int x, int y, int width, int height, OverlayMessageNotification notification, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        guiGraphics.m_280509_(x, y, x + width, y + height, hovered ? 0x18334155 : 0x10334155);
        drawOverlayAppLogo(guiGraphics, x + 2, y + 1, notification.appType());
        String sender = trimText(font, notification.senderName(), (width - 40) / 2);
        guiGraphics.m_280056_(font, sender, x + 16, y + 1, 0xFFF8FAFC, false);
        // The preview starts 4 pixels after the drawn sender and stops 4 pixels before the age
        // text, so a wider sender leaves less room for the preview.
        int previewX = x + 16 + font.m_92895_(sender) + 4;
        int previewWidth = x + width - font.m_92895_(notification.ageText()) - 4 - previewX;
        guiGraphics.m_280056_(font, trimText(font, notification.previewText(), previewWidth), previewX, y + 1, 0xFF94A3B8, false);
        guiGraphics.m_280056_(font, notification.ageText(), x + width - font.m_92895_(notification.ageText()) - 1, y + 1, 0xFFCBD5E1, false);
    }

    /**
     * Uses the app's 10-pixel texture when one is mapped; otherwise draws a colored rounded tile
     * with a border 20 lighter and a letter centered on it.
     */
    private static void drawOverlayAppLogo(GuiGraphics guiGraphics, int x, int y, String appType) {
        ResourceLocation icon = getOverlayAppIcon(appType);

        if (icon != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(icon, x, y, 0, 0, 10, 10, 10, 10);
            RenderSystem.disableBlend();
            return;
        }

        int fill = getOverlayAppColor(appType);
        drawOverlayRoundedCard(guiGraphics, x, y, 10, 10, fill, brightenColor(fill, 20));
        String letter = getOverlayAppLetter(appType);
        Font font = Minecraft.m_91087_().f_91062_;
        guiGraphics.m_280056_(font, letter, x + 5 - font.m_92895_(letter) / 2, y + 2, 0xFFFFFFFF, false);
    }

    /**
     * A non-blank source type other than "player" becomes the type directly; e.g. "npc" stays
     * "npc" and gets the default icon, color and letter. Otherwise the lower-cased app name is
     * matched in order, the first hit wins, and "notification" is returned when none match.
     */
    private static String getOverlayAppType(String appName, String sourceType) {
        String source = sourceType == null ? "" : sourceType.toLowerCase();
        if (!source.equals("player") && !source.isBlank()) return source;

        String lower = appName == null ? "" : appName.toLowerCase();

        if (lower.contains("gram") || lower.contains("instagram")) return "instagram";
        if (lower.contains("mattu") || lower.contains("tweet") || lower.contains("twitter")) return "twitter";
        if (lower.contains("mesaj") || lower.contains("message")) return "messages";
        if (lower.contains("telefon") || lower.contains("phone")) return "phone";
        if (lower.contains("contact") || lower.contains("rehber")) return "contacts";
        if (lower.contains("calendar") || lower.contains("takvim")) return "calendar";
        // Checked after contacts and calendar, so any earlier match takes precedence over a name
        // that also contains "not".
        if (lower.contains("notes") || lower.contains("not")) return "notes";
        if (lower.contains("market") || lower.contains("ilan") || lower.contains("pazar")) return "market";
        if (lower.contains("gallery") || lower.contains("galeri")) return "gallery";
        if (lower.contains("camera") || lower.contains("kamera")) return "camera";
        if (lower.contains("setting") || lower.contains("ayar")) return "settings";
        if (lower.contains("music") || lower.contains("muzik")) return "music";
        if (lower.contains("mail") || lower.contains("email") || lower.contains("posta")) return "mail";

        return "notification";
    }

    /**
     * Types without an entry, including "mail" and "notification", return null, so
     * drawOverlayAppLogo falls back to a letter tile.
     */
    private static ResourceLocation getOverlayAppIcon(String appType) {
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
            default -> null;
        };
    }

    /**
     * Fallback tile colors per type; every unmapped type shares the default.
     */
    private static int getOverlayAppColor(String appType) {
        return switch (appType == null ? "" : appType) {
            case "instagram" -> 0xFFE1306C;
            case "twitter" -> 0xFF1DA1F2;
            case "messages" -> 0xFF34C759;
            case "phone", "contacts" -> 0xFF0EA5E9;
            case "calendar" -> 0xFFEF4444;
            case "notes" -> 0xFFFACC15;
            case "market" -> 0xFF22C55E;
            case "settings" -> 0xFF64748B;
            case "camera" -> 0xFF8B5CF6;
            case "gallery" -> 0xFF8B5CF6;
            case "music" -> 0xFFE11D48;
            default -> 0xFF0F766E;
        };
    }

    /**
     * Letters for fallback tiles; they show only for types that getOverlayAppIcon leaves unmapped,
     * since mapped types draw their texture instead.
     */
    private static String getOverlayAppLetter(String appType) {
        return switch (appType == null ? "" : appType) {
            case "instagram" -> "I";
            case "twitter" -> "T";
            case "messages" -> "M";
            case "phone" -> "P";
            case "contacts" -> "R";
            case "calendar" -> "C";
            case "notes" -> "N";
            case "market" -> "P";
            case "settings" -> "S";
            case "camera" -> "K";
            case "gallery" -> "G";
            case "music" -> "♫";
            default -> "!";
        };
    }

    /**
     * Draws a rectangle with 2-pixel cut corners: two overlapping fills form a cross that leaves
     * the corners empty, four edge lines trace the straight sides, and four single pixels close
     * each diagonal. A zero or negative size draws nothing.
     */
    private static void drawOverlayRoundedCard(GuiGraphics guiGraphics, int x, int y, int width, int height, int fillColor, int borderColor) {
        if (width <= 0 || height <= 0) return;
        guiGraphics.m_280509_(x + 2, y, x + width - 2, y + height, fillColor);
        guiGraphics.m_280509_(x, y + 2, x + width, y + height - 2, fillColor);
        guiGraphics.m_280509_(x + 2, y, x + width - 2, y + 1, borderColor);
        guiGraphics.m_280509_(x + 2, y + height - 1, x + width - 2, y + height, borderColor);
        guiGraphics.m_280509_(x, y + 2, x + 1, y + height - 2, borderColor);
        guiGraphics.m_280509_(x + width - 1, y + 2, x + width, y + height - 2, borderColor);
        guiGraphics.m_280509_(x + 1, y + 1, x + 2, y + 2, borderColor);
        guiGraphics.m_280509_(x + width - 2, y + 1, x + width - 1, y + 2, borderColor);
        guiGraphics.m_280509_(x + 1, y + height - 2, x + 2, y + height - 1, borderColor);
        guiGraphics.m_280509_(x + width - 2, y + height - 2, x + width - 1, y + height - 1, borderColor);
    }

    /**
     * 7-by-7 sun glyph: a 3-pixel center square with one ray on each side.
     */
    private static void drawOverlaySun(GuiGraphics guiGraphics, int x, int y, int color) {
        guiGraphics.m_280509_(x + 2, y + 2, x + 5, y + 5, color);
        guiGraphics.m_280509_(x + 3, y, x + 4, y + 2, color);
        guiGraphics.m_280509_(x + 3, y + 5, x + 4, y + 7, color);
        guiGraphics.m_280509_(x, y + 3, x + 2, y + 4, color);
        guiGraphics.m_280509_(x + 5, y + 3, x + 7, y + 4, color);
    }

    /**
     * Speaker glyph whose vertical center is y: a body and a cone, with two dots for sound to the
     * right.
     */
    private static void drawOverlaySpeaker(GuiGraphics guiGraphics, int x, int y, int color) {
        guiGraphics.m_280509_(x, y - 2, x + 2, y + 3, color);
        guiGraphics.m_280509_(x + 2, y - 1, x + 4, y + 2, color);
        guiGraphics.m_280509_(x + 5, y - 2, x + 6, y - 1, color);
        guiGraphics.m_280509_(x + 5, y + 2, x + 6, y + 3, color);
    }

    /**
     * Fill width is the clamped percent of the track, never under 2 pixels: a 104-wide track fills
     * 52 at 50% and still 2 at 0%. The knob centers 2 pixels before the fill's end, and hovering
     * the 6-pixel band around the track adds faint lines above and below it.
     */
    private static void drawOverlayLineSlider(GuiGraphics guiGraphics, int x, int y, int width, int percent, int activeColor, int mouseX, int mouseY) {
        guiGraphics.m_280509_(x, y, x + width, y + 2, 0xFF4B5563);
        int fillWidth = Math.max(2, (int)(width * Math.max(0, Math.min(percent, 100)) / 100.0));
        guiGraphics.m_280509_(x, y, x + fillWidth, y + 2, activeColor);
        int knobX = x + fillWidth - 2;
        drawOverlayKnob(guiGraphics, knobX, y + 1, 3, 0xFFFFFFFF);

        if (isInside(mouseX, mouseY, x, y - 2, width, 6)) {
            guiGraphics.m_280509_(x, y - 2, x + width, y - 1, 0x18FFFFFF);
            guiGraphics.m_280509_(x, y + 3, x + width, y + 4, 0x18FFFFFF);
        }
    }

    /**
     * Plots every pixel whose offset lies within radius r of the center; for r = 3 that is 29
     * single-pixel cells forming a filled disc.
     */
    private static void drawOverlayKnob(GuiGraphics guiGraphics, int cx, int cy, int r, int color) {
        for (int dy = -r; dy <= r; dy++) {
            for (int dx = -r; dx <= r; dx++) {
                if (dx * dx + dy * dy <= r * r) guiGraphics.m_280509_(cx + dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
            }
        }
    }

    /**
     * 24-pixel thumbnail; later fills paint over earlier ones, so the order gives sky, ground,
     * grass band, then two trees.
     */
    private static void drawOverlayLandscape(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x, y, x + 24, y + 24, 0xFF60A5FA);
        guiGraphics.m_280509_(x, y + 12, x + 24, y + 24, 0xFF6B4226);
        guiGraphics.m_280509_(x, y + 10, x + 24, y + 15, 0xFF22C55E);
        guiGraphics.m_280509_(x + 4, y + 5, x + 11, y + 11, 0xFF16A34A);
        guiGraphics.m_280509_(x + 16, y + 6, x + 19, y + 14, 0xFF14532D);
    }

    /**
     * Type 0 draws the previous glyph, type 1 draws pause bars while music plays and a play glyph
     * otherwise, and type 2 draws the next glyph; any other value draws only the hover tile.
     */
    private static void drawOverlayTransport(GuiGraphics guiGraphics, int x, int y, int type, boolean hovered) {
        if (hovered) drawOverlayRoundedCard(guiGraphics, x - 4, y - 5, 10, 10, 0xFF1E293B, 0xFF334155);

        switch (type) {
            case 0 -> {
                guiGraphics.m_280509_(x + 2, y - 3, x + 3, y + 4, 0xFFFFFFFF);
                guiGraphics.m_280509_(x - 2, y, x + 2, y + 1, 0xFFFFFFFF);
            }
            case 1 -> {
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
            default -> {
            }
        }
    }

    /**
     * Adds amount to each color channel, capped at 255, and keeps alpha unchanged; e.g. 0xFF1A2230
     * brightened by 8 gives 0xFF222A38. The unsigned shift stops the alpha byte from
     * sign-extending.
     */
    private static int brightenColor(int color, int amount) {
        int a = (color >>> 24) & 0xFF;
        int r = Math.min(255, ((color >>> 16) & 0xFF) + amount);
        int g = Math.min(255, ((color >>> 8) & 0xFF) + amount);
        int b = Math.min(255, (color & 0xFF) + amount);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static ResourceLocation getNotificationAppIcon(String appName, String sourceType) {
        if ("npc".equalsIgnoreCase(sourceType)) return MESSAGES_ICON;

        String lower = appName == null ? "" : appName.toLowerCase();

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

        return null;
    }

    /**
     * Stored notification rows take their accent color from this call.
     */
    private static int getNotificationAccentColor(String appName, String sourceType) {
        return getNotificationColor(appName, sourceType);
    }

    /**
     * A source type of exactly "npc" gives a fixed color; otherwise the first matching app keyword
     * picks the color, and anything else uses the theme accent.
     */
    private static int getNotificationColor(String appName, String sourceType) {
        if ("npc".equals(sourceType)) return 0xFF64748B;

        String lower = appName == null ? "" : appName.toLowerCase();

        if (lower.contains("mesaj")) return 0xFF22C55E;
        if (lower.contains("gram")) return 0xFFE84393;
        if (lower.contains("tweet") || lower.contains("twitter")) return 0xFF1DA1F2;

        return PhoneTheme.getAccentColor();
    }

    private static int getPanelListMaxScroll() {
        return 0;
    }

    private static void clampNotificationScroll() {
        int max = getPanelListMaxScroll();

        if (panelScroll < 0) panelScroll = 0;
        if (panelScroll > max) panelScroll = max;
    }

    /**
     * Opening and closing only set the target; tick moves panelReveal there over the following
     * renders. Closing also resets the scroll.
     */
    private static void openNotificationPanel() {
        panelTargetReveal = PANEL_MAX_HEIGHT;
    }

    private static void closeNotificationPanel() {
        panelTargetReveal = 0;
        panelScroll = 0;
    }

    /**
     * Snapshots the pointer y and the current height so that mouseDragged can work from relative
     * motion.
     */
    private static void startNotificationPanelDrag(double mouseY) {
        draggingPanel = true;
        dragStartMouseY = (int) mouseY;
        dragStartReveal = panelReveal;
    }

    /**
     * A null message is stored as empty, which drawToast treats as no toast; the 80-tick lifetime
     * is counted in render calls by tick.
     */
    private static void showToast(String message) {
        toastMessage = message == null ? "" : message;
        toastTicks = 160 / 2;
    }

    /**
     * The toast box has 12-pixel margins inside the phone, with its top 92 pixels above the
     * phone's bottom; the text is centered by its measured width.
     */
    private static void drawToast(GuiGraphics guiGraphics, Screen screen, int phoneX, int phoneY) {
        if (toastMessage.isEmpty()) return;

        Font font = Minecraft.m_91087_().f_91062_;
        int boxWidth = PHONE_WIDTH - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        int boxY = phoneY + PHONE_HEIGHT - 92;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);

        int textWidth = font.m_92895_(toastMessage);
        guiGraphics.m_280056_(font, toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 9, 0xFFFFFFFF, false);
    }

    /**
     * Age of a timestamp in whole units, rounded down. Under one minute, or any future time, reads
     * as the localized now; 90 minutes gives "1h"; 3000 minutes is 50 hours and gives "2d".
     */
    static String formatNotificationTime(long timeMillis) {
        long diff = Math.max(0, System.currentTimeMillis() - timeMillis);
        long minutes = diff / (60L * 1000L);

        if (minutes <= 0) return PhoneLanguageStore.text("now", "simdi");
        if (minutes < 60) return minutes + "m";

        long hours = minutes / 60L;
        if (hours < 24) return hours + "h";

        long days = hours / 24L;
        return days + "d";
    }

    /**
     * Text that already fits, measured by the font's width call, is returned unchanged, and null
     * becomes empty. Otherwise characters are dropped one at a time until the text plus "..."
     * fits, and then the ellipsis is appended. The loop stops at three characters, so a very small
     * maxWidth can still give a result wider than requested.
     */
    private static String trimText(Font font, String text, int maxWidth) {
        String shown = text == null ? "" : text;

        if (font.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && font.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }

            shown = shown + "...";
        }

        return shown;
    }

    /**
     * Subtracts the phone width and halves the rest: a screen value of 480 gives (480 - 170) / 2 =
     * 155, and integer division drops the half pixel when the difference is odd.
     */
    private static int getPhoneX(Screen screen) {
        return (screen.f_96543_ - PHONE_WIDTH) / 2;
    }

    private static int getPhoneY(Screen screen) {
        return (screen.f_96544_ - PHONE_HEIGHT) / 2;
    }

    /**
     * The panel top sits just below the phone's 24-pixel header strip, the same strip the backdrop
     * shade leaves uncovered.
     */
    private static int getPanelY(int phoneY) {
        return phoneY + PANEL_HEADER_HEIGHT;
    }

    /**
     * Edges are inclusive on all sides, so a box of width w accepts w + 1 pixel positions, and
     * each hit box here reaches one pixel past its drawn size.
     */
    private static boolean isInside(double mouseX, double mouseY, int x, int y, int w, int h) {
        return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
    }

    /**
     * One panel row. threadId is empty for stored notifications and stored is null for thread
     * rows; openOverlayMessageNotification uses them to pick the chat to open and the entry to
     * remove.
     */
    private record OverlayMessageNotification(String appType, String appName, String threadId, String senderName, String previewText, String ageText, int accentColor, PhoneNotificationStore.PhoneNotification stored) {
    }
}
