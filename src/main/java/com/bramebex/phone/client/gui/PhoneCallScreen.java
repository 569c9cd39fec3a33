/*
 * Shows a simulated outgoing call to one contact: a centred 170×285 phone body, a status bar, the
 * contact's avatar, name and description, a call status line, an end/close button and an optional
 * toast. m_86600_ advances callTicks, which drives the calling dots, the three-dot signal
 * animation and, at 60 ticks, the switch to a failed call result. m_88315_ reads that state on
 * every frame through the draw helpers, painting back to front. Airplane mode is read from
 * PhoneSettingsStore on every frame and overrides both the status text and the button label. A
 * click on the button returns to PhoneContactDetailScreen for the same contact.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneCallScreen extends PhoneScreenBase {
    /**
     * 24-hour hours and minutes with leading zeros, e.g. 09:05; drawStatusBar reuses this one
     * formatter on every frame.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    private final String contactName;
    private final String contactDescription;
    /**
     * ARGB fill for the avatar square, also handed back unchanged to PhoneContactDetailScreen on
     * close.
     */
    private final int contactColor;

    /**
     * Counts m_86600_ calls since this instance was created and is never reset, so it keeps
     * growing after the call has finished.
     */
    private int callTicks = 0;
    /**
     * Only ever goes from false to true within one instance.
     */
    private boolean callFinished = false;

    private String toastMessage = "";
    /**
     * While positive, the toast stays visible and counts down one step per m_86600_ call.
     */
    private int toastTicks = 0;

    public PhoneCallScreen(String contactName, String contactDescription, int contactColor) {
        // The title text passes four variants in the fixed order English, Turkish, Russian,
        // Spanish, as every PhoneLanguageStore.text call in these screens does.
        super(Component.m_237113_(PhoneLanguageStore.text(
                "Phone Call",
                "Telefon Araması",
                "Телефонный звонок",
                "Llamada"
        )));
        this.contactName = contactName;
        this.contactDescription = contactDescription;
        this.contactColor = contactColor;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // Incremented before the check, so the 60th call is the one that sets callFinished.
        callTicks++;

        // The simulated call ends after 60 ticks
        if (callTicks >= 60) {
            callFinished = true;
        }

        // The message is cleared only on the call after toastTicks reaches 0, so a toast set with
        // n ticks stays visible until the (n+1)th call.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // These sizes must match the constants in m_6375_. Integer division centres the phone,
        // e.g. a screen width of 427 gives phoneX = (427 - 170) / 2 = 128.
        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (f_96543_ - phoneWidth) / 2;
        int phoneY = (f_96544_ - phoneHeight) / 2;

        // The order matters because later layers paint over earlier ones: toast over button, and
        // the bottom bar last.
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);

        drawCallContent(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawEndCallButton(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // Bottom indicator bar, 60 px wide (170 - 2 × 55) and 3 px tall, sitting 9 to 12 px above
        // the phone's bottom edge.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                0xFFFFFFFF
        );

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // The shadow extends 10 px left, right and below, but only 8 px above.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);

        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, 0xFF020617);

        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 110, 0xFF111827);

        guiGraphics.m_280509_(phoneX + 10, phoneY + 60, phoneX + 80, phoneY + 145, 0x663B0764);
        guiGraphics.m_280509_(phoneX + 86, phoneY + 80, phoneX + 160, phoneY + 175, 0x664C1D95);
        guiGraphics.m_280509_(phoneX, phoneY + 150, phoneX + phoneWidth, phoneY + phoneHeight, 0xDD020617);

        // This overlay is painted inside drawPhone, before the status bar, call content, button
        // and toast, so those are drawn on top of it. A colour of 0 skips it.
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        if (overlayColor != 0) {
            guiGraphics.m_280509_(
                    phoneX,
                    phoneY,
                    phoneX + phoneWidth,
                    phoneY + phoneHeight,
                    overlayColor
            );
        }
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 24, 0x77000000);

        // Read from the system clock on every frame, so the displayed time updates while the
        // screen is open.
        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(f_96547_, time, phoneX + 8, phoneY + 8, 0xFFFFFFFF, false);

        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0xCC000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled()
                ? PhoneLanguageStore.t("airplane")
                : "5G";

        // Fixed 58 px from the right edge whatever the text width, so a long translated airplane
        // label runs toward the edge.
        guiGraphics.m_280056_(
                f_96547_,
                networkText,
                phoneX + phoneWidth - 58,
                phoneY + 8,
                0xFFFFFFFF,
                false
        );
    }

    private void drawCallContent(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Centres the 56 px avatar: 170 / 2 - 28 = 57, so it spans x offsets 57 to 113 around the
        // centre at 85.
        int avatarX = phoneX + phoneWidth / 2 - 28;
        int avatarY = phoneY + 58;

        guiGraphics.m_280509_(avatarX, avatarY, avatarX + 56, avatarY + 56, contactColor);

        // The first character, upper-cased, is centred on avatarX + 28 by subtracting half of its
        // measured width.
        String firstLetter = contactName.substring(0, 1).toUpperCase();
        int firstWidth = f_96547_.m_92895_(firstLetter);

        guiGraphics.m_280056_(
                f_96547_,
                firstLetter,
                avatarX + 28 - firstWidth / 2,
                avatarY + 24,
                0xFFFFFFFF,
                false
        );

        // Name and description are centred using their measured width and, unlike the status and
        // button text, are not passed through trimText.
        int nameWidth = f_96547_.m_92895_(contactName);

        guiGraphics.m_280056_(
                f_96547_,
                contactName,
                phoneX + (phoneWidth - nameWidth) / 2,
                phoneY + 126,
                0xFFFFFFFF,
                false
        );

        int descWidth = f_96547_.m_92895_(contactDescription);

        guiGraphics.m_280056_(
                f_96547_,
                contactDescription,
                phoneX + (phoneWidth - descWidth) / 2,
                phoneY + 140,
                0xFFCBD5E1,
                false
        );

        String statusText;
        int statusColor;

        // Priority order: airplane mode beats a finished call, which beats the in-progress
        // "calling" text.
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            statusText = PhoneLanguageStore.text(
                    "Cannot call in airplane mode",
                    "Uçak modunda arama yapılamaz",
                    "Нельзя звонить в авиарежиме",
                    "No se puede llamar en modo avión"
            );
            statusColor = 0xFFFF7777;
        } else if (callFinished) {
            statusText = getCallResultText();
            statusColor = 0xFFFF7777;
        } else {
            statusText = PhoneLanguageStore.t("calling") + getDots();
            statusColor = 0xFF94A3B8;
        }

        // Trimmed to 146 px (170 - 24) before measuring, so centring uses the width that includes
        // any "..." suffix.
        statusText = trimText(statusText, phoneWidth - 24);

        int statusWidth = f_96547_.m_92895_(statusText);

        guiGraphics.m_280056_(
                f_96547_,
                statusText,
                phoneX + (phoneWidth - statusWidth) / 2,
                phoneY + 166,
                statusColor,
                false
        );

        // Uses the same condition as the button's "End Call" label, so the animation and that
        // label always appear together.
        if (!callFinished && !PhoneSettingsStore.isAirplaneModeEnabled()) {
            drawSignalAnimation(guiGraphics, phoneX, phoneY, phoneWidth);
        }
    }

    private void drawSignalAnimation(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int centerX = phoneX + phoneWidth / 2;
        int y = phoneY + 188;

        // The phase steps every 10 ticks through 0, 1, 2: callTicks 5 lights the first dot, 15 the
        // first two, and 25 all three.
        int phase = (callTicks / 10) % 3;

        guiGraphics.m_280509_(centerX - 18, y, centerX - 14, y + 4, phase >= 0 ? 0xFF22C55E : 0xFF334155);
        guiGraphics.m_280509_(centerX - 2, y, centerX + 2, y + 4, phase >= 1 ? 0xFF22C55E : 0xFF334155);
        guiGraphics.m_280509_(centerX + 14, y, centerX + 18, y + 4, phase >= 2 ? 0xFF22C55E : 0xFF334155);
    }

    private void drawEndCallButton(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // These button sizes must match the constants in m_6375_, or the drawn button and its
        // click area will differ.
        int buttonWidth = 96;
        int buttonHeight = 30;

        int buttonX = phoneX + (phoneWidth - buttonWidth) / 2;
        // The button top sits 72 px above the phone bottom; at 30 px tall it ends 42 px above it.
        int buttonY = phoneY + phoneHeight - 72;

        guiGraphics.m_280509_(buttonX, buttonY, buttonX + buttonWidth, buttonY + buttonHeight, 0xFFE11D48);

        // Only the label changes here; the click in m_6375_ behaves the same for "End Call" and
        // "Close".
        String text = !callFinished && !PhoneSettingsStore.isAirplaneModeEnabled()
                ? PhoneLanguageStore.text("End Call", "Aramayı Bitir", "Завершить", "Finalizar")
                : PhoneLanguageStore.text("Close", "Kapat", "Закрыть", "Cerrar");

        text = trimText(text, buttonWidth - 10);

        int textWidth = f_96547_.m_92895_(text);

        guiGraphics.m_280056_(
                f_96547_,
                text,
                buttonX + (buttonWidth - textWidth) / 2,
                buttonY + 11,
                0xFFFFFFFF,
                false
        );
    }

    private String getDots() {
        // A new dot every 15 ticks: ticks 0–14 show none, 15–29 one, 30–44 two, 45–59 three.
        // Because the call ends at 60, the calling text runs through one cycle.
        int phase = (callTicks / 15) % 4;

        return switch (phase) {
            case 0 -> "";
            case 1 -> ".";
            case 2 -> "..";
            default -> "...";
        };
    }

    private String getCallResultText() {
        // Four specific contact names, matched exactly and case-sensitively, get their own failure
        // text. Every other name falls through to the generic no-answer text at the end.
        if (contactName.equals("Bramebex Belediyesi")) {
            return PhoneLanguageStore.text(
                    "Line busy",
                    "Hat meşgul",
                    "Линия занята",
                    "Línea ocupada"
            );
        }

        if (contactName.equals("Polis Merkezi")) {
            return PhoneLanguageStore.text(
                    "Connection failed",
                    "Bağlantı kurulamadı",
                    "Нет соединения",
                    "Sin conexión"
            );
        }

        if (contactName.equals("Hastane")) {
            return PhoneLanguageStore.text(
                    "No answer",
                    "Cevap yok",
                    "Нет ответа",
                    "Sin respuesta"
            );
        }

        if (contactName.equals("Taksi")) {
            return PhoneLanguageStore.text(
                    "No taxi available",
                    "Uygun taksi bulunamadı",
                    "Такси нет",
                    "No hay taxi"
            );
        }

        return PhoneLanguageStore.text(
                "No answer",
                "Cevap yok",
                "Нет ответа",
                "Sin respuesta"
        );
    }

    /**
     * Returns the text unchanged if it fits maxWidth. Otherwise it returns the text shortened from
     * the end with "..." appended.
     */
    private String trimText(String text, int maxWidth) {
        // A null input becomes "", which fits any non-negative width and is returned as is.
        String safeText = text == null ? "" : text;

        if (f_96547_.m_92895_(safeText) <= maxWidth) {
            return safeText;
        }

        // Drops one trailing character at a time until the text plus "..." fits. It stops at three
        // characters, so a very small maxWidth can still yield a result wider than the limit.
        while (safeText.length() > 3 && f_96547_.m_92895_(safeText + "...") > maxWidth) {
            safeText = safeText.substring(0, safeText.length() - 1);
        }

        return safeText + "...";
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // An empty message means no toast, which is the state after the countdown in m_86600_
        // clears it.
        if (toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 28;

        int boxX = phoneX + 12;
        // The box runs from 110 to 82 px above the phone bottom, leaving a 10 px gap above the
        // button, which starts 72 px above the bottom.
        int boxY = phoneY + phoneHeight - 110;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);

        int textWidth = f_96547_.m_92895_(toastMessage);

        guiGraphics.m_280056_(
                f_96547_,
                toastMessage,
                boxX + (boxWidth - textWidth) / 2,
                boxY + 10,
                0xFFFFFFFF,
                false
        );
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Recomputes the same layout as m_88315_ and drawEndCallButton; all three must change
        // together.
        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (f_96543_ - phoneWidth) / 2;
        int phoneY = (f_96544_ - phoneHeight) / 2;

        int buttonWidth = 96;
        int buttonHeight = 30;

        int buttonX = phoneX + (phoneWidth - buttonWidth) / 2;
        int buttonY = phoneY + phoneHeight - 72;

        // The click works whether or not the call has finished or airplane mode is on.
        if (isInside(mouseX, mouseY, buttonX, buttonY, buttonWidth, buttonHeight)) {
            PhoneSoundManager.playBack();
            // Passes the same three contact values back so the detail screen reopens for this
            // contact.
            Minecraft.m_91087_().m_91152_(
                    new PhoneContactDetailScreen(contactName, contactDescription, contactColor)
            );
            return true;
        }

        // Clicks outside the button are left to the base class.
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Both edges are inclusive, so a 96 px wide button accepts 97 x positions, from buttonX to
     * buttonX + 96.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
