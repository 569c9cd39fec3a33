/*
 * Runs a client-side, in-world camera session whose state lives entirely in static fields. A start
 * method closes the current screen, saves the player's hide-GUI and camera-perspective settings,
 * and marks the session active. Each end-of-tick event then waits out a short warmup and reads the
 * sneak key, the right mouse button and the F key. From these it cancels, toggles a front-facing
 * third-person view, or begins a capture. While the session is active, the GUI event suppresses
 * vanilla overlays and paints a phone-camera HUD instead, and the hand event hides any hand not
 * holding the phone. A capture hides the GUI, waits two ticks and saves a screenshot; then,
 * depending on the mode, it either stays in the camera or restores the saved settings and opens
 * the matching app screen with the newest screenshot.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundPhonePhotoPacket;
import com.bramebex.phone.registry.ModItems;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "mikasrevs_phone", value = Dist.CLIENT)
public final class PhoneLiveCameraSession {
    /**
     * The mode decides three things: whether airplane mode blocks the start, which screen cancel
     * and finishScreenshot open, and whether the session survives a photo (only CAMERA does).
     */
    private enum Mode {
        CAMERA,
        INSTAGRAM,
        STORY,
        MESSAGE,
        TWITTER_AVATAR,
        TWITTER_BANNER
    }

    /**
     * active gates every event handler. takingPhoto covers the span from the shutter press to the
     * screenshot callback; during it overlays and hands are not drawn, and an open screen does not
     * end the session.
     */
    private static boolean active = false;
    private static boolean takingPhoto = false;
    /**
     * Captured in start before the session changes it, and written back by cancel and by
     * finishScreenshot in every mode except CAMERA, together with oldCameraType.
     */
    private static boolean oldHideGui = false;

    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Thumbnail cache keyed by photo path. The -1000 start value is far below any sessionTicks, so
     * the first draw after a reset always reloads.
     */
    private static Path cachedLastPhotoPath = null;
    private static ResourceLocation cachedLastPhotoTexture = null;
    private static int lastThumbnailRefreshTick = -1000;

    /**
     * Button states from the previous tick, used to turn "held" into "just pressed" so a held
     * button fires only once.
     */
    private static boolean rightMouseWasDown = false;
    private static boolean rWasDown = false;
    private static boolean fWasDown = false;
    private static boolean selfieMode = false;

    private static CameraType oldCameraType = CameraType.FIRST_PERSON;

    /**
     * warmupTicks counts down input-free ticks after start. captureDelayTicks is positive while
     * counting down to a grab, 0 when the grab is due, and -1 while waiting for the screenshot
     * callback.
     */
    private static int warmupTicks = 0;
    private static int hintTicks = 0;
    private static int captureDelayTicks = 0;
    private static int sessionTicks = 0;
    private static Mode mode = Mode.CAMERA;
    /**
     * Holds the chat thread id only in MESSAGE mode; it is "" otherwise, and is used both to send
     * the photo and to reopen the chat.
     */
    private static String messageThreadId = "";

    private PhoneLiveCameraSession() {
    }

    public static void startCamera() {
        start(Mode.CAMERA, "");
    }

    public static void startInstagram() {
        start(Mode.INSTAGRAM, "");
    }

    public static void startInstagramStory() {
        start(Mode.STORY, "");
    }

    public static void startMessage(String threadId) {
        // A null id becomes "", so the later store and screen calls never get null from here.
        start(Mode.MESSAGE, threadId == null ? "" : threadId);
    }

    public static void startTwitterAvatar() {
        start(Mode.TWITTER_AVATAR, "");
    }

    public static void startTwitterBanner() {
        start(Mode.TWITTER_BANNER, "");
    }

    /**
     * All public start methods funnel here. It resets every per-session counter and flag so that
     * nothing carries over from an earlier session.
     */
    private static void start(Mode newMode, String threadId) {
        Minecraft minecraft = Minecraft.getInstance();

        // With no player there is no world to photograph; the call does nothing and changes no
        // state.
        if (minecraft.player == null) {
            return;
        }

        // Airplane mode blocks only the app modes (Instagram, story, message). Plain camera and
        // both profile-picture modes still start, because they need no network.
        if (PhoneSettingsStore.isAirplaneModeEnabled() && newMode != Mode.CAMERA && newMode != Mode.TWITTER_AVATAR && newMode != Mode.TWITTER_BANNER) {
            PhoneSoundManager.playError();
            minecraft.player.displayClientMessage(Component.literal(PhoneLanguageStore.t("airplane_no_photo")), true);
            return;
        }

        // Closes the phone screen so the world is visible; the tick handler would otherwise see an
        // open screen and cancel right away.
        minecraft.setScreen(null);

        active = true;
        takingPhoto = false;
        rightMouseWasDown = false;
        rWasDown = false;
        fWasDown = false;
        selfieMode = false;
        // For 8 ticks the tick handler processes no input, so a click still held from opening the
        // camera is not read as a shutter press.
        warmupTicks = 8;
        hintTicks = 0;
        captureDelayTicks = 0;
        sessionTicks = 0;
        lastThumbnailRefreshTick = -1000;
        mode = newMode;
        messageThreadId = threadId;

        // Saves the settings before overwriting them, since cancel and finishScreenshot restore
        // exactly these values.
        oldHideGui = minecraft.options.hideGui;
        oldCameraType = minecraft.options.getCameraType();

        // GUI drawing must be on for the camera HUD to appear, and first person is forced so each
        // session starts on the back camera.
        minecraft.options.hideGui = false;
        minecraft.options.setCameraType(CameraType.FIRST_PERSON);

        PhoneSoundManager.playClick();

        showHint(minecraft, PhoneLanguageStore.text(
                "Camera mode. Mouse Right Click = photo, F = selfie, Shift = cancel",
                "Kamera modu. Mouse Right Click = fotoğraf, F = selfie, Shift = iptal",
                "Режим камеры. Правая кнопка мыши = фото, F = селфи, Shift = отмена",
                "Modo cámara. Click derecho = foto, F = selfie, Shift = cancelar"
        ));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick at END phase, after vanilla has processed the tick's input.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!active) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();

        // Leaving the world ends the session silently and restores the saved settings.
        if (minecraft.player == null || minecraft.level == null) {
            cancel(false);
            return;
        }

        // While not capturing, an open screen normally ends the session. In plain camera mode,
        // however, a PhoneHomeScreen is closed again and the use key released, so the session
        // keeps running.
        if (minecraft.screen != null && !takingPhoto) {
            if (mode == Mode.CAMERA && minecraft.screen instanceof PhoneHomeScreen) {
                minecraft.setScreen(null);
                minecraft.options.keyUse.setDown(false);
                return;
            }

            cancel(false);
            return;
        }

        // sessionTicks also advances during warmup and capture, which getCameraCustomModelData and
        // the thumbnail throttle rely on.
        sessionTicks++;

        if (warmupTicks > 0) {
            warmupTicks--;
            return;
        }

        // Capture countdown: startCleanCapture sets 2, so two ticks pass with the GUI hidden
        // before the grab. The -1 set by grabCleanScreenshot parks the handler until the callback
        // resets it.
        if (takingPhoto) {
            if (captureDelayTicks < 0) {
                return;
            }

            if (captureDelayTicks > 0) {
                captureDelayTicks--;
                return;
            }

            grabCleanScreenshot();
            return;
        }

        // The reminder repeats every 55 ticks of active, non-capturing input handling, which is
        // about every 2.75 seconds at 20 ticks per second.
        hintTicks++;
        if (hintTicks % 55 == 0) {
            showHint(minecraft, PhoneLanguageStore.text(
                    "Mouse Right Click = photo, F = selfie, Shift = cancel",
                    "Mouse Right Click = fotoğraf, F = selfie, Shift = iptal",
                    "Правая кнопка мыши = фото, F = селфи, Shift = отмена",
                    "Click derecho = foto, F = selfie, Shift = cancelar"
            ));
        }

        // Cancel uses the sneak key mapping, so it follows the player's bindings. Photo and selfie
        // read raw GLFW state, so they are fixed to the right mouse button and the F key.
        boolean wantsCancel = minecraft.options.keyShift.isDown();

        boolean rightMouseDown = GLFW.glfwGetMouseButton(
                minecraft.getWindow().getWindow(),
                GLFW.GLFW_MOUSE_BUTTON_RIGHT
        ) == GLFW.GLFW_PRESS;

        boolean fDown = GLFW.glfwGetKey(
                minecraft.getWindow().getWindow(),
                GLFW.GLFW_KEY_F
        ) == GLFW.GLFW_PRESS;

        // True only on the tick the button goes from up to down. For example, holding it across
        // ticks 10–30 triggers one capture, on tick 10.
        boolean wantsCapture = rightMouseDown && !rightMouseWasDown;

        boolean wantsSelfieToggle = fDown && !fWasDown;

        // Previous states are saved before the early returns below, so a tick that cancels or
        // toggles still records the buttons correctly.
        rightMouseWasDown = rightMouseDown;
        rWasDown = false;
        fWasDown = fDown;

        // Keeps the vanilla use key released every tick while the camera is up, so the right click
        // is taken only as a shutter press.
        minecraft.options.keyUse.setDown(false);

        // At most one action runs per tick, in this priority: cancel, then selfie toggle, then
        // capture.
        if (wantsCancel) {
            cancel(true);
            return;
        }

        if (wantsSelfieToggle) {
            toggleSelfie(minecraft);
            return;
        }

        if (wantsCapture) {
            startCleanCapture();
        }
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        if (!active) {
            return;
        }

        // During capture no hand is drawn, keeping the shot clear. Otherwise only a hand holding
        // the phone item renders; empty hands and other items are hidden.
        if (takingPhoto || event.getItemStack().isEmpty() || !event.getItemStack().is(ModItems.PHONE.get())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderGuiPre(RenderGuiOverlayEvent.Pre event) {
        if (!active || takingPhoto) {
            return;
        }

        // Every overlay is cancelled while the camera is up. The HUD is drawn only in the hotbar
        // overlay's slot, so it paints once per frame instead of once per overlay.
        event.setCanceled(true);

        if (!shouldDrawCameraOverlay(event)) {
            return;
        }

        drawScaledCameraOverlay(event.getGuiGraphics());
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        if (!active || takingPhoto) {
            return;
        }
    }

    /**
     * Matches any overlay whose id contains "hotbar", ignoring case. If reading the id throws, it
     * returns true and the HUD is drawn for that overlay too.
     */
    private static boolean shouldDrawCameraOverlay(RenderGuiOverlayEvent.Pre event) {
        try {
            String overlayId = event.getOverlay().id().toString().toLowerCase();
            return overlayId.contains("hotbar");
        } catch (Exception ignored) {
            return true;
        }
    }

    /**
     * Draws the HUD in a virtual space that is always half the window's pixel size, whatever the
     * GUI scale. For example, at guiScale 4 on a 1920-wide window the scaled width is 480 and
     * renderScale is 0.5, giving a virtual width of 960.
     */
    private static void drawScaledCameraOverlay(GuiGraphics guiGraphics) {
        Minecraft minecraft = Minecraft.getInstance();
        // Clamping to 1 keeps renderScale at 2 or below and avoids dividing by a zero scale.
        double guiScale = Math.max(1.0D, minecraft.getWindow().getGuiScale());

        // Oyuncunun Minecraft GUI scale değeri ne olursa olsun aynı orantıyı korumak için
        // tüm overlay 2.0 / guiScale oranıyla küçültülüp sanal koordinat sistemine uyarlanır.
        double targetScale = 2.0D;
        float renderScale = (float) (targetScale / guiScale);

        // ceil and the floor of 1 make the virtual area cover the whole screen and never be empty.
        int virtualWidth = Math.max(1, (int) Math.ceil(minecraft.getWindow().getGuiScaledWidth() / renderScale));
        int virtualHeight = Math.max(1, (int) Math.ceil(minecraft.getWindow().getGuiScaledHeight() / renderScale));

        // The push/pop pair confines the scale to this HUD, so later rendering with the same
        // GuiGraphics is not shrunk.
        guiGraphics.pose().pushPose();
        guiGraphics.pose().scale(renderScale, renderScale, 1.0F);
        drawCameraOverlay(guiGraphics, virtualWidth, virtualHeight);
        guiGraphics.pose().popPose();
    }


    /**
     * Lays out a top bar and a bottom control bar whose heights follow the virtual height within
     * fixed bounds, leaving the middle open as the viewfinder. All coordinates are in the virtual
     * space from drawScaledCameraOverlay.
     */
    private static void drawCameraOverlay(GuiGraphics guiGraphics, int width, int height) {
        Minecraft minecraft = Minecraft.getInstance();
        int centerX = width / 2;
        // Bars scale with height but are clamped. For example, at height 540 the top is min(40,
        // 54) = 40 and the bottom is min(70, 77) = 70, so previewBottom is 470.
        int topBarHeight = Math.max(30, Math.min(40, height / 10));
        int bottomBarHeight = Math.max(56, Math.min(70, height / 7));
        int previewBottom = height - bottomBarHeight;

        int black = 0xF5050608;

        guiGraphics.fill(0, 0, width, topBarHeight, black);
        guiGraphics.fill(0, previewBottom, width, height, black);

        // iOS camera HUD hissi: üst/alt panellerde çok hafif ayraç çizgisi.
        guiGraphics.fill(0, topBarHeight - 1, width, topBarHeight, 0x22000000);
        guiGraphics.fill(0, previewBottom, width, previewBottom + 1, 0x22000000);

        drawStatusBar(guiGraphics, width, topBarHeight);

        String title = PhoneLanguageStore.text("Camera", "Kamera", "Камера", "Cámara");
        int titleWidth = minecraft.font.width(title);
        // The title is centred by subtracting half its font width. Its y value is held at 12 or
        // more so it never rides above the status row.
        guiGraphics.drawString(minecraft.font, title, centerX - titleWidth / 2, Math.max(12, topBarHeight - 24), 0xFFFFFFFF, false);

        // iPhone Photo kipinde M2 cipi üst güvenli alanda.
        int badgeW = 30;
        int badgeH = 18;
        int badgeX = width - badgeW - 14;
        int badgeY = (topBarHeight / 2) - badgeH / 2;
        drawSoftRect(guiGraphics, badgeX, badgeY, badgeW, badgeH, 0xFF111317, 0xFF1F2937);
        guiGraphics.drawString(minecraft.font, "M2", badgeX + (badgeW - minecraft.font.width("M2")) / 2, badgeY + 5, 0xFFFFFFFF, false);

        // Alt kamera kontrolleri: son fotoğraf, deklanşör ve kamera değiştirme butonları.
        drawLastPhotoThumbnail(guiGraphics, 18, previewBottom + 14, 34);
        drawShutterButton(guiGraphics, centerX, previewBottom + 26);
        drawSwitchCameraButton(guiGraphics, width - 56, previewBottom + 27);

        String inputText = "Mouse Right Click";
        String actionText = PhoneLanguageStore.text("Capture Photo", "Fotoğraf Çek", "Сделать фото", "Capturar foto");
        guiGraphics.drawString(minecraft.font, inputText, centerX - minecraft.font.width(inputText) / 2, previewBottom + 47, 0xFFE5E7EB, false);
        guiGraphics.drawString(minecraft.font, actionText, centerX - minecraft.font.width(actionText) / 2, previewBottom + 58, 0xFF8B949E, false);

        // Selfie göstergesi üst barın altında, sağda.
        if (selfieMode) {
            String selfieText = PhoneLanguageStore.text("Selfie", "Selfie", "Селфи", "Selfie");
            int selfieW = minecraft.font.width(selfieText) + 18;
            drawSoftRect(guiGraphics, width - selfieW - 12, topBarHeight + 10, selfieW, 18, 0xAA000000, 0x22FFFFFF);
            guiGraphics.drawString(minecraft.font, selfieText, width - selfieW - 3, topBarHeight + 15, 0xFFFFD166, false);
        }

        RenderSystem.enableBlend();
        RenderSystem.disableBlend();
    }

    /**
     * The time comes from the local system clock as HH:mm on every frame. The battery text and the
     * signal bars are fixed drawings, not live values.
     */
    private static void drawStatusBar(GuiGraphics guiGraphics, int width, int topBarHeight) {
        Minecraft minecraft = Minecraft.getInstance();
        String time = LocalTime.now().format(TIME_FORMATTER);
        guiGraphics.drawString(minecraft.font, time, 16, 14, 0xFFFFFFFF, false);

        String battery = "100%";
        minecraft.font.width(battery);
        int batteryX = width - 72;
        guiGraphics.drawString(minecraft.font, battery, batteryX, 14, 0xFFFFFFFF, false);
        guiGraphics.fill(width - 30, 14, width - 12, 23, 0xFFFFFFFF);
        guiGraphics.fill(width - 12, 17, width - 10, 20, 0xFFFFFFFF);
        guiGraphics.fill(width - 28, 16, width - 14, 21, 0xFF101418);
        guiGraphics.fill(width - 27, 17, width - 15, 20, 0xFFE5E7EB);

        guiGraphics.fill(width - 118, 20, width - 116, 23, 0xFFFFFFFF);
        guiGraphics.fill(width - 114, 18, width - 112, 23, 0xFFFFFFFF);
        guiGraphics.fill(width - 110, 16, width - 108, 23, 0xFFFFFFFF);
    }

    /**
     * Draws a 2-pixel light frame around a dark square. Inside goes either the cached photo or a
     * placeholder.
     */
    private static void drawLastPhotoThumbnail(GuiGraphics guiGraphics, int x, int y, int size) {
        guiGraphics.fill(x - 2, y - 2, x + size + 2, y + size + 2, 0xAAFFFFFF);
        guiGraphics.fill(x, y, x + size, y + size, 0xFF111827);

        refreshLastPhotoThumbnailIfNeeded();

        if (cachedLastPhotoTexture != null) {
            // Texture size equals the drawn size, so the whole image is stretched into the square
            // inset 2 pixels. For example, a size of 34 yields a 30×30 image.
            guiGraphics.blit(cachedLastPhotoTexture, x + 2, y + 2, 0.0F, 0.0F, size - 4, size - 4, size - 4, size - 4);
            return;
        }

        // iOS son fotoğraf bölgesi: içeride kaynak fotoğraf yoksa küçük sade thumbnail placeholder.
        guiGraphics.fill(x + 4, y + 4, x + size - 4, y + size - 4, 0xFF1F2937);
        guiGraphics.fill(x + 8, y + size - 15, x + size - 8, y + size - 8, 0xFF22C55E);
        guiGraphics.fill(x + 8, y + 8, x + size - 8, y + size - 16, 0xFF60A5FA);
        guiGraphics.drawString(Minecraft.getInstance().font, PhoneLanguageStore.text("Last", "Son"), x + 8, y + size / 2 - 4, 0xFFE5E7EB, false);
    }

    /**
     * Throttles the gallery lookup to once per 40 session ticks, but only while a texture is
     * cached; while none is cached, the lookup runs on every draw. The first entry of
     * getLatestPhotos is taken as the latest.
     */
    private static void refreshLastPhotoThumbnailIfNeeded() {
        if (sessionTicks - lastThumbnailRefreshTick < 40 && cachedLastPhotoTexture != null) {
            return;
        }

        lastThumbnailRefreshTick = sessionTicks;
        List<Path> photos = PhoneGalleryStore.getLatestPhotos();
        Path latest = photos.isEmpty() ? null : photos.get(0);

        // An empty gallery clears both cache fields, so the placeholder is drawn.
        if (latest == null) {
            cachedLastPhotoPath = null;
            cachedLastPhotoTexture = null;
            return;
        }

        // If the newest path is unchanged, the existing texture is kept and no new one is
        // requested.
        if (latest.equals(cachedLastPhotoPath) && cachedLastPhotoTexture != null) {
            return;
        }

        cachedLastPhotoPath = latest;
        cachedLastPhotoTexture = PhoneGalleryStore.getTextureForPhoto(latest);
    }

    /**
     * Three nested soft squares form a light ring, a dark gap and a white centre. All are centred
     * on the given point, 40, 32 and 26 pixels wide.
     */
    private static void drawShutterButton(GuiGraphics guiGraphics, int centerX, int centerY) {
        drawSoftRect(guiGraphics, centerX - 20, centerY - 20, 40, 40, 0xFFE5E7EB, 0xFFFFFFFF);
        drawSoftRect(guiGraphics, centerX - 16, centerY - 16, 32, 32, 0xFF050608, 0xFF050608);
        drawSoftRect(guiGraphics, centerX - 13, centerY - 13, 26, 26, 0xFFFFFFFF, 0xFFE5E7EB);
    }

    private static void drawSwitchCameraButton(GuiGraphics guiGraphics, int centerX, int centerY) {
        drawSoftRect(guiGraphics, centerX - 17, centerY - 13, 34, 26, 0x441F2937, 0x66FFFFFF);

        guiGraphics.fill(centerX - 10, centerY - 4, centerX + 10, centerY + 9, 0xFFFFFFFF);
        guiGraphics.fill(centerX - 8, centerY - 2, centerX + 8, centerY + 7, 0xFF050608);
        guiGraphics.fill(centerX - 5, centerY - 8, centerX + 5, centerY - 4, 0xFFFFFFFF);

        drawCircle(guiGraphics, centerX, centerY + 2, 4, 0xFFFFFFFF);
        drawCircle(guiGraphics, centerX, centerY + 2, 2, 0xFF050608);

        guiGraphics.fill(centerX - 16, centerY + 7, centerX - 10, centerY + 8, 0xFFFFFFFF);
        guiGraphics.fill(centerX - 16, centerY + 4, centerX - 15, centerY + 8, 0xFFFFFFFF);
        guiGraphics.fill(centerX + 10, centerY - 8, centerX + 16, centerY - 7, 0xFFFFFFFF);
        guiGraphics.fill(centerX + 15, centerY - 8, centerX + 16, centerY - 4, 0xFFFFFFFF);
    }

    /**
     * Two overlapping fills make a box with its four 2×2 corners cut out. The border is drawn
     * along each edge but stops 2 pixels short of the corners, so the shape reads as rounded. For
     * example, with x 0 and width 40, the top border runs from 2 to 38.
     */
    private static void drawSoftRect(GuiGraphics guiGraphics, int x, int y, int width, int height, int fill, int border) {
        guiGraphics.fill(x + 2, y, x + width - 2, y + height, fill);
        guiGraphics.fill(x, y + 2, x + width, y + height - 2, fill);

        guiGraphics.fill(x + 2, y, x + width - 2, y + 1, border);
        guiGraphics.fill(x + 2, y + height - 1, x + width - 2, y + height, border);
        guiGraphics.fill(x, y + 2, x + 1, y + height - 2, border);
        guiGraphics.fill(x + width - 1, y + 2, x + width, y + height - 2, border);
    }

    /**
     * Fills single pixels whose offset lies within the radius. For example, radius 4 tests a 9×9
     * grid and fills the points where dx²+dy² is at most 16.
     */
    private static void drawCircle(GuiGraphics guiGraphics, int centerX, int centerY, int radius, int color) {
        for (int dy = -radius; dy <= radius; dy++) {
            for (int dx = -radius; dx <= radius; dx++) {
                if (dx * dx + dy * dy <= radius * radius) {
                    guiGraphics.fill(centerX + dx, centerY + dy, centerX + dx + 1, centerY + dy + 1, color);
                }
            }
        }
    }

    private static void drawCorner(GuiGraphics guiGraphics, int x, int y, int size, int color, boolean left, boolean top) {
        int thickness = 2;

        int horizontalStart = left ? x : x - size;
        int horizontalEnd = left ? x + size : x;
        int verticalX1 = left ? x : x - thickness;
        int verticalX2 = left ? x + thickness : x;

        int verticalStart = top ? y : y - size;
        int verticalEnd = top ? y + size : y;
        int horizontalY1 = top ? y : y - thickness;
        int horizontalY2 = top ? y + thickness : y;

        guiGraphics.fill(horizontalStart, horizontalY1, horizontalEnd, horizontalY2, color);
        guiGraphics.fill(verticalX1, verticalStart, verticalX2, verticalEnd, color);
    }

    private static String getModeText() {
        if (mode == Mode.INSTAGRAM) {
            return "Instagram";
        }
        if (mode == Mode.STORY) {
            return PhoneLanguageStore.text("Story", "Hikaye", "История", "Historia");
        }
        if (mode == Mode.MESSAGE) {
            return PhoneLanguageStore.text("Messages", "Mesajlar", "Сообщения", "Mensajes");
        }
        if (mode == Mode.TWITTER_AVATAR || mode == Mode.TWITTER_BANNER) {
            return PhoneLanguageStore.text("MattuTweet", "MattuTweet", "MattuTweet", "MattuTweet");
        }
        return PhoneLanguageStore.text("Camera", "Kamera", "Камера", "Cámara");
    }

    /**
     * Guards against re-entry, so a second press during a capture is ignored. Hiding the GUI here,
     * plus the takingPhoto checks in the render handlers, keeps the HUD, vanilla overlays and
     * hands out of the saved image.
     */
    private static void startCleanCapture() {
        if (!active || takingPhoto) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();

        takingPhoto = true;
        captureDelayTicks = 2;
        minecraft.options.hideGui = true;
        PhoneSoundManager.playCameraShutter();
    }

    private static void grabCleanScreenshot() {
        if (!active) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        // The -1 stops the tick handler from grabbing again while the screenshot is saved.
        captureDelayTicks = -1;

        // Screenshot.grab saves into the game directory's screenshots and reports through the
        // callback. minecraft.execute queues finishScreenshot on the client thread before it
        // touches options or screens.
        Screenshot.grab(minecraft.gameDirectory, minecraft.getMainRenderTarget(), component -> minecraft.execute(() -> finishScreenshot(minecraft)));
    }

    /**
     * Camera mode stays active for the next shot. Every other mode ends the session, restores the
     * saved settings and hands the newest screenshot to the matching app.
     */
    private static void finishScreenshot(Minecraft minecraft) {
        if (mode == Mode.CAMERA) {
            minecraft.options.hideGui = false;
            takingPhoto = false;
            captureDelayTicks = 0;

            // Seeds the edge detection with the current button states, so a right button or F
            // still held from the shot does not fire again on the next tick.
            rightMouseWasDown = GLFW.glfwGetMouseButton(
                    minecraft.getWindow().getWindow(),
                    GLFW.GLFW_MOUSE_BUTTON_RIGHT
            ) == GLFW.GLFW_PRESS;
            rWasDown = false;
            fWasDown = GLFW.glfwGetKey(
                    minecraft.getWindow().getWindow(),
                    GLFW.GLFW_KEY_F
            ) == GLFW.GLFW_PRESS;
            // Forces the thumbnail to reload on the next draw so the new photo shows.
            lastThumbnailRefreshTick = -1000;

            showHint(minecraft, PhoneLanguageStore.text(
                    "Photo saved to gallery",
                    "Fotoğraf galeriye kaydedildi",
                    "Фото сохранено в галерею",
                    "Foto guardada en la galería"
            ));
            return;
        }

        // sessionTicks is reset but mode is kept, so the branches below still know where to go.
        minecraft.options.hideGui = oldHideGui;
        minecraft.options.setCameraType(oldCameraType);

        active = false;
        takingPhoto = false;
        rightMouseWasDown = false;
        rWasDown = false;
        fWasDown = false;
        selfieMode = false;
        captureDelayTicks = 0;
        sessionTicks = 0;

        if (mode == Mode.STORY) {
            // Each branch looks up the newest screenshot in its store. If none is found, it shows
            // a hint and falls back to the app's main or create screen.
            Path latestScreenshot = PhoneInstagramStore.findLatestScreenshot();

            if (latestScreenshot != null) {
                minecraft.setScreen(new PhoneInstagramStoryEditScreen(latestScreenshot));
            } else {
                showHint(minecraft, PhoneLanguageStore.text(
                        "Screenshot not found",
                        "Ekran görüntüsü bulunamadı",
                        "Скриншот не найден",
                        "Captura no encontrada"
                ));

                minecraft.setScreen(new PhoneInstagramStoryCreateScreen());
            }

            return;
        }

        if (mode == Mode.INSTAGRAM) {
            Path latestScreenshot = PhoneInstagramStore.findLatestScreenshot();

            if (latestScreenshot != null) {
                // Falls back to the translated "you" label when the player is gone by the time the
                // callback runs.
                String playerName = minecraft.player == null
                        ? PhoneLanguageStore.t("you")
                        : minecraft.player.getGameProfile().getName();

                minecraft.setScreen(new PhoneInstagramCaptionScreen(latestScreenshot, playerName));
            } else {
                showHint(minecraft, PhoneLanguageStore.text(
                        "Screenshot not found",
                        "Ekran görüntüsü bulunamadı",
                        "Скриншот не найден",
                        "Captura no encontrada"
                ));

                minecraft.setScreen(new PhoneInstagramScreen());
            }

            return;
        }

        if (mode == Mode.MESSAGE) {
            Path latestScreenshot = PhoneMessagesStore.findLatestScreenshot();

            if (latestScreenshot != null) {
                sendMessagePhoto(messageThreadId, latestScreenshot);
            } else {
                showHint(minecraft, PhoneLanguageStore.text(
                        "Screenshot not found",
                        "Ekran görüntüsü bulunamadı",
                        "Скриншот не найден",
                        "Captura no encontrada"
                ));

                minecraft.setScreen(new PhoneMessageChatScreen(messageThreadId));
            }

            return;
        }

        // Both profile modes store the screenshot as the avatar or banner. They return to
        // PhoneTwitterScreen whether or not a screenshot was found.
        if (mode == Mode.TWITTER_AVATAR || mode == Mode.TWITTER_BANNER) {
            Path latestScreenshot = PhoneInstagramStore.findLatestScreenshot();

            if (latestScreenshot != null) {
                if (mode == Mode.TWITTER_AVATAR) {
                    PhoneTwitterStore.setProfileAvatarPhoto(latestScreenshot);
                    showHint(minecraft, PhoneLanguageStore.text(
                            "Avatar updated",
                            "Avatar güncellendi",
                            "Аватар обновлен",
                            "Avatar actualizado"
                    ));
                } else {
                    PhoneTwitterStore.setProfileBannerPhoto(latestScreenshot);
                    showHint(minecraft, PhoneLanguageStore.text(
                            "Banner updated",
                            "Banner güncellendi",
                            "Баннер обновлен",
                            "Banner actualizado"
                    ));
                }
            } else {
                showHint(minecraft, PhoneLanguageStore.text(
                        "Screenshot not found",
                        "Ekran görüntüsü bulunamadı",
                        "Скриншот не найден",
                        "Captura no encontrada"
                ));
            }

            minecraft.setScreen(new PhoneTwitterScreen());
            return;
        }

        showHint(minecraft, PhoneLanguageStore.text(
                "Photo saved to gallery",
                "Fotoğraf galeriye kaydedildi",
                "Фото сохранено в галерею",
                "Foto guardada en la galería"
        ));

        minecraft.setScreen(new PhoneGalleryScreen());
    }

    /**
     * The photo message is added to the local thread first. A network copy is sent only when the
     * thread is a player thread whose title matches an online player, and only when the image
     * bytes are non-empty; otherwise the message stays local.
     */
    static void sendMessagePhoto(String threadId, Path photoPath) {
        Minecraft minecraft = Minecraft.getInstance();

        PhoneMessagesStore.addPhotoMessage(threadId, photoPath);

        PhoneMessagesStore.PhoneThread thread = PhoneMessagesStore.getThread(threadId);

        if (thread.playerThread() && isOnlinePlayer(thread.title())) {
            byte[] imageBytes = PhoneInstagramImageUtil.readImageBytesForNetwork(photoPath);

            if (imageBytes != null && imageBytes.length > 0) {
                // The thread title is used as the recipient name in the packet sent to the server.
                PhoneNetwork.sendToServer(new ServerboundPhonePhotoPacket(thread.title(), imageBytes));
            }
        }

        PhoneSoundManager.playMessageSend();

        minecraft.setScreen(new PhoneMessageChatScreen(threadId));
    }

    /**
     * Matches names without regard to case. It returns false with no server connection or a blank
     * name, so offline threads never send.
     */
    private static boolean isOnlinePlayer(String playerName) {
        Minecraft minecraft = Minecraft.getInstance();

        if (minecraft.getConnection() == null || playerName == null || playerName.trim().isEmpty()) {
            return false;
        }

        return minecraft.getConnection().getOnlinePlayers().stream()
                .anyMatch(playerInfo -> playerInfo.getProfile().getName().equalsIgnoreCase(playerName));
    }

    /**
     * Ends the session by restoring the saved settings and clearing all flags. It then always
     * opens the screen for the current mode, including on silent cancels such as losing the world
     * or another screen opening.
     */
    private static void cancel(boolean showMessage) {
        Minecraft minecraft = Minecraft.getInstance();

        minecraft.options.hideGui = oldHideGui;
        minecraft.options.setCameraType(oldCameraType);
        active = false;
        takingPhoto = false;
        rightMouseWasDown = false;
        rWasDown = false;
        fWasDown = false;
        selfieMode = false;
        captureDelayTicks = 0;
        sessionTicks = 0;

        if (showMessage) {
            PhoneSoundManager.playBack();
            showHint(minecraft, PhoneLanguageStore.text(
                    "Camera cancelled",
                    "Kamera iptal edildi",
                    "Камера отменена",
                    "Cámara cancelada"
            ));
        }

        if (mode == Mode.INSTAGRAM) {
            minecraft.setScreen(new PhoneInstagramScreen());
        } else if (mode == Mode.STORY) {
            minecraft.setScreen(new PhoneInstagramStoryCreateScreen());
        } else if (mode == Mode.MESSAGE) {
            minecraft.setScreen(new PhoneMessageChatScreen(messageThreadId));
        } else if (mode == Mode.TWITTER_AVATAR || mode == Mode.TWITTER_BANNER) {
            minecraft.setScreen(new PhoneTwitterScreen());
        } else {
            minecraft.setScreen(new PhoneHomeScreen());
        }
    }

    /**
     * Selfie is only a perspective switch to the third-person front view; finishScreenshot and
     * cancel restore the player's own perspective afterwards.
     */
    private static void toggleSelfie(Minecraft minecraft) {
        selfieMode = !selfieMode;
        minecraft.options.setCameraType(selfieMode ? CameraType.THIRD_PERSON_FRONT : CameraType.FIRST_PERSON);
        PhoneSoundManager.playClick();
        showHint(minecraft, selfieMode
                ? PhoneLanguageStore.text("Selfie mode", "Selfie modu", "Режим селфи", "Modo selfie")
                : PhoneLanguageStore.text("Back camera", "Arka kamera", "Задняя камера", "Cámara trasera"));
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isTakingPhoto() {
        return takingPhoto;
    }

    /**
     * Returns 0 when inactive. Otherwise it steps by session age: 2 for the first 8 ticks (the
     * warmup), 3 up to tick 17, and 4 after that. In camera mode sessionTicks is not reset after a
     * photo, so it stays at 4.
     */
    public static int getCameraCustomModelData() {
        if (!active) {
            return 0;
        }

        if (sessionTicks < 8) {
            return 2;
        }

        if (sessionTicks < 18) {
            return 3;
        }

        return 4;
    }

    /**
     * Shows the text as an action-bar message (the true flag). It does nothing when there is no
     * player.
     */
    private static void showHint(Minecraft minecraft, String message) {
        if (minecraft.player != null) {
            minecraft.player.displayClientMessage(Component.literal(message), true);
        }
    }
}
