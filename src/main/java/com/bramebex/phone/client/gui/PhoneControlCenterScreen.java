/*
 * Draws a phone-shaped control panel centred in the window and turns clicks and drags on it into
 * changes in the settings, music, notification and sound stores. Drawing and input handling each
 * rebuild the same layout from the fixed 176 by 308 phone size and the screen's f_96543_ and
 * f_96544_. A hit box in a handle method therefore matches a drawn element only while both sides
 * use the same offsets. A press on a slider track sets a dragging flag, later drags keep updating
 * that value from the pointer's x, and a release clears the flags. A click outside the phone, or
 * key code 256, returns to the parent screen.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PhoneControlCenterScreen extends PhoneScreenBase {
    /**
     * Screen that closeToParent shows again, after a click outside the phone or key code 256.
     */
    private final Screen parent;
    private final boolean openedFromLockScreen;
    /**
     * Set by a press on the matching slider track and cleared on release; while it is set, m_7979_
     * maps the pointer's x to a new percent. A press sets at most one of the two flags, because
     * m_6375_ returns after the first handler that takes the click.
     */
    private boolean draggingBrightnessSlider = false;
    private boolean draggingVolumeSlider = false;

    public PhoneControlCenterScreen(Screen parent, boolean openedFromLockScreen) {
        super(Component.m_237113_(PhoneLanguageStore.text("Phone Control Center", "Telefon Kontrol Merkezi", "Пункт управления", "Centro de control")));
        this.parent = parent;
        this.openedFromLockScreen = openedFromLockScreen;
    }

    /**
     * Paints back to front, so each call covers what earlier calls drew: the shell and background
     * bands first, then the cards, and the brightness overlay last so it tints everything inside
     * the phone rectangle. Whatever the superclass draws comes after the overlay.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 176;
        int phoneHeight = 308;
        // Integer division centres the phone; with f_96543_ of 427 the phone starts at (427 - 176)
        // / 2 = 125. A window smaller than the phone gives a negative phoneX or phoneY, and the
        // phone is then drawn partly off screen.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Covers the whole screen in one colour before the phone is drawn over it.
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, -1157627904);
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopPill(guiGraphics, phoneX, phoneY, phoneWidth);
        drawHeroHeader(guiGraphics, phoneX, phoneY, phoneWidth);
        drawToggleGrid(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawSlidersCard(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawMediaCard(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawNotificationsCard(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawBottomNav(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawHomeIndicator(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * After the shell, the phone rectangle is filled again in the same dark colour. Three
     * translucent bands then go inside an 8 px side margin: one down to phoneY + 78, one down to
     * phoneY + 200, and one down to 12 px above the bottom.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, 0xFF060B12);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, 0xFF060B12);
        guiGraphics.m_280509_(phoneX + 8, phoneY + 14, phoneX + phoneWidth - 8, phoneY + 78, 0x081F3B67);
        guiGraphics.m_280509_(phoneX + 8, phoneY + 78, phoneX + phoneWidth - 8, phoneY + 200, 0x060B1A2C);
        guiGraphics.m_280509_(phoneX + 8, phoneY + 200, phoneX + phoneWidth - 8, phoneY + phoneHeight - 12, 0x08264F46);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        // Read from the local clock on every draw, so the shown time changes without any stored
        // state.
        String time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 8, 0xFFFFFFFF, false);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        int networkWidth = this.f_96547_.m_92895_(networkText);
        // The label's right edge stays 46 px from the phone's right side whatever its length, so a
        // longer translated airplane label grows to the left and never reaches the battery 28 px
        // from the right.
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 46 - networkWidth, phoneY + 8, 0xFFFFFFFF, false);
        drawBattery(guiGraphics, phoneX + phoneWidth - 28, phoneY + 6);
    }

    private void drawTopPill(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        // Centres the 20 px pill: for width 176, x = phoneX + 88 - 10 = phoneX + 78.
        int x = phoneX + phoneWidth / 2 - 10;
        int y = phoneY + 19;
        drawRoundedCard(guiGraphics, x, y, 20, 3, 0xA5FFFFFF, 0xA5FFFFFF);
    }

    /**
     * The 12 px grass block is centred by subtracting half its width. Title and subtitle are
     * centred by taking their m_92895_ measure away from the phone width and halving the rest.
     */
    private void drawHeroHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int blockX = phoneX + phoneWidth / 2 - 6;
        int blockY = phoneY + 28;
        drawGrassBlock(guiGraphics, blockX, blockY);

        String title = text("CONTROL CENTER", "KONTROL MERKEZI", "ПАНЕЛЬ УПРАВЛЕНИЯ", "CENTRO DE CONTROL");
        int titleX = phoneX + (phoneWidth - this.f_96547_.m_92895_(title)) / 2;
        guiGraphics.m_280056_(this.f_96547_, title, titleX, phoneY + 46, 0xFFF8FAFC, false);

        String subtitle = text("Manage your game settings", "Oyun ayarlarini yonet", "Управляй настройками", "Gestiona tus ajustes");
        int subX = phoneX + (phoneWidth - this.f_96547_.m_92895_(subtitle)) / 2;
        guiGraphics.m_280056_(this.f_96547_, subtitle, subX, phoneY + 59, 0xFF94A3B8, false);
    }

    /**
     * Lays out a 2 by 2 grid inside a 10 px margin. Each card is (176 - 20 - 6) / 2 = 75 px wide
     * and 32 tall, with rows at phoneY + 77 and phoneY + 115, so the grid ends at phoneY + 147,
     * where the sliders card begins. handleToggleClick repeats these numbers, and the last number
     * in each call picks the glyph in drawSymbol.
     */
    private void drawToggleGrid(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int left = phoneX + 10;
        int top = phoneY + 77;
        int gap = 6;
        int cardW = (phoneWidth - 20 - gap) / 2;
        int cardH = 32;

        drawToggleCard(guiGraphics, left, top, cardW, cardH,
                text("Airplane Mode", "Ucak Modu", "Авиарежим", "Modo avion"), PhoneSettingsStore.isAirplaneModeEnabled(),
                0xFF2563EB, 0xFFBFDBFE, 0, mouseX, mouseY);

        drawToggleCard(guiGraphics, left + cardW + gap, top, cardW, cardH,
                text("Alerts", "Bildirimler", "Оповещения", "Alertas"), PhoneSettingsStore.isNotificationsEnabled(),
                0xFF1A6662, 0xFF99F6E4, 1, mouseX, mouseY);

        drawToggleCard(guiGraphics, left, top + cardH + gap, cardW, cardH,
                text("Sound", "Ses", "Звук", "Sonido"), PhoneSettingsStore.isSoundEnabled(),
                0xFF1F6A37, 0xFF86EFAC, 2, mouseX, mouseY);

        drawToggleCard(guiGraphics, left + cardW + gap, top + cardH + gap, cardW, cardH,
                text("Dark Mode", "Koyu Mod", "Тёмный режим", "Modo oscuro"), PhoneSettingsStore.isDarkModeEnabled(),
                0xFF1A6666, 0xFFB6F0F2, 3, mouseX, mouseY);
    }

    /**
     * Fill and border come from the active state first, then hover adds 8 per channel on top. A
     * hovered active Airplane card is therefore 0xFF2563EB plus 8, with border
     * brighten(0xFF2563EB, 10) = 0xFF2F6DF5. The title is trimmed to width - 34 because text
     * starts 31 px in, after the icon bubble.
     */
    private void drawToggleCard(GuiGraphics guiGraphics, int x, int y, int width, int height, String title, boolean active, int activeColor, int accentColor, int iconType, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        int fill = active ? activeColor : 0xFF1A2230;
        int border = active ? brighten(activeColor, 10) : 0xFF313A48;
        if (hovered) {
            fill = brighten(fill, 8);
        }

        drawRoundedCard(guiGraphics, x, y, width, height, fill, border);

        drawIconBubble(guiGraphics, x + 8, y + 7, 18, active ? brighten(activeColor, 12) : 0xFF202938, active ? 0x44FFFFFF : 0x332D3748);
        drawSymbol(guiGraphics, x + 17, y + 16, iconType, active ? 0xFFFFFFFF : 0xFFE5E7EB);

        guiGraphics.m_280056_(this.f_96547_, trimText(title, width - 34), x + 31, y + 9, 0xFFF8FAFC, false);
        guiGraphics.m_280056_(this.f_96547_, active ? text("On", "Acik", "Вкл", "On") : text("Off", "Kapali", "Выкл", "Off"), x + 31, y + 21, active ? accentColor : 0xFFCBD5E1, false);
    }

    /**
     * Each row has its label on the left, its percent right-aligned 8 px from the edge, and a
     * track that starts 24 px in to leave room for the icon, 120 px long on a 176 px phone. The
     * tracks sit at phoneY + 167 and phoneY + 188, the rows that handleBrightnessClick and
     * handleVolumeClick test. Both values are read from their stores on each draw, so a drag shows
     * at once.
     */
    private void drawSlidersCard(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int x = phoneX + 10;
        int y = phoneY + 147;
        int width = phoneWidth - 20;
        int height = 44;

        drawRoundedCard(guiGraphics, x, y, width, height, 0xFF151D2A, 0xFF2E3746);

        int brightnessPercent = PhoneSettingsStore.getBrightnessPercent();
        int volumePercent = PhoneMusicManager.getVolumePercent();

        guiGraphics.m_280056_(this.f_96547_, text("Brightness", "Parlaklik", "Яркость", "Brillo"), x + 8, y + 8, 0xFFF8FAFC, false);
        String bText = brightnessPercent + "%";
        guiGraphics.m_280056_(this.f_96547_, bText, x + width - this.f_96547_.m_92895_(bText) - 8, y + 8, 0xFFD1D5DB, false);
        drawLineSlider(guiGraphics, x + 24, y + 20, width - 36, brightnessPercent, 0xFF22C55E, mouseX, mouseY);
        drawSunIcon(guiGraphics, x + 8, y + 19, 0xFFE5E7EB);

        guiGraphics.m_280056_(this.f_96547_, text("Media Volume", "Medya Ses", "Громкость", "Volumen"), x + 8, y + 29, 0xFFF8FAFC, false);
        String vText = volumePercent + "%";
        guiGraphics.m_280056_(this.f_96547_, vText, x + width - this.f_96547_.m_92895_(vText) - 8, y + 29, 0xFFD1D5DB, false);
        drawLineSlider(guiGraphics, x + 24, y + 41, width - 36, volumePercent, 0xFF22C55E, mouseX, mouseY);
        drawSpeakerIcon(guiGraphics, x + 9, y + 40, 0xFFE5E7EB);
    }

    private void drawMediaCard(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int x = phoneX + 10;
        int y = phoneY + 198;
        int width = phoneWidth - 20;
        int height = 35;

        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        drawRoundedCard(guiGraphics, x, y, width, height, hovered ? 0xFF172131 : 0xFF121A28, 0xFF2E3746);

        drawLandscapeArt(guiGraphics, x + 6, y + 6);

        // A track is shown only while a playback session exists; otherwise the fixed title is
        // used.
        PhoneMusicManager.Track track = PhoneMusicManager.hasPlaybackSession() ? PhoneMusicManager.getCurrentTrack() : null;
        String title = track != null ? track.title() : "Minecraft Soundtrack";
        String subtitle = track != null ? "C418" : "C418";

        guiGraphics.m_280056_(this.f_96547_, trimText(title, 74), x + 34, y + 8, 0xFFF8FAFC, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(subtitle, 74), x + 34, y + 20, 0xFF94A3B8, false);

        // Buttons are placed from the card's right edge. The hover boxes below are the same
        // rectangles handleMusicClick tests, with a 12 px box for play and 10 px boxes for the
        // others.
        int prevX = x + width - 46;
        int playX = x + width - 28;
        int nextX = x + width - 11;

        drawTransportButton(guiGraphics, prevX, y + 16, 0, isInside(mouseX, mouseY, prevX - 4, y + 10, 10, 10));
        drawTransportButton(guiGraphics, playX, y + 16, 1, isInside(mouseX, mouseY, playX - 4, y + 10, 12, 12));
        drawTransportButton(guiGraphics, nextX, y + 16, 2, isInside(mouseX, mouseY, nextX - 4, y + 10, 10, 10));
    }

    private void drawNotificationsCard(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int x = phoneX + 10;
        int y = phoneY + 239;
        int width = phoneWidth - 20;
        int height = 48;

        drawRoundedCard(guiGraphics, x, y, width, height, 0xFF111927, 0xFF2E3746);
        guiGraphics.m_280056_(this.f_96547_, text("NOTIFICATIONS", "BILDIRIMLER", "УВЕДОМЛЕНИЯ", "NOTIFICACIONES"), x + 8, y + 6, 0xFFF8FAFC, false);

        // Right-aligned 8 px from the card edge at y + 6. m_6375_ rebuilds this box as phoneX +
        // phoneWidth - 18 minus its measured width, at phoneY + 245, so moving the label means
        // changing both places.
        String clear = text("Clear All", "Temizle", "Очистить", "Borrar");
        guiGraphics.m_280056_(this.f_96547_, clear, x + width - this.f_96547_.m_92895_(clear) - 8, y + 6, 0xFF5EEAD4, false);

        // Rows are 9 px tall and placed 10 px apart at y + 18, 28 and 38. The last row ends at y +
        // 47, inside the 48 px card. They show the three newest stored notifications.
        List<PhoneNotificationStore.PhoneNotification> notifications = PhoneNotificationStore.getAllNotifications();
        // On an empty list only this placeholder is drawn, trimmed to the card's inner width, and
        // the loop below runs zero times.
        if (notifications.isEmpty()) {
            guiGraphics.m_280056_(this.f_96547_, trimText(text("No new notifications", "Yeni bildirim yok", "Новых уведомлений нет", "No hay notificaciones"), width - 16), x + 8, y + 20, 0xFF94A3B8, false);
        }
        int[] accents = {0xFF16A34A, 0xFF22C55E, 0xFF9CA3AF};
        // Math.min caps the rows at three, which also keeps i inside the three-entry accents
        // array; with fewer notifications the lower rows stay empty. A blank title falls back to
        // the app name.
        for (int i = 0; i < Math.min(3, notifications.size()); i++) {
            PhoneNotificationStore.PhoneNotification notification = notifications.get(i);
            drawNotification(guiGraphics, x + 6, y + 18 + i * 10, width - 12, 9, accents[i],
                    notification.title().isBlank() ? notification.appName() : notification.title(),
                    notification.text(),
                    PhoneNotificationPanelOverlay.formatNotificationTime(notification.timeMillis()));
        }
    }

    /**
     * Draws one row: a translucent strip, an 8 px accent bar, then title, subtitle and age on one
     * line. The title gets at most (width - 38) / 2, or 53 px for a 144 px row. The subtitle
     * starts 4 px after the drawn title and ends 4 px before the right-aligned age. Its room can
     * therefore be zero or negative, and trimText then keeps one character plus "...".
     */
    private void drawNotification(GuiGraphics guiGraphics, int x, int y, int width, int height, int accent, String title, String subtitle, String age) {
        guiGraphics.m_280509_(x, y, x + width, y + height, 0x0F334155);
        guiGraphics.m_280509_(x, y, x + 8, y + height, accent);

        String shownTitle = trimText(title, (width - 38) / 2);
        guiGraphics.m_280056_(this.f_96547_, shownTitle, x + 11, y + 0, 0xFFDDE5EE, false);
        int subtitleX = x + 11 + this.f_96547_.m_92895_(shownTitle) + 4;
        int subtitleWidth = x + width - this.f_96547_.m_92895_(age) - 4 - subtitleX;
        guiGraphics.m_280056_(this.f_96547_, trimText(subtitle, subtitleWidth), subtitleX, y + 0, 0xFF94A3B8, false);
        guiGraphics.m_280056_(this.f_96547_, age, x + width - this.f_96547_.m_92895_(age), y + 0, 0xFFCBD5E1, false);
    }

    /**
     * The bar sits 31 px above the phone bottom and is 18 px tall. It is split into thirds of 156
     * / 3 = 52 px, and the last tab takes barW - 2 * third, so any remainder from the division
     * goes to it. The Control tab is always drawn selected; handleBottomTabClick uses the same
     * thirds.
     */
    private void drawBottomNav(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        int barX = phoneX + 10;
        int barY = phoneY + phoneHeight - 31;
        int barW = phoneWidth - 20;
        int barH = 18;

        drawRoundedCard(guiGraphics, barX, barY, barW, barH, 0xFF0F1724, 0xFF1F2937);

        int third = barW / 3;
        drawBottomTab(guiGraphics, barX, barY, third, barH, text("Control", "Kontrol", "Контроль", "Control"), true, isInside(mouseX, mouseY, barX, barY, third, barH));
        drawBottomTab(guiGraphics, barX + third, barY, third, barH, text("Media", "Medya", "Медиа", "Media"), false, isInside(mouseX, mouseY, barX + third, barY, third, barH));
        drawBottomTab(guiGraphics, barX + third * 2, barY, barW - third * 2, barH, text("Settings", "Ayarlar", "Настройки", "Ajustes"), false, isInside(mouseX, mouseY, barX + third * 2, barY, barW - third * 2, barH));
    }

    /**
     * The selected style wins over hover, so the selected tab keeps its green look under the
     * pointer. Highlights are inset 2 px, and the label is trimmed to width - 8 and centred.
     */
    private void drawBottomTab(GuiGraphics guiGraphics, int x, int y, int width, int height, String label, boolean selected, boolean hovered) {
        if (selected) {
            drawRoundedCard(guiGraphics, x + 2, y + 2, width - 4, height - 4, 0xFF143222, 0xFF22C55E);
        } else if (hovered) {
            drawRoundedCard(guiGraphics, x + 2, y + 2, width - 4, height - 4, 0xFF172130, 0xFF334155);
        }

        int color = selected ? 0xFF86EFAC : 0xFFD1D5DB;
        String text = trimText(label, width - 8);
        guiGraphics.m_280056_(this.f_96547_, text, x + (width - this.f_96547_.m_92895_(text)) / 2, y + 5, color, false);
    }

    private void drawBattery(GuiGraphics guiGraphics, int x, int y) {
        // The percent comes from the clock minute: 80 + minute % 17 lies in 80..96, so minute 45
        // gives 80 + 11 = 91.
        int minute = LocalTime.now().getMinute();
        int batteryPercent = 80 + (minute % 17);

        guiGraphics.m_280509_(x, y + 1, x + 17, y + 9, 0xFFFFFFFF);
        guiGraphics.m_280509_(x + 17, y + 3, x + 19, y + 7, 0xFFFFFFFF);
        // Scales the percent onto the 13 px inner bar with integer division, so 91 gives 1183 /
        // 100 = 11 px; Math.max keeps at least 2 px.
        int fillWidth = Math.max(2, (batteryPercent * 13) / 100);
        guiGraphics.m_280509_(x + 2, y + 3, x + 2 + fillWidth, y + 7, batteryPercent <= 20 ? 0xFFFF453A : 0xFF22C55E);
    }

    private void drawHomeIndicator(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // A 3 px pill 61 px in from each side, 176 - 122 = 54 px wide, 8 px above the bottom.
        drawRoundedCard(guiGraphics, phoneX + 61, phoneY + phoneHeight - 8, phoneWidth - 122, 3, 0xFFFFFFFF, 0xFFFFFFFF);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // A colour of 0 means no tint, and nothing is drawn; any other colour covers the whole
        // phone rectangle.
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    /**
     * Rebuilds the layout exactly as m_88315_ does, then offers the press to each handler in turn;
     * the first that returns true ends the search. A press that no handler takes goes to the
     * superclass.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 176;
        int phoneHeight = 308;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The box reaches 12 px past the phone on the left, right and bottom, and 10 px above it,
        // so a click just off the shell still counts as inside. Returning true keeps every later
        // handler from seeing the click.
        if (!isInside(mouseX, mouseY, phoneX - 12, phoneY - 10, phoneWidth + 24, phoneHeight + 22)) {
            closeToParent();
            return true;
        }

        if (handleToggleClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }
        if (handleBrightnessClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }
        if (handleVolumeClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }
        if (handleMusicClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }
        if (handleBottomTabClick(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) {
            return true;
        }
        // Clear All, where drawNotificationsCard right-aligns it in the card's header.
        int clearWidth = this.f_96547_.m_92895_(text("Clear All", "Temizle", "Очистить", "Borrar"));
        if (isInside(mouseX, mouseY, phoneX + phoneWidth - 18 - clearWidth, phoneY + 245, clearWidth, 9)) {
            // The card redraws from the store on its next draw, so after clearing it shows the
            // placeholder.
            PhoneNotificationStore.clearAll();
            PhoneSoundManager.playClick();
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Repeats drawToggleGrid's geometry. The top-left card toggles airplane mode, top-right
     * notifications, bottom-left sound and bottom-right dark mode, each with a click sound. Clicks
     * in the 6 px gaps match no card and fall through to later handlers.
     */
    private boolean handleToggleClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int left = phoneX + 10;
        int top = phoneY + 77;
        int gap = 6;
        int cardW = (phoneWidth - 20 - gap) / 2;
        int cardH = 32;

        if (isInside(mouseX, mouseY, left, top, cardW, cardH)) {
            PhoneSettingsStore.toggleAirplaneMode();
            PhoneSoundManager.playClick();
            return true;
        }
        if (isInside(mouseX, mouseY, left + cardW + gap, top, cardW, cardH)) {
            PhoneSettingsStore.toggleNotifications();
            PhoneSoundManager.playClick();
            return true;
        }
        if (isInside(mouseX, mouseY, left, top + cardH + gap, cardW, cardH)) {
            PhoneSettingsStore.toggleSound();
            PhoneSoundManager.playClick();
            return true;
        }
        if (isInside(mouseX, mouseY, left + cardW + gap, top + cardH + gap, cardW, cardH)) {
            PhoneSettingsStore.toggleDarkMode();
            PhoneSoundManager.playClick();
            return true;
        }
        return false;
    }

    /**
     * isInside is inclusive, so the box spans phoneY + 165 to phoneY + 173. It starts at phoneX +
     * 34 and is phoneWidth - 46 = 130 px wide, so a press slightly past the right end of the 120
     * px track still hits, and the percent clamps to 100 there. The drag flag is set before the
     * first update so later drags carry on from it.
     */
    private boolean handleBrightnessClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 34;
        int y = phoneY + 167;
        int width = phoneWidth - 46;
        if (!isInside(mouseX, mouseY, x, y - 2, width, 8)) {
            return false;
        }

        this.draggingBrightnessSlider = true;
        updateBrightnessSlider(mouseX, phoneX, phoneWidth);
        PhoneSoundManager.playClick();
        return true;
    }

    /**
     * Maps the pointer x linearly onto 0..100 over the track drawLineSlider shows, which starts at
     * phoneX + 34 and is phoneWidth - 56 = 120 px long.
     */
    private void updateBrightnessSlider(double mouseX, int phoneX, int phoneWidth) {
        int x = phoneX + 34;
        int width = phoneWidth - 56;
        // t is not clamped, so a pointer past either end gives t below 0 or above 1, and the next
        // line clamps the percent to 0..100. Math.max(1, width) prevents division by zero. With
        // width 120, a pointer 60 px right of x gives t = 0.5 and 50 percent.
        double t = (mouseX - x) / Math.max(1, width);
        int percent = Math.max(0, Math.min(100, (int) Math.round(t * 100.0)));
        // Written to the store on every call, so each drag event changes the value and the overlay
        // at once.
        PhoneSettingsStore.setBrightnessPercent(percent);
    }

    /**
     * Works like handleBrightnessClick, but on the volume track row, phoneY + 186 to phoneY + 194,
     * and writes to PhoneMusicManager.
     */
    private boolean handleVolumeClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 34;
        int y = phoneY + 188;
        int width = phoneWidth - 46;
        if (!isInside(mouseX, mouseY, x, y - 2, width, 8)) {
            return false;
        }

        this.draggingVolumeSlider = true;
        updateVolumeSlider(mouseX, phoneX, phoneWidth);
        PhoneSoundManager.playClick();
        return true;
    }

    /**
     * Same mapping as updateBrightnessSlider: a pointer 90 px right of phoneX + 34 gives t = 0.75
     * and 75 percent. A pointer left of the track gives a negative t, clamped to 0.
     */
    private void updateVolumeSlider(double mouseX, int phoneX, int phoneWidth) {
        int x = phoneX + 34;
        int width = phoneWidth - 56;
        double t = (mouseX - x) / Math.max(1, width);
        int percent = Math.max(0, Math.min(100, (int) Math.round(t * 100.0)));
        PhoneMusicManager.setVolumePercent(percent);
    }

    /**
     * With a card width of 156 the boxes are phoneX + 116..126 for previous, phoneX + 134..146 for
     * play and phoneX + 151..161 for next. They match the hover boxes drawMediaCard draws, and the
     * gaps between them match nothing.
     */
    private boolean handleMusicClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 10;
        int y = phoneY + 198;
        int width = phoneWidth - 20;

        int prevX = x + width - 46;
        int playX = x + width - 28;
        int nextX = x + width - 11;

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
     * Only the middle and right thirds are matched, and each replaces this screen with a newly
     * built one. A click on the left third falls through. On the shared edge column between Media
     * and Settings, Media wins because it is tested first.
     */
    private boolean handleBottomTabClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int barX = phoneX + 10;
        int barY = phoneY + phoneHeight - 31;
        int barW = phoneWidth - 20;
        int barH = 18;
        int third = barW / 3;

        if (isInside(mouseX, mouseY, barX + third, barY, third, barH)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMusicScreen());
            return true;
        }

        if (isInside(mouseX, mouseY, barX + third * 2, barY, barW - third * 2, barH)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneSettingsScreen());
            return true;
        }

        return false;
    }

    private void closeToParent() {
        // Hands the display back to the screen given at construction.
        Minecraft.m_91087_().m_91152_(this.parent);
    }

    /**
     * Two overlapping fills form a rectangle with its 2 px corners cut away. Four 1 px edges and
     * one dot in each cut corner then round the outline; a 20 px wide card's top edge runs from x
     * + 2 to x + 18. Zero or negative sizes draw nothing.
     */
    private void drawRoundedCard(GuiGraphics guiGraphics, int x, int y, int width, int height, int fillColor, int borderColor) {
        if (width <= 0 || height <= 0) {
            return;
        }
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
     * A 12 by 10 block from three fills: a dirt band, a green band above it and a lighter lip
     * inset 1 px on top.
     */
    private void drawGrassBlock(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x, y + 5, x + 12, y + 10, 0xFF6B4226);
        guiGraphics.m_280509_(x, y + 2, x + 12, y + 5, 0xFF22C55E);
        guiGraphics.m_280509_(x + 1, y + 1, x + 11, y + 2, 0xFF86EFAC);
    }

    private void drawIconBubble(GuiGraphics guiGraphics, int x, int y, int size, int fill, int border) {
        drawRoundedCard(guiGraphics, x, y, size, size, fill, border);
    }

    /**
     * Draws the glyph centred on (cx, cy) for the index drawToggleGrid passes, 0 to 3 in card
     * order. Case 3 paints a square and then covers most of it in 0xFF1A6666, the Dark Mode card's
     * active fill, leaving a 2 px strip from cx - 3 to cx - 1. Any other index draws nothing.
     */
    private void drawSymbol(GuiGraphics guiGraphics, int cx, int cy, int type, int color) {
        switch (type) {
            case 0 -> {
                guiGraphics.m_280509_(cx - 4, cy, cx + 4, cy + 1, color);
                guiGraphics.m_280509_(cx - 1, cy - 4, cx + 1, cy + 5, color);
                guiGraphics.m_280509_(cx - 3, cy + 2, cx - 1, cy + 5, color);
                guiGraphics.m_280509_(cx + 1, cy + 2, cx + 3, cy + 5, color);
            }
            case 1 -> {
                guiGraphics.m_280509_(cx - 3, cy - 3, cx + 3, cy + 2, color);
                guiGraphics.m_280509_(cx - 2, cy + 2, cx + 2, cy + 3, color);
                guiGraphics.m_280509_(cx - 1, cy + 3, cx + 1, cy + 4, color);
            }
            case 2 -> drawSpeakerIcon(guiGraphics, cx - 4, cy, color);
            case 3 -> {
                guiGraphics.m_280509_(cx - 3, cy - 3, cx + 2, cy + 3, color);
                guiGraphics.m_280509_(cx - 1, cy - 3, cx + 3, cy + 3, 0xFF1A6666);
            }
            default -> {}
        }
    }

    /**
     * A 3 by 3 core at (x + 2, y + 2) with 2 px rays on all four sides, 7 by 7 in all.
     */
    private void drawSunIcon(GuiGraphics guiGraphics, int x, int y, int color) {
        guiGraphics.m_280509_(x + 2, y + 2, x + 5, y + 5, color);
        guiGraphics.m_280509_(x + 3, y, x + 4, y + 2, color);
        guiGraphics.m_280509_(x + 3, y + 5, x + 4, y + 7, color);
        guiGraphics.m_280509_(x, y + 3, x + 2, y + 4, color);
        guiGraphics.m_280509_(x + 5, y + 3, x + 7, y + 4, color);
    }

    /**
     * Uses y as the vertical middle: a 2 by 5 body, a 2 by 3 cone and two single pixels to its
     * right.
     */
    private void drawSpeakerIcon(GuiGraphics guiGraphics, int x, int y, int color) {
        guiGraphics.m_280509_(x, y - 2, x + 2, y + 3, color);
        guiGraphics.m_280509_(x + 2, y - 1, x + 4, y + 2, color);
        guiGraphics.m_280509_(x + 5, y - 2, x + 6, y - 1, color);
        guiGraphics.m_280509_(x + 5, y + 2, x + 6, y + 3, color);
    }

    private void drawLineSlider(GuiGraphics guiGraphics, int x, int y, int width, int percent, int activeColor, int mouseX, int mouseY) {
        guiGraphics.m_280509_(x, y, x + width, y + 2, 0xFF4B5563);
        // The percent is clamped before scaling, and the fill truncates but keeps at least 2 px,
        // so 0 still shows a sliver. For width 120 at 37 percent the fill is 44.4, truncated to
        // 44, and the knob is centred at x + 42.
        int fillWidth = Math.max(2, (int) (width * Math.max(0, Math.min(percent, 100)) / 100.0));
        guiGraphics.m_280509_(x, y, x + fillWidth, y + 2, activeColor);

        int knobX = x + fillWidth - 2;
        drawKnob(guiGraphics, knobX, y + 1, 3, 0xFFFFFFFF);

        // Hover covers y - 2 to y + 4 over the full track and adds faint lines above and below it.
        if (isInside(mouseX, mouseY, x, y - 2, width, 6)) {
            guiGraphics.m_280509_(x, y - 2, x + width, y - 1, 0x18FFFFFF);
            guiGraphics.m_280509_(x, y + 3, x + width, y + 4, 0x18FFFFFF);
        }
    }

    /**
     * Fills a disc one pixel at a time, keeping offsets where dx squared plus dy squared is at
     * most r squared. r = 3 paints 29 pixels.
     */
    private void drawKnob(GuiGraphics guiGraphics, int cx, int cy, int r, int color) {
        for (int dy = -r; dy <= r; dy++) {
            for (int dx = -r; dx <= r; dx++) {
                if (dx * dx + dy * dy <= r * r) {
                    guiGraphics.m_280509_(cx + dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
                }
            }
        }
    }

    /**
     * Paints a 24 by 24 picture in layers, each covering the last: sky, grey ground, brown soil, a
     * green band over the grey, then two tree shapes.
     */
    private void drawLandscapeArt(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x, y, x + 24, y + 24, 0xFF60A5FA);
        guiGraphics.m_280509_(x, y + 12, x + 24, y + 24, 0xFF4B5563);
        guiGraphics.m_280509_(x, y + 15, x + 24, y + 24, 0xFF6B4226);
        guiGraphics.m_280509_(x, y + 10, x + 24, y + 15, 0xFF22C55E);
        guiGraphics.m_280509_(x + 4, y + 5, x + 11, y + 11, 0xFF16A34A);
        guiGraphics.m_280509_(x + 16, y + 6, x + 19, y + 14, 0xFF14532D);
    }

    /**
     * Type 0 is previous, 1 play or pause, and 2 next, in the order drawMediaCard places them. The
     * play glyph follows PhoneMusicManager.isPlaying at draw time: two bars while playing,
     * otherwise an outlined triangle.
     */
    private void drawTransportButton(GuiGraphics guiGraphics, int x, int y, int type, boolean hovered) {
        if (hovered) {
            drawRoundedCard(guiGraphics, x - 4, y - 5, 10, 10, 0xFF1E293B, 0xFF334155);
        }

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
            default -> {}
        }
    }

    /**
     * Adds amount to each colour channel with a cap at 255 and keeps alpha unchanged. For example,
     * 0xFF2563EB plus 10 gives r 0x2F, g 0x6D and b 0xF5, so 0xFF2F6DF5.
     */
    private int brighten(int color, int amount) {
        int a = (color >>> 24) & 0xFF;
        int r = Math.min(255, ((color >>> 16) & 0xFF) + amount);
        int g = Math.min(255, ((color >>> 8) & 0xFF) + amount);
        int b = Math.min(255, (color & 0xFF) + amount);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Returns the text unchanged when it fits; otherwise it drops characters from the end until
     * the text plus "..." fits. It never goes below one character, so with very little room the
     * result can still be wider than maxWidth.
     */
    private String trimText(String text, int maxWidth) {
        if (this.f_96547_.m_92895_(text) <= maxWidth) {
            return text;
        }
        String value = text;
        while (value.length() > 1 && this.f_96547_.m_92895_(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }
        return value + "...";
    }

    /**
     * Both edges are inclusive, so a box of width w covers w + 1 columns, and boxes that touch
     * share an edge column.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private String text(String english, String turkish) {
        return PhoneLanguageStore.text(english, turkish);
    }

    private String text(String english, String turkish, String russian, String spanish) {
        return PhoneLanguageStore.text(english, turkish, russian, spanish);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (!this.draggingBrightnessSlider && !this.draggingVolumeSlider) {
            return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }
        int phoneWidth = 176;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        if (this.draggingBrightnessSlider) {
            updateBrightnessSlider(mouseX, phoneX, phoneWidth);
        }
        if (this.draggingVolumeSlider) {
            updateVolumeSlider(mouseX, phoneX, phoneWidth);
        }
        return true;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (!this.draggingBrightnessSlider && !this.draggingVolumeSlider) {
            return super.m_6348_(mouseX, mouseY, button);
        }
        this.draggingBrightnessSlider = false;
        this.draggingVolumeSlider = false;
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key code 256 closes to the parent screen; other keys go to the superclass.
        if (keyCode == 256) {
            closeToParent();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
