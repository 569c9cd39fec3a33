/*
 * Shows one tweet inside a drawn phone frame 170 by 285 pixels, centred on the screen, with its
 * poll or quote, its action row, a scrollable comment list and a comment input bar. Drawing,
 * clicks and scrolling each recompute the same frame origin, and they derive vertical positions
 * from getTweetDetailHeight, so drawn parts and hit boxes line up. Each user action first changes
 * PhoneTwitterStore, then sends a server packet only when Minecraft.m_91087_().m_91403_() is
 * non-null, then plays a sound and often shows a toast. The screen holds commentScrollOffset,
 * which is re-clamped on every tick and frame, and the toast text with its tick countdown.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundTwitterActionPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterCommentPacket;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class PhoneTwitterPostDetailScreen extends PhoneScreenBase {
    /**
     * Formats the status-bar clock as hour and minute, for example 09:05.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final PhoneTwitterStore.Tweet tweet;
    /**
     * Holds the trimmed profile name to return to, or null, which sends the back button to the
     * main feed.
     */
    private final String returnProfileName;
    private EditBox commentInput;
    /**
     * An empty string means no toast. drawToast checks this instead of toastTicks.
     */
    private String toastMessage = "";
    private int toastTicks = 0;
    /**
     * Counts the pixels the comment rows are shifted up. clampCommentScroll keeps it between 0 and
     * getMaxCommentScroll.
     */
    private int commentScrollOffset = 0;

    /**
     * Uses a null return name, so the back button opens the main Twitter screen.
     */
    public PhoneTwitterPostDetailScreen(PhoneTwitterStore.Tweet tweet) {
        this(tweet, null);
    }

    public PhoneTwitterPostDetailScreen(PhoneTwitterStore.Tweet tweet, String returnProfileName) {
        super(Component.m_237113_(PhoneLanguageStore.t("tweet_detail")));
        this.tweet = tweet;
        // Trims the name, and a blank one becomes null, so "  " behaves like no return profile.
        this.returnProfileName = normalizeName(returnProfileName);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // These frame sizes and the centring math are repeated in the draw, click and scroll
        // handlers. They must stay equal, or hit boxes drift away from what is drawn.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (f_96543_ - phoneWidth) / 2;
        int phoneY = (f_96544_ - phoneHeight) / 2;

        // Sits at bottom minus 48, the same row that drawInputBar fills and that the click handler
        // tests for focus and for the send button.
        commentInput = new PhoneSilentEditBox(
                f_96547_,
                phoneX + 43,
                phoneY + phoneHeight - 48,
                phoneWidth - 88,
                18,
                Component.m_237113_(PhoneLanguageStore.t("write_comment"))
        );
        commentInput.m_94199_(160);
        commentInput.m_94182_(false);
        commentInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        commentInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        // Starts empty on each run of this method, so any typed text is cleared.
        commentInput.m_94144_("");
        m_142416_(commentInput);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // Reapplies the theme colours on each call, so a theme change shows in the input while the
        // screen is open.
        if (commentInput != null) {
            commentInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            commentInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }

        // showToast sets 55. The message is cleared on the first call after the count reaches
        // zero, so a toast lasts 56 calls.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }

        // Re-clamps here because comments can change in the store between frames and shrink the
        // scroll range.
        clampCommentScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (f_96543_ - phoneWidth) / 2;
        int phoneY = (f_96544_ - phoneHeight) / 2;

        // The order is the layer order: frame, bars, tweet card, comments, input bar, toast, then
        // the brightness tint over all of them.
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawTweetDetail(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawComments(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawInputBar(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // The super call runs after the phone layers, so its own drawing lands above the
        // brightness tint.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Draws a dark strip 3 pixels high near the bottom edge, 55 pixels in from each side,
        // after everything else.
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, 0xFF111827);
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Draws four nested rectangles from outside in: a translucent shadow, a black rim, a grey
        // bezel and the themed screen. Each one paints over the middle of the one before.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        // The clock is read fresh on every frame from the local system time.
        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0x22000000);

        // Shows the localized airplane text when airplane mode is on, and a fixed "5G" label
        // otherwise.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 28, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 27, phoneX + phoneWidth, y + 28, PhoneTheme.getBorderColor());

        // The hover box here, x+6 and y+4 with y at phoneY+22, matches the back-button hit box at
        // phoneY+26 in the click handler.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 22, 20);
        guiGraphics.m_280056_(
                f_96547_,
                "<",
                phoneX + 11,
                y + 10,
                backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(),
                false
        );

        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.t("tweet"), phoneX + 58, y + 10, PhoneTheme.getTextColor(), false);
    }

    private void drawTweetDetail(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int x = phoneX;
        // The card starts below the 22-pixel status bar and the 28-pixel top bar, at phoneY+50.
        // getTweetDetailHeight gives its height.
        int y = phoneY + 50;
        int width = phoneWidth;
        int height = getTweetDetailHeight();

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        // Player tweets use the profile avatar colour. All others use the theme accent.
        int avatarColor = tweet.playerTweet() ? PhoneTwitterStore.getProfileAvatarColor() : PhoneTheme.getAccentColor();
        drawAvatar(guiGraphics, x + 10, y + 10, 30, tweet.displayName(), avatarColor);

        String roleBadge = getTweetRoleBadge();
        // Reserves 20 pixels for the badge when there is one, so the name is cut to 72 pixels
        // instead of 92.
        int badgeWidth = roleBadge.isEmpty() ? 0 : 20;
        String shownName = trimText(tweet.displayName(), 92 - badgeWidth);
        guiGraphics.m_280056_(f_96547_, shownName, x + 48, y + 9, PhoneTheme.getTextColor(), false);
        // Places the badge 4 pixels after the measured width of the shortened name, so it follows
        // the name closely.
        drawTweetRoleBadge(guiGraphics, roleBadge, x + 48 + f_96547_.m_92895_(shownName) + 4, y + 8);
        guiGraphics.m_280056_(f_96547_, trimText(tweet.username(), 92), x + 48, y + 21, PhoneTheme.getSubTextColor(), false);

        List<String> lines = wrapText(tweet.text(), width - 24);
        int textY = y + 45;
        // Polls show at most 2 text lines and other tweets at most 4. Lines beyond that are not
        // drawn.
        int shownLineCount = PhoneTwitterStore.isPoll(tweet.id()) ? Math.min(2, lines.size()) : Math.min(4, lines.size());
        for (int i = 0; i < shownLineCount; i++) {
            guiGraphics.m_280056_(f_96547_, lines.get(i), x + 12, textY + i * 11, PhoneTheme.getTextColor(), false);
        }

        // Content below the text starts at 10 pixels per shown line plus 4. For 2 lines, that is
        // textY+24.
        int blockY = textY + shownLineCount * 10 + 4;
        if (PhoneTwitterStore.isQuoteTweet(tweet.id())) {
            PhoneTwitterStore.Tweet quoted = PhoneTwitterStore.getQuotedTweet(tweet.id());
            guiGraphics.m_280509_(x + 12, blockY, x + width - 12, blockY + 28, PhoneTheme.getReadableInputColor());
            // A null quoted tweet shows a fixed placeholder line in English or Turkish instead of
            // the quote.
            String quoteLine = quoted == null
                    ? PhoneLanguageStore.text("Quoted tweet unavailable", "Alintilanan tweet yok")
                    : quoted.displayName() + ": " + quoted.text();
            guiGraphics.m_280056_(f_96547_, trimText(quoteLine, width - 34), x + 18, blockY + 10, PhoneTheme.getSubTextColor(), false);
            // The quote box is 28 pixels tall plus a 4-pixel gap, so the poll moves down 32.
            // getTweetDetailHeight and getPollY add the same 32.
            blockY += 32;
        }
        if (PhoneTwitterStore.isPoll(tweet.id())) {
            drawPoll(guiGraphics, x + 12, blockY, width - 24, mouseX, mouseY);
        }

        // Keeps the action row 19 pixels above the card's bottom edge. getTweetActionY repeats
        // this for click tests.
        int actionY = y + height - 19;
        boolean retweeted = PhoneTwitterStore.isRetweeted(tweet.id());
        boolean liked = PhoneTwitterStore.isLiked(tweet.id());

        String retweetText = "\u21bb " + PhoneTwitterStore.getRetweetCount(tweet);
        String likeText = "\u2661 " + PhoneTwitterStore.getLikeCount(tweet);
        String commentText = "C " + PhoneTwitterStore.getCommentCount(tweet.id());
        String deleteText = PhoneLanguageStore.text("Delete", "Sil");
        // Right-aligns the delete label 12 pixels from the card edge. The click handler measures
        // the text the same way.
        int deleteX = x + width - f_96547_.m_92895_(deleteText) - 12;

        guiGraphics.m_280056_(
                f_96547_,
                retweetText,
                x + 12,
                actionY,
                retweeted ? 0xFF22C55E : PhoneTheme.getSubTextColor(),
                false
        );

        guiGraphics.m_280056_(
                f_96547_,
                likeText,
                x + 54,
                actionY,
                liked ? 0xFFE11D48 : PhoneTheme.getSubTextColor(),
                false
        );

        guiGraphics.m_280056_(f_96547_, commentText, x + 94, actionY, PhoneTheme.getSubTextColor(), false);
        // The delete label is drawn only for the local player's own tweet. isOwnTweet also gates
        // the click.
        if (isOwnTweet()) {
            guiGraphics.m_280056_(f_96547_, deleteText, deleteX, actionY, 0xFFE11D48, false);
        }
    }

    /**
     * Admin tweets get "AD" even when they are also player tweets. Other player tweets get "PL",
     * and the rest get no badge.
     */
    private String getTweetRoleBadge() {
        if (PhoneTwitterStore.isAdminTweet(tweet.id())) {
            return "AD";
        }
        return tweet.playerTweet() ? "PL" : "";
    }

    private void drawTweetRoleBadge(GuiGraphics guiGraphics, String badge, int x, int y) {
        if (badge == null || badge.isEmpty()) {
            return;
        }

        // "AD" is drawn on red and any other badge on blue, in an 18 by 11 box with the text
        // centred at x+9.
        int color = "AD".equals(badge) ? 0xFFE11D48 : 0xFF2563EB;
        guiGraphics.m_280509_(x, y, x + 18, y + 11, color);
        int textWidth = f_96547_.m_92895_(badge);
        guiGraphics.m_280056_(f_96547_, badge, x + 9 - textWidth / 2, y + 3, 0xFFFFFFFF, false);
    }

    /**
     * Builds the same total as drawTweetDetail, then clamps it to 110..170. Three lines of plain
     * text give 45+30+4+24=103, raised to 110. A two-line poll with four options gives
     * 45+20+4+72+24=165. Adding a quote gives 197, cut to 170.
     */
    private int getTweetDetailHeight() {
        // 146 is the phone width 170 minus 24, the same wrap width drawTweetDetail uses.
        int shownLineCount = Math.min(PhoneTwitterStore.isPoll(tweet.id()) ? 2 : 4, wrapText(tweet.text(), 146).size());
        int height = 45 + shownLineCount * 10 + 4;
        if (PhoneTwitterStore.isQuoteTweet(tweet.id())) {
            height += 32;
        }
        if (PhoneTwitterStore.isPoll(tweet.id())) {
            height += getPollOptionCount() * 18;
        }
        height += 24;
        // The card height also sets where the comment area starts. At 163 or more, the area below
        // is under 18 pixels tall and the comments are skipped.
        return Math.min(170, Math.max(110, height));
    }

    /**
     * Options A and B always count. C and D count only when their labels are non-empty. A missing
     * poll counts as zero rows.
     */
    private int getPollOptionCount() {
        if (!PhoneTwitterStore.isPoll(tweet.id())) {
            return 0;
        }
        PhoneTwitterStore.Poll poll = PhoneTwitterStore.getPoll(tweet.id());
        if (poll == null) {
            return 0;
        }
        int count = 2;
        if (!poll.optionC().isEmpty()) {
            count++;
        }
        if (!poll.optionD().isEmpty()) {
            count++;
        }
        return count;
    }

    /**
     * Repeats drawTweetDetail's blockY, using the 2-line poll cap. It is only reached from
     * handlePollClick after the poll check.
     */
    private int getPollY(int phoneX, int phoneY, int phoneWidth) {
        int y = phoneY + 50;
        List<String> lines = wrapText(tweet.text(), phoneWidth - 24);
        int shownLineCount = Math.min(2, lines.size());
        int pollY = y + 45 + shownLineCount * 10 + 4;
        if (PhoneTwitterStore.isQuoteTweet(tweet.id())) {
            pollY += 32;
        }
        return pollY;
    }

    /**
     * Gives the same row as actionY in drawTweetDetail, so the like, retweet and delete hit boxes
     * follow the card height.
     */
    private int getTweetActionY(int phoneY) {
        return phoneY + 50 + getTweetDetailHeight() - 19;
    }

    private void drawPoll(GuiGraphics guiGraphics, int x, int y, int width, int mouseX, int mouseY) {
        PhoneTwitterStore.Poll poll = PhoneTwitterStore.getPoll(tweet.id());
        if (poll == null) {
            return;
        }
        // The total is at least 1, so a poll with no votes divides by 1 and shows every option at
        // 0% with an empty bar.
        int total = Math.max(1, poll.votesA() + poll.votesB() + poll.votesC() + poll.votesD());
        int row = 0;
        // The option indexes 0 to 3 match what getPollVote returns for A to D. The option that
        // matches is drawn as selected.
        drawPollOption(guiGraphics, x, y + row * 18, width, poll.optionA(), poll.votesA(), total, PhoneTwitterStore.getPollVote(tweet.id()) == 0, mouseX, mouseY);
        row++;
        drawPollOption(guiGraphics, x, y + row * 18, width, poll.optionB(), poll.votesB(), total, PhoneTwitterStore.getPollVote(tweet.id()) == 1, mouseX, mouseY);
        row++;
        // Rows advance only for drawn options, so a missing C moves D up into the third row.
        // handlePollClick counts rows the same way.
        if (!poll.optionC().isEmpty()) {
            drawPollOption(guiGraphics, x, y + row * 18, width, poll.optionC(), poll.votesC(), total, PhoneTwitterStore.getPollVote(tweet.id()) == 2, mouseX, mouseY);
            row++;
        }
        if (!poll.optionD().isEmpty()) {
            drawPollOption(guiGraphics, x, y + row * 18, width, poll.optionD(), poll.votesD(), total, PhoneTwitterStore.getPollVote(tweet.id()) == 3, mouseX, mouseY);
        }
    }

    private void drawPollOption(GuiGraphics guiGraphics, int x, int y, int width, String label, int votes, int total, boolean selected, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, 15);
        // The bar width is this option's share of the width. For 1 of 3 votes on a 146-pixel row,
        // that is 48 pixels.
        int fill = (int) ((float) votes / (float) total * width);
        guiGraphics.m_280509_(x, y, x + width, y + 15, hovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getReadableInputColor());
        // The fill is green for the user's own choice and faint blue otherwise, drawn over the
        // hover or plain background.
        guiGraphics.m_280509_(x, y, x + fill, y + 15, selected ? 0xAA22C55E : 0x553B82F6);
        guiGraphics.m_280056_(f_96547_, trimText(label, width - 34), x + 5, y + 4, PhoneTheme.getTextColor(), false);
        // Integer division rounds down, so 1 of 3 votes shows 33%, and the figures need not add up
        // to 100.
        String pct = (votes * 100 / total) + "%";
        guiGraphics.m_280056_(f_96547_, pct, x + width - f_96547_.m_92895_(pct) - 5, y + 4, PhoneTheme.getSubTextColor(), false);
    }

    private void drawComments(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int x = phoneX;
        // The comment area runs from just below the card to phoneY+231, so its height is 180 minus
        // the card height. That is 70 for a 110-pixel card.
        int y = phoneY + 51 + getTweetDetailHeight();
        int width = phoneWidth;
        // The area ends at phoneY+231, above the input bar at phoneY+231 (bottom minus 54).
        int height = (phoneY + 231) - y;

        if (height < 18) {
            return;
        }

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y, x + width, y + 1, PhoneTheme.getSeparatorColor());

        List<PhoneTwitterStore.TweetComment> comments = PhoneTwitterStore.getComments(tweet.id());
        // An empty list shows the plain "comments" label. Otherwise the count is added, so 3
        // comments shows the prefix followed by 3.
        String title = comments.isEmpty()
                ? PhoneLanguageStore.t("comments")
                : PhoneLanguageStore.t("comments_prefix") + comments.size();

        guiGraphics.m_280056_(f_96547_, title, x + 10, y + 6, PhoneTheme.getTextColor(), false);
        int contentX = x + 8;
        int contentY = y + 18;
        int contentWidth = width - 16;
        // Keeps 18 pixels for the title and 2 below, so a 70-pixel area leaves 50 for rows.
        int contentHeight = Math.max(0, height - 20);

        if (contentHeight <= 4) {
            return;
        }

        if (comments.isEmpty()) {
            guiGraphics.m_280509_(
                    contentX + 2,
                    contentY + 2,
                    contentX + contentWidth - 2,
                    contentY + contentHeight - 2,
                    PhoneTheme.getSecondaryCardColor()
            );
            // With too little height for a text line, only the empty placeholder box is drawn.
            if (contentHeight >= 14) {
                guiGraphics.m_280056_(
                        f_96547_,
                        PhoneLanguageStore.t("no_comments_yet"),
                        contentX + 10,
                        contentY + 5,
                        PhoneTheme.getSubTextColor(),
                        false
                );
            }
            return;
        }

        // Clamps again before drawing, in case the comment list changed since the last tick.
        clampCommentScroll();

        // Rows are drawn between the m_280588_ call, which receives the content box, and the
        // m_280618_ call that follows them.
        guiGraphics.m_280588_(contentX, contentY, contentX + contentWidth, contentY + contentHeight);

        // Rows start above contentY by the scroll offset. An offset of 20 puts the first one-line
        // row fully above the box.
        int drawY = contentY - commentScrollOffset;

        for (int i = 0; i < comments.size(); i++) {
            PhoneTwitterStore.TweetComment comment = comments.get(i);
            int rowHeight = getCommentRowHeight(comment, contentWidth - 46);

            drawCommentRow(guiGraphics, contentX + 2, drawY, contentWidth - 4, comment, mouseX, mouseY, i);

            drawY += rowHeight;
        }

        guiGraphics.m_280618_();

        drawCommentScrollBar(guiGraphics, x, y, width, height);
    }

    private void drawCommentRow(GuiGraphics guiGraphics, int x, int y, int width, PhoneTwitterStore.TweetComment comment, int mouseX, int mouseY, int index) {
        // Recomputes the row height from the width it received, then sizes the hover box and the
        // bottom separator from it.
        int rowHeight = getCommentRowHeight(comment, width - 42);

        boolean hovered = isInside(mouseX, mouseY, x, y, width, rowHeight);
        if (hovered) {
            guiGraphics.m_280509_(x, y, x + width, y + rowHeight, PhoneTheme.getAppBackgroundColor());
        }

        // The avatar colour comes from the row's position in the list, not from the comment
        // author.
        drawAvatar(guiGraphics, x + 2, y + 4, 12, comment.username(), getCommentColor(index));

        List<String> lines = wrapText(comment.username() + ": " + comment.text(), width - 42);
        for (int i = 0; i < lines.size(); i++) {
            guiGraphics.m_280056_(f_96547_, lines.get(i), x + 18, y + 3 + i * 11, PhoneTheme.getTextColor(), false);
        }

        // The heart sits 24 pixels in from the row's right edge. The like count follows 10 pixels
        // to its right and is drawn only when above zero.
        int heartX = x + width - 24;
        int heartY = y + 4;
        // A filled red heart means the local user liked the comment. Otherwise an outline heart is
        // drawn in the muted colour.
        boolean liked = PhoneTwitterStore.isCommentLiked(comment.id());
        int likeCount = PhoneTwitterStore.getCommentLikeCount(comment);

        guiGraphics.m_280056_(
                f_96547_,
                liked ? "\u2665" : "\u2661",
                heartX,
                heartY,
                liked ? 0xFFE11D48 : PhoneTheme.getMutedTextColor(),
                false
        );

        if (likeCount > 0) {
            guiGraphics.m_280056_(
                    f_96547_,
                    String.valueOf(likeCount),
                    heartX + 10,
                    heartY,
                    PhoneTheme.getMutedTextColor(),
                    false
            );
        }

        guiGraphics.m_280509_(x + 18, y + rowHeight - 1, x + width - 8, y + rowHeight, PhoneTheme.getSeparatorColor());
    }

    private void drawInputBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        int x = phoneX;
        // The bar starts 54 pixels above the phone bottom and is 31 tall. The input field inside
        // starts at bottom minus 48, like the edit box.
        int y = phoneY + phoneHeight - 54;
        int width = phoneWidth;

        guiGraphics.m_280509_(x, y, x + width, y + 31, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y, x + width, y + 1, PhoneTheme.getSeparatorColor());

        drawAvatar(guiGraphics, x + 10, y + 7, 18, getPlayerName(), PhoneTwitterStore.getProfileAvatarColor());

        int inputX = x + 36;
        int inputY = y + 6;
        int inputWidth = width - 78;

        guiGraphics.m_280509_(inputX, inputY, inputX + inputWidth, inputY + 20, PhoneTheme.getReadableInputColor());
        // PhoneEditBoxTextRenderer draws the input's text, or the add-comment placeholder, inside
        // the filled field.
        PhoneEditBoxTextRenderer.draw(guiGraphics, f_96547_, commentInput, inputX + 7, inputY + 6, inputWidth - 10, PhoneLanguageStore.t("add_comment"));

        int sendX = x + width - 36;
        int sendY = y + 6;

        // The send button brightens to a fixed sky blue while hovered, in the same 26 by 20 box
        // the click handler tests.
        guiGraphics.m_280509_(
                sendX,
                sendY,
                sendX + 26,
                sendY + 20,
                isInside(mouseX, mouseY, sendX, sendY, 26, 20) ? 0xFF0EA5E9 : PhoneTheme.getAccentColor()
        );

        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.t("post"), sendX + 7, sendY + 7, 0xFFFFFFFF, false);
    }

    private void drawAvatar(GuiGraphics guiGraphics, int x, int y, int size, String name, int color) {
        guiGraphics.m_280509_(x, y, x + size, y + size, color);
        // Shows the first character in upper case, or "?" for a null or empty name, centred in the
        // square.
        String first = name == null || name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
        int firstWidth = f_96547_.m_92895_(first);
        guiGraphics.m_280056_(f_96547_, first, x + size / 2 - firstWidth / 2, y + size / 2 - 3, 0xFFFFFFFF, false);
    }

    private int getCommentColor(int index) {
        // Cycles colours by list position: 0 and 1 use the accent, 2 green and 3 orange. Index 6
        // therefore gets green.
        return switch (index % 4) {
            case 0 -> PhoneTheme.getAccentColor();
            case 1 -> PhoneTheme.getAccentColor();
            case 2 -> 0xFF22C55E;
            default -> 0xFFF97316;
        };
    }

    private void sendComment() {
        if (commentInput == null) {
            return;
        }

        // Trims the text, so input made only of spaces counts as empty and is refused with the
        // error sound.
        String text = commentInput.m_94155_().trim();

        if (text.isEmpty()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("comment_empty"));
            return;
        }

        // The comment is added to the local store first. Its returned id goes into the server
        // packet, so both sides use the same id.
        String commentId = PhoneTwitterStore.addComment(tweet.id(), getPlayerName(), text);

        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundTwitterCommentPacket(commentId, tweet.id(), text));
        }

        // Clears the input and moves the scroll to its maximum, so the view ends at the last rows.
        commentInput.m_94144_("");
        commentScrollOffset = getMaxCommentScroll();

        PhoneSoundManager.playClick();
        showToast(PhoneLanguageStore.t("comment_added"));
    }

    /**
     * This hit area follows the comment area's bounds below the tweet card, as drawComments does.
     * When the tweet card is at its 110 minimum it is phoneY + 161 with a height of 70 (50 + 110 +
     * 1 = 161, and 231 - 161 = 70), and the content height of 46 here is the visibleHeight used
     * by getMaxCommentScroll.
     */
    private void toggleCommentLike(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        // The hit area uses the same top and height as drawComments. The content box here is 20
        // pixels down and 24 shorter, instead of 18 and 20.
        int areaX = phoneX;
        int areaY = phoneY + 51 + getTweetDetailHeight();
        int areaWidth = phoneWidth;
        int areaHeight = (phoneY + 231) - areaY;

        int contentX = areaX + 8;
        int contentY = areaY + 20;
        int contentWidth = areaWidth - 16;
        int contentHeight = areaHeight - 24;

        if (!isInside(mouseX, mouseY, contentX, contentY, contentWidth, contentHeight)) {
            return;
        }

        List<PhoneTwitterStore.TweetComment> comments = PhoneTwitterStore.getComments(tweet.id());

        // Rows are walked from the scrolled top, adding each row height, so the heart boxes follow
        // what is drawn.
        int drawY = contentY - commentScrollOffset;

        for (PhoneTwitterStore.TweetComment comment : comments) {
            int rowHeight = getCommentRowHeight(comment, contentWidth - 46);

            // The heart box spans from 4 pixels before the heart to 25 past it, so it also covers
            // the like count.
            int heartX = contentX + contentWidth - 27;
            int heartY = drawY + 4;

            if (isInside(mouseX, mouseY, heartX - 4, heartY - 3, 29, 14)) {
                // Flips the like in the store, then reads the new state back, so the packet and
                // the toast show the result rather than the click.
                PhoneTwitterStore.toggleCommentLike(comment.id());
                boolean likedNow = PhoneTwitterStore.isCommentLiked(comment.id());

                if (Minecraft.m_91087_().m_91403_() != null) {
                    PhoneNetwork.sendToServer(new ServerboundTwitterActionPacket(comment.id(), "comment_like", likedNow));
                }

                PhoneSoundManager.playClick();
                showToast(likedNow ? PhoneLanguageStore.t("comment_liked") : PhoneLanguageStore.t("like_removed"));
                // Returns after the first matching row, so one click toggles at most one comment.
                return;
            }

            drawY += rowHeight;
        }
    }

    /**
     * Each row is 11 pixels per wrapped line plus 8, with a floor of 20. One line gives 20 and two
     * lines give 30.
     */
    private int getCommentRowHeight(PhoneTwitterStore.TweetComment comment, int maxTextWidth) {
        List<String> lines = wrapText(comment.username() + ": " + comment.text(), maxTextWidth);
        return Math.max(20, 8 + lines.size() * 11);
    }

    /**
     * Adds up the row heights at a fixed text width of 108, the comment width for the 170-pixel
     * phone minus 46.
     */
    private int getTotalCommentsHeight() {
        int total = 0;

        for (PhoneTwitterStore.TweetComment comment : PhoneTwitterStore.getComments(tweet.id())) {
            total += getCommentRowHeight(comment, 108);
        }

        return total;
    }

    /**
     * 46 is the visible content height under a 110-pixel card. Three one-line comments total 60
     * pixels, which gives a maximum scroll of 14.
     */
    private int getMaxCommentScroll() {
        int visibleHeight = 46;
        return Math.max(0, getTotalCommentsHeight() - visibleHeight);
    }

    private void clampCommentScroll() {
        int max = getMaxCommentScroll();

        // The lower bound is checked first, so when the maximum is 0 any offset ends at 0.
        if (commentScrollOffset < 0) {
            commentScrollOffset = 0;
        }

        if (commentScrollOffset > max) {
            commentScrollOffset = max;
        }
    }

    private void drawCommentScrollBar(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        int maxScroll = getMaxCommentScroll();

        // No track is drawn when everything fits.
        if (maxScroll <= 0) {
            return;
        }

        int barX = x + width - 5;
        int barY = y + 22;
        int barHeight = height - 26;

        guiGraphics.m_280509_(barX, barY, barX + 2, barY + barHeight, 0x22000000);

        // The thumb is half the track, but at least 10 pixels. A 70-pixel area gives a 44-pixel
        // track, a 22-pixel thumb, and at full scroll a thumb starting 22 pixels down.
        int thumbHeight = Math.max(10, barHeight / 2);
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) commentScrollOffset / (float) maxScroll));

        guiGraphics.m_280509_(barX - 1, thumbY, barX + 3, thumbY + thumbHeight, 0x66111827);
    }

    private List<String> wrapText(String text, int maxWidth) {
        List<String> result = new ArrayList<>();

        // Null or blank text becomes one empty line, so callers always get at least one line to
        // count.
        if (text == null || text.trim().isEmpty()) {
            result.add("");
            return result;
        }

        // Splits on single spaces. Runs of spaces make empty words, which are skipped, so the
        // output never has double spaces.
        String[] words = text.trim().split(" ");
        StringBuilder current = new StringBuilder();

        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }

            // A word wider than the whole line ends the current line, then is cut into pieces of
            // its own. The next word starts a new line.
            if (f_96547_.m_92895_(word) > maxWidth) {
                if (current.length() > 0) {
                    result.add(current.toString());
                    current = new StringBuilder();
                }

                splitLongWord(result, word, maxWidth);
                continue;
            }

            String candidate = current.length() == 0 ? word : current + " " + word;

            // Adds the word to the current line while the result fits, else closes the line and
            // starts a new one with the word.
            if (f_96547_.m_92895_(candidate) <= maxWidth) {
                current = new StringBuilder(candidate);
            } else {
                result.add(current.toString());
                current = new StringBuilder(word);
            }
        }

        if (current.length() > 0) {
            result.add(current.toString());
        }

        return result;
    }

    private void splitLongWord(List<String> result, String word, int maxWidth) {
        String remaining = word;

        while (!remaining.isEmpty()) {
            String piece = remaining;

            // Drops characters from the end until the piece fits, but keeps at least one. Each
            // pass therefore consumes text, even when one character is wider than the line.
            while (piece.length() > 1 && f_96547_.m_92895_(piece) > maxWidth) {
                piece = piece.substring(0, piece.length() - 1);
            }

            result.add(piece);
            remaining = remaining.substring(piece.length());
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (f_96543_ - phoneWidth) / 2;
        int phoneY = (f_96544_ - phoneHeight) / 2;

        // Hit checks run in a fixed order: back, profile, poll, retweet, like, delete, comment
        // hearts, input focus, send. The first match that returns ends the click.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            // With a stored profile name the back button reopens that profile. Otherwise it opens
            // the main feed.
            if (returnProfileName == null) {
                Minecraft.m_91087_().m_91152_(new PhoneTwitterScreen());
            } else {
                Minecraft.m_91087_().m_91152_(new PhoneTwitterScreen(returnProfileName));
            }
            return true;
        }

        // The clickable name box is as wide as the wider of the display name and username, capped
        // at the 92 pixels they are cut to.
        int profileTextWidth = Math.min(92, Math.max(f_96547_.m_92895_(tweet.displayName()), f_96547_.m_92895_(tweet.username())));
        // Covers the 30-pixel avatar at phoneY+60 and the name lines, which start at phoneY+59.
        boolean profileClicked = isInside(mouseX, mouseY, phoneX + 10, phoneY + 60, 30, 30)
                || isInside(mouseX, mouseY, phoneX + 48, phoneY + 58, profileTextWidth, 24);
        if (profileClicked) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneTwitterScreen(getTweetProfileName(tweet)));
            return true;
        }

        if (handlePollClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }

        int actionY = getTweetActionY(phoneY);

        // The retweet and like boxes start 4 pixels above the action row and are 36 by 18. They
        // sit at x+12 and x+54, where the counts are drawn.
        if (isInside(mouseX, mouseY, phoneX + 12, actionY - 4, 36, 18)) {
            PhoneTwitterStore.toggleRetweet(tweet.id());
            boolean retweetedNow = PhoneTwitterStore.isRetweeted(tweet.id());

            if (Minecraft.m_91087_().m_91403_() != null) {
                PhoneNetwork.sendToServer(new ServerboundTwitterActionPacket(tweet.id(), "retweet", retweetedNow));
            }

            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 54, actionY - 4, 36, 18)) {
            PhoneTwitterStore.toggleLike(tweet.id());
            boolean likedNow = PhoneTwitterStore.isLiked(tweet.id());

            if (Minecraft.m_91087_().m_91403_() != null) {
                PhoneNetwork.sendToServer(new ServerboundTwitterActionPacket(tweet.id(), "like", likedNow));
            }

            PhoneSoundManager.playClick();
            return true;
        }

        String deleteText = PhoneLanguageStore.text("Delete", "Sil");
        int deleteX = phoneX + phoneWidth - f_96547_.m_92895_(deleteText) - 12;
        if (isOwnTweet()
                && isInside(mouseX, mouseY, deleteX - 4, actionY - 4, f_96547_.m_92895_(deleteText) + 8, 18)) {
            // Runs only when the store reports the delete succeeded. Then the packet is sent and
            // the main feed opens, even if a return profile was set.
            if (PhoneTwitterStore.deleteTweet(tweet.id())) {
                if (Minecraft.m_91087_().m_91403_() != null) {
                    PhoneNetwork.sendToServer(new ServerboundTwitterActionPacket(tweet.id(), "delete", true));
                }
                PhoneSoundManager.playBack();
                Minecraft.m_91087_().m_91152_(new PhoneTwitterScreen());
                return true;
            }
        }

        // Returns nothing, so a click here is not consumed and the input and send checks still
        // run.
        toggleCommentLike(mouseX, mouseY, phoneX, phoneY, phoneWidth);

        int inputX = phoneX + 36;
        int inputY = phoneY + phoneHeight - 48;
        int inputWidth = phoneWidth - 78;

        if (isInside(mouseX, mouseY, inputX, inputY, inputWidth, 20)) {
            if (commentInput != null) {
                // Focuses the comment box directly, then passes the click to the super handler.
                m_7522_(commentInput);
                commentInput.m_93692_(true);
            }

            return super.m_6375_(mouseX, mouseY, button);
        }

        int sendX = phoneX + phoneWidth - 36;
        int sendY = phoneY + phoneHeight - 48;

        if (isInside(mouseX, mouseY, sendX, sendY, 26, 20)) {
            sendComment();
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Tests the same stacked 18-pixel rows as drawPoll, each widened by 2 pixels on every side.
     * The first available row under the mouse is voted for.
     */
    private boolean handlePollClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        if (!PhoneTwitterStore.isPoll(tweet.id())) {
            return false;
        }
        int x = phoneX + 12;
        int y = getPollY(phoneX, phoneY, phoneWidth);
        int width = phoneWidth - 24;
        PhoneTwitterStore.Poll poll = PhoneTwitterStore.getPoll(tweet.id());
        int row = 0;
        for (int option : new int[]{0, 1, 2, 3}) {
            // A and B are always clickable. C and D are clickable only when the poll exists and
            // has their label.
            boolean available = option < 2
                    || (option == 2 && poll != null && !poll.optionC().isEmpty())
                    || (option == 3 && poll != null && !poll.optionD().isEmpty());
            if (!available) {
                continue;
            }
            if (isInside(mouseX, mouseY, x - 2, y + row * 18 - 2, width + 4, 19)) {
                votePoll(option);
                return true;
            }
            row++;
        }
        return false;
    }

    /**
     * Stores the vote locally, then sends it as "poll_vote_" plus the index. Option C becomes
     * "poll_vote_2".
     */
    private void votePoll(int option) {
        PhoneTwitterStore.votePoll(tweet.id(), option);
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundTwitterActionPacket(tweet.id(), "poll_vote_" + option, true));
        }
        PhoneSoundManager.playClick();
        showToast(PhoneLanguageStore.text("Vote saved", "Oy kaydedildi"));
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (f_96543_ - phoneWidth) / 2;
        int phoneY = (f_96544_ - phoneHeight) / 2;

        if (isInside(mouseX, mouseY, phoneX, phoneY + 161, phoneWidth, 70)) {
            // Each scroll step moves 14 px, and scrolling up (positive) lowers the offset. The
            // area is the fixed box of the comment area under a 110 px card.
            commentScrollOffset -= (int) (scrollY * 14);
            clampCommentScroll();
            return true;
        }

        return super.m_6050_(mouseX, mouseY, scrollY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter or keypad Enter sends the comment
        if (keyCode == 257 || keyCode == 335) {
            // Enter always counts as handled here, even when the comment box is not focused, and
            // sendComment refuses empty input.
            sendComment();
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // A colour of zero means no brightness tint is drawn.
        if (overlayColor != 0x00000000) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int boxX = phoneX + 12;
        // The toast sits 88 pixels above the phone bottom, over the lower comment area. Its text
        // is centred in a 26-pixel dark box.
        int boxY = phoneY + phoneHeight - 88;
        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;

        guiGraphics.m_280509_(
                boxX,
                boxY,
                boxX + boxWidth,
                boxY + boxHeight,
                0xDD000000
        );
        int textWidth = f_96547_.m_92895_(toastMessage);
        guiGraphics.m_280056_(
                f_96547_,
                toastMessage,
                boxX + (boxWidth - textWidth) / 2,
                boxY + 9,
                0xFFFFFFFF,
                false
        );
    }

    private String getPlayerName() {
        // Uses the name from f_91074_'s m_36316_() when that field is set. Otherwise it uses the
        // localized "you" text, which also goes into comment authors.
        if (Minecraft.m_91087_().f_91074_ != null) {
            return Minecraft.m_91087_().f_91074_.m_36316_().getName();
        }

        return PhoneLanguageStore.t("you");
    }

    /**
     * Trims the value and maps blank input to null, so callers can treat null as no name.
     */
    private String normalizeName(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * Prefers the trimmed username and falls back to the display name when the username is null or
     * blank. A null tweet gives "".
     */
    private String getTweetProfileName(PhoneTwitterStore.Tweet sourceTweet) {
        if (sourceTweet == null) {
            return "";
        }

        String username = sourceTweet.username() == null ? "" : sourceTweet.username().trim();
        if (!username.isEmpty()) {
            return username;
        }

        return sourceTweet.displayName();
    }

    private boolean isOwnTweet() {
        // Needs a player tweet whose trimmed display name equals the trimmed local player name.
        // Case counts, so "Alex" and "alex" differ.
        return tweet.playerTweet() && normalizeName(tweet.displayName()).equals(normalizeName(getPlayerName()));
    }

    /**
     * Cuts from the end until the text plus "..." fits, but keeps at least 3 characters, so very
     * narrow widths can still overflow.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        if (f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }
            shown = shown + "...";
        }
        return shown;
    }

    /**
     * The edges are inclusive, so a box of width w accepts w+1 pixel positions across.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }

    private void showToast(String message) {
        toastMessage = message;
        // 55 is the number of ticks before the message is cleared.
        toastTicks = 55;
    }
}
