/*
 * Draws a phone-styled details page for one message thread and handles presses on its back arrow
 * and four action rows: pin, mute, archive and delete. The thread is looked up by id from
 * PhoneMessagesStore when the screen is built and again on every m_86600_ call, so the drawing and
 * the press handling read its latest stored state. m_88315_ and m_6375_ each work out the same
 * centered 170 by 285 phone rectangle, so the painted rows and their hit boxes line up. Actions
 * that keep this screen open set a toast message, which m_86600_ counts down and then clears.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneMessageInfoScreen extends PhoneScreenBase {
    /**
     * Gives a 24-hour hours and minutes clock for the status bar.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final String threadId;
    /**
     * This is not final because m_86600_ reassigns it. Every draw helper dereferences it, so the
     * store must return a thread for threadId.
     */
    private PhoneMessagesStore.PhoneThread thread;
    /**
     * An empty string means no toast is showing. drawToast tests for this.
     */
    private String toastMessage = "";
    /**
     * This counts down in m_86600_. showToast sets it to 60.
     */
    private int toastTicks = 0;

    public PhoneMessageInfoScreen(String threadId) {
        super(Component.m_237113_(PhoneLanguageStore.text(
                "Message Info",
                "Sohbet Bilgisi",
                "Информация чата",
                "Info del chat"
        )));

        this.threadId = threadId;
        this.thread = PhoneMessagesStore.getThread(threadId);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        this.thread = PhoneMessagesStore.getThread(this.threadId);

        // The message stays up while the count runs down. With a start of 60, the 60th call brings
        // the count to 0 and the 61st call clears the text.
        if (this.toastTicks > 0) {
            this.toastTicks--;
        } else {
            this.toastMessage = "";
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // These sizes and the centering are repeated in m_6375_, and both must change together or
        // the press areas drift off the drawn rows. For example, a width of 480 in f_96543_ gives
        // phoneX = (480 - 170) / 2 = 155.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Later fills paint over earlier ones, so this order sets the layering. The brightness
        // overlay comes after the toast so it dims the toast as well.
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawProfileCard(guiGraphics, phoneX, phoneY, phoneWidth);
        drawActions(guiGraphics, phoneX, phoneY, phoneWidth);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // The 3-pixel bar runs from 55 pixels in on each side, so it is 60 pixels wide. It is
        // drawn after the brightness overlay and is not dimmed.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                0xFFFFFFFF
        );

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Layers go from outside to inside: a translucent shadow, a dark bezel, a rim and the themed
     * background. On top sit a top color band to y+92, two glow blocks and a translucent dark band
     * from y+150 to the bottom.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getBackgroundColor());
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 92, PhoneTheme.getTopColor());
        guiGraphics.m_280509_(phoneX + 10, phoneY + 52, phoneX + 82, phoneY + 132, PhoneTheme.getGlowOneColor());
        guiGraphics.m_280509_(phoneX + 84, phoneY + 72, phoneX + 158, phoneY + 168, PhoneTheme.getGlowTwoColor());
        guiGraphics.m_280509_(phoneX, phoneY + 150, phoneX + phoneWidth, phoneY + phoneHeight, 0xAA020617);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 24, 0x77000000);
        // The clock reads the system clock on every draw.
        String time = LocalTime.now().format(this.timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 8, 0xFFFFFFFF, false);
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0xCC000000);
        // In airplane mode the "5G" label is replaced by the localized airplane text.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 8, 0xFFFFFFFF, false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY + 24, phoneX + phoneWidth, phoneY + 68, 0x99000000);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 10, phoneY + 43, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Chat Info", "Sohbet Bilgisi", "Инфо чата", "Info del chat"), 96), phoneX + 56, phoneY + 38, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Settings and actions", "Ayarlar ve işlemler", "Настройки", "Ajustes y acciones"), 96), phoneX + 56, phoneY + 51, 0xFFCBD5E1, false);
    }

    private void drawProfileCard(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int cardX = phoneX + 16;
        int cardY = phoneY + 82;
        // With the 170-pixel phone, the card is 138 wide, which leaves cardWidth - 64 = 74 pixels
        // for the title and state text.
        int cardWidth = phoneWidth - 32;
        int cardHeight = 72;

        guiGraphics.m_280509_(cardX, cardY, cardX + cardWidth, cardY + cardHeight, 0xAA000000);
        guiGraphics.m_280509_(cardX + 10, cardY + 12, cardX + 46, cardY + 48, this.thread.color());

        // This requires a non-empty title, because substring(0, 1) throws on an empty string.
        String firstLetter = this.thread.title().substring(0, 1).toUpperCase();
        int firstWidth = this.f_96547_.m_92895_(firstLetter);
        // cardX + 28 is the middle of the 36-pixel avatar square spanning 10 to 46. A letter 6
        // pixels wide is therefore drawn from cardX + 25.
        guiGraphics.m_280056_(this.f_96547_, firstLetter, cardX + 28 - firstWidth / 2, cardY + 25, 0xFFFFFFFF, false);

        guiGraphics.m_280056_(this.f_96547_, trimText(this.thread.title(), cardWidth - 64), cardX + 56, cardY + 13, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, this.thread.subtitle(), cardX + 56, cardY + 27, 0xFFCBD5E1, false);

        // Each flag adds a word that ends in a space, so a thread that is both pinned and muted
        // shows "Pinned Muted ". A thread with neither flag falls back to "Active".
        String state = "";
        if (this.thread.pinned()) {
            state += PhoneLanguageStore.text("Pinned ", "Sabit ", "Закреплено ", "Fijado ");
        }

        if (this.thread.muted()) {
            state += PhoneLanguageStore.text("Muted ", "Sessiz ", "Без звука ", "Silenciado ");
        }

        if (state.isEmpty()) {
            state = PhoneLanguageStore.text("Active", "Aktif", "Активно", "Activo");
        }

        guiGraphics.m_280056_(this.f_96547_, trimText(state, cardWidth - 64), cardX + 56, cardY + 43, 0xFF22C55E, false);
    }

    /**
     * The rows start at y offsets 166, 198, 230 and 262, which is 32 apart, and each is 24 tall.
     * These values must match the hit boxes in m_6375_. The first two labels flip with the
     * thread's current flag.
     */
    private void drawActions(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        drawAction(
                guiGraphics,
                phoneX + 16,
                phoneY + 166,
                phoneWidth - 32,
                this.thread.pinned()
                        ? PhoneLanguageStore.text("Unpin chat", "Sabitlemeyi kaldır", "Открепить чат", "Desfijar chat")
                        : PhoneLanguageStore.text("Pin chat", "Sohbeti sabitle", "Закрепить чат", "Fijar chat"),
                0xFFFACC15
        );

        drawAction(
                guiGraphics,
                phoneX + 16,
                phoneY + 198,
                phoneWidth - 32,
                this.thread.muted()
                        ? PhoneLanguageStore.text("Turn alerts on", "Bildirimleri aç", "Включить уведомл.", "Activar avisos")
                        : PhoneLanguageStore.text("Turn alerts off", "Bildirimleri kapat", "Отключить уведомл.", "Silenciar avisos"),
                0xFF8B5CF6
        );

        drawAction(
                guiGraphics,
                phoneX + 16,
                phoneY + 230,
                phoneWidth - 32,
                PhoneLanguageStore.text("Archive chat", "Sohbeti arşivle", "В архив", "Archivar chat"),
                0xFF64748B
        );

        drawAction(
                guiGraphics,
                phoneX + 16,
                phoneY + 262,
                phoneWidth - 32,
                PhoneLanguageStore.text("Delete messages", "Mesajları sil", "Удалить сообщения", "Borrar mensajes"),
                0xFFE11D48
        );
    }

    /**
     * Each row has a dark background, a 16 by 14 color swatch, a label and a ">" marker. The label
     * is trimmed to width - 46, which is 92 pixels for a 138-wide row.
     */
    private void drawAction(GuiGraphics guiGraphics, int x, int y, int width, String text, int color) {
        guiGraphics.m_280509_(x, y, x + width, y + 24, 0xAA000000);
        guiGraphics.m_280509_(x + 6, y + 5, x + 22, y + 19, color);
        guiGraphics.m_280056_(this.f_96547_, trimText(text, width - 46), x + 30, y + 8, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, ">", x + width - 12, y + 8, 0xFFFFFFFF, false);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // A color of 0 means no overlay, so nothing is drawn.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    /**
     * The box sits 84 pixels above the phone's bottom and is centered horizontally. For example, a
     * box 146 wide with 60-pixel text starts the text at boxX + 43.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (!this.toastMessage.isEmpty()) {
            int boxWidth = phoneWidth - 24;
            int boxHeight = 28;
            int boxX = phoneX + 12;
            int boxY = phoneY + phoneHeight - 84;

            guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);
            int textWidth = this.f_96547_.m_92895_(this.toastMessage);
            guiGraphics.m_280056_(this.f_96547_, this.toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 10, 0xFFFFFFFF, false);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The back box spans x offsets 6 to 30 and y offsets 30 to 68, which covers the "<" drawn
        // at (10, 43).
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 30, 24, 38)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneMessageChatScreen(this.threadId));
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 16, phoneY + 166, phoneWidth - 32, 24)) {
            PhoneMessagesStore.togglePinned(this.threadId);
            PhoneSoundManager.playClick();
            // The message is picked from this.thread as last fetched, which is not re-read after
            // the toggle. So pinned() being true selects the "unpinned" message.
            showToast(this.thread.pinned()
                    ? PhoneLanguageStore.text("Chat unpinned", "Sabitleme kaldırıldı", "Чат откреплен", "Chat desfijado")
                    : PhoneLanguageStore.text("Chat pinned", "Sohbet sabitlendi", "Чат закреплен", "Chat fijado"));
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 16, phoneY + 198, phoneWidth - 32, 24)) {
            PhoneMessagesStore.toggleMuted(this.threadId);
            PhoneSoundManager.playClick();
            // The same rule applies here: muted() being true on the stored copy selects "Alerts
            // on".
            showToast(this.thread.muted()
                    ? PhoneLanguageStore.text("Alerts on", "Bildirimler açıldı", "Уведомления вкл.", "Avisos activados")
                    : PhoneLanguageStore.text("Alerts off", "Bildirimler kapatıldı", "Уведомления выкл.", "Avisos desactivados"));
            return true;
        }

        // Archiving leaves for the messages list and shows no toast, since this screen is
        // replaced.
        if (isInside(mouseX, mouseY, phoneX + 16, phoneY + 230, phoneWidth - 32, 24)) {
            PhoneMessagesStore.archiveThread(this.threadId);
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMessagesScreen());
            return true;
        }

        // Deleting keeps this screen open, so a toast confirms the action.
        if (isInside(mouseX, mouseY, phoneX + 16, phoneY + 262, phoneWidth - 32, 24)) {
            PhoneMessagesStore.deleteThreadMessages(this.threadId);
            PhoneSoundManager.playClick();
            showToast(PhoneLanguageStore.text("Messages deleted", "Mesajlar silindi", "Сообщения удалены", "Mensajes borrados"));
            return true;
        }

        // A press outside every area falls through to the base class's handling.
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * When the text is too wide, characters are cut from the end until the text plus "..." fits or
     * only 3 characters remain. The result can still be wider than maxWidth if 3 characters plus
     * "..." do not fit. Text that already fits is returned unchanged.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text;

        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }

            shown += "...";
        }

        return shown;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // The bounds are inclusive, so a width of 24 accepts x through x + 24. Rows 32 apart still
        // never overlap.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * The toast sound plays every time, and the countdown restarts at 60 even if a toast is
     * already showing.
     */
    private void showToast(String message) {
        PhoneSoundManager.playToast();
        this.toastMessage = message;
        this.toastTicks = 60;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
