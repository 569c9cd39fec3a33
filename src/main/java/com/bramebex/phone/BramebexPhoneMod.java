/*
 * Sets up the phone mod when it loads: it registers the network channel and items, then attaches a
 * login listener to the Forge game bus and a creative-tab listener to the mod bus. On each
 * server-side login it makes sure the joining player has a number, re-sends the number store to
 * every online player, and sends the marketplace, bank and social state to the joining player
 * alone. The creative-tab hook adds the phone and its twelve cases to a single tab.
 */
package com.bramebex.phone;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.registry.ModItems;
import com.bramebex.phone.server.bank.PhoneBankServerStore;
import com.bramebex.phone.server.contacts.PhoneNumberServerStore;
import com.bramebex.phone.server.marketplace.PhoneMarketplaceServerStore;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Main mod entry point for Bramebex Phone. */
@Mod(BramebexPhoneMod.MOD_ID)
public class BramebexPhoneMod {
    public static final String MOD_ID = "mikasrevs_phone";

    public BramebexPhoneMod() {
        PhoneNetwork.register();
        // The login listener goes on the Forge game bus, while item registration and the creative
        // hook below use the mod bus.
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerLoggedIn);

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modBus);
        modBus.addListener(this::addCreative);
    }

    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // This runs before the sync loop so that the joining player's number already exists
            // when the store is sent out.
            PhoneNumberServerStore.ensureNumberFor(player);

            // With no f_8924_ the broadcast loop is skipped, but the joining player still gets the
            // marketplace, bank and social syncs below.
            if (player.f_8924_ != null) {
                for (ServerPlayer online : player.f_8924_.m_6846_().m_11314_()) {
                    PhoneNumberServerStore.syncToPlayer(online);
                }
            }

            PhoneMarketplaceServerStore.syncToPlayer(player);
            PhoneBankServerStore.syncToPlayer(player);
            PhoneSocialServerStore.syncToPlayer(player);
        }
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the tab matching f_256869_ receives these items; every other tab is left untouched.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(ModItems.PHONE);
            event.accept(ModItems.MIDNIGHT_BLACK_CASE);
            event.accept(ModItems.SILVER_CASE);
            event.accept(ModItems.WHITE_FROST_CASE);
            event.accept(ModItems.NAVY_BLUE_CASE);
            event.accept(ModItems.FOREST_GREEN_CASE);
            event.accept(ModItems.WINE_RED_CASE);
            event.accept(ModItems.TRANSPARENT_CASE);
            event.accept(ModItems.GOLD_LUXURY_CASE);
            event.accept(ModItems.PINK_BLOSSOM_CASE);
            event.accept(ModItems.CREEPER_CASE);
            event.accept(ModItems.POLICE_BLUE_CASE);
            event.accept(ModItems.BRAMEBEX_CITY_CASE);
        }
    }
}
