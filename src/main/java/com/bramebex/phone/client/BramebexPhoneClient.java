/*
 * Client entry point that wires the phone mod into Fabric. It registers the client payload
 * handlers, runs the tick bridge at the end of every client tick, and attaches one HUD element
 * ahead of the vanilla chat layer that replays the pre- and post-render overlay hooks in that
 * order.
 */
package com.bramebex.phone.client;

import com.bramebex.phone.network.PhoneNetworkClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;

public class BramebexPhoneClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        PhoneNetworkClient.register(new RegisterClientPayloadHandlersEvent());

        // Client tick events replace NeoForge ClientTickEvent.Post.
        ClientTickEvents.END_CLIENT_TICK.register(client -> FabricClientEventBridge.clientTickPost());

        // Render the old RenderGuiEvent.Pre/Post overlays just before the
        // vanilla chat HUD element.
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                Identifier.fromNamespaceAndPath("bramebex_phone", "phone_overlays"),
                (guiGraphics, tickCounter) -> {
                    // Pre handlers run before post handlers inside one element, so both overlay
                    // passes draw at the same HUD layer, before the chat element.
                    FabricClientEventBridge.renderGuiPre(guiGraphics);
                    FabricClientEventBridge.renderGuiPost(guiGraphics);
                }
        );
    }
}
