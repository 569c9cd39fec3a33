/*
 * Draws a phone-styled contacts list built from the player threads in PhoneMessagesStore, with a
 * search box, a scrollable list of rows and, on player rows, message and call buttons. Every
 * render, click and wheel handler recomputes the same 170x285 phone rectangle centred from
 * f_96543_ and f_96544_, so drawing offsets and hit-test offsets must be kept in step by hand. The
 * fields scrollOffset, the drag fields and the toast fields are shared between the tick, render
 * and input methods. A call starts only after startPlayerCall passes its three checks, and then a
 * packet goes to the server before the screen switches.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundPhoneCallStartPacket;
import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneContactsScreen extends PhoneScreenBase {
    /**
     * Texture blitted at 16x16 inside the accent square of the top bar; blend is switched on only
     * around that blit.
     */
    private static final ResourceLocation CONTACTS_ICON = new ResourceLocation("bramebex_phone", "textures/gui/icons/contacts.png");

    /**
     * Formats the status-bar clock in 24-hour form, so 9:05 in the evening shows as "21:05".
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Built in m_7856_, so it is null until then; every method that touches it checks for null
     * first.
     */
    private EditBox searchInput;

    /**
     * An empty string means no toast; drawToast returns early on it, so a cleared message is never
     * drawn as an empty box.
     */
    private String toastMessage = "";

    /**
     * Counted down once per tick in m_86600_; the message is cleared on the first tick that finds
     * it already at zero.
     */
    private int toastTicks = 0;

    /**
     * Pixels the list is shifted upward, kept within 0..getMaxScroll() by clampScroll after every
     * change from the tick, drag or wheel handlers.
     */
    private int scrollOffset = 0;

    /**
     * Set when a click lands on the scroll thumb and cleared on mouse release; while set, drag
     * events move the list instead of going to super.
     */
    private boolean draggingScrollThumb = false;

    /**
     * Mouse Y and scroll offset captured at drag start, so the offset is recomputed from the start
     * point rather than added up from each drag step.
     */
    private int dragStartMouseY = 0;

    private int dragStartScrollOffset = 0;

    public PhoneContactsScreen() {
        super(Component.m_237113_(PhoneLanguageStore.t("contacts")));
    }

    /**
     * Places the search EditBox at the same +37, +83 offsets that updateSearchInput reapplies each
     * frame. Its width is phoneWidth - 62 = 108 px, which keeps it inside the 142 px search bar
     * and to the right of the magnifier glyph. It is passed to m_142416_ after its colours are
     * set.
     */
    protected void m_7856_() {
        super.m_7856_();
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;
        this.searchInput = new EditBox(this.f_96547_, phoneX + 37, phoneY + 83, phoneWidth - 62, 18, Component.m_237113_(PhoneLanguageStore.t("contact_search")));
        this.searchInput.m_94199_(32);
        this.searchInput.m_94182_(false);
        this.searchInput.m_94202_(PhoneTheme.getTextColor());
        this.searchInput.m_94205_(PhoneTheme.getMutedTextColor());
        this.searchInput.m_94144_("");
        m_142416_(this.searchInput);
    }

    /**
     * Reapplies the theme text colours to the search box each tick so a theme switch takes effect
     * without rebuilding the screen, then ages the toast.
     */
    public void m_86600_() {
        super.m_86600_();
        if (this.searchInput != null) {
            this.searchInput.m_94202_(PhoneTheme.getTextColor());
            this.searchInput.m_94205_(PhoneTheme.getMutedTextColor());
        }
        if (this.toastTicks > 0) {
            this.toastTicks--;
        } else {
            this.toastMessage = "";
        }
        // The contact list is read fresh from PhoneMessagesStore, so it can shrink between ticks;
        // clamping here pulls a now-too-large offset back into range.
        clampScroll();
    }

    /**
     * Order matters: the phone panels and content are drawn first, then super draws over them (the
     * search box text sits on the search bar), then the brightness overlay dims everything, and
     * the home indicator is drawn last on top of the overlay.
     */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;
        // The phone position depends on the current screen size, so the search box is moved every
        // frame to stay inside the search bar.
        updateSearchInput(phoneX, phoneY, phoneWidth);
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawSearchBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawSummary(guiGraphics, phoneX, phoneY, phoneWidth);
        drawContacts(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawScrollBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void updateSearchInput(int phoneX, int phoneY, int phoneWidth) {
        if (this.searchInput == null)
            return;
        this.searchInput.m_252865_(phoneX + 37);
        this.searchInput.m_253211_(phoneY + 83);
        this.searchInput.f_93624_ = true;
        this.searchInput.f_93623_ = true;
        this.searchInput.m_94202_(PhoneTheme.getTextColor());
        this.searchInput.m_94205_(PhoneTheme.getMutedTextColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Four nested rectangles shrinking by 10, 6 and 3 px give a shadow and frame around the
        // phone, with the app background filling the exact phone area.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 1711276032);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, -16579837);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, -14735049);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());
        // The time is read from the system clock on every frame, so the label changes at the next
        // render after the minute turns.
        String time = LocalTime.now().format(this.timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        // The 36 px notch starts 18 px left of centre, so it is centred horizontally: with
        // phoneWidth 170 it spans phoneX+67 to phoneX+103.
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, PhoneSettingsStore.isDarkModeEnabled() ? -16777216 : 570425344);
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    /**
     * Header band from phoneY+22 to phoneY+72 with a 1 px border on its last row. With width 170,
     * historyX is phoneX+131 and text starts at phoneX+64, leaving 131 - 64 - 6 = 61 px for the
     * trimmed title and subtitle.
     */
    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        int historyX = phoneX + phoneWidth - 39;
        int historyWidth = 28;
        int textX = phoneX + 64;
        int availableTextWidth = historyX - textX - 6;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 50, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 49, phoneX + phoneWidth, y + 50, PhoneTheme.getBorderColor());
        // These hover boxes only tint the labels; m_6375_ tests its own rectangles for the back
        // and history clicks, which are slightly larger than these.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 22, 20);
        boolean historyHovered = isInside(mouseX, mouseY, historyX, y + 10, historyWidth, 18);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        guiGraphics.m_280509_(phoneX + 34, y + 8, phoneX + 58, y + 32, PhoneTheme.getAccentColor());
        // Blend is enabled only for the icon blit and switched off right after, so the solid fills
        // that follow are drawn as before.
        RenderSystem.enableBlend();
        guiGraphics.m_280163_(CONTACTS_ICON, phoneX + 38, y + 12, 0.0F, 0.0F, 16, 16, 16, 16);
        RenderSystem.disableBlend();
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.t("contacts"), availableTextWidth), textX, y + 8, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.t("players_and_services"), availableTextWidth), textX, y + 21, PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280509_(historyX, y + 10, historyX + historyWidth, y + 28, historyHovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getSecondaryCardColor());
        String historyText = trimText(PhoneLanguageStore.t("history_short"), historyWidth - 8);
        int historyTextWidth = this.f_96547_.m_92895_(historyText);
        // Centres the trimmed label in the 28 px button: a 16 px label starts 6 px in.
        guiGraphics.m_280056_(this.f_96547_, historyText, historyX + (historyWidth - historyTextWidth) / 2, y + 16, PhoneTheme.getAccentColor(), false);
    }

    /**
     * The bar spans phoneY+80 to phoneY+103, matching the rectangle m_6375_ uses to hand clicks to
     * the search box.
     */
    private void drawSearchBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 14;
        int y = phoneY + 80;
        int width = phoneWidth - 28;
        int height = 23;
        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getSearchBoxColor());
        guiGraphics.m_280056_(this.f_96547_, "⌕", x + 9, y + 8, PhoneTheme.getSubTextColor(), false);
        // The placeholder appears only when the text is blank after trimming and m_93696_ returns
        // false, so spaces alone still show the placeholder.
        if (this.searchInput != null && this.searchInput.m_94155_().trim().isEmpty() && !this.searchInput.m_93696_())
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("search_contact_or_player"), x + 24, y + 8, PhoneTheme.getMutedTextColor(), false);
    }

    private void drawSummary(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int y = phoneY + 112;
        int boxWidth = 68;
        // The count comes from the same store call as the list, so it matches the number of player
        // threads, not the filtered row count.
        int savedCount = getSavedPlayerContacts().size();
        drawSmallCard(guiGraphics, phoneX + 14, y, boxWidth, PhoneLanguageStore.text("Saved", "Kayitli"), String.valueOf(savedCount), -13318311);
        drawSmallCard(guiGraphics, phoneX + 88, y, boxWidth, PhoneLanguageStore.t("service"), String.valueOf(getVisibleContacts().stream().filter(entry -> !entry.player()).count()), -16745729);
    }

    /**
     * Card 34 px tall; the count is drawn in white over the 14x14 coloured square at +11, +11.
     */
    private void drawSmallCard(GuiGraphics guiGraphics, int x, int y, int width, String title, String count, int color) {
        guiGraphics.m_280509_(x, y, x + width, y + 34, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x + 7, y + 7, x + 21, y + 21, color);
        guiGraphics.m_280056_(this.f_96547_, count, x + 11, y + 11, -1, false);
        guiGraphics.m_280056_(this.f_96547_, title, x + 27, y + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("contacts"), x + 27, y + 20, PhoneTheme.getSubTextColor(), false);
    }

    /**
     * Rows are drawn between m_280588_ over the list area and m_280618_; both return paths call
     * m_280618_ so the two calls stay paired. The area runs from phoneY+154 to phoneY+261, the 107
     * px that getMaxScroll treats as visible.
     */
    private void drawContacts(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        List<ContactEntry> contacts = getFilteredContacts();
        int areaX = phoneX;
        int areaY = phoneY + 154;
        int areaBottom = phoneY + phoneHeight - 24;
        guiGraphics.m_280588_(areaX, areaY, areaX + phoneWidth, areaBottom);
        // Row i is drawn at y + 46*i; with scrollOffset 30 the first row starts 30 px above the
        // area top and only its lower part falls inside.
        int y = areaY - this.scrollOffset;
        // An empty list gives getMaxScroll 0, so the offset is clamped to 0 and the empty-state
        // card sits at the area top.
        if (contacts.isEmpty()) {
            guiGraphics.m_280509_(phoneX + 14, y + 8, phoneX + phoneWidth - 14, y + 62, PhoneTheme.getCardColor());
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("no_contact"), phoneX + 36, y + 26, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Add friends by number.", "Arkadaslari numarayla ekle."), phoneX + 20, y + 40, PhoneTheme.getMutedTextColor(), false);
            guiGraphics.m_280618_();
            return;
        }
        for (int i = 0; i < contacts.size(); i++)
            drawContactRow(guiGraphics, phoneX, y + i * 46, phoneWidth, contacts.get(i), mouseX, mouseY);
        guiGraphics.m_280618_();
    }

    /**
     * Each row is 46 px, the same rowHeight used by getMaxScroll and m_6375_. The separator starts
     * at +56 so it lines up with the text column rather than the avatar.
     */
    private void drawContactRow(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, ContactEntry entry, int mouseX, int mouseY) {
        int height = 46;
        boolean hovered = isInside(mouseX, mouseY, phoneX, y, phoneWidth, height);
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + height, hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX + 56, y + height - 1, phoneX + phoneWidth - 8, y + height, PhoneTheme.getSeparatorColor());
        int avatarX = phoneX + 14;
        int avatarY = y + 7;
        int avatarSize = 32;
        guiGraphics.m_280509_(avatarX, avatarY, avatarX + avatarSize, avatarY + avatarSize, entry.color());
        // An empty name shows "?" in the avatar; the letter is centred by subtracting half its
        // rendered width from the avatar's midpoint.
        String firstLetter = entry.name().isEmpty() ? "?" : entry.name().substring(0, 1).toUpperCase();
        int firstWidth = this.f_96547_.m_92895_(firstLetter);
        guiGraphics.m_280056_(this.f_96547_, firstLetter, avatarX + avatarSize / 2 - firstWidth / 2, avatarY + 12, -1, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(entry.name(), 80), phoneX + 56, y + 8, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(entry.description(), 86), phoneX + 56, y + 22, PhoneTheme.getSubTextColor(), false);
        // The button boxes here (messageX 24 px wide, callX 23 px wide, from y+15 to y+31) are
        // repeated in m_6375_; changing one without the other puts the click targets out of line
        // with the drawing.
        if (entry.player()) {
            int messageX = phoneX + phoneWidth - 57;
            int callX = phoneX + phoneWidth - 30;
            boolean msgHovered = isInside(mouseX, mouseY, messageX, y + 15, 24, 16);
            boolean callHovered = isInside(mouseX, mouseY, callX, y + 15, 23, 16);
            guiGraphics.m_280509_(messageX, y + 15, messageX + 24, y + 31, msgHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getAccentSoftColor());
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("msg_short"), messageX + 4, y + 20, msgHovered ? -1 : PhoneTheme.getAccentColor(), false);
            guiGraphics.m_280509_(callX, y + 15, callX + 23, y + 31, callHovered ? -15293622 : -2294553);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("call"), callX + 4, y + 20, callHovered ? -1 : -15293622, false);
        } else {
            guiGraphics.m_280056_(this.f_96547_, ">", phoneX + phoneWidth - 18, y + 17, PhoneTheme.getMutedTextColor(), false);
        }
    }

    /**
     * The query is trimmed and lowercased, then matched as a substring of the lowercased name,
     * description or threadId, so "ab" matches a contact named "Abby". A missing box or a blank
     * query returns every visible contact unfiltered.
     */
    private List<ContactEntry> getFilteredContacts() {
        List<ContactEntry> contacts = getVisibleContacts();
        if (this.searchInput == null)
            return contacts;
        String query = this.searchInput.m_94155_().trim().toLowerCase();
        if (query.isEmpty())
            return contacts;
        List<ContactEntry> filtered = new ArrayList<>();
        for (ContactEntry entry : contacts) {
            if (entry.name().toLowerCase().contains(query) || entry.description().toLowerCase().contains(query) || entry.threadId().toLowerCase().contains(query))
                filtered.add(entry);
        }
        return filtered;
    }

    /**
     * Returns a fresh list on each call, so callers can keep or filter it without touching the
     * saved-contact list.
     */
    private List<ContactEntry> getVisibleContacts() {
        List<ContactEntry> contacts = new ArrayList<>();
        contacts.addAll(getSavedPlayerContacts());
        return contacts;
    }

    /**
     * One player entry per thread in PhoneMessagesStore.getPlayerThreads, using the thread title
     * as the name and the thread id as threadId. Sorting uses String's natural order, which is
     * case-sensitive, so "Zed" sorts before "alice".
     */
    private List<ContactEntry> getSavedPlayerContacts() {
        List<ContactEntry> contacts = new ArrayList<>();
        for (PhoneMessagesStore.PhoneThread thread : PhoneMessagesStore.getPlayerThreads())
            contacts.add(new ContactEntry(thread.title(), thread.subtitle(), thread.color(), true, thread.id()));
        contacts.sort(Comparator.comparing(ContactEntry::name));
        return contacts;
    }

    private int getPlayerColor(String name) {
        if (name == null)
            return -7643914;
        int[] colors = new int[] { -16745729, -13318311, -27392, -53931, -10987818, -5287202 };
        return colors[Math.floorMod(Math.abs(name.hashCode()), colors.length)];
    }

    /**
     * Passes every field of the entry to the detail screen, including the player flag and
     * threadId.
     */
    private void openContactDetail(ContactEntry entry) {
        PhoneSoundManager.playClick();
        Minecraft.m_91087_().m_91152_(new PhoneContactDetailScreen(entry.name(), entry.description(), entry.color(), entry.player(), entry.threadId()));
    }

    /**
     * createPlayerThread is called first and its returned thread id opens the chat screen.
     */
    private void openPlayerChat(String playerName) {
        PhoneMessagesStore.PhoneThread thread = PhoneMessagesStore.createPlayerThread(playerName);
        PhoneSoundManager.playClick();
        Minecraft.m_91087_().m_91152_(new PhoneMessageChatScreen(thread.id()));
    }

    /**
     * Three checks run in order, airplane mode, an active call, then whether the player is online;
     * the first to fail plays the error sound, shows its toast and stops. Only when all pass is
     * the start packet sent, and it is sent before the calling screen opens.
     */
    private void startPlayerCall(String playerName) {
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
        if (!isOnlinePlayer(playerName)) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("player_offline"));
            return;
        }
        PhoneNetwork.sendToServer(new ServerboundPhoneCallStartPacket(playerName));
        PhoneSoundManager.playClick();
        Minecraft.m_91087_().m_91152_(new PhoneCallingScreen(playerName));
    }

    /**
     * Returns false when m_91403_ is null or the name is null or blank; otherwise it matches the
     * name case-insensitively against the profile names in m_105142_.
     */
    private boolean isOnlinePlayer(String playerName) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.m_91403_() == null || playerName == null || playerName.trim().isEmpty())
            return false;
        return minecraft.m_91403_().m_105142_().stream().anyMatch(playerInfo -> playerInfo.m_105312_().getName().equalsIgnoreCase(playerName));
    }

    /**
     * Not drawn when everything fits. The thumb is max(18, 104/3) = 34 px, leaving 70 px of
     * travel: with scrollOffset 31 of max 77 it sits 70 * 31/77 ≈ 28 px below barY.
     */
    private void drawScrollBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0)
            return;
        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 158;
        int barHeight = 104;
        guiGraphics.m_280509_(barX, barY, barX + 2, barY + barHeight, 570425344);
        int thumbHeight = Math.max(18, barHeight / 3);
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) this.scrollOffset / maxScroll));
        // The thumb's hit box has 4 px of padding on each side, the same box that
        // handleScrollThumbClick tests.
        boolean hovered = isInside(mouseX, mouseY, barX - 4, thumbY - 4, 10, thumbHeight + 8);
        int color = this.draggingScrollThumb ? PhoneTheme.getAccentColor() : (hovered ? PhoneTheme.getAccentColor() : 1712396327);
        guiGraphics.m_280509_(barX - 1, thumbY, barX + 3, thumbY + thumbHeight, color);
    }

    /**
     * Repeats the thumb geometry of drawScrollBar so the click box matches the drawn thumb. On a
     * hit it saves the start mouse Y and offset that m_7979_ measures from.
     */
    private boolean handleScrollThumbClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0)
            return false;
        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 158;
        int barHeight = 104;
        int thumbHeight = Math.max(18, barHeight / 3);
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) this.scrollOffset / maxScroll));
        if (isInside(mouseX, mouseY, barX - 4, thumbY - 4, 10, thumbHeight + 8)) {
            this.draggingScrollThumb = true;
            this.dragStartMouseY = (int) mouseY;
            this.dragStartScrollOffset = this.scrollOffset;
            PhoneSoundManager.playClick();
            return true;
        }
        return false;
    }

    /**
     * Total row height minus the 107 px list area: 4 contacts give 184 - 107 = 77, while 2
     * contacts give 92 - 107, which is floored to 0.
     */
    private int getMaxScroll() {
        int rowHeight = 46;
        int totalHeight = getFilteredContacts().size() * rowHeight;
        int visibleHeight = 107;
        return Math.max(0, totalHeight - visibleHeight);
    }

    /**
     * Because getMaxScroll never returns below 0, the two checks in this order always leave the
     * offset within 0..maxScroll.
     */
    private void clampScroll() {
        int maxScroll = getMaxScroll();
        if (this.scrollOffset < 0)
            this.scrollOffset = 0;
        if (this.scrollOffset > maxScroll)
            this.scrollOffset = maxScroll;
    }

    /**
     * The scroll thumb is tested first: its hit box (phoneX+161 to phoneX+171) overlaps the right
     * edge of the call button (phoneX+140 to phoneX+163), so a click there starts a drag. The
     * back, history and search-bar rectangles are then tested before any row.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;
        if (handleScrollThumbClick(mouseX, mouseY, phoneX, phoneY, phoneWidth))
            return true;
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }
        if (isInside(mouseX, mouseY, phoneX + phoneWidth - 45, phoneY + 30, 36, 24)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneCallHistoryScreen());
            return true;
        }
        if (isInside(mouseX, mouseY, phoneX + 14, phoneY + 80, phoneWidth - 28, 23)) {
            if (this.searchInput != null) {
                // Hands the box to m_7522_ and sets m_93692_(true), then still forwards the click
                // to super.
                m_7522_(this.searchInput);
                this.searchInput.m_93692_(true);
            }
            return super.m_6375_(mouseX, mouseY, button);
        }
        List<ContactEntry> contacts = getFilteredContacts();
        int rowHeight = 46;
        // Uses the same base and 46 px step as drawContacts, so row i here is the row drawn at
        // that position.
        int listY = phoneY + 154 - this.scrollOffset;
        for (int i = 0; i < contacts.size(); i++) {
            int rowY = listY + i * rowHeight;
            ContactEntry entry = contacts.get(i);
            // Rows scrolled outside the clipped list area are not clickable
            if (!isInside(mouseX, mouseY, phoneX, rowY, phoneWidth, rowHeight) || mouseY < phoneY + 154 || mouseY > phoneY + phoneHeight - 24)
                continue;
            // On player rows the message and call boxes take precedence; a click anywhere else in
            // the row, and every click on a non-player row, opens the detail screen.
            if (entry.player()) {
                int messageX = phoneX + phoneWidth - 57;
                int callX = phoneX + phoneWidth - 30;
                if (isInside(mouseX, mouseY, messageX, rowY + 15, 24, 16)) {
                    openPlayerChat(entry.name());
                    return true;
                }
                if (isInside(mouseX, mouseY, callX, rowY + 15, 23, 16)) {
                    startPlayerCall(entry.name());
                    return true;
                }
            }
            openContactDetail(entry);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * The offset is the start offset plus the mouse movement scaled from the 70 px thumb travel to
     * maxScroll: dragging 35 px with maxScroll 77 adds 38. movableHeight is floored at 1 to keep
     * the divisor non-zero.
     */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.draggingScrollThumb) {
            int maxScroll = getMaxScroll();
            if (maxScroll <= 0) {
                this.scrollOffset = 0;
                return true;
            }
            int barHeight = 104;
            int thumbHeight = Math.max(18, barHeight / 3);
            int movableHeight = Math.max(1, barHeight - thumbHeight);
            int mouseDelta = (int) mouseY - this.dragStartMouseY;
            int scrollDelta = (int) ((float) mouseDelta / movableHeight * maxScroll);
            this.scrollOffset = this.dragStartScrollOffset + scrollDelta;
            clampScroll();
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Ending a drag consumes the release, so super does not see it.
     */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (this.draggingScrollThumb) {
            this.draggingScrollThumb = false;
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * The wheel scrolls only over the phone; elsewhere it goes to super. Each unit moves 24 px,
     * and a positive scrollY lowers the offset: scrollY 1 at offset 50 gives 26.
     */
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;
        if (!isInside(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight))
            return super.m_6050_(mouseX, mouseY, scrollY);
        int scrollAmount = 24;
        this.scrollOffset -= (int) (scrollY * scrollAmount);
        clampScroll();
        return true;
    }

    /**
     * A colour of exactly 0 means no overlay is drawn.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0)
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
    }

    /**
     * The toast box spans phoneWidth - 24 = 146 px, 76 px above the phone bottom, with the message
     * centred by its rendered width.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (this.toastMessage.isEmpty())
            return;
        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        int boxY = phoneY + phoneHeight - 76;
        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, -587202560);
        int textWidth = this.f_96547_.m_92895_(this.toastMessage);
        guiGraphics.m_280056_(this.f_96547_, this.toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 9, -1, false);
    }

    /**
     * Characters are dropped from the end until the text plus "..." fits or only three characters
     * remain. A very narrow maxWidth can therefore still return text wider than the limit, and
     * null becomes "".
     */
    private String trimText(String text, int maxWidth) {
        String shown = (text == null) ? "" : text;
        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth)shown = shown.substring(0, shown.length() - 1);
            shown = shown + "...";
        }
        return shown;
    }

    /**
     * Both edges are inclusive, so a box of width 24 covers 25 pixel columns, and a point on the
     * line between two rows matches the upper row first in m_6375_.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return (mouseX >= x && mouseX <= (x + width) && mouseY >= y && mouseY <= (y + height));
    }

    /**
     * A new toast replaces any current one and restarts the 55-tick countdown.
     */
    private void showToast(String message) {
        this.toastMessage = message;
        this.toastTicks = 55;
    }

    public boolean m_7043_() {
        return false;
    }

    /**
     * The player flag chooses between the message/call buttons and the ">" marker when drawing,
     * and which click targets apply; threadId takes part in search and goes to the detail screen.
     */
    private record ContactEntry(String name, String description, int color, boolean player, String threadId) {}
}
