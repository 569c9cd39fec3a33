/*
 * Draws a phone-shaped marketplace browser and turns clicks, wheel and keys into state changes and
 * server packets. Listings come from PhoneMarketplaceStore, and getFilteredListings picks a source
 * by tab, filters it by category and search text, and sorts it by sortMode. Both the render path
 * and the click path call it and repeat the same card geometry, so drawn cards and hit areas line
 * up. Every element sits at a fixed pixel offset from a 170 by 285 body centred in the screen, and
 * render and click code hard-code the same numbers. Toasts are shared state, set by showToast or
 * by server messages and counted down on each m_86600_ call.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundMarketplaceCancelPacket;
import com.bramebex.phone.network.packet.ServerboundMarketplaceCreatePacket;
import com.bramebex.phone.network.packet.ServerboundMarketplaceRequestPacket;
import com.mojang.blaze3d.systems.RenderSystem;

import java.text.DecimalFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * State lives in instance fields, so each new instance starts on tab 0 and category 0, with
 * newest-first sorting, no scroll and the form closed.
 */
public class PhoneMarketplaceScreen extends PhoneScreenBase {

    /**
     * Formats the status-bar clock as 24-hour hours and minutes; LocalTime.now is read again on
     * every frame.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Groups thousands with no decimals, using the default locale's grouping symbol: a price of
     * 1500000 becomes $1,500,000 in drawListingCard with a comma separator.
     */
    private final DecimalFormat moneyFormat = new DecimalFormat("#,###");

    /**
     * Only searchInput is shown outside the form. The other seven boxes are hidden and turned on
     * only while publishFormOpen is true, through positionInput on each frame.
     */
    private EditBox titleInput;
    private EditBox descriptionInput;
    private EditBox priceInput;
    private EditBox searchInput;
    private EditBox locationInput;
    private EditBox ownerInput;
    private EditBox detailsInput;
    private EditBox contactInput;

    /**
     * Selects the source in getFilteredListings; any value other than 1 or 2 falls to the default
     * branch.
     */
    private int activeTab = 0; // 0 all, 1 favorites, 2 mine
    /**
     * Index into FILTER_CATEGORIES; 0 is treated as no category filter, the same as the literal
     * all stored at index 0.
     */
    private int activeCategory = 0; // 0 all, then FILTER_CATEGORIES
    /**
     * Advanced modulo 4 on each sort click; in sortListings any value other than 1 to 3 sorts
     * newest first.
     */
    private int sortMode = 0; // 0 newest, 1 cheap, 2 expensive, 3 views
    private int formCategoryIndex = 0;
    /**
     * Position in the photo array of the chosen form category. It is reset to 0 when the category
     * changes and clamped again wherever it indexes the array.
     */
    private int formPhotoIndex = 0;
    /**
     * Pixels by which the listing column is shifted up; clampScroll keeps it between 0 and
     * getMaxScroll.
     */
    private int scrollOffset = 0;
    private boolean publishFormOpen = false;
    private String toastMessage = "";
    /**
     * Countdown that showToast sets to 55; the message is cleared on the first m_86600_ call after
     * it has reached zero.
     */
    private int toastTicks = 0;

    private static final String[] FILTER_CATEGORIES = new String[]{"all", "cars", "houses", "items", "others"};
    /**
     * Same keys as FILTER_CATEGORIES without all, so formCategoryIndex 0 means cars, while
     * activeCategory 0 means every category.
     */
    private static final String[] FORM_CATEGORIES = new String[]{"cars", "houses", "items", "others"};

    public PhoneMarketplaceScreen() {
        // Passes four language variants of the title to PhoneLanguageStore.text, while most other
        // labels here pass only two.
        super(Component.m_237113_(PhoneLanguageStore.text("Marketplace", "Pazar", "Маркет", "Mercado")));
    }

    /**
     * Builds the edit boxes, registers them as children, then asks the server for fresh listings.
     * Positions set here are provisional: updateInputPositions overwrites x, y, width and both
     * flags on every frame, so any layout change must be made there as well.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Body size and centring: with f_96543_ at 480, phoneX is (480 - 170) / 2 = 155. The same
        // arithmetic is repeated in the render, scroll and click methods.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        this.searchInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 34, phoneY + 63, 124, 14, Component.m_237113_(PhoneLanguageStore.text("Search listings", "Ilan ara")));
        this.searchInput.m_94199_(32);
        setupInput(this.searchInput);

        // Hidden inputs keep the values used by the site-like panels, but the visible UI is drawn by this screen.
        this.titleInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 16, phoneY + 147, 86, 14, Component.m_237113_(PhoneLanguageStore.text("Title", "Baslik")));
        this.titleInput.m_94199_(38);
        setupInput(this.titleInput);
        // Both flags start false, so the hidden fields neither show nor take input until the form
        // opens; positionInput resets them on every frame from publishFormOpen.
        this.titleInput.f_93624_ = false;
        this.titleInput.f_93623_ = false;

        this.priceInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 108, phoneY + 147, 46, 14, Component.m_237113_(PhoneLanguageStore.text("Price", "Fiyat")));
        this.priceInput.m_94199_(8);
        // Price starts at 1000, and clearForm restores the same default after a successful post,
        // so createListingFromInputs has a number to parse even if the field is never touched.
        this.priceInput.m_94144_("1000");
        setupInput(this.priceInput);
        this.priceInput.f_93624_ = false;
        this.priceInput.f_93623_ = false;

        this.locationInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 16, phoneY + 202, 66, 14, Component.m_237113_(PhoneLanguageStore.text("Address", "Adres")));
        this.locationInput.m_94199_(48);
        setupInput(this.locationInput);
        this.locationInput.f_93624_ = false;
        this.locationInput.f_93623_ = false;

        this.ownerInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 88, phoneY + 202, 66, 14, Component.m_237113_(PhoneLanguageStore.text("Owner/Realtor", "Sahip/Emlakci")));
        this.ownerInput.m_94199_(32);
        setupInput(this.ownerInput);
        this.ownerInput.f_93624_ = false;
        this.ownerInput.f_93623_ = false;

        this.detailsInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 16, phoneY + 224, 66, 14, Component.m_237113_(PhoneLanguageStore.text("Specs", "Ozellik")));
        this.detailsInput.m_94199_(80);
        setupInput(this.detailsInput);
        this.detailsInput.f_93624_ = false;
        this.detailsInput.f_93623_ = false;

        this.contactInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 88, phoneY + 224, 66, 14, Component.m_237113_(PhoneLanguageStore.text("Contact", "Iletisim")));
        this.contactInput.m_94199_(40);
        setupInput(this.contactInput);
        this.contactInput.f_93624_ = false;
        this.contactInput.f_93623_ = false;

        this.descriptionInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 16, phoneY + 246, 96, 14, Component.m_237113_(PhoneLanguageStore.text("Description", "Aciklama")));
        this.descriptionInput.m_94199_(180);
        setupInput(this.descriptionInput);
        this.descriptionInput.f_93624_ = false;
        this.descriptionInput.f_93623_ = false;

        // All eight boxes are registered, including the seven hidden ones; those stay inert until
        // positionInput sets their flags from publishFormOpen.
        this.m_142416_(this.searchInput);
        this.m_142416_(this.titleInput);
        this.m_142416_(this.priceInput);
        this.m_142416_(this.locationInput);
        this.m_142416_(this.ownerInput);
        this.m_142416_(this.detailsInput);
        this.m_142416_(this.contactInput);
        this.m_142416_(this.descriptionInput);

        // The request is sent only when m_91403_ is non-null; otherwise the listings already in
        // the store are shown as they are.
        requestServerSync();
    }

    /**
     * Shared setup for every box: m_94182_ is passed false, and the text and placeholder colours
     * come from PhoneTheme.
     */
    private void setupInput(EditBox input) {
        input.m_94182_(false);
        input.m_94202_(PhoneTheme.getReadableInputTextColor());
        input.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
    }

    /**
     * Runs on each call, in order: refreshes input colours, runs the toast countdown, picks up any
     * server toast and clamps the scroll. The server toast is read after the countdown, so in the
     * same call it replaces a local toast and gets a fresh 55-tick timer. Example: after
     * showToast, 55 calls bring toastTicks to 0 and the 56th call clears the message.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        tickInput(this.searchInput);
        tickInput(this.titleInput);
        tickInput(this.priceInput);
        tickInput(this.locationInput);
        tickInput(this.ownerInput);
        tickInput(this.detailsInput);
        tickInput(this.contactInput);
        tickInput(this.descriptionInput);

        if (this.toastTicks > 0) {
            this.toastTicks--;
        } else {
            this.toastMessage = "";
        }

        // Only a non-empty result replaces the toast currently shown.
        String serverToast = PhoneMarketplaceStore.consumeServerToast();
        if (!serverToast.isEmpty()) {
            showToast(serverToast);
        }

        // Clamping here catches a list that shrank since the last scroll, for example after a
        // filter change or a sync, so scrollOffset never points past the last card.
        clampScroll();
    }

    /**
     * Reapplies the theme colours so a theme change shows on existing boxes without rebuilding
     * them; null boxes are skipped.
     */
    private void tickInput(EditBox input) {
        if (input == null) {
            return;
        }

        input.m_94202_(PhoneTheme.getReadableInputTextColor());
        input.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
    }

    /**
     * Paints back to front, so later layers cover earlier ones. The toast sits above the listings
     * and the brightness overlay above every custom layer; super draws after that, and the home
     * indicator strip comes last, so the overlay never covers it.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Runs on every frame, so the boxes follow the phone after a resize and their flags track
        // publishFormOpen.
        updateInputPositions(phoneX, phoneY);
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawWebsiteHeader(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawCategoryBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawPublishForm(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawListings(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    /**
     * The search box is always shown and active. The seven form boxes get new coordinates on every
     * frame and are switched on only while publishFormOpen is true. Their rectangles sit inside
     * the frames that drawPublishForm draws; for example the title box is at phoneX+75, inside the
     * frame drawn at phoneX+73.
     */
    private void updateInputPositions(int phoneX, int phoneY) {
        if (this.searchInput != null) {
            this.searchInput.m_252865_(phoneX + 34);
            this.searchInput.m_253211_(phoneY + 63);
            this.searchInput.m_93674_(124);
            this.searchInput.f_93624_ = true;
            this.searchInput.f_93623_ = true;
        }

        boolean formActive = this.publishFormOpen;
        positionInput(this.titleInput, phoneX + 75, phoneY + 156, 79, formActive);
        positionInput(this.priceInput, phoneX + 75, phoneY + 177, 79, formActive);
        positionInput(this.locationInput, phoneX + 16, phoneY + 202, 66, formActive);
        positionInput(this.ownerInput, phoneX + 88, phoneY + 202, 66, formActive);
        positionInput(this.detailsInput, phoneX + 16, phoneY + 224, 66, formActive);
        positionInput(this.contactInput, phoneX + 88, phoneY + 224, 66, formActive);
        positionInput(this.descriptionInput, phoneX + 16, phoneY + 246, 93, formActive);
    }

    /**
     * Sets one box's x, y, width and both flags, and skips a null box. The height stays as it was
     * when the box was created.
     */
    private void positionInput(EditBox input, int x, int y, int width, boolean active) {
        if (input == null) {
            return;
        }

        input.m_252865_(x);
        input.m_253211_(y);
        input.m_93674_(width);
        input.f_93624_ = active;
        input.f_93623_ = active;
    }

    /**
     * Draws four nested rectangles: a translucent shadow, a near-black bezel, a slate rim, and
     * then the themed screen area at the exact phone bounds.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    /**
     * Fills the top 22 pixels with the clock, a notch whose fill depends on dark mode, and a
     * network label that is either the airplane text or 5G.
     */
    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(this.timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    /**
     * Draws the site-style header: back arrow, yellow address bar, sell button, search card, and
     * the row of sort button and tabs. The hover rectangles here only pick colours. m_6375_ holds
     * its own copies of these rectangles, so any change to a position here must be repeated there.
     */
    private void drawWebsiteHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 18, 20);
        boolean publishHovered = isInside(mouseX, mouseY, phoneX + phoneWidth - 51, y + 7, 43, 18);

        getFilteredListings().size();
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 35, 0xFF0F172A);
        guiGraphics.m_280509_(phoneX, y + 34, phoneX + phoneWidth, y + 35, 0xFFFFD400);

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? 0xFFFFD400 : 0xFFFFFFFF, false);

        guiGraphics.m_280509_(phoneX + 27, y + 7, phoneX + 114, y + 25, 0xFFFFD400);
        guiGraphics.m_280509_(phoneX + 27, y + 25, phoneX + 114, y + 27, 0xFF111827);
        guiGraphics.m_280056_(this.f_96547_, "listings.example", phoneX + 31, y + 13, 0xFF111827, false);

        guiGraphics.m_280509_(phoneX + phoneWidth - 51, y + 7, phoneX + phoneWidth - 8, y + 25, publishHovered ? 0xFFFFFFFF : 0xFFFFD400);
        String sell = PhoneLanguageStore.text("+ Sell", "+ Sat");
        guiGraphics.m_280056_(this.f_96547_, trimText(sell, 37), phoneX + phoneWidth - 47, y + 13, publishHovered ? 0xFFFFD400 : 0xFF111827, false);

        guiGraphics.m_280509_(phoneX, phoneY + 57, phoneX + phoneWidth, phoneY + 104, 0xFF111827);
        guiGraphics.m_280509_(phoneX + 8, phoneY + 60, phoneX + phoneWidth - 8, phoneY + 80, 0xFFF8FAFC);
        guiGraphics.m_280509_(phoneX + 8, phoneY + 60, phoneX + phoneWidth - 8, phoneY + 62, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, "S", phoneX + 15, phoneY + 67, 0xFF64748B, false);
        // PhoneEditBoxTextRenderer draws the search text inside the white card with a width of
        // phoneWidth - 44, which is 126 pixels at the fixed body width.
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, this.searchInput, phoneX + 30, phoneY + 67, phoneWidth - 44, PhoneLanguageStore.text("Search car, house, item...", "Araba, ev, item ara..."));

        // custom, active-looking control row: sort on the left, tabs on the right.
        String sortText = sortLabel();
        // The sort button spans phoneX+10 to +55 across rows phoneY+83 to +99, the same 45 by 16
        // rectangle that m_6375_ tests to advance sortMode.
        guiGraphics.m_280509_(phoneX + 10, phoneY + 83, phoneX + 55, phoneY + 99, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, trimText(sortText, 39), phoneX + 13, phoneY + 88, 0xFF111827, false);

        // Three tabs at x offsets 59, 92 and 127 with widths 29, 31 and 33; m_6375_ maps the same
        // rectangles to activeTab 0, 1 and 2.
        int tabY = phoneY + 83;
        drawSiteTab(guiGraphics, phoneX + 59, tabY, 29, 16, this.activeTab == 0, PhoneLanguageStore.text("All", "Tum"), mouseX, mouseY);
        drawSiteTab(guiGraphics, phoneX + 92, tabY, 31, 16, this.activeTab == 1, PhoneLanguageStore.text("Fav", "Fav"), mouseX, mouseY);
        drawSiteTab(guiGraphics, phoneX + 127, tabY, 33, 16, this.activeTab == 2, PhoneLanguageStore.text("Mine", "Ben"), mouseX, mouseY);
    }

    /**
     * Lays the chips left to right with a 3-pixel gap, taking each width from the parallel widths
     * array. Starting at phoneX+8, the chips begin at offsets 8, 32, 64, 100 and 132, and the last
     * one ends at 166, inside the 170-wide body. The array needs one entry per FILTER_CATEGORIES
     * item and must match filterWidths in m_6375_.
     */
    private void drawCategoryBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 107;
        int x = phoneX + 8;
        int[] widths = new int[]{21, 29, 33, 29, 34};

        guiGraphics.m_280509_(phoneX, phoneY + 103, phoneX + phoneWidth, phoneY + 125, PhoneTheme.getAppBackgroundColor());
        for (int i = 0; i < FILTER_CATEGORIES.length; i++) {
            // Index 0 uses a fixed All label; every other chip asks the store for the display
            // label of its category key.
            String label = i == 0 ? PhoneLanguageStore.text("All", "Tum") : PhoneMarketplaceStore.categoryLabel(FILTER_CATEGORIES[i]);
            boolean active = this.activeCategory == i;
            boolean hovered = isInside(mouseX, mouseY, x, y, widths[i], 15);
            // Active wins over hover, so the selected chip keeps its yellow fill while the pointer
            // is over it.
            int fill = active ? 0xFFFFD400 : hovered ? 0xFFFDE68A : PhoneTheme.getSecondaryCardColor();
            int textColor = active ? 0xFF111827 : (hovered ? 0xFF111827 : PhoneTheme.getSubTextColor());
            guiGraphics.m_280509_(x, y, x + widths[i], y + 15, fill);
            guiGraphics.m_280509_(x, y + 14, x + widths[i], y + 15, active ? 0xFF111827 : PhoneTheme.getSeparatorColor());
            guiGraphics.m_280056_(this.f_96547_, trimText(label, widths[i] - 5), x + 3, y + 5, textColor, false);
            x += widths[i] + 3;
        }
    }

    /**
     * Draws the inline form only while publishFormOpen is true. It covers phoneY+122 to +267, the
     * area the list would use, and drawListings returns early in the same state, so the two never
     * overlap.
     */
    private void drawPublishForm(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        if (!this.publishFormOpen) {
            return;
        }

        int top = phoneY + 122;
        int x = phoneX + 10;
        int width = phoneWidth - 20;
        int bottom = phoneY + 267;

        guiGraphics.m_280509_(x, top, x + width, bottom, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, top, x + width, top + 1, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Create detailed listing", "Detayli ilan olustur"), x + 6, top + 6, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Photos, specs, contact and notes", "Foto, ozellik, iletisim, aciklama"), x + 6, top + 17, PhoneTheme.getMutedTextColor(), false);

        // Four category chips, 33 wide with 2-pixel gaps starting at x+6, so they begin at
        // phoneX+16, 51, 86 and 121; handlePublishFormClick walks the same positions in steps of
        // 35.
        int chipY = top + 31;
        int chipX = x + 6;
        for (int i = 0; i < FORM_CATEGORIES.length; i++) {
            int chipW = 33;
            boolean active = this.formCategoryIndex == i;
            boolean hovered = isInside(mouseX, mouseY, chipX, chipY, chipW, 12);
            guiGraphics.m_280509_(chipX, chipY, chipX + chipW, chipY + 12, active ? 0xFFFFD400 : (hovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getSecondaryCardColor()));
            guiGraphics.m_280056_(this.f_96547_, trimText(PhoneMarketplaceStore.categoryLabel(FORM_CATEGORIES[i]), chipW - 5), chipX + 3, chipY + 3, active ? 0xFF111827 : PhoneTheme.getSubTextColor(), false);
            chipX += chipW + 2;
        }

        int previewX = phoneX + 16;
        int previewY = phoneY + 156;
        int previewW = 54;
        int previewH = 39;
        String category = FORM_CATEGORIES[this.formCategoryIndex];
        String[] photos = PhoneMarketplaceStore.photosForCategory(category);
        // The index is clamped into the array, so a formPhotoIndex of 5 against 3 photos shows
        // photos[2].
        String photoKey = photos[Math.max(0, Math.min(this.formPhotoIndex, photos.length - 1))];
        boolean photoHovered = isInside(mouseX, mouseY, previewX, previewY, previewW, previewH);
        guiGraphics.m_280509_(previewX - 1, previewY - 1, previewX + previewW + 1, previewY + previewH + 1, photoHovered ? 0xFFFFD400 : PhoneTheme.getBorderColor());
        drawListingPhoto(guiGraphics, previewX, previewY, previewW, previewH, category, photoKey, false);
        guiGraphics.m_280509_(previewX, previewY + previewH - 12, previewX + previewW, previewY + previewH, 0x99000000);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Photo", "Foto") + " " + (this.formPhotoIndex + 1) + "/" + photos.length, previewX + 3, previewY + previewH - 9, 0xFFFFFFFF, false);

        // Each frame is drawn slightly up and left of the box that positionInput places (title
        // frame at 73,153, box at 75,156). drawInputBox paints the field text itself through
        // PhoneEditBoxTextRenderer.
        drawInputBox(guiGraphics, phoneX + 73, phoneY + 153, 84, 19, this.titleInput, PhoneLanguageStore.text("Title / model", "Baslik / model"));
        drawInputBox(guiGraphics, phoneX + 73, phoneY + 174, 84, 19, this.priceInput, PhoneLanguageStore.text("Price", "Fiyat"));
        drawInputBox(guiGraphics, phoneX + 14, phoneY + 199, 70, 19, this.locationInput, PhoneLanguageStore.text("Address", "Adres"));
        drawInputBox(guiGraphics, phoneX + 86, phoneY + 199, 70, 19, this.ownerInput, PhoneLanguageStore.text("Owner/realtor", "Sahip/emlakci"));
        drawInputBox(guiGraphics, phoneX + 14, phoneY + 221, 70, 19, this.detailsInput, PhoneLanguageStore.text("Specs: year/km/room", "Ozellik: yil/km/oda"));
        drawInputBox(guiGraphics, phoneX + 86, phoneY + 221, 70, 19, this.contactInput, PhoneLanguageStore.text("Contact", "Iletisim"));
        drawInputBox(guiGraphics, phoneX + 14, phoneY + 243, 98, 19, this.descriptionInput, PhoneLanguageStore.text("Description / notes", "Aciklama / not"));

        // This Post rectangle is the one handlePublishFormClick tests before it calls
        // createListingFromInputs.
        boolean postHovered = isInside(mouseX, mouseY, phoneX + 116, phoneY + 243, 40, 19);
        guiGraphics.m_280509_(phoneX + 116, phoneY + 243, phoneX + 156, phoneY + 262, postHovered ? 0xFFFFFFFF : PhoneTheme.getAccentColor());
        String post = PhoneLanguageStore.text("Post", "Yayin");
        guiGraphics.m_280056_(this.f_96547_, trimText(post, 34), phoneX + 120, phoneY + 249, postHovered ? PhoneTheme.getAccentColor() : 0xFFFFFFFF, false);
    }

    /**
     * Draws a grey frame, a yellow label strip sized to the placeholder, and the field text under
     * it. The strip is the placeholder width plus 10, at least 36 and at most w: a 50-pixel label
     * in a 70-wide box gives a 60-pixel strip.
     */
    private void drawInputBox(GuiGraphics guiGraphics, int x, int y, int w, int h, EditBox input, String placeholder) {
        guiGraphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF9CA3AF);
        guiGraphics.m_280509_(x, y, x + w, y + h, 0xFFC6C6C6);
        guiGraphics.m_280509_(x, y, x + Math.min(w, Math.max(36, this.f_96547_.m_92895_(placeholder) + 10)), y + 9, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, trimText(placeholder, w - 6), x + 4, y + 2, 0xFF111827, false);
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, input, x + 4, y + 11, w - 8, placeholder);
    }

    /**
     * Centres the trimmed label: with a width of 29 and a 13-pixel label, the text starts at x + 8
     * after integer division.
     */
    private void drawSiteTab(GuiGraphics guiGraphics, int x, int y, int width, int height, boolean active, String label, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        int fill = active ? 0xFFFFD400 : hovered ? 0xFFFDE68A : 0xFF1E293B;
        int textColor = active ? 0xFF111827 : (hovered ? 0xFF111827 : 0xFFE2E8F0);
        guiGraphics.m_280509_(x, y, x + width, y + height, fill);
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, active ? 0xFF111827 : 0xFF334155);
        String shownLabel = trimText(label, width - 8);
        int textWidth = this.f_96547_.m_92895_(shownLabel);
        guiGraphics.m_280056_(this.f_96547_, shownLabel, x + (width - textWidth) / 2, y + 5, textColor, false);
    }

    /**
     * Draws the filtered cards at a fixed 96-pixel stride (a 90-pixel card plus a 6-pixel gap),
     * from phoneY+127 down to 18 pixels above the bottom, shifted by scrollOffset. Nothing is
     * drawn while the form is open.
     */
    private void drawListings(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        if (this.publishFormOpen) {
            return;
        }

        List<PhoneMarketplaceStore.MarketListing> listings = getFilteredListings();
        int contentY = phoneY + 127;
        int bottomY = phoneY + phoneHeight - 18;

        guiGraphics.m_280509_(phoneX, contentY - 2, phoneX + phoneWidth, bottomY, PhoneTheme.getAppBackgroundColor());
        // m_280588_ is given the list rectangle, and each exit path below calls m_280618_ once
        // after it, including the early return for the empty state.
        guiGraphics.m_280588_(phoneX, contentY, phoneX + phoneWidth, bottomY);

        if (listings.isEmpty()) {
            guiGraphics.m_280509_(phoneX + 12, contentY + 16, phoneX + phoneWidth - 12, contentY + 88, PhoneTheme.getCardColor());
            guiGraphics.m_280509_(phoneX + 12, contentY + 16, phoneX + phoneWidth - 12, contentY + 18, 0xFFFFD400);
            String empty = PhoneLanguageStore.text("No listings found.", "Ilan bulunamadi.");
            String hint = PhoneLanguageStore.text("Try another category or search.", "Baska kategori veya arama dene.");
            guiGraphics.m_280056_(this.f_96547_, empty, phoneX + 20, contentY + 43, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, hint, phoneX + 20, contentY + 56, PhoneTheme.getMutedTextColor(), false);
            guiGraphics.m_280618_();
            return;
        }

        // The first card's top is 3 pixels below contentY, minus the scroll. With scrollOffset
        // 100, the first card's bottom ends 5 pixels above contentY and is skipped, while the
        // second card starts at contentY - 1 and is drawn.
        int y = contentY + 3 - this.scrollOffset;
        for (PhoneMarketplaceStore.MarketListing listing : listings) {
            // A card below the visible bottom ends the loop early, because every later card is
            // lower still.
            if (y > bottomY) {
                break;
            }
            if (y + 92 >= contentY) {
                drawListingCard(guiGraphics, phoneX + 10, y, phoneWidth - 20, 90, listing, mouseX, mouseY);
            }
            y += 96;
        }

        guiGraphics.m_280618_();

        // Dark 8-pixel bands hint at more content: the top band shows once the list is scrolled,
        // and the bottom band while scrollOffset is below the maximum.
        if (this.scrollOffset > 0) {
            guiGraphics.m_280509_(phoneX, contentY, phoneX + phoneWidth, contentY + 8, 0x66000000);
        }
        if (this.scrollOffset < getMaxScroll()) {
            guiGraphics.m_280509_(phoneX, bottomY - 8, phoneX + phoneWidth, bottomY, 0x66000000);
        }
    }

    /**
     * Card layout: the photo column is at x+5, and the info column starts at x+70 with a width of
     * width - 76. The star appears only on other people's listings and the delete button only on
     * the viewer's own. handleListingClick tests the same rectangles, so both methods must change
     * together.
     */
    private void drawListingCard(GuiGraphics guiGraphics, int x, int y, int width, int height, PhoneMarketplaceStore.MarketListing listing, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        guiGraphics.m_280509_(x, y, x + width, y + height, hovered ? 0xFFF8FAFC : PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y, x + width, y + 2, 0xFFFFD400);
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        int photoX = x + 5;
        int photoY = y + 8;
        int photoW = 58;
        int photoH = 54;
        guiGraphics.m_280509_(photoX - 1, photoY - 1, photoX + photoW + 1, photoY + photoH + 1, 0xFFFFD400);
        drawListingPhoto(guiGraphics, photoX, photoY, photoW, photoH, listing, false);
        guiGraphics.m_280509_(photoX, photoY + photoH - 12, photoX + photoW, photoY + photoH, 0xAA000000);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneMarketplaceStore.categoryLabel(listing.safeCategory()), photoW - 6), photoX + 3, photoY + photoH - 9, 0xFFFFFFFF, false);

        int infoX = x + 70;
        int infoW = width - 76;
        guiGraphics.m_280056_(this.f_96547_, trimText(listing.itemName(), infoW - 13), infoX, y + 7, PhoneTheme.getTextColor(), false);

        if (!listing.mine()) {
            boolean fav = PhoneMarketplaceStore.isFavorite(listing.id());
            int favX = x + width - 17;
            boolean favHovered = isInside(mouseX, mouseY, favX, y + 5, 12, 12);
            guiGraphics.m_280509_(favX, y + 5, favX + 12, y + 17, fav ? 0xFFFFD400 : (favHovered ? 0xFFFDE68A : PhoneTheme.getSecondaryCardColor()));
            guiGraphics.m_280056_(this.f_96547_, "★", favX + 3, y + 8, fav ? 0xFF111827 : PhoneTheme.getMutedTextColor(), false);
        }

        String price = "$" + this.moneyFormat.format(listing.price());
        // The price chip is the text width plus 8, at least 35 and at most infoW. In a 150-wide
        // card infoW is 74, so a long price is trimmed with an ellipsis.
        int priceW = Math.min(infoW, Math.max(35, this.f_96547_.m_92895_(price) + 8));
        guiGraphics.m_280509_(infoX, y + 20, infoX + priceW, y + 32, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, trimText(price, priceW - 6), infoX + 4, y + 23, 0xFF111827, false);

        // A blank address is replaced by a localized No address label rather than left as an empty
        // line.
        String location = listing.safeLocation().isBlank() ? PhoneLanguageStore.text("No address", "Adres yok") : listing.safeLocation();
        guiGraphics.m_280056_(this.f_96547_, trimText(location, infoW), infoX, y + 36, 0xFF2563EB, false);

        // The view count comes from the store's local counter, the same value that sort mode 3
        // orders by.
        String meta = PhoneLanguageStore.text("Views ", "Gor. ") + PhoneMarketplaceStore.getLocalViews(listing.id()) + " • " + PhoneMarketplaceStore.daysLeft(listing) + "d";
        guiGraphics.m_280056_(this.f_96547_, trimText(meta, infoW), infoX, y + 48, PhoneTheme.getSubTextColor(), false);

        int badgeY = y + 63;
        drawMiniBadge(guiGraphics, infoX, badgeY, 40, PhoneLanguageStore.text("Owner", "Sahip"));
        guiGraphics.m_280056_(this.f_96547_, trimText(listing.safeOwnerName(), infoW - 45), infoX + 45, badgeY + 3, PhoneTheme.getMutedTextColor(), false);

        // The seller's head sits under the photo, with the name beside it trimmed to 55 pixels.
        drawPlayerHead(guiGraphics, listing.seller(), photoX, y + 68);
        guiGraphics.m_280056_(this.f_96547_, trimText(listing.seller(), 55), photoX + 18, y + 72, PhoneTheme.getMutedTextColor(), false);

        if (listing.mine()) {
            int buttonW = 36;
            int buttonX = x + width - buttonW - 6;
            int buttonY = y + height - 18;
            boolean buttonHovered = isInside(mouseX, mouseY, buttonX, buttonY, buttonW, 13);
            guiGraphics.m_280509_(buttonX, buttonY, buttonX + buttonW, buttonY + 13, buttonHovered ? 0xFFFFD400 : 0xFFE11D48);
            String label = PhoneLanguageStore.text("Delete", "Sil");
            guiGraphics.m_280056_(this.f_96547_, trimText(label, buttonW - 5), buttonX + 3, buttonY + 4, buttonHovered ? 0xFF111827 : 0xFFFFFFFF, false);
        }
    }

    /**
     * A yellow label 12 pixels high, with its text trimmed to leave 3 pixels on each side.
     */
    private void drawMiniBadge(GuiGraphics guiGraphics, int x, int y, int width, String label) {
        guiGraphics.m_280509_(x, y, x + width, y + 12, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, trimText(label, width - 6), x + 3, y + 4, 0xFF111827, false);
    }

    /**
     * Form preview path: the static overload it calls supplies no photo bytes, so the drawn
     * placeholder for the category and photo key is used.
     */
    public void drawListingPhoto(GuiGraphics guiGraphics, int x, int y, int width, int height, String category, String photoKey, boolean large) {
        drawMarketplacePhoto(guiGraphics, this.f_96547_, x, y, width, height, category, photoKey, large);
    }

    /**
     * Card path: passes the listing's stored photo bytes with the listing id as the cache key, so
     * an uploaded picture is shown whenever the store can make a texture from it.
     */
    public void drawListingPhoto(GuiGraphics guiGraphics, int x, int y, int width, int height, PhoneMarketplaceStore.MarketListing listing, boolean large) {
        drawMarketplacePhoto(guiGraphics, this.f_96547_, x, y, width, height, listing.safeCategory(), listing.safePhotoKey(), listing.safePhotoBytes(), listing.id(), large);
    }

    /**
     * Passes an empty byte array, so the texture branch is skipped and the placeholder is always
     * drawn; photoKey also fills the cache-key argument.
     */
    public static void drawMarketplacePhoto(GuiGraphics guiGraphics, Font font, int x, int y, int width, int height, String category, String photoKey, boolean large) {
        drawMarketplacePhoto(guiGraphics, font, x, y, width, height, category, photoKey, new byte[0], photoKey, large);
    }

    /**
     * Uploaded bytes take priority: when they are non-empty and the store returns a texture for
     * them, the texture is stretched over a dark fill and the method returns. Otherwise, including
     * when the texture is null, the category is normalised and one of four helpers draws a
     * coloured placeholder. Any category other than cars, houses or items goes to drawOtherPhoto.
     */
    public static void drawMarketplacePhoto(GuiGraphics guiGraphics, Font font, int x, int y, int width, int height, String category, String photoKey, byte[] photoBytes, String cacheKey, boolean large) {
        if (photoBytes != null && photoBytes.length > 0) {
            ResourceLocation customTexture = PhoneMarketplaceStore.getTextureForPhotoBytes(photoBytes, cacheKey);
            if (customTexture != null) {
                guiGraphics.m_280509_(x, y, x + width, y + height, 0xFF020617);
                // Blending is switched on only around the blit and switched off again right after
                // it.
                RenderSystem.enableBlend();
                guiGraphics.m_280163_(customTexture, x, y, 0.0F, 0.0F, width, height, width, height);
                RenderSystem.disableBlend();
                if (large) {
                    guiGraphics.m_280509_(x, y + height - 16, x + width, y + height, 0xAA000000);
                    guiGraphics.m_280056_(font, PhoneLanguageStore.text("Gallery photo", "Galeri fotografi"), x + 7, y + height - 11, 0xFFFFFFFF, false);
                }
                return;
            }
        }

        String cleanCategory = PhoneMarketplaceStore.normalizeCategory(category);
        // A null key becomes empty, so the keyword checks in the helpers find no match and each
        // helper uses its default look.
        String cleanPhoto = photoKey == null ? "" : photoKey;
        int baseColor;
        switch (cleanCategory) {
            case "cars" -> baseColor = 0xFFCBD5E1;
            case "houses" -> baseColor = 0xFFBAE6FD;
            case "items" -> baseColor = 0xFFE9D5FF;
            default -> baseColor = 0xFFFDE68A;
        }
        int sky = baseColor;
        guiGraphics.m_280509_(x, y, x + width, y + height, sky);

        if (cleanCategory.equals("cars")) {
            drawCarPhoto(guiGraphics, font, x, y, width, height, cleanPhoto, large);
        } else if (cleanCategory.equals("houses")) {
            drawHousePhoto(guiGraphics, font, x, y, width, height, cleanPhoto, large);
        } else if (cleanCategory.equals("items")) {
            drawItemPhoto(guiGraphics, font, x, y, width, height, cleanPhoto, large);
        } else {
            drawOtherPhoto(guiGraphics, font, x, y, width, height, cleanPhoto, large);
        }
    }

    /**
     * Keyword checks run in order and the first match wins: a key that contains both red and blue
     * gives a red car. Only carY depends on the height, so the car stays the same size and moves
     * with the vertical middle.
     */
    private static void drawCarPhoto(GuiGraphics guiGraphics, Font font, int x, int y, int width, int height, String photoKey, boolean large) {
        guiGraphics.m_280509_(x, y + height - 10, x + width, y + height, 0xFF475569);
        guiGraphics.m_280509_(x + 4, y + 5, x + width - 4, y + 13, 0x44222222);
        int carColor;
        if (photoKey.contains("red")) {
            carColor = 0xFFDC2626;
        } else if (photoKey.contains("blue")) {
            carColor = 0xFF2563EB;
        } else if (photoKey.contains("white")) {
            carColor = 0xFFF8FAFC;
        } else if (photoKey.contains("silver")) {
            carColor = 0xFF94A3B8;
        } else if (photoKey.contains("green")) {
            carColor = 0xFF16A34A;
        } else {
            carColor = 0xFF111827;
        }
        // The car body starts 2 pixels below the middle: in a 54-high photo carY is y+29, and the
        // wheels span y+39 to y+47, overlapping the road strip that starts at y+44.
        int carY = y + (height / 2) + 2;
        guiGraphics.m_280509_(x + 8, carY, x + width - 8, carY + 12, carColor);
        guiGraphics.m_280509_(x + 18, carY - 8, x + width - 20, carY + 1, carColor);
        guiGraphics.m_280509_(x + 22, carY - 6, x + width - 24, carY, 0xFFBFDBFE);
        guiGraphics.m_280509_(x + 13, carY + 10, x + 21, carY + 18, 0xFF020617);
        guiGraphics.m_280509_(x + width - 23, carY + 10, x + width - 15, carY + 18, 0xFF020617);
        if (large) {
            guiGraphics.m_280056_(font, "A6", x + width - 25, y + 8, 0xFFFFFFFF, false);
        }
    }

    /**
     * Each colour comes from nested keyword tests in which earlier keywords win: walls test
     * apartment, then shop, then luxury, and roofs test villa, then luxury. A shop key also adds a
     * red awning band under the roof.
     */
    private static void drawHousePhoto(GuiGraphics guiGraphics, Font font, int x, int y, int width, int height, String photoKey, boolean large) {
        guiGraphics.m_280509_(x, y + height - 10, x + width, y + height, photoKey.contains("farm") ? 0xFF84CC16 : 0xFF65A30D);
        int wallColor = photoKey.contains("apartment") ? 0xFFCBD5E1 : (photoKey.contains("shop") ? 0xFFFBBF24 : (photoKey.contains("luxury") ? 0xFFE2E8F0 : 0xFFF8FAFC));
        int roofColor = photoKey.contains("villa") ? 0xFF7C2D12 : (photoKey.contains("luxury") ? 0xFF0F172A : 0xFF334155);
        guiGraphics.m_280509_(x + 14, y + 18, x + width - 14, y + height - 10, wallColor);
        guiGraphics.m_280509_(x + 10, y + 13, x + width - 10, y + 20, roofColor);
        if (photoKey.contains("shop")) {
            guiGraphics.m_280509_(x + 16, y + 20, x + width - 16, y + 27, 0xFFEF4444);
        }
        guiGraphics.m_280509_(x + 22, y + 24, x + 32, y + 34, 0xFF38BDF8);
        guiGraphics.m_280509_(x + width - 34, y + 24, x + width - 24, y + 34, 0xFF38BDF8);
        // The door is centred at width/2 and rises 14 pixels from the ground line.
        guiGraphics.m_280509_(x + width / 2 - 5, y + height - 24, x + width / 2 + 5, y + height - 10, 0xFF78350F);
        if (large) {
            guiGraphics.m_280056_(font, PhoneLanguageStore.text("REAL ESTATE", "EMLAK"), x + 8, y + 7, 0xFFFFFFFF, false);
        }
    }

    /**
     * Box colour and icon text test the keywords in the same order (gem, tool, pc, phone,
     * furniture), so a key that matches several gets the first match's colour and label.
     */
    private static void drawItemPhoto(GuiGraphics guiGraphics, Font font, int x, int y, int width, int height, String photoKey, boolean large) {
        int boxColor;
        if (photoKey.contains("gem")) {
            boxColor = 0xFF06B6D4;
        } else if (photoKey.contains("tool")) {
            boxColor = 0xFFF97316;
        } else if (photoKey.contains("pc")) {
            boxColor = 0xFF2563EB;
        } else if (photoKey.contains("phone")) {
            boxColor = 0xFF111827;
        } else if (photoKey.contains("furniture")) {
            boxColor = 0xFFA16207;
        } else {
            boxColor = 0xFF8B5CF6;
        }
        guiGraphics.m_280509_(x + 12, y + 12, x + width - 12, y + height - 9, 0x33000000);
        guiGraphics.m_280509_(x + 16, y + 9, x + width - 16, y + height - 14, boxColor);
        guiGraphics.m_280509_(x + 20, y + 13, x + width - 20, y + height - 18, 0x55FFFFFF);
        String icon = photoKey.contains("gem") ? "D" : (photoKey.contains("tool") ? "T" : (photoKey.contains("pc") ? "PC" : (photoKey.contains("phone") ? "TEL" : (photoKey.contains("furniture") ? "SOFA" : "BOX"))));
        // The icon is centred by subtracting half its measured width from the middle, using
        // integer division.
        guiGraphics.m_280056_(font, icon, x + width / 2 - font.m_92895_(icon) / 2, y + height / 2 - 3, 0xFFFFFFFF, false);
    }

    /**
     * The keyword order tests service before job, so a key containing both gets the service label;
     * with no match the label falls back to SHOP.
     */
    private static void drawOtherPhoto(GuiGraphics guiGraphics, Font font, int x, int y, int width, int height, String photoKey, boolean large) {
        guiGraphics.m_280509_(x + 8, y + 8, x + width - 8, y + height - 8, 0xFF111827);
        guiGraphics.m_280509_(x + 14, y + 14, x + width - 14, y + height - 14, 0xFF22C55E);
        String icon = photoKey.contains("food") ? "FOOD" : (photoKey.contains("service") ? "JOB" : (photoKey.contains("event") ? "EVENT" : (photoKey.contains("rental") ? "RENT" : (photoKey.contains("job") ? "WORK" : "SHOP"))));
        guiGraphics.m_280056_(font, icon, x + width / 2 - font.m_92895_(icon) / 2, y + height / 2 - 3, 0xFFFFFFFF, false);
    }

    /**
     * The wheel scrolls the list only over the phone body; elsewhere the event goes to super. A
     * scrollY of 1.0 lowers scrollOffset by 22, moving toward the first card. The cast truncates,
     * so 0.5 gives 11, and clampScroll then brings the result back into range.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneX = (this.f_96543_ - 170) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;
        if (!isInside(mouseX, mouseY, phoneX, phoneY, 170, 285)) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }
        this.scrollOffset -= (int) (scrollY * 22);
        clampScroll();
        return true;
    }

    /**
     * Hit tests run top to bottom and the first match takes the click: back, sell, sort, tabs,
     * category chips, form controls, cards, then super. Every rectangle repeats a number from the
     * draw methods. Sort, tab and category clicks reset scrollOffset to 0 so the new list starts
     * at its top.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Back returns to PhoneHomeScreen. Its hit box is 24 by 24 from phoneX+6, phoneY+26, which
        // is the header's y+4.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        // Sell opens PhoneMarketplaceSellScreen rather than the inline form; this rectangle is the
        // drawn sell button at header y+7.
        if (isInside(mouseX, mouseY, phoneX + phoneWidth - 51, phoneY + 29, 43, 18)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMarketplaceSellScreen());
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 10, phoneY + 83, 45, 16)) {
            // Modulo 4 wraps the cycle, so from views (3) the next click returns to newest (0);
            // the toast shows the new label.
            this.sortMode = (this.sortMode + 1) % 4;
            this.scrollOffset = 0;
            PhoneSoundManager.playClick();
            showToast(sortLabel());
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 59, phoneY + 83, 29, 16)) {
            this.activeTab = 0;
            this.scrollOffset = 0;
            PhoneSoundManager.playClick();
            return true;
        }
        if (isInside(mouseX, mouseY, phoneX + 92, phoneY + 83, 31, 16)) {
            this.activeTab = 1;
            this.scrollOffset = 0;
            PhoneSoundManager.playClick();
            return true;
        }
        if (isInside(mouseX, mouseY, phoneX + 127, phoneY + 83, 33, 16)) {
            this.activeTab = 2;
            this.scrollOffset = 0;
            PhoneSoundManager.playClick();
            return true;
        }

        int filterX = phoneX + 8;
        int filterY = phoneY + 107;
        // Must mirror the widths in drawCategoryBar; the loop advances filterX by each width plus
        // 3, exactly as the drawing loop does.
        int[] filterWidths = new int[]{21, 29, 33, 29, 34};
        for (int i = 0; i < filterWidths.length; i++) {
            if (isInside(mouseX, mouseY, filterX, filterY, filterWidths[i], 15)) {
                this.activeCategory = i;
                this.scrollOffset = 0;
                PhoneSoundManager.playClick();
                return true;
            }
            filterX += filterWidths[i] + 3;
        }

        // While the form is open, its own controls are tried first. Any other click inside the
        // form's rectangle goes straight to super, where the edit boxes are registered, and never
        // reaches the cards underneath.
        if (this.publishFormOpen) {
            if (handlePublishFormClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
                return true;
            }
            if (isInside(mouseX, mouseY, phoneX + 10, phoneY + 122, phoneWidth - 20, 145)) {
                return super.m_6375_(mouseX, mouseY, button);
            }
        }

        if (handleListingClick(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) {
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Checks the category chips, then the photo preview, then Post. It returns false when nothing
     * is hit, so the caller can go on testing.
     */
    private boolean handlePublishFormClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int chipY = phoneY + 153;
        int chipX = phoneX + 16;
        for (int i = 0; i < FORM_CATEGORIES.length; i++) {
            // Picking a category resets formPhotoIndex to 0, because the new category's photo
            // array may be shorter.
            if (isInside(mouseX, mouseY, chipX, chipY, 33, 12)) {
                this.formCategoryIndex = i;
                this.formPhotoIndex = 0;
                PhoneSoundManager.playClick();
                return true;
            }
            chipX += 35;
        }

        if (isInside(mouseX, mouseY, phoneX + 16, phoneY + 156, 54, 39)) {
            String category = FORM_CATEGORIES[this.formCategoryIndex];
            // Each preview click advances the photo and wraps by the array length: with 3 photos
            // the index runs 0, 1, 2, 0.
            this.formPhotoIndex = (this.formPhotoIndex + 1) % PhoneMarketplaceStore.photosForCategory(category).length;
            PhoneSoundManager.playClick();
            showToast(PhoneLanguageStore.text("Photo changed", "Foto degisti"));
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 116, phoneY + 243, 40, 19)) {
            PhoneSoundManager.playClick();
            createListingFromInputs();
            return true;
        }

        return false;
    }

    /**
     * Rebuilds the filtered list and walks it with the same 96-pixel stride and scroll shift as
     * drawListings, so the n-th card's rectangle matches the drawn one. Inside a card the star is
     * tested before the delete button, and any other point on the card opens
     * PhoneMarketplaceDetailScreen for that listing.
     */
    private boolean handleListingClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        List<PhoneMarketplaceStore.MarketListing> listings = getFilteredListings();
        int contentY = phoneY + 127;
        int bottomY = phoneY + phoneHeight - 18;
        // The list area is tested first, so a click on the header or on a chip is never matched
        // against a card scrolled underneath it.
        if (!isInside(mouseX, mouseY, phoneX, contentY, phoneWidth, bottomY - contentY)) {
            return false;
        }

        int y = contentY + 3 - this.scrollOffset;
        for (PhoneMarketplaceStore.MarketListing listing : listings) {
            int cardX = phoneX + 10;
            int cardWidth = phoneWidth - 20;
            int cardHeight = 90;
            // A card counts only while some part of it lies between contentY and bottomY, which
            // matches the cards that drawListings paints.
            if (y <= bottomY && y + cardHeight >= contentY && isInside(mouseX, mouseY, cardX, y, cardWidth, cardHeight)) {
                if (!listing.mine()) {
                    int favX = cardX + cardWidth - 17;
                    if (isInside(mouseX, mouseY, favX, y + 5, 12, 12)) {
                        // The value toggleFavorite returns picks the toast: true gives the added
                        // message and false the removed one.
                        boolean favorite = PhoneMarketplaceStore.toggleFavorite(listing.id());
                        PhoneSoundManager.playClick();
                        showToast(favorite ? PhoneLanguageStore.text("Added to favorites", "Favorilere eklendi") : PhoneLanguageStore.text("Removed from favorites", "Favorilerden kaldirildi"));
                        return true;
                    }
                }

                if (listing.mine()) {
                    int buttonW = 36;
                    int buttonX = cardX + cardWidth - buttonW - 6;
                    int buttonY = y + cardHeight - 18;
                    if (isInside(mouseX, mouseY, buttonX, buttonY, buttonW, 13)) {
                        PhoneSoundManager.playClick();
                        cancelListing(listing.id());
                        return true;
                    }
                }

                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(new PhoneMarketplaceDetailScreen(listing));
                return true;
            }
            y += 96;
        }
        return false;
    }

    /**
     * Keys 257 and 335 submit the form, but only while it is open and one of the seven form boxes
     * reports m_93696_. The search box is not in that check, so those keys in search go on to
     * super.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if ((keyCode == 257 || keyCode == 335)
                && this.publishFormOpen
                && ((this.titleInput != null && this.titleInput.m_93696_())
                || (this.descriptionInput != null && this.descriptionInput.m_93696_())
                || (this.priceInput != null && this.priceInput.m_93696_())
                || (this.locationInput != null && this.locationInput.m_93696_())
                || (this.ownerInput != null && this.ownerInput.m_93696_())
                || (this.detailsInput != null && this.detailsInput.m_93696_())
                || (this.contactInput != null && this.contactInput.m_93696_()))) {
            createListingFromInputs();
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Reads every field, treating a null box as empty, then validates in order: title, numeric
     * price, positive price. The first failure shows a toast and returns with the form untouched.
     * On success, and with a connection, it sends one create packet, clears the form, sets
     * activeTab to 1, closes the form and resets the scroll.
     */
    private void createListingFromInputs() {
        String itemName = this.titleInput == null ? "" : this.titleInput.m_94155_();
        String description = this.descriptionInput == null ? "" : this.descriptionInput.m_94155_();
        String details = this.detailsInput == null ? "" : this.detailsInput.m_94155_();
        String contact = this.contactInput == null ? "" : this.contactInput.m_94155_();
        String priceText = this.priceInput == null ? "" : this.priceInput.m_94155_();
        String location = this.locationInput == null ? "" : this.locationInput.m_94155_();
        String owner = this.ownerInput == null ? "" : this.ownerInput.m_94155_();
        String category = FORM_CATEGORIES[this.formCategoryIndex];
        String[] photos = PhoneMarketplaceStore.photosForCategory(category);
        // Same clamp as the preview in drawPublishForm, so the photo key that is posted is the one
        // that was shown.
        String photoKey = photos[Math.max(0, Math.min(this.formPhotoIndex, photos.length - 1))];

        if (itemName == null || itemName.trim().isEmpty()) {
            showToast(PhoneLanguageStore.text("Write listing title", "Ilan basligi yaz"));
            return;
        }

        int price;
        try {
            // Trimming lets padded input through, so spaces around 250 still parse to 250, while
            // 1,000 or 12.5 throw and give the number toast.
            price = Integer.parseInt(priceText.trim());
        } catch (Exception ignored) {
            showToast(PhoneLanguageStore.text("Price must be a number", "Fiyat sayi olmali"));
            return;
        }

        // Zero and negative numbers are rejected after parsing, so -5 gets the positive-price
        // toast rather than the number one.
        if (price <= 0) {
            showToast(PhoneLanguageStore.text("Price must be positive", "Fiyat pozitif olmali"));
            return;
        }

        String fullDescription = buildDetailedDescription(description, details, contact);
        // Nothing is sent without m_91403_; the user sees Not connected and keeps everything they
        // typed.
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundMarketplaceCreatePacket(category, itemName, fullDescription, price, location, owner, photoKey));
            showToast(PhoneLanguageStore.text("Publish request sent", "Yayinlama istegi gonderildi"));
            clearForm();
            this.activeTab = 1;
            this.publishFormOpen = false;
            this.scrollOffset = 0;
        } else {
            showToast(PhoneLanguageStore.text("Not connected", "Baglanti yok"));
        }
    }

    /**
     * Resets every form box to empty except price, which goes back to 1000, and sets the photo
     * index to 0. formCategoryIndex is kept, so the next listing starts in the same category.
     */
    private void clearForm() {
        if (this.titleInput != null) {
            this.titleInput.m_94144_("");
        }
        if (this.descriptionInput != null) {
            this.descriptionInput.m_94144_("");
        }
        if (this.priceInput != null) {
            this.priceInput.m_94144_("1000");
        }
        if (this.locationInput != null) {
            this.locationInput.m_94144_("");
        }
        if (this.ownerInput != null) {
            this.ownerInput.m_94144_("");
        }
        if (this.detailsInput != null) {
            this.detailsInput.m_94144_("");
        }
        if (this.contactInput != null) {
            this.contactInput.m_94144_("");
        }
        this.formPhotoIndex = 0;
    }

    /**
     * Joins the trimmed parts with a bullet separator, skips empty ones, and adds the separator
     * only when text already precedes it. Example: description Fast car, specs 2019 and an empty
     * contact give Fast car • Specs: 2019; a contact alone gives just the Contact: prefix and its
     * value. When all three are empty the result is an empty string.
     */
    private String buildDetailedDescription(String description, String details, String contact) {
        String cleanDescription = description == null ? "" : description.trim();
        String cleanDetails = details == null ? "" : details.trim();
        String cleanContact = contact == null ? "" : contact.trim();

        StringBuilder builder = new StringBuilder();
        if (!cleanDescription.isEmpty()) {
            builder.append(cleanDescription);
        }
        if (!cleanDetails.isEmpty()) {
            if (builder.length() > 0) {
                builder.append(" • ");
            }
            builder.append(PhoneLanguageStore.text("Specs: ", "Ozellik: ")).append(cleanDetails);
        }
        if (!cleanContact.isEmpty()) {
            if (builder.length() > 0) {
                builder.append(" • ");
            }
            builder.append(PhoneLanguageStore.text("Contact: ", "Iletisim: ")).append(cleanContact);
        }
        return builder.toString();
    }

    /**
     * Built fresh from the store on every call, with no cache. The header, drawListings,
     * handleListingClick and getMaxScroll (through clampScroll on every m_86600_ call) each
     * rebuild it, so the drawn list and the clickable list agree as long as the store and the
     * screen state don't change between them.
     */
    private List<PhoneMarketplaceStore.MarketListing> getFilteredListings() {
        List<PhoneMarketplaceStore.MarketListing> source;
        switch (this.activeTab) {
            case 1 -> source = PhoneMarketplaceStore.getFavoriteListings();
            case 2 -> source = PhoneMarketplaceStore.getMyListings();
            default -> source = PhoneMarketplaceStore.getActiveListings();
        }

        List<PhoneMarketplaceStore.MarketListing> result = new ArrayList<>();
        // The query is trimmed and lower-cased with Locale.ROOT, as is the searchable text. A
        // blank query keeps every listing that passed the category test.
        String query = this.searchInput == null ? "" : this.searchInput.m_94155_().trim().toLowerCase(Locale.ROOT);
        // Filtering compares safeCategory with equals, so only listings whose key is identical to
        // the chip's key pass.
        String filterCategory = this.activeCategory == 0 ? "all" : FILTER_CATEGORIES[this.activeCategory];

        for (PhoneMarketplaceStore.MarketListing listing : source) {
            if (!filterCategory.equals("all") && !listing.safeCategory().equals(filterCategory)) {
                continue;
            }

            // Name, seller, description, specs, contact, address and owner are joined with spaces
            // into one string. A query matches wherever it occurs, even across a field boundary
            // such as the end of the name and the start of the seller.
            String searchable = (listing.itemName() + " " + listing.seller() + " " + listing.description() + " " + listing.safeDetails() + " " + listing.safeContact() + " " + listing.safeLocation() + " " + listing.safeOwnerName()).toLowerCase(Locale.ROOT);
            if (query.isEmpty() || searchable.contains(query)) {
                result.add(listing);
            }
        }

        sortListings(result);
        return result;
    }

    /**
     * Sorts the fresh list in place. List.sort is stable, so listings with equal price, views or
     * creation time keep the order the store returned. The default branch covers 0 and any other
     * value, with the newest createdAt first.
     */
    private void sortListings(List<PhoneMarketplaceStore.MarketListing> listings) {
        switch (this.sortMode) {
            case 1 -> listings.sort(Comparator.comparingInt(PhoneMarketplaceStore.MarketListing::price));
            case 2 -> listings.sort(Comparator.comparingInt(PhoneMarketplaceStore.MarketListing::price).reversed());
            case 3 -> listings.sort(Comparator.comparingInt((PhoneMarketplaceStore.MarketListing listing) -> PhoneMarketplaceStore.getLocalViews(listing.id())).reversed());
            default -> listings.sort(Comparator.comparingLong(PhoneMarketplaceStore.MarketListing::createdAt).reversed());
        }
    }

    /**
     * Uses the same mode numbers as sortListings. The label is shown on the sort button and in the
     * toast after a change.
     */
    private String sortLabel() {
        String label;
        switch (this.sortMode) {
            case 1 -> label = PhoneLanguageStore.text("Cheap", "Ucuz");
            case 2 -> label = PhoneLanguageStore.text("High", "Pahali");
            case 3 -> label = PhoneLanguageStore.text("Views", "Gor.");
            default -> label = PhoneLanguageStore.text("New", "Yeni");
        }
        return label;
    }

    /**
     * Content height is 96 per listing against the 140-pixel list window (phoneY+127 to
     * phoneY+267). Three listings give 288 - 140 = 148, and one listing gives 0, so a short list
     * doesn't scroll. The result is 0 while the form is open.
     */
    private int getMaxScroll() {
        if (this.publishFormOpen) {
            return 0;
        }
        int count = getFilteredListings().size();
        int contentHeight = count * 96;
        int visibleHeight = 140;
        return Math.max(0, contentHeight - visibleHeight);
    }

    /**
     * getMaxScroll never returns less than 0, so after both checks scrollOffset always lies
     * between 0 and max.
     */
    private void clampScroll() {
        int max = getMaxScroll();
        if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
        }
        if (this.scrollOffset > max) {
            this.scrollOffset = max;
        }
    }

    private void requestServerSync() {
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundMarketplaceRequestPacket());
        }
    }

    /**
     * Sends a cancel request for the id only when a connection exists. The toast confirms only
     * that the request was sent, not that it succeeded.
     */
    private void cancelListing(String listingId) {
        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(new ServerboundMarketplaceCancelPacket(listingId));
            showToast(PhoneLanguageStore.text("Cancel request sent", "Silme istegi gonderildi"));
        } else {
            showToast(PhoneLanguageStore.text("Not connected", "Baglanti yok"));
        }
    }

    /**
     * When f_91074_ is present, its m_36316_ name is compared with the seller, ignoring case; a
     * match ends with a toast instead of a chat with oneself. Otherwise it gets a thread for the
     * seller from PhoneMessagesStore and opens PhoneMessageChatScreen with a greeting followed by
     * the trimmed item name, or a generic listing word when the name is blank or null.
     */
    private void openMessageToSeller(String sellerName, String itemName) {
        Minecraft minecraft = Minecraft.m_91087_();
        String shownItem = itemName == null || itemName.isBlank() ? PhoneLanguageStore.text("listing", "ilan") : itemName.trim();

        if (minecraft.f_91074_ != null && minecraft.f_91074_.m_36316_().getName().equalsIgnoreCase(sellerName)) {
            showToast(PhoneLanguageStore.text("This is your listing", "Bu ilan sana ait"));
            return;
        }

        PhoneMessagesStore.PhoneThread thread = PhoneMessagesStore.createPlayerThread(sellerName);
        String prefill = PhoneLanguageStore.text(
                "Hi, I am messaging about your listing: ",
                "Selam, su ilanin icin yaziyorum: ",
                "Здравствуйте, пишу по вашему объявлению: ",
                "Hola, escribo por tu anuncio: "
        ) + shownItem;
        minecraft.m_91152_(new PhoneMessageChatScreen(thread.id(), prefill));
    }

    /**
     * Draws two 8 by 8 regions of the 64 by 64 skin, each scaled to 14 by 14: the area at u 8, v
     * 8, then the area at u 40, v 8 on top. In the standard player skin layout these are the face
     * and its outer hat layer.
     */
    private void drawPlayerHead(GuiGraphics guiGraphics, String sellerName, int x, int y) {
        ResourceLocation skin = getSkinLocation(sellerName);
        guiGraphics.m_280411_(skin, x, y, 14, 14, 8.0F, 8.0F, 8, 8, 64, 64);
        guiGraphics.m_280411_(skin, x, y, 14, 14, 40.0F, 8.0F, 8, 8, 64, 64);
    }

    private ResourceLocation getSkinLocation(String sellerName) {
        return PhoneSkinCompat.skinForName(sellerName);
    }

    /**
     * The toast box sits 76 pixels above the phone's bottom edge, over the list, and its text is
     * trimmed to the box width minus 10.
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
        guiGraphics.m_280056_(this.f_96547_, trimText(this.toastMessage, boxWidth - 10), boxX + 6, boxY + 9, 0xFFFFFFFF, false);
    }

    /**
     * A fully transparent colour skips the fill; any other colour tints the whole phone body.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0x00000000) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    /**
     * Returns the text as it is if it fits. Otherwise it drops one character at a time until the
     * text plus ... fits, but never cuts below three characters, so for a very small maxWidth the
     * result can still be wider. Null becomes empty.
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
     * Null becomes empty, and drawToast treats an empty message as no toast; any message restarts
     * the 55-tick countdown.
     */
    private void showToast(String message) {
        this.toastMessage = message == null ? "" : message;
        this.toastTicks = 55;
    }

    /**
     * Edges count as inside on every side, so a width of 18 covers 19 pixel columns: with x=10 and
     * width 5, mouseX from 10 through 15 is accepted.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
