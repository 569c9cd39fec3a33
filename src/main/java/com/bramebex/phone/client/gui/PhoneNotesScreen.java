/*
 * Shows a phone-styled notes app: a composer with title and content boxes sits above a scrollable
 * list of note cards kept in PhoneNotesStore. On every draw the phone body is recentred on the
 * window, the two boxes are moved to match, and the sections are painted top to bottom, with the
 * toast and brightness overlay painted after the notes so they cover them. The click handler tests
 * the same hard-coded offsets the drawing uses, so a layout number must change in both places
 * together. Between calls the screen keeps only the scroll offset and the toast text with its
 * countdown. Notes and counts are re-read from the store on each draw, click and clamp.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class PhoneNotesScreen extends PhoneScreenBase {

    /**
     * Status bar clock in 24-hour hours and minutes, such as 09:05.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    private EditBox titleInput;
    private EditBox contentInput;

    /**
     * Pixels the note list is shifted up, kept between 0 and getMaxScroll() by clampScroll.
     */
    private int scrollOffset = 0;

    /**
     * An empty string means drawToast paints nothing; showToast sets this together with the
     * countdown.
     */
    private String toastMessage = "";
    /**
     * Calls of m_86600_ left before the toast text is cleared.
     */
    private int toastTicks = 0;

    public PhoneNotesScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Notes", "Notlar")));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Replaces both box fields with new instances after the parent setup has run.
        createInputs();
    }

    private void createInputs() {
        // Same centring as the draw code: a 480-wide window gives phoneX = (480 - 170) / 2 = 155.
        // updateInputPositions overwrites these positions on every draw.
        int phoneX = (this.f_96543_ - 170) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;

        this.titleInput =
                new PhoneSilentEditBox(this.f_96547_, phoneX + 14, phoneY + 84, 86, 16, Component.m_237113_(PhoneLanguageStore.text("Title", "Baslik")));
        this.titleInput.m_94199_(26);
        this.titleInput.m_94182_(false);
        this.titleInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        this.titleInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());

        this.contentInput =
                new PhoneSilentEditBox(this.f_96547_, phoneX + 14, phoneY + 102, 124, 16, Component.m_237113_(PhoneLanguageStore.text("Content", "Icerik")));
        this.contentInput.m_94199_(120);
        this.contentInput.m_94182_(false);
        this.contentInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        this.contentInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());

        // Both boxes are handed to the parent through m_142416_; the click and key overrides below
        // pass any input they do not consume on to the parent.
        this.m_142416_(this.titleInput);
        this.m_142416_(this.contentInput);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // Colours are set again on every call as well as at creation, so a theme change made while
        // the screen is open reaches the boxes.
        if (this.titleInput != null) {
            this.titleInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            this.titleInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }

        if (this.contentInput != null) {
            this.contentInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            this.contentInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }

        // With the 55 set by showToast, the counter reaches zero after 55 calls and the 56th call
        // clears the text.
        if (this.toastTicks > 0) {
            this.toastTicks--;
        } else {
            this.toastMessage = "";
        }

        // Re-clamped on each call because the store can shrink between calls, for example after a
        // delete, which lowers getMaxScroll().
        this.clampScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Each later rectangle paints over earlier ones, so the order of the draw calls below
        // decides what covers what.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // phoneX and phoneY are recomputed on each draw, so the boxes follow the phone when the
        // window size changes.
        updateInputPositions(phoneX, phoneY);

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawComposer(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawNotes(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // The home indicator is drawn after the parent draw, so nothing the parent paints covers
        // it; it is centred, 60 pixels wide (170 - 55 - 55) and 3 tall.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    /**
     * Moves both boxes to the offsets where drawComposer paints their backgrounds and sets
     * f_93624_ and f_93623_ to true on every draw; the null checks cover a draw that comes before
     * createInputs.
     */
    private void updateInputPositions(int phoneX, int phoneY) {
        if (this.titleInput != null) {
            this.titleInput.m_252865_(phoneX + 14);
            this.titleInput.m_253211_(phoneY + 84);
            this.titleInput.f_93624_ = true;
            this.titleInput.f_93623_ = true;
        }

        if (this.contentInput != null) {
            this.contentInput.m_252865_(phoneX + 14);
            this.contentInput.m_253211_(phoneY + 102);
            this.contentInput.f_93624_ = true;
            this.contentInput.f_93623_ = true;
        }
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Three nested frames (shadow, black, slate), each smaller than the last, so only a border
        // band of each stays visible around the app area.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + phoneHeight,
                PhoneTheme.getAppBackgroundColor()
        );
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        guiGraphics.m_280056_(
                this.f_96547_,
                LocalTime.now().format(this.timeFormatter),
                phoneX + 8,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );

        // The notch is 36 pixels wide and centred; for phoneX 155 it spans x 222 to 258.
        int notchX = phoneX + (phoneWidth / 2) - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000);

        // In airplane mode the label is the localized text for that key instead of "5G".
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";

        guiGraphics.m_280056_(
                this.f_96547_,
                networkText,
                phoneX + phoneWidth - 58,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        // Hover zone for the back arrow is 22 by 20 at phoneY + 26; the click handler uses a 24 by
        // 24 zone from the same corner.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 22, 20);

        // The bar is 34 pixels tall, from phoneY + 22 to phoneY + 56, and its last row is a
        // 1-pixel separator.
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 34, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 33, phoneX + phoneWidth, y + 34, PhoneTheme.getSeparatorColor());

        guiGraphics.m_280056_(
                this.f_96547_,
                "<",
                phoneX + 11,
                y + 11,
                backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(),
                false
        );

        String title = PhoneLanguageStore.text("Notes", "Notlar");
        int titleWidth = this.f_96547_.m_92895_(title);

        // Centred using integer halves; a 30-pixel-wide title on the 170-pixel phone starts at
        // phoneX + 85 - 15.
        guiGraphics.m_280056_(
                this.f_96547_,
                title,
                phoneX + (phoneWidth / 2) - (titleWidth / 2),
                y + 11,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawComposer(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int x = phoneX + 10;
        // The card spans phoneY + 62 to + 124. The field backgrounds and underlines are painted
        // here, then PhoneEditBoxTextRenderer draws each box's text, with the placeholder as its
        // last argument.
        int y = phoneY + 62;
        int width = phoneWidth - 20;

        guiGraphics.m_280509_(x, y, x + width, y + 62, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + 61, x + width, y + 62, PhoneTheme.getSeparatorColor());

        guiGraphics.m_280509_(phoneX + 14, phoneY + 84, phoneX + 102, phoneY + 100, PhoneTheme.getReadableInputColor());
        guiGraphics.m_280509_(phoneX + 14, phoneY + 99, phoneX + 102, phoneY + 100, PhoneTheme.getReadableInputBorderColor());

        guiGraphics.m_280509_(phoneX + 14, phoneY + 102, phoneX + 140, phoneY + 118, PhoneTheme.getReadableInputColor());
        guiGraphics.m_280509_(phoneX + 14, phoneY + 117, phoneX + 140, phoneY + 118, PhoneTheme.getReadableInputBorderColor());

        PhoneEditBoxTextRenderer.draw(
                guiGraphics,
                this.f_96547_,
                this.titleInput,
                phoneX + 17,
                phoneY + 88,
                80,
                PhoneLanguageStore.text("Title", "Baslik")
        );

        PhoneEditBoxTextRenderer.draw(
                guiGraphics,
                this.f_96547_,
                this.contentInput,
                phoneX + 17,
                phoneY + 106,
                116,
                PhoneLanguageStore.text("Note", "Not")
        );

        // This hit box (18 by 34 at phoneX + 142, phoneY + 84) is the same one the click handler
        // tests; hovering swaps the fill and label colours.
        boolean addHovered = isInside(mouseX, mouseY, phoneX + 142, phoneY + 84, 18, 34);

        guiGraphics.m_280509_(phoneX + 142, phoneY + 84, phoneX + 160, phoneY + 118, addHovered ? 0xFFFFFFFF : PhoneTheme.getAccentColor());

        guiGraphics.m_280056_(
                this.f_96547_,
                "+",
                phoneX + 148,
                phoneY + 96,
                addHovered ? PhoneTheme.getAccentColor() : 0xFFFFFFFF,
                false
        );

        // Counts are read from the store on every draw, so they follow adds, deletes and toggles
        // without any state in the screen.
        String hint = PhoneLanguageStore.text("Open: ", "Acik: ", "Открыто: ", "Abiertas: ") + PhoneNotesStore.getOpenCount()
                + "  " + PhoneLanguageStore.text("Done: ", "Bitti: ", "Готово: ", "Hechas: ") + PhoneNotesStore.getDoneCount();

        guiGraphics.m_280056_(
                this.f_96547_,
                hint,
                phoneX + 14,
                phoneY + 120,
                PhoneTheme.getSubTextColor(),
                false
        );
    }

    private void drawNotes(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        List<PhoneNotesStore.NoteItem> notes = PhoneNotesStore.getNotes();

        int contentX = phoneX;
        int contentY = phoneY + 132;
        int contentBottom = phoneY + phoneHeight - 20;

        // Drawing is clipped to phoneY + 132 through phoneY + 265, the 133-pixel band that
        // getMaxScroll also uses. Every exit path, including the empty case, calls m_280618_ to
        // end the clip.
        guiGraphics.m_280588_(contentX, contentY, contentX + phoneWidth, contentBottom);

        if (notes.isEmpty()) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("No notes yet.", "Henüz not yok.", "Заметок пока нет.", "No hay notas."), phoneX + 14, contentY + 10, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280618_();
            return;
        }

        // Cards start 4 pixels below the band top and move up by scrollOffset. Each card takes 41
        // pixels plus a 3-pixel gap, so card n sits at contentY + 4 + 44n - scrollOffset, the same
        // formula the click handler uses.
        int y = contentY + 4 - this.scrollOffset;

        for (PhoneNotesStore.NoteItem note : notes) {
            int cardX = phoneX + 10;
            int cardWidth = phoneWidth - 20;
            int cardHeight = 41;

            boolean hovered = isInside(mouseX, mouseY, cardX, y, cardWidth, cardHeight);

            guiGraphics.m_280509_(cardX, y, cardX + cardWidth, y + cardHeight, hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor());
            guiGraphics.m_280509_(cardX + 1, y + cardHeight - 1, cardX + cardWidth - 1, y + cardHeight, PhoneTheme.getSeparatorColor());

            // A done note gets a green box with a "v" mark and a muted title colour.
            int checkColor = note.done() ? 0xFF22C55E : PhoneTheme.getBorderColor();
            guiGraphics.m_280509_(cardX + 8, y + 12, cardX + 20, y + 24, checkColor);

            if (note.done()) {
                guiGraphics.m_280056_(this.f_96547_, "v", cardX + 11, y + 15, 0xFFFFFFFF, false);
            }

            // The title is trimmed to 86 pixels and the content to 90, so both end at or before
            // cardX + 115, ahead of the delete button at cardX + 130.
            guiGraphics.m_280056_(
                    this.f_96547_,
                    trimText(note.title(), 86),
                    cardX + 25,
                    y + 8,
                    note.done() ? PhoneTheme.getMutedTextColor() : PhoneTheme.getTextColor(),
                    false
            );

            guiGraphics.m_280056_(
                    this.f_96547_,
                    trimText(note.content(), 90),
                    cardX + 25,
                    y + 20,
                    PhoneTheme.getSubTextColor(),
                    false
            );

            // The delete button is 12 by 12 near the right edge; hovering swaps its red and white.
            boolean deleteHovered = isInside(mouseX, mouseY, cardX + cardWidth - 20, y + 11, 12, 12);
            guiGraphics.m_280509_(cardX + cardWidth - 20, y + 11, cardX + cardWidth - 8, y + 23, deleteHovered ? 0xFFFFFFFF : 0xFFE11D48);
            guiGraphics.m_280056_(this.f_96547_, "x", cardX + cardWidth - 16, y + 14, deleteHovered ? 0xFFE11D48 : 0xFFFFFFFF, false);

            y += 44;
        }

        guiGraphics.m_280618_();
    }

    private int getMaxScroll() {
        // Total height is 44 per note plus 8 of padding. Three notes give 140 - 133 = 7 pixels of
        // scroll; two notes give 96, so the limit is 0.
        int totalHeight = PhoneNotesStore.getNotes().size() * 44 + 8;
        int visibleHeight = 133;

        return Math.max(0, totalHeight - visibleHeight);
    }

    private void clampScroll() {
        int maxScroll = getMaxScroll();

        // When maxScroll is 0, the two checks together leave the offset at exactly 0.
        if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
        }

        if (this.scrollOffset > maxScroll) {
            this.scrollOffset = maxScroll;
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneX = (this.f_96543_ - 170) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;

        // Scrolling outside the phone body is passed to the parent unchanged.
        if (!isInside(mouseX, mouseY, phoneX, phoneY, 170, 285)) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }

        // A wheel step of 1.0 moves the list 22 pixels, half a card. A positive scrollY lowers the
        // offset, which moves the view toward the top of the list.
        this.scrollOffset -= (int) (scrollY * 22.0D);
        clampScroll();

        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Zones are tested in order (back, add, then each card), and the first hit returns true,
        // so a click triggers at most one action.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 142, phoneY + 84, 18, 34)) {
            PhoneSoundManager.playClick();
            addNoteFromInputs();
            return true;
        }

        // Starts at contentY + 4, as drawNotes does, so the click zones line up with the drawn
        // cards.
        int y = phoneY + 136 - this.scrollOffset;
        List<PhoneNotesStore.NoteItem> notes = PhoneNotesStore.getNotes();
        // Cards scrolled out of the clipped list area must not react to clicks
        boolean insideList = mouseY >= phoneY + 132 && mouseY <= phoneY + phoneHeight - 20;

        for (PhoneNotesStore.NoteItem note : notes) {
            int cardX = phoneX + 10;
            int cardWidth = phoneWidth - 20;

            // Returning right after the store change means the loop never goes on over a list the
            // delete may have altered.
            if (insideList && isInside(mouseX, mouseY, cardX + cardWidth - 20, y + 11, 12, 12)) {
                PhoneSoundManager.playClick();
                PhoneNotesStore.deleteNote(note.id());
                showToast(PhoneLanguageStore.text("Note deleted", "Not silindi"));
                return true;
            }

            if (insideList && isInside(mouseX, mouseY, cardX + 8, y + 12, 12, 12)) {
                PhoneSoundManager.playClick();
                PhoneNotesStore.toggleDone(note.id());
                showToast(PhoneLanguageStore.text("Status updated", "Durum guncellendi"));
                return true;
            }

            y += 44;
        }

        // Clicks that hit none of the zones above go to the parent.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Either key code submits only while one of the two boxes returns true from m_93696_; any
        // other key, or those keys while neither box returns true, go to the parent.
        if ((keyCode == 257 || keyCode == 335)
                && (this.titleInput.m_93696_() || this.contentInput.m_93696_())
        ) {
            addNoteFromInputs();
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void addNoteFromInputs() {
        // In airplane mode this notice is set first; each later path in this method calls
        // showToast again, which replaces it.
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            showToast(PhoneLanguageStore.text(
                    "Works in airplane mode too",
                    "Uçak modunda da çalışır",
                    "Работает и в авиарежиме",
                    "También funciona sin conexión"
            ));
        }


        // A null box counts as empty text.
        String title = this.titleInput == null ? "" : this.titleInput.m_94155_();
        String content = this.contentInput == null ? "" : this.contentInput.m_94155_();

        // A note is saved when the title or the content has at least one non-blank character. The
        // untrimmed text is what addNote receives.
        if ((title == null || title.trim().isEmpty()) && (content == null || content.trim().isEmpty())) {
            showToast(PhoneLanguageStore.text("Write something first", "Once bir sey yaz"));
            return;
        }

        PhoneNotesStore.addNote(title, content);
        showToast(PhoneLanguageStore.text("Note saved", "Not kaydedildi"));

        // The boxes are cleared only after a save, so a rejected blank submit keeps whatever
        // whitespace was typed.
        if (this.titleInput != null) {
            this.titleInput.m_94144_("");
        }

        if (this.contentInput != null) {
            this.contentInput.m_94144_("");
        }
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (this.toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;

        int boxX = phoneX + 12;
        // The box is 146 wide and 26 tall and sits 76 pixels above the phone's bottom edge; the
        // text is centred horizontally using its measured width.
        int boxY = phoneY + phoneHeight - 76;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);

        int textWidth = this.f_96547_.m_92895_(this.toastMessage);

        guiGraphics.m_280056_(
                this.f_96547_,
                this.toastMessage,
                boxX + (boxWidth - textWidth) / 2,
                boxY + 9,
                0xFFFFFFFF,
                false
        );
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // A value of 0 means no overlay; any other value is a colour painted over the whole app
        // area after all other app parts.
        if (overlayColor == 0) {
            return;
        }

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + phoneHeight,
                overlayColor
        );
    }

    /**
     * Returns the text unchanged if it fits maxWidth pixels. Otherwise it drops one trailing
     * character at a time until the text plus "..." fits, then appends "...". The loop stops at 3
     * characters even if the result still overflows, and a null text becomes an empty string.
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

    private void showToast(String message) {
        this.toastMessage = message;
        // Lasts 55 calls of m_86600_; the call after those clears the message.
        this.toastTicks = 55;
    }

    /**
     * Edges are inclusive, so a 12-wide zone starting at x accepts x through x + 12, which is 13
     * pixels.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
