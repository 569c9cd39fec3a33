/*
 * Draws a phone-styled GPS screen with a live top-down terrain map around the player, the player's
 * coordinates and facing, a three-field coordinate editor and the distance to a chosen target. The
 * target is held in one static field, so it outlives this screen and is shared by every instance
 * and by the static getters; each change to it is also sent to PhoneGpsBridge. On each frame the
 * render method rebuilds the map colors only when updateMapCache decides to, and the tick method
 * counts down both that refresh timer and the toast timer. Click handling hit-tests the same fixed
 * offsets that the draw methods use, so moving a control means editing both places.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;
import org.lwjgl.glfw.GLFW;

public class PhoneGpsScreen extends PhoneScreenBase {

    /**
     * Immutable snapshot of the navigation target, stored in world coordinates. setTarget replaces
     * the whole record on each change rather than editing it.
     */
    private record GpsTarget(String name, double x, double y, double z) {
    }

    /**
     * Screen pixels per map cell. Each cell stands for one block column, so this value is also the
     * map's pixels-per-block scale used by getTargetMarker.
     */
    private static final int MAP_CELL_SIZE = 5;
    /**
     * Ticks a cached map stays valid while the player stands still. Once this runs out, the next
     * frame rebuilds the map.
     */
    private static final int MAP_REFRESH_TICKS = 14;

    /**
     * Static so the target survives closing and reopening the screen. null means no target, and
     * every getter and draw method checks for that case.
     */
    private static GpsTarget target;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    private EditBox xInput;
    private EditBox yInput;
    private EditBox zInput;

    /**
     * An empty string hides the toast. showToast fills it in and the tick method clears it once
     * toastTicks reaches zero.
     */
    private String toastMessage = "";
    private int toastTicks = 0;

    /**
     * Counts down in the tick method. When it reaches zero or below, updateMapCache refreshes the
     * map on the next frame.
     */
    private int mapRefreshTicks = 0;
    private int cachedCells = 0;
    /**
     * The center fields record the player block the cached colors were sampled around.
     * updateMapCache compares them with the current position to decide whether the player has
     * moved at least 4 blocks.
     */
    private int cachedCenterX = Integer.MIN_VALUE;
    private int cachedCenterY = Integer.MIN_VALUE;
    private int cachedCenterZ = Integer.MIN_VALUE;
    private String cachedDimension = "";
    /**
     * Starts empty, so its length cannot equal cells * cells on the first updateMapCache call, and
     * the first frame always builds the map.
     */
    private int[] cachedMapColors = new int[0];

    public PhoneGpsScreen() {
        super(Component.m_237113_("GPS"));
    }

    /**
     * A null or blank name becomes "Phone GPS", and any other name is trimmed. The bridge is
     * called after the field is set, so the static getters already return the new target while the
     * bridge runs.
     */
    public static void setTarget(String name, double x, double y, double z) {
        target = new GpsTarget(
                name == null || name.isBlank() ? "Phone GPS" : name.trim(),
                x,
                y,
                z
        );

        PhoneGpsBridge.setTarget(target.name, x, y, z);
    }

    /**
     * Clears the local target and the bridge's copy together, so the two stay in step.
     */
    public static void clearGpsTarget() {
        target = null;
        PhoneGpsBridge.clearTarget();
    }

    public static boolean hasTarget() {
        return target != null;
    }

    /**
     * The three coordinate getters return 0.0 when no target is set. Callers should check
     * hasTarget first, because 0.0 is also a valid coordinate.
     */
    public static double getTargetX() {
        return target == null ? 0.0D : target.x();
    }

    public static double getTargetY() {
        return target == null ? 0.0D : target.y();
    }

    public static double getTargetZ() {
        return target == null ? 0.0D : target.z();
    }

    public static String getTargetName() {
        return target == null ? "" : target.name();
    }

    /**
     * Builds the three coordinate inputs centred on a 170x285 phone. The same size and centring
     * formula are repeated in the render and click methods and must stay identical to them. If a
     * target already exists, its floored coordinates are written into the fresh inputs, so
     * reopening the screen shows the current target instead of empty fields.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The inputs start 49 pixels apart (14, 63, 112), which matches the X/Y/Z labels and the
        // input backgrounds that drawCoordinateEditor draws one pixel larger on each side.
        this.xInput = createCoordinateInput(phoneX + 14, phoneY + 179, 44, "X");
        this.yInput = createCoordinateInput(phoneX + 63, phoneY + 179, 44, "Y");
        this.zInput = createCoordinateInput(phoneX + 112, phoneY + 179, 44, "Z");

        if (target != null) {
            fillInputs(target.x, target.y, target.z);
        }

        this.m_142416_(this.xInput);
        this.m_142416_(this.yInput);
        this.m_142416_(this.zInput);
    }

    /**
     * Every input is a 16-pixel-high PhoneSilentEditBox coloured with the PhoneTheme input colors.
     * The caller supplies the position and width.
     */
    private EditBox createCoordinateInput(int x, int y, int width, String label) {
        EditBox input = new PhoneSilentEditBox(
            this.f_96547_,
            x,
            y,
            width,
            16,
            Component.m_237113_(label)
        );

        input.m_94199_(8);
        input.m_94182_(false);
        input.m_94202_(PhoneTheme.getReadableInputTextColor());
        input.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());

        return input;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        if (this.xInput != null) {
        }

        // A toast shown for 45 ticks counts down to zero and is cleared on the tick after that.
        // The message is therefore visible for 46 ticks.
        if (this.toastTicks > 0) {
            this.toastTicks--;
        } else {
            this.toastMessage = "";
        }

        if (this.mapRefreshTicks > 0) {
            this.mapRefreshTicks--;
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draw order sets the layering: the phone body first, then the panels, the toast, and the
        // brightness overlay over all of these. The home indicator bar comes after the superclass
        // call.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        this.drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        this.drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);

        this.drawMapPanel(guiGraphics, phoneX, phoneY);
        this.drawInfoPanel(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawCoordinateEditor(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        this.drawTargetStatus(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        this.drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Draws the home indicator bar 55 pixels in from each side and 3 pixels tall, near the
        // bottom edge of the phone.
        guiGraphics.m_280509_(
            phoneX + 55,
            phoneY + phoneHeight - 12,
            phoneX + phoneWidth - 55,
            phoneY + phoneHeight - 9,
            PhoneTheme.getHomeIndicatorColor()
        );
    }

    /**
     * Four nested rectangles from the outside in: a translucent shadow, then a black rim, a grey
     * bezel, and finally the dark screen surface.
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
                0xFF0B1220
        );
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + 22,
                0xFF111827
        );

        // Reads the wall-clock time on every frame, so the clock in the status bar updates without
        // any tick logic.
        String time = LocalTime.now().format(this.timeFormatter);

        guiGraphics.m_280056_(
                this.f_96547_,
                time,
                phoneX + 8,
                phoneY + 7,
                0xFFE5E7EB,
                false
        );

        int notchX = phoneX + phoneWidth / 2 - 18;

        guiGraphics.m_280509_(
                notchX,
                phoneY + 4,
                notchX + 36,
                phoneY + 14,
                0x77000000
        );

        // In airplane mode the right side of the status bar shows the localized "airplane" text.
        // Otherwise it shows "GPS".
        String networkText = (PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "GPS");

        guiGraphics.m_280056_(
                this.f_96547_,
                networkText,
                phoneX + phoneWidth - 58,
                phoneY + 7,
                0xFFE5E7EB,
                false
        );
    }

    /**
     * The back-arrow area (x+6, y+4, 24x20) and the MINI button (right-52, y+5, 44x18) match the
     * hit boxes tested in the click method, because y here is phoneY + 22. Change both together.
     */
    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;

        boolean backHovered = this.isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 20);

        guiGraphics.m_280509_(
                phoneX,
                y,
                phoneX + phoneWidth,
                y + 28,
                0xFF111827
        );

        guiGraphics.m_280509_(
            phoneX,
            y + 27,
            phoneX + phoneWidth,
            y + 28,
            0xFF243041
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                "<",
                phoneX + 11,
                y + 10,
                backHovered ? 0xFF38BDF8 : 0xFFE5E7EB,
                false
        );

        String title = "GPS";
        int titleWidth = this.f_96547_.m_92895_(title);

        guiGraphics.m_280056_(
                this.f_96547_,
                title,
                phoneX + phoneWidth / 2 - titleWidth / 2,
                y + 10,
                0xFFE5E7EB,
                false
        );

        int miniButtonX = phoneX + phoneWidth - 52;
        int miniButtonY = y + 5;
        int miniButtonWidth = 44;
        int miniButtonHeight = 18;
        boolean minimizeHovered = this.isInside(mouseX, mouseY, miniButtonX, miniButtonY, miniButtonWidth, miniButtonHeight);

        guiGraphics.m_280509_(
            miniButtonX,
            miniButtonY,
            miniButtonX + miniButtonWidth,
            miniButtonY + miniButtonHeight,
            minimizeHovered ? 0xFF2563EB : 0xFF1E40AF
        );

        guiGraphics.m_280509_(
            miniButtonX + 1,
            miniButtonY + 1,
            miniButtonX + miniButtonWidth - 1,
            miniButtonY + 2,
            0x6638BDF8
        );

        String miniText = "MINI";
        int miniTextWidth = this.f_96547_.m_92895_(miniText);
        guiGraphics.m_280056_(
            this.f_96547_,
            miniText,
            miniButtonX + (miniButtonWidth - miniTextWidth) / 2,
            miniButtonY + 6,
            0xFFFFFFFF,
            false
        );
    }

    /**
     * The map is an 86-pixel square whose centre is the player. Layering is terrain, then border,
     * then a line to the target, then the "N" label, the player arrow and the target dot. The line
     * is drawn before the arrow and dot so they cover its ends.
     */
    private void drawMapPanel(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int mapX = phoneX + 14;
        int mapY = phoneY + 58;
        int mapSize = 86;
        int centerX = mapX + mapSize / 2;
        int centerY = mapY + mapSize / 2;

        this.drawAerialMap(guiGraphics, mapX, mapY, mapSize);

        guiGraphics.m_280509_(mapX, mapY, mapX + mapSize, mapY + 1, 0x5538BDF8);
        guiGraphics.m_280509_(mapX, mapY + mapSize - 1, mapX + mapSize, mapY + mapSize, 0x5538BDF8);
        guiGraphics.m_280509_(mapX, mapY, mapX + 1, mapY + mapSize, 0x5538BDF8);
        guiGraphics.m_280509_(mapX + mapSize - 1, mapY, mapX + mapSize, mapY + mapSize, 0x5538BDF8);

        TargetMarker targetMarker = this.getTargetMarker(mapX, mapY, mapSize, centerX, centerY);
        if (targetMarker != null) {
            this.drawLine(guiGraphics, centerX, centerY, targetMarker.x(), targetMarker.y(), 0x88FDE68A);
        }

        guiGraphics.m_280056_(
                this.f_96547_,
                "N",
                centerX - 2,
                mapY + 5,
                0xFFBAE6FD,
                false
        );

        this.drawPlayerArrow(guiGraphics, centerX, centerY);
        this.drawTargetDot(guiGraphics, targetMarker);
    }

    /**
     * With no player or level there is nothing to sample, so the map area is filled with a plain
     * color. cells is the rounded-up cell count, for example (86 + 4) / 5 = 18, so the grid covers
     * the whole map. The last row and column are clipped by the Math.min calls: cell 17 starts at
     * pixel 85 and is only 1 pixel wide.
     */
    private void drawAerialMap(GuiGraphics guiGraphics, int mapX, int mapY, int mapSize) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        ClientLevel level = Minecraft.m_91087_().f_91073_;

        if (player == null || level == null) {
            guiGraphics.m_280509_(
                    mapX,
                    mapY,
                    mapX + mapSize,
                    mapY + mapSize,
                    0xFF102A43
            );

            return;
        }

        int cells = Math.max(1, (mapSize + MAP_CELL_SIZE - 1) / MAP_CELL_SIZE);

        this.updateMapCache(level, player, cells);

        // Loops over cachedCells, not cells. The two are equal after updateMapCache, so the index
        // always stays within cachedMapColors.
        for (int cellZ = 0; cellZ < this.cachedCells; cellZ++) {
            for (int cellX = 0; cellX < this.cachedCells; cellX++) {
                int index = cellZ * this.cachedCells + cellX;
                int x = mapX + cellX * MAP_CELL_SIZE;
                int y = mapY + cellZ * MAP_CELL_SIZE;
                int right = Math.min(x + MAP_CELL_SIZE, mapX + mapSize);
                int bottom = Math.min(y + MAP_CELL_SIZE, mapY + mapSize);

                guiGraphics.m_280509_(x, y, right, bottom, this.cachedMapColors[index]);
            }
        }

        // A nearly transparent dark layer over the whole map slightly darkens the terrain colors.
        guiGraphics.m_280509_(
                mapX,
                mapY,
                mapX + mapSize,
                mapY + mapSize,
                0x11000000
        );
    }

    /**
     * Rebuilds the grid when the cell count changes, the dimension changes, the refresh timer runs
     * out, or the player moves 4 or more blocks on any axis. Otherwise the old colors are reused.
     * Cells cover blocks from center - radius to center + radius - 1 for an even count: with 18
     * cells, radius is 9, so the columns run from x-9 to x+8. The player's column is cell 9, which
     * is drawn at pixels 45 to 49, next to the map centre at pixel 43.
     */
    private void updateMapCache(ClientLevel level, LocalPlayer player, int cells) {
        BlockPos playerPos = player.m_20183_();
        String dimension = level.m_46472_().m_135782_().toString();

        boolean movedEnough =
                Math.abs(playerPos.m_123341_() - this.cachedCenterX) >= 4 ||
                        Math.abs(playerPos.m_123343_() - this.cachedCenterZ) >= 4 ||
                        Math.abs(playerPos.m_123342_() - this.cachedCenterY) >= 4;

        boolean needsRefresh =
                this.cachedMapColors.length != cells * cells ||
                        this.cachedCells != cells ||
                        !dimension.equals(this.cachedDimension) ||
                        this.mapRefreshTicks <= 0 ||
                        movedEnough;

        if (!needsRefresh) {
            return;
        }

        // The cache fields and the timer are written before sampling. The colors are then computed
        // relative to this same centre Y, which the shade uses as its height reference.
        this.cachedCells = cells;
        this.cachedCenterX = playerPos.m_123341_();
        this.cachedCenterY = playerPos.m_123342_();
        this.cachedCenterZ = playerPos.m_123343_();
        this.cachedDimension = dimension;
        this.cachedMapColors = new int[cells * cells];
        this.mapRefreshTicks = MAP_REFRESH_TICKS;

        int radius = cells / 2;

        for (int cellZ = 0; cellZ < cells; cellZ++) {
            for (int cellX = 0; cellX < cells; cellX++) {
                int worldX = this.cachedCenterX + cellX - radius;
                int worldZ = this.cachedCenterZ + cellZ - radius;
                SurfacePixel pixel = this.getSurfacePixel(level, worldX, worldZ, this.cachedCenterY);
                this.cachedMapColors[cellZ * cells + cellX] = this.applyMapShade(
                        pixel.color(),
                        pixel.y() - this.cachedCenterY,
                        cellX,
                        cellZ
                );
            }
        }
    }

    /**
     * The heightmap gives the first open Y above the surface, so subtracting 1 gives the top
     * block. A column with no block above the minimum gets a fixed dark color and the player's own
     * Y, which gives a height difference of zero and so no height shading. If the walk down
     * reaches minY while still on air, the block at minY is used.
     */
    private SurfacePixel getSurfacePixel(ClientLevel level, int worldX, int worldZ, int playerY) {
        int minY = level.m_141937_();
        int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE, worldX, worldZ) - 1;

        if (surfaceY < minY) {
            return new SurfacePixel(0xFF162033, playerY);
        }

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(worldX, surfaceY, worldZ);
        BlockState state = level.m_8055_(pos);

        // Walk down past air until a solid surface block is found
        while (surfaceY > minY && state.m_60795_()) {
            surfaceY--;
            pos.m_122178_(worldX, surfaceY, worldZ);
            state = level.m_8055_(pos);
        }

        return new SurfacePixel(this.getSurfaceColor(level, pos, state), surfaceY);
    }

    /**
     * A null map color, or the particular MapColor constant compared here, falls back to flat
     * grey. Otherwise the map color's RGB is used with full alpha forced on.
     */
    private int getSurfaceColor(ClientLevel level, BlockPos pos, BlockState state) {
        MapColor mapColor = state.m_284242_(level, pos);

        if (mapColor == null || mapColor == MapColor.f_283808_) {
            return 0xFF6B7280;
        }

        return 0xFF000000 | (mapColor.f_283871_ & 0x00FFFFFF);
    }

    /**
     * Raises or lowers all three channels by three times the height difference, limited to ±34.
     * Cells where cellX + cellZ is even are darkened by 4 more, which gives the grid a faint
     * checkerboard. For example, a block 5 above the player on an even cell gives 15 - 4 = 11, so
     * 0xFF405060 becomes 0xFF4B5B6B. Each channel is clamped to 0..255, so very bright or dark
     * colors do not wrap around.
     */
    private int applyMapShade(int color, int heightDelta, int cellX, int cellZ) {
        int shade = this.clamp(heightDelta * 3, -34, 34);

        if (((cellX + cellZ) & 1) == 0) {
            shade -= 4;
        }

        int r = this.clamp(((color >> 16) & 0xFF) + shade, 0, 255);
        int g = this.clamp(((color >> 8) & 0xFF) + shade, 0, 255);
        int b = this.clamp((color & 0xFF) + shade, 0, 255);

        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * Rotates the arrow by the player's yaw. A yaw of 0 gives the direction (0, 1), pointing down
     * the screen, which matches world +Z being drawn downward on the map. A yaw of 90 gives (-1,
     * 0), pointing left. Three triangles are stacked: a dark shadow shifted by one pixel, a larger
     * white outline, and a smaller blue fill, with a light line from the centre to the fill's tip.
     */
    private void drawPlayerArrow(GuiGraphics guiGraphics, int centerX, int centerY) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        double radians = Math.toRadians(player.m_146908_());
        double dirX = -Math.sin(radians);
        double dirY = Math.cos(radians);
        double sideX = Math.cos(radians);
        double sideY = Math.sin(radians);

        int shadowTipX = centerX + (int) Math.round(dirX * 8.0D) + 1;
        int shadowTipY = centerY + (int) Math.round(dirY * 8.0D) + 1;
        int shadowLeftX = centerX + (int) Math.round(-dirX * 4.0D + sideX * 5.0D) + 1;
        int shadowLeftY = centerY + (int) Math.round(-dirY * 4.0D + sideY * 5.0D) + 1;
        int shadowRightX = centerX + (int) Math.round(-dirX * 4.0D - sideX * 5.0D) + 1;
        int shadowRightY = centerY + (int) Math.round(-dirY * 4.0D - sideY * 5.0D) + 1;

        int outlineTipX = centerX + (int) Math.round(dirX * 8.0D);
        int outlineTipY = centerY + (int) Math.round(dirY * 8.0D);
        int outlineLeftX = centerX + (int) Math.round(-dirX * 4.0D + sideX * 5.0D);
        int outlineLeftY = centerY + (int) Math.round(-dirY * 4.0D + sideY * 5.0D);
        int outlineRightX = centerX + (int) Math.round(-dirX * 4.0D - sideX * 5.0D);
        int outlineRightY = centerY + (int) Math.round(-dirY * 4.0D - sideY * 5.0D);

        int tipX = centerX + (int) Math.round(dirX * 6.0D);
        int tipY = centerY + (int) Math.round(dirY * 6.0D);
        int leftX = centerX + (int) Math.round(-dirX * 3.0D + sideX * 3.0D);
        int leftY = centerY + (int) Math.round(-dirY * 3.0D + sideY * 3.0D);
        int rightX = centerX + (int) Math.round(-dirX * 3.0D - sideX * 3.0D);
        int rightY = centerY + (int) Math.round(-dirY * 3.0D - sideY * 3.0D);

        this.fillTriangle(guiGraphics, shadowTipX, shadowTipY, shadowLeftX, shadowLeftY, shadowRightX, shadowRightY, 0xAA020617);
        this.fillTriangle(guiGraphics, outlineTipX, outlineTipY, outlineLeftX, outlineLeftY, outlineRightX, outlineRightY, 0xFFFFFFFF);
        this.fillTriangle(guiGraphics, tipX, tipY, leftX, leftY, rightX, rightY, 0xFF38BDF8);
        this.drawLine(guiGraphics, centerX, centerY, tipX, tipY, 0xFFE0F2FE);
    }

    /**
     * Returns null when there is no player or no target, and the callers skip the line and the dot
     * in that case. World dx maps to screen x and dz maps to screen y, five pixels per block, the
     * same scale as the terrain. A target 3 blocks east therefore sits 15 pixels right of centre.
     */
    private TargetMarker getTargetMarker(int mapX, int mapY, int mapSize, int centerX, int centerY) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || target == null) {
            return null;
        }

        double dx = target.x - player.m_20185_();
        double dz = target.z - player.m_20189_();
        double maxOffset = Math.max(Math.abs(dx), Math.abs(dz));
        // 86 / 2 / 5 = 8.6 block units are shown at MAP_CELL_SIZE pixels each, matching the
        // terrain, before the offset starts to be scaled down.
        double visibleRadiusBlocks = (mapSize / 2.0D) / MAP_CELL_SIZE;
        // Beyond that, both axes are scaled by the same factor, so the direction is kept. For
        // example, dx = 100 and dz = -50 give scale 0.086 and pixel offsets +43 and -21.
        double scale = maxOffset > visibleRadiusBlocks
                ? visibleRadiusBlocks / maxOffset
                : 1.0D;
        boolean offMap = maxOffset > visibleRadiusBlocks;
        int dotX = centerX + (int) Math.round(dx * scale * MAP_CELL_SIZE);
        int dotY = centerY + (int) Math.round(dz * scale * MAP_CELL_SIZE);
        // After scaling, the dot is also clamped 4 pixels inside the edges, so the 7-pixel off-map
        // square drawn around it stays within the map border.
        dotX = this.clamp(dotX, mapX + 4, mapX + mapSize - 5);
        dotY = this.clamp(dotY, mapY + 4, mapY + mapSize - 5);

        return new TargetMarker(dotX, dotY, offMap);
    }

    /**
     * Off-map targets get a larger two-tone square at the clamped edge position. Targets on the
     * map get a single 5-pixel orange square.
     */
    private void drawTargetDot(GuiGraphics guiGraphics, TargetMarker marker) {
        if (marker == null) {
            return;
        }

        if (marker.offMap()) {
            guiGraphics.m_280509_(marker.x() - 3, marker.y() - 3, marker.x() + 4, marker.y() + 4, 0xFF7C2D12);
            guiGraphics.m_280509_(marker.x() - 2, marker.y() - 2, marker.x() + 3, marker.y() + 3, 0xFFFFA028);
            return;
        }

        guiGraphics.m_280509_(marker.x() - 2, marker.y() - 2, marker.x() + 3, marker.y() + 3, 0xFFF97316);
    }

    /**
     * The panel is 50 pixels wide (170 - 120), to the right of the map. It shows the player's
     * block coordinates, the compass heading from getCardinal and a short dimension name, each 14
     * pixels apart.
     */
    private void drawInfoPanel(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        int x = phoneX + 106;
        int y = phoneY + 58;
        int width = phoneWidth - 120;

        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + 86,
                0xFF172033
        );

        if (player == null) {
            guiGraphics.m_280056_(this.f_96547_, this.text("No player", "Oyuncu yok", "Нет игрока", "Sin jugador"), x + 6, y + 38, 0xFFE5E7EB, false);
            return;
        }

        BlockPos pos = player.m_20183_();

        guiGraphics.m_280056_(this.f_96547_, "X " + pos.m_123341_(), x + 6, y + 9, 0xFFE5E7EB, false);
        guiGraphics.m_280056_(this.f_96547_, "Y " + pos.m_123342_(), x + 6, y + 23, 0xFFE5E7EB, false);
        guiGraphics.m_280056_(this.f_96547_, "Z " + pos.m_123343_(), x + 6, y + 37, 0xFFE5E7EB, false);

        guiGraphics.m_280056_(this.f_96547_, this.getCardinal(player.m_146908_()), x + 6, y + 51, 0xFFBAE6FD, false);
        guiGraphics.m_280056_(this.f_96547_, this.shortDimension(), x + 6, y + 65, 0xFFCBD5E1, false);
    }

    /**
     * The layout of this card must match the click method. The three buttons at x offsets 15, 64
     * and 113 with y offset 204 are hit-tested there with the same 43x18 size.
     */
    private void drawCoordinateEditor(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int cardX = phoneX + 14;
        int cardY = phoneY + 153;
        int cardWidth = 142;

        guiGraphics.m_280509_(
            cardX,
            cardY,
            cardX + cardWidth,
            cardY + 77,
            0xFFE5E7EB
        );

        guiGraphics.m_280509_(
                cardX,
                cardY,
                cardX + cardWidth,
                cardY + 1,
                0xFF38BDF8
        );

        guiGraphics.m_280056_(
                this.f_96547_,
            this.text("Target coordinates", "Hedef koordinat", "Координаты цели", "Coordenadas"),
                cardX + 7,
                cardY + 7,
            0xFF0F172A,
                false
        );

        guiGraphics.m_280056_(this.f_96547_, "X", cardX + 7, cardY + 21, 0xFF64748B, false);
        guiGraphics.m_280056_(this.f_96547_, "Y", cardX + 56, cardY + 21, 0xFF64748B, false);
        guiGraphics.m_280056_(this.f_96547_, "Z", cardX + 105, cardY + 21, 0xFF64748B, false);

        this.drawInputBack(guiGraphics, phoneX + 13, phoneY + 178, 46, 18);
        this.drawInputBack(guiGraphics, phoneX + 62, phoneY + 178, 46, 18);
        this.drawInputBack(guiGraphics, phoneX + 111, phoneY + 178, 46, 18);

        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, this.xInput, phoneX + 17, phoneY + 183, 38, "X");
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, this.yInput, phoneX + 66, phoneY + 183, 38, "Y");
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, this.zInput, phoneX + 115, phoneY + 183, 38, "Z");

        this.drawButton(guiGraphics, phoneX + 15, phoneY + 204, 43, 18, this.text("Here", "Burası", "Здесь", "Aquí"), 0xFF14B8A6, mouseX, mouseY);
        this.drawButton(guiGraphics, phoneX + 64, phoneY + 204, 43, 18, this.text("Set", "Başlat", "Старт", "Fijar"), 0xFF2563EB, mouseX, mouseY);
        this.drawButton(guiGraphics, phoneX + 113, phoneY + 204, 43, 18, this.text("Clear", "Sil", "Сброс", "Borrar"), 0xFFEF4444, mouseX, mouseY);
    }

    private void drawInputBack(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        guiGraphics.m_280509_(
                x,
                y,
                x + width,
            y + height,
            PhoneTheme.getReadableInputColor()
        );

        guiGraphics.m_280509_(
                x,
                y + height - 1,
                x + width,
            y + height,
            PhoneTheme.getReadableInputBorderColor()
        );
    }

    /**
     * Hovering lightens the button color. The label is shortened to the button width minus 6 and
     * then centred horizontally.
     */
    private void drawButton(GuiGraphics guiGraphics, int x, int y, int width, int height, String label, int color, int mouseX, int mouseY) {
        boolean hovered = this.isInside(mouseX, mouseY, x, y, width, height);
        int fillColor = hovered ? this.lighten(color) : color;

        guiGraphics.m_280509_(x, y, x + width, y + height, fillColor);

        String shown = this.trimText(label, width - 6);
        int textWidth = this.f_96547_.m_92895_(shown);

        guiGraphics.m_280056_(
                this.f_96547_,
                shown,
                x + (width - textWidth) / 2,
                y + 6,
                0xFFFFFFFF,
                false
        );
    }

    private void drawTargetStatus(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int cardX = phoneX + 14;
        int cardY = phoneY + 235;
        int cardWidth = phoneWidth - 28;

        guiGraphics.m_280509_(
                cardX,
                cardY,
                cardX + cardWidth,
                cardY + 28,
                0xFF111827
        );

        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        if (player == null) {
            guiGraphics.m_280056_(this.f_96547_, this.text("Position unavailable", "Konum yok", "Позиция недоступна", "Posición no disponible"), cardX + 7, cardY + 10, 0xFFE5E7EB, false);
            return;
        }

        if (target == null) {
            guiGraphics.m_280056_(this.f_96547_, this.text("No target selected", "Hedef seçilmedi", "Цель не выбрана", "Sin objetivo"), cardX + 7, cardY + 6, 0xFFE5E7EB, false);
            guiGraphics.m_280056_(
                    this.f_96547_,
                    this.trimText(this.text("Use Set to start navigation", "Başlat ile navigasyonu aç", "Нажмите Старт", "Pulsa Fijar"), cardWidth - 14),
                    cardX + 7,
                    cardY + 17,
                    0xFF94A3B8,
                    false
            );
            return;
        }

        double dx = target.x - player.m_20185_();
        double dy = target.y - player.m_20186_();
        double dz = target.z - player.m_20189_();
        // Includes the vertical difference. For example, dx 3, dy 4 and dz 12 give a distance of
        // 13.0.
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // Locale.ROOT keeps the decimal separator a dot whatever the system locale, for example
        // "13.0 m".
        String distanceText = String.format(Locale.ROOT, "%.1f m", distance);

        String line = this.trimText(this.text("Target ", "Hedef ", "Цель ", "Objetivo ") + this.formatBlock(target.x, target.y, target.z), cardWidth - 14);

        guiGraphics.m_280056_(this.f_96547_, line, cardX + 7, cardY + 6, 0xFFE5E7EB, false);
        guiGraphics.m_280056_(this.f_96547_, this.text("Distance ", "Mesafe ", "Дистанция ", "Distancia ") + distanceText, cardX + 7, cardY + 17, 0xFFBAE6FD, false);
    }

    /**
     * Integer Bresenham line that plots one pixel per step and includes both endpoints. From (0,0)
     * to (3,1), err starts at 2 and the pixels are (0,0), (1,0), (2,1), (3,1). Each step moves x,
     * y or both toward the end point, so the loop reaches it and ends.
     */
    private void drawLine(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int color) {
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        int err = dx - dy;

        int x = x1;
        int y = y1;

        while (true) {
            guiGraphics.m_280509_(x, y, x + 1, y + 1, color);

            if (x == x2 && y == y2) {
                break;
            }

            int twiceErr = err * 2;

            if (twiceErr > -dy) {
                err -= dy;
                x += sx;
            }

            if (twiceErr < dx) {
                err += dx;
                y += sy;
            }
        }
    }

    /**
     * Tests every pixel in the triangle's bounding box with isInsideTriangle. The cost grows with
     * the box area, which is small for the arrow triangles here, at most about 17x17.
     */
    private void fillTriangle(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int x3, int y3, int color) {
        int minX = Math.min(x1, Math.min(x2, x3));
        int maxX = Math.max(x1, Math.max(x2, x3));
        int minY = Math.min(y1, Math.min(y2, y3));
        int maxY = Math.max(y1, Math.max(y2, y3));

        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                if (this.isInsideTriangle(x, y, x1, y1, x2, y2, x3, y3)) {
                    guiGraphics.m_280509_(x, y, x + 1, y + 1, color);
                }
            }
        }
    }

    /**
     * A point is inside when the three edge signs do not include both a negative and a positive
     * value. Zeros count as inside, so pixels on an edge are filled, and a flat triangle still
     * fills the pixels on its line.
     */
    private boolean isInsideTriangle(int px, int py, int x1, int y1, int x2, int y2, int x3, int y3) {
        int d1 = this.triangleSign(px, py, x1, y1, x2, y2);
        int d2 = this.triangleSign(px, py, x2, y2, x3, y3);
        int d3 = this.triangleSign(px, py, x3, y3, x1, y1);

        boolean hasNegative = d1 < 0 || d2 < 0 || d3 < 0;
        boolean hasPositive = d1 > 0 || d2 > 0 || d3 > 0;

        return !(hasNegative && hasPositive);
    }

    /**
     * Two-dimensional cross product of (p - v2) and (v1 - v2). Its sign tells which side of the
     * edge v1-v2 the point is on.
     */
    private int triangleSign(int px, int py, int x1, int y1, int x2, int y2) {
        return (px - x2) * (y1 - y2) - (x1 - x2) * (py - y2);
    }

    private void fillInputsFromPlayer() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        if (player != null) {
            this.fillInputs(player.m_20185_(), player.m_20186_(), player.m_20189_());
        }
    }

    /**
     * Returns without doing anything if any input is missing. Math.floor before the int cast
     * rounds toward negative infinity, so -0.5 becomes -1, not the 0 a plain cast would give,
     * which matches the block the position lies in.
     */
    private void fillInputs(double x, double y, double z) {
        if (this.xInput == null || this.yInput == null || this.zInput == null) {
            return;
        }

        this.xInput.m_94144_(String.valueOf((int) Math.floor(x)));
        this.yInput.m_94144_(String.valueOf((int) Math.floor(y)));
        this.zInput.m_94144_(String.valueOf((int) Math.floor(z)));
    }

    /**
     * Double.parseDouble accepts decimals and exponents, and surrounding whitespace is trimmed
     * first. If any field fails, the NumberFormatException skips setTarget, so the existing target
     * stays unchanged and only the error toast and sound appear. The success toast depends on
     * whether the bridge reports GPS as available.
     */
    private void setTargetFromInputs() {
        try {
            double x = Double.parseDouble(this.xInput.m_94155_().trim());
            double y = Double.parseDouble(this.yInput.m_94155_().trim());
            double z = Double.parseDouble(this.zInput.m_94155_().trim());

            setTarget("Phone GPS", x, y, z);

            boolean bridged = PhoneGpsBridge.isGpsAvailable();
            this.showToast(bridged
                    ? this.text("GPS target sent", "GPS hedefi gonderildi")
                    : this.text("Target set", "Hedef ayarlandi"));
            PhoneSoundManager.playClick();
        } catch (NumberFormatException exception) {
            this.showToast(this.text("Invalid coordinates", "Koordinat hatali"));
            PhoneSoundManager.playError();
        }
    }

    private void clearTarget() {
        clearGpsTarget();
        this.showToast(this.text("Target cleared", "Hedef silindi"));
        PhoneSoundManager.playClick();
    }

    /**
     * Uses only the path of the dimension key and drops the namespace. The three vanilla paths get
     * fixed labels, and any other path is shortened to 44 pixels with trimText.
     */
    private String shortDimension() {
        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91073_ == null) {
            return "World";
        }

        String path = minecraft.f_91073_.m_46472_().m_135782_().m_135815_();

        return switch (path) {
            case "overworld" -> "Overworld";
            case "the_nether" -> "Nether";
            case "the_end" -> "End";
            default -> this.trimText(path, 44);
        };
    }

    /**
     * Normalises the yaw into 0..360 and then maps it to eight 45-degree sectors, with 0 as "S"
     * and 180 as "N". For example, a yaw of -100 gives -100 % 360 = -100, plus 360 is 260, which
     * falls in the sector below 292.5 and returns "E".
     */
    private String getCardinal(float yaw) {
        float normalized = yaw % 360.0F;

        if (normalized < 0.0F) {
            normalized += 360.0F;
        }

        if (normalized >= 337.5F || normalized < 22.5F) {
            return "S";
        }

        if (normalized < 67.5F) {
            return "SW";
        }

        if (normalized < 112.5F) {
            return "W";
        }

        if (normalized < 157.5F) {
            return "NW";
        }

        if (normalized < 202.5F) {
            return "N";
        }

        if (normalized < 247.5F) {
            return "NE";
        }

        if (normalized < 292.5F) {
            return "E";
        }

        return "SE";
    }

    /**
     * Floors each value the same way fillInputs does, so the status card and the inputs show the
     * same block numbers.
     */
    private String formatBlock(double x, double y, double z) {
        return (int) Math.floor(x) + " " + (int) Math.floor(y) + " " + (int) Math.floor(z);
    }

    /**
     * Draws the toast 88 pixels above the bottom of the phone, over the editor area, on a mostly
     * opaque black box. The message is cut to fit within 4 pixels of padding on each side.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (this.toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 24;
        int boxX = phoneX + 12;
        int boxY = phoneY + phoneHeight - 88;

        guiGraphics.m_280509_(
                boxX,
                boxY,
                boxX + boxWidth,
                boxY + boxHeight,
                0xDD000000
        );

        String shown = this.trimText(this.toastMessage, boxWidth - 8);
        int textWidth = this.f_96547_.m_92895_(shown);

        guiGraphics.m_280056_(
                this.f_96547_,
                shown,
                boxX + (boxWidth - textWidth) / 2,
                boxY + 8,
                0xFFFFFFFF,
                false
        );
    }

    /**
     * A value of 0 means no overlay, and any other ARGB color is drawn over the whole phone
     * screen.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    /**
     * The phone rectangle is recomputed exactly as in the render method, so each hit box lines up
     * with what was drawn. The boxes do not overlap, and clicks outside all of them go to the
     * superclass.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        if (this.isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        if (this.isInside(mouseX, mouseY, phoneX + phoneWidth - 52, phoneY + 27, 44, 18)) {
            this.minimizeGps();
            return true;
        }

        if (this.isInside(mouseX, mouseY, phoneX + 15, phoneY + 204, 43, 18)) {
            this.fillInputsFromPlayer();
            this.showToast(this.text("Current position filled", "Mevcut konum yazildi"));
            PhoneSoundManager.playClick();
            return true;
        }

        if (this.isInside(mouseX, mouseY, phoneX + 64, phoneY + 204, 43, 18)) {
            this.setTargetFromInputs();
            return true;
        }

        if (this.isInside(mouseX, mouseY, phoneX + 113, phoneY + 204, 43, 18)) {
            this.clearTarget();
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The X key is checked before the superclass sees the key, so pressing X minimizes the GPS
        // even while a coordinate input has focus.
        if (keyCode == GLFW.GLFW_KEY_X) {
            this.minimizeGps();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Starts the compact overlay first, then passes null to the same call that opens the home
     * screen, which closes this screen. The target is kept, because it is static.
     */
    private void minimizeGps() {
        PhoneGpsCompactOverlay.start();
        Minecraft.m_91087_().m_91152_(null);
        PhoneSoundManager.playClick();
    }

    /**
     * Shows the message for 45 ticks. A new toast replaces any current one and restarts the timer.
     */
    private void showToast(String message) {
        this.toastMessage = message;
        this.toastTicks = 45;
    }

    /**
     * Adds 24 to each color channel, capped at 255, and keeps the alpha. For example, 0xFF2563EB
     * becomes 0xFF3D7BFF.
     */
    private int lighten(int color) {
        int a = color & 0xFF000000;
        int r = Math.min(255, ((color >> 16) & 0xFF) + 24);
        int g = Math.min(255, ((color >> 8) & 0xFF) + 24);
        int b = Math.min(255, (color & 0xFF) + 24);

        return a | (r << 16) | (g << 8) | b;
    }

    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * If the text is too wide, characters are removed from the end until the text plus "..." fits
     * or only 3 characters are left. A very narrow width can therefore still give a result wider
     * than maxWidth. null is treated as an empty string.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;

        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }

            shown += "...";
        }

        return shown;
    }

    /**
     * Both edges are inclusive, so a box 24 pixels wide accepts 25 pixel columns.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * The two-language form. The four-language overload below passes Russian and Spanish as well,
     * and PhoneLanguageStore chooses the string.
     */
    private String text(String english, String turkish) {
        return PhoneLanguageStore.text(english, turkish);
    }

    private String text(String english, String turkish, String russian, String spanish) {
        return PhoneLanguageStore.text(english, turkish, russian, spanish);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Screen position of the target dot. offMap is true when the target was scaled toward the
     * centre to fit on the map.
     */
    private record TargetMarker(int x, int y, boolean offMap) {
    }

    /**
     * Color of a sampled map column together with the Y of the block that color came from, which
     * is used for height shading.
     */
    private record SurfacePixel(int color, int y) {
    }
}
