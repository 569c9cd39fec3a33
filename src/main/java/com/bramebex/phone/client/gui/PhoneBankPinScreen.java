/*
 * Draws a phone-framed screen where the player creates, replaces or clears a four-digit bank PIN
 * held by PhoneBankStore. On each frame the phone is centred, the two edit boxes are moved to fit
 * the layout, and then the shell, status bar, header card, PIN panel, toast and brightness overlay
 * are painted in that order. Drawing, positioning and click handling each read whether a PIN is
 * configured straight from PhoneBankStore, so all three pick the same layout, and the button hit
 * boxes must be kept equal to the drawn ones. Submitting by button or by Enter goes through
 * changePin. Results are shown in a short toast whose text and countdown are shared by the tick
 * and draw code.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class PhoneBankPinScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;
    private static final int IOS_BACKGROUND = 0xFFF5F7FA;
    private static final int IOS_CARD = 0xFFFFFFFF;
    private static final int IOS_FIELD = 0xFFF1F4F6;
    private static final int IOS_TEXT = 0xFF111827;
    private static final int IOS_MUTED = 0xFF6B7280;
    private static final int IOS_BLUE = 0xFF00A7A5;
    private static final int BANK_GREEN = 0xFF008F5A;
    private static final int BANK_DARK = 0xFF006B4E;
    private static final int BANK_TEAL = 0xFF00A7A5;
    private static final int BANK_SOFT = 0xFFE8F7F6;
    private static final int BANK_LINE = 0xFFE5E7EB;
    private static final int BANK_PANEL = 0xFFF9FAFB;
    private static final int BANK_DANGER = 0xFFDC2626;
    private static final int BANK_DANGER_SOFT = 0xFFFFEFEF;

    /**
     * Formats the status bar clock as 24-hour hours and minutes.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private EditBox newPinInput;
    private EditBox confirmPinInput;
    /**
     * The toast is shown while this text is non-empty, and toastTicks counts down once per
     * m_86600_ call until the text is cleared.
     */
    private String toastMessage = "";
    private int toastTicks = 0;

    public PhoneBankPinScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Bank PIN", "Banka PIN")));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Integer centring: on a 427-wide screen, (427 - 170) / 2 gives phoneX 128.
        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;

        // These starting positions are only provisional, because updateInputPositions moves both
        // boxes on every draw according to whether a PIN exists.
        newPinInput = new EditBox(f_96547_, phoneX + 30, phoneY + 164, 110, 14,
                Component.m_237113_(PhoneLanguageStore.text("New PIN", "Yeni PIN")));
        newPinInput.m_94199_(4);
        setupInput(newPinInput);

        confirmPinInput = new EditBox(f_96547_, phoneX + 30, phoneY + 200, 110, 14,
                Component.m_237113_(PhoneLanguageStore.text("Confirm PIN", "PIN onayla")));
        confirmPinInput.m_94199_(4);
        setupInput(confirmPinInput);

        m_142416_(newPinInput);
        m_142416_(confirmPinInput);
    }

    /**
     * Applies shared settings to a PIN field and takes its two colours from PhoneTheme, so the
     * field follows the current theme.
     */
    private void setupInput(EditBox input) {
        input.m_94182_(false);
        input.m_94202_(PhoneTheme.getTextColor());
        input.m_94205_(PhoneTheme.getMutedTextColor());
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        tickInput(newPinInput);
        tickInput(confirmPinInput);
        // showToast sets the count to 55, so the text stays through 55 decrements and is cleared
        // on the call after the count reaches zero.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    private void tickInput(EditBox input) {
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // The layout origin is worked out again on every frame rather than stored, so a resized
        // window re-centres the phone at once.
        int x = (f_96543_ - PHONE_WIDTH) / 2;
        int y = (f_96544_ - PHONE_HEIGHT) / 2;

        // Runs before anything is painted, so the edit boxes sit in the layout that matches the
        // current PIN state.
        updateInputPositions(x, y);
        PhoneCaseStore.drawPhoneShell(guiGraphics, x, y, PHONE_WIDTH, PHONE_HEIGHT, IOS_BACKGROUND);
        drawStatusBar(guiGraphics, x, y, mouseX, mouseY);
        drawHeader(guiGraphics, x, y);
        drawPinPanel(guiGraphics, x, y, mouseX, mouseY);
        drawToast(guiGraphics, x, y);
        // The overlay is painted before the superclass call, so whatever that call draws, and the
        // home bar after it, appear on top of the dimming.
        drawBrightnessOverlay(guiGraphics, x, y);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // Home indicator bar, 60 pixels wide (170 - 2 * 55) and 3 tall.
        guiGraphics.m_280509_(x + 55, y + PHONE_HEIGHT - 12, x + PHONE_WIDTH - 55, y + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    /**
     * With a PIN the fields sit at y+156 and y+192, near the boxes drawPinPanel places at
     * panelY+55 and panelY+91 (y+157 and y+193). Without a PIN they sit at y+169 and y+202, which
     * match those boxes exactly.
     */
    private void updateInputPositions(int x, int y) {
        boolean hasPin = PhoneBankStore.isPinConfigured();
        positionInput(newPinInput, x + 30, y + (hasPin ? 156 : 169), 110, true);
        positionInput(confirmPinInput, x + 30, y + (hasPin ? 192 : 202), 110, true);
    }

    /**
     * The null check covers a draw that happens before the boxes exist. Both flags take the value
     * of active, and every current caller passes true.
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

    private void drawStatusBar(GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        guiGraphics.m_280509_(x, y, x + PHONE_WIDTH, y + 56, IOS_BACKGROUND);
        guiGraphics.m_280056_(f_96547_, LocalTime.now().format(timeFormatter), x + 8, y + 7, IOS_TEXT, false);
        drawRoundRect(guiGraphics, x + PHONE_WIDTH / 2 - 18, y + 4, 36, 10, 4, 0x22000000);
        // Shows the localized airplane label in place of the network text while airplane mode is
        // on.
        guiGraphics.m_280056_(f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", x + PHONE_WIDTH - 58, y + 7, IOS_TEXT, false);

        int barY = y + 22;
        // The back hit box, running from y+26 to y+46, is the same rectangle that m_6375_ tests
        // before it returns to PhoneBankScreen.
        boolean backHover = isInside(mouseX, mouseY, x + 6, barY + 4, 24, 20);
        guiGraphics.m_280056_(f_96547_, "<", x + 11, barY + 11, backHover ? BANK_GREEN : BANK_TEAL, false);
        String pinTitle = PhoneLanguageStore.text("PIN Security", "PIN Guvenligi");
        // Centres the title by taking half its pixel width off the phone's midline.
        guiGraphics.m_280056_(f_96547_, pinTitle, x + PHONE_WIDTH / 2 - f_96547_.m_92895_(pinTitle) / 2, barY + 11, IOS_TEXT, false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int x, int y) {
        int cardX = x + 12;
        int cardY = y + 57;
        int cardWidth = PHONE_WIDTH - 24;
        // The same card shifted by 1 and 2 pixels in a low-alpha black acts as a drop shadow under
        // the green card.
        drawRoundRect(guiGraphics, cardX + 1, cardY + 2, cardWidth, 38, 8, 0x14000000);
        drawRoundRect(guiGraphics, cardX, cardY, cardWidth, 38, 8, BANK_GREEN);
        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Bank lock", "Banka kilidi"), cardX + 8, cardY + 8, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Set a new PIN directly", "Yeni PIN'i direkt ayarla"), cardX + 8, cardY + 20, 0xFFE8FFF4, false);
        drawRoundRect(guiGraphics, cardX + cardWidth - 31, cardY + 11, 21, 18, 6, 0x33FFFFFF);
        guiGraphics.m_280056_(f_96547_, "P", cardX + cardWidth - 23, cardY + 17, IOS_CARD, false);
    }

    private void drawPinPanel(GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        int panelX = x + 12;
        int panelY = y + 102;
        int panelWidth = PHONE_WIDTH - 24;
        int panelHeight = 154;
        // Chooses between the change layout, which has Reset and Change buttons, and the
        // first-time layout, which has a single Set PIN button.
        boolean hasPin = PhoneBankStore.isPinConfigured();
        drawCard(guiGraphics, panelX, panelY, panelWidth, panelHeight);
        drawRoundRect(guiGraphics, panelX + 8, panelY + 8, panelWidth - 16, 24, 7, hasPin ? BANK_SOFT : BANK_PANEL);
        guiGraphics.m_280056_(f_96547_, hasPin ? PhoneLanguageStore.text("PIN is active", "PIN aktif") : PhoneLanguageStore.text("No bank PIN", "Banka PIN yok"), panelX + 15, panelY + 13, hasPin ? BANK_DARK : IOS_TEXT, false);
        guiGraphics.m_280056_(f_96547_, hasPin ? PhoneLanguageStore.text("No old PIN needed", "Eski PIN gerekmez") : PhoneLanguageStore.text("Create a 4 digit PIN", "4 haneli PIN olustur"), panelX + 15, panelY + 23, IOS_MUTED, false);

        if (hasPin) {
            drawLabeledInput(guiGraphics, panelX + 18, panelY + 43, PhoneLanguageStore.text("New PIN", "Yeni PIN"), newPinInput, "0000");
            drawLabeledInput(guiGraphics, panelX + 18, panelY + 79, PhoneLanguageStore.text("Confirm new PIN", "Yeni PIN tekrar"), confirmPinInput, "0000");
            // These rectangles must match the ones tested in m_6375_. If one is moved without the
            // other, a button draws in one place and reacts to clicks in another.
            boolean resetHover = isInside(mouseX, mouseY, panelX + 10, panelY + 132, 56, 18);
            boolean changeHover = isInside(mouseX, mouseY, panelX + panelWidth - 66, panelY + 132, 56, 18);
            drawRoundRect(guiGraphics, panelX + 10, panelY + 132, 56, 18, 6, resetHover ? BANK_DANGER_SOFT : IOS_FIELD);
            drawRoundRect(guiGraphics, panelX + panelWidth - 66, panelY + 132, 56, 18, 6, changeHover ? 0xFF008D8B : IOS_BLUE);
            guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Reset", "Sifirla"), panelX + 21, panelY + 138, resetHover ? BANK_DANGER : IOS_MUTED, false);
            guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Change", "Degistir"), panelX + panelWidth - 55, panelY + 138, IOS_CARD, false);
        } else {
            drawLabeledInput(guiGraphics, panelX + 18, panelY + 55, PhoneLanguageStore.text("New PIN", "Yeni PIN"), newPinInput, "0000");
            drawLabeledInput(guiGraphics, panelX + 18, panelY + 88, PhoneLanguageStore.text("Confirm PIN", "PIN tekrar"), confirmPinInput, "0000");
            boolean setHover = isInside(mouseX, mouseY, panelX + 40, panelY + 132, 66, 18);
            drawRoundRect(guiGraphics, panelX + 40, panelY + 132, 66, 18, 6, setHover ? 0xFF008D8B : IOS_BLUE);
            guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Set PIN", "PIN kur"), panelX + 54, panelY + 138, IOS_CARD, false);
        }
    }

    private void drawLabeledInput(GuiGraphics guiGraphics, int x, int y, String label, EditBox input, String placeholder) {
        guiGraphics.m_280056_(f_96547_, label, x, y, IOS_MUTED, false);
        drawInputBox(guiGraphics, x, y + 12, 110, 20, input, placeholder);
    }

    private void drawInputBox(GuiGraphics guiGraphics, int x, int y, int width, int height, EditBox input, String placeholder) {
        drawRoundRect(guiGraphics, x, y, width, height, 6, 0xFFE6ECEF);
        drawRoundRect(guiGraphics, x + 1, y + 1, width - 2, height - 2, 5, IOS_FIELD);
        // The placeholder appears only when the field text is blank and m_93696_ returns false.
        // For a 20-high box it is drawn at y + max(4, 6) = y + 6.
        if (input != null && input.m_94155_().trim().isEmpty() && !input.m_93696_()) {
            guiGraphics.m_280056_(f_96547_, trimText(placeholder, width - 8), x + 5, y + Math.max(4, (height - 8) / 2), IOS_MUTED, false);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Works out the same layout values as drawing does. Clicks are tested in the order back,
        // reset, change, set, and the first match wins and consumes the click.
        int x = (f_96543_ - PHONE_WIDTH) / 2;
        int y = (f_96544_ - PHONE_HEIGHT) / 2;
        int panelX = x + 12;
        int panelY = y + 102;
        int panelWidth = PHONE_WIDTH - 24;
        boolean hasPin = PhoneBankStore.isPinConfigured();

        if (isInside(mouseX, mouseY, x + 6, y + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneBankScreen());
            return true;
        }

        // Reset and Change exist only while a PIN is configured, and Set PIN only while none is,
        // so the hasPin checks stop hidden buttons from reacting.
        if (hasPin && isInside(mouseX, mouseY, panelX + 10, panelY + 132, 56, 18)) {
            resetPin();
            return true;
        }

        if (hasPin && isInside(mouseX, mouseY, panelX + panelWidth - 66, panelY + 132, 56, 18)) {
            changePin();
            return true;
        }

        if (!hasPin && isInside(mouseX, mouseY, panelX + 40, panelY + 132, 66, 18)) {
            changePin();
            return true;
        }

        // Any click outside the buttons is passed to the superclass handler.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter or keypad Enter submits the PIN
        if (keyCode == 257 || keyCode == 335) {
            // Enter submits from either field and in both layouts, and every other key goes to the
            // superclass.
            changePin();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void changePin() {
        // Read before setPin so the toast can say "changed" when a PIN already existed and "saved"
        // when this is the first one.
        boolean wasPinConfigured = PhoneBankStore.isPinConfigured();
        // Non-digits are stripped first, so "12a34" becomes "1234" and passes the length check. A
        // null box counts as empty.
        String newPin = digitsOnly(newPinInput == null ? "" : newPinInput.m_94155_());
        String confirmPin = digitsOnly(confirmPinInput == null ? "" : confirmPinInput.m_94155_());

        // Exactly four digits are required, so "123" and "12345" both fail here with an error
        // sound.
        if (newPin.length() != 4) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.text("Use 4 digits", "4 rakam kullan"));
            return;
        }

        if (!newPin.equals(confirmPin)) {
            PhoneSoundManager.playError();
            showToast(PhoneLanguageStore.text("PINs do not match", "PIN'ler eslesmiyor"));
            return;
        }

        // If setPin returns false, nothing is cleared, no sound plays and no toast appears, and
        // the typed values stay in place.
        if (PhoneBankStore.setPin(newPin)) {
            clearInputs();
            PhoneSoundManager.playUnlock();
            showToast(wasPinConfigured ? PhoneLanguageStore.text("PIN changed", "PIN degistirildi") : PhoneLanguageStore.text("PIN saved", "PIN kaydedildi"));
        }
    }

    /**
     * Clears the stored PIN without asking for the current one and empties both fields. The next
     * read of the PIN state switches the panel to the first-time layout.
     */
    private void resetPin() {
        PhoneBankStore.clearPin();
        clearInputs();
        PhoneSoundManager.playUnlock();
        showToast(PhoneLanguageStore.text("PIN reset", "PIN sifirlandi"));
    }

    private void clearInputs() {
        if (newPinInput != null) {
            newPinInput.m_94144_("");
        }
        if (confirmPinInput != null) {
            confirmPinInput.m_94144_("");
        }
    }

    private String digitsOnly(String value) {
        // Trims before stripping. A null value yields an empty string, so callers can check its
        // length directly.
        return value == null ? "" : value.trim().replaceAll("[^0-9]", "");
    }

    private void drawToast(GuiGraphics guiGraphics, int x, int y) {
        if (toastMessage.isEmpty()) {
            return;
        }
        int width = PHONE_WIDTH - 24;
        int height = 26;
        int toastX = x + 12;
        // The toast sits 76 pixels above the phone's bottom edge, over the lower part of the PIN
        // panel.
        int toastY = y + PHONE_HEIGHT - 76;
        drawRoundRect(guiGraphics, toastX, toastY, width, height, 7, 0xDD000000);
        guiGraphics.m_280056_(f_96547_, trimText(toastMessage, width - 10), toastX + 6, toastY + 9, IOS_CARD, false);
    }

    private void showToast(String message) {
        toastMessage = message == null ? "" : message;
        toastTicks = 55;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Paints a faint offset shadow, then a nearly transparent highlight one pixel lower, then the
     * white face on top.
     */
    private void drawCard(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        drawRoundRect(guiGraphics, x + 1, y + 2, width, height, 8, 0x12000000);
        drawRoundRect(guiGraphics, x, y + 1, width, height, 8, 0x08FFFFFF);
        drawRoundRect(guiGraphics, x, y, width, height, 8, IOS_CARD);
    }

    private void drawRoundRect(GuiGraphics guiGraphics, int x, int y, int width, int height, int radius, int color) {
        // Fully transparent colors draw nothing
        if ((color >>> 24) == 0) {
            return;
        }
        // The radius is clamped to half the shorter side. A 56x18 button asking for radius 6 keeps
        // 6 (the limit is 9), while a 6x4 rect would get 2.
        int r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
        // A radius of 0 or 1 draws a plain rectangle.
        if (r <= 1) {
            guiGraphics.m_280509_(x, y, x + width, y + height, color);
            return;
        }
        // Two overlapping bars, one inset by r horizontally and one inset by r vertically, cover
        // everything except the four corner squares. The four small fills below then cover each
        // corner starting one pixel in, which leaves a one-pixel notch along the outer edges of
        // each corner.
        guiGraphics.m_280509_(x + r, y, x + width - r, y + height, color);
        guiGraphics.m_280509_(x, y + r, x + width, y + height - r, color);
        guiGraphics.m_280509_(x + 1, y + 1, x + r + 1, y + r + 1, color);
        guiGraphics.m_280509_(x + width - r - 1, y + 1, x + width - 1, y + r + 1, color);
        guiGraphics.m_280509_(x + 1, y + height - r - 1, x + r + 1, y + height - 1, color);
        guiGraphics.m_280509_(x + width - r - 1, y + height - r - 1, x + width - 1, y + height - 1, color);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int x, int y) {
        int overlay = PhoneSettingsStore.getBrightnessOverlayColor();
        // An overlay value of 0 means no dimming, so the fill is skipped.
        if (overlay != 0) {
            guiGraphics.m_280509_(x, y, x + PHONE_WIDTH, y + PHONE_HEIGHT, overlay);
        }
    }

    /**
     * Returns the text unchanged if it fits. Otherwise it drops trailing characters until the text
     * plus "..." fits or only three characters remain, so a very small maxWidth can still give a
     * result wider than maxWidth.
     */
    private String trimText(String text, int maxWidth) {
        String value = text == null ? "" : text;
        if (f_96547_.m_92895_(value) <= maxWidth) {
            return value;
        }
        while (value.length() > 3 && f_96547_.m_92895_(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }
        return value + "...";
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Edges are inclusive, so a box 24 wide accepts 25 pixel columns, from x to x+24.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
