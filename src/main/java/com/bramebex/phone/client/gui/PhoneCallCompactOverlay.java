/*
 * Draws call controls on top of the mod's phone screens and a compact call widget on the in-game
 * HUD, and streams downscaled screen captures to the server during video calls. On phone screens,
 * the screen render and mouse events show either an incoming-call panel with answer and reject
 * buttons or a banner that reopens PhoneActiveCallScreen, and cancel clicks that land on those
 * areas. The static fields active, videoCall, otherPlayerName and xWasDown are shared by every
 * handler. start or renderPhoneScreenOverlay turns the HUD widget on, and onClientTick turns it
 * off when PhoneCallUiState reports no active call or when X is pressed. While a video call is
 * active, onRenderPre sends at most one frame every 130 ms.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundPhoneCallAnswerPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneCallRejectPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneVideoFramePacket;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "mikasrevs_phone", value = Dist.CLIENT)
public final class PhoneCallCompactOverlay {

    /**
     * First byte of every frame payload built by captureFrameBytes, followed by the width and
     * height.
     */
    private static final byte RAW_FRAME_MARKER = 0x56;

    /**
     * Fixed output frame size: captures of any window size are resampled to 128x72, so each
     * payload is 5 + 128 * 72 * 3 = 27653 bytes.
     */
    private static final int RAW_FRAME_WIDTH = 128;
    private static final int RAW_FRAME_HEIGHT = 72;

    /**
     * Every overlay and hit test centres a rectangle of this size on the screen and places its
     * parts at fixed offsets from its top-left corner.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    /**
     * shouldRenderOnPhoneScreen compares a screen class's package name against this value.
     */
    private static final String PHONE_GUI_PACKAGE =
            "com.bramebex.phone.client.gui";

    /**
     * When true, onRenderPost draws the HUD widget; start and renderPhoneScreenOverlay set it, and
     * stop clears it.
     */
    private static boolean active = false;
    private static boolean videoCall = false;
    /**
     * Holds the X key state from the previous tick, so a press is detected only on the transition
     * from up to down.
     */
    private static boolean xWasDown = false;
    /**
     * Time the last frame was sent; 0 makes the first frame after start or stop go out at once.
     */
    private static long lastVideoFrameAtMillis = 0L;
    /**
     * Used both as the widget label and as the key for PhoneVideoCallStreamStore.getTexture.
     */
    private static String otherPlayerName = "";

    private PhoneCallCompactOverlay() {
    }

    /**
     * A null or blank name falls back to PhoneCallUiState's other player name. xWasDown starts
     * true, so X must be released and pressed again before onClientTick reopens the call screen;
     * an X already held when the widget appears does not trigger it.
     */
    public static void start(String playerName, boolean isVideoCall) {
        active = true;
        videoCall = isVideoCall;
        otherPlayerName = playerName == null || playerName.trim().isEmpty()
                ? PhoneCallUiState.getOtherPlayerName()
                : playerName.trim();
        xWasDown = true;
    }

    /**
     * Resets all shared fields; zeroing the timestamp lets a later video call send its first frame
     * without waiting.
     */
    public static void stop() {
        active = false;
        videoCall = false;
        xWasDown = false;
        lastVideoFrameAtMillis = 0L;
        otherPlayerName = "";
    }

    @SubscribeEvent
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();

        if (!shouldRenderOnPhoneScreen(screen)) {
            return;
        }

        if (PhoneCallUiState.hasIncomingCall()) {
            renderIncomingPhoneScreenOverlay(
                    event.getGuiGraphics(),
                    screen,
                    event.getMouseX(),
                    event.getMouseY()
            );
            return;
        }

        if (!PhoneCallUiState.isActive()) {
            return;
        }

        renderPhoneScreenOverlay(
                event.getGuiGraphics(),
                screen,
                event.getMouseX(),
                event.getMouseY()
        );
    }

    @SubscribeEvent
    public static void onScreenMousePressedPre(ScreenEvent.MouseButtonPressed.Pre event) {
        Screen screen = event.getScreen();

        if (!shouldRenderOnPhoneScreen(screen)) {
            return;
        }

        if (PhoneCallUiState.hasIncomingCall()) {
            if (handleIncomingCallClick(
                    screen,
                    event.getMouseX(),
                    event.getMouseY()
            )) {
                event.setCanceled(true);
            }

            // Returns even when the click misses both buttons, so the banner is never hit-tested
            // while a call is ringing.
            return;
        }

        if (!PhoneCallUiState.isActive()) {
            return;
        }

        // This geometry must stay identical to the banner in renderPhoneScreenOverlay. For
        // example, an f_96543_ of 480 gives phoneX = (480 - 170) / 2 = 155, which puts the banner
        // from x 165 to 315.
        int phoneX = (screen.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (screen.f_96544_ - PHONE_HEIGHT) / 2;

        int x = phoneX + 10;
        int y = phoneY + 27;
        int width = 150;
        int height = 24;

        if (isInside(event.getMouseX(), event.getMouseY(), x, y, width, height)) {
            Minecraft minecraft = Minecraft.m_91087_();

            minecraft.m_91152_(new PhoneActiveCallScreen(
                    PhoneCallUiState.getOtherPlayerName(),
                    PhoneCallUiState.isVideoCall(),
                    false
            ));

            // Cancelling stops the underlying phone screen from also handling this click.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs only in the END phase, so the check happens once per client tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!active) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        // The widget ends itself once PhoneCallUiState no longer reports a call, or when f_91074_
        // or f_91073_ is null.
        if (!PhoneCallUiState.isActive() || minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            stop();
            return;
        }

        // X is polled through GLFW every tick. A press counts only on a fresh transition to down
        // and only while f_91080_ is null.
        long window = minecraft.m_91268_().m_85439_();
        boolean xDown = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_X) == GLFW.GLFW_PRESS;

        if (xDown && !xWasDown && minecraft.f_91080_ == null) {
            // stop runs before the screen opens, so the HUD widget disappears. The return skips
            // updating xWasDown, which stop has already reset.
            stop();

            minecraft.m_91152_(new PhoneActiveCallScreen(
                    PhoneCallUiState.getOtherPlayerName(),
                    PhoneCallUiState.isVideoCall(),
                    false
            ));

            return;
        }

        xWasDown = xDown;
    }

    @SubscribeEvent
    public static void onRenderPre(RenderGuiOverlayEvent.Pre event) {
        if (!active || !videoCall) {
            return;
        }

        if (!PhoneCallUiState.isActive() || !PhoneCallUiState.isVideoCall()) {
            return;
        }

        long now = System.currentTimeMillis();

        if (now - lastVideoFrameAtMillis < 130L) {
            return;
        }

        lastVideoFrameAtMillis = now;
        sendVideoFrame(Minecraft.m_91087_());
    }

    @SubscribeEvent
    public static void onRenderPost(RenderGuiOverlayEvent.Post event) {
        if (!active) {
            return;
        }

        if (!PhoneCallUiState.isActive()) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();

        int screenWidth = Minecraft.m_91087_().m_91268_().m_85445_();
        int screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();

        int width = 96;
        int height = 78;

        // For example, values of 427 and 240 from the window give x = 427 - 96 - 8 = 323 and y =
        // 240 - 78 - 8 = 154.
        int x = screenWidth - width - 8;
        int y = screenHeight - height - 8;

        Minecraft minecraft = Minecraft.m_91087_();

        String backText = PhoneLanguageStore.text(
                "Press X to go back",
                "Geri dönmek için X",
                "X: назад",
                "X: volver"
        );

        int backTextWidth = minecraft.f_91062_.m_92895_(backText);
        // Right-aligns the hint with the widget's right edge. The label is kept at least 4 px from
        // the left and top edges, and it sits 13 px above the widget.
        int backX = Math.max(4, x + width - backTextWidth);
        int backY = Math.max(4, y - 13);

        graphics.m_280509_(
                backX - 4,
                backY - 3,
                backX + backTextWidth + 4,
                backY + 10,
                0xAA050505
        );

        graphics.m_280056_(
                minecraft.f_91062_,
                backText,
                backX,
                backY,
                0xFFFFFFFF,
                false
        );

        graphics.m_280509_(
                x - 3,
                y - 3,
                x + width + 3,
                y + height + 3,
                0xAA050505
        );

        graphics.m_280509_(
                x,
                y,
                x + width,
                y + height,
                0xEE17181D
        );

        graphics.m_280509_(
                x + 4,
                y + 4,
                x + width - 4,
                y + height - 18,
                0xFF0B1220
        );

        // The remote player's texture, looked up by otherPlayerName, is stretched into an 86x54
        // area (width - 10 by height - 24). When no texture exists yet, a solid placeholder fills
        // the same area.
        if (videoCall) {
            ResourceLocation remoteFrame = PhoneVideoCallStreamStore.getTexture(otherPlayerName);

            if (remoteFrame != null) {
                graphics.m_280163_(
                        remoteFrame,
                        x + 5,
                        y + 5,
                        0.0F,
                        0.0F,
                        width - 10,
                        height - 24,
                        width - 10,
                        height - 24
                );
            } else {
                graphics.m_280509_(
                        x + 5,
                        y + 5,
                        x + width - 5,
                        y + height - 24,
                        0xFF1E293B
                );
            }
        } else {
            // getDisplayName never returns an empty string, so substring(0, 1) always has a
            // character to take.
            String initial = getDisplayName().substring(0, 1).toUpperCase();
            int initialWidth = minecraft.f_91062_.m_92895_(initial);

            graphics.m_280509_(
                    x + 33,
                    y + 13,
                    x + 63,
                    y + 43,
                    0xFF2B3444
            );

            // x + 48 is the horizontal centre of the 96-wide widget, matching the 30-px avatar box
            // that spans x + 33 to x + 63.
            graphics.m_280056_(
                    minecraft.f_91062_,
                    initial,
                    x + 48 - initialWidth / 2,
                    y + 25,
                    0xFFFFFFFF,
                    false
            );
        }

        // Cuts the name to 10 characters without an ellipsis, then centres the name and call
        // duration under the picture area.
        String duration = trim(getDisplayName(), 10) + " " + PhoneCallUiState.getFormattedDuration();
        int durationWidth = minecraft.f_91062_.m_92895_(duration);

        graphics.m_280056_(
                minecraft.f_91062_,
                duration,
                x + width / 2 - durationWidth / 2,
                y + height - 14,
                0xFFFFFFFF,
                false
        );
    }

    /**
     * Accepts only screens whose package equals PHONE_GUI_PACKAGE and whose simple class name
     * starts with "Phone". Call screens are always excluded, and PhoneLockScreen is excluded while
     * a call is ringing. Returns false when there is neither an active nor an incoming call.
     */
    private static boolean shouldRenderOnPhoneScreen(Screen screen) {
        if (screen == null) {
            return false;
        }

        if (!PhoneCallUiState.isActive() && !PhoneCallUiState.hasIncomingCall()) {
            return false;
        }

        if (screen instanceof PhoneActiveCallScreen) {
            return false;
        }

        if (screen instanceof PhoneIncomingCallScreen) {
            return false;
        }

        if (screen instanceof PhoneCallingScreen) {
            return false;
        }

        if (screen instanceof PhoneLockScreen && PhoneCallUiState.hasIncomingCall()) {
            return false;
        }

        // getPackage can return null, so the null check comes before the name comparison.
        Package screenPackage = screen.getClass().getPackage();

        return screenPackage != null
                && PHONE_GUI_PACKAGE.equals(screenPackage.getName())
                && screen.getClass().getSimpleName().startsWith("Phone");
    }

    private static void renderPhoneScreenOverlay(GuiGraphics graphics,
                                                 Screen screen,
                                                 int mouseX,
                                                 int mouseY) {
        // Copies the current call state into the shared fields on every draw, so the HUD widget is
        // active whenever the player leaves phone screens during a call.
        active = true;
        videoCall = PhoneCallUiState.isVideoCall();
        otherPlayerName = PhoneCallUiState.getOtherPlayerName();

        Minecraft minecraft = Minecraft.m_91087_();

        int phoneX = (screen.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (screen.f_96544_ - PHONE_HEIGHT) / 2;

        int x = phoneX + 10;
        int y = phoneY + 27;
        int width = 150;
        int height = 24;

        // Uses the same rectangle as the click test in onScreenMousePressedPre, so the hover
        // highlight matches the clickable area.
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);

        graphics.m_280509_(
                x - 1,
                y - 1,
                x + width + 1,
                y + height + 1,
                hovered ? 0xCC16A34A : 0xAA022C22
        );

        graphics.m_280509_(
                x,
                y,
                x + width,
                y + height,
                hovered ? 0xEE065F46 : 0xE6044D34
        );

        graphics.m_280509_(
                x + 5,
                y + 6,
                x + 15,
                y + 16,
                0xFF22C55E
        );

        graphics.m_280509_(
                x + 8,
                y + 4,
                x + 12,
                y + 18,
                0xFFBBF7D0
        );

        String activeText = PhoneCallUiState.isVideoCall()
                ? PhoneLanguageStore.t("video_call_active")
                : PhoneLanguageStore.t("active_phone_call");

        // The header joins call type, a name cut to 13 characters, and duration, then is shortened
        // to width - 24 = 126 px because the text starts 21 px into the banner.
        String headerText = activeText
                + " · "
                + trim(getDisplayName(), 13)
                + " · "
                + PhoneCallUiState.getFormattedDuration();

        graphics.m_280056_(
                minecraft.f_91062_,
                trimByWidth(minecraft.f_91062_, headerText, width - 24),
                x + 21,
                y + 4,
                0xFFFFFFFF,
                false
        );

        // Uses the two-argument form of PhoneLanguageStore.text, while the back hint above passes
        // four strings.
        String infoText = PhoneLanguageStore.text(
                "Tap to return",
                "Donmek icin tikla"
        );

        graphics.m_280056_(
                minecraft.f_91062_,
                trimByWidth(minecraft.f_91062_, infoText, width - 24),
                x + 21,
                y + 14,
                0xFFBBF7D0,
                false
        );
    }

    private static void renderIncomingPhoneScreenOverlay(GuiGraphics graphics,
                                                        Screen screen,
                                                        int mouseX,
                                                        int mouseY) {
        Minecraft minecraft = Minecraft.m_91087_();

        int phoneX = (screen.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (screen.f_96544_ - PHONE_HEIGHT) / 2;

        int panelWidth = 86;
        int panelHeight = 76;

        // The panel sits 8 px inside the phone's right edge. For example, phoneX 155 gives x = 155
        // + 170 - 86 - 8 = 231, with the reject button spanning 237 to 269 and the answer button
        // spanning 279 to 311.
        int x = phoneX + PHONE_WIDTH - panelWidth - 8;
        int y = phoneY + 36;

        int rejectX = x + 6;
        int rejectY = y + 58;
        int callX = x + panelWidth - 38;
        int callY = y + 58;
        int buttonWidth = 32;
        int buttonHeight = 14;

        boolean rejectHovered = isInside(mouseX, mouseY, rejectX, rejectY, buttonWidth, buttonHeight);
        boolean callHovered = isInside(mouseX, mouseY, callX, callY, buttonWidth, buttonHeight);

        graphics.m_280509_(
                x - 1,
                y - 1,
                x + panelWidth + 1,
                y + panelHeight + 1,
                0xCC020617
        );

        graphics.m_280509_(
                x,
                y,
                x + panelWidth,
                y + panelHeight,
                0xF2141720
        );

        graphics.m_280509_(
                x,
                y,
                x + panelWidth,
                y + 15,
                0xFF1F2937
        );

        // Reads isIncomingVideoCall rather than isVideoCall, because this panel describes the
        // ringing call.
        String typeText = PhoneCallUiState.isIncomingVideoCall()
                ? PhoneLanguageStore.text("Video", "Video")
                : PhoneLanguageStore.text("Call", "Arama");

        graphics.m_280056_(
                minecraft.f_91062_,
                trimByWidth(minecraft.f_91062_, typeText, panelWidth - 10),
                x + 5,
                y + 5,
                0xFFFFFFFF,
                false
        );

        int avatarSize = 20;
        int avatarX = x + panelWidth / 2 - avatarSize / 2;
        int avatarY = y + 20;

        graphics.m_280509_(
                avatarX,
                avatarY,
                avatarX + avatarSize,
                avatarY + avatarSize,
                0xFF22C55E
        );

        String incomingName = getIncomingDisplayName();
        // getIncomingDisplayName falls back to a fixed name, so there is always a first letter to
        // take.
        String initial = incomingName.substring(0, 1).toUpperCase();
        int initialWidth = minecraft.f_91062_.m_92895_(initial);

        graphics.m_280056_(
                minecraft.f_91062_,
                initial,
                avatarX + avatarSize / 2 - initialWidth / 2,
                avatarY + 6,
                0xFFFFFFFF,
                false
        );

        String name = trim(incomingName, 10);
        int nameWidth = minecraft.f_91062_.m_92895_(name);

        graphics.m_280056_(
                minecraft.f_91062_,
                name,
                x + panelWidth / 2 - nameWidth / 2,
                y + 43,
                0xFFE5E7EB,
                false
        );

        graphics.m_280509_(
                rejectX,
                rejectY,
                rejectX + buttonWidth,
                rejectY + buttonHeight,
                rejectHovered ? 0xFFDC2626 : 0xFF991B1B
        );

        graphics.m_280509_(
                callX,
                callY,
                callX + buttonWidth,
                callY + buttonHeight,
                callHovered ? 0xFF16A34A : 0xFF22C55E
        );

        String rejectText = PhoneLanguageStore.text("No", "Red");
        String callText = PhoneLanguageStore.text("Yes", "Al");

        graphics.m_280056_(
                minecraft.f_91062_,
                trimByWidth(minecraft.f_91062_, rejectText, buttonWidth - 4),
                rejectX + 7,
                rejectY + 4,
                0xFFFFFFFF,
                false
        );

        graphics.m_280056_(
                minecraft.f_91062_,
                trimByWidth(minecraft.f_91062_, callText, buttonWidth - 4),
                callX + 7,
                callY + 4,
                0xFFFFFFFF,
                false
        );
    }

    private static boolean handleIncomingCallClick(Screen screen,
                                                   double mouseX,
                                                   double mouseY) {
        int phoneX = (screen.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (screen.f_96544_ - PHONE_HEIGHT) / 2;

        int panelWidth = 86;

        int x = phoneX + PHONE_WIDTH - panelWidth - 8;
        int y = phoneY + 36;

        int rejectX = x + 6;
        int rejectY = y + 58;
        int callX = x + panelWidth - 38;
        int callY = y + 58;
        int width = 32;
        int height = 14;

        // The caller's name is read before clearIncomingCall runs, and the reject or answer packet
        // is sent with that earlier value.
        String callerName = PhoneCallUiState.getIncomingCallerName();

        // Each button runs the same order of steps: stop the ringtone, play its own sound, clear
        // the incoming-call state, then notify the server.
        if (isInside(mouseX, mouseY, rejectX, rejectY, width, height)) {
            PhoneSoundManager.stopIncomingCall();
            PhoneSoundManager.playCallEnd();

            PhoneCallUiState.clearIncomingCall();

            PhoneNetwork.sendToServer(
                    new ServerboundPhoneCallRejectPacket(callerName)
            );

            return true;
        }

        if (isInside(mouseX, mouseY, callX, callY, width, height)) {
            PhoneSoundManager.stopIncomingCall();
            PhoneSoundManager.playCallStart();

            PhoneCallUiState.clearIncomingCall();

            PhoneNetwork.sendToServer(
                    new ServerboundPhoneCallAnswerPacket(callerName)
            );

            return true;
        }

        // Returning false lets the caller leave the click uncancelled.
        return false;
    }

    private static void sendVideoFrame(Minecraft minecraft) {
        // Sends nothing unless f_91074_, f_91073_ and m_91403_() are all non-null.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }

        if (minecraft.m_91403_() == null) {
            return;
        }

        byte[] frame = captureFrameBytes(minecraft);

        // A null or empty capture means the frame was skipped; the next try comes after the 130 ms
        // throttle.
        if (frame == null || frame.length == 0) {
            return;
        }

        // Failures while sending are swallowed, so a bad frame never interrupts rendering.
        try {
            PhoneNetwork.sendToServer(
                    new ServerboundPhoneVideoFramePacket(frame)
            );
        } catch (Throwable ignored) {
        }
    }

    private static byte[] captureFrameBytes(Minecraft minecraft) {
        try {
            if (minecraft.m_91268_() == null) {
                return null;
            }

            long window = minecraft.m_91268_().m_85439_();

            // No capture is taken when the window handle is 0 or the window is iconified.
            if (window == 0L) {
                return null;
            }

            if (GLFW.glfwGetWindowAttrib(window, GLFW.GLFW_ICONIFIED) == GLFW.GLFW_TRUE) {
                return null;
            }

            RenderTarget target = minecraft.m_91385_();

            if (target == null) {
                return null;
            }

            // A non-positive size or texture id on the render target skips the frame, so the
            // Math.max calls below never actually change a value.
            if (target.f_83915_ <= 0 || target.f_83916_ <= 0 || target.m_83975_() <= 0) {
                return null;
            }

            int sourceWidth = Math.max(1, target.f_83915_);
            int sourceHeight = Math.max(1, target.f_83916_);

            NativeImage image = new NativeImage(sourceWidth, sourceHeight, false);

            try {
                // The target's texture is bound before m_85045_ and m_85122_ run on the image. The
                // image is closed in the finally block whether or not the frame is built.
                RenderSystem.bindTexture(target.m_83975_());
                image.m_85045_(0, false);
                image.m_85122_();

                // Header: marker byte, then width and height as big-endian shorts
                int headerLength = 1 + 2 + 2;
                // 1 marker byte + 2 bytes of width + 2 bytes of height + 3 bytes per pixel.
                int expectedLength = headerLength + RAW_FRAME_WIDTH * RAW_FRAME_HEIGHT * 3;

                byte[] raw = new byte[expectedLength];
                int index = 0;

                raw[index++] = RAW_FRAME_MARKER;
                writeShort(raw, index, RAW_FRAME_WIDTH);
                index += 2;
                writeShort(raw, index, RAW_FRAME_HEIGHT);
                index += 2;

                for (int y = 0; y < RAW_FRAME_HEIGHT; y++) {
                    // Nearest-pixel sampling. For a 1920x1080 source, output pixel (127, 71) reads
                    // source (127 * 1920 / 128, 71 * 1080 / 72) = (1905, 1065); Math.min keeps the
                    // index inside the source.
                    int sourceY = Math.min(
                            sourceHeight - 1,
                            y * sourceHeight / RAW_FRAME_HEIGHT
                    );

                    for (int x = 0; x < RAW_FRAME_WIDTH; x++) {
                        int sourceX = Math.min(
                                sourceWidth - 1,
                                x * sourceWidth / RAW_FRAME_WIDTH
                        );

                        int pixel = image.m_84985_(sourceX, sourceY);

                        // The bits at shift 16 are treated as blue and the bits at shift 0 as red,
                        // and the bytes are written in red, green, blue order.
                        int blue = (pixel >> 16) & 255;
                        int green = (pixel >> 8) & 255;
                        int red = pixel & 255;

                        raw[index++] = (byte) red;
                        raw[index++] = (byte) green;
                        raw[index++] = (byte) blue;
                    }
                }

                return raw;
            } finally {
                image.close();
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Writes value as two bytes, high byte first; 128 becomes 0x00, 0x80, and 72 becomes 0x00,
     * 0x48.
     */
    private static void writeShort(byte[] target, int index, int value) {
        target[index] = (byte) ((value >> 8) & 255);
        target[index + 1] = (byte) (value & 255);
    }

    /**
     * Returns a fixed placeholder when the name is null or blank; otherwise returns the trimmed
     * name, so the result is never empty.
     */
    private static String getDisplayName() {
        if (otherPlayerName == null || otherPlayerName.trim().isEmpty()) {
            return "Bilinmeyen";
        }

        return otherPlayerName.trim();
    }

    /**
     * Applies the same fallback to the incoming caller's name.
     */
    private static String getIncomingDisplayName() {
        String name = PhoneCallUiState.getIncomingCallerName();

        if (name == null || name.trim().isEmpty()) {
            return "Bilinmeyen";
        }

        return name.trim();
    }

    /**
     * Returns null input as "" and text that already fits unchanged. Otherwise it trims the text
     * and drops one trailing character per pass until text plus "..." fits within maxWidth.
     */
    private static String trimByWidth(Font font, String value, int maxWidth) {
        if (value == null) {
            return "";
        }

        if (font.m_92895_(value) <= maxWidth) {
            return value;
        }

        String text = value.trim();

        // Stops at a single character even if that character plus "..." is still wider than
        // maxWidth.
        while (text.length() > 1 && font.m_92895_(text + "...") > maxWidth) {
            text = text.substring(0, text.length() - 1);
        }

        return text + "...";
    }

    /**
     * Both edges are inclusive, so a 32-wide button starting at 237 accepts mouse x from 237 to
     * 269.
     */
    private static boolean isInside(double mouseX,
                                    double mouseY,
                                    int x,
                                    int y,
                                    int width,
                                    int height) {
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }

    /**
     * Makes a hard cut with no ellipsis: "abcdefghijkl" with maxLength 10 becomes "abcdefghij".
     * Null or blank input returns "".
     */
    private static String trim(String value, int maxLength) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }

        String text = value.trim();

        if (text.length() > maxLength) {
            return text.substring(0, maxLength);
        }

        return text;
    }
}
