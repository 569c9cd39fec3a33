/*
 * On the client only, registers the shared channel's client payload handlers when NeoForge fires
 * its registration event. The subscriber annotation wires the static method to that event.
 */
package com.bramebex.phone.network;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;

@EventBusSubscriber(modid = "bramebex_phone", value = Dist.CLIENT)
public final class PhoneNetworkClient {
    private PhoneNetworkClient() {
    }

    @SubscribeEvent
    public static void register(RegisterClientPayloadHandlersEvent event) {
        PhoneNetwork.CHANNEL.registerClientPayloadHandlers(event);
    }
}
