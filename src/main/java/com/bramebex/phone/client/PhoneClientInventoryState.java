package com.bramebex.phone.client;

import com.bramebex.phone.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Client-side phone item detector.
 *
 * <p>Keeps the check for a phone in the hands or main inventory in one place.</p>
 */
public final class PhoneClientInventoryState {
    private PhoneClientInventoryState() {
    }

    /** Scans the local client player for a phone item in either hand or the main inventory. */
    public static boolean hasPhoneInInventory() {
        Minecraft minecraft = Minecraft.getInstance();
        return hasPhoneInInventory(minecraft.player);
    }

    /**
     * Null-safe phone presence check.
     *
     * <p>A missing player instance is treated as no phone rather than throwing.</p>
     */
    public static boolean hasPhoneInInventory(Player player) {
        if (player == null) {
            return false;
        }
        // The offhand is not part of the main items list, so it is checked on its own; armor slots
        // are never scanned.
        if (isPhone(player.getMainHandItem()) || isPhone(player.getOffhandItem())) {
            return true;
        }
        for (ItemStack stack : player.getInventory().items) {
            if (isPhone(stack)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPhone(ItemStack stack) {
        // Empty stacks are rejected before the item test.
        return !stack.isEmpty() && stack.is(ModItems.PHONE.get());
    }
}
