/*
 * Shows one marketplace listing inside a phone frame of fixed 170 by 285 size, with a scrollable
 * stack of cards, a fixed action bar and a short-lived toast. Drawing and click handling each work
 * out the same geometry from constants, so any position changed in a draw method must also be
 * changed in the hit tests of m_6375_. The action bar depends on listing.mine(): other players'
 * listings offer favourite and message, and the player's own offer edit and delete, where delete
 * sends a cancel packet to the server. The screen's mutable state is scrollOffset, clamped to
 * 0..182, plus the toast text and its countdown, which m_86600_ advances and which text from
 * PhoneMarketplaceStore.consumeServerToast can replace.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundMarketplaceCancelPacket;

import java.text.DecimalFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneMarketplaceDetailScreen extends PhoneScreenBase {
    /**
     * Read from the local clock and formatted again on every drawStatusBar call as 24-hour hours
     * and minutes, for example 09:05.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Groups thousands with commas and shows no fraction digits, so a price of 1250000 becomes
     * "1,250,000" before the "$" prefix is added.
     */
    private final DecimalFormat moneyFormat = new DecimalFormat("#,###");
    private final PhoneMarketplaceStore.MarketListing listing;
    /**
     * Pixels the card stack is shifted up; clampScroll keeps it between 0 and getMaxScroll(),
     * which is 182.
     */
    private int scrollOffset = 0;
    /**
     * An empty string means no toast is drawn; showToast turns null into empty.
     */
    private String toastMessage = "";
    /**
     * Remaining m_86600_ calls before the toast text is cleared.
     */
    private int toastTicks = 0;

    public PhoneMarketplaceDetailScreen(PhoneMarketplaceStore.MarketListing listing) {
        super(Component.m_237113_(PhoneLanguageStore.text("Listing Detail", "Ilan Detayi")));
        this.listing = listing;
        // A view is recorded when the screen is built, but listings owned by the player are not
        // counted.
        if (listing != null && !listing.mine()) {
            PhoneMarketplaceStore.markViewed(listing.id());
        }
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Trace: showToast sets 55, the next 55 calls count it down to 0, and the 56th call clears
        // the text, so a toast lasts 56 calls.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
        // Text from the store replaces any toast already showing and restarts the 55 count; an
        // empty result leaves the current toast alone.
        String serverToast = PhoneMarketplaceStore.consumeServerToast();
        if (!serverToast.isEmpty()) {
            showToast(serverToast);
        }
        // Clamped on every call as well as after scrolling, so the offset stays in range whatever
        // changed it.
        clampScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Later steps are laid over earlier ones: cards, then the action bar, then the toast, then
        // the brightness overlay across the whole phone.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawHeader(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawScrollableListing(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawFixedActions(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // The home indicator comes after the overlay and the call to super, so the overlay colour
        // is not laid over it; it is 60 pixels wide, 55 in from each side and 9 to 12 above the
        // bottom edge.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Three frames go from the outside in: a translucent shadow reaching 10 pixels out at the
        // sides and bottom and 8 at the top, then bands 6 and 3 pixels wide, before the screen
        // area itself.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(this.timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        // In airplane mode the localized airplane text takes the place of "5G", at the same spot
        // 58 pixels from the right edge.
        guiGraphics.m_280056_(this.f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        // The header fills the 30 pixels under the 22-pixel status bar, with its last row as a
        // yellow rule; scrolling content begins just below it at phoneY + 54.
        int y = phoneY + 22;
        // Hover area of the back arrow is 22 by 20 pixels; m_6375_ tests a 24 by 24 area from the
        // same corner.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 22, 20);
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 30, 0xFF0F172A);
        guiGraphics.m_280509_(phoneX, y + 29, phoneX + phoneWidth, y + 30, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 10, backHovered ? 0xFFFFD400 : 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Listing detail", "Ilan detayi"), phoneX + 35, y + 7, 0xFFFFFFFF, false);
        int brandX = phoneX + 35;
        int brandY = y + 17;
        int brandW = 72;
        guiGraphics.m_280509_(brandX, brandY, brandX + brandW, brandY + 10, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, "listings.example", brandX + 4, brandY + 2, 0xFF111827, false);
    }

    private void drawScrollableListing(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        // The visible window runs from phoneY + 54 to phoneY + 245, 191 pixels, leaving the bottom
        // 40 pixels for the action bar.
        int viewTop = phoneY + 54;
        int viewBottom = phoneY + phoneHeight - 40;
        // Content starts 4 pixels below the window top and moves up by scrollOffset; at the
        // maximum of 182 the end card's bottom (y + 364) lands at phoneY + 240, inside the window.
        int y = phoneY + 58 - scrollOffset;
        // The region given here spans the window and is paired with m_280618_ after the cards;
        // every card is drawn in full whether or not it is in view.
        guiGraphics.m_280588_(phoneX, viewTop, phoneX + phoneWidth, viewBottom);

        // Each card has a fixed slot: photo 108 tall, title 66 at +112, seller 61 at +184,
        // description 84 at +251 and end card 22 at +342; changing a height means moving the later
        // offsets and the 372 in getMaxScroll.
        drawPhotoCard(guiGraphics, phoneX, y, phoneWidth);
        drawTitleCard(guiGraphics, phoneX, y + 112, phoneWidth);
        drawSellerCard(guiGraphics, phoneX, y + 184, phoneWidth);
        drawDescriptionCard(guiGraphics, phoneX, y + 251, phoneWidth);
        drawScrollHint(guiGraphics, phoneX, y + 342, phoneWidth);

        guiGraphics.m_280618_();

        // A dark band at a window edge shows that more content lies that way: the top one once
        // scrolled at all, the bottom one until the maximum offset is reached.
        if (scrollOffset > 0) {
            guiGraphics.m_280509_(phoneX, viewTop, phoneX + phoneWidth, viewTop + 8, 0x66000000);
        }
        if (scrollOffset < getMaxScroll()) {
            guiGraphics.m_280509_(phoneX, viewBottom - 8, phoneX + phoneWidth, viewBottom, 0x66000000);
        }
    }

    private void drawPhotoCard(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth) {
        int cardX = phoneX + 10;
        int cardW = phoneWidth - 20;
        // The image is inset 4 pixels from each card side and 5 from its top, 96 tall, with a
        // 1-pixel border area laid down behind it first.
        int imageX = phoneX + 14;
        int imageW = phoneWidth - 28;
        int imageH = 96;
        guiGraphics.m_280509_(cardX, y, cardX + cardW, y + 108, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(cardX, y, cardX + cardW, y + 2, 0xFFFFD400);
        guiGraphics.m_280509_(imageX - 1, y + 5 - 1, imageX + imageW + 1, y + 5 + imageH + 1, PhoneTheme.getBorderColor());
        PhoneMarketplaceScreen.drawMarketplacePhoto(guiGraphics, this.f_96547_, imageX, y + 5, imageW, imageH, listing.safeCategory(), listing.safePhotoKey(), listing.safePhotoBytes(), listing.id(), true);
        // Caption strip over the last 15 pixels of the image; the label is trimmed to the image
        // width minus 10.
        guiGraphics.m_280509_(imageX, y + 5 + imageH - 15, imageX + imageW, y + 5 + imageH, 0xAA000000);
        // Listings with their own photo get a fixed gallery caption; the rest use the category's
        // detail label.
        String label = listing.hasCustomPhoto() ? PhoneLanguageStore.text("Gallery app photo", "Gallery uygulamasi fotografi") : PhoneMarketplaceStore.categoryDetailLabel(listing.safeCategory());
        guiGraphics.m_280056_(this.f_96547_, trimText(label, imageW - 10), imageX + 6, y + 5 + imageH - 10, 0xFFFFFFFF, false);
    }

    private void drawTitleCard(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth) {
        int x = phoneX + 10;
        int w = phoneWidth - 20;
        guiGraphics.m_280509_(x, y, x + w, y + 66, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y, x + w, y + 2, 0xFFFFD400);
        // For a price of 1250000 this gives "$1,250,000"; the chip behind it is 57 pixels wide and
        // the text is trimmed to 52.
        String price = "$" + moneyFormat.format(listing.price());
        guiGraphics.m_280509_(x + 7, y + 7, x + 64, y + 19, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, trimText(price, 52), x + 10, y + 10, 0xFF111827, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(listing.itemName(), w - 12), x + 7, y + 24, PhoneTheme.getTextColor(), false);
        int chipW = 52;
        guiGraphics.m_280509_(x + 7, y + 38, x + 7 + chipW, y + 52, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneMarketplaceStore.categoryLabel(listing.safeCategory()), chipW - 6), x + 10, y + 42, 0xFF111827, false);
        // The listing number shares the row with the 52-pixel category chip and gets w - 74
        // pixels, which is 76 for a 150-pixel card.
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Ad no ", "Ilan no ") + shortId(listing.id()), w - chipW - 22), x + 67, y + 42, PhoneTheme.getMutedTextColor(), false);
        // Joins the view count and days left, for example "Views: 12 • 5d left" in English.
        String meta = PhoneLanguageStore.text("Views: ", "Goruntulenme: ") + PhoneMarketplaceStore.getLocalViews(listing.id()) + " • " + PhoneMarketplaceStore.daysLeft(listing) + "d " + PhoneLanguageStore.text("left", "kaldi");
        guiGraphics.m_280056_(this.f_96547_, trimText(meta, w - 12), x + 7, y + 56, 0xFF2563EB, false);
    }

    private void drawSellerCard(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth) {
        int x = phoneX + 10;
        int w = phoneWidth - 20;
        guiGraphics.m_280509_(x, y, x + w, y + 61, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y, x + w, y + 2, 0xFFFFD400);
        guiGraphics.m_280509_(x + 7, y + 7, x + 74, y + 18, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Seller info", "Satici bilgi"), x + 10, y + 10, 0xFF111827, false);
        // Rows sit 12 pixels apart; a blank contact is shown as "-".
        drawInfoRow(guiGraphics, x, y + 23, w, PhoneLanguageStore.text("Owner", "Sahip"), listing.safeOwnerName());
        drawInfoRow(guiGraphics, x, y + 35, w, PhoneLanguageStore.text("Seller", "Satici"), listing.seller());
        drawInfoRow(guiGraphics, x, y + 47, w, PhoneLanguageStore.text("Contact", "Iletisim"), listing.safeContact().isBlank() ? "-" : listing.safeContact());
    }

    private void drawDescriptionCard(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth) {
        int x = phoneX + 10;
        int w = phoneWidth - 20;
        guiGraphics.m_280509_(x, y, x + w, y + 84, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y, x + w, y + 2, 0xFFFFD400);
        guiGraphics.m_280509_(x + 7, y + 7, x + 74, y + 18, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Details", "Detay"), x + 10, y + 10, 0xFF111827, false);
        drawInfoRow(guiGraphics, x, y + 23, w, PhoneLanguageStore.text("Specs", "Ozellik"), listing.safeDetails().isBlank() ? "-" : listing.safeDetails());
        // A null or blank description is replaced by a localized placeholder, so drawWrappedLine
        // always gets text here.
        String description = listing.description() == null || listing.description().isBlank() ? PhoneLanguageStore.text("No description.", "Aciklama yok.") : listing.description();
        guiGraphics.m_280509_(x + 7, y + 40, x + 72, y + 51, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Description", "Aciklama"), x + 10, y + 43, 0xFF111827, false);
        // At most three lines, 11 pixels apart from y + 56, within the card width less 14.
        drawWrappedLine(guiGraphics, description, x + 7, y + 56, w - 14, 3, PhoneTheme.getSubTextColor());
    }

    private void drawInfoRow(GuiGraphics guiGraphics, int x, int y, int width, String label, String value) {
        // The chip is the label width plus 8, clamped to 30..52; a 20-pixel label gets 30, and a
        // 60-pixel one gets 52 with the text trimmed to 48.
        int labelWidth = Math.min(52, Math.max(30, this.f_96547_.m_92895_(label) + 8));
        guiGraphics.m_280509_(x + 7, y - 1, x + 7 + labelWidth, y + 10, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, trimText(label, labelWidth - 4), x + 10, y + 2, 0xFF111827, false);
        // The value starts 6 pixels after the chip and gets width - labelWidth - 22 pixels, so its
        // right limit is always x + width - 9 whatever the chip size.
        guiGraphics.m_280056_(this.f_96547_, trimText(value, width - (labelWidth + 22)), x + 13 + labelWidth, y + 2, PhoneTheme.getTextColor(), false);
    }

    /**
     * Breaks text by character rather than by word, so a word can be split across lines.
     */
    private void drawWrappedLine(GuiGraphics guiGraphics, String text, int x, int y, int maxWidth, int maxLines, int color) {
        String remaining = text == null ? "" : text.trim();
        int line = 0;
        while (line < maxLines && !remaining.isEmpty()) {
            String shown = remaining;
            // Characters are dropped from the end one at a time until the line fits, and on the
            // last line the test leaves room for "..."; the stop at three characters means a very
            // narrow width can still show text past maxWidth.
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + (line == maxLines - 1 ? "..." : "")) > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }
            // The ellipsis goes only on the last line, and only when text is left over.
            if (line == maxLines - 1 && shown.length() < remaining.length()) {
                shown = shown.trim() + "...";
            }
            guiGraphics.m_280056_(this.f_96547_, shown.trim(), x, y + line * 11, color, false);
            // Advances past exactly the characters shown, then trims so the next line does not
            // start with a space. The ellipsis is only added on the last line, after which the loop
            // ends.
            remaining = remaining.substring(Math.min(shown.length(), remaining.length())).trim();
            line++;
        }
    }

    private void drawScrollHint(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth) {
        guiGraphics.m_280509_(phoneX + 10, y, phoneX + phoneWidth - 10, y + 22, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX + 10, y, phoneX + phoneWidth - 10, y + 2, 0xFFFFD400);
        String text = PhoneLanguageStore.text("End of listing", "Ilan sonu");
        // Centred on phoneX + 85 by subtracting half the text width.
        guiGraphics.m_280056_(this.f_96547_, text, phoneX + phoneWidth / 2 - this.f_96547_.m_92895_(text) / 2, y + 8, PhoneTheme.getMutedTextColor(), false);
    }

    private void drawFixedActions(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        // The buttons start 38 pixels above the phone bottom, with a backing band from 4 pixels
        // above them; m_6375_ uses the same y for its hit tests.
        int y = phoneY + phoneHeight - 38;
        guiGraphics.m_280509_(phoneX, y - 4, phoneX + phoneWidth, y + 24, PhoneTheme.getCardColor());
        // Each button is (170 - 30) / 2 = 70 pixels: left at phoneX + 12, right at phoneX + 88,
        // leaving 6 pixels between them and 12 at the right edge.
        int halfW = (phoneWidth - 30) / 2;
        int leftX = phoneX + 12;
        int rightX = phoneX + 18 + halfW;
        // Other players' listings show favourite and message and return early; the player's own
        // fall through to edit and delete.
        if (!listing.mine()) {
            int buttonW = (phoneWidth - 30) / 2;
            int favoriteX = phoneX + 12;
            int messageX = phoneX + 18 + buttonW;
            boolean favoriteHovered = isInside(mouseX, mouseY, favoriteX, y, buttonW, 18);
            boolean favorite = PhoneMarketplaceStore.isFavorite(listing.id());
            guiGraphics.m_280509_(favoriteX, y, favoriteX + buttonW, y + 18, favoriteHovered ? 0xFFFFFFFF : 0xFFFFD400);
            // In the second language both states read the same, so there only the toast shows
            // which state was reached.
            String favoriteText = favorite ? PhoneLanguageStore.text("Saved", "Favori") : PhoneLanguageStore.text("Favorite", "Favori");
            guiGraphics.m_280056_(this.f_96547_, trimText(favoriteText, buttonW - 6), favoriteX + 5, y + 6, favoriteHovered ? 0xFFFFD400 : 0xFF111827, false);
            boolean msgHovered = isInside(mouseX, mouseY, messageX, y, buttonW, 18);
            guiGraphics.m_280509_(messageX, y, messageX + buttonW, y + 18, msgHovered ? 0xFFFFFFFF : 0xFF111827);
            String messageText = PhoneLanguageStore.text("Message", "Mesaj");
            guiGraphics.m_280056_(this.f_96547_, trimText(messageText, buttonW - 6), messageX + 5, y + 6, msgHovered ? 0xFF111827 : 0xFFFFD400, false);
            return;
        }
        boolean editHovered = isInside(mouseX, mouseY, leftX, y, halfW, 18);
        guiGraphics.m_280509_(leftX, y, leftX + halfW, y + 18, editHovered ? 0xFFFFFFFF : 0xFFFFD400);
        String editText = PhoneLanguageStore.text("Edit", "Duzenle");
        guiGraphics.m_280056_(this.f_96547_, trimText(editText, halfW - 6), leftX + 5, y + 6, editHovered ? 0xFFFFD400 : 0xFF111827, false);
        boolean deleteHovered = isInside(mouseX, mouseY, rightX, y, halfW, 18);
        guiGraphics.m_280509_(rightX, y, rightX + halfW, y + 18, deleteHovered ? 0xFFFFFFFF : 0xFFE11D48);
        String deleteText = PhoneLanguageStore.text("Delete", "Sil");
        guiGraphics.m_280056_(this.f_96547_, trimText(deleteText, halfW - 6), rightX + 5, y + 6, deleteHovered ? 0xFFE11D48 : 0xFFFFFFFF, false);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneX = (this.f_96543_ - 170) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;
        // Wheel input outside the 170 by 285 phone goes to the parent; inside, it scrolls and is
        // always reported as handled.
        if (!isInside(mouseX, mouseY, phoneX, phoneY, 170, 285)) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }
        // One unit moves 24 pixels, with positive values scrolling toward the top; the cast
        // truncates, so 0.5 gives 12 and 0.01 gives 0.
        this.scrollOffset -= (int) (scrollY * 24.0D);
        clampScroll();
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;
        int buttonY = phoneY + phoneHeight - 38;

        // The back area is tested first, so it wins over any overlap; it opens a new marketplace
        // screen rather than a stored one.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneMarketplaceScreen());
            return true;
        }

        // Must match drawFixedActions, which works out the same coordinates.
        int halfW = (phoneWidth - 30) / 2;
        int leftX = phoneX + 12;
        int rightX = phoneX + 18 + halfW;
        // Only the pair chosen by listing.mine() is tested, matching what is drawn.
        if (!listing.mine()) {
            int buttonW = (phoneWidth - 30) / 2;
            int favoriteX = phoneX + 12;
            int messageX = phoneX + 18 + buttonW;
            if (isInside(mouseX, mouseY, favoriteX, buttonY, buttonW, 18)) {
                // The return value is taken as the new state: true leads to the "added" toast.
                boolean favorite = PhoneMarketplaceStore.toggleFavorite(listing.id());
                PhoneSoundManager.playClick();
                showToast(favorite ? PhoneLanguageStore.text("Added to favorites", "Favorilere eklendi") : PhoneLanguageStore.text("Removed from favorites", "Favorilerden kaldirildi"));
                return true;
            }
            if (isInside(mouseX, mouseY, messageX, buttonY, buttonW, 18)) {
                openMessageToSeller();
                return true;
            }
        }
        if (listing.mine() && isInside(mouseX, mouseY, leftX, buttonY, halfW, 18)) {
            PhoneSoundManager.playClick();
            // Editing opens the sell screen with this listing passed in.
            Minecraft.m_91087_().m_91152_(new PhoneMarketplaceSellScreen(listing));
            return true;
        }
        if (listing.mine() && isInside(mouseX, mouseY, rightX, buttonY, halfW, 18)) {
            PhoneSoundManager.playClick();
            cancelListing();
            return true;
        }

        // Clicks that hit no control go to the parent.
        return super.m_6375_(mouseX, mouseY, button);
    }

    private int getMaxScroll() {
        // 372 covers the 4-pixel lead-in, the 364-pixel card stack and 4 spare pixels; with a
        // fixed 190-pixel window the maximum offset is 182.
        int contentHeight = 372;
        int visibleHeight = 190;
        return Math.max(0, contentHeight - visibleHeight);
    }

    private void clampScroll() {
        int max = getMaxScroll();
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > max) scrollOffset = max;
    }

    private void cancelListing() {
        // When m_91403_() gives null, nothing is sent and only a toast is shown.
        if (Minecraft.m_91087_().m_91403_() == null) {
            showToast(PhoneLanguageStore.text("Not connected", "Baglanti yok"));
            return;
        }
        // Sends just the listing id; the screen stays open and the listing is not changed here,
        // and any later text from consumeServerToast replaces this toast.
        PhoneNetwork.sendToServer(new ServerboundMarketplaceCancelPacket(listing.id()));
        showToast(PhoneLanguageStore.text("Cancel request sent", "Silme istegi gonderildi"));
    }

    private void openMessageToSeller() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Compares the name from f_91074_.m_36316_() with the seller, ignoring case; a match ends
        // with a toast and no thread is made, and a null f_91074_ skips the test.
        if (minecraft.f_91074_ != null && minecraft.f_91074_.m_36316_().getName().equalsIgnoreCase(listing.seller())) {
            showToast(PhoneLanguageStore.text("This is your listing", "Bu ilan sana ait"));
            return;
        }
        // The thread's id picks the chat screen to open, with the item name prefilled in the
        // opening text.
        PhoneMessagesStore.PhoneThread thread = PhoneMessagesStore.createPlayerThread(listing.seller());
        String prefill = PhoneLanguageStore.text("Hi, I am messaging about your listing: ", "Selam, su ilanin icin yaziyorum: ") + listing.itemName();
        PhoneSoundManager.playClick();
        minecraft.m_91152_(new PhoneMessageChatScreen(thread.id(), prefill));
    }

    private String shortId(String id) {
        // Null gives "-"; ids under 8 characters come back unchanged and not upper-cased; longer
        // ones are cut to 8 and upper-cased, so "a1b2c3d4-9f" shows as "A1B2C3D4".
        if (id == null || id.length() < 8) return id == null ? "-" : id;
        return id.substring(0, 8).toUpperCase();
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) return;
        int boxX = phoneX + 12;
        // The box starts 76 pixels above the phone bottom and is 26 tall, ending 8 pixels above
        // the action bar's backing band.
        int boxY = phoneY + phoneHeight - 76;
        int boxWidth = phoneWidth - 24;
        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + 26, 0xDD000000);
        guiGraphics.m_280056_(this.f_96547_, trimText(toastMessage, boxWidth - 10), boxX + 6, boxY + 9, 0xFFFFFFFF, false);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // An overlay value of 0 means none; any other value covers the whole phone.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        // Text that fits comes back unchanged; otherwise characters are dropped until text plus
        // "..." fits or three remain, then "..." is added, so with the three-character floor the
        // result can still exceed maxWidth.
        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }
            shown = shown + "...";
        }
        return shown;
    }

    private void showToast(String message) {
        this.toastMessage = message == null ? "" : message;
        // Every toast, new or repeated, restarts the 55-call countdown in m_86600_.
        this.toastTicks = 55;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Edges are inclusive, so a 70-wide button accepts 71 columns of positions, from x to x +
        // 70.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
