/*
 * Draws a phone-style music player screen and turns mouse clicks and scrolls into calls on
 * PhoneMusicManager. Each frame, the drawing method centres a 170 by 285 phone within f_96543_ by
 * f_96544_. It then draws the status bar, top bar, now-playing card, controls, volume card and a
 * paged track list from fixed offsets. The click and scroll handlers rebuild the same offsets to
 * hit-test, so any layout change must be made in both the drawing code and the handlers. The
 * screen's own state is the library page and a toast message that the overridden per-call
 * countdown clears.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Screen state lives only in libraryPage and the toast fields; playback, volume and the track list
 * are read fresh from PhoneMusicManager on every draw and click.
 */
public class PhoneMusicScreen extends PhoneScreenBase {
    /**
     * Four 9-pixel rows fill 36 of the list card's 57 pixels below its 19-pixel header. Raising
     * this value would push rows past the card's bottom edge.
     */
    private static final int TRACKS_PER_PAGE = 4;

    /**
     * Used only for the clock in the status bar, which is read from LocalTime.now() on every draw.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * An empty string means no toast is visible; drawToast checks for emptiness rather than for
     * the counter.
     */
    private String toastMessage = "";
    /**
     * Remaining countdown for the toast, set to 40 by showToast and lowered by one on each call of
     * m_86600_.
     */
    private int toastTicks = 0;
    /**
     * Zero-based page of the track list. It is clamped in drawTrackList and wrapped modulo the
     * page count by the arrow and scroll handlers.
     */
    private int libraryPage = 0;

    /**
     * The title passed to the base class is the localized "music" string, wrapped by
     * Component.m_237113_.
     */
    public PhoneMusicScreen() {
        super(Component.m_237113_(PhoneLanguageStore.t("music")));
    }

    /**
     * Counts the toast down and clears it only after the counter hits zero. A toast shown with 40
     * therefore stays through 40 decrements and is cleared on the 41st call.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();

        // Clearing in the else branch means a message set while the counter is positive survives
        // until the countdown has run out.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    /**
     * Draws back to front, so later calls cover earlier ones: shell, bars, cards, list, toast,
     * brightness overlay, then the base class, then the home indicator.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // These size constants and the centring formula are repeated in m_6375_ and m_6050_. Hit
        // boxes only line up with the drawing while all three copies agree.
        int phoneWidth = 170;
        int phoneHeight = 285;
        // Integer centring: with f_96543_ of 400, phoneX is (400 - 170) / 2 = 115.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);

        drawNowPlayingCard(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawControls(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawVolumeCard(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawTrackList(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);

        // The toast is drawn after every card so it covers the lower part of the list. The
        // brightness overlay follows, so it dims the toast as well.
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // The base class draws after the phone content, and the home indicator after that, so the
        // indicator bar stays on top.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // A 3-pixel bar inset 55 pixels from each side, so it is 60 pixels wide and sits 9 to 12
        // pixels above the phone's bottom edge.
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9,
                PhoneTheme.getHomeIndicatorColor());
    }

    /**
     * The app background colour is passed through so the shell fills its interior with the current
     * theme.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight,
                PhoneTheme.getAppBackgroundColor());
    }

    /**
     * Fills the top 22 pixels of the phone. The top bar in drawTopBar starts exactly below it.
     */
    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(this.timeFormatter), phoneX + 8, phoneY + 7,
                PhoneTheme.getTextColor(), false);

        // Placed at x + 35, just right of the clock text, which starts at x + 8.
        drawNotificationStatusIcon(guiGraphics, phoneX + 35, phoneY + 7);

        // The notch is 36 pixels wide and centred: phoneX + 85 - 18 to phoneX + 85 + 18. In dark
        // mode it is opaque black; otherwise it is a faint translucent black.
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000);

        // In airplane mode the localized "airplane" label replaces the fixed "5G" text at the same
        // position.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled()
                ? PhoneLanguageStore.t("airplane")
                : "5G";

        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(),
                false);
    }

    /**
     * Draws a small bell from three rectangles plus an optional count beside it.
     */
    private void drawNotificationStatusIcon(GuiGraphics guiGraphics, int x, int y) {
        int count = PhoneNotificationStore.getTotalNotificationCount();

        // With zero or a negative count, nothing is drawn at all.
        if (count <= 0) {
            return;
        }

        guiGraphics.m_280509_(x, y + 3, x + 8, y + 9, PhoneTheme.getAccentColor());
        guiGraphics.m_280509_(x + 2, y + 1, x + 6, y + 3, PhoneTheme.getAccentColor());
        guiGraphics.m_280509_(x + 3, y + 9, x + 5, y + 11, 0xFFFFFFFF);

        // A single notification shows only the bell. Counts of 2 to 9 show the digit, and anything
        // above 9 shows "9+" so the text stays two characters wide.
        if (count > 1) {
            String text = count > 9 ? "9+" : String.valueOf(count);

            guiGraphics.m_280056_(this.f_96547_, text, x + 10, y + 3, PhoneTheme.getTextColor(), false);
        }
    }

    /**
     * The bar spans phoneY + 22 to phoneY + 50, with a 1-pixel border line on its last row.
     */
    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        // The back hit box starts at phoneY + 26. m_6375_ uses the same phoneY + 26 literal, so
        // the hover colour and the clickable area match.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 20);

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 28, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 27, phoneX + phoneWidth, y + 28, PhoneTheme.getBorderColor());

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 10,
                backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        String title = PhoneLanguageStore.t("music");
        // The title is centred by subtracting half its measured width from the phone's centre
        // line.
        int titleWidth = this.f_96547_.m_92895_(title);
        guiGraphics.m_280056_(this.f_96547_, title, phoneX + phoneWidth / 2 - titleWidth / 2, y + 10,
                PhoneTheme.getTextColor(), false);

        // Placed 28 pixels from the right edge inside the bar. The logo is 14 by 14, leaving a
        // 14-pixel margin.
        drawMiniMusicLogo(guiGraphics, phoneX + phoneWidth - 28, y + 6);
    }

    /**
     * Draws a pale square with overlapping orange and red bars forming a note shape. All offsets
     * stay within the 14 by 14 square.
     */
    private void drawMiniMusicLogo(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x, y, x + 14, y + 14, 0xFFFEF3C7);
        guiGraphics.m_280509_(x + 7, y + 2, x + 9, y + 9, 0xFFFF8A00);
        guiGraphics.m_280509_(x + 9, y + 2, x + 11, y + 10, 0xFFFF2D55);
        guiGraphics.m_280509_(x + 7, y + 2, x + 12, y + 4, 0xFFFF8A00);
        guiGraphics.m_280509_(x + 9, y + 4, x + 13, y + 6, 0xFFFF2D55);
        guiGraphics.m_280509_(x + 5, y + 8, x + 9, y + 12, 0xFFFF8A00);
        guiGraphics.m_280509_(x + 8, y + 9, x + 12, y + 13, 0xFFFF2D55);
    }

    /**
     * The card spans phoneY + 55 to phoneY + 143, ending before the controls, which start at
     * phoneY + 148 (the play button sits at 151 - 3).
     */
    private void drawNowPlayingCard(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX,
            int mouseY) {
        int x = phoneX + 10;
        int y = phoneY + 55;
        int width = phoneWidth - 20;
        int height = 88;
        // The current track supplies the colours, title, artist and duration. This method assumes
        // getCurrentTrack returns a track.
        PhoneMusicManager.Track track = PhoneMusicManager.getCurrentTrack();

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        int artX = x + 9;
        int artY = y + 10;
        int artSize = 52;
        // Album art is three nested squares: primary colour, then secondary inset by 5, then a
        // translucent white inset by 11, with the note drawn on top.
        guiGraphics.m_280509_(artX, artY, artX + artSize, artY + artSize, track.primaryColor());
        guiGraphics.m_280509_(artX + 5, artY + 5, artX + artSize - 5, artY + artSize - 5, track.secondaryColor());
        guiGraphics.m_280509_(artX + 11, artY + 11, artX + artSize - 11, artY + artSize - 11, 0x33FFFFFF);
        drawBigNote(guiGraphics, artX + 15, artY + 13, 18, 0xFFFFFFFF);

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("now_playing"), x + 71, y + 10,
                PhoneTheme.getSubTextColor(), false);

        // Titles are cut to 62 pixels so they end before the card's right edge. The 150-wide card
        // minus the 71-pixel text offset leaves 79 pixels.
        guiGraphics.m_280056_(this.f_96547_, trimText(track.title(), 62), x + 71, y + 25, PhoneTheme.getTextColor(),
                false);

        guiGraphics.m_280056_(this.f_96547_, track.artist(), x + 71, y + 38, PhoneTheme.getSubTextColor(), false);

        // isPlaying is read twice, for the label and for its colour. Green is used while playing
        // and the muted colour otherwise.
        String status = PhoneMusicManager.isPlaying()
                ? PhoneLanguageStore.t("playing")
                : PhoneLanguageStore.t("paused");

        guiGraphics.m_280056_(this.f_96547_, status, x + 71, y + 51,
                PhoneMusicManager.isPlaying() ? 0xFF22C55E : PhoneTheme.getMutedTextColor(), false);

        int lineX = x + 71;
        int lineY = y + 68;
        // With the 150-pixel card, the bar is 150 - 84 = 66 pixels wide, running from x + 71 to x
        // + 137.
        int lineWidth = width - 84;

        guiGraphics.m_280509_(lineX, lineY, lineX + lineWidth, lineY + 3, PhoneTheme.getBorderColor());
        // The filled part is the width times the ratio, cast down to whole pixels, but never under
        // 2. A ratio of 0.5 fills 33 pixels, and a ratio of 0 still shows a 2-pixel stub.
        guiGraphics.m_280509_(lineX, lineY, lineX + Math.max(2, (int) (lineWidth * PhoneMusicManager.getProgressRatio())),
                lineY + 3, PhoneTheme.getAccentColor());

        // Shows elapsed time against the track's full duration, both formatted by
        // PhoneMusicManager.formatTime.
        String timeText = PhoneMusicManager.formatTime(PhoneMusicManager.getProgressSeconds())
                + " / "
                + PhoneMusicManager.formatTime(track.durationSeconds());

        guiGraphics.m_280056_(this.f_96547_, timeText, lineX, lineY + 8, PhoneTheme.getMutedTextColor(), false);
    }

    /**
     * Builds a note glyph from six rectangles sized from size. With size 18, the stem runs from x
     * + 9 to x + 11 and from y to y + 13.
     */
    private void drawBigNote(GuiGraphics guiGraphics, int x, int y, int size, int color) {
        guiGraphics.m_280509_(x + size / 2, y, x + size / 2 + 2, y + size - 5, color);
        guiGraphics.m_280509_(x + size / 2 + 2, y, x + size - 2, y + 2, color);
        guiGraphics.m_280509_(x + size / 2 + 2, y + 4, x + size, y + 6, color);
        guiGraphics.m_280509_(x, y + size - 6, x + 6, y + size, color);
        guiGraphics.m_280509_(x + 4, y + size - 2, x + 10, y + size + 2, color);
        guiGraphics.m_280509_(x + size / 2 - 4, y + size - 3, x + size / 2 + 2, y + size + 1, color);
    }

    /**
     * centerX is phoneX + 85, half the 170-pixel phone width. The five buttons are placed
     * symmetrically around it: shuffle spans -66 to -48, previous -42 to -20, play -14 to +14,
     * next +20 to +42 and repeat +50 to +68.
     */
    private void drawControls(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int centerX = phoneX + 85;
        int y = phoneY + 151;

        int shuffleX = centerX - 66;
        int previousX = centerX - 42;
        int playX = centerX - 14;
        int nextX = centerX + 20;
        int repeatX = centerX + 50;

        // The 18-pixel toggles are shifted down 3 so their centres line up with the 22-pixel
        // circle buttons.
        drawSmallToggle(guiGraphics, shuffleX, y + 3, "S", PhoneMusicManager.isShuffleEnabled(),
                isInside(mouseX, mouseY, shuffleX, y + 3, 18, 18));

        drawCircleButton(guiGraphics, previousX, y, 22, "<<",
                isInside(mouseX, mouseY, previousX, y, 22, 22), false);

        // The play button is 28 pixels and raised by 3, so it is centred on the same line as the
        // 22-pixel buttons. Its label shows "||" while playing and ">" otherwise.
        drawCircleButton(guiGraphics, playX, y - 3, 28, PhoneMusicManager.isPlaying() ? "||" : ">",
                isInside(mouseX, mouseY, playX, y - 3, 28, 28), true);

        drawCircleButton(guiGraphics, nextX, y, 22, ">>",
                isInside(mouseX, mouseY, nextX, y, 22, 22), false);

        drawSmallToggle(guiGraphics, repeatX, y + 3, "R", PhoneMusicManager.isRepeatEnabled(),
                isInside(mouseX, mouseY, repeatX, y + 3, 18, 18));
    }

    /**
     * The enabled state picks the accent fill and white text, but hovering replaces the fill with
     * the secondary card colour.
     */
    private void drawSmallToggle(GuiGraphics guiGraphics, int x, int y, String text, boolean enabled, boolean hovered) {
        int fill = enabled ? PhoneTheme.getAccentColor() : PhoneTheme.getCardColor();

        // Hover takes priority over the enabled fill, so an enabled toggle under the mouse loses
        // its accent background.
        guiGraphics.m_280509_(x, y, x + 18, y + 18, hovered ? PhoneTheme.getSecondaryCardColor() : fill);

        int textWidth = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, x + (18 - textWidth) / 2, y + 5,
                enabled ? 0xFFFFFFFF : PhoneTheme.getSubTextColor(), false);
    }

    /**
     * Despite its name, this draws a filled square of the given size with a centred label.
     */
    private void drawCircleButton(GuiGraphics guiGraphics, int x, int y, int size, String text, boolean hovered,
            boolean accent) {
        int fill = accent ? PhoneTheme.getAccentColor() : PhoneTheme.getCardColor();
        int textColor = accent ? 0xFFFFFFFF : PhoneTheme.getTextColor();

        // The hover colour is drawn first. For accent buttons, the block below then repaints the
        // inner area in the accent colour, leaving a 1-pixel hover-coloured rim.
        guiGraphics.m_280509_(x, y, x + size, y + size, hovered ? PhoneTheme.getSecondaryCardColor() : fill);

        if (accent && hovered) {
            guiGraphics.m_280509_(x + 1, y + 1, x + size - 1, y + size - 1, PhoneTheme.getAccentColor());
        }

        // The label is centred horizontally using its measured width. It is placed 4 pixels above
        // the vertical centre to centre the glyph row.
        int textWidth = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, x + (size - textWidth) / 2, y + size / 2 - 4, textColor, false);
    }

    /**
     * The volume card spans phoneY + 176 to phoneY + 200, between the controls and the track list
     * at phoneY + 204.
     */
    private void drawVolumeCard(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX,
            int mouseY) {
        int x = phoneX + 10;
        int y = phoneY + 176;
        int width = phoneWidth - 20;
        int height = 24;

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        // Both 14-pixel buttons sit 7 pixels in from the card edges. m_6375_ repeats these offsets
        // for clicks.
        boolean minusHovered = isInside(mouseX, mouseY, x + 7, y + 5, 14, 14);
        boolean plusHovered = isInside(mouseX, mouseY, x + width - 21, y + 5, 14, 14);

        guiGraphics.m_280509_(x + 7, y + 5, x + 21, y + 19,
                minusHovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getSearchBoxColor());

        guiGraphics.m_280509_(x + width - 21, y + 5, x + width - 7, y + 19,
                plusHovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getSearchBoxColor());

        guiGraphics.m_280056_(this.f_96547_, "-", x + 12, y + 9, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, "+", x + width - 16, y + 9, PhoneTheme.getTextColor(), false);

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("volume"), x + 29, y + 9,
                PhoneTheme.getSubTextColor(), false);

        // The text is right-aligned so it ends 32 pixels from the card edge, leaving room for the
        // plus button at width - 21.
        String volumeText = PhoneMusicManager.getVolumePercent() + "%";
        int volumeTextWidth = this.f_96547_.m_92895_(volumeText);

        guiGraphics.m_280056_(this.f_96547_, volumeText, x + width - 32 - volumeTextWidth, y + 9,
                PhoneTheme.getTextColor(), false);
    }

    /**
     * Draws the library card: a header with the song count and page controls, then up to
     * TRACKS_PER_PAGE rows for the current page.
     */
    private void drawTrackList(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX,
            int mouseY) {
        int x = phoneX + 10;
        int y = phoneY + 204;
        int width = phoneWidth - 20;
        int height = 57;

        List<PhoneMusicManager.Track> tracks = PhoneMusicManager.getTracks();
        int totalPages = getTotalPages();
        // Clamps the page into 0 to totalPages - 1 before slicing the list. This keeps startIndex
        // valid if the track list shrank since the page was set.
        libraryPage = Math.max(0, Math.min(libraryPage, totalPages - 1));

        // A translucent copy offset by 1 and 2 pixels is drawn before the card to act as a drop
        // shadow.
        guiGraphics.m_280509_(x + 1, y + 2, x + width + 1, y + height + 2, 0x18000000);
        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y, x + width, y + 16, PhoneTheme.getSecondaryCardColor());
        guiGraphics.m_280509_(x, y + 16, x + width, y + 17, PhoneTheme.getSeparatorColor());

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("library"), x + 8, y + 5,
                PhoneTheme.getTextColor(), false);

        // text takes a pair of strings for the label. The count comes from the live list size.
        String songCount = tracks.size() + " " + PhoneLanguageStore.text("songs", "şarkı");
        guiGraphics.m_280056_(this.f_96547_, songCount, x + 47, y + 5,
                PhoneTheme.getMutedTextColor(), false);

        // The page shown is one-based: libraryPage 0 of 3 pages reads "1/3".
        String pageText = (libraryPage + 1) + "/" + totalPages;
        int pageTextWidth = this.f_96547_.m_92895_(pageText);
        int pagePillX = x + width - 41;
        guiGraphics.m_280509_(pagePillX, y + 3, pagePillX + 22, y + 14, PhoneTheme.getSearchBoxColor());
        guiGraphics.m_280056_(this.f_96547_, pageText, pagePillX + (22 - pageTextWidth) / 2, y + 5,
                PhoneTheme.getSubTextColor(), false);

        // The arrow hit boxes flank the page pill, which is at width - 41. m_6375_ uses the same
        // offsets.
        boolean prevPageHover = isInside(mouseX, mouseY, x + width - 58, y + 2, 14, 12);
        boolean nextPageHover = isInside(mouseX, mouseY, x + width - 16, y + 2, 14, 12);

        guiGraphics.m_280056_(this.f_96547_, "<", x + width - 55, y + 5,
                prevPageHover ? PhoneTheme.getAccentColor() : PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, ">", x + width - 12, y + 5,
                nextPageHover ? PhoneTheme.getAccentColor() : PhoneTheme.getSubTextColor(), false);

        int rowStartY = y + 19;
        int rowHeight = 9;
        // The slice is [startIndex, endIndex). On page 2 (index 1) of 9 tracks it covers tracks 4
        // to 7, and page 3 covers only track 8.
        int startIndex = libraryPage * TRACKS_PER_PAGE;
        int endIndex = Math.min(startIndex + TRACKS_PER_PAGE, tracks.size());

        for (int i = startIndex; i < endIndex; i++) {
            PhoneMusicManager.Track track = tracks.get(i);
            int row = i - startIndex;
            int rowY = rowStartY + row * rowHeight;
            // A track counts as selected when it matches the manager's current index. It is
            // highlighted even when it is paused.
            boolean selected = i == PhoneMusicManager.getCurrentTrackIndex();
            boolean hovered = isInside(mouseX, mouseY, x + 4, rowY, width - 8, rowHeight - 1);

            // Selection wins over hover, so a hovered selected row keeps the secondary card
            // colour.
            int rowFill = selected
                    ? PhoneTheme.getSecondaryCardColor()
                    : (hovered ? 0x18000000 : PhoneTheme.getCardColor());
            guiGraphics.m_280509_(x + 4, rowY, x + width - 4, rowY + rowHeight - 1, rowFill);

            if (selected) {
                guiGraphics.m_280509_(x + 4, rowY, x + 6, rowY + rowHeight - 1, PhoneTheme.getAccentColor());
            }

            guiGraphics.m_280509_(x + 10, rowY + 2, x + 16, rowY + 8, track.primaryColor());
            guiGraphics.m_280509_(x + 12, rowY + 3, x + 15, rowY + 7, track.secondaryColor());

            // For the playing track, three accent bars of different heights are drawn. The title
            // then moves from x + 21 to x + 31, and its width limit shrinks from 75 to 58 to make
            // room.
            if (selected && PhoneMusicManager.isPlaying()) {
                guiGraphics.m_280509_(x + 19, rowY + 5, x + 20, rowY + 8, PhoneTheme.getAccentColor());
                guiGraphics.m_280509_(x + 22, rowY + 3, x + 23, rowY + 8, PhoneTheme.getAccentColor());
                guiGraphics.m_280509_(x + 25, rowY + 4, x + 26, rowY + 8, PhoneTheme.getAccentColor());
                guiGraphics.m_280056_(this.f_96547_, trimText(track.title(), 58), x + 31, rowY + 1,
                        PhoneTheme.getAccentColor(), false);
            } else {
                guiGraphics.m_280056_(this.f_96547_, trimText(track.title(), 75), x + 21, rowY + 1,
                        selected ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
            }

            // The duration is right-aligned 9 pixels from the card edge, so the title's trim width
            // must leave room for it.
            String duration = PhoneMusicManager.formatTime(track.durationSeconds());
            int durationWidth = this.f_96547_.m_92895_(duration);
            guiGraphics.m_280056_(this.f_96547_, duration, x + width - 9 - durationWidth, rowY + 1,
                    PhoneTheme.getMutedTextColor(), false);
        }
    }

    /**
     * Ceiling division with a floor of one page. 9 tracks give (9 + 3) / 4 = 3 pages, and an empty
     * list still gives 1, so the modulo in the handlers never divides by zero.
     */
    private int getTotalPages() {
        return Math.max(1, (PhoneMusicManager.getTracks().size() + TRACKS_PER_PAGE - 1) / TRACKS_PER_PAGE);
    }

    /**
     * The toast box is 146 by 22 pixels, centred horizontally and placed 12 pixels above the
     * phone's bottom edge. Its text is centred by measured width.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 22;
        int boxX = phoneX + 12;
        int boxY = phoneY + phoneHeight - 34;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);

        int textWidth = this.f_96547_.m_92895_(toastMessage);
        guiGraphics.m_280056_(this.f_96547_, toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 7, 0xFFFFFFFF, false);
    }

    /**
     * Covers the whole phone with the colour from PhoneSettingsStore.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // A colour of 0 is treated as no overlay and skips the fill.
        if (overlayColor == 0) {
            return;
        }

        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
    }

    /**
     * Hit-tests in a fixed order and stops at the first match: back, shuffle, previous, play,
     * next, repeat, volume minus and plus, page arrows, then track rows. Clicks that match nothing
     * go to the base class.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Back button
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            // The back button plays its own sound and replaces this screen with a new
            // PhoneHomeScreen.
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        // The same control offsets as drawControls. Moving a button in one place but not the other
        // would put its hit box in the wrong spot.
        int centerX = phoneX + 85;
        int controlY = phoneY + 151;

        int shuffleX = centerX - 66;
        int previousX = centerX - 42;
        int playX = centerX - 14;
        int nextX = centerX + 20;
        int repeatX = centerX + 50;

        // Each toggle's toast reads the state after toggling, so it reports the new setting.
        if (isInside(mouseX, mouseY, shuffleX, controlY + 3, 18, 18)) {
            PhoneSoundManager.playClick();
            PhoneMusicManager.toggleShuffle();
            showToast(PhoneMusicManager.isShuffleEnabled()
                    ? PhoneLanguageStore.text("Shuffle on", "Karıştırma açık")
                    : PhoneLanguageStore.text("Shuffle off", "Karıştırma kapalı"));
            return true;
        }

        if (isInside(mouseX, mouseY, previousX, controlY, 22, 22)) {
            PhoneSoundManager.playClick();
            PhoneMusicManager.previousTrack();
            showToast(PhoneLanguageStore.t("track_changed"));
            return true;
        }

        if (isInside(mouseX, mouseY, playX, controlY - 3, 28, 28)) {
            PhoneSoundManager.playClick();
            // A toast appears only when togglePlayPause returns false; a successful toggle shows
            // none.
            if (!PhoneMusicManager.togglePlayPause()) {
                showToast(PhoneLanguageStore.t("music_unavailable"));
            }

            return true;
        }

        if (isInside(mouseX, mouseY, nextX, controlY, 22, 22)) {
            PhoneSoundManager.playClick();
            PhoneMusicManager.nextTrack();
            showToast(PhoneLanguageStore.t("track_changed"));
            return true;
        }

        if (isInside(mouseX, mouseY, repeatX, controlY + 3, 18, 18)) {
            PhoneSoundManager.playClick();
            PhoneMusicManager.toggleRepeat();
            showToast(PhoneMusicManager.isRepeatEnabled()
                    ? PhoneLanguageStore.text("Repeat on", "Tekrar açık")
                    : PhoneLanguageStore.text("Repeat off", "Tekrar kapalı"));
            return true;
        }

        int volumeX = phoneX + 10;
        int volumeY = phoneY + 176;
        int volumeWidth = phoneWidth - 20;

        if (isInside(mouseX, mouseY, volumeX + 7, volumeY + 5, 14, 14)) {
            PhoneSoundManager.playClick();
            PhoneMusicManager.decreaseVolume();
            // The toast shows the volume percent read after the change, so it reports the new
            // level.
            showToast(PhoneLanguageStore.t("volume") + ": " + PhoneMusicManager.getVolumePercent() + "%");
            return true;
        }

        if (isInside(mouseX, mouseY, volumeX + volumeWidth - 21, volumeY + 5, 14, 14)) {
            PhoneSoundManager.playClick();
            PhoneMusicManager.increaseVolume();
            showToast(PhoneLanguageStore.t("volume") + ": " + PhoneMusicManager.getVolumePercent() + "%");
            return true;
        }

        int listX = phoneX + 10;
        int listY = phoneY + 204;
        int listWidth = phoneWidth - 20;
        // The page count is recomputed from the live list before wrapping.
        int totalPages = getTotalPages();

        if (isInside(mouseX, mouseY, listX + listWidth - 58, listY + 2, 14, 12)) {
            PhoneSoundManager.playClick();
            // Adding totalPages before the modulo keeps the result non-negative: from page 0 of 3
            // it gives (0 - 1 + 3) % 3 = 2, wrapping to the last page.
            libraryPage = (libraryPage - 1 + totalPages) % totalPages;
            return true;
        }

        if (isInside(mouseX, mouseY, listX + listWidth - 16, listY + 2, 14, 12)) {
            PhoneSoundManager.playClick();
            // Going forward wraps from the last page back to 0.
            libraryPage = (libraryPage + 1) % totalPages;
            return true;
        }

        // Rows use libraryPage as it stands, which drawTrackList clamps on each draw, so the row
        // slice matches what is on screen.
        int rowStartY = listY + 19;
        int rowHeight = 9;
        int startIndex = libraryPage * TRACKS_PER_PAGE;
        int endIndex = Math.min(startIndex + TRACKS_PER_PAGE, PhoneMusicManager.getTracks().size());

        for (int i = startIndex; i < endIndex; i++) {
            int rowY = rowStartY + (i - startIndex) * rowHeight;

            // Each row's hit box is 8 pixels tall and inclusive at both ends, so it covers rowY to
            // rowY + 8. The next row begins at rowY + 9, so rows never overlap.
            if (isInside(mouseX, mouseY, listX + 4, rowY, listWidth - 8, rowHeight - 1)) {
                PhoneSoundManager.playClick();
                PhoneMusicManager.setCurrentTrackIndex(i);

                // The track becomes current before playCurrent is tried, so the selection changes
                // even when playback fails and the unavailable toast appears.
                if (!PhoneMusicManager.playCurrent()) {
                    showToast(PhoneLanguageStore.t("music_unavailable"));
                }

                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Scrolling anywhere over the 150 by 57 list card changes the page. Scrolling down (negative)
     * goes forward and scrolling up goes back, both wrapping at the ends.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneX = (this.f_96543_ - 170) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;

        if (isInside(mouseX, mouseY, phoneX + 10, phoneY + 204, 150, 57)) {
            int totalPages = getTotalPages();

            if (scrollY < 0) {
                libraryPage = (libraryPage + 1) % totalPages;
            } else if (scrollY > 0) {
                libraryPage = (libraryPage - 1 + totalPages) % totalPages;
            }

            // The click sound plays and the event is consumed even for a zero scroll value, which
            // leaves the page unchanged.
            PhoneSoundManager.playClick();
            return true;
        }

        return super.m_6050_(mouseX, mouseY, scrollY);
    }

    /**
     * Showing a new toast replaces any current one and restarts its 40-step countdown.
     */
    private void showToast(String message) {
        this.toastMessage = message;
        this.toastTicks = 40;
    }

    /**
     * Both edges are inclusive, so a box of width 14 accepts 15 pixel columns, from x to x + 14.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Returns the text unchanged when it fits; otherwise it returns a shortened version ending in
     * "...".
     */
    private String trimText(String text, int maxWidth) {
        if (this.f_96547_.m_92895_(text) <= maxWidth) {
            return text;
        }

        String value = text;

        // Characters are removed one at a time until the text plus "..." fits. The loop stops at
        // one character, so a very narrow limit can still return text wider than maxWidth.
        while (value.length() > 1 && this.f_96547_.m_92895_(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }

        return value + "...";
    }
}
