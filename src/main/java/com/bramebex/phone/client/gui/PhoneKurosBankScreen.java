/*
 * Client-side bank app screen drawn inside a phone frame. It shows a login panel until
 * PhoneBankStore reports the bank unlocked, then four pages (overview, send, receive, tools)
 * chosen through a row of quick actions. The draw method and the click handler each compute the
 * same centred phone origin from the screen size and use hand-matched offsets, so a drawn shape
 * and its hit box must be moved together. Balance, history, the admin flag and server toasts come
 * from PhoneBankStore. A transfer takes two steps: sendTransfer checks the three edit boxes and
 * opens a confirmation overlay, then confirmTransfer sends a ServerboundBankTransferPacket and
 * requests a fresh sync.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundBankRequestPacket;
import com.bramebex.phone.network.packet.ServerboundBankTransferPacket;

import java.text.DecimalFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneKurosBankScreen extends PhoneScreenBase {

    /**
     * Phone frame size in pixels. The frame is centred on the screen, and every offset in the draw
     * and click code is measured from its top-left corner.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    /**
     * Colours are ARGB ints. drawRoundRect and drawCircle skip any colour whose top byte is zero,
     * so a fully transparent value draws nothing.
     */
    private static final int IOS_BACKGROUND = 0xfff5f7fa;
    private static final int IOS_CARD = 0xffffffff;
    private static final int IOS_FIELD = 0xfff1f4f6;
    private static final int IOS_TEXT = 0xff111827;
    private static final int IOS_MUTED = 0xff6b7280;
    private static final int IOS_BLUE = 0xff00a7a5;

    private static final int BANK_GREEN = 0xff008f5a;
    private static final int BANK_DARK = 0xff006b4e;
    private static final int BANK_TEAL = 0xff00a7a5;
    private static final int BANK_SOFT = 0xffe8f7f6;
    private static final int BANK_LINE = 0xffe5e7eb;
    private static final int BANK_PANEL = 0xfff9fafb;
    private static final int BANK_DANGER_SOFT = 0xffffefef;
    private static final int BANK_SUCCESS_SOFT = 0xffe8f8ef;

    /**
     * Page numbers also serve as indexes into the four quick-action arrays and the four page dots,
     * so their order (overview, send, receive, tools) must match those arrays. Adding a page means
     * changing drawQuickActions, handleQuickActionClick and drawPageDots together.
     */
    private static final int PAGE_OVERVIEW = 0;
    private static final int PAGE_SEND = 1;
    private static final int PAGE_ACCOUNTS = 2;
    private static final int PAGE_TOOLS = 3;

    /**
     * Both formatters use the same 24-hour pattern. The first stamps the status bar clock and the
     * second the history times.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final DateTimeFormatter historyTimeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Groups thousands for the confirmation amount, so 1250 becomes "1,250". The separator symbols
     * follow the JVM default locale.
     */
    private final DecimalFormat numberFormat = new DecimalFormat("#,###");

    /**
     * Built anew on each m_7856_ call and repositioned on every draw by updateInputPositions. The
     * code null-checks them because they exist only after that call.
     */
    private EditBox targetInput;
    private EditBox amountInput;
    private EditBox noteInput;

    /**
     * Text shown by drawToast. m_86600_ clears it once toastTicks has run down to zero.
     */
    private String toastMessage = "";
    private int toastTicks = 0;

    /**
     * Set by sendTransfer after its checks and cleared by confirmTransfer or the Cancel button.
     * While true, the overlay is drawn, clicks reach only its buttons and positionInput turns the
     * boxes' second flag off.
     */
    private boolean awaitingConfirmation = false;
    /**
     * Snapshot of the checked transfer, taken when the dialog opens. Later edits to the target or
     * amount boxes do not change what confirmTransfer sends; only the note is read again at send
     * time.
     */
    private String pendingTarget = "";
    private long pendingAmount = 0L;
    /**
     * Display text for the dialog, such as "1,250 " followed by the provider name. When it is
     * blank, drawConfirmation formats pendingAmount instead.
     */
    private String pendingAmountLabel = "";
    /**
     * Starts on the overview for each new screen instance. Only the quick actions and the two
     * overview shortcut buttons change it.
     */
    private int currentPage = PAGE_OVERVIEW;

    public PhoneKurosBankScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text(
                "Bank",
                "Banka"
        )));
    }

    /**
     * Creates the three send-page edit boxes, registers them with the screen and asks for a sync,
     * so balance and history are requested each time this runs. The positions given here are
     * overwritten by updateInputPositions before each draw.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Centres the frame. On a screen 480 wide, (480 - 170) / 2 gives an x of 155.
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        this.targetInput = new PhoneSilentEditBox(
                this.f_96547_,
                phoneX + 20,
                phoneY + 156,
                130,
                14,
                Component.m_237113_(PhoneLanguageStore.text(
                        "Player",
                        "Oyuncu"
                ))
        );
        // Caps are 32 characters for the target, 10 for the amount and 24 for the note. The 24
        // matches the cut made by trimDescription before sending.
        this.targetInput.m_94199_(32);
        setupInput(this.targetInput);

        this.amountInput = new PhoneSilentEditBox(
                this.f_96547_,
                phoneX + 20,
                phoneY + 185,
                130,
                14,
                Component.m_237113_(PhoneLanguageStore.text(
                        "Amount",
                        "Tutar"
                ))
        );
        // Ten characters keep any all-digit amount below Long.MAX_VALUE, so parseLong in
        // sendTransfer can fail only on non-digits or an empty string.
        this.amountInput.m_94199_(10);
        setupInput(this.amountInput);

        this.noteInput = new PhoneSilentEditBox(
                this.f_96547_,
                phoneX + 20,
                phoneY + 185,
                130,
                14,
                Component.m_237113_(PhoneLanguageStore.text(
                        "Description",
                        "Aciklama"
                ))
        );
        this.noteInput.m_94199_(24);
        setupInput(this.noteInput);

        this.m_142416_(this.targetInput);
        this.m_142416_(this.amountInput);
        this.m_142416_(this.noteInput);

        // Requests fresh bank data at once. requestSync does nothing when there is no connection.
        requestSync();
    }

    /**
     * Shared setup for the three boxes. tickInput later reapplies the same two theme colours.
     */
    private void setupInput(EditBox input) {
        input.m_94182_(false);
        input.m_94202_(PhoneTheme.getReadableInputTextColor());
        input.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
    }

    /**
     * Housekeeping on each call: it refreshes box colours, counts the toast down and picks up any
     * toast the server left in PhoneBankStore.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();

        tickInput(this.targetInput);
        tickInput(this.amountInput);
        tickInput(this.noteInput);

        // After showToast sets 55, the message lasts through 55 decrementing calls plus one more
        // call that finds zero and clears it.
        if (this.toastTicks > 0) {
            this.toastTicks--;
        } else {
            this.toastMessage = "";
        }

        // Read after the countdown, so a server message starts with a full 55 and replaces any
        // local toast still showing.
        String serverToast = PhoneBankStore.consumeServerToast();
        if (!serverToast.isEmpty()) {
            showToast(serverToast);
        }
    }

    /**
     * Reapplies the current PhoneTheme colours on each call, so a theme change made while this
     * screen is open reaches the boxes. A null box is skipped.
     */
    private void tickInput(EditBox input) {
        if (input != null) {
            input.m_94202_(PhoneTheme.getReadableInputTextColor());
            input.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }
    }

    /**
     * Draws layers back to front: the frame and status bar, then either the unlocked pages or the
     * login panel, then the confirmation overlay, the toast and the brightness tint, then the
     * inherited drawing, and last the home indicator bar.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // Must run before the pages are drawn, so the boxes line up with the frames from
        // drawInputBox and follow the page chosen since the last draw.
        updateInputPositions(phoneX, phoneY);

        drawPhone(guiGraphics, phoneX, phoneY);
        drawStatusBar(guiGraphics, phoneX, phoneY, mouseX, mouseY);

        if (PhoneBankStore.isUnlocked()) {
            drawPromoBanner(guiGraphics, phoneX, phoneY, mouseX, mouseY);
            drawQuickActions(guiGraphics, phoneX, phoneY, mouseX, mouseY);
            drawCurrentPage(guiGraphics, phoneX, phoneY, mouseX, mouseY);
            drawPageDots(guiGraphics, phoneX, phoneY);
        } else {
            drawSecurityPanel(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        }

        // Drawn after the page content, so its dark layer dims everything beneath it.
        drawConfirmation(guiGraphics, phoneX, phoneY);
        drawToast(guiGraphics, phoneX, phoneY);
        // The tint covers everything drawn so far. The home indicator below comes after it and
        // after the inherited draw.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Home indicator: a bar 60 pixels wide (170 minus 55 on each side) and three pixels tall
        // near the bottom edge.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + PHONE_HEIGHT - 12,
                phoneX + PHONE_WIDTH - 55,
                phoneY + PHONE_HEIGHT - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    /**
     * Only the send page of an unlocked bank shows the boxes. Their y values of 184, 205 and 226
     * equal the send card's field frames at 137 + 47, 68 and 89, and their x of 18 equals the
     * card's 12 + 6.
     */
    private void updateInputPositions(int phoneX, int phoneY) {
        boolean showSendFields = PhoneBankStore.isUnlocked() && currentPage == PAGE_SEND;

        positionInput(
                this.targetInput,
                phoneX + 18,
                phoneY + 184,
                130,
                showSendFields
        );

        positionInput(
                this.amountInput,
                phoneX + 18,
                phoneY + 205,
                130,
                showSendFields
        );

        positionInput(
                this.noteInput,
                phoneX + 18,
                phoneY + 226,
                130,
                showSendFields
        );
    }

    private void positionInput(
            EditBox input,
            int x,
            int y,
            int width,
            boolean sectionVisible
    ) {
        // Covers calls made before m_7856_ has built the boxes.
        if (input == null) {
            return;
        }

        input.m_252865_(x);
        input.m_253211_(y);
        input.m_93674_(width);

        // f_93624_ needs the section shown and the bank available. f_93623_ also needs no open
        // confirmation, so it goes false while the dialog is up, even on the send page.
        input.f_93624_ = sectionVisible && PhoneBankStore.isAvailable();
        input.f_93623_ = sectionVisible
                && PhoneBankStore.isAvailable()
                && !this.awaitingConfirmation;
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT, IOS_BACKGROUND);
    }

    /**
     * Paints the top 56 pixels: the clock, network label, and the back, help, title, admin and
     * refresh controls. The hover tests here only pick colours; clicks are matched in m_6375_ with
     * its own rectangles.
     */
    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + 56, IOS_BACKGROUND);

        guiGraphics.m_280056_(
                this.f_96547_,
                LocalTime.now().format(this.timeFormatter),
                phoneX + 8,
                phoneY + 7,
                IOS_TEXT,
                false
        );

        int notchX = phoneX + PHONE_WIDTH / 2 - 18;
        int notchY = phoneY + 4;

        drawRoundRect(guiGraphics, notchX, notchY, 36, 10, 4, 0x22000000);

        // Shows the airplane label from PhoneLanguageStore when airplane mode is on, otherwise a
        // fixed "5G".
        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G",
                phoneX + PHONE_WIDTH - 58,
                phoneY + 7,
                IOS_TEXT,
                false
        );

        int topY = phoneY + 24;
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, topY, 18, 18);
        boolean refreshHovered = isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 33, topY, 18, 18);
        // The admin control exists only for admins. Otherwise it has no hover, no circle and no
        // click in m_6375_.
        boolean adminHovered = PhoneBankStore.isAdmin()
                && isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 54, topY, 18, 18);

        drawCircle(guiGraphics, phoneX + 16, topY + 9, 8, backHovered ? BANK_SOFT : 0xffe9f2f1);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 13, topY + 6, backHovered ? BANK_GREEN : IOS_TEXT, false);

        // The help circle has no hover state, and m_6375_ has no branch for it.
        drawCircle(guiGraphics, phoneX + 36, topY + 9, 8, BANK_SOFT);
        guiGraphics.m_280056_(this.f_96547_, "?", phoneX + 34, topY + 6, BANK_DARK, false);

        String title = PhoneLanguageStore.text(
                "Mattu Bank",
                "Mattu Bank"
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                title,
                phoneX + 52,
                topY + 6,
                IOS_TEXT,
                false
        );

        if (PhoneBankStore.isAdmin()) {
            drawCircle(
                    guiGraphics,
                    phoneX + PHONE_WIDTH - 45,
                    topY + 9,
                    8,
                    adminHovered ? BANK_SOFT : 0xffe9f2f1
            );
            guiGraphics.m_280056_(
                    this.f_96547_,
                    "A",
                    phoneX + PHONE_WIDTH - 48,
                    topY + 6,
                    adminHovered ? BANK_GREEN : IOS_TEXT,
                    false
            );
        }

        drawCircle(guiGraphics, phoneX + PHONE_WIDTH - 24, topY + 9, 8, refreshHovered ? BANK_SOFT : 0xffe9f2f1);
        guiGraphics.m_280056_(this.f_96547_, "R", phoneX + PHONE_WIDTH - 27, topY + 6, refreshHovered ? BANK_GREEN : IOS_TEXT, false);
    }

    /**
     * Any page value other than send, accounts or tools falls back to the overview.
     */
    private void drawCurrentPage(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        if (this.currentPage == PAGE_SEND) {
            drawTransferPanel(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        } else if (this.currentPage == PAGE_ACCOUNTS) {
            drawAccountsPage(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        } else if (this.currentPage == PAGE_TOOLS) {
            drawToolsPage(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        } else {
            drawOverviewPage(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        }
    }

    /**
     * Banner text follows the current page through pageTitle and pageSubtitle. It is trimmed to w
     * - 62 = 84 pixels to leave room for the icon tile.
     */
    private void drawPromoBanner(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int x = phoneX + 12;
        int y = phoneY + 57;
        int w = PHONE_WIDTH - 24;
        int h = 40;

        // Layered as a faint offset shadow, the green body, a darker inset and a translucent icon
        // tile.
        drawRoundRect(guiGraphics, x + 1, y + 2, w, h, 9, 0x16000000);
        drawRoundRect(guiGraphics, x, y, w, h, 9, BANK_GREEN);
        drawRoundRect(guiGraphics, x + 5, y + 5, w - 10, h - 10, 8, 0x12000000);
        drawRoundRect(guiGraphics, x + 10, y + 10, 18, 18, 7, 0x33ffffff);

        guiGraphics.m_280056_(this.f_96547_, "$", x + 16, y + 16, 0xffffffff, false);

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(pageTitle(), w - 62),
                x + 35,
                y + 8,
                0xffffffff,
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(pageSubtitle(), w - 62),
                x + 35,
                y + 21,
                0xffe8fff4,
                false
        );
    }

    /**
     * Slot i shows and highlights page i, so the arrays must stay in page-constant order. For
     * admins the fourth slot's icon and label switch to audit wording, but it still selects
     * PAGE_TOOLS.
     */
    private void drawQuickActions(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 101;
        int[] centers = new int[]{
                phoneX + 32,
                phoneX + 67,
                phoneX + 102,
                phoneX + 137
        };
        String[] icons = new String[]{
                "$",
                ">",
                "+",
                PhoneBankStore.isAdmin() ? "A" : "H"
        };
        String[] labels = new String[]{
                PhoneLanguageStore.text("Home", "Ana"),
                PhoneLanguageStore.text("Send", "Gonder"),
                PhoneLanguageStore.text("Receive", "Al"),
                PhoneBankStore.isAdmin()
                        ? PhoneLanguageStore.text("Audit", "Denetim")
                        : PhoneLanguageStore.text("History", "Gecmis")
        };

        drawRoundRect(guiGraphics, phoneX + 12, y - 5, PHONE_WIDTH - 24, 36, 9, 0x66ffffff);

        for (int i = 0; i < centers.length; i++) {
            boolean hovered = isInside(mouseX, mouseY, centers[i] - 13, y - 1, 26, 31);
            // Active state is read from currentPage, so the highlight follows a page change made
            // by any path, including the overview shortcuts.
            boolean active = this.currentPage == i;

            if (active) {
                drawRoundRect(guiGraphics, centers[i] - 16, y - 3, 32, 32, 8, BANK_SOFT);
            }

            drawCircle(guiGraphics, centers[i], y + 9, 10, active ? BANK_GREEN : (hovered ? 0xff008d8b : BANK_TEAL));
            guiGraphics.m_280056_(
                    this.f_96547_,
                    icons[i],
                    centers[i] - this.f_96547_.m_92895_(icons[i]) / 2,
                    y + 6,
                    0xffffffff,
                    false
            );

            // Labels are cut to 31 pixels because slot centres are only 35 pixels apart.
            String label = trimText(labels[i], 31);
            guiGraphics.m_280056_(
                    this.f_96547_,
                    label,
                    centers[i] - this.f_96547_.m_92895_(label) / 2,
                    y + 23,
                    active ? BANK_DARK : IOS_MUTED,
                    false
            );
        }
    }

    /**
     * The overview is the balance card plus the single newest history row.
     */
    private void drawOverviewPage(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        drawBalanceCard(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawHistoryPanel(guiGraphics, phoneX, phoneY, mouseX, mouseY);
    }

    /**
     * Text width: with w = 146 the send circle is centred at x + 104, so 104 - 38 - 8 leaves 58
     * pixels for the name and provider lines. The floor of 42 applies only if the card becomes
     * narrower.
     */
    private void drawBalanceCard(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int x = phoneX + 12;
        int y = phoneY + 137;
        int w = PHONE_WIDTH - 24;
        int h = 76;

        drawCard(guiGraphics, x, y, w, h);
        drawRoundRect(guiGraphics, x + 7, y + 7, w - 14, 31, 8, BANK_SOFT);

        drawOwnPlayerHead(guiGraphics, x + 12, y + 11, 20);

        int sendCenterX = x + w - 42;
        int receiveCenterX = x + w - 16;
        int actionCenterY = y + 22;
        int textMaxWidth = Math.max(42, sendCenterX - (x + 38) - 8);
        guiGraphics.m_280056_(this.f_96547_, trimText(getLocalPlayerName(), textMaxWidth), x + 38, y + 10, IOS_TEXT, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneBankStore.getBankProviderName(), textMaxWidth), x + 38, y + 22, IOS_MUTED, false);

        // Shortcut circles that clickOverviewAction matches with the same 22-pixel boxes. The ">"
        // circle opens PAGE_SEND and the "+" circle opens PAGE_ACCOUNTS.
        boolean sendHovered = isInside(mouseX, mouseY, sendCenterX - 11, actionCenterY - 11, 22, 22);
        boolean receiveHovered = isInside(mouseX, mouseY, receiveCenterX - 11, actionCenterY - 11, 22, 22);

        drawCircle(guiGraphics, sendCenterX, actionCenterY, 10, sendHovered ? 0xff008d8b : BANK_TEAL);
        drawCircle(guiGraphics, receiveCenterX, actionCenterY, 10, receiveHovered ? 0xff008d8b : BANK_GREEN);
        guiGraphics.m_280056_(this.f_96547_, ">", sendCenterX - 3, actionCenterY - 3, 0xffffffff, false);
        guiGraphics.m_280056_(this.f_96547_, "+", receiveCenterX - 3, actionCenterY - 3, 0xffffffff, false);

        // Shows the localized unavailable text instead of a balance when the store reports the
        // bank unavailable.
        String balance = PhoneBankStore.isAvailable()
                ? PhoneBankStore.getBalanceText()
                : PhoneLanguageStore.text("Unavailable", "Yok");

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.text("Available balance", "Kullanilabilir bakiye"),
                x + 9,
                y + 46,
                IOS_MUTED,
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(balance, w - 20),
                x + 9,
                y + 59,
                BANK_DARK,
                false
        );
    }

    /**
     * Draws only the frames and labels of the send page. The editable text belongs to the EditBox
     * objects, which updateInputPositions places inside these frames.
     */
    private void drawTransferPanel(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int x = phoneX + 12;
        int y = phoneY + 137;
        int w = PHONE_WIDTH - 24;
        int h = 128;

        drawCard(guiGraphics, x, y, w, h);

        // When the bank is unavailable, the panel shows a status line and returns before drawing
        // the fields; positionInput hides the boxes in the same case. A blank store message is
        // replaced by a default one.
        if (!PhoneBankStore.isAvailable()) {
            String message = PhoneBankStore.getStatusMessage().isBlank()
                    ? PhoneLanguageStore.text("Phone Bank is not loaded.", "Phone Bank yuklu degil.")
                    : PhoneBankStore.getStatusMessage();

            guiGraphics.m_280056_(
                    this.f_96547_,
                    trimText(message, w - 16),
                    x + 8,
                    y + 24,
                    IOS_MUTED,
                    false
            );
            return;
        }

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.text("Send money", "Para gonder"),
                x + 8,
                y + 8,
                IOS_TEXT,
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(
                        PhoneLanguageStore.text("Transfer to an online player", "Cevrim ici oyuncuya transfer"),
                        w - 16
                ),
                x + 8,
                y + 20,
                IOS_MUTED,
                false
        );

        String balanceLine = PhoneLanguageStore.text("Balance", "Bakiye") + ": " + PhoneBankStore.getBalanceText();

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(balanceLine, w - 16),
                x + 8,
                y + 33,
                BANK_DARK,
                false
        );

        drawInputBox(guiGraphics, x + 6, y + 47, 134, 18, this.targetInput, PhoneLanguageStore.text("Player account", "Oyuncu hesabi"));
        drawInputBox(guiGraphics, x + 6, y + 68, 134, 18, this.amountInput, PhoneLanguageStore.text("Amount", "Tutar"));
        drawInputBox(guiGraphics, x + 6, y + 89, 134, 18, this.noteInput, PhoneLanguageStore.text("Description", "Aciklama"));

        // The send button spans x + 6, y + 110, 134 by 15. This is the same area m_6375_ checks at
        // phoneX + 18, phoneY + 247.
        boolean sendHovered = isInside(mouseX, mouseY, x + 6, y + 110, 134, 15);
        drawRoundRect(guiGraphics, x + 6, y + 110, 134, 15, 6, sendHovered ? 0xff008d8b : BANK_TEAL);
        String sendLabel = PhoneLanguageStore.text("Send", "Gonder");
        // Centres the label. A 30-pixel label gets (134 - 30) / 2 = 52 pixels of inset.
        guiGraphics.m_280056_(
                this.f_96547_,
                sendLabel,
                x + 6 + (134 - this.f_96547_.m_92895_(sendLabel)) / 2,
                y + 114,
                0xffffffff,
                false
        );
    }

    /**
     * Shows only history.get(0), and clickRecentHistory opens the same entry. The order of the
     * list is whatever PhoneBankStore returns.
     */
    private void drawHistoryPanel(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int x = phoneX + 12;
        int y = phoneY + 219;
        int w = PHONE_WIDTH - 24;
        int h = 47;

        drawCard(guiGraphics, x, y, w, h);

        // The All link's hover box matches the area m_6375_ tests before opening
        // PhoneBankHistoryScreen.
        boolean hovered = isInside(mouseX, mouseY, x + w - 46, y + 4, 38, 13);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Recent activity", "Son hareketler"), x + 8, y + 5, IOS_TEXT, false);

        drawRoundRect(guiGraphics, x + w - 44, y + 4, 36, 13, 5, hovered ? BANK_SOFT : IOS_FIELD);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("All", "Tumu"), x + w - 31, y + 7, hovered ? BANK_GREEN : IOS_BLUE, false);

        List<PhoneBankStore.HistoryItem> history = PhoneBankStore.getHistory();

        // An empty history shows a placeholder line, and clickRecentHistory then ignores clicks.
        if (history.isEmpty()) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("No transfers yet", "Henuz transfer yok"), x + 8, y + 24, IOS_MUTED, false);
            return;
        }

        PhoneBankStore.HistoryItem item = history.get(0);
        // The sign sets the colour: text starting with "+" is green, and anything else, including
        // unsigned text, is red.
        int amountColor = item.amountText().startsWith("+")
                ? 0xff22c55e
                : 0xfff87171;

        drawRoundRect(guiGraphics, x + 6, y + 21, w - 12, 17, 5, BANK_PANEL);

        guiGraphics.m_280056_(this.f_96547_, trimText(formatHistoryTitle(item), 78), x + 11, y + 26, IOS_MUTED, false);

        guiGraphics.m_280056_(this.f_96547_, trimText(item.amountText(), 55), x + w - 60, y + 26, amountColor, false);
    }

    /**
     * Receive page: the local player's head, name and provider, a copy button handled by
     * clickAccountRow, and one line about the latest incoming transfer.
     */
    private void drawAccountsPage(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int x = phoneX + 12;
        int y = phoneY + 137;
        int w = PHONE_WIDTH - 24;
        int h = 116;

        drawCard(guiGraphics, x, y, w, h);

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Receive money", "Para al"), x + 8, y + 8, IOS_TEXT, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Share your account name with another player", "Hesap adini diger oyuncuya ver"), w - 16), x + 8, y + 20, IOS_MUTED, false);

        drawRoundRect(guiGraphics, x + 8, y + 38, w - 16, 34, 8, BANK_SOFT);
        drawOwnPlayerHead(guiGraphics, x + 14, y + 45, 18);
        guiGraphics.m_280056_(this.f_96547_, trimText(getLocalPlayerName(), 85), x + 39, y + 44, IOS_TEXT, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneBankStore.getBankProviderName(), 85), x + 39, y + 56, IOS_MUTED, false);

        boolean copyHovered = isInside(mouseX, mouseY, x + 8, y + 80, w - 16, 18);
        drawRoundRect(guiGraphics, x + 8, y + 80, w - 16, 18, 7, copyHovered ? 0xff008d8b : BANK_TEAL);
        String label = PhoneLanguageStore.text("Copy account name", "Hesap adini kopyala");
        guiGraphics.m_280056_(this.f_96547_, trimText(label, w - 30), x + (w - this.f_96547_.m_92895_(trimText(label, w - 30))) / 2, y + 86, 0xffffffff, false);

        List<PhoneBankStore.HistoryItem> history = PhoneBankStore.getHistory();
        String latest = PhoneLanguageStore.text("Incoming transfers will appear in history", "Gelen paralar gecmiste gorunur");
        // Takes the first entry whose direction is exactly "in" and removes every "+" from its
        // amount. If no entry matches, the hint text stays.
        for (PhoneBankStore.HistoryItem item : history) {
            if ("in".equals(item.direction())) {
                latest = PhoneLanguageStore.text("Last received: ", "Son gelen: ") + item.amountText().replace("+", "") + " " + PhoneLanguageStore.text("from ", "- ") + item.playerName();
                break;
            }
        }
        guiGraphics.m_280056_(this.f_96547_, trimText(latest, w - 16), x + 8, y + 104, IOS_MUTED, false);
    }

    /**
     * Card height grows from 80 to 105 for admins to make room for the third row. Rows sit 25
     * pixels apart at y + 30, 55 and 80.
     */
    private void drawToolsPage(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int x = phoneX + 12;
        int y = phoneY + 137;
        int w = PHONE_WIDTH - 24;
        int h = PhoneBankStore.isAdmin() ? 105 : 80;

        drawCard(guiGraphics, x, y, w, h);
        guiGraphics.m_280056_(this.f_96547_, PhoneBankStore.isAdmin() ? PhoneLanguageStore.text("Bank tools", "Banka araclari") : PhoneLanguageStore.text("Transactions", "Islemler"), x + 8, y + 8, IOS_TEXT, false);

        drawToolRow(guiGraphics, x, y + 30, w, "R", PhoneLanguageStore.text("Refresh account", "Hesabi yenile"), PhoneLanguageStore.text("Sync balance and players", "Bakiye ve oyunculari esitle"), mouseX, mouseY);
        drawToolRow(guiGraphics, x, y + 55, w, "H", PhoneLanguageStore.text("All receipts", "Tum fisler"), PhoneLanguageStore.text("Open transfer history", "Transfer gecmisini ac"), mouseX, mouseY);
        if (PhoneBankStore.isAdmin()) {
            drawToolRow(guiGraphics, x, y + 80, w, "A", PhoneLanguageStore.text("Admin audit", "Admin denetim"), PhoneLanguageStore.text("Open bank audit log", "Banka denetim kaydini ac"), mouseX, mouseY);
        }
    }

    /**
     * Each row's box starts three pixels above y and is 21 pixels tall. clickToolRow tests these
     * same boxes at y + 27, 52 and 77.
     */
    private void drawToolRow(GuiGraphics guiGraphics, int x, int y, int w, String icon, String title, String subtitle, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x + 6, y - 3, w - 12, 21);
        drawRoundRect(guiGraphics, x + 6, y - 3, w - 12, 21, 5, hovered ? BANK_SOFT : BANK_PANEL);
        drawCircle(guiGraphics, x + 18, y + 7, 7, BANK_TEAL);
        guiGraphics.m_280056_(this.f_96547_, icon, x + 16, y + 4, 0xffffffff, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(title, 92), x + 31, y, IOS_TEXT, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(subtitle, 92), x + 31, y + 10, IOS_MUTED, false);
    }

    /**
     * The active dot is 8 pixels wide and the others are 4, spaced 10 pixels apart. The loop count
     * of four matches the page constants.
     */
    private void drawPageDots(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int y = phoneY + 269;
        int startX = phoneX + PHONE_WIDTH / 2 - 15;

        for (int i = 0; i < 4; i++) {
            int color = this.currentPage == i ? BANK_GREEN : 0xffd1d5db;
            drawRoundRect(guiGraphics, startX + i * 10, y, this.currentPage == i ? 8 : 4, 4, 2, color);
        }
    }

    /**
     * Stacks two rounded rectangles to form a one-pixel border. PhoneEditBoxTextRenderer then
     * draws the box's text or placeholder, inset six pixels.
     */
    private void drawInputBox(GuiGraphics guiGraphics, int x, int y, int w, int h, EditBox input, String placeholder) {
        drawRoundRect(guiGraphics, x, y, w, h, 6, 0xffe6ecef);
        drawRoundRect(guiGraphics, x + 1, y + 1, w - 2, h - 2, 5, IOS_FIELD);
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, input, x + 6, y + 5, w - 12, placeholder);
    }

    /**
     * Login panel shown while the bank is locked. The login button is drawn only when the bank is
     * available; otherwise a status message takes its place.
     */
    private void drawSecurityPanel(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int x = phoneX + 14;
        int y = phoneY + 64;
        int w = PHONE_WIDTH - 28;
        int h = 186;

        drawCard(guiGraphics, x, y, w, h);

        drawRoundRect(guiGraphics, x + 8, y + 8, w - 16, 55, 10, BANK_GREEN);
        drawRoundRect(guiGraphics, x + 14, y + 15, 24, 24, 8, 0x33ffffff);
        guiGraphics.m_280056_(this.f_96547_, "$", x + 23, y + 23, 0xffffffff, false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Mattu Bank", "Mattu Bank"), x + 45, y + 17, 0xffffffff, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Secure mobile banking", "Guvenli mobil banka"), w - 58), x + 45, y + 31, 0xffe8fff4, false);

        // The panel is 142 wide, so x + 57, that is (142 - 28) / 2, centres the 28-pixel head.
        drawOwnPlayerHead(guiGraphics, x + 57, y + 76, 28);
        guiGraphics.m_280056_(this.f_96547_, trimText(getLocalPlayerName(), w - 20), x + (w - this.f_96547_.m_92895_(trimText(getLocalPlayerName(), w - 20))) / 2, y + 111, IOS_TEXT, false);

        if (!PhoneBankStore.isAvailable()) {
            String message = PhoneBankStore.getStatusMessage().isBlank()
                    ? PhoneLanguageStore.text("Phone Bank is not loaded.", "Phone Bank yuklu degil.")
                    : PhoneBankStore.getStatusMessage();

            drawRoundRect(guiGraphics, x + 13, y + 134, w - 26, 24, 7, BANK_PANEL);
            guiGraphics.m_280056_(
                    this.f_96547_,
                    trimText(message, w - 38),
                    x + 19,
                    y + 142,
                    IOS_MUTED,
                    false
            );
            return;
        }

        // The login button spans x + 22, y + 145, 98 by 22. m_6375_ tests the same box at phoneX +
        // 36, phoneY + 209.
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneBankStore.getBankProviderName(), w - 20), x + (w - this.f_96547_.m_92895_(trimText(PhoneBankStore.getBankProviderName(), w - 20))) / 2, y + 126, BANK_DARK, false);
        boolean hovered = isInside(mouseX, mouseY, x + 22, y + 145, w - 44, 22);
        drawRoundRect(guiGraphics, x + 22, y + 145, w - 44, 22, 8, hovered ? 0xff008d8b : BANK_TEAL);
        String label = PhoneLanguageStore.text("Login", "Giris");
        guiGraphics.m_280056_(this.f_96547_, trimText(label, w - 55), x + 22 + (w - 44 - this.f_96547_.m_92895_(trimText(label, w - 55))) / 2, y + 153, 0xffffffff, false);
    }

    /**
     * Modal transfer summary, drawn over the whole phone while awaitingConfirmation is set. Its
     * Cancel and Send boxes sit exactly where m_6375_ tests for them.
     */
    private void drawConfirmation(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        if (!this.awaitingConfirmation) {
            return;
        }

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + PHONE_WIDTH,
                phoneY + PHONE_HEIGHT,
                0x99000000
        );

        int x = phoneX + 18;
        int y = phoneY + 98;
        int w = PHONE_WIDTH - 36;
        int h = 97;

        drawRoundRect(guiGraphics, x + 1, y + 2, w, h, 8, 0x22000000);
        drawRoundRect(guiGraphics, x, y, w, h, 8, IOS_CARD);
        drawRoundRect(guiGraphics, x + 10, y + 10, 17, 17, 6, BANK_SOFT);
        guiGraphics.m_280056_(this.f_96547_, ">", x + 16, y + 15, BANK_GREEN, false);

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Confirm transfer", "Transferi onayla"), x + 33, y + 13, IOS_TEXT, false);

        guiGraphics.m_280509_(x + 10, y + 35, x + w - 10, y + 36, BANK_LINE);
        guiGraphics.m_280056_(this.f_96547_, trimText(this.pendingTarget, w - 20), x + 10, y + 43, IOS_MUTED, false);
        // Uses the stored label when present; otherwise it formats pendingAmount, so 1250 shows as
        // "1,250".
        guiGraphics.m_280056_(this.f_96547_, trimText(this.pendingAmountLabel.isBlank() ? this.numberFormat.format(this.pendingAmount) : this.pendingAmountLabel, w - 20), x + 10, y + 57, BANK_DARK, false);

        // The note is read live from its box, so the dialog shows the current text rather than a
        // snapshot.
        String note = this.noteInput == null ? "" : this.noteInput.m_94155_().trim();
        if (!note.isEmpty()) {
            guiGraphics.m_280056_(this.f_96547_, trimText(note, w - 20), x + 10, y + 70, IOS_MUTED, false);
        }

        // For 50,000 or more with no note, a caution line takes the note's place.
        if (this.pendingAmount >= 50000L && note.isEmpty()) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Check details carefully", "Detayları dikkatli kontrol et"), x + 10, y + 70, IOS_MUTED, false);
        }

        drawRoundRect(guiGraphics, x + 10, y + 76, 48, 17, 6, BANK_LINE);
        drawRoundRect(guiGraphics, x + w - 58, y + 76, 48, 17, 6, BANK_TEAL);

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Cancel", "Vazgec"), x + 17, y + 82, IOS_TEXT, false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Send", "Gonder"), x + w - 49, y + 82, 0xffffffff, false);
    }

    /**
     * Routes a click through checks in order and stops at the first match: the dialog, the back,
     * refresh and admin controls, the login area when locked, the quick actions, then actions for
     * the current page. Each page action also needs the bank available.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // While the dialog is open, every click is consumed, even one outside its buttons, so
        // nothing behind it reacts.
        if (this.awaitingConfirmation) {
            int x = phoneX + 18;
            int y = phoneY + 98;
            int w = PHONE_WIDTH - 36;

            if (isInside(mouseX, mouseY, x + 10, y + 76, 48, 17)) {
                this.awaitingConfirmation = false;
                PhoneSoundManager.playBack();
                return true;
            }

            if (isInside(mouseX, mouseY, x + w - 58, y + 76, 48, 17)) {
                confirmTransfer();
                return true;
            }

            return true;
        }

        // Back calls PhoneBankStore.lock before switching to PhoneHomeScreen.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            PhoneBankStore.lock();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 34, phoneY + 29, 25, 18)) {
            PhoneSoundManager.playClick();
            requestSync();
            showToast(PhoneLanguageStore.text("Refreshing", "Yenileniyor"));
            return true;
        }

        if (PhoneBankStore.isAdmin()
                && isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 58, phoneY + 29, 20, 18)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneBankAdminScreen());
            return true;
        }

        // When locked, only the login area is handled here and other clicks go to the inherited
        // handler. loginToBank checks availability itself, so this area also responds when the
        // button is not drawn.
        if (!PhoneBankStore.isUnlocked()) {
            if (isInside(mouseX, mouseY, phoneX + 36, phoneY + 209, 98, 22)) {
                loginToBank();
                return true;
            }
            return super.m_6375_(mouseX, mouseY, button);
        }

        // Quick actions are checked before page content and change the page even when the bank is
        // unavailable.
        if (handleQuickActionClick(mouseX, mouseY, phoneX, phoneY)) {
            return true;
        }

        if (this.currentPage == PAGE_OVERVIEW && PhoneBankStore.isAvailable() && clickOverviewAction(mouseX, mouseY, phoneX, phoneY)) {
            return true;
        }

        if (this.currentPage == PAGE_ACCOUNTS && PhoneBankStore.isAvailable() && clickAccountRow(mouseX, mouseY, phoneX, phoneY)) {
            return true;
        }

        if (this.currentPage == PAGE_TOOLS && PhoneBankStore.isAvailable() && clickToolRow(mouseX, mouseY, phoneX, phoneY)) {
            return true;
        }

        // No transfer happens yet. sendTransfer only checks the input and opens the confirmation
        // dialog.
        if (this.currentPage == PAGE_SEND && PhoneBankStore.isAvailable() && isInside(mouseX, mouseY, phoneX + 18, phoneY + 247, 134, 15)) {
            sendTransfer();
            return true;
        }

        if (this.currentPage == PAGE_OVERVIEW && PhoneBankStore.isAvailable() && clickRecentHistory(mouseX, mouseY, phoneX, phoneY)) {
            return true;
        }

        // The All link opens the full history screen.
        if (this.currentPage == PAGE_OVERVIEW && PhoneBankStore.isAvailable() && isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 58, phoneY + 223, 38, 13)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneBankHistoryScreen());
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Key codes 257 and 335 trigger one action, chosen in this order: confirm an open dialog, log
     * in when locked, or start a send on the send page with the bank available. All other keys go
     * to the inherited handler.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if ((keyCode == 257 || keyCode == 335) && this.awaitingConfirmation) {
            confirmTransfer();
            return true;
        }

        if ((keyCode == 257 || keyCode == 335) && !PhoneBankStore.isUnlocked()) {
            loginToBank();
            return true;
        }

        if ((keyCode == 257 || keyCode == 335) && PhoneBankStore.isAvailable() && this.currentPage == PAGE_SEND) {
            sendTransfer();
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Hit test for the four quick-action slots. A hit sets currentPage to the slot index, which
     * relies on the page constants being 0 to 3.
     */
    private boolean handleQuickActionClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        int y = phoneY + 98;
        int[] centers = new int[]{
                phoneX + 32,
                phoneX + 67,
                phoneX + 102,
                phoneX + 137
        };

        for (int i = 0; i < centers.length; i++) {
            if (isInside(mouseX, mouseY, centers[i] - 13, y, 26, 31)) {
                this.currentPage = i;
                PhoneSoundManager.playClick();
                return true;
            }
        }

        return false;
    }

    /**
     * Shortcuts on the balance card, using the same centres and 22-pixel boxes as drawBalanceCard.
     */
    private boolean clickOverviewAction(double mouseX, double mouseY, int phoneX, int phoneY) {
        int x = phoneX + 12;
        int y = phoneY + 137;
        int w = PHONE_WIDTH - 24;
        int sendCenterX = x + w - 42;
        int receiveCenterX = x + w - 16;
        int actionCenterY = y + 22;

        if (isInside(mouseX, mouseY, sendCenterX - 11, actionCenterY - 11, 22, 22)) {
            this.currentPage = PAGE_SEND;
            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, receiveCenterX - 11, actionCenterY - 11, 22, 22)) {
            this.currentPage = PAGE_ACCOUNTS;
            PhoneSoundManager.playClick();
            return true;
        }

        return false;
    }

    /**
     * The copy button passes the local player's name to f_91068_ when that field is not null. It
     * plays the click and shows the "copied" toast either way.
     */
    private boolean clickAccountRow(double mouseX, double mouseY, int phoneX, int phoneY) {
        int x = phoneX + 12;
        int y = phoneY + 137;
        int w = PHONE_WIDTH - 24;
        if (isInside(mouseX, mouseY, x + 8, y + 80, w - 16, 18)) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91068_ != null) {
                minecraft.f_91068_.m_90911_(getLocalPlayerName());
            }
            PhoneSoundManager.playClick();
            showToast(PhoneLanguageStore.text("Account name copied", "Hesap adi kopyalandi"));
            return true;
        }
        return false;
    }

    /**
     * Tool rows, in order: refresh with a toast, open the history screen, and for admins only,
     * open the admin screen.
     */
    private boolean clickToolRow(double mouseX, double mouseY, int phoneX, int phoneY) {
        int x = phoneX + 12;
        int y = phoneY + 137;
        int w = PHONE_WIDTH - 24;
        if (isInside(mouseX, mouseY, x + 6, y + 27, w - 12, 21)) {
            requestSync();
            showToast(PhoneLanguageStore.text("Refreshing", "Yenileniyor"));
            PhoneSoundManager.playClick();
            return true;
        }
        if (isInside(mouseX, mouseY, x + 6, y + 52, w - 12, 21)) {
            Minecraft.m_91087_().m_91152_(new PhoneBankHistoryScreen());
            PhoneSoundManager.playClick();
            return true;
        }
        if (PhoneBankStore.isAdmin() && isInside(mouseX, mouseY, x + 6, y + 77, w - 12, 21)) {
            Minecraft.m_91087_().m_91152_(new PhoneBankAdminScreen());
            PhoneSoundManager.playClick();
            return true;
        }
        return false;
    }

    /**
     * A 44-pixel-tall area from y + 17 opens the detail screen for history.get(0), the row drawn
     * by drawHistoryPanel. With no history, the click falls through to later checks.
     */
    private boolean clickRecentHistory(double mouseX, double mouseY, int phoneX, int phoneY) {
        int x = phoneX + 12;
        int y = phoneY + 219;
        int w = PHONE_WIDTH - 24;
        if (!isInside(mouseX, mouseY, x + 6, y + 17, w - 12, 44)) {
            return false;
        }

        List<PhoneBankStore.HistoryItem> history = PhoneBankStore.getHistory();
        if (history.isEmpty()) {
            return false;
        }

        PhoneSoundManager.playClick();
        Minecraft.m_91087_().m_91152_(new PhoneBankTransactionDetailScreen(history.get(0)));
        return true;
    }

    /**
     * Unlocks only when the store reports the bank available. Otherwise it plays the error sound
     * and shows a toast without unlocking.
     */
    private void loginToBank() {
        if (!PhoneBankStore.isAvailable()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.text("Bank unavailable", "Banka kullanılamıyor"));
            return;
        }

        PhoneBankStore.unlock();
        PhoneSoundManager.playUnlock();
        showToast(PhoneLanguageStore.text("Logged in", "Giriş yapıldı"));
    }

    /**
     * First step of a transfer: it checks the boxes and stores the result for the dialog, but
     * sends nothing. Checks run in order (target, number, sign, connection), and each failure
     * shows its own toast and leaves the boxes as typed.
     */
    private void sendTransfer() {
        String target = this.targetInput == null ? "" : this.targetInput.m_94155_().trim();
        // Removes commas, dots and dollar signs before parsing, so "1,250$" becomes "1250".
        String amountText = this.amountInput == null
                ? ""
                : this.amountInput.m_94155_().trim()
                .replace(",", "")
                .replace(".", "")
                .replace("$", "");

        if (target.isEmpty()) {
            showToast(PhoneLanguageStore.text("Write player name", "Oyuncu adi yaz"));
            return;
        }

        long amount;

        // An empty string, or any leftover character such as a letter or an inner space, raises
        // NumberFormatException and ends here.
        try {
            amount = Long.parseLong(amountText);
        } catch (NumberFormatException exception) {
            showToast(PhoneLanguageStore.text("Amount must be a number", "Miktar sayi olmali"));
            return;
        }

        // Zero and negative values such as "-5", which parseLong accepts, are rejected here.
        if (amount <= 0L) {
            showToast(PhoneLanguageStore.text("Amount must be positive", "Miktar pozitif olmali"));
            return;
        }

        if (Minecraft.m_91087_().m_91403_() == null) {
            showToast(PhoneLanguageStore.text("Not connected", "Baglanti yok"));
            return;
        }

        this.pendingTarget = target;
        // The label joins the grouped amount and the provider name, for example "1,250 " followed
        // by getBankProviderName().
        this.pendingAmountLabel = this.numberFormat.format(amount) + " " + PhoneBankStore.getBankProviderName();
        this.pendingAmount = amount;
        this.awaitingConfirmation = true;

        PhoneSoundManager.playClick();
    }

    /**
     * Trims the text and keeps at most its first 24 characters. Null becomes an empty string.
     */
    private String trimDescription(String value) {
        String clean = value == null ? "" : value.trim();
        return clean.length() <= 24 ? clean : clean.substring(0, 24);
    }

    /**
     * Second step: it sends the stored target and amount with the note cut to 24 characters, then
     * clears the pending fields and all three boxes and requests a sync. Without a connection it
     * only closes the dialog and keeps the typed text.
     */
    private void confirmTransfer() {
        if (Minecraft.m_91087_().m_91403_() == null) {
            showToast(PhoneLanguageStore.text("Not connected", "Baglanti yok"));
            this.awaitingConfirmation = false;
            return;
        }

        PhoneSoundManager.playClick();
        String note = this.noteInput == null ? "" : trimDescription(this.noteInput.m_94155_().trim());

        PhoneNetwork.sendToServer(
                new ServerboundBankTransferPacket(
                        this.pendingTarget,
                        this.pendingAmount,
                        note
                )
        );

        // The toast reports that the packet was sent; this method does not wait for any reply.
        showToast(PhoneLanguageStore.text("Transfer request sent", "Transfer istegi gonderildi"));

        this.awaitingConfirmation = false;
        this.pendingTarget = "";
        this.pendingAmount = 0L;
        this.pendingAmountLabel = "";

        if (this.targetInput != null) {
            this.targetInput.m_94144_("");
        }

        if (this.amountInput != null) {
            this.amountInput.m_94144_("");
        }

        if (this.noteInput != null) {
            this.noteInput.m_94144_("");
        }

        // Requests a sync after sending so the balance and history can update.
        requestSync();
    }

    /**
     * Sends the request packet only when f_91403_ is present. Otherwise nothing happens and no
     * toast is shown.
     */
    private void requestSync() {
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundBankRequestPacket());
        }
    }

    /**
     * The toast sits 76 pixels above the frame's bottom, over the page content. Its text is
     * trimmed to 146 - 10 = 136 pixels.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        if (this.toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = PHONE_WIDTH - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        int boxY = phoneY + PHONE_HEIGHT - 76;

        drawRoundRect(guiGraphics, boxX, boxY, boxWidth, boxHeight, 7, 0xdd000000);
        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(this.toastMessage, boxWidth - 10),
                boxX + 6,
                boxY + 9,
                0xffffffff,
                false
        );
    }

    /**
     * A zero colour means no tint; any other value fills the whole phone area.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlayColor);
        }
    }

    /**
     * Replaces any current toast and restarts the 55-call countdown. Null becomes an empty string,
     * which drawToast skips.
     */
    private void showToast(String message) {
        this.toastMessage = message == null ? "" : message;
        this.toastTicks = 55;
    }

    /**
     * A soft shadow one pixel right and two down, a faint highlight one pixel down, and the white
     * body drawn last on top.
     */
    private void drawCard(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        drawRoundRect(guiGraphics, x + 1, y + 2, width, height, 8, 0x12000000);
        drawRoundRect(guiGraphics, x, y + 1, width, height, 8, 0x08ffffff);
        drawRoundRect(guiGraphics, x, y, width, height, 8, IOS_CARD);
    }

    /**
     * Fills one row per pixel line with half width floor(sqrt(r² - y²)). Radius 8 gives 17 pixels
     * at the centre row and a single pixel at the top and bottom rows.
     */
    private void drawCircle(GuiGraphics guiGraphics, int centerX, int centerY, int radius, int color) {
        if ((color >>> 24) == 0) {
            return;
        }

        for (int y = -radius; y <= radius; y++) {
            int halfWidth = (int) Math.sqrt(radius * radius - y * y);
            guiGraphics.m_280509_(centerX - halfWidth, centerY + y, centerX + halfWidth + 1, centerY + y + 1, color);
        }
    }

    /**
     * Draws a white two-pixel border and a soft inner ring. It then scales two 8 by 8 regions of
     * the 64 by 64 skin, at u 8 and u 40 on row 8, to the given size, with the second drawn over
     * the first.
     */
    private void drawOwnPlayerHead(GuiGraphics guiGraphics, int x, int y, int size) {
        int border = 2;
        drawRoundRect(guiGraphics, x - border, y - border, size + border * 2, size + border * 2, 5, 0xffffffff);
        drawRoundRect(guiGraphics, x - 1, y - 1, size + 2, size + 2, 4, BANK_SOFT);
        ResourceLocation skin = getOwnPlayerSkinLocation();

        guiGraphics.m_280411_(skin, x, y, size, size, 8.0F, 8.0F, 8, 8, 64, 64);
        guiGraphics.m_280411_(skin, x, y, size, size, 40.0F, 8.0F, 8, 8, 64, 64);
    }

    /**
     * Uses the compat skin only when f_91074_ is present and the lookup returns non-null;
     * otherwise it uses the default skin.
     */
    private ResourceLocation getOwnPlayerSkinLocation() {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ != null) {
            ResourceLocation skin = PhoneSkinCompat.localPlayerSkin();
            if (skin != null) {
                return skin;
            }
        }

        return PhoneSkinCompat.defaultSkin();
    }

    /**
     * Builds a rounded rectangle from two overlapping rectangles, one narrowed by r and one
     * shortened by r, plus four r by r squares inset one pixel at the corners. The radius is
     * clamped to half the shorter side: 134 by 15 with radius 6 stays 6, while 36 by 10 with
     * radius 8 becomes 5. An r of 0 or 1 draws a plain rectangle.
     */
    private void drawRoundRect(GuiGraphics guiGraphics, int x, int y, int width, int height, int radius, int color) {
        if ((color >>> 24) == 0) {
            return;
        }

        int r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));

        if (r <= 1) {
            guiGraphics.m_280509_(x, y, x + width, y + height, color);
            return;
        }

        guiGraphics.m_280509_(x + r, y, x + width - r, y + height, color);
        guiGraphics.m_280509_(x, y + r, x + width, y + height - r, color);

        guiGraphics.m_280509_(x + 1, y + 1, x + r + 1, y + r + 1, color);
        guiGraphics.m_280509_(x + width - r - 1, y + 1, x + width - 1, y + r + 1, color);
        guiGraphics.m_280509_(x + 1, y + height - r - 1, x + r + 1, y + height - 1, color);
        guiGraphics.m_280509_(x + width - r - 1, y + height - r - 1, x + width - 1, y + height - 1, color);
    }

    /**
     * Returns "HH:mm From " plus the player name for incoming entries and "HH:mm To " plus the
     * name for all others, such as "14:05 From " followed by the name.
     */
    private String formatHistoryTitle(PhoneBankStore.HistoryItem item) {
        String prefix = "in".equals(item.direction())
                ? PhoneLanguageStore.text("From ", "Gelen ")
                : PhoneLanguageStore.text("To ", "Giden ");

        return formatHistoryTime(item.createdAt()) + " " + prefix + item.playerName();
    }

    /**
     * Banner title for each page. Any other value, including the overview, greets the local player
     * by name.
     */
    private String pageTitle() {
        return switch (this.currentPage) {
            case PAGE_SEND -> PhoneLanguageStore.text("Send money", "Para gonder");
            case PAGE_ACCOUNTS -> PhoneLanguageStore.text("Receive money", "Para al");
            case PAGE_TOOLS -> PhoneBankStore.isAdmin()
                    ? PhoneLanguageStore.text("Bank tools", "Banka araclari")
                    : PhoneLanguageStore.text("Transactions", "Islemler");
            default -> PhoneLanguageStore.text("Welcome, ", "Hos geldin, ") + getLocalPlayerName();
        };
    }

    private String pageSubtitle() {
        return switch (this.currentPage) {
            case PAGE_SEND -> PhoneLanguageStore.text("Fast player transfer", "Hizli oyuncu transferi");
            case PAGE_ACCOUNTS -> PhoneLanguageStore.text("Your receiving account", "Para alma hesabin");
            case PAGE_TOOLS -> PhoneBankStore.isAdmin()
                    ? PhoneLanguageStore.text("Receipts, refresh and audit", "Fisler, yenileme ve denetim")
                    : PhoneLanguageStore.text("Receipts and account actions", "Fisler ve hesap islemleri");
            default -> PhoneLanguageStore.text("Balance and recent transfers", "Bakiye ve son islemler");
        };
    }

    /**
     * Falls back to the localized "Player" text when f_91074_ is null.
     */
    private String getLocalPlayerName() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return PhoneLanguageStore.text("Player", "Oyuncu");
        }
        return minecraft.f_91074_.m_36316_().getName();
    }

    /**
     * A time of zero or less shows "--:--". Otherwise the epoch milliseconds are shown as HH:mm in
     * the system default time zone.
     */
    private String formatHistoryTime(long createdAt) {
        if (createdAt <= 0L) {
            return "--:--";
        }

        return LocalDateTime.ofInstant(
                Instant.ofEpochMilli(createdAt),
                ZoneId.systemDefault()
        ).format(this.historyTimeFormatter);
    }

    /**
     * When the text is wider than maxWidth, it drops characters from the end until the text plus
     * "..." fits or only three remain, then adds "...". A very small width can therefore still
     * give text wider than maxWidth. Null becomes an empty string.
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

    /**
     * Edges are inclusive, so a box of width 22 accepts 23 pixel columns.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }

    /**
     * Overrides the inherited query with a constant false.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }
}
