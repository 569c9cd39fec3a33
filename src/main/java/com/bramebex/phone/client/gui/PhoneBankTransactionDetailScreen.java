/*
 * Renders a read-only receipt for one bank history entry inside a phone-shaped frame centred on
 * the screen, and returns to the bank history screen when the back arrow is clicked. The render
 * method draws its layers in a fixed order: shell, status bar with back arrow, green summary
 * banner, the card of label/value rows, brightness overlay, and finally the home indicator.
 * Single-line values are shortened with an ellipsis by trimText, while the note is split over at
 * most two lines by drawWrappedText and takeFittingText. The held item may be null, and each field
 * taken from it then falls back to an empty string or a dash.
 */
package com.bramebex.phone.client.gui;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneBankTransactionDetailScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;
    private static final int IOS_BACKGROUND = 0xFFF5F7FA;
    private static final int IOS_CARD = 0xFFFFFFFF;
    private static final int IOS_TEXT = 0xFF111827;
    private static final int IOS_MUTED = 0xFF6B7280;
    private static final int IOS_BLUE = 0xFF00A7A5;
    private static final int BANK_GREEN = 0xFF008F5A;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final DateTimeFormatter detailFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /**
     * The entry shown on this screen; it may be null, so every read of it below is guarded.
     */
    private final PhoneBankStore.HistoryItem item;

    public PhoneBankTransactionDetailScreen(PhoneBankStore.HistoryItem item) {
        super(Component.m_237113_(PhoneLanguageStore.text("Transfer detail", "Transfer detayi")));
        this.item = item;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // On a 427-wide screen, phoneX = (427 - 170) / 2 = 128.
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT, IOS_BACKGROUND);

        drawStatusBar(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawReceiptHeader(guiGraphics, phoneX, phoneY);
        drawDetail(guiGraphics, phoneX, phoneY);
        // The overlay covers everything drawn before it.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // The home indicator bar is drawn after the brightness overlay, so the overlay does not
        // dim it; it spans phoneX+55 to phoneX+115 and sits 9 to 12 pixels above the frame's
        // bottom edge.
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        // Repaints the top 56 pixels with the background colour so the clock and header row sit on
        // a plain band.
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + 56, IOS_BACKGROUND);
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(this.timeFormatter), phoneX + 8,
                phoneY + 7, IOS_TEXT, false);
        // A 36-wide pill centred on the frame's midline: 85 is half of PHONE_WIDTH, so it spans
        // phoneX+67 to phoneX+103.
        drawRoundRect(guiGraphics, phoneX + 85 - 18, phoneY + 4, 36, 10, 4, 0x22000000);
        guiGraphics.m_280056_(this.f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G",
                phoneX + PHONE_WIDTH - 58, phoneY + 7, IOS_TEXT, false);
        int topY = phoneY + 22;
        // Hover box is topY+4 = phoneY+26, the same rectangle the mouse click handler tests, so
        // both must change together.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, topY + 4, 24, 20);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, topY + 11, backHovered ? BANK_GREEN : IOS_BLUE, false);
        String title = PhoneLanguageStore.text("Receipt", "Fis");
        // Centres the title by subtracting half its measured text width from the midline at
        // phoneX+85.
        guiGraphics.m_280056_(this.f_96547_, title, phoneX + 85 - this.f_96547_.m_92895_(title) / 2, topY + 11, IOS_TEXT, false);
    }

    private void drawDetail(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int x = phoneX + 12;
        // The card starts at phoneY+112, just below the banner that ends at phoneY+105, and with h
        // 136 it ends at phoneY+248.
        int y = phoneY + 112;
        int w = 146;
        int h = 136;
        drawCard(guiGraphics, x, y, w, h);
        // Only the exact direction "in" counts as incoming; a null item or any other value is
        // styled as outgoing with the red amount colour.
        boolean incoming = this.item != null && "in".equals(this.item.direction());
        int amountColor = incoming ? 0xFF16A34A : 0xFFDC2626;
        drawRow(guiGraphics, x, y + 12, w, PhoneLanguageStore.text("Status", "Durum"), PhoneLanguageStore.text("Completed", "Tamamlandi"), IOS_TEXT);
        drawRow(guiGraphics, x, y + 30, w, PhoneLanguageStore.text("Type", "Tip"), incoming ? PhoneLanguageStore.text("Incoming", "Gelen") : PhoneLanguageStore.text("Outgoing", "Giden"), IOS_TEXT);
        drawRow(guiGraphics, x, y + 48, w, incoming ? PhoneLanguageStore.text("From", "Gonderen") : PhoneLanguageStore.text("To", "Alici"), this.item == null ? "" : this.item.playerName(), IOS_TEXT);
        drawRow(guiGraphics, x, y + 66, w, PhoneLanguageStore.text("Amount", "Miktar"), this.item == null ? "" : this.item.amountText(), amountColor);
        drawRow(guiGraphics, x, y + 84, w, PhoneLanguageStore.text("Date", "Tarih"), this.item == null ? "" : formatDate(this.item.createdAt()), IOS_TEXT);
        // Rows step by 18 pixels, but the note gets 23 (y+102 to y+125) because it may take two
        // 10-pixel lines.
        drawReceiptNote(guiGraphics, x, y + 102, w, this.item == null || this.item.note().isBlank() ? "-" : this.item.note());
        drawRow(guiGraphics, x, y + 125, w, "ID", this.item == null ? "-" : this.item.id(), IOS_MUTED);
    }

    private void drawReceiptHeader(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int x = phoneX + 12;
        int y = phoneY + 57;
        int w = 146;
        boolean incoming = this.item != null && "in".equals(this.item.direction());
        // Same incoming rule and colours as drawDetail, so the amount in the banner and in the
        // card match.
        int amountColor = incoming ? 0xFF16A34A : 0xFFDC2626;
        drawRoundRect(guiGraphics, x, y, w, 48, 6, BANK_GREEN);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Transfer receipt", "Transfer fisi"), x + 8, y + 8, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, this.item == null ? "" : trimText(this.item.playerName(), w - 18), x + 8, y + 20, 0xFFE8FFF4, false);
        drawRoundRect(guiGraphics, x + 8, y + 33, 58, 10, 4, 0xFFFFFFFF);
        // The amount is cut to 52 pixels to fit inside the 58-wide white pill drawn just above it.
        guiGraphics.m_280056_(this.f_96547_, this.item == null ? "" : trimText(this.item.amountText(), 52), x + 12, y + 34, amountColor, false);
    }

    private void drawReceiptNote(GuiGraphics guiGraphics, int x, int y, int w, String note) {
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Note", "Aciklama"), 58), x + 10, y, IOS_MUTED, false);
        // The note column is w-80 = 66 pixels wide, starting at the same x+70 as row values.
        drawWrappedText(guiGraphics, note == null ? "-" : note, x + 70, y, w - 80, IOS_TEXT, 2);
    }

    private void drawWrappedText(GuiGraphics guiGraphics, String text, int x, int y, int maxWidth, int color, int maxLines) {
        String remaining = text == null ? "" : text;
        int line = 0;
        // Stops after maxLines lines; any text still left is not drawn.
        while (!remaining.isEmpty() && line < maxLines) {
            String part = takeFittingText(remaining, maxWidth);
            guiGraphics.m_280056_(this.f_96547_, part, x, y + (line * 10), color, false);
            // Trimming removes the space left at a break so the next line does not start with it.
            remaining = remaining.substring(part.length()).trim();
            line++;
        }
    }

    private String takeFittingText(String text, int maxWidth) {
        String clean = text == null ? "" : text;
        if (this.f_96547_.m_92895_(clean) <= maxWidth) {
            return clean;
        }
        int end = clean.length();
        // Shrinks the prefix one character at a time until it fits, so a break can fall mid-word.
        while (end > 1 && this.f_96547_.m_92895_(clean.substring(0, end)) > maxWidth) {
            end--;
        }
        // At least one character is always returned, even if it is wider than maxWidth; this keeps
        // the wrapping loop advancing and ending.
        return clean.substring(0, Math.max(1, end));
    }

    private void drawRow(GuiGraphics guiGraphics, int x, int y, int w, String label, String value, int valueColor) {
        guiGraphics.m_280056_(this.f_96547_, trimText(label, 58), x + 10, y, IOS_MUTED, false);
        // Labels get 58 pixels at x+10, values get w-74 pixels at x+70; with w 146 that is 72
        // pixels, ending at x+142 inside the card.
        guiGraphics.m_280056_(this.f_96547_, trimText(value, w - 74), x + 70, y, valueColor, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // This repeats the centering from the render method.
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            // Returning true consumes the click so the base screen does not also handle it.
            Minecraft.m_91087_().m_91152_(new PhoneBankHistoryScreen());
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private String formatDate(long createdAt) {
        // Zero or negative timestamps are treated as missing and shown as "--" instead of an epoch
        // date.
        if (createdAt <= 0L) {
            return "--";
        }
        // createdAt is read as epoch milliseconds and shown in the system default time zone.
        return LocalDateTime.ofInstant(
                Instant.ofEpochMilli(createdAt),
                ZoneId.systemDefault()
        ).format(this.detailFormatter);
    }

    private void drawCard(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        // Three stacked layers: a faint dark shadow shifted by (1,2), a faint light edge shifted
        // down by 1, then the opaque white card on top.
        drawRoundRect(guiGraphics, x + 1, y + 2, width, height, 8, 0x12000000);
        drawRoundRect(guiGraphics, x, y + 1, width, height, 8, 0x08FFFFFF);
        drawRoundRect(guiGraphics, x, y, width, height, 8, IOS_CARD);
    }

    private void drawRoundRect(GuiGraphics guiGraphics, int x, int y, int width, int height, int radius, int color) {
        // Colours with zero alpha are skipped entirely, since they would draw nothing.
        if ((color >>> 24) == 0) {
            return;
        }
        // Radius is clamped to half the shorter side; for the 36x10 status pill, min(4, 5) gives r
        // = 4.
        int r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        if (r <= 1) {
            guiGraphics.m_280509_(x, y, x + width, y + height, color);
            return;
        }
        // Two crossing bands form a plus shape, then four r-by-r squares inset by one pixel fill
        // the corners, giving a cut-corner look rather than a true arc.
        guiGraphics.m_280509_(x + r, y, x + width - r, y + height, color);
        guiGraphics.m_280509_(x, y + r, x + width, y + height - r, color);
        guiGraphics.m_280509_(x + 1, y + 1, x + r + 1, y + r + 1, color);
        guiGraphics.m_280509_(x + width - r - 1, y + 1, x + width - 1, y + r + 1, color);
        guiGraphics.m_280509_(x + 1, y + height - r - 1, x + r + 1, y + height - 1, color);
        guiGraphics.m_280509_(x + width - r - 1, y + height - r - 1, x + width - 1, y + height - 1, color);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // An overlay colour of 0 means no dimming, and the fill is skipped.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlayColor);
        }
    }

    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        if (this.f_96547_.m_92895_(shown) <= maxWidth) {
            return shown;
        }
        // Removes characters until the text plus "..." fits, but stops at three characters, so a
        // very narrow limit can still yield a string wider than maxWidth.
        while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
            shown = shown.substring(0, shown.length() - 1);
        }
        return shown + "...";
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a 24x20 box actually accepts a 25x21 area of mouse
        // positions.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        // Overrides the base screen's flag with a constant false.
        return false;
    }
}
