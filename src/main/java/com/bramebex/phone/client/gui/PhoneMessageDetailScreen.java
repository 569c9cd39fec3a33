/*
 * Draws a phone-shaped, read-only message thread that shows three localized welcome messages
 * inside a centered 170 by 285 frame. The draw pass and the click handler each work out the frame
 * origin from the same constants, so the hit areas for the back arrow and the input bar line up
 * with what is drawn. A click on the back arrow plays a sound and swaps to the messages list. A
 * click on the input bar sets a toast, which the per-call countdown later clears and the draw pass
 * shows while its text is non-empty.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneMessageDetailScreen extends PhoneScreenBase {
    /**
     * Pattern "HH:mm" gives 24-hour time with two digits each, for example 09:05 rather than 9:5.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * The empty string means no toast; drawToast checks only for emptiness, not the tick count.
     */
    private String toastMessage = "";
    /**
     * Set to 60 by showToast and counted down once per call of the override below; the message is
     * cleared only on the first call after it reaches zero.
     */
    private int toastTicks = 0;

    public PhoneMessageDetailScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text(
                "Bramebex Message",
                "Bramebex Mesajı",
                "Сообщение Bramebex",
                "Mensaje Bramebex"
        )));
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // The message survives all 60 decrements and the extra call that sees zero, so a toast
        // lasts 61 calls in total.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first so that every fill below paints over it.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;

        // Integer division centers the frame, for example (427 - 170) / 2 = 128; a screen smaller
        // than the phone gives a negative origin.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The order matters because later fills overwrite earlier ones: the body and chrome come
        // first, then the chat, and the toast last so it overlays the chat area.
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawChat(guiGraphics, phoneX, phoneY, phoneWidth);
        drawInputBar(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // The bar spans from phoneX + 55 to phoneX + 115, so it is 60 pixels wide and 3 tall,
        // centered near the bottom edge.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                0xFFFFFFFF
        );

        // The superclass draws after the custom layout, so anything it renders sits on top.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * The nested rectangles grow outward from the screen edge: a translucent shadow 8 to 10 pixels
     * out, then a dark bezel at 6, then a border at 3, and finally the themed body.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(
                phoneX - 10,
                phoneY - 8,
                phoneX + phoneWidth + 10,
                phoneY + phoneHeight + 10,
                0x66000000
        );

        guiGraphics.m_280509_(
                phoneX - 6,
                phoneY - 6,
                phoneX + phoneWidth + 6,
                phoneY + phoneHeight + 6,
                0xFF030303
        );

        guiGraphics.m_280509_(
                phoneX - 3,
                phoneY - 3,
                phoneX + phoneWidth + 3,
                phoneY + phoneHeight + 3,
                0xFF1F2937
        );

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + phoneHeight,
                PhoneTheme.getBackgroundColor()
        );

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + 92,
                PhoneTheme.getTopColor()
        );

        // The two glow blocks overlap the top band and the lower area, so the themed colors bleed
        // across that seam.
        guiGraphics.m_280509_(
                phoneX + 10,
                phoneY + 52,
                phoneX + 82,
                phoneY + 132,
                PhoneTheme.getGlowOneColor()
        );

        guiGraphics.m_280509_(
                phoneX + 84,
                phoneY + 72,
                phoneX + 158,
                phoneY + 168,
                PhoneTheme.getGlowTwoColor()
        );

        // This translucent layer darkens everything from 150 pixels down, including the lower
        // glow, so the chat bubbles sit on a darker field.
        guiGraphics.m_280509_(
                phoneX,
                phoneY + 150,
                phoneX + phoneWidth,
                phoneY + phoneHeight,
                0xAA020617
        );
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + 24,
                0x77000000
        );

        // The time is read from the local clock on every draw, so the label advances without any
        // stored state.
        String time = LocalTime.now().format(timeFormatter);

        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 8, 0xFFFFFFFF, false);

        // 18 is half the notch width of 36, which centers the notch on the frame.
        int notchX = phoneX + phoneWidth / 2 - 18;

        guiGraphics.m_280509_(
                notchX,
                phoneY + 4,
                notchX + 36,
                phoneY + 14,
                0xCC000000
        );

        // The airplane-mode label comes from the language store, so its width varies; it is drawn
        // at a fixed offset of 58 pixels from the right edge.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";

        guiGraphics.m_280056_(
                this.f_96547_,
                networkText,
                phoneX + phoneWidth - 58,
                phoneY + 8,
                0xFFFFFFFF,
                false
        );
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(
                phoneX,
                phoneY + 24,
                phoneX + phoneWidth,
                phoneY + 68,
                0x99000000
        );

        // This glyph sits inside the back hit area that the click handler checks, which covers x 6
        // to 30 and y 30 to 68 relative to the frame.
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 10, phoneY + 43, 0xFFFFFFFF, false);

        // A 24 by 24 square holds the centered letter avatar drawn just below it.
        guiGraphics.m_280509_(
                phoneX + 36,
                phoneY + 35,
                phoneX + 60,
                phoneY + 59,
                0xFF22C55E
        );

        guiGraphics.m_280056_(this.f_96547_, "M", phoneX + 45, phoneY + 43, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, "Bramebex", phoneX + 68, phoneY + 38, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.text(
                        "official message",
                        "resmi mesaj",
                        "официальное",
                        "mensaje oficial"
                ),
                phoneX + 68,
                phoneY + 51,
                0xFFCBD5E1,
                false
        );
    }

    private void drawChat(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        String day = PhoneLanguageStore.t("today");
        // The measured width centers both the pill and its text; each side of the pill gets 8
        // pixels of padding.
        int dayWidth = this.f_96547_.m_92895_(day);

        guiGraphics.m_280509_(
                phoneX + phoneWidth / 2 - dayWidth / 2 - 8,
                phoneY + 82,
                phoneX + phoneWidth / 2 + dayWidth / 2 + 8,
                phoneY + 98,
                0x77000000
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                day,
                phoneX + phoneWidth / 2 - dayWidth / 2,
                phoneY + 87,
                0xFFCBD5E1,
                false
        );

        // Each bubble is phoneWidth - 42 = 128 pixels wide and 28 tall, and they start 38 pixels
        // apart (112, 150, 188), which leaves a 10 pixel gap between them.
        drawIncomingBubble(
                guiGraphics,
                phoneX + 14,
                phoneY + 112,
                phoneWidth - 42,
                PhoneLanguageStore.text(
                        "Welcome to Bramebex!",
                        "Bramebex şehrine hoş geldin!",
                        "Добро пожаловать в Bramebex!",
                        "¡Bienvenido a Bramebex!"
                )
        );

        drawIncomingBubble(
                guiGraphics,
                phoneX + 14,
                phoneY + 150,
                phoneWidth - 42,
                PhoneLanguageStore.text(
                        "Explore the city with your apps.",
                        "Telefonundaki uygulamalarla şehri keşfedebilirsin.",
                        "Исследуйте город через приложения.",
                        "Explora la ciudad con tus apps."
                )
        );

        drawIncomingBubble(
                guiGraphics,
                phoneX + 14,
                phoneY + 188,
                phoneWidth - 42,
                PhoneLanguageStore.text(
                        "Have fun!",
                        "İyi eğlenceler!",
                        "Удачной игры!",
                        "¡Diviértete!"
                )
        );
    }

    /**
     * The 4-pixel band at the top of the bubble is a faint highlight, and the text starts 10
     * pixels down, below it.
     */
    private void drawIncomingBubble(GuiGraphics guiGraphics, int x, int y, int width, String text) {
        guiGraphics.m_280509_(x, y, x + width, y + 28, 0xDD111827);
        guiGraphics.m_280509_(x + 4, y + 4, x + width - 4, y + 8, 0x22FFFFFF);

        // 12 pixels are reserved because the text starts 7 pixels in from the left edge of the
        // bubble.
        String shownText = trimText(text, width - 12);

        guiGraphics.m_280056_(this.f_96547_, shownText, x + 7, y + 10, 0xFFFFFFFF, false);
    }

    /**
     * This rectangle has to match the second hit area in the click handler exactly, or clicks on
     * the bar will miss the toast.
     */
    private void drawInputBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int x = phoneX + 12;
        int y = phoneY + phoneHeight - 52;
        int width = phoneWidth - 24;
        int height = 28;

        guiGraphics.m_280509_(x, y, x + width, y + height, 0xAA000000);

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(
                        PhoneLanguageStore.text(
                                "Cannot reply to official message",
                                "Resmi mesaja cevap verilemez",
                                "Нельзя ответить",
                                "No se puede responder"
                        ),
                        width - 18
                ),
                x + 9,
                y + 10,
                0xFF94A3B8,
                false
        );
    }

    /**
     * The box sits 86 pixels above the bottom, which leaves a 6-pixel gap above the 28-pixel input
     * bar that starts at 52.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (!toastMessage.isEmpty()) {
            int boxWidth = phoneWidth - 24;
            int boxHeight = 28;
            int boxX = phoneX + 12;
            int boxY = phoneY + phoneHeight - 86;

            guiGraphics.m_280509_(
                    boxX,
                    boxY,
                    boxX + boxWidth,
                    boxY + boxHeight,
                    0xDD000000
            );

            // The text is centered on its measured width; a message wider than boxWidth gets a
            // negative offset and spills past the box, because the toast text is not trimmed.
            int textWidth = this.f_96547_.m_92895_(toastMessage);
            guiGraphics.m_280056_(
                    this.f_96547_,
                    toastMessage,
                    boxX + (boxWidth - textWidth) / 2,
                    boxY + 10,
                    0xFFFFFFFF,
                    false
            );
        }
    }

    /**
     * The string is returned unchanged when it fits. Otherwise characters are dropped from the end
     * until the text plus "..." fits, and the loop never goes below three characters, so a very
     * small maxWidth can still return text wider than the limit.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text;

        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }

            shown = shown + "...";
        }

        return shown;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // These constants copy the ones in the draw method; if the two sets differ, the hit areas
        // drift away from what is drawn.
        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Returning true after the screen swap consumes the click, so the superclass never sees
        // it.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 30, 24, 38)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneMessagesScreen());
            return true;
        }

        // Clicking the non-editable bar only shows the refusal toast, and each click restarts the
        // 60-tick countdown.
        if (isInside(mouseX, mouseY, phoneX + 12, phoneY + phoneHeight - 52, phoneWidth - 24, 28)) {
            showToast(PhoneLanguageStore.text(
                    "Cannot reply to this message",
                    "Bu mesaja cevap verilemez",
                    "На это нельзя ответить",
                    "No se puede responder"
            ));
            return true;
        }

        // Clicks outside both areas go to the superclass unchanged.
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * All four bounds are inclusive, so a width of 24 accepts 25 pixel columns.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }

    /**
     * The sound plays on every call, even when a toast with the same message is already showing.
     */
    private void showToast(String message) {
        PhoneSoundManager.playToast();
        toastMessage = message;
        toastTicks = 60;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
