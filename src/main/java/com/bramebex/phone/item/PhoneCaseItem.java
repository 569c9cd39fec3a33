/*
 * Uses this item to put a case on the first phone found in the player's inventory, writing the
 * item's caseId into that phone's tag under BramebexCase. When f_46443_ is set on the level, it
 * also makes the case current in PhoneCaseStore and shows an action-bar message. Without a phone,
 * nothing is written and the case stack comes back through m_19100_.
 */
package com.bramebex.phone.item;

import com.bramebex.phone.client.gui.PhoneCaseStore;
import com.bramebex.phone.registry.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PhoneCaseItem extends Item {
    /**
     * This value is written into the phone tag and passed to PhoneCaseStore exactly as given to
     * the constructor.
     */
    private final String caseId;

    public PhoneCaseItem(String caseId, Item.Properties properties) {
        super(properties);
        this.caseId = caseId;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack caseStack = player.m_21120_(hand);
        ItemStack phoneStack = findPhone(player);
        if (phoneStack.m_41619_()) {
            if (level.f_46443_) {
                player.m_5661_(Component.m_237115_("message.bramebex_phone.case.need_phone"), true);
            }
            return InteractionResultHolder.m_19100_(caseStack);
        }

        // The id goes under the BramebexCase key, which is the key PhoneItem reads back when the
        // phone is used.
        phoneStack.m_41784_().m_128359_("BramebexCase", caseId);
        if (level.f_46443_) {
            PhoneCaseStore.setCurrentCase(caseId);
            player.m_5661_(Component.m_237110_(
                    "message.bramebex_phone.case.applied",
                    PhoneCaseStore.getCaseById(caseId).displayName()
            ), true);
        }
        return InteractionResultHolder.m_19092_(caseStack, level.f_46443_);
    }

    /**
     * Scans the inventory slots from index 0 upward and returns the first match, so with several
     * phones only the lowest-indexed one gets the case. When nothing matches it returns f_41583_,
     * which the caller checks with m_41619_.
     */
    private ItemStack findPhone(Player player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(ModItems.PHONE.get())) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }
}
