/*
 * Draws a phone-shaped call screen for a voice or video call with another player, and copies the
 * raw W/A/S/D, space, control and shift key states into the key objects under f_91066_ and into
 * the player's Input while it is shown. Each m_86600_ call counts call time, ages the toast, sends
 * throttled video frames to the server and syncs the movement keys. Rendering and click handling
 * share the same phone-local layout numbers, scaled to 0.56 and pinned bottom-right in compact
 * mode. Outgoing frames are a 128x72 RGB copy of the render target behind a 5-byte header, or an
 * encoded placeholder image when capture fails. Pressing X, or opening in compact mode, starts
 * PhoneCallCompactOverlay and passes null to m_91152_; the end button sends an end packet and
 * opens PhoneHomeScreen.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundPhoneCallEndPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneVideoFramePacket;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.glfw.GLFW;

public class PhoneActiveCallScreen extends PhoneScreenBase {
    /**
     * Written to payload[0] of every captured frame.
     */
    private static final byte RAW_FRAME_MARKER = 'V';
    /**
     * Captures are always resampled to this 128x72 grid whatever the window size, so a captured
     * payload is always 5 + 128 * 72 * 3 = 27653 bytes.
     */
    private static final int RAW_FRAME_WIDTH = 128;
    private static final int RAW_FRAME_HEIGHT = 72;
    /**
     * Unscaled phone size in layout units; drawing and click hit tests both measure from a 0,0
     * phone origin in these units, so changing them moves the hit areas along with the drawing.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final String otherPlayerName;
    private final boolean videoCall;

    /**
     * Incremented once per m_86600_ call; drawActiveCall divides it by 20 to get the seconds it
     * displays, and the placeholder frame animates from it.
     */
    private int callTicks = 0;
    /**
     * Starts at 0, so the first eligible call to maybeSendVideoFrame always sends.
     */
    private long lastVideoFrameAtMillis = 0L;
    private boolean cameraEnabled = true;
    private boolean compactVideoMode = false;
    /**
     * Set on an X press and cleared on X release, so holding X, which keeps delivering presses,
     * switches to compact mode only once.
     */
    private boolean compactToggleLatch = false;
    private boolean mouseGrabbedForCompactMode = false;
    private String toastMessage = "";
    /**
     * While positive the toast is drawn; each m_86600_ call lowers it, and the call after it
     * reaches zero clears toastMessage.
     */
    private int toastTicks = 0;

    /**
     * The one- and two-argument constructors both default to compact mode, so a screen built with
     * them switches to the overlay as soon as m_7856_ runs.
     */
    public PhoneActiveCallScreen(String otherPlayerName) {
        this(otherPlayerName, false);
    }

    public PhoneActiveCallScreen(String otherPlayerName, boolean videoCall) {
        this(otherPlayerName, videoCall, true);
    }

    public PhoneActiveCallScreen(String otherPlayerName, boolean videoCall, boolean compactMode) {
        super(Component.m_237113_(PhoneLanguageStore.t("active_phone_call")));
        // Null or blank names become the localized unknown text and others are trimmed; the
        // avatar's substring(0, 1) depends on this name not being empty.
        this.otherPlayerName = otherPlayerName == null || otherPlayerName.trim().isEmpty()
                ? PhoneLanguageStore.t("unknown")
                : otherPlayerName.trim();
        this.videoCall = videoCall;
        this.compactVideoMode = compactMode;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // In compact mode the overlay is started with the same name and call type before null is
        // passed to m_91152_.
        if (compactVideoMode) {
            PhoneCallCompactOverlay.start(otherPlayerName, videoCall);
            Minecraft.m_91087_().m_91152_(null);
        }
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        callTicks++;

        // Example: showToast sets 45, so after 45 decrements the next call empties the message and
        // the toast is shown for 46 calls.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }

        // Frames go out only for video calls with the camera on; maybeSendVideoFrame limits the
        // rate further.
        if (videoCall && cameraEnabled) {
            maybeSendVideoFrame();
        }
        // Runs on every call, for voice calls too, so the movement keys follow the physical
        // keyboard while this screen is shown.
        syncMovementKeys();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {

        // Example: in compact mode on a screen 854 wide, phoneX = 854 - round(170 * 0.56) - 8 =
        // 751, and a mouse at x 800 maps to round(49 / 0.56) = 88 local units.
        float phoneScale = getPhoneScale();
        int phoneX = getPhoneX(PHONE_WIDTH, phoneScale);
        int phoneY = getPhoneY(PHONE_HEIGHT, phoneScale);

        int localMouseX = Math.round((mouseX - phoneX) / phoneScale);
        int localMouseY = Math.round((mouseY - phoneY) / phoneScale);

        // The pose calls receive the phone origin and scale, so every helper below draws from 0,0
        // in unscaled phone units; the stack is restored before super draws.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(phoneX, phoneY, 0.0F);
        guiGraphics.m_280168_().m_85841_(phoneScale, phoneScale, 1.0F);

        // Call order is paint order: frame, status bar, call content, toast, then the brightness
        // tint over everything.
        drawPhone(guiGraphics, 0, 0, PHONE_WIDTH, PHONE_HEIGHT);
        drawStatusBar(guiGraphics, 0, 0, PHONE_WIDTH);
        drawActiveCall(guiGraphics, 0, 0, PHONE_WIDTH, PHONE_HEIGHT, localMouseX, localMouseY);
        drawToast(guiGraphics, 0, 0, PHONE_WIDTH, PHONE_HEIGHT);
        drawBrightnessOverlay(guiGraphics, 0, 0, PHONE_WIDTH, PHONE_HEIGHT);

        guiGraphics.m_280168_().m_85849_();

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Layered rectangles: a translucent shadow reaching 10 units out (8 above), two bezel bands 6
     * and 3 units out, the body, and a faint inner panel inset 8 at the sides, 30 at the top and
     * 28 at the bottom.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x44000000);

        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF0B0B0F);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF202329);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, 0xFF1B1B20);

        guiGraphics.m_280509_(phoneX + 8, phoneY + 30, phoneX + phoneWidth - 8, phoneY + phoneHeight - 28, 0x332F3138);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 24, 0x8A020617);

        // Read on every render, so the clock follows the local system time.
        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(f_96547_, time, phoneX + 8, phoneY + 8, 0xFFFFFFFF, false);

        int notchX = phoneX + phoneWidth / 2 - 24;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 48, phoneY + 13, 0xE6000000);

        // Shows the localized airplane text when airplane mode is on, otherwise the fixed 5G
        // label.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled()
                ? PhoneLanguageStore.t("airplane")
                : "5G";

        guiGraphics.m_280056_(f_96547_, networkText, phoneX + phoneWidth - 48, phoneY + 8, 0xFFFFFFFF, false);

        // Battery icon: a white 14x8 body with a 2x4 tip, then a dark inner fill leaving a 2-unit
        // white rim, 3 units on the right.
        int batteryX = phoneX + phoneWidth - 20;
        int batteryY = phoneY + 8;
        guiGraphics.m_280509_(batteryX, batteryY, batteryX + 14, batteryY + 8, 0xFFFFFFFF);
        guiGraphics.m_280509_(batteryX + 14, batteryY + 2, batteryX + 16, batteryY + 6, 0xFFFFFFFF);
        guiGraphics.m_280509_(batteryX + 2, batteryY + 2, batteryX + 11, batteryY + 6, 0xFF0F172A);
    }

    private void drawActiveCall(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int phoneWidth,
            int phoneHeight,
            int mouseX,
            int mouseY
    ) {
        // Video calls put the name and timer at the y drawVideoPanels returns (phoneY + 132);
        // voice calls use phoneY + 92, below the 64-unit avatar that starts at phoneY + 42.
        int infoBaseY = videoCall
                ? drawVideoPanels(guiGraphics, phoneX, phoneY, phoneWidth)
                : phoneY + 92;

        if (!videoCall) {
            int avatarSize = 64;
            int avatarX = phoneX + phoneWidth / 2 - avatarSize / 2;
            int avatarY = phoneY + 42;

            guiGraphics.m_280509_(avatarX, avatarY, avatarX + avatarSize, avatarY + avatarSize, 0xFF2B3444);

            // The avatar shows the name's upper-cased first letter, centered using the width
            // measured by m_92895_.
            String firstLetter = otherPlayerName.substring(0, 1).toUpperCase();
            int letterWidth = f_96547_.m_92895_(firstLetter);
            guiGraphics.m_280056_(f_96547_, firstLetter, avatarX + avatarSize / 2 - letterWidth / 2, avatarY + 26, 0xFFFFFFFF, false);
        }

        String name = trimOverlayText(otherPlayerName);
        int nameWidth = f_96547_.m_92895_(name);
        guiGraphics.m_280056_(f_96547_, name, phoneX + (phoneWidth - nameWidth) / 2, infoBaseY, 0xFFFFFFFF, false);

        // Example: 2500 ticks gives 125 seconds and shows 02:05.
        String duration = formatDuration(callTicks / 20);
        int durationWidth = f_96547_.m_92895_(duration);
        guiGraphics.m_280056_(f_96547_, duration, phoneX + (phoneWidth - durationWidth) / 2, infoBaseY + 14, 0xFFD1D5DB, false);

        String subtitle = compactVideoMode
                ? PhoneLanguageStore.text("X: enlarge", "X: büyüt", "X: развернуть", "X: ampliar")
                : PhoneLanguageStore.text("X: shrink", "X: küçült", "X: свернуть", "X: reducir");
        int subtitleWidth = f_96547_.m_92895_(subtitle);
        guiGraphics.m_280056_(f_96547_, subtitle, phoneX + (phoneWidth - subtitleWidth) / 2, infoBaseY + 26, 0xFF9CA3AF, false);

        // These must match m_6375_, which hard-codes controlsY 178 and the same size, gap and
        // count for its hit tests.
        int buttonSize = 32;
        int controlsY = phoneY + 178;

        // Example at width 170: two 32-unit buttons and a 14 gap span 78, so they start at (170 -
        // 78) / 2 = 46 and at 46 + 46 = 92.
        int videoX = getControlButtonX(phoneX, phoneWidth, 0, buttonSize, 2);
        int messageX = getControlButtonX(phoneX, phoneWidth, 1, buttonSize, 2);

        // The camera button is highlighted only when the call is a video call and the camera is
        // on; hovering replaces the color inside drawControlButton.
        drawControlButton(
                guiGraphics,
                videoX,
                controlsY,
                buttonSize,
                "C",
                PhoneLanguageStore.text("video", "video", "video", "video"),
                cameraEnabled && videoCall ? 0xFF38BDF8 : 0xFF3A3A40,
                isInside(mouseX, mouseY, videoX, controlsY, buttonSize, buttonSize)
        );

        drawControlButton(
                guiGraphics,
                messageX,
                controlsY,
                buttonSize,
                "N",
                PhoneLanguageStore.t("msg_short"),
                0xFF3A3A40,
                isInside(mouseX, mouseY, messageX, controlsY, buttonSize, buttonSize)
        );

        // End button: a 34-unit square centered horizontally, 44 units above the bottom; m_6375_
        // repeats these numbers for its hit test.
        int endSize = 34;
        int endX = phoneX + phoneWidth / 2 - endSize / 2;
        int endY = phoneY + phoneHeight - 44;

        boolean endHovered = isInside(mouseX, mouseY, endX, endY, endSize, endSize);

        guiGraphics.m_280509_(endX, endY, endX + endSize, endY + endSize, endHovered ? 0xFFDC2626 : 0xFFB91C1C);

        String endText = "X";
        int endWidth = f_96547_.m_92895_(endText);
        guiGraphics.m_280056_(f_96547_, endText, endX + endSize / 2 - endWidth / 2, endY + 12, 0xFFFFFFFF, false);

        // Thin white bar 55 units in from each side, 9 to 12 units above the bottom edge.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                0xFFFFFFFF
        );
    }

    /**
     * At width 170 the panel is 150x84 at (10, 36); the returned phoneY + 132 lies 12 units below
     * the panel and becomes the y of the name line.
     */
    private int drawVideoPanels(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int videoX = phoneX + 10;
        int videoY = phoneY + 36;
        int videoWidth = phoneWidth - 20;
        int videoHeight = 84;

        guiGraphics.m_280509_(videoX, videoY, videoX + videoWidth, videoY + videoHeight, 0xFF0B1220);
        guiGraphics.m_280509_(videoX + 2, videoY + 2, videoX + videoWidth - 2, videoY + videoHeight - 2, 0xFF111827);

        // Looked up by the other player's name on every render; null means no remote frame yet,
        // which gives a plain fill and the connecting text.
        ResourceLocation remoteFrame = PhoneVideoCallStreamStore.getTexture(otherPlayerName);
        if (remoteFrame != null) {
            // The remote frame is stretched into the panel inset by 4, with the texture size
            // passed equal to the drawn size so the whole texture covers that area.
            guiGraphics.m_280163_(
                    remoteFrame,
                    videoX + 4,
                    videoY + 4,
                    0.0F,
                    0.0F,
                    videoWidth - 8,
                    videoHeight - 8,
                    videoWidth - 8,
                    videoHeight - 8
            );
        } else {
            guiGraphics.m_280509_(videoX + 4, videoY + 4, videoX + videoWidth - 4, videoY + videoHeight - 4, 0xFF1E293B);
        }

        String remoteText = remoteFrame != null
                ? PhoneLanguageStore.t("video_call")
                : PhoneLanguageStore.t("connecting_video");

        int remoteTextWidth = f_96547_.m_92895_(remoteText);
        guiGraphics.m_280509_(videoX + 4, videoY + videoHeight - 19, videoX + videoWidth - 4, videoY + videoHeight - 4, 0x99000000);
        guiGraphics.m_280056_(f_96547_, remoteText, videoX + videoWidth / 2 - remoteTextWidth / 2, videoY + videoHeight - 15, 0xFFCBD5E1, false);

        // Local preview tile: 36x24, placed 10 units in from the panel's right and bottom edges,
        // colored by cameraEnabled.
        int localX = videoX + videoWidth - 46;
        int localY = videoY + videoHeight - 34;
        int localWidth = 36;
        int localHeight = 24;

        guiGraphics.m_280509_(localX, localY, localX + localWidth, localY + localHeight, cameraEnabled ? 0xCC0F172A : 0xCC1F2937);
        guiGraphics.m_280509_(localX + 2, localY + 2, localX + localWidth - 2, localY + localHeight - 2, cameraEnabled ? 0xCC155E75 : 0xCC334155);

        String localText = cameraEnabled
                ? PhoneLanguageStore.t("you")
                : PhoneLanguageStore.t("off");

        guiGraphics.m_280056_(f_96547_, localText, localX + 5, localY + 8, 0xFFFFFFFF, false);

        return phoneY + 132;
    }

    private void drawControlButton(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int size,
            String symbol,
            String label,
            int baseColor,
            boolean hovered
    ) {
        // Hover color wins over any base color, including the camera highlight.
        int color = hovered ? 0xFF4B5563 : baseColor;

        guiGraphics.m_280509_(x, y, x + size, y + size, color);

        int symbolWidth = f_96547_.m_92895_(symbol);
        guiGraphics.m_280056_(f_96547_, symbol, x + (size - symbolWidth) / 2, y + 11, 0xFFFFFFFF, false);

        // Labels wider than 34 units are shortened with dots before being centered under the
        // button.
        label = trimText(label, 34);

        int labelWidth = f_96547_.m_92895_(label);
        guiGraphics.m_280056_(f_96547_, label, x + (size - labelWidth) / 2, y + size + 3, 0xFFCBD5E1, false);
    }

    /**
     * Sends only when at least 130 ms passed since the last send, under 8 frames a second; after a
     * send at t, a call at t + 100 returns and one at t + 140 sends.
     */
    private void maybeSendVideoFrame() {
        long now = System.currentTimeMillis();

        if (now - lastVideoFrameAtMillis < 130L) {
            return;
        }

        // The timestamp is set before sendVideoFrame runs, so a frame it skips still uses up the
        // 130 ms slot.
        lastVideoFrameAtMillis = now;
        sendVideoFrame();
    }

    private void sendVideoFrame() {
        // Requires PhoneCallUiState to report an active video call, separately from this screen's
        // own videoCall flag.
        if (!PhoneCallUiState.isActive() || !PhoneCallUiState.isVideoCall()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        // Nothing is sent while f_91074_, f_91073_ or m_91403_() is null.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.m_91403_() == null) {
            return;
        }

        // A null or empty capture falls back to the placeholder frame; if that also fails nothing
        // is sent.
        byte[] frameBytes = captureFrameBytes(minecraft);

        if (frameBytes == null || frameBytes.length == 0) {
            frameBytes = buildFallbackFrameBytes();
        }

        if (frameBytes == null || frameBytes.length == 0) {
            return;
        }

        PhoneNetwork.sendToServer(new ServerboundPhoneVideoFramePacket(frameBytes));
    }

    private byte[] captureFrameBytes(Minecraft minecraft) {
        try {
            RenderTarget renderTarget = minecraft.m_91385_();

            // Clamped to at least 1 so the NativeImage size and the scaling math below never use
            // zero.
            int width = Math.max(1, renderTarget.f_83915_);
            int height = Math.max(1, renderTarget.f_83916_);

            // try-with-resources closes the full-size NativeImage after sampling; any exception
            // returns null, which makes sendVideoFrame use the placeholder.
            try (NativeImage nativeImage = new NativeImage(width, height, false)) {
                RenderSystem.bindTexture(renderTarget.m_83975_());
                nativeImage.m_85045_(0, false);
                nativeImage.m_85122_();

                // 5 header bytes plus 3 bytes per pixel: 5 + 128 * 72 * 3 = 27653.
                int payloadSize = 5 + RAW_FRAME_WIDTH * RAW_FRAME_HEIGHT * 3;

                byte[] payload = new byte[payloadSize];

                // Header: marker byte, then width and height as big-endian shorts; RGB pixels follow.
                payload[0] = RAW_FRAME_MARKER;
                // 128 is written as 0x00, 0x80 and 72 as 0x00, 0x48.
                payload[1] = (byte) (RAW_FRAME_WIDTH >> 8);
                payload[2] = (byte) RAW_FRAME_WIDTH;
                payload[3] = (byte) (RAW_FRAME_HEIGHT >> 8);
                payload[4] = (byte) RAW_FRAME_HEIGHT;

                int index = 5;

                // Nearest-neighbor downscale: output (x, y) samples source (x * width / 128, y *
                // height / 72), clamped to the last column and row; for 1920x1080, output (64, 36)
                // reads source (960, 540).
                for (int y = 0; y < RAW_FRAME_HEIGHT; y++) {
                    int sourceY = Math.min(height - 1, y * height / RAW_FRAME_HEIGHT);

                    for (int x = 0; x < RAW_FRAME_WIDTH; x++) {
                        int sourceX = Math.min(width - 1, x * width / RAW_FRAME_WIDTH);
                        // Values from m_84985_ are read with red in the low byte, green next and
                        // blue in bits 16 to 23; 0xFF3366CC yields r 0xCC, g 0x66, b 0x33, written
                        // in r, g, b order with the top byte dropped.
                        int abgr = nativeImage.m_84985_(sourceX, sourceY);

                        int b = (abgr >> 16) & 0xFF;
                        int g = (abgr >> 8) & 0xFF;
                        int r = abgr & 0xFF;

                        payload[index++] = (byte) r;
                        payload[index++] = (byte) g;
                        payload[index++] = (byte) b;
                    }
                }

                return payload;
            }
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Draws a 256x192 placeholder tinted by callTicks and labeled with the other player's name and
     * the tick count, and returns what PhoneInstagramImageUtil.encodeImageForNetwork produces for
     * it, or null on any exception.
     */
    private byte[] buildFallbackFrameBytes() {
        try {
            java.awt.image.BufferedImage frame = new java.awt.image.BufferedImage(256, 192, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D graphics = frame.createGraphics();

            // phase runs 0 to 254, so the background red goes 16 to 58 and the card green 90 to
            // 153, cycling every 765 ticks.
            int phase = (callTicks / 3) % 255;
            graphics.setColor(new java.awt.Color(16 + phase / 6, 26, 46));
            graphics.fillRect(0, 0, 256, 192);

            graphics.setColor(new java.awt.Color(35, 90 + phase / 4, 160));
            graphics.fillRoundRect(12, 12, 232, 132, 14, 14);

            graphics.setColor(java.awt.Color.WHITE);
            graphics.drawString("VIDEO " + otherPlayerName, 16, 28);
            graphics.drawString("TICK " + callTicks, 16, 44);

            graphics.dispose();

            return PhoneInstagramImageUtil.encodeImageForNetwork(frame);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Zero-pads both fields to two digits; minutes are never folded into hours, so 6000 seconds
     * gives 100:00.
     */
    private String formatDuration(int seconds) {
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;

        String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondText = remainingSeconds < 10 ? "0" + remainingSeconds : String.valueOf(remainingSeconds);

        return minuteText + ":" + secondText;
    }

    /**
     * Drawn only while a message is set, in a box 104 units above the phone bottom and 12 in from
     * each side.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        int boxY = phoneY + phoneHeight - 104;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);

        int textWidth = f_96547_.m_92895_(toastMessage);
        guiGraphics.m_280056_(f_96547_, toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 9, 0xFFFFFFFF, false);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // A color of 0 means no tint, so nothing is drawn.
        if (overlayColor == 0) {
            return;
        }

        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
    }

    /**
     * Unlike rendering, the click position stays unrounded and is tested against the same
     * phone-local rectangles drawActiveCall uses at origin 0,0; each matched branch consumes the
     * click and only misses reach super.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        float phoneScale = getPhoneScale();
        int phoneX = getPhoneX(PHONE_WIDTH, phoneScale);
        int phoneY = getPhoneY(PHONE_HEIGHT, phoneScale);

        double localMouseX = (mouseX - phoneX) / phoneScale;
        double localMouseY = (mouseY - phoneY) / phoneScale;

        int buttonSize = 32;
        int controlsY = 178;

        int cameraX = getControlButtonX(0, PHONE_WIDTH, 0, buttonSize, 2);
        // On a voice call the camera button just plays the sound and shows the video call toast;
        // cameraEnabled stays unchanged.
        if (isInside(localMouseX, localMouseY, cameraX, controlsY, buttonSize, buttonSize)) {
            if (!videoCall) {
                PhoneSoundManager.playCallButton();
                showToast(PhoneLanguageStore.t("video_call"));
                return true;
            }

            cameraEnabled = !cameraEnabled;
            PhoneSoundManager.playCallButton();
            showToast(cameraEnabled ? PhoneLanguageStore.t("camera_on") : PhoneLanguageStore.t("camera_off"));
            return true;
        }

        int messageX = getControlButtonX(0, PHONE_WIDTH, 1, buttonSize, 2);
        if (isInside(localMouseX, localMouseY, messageX, controlsY, buttonSize, buttonSize)) {
            PhoneSoundManager.playCallButton();

            // Opens a chat screen for the thread createPlayerThread returns for the other player's
            // name; no end packet is sent in this branch.
            PhoneMessagesStore.PhoneThread thread = PhoneMessagesStore.createPlayerThread(otherPlayerName);
            Minecraft.m_91087_().m_91152_(new PhoneMessageChatScreen(thread.id()));
            return true;
        }

        int endSize = 34;
        int endX = PHONE_WIDTH / 2 - endSize / 2;
        int endY = PHONE_HEIGHT - 44;

        // Ending plays the end sound and sends ServerboundPhoneCallEndPacket before switching to
        // PhoneHomeScreen.
        if (isInside(localMouseX, localMouseY, endX, endY, endSize, endSize)) {
            PhoneSoundManager.playCallEnd();

            PhoneNetwork.sendToServer(new ServerboundPhoneCallEndPacket());

            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Replaces any shown toast and restarts its 45-call countdown.
     */
    private void showToast(String message) {
        toastMessage = message;
        toastTicks = 45;
    }

    /**
     * Reads key state straight from GLFW instead of through this screen's key events, then writes
     * it into the key objects under f_91066_ and, through applyMovementInput, into the player's
     * own Input; returns early without a player or window.
     */
    private void syncMovementKeys() {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;

        if (player == null || minecraft.m_91268_() == null) {
            return;
        }

        long window = minecraft.m_91268_().m_85439_();

        boolean up = isRawDown(window, GLFW.GLFW_KEY_W);
        boolean down = isRawDown(window, GLFW.GLFW_KEY_S);
        boolean left = isRawDown(window, GLFW.GLFW_KEY_A);
        boolean right = isRawDown(window, GLFW.GLFW_KEY_D);
        boolean jump = isRawDown(window, GLFW.GLFW_KEY_SPACE);
        // Either control key counts as sprint and either shift key as sneak.
        boolean sprint = isRawDown(window, GLFW.GLFW_KEY_LEFT_CONTROL)
                || isRawDown(window, GLFW.GLFW_KEY_RIGHT_CONTROL);
        boolean sneak = isRawDown(window, GLFW.GLFW_KEY_LEFT_SHIFT)
                || isRawDown(window, GLFW.GLFW_KEY_RIGHT_SHIFT);

        minecraft.f_91066_.f_92085_.m_7249_(up);
        minecraft.f_91066_.f_92087_.m_7249_(down);
        minecraft.f_91066_.f_92086_.m_7249_(left);
        minecraft.f_91066_.f_92088_.m_7249_(right);
        minecraft.f_91066_.f_92089_.m_7249_(jump);
        minecraft.f_91066_.f_92091_.m_7249_(sprint);
        minecraft.f_91066_.f_92090_.m_7249_(sneak);

        applyMovementInput(
                player,
                player.f_108618_,
                up,
                down,
                left,
                right,
                jump,
                sprint,
                sneak
        );
    }

    private boolean isRawDown(long window, int keyCode) {
        return GLFW.glfwGetKey(window, keyCode) == GLFW.GLFW_PRESS;
    }

    /**
     * True when f_91080_ holds an instance of this screen.
     */
    public static boolean isOpen() {
        return Minecraft.m_91087_().f_91080_ instanceof PhoneActiveCallScreen;
    }

    /**
     * Reads the same keys as syncMovementKeys but writes into the Input it is given; does nothing
     * when the player, window or input is null.
     */
    public static void applyRawMovementInput(Input input) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;

        if (player == null || minecraft.m_91268_() == null || input == null) {
            return;
        }

        long window = minecraft.m_91268_().m_85439_();

        boolean up = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_W) == GLFW.GLFW_PRESS;
        boolean down = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_S) == GLFW.GLFW_PRESS;
        boolean left = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_A) == GLFW.GLFW_PRESS;
        boolean right = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_D) == GLFW.GLFW_PRESS;
        boolean jump = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_SPACE) == GLFW.GLFW_PRESS;
        boolean sprint = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_CONTROL) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(window, GLFW.GLFW_KEY_RIGHT_CONTROL) == GLFW.GLFW_PRESS;
        boolean sneak = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(window, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;

        minecraft.f_91066_.f_92085_.m_7249_(up);
        minecraft.f_91066_.f_92087_.m_7249_(down);
        minecraft.f_91066_.f_92086_.m_7249_(left);
        minecraft.f_91066_.f_92088_.m_7249_(right);
        minecraft.f_91066_.f_92089_.m_7249_(jump);
        minecraft.f_91066_.f_92091_.m_7249_(sprint);
        minecraft.f_91066_.f_92090_.m_7249_(sneak);

        applyMovementInput(
                player,
                input,
                up,
                down,
                left,
                right,
                jump,
                sprint,
                sneak
        );
    }

    /**
     * Copies the flags into the Input, then derives impulses: forward is up minus down and left is
     * left minus right, so W with S gives 0 and A alone gives a left impulse of 1.
     */
    private static void applyMovementInput(
            LocalPlayer player,
            Input input,
            boolean up,
            boolean down,
            boolean left,
            boolean right,
            boolean jump,
            boolean sprint,
            boolean sneak
    ) {
        input.f_108568_ = up;
        input.f_108569_ = down;
        input.f_108570_ = left;
        input.f_108571_ = right;
        input.f_108572_ = jump;
        input.f_108573_ = sneak;

        float forwardImpulse = 0.0F;

        if (up) {
            forwardImpulse += 1.0F;
        }

        if (down) {
            forwardImpulse -= 1.0F;
        }

        float leftImpulse = 0.0F;

        if (left) {
            leftImpulse += 1.0F;
        }

        if (right) {
            leftImpulse -= 1.0F;
        }

        input.f_108567_ = forwardImpulse;
        input.f_108566_ = leftImpulse;

        // Only ever passes true to m_6858_, and only when sprint and up are held without sneak;
        // nothing in this method passes false.
        if (sprint && up && !sneak) {
            player.m_6858_(true);
        }
    }

    /**
     * Blank names fall back to the unknown text; others are trimmed and shortened to 104 units.
     */
    private String trimOverlayText(String text) {
        if (text == null || text.trim().isEmpty()) {
            return PhoneLanguageStore.t("unknown");
        }

        return trimText(text.trim(), 104);
    }

    /**
     * Text that fits is returned unchanged; otherwise characters are dropped from the end until
     * text plus dots fits or only 3 remain, then dots are added, so a very small limit can still
     * give text wider than maxWidth.
     */
    private String trimText(String text, int maxWidth) {
        String clean = text == null ? "" : text;

        if (f_96547_.m_92895_(clean) > maxWidth) {
            while (clean.length() > 3 && f_96547_.m_92895_(clean + "...") > maxWidth) {
                clean = clean.substring(0, clean.length() - 1);
            }

            clean += "...";
        }

        return clean;
    }

    /**
     * At 0.56 the 170x285 phone covers about 95x160 on screen.
     */
    private float getPhoneScale() {
        return compactVideoMode ? 0.56F : 1.0F;
    }

    /**
     * Compact mode keeps the scaled phone 8 units from the right edge, as getPhoneY does for the
     * bottom; otherwise the unscaled size is centered in f_96543_.
     */
    private int getPhoneX(int phoneWidth, float phoneScale) {
        if (compactVideoMode) {
            return f_96543_ - Math.round(phoneWidth * phoneScale) - 8;
        }

        return (f_96543_ - phoneWidth) / 2;
    }

    private int getPhoneY(int phoneHeight, float phoneScale) {
        if (compactVideoMode) {
            return f_96544_ - Math.round(phoneHeight * phoneScale) - 8;
        }

        return (f_96544_ - phoneHeight) / 2;
    }

    /**
     * Centers count buttons of the given size with 14-unit gaps inside phoneWidth and returns the
     * left x of the button at index.
     */
    private int getControlButtonX(int phoneX, int phoneWidth, int index, int size, int count) {
        int gap = 14;
        int total = size * count + gap * (count - 1);
        int start = phoneX + (phoneWidth - total) / 2;

        return start + (size + gap) * index;
    }

    /**
     * Edges are inclusive, so a 32-wide button starting at 46 accepts every x from 46 to 78.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Consumes X presses; only the first press after a release acts, and this handler only
        // ever sets compact mode to true.
        if (keyCode == GLFW.GLFW_KEY_X) {
            if (!compactToggleLatch) {
                compactVideoMode = true;
                compactToggleLatch = true;

                PhoneCallCompactOverlay.start(otherPlayerName, videoCall);
                Minecraft.m_91087_().m_91152_(null);
                PhoneSoundManager.playCallButton();
            }

            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        // Releasing X rearms the latch for the next press.
        if (keyCode == GLFW.GLFW_KEY_X) {
            compactToggleLatch = false;
            return true;
        }

        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    /**
     * Resets every key and Input flag that syncMovementKeys writes, so none stays held from this
     * screen's last sync.
     */
    @Override
    public void m_7861_() {
        super.m_7861_();
        clearMovementKeys();
    }

    /**
     * Key objects are cleared every time; the player's Input, including both impulses set back to
     * 0, only when a player exists.
     */
    private void clearMovementKeys() {
        Minecraft minecraft = Minecraft.m_91087_();

        minecraft.f_91066_.f_92085_.m_7249_(false);
        minecraft.f_91066_.f_92087_.m_7249_(false);
        minecraft.f_91066_.f_92086_.m_7249_(false);
        minecraft.f_91066_.f_92088_.m_7249_(false);
        minecraft.f_91066_.f_92089_.m_7249_(false);
        minecraft.f_91066_.f_92091_.m_7249_(false);
        minecraft.f_91066_.f_92090_.m_7249_(false);

        if (minecraft.f_91074_ != null) {
            Input input = minecraft.f_91074_.f_108618_;

            input.f_108568_ = false;
            input.f_108569_ = false;
            input.f_108570_ = false;
            input.f_108571_ = false;
            input.f_108572_ = false;
            input.f_108573_ = false;
            input.f_108567_ = 0.0F;
            input.f_108566_ = 0.0F;
        }
    }
}
