/*
 * Lists the accounts a profile follows, or its followers, in a scrollable card list inside a phone
 * frame. The mode and profile name are fixed at construction; names are fetched again from
 * PhoneInstagramStore on every frame, click and scroll, so the list reflects follow changes at
 * once. Rendering and click handling walk rows with the same geometry (38 px row, 40 px step,
 * button 45 px from the right edge), and both subtract scrollOffset, which mouse scrolling keeps
 * within range. Clicking a row opens that player's profile, clicking its button toggles following,
 * and the back arrow returns to the listed profile.
 */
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

public class PhoneInstagramFollowListScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final String profileName;
    private final boolean followingList;
    /**
     * Pixels the list is scrolled down; kept between 0 and the maximum computed on scroll.
     */
    private int scrollOffset = 0;

    public PhoneInstagramFollowListScreen(String profileName, boolean followingList) {
        super(Component.m_237113_(followingList
                ? PhoneLanguageStore.text("Following","Takip edilenler","Подписки","Siguiendo")
                : PhoneLanguageStore.text("Followers","Takipçiler","Подписчики","Seguidores")));
        // A null or blank name falls back to the localized "you"; otherwise surrounding spaces are
        // trimmed before the name is used for store lookups and the header.
        this.profileName = profileName == null || profileName.trim().isEmpty() ? PhoneLanguageStore.t("you") : profileName.trim();
        this.followingList = followingList;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        this.drawPhone(guiGraphics, phoneX, phoneY);
        this.drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        this.drawList(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        this.drawBrightnessOverlay(guiGraphics, phoneX, phoneY);

        // Unlike the explore screen, the home indicator is drawn after super's widgets, so it lies
        // above everything, including the brightness overlay.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + PHONE_WIDTH + 10, phoneY + PHONE_HEIGHT + 10, 0x55000000);
        // Bezel colours switch on dark mode, while the inner screen uses the theme's app
        // background.
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + PHONE_WIDTH + 6, phoneY + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + PHONE_WIDTH + 3, phoneY + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());

        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(this.timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", phoneX + PHONE_WIDTH - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 30, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getSeparatorColor());

        // Hover test uses the same 24x24 box (phoneX+6, phoneY+25) that the click handler checks
        // for going back.
        boolean backHovered = this.isInside(mouseX, mouseY, phoneX + 6, y + 3, 24, 24);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        String title = this.followingList
                ? PhoneLanguageStore.text("Following","Takip edilenler","Подписки","Siguiendo")
                : PhoneLanguageStore.text("Followers","Takipçiler","Подписчики","Seguidores");
        guiGraphics.m_280056_(this.f_96547_, this.trimText(title, 92), phoneX + 39, y + 8, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, this.trimText(this.profileName, 92), phoneX + 39, y + 20, PhoneTheme.getSubTextColor(), false);
    }

    private void drawList(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        List<String> names = this.followingList
                ? PhoneInstagramStore.getFollowingNames(this.profileName)
                : PhoneInstagramStore.getFollowerNames(this.profileName);
        int areaX = phoneX + 8;
        int areaY = phoneY + 59;
        int areaW = PHONE_WIDTH - 16;
        int areaH = PHONE_HEIGHT - 105;
        // Clips all drawing to the list area, 154x180 px starting 59 px below the phone top, so
        // rows scrolled partly out of view are cut off; both exits below lift the clip again.
        guiGraphics.m_280588_(areaX, areaY, areaX + areaW, areaY + areaH);

        // With no names, a card with a title and a hint replaces the list and scrolling has
        // nothing to show.
        if (names.isEmpty()) {
            String title = this.followingList
                    ? PhoneLanguageStore.text("No following yet","Henüz takip edilen yok","Пока нет подписок","Aún no sigues")
                    : PhoneLanguageStore.text("No followers yet","Henüz takipçi yok","Пока нет подписчиков","Sin seguidores");
            String desc = PhoneLanguageStore.text("Real players will appear here.","Gerçek oyuncular burada görünecek.","Здесь появятся реальные игроки.","Los jugadores aparecerán aquí.");
            guiGraphics.m_280509_(areaX + 4, areaY + 34, areaX + areaW - 4, areaY + 96, PhoneTheme.getCardColor());
            guiGraphics.m_280056_(this.f_96547_, this.trimText(title, areaW - 24), areaX + 12, areaY + 52, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, this.trimText(desc, areaW - 24), areaX + 12, areaY + 68, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280618_();
            return;
        }

        // Rows start 4 px into the area and shift up by scrollOffset; each is 38 px tall with a 2
        // px gap, so row n starts at areaY + 4 + 40n - scrollOffset.
        int y = areaY + 4 - this.scrollOffset;
        for (String name : names) {
            boolean hovered = this.isInside(mouseX, mouseY, areaX, y, areaW, 38);
            if (hovered) guiGraphics.m_280509_(areaX, y, areaX + areaW, y + 38, PhoneTheme.getSecondaryCardColor());
            this.drawPlayerHead(guiGraphics, name, areaX + 5, y + 5, 28);
            guiGraphics.m_280056_(this.f_96547_, this.trimText(name, 88), areaX + 42, y + 7, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("View profile","Profili gör","Посмотреть профиль","Ver perfil"), areaX + 42, y + 20, PhoneTheme.getSubTextColor(), false);

            // The button shows whether the current user follows this listed name, independent of
            // which list is displayed.
            boolean following = PhoneInstagramStore.isFollowing(name);
            String label = following ? PhoneLanguageStore.text("Following","Takipte","Подписка","Siguiendo") : PhoneLanguageStore.text("Follow","Takip","Подписаться","Seguir");
            int btnX = areaX + areaW - 45;
            guiGraphics.m_280509_(btnX, y + 9, btnX + 40, y + 28, following ? PhoneTheme.getCardColor() : PhoneTheme.getAccentColor());
            // Label is centred on the 40 px button by subtracting half its trimmed width from the
            // button's middle.
            guiGraphics.m_280056_(this.f_96547_, this.trimText(label, 32), btnX + 20 - this.f_96547_.m_92895_(this.trimText(label, 32)) / 2, y + 15, following ? PhoneTheme.getTextColor() : 0xFFFFFFFF, false);
            y += 40;
        }
        guiGraphics.m_280618_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;
        // Back area matches the hover box in drawHeader; going back opens the profile being
        // listed, not the previous screen.
        if (this.isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen(this.profileName));
            return true;
        }

        List<String> names = this.followingList
                ? PhoneInstagramStore.getFollowingNames(this.profileName)
                : PhoneInstagramStore.getFollowerNames(this.profileName);
        int areaX = phoneX + 8;
        int areaY = phoneY + 59;
        int areaW = PHONE_WIDTH - 16;
        // Clicks outside the list area are passed on, so a row scrolled beyond the clip cannot be
        // clicked where it is not drawn.
        if (!this.isInside(mouseX, mouseY, areaX, areaY, areaW, PHONE_HEIGHT - 105)) return super.m_6375_(mouseX, mouseY, button);
        int y = areaY + 4 - this.scrollOffset;
        for (String name : names) {
            // The follow button is tested before the row, because it lies inside the row and would
            // otherwise open the profile instead of toggling.
            if (this.isInside(mouseX, mouseY, areaX + areaW - 45, y + 9, 40, 19)) {
                PhoneInstagramStore.toggleFollow(name);
                PhoneSoundManager.playClick();
                return true;
            }
            if (this.isInside(mouseX, mouseY, areaX, y, areaW, 38)) {
                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen(name));
                return true;
            }
            y += 40;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // Each scroll unit moves 22 px; positive scrollY scrolls the list back toward the top.
        this.scrollOffset -= (int)(scrollY * 22.0);
        int count = this.followingList ? PhoneInstagramStore.getFollowingNames(this.profileName).size() : PhoneInstagramStore.getFollowerNames(this.profileName).size();
        // Content height is count*40 against a visible span of 175 px; for 6 names the maximum is
        // 240 - 175 = 65, and up to 4 names give 0, disabling scrolling.
        int max = Math.max(0, count * 40 - 175);
        if (this.scrollOffset < 0) this.scrollOffset = 0;
        if (this.scrollOffset > max) this.scrollOffset = max;
        return true;
    }


    /**
     * Draws the 8x8 face region at (8,8) of a 64x64 skin and then the overlay layer at (40,8) on
     * top, both scaled to size; blending is enabled so the overlay's transparent pixels show the
     * face beneath.
     */
    private boolean drawPlayerHead(GuiGraphics guiGraphics, String playerName, int x, int y, int size) {
        try {
            ResourceLocation skin = this.getSkinLocation(playerName);
            RenderSystem.enableBlend();
            guiGraphics.m_280411_(skin, x, y, size, size, 8.0f, 8.0f, 8, 8, 64, 64);
            guiGraphics.m_280411_(skin, x, y, size, size, 40.0f, 8.0f, 8, 8, 64, 64);
            RenderSystem.disableBlend();
            return true;
        } catch (Throwable ignored) {
            guiGraphics.m_280509_(x, y, x + size, y + size, PhoneTheme.getAccentColor());
            String first = playerName == null || playerName.isEmpty() ? "?" : playerName.substring(0, 1).toUpperCase(Locale.ROOT);
            guiGraphics.m_280056_(this.f_96547_, first, x + size / 2 - this.f_96547_.m_92895_(first) / 2, y + size / 2 - 4, 0xFFFFFFFF, false);
            return false;
        }
    }

    private ResourceLocation getSkinLocation(String playerName) {
        return PhoneSkinCompat.skinForName(playerName);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0x00000000) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlayColor);
        }
    }

    /**
     * Shortens text to fit maxWidth pixels by dropping trailing characters until text plus "..."
     * fits, stopping at 3 characters even if still too wide, then appending "..."; null becomes an
     * empty string and text that already fits is returned unchanged.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }
            shown = shown + "...";
        }
        return shown;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
