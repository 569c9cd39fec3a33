/*
 * Declares the mod's items in a deferred register for the mod id mikasrevs_phone: one phone and
 * twelve phone cases. Each static field adds a supplier when the class loads. The items themselves
 * are built only when the registry event fires, so register(eventBus) must be called during mod
 * setup for any of these RegistryObjects to resolve.
 */
package com.bramebex.phone.registry;

import com.bramebex.phone.item.PhoneCaseItem;
import com.bramebex.phone.item.PhoneItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mikasrevs_phone");

    /**
     * The phone and every case built through registerCase are created with m_41487_(1) on their
     * properties.
     */
    public static final RegistryObject<Item> PHONE = ITEMS.register(
            "phone",
            () -> new PhoneItem(new Item.Properties().m_41487_(1))
    );

    /**
     * Each case pairs a registry id ending in _case with a case id that is the same text without
     * that suffix; only the case id reaches PhoneCaseItem.
     */
    public static final RegistryObject<Item> MIDNIGHT_BLACK_CASE = registerCase("midnight_black_case", "midnight_black");
    public static final RegistryObject<Item> SILVER_CASE = registerCase("silver_case", "silver");
    public static final RegistryObject<Item> WHITE_FROST_CASE = registerCase("white_frost_case", "white_frost");
    public static final RegistryObject<Item> NAVY_BLUE_CASE = registerCase("navy_blue_case", "navy_blue");
    public static final RegistryObject<Item> FOREST_GREEN_CASE = registerCase("forest_green_case", "forest_green");
    public static final RegistryObject<Item> WINE_RED_CASE = registerCase("wine_red_case", "wine_red");
    public static final RegistryObject<Item> TRANSPARENT_CASE = registerCase("transparent_case", "transparent");
    public static final RegistryObject<Item> GOLD_LUXURY_CASE = registerCase("gold_luxury_case", "gold_luxury");
    public static final RegistryObject<Item> PINK_BLOSSOM_CASE = registerCase("pink_blossom_case", "pink_blossom");
    public static final RegistryObject<Item> CREEPER_CASE = registerCase("creeper_case", "creeper");
    public static final RegistryObject<Item> POLICE_BLUE_CASE = registerCase("police_blue_case", "police_blue");
    public static final RegistryObject<Item> BRAMEBEX_CITY_CASE = registerCase("bramebex_city_case", "bramebex_city");

    /**
     * Hooks the register onto the given event bus; without this call none of the suppliers above
     * ever runs.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

    /**
     * The supplier captures caseId and builds a new PhoneCaseItem when invoked; for example
     * registerCase("silver_case", "silver") yields item id silver_case holding case id silver.
     */
    private static RegistryObject<Item> registerCase(String itemId, String caseId) {
        return ITEMS.register(
                itemId,
                () -> new PhoneCaseItem(caseId, new Item.Properties().m_41487_(1))
        );
    }
}
