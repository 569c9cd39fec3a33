/*
 * A calculator screen drawn as a phone. Each frame draws the phone body, status bar, back bar,
 * number display and a 5 by 4 key grid, where the last two cells of the bottom row form one wide
 * "=" key. Clicks are matched against the same grid and turned into key labels for handleInput.
 * handleInput edits the shared state: the display text, the left operand, the pending operator and
 * two flags. Operators are applied strictly left to right through applyPendingOperation, and
 * formatValue turns each double result back into display text.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneCalculatorScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Holds the digits being typed or the last result. After a failed operation it holds "Error",
     * and any later parse of that text counts as 0.
     */
    private String display = "0";
    /**
     * Left operand. It is null when there is none: after C, after "=", after an error, and at
     * start.
     */
    private Double storedValue = null;
    /**
     * An empty string means no operator is waiting. Otherwise it holds "+", "-", "*" or "/".
     */
    private String pendingOperator = "";
    /**
     * When true, the next digit starts a new number instead of appending. Operators, "=", "%", C
     * and a DEL that empties the display all set it.
     */
    private boolean replaceDisplay = true;
    /**
     * Set by "%" so that the next operator still applies the pending operation, even though
     * replaceDisplay is true by then. Pressing an operator clears it.
     */
    private boolean percentOperand = false;

    public PhoneCalculatorScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Calculator", "Hesap Makinesi", "Калькулятор", "Calculadora")));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawn first so every later fill paints over it.
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // The same 170 by 285 size and offset formula appear in the click handler. Change both
        // together, or hit areas will drift from what is drawn.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawDisplay(guiGraphics, phoneX, phoneY, phoneWidth);
        drawButtons(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        // Drawn after all phone contents so the brightness tint covers them too.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // The home indicator comes last. It is 3 pixels tall and inset 55 from each side, so it is
        // 170 - 110 = 60 pixels wide.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Four nested fills run from the outside in: a translucent shadow, a 6-pixel dark rim, a
        // 3-pixel bezel, then the app background.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());
        // Read from the local clock on every frame, in 24-hour format.
        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        // The notch is 36 wide, so starting at half the width minus 18 centres it.
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0x22000000);
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        // y + 4 equals phoneY + 26, so this is the same 24 by 20 back rectangle that the click
        // handler tests.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 20);
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 28, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 27, phoneX + phoneWidth, y + 28, PhoneTheme.getBorderColor());
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 10, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        String title = PhoneLanguageStore.text("Calculator", "Hesap");
        int titleWidth = this.f_96547_.m_92895_(title);
        guiGraphics.m_280056_(this.f_96547_, title, phoneX + phoneWidth / 2 - titleWidth / 2, y + 10, PhoneTheme.getTextColor(), false);
    }

    private void drawDisplay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 10;
        int y = phoneY + 56;
        int width = phoneWidth - 20;
        int height = 42;
        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());
        // Leaving out 14 pixels gives 7 pixels of padding on each side. The text is right-aligned
        // 7 pixels from the right edge.
        String shown = trimDisplay(display, width - 14);
        int textWidth = this.f_96547_.m_92895_(shown);
        guiGraphics.m_280056_(this.f_96547_, shown, x + width - textWidth - 7, y + 16, PhoneTheme.getTextColor(), false);
    }

    private void drawButtons(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int startX = phoneX + 10;
        int startY = phoneY + 104;
        int buttonW = 35;
        int buttonH = 27;
        int gap = 5;
        // The repeated "=" only fills out the grid. Its second cell is skipped below, and the
        // first is widened.
        String[][] labels = {
            {"C", "DEL", "%", "/"},
            {"7", "8", "9", "*"},
            {"4", "5", "6", "-"},
            {"1", "2", "3", "+"},
            {"0", ".", "=", "="}
        };

        for (int row = 0; row < labels.length; row++) {
            for (int col = 0; col < labels[row].length; col++) {
                // The "=" button spans the last two cells of the bottom row
                if (row == 4 && col == 3) continue;
                String label = labels[row][col];
                // The cell pitch is 40 pixels across (35 + 5) and 32 down (27 + 5). For example,
                // row 2, column 1 sits at startX + 40, startY + 64.
                int x = startX + col * (buttonW + gap);
                int y = startY + row * (buttonH + gap);
                int w = buttonW;
                // 35 * 2 + 5 = 75 pixels, which covers columns 2 and 3 plus the gap between them.
                if (row == 4 && col == 2) w = buttonW * 2 + gap;
                boolean hovered = isInside(mouseX, mouseY, x, y, w, buttonH);
                // Operators and C get a fixed blue fill with white text. While hovered, every key
                // switches to the secondary card colour.
                int fillColor = isOperator(label) ? 0xFF0EA5E9 : PhoneTheme.getCardColor();
                guiGraphics.m_280509_(x, y, x + w, y + buttonH, hovered ? PhoneTheme.getSecondaryCardColor() : fillColor);
                int textWidth = this.f_96547_.m_92895_(label);
                int textColor = isOperator(label) ? 0xFFFFFFFF : PhoneTheme.getTextColor();
                guiGraphics.m_280056_(this.f_96547_, label, x + (w - textWidth) / 2, y + 9, textColor, false);
            }
        }
    }

    /**
     * Here this only picks key colours. C and "=" are included so they are styled like the
     * arithmetic keys.
     */
    private boolean isOperator(String value) {
        return value.equals("/") || value.equals("*") || value.equals("-") || value.equals("+") || value.equals("=") || value.equals("C");
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        int startX = phoneX + 10;
        int startY = phoneY + 104;
        int buttonW = 35;
        int buttonH = 27;
        int gap = 5;
        // This loop repeats the drawButtons geometry, but it takes labels from the switch below
        // instead of the array. Keep the two in sync when changing keys.
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 4; col++) {
                if (row == 4 && col == 3) continue;
                int x = startX + col * (buttonW + gap);
                int y = startY + row * (buttonH + gap);
                int w = row == 4 && col == 2 ? buttonW * 2 + gap : buttonW;
                // The 5-pixel gaps keep rectangles apart, so at most one key matches a click. The
                // first match consumes the click.
                if (isInside(mouseX, mouseY, x, y, w, buttonH)) {
                    String label = switch (row) {
                        case 0 -> switch (col) {
                            case 0 -> "C";
                            case 1 -> "DEL";
                            case 2 -> "%";
                            default -> "/";
                        };
                        case 1 -> switch (col) {
                            case 0 -> "7";
                            case 1 -> "8";
                            case 2 -> "9";
                            default -> "*";
                        };
                        case 2 -> switch (col) {
                            case 0 -> "4";
                            case 1 -> "5";
                            case 2 -> "6";
                            default -> "-";
                        };
                        case 3 -> switch (col) {
                            case 0 -> "1";
                            case 1 -> "2";
                            case 2 -> "3";
                            default -> "+";
                        };
                        default -> switch (col) {
                            case 0 -> "0";
                            case 1 -> ".";
                            default -> "=";
                        };
                    };
                    PhoneSoundManager.playClick();
                    handleInput(label);
                    return true;
                }
            }
        }

        // Clicks that miss both the back area and every key go to the superclass.
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void handleInput(String value) {
        if (value.equals("C")) {
            display = "0";
            storedValue = null;
            pendingOperator = "";
            replaceDisplay = true;
            return;
        }
        if (value.equals("DEL")) {
            // DEL is ignored while a result or fresh entry is shown, so it never trims a computed
            // value or "Error".
            if (replaceDisplay || display.equals("0")) return;
            // Removing the only character falls back to "0" in replace mode.
            if (display.length() <= 1) {
                display = "0";
                replaceDisplay = true;
            } else {
                display = display.substring(0, display.length() - 1);
            }
            return;
        }
        if (value.equals("%")) {
            try {
                // 50 becomes 0.5, which then counts as a typed operand. Unparseable text such as
                // "Error" resets the display to "0".
                double current = Double.parseDouble(display);
                display = formatValue(current / 100.0);
                replaceDisplay = true;
                percentOperand = true;
            } catch (NumberFormatException ignored) {
                display = "0";
                replaceDisplay = true;
            }
            return;
        }
        if (value.equals(".")) {
            // A dot typed after an operator or result starts "0.". Otherwise at most one dot is
            // kept.
            if (replaceDisplay) {
                display = "0.";
                replaceDisplay = false;
                return;
            }
            if (!display.contains(".")) display += ".";
            return;
        }
        if (value.matches("[0-9]")) {
            // A lone "0" is replaced, so 0 then 7 gives "7", while "0." then 7 gives "0.7" because
            // the display is no longer exactly "0".
            if (replaceDisplay || display.equals("0")) display = value;
            else display += value;
            replaceDisplay = false;
            return;
        }
        if (value.equals("=")) {
            // After applying, the operator and operand are cleared, so a second "=" changes
            // nothing. The next digit replaces the shown result.
            applyPendingOperation();
            pendingOperator = "";
            storedValue = null;
            replaceDisplay = true;
            return;
        }
        if (value.equals("+") || value.equals("-") || value.equals("*") || value.equals("/")) {
            // Chaining evaluates left to right with no precedence. If an operator is pending and a
            // new number has been typed, it is applied first: 2 + 3 * shows 5 and keeps 5 as the
            // left operand. A percent counts as a typed number: 50 + 10 % * shows 50.1. Otherwise
            // the display is taken as the left operand, so pressing a second operator in a row
            // only swaps the operator.
            if (!pendingOperator.isEmpty() && (!replaceDisplay || percentOperand)) applyPendingOperation();
            else {
                // Reached when no operator is pending or when operators are pressed in a row.
                // Either way the shown value becomes the left operand, and unparseable text gives
                // 0.
                try {
                    storedValue = Double.parseDouble(display);
                } catch (NumberFormatException ignored) {
                    storedValue = 0.0;
                }
            }
            pendingOperator = value;
            replaceDisplay = true;
            percentOperand = false;
        }
    }

    private void applyPendingOperation() {
        // With no operator or no left operand there is nothing to apply, for example "=" pressed
        // alone.
        if (pendingOperator.isEmpty() || storedValue == null) return;
        double current;
        try {
            current = Double.parseDouble(display);
        } catch (NumberFormatException ignored) {
            current = 0.0;
        }
        double result = switch (pendingOperator) {
            case "+" -> storedValue + current;
            case "-" -> storedValue - current;
            case "*" -> storedValue * current;
            // Division by zero is mapped to NaN so it takes the error path below: 5 / 0 = shows
            // "Error".
            case "/" -> current == 0.0 ? Double.NaN : storedValue / current;
            default -> current;
        };
        // NaN, or an infinite result such as a product beyond the double range, clears the operand
        // and operator and shows "Error".
        if (Double.isNaN(result) || Double.isInfinite(result)) {
            display = "Error";
            storedValue = null;
            pendingOperator = "";
            replaceDisplay = true;
            return;
        }
        display = formatValue(result);
        // The result becomes the left operand for the next chained operator.
        storedValue = result;
    }

    private String formatValue(double value) {
        // Values within 1e-7 of a whole number print as integers, so 2.99999999 shows "3".
        long rounded = Math.round(value);
        if (Math.abs(value - rounded) < 0.0000001) {
            return String.valueOf(rounded);
        }
        // Anything else is fixed to six decimals. For example, 0.1 + 0.2 gives "0.300000".
        String raw = String.format(Locale.ROOT, "%.6f", value);
        // Trailing zeros are stripped, then a dangling dot, so "0.300000" becomes "0.3" and
        // "1.500000" becomes "1.5". The dot check keeps whole-number text such as "100" intact.
        while (raw.contains(".") && (raw.endsWith("0") || raw.endsWith("."))) {
            raw = raw.substring(0, raw.length() - 1);
        }
        return raw;
    }

    private String trimDisplay(String text, int maxWidth) {
        // A null text is drawn as empty.
        String shown = text == null ? "" : text;
        if (this.f_96547_.m_92895_(shown) <= maxWidth) {
            return shown;
        }
        // Leading characters are dropped until the text fits, so the rightmost digits stay
        // visible. At least one character is always kept.
        while (shown.length() > 1 && this.f_96547_.m_92895_(shown) > maxWidth) {
            shown = shown.substring(1);
        }
        return shown;
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A fully transparent colour skips the fill.
        if (overlayColor == 0x00000000) {
            return;
        }

        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
    }

    /**
     * Both edges are inclusive, so a hit area spans width + 1 by height + 1 pixels.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
