// Stand-in for Minecraft 1.20.1's Inventory: 36 main slots (0-8 the hotbar, f_35977_ the selected one),
// then 4 armour slots (always empty here) and the off hand at slot 40.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> items = f_35974_;
    public ItemStack offhand = ItemStack.f_41583_;
    public int f_35977_;

    public int m_6643_() {
        return 41;
    }

    public ItemStack m_8020_(int slot) {
        return slot < 36 ? f_35974_.get(slot) : slot == 40 ? offhand : ItemStack.f_41583_;
    }

    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 36) {
            f_35974_.set(slot, stack);
        } else if (slot == 40) {
            offhand = stack;
        }
    }
}
