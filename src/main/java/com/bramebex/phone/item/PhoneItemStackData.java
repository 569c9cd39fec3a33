/*
 * Static helpers for an item stack's data components: one float model value in the custom model
 * data component, and string entries in the custom NBT data component. Writes set or update the
 * component on the stack itself. Reads work on a copy of the tag, so they leave the stack
 * unchanged.
 */
package com.bramebex.phone.item;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;

public final class PhoneItemStackData {
    private PhoneItemStackData() {
    }

    /**
     * Stores the int as the only entry in the float list and leaves the flag, string and color
     * lists empty; for example, 3 becomes [3.0].
     */
    public static void setCustomModelData(ItemStack stack, int value) {
        stack.set(
            DataComponents.CUSTOM_MODEL_DATA,
            new CustomModelData(
                List.of((float)value),
                List.of(),
                List.of(),
                List.of()
            )
        );
    }

    public static void clearCustomModelData(ItemStack stack) {
        stack.remove(DataComponents.CUSTOM_MODEL_DATA);
    }

    public static boolean hasCustomModelData(ItemStack stack) {
        return stack.has(DataComponents.CUSTOM_MODEL_DATA);
    }

    public static void putString(ItemStack stack, String key, String value) {
        // Goes through CustomData.update, so keys already stored in the tag are kept alongside the
        // new one.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString(key, value));
    }

    public static boolean contains(ItemStack stack, String key) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data != null && data.copyTag().contains(key);
    }

    public static String getString(ItemStack stack, String key, String fallback) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) {
            return fallback;
        }
        CompoundTag tag = data.copyTag();
        // The fallback is returned both when there is no custom data and when the key is missing
        // or holds no string.
        return tag.getStringOr(key, fallback);
    }
}
