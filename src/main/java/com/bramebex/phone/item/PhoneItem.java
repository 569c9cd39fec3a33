/*
 * Handles using the phone, which only does anything when f_46443_ is set on the level and no live
 * camera session is active. In that case it tags the stack with CustomModelData 1 and loads the
 * BramebexCase value into PhoneCaseStore. It then asks PhoneClientPacketDispatcher to open the
 * phone. In every branch the held stack is returned through m_19096_.
 */
package com.bramebex.phone.item;

import com.bramebex.phone.client.gui.PhoneCaseStore;
import com.bramebex.phone.client.gui.PhoneLiveCameraSession;
import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public class PhoneItem extends Item {
    public PhoneItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        if (level.f_46443_) {
            // An active camera session stops the use early, so no tag is written and the phone is
            // not opened again.
            if (PhoneLiveCameraSession.isActive()) {
                return InteractionResultHolder.m_19096_(itemStack);
            }
            itemStack.m_41784_().m_128405_("CustomModelData", 1);
            // The case is read only when the stack carries a BramebexCase tag. Otherwise
            // PhoneCaseStore keeps whatever case it already held.
            if (itemStack.m_41782_() && itemStack.m_41783_().m_128441_("BramebexCase")) {
                PhoneCaseStore.setCurrentCase(itemStack.m_41783_().m_128461_("BramebexCase"));
            }
            // DistExecutor runs the supplier only on Dist.CLIENT, so
            // PhoneClientPacketDispatcher.openPhone is reached only on that side.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> PhoneClientPacketDispatcher::openPhone);
        }
        return InteractionResultHolder.m_19096_(itemStack);
    }
}
