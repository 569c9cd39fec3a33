/*
 * Shows a phone-style wallpaper picker: a centred 170x285 phone with a back arrow, three mode tabs
 * and a scrollable list of styles taken from PhoneWallpaperStore. The drawing methods and the
 * click and scroll handlers each work out the same layout from scratch, so a change to an offset
 * in one place must be copied to the others. The field mode, set by the tabs, decides whether a
 * clicked card is applied to the home wallpaper, the lock wallpaper or both. applyWallpaper then
 * starts a toast, which m_86600_ counts down and drawToast shows until the message is cleared.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneWallpaperScreen extends PhoneScreenBase {

    /**
     * Used only for the status bar clock, so the time is shown as 24-hour hours and minutes.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Pixels the list has moved up. The scroll handler keeps it between 0 and the list's maximum,
     * and both drawing and click hit-testing subtract it.
     */
    private int scrollOffset = 0;
    /**
     * Holds "home", "lock" or "both". applyWallpaper treats any value other than "home" or "lock"
     * as "both".
     */
    private String mode = "both";
    private String toastMessage = "";
    /**
     * Calls left before the toast text is cleared. When it is 0, the next call to m_86600_ empties
     * toastMessage.
     */
    private int toastTicks = 0;

    public PhoneWallpaperScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Wallpaper", "Duvar Kagidi")));
    }

    /**
     * Counts toastTicks down by one per call. The message is cleared only on the call after the
     * count reaches 0, so a toast set to 45 stays for 46 calls.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Layers are drawn in order: shell, bars, tabs, list, toast, and then the brightness
        // overlay. The overlay therefore dims the toast as well.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        // Centres the phone. For example, a value of 480 gives phoneX = (480 - 170) / 2 = 155.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawModeTabs(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawWallpaperList(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // This bar is drawn after super.m_88315_ and after the overlay, so the brightness overlay
        // does not dim it. It runs from 55 px inside each side, which leaves 60 px across.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    private void drawPhone(GuiGraphics g, int x, int y, int w, int h) {
        PhoneCaseStore.drawPhoneShell(g, x, y, w, h, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics g, int x, int y, int w) {
        g.m_280509_(x, y, x + w, y + 22, PhoneTheme.getCardColor());

        String time = LocalTime.now().format(timeFormatter);
        g.m_280056_(this.f_96547_, time, x + 8, y + 7, PhoneTheme.getTextColor(), false);

        // Centres a 36-wide notch by starting 18 px left of the phone's midline.
        int notchX = x + w / 2 - 18;
        g.m_280509_(
                notchX,
                y + 4,
                notchX + 36,
                y + 14,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000
        );

        String right = PhoneSettingsStore.isAirplaneModeEnabled()
                ? PhoneLanguageStore.t("airplane")
                : "5G";

        g.m_280056_(this.f_96547_, right, x + w - 58, y + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawTopBar(GuiGraphics g, int x, int y, int w, int mouseX, int mouseY) {
        int barY = y + 22;
        // The hover box starts at barY + 4, which is y + 26. The click handler tests the same
        // 24x20 box at phoneY + 26.
        boolean hover = isInside(mouseX, mouseY, x + 6, barY + 4, 24, 20);

        g.m_280509_(x, barY, x + w, barY + 30, PhoneTheme.getCardColor());
        g.m_280509_(x, barY + 29, x + w, barY + 30, PhoneTheme.getBorderColor());

        g.m_280056_(
                this.f_96547_,
                "<",
                x + 11,
                barY + 10,
                hover ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(),
                false
        );

        String title = PhoneLanguageStore.text("Wallpaper", "Duvar Kagidi");
        g.m_280056_(
                this.f_96547_,
                trimText(title, 105),
                x + 35,
                barY + 10,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawModeTabs(GuiGraphics g, int x, int y, int w, int mouseX, int mouseY) {
        int tabY = y + 58;
        // With a tab width of 48 and a gap of 2, the tabs start at +0, +50 and +100. These are the
        // offsets the click handler tests. Because isInside includes both edges, tab one covers
        // +0..+48 and tab two starts at +50, so the tabs never overlap.
        int tabW = 48;
        int gap = 2;
        int startX = x + 10;

        drawTab(g, startX, tabY, tabW, "home", PhoneLanguageStore.text("Home", "Ana"), mouseX, mouseY);
        drawTab(g, startX + tabW + gap, tabY, tabW, "lock", PhoneLanguageStore.text("Lock", "Kilit"), mouseX, mouseY);
        drawTab(g, startX + (tabW + gap) * 2, tabY, tabW, "both", PhoneLanguageStore.text("Both", "Ikisi"), mouseX, mouseY);
    }

    private void drawTab(GuiGraphics g, int x, int y, int w, String tab, String label, int mouseX, int mouseY) {
        // Selection wins over hover: a selected tab keeps the accent colour even while the pointer
        // is over it.
        boolean selected = mode.equals(tab);
        boolean hover = isInside(mouseX, mouseY, x, y, w, 20);

        g.m_280509_(
                x,
                y,
                x + w,
                y + 20,
                selected
                        ? PhoneTheme.getAccentColor()
                        : hover
                        ? PhoneTheme.getSecondaryCardColor()
                        : PhoneTheme.getCardColor()
        );

        // Centres the label. For example, a 20-px label in a 48-px tab starts at x + 14.
        int textWidth = this.f_96547_.m_92895_(label);

        g.m_280056_(
                this.f_96547_,
                label,
                x + (w - textWidth) / 2,
                y + 7,
                selected ? 0xFFFFFFFF : PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawWallpaperList(GuiGraphics g, int x, int y, int w, int h, int mouseX, int mouseY) {
        int startY = y + 84;
        int endY = y + h - 20;

        // m_280588_ receives the list bounds and m_280618_ follows the loop, so the pair encloses
        // every card draw. Cards scrolled above startY or below endY are bounded by those edges.
        g.m_280588_(x, startY, x + w, endY);

        // Each card is 44 px tall and placed on a 50-px pitch, so there is a 6-px gap between
        // cards. Card i starts at startY + 2 + 50*i - scrollOffset.
        int itemY = startY + 2 - scrollOffset;
        int itemX = x + 10;
        int itemW = w - 20;

        List<PhoneWallpaperStore.WallpaperStyle> wallpapers = PhoneWallpaperStore.getWallpapers();

        for (PhoneWallpaperStore.WallpaperStyle wallpaper : wallpapers) {
            drawWallpaperCard(g, itemX, itemY, itemW, wallpaper, mouseX, mouseY);
            itemY += 50;
        }

        g.m_280618_();
    }

    private void drawWallpaperCard(
            GuiGraphics g,
            int x,
            int y,
            int w,
            PhoneWallpaperStore.WallpaperStyle wallpaper,
            int mouseX,
            int mouseY
    ) {
        boolean hover = isInside(mouseX, mouseY, x, y, w, 44);
        // A style can be both the home and the lock wallpaper, so the two flags are checked
        // separately.
        boolean selectedHome = PhoneWallpaperStore.getHomeWallpaperId().equals(wallpaper.id());
        boolean selectedLock = PhoneWallpaperStore.getLockWallpaperId().equals(wallpaper.id());

        g.m_280509_(
                x,
                y,
                x + w,
                y + 44,
                hover ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor()
        );

        g.m_280509_(x, y + 43, x + w, y + 44, PhoneTheme.getBorderColor());

        // The name text starts at x + 44 and is trimmed to w - 68. With the list width of 150,
        // that is 82 px. The category is drawn untrimmed below it.
        PhoneWallpaperStore.drawPreview(g, wallpaper, x + 7, y + 6, 30, 32);

        g.m_280056_(
                this.f_96547_,
                trimText(wallpaper.name(), w - 68),
                x + 44,
                y + 8,
                PhoneTheme.getTextColor(),
                false
        );

        g.m_280056_(
                this.f_96547_,
                wallpaper.category(),
                x + 44,
                y + 20,
                PhoneTheme.getSubTextColor(),
                false
        );

        // Gives "H" for home only, " L" for lock only and "H L" for both. trim removes the leading
        // space in the lock-only case, and a blank result skips the badge.
        String status = (selectedHome ? "H" : "") + (selectedLock ? " L" : "");

        if (!status.isBlank()) {
            g.m_280509_(x + w - 32, y + 12, x + w - 7, y + 27, PhoneTheme.getAccentColor());
            g.m_280056_(
                    this.f_96547_,
                    status.trim(),
                    x + w - 27,
                    y + 17,
                    0xFFFFFFFF,
                    false
            );
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Uses the same centring as drawing, with the phone size written as literals.
        int phoneX = (this.f_96543_ - 170) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;

        if (isInside(mouseX, mouseY, phoneX, phoneY, 170, 285)) {
            // One unit of delta moves the list by 22 px. A positive delta lowers scrollOffset,
            // which moves the list back toward the top.
            scrollOffset -= (int) (delta * 22);

            // For example, 8 styles give a total of 400. Subtracting the fixed 175 gives maxScroll
            // 225. If the list totals 175 or less, maxScroll is 0 and the list cannot move.
            int totalHeight = PhoneWallpaperStore.getWallpapers().size() * 50;
            int visibleHeight = 175;
            int maxScroll = Math.max(0, totalHeight - visibleHeight);

            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset));
            // Returns true for any scroll over the phone, even when the clamp leaves the offset
            // unchanged. The event is then not passed to super.
            return true;
        }

        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Checks are made in order: back arrow, tabs, list, then super. A click is consumed by the
        // first region it hits.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        int tabY = phoneY + 58;
        int tabX = phoneX + 10;

        if (isInside(mouseX, mouseY, tabX, tabY, 48, 20)) {
            mode = "home";
            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, tabX + 50, tabY, 48, 20)) {
            mode = "lock";
            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, tabX + 100, tabY, 48, 20)) {
            mode = "both";
            PhoneSoundManager.playClick();
            return true;
        }

        int startY = phoneY + 84;
        int endY = phoneY + phoneHeight - 20;
        // This repeats the card layout from drawWallpaperList, so hit boxes line up with the cards
        // as drawn at the current scroll.
        int itemY = startY + 2 - scrollOffset;
        int itemX = phoneX + 10;
        int itemW = phoneWidth - 20;

        // Only cards inside the visible (scissored) list area can be clicked
        if (mouseY >= startY && mouseY <= endY) {
            List<PhoneWallpaperStore.WallpaperStyle> wallpapers = PhoneWallpaperStore.getWallpapers();

            for (PhoneWallpaperStore.WallpaperStyle wallpaper : wallpapers) {
                // Clicks that land in the 6-px gap between cards match no card and fall through to
                // super.
                if (isInside(mouseX, mouseY, itemX, itemY, itemW, 44)) {
                    applyWallpaper(wallpaper.id());
                    return true;
                }

                itemY += 50;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Stores the chosen id through PhoneWallpaperStore according to mode and shows a matching
     * toast. The click sound plays in every branch.
     */
    private void applyWallpaper(String id) {
        if (mode.equals("home")) {
            PhoneWallpaperStore.setHomeWallpaper(id);
            showToast(PhoneLanguageStore.text("Home wallpaper set", "Ana ekran duvari ayarlandi"));
        } else if (mode.equals("lock")) {
            PhoneWallpaperStore.setLockWallpaper(id);
            showToast(PhoneLanguageStore.text("Lock wallpaper set", "Kilit duvari ayarlandi"));
        } else {
            PhoneWallpaperStore.setBothWallpapers(id);
            showToast(PhoneLanguageStore.text("Wallpapers set", "Duvar kagitlari ayarlandi"));
        }

        PhoneSoundManager.playClick();
    }

    private void showToast(String message) {
        toastMessage = message;
        // 45 is the number of m_86600_ calls the toast stays before clearing begins.
        toastTicks = 45;
    }

    private void drawToast(GuiGraphics g, int x, int y, int w, int h) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int toastW = w - 24;
        int toastX = x + 12;
        // The 22-px box sits 44 px above the phone's bottom edge, just above the lower edge of the
        // list area.
        int toastY = y + h - 44;

        g.m_280509_(toastX, toastY, toastX + toastW, toastY + 22, 0xDD000000);

        int textWidth = this.f_96547_.m_92895_(toastMessage);
        g.m_280056_(
                this.f_96547_,
                toastMessage,
                toastX + (toastW - textWidth) / 2,
                toastY + 7,
                0xFFFFFFFF,
                false
        );
    }

    private void drawBrightnessOverlay(GuiGraphics g, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlay = PhoneSettingsStore.getBrightnessOverlayColor();

        // An overlay value of 0 means no overlay, so nothing is drawn.
        if (overlay != 0) {
            g.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlay);
        }
    }

    private String trimText(String text, int maxWidth) {
        // A null text is treated as empty, which always fits and is returned as it is.
        String safe = text == null ? "" : text;

        if (this.f_96547_.m_92895_(safe) <= maxWidth) {
            return safe;
        }

        String trimmed = safe;

        // Drops one character at a time until the text plus "..." fits. The loop stops at one
        // character, so a very narrow maxWidth can still return something wider than maxWidth.
        while (trimmed.length() > 1 && this.f_96547_.m_92895_(trimmed + "...") > maxWidth) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }

        return trimmed + "...";
    }

    /**
     * All four edges are inclusive, so a box of width 24 accepts 25 pixel columns.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
