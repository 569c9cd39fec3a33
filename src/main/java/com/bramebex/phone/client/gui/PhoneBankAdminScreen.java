/*
 * Draws a centred phone-shaped screen titled as an admin audit, showing up to five bank audit
 * entries. Opening the screen and clicking the R button both send an audit request packet, but
 * only when m_91403_ is non-null. Rendering reads PhoneBankStore on every frame, so it always
 * shows whatever the store holds at that moment. The drawing order is shell, status bar, header,
 * audit card and brightness overlay, followed by the inherited widgets and the home indicator.
 * Clicks are hit-tested against the same rectangles the status bar uses for hover.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundBankAdminAuditRequestPacket;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneBankAdminScreen extends PhoneScreenBase {
    /**
     * Every drawn and clicked position is an offset from phoneX/phoneY, and those are derived from
     * these two sizes.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    private static final int IOS_BACKGROUND = 0xFFF5F7FA;
    private static final int IOS_CARD = 0xFFFFFFFF;
    private static final int IOS_TEXT = 0xFF111827;
    private static final int IOS_MUTED = 0xFF6B7280;
    private static final int IOS_BLUE = 0xFF00A7A5;
    private static final int BANK_GREEN = 0xFF008F5A;
    private static final int BANK_TEAL = 0xFF00A7A5;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    public PhoneBankAdminScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Bank audit", "Banka denetim")));
    }

    @Override
    protected void m_7856_() {
        // The request is sent after super's setup and is skipped when m_91403_ is null, so no
        // packet is attempted without it.
        super.m_7856_();
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundBankAdminAuditRequestPacket());
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Centres the phone using integer division; for example, a value of 427 gives (427 - 170)
        // / 2 = 128.
        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;

        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT, IOS_BACKGROUND);
        drawStatusBar(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawHeader(guiGraphics, phoneX, phoneY);
        drawAudit(guiGraphics, phoneX, phoneY);
        // The overlay is drawn before super's widgets and the home indicator, so those two are not
        // dimmed.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Home indicator bar: 60 px wide (170 - 2 * 55), 3 px tall and 9 to 12 px above the bottom
        // edge.
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        // Repaints the top 56 px with the background colour so the header row sits on a flat band.
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + 56, IOS_BACKGROUND);

        guiGraphics.m_280056_(f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, IOS_TEXT, false);
        drawRoundRect(guiGraphics, phoneX + PHONE_WIDTH / 2 - 18, phoneY + 4, 36, 10, 4, 0x22000000);
        guiGraphics.m_280056_(f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", phoneX + PHONE_WIDTH - 58, phoneY + 7, IOS_TEXT, false);

        int topY = phoneY + 22;
        // These rectangles must stay equal to those in m_6375_: topY + 4 is phoneY + 26 and topY +
        // 7 is phoneY + 29.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, topY + 4, 24, 20);
        boolean refreshHovered = isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 34, topY + 7, 25, 18);

        guiGraphics.m_280056_(f_96547_, "<", phoneX + 11, topY + 11, backHovered ? BANK_GREEN : IOS_BLUE, false);
        String title = PhoneLanguageStore.text("Audit", "Denetim");
        guiGraphics.m_280056_(f_96547_, title, phoneX + PHONE_WIDTH / 2 - f_96547_.m_92895_(title) / 2, topY + 11, IOS_TEXT, false);

        // When not hovered the colour has zero alpha, so drawRoundRect draws nothing.
        drawRoundRect(guiGraphics, phoneX + PHONE_WIDTH - 34, topY + 7, 25, 18, 5, refreshHovered ? 0xFFE0F2FE : 0x00000000);
        guiGraphics.m_280056_(f_96547_, "R", phoneX + PHONE_WIDTH - 24, topY + 13, refreshHovered ? BANK_GREEN : IOS_BLUE, false);
    }

    private void drawAudit(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int x = phoneX + 12;
        int y = phoneY + 101;
        int w = PHONE_WIDTH - 24;
        // The card spans phoneY + 101 to phoneY + 266, leaving 19 px at the bottom for the home
        // indicator.
        int h = 165;
        drawCard(guiGraphics, x, y, w, h);

        // When audit access is not allowed, the store's message is shown (or a waiting text if it
        // is blank) and the entry list is never read.
        if (!PhoneBankStore.isAuditAllowed()) {
            String message = PhoneBankStore.getAuditMessage().isBlank()
                ? PhoneLanguageStore.text("Waiting for audit data", "Denetim verisi bekleniyor")
                : PhoneBankStore.getAuditMessage();
            guiGraphics.m_280056_(f_96547_, trimText(message, w - 20), x + 10, y + 24, IOS_MUTED, false);
            return;
        }

        List<PhoneBankStore.AuditItem> entries = PhoneBankStore.getAuditEntries();
        if (entries.isEmpty()) {
            guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("No audit entries", "Denetim kaydi yok"), x + 10, y + 24, IOS_MUTED, false);
            return;
        }

        int rowY = y + 8;
        // Capped at five rows. A row with a note advances 34 px, otherwise 30. Five noted rows put
        // the last note at y + 8 + 4 * 34 + 20 = y + 164, just inside the 165 px card.
        for (int i = 0; i < entries.size() && i < 5; i++) {
            PhoneBankStore.AuditItem item = entries.get(i);
            drawRoundRect(guiGraphics, x + 6, rowY - 4, w - 12, 28, 5, 0xFFF8FAFB);
            drawRoundRect(guiGraphics, x + 11, rowY + 2, 10, 10, 5, 0xFFE8F7F6);
            guiGraphics.m_280056_(f_96547_, "A", x + 14, rowY + 3, BANK_TEAL, false);
            guiGraphics.m_280056_(f_96547_, trimText(item.sender() + " -> " + item.target(), w - 36), x + 26, rowY, IOS_TEXT, false);
            guiGraphics.m_280056_(f_96547_, trimText(item.amountText(), 62), x + 26, rowY + 10, BANK_GREEN, false);
            // The timestamp sits 66 px from the card's right edge and is trimmed to 60 px, so it
            // stays clear of the amount on its left.
            guiGraphics.m_280056_(f_96547_, trimText(item.createdAt(), 60), x + w - 66, rowY + 10, IOS_MUTED, false);
            if (!item.note().isBlank()) {
                guiGraphics.m_280056_(f_96547_, trimText(item.note(), w - 34), x + 26, rowY + 20, IOS_MUTED, false);
                rowY += 34;
            } else {
                rowY += 30;
            }
        }
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int x = phoneX + 12;
        int y = phoneY + 57;
        int w = PHONE_WIDTH - 24;

        drawRoundRect(guiGraphics, x, y, w, 38, 6, BANK_GREEN);
        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Admin audit", "Admin denetim"), x + 8, y + 8, IOS_CARD, false);
        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Recent bank actions", "Son banka islemleri"), x + 8, y + 20, 0xFFE8FFF4, false);
        drawRoundRect(guiGraphics, x + w - 28, y + 11, 18, 18, 5, 0x33FFFFFF);
        guiGraphics.m_280056_(f_96547_, "A", x + w - 21, y + 17, IOS_CARD, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;

        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            com.bramebex.phone.client.gui.PhoneSoundManager.playBack();
            // The back button always returns to PhoneBankScreen instead of reopening any earlier
            // screen.
            Minecraft.m_91087_().m_91152_(new PhoneBankScreen());
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 34, phoneY + 29, 25, 18)) {
            com.bramebex.phone.client.gui.PhoneSoundManager.playClick();
            if (Minecraft.m_91087_().m_91403_() != null) {
                PhoneNetwork.sendToServer(new ServerboundBankAdminAuditRequestPacket());
            }
            return true;
        }

        // Clicks outside both buttons fall through to the inherited handler.
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void drawCard(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        // Three stacked layers: a faint shadow offset by (1, 2), a faint highlight offset 1 px
        // down, and the opaque card on top.
        drawRoundRect(guiGraphics, x + 1, y + 2, width, height, 8, 0x12000000);
        drawRoundRect(guiGraphics, x, y + 1, width, height, 8, 0x08FFFFFF);
        drawRoundRect(guiGraphics, x, y, width, height, 8, IOS_CARD);
    }

    private void drawRoundRect(GuiGraphics guiGraphics, int x, int y, int width, int height, int radius, int color) {
        // An unsigned shift isolates the alpha byte, so opaque colours such as 0xFF... are not
        // treated as negative. Zero alpha skips all drawing.
        if ((color >>> 24) == 0) {
            return;
        }

        // The radius is clamped to between 0 and half the shorter side; for example, width 36,
        // height 10 and radius 12 give r = 5.
        int r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        if (r <= 1) {
            guiGraphics.m_280509_(x, y, x + width, y + height, color);
            return;
        }

        // Two overlapping rectangles form a cross, and four r-sized squares inset 1 px fill the
        // corners, giving stepped corners.
        guiGraphics.m_280509_(x + r, y, x + width - r, y + height, color);
        guiGraphics.m_280509_(x, y + r, x + width, y + height - r, color);
        guiGraphics.m_280509_(x + 1, y + 1, x + r + 1, y + r + 1, color);
        guiGraphics.m_280509_(x + width - r - 1, y + 1, x + width - 1, y + r + 1, color);
        guiGraphics.m_280509_(x + 1, y + height - r - 1, x + r + 1, y + height - 1, color);
        guiGraphics.m_280509_(x + width - r - 1, y + height - r - 1, x + width - 1, y + height - 1, color);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A value of 0 means no dimming, so nothing is drawn.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlayColor);
        }
    }

    /**
     * Null becomes an empty string. Text that already fits is returned unchanged.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        if (f_96547_.m_92895_(shown) <= maxWidth) {
            return shown;
        }

        // Characters are dropped from the end until text plus "..." fits, but never below three
        // characters, so very narrow limits can still overflow.
        while (shown.length() > 3 && f_96547_.m_92895_(shown + "...") > maxWidth) {
            shown = shown.substring(0, shown.length() - 1);
        }
        return shown + "...";
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a 24 px wide area accepts 25 pixel columns.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
