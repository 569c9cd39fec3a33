/*
 * Runs the live mode of a video call, in which a downscaled copy of the player's own rendered view
 * goes to the server every 16 client ticks while the camera is on. start switches the mode on only
 * during an active video call, saves the option flag kept in oldHideGui, sets that flag to true
 * and clears the current screen. onClientTick then watches the V and C keys, toggles the camera,
 * sends frames, and calls stop when the player, the level or the call goes away. stop restores the
 * saved flag and, when the player leaves through V, reopens PhoneActiveCallScreen and raises a
 * one-shot flag read through consumeSkipNextAutoStart. All state is static, so at most one session
 * exists.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundPhoneVideoFramePacket;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "mikasrevs_phone", value = Dist.CLIENT)
public final class PhoneVideoCallLiveSession {

    /**
     * Frame header: the marker byte 'V', then the fixed 128×72 size that every captured frame is
     * resampled to.
     */
    private static final byte RAW_FRAME_MARKER = 'V';
    private static final int RAW_FRAME_WIDTH = 128;
    private static final int RAW_FRAME_HEIGHT = 72;

    private static boolean active = false;
    /**
     * Value of the option flag from before start, written back by stop.
     */
    private static boolean oldHideGui = false;
    private static boolean cameraEnabled = true;
    /**
     * Key states from the previous tick, so a held V or C acts only once, on the press edge.
     */
    private static boolean vWasDown = false;
    private static boolean cWasDown = false;
    /**
     * Set by stop when it reopens the call screen; cleared by the first consumeSkipNextAutoStart
     * call.
     */
    private static boolean skipNextAutoStart = false;

    private static int ticks = 0;
    private static String otherPlayerName = "";

    private PhoneVideoCallLiveSession() {
    }

    public static void start(String playerName, boolean initialCameraEnabled) {
        Minecraft minecraft = Minecraft.m_91087_();

        // Starts only with a player present and an active video call.
        if (minecraft.f_91074_ == null || !PhoneCallUiState.isActive() || !PhoneCallUiState.isVideoCall()) {
            return;
        }

        // A second start while active is ignored, so the saved flag is not overwritten with the
        // true that start itself sets.
        if (active) {
            return;
        }

        active = true;
        oldHideGui = minecraft.f_91066_.f_92062_;
        cameraEnabled = initialCameraEnabled;
        vWasDown = false;
        cWasDown = false;
        ticks = 0;

        // A null name falls back to the call state's name; a given name is trimmed.
        otherPlayerName = playerName == null
                ? PhoneCallUiState.getOtherPlayerName()
                : playerName.trim();

        minecraft.f_91066_.f_92062_ = true;
        // Passes null to m_91152_, the same call that stop uses to open the call screen, so no
        // screen is left shown.
        minecraft.m_91152_(null);

        showHint(PhoneLanguageStore.text(
                "Live video: mouse free, V phone, C camera",
                "Canlı video: mouse serbest, V telefon, C kamera",
                "Живое видео: мышь свободна, V телефон, C камера",
                "Video en vivo: ratón libre, V teléfono, C cámara"
        ));
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * Returns true once after stop sets the flag, then false until the flag is set again.
     */
    public static boolean consumeSkipNextAutoStart() {
        if (!skipNextAutoStart) {
            return false;
        }

        skipNextAutoStart = false;
        return true;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!active) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        // Ends quietly, with no hint and no screen, when the player or level is gone or the call
        // is no longer an active video call.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            stop(false, false);
            return;
        }

        if (!PhoneCallUiState.isActive() || !PhoneCallUiState.isVideoCall()) {
            stop(false, false);
            return;
        }

        ticks++;

        long window = minecraft.m_91268_().m_85439_();

        // Keys are read straight from GLFW and count only while f_91080_ is null, so typing V or C
        // while a screen is open does nothing here.
        boolean vDown = minecraft.f_91080_ == null && GLFW.glfwGetKey(window, GLFW.GLFW_KEY_V) == GLFW.GLFW_PRESS;
        boolean cDown = minecraft.f_91080_ == null && GLFW.glfwGetKey(window, GLFW.GLFW_KEY_C) == GLFW.GLFW_PRESS;

        // V on its press edge leaves live mode and reopens the call screen; returning here skips
        // updating vWasDown, which stop has already reset.
        if (vDown && !vWasDown) {
            stop(true, true);
            return;
        }

        if (cDown && !cWasDown) {
            cameraEnabled = !cameraEnabled;

            showHint(cameraEnabled
                    ? PhoneLanguageStore.t("camera_on")
                    : PhoneLanguageStore.t("camera_off")
            );
        }

        vWasDown = vDown;
        cWasDown = cDown;

        // ticks starts at 0 and is incremented first, so frames go out on ticks 16, 32 and so on;
        // at 20 ticks per second that is 1.25 frames per second, and none while the camera is off.
        if (cameraEnabled && ticks % 16 == 0) {
            sendVideoFrame(minecraft);
        }
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        if (!active) {
            return;
        }

        // Cancels the hand render for the whole session.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        if (!active) {
            return;
        }

    }

    private static void sendVideoFrame(Minecraft minecraft) {
        byte[] frameBytes = captureFrameBytes(minecraft);

        // A failed capture returns null, and nothing is sent this tick.
        if (frameBytes == null || frameBytes.length == 0) {
            return;
        }

        PhoneNetwork.sendToServer(
                new ServerboundPhoneVideoFramePacket(frameBytes)
        );
    }

    private static byte[] captureFrameBytes(Minecraft minecraft) {
        try {
            RenderTarget renderTarget = minecraft.m_91385_();

            // Clamped to at least 1 so that the image and the divisions below never see a zero
            // size.
            int sourceWidth = Math.max(1, renderTarget.f_83915_);
            int sourceHeight = Math.max(1, renderTarget.f_83916_);

            // The image is closed in finally on every path, including exceptions thrown during the
            // copy.
            NativeImage image = new NativeImage(sourceWidth, sourceHeight, false);

            try {
                // Binds the render target's texture and copies it into the image before any
                // sampling.
                RenderSystem.bindTexture(renderTarget.m_83975_());

                image.m_85045_(0, false);
                image.m_85122_();

                // 1 marker byte + 4 size bytes + 128 × 72 × 3 RGB bytes = 27,653 bytes.
                int payloadSize = 1 + 4 + (RAW_FRAME_WIDTH * RAW_FRAME_HEIGHT * 3);
                byte[] payload = new byte[payloadSize];

                int index = 0;

                // Header: marker byte, then width and height as big-endian 16-bit values
                payload[index++] = RAW_FRAME_MARKER;
                payload[index++] = (byte) ((RAW_FRAME_WIDTH >> 8) & 0xFF);
                payload[index++] = (byte) (RAW_FRAME_WIDTH & 0xFF);
                payload[index++] = (byte) ((RAW_FRAME_HEIGHT >> 8) & 0xFF);
                payload[index++] = (byte) (RAW_FRAME_HEIGHT & 0xFF);

                for (int y = 0; y < RAW_FRAME_HEIGHT; y++) {
                    // Nearest-neighbor sampling: e.g. with a 1080-tall source, row 71 reads source
                    // row 71 × 1080 / 72 = 1065; the min guard keeps the index inside the image.
                    int sourceY = Math.min(sourceHeight - 1, y * sourceHeight / RAW_FRAME_HEIGHT);

                    for (int x = 0; x < RAW_FRAME_WIDTH; x++) {
                        int sourceX = Math.min(sourceWidth - 1, x * sourceWidth / RAW_FRAME_WIDTH);

                        // The packed pixel holds red in the low byte and blue in bits 16 to 23,
                        // and is written out as R, G, B; alpha is dropped.
                        int abgr = image.m_84985_(sourceX, sourceY);

                        int b = (abgr >> 16) & 0xFF;
                        int g = (abgr >> 8) & 0xFF;
                        int r = abgr & 0xFF;

                        payload[index++] = (byte) r;
                        payload[index++] = (byte) g;
                        payload[index++] = (byte) b;
                    }
                }

                return payload;
            } finally {
                image.close();
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    private static void stop(boolean showHint, boolean reopenCallScreen) {
        Minecraft minecraft = Minecraft.m_91087_();

        minecraft.f_91066_.f_92062_ = oldHideGui;

        active = false;

        vWasDown = false;
        cWasDown = false;
        ticks = 0;

        if (showHint) {
            showHint(PhoneLanguageStore.text(
                    "Video mode exited",
                    "Video modundan çıkıldı",
                    "Вы вышли из видеорежима",
                    "Saliste del modo video"
            ));
        }

        // Reopens only while the call is still active; the flag is set before the screen is
        // created and shown.
        if (reopenCallScreen && PhoneCallUiState.isActive()) {
            skipNextAutoStart = true;

            minecraft.m_91152_(new PhoneActiveCallScreen(
                    PhoneCallUiState.getOtherPlayerName(),
                    PhoneCallUiState.isVideoCall()
            ));
        }
    }

    private static String trimName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return PhoneLanguageStore.t("unknown");
        }

        String value = name.trim();

        if (value.length() > 16) {
            return value.substring(0, 16);
        }

        return value;
    }

    /**
     * Shows the message through m_5661_ with true, and does nothing when there is no player.
     */
    private static void showHint(String message) {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.m_5661_(Component.m_237113_(message), true);
        }
    }
}
