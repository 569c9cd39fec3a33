/*
 * Shows a phone-styled story viewer: a segmented progress bar, a header with avatar and name, a
 * photo or patterned fallback panel, an optional caption and, for the player's own stories, Views
 * and Delete buttons. The mode comes from the constructor arguments. A non-null photo path selects
 * own-story mode, which reads the story list from PhoneInstagramStore. A null path with store
 * entries for storyName selects remote mode, and anything else shows one static story.
 * activeStoryIndex and storyTicks are shared by the tick, click and draw methods: ticks count to
 * 120, then showNextStory advances the index or the screen returns to PhoneInstagramScreen.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneInstagramStoryScreen extends PhoneScreenBase {
    /**
     * Serves as both the header label and the key for remote story lookups; "Sen" or the localized
     * "you" marks the player's own name.
     */
    private final String storyName;
    /**
     * Fills the fallback story panel and the avatar square drawn when skin drawing throws.
     */
    private final int storyColor;
    /**
     * Only its nullness matters for the mode; in own-story mode the shown photo comes from the
     * store's list, not from this path.
     */
    private final Path storyPhoto;
    /**
     * Read only by getStoryText, so it appears only when the screen is in neither own nor remote
     * mode.
     */
    private final String customText;

    // Eğer sahibinin birden fazla hikayesi varsa aktif hikayeyi buradan takip ediyoruz.
    private int activeStoryIndex = 0;

    /**
     * Counts ticks since the current story began; reaching 120 completes it and also sets how far
     * the active progress segment is filled.
     */
    private int storyTicks = 0;

    /**
     * With no photo and no text, the mode becomes remote if the store holds stories for storyName,
     * otherwise static.
     */
    public PhoneInstagramStoryScreen(String storyName, int storyColor) {
        this(storyName, storyColor, null, null);
    }

    public PhoneInstagramStoryScreen(String storyName, int storyColor, Path storyPhoto, String customText) {
        super(Component.m_237113_(PhoneLanguageStore.text("MattuGram Story", "MattuGram Hikaye", "История MattuGram", "Historia MattuGram")));
        this.storyName = storyName;
        this.storyColor = storyColor;
        this.storyPhoto = storyPhoto;
        this.customText = customText;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // This reports only the first story; showNextStory reports each later index as it is
        // reached.
        if (isRemoteStoryMode()) {
            PhoneInstagramStore.markStoriesViewedForUser(storyName);
            PhoneInstagramStore.sendStoryView(storyName, activeStoryIndex);
        }
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Once 120 ticks pass, the screen either moves to the next story, which resets storyTicks,
        // or leaves.
        storyTicks++;

        if (storyTicks >= 120) {
            if ((isOwnStoryMode() || isRemoteStoryMode()) && showNextStory()) {
                return;
            }

            // Reached in static mode, or when the last story has played out.
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // The 170x285 frame is centred; the click handler recomputes the same geometry, so both
        // must change together.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;
        Path activePhoto = getActiveStoryPhoto();
        ResourceLocation activeRemoteTexture = getActiveStoryTexture();
        String activeText = getActiveStoryText();
        int storyCount = getStoryCountForDisplay();

        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, 0xFF020617);

        int progressGap = 3;
        int progressX = phoneX + 8;
        int progressY = phoneY + 10;
        int progressTotalW = phoneWidth - 16;
        int segmentCount = Math.max(1, storyCount);
        // Splits the 154 px bar among the segments minus the 3 px gaps, with a 6 px minimum; for 3
        // stories, (154 - 2*3) / 3 = 49 px each.
        int segmentW = Math.max(6, (progressTotalW - (segmentCount - 1) * progressGap) / segmentCount);

        for (int i = 0; i < segmentCount; i++) {
            int sx = progressX + i * (segmentW + progressGap);
            guiGraphics.m_280509_(sx, progressY, sx + segmentW, progressY + 4, 0xFF334155);

            // A static story has one segment, drawn fully filled.
            if (!isOwnStoryMode() && !isRemoteStoryMode()) {
                guiGraphics.m_280509_(sx, progressY, sx + segmentW, progressY + 4, 0xFFFFFFFF);
            } else if (i < activeStoryIndex) {
                guiGraphics.m_280509_(sx, progressY, sx + segmentW, progressY + 4, 0xFFFFFFFF);
            } else if (i == activeStoryIndex) {
                // Fills by elapsed ticks, so at 60 ticks a 49 px segment shows 24 px.
                int progressWidth = (int) (segmentW * Math.min(1.0F, storyTicks / 120.0F));
                guiGraphics.m_280509_(sx, progressY, sx + progressWidth, progressY + 4, 0xFFFFFFFF);
            }
        }

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 10, phoneY + 29, 0xFFFFFFFF, false);
        drawPlayerHead(guiGraphics, getStoryDisplayName(), phoneX + 31, phoneY + 24, 18);
        guiGraphics.m_280056_(this.f_96547_, trimText(getStoryDisplayName(), 82), phoneX + 54, phoneY + 29, 0xFFFFFFFF, false);

        // The counter, such as "2/3", appears only when there is more than one story.
        if ((isOwnStoryMode() || isRemoteStoryMode()) && storyCount > 1) {
            String count = (activeStoryIndex + 1) + "/" + storyCount;
            guiGraphics.m_280056_(this.f_96547_, count, phoneX + phoneWidth - this.f_96547_.m_92895_(count) - 12, phoneY + 28, 0xFFCBD5E1, false);
        }

        int photoX = phoneX + 10;
        int photoY = phoneY + 50;
        int photoW = phoneWidth - 20;
        int photoH = 188;

        guiGraphics.m_280509_(photoX - 4, photoY - 4, photoX + photoW + 4, photoY + photoH + 4, 0x66000000);
        guiGraphics.m_280509_(photoX - 2, photoY - 2, photoX + photoW + 2, photoY + photoH + 2, 0xFF111827);
        guiGraphics.m_280509_(photoX - 1, photoY - 1, photoX + photoW + 1, photoY + photoH + 1, 0xFF334155);

        // A local photo wins, then the remote texture, then the patterned fallback; a local photo
        // whose texture cannot be loaded also falls back.
        if (activePhoto != null) {
            ResourceLocation texture = PhoneGalleryStore.getTextureForPhoto(activePhoto);

            if (texture != null) {
                RenderSystem.enableBlend();
                guiGraphics.m_280163_(texture, photoX, photoY, 0.0F, 0.0F, photoW, photoH, photoW, photoH);
                RenderSystem.disableBlend();
            } else {
                drawFallbackStory(guiGraphics, photoX, photoY, photoW, photoH);
            }
        } else if (activeRemoteTexture != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(activeRemoteTexture, photoX, photoY, 0.0F, 0.0F, photoW, photoH, photoW, photoH);
            RenderSystem.disableBlend();
        } else {
            drawFallbackStory(guiGraphics, photoX, photoY, photoW, photoH);
        }

        // A blank or null caption draws no box at all.
        if (activeText != null && !activeText.trim().isEmpty()) {
            int textWidth = this.f_96547_.m_92895_(activeText);
            int textBoxY = photoY + photoH - 39;
            guiGraphics.m_280509_(photoX + 8, textBoxY, photoX + photoW - 8, textBoxY + 28, 0xBB000000);
            guiGraphics.m_280509_(photoX + 8, textBoxY, photoX + photoW - 8, textBoxY + 2, 0x44FFFFFF);
            // Centres by the measured width capped at 122 px, so a 60 px caption starts at phoneX
            // + (170 - 60) / 2 = phoneX + 55.
            guiGraphics.m_280056_(
                    this.f_96547_,
                    trimText(activeText, phoneWidth - 48),
                    phoneX + (phoneWidth - Math.min(textWidth, phoneWidth - 48)) / 2,
                    textBoxY + 10,
                    0xFFFFFFFF,
                    false
            );
        }

        // These button rectangles must match the hit tests in the click handler.
        if (isOwnStoryMode()) {
            boolean viewersHovered = isInside(mouseX, mouseY, phoneX + 10, phoneY + phoneHeight - 40, 52, 20);
            int viewersColor = viewersHovered ? PhoneTheme.getAccentColor() : 0xAA000000;
            guiGraphics.m_280509_(phoneX + 10, phoneY + phoneHeight - 40, phoneX + 62, phoneY + phoneHeight - 20, viewersColor);
            String viewersText = PhoneLanguageStore.text("Views", "Görenler", "Просмотры", "Vistas");
            // The label is centred on phoneX + 36, the middle of the 10 to 62 button span.
            guiGraphics.m_280056_(this.f_96547_, trimText(viewersText, 44), phoneX + 36 - this.f_96547_.m_92895_(trimText(viewersText, 44)) / 2, phoneY + phoneHeight - 33, 0xFFFFFFFF, false);

            boolean deleteHovered = isInside(mouseX, mouseY, phoneX + phoneWidth - 55, phoneY + phoneHeight - 40, 45, 20);
            int deleteColor = deleteHovered ? 0xFFE11D48 : 0xAA000000;
            guiGraphics.m_280509_(phoneX + phoneWidth - 55, phoneY + phoneHeight - 40, phoneX + phoneWidth - 10, phoneY + phoneHeight - 20, deleteColor);
            String deleteText = PhoneLanguageStore.text("Delete", "Sil", "Удалить", "Borrar");
            guiGraphics.m_280056_(this.f_96547_, deleteText, phoneX + phoneWidth - 33 - this.f_96547_.m_92895_(deleteText) / 2, phoneY + phoneHeight - 33, 0xFFFFFFFF, false);
        }

        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, 0xFFFFFFFF);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Paints storyColor, darkens the top third, then shades every third diagonal block; with a 150
     * px width the block is max(8, 150 / 8) = 18 px.
     */
    private void drawFallbackStory(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        guiGraphics.m_280509_(x, y, x + width, y + height, storyColor);
        guiGraphics.m_280509_(x, y, x + width, y + height / 3, 0x22000000);

        int block = Math.max(8, width / 8);

        // The +1 covers the partial edge row and column, and the min calls clip those blocks to
        // the panel.
        for (int row = 0; row < height / block + 1; row++) {
            for (int col = 0; col < width / block + 1; col++) {
                if ((row + col) % 3 == 0) {
                    int bx = x + col * block;
                    int by = y + row * block;
                    guiGraphics.m_280509_(bx, by, Math.min(bx + block, x + width), Math.min(by + block, y + height), 0x11000000);
                }
            }
        }

        guiGraphics.m_280509_(x + 14, y + 18, x + width - 14, y + 20, 0x55FFFFFF);
        guiGraphics.m_280509_(x + 22, y + height - 46, x + width - 22, y + height - 44, 0x66000000);
        guiGraphics.m_280509_(x + width / 2 - 22, y + height / 2 - 18, x + width / 2 + 22, y + height / 2 + 18, 0x22FFFFFF);
    }

    /**
     * Trimmed custom text comes first; next, the player's own story gets a default localized
     * caption; any other name gets an empty string.
     */
    private String getStoryText() {
        if (customText != null && !customText.trim().isEmpty()) {
            return customText.trim();
        }

        if (storyName.equals("Sen") || storyName.equals(PhoneLanguageStore.t("you"))) {
            return PhoneLanguageStore.text("Today in Bramebex", "Bugün Bramebex'te", "Сегодня в Bramebex", "Hoy en Bramebex");
        }

        return "";
    }

    /**
     * Normalizes either form of the player's name to the localized "you", which is also the name
     * passed to skin lookup.
     */
    private String getStoryDisplayName() {
        if (storyName.equals("Sen") || storyName.equals(PhoneLanguageStore.t("you"))) {
            return PhoneLanguageStore.t("you");
        }

        return storyName;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        if (isOwnStoryMode() && isInside(mouseX, mouseY, phoneX + 10, phoneY + phoneHeight - 40, 52, 20)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryViewersScreen(getActiveOwnStoryId()));
            return true;
        }

        if (isOwnStoryMode() && isInside(mouseX, mouseY, phoneX + phoneWidth - 55, phoneY + phoneHeight - 40, 45, 20)) {
            PhoneSoundManager.playClick();
            // After deleting, the count is re-read: none left returns to the feed, and an index
            // past the end is clamped; with 3 stories, deleting index 2 leaves 2 and moves the
            // index to 1.
            PhoneInstagramStore.deleteOwnStoryAt(activeStoryIndex);
            int count = PhoneInstagramStore.getOwnStoryCount();

            if (count <= 0) {
                Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
                return true;
            }

            if (activeStoryIndex >= count) {
                activeStoryIndex = Math.max(0, count - 1);
            }

            // The remaining story at this index starts its timer from zero.
            storyTicks = 0;
            return true;
        }

        // At the last story, showNextStory returns false and the click closes the viewer.
        if ((isOwnStoryMode() || isRemoteStoryMode()) && showNextStory()) {
            return true;
        }

        Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private String getActiveOwnStoryId() {
        // Outside own mode there is no own story to name, so an empty id is returned.
        if (!isOwnStoryMode()) return "";
        return PhoneInstagramStore.getOwnStoryIdAt(activeStoryIndex);
    }

    private boolean isOwnStoryMode() {
        return storyPhoto != null;
    }

    private boolean isRemoteStoryMode() {
        // This is recomputed from the store on each call, so if the user's stories disappear while
        // viewing, the screen behaves as a static story.
        return storyPhoto == null && PhoneInstagramStore.hasStoryForUser(storyName);
    }

    private ResourceLocation getActiveStoryTexture() {
        if (!isRemoteStoryMode()) return null;
        return PhoneInstagramStore.getStoryTextureForUser(storyName, activeStoryIndex);
    }

    private int getStoryCountForDisplay() {
        // Never below 1, so the progress bar always draws at least one segment, even when the list
        // is empty.
        if (isOwnStoryMode()) return Math.max(1, PhoneInstagramStore.getOwnStoryCount());
        if (isRemoteStoryMode()) return Math.max(1, PhoneInstagramStore.getStoryCountForUser(storyName));
        return 1;
    }

    private boolean showNextStory() {
        int count;
        if (isOwnStoryMode()) {
            count = PhoneInstagramStore.getOwnStoryCount();
        } else if (isRemoteStoryMode()) {
            count = PhoneInstagramStore.getStoryCountForUser(storyName);
        } else {
            return false;
        }

        // Returning false lets the caller close the screen instead of advancing.
        if (count <= 1) return false;
        if (activeStoryIndex >= count - 1) return false;

        activeStoryIndex++;
        storyTicks = 0;
        // Remote views are reported for each newly reached index; own stories report nothing.
        if (isRemoteStoryMode()) {
            PhoneInstagramStore.markStoriesViewedForUser(storyName);
            PhoneInstagramStore.sendStoryView(storyName, activeStoryIndex);
        }
        PhoneSoundManager.playClick();
        return true;
    }

    private Path getActiveStoryPhoto() {
        // Outside own mode storyPhoto is null by definition, so remote and static stories get no
        // local photo here.
        if (!isOwnStoryMode()) return storyPhoto;

        List<PhoneInstagramStore.GramStory> stories = PhoneInstagramStore.getOwnStories();
        if (stories.isEmpty()) return null;
        // An index outside the current list, for example after the list shrank, is reset to the
        // first story.
        if (activeStoryIndex < 0 || activeStoryIndex >= stories.size()) activeStoryIndex = 0;
        return stories.get(activeStoryIndex).photo();
    }

    private String getActiveStoryText() {
        if (isRemoteStoryMode()) {
            return PhoneInstagramStore.getStoryTextForUser(storyName, activeStoryIndex);
        }

        if (!isOwnStoryMode()) return getStoryText();
        List<PhoneInstagramStore.GramStory> stories = PhoneInstagramStore.getOwnStories();
        if (stories.isEmpty()) return "";
        if (activeStoryIndex < 0 || activeStoryIndex >= stories.size()) activeStoryIndex = 0;
        String text = stories.get(activeStoryIndex).text();
        // A null own caption becomes an empty string, so the caption box is skipped.
        return text == null ? "" : text.trim();
    }

    /**
     * Draws the 8x8 face region at (8,8) of a 64x64 skin scaled to size, then the hat layer at
     * (40,8) over it. It returns false for a blank name or a missing skin, and its result is not
     * used by the draw method.
     */
    private boolean drawPlayerHead(GuiGraphics guiGraphics, String playerName, int x, int y, int size) {
        if (playerName == null || playerName.trim().isEmpty()) {
            return false;
        }

        try {
            ResourceLocation skin = getSkinLocation(playerName);

            if (skin == null) {
                return false;
            }

            RenderSystem.enableBlend();
            guiGraphics.m_280411_(skin, x, y, size, size, 8.0F, 8.0F, 8, 8, 64, 64);
            guiGraphics.m_280411_(skin, x, y, size, size, 40.0F, 8.0F, 8, 8, 64, 64);
            RenderSystem.disableBlend();

            return true;
        } catch (Throwable ignored) {
            // If skin drawing throws, a storyColor square with the name's first letter is drawn
            // instead.
            guiGraphics.m_280509_(x, y, x + size, y + size, storyColor);
            String first = playerName.substring(0, 1).toUpperCase();
            guiGraphics.m_280056_(this.f_96547_, first, x + size / 2 - this.f_96547_.m_92895_(first) / 2, y + size / 2 - 4, 0xFFFFFFFF, false);
            return false;
        }
    }

    private net.minecraft.resources.ResourceLocation getSkinLocation(String playerName) {
        return PhoneSkinCompat.skinForName(playerName);
    }

    /**
     * Drops one character at a time until the text plus "..." fits or only 3 characters remain,
     * then appends "..."; null becomes an empty string.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;

        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }

            shown += "...";
        }

        return shown;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Edges are inclusive, so a box 52 wide accepts 53 pixel columns.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
