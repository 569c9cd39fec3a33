package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Lists the pending follow requests of a private account from PhoneInstagramStore. Each row has
 * accept, decline and follow-back buttons, and the list scrolls. Back returns to the settings
 * screen when that opened this one, otherwise to the Gram app.
 */
public class PhoneInstagramFollowRequestsScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;
    /**
     * Accept, decline and follow back: offsets from the row's left edge and widths. Drawing and
     * clicks both use these.
     */
    private static final int[] BUTTON_X = {4, 46, 88};
    private static final int[] BUTTON_W = {40, 40, 62};

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final boolean fromSettings = Minecraft.m_91087_().f_91080_ instanceof PhoneInstagramSettingsScreen;
    private int scrollOffset = 0;

    public PhoneInstagramFollowRequestsScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Follow Requests", "Takip Istekleri")));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;
        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawList(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + PHONE_WIDTH + 10, phoneY + PHONE_HEIGHT + 10, 0x55000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + PHONE_WIDTH + 6, phoneY + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + PHONE_WIDTH + 3, phoneY + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());
        guiGraphics.m_280056_(f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", phoneX + PHONE_WIDTH - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 30, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getSeparatorColor());

        // Same box as the back click target in m_6375_.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 3, 24, 24);
        guiGraphics.m_280056_(f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(f_96547_, trimText(PhoneLanguageStore.text("Follow Requests", "Takip Istekleri"), 116), phoneX + 38, y + 11, PhoneTheme.getTextColor(), false);
    }

    private void drawList(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        List<String> names = PhoneInstagramStore.getFollowRequestNames();
        int areaX = phoneX + 8;
        int areaY = phoneY + 60;
        int areaW = PHONE_WIDTH - 16;
        int areaH = PHONE_HEIGHT - 106;

        // Both exits close the m_280588_ pair with m_280618_.
        guiGraphics.m_280588_(areaX, areaY, areaX + areaW, areaY + areaH);
        if (names.isEmpty()) {
            guiGraphics.m_280509_(areaX + 4, areaY + 34, areaX + areaW - 4, areaY + 96, PhoneTheme.getCardColor());
            guiGraphics.m_280056_(f_96547_, trimText(PhoneLanguageStore.text("No pending requests", "Bekleyen istek yok"), areaW - 24), areaX + 12, areaY + 52, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(f_96547_, trimText(PhoneLanguageStore.text("Private account requests appear here.", "Gizli hesap istekleri burada gorunur."), areaW - 24), areaX + 12, areaY + 68, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280618_();
            return;
        }

        // Rows are 56 apart: a 52-high card plus a 4 gap. m_6375_ and m_6050_ use the same pitch.
        int y = areaY + 4 - scrollOffset;
        for (String name : names) {
            guiGraphics.m_280509_(areaX, y, areaX + areaW, y + 52, PhoneTheme.getCardColor());
            drawPlayerHead(guiGraphics, name, areaX + 5, y + 5, 24);
            guiGraphics.m_280056_(f_96547_, trimText(name, 110), areaX + 36, y + 6, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(f_96547_, trimText(PhoneLanguageStore.text("wants to follow you", "seni takip etmek istiyor"), 110), areaX + 36, y + 18, PhoneTheme.getSubTextColor(), false);

            String[] labels = {
                    PhoneLanguageStore.text("Accept", "Kabul et"),
                    PhoneLanguageStore.text("Decline", "Reddet"),
                    PhoneLanguageStore.text("Follow Back", "Geri takip")
            };
            for (int i = 0; i < 3; i++) {
                int btnX = areaX + BUTTON_X[i];
                boolean hovered = isInside(mouseX, mouseY, btnX, y + 32, BUTTON_W[i], 15);
                int color = i == 1 ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getAccentColor();
                guiGraphics.m_280509_(btnX, y + 32, btnX + BUTTON_W[i], y + 47, hovered ? 0xFFFFFFFF : color);
                String label = trimText(labels[i], BUTTON_W[i] - 2);
                int textColor = hovered ? PhoneTheme.getAccentColor() : i == 1 ? PhoneTheme.getTextColor() : 0xFFFFFFFF;
                guiGraphics.m_280056_(f_96547_, label, btnX + BUTTON_W[i] / 2 - f_96547_.m_92895_(label) / 2, y + 36, textColor, false);
            }
            y += 56;
        }
        guiGraphics.m_280618_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(fromSettings ? new PhoneInstagramSettingsScreen() : new PhoneInstagramScreen());
            return true;
        }

        // Same layout as drawList, and only inside its clipped area. The method returns right after
        // a decision, so the loop never goes on over the changed list.
        List<String> names = PhoneInstagramStore.getFollowRequestNames();
        int areaX = phoneX + 8;
        int y = phoneY + 64 - scrollOffset;
        for (String name : names) {
            for (int i = 0; i < 3; i++) {
                if (isInside(mouseX, mouseY, areaX + BUTTON_X[i], y + 32, BUTTON_W[i], 15) && mouseY >= phoneY + 60 && mouseY < phoneY + 60 + PHONE_HEIGHT - 106) {
                    if (i == 0) {
                        PhoneInstagramStore.acceptFollowRequest(name);
                    } else if (i == 1) {
                        PhoneInstagramStore.declineFollowRequest(name);
                    } else {
                        PhoneInstagramStore.followBackFromRequest(name);
                    }
                    PhoneSoundManager.playClick();
                    return true;
                }
            }
            y += 56;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // 22 pixels per scroll unit; the limit is the content height minus the 179-high area.
        scrollOffset -= (int) (scrollY * 22.0);
        int max = Math.max(0, PhoneInstagramStore.getFollowRequestNames().size() * 56 + 4 - 179);
        if (scrollOffset > max) scrollOffset = max;
        if (scrollOffset < 0) scrollOffset = 0;
        return true;
    }

    /**
     * Face and hat layer of the 64x64 skin, scaled to size. Any failure draws a square with the
     * initial instead.
     */
    private void drawPlayerHead(GuiGraphics guiGraphics, String playerName, int x, int y, int size) {
        try {
            ResourceLocation skin = PhoneSkinCompat.skinForName(playerName);
            RenderSystem.enableBlend();
            guiGraphics.m_280411_(skin, x, y, size, size, 8.0F, 8.0F, 8, 8, 64, 64);
            guiGraphics.m_280411_(skin, x, y, size, size, 40.0F, 8.0F, 8, 8, 64, 64);
            RenderSystem.disableBlend();
        } catch (Throwable ignored) {
            guiGraphics.m_280509_(x, y, x + size, y + size, PhoneTheme.getAccentColor());
            String first = (playerName == null || playerName.isEmpty()) ? "?" : playerName.substring(0, 1).toUpperCase(Locale.ROOT);
            guiGraphics.m_280056_(f_96547_, first, x + size / 2 - f_96547_.m_92895_(first) / 2, y + size / 2 - 4, 0xFFFFFFFF, false);
        }
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlayColor);
        }
    }

    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        if (f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }
            shown += "...";
        }
        return shown;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
