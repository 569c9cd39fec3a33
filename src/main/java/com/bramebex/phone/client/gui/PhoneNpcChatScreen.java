/*
 * Shows a phone-styled chat with one NPC contact: a 170×285 frame centred on the screen, the
 * newest messages from PhoneNpcMessageStore, a text box and a send button. Sending, by Enter or a
 * click on the send button, goes through sendMessage, which stores the player's text, asks the
 * store for the NPC's reply and holds it in pendingReplyText with a 35-step countdown. Each
 * m_86600_ call steps that countdown and the toast timer, and drawChat and drawToast read both to
 * show a typing bubble and a toast box. m_7861_ stores a reply still waiting, and the back area
 * opens PhoneContactDetailScreen for the same contact.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class PhoneNpcChatScreen extends PhoneScreenBase {

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    private final String contactName;
    private final String contactDescription;
    private final int contactColor;

    private EditBox messageInput;

    /**
     * An empty toastMessage means no toast is shown; showToast sets it along with a count of 60,
     * and m_86600_ empties it once toastTicks has reached zero.
     */
    private String toastMessage = "";
    private int toastTicks = 0;
    /**
     * Zero means no reply is pending; while it is positive, drawChat adds a typing bubble and
     * m_86600_ delivers pendingReplyText when the count reaches zero.
     */
    private int pendingReplyTicks = 0;
    private String pendingReplyText = "";

    public PhoneNpcChatScreen(String contactName, String contactDescription, int contactColor) {
        super(Component.m_237113_(PhoneLanguageStore.text("NPC Chat", "NPC Sohbet", "Чат NPC", "Chat NPC")));
        this.contactName = contactName;
        this.contactDescription = contactDescription;
        this.contactColor = contactColor;
        // Called once per screen instance, before drawChat first reads this contact's messages.
        PhoneNpcMessageStore.ensureWelcomeMessage(contactName);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The same 170×285 size and centring are recomputed in m_88315_ and m_6375_; all three
        // must change together or the text box, the drawing and the hit areas drift apart.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Placed at phoneX+18, phoneY+236, 104 wide and 18 high, inside the composer strip that
        // drawInputBackground draws from phoneY+231 to phoneY+261, and ending at phoneX+122, left
        // of the send button at phoneX+128.
        messageInput = new EditBox(
                this.f_96547_,
                phoneX + 18,
                phoneY + phoneHeight - 49,
                phoneWidth - 66,
                18,
                Component.m_237113_(PhoneLanguageStore.text("Write message", "Mesaj yaz", "Написать сообщение", "Escribir mensaje"))
        );

        messageInput.m_94199_(100);
        messageInput.m_94182_(false);
        messageInput.m_94202_(0xFFFFFFFF);
        messageInput.m_94205_(0xFFAAAAAA);
        messageInput.m_94144_("");

        this.m_142416_(messageInput);
        this.m_264313_(messageInput);
    }

    /**
     * Counts down one step per call: with 35 set by sendMessage, the 35th call reaches zero and
     * appends the reply, then empties pendingReplyText so it is added only once.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        if (messageInput != null) {
        }
        // Deliver the delayed NPC reply once the countdown runs out
        if (pendingReplyTicks > 0) {
            pendingReplyTicks--;

            if (pendingReplyTicks == 0 && !pendingReplyText.isEmpty()) {
                PhoneNpcMessageStore.addNpcMessage(contactName, pendingReplyText);
                pendingReplyText = "";

                // Only the notifications toggle gates this sound; airplane mode and do-not-disturb
                // are not checked here.
                if (PhoneSettingsStore.isNotificationsEnabled()) {
                    PhoneSoundManager.playToast();
                }
            }
        }

        // A toast set to 60 stays through 60 decrements; the next call finds toastTicks at zero
        // and empties toastMessage, so drawToast stops drawing it.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Layers are drawn back to front: phone body, status bar, header, messages, composer,
        // toast, then the brightness overlay over all of those.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawChat(guiGraphics, phoneX, phoneY, phoneWidth);
        drawInputBackground(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // The superclass call draws the EditBox added in m_7856_ after the overlay, so the
        // brightness dimming does not cover the text box.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Drawn last: a 60×3 white bar from phoneX+55 to phoneX+115 near the bottom edge.
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, 0xFFFFFFFF);
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Nested rectangles from outside in: a translucent shadow, a near-black rim, a grey-blue
        // frame, then the themed screen, with the top colour, two glow blocks and a dark band from
        // phoneY+150 painted over it.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);

        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getBackgroundColor());

        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 92, PhoneTheme.getTopColor());
        guiGraphics.m_280509_(phoneX + 10, phoneY + 52, phoneX + 82, phoneY + 132, PhoneTheme.getGlowOneColor());
        guiGraphics.m_280509_(phoneX + 84, phoneY + 72, phoneX + 158, phoneY + 168, PhoneTheme.getGlowTwoColor());
        guiGraphics.m_280509_(phoneX, phoneY + 150, phoneX + phoneWidth, phoneY + phoneHeight, 0xAA020617);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 24, 0x77000000);

        // Read from the system clock on every draw, so the time updates without any stored state.
        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 8, 0xFFFFFFFF, false);

        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0xCC000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled()
                ? PhoneLanguageStore.t("airplane")
                : "5G";

        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 8, 0xFFFFFFFF, false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY + 24, phoneX + phoneWidth, phoneY + 68, 0x99000000);

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 10, phoneY + 43, 0xFFFFFFFF, false);

        guiGraphics.m_280509_(phoneX + 36, phoneY + 35, phoneX + 60, phoneY + 59, contactColor);
        // contactName must be non-empty, since substring(0, 1) throws on an empty string; the
        // letter is centred on phoneX+48, the middle of the 24-px avatar square.
        String firstLetter = contactName.substring(0, 1).toUpperCase();
        int firstWidth = this.f_96547_.m_92895_(firstLetter);
        guiGraphics.m_280056_(this.f_96547_, firstLetter, phoneX + 48 - firstWidth / 2, phoneY + 43, 0xFFFFFFFF, false);

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(contactName, 84),
                phoneX + 68,
                phoneY + 38,
                0xFFFFFFFF,
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(PhoneLanguageStore.text("phone message", "telefon mesajı", "сообщение", "mensaje"), 84),
                phoneX + 68,
                phoneY + 51,
                0xFFCBD5E1,
                false
        );
    }

    private void drawChat(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        List<PhoneNpcMessageStore.NpcMessage> messages = PhoneNpcMessageStore.getMessages(contactName);

        int startY = phoneY + 80;
        // With 8 stored messages, maxMessages is 5 and index runs from 3 to 7, so the newest five
        // are drawn oldest first, 31 px apart from phoneY+80; with 2 messages, indices 0 and 1 are
        // drawn.
        int maxMessages = Math.min(5, messages.size());

        // Show only the most recent messages
        for (int i = 0; i < maxMessages; i++) {
            int index = messages.size() - maxMessages + i;
            PhoneNpcMessageStore.NpcMessage message = messages.get(index);

            int bubbleY = startY + i * 31;

            // Outgoing bubbles start at phoneX+42 and incoming ones at phoneX+14, both 114 wide,
            // so the sides differ only by offset and colour.
            if (message.outgoing()) {
                drawOutgoingBubble(guiGraphics, phoneX + 42, bubbleY, phoneWidth - 56, message.text());
            } else {
                drawIncomingBubble(guiGraphics, phoneX + 14, bubbleY, phoneWidth - 56, message.text());
            }
        }

        // The typing bubble takes the next slot: with 4 messages typingY is phoneY+204 and it is
        // drawn, but with 5 it would be phoneY+235, which fails the phoneY+225 limit, so it stays
        // hidden rather than overlapping the composer at phoneY+231.
        if (pendingReplyTicks > 0) {
            int typingY = startY + maxMessages * 31;
            if (typingY < phoneY + 225) {
                drawIncomingBubble(guiGraphics, phoneX + 14, typingY, 74, PhoneLanguageStore.t("typing"));
            }
        }
    }

    /**
     * Bubbles are 24 px high with a faint highlight strip; the text is trimmed to width-12 px,
     * leaving 7 px on the left and some margin on the right.
     */
    private void drawOutgoingBubble(GuiGraphics guiGraphics, int x, int y, int width, String text) {
        guiGraphics.m_280509_(x, y, x + width, y + 24, 0xDD22C55E);
        guiGraphics.m_280509_(x + 4, y + 4, x + width - 4, y + 8, 0x22FFFFFF);

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(text, width - 12),
                x + 7,
                y + 8,
                0xFFFFFFFF,
                false
        );
    }

    private void drawIncomingBubble(GuiGraphics guiGraphics, int x, int y, int width, String text) {
        guiGraphics.m_280509_(x, y, x + width, y + 24, 0xDD111827);
        guiGraphics.m_280509_(x + 4, y + 4, x + width - 4, y + 8, 0x22FFFFFF);

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(text, width - 12),
                x + 7,
                y + 8,
                0xFFFFFFFF,
                false
        );
    }

    /**
     * The send button is 24×18 at x+width-30, y+5; m_6375_ recomputes the same rectangle for its
     * hit test, so both must change together.
     */
    private void drawInputBackground(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int x = phoneX + 12;
        int y = phoneY + phoneHeight - 54;
        int width = phoneWidth - 24;
        int height = 30;

        guiGraphics.m_280509_(x, y, x + width, y + height, 0xAA000000);

        int sendX = x + width - 30;
        guiGraphics.m_280509_(sendX, y + 5, sendX + 24, y + 23, 0xFF1DA1F2);
        guiGraphics.m_280056_(this.f_96547_, ">", sendX + 9, y + 10, 0xFFFFFFFF, false);
    }

    /**
     * Checks run in order: no text box, airplane mode, then empty text after trimming; the last
     * two play the error sound and show a toast while leaving the typed text in place.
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

        String message = messageInput.m_94155_().trim();

        if (message.isEmpty()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.text("Message cannot be empty", "Mesaj boş olamaz", "Сообщение пустое", "El mensaje está vacío"));
            return;
        }

        PhoneNpcMessageStore.addPlayerMessage(contactName, message);
        // The reply is worked out now from the sent text but stored only after the countdown;
        // sending again before it ends replaces pendingReplyText and restarts the count at 35.
        pendingReplyText = PhoneNpcMessageStore.getAutoReply(contactName, message);
        pendingReplyTicks = 35;
        // The box is cleared only after a successful send, so rejected text stays for editing.
        messageInput.m_94144_("");
        PhoneSoundManager.playClick();
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // Zero is what getBrightnessOverlayColor returns at 100% brightness, so no overlay is
        // drawn then.
        if (overlayColor == 0) {
            return;
        }

        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int boxX = phoneX + 12;
        // The toast box spans phoneY+199 to phoneY+227, just above the composer strip at
        // phoneY+231.
        int boxY = phoneY + phoneHeight - 86;
        int boxWidth = phoneWidth - 24;
        int boxHeight = 28;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);

        // Centres the text in the 146-px box; the toast text is not trimmed, so a wider message
        // gives a negative offset and spills past the left edge.
        int textWidth = this.f_96547_.m_92895_(toastMessage);
        guiGraphics.m_280056_(this.f_96547_, toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 10, 0xFFFFFFFF, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The back area covers phoneX+6 to phoneX+30 and phoneY+30 to phoneY+68, around the '<'
        // drawn at phoneX+10, phoneY+43.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 30, 24, 38)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneContactDetailScreen(contactName, contactDescription, contactColor));
            return true;
        }

        int composerX = phoneX + 12;
        int composerY = phoneY + phoneHeight - 54;
        int composerWidth = phoneWidth - 24;

        int sendX = composerX + composerWidth - 30;
        int sendY = composerY + 5;

        // Same rectangle as the send button in drawInputBackground: phoneX+128, phoneY+236, 24×18.
        if (isInside(mouseX, mouseY, sendX, sendY, 24, 18)) {
            sendMessage();
            return true;
        }

        // Other clicks go to the superclass, which passes them on to registered children such as
        // the EditBox.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter and keypad Enter send the message
        if (keyCode == 257 || keyCode == 335) {
            // Enter is consumed here before the superclass sees it, so the EditBox never receives
            // it; all other keys, typing included, reach the superclass.
            sendMessage();
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Removes one character at a time until the text plus '...' fits maxWidth or only 3 characters
     * remain, then appends '...'; text that already fits comes back unchanged, and with a very
     * small maxWidth the result can still be wider than maxWidth.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text;

        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }
            shown += "...";
        }

        return shown;
    }

    /**
     * Edges count as inside, from x to x+width and y to y+height inclusive, so a 24-wide area
     * spans 25 pixel columns.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Plays the toast sound without checking the notification setting; a newer toast replaces the
     * text and resets the count to 60.
     */
    private void showToast(String message) {
        PhoneSoundManager.playToast();
        toastMessage = message;
        toastTicks = 60;
    }

    @Override
    public void m_7861_() {
        // A reply still counting down when the screen closes is stored at once
        if (pendingReplyTicks > 0 && !pendingReplyText.isEmpty()) {
            // Unlike the delivery in m_86600_, no sound is played here; zeroing pendingReplyTicks
            // keeps the reply from being added a second time.
            PhoneNpcMessageStore.addNpcMessage(contactName, pendingReplyText);
            pendingReplyText = "";
            pendingReplyTicks = 0;
        }
        super.m_7861_();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
