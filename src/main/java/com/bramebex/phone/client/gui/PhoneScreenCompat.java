/*
 * Keeps each phone screen laid out as if the GUI scale were 3 by switching the screen's width and
 * height fields between a fixed-scale size and the window's real scaled size. Rendering pushes a
 * scale transform through beginFixedPhoneGuiScale, called from renderBackground, and pops it in
 * the finally of extractRenderState after drawing the phone frame and call UI; a flag keeps push
 * and pop paired. Each input override switches to the fixed size, converts the coordinates, tries
 * the subclass's raw-value handler and then the vanilla one, and switches back in a finally block.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Shared Screen compatibility layer for the phone screens.
 *
 * Input arrives as records such as MouseButtonEvent and KeyEvent; this class
 * forwards the raw values to the older-style handlers. All mouse coordinates
 * passed into those handlers are converted from Minecraft's actual GUI
 * coordinates into the fixed 3.0 GUI coordinates used by the phone layout.
 * Mouse clicks are also offered to the phone call UI before anything else.
 */
public abstract class PhoneScreenCompat extends Screen {

    /**
     * Every phone screen is rendered at this fixed GUI scale.
     */
    private static final double PHONE_TARGET_GUI_SCALE = 3.0;
    /**
     * True only between a push in beginFixedPhoneGuiScale and the matching pop in
     * endFixedPhoneGuiScale; it stops a second begin from pushing twice and an end from popping a
     * matrix it never pushed.
     */
    private boolean phoneFixedScaleTransformActive = false;

    protected PhoneScreenCompat(Component title) {
        super(title);
    }

    @Override
    protected void init() {
        super.init();
        // After super.init(), width and height are switched to the fixed-scale size, so layout
        // that reads them works in phone coordinates.
        applyFixedPhoneGuiScaleDimensions();
    }

    /**
     * Default phone-screen background.
     *
     * Draws only a translucent dark overlay over the whole window instead of
     * vanilla's menu background, and lets the centered 170x285 phone draw itself.
     */
    protected void renderBackground(GuiGraphicsExtractor graphics) {
        // Draw the full-screen phone backdrop manually, then apply the fixed
        // phone-GUI scale after that.
        drawFullScreenPhoneBackdrop(graphics);
        // The scale begins only after the backdrop because the backdrop must cover the real window
        // in unscaled coordinates.
        beginFixedPhoneGuiScale(graphics);
    }

    private void drawFullScreenPhoneBackdrop(GuiGraphicsExtractor graphics) {
        try {
            // Reads the window's own scaled size by reflection instead of the width field, which
            // may hold the fixed-scale size at this point; the catch falls back to the fields.
            Object window = Minecraft.getInstance().getWindow();
            int actualWidth = ((Number) window.getClass().getMethod("getGuiScaledWidth").invoke(window)).intValue();
            int actualHeight = ((Number) window.getClass().getMethod("getGuiScaledHeight").invoke(window)).intValue();
            // 0x66 alpha makes the backdrop about 40% opaque black.
            graphics.fill(0, 0, Math.max(1, actualWidth), Math.max(1, actualHeight), 0x66000000);
        } catch (Throwable ignored) {
            graphics.fill(0, 0, Math.max(1, width), Math.max(1, height), 0x66000000);
        }
    }


    protected void beginFixedPhoneGuiScale(GuiGraphicsExtractor graphics) {
        // Dimensions are recomputed on every call, even when the transform is already active, so a
        // window resize between frames is picked up.
        applyFixedPhoneGuiScaleDimensions();
        if (phoneFixedScaleTransformActive) {
            return;
        }

        float renderScale = fixedPhoneGuiRenderScale();
        // A factor of 1 (window already at GUI scale 3) needs no transform, so the flag stays
        // false and the end call only restores dimensions.
        if (Math.abs(renderScale - 1.0F) > 0.0001F) {
            graphics.pose().pushMatrix();
            // At GUI scale 2 the factor is 3/2 = 1.5, so a 170-unit-wide phone drawn in fixed
            // coordinates spans 255 real GUI units.
            graphics.pose().scale(renderScale, renderScale);
            phoneFixedScaleTransformActive = true;
        }
    }

    protected void endFixedPhoneGuiScale(GuiGraphicsExtractor graphics) {
        if (phoneFixedScaleTransformActive) {
            graphics.pose().popMatrix();
            phoneFixedScaleTransformActive = false;
        }
        // Runs even when no matrix was pushed, so code after rendering sees the real window size
        // again.
        restoreActualGuiScaleDimensions();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The finally makes the frame, call UI and scale pop happen even if a subclass render
        // throws, keeping the pose stack balanced.
        try {
            super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        } finally {
            // Draw the physical phone frame over the custom phone content before
            // restoring the GUI scale.
            int phoneWidth = 170;
            int phoneHeight = 285;
            // Width and height are still the fixed-scale size here, so this centers the phone in
            // phone coordinates; a fixed width of 640 gives phoneX = (640 - 170) / 2 = 235.
            int phoneX = (width - phoneWidth) / 2;
            int phoneY = (height - phoneHeight) / 2;
            PhoneCaseStore.drawPhoneFrameOnly(graphics, phoneX, phoneY, phoneWidth, phoneHeight);
            // Drawn after the frame so the call UI sits on top of the phone.
            PhoneCallCompactOverlay.renderPhoneScreenCallUi(graphics, this, mouseX, mouseY);
            endFixedPhoneGuiScale(graphics);
        }
    }

    protected int fixedGuiMouseX(int mouseX) {
        // Divides by the render factor: at GUI scale 2 (factor 1.5) a real mouse X of 300 becomes
        // 200 phone units.
        return Math.round(mouseX / fixedPhoneGuiRenderScale());
    }

    protected int fixedGuiMouseY(int mouseY) {
        return Math.round(mouseY / fixedPhoneGuiRenderScale());
    }

    protected double fixedGuiMouseX(double mouseX) {
        return mouseX / fixedPhoneGuiRenderScale();
    }

    protected double fixedGuiMouseY(double mouseY) {
        return mouseY / fixedPhoneGuiRenderScale();
    }

    protected double fixedGuiMouseDelta(double delta) {
        // Deltas are divided by the same factor as positions because the transform only scales and
        // never offsets.
        return delta / fixedPhoneGuiRenderScale();
    }

    private float fixedPhoneGuiRenderScale() {
        double currentGuiScale = getCurrentGuiScale();
        // Guards the division below; a non-positive scale leaves coordinates unchanged.
        if (currentGuiScale <= 0.0) {
            return 1.0F;
        }
        // At GUI scale 4 the factor is 0.75, shrinking drawing so the phone keeps the size it has
        // at scale 3.
        return (float) (PHONE_TARGET_GUI_SCALE / currentGuiScale);
    }

    private void applyFixedPhoneGuiScaleDimensions() {
        try {
            Object window = Minecraft.getInstance().getWindow();
            int currentScaledWidth = ((Number) window.getClass().getMethod("getGuiScaledWidth").invoke(window)).intValue();
            int currentScaledHeight = ((Number) window.getClass().getMethod("getGuiScaledHeight").invoke(window)).intValue();
            double currentGuiScale = getCurrentGuiScale();
            if (currentGuiScale > 0.0) {
                // Converts the scaled size back to pixels and divides by 3: a 1920-pixel-wide
                // window at GUI scale 2 has scaled width 960, giving round(960 * 2 / 3) = 640.
                width = Math.max(1, (int) Math.round(currentScaledWidth * currentGuiScale / PHONE_TARGET_GUI_SCALE));
                height = Math.max(1, (int) Math.round(currentScaledHeight * currentGuiScale / PHONE_TARGET_GUI_SCALE));
            }
        } catch (Throwable ignored) {
            // Keep the current dimensions if the window helpers are unavailable.
        }
    }

    private void restoreActualGuiScaleDimensions() {
        try {
            Object window = Minecraft.getInstance().getWindow();
            // Undoes applyFixedPhoneGuiScaleDimensions by setting the fields back to the window's
            // scaled size, never below 1.
            width = Math.max(1, ((Number) window.getClass().getMethod("getGuiScaledWidth").invoke(window)).intValue());
            height = Math.max(1, ((Number) window.getClass().getMethod("getGuiScaledHeight").invoke(window)).intValue());
        } catch (Throwable ignored) {
            // Keep the current dimensions if the window helpers are unavailable.
        }
    }

    private double getCurrentGuiScale() {
        try {
            Object window = Minecraft.getInstance().getWindow();
            Object result = window.getClass().getMethod("getGuiScale").invoke(window);
            if (result instanceof Number number) {
                // Clamped to at least 1, so the render factor never exceeds 3.
                return Math.max(1.0, number.doubleValue());
            }
        } catch (Throwable ignored) {
            // Fall through to the width-ratio calculation below.
        }

        try {
            Object window = Minecraft.getInstance().getWindow();
            // Fallback derives the scale from framebuffer width over scaled width, e.g. 1920 / 960
            // = 2.
            int framebufferWidth = ((Number) window.getClass().getMethod("getWidth").invoke(window)).intValue();
            int scaledWidth = ((Number) window.getClass().getMethod("getGuiScaledWidth").invoke(window)).intValue();
            if (scaledWidth <= 0) {
                // Returning 3 makes the render factor 1, which disables the transform.
                return PHONE_TARGET_GUI_SCALE;
            }
            return Math.max(1.0, (double) framebufferWidth / (double) scaledWidth);
        } catch (Throwable ignored) {
            return PHONE_TARGET_GUI_SCALE;
        }
    }

    /**
     * Raw-value handlers for subclasses to override; they receive phone coordinates, and returning
     * true keeps the vanilla handler from running.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
    public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
    public boolean mouseScrolled(double mouseX, double mouseY, double delta) { return false; }
    /**
     * A subclass that overrides this must handle Escape itself or call super to keep closing the
     * screen on Escape.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 256 is the Escape key.
        if (keyCode == 256) {
            this.onClose();
            return true;
        }
        return false;
    }
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) { return false; }
    public boolean charTyped(char codePoint, int modifiers) { return false; }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Width and height switch to the fixed size before any handler runs, so hit tests against
        // them use phone coordinates; the finally restores them on every return or throw.
        applyFixedPhoneGuiScaleDimensions();
        try {
            double fixedMouseX = fixedGuiMouseX(event.x());
            double fixedMouseY = fixedGuiMouseY(event.y());

            // The phone call UI gets the first chance at the click, before the
            // screen's own handlers and vanilla see it.
            if (PhoneCallCompactOverlay.handlePhoneScreenCallClick(this, fixedMouseX, fixedMouseY)) {
                return true;
            }

            // Vanilla gets the event moved to fixed GUI coordinates, and only when the phone
            // handler did not consume the click.
            return mouseClicked(fixedMouseX, fixedMouseY, event.button())
                    || super.mouseClicked(new MouseButtonEvent(fixedMouseX, fixedMouseY, event.buttonInfo()), doubleClick);
        } finally {
            restoreActualGuiScaleDimensions();
        }
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        applyFixedPhoneGuiScaleDimensions();
        try {
            double fixedMouseX = fixedGuiMouseX(event.x());
            double fixedMouseY = fixedGuiMouseY(event.y());
            // The rebuilt MouseButtonEvent carries the converted position but keeps the original
            // button info.
            return mouseReleased(fixedMouseX, fixedMouseY, event.button())
                    || super.mouseReleased(new MouseButtonEvent(fixedMouseX, fixedMouseY, event.buttonInfo()));
        } finally {
            restoreActualGuiScaleDimensions();
        }
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        applyFixedPhoneGuiScaleDimensions();
        try {
            double fixedMouseX = fixedGuiMouseX(event.x());
            double fixedMouseY = fixedGuiMouseY(event.y());
            // Drag deltas scale like positions: a 3-unit real drag at factor 1.5 becomes 2 phone
            // units.
            double fixedDragX = fixedGuiMouseDelta(dragX);
            double fixedDragY = fixedGuiMouseDelta(dragY);
            return mouseDragged(fixedMouseX, fixedMouseY, event.button(), fixedDragX, fixedDragY)
                    || super.mouseDragged(new MouseButtonEvent(fixedMouseX, fixedMouseY, event.buttonInfo()), fixedDragX, fixedDragY);
        } finally {
            restoreActualGuiScaleDimensions();
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        applyFixedPhoneGuiScaleDimensions();
        try {
            double fixedMouseX = fixedGuiMouseX(mouseX);
            double fixedMouseY = fixedGuiMouseY(mouseY);
            // Only the vertical scroll amount reaches the raw handler; horizontal scroll reaches
            // only the vanilla path.
            return mouseScrolled(fixedMouseX, fixedMouseY, scrollY)
                    || super.mouseScrolled(fixedMouseX, fixedMouseY, scrollX, scrollY);
        } finally {
            restoreActualGuiScaleDimensions();
        }
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        applyFixedPhoneGuiScaleDimensions();
        try {
            // The raw handler gets the codepoint cast to char and a modifier value of 0.
            return charTyped((char) event.codepoint(), 0) || super.charTyped(event);
        } finally {
            restoreActualGuiScaleDimensions();
        }
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Key events need no coordinate conversion, but dimensions still switch so handlers that
        // read width and height see the phone size.
        applyFixedPhoneGuiScaleDimensions();
        try {
            return keyPressed(event.key(), event.scancode(), event.modifiers()) || super.keyPressed(event);
        } finally {
            restoreActualGuiScaleDimensions();
        }
    }

    @Override
    public boolean keyReleased(KeyEvent event) {
        applyFixedPhoneGuiScaleDimensions();
        try {
            return keyReleased(event.key(), event.scancode(), event.modifiers()) || super.keyReleased(event);
        } finally {
            restoreActualGuiScaleDimensions();
        }
    }
}
