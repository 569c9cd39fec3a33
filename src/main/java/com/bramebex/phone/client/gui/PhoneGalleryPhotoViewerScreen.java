/*
 * Shows one gallery photo, found by its file path, inside a drawn phone frame, with a back arrow
 * and two action buttons below the image. The texture is looked up from PhoneGalleryStore on every
 * draw, with a dark placeholder and a failure message when none comes back. The share button adds
 * a Gram post locally and then, when connected, uploads it to the server; the second button opens
 * the messages screen with this photo set as pending. Airplane mode refuses both actions. Feedback
 * goes through a short toast whose text and countdown are the screen's only changing state.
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
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneGalleryPhotoViewerScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    private final Path photoPath;
    /**
     * An empty toastMessage means no toast is drawn; showToast fills it and toastTicks counts down
     * how long it stays.
     */
    private String toastMessage = "";
    private int toastTicks = 0;

    public PhoneGalleryPhotoViewerScreen(Path photoPath) {
        super(Component.m_237113_(PhoneLanguageStore.t("photo")));
        this.photoPath = photoPath;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // With toastTicks set to 60 by showToast, 60 calls bring it to zero and the next call
        // clears the message, so a toast lasts 61 calls.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int x = (this.f_96543_ - phoneWidth) / 2;
        int y = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, x, y, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, x, y, phoneWidth);
        drawTopBar(guiGraphics, x, y, phoneWidth);
        drawPhoto(guiGraphics, x, y, phoneWidth);
        drawActions(guiGraphics, x, y, phoneWidth);
        drawToast(guiGraphics, x, y, phoneWidth, phoneHeight);
        // The brightness overlay also covers the toast, while the home bar drawn next stays
        // bright.
        drawBrightnessOverlay(guiGraphics, x, y, phoneWidth, phoneHeight);

        guiGraphics.m_280509_(x + 55, y + phoneHeight - 12, x + phoneWidth - 55, y + phoneHeight - 9, 0xFFFFFFFF);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawPhone(GuiGraphics guiGraphics, int x, int y, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(x - 10, y - 8, x + phoneWidth + 10, y + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(x - 6, y - 6, x + phoneWidth + 6, y + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(x - 3, y - 3, x + phoneWidth + 3, y + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(x, y, x + phoneWidth, y + phoneHeight, 0xFF020617);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int x, int y, int phoneWidth) {
        guiGraphics.m_280509_(x, y, x + phoneWidth, y + 22, 0x99000000);

        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, x + 8, y + 7, 0xFFFFFFFF, false);

        int notchX = x + (phoneWidth / 2) - 18;
        guiGraphics.m_280509_(notchX, y + 4, notchX + 36, y + 14, 0xCC000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, x + phoneWidth - 58, y + 7, 0xFFFFFFFF, false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int x, int y, int phoneWidth) {
        int topY = y + 22;
        guiGraphics.m_280509_(x, topY, x + phoneWidth, topY + 24, 0x88000000);
        guiGraphics.m_280056_(this.f_96547_, "<", x + 10, topY + 8, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("photo"), x + 54, topY + 8, 0xFFFFFFFF, false);
    }

    private void drawPhoto(GuiGraphics guiGraphics, int x, int y, int phoneWidth) {
        // With phoneWidth 170 the frame is 154 by 150 and the image inside it is inset 4 pixels on
        // each side, giving 146 by 142.
        int photoX = x + 8;
        int photoY = y + 54;
        int photoWidth = phoneWidth - 16;
        int photoHeight = 150;

        guiGraphics.m_280509_(photoX, photoY, photoX + photoWidth, photoY + photoHeight, 0xFF000000);

        // A null texture selects the placeholder branch below.
        ResourceLocation texture = PhoneGalleryStore.getTextureForPhoto(photoPath);

        if (texture != null) {
            // Blending is enabled only for this image and turned off right after, so later fills
            // are drawn without it.
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(
                    texture,
                    photoX + 4,
                    photoY + 4,
                    0.0F,
                    0.0F,
                    photoWidth - 8,
                    photoHeight - 8,
                    photoWidth - 8,
                    photoHeight - 8
            );
            RenderSystem.disableBlend();
        } else {
            guiGraphics.m_280509_(photoX + 4, photoY + 4, photoX + photoWidth - 4, photoY + photoHeight - 4, 0xFF111827);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("photo_load_failed"), photoX + 22, photoY + 70, 0xFFFFFFFF, false);
        }
    }

    private void drawActions(GuiGraphics guiGraphics, int x, int y, int phoneWidth) {
        // These rectangles must match the press handler: share spans actionY to actionY + 22,
        // messages actionY + 30 to actionY + 52, both 142 pixels wide.
        int actionX = x + 14;
        int actionY = y + 214;
        int actionWidth = phoneWidth - 28;

        guiGraphics.m_280509_(actionX, actionY, actionX + actionWidth, actionY + 22, 0xFFE84393);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Share to Gram", "Gram'a Paylaş"), actionX + 36, actionY + 8, 0xFFFFFFFF, false);

        guiGraphics.m_280509_(actionX, actionY + 30, actionX + actionWidth, actionY + 52, 0xFF22C55E);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("use_in_messages"), actionX + 30, actionY + 38, 0xFFFFFFFF, false);
    }

    private void shareToGram() {
        // Airplane mode stops the share before any post is created or sent.
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("cannot_share_airplane"));
            return;
        }

        // Falls back to the localized "you" text when there is no local player.
        String playerName = PhoneLanguageStore.t("you");

        if (Minecraft.m_91087_().f_91074_ != null) {
            playerName = Minecraft.m_91087_().f_91074_.m_36316_().getName();
        }

        String caption = PhoneLanguageStore.text(
                "Shared from gallery.",
                "Galeriden paylaşıldı.",
                "Опубликовано из галереи.",
                "Compartido desde la galería."
        );

        // The id uses the current time, plus the player's m_20148_ value when a player exists, so
        // the local post and the server packet carry the same id.
        String postId = "mp_gallery_post_" + System.currentTimeMillis();

        if (Minecraft.m_91087_().f_91074_ != null) {
            postId = "mp_gallery_post_" + Minecraft.m_91087_().f_91074_.m_20148_() + "_" + System.currentTimeMillis();
        }

        // The post is added locally in every non-airplane case, even when m_91403_ returns null
        // and nothing is sent.
        PhoneInstagramStore.addScreenshotPostWithId(postId, playerName, photoPath, caption);

        if (Minecraft.m_91087_().m_91403_() != null) {
            byte[] imageBytes = PhoneInstagramImageUtil.readImageBytesForNetwork(photoPath);

            // Image bytes are read only when connected; the fallback colour below is the same one
            // drawPhoto uses for its placeholder.
            if (imageBytes != null && imageBytes.length > 0) {
                PhoneNetwork.sendToServer(new ServerboundGramPhotoPostPacket(postId, caption, imageBytes));
            } else {
                // Without image data, a plain colored post is sent instead
                PhoneNetwork.sendToServer(new ServerboundGramPostPacket(
                        postId,
                        caption,
                        0xFF111827
                ));
            }
        }

        showToast(PhoneLanguageStore.text(
                "Shared to Gram",
                "Gram'a paylaşıldı",
                "Опубликовано в Gram",
                "Compartido en Gram"
        ));
    }

    private void useInMessages() {
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("airplane_no_message"));
            return;
        }

        PhoneSoundManager.playClick();
        showToast(PhoneLanguageStore.text(
                "Ready for Messages",
                "Mesajlar için hazır",
                "Готово для сообщений",
                "Listo para Mensajes"
        ));

        // The photo path is handed over through the messages screen's pendingPhoto field before
        // that screen is shown.
        PhoneMessagesScreen messagesScreen = new PhoneMessagesScreen();
        messagesScreen.pendingPhoto = this.photoPath;
        Minecraft.m_91087_().m_91152_(messagesScreen);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int x = (this.f_96543_ - phoneWidth) / 2;
        int y = (this.f_96544_ - phoneHeight) / 2;

        // A 24 by 24 area at the left of the top bar, around the drawn "<", goes back to the
        // gallery.
        if (isInside(mouseX, mouseY, x + 6, y + 22, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneGalleryScreen());
            return true;
        }

        int actionX = x + 14;
        int actionY = y + 214;
        int actionWidth = phoneWidth - 28;

        if (isInside(mouseX, mouseY, actionX, actionY, actionWidth, 22)) {
            shareToGram();
            return true;
        }

        if (isInside(mouseX, mouseY, actionX, actionY + 30, actionWidth, 22)) {
            useInMessages();
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    private String translatePhotoSource(String source) {
        if (source == null) return PhoneLanguageStore.t("gallery");

        if (source.equalsIgnoreCase("Mesajlar") || source.equalsIgnoreCase("Messages")) {
            return PhoneLanguageStore.t("messages_source");
        }

        if (source.equalsIgnoreCase("Kamera") || source.equalsIgnoreCase("Camera")) {
            return PhoneLanguageStore.t("camera_source");
        }

        if (source.equalsIgnoreCase("Screenshot")) {
            return PhoneLanguageStore.t("screenshot_source");
        }

        return source;
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int x, int y, int phoneWidth, int phoneHeight) {
        int overlay = PhoneSettingsStore.getBrightnessOverlayColor();

        if (overlay != 0) {
            guiGraphics.m_280509_(x, y, x + phoneWidth, y + phoneHeight, overlay);
        }
    }

    private void drawToast(GuiGraphics guiGraphics, int x, int y, int phoneWidth, int phoneHeight) {
        // Nothing is drawn once the countdown has cleared the message.
        if (toastMessage.isEmpty()) return;

        int width = phoneWidth - 24;
        int height = 26;
        int toastX = x + 12;
        int toastY = y + phoneHeight - 76;

        guiGraphics.m_280509_(toastX, toastY, toastX + width, toastY + height, 0xDD000000);

        int textWidth = this.f_96547_.m_92895_(toastMessage);
        // Centres the text in the 146-wide box; a message wider than the box gets a negative
        // offset and starts left of it.
        int textX = toastX + ((width - textWidth) / 2);

        guiGraphics.m_280056_(this.f_96547_, toastMessage, textX, toastY + 9, 0xFFFFFFFF, false);
    }

    private void showToast(String message) {
        PhoneSoundManager.playToast();
        toastMessage = message;
        // Each new toast replaces any current one and restarts the count at 60.
        toastTicks = 60;
    }

    private boolean isInside(double mouseX, double mouseY, int rectX, int rectY, int rectWidth, int rectHeight) {
        // Edges are inclusive on all four sides, matching the drawn rectangles plus one pixel.
        return mouseX >= rectX
                && mouseX <= rectX + rectWidth
                && mouseY >= rectY
                && mouseY <= rectY + rectHeight;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
