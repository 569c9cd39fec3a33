/*
 * Shows a phone-framed screen where the player writes a caption for a captured image and shares it
 * as a gram post. The constructor fixes the image path, the player name and a preview post that is
 * only used to fetch the image texture. m_7856_ builds the caption box, m_88315_ paints the phone
 * layers in order, and m_6375_ and m_7933_ route the back arrow, the Share button and Enter.
 * sharePost runs three guards that each end in a toast, then stores the post locally, sends it to
 * the server when a connection object exists, and returns to PhoneInstagramScreen.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundGramPhotoPostPacket;
import com.bramebex.phone.network.packet.ServerboundGramPostPacket;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneInstagramCaptionScreen extends PhoneScreenBase {
    /**
     * The 24-hour clock pattern is applied on every frame in drawStatusBar, so the shown time
     * follows the wall clock while the screen stays open.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    private final Path imagePath;
    private final String playerName;
    /**
     * The preview post is never shared. It exists so getTextureForPost can load imagePath, and its
     * id comes from the path's hash, so the same path yields the same id each time the screen is
     * built.
     */
    private final PhoneInstagramStore.GramPost previewPost;

    private EditBox captionInput;

    /**
     * An empty toastMessage means no toast; drawToast returns early and m_86600_ resets it to
     * empty once toastTicks runs out.
     */
    private String toastMessage = "";
    private int toastTicks = 0;

    public PhoneInstagramCaptionScreen(Path imagePath, String playerName) {
        super(Component.m_237113_(PhoneLanguageStore.text(
                "New Post",
                "Yeni Post",
                "Новый пост",
                "Nueva publicación"
        )));

        this.imagePath = imagePath;
        this.playerName = playerName;

        // The colour 0xFF111827 is the same one used for the failed-preview fill and for the
        // colour-only fallback packet in sharePost.
        this.previewPost = new PhoneInstagramStore.GramPost(
                "caption_preview_" + Math.abs(imagePath.toString().hashCode()),
                playerName,
                "",
                0xFF111827,
                0,
                true,
                imagePath
        );
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The phone is a 170x285 box centred by integer division; for example, an f_96543_ of 427
        // gives phoneX = 128. The same constants are repeated in m_88315_ and m_6375_, so all
        // three must change together.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // At phoneX+28 and phoneY+185, 114 wide, the box sits inside the input frame that
        // drawPreviewCard paints from phoneY+179 to phoneY+204, because the card starts at
        // phoneY+56.
        this.captionInput = new PhoneSilentEditBox(
                this.f_96547_,
                phoneX + 28,
                phoneY + 185,
                phoneWidth - 56,
                20,
                Component.m_237113_(PhoneLanguageStore.text(
                        "Write caption",
                        "Açıklama yaz",
                        "Введите подпись",
                        "Escribe texto"
                ))
        );

        // 128 matches the "/128" denominator of the counter in drawPreviewCard.
        this.captionInput.m_94199_(128);
        this.captionInput.m_94182_(false);
        this.captionInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        this.captionInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        // Starting empty makes the counter read 0/128 when the screen opens.
        this.captionInput.m_94144_("");

        this.m_142416_(captionInput);
        this.m_264313_(captionInput);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // Colours are read again on each tick, so a theme change made while the screen is open
        // reaches the box. The null check covers ticks before m_7856_ has assigned it.
        if (captionInput != null) {
            captionInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            captionInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }

        // After showToast sets 60, the count falls to 0 over 60 calls, and the message is cleared
        // on the call after that.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Order matters because each fill paints over earlier ones. The brightness overlay tints
        // everything drawn before it in this method, while the white bar is drawn after the super
        // call and so sits above that call's output.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawPreviewCard(guiGraphics, phoneX, phoneY, phoneWidth);
        drawButtons(guiGraphics, phoneX, phoneY, phoneWidth);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // A 3-pixel-tall bar inset 55 on each side, which makes it 60 wide on the 170-wide phone.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                0xFFFFFFFF
        );
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // The rectangles are nested and shrink each time: an offset shadow (8 above, 10 below), a
        // dark bezel, a grey frame, then the themed screen.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getBackgroundColor());
        // A themed band covers the top 70 pixels, and from 120 down a translucent dark layer
        // covers the rest of the screen.
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 70, PhoneTheme.getTopColor());
        guiGraphics.m_280509_(phoneX, phoneY + 120, phoneX + phoneWidth, phoneY + phoneHeight, 0xAA020617);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, 0x99000000);

        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, 0xFFFFFFFF, false);

        // The notch is 36 wide and centred: half of 170 is 85, minus 18.
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0xCC000000);

        // The network label uses a fixed offset of 58 from the right edge rather than a measured
        // width.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, 0xFFFFFFFF, false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int y = phoneY + 22;

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 24, 0x88000000);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 10, y + 8, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text(
                "New Post",
                "Yeni Post",
                "Новый пост",
                "Nueva pub."
        ), phoneX + 58, y + 8, 0xFFFFFFFF, false);
    }

    private void drawPreviewCard(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 18;
        int y = phoneY + 56;
        int width = phoneWidth - 36;

        // The card is 162 tall from phoneY+56, so it ends at phoneY+218, just above the button at
        // phoneY+224.
        guiGraphics.m_280509_(x, y, x + width, y + 162, 0xAA000000);

        int imageX = x + 8;
        int imageY = y + 10;
        int imageWidth = width - 16;
        int imageHeight = 86;

        ResourceLocation texture = PhoneInstagramStore.getTextureForPost(this.previewPost);

        // A null texture falls through to a solid fill with a trimmed "Preview failed" label.
        if (texture != null) {
            // Blending is switched on only around this blit and switched off again at once.
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(texture, imageX, imageY, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);
            RenderSystem.disableBlend();
        } else {
            guiGraphics.m_280509_(imageX, imageY, imageX + imageWidth, imageY + imageHeight, 0xFF111827);
            guiGraphics.m_280056_(
                    this.f_96547_,
                    trimText(PhoneLanguageStore.text(
                            "Preview failed",
                            "Önizleme yüklenemedi",
                            "Ошибка предпросмотра",
                            "Vista previa falló"
                    ), imageWidth - 16),
                    imageX + 8,
                    imageY + 38,
                    0xFFFFFFFF,
                    false
            );
        }

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text(
                "Write caption:",
                "Açıklama yaz:",
                "Подпись:",
                "Texto:"
        ), x + 12, y + 104, 0xFFCBD5E1, false);

        guiGraphics.m_280509_(x + 10, y + 123, x + width - 10, y + 148, PhoneTheme.getReadableInputBorderColor());
        guiGraphics.m_280509_(x + 11, y + 124, x + width - 11, y + 147, PhoneTheme.getReadableInputColor());

        PhoneEditBoxTextRenderer.draw(
                guiGraphics,
                this.f_96547_,
                captionInput,
                x + 16,
                y + 132,
                width - 32,
                PhoneLanguageStore.text(
                        "Write caption",
                        "Açıklama yaz",
                        "Введите подпись",
                        "Escribe texto"
                )
        );

        // The counter shows the current text length, and 0 if the box has not been built yet.
        String counter = (captionInput != null ? captionInput.m_94155_().length() : 0) + "/128";
        // Right-aligned: the measured width of the counter is subtracted from a point 12 pixels
        // inside the card's right edge.
        guiGraphics.m_280056_(this.f_96547_, counter, x + width - 12 - this.f_96547_.m_92895_(counter), y + 151, 0xFF94A3B8, false);
    }

    private void drawButtons(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 30;
        int y = phoneY + 224;
        int width = phoneWidth - 60;
        int height = 28;

        // This rectangle must match the Share hit box in m_6375_.
        guiGraphics.m_280509_(x, y, x + width, y + height, 0xFFE84393);

        String text = trimText(PhoneLanguageStore.text(
                "Share",
                "Paylaş",
                "Поделиться",
                "Compartir"
        ), width - 10);
        int textWidth = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, x + (width - textWidth) / 2, y + 10, 0xFFFFFFFF, false);
    }

    /**
     * The guards run in order: airplane mode, profile post limit, then cooldown. Each failure
     * plays playError and then showToast, which also plays playToast, and leaves the screen and
     * the caption as they are.
     */
    private void sharePost() {
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("cannot_share_airplane"));
            return;
        }

        if (PhoneInstagramStore.isProfilePostLimitReached(playerName)) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.text(
                    "Profile post limit reached. Delete an old post first.",
                    "Profil post limiti doldu. Once eski bir post sil.",
                    "Лимит постов профиля достигнут. Удали старый пост.",
                    "Límite de posts alcanzado. Borra uno antiguo."
            ));
            return;
        }

        long cooldownMillis = PhoneInstagramStore.getPostShareCooldownRemainingMillis();

        if (cooldownMillis > 0L) {
            PhoneSoundManager.playError();
            // This rounds up to whole seconds: 1500 ms gives 2499 / 1000 = 2, and 1 ms gives 1.
            // The max keeps the result at least 1.
            long seconds = Math.max(1L, (cooldownMillis + 999L) / 1000L);

            showToast(PhoneLanguageStore.text(
                    "Wait " + seconds + "s before posting again.",
                    "Tekrar post icin " + seconds + " sn bekle.",
                    "Подожди " + seconds + " с перед новым постом.",
                    "Espera " + seconds + " s antes de publicar."
            ));
            return;
        }

        String caption = "";

        if (captionInput != null) {
            caption = PhoneInstagramStore.sanitizeCaption(captionInput.m_94155_());
        }

        // When sanitizing leaves nothing, a default caption is used, so a post never goes out with
        // an empty caption.
        if (caption.isEmpty()) {
            caption = PhoneLanguageStore.text(
                    "A new shot from Bramebex.",
                    "Bramebex'ten yeni bir kare.",
                    "Новый кадр из Bramebex.",
                    "Una nueva foto de Bramebex."
            );
        }

        // The id gets the m_20148_ value only when f_91074_ is non-null. The same id goes to both
        // the local store and the packet.
        String postId = "mp_local_post_" + System.currentTimeMillis();

        if (Minecraft.m_91087_().f_91074_ != null) {
            postId = "mp_local_post_" + Minecraft.m_91087_().f_91074_.m_20148_() + "_" + System.currentTimeMillis();
        }

        // The local add happens even when m_91403_ is null; only the network send depends on it.
        PhoneInstagramStore.addScreenshotPostWithId(postId, playerName, imagePath, caption);

        if (Minecraft.m_91087_().m_91403_() != null) {
            byte[] imageBytes = PhoneInstagramImageUtil.readImageBytesForNetwork(
                    imagePath,
                    28 * 1024,
                    384,
                    384,
                    96,
                    96
            );

            // Fall back to a plain colour post when the image can't be encoded
            if (imageBytes != null && imageBytes.length > 0) {
                PhoneNetwork.sendToServer(new ServerboundGramPhotoPostPacket(postId, caption, imageBytes));
            } else {
                PhoneNetwork.sendToServer(new ServerboundGramPostPacket(postId, caption, 0xFF111827));
            }
        }

        // This point is reached only after all three guards pass, and it runs whether a photo
        // packet, a colour packet or no packet was sent.
        PhoneInstagramStore.markLocalPostSharedNow();

        PhoneSoundManager.playToast();
        Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // A value of 0 skips the fill entirely.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int x = phoneX + 12;
        int y = phoneY + phoneHeight - 80;
        int width = phoneWidth - 24;
        int height = 28;

        guiGraphics.m_280509_(x, y, x + width, y + height, 0xDD000000);

        int textWidth = this.f_96547_.m_92895_(toastMessage);
        guiGraphics.m_280056_(this.f_96547_, toastMessage, x + (width - textWidth) / 2, y + 10, 0xFFFFFFFF, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // This 24x24 box at phoneX+6, phoneY+22 covers the "<" that drawTopBar draws at phoneX+10,
        // phoneY+30.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 22, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return true;
        }

        // This is the same rectangle that drawButtons paints for Share.
        if (isInside(mouseX, mouseY, phoneX + 30, phoneY + 224, phoneWidth - 60, 28)) {
            sharePost();
            return true;
        }

        // Clicks outside both boxes go on to the super method.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter or keypad Enter shares the post
        if (keyCode == 257 || keyCode == 335) {
            // The check runs before the super call, so Enter is consumed here and never passed on.
            sharePost();
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Edges are inclusive, so a width of 24 accepts the 25 positions from x to x+24.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private void showToast(String message) {
        // The sound plays on every call. A new toast replaces the current one and resets the count
        // to 60.
        PhoneSoundManager.playToast();
        this.toastMessage = message;
        this.toastTicks = 60;
    }

    /**
     * Null becomes "". If the text is too wide, characters are dropped from the end until the text
     * plus "..." fits or only 3 characters remain, and then "..." is appended. The result can
     * therefore still exceed maxWidth when even 3 characters plus the ellipsis are too wide.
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
}
