package com.bramebex.phone.client.gui;

import com.bramebex.phone.compat.PhoneCommonCompat;
import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundGramAdminSyncRequestPacket;
import com.bramebex.phone.network.packet.ServerboundGramLikePacket;
import com.bramebex.phone.network.packet.ServerboundGramStorySyncRequestPacket;

import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneInstagramScreen extends PhoneScreenBase {
    /**
     * The phone is a fixed 170 by 285 rectangle, and every draw and hit test finds phoneX and
     * phoneY by centring it in the window with integer division, so an odd leftover pixel ends up
     * on the right or bottom. Changing either size moves the page band (phoneY + 51 down to phoneY
     * + PHONE_HEIGHT - 43), the bottom bar, the scroll track and every hard-coded offset that
     * assumes a width of 170, such as the 54-pixel grid pitch and the 42-pixel nav slots.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    /**
     * Page numbers also serve as indexes into lastScrollOffsets and as bottom bar slots, where
     * slot = (mouseX - phoneX) / (PHONE_WIDTH / 4). The order here must therefore match the
     * left-to-right order of the tabs. Any value other than 0, 1 or 2 is drawn as the profile
     * page.
     */
    private static final int PAGE_HOME = 0;
    private static final int PAGE_DM = 1;
    private static final int PAGE_EXPLORE = 2;
    private static final int PAGE_PROFILE = 3;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final String profileUsernameOverride;

    /**
     * These statics outlive a single screen, so reopening the app lands on the last page at its
     * saved scroll position. Every index into lastScrollOffsets is clamped to 0..3.
     * storyScrollIndex is shared in the same way and is clamped again to the current story list on
     * each draw, because that list can shrink between frames.
     */
    private static int lastPage = PAGE_HOME;
    private static final int[] lastScrollOffsets = new int[]{0, 0, 0, 0};
    /**
     * Wall-clock time of the last sync request. m_7856_ sends both request packets only when more
     * than 1000 ms have passed since then, so rebuilding the screen several times in quick
     * succession sends them once. It starts at 0, so the first build that finds m_91403_()
     * non-null always sends.
     */
    private static long lastSocialSyncMillis = 0L;
    private static int storyScrollIndex = 0;

    private EditBox searchInput;
    private int currentPage;
    private int scrollOffset = 0;
    /**
     * Drag state for the scroll thumb. dragStartMouseY and dragStartScrollOffset are captured on
     * press, so each drag event recomputes the offset from the press point rather than adding up
     * small deltas, which would drift through integer rounding.
     */
    private boolean draggingScrollThumb = false;
    private int dragStartMouseY = 0;
    private int dragStartScrollOffset = 0;

    /**
     * toastMessage stays visible while toastTicks counts down. showToast sets 60 ticks, and
     * m_86600_ empties the text only once the count has reached zero.
     */
    private String toastMessage = "";
    private int toastTicks = 0;
    private int introTicks = 0;
    private static String profileBio = PhoneLanguageStore.text(
            "Sharing fresh moments from Bramebex.",
            "Bramebex'ten yeni anlar paylaşıyorum.",
            "Делюсь свежими моментами из Bramebex.",
            "Compartiendo momentos de Bramebex."
    );
    private static String profileAvatarPostId = "";

    public PhoneInstagramScreen() {
        this(null);
    }

    /**
     * A non-blank username opens that user's profile directly and fixes the screen on
     * PAGE_PROFILE. A null or blank name, after trimming, falls back to the remembered page. The
     * scroll offset is taken from the saved slot of whichever page is chosen, so a profile opened
     * from the feed starts at the saved profile offset, which clampScroll later limits to the new
     * content height.
     */
    public PhoneInstagramScreen(String profileUsername) {
        super(Component.m_237113_(PhoneLanguageStore.t("gram")));
        this.profileUsernameOverride = normalizeUsername(profileUsername);
        this.currentPage = this.profileUsernameOverride == null ? lastPage : PAGE_PROFILE;
        this.scrollOffset = lastScrollOffsets[Math.max(0, Math.min(3, this.currentPage))];
        this.introTicks = 0;
    }

    /**
     * Sends the story and admin sync requests, at most once a second, only when
     * Minecraft.m_91087_().m_91403_() is non-null. It then builds the search box at a fixed
     * position relative to the phone, sets its theme colours and empties it. The box starts with
     * both flags false; updateWidgetVisibility switches them on for the explore page, and
     * drawSearchHeader paints the box's text through PhoneEditBoxTextRenderer.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        if (Minecraft.m_91087_().m_91403_() != null) {
            long now = System.currentTimeMillis();
            if (now - lastSocialSyncMillis > 1000L) {
                lastSocialSyncMillis = now;
                PhoneNetwork.sendToServer(new ServerboundGramStorySyncRequestPacket());
                PhoneNetwork.sendToServer(new ServerboundGramAdminSyncRequestPacket());
            }
        }

        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        this.searchInput = new PhoneSilentEditBox(
                this.f_96547_,
                phoneX + 37,
                phoneY + 59,
                106,
                14,
                Component.m_237113_(PhoneLanguageStore.text("Search", "Ara", "Поиск", "Buscar"))
        );
        this.searchInput.m_94199_(32);
        this.searchInput.m_94182_(false);
        this.searchInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        this.searchInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        this.searchInput.m_94144_("");
        // Both flags start false, so the box is off on every page except explore. It is still
        // added to the screen here, so later frames only need to flip these flags instead of
        // adding or removing the widget.
        this.searchInput.f_93624_ = false;
        this.searchInput.f_93623_ = false;
        this.m_142416_(this.searchInput);
    }

    /**
     * Counts down the toast timer and re-applies the theme colours to the search box, so a theme
     * change shows without rebuilding the screen. It also lets the post store tick its image cache
     * and clamps the scroll offset against the current content height, which can shrink when
     * posts, threads or players go away. Only the main screen (no profile override) saves its page
     * and offset into the statics, so a profile screen leaves the remembered state untouched.
     */
    @Override
    public void m_86600_() {
        if (this.searchInput != null) {
            this.searchInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            this.searchInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }
        if (this.introTicks > 0) {
            this.introTicks--;
        }
        if (this.toastTicks > 0) {
            this.toastTicks--;
        } else {
            this.toastMessage = "";
        }

        PhoneInstagramStore.tickImageCache();
        clampScroll();

        if (this.profileUsernameOverride == null) {
            lastPage = this.currentPage;
            lastScrollOffsets[Math.max(0, Math.min(3, this.currentPage))] = this.scrollOffset;
        }
    }

    /**
     * Draws in layers: frame, status bar, then either the blocked notice or the normal app, then
     * the brightness overlay, then super.m_88315_, and last the home indicator bar on top. The
     * early-return branches skip the top bar, page content, scroll hint, bottom nav and toast, and
     * still draw the overlay and indicator.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTicks);

        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // While the admin store reports the app as blocked, the search box gets the same three
        // steps updateWidgetVisibility uses off the explore page: both flags false and
        // m_93692_(false). They run before anything is drawn. m_6375_ matches this by accepting
        // only the back arrow.
        if (PhoneSocialAdminStore.isInstagramBlocked()) {
            if (this.searchInput != null) {
                this.searchInput.f_93624_ = false;
                this.searchInput.f_93623_ = false;
                this.searchInput.m_93692_(false);
            }

            drawPhone(guiGraphics, phoneX, phoneY);
            drawStatusBar(guiGraphics, phoneX, phoneY);
            drawBlockedGramMessage(guiGraphics, phoneX, phoneY, mouseX, mouseY);
            drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
            guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
            return;
        }

        updateWidgetVisibility();

        drawPhone(guiGraphics, phoneX, phoneY);
        drawStatusBar(guiGraphics, phoneX, phoneY);

        if (this.introTicks > 0) {
            drawGramIntro(guiGraphics, phoneX, phoneY);
            drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
            guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
            return;
        }

        drawTopBar(guiGraphics, phoneX, phoneY, mouseX, mouseY);

        // The page band starts 51 below the phone top, just under the separator drawn at y + 50,
        // and ends 43 above the phone bottom, which makes it 191 pixels tall, the same visibleH
        // that getMaxScroll uses. The band is passed to m_280588_ before the page is drawn and
        // m_280618_ follows before the fixed parts. The page drawers also skip items lying wholly
        // outside the band on their own.
        int contentTop = phoneY + 51;
        int contentBottom = phoneY + PHONE_HEIGHT - 43;
        guiGraphics.m_280588_(phoneX, contentTop, phoneX + PHONE_WIDTH, contentBottom);

        if (this.currentPage == PAGE_HOME) {
            drawHomePage(guiGraphics, phoneX, contentTop, contentBottom, mouseX, mouseY);
        } else if (this.currentPage == PAGE_DM) {
            drawDmPage(guiGraphics, phoneX, contentTop, contentBottom, mouseX, mouseY);
        } else if (this.currentPage == PAGE_EXPLORE) {
            drawExplorePage(guiGraphics, phoneX, contentTop, contentBottom, mouseX, mouseY);
        } else {
            drawProfilePage(guiGraphics, phoneX, contentTop, contentBottom, mouseX, mouseY);
        }

        guiGraphics.m_280618_();
        drawScrollHint(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawBottomNavigation(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    /**
     * Called every frame before drawing, so the box switches on or off one frame after a page
     * change with no extra bookkeeping in setPage. It is live only on the explore page when
     * introTicks is not positive.
     */
    private void updateWidgetVisibility() {
        if (this.searchInput == null) return;
        boolean visible = this.currentPage == PAGE_EXPLORE && this.introTicks <= 0;
        this.searchInput.f_93624_ = visible;
        this.searchInput.f_93623_ = visible;
        if (!visible) this.searchInput.m_93692_(false);
    }

    /**
     * Draws four nested rectangles, each over the last, then repaints the header area and draws
     * the separator at y + 50, the line just above contentTop. The two outer frame colours depend
     * on the dark mode setting directly; the other colours come from PhoneTheme.
     */
    private void drawPhone(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x - 10, y - 8, x + PHONE_WIDTH + 10, y + PHONE_HEIGHT + 10, 0x55000000);
        guiGraphics.m_280509_(x - 6, y - 6, x + PHONE_WIDTH + 6, y + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(x - 3, y - 3, x + PHONE_WIDTH + 3, y + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        guiGraphics.m_280509_(x, y, x + PHONE_WIDTH, y + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());
        guiGraphics.m_280509_(x, y, x + PHONE_WIDTH, y + 51, PhoneTheme.getAppBackgroundColor());
        guiGraphics.m_280509_(x, y + 50, x + PHONE_WIDTH, y + 51, PhoneTheme.getSeparatorColor());
    }

    /**
     * Draws a header with a back arrow and a card of three text lines, each trimmed to the card
     * width minus 24. The hover box here only sets the arrow's colour; the click is tested
     * separately in m_6375_.
     */
    private void drawBlockedGramMessage(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 29, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 28, phoneX + PHONE_WIDTH, y + 29, PhoneTheme.getSeparatorColor());
        boolean backHover = isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 20);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 10, backHover ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, "MattuGram", phoneX + 34, y + 10, PhoneTheme.getTextColor(), false);

        int cardX = phoneX + 14;
        int cardY = phoneY + 92;
        int cardW = PHONE_WIDTH - 28;
        int cardH = 94;
        guiGraphics.m_280509_(cardX, cardY, cardX + cardW, cardY + cardH, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(cardX, cardY, cardX + 4, cardY + cardH, 0xFFE11D48);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("You are blocked", "Engellendin", "Ты заблокирован", "Estás bloqueado", "Zablokowano"), cardX + 14, cardY + 16, 0xFFE11D48, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Talk to an admin.", "Admin ile konuş.", "Свяжись с админом.", "Habla con un admin.", "Porozmawiaj z adminem."), cardW - 24), cardX + 14, cardY + 36, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("This app is locked for your account.", "Bu uygulama hesabında kilitli.", "Приложение заблокировано.", "Esta app está bloqueada."), cardW - 24), cardX + 14, cardY + 54, PhoneTheme.getSubTextColor(), false);
    }

    private void drawGramIntro(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(phoneX, phoneY + 22, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT - 14, PhoneTheme.getAppBackgroundColor());
        int cx = phoneX + PHONE_WIDTH / 2;
        int cy = phoneY + PHONE_HEIGHT / 2 - 8;
        int elapsed = Math.max(0, Math.min(30, this.introTicks));
        int pulse = elapsed % 10;
        int logo = 46 + (pulse < 5 ? pulse : 10 - pulse);

        guiGraphics.m_280509_(cx - logo / 2 - 4, cy - logo / 2 - 4, cx + logo / 2 + 4, cy + logo / 2 + 4, 0x55000000);
        guiGraphics.m_280509_(cx - logo / 2, cy - logo / 2, cx + logo / 2, cy + logo / 2, PhoneTheme.getAccentColor());
        guiGraphics.m_280509_(cx - logo / 2 + 6, cy - logo / 2 + 6, cx + logo / 2 - 6, cy + logo / 2 - 6, 0xFF111827);
        guiGraphics.m_280509_(cx - 12, cy - 12, cx + 13, cy + 13, 0xFFE5E7EB);
        guiGraphics.m_280509_(cx - 9, cy - 9, cx + 10, cy + 10, 0xFF111827);
        guiGraphics.m_280509_(cx - 5, cy - 5, cx + 6, cy + 6, PhoneTheme.getAccentColor());
        guiGraphics.m_280509_(cx + 7, cy - 9, cx + 11, cy - 5, 0xFFE5E7EB);

        String title = "MattuGram";
        guiGraphics.m_280056_(this.f_96547_, title, cx - this.f_96547_.m_92895_(title) / 2, cy + logo / 2 + 14, PhoneTheme.getTextColor(), false);

        int barW = 84;
        int filled = (int) (barW * ((30 - this.introTicks) / 30.0F));
        guiGraphics.m_280509_(cx - barW / 2, cy + logo / 2 + 30, cx + barW / 2, cy + logo / 2 + 33, PhoneTheme.getSecondaryCardColor());
        guiGraphics.m_280509_(cx - barW / 2, cy + logo / 2 + 30, cx - barW / 2 + filled, cy + logo / 2 + 33, PhoneTheme.getAccentColor());
    }

    /**
     * Reads the local wall-clock time on every frame, formatted as HH:mm by the shared formatter,
     * so the clock stays current without a timer. The right-hand label shows the language store's
     * airplane text while airplane mode is on and "5G" otherwise, at a fixed x position.
     */
    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        String time = LocalTime.now().format(this.timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        int islandW = 36;
        int islandH = 10;
        int islandX = phoneX + (PHONE_WIDTH / 2) - islandW / 2;
        int islandY = phoneY + 4;
        guiGraphics.m_280509_(islandX, islandY, islandX + islandW, islandY + islandH, PhoneSettingsStore.isDarkModeEnabled() ? 0x77000000 : 0x16000000);

        String rightText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, rightText, phoneX + PHONE_WIDTH - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    /**
     * The right-hand controls depend on the page. Home shows a "+" button at width - 55 and a
     * heart with an unread badge whose hover box is at width - 31; DM shows neither; explore and
     * profile show a single "+" at width - 30. m_6375_ tests its own boxes at these spots: it
     * opens the notifications screen for the heart and the camera screen for either "+".
     */
    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;
        boolean backHover = isInside(mouseX, mouseY, phoneX + 6, y + 3, 20, 21);
        boolean cameraHover = this.currentPage == PAGE_HOME
                ? isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 55, y + 3, 22, 21)
                : isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 31, y + 3, 24, 21);
        boolean notificationHover = this.currentPage == PAGE_HOME
                && isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 31, y + 3, 24, 21);

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 9, backHover ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        String title;
        if (this.currentPage == PAGE_HOME) {
            title = "MattuGram";
        } else if (this.currentPage == PAGE_DM) {
            title = PhoneLanguageStore.text("Messages", "Mesajlar", "Сообщения", "Mensajes");
        } else if (this.currentPage == PAGE_EXPLORE) {
            title = PhoneLanguageStore.text("Explore", "Keşfet", "Обзор", "Explorar");
        } else {
            title = getActiveProfileName();
        }
        // Only the home title is centred, and the centring measures the trimmed text, so a title
        // cut to 82 pixels with "..." still sits in the middle. Other pages start the title at
        // phoneX + 31, to the right of the back arrow.
        int titleX = this.currentPage == PAGE_HOME ? phoneX + (PHONE_WIDTH - this.f_96547_.m_92895_(trimText(title, 82))) / 2 : phoneX + 31;
        guiGraphics.m_280056_(this.f_96547_, trimText(title, 82), titleX, y + 9, PhoneTheme.getTextColor(), false);

        if (this.currentPage == PAGE_HOME) {
            drawMiniButton(guiGraphics, phoneX + PHONE_WIDTH - 55, y + 5, 20, 17, "+", cameraHover);
            int heartColor = notificationHover ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor();
            guiGraphics.m_280056_(this.f_96547_, "♥", phoneX + PHONE_WIDTH - 24, y + 9, heartColor, false);
            int unread = PhoneInstagramStore.getUnreadNotificationCount();
            if (unread > 0) {
                // Counts above 9 collapse to "9+" so the badge text fits its 11-pixel box.
                String bubble = unread > 9 ? "9+" : String.valueOf(unread);
                guiGraphics.m_280509_(phoneX + PHONE_WIDTH - 16, y + 4, phoneX + PHONE_WIDTH - 5, y + 15, 0xFFE11D48);
                guiGraphics.m_280056_(this.f_96547_, bubble, phoneX + PHONE_WIDTH - 14, y + 6, 0xFFFFFFFF, false);
            }
        } else if (this.currentPage != PAGE_DM) {
            drawMiniButton(guiGraphics, phoneX + PHONE_WIDTH - 30, y + 5, 20, 17, "+", cameraHover);
        }
    }

    /**
     * Lays the feed out from top to bottom: the story strip at contentTop + 5 - scrollOffset, then
     * posts from 55 pixels lower, each moving y down by getFeedPostCardHeight. A post wholly
     * outside the band is not drawn but still moves y down, so positions match
     * handlePostListClick, which walks the same list with the same heights. The 55 here must also
     * match contentH = 55 in getMaxScroll.
     */
    private void drawHomePage(GuiGraphics guiGraphics, int phoneX, int contentTop, int contentBottom, int mouseX, int mouseY) {
        int y = contentTop - this.scrollOffset + 5;
        drawStoryStrip(guiGraphics, phoneX, y, mouseX, mouseY);
        y += 55;
        for (PhoneInstagramStore.GramPost post : PhoneInstagramStore.getFeed()) {
            int postHeight = getFeedPostCardHeight(post);
            if (y <= contentBottom && y + postHeight >= contentTop) {
                drawFeedPost(guiGraphics, phoneX, y, post, mouseX, mouseY);
            }
            y += postHeight;
        }
    }

    /**
     * The first circle is always the player's own story at startX, followed by up to three
     * followed users at 39-pixel steps starting from storyScrollIndex. The index is clamped to
     * 0..size - 3, so with 5 users it ranges over 0..2 and its last value shows users 2..4. The
     * dot row appears only with more than three users. It has min(5, size - 2) dots, one per start
     * position, and the lit dot is min(index, 4), so with 8 users both index 4 and index 5 light
     * the last dot.
     */
    private void drawStoryStrip(GuiGraphics guiGraphics, int phoneX, int y, int mouseX, int mouseY) {
        int startX = phoneX + 8;
        drawStoryCircle(guiGraphics, startX, y, getPlayerName(), true, PhoneTheme.getAccentColor(), mouseX, mouseY);

        List<String> followedStoryUsers = getFollowedPlayersWithStories();
        int maxStoryStart = Math.max(0, followedStoryUsers.size() - 3);
        if (storyScrollIndex < 0) storyScrollIndex = 0;
        if (storyScrollIndex > maxStoryStart) storyScrollIndex = maxStoryStart;

        int visibleCount = Math.min(3, Math.max(0, followedStoryUsers.size() - storyScrollIndex));
        for (int i = 0; i < visibleCount; i++) {
            String storyUsername = followedStoryUsers.get(storyScrollIndex + i);
            drawStoryCircle(guiGraphics, startX + 39 + i * 39, y, storyUsername, false, colorForName(storyUsername), mouseX, mouseY);
        }

        if (followedStoryUsers.size() > 3) {
            int dotY = y + 45;
            for (int i = 0; i < Math.min(5, followedStoryUsers.size() - 2); i++) {
                int dotX = phoneX + PHONE_WIDTH - 27 + i * 4;
                int color = i == Math.min(storyScrollIndex, 4) ? PhoneTheme.getAccentColor() : PhoneTheme.getSecondaryCardColor();
                guiGraphics.m_280509_(dotX, dotY, dotX + 2, dotY + 2, color);
            }
        }
    }

    /**
     * The ring colour marks an unseen story, and for the player's own circle any existing story
     * counts as unseen. The avatar falls back in order: the own avatar photo from the store, then
     * the skin face from drawPlayerHead (other users only), then a coloured square with an
     * initial. A seen story on another user gets an extra bar under the circle. The own circle
     * adds the "+" badge, whose box (x + 18, y + 18, 13 square) is the add-story hit box in
     * handleHomeClick, and a count badge when more than one own story exists.
     */
    private void drawStoryCircle(GuiGraphics guiGraphics, int x, int y, String username, boolean own, int color, int mouseX, int mouseY) {
        boolean hasStory;
        boolean unseenStory;
        boolean hover = isInside(mouseX, mouseY, x - 3, y - 3, 32, 43);
        hasStory = own ? PhoneInstagramStore.hasOwnStory() : PhoneInstagramStore.hasStoryForUser(username);
        unseenStory = own ? hasStory : PhoneInstagramStore.hasUnseenStoryForUser(username);
        Path avatarPhoto = own ? PhoneInstagramStore.getProfileAvatarPhoto() : null;

        int ring = unseenStory ? 0xFFFF2D55 : PhoneTheme.getSecondaryCardColor();
        guiGraphics.m_280509_(x - 5, y - 5, x + 31, y + 31, ring);
        guiGraphics.m_280509_(x - 2, y - 2, x + 28, y + 28, PhoneTheme.getAppBackgroundColor());
        if (avatarPhoto != null) {
            drawPathPhoto(guiGraphics, x + 1, y + 1, 24, 24, avatarPhoto);
        } else if (own || !drawPlayerHead(guiGraphics, username, x + 1, y + 1, 24)) {
            guiGraphics.m_280509_(x + 2, y + 2, x + 24, y + 24, color);
            drawSmallFace(guiGraphics, x + 2, y + 2, 22, username);
        }

        if (own) {
            int plusX = x + 18;
            int plusY = y + 18;
            int plusColor = isInside(mouseX, mouseY, plusX, plusY, 13, 13) ? 0xFF2563EB : PhoneTheme.getAccentColor();
            guiGraphics.m_280509_(plusX, plusY, plusX + 13, plusY + 13, 0xFFFFFFFF);
            guiGraphics.m_280509_(plusX + 2, plusY + 2, plusX + 11, plusY + 11, plusColor);
            guiGraphics.m_280056_(this.f_96547_, "+", plusX + 4, plusY + 2, 0xFFFFFFFF, false);
            if (PhoneInstagramStore.getOwnStoryCount() > 1) {
                String count = String.valueOf(PhoneInstagramStore.getOwnStoryCount());
                guiGraphics.m_280509_(x - 3, y + 20, x + 8, y + 31, 0xCC000000);
                guiGraphics.m_280056_(this.f_96547_, count, x, y + 22, 0xFFFFFFFF, false);
            }
        }

        if (!own && hasStory && !unseenStory) {
            guiGraphics.m_280509_(x - 5, y + 25, x + 31, y + 27, PhoneTheme.getSecondaryCardColor());
        }

        int labelColor = hover ? PhoneTheme.getAccentColor() : PhoneTheme.getSubTextColor();
        String label = own
                ? PhoneLanguageStore.text("Your story", "Hikayen", "Ваша история", "Tu historia")
                : PhoneInstagramStore.getProfileDisplayName(username);
        String shortLabel = trimText(label, 34);
        guiGraphics.m_280056_(this.f_96547_, shortLabel, x + 13 - this.f_96547_.m_92895_(shortLabel) / 2, y + 32, labelColor, false);
    }

    /**
     * Card layout from the top: 34 pixels of header (avatar, name, badge, "..."), the image, a
     * 7-pixel gap to the action row, the likes line at +15, caption lines from +28 at 11 pixels
     * each, and a comments link when the post has comments. The image height and caption lines
     * come from the same helpers getFeedPostCardHeight uses. The like glyph and its colour follow
     * isLiked; the three action hover boxes only colour the glyphs, and handlePostListClick tests
     * its own boxes.
     */
    private void drawFeedPost(GuiGraphics guiGraphics, int phoneX, int y, PhoneInstagramStore.GramPost post, int mouseX, int mouseY) {
        int cardX = phoneX;
        int cardW = PHONE_WIDTH;
        int imageY = y + 34;
        int imageH = getPostImageHeight(post, cardW);
        int actionY = imageY + imageH + 7;
        List<String> captionLines = getCaptionPreviewLines(post.caption(), cardW - 20, 6);
        int cardH = actionY + 56 + captionLines.size() * 11 - y;
        int commentCount = PhoneInstagramStore.getComments(post.id()).size();

        guiGraphics.m_280509_(cardX, y, cardX + cardW, y + cardH, PhoneTheme.getCardColor());
        drawAvatar(guiGraphics, cardX + 9, y + 8, 21, post.username(), post.playerPost() ? PhoneTheme.getAccentColor() : 0xFFE84393);
        String safeUser = trimText(post.username(), 92);
        guiGraphics.m_280056_(this.f_96547_, safeUser, cardX + 37, y + 10, PhoneTheme.getTextColor(), false);
        drawProfileBadge(guiGraphics, cardX + 39 + this.f_96547_.m_92895_(safeUser), y + 8, getProfileBadgeLabel(post.username()));
        guiGraphics.m_280056_(this.f_96547_, "...", cardX + cardW - 22, y + 10, PhoneTheme.getSubTextColor(), false);

        drawPostImage(guiGraphics, cardX, imageY, cardW, imageH, post);

        boolean liked = PhoneInstagramStore.isLiked(post.id());
        drawActionText(guiGraphics, cardX + 10, actionY - 1, liked ? "♥" : "♡", liked ? 0xFFE11D48 : PhoneTheme.getTextColor(), isInside(mouseX, mouseY, cardX + 6, actionY - 6, 25, 22));
        drawActionText(guiGraphics, cardX + 41, actionY - 1, "○", PhoneTheme.getTextColor(), isInside(mouseX, mouseY, cardX + 34, actionY - 4, 24, 20));
        drawActionText(guiGraphics, cardX + 68, actionY - 1, "▷", PhoneTheme.getTextColor(), isInside(mouseX, mouseY, cardX + 60, actionY - 4, 24, 20));

        String likes = PhoneInstagramStore.getLikeCount(post) + " " + PhoneLanguageStore.text("likes", "beğeni", "лайков", "me gusta");
        guiGraphics.m_280056_(this.f_96547_, trimText(likes, cardW - 20), cardX + 10, actionY + 15, PhoneTheme.getTextColor(), false);

        int captionY = actionY + 28;
        for (int i = 0; i < captionLines.size(); i++) {
            guiGraphics.m_280056_(this.f_96547_, captionLines.get(i), cardX + 10, captionY + i * 11, PhoneTheme.getSubTextColor(), false);
        }
        if (commentCount > 0) {
            String commentText = PhoneLanguageStore.text("View comments", "Yorumları gör", "Посмотреть комментарии", "Ver comentarios") + " (" + commentCount + ")";
            int commentY = captionY + captionLines.size() * 11 + 4;
            boolean commentHover = isInside(mouseX, mouseY, cardX + 8, commentY - 4, cardW - 16, 16);
            guiGraphics.m_280056_(this.f_96547_, trimText(commentText, cardW - 20), cardX + 10, commentY, commentHover ? PhoneTheme.getAccentColor() : PhoneTheme.getMutedTextColor(), false);
        }
    }

    /**
     * The height follows the post's aspect ratio at the card width and is clamped to 84..300
     * pixels; a ratio at or below 0.1 is treated as 16:9. Examples at width 170: 16/9 gives 95.6,
     * rounded to 96; a ratio of 1 gives 170; 0.5 gives 340, cut to 300; 3 gives 57, raised to 84.
     */
    private int getPostImageHeight(PhoneInstagramStore.GramPost post, int cardW) {
        int maxImageH = 300;
        int minImageH = 84;
        float aspect = PhoneInstagramStore.getPostAspectRatio(post);
        if (aspect <= 0.1F) aspect = 16.0F / 9.0F;
        int targetH = Math.round(cardW / aspect);
        return Math.min(maxImageH, Math.max(minImageH, targetH));
    }

    /**
     * Feed step for one post: the image height plus 96 fixed pixels plus 11 per caption line (at
     * most 6). drawHomePage, handlePostListClick and getMaxScroll all use it, so changing it moves
     * drawing, hit testing and the scroll limit together. Example: a square image (170 high) with
     * two caption lines gives 170 + 96 + 22 = 288.
     */
    private int getFeedPostCardHeight(PhoneInstagramStore.GramPost post) {
        int cardW = PHONE_WIDTH;
        int imageH = getPostImageHeight(post, cardW);
        List<String> captionLines = getCaptionPreviewLines(post.caption(), cardW - 20, 6);
        return imageH + 96 + captionLines.size() * 11;
    }

    /**
     * Keeps at most maxLines wrapped lines. When lines are cut, the last kept line loses
     * characters from its end until it plus "..." fits the width, always keeping at least one
     * character, and then gets the "...". With the feed limit of 6, a caption that wraps to 8
     * lines shows 6, the sixth ending in "...".
     */
    private List<String> getCaptionPreviewLines(String caption, int width, int maxLines) {
        List<String> lines = wrapCaptionText(caption, width);
        if (lines.size() > maxLines) {
            List<String> trimmed = new ArrayList<>(lines.subList(0, maxLines));
            String last = trimmed.get(trimmed.size() - 1);
            while (last.length() > 1 && this.f_96547_.m_92895_(last + "...") > width) {
                last = last.substring(0, last.length() - 1);
            }
            trimmed.set(trimmed.size() - 1, last + "...");
            return trimmed;
        }
        return lines;
    }

    /**
     * Greedy word wrap on single spaces: each word joins the current line while the measured line
     * still fits, otherwise the line is flushed and the word starts a new one. A word wider than
     * the width is not broken, so it becomes a line of its own that is wider than the limit. Runs
     * of spaces produce empty tokens, which are skipped. Null or blank text gives a single "No
     * caption" line, so callers always receive at least one line.
     */
    private List<String> wrapCaptionText(String text, int width) {
        List<String> lines = new ArrayList<>();
        String clean = text == null ? "" : text.trim();
        if (clean.isEmpty()) {
            lines.add(PhoneLanguageStore.text("No caption", "Açıklama yok"));
            return lines;
        }

        String[] words = clean.split(" ");
        StringBuilder current = new StringBuilder();
        for (String word : words) {
            if (word.isEmpty()) continue;
            String candidate = current.isEmpty() ? word : current + " " + word;
            if (this.f_96547_.m_92895_(candidate) <= width) {
                current = new StringBuilder(candidate);
            } else {
                if (!current.isEmpty()) lines.add(current.toString());
                current = new StringBuilder(word);
            }
        }
        if (!current.isEmpty()) lines.add(current.toString());
        if (lines.isEmpty()) lines.add(clean);
        return lines;
    }

    /**
     * Thread rows sit on a 43-pixel pitch (39 drawn plus a 4-pixel gap), starting 8 pixels below
     * the scrolled content top. The 8 and the 43 must match handleDmClick and getMaxScroll (8 +
     * count * 43). An empty list draws a fixed card instead and returns, leaving no rows to click.
     */
    private void drawDmPage(GuiGraphics guiGraphics, int phoneX, int contentTop, int contentBottom, int mouseX, int mouseY) {
        int y = contentTop - this.scrollOffset;
        int threadY = y + 8;
        List<PhoneInstagramDmStore.InstaThread> threads = getFilteredInstagramThreads();
        if (threads.isEmpty()) {
            drawEmptyState(guiGraphics, phoneX + 12, threadY + 24, PHONE_WIDTH - 24, 64, PhoneLanguageStore.text("No Instagram DMs", "Instagram DM yok", "Нет DM Instagram", "Sin DMs"), PhoneLanguageStore.text("Your MattuGram messages stay here.", "MattuGram mesajların burada kalır.", "MattuGram messages stay here.", "Tus DMs se quedan aquí."));
            return;
        }
        for (int i = 0; i < threads.size(); i++) {
            int currentY = threadY + i * 43;
            if (currentY <= contentBottom && currentY + 39 >= contentTop) {
                drawInstagramDmRow(guiGraphics, phoneX + 8, currentY, PHONE_WIDTH - 16, threads.get(i), mouseX, mouseY);
            }
        }
    }

    private void drawDmBubble(GuiGraphics guiGraphics, int x, int y, String name, int color, String status) {
        drawAvatar(guiGraphics, x + 6, y + 8, 22, name, color);
        String safeStatus = trimText(status, 32);
        guiGraphics.m_280056_(this.f_96547_, safeStatus, x + 17 - this.f_96547_.m_92895_(safeStatus) / 2, y + 36, PhoneTheme.getSubTextColor(), false);
    }

    /**
     * One 39-pixel thread row: avatar, title, last message text and time from the DM store, each
     * trimmed to a fixed width, plus an unread badge capped at "9+". Hover swaps the background
     * and adds a left accent strip and an inner overlay. handleDmClick treats the whole row, not
     * just the title, as the click target.
     */
    private void drawInstagramDmRow(GuiGraphics guiGraphics, int x, int y, int width, PhoneInstagramDmStore.InstaThread thread, int mouseX, int mouseY) {
        boolean hover = isInside(mouseX, mouseY, x, y, width, 39);
        int bg = hover ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor();
        guiGraphics.m_280509_(x - 2, y - 1, x + width + 2, y + 40, bg);
        if (hover) {
            guiGraphics.m_280509_(x - 2, y - 1, x + 2, y + 40, PhoneTheme.getAccentColor());
            guiGraphics.m_280509_(x + 2, y + 1, x + width, y + 38, 0x22000000);
        }
        drawAvatar(guiGraphics, x + 4, y + 5, 29, thread.title(), thread.color());
        guiGraphics.m_280056_(this.f_96547_, trimText(thread.title(), 78), x + 41, y + 6, hover ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneInstagramDmStore.getLastMessageText(thread.id()), 86), x + 41, y + 19, PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneInstagramDmStore.getLastMessageTime(thread.id()), 22), x + width - 22, y + 7, PhoneTheme.getMutedTextColor(), false);
        int unread = PhoneInstagramDmStore.getUnreadCount(thread.id());
        if (unread > 0) {
            String bubble = unread > 9 ? "9+" : String.valueOf(unread);
            int badgeX = x + width - 24;
            int badgeY = y + 22;
            guiGraphics.m_280509_(badgeX, badgeY, badgeX + 15, badgeY + 14, PhoneTheme.getAccentColor());
            int textWidth = this.f_96547_.m_92895_(bubble);
            guiGraphics.m_280056_(this.f_96547_, bubble, badgeX + 7 - textWidth / 2, badgeY + 4, 0xFFFFFFFF, false);
        }
    }

    /**
     * Layout: the search header at the scrolled top, the follow requests card at +42 (44 tall),
     * then player rows from +100 on a 56-pixel pitch (52 drawn). These offsets come back in
     * handleExploreClick and in getMaxScroll's 100 + count * 56, and the search hit box in m_6375_
     * assumes the header box at +7. The player list leaves out blocked users and the local player
     * and follows the search text.
     */
    private void drawExplorePage(GuiGraphics guiGraphics, int phoneX, int contentTop, int contentBottom, int mouseX, int mouseY) {
        int y = contentTop - this.scrollOffset;
        drawSearchHeader(guiGraphics, phoneX, y, PhoneLanguageStore.text("Search players", "Oyuncu ara", "Поиск игроков", "Buscar jugadores"));
        int requestsCount = PhoneInstagramStore.getFollowRequestCount();
        int requestsY = y + 42;
        boolean requestsHover = isInside(mouseX, mouseY, phoneX + 8, requestsY, PHONE_WIDTH - 16, 44);
        guiGraphics.m_280509_(phoneX + 8, requestsY, phoneX + PHONE_WIDTH - 8, requestsY + 44, requestsHover ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX + 13, requestsY + 10, phoneX + 37, requestsY + 34, requestsCount > 0 ? PhoneTheme.getAccentColor() : PhoneTheme.getSecondaryCardColor());
        guiGraphics.m_280056_(this.f_96547_, "+", phoneX + 22, requestsY + 18, requestsCount > 0 ? 0xFFFFFFFF : PhoneTheme.getSubTextColor(), false);
        String requestTitle = PhoneLanguageStore.text("Follow requests", "Takip istekleri", "Запросы на подписку", "Solicitudes");
        String requestText = requestsCount > 0
                ? requestsCount + " " + PhoneLanguageStore.text("pending", "bekleyen", "ожидает", "pendiente")
                : PhoneLanguageStore.text("No pending requests", "Bekleyen istek yok", "Нет ожидающих запросов", "Sin solicitudes");
        guiGraphics.m_280056_(this.f_96547_, trimText(requestTitle, 94), phoneX + 45, requestsY + 8, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(requestText, 94), phoneX + 45, requestsY + 23, PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, ">", phoneX + PHONE_WIDTH - 20, requestsY + 18, requestsHover ? PhoneTheme.getAccentColor() : PhoneTheme.getSubTextColor(), false);

        y = requestsY + 58;
        List<String> players = getFilteredOnlinePlayers();
        if (players.isEmpty()) {
            drawEmptyState(guiGraphics, phoneX + 12, y + 16, PHONE_WIDTH - 24, 70, PhoneLanguageStore.text("No players found", "Oyuncu bulunamadı", "Игроки не найдены", "Sin jugadores"), PhoneLanguageStore.text("Online server players appear here.", "Sunucudaki aktif oyuncular burada görünür.", "Online players appear here.", "Los jugadores activos aparecen aquí."));
            return;
        }
        for (int i = 0; i < players.size(); i++) {
            int currentY = y + i * 56;
            if (currentY <= contentBottom && currentY + 52 >= contentTop) {
                drawPlayerSuggestionRow(guiGraphics, phoneX + 8, currentY, PHONE_WIDTH - 16, players.get(i), mouseX, mouseY);
            }
        }
    }

    /**
     * Paints the box itself, a one-pixel border around the input colour, and a magnifier drawn
     * from rectangles. It then passes the edit box, its text position boxX + 28, the width boxW -
     * 36 and the placeholder to PhoneEditBoxTextRenderer. The box is 24 tall at y + 7, the
     * rectangle m_6375_ tests to focus the input.
     */
    private void drawSearchHeader(GuiGraphics guiGraphics, int phoneX, int y, String placeholder) {
        int boxX = phoneX + 10;
        int boxW = PHONE_WIDTH - 20;
        int boxY = y + 7;
        guiGraphics.m_280509_(boxX, boxY, boxX + boxW, boxY + 24, PhoneTheme.getReadableInputBorderColor());
        guiGraphics.m_280509_(boxX + 1, boxY + 1, boxX + boxW - 1, boxY + 23, PhoneTheme.getReadableInputColor());
        drawSearchIcon(guiGraphics, boxX + 9, boxY + 8, PhoneTheme.getReadableInputPlaceholderColor());
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, this.searchInput, boxX + 28, boxY + 8, boxW - 36, placeholder);
    }


    /**
     * An 8 by 8 glyph built from five rectangles: four sides of a small ring and a diagonal
     * handle.
     */
    private void drawSearchIcon(GuiGraphics guiGraphics, int x, int y, int color) {
        guiGraphics.m_280509_(x + 1, y, x + 5, y + 1, color);
        guiGraphics.m_280509_(x, y + 1, x + 1, y + 5, color);
        guiGraphics.m_280509_(x + 5, y + 1, x + 6, y + 5, color);
        guiGraphics.m_280509_(x + 1, y + 5, x + 5, y + 6, color);
        guiGraphics.m_280509_(x + 5, y + 5, x + 8, y + 8, color);
    }

    /**
     * The header height depends on whose profile is shown. The own profile has a second button
     * row, which pushes the tabs to +141 and the grid to +165, against +119 and +143 for others;
     * handleProfileClick and getMaxScroll repeat these numbers. A private profile the player does
     * not follow shows a lock card in place of the grid and returns. getActiveProfilePosts also
     * returns an empty list then, so the posts stat shows 0.
     */
    private void drawProfilePage(GuiGraphics guiGraphics, int phoneX, int contentTop, int contentBottom, int mouseX, int mouseY) {
        int y = contentTop - this.scrollOffset + 5;
        String name = getActiveProfileName();
        List<PhoneInstagramStore.GramPost> posts = getActiveProfilePosts();
        drawProfileHeader(guiGraphics, phoneX, y, name, posts, mouseX, mouseY);

        int tabsY = isViewingOwnProfile() ? y + 141 : y + 119;
        int gridY = isViewingOwnProfile() ? y + 165 : y + 143;
        drawProfileTabs(guiGraphics, phoneX, tabsY);
        if (isProfileLocked()) {
            int lockedY = gridY + 24;
            guiGraphics.m_280509_(phoneX + 13, lockedY, phoneX + PHONE_WIDTH - 13, lockedY + 60, PhoneTheme.getCardColor());
            String lockedTitle = PhoneLanguageStore.text("This account is private", "Bu hesap gizli", "Этот аккаунт закрыт", "Cuenta privada");
            String lockedText = PhoneLanguageStore.text("Send a follow request.", "Takip isteği gönder.", "Отправьте запрос на подписку.", "Envía una solicitud.");
            guiGraphics.m_280056_(this.f_96547_, "🔒", phoneX + PHONE_WIDTH / 2 - 4, lockedY + 11, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, trimText(lockedTitle, PHONE_WIDTH - 40), phoneX + PHONE_WIDTH / 2 - this.f_96547_.m_92895_(trimText(lockedTitle, PHONE_WIDTH - 40)) / 2, lockedY + 28, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, trimText(lockedText, PHONE_WIDTH - 40), phoneX + PHONE_WIDTH / 2 - this.f_96547_.m_92895_(trimText(lockedText, PHONE_WIDTH - 40)) / 2, lockedY + 43, PhoneTheme.getSubTextColor(), false);
            return;
        }
        drawProfileGrid(guiGraphics, phoneX, gridY, contentTop, contentBottom, posts);
    }

    /**
     * Draws the avatar, three stats centred at phoneX + 90, +123 and +154, the name with its
     * badge, the bio and the action pills. The second and third stats fall inside the two stat hit
     * boxes of handleProfileClick (106..140 and 140..168); the first stat has no hit box. Another
     * user's follow pill reads unfollow while following, request sent while a request is pending,
     * and request otherwise. A locked profile shows the private-account text in place of the bio.
     */
    private void drawProfileHeader(GuiGraphics guiGraphics, int phoneX, int y, String name, List<PhoneInstagramStore.GramPost> posts, int mouseX, int mouseY) {
        int avatarX = phoneX + 13;
        int avatarY = y + 18;
        drawProfileAvatar(guiGraphics, avatarX, avatarY, 45, name, mouseX, mouseY);
        int postsCount = posts.size();
        int followers = PhoneInstagramStore.getFollowerCount(name);
        int following = PhoneInstagramStore.getFollowingCount(name);
        int statX = phoneX + 90;
        drawProfileStat(guiGraphics, statX, y + 20, String.valueOf(postsCount), PhoneLanguageStore.text("Posts", "gönderi", "Посты", "Publicaciones"));
        drawProfileStat(guiGraphics, statX + 33, y + 20, String.valueOf(followers), PhoneLanguageStore.text("Followers", "takipçi", "Подписчики", "Seguidores"));
        drawProfileStat(guiGraphics, statX + 64, y + 20, String.valueOf(following), PhoneLanguageStore.text("Following", "takip", "Подписки", "Siguiendo"));

        int nameX = phoneX + 13;
        int nameY = y + 68;
        String safeName = trimText(name, 112);
        guiGraphics.m_280056_(this.f_96547_, safeName, nameX, nameY, PhoneTheme.getTextColor(), false);
        drawProfileBadge(guiGraphics, nameX + this.f_96547_.m_92895_(safeName) + 5, nameY - 2, getProfileBadgeLabel(name));
        String bio = getActiveProfileBio();
        if (isProfileLocked()) {
            bio = "🔒 " + PhoneLanguageStore.text("Private account", "Gizli hesap", "Закрытый аккаунт", "Cuenta privada");
        }
        guiGraphics.m_280056_(this.f_96547_, trimText(bio, 142), phoneX + 13, y + 81, PhoneTheme.getSubTextColor(), false);

        int buttonY = y + 96;
        if (isViewingOwnProfile()) {
            drawTinyPill(guiGraphics, phoneX + 13, buttonY, 50, 18, PhoneLanguageStore.text("Edit", "Düzenle", "Изменить", "Editar"), isInside(mouseX, mouseY, phoneX + 13, buttonY, 50, 18));
            drawTinyPill(guiGraphics, phoneX + 68, buttonY, 89, 18, "Settings", isInside(mouseX, mouseY, phoneX + 68, buttonY, 89, 18));
            drawTinyPill(guiGraphics, phoneX + 13, buttonY + 22, 144, 18, "Blocked Users", isInside(mouseX, mouseY, phoneX + 13, buttonY + 22, 144, 18));
        } else {
            boolean isFollowing = PhoneInstagramStore.isFollowing(name);
            boolean blocked = PhoneInstagramStore.isBlockedKey(name);
            boolean requested = PhoneInstagramStore.hasRequestedFollow(name);
            String followLabel = isFollowing
                    ? PhoneLanguageStore.text("Unfollow", "Takibi bırak", "Отписаться", "Dejar de seguir")
                    : (requested
                    ? PhoneLanguageStore.text("Request sent", "İstek gitti", "Запрос отправлен", "Solicitud enviada")
                    : PhoneLanguageStore.text("Request", "İstek at", "Запрос", "Solicitar"));
            String blockLabel = blocked
                    ? PhoneLanguageStore.text("Unblock", "Engeli kaldır", "Разблокировать", "Desbloquear")
                    : PhoneLanguageStore.text("Block", "Engelle", "Заблокировать", "Bloquear");
            drawTinyPill(guiGraphics, phoneX + 13, buttonY, 74, 18, followLabel, isInside(mouseX, mouseY, phoneX + 13, buttonY, 74, 18));
            drawTinyPill(guiGraphics, phoneX + 92, buttonY, 65, 18, blockLabel, isInside(mouseX, mouseY, phoneX + 92, buttonY, 65, 18));
        }
    }

    /**
     * Only one tab is drawn, always active, centred with a 44-pixel underline.
     */
    private void drawProfileTabs(GuiGraphics guiGraphics, int phoneX, int y) {
        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 1, PhoneTheme.getSeparatorColor());
        int tabX = phoneX + PHONE_WIDTH / 2;
        drawTabIcon(guiGraphics, tabX, y + 8, "G", true);
        guiGraphics.m_280509_(tabX - 22, y + 22, tabX + 22, y + 24, PhoneTheme.getAccentColor());
    }

    private void drawTabIcon(GuiGraphics guiGraphics, int centerX, int y, String text, boolean active) {
        int color = active ? PhoneTheme.getTextColor() : PhoneTheme.getSubTextColor();
        guiGraphics.m_280056_(this.f_96547_, text, centerX - this.f_96547_.m_92895_(text) / 2, y, color, false);
    }

    /**
     * A blank or null name gets "", and drawProfileBadge draws nothing for it. Admins, as the
     * store reports them, get "AD" and everyone else "PL".
     */
    private String getProfileBadgeLabel(String username) {
        if (username == null || username.trim().isEmpty()) return "";
        return PhoneInstagramStore.isAdminUser(username) ? "AD" : "PL";
    }

    /**
     * A fixed 17 by 11 badge with the label centred by its measured width. "AD", in any case, gets
     * one fill colour and any other label the other.
     */
    private void drawProfileBadge(GuiGraphics guiGraphics, int x, int y, String label) {
        if (label == null || label.trim().isEmpty()) return;
        int width = 17;
        int height = 11;
        int color = label.equalsIgnoreCase("AD") ? 0xFFE11D48 : 0xFF2563EB;
        guiGraphics.m_280509_(x, y, x + width, y + height, 0xFF111827);
        guiGraphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, color);
        guiGraphics.m_280056_(this.f_96547_, label, x + width / 2 - this.f_96547_.m_92895_(label) / 2, y + 3, 0xFFFFFFFF, false);
    }

    /**
     * Value and label are centred on centerX. The label is trimmed to 34 pixels, about one stat
     * column's spacing.
     */
    private void drawProfileStat(GuiGraphics guiGraphics, int centerX, int y, String value, String labelText) {
        guiGraphics.m_280056_(this.f_96547_, value, centerX - this.f_96547_.m_92895_(value) / 2, y, PhoneTheme.getTextColor(), false);
        String label = trimText(labelText, 34);
        guiGraphics.m_280056_(this.f_96547_, label, centerX - this.f_96547_.m_92895_(label) / 2, y + 13, PhoneTheme.getSubTextColor(), false);
    }

    /**
     * Three columns of 53-pixel cells on a 54-pixel pitch from phoneX + 5, so post i sits at
     * column i % 3, row i / 3. Example: index 7 lands in column 1, row 2, at x = phoneX + 59 and y
     * = gridY + 108. Only the first 36 posts (12 rows) are drawn, the same cap handleProfileClick
     * uses. An empty list shows a centred prompt instead.
     */
    private void drawProfileGrid(GuiGraphics guiGraphics, int phoneX, int y, int contentTop, int contentBottom, List<PhoneInstagramStore.GramPost> posts) {
        int cell = 53;
        if (posts.isEmpty()) {
            String emptyText = PhoneLanguageStore.text("Create your first post", "İlk gönderini oluştur", "Создайте первый пост", "Crea tu primer post");
            guiGraphics.m_280056_(this.f_96547_, trimText(emptyText, PHONE_WIDTH - 30), phoneX + (PHONE_WIDTH - this.f_96547_.m_92895_(trimText(emptyText, PHONE_WIDTH - 30))) / 2, y + 52, PhoneTheme.getTextColor(), false);
            return;
        }

        for (int i = 0; i < Math.min(36, posts.size()); i++) {
            int col = i % 3;
            int row = i / 3;
            int x = phoneX + 5 + col * 54;
            int cellY = y + row * 54;
            if (cellY <= contentBottom && cellY + cell >= contentTop) {
                drawSquarePost(guiGraphics, x, cellY, cell, posts.get(i), false);
            }
        }
    }

    /**
     * Chooses what fills a post's image area: a built-in drawing for the post with id
     * "gram_official_welcome"; the store's texture over a dark fill when one exists; a loading
     * placeholder when the store says the post has an image but returns no texture; and otherwise
     * a generated scene picked from the post id. A null post skips the id check and goes straight
     * to the store calls.
     */
    private void drawPostImage(GuiGraphics guiGraphics, int x, int y, int w, int h, PhoneInstagramStore.GramPost post) {
        if (post != null && "gram_official_welcome".equals(post.id())) {
            drawOfficialGramPostImage(guiGraphics, x, y, w, h);
            return;
        }
        ResourceLocation texture = PhoneInstagramStore.getTextureForPost(post);
        if (texture != null) {
            guiGraphics.m_280509_(x, y, x + w, y + h, 0xFF050816);
            PhoneGuiCompat.blit(guiGraphics, texture, x, y, 0, 0, w, h, w, h);
        } else if (PhoneInstagramStore.hasImageForPost(post)) {
            drawLoadingPhotoPlaceholder(guiGraphics, x, y, w, h);
        } else {
            drawFakePhoto(guiGraphics, x, y, w, h, post);
        }
    }

    /**
     * Uses the same texture, loading and generated fallbacks as drawPostImage, without the special
     * welcome-post case. It then adds a bottom strip with the like count and, when reel is true, a
     * corner "V" mark; the profile grid passes false.
     */
    private void drawSquarePost(GuiGraphics guiGraphics, int x, int y, int size, PhoneInstagramStore.GramPost post, boolean reel) {
        ResourceLocation texture = PhoneInstagramStore.getTextureForPost(post);
        if (texture != null) {
            PhoneGuiCompat.blit(guiGraphics, texture, x, y, 0, 0, size, size, size, size);
        } else if (PhoneInstagramStore.hasImageForPost(post)) {
            drawLoadingPhotoPlaceholder(guiGraphics, x, y, size, size);
        } else {
            drawFakePhoto(guiGraphics, x, y, size, size, post);
        }
        guiGraphics.m_280509_(x, y + size - 13, x + size, y + size, 0x66000000);
        guiGraphics.m_280056_(this.f_96547_, String.valueOf(PhoneInstagramStore.getLikeCount(post)), x + 4, y + size - 10, 0xFFFFFFFF, false);
        if (reel) {
            guiGraphics.m_280509_(x + size - 14, y + 4, x + size - 4, y + 14, 0xAA000000);
            guiGraphics.m_280056_(this.f_96547_, "V", x + size - 11, y + 6, 0xFFFFFFFF, false);
        }
    }

    /**
     * Builds the welcome post art from rectangles: two colour bands split at one third of the
     * height, a pattern of blocks where (row + col) % 4 == 0, a layered logo 48 pixels square
     * centred across and starting 30 above the middle, and a title and subtitle below it. The
     * block size is w / 12 but at least 7, so at w = 170 it is 14. The loops run two extra rows
     * and columns, and Math.min clips each block to the image edges.
     */
    private void drawOfficialGramPostImage(GuiGraphics guiGraphics, int x, int y, int w, int h) {
        guiGraphics.m_280509_(x, y, x + w, y + h, 0xFF07111F);
        guiGraphics.m_280509_(x, y, x + w, y + h / 3, 0xFF0F2A4A);
        guiGraphics.m_280509_(x, y + h / 3, x + w, y + h, 0xFF12351E);

        int blockSize = Math.max(7, w / 12);
        for (int row = 0; row < h / blockSize + 2; row++) {
            for (int col = 0; col < w / blockSize + 2; col++) {
                if ((row + col) % 4 != 0) continue;
                int blockX = x + col * blockSize;
                int blockY = y + row * blockSize;
                int color = blockY < y + h / 3 ? 0x221E40AF : 0x2234D399;
                guiGraphics.m_280509_(blockX, blockY, Math.min(blockX + blockSize, x + w), Math.min(blockY + blockSize, y + h), color);
            }
        }

        int cx = x + w / 2;
        int logo = 48;
        int left = cx - logo / 2;
        int top = y + h / 2 - 30;
        guiGraphics.m_280509_(left - 4, top - 4, left + logo + 4, top + logo + 4, 0x55000000);
        guiGraphics.m_280509_(left, top, left + logo, top + logo, PhoneTheme.getAccentColor());
        guiGraphics.m_280509_(left + 7, top + 7, left + logo - 7, top + logo - 7, 0xFF111827);
        guiGraphics.m_280509_(left + 15, top + 15, left + logo - 15, top + logo - 15, 0xFFE5E7EB);
        guiGraphics.m_280509_(left + 19, top + 19, left + logo - 19, top + logo - 19, PhoneTheme.getAccentColor());
        guiGraphics.m_280509_(left + 32, top + 12, left + 36, top + 16, 0xFFE5E7EB);

        String title = "MattuGram";
        String subtitle = PhoneLanguageStore.text("Posts • Stories • DMs", "Post • Story • DM", "Посты • Истории • DM", "Publicaciones • Historias • DMs");
        guiGraphics.m_280056_(this.f_96547_, title, cx - this.f_96547_.m_92895_(title) / 2, top + 58, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, subtitle, cx - this.f_96547_.m_92895_(subtitle) / 2, top + 72, 0xFFCBD5E1, false);
    }

    /**
     * The icon scales with the area, with clamps: width w / 5 within 14..28 and height h / 5
     * within 12..22. A 53-pixel grid cell gets 14 by 12, and a 170 by 96 feed image gets 28 by 19.
     * The "Loading" text appears only when the area is at least 70 by 45, so grid cells never show
     * it.
     */
    private void drawLoadingPhotoPlaceholder(GuiGraphics guiGraphics, int x, int y, int w, int h) {
        guiGraphics.m_280509_(x, y, x + w, y + h, 0xFF0F172A);
        guiGraphics.m_280509_(x + 4, y + 4, x + w - 4, y + h - 4, 0xFF111827);

        int cx = x + w / 2;
        int cy = y + h / 2;
        int iconW = Math.min(28, Math.max(14, w / 5));
        int iconH = Math.min(22, Math.max(12, h / 5));
        guiGraphics.m_280509_(cx - iconW / 2, cy - iconH / 2, cx + iconW / 2, cy + iconH / 2, 0xFF1F2937);
        guiGraphics.m_280509_(cx - iconW / 2 + 3, cy - iconH / 2 + 3, cx + iconW / 2 - 3, cy + iconH / 2 - 3, 0xFF374151);
        guiGraphics.m_280509_(cx - 3, cy - 3, cx + 4, cy + 4, 0xFF6B7280);

        String loadingText = PhoneLanguageStore.text("Loading", "Yükleniyor", "Загрузка", "Cargando");
        if (w >= 70 && h >= 45) {
            guiGraphics.m_280056_(this.f_96547_, loadingText, cx - this.f_96547_.m_92895_(loadingText) / 2, cy + iconH / 2 + 8, 0xFF9CA3AF, false);
        }
    }

    /**
     * Picks one of six generated scenes from Math.abs(id.hashCode()) % 6, so a given post always
     * gets the same scene, and a null post uses the fixed id "photo". Math.abs(Integer.MIN_VALUE)
     * stays negative and gives a remainder of -2, which falls to the final else branch.
     */
    private void drawFakePhoto(GuiGraphics guiGraphics, int x, int y, int w, int h, PhoneInstagramStore.GramPost post) {
        String id = post == null ? "photo" : post.id();
        int variant = Math.abs(id.hashCode()) % 6;
        if (variant == 0) {
            drawMinecraftCityShot(guiGraphics, x, y, w, h, 0xFF93C5FD, 0xFF1E293B, 0xFF64748B);
        } else if (variant == 1) {
            drawMinecraftCafeShot(guiGraphics, x, y, w, h);
        } else if (variant == 2) {
            drawMinecraftCoastShot(guiGraphics, x, y, w, h);
        } else if (variant == 3) {
            drawMinecraftStreetPortrait(guiGraphics, x, y, w, h);
        } else if (variant == 4) {
            drawMinecraftMetroShot(guiGraphics, x, y, w, h);
        } else {
            drawMinecraftBuildShot(guiGraphics, x, y, w, h);
        }
        guiGraphics.m_280509_(x, y + h - 13, x + w, y + h, 0x33000000);
    }

    private void drawHeartIcon(GuiGraphics guiGraphics, int x, int y, boolean filled, boolean hover) {
        int color = filled ? 0xFFE11D48 : (hover ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor());
        guiGraphics.m_280509_(x + 3, y + 1, x + 6, y + 3, color);
        guiGraphics.m_280509_(x + 9, y + 1, x + 12, y + 3, color);
        guiGraphics.m_280509_(x + 1, y + 3, x + 14, y + 5, color);
        guiGraphics.m_280509_(x, y + 5, x + 15, y + 8, color);
        guiGraphics.m_280509_(x + 2, y + 8, x + 13, y + 10, color);
        guiGraphics.m_280509_(x + 4, y + 10, x + 11, y + 12, color);
        guiGraphics.m_280509_(x + 6, y + 12, x + 9, y + 15, color);
        if (!filled) {
            int bg = PhoneTheme.getAppBackgroundColor();
            guiGraphics.m_280509_(x + 4, y + 4, x + 6, y + 6, bg);
            guiGraphics.m_280509_(x + 9, y + 4, x + 11, y + 6, bg);
            guiGraphics.m_280509_(x + 3, y + 6, x + 12, y + 8, bg);
            guiGraphics.m_280509_(x + 5, y + 8, x + 10, y + 10, bg);
        }
    }

    private void drawCommentIcon(GuiGraphics guiGraphics, int x, int y, boolean hover) {
        int color = hover ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor();
        int inner = PhoneTheme.getAppBackgroundColor();
        guiGraphics.m_280509_(x + 1, y, x + 14, y + 2, color);
        guiGraphics.m_280509_(x, y + 2, x + 2, y + 10, color);
        guiGraphics.m_280509_(x + 13, y + 2, x + 15, y + 10, color);
        guiGraphics.m_280509_(x + 2, y + 9, x + 12, y + 11, color);
        guiGraphics.m_280509_(x + 5, y + 10, x + 9, y + 14, color);
        guiGraphics.m_280509_(x + 3, y + 2, x + 12, y + 8, inner);
    }

    private void drawSendIcon(GuiGraphics guiGraphics, int x, int y, boolean hover) {
        int color = hover ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor();
        int inner = PhoneTheme.getAppBackgroundColor();
        guiGraphics.m_280509_(x, y + 1, x + 16, y + 4, color);
        guiGraphics.m_280509_(x + 4, y + 4, x + 16, y + 7, color);
        guiGraphics.m_280509_(x + 7, y + 7, x + 14, y + 10, color);
        guiGraphics.m_280509_(x + 10, y + 10, x + 13, y + 13, color);
        guiGraphics.m_280509_(x + 4, y + 5, x + 8, y + 8, inner);
        guiGraphics.m_280509_(x + 2, y + 2, x + 5, y + 3, inner);
    }

    private void drawSaveIcon(GuiGraphics guiGraphics, int x, int y, boolean hover) {
        int color = hover ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor();
        int inner = PhoneTheme.getAppBackgroundColor();
        guiGraphics.m_280509_(x, y, x + 13, y + 2, color);
        guiGraphics.m_280509_(x, y, x + 2, y + 16, color);
        guiGraphics.m_280509_(x + 11, y, x + 13, y + 16, color);
        guiGraphics.m_280509_(x + 2, y + 14, x + 5, y + 16, color);
        guiGraphics.m_280509_(x + 8, y + 14, x + 11, y + 16, color);
        guiGraphics.m_280509_(x + 5, y + 12, x + 8, y + 15, color);
        guiGraphics.m_280509_(x + 3, y + 2, x + 10, y + 12, inner);
    }

    /**
     * Sky and road split at half height. Seven buildings sit at w / 7 spacing, each at least 6
     * wide and 18 + |(i * 13 + w) % max(20, h / 2)| tall, with window pairs every 9 pixels up each
     * one. Example at w = 170, h = 96: the width is 18, the divisor 48, and building 0 is 18 + 170
     * % 48 = 18 + 26 = 44 tall.
     */
    private void drawMinecraftCityShot(GuiGraphics guiGraphics, int x, int y, int w, int h, int sky, int road, int building) {
        guiGraphics.m_280509_(x, y, x + w, y + h / 2, sky);
        guiGraphics.m_280509_(x, y + h / 2, x + w, y + h, road);

        int baseY = y + h / 2;
        for (int i = 0; i < 7; i++) {
            int bw = Math.max(6, w / 9);
            int bx = x + 4 + i * (w / 7);
            int bh = 18 + Math.abs((i * 13 + w) % Math.max(20, h / 2));
            guiGraphics.m_280509_(bx, baseY - bh, bx + bw, baseY, building);
            for (int wy = baseY - bh + 5; wy < baseY - 3; wy += 9) {
                guiGraphics.m_280509_(bx + 2, wy, bx + 4, wy + 2, 0xFFFFD166);
                guiGraphics.m_280509_(bx + bw - 4, wy, bx + bw - 2, wy + 2, 0xFFFFD166);
            }
        }

        guiGraphics.m_280509_(x + w / 2 - 4, baseY, x + w / 2 + 4, y + h, 0xFFCBD5E1);
        guiGraphics.m_280509_(x + 8, y + h - 18, x + w - 8, y + h - 12, 0xFF334155);
    }

    /**
     * Mostly fixed offsets: five frames at 18-pixel steps from x + 8 always span x + 8 to x + 93
     * whatever the width, while the two middle shapes are centred on w / 2 and h / 2.
     */
    private void drawMinecraftCafeShot(GuiGraphics guiGraphics, int x, int y, int w, int h) {
        guiGraphics.m_280509_(x, y, x + w, y + h, 0xFF6B4E2E);
        guiGraphics.m_280509_(x, y, x + w, y + 18, 0xFF2F1B12);
        guiGraphics.m_280509_(x, y + h / 2, x + w, y + h, 0xFF7C4A2D);

        for (int i = 0; i < 5; i++) {
            int px = x + 8 + i * 18;
            guiGraphics.m_280509_(px, y + 22, px + 13, y + 34, 0xFFFFE4B5);
            guiGraphics.m_280509_(px + 2, y + 24, px + 11, y + 32, 0xFF1E293B);
        }

        guiGraphics.m_280509_(x + w / 2 - 25, y + h / 2 - 6, x + w / 2 + 25, y + h / 2 + 16, 0xFFB45309);
        guiGraphics.m_280509_(x + w / 2 - 8, y + h / 2 - 18, x + w / 2 + 10, y + h / 2 + 4, 0xFFE7E5E4);
        guiGraphics.m_280509_(x + w - 26, y + h - 31, x + w - 14, y + h - 12, 0xFF111827);
    }

    /**
     * Splits at half height with a second band 13 below it. A 20-pixel square is anchored 34 from
     * the right edge, and a figure is anchored near the bottom-left corner.
     */
    private void drawMinecraftCoastShot(GuiGraphics guiGraphics, int x, int y, int w, int h) {
        guiGraphics.m_280509_(x, y, x + w, y + h / 2, 0xFFF97316);
        guiGraphics.m_280509_(x, y + h / 2, x + w, y + h, 0xFF0891B2);
        guiGraphics.m_280509_(x, y + h / 2 + 13, x + w, y + h, 0xFF0F766E);
        guiGraphics.m_280509_(x + w - 34, y + 9, x + w - 14, y + 29, 0xFFFFD166);
        guiGraphics.m_280509_(x + 14, y + h - 30, x + 42, y + h - 8, 0xFF1F2937);
        guiGraphics.m_280509_(x + 23, y + h - 43, x + 32, y + h - 31, 0xFFE7C39B);
    }

    /**
     * Five columns on a 22-pixel pitch start from the left edge whatever the width, and a figure
     * is centred on w / 2 between y + 34 and 10 above the bottom.
     */
    private void drawMinecraftStreetPortrait(GuiGraphics guiGraphics, int x, int y, int w, int h) {
        guiGraphics.m_280509_(x, y, x + w, y + h, 0xFF263044);
        guiGraphics.m_280509_(x, y, x + w, y + 22, 0xFF475569);
        guiGraphics.m_280509_(x, y + h - 28, x + w, y + h, 0xFF0F172A);
        for (int i = 0; i < 5; i++) {
            int bx = x + i * 22;
            guiGraphics.m_280509_(bx, y + 22, bx + 16, y + h - 28, 0xFF334155);
            guiGraphics.m_280509_(bx + 4, y + 31, bx + 7, y + 34, 0xFFFFD166);
        }

        int px = x + w / 2;
        guiGraphics.m_280509_(px - 10, y + 34, px + 10, y + 54, 0xFFE7C39B);
        guiGraphics.m_280509_(px - 14, y + 52, px + 14, y + h - 10, 0xFF111827);
        guiGraphics.m_280509_(px - 7, y + 40, px - 3, y + 43, 0xFF0F172A);
        guiGraphics.m_280509_(px + 3, y + 40, px + 7, y + 43, 0xFF0F172A);
    }

    /**
     * Six bars on a 22-pixel pitch, each one pixel lower than the last (y + 10 + i). A column
     * hangs from each bar down to 24 above the bottom.
     */
    private void drawMinecraftMetroShot(GuiGraphics guiGraphics, int x, int y, int w, int h) {
        guiGraphics.m_280509_(x, y, x + w, y + h, 0xFF111827);
        guiGraphics.m_280509_(x, y + h / 2, x + w, y + h, 0xFF374151);
        for (int i = 0; i < 6; i++) {
            int lx = x + 8 + i * 22;
            guiGraphics.m_280509_(lx, y + 10 + i, lx + 14, y + 15 + i, 0xFFFFF7AD);
            guiGraphics.m_280509_(lx + 4, y + 15 + i, lx + 9, y + h - 24, 0x553B82F6);
        }
        guiGraphics.m_280509_(x + 12, y + h - 26, x + w - 12, y + h - 22, 0xFFCBD5E1);
        guiGraphics.m_280509_(x + w / 2 - 6, y + h - 42, x + w / 2 + 7, y + h - 18, 0xFF0F172A);
    }

    /**
     * The main block is w - 36 wide and h / 2 tall, inset 18 from the left and 30 from the top, so
     * its lower part extends into the bottom band. Three small squares sit on it at a 16-pixel
     * pitch.
     */
    private void drawMinecraftBuildShot(GuiGraphics guiGraphics, int x, int y, int w, int h) {
        int topH = h / 2;
        guiGraphics.m_280509_(x, y, x + w, y + topH, 0xFF93C5FD);
        guiGraphics.m_280509_(x, y + topH, x + w, y + h, 0xFF166534);
        int castleX = x + 18;
        int castleY = y + 30;
        guiGraphics.m_280509_(castleX, castleY, castleX + w - 36, castleY + h / 2, 0xFFB45309);
        guiGraphics.m_280509_(castleX + 5, castleY + 5, castleX + w - 41, castleY + 14, 0xFF7C2D12);
        guiGraphics.m_280509_(castleX + 12, castleY + h / 2 - 18, castleX + 27, castleY + h / 2, 0xFF1E293B);
        for (int i = 0; i < 3; i++) {
            int dot = castleX + 34 + i * 16;
            guiGraphics.m_280509_(dot, castleY + 20, dot + 10, castleY + 31, 0xFFBFDBFE);
        }
        guiGraphics.m_280509_(x + w - 25, y + h - 38, x + w - 14, y + h - 16, 0xFF1F2937);
    }

    /**
     * Gets the gallery store's texture for the path. While it returns none, the area is filled
     * with the accent colour instead, so callers need no loading check of their own.
     */
    private void drawPathPhoto(GuiGraphics guiGraphics, int x, int y, int w, int h, Path photo) {
        ResourceLocation texture = PhoneGalleryStore.getTextureForPhoto(photo);
        if (texture != null) {
            PhoneGuiCompat.blit(guiGraphics, texture, x, y, 0, 0, w, h, w, h);
        } else {
            guiGraphics.m_280509_(x, y, x + w, y + h, PhoneTheme.getAccentColor());
        }
    }

    /**
     * Draws a small square patch and an initial centred on size / 2. safeFirstLetter turns a null
     * or blank name into "?".
     */
    private void drawSmallFace(GuiGraphics guiGraphics, int x, int y, int size, String name) {
        String letter = safeFirstLetter(name);
        guiGraphics.m_280509_(x + size / 2 - 4, y + 5, x + size / 2 + 4, y + 13, 0x55FFFFFF);
        guiGraphics.m_280056_(this.f_96547_, letter, x + size / 2 - this.f_96547_.m_92895_(letter) / 2, y + size / 2 - 4, 0xFFFFFFFF, false);
    }

    /**
     * A card-coloured 2-pixel margin goes down first, so the head or the fallback square sits in a
     * frame. The skin face is used when drawPlayerHead succeeds; otherwise the given colour square
     * with the initial is drawn.
     */
    private void drawAvatar(GuiGraphics guiGraphics, int x, int y, int size, String name, int color) {
        guiGraphics.m_280509_(x - 2, y - 2, x + size + 2, y + size + 2, PhoneTheme.getCardColor());
        if (drawPlayerHead(guiGraphics, name, x, y, size)) return;
        guiGraphics.m_280509_(x, y, x + size, y + size, color);
        drawSmallFace(guiGraphics, x, y, size, name);
    }

    /**
     * Picks the image by priority: the own avatar photo (own profile only), then the store's
     * avatar texture for another user, then the skin face, and last an accent square with the
     * initial. The ring marks any story, seen or not. The "Story" caption appears only while
     * hovering the own avatar when a story exists, the same box handleProfileClick turns into the
     * story viewer.
     */
    private void drawProfileAvatar(GuiGraphics guiGraphics, int x, int y, int size, String name, int mouseX, int mouseY) {
        boolean hover = isViewingOwnProfile() && isInside(mouseX, mouseY, x - 3, y - 3, size + 6, size + 6);
        Path avatarPhoto = isViewingOwnProfile() ? PhoneInstagramStore.getProfileAvatarPhoto() : null;
        ResourceLocation remoteAvatar = !isViewingOwnProfile()
                ? PhoneInstagramStore.getProfileAvatarTextureForUser(this.profileUsernameOverride)
                : null;
        boolean hasStory = isViewingOwnProfile()
                ? PhoneInstagramStore.hasOwnStory()
                : PhoneInstagramStore.hasStoryForUser(this.profileUsernameOverride);
        guiGraphics.m_280509_(x - 4, y - 4, x + size + 4, y + size + 4, hasStory ? 0xFFFF6B9A : PhoneTheme.getSecondaryCardColor());
        guiGraphics.m_280509_(x - 1, y - 1, x + size + 1, y + size + 1, PhoneTheme.getAppBackgroundColor());
        if (avatarPhoto != null) {
            drawPathPhoto(guiGraphics, x, y, size, size, avatarPhoto);
        } else if (remoteAvatar != null) {
            PhoneGuiCompat.blit(guiGraphics, remoteAvatar, x, y, 0, 0, size, size, size, size);
        } else if (!drawPlayerHead(guiGraphics, name, x, y, size)) {
            guiGraphics.m_280509_(x, y, x + size, y + size, PhoneTheme.getAccentColor());
            drawSmallFace(guiGraphics, x, y, size, name);
        }
        if (hover && hasStory) {
            guiGraphics.m_280509_(x, y + size - 12, x + size, y + size, 0xAA000000);
            guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Story", "Hikaye", "История", "Historia"), size - 4), x + 2, y + size - 10, 0xFFFFFFFF, false);
        }
    }

    private void cycleProfileAvatar() {
        List<PhoneInstagramStore.GramPost> ownPosts = getOwnProfilePosts();
        if (ownPosts.isEmpty()) {
            profileAvatarPostId = "";
            showToast(PhoneLanguageStore.text("Share a post first", "Önce post paylaş", "Сначала опубликуйте пост", "Comparte una publicación primero"));
            return;
        }

        if (profileAvatarPostId == null || profileAvatarPostId.trim().isEmpty()) {
            profileAvatarPostId = ownPosts.get(0).id();
            showToast(PhoneLanguageStore.text("Profile photo changed", "Profil fotoğrafı değişti", "Фото профиля изменено", "Foto cambiada"));
            return;
        }

        int currentIndex = -1;
        for (int i = 0; i < ownPosts.size(); i++) {
            if (ownPosts.get(i).id().equals(profileAvatarPostId)) {
                currentIndex = i;
                break;
            }
        }

        if (currentIndex >= 0 && currentIndex < ownPosts.size() - 1) {
            profileAvatarPostId = ownPosts.get(currentIndex + 1).id();
            showToast(PhoneLanguageStore.text("Profile photo changed", "Profil fotoğrafı değişti", "Фото профиля изменено", "Foto cambiada"));
        } else {
            profileAvatarPostId = "";
            showToast(PhoneLanguageStore.text("Default profile photo", "Varsayılan profil fotoğrafı", "Фото профиля по умолчанию", "Foto por defecto"));
        }
    }

    /**
     * Hover switches the fill to the accent colour and the text to a fixed colour. The text is
     * centred across by its width and sits 5 below the top, which fits the 17-pixel top bar
     * buttons.
     */
    private void drawMiniButton(GuiGraphics guiGraphics, int x, int y, int w, int h, String text, boolean hover) {
        guiGraphics.m_280509_(x, y, x + w, y + h, hover ? PhoneTheme.getAccentColor() : PhoneTheme.getSecondaryCardColor());
        int tw = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, x + w / 2 - tw / 2, y + 5, hover ? 0xFFFFFFFF : PhoneTheme.getTextColor(), false);
    }

    /**
     * Text starts 5 from the left and is trimmed to w - 8 to stay inside the pill. Callers pass
     * their hover test as the active flag.
     */
    private void drawTinyPill(GuiGraphics guiGraphics, int x, int y, int w, int h, String text, boolean active) {
        guiGraphics.m_280509_(x, y, x + w, y + h, active ? PhoneTheme.getAccentColor() : PhoneTheme.getSecondaryCardColor());
        guiGraphics.m_280056_(this.f_96547_, trimText(text, w - 8), x + 5, y + 5, active ? 0xFFFFFFFF : PhoneTheme.getTextColor(), false);
    }

    private void drawActionText(GuiGraphics guiGraphics, int x, int y, String text, int color, boolean hover) {
        guiGraphics.m_280056_(this.f_96547_, text, x, y, hover ? PhoneTheme.getAccentColor() : color, false);
    }

    /**
     * Card with an accent line along its top and two lines of text, each trimmed to w - 20.
     */
    private void drawEmptyState(GuiGraphics guiGraphics, int x, int y, int w, int h, String title, String text) {
        guiGraphics.m_280509_(x, y, x + w, y + h, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y, x + w, y + 1, PhoneTheme.getAccentColor());
        guiGraphics.m_280056_(this.f_96547_, trimText(title, w - 20), x + 10, y + 13, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(text, w - 20), x + 10, y + 29, PhoneTheme.getSubTextColor(), false);
    }

    private int getNavColor(int page) {
        if (page == PAGE_HOME) return 0xFF64748B;
        if (page == PAGE_DM) return 0xFF0284C7;
        if (page == PAGE_EXPLORE) return 0xFFE11D48;
        return PhoneTheme.getAccentColor();
    }

    /**
     * Splits the phone width into four equal 42-pixel slots (170 / 4) and centres each label at
     * slot start + 21, leaving two spare pixels after the last slot. handleBottomNavClick divides
     * by the same 42, and a click in those spare pixels gives index 4, which it clamps to the
     * profile tab.
     */
    private void drawBottomNavigation(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int navY = phoneY + PHONE_HEIGHT - 48;
        int itemW = PHONE_WIDTH / 4;
        guiGraphics.m_280509_(phoneX, navY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT - 14, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, navY, phoneX + PHONE_WIDTH, navY + 1, PhoneTheme.getSeparatorColor());

        drawNavItem(guiGraphics, phoneX + itemW / 2, navY + 5, PAGE_HOME, PhoneLanguageStore.text("Home", "Akış", "Главная", "Inicio"), this.currentPage == PAGE_HOME);
        drawNavItem(guiGraphics, phoneX + itemW + itemW / 2, navY + 5, PAGE_DM, PhoneLanguageStore.text("DM", "DM", "DM", "DM"), this.currentPage == PAGE_DM);
        drawNavItem(guiGraphics, phoneX + itemW * 2 + itemW / 2, navY + 5, PAGE_EXPLORE, PhoneLanguageStore.text("Explore", "Keşfet", "Обзор", "Buscar"), this.currentPage == PAGE_EXPLORE);
        drawNavItem(guiGraphics, phoneX + itemW * 3 + itemW / 2, navY + 5, PAGE_PROFILE, PhoneLanguageStore.text("Profile", "Profil", "Профиль", "Perfil"), this.currentPage == PAGE_PROFILE);
    }

    /**
     * The profile slot shows the player's skin face, or an initial, above its label and puts its
     * active underline 5 pixels lower than the text-only slots. The DM slot adds a total-unread
     * badge right of centre, capped at "9+".
     */
    private void drawNavItem(GuiGraphics guiGraphics, int centerX, int y, int page, String label, boolean active) {
        int color = active ? PhoneTheme.getAccentColor() : PhoneTheme.getSubTextColor();
        String safeLabel = trimText(label, 36);
        if (page == PAGE_PROFILE) {
            String name = getPlayerName();
            if (!drawPlayerHead(guiGraphics, name, centerX - 7, y + 1, 14)) {
                guiGraphics.m_280509_(centerX - 7, y + 1, centerX + 7, y + 15, PhoneTheme.getSecondaryCardColor());
                drawSmallFace(guiGraphics, centerX - 7, y + 1, 14, name);
            }
            guiGraphics.m_280056_(this.f_96547_, safeLabel, centerX - this.f_96547_.m_92895_(safeLabel) / 2, y + 18, color, false);
            if (active) guiGraphics.m_280509_(centerX - 15, y + 28, centerX + 15, y + 30, PhoneTheme.getAccentColor());
        } else {
            guiGraphics.m_280056_(this.f_96547_, safeLabel, centerX - this.f_96547_.m_92895_(safeLabel) / 2, y + 9, color, false);
            if (page == PAGE_DM) {
                int unread = PhoneInstagramDmStore.getTotalUnreadCount();
                if (unread > 0) {
                    String bubble = unread > 9 ? "9+" : String.valueOf(unread);
                    int badgeX = centerX + 8;
                    int badgeY = y + 1;
                    guiGraphics.m_280509_(badgeX, badgeY, badgeX + 14, badgeY + 12, PhoneTheme.getAccentColor());
                    int textWidth = this.f_96547_.m_92895_(bubble);
                    guiGraphics.m_280056_(this.f_96547_, bubble, badgeX + 7 - textWidth / 2, badgeY + 2, 0xFFFFFFFF, false);
                }
            }
            if (active) guiGraphics.m_280509_(centerX - 15, y + 23, centerX + 15, y + 25, PhoneTheme.getAccentColor());
        }
    }

    /**
     * The track is fixed: 176 pixels long, from phoneY + 56, at the right edge. The thumb is
     * max(18, 176 / 4) = 44 tall and its top is at barY + (176 - 44) * offset / maxScroll, so
     * halfway through a 400-pixel scroll (offset 200) it sits 66 below the track top. Nothing is
     * drawn when the page cannot scroll. handleScrollThumbClick recomputes the same position with
     * a larger hit box.
     */
    private void drawScrollHint(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) return;
        int barX = phoneX + PHONE_WIDTH - 5;
        int barY = phoneY + 56;
        int barH = 176;
        guiGraphics.m_280509_(barX, barY, barX + 3, barY + barH, 0x16000000);
        int thumbH = Math.max(18, barH / 4);
        int thumbY = barY + (int) ((barH - thumbH) * ((float) this.scrollOffset / maxScroll));
        boolean hover = isInside(mouseX, mouseY, barX - 3, thumbY - 2, 9, thumbH + 4);
        guiGraphics.m_280509_(barX - 1, thumbY, barX + 4, thumbY + thumbH, this.draggingScrollThumb || hover ? PhoneTheme.getAccentColor() : 0x66111827);
    }

    /**
     * A colour of 0 means no overlay. Any other value is painted over the whole phone before
     * super.m_88315_ and the home indicator run, so neither of those is covered by it.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlay = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlay != 0) guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlay);
    }

    /**
     * Drawn 78 above the phone bottom, just above the bottom bar, while toastMessage is non-empty,
     * with the text trimmed to the box width minus 14.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        if (this.toastMessage.isEmpty()) return;
        int x = phoneX + 12;
        int y = phoneY + PHONE_HEIGHT - 78;
        int w = PHONE_WIDTH - 24;
        guiGraphics.m_280509_(x, y, x + w, y + 28, 0xDD000000);
        guiGraphics.m_280056_(this.f_96547_, trimText(this.toastMessage, w - 14), x + 7, y + 10, 0xFFFFFFFF, false);
    }

    /**
     * Handles clicks in priority order: the blocked state (back only), the explore search box, the
     * scroll thumb, the top bar buttons, the bottom nav, the current page's handler, and last the
     * base class. Hit boxes are rebuilt from the current phone position and scroll offset to match
     * the draw code. Because the nav is tested before the page handlers, a page item lying under
     * the bottom bar cannot be clicked through it.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        if (PhoneSocialAdminStore.isInstagramBlocked()) {
            int topY = phoneY + 22;
            if (isInside(mouseX, mouseY, phoneX + 6, topY + 3, 20, 21)) {
                PhoneSoundManager.playBack();
                Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            }
            // Returning true here consumes every click while blocked, including those that would
            // otherwise reach the base class.
            return true;
        }

        // The rectangle follows the search header at contentTop + 7 minus the scroll offset, and
        // only inside the page band. The click is passed on to super so the widget can place the caret.
        if (this.currentPage == PAGE_EXPLORE && mouseY >= phoneY + 51 && isInside(mouseX, mouseY, phoneX + 10, phoneY + 58 - this.scrollOffset, PHONE_WIDTH - 20, 24)) {
            if (this.searchInput != null) {
                this.m_7522_(this.searchInput);
                this.searchInput.m_93692_(true);
            }
            return super.m_6375_(mouseX, mouseY, button);
        }

        if (handleScrollThumbClick(mouseX, mouseY, phoneX, phoneY)) {
            return true;
        }

        int topY = phoneY + 22;
        // Back from a screen opened for a specific user returns to a fresh main screen, which
        // restores the remembered page. Back from the main screen leaves for the phone home
        // screen.
        if (isInside(mouseX, mouseY, phoneX + 6, topY + 3, 20, 21)) {
            PhoneSoundManager.playBack();
            if (this.profileUsernameOverride != null) {
                Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            } else {
                Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            }
            return true;
        } else if (this.currentPage == PAGE_HOME && isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 31, topY + 3, 24, 21)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramNotificationsScreen());
            return true;
        } else if (this.currentPage == PAGE_HOME && isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 55, topY + 3, 22, 21)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramCameraScreen());
            return true;
        } else if (this.currentPage != PAGE_DM && isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 31, topY + 3, 24, 21)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramCameraScreen());
            return true;
        }

        if (handleBottomNavClick(mouseX, mouseY, phoneX, phoneY)) return true;
        if (this.currentPage == PAGE_HOME && handleHomeClick(mouseX, mouseY, phoneX, phoneY)) return true;
        if (this.currentPage == PAGE_DM && handleDmClick(mouseX, mouseY, phoneX, phoneY)) return true;
        if (this.currentPage == PAGE_EXPLORE && handleExploreClick(mouseX, mouseY, phoneX, phoneY)) return true;
        if (this.currentPage == PAGE_PROFILE && handleProfileClick(mouseX, mouseY, phoneX, phoneY)) return true;

        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean handleBottomNavClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        // The clickable nav band runs from phoneY + 237 and is 36 px tall, matching the drawn
        // bar, which covers the bottom of the page band.
        int navY = phoneY + PHONE_HEIGHT - 48;
        int itemW = PHONE_WIDTH / 4;
        if (isInside(mouseX, mouseY, phoneX, navY, PHONE_WIDTH, 36)) {
            // Slot = (mouseX - phoneX) / 42, so an x offset of 100 gives 2, the explore tab.
            // Because isInside includes both edges, offsets 168 to 170 give 4, which the clamp
            // turns into the profile slot.
            int index = (int) ((mouseX - phoneX) / itemW);
            if (index < 0) index = 0;
            if (index > 3) index = 3;
            setPage(index);
            return true;
        }
        return false;
    }

    /**
     * Tests the add-story badge first, on the same box as the own circle's "+", then the story
     * strip. In the strip the slot is (mouseX - (phoneX + 8)) / 39: slot 0 is the own story (the
     * viewer if one exists, the creator otherwise), and slot k maps to followed user
     * storyScrollIndex + k - 1. Example: with storyScrollIndex 2, a click at offset 90 gives slot
     * 2 and user 3. A slot past the last user falls through to the post list.
     */
    private boolean handleHomeClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        int contentTop = phoneY + 51;
        int y = contentTop - this.scrollOffset + 5;
        if (isInside(mouseX, mouseY, phoneX + 26, y + 18, 13, 13)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryCreateScreen());
            return true;
        }
        if (isInside(mouseX, mouseY, phoneX + 8, y + 2, PHONE_WIDTH - 16, 48)) {
            int index = (int) ((mouseX - (phoneX + 8)) / 39.0);
            if (index <= 0) {
                PhoneSoundManager.playClick();
                if (PhoneInstagramStore.hasOwnStory()) {
                    Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryScreen(getPlayerName(), PhoneTheme.getAccentColor(), PhoneInstagramStore.getOwnStoryPhoto(), PhoneInstagramStore.getOwnStoryText()));
                } else {
                    Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryCreateScreen());
                }
                return true;
            }
            List<String> followedStoryUsers = getFollowedPlayersWithStories();
            int storyIndex = storyScrollIndex + index - 1;
            if (storyIndex >= 0 && storyIndex < followedStoryUsers.size()) {
                String username = followedStoryUsers.get(storyIndex);
                PhoneSoundManager.playClick();
                // A user whose story has gone between drawing and clicking still gets the click
                // sound and consumes the click, but nothing opens.
                if (PhoneInstagramStore.hasStoryForUser(username)) {
                    Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryScreen(username, colorForName(username)));
                }
                return true;
            }
        }
        // Post cards start 55 below the strip top, as in drawHomePage, so both walks begin at the
        // same y.
        return handlePostListClick(mouseX, mouseY, phoneX, PhoneInstagramStore.getFeed(), y + 55, 185);
    }

    /**
     * Walks the posts with the same running y as drawHomePage and tests each card in order: the
     * header (opens that user's profile), the like, comment and share glyphs, the comments link
     * area when comments exist, then the image. The first hit wins and later cards are not tested.
     * The header box stops 42 pixels short of the card's right edge. A header click on the
     * player's own post opens a screen that isViewingOwnProfile still treats as the own profile.
     */
    private boolean handlePostListClick(double mouseX, double mouseY, int phoneX, List<PhoneInstagramStore.GramPost> posts, int startY, int fallbackCardH) {
        int cardX = phoneX;
        int cardW = PHONE_WIDTH;
        int y = startY;
        for (PhoneInstagramStore.GramPost post : posts) {
            int imageY = y + 34;
            int imageH = getPostImageHeight(post, cardW);
            int actionY = imageY + imageH + 8;
            int cardH = getFeedPostCardHeight(post);

            if (isInside(mouseX, mouseY, cardX + 6, y + 5, cardW - 42, 28)) {
                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen(post.username()));
                return true;
            }
            if (isInside(mouseX, mouseY, cardX + 6, actionY - 6, 25, 22)) {
                togglePostLike(post);
                return true;
            }
            if (isInside(mouseX, mouseY, cardX + 33, actionY - 4, 22, 18)) {
                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(new PhoneInstagramPostDetailScreen(post, null));
                return true;
            }
            if (isInside(mouseX, mouseY, cardX + 57, actionY - 4, 22, 18)) {
                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(new PhoneInstagramPostShareScreen(post));
                return true;
            }
            // The comments area runs from 40 below the action row to the end of the card and is at
            // least 22 tall. Example: a 96-pixel image with two caption lines gives cardH 214 and
            // actionY - y = 138, so the area is 214 - 138 - 40 = 36 tall.
            if (PhoneInstagramStore.getComments(post.id()).size() > 0 && isInside(mouseX, mouseY, cardX + 8, actionY + 40, cardW - 16, Math.max(22, cardH - (actionY - y) - 40))) {
                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(new PhoneInstagramPostDetailScreen(post, null));
                return true;
            }
            if (isInside(mouseX, mouseY, cardX, imageY, cardW, imageH)) {
                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(new PhoneInstagramPostDetailScreen(post, null));
                return true;
            }

            y += cardH;
        }
        return false;
    }

    /**
     * Fetches the filtered thread list again, so indexes line up with what drawDmPage drew from
     * the same query. Row i covers contentTop - scrollOffset + 8 + 43i for 39 pixels, and the
     * 4-pixel gaps between rows match nothing.
     */
    private boolean handleDmClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        List<PhoneInstagramDmStore.InstaThread> threads = getFilteredInstagramThreads();
        int contentTop = phoneY + 51;
        int y = contentTop - this.scrollOffset + 8;
        for (int i = 0; i < threads.size(); i++) {
            int currentY = y + i * 43;
            if (isInside(mouseX, mouseY, phoneX + 8, currentY, PHONE_WIDTH - 16, 39)) {
                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(new PhoneInstagramDmChatScreen(threads.get(i).id()));
                return true;
            }
        }
        return false;
    }

    /**
     * Tests the requests card first, then for each player the follow button at the right of the
     * row, before the row itself so the button toggles follow instead of opening the profile, then
     * the whole 52-pixel row, which opens the profile. The button box equals
     * drawPlayerSuggestionRow's, because phoneX + 8 + (PHONE_WIDTH - 16) - 48 is that row's x +
     * width - 48.
     */
    private boolean handleExploreClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        int contentTop = phoneY + 51;
        int y = contentTop - this.scrollOffset + 42;
        if (isInside(mouseX, mouseY, phoneX + 8, y, PHONE_WIDTH - 16, 44)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramFollowRequestsScreen());
            return true;
        }
        y += 58;
        List<String> players = getFilteredOnlinePlayers();
        for (int i = 0; i < players.size(); i++) {
            int currentY = y + i * 56;
            String username = players.get(i);
            int actionX = phoneX + 8 + PHONE_WIDTH - 16 - 48;
            int actionY = currentY + 27;
            if (isInside(mouseX, mouseY, actionX, actionY, 44, 18)) {
                PhoneInstagramStore.toggleFollow(username);
                PhoneSoundManager.playClick();
                return true;
            }
            if (isInside(mouseX, mouseY, phoneX + 8, currentY, PHONE_WIDTH - 16, 52)) {
                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen(username));
                return true;
            }
        }
        return false;
    }

    /**
     * Tests in order: the two stat boxes, which open the follow list for the shown profile with
     * false for the box at +106 and true for the box at +140; the own avatar (story viewer or
     * creator); the own Edit, Settings and Blocked Users pills; then another user's follow and
     * block pills; and last the grid cells. Own-only and other-only boxes share coordinates but
     * each checks isViewingOwnProfile, so only one set applies. A locked profile stops before the
     * grid.
     */
    private boolean handleProfileClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        int contentTop = phoneY + 51;
        int y = contentTop - this.scrollOffset + 5;
        if (isInside(mouseX, mouseY, phoneX + 106, y + 16, 34, 36)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramFollowListScreen(isViewingOwnProfile() ? getPlayerName() : this.profileUsernameOverride, false));
            return true;
        }
        if (isInside(mouseX, mouseY, phoneX + 140, y + 16, 28, 36)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramFollowListScreen(isViewingOwnProfile() ? getPlayerName() : this.profileUsernameOverride, true));
            return true;
        }
        if (isViewingOwnProfile() && isInside(mouseX, mouseY, phoneX + 10, y + 15, 51, 51)) {
            PhoneSoundManager.playClick();
            if (PhoneInstagramStore.hasOwnStory()) {
                Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryScreen(getPlayerName(), PhoneTheme.getAccentColor(), PhoneInstagramStore.getOwnStoryPhoto(), PhoneInstagramStore.getOwnStoryText()));
            } else {
                Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryCreateScreen());
            }
            return true;
        }
        if (isViewingOwnProfile() && isInside(mouseX, mouseY, phoneX + 13, y + 96, 50, 18)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramEditProfileScreen());
            return true;
        }
        if (isViewingOwnProfile() && isInside(mouseX, mouseY, phoneX + 68, y + 96, 89, 18)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramSettingsScreen());
            return true;
        }
        if (isViewingOwnProfile() && isInside(mouseX, mouseY, phoneX + 13, y + 118, 144, 18)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramBlockedUsersScreen());
            return true;
        }
        if (!isViewingOwnProfile() && isInside(mouseX, mouseY, phoneX + 13, y + 96, 74, 18)) {
            PhoneSoundManager.playClick();
            PhoneInstagramStore.toggleFollow(this.profileUsernameOverride);
            return true;
        }
        if (!isViewingOwnProfile() && isInside(mouseX, mouseY, phoneX + 92, y + 96, 65, 18)) {
            PhoneSoundManager.playClick();
            PhoneInstagramStore.toggleBlockUser(this.profileUsernameOverride);
            return true;
        }

        if (isProfileLocked()) return false;

        List<PhoneInstagramStore.GramPost> posts = getActiveProfilePosts();
        int gridY = isViewingOwnProfile() ? y + 165 : y + 143;
        int cell = 53;
        for (int i = 0; i < Math.min(36, posts.size()); i++) {
            int col = i % 3;
            int row = i / 3;
            int x = phoneX + 5 + col * 54;
            int postY = gridY + row * 54;
            if (isInside(mouseX, mouseY, x, postY, cell, cell)) {
                PhoneSoundManager.playClick();
                // Own posts open the detail screen with null; another user's posts pass the shown
                // display name.
                Minecraft.m_91087_().m_91152_(new PhoneInstagramPostDetailScreen(posts.get(i), isViewingOwnProfile() ? null : getActiveProfileName()));
                return true;
            }
        }
        return false;
    }

    /**
     * Flips the like in the local store first, then reads the state back, so the packet (sent only
     * when m_91403_() is non-null) and the toast both carry the resulting liked value rather than
     * a toggle request.
     */
    private void togglePostLike(PhoneInstagramStore.GramPost post) {
        PhoneInstagramStore.toggleLike(post.id());
        PhoneSoundManager.playClick();
        boolean liked = PhoneInstagramStore.isLiked(post.id());
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundGramLikePacket(post.id(), liked));
        }
        showToast(liked
                ? PhoneLanguageStore.text("Post liked", "Post beğenildi", "Пост понравился", "Me gusta")
                : PhoneLanguageStore.text("Like removed", "Beğeni kaldırıldı", "Лайк удален", "Me gusta quitado"));
    }

    /**
     * Only the thumb starts a drag; clicks elsewhere on the track fall through to the later
     * handlers. The captured start values let m_7979_ work from the press point.
     */
    private boolean handleScrollThumbClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) return false;
        int barX = phoneX + PHONE_WIDTH - 5;
        int barY = phoneY + 56;
        int barH = 176;
        int thumbH = Math.max(18, barH / 4);
        int thumbY = barY + (int) ((barH - thumbH) * ((float) this.scrollOffset / maxScroll));
        if (isInside(mouseX, mouseY, barX - 4, thumbY - 4, 12, thumbH + 8)) {
            this.draggingScrollThumb = true;
            this.dragStartMouseY = (int) mouseY;
            this.dragStartScrollOffset = this.scrollOffset;
            PhoneSoundManager.playClick();
            return true;
        }
        return false;
    }

    /**
     * Converts mouse travel along the free part of the track (176 - 44 = 132 pixels) into scroll:
     * delta / 132 * maxScroll, added to the offset at press time and then clamped. Example: with
     * maxScroll 400, a 33-pixel drag downwards gives 33 / 132 * 400 = 100 pixels of scroll. If the
     * content no longer scrolls mid-drag, the offset is set to 0.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.draggingScrollThumb) {
            int maxScroll = getMaxScroll();
            if (maxScroll <= 0) {
                this.scrollOffset = 0;
                return true;
            }
            int barH = 176;
            int thumbH = Math.max(18, barH / 4);
            int trackH = Math.max(1, barH - thumbH);
            int mouseDelta = (int) mouseY - this.dragStartMouseY;
            int scrollDelta = (int) ((float) mouseDelta / trackH * maxScroll);
            this.scrollOffset = this.dragStartScrollOffset + scrollDelta;
            clampScroll();
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Ends a thumb drag and consumes the release; any other release goes to the base class.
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
     * Scrolling outside the phone goes to the base class, and inside it the method always returns
     * true. Over the home story strip, with more than three followed users who have stories, one
     * step moves the story window by one (negative scrollY moves forward) and the page stays put.
     * Otherwise the offset drops by scrollY * 24, so positive values move towards the top, and is
     * then clamped.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;
        if (!isInside(mouseX, mouseY, phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT)) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }

        int storyY = phoneY + 51 - this.scrollOffset + 5;
        if (this.currentPage == PAGE_HOME && isInside(mouseX, mouseY, phoneX + 4, storyY - 3, PHONE_WIDTH - 8, 55)) {
            List<String> followedStoryUsers = getFollowedPlayersWithStories();
            int maxStoryStart = Math.max(0, followedStoryUsers.size() - 3);
            if (maxStoryStart > 0) {
                storyScrollIndex += scrollY < 0 ? 1 : -1;
                if (storyScrollIndex < 0) storyScrollIndex = 0;
                if (storyScrollIndex > maxStoryStart) storyScrollIndex = maxStoryStart;
                return true;
            }
        }
        this.scrollOffset -= (int) (scrollY * 24);
        clampScroll();
        return true;
    }

    /**
     * While the explore search box reports m_93696_() as true, the key goes to the base class
     * first. The scroll offset is then reset to 0, whether or not the key was handled, so the
     * filtered player list is shown from its top.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (this.currentPage == PAGE_EXPLORE && this.searchInput != null && this.searchInput.m_93696_()) {
            boolean handled = super.m_7933_(keyCode, scanCode, modifiers);
            this.scrollOffset = 0;
            clampScroll();
            return handled;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Applies the same reset to typed characters as m_7933_ does to keys, using the same
     * condition.
     */
    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (this.currentPage == PAGE_EXPLORE && this.searchInput != null && this.searchInput.m_93696_()) {
            boolean handled = super.m_5534_(codePoint, modifiers);
            this.scrollOffset = 0;
            clampScroll();
            return handled;
        }
        return super.m_5534_(codePoint, modifiers);
    }

    /**
     * The page is clamped to 0..3. A screen with a profile override does not switch in place: any
     * tab opens a fresh main screen, which starts on lastPage. Choosing the current page does
     * nothing, not even a sound. Otherwise the outgoing offset is saved, the incoming one
     * restored, any drag ended, and the search box unfocused and emptied, so search text never
     * carries over to another page.
     */
    private void setPage(int page) {
        if (page < 0) page = 0;
        if (page > 3) page = 3;
        if (this.profileUsernameOverride != null) {
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return;
        }
        if (this.currentPage == page) return;

        lastScrollOffsets[Math.max(0, Math.min(3, this.currentPage))] = this.scrollOffset;
        this.currentPage = page;
        lastPage = page;
        this.scrollOffset = lastScrollOffsets[Math.max(0, Math.min(3, page))];
        this.draggingScrollThumb = false;
        if (this.searchInput != null) {
            this.searchInput.m_93692_(false);
            this.searchInput.m_94144_("");
        }
        PhoneSoundManager.playClick();
    }

    /**
     * Content height minus the 191-pixel band (PHONE_HEIGHT - 94), never below 0. Per page: home
     * is 55 plus the card heights; DM is 8 plus 43 per thread; explore is 100 plus 56 per player;
     * profile is the header (165 own, 143 others) plus 54 per grid row, with at least one row,
     * plus 38. Example: another user's profile with 7 posts has 3 rows, 143 + 162 + 38 = 343,
     * giving maxScroll 152. Each call rebuilds its lists from the stores.
     */
    private int getMaxScroll() {
        int visibleH = PHONE_HEIGHT - 94;
        int contentH;
        if (this.currentPage == PAGE_HOME) {
            contentH = 55;
            for (PhoneInstagramStore.GramPost post : PhoneInstagramStore.getFeed()) {
                contentH += getFeedPostCardHeight(post);
            }
        } else if (this.currentPage == PAGE_DM) {
            contentH = 8 + getFilteredInstagramThreads().size() * 43;
        } else if (this.currentPage == PAGE_EXPLORE) {
            contentH = 100 + getFilteredOnlinePlayers().size() * 56;
        } else { // Profile
            int rows = Math.max(1, (int) Math.ceil(getActiveProfilePosts().size() / 3.0));
            contentH = (isViewingOwnProfile() ? 165 : 143) + rows * 54 + 38;
        }
        return Math.max(0, contentH - visibleH);
    }

    /**
     * Clamps to 0..maxScroll and then sets any offset below 8 to 0, so the top of a page is never
     * left a few pixels scrolled. Because this runs after the upper clamp, offsets 1 to 7 become 0
     * even when maxScroll itself is below 8.
     */
    private void clampScroll() {
        int maxScroll = getMaxScroll();
        if (this.scrollOffset < 0) this.scrollOffset = 0;
        if (this.scrollOffset > maxScroll) this.scrollOffset = maxScroll;
        if (this.scrollOffset < 8) this.scrollOffset = 0;
    }

    private List<PhoneInstagramStore.GramPost> getFilteredFeed() {
        List<PhoneInstagramStore.GramPost> source = PhoneInstagramStore.getFeed();
        String query = getSearchQuery();
        if (query.isEmpty()) return source;

        List<PhoneInstagramStore.GramPost> result = new ArrayList<>();
        for (PhoneInstagramStore.GramPost post : source) {
            String username = post.username() == null ? "" : post.username().toLowerCase(Locale.ROOT);
            String caption = post.caption() == null ? "" : post.caption().toLowerCase(Locale.ROOT);
            String postId = post.id() == null ? "" : post.id().toLowerCase(Locale.ROOT);
            if (username.contains(query) || caption.contains(query) || postId.contains(query)) {
                result.add(post);
            }
        }
        return result;
    }

    /**
     * Case-insensitive substring match on the thread title or the last message text. The query
     * arrives already trimmed and lower-cased from getSearchQuery, and an empty query returns what
     * getThreads returned, unchanged. drawDmPage, handleDmClick and getMaxScroll all use this
     * filter, so their indexes and counts agree.
     */
    private List<PhoneInstagramDmStore.InstaThread> getFilteredInstagramThreads() {
        List<PhoneInstagramDmStore.InstaThread> source = PhoneInstagramDmStore.getThreads();
        String query = getSearchQuery();
        if (query.isEmpty()) return source;

        List<PhoneInstagramDmStore.InstaThread> result = new ArrayList<>();
        for (PhoneInstagramDmStore.InstaThread thread : source) {
            String title = thread.title() == null ? "" : thread.title().toLowerCase(Locale.ROOT);
            String last = PhoneInstagramDmStore.getLastMessageText(thread.id()).toLowerCase(Locale.ROOT);
            if (title.contains(query) || last.contains(query)) {
                result.add(thread);
            }
        }
        return result;
    }

    /**
     * Drops players the store reports as blocked, then keeps those whose lower-cased name contains
     * the query. The order follows getOnlinePlayerNames, alphabetical without regard to case, and
     * every call returns a new list.
     */
    private List<String> getFilteredOnlinePlayers() {
        List<String> players = getOnlinePlayerNames();
        String query = getSearchQuery();
        List<String> filtered = new ArrayList<>();
        for (String player : players) {
            if (PhoneInstagramStore.isBlocked(player)) continue;
            if (query.isEmpty() || player.toLowerCase(Locale.ROOT).contains(query)) {
                filtered.add(player);
            }
        }
        return filtered;
    }

    private List<String> getFollowedOnlinePlayers() {
        List<String> players = getOnlinePlayerNames();
        List<String> followed = new ArrayList<>();
        for (String player : players) {
            if (PhoneInstagramStore.isFollowing(player)) {
                followed.add(player);
            }
        }
        return followed;
    }

    /**
     * Merges two sources, story owners the player follows and followed names that have a story,
     * skipping blocked users and duplicates compared without regard to case. It then sorts by the
     * latest story game time, newest first; List.sort is stable, so ties keep the merge order. The
     * strip, its click handler and its scroll handler each rebuild this list, and storyScrollIndex
     * points at the same users only while that order holds between calls.
     */
    private List<String> getFollowedPlayersWithStories() {
        List<String> users = new ArrayList<>();

        for (String storyUser : PhoneInstagramStore.getUsersWithStories()) {
            if (PhoneInstagramStore.isBlocked(storyUser)) continue;
            if (PhoneInstagramStore.isFollowing(storyUser) && !containsName(users, storyUser)) {
                users.add(storyUser);
            }
        }

        for (String username : PhoneInstagramStore.getFollowingNames()) {
            if (PhoneInstagramStore.isBlocked(username)) continue;
            if (PhoneInstagramStore.hasStoryForUser(username) && !containsName(users, username)) {
                users.add(username);
            }
        }

        users.sort((left, right) -> Long.compare(
                PhoneInstagramStore.getLatestStoryGameTimeForUser(right),
                PhoneInstagramStore.getLatestStoryGameTimeForUser(left)
        ));

        return users;
    }

    /**
     * A null expected name never matches, and null entries in the list are skipped.
     */
    private boolean containsName(List<String> names, String expected) {
        if (expected == null) return false;
        for (String name : names) {
            if (name != null && name.equalsIgnoreCase(expected)) return true;
        }
        return false;
    }

    /**
     * Reads names from m_91403_().m_105142_(), skipping blank names and the local player (compared
     * without regard to case), trimming the rest and sorting them without regard to case. When
     * m_91403_() is null it returns an empty list, and explore then shows its empty state.
     */
    private List<String> getOnlinePlayerNames() {
        List<String> players = new ArrayList<>();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91403_() == null) return players;

        String selfName = getPlayerName();
        for (PlayerInfo info : mc.m_91403_().m_105142_()) {
            String name = info.m_105312_().getName();
            if (name == null || name.trim().isEmpty()) continue;
            if (!selfName.isEmpty() && name.equalsIgnoreCase(selfName)) continue;
            players.add(name.trim());
        }
        players.sort(String.CASE_INSENSITIVE_ORDER);
        return players;
    }

    /**
     * The action button reads Following, Sent or Request from the store's state. The first two use
     * the secondary fill and theme text colour; a new request uses the accent fill with fixed text
     * colour. handleExploreClick calls toggleFollow for this box whatever the label says. Hover
     * adds a 2-pixel margin around the row.
     */
    private void drawPlayerSuggestionRow(GuiGraphics guiGraphics, int x, int y, int width, String username, int mouseX, int mouseY) {
        boolean hover = isInside(mouseX, mouseY, x, y, width, 52);
        if (hover) {
            guiGraphics.m_280509_(x - 2, y - 2, x + width + 2, y + 54, PhoneTheme.getSecondaryCardColor());
        }
        guiGraphics.m_280509_(x, y, x + width, y + 52, hover ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor());
        drawAvatar(guiGraphics, x + 5, y + 9, 30, username, colorForName(username));
        String safeUsername = trimText(username, 48);
        guiGraphics.m_280056_(this.f_96547_, safeUsername, x + 43, y + 7, PhoneTheme.getTextColor(), false);
        drawProfileBadge(guiGraphics, x + 45 + this.f_96547_.m_92895_(safeUsername), y + 5, getProfileBadgeLabel(username));
        String status = PhoneLanguageStore.text("Online player", "Aktif oyuncu", "Игрок онлайн", "Jugador activo");
        guiGraphics.m_280056_(this.f_96547_, status, x + 43, y + 20, PhoneTheme.getSubTextColor(), false);

        boolean following = PhoneInstagramStore.isFollowing(username);
        boolean pending = PhoneInstagramStore.hasRequestedFollow(username);
        String actionText = following
                ? PhoneLanguageStore.text("Following", "Takipte", "Подписка", "Siguiendo")
                : (pending ? PhoneLanguageStore.text("Sent", "Gitti", "Отправлено", "Enviada") : PhoneLanguageStore.text("Request", "İstek", "Запрос", "Solicitar"));
        int buttonX = x + width - 48;
        int buttonY = y + 27;
        int buttonW = 44;
        int buttonH = 18;
        int color = following || pending ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getAccentColor();
        int textColor = following || pending ? PhoneTheme.getTextColor() : 0xFFFFFFFF;
        guiGraphics.m_280509_(buttonX, buttonY, buttonX + buttonW, buttonY + buttonH, color);
        String safeAction = trimText(actionText, buttonW - 8);
        guiGraphics.m_280056_(this.f_96547_, safeAction, buttonX + buttonW / 2 - this.f_96547_.m_92895_(safeAction) / 2, buttonY + 5, textColor, false);
    }

    private void drawBottomIcon(GuiGraphics guiGraphics, int centerX, int y, int index, int color) {
        if (index == PAGE_HOME) {
            int green = 0xFF22C55E;
            int door = 0xFF1D4ED8;
            guiGraphics.m_280509_(centerX - 6, y + 8, centerX + 7, y + 16, green);
            guiGraphics.m_280509_(centerX - 4, y + 6, centerX + 5, y + 8, green);
            guiGraphics.m_280509_(centerX - 2, y + 4, centerX + 3, y + 6, green);
            guiGraphics.m_280509_(centerX - 1, y + 11, centerX + 3, y + 16, door);
        } else if (index == PAGE_DM) {
            int blue = 0xFF0EA5E9;
            guiGraphics.m_280509_(centerX - 9, y + 5, centerX + 9, y + 8, blue);
            guiGraphics.m_280509_(centerX - 9, y + 8, centerX - 6, y + 15, blue);
            guiGraphics.m_280509_(centerX + 6, y + 8, centerX + 9, y + 15, blue);
            guiGraphics.m_280509_(centerX - 9, y + 15, centerX + 5, y + 18, blue);
            guiGraphics.m_280509_(centerX - 5, y + 18, centerX, y + 20, blue);
        } else if (index == PAGE_EXPLORE) {
            int red = 0xFFE11D48;
            guiGraphics.m_280509_(centerX - 3, y + 4, centerX + 4, y + 6, red);
            guiGraphics.m_280509_(centerX - 5, y + 6, centerX + 6, y + 9, red);
            guiGraphics.m_280509_(centerX - 7, y + 9, centerX + 8, y + 15, red);
            guiGraphics.m_280509_(centerX - 4, y + 15, centerX + 5, y + 18, red);
            guiGraphics.m_280509_(centerX - 2, y + 18, centerX + 3, y + 21, red);
            guiGraphics.m_280509_(centerX - 1, y + 10, centerX + 2, y + 14, PhoneTheme.getCardColor());
        } else if (index == PAGE_PROFILE) {
            String name = getPlayerName();
            if (!drawPlayerHead(guiGraphics, name, centerX - 8, y + 3, 16)) {
                guiGraphics.m_280509_(centerX - 5, y + 4, centerX + 6, y + 15, color);
                guiGraphics.m_280509_(centerX - 3, y + 6, centerX - 1, y + 8, PhoneTheme.getCardColor());
                guiGraphics.m_280509_(centerX + 2, y + 6, centerX + 4, y + 8, PhoneTheme.getCardColor());
                guiGraphics.m_280509_(centerX - 2, y + 11, centerX + 3, y + 13, PhoneTheme.getCardColor());
            }
        }
    }

    /**
     * Draws the 8 by 8 face region at (8, 8) of a 64 by 64 skin and then the region at (40, 8)
     * over it, both at size by size. A blank name, a null skin or any Throwable returns false, so
     * callers fall back to their initial-letter square and a failed skin lookup does not abort the
     * frame.
     */
    private boolean drawPlayerHead(GuiGraphics guiGraphics, String playerName, int x, int y, int size) {
        if (playerName == null || playerName.trim().isEmpty()) return false;
        try {
            ResourceLocation skin = getSkinLocation(playerName);
            if (skin == null) return false;
            PhoneGuiCompat.blit(guiGraphics, skin, x, y, size, size, 8, 8, 8, 8, 64, 64);
            PhoneGuiCompat.blit(guiGraphics, skin, x, y, size, size, 40, 8, 8, 8, 64, 64);
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    private ResourceLocation getSkinLocation(String playerName) {
        return PhoneSkinCompat.skinForName(playerName);
    }

    /**
     * Picks one of six colours from the hash of the lower-cased name, so a name gets the same
     * colour in any case. floorMod keeps the index in 0..5 even when Math.abs(Integer.MIN_VALUE)
     * stays negative; null maps to the first colour.
     */
    private int colorForName(String name) {
        int seed = name == null ? 0 : Math.abs(name.toLowerCase(Locale.ROOT).hashCode());
        int[] colors = new int[]{0xFF3B82F6, 0xFFE84393, 0xFF8B5CF6, 0xFF22C55E, 0xFFF97316, 0xFF0EA5E9};
        return colors[Math.floorMod(seed, colors.length)];
    }

    /**
     * Trimmed and lower-cased with Locale.ROOT, so matching does not depend on the default locale;
     * the filters lower-case names the same way before comparing.
     */
    private String getSearchQuery() {
        if (this.searchInput == null) return "";
        return this.searchInput.m_94155_().trim().toLowerCase(Locale.ROOT);
    }

    private PhoneInstagramStore.GramPost getProfileAvatarPost() {
        if (profileAvatarPostId == null || profileAvatarPostId.trim().isEmpty()) return null;
        for (PhoneInstagramStore.GramPost post : getOwnProfilePosts()) {
            if (post.id().equals(profileAvatarPostId)) return post;
        }
        profileAvatarPostId = "";
        return null;
    }

    private List<PhoneInstagramStore.GramPost> getOwnProfilePosts() {
        String owner = normalizeProfileKey(getPlayerName());
        List<PhoneInstagramStore.GramPost> result = new ArrayList<>();
        if (owner.isEmpty()) return result;
        for (PhoneInstagramStore.GramPost post : PhoneInstagramStore.getAllKnownPosts()) {
            if (normalizeProfileKey(post.username()).equals(owner)) result.add(post);
        }
        return result;
    }

    private List<PhoneInstagramStore.GramPost> getActiveProfilePosts() {
        String owner = normalizeProfileKey(isViewingOwnProfile() ? getPlayerName() : this.profileUsernameOverride);
        List<PhoneInstagramStore.GramPost> result = new ArrayList<>();
        if (owner.isEmpty() || isProfileLocked()) return result;
        for (PhoneInstagramStore.GramPost post : PhoneInstagramStore.getAllKnownPosts()) {
            if (normalizeProfileKey(post.username()).equals(owner)) result.add(post);
        }
        return result;
    }

    /**
     * Only another user's profile can be locked, and only when the store marks it private and the
     * player does not follow that user; a pending request does not unlock it.
     */
    private boolean isProfileLocked() {
        if (isViewingOwnProfile()) return false;
        String username = this.profileUsernameOverride;
        return PhoneInstagramStore.isPrivateProfile(username) && !PhoneInstagramStore.isFollowing(username);
    }

    private int getActiveProfileLikeCount() {
        int total = 0;
        for (PhoneInstagramStore.GramPost post : getActiveProfilePosts()) total += PhoneInstagramStore.getLikeCount(post);
        return total;
    }

    /**
     * An override equal to the player's own name, ignoring case, still counts as the own profile,
     * so opening your own name from a post header shows the Edit, Settings and Blocked Users
     * pills. The comparison uses the raw trimmed override rather than normalizeProfileKey, so an
     * "@" prefix does not match.
     */
    private boolean isViewingOwnProfile() {
        if (this.profileUsernameOverride == null) return true;
        return this.profileUsernameOverride.equalsIgnoreCase(getPlayerName());
    }

    private String getActiveProfileName() {
        return isViewingOwnProfile() ? PhoneInstagramStore.getProfileDisplayName(getPlayerName()) : PhoneInstagramStore.getProfileDisplayName(this.profileUsernameOverride);
    }

    private String getActiveProfileBio() {
        return isViewingOwnProfile() ? PhoneInstagramStore.getProfileBio() : PhoneInstagramStore.getProfileBioForUser(this.profileUsernameOverride);
    }

    /**
     * Falls back to the translated "you" text when there is no local player, so callers always get
     * a non-null name, though not necessarily a real player name.
     */
    private String getPlayerName() {
        if (Minecraft.m_91087_().f_91074_ != null) return PhoneCommonCompat.playerName(Minecraft.m_91087_().f_91074_);
        return PhoneLanguageStore.t("you");
    }

    private String safeFirstLetter(String name) {
        if (name == null || name.trim().isEmpty()) return "?";
        return name.trim().substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /**
     * Trims and maps blank to null, so the constructor treats "" and "  " like no override at all.
     */
    private String normalizeUsername(String username) {
        if (username == null) return null;
        String clean = username.trim();
        return clean.isEmpty() ? null : clean;
    }

    private String normalizeProfileKey(String username) {
        if (username == null) return "";
        String clean = username.trim();
        if (clean.startsWith("@")) clean = clean.substring(1);
        return clean.toLowerCase(Locale.ROOT);
    }

    /**
     * Returns the text unchanged when it fits. Otherwise it removes characters from the end until
     * text plus "..." fits, keeping at least three characters, so a very narrow limit can still
     * return something wider than maxWidth. Null is treated as "".
     */
    private String trimText(String value, int maxWidth) {
        String result = value == null ? "" : value;
        if (this.f_96547_.m_92895_(result) <= maxWidth) return result;
        while (result.length() > 3 && this.f_96547_.m_92895_(result + "...") > maxWidth) {
            result = result.substring(0, result.length() - 1);
        }
        return result + "...";
    }

    /**
     * Includes all four edges, so a box of width w accepts w + 1 pixel columns. Boxes that share
     * an edge both match on it, and whichever the caller tests first wins.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Replaces any current toast and restarts the 60-tick countdown. A null message becomes "",
     * which drawToast skips.
     */
    private void showToast(String message) {
        this.toastMessage = message == null ? "" : message;
        this.toastTicks = 60;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
