/*
 * Lets the player preview a chosen gallery photo as a story and then post it. It draws a phone
 * frame with a header, the photo preview, three tool buttons and a caption panel, and it turns
 * clicks into back, share, filter, text and photo actions. The shared state is the photo fixed at
 * construction, the caption box, filterMode and textEnabled. Clicks change filterMode and
 * textEnabled, m_86600_ keeps the caption box's flags matched to textEnabled, and every frame
 * redraws from these values. Share passes the photo and trimmed caption to
 * PhoneInstagramStore.setOwnStory and opens PhoneInstagramScreen, while back and Photo leave
 * without saving.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneInstagramStoryEditScreen extends PhoneScreenBase {
    /**
     * Phone body size in pixels. Every drawing position and every hit test is an offset from the
     * phone corner computed from these.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    /**
     * Formats the status bar clock as 24-hour hours and minutes.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * The photo to preview and share. It may be null, in which case the preview shows a
     * placeholder and Share only plays the error sound.
     */
    private final Path photo;

    /**
     * Stays null until m_7856_ creates it, which is why the tick, render and click code all check
     * it first.
     */
    private EditBox captionInput;
    /**
     * Goes 0, 1, 2, 3 and back to 0 on each Filter click. Mode 0 draws nothing, and modes 1 to 3
     * each lay one translucent colour over the preview.
     */
    private int filterMode = 0;
    /**
     * When false, the preview shows a "text hidden" banner, the caption panel shows a notice and
     * shareStory posts an empty caption.
     */
    private boolean textEnabled = true;

    public PhoneInstagramStoryEditScreen(Path photo) {
        super(Component.m_237113_(PhoneLanguageStore.text("Edit Story", "Hikayeyi Düzenle")));
        this.photo = photo;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Subtracts the phone size from f_96543_ and f_96544_ and halves the result. For values
        // 480 and 270 this gives phoneX 155 and phoneY -7, because Java integer division truncates
        // toward zero.
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // The box sits at phoneX+22, phoneY+245 and is 126 by 18. That places it inside the panel
        // drawTools paints from phoneX+18 to +152 and phoneY+241 to +266, so moving one means
        // moving the other.
        captionInput = new EditBox(
                this.f_96547_,
                phoneX + 22,
                phoneY + 245,
                126,
                18,
                Component.m_237113_(PhoneLanguageStore.text("Caption", "Açıklama"))
        );

        captionInput.m_94199_(80);
        captionInput.m_94182_(false);
        // The same theme colours are applied again on every tick, so a theme change made while
        // this screen is open still reaches the box.
        captionInput.m_94202_(PhoneTheme.getTextColor());
        captionInput.m_94205_(PhoneTheme.getSubTextColor());
        captionInput.m_94144_(PhoneLanguageStore.text("New story", "Yeni hikaye"));

        this.m_142416_(captionInput);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // Guards against a tick that runs before the box exists.
        if (captionInput != null) {
            captionInput.m_94202_(PhoneTheme.getTextColor());
            captionInput.m_94205_(PhoneTheme.getSubTextColor());

            // Both box flags follow textEnabled on every tick, the same values the Text button
            // sets on click, so the box cannot drift from the toggle.
            captionInput.f_93624_ = textEnabled;
            captionInput.f_93623_ = textEnabled;

            // While text is off, false is passed to m_93692_ on every tick. While text is on,
            // whatever the click handler passed is left alone.
            if (!textEnabled) {
                captionInput.m_93692_(false);
            }
        }
    }

    @Override
    public void m_88315_(
            GuiGraphics guiGraphics,
            int mouseX,
            int mouseY,
            float partialTick
    ) {
        // Drawing order sets the stacking. The frame, header, preview and tools come first, then
        // the brightness overlay dims them. The parent's render runs after the overlay, so what it
        // draws is not dimmed, and the home indicator is drawn last.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawPreview(guiGraphics, phoneX, phoneY);
        drawTools(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Home indicator bar, 60 px wide (170 minus 55 on each side) and 3 px tall, placed 12 to 9
        // px above the phone's bottom edge.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + PHONE_HEIGHT - 12,
                phoneX + PHONE_WIDTH - 55,
                phoneY + PHONE_HEIGHT - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    /**
     * Draws nested rectangles from the outside in. First a translucent shadow 10 px beyond the
     * phone (8 px above), then a dark bezel 6 px out, a 3 px rim whose colour follows dark mode,
     * and the app background. The clock and network label are drawn on top.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(
                phoneX - 10,
                phoneY - 8,
                phoneX + PHONE_WIDTH + 10,
                phoneY + PHONE_HEIGHT + 10,
                0x55000000
        );

        guiGraphics.m_280509_(
                phoneX - 6,
                phoneY - 6,
                phoneX + PHONE_WIDTH + 6,
                phoneY + PHONE_HEIGHT + 6,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827
        );

        guiGraphics.m_280509_(
                phoneX - 3,
                phoneY - 3,
                phoneX + PHONE_WIDTH + 3,
                phoneY + PHONE_HEIGHT + 3,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB
        );

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + PHONE_WIDTH,
                phoneY + PHONE_HEIGHT,
                PhoneTheme.getAppBackgroundColor()
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                LocalTime.now().format(timeFormatter),
                phoneX + 8,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );

        // Shows the localized "airplane" string when airplane mode is on and the fixed label "5G"
        // otherwise; either way it starts 58 px left of the right edge.
        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G",
                phoneX + PHONE_WIDTH - 58,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawHeader(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int mouseX,
            int mouseY
    ) {
        // The header band covers phoneY+22 to +53, and its last pixel row is the separator line.
        int y = phoneY + 22;

        guiGraphics.m_280509_(
                phoneX,
                y,
                phoneX + PHONE_WIDTH,
                y + 31,
                PhoneTheme.getCardColor()
        );

        guiGraphics.m_280509_(
                phoneX,
                y + 30,
                phoneX + PHONE_WIDTH,
                y + 31,
                PhoneTheme.getSeparatorColor()
        );

        // These rectangles must match the ones in m_6375_ so hover colour and click agree. Back is
        // 24 by 24 at phoneX+6, and Share is 44 by 24 at phoneX+120.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 3, 24, 24);
        boolean shareHovered = isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 50, y + 3, 44, 24);

        guiGraphics.m_280056_(
                this.f_96547_,
                "<",
                phoneX + 11,
                y + 11,
                backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(),
                false
        );

        // The title is cut to 78 px so it cannot run into the Share label, which starts at
        // phoneX+125.
        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(PhoneLanguageStore.text("Edit story", "Hikayeyi düzenle"), 78),
                phoneX + 34,
                y + 11,
                PhoneTheme.getTextColor(),
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.text("Share", "Paylaş"),
                phoneX + PHONE_WIDTH - 45,
                y + 11,
                shareHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(),
                false
        );
    }

    /**
     * The preview is a 150 by 154 box at phoneX+10, phoneY+58. It sits on a 2 px
     * separator-coloured border over a near-black base.
     */
    private void drawPreview(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int x = phoneX + 10;
        int y = phoneY + 58;
        int w = 150;
        int h = 154;

        guiGraphics.m_280509_(x - 2, y - 2, x + w + 2, y + h + 2, PhoneTheme.getSeparatorColor());
        guiGraphics.m_280509_(x, y, x + w, y + h, 0xFF020617);

        // A null photo skips the store lookup, and a null texture returned by the store also falls
        // through to the placeholder.
        ResourceLocation texture = photo == null
                ? null
                : PhoneGalleryStore.getTextureForPhoto(photo);

        if (texture != null) {
            RenderSystem.enableBlend();
            // Draws the photo texture into the preview box, with blending turned on only around
            // this call.
            guiGraphics.m_280163_(texture, x, y, 0.0F, 0.0F, w, h, w, h);
            RenderSystem.disableBlend();
        } else {
            guiGraphics.m_280509_(x, y, x + w, y + h, PhoneTheme.getSecondaryCardColor());

            String noPhoto = PhoneLanguageStore.text("No photo", "Fotoğraf yok");

            // Centres the label. For example, a 60 px wide label starts at x+75-30 = x+45, and it
            // sits 4 px above the box's vertical middle.
            guiGraphics.m_280056_(
                    this.f_96547_,
                    noPhoto,
                    x + (w / 2) - (this.f_96547_.m_92895_(noPhoto) / 2),
                    y + (h / 2) - 4,
                    PhoneTheme.getSubTextColor(),
                    false
            );
        }

        // Tinted overlay for the selected filter (0 = none)
        if (filterMode == 1) {
            guiGraphics.m_280509_(x, y, x + w, y + h, 0x22FFD166);
        } else if (filterMode == 2) {
            guiGraphics.m_280509_(x, y, x + w, y + h, 0x2238BDF8);
        } else if (filterMode == 3) {
            // Mode 3 darkens instead of tinting, with alpha 0x44 rather than the 0x22 used by
            // modes 1 and 2.
            guiGraphics.m_280509_(x, y, x + w, y + h, 0x44000000);
        }

        if (textEnabled) {
            // Uses the trimmed caption when it has any non-space characters, and otherwise a
            // localized preview prompt. A caption made only of spaces therefore counts as empty.
            String hint = captionInput != null && !captionInput.m_94155_().trim().isEmpty()
                    ? captionInput.m_94155_().trim()
                    : PhoneLanguageStore.text("Preview before sharing", "Paylaşmadan önce önizleme");

            // The banner sits 8 px in from the preview's sides and 8 to 28 px above its bottom.
            // Its text is trimmed to w-24 = 126 px so it stays inside.
            guiGraphics.m_280509_(x + 8, y + h - 28, x + w - 8, y + h - 8, 0xAA000000);

            guiGraphics.m_280056_(
                    this.f_96547_,
                    trimText(hint, w - 24),
                    x + 12,
                    y + h - 21,
                    0xFFFFFFFF,
                    false
            );
        } else {
            // With text off, a shorter and fainter banner takes the caption's place, so the
            // preview still shows the current state.
            String hidden = PhoneLanguageStore.text("Text hidden", "Yazı kapalı");

            guiGraphics.m_280509_(x + 8, y + h - 23, x + w - 8, y + h - 8, 0x77000000);

            guiGraphics.m_280056_(
                    this.f_96547_,
                    trimText(hidden, w - 24),
                    x + 12,
                    y + h - 18,
                    0xFFCBD5E1,
                    false
            );
        }
    }

    private void drawTools(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int mouseX,
            int mouseY
    ) {
        // The tool row sits at phoneY+217 and holds three 38 by 16 buttons at x offsets 17, 66 and
        // 115, leaving 11 px gaps. m_6375_ tests these same rectangles.
        int y = phoneY + 217;

        drawToolButton(
                guiGraphics,
                phoneX + 17,
                y,
                38,
                PhoneLanguageStore.text("Filter", "Filtre"),
                isInside(mouseX, mouseY, phoneX + 17, y, 38, 16)
        );

        drawToolButton(
                guiGraphics,
                phoneX + 66,
                y,
                38,
                textEnabled
                        ? PhoneLanguageStore.text("Text On", "Yazı Açık")
                        : PhoneLanguageStore.text("Text Off", "Yazı Kapalı"),
                isInside(mouseX, mouseY, phoneX + 66, y, 38, 16)
        );

        drawToolButton(
                guiGraphics,
                phoneX + 115,
                y,
                38,
                PhoneLanguageStore.text("Photo", "Foto"),
                isInside(mouseX, mouseY, phoneX + 115, y, 38, 16)
        );

        // The panel behind the caption box keeps the same bounds in both states and only changes
        // colour with textEnabled.
        if (textEnabled) {
            guiGraphics.m_280509_(
                    phoneX + 18,
                    phoneY + 241,
                    phoneX + PHONE_WIDTH - 18,
                    phoneY + 266,
                    PhoneTheme.getSecondaryCardColor()
            );

            // The placeholder is drawn only when the trimmed caption is empty and m_93696_ returns
            // false.
            if (
                    captionInput != null
                            && captionInput.m_94155_().trim().isEmpty()
                            && !captionInput.m_93696_()
            ) {
                guiGraphics.m_280056_(
                        this.f_96547_,
                        PhoneLanguageStore.text("Write a caption...", "Açıklama yaz..."),
                        phoneX + 25,
                        phoneY + 250,
                        PhoneTheme.getSubTextColor(),
                        false
                );
            }
        } else {
            guiGraphics.m_280509_(
                    phoneX + 18,
                    phoneY + 241,
                    phoneX + PHONE_WIDTH - 18,
                    phoneY + 266,
                    PhoneTheme.getCardColor()
            );

            // Trimmed to 122 px so the notice, which starts at phoneX+25, ends before the panel's
            // right edge at phoneX+152.
            String disabled = PhoneLanguageStore.text(
                    "Story text is off",
                    "Hikaye yazısı kapalı"
            );

            guiGraphics.m_280056_(
                    this.f_96547_,
                    trimText(disabled, 122),
                    phoneX + 25,
                    phoneY + 250,
                    PhoneTheme.getSubTextColor(),
                    false
            );
        }
    }

    /**
     * Fills a 16 px tall button with the accent colour when hovered and the card colour otherwise.
     * The label is trimmed to w-6 and starts 3 px in, so a 38 px button leaves 32 px for text.
     */
    private void drawToolButton(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int w,
            String text,
            boolean hovered
    ) {
        guiGraphics.m_280509_(
                x,
                y,
                x + w,
                y + 16,
                hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getCardColor()
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(text, w - 6),
                x + 3,
                y + 5,
                hovered ? 0xFFFFFFFF : PhoneTheme.getTextColor(),
                false
        );
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        int headerY = phoneY + 22;

        if (isInside(mouseX, mouseY, phoneX + 6, headerY + 3, 24, 24)) {
            PhoneSoundManager.playBack();

            // Returns to PhoneInstagramStoryCreateScreen, and the caption and filter are not kept.
            Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryCreateScreen());

            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 50, headerY + 3, 44, 24)) {
            shareStory();

            return true;
        }

        int toolsY = phoneY + 217;

        if (isInside(mouseX, mouseY, phoneX + 17, toolsY, 38, 16)) {
            // The modulo wraps mode 3 back to 0.
            filterMode = (filterMode + 1) % 4;

            PhoneSoundManager.playClick();

            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 66, toolsY, 38, 16)) {
            // Updates the box's flags and its m_93692_ state right away instead of waiting for the
            // next tick. Turning text on also passes the box to m_7522_.
            textEnabled = !textEnabled;

            if (captionInput != null) {
                captionInput.f_93624_ = textEnabled;
                captionInput.f_93623_ = textEnabled;
                captionInput.m_93692_(textEnabled);

                if (textEnabled) {
                    this.m_7522_(captionInput);
                }
            }

            PhoneSoundManager.playClick();

            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 115, toolsY, 38, 16)) {
            PhoneSoundManager.playClick();

            // Opens the picker, which builds a new edit screen for whatever photo is chosen, so
            // the caption and filter do not carry over.
            Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryPickerScreen());

            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    private void shareStory() {
        // Without a photo, Share plays the error sound and stays on this screen.
        if (photo == null) {
            PhoneSoundManager.playError();

            return;
        }

        // With text off the posted caption is an empty string even if the box holds text.
        // filterMode is never passed to the store.
        String caption = textEnabled && captionInput != null
                ? captionInput.m_94155_().trim()
                : "";

        PhoneInstagramStore.setOwnStory(photo, caption);

        PhoneSoundManager.playClick();

        Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void drawBrightnessOverlay(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY
    ) {
        // A colour of 0 means no overlay and nothing is drawn. Any other value fills the phone's
        // screen area but not the bezel.
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        if (overlayColor == 0) {
            return;
        }

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + PHONE_WIDTH,
                phoneY + PHONE_HEIGHT,
                overlayColor
        );
    }

    // Shortens text with a trailing ellipsis so it fits within maxWidth pixels
    private String trimText(String text, int maxWidth) {
        // Null becomes the empty string, so callers may pass null.
        String safeText = text == null ? "" : text;

        if (this.f_96547_.m_92895_(safeText) <= maxWidth) {
            return safeText;
        }

        // Removes one character at a time until the text plus "..." fits, but stops at 3
        // characters, so a very small maxWidth can still return text wider than asked. For
        // example, a title wider than 78 px is shortened from the end until it and the ellipsis
        // measure at most 78 px.
        while (safeText.length() > 3 && this.f_96547_.m_92895_(safeText + "...") > maxWidth) {
            safeText = safeText.substring(0, safeText.length() - 1);
        }

        return safeText + "...";
    }

    private boolean isInside(
            double mouseX,
            double mouseY,
            int x,
            int y,
            int width,
            int height
    ) {
        // Every edge is inclusive, so a 38 px wide button accepts the 39 positions from x to x+38.
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }
}
