/*
 * Draws a personal bank app inside a phone-shaped frame and handles its input, with three tabs for
 * balances, sending money and transfer history. All account data is read from PhoneBankStore on
 * every draw and click. The store is refreshed by sending a ServerboundBankRequestPacket on setup,
 * on every 40th update call, after a refresh click and after a transfer. Selection lives in fields
 * (balance id, unit core value, quantity digits, recipient name) and is reconciled with the
 * store's current lists on each update call. Drawing and clicking both recompute the frame origin
 * and repeat the same hit rectangles, so moving a drawn control means changing its click rectangle
 * too. A confirmed transfer sends quantity times the unit's core value, with the balance id, in a
 * ServerboundBankTransferPacket.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundBankRequestPacket;
import com.bramebex.phone.network.packet.ServerboundBankTransferPacket;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Positions are offsets from a 170x285 frame centred in the window. The origin x and y is
 * recomputed in the draw method and in the click handler rather than stored, so both follow window
 * resizes without extra state.
 */
public final class PhoneLightmansBankScreen extends PhoneScreenBase {
    private static final int PHONE_W = 170;
    private static final int PHONE_H = 285;
    /**
     * Number of recipient rows visible in the picker at once. The picker's scroll limit is the
     * filtered count minus this value, floored at zero.
     */
    private static final int PICKER_ROWS = 4;
    /**
     * Long.MAX_VALUE has 19 digits, so a 19-digit string can still be too large to parse. The
     * NumberFormatException handlers in the quantity methods cover that case.
     */
    private static final int MAX_QUANTITY_DIGITS = 19;

    private static final int BG = -16052978;
    private static final int SURFACE = -15263205;
    private static final int SURFACE_RAISED = -14670811;
    private static final int SURFACE_HOVER = -14144210;
    private static final int DIVIDER = -13617866;
    private static final int PRIMARY = -12990069;
    private static final int PRIMARY_DARK = -15319762;
    private static final int WARM = -1001382;
    private static final int ERROR = -35724;
    private static final int TEXT = -657418;
    private static final int TEXT_SECONDARY = -5787475;
    private static final int TEXT_TERTIARY = -7629166;

    private enum Tab { ACCOUNT, TRANSFER, ACTIVITY }

    private Tab tab = Tab.ACCOUNT;
    /**
     * Chosen balance, identified by id rather than by list position. When no balance in the store
     * has this id, selectedBalance falls back to the first entry, and the next update call's
     * clampSelections writes that entry's id here.
     */
    private String selectedBalanceId = "";
    /**
     * Chosen denomination, identified by its core value. If two units of a balance share a core
     * value, the lookups always resolve to the first of them.
     */
    private long selectedUnitCore;
    private String selectedRecipient = "";
    /**
     * Typed or computed unit count, kept as digits only. An empty builder means zero:
     * appendQuantityDigit refuses a leading zero and setQuantity writes nothing for zero.
     */
    private final StringBuilder quantity = new StringBuilder();
    /**
     * While true, digit characters and the delete key edit the quantity, and the submit keys can
     * open the confirmation.
     */
    private boolean amountFocused;
    private boolean recipientPicker;
    private boolean recipientSearchFocused;
    private final StringBuilder recipientSearch = new StringBuilder();
    /**
     * Index of the first recipient row shown. It is clamped again in drawRecipientPicker because
     * the filtered list can shrink between calls.
     */
    private int recipientScroll;
    private int activityScroll;
    /**
     * Shows the confirmation overlay. selectBalance, cycleUnit and setQuantity reset it, so the
     * dialog closes once the selection or amount it describes changes.
     */
    private boolean confirmation;
    /**
     * Counts update calls between automatic sync requests. It is reset after reaching 40.
     */
    private int syncTicks;
    private String toast = "";
    /**
     * Remaining update calls before the toast is cleared. showToast sets it to 55.
     */
    private int toastTicks;
    private static final int ACTIVITY_ROWS = 4;
    /**
     * Formats history timestamps as day/month and hour:minute in the machine's default time zone.
     */
    private static final DateTimeFormatter ACTIVITY_TIME = DateTimeFormatter.ofPattern("dd/MM HH:mm")
            .withZone(ZoneId.systemDefault());

    public PhoneLightmansBankScreen() {
        super(Component.m_237113_("Bank"));
    }

    /**
     * Calls the parent setup first, then asks the server for bank data so the loading state is
     * replaced as soon as a reply arrives.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        requestSync();
    }

    /**
     * Per-call upkeep: ages the toast, shows any server message, triggers the periodic sync and
     * re-validates the selection against fresh store data.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        // The toast is cleared only once the counter is already zero. A toast set to 55 therefore
        // stays for 55 decrementing calls plus the clearing call.
        if (toastTicks > 0) toastTicks--; else toast = "";
        // Taking the message from the store means each server message is shown once. It replaces
        // whatever local toast is showing.
        String serverToast = PhoneBankStore.consumeServerToast();
        if (!serverToast.isBlank()) showToast(serverToast);
        // With the counter reset to zero, a request goes out on every 40th call. For example,
        // calls 40, 80 and 120 each send one.
        if (++syncTicks >= 40) { syncTicks = 0; requestSync(); }
        // Runs after the sync check so that a balance or unit that vanished from the store is
        // replaced before the next draw uses it.
        clampSelections();
    }

    /**
     * Draw order sets what covers what: the tab content first, then the picker and confirmation
     * overlays, the toast, the brightness tint, and finally the home indicator bar.
     */
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        PhoneScreenBase.renderPhoneBackground(g, this.f_96543_, this.f_96544_);
        // Centres the frame. For a 400x300 window, x = 115 and y = 7.
        int x = (this.f_96543_ - PHONE_W) / 2;
        int y = (this.f_96544_ - PHONE_H) / 2;
        drawPhone(g, x, y);
        drawHeader(g, x, y, mouseX, mouseY);
        drawTabs(g, x, y, mouseX, mouseY);

        // The unavailable state takes priority over everything else. An available store with no
        // balances yet is treated as still loading, whichever tab is selected.
        if (!PhoneBankStore.isAvailable()) {
            drawUnavailable(g, x, y, mouseX, mouseY);
        } else if (PhoneBankStore.getLightmanBalances().isEmpty()) {
            drawLoading(g, x, y);
        } else if (tab == Tab.ACCOUNT) {
            drawAccount(g, x, y, mouseX, mouseY);
        } else if (tab == Tab.TRANSFER) {
            drawTransfer(g, x, y, mouseX, mouseY);
        } else {
            drawActivity(g, x, y, mouseX, mouseY);
        }

        if (recipientPicker) drawRecipientPicker(g, x, y, mouseX, mouseY);
        if (confirmation) drawConfirmation(g, x, y, mouseX, mouseY);
        drawToast(g, x, y);
        drawBrightness(g, x, y);
        // Drawn after the brightness overlay, so the indicator bar is not dimmed by it.
        g.m_280509_(x + 55, y + PHONE_H - 12, x + PHONE_W - 55, y + PHONE_H - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics g, int x, int y) {
        // Fills an outer rectangle 2 pixels larger on each side first, then the background over
        // it, leaving a 2-pixel border.
        g.m_280509_(x - 2, y - 2, x + PHONE_W + 2, y + PHONE_H + 2, -16447994);
        g.m_280509_(x, y, x + PHONE_W, y + PHONE_H, BG);
    }

    private void drawHeader(GuiGraphics g, int x, int y, int mouseX, int mouseY) {
        g.m_280509_(x, y, x + PHONE_W, y + 58, BG);
        // The back button rectangle (8, 28, 20, 18) is the same one the click handler tests to
        // return to PhoneHomeScreen.
        drawRoundRect(g, x + 8, y + 28, 20, 18, 6, inside(mouseX, mouseY, x + 8, y + 28, 20, 18) ? SURFACE_HOVER : SURFACE_RAISED);
        g.m_280056_(this.f_96547_, "<", x + 15, y + 33, TEXT, false);
        g.m_280056_(this.f_96547_, "Bank", x + 36, y + 28, TEXT, false);
        String provider = PhoneBankStore.getLightmanProvider();
        // Falls back to a fixed label when the store reports a blank provider name.
        if (provider.isBlank()) provider = "Lightman's Currency";
        g.m_280056_(this.f_96547_, this.trim(provider, 96), x + 36, y + 41, TEXT_TERTIARY, false);

        drawRoundRect(g, x + PHONE_W - 29, y + 28, 20, 18, 6,
                inside(mouseX, mouseY, x + PHONE_W - 29, y + 28, 20, 18) ? SURFACE_HOVER : SURFACE_RAISED);
        // The refresh glyph is tinted with the primary colour only while the store reports the
        // bank as available.
        drawRefresh(g, x + PHONE_W - 19, y + 37, PhoneBankStore.isAvailable() ? PRIMARY : TEXT_SECONDARY);
        g.m_280509_(x + 10, y + 57, x + PHONE_W - 10, y + 58, DIVIDER);
    }

    private void drawTabs(GuiGraphics g, int x, int y, int mouseX, int mouseY) {
        drawRoundRect(g, x + 10, y + 64, 150, 24, 7, SURFACE);
        int index = tab == Tab.ACCOUNT ? 0 : (tab == Tab.TRANSFER ? 1 : 2);
        int tabW = 48;
        // Pill lefts are 12, 61 and 110 for the three tabs. With a width of 48, their centres are
        // 36, 85 and 134, which are the label centres used below. The click handler uses 50-wide
        // regions starting at 10, 60 and 110.
        int left = x + 12 + index * 49;
        drawRoundRect(g, left, y + 66, tabW, 20, 6, PRIMARY_DARK);
        String account = "Account";
        String transfer = "Transfer";
        String activity = "Activity";
        int accountCenterX = x + 36;
        int transferCenterX = x + 85;
        int activityCenterX = x + 134;
        g.m_280056_(this.f_96547_, account, accountCenterX - this.f_96547_.m_92895_(account) / 2, y + 72, tab == Tab.ACCOUNT ? TEXT : TEXT_SECONDARY, false);
        g.m_280056_(this.f_96547_, transfer, transferCenterX - this.f_96547_.m_92895_(transfer) / 2, y + 72, tab == Tab.TRANSFER ? TEXT : TEXT_SECONDARY, false);
        g.m_280056_(this.f_96547_, activity, activityCenterX - this.f_96547_.m_92895_(activity) / 2, y + 72, tab == Tab.ACTIVITY ? TEXT : TEXT_SECONDARY, false);
    }

    private void drawLoading(GuiGraphics g, int x, int y) {
        drawRoundRect(g, x + 10, y + 98, 150, 95, 9, SURFACE);
        g.m_280056_(this.f_96547_, "Connecting personal bank...", x + 21, y + 125, TEXT_SECONDARY, false);
        // Changes phase every 320 ms and cycles 0, 1, 2. At 1000 ms, 1000/320 = 3 and 3 % 3 = 0,
        // so the first dot is highlighted.
        int phase = (int) ((System.currentTimeMillis() / 320L) % 3L);
        for (int i = 0; i < 3; i++) {
            fillCircle(g, x + 70 + i * 15, y + 154, 3, i == phase ? PRIMARY : DIVIDER);
        }
        g.m_280056_(this.f_96547_, "Reading currencies & denominations", x + 18, y + 176, TEXT_TERTIARY, false);
    }

    private void drawUnavailable(GuiGraphics g, int x, int y, int mouseX, int mouseY) {
        fillCircle(g, x + 85, y + 132, 18, -12241635);
        g.m_280056_(this.f_96547_, "!", x + 82, y + 125, WARM, false);
        String title = "Lightman's Currency";
        g.m_280056_(this.f_96547_, title, x + (PHONE_W - this.f_96547_.m_92895_(title)) / 2, y + 160, TEXT, false);
        // The status text is wrapped onto at most two lines by drawWrapped, each at most 136
        // pixels wide.
        drawWrapped(g, PhoneBankStore.getStatusMessage(), x + 17, y + 178, 136, TEXT_SECONDARY);
        // Same rectangle the click handler tests to send a sync request while the bank is
        // unavailable.
        boolean hover = inside(mouseX, mouseY, x + 35, y + 220, 100, 25);
        drawRoundRect(g, x + 35, y + 220, 100, 25, 8, hover ? -14788801 : PRIMARY_DARK);
        g.m_280056_(this.f_96547_, "Refresh", x + 68, y + 228, PRIMARY, false);
    }

    private void drawAccount(GuiGraphics g, int x, int y, int mouseX, int mouseY) {
        List<PhoneBankStore.LightmanBalance> balances = balances();
        PhoneBankStore.LightmanBalance balance = selectedBalance();
        int selectedIndex = selectedBalanceIndex();

        drawRoundRect(g, x + 10, y + 95, 150, 75, 9, SURFACE);
        g.m_280509_(x + 10, y + 101, x + 13, y + 164, WARM);
        String accountName = PhoneBankStore.getLightmanAccountName();
        if (accountName.isBlank()) accountName = "Personal Bank";
        String connected = "Connected";
        int connectedRight = x + PHONE_W - 18;
        int connectedX = connectedRight - this.f_96547_.m_92895_(connected);
        // The account name may use the space left of the Connected label, less a 10-pixel gap, but
        // never less than 40 pixels.
        int accountMaxWidth = Math.max(40, connectedX - (x + 20) - 10);
        g.m_280056_(this.f_96547_, this.trim(accountName, accountMaxWidth), x + 20, y + 104, TEXT_SECONDARY, false);
        fillCircle(g, connectedX - 7, y + 109, 3, PRIMARY);
        g.m_280056_(this.f_96547_, connected, connectedX, y + 105, PRIMARY, false);
        g.m_280056_(this.f_96547_, "Available balance", x + 20, y + 122, TEXT_TERTIARY, false);
        String shown = balance == null ? "0" : balance.formatted();
        g.m_280056_(this.f_96547_, this.trim(shown, 112), x + 20, y + 136, TEXT, false);
        String name = balance == null ? "Currency" : balance.name();
        g.m_280056_(this.f_96547_, this.trim(name, 82), x + 20, y + 151, WARM, false);
        // Shows a 1-based position. selectedBalanceIndex returns 0 when the id is not found, which
        // matches selectedBalance's fallback to the first entry.
        String counter = balances.isEmpty() ? "0 / 0" : (selectedIndex + 1) + " / " + balances.size();
        g.m_280056_(this.f_96547_, counter, x + 111, y + 151, TEXT_TERTIARY, false);
        // The chevrons are drawn only with two or more balances. Their 20x20 hit boxes in the
        // click handler, starting at (126, 142) and (148, 142), surround the circles centred at
        // (136, 151) and (158, 151).
        if (balances.size() > 1) {
            drawChevronButton(g, x + 136, y + 151, false, inside(mouseX, mouseY, x + 126, y + 142, 20, 20));
            drawChevronButton(g, x + 158, y + 151, true, inside(mouseX, mouseY, x + 148, y + 142, 20, 20));
        }

        boolean sendHover = inside(mouseX, mouseY, x + 10, y + 176, 150, 27);
        drawRoundRect(g, x + 10, y + 176, 150, 27, 8, sendHover ? -11674722 : PRIMARY);
        g.m_280056_(this.f_96547_, ">", x + 52, y + 184, BG, false);
        g.m_280056_(this.f_96547_, "Send money", x + 69, y + 184, BG, false);

        g.m_280056_(this.f_96547_, "Balances", x + 11, y + 211, TEXT, false);
        // Uses the same start as the click handler, so a clicked row maps to the entry drawn
        // there.
        int start = visibleBalanceStart(balances.size(), selectedIndex);
        int shownRows = Math.min(2, balances.size());
        for (int row = 0; row < shownRows; row++) {
            int i = start + row;
            PhoneBankStore.LightmanBalance entry = balances.get(i);
            int ry = y + 224 + row * 20;
            boolean selected = i == selectedIndex;
            boolean hover = inside(mouseX, mouseY, x + 10, ry, 150, 18);
            drawRoundRect(g, x + 10, ry, 150, 18, 5, selected ? -14537945 : hover ? SURFACE_RAISED : SURFACE);
            if (selected) g.m_280509_(x + 10, ry + 4, x + 13, ry + 14, PRIMARY);
            fillCircle(g, x + 24, ry + 9, 6, selected ? -10861279 : SURFACE_RAISED);
            // A blank name shows a "$" badge. Otherwise the first character is upper-cased with
            // the root locale, so the result does not depend on the system language.
            String initial = entry.name().isBlank() ? "$" : entry.name().substring(0, 1).toUpperCase(Locale.ROOT);
            g.m_280056_(this.f_96547_, initial, x + 22, ry + 5, selected ? WARM : TEXT_SECONDARY, false);
            g.m_280056_(this.f_96547_, this.trim(entry.name(), 68), x + 36, ry + 5, TEXT, false);
            String value = this.trim(entry.formatted(), 52);
            // Right-aligns the amount 15 pixels from the frame's right edge, using the measured
            // width of the already trimmed text.
            g.m_280056_(this.f_96547_, value, x + PHONE_W - 15 - this.f_96547_.m_92895_(value), ry + 5,
                    selected ? PRIMARY : TEXT_SECONDARY, false);
        }
    }

    private void drawTransfer(GuiGraphics g, int x, int y, int mouseX, int mouseY) {
        PhoneBankStore.LightmanBalance balance = selectedBalance();
        PhoneBankStore.LightmanUnit unit = selectedUnit();

        boolean recipientHover = inside(mouseX, mouseY, x + 10, y + 95, 150, 32);
        drawRoundRect(g, x + 10, y + 95, 150, 32, 8, recipientHover ? SURFACE_HOVER : SURFACE);
        fillCircle(g, x + 26, y + 111, 9, SURFACE_RAISED);
        g.m_280056_(this.f_96547_, "P", x + 23, y + 107, selectedRecipient.isBlank() ? TEXT_SECONDARY : PRIMARY, false);
        g.m_280056_(this.f_96547_, "Recipient", x + 42, y + 101, TEXT_TERTIARY, false);
        String recipient = selectedRecipient.isBlank() ? "Select player" : selectedRecipient;
        g.m_280056_(this.f_96547_, this.trim(recipient, 91), x + 42, y + 113, TEXT, false);
        g.m_280056_(this.f_96547_, ">", x + 151, y + 107, TEXT_SECONDARY, false);

        // Shows arrows only when there is more than one balance to cycle through. The click
        // handler splits the box into left, middle and right zones.
        drawSelector(g, x + 10, y + 133, 72, 34, "Currency", balance == null ? "-" : balance.name(), balances().size(), mouseX, mouseY);
        int unitCount = balance == null ? 0 : balance.units().size();
        drawSelector(g, x + 88, y + 133, 72, 34, "Denomination", unit == null ? "-" : unit.name(), unitCount, mouseX, mouseY);

        // Focus ring: a primary-coloured rectangle with a surface rectangle inset 2 pixels on top
        // of it. When unfocused, both rectangles match exactly and no ring shows.
        drawRoundRect(g, x + 10, y + 174, 150, 65, 8, amountFocused ? PRIMARY : SURFACE);
        drawRoundRect(g, x + (amountFocused ? 12 : 10), y + (amountFocused ? 176 : 174),
                PHONE_W - (amountFocused ? 24 : 20), amountFocused ? 61 : 65, 7, SURFACE);
        g.m_280056_(this.f_96547_, "Amount", x + 20, y + 181, TEXT_SECONDARY, false);
        boolean maxHover = inside(mouseX, mouseY, x + 122, y + 178, 29, 16);
        drawRoundRect(g, x + 122, y + 178, 29, 16, 5, maxHover ? SURFACE_HOVER : SURFACE_RAISED);
        g.m_280056_(this.f_96547_, "MAX", x + 128, y + 183, WARM, false);
        String quantityText = quantity.length() == 0 ? "0" : quantity.toString();
        String shownQuantity = this.trim(quantityText, 62);
        g.m_280056_(this.f_96547_, shownQuantity, x + 85 - this.f_96547_.m_92895_(shownQuantity) / 2, y + 199,
                quantity.length() == 0 ? TEXT_TERTIARY : TEXT, false);
        drawStep(g, x + 25, y + 205, false, inside(mouseX, mouseY, x + 16, y + 196, 19, 19));
        drawStep(g, x + 145, y + 205, true, inside(mouseX, mouseY, x + 136, y + 196, 19, 19));
        // A summary appears only when a unit exists and at least one digit has been entered, for
        // example "12 x " followed by the unit name.
        String summary = unit == null || quantity.length() == 0 ? "" : quantity + " x " + unit.name();
        g.m_280056_(this.f_96547_, this.trim(summary, 106), x + 85 - this.f_96547_.m_92895_(this.trim(summary, 106)) / 2,
                y + 216, WARM, false);

        g.m_280509_(x + 20, y + 228, x + 150, y + 229, DIVIDER);
        g.m_280056_(this.f_96547_, "Available", x + 20, y + 231, TEXT_TERTIARY, false);
        String available = balance == null ? "-" : balance.formatted();
        // Turns the available amount red when a positive requested core amount exceeds the
        // balance's core value. This is the same comparison transferReady uses.
        int availableColor = requestedCoreAmount() > 0L && balance != null && balance.coreValue() < requestedCoreAmount() ? ERROR : PRIMARY;
        String availableTrim = this.trim(available, 64);
        g.m_280056_(this.f_96547_, availableTrim, x + 150 - this.f_96547_.m_92895_(availableTrim), y + 231,
                availableColor, false);

        boolean ready = transferReady();
        // Hover colouring is suppressed while not ready, matching the click handler, which ignores
        // the button in that state.
        boolean continueHover = ready && inside(mouseX, mouseY, x + 10, y + 244, 150, 22);
        drawRoundRect(g, x + 10, y + 244, 150, 22, 7, ready ? (continueHover ? -11674722 : PRIMARY) : SURFACE_RAISED);
        g.m_280056_(this.f_96547_, "Continue", x + 85 - this.f_96547_.m_92895_("Continue") / 2, y + 251,
                ready ? BG : TEXT_TERTIARY, false);
    }

    private void drawActivity(GuiGraphics g, int x, int y, int mouseX, int mouseY) {
        List<PhoneBankStore.HistoryItem> history = PhoneBankStore.getHistory();
        // Clamped here as well as in the scroll handler, because history can shrink between calls.
        // For example, 6 items give a limit of 2.
        int maxScroll = Math.max(0, history.size() - ACTIVITY_ROWS);
        activityScroll = Math.max(0, Math.min(activityScroll, maxScroll));
        g.m_280056_(this.f_96547_, "Transfer history", x + 12, y + 97, TEXT, false);
        String count = history.size() + " total";
        g.m_280056_(this.f_96547_, count, x + PHONE_W - 12 - this.f_96547_.m_92895_(count), y + 97, TEXT_TERTIARY, false);
        if (history.isEmpty()) {
            drawRoundRect(g, x + 10, y + 113, 150, 106, 9, SURFACE);
            fillCircle(g, x + 85, y + 146, 13, SURFACE_RAISED);
            g.m_280056_(this.f_96547_, "H", x + 82, y + 142, TEXT_SECONDARY, false);
            String title = "No transfers yet";
            g.m_280056_(this.f_96547_, title, x + 85 - this.f_96547_.m_92895_(title) / 2, y + 169, TEXT, false);
            String sub = "Incoming and outgoing money will appear here.";
            g.m_280056_(this.f_96547_, this.trim(sub, 136), x + 17, y + 185, TEXT_TERTIARY, false);
            return;
        }
        int startY = y + 111;
        int rowH = 36;
        int end = Math.min(history.size(), activityScroll + ACTIVITY_ROWS);
        for (int i = activityScroll; i < end; i++) {
            PhoneBankStore.HistoryItem item = history.get(i);
            int row = i - activityScroll;
            int ry = startY + row * rowH;
            // Only a direction of "in" (any case) counts as incoming. Every other value, including
            // null, is drawn as outgoing.
            boolean incoming = "in".equalsIgnoreCase(item.direction());
            boolean hover = inside(mouseX, mouseY, x + 10, ry, 150, rowH - 3);
            drawRoundRect(g, x + 10, ry, 150, rowH - 3, 7, hover ? SURFACE_HOVER : SURFACE);
            fillCircle(g, x + 24, ry + 16, 7, incoming ? PRIMARY_DARK : -12900569);
            g.m_280056_(this.f_96547_, incoming ? "+" : "-", x + 21, ry + 12, incoming ? PRIMARY : ERROR, false);

            String peer = (incoming ? "From " : "To ") + (item.playerName() == null || item.playerName().isBlank()
                    ? "Unknown" : item.playerName());
            String amount = this.trim(item.amountText(), 52);
            int amountX = x + PHONE_W - 15 - this.f_96547_.m_92895_(amount);
            // The peer label may use the space left of the amount, minus 5 pixels, with a floor of
            // 32 pixels, so long amounts still leave some name visible.
            int peerMaxWidth = Math.max(32, amountX - (x + 36) - 5);
            g.m_280056_(this.f_96547_, this.trim(peer, peerMaxWidth), x + 36, ry + 5, TEXT, false);
            g.m_280056_(this.f_96547_, amount, amountX, ry + 5, incoming ? PRIMARY : ERROR, false);

            String detail = formatActivityTime(item.createdAt());
            // A non-blank note is appended after the time with two spaces, then the whole line is
            // trimmed to 119 pixels.
            if (item.note() != null && !item.note().isBlank()) detail += "  " + item.note();
            g.m_280056_(this.f_96547_, this.trim(detail, 119), x + 36, ry + 18, TEXT_TERTIARY, false);
        }
        if (maxScroll > 0) {
            int trackY = startY;
            int trackH = ACTIVITY_ROWS * rowH - 5;
            g.m_280509_(x + PHONE_W - 7, trackY + 2, x + PHONE_W - 5, trackY + trackH, DIVIDER);
            // The thumb is proportional to the visible share. For 10 items the track is 4*36-5 =
            // 139, so the thumb is max(18, 139*4/10) = 55. At scroll 3 of 6, it sits
            // 2+(139-55-2)*3/6 = 43 pixels down the track.
            int thumbH = Math.max(18, trackH * ACTIVITY_ROWS / history.size());
            int thumbY = trackY + 2 + (trackH - thumbH - 2) * activityScroll / maxScroll;
            g.m_280509_(x + PHONE_W - 8, thumbY, x + PHONE_W - 4, thumbY + thumbH, TEXT_TERTIARY);
        }
        String hint = maxScroll > 0 ? "Scroll for older transfers" : "Latest bank activity";
        g.m_280056_(this.f_96547_, hint, x + 85 - this.f_96547_.m_92895_(hint) / 2, y + 259, TEXT_TERTIARY, false);
    }

    /**
     * Non-positive timestamps show "--". Any runtime exception raised while formatting falls back
     * to the same placeholder.
     */
    private String formatActivityTime(long createdAt) {
        if (createdAt <= 0L) return "--";
        try {
            return ACTIVITY_TIME.format(Instant.ofEpochMilli(createdAt));
        } catch (RuntimeException ignored) {
            return "--";
        }
    }

    private void drawSelector(GuiGraphics g, int x, int y, int w, int h, String label, String value, int count,
                              int mouseX, int mouseY) {
        boolean hover = inside(mouseX, mouseY, x, y, w, h);
        drawRoundRect(g, x, y, w, h, 7, hover ? SURFACE_HOVER : SURFACE);
        g.m_280056_(this.f_96547_, label, x + 5, y + 5, TEXT_TERTIARY, false);
        // Reserves 28 pixels for the arrow glyphs on both sides when trimming the value.
        String shown = this.trim(value, w - 28);
        g.m_280056_(this.f_96547_, shown, x + w / 2 - this.f_96547_.m_92895_(shown) / 2, y + 18, TEXT, false);
        if (count > 1) {
            g.m_280056_(this.f_96547_, "<", x + 4, y + 18, TEXT_SECONDARY, false);
            g.m_280056_(this.f_96547_, ">", x + w - 9, y + 18, TEXT_SECONDARY, false);
        }
    }

    private void drawRecipientPicker(GuiGraphics g, int x, int y, int mouseX, int mouseY) {
        // Covers the content area with a translucent fill, from below the header to just above the
        // home indicator.
        g.m_280509_(x + 4, y + 58, x + PHONE_W - 4, y + PHONE_H - 15, -267908597);
        g.m_280056_(this.f_96547_, "Select recipient", x + 15, y + 69, TEXT, false);
        drawRoundRect(g, x + 139, y + 65, 20, 18, 6,
                inside(mouseX, mouseY, x + 139, y + 65, 20, 18) ? SURFACE_HOVER : SURFACE_RAISED);
        g.m_280056_(this.f_96547_, "X", x + 146, y + 70, TEXT_SECONDARY, false);
        drawRoundRect(g, x + 12, y + 91, 146, 21, 6, recipientSearchFocused ? PRIMARY_DARK : SURFACE_RAISED);
        g.m_280056_(this.f_96547_, "?", x + 19, y + 97, TEXT_TERTIARY, false);
        // The placeholder appears only when the search is empty and unfocused. A focused empty
        // field shows nothing, but keeps the tertiary colour.
        String search = recipientSearch.length() == 0 && !recipientSearchFocused
                ? "Search players" : recipientSearch.toString();
        g.m_280056_(this.f_96547_, this.trim(search, 113), x + 31, y + 97,
                recipientSearch.length() == 0 ? TEXT_TERTIARY : TEXT, false);
        List<PhoneBankStore.AccountItem> accounts = visibleRecipients();
        int maxScroll = Math.max(0, accounts.size() - PICKER_ROWS);
        // Clamps the scroll because a new search can leave fewer rows than the current offset.
        recipientScroll = Math.max(0, Math.min(recipientScroll, maxScroll));
        if (accounts.isEmpty()) {
            g.m_280056_(this.f_96547_, "No matching players", x + 37, y + 154, TEXT_SECONDARY, false);
        }
        int end = Math.min(accounts.size(), recipientScroll + PICKER_ROWS);
        for (int i = recipientScroll; i < end; i++) {
            PhoneBankStore.AccountItem account = accounts.get(i);
            int row = i - recipientScroll;
            int ry = y + 118 + row * 31;
            // The row is marked selected when its name matches the chosen recipient regardless of
            // case.
            boolean selected = account.playerName().equalsIgnoreCase(selectedRecipient);
            boolean hover = inside(mouseX, mouseY, x + 12, ry, 146, 27);
            drawRoundRect(g, x + 12, ry, 146, 27, 6, selected ? PRIMARY_DARK : hover ? SURFACE_HOVER : SURFACE);
            fillCircle(g, x + 27, ry + 13, 7, SURFACE_RAISED);
            g.m_280056_(this.f_96547_, "P", x + 24, ry + 9, account.online() ? PRIMARY : TEXT_TERTIARY, false);
            g.m_280056_(this.f_96547_, this.trim(account.playerName(), 82), x + 40, ry + 6, TEXT, false);
            g.m_280056_(this.f_96547_, account.online() ? "Online" : "Offline", x + 40, ry + 16,
                    account.online() ? PRIMARY : TEXT_TERTIARY, false);
            if (selected) g.m_280056_(this.f_96547_, "*", x + 144, ry + 9, PRIMARY, false);
            else g.m_280056_(this.f_96547_, ">", x + 145, ry + 9, TEXT_TERTIARY, false);
        }
        if (maxScroll > 0) {
            int trackY = y + 118;
            int trackH = 120;
            g.m_280509_(x + 160, trackY, x + 162, trackY + trackH, DIVIDER);
            // For 8 accounts the thumb is max(20, 120*4/8) = 60 and the limit is 4. At scroll 2
            // its top is 120-60 = 60 times 2/4, or 30 pixels down the track.
            int thumbH = Math.max(20, trackH * PICKER_ROWS / accounts.size());
            int thumbY = trackY + (trackH - thumbH) * recipientScroll / maxScroll;
            g.m_280509_(x + 159, thumbY, x + 163, thumbY + thumbH, TEXT_TERTIARY);
        }
        String footer = accounts.size() + " accounts";
        g.m_280056_(this.f_96547_, footer, x + 85 - this.f_96547_.m_92895_(footer) / 2, y + 250, TEXT_TERTIARY, false);
    }

    private void drawConfirmation(GuiGraphics g, int x, int y, int mouseX, int mouseY) {
        // A darker translucent fill than the picker's, covering the same area.
        g.m_280509_(x + 4, y + 58, x + PHONE_W - 4, y + PHONE_H - 15, -586675701);
        drawRoundRect(g, x + 12, y + 116, 146, 126, 9, SURFACE);
        g.m_280056_(this.f_96547_, "Confirm transfer", x + 25, y + 128, TEXT, false);
        g.m_280056_(this.f_96547_, "Recipient", x + 25, y + 148, TEXT_TERTIARY, false);
        String peer = selectedRecipient.isBlank() ? "-" : selectedRecipient;
        String peerTrim = this.trim(peer, 83);
        g.m_280056_(this.f_96547_, peerTrim, x + 145 - this.f_96547_.m_92895_(peerTrim), y + 148, TEXT, false);
        g.m_280056_(this.f_96547_, "To send", x + 25, y + 166, TEXT_TERTIARY, false);
        PhoneBankStore.LightmanUnit unit = selectedUnit();
        String amount = quantity.length() == 0 || unit == null ? "-" : quantity + " x " + unit.name();
        String amountTrim = this.trim(amount, 84);
        g.m_280056_(this.f_96547_, amountTrim, x + 145 - this.f_96547_.m_92895_(amountTrim), y + 166, WARM, false);
        g.m_280509_(x + 24, y + 184, x + 146, y + 185, DIVIDER);
        g.m_280056_(this.f_96547_, "Currency", x + 25, y + 192, TEXT_TERTIARY, false);
        PhoneBankStore.LightmanBalance balance = selectedBalance();
        String currency = balance == null ? "-" : this.trim(balance.name(), 76);
        g.m_280056_(this.f_96547_, currency, x + 145 - this.f_96547_.m_92895_(currency), y + 192, TEXT, false);
        g.m_280056_(this.f_96547_, "Denomination", x + 25, y + 207, TEXT_TERTIARY, false);
        String denomination = unit == null ? "-" : this.trim(unit.name(), 65);
        g.m_280056_(this.f_96547_, denomination, x + 145 - this.f_96547_.m_92895_(denomination), y + 207, TEXT, false);
        boolean cancelHover = inside(mouseX, mouseY, x + 22, y + 219, 53, 17);
        // Send is highlighted and coloured only when transferReady holds. handleConfirmationClick
        // checks it again before sending.
        boolean sendHover = transferReady() && inside(mouseX, mouseY, x + 94, y + 219, 53, 17);
        drawRoundRect(g, x + 22, y + 219, 53, 17, 5, cancelHover ? SURFACE_HOVER : SURFACE_RAISED);
        drawRoundRect(g, x + 94, y + 219, 53, 17, 5, transferReady() ? (sendHover ? -11674722 : PRIMARY) : SURFACE_RAISED);
        g.m_280056_(this.f_96547_, "Cancel", x + 31, y + 224, TEXT_SECONDARY, false);
        g.m_280056_(this.f_96547_, "Send", x + 110, y + 224, transferReady() ? BG : TEXT_TERTIARY, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int x = (this.f_96543_ - PHONE_W) / 2;
        int y = (this.f_96544_ - PHONE_H) / 2;
        if (button != 0) return super.m_6375_(mouseX, mouseY, button);

        // While an overlay is open it receives every left click, so the header, tabs and content
        // below it cannot be clicked. The picker is checked before the confirmation.
        if (recipientPicker) return handleRecipientPickerClick(mouseX, mouseY, x, y);
        if (confirmation) return handleConfirmationClick(mouseX, mouseY, x, y);

        // Header and tab hits are tested before the availability and loading checks, so navigation
        // and refresh keep working while the bank is unavailable or loading.
        if (inside(mouseX, mouseY, x + 8, y + 28, 20, 18)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }
        if (inside(mouseX, mouseY, x + PHONE_W - 29, y + 28, 20, 18)) {
            requestSync();
            showToast("Refreshing account");
            PhoneSoundManager.playClick();
            return true;
        }
        if (inside(mouseX, mouseY, x + 10, y + 64, 50, 24)) {
            tab = Tab.ACCOUNT;
            // Leaving the amount field unfocused stops digits typed on the Account tab from
            // changing the transfer quantity.
            amountFocused = false;
            PhoneSoundManager.playClick();
            return true;
        }
        if (inside(mouseX, mouseY, x + 60, y + 64, 50, 24)) {
            tab = Tab.TRANSFER;
            PhoneSoundManager.playClick();
            return true;
        }
        if (inside(mouseX, mouseY, x + 110, y + 64, 50, 24)) {
            tab = Tab.ACTIVITY;
            amountFocused = false;
            confirmation = false;
            // The Activity tab always opens at the newest rows.
            activityScroll = 0;
            PhoneSoundManager.playClick();
            return true;
        }
        // While unavailable, only the Refresh button does anything. Every other content click is
        // swallowed.
        if (!PhoneBankStore.isAvailable()) {
            if (inside(mouseX, mouseY, x + 35, y + 220, 100, 25)) requestSync();
            return true;
        }
        // Loading state: there is no content to click yet.
        if (balances().isEmpty()) return true;
        if (tab == Tab.ACCOUNT) {
            if (balances().size() > 1 && inside(mouseX, mouseY, x + 126, y + 142, 20, 20)) {
                cycleBalance(-1); return true;
            }
            if (balances().size() > 1 && inside(mouseX, mouseY, x + 148, y + 142, 20, 20)) {
                cycleBalance(1); return true;
            }
            if (inside(mouseX, mouseY, x + 10, y + 176, 150, 27)) {
                tab = Tab.TRANSFER;
                PhoneSoundManager.playClick();
                return true;
            }
            List<PhoneBankStore.LightmanBalance> balances = balances();
            int start = visibleBalanceStart(balances.size(), selectedBalanceIndex());
            // Repeats the drawing's row geometry, 20-pixel steps from y + 224, for at most two
            // rows.
            for (int row = 0; row < Math.min(2, balances.size()); row++) {
                int ry = y + 224 + row * 20;
                if (inside(mouseX, mouseY, x + 10, ry, 150, 18)) {
                    selectBalance(balances.get(start + row), true);
                    return true;
                }
            }
            // Clicks elsewhere on the Account tab are consumed without any effect.
            return true;
        }
        if (tab == Tab.ACTIVITY) return true;

        if (inside(mouseX, mouseY, x + 10, y + 95, 150, 32)) {
            // Opening the picker starts from an empty search at the top of the list and unfocuses
            // the amount field.
            recipientPicker = true;
            recipientSearch.setLength(0);
            recipientScroll = 0;
            recipientSearchFocused = false;
            amountFocused = false;
            return true;
        }
        if (inside(mouseX, mouseY, x + 10, y + 133, 72, 34)) {
            if (balances().size() > 1) {
                // The currency box spans x + 10 to x + 82. Clicks within 21 pixels of its left
                // edge go back, within 21 pixels of its right edge go forward, and the middle does
                // nothing.
                if (mouseX < x + 31) cycleBalance(-1);
                else if (mouseX > x + 61) cycleBalance(1);
            }
            return true;
        }
        PhoneBankStore.LightmanBalance balance = selectedBalance();
        int unitCount = balance == null ? 0 : balance.units().size();
        if (inside(mouseX, mouseY, x + 88, y + 133, 72, 34)) {
            if (unitCount > 1) {
                // Same zone layout for the denomination box, which spans x + 88 to x + 160.
                if (mouseX < x + 109) cycleUnit(-1);
                else if (mouseX > x + 139) cycleUnit(1);
            }
            return true;
        }
        if (inside(mouseX, mouseY, x + 122, y + 178, 29, 16)) {
            // Fills in the largest whole unit count the balance covers, then focuses the field so
            // it can be edited.
            setMaximumQuantity();
            amountFocused = true;
            return true;
        }
        if (inside(mouseX, mouseY, x + 16, y + 196, 19, 19)) {
            adjustQuantity(-1); amountFocused = true; return true;
        }
        if (inside(mouseX, mouseY, x + 136, y + 196, 19, 19)) {
            adjustQuantity(1); amountFocused = true; return true;
        }
        if (inside(mouseX, mouseY, x + 10, y + 174, 150, 65)) {
            amountFocused = true; return true;
        }
        // The Continue button opens the confirmation only when transferReady holds. Otherwise the
        // click falls through and just unfocuses the amount.
        if (inside(mouseX, mouseY, x + 10, y + 244, 150, 22) && transferReady()) {
            amountFocused = false;
            confirmation = true;
            PhoneSoundManager.playClick();
            return true;
        }
        // A click on empty content unfocuses the amount field.
        amountFocused = false;
        return true;
    }

    /**
     * Close button first, then the search field, then the rows, using the same geometry as
     * drawRecipientPicker. A click elsewhere only unfocuses the search and leaves the picker open.
     */
    private boolean handleRecipientPickerClick(double mouseX, double mouseY, int x, int y) {
        if (inside(mouseX, mouseY, x + 139, y + 65, 20, 18)) {
            recipientPicker = false;
            recipientSearchFocused = false;
            return true;
        }
        if (inside(mouseX, mouseY, x + 12, y + 91, 146, 21)) {
            recipientSearchFocused = true;
            return true;
        }
        recipientSearchFocused = false;
        List<PhoneBankStore.AccountItem> accounts = visibleRecipients();
        int end = Math.min(accounts.size(), recipientScroll + PICKER_ROWS);
        for (int i = recipientScroll; i < end; i++) {
            int ry = y + 118 + (i - recipientScroll) * 31;
            if (inside(mouseX, mouseY, x + 12, ry, 146, 27)) {
                // Stores the display name, not an id. That name is what performTransfer sends as
                // the recipient.
                selectedRecipient = accounts.get(i).playerName();
                recipientPicker = false;
                recipientSearchFocused = false;
                PhoneSoundManager.playClick();
                return true;
            }
        }
        return true;
    }

    /**
     * Cancel closes the dialog and keeps the entered values. Send re-checks readiness, because
     * store data may have changed since the dialog opened. Other clicks are absorbed.
     */
    private boolean handleConfirmationClick(double mouseX, double mouseY, int x, int y) {
        if (inside(mouseX, mouseY, x + 22, y + 219, 53, 17)) {
            confirmation = false;
            PhoneSoundManager.playBack();
            return true;
        }
        if (inside(mouseX, mouseY, x + 94, y + 219, 53, 17) && transferReady()) {
            performTransfer();
            return true;
        }
        return true;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (recipientPicker && delta != 0) {
            int max = Math.max(0, visibleRecipients().size() - PICKER_ROWS);
            // Steps one row per event, bounded to the range 0 to max. With 6 matches the max is 2.
            recipientScroll = delta < 0 ? Math.min(max, recipientScroll + 1) : Math.max(0, recipientScroll - 1);
            return true;
        }
        if (tab == Tab.ACTIVITY && delta != 0) {
            int max = Math.max(0, PhoneBankStore.getHistory().size() - ACTIVITY_ROWS);
            activityScroll = delta < 0 ? Math.min(max, activityScroll + 1) : Math.max(0, activityScroll - 1);
            return true;
        }
        if (tab == Tab.ACCOUNT && delta != 0 && balances().size() > 1) {
            cycleBalance(delta < 0 ? 1 : -1);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_5534_(char character, int modifiers) {
        // The search accepts characters from code 32 upward except 127, up to 24 characters. It
        // resets the scroll because the filtered list changes.
        if (recipientPicker && recipientSearchFocused && character >= 32 && character != 127
                && recipientSearch.length() < 24) {
            recipientSearch.append(character);
            recipientScroll = 0;
            return true;
        }
        // Only digits reach the quantity. appendQuantityDigit applies the zero and overflow rules.
        if (amountFocused && character >= '0' && character <= '9' && quantity.length() < MAX_QUANTITY_DIGITS) {
            appendQuantityDigit(character);
            return true;
        }
        return super.m_5534_(character, modifiers);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // This key backs out one layer at a time: the picker, then the confirmation, then the home
        // screen. Only the last step plays the back sound.
        if (keyCode == 256) {
            if (recipientPicker) {
                recipientPicker = false; recipientSearchFocused = false; return true;
            }
            if (confirmation) { confirmation = false; return true; }
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }
        // Removes the last search character and returns to the top of the re-filtered list.
        if (recipientPicker && recipientSearchFocused && keyCode == 259) {
            if (recipientSearch.length() > 0) recipientSearch.deleteCharAt(recipientSearch.length() - 1);
            recipientScroll = 0;
            return true;
        }
        if (amountFocused && keyCode == 259) {
            if (quantity.length() > 0) quantity.deleteCharAt(quantity.length() - 1);
            return true;
        }
        // The submit keys open the confirmation only while the amount is focused and the transfer
        // is ready.
        if (amountFocused && (keyCode == 257 || keyCode == 335) && transferReady()) {
            amountFocused = false;
            confirmation = true;
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Sends only when m_91403_() returns non-null, a balance exists and the core amount is
     * positive. Any failed condition shows the same "Not connected" toast and closes the dialog.
     */
    private void performTransfer() {
        PhoneBankStore.LightmanBalance balance = selectedBalance();
        long coreAmount = requestedCoreAmount();
        if (Minecraft.m_91087_().m_91403_() != null && balance != null && coreAmount > 0L) {
            // Sends the chosen recipient name, the amount in core units and the balance id. For
            // example, 3 units of core value 100 send 300.
            PhoneNetwork.sendToServer(new ServerboundBankTransferPacket(selectedRecipient, coreAmount, "", balance.id()));
            PhoneSoundManager.playClick();
            showToast("Transfer request sent");
            confirmation = false;
            // Clears the amount and requests a sync so the shown balance and history catch up with
            // the server.
            quantity.setLength(0);
            requestSync();
            return;
        }
        confirmation = false;
        showToast("Not connected");
    }

    private List<PhoneBankStore.AccountItem> visibleRecipients() {
        // Copies the store's list before removeIf, so filtering never changes the list held by the
        // store.
        List<PhoneBankStore.AccountItem> accounts = new ArrayList<>(PhoneBankStore.getAccounts());
        // The query is trimmed and lower-cased, then matched as a substring. For example, "ex"
        // matches any name containing "Ex" or "ex".
        String query = recipientSearch.toString().trim().toLowerCase(Locale.ROOT);
        if (!query.isEmpty()) {
            accounts.removeIf(account -> !account.playerName().toLowerCase(Locale.ROOT).contains(query));
        }
        return accounts;
    }

    private List<PhoneBankStore.LightmanBalance> balances() {
        return PhoneBankStore.getLightmanBalances();
    }

    /**
     * Looks the balance up by id and falls back to the first entry. Returns null only when there
     * are no balances.
     */
    private PhoneBankStore.LightmanBalance selectedBalance() {
        List<PhoneBankStore.LightmanBalance> balances = balances();
        if (balances.isEmpty()) return null;
        for (PhoneBankStore.LightmanBalance balance : balances) {
            if (selectedBalanceId.equals(balance.id())) return balance;
        }
        return balances.get(0);
    }

    /**
     * Looks the unit up by core value within the selected balance and falls back to its first
     * unit. Returns null when there is no balance or it has no units.
     */
    private PhoneBankStore.LightmanUnit selectedUnit() {
        PhoneBankStore.LightmanBalance balance = selectedBalance();
        if (balance == null || balance.units().isEmpty()) return null;
        for (PhoneBankStore.LightmanUnit unit : balance.units()) {
            if (unit.coreValue() == selectedUnitCore) return unit;
        }
        return balance.units().get(0);
    }

    /**
     * Returns 0 when the id is missing, which is consistent with selectedBalance falling back to
     * entry 0.
     */
    private int selectedBalanceIndex() {
        List<PhoneBankStore.LightmanBalance> balances = balances();
        for (int i = 0; i < balances.size(); i++) {
            if (selectedBalanceId.equals(balances.get(i).id())) return i;
        }
        return 0;
    }

    // First row of the two-row balance list, chosen so the selected balance stays visible.
    private static int visibleBalanceStart(int size, int selectedIndex) {
        // With 5 balances: selected 0 gives max(0, min(-1, 3)) = 0, selected 2 gives 1 and shows
        // rows 1 and 2, and selected 4 gives 3 and shows rows 3 and 4.
        if (size <= 2) return 0;
        return Math.max(0, Math.min(selectedIndex - 1, size - 2));
    }

    private void clampSelections() {
        List<PhoneBankStore.LightmanBalance> balances = balances();
        // With no balances, every dependent selection is reset, including the typed amount.
        if (balances.isEmpty()) {
            selectedBalanceId = "";
            selectedUnitCore = 0L;
            quantity.setLength(0);
            return;
        }
        PhoneBankStore.LightmanBalance balance = selectedBalance();
        // A stale or unset id is replaced by the first balance. clearAmount is false here, so the
        // typed digits survive the switch.
        if (balance == null || !selectedBalanceId.equals(balance.id())) {
            selectBalance(balances.get(0), false);
            return;
        }
        if (balance.units().isEmpty()) {
            selectedUnitCore = 0L;
            return;
        }
        boolean exists = false;
        for (PhoneBankStore.LightmanUnit unit : balance.units()) {
            if (unit.coreValue() == selectedUnitCore) { exists = true; break; }
        }
        // A unit that no longer exists is replaced by the first unit's core value. The quantity is
        // left unchanged here, unlike in cycleUnit.
        if (!exists) selectedUnitCore = balance.units().get(0).coreValue();
    }

    /**
     * Changing balance always resets the unit to the first one and closes the confirmation. The
     * amount is cleared only when the caller asks for it.
     */
    private void selectBalance(PhoneBankStore.LightmanBalance balance, boolean clearAmount) {
        if (balance == null) return;
        selectedBalanceId = balance.id();
        selectedUnitCore = balance.units().isEmpty() ? 0L : balance.units().get(0).coreValue();
        if (clearAmount) quantity.setLength(0);
        confirmation = false;
    }

    private void cycleBalance(int direction) {
        List<PhoneBankStore.LightmanBalance> balances = balances();
        if (balances.size() <= 1) return;
        // floorMod wraps in both directions. At index 0 with direction -1 and 3 balances,
        // floorMod(-1, 3) = 2 selects the last balance.
        int next = Math.floorMod(selectedBalanceIndex() + direction, balances.size());
        selectBalance(balances.get(next), true);
        PhoneSoundManager.playClick();
    }

    private void cycleUnit(int direction) {
        PhoneBankStore.LightmanBalance balance = selectedBalance();
        if (balance == null || balance.units().size() <= 1) return;
        // If the stored core value is not found, the cycle starts from index 0.
        int current = 0;
        for (int i = 0; i < balance.units().size(); i++) {
            if (balance.units().get(i).coreValue() == selectedUnitCore) { current = i; break; }
        }
        PhoneBankStore.LightmanUnit unit = balance.units().get(
                Math.floorMod(current + direction, balance.units().size()));
        selectedUnitCore = unit.coreValue();
        // Clears the amount, because a count meant for one denomination would send a different
        // core value under another.
        quantity.setLength(0);
        confirmation = false;
        PhoneSoundManager.playClick();
    }

    /**
     * Steps the count by one. The result is clamped between zero and the overflow limit from
     * maximumQuantityByCore, not to the balance.
     */
    private void adjustQuantity(int direction) {
        long current = 0L;
        if (quantity.length() > 0) {
            try {
                // A 19-digit string beyond Long.MAX_VALUE cannot be parsed. It is left unchanged
                // and a toast is shown.
                current = Long.parseLong(quantity.toString());
            } catch (NumberFormatException ignored) {
                showToast("Amount too large");
                return;
            }
        }
        long next;
        try {
            next = Math.addExact(current, direction);
        } catch (ArithmeticException ignored) {
            // Math.addExact overflow saturates to the bound in the direction of travel instead of
            // wrapping.
            next = direction > 0 ? Long.MAX_VALUE : 0L;
        }
        setQuantity(Math.min(maximumQuantityByCore(), Math.max(0L, next)));
    }

    private void appendQuantityDigit(char digit) {
        if (digit < '0' || digit > '9' || quantity.length() >= MAX_QUANTITY_DIGITS) return;
        // Ignores a leading zero so that the stored digits never start with 0.
        if (quantity.length() == 0 && digit == '0') return;
        String candidate = quantity + String.valueOf(digit);
        try {
            long parsed = Long.parseLong(candidate);
            // Rejects a digit whose resulting count times the unit's core value would overflow a
            // long. For a core value of 100, the largest accepted count is 92233720368547758.
            if (parsed > maximumQuantityByCore()) {
                showToast("Amount too large");
                return;
            }
            quantity.append(digit);
        } catch (NumberFormatException ignored) {
            showToast("Amount too large");
        }
    }

    /**
     * Largest count whose product with the unit's core value fits in a long. This keeps
     * multiplyExact in requestedCoreAmount from overflowing. A missing or non-positive core value
     * means no limit.
     */
    private long maximumQuantityByCore() {
        PhoneBankStore.LightmanUnit unit = selectedUnit();
        if (unit == null || unit.coreValue() <= 0L) return Long.MAX_VALUE;
        return Long.MAX_VALUE / unit.coreValue();
    }

    private void setMaximumQuantity() {
        PhoneBankStore.LightmanBalance balance = selectedBalance();
        PhoneBankStore.LightmanUnit unit = selectedUnit();
        if (balance == null || unit == null || unit.coreValue() <= 0L) return;
        // Floor division gives whole units only. A balance worth 1050 with a unit of 100 gives 10,
        // leaving 50 unspendable in that denomination.
        setQuantity(Math.max(0L, balance.coreValue() / unit.coreValue()));
    }

    /**
     * Writes the clamped value as digits, leaves the field empty for zero, and closes the
     * confirmation.
     */
    private void setQuantity(long value) {
        quantity.setLength(0);
        long bounded = Math.min(maximumQuantityByCore(), Math.max(0L, value));
        if (bounded > 0L) quantity.append(bounded);
        confirmation = false;
    }

    /**
     * The amount in core units is count times the unit's core value. A missing unit, empty field,
     * parse failure or overflow all return 0, which transferReady treats as not ready.
     */
    private long requestedCoreAmount() {
        PhoneBankStore.LightmanUnit unit = selectedUnit();
        if (unit == null || quantity.length() == 0) return 0L;
        try {
            long count = Long.parseLong(quantity.toString());
            return Math.multiplyExact(count, unit.coreValue());
        } catch (NumberFormatException | ArithmeticException ignored) {
            return 0L;
        }
    }

    /**
     * Ready means a recipient is chosen, a balance exists, the core amount is positive and the
     * balance covers it. Both the Continue and Send paths depend on this check.
     */
    private boolean transferReady() {
        PhoneBankStore.LightmanBalance balance = selectedBalance();
        long amount = requestedCoreAmount();
        return !selectedRecipient.isBlank() && balance != null && amount > 0L && balance.coreValue() >= amount;
    }

    private void requestSync() {
        // The request is sent only when m_91403_() is non-null. Otherwise the call does nothing
        // and leaves the store as it is.
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundBankRequestPacket());
        }
    }

    private void drawToast(GuiGraphics g, int x, int y) {
        if (toast.isBlank()) return;
        // Drawn over the top of the content area, below the tabs, on a translucent rounded bar.
        drawRoundRect(g, x + 12, y + 92, 146, 21, 6, -283106267);
        String text = this.trim(toast, 132);
        g.m_280056_(this.f_96547_, text, x + 19, y + 99, TEXT, false);
    }

    private void showToast(String text) {
        // A null message becomes an empty toast, which drawToast skips.
        toast = text == null ? "" : text;
        toastTicks = 55;
    }

    private void drawWrapped(GuiGraphics g, String value, int x, int y, int maxWidth, int color) {
        String clean = value == null ? "" : value.trim();
        // A blank or null status falls back to a fixed message so the panel is never empty.
        if (clean.isEmpty()) clean = "Lightman's Currency bank account is not ready.";
        String first = this.trim(clean, maxWidth);
        g.m_280056_(this.f_96547_, first, x, y, color, false);
        if (!first.equals(clean)) {
            // trim appends "...", so subtracting 3 gives the number of original characters shown.
            // For a 60-character message trimmed to 25 characters plus "...", the second line
            // starts at index 25. Math.min keeps the cut within the string.
            int cut = Math.min(clean.length(), first.length() - 3);
            String rest = clean.substring(cut).trim();
            g.m_280056_(this.f_96547_, this.trim(rest, maxWidth), x, y + 12, color, false);
        }
    }

    private void drawChevronButton(GuiGraphics g, int cx, int cy, boolean right, boolean hover) {
        fillCircle(g, cx, cy, 8, hover ? SURFACE_HOVER : SURFACE_RAISED);
        g.m_280056_(this.f_96547_, right ? ">" : "<", cx - 3, cy - 4, TEXT_SECONDARY, false);
    }

    private void drawStep(GuiGraphics g, int cx, int cy, boolean plus, boolean hover) {
        fillCircle(g, cx, cy, 9, hover ? SURFACE_HOVER : SURFACE_RAISED);
        g.m_280056_(this.f_96547_, plus ? "+" : "-", cx - 3, cy - 4, WARM, false);
    }

    private void drawRefresh(GuiGraphics g, int cx, int cy, int color) {
        g.m_280056_(this.f_96547_, "R", cx - 3, cy - 4, color, false);
    }

    /**
     * Fills one 1-pixel row per y offset, half-width floor(sqrt(r*r - y*y)). For r = 3 the row
     * widths are 1, 5, 5, 7, 5, 5 and 1 pixels.
     */
    private void fillCircle(GuiGraphics g, int cx, int cy, int radius, int color) {
        int r = Math.max(1, radius);
        for (int yy = -r; yy <= r; yy++) {
            int span = (int) Math.sqrt(Math.max(0, r * r - yy * yy));
            g.m_280509_(cx - span, cy + yy, cx + span + 1, cy + yy + 1, color);
        }
    }

    private void drawRoundRect(GuiGraphics g, int x, int y, int w, int h, int radius, int color) {
        // The radius is limited to half the shorter side and to at least 1. A 20x18 button with
        // radius 6 keeps 6, and a 10x4 bar gets 2.
        int r = Math.max(1, Math.min(radius, Math.min(w / 2, h / 2)));
        // Two overlapping rectangles form a cross. The loop then fills the corners row by row,
        // insetting row i by r-i-1, which gives a stepped diagonal.
        g.m_280509_(x + r, y, x + w - r, y + h, color);
        g.m_280509_(x, y + r, x + w, y + h - r, color);
        for (int i = 0; i < r; i++) {
            int inset = r - i - 1;
            g.m_280509_(x + inset, y + i, x + w - inset, y + i + 1, color);
            g.m_280509_(x + inset, y + h - i - 1, x + w - inset, y + h - i, color);
        }
    }

    /**
     * Returns the text unchanged if it fits. Otherwise it drops characters from the end until the
     * text plus "..." fits, and can return just "..." when nothing fits.
     */
    private String trim(String value, int maxWidth) {
        String clean = value == null ? "" : value;
        if (this.f_96547_.m_92895_(clean) <= maxWidth) return clean;
        String suffix = "...";
        while (!clean.isEmpty() && this.f_96547_.m_92895_(clean + suffix) > maxWidth) {
            clean = clean.substring(0, clean.length() - 1);
        }
        return clean + suffix;
    }

    private boolean inside(double mx, double my, int x, int y, int w, int h) {
        // The test is half-open: the left and top edges are inside, the right and bottom edges are
        // not, so adjacent regions never both match.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    private void drawBrightness(GuiGraphics g, int x, int y) {
        // A colour value of 0 means no brightness overlay is drawn.
        int color = PhoneSettingsStore.getBrightnessOverlayColor();
        if (color != 0) g.m_280509_(x, y, x + PHONE_W, y + PHONE_H, color);
    }

    /**
     * Returns false unconditionally.
     */
    @Override public boolean m_7043_() { return false; }
}
