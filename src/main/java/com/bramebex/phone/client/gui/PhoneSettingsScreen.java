/*
 * Draws the phone's settings app and turns clicks, drags and wheel input into setting changes.
 * m_88315_ recomputes the centred phone rectangle each frame and draws the fixed bands (status
 * bar, top bar, profile card, search bar). It then draws a list of rows shifted up by
 * scrollOffset, followed by the scroll bar, the toast and the brightness overlay. m_6375_ tests
 * the same row rectangles in the same order and calls PhoneSettingsStore, PhoneTheme or
 * PhoneLanguageStore to change a setting, then sets a toast that m_86600_ counts down. The search
 * box text filters rows by title through matchesSearch in both drawing and clicking, and
 * scrollOffset is shared by drawing, the wheel handler and the thumb drag.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/**
 * Settings app screen drawn as a 170x285 phone centred in the f_96543_ by f_96544_ area. The
 * layout numbers are repeated in m_7856_, m_88315_, m_6375_ and m_6050_, and the row offsets and
 * titles are repeated between drawScrollableSettings and m_6375_. A change to any of them has to
 * be made in every copy.
 */
public class PhoneSettingsScreen extends PhoneScreenBase {

    /**
     * Formats the status bar clock as a 24-hour hour and minute, for example 09:05 or 21:40.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Created in m_7856_ and read without a null check by matchesSearch and drawSearchBar, so
     * those must not run before m_7856_ has built it.
     */
    private EditBox searchInput;

    /**
     * An empty string means no toast is shown; drawToast returns early on it.
     */
    private String toastMessage = "";
    /**
     * Set to 55 by showToast and decremented once per m_86600_ call; the message is cleared on the
     * first call that finds it at zero.
     */
    private int toastTicks = 0;

    /**
     * Pixels the list is shifted up inside the content area, kept by clampScroll between 0 and
     * getMaxScroll, which is 227.
     */
    private int scrollOffset = 0;

    /**
     * True from a press that lands on the scroll thumb until the next m_6348_; while set, m_7979_
     * drives scrollOffset from the mouse position.
     */
    private boolean draggingScrollThumb = false;
    /**
     * Mouse y and scroll offset captured at the press, so each drag step is computed from the
     * start point rather than by adding per-event deltas.
     */
    private int dragStartMouseY = 0;
    private int dragStartScrollOffset = 0;

    public PhoneSettingsScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text(
                "Bramebex Settings",
                "Bramebex Ayarları",
                "Настройки Bramebex",
                "Ajustes Bramebex"
        )));
    }

    @Override
    protected void m_7856_() {
        // The phone is 170x285 and centred; for example with f_96543_ 400 and f_96544_ 300, phoneX
        // is 115 and phoneY is 7.
        super.m_7856_();

        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The box sits inside the search bar drawn by drawSearchBar at phoneX+14, phoneY+106,
        // starting 24 px in so the text clears the magnifier glyph; its width of 108 is the bar's
        // 142 minus 34.
        this.searchInput = new PhoneSilentEditBox(
                this.f_96547_,
                phoneX + 38,
                phoneY + 109,
                phoneWidth - 62,
                18,
                Component.m_237113_(PhoneLanguageStore.t("search_settings"))
        );

        // Entry is limited to 32 characters, and the text starts empty so matchesSearch initially
        // shows every row.
        this.searchInput.m_94199_(32);
        this.searchInput.m_94182_(false);
        this.searchInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        this.searchInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        this.searchInput.m_94144_("");

        // The box is handed to m_142416_ so that m_6375_ can later pass it to m_7522_ and give it
        // focus.
        this.m_142416_(this.searchInput);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // The box colours are re-read from PhoneTheme on every tick so a theme or dark-mode change
        // made on this screen shows without rebuilding it.
        if (this.searchInput != null) {
            this.searchInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            this.searchInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }

        // With toastTicks at 55, calls 1 to 55 count it down to zero and call 56 clears the
        // message, so a toast lasts 56 calls of this method.
        if (this.toastTicks > 0) {
            this.toastTicks--;
        } else {
            this.toastMessage = "";
        }

        // Re-clamping every tick keeps scrollOffset inside 0 to 227 even if it was moved by a path
        // that did not clamp.
        clampScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The search box is moved back to its offsets every frame, so it follows the phone if
        // f_96543_ or f_96544_ change after m_7856_.
        updateSearchInput(phoneX, phoneY);

        // Drawing order sets layering: the list is drawn after the fixed bands, then scroll bar,
        // toast and brightness overlay on top, so the overlay also dims the toast.
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawProfileCard(guiGraphics, phoneX, phoneY, phoneWidth);
        drawSearchBar(guiGraphics, phoneX, phoneY, phoneWidth);

        drawScrollableSettings(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawScrollBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);

        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // The home indicator bar is drawn after the overlay and after super.m_88315_, so
        // brightness does not dim it.
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void updateSearchInput(int phoneX, int phoneY) {
        if (this.searchInput == null) {
            return;
        }

        // Same offsets as in m_7856_; changing one without the other makes the typed text and the
        // drawn bar drift apart.
        this.searchInput.m_252865_(phoneX + 38);
        this.searchInput.m_253211_(phoneY + 109);
        this.searchInput.f_93624_ = true;
        this.searchInput.f_93623_ = true;

        // Colours set here each frame use getTextColor and getMutedTextColor, replacing the
        // readable input colours set in m_7856_ and m_86600_.
        this.searchInput.m_94202_(PhoneTheme.getTextColor());
        this.searchInput.m_94205_(PhoneTheme.getMutedTextColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        // The clock reads the system time on every frame rather than caching it.
        String time = LocalTime.now().format(this.timeFormatter);

        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        // The notch is 36 px wide and centred: for phoneWidth 170 it spans phoneX+67 to
        // phoneX+103.
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(
                notchX,
                phoneY + 4,
                notchX + 36,
                phoneY + 14,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000
        );

        // In airplane mode the network label becomes the translated airplane text instead of the
        // fixed 5G label.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled()
                ? PhoneLanguageStore.t("airplane")
                : "5G";

        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 34, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 33, phoneX + phoneWidth, y + 34, PhoneTheme.getSeparatorColor());

        // The back glyph highlights when the pointer is over a 24x22 box at y+4; m_6375_ uses a
        // 24x26 box at the same top for the click.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 22);

        guiGraphics.m_280056_(
                this.f_96547_,
                "<",
                phoneX + 11,
                y + 11,
                backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(),
                false
        );

        // The title is drawn at a fixed x of phoneX+60, not centred by its width, so a long
        // translation extends further right.
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("settings"), phoneX + 60, y + 11, PhoneTheme.getTextColor(), false);
    }

    private void drawProfileCard(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 12;
        int y = phoneY + 62;
        int width = phoneWidth - 24;
        int height = 36;

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());

        int avatarX = x + 8;
        int avatarY = y + 7;
        int avatarSize = 22;

        guiGraphics.m_280509_(avatarX, avatarY, avatarX + avatarSize, avatarY + avatarSize, PhoneTheme.getAccentColor());

        String playerName = getPlayerName();
        // The avatar letter is the first character of the name upper-cased, or "?" when the name
        // is empty.
        String first = playerName.isEmpty() ? "?" : playerName.substring(0, 1).toUpperCase();

        int firstWidth = this.f_96547_.m_92895_(first);
        // Centring subtracts half the glyph width from the avatar centre; for a letter 6 px wide
        // on a 22 px square this is avatarX+11-3, so avatarX+8.
        guiGraphics.m_280056_(
                this.f_96547_,
                first,
                avatarX + avatarSize / 2 - firstWidth / 2,
                avatarY + 8,
                0xFFFFFFFF,
                false
        );

        // The phone id is derived from the player name on every frame through PhoneMessagesStore.
        String phoneId = PhoneMessagesStore.createPhoneIdForPlayer(playerName);

        // The name is cut to 82 px with an ellipsis so it does not reach the ">" drawn at
        // x+width-14.
        guiGraphics.m_280056_(this.f_96547_, trimText(playerName, 82), x + 38, y + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("phone_id") + phoneId, x + 38, y + 20, PhoneTheme.getSubTextColor(), false);

        guiGraphics.m_280056_(this.f_96547_, ">", x + width - 14, y + 14, PhoneTheme.getMutedTextColor(), false);
    }

    private void drawSearchBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 14;
        int y = phoneY + 106;
        int width = phoneWidth - 28;
        int height = 22;

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getReadableInputColor());
        // A 1 px line along the bottom edge of the 22 px bar forms its underline.
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getReadableInputBorderColor());

        guiGraphics.m_280056_(this.f_96547_, "⌕", x + 9, y + 8, PhoneTheme.getReadableInputPlaceholderColor(), false);

        // The typed text and placeholder are drawn by PhoneEditBoxTextRenderer inside the bar, 8
        // px narrower than the space after the glyph so text ends before the right edge.
        PhoneEditBoxTextRenderer.draw(
                guiGraphics,
                this.f_96547_,
                this.searchInput,
                x + 24,
                y + 7,
                width - 32,
                PhoneLanguageStore.t("search_settings")
        );
    }

    private void drawScrollableSettings(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        int contentX = phoneX;
        // The content area runs from phoneY+134 to phoneY+261, 127 px high, which is the
        // visibleHeight used by getMaxScroll.
        int contentY = phoneY + 134;
        int contentWidth = phoneWidth;
        int contentBottom = phoneY + phoneHeight - 24;

        // These bounds are the same ones m_6375_ checks before testing rows; m_280618_ at the end
        // of this method must stay paired with this call, and the scroll bar and toast are drawn
        // after it.
        guiGraphics.m_280588_(contentX, contentY, contentX + contentWidth, contentBottom);

        int x = phoneX + 12;
        int width = phoneWidth - 24;
        // Every row offset below is relative to this y, so scrolling by scrollOffset moves all
        // rows together; at the maximum of 227, content offset 227 sits at the top edge.
        int y = contentY - scrollOffset;

        // Section titles are drawn without matchesSearch, so they stay visible while the search
        // hides every row under them.
        drawSectionTitle(guiGraphics, phoneX, y, PhoneLanguageStore.t("general"));

        // Rows are 26 px high on a 28 px pitch (13, 41, 69); a row hidden by search leaves its gap
        // instead of moving the rows below up.
        drawSettingRow(
                guiGraphics,
                x,
                y + 13,
                width,
                PhoneLanguageStore.t("airplane_mode"),
                PhoneSettingsStore.isAirplaneModeEnabled()
                        ? PhoneLanguageStore.t("on")
                        : PhoneLanguageStore.t("off"),
                "U",
                0xFFFF9500,
                PhoneSettingsStore.isAirplaneModeEnabled(),
                mouseX,
                mouseY
        );

        drawSettingRow(
                guiGraphics,
                x,
                y + 41,
                width,
                getDoNotDisturbTitle(),
                PhoneSettingsStore.isDoNotDisturbEnabled()
                        ? PhoneLanguageStore.t("on")
                        : PhoneLanguageStore.t("off"),
                "D",
                0xFF8B5CF6,
                PhoneSettingsStore.isDoNotDisturbEnabled(),
                mouseX,
                mouseY
        );

        drawSettingRow(
                guiGraphics,
                x,
                y + 69,
                width,
                PhoneLanguageStore.t("sounds"),
                PhoneSettingsStore.isSoundEnabled()
                        ? PhoneLanguageStore.t("on")
                        : PhoneLanguageStore.t("off"),
                "S",
                0xFF34C759,
                PhoneSettingsStore.isSoundEnabled(),
                mouseX,
                mouseY
        );

        // The brightness row is 32 px high, so it ends at offset 129 and the next section title
        // follows at 136.
        drawBrightnessRow(guiGraphics, x, y + 97, width, mouseX, mouseY);

        drawSectionTitle(guiGraphics, phoneX, y + 136, PhoneLanguageStore.t("appearance"));

        // Theme, appearance, languages and case rows continue on the 28 px pitch from 149 to 233;
        // the home screen row follows at 267, 8 px after the case row ends.
        drawSettingRow(
                guiGraphics,
                x,
                y + 149,
                width,
                PhoneLanguageStore.t("theme_color"),
                PhoneTheme.getThemeName(),
                "T",
                PhoneTheme.getAccentColor(),
                false,
                mouseX,
                mouseY
        );

        // This row's title equals the appearance section title, so a search that matches the row
        // also matches the section label above it.
        drawSettingRow(
                guiGraphics,
                x,
                y + 177,
                width,
                PhoneLanguageStore.t("appearance"),
                PhoneSettingsStore.getAppearanceText(),
                "G",
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF5856D6 : 0xFFFFCC00,
                PhoneSettingsStore.isDarkModeEnabled(),
                mouseX,
                mouseY
        );

        drawSettingRow(
                guiGraphics,
                x,
                y + 205,
                width,
                PhoneLanguageStore.t("languages"),
                PhoneLanguageStore.getLanguageName(),
                "L",
                0xFF0EA5E9,
                false,
                mouseX,
                mouseY
        );

        drawSettingRow(
                guiGraphics,
                x,
                y + 233,
                width,
                getPhoneCaseTitle(),
                PhoneCaseStore.getCurrentCase().displayName(),
                "K",
                PhoneCaseStore.getCurrentCase().accentColor(),
                false,
                mouseX,
                mouseY
        );

        // The value line is a fixed text chosen by PhoneLanguageStore.text, not read from any
        // stored setting.
        drawSettingRow(
                guiGraphics,
                x,
                y + 267,
                width,
                getHomeScreenTitle(),
                PhoneLanguageStore.text("Remove and restore apps", "Uygulama kaldır ve geri ekle", "Удаление и возврат приложений", "Quitar y restaurar apps", "Usuń i przywróć aplikacje"),
                "H",
                0xFF22C55E,
                false,
                mouseX,
                mouseY
        );

        // The about card is not filtered by search; it spans offsets 301 to 343, leaving 11 px
        // before the 354 total used in getMaxScroll.
        drawAboutCard(guiGraphics, x, y + 301, width);

        guiGraphics.m_280618_();
    }

    private String getDoNotDisturbTitle() {
        return PhoneLanguageStore.text(
                "Do Not Disturb",
                "Rahatsiz Etmeyin",
                "Не беспокоить",
                "No molestar"
        );
    }

    private String getPhoneCaseTitle() {
        return PhoneLanguageStore.text("Phone Case", "Telefon Kilifi");
    }

    private String getHomeScreenTitle() {
        return PhoneLanguageStore.text("Home Screen", "Ana Ekran", "Главный экран", "Inicio", "Ekran główny");
    }

    private void drawSectionTitle(GuiGraphics guiGraphics, int phoneX, int y, String title) {
        guiGraphics.m_280056_(this.f_96547_, title, phoneX + 16, y, PhoneTheme.getSubTextColor(), false);
    }

    private void drawSettingRow(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            String title,
            String value,
            String icon,
            int iconColor,
            boolean switchEnabled,
            int mouseX,
            int mouseY
    ) {
        // A row whose title does not contain the search text draws nothing, and m_6375_ applies
        // the same test, so hidden rows do not react to clicks.
        if (!matchesSearch(title)) {
            return;
        }

        int height = 26;
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);

        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + height,
                hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor()
        );

        // The separator starts at x+34, after the icon column, and runs to the right edge along
        // the bottom pixel row.
        guiGraphics.m_280509_(x + 34, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        guiGraphics.m_280509_(x + 7, y + 5, x + 23, y + 21, iconColor);

        int iconWidth = this.f_96547_.m_92895_(icon);
        // The icon letter is centred on the 16 px square at x+15 by subtracting half its width.
        guiGraphics.m_280056_(this.f_96547_, icon, x + 15 - iconWidth / 2, y + 10, 0xFFFFFFFF, false);

        // Whether a row gets a switch is decided by comparing its title with four translated
        // titles, so the switchEnabled argument only has an effect for those rows, and renaming
        // one of them removes its switch.
        boolean hasSwitch = title.equals(PhoneLanguageStore.t("airplane_mode"))
                || title.equals(getDoNotDisturbTitle())
                || title.equals(PhoneLanguageStore.t("sounds"))
                || title.equals(PhoneLanguageStore.t("appearance"));

        // With width 146, title and value are cut to 74 px when a switch is drawn and to 96 px
        // otherwise, leaving room for the 28 px switch or the chevron.
        int textMaxWidth = hasSwitch
                ? width - 72
                : width - 50;

        guiGraphics.m_280056_(this.f_96547_, trimText(title, textMaxWidth), x + 32, y + 5, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(value, textMaxWidth), x + 32, y + 16, PhoneTheme.getSubTextColor(), false);

        if (hasSwitch) {
            drawSwitch(guiGraphics, x + width - 34, y + 6, switchEnabled);
        } else {
            guiGraphics.m_280056_(this.f_96547_, ">", x + width - 13, y + 9, PhoneTheme.getMutedTextColor(), false);
        }
    }

    private void drawBrightnessRow(GuiGraphics guiGraphics, int x, int y, int width, int mouseX, int mouseY) {
        // The brightness row uses the same search filter as the other rows, keyed on its
        // translated title.
        if (!matchesSearch(PhoneLanguageStore.t("brightness"))) {
            return;
        }

        int height = 32;
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);

        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + height,
                hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor()
        );

        guiGraphics.m_280509_(x + 34, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        guiGraphics.m_280509_(x + 7, y + 8, x + 23, y + 24, 0xFFFFCC00);
        guiGraphics.m_280056_(this.f_96547_, "P", x + 12, y + 13, 0xFFFFFFFF, false);

        // Both text lines are cut to width minus 96, 50 px for a 146 px row, to leave room for the
        // 44 px slider at x+width-58.
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.t("brightness"), width - 96), x + 32, y + 5, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneSettingsStore.getBrightnessText(), width - 96), x + 32, y + 17, PhoneTheme.getSubTextColor(), false);

        int sliderX = x + width - 58;
        int sliderY = y + 18;
        int sliderWidth = 44;

        guiGraphics.m_280509_(sliderX, sliderY, sliderX + sliderWidth, sliderY + 3, PhoneTheme.getBorderColor());

        int level = PhoneSettingsStore.getBrightnessLevel();
        // The fill is the level as a fraction of 5 of the 44 px track: level 3 gives 0.6*44 =
        // 26.4, truncated to 26.
        int fillWidth = (int) ((level / 5.0F) * sliderWidth);

        guiGraphics.m_280509_(sliderX, sliderY, sliderX + fillWidth, sliderY + 3, PhoneTheme.getAccentColor());

        // The 6 px knob is centred on the fill end and clamped to the track: level 0 gives
        // sliderX-2, raised to sliderX; level 5 gives sliderX+42, lowered to sliderX+40, so its
        // right edge lies at sliderX+46.
        int knobX = sliderX + fillWidth - 2;
        if (knobX < sliderX) {
            knobX = sliderX;
        }
        if (knobX > sliderX + sliderWidth - 4) {
            knobX = sliderX + sliderWidth - 4;
        }

        guiGraphics.m_280509_(knobX, sliderY - 3, knobX + 6, sliderY + 6, PhoneTheme.getAccentColor());
    }

    private void drawAboutCard(GuiGraphics guiGraphics, int x, int y, int width) {
        int height = 42;

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());

        guiGraphics.m_280509_(x + 7, y + 8, x + 23, y + 24, PhoneTheme.getAccentColor());
        guiGraphics.m_280056_(this.f_96547_, "i", x + 13, y + 13, 0xFFFFFFFF, false);

        // The version line is a fixed string, not read from any setting.
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("phone_version"), x + 32, y + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, "Bramebex Phone v1.0", x + 32, y + 20, PhoneTheme.getSubTextColor(), false);
    }

    private void drawSwitch(GuiGraphics guiGraphics, int x, int y, boolean enabled) {
        int width = 28;
        int height = 14;

        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + height,
                enabled ? PhoneTheme.getAccentColor() : PhoneTheme.getSwitchOffColor()
        );

        int knobSize = 10;
        // The 10 px knob sits 2 px from the right end when enabled and 2 px from the left when
        // not, inside the 28x14 track.
        int knobX = enabled ? x + width - knobSize - 2 : x + 2;
        int knobY = y + 2;

        guiGraphics.m_280509_(knobX, knobY, knobX + knobSize, knobY + knobSize, PhoneTheme.getSwitchKnobColor());
    }

    private void drawScrollBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        // The bar is drawn only when there is something to scroll; with the fixed heights the
        // maximum is 227.
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return;
        }

        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 138;
        int barHeight = 122;

        guiGraphics.m_280509_(barX, barY, barX + 2, barY + barHeight, 0x22000000);

        // The thumb is a third of the 122 px bar, 40 px, with a floor of 18; it travels 82 px, so
        // scrollOffset 227 puts it at barY+82 and 113 puts it near barY+40.
        int thumbHeight = Math.max(18, barHeight / 3);
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) scrollOffset / (float) maxScroll));

        // The hover box is widened 4 px on each side around the 2 px track so the thin thumb is
        // easier to hit; handleScrollThumbClick uses the same box.
        boolean hovered = isInside(mouseX, mouseY, barX - 4, thumbY - 4, 10, thumbHeight + 8);
        int color = draggingScrollThumb ? PhoneTheme.getAccentColor() : hovered ? 0xAA007AFF : 0x66111827;

        guiGraphics.m_280509_(barX - 1, thumbY, barX + 3, thumbY + thumbHeight, color);
    }

    /**
     * Repeats the thumb geometry of drawScrollBar so the press is tested against the thumb
     * position as drawn for the current scrollOffset.
     */
    private boolean handleScrollThumbClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return false;
        }

        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 138;
        int barHeight = 122;

        int thumbHeight = Math.max(18, barHeight / 3);
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) scrollOffset / (float) maxScroll));

        if (isInside(mouseX, mouseY, barX - 4, thumbY - 4, 10, thumbHeight + 8)) {
            draggingScrollThumb = true;
            // Start values are kept so m_7979_ can compute the offset from the total movement
            // since this press.
            dragStartMouseY = (int) mouseY;
            dragStartScrollOffset = scrollOffset;

            PhoneSoundManager.playClick();
            return true;
        }

        return false;
    }

    private int getMaxScroll() {
        // Total content and visible heights are fixed numbers, not measured from the rows, so 354
        // - 127 = 227 whatever the search hides; adding or moving rows requires updating them.
        int totalHeight = 354;
        int visibleHeight = 127;
        return Math.max(0, totalHeight - visibleHeight);
    }

    /**
     * Bounds scrollOffset to 0 through getMaxScroll inclusive; every scroll path (wheel, drag,
     * tick) calls it after changing the value.
     */
    private void clampScroll() {
        int maxScroll = getMaxScroll();

        if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
        }

        if (this.scrollOffset > maxScroll) {
            this.scrollOffset = maxScroll;
        }
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // A colour of 0 means no overlay is drawn; otherwise the colour is drawn over the whole
        // phone.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (this.toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        // The toast box sits 76 px above the phone bottom, inside the scrolled area, and is drawn
        // after the list so it covers rows.
        int boxY = phoneY + phoneHeight - 76;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);

        // The message is centred by its width but not trimmed, so a text wider than the 146 px box
        // starts left of the box edge.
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

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The scroll thumb is tested first, so a press on it starts a drag and nothing else
        // handles the click.
        if (handleScrollThumbClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }

        // The back hit box covers phoneX+6 to phoneX+30 and phoneY+26 to phoneY+52 of the top bar
        // and switches to a new PhoneHomeScreen.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 26)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        // A press on the search bar gives the edit box focus and then still passes the click to
        // super.m_6375_.
        if (isInside(mouseX, mouseY, phoneX + 14, phoneY + 106, phoneWidth - 28, 22)) {
            if (this.searchInput != null) {
                this.m_7522_(this.searchInput);
                this.searchInput.m_93692_(true);
            }

            return super.m_6375_(mouseX, mouseY, button);
        }

        int x = phoneX + 12;
        int width = phoneWidth - 24;
        int contentY = phoneY + 134;
        // Row hit tests use the same y as drawScrollableSettings, shifted by scrollOffset, so the
        // hit boxes move with the drawn rows.
        int y = contentY - scrollOffset;

        // Rows are only clickable inside the area that drawScrollableSettings clips them to.
        if (mouseY < contentY || mouseY >= phoneY + phoneHeight - 24) {
            return super.m_6375_(mouseX, mouseY, button);
        }

        // Each check below uses the drawn offset, height and title of one row, in top-to-bottom
        // order, so a row the search hides is not clickable. The brightness row is 32 px high and
        // the others are 26 px.
        if (isInside(mouseX, mouseY, x, y + 13, width, 26) && matchesSearch(PhoneLanguageStore.t("airplane_mode"))) {
            // The toast text is chosen after the toggle, so it reports the new state.
            PhoneSettingsStore.toggleAirplaneMode();
            PhoneSoundManager.playClick();

            showToast(
                    PhoneSettingsStore.isAirplaneModeEnabled()
                            ? PhoneLanguageStore.t("airplane_on")
                            : PhoneLanguageStore.t("airplane_off")
            );
            return true;
        }

        if (isInside(mouseX, mouseY, x, y + 41, width, 26) && matchesSearch(getDoNotDisturbTitle())) {
            PhoneSettingsStore.toggleDoNotDisturb();
            PhoneSoundManager.playClick();

            showToast(
                    PhoneSettingsStore.isDoNotDisturbEnabled()
                            ? PhoneLanguageStore.text("Do Not Disturb on", "Rahatsiz Etmeyin acildi")
                            : PhoneLanguageStore.text("Do Not Disturb off", "Rahatsiz Etmeyin kapandi")
            );
            return true;
        }

        if (isInside(mouseX, mouseY, x, y + 69, width, 26) && matchesSearch(PhoneLanguageStore.t("sounds"))) {
            PhoneSettingsStore.toggleSound();
            PhoneSoundManager.playClick();

            showToast(
                    PhoneSettingsStore.isSoundEnabled()
                            ? PhoneLanguageStore.t("sounds_on")
                            : PhoneLanguageStore.t("sounds_off")
            );
            return true;
        }

        if (isInside(mouseX, mouseY, x, y + 97, width, 32) && matchesSearch(PhoneLanguageStore.t("brightness"))) {
            // The toast shows the brightness text read after nextBrightnessLevel, so it names the
            // new level.
            PhoneSettingsStore.nextBrightnessLevel();
            PhoneSoundManager.playClick();

            showToast(PhoneLanguageStore.t("brightness_toast") + PhoneSettingsStore.getBrightnessText());
            return true;
        }

        if (isInside(mouseX, mouseY, x, y + 149, width, 26) && matchesSearch(PhoneLanguageStore.t("theme_color"))) {
            PhoneTheme.nextTheme();
            PhoneSoundManager.playClick();

            showToast(PhoneLanguageStore.t("theme_toast") + PhoneTheme.getThemeName());
            return true;
        }

        // This test keys on the appearance title, the same string drawSettingRow uses to give this
        // row its switch.
        if (isInside(mouseX, mouseY, x, y + 177, width, 26) && matchesSearch(PhoneLanguageStore.t("appearance"))) {
            PhoneSettingsStore.toggleDarkMode();
            PhoneSoundManager.playClick();

            showToast(
                    PhoneSettingsStore.isDarkModeEnabled()
                            ? PhoneLanguageStore.t("dark_on")
                            : PhoneLanguageStore.t("light_on")
            );
            return true;
        }

        if (isInside(mouseX, mouseY, x, y + 205, width, 26) && matchesSearch(PhoneLanguageStore.t("languages"))) {
            // The toast key is read after nextLanguage, so it comes out in the newly chosen
            // language.
            PhoneLanguageStore.nextLanguage();
            PhoneSoundManager.playClick();

            showToast(PhoneLanguageStore.t("language_toast"));
            return true;
        }

        if (isInside(mouseX, mouseY, x, y + 233, width, 26) && matchesSearch(getPhoneCaseTitle())) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneCaseScreen());
            return true;
        }

        if (isInside(mouseX, mouseY, x, y + 267, width, 26) && matchesSearch(getHomeScreenTitle())) {
            PhoneSoundManager.playClick();
            // The current screen is passed to PhoneHomeLayoutScreen's constructor, unlike the case
            // and back targets, which are built without arguments.
            Minecraft.m_91087_().m_91152_(new PhoneHomeLayoutScreen(this));
            return true;
        }

        // A click that hits no row, for example in a gap left by a hidden row, falls through to
        // super.m_6375_.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScrollThumb) {
            int maxScroll = getMaxScroll();

            if (maxScroll <= 0) {
                scrollOffset = 0;
                return true;
            }

            int barHeight = 122;
            int thumbHeight = Math.max(18, barHeight / 3);
            // Movable height is 122 - 40 = 82, held at least 1 so the division below cannot be by
            // zero.
            int movableHeight = Math.max(1, barHeight - thumbHeight);

            int mouseDelta = (int) mouseY - dragStartMouseY;
            // The mouse movement is scaled from track pixels to content pixels: moving 41 px gives
            // (41/82)*227 = 113.5, truncated to 113, added to the offset at the press.
            int scrollDelta = (int) ((mouseDelta / (float) movableHeight) * maxScroll);

            scrollOffset = dragStartScrollOffset + scrollDelta;
            clampScroll();

            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (draggingScrollThumb) {
            // Releasing ends a thumb drag and consumes the release; other releases go to
            // super.m_6348_.
            draggingScrollThumb = false;
            return true;
        }

        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Wheel input scrolls the list only while the pointer is over the phone; elsewhere it goes
        // to super.m_6050_.
        if (!isInside(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }

        // Each wheel unit moves 22 px, with positive scrollY moving the list back toward the top;
        // a fractional 0.5 gives 11 after truncation.
        this.scrollOffset -= (int) (scrollY * 22);
        clampScroll();

        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private String getPlayerName() {
        // With no f_91074_ the translated word for "you" is used, so drawProfileCard also derives
        // the phone id from that word.
        if (Minecraft.m_91087_().f_91074_ != null) {
            return Minecraft.m_91087_().f_91074_.m_36316_().getName();
        }

        return PhoneLanguageStore.t("you");
    }

    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;

        // Characters are removed from the end until the text plus "..." fits or 3 characters
        // remain, then "..." is added; null becomes an empty string, and a text that already fits
        // is returned unchanged.
        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }

            shown = shown + "...";
        }

        return shown;
    }

    /**
     * True when the title contains the search text, ignoring case. An empty search matches every
     * row.
     */
    private boolean matchesSearch(String title) {
        return title.toLowerCase().contains(this.searchInput.m_94155_().toLowerCase());
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a box of width 24 at x 10 accepts mouse x from 10 to 34,
        // one pixel more than its width.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private void showToast(String message) {
        // A new toast replaces any current one and restarts the count at 55 ticks.
        this.toastMessage = message;
        this.toastTicks = 55;
    }
}
