/*
 * While the active-call screen reports itself open, each client-side movement input update passes
 * the raw input object to that screen; otherwise the handler leaves the event untouched.
 */
package com.bramebex.phone.client.gui;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mikasrevs_phone", value = Dist.CLIENT)
public final class PhoneCallMovementEvents {
    private PhoneCallMovementEvents() {
    }

    @SubscribeEvent
    public static void onMovementInputUpdate(MovementInputUpdateEvent event) {
        if (PhoneActiveCallScreen.isOpen()) {
            PhoneActiveCallScreen.applyRawMovementInput(event.getInput());
        }
    }
}
