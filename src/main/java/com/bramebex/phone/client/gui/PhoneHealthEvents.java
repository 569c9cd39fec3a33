package com.bramebex.phone.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Feeds the health counters once per client tick, in the END phase. Without a player the store
 * only drops its position baseline.
 */
@Mod.EventBusSubscriber(modid = "mikasrevs_phone", value = Dist.CLIENT)
public final class PhoneHealthEvents {
    private PhoneHealthEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        PhoneHealthStore.clientTick(Minecraft.m_91087_().f_91074_);
    }
}
