/*
 * Draws a phone-styled direct-message conversation for one thread ID and lets the player read,
 * scroll and send messages in it. Every frame the render method rebuilds the scene from
 * PhoneInstagramDmStore: the phone frame, a header for the thread, the clipped message list, the
 * input row and an optional brightness overlay. The list layout is computed the same way in three
 * places (drawing, photo hit-testing, shared-post hit-testing), all built on getMessageHeight and
 * scrollOffset, so they must change together. The tick method and sendCurrentMessage keep the view
 * pinned to the newest message, and the screen registers itself as the store's open thread until
 * it is closed.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Coordinates throughout are offsets from phoneX/phoneY, the top-left of a fixed 170x285 phone
 * centred in the window.
 */
public class PhoneInstagramDmChatScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    /**
     * Status-bar clock format, for example 09:05.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Never null: the constructor turns a null ID into an empty string before any store lookup
     * sees it.
     */
    private final String threadId;

    private EditBox messageInput;
    /**
     * Pixels the message list is shifted up; kept between 0 and getMaxScroll() by clampScroll.
     */
    private int scrollOffset = 0;
    /**
     * -1 marks that no count has been taken yet, which the tick method treats as a reason to jump
     * to the bottom.
     */
    private int lastMessageCount = -1;
    /**
     * Max scroll seen on the previous tick; a larger value now means the content grew even if the
     * count did not.
     */
    private int lastKnownMaxScroll = 0;

    public PhoneInstagramDmChatScreen(String threadId) {
        super(Component.m_237113_("MattuGram DM"));
        this.threadId = threadId == null ? "" : threadId;
    }

    @Override
    protected void m_7856_() {
        // Centres the phone, e.g. a 427-wide window gives phoneX = (427 - 170) / 2 = 128.
        super.m_7856_();
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // The box is placed near the bottom of the phone, but its visible text is painted by
        // drawInput through PhoneEditBoxTextRenderer inside the drawn rounded field.
        this.messageInput = new PhoneSilentEditBox(
                this.f_96547_,
                phoneX + 18,
                phoneY + PHONE_HEIGHT - 45,
                107,
                17,
                Component.m_237113_(PhoneLanguageStore.text("Message", "Mesaj"))
        );
        // 112 is the same limit sendCurrentMessage enforces when it cuts the trimmed text.
        this.messageInput.m_94199_(112);
        this.messageInput.m_94182_(false);
        this.messageInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        this.messageInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        this.m_142416_(this.messageInput);

        // Marks this thread as the one being viewed; the tick method repeats this each time and
        // the close handler clears it.
        PhoneInstagramDmStore.setCurrentOpenThread(this.threadId);

        // Ekran açıldığında en son mesaj görünsün. Açık mesaj akışında yeni
        // mesaj gelirse aşağıdaki tick kısmı da scroll'u aşağı taşır.
        this.scrollOffset = getMaxScroll();
        // Recording the count and max scroll now stops the first tick from treating the existing
        // history as new content.
        this.lastMessageCount = PhoneInstagramDmStore.getMessages(this.threadId).size();
        this.lastKnownMaxScroll = getMaxScroll();
    }

    @Override
    public void m_86600_() {
        // Runs the per-tick work that the init comment refers to: refresh the open-thread mark and
        // input colours, then follow new content.
        super.m_86600_();
        PhoneInstagramDmStore.setCurrentOpenThread(this.threadId);
        if (this.messageInput != null) {
            // Colours are re-applied on each call so a theme change shows in the input box without
            // reopening the screen.
            this.messageInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            this.messageInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }

        int currentCount = PhoneInstagramDmStore.getMessages(this.threadId).size();
        int currentMaxScroll = getMaxScroll();
        // Snaps to the bottom when the message count changes in either direction or the content
        // grows; otherwise a position the player scrolled to is kept.
        if (this.lastMessageCount < 0 || currentCount != this.lastMessageCount || currentMaxScroll > this.lastKnownMaxScroll) {
            this.scrollOffset = currentMaxScroll;
        }
        this.lastMessageCount = currentCount;
        this.lastKnownMaxScroll = currentMaxScroll;
        // Clamping after the update also covers the list shrinking below the current offset.
        clampScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: later calls paint over earlier ones, so the brightness overlay dims
        // everything drawn before it, and the home indicator bar is drawn last and stays on top.
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;
        // The thread is fetched every frame, so title, subtitle and colour changes in the store
        // show immediately.
        PhoneInstagramDmStore.InstaThread thread = PhoneInstagramDmStore.getThread(this.threadId);

        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, thread, mouseX, mouseY);
        drawMessages(guiGraphics, phoneX, phoneY, thread);
        drawInput(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics g, int x, int y) {
        // Four nested rectangles: translucent shadow, dark bezel, rim and screen; the bezel and
        // rim colours follow the dark-mode setting.
        g.m_280509_(x - 10, y - 8, x + PHONE_WIDTH + 10, y + PHONE_HEIGHT + 10, 0x55000000);
        g.m_280509_(x - 6, y - 6, x + PHONE_WIDTH + 6, y + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        g.m_280509_(x - 3, y - 3, x + PHONE_WIDTH + 3, y + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        g.m_280509_(x, y, x + PHONE_WIDTH, y + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());
        g.m_280056_(this.f_96547_, LocalTime.now().format(this.timeFormatter), x + 8, y + 7, PhoneTheme.getTextColor(), false);
        // Right side of the status bar shows the airplane label when that mode is on, otherwise a
        // fixed "5G".
        g.m_280056_(this.f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", x + PHONE_WIDTH - 58, y + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics g, int x, int y, PhoneInstagramDmStore.InstaThread thread, int mouseX, int mouseY) {
        // Başlık, durum çubuğunun altından başlar.
        int headerY = y + 22;
        // Hover box for the back arrow; mouseClicked tests its own 24x24 box at the same top-left
        // corner.
        boolean backHover = isInside(mouseX, mouseY, x + 6, headerY + 3, 22, 22);
        g.m_280509_(x, headerY, x + PHONE_WIDTH, headerY + 31, PhoneTheme.getCardColor());
        // A one-pixel separator along the header's bottom edge.
        g.m_280509_(x, headerY + 30, x + PHONE_WIDTH, headerY + 31, PhoneTheme.getSeparatorColor());
        g.m_280056_(this.f_96547_, "<", x + 11, headerY + 11, backHover ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        // Avatar tries the player skin for the thread title and falls back to a coloured square
        // with the title's first letter.
        drawAvatar(g, x + 34, headerY + 6, 20, thread.title(), thread.color());
        // Title and subtitle are cut with "..." to 82 and 84 pixels so they stay right of the
        // avatar.
        g.m_280056_(this.f_96547_, trimText(thread.title(), 82), x + 60, headerY + 7, PhoneTheme.getTextColor(), false);
        g.m_280056_(this.f_96547_, trimText(thread.subtitle(), 84), x + 60, headerY + 19, PhoneTheme.getSubTextColor(), false);
    }

    private void drawMessages(GuiGraphics g, int x, int y, PhoneInstagramDmStore.InstaThread thread) {
        int areaX = x + 8;
        int areaY = y + 57;
        int areaW = PHONE_WIDTH - 16;
        int areaH = 171;
        // Clips drawing to the 154x171 message area; the matching call after the loop releases the
        // clip.
        g.m_280588_(areaX, areaY, areaX + areaW, areaY + areaH);
        // Content starts 8 pixels below the area top and moves up by scrollOffset.
        int drawY = areaY + 8 - this.scrollOffset;

        for (PhoneInstagramDmStore.InstaMessage message : PhoneInstagramDmStore.getMessages(this.threadId)) {
            int blockHeight = getMessageHeight(message);
            // Blocks wholly above the area are only measured and skipped, and the loop stops at
            // the first block starting below it, so only visible messages are drawn.
            if (drawY + blockHeight < areaY) {
                drawY += blockHeight;
                continue;
            }
            if (drawY > areaY + areaH) {
                break;
            }

            int headSize = 18;
            // Outgoing messages sit on the right with the head against the right edge, incoming
            // ones on the left.
            int headX = message.outgoing() ? areaX + areaW - headSize - 1 : areaX + 1;
            String headName = message.outgoing()
                    ? (Minecraft.m_91087_().f_91074_ == null ? PhoneLanguageStore.t("you") : Minecraft.m_91087_().f_91074_.m_36316_().getName())
                    : thread.title();
            drawPlayerHead(g, headName, headX, drawY + 2, headSize);

            // Shared posts and photos use fixed-size cards; they must match the 77-pixel block
            // height from getMessageHeight and the boxes used by the click helpers.
            if (message.hasSharedPost()) {
                int cardW = 112;
                int cardH = 68;
                int cardX = message.outgoing() ? headX - cardW - 6 : headX + headSize + 6;
                drawSharedPostCard(g, cardX, drawY, cardW, cardH, message.sharedPostId(), message.outgoing());
                drawY += blockHeight;
                continue;
            }

            if (message.hasSharedPhoto()) {
                int photoW = 92;
                int photoH = 68;
                int photoX = message.outgoing() ? headX - photoW - 6 : headX + headSize + 6;
                drawDmPhoto(g, photoX, drawY, photoW, photoH, message.sharedPhotoId(), message.outgoing());
                drawY += blockHeight;
                continue;
            }

            int maxTextWidth = 92;
            List<String> lines = wrapText(message.text(), maxTextWidth);
            int textWidth = 0;
            for (String line : lines) {
                textWidth = Math.max(textWidth, this.f_96547_.m_92895_(line));
            }
            // Bubble width is the widest wrapped line plus 18 pixels of padding, held between 48
            // and 112; e.g. a 60-pixel line gives 78.
            int bubbleW = Math.min(112, Math.max(48, textWidth + 18));
            // 11 pixels per line plus 15 of padding, at least 25; one line gives 26, three lines
            // give 48.
            int bubbleH = Math.max(25, lines.size() * 11 + 15);
            int bubbleX = message.outgoing() ? headX - bubbleW - 6 : headX + headSize + 6;
            int color = message.outgoing() ? PhoneTheme.getAccentColor() : getIncomingBubbleColor();
            int textColor = message.outgoing() ? 0xFFFFFFFF : PhoneTheme.getReadableIncomingTextColor();
            // Outgoing bubbles use the accent colour with white text; incoming ones use the
            // theme's readable incoming colours.
            drawBubble(g, bubbleX, drawY, bubbleW, bubbleH, color, message.outgoing());
            for (int i = 0; i < lines.size(); i++) {
                g.m_280056_(this.f_96547_, lines.get(i), bubbleX + 8, drawY + 7 + i * 11, textColor, false);
            }
            drawY += blockHeight;
        }

        g.m_280618_();
    }

    private void drawDmPhoto(GuiGraphics g, int x, int y, int w, int h, String photoId, boolean outgoing) {
        int borderColor = outgoing ? PhoneTheme.getAccentColor() : getIncomingBubbleColor();
        // Two stacked rounded rectangles leave a 2-pixel border in the speaker's colour around a
        // card-coloured inside.
        drawRoundRect(g, x, y, w, h, borderColor);
        drawRoundRect(g, x + 2, y + 2, w - 4, h - 4, PhoneTheme.getCardColor());

        ResourceLocation texture = PhoneInstagramDmStore.getPhotoTexture(photoId);
        if (texture != null) {
            RenderSystem.enableBlend();
            // Image fills the card minus a 4-pixel inset and a bottom strip for the label; a 92x68
            // card gives an 84x50 image.
            g.m_280163_(texture, x + 4, y + 4, 0.0f, 0.0f, w - 8, h - 18, w - 8, h - 18);
            RenderSystem.disableBlend();
        } else {
            // With no texture, a plain secondary-card block fills the same area.
            g.m_280509_(x + 4, y + 4, x + w - 4, y + h - 18, PhoneTheme.getSecondaryCardColor());
        }

        String label = PhoneLanguageStore.text("Photo", "Fotoğraf");
        g.m_280056_(this.f_96547_, label, x + 8, y + h - 13, outgoing ? 0xFFFFFFFF : PhoneTheme.getAccentColor(), false);
    }

    private void drawSharedPostCard(GuiGraphics g, int x, int y, int w, int h, String postId, boolean outgoing) {
        // The post is looked up by ID at draw time; a null result draws the "Unavailable" variant
        // of the card.
        PhoneInstagramStore.GramPost post = PhoneInstagramStore.findPostById(postId);
        int border = outgoing ? PhoneTheme.getAccentColor() : getIncomingBubbleColor();
        drawRoundRect(g, x, y, w, h, border);
        drawRoundRect(g, x + 2, y + 2, w - 4, h - 4, PhoneTheme.getCardColor());

        int imageX = x + 6;
        int imageY = y + 7;
        int imageSize = 42;
        if (post != null) {
            // Gönderinin fotoğrafı varsa onu, yoksa renkli kutuyu göster.
            ResourceLocation texture = PhoneInstagramStore.getTextureForPost(post);
            if (texture != null) {
                RenderSystem.enableBlend();
                g.m_280163_(texture, imageX, imageY, 0.0f, 0.0f, imageSize, imageSize, imageSize, imageSize);
                RenderSystem.disableBlend();
            } else {
                g.m_280509_(imageX, imageY, imageX + imageSize, imageY + imageSize, post.imageColor());
                // Foto yoksa kartın dolu görünmesi için renkli yer tutucu.
                g.m_280509_(imageX + 4, imageY + 4, imageX + imageSize - 4, imageY + 12, 0x33FFFFFF);
                g.m_280509_(imageX + 8, imageY + imageSize - 16, imageX + imageSize - 8, imageY + imageSize - 6, 0x66000000);
            }
            // Username and caption are cut to the width right of the 42-pixel image, w - 58, which
            // is 54 pixels for a 112-wide card.
            g.m_280056_(this.f_96547_, trimText(post.username(), w - 58), x + 54, y + 9, PhoneTheme.getTextColor(), false);
            g.m_280056_(this.f_96547_, trimText(post.caption(), w - 58), x + 54, y + 22, PhoneTheme.getSubTextColor(), false);
        } else {
            g.m_280509_(imageX, imageY, imageX + imageSize, imageY + imageSize, PhoneTheme.getSecondaryCardColor());
            g.m_280056_(this.f_96547_, PhoneLanguageStore.text("Post", "Gönderi"), x + 54, y + 9, PhoneTheme.getTextColor(), false);
            g.m_280056_(this.f_96547_, PhoneLanguageStore.text("Unavailable", "Bulunamadı"), x + 54, y + 22, PhoneTheme.getSubTextColor(), false);
        }
        String label = PhoneLanguageStore.text("View post", "Gönderiyi gör");
        // The "View post" strip is only drawn; a click anywhere on the card is handled by
        // getClickedSharedPost.
        g.m_280509_(x + 6, y + h - 16, x + w - 6, y + h - 5, PhoneTheme.getSecondaryCardColor());
        g.m_280056_(this.f_96547_, trimText(label, w - 18), x + 11, y + h - 14, PhoneTheme.getAccentColor(), false);
    }

    private void drawInput(GuiGraphics g, int x, int y, int mouseX, int mouseY) {
        // inputY = bottom minus 54, so the field and send button at inputY + 7 start 47 pixels
        // above the bottom, matching the send hit box in mouseClicked.
        int inputY = y + PHONE_HEIGHT - 54;
        g.m_280509_(x, inputY - 1, x + PHONE_WIDTH, y + PHONE_HEIGHT, PhoneTheme.getCardColor());
        g.m_280509_(x, inputY - 2, x + PHONE_WIDTH, inputY - 1, PhoneTheme.getSeparatorColor());

        // A blocked thread shows a notice instead of the field and send button and returns early.
        if (PhoneInstagramDmStore.isThreadBlocked(this.threadId)) {
            int blockedX = x + 13;
            int blockedY = inputY + 7;
            int blockedW = PHONE_WIDTH - 26;
            drawRoundRect(g, blockedX, blockedY, blockedW, 23, PhoneTheme.getSecondaryCardColor());
            String blockedText = PhoneLanguageStore.text("Blocked user", "Engellenen kullanıcı");
            g.m_280056_(this.f_96547_, trimText(blockedText, blockedW - 16), blockedX + 9, blockedY + 8, PhoneTheme.getSubTextColor(), false);
            return;
        }

        int boxX = x + 11;
        int boxY = inputY + 7;
        int boxW = 120;
        int boxH = 23;
        drawRoundRect(g, boxX, boxY, boxW, boxH, PhoneTheme.getReadableInputColor());
        // Draws the edit box's current text, or the placeholder, clipped to the field's inner
        // width boxW - 18.
        PhoneEditBoxTextRenderer.draw(g, this.f_96547_, this.messageInput, boxX + 10, boxY + 8, boxW - 18, PhoneLanguageStore.text("Message...", "Mesaj..."));

        boolean sendHover = isInside(mouseX, mouseY, x + PHONE_WIDTH - 32, inputY + 7, 23, 23);
        // The send button switches to the accent colour while hovered.
        drawRoundRect(g, x + PHONE_WIDTH - 32, inputY + 7, 23, 23, sendHover ? PhoneTheme.getAccentColor() : PhoneTheme.getReadableInputColor());
        g.m_280056_(this.f_96547_, ">", x + PHONE_WIDTH - 23, inputY + 15, PhoneTheme.getReadableInputTextColor(), false);
    }

    private int getIncomingBubbleColor() {
        return PhoneTheme.getReadableIncomingBubbleColor();
    }

    /**
     * A rounded rectangle plus a small filled square at the bottom corner on the sender's side,
     * squaring off that one corner.
     */
    private void drawBubble(GuiGraphics g, int x, int y, int w, int h, int color, boolean outgoing) {
        drawRoundRect(g, x, y, w, h, color);
        if (outgoing) {
            g.m_280509_(x + w - 5, y + h - 6, x + w, y + h - 2, color);
        } else {
            g.m_280509_(x, y + h - 6, x + 5, y + h - 2, color);
        }
    }

    /**
     * Three overlapping rectangles inset by 3, 3 and 1 pixels leave the four corner pixels empty,
     * approximating rounded corners.
     */
    private void drawRoundRect(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.m_280509_(x + 3, y, x + w - 3, y + h, color);
        g.m_280509_(x, y + 3, x + w, y + h - 3, color);
        g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, color);
    }

    private void drawOwnMinecraftHead(GuiGraphics g, int x, int y, int size) {
        try {
            if (Minecraft.m_91087_().f_91074_ != null) {
                ResourceLocation skin = PhoneSkinCompat.localPlayerSkin();
                RenderSystem.enableBlend();
                g.m_280411_(skin, x, y, size, size, 8.0F, 8.0F, 8, 8, 64, 64);
                g.m_280411_(skin, x, y, size, size, 40.0F, 8.0F, 8, 8, 64, 64);
                RenderSystem.disableBlend();
                return;
            }
        } catch (Throwable ignored) {
            // Hata olursa aşağıdaki NPC başına düşülür.
        }
        drawMinecraftNpcHead(g, x, y, size, PhoneLanguageStore.t("you"), PhoneTheme.getAccentColor());
    }

    private void drawMinecraftNpcHead(GuiGraphics g, int x, int y, int size, String name, int color) {
        g.m_280509_(x, y, x + size, y + size, color);
        g.m_280509_(x + 3, y + 4, x + size - 3, y + size - 2, 0xFFE7C39B);
        g.m_280509_(x + 2, y + 2, x + size - 2, y + 7, 0xFF3F2A1D);
        g.m_280509_(x + 5, y + 9, x + 7, y + 11, 0xFF111827);
        g.m_280509_(x + size - 7, y + 9, x + size - 5, y + 11, 0xFF111827);
        g.m_280509_(x + size / 2 - 2, y + size - 5, x + size / 2 + 3, y + size - 3, 0xFF7C2D12);
    }

    private void drawAvatar(GuiGraphics g, int x, int y, int size, String name, int color) {
        g.m_280509_(x - 2, y - 2, x + size + 2, y + size + 2, PhoneTheme.getCardColor());
        // When the skin head draws, the coloured square and initial are skipped.
        if (drawPlayerHead(g, name, x, y, size)) {
            return;
        }
        g.m_280509_(x, y, x + size, y + size, color);
        String first = safeFirstLetter(name);
        // Centres the initial by half its text width; the 4-pixel lift roughly centres it
        // vertically.
        g.m_280056_(this.f_96547_, first, x + size / 2 - this.f_96547_.m_92895_(first) / 2, y + size / 2 - 4, 0xFFFFFFFF, false);
    }

    /**
     * Returns whether a head was drawn: false for a blank name, a null skin or any thrown error,
     * so callers can draw a fallback.
     */
    private boolean drawPlayerHead(GuiGraphics g, String playerName, int x, int y, int size) {
        if (playerName == null || playerName.trim().isEmpty()) {
            return false;
        }
        try {
            ResourceLocation skin = getSkinLocation(playerName);
            if (skin == null) {
                return false;
            }
            RenderSystem.enableBlend();
            // Draws the face region of the 64x64 skin, then the overlay layer region over it, both
            // scaled to size.
            g.m_280411_(skin, x, y, size, size, 8.0F, 8.0F, 8, 8, 64, 64);
            g.m_280411_(skin, x, y, size, size, 40.0F, 8.0F, 8, 8, 64, 64);
            RenderSystem.disableBlend();
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private ResourceLocation getSkinLocation(String playerName) {
        return PhoneSkinCompat.skinForName(playerName);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // Clicks are tested in a fixed order: back arrow, header profile, shared photo, shared
        // post, block check, send button, then inherited handling; the first match returns.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 24)) {
            // Geri oku: ses çal ve MattuGram ekranına dön.
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return true;
        }

        // Başlıktaki isim / avatar alanına dokunmak kişinin profilini açar.
        if (isInside(mouseX, mouseY, phoneX + 32, phoneY + 25, 126, 28)) {
            PhoneInstagramDmStore.InstaThread thread = PhoneInstagramDmStore.getThread(this.threadId);
            String profileName = thread.title();
            // A blank title, or one equal to "MattuGram" in any letter case, opens no profile, and
            // the click continues to the later checks.
            if (profileName != null && !profileName.trim().isEmpty() && !profileName.equalsIgnoreCase("MattuGram")) {
                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen(profileName));
                return true;
            }
        }

        String clickedPhotoId = getClickedPhotoId(mouseX, mouseY, phoneX, phoneY);
        // The helper returns an empty string when no photo was hit, so the check uses isEmpty
        // rather than null.
        if (!clickedPhotoId.isEmpty()) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramDmPhotoViewScreen(this.threadId, clickedPhotoId));
            return true;
        }

        PhoneInstagramStore.GramPost clickedPost = getClickedSharedPost(mouseX, mouseY, phoneX, phoneY);
        if (clickedPost != null) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramPostDetailScreen(clickedPost, null));
            return true;
        }

        // On a blocked thread any click not already handled is consumed here, so it neither sends
        // nor reaches the inherited handling and the input box.
        if (PhoneInstagramDmStore.isThreadBlocked(this.threadId)) {
            return true;
        }

        // Same place as the button drawn in drawInput: PHONE_HEIGHT - 47 equals inputY + 7.
        if (isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 32, phoneY + PHONE_HEIGHT - 47, 23, 23)) {
            sendCurrentMessage();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Walks messages with the same layout as drawMessages and returns the ID of the photo under
     * the mouse, or "" if the mouse is outside the list area or on no photo.
     */
    private String getClickedPhotoId(double mouseX, double mouseY, int phoneX, int phoneY) {
        int areaX = phoneX + 8;
        int areaY = phoneY + 57;
        int areaW = PHONE_WIDTH - 16;
        if (!isInside(mouseX, mouseY, areaX, areaY, areaW, 171)) {
            return "";
        }
        int drawY = areaY + 8 - this.scrollOffset;
        for (PhoneInstagramDmStore.InstaMessage message : PhoneInstagramDmStore.getMessages(this.threadId)) {
            int blockHeight = getMessageHeight(message);
            int headSize = 18;
            int headX = message.outgoing() ? areaX + areaW - headSize - 1 : areaX + 1;
            if (message.hasSharedPhoto()) {
                int photoW = 92;
                int photoH = 68;
                int photoX = message.outgoing() ? headX - photoW - 6 : headX + headSize + 6;
                // Only blocks inside the visible area can match, because the mouse was first
                // checked against that area.
                if (isInside(mouseX, mouseY, photoX, drawY, photoW, photoH)) {
                    return message.sharedPhotoId();
                }
            }
            drawY += blockHeight;
        }
        return "";
    }

    /**
     * Same walk as getClickedPhotoId but for shared-post cards; returns the post found by ID,
     * which can be null if the store no longer has it.
     */
    private PhoneInstagramStore.GramPost getClickedSharedPost(double mouseX, double mouseY, int phoneX, int phoneY) {
        int areaX = phoneX + 8;
        int areaY = phoneY + 57;
        int areaW = PHONE_WIDTH - 16;
        if (!isInside(mouseX, mouseY, areaX, areaY, areaW, 171)) {
            return null;
        }
        int drawY = areaY + 8 - this.scrollOffset;
        List<PhoneInstagramDmStore.InstaMessage> messages = PhoneInstagramDmStore.getMessages(this.threadId);
        for (PhoneInstagramDmStore.InstaMessage message : messages) {
            int blockHeight = getMessageHeight(message);
            if (message.hasSharedPost()) {
                int headSize = 18;
                int headX = message.outgoing() ? areaX + areaW - headSize - 1 : areaX + 1;
                int cardW = 112;
                int cardH = 68;
                int cardX = message.outgoing() ? headX - cardW - 6 : headX + headSize + 6;
                if (isInside(mouseX, mouseY, cardX, drawY, cardW, cardH)) {
                    return PhoneInstagramStore.findPostById(message.sharedPostId());
                }
            }
            drawY += blockHeight;
        }
        return null;
    }

    /**
     * Layout height per message, including gaps: 77 for any shared item, otherwise 11 per wrapped
     * line plus 26, at least 34; one line gives 37.
     */
    private int getMessageHeight(PhoneInstagramDmStore.InstaMessage message) {
        if (message.hasSharedPost() || message.hasSharedPhoto()) {
            return 77;
        }
        List<String> lines = wrapText(message.text(), 92);
        return Math.max(34, lines.size() * 11 + 26);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Either of these two key codes sends; the press is consumed even on a blocked thread so
        // it is not passed on.
        if (keyCode == 257 || keyCode == 335) {
            if (!PhoneInstagramDmStore.isThreadBlocked(this.threadId)) {
                sendCurrentMessage();
            }
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void sendCurrentMessage() {
        if (PhoneInstagramDmStore.isThreadBlocked(this.threadId)) {
            return;
        }
        // Empty or whitespace-only input sends nothing and leaves the box as it is.
        if (this.messageInput == null || this.messageInput.m_94155_().trim().isEmpty()) {
            return;
        }
        String value = this.messageInput.m_94155_().trim();
        if (value.length() > 112) {
            value = value.substring(0, 112);
        }
        // Sending before recomputing the scroll means the new message is counted in getMaxScroll.
        PhoneInstagramDmStore.sendMessage(this.threadId, value);
        this.messageInput.m_94144_("");
        // Gönderilen mesaj listede hemen aşağıda görünsün.
        this.scrollOffset = getMaxScroll();
        // Updating both trackers here means the next tick sees no change and leaves this offset
        // alone.
        this.lastMessageCount = PhoneInstagramDmStore.getMessages(this.threadId).size();
        this.lastKnownMaxScroll = getMaxScroll();
        PhoneSoundManager.playMessageSend();
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // Each scroll unit moves 22 pixels; a positive scrollY lowers the offset and shows older
        // messages, e.g. 1.0 shifts the list 22 pixels toward the top.
        this.scrollOffset -= (int) (scrollY * 22.0);
        clampScroll();
        return true;
    }

    /**
     * Sum of all block heights minus 154, never below 0; five one-line messages give 5 * 37 - 154
     * = 31.
     */
    private int getMaxScroll() {
        int totalHeight = 0;
        for (PhoneInstagramDmStore.InstaMessage message : PhoneInstagramDmStore.getMessages(this.threadId)) {
            totalHeight += getMessageHeight(message);
        }
        return Math.max(0, totalHeight - 154);
    }

    /**
     * Also called after each scroll and tick; the lower bound is applied first, so a max scroll of
     * 0 always leaves the offset at 0.
     */
    private void clampScroll() {
        int maxScroll = getMaxScroll();
        if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
        }
        if (this.scrollOffset > maxScroll) {
            this.scrollOffset = maxScroll;
        }
    }

    private void drawBrightnessOverlay(GuiGraphics g, int x, int y) {
        int color = PhoneSettingsStore.getBrightnessOverlayColor();
        // A colour value of 0 means no overlay, so nothing is drawn.
        if (color != 0) {
            g.m_280509_(x, y, x + PHONE_WIDTH, y + PHONE_HEIGHT, color);
        }
    }

    private String safeFirstLetter(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "?";
        }
        // Takes the first character after trimming and upper-cases it with the root locale, so the
        // result does not depend on the system language.
        return value.trim().substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /**
     * Greedy word wrap by pixel width: words join the current line while it fits, and a word wider
     * than maxWidth is split character by character.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String safe = text == null ? "" : text.trim();
        if (safe.isEmpty()) {
            // Null or blank text still yields one empty line, so callers always size at least one
            // row.
            lines.add("");
            return lines;
        }
        String[] words = safe.split("\\s+");
        StringBuilder current = new StringBuilder();
        for (String word : words) {
            if (word == null || word.isEmpty()) {
                continue;
            }
            String candidate = current.length() == 0 ? word : current + " " + word;
            if (this.f_96547_.m_92895_(candidate) <= maxWidth) {
                current.setLength(0);
                current.append(candidate);
            } else {
                if (current.length() > 0) {
                    lines.add(current.toString());
                    current.setLength(0);
                }
                if (this.f_96547_.m_92895_(word) <= maxWidth) {
                    current.append(word);
                } else {
                    StringBuilder part = new StringBuilder();
                    for (int i = 0; i < word.length(); i++) {
                        String next = part.toString() + word.charAt(i);
                        // A new part starts only once the current one holds a character, so a
                        // single glyph wider than maxWidth still goes on a line of its own.
                        if (this.f_96547_.m_92895_(next) > maxWidth && part.length() > 0) {
                            lines.add(part.toString());
                            part.setLength(0);
                        }
                        part.append(word.charAt(i));
                    }
                    if (part.length() > 0) {
                        // The last piece of a split word stays open as the current line, so the
                        // next word can join it if it fits.
                        current.append(part);
                    }
                }
            }
        }
        if (current.length() > 0) {
            lines.add(current.toString());
        }
        return lines.isEmpty() ? List.of("") : lines;
    }

    /**
     * Returns the text unchanged if it fits; otherwise removes characters from the end until text
     * plus "..." fits or only three remain, then adds "...".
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
        // Both edges are inclusive, so a box of width 23 accepts 24 pixel columns.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public void m_7861_() {
        // Clears the open-thread mark set during init and by each tick before the inherited close
        // logic runs.
        PhoneInstagramDmStore.clearCurrentOpenThread(this.threadId);
        super.m_7861_();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
