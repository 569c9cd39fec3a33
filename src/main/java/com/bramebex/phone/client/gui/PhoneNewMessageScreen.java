/*
 * Draws a client-side phone screen for starting a conversation. It shows a fixed 170x285 phone
 * frame centred in the window, the player's own number, a six-digit number field, and up to two
 * nearby players within 16 blocks. Submitting a number checks it locally. With no server
 * connection it opens a chat from data the store resolves locally; otherwise it sends a lookup
 * packet and shows a waiting toast, which the public showLookupToast can later replace. Nearby
 * rows send contact requests, and a tick counter resends a number request packet. Every render,
 * click and scroll handler recomputes the frame position from the screen size, so drawn rectangles
 * and hit areas must be changed together.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundPhoneContactRequestPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneNumberLookupPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneNumberRequestPacket;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.chat.Component;

public class PhoneNewMessageScreen extends PhoneScreenBase {
    /**
     * The pattern gives a zero-padded 24-hour clock, for example 09:05, and drawStatusBar reuses
     * it on every frame.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Holds the number that createChatWithId reads and cleans; Enter only submits it while
     * m_93696_ reports it focused.
     */
    private EditBox idInput;
    /**
     * Created and positioned like idInput, but updateInputPositions keeps it non-interactive;
     * getFilteredOnlinePlayers still reads its text as a filter.
     */
    private EditBox searchInput;

    /**
     * An empty string means no toast is drawn; m_86600_ resets it to empty once toastTicks has run
     * out.
     */
    private String toastMessage = "";
    /**
     * showToast sets this to 45 and m_86600_ counts it down, so a toast stays for 45 calls and is
     * cleared on the 46th.
     */
    private int toastTicks = 0;

    /**
     * Pixel offset of the scrolled list; clampScroll keeps it within 0..getMaxScroll() after every
     * change.
     */
    private int scrollOffset = 0;
    /**
     * While true, m_7979_ maps mouse travel since dragStartMouseY onto an offset relative to
     * dragStartScrollOffset. Because each drag event recomputes from the start point instead of
     * adding increments, rounding errors do not pile up.
     */
    private boolean draggingScrollThumb = false;
    private int dragStartMouseY = 0;
    private int dragStartScrollOffset = 0;
    /**
     * Starts at 0, so the first m_86600_ call sends a request right after the one from m_7856_.
     * After that a request goes out on every 101st call: 100 decrements, then a send.
     */
    private int phoneNumberDirectoryRefreshTicks = 0;

    public PhoneNewMessageScreen() {
        super(Component.m_237113_(PhoneLanguageStore.t("new_message")));
    }

    /**
     * Builds both edit boxes at offsets from the centred phone rectangle. For example, with
     * f_96543_ 400 and f_96544_ 300 the phone starts at (115, 7), which places idInput at (151,
     * 139) inside the number card. It ends by sending the first number request.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        idInput = new EditBox(
                this.f_96547_,
                phoneX + 36,
                phoneY + 132,
                phoneWidth - 92,
                18,
                Component.m_237113_("ID")
        );
        idInput.m_94199_(6);
        idInput.m_94182_(false);
        idInput.m_94202_(PhoneTheme.getTextColor());
        idInput.m_94205_(PhoneTheme.getMutedTextColor());
        idInput.m_94144_("");
        m_142416_(idInput);

        searchInput = new EditBox(
                this.f_96547_,
                phoneX + 36,
                phoneY + 81,
                phoneWidth - 58,
                18,
                Component.m_237113_(PhoneLanguageStore.t("search_player"))
        );
        searchInput.m_94199_(32);
        searchInput.m_94182_(false);
        searchInput.m_94202_(PhoneTheme.getTextColor());
        searchInput.m_94205_(PhoneTheme.getMutedTextColor());
        searchInput.m_94144_("");
        m_142416_(searchInput);
        // Sends a request as soon as the screen opens, instead of waiting for the tick counter.
        this.requestPhoneNumberDirectory();
    }

    /**
     * Reapplies the theme text colours so both fields follow whatever PhoneTheme returns now, then
     * advances the toast and request timers and clamps the scroll offset.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();

        if (this.idInput != null) {
            this.idInput.m_94202_(PhoneTheme.getTextColor());
            this.idInput.m_94205_(PhoneTheme.getMutedTextColor());
        }

        if (this.searchInput != null) {
            this.searchInput.m_94202_(PhoneTheme.getTextColor());
            this.searchInput.m_94205_(PhoneTheme.getMutedTextColor());
        }

        if (this.toastTicks > 0) {
            this.toastTicks--;
        } else {
            this.toastMessage = "";
        }

        // The counter resets even when requestPhoneNumberDirectory returns early without a
        // connection, so it keeps a steady 101-call rhythm either way.
        if (this.phoneNumberDirectoryRefreshTicks > 0) {
            this.phoneNumberDirectoryRefreshTicks--;
        } else {
            this.requestPhoneNumberDirectory();
            this.phoneNumberDirectoryRefreshTicks = 100;
        }

        this.clampScroll();
    }

    /**
     * Layers are drawn back to front: frame, status bar, top bar, number card, nearby card, toast,
     * and brightness overlay. Each fill covers what came before, so moving a call changes what
     * hides what.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Runs before drawing so the edit boxes line up with the phone position computed for this
        // frame.
        this.updateInputPositions(phoneX, phoneY, phoneWidth);

        this.drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        this.drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        this.drawIdCard(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        this.drawCodeScanner(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        this.drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        // Drawn after the cards and the toast so it tints them. It comes before super.m_88315_, so
        // whatever that call draws lands on top of the tint.
        this.drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Draws a 60 px wide bar (phoneWidth minus 110) from 12 to 9 px above the bottom edge. It
        // is drawn after super so nothing covers it.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    /**
     * Every frame this puts searchInput at (phoneX+36, phoneY+81) with f_93624_ and f_93623_
     * false, and idInput at (phoneX+36, phoneY+132) with both true. It also reapplies the text
     * colours.
     */
    private void updateInputPositions(int phoneX, int phoneY, int phoneWidth) {
        // The search field is kept but hidden; only the number field is interactive.
        if (this.searchInput != null) {
            this.searchInput.m_252865_(phoneX + 36);
            this.searchInput.m_253211_(phoneY + 81);
            this.searchInput.f_93624_ = false;
            this.searchInput.f_93623_ = false;
            this.searchInput.m_94202_(PhoneTheme.getTextColor());
            this.searchInput.m_94205_(PhoneTheme.getMutedTextColor());
        }

        if (this.idInput != null) {
            this.idInput.m_252865_(phoneX + 36);
            this.idInput.m_253211_(phoneY + 132);
            this.idInput.f_93624_ = true;
            this.idInput.f_93623_ = true;
            this.idInput.m_94202_(PhoneTheme.getTextColor());
            this.idInput.m_94205_(PhoneTheme.getMutedTextColor());
        }
    }

    /**
     * Draws three nested fills 10, 6 and 3 px larger than the phone (the outermost reaches only 8
     * px above), then the app background inside them. Each fill paints over the last, which leaves
     * rings of the outer colours.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);

        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    /**
     * The bar is 22 px tall; the top bar and the cards below start from phoneY+22.
     */
    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        // Reads the local clock on every frame, so the shown minute changes while the screen stays
        // open.
        String time = LocalTime.now().format(this.timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        // Gives a 36x10 notch centred on the phone: with phoneWidth 170 it spans phoneX+67 to
        // phoneX+103.
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    /**
     * Fills phoneY+22 to phoneY+72 and draws a 1 px border on its last row. The back arrow's hover
     * box, 22x20 at (phoneX+6, phoneY+26), starts at the same corner as the 24x24 click box in
     * m_6375_.
     */
    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 50, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 49, phoneX + phoneWidth, y + 50, PhoneTheme.getBorderColor());

        boolean backHovered = this.isInside(mouseX, mouseY, phoneX + 6, y + 4, 22, 20);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("new_message"), phoneX + 16, y + 31, PhoneTheme.getTextColor(), false);

        guiGraphics.m_280509_(phoneX + phoneWidth - 34, y + 8, phoneX + phoneWidth - 10, y + 32, PhoneTheme.getAccentSoftColor());
        guiGraphics.m_280056_(this.f_96547_, "+", phoneX + phoneWidth - 25, y + 16, PhoneTheme.getAccentColor(), false);
    }

    /**
     * The placeholder is only drawn while the field is blank after trimming and not focused, so it
     * never overlaps typed text.
     */
    private void drawSearchBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 14;
        int y = phoneY + 78;
        int width = phoneWidth - 28;
        int height = 22;

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getSearchBoxColor());
        guiGraphics.m_280056_(this.f_96547_, "⌕", x + 9, y + 8, PhoneTheme.getSubTextColor(), false);

        if (this.searchInput != null && this.searchInput.m_94155_().trim().isEmpty() && !this.searchInput.m_93696_()) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("search_player"), x + 24, y + 7, PhoneTheme.getMutedTextColor(), false);
        }
    }

    /**
     * The card covers phoneX+14 to phoneX+156 and phoneY+106 to phoneY+156. Its Add button starts
     * at x+width-36, which is phoneX+120, the same edge m_6375_ uses to tell a submit click from a
     * focus click.
     */
    private void drawIdCard(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int x = phoneX + 14;
        int y = phoneY + 106;
        int width = phoneWidth - 28;
        int height = 50;

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        String selfName = this.getPlayerName();
        // The number is looked up from the name that getPlayerName returns, so it falls back to
        // the translated "you" text when there is no local player.
        String selfId = PhoneMessagesStore.getCurrentPlayerPhoneId(selfName);

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("My number", "Numaram"), x + 8, y + 6, PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, this.formatPhoneNumber(selfId), x + width - 62, y + 6, PhoneTheme.getAccentColor(), false);

        int inputX = x + 8;
        int inputY = y + 25;
        int inputWidth = width - 48;

        guiGraphics.m_280056_(this.f_96547_, "#", inputX, inputY + 5, PhoneTheme.getSubTextColor(), false);
        // Draws the input strip from phoneX+32 to phoneX+126, 18 px tall at phoneY+131. The edit
        // box itself is 78 px wide at (phoneX+36, phoneY+132), so it sits inset in the strip.
        guiGraphics.m_280509_(inputX + 10, inputY, inputX + 10 + inputWidth, inputY + 18, PhoneTheme.getSecondaryCardColor());

        if (this.idInput != null && this.idInput.m_94155_().trim().isEmpty() && !this.idInput.m_93696_()) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Number", "Numara"), inputX + 15, inputY + 5, PhoneTheme.getMutedTextColor(), false);
        }

        int addX = x + width - 36;
        int addY = inputY;
        boolean hovered = this.isInside(mouseX, mouseY, addX, addY, 28, 18);

        guiGraphics.m_280509_(addX, addY, addX + 28, addY + 18, hovered ? 0xFFFFFFFF : PhoneTheme.getAccentColor());
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("add"), addX + 3, addY + 5, hovered ? PhoneTheme.getAccentColor() : 0xFFFFFFFF, false);
    }

    /**
     * The card covers phoneY+164 to phoneY+248. It has a 36 px code at (x+10, y+40), and nearby
     * rows start 52 px from the card's left edge. These offsets are repeated in m_6375_ for hit
     * testing.
     */
    private void drawCodeScanner(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int x = phoneX + 14;
        int y = phoneY + 164;
        int width = phoneWidth - 28;

        guiGraphics.m_280509_(x, y, x + width, y + 84, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + 83, x + width, y + 84, PhoneTheme.getSeparatorColor());

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("QR nearby", "QR yakin"), x + 8, y + 8, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, this.trimText(PhoneLanguageStore.text("Send a contact request.", "Kisi istegi gonder."), width - 16), x + 8, y + 21, PhoneTheme.getSubTextColor(), false);

        int codeX = x + 10;
        int codeY = y + 40;
        // The code is seeded with the player's own phone id, so the same id always gives the same
        // pattern.
        this.drawMiniQr(guiGraphics, codeX, codeY, PhoneMessagesStore.getCurrentPlayerPhoneId(this.getPlayerName()));

        List<NearbyPlayer> nearbyPlayers = this.getNearbyPlayers();
        // With no nearby players this draws two hint lines and returns before the row loop.
        if (nearbyPlayers.isEmpty()) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("No nearby players", "Yakinda oyuncu yok"), x + 58, y + 43, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Move closer.", "Biraz yaklas."), x + 58, y + 57, PhoneTheme.getSubTextColor(), false);
            return;
        }

        int listX = x + 52;
        int rowY = y + 37;
        // Shows at most two players, 22 px apart, in the order getNearbyPlayers sorted them.
        for (int i = 0; i < Math.min(2, nearbyPlayers.size()); i++) {
            NearbyPlayer player = nearbyPlayers.get(i);
            this.drawNearbyPlayerRow(guiGraphics, listX, rowY + i * 22, width - 58, player, mouseX, mouseY);
        }
    }

    /**
     * Each row is 19 px tall with a 30x13 button 34 px from its right edge. For an already-added
     * player the button keeps its fixed colour and gets no hover highlight.
     */
    private void drawNearbyPlayerRow(GuiGraphics guiGraphics, int x, int y, int width, NearbyPlayer player, int mouseX, int mouseY) {
        boolean alreadyAdded = this.isPlayerAlreadyAdded(player.name());
        guiGraphics.m_280509_(x, y, x + width, y + 19, PhoneTheme.getSecondaryCardColor());
        // Subtracting 42 leaves room for the button; with the 84 px row that m_6375_ also assumes,
        // names are cut to 42 px.
        guiGraphics.m_280056_(this.f_96547_, this.trimText(player.name(), width - 42), x + 5, y + 3, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, player.distanceBlocks() + "m", x + 5, y + 12, PhoneTheme.getMutedTextColor(), false);

        int buttonX = x + width - 34;
        boolean hovered = this.isInside(mouseX, mouseY, buttonX, y + 3, 30, 13);
        int buttonColor = alreadyAdded ? 0xFF22C55E : PhoneTheme.getAccentColor();
        String label = alreadyAdded ? PhoneLanguageStore.text("Added", "Ekli") : PhoneLanguageStore.text("Add", "Ekle");
        guiGraphics.m_280509_(buttonX, y + 3, buttonX + 30, y + 16, hovered && !alreadyAdded ? 0xFFFFFFFF : buttonColor);
        guiGraphics.m_280056_(this.f_96547_, this.trimText(label, 24), buttonX + 4, y + 7, hovered && !alreadyAdded ? PhoneTheme.getAccentColor() : 0xFFFFFFFF, false);
    }

    // Decorative 5x5 pattern derived from the seed's hash, with a solid outer frame.
    private void drawMiniQr(GuiGraphics guiGraphics, int x, int y, String seed) {
        // Cells are 4 px squares on a 5 px pitch starting 5 px in, so the grid spans 5 to 29
        // inside the 2..34 inner square. The frame cells are forced on, so only the inner 3x3
        // depend on the hash: bits 6-8, 11-13 and 16-18. A null seed gives hash 0, which leaves
        // just the frame.
        guiGraphics.m_280509_(x, y, x + 36, y + 36, 0xFFFFFFFF);
        guiGraphics.m_280509_(x + 2, y + 2, x + 34, y + 34, 0xFFE5E7EB);
        int hash = seed == null ? 0 : seed.hashCode();
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 5; col++) {
                // Cell (row, col) reads bit row*5+col; for example, cell (2,3) reads bit 13.
                boolean on = (((hash >> (row * 5 + col)) & 1) == 1);
                if (row == 0 || col == 0 || row == 4 || col == 4) on = true;
                if (on) {
                    guiGraphics.m_280509_(x + 5 + col * 5, y + 5 + row * 5, x + 9 + col * 5, y + 9 + row * 5, 0xFF111827);
                }
            }
        }
    }

    /**
     * The list area starts at phoneY+164 and is 79 px tall (285 minus 206). A header sits at the
     * scrolled top, with 44 px rows starting 18 px below it. The m_280588_ call is matched by
     * m_280618_ on both exits.
     */
    private void drawOnlinePlayers(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        List<PhoneMessagesStore.PlayerPhoneId> players = this.getFilteredOnlinePlayers();

        int contentX = phoneX;
        int contentY = phoneY + 164;
        int contentWidth = phoneWidth;
        int contentHeight = phoneHeight - 206;

        guiGraphics.m_280588_(contentX, contentY, contentX + contentWidth, contentY + contentHeight);

        int y = contentY - this.scrollOffset;

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("online_players"), phoneX + 14, y + 2, PhoneTheme.getSubTextColor(), false);

        int listY = y + 18;

        if (players.isEmpty()) {
            guiGraphics.m_280509_(phoneX + 14, listY + 8, phoneX + phoneWidth - 14, listY + 58, PhoneTheme.getCardColor());
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("player_not_found"), phoneX + 34, listY + 24, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("start_chat_by_id"), phoneX + 30, listY + 38, PhoneTheme.getMutedTextColor(), false);

            guiGraphics.m_280618_();
            return;
        }

        for (int i = 0; i < players.size(); i++) {
            PhoneMessagesStore.PlayerPhoneId player = players.get(i);
            int rowY = listY + i * 44;
            this.drawPlayerRow(guiGraphics, phoneX, rowY, phoneWidth, player, mouseX, mouseY);
        }

        guiGraphics.m_280618_();
    }

    /**
     * The whole 44 px row is the hover target. The separator starts at phoneX+56 so that it lines
     * up with the name and id text column rather than the avatar.
     */
    private void drawPlayerRow(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, PhoneMessagesStore.PlayerPhoneId player, int mouseX, int mouseY) {
        int height = 44;
        boolean hovered = this.isInside(mouseX, mouseY, phoneX, y, phoneWidth, height);

        guiGraphics.m_280509_(
                phoneX,
                y,
                phoneX + phoneWidth,
                y + height,
                hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor()
        );

        guiGraphics.m_280509_(
                phoneX + 56,
                y + height - 1,
                phoneX + phoneWidth - 8,
                y + height,
                PhoneTheme.getSeparatorColor()
        );

        int avatarX = phoneX + 14;
        int avatarY = y + 6;
        int avatarSize = 32;

        int color = getPlayerColor(player.playerName());

        guiGraphics.m_280509_(avatarX, avatarY, avatarX + avatarSize, avatarY + avatarSize, color);

        // An empty name shows "?" instead of failing on substring.
        String firstLetter = player.playerName().isEmpty() ? "?" : player.playerName().substring(0, 1).toUpperCase();
        int firstWidth = this.f_96547_.m_92895_(firstLetter);

        // Centres the letter on the 32 px avatar: a letter 6 px wide lands at avatarX+16-3, which
        // is avatarX+13.
        guiGraphics.m_280056_(
                this.f_96547_,
                firstLetter,
                avatarX + (avatarSize / 2) - (firstWidth / 2),
                avatarY + 12,
                0xFFFFFFFF,
                false
        );

        guiGraphics.m_280056_(this.f_96547_, this.trimText(player.playerName(), 78), phoneX + 56, y + 8, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, "ID #" + player.phoneId(), phoneX + 56, y + 22, PhoneTheme.getSubTextColor(), false);

        guiGraphics.m_280056_(this.f_96547_, ">", phoneX + phoneWidth - 18, y + 16, PhoneTheme.getMutedTextColor(), false);
    }

    /**
     * Returns the full list when the field is missing or blank after trimming. Otherwise it keeps
     * players whose name or phone id contains the query, ignoring case; for example, "12" keeps
     * every id that contains 12.
     */
    private List<PhoneMessagesStore.PlayerPhoneId> getFilteredOnlinePlayers() {
        List<PhoneMessagesStore.PlayerPhoneId> players = this.getOnlinePlayers();

        if (this.searchInput == null) {
            return players;
        }

        String query = this.searchInput.m_94155_().trim().toLowerCase();

        if (query.isEmpty()) {
            return players;
        }

        List<PhoneMessagesStore.PlayerPhoneId> filtered = new ArrayList<>();

        for (PhoneMessagesStore.PlayerPhoneId player : players) {
            if (player.playerName().toLowerCase().contains(query) || player.phoneId().toLowerCase().contains(query)) {
                filtered.add(player);
            }
        }

        return filtered;
    }

    /**
     * Builds the list from the entries of m_91403_(), and returns an empty list when that is null.
     * Blank names and the player's own name (compared ignoring case) are skipped.
     */
    private List<PhoneMessagesStore.PlayerPhoneId> getOnlinePlayers() {
        List<PhoneMessagesStore.PlayerPhoneId> players = new ArrayList<>();

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.m_91403_() == null) {
            return players;
        }

        String selfName = this.getPlayerName();

        for (PlayerInfo playerInfo : minecraft.m_91403_().m_105142_()) {
            String name = playerInfo.m_105312_().getName();

            if (name == null || name.trim().isEmpty()) {
                continue;
            }

            // The self check is skipped when selfName is empty, so every non-blank name is then
            // kept.
            if (!selfName.isEmpty() && name.equalsIgnoreCase(selfName)) {
                continue;
            }

            // Each entry is the value PhoneMessagesStore.registerOnlinePlayer returns, so building
            // the list also hands every listed name to the store.
            players.add(PhoneMessagesStore.registerOnlinePlayer(name));
        }

        // Uses natural String order, which is case-sensitive: "Zed" sorts before "alex".
        players.sort(Comparator.comparing(PhoneMessagesStore.PlayerPhoneId::playerName));

        return players;
    }

    /**
     * Picks one of six colours from the name's hash; a null name gets a separate fixed colour.
     * Math.abs leaves Integer.MIN_VALUE negative, but floorMod still returns an index from 0 to 5.
     */
    private int getPlayerColor(String name) {
        if (name == null) {
            return 0xFF8B5CF6;
        }

        int[] colors = new int[] {
                0xFF007AFF,
                0xFF34C759,
                0xFFFF9500,
                0xFFFF2D55,
                0xFF5856D6,
                0xFFAF52DE
        };

        return colors[Math.floorMod(Math.abs(name.hashCode()), colors.length)];
    }

    /**
     * Airplane mode blocks the chat with an error sound and toast. Otherwise the store creates the
     * thread first, and its id is what the new PhoneMessageChatScreen opens.
     */
    private void createChatWithPlayer(String playerName) {
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            this.showToast(PhoneLanguageStore.t("airplane_no_chat"));
            return;
        }

        PhoneMessagesStore.PhoneThread thread = PhoneMessagesStore.createPlayerThread(playerName);

        PhoneSoundManager.playClick();

        Minecraft.m_91087_().m_91152_(new PhoneMessageChatScreen(thread.id()));
    }

    /**
     * The checks run in order: airplane mode, a missing field, an empty number, wrong length, and
     * the player's own number. Only then does it branch on whether m_91403_() is null.
     */
    private void createChatWithId() {
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            this.showToast(PhoneLanguageStore.t("airplane_no_chat"));
            return;
        }

        if (this.idInput == null) {
            return;
        }

        String id = this.idInput.m_94155_().trim();
        // The final regex drops every non-digit, so "#12 34-56" and "12a3456" both become
        // "123456".
        String cleanId = id
                .replace("#", "")
                .replace(" ", "")
                .replace("-", "")
                .replaceAll("[^0-9]", "");

        if (cleanId.isEmpty()) {
            PhoneSoundManager.playError();
            this.showToast(PhoneLanguageStore.t("id_empty"));
            return;
        }

        // The number must be exactly six digits after cleaning. Leading zeros are kept because the
        // value stays a string, so "012345" passes and "12345" does not.
        if (cleanId.length() != 6) {
            PhoneSoundManager.playError();
            this.showToast(PhoneLanguageStore.text("Enter a 6 digit number", "6 haneli numara gir"));
            return;
        }

        // Compares the cleaned digits, so a formatted copy of the player's own number is also
        // refused.
        if (PhoneMessagesStore.isCurrentPlayerPhoneIdValue(cleanId)) {
            PhoneSoundManager.playError();
            this.showToast(PhoneLanguageStore.text("You cannot add yourself", "Kendini ekleyemezsin"));
            return;
        }

        // Without a server connection the number is resolved locally.
        if (Minecraft.m_91087_().m_91403_() == null) {
            // A null result means the store could not resolve the number locally; the player gets
            // an error sound and the not-found toast instead of a chat.
            PhoneMessagesStore.PhoneThread thread = PhoneMessagesStore.createPlayerThreadByPhoneId(cleanId);

            if (thread == null) {
                PhoneSoundManager.playError();
                this.showToast(PhoneLanguageStore.text("Number not found", "Numara bulunamadi", "Номер не найден", "Número no encontrado"));
                return;
            }

            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMessageChatScreen(thread.id()));
            return;
        }

        // The result is not known yet. The searching toast stays until it runs out or
        // showLookupToast replaces it.
        PhoneNetwork.sendToServer(new ServerboundPhoneNumberLookupPacket(cleanId));
        PhoneSoundManager.playClick();
        this.showToast(PhoneLanguageStore.text("Searching number...", "Numara araniyor...", "Поиск номера...", "Buscando número..."));
    }

    /**
     * The track is 64 px tall at phoneX+165, starting at phoneY+176, and the thumb is max(14, 21)
     * = 21 px. Its top moves across the remaining 43 px in proportion to the offset: at half of
     * maxScroll it sits at barY+21, since 21.5 is truncated.
     */
    private void drawScrollBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int maxScroll = this.getMaxScroll();

        if (maxScroll <= 0) {
            return;
        }

        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 176;
        int barHeight = 64;

        guiGraphics.m_280509_(barX, barY, barX + 2, barY + barHeight, 0x22000000);

        int thumbHeight = Math.max(14, barHeight / 3);
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) this.scrollOffset / (float) maxScroll));

        // The hover box is padded by 4 px on each side of the 2 px track, which makes the thin
        // thumb easier to hit. handleScrollThumbClick uses the same box.
        boolean hovered = this.isInside(mouseX, mouseY, barX - 4, thumbY - 4, 10, thumbHeight + 8);
        int color = this.draggingScrollThumb
                ? PhoneTheme.getAccentColor()
                : (hovered ? PhoneTheme.getAccentColor() : 0x66111827);

        guiGraphics.m_280509_(barX - 1, thumbY, barX + 3, thumbY + thumbHeight, color);
    }

    /**
     * Repeats drawScrollBar's geometry so a click hits exactly where the thumb is drawn. On a hit
     * it records the mouse position and offset at the start, which m_7979_ measures from.
     */
    private boolean handleScrollThumbClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int maxScroll = this.getMaxScroll();

        if (maxScroll <= 0) {
            return false;
        }

        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 176;
        int barHeight = 64;

        int thumbHeight = Math.max(14, barHeight / 3);
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) this.scrollOffset / (float) maxScroll));

        if (this.isInside(mouseX, mouseY, barX - 4, thumbY - 4, 10, thumbHeight + 8)) {
            this.draggingScrollThumb = true;
            this.dragStartMouseY = (int) mouseY;
            this.dragStartScrollOffset = this.scrollOffset;
            PhoneSoundManager.playClick();
            return true;
        }

        return false;
    }

    private int getMaxScroll() {
        return 0;
    }

    /**
     * Raises negative offsets to 0 first, then caps at getMaxScroll().
     */
    private void clampScroll() {
        int maxScroll = this.getMaxScroll();

        if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
        }

        if (this.scrollOffset > maxScroll) {
            this.scrollOffset = maxScroll;
        }
    }

    /**
     * An overlay colour of 0 means no overlay is drawn.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    /**
     * The box is 146x26 and starts 76 px above the bottom, at phoneY+209. The text is centred but
     * not trimmed, so a long message can run past the box.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (this.toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        int boxY = phoneY + phoneHeight - 76;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);
        int textWidth = this.f_96547_.m_92895_(this.toastMessage);
        guiGraphics.m_280056_(this.f_96547_, this.toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 9, 0xFFFFFFFF, false);
    }

    /**
     * Hit tests run in a fixed order, and the first match consumes the click: scroll thumb, back
     * button, number card, nearby Add buttons, then super. The geometry here mirrors the draw
     * methods.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        if (this.handleScrollThumbClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }

        if (this.isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneMessagesScreen());
            return true;
        }

        // Inside the card, any click at or right of phoneX+120 submits. That includes the top row
        // beside the player's own number, not only the button.
        if (this.isInside(mouseX, mouseY, phoneX + 14, phoneY + 106, phoneWidth - 28, 50)) {
            if (mouseX >= phoneX + phoneWidth - 50) {
                this.createChatWithId();
                return true;
            }

            // A left-side click moves focus to idInput before passing the click to super, so a
            // click on the strip outside the edit box still focuses it.
            if (this.idInput != null) {
                this.m_7522_(this.idInput);
                this.idInput.m_93692_(true);
            }

            return super.m_6375_(mouseX, mouseY, button);
        }

        // Repeats drawCodeScanner's layout: rows start at (phoneX+66, phoneY+201) and are 84 px
        // wide, so each button begins at phoneX+116, one row every 22 px.
        if (this.isInside(mouseX, mouseY, phoneX + 14, phoneY + 164, phoneWidth - 28, 84)) {
            List<NearbyPlayer> nearbyPlayers = this.getNearbyPlayers();
            int listX = phoneX + 14 + 52;
            int rowY = phoneY + 164 + 37;
            int width = phoneWidth - 28 - 58;

            for (int i = 0; i < Math.min(2, nearbyPlayers.size()); i++) {
                NearbyPlayer player = nearbyPlayers.get(i);
                int buttonX = listX + width - 34;
                int y = rowY + i * 22;
                if (this.isInside(mouseX, mouseY, buttonX, y + 3, 30, 13)) {
                    // A player who is already added gets a toast and no new request. The click is
                    // still consumed, so super never sees it.
                    if (this.isPlayerAlreadyAdded(player.name())) {
                        PhoneSoundManager.playClick();
                        this.showToast(PhoneLanguageStore.text("Already added", "Zaten ekli"));
                        return true;
                    }
                    this.sendContactRequest(player.name());
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * While dragging, the offset moves maxScroll for every 43 px of mouse travel (64 minus the 21
     * px thumb); with maxScroll 86, a 10 px drag moves it 20. Without a positive range, the offset
     * is pinned to 0.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.draggingScrollThumb) {
            int maxScroll = this.getMaxScroll();

            if (maxScroll <= 0) {
                this.scrollOffset = 0;
                return true;
            }

            int barHeight = 64;
            int thumbHeight = Math.max(14, barHeight / 3);
            // Keeping this at least 1 guards the division below if the thumb ever filled the
            // track.
            int movableHeight = Math.max(1, barHeight - thumbHeight);

            int mouseDelta = (int) mouseY - this.dragStartMouseY;
            int scrollDelta = (int) (((float) mouseDelta / (float) movableHeight) * (float) maxScroll);

            this.scrollOffset = this.dragStartScrollOffset + scrollDelta;
            this.clampScroll();

            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * The release that ends a drag is consumed so super does not handle it as an ordinary release.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (this.draggingScrollThumb) {
            this.draggingScrollThumb = false;
            return true;
        }

        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Only scrolls while the pointer is over the phone rectangle; outside it the event goes to
     * super. Each unit of scrollY moves 24 px, and positive scrollY lowers the offset.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        if (!this.isInside(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }

        this.scrollOffset -= (int) (scrollY * 24.0D);
        this.clampScroll();

        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter or keypad Enter submits the number field.
        if ((keyCode == 257 || keyCode == 335) && this.idInput != null && this.idInput.m_93696_()) {
            // Returns true so super never receives this Enter press.
            this.createChatWithId();
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Returns the local player's profile name, or the translated "you" text when there is no local
     * player.
     */
    private String getPlayerName() {
        if (Minecraft.m_91087_().f_91074_ != null) {
            return Minecraft.m_91087_().f_91074_.m_36316_().getName();
        }

        return PhoneLanguageStore.t("you");
    }

    /**
     * Returns an empty list when there is no level or local player. Otherwise it collects the
     * other players from m_6907_(), skipping blank names and the player's own name, ignoring case.
     */
    private List<NearbyPlayer> getNearbyPlayers() {
        List<NearbyPlayer> players = new ArrayList<>();
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            return players;
        }

        String selfName = minecraft.f_91074_.m_36316_().getName();
        for (AbstractClientPlayer player : minecraft.f_91073_.m_6907_()) {
            String name = player.m_36316_().getName();
            if (name == null || name.isBlank()) {
                continue;
            }
            if (!name.equalsIgnoreCase(selfName)) {
                // Players farther than 16 are skipped. The rest are rounded to whole blocks with a
                // minimum of 1, so 0.4 shows as 1m and 15.6 as 16m.
                double distance = minecraft.f_91074_.m_20270_(player);
                if (distance > 16.0D) {
                    continue;
                }
                players.add(new NearbyPlayer(
                        name,
                        PhoneMessagesStore.createPhoneIdForPlayer(name),
                        Math.max(1, (int) Math.round(distance))
                ));
            }
        }
        // Closest players come first, with ties broken by name, so the two rows shown are the two
        // nearest.
        players.sort(Comparator.comparingInt(NearbyPlayer::distanceBlocks)
                .thenComparing(NearbyPlayer::name));
        return players;
    }

    /**
     * Without a connection nothing is sent and no error is shown, since m_86600_ calls this
     * repeatedly.
     */
    private void requestPhoneNumberDirectory() {
        if (Minecraft.m_91087_().m_91403_() == null) {
            return;
        }

        PhoneNetwork.sendToServer(new ServerboundPhoneNumberRequestPacket());
    }

    /**
     * Public so a lookup result can be reported on this screen. Success plays a click and failure
     * an error sound; a null or blank message falls back to the not-found text.
     */
    public void showLookupToast(String message, boolean success) {
        if (success) {
            PhoneSoundManager.playClick();
        } else {
            PhoneSoundManager.playError();
        }

        this.showToast(message == null || message.isBlank()
                ? PhoneLanguageStore.text("Number not found", "Numara bulunamadi", "Номер не найден", "Número no encontrado")
                : message);
    }

    /**
     * Refuses in airplane mode or when m_91403_() is null, each with an error sound and toast.
     * Otherwise it sends the request packet and confirms with a toast; the toast only means the
     * packet was sent.
     */
    private void sendContactRequest(String playerName) {
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            this.showToast(PhoneLanguageStore.t("airplane_no_chat"));
            return;
        }

        if (Minecraft.m_91087_().m_91403_() == null) {
            PhoneSoundManager.playError();
            this.showToast(PhoneLanguageStore.text("Not connected", "Baglanti yok"));
            return;
        }

        PhoneNetwork.sendToServer(new ServerboundPhoneContactRequestPacket(playerName));
        PhoneSoundManager.playClick();
        this.showToast(PhoneLanguageStore.text("Request sent", "Istek gonderildi"));
    }

    /**
     * Treats a player as added when any player thread title equals the trimmed name, ignoring
     * case. Null or blank names are never treated as added.
     */
    private boolean isPlayerAlreadyAdded(String playerName) {
        if (playerName == null || playerName.trim().isEmpty()) {
            return false;
        }

        for (PhoneMessagesStore.PhoneThread thread : PhoneMessagesStore.getPlayerThreads()) {
            if (thread.title().equalsIgnoreCase(playerName.trim())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Leaves text that fits unchanged; null becomes "". Longer text loses one character at a time
     * until it fits with "..." added, but it never goes below three characters, so on very narrow
     * widths the result can still be wider than maxWidth.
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

    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    private String formatPhoneNumber(String number) {
        if (number == null) return "";
        return number;
    }

    /**
     * Both edges count as inside, so a box 28 wide matches 29 pixel columns, x to x+28.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Replaces any toast already showing and restarts the 45-tick countdown.
     */
    private void showToast(String message) {
        this.toastMessage = message;
        this.toastTicks = 45;
    }

    /**
     * Holds one nearby player for a row: the name, the id from
     * PhoneMessagesStore.createPhoneIdForPlayer, and the rounded distance, which is always at
     * least 1.
     */
    private record NearbyPlayer(String name, String phoneNumber, int distanceBlocks) {
    }
}
