/*
 * Client screen that draws a phone-shaped form for composing a marketplace listing and sends it to
 * the server as a create packet, or as an update packet when an existing listing was passed in.
 * Typed text lives in seven edit boxes and is mirrored into draft strings by snapshotInputs, so
 * the values survive when the boxes are rebuilt or the player leaves for the gallery picker. Each
 * frame recomputes the centred phone position, moves the inputs by scrollOffset and draws fixed
 * and scrolling layers. The click handler repeats the same hard-coded offsets as the drawing code.
 * Each tick reapplies theme colours, counts the toast down and picks up server toasts.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundMarketplaceCreatePacket;
import com.bramebex.phone.network.packet.ServerboundMarketplaceUpdatePacket;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneMarketplaceSellScreen extends PhoneScreenBase {

    /**
     * Order matters: formCategoryIndex indexes this array, chips are drawn and hit-tested in this
     * order, and index 0 is the fallback for unknown categories.
     */
    private static final String[] FORM_CATEGORIES = new String[]{"cars", "houses", "items", "others"};

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Null means create mode. Otherwise the screen title, header and button text switch to
     * editing, and submission sends an update packet carrying this listing's id.
     */
    private final PhoneMarketplaceStore.MarketListing editingListing;

    private EditBox titleInput;
    private EditBox priceInput;
    private EditBox locationInput;
    private EditBox ownerInput;
    private EditBox detailsInput;
    private EditBox contactInput;
    private EditBox descriptionInput;

    /**
     * Index into FORM_CATEGORIES. It picks the highlighted chip, the preview photos and the
     * category that is sent. clearForm does not reset it.
     */
    private int formCategoryIndex = 0;
    /**
     * Pixels the form content is shifted up. clampScroll keeps it between 0 and getMaxScroll(),
     * which is 295.
     */
    private int scrollOffset = 0;

    /**
     * Draft copies of the inputs. They seed the boxes whenever the boxes are created, and
     * submission reads them after snapshotInputs. Price starts as "1000", the same value clearForm
     * restores.
     */
    private String draftTitle = "";
    private String draftPrice = "1000";
    private String draftLocation = "";
    private String draftOwner = "";
    private String draftDetails = "";
    private String draftContact = "";
    private String draftDescription = "";

    /**
     * Photo choice. Non-empty selectedPhotoBytes means a gallery photo and forces the key
     * "gallery_photo". Otherwise selectedPhotoKey names a built-in photo, and a blank key falls
     * back to the category's default.
     */
    private String selectedPhotoName = "";
    private String selectedPhotoKey = "";
    private byte[] selectedPhotoBytes = new byte[0];

    /**
     * The toast text stays on screen while toastTicks counts down. It is cleared on the first tick
     * after the count reaches 0.
     */
    private String toastMessage = "";
    private int toastTicks = 0;

    public PhoneMarketplaceSellScreen() {
        this(null);
    }

    /**
     * Pre-fills every draft and the photo state from the listing so the boxes built later start
     * with its values. A null description becomes an empty string. The photo label depends on
     * whether the listing has a custom photo.
     */
    public PhoneMarketplaceSellScreen(PhoneMarketplaceStore.MarketListing editingListing) {
        super(Component.m_237113_(editingListing == null ? PhoneLanguageStore.text("Create Listing", "Ilan Olustur") : PhoneLanguageStore.text("Edit Listing", "Ilani Duzenle")));
        this.editingListing = editingListing;

        if (editingListing != null) {
            this.draftTitle = editingListing.itemName();
            this.draftPrice = String.valueOf(editingListing.price());
            this.draftLocation = editingListing.safeLocation();
            this.draftOwner = editingListing.safeOwnerName();
            this.draftDetails = editingListing.safeDetails();
            this.draftContact = editingListing.safeContact();
            this.draftDescription = editingListing.description() == null ? "" : editingListing.description();
            // An unrecognised category lands on index 0 through categoryIndexOf.
            this.formCategoryIndex = categoryIndexOf(editingListing.safeCategory());
            this.selectedPhotoKey = editingListing.safePhotoKey();
            this.selectedPhotoBytes = editingListing.safePhotoBytes();
            this.selectedPhotoName = editingListing.hasCustomPhoto() ? PhoneLanguageStore.text("Existing Gallery photo", "Mevcut Gallery fotografi") : PhoneLanguageStore.text("Built-in photo", "Hazir fotograf");
        }
    }

    /**
     * Normalises the name through the store, then searches FORM_CATEGORIES linearly. If nothing
     * matches it returns 0 instead of -1, so the index is always valid for the array.
     */
    private int categoryIndexOf(String category) {
        String clean = PhoneMarketplaceStore.normalizeCategory(category);
        for (int i = 0; i < FORM_CATEGORIES.length; i++) {
            if (FORM_CATEGORIES[i].equals(clean)) return i;
        }
        return 0;
    }

    /**
     * Snapshots first so that text typed into any earlier set of boxes is copied into the drafts
     * before new boxes replace them. On the first run the boxes are still null, and the
     * constructor's drafts are kept. It then builds the seven boxes with their length limits and
     * registers each one through m_142416_.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        snapshotInputs();

        titleInput = createInput(48, draftTitle, PhoneLanguageStore.text("Title", "Baslik"));
        priceInput = createInput(9, draftPrice, PhoneLanguageStore.text("Price", "Fiyat"));
        locationInput = createInput(60, draftLocation, PhoneLanguageStore.text("Address", "Adres"));
        ownerInput = createInput(40, draftOwner, PhoneLanguageStore.text("Owner/Realtor", "Sahip/Emlakci"));
        detailsInput = createInput(120, draftDetails, PhoneLanguageStore.text("Specs", "Ozellik"));
        contactInput = createInput(48, draftContact, PhoneLanguageStore.text("Contact", "Iletisim"));
        descriptionInput = createInput(360, draftDescription, PhoneLanguageStore.text("Description", "Aciklama"));

        m_142416_(titleInput);
        m_142416_(priceInput);
        m_142416_(locationInput);
        m_142416_(ownerInput);
        m_142416_(detailsInput);
        m_142416_(contactInput);
        m_142416_(descriptionInput);
    }

    /**
     * Builds a box at 0,0 with a width of 100. updateInputPositions moves and resizes it every
     * frame. It applies the maxLength limit, the starting text (null becomes empty) and the
     * theme's input and placeholder colours. The price limit of 9 characters keeps any all-digit
     * entry within int range.
     */
    private EditBox createInput(int maxLength, String value, String placeholder) {
        EditBox input = new PhoneSilentEditBox(this.f_96547_, 0, 0, 100, 14, Component.m_237113_(placeholder));
        input.m_94199_(maxLength);
        input.m_94144_(value == null ? "" : value);
        input.m_94182_(false);
        input.m_94202_(PhoneTheme.getReadableInputTextColor());
        input.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        return input;
    }

    /**
     * Per-tick work: refresh the input colours, advance the toast timer, show a pending server
     * toast and re-clamp the scroll.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        tickInput(titleInput);
        tickInput(priceInput);
        tickInput(locationInput);
        tickInput(ownerInput);
        tickInput(detailsInput);
        tickInput(contactInput);
        tickInput(descriptionInput);

        // With 55 ticks set by showToast, the message stays visible for 55 decrements and is
        // cleared on the 56th tick.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }

        // A server toast replaces any local toast currently showing and restarts the 55-tick
        // timer.
        String serverToast = PhoneMarketplaceStore.consumeServerToast();
        if (!serverToast.isEmpty()) {
            showToast(serverToast);
        }

        clampScroll();
    }

    /**
     * Reapplies the theme colours every tick so a theme change takes effect while this screen is
     * open. A null box, as before the boxes are built, is skipped.
     */
    private void tickInput(EditBox input) {
        if (input == null) return;
        input.m_94202_(PhoneTheme.getReadableInputTextColor());
        input.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
    }

    /**
     * Draw order sets the layering. The frame and bars go first. The clipped form sits beneath the
     * fixed action bar, and the toast and brightness overlay cover everything before super
     * renders. The home indicator is drawn last so it stays on top.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Inputs are repositioned before anything is drawn, so both the widgets and their
        // visibility follow this frame's scrollOffset and window size.
        updateInputPositions(phoneX, phoneY);

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawHeader(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawScrollableForm(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawFixedActions(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // The home indicator is a 3-pixel bar inset 55 from each side of the phone, 12 to 9 pixels
        // above its bottom edge.
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    /**
     * Places each edit box 12 pixels below the top of its drawn box row. The rows start 192 pixels
     * into the content and are 35 pixels apart, matching drawInputSection. A box is shown and
     * active only while its row overlaps the band from phoneY+54 to phoneY+231.
     */
    private void updateInputPositions(int phoneX, int phoneY) {
        int contentTop = phoneY + 58;
        int visibleTop = phoneY + 54;
        int visibleBottom = phoneY + 231;
        // Content origin shifted by scroll. With scrollOffset 0 the title row sits at phoneY+250,
        // below 231, so it starts hidden. At scrollOffset 30 it sits at phoneY+220 and becomes
        // visible.
        int y = contentTop - scrollOffset;
        int inputStart = 192;
        int inputGap = 35;

        positionInput(titleInput, phoneX + 18, y + inputStart + 12, 134, isControlVisible(y + inputStart, visibleTop, visibleBottom));
        positionInput(priceInput, phoneX + 18, y + inputStart + inputGap + 12, 134, isControlVisible(y + inputStart + inputGap, visibleTop, visibleBottom));
        positionInput(locationInput, phoneX + 18, y + inputStart + (inputGap * 2) + 12, 134, isControlVisible(y + inputStart + (inputGap * 2), visibleTop, visibleBottom));
        positionInput(ownerInput, phoneX + 18, y + inputStart + (inputGap * 3) + 12, 134, isControlVisible(y + inputStart + (inputGap * 3), visibleTop, visibleBottom));
        positionInput(detailsInput, phoneX + 18, y + inputStart + (inputGap * 4) + 12, 134, isControlVisible(y + inputStart + (inputGap * 4), visibleTop, visibleBottom));
        positionInput(contactInput, phoneX + 18, y + inputStart + (inputGap * 5) + 12, 134, isControlVisible(y + inputStart + (inputGap * 5), visibleTop, visibleBottom));
        positionInput(descriptionInput, phoneX + 18, y + inputStart + (inputGap * 6) + 12, 134, isControlVisible(y + inputStart + (inputGap * 6), visibleTop, visibleBottom));
    }

    /**
     * A row of 31 pixels (a 25-pixel box plus part of the gap) counts as visible if any part of it
     * reaches the band. For example, a row at visibleTop-31 still passes.
     */
    private boolean isControlVisible(int y, int visibleTop, int visibleBottom) {
        return y + 31 >= visibleTop && y <= visibleBottom;
    }

    /**
     * Both visibility flags are set from the same value, so a box scrolled out of view is neither
     * drawn nor usable.
     */
    private void positionInput(EditBox input, int x, int y, int width, boolean visible) {
        if (input == null) return;
        input.m_252865_(x);
        input.m_253211_(y);
        input.m_93674_(width);
        input.f_93624_ = visible;
        input.f_93623_ = visible;
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 22, 20);

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 30, 0xFF0F172A);
        guiGraphics.m_280509_(phoneX, y + 29, phoneX + phoneWidth, y + 30, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 10, backHovered ? 0xFFFFD400 : 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, editingListing == null ? PhoneLanguageStore.text("New listing", "Yeni ilan") : PhoneLanguageStore.text("Edit listing", "Ilani duzenle"), phoneX + 35, y + 7, 0xFFFFFFFF, false);
        int brandX = phoneX + 35;
        int brandY = y + 17;
        int brandW = 72;
        guiGraphics.m_280509_(brandX, brandY, brandX + brandW, brandY + 10, 0xFFFFD400);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("listings.example", "listings.example"), brandX + 4, brandY + 2, 0xFF111827, false);
    }

    /**
     * Draws the scrolling content between m_280588_, called with the view rectangle from phoneY+54
     * to 40 pixels above the bottom, and m_280618_. The offsets here (0, 112, 147, 192, 455) must
     * match the hit tests in the click handler and the input positions.
     */
    private void drawScrollableForm(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        int viewTop = phoneY + 54;
        int viewBottom = phoneY + phoneHeight - 40;
        int contentY = phoneY + 58 - scrollOffset;

        guiGraphics.m_280588_(phoneX, viewTop, phoneX + phoneWidth, viewBottom);

        drawPreview(guiGraphics, phoneX, contentY, phoneWidth, mouseX, mouseY);
        drawCategoryChips(guiGraphics, phoneX, contentY + 112, mouseX, mouseY);
        drawGalleryButton(guiGraphics, phoneX, contentY + 147, phoneWidth, mouseX, mouseY);
        drawInputSection(guiGraphics, phoneX, contentY + 192, phoneWidth);
        drawScrollHint(guiGraphics, phoneX, contentY + 455, phoneWidth);

        guiGraphics.m_280618_();

        // Dark 8-pixel strips at the top or bottom show that more content is available in that
        // direction.
        if (scrollOffset > 0) guiGraphics.m_280509_(phoneX, viewTop, phoneX + phoneWidth, viewTop + 8, 0x66000000);
        if (scrollOffset < getMaxScroll()) guiGraphics.m_280509_(phoneX, viewBottom - 8, phoneX + phoneWidth, viewBottom, 0x66000000);
    }

    /**
     * Draws the 108-pixel preview card. A gallery photo is drawn from a texture the store builds
     * from its bytes, and a null texture falls back to the built-in photo renderer with the
     * "gallery_photo" key. Without a gallery photo, the built-in renderer draws the chosen key or
     * the category's first photo.
     */
    private void drawPreview(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, int mouseX, int mouseY) {
        int cardX = phoneX + 10;
        int cardW = phoneWidth - 20;
        int imageX = phoneX + 14;
        int imageW = phoneWidth - 28;
        int imageH = 92;

        String category = FORM_CATEGORIES[formCategoryIndex];
        String[] photos = PhoneMarketplaceStore.photosForCategory(category);
        // Same precedence as submission: gallery bytes, then a non-blank selected key. The
        // blank-key fallback here is photos[0] rather than defaultPhotoKey.
        String photoKey = selectedPhotoBytes.length > 0 ? "gallery_photo" : (selectedPhotoKey == null || selectedPhotoKey.isBlank() ? photos[0] : selectedPhotoKey);
        boolean hovered = isInside(mouseX, mouseY, imageX, y + 4, imageW, imageH);

        guiGraphics.m_280509_(cardX, y, cardX + cardW, y + 108, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(cardX, y, cardX + cardW, y + 2, 0xFFFFD400);
        guiGraphics.m_280509_(imageX - 1, y + 4 - 1, imageX + imageW + 1, y + 4 + imageH + 1, hovered ? 0xFFFFD400 : PhoneTheme.getBorderColor());

        if (selectedPhotoBytes.length > 0) {
            ResourceLocation texture = PhoneMarketplaceStore.getTextureForPhotoBytes(selectedPhotoBytes, "sell_preview");
            if (texture != null) {
                guiGraphics.m_280509_(imageX, y + 4, imageX + imageW, y + 4 + imageH, 0xFF020617);
                RenderSystem.enableBlend();
                guiGraphics.m_280163_(texture, imageX, y + 4, 0.0F, 0.0F, imageW, imageH, imageW, imageH);
                RenderSystem.disableBlend();
            } else {
                PhoneMarketplaceScreen.drawMarketplacePhoto(guiGraphics, this.f_96547_, imageX, y + 4, imageW, imageH, category, photoKey, true);
            }
        } else {
            PhoneMarketplaceScreen.drawMarketplacePhoto(guiGraphics, this.f_96547_, imageX, y + 4, imageW, imageH, category, photoKey, true);
        }

        // A translucent strip over the bottom of the image carries the label. The photo's name is
        // shown only when gallery bytes are present.
        guiGraphics.m_280509_(imageX, y + imageH - 12, imageX + imageW, y + 4 + imageH, 0xAA000000);
        String label = selectedPhotoBytes.length > 0 ? trimText(selectedPhotoName, imageW - 10) : PhoneLanguageStore.text("No gallery photo selected", "Galeriden fotograf secilmedi");
        guiGraphics.m_280056_(this.f_96547_, label, imageX + 6, y + imageH - 7, 0xFFFFFFFF, false);
    }

    /**
     * Draws the label and then four chips 35 pixels wide and 16 high, 13 pixels below the label.
     * The active chip is yellow, and a hovered chip uses the soft accent colour.
     */
    private void drawCategoryChips(GuiGraphics guiGraphics, int phoneX, int y, int mouseX, int mouseY) {
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Category", "Kategori"), phoneX + 12, y, PhoneTheme.getTextColor(), false);
        int chipX = phoneX + 12;
        int chipY = y + 13;
        int chipW = 35;
        for (int i = 0; i < FORM_CATEGORIES.length; i++) {
            boolean active = formCategoryIndex == i;
            boolean hovered = isInside(mouseX, mouseY, chipX, chipY, chipW, 16);
            guiGraphics.m_280509_(chipX, chipY, chipX + chipW, chipY + 16, active ? 0xFFFFD400 : (hovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getSecondaryCardColor()));
            guiGraphics.m_280056_(this.f_96547_, trimText(PhoneMarketplaceStore.categoryLabel(FORM_CATEGORIES[i]), chipW - 5), chipX + 3, chipY + 5, active ? 0xFF111827 : PhoneTheme.getSubTextColor(), false);
            // A step of 35 plus a 3-pixel gap gives the same 38-pixel stride the click handler
            // uses.
            chipX += chipW + 3;
        }
    }

    private void drawGalleryButton(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, int mouseX, int mouseY) {
        int x = phoneX + 12;
        int w = phoneWidth - 24;
        boolean hovered = isInside(mouseX, mouseY, x, y, w, 26);
        guiGraphics.m_280509_(x, y, x + w, y + 26, hovered ? 0xFFFFFFFF : 0xFF2563EB);
        guiGraphics.m_280056_(this.f_96547_, "▣", x + 8, y + 9, hovered ? 0xFF2563EB : 0xFFFFFFFF, false);
        String title = selectedPhotoBytes.length > 0
                ? PhoneLanguageStore.text("Change from Gallery app", "Gallery uygulamasindan degistir")
                : PhoneLanguageStore.text("Choose from Gallery app", "Gallery uygulamasindan sec");
        guiGraphics.m_280056_(this.f_96547_, trimText(title, w - 24), x + 23, y + 6, hovered ? 0xFF2563EB : 0xFFFFFFFF, false);
        String sub = PhoneLanguageStore.text("Uses your Camera / Screenshots photos", "Kamera / Screenshot fotograflarini kullanir");
        guiGraphics.m_280056_(this.f_96547_, trimText(sub, w - 24), x + 23, y + 16, hovered ? 0xFF475569 : 0xCCFFFFFF, false);
    }

    /**
     * Draws the seven box frames at the same 35-pixel stride that updateInputPositions uses for
     * the widgets. The section heading sits 13 pixels above the first box.
     */
    private void drawInputSection(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth) {
        int boxHeight = 25;
        int gap = 35;
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Listing details", "Ilan detaylari"), phoneX + 12, y - 13, PhoneTheme.getTextColor(), false);

        drawInputBox(guiGraphics, phoneX + 14, y, phoneWidth - 28, boxHeight, titleInput, PhoneLanguageStore.text("Title / model", "Baslik / model"));
        drawInputBox(guiGraphics, phoneX + 14, y + gap, phoneWidth - 28, boxHeight, priceInput, PhoneLanguageStore.text("Price", "Fiyat"));
        drawInputBox(guiGraphics, phoneX + 14, y + (gap * 2), phoneWidth - 28, boxHeight, locationInput, PhoneLanguageStore.text("Address / GPS name", "Adres / GPS adi"));
        drawInputBox(guiGraphics, phoneX + 14, y + (gap * 3), phoneWidth - 28, boxHeight, ownerInput, PhoneLanguageStore.text("Owner / realtor", "Sahip / emlakci"));
        drawInputBox(guiGraphics, phoneX + 14, y + (gap * 4), phoneWidth - 28, boxHeight, detailsInput, PhoneLanguageStore.text("Specs: year, km, room, condition", "Ozellik: yil, km, oda, durum"));
        drawInputBox(guiGraphics, phoneX + 14, y + (gap * 5), phoneWidth - 28, boxHeight, contactInput, PhoneLanguageStore.text("Contact / phone number", "Iletisim / telefon"));
        drawInputBox(guiGraphics, phoneX + 14, y + (gap * 6), phoneWidth - 28, boxHeight, descriptionInput, PhoneLanguageStore.text("Description / notes", "Aciklama / not"));
    }

    /**
     * Draws a grey box with a yellow label strip along its top. The box text is drawn through
     * PhoneEditBoxTextRenderer at y+13, next to where the widget itself sits at y+12.
     */
    private void drawInputBox(GuiGraphics guiGraphics, int x, int y, int w, int h, EditBox input, String placeholder) {
        guiGraphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF9CA3AF);
        guiGraphics.m_280509_(x, y, x + w, y + h, 0xFFC6C6C6);
        // The label strip is widened to the label width plus 12, with a minimum of 44 and a
        // maximum of the box width. With w=142, a 20-pixel label gives 44 and a 150-pixel label
        // gives 142.
        guiGraphics.m_280509_(x, y, x + Math.min(w, Math.max(44, this.f_96547_.m_92895_(placeholder) + 12)), y + 10, 0xFFFFD400);
        guiGraphics.m_280509_(x, y + h - 1, x + w, y + h, 0xFF9CA3AF);
        guiGraphics.m_280056_(this.f_96547_, trimText(placeholder, w - 12), x + 5, y + 2, 0xFF111827, false);
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, input, x + 5, y + 13, w - 10, placeholder);
    }

    private void drawScrollHint(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth) {
        guiGraphics.m_280509_(phoneX + 12, y, phoneX + phoneWidth - 12, y + 22, PhoneTheme.getCardColor());
        String text = PhoneLanguageStore.text("End of form", "Form sonu");
        guiGraphics.m_280056_(this.f_96547_, text, phoneX + (phoneWidth / 2) - (this.f_96547_.m_92895_(text) / 2), y + 8, PhoneTheme.getMutedTextColor(), false);
    }

    /**
     * The fixed action bar sits 38 pixels above the phone bottom. It holds a 52x18 Clear button
     * and an 86x18 publish/save button, both outside the scrolling area, and the click handler
     * tests the same rectangles.
     */
    private void drawFixedActions(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        int y = phoneY + phoneHeight - 38;
        guiGraphics.m_280509_(phoneX, y - 4, phoneX + phoneWidth, y + 24, PhoneTheme.getCardColor());

        boolean clearHovered = isInside(mouseX, mouseY, phoneX + 12, y, 52, 18);
        guiGraphics.m_280509_(phoneX + 12, y, phoneX + 64, y + 18, clearHovered ? 0xFFFFFFFF : PhoneTheme.getSecondaryCardColor());
        String clear = PhoneLanguageStore.text("Clear", "Temizle");
        guiGraphics.m_280056_(this.f_96547_, trimText(clear, 45), phoneX + 18, y + 6, clearHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getSubTextColor(), false);

        boolean postHovered = isInside(mouseX, mouseY, phoneX + 72, y, 86, 18);
        guiGraphics.m_280509_(phoneX + 72, y, phoneX + 158, y + 18, postHovered ? 0xFFFFFFFF : PhoneTheme.getAccentColor());
        String post = editingListing == null ? PhoneLanguageStore.text("Publish listing", "Ilani yayinla") : PhoneLanguageStore.text("Save changes", "Kaydet");
        guiGraphics.m_280056_(this.f_96547_, trimText(post, 78), phoneX + 76, y + 6, postHovered ? PhoneTheme.getAccentColor() : 0xFFFFFFFF, false);
    }

    /**
     * Scrolls only while the pointer is over the 170x285 phone and lets the parent handle it
     * otherwise. A scrollY of 1.0 lowers the offset by 24, moving the content down, and the result
     * is clamped.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneX = (this.f_96543_ - 170) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;
        if (!isInside(mouseX, mouseY, phoneX, phoneY, 170, 285)) return super.m_6050_(mouseX, mouseY, scrollY);
        scrollOffset -= (int) (scrollY * 24.0);
        clampScroll();
        return true;
    }

    /**
     * Tests regions in priority order and stops at the first hit: back button, Clear,
     * publish/save, preview image, category chips, gallery button. The scrolling targets also
     * require the pointer to be inside the form view, so content scrolled under the header or
     * action bar cannot be clicked.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;
        int contentY = phoneY + 58 - scrollOffset;
        // The form view runs from phoneY+54 for 191 pixels, ending 40 pixels above the phone
        // bottom, the same band the form is clipped to.
        boolean inFormView = isInside(mouseX, mouseY, phoneX, phoneY + 54, phoneWidth, phoneHeight - 94);

        // The back button returns to the marketplace screen without saving, so unsent drafts are
        // dropped with this screen.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneMarketplaceScreen());
            return true;
        }

        // The action buttons are checked before any form content, so they win even where scrolled
        // content lies underneath.
        int actionY = phoneY + phoneHeight - 38;
        if (isInside(mouseX, mouseY, phoneX + 12, actionY, 52, 18)) {
            PhoneSoundManager.playClick();
            clearForm();
            showToast(PhoneLanguageStore.text("Form cleared", "Form temizlendi"));
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 72, actionY, 86, 18)) {
            PhoneSoundManager.playClick();
            createListingFromInputs();
            return true;
        }

        // Clicking the preview image opens the picker, just like the gallery button.
        if (inFormView && isInside(mouseX, mouseY, phoneX + 14, contentY + 4, phoneWidth - 28, 92)) {
            openGalleryPicker();
            return true;
        }

        // Chip hit boxes use the drawn geometry: a label 13 pixels below contentY+112 gives 125,
        // with a 38-pixel stride.
        int chipX = phoneX + 12;
        int chipY = contentY + 125;
        for (int i = 0; i < FORM_CATEGORIES.length; i++) {
            if (inFormView && isInside(mouseX, mouseY, chipX, chipY, 35, 16)) {
                formCategoryIndex = i;
                // Switching category resets the built-in photo to that category's default. An
                // already chosen gallery photo still takes precedence, and its name is kept.
                selectedPhotoKey = PhoneMarketplaceStore.defaultPhotoKey(FORM_CATEGORIES[i]);
                if (selectedPhotoBytes.length == 0) {
                    selectedPhotoName = "";
                }
                PhoneSoundManager.playClick();
                showToast(PhoneMarketplaceStore.categoryLabel(FORM_CATEGORIES[i]));
                return true;
            }
            chipX += 38;
        }

        // Gallery button hit box, 26 pixels high at contentY+147, matching drawGalleryButton.
        if (inFormView && isInside(mouseX, mouseY, phoneX + 12, contentY + 147, phoneWidth - 24, 26)) {
            openGalleryPicker();
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }


    /**
     * The drafts are saved before the screen is replaced so the form can be restored. The picker
     * receives this same instance, and setSelectedGalleryPhoto is the public entry for storing its
     * choice.
     */
    private void openGalleryPicker() {
        snapshotInputs();
        PhoneSoundManager.playClick();
        Minecraft.m_91087_().m_91152_(new PhoneMarketplaceGalleryPickerScreen(this));
    }

    /**
     * Key codes 257 or 335 submit the form, but only while one of the seven boxes has focus. Other
     * keys go to the parent.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if ((keyCode == 257 || keyCode == 335) && isAnyInputFocused()) {
            createListingFromInputs();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private boolean isAnyInputFocused() {
        return (titleInput != null && titleInput.m_93696_())
                || (priceInput != null && priceInput.m_93696_())
                || (locationInput != null && locationInput.m_93696_())
                || (ownerInput != null && ownerInput.m_93696_())
                || (detailsInput != null && detailsInput.m_93696_())
                || (contactInput != null && contactInput.m_93696_())
                || (descriptionInput != null && descriptionInput.m_93696_());
    }

    /**
     * Reads the drafts after a snapshot, validates, and then sends only if a connection object
     * exists. Validation stops at the first failure with a toast: a blank title, then a price that
     * does not parse, then a price that is not positive. A failed or offline attempt keeps the
     * form intact.
     */
    private void createListingFromInputs() {
        snapshotInputs();

        String itemName = draftTitle;
        String description = draftDescription;
        String details = draftDetails;
        String contact = draftContact;
        String priceText = draftPrice;
        String location = draftLocation;
        String owner = draftOwner;

        String category = FORM_CATEGORIES[formCategoryIndex];
        // A gallery photo forces "gallery_photo". Otherwise a blank key becomes the category's
        // default, so a built-in key is always sent.
        String photoKey = selectedPhotoBytes.length > 0 ? "gallery_photo" : (selectedPhotoKey == null || selectedPhotoKey.isBlank() ? PhoneMarketplaceStore.defaultPhotoKey(category) : selectedPhotoKey);

        if (itemName == null || itemName.trim().isEmpty()) {
            showToast(PhoneLanguageStore.text("Write listing title", "Ilan basligi yaz"));
            return;
        }

        // parseInt on the trimmed text. "1,000", "12.5" or a value beyond int range all throw and
        // give the number toast, while " 1500 " is accepted as 1500.
        int price;
        try {
            price = Integer.parseInt(priceText.trim());
        } catch (Exception exception) {
            showToast(PhoneLanguageStore.text("Price must be a number", "Fiyat sayi olmali"));
            return;
        }

        // Zero and negatives, such as "-5", parse but are rejected here.
        if (price <= 0) {
            showToast(PhoneLanguageStore.text("Price must be positive", "Fiyat pozitif olmali"));
            return;
        }

        // The packet carries the raw photo bytes, empty when no gallery photo is chosen. After
        // sending, the form is cleared and the screen returns to the marketplace list.
        if (Minecraft.m_91087_().m_91403_() != null) {
            if (editingListing == null) {
                PhoneNetwork.sendToServer(new ServerboundMarketplaceCreatePacket(category, itemName, description, details, contact, price, location, owner, photoKey, selectedPhotoBytes));
                showToast(PhoneLanguageStore.text("Publish request sent", "Yayinlama istegi gonderildi"));
            } else {
                PhoneNetwork.sendToServer(new ServerboundMarketplaceUpdatePacket(editingListing.id(), category, itemName, description, details, contact, price, location, owner, photoKey, selectedPhotoBytes));
                showToast(PhoneLanguageStore.text("Update request sent", "Guncelleme istegi gonderildi"));
            }
            clearForm();
            Minecraft.m_91087_().m_91152_(new PhoneMarketplaceScreen());
            return;
        }

        // Without a connection, nothing is sent and the drafts stay as typed.
        showToast(PhoneLanguageStore.text("Not connected", "Baglanti yok"));
    }

    /**
     * Copies each existing box's text into its draft and leaves a draft unchanged when its box is
     * null. This keeps the drafts the single source of values across rebuilds and screen switches.
     */
    private void snapshotInputs() {
        draftTitle = titleInput == null ? draftTitle : titleInput.m_94155_();
        draftPrice = priceInput == null ? draftPrice : priceInput.m_94155_();
        draftLocation = locationInput == null ? draftLocation : locationInput.m_94155_();
        draftOwner = ownerInput == null ? draftOwner : ownerInput.m_94155_();
        draftDetails = detailsInput == null ? draftDetails : detailsInput.m_94155_();
        draftContact = contactInput == null ? draftContact : contactInput.m_94155_();
        draftDescription = descriptionInput == null ? draftDescription : descriptionInput.m_94155_();
    }

    /**
     * Stores the bytes after the store's sanitising. If the sanitised result is empty, the
     * previous photo key is kept, and the preview and submission treat it as no gallery photo even
     * though the name and toast are still set. A null path gets a generic name.
     */
    public void setSelectedGalleryPhoto(Path photoPath, byte[] photoBytes) {
        selectedPhotoBytes = PhoneMarketplaceStore.sanitizePhotoBytes(photoBytes);
        selectedPhotoKey = selectedPhotoBytes.length > 0 ? "gallery_photo" : selectedPhotoKey;
        selectedPhotoName = photoPath == null ? PhoneLanguageStore.text("Gallery photo", "Galeri fotografi") : PhoneGalleryStore.getPhotoName(photoPath);
        showToast(PhoneLanguageStore.text("Photo selected from Gallery", "Gallery'den fotograf secildi"));
    }

    /**
     * Resets the text fields, the photo choice and the scroll to their starting values, price
     * included, and updates any existing boxes to match. The selected category is left as it was.
     */
    private void clearForm() {
        draftTitle = "";
        draftPrice = "1000";
        draftLocation = "";
        draftOwner = "";
        draftDetails = "";
        draftContact = "";
        draftDescription = "";
        if (titleInput != null) titleInput.m_94144_("");
        if (descriptionInput != null) descriptionInput.m_94144_("");
        if (priceInput != null) priceInput.m_94144_("1000");
        if (locationInput != null) locationInput.m_94144_("");
        if (ownerInput != null) ownerInput.m_94144_("");
        if (detailsInput != null) detailsInput.m_94144_("");
        if (contactInput != null) contactInput.m_94144_("");
        selectedPhotoName = "";
        selectedPhotoKey = "";
        selectedPhotoBytes = new byte[0];
        scrollOffset = 0;
    }

    private String buildDetailedDescription(String description, String details, String contact) {
        String cleanDescription = description == null ? "" : description.trim();
        String cleanDetails = details == null ? "" : details.trim();
        String cleanContact = contact == null ? "" : contact.trim();
        StringBuilder builder = new StringBuilder();
        if (!cleanDescription.isEmpty()) builder.append(cleanDescription);
        if (!cleanDetails.isEmpty()) {
            if (builder.length() > 0) builder.append(" • ");
            builder.append(PhoneLanguageStore.text("Specs: ", "Ozellik: ")).append(cleanDetails);
        }
        if (!cleanContact.isEmpty()) {
            if (builder.length() > 0) builder.append(" • ");
            builder.append(PhoneLanguageStore.text("Contact: ", "Iletisim: ")).append(cleanContact);
        }
        return builder.toString();
    }

    /**
     * The content is 485 pixels tall and 190 are treated as visible, so the maximum scroll is 295.
     */
    private int getMaxScroll() {
        int contentHeight = 485;
        int visibleHeight = 190;
        return Math.max(0, contentHeight - visibleHeight);
    }

    /**
     * Called after each scroll and every tick so the offset stays in range.
     */
    private void clampScroll() {
        int max = getMaxScroll();
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > max) scrollOffset = max;
    }

    /**
     * Draws nothing while the message is empty. Otherwise it draws a 26-pixel dark box 76 pixels
     * above the phone bottom, over the form and above the action bar.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) return;
        int boxX = phoneX + 12;
        int boxY = phoneY + phoneHeight - 76;
        int boxWidth = phoneWidth - 24;
        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + 26, 0xDD000000);
        guiGraphics.m_280056_(this.f_96547_, trimText(toastMessage, boxWidth - 10), boxX + 6, boxY + 9, 0xFFFFFFFF, false);
    }

    /**
     * A colour of 0 means no overlay. Any other value is painted across the whole phone after
     * everything except the parent's rendering and the home indicator.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0) guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
    }

    /**
     * Returns the text unchanged if it fits maxWidth. Otherwise it removes one trailing character
     * at a time until the text plus "..." fits, stopping at 3 characters, and then appends "...".
     * Very narrow widths can therefore still overflow. Null becomes an empty string.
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
     * Each call restarts the 55-tick timer and replaces any current message. Null shows nothing.
     */
    private void showToast(String message) {
        toastMessage = message == null ? "" : message;
        toastTicks = 55;
    }

    /**
     * Edges are inclusive, so a 52-pixel-wide button accepts 53 pixel columns.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }
}
