/*
 * Draws a phone-shaped bank screen that lists recent transfers from PhoneBankStore.getHistory()
 * under a status bar and a green header card, then dims the screen by the brightness setting. The
 * mouse handler recomputes the same centred phone origin and row geometry that the drawing code
 * uses. A click on the "<" box returns to PhoneBankScreen, and a click on a row opens
 * PhoneBankTransactionDetailScreen for that entry. History is read again on every frame and every
 * click, so the rows shown and the rows that can be hit come from the same list.
 */
package com.bramebex.phone.client.gui;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneBankHistoryScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;
    private static final int IOS_BACKGROUND = 0xFFF5F7FA;
    private static final int IOS_CARD = 0xFFFFFFFF;
    private static final int IOS_TEXT = 0xFF111827;
    private static final int IOS_MUTED = 0xFF6B7280;
    private static final int IOS_BLUE = 0xFF00A7A5;
    private static final int BANK_GREEN = 0xFF008F5A;
    private static final int BANK_TEAL = 0xFF00A7A5;
    /**
     * The clock uses a 24-hour "HH:mm" pattern, and each history row uses "MM-dd HH:mm".
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final DateTimeFormatter historyFormatter = DateTimeFormatter.ofPattern("MM-dd HH:mm");

    public PhoneBankHistoryScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Bank history", "Banka gecmisi")));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // The phone is centred in the window: for a width of 400, phoneX = (400 - 170) / 2 = 115,
        // and odd leftovers round down.
        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;
        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT, IOS_BACKGROUND);
        drawStatusBar(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawHeader(guiGraphics, phoneX, phoneY);
        drawHistory(guiGraphics, phoneX, phoneY);
        // The overlay is drawn after the screen content but before the superclass pass and the
        // home indicator, so neither of those is dimmed.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + 56, IOS_BACKGROUND);
        guiGraphics.m_280056_(f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, IOS_TEXT, false);
        int notchX = phoneX + PHONE_WIDTH / 2 - 18;
        drawRoundRect(guiGraphics, notchX, phoneY + 4, 36, 10, 4, 0x22000000);
        // In airplane mode the signal label is replaced by localized text that is still drawn at a
        // fixed 58 px from the right edge.
        guiGraphics.m_280056_(f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", phoneX + PHONE_WIDTH - 58, phoneY + 7, IOS_TEXT, false);
        int topY = phoneY + 22;
        // The hover box starts at topY + 4 = phoneY + 26, which is the same box the mouse handler
        // tests for going back.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, topY + 4, 24, 20);
        guiGraphics.m_280056_(f_96547_, "<", phoneX + 11, topY + 11, backHovered ? BANK_GREEN : IOS_BLUE, false);
        String title = PhoneLanguageStore.text("Transactions", "Islemler");
        guiGraphics.m_280056_(f_96547_, title, phoneX + PHONE_WIDTH / 2 - f_96547_.m_92895_(title) / 2, topY + 11, IOS_TEXT, false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int x = phoneX + 12;
        int y = phoneY + 57;
        int w = PHONE_WIDTH - 24;
        drawRoundRect(guiGraphics, x, y, w, 38, 6, BANK_GREEN);
        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Account history", "Hesap gecmisi"), x + 8, y + 8, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Tap an item for receipt", "Fis icin isleme dokun"), x + 8, y + 20, 0xFFE8FFF4, false);
        drawRoundRect(guiGraphics, x + w - 28, y + 11, 18, 18, 5, 0x33FFFFFF);
        guiGraphics.m_280056_(f_96547_, "H", x + w - 21, y + 17, 0xFFFFFFFF, false);
    }

    private void drawHistory(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int x = phoneX + 12;
        int y = phoneY + 101;
        int w = PHONE_WIDTH - 24;
        int h = 165;
        drawCard(guiGraphics, x, y, w, h);
        List<PhoneBankStore.HistoryItem> history = PhoneBankStore.getHistory();
        // With an empty list, only the placeholder text is drawn inside the card.
        if (history.isEmpty()) {
            guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("No transfers yet", "Henuz transfer yok"), x + 10, y + 24, IOS_MUTED, false);
            return;
        }
        int rowY = y + 8;
        // Rows are 28 px apart from y + 8, and the loop stops once rowY passes y + 147. After i =
        // 4, rowY is y + 148, so at most five rows are drawn even though the index cap is 6.
        for (int i = 0; i < history.size() && i < 6; i++) {
            PhoneBankStore.HistoryItem item = history.get(i);
            // Any direction other than exactly "in" is drawn as outgoing, in red with a "-" badge.
            boolean incoming = "in".equals(item.direction());
            int amountColor = incoming ? 0xFF16A34A : 0xFFDC2626;
            String playerLine = (incoming ? PhoneLanguageStore.text("From ", "Gelen ") : PhoneLanguageStore.text("To ", "Giden ")) + item.playerName();
            drawRoundRect(guiGraphics, x + 6, rowY - 4, w - 12, 24, 5, 0xFFF8FAFB);
            drawRoundRect(guiGraphics, x + 11, rowY + 2, 10, 10, 5, incoming ? 0xFFE8F8EF : 0xFFFFEFEF);
            guiGraphics.m_280056_(f_96547_, incoming ? "+" : "-", x + 14, rowY + 3, amountColor, false);
            guiGraphics.m_280056_(f_96547_, trimText(playerLine, 74), x + 26, rowY, IOS_TEXT, false);
            // The amount sits in a 56 px column that starts 62 px from the card's right edge.
            guiGraphics.m_280056_(f_96547_, trimText(item.amountText(), 56), x + w - 62, rowY, amountColor, false);
            String detail = formatHistoryTime(item.createdAt());
            if (!item.note().isBlank()) {
                detail = detail + " - " + item.note();
            }
            // The detail line gets w - 34 = 112 px, and the note is appended only when it is not
            // blank.
            guiGraphics.m_280056_(f_96547_, trimText(detail, w - 34), x + 26, rowY + 11, IOS_MUTED, false);
            rowY += 28;
            if (rowY > y + h - 18) {
                break;
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The origin is recomputed here rather than stored, so it always matches the current
        // window size.
        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;
        // The back box is tested before the rows, so a click there never opens a receipt.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneBankScreen());
            return true;
        }
        PhoneBankStore.HistoryItem clicked = findClickedHistory(mouseX, mouseY, phoneX, phoneY);
        if (clicked != null) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneBankTransactionDetailScreen(clicked));
            return true;
        }
        // Clicks outside both areas fall through to the superclass handler.
        return super.m_6375_(mouseX, mouseY, button);
    }

    // Hit areas mirror the row layout used in drawHistory.
    private PhoneBankStore.HistoryItem findClickedHistory(double mouseX, double mouseY, int phoneX, int phoneY) {
        int x = phoneX + 12;
        int y = phoneY + 101;
        int w = PHONE_WIDTH - 24;
        int rowY = y + 8;
        List<PhoneBankStore.HistoryItem> history = PhoneBankStore.getHistory();
        // The index cap, the 28 px step and the stop test with 165 as the card height must stay
        // identical to drawHistory. Otherwise a click could select an entry that is not drawn, or
        // miss one that is.
        for (int i = 0; i < history.size() && i < 6; i++) {
            if (isInside(mouseX, mouseY, x + 6, rowY - 4, w - 12, 24)) {
                return history.get(i);
            }
            rowY += 28;
            if (rowY > y + 165 - 18) {
                break;
            }
        }
        return null;
    }

    private String formatHistoryTime(long createdAt) {
        // Zero or negative timestamps are shown as "--:--" instead of being read as epoch
        // milliseconds.
        if (createdAt <= 0L) {
            return "--:--";
        }
        // Milliseconds are converted in the system default time zone, so the same entry can show
        // different times on different machines.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(createdAt), ZoneId.systemDefault()).format(historyFormatter);
    }

    private void drawCard(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        // Three layers are stacked: a faint dark shadow offset by (1, 2), a nearly transparent
        // light layer 1 px down, and the opaque white card on top.
        drawRoundRect(guiGraphics, x + 1, y + 2, width, height, 8, 0x12000000);
        drawRoundRect(guiGraphics, x, y + 1, width, height, 8, 0x08FFFFFF);
        drawRoundRect(guiGraphics, x, y, width, height, 8, IOS_CARD);
    }

    private void drawRoundRect(GuiGraphics guiGraphics, int x, int y, int width, int height, int radius, int color) {
        // Colours with zero alpha draw nothing, so callers can pass 0 to skip a shape.
        if ((color >>> 24) == 0) {
            return;
        }
        // The radius is clamped to half the shorter side: a 10x10 badge with radius 5 keeps r = 5.
        // Any r of 1 or less falls back to a plain rectangle.
        int r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        if (r <= 1) {
            guiGraphics.m_280509_(x, y, x + width, y + height, color);
            return;
        }
        // Two overlapping rectangles form a cross that leaves the four r-by-r corners empty. Each
        // corner is then filled by a square inset 1 px, which leaves a one-pixel notch along the
        // outer edges of each corner.
        guiGraphics.m_280509_(x + r, y, x + width - r, y + height, color);
        guiGraphics.m_280509_(x, y + r, x + width, y + height - r, color);
        guiGraphics.m_280509_(x + 1, y + 1, x + r + 1, y + r + 1, color);
        guiGraphics.m_280509_(x + width - r - 1, y + 1, x + width - 1, y + r + 1, color);
        guiGraphics.m_280509_(x + 1, y + height - r - 1, x + r + 1, y + height - 1, color);
        guiGraphics.m_280509_(x + width - r - 1, y + height - r - 1, x + width - 1, y + height - 1, color);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A colour of 0 means no dimming is configured.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlayColor);
        }
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both bounds are inclusive, so a width of 24 accepts 25 pixel positions along x.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private String trimText(String text, int maxWidth) {
        // Null text is treated as empty and returned unchanged.
        String shown = text == null ? "" : text;
        if (f_96547_.m_92895_(shown) <= maxWidth) {
            return shown;
        }
        // Characters are removed one at a time until the text plus "..." fits. Removal stops at
        // three characters, so very narrow limits can still return text wider than maxWidth.
        while (shown.length() > 3 && f_96547_.m_92895_(shown + "...") > maxWidth) {
            shown = shown.substring(0, shown.length() - 1);
        }
        return shown + "...";
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
