/*
 * Draws a phone-shaped social feed app on a fixed 170 by 285 pixel frame centred in the window,
 * with four pages (profile, home feed, trends and notifications) chosen by currentPage and painted
 * by per-page draw methods. Each mouse handler rebuilds the same coordinates from scratch to
 * hit-test, so drawing offsets and click offsets come in pairs and must change together. Tweets,
 * profiles, polls and counts are read from PhoneTwitterStore; a user action changes the store
 * first and then, when Minecraft.m_91087_().m_91403_() is non-null, sends a serverbound packet.
 * Static remembered fields let a fresh no-argument instance resume the last page, scroll, feed
 * tab, edit mode and trend filter, while an instance opened for a named profile never writes them.
 * The edit boxes made in m_7856_ get their position and their two flags from
 * updateWidgetVisibility on every frame, before the superclass render runs.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundGramStorySyncRequestPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterActionPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterPostPacket;
import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Extends PhoneScreenBase and holds both the per-instance view state and all layout math; when
 * PhoneSocialAdminStore reports the app blocked, render and click handling skip everything except
 * a message card and a back button.
 */
public class PhoneTwitterScreen extends PhoneScreenBase {
    /**
     * Page indices run 0 to 3 in the same left-to-right order as the bottom navigation;
     * setPageInternal clamps to this range and a swipe moves by plus or minus one, so reordering
     * these values changes both the nav mapping and the swipe direction.
     */
    private static final int PAGE_PROFILE = 0;
    private static final int PAGE_HOME = 1;
    private static final int PAGE_TRENDS = 2;
    private static final int PAGE_NOTIFICATIONS = 3;

    /**
     * Static, so these outlive any one instance: rememberCurrentState writes them before leaving
     * for another screen and the no-argument constructor reads them back. Only instances without a
     * profile override write them.
     */
    private static int rememberedPage = PAGE_HOME;
    private static int rememberedScrollOffset = 0;
    private static boolean rememberedFollowingOnly = false;
    private static boolean rememberedEditingProfile = false;
    private static String rememberedTrendFilter = null;
    /**
     * Shared timestamp for throttling the sync request in m_7856_; because it is static, the limit
     * spans every instance, so hopping between profile screens does not send one request per
     * screen.
     */
    private static long lastSocialSyncMillis = 0L;

    /**
     * Pattern for the status-bar clock, which is formatted from the local time on every frame.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Null until m_7856_ runs, which is why the tick, visibility and focus code guard each box
     * before using it.
     */
    private EditBox tweetInput;
    private EditBox bioInput;
    private EditBox pollQuestionInput;
    private EditBox pollOptionAInput;
    private EditBox pollOptionBInput;
    private EditBox pollOptionCInput;
    private EditBox pollOptionDInput;

    /**
     * drawToast shows toastMessage while it is non-empty; toastTicks counts down in m_86600_ and
     * the message is cleared on the first tick after the count reaches zero.
     */
    private String toastMessage = "";
    private int toastTicks = 0;

    /**
     * previousPage records the page before the last setPageInternal change;
     * navigateBackToPreviousPage returns to it once and then resets it to PAGE_HOME.
     */
    private int currentPage = PAGE_HOME;
    private int previousPage = PAGE_HOME;
    private int scrollOffset = 0;

    /**
     * editingProfile only has a visible effect on the own profile, where it enlarges the header
     * from 184 to 248 through getProfileHeaderHeight and so moves every tweet below.
     * pollEditorOpen makes clicks, keys, drags and the wheel go to the poll modal first.
     * followingOnly picks the following feed for drawing, hit-testing and scroll height alike.
     */
    private boolean editingProfile = false;
    private boolean pollEditorOpen = false;
    private boolean followingOnly = false;

    /**
     * trendFilter holds the title of a clicked trend; while non-null the trends page lists
     * getTweetsForHashtag(trendFilter) instead of trend rows. quoteTarget is set by a tweet's Q
     * action and consumed by sendTweet.
     */
    private String trendFilter = null;
    private PhoneTwitterStore.Tweet quoteTarget = null;

    /**
     * A non-null profileListTitle is what marks the followers/following overlay as open in
     * isProfileListOpen; openProfileList turns a null title into an empty string so the overlay
     * still opens.
     */
    private String profileListTitle = null;
    private List<String> profileListUsers = new ArrayList<>();
    private int profileListScrollOffset = 0;

    /**
     * draggingHorizontal is armed only when a click reaches the end of m_6375_ unhandled, and
     * m_6348_ compares the release point with dragStartMouseX/Y. The scroll-thumb fields keep the
     * mouse y and scrollOffset at press time, so m_7979_ derives the offset from total movement
     * rather than per-event deltas.
     */
    private boolean draggingHorizontal = false;
    private int dragStartMouseX = 0;
    private int dragStartMouseY = 0;
    private boolean draggingScrollThumb = false;
    private int dragStartScrollMouseY = 0;
    private int dragStartScrollOffset = 0;

    /**
     * Trimmed profile name to show, or null for the player's own app view; set once in the
     * constructor and read by isViewingOwnProfile, rememberCurrentState and
     * getCurrentProfileContext.
     */
    private final String profileNameOverride;

    /**
     * Opens the normal app view, restoring the remembered page, scroll, tab, edit mode and filter.
     */
    public PhoneTwitterScreen() {
        this(null);
    }

    /**
     * A blank or null name normalises to null and behaves like the no-argument constructor. With a
     * name, the screen starts on the profile page at the top and ignores the remembered state,
     * leaving previousPage at its PAGE_HOME default.
     */
    public PhoneTwitterScreen(String profileName) {
        // Title joins two translated strings, the same pair the top bar shows on non-profile
        // pages.
        super(Component.m_237113_(PhoneLanguageStore.t("mattu") + PhoneLanguageStore.t("tweet")));
        this.profileNameOverride = normalizeProfileName(profileName);

        if (profileNameOverride != null) {
            currentPage = PAGE_PROFILE;
            scrollOffset = 0;
        } else {
            // A restored scrollOffset may exceed the current content height; the first m_86600_
            // call clamps it through clampScroll.
            currentPage = rememberedPage;
            previousPage = PAGE_HOME;
            scrollOffset = rememberedScrollOffset;
            followingOnly = rememberedFollowingOnly;
            editingProfile = rememberedEditingProfile;
            trendFilter = rememberedTrendFilter;
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // A sync request goes out only when m_91403_() is non-null and more than 1000 ms have
        // passed since the last one from any instance. Example: a request at t=5000 ms blocks one
        // at t=5800 but allows one at t=6200, since 6200 minus 5000 is 1200.
        if (Minecraft.m_91087_().m_91403_() != null) {
            long now = System.currentTimeMillis();
            if (now - lastSocialSyncMillis > 1000L) {
                lastSocialSyncMillis = now;
                PhoneNetwork.sendToServer(new ServerboundGramStorySyncRequestPacket());
            }
        }

        // The frame is a fixed 170 by 285 centred in the screen, and render, click and wheel
        // handlers each repeat these four lines. With a screen of 427 by 305, phoneX is (427 -
        // 170) / 2 = 128 and phoneY is (305 - 285) / 2 = 10.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // These starting coordinates only matter until the first frame, because
        // updateWidgetVisibility moves the box to follow the scrolled composer.
        tweetInput = new PhoneSilentEditBox(
                this.f_96547_,
                phoneX + 45,
                phoneY + 87,
                phoneWidth - 88,
                18,
                Component.m_237113_(PhoneLanguageStore.t("tweet_write"))
        );
        // The 180 limit matches the "/180" counter that drawComposer prints under the input.
        tweetInput.m_94199_(180);
        tweetInput.m_94182_(false);
        tweetInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        tweetInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        tweetInput.m_94144_("");
        // Both flags start false and updateWidgetVisibility sets them from page, scroll and
        // poll-editor state each frame, so the box never shows before that first check.
        tweetInput.f_93624_ = false;
        tweetInput.f_93623_ = false;
        this.m_142416_(tweetInput);

        bioInput = new PhoneSilentEditBox(
                this.f_96547_,
                phoneX + 18,
                phoneY + 158,
                phoneWidth - 36,
                18,
                Component.m_237113_(PhoneLanguageStore.t("write_bio"))
        );
        bioInput.m_94199_(48);
        bioInput.m_94182_(false);
        bioInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        bioInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        // Pre-filled with the active profile's bio; entering edit mode in handleProfileClick
        // overwrites it from PhoneTwitterStore.getProfileBio().
        bioInput.m_94144_(getActiveProfileBio());
        bioInput.f_93624_ = false;
        bioInput.f_93623_ = false;
        this.m_142416_(bioInput);

        // The question allows 72 characters and each option 24. The y values passed here are
        // replaced every frame by updatePollEditorInputs, which puts the boxes on the modal
        // frames.
        pollQuestionInput = createPollInput(phoneX + 20, phoneY + 100, phoneWidth - 40, 72,
                PhoneLanguageStore.text("Poll question", "Anket sorusu", "Вопрос опроса", "Pregunta de encuesta"));
        pollOptionAInput = createPollInput(phoneX + 20, phoneY + 129, phoneWidth - 40, 24,
                PhoneLanguageStore.text("Option A", "Seçenek A", "Вариант A", "Opción A"));
        pollOptionBInput = createPollInput(phoneX + 20, phoneY + 158, phoneWidth - 40, 24,
                PhoneLanguageStore.text("Option B", "Seçenek B", "Вариант B", "Opción B"));
        pollOptionCInput = createPollInput(phoneX + 20, phoneY + 187, phoneWidth - 40, 24,
                PhoneLanguageStore.text("Option C", "Seçenek C", "Вариант C", "Opción C"));
        pollOptionDInput = createPollInput(phoneX + 20, phoneY + 216, phoneWidth - 40, 24,
                PhoneLanguageStore.text("Option D", "Seçenek D", "Вариант D", "Opción D"));

        // Registered once here; each stays hidden and unfocused until pollEditorOpen becomes true,
        // since updatePollInput copies that flag into both widget flags.
        this.m_142416_(pollQuestionInput);
        this.m_142416_(pollOptionAInput);
        this.m_142416_(pollOptionBInput);
        this.m_142416_(pollOptionCInput);
        this.m_142416_(pollOptionDInput);
    }

    /**
     * Poll boxes are 16 high, matching the 16-pixel frames drawPollInputFrame paints, and start
     * with both flags false like the other boxes.
     */
    private EditBox createPollInput(int x, int y, int width, int maxLength, String hint) {
        EditBox input = new PhoneSilentEditBox(
                this.f_96547_,
                x,
                y,
                width,
                16,
                Component.m_237113_(hint)
        );
        input.m_94199_(maxLength);
        input.m_94182_(false);
        input.m_94202_(PhoneTheme.getReadableInputTextColor());
        input.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        input.f_93624_ = false;
        input.f_93623_ = false;
        return input;
    }

    /**
     * Runs once per tick: reapplies theme colours so a theme change shows on an open screen, ages
     * the toast, and clamps scroll because store data can shrink between ticks.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();

        if (tweetInput != null) {
            tweetInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            tweetInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }

        if (bioInput != null) {
            bioInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            bioInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }

        updatePollInputColors();

        // With toastTicks at 55 the message survives 55 decrements and is cleared on the following
        // call, when the count is already 0.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }

        // Clamping here, not only on user input, keeps scrollOffset within range when the feed or
        // profile list changes under the open screen.
        clampScroll();
    }

    /**
     * Paints in layers: frame and status bar, top bar, the current page, navigation, toast and
     * brightness overlay, then the poll editor, the superclass widgets, the profile list overlay
     * and finally the small bar at the bottom.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // When blocked, the widgets are hidden and unfocused and only the frame, status bar,
        // message card and brightness overlay are drawn; m_6375_ mirrors this by accepting only
        // the back button.
        if (PhoneSocialAdminStore.isTwitterBlocked()) {
            disableTwitterWidgets();
            drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
            drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
            drawBlockedSocialMessage(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, "MattuTweet", mouseX, mouseY);
            drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

            guiGraphics.m_280509_(
                    phoneX + 55,
                    phoneY + phoneHeight - 12,
                    phoneX + phoneWidth - 55,
                    phoneY + phoneHeight - 9,
                    0xFF111827
            );
            return;
        }

        // Runs before the superclass render further down, so the widgets it draws already have
        // this frame's position and flags.
        updateWidgetVisibility(phoneX, phoneY, phoneWidth, phoneHeight);

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);

        // Any currentPage other than 0 to 2 falls to the notifications page; setPageInternal keeps
        // the value inside 0 to 3.
        if (currentPage == PAGE_PROFILE) {
            drawProfilePage(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        } else if (currentPage == PAGE_HOME) {
            drawHomePage(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        } else if (currentPage == PAGE_TRENDS) {
            drawTrendsPage(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        } else {
            drawNotificationsPage(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        }

        drawBottomNavigation(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        // The brightness overlay covers page content, navigation and toast, but the poll editor is
        // painted after it and the profile list overlay after the superclass call, so both sit
        // above it.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        if (pollEditorOpen) {
            drawPollEditor(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Painted after the superclass render so the overlay lies over any edit box that is still
        // visible beneath it.
        if (isProfileListOpen()) {
            drawProfileListOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        }

        // A small bar near the bottom edge of the frame, painted last in both branches so nothing
        // covers it.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                0xFF111827
        );
    }

    /**
     * Hides both text boxes and drops their focus so typed keys do not reach them while the app is
     * blocked.
     */
    private void disableTwitterWidgets() {
        if (tweetInput != null) {
            tweetInput.f_93624_ = false;
            tweetInput.f_93623_ = false;
            tweetInput.m_93692_(false);
        }
        if (bioInput != null) {
            bioInput.f_93624_ = false;
            bioInput.f_93623_ = false;
            bioInput.m_93692_(false);
        }
        if (pollQuestionInput != null) pollQuestionInput.f_93624_ = false;
        if (pollOptionAInput != null) pollOptionAInput.f_93624_ = false;
        if (pollOptionBInput != null) pollOptionBInput.f_93624_ = false;
        if (pollOptionCInput != null) pollOptionCInput.f_93624_ = false;
        if (pollOptionDInput != null) pollOptionDInput.f_93624_ = false;
    }

    private void updateWidgetVisibility(int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (tweetInput != null) {
            // The composer box shows only on the home page, with no poll editor open and while
            // scrollOffset is at most 70; past that it is hidden and unfocused. composerY equals
            // contentY + 22 - scrollOffset, the same y drawComposer gets. Example: with phoneY 10
            // and scroll 20, composerY is 62 and the box sits at 75.
            boolean visible = currentPage == PAGE_HOME && scrollOffset <= 70 && !pollEditorOpen;
            int composerY = phoneY + 72 - scrollOffset;
            tweetInput.m_252865_(phoneX + 45);
            tweetInput.m_253211_(composerY + 13);
            tweetInput.f_93624_ = visible;
            tweetInput.f_93623_ = visible;
            if (!visible) tweetInput.m_93692_(false);
        }

        if (bioInput != null) {
            // The bio box appears only on the own profile in edit mode and while scrollOffset is
            // at most 90. profileY + 106 lands inside the bio field that drawProfileHeader paints
            // from header y + 103 to y + 121.
            boolean visible = currentPage == PAGE_PROFILE && isViewingOwnProfile() && editingProfile && scrollOffset <= 90;
            int profileY = phoneY + 50 - scrollOffset;
            bioInput.m_252865_(phoneX + 18);
            bioInput.m_253211_(profileY + 106);
            bioInput.f_93624_ = visible;
            bioInput.f_93623_ = visible;
            if (!visible) bioInput.m_93692_(false);
        }

        updatePollEditorInputs(phoneX, phoneY, phoneWidth);
    }

    /**
     * Places the five poll boxes on the frames drawPollEditor paints: x at modalX + 10, width
     * phoneWidth - 40 (equal to modalW - 20), and y every 26 pixels from modalY + 34.
     */
    private void updatePollEditorInputs(int phoneX, int phoneY, int phoneWidth) {
        int modalX = phoneX + 10;
        int modalY = phoneY + 64;
        int x = modalX + 10;
        int inputWidth = phoneWidth - 40;

        updatePollInput(pollQuestionInput, x, modalY + 34, inputWidth);
        updatePollInput(pollOptionAInput, x, modalY + 60, inputWidth);
        updatePollInput(pollOptionBInput, x, modalY + 86, inputWidth);
        updatePollInput(pollOptionCInput, x, modalY + 112, inputWidth);
        updatePollInput(pollOptionDInput, x, modalY + 138, inputWidth);
    }

    /**
     * Each frame sets position, width and both flags from pollEditorOpen, dropping focus when the
     * editor is closed so keys go elsewhere.
     */
    private void updatePollInput(EditBox input, int x, int y, int width) {
        if (input == null) {
            return;
        }

        input.m_252865_(x);
        input.m_253211_(y);
        input.m_93674_(width);
        input.f_93624_ = pollEditorOpen;
        input.f_93623_ = pollEditorOpen;
        if (!pollEditorOpen) input.m_93692_(false);
    }

    /**
     * Called from the tick so the poll boxes follow theme changes like the composer and bio boxes.
     */
    private void updatePollInputColors() {
        updatePollInputColor(pollQuestionInput);
        updatePollInputColor(pollOptionAInput);
        updatePollInputColor(pollOptionBInput);
        updatePollInputColor(pollOptionCInput);
        updatePollInputColor(pollOptionDInput);
    }

    private void updatePollInputColor(EditBox input) {
        if (input == null) {
            return;
        }

        input.m_94202_(PhoneTheme.getReadableInputTextColor());
        input.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
    }

    /**
     * Four nested fills: a translucent shadow, two dark rims and the themed screen area; the
     * shadow reaches 10 pixels below the frame but only 8 above.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    /**
     * The clock is read at draw time; the network label swaps to the airplane text while airplane
     * mode is on.
     */
    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        String time = LocalTime.now().format(this.timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0x22000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    /**
     * The back area at phoneX + 6, headerY + 4 equals phoneY + 26, the box m_6375_ tests while
     * blocked; appName is drawn exactly as passed.
     */
    private void drawBlockedSocialMessage(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth,
                                          int phoneHeight, String appName, int mouseX, int mouseY) {
        int headerY = phoneY + 22;
        guiGraphics.m_280509_(phoneX, headerY, phoneX + phoneWidth, headerY + 29, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, headerY + 28, phoneX + phoneWidth, headerY + 29, PhoneTheme.getSeparatorColor());

        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, headerY + 4, 24, 20);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, headerY + 10, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, appName, phoneX + 34, headerY + 10, PhoneTheme.getTextColor(), false);

        int cardX = phoneX + 14;
        int cardY = phoneY + 92;
        int cardW = phoneWidth - 28;
        guiGraphics.m_280509_(cardX, cardY, cardX + cardW, cardY + 94, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(cardX, cardY, cardX + 4, cardY + 94, 0xFFE11D48);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("You are blocked", "Engellendin", "Ты заблокирован", "Estás bloqueado", "Zablokowano"), cardX + 14, cardY + 16, 0xFFE11D48, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Talk to an admin.", "Admin ile konuş.", "Свяжись с админом.", "Habla con un admin.", "Porozmawiaj z adminem."), cardW - 24), cardX + 14, cardY + 36, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("This app is locked for your account.", "Bu uygulama hesabında kilitli.", "Приложение заблокировано.", "Esta app está bloqueada."), cardW - 24), cardX + 14, cardY + 54, PhoneTheme.getSubTextColor(), false);
    }

    /**
     * The hover boxes here, back at phoneX + 6 and "+" at phoneX + phoneWidth - 30, both at barY +
     * 4 = phoneY + 26, are the same rectangles m_6375_ tests for these buttons.
     */
    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int barY = phoneY + 22;

        guiGraphics.m_280509_(phoneX, barY, phoneX + phoneWidth, barY + 28, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, barY + 27, phoneX + phoneWidth, barY + 28, PhoneTheme.getBorderColor());

        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, barY + 4, 22, 20);
        boolean addHovered = isInside(mouseX, mouseY, phoneX + phoneWidth - 30, barY + 4, 22, 20);

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, barY + 10, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        // On the profile page the title is the active profile name cut to 78 pixels; elsewhere it
        // is the app title.
        if (currentPage == PAGE_PROFILE) {
            guiGraphics.m_280056_(this.f_96547_, trimText(getActiveProfileName(), 78), phoneX + 34, barY + 10, PhoneTheme.getTextColor(), false);
        } else {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("mattu") + PhoneLanguageStore.t("tweet"), phoneX + 34, barY + 10, PhoneTheme.getTextColor(), false);
        }

        guiGraphics.m_280509_(phoneX + phoneWidth - 27, barY + 7, phoneX + phoneWidth - 14, barY + 20, addHovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getCardColor());
        guiGraphics.m_280056_(this.f_96547_, "+", phoneX + phoneWidth - 24, barY + 9, PhoneTheme.getTextColor(), false);
    }

    /**
     * The content band starts at phoneY + 50 with height phoneHeight - 92, which is 193 on the
     * fixed frame and is the visibleHeight getMaxScroll subtracts. Header and tweets move up
     * together by scrollOffset, and the tweet list starts right after the header height of 184 or
     * 248.
     */
    private void drawProfilePage(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        List<PhoneTwitterStore.Tweet> tweets = getActiveProfileTweets();

        int contentX = phoneX;
        int contentY = phoneY + 50;
        int contentW = phoneWidth;
        int contentH = phoneHeight - 92;

        guiGraphics.m_280588_(contentX, contentY, contentX + contentW, contentY + contentH);

        int y = contentY - scrollOffset;
        int headerH = getProfileHeaderHeight();
        drawProfileHeader(guiGraphics, phoneX, y, phoneWidth, mouseX, mouseY);

        drawProfileTweets(guiGraphics, phoneX, y + headerH, phoneWidth, tweets, mouseX, mouseY);

        guiGraphics.m_280618_();
        drawScrollBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
    }

    /**
     * Offsets from the header top: banner 0 to 70, avatar at 48, name 76, handle 89, bio 103,
     * stats 130, buttons 158, edit tools 183. handleProfileClick and handleProfileStatsClick use
     * these same offsets, so a change here needs a matching change there.
     */
    private void drawProfileHeader(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, int mouseX, int mouseY) {
        String playerName = getActiveProfileName();
        // The handle shown is "@" plus the store's cleaned form of the name.
        String username = "@" + PhoneTwitterStore.cleanUsername(playerName);
        int headerH = getProfileHeaderHeight();
        int coverH = 70;
        drawProfileBanner(guiGraphics, phoneX, y, phoneWidth, coverH, mouseX, mouseY);
        guiGraphics.m_280509_(phoneX, y + coverH, phoneX + phoneWidth, y + headerH, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX + 10, y + coverH + 8, phoneX + phoneWidth - 10, y + headerH - 8, PhoneTheme.getSecondaryCardColor());
        guiGraphics.m_280509_(phoneX, y + headerH - 1, phoneX + phoneWidth, y + headerH, PhoneTheme.getSeparatorColor());

        int avatarX = phoneX + 14;
        int avatarY = y + 48;
        int avatarSize = 44;
        drawProfileAvatar(guiGraphics, avatarX, avatarY, avatarSize, playerName, mouseX, mouseY);

        guiGraphics.m_280056_(this.f_96547_, trimText(playerName, 84), phoneX + 66, y + 76, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(username, 84), phoneX + 66, y + 89, PhoneTheme.getSubTextColor(), false);

        int bioX = phoneX + 14;
        int bioY = y + 103;
        int bioW = phoneWidth - 28;

        // In edit mode the bio field paints the live bioInput text; otherwise the stored bio is
        // wrapped and only its first two lines show, each cut to the field width.
        if (isViewingOwnProfile() && editingProfile) {
            guiGraphics.m_280509_(bioX, bioY, bioX + bioW, bioY + 18, PhoneTheme.getReadableInputColor());
            guiGraphics.m_280509_(bioX, bioY + 17, bioX + bioW, bioY + 18, PhoneTheme.getReadableInputBorderColor());
            PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, bioInput, bioX + 4, bioY + 5, bioW - 8, PhoneLanguageStore.t("write_bio"));
        } else {
            List<String> bioLines = wrapText(getActiveProfileBio(), bioW);
            for (int i = 0; i < Math.min(2, bioLines.size()); i++) {
                guiGraphics.m_280056_(this.f_96547_, trimText(bioLines.get(i), bioW), bioX, bioY + 4 + i * 11, PhoneTheme.getTextColor(), false);
            }
        }

        // Stat centres sit 31 pixels in from each edge and at the middle: phoneX + 31, + 85 and +
        // 139 on the 170 frame. The likes figure is summed over this profile's tweets on each draw
        // rather than read as a stored total.
        int statsY = y + 130;
        int first = phoneX + 31;
        int second = phoneX + phoneWidth / 2;
        int third = phoneX + phoneWidth - 31;
        drawProfileStat(guiGraphics, first, statsY, String.valueOf(PhoneTwitterStore.getFollowerCount(playerName)), PhoneLanguageStore.t("followers"));
        drawProfileStat(guiGraphics, second, statsY, String.valueOf(PhoneTwitterStore.getProfileFollowingCount(playerName)), PhoneLanguageStore.t("following"));
        drawProfileStat(guiGraphics, third, statsY, String.valueOf(getActiveProfileTotalLikes()), PhoneLanguageStore.t("likes"));

        // Another player's profile gets one follow button whose fill and label flip with
        // PhoneTwitterStore.isFollowing; the own profile gets edit/save and post buttons instead.
        if (!isViewingOwnProfile()) {
            int buttonX = phoneX + 44;
            int buttonY = y + 158;
            boolean following = PhoneTwitterStore.isFollowing(playerName);
            guiGraphics.m_280509_(buttonX - 1, buttonY - 1, buttonX + 83, buttonY + 19, PhoneTheme.getSeparatorColor());
            guiGraphics.m_280509_(buttonX, buttonY, buttonX + 82, buttonY + 18, following ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getAccentColor());
            String label = trimText(following ? PhoneLanguageStore.t("following") : PhoneLanguageStore.t("follow"), 68);
            // The label's x is the button centre, buttonX + 41, minus half the label's pixel
            // width.
            guiGraphics.m_280056_(this.f_96547_, label, buttonX + 41 - this.f_96547_.m_92895_(label) / 2, buttonY + 6, following ? PhoneTheme.getTextColor() : 0xFFFFFFFF, false);
        } else {
            int editX = phoneX + 14;
            int editY = y + 158;
            int postX = phoneX + 90;
            int postY = y + 158;
            boolean editHovered = isInside(mouseX, mouseY, editX, editY, 66, 18);
            boolean postHovered = isInside(mouseX, mouseY, postX, postY, 66, 18);

            guiGraphics.m_280509_(editX - 1, editY - 1, editX + 67, editY + 19, PhoneTheme.getSeparatorColor());
            guiGraphics.m_280509_(postX - 1, postY - 1, postX + 67, postY + 19, PhoneTheme.getAccentSoftColor());
            guiGraphics.m_280509_(editX, editY, editX + 66, editY + 18, editHovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getCardColor());
            guiGraphics.m_280509_(postX, postY, postX + 66, postY + 18, postHovered ? 0xFF0EA5E9 : PhoneTheme.getAccentColor());

            // The left button reads save while editing and edit otherwise; handleProfileClick
            // toggles between the two.
            String editText = trimText(editingProfile ? PhoneLanguageStore.t("save") : PhoneLanguageStore.t("edit"), 52);
            String postText = trimText(PhoneLanguageStore.t("tweet_post"), 52);
            guiGraphics.m_280056_(this.f_96547_, editText, editX + 33 - this.f_96547_.m_92895_(editText) / 2, editY + 6, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, postText, postX + 33 - this.f_96547_.m_92895_(postText) / 2, postY + 6, 0xFFFFFFFF, false);

            // Tools start at header y + 183; handleProfileClick tests their rows at y + 196 and y
            // + 222, which are 183 + 13 and 183 + 39.
            if (editingProfile) {
                drawProfileEditTools(guiGraphics, phoneX, y + 183, phoneWidth, mouseX, mouseY);
            }
        }
    }

    /**
     * Fixed frame width handed to handleProfileStatsClick; it has to equal the 170 used for the
     * frame everywhere else.
     */
    private int phoneWidthForProfileStats() {
        return 170;
    }

    /**
     * Only followers and following are clickable, not likes. With statsY at headerY + 130, the hit
     * row runs from headerY + 127, the drawn cell's top, to headerY + 157, above the buttons. The
     * followers cell spans phoneX + 8 to + 56. The following cell starts 24 px left of the centre,
     * at phoneX + 61 on the 170 px phone.
     */
    private boolean handleProfileStatsClick(double mouseX, double mouseY, int phoneX, int headerY, int phoneWidth) {
        // The outer box rejects clicks outside the stat row, from statsY - 3 for 30 pixels, before
        // the two clickable cells are tested.
        int statsY = headerY + 130;
        if (!isInside(mouseX, mouseY, phoneX + 6, statsY - 3, phoneWidth - 12, 30)) {
            return false;
        }

        int followingCenter = phoneX + phoneWidth / 2;
        int followersX = phoneX + 8;
        int followingX = followingCenter - 24;
        int statW = 48;

        // Each hit opens the overlay with a fresh name list from the store for the active profile,
        // which may be the player's or another player's.
        if (isInside(mouseX, mouseY, followersX, statsY - 3, statW, 30)) {
            openProfileList(PhoneLanguageStore.t("followers"), PhoneTwitterStore.getFollowerNames(getActiveProfileName()));
            return true;
        }

        if (isInside(mouseX, mouseY, followingX, statsY - 3, statW, 30)) {
            openProfileList(PhoneLanguageStore.t("following"), PhoneTwitterStore.getFollowingNames(getActiveProfileName()));
            return true;
        }

        return false;
    }

    /**
     * The list is copied, so later store changes do not alter an open overlay; a null title
     * becomes "" because null is what means closed. Scroll restarts at the top.
     */
    private void openProfileList(String title, List<String> users) {
        profileListTitle = title == null ? "" : title;
        profileListUsers = users == null ? new ArrayList<>() : new ArrayList<>(users);
        profileListScrollOffset = 0;
        PhoneSoundManager.playClick();
    }

    /**
     * Clearing the title closes the overlay; the list and scroll are also reset so the next open
     * starts clean.
     */
    private void closeProfileList() {
        profileListTitle = null;
        profileListUsers = new ArrayList<>();
        profileListScrollOffset = 0;
    }

    private boolean isProfileListOpen() {
        return profileListTitle != null;
    }

    /**
     * Dims the content band, then paints a 144 by 142 modal on the 170 frame with a header showing
     * title and user count. Rows are 21 high on a 24 pitch, and only rows touching the list area
     * from listY to listY + 102 are painted.
     */
    private void drawProfileListOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        guiGraphics.m_280509_(phoneX, phoneY + 50, phoneX + phoneWidth, phoneY + phoneHeight - 42, 0x99000000);

        int modalX = phoneX + 13;
        int modalY = phoneY + 72;
        int modalW = phoneWidth - 26;
        int modalH = 142;

        guiGraphics.m_280509_(modalX - 2, modalY - 2, modalX + modalW + 2, modalY + modalH + 2, 0x66000000);
        guiGraphics.m_280509_(modalX, modalY, modalX + modalW, modalY + modalH, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(modalX, modalY, modalX + modalW, modalY + 24, PhoneTheme.getAccentColor());
        // Example: "Followers (3)", cut to modalW - 40 pixels to leave room for the close button.
        String title = trimText(profileListTitle + " (" + profileListUsers.size() + ")", modalW - 40);
        guiGraphics.m_280056_(this.f_96547_, title, modalX + 10, modalY + 8, 0xFFFFFFFF, false);

        boolean closeHovered = isInside(mouseX, mouseY, modalX + modalW - 25, modalY + 5, 18, 14);
        guiGraphics.m_280509_(modalX + modalW - 25, modalY + 5, modalX + modalW - 7, modalY + 19, closeHovered ? 0xFFE11D48 : 0xAAE11D48);
        guiGraphics.m_280056_(this.f_96547_, "X", modalX + modalW - 19, modalY + 9, 0xFFFFFFFF, false);

        int listX = modalX + 8;
        int listY = modalY + 32;
        int listW = modalW - 16;
        int listH = modalH - 40;
        guiGraphics.m_280588_(listX, listY, listX + listW, listY + listH);

        if (profileListUsers.isEmpty()) {
            String empty = PhoneLanguageStore.text("No users yet.", "Henüz kullanıcı yok.", "Пока нет пользователей.", "Aún no hay usuarios.");
            guiGraphics.m_280056_(this.f_96547_, trimText(empty, listW - 12), listX + 6, listY + 38, PhoneTheme.getMutedTextColor(), false);
        } else {
            // Rows start above listY by the scroll offset. With offset 30 the first row at listY -
            // 30 is skipped because its bottom, listY - 8, is above the list, and the second row
            // at listY - 6 is painted partly.
            int y = listY - profileListScrollOffset;
            for (String username : profileListUsers) {
                if (y + 22 >= listY && y <= listY + listH) {
                    boolean hovered = isInside(mouseX, mouseY, listX, y, listW, 22);
                    guiGraphics.m_280509_(listX, y, listX + listW, y + 21, hovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getSecondaryCardColor());
                    guiGraphics.m_280056_(this.f_96547_, trimText(username, listW - 16), listX + 8, y + 7, PhoneTheme.getTextColor(), false);
                }
                y += 24;
            }
        }

        guiGraphics.m_280618_();
    }

    /**
     * Every click is consumed while the overlay is open. The X button and any click outside the
     * modal close it; clicks in the header or margins do nothing.
     */
    private boolean handleProfileListClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int modalX = phoneX + 13;
        int modalY = phoneY + 72;
        int modalW = phoneWidth - 26;
        int modalH = 142;

        if (isInside(mouseX, mouseY, modalX + modalW - 25, modalY + 5, 18, 14)) {
            closeProfileList();
            PhoneSoundManager.playBack();
            return true;
        }

        if (!isInside(mouseX, mouseY, modalX, modalY, modalW, modalH)) {
            closeProfileList();
            PhoneSoundManager.playBack();
            return true;
        }

        int listX = modalX + 8;
        int listY = modalY + 32;
        int listW = modalW - 16;
        int listH = modalH - 40;
        if (!isInside(mouseX, mouseY, listX, listY, listW, listH)) {
            return true;
        }

        int rowHeight = 24;
        // The row index is the click's distance below listY plus the scroll offset, divided by the
        // 24-pixel pitch. Example: a click 50 pixels below listY with offset 30 gives (50 + 30) /
        // 24 = 3, the fourth user. The 3-pixel gap under each 21-pixel row counts as that row.
        int index = (int) (mouseY - listY + profileListScrollOffset) / rowHeight;
        if (index >= 0 && index < profileListUsers.size()) {
            String target = profileListUsers.get(index);
            closeProfileList();
            // Opens the chosen user's profile in a new instance; rememberCurrentState only has an
            // effect when this instance has no profile override.
            rememberCurrentState();
            Minecraft.m_91087_().m_91152_(new PhoneTwitterScreen(target));
            PhoneSoundManager.playClick();
            return true;
        }

        return true;
    }

    /**
     * Uses the same 102-pixel visible height and 24-pixel pitch as the overlay. Example: 6 users
     * make 144 pixels, so the offset stops at 144 - 102 = 42; with 4 users (96 pixels) it stays at
     * 0.
     */
    private void clampProfileListScroll() {
        int rowHeight = 24;
        int visibleHeight = 142 - 40;
        int maxScroll = Math.max(0, profileListUsers.size() * rowHeight - visibleHeight);
        if (profileListScrollOffset < 0) profileListScrollOffset = 0;
        if (profileListScrollOffset > maxScroll) profileListScrollOffset = maxScroll;
    }

    /**
     * A banner texture from the store is stretched over the cover; with none, two flat fills are
     * painted. On the own profile in edit mode, hovering the cover darkens it and shows an edit
     * label.
     */
    private void drawProfileBanner(GuiGraphics guiGraphics, int x, int y, int width, int height, int mouseX, int mouseY) {
        ResourceLocation bannerTexture = PhoneTwitterStore.getProfileBannerTextureForUser(getActiveProfileName());

        if (bannerTexture != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(bannerTexture, x, y, 0.0F, 0.0F, width, height, width, height);
            RenderSystem.disableBlend();
        } else {
            guiGraphics.m_280509_(x, y, x + width, y + height, 0xFF38BDF8);
            guiGraphics.m_280509_(x, y + height - 18, x + width, y + height, 0x553B82F6);
        }

        if (isViewingOwnProfile() && editingProfile && isInside(mouseX, mouseY, x, y, width, height)) {
            guiGraphics.m_280509_(x, y, x + width, y + height, 0x55000000);
            String label = PhoneLanguageStore.text("Edit banner", "Banner değiştir", "Изменить баннер", "Cambiar banner");
            guiGraphics.m_280056_(this.f_96547_, trimText(label, width - 20), x + 10, y + height / 2 - 4, 0xFFFFFFFF, false);
        }
    }

    /**
     * The frame turns to the accent colour on hover only for the own profile in edit mode. Without
     * a texture the fill is the stored avatar colour for the player or a fixed colour for others,
     * with the upper-cased first character of the name centred, or "?" for a null or empty name.
     */
    private void drawProfileAvatar(GuiGraphics guiGraphics, int x, int y, int size, String playerName, int mouseX, int mouseY) {
        ResourceLocation texture = PhoneTwitterStore.getProfileAvatarTextureForUser(playerName);

        boolean hovered = isViewingOwnProfile() && editingProfile && isInside(mouseX, mouseY, x - 3, y - 3, size + 6, size + 6);
        guiGraphics.m_280509_(x - 3, y - 3, x + size + 3, y + size + 3, hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getCardColor());

        if (texture != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(texture, x, y, 0.0F, 0.0F, size, size, size, size);
            RenderSystem.disableBlend();
        } else {
            int avatarColor = isViewingOwnProfile() ? PhoneTwitterStore.getProfileAvatarColor() : 0xFF2563EB;
            guiGraphics.m_280509_(x, y, x + size, y + size, avatarColor);

            String first = playerName != null && !playerName.isEmpty() ? playerName.substring(0, 1).toUpperCase() : "?";
            int textWidth = this.f_96547_.m_92895_(first);
            guiGraphics.m_280056_(this.f_96547_, first, x + size / 2 - textWidth / 2, y + size / 2 - 3, 0xFFFFFFFF, false);
        }

        if (hovered) {
            guiGraphics.m_280509_(x, y + size - 13, x + size, y + size, 0xAA000000);
            guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Change", "Değiş", "Сменить", "Cambiar"), size - 4), x + 2, y + size - 10, 0xFFFFFFFF, false);
        }
    }

    /**
     * Lays out a 2 by 2 grid of 68 by 22 buttons at x offsets 14 and 88 and rows 13 and 39 below
     * y; handleProfileClick's tool checks use the same grid.
     */
    private void drawProfileEditTools(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, int mouseX, int mouseY) {
        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.text("Profile media", "Profil medyası", "Медиа профиля", "Medios del perfil"),
                phoneX + 14,
                y,
                PhoneTheme.getSubTextColor(),
                false
        );

        int leftX = phoneX + 14;
        int rightX = phoneX + 88;
        int row1 = y + 13;
        int row2 = y + 39;

        drawProfileToolButton(guiGraphics, leftX, row1, 68, 22,
                PhoneLanguageStore.text("Avatar Gallery", "Avatar Galeri", "Аватар Галерея", "Avatar Galería"),
                mouseX, mouseY);

        drawProfileToolButton(guiGraphics, rightX, row1, 68, 22,
                PhoneLanguageStore.text("Avatar Camera", "Avatar Kamera", "Аватар Камера", "Avatar Cámara"),
                mouseX, mouseY);

        drawProfileToolButton(guiGraphics, leftX, row2, 68, 22,
                PhoneLanguageStore.text("Banner Gallery", "Banner Galeri", "Баннер Галерея", "Banner Galería"),
                mouseX, mouseY);

        drawProfileToolButton(guiGraphics, rightX, row2, 68, 22,
                PhoneLanguageStore.text("Banner Camera", "Banner Kamera", "Баннер Камера", "Banner Cámara"),
                mouseX, mouseY);
    }

    /**
     * Centres one or two 8-pixel lines with a 1-pixel gap. Example: two lines need 2 * 8 + 1 = 17
     * pixels, so in a 22-high button the first line starts at y + (22 - 17) / 2 = y + 2 and the
     * second at y + 11.
     */
    private void drawProfileToolButton(GuiGraphics guiGraphics, int x, int y, int width, int height, String label, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        guiGraphics.m_280509_(x, y, x + width, y + height, hovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getSecondaryCardColor());
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        String[] lines = splitToolButtonText(label, width - 8);
        int totalHeight = lines.length * 8 + Math.max(0, lines.length - 1);
        int startY = y + (height - totalHeight) / 2;

        for (int i = 0; i < lines.length; i++) {
            int textWidth = this.f_96547_.m_92895_(lines[i]);
            guiGraphics.m_280056_(this.f_96547_, lines[i], x + (width - textWidth) / 2, startY + i * 9, PhoneTheme.getTextColor(), false);
        }
    }

    /**
     * Returns one or two lines. After the first-word split, the fallbacks are the whole text on
     * one line when it fits, or else the text with characters dropped from the end, without an
     * ellipsis. Blank or null text yields one empty line.
     */
    private String[] splitToolButtonText(String text, int maxWidth) {
        String cleaned = text == null ? "" : text.trim();

        if (cleaned.isEmpty()) {
            return new String[]{""};
        }

        // Splitting on runs of whitespace means repeated spaces never produce empty words.
        String[] words = cleaned.split("\\s+");

        // Prefer putting the first word on its own line when both halves fit.
        if (words.length >= 2) {
            String firstLine = words[0];
            String secondLine = String.join(" ", Arrays.copyOfRange(words, 1, words.length));

            if (this.f_96547_.m_92895_(firstLine) <= maxWidth && this.f_96547_.m_92895_(secondLine) <= maxWidth) {
                return new String[]{firstLine, secondLine};
            }
        }

        if (this.f_96547_.m_92895_(cleaned) <= maxWidth) {
            return new String[]{cleaned};
        }

        String shortLine = cleaned;
        // Stops at two characters even if those still overflow, so a very narrow width still
        // returns some text.
        while (shortLine.length() > 2 && this.f_96547_.m_92895_(shortLine) > maxWidth) {
            shortLine = shortLine.substring(0, shortLine.length() - 1);
        }

        return new String[]{shortLine};
    }

    /**
     * The cell is 48 wide and runs from y - 3 to y + 29 with a thin accent strip on top; value and
     * label are centred on centerX, the label cut to 44 pixels.
     */
    private void drawProfileStat(GuiGraphics guiGraphics, int centerX, int y, String value, String label) {
        int statW = 48;
        int statH = 29;
        guiGraphics.m_280509_(centerX - statW / 2, y - 3, centerX + statW / 2, y + statH, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(centerX - statW / 2, y - 3, centerX + statW / 2, y - 2, PhoneTheme.getAccentSoftColor());

        int valueW = this.f_96547_.m_92895_(value);
        String shortLabel = trimText(label, 44);
        int labelW = this.f_96547_.m_92895_(shortLabel);
        guiGraphics.m_280056_(this.f_96547_, value, centerX - valueW / 2, y + 1, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, shortLabel, centerX - labelW / 2, y + 14, PhoneTheme.getSubTextColor(), false);
    }

    /**
     * The repost-header flag is true only when this runs on the profile page, so the "you
     * retweeted" line appears there and never in the home or trend lists.
     */
    private void drawProfileTweets(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, List<PhoneTwitterStore.Tweet> tweets, int mouseX, int mouseY) {
        if (tweets.isEmpty()) {
            guiGraphics.m_280509_(phoneX + 12, y + 10, phoneX + phoneWidth - 12, y + 58, PhoneTheme.getSecondaryCardColor());
            String title = PhoneLanguageStore.t("no_tweets_yet");
            String subtitle = trimText(PhoneLanguageStore.t("first_tweet_hint"), phoneWidth - 36);
            guiGraphics.m_280056_(this.f_96547_, title, phoneX + (phoneWidth - this.f_96547_.m_92895_(title)) / 2, y + 25, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, subtitle, phoneX + (phoneWidth - this.f_96547_.m_92895_(subtitle)) / 2, y + 38, PhoneTheme.getMutedTextColor(), false);
            return;
        }

        // Each tweet sits right below the previous one by its own height; handleTweetActionClick
        // walks the same list with the same heights to find what was clicked.
        int drawY = y;
        for (int i = 0; i < tweets.size(); i++) {
            PhoneTwitterStore.Tweet tweet = tweets.get(i);
            drawTweet(guiGraphics, phoneX, drawY, phoneWidth, tweet, mouseX, mouseY, i, currentPage == PAGE_PROFILE);
            drawY += getTweetHeight(tweet);
        }
    }

    /**
     * Tabs take the first 22 pixels, the composer the next 48, and tweets start at y + 70, the
     * same 70 that getMaxScroll and handleTweetActionClick add on the home page.
     */
    private void drawHomePage(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        // The list chosen here must match the one m_6375_ passes to handleTweetActionClick and the
        // one getMaxScroll sums; all three key on followingOnly.
        List<PhoneTwitterStore.Tweet> tweets = followingOnly ? PhoneTwitterStore.getFollowingFeed() : PhoneTwitterStore.getFeed();

        int contentX = phoneX;
        int contentY = phoneY + 50;
        int contentW = phoneWidth;
        int contentH = phoneHeight - 92;
        guiGraphics.m_280588_(contentX, contentY, contentX + contentW, contentY + contentH);

        int y = contentY - scrollOffset;
        drawFeedTabs(guiGraphics, phoneX, y, phoneWidth, mouseX, mouseY);
        drawComposer(guiGraphics, phoneX, y + 22, phoneWidth, mouseX, mouseY);

        int drawY = y + 70;
        for (int i = 0; i < tweets.size(); i++) {
            PhoneTwitterStore.Tweet tweet = tweets.get(i);
            drawTweet(guiGraphics, phoneX, drawY, phoneWidth, tweet, mouseX, mouseY, i, false);
            drawY += getTweetHeight(tweet);
        }

        guiGraphics.m_280618_();
        drawScrollBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
    }

    private void drawFeedTabs(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, int mouseX, int mouseY) {
        // On the 170 frame each tab is (170 - 24) / 2 = 73 wide, with "For You" at phoneX + 10 and
        // following at phoneX + 87; handleFeedTabClick hard-codes 73.
        int tabW = (phoneWidth - 24) / 2;
        int forYouX = phoneX + 10;
        int followingX = forYouX + tabW + 4;

        drawSmallTab(guiGraphics, forYouX, y + 3, tabW, PhoneLanguageStore.text("For You", "Sana Ozel", "Для вас", "Para ti"), !followingOnly, mouseX, mouseY);
        drawSmallTab(guiGraphics, followingX, y + 3, tabW, PhoneLanguageStore.t("following"), followingOnly, mouseX, mouseY);
    }

    /**
     * The active tab gets the accent fill with white text; an inactive tab's fill reacts to hover.
     * Labels are cut to width - 8 and centred.
     */
    private void drawSmallTab(GuiGraphics guiGraphics, int x, int y, int width, String label, boolean active, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, 16);
        guiGraphics.m_280509_(x, y, x + width, y + 16, active ? PhoneTheme.getAccentColor() : hovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getSecondaryCardColor());
        String shown = trimText(label, width - 8);
        guiGraphics.m_280056_(this.f_96547_, shown, x + (width - this.f_96547_.m_92895_(shown)) / 2, y + 5, active ? 0xFFFFFFFF : PhoneTheme.getTextColor(), false);
    }

    /**
     * The composer row is 46 high. On the 170 frame the input spans phoneX + 39 to + 118 (width
     * 79), the poll button starts at + 113 and the post button at + 139; handleComposerClick tests
     * these same boxes.
     */
    private void drawComposer(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, int mouseX, int mouseY) {
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 46, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 45, phoneX + phoneWidth, y + 46, PhoneTheme.getSeparatorColor());

        String playerName = getPlayerName();
        int avatarColor = PhoneTwitterStore.getProfileAvatarColor();

        drawAvatar(guiGraphics, phoneX + 10, y + 7, 20, playerName, avatarColor, mouseX, mouseY, false);

        int inputX = phoneX + 39;
        int inputY = y + 7;
        int inputW = phoneWidth - 91;

        guiGraphics.m_280509_(inputX, inputY, inputX + inputW, inputY + 20, PhoneTheme.getReadableInputColor());
        // The box's text is painted by PhoneEditBoxTextRenderer with a placeholder, inset 7 pixels
        // into the input fill.
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, tweetInput, inputX + 7, inputY + 6, inputW - 10, PhoneLanguageStore.t("tweet_whats_happening"));

        int pollX = phoneX + phoneWidth - 57;
        int pollY = y + 7;
        int sendX = phoneX + phoneWidth - 31;
        int sendY = y + 7;
        boolean pollHovered = isInside(mouseX, mouseY, pollX, pollY, 24, 20);

        guiGraphics.m_280509_(pollX, pollY, pollX + 24, pollY + 20, pollEditorOpen ? 0xFFF97316 : (pollHovered ? PhoneTheme.getReadableInputHoverColor() : PhoneTheme.getReadableInputColor()));
        guiGraphics.m_280056_(this.f_96547_, "%", pollX + 8, pollY + 7, PhoneTheme.getReadableInputTextColor(), false);

        guiGraphics.m_280509_(sendX, sendY, sendX + 24, sendY + 20, isInside(mouseX, mouseY, sendX, sendY, 24, 20) ? 0xFF0EA5E9 : PhoneTheme.getAccentColor());
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("post"), sendX + 5, sendY + 7, 0xFFFFFFFF, false);

        // Shows the current character count against the 180 limit, right-aligned 12 pixels from
        // the edge; it reads 0 while the box is still null.
        String countText = (tweetInput == null ? 0 : tweetInput.m_94155_().length()) + "/180";
        guiGraphics.m_280056_(this.f_96547_, countText, phoneX + phoneWidth - this.f_96547_.m_92895_(countText) - 12, y + 33, PhoneTheme.getMutedTextColor(), false);

        // While a quote is pending, the target's cleaned handle is shown under the input until
        // sendTweet consumes it.
        if (quoteTarget != null) {
            String quoteText = PhoneLanguageStore.text("Quoting", "Alıntı", "Цитата", "Citando") + ": @" + PhoneTwitterStore.cleanUsername(quoteTarget.displayName());
            guiGraphics.m_280056_(this.f_96547_, trimText(quoteText, phoneWidth - 70), phoneX + 40, y + 33, 0xFF22C55E, false);
        }
    }

    /**
     * Paints one card whose height comes from getTweetHeight. Under a repost header everything
     * below shifts down 10 pixels; getTweetHeight adds those 10 for the same condition and
     * handleTweetActionClick applies the same shift.
     */
    private void drawTweet(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, PhoneTwitterStore.Tweet tweet, int mouseX, int mouseY, int index, boolean profileRepostHeader) {
        int tweetHeight = getTweetHeight(tweet);
        boolean hovered = isInside(mouseX, mouseY, phoneX + 6, y + 3, phoneWidth - 12, tweetHeight - 6);

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + tweetHeight, PhoneTheme.getAppBackgroundColor());
        guiGraphics.m_280509_(phoneX + 6, y + 3, phoneX + phoneWidth - 6, y + tweetHeight - 3, hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX + 6, y + tweetHeight - 4, phoneX + phoneWidth - 6, y + tweetHeight - 3, PhoneTheme.getSeparatorColor());

        if (profileRepostHeader && isViewingOwnProfile() && PhoneTwitterStore.isRetweeted(tweet.id()) && !tweet.playerTweet()) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("you_retweeted"), phoneX + 40, y + 4, 0xFF22C55E, false);
            y += 10;
        }

        int avatarSize = 24;
        int avatarX = phoneX + 10;
        int avatarY = y + 8;
        // Own tweets use the stored avatar colour; others cycle colours by list position, so a
        // tweet's colour can change when its position in the list changes.
        int avatarColor = tweet.playerTweet() ? PhoneTwitterStore.getProfileAvatarColor() : getCityAvatarColor(index);
        drawAvatar(guiGraphics, avatarX, avatarY, avatarSize, tweet.displayName(), avatarColor, mouseX, mouseY, false);

        int textX = phoneX + 40;
        String roleBadge = getTweetRoleBadge(tweet);
        // Twenty pixels are reserved for the 18-pixel badge plus its gap whenever a badge is
        // shown.
        int roleWidth = roleBadge.isEmpty() ? 0 : 20;
        String shownName = trimText(tweet.displayName(), phoneWidth - 58 - roleWidth);
        guiGraphics.m_280056_(this.f_96547_, shownName, textX, y + 7, PhoneTheme.getTextColor(), false);
        drawTweetRoleBadge(guiGraphics, roleBadge, textX + this.f_96547_.m_92895_(shownName) + 4, y + 6);
        guiGraphics.m_280056_(this.f_96547_, trimText(tweet.username(), 76), textX, y + 18, PhoneTheme.getSubTextColor(), false);

        // A trailing " • HH:mm" is moved out of the body and shown in the action row instead.
        String tweetBodyText = getTweetBodyText(tweet.text());
        String tweetDisplayTime = getTweetDisplayTime(tweet.text());

        // phoneWidth - 54 is 116 on the fixed frame, the width getTweetHeight wraps at, so the
        // line count used for height matches the lines painted.
        List<String> lines = wrapText(tweetBodyText, phoneWidth - 54);
        int textY = y + 34;
        for (int i = 0; i < lines.size(); i++) {
            guiGraphics.m_280056_(this.f_96547_, lines.get(i), textX, textY + i * 11, PhoneTheme.getTextColor(), false);
        }

        // Extra blocks start 4 pixels under the last text line. A quote card takes 32 pixels plus
        // a 6-pixel gap, which is the 38 also added in getTweetHeight and handleTweetActionClick.
        int blockY = textY + lines.size() * 11 + 4;
        if (PhoneTwitterStore.isQuoteTweet(tweet.id())) {
            PhoneTwitterStore.Tweet quoted = PhoneTwitterStore.getQuotedTweet(tweet.id());
            drawQuoteCard(guiGraphics, textX, blockY, phoneWidth - 50, quoted);
            blockY += 38;
        }

        if (PhoneTwitterStore.isPoll(tweet.id())) {
            drawPoll(guiGraphics, textX, blockY, phoneWidth - 50, tweet, mouseX, mouseY);
        }

        // The action row sits 19 pixels above the card bottom. Each item's x is the previous x
        // plus that text's pixel width plus a gap of 8 or 10, so positions move as counts grow;
        // handleTweetActionClick repeats the same chain. Example: if "C 3" measures 17 pixels, the
        // time starts at commentX + 25.
        int actionY = y + tweetHeight - 19;
        boolean retweeted = PhoneTwitterStore.isRetweeted(tweet.id());
        boolean liked = PhoneTwitterStore.isLiked(tweet.id());
        int retweetColor = retweeted ? 0xFF22C55E : 0xFF64748B;
        int likeColor = liked ? 0xFFE11D48 : 0xFF64748B;

        String commentText = "C " + PhoneTwitterStore.getCommentCount(tweet.id());
        String timeText = tweetDisplayTime;
        String quoteText = "Q";
        String retweetText = "↻ " + PhoneTwitterStore.getRetweetCount(tweet);
        String likeText = "♡ " + PhoneTwitterStore.getLikeCount(tweet);

        int commentX = phoneX + 40;
        int timeX = commentX + this.f_96547_.m_92895_(commentText) + 8;
        int quoteX = timeX + this.f_96547_.m_92895_(timeText) + 10;
        int retweetX = quoteX + this.f_96547_.m_92895_(quoteText) + 10;
        int likeX = retweetX + this.f_96547_.m_92895_(retweetText) + 8;

        // Hover boxes reach 2 pixels left and right of the text and 3 above it, 17 high, the same
        // boxes the click handler tests.
        boolean commentHovered = isInside(mouseX, mouseY, commentX - 2, actionY - 3, this.f_96547_.m_92895_(commentText) + 4, 17);
        boolean quoteHovered = isInside(mouseX, mouseY, quoteX - 2, actionY - 3, this.f_96547_.m_92895_(quoteText) + 4, 17);
        boolean retweetHovered = isInside(mouseX, mouseY, retweetX - 2, actionY - 3, this.f_96547_.m_92895_(retweetText) + 4, 17);
        boolean likeHovered = isInside(mouseX, mouseY, likeX - 2, actionY - 3, this.f_96547_.m_92895_(likeText) + 4, 17);

        guiGraphics.m_280509_(phoneX + 38, actionY - 5, phoneX + phoneWidth - 10, actionY + 12, PhoneTheme.getSecondaryCardColor());

        guiGraphics.m_280056_(this.f_96547_, commentText, commentX, actionY, commentHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, timeText, timeX, actionY, PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, quoteText, quoteX, actionY, quoteHovered ? 0xFF0EA5E9 : PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, retweetText, retweetX, actionY, retweetHovered ? 0xFF22C55E : retweetColor, false);
        guiGraphics.m_280056_(this.f_96547_, likeText, likeX, actionY, likeHovered ? 0xFFE11D48 : likeColor, false);
    }

    /**
     * Admin tweets get "AD" even when also posted by a player, other player tweets get "PL", and
     * the rest get no badge.
     */
    private String getTweetRoleBadge(PhoneTwitterStore.Tweet tweet) {
        if (tweet == null) {
            return "";
        }

        if (PhoneTwitterStore.isAdminTweet(tweet.id())) {
            return "AD";
        }

        return tweet.playerTweet() ? "PL" : "";
    }

    private void drawTweetRoleBadge(GuiGraphics guiGraphics, String label, int x, int y) {
        if (label == null || label.isEmpty()) {
            return;
        }

        int badgeWidth = 18;
        int badgeHeight = 11;
        // The colour is picked by comparing the label with "AD"; every other label gets the second
        // colour.
        int color = "AD".equals(label) ? 0xFFE11D48 : 0xFF2563EB;

        guiGraphics.m_280509_(x, y, x + badgeWidth, y + badgeHeight, color);
        int textWidth = this.f_96547_.m_92895_(label);
        guiGraphics.m_280056_(this.f_96547_, label, x + badgeWidth / 2 - textWidth / 2, y + 3, 0xFFFFFFFF, false);
    }

    /**
     * A fixed 32-pixel card with an accent edge; a null quoted tweet shows a fallback line instead
     * of name and text. The body line has its timestamp removed and is cut to one line.
     */
    private void drawQuoteCard(GuiGraphics guiGraphics, int x, int y, int width, PhoneTwitterStore.Tweet quoted) {
        guiGraphics.m_280509_(x, y, x + width, y + 32, PhoneTheme.getSecondaryCardColor());
        guiGraphics.m_280509_(x, y, x + 3, y + 32, PhoneTheme.getAccentColor());

        if (quoted == null) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Quoted tweet unavailable", "Alintilanan tweet yok"), x + 8, y + 12, PhoneTheme.getMutedTextColor(), false);
            return;
        }

        guiGraphics.m_280056_(this.f_96547_, trimText(quoted.displayName() + " " + quoted.username(), width - 16), x + 8, y + 6, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(getTweetBodyText(quoted.text()), width - 16), x + 8, y + 19, PhoneTheme.getSubTextColor(), false);
    }

    /**
     * A missing poll paints nothing, and getPollHeight then reserves nothing. totalVotes is at
     * least 1 so the fill and percent divisions never divide by zero; with no votes every bar is
     * empty and reads 0%.
     */
    private void drawPoll(GuiGraphics guiGraphics, int x, int y, int width, PhoneTwitterStore.Tweet tweet, int mouseX, int mouseY) {
        PhoneTwitterStore.Poll poll = PhoneTwitterStore.getPoll(tweet.id());
        if (poll == null) {
            return;
        }

        int totalVotes = Math.max(1, poll.votesA() + poll.votesB() + poll.votesC() + poll.votesD());
        int row = 0;

        // Rows are 18 apart; C and D are painted only when their text is non-empty, and D moves up
        // to the third slot when C is empty. Each row is marked selected when the stored vote
        // index, 0 to 3, equals its position.
        drawPollOption(guiGraphics, x, y + row * 18, width, poll.optionA(), poll.votesA(), totalVotes, PhoneTwitterStore.getPollVote(tweet.id()) == 0, mouseX, mouseY);
        row++;
        drawPollOption(guiGraphics, x, y + row * 18, width, poll.optionB(), poll.votesB(), totalVotes, PhoneTwitterStore.getPollVote(tweet.id()) == 1, mouseX, mouseY);
        row++;

        if (!poll.optionC().isEmpty()) {
            drawPollOption(guiGraphics, x, y + row * 18, width, poll.optionC(), poll.votesC(), totalVotes, PhoneTwitterStore.getPollVote(tweet.id()) == 2, mouseX, mouseY);
            row++;
        }

        if (!poll.optionD().isEmpty()) {
            drawPollOption(guiGraphics, x, y + row * 18, width, poll.optionD(), poll.votesD(), totalVotes, PhoneTwitterStore.getPollVote(tweet.id()) == 3, mouseX, mouseY);
        }
    }

    /**
     * The fill is proportional to votes and the percent uses integer division, which truncates.
     * Example: 2 of 4 votes on a 120-pixel row give a 60-pixel fill and "50%".
     */
    private void drawPollOption(GuiGraphics guiGraphics, int x, int y, int width, String text, int votes, int totalVotes, boolean selected, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, 15);
        int fillWidth = (int) (width * ((float) votes / (float) totalVotes));

        guiGraphics.m_280509_(x, y, x + width, y + 15, hovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getSecondaryCardColor());
        guiGraphics.m_280509_(x, y, x + fillWidth, y + 15, selected ? 0xAA22C55E : 0x553B82F6);
        guiGraphics.m_280056_(this.f_96547_, trimText(text, width - 32), x + 5, y + 4, PhoneTheme.getTextColor(), false);

        String percent = (votes * 100 / totalVotes) + "%";
        guiGraphics.m_280056_(this.f_96547_, percent, x + width - this.f_96547_.m_92895_(percent) - 5, y + 4, PhoneTheme.getSubTextColor(), false);
    }

    /**
     * Cycles over five slots by list index; slots 0 and 2 both use the theme accent.
     */
    private int getCityAvatarColor(int index) {
        return switch (index % 5) {
            case 0 -> PhoneTheme.getAccentColor();
            case 1 -> 0xFF22C55E;
            case 2 -> PhoneTheme.getAccentColor();
            case 3 -> 0xFFF97316;
            default -> 0xFF8B5CF6;
        };
    }

    /**
     * The header band is 76 high. Without a filter, a heading at y + 80 is followed by trend rows
     * from y + 100 every 36 pixels; with a filter, the label, count, hashtag and close button sit
     * from y + 80 and the matching tweets start at y + 111.
     */
    private void drawTrendsPage(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        List<PhoneTwitterStore.Trend> trends = PhoneTwitterStore.getTrends();

        int contentX = phoneX;
        int contentY = phoneY + 50;
        int contentW = phoneWidth;
        int contentH = phoneHeight - 92;
        guiGraphics.m_280588_(contentX, contentY, contentX + contentW, contentY + contentH);

        int y = contentY - scrollOffset;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 76, 0xFF0284C7);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("mattu_trends"), phoneX + 14, y + 14, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Start a topic with #", "Konu başlatmak için # kullan", "Начни тему с #", "Empieza un tema con #"), phoneWidth - 28), phoneX + 14, y + 32, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Example: New shop #Trade", "Örnek: Yeni market #Trade", "Пример: Новый магазин #Trade", "Ejemplo: Nueva tienda #Trade"), phoneWidth - 28), phoneX + 14, y + 46, PhoneTheme.getAccentSoftColor(), false);

        int sectionTitleY = y + 80;
        int startY = y + 100;

        if (trendFilter != null) {
            List<PhoneTwitterStore.Tweet> filtered = PhoneTwitterStore.getTweetsForHashtag(trendFilter);
            String liveLabel = PhoneLanguageStore.text("Live topic", "Canlı konu", "Живая тема", "Tema activo");
            String countLabel = filtered.size() + " " + PhoneLanguageStore.text("posts", "gönderi", "постов", "posts");
            guiGraphics.m_280056_(this.f_96547_, liveLabel, phoneX + 14, sectionTitleY, PhoneTheme.getSubTextColor(), false);
            // The count is right-aligned 36 pixels in from the edge to leave room for the close
            // button.
            guiGraphics.m_280056_(this.f_96547_, countLabel, phoneX + phoneWidth - this.f_96547_.m_92895_(countLabel) - 36, sectionTitleY, PhoneTheme.getMutedTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, trimText(trendFilter, phoneWidth - 54), phoneX + 14, sectionTitleY + 13, PhoneTheme.getTextColor(), false);

            // Close button at phoneX + phoneWidth - 29, sectionTitleY + 8, 18 by 14;
            // handleTrendsClick tests exactly this box.
            int closeX = phoneX + phoneWidth - 29;
            int closeY = sectionTitleY + 8;
            guiGraphics.m_280509_(closeX, closeY, closeX + 18, closeY + 14, 0xFFE11D48);
            guiGraphics.m_280056_(this.f_96547_, "X", closeX + 6, closeY + 4, 0xFFFFFFFF, false);

            startY = sectionTitleY + 31;
            int trendY = startY;
            if (filtered.isEmpty()) {
                guiGraphics.m_280509_(phoneX + 10, trendY, phoneX + phoneWidth - 10, trendY + 34, PhoneTheme.getSecondaryCardColor());
                guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("No posts for this hashtag.", "Bu etikette post yok."), phoneX + 16, trendY + 12, PhoneTheme.getMutedTextColor(), false);
            } else {
                for (int i = 0; i < filtered.size(); i++) {
                    PhoneTwitterStore.Tweet tweet = filtered.get(i);
                    // Filtered tweets are painted like feed tweets, but with a filter set
                    // handleTrendsClick only reacts to the close button, so clicks on them go on
                    // to swipe tracking.
                    drawTweet(guiGraphics, phoneX, trendY, phoneWidth, tweet, mouseX, mouseY, i, false);
                    trendY += getTweetHeight(tweet);
                }
            }
        } else {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("trending_topics"), phoneX + 14, sectionTitleY, PhoneTheme.getTextColor(), false);

            // The empty card is 46 high, the minimum list height getMaxScroll assumes.
            if (trends.isEmpty()) {
                guiGraphics.m_280509_(phoneX + 10, startY, phoneX + phoneWidth - 10, startY + 46, PhoneTheme.getSecondaryCardColor());
                guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("No live topics yet.", "Henüz canlı konu yok.", "Пока нет активных тем.", "Aún no hay temas."), phoneWidth - 32), phoneX + 18, startY + 10, PhoneTheme.getSubTextColor(), false);
                guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Use # in a tweet to create one.", "Bir konu açmak için tweette # kullan.", "Используй # в твите.", "Usa # en un tweet."), phoneWidth - 32), phoneX + 18, startY + 24, PhoneTheme.getMutedTextColor(), false);
            } else {
                // Rows are 34 high on a 36 pitch; handleTrendsClick recomputes startY + i * 36
                // from the same store list.
                for (int i = 0; i < trends.size(); i++) {
                    drawTrend(guiGraphics, phoneX + 10, startY + i * 36, phoneWidth - 20, trends.get(i), mouseX, mouseY);
                }
            }
        }

        guiGraphics.m_280618_();
        drawScrollBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
    }

    /**
     * The subtitle starts 70 pixels from the right edge and is cut to 60; category and title are
     * not cut.
     */
    private void drawTrend(GuiGraphics guiGraphics, int x, int y, int width, PhoneTwitterStore.Trend trend, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, 34);
        guiGraphics.m_280509_(x, y, x + width, y + 34, hovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y, x + 3, y + 34, PhoneTheme.getAccentColor());
        guiGraphics.m_280509_(x, y + 33, x + width, y + 34, PhoneTheme.getSeparatorColor());
        guiGraphics.m_280056_(this.f_96547_, trend.category(), x + 9, y + 5, PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trend.title(), x + 8, y + 16, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(trend.subtitle(), 60), x + width - 70, y + 16, PhoneTheme.getMutedTextColor(), false);
    }

    /**
     * The header band is 42 high with a "Clear" label; rows are 42 high on a 44 pitch from y + 48,
     * the same base and pitch getMaxScroll uses.
     */
    private void drawNotificationsPage(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        List<PhoneTwitterStore.TwitterNotification> notifications = PhoneTwitterStore.getNotifications();

        int contentX = phoneX;
        int contentY = phoneY + 50;
        int contentW = phoneWidth;
        int contentH = phoneHeight - 92;
        guiGraphics.m_280588_(contentX, contentY, contentX + contentW, contentY + contentH);

        int y = contentY - scrollOffset;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 42, PhoneTheme.getCardColor());
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Notifications", "Bildirimler", "Уведомления", "Notificaciones"), phoneX + 14, y + 12, PhoneTheme.getTextColor(), false);
        // handleNotificationsClick tests a 48 by 20 box at phoneWidth - 54, y + 8 around this
        // label.
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Clear", "Temizle", "Очистить", "Limpiar"), phoneX + phoneWidth - 48, y + 12, PhoneTheme.getSubTextColor(), false);

        int rowY = y + 48;

        if (notifications.isEmpty()) {
            guiGraphics.m_280509_(phoneX + 10, rowY, phoneX + phoneWidth - 10, rowY + 44, PhoneTheme.getSecondaryCardColor());
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("No notifications yet.", "Henuz bildirim yok."), phoneX + 18, rowY + 15, PhoneTheme.getMutedTextColor(), false);
        } else {
            for (PhoneTwitterStore.TwitterNotification notification : notifications) {
                guiGraphics.m_280509_(phoneX + 10, rowY, phoneX + phoneWidth - 10, rowY + 42, PhoneTheme.getCardColor());
                guiGraphics.m_280509_(phoneX + 10, rowY, phoneX + 13, rowY + 42, PhoneTheme.getAccentColor());
                guiGraphics.m_280509_(phoneX + 10, rowY + 41, phoneX + phoneWidth - 10, rowY + 42, PhoneTheme.getSeparatorColor());
                guiGraphics.m_280056_(this.f_96547_, trimText(notification.title(), phoneWidth - 34), phoneX + 18, rowY + 7, PhoneTheme.getTextColor(), false);
                guiGraphics.m_280056_(this.f_96547_, trimText(notification.body(), phoneWidth - 34), phoneX + 18, rowY + 21, PhoneTheme.getSubTextColor(), false);
                rowY += 44;
            }
        }

        guiGraphics.m_280618_();
        drawScrollBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
    }

    /**
     * Four equal slots of phoneWidth / 4, 42 pixels on the fixed frame, centred at 21, 63, 105 and
     * 147; handleBottomNavClick uses the same slots in the same page order.
     */
    private void drawBottomNavigation(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int navY = phoneY + phoneHeight - 42;
        int itemW = phoneWidth / 4;
        guiGraphics.m_280509_(phoneX, navY, phoneX + phoneWidth, navY + 30, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, navY, phoneX + phoneWidth, navY + 1, PhoneTheme.getSeparatorColor());

        drawNavItem(guiGraphics, phoneX + itemW / 2, navY + 7, "○", PhoneLanguageStore.t("profile"), currentPage == PAGE_PROFILE);
        drawNavItem(guiGraphics, phoneX + itemW + itemW / 2, navY + 7, "⌂", PhoneLanguageStore.t("home"), currentPage == PAGE_HOME);
        drawNavItem(guiGraphics, phoneX + itemW * 2 + itemW / 2, navY + 7, "#", PhoneLanguageStore.t("trend"), currentPage == PAGE_TRENDS);
        drawNavItem(guiGraphics, phoneX + itemW * 3 + itemW / 2, navY + 7, "!", PhoneLanguageStore.text("Alerts", "Bildirim", "Увед.", "Avisos"), currentPage == PAGE_NOTIFICATIONS);
    }

    /**
     * The active item gets a soft highlight behind it and a short accent bar over the icon; icon
     * and label are both centred on centerX.
     */
    private void drawNavItem(GuiGraphics guiGraphics, int centerX, int y, String icon, String label, boolean active) {
        int color = active ? PhoneTheme.getAccentColor() : 0xFF64748B;
        if (active) {
            guiGraphics.m_280509_(centerX - 17, y - 3, centerX + 17, y + 25, PhoneTheme.getAccentSoftColor());
            guiGraphics.m_280509_(centerX - 10, y - 2, centerX + 10, y, PhoneTheme.getAccentColor());
        }

        int iconW = this.f_96547_.m_92895_(icon);
        String shortLabel = trimText(label, 48);
        int labelW = this.f_96547_.m_92895_(shortLabel);
        guiGraphics.m_280056_(this.f_96547_, icon, centerX - iconW / 2, y + 1, color, false);
        guiGraphics.m_280056_(this.f_96547_, shortLabel, centerX - labelW / 2, y + 12, color, false);
    }

    /**
     * Same look as drawProfileAvatar at any size; the change overlay needs editable true, and the
     * frame switches to a fixed colour when hovered.
     */
    private void drawAvatar(GuiGraphics guiGraphics, int x, int y, int size, String playerName, int color, int mouseX, int mouseY, boolean editable) {
        boolean hovered = editable && isInside(mouseX, mouseY, x - 3, y - 3, size + 6, size + 6);
        ResourceLocation texture = PhoneTwitterStore.getProfileAvatarTextureForUser(playerName);

        guiGraphics.m_280509_(x - 2, y - 2, x + size + 2, y + size + 2, hovered ? 0xFF0EA5E9 : PhoneTheme.getCardColor());

        if (texture != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(texture, x, y, 0.0F, 0.0F, size, size, size, size);
            RenderSystem.disableBlend();
        } else {
            guiGraphics.m_280509_(x, y, x + size, y + size, color);

            String first = playerName != null && !playerName.isEmpty() ? playerName.substring(0, 1).toUpperCase() : "?";
            int textWidth = this.f_96547_.m_92895_(first);
            guiGraphics.m_280056_(this.f_96547_, first, x + size / 2 - textWidth / 2, y + size / 2 - 3, 0xFFFFFFFF, false);
        }

        if (hovered) {
            guiGraphics.m_280509_(x, y + size - 12, x + size, y + size, 0xAA000000);
            guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Change", "Değiş", "Сменить", "Cambiar"), size - 4), x + 2, y + size - 10, 0xFFFFFFFF, false);
        }
    }

    /**
     * Hidden when the content fits. The 3-wide track sits at phoneX + phoneWidth - 5 from phoneY +
     * 56 for 176 pixels; handleScrollThumbClick and m_7979_ use the same 176.
     */
    private void drawScrollBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return;
        }

        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 56;
        int barHeight = 176;

        guiGraphics.m_280509_(barX, barY, barX + 3, barY + barHeight, 0x22000000);

        // The thumb colour shows dragging first, then hover, then the idle colour.
        int thumbHeight = getScrollThumbHeight(barHeight);
        int thumbY = getScrollThumbY(phoneY, barHeight, thumbHeight);
        boolean hovered = isInside(mouseX, mouseY, barX - 4, thumbY - 3, 11, thumbHeight + 6);
        int color = draggingScrollThumb ? PhoneTheme.getAccentColor() : hovered ? 0xAA1DA1F2 : 0x66111827;

        guiGraphics.m_280509_(barX - 1, thumbY, barX + 4, thumbY + thumbHeight, color);
    }

    /**
     * With any overflow the thumb is max(18, 176 / 4) = 44 pixels for this bar, whatever the
     * content length.
     */
    private int getScrollThumbHeight(int barHeight) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return barHeight;
        }

        return Math.max(18, barHeight / 4);
    }

    /**
     * The thumb top moves linearly over the track minus the thumb. Example: maxScroll 200 and
     * scrollOffset 100 give barY + (176 - 44) * 0.5 = barY + 66.
     */
    private int getScrollThumbY(int phoneY, int barHeight, int thumbHeight) {
        int maxScroll = getMaxScroll();
        int barY = phoneY + 56;
        if (maxScroll <= 0) {
            return barY;
        }

        return barY + (int) ((float) (barHeight - thumbHeight) * ((float) scrollOffset / (float) maxScroll));
    }

    /**
     * The hit box is a little larger than the painted thumb, 4 pixels beyond it above and below. A
     * hit starts a drag by recording mouse y and the current offset, the base m_7979_ works from.
     */
    private boolean handleScrollThumbClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return false;
        }

        int barX = phoneX + phoneWidth - 5;
        int barHeight = 176;
        int thumbHeight = getScrollThumbHeight(barHeight);
        int thumbY = getScrollThumbY(phoneY, barHeight, thumbHeight);

        if (isInside(mouseX, mouseY, barX - 4, thumbY - 4, 12, thumbHeight + 8)) {
            draggingScrollThumb = true;
            dragStartScrollMouseY = (int) mouseY;
            dragStartScrollOffset = scrollOffset;
            PhoneSoundManager.playClick();
            return true;
        }

        return false;
    }

    /**
     * A colour of 0 means no overlay; any other value is painted over the whole frame.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int brightnessColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (brightnessColor == 0) {
            return;
        }

        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, brightnessColor);
    }

    /**
     * The toast card sits 78 pixels above the frame bottom, just over the navigation, with its
     * text centred.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int toastX = phoneX + 12;
        int toastY = phoneY + phoneHeight - 78;
        int toastW = phoneWidth - 24;
        int toastH = 26;

        guiGraphics.m_280509_(toastX, toastY, toastX + toastW, toastY + toastH, 0xDD000000);
        int textWidth = this.f_96547_.m_92895_(toastMessage);
        guiGraphics.m_280056_(this.f_96547_, toastMessage, toastX + (toastW - textWidth) / 2, toastY + 9, 0xFFFFFFFF, false);
    }

    /**
     * The modal is 150 by 198 on the fixed frame at phoneX + 10, phoneY + 64, with frames every 26
     * pixels from modalY + 34 and buttons at modalY + 166; handlePollEditorClick and
     * updatePollEditorInputs use these numbers.
     */
    private void drawPollEditor(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        int modalX = phoneX + 10;
        int modalY = phoneY + 64;
        int modalW = phoneWidth - 20;
        int modalH = 198;

        guiGraphics.m_280509_(phoneX, phoneY + 50, phoneX + phoneWidth, phoneY + phoneHeight - 42, 0x99000000);
        guiGraphics.m_280509_(modalX - 2, modalY - 2, modalX + modalW + 2, modalY + modalH + 2, 0xAA000000);
        guiGraphics.m_280509_(modalX, modalY, modalX + modalW, modalY + modalH, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(modalX, modalY, modalX + modalW, modalY + 22, PhoneTheme.getAccentColor());
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Poll", "Anket"), modalX + 10, modalY + 8, 0xFFFFFFFF, false);

        drawPollInputFrame(guiGraphics, modalX + 10, modalY + 34, modalW - 20, PhoneLanguageStore.text("Question", "Soru", "Вопрос", "Pregunta"));
        drawPollInputFrame(guiGraphics, modalX + 10, modalY + 60, modalW - 20, PhoneLanguageStore.text("Option A", "Secenek A", "Вариант A", "Opción A"));
        drawPollInputFrame(guiGraphics, modalX + 10, modalY + 86, modalW - 20, PhoneLanguageStore.text("Option B", "Secenek B", "Вариант B", "Opción B"));
        drawPollInputFrame(guiGraphics, modalX + 10, modalY + 112, modalW - 20, PhoneLanguageStore.text("Option C", "Secenek C", "Вариант C", "Opción C"));
        drawPollInputFrame(guiGraphics, modalX + 10, modalY + 138, modalW - 20, PhoneLanguageStore.text("Option D", "Secenek D", "Вариант D", "Opción D"));

        // Each box's text is painted by PhoneEditBoxTextRenderer inside its frame, 5 pixels in.
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, pollQuestionInput, modalX + 15, modalY + 39, modalW - 30, PhoneLanguageStore.text("Poll question", "Anket sorusu"));
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, pollOptionAInput, modalX + 15, modalY + 65, modalW - 30, PhoneLanguageStore.text("Option A", "Secenek A"));
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, pollOptionBInput, modalX + 15, modalY + 91, modalW - 30, PhoneLanguageStore.text("Option B", "Secenek B"));
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, pollOptionCInput, modalX + 15, modalY + 117, modalW - 30, PhoneLanguageStore.text("Option C", "Secenek C"));
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, pollOptionDInput, modalX + 15, modalY + 143, modalW - 30, PhoneLanguageStore.text("Option D", "Secenek D"));

        int cancelX = modalX + 10;
        int sendX = modalX + modalW - 70;
        int buttonY = modalY + 166;
        int buttonW = 60;
        int buttonH = 18;

        boolean cancelHovered = isInside(mouseX, mouseY, cancelX, buttonY, buttonW, buttonH);
        boolean sendHovered = isInside(mouseX, mouseY, sendX, buttonY, buttonW, buttonH);

        guiGraphics.m_280509_(cancelX, buttonY, cancelX + buttonW, buttonY + buttonH, cancelHovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getSecondaryCardColor());
        guiGraphics.m_280509_(sendX, buttonY, sendX + buttonW, buttonY + buttonH, sendHovered ? 0xFF0EA5E9 : PhoneTheme.getAccentColor());
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Cancel", "Iptal"), buttonW - 12), cancelX + 8, buttonY + 6, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Post", "Paylas"), buttonW - 12), sendX + 8, buttonY + 6, 0xFFFFFFFF, false);
    }

    /**
     * The label sits 10 pixels above the 16-pixel frame, which has a 1-pixel border line along its
     * bottom.
     */
    private void drawPollInputFrame(GuiGraphics guiGraphics, int x, int y, int width, String label) {
        guiGraphics.m_280056_(this.f_96547_, label, x, y - 10, PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280509_(x, y, x + width, y + 16, PhoneTheme.getReadableInputColor());
        guiGraphics.m_280509_(x, y + 15, x + width, y + 16, PhoneTheme.getReadableInputBorderColor());
    }

    /**
     * Handlers run in priority order and the first that handles the click returns: blocked state,
     * profile list overlay, poll editor, scroll thumb, top-bar back and "+", bottom navigation,
     * then the current page's content. Overlays come early so clicks cannot reach the page beneath
     * them.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // While blocked every click is consumed, and only the back box opens PhoneHomeScreen.
        if (PhoneSocialAdminStore.isTwitterBlocked()) {
            if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
                PhoneSoundManager.playBack();
                Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            }
            return true;
        }

        if (isProfileListOpen()) {
            // handleProfileListClick always returns true, so nothing else sees the click.
            return handleProfileListClick(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight);
        }

        if (pollEditorOpen) {
            // handlePollEditorClick returns true except when it forwards a click on an input frame
            // to the superclass.
            return handlePollEditorClick(mouseX, mouseY, phoneX, phoneY, phoneWidth);
        }

        if (handleScrollThumbClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();

            // From another player's profile, back opens a fresh no-argument screen, which restores
            // the remembered state; from any other non-home page it returns to previousPage; on
            // home it saves state and leaves for PhoneHomeScreen.
            if (currentPage == PAGE_PROFILE && !isViewingOwnProfile()) {
                Minecraft.m_91087_().m_91152_(new PhoneTwitterScreen());
            } else if (currentPage != PAGE_HOME) {
                navigateBackToPreviousPage();
            } else {
                rememberCurrentState();
                Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            }
            return true;
        }

        // The "+" button switches to home and gives the composer focus.
        if (isInside(mouseX, mouseY, phoneX + phoneWidth - 30, phoneY + 26, 22, 20)) {
            setPage(PAGE_HOME);
            if (tweetInput != null) {
                this.m_7522_(tweetInput);
                tweetInput.m_93692_(true);
            }
            return true;
        }

        if (handleBottomNavClick(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) {
            return true;
        }

        // Page content is drawn clipped to phoneY + 50 .. phoneY + 243, so a click outside that
        // band reaches none of it.
        boolean inContent = mouseY >= phoneY + 50 && mouseY < phoneY + phoneHeight - 42;

        if (inContent && currentPage == PAGE_PROFILE && handleProfileClick(mouseX, mouseY, phoneX, phoneY)) {
            return true;
        }

        if (inContent && currentPage == PAGE_HOME) {
            if (handleComposerClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
                return true;
            }

            if (handleFeedTabClick(mouseX, mouseY, phoneX, phoneY)) {
                return true;
            }

            // Tweets are tested after the composer and tabs, which scroll with them and sit above
            // the list.
            if (handleTweetActionClick(mouseX, mouseY, phoneX, phoneY, phoneWidth, followingOnly ? PhoneTwitterStore.getFollowingFeed() : PhoneTwitterStore.getFeed())) {
                return true;
            }
        }

        if (inContent && currentPage == PAGE_TRENDS && handleTrendsClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }

        if (inContent && currentPage == PAGE_NOTIFICATIONS && handleNotificationsClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }

        // Start tracking a possible horizontal swipe between pages.
        this.draggingHorizontal = true;
        // Press position for swipe detection in m_6348_; a click not handled above still goes to
        // the superclass.
        this.dragStartMouseX = (int) mouseX;
        this.dragStartMouseY = (int) mouseY;
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Tests in order: the stat cells, then for another player's profile the follow button and
     * their tweets, or for the own profile the edit/save and post buttons, the edit tools while
     * editing, and the player's tweets. Uses the same header offsets as drawProfileHeader.
     */
    private boolean handleProfileClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        int contentY = phoneY + 50;
        int y = contentY - scrollOffset;

        if (handleProfileStatsClick(mouseX, mouseY, phoneX, y, phoneWidthForProfileStats())) {
            return true;
        }

        if (!isViewingOwnProfile()) {
            int followX = phoneX + 44;
            int followY = y + 158;

            if (isInside(mouseX, mouseY, followX, followY, 82, 18)) {
                // The new state is the opposite of the current one; it is stored locally and sent
                // with the profile name as target and "follow" as the action.
                boolean following = !PhoneTwitterStore.isFollowing(getActiveProfileName());
                PhoneTwitterStore.setFollowing(getActiveProfileName(), following);
                if (Minecraft.m_91087_().m_91403_() != null) {
                    PhoneNetwork.sendToServer(new ServerboundTwitterActionPacket(getActiveProfileName(), "follow", following));
                }
                PhoneSoundManager.playClick();
                showToast(following
                        ? PhoneLanguageStore.text("Followed", "Takip edildi", "Подписка оформлена", "Seguido")
                        : PhoneLanguageStore.text("Unfollowed", "Takipten çıkıldı", "Подписка отменена", "Dejado de seguir"));
                return true;
            }

            return handleTweetActionClick(mouseX, mouseY, phoneX, phoneY, 170, getActiveProfileTweets());
        }

        int editX = phoneX + 14;
        int editY = y + 158;
        int postX = phoneX + 90;
        int postY = y + 158;

        if (isInside(mouseX, mouseY, editX, editY, 66, 18)) {
            PhoneSoundManager.playClick();
            // Entering edit mode resets scrollOffset to 0 because the bio box only shows while
            // scrollOffset is at most 90, then loads the stored bio and focuses the box; clicking
            // again while editing saves.
            if (editingProfile) {
                saveProfileBio();
            } else {
                editingProfile = true;
                scrollOffset = 0;
                if (bioInput != null) {
                    bioInput.m_94144_(PhoneTwitterStore.getProfileBio());
                    bioInput.m_93692_(true);
                    this.m_7522_(bioInput);
                }
            }
            return true;
        }

        // Post switches to home and focuses the composer.
        if (isInside(mouseX, mouseY, postX, postY, 66, 18)) {
            setPage(PAGE_HOME);
            if (tweetInput != null) {
                this.m_7522_(tweetInput);
                tweetInput.m_93692_(true);
            }
            return true;
        }

        // Tool rows at y + 196 and y + 222 match drawProfileEditTools placed at header y + 183.
        // Each tool saves view state first, so a later no-argument screen reopens the profile page
        // in edit mode.
        if (editingProfile) {
            int leftX = phoneX + 14;
            int rightX = phoneX + 88;
            int row1 = y + 196;
            int row2 = y + 222;

            if (isInside(mouseX, mouseY, leftX, row1, 68, 22)) {
                PhoneSoundManager.playClick();
                rememberCurrentState();
                // The picker gets false for the avatar and true for the banner, matching the
                // button labels.
                Minecraft.m_91087_().m_91152_(new PhoneTwitterProfilePhotoPickerScreen(false));
                return true;
            }

            if (isInside(mouseX, mouseY, rightX, row1, 68, 22)) {
                PhoneSoundManager.playClick();
                rememberCurrentState();
                // Camera capture is started through PhoneLiveCameraSession instead of opening a
                // screen here.
                PhoneLiveCameraSession.startTwitterAvatar();
                return true;
            }

            if (isInside(mouseX, mouseY, leftX, row2, 68, 22)) {
                PhoneSoundManager.playClick();
                rememberCurrentState();
                Minecraft.m_91087_().m_91152_(new PhoneTwitterProfilePhotoPickerScreen(true));
                return true;
            }

            if (isInside(mouseX, mouseY, rightX, row2, 68, 22)) {
                PhoneSoundManager.playClick();
                rememberCurrentState();
                PhoneLiveCameraSession.startTwitterBanner();
                return true;
            }
        }

        // Anything else on the own profile is tested against the player's tweets with the fixed
        // 170 width.
        return handleTweetActionClick(mouseX, mouseY, phoneX, phoneY, 170, getActiveProfileTweets());
    }

    /**
     * y is the composer top, contentY + 22 - scrollOffset, as in drawHomePage. The poll button is
     * tested first, and its box overlaps the last 5 pixels of the input on the 170 frame, so those
     * pixels open the poll editor.
     */
    private boolean handleComposerClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int contentY = phoneY + 50;
        int y = contentY - scrollOffset + 22;

        int inputX = phoneX + 39;
        int inputY = y + 7;
        int inputW = phoneWidth - 91;
        int pollX = phoneX + phoneWidth - 57;
        int sendX = phoneX + phoneWidth - 31;
        int sendY = y + 7;

        if (isInside(mouseX, mouseY, pollX, sendY, 24, 20)) {
            openPollEditor();
            return true;
        }

        if (isInside(mouseX, mouseY, sendX, sendY, 24, 20)) {
            sendTweet();
            return true;
        }

        // A click on the input focuses the box and then passes the click to the superclass as
        // button 0.
        if (isInside(mouseX, mouseY, inputX, inputY, inputW, 20)) {
            if (tweetInput != null) {
                this.m_7522_(tweetInput);
                tweetInput.m_93692_(true);
            }
            return super.m_6375_(mouseX, mouseY, 0);
        }

        return false;
    }

    /**
     * The tab width is hard-coded as 73, the value drawFeedTabs computes for the 170 frame.
     * Switching tabs returns to the top because the two feeds have different heights.
     */
    private boolean handleFeedTabClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        int y = phoneY + 50 - scrollOffset;
        int tabW = 73;
        int forYouX = phoneX + 10;
        int followingX = forYouX + tabW + 4;

        if (isInside(mouseX, mouseY, forYouX, y + 3, tabW, 16)) {
            followingOnly = false;
            scrollOffset = 0;
            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, followingX, y + 3, tabW, 16)) {
            followingOnly = true;
            scrollOffset = 0;
            PhoneSoundManager.playClick();
            return true;
        }

        return false;
    }

    /**
     * Cancel closes without clearing the drafts; Post tries sendPollTweet. Clicks on an input
     * frame go to the superclass, clicks elsewhere in the modal do nothing, and clicks outside it
     * close the editor.
     */
    private boolean handlePollEditorClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int modalX = phoneX + 10;
        int modalY = phoneY + 64;
        int modalW = phoneWidth - 20;
        int modalH = 198;
        int cancelX = modalX + 10;
        int sendX = modalX + modalW - 70;
        int buttonY = modalY + 166;

        if (isInside(mouseX, mouseY, cancelX, buttonY, 60, 18)) {
            closePollEditor();
            PhoneSoundManager.playBack();
            return true;
        }

        if (isInside(mouseX, mouseY, sendX, buttonY, 60, 18)) {
            sendPollTweet();
            return true;
        }

        if (isInside(mouseX, mouseY, modalX + 10, modalY + 34, modalW - 20, 16) ||
                isInside(mouseX, mouseY, modalX + 10, modalY + 60, modalW - 20, 16) ||
                isInside(mouseX, mouseY, modalX + 10, modalY + 86, modalW - 20, 16) ||
                isInside(mouseX, mouseY, modalX + 10, modalY + 112, modalW - 20, 16) ||
                isInside(mouseX, mouseY, modalX + 10, modalY + 138, modalW - 20, 16)) {
            return super.m_6375_(mouseX, mouseY, 0);
        }

        if (!isInside(mouseX, mouseY, modalX, modalY, modalW, modalH)) {
            closePollEditor();
            PhoneSoundManager.playBack();
        }
        return true;
    }

    /**
     * Walks the list in draw order, rebuilding each card's top from the running sum of
     * getTweetHeight, and tests poll rows, action items, avatar or name, then the card body; the
     * first hit acts and returns. The walk starts below the profile header on the profile page and
     * 70 pixels down elsewhere.
     */
    private boolean handleTweetActionClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth, List<PhoneTwitterStore.Tweet> tweets) {
        int contentY = phoneY + 50;
        int y = currentPage == PAGE_PROFILE ? contentY - scrollOffset + getProfileHeaderHeight() : contentY - scrollOffset + 70;

        for (int i = 0; i < tweets.size(); i++) {
            PhoneTwitterStore.Tweet tweet = tweets.get(i);
            int tweetHeight = getTweetHeight(tweet);
            int actualY = y;

            // The same 10-pixel shift drawTweet applies under a repost header.
            if (currentPage == PAGE_PROFILE && isViewingOwnProfile() && PhoneTwitterStore.isRetweeted(tweet.id()) && !tweet.playerTweet()) {
                actualY += 10;
            }

            String tweetBodyText = getTweetBodyText(tweet.text());
            String tweetDisplayTime = getTweetDisplayTime(tweet.text());

            // Same formula as drawTweet: text starts 34 below the card top with 11 pixels per
            // wrapped line and a 4-pixel gap after, plus 38 when a quote card is present.
            int blockY = actualY + 34 + wrapText(tweetBodyText, phoneWidth - 54).size() * 11 + 4;
            if (PhoneTwitterStore.isQuoteTweet(tweet.id())) {
                blockY += 38;
            }

            if (PhoneTwitterStore.isPoll(tweet.id())) {
                int pollX = phoneX + 40;
                int pollW = phoneWidth - 50;
                PhoneTwitterStore.Poll poll = PhoneTwitterStore.getPoll(tweet.id());
                int row = 0;

                // Each vote box starts 2 pixels above its painted 15-pixel row and spans 19 pixels
                // inclusive, so neighbouring boxes overlap by 2 pixels; the earlier option is
                // tested first and wins there.
                if (isInside(mouseX, mouseY, pollX - 2, blockY + row * 18 - 2, pollW + 4, 19)) {
                    votePoll(tweet.id(), 0);
                    return true;
                }
                row++;

                if (isInside(mouseX, mouseY, pollX - 2, blockY + row * 18 - 2, pollW + 4, 19)) {
                    votePoll(tweet.id(), 1);
                    return true;
                }
                row++;

                // C and D are tested only when their text is non-empty, and row only moves past C
                // when C exists, so D uses the third slot exactly as drawPoll places it.
                if (poll != null && !poll.optionC().isEmpty() && isInside(mouseX, mouseY, pollX - 2, blockY + row * 18 - 2, pollW + 4, 19)) {
                    votePoll(tweet.id(), 2);
                    return true;
                }
                if (poll != null && !poll.optionC().isEmpty()) {
                    row++;
                }

                if (poll != null && !poll.optionD().isEmpty() && isInside(mouseX, mouseY, pollX - 2, blockY + row * 18 - 2, pollW + 4, 19)) {
                    votePoll(tweet.id(), 3);
                    return true;
                }
            }

            // Positions are rebuilt from the current counts and text widths, the same way
            // drawTweet builds them.
            int actionY = actualY + tweetHeight - 19;
            String commentText = "C " + PhoneTwitterStore.getCommentCount(tweet.id());
            String timeText = tweetDisplayTime;
            String quoteText = "Q";
            String retweetText = "↻ " + PhoneTwitterStore.getRetweetCount(tweet);
            String likeText = "♡ " + PhoneTwitterStore.getLikeCount(tweet);

            int commentX = phoneX + 40;
            int timeX = commentX + this.f_96547_.m_92895_(commentText) + 8;
            int quoteX = timeX + this.f_96547_.m_92895_(timeText) + 10;
            int retweetX = quoteX + this.f_96547_.m_92895_(quoteText) + 10;
            int likeX = retweetX + this.f_96547_.m_92895_(retweetText) + 8;

            // The comment item saves view state and opens PhoneTwitterPostDetailScreen with the
            // profile context.
            if (isInside(mouseX, mouseY, commentX - 2, actionY - 3, this.f_96547_.m_92895_(commentText) + 4, 17)) {
                PhoneSoundManager.playClick();
                rememberCurrentState();
                Minecraft.m_91087_().m_91152_(new PhoneTwitterPostDetailScreen(tweet, getCurrentProfileContext()));
                return true;
            }

            // Quoting stores the tweet, switches to home and focuses the composer; the quote goes
            // out with the next tweet sent.
            if (isInside(mouseX, mouseY, quoteX - 2, actionY - 3, this.f_96547_.m_92895_(quoteText) + 4, 17)) {
                quoteTarget = tweet;
                setPage(PAGE_HOME);
                if (tweetInput != null) {
                    this.m_7522_(tweetInput);
                    tweetInput.m_93692_(true);
                }
                PhoneSoundManager.playClick();
                showToast(PhoneLanguageStore.text("Quote selected", "Alinti secildi"));
                return true;
            }

            if (isInside(mouseX, mouseY, retweetX - 2, actionY - 3, this.f_96547_.m_92895_(retweetText) + 4, 17)) {
                toggleRetweet(tweet);
                return true;
            }

            if (isInside(mouseX, mouseY, likeX - 2, actionY - 3, this.f_96547_.m_92895_(likeText) + 4, 17)) {
                toggleLike(tweet);
                return true;
            }

            // The name box covers the wider of display name and handle, capped at 92 pixels, over
            // both text lines (23 high).
            int profileTextWidth = Math.min(92, Math.max(this.f_96547_.m_92895_(tweet.displayName()), this.f_96547_.m_92895_(tweet.username())));
            boolean clickedAvatar = isInside(mouseX, mouseY, phoneX + 10, actualY + 8, 24, 24);
            boolean clickedName = isInside(mouseX, mouseY, phoneX + 40, actualY + 6, profileTextWidth, 23);

            if (clickedAvatar || clickedName) {
                PhoneSoundManager.playClick();
                rememberCurrentState();
                // Opens the author's profile using getTweetProfileName, which prefers the handle
                // over the display name.
                Minecraft.m_91087_().m_91152_(new PhoneTwitterScreen(getTweetProfileName(tweet)));
                return true;
            }

            // The body box ends at the card bottom minus 20 and overlaps the action boxes that
            // start at bottom minus 22; action items are tested first, so they win there.
            if (isInside(mouseX, mouseY, phoneX + 38, actualY + 4, phoneWidth - 46, tweetHeight - 24)) {
                PhoneSoundManager.playClick();
                rememberCurrentState();
                Minecraft.m_91087_().m_91152_(new PhoneTwitterPostDetailScreen(tweet, getCurrentProfileContext()));
                return true;
            }

            // Only y advances; actualY is rebuilt from y for each card so the repost shift never
            // accumulates.
            y += tweetHeight;
        }

        return false;
    }

    /**
     * With a filter set, only the close button is handled and every other click returns false.
     * Without one, each trend row is tested at startY + i * 36.
     */
    private boolean handleTrendsClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int contentY = phoneY + 50;
        int y = contentY - scrollOffset;
        int sectionTitleY = y + 80;
        int startY = y + 100;

        if (trendFilter != null) {
            int closeX = phoneX + phoneWidth - 29;
            int closeY = sectionTitleY + 8;
            if (isInside(mouseX, mouseY, closeX, closeY, 18, 14)) {
                trendFilter = null;
                scrollOffset = 0;
                PhoneSoundManager.playBack();
                return true;
            }
            return false;
        }

        List<PhoneTwitterStore.Trend> trends = PhoneTwitterStore.getTrends();
        for (int i = 0; i < trends.size(); i++) {
            int trendY = startY + i * 36;
            if (isInside(mouseX, mouseY, phoneX + 10, trendY, phoneWidth - 20, 34)) {
                // The trend title becomes the filter that drawTrendsPage passes to
                // getTweetsForHashtag.
                trendFilter = trends.get(i).title();
                scrollOffset = 0;
                PhoneSoundManager.playClick();
                return true;
            }
        }

        return false;
    }

    /**
     * The box is 48 by 20 around the "Clear" label, 8 pixels below the scrolled header top.
     */
    private boolean handleNotificationsClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int y = phoneY + 50 - scrollOffset;
        if (isInside(mouseX, mouseY, phoneX + phoneWidth - 54, y + 8, 48, 20)) {
            PhoneTwitterStore.clearNotifications();
            PhoneSoundManager.playBack();
            return true;
        }
        return false;
    }

    /**
     * Slots are tested left to right and map to pages 0 to 3 in the same order as the PAGE
     * constants.
     */
    private boolean handleBottomNavClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int navY = phoneY + phoneHeight - 42;
        int itemW = phoneWidth / 4;

        if (isInside(mouseX, mouseY, phoneX, navY, itemW, 30)) {
            setPage(PAGE_PROFILE);
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + itemW, navY, itemW, 30)) {
            setPage(PAGE_HOME);
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + itemW * 2, navY, itemW, 30)) {
            setPage(PAGE_TRENDS);
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + itemW * 3, navY, itemW, 30)) {
            setPage(PAGE_NOTIFICATIONS);
            return true;
        }

        return false;
    }

    /**
     * The bio is trimmed before it is stored, then pushed with syncOwnProfileToServer; edit mode
     * ends and the box loses focus.
     */
    private void saveProfileBio() {
        String bio = "";
        if (bioInput != null) {
            bio = bioInput.m_94155_().trim();
        }

        PhoneTwitterStore.setProfileBio(bio);
        PhoneTwitterStore.syncOwnProfileToServer();
        editingProfile = false;
        if (bioInput != null) {
            bioInput.m_93692_(false);
        }
        showToast(PhoneLanguageStore.t("profile_saved"));
    }

    /**
     * Refuses in airplane mode or with blank text, each with an error sound and toast. A pending
     * quote wraps the text with encodeQuote. The id returned by addPlayerTweet is sent along with
     * the text so the local and sent tweet share it. Afterwards input, quote and scroll reset.
     */
    private void sendTweet() {
        if (tweetInput == null) {
            return;
        }

        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("tweet_airplane"));
            return;
        }

        String text = tweetInput.m_94155_().trim();
        if (text.isEmpty()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("tweet_empty"));
            return;
        }

        String finalText = text;
        if (quoteTarget != null) {
            finalText = PhoneTwitterStore.encodeQuote(quoteTarget.id(), text);
        }

        String playerName = getPlayerName();
        // The store call does not depend on m_91403_(), so it runs even when no packet is sent.
        String tweetId = PhoneTwitterStore.addPlayerTweet(playerName, finalText);

        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundTwitterPostPacket(tweetId, finalText));
        }

        tweetInput.m_94144_("");
        quoteTarget = null;
        scrollOffset = 0;
        PhoneSoundManager.playClick();
        showToast(PhoneLanguageStore.t("tweet_posted"));
    }

    /**
     * Resets scroll, drops focus from the composer and bio boxes and focuses the question box.
     */
    private void openPollEditor() {
        pollEditorOpen = true;
        scrollOffset = 0;
        if (tweetInput != null) {
            tweetInput.m_93692_(false);
        }
        if (bioInput != null) {
            bioInput.m_93692_(false);
        }
        if (pollQuestionInput != null) {
            this.m_7522_(pollQuestionInput);
            pollQuestionInput.m_93692_(true);
        }
        PhoneSoundManager.playClick();
    }

    /**
     * Only hides and unfocuses the boxes; their text stays, so a cancelled poll reopens with its
     * drafts. clearPollInputs empties them after a successful post.
     */
    private void closePollEditor() {
        pollEditorOpen = false;
        if (pollQuestionInput != null) pollQuestionInput.m_93692_(false);
        if (pollOptionAInput != null) pollOptionAInput.m_93692_(false);
        if (pollOptionBInput != null) pollOptionBInput.m_93692_(false);
        if (pollOptionCInput != null) pollOptionCInput.m_93692_(false);
        if (pollOptionDInput != null) pollOptionDInput.m_93692_(false);
    }

    private void clearPollInputs() {
        if (pollQuestionInput != null) pollQuestionInput.m_94144_("");
        if (pollOptionAInput != null) pollOptionAInput.m_94144_("");
        if (pollOptionBInput != null) pollOptionBInput.m_94144_("");
        if (pollOptionCInput != null) pollOptionCInput.m_94144_("");
        if (pollOptionDInput != null) pollOptionDInput.m_94144_("");
    }

    /**
     * The action string carries the index, for example "poll_vote_2" for option C, always with
     * true.
     */
    private void votePoll(String tweetId, int optionIndex) {
        PhoneTwitterStore.votePoll(tweetId, optionIndex);
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundTwitterActionPacket(tweetId, "poll_vote_" + optionIndex, true));
        }
        PhoneSoundManager.playClick();
        showToast(PhoneLanguageStore.text("Vote saved", "Oy kaydedildi"));
    }

    /**
     * Question, A and B are required; C and D are passed as typed, possibly empty, and empty
     * options are neither painted nor clickable. Airplane mode blocks posting.
     */
    private void sendPollTweet() {
        if (pollQuestionInput == null || pollOptionAInput == null || pollOptionBInput == null || pollOptionCInput == null || pollOptionDInput == null) {
            return;
        }

        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("tweet_airplane"));
            return;
        }

        String question = pollQuestionInput.m_94155_().trim();
        String optionA = pollOptionAInput.m_94155_().trim();
        String optionB = pollOptionBInput.m_94155_().trim();
        String optionC = pollOptionCInput.m_94155_().trim();
        String optionD = pollOptionDInput.m_94155_().trim();

        if (question.isEmpty() || optionA.isEmpty() || optionB.isEmpty()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.text("Fill question, A and B", "Soru, A ve B alanlarini doldur"));
            return;
        }

        String finalText = PhoneTwitterStore.encodePoll(question, optionA, optionB, optionC, optionD);
        String playerName = getPlayerName();
        String tweetId = PhoneTwitterStore.addPlayerTweet(playerName, finalText);

        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundTwitterPostPacket(tweetId, finalText));
        }

        // Inputs are cleared before closing, so the next poll starts blank.
        clearPollInputs();
        closePollEditor();
        scrollOffset = 0;
        PhoneSoundManager.playClick();
        showToast(PhoneLanguageStore.text("Poll posted", "Anket paylasildi"));
    }

    /**
     * The state is read back after toggling, so the packet carries the resulting state rather than
     * a toggle request.
     */
    private void toggleRetweet(PhoneTwitterStore.Tweet tweet) {
        PhoneTwitterStore.toggleRetweet(tweet.id());
        boolean retweeted = PhoneTwitterStore.isRetweeted(tweet.id());
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundTwitterActionPacket(tweet.id(), "retweet", retweeted));
        }
        PhoneSoundManager.playClick();
        if (retweeted) {
            showToast(PhoneLanguageStore.t("retweet_done"));
        } else {
            showToast(PhoneLanguageStore.t("retweet_removed"));
        }
    }

    /**
     * Same pattern as toggleRetweet, for likes.
     */
    private void toggleLike(PhoneTwitterStore.Tweet tweet) {
        PhoneTwitterStore.toggleLike(tweet.id());
        boolean liked = PhoneTwitterStore.isLiked(tweet.id());
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundTwitterActionPacket(tweet.id(), "like", liked));
        }
        PhoneSoundManager.playClick();
        if (liked) {
            showToast(PhoneLanguageStore.t("tweet_liked"));
        } else {
            showToast(PhoneLanguageStore.t("tweet_like_removed"));
        }
    }

    /**
     * While the poll editor is open, drags go straight to the superclass. A thumb drag maps total
     * mouse movement since the press onto the scroll range. Example: usable track 176 - 44 = 132
     * and maxScroll 264; a 33-pixel drag is 0.25, so the offset grows by 66 from its press value
     * before clamping.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (pollEditorOpen) {
            return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }

        if (draggingScrollThumb) {
            int maxScroll = getMaxScroll();
            if (maxScroll <= 0) {
                scrollOffset = 0;
                return true;
            }

            int barHeight = 176;
            int thumbHeight = getScrollThumbHeight(barHeight);
            // Kept at least 1 so the division below cannot be by zero.
            int usableHeight = Math.max(1, barHeight - thumbHeight);

            int mouseDeltaY = (int) mouseY - dragStartScrollMouseY;
            float scrollPercent = (float) mouseDeltaY / (float) usableHeight;

            scrollOffset = dragStartScrollOffset + (int) (scrollPercent * maxScroll);
            clampScroll();
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * The profile list overlay scrolls 18 pixels per wheel unit, the poll editor swallows the
     * wheel, and the page scrolls 22 pixels per unit only while the cursor is over the frame; a
     * positive delta lowers the offset.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (isProfileListOpen()) {
            profileListScrollOffset -= (int) (delta * 18.0D);
            clampProfileListScroll();
            return true;
        }

        if (pollEditorOpen) {
            return true;
        }

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        if (!isInside(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) {
            return super.m_6050_(mouseX, mouseY, delta);
        }

        scrollOffset -= (int) (delta * 22.0D);
        clampScroll();
        return true;
    }

    /**
     * A release ends a thumb drag first. A swipe counts when m_6375_ armed it and the pointer
     * moved more than 45 pixels sideways and under 28 vertically; rightward goes to the lower page
     * index, leftward to the higher, and setPageInternal's clamping turns a swipe past either end
     * into no change.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (pollEditorOpen) {
            return super.m_6348_(mouseX, mouseY, button);
        }

        if (draggingScrollThumb) {
            draggingScrollThumb = false;
            return true;
        }

        if (draggingHorizontal) {
            this.draggingHorizontal = false;
            int deltaX = (int) mouseX - dragStartMouseX;
            int deltaY = Math.abs((int) mouseY - dragStartMouseY);

            if (Math.abs(deltaX) > 45 && deltaY < 28) {
                if (deltaX > 0) {
                    setPage(currentPage - 1);
                } else {
                    setPage(currentPage + 1);
                }
                return true;
            }
        }

        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * While the profile list is open every key is consumed and 256 closes it. In the poll editor
     * 256 closes, 257 or 335 post, and other keys reach the superclass. Outside overlays, 257 or
     * 335 save the bio or send the tweet when that box has focus.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (isProfileListOpen()) {
            if (keyCode == 256) {
                closeProfileList();
                PhoneSoundManager.playBack();
                return true;
            }
            return true;
        }

        if (pollEditorOpen) {
            if (keyCode == 256) {
                closePollEditor();
                PhoneSoundManager.playBack();
                return true;
            }
            if (keyCode == 257 || keyCode == 335) {
                // Keys do not pass through the blocked check in m_6375_, so this path checks it
                // itself before posting.
                if (!PhoneSocialAdminStore.isTwitterBlocked()) {
                    sendPollTweet();
                }
                return true;
            }
            return super.m_7933_(keyCode, scanCode, modifiers);
        }

        if (currentPage == PAGE_PROFILE && editingProfile && bioInput != null && bioInput.m_93696_()) {
            if (keyCode == 257 || keyCode == 335) {
                saveProfileBio();
                return true;
            }
        }

        if (currentPage == PAGE_HOME && tweetInput != null && tweetInput.m_93696_()) {
            if (keyCode == 257 || keyCode == 335) {
                sendTweet();
                return true;
            }
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Page change with the click sound.
     */
    private void setPage(int page) {
        setPageInternal(page, true);
    }

    private void setPageWithoutClickSound(int page) {
        setPageInternal(page, false);
    }

    /**
     * Falls back to home when previousPage is out of range or equals the current page, and resets
     * previousPage to home, so back only goes one step. Example: home, trends, notifications; back
     * returns to trends, back again goes home, and back on home leaves the app.
     */
    private void navigateBackToPreviousPage() {
        int target = previousPage;

        if (target < PAGE_PROFILE || target > PAGE_NOTIFICATIONS || target == currentPage) {
            target = PAGE_HOME;
        }

        currentPage = target;
        previousPage = PAGE_HOME;
        scrollOffset = 0;
        editingProfile = false;
        // Transient state is reset as in setPageInternal; closePollEditor still runs after the
        // flag is cleared so the poll boxes lose focus.
        pollEditorOpen = false;
        closeProfileList();
        draggingScrollThumb = false;
        draggingHorizontal = false;

        if (tweetInput != null) tweetInput.m_93692_(false);
        if (bioInput != null) bioInput.m_93692_(false);
        closePollEditor();
        clampScroll();
    }

    /**
     * Clamps the target into 0 to 3, and a request for the current page returns early with no
     * sound or reset. Otherwise it records the old page and resets scroll, edit mode, poll editor,
     * profile list, drags and focus, so each page opens at the top; quoteTarget and trendFilter
     * are kept.
     */
    private void setPageInternal(int page, boolean playSound) {
        if (page < PAGE_PROFILE) {
            page = PAGE_PROFILE;
        }
        if (page > PAGE_NOTIFICATIONS) {
            page = PAGE_NOTIFICATIONS;
        }

        if (currentPage == page) {
            return;
        }

        previousPage = currentPage;
        currentPage = page;
        scrollOffset = 0;
        editingProfile = false;
        pollEditorOpen = false;
        closeProfileList();
        draggingScrollThumb = false;
        draggingHorizontal = false;

        if (tweetInput != null) tweetInput.m_93692_(false);
        if (bioInput != null) bioInput.m_93692_(false);
        closePollEditor();

        if (playSound) {
            PhoneSoundManager.playClick();
        }
    }

    /**
     * 184 normally, 248 in own-profile edit mode to fit the 2 by 2 tool grid that starts at header
     * y + 183.
     */
    private int getProfileHeaderHeight() {
        return (isViewingOwnProfile() && editingProfile) ? 248 : 184;
    }

    /**
     * Instances opened for a named profile never overwrite the remembered state, so returning from
     * a profile visit restores the app as the player left it.
     */
    private void rememberCurrentState() {
        if (profileNameOverride != null) {
            return;
        }

        rememberedPage = currentPage;
        rememberedScrollOffset = scrollOffset;
        rememberedFollowingOnly = followingOnly;
        rememberedEditingProfile = editingProfile;
        rememberedTrendFilter = trendFilter;
    }

    /**
     * Clamps into 0 to getMaxScroll(), which is recomputed on each call because content can
     * change.
     */
    private void clampScroll() {
        int maxScroll = getMaxScroll();
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > maxScroll) scrollOffset = maxScroll;
    }

    /**
     * visibleHeight 193 is the content band, 285 - 92. Each page totals its content height in the
     * units its draw method uses and returns the excess. Example: home with three short tweets is
     * 70 + 3 * 84 = 322, so the maximum is 129.
     */
    private int getMaxScroll() {
        int visibleHeight = 193;

        if (currentPage == PAGE_PROFILE) {
            int height = getProfileHeaderHeight();
            for (PhoneTwitterStore.Tweet tweet : getActiveProfileTweets()) {
                height += getTweetHeight(tweet);
            }
            return Math.max(0, height - visibleHeight);
        }

        if (currentPage == PAGE_HOME) {
            // Sums the same feed the draw and click code use, picked by followingOnly.
            int height = 70;
            for (PhoneTwitterStore.Tweet tweet : followingOnly ? PhoneTwitterStore.getFollowingFeed() : PhoneTwitterStore.getFeed()) {
                height += getTweetHeight(tweet);
            }
            return Math.max(0, height - visibleHeight);
        }

        if (currentPage == PAGE_TRENDS) {
            if (trendFilter != null) {
                // The area above the filtered tweets counts as 112 pixels before the tweet heights
                // are added.
                int height = 112;
                for (PhoneTwitterStore.Tweet tweet : PhoneTwitterStore.getTweetsForHashtag(trendFilter)) {
                    height += getTweetHeight(tweet);
                }
                return Math.max(0, height - visibleHeight);
            }

            // The list counts as at least 46, the empty card, so with no trends the total is 146
            // and nothing scrolls.
            int base = 100 + Math.max(46, PhoneTwitterStore.getTrends().size() * 36);
            return Math.max(0, base - visibleHeight);
        }

        // Example: five notifications make 48 + 5 * 44 = 268, allowing 75 pixels of scroll.
        int base = 48 + PhoneTwitterStore.getNotifications().size() * 44;
        return Math.max(0, base - visibleHeight);
    }

    /**
     * Wraps at 116, the width drawTweet uses on the fixed frame. The base is at least 84, which
     * covers up to two lines; each further line adds 11, so three lines give 60 + 33 = 93. Quote
     * cards add 38, polls their rows, and the own-profile repost header 10.
     */
    private int getTweetHeight(PhoneTwitterStore.Tweet tweet) {
        int textWidth = 116;
        String tweetBodyText = getTweetBodyText(tweet.text());
        int lines = wrapText(tweetBodyText, textWidth).size();

        int height = Math.max(84, 60 + lines * 11);
        if (PhoneTwitterStore.isQuoteTweet(tweet.id())) {
            height += 38;
        }

        if (PhoneTwitterStore.isPoll(tweet.id())) {
            height += getPollHeight(tweet.id());
        }

        if (currentPage == PAGE_PROFILE && isViewingOwnProfile() && PhoneTwitterStore.isRetweeted(tweet.id()) && !tweet.playerTweet()) {
            height += 10;
        }

        return height;
    }

    /**
     * Two rows always, plus one each for non-empty C and D, at 18 per row plus 4. Example: a
     * four-option poll adds 76, a two-option poll 40, and a missing poll nothing.
     */
    private int getPollHeight(String tweetId) {
        PhoneTwitterStore.Poll poll = PhoneTwitterStore.getPoll(tweetId);
        if (poll == null) {
            return 0;
        }

        int options = 2;
        if (!poll.optionC().isEmpty()) options++;
        if (!poll.optionD().isEmpty()) options++;
        return options * 18 + 4;
    }

    /**
     * Splits on single spaces, skips empty pieces from repeated spaces, and packs words greedily
     * up to maxWidth. A word wider than a line ends the current line and is broken by
     * splitLongWord. Null or blank text gives one empty line, so a tweet always counts at least
     * one line.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            lines.add("");
            return lines;
        }

        String[] words = text.trim().split(" ");
        StringBuilder line = new StringBuilder();

        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }

            if (this.f_96547_.m_92895_(word) > maxWidth) {
                if (line.length() > 0) {
                    lines.add(line.toString());
                    line = new StringBuilder();
                }
                splitLongWord(lines, word, maxWidth);
                continue;
            }

            String candidate = line.length() == 0 ? word : line + " " + word;
            if (this.f_96547_.m_92895_(candidate) <= maxWidth) {
                line = new StringBuilder(candidate);
            } else {
                lines.add(line.toString());
                line = new StringBuilder(word);
            }
        }

        if (line.length() > 0) {
            lines.add(line.toString());
        }

        return lines;
    }

    /**
     * Takes the longest prefix that fits and repeats on the rest; a chunk is never shorter than
     * one character, so the loop ends even when one character is wider than maxWidth.
     */
    private void splitLongWord(List<String> lines, String word, int maxWidth) {
        String remaining = word;
        while (!remaining.isEmpty()) {
            String chunk = remaining;
            while (chunk.length() > 1 && this.f_96547_.m_92895_(chunk) > maxWidth) {
                chunk = chunk.substring(0, chunk.length() - 1);
            }
            lines.add(chunk);
            remaining = remaining.substring(chunk.length());
        }
    }

    // Tweet text may end with " • HH:mm"; the body excludes that timestamp suffix.
    private String getTweetBodyText(String rawText) {
        if (rawText == null) {
            return "";
        }

        // Only the last " • " is considered, it must not start at index 0, and what follows must
        // be exactly two digits, a colon and two digits after trimming. Example: "Hello • 14:05"
        // gives body "Hello"; "Hi • 9:05" is kept whole.
        int separatorIndex = rawText.lastIndexOf(" • ");
        if (separatorIndex > 0) {
            String possibleTime = rawText.substring(separatorIndex + " • ".length()).trim();
            if (possibleTime.matches("\\d{2}:\\d{2}")) {
                return rawText.substring(0, separatorIndex).trim();
            }
        }

        return rawText;
    }

    /**
     * Same rules as getTweetBodyText, returning the time part or "" when there is none; drawTweet
     * still leaves the gap after an empty time.
     */
    private String getTweetDisplayTime(String rawText) {
        if (rawText == null) {
            return "";
        }

        int separatorIndex = rawText.lastIndexOf(" • ");
        if (separatorIndex > 0) {
            String possibleTime = rawText.substring(separatorIndex + " • ".length()).trim();
            if (possibleTime.matches("\\d{2}:\\d{2}")) {
                return possibleTime;
            }
        }

        return "";
    }

    /**
     * Blank names become null so they open the player's own view.
     */
    private String normalizeProfileName(String value) {
        if (value == null) {
            return null;
        }

        String clean = value.trim();
        if (clean.isEmpty()) {
            return null;
        }

        return clean;
    }

    private String normalizeProfileLookupKey(String value) {
        if (value == null) {
            return "";
        }

        String clean = value.trim();
        if (clean.startsWith("@")) {
            clean = clean.substring(1);
        }

        return clean.toLowerCase(Locale.ROOT);
    }

    /**
     * Prefers the trimmed handle, which may still carry "@" since lookups strip it later, and
     * falls back to the display name when the handle is null or blank.
     */
    private String getTweetProfileName(PhoneTwitterStore.Tweet tweet) {
        if (tweet == null) {
            return "";
        }

        String username = tweet.username() == null ? "" : tweet.username().trim();
        if (!username.isEmpty()) {
            return username;
        }

        return tweet.displayName();
    }

    private boolean isViewingOwnProfile() {
        if (profileNameOverride == null) {
            return true;
        }

        return normalizeProfileLookupKey(profileNameOverride).equals(normalizeProfileLookupKey(getPlayerName()));
    }

    /**
     * For the own profile the current player name is used instead of the override text.
     */
    private String getActiveProfileName() {
        return isViewingOwnProfile() ? getPlayerName() : profileNameOverride;
    }

    private String getActiveProfileBio() {
        return PhoneTwitterStore.getProfileBioForUser(getActiveProfileName());
    }

    /**
     * Scans every known tweet on each call and keeps those whose normalised handle, or display
     * name when the handle is blank, equals the profile key; an empty key yields an empty list.
     * Drawing, hit-testing, scroll limits and the likes total all call it.
     */
    private List<PhoneTwitterStore.Tweet> getActiveProfileTweets() {
        String active = normalizeProfileLookupKey(isViewingOwnProfile() ? getPlayerName() : getActiveProfileName());
        List<PhoneTwitterStore.Tweet> result = new ArrayList<>();

        if (active.isEmpty()) {
            return result;
        }

        for (PhoneTwitterStore.Tweet tweet : PhoneTwitterStore.getAllKnownTweets()) {
            String tweetUser = normalizeProfileLookupKey(tweet.username());
            if (tweetUser.isEmpty()) {
                tweetUser = normalizeProfileLookupKey(tweet.displayName());
            }

            if (tweetUser.equals(active)) {
                result.add(tweet);
            }
        }

        return result;
    }

    /**
     * Summed afresh on each call over the profile's tweets.
     */
    private int getActiveProfileTotalLikes() {
        int total = 0;
        for (PhoneTwitterStore.Tweet tweet : getActiveProfileTweets()) {
            total += PhoneTwitterStore.getLikeCount(tweet);
        }
        return total;
    }

    /**
     * Passed to the detail screen; set only while viewing another player's profile, otherwise
     * null.
     */
    private String getCurrentProfileContext() {
        if (currentPage == PAGE_PROFILE && !isViewingOwnProfile()) {
            return profileNameOverride;
        }
        return null;
    }

    /**
     * Falls back to the translated "you" text when Minecraft.m_91087_().f_91074_ is null.
     */
    private String getPlayerName() {
        if (Minecraft.m_91087_().f_91074_ != null) {
            return Minecraft.m_91087_().f_91074_.m_36316_().getName();
        }
        return PhoneLanguageStore.t("you");
    }

    /**
     * Returns the text unchanged when it fits; otherwise drops characters until the text plus
     * "..." fits, keeping at least three characters, so the result can still overflow a very small
     * maxWidth. Null becomes "".
     */
    private String trimText(String text, int maxWidth) {
        String value = text == null ? "" : text;
        if (this.f_96547_.m_92895_(value) <= maxWidth) {
            return value;
        }

        while (value.length() > 3 && this.f_96547_.m_92895_(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }
        return value + "...";
    }

    /**
     * Both edges are inclusive, so a box of width w accepts w + 1 pixel columns.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * 55 ticks, counted down in m_86600_.
     */
    private void showToast(String text) {
        this.toastMessage = text;
        this.toastTicks = 55;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
