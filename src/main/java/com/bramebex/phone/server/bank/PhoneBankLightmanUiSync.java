/*
 * Sends the player the metadata string from LightmansCurrencyBankBridge.buildUiMetadata in a
 * ClientboundBankActionPacket. It does nothing for a null player, or unless Lightman's Currency is
 * loaded without Kuro's Economy.
 */
package com.bramebex.phone.server.bank;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundBankActionPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

public final class PhoneBankLightmanUiSync {
    private PhoneBankLightmanUiSync() {
    }

    public static void send(ServerPlayer player) {
        if (player == null) {
            return;
        }

        ModList modList = ModList.get();
        boolean lightman = modList != null && modList.isLoaded("lightmanscurrency");
        boolean kuronomy = modList != null && modList.isLoaded("kuronomy");
        if (!lightman || kuronomy) {
            return;
        }

        try {
            String metadata = LightmansCurrencyBankBridge.buildUiMetadata(player);
            PhoneNetwork.sendToPlayer(player, new ClientboundBankActionPacket(true, metadata));
        } catch (Throwable error) {
            System.err.println("[MikasRevs Phone/Bank] Lightman's UI metadata failed: " +
                    error.getClass().getName() + ": " + error.getMessage());
            error.printStackTrace(System.err);
        }
    }
}
