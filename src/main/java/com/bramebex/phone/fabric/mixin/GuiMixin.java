/*
 * Hooks the client HUD render method so the bridge's pre hook runs at its start and its post hook
 * at its end, both handed the same graphics object for that frame.
 */
package com.bramebex.phone.fabric.mixin;

import com.bramebex.phone.client.FabricClientEventBridge;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiMixin {
    /**
     * require = 0 lets the game load even if no render method matches, in which case the hook
     * never fires.
     */
    @Inject(method = "render", at = @At("HEAD"), require = 0)
    private void bramebexPhone$renderHead(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        FabricClientEventBridge.renderGuiPre(guiGraphics);
    }

    /**
     * TAIL places the call before the method returns, after its own drawing calls.
     */
    @Inject(method = "render", at = @At("TAIL"), require = 0)
    private void bramebexPhone$renderTail(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        FabricClientEventBridge.renderGuiPost(guiGraphics);
    }
}
