/*
 * Shows one gram post inside a drawn phone frame: a header, the image, a like/comment/share row,
 * the caption, a scrollable comment list and a bar for writing a comment. Rendering, clicks,
 * dragging and the wheel each recompute the same fixed 170×285 layout centred on the screen, so
 * each hit area in the click handler has to stay in step with the coordinates used to draw it.
 * Likes, new comments and deletions go to the local store first, then are sent to the server as
 * packets whenever m_91403_ returns non-null. The screen keeps shared state for the comment scroll
 * offset, a pending deletion that opens a modal confirm dialog, a scroll-thumb drag and a timed
 * toast.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundGramCommentDeletePacket;
import com.bramebex.phone.network.packet.ServerboundGramCommentLikePacket;
import com.bramebex.phone.network.packet.ServerboundGramCommentPacket;
import com.bramebex.phone.network.packet.ServerboundGramLikePacket;
import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneInstagramPostDetailScreen extends PhoneScreenBase {
    /**
     * The post shown here is never replaced. Like counts, the liked state and the comments are
     * read from the store by id on every frame, so changes made through the store show up without
     * rebuilding the screen.
     */
    private final PhoneInstagramStore.GramPost post;
    /**
     * This is the profile to go back to after pressing back or deleting the post. It has already
     * passed through normalizeUsername, so a blank name arrives as null, and null means the feed
     * screen built with no argument.
     */
    private final String returnProfileUsername;
    /**
     * Formats the status-bar clock as 24-hour hours and minutes.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * The box is created in m_7856_, so it is null until then. sendComment and both focus paths in
     * m_6375_ check for null before touching it.
     */
    private EditBox commentInput;

    /**
     * The toast is drawn while this is non-empty. showToast sets it together with toastTicks.
     */
    private String toastMessage = "";
    /**
     * m_86600_ counts this down once per tick. The message is cleared on the first tick after the
     * count reaches zero, so a toast lasts 61 ticks.
     */
    private int toastTicks = 0;
    /**
     * This is the comment list's scroll offset in pixels, from 0 up to getMaxCommentScroll.
     * clampCommentScroll re-applies the range every tick, before each comment draw and after each
     * wheel or drag change.
     */
    private int commentScrollOffset = 0;
    /**
     * An empty string means no comment is awaiting confirmation. This field and pendingDeletePost
     * together decide whether the confirm dialog is drawn and whether it gets the first look at
     * clicks.
     */
    private String pendingDeleteCommentId = "";
    /**
     * This is the third line of the confirm dialog: "username: text" for a comment, or the caption
     * trimmed to 80 pixels for the post.
     */
    private String pendingDeletePreview = "";
    /**
     * When true, the dialog confirms deleting the whole post. m_6375_ clears
     * pendingDeleteCommentId when it sets this flag, so only one target is pending at a time.
     */
    private boolean pendingDeletePost = false;

    /**
     * While true, m_7979_ routes every drag to updateCommentScrollThumbDrag and bypasses the base
     * handler. m_6348_ resets it on release.
     */
    private boolean draggingCommentScrollThumb = false;
    /**
     * The mouse Y and scroll offset captured when the press began. Each drag event recomputes the
     * offset from this fixed start instead of adding per-event deltas, so rounding never
     * accumulates.
     */
    private int dragStartMouseY = 0;
    private int dragStartCommentScrollOffset = 0;

    /**
     * A post opened without a profile goes back to the feed screen when closed.
     */
    public PhoneInstagramPostDetailScreen(PhoneInstagramStore.GramPost post) {
        this(post, null);
    }

    public PhoneInstagramPostDetailScreen(PhoneInstagramStore.GramPost post, String returnProfileUsername) {
        super(Component.m_237113_(PhoneLanguageStore.t("gram")));
        this.post = post;
        // A blank or whitespace-only name is stored as null, so the back and delete paths pick the
        // feed constructor instead of opening an empty profile.
        this.returnProfileUsername = normalizeUsername(returnProfileUsername);
    }

    @Override
    protected void m_7856_() {
        // The base class runs its own setup before the comment box is added.
        super.m_7856_();

        int phoneWidth = 170;
        int phoneHeight = 285;

        // The phone is centred with integer division. On a 427×240 screen, x = (427 - 170) / 2 =
        // 128 and y = (240 - 285) / 2 = -22, so the top of the phone can lie off screen.
        int x = (this.f_96543_ - phoneWidth) / 2;
        int y = (this.f_96544_ - phoneHeight) / 2;

        // The box sits at y + 237, the same inputY that getCommentPanelGeometry uses as the lower
        // limit of the comment panel. Its visible text is drawn by PhoneEditBoxTextRenderer in
        // drawInputBackground, inside the field rectangle at x + 36.
        this.commentInput = new PhoneSilentEditBox(
                this.f_96547_,
                x + 43,
                y + phoneHeight - 48,
                phoneWidth - 88,
                18,
                Component.m_237113_(PhoneLanguageStore.t("write_comment"))
        );

        // 56 is the same count that sendComment compares the raw text against before showing the
        // "shortened" notice.
        this.commentInput.m_94199_(56);
        this.commentInput.m_94182_(false);
        // The theme's readable input colours are set here and again every tick in m_86600_, so a
        // theme change while the screen is open reaches the box.
        this.commentInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        this.commentInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        this.commentInput.m_94144_("");

        // Hands the box to the base screen. The super calls in the render, mouse and key handlers
        // are what reach it from then on.
        this.m_142416_(commentInput);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // The null check covers any tick that runs before m_7856_ has created the box.
        if (this.commentInput != null) {
            this.commentInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            this.commentInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }

        // Counting down here and clearing only at zero means showToast can restart a running toast
        // just by resetting the tick count.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }

        // Comments can be added or deleted through the store between frames. A shrinking list
        // lowers the maximum scroll, so clamping here keeps the offset from pointing past the end.
        clampCommentScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Layers are drawn back to front: frame, status bar, top bar, post, comments, input bar,
        // toast, brightness dimming, base widgets, the delete dialog and finally the home
        // indicator.
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;

        int x = (this.f_96543_ - phoneWidth) / 2;
        int y = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, x, y, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, x, y, phoneWidth);
        drawTopBar(guiGraphics, x, y, phoneWidth, mouseX, mouseY);

        drawPost(guiGraphics, x, y, phoneWidth, mouseX, mouseY);
        drawComments(guiGraphics, x, y, phoneWidth, mouseX, mouseY);

        // The input bar is drawn after the comment panel, so it covers anything painted at the
        // bottom edge of the list.
        drawInputBackground(guiGraphics, x, y, phoneWidth, phoneHeight, mouseX, mouseY);
        drawToast(guiGraphics, x, y, phoneWidth, phoneHeight);
        // The brightness overlay dims the whole phone but comes before the super call and the
        // dialog, so the widgets and the confirm dialog are drawn undimmed.
        drawBrightnessOverlay(guiGraphics, x, y, phoneWidth, phoneHeight);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // The dialog is drawn after the base widgets so its dark backdrop also covers the comment
        // box.
        drawDeleteConfirmDialog(guiGraphics, x, y, phoneWidth, phoneHeight, mouseX, mouseY);

        // This thin bar near the bottom edge is drawn last, above every other layer.
        guiGraphics.m_280509_(
                x + 55,
                y + phoneHeight - 12,
                x + phoneWidth - 55,
                y + phoneHeight - 9,
                0xFF111827
        );
    }

    /**
     * Three rectangles, each larger than the phone, build a shadow, a dark bezel and an inner rim
     * from the outside in. The app background then fills the screen area itself.
     */
    private void drawPhone(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        guiGraphics.m_280509_(x - 10, y - 8, x + width + 10, y + height + 10, 0x66000000);
        guiGraphics.m_280509_(x - 6, y - 6, x + width + 6, y + height + 6, 0xFF030303);
        guiGraphics.m_280509_(x - 3, y - 3, x + width + 3, y + height + 3, 0xFF1F2937);

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int x, int y, int width) {
        guiGraphics.m_280509_(x, y, x + width, y + 22, PhoneTheme.getCardColor());

        // LocalTime.now() is read on every frame, so the clock changes without any tick logic.
        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, x + 8, y + 7, PhoneTheme.getTextColor(), false);

        int notchX = x + width / 2 - 18;
        guiGraphics.m_280509_(notchX, y + 4, notchX + 36, y + 14, 0x22000000);

        // Airplane mode swaps the network label for the translated airplane text.
        String rightText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";

        guiGraphics.m_280056_(
                this.f_96547_,
                rightText,
                x + width - 58,
                y + 7,
                PhoneTheme.getTextColor(),
                false
        );
    }

    /**
     * Draws the 28-pixel bar below the status bar, with a back arrow, the title and an "open
     * photo" button. The hover rectangles here use the same top-left corners that m_6375_ tests
     * for back (x + 6, y + 26) and the photo button (x + width - 58, y + 26).
     */
    private void drawTopBar(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            int mouseX,
            int mouseY
    ) {
        int top = y + 22;

        guiGraphics.m_280509_(x, top, x + width, top + 28, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, top + 27, x + width, top + 28, PhoneTheme.getBorderColor());

        // top is y + 22, so top + 4 here is y + 26, the row the click handler uses for both
        // buttons.
        boolean backHovered = isInside(mouseX, mouseY, x + 6, top + 4, 22, 20);
        boolean photoHovered = isInside(mouseX, mouseY, x + width - 58, top + 4, 50, 20);

        guiGraphics.m_280056_(
                this.f_96547_,
                "<",
                x + 11,
                top + 10,
                backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(),
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.t("post"),
                x + 52,
                top + 10,
                PhoneTheme.getTextColor(),
                false
        );

        guiGraphics.m_280509_(
                x + width - 58,
                top + 6,
                x + width - 8,
                top + 22,
                photoHovered ? PhoneTheme.getBorderColor() : 0xFFFFFFFF
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.t("open_photo"),
                x + width - 53,
                top + 10,
                PhoneTheme.getSubTextColor(),
                false
        );
    }

    /**
     * Lays out the post downward from y + 50: a 34-pixel header with avatar, name and menu glyph,
     * a 50-pixel image band, the icon row and up to five caption lines. getDetailPostHeight
     * reproduces the same vertical budget so the comment panel starts below it.
     */
    private void drawPost(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            int mouseX,
            int mouseY
    ) {
        int postX = x;
        int postY = y + 50;
        int postWidth = width;
        // The card's height depends on how many caption lines wrap, so the separator and the panel
        // below move with the caption.
        int postHeight = getDetailPostHeight(width);

        guiGraphics.m_280509_(postX, postY, postX + postWidth, postY + postHeight, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(postX, postY + postHeight - 1, postX + postWidth, postY + postHeight, PhoneTheme.getSeparatorColor());

        int avatarColor = post.playerPost()
                ? PhoneTheme.getAccentColor()
                : PhoneTheme.getAccentColor();

        guiGraphics.m_280509_(postX + 10, postY + 8, postX + 28, postY + 26, avatarColor);
        guiGraphics.m_280509_(postX + 13, postY + 11, postX + 25, postY + 23, PhoneTheme.getSeparatorColor());

        // An empty username shows "?" in the avatar so substring never runs on an empty string.
        String letter = post.username().isEmpty()
                ? "?"
                : post.username().substring(0, 1).toUpperCase();

        int letterWidth = this.f_96547_.m_92895_(letter);
        guiGraphics.m_280056_(
                this.f_96547_,
                letter,
                postX + 19 - letterWidth / 2,
                postY + 13,
                PhoneTheme.getTextColor(),
                false
        );

        // The name is cut to the card width minus 58 pixels, leaving room for the avatar on the
        // left and the menu glyph on the right.
        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(post.username(), postWidth - 58),
                postX + 34,
                postY + 13,
                PhoneTheme.getTextColor(),
                false
        );

        // This glyph sits inside the rectangle that m_6375_ checks (x + 143 to x + 166, y + 56 to
        // y + 80) when canDeletePost allows deleting the post.
        guiGraphics.m_280056_(
                this.f_96547_,
                "⋮",
                postX + postWidth - 15,
                postY + 12,
                PhoneTheme.getTextColor(),
                false
        );

        int imageX = postX;
        int imageY = postY + 34;
        int imageWidth = postWidth;
        int imageHeight = 50;

        ResourceLocation texture = PhoneInstagramStore.getTextureForPost(post);

        // The post with this fixed id always gets the built-in artwork, even when a texture is
        // available.
        if ("gram_official_welcome".equals(post.id())) {
            drawOfficialGramDetailImage(guiGraphics, imageX, imageY, imageWidth, imageHeight);
        } else if (texture != null) {
            float ratio = PhoneInstagramStore.getPostAspectRatio(post);

            // A ratio of 0.1 or less would make the height explode or divide by zero, so it falls
            // back to 16:9.
            if (ratio <= 0.1F) {
                ratio = 16.0F / 9.0F;
            }

            // The image is fitted to the full width first and then to the 50-pixel band. For a
            // 16:9 texture on a 170-wide card, the height is round(170 / 1.778) = 96, which is
            // over 50, so the height becomes 50 and the width round(50 × 1.778) = 89.
            int drawWidth = imageWidth;
            int drawHeight = Math.max(1, Math.round(drawWidth / ratio));

            if (drawHeight > imageHeight) {
                drawHeight = imageHeight;
                drawWidth = Math.max(1, Math.round(drawHeight * ratio));
            }

            // The fitted image is centred in the band. In the 16:9 example, drawX = imageX + (170
            // - 89) / 2 = imageX + 40 and drawY = imageY, and the dark fill shows as side bars.
            int drawX = imageX + (imageWidth - drawWidth) / 2;
            int drawY = imageY + (imageHeight - drawHeight) / 2;

            guiGraphics.m_280509_(imageX, imageY, imageX + imageWidth, imageY + imageHeight, 0xFF050816);

            // Blending is switched on only around this blit, so translucent textures mix with the
            // dark fill, and it is switched off straight after so later flat fills are unaffected.
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(
                    texture,
                    drawX,
                    drawY,
                    0.0F,
                    0.0F,
                    drawWidth,
                    drawHeight,
                    drawWidth,
                    drawHeight
            );
            RenderSystem.disableBlend();
        } else {
            // With no texture, the post's own colour is drawn with a few translucent bars standing
            // in for the image.
            drawFakePhoto(guiGraphics, imageX, imageY, imageWidth, imageHeight, post.imageColor());
        }

        // iconY = postY + 34 + 50 + 4, which is y + 138 on screen. m_6375_ computes the same value
        // for its like, comment and share hit areas.
        int iconY = imageY + imageHeight + 4;

        boolean liked = PhoneInstagramStore.isLiked(post.id());
        int likeCount = PhoneInstagramStore.getLikeCount(post);

        // These hover boxes only change the icon colour. The click areas in m_6375_ are somewhat
        // larger and start 4 pixels higher.
        boolean likeHovered = isInside(mouseX, mouseY, postX + 8, iconY - 4, 22, 18);
        boolean commentHovered = isInside(mouseX, mouseY, postX + 35, iconY - 4, 22, 18);
        boolean sendHovered = isInside(mouseX, mouseY, postX + 61, iconY - 4, 22, 18);

        drawCleanHeartIcon(guiGraphics, postX + 11, iconY, liked, likeHovered);
        drawCleanCommentIcon(guiGraphics, postX + 39, iconY, commentHovered);
        drawCleanSendIcon(guiGraphics, postX + 65, iconY, sendHovered);

        guiGraphics.m_280056_(
                this.f_96547_,
                likeCount + " " + PhoneLanguageStore.t("likes").toLowerCase(),
                postX + 91,
                iconY + 1,
                PhoneTheme.getTextColor(),
                false
        );

        // The caption is wrapped at postWidth - 20 with a limit of five lines. getDetailPostHeight
        // must call the helper with the same two values, or the panel would overlap or gap against
        // the caption.
        List<String> captionLines = getPostDetailCaptionLines(post.caption(), postWidth - 20, 5);

        if (!captionLines.isEmpty()) {
            int captionY = iconY + 15;

            for (int i = 0; i < captionLines.size(); i++) {
                guiGraphics.m_280056_(
                        this.f_96547_,
                        captionLines.get(i),
                        postX + 10,
                        captionY + i * 10,
                        PhoneTheme.getTextColor(),
                        false
                );
            }
        }
    }

    /**
     * Height is 105 pixels plus 10 per caption line. An empty caption gives 105 and a three-line
     * caption gives 135. The caption's first line sits at postY + 103, so 105 leaves a small
     * margin.
     */
    private int getDetailPostHeight(int width) {
        int captionWidth = width - 20;
        List<String> lines = getPostDetailCaptionLines(post.caption(), captionWidth, 5);
        return 105 + lines.size() * 10;
    }

    /**
     * A null or blank caption returns an empty list. wrapText would return one blank line here,
     * which would add 10 pixels of empty height to the card.
     */
    private List<String> getPostDetailCaptionLines(String text, int maxWidth, int maxLines) {
        if (text == null || text.trim().isEmpty()) {
            return new ArrayList<>();
        }

        List<String> lines = wrapText(text.trim(), maxWidth);

        // When there are more than maxLines lines, only the first maxLines are kept. The last kept
        // line then loses characters from the end until it fits with "...", keeping at least one
        // character.
        if (lines.size() > maxLines) {
            List<String> cut = new ArrayList<>(lines.subList(0, maxLines));
            String last = cut.get(cut.size() - 1);

            while (last.length() > 1 && this.f_96547_.m_92895_(last + "...") > maxWidth) {
                last = last.substring(0, last.length() - 1);
            }

            cut.set(cut.size() - 1, last + "...");
            return cut;
        }

        return lines;
    }

    /**
     * Draws the titled comment card between the post and the input bar, then either an empty-state
     * hint or the scrolled rows followed by a scroll bar. If the panel geometry is null, nothing
     * is drawn; the wheel and click handlers skip the panel in the same case.
     */
    private void drawComments(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            int mouseX,
            int mouseY
    ) {
        int[] panel = getCommentPanelGeometry(x, y, width);

        if (panel == null) {
            return;
        }

        int panelX = panel[0];
        int panelY = panel[1];
        int panelWidth = panel[2];
        int panelHeight = panel[3];

        guiGraphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + panelHeight, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + 1, PhoneTheme.getSeparatorColor());

        List<PhoneInstagramStore.GramComment> comments =
                PhoneInstagramStore.getComments(post.id());

        int titleY = panelY + 5;

        // Once there are comments, the title shows the count after a translated prefix, for
        // example prefix + 3.
        String title = comments.isEmpty()
                ? PhoneLanguageStore.t("comments")
                : PhoneLanguageStore.t("comments_prefix") + comments.size();

        guiGraphics.m_280056_(
                this.f_96547_,
                title,
                panelX + 10,
                titleY,
                PhoneTheme.getTextColor(),
                false
        );

        int listX = panelX + 8;
        int listY = panelY + 18;
        int listWidth = panelWidth - 16;
        // The list is the panel minus an 18-pixel title area at the top and 3 pixels at the
        // bottom, with a floor of 10 pixels.
        int listHeight = Math.max(10, panelHeight - 21);

        if (comments.isEmpty()) {
            guiGraphics.m_280509_(listX + 2, listY + 2, listX + listWidth - 2, listY + listHeight - 2, PhoneTheme.getSecondaryCardColor());
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("no_comments_yet"), listX + 10, listY + 4, PhoneTheme.getSubTextColor(), false);
            // The second hint line is drawn only when the list is taller than 22 pixels, so it
            // never spills below a very short panel.
            if (listHeight > 22) guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("first_comment"), listX + 10, listY + 15, PhoneTheme.getMutedTextColor(), false);
            return;
        }

        // The offset is clamped again right before use, because the comment list may have shrunk
        // since the last tick.
        clampCommentScroll();

        // Rows are drawn between this call, given the list rectangle, and m_280618_. The scroll
        // bar is drawn only after that pair.
        guiGraphics.m_280588_(
                listX,
                listY,
                listX + listWidth,
                listY + listHeight
        );

        // The first row starts above the list top by the scroll offset. toggleVisibleCommentLike
        // walks the rows from the same start point, so what is drawn and what is clicked line up.
        int cursorY = listY - commentScrollOffset;

        for (int i = 0; i < comments.size(); i++) {
            PhoneInstagramStore.GramComment comment = comments.get(i);
            // The row width passed in is listWidth - 4, which is 150 for the 170-wide phone. That
            // matches the row width fixed in getTotalCommentsHeight, so drawn heights add up to
            // the scroll total.
            int rowHeight = getCommentRowHeight(comment, getCommentTextWidth(comment, listWidth - 4));

            drawWrappedCommentRow(
                    guiGraphics,
                    listX + 2,
                    cursorY,
                    listWidth - 4,
                    comment,
                    mouseX,
                    mouseY,
                    i
            );

            cursorY += rowHeight;
        }

        guiGraphics.m_280618_();
        drawCommentScrollBar(guiGraphics, panelX, panelY, panelWidth, panelHeight);
    }

    /**
     * Draws one comment: a coloured avatar square with an initial, the wrapped "name: text", a
     * heart with its like count, an optional delete box and a bottom separator. The row height is
     * recomputed here from the same helpers the caller used, so the hover fill covers exactly the
     * space the caller advances by.
     */
    private void drawWrappedCommentRow(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            PhoneInstagramStore.GramComment comment,
            int mouseX,
            int mouseY,
            int index
    ) {
        boolean commentLiked = PhoneInstagramStore.isCommentLiked(comment.id());
        int commentLikeCount = PhoneInstagramStore.getCommentLikeCount(comment);
        boolean canDelete = canDeleteComment(comment);
        int rowHeight = getCommentRowHeight(comment, getCommentTextWidth(comment, width));

        boolean rowHovered = isInside(mouseX, mouseY, x, y, width, rowHeight);

        if (rowHovered) {
            guiGraphics.m_280509_(x, y, x + width, y + rowHeight, PhoneTheme.getAppBackgroundColor());
        }

        // The avatar colour depends on the row's position in the list, not on the user, so it can
        // change when earlier comments are deleted.
        int avatarColor = getCommentAvatarColor(index);

        guiGraphics.m_280509_(x + 2, y + 4, x + 15, y + 17, avatarColor);

        String initials = comment.username().isEmpty()
                ? "?"
                : comment.username().substring(0, 1).toUpperCase();

        guiGraphics.m_280056_(this.f_96547_, initials, x + 6, y + 7, 0xFFFFFFFF, false);

        String displayText = comment.username() + ": " + comment.text();

        // The right-hand action area is 58 pixels wide when the delete box is shown and 39
        // otherwise. This formula duplicates getCommentTextWidth; changing one without the other
        // makes the wrapping differ from the row height. With a 150-wide row and delete allowed,
        // the text gets 150 - 8 - 58 - 20 = 64 pixels.
        int actionAreaWidth = canDelete ? 58 : 39;
        int textWidth = Math.max(28, width - 8 - actionAreaWidth - 20);

        List<String> lines = wrapText(displayText, textWidth);

        int textX = x + 20;
        int textY = y + 3;

        // Lines are 11 pixels apart, the same step getCommentRowHeight uses per line.
        for (int i = 0; i < lines.size(); i++) {
            guiGraphics.m_280056_(
                    this.f_96547_,
                    lines.get(i),
                    textX,
                    textY + i * 11,
                    PhoneTheme.getTextColor(),
                    false
            );
        }

        // The heart sits 24 pixels from the row's right edge. The hover box reaches 7 pixels left
        // and 25 right of it, which covers the count too.
        int heartX = x + width - 24;
        int heartY = y + 6;

        boolean heartHovered = isInside(mouseX, mouseY, heartX - 7, heartY - 6, 32, 24);

        drawCleanHeartIcon(guiGraphics, heartX, heartY, commentLiked, heartHovered);

        // A count of zero is not drawn, leaving only the heart.
        if (commentLikeCount > 0) {
            guiGraphics.m_280056_(this.f_96547_, String.valueOf(commentLikeCount), heartX + 13, heartY + 2, PhoneTheme.getMutedTextColor(), false);
        }

        // The delete box sits 19 pixels left of the heart. Its hover box (deleteX - 3, 17×17)
        // matches the click test in toggleVisibleCommentLike.
        if (canDelete) {
            int deleteX = heartX - 19;
            int deleteY = heartY - 2;
            boolean deleteHovered = isInside(mouseX, mouseY, deleteX - 3, deleteY - 3, 17, 17);
            guiGraphics.m_280509_(deleteX - 1, deleteY - 1, deleteX + 12, deleteY + 12, deleteHovered ? 0xFFE11D48 : PhoneTheme.getSecondaryCardColor());
            guiGraphics.m_280056_(this.f_96547_, "x", deleteX + 3, deleteY + 2, deleteHovered ? 0xFFFFFFFF : PhoneTheme.getTextColor(), false);
        }

        guiGraphics.m_280509_(x + 20, y + rowHeight - 1, x + width - 8, y + rowHeight, PhoneTheme.getSeparatorColor());
    }

    /**
     * The scroll bar is a 2-pixel track at the panel's right edge with a thumb half the track's
     * height, at least 10 pixels. It moves linearly with the offset. getCommentScrollBarGeometry
     * repeats this maths for hit testing and dragging; it also floors the track at 10 pixels.
     */
    private void drawCommentScrollBar(GuiGraphics guiGraphics, int panelX, int panelY, int panelWidth, int panelHeight) {
        int maxScroll = getMaxCommentScroll();

        // When all comments fit, there is no bar, and getCommentScrollBarGeometry returns null, so
        // no drag can start.
        if (maxScroll <= 0) {
            return;
        }

        int barX = panelX + panelWidth - 5;
        int barY = panelY + 20;
        int barHeight = panelHeight - 24;

        guiGraphics.m_280509_(barX, barY, barX + 2, barY + barHeight, 0x22000000);

        int thumbHeight = Math.max(10, barHeight / 2);
        // The thumb travels barHeight - thumbHeight pixels. For a 54-pixel panel, the track is 30,
        // the thumb 15 and the travel 15, so an offset of 20 out of a maximum of 40 puts the thumb
        // 7 pixels down.
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) commentScrollOffset / maxScroll));

        guiGraphics.m_280509_(barX - 1, thumbY, barX + 3, thumbY + thumbHeight, 0x66111827);
    }

    /**
     * Cycles through four colours by row index: the theme accent, then three fixed colours, then
     * back to the accent on every fourth row.
     */
    private int getCommentAvatarColor(int index) {
        return switch (index % 4) {
            case 0 -> PhoneTheme.getAccentColor();
            case 1 -> 0xFF22C55E;
            case 2 -> 0xFF3498DB;
            default -> 0xFFFACC15;
        };
    }

    /**
     * Each wrapped line adds 11 pixels on top of 10 for padding, with a 22-pixel minimum. One line
     * gives 22, two give 32 and three give 43.
     */
    private int getCommentRowHeight(PhoneInstagramStore.GramComment comment, int width) {
        String displayText = comment.username() + ": " + comment.text();
        List<String> lines = wrapText(displayText, width);

        return Math.max(22, 10 + lines.size() * 11);
    }

    /**
     * Whether the delete box appears changes the text width, so the same comment can wrap
     * differently, and change height, depending on canDeleteComment.
     */
    private int getCommentTextWidth(PhoneInstagramStore.GramComment comment, int rowWidth) {
        int actionAreaWidth = canDeleteComment(comment) ? 58 : 39;
        return Math.max(28, rowWidth - 8 - actionAreaWidth - 20);
    }

    /**
     * Uses the fixed 170 phone width rather than a passed width, so the scroll limit is the same
     * wherever it is called from: rows are 170 - 16 - 4 = 150 wide.
     */
    private int getTotalCommentsHeight() {
        List<PhoneInstagramStore.GramComment> comments = PhoneInstagramStore.getComments(post.id());
        int total = 0;

        int rowWidth = 170 - 16 - 4;

        // Every comment's wrapped height is added in list order, the same order in which
        // drawComments stacks the rows.
        for (PhoneInstagramStore.GramComment comment : comments) {
            total += getCommentRowHeight(comment, getCommentTextWidth(comment, rowWidth));
        }

        return total;
    }

    /**
     * Returns {x, panelY, width, panelHeight}. The panel starts 3 pixels below the post card and
     * ends 5 above the input line at y + 237. With y = 0 and a two-line caption, the post is 125
     * tall, so panelY = 178 and panelHeight = 237 - 178 - 5 = 54.
     */
    private int[] getCommentPanelGeometry(int x, int y, int width) {
        int postY = y + 50;
        int postHeight = getDetailPostHeight(width);
        int panelY = postY + postHeight + 3;
        int inputY = y + 237;
        int panelHeight = inputY - panelY - 5;

        // A tall caption can squeeze the panel below 34 pixels. The panel is then moved up to 76
        // pixels above the input line, but not above y + 152. With five caption lines, the first
        // pass gives 24, so panelY = max(152, 161) = 161 and the height becomes 71.
        if (panelHeight < 34) {
            panelY = Math.max(y + 152, inputY - 76);
            panelHeight = inputY - panelY - 5;
        }
        // Below 24 pixels no usable list remains, and callers treat null as "no panel".
        if (panelHeight < 24) return null;
        return new int[]{x, panelY, width, panelHeight};
    }

    private int getCommentVisibleHeight() {
        // All geometry is relative to the phone origin, so measuring at (0, 0) gives the same list
        // height as on screen. This lets the scroll limit be computed without knowing the window
        // size.
        int[] panel = getCommentPanelGeometry(0, 0, 170);
        if (panel == null) return 10;
        // The visible list height is the panel height minus 21, the same value drawComments uses,
        // with the same 10-pixel floor.
        return Math.max(10, panel[3] - 21);
    }

    private int getMaxCommentScroll() {
        // The scroll range is the stacked row height minus the visible height, never below zero.
        // For example, five one-line comments give 110 pixels; with a 33-pixel list, the maximum
        // offset is 77.
        return Math.max(0, getTotalCommentsHeight() - getCommentVisibleHeight());
    }

    /**
     * Negative offsets are raised to 0 first, then offsets over the maximum are lowered. When the
     * maximum is 0, both steps leave the offset at 0.
     */
    private void clampCommentScroll() {
        int maxScroll = getMaxCommentScroll();

        if (commentScrollOffset < 0) {
            commentScrollOffset = 0;
        }

        if (commentScrollOffset > maxScroll) {
            commentScrollOffset = maxScroll;
        }
    }

    /**
     * Greedy word wrap by measured pixel width: words are added to the current line while the
     * joined text fits, and the line is flushed before a word that doesn't fit. The result always
     * has at least one entry, an empty string for blank input, so callers can count lines without
     * checking for an empty list.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();

        if (text == null || text.trim().isEmpty()) {
            lines.add("");
            return lines;
        }

        // The text is split on single spaces only. Runs of spaces give empty tokens, which the
        // loop skips, so they collapse into one space in the output.
        String[] words = text.trim().split(" ");
        StringBuilder current = new StringBuilder();

        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }

            // A word wider than the whole line is split on its own. Any partly filled line is
            // flushed first, so the pieces never join earlier words.
            if (this.f_96547_.m_92895_(word) > maxWidth) {
                if (!current.isEmpty()) {
                    lines.add(current.toString());
                    current = new StringBuilder();
                }

                splitLongWord(lines, word, maxWidth);
                continue;
            }

            // The first word of a line is taken as is; later words are tested with a single
            // joining space.
            String test = current.isEmpty() ? word : current + " " + word;

            if (this.f_96547_.m_92895_(test) <= maxWidth) {
                current = new StringBuilder(test);
            } else {
                if (!current.isEmpty()) {
                    lines.add(current.toString());
                }

                current = new StringBuilder(word);
            }
        }

        if (!current.isEmpty()) {
            lines.add(current.toString());
        }

        if (lines.isEmpty()) {
            lines.add("");
        }

        return lines;
    }

    /**
     * Cuts a word into pieces that each fit the width, trimming characters from the end of the
     * remainder until it fits. Each piece keeps at least one character, so the loop always ends,
     * even if a single character is wider than maxWidth. If 8 characters fit, a 20-character word
     * becomes lines of 8, 8 and 4.
     */
    private void splitLongWord(List<String> lines, String word, int maxWidth) {
        String remaining = word;

        while (!remaining.isEmpty()) {
            String part = remaining;

            while (part.length() > 1 && this.f_96547_.m_92895_(part) > maxWidth) {
                part = part.substring(0, part.length() - 1);
            }

            lines.add(part);
            remaining = remaining.substring(part.length());
        }
    }

    /**
     * A liked heart is always red, whatever the hover state. Only the outline glyph changes colour
     * on hover.
     */
    private void drawCleanHeartIcon(GuiGraphics guiGraphics, int x, int y, boolean filled, boolean hovered) {
        int heartColor = filled ? 0xFFE11D48 : (hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor());
        String heart = filled ? "♥" : "♡";
        guiGraphics.m_280056_(this.f_96547_, heart, x, y, heartColor, false);
    }

    /**
     * A circle glyph with a small filled square below it at (5, 9) forms the speech-bubble tail.
     */
    private void drawCleanCommentIcon(GuiGraphics guiGraphics, int x, int y, boolean hovered) {
        int color = hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor();
        guiGraphics.m_280056_(this.f_96547_, "○", x, y, color, false);
        guiGraphics.m_280509_(x + 5, y + 9, x + 8, y + 12, color);
    }

    private void drawCleanSendIcon(GuiGraphics guiGraphics, int x, int y, boolean hovered) {
        int color = hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor();
        guiGraphics.m_280056_(this.f_96547_, "▷", x, y, color, false);
    }

    /**
     * Builds a heart out of stacked rectangles that narrow towards a point at the bottom. When not
     * filled, a second set in the card colour hollows out the inside and leaves an outline.
     */
    private void drawHeartIcon(GuiGraphics guiGraphics, int x, int y, boolean filled, boolean hovered) {
        int color = filled ? 0xFFE11D48 : (hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor());

        guiGraphics.m_280509_(x + 3, y + 1, x + 6, y + 3, color);
        guiGraphics.m_280509_(x + 9, y + 1, x + 12, y + 3, color);

        guiGraphics.m_280509_(x + 1, y + 3, x + 14, y + 5, color);
        guiGraphics.m_280509_(x, y + 5, x + 15, y + 8, color);
        guiGraphics.m_280509_(x + 2, y + 8, x + 13, y + 10, color);
        guiGraphics.m_280509_(x + 4, y + 10, x + 11, y + 12, color);
        guiGraphics.m_280509_(x + 6, y + 12, x + 9, y + 15, color);

        if (!filled) {
            int bg = PhoneTheme.getCardColor();

            guiGraphics.m_280509_(x + 4, y + 4, x + 6, y + 6, bg);
            guiGraphics.m_280509_(x + 9, y + 4, x + 11, y + 6, bg);
            guiGraphics.m_280509_(x + 3, y + 6, x + 12, y + 8, bg);
            guiGraphics.m_280509_(x + 5, y + 8, x + 10, y + 10, bg);
        }
    }

    /**
     * Draws the bubble outline and a tail in the icon colour, then clears the middle with the card
     * colour so only a frame remains.
     */
    private void drawCommentIcon(GuiGraphics guiGraphics, int x, int y, boolean hovered) {
        int color = hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor();
        int bg = PhoneTheme.getCardColor();

        guiGraphics.m_280509_(x + 1, y, x + 14, y + 2, color);
        guiGraphics.m_280509_(x, y + 2, x + 2, y + 10, color);
        guiGraphics.m_280509_(x + 13, y + 2, x + 15, y + 10, color);
        guiGraphics.m_280509_(x + 2, y + 9, x + 12, y + 11, color);

        guiGraphics.m_280509_(x + 5, y + 10, x + 9, y + 14, color);

        guiGraphics.m_280509_(x + 3, y + 2, x + 12, y + 8, bg);
    }

    /**
     * Draws a stepped arrow shape. Unlike the other icons, hovering turns it white instead of the
     * accent colour.
     */
    private void drawSendIcon(GuiGraphics guiGraphics, int x, int y, boolean hovered) {
        int color = hovered ? 0xFFFFFFFF : PhoneTheme.getTextColor();
        int bg = PhoneTheme.getCardColor();

        guiGraphics.m_280509_(x, y + 1, x + 16, y + 4, color);
        guiGraphics.m_280509_(x + 4, y + 4, x + 16, y + 7, color);
        guiGraphics.m_280509_(x + 7, y + 7, x + 14, y + 10, color);
        guiGraphics.m_280509_(x + 10, y + 10, x + 13, y + 13, color);
        guiGraphics.m_280509_(x + 4, y + 5, x + 8, y + 8, bg);
    }

    /**
     * Draws a bookmark outline with two legs and a notch at the bottom, with the middle filled in
     * the card colour.
     */
    private void drawSaveIcon(GuiGraphics guiGraphics, int x, int y, boolean hovered) {
        int color = hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor();
        int bg = PhoneTheme.getCardColor();

        guiGraphics.m_280509_(x, y, x + 13, y + 2, color);
        guiGraphics.m_280509_(x, y, x + 2, y + 16, color);
        guiGraphics.m_280509_(x + 11, y, x + 13, y + 16, color);
        guiGraphics.m_280509_(x + 2, y + 14, x + 5, y + 16, color);
        guiGraphics.m_280509_(x + 8, y + 14, x + 11, y + 16, color);
        guiGraphics.m_280509_(x + 5, y + 12, x + 8, y + 15, color);
        guiGraphics.m_280509_(x + 3, y + 2, x + 10, y + 12, bg);
    }

    /**
     * Three overlapping fills approximate rounded corners. One is inset 3 pixels left and right,
     * one 3 pixels top and bottom, and one 1 pixel all round, so each corner loses a small stepped
     * notch.
     */
    private void drawRoundRect(GuiGraphics guiGraphics, int x, int y, int width, int height, int color) {
        guiGraphics.m_280509_(x + 3, y, x + width - 3, y + height, color);
        guiGraphics.m_280509_(x, y + 3, x + width, y + height - 3, color);
        guiGraphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, color);
    }

    /**
     * Draws the built-in artwork: a dark base, a sky band over the top third and a ground band
     * below, a square logo of nested squares, and a name centred under the logo. The logo is
     * placed 25 pixels above the middle, so in a 50-pixel band it starts at the top edge.
     */
    private void drawOfficialGramDetailImage(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        guiGraphics.m_280509_(x, y, x + width, y + height, 0xFF07111F);

        guiGraphics.m_280509_(x, y, x + width, y + height / 3, 0xFF0F2A4A);
        guiGraphics.m_280509_(x, y + height / 3, x + width, y + height, 0xFF12351E);

        int logoX = x + width / 2 - 18;
        int logoY = y + height / 2 - 25;

        guiGraphics.m_280509_(logoX, logoY, logoX + 36, logoY + 36, PhoneTheme.getAccentColor());
        guiGraphics.m_280509_(logoX + 5, logoY + 5, logoX + 31, logoY + 31, 0xFF111827);
        guiGraphics.m_280509_(logoX + 12, logoY + 12, logoX + 24, logoY + 24, 0xFFE5E7EB);
        guiGraphics.m_280509_(logoX + 15, logoY + 15, logoX + 21, logoY + 21, PhoneTheme.getAccentColor());
        guiGraphics.m_280509_(logoX + 25, logoY + 8, logoX + 28, logoY + 11, 0xFFE5E7EB);

        String name = "MattuGram";
        guiGraphics.m_280056_(
                this.f_96547_,
                name,
                x + width / 2 - this.f_96547_.m_92895_(name) / 2,
                logoY + 43,
                0xFFFFFFFF,
                false
        );
    }

    /**
     * Fills the band with the post's colour and overlays translucent light bars near the top and
     * dark blocks along the bottom. The right-hand block ends at width - 16, so on narrow widths
     * it can come out empty or reversed.
     */
    private void drawFakePhoto(GuiGraphics guiGraphics, int x, int y, int width, int height, int color) {
        guiGraphics.m_280509_(x, y, x + width, y + height, color);

        guiGraphics.m_280509_(x + 10, y + 10, x + width - 28, y + 15, 0x33FFFFFF);
        guiGraphics.m_280509_(x + 10, y + 25, x + width - 60, y + 30, 0x22FFFFFF);

        guiGraphics.m_280509_(x + 12, y + height - 28, x + 42, y + height - 10, 0x33000000);
        guiGraphics.m_280509_(x + 50, y + height - 38, x + 86, y + height - 10, 0x44000000);
        guiGraphics.m_280509_(x + 96, y + height - 24, x + width - 16, y + height - 10, 0x33000000);
    }

    private void drawInputBackground(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            int height,
            int mouseX,
            int mouseY
    ) {
        // The bar starts at y + 231 and is 31 pixels tall, so the field and send button at barY +
        // 5 line up with the y + 236 row that m_6375_ tests.
        int barY = y + height - 54;

        guiGraphics.m_280509_(
                x,
                barY,
                x + width,
                barY + 31,
                PhoneTheme.getCardColor()
        );

        guiGraphics.m_280509_(
                x,
                barY,
                x + width,
                barY + 1,
                PhoneTheme.getSeparatorColor()
        );

        int avatarX = x + 10;
        int avatarY = barY + 7;

        guiGraphics.m_280509_(avatarX, avatarY, avatarX + 18, avatarY + 18, PhoneTheme.getAccentColor());

        // The avatar shows the first letter of the player's name, or of the translated "you" when
        // there is no player.
        String playerLetter = getPlayerName().substring(0, 1).toUpperCase();
        int letterWidth = this.f_96547_.m_92895_(playerLetter);

        guiGraphics.m_280056_(
                this.f_96547_,
                playerLetter,
                avatarX + 9 - letterWidth / 2,
                avatarY + 7,
                0xFFFFFFFF,
                false
        );

        // The field's position and width (x + 36, 94 pixels) match the input rectangle tested in
        // m_6375_. The rectangle is 21 tall here and 22 in the click test.
        int fieldX = x + 36;
        int fieldY = barY + 5;
        int fieldWidth = width - 76;

        drawRoundRect(guiGraphics, fieldX, fieldY, fieldWidth, 21, PhoneTheme.getReadableInputColor());

        // The box's text is drawn through this helper, 8 pixels inside the field, with the
        // translated placeholder used when the box is empty.
        PhoneEditBoxTextRenderer.draw(
                guiGraphics,
                this.f_96547_,
                this.commentInput,
                fieldX + 8,
                fieldY + 7,
                fieldWidth - 12,
                PhoneLanguageStore.t("add_comment")
        );

        // The send button rectangle (x + width - 34, barY + 5, 26×22) is the same one m_6375_
        // checks before calling sendComment.
        int sendX = x + width - 34;
        int sendY = barY + 5;
        boolean sendHovered = isInside(mouseX, mouseY, sendX, sendY, 26, 22);

        drawRoundRect(
                guiGraphics,
                sendX,
                sendY,
                26,
                22,
                sendHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getSecondaryCardColor()
        );

        drawCleanSendIcon(guiGraphics, sendX + 7, sendY + 5, sendHovered);
    }

    /**
     * Runs these checks in order: airplane mode, sanitising, an empty result, and the length
     * notice. It then builds an id, adds the comment locally, sends a packet when connected,
     * clears the box and scrolls to the end. Each early return leaves the typed text in the box.
     */
    private void sendComment() {
        if (this.commentInput == null) {
            return;
        }

        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("airplane_no_comment"));
            return;
        }

        String rawText = this.commentInput.m_94155_();
        // The rest of the method uses only the sanitised text; the raw text is kept just for the
        // length check below.
        String text = PhoneInstagramStore.sanitizeComment(rawText);

        if (text.isEmpty()) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.t("comment_empty"));
            return;
        }

        // This compares the trimmed raw length to 56 only to show a notice. The stored text is
        // whatever sanitizeComment returned.
        if (rawText != null && rawText.trim().length() > 56) {
            showToast(PhoneLanguageStore.text(
                    "Comment shortened to 56 characters",
                    "Yorum 56 karaktere kısaltıldı",
                    "Комментарий сокращен до 56 символов",
                    "Comentario limitado a 56 caracteres"
            ));
        }

        String username = getPlayerName();
        // The id is based on the current time in milliseconds. When a player exists, the player's
        // UUID is added, so two players commenting in the same millisecond still get different
        // ids.
        String commentId = "mp_comment_" + System.currentTimeMillis();

        if (Minecraft.m_91087_().f_91074_ != null) {
            commentId = "mp_comment_" + Minecraft.m_91087_().f_91074_.m_20148_() + "_" + System.currentTimeMillis();
        }

        // The comment is stored locally before the packet is sent, so it appears right away, even
        // with no connection. The server receives the same id, which lets later likes and
        // deletions refer to it.
        PhoneInstagramStore.addCommentWithId(post.id(), commentId, username, text);

        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(
                    new ServerboundGramCommentPacket(
                            post.id(),
                            commentId,
                            text
                    )
            );
        }

        this.commentInput.m_94144_("");
        // The maximum is computed after the comment has been stored, so the new, larger total is
        // used and the list jumps to its end.
        commentScrollOffset = getMaxCommentScroll();

        PhoneSoundManager.playClick();
        showToast(PhoneLanguageStore.t("comment_added"));
    }

    /**
     * Toggles the like locally, then reads the resulting state and sends it as an explicit true or
     * false. The server therefore receives the final state, not a toggle command.
     */
    private void togglePostLike() {
        PhoneInstagramStore.toggleLike(post.id());
        PhoneSoundManager.playClick();

        boolean liked = PhoneInstagramStore.isLiked(post.id());

        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(
                    new ServerboundGramLikePacket(
                            post.id(),
                            liked
                    )
            );
        }

        if (liked) {
            showToast(PhoneLanguageStore.t("post_liked"));
        } else {
            showToast(PhoneLanguageStore.t("like_removed"));
        }
    }

    /**
     * Hit-tests each comment row at the click point. A delete box opens the confirm dialog without
     * deleting anything; a heart toggles the like and syncs it. Returns true when a row handled
     * the click, so m_6375_ stops there.
     */
    private boolean toggleVisibleCommentLike(
            double mouseX,
            double mouseY,
            int x,
            int y,
            int width
    ) {
        int[] panel = getCommentPanelGeometry(x, y, width);

        if (panel == null) {
            return false;
        }

        int listX = panel[0] + 8;
        int listY = panel[1] + 18;
        int listWidth = panel[2] - 16;
        int listHeight = panel[3] - 21;

        // Clicks outside the visible list rectangle are rejected first, so rows scrolled out of
        // view cannot be hit even though the loop walks every row.
        if (!isInside(mouseX, mouseY, listX, listY, listWidth, listHeight)) {
            return false;
        }

        List<PhoneInstagramStore.GramComment> comments =
                PhoneInstagramStore.getComments(post.id());

        int cursorY = listY - commentScrollOffset;

        for (PhoneInstagramStore.GramComment comment : comments) {
            int rowHeight = getCommentRowHeight(comment, getCommentTextWidth(comment, listWidth - 4));

            // The heart position is derived from the list width. It must track the position
            // computed in drawWrappedCommentRow, or the clickable heart drifts from the drawn one.
            int heartX = listX + listWidth - 25;
            int heartY = cursorY + 6;

            boolean canDelete = canDeleteComment(comment);

            // The delete box is tested before the heart. Their hit areas overlap between heartX -
            // 9 and heartX - 5, and a click there opens the delete dialog.
            if (canDelete) {
                int deleteX = heartX - 19;
                int deleteY = heartY - 2;

                if (isInside(mouseX, mouseY, deleteX - 3, deleteY - 3, 17, 17)) {
                    this.pendingDeleteCommentId = comment.id();
                    this.pendingDeletePreview = comment.username() + ": " + comment.text();
                    PhoneSoundManager.playClick();
                    return true;
                }
            }

            // The heart's click box (36×27) is larger than its hover box, so clicks slightly
            // outside the highlighted area still toggle the like.
            if (isInside(mouseX, mouseY, heartX - 9, heartY - 8, 36, 27)) {
                PhoneInstagramStore.toggleCommentLike(comment.id());
                PhoneSoundManager.playClick();

                boolean commentLiked = PhoneInstagramStore.isCommentLiked(comment.id());

                if (Minecraft.m_91087_().m_91403_() != null) {
                    PhoneNetwork.sendToServer(
                            new ServerboundGramCommentLikePacket(
                                    comment.id(),
                                    commentLiked
                            )
                    );
                }

                if (commentLiked) {
                    showToast(PhoneLanguageStore.t("comment_liked"));
                } else {
                    showToast(PhoneLanguageStore.t("comment_like_removed"));
                }

                return true;
            }

            // Rows advance by the same heights drawComments uses, keeping each hit row aligned
            // with its drawn row.
            cursorY += rowHeight;
        }

        return false;
    }

    /**
     * Draws a modal card over a darkened phone, with a title, a question, the preview text, and
     * Cancel and Delete buttons. The wording depends on pendingDeletePost. The box and button
     * rectangles are recomputed identically in handleDeleteConfirmClick.
     */
    private void drawDeleteConfirmDialog(GuiGraphics guiGraphics, int x, int y, int width, int height, int mouseX, int mouseY) {
        // Nothing is drawn unless a post deletion or a non-empty comment id is pending.
        if (!pendingDeletePost && (pendingDeleteCommentId == null || pendingDeleteCommentId.isEmpty())) return;

        int boxX = x + 15;
        int boxY = y + 97;
        int boxWidth = width - 30;
        int boxHeight = 91;

        guiGraphics.m_280509_(x, y, x + width, y + height, 0x99000000);
        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xFF111827);
        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + 2, 0xFFE11D48);

        // PhoneLanguageStore.text takes four translations in a fixed order. The same order is used
        // for every dialog string and toast in this file.
        String title = pendingDeletePost ? PhoneLanguageStore.text("Delete post?", "Postu sil?", "Удалить пост?", "¿Borrar publicación?") : PhoneLanguageStore.text("Delete comment?", "Yorumu sil?", "Удалить комментарий?", "¿Borrar comentario?");
        String desc = pendingDeletePost ? PhoneLanguageStore.text("Are you sure you want to delete this post?", "Bu postu silmek istediğine emin misin?", "Вы уверены?", "¿Seguro?") : PhoneLanguageStore.text("Are you sure?", "Emin misin?", "Вы уверены?", "¿Seguro?");

        guiGraphics.m_280056_(this.f_96547_, title, boxX + boxWidth / 2 - this.f_96547_.m_92895_(title) / 2, boxY + 13, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(desc, boxWidth - 22), boxX + 11, boxY + 30, 0xFFCBD5E1, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(pendingDeletePreview, boxWidth - 22), boxX + 11, boxY + 44, 0xFF94A3B8, false);

        int cancelX = boxX + 10;
        int deleteX = boxX + boxWidth - 58;
        int buttonY = boxY + boxHeight - 27;

        boolean cancelHovered = isInside(mouseX, mouseY, cancelX, buttonY, 48, 18);
        boolean deleteHovered = isInside(mouseX, mouseY, deleteX, buttonY, 48, 18);
        String cancelText = PhoneLanguageStore.text("Cancel", "İptal", "Отмена", "Cancelar");
        String deleteText = PhoneLanguageStore.text("Delete", "Sil", "Удалить", "Borrar");

        guiGraphics.m_280509_(cancelX, buttonY, cancelX + 48, buttonY + 18, cancelHovered ? PhoneTheme.getSecondaryCardColor() : 0xFF1F2937);
        guiGraphics.m_280056_(this.f_96547_, trimText(cancelText, 40), cancelX + 6, buttonY + 6, 0xFFFFFFFF, false);
        guiGraphics.m_280509_(deleteX, buttonY, deleteX + 48, buttonY + 18, deleteHovered ? 0xFFBE123C : 0xFFE11D48);
        guiGraphics.m_280056_(this.f_96547_, trimText(deleteText, 40), deleteX + 8, buttonY + 6, 0xFFFFFFFF, false);
    }

    /**
     * Runs first in m_6375_ while a deletion is pending. Cancel clears every pending field. Delete
     * removes the post or the comment, and clicks inside the box are swallowed.
     */
    private boolean handleDeleteConfirmClick(double mouseX, double mouseY, int x, int y, int width) {
        if (!pendingDeletePost && (pendingDeleteCommentId == null || pendingDeleteCommentId.isEmpty())) return false;

        int boxX = x + 15;
        int boxY = y + 97;
        int boxWidth = width - 30;
        int boxHeight = 91;
        int cancelX = boxX + 10;
        int deleteX = boxX + boxWidth - 58;
        int buttonY = boxY + boxHeight - 27;

        if (isInside(mouseX, mouseY, cancelX, buttonY, 48, 18)) {
            this.pendingDeletePost = false;
            this.pendingDeleteCommentId = "";
            this.pendingDeletePreview = "";
            PhoneSoundManager.playBack();
            return true;
        }

        if (isInside(mouseX, mouseY, deleteX, buttonY, 48, 18)) {
            // Deleting the post leaves this screen at once, going to the stored profile or, when
            // it is null, to the feed screen.
            if (pendingDeletePost) {
                this.pendingDeletePost = false;
                PhoneInstagramStore.deleteOwnPostAndSync(post.id());
                PhoneSoundManager.playClick();
                showToast(PhoneLanguageStore.text("Post deleted", "Post silindi", "Пост удален", "Publicación borrada"));
                if (returnProfileUsername == null) Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
                else Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen(returnProfileUsername));
                return true;
            }

            // The id is copied before the fields are cleared, because the store call and the
            // packet both need it.
            String commentId = this.pendingDeleteCommentId;
            this.pendingDeleteCommentId = "";
            this.pendingDeletePreview = "";
            PhoneInstagramStore.deleteComment(post.id(), commentId);

            if (Minecraft.m_91087_().m_91403_() != null) {
                PhoneNetwork.sendToServer(new ServerboundGramCommentDeletePacket(post.id(), commentId));
            }

            PhoneSoundManager.playClick();
            showToast(PhoneLanguageStore.text("Comment deleted", "Yorum silindi", "Комментарий удален", "Comentario borrado"));
            return true;
        }

        // A click outside the card is not consumed, so the handlers further down in m_6375_ still
        // run while the dialog stays open.
        return isInside(mouseX, mouseY, boxX, boxY, boxWidth, boxHeight);
    }

    /**
     * The post's owner may delete any comment on it, the rule the server applies.
     */
    private boolean canDeleteComment(PhoneInstagramStore.GramComment comment) {
        return comment != null && PhoneInstagramStore.canDeleteCommentsOnPost(post);
    }

    /**
     * Starts a thumb drag when the press lands on an 8-pixel-wide strip starting 3 pixels left of
     * the track and as tall as the thumb. It records the press Y and the current offset for
     * updateCommentScrollThumbDrag. Returns false when there is no scroll bar.
     */
    private boolean startCommentScrollThumbDrag(double mouseX, double mouseY, int x, int y, int width) {
        int[] bar = getCommentScrollBarGeometry(x, y, width);
        if (bar == null) return false;

        int barX = bar[0];
        int thumbY = bar[3];
        int thumbX = barX - 3;
        int thumbWidth = 8;
        int thumbHeight = bar[4];

        if (!isInside(mouseX, mouseY, thumbX, thumbY, thumbWidth, thumbHeight)) {
            return false;
        }

        this.draggingCommentScrollThumb = true;
        this.dragStartMouseY = (int) mouseY;
        this.dragStartCommentScrollOffset = commentScrollOffset;
        PhoneSoundManager.playClick();
        return true;
    }

    /**
     * Turns mouse movement since the press into scroll pixels using the ratio of the maximum
     * scroll to the thumb travel. With a maximum of 40 and a travel of 15, the scale is 2.67, so
     * moving the mouse down 6 pixels adds 16 to the starting offset before clamping.
     */
    private void updateCommentScrollThumbDrag(double mouseY, int x, int y, int width) {
        int[] bar = getCommentScrollBarGeometry(x, y, width);
        if (bar == null) return;

        int barHeight = bar[2];
        int thumbHeight = bar[4];
        int maxScroll = bar[5];
        // The travel is kept at 1 or more so the scale never divides by zero when the thumb fills
        // the track.
        int travel = Math.max(1, barHeight - thumbHeight);

        int delta = (int) mouseY - this.dragStartMouseY;
        float scale = (float) maxScroll / (float) travel;
        commentScrollOffset = this.dragStartCommentScrollOffset + (int) ((float) delta * scale);
        clampCommentScroll();
    }

    /**
     * Returns {barX, barY, barHeight, thumbY, thumbHeight, maxScroll}, or null when there is no
     * panel or nothing to scroll. The dragging and hit-testing code reads these by index.
     */
    private int[] getCommentScrollBarGeometry(int x, int y, int width) {
        int[] panel = getCommentPanelGeometry(x, y, width);
        if (panel == null) return null;

        int panelY = panel[1];
        int panelHeight = panel[3];
        int maxScroll = getMaxCommentScroll();
        if (maxScroll <= 0) return null;

        int barX = x + width - 5;
        int barY = panelY + 20;
        int barHeight = Math.max(10, panelHeight - 24);
        int thumbHeight = Math.max(10, barHeight / 2);
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) commentScrollOffset / (float) maxScroll));

        return new int[]{barX, barY, barHeight, thumbY, thumbHeight, maxScroll};
    }

    private void drawBrightnessOverlay(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            int height
    ) {
        int overlay = PhoneSettingsStore.getBrightnessOverlayColor();

        // A fully transparent overlay value skips the fill entirely.
        if (overlay != 0x00000000) {
            guiGraphics.m_280509_(
                    x,
                    y,
                    x + width,
                    y + height,
                    overlay
            );
        }
    }

    private void drawToast(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            int height
    ) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int toastWidth = width - 24;
        int toastHeight = 28;
        int toastX = x + 12;
        // The toast sits 88 pixels above the phone's bottom, just above the comment input bar.
        int toastY = y + height - 88;

        guiGraphics.m_280509_(
                toastX,
                toastY,
                toastX + toastWidth,
                toastY + toastHeight,
                0xDD000000
        );

        // The text is centred by its measured width. A message wider than the toast extends past
        // both edges, since it is not trimmed.
        int textWidth = this.f_96547_.m_92895_(toastMessage);

        guiGraphics.m_280056_(
                this.f_96547_,
                toastMessage,
                toastX + (toastWidth - textWidth) / 2,
                toastY + 10,
                0xFFFFFFFF,
                false
        );
    }

    /**
     * Tests click areas in priority order: the pending delete dialog, back, the delete-post menu,
     * the author header, the photo button, the image, the like, comment and share icons, the
     * scroll thumb, comment rows, send and the input field. The first match returns true, so the
     * order decides which of any overlapping areas wins.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;

        int x = (this.f_96543_ - phoneWidth) / 2;
        int y = (this.f_96544_ - phoneHeight) / 2;

        // While a deletion is pending, clicks on the dialog are handled before anything
        // underneath.
        if (handleDeleteConfirmClick(mouseX, mouseY, x, y, phoneWidth)) return true;

        // y + 26 matches the back arrow drawn at top + 4 in drawTopBar.
        if (isInside(mouseX, mouseY, x + 6, y + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            if (returnProfileUsername == null) Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            else Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen(returnProfileUsername));
            return true;
        }

        // This area is checked before the author area below it; the author area ends at x + 140,
        // so the menu glyph never opens the profile.
        if (PhoneInstagramStore.canDeletePost(post)
                && isInside(mouseX, mouseY, x + phoneWidth - 27, y + 56, 23, 24)) {
            this.pendingDeletePost = true;
            this.pendingDeleteCommentId = "";
            // The post preview is the caption trimmed to 80 pixels; pendingDeleteCommentId is
            // cleared so the dialog takes the post branch.
            this.pendingDeletePreview = trimText(post.caption(), 80);
            PhoneSoundManager.playClick();
            return true;
        }

        // Clicking the avatar and name row opens the author's profile; this does not use
        // returnProfileUsername.
        if (isInside(mouseX, mouseY, x + 8, y + 58, phoneWidth - 38, 24)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen(post.username()));
            return true;
        }

        // The photo button and the image both open the viewer and pass returnProfileUsername on.
        if (isInside(mouseX, mouseY, x + phoneWidth - 58, y + 26, 50, 20)) {
            PhoneSoundManager.playClick();

            Minecraft.m_91087_().m_91152_(
                    new PhoneInstagramPhotoViewerScreen(post, false, returnProfileUsername)
            );

            return true;
        }

        // The area y + 84 to y + 132 covers the image band drawn from postY + 34.
        if (isInside(mouseX, mouseY, x, y + 84, phoneWidth, 48)) {
            PhoneSoundManager.playClick();

            Minecraft.m_91087_().m_91152_(
                    new PhoneInstagramPhotoViewerScreen(post, false, returnProfileUsername)
            );

            return true;
        }

        int postY = y + 50;
        int imageHeight = 50;
        // iconY is y + 138, the same as in drawPost.
        int iconY = postY + 34 + imageHeight + 4;

        if (isInside(mouseX, mouseY, x + 5, iconY - 8, 32, 28)) {
            togglePostLike();
            return true;
        }

        // The comment icon does not open anything. It only focuses the comment input, the same way
        // a click on the field does below.
        if (isInside(mouseX, mouseY, x + 31, iconY - 8, 30, 28)) {
            if (this.commentInput != null) {
                this.m_7522_(commentInput);
                this.commentInput.m_93692_(true);
            }
            return true;
        }

        if (isInside(mouseX, mouseY, x + 58, iconY - 8, 34, 28)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramPostShareScreen(post));
            return true;
        }

        // The thumb is tested before comment rows, because the thumb strip overlaps the right edge
        // of the list rectangle.
        if (startCommentScrollThumbDrag(mouseX, mouseY, x, y, phoneWidth)) {
            return true;
        }

        if (toggleVisibleCommentLike(mouseX, mouseY, x, y, phoneWidth)) {
            return true;
        }

        // sendY = y + 236 matches drawInputBackground's barY + 5.
        int sendY = y + phoneHeight - 49;
        int sendX = x + phoneWidth - 34;

        if (isInside(mouseX, mouseY, sendX, sendY, 26, 22)) {
            sendComment();
            return true;
        }

        int inputX = x + 36;
        int inputY = y + phoneHeight - 49;
        int inputWidth = phoneWidth - 76;

        if (isInside(mouseX, mouseY, inputX, inputY, inputWidth, 22)) {
            if (this.commentInput != null) {
                this.m_7522_(commentInput);
                this.commentInput.m_93692_(true);
            }

            // After focusing, the click is passed to the base handler, which lets the box react to
            // the click position.
            return super.m_6375_(mouseX, mouseY, button);
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * While the thumb is held, every drag goes to the scroll logic, wherever the mouse is. Only
     * mouseY is used; dragX and dragY are ignored.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.draggingCommentScrollThumb) {
            int x = (this.f_96543_ - 170) / 2;
            int y = (this.f_96544_ - 285) / 2;
            updateCommentScrollThumbDrag(mouseY, x, y, 170);
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Releasing the mouse ends a thumb drag and consumes the release. Other releases go to the
     * base handler.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (this.draggingCommentScrollThumb) {
            this.draggingCommentScrollThumb = false;
            return true;
        }

        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Scrolls only when the pointer is over the comment panel. One wheel step with a delta of 1.0
     * moves the list up 14 pixels, then the offset is clamped.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int phoneWidth = 170;
        int phoneHeight = 285;

        int x = (this.f_96543_ - phoneWidth) / 2;
        int y = (this.f_96544_ - phoneHeight) / 2;
        int[] panel = getCommentPanelGeometry(x, y, phoneWidth);

        if (panel != null && isInside(mouseX, mouseY, panel[0], panel[1], panel[2], panel[3])) {
            commentScrollOffset -= (int) (delta * 14.0D);
            clampCommentScroll();
            return true;
        }

        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter or keypad Enter sends the comment
        if (keyCode == 257 || keyCode == 335) {
            // Enter sends the comment whether or not the input box has focus, and the key is
            // always consumed.
            sendComment();
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Uses the logged-in player's profile name, or the translated "you" when there is no player.
     */
    private String getPlayerName() {
        if (Minecraft.m_91087_().f_91074_ != null) {
            return Minecraft.m_91087_().f_91074_.m_36316_().getName();
        }

        return PhoneLanguageStore.t("you");
    }

    /**
     * Maps null, empty and whitespace-only names to null and trims the rest, so the rest of the
     * class only has to check for null.
     */
    private String normalizeUsername(String username) {
        if (username == null) {
            return null;
        }

        String clean = username.trim();

        if (clean.isEmpty()) {
            return null;
        }

        return clean;
    }

    /**
     * Shortens text by whole characters from the end until the text plus "..." fits. It stops at 3
     * characters, so very narrow widths can still overflow. Text that already fits is returned
     * unchanged, and null becomes "".
     */
    private String trimText(String text, int maxWidth) {
        String result = text == null ? "" : text;

        if (this.f_96547_.m_92895_(result) > maxWidth) {
            while (result.length() > 3 && this.f_96547_.m_92895_(result + "...") > maxWidth) {
                result = result.substring(0, result.length() - 1);
            }

            result = result + "...";
        }

        return result;
    }

    /**
     * Both edges are inclusive, so a box of width w accepts w + 1 pixel columns.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }

    /**
     * 60 ticks is about three seconds at the standard 20 ticks per second. A new toast replaces
     * the current one and restarts the count.
     */
    private void showToast(String message) {
        this.toastMessage = message;
        this.toastTicks = 60;
    }
}
