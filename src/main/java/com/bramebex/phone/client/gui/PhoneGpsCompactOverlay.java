/*
 * Draws a small GPS panel in the bottom-right corner of the HUD while active, showing a top-down
 * colour map of the blocks around the player, a direction triangle at its centre, and a marker
 * with a guide line toward the PhoneGpsScreen target. start() and stop() switch the shared static
 * state. The client tick watches for a fresh X press, which stops the overlay and opens
 * PhoneGpsScreen, and it also counts down the map refresh timer. Rendering reads a cached grid of
 * surface colours from updateMapCache and getSurfacePixel. That grid is rebuilt only when the
 * timer runs out, the player moves far enough, the dimension changes or the grid size changes.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(
        modid = "mikasrevs_phone",
        value = Dist.CLIENT
)
public final class PhoneGpsCompactOverlay {

    /**
     * Set by start() and cleared by stop(); both event handlers return at once while it is false.
     */
    private static boolean active = false;
    /**
     * X key state from the previous tick, so only a press edge acts. start() sets it true, so an X
     * already held when the overlay starts does nothing until it is released and pressed again.
     */
    private static boolean xWasDown = false;

    /**
     * Screen pixels per map cell. Each cell covers one block, so this is also the pixels-per-block
     * scale used to place the target marker.
     */
    private static final int MAP_CELL_SIZE = 5;
    /**
     * Ticks between forced map rebuilds; onClientTick counts it down and each rebuild resets it.
     */
    private static final int MAP_REFRESH_TICKS = 24;

    private static int mapRefreshTicks = 0;
    private static int cachedCellsX = 0;
    private static int cachedCellsY = 0;
    /**
     * Sentinel centre values. Because cachedMapColors starts empty, its length never matches the
     * grid at first, so the first updateMapCache call always rebuilds.
     */
    private static int cachedCenterX = Integer.MIN_VALUE;
    private static int cachedCenterY = Integer.MIN_VALUE;
    private static int cachedCenterZ = Integer.MIN_VALUE;
    private static String cachedDimension = "";
    /**
     * Row-major opaque colours at index cellZ * cachedCellsX + cellX; each refresh replaces the
     * array with a new one.
     */
    private static int[] cachedMapColors = new int[0];

    private PhoneGpsCompactOverlay() {
    }

    /**
     * Zeroing mapRefreshTicks makes the next render rebuild the map, so no cells from an earlier
     * session are shown.
     */
    public static void start() {
        active = true;
        xWasDown = true;
        mapRefreshTicks = 0;
    }

    public static void stop() {
        active = false;
        xWasDown = false;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase passes, so the key check and the countdown run once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (!active) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        // Without a player or level there is nothing to map, so the overlay switches itself off
        // instead of staying active.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            stop();
            return;
        }

        long window = minecraft.m_91268_().m_85439_();
        // GLFW reports 1 (GLFW_PRESS) while the key is held down.
        boolean xDown = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_X) == 1;

        // Acts only on the change from up to down, and only while f_91080_ is null, so pressing X
        // in an open screen does nothing. stop() runs before the screen opens, which ends the
        // panel drawing.
        if (xDown && !xWasDown && minecraft.f_91080_ == null) {
            stop();
            minecraft.m_91152_(new PhoneGpsScreen());
            PhoneSoundManager.playClick();
            return;
        }

        xWasDown = xDown;

        // Stops at zero; updateMapCache treats zero as due and resets the count to
        // MAP_REFRESH_TICKS.
        if (mapRefreshTicks > 0) {
            mapRefreshTicks--;
        }
    }

    @SubscribeEvent
    public static void onRenderPost(RenderGuiOverlayEvent.Post event) {
        if (!active) {
            return;
        }

        // Only overlay events whose id contains hotbar draw the panel, so other overlay post
        // events do not repeat it.
        if (!shouldDrawGpsOverlay(event)) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }

        GuiGraphics guiGraphics = event.getGuiGraphics();

        int screenWidth = Minecraft.m_91087_().m_91268_().m_85445_();
        int screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();

        int overlayWidth = 104;
        int overlayHeight = 76;

        // Anchors the 104 x 76 panel 8 px in from the right and bottom of the screen size read
        // above.
        int x = screenWidth - overlayWidth - 8;
        int y = screenHeight - overlayHeight - 8;

        String backHint = PhoneLanguageStore.text(
                "Press X to go back",
                "Geri dönmek için X",
                "X: назад",
                "X: volver"
        );

        int backHintWidth = minecraft.f_91062_.m_92895_(backHint);
        // Right-aligns the hint with the panel's right edge, 13 px above the panel. It is never
        // placed closer than 4 px to the left or top edge, so wide text or a short window keeps it
        // on screen.
        int backHintX = Math.max(4, x + overlayWidth - backHintWidth);
        int backHintY = Math.max(4, y - 13);

        // Backing strip padded 4 px on each side of the text and 3 px above it.
        guiGraphics.m_280509_(
                backHintX - 4,
                backHintY - 3,
                backHintX + backHintWidth + 4,
                backHintY + 10,
                0xAA020617
        );

        guiGraphics.m_280056_(
                minecraft.f_91062_,
                backHint,
                backHintX,
                backHintY,
                0xFFFFFFFF,
                false
        );

        // Layers are drawn back to front: a 3 px shadow border, the panel body, then the map
        // frame. The frame ends 18 px above the bottom, leaving a row for the title.
        guiGraphics.m_280509_(
                x - 3,
                y - 3,
                x + overlayWidth + 3,
                y + overlayHeight + 3,
                0xAA020617
        );

        guiGraphics.m_280509_(
                x,
                y,
                x + overlayWidth,
                y + overlayHeight,
                0xEE111827
        );

        guiGraphics.m_280509_(
                x + 4,
                y + 4,
                x + overlayWidth - 4,
                y + overlayHeight - 18,
                0xFF0B1220
        );

        // The map area sits 2 px inside the frame. With the fixed sizes it is 92 x 50 px, so its
        // centre, where the player triangle goes, is (mapX + 46, mapY + 25).
        int mapX = x + 6;
        int mapY = y + 6;
        int mapWidth = overlayWidth - 12;
        int mapHeight = overlayHeight - 26;

        int centerX = mapX + mapWidth / 2;
        int centerY = mapY + mapHeight / 2;

        // The map is drawn first so the guide line, triangle and target are painted over it. The
        // target comes after the triangle, so it stays visible when the two overlap.
        drawAerialMap(guiGraphics, minecraft, mapX, mapY, mapWidth, mapHeight);

        TargetMarker marker = getTargetMarker(
                minecraft.f_91074_,
                mapX,
                mapY,
                mapWidth,
                mapHeight,
                centerX,
                centerY
        );

        if (marker != null) {
            drawLine(guiGraphics, centerX, centerY, marker.x(), marker.y(), 0x99FDE68A);
        }

        drawPlayerTriangle(guiGraphics, minecraft.f_91074_, centerX, centerY);
        drawTarget(guiGraphics, marker);

        // Shows the target name cut to 12 characters, or a fixed label when there is no target.
        String title = PhoneGpsScreen.hasTarget()
                ? trim(PhoneGpsScreen.getTargetName(), 12)
                : "Mini GPS";

        String hint = "X";

        guiGraphics.m_280056_(
                minecraft.f_91062_,
                title,
                x + 6,
                y + overlayHeight - 13,
                0xFFFFFFFF,
                false
        );

        guiGraphics.m_280056_(
                minecraft.f_91062_,
                hint,
                x + overlayWidth - minecraft.f_91062_.m_92895_(hint) - 7,
                y + overlayHeight - 13,
                0xFFBAE6FD,
                false
        );
    }

    /**
     * If reading the overlay id fails, this returns true, and then every overlay event draws the
     * panel.
     */
    private static boolean shouldDrawGpsOverlay(RenderGuiOverlayEvent.Post event) {
        try {
            String overlayId = event.getOverlay()
                    .id()
                    .toString()
                    .toLowerCase();

            return overlayId.contains("hotbar");
        } catch (Exception ignored) {
            return true;
        }
    }

    private static void drawAerialMap(
            GuiGraphics guiGraphics,
            Minecraft minecraft,
            int mapX,
            int mapY,
            int mapWidth,
            int mapHeight
    ) {
        LocalPlayer player = minecraft.f_91074_;
        ClientLevel level = minecraft.f_91073_;

        // Rounds up so a partial cell covers the leftover pixels: 92 px gives (92 + 4) / 5 = 19
        // columns and 50 px gives 10 rows. The max keeps at least one cell for a zero-size area.
        int cellsX = Math.max(1, (mapWidth + MAP_CELL_SIZE - 1) / MAP_CELL_SIZE);
        int cellsY = Math.max(1, (mapHeight + MAP_CELL_SIZE - 1) / MAP_CELL_SIZE);

        // After this call cachedCellsX and cachedCellsY equal cellsX and cellsY whether or not a
        // rebuild happened, so every index below stays inside cachedMapColors.
        updateMapCache(level, player, cellsX, cellsY);

        for (int cellZ = 0; cellZ < cachedCellsY; cellZ++) {
            for (int cellX = 0; cellX < cachedCellsX; cellX++) {
                int index = cellZ * cachedCellsX + cellX;

                int x = mapX + cellX * MAP_CELL_SIZE;
                int y = mapY + cellZ * MAP_CELL_SIZE;
                // Clips the last column and row to the map: column 18 starts at mapX + 90 and is
                // cut to 2 px at mapX + 92.
                int right = Math.min(x + MAP_CELL_SIZE, mapX + mapWidth);
                int bottom = Math.min(y + MAP_CELL_SIZE, mapY + mapHeight);

                guiGraphics.m_280509_(x, y, right, bottom, cachedMapColors[index]);
            }
        }

        // A faint tint over the whole map, then a 1 px line along each of the four edges.
        guiGraphics.m_280509_(
                mapX,
                mapY,
                mapX + mapWidth,
                mapY + mapHeight,
                0x11000000
        );

        guiGraphics.m_280509_(mapX, mapY, mapX + mapWidth, mapY + 1, 0x6638BDF8);
        guiGraphics.m_280509_(mapX, mapY + mapHeight - 1, mapX + mapWidth, mapY + mapHeight, 0x6638BDF8);
        guiGraphics.m_280509_(mapX, mapY, mapX + 1, mapY + mapHeight, 0x6638BDF8);
        guiGraphics.m_280509_(mapX + mapWidth - 1, mapY, mapX + mapWidth, mapY + mapHeight, 0x6638BDF8);
    }

    private static void updateMapCache(
            ClientLevel level,
            LocalPlayer player,
            int cellsX,
            int cellsY
    ) {
        BlockPos playerPos = player.m_20183_();

        String dimension = level.m_46472_()
                .m_135782_()
                .toString();

        // Only horizontal movement counts; a change in height alone waits for the timer.
        boolean movedEnough =
                Math.abs(playerPos.m_123341_() - cachedCenterX) >= 6
                        || Math.abs(playerPos.m_123343_() - cachedCenterZ) >= 6;

        // A rebuild happens if the grid size or dimension changed, the countdown reached zero, or
        // the player moved 6 or more blocks along X or Z since the last rebuild.
        boolean needsRefresh =
                cachedMapColors.length != cellsX * cellsY
                        || cachedCellsX != cellsX
                        || cachedCellsY != cellsY
                        || !dimension.equals(cachedDimension)
                        || mapRefreshTicks <= 0
                        || movedEnough;

        if (!needsRefresh) {
            return;
        }

        cachedCellsX = cellsX;
        cachedCellsY = cellsY;
        // The Y stored here is the reference height for every cell's shade until the next rebuild.
        cachedCenterX = playerPos.m_123341_();
        cachedCenterY = playerPos.m_123342_();
        cachedCenterZ = playerPos.m_123343_();
        cachedDimension = dimension;
        cachedMapColors = new int[cellsX * cellsY];
        mapRefreshTicks = MAP_REFRESH_TICKS;

        // Integer halves put the player at cell (radiusX, radiusY). For a 19 x 10 grid that is
        // cell (9, 5), covering X offsets -9..+9 and Z offsets -5..+4.
        int radiusX = cellsX / 2;
        int radiusY = cellsY / 2;

        // One cell per block, centred on the player
        for (int cellZ = 0; cellZ < cellsY; cellZ++) {
            for (int cellX = 0; cellX < cellsX; cellX++) {
                int worldX = cachedCenterX + cellX - radiusX;
                int worldZ = cachedCenterZ + cellZ - radiusY;

                SurfacePixel pixel = getSurfacePixel(level, worldX, worldZ, cachedCenterY);

                // Shading uses the height difference from the player's Y, so higher ground comes
                // out lighter and lower ground darker.
                cachedMapColors[cellZ * cellsX + cellX] =
                        applyMapShade(pixel.color(), pixel.y() - cachedCenterY, cellX, cellZ);
            }
        }
    }

    private static SurfacePixel getSurfacePixel(
            ClientLevel level,
            int worldX,
            int worldZ,
            int playerY
    ) {
        int minY = level.m_141937_();
        // Starts one below the heightmap value. A column that ends below minY gets a fixed colour
        // at the player's Y, so its height shade is zero.
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, worldX, worldZ) - 1;

        if (surfaceY < minY) {
            return new SurfacePixel(0xFF162033, playerY);
        }

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(worldX, surfaceY, worldZ);
        BlockState state = level.m_8055_(pos);

        // Steps down while m_60795_ holds for the state, stopping at minY so the loop always ends.
        while (surfaceY > minY && state.m_60795_()) {
            surfaceY--;
            pos.m_122178_(worldX, surfaceY, worldZ);
            state = level.m_8055_(pos);
        }

        MapColor mapColor = state.m_284242_(level, pos);

        // A null colour or MapColor.f_283808_ falls back to a fixed grey.
        if (mapColor == null || mapColor == MapColor.f_283808_) {
            return new SurfacePixel(0xFF6B7280, surfaceY);
        }

        // Keeps only the RGB bits of f_283871_ and forces full alpha.
        return new SurfacePixel(0xFF000000 | (mapColor.f_283871_ & 0x00FFFFFF), surfaceY);
    }

    private static TargetMarker getTargetMarker(
            LocalPlayer player,
            int mapX,
            int mapY,
            int mapWidth,
            int mapHeight,
            int centerX,
            int centerY
    ) {
        if (!PhoneGpsScreen.hasTarget()) {
            return null;
        }

        // Offsets in blocks from the player's exact position to the target. X maps to screen right
        // and Z to screen down, matching the cell layout of the map.
        double dx = PhoneGpsScreen.getTargetX() - player.m_20185_();
        double dz = PhoneGpsScreen.getTargetZ() - player.m_20189_();

        // The marker uses MAP_CELL_SIZE px per block, so 5 blocks (from 50 / 10) reach the
        // half-height edge.
        double visibleRadiusBlocks = Math.min(mapWidth, mapHeight) / (2.0 * MAP_CELL_SIZE);

        double maxOffset = Math.max(Math.abs(dx), Math.abs(dz));
        // Farther targets are scaled so the larger axis lands on that radius. Example: dx = 50, dz
        // = 10 gives scale 0.1 and an offset of (+25, +5) px.
        double scale = maxOffset > visibleRadiusBlocks
                ? visibleRadiusBlocks / maxOffset
                : 1.0;

        // Same test as the scale choice; off-map markers are pulled to the radius and drawn in the
        // off-map style.
        boolean offMap = maxOffset > visibleRadiusBlocks;

        int dotX = centerX + (int) Math.round(dx * scale * MAP_CELL_SIZE);
        int dotY = centerY + (int) Math.round(dz * scale * MAP_CELL_SIZE);

        // Keeps both marker styles inside the map. With a 92 x 50 map the dot stays within mapX +
        // 4..mapX + 87 and mapY + 4..mapY + 45, so even the 7 px off-map square clears the edges.
        dotX = clamp(dotX, mapX + 4, mapX + mapWidth - 5);
        dotY = clamp(dotY, mapY + 4, mapY + mapHeight - 5);

        return new TargetMarker(dotX, dotY, offMap);
    }

    private static void drawPlayerTriangle(
            GuiGraphics guiGraphics,
            LocalPlayer player,
            int centerX,
            int centerY
    ) {
        // The angle from m_146908_ is in degrees. Forward is (-sin, cos) and right is (cos, sin).
        // At 0, forward is (0, 1), so the nose is at (centerX, centerY + 7) and the tail corners
        // are at (centerX + 4, centerY - 3) and (centerX - 4, centerY - 3).
        double yaw = Math.toRadians(player.m_146908_());

        double forwardX = -Math.sin(yaw);
        double forwardY = Math.cos(yaw);
        double rightX = Math.cos(yaw);
        double rightY = Math.sin(yaw);

        int noseX = centerX + (int) Math.round(forwardX * 7.0);
        int noseY = centerY + (int) Math.round(forwardY * 7.0);

        int leftX = centerX + (int) Math.round(-forwardX * 3.0 + rightX * 4.0);
        int leftY = centerY + (int) Math.round(-forwardY * 3.0 + rightY * 4.0);

        int rightTailX = centerX + (int) Math.round(-forwardX * 3.0 - rightX * 4.0);
        int rightTailY = centerY + (int) Math.round(-forwardY * 3.0 - rightY * 4.0);

        int innerNoseX = centerX + (int) Math.round(forwardX * 5.0);
        int innerNoseY = centerY + (int) Math.round(forwardY * 5.0);

        int innerLeftX = centerX + (int) Math.round(-forwardX * 2.0 + rightX * 3.0);
        int innerLeftY = centerY + (int) Math.round(-forwardY * 2.0 + rightY * 3.0);

        int innerRightX = centerX + (int) Math.round(-forwardX * 2.0 - rightX * 3.0);
        int innerRightY = centerY + (int) Math.round(-forwardY * 2.0 - rightY * 3.0);

        // Draws a shadow copy shifted 1 px down and right, then the white triangle, then a smaller
        // blue triangle inside it (nose 5 px, tail 2 px back and 3 px wide).
        fillTriangle(
                guiGraphics,
                noseX + 1,
                noseY + 1,
                leftX + 1,
                leftY + 1,
                rightTailX + 1,
                rightTailY + 1,
                0xAA020617
        );

        fillTriangle(
                guiGraphics,
                noseX,
                noseY,
                leftX,
                leftY,
                rightTailX,
                rightTailY,
                0xFFFFFFFF
        );

        fillTriangle(
                guiGraphics,
                innerNoseX,
                innerNoseY,
                innerLeftX,
                innerLeftY,
                innerRightX,
                innerRightY,
                0xFF38BDF8
        );
    }

    /**
     * Off-map targets get a 7 x 7 dark square with a 5 x 5 light centre; visible targets get a
     * single 5 x 5 square centred on the dot.
     */
    private static void drawTarget(
            GuiGraphics guiGraphics,
            TargetMarker marker
    ) {
        if (marker == null) {
            return;
        }

        if (marker.offMap()) {
            guiGraphics.m_280509_(
                    marker.x() - 3,
                    marker.y() - 3,
                    marker.x() + 4,
                    marker.y() + 4,
                    0xFF7C2D12
            );

            guiGraphics.m_280509_(
                    marker.x() - 2,
                    marker.y() - 2,
                    marker.x() + 3,
                    marker.y() + 3,
                    0xFFFFA028
            );

            return;
        }

        guiGraphics.m_280509_(
                marker.x() - 2,
                marker.y() - 2,
                marker.x() + 3,
                marker.y() + 3,
                0xFFF97316
        );
    }

    /**
     * Example: a block 5 above the player gives a shade of +15, and one 20 below gives -60,
     * clamped to -34. Cells with an even (cellX + cellZ) lose 4 more, so neighbouring cells of the
     * same colour alternate. Each channel is clamped to 0..255 and alpha is forced opaque.
     */
    private static int applyMapShade(int color, int heightDelta, int cellX, int cellZ) {
        int shade = clamp(heightDelta * 3, -34, 34);

        if ((cellX + cellZ) % 2 == 0) {
            shade -= 4;
        }

        int r = clamp(((color >> 16) & 0xFF) + shade, 0, 255);
        int g = clamp(((color >> 8) & 0xFF) + shade, 0, 255);
        int b = clamp((color & 0xFF) + shade, 0, 255);

        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * Integer Bresenham line that plots one pixel per step, including both endpoints. Each step
     * moves x, y or both toward (x2, y2), so the loop always reaches the end point and returns.
     */
    private static void drawLine(
            GuiGraphics guiGraphics,
            int x1,
            int y1,
            int x2,
            int y2,
            int color
    ) {
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);

        int stepX = x1 < x2 ? 1 : -1;
        int stepY = y1 < y2 ? 1 : -1;

        int error = dx - dy;
        int x = x1;
        int y = y1;

        while (true) {
            guiGraphics.m_280509_(x, y, x + 1, y + 1, color);

            if (x == x2 && y == y2) {
                return;
            }

            // Doubling the error avoids fractions. x advances when the error favours a horizontal
            // step, y when it favours a vertical one, and both advance on diagonal steps.
            int twiceError = error * 2;

            if (twiceError > -dy) {
                error -= dy;
                x += stepX;
            }

            if (twiceError < dx) {
                error += dx;
                y += stepY;
            }
        }
    }

    /**
     * Tests every pixel of the triangle's bounding box, which stays cheap for triangles a few
     * pixels across.
     */
    private static void fillTriangle(
            GuiGraphics guiGraphics,
            int x1,
            int y1,
            int x2,
            int y2,
            int x3,
            int y3,
            int color
    ) {
        int minX = Math.min(x1, Math.min(x2, x3));
        int maxX = Math.max(x1, Math.max(x2, x3));
        int minY = Math.min(y1, Math.min(y2, y3));
        int maxY = Math.max(y1, Math.max(y2, y3));

        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                if (isInsideTriangle(x, y, x1, y1, x2, y2, x3, y3)) {
                    guiGraphics.m_280509_(x, y, x + 1, y + 1, color);
                }
            }
        }
    }

    /**
     * A point counts as inside when the three edge signs do not disagree. Zero counts as either
     * sign, so pixels on an edge are filled and the winding order of the vertices does not matter.
     */
    private static boolean isInsideTriangle(
            int pointX,
            int pointY,
            int x1,
            int y1,
            int x2,
            int y2,
            int x3,
            int y3
    ) {
        int area1 = triangleSign(pointX, pointY, x1, y1, x2, y2);
        int area2 = triangleSign(pointX, pointY, x2, y2, x3, y3);
        int area3 = triangleSign(pointX, pointY, x3, y3, x1, y1);

        boolean hasNegative = area1 < 0 || area2 < 0 || area3 < 0;
        boolean hasPositive = area1 > 0 || area2 > 0 || area3 > 0;

        return !(hasNegative && hasPositive);
    }

    private static int triangleSign(
            int pointX,
            int pointY,
            int x1,
            int y1,
            int x2,
            int y2
    ) {
        // Cross product of (point - v2) and (v1 - v2); its sign tells which side of edge v1-v2 the
        // point lies on.
        return (pointX - x2) * (y1 - y2) - (x1 - x2) * (pointY - y2);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Null or blank input gives GPS. Otherwise surrounding whitespace is trimmed and the result is
     * cut to maxLength characters; for example, a 20-character name keeps its first 12.
     */
    private static String trim(String value, int maxLength) {
        if (value == null || value.trim().isEmpty()) {
            return "GPS";
        }

        String clean = value.trim();

        if (clean.length() <= maxLength) {
            return clean;
        }

        return clean.substring(0, maxLength);
    }

    /**
     * Block colour plus the Y where it was sampled, which the caller uses for height shading.
     */
    private record SurfacePixel(int color, int y) {
    }

    /**
     * Screen position of the target dot, and whether it was pulled in from beyond the visible
     * radius.
     */
    private record TargetMarker(int x, int y, boolean offMap) {
    }
}
