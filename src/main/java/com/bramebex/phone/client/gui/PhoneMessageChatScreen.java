/*
 * Shows one message thread inside a phone-shaped panel and lets the user type texts, share a
 * position, open the camera and start or end calls with the thread's player. Every draw and every
 * click test recomputes the same fixed 170 by 285 layout centred in the window, so the drawing
 * helpers and the mouse handlers must agree on the same offsets. Messages are read from
 * PhoneMessagesStore on each draw, m_86600_ call and click, while the thread record is re-read on
 * each m_86600_ call. Scrolling is one pixel offset shared by the wheel, the thumb drag and
 * auto-scroll, and is clamped to a maximum derived from summed bubble heights. Sends go to the
 * local store first, then either to the server as a packet when the other side is an online
 * player, or into a delayed auto-reply countdown.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundPhoneCallEndPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneCallStartPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneLocationPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneTextPacket;
import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneMessageChatScreen extends PhoneScreenBase {
    /**
     * Formats the status-bar clock as 24-hour hours and minutes, for example 14:05.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Key into PhoneMessagesStore for every read and write this screen makes; it is fixed at
     * construction.
     */
    private final String threadId;
    /**
     * Text placed in the input box the first time it is built; stored trimmed and never null.
     */
    private final String initialDraftText;

    /**
     * Snapshot of the thread record, replaced on every m_86600_ call so the muted, pinned, title
     * and player flags follow store changes.
     */
    private PhoneMessagesStore.PhoneThread thread;
    private EditBox messageInput;

    /**
     * An empty string means drawToast draws nothing.
     */
    private String toastMessage = "";
    /**
     * Counts down in m_86600_ from the 45 set by showToast.
     */
    private int toastTicks = 0;
    /**
     * Countdown before a scheduled auto-reply is stored; while above zero a typing bubble is drawn
     * and the total scroll height grows by 28 px.
     */
    private int pendingReplyTicks = 0;
    private String pendingReplyText = "";

    /**
     * Pixels the message list is moved up from its top; kept between 0 and getMaxMessageScroll by
     * clampMessageScroll.
     */
    private int messageScrollOffset = 0;
    private boolean draggingScrollThumb = false;
    /**
     * Mouse Y and scroll offset captured when the thumb is grabbed; a drag maps movement relative
     * to these values, not per-event deltas.
     */
    private int dragStartMouseY = 0;
    private int dragStartScrollOffset = 0;
    /**
     * -1 marks that no count has been seen yet, so the first m_86600_ call always snaps to the
     * bottom.
     */
    private int lastMessageCount = -1;

    /**
     * Opens the thread with an empty draft.
     */
    public PhoneMessageChatScreen(String threadId) {
        this(threadId, "");
    }

    /**
     * Loads the thread, marks it read and records it as the open thread in the store before any
     * layout happens; m_7861_ later sets that record to an empty string.
     */
    public PhoneMessageChatScreen(String threadId, String initialDraftText) {
        super(Component.m_237113_(PhoneLanguageStore.t("messages")));

        this.threadId = threadId;
        // A null draft becomes empty and surrounding spaces are removed, so "  hi " starts the box
        // as "hi".
        this.initialDraftText = initialDraftText == null ? "" : initialDraftText.trim();
        this.thread = PhoneMessagesStore.getThread(threadId);

        PhoneMessagesStore.markThreadRead(threadId);
        PhoneMessagesStore.setCurrentOpenThread(threadId);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The phone is centred: in a 400 by 300 window x = (400 - 170) / 2 = 115 and y = (300 -
        // 285) / 2 = 7, with integer division dropping any half pixel.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int x = (this.f_96543_ - phoneWidth) / 2;
        int y = (this.f_96544_ - phoneHeight) / 2;

        // A rebuilt box, as after a window resize, keeps what was typed into the previous one.
        String draft = messageInput == null ? initialDraftText : messageInput.m_94155_();
        // The box sits at x + 60, 44 px above the phone bottom and 74 px wide for the 170 px
        // phone; updateInputPosition moves it with the same offsets on every draw, and
        // drawInputBackground frames a slightly larger 78 px field at x + 56 around it.
        messageInput = new PhoneSilentEditBox(
            this.f_96547_,
            x + 60,
            y + phoneHeight - 44,
            phoneWidth - 96,
            18,
            Component.m_237113_("iMessage")
        );
        messageInput.m_94199_(180);
        messageInput.m_94182_(false);
        messageInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        messageInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        messageInput.m_94144_(draft);
        messageInput.m_94201_();
        this.m_142416_(messageInput);

        // After a rebuild the list jumps to the newest message.
        scrollToBottom();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        thread = PhoneMessagesStore.getThread(threadId);

        // Marking read on every call means messages that arrive while this screen is open are
        // marked read at the next call.
        PhoneMessagesStore.markThreadRead(threadId);

        // Colours are re-applied on each call so a theme change reaches the box without rebuilding
        // it.
        if (messageInput != null) {
            messageInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            messageInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }

        // sendMessage and sendLocation set the countdown to 35; each call removes one, and the
        // call that reaches zero stores the reply as incoming. Sending again to an auto-reply
        // thread before then replaces pendingReplyText and restarts the count, so only the last
        // reply arrives.
        if (pendingReplyTicks > 0) {
            pendingReplyTicks--;

            if (pendingReplyTicks == 0 && !pendingReplyText.isEmpty()) {
                PhoneMessagesStore.addIncomingMessage(threadId, pendingReplyText);
                PhoneMessagesStore.markThreadRead(threadId);

                // The receive sound needs notifications enabled and the thread not muted; the
                // reply is stored either way.
                if (PhoneSettingsStore.isNotificationsEnabled()
                    && !thread.muted()) {
                    PhoneSoundManager.playMessageReceive();
                }

                // Clearing the text makes the zero check fail on later calls, so each reply is
                // stored once.
                pendingReplyText = "";
                scrollToBottom();
            }
        }

        // Any change in message count, including messages added from elsewhere, scrolls to the
        // newest message; an unchanged count leaves a manual scroll position alone.
        int currentCount = PhoneMessagesStore.getMessages(threadId).size();

        if (lastMessageCount < 0) {
            lastMessageCount = currentCount;
            scrollToBottom();
        } else if (currentCount != lastMessageCount) {
            lastMessageCount = currentCount;
            scrollToBottom();
        }

        // A toast set with 45 stays for 45 decrements and is cleared on the following call, once
        // the count is zero.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }

        // Clamping on every call keeps the offset valid when the total height shrinks, for example
        // when the typing bubble goes away.
        clampMessageScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draw order is back to front: frame, bars, mini call bar, messages, scroll bar, input
        // bar, toast, brightness overlay, then the base call and finally the home indicator, which
        // therefore sits above the overlay.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int x = (this.f_96543_ - phoneWidth) / 2;
        int y = (this.f_96544_ - phoneHeight) / 2;

        // Placing the box before drawing means a changed window size moves it in the same frame as
        // the panel.
        updateInputPosition(x, y, phoneWidth, phoneHeight);

        drawPhone(guiGraphics, x, y, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, x, y, phoneWidth);
        drawTopBar(guiGraphics, x, y, phoneWidth, mouseX, mouseY);
        drawActiveCallMiniBar(guiGraphics, x, y, phoneWidth, mouseX, mouseY);
        drawMessages(guiGraphics, x, y, phoneWidth, phoneHeight, mouseX, mouseY);
        drawScrollBar(guiGraphics, x, y, phoneWidth, mouseX, mouseY);
        drawInputBackground(guiGraphics, x, y, phoneWidth, phoneHeight, mouseX, mouseY);
        drawToast(guiGraphics, x, y, phoneWidth, phoneHeight);
        drawBrightnessOverlay(
            guiGraphics,
            x,
            y,
            phoneWidth,
            phoneHeight
        );

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.m_280509_(
            x + 55,
            y + phoneHeight - 12,
            x + phoneWidth - 55,
            y + phoneHeight - 9,
            PhoneTheme.getHomeIndicatorColor()
        );
    }

    /**
     * Moves the box to the current phone origin using the same offsets as its creation and
     * re-applies the theme colours; a box that is not yet built is ignored.
     */
    private void updateInputPosition(int x, int y, int phoneWidth, int phoneHeight) {
        if (messageInput == null) {
            return;
        }

        messageInput.m_252865_(x + 60);
        messageInput.m_253211_(y + phoneHeight - 44);
        messageInput.f_93624_ = true;
        messageInput.f_93623_ = true;
        messageInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        messageInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
    }

    /**
     * Stacked fills, from a soft shadow 10 px out through a black rim and a grey bezel down to the
     * app background, each painted over the previous one.
     */
    private void drawPhone(GuiGraphics guiGraphics, int x, int y, int w, int h) {
        guiGraphics.m_280509_(x - 10, y - 8, x + w + 10, y + h + 10, 0x66000000);
        guiGraphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0xFF030303);
        guiGraphics.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF1F2937);
        guiGraphics.m_280509_(x, y, x + w, y + h, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int x, int y, int w) {
        // The status bar covers the top 22 px; the clock is read from LocalTime.now on each draw.
        guiGraphics.m_280509_(x, y, x + w, y + 22, PhoneTheme.getCardColor());

        String time = LocalTime.now().format(timeFormatter);

        guiGraphics.m_280056_(
            this.f_96547_,
            time,
            x + 8,
            y + 7,
            PhoneTheme.getTextColor(),
            false
        );

        // A 36 by 10 notch centred horizontally; dark mode paints it opaque black, light mode a
        // faint translucent one.
        int notchX = x + w / 2 - 18;
        guiGraphics.m_280509_(
            notchX,
            y + 4,
            notchX + 36,
            y + 14,
            PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF000000
                : 0x22000000
        );

        // In airplane mode the translated airplane label replaces the network text.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled()
            ? PhoneLanguageStore.t("airplane")
            : "5G";

        guiGraphics.m_280056_(
            this.f_96547_,
            networkText,
            x + w - 58,
            y + 7,
            PhoneTheme.getTextColor(),
            false
        );
    }

    private void drawTopBar(GuiGraphics guiGraphics, int x, int y, int w, int mouseX, int mouseY) {
        // The bar spans y + 22 to y + 68 with a 1 px border on its last row.
        int topY = y + 22;

        guiGraphics.m_280509_(x, topY, x + w, topY + 46, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, topY + 45, x + w, topY + 46, PhoneTheme.getBorderColor());

        boolean backHovered = isInside(mouseX, mouseY, x + 6, topY + 4, 22, 20);

        guiGraphics.m_280056_(
            this.f_96547_,
            "<",
            x + 11,
            topY + 12,
            backHovered
                ? PhoneTheme.getAccentColor()
                : PhoneTheme.getTextColor(),
            false
        );

        int avatarX = x + 34;
        int avatarY = topY + 8;
        int avatarSize = 25;

        guiGraphics.m_280509_(
            avatarX,
            avatarY,
            avatarX + avatarSize,
            avatarY + avatarSize,
            thread.color()
        );

        // The avatar shows the upper-cased first character of the title, or "?" for an empty
        // title, centred by measured width: a 7 px letter in the 25 px square lands at avatarX +
        // 12 - 3 = avatarX + 9.
        String firstLetter = thread.title().isEmpty()
            ? "?"
            : thread.title().substring(0, 1).toUpperCase();

        int letterWidth = this.f_96547_.m_92895_(firstLetter);

        guiGraphics.m_280056_(
            this.f_96547_,
            firstLetter,
            avatarX + avatarSize / 2 - letterWidth / 2,
            avatarY + 10,
            0xFFFFFFFF,
            false
        );

        String title = thread.pinned()
            ? "★ " + thread.title()
            : thread.title();

        // Muted threads show the muted notice in place of the subtitle.
        String status = thread.muted()
            ? PhoneLanguageStore.t("notifications_muted")
            : thread.subtitle();

        int buttonsStartX = x + w - 74;
        int textX = x + 64;
        // Text room is what is left before the buttons: with w = 170 it is (x + 96) - (x + 64) - 6
        // = 26 px, never below 24; trimText cuts title and status with "..." to fit.
        int textMaxWidth = Math.max(24, buttonsStartX - textX - 6);

        guiGraphics.m_280056_(
            this.f_96547_,
            trimText(title, textMaxWidth),
            textX,
            topY + 8,
            PhoneTheme.getTextColor(),
            false
        );

        guiGraphics.m_280056_(
            this.f_96547_,
            trimText(status, textMaxWidth),
            textX,
            topY + 21,
            PhoneTheme.getSubTextColor(),
            false
        );

        drawCallButtons(guiGraphics, x, y, w, mouseX, mouseY);
    }

    /**
     * Three 14 px high buttons at y + 30, aligned to the right edge; m_6375_ tests the same
     * rectangles, so moving one here needs the matching change there.
     */
    private void drawCallButtons(GuiGraphics guiGraphics, int x, int y, int w, int mouseX, int mouseY) {
        int callY = y + 30;

        int videoX = x + w - 70;
        int callX = x + w - 46;
        int endX = x + w - 23;

        // Video and voice buttons look enabled only for a player thread whose name is in the
        // online list, with airplane mode off and no call in progress; startPhoneCall checks the
        // same conditions again and toasts the first one that fails.
        boolean canCall = thread.playerThread()
            && isOnlinePlayer(thread.title())
            && !PhoneSettingsStore.isAirplaneModeEnabled()
            && !PhoneCallUiState.isActive();

        boolean videoHovered = isInside(mouseX, mouseY, videoX, callY, 22, 14);
        boolean callHovered = isInside(mouseX, mouseY, callX, callY, 22, 14);
        boolean endHovered = isInside(mouseX, mouseY, endX, callY, 20, 14);

        guiGraphics.m_280509_(
            videoX,
            callY,
            videoX + 22,
            callY + 14,
            canCall
                ? videoHovered ? 0xFF0284C7 : 0xFF0EA5E9
                : PhoneTheme.getSwitchOffColor()
        );

        guiGraphics.m_280056_(
            this.f_96547_,
            PhoneLanguageStore.t("video_short"),
            videoX + 4,
            callY + 4,
            canCall
                ? 0xFFFFFFFF
                : PhoneTheme.getMutedTextColor(),
            false
        );

        guiGraphics.m_280509_(
            callX,
            callY,
            callX + 22,
            callY + 14,
            canCall
                ? callHovered ? 0xFF16A34A : 0xFF22C55E
                : PhoneTheme.getSwitchOffColor()
        );

        guiGraphics.m_280056_(
            this.f_96547_,
            PhoneLanguageStore.t("call"),
            callX + 3,
            callY + 4,
            canCall
                ? 0xFFFFFFFF
                : PhoneTheme.getMutedTextColor(),
            false
        );

        // The end button is coloured only while a call is active; otherwise it looks disabled and
        // a click gives the missing-call toast.
        guiGraphics.m_280509_(
            endX,
            callY,
            endX + 20,
            callY + 14,
            PhoneCallUiState.isActive()
                ? endHovered ? 0xFFDC2626 : 0xFF991B1B
                : PhoneTheme.getSwitchOffColor()
        );

        guiGraphics.m_280056_(
            this.f_96547_,
            PhoneLanguageStore.t("end_short"),
            endX + 3,
            callY + 4,
            PhoneCallUiState.isActive()
                ? 0xFFFFFFFF
                : PhoneTheme.getMutedTextColor(),
            false
        );
    }

    /**
     * Shown only during a call, this 22 px strip spans y + 70 to y + 92, just below the top bar,
     * and getMessagesAreaTop moves the list down to y + 97 so the strip does not cover it.
     */
    private void drawActiveCallMiniBar(GuiGraphics guiGraphics, int x, int y, int w, int mouseX, int mouseY) {
        if (!PhoneCallUiState.isActive()) {
            return;
        }

        int miniX = x + 10;
        int miniY = y + 70;
        int miniW = w - 20;
        int miniH = 22;
        int endW = 32;
        // The end button is 32 px wide and 4 px in from the strip's right edge: for the 150 px
        // strip at x + 10 it starts at x + 124.
        int endX = miniX + miniW - endW - 4;
        int endY = miniY + 4;

        boolean hovered = isInside(mouseX, mouseY, miniX, miniY, miniW, miniH);
        boolean endHovered = isInside(mouseX, mouseY, endX, endY, endW, 14);

        guiGraphics.m_280509_(
            miniX,
            miniY,
            miniX + miniW,
            miniY + miniH,
            hovered ? 0xDD064E3B : 0xCC022C22
        );

        guiGraphics.m_280509_(miniX + 6, miniY + 6, miniX + 16, miniY + 16, 0xFF22C55E);

        String topText = PhoneLanguageStore.t("call_prefix") + PhoneCallUiState.getFormattedDuration();
        guiGraphics.m_280056_(
            this.f_96547_,
            topText,
            miniX + 22,
            miniY + 4,
            0xFFFFFFFF,
            false
        );

        // The other player's name is cut to 58 px.
        String bottomText = trimText(PhoneCallUiState.getOtherPlayerName(), 58);
        guiGraphics.m_280056_(
            this.f_96547_,
            bottomText,
            miniX + 22,
            miniY + 14,
            0xFFBBF7D0,
            false
        );

        guiGraphics.m_280509_(
            endX,
            endY,
            endX + endW,
            endY + 14,
            endHovered ? 0xFFDC2626 : 0xFF991B1B
        );

        guiGraphics.m_280056_(
            this.f_96547_,
            PhoneLanguageStore.t("end_call"),
            endX + 4,
            endY + 4,
            0xFFFFFFFF,
            false
        );
    }

    /**
     * The 22 px status bar and 46 px top bar end at y + 68, so the list starts at y + 72; with a
     * call active the mini bar pushes it to y + 97.
     */
    private int getMessagesAreaTop(int y) {
        return PhoneCallUiState.isActive()
            ? y + 97
            : y + 72;
    }

    /**
     * The bottom is 58 px above the phone bottom, clear of the input bar that starts 50 px above
     * it; for h = 285 the visible height is 227 - 72 = 155 px, or 130 during a call.
     */
    private int getMessagesAreaBottom(int y, int h) {
        return y + h - 58;
    }

    private int getMessagesVisibleHeight(int y, int h) {
        return getMessagesAreaBottom(y, h) - getMessagesAreaTop(y);
    }

    /**
     * Lays bubbles top to bottom, starting 6 px below the area top minus the scroll offset and
     * advancing by getMessageHeight; openSpecialMessageIfClicked walks the rows the same way, so
     * both must keep the same start and step.
     */
    private void drawMessages(GuiGraphics guiGraphics, int x, int y, int w, int h, int mouseX, int mouseY) {
        List<PhoneMessagesStore.PhoneMessage> messages = PhoneMessagesStore.getMessages(threadId);

        int messageAreaY = getMessagesAreaTop(y);
        int messageAreaBottom = getMessagesAreaBottom(y, h);
        int messageAreaHeight = messageAreaBottom - messageAreaY;

        guiGraphics.m_280588_(
            x,
            messageAreaY,
            x + w,
            messageAreaBottom
        );

        int drawY = messageAreaY - messageScrollOffset + 6;

        for (PhoneMessagesStore.PhoneMessage message : messages) {
            int height = getMessageHeight(message, w);

            // Rows entirely above or below the area are skipped, while a row crossing an edge is
            // still drawn; the test uses the row height including its 7 px gap.
            if (drawY + height >= messageAreaY && drawY <= messageAreaBottom) {
                drawMessageBubble(
                    guiGraphics,
                    x,
                    drawY,
                    w,
                    message,
                    mouseX,
                    mouseY
                );
            }

            drawY += height;
        }

        // The typing bubble follows the last message while a reply is pending.
        if (pendingReplyTicks > 0) {
            int typingHeight = 24;

            if (drawY + typingHeight >= messageAreaY && drawY <= messageAreaBottom) {
                drawTypingBubble(guiGraphics, x, drawY);
            }
        }

        guiGraphics.m_280618_();

        // Placeholder lines for an empty thread, placed around the vertical middle of the area at
        // fixed x offsets.
        if (messages.isEmpty()) {
            guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.t("no_messages"),
                x + 48,
                messageAreaY + messageAreaHeight / 2 - 10,
                PhoneTheme.getMutedTextColor(),
                false
            );

            guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.t("first_message"),
                x + 42,
                messageAreaY + messageAreaHeight / 2 + 4,
                PhoneTheme.getBorderColor(),
                false
            );
        }
    }

    /**
     * Picks side and colours by direction, draws the bubble box, passes the inside to the photo,
     * location or text painter by attachmentType, then right-aligns the time footer 6 px from the
     * bubble edge and 10 px above its bottom.
     */
    private void drawMessageBubble(
        GuiGraphics guiGraphics,
        int x,
        int y,
        int w,
        PhoneMessagesStore.PhoneMessage message,
        int mouseX,
        int mouseY
    ) {
        int maxBubbleWidth = 112;
        int textMaxWidth = maxBubbleWidth - 16;

        int contentHeight = getBubbleContentHeight(message, textMaxWidth);
        int bubbleWidth = getBubbleWidth(message, textMaxWidth, maxBubbleWidth);

        int bubbleX;

        if (message.outgoing()) {
            // Outgoing bubbles end 10 px from the phone edge: a 76 px bubble at w = 170 starts at
            // x + 84.
            bubbleX = x + w - bubbleWidth - 10;
        } else {
            bubbleX = x + 10;
        }

        int bubbleColor;
        int topTextColor;
        int bottomTextColor;

        if (message.outgoing()) {
            bubbleColor = PhoneTheme.getAccentColor();
            topTextColor = 0xFFFFFFFF;
            bottomTextColor = 0xDDFFFFFF;
        } else {
            bubbleColor = PhoneTheme.getReadableIncomingBubbleColor();
            topTextColor = PhoneTheme.getReadableIncomingTextColor();
            bottomTextColor = PhoneTheme.getSubTextColor();
        }

        // Incoming bubbles get a 1 px outline in the separator colour by filling a box 1 px larger
        // on each side first.
        if (!message.outgoing()) {
            guiGraphics.m_280509_(
                bubbleX - 1,
                y - 1,
                bubbleX + bubbleWidth + 1,
                y + contentHeight + 1,
                PhoneTheme.getSeparatorColor()
            );
        }

        guiGraphics.m_280509_(
            bubbleX,
            y,
            bubbleX + bubbleWidth,
            y + contentHeight,
            bubbleColor
        );

        // Any attachmentType other than the literal strings "photo" and "location" is drawn as
        // text.
        if (message.attachmentType().equals("photo")) {
            drawPhotoBubble(
                guiGraphics,
                bubbleX,
                y,
                bubbleWidth,
                contentHeight,
                message,
                topTextColor
            );
        } else if (message.attachmentType().equals("location")) {
            drawLocationBubble(
                guiGraphics,
                bubbleX,
                y,
                bubbleWidth,
                contentHeight,
                message,
                topTextColor,
                message.outgoing()
            );
        } else {
            drawTextBubble(
                guiGraphics,
                bubbleX,
                y,
                bubbleWidth,
                message,
                textMaxWidth,
                topTextColor
            );
        }

        String bottomText = message.time();

        // Only outgoing messages with a non-empty status show it after the time; getBubbleWidth
        // builds the same footer string so the bubble is wide enough for it.
        if (message.outgoing() && !message.status().isEmpty()) {
            bottomText = bottomText + " " + message.status();
        }

        int bottomWidth = this.f_96547_.m_92895_(bottomText);

        guiGraphics.m_280056_(
            this.f_96547_,
            bottomText,
            bubbleX + bubbleWidth - bottomWidth - 6,
            y + contentHeight - 10,
            bottomTextColor,
            false
        );
    }

    /**
     * Lines from wrapText are spaced 11 px apart starting 6 px below the bubble top, matching the
     * 11 px per line that getBubbleContentHeight reserves.
     */
    private void drawTextBubble(
        GuiGraphics guiGraphics,
        int bubbleX,
        int y,
        int bubbleWidth,
        PhoneMessagesStore.PhoneMessage message,
        int textMaxWidth,
        int textColor
    ) {
        List<String> lines = wrapText(message.text(), textMaxWidth);

        for (int i = 0; i < lines.size(); i++) {
            guiGraphics.m_280056_(
                this.f_96547_,
                lines.get(i),
                bubbleX + 7,
                y + 6 + i * 11,
                textColor,
                false
            );
        }
    }

    /**
     * The image is inset 5 px; with the 78 px content height and 112 px width it is 102 by 56,
     * leaving the label row 20 px above the bubble bottom.
     */
    private void drawPhotoBubble(
        GuiGraphics guiGraphics,
        int bubbleX,
        int y,
        int bubbleWidth,
        int contentHeight,
        PhoneMessagesStore.PhoneMessage message,
        int textColor
    ) {
        int imageX = bubbleX + 5;
        int imageY = y + 5;
        int imageW = bubbleWidth - 10;
        int imageH = contentHeight - 22;

        ResourceLocation texture =
            PhoneMessagesStore.getTextureForMessage(message);

        // Blending is enabled only around the texture draw; with no texture a dark box holding the
        // short photo label is drawn instead.
        if (texture != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(
                texture,
                imageX,
                imageY,
                0.0F,
                0.0F,
                imageW,
                imageH,
                imageW,
                imageH
            );
            RenderSystem.disableBlend();
        } else {
            guiGraphics.m_280509_(
                imageX,
                imageY,
                imageX + imageW,
                imageY + imageH,
                0xFF111827
            );

            guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.t("photo_short"),
                imageX + 8,
                imageY + 18,
                0xFFFFFFFF,
                false
            );
        }

        guiGraphics.m_280056_(
            this.f_96547_,
            PhoneLanguageStore.t("photo"),
            bubbleX + 7,
            y + contentHeight - 20,
            textColor,
            false
        );
    }

    /**
     * Draws a 102 by 52 map box (76 minus 24 px) with three 3 px stripes at 6, 19 and 32 px and a
     * pin at its centre made of an 8 px square and a 2 by 14 px bar; outgoing maps use the accent
     * colour with translucent white stripes.
     */
    private void drawLocationBubble(
        GuiGraphics guiGraphics,
        int bubbleX,
        int y,
        int bubbleWidth,
        int contentHeight,
        PhoneMessagesStore.PhoneMessage message,
        int textColor,
        boolean outgoing
    ) {
        int mapX = bubbleX + 5;
        int mapY = y + 5;
        int mapW = bubbleWidth - 10;
        int mapH = contentHeight - 24;

        guiGraphics.m_280509_(
            mapX,
            mapY,
            mapX + mapW,
            mapY + mapH,
            outgoing ? PhoneTheme.getAccentColor() : PhoneTheme.getCardColor()
        );

        guiGraphics.m_280509_(
            mapX + 6,
            mapY + 6,
            mapX + mapW - 6,
            mapY + 9,
            outgoing ? 0x66FFFFFF : PhoneTheme.getBorderColor()
        );

        guiGraphics.m_280509_(
            mapX + 6,
            mapY + 19,
            mapX + mapW - 6,
            mapY + 22,
            outgoing ? 0x55FFFFFF : PhoneTheme.getSeparatorColor()
        );

        guiGraphics.m_280509_(
            mapX + 6,
            mapY + 32,
            mapX + mapW - 6,
            mapY + 35,
            outgoing ? 0x55FFFFFF : PhoneTheme.getBorderColor()
        );

        int pinX = mapX + mapW / 2;
        int pinY = mapY + mapH / 2;

        guiGraphics.m_280509_(pinX - 4, pinY - 4, pinX + 4, pinY + 4, 0xFFE11D48);
        guiGraphics.m_280509_(pinX - 1, pinY - 9, pinX + 1, pinY + 5, 0xFFE11D48);

        // Only X and Z are shown, trimmed to the bubble width minus 14 px; Y stays in the message
        // and is passed on when the location is opened in the GPS.
        String coordinates = "X " + message.locationX() + "  Z " + message.locationZ();

        guiGraphics.m_280056_(
            this.f_96547_,
            trimText(coordinates, bubbleWidth - 14),
            bubbleX + 7,
            y + contentHeight - 20,
            textColor,
            false
        );
    }

    /**
     * A fixed 62 by 22 bubble on the incoming side holding the translated typing text.
     */
    private void drawTypingBubble(GuiGraphics guiGraphics, int x, int y) {
        int bubbleX = x + 10;
        int bubbleWidth = 62;
        int bubbleHeight = 22;

        guiGraphics.m_280509_(
            bubbleX,
            y,
            bubbleX + bubbleWidth,
            y + bubbleHeight,
            PhoneTheme.getSecondaryCardColor()
        );

        guiGraphics.m_280056_(
            this.f_96547_,
            PhoneLanguageStore.t("typing"),
            bubbleX + 8,
            y + 8,
            PhoneTheme.getSubTextColor(),
            false
        );
    }

    /**
     * Row height is the bubble's content height plus a 7 px gap: a one-line text gives 31 + 7 =
     * 38, a photo 78 + 7 = 85.
     */
    private int getMessageHeight(PhoneMessagesStore.PhoneMessage message, int screenW) {
        int maxBubbleWidth = 112;
        int textMaxWidth = maxBubbleWidth - 16;

        int contentHeight = getBubbleContentHeight(message, textMaxWidth);

        return contentHeight + 7;
    }

    /**
     * Photos and locations have fixed heights; text needs 20 px for padding and footer plus 11 px
     * per wrapped line, with a 30 px minimum, so 1 line gives 31 and 3 lines give 53. Empty text
     * still counts as one line because wrapText returns a single empty string.
     */
    private int getBubbleContentHeight(PhoneMessagesStore.PhoneMessage message, int textMaxWidth) {
        if (message.attachmentType().equals("photo")) {
            return 78;
        }

        if (message.attachmentType().equals("location")) {
            return 76;
        }

        int lineCount = wrapText(message.text(), textMaxWidth).size();

        return Math.max(30, 20 + lineCount * 11);
    }

    /**
     * Attachment bubbles always take the full 112 px. Text bubbles take the widest of the wrapped
     * lines and the footer plus 16 px of padding, clamped to 42..112: a 60 px widest line gives
     * 76, a 20 px one gives 42.
     */
    private int getBubbleWidth(PhoneMessagesStore.PhoneMessage message, int textMaxWidth, int maxBubbleWidth) {
        if (message.attachmentType().equals("photo")
            || message.attachmentType().equals("location")) {
            return maxBubbleWidth;
        }

        List<String> lines = wrapText(message.text(), textMaxWidth);

        int widestWidth = 0;

        for (String line : lines) {
            widestWidth = Math.max(widestWidth, this.f_96547_.m_92895_(line));
        }

        String bottomText = message.time();

        if (message.outgoing() && !message.status().isEmpty()) {
            bottomText = bottomText + " " + message.status();
        }

        widestWidth = Math.max(widestWidth, this.f_96547_.m_92895_(bottomText));

        return Math.max(
            42,
            Math.min(maxBubbleWidth, widestWidth + 16)
        );
    }

    /**
     * Mirrors the drawn list: 12 px of padding plus each row height, plus 28 px while a reply is
     * pending.
     */
    private int getTotalMessagesHeight() {
        int total = 12;

        for (PhoneMessagesStore.PhoneMessage message : PhoneMessagesStore.getMessages(threadId)) {
            total += getMessageHeight(message, 170);
        }

        if (pendingReplyTicks > 0) {
            total += 28;
        }

        return total;
    }

    /**
     * Recomputes the phone's y from the current window height and the fixed 285 px height, so it
     * can be called without draw arguments. Five one-line messages total 12 + 5 × 38 = 202 px;
     * with 155 px visible the maximum is 47, and it is 0 whenever everything fits.
     */
    private int getMaxMessageScroll() {
        int h = 285;
        int y = (this.f_96544_ - h) / 2;

        int visibleHeight = getMessagesVisibleHeight(y, h);

        return Math.max(
            0,
            getTotalMessagesHeight() - visibleHeight
        );
    }

    /**
     * Lower bound first, then upper; since getMaxMessageScroll never returns a negative value, the
     * result always lies in 0..max.
     */
    private void clampMessageScroll() {
        int maxScroll = getMaxMessageScroll();

        if (messageScrollOffset < 0) {
            messageScrollOffset = 0;
        }

        if (messageScrollOffset > maxScroll) {
            messageScrollOffset = maxScroll;
        }
    }

    /**
     * An offset equal to the maximum puts the last row at the bottom of the area.
     */
    private void scrollToBottom() {
        messageScrollOffset = getMaxMessageScroll();
        clampMessageScroll();
    }

    /**
     * Drawn only when the list overflows. The track is 2 px wide, 5 px from the right edge and 8
     * px shorter than the visible area; the thumb is a quarter of the track, at least 18 px.
     */
    private void drawScrollBar(GuiGraphics guiGraphics, int x, int y, int w, int mouseX, int mouseY) {
        int maxScroll = getMaxMessageScroll();

        if (maxScroll <= 0) {
            return;
        }

        int barX = x + w - 5;
        int barY = getMessagesAreaTop(y) + 4;
        int barHeight = getMessagesVisibleHeight(y, 285) - 8;

        guiGraphics.m_280509_(
            barX,
            barY,
            barX + 2,
            barY + barHeight,
            0x22000000
        );

        int thumbHeight = Math.max(
            18,
            barHeight / 4
        );

        // The thumb travels over track minus thumb height in proportion to offset over maximum:
        // with a 147 px track, a 36 px thumb, maximum 300 and offset 150 it sits 55 px down.
        // maxScroll is above zero here, so the division is defined.
        int thumbY = barY + (int) (
            (barHeight - thumbHeight)
                * ((float) messageScrollOffset / (float) maxScroll)
        );

        // The hover box reaches 4 px beyond the thumb on each side, and handleScrollThumbClick
        // uses exactly the same box.
        boolean hovered = isInside(
            mouseX,
            mouseY,
            barX - 4,
            thumbY - 4,
            10,
            thumbHeight + 8
        );

        int thumbColor = draggingScrollThumb
            ? PhoneTheme.getAccentColor()
            : hovered
            ? PhoneTheme.getAccentColor()
            : 0x66111827;

        guiGraphics.m_280509_(
            barX - 1,
            thumbY,
            barX + 3,
            thumbY + thumbHeight,
            thumbColor
        );
    }

    /**
     * Repeats drawScrollBar's geometry so a press hits exactly where the thumb is drawn; on a hit
     * it records the start mouse Y and offset for m_7979_ and returns true so no other control
     * sees the press. Returns false when nothing can scroll.
     */
    private boolean handleScrollThumbClick(double mouseX, double mouseY, int x, int y, int w) {
        int maxScroll = getMaxMessageScroll();

        if (maxScroll <= 0) {
            return false;
        }

        int barX = x + w - 5;
        int barY = getMessagesAreaTop(y) + 4;
        int barHeight = getMessagesVisibleHeight(y, 285) - 8;

        int thumbHeight = Math.max(
            18,
            barHeight / 4
        );

        int thumbY = barY + (int) (
            (barHeight - thumbHeight)
                * ((float) messageScrollOffset / (float) maxScroll)
        );

        if (isInside(
            mouseX,
            mouseY,
            barX - 4,
            thumbY - 4,
            10,
            thumbHeight + 8
        )) {
            draggingScrollThumb = true;
            dragStartMouseY = (int) mouseY;
            dragStartScrollOffset = messageScrollOffset;

            PhoneSoundManager.playClick();
            return true;
        }

        return false;
    }

    /**
     * The input bar is 27 px tall starting 50 px above the phone bottom with a 1 px top separator;
     * the two 20 px attachment buttons, the field and the send button use the same offsets as the
     * click tests in m_6375_.
     */
    private void drawInputBackground(GuiGraphics guiGraphics, int x, int y, int w, int h, int mouseX, int mouseY) {
        int inputBarY = y + h - 50;

        guiGraphics.m_280509_(x, inputBarY, x + w, inputBarY + 27, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, inputBarY, x + w, inputBarY + 1, PhoneTheme.getSeparatorColor());

        int photoButtonX = x + 8;
        int locationButtonX = x + 31;
        int attachY = inputBarY + 4;

        boolean photoHovered = isInside(mouseX, mouseY, photoButtonX, attachY, 20, 20);
        boolean locationHovered = isInside(mouseX, mouseY, locationButtonX, attachY, 20, 20);

        guiGraphics.m_280509_(
            photoButtonX,
            attachY,
            photoButtonX + 20,
            attachY + 20,
            photoHovered
                ? PhoneTheme.getAttachmentButtonHoverColor()
                : PhoneTheme.getAttachmentButtonColor()
        );

        guiGraphics.m_280056_(
            this.f_96547_,
            PhoneLanguageStore.t("photo_short"),
            photoButtonX + 2,
            attachY + 7,
            PhoneTheme.getAttachmentButtonTextColor(),
            false
        );

        guiGraphics.m_280509_(
            locationButtonX,
            attachY,
            locationButtonX + 20,
            attachY + 20,
            locationHovered
                ? PhoneTheme.getAttachmentButtonHoverColor()
                : PhoneTheme.getAttachmentButtonColor()
        );

        guiGraphics.m_280056_(
            this.f_96547_,
            PhoneLanguageStore.t("location_short"),
            locationButtonX + 3,
            attachY + 7,
            PhoneTheme.getAttachmentButtonTextColor(),
            false
        );

        int inputX = x + 56;
        int inputY = inputBarY + 4;
        int inputW = w - 92;

        // The field fill plus four 1 px edges form its border.
        guiGraphics.m_280509_(
            inputX,
            inputY,
            inputX + inputW,
            inputY + 20,
            PhoneTheme.getReadableInputColor()
        );

        guiGraphics.m_280509_(
            inputX,
            inputY,
            inputX + inputW,
            inputY + 1,
            PhoneTheme.getReadableInputBorderColor()
        );

        guiGraphics.m_280509_(
            inputX,
            inputY + 19,
            inputX + inputW,
            inputY + 20,
            PhoneTheme.getReadableInputBorderColor()
        );

        guiGraphics.m_280509_(
            inputX,
            inputY,
            inputX + 1,
            inputY + 20,
            PhoneTheme.getReadableInputBorderColor()
        );

        guiGraphics.m_280509_(
            inputX + inputW - 1,
            inputY,
            inputX + inputW,
            inputY + 20,
            PhoneTheme.getReadableInputBorderColor()
        );

        // The box's contents are painted by PhoneEditBoxTextRenderer within the field, 7 px in
        // from each side, with a placeholder chosen by PhoneLanguageStore.text.
        PhoneEditBoxTextRenderer.draw(
            guiGraphics,
            this.f_96547_,
            messageInput,
            inputX + 7,
            inputY + 6,
            inputW - 14,
            PhoneLanguageStore.text("Message", "Mesaj")
        );

        int sendX = x + w - 32;
        int sendY = inputBarY + 4;

        boolean sendHovered = isInside(
            mouseX,
            mouseY,
            sendX,
            sendY,
            24,
            20
        );

        guiGraphics.m_280509_(
            sendX,
            sendY,
            sendX + 24,
            sendY + 20,
            sendHovered
                ? PhoneTheme.getAccentColor()
                : PhoneTheme.getAccentColor()
        );

        guiGraphics.m_280056_(
            this.f_96547_,
            "↑",
            sendX + 8,
            sendY + 7,
            0xFFFFFFFF,
            false
        );
    }

    /**
     * Checks run in the order airplane mode, active call, player thread, online player; the first
     * failure shows its toast and nothing is sent. On success the start packet carries the thread
     * title as the target name and the video flag, then the calling screen replaces this one.
     */
    private void startPhoneCall(boolean videoCall) {
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            showToast(PhoneLanguageStore.t("airplane_on_short"));
            return;
        }

        if (PhoneCallUiState.isActive()) {
            showToast(PhoneLanguageStore.t("already_in_call"));
            return;
        }

        if (!thread.playerThread()) {
            showToast(PhoneLanguageStore.t("player_only_calls"));
            return;
        }

        if (!isOnlinePlayer(thread.title())) {
            showToast(PhoneLanguageStore.t("player_offline"));
            return;
        }

        PhoneNetwork.sendToServer(
            new ServerboundPhoneCallStartPacket(
                thread.title(),
                videoCall
            )
        );

        PhoneSoundManager.playClick();

        Minecraft.m_91087_().m_91152_(
            new PhoneCallingScreen(
                thread.title(),
                videoCall
            )
        );
    }

    /**
     * Without an active call only a toast appears. Otherwise the end packet is sent and the local
     * call state is cleared at once, without waiting for a server reply, so the mini bar is gone
     * on the next draw.
     */
    private void endPhoneCall() {
        if (!PhoneCallUiState.isActive()) {
            showToast(PhoneLanguageStore.t("active_call_missing"));
            return;
        }

        PhoneNetwork.sendToServer(
            new ServerboundPhoneCallEndPacket()
        );

        PhoneSoundManager.playCallEnd();
        PhoneCallUiState.endCall();

        showToast(PhoneLanguageStore.t("ending_call"));
    }

    /**
     * Switches to the active call screen with the other player's name and video flag from
     * PhoneCallUiState; does nothing when no call is active.
     */
    private void openActiveCallScreen() {
        if (!PhoneCallUiState.isActive()) {
            return;
        }

        PhoneSoundManager.playClick();

        Minecraft.m_91087_().m_91152_(
            new PhoneActiveCallScreen(
                PhoneCallUiState.getOtherPlayerName(),
                PhoneCallUiState.isVideoCall()
            )
        );
    }

    /**
     * Airplane mode blocks with an error sound and toast, and blank or whitespace-only input is
     * ignored silently. The trimmed text is stored as the user's message before anything is sent.
     */
    private void sendMessage() {
        if (messageInput == null) {
            return;
        }

        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("airplane_no_message"));
            return;
        }

        String value = messageInput.m_94155_().trim();

        if (value.isEmpty()) {
            return;
        }

        PhoneMessagesStore.addPlayerMessage(threadId, value);

        // For an online player thread the text goes to the server and no auto-reply is scheduled;
        // every other thread, including a player who is offline, gets a store-generated auto-reply
        // after 35 countdown steps.
        if (thread.playerThread() && isOnlinePlayer(thread.title())) {
            PhoneNetwork.sendToServer(
                new ServerboundPhoneTextPacket(
                    thread.title(),
                    value
                )
            );

            // The box is cleared only on the two send paths, so a blocked send keeps the typed
            // text.
            messageInput.m_94144_("");
            PhoneSoundManager.playMessageSend();
            scrollToBottom();
            return;
        }

        pendingReplyText = PhoneMessagesStore.getAutoReply(
            threadId,
            value
        );

        pendingReplyTicks = 35;
        messageInput.m_94144_("");

        PhoneSoundManager.playMessageSend();
        scrollToBottom();
    }

    /**
     * Airplane mode blocks with an error sound and toast; when f_91074_ is null nothing happens.
     */
    private void sendLocation() {
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("airplane_no_location"));
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ == null) {
            return;
        }

        // Math.floor rounds toward negative infinity, so -0.5 becomes -1 where a plain int cast
        // would give 0.
        int x = (int) Math.floor(minecraft.f_91074_.m_20185_());
        int y = (int) Math.floor(minecraft.f_91074_.m_20186_());
        int z = (int) Math.floor(minecraft.f_91074_.m_20189_());

        PhoneMessagesStore.addLocationMessage(
            threadId,
            x,
            y,
            z
        );

        // Same split as sendMessage: an online player gets the location packet, any other thread a
        // location auto-reply; both paths show the location-sent toast.
        if (thread.playerThread() && isOnlinePlayer(thread.title())) {
            PhoneNetwork.sendToServer(
                new ServerboundPhoneLocationPacket(
                    thread.title(),
                    x,
                    y,
                    z
                )
            );

            PhoneSoundManager.playMessageSend();
            showToast(PhoneLanguageStore.t("location_sent"));
            scrollToBottom();
            return;
        }

        pendingReplyText = PhoneMessagesStore.getLocationAutoReply(threadId);
        pendingReplyTicks = 35;

        PhoneSoundManager.playMessageSend();
        showToast(PhoneLanguageStore.t("location_sent"));
        scrollToBottom();
    }

    /**
     * Airplane mode blocks with an error sound and toast; otherwise the camera screen opens for
     * this thread.
     */
    private void openCamera() {
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("airplane_no_photo"));
            return;
        }

        PhoneSoundManager.playClick();

        Minecraft.m_91087_().m_91152_(
            new PhoneMessageCameraScreen(threadId)
        );
    }

    /**
     * Only presses inside the list area count, so a row scrolled under the top bar or input bar
     * cannot be opened. It walks rows exactly as drawMessages does and tests only photo and
     * location bubbles against their drawn rectangle; the first hit opens the photo viewer or the
     * GPS and returns true.
     */
    private boolean openSpecialMessageIfClicked(double mouseX, double mouseY, int x, int y, int w) {
        List<PhoneMessagesStore.PhoneMessage> messages = PhoneMessagesStore.getMessages(threadId);

        int messageAreaY = getMessagesAreaTop(y);

        if (mouseY < messageAreaY || mouseY >= getMessagesAreaBottom(y, 285)) {
            return false;
        }

        int drawY = messageAreaY - messageScrollOffset + 6;

        for (PhoneMessagesStore.PhoneMessage message : messages) {
            int height = getMessageHeight(message, w);

            if (message.attachmentType().equals("photo")
                || message.attachmentType().equals("location")) {
                int maxBubbleWidth = 112;
                int textMaxWidth = maxBubbleWidth - 16;

                int contentHeight = getBubbleContentHeight(message, textMaxWidth);
                int bubbleWidth = getBubbleWidth(message, textMaxWidth, maxBubbleWidth);

                // Bubble placement repeats drawMessageBubble's arithmetic; a change to widths or
                // margins there must be copied here.
                int bubbleX;

                if (message.outgoing()) {
                    bubbleX = x + w - bubbleWidth - 10;
                } else {
                    bubbleX = x + 10;
                }

                if (isInside(
                    mouseX,
                    mouseY,
                    bubbleX,
                    drawY,
                    bubbleWidth,
                    contentHeight
                )) {
                    PhoneSoundManager.playClick();

                    if (message.attachmentType().equals("photo")) {
                        Minecraft.m_91087_().m_91152_(
                            new PhoneMessagePhotoViewerScreen(
                                threadId,
                                message
                            )
                        );
                    } else {
                        openLocationInGps(message);
                    }

                    return true;
                }
            }

            drawY += height;
        }

        return false;
    }

    /**
     * Outgoing locations get the shared-location label; incoming ones use the thread title plus a
     * location suffix. The target is stored on PhoneGpsScreen before the new screen is opened, so
     * it is already set when that screen is created.
     */
    private void openLocationInGps(PhoneMessagesStore.PhoneMessage message) {
        String name = message.outgoing()
            ? PhoneLanguageStore.text("Shared Location", "Paylasilan Konum")
            : thread.title() + PhoneLanguageStore.text(" Location", " Konumu");

        PhoneGpsScreen.setTarget(
            name,
            message.locationX(),
            message.locationY(),
            message.locationZ()
        );

        Minecraft.m_91087_().m_91152_(
            new PhoneGpsScreen()
        );
    }

    /**
     * Returns false when m_91403_ returns null or the name is null or blank; otherwise compares,
     * ignoring case, with getName of each entry's m_105312_ in the m_105142_ collection, so
     * "Steve" matches an entry named "steve".
     */
    private boolean isOnlinePlayer(String playerName) {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.m_91403_() == null) {
            return false;
        }

        if (playerName == null || playerName.trim().isEmpty()) {
            return false;
        }

        return minecraft.m_91403_()
            .m_105142_()
            .stream()
            .anyMatch(
                player -> player.m_105312_().getName().equalsIgnoreCase(playerName)
            );
    }

    /**
     * A colour of zero, which has zero alpha, skips the fill; any other value tints the whole
     * phone rectangle, toast included.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        if (overlayColor == 0x00000000) {
            return;
        }

        guiGraphics.m_280509_(
            phoneX,
            phoneY,
            phoneX + phoneWidth,
            phoneY + phoneHeight,
            overlayColor
        );
    }

    /**
     * The toast box is 26 px tall, 12 px in from each side and 86 px above the phone bottom, just
     * above the input bar; the text is centred by its measured width and is not trimmed.
     */
    private void drawToast(GuiGraphics guiGraphics, int x, int y, int w, int h) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int boxX = x + 12;
        int boxY = y + h - 86;
        int boxWidth = w - 24;
        int boxHeight = 26;

        guiGraphics.m_280509_(
            boxX,
            boxY,
            boxX + boxWidth,
            boxY + boxHeight,
            0xDD000000
        );

        int textWidth = this.f_96547_.m_92895_(toastMessage);

        guiGraphics.m_280056_(
            this.f_96547_,
            toastMessage,
            boxX + (boxWidth - textWidth) / 2,
            boxY + 9,
            0xFFFFFFFF,
            false
        );
    }

    /**
     * Hit tests run in priority order and the first match consumes the press: scroll thumb, back
     * arrow, mini call bar, top call buttons, attachments, input field, send, then attachment
     * bubbles, and finally the base handling.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int x = (this.f_96543_ - phoneWidth) / 2;
        int y = (this.f_96544_ - phoneHeight) / 2;

        // The thumb comes first so a press on it starts a drag and nothing else.
        if (handleScrollThumbClick(mouseX, mouseY, x, y, phoneWidth)) {
            return true;
        }

        // A 24 by 24 box over the back arrow returns to the thread list with the back sound.
        if (isInside(mouseX, mouseY, x + 6, y + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneMessagesScreen());
            return true;
        }

        if (PhoneCallUiState.isActive()) {
            int miniX = x + 10;
            int miniY = y + 70;
            int miniW = phoneWidth - 20;
            int miniH = 22;
            int endW = 32;
            int endX = miniX + miniW - endW - 4;
            int endY = miniY + 4;

            // The end button lies inside the mini bar, so it must be tested first; otherwise a
            // press on it would open the call screen instead.
            if (isInside(mouseX, mouseY, endX, endY, endW, 14)) {
                endPhoneCall();
                return true;
            }

            if (isInside(mouseX, mouseY, miniX, miniY, miniW, miniH)) {
                openActiveCallScreen();
                return true;
            }
        }

        // Same positions as drawn in drawCallButtons
        int callButtonY = y + 30;
        int videoButtonX = x + phoneWidth - 70;
        int callButtonX = x + phoneWidth - 46;
        int endButtonX = x + phoneWidth - 23;

        if (isInside(mouseX, mouseY, videoButtonX, callButtonY, 22, 14)) {
            startPhoneCall(true);
            return true;
        }

        if (isInside(mouseX, mouseY, callButtonX, callButtonY, 22, 14)) {
            startPhoneCall(false);
            return true;
        }

        // This button is tested whatever the call state; endPhoneCall itself toasts when no call
        // is active.
        if (isInside(mouseX, mouseY, endButtonX, callButtonY, 20, 14)) {
            endPhoneCall();
            return true;
        }

        int inputBarY = y + phoneHeight - 50;
        int photoButtonX = x + 8;
        int locationButtonX = x + 31;
        int attachY = inputBarY + 4;

        if (isInside(mouseX, mouseY, photoButtonX, attachY, 20, 20)) {
            openCamera();
            return true;
        }

        if (isInside(mouseX, mouseY, locationButtonX, attachY, 20, 20)) {
            sendLocation();
            return true;
        }

        int inputX = x + 56;
        int inputY = inputBarY + 4;
        int inputW = phoneWidth - 92;

        // A press on the field focuses the box and is then passed to the base handling rather than
        // consumed here.
        if (isInside(mouseX, mouseY, inputX, inputY, inputW, 20)) {
            if (messageInput != null) {
                this.m_7522_(messageInput);
                messageInput.m_93692_(true);
            }

            return super.m_6375_(mouseX, mouseY, button);
        }

        int sendX = x + phoneWidth - 32;
        int sendY = inputBarY + 4;

        if (isInside(mouseX, mouseY, sendX, sendY, 24, 20)) {
            sendMessage();
            return true;
        }

        // Bubbles are tested last, so any control drawn over the list area wins.
        if (openSpecialMessageIfClicked(mouseX, mouseY, x, y, phoneWidth)) {
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // While the thumb is held the offset is the start offset plus mouse movement scaled from
        // track pixels to scroll pixels: with a 147 px track and 36 px thumb (111 px of travel)
        // and maximum 300, moving 37 px down scrolls 100 px. movableHeight is at least 1 so the
        // division never uses zero.
        if (draggingScrollThumb) {
            int maxScroll = getMaxMessageScroll();

            // If the list stops overflowing mid-drag, the offset resets to the top and the drag
            // stays active until release.
            if (maxScroll <= 0) {
                messageScrollOffset = 0;
                return true;
            }

            int h = 285;
            int y = (this.f_96544_ - h) / 2;

            int barHeight = getMessagesVisibleHeight(y, h) - 8;
            int thumbHeight = Math.max(
                18,
                barHeight / 4
            );

            int movableHeight = Math.max(
                1,
                barHeight - thumbHeight
            );

            int delta = (int) mouseY - dragStartMouseY;

            int scrollDelta = (int) (
                (delta / (float) movableHeight)
                    * maxScroll
            );

            messageScrollOffset = dragStartScrollOffset + scrollDelta;
            clampMessageScroll();

            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Ending a thumb drag consumes the release; any other release passes through.
        if (draggingScrollThumb) {
            draggingScrollThumb = false;
            return true;
        }

        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int x = (this.f_96543_ - phoneWidth) / 2;
        int y = (this.f_96544_ - phoneHeight) / 2;

        int messageAreaY = getMessagesAreaTop(y);
        int messageAreaBottom = getMessagesAreaBottom(y, phoneHeight);

        // Inside the message area each unit of amount moves 18 px, positive amounts toward older
        // messages: amount 1 reduces the offset by 18 and the clamp stops it at 0, while 0.5 moves
        // 9 px. Outside the area the base handling gets the event.
        if (isInside(
            mouseX,
            mouseY,
            x,
            messageAreaY,
            phoneWidth,
            messageAreaBottom - messageAreaY
        )) {
            messageScrollOffset -= (int) (amount * 18);
            clampMessageScroll();
            return true;
        }

        return super.m_6050_(mouseX, mouseY, amount);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Either key code sends the current draft and consumes the key; all other keys go to the
        // base handling.
        if (keyCode == 257 || keyCode == 335) {
            sendMessage();
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Sets the store's open-thread record, set in the constructor, to an empty string.
        PhoneMessagesStore.setCurrentOpenThread("");
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Greedy word wrap on single spaces: words join the line while its measured width fits
     * maxWidth, and a word wider than maxWidth by itself flushes the current line and is broken by
     * splitLongWord. Runs of spaces give empty words, which are skipped, so extra spaces collapse
     * to one. Null or blank text yields one empty line, never an empty list.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();

        if (text == null || text.trim().isEmpty()) {
            lines.add("");
            return lines;
        }

        String[] words = text.trim().split(" ");

        StringBuilder current = new StringBuilder();

        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }

            if (this.f_96547_.m_92895_(word) > maxWidth) {
                if (current.length() > 0) {
                    lines.add(current.toString());
                    current = new StringBuilder();
                }

                splitLongWord(lines, word, maxWidth);
                continue;
            }

            String testLine = current.length() == 0
                ? word
                : current + " " + word;

            if (this.f_96547_.m_92895_(testLine) <= maxWidth) {
                current = new StringBuilder(testLine);
            } else {
                lines.add(current.toString());
                current = new StringBuilder(word);
            }
        }

        if (current.length() > 0) {
            lines.add(current.toString());
        }

        return lines;
    }

    /**
     * Takes the longest prefix that fits by removing one character at a time, then repeats on the
     * rest. At least one character is kept per line even if it alone is too wide, so the loop
     * always advances and ends.
     */
    private void splitLongWord(List<String> lines, String word, int maxWidth) {
        String rest = word;

        while (!rest.isEmpty()) {
            String part = rest;

            while (part.length() > 1
                && this.f_96547_.m_92895_(part) > maxWidth) {
                part = part.substring(
                    0,
                    part.length() - 1
                );
            }

            lines.add(part);
            rest = rest.substring(part.length());
        }
    }

    /**
     * Returns the text unchanged when it fits; otherwise drops characters from the end until the
     * text plus "..." fits. Shortening never goes below three characters before the dots, and null
     * becomes an empty string.
     */
    private String trimText(String text, int maxWidth) {
        String value = text == null
            ? ""
            : text;

        if (this.f_96547_.m_92895_(value) <= maxWidth) {
            return value;
        }

        String shortened = value;

        while (shortened.length() > 3
            && this.f_96547_.m_92895_(shortened + "...") > maxWidth) {
            shortened = shortened.substring(
                0,
                shortened.length() - 1
            );
        }

        return shortened + "...";
    }

    /**
     * Edges are inclusive on all four sides, so a w by h box accepts w + 1 by h + 1 whole-number
     * mouse positions.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int w, int h) {
        return mouseX >= x
            && mouseX <= x + w
            && mouseY >= y
            && mouseY <= y + h;
    }

    /**
     * Replaces any current toast and restarts its 45-step countdown.
     */
    private void showToast(String message) {
        toastMessage = message;
        toastTicks = 45;
    }
}
