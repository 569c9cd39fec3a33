/*
 * Draws a phone-styled detail screen for one contact and turns clicks on it into calls, message
 * threads or short notices. Each frame centres a 170 by 285 phone frame in the screen and draws
 * the status bar, top bar, contact card, info card, four action rows, a toast and a brightness
 * overlay, in that order. The click handler recomputes the same origin and tests the back arrow
 * and the four rows against the coordinates the row drawing uses. A call passes a chain of
 * client-side checks before a start packet goes to the server and the calling screen opens, while
 * a message finds a thread in the message store and opens the chat screen. Failed actions show a
 * toast whose text and countdown are shared by the click path, the countdown override and the
 * drawing code.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundPhoneCallStartPacket;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Everything here is drawn relative to a phone origin that render and click handling each compute
 * the same way, so a layout change must be made in both places.
 */
public class PhoneContactDetailScreen extends PhoneScreenBase {
    /**
     * Gives a 24-hour hours:minutes clock for the status bar, for example 09:05 or 21:30.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * The contact fields are made non-null in the constructor, so drawing and actions never test
     * them for null.
     */
    private final String contactName;
    private final String contactDescription;
    private final int contactColor;
    /**
     * Chooses between player behaviour (calls allowed, a new player thread for messages) and
     * service behaviour (calls refused, an existing thread looked up).
     */
    private final boolean playerContact;
    /**
     * An empty value means the message thread is picked from keywords in the contact name.
     */
    private final String threadId;

    /**
     * Toast state: an empty message hides the toast, and the counter sets how many more countdown
     * calls it stays up.
     */
    private String toastMessage = "";
    private int toastTicks = 0;

    /**
     * Builds a service contact, with calls disabled and the thread chosen from the name.
     */
    public PhoneContactDetailScreen(String contactName, String contactDescription, int contactColor) {
        this(contactName, contactDescription, contactColor, false, "");
    }

    public PhoneContactDetailScreen(String contactName, String contactDescription, int contactColor, boolean playerContact, String threadId) {
        super(net.minecraft.network.chat.Component.m_237113_(PhoneLanguageStore.t("contact_detail")));
        // A null name falls back to a localized default, and null description or thread id become
        // empty strings.
        this.contactName = contactName == null ? PhoneLanguageStore.t("contact_default") : contactName;
        this.contactDescription = contactDescription == null ? "" : contactDescription;
        this.contactColor = contactColor;
        this.playerContact = playerContact;
        this.threadId = threadId == null ? "" : threadId;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // A fresh toast of 55 lasts 55 decrements and is cleared on the 56th call, once the
        // counter already reads zero.
        if (this.toastTicks > 0) {
            this.toastTicks--;
        } else {
            this.toastMessage = "";
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Order sets stacking: the brightness overlay comes after the toast and all content so it
        // dims them too, while the home indicator is drawn after super and stays undimmed.
        this.renderBackground(graphics, mouseX, mouseY, partialTicks);

        int phoneWidth = 170;
        int phoneHeight = 285;
        // Integer centring: on a 480-pixel-wide screen the phone starts at (480 - 170) / 2 = 155.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(graphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(graphics, phoneX, phoneY, phoneWidth);
        drawTopBar(graphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawContactCard(graphics, phoneX, phoneY, phoneWidth);
        drawInfoCards(graphics, phoneX, phoneY, phoneWidth);
        drawActions(graphics, phoneX, phoneY, phoneWidth);
        drawToast(graphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(graphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        graphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics graphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        graphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        graphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        graphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        graphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics graphics, int phoneX, int phoneY, int phoneWidth) {
        graphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());
        // The clock is read from the local system time on every frame, not cached.
        String time = LocalTime.now().format(timeFormatter);
        graphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        int notchX = phoneX + phoneWidth / 2 - 18;
        graphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000);

        // The network label shows the localized airplane text while airplane mode is on, otherwise
        // a fixed 5G.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        graphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawTopBar(GuiGraphics graphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;

        graphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 34, PhoneTheme.getCardColor());
        graphics.m_280509_(phoneX, y + 33, phoneX + phoneWidth, y + 34, PhoneTheme.getSeparatorColor());

        // The hover box lights up the arrow only; the matching click box in the click handler is
        // 24 by 24 from the same origin.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 22);
        graphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        String title = PhoneLanguageStore.t("contact_detail");
        int titleWidth = this.f_96547_.m_92895_(title);
        // Centres by half the measured width; a 61-pixel title starts at phoneX + 85 - 30.
        graphics.m_280056_(this.f_96547_, title, phoneX + phoneWidth / 2 - titleWidth / 2, y + 11, PhoneTheme.getTextColor(), false);
    }

    private void drawContactCard(GuiGraphics graphics, int phoneX, int phoneY, int phoneWidth) {
        int cardX = phoneX + 12;
        int cardY = phoneY + 66;
        int cardWidth = phoneWidth - 24;
        int cardHeight = 92;

        graphics.m_280509_(cardX, cardY, cardX + cardWidth, cardY + cardHeight, PhoneTheme.getCardColor());

        int avatarX = phoneX + phoneWidth / 2 - 24;
        int avatarY = cardY + 10;
        int avatarSize = 48;
        graphics.m_280509_(avatarX, avatarY, avatarX + avatarSize, avatarY + avatarSize, this.contactColor);

        // An empty name shows a question mark on the avatar; otherwise its first character is
        // upper-cased.
        String firstLetter = this.contactName.isEmpty() ? "?" : this.contactName.substring(0, 1).toUpperCase();
        int firstWidth = this.f_96547_.m_92895_(firstLetter);
        graphics.m_280056_(this.f_96547_, firstLetter, avatarX + avatarSize / 2 - firstWidth / 2, avatarY + 20, 0xFFFFFFFF, false);

        List<String> nameLines = wrapText(this.contactName, cardWidth - 18);
        // At most two name lines are kept; wrapping already fits each line, so trimming only
        // shortens line two when it is a single word too wide for the card, and any later lines
        // are dropped without an ellipsis.
        if (nameLines.size() > 2) {
            nameLines = new ArrayList<>(nameLines.subList(0, 2));
            nameLines.set(1, trimText(nameLines.get(1), cardWidth - 18));
        }

        int nameY = cardY + 60;
        for (int i = 0; i < Math.min(2, nameLines.size()); i++) {
            String line = nameLines.get(i);
            int lineWidth = this.f_96547_.m_92895_(line);
            graphics.m_280056_(this.f_96547_, line, phoneX + (phoneWidth - lineWidth) / 2, nameY + i * 10, PhoneTheme.getTextColor(), false);
        }

        // Player contacts show a fixed localized online label in place of their description.
        String shownDesc = this.playerContact ? PhoneLanguageStore.t("online_player") : trimText(this.contactDescription, cardWidth - 16);
        int descWidth = this.f_96547_.m_92895_(shownDesc);
        graphics.m_280056_(this.f_96547_, shownDesc, phoneX + (phoneWidth - descWidth) / 2, cardY + 82, PhoneTheme.getSubTextColor(), false);
    }

    private void drawInfoCards(GuiGraphics graphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 12;
        int y = phoneY + 156;
        int width = phoneWidth - 24;
        int height = 38;

        String title = this.playerContact ? PhoneLanguageStore.t("player_contact") : PhoneLanguageStore.t("npc_service");
        String infoText = this.playerContact ? PhoneLanguageStore.t("can_call_message") : PhoneLanguageStore.t("cannot_call_info");
        // Wrapped to leave room for the 34-pixel icon column; only the first two lines are drawn,
        // each also trimmed in case a single word is too wide.
        List<String> infoLines = wrapText(infoText, width - 40);

        graphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());
        graphics.m_280509_(x + 34, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());
        graphics.m_280509_(x + 8, y + 9, x + 24, y + 25, this.playerContact ? 0xFF34C759 : 0xFF64748B);
        graphics.m_280056_(this.f_96547_, this.playerContact ? "O" : "N", x + 13, y + 14, 0xFFFFFFFF, false);
        graphics.m_280056_(this.f_96547_, trimText(title, width - 44), x + 34, y + 7, PhoneTheme.getTextColor(), false);

        for (int i = 0; i < Math.min(2, infoLines.size()); i++) {
            graphics.m_280056_(this.f_96547_, trimText(infoLines.get(i), width - 40), x + 34, y + 17 + i * 8, PhoneTheme.getSubTextColor(), false);
        }
    }

    private void drawActions(GuiGraphics graphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 18;
        int width = phoneWidth - 36;

        // Rows sit 23 pixels apart (20 high plus a 3-pixel gap), matching the offsets of 0, 23, 46
        // and 69 tested in the click handler.
        drawActionButton(graphics, x, phoneY + 186, width, 20, PhoneLanguageStore.t("call"), 0xFF22C55E);
        drawActionButton(graphics, x, phoneY + 209, width, 20, PhoneLanguageStore.t("video_call"), 0xFF0EA5E9);
        drawActionButton(graphics, x, phoneY + 232, width, 20, PhoneLanguageStore.t("message"), 0xFF1DA1F2);
        drawActionButton(graphics, x, phoneY + 255, width, 20, PhoneLanguageStore.t("go_to_location"), 0xFFF97316);
    }

    private void drawActionButton(GuiGraphics graphics, int x, int y, int width, int height, String text, int color) {
        graphics.m_280509_(x, y, x + width, y + height, 0xAA000000);
        graphics.m_280509_(x + 6, y + 5, x + 20, y + 19, color);
        // For the 20-pixel rows used here (20 - 8) / 2 = 6, and the max keeps text at least 6
        // pixels down even for shorter rows.
        int textY = y + Math.max(6, (height - 8) / 2);
        graphics.m_280056_(this.f_96547_, text, x + 29, textY, 0xFFFFFFFF, false);
        graphics.m_280056_(this.f_96547_, ">", x + width - 12, textY, 0xFFFFFFFF, false);
    }

    private void openMessage() {
        PhoneMessagesStore.PhoneThread thread;

        // Player contacts get a thread from createPlayerThread keyed by name; service contacts use
        // the stored thread id or one picked from the name.
        if (this.playerContact) {
            thread = PhoneMessagesStore.createPlayerThread(this.contactName);
        } else {
            String safeThread = this.threadId.trim().isEmpty() ? serviceThreadIdForName(this.contactName) : this.threadId;
            thread = PhoneMessagesStore.getThread(safeThread);
        }

        PhoneSoundManager.playClick();
        net.minecraft.client.Minecraft.m_91087_().m_91152_(new PhoneMessageChatScreen(thread.id()));
    }

    /**
     * Tests lower-cased keywords in a fixed order and returns the first match, so a name holding
     * both polis and taksi maps to polis; a name matching none, or null, gets the bramebex thread.
     */
    private String serviceThreadIdForName(String name) {
        String lower = name == null ? "" : name.toLowerCase();
        if (lower.contains("belediye")) return "belediye";
        if (lower.contains("polis")) return "polis";
        if (lower.contains("hastane")) return "hastane";
        if (lower.contains("taksi")) return "taksi";
        return "bramebex";
    }

    /**
     * Checks run in a set order and the first failure plays the error sound, shows its toast and
     * stops: service contact, airplane mode, call already active, then target not in the player
     * list.
     */
    private void startCall(boolean videoCall) {
        if (!this.playerContact) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("npc_cannot_call"));
            return;
        }

        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("airplane_on_short"));
            return;
        }

        if (PhoneCallUiState.isActive()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("already_in_call"));
            return;
        }

        if (!isOnlinePlayer(this.contactName)) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("player_offline"));
            return;
        }

        // The start packet is sent before the screen switches to the calling screen, which gets
        // the same name and video flag.
        PhoneNetwork.sendToServer(new ServerboundPhoneCallStartPacket(this.contactName, videoCall));
        PhoneSoundManager.playClick();
        net.minecraft.client.Minecraft.m_91087_().m_91152_(new PhoneCallingScreen(this.contactName, videoCall));
    }

    /**
     * Returns false without a connection or for a blank name; otherwise matches any entry of the
     * connection's player list by name, ignoring case.
     */
    private boolean isOnlinePlayer(String playerName) {
        net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.m_91087_();
        if (minecraft.m_91403_() == null || playerName == null || playerName.trim().isEmpty()) {
            return false;
        }

        return minecraft.m_91403_().m_105142_().stream()
                .anyMatch(playerInfo -> playerInfo.m_105312_().getName().equalsIgnoreCase(playerName));
    }

    private void drawBrightnessOverlay(GuiGraphics graphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A colour of zero means no dimming, so the extra rectangle is skipped.
        if (overlayColor != 0) {
            graphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    private void drawToast(GuiGraphics graphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (this.toastMessage.isEmpty()) return;

        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        // The toast sits 76 pixels above the phone bottom, over the lower action rows.
        int boxY = phoneY + phoneHeight - 76;

        graphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);
        int textWidth = this.f_96547_.m_92895_(this.toastMessage);
        graphics.m_280056_(this.f_96547_, this.toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 9, 0xFFFFFFFF, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Targets are tested top to bottom and the first hit returns true, so later rows and the
        // parent handler never see that click.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            net.minecraft.client.Minecraft.m_91087_().m_91152_(new PhoneContactsScreen());
            return true;
        }

        int width = phoneWidth - 36;

        int actionX = phoneX + 18;
        int firstY = phoneY + 186;
        if (isInside(mouseX, mouseY, actionX, firstY, width, 20)) {
            startCall(false);
            return true;
        }
        if (isInside(mouseX, mouseY, actionX, firstY + 23, width, 20)) {
            startCall(true);
            return true;
        }
        if (isInside(mouseX, mouseY, actionX, firstY + 46, width, 20)) {
            openMessage();
            return true;
        }
        // The location row only shows a notice; it opens no screen and sends nothing.
        if (isInside(mouseX, mouseY, actionX, firstY + 69, width, 20)) {
            PhoneSoundManager.playClick();
            showToast(PhoneLanguageStore.t("map_soon"));
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * When the text is too wide, characters come off the end until text plus ellipsis fits or
     * three characters remain, so very narrow limits can still return something wider than
     * maxWidth; null becomes an empty string.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        if (this.f_96547_.m_92895_(shown) <= maxWidth) return shown;

        while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
            shown = shown.substring(0, shown.length() - 1);
        }

        return shown + "...";
    }

    /**
     * Splits on single spaces and skips the empty tokens that repeated spaces leave; a word wider
     * than maxWidth gets its own line unbroken. Null or blank text yields one empty line, so the
     * list is never empty.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> result = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            result.add("");
            return result;
        }

        String[] words = text.trim().split(" ");
        StringBuilder current = new StringBuilder();

        for (String word : words) {
            if (word.isEmpty()) continue;
            // Example: with current "Ali" and word "Veli", the candidate is "Ali Veli"; if it is
            // too wide, "Ali" is emitted and "Veli" starts the next line.
            String candidate = current.length() == 0 ? word : current + " " + word;
            if (this.f_96547_.m_92895_(candidate) <= maxWidth) {
                current = new StringBuilder(candidate);
            } else {
                if (current.length() > 0) result.add(current.toString());
                current = new StringBuilder(word);
            }
        }

        if (current.length() > 0) result.add(current.toString());
        return result;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a 20-pixel-high row answers for 21 rows of pixels; the
        // 3-pixel gaps keep neighbouring rows from sharing a point.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * A new toast replaces any showing one and restarts the count at 55.
     */
    private void showToast(String message) {
        this.toastMessage = message;
        this.toastTicks = 55;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
