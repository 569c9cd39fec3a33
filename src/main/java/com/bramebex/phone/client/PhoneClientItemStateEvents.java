/*
 * Runs on each client tick, in the END phase only and only while a local player exists. Every 20
 * such ticks it drains due calendar reminders into notifications, playing a sound only when a
 * phone is in the inventory. It then writes CustomModelData onto phone stacks from m_21205_ and
 * m_21206_. The live camera's model value takes priority, then the value 1 while a screen whose
 * class name starts with the phone GUI prefix is open. Otherwise it strips the tag from those two
 * stacks and from every stack in f_35974_.
 */
package com.bramebex.phone.client;

import com.bramebex.phone.BramebexPhoneMod;
import com.bramebex.phone.client.gui.PhoneCalendarStore;
import com.bramebex.phone.client.gui.PhoneLanguageStore;
import com.bramebex.phone.client.gui.PhoneLiveCameraSession;
import com.bramebex.phone.client.gui.PhoneNotificationStore;
import com.bramebex.phone.client.gui.PhoneSoundManager;
import com.bramebex.phone.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = BramebexPhoneMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PhoneClientItemStateEvents {
    /**
     * Static and shared across ticks. It counts only ticks that pass the phase and player checks,
     * and it is never reset when the player leaves.
     */
    private static int reminderTickCounter = 0;

    private PhoneClientItemStateEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires in two phases, so this filter keeps the work to one run per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;
        if (player == null) {
            return;
        }

        reminderTickCounter++;
        // The counter reaches 20 on the twentieth qualifying tick and drops back to 0, so
        // reminders are checked about once a second at 20 ticks per second.
        if (reminderTickCounter >= 20) {
            reminderTickCounter = 0;
            List<PhoneCalendarStore.ReminderItem> due = PhoneCalendarStore.popDueReminders();
            for (PhoneCalendarStore.ReminderItem reminder : due) {
                PhoneNotificationStore.addPlayerNotification(
                        PhoneLanguageStore.text("Calendar", "Takvim"),
                        reminder.title(),
                        PhoneLanguageStore.text("Reminder is due now.", "Hatirlatma zamani geldi."));
                if (PhoneClientInventoryState.hasPhoneInInventory(player)) {
                    // The sound plays once per reminder, so three reminders due at once play three
                    // sounds in the same tick.
                    PhoneSoundManager.playMessageNotification();
                }
            }
        }

        Screen currentScreen = minecraft.f_91080_;
        // Matching is done by class-name prefix, so any GUI class named Phone... in that package
        // counts, including the bank audit screen. Renaming a screen out of this prefix stops the
        // model switch for it.
        boolean phoneScreenOpen = currentScreen != null
            && currentScreen.getClass().getName().startsWith("com.bramebex.phone.client.gui.Phone");

        if (PhoneLiveCameraSession.isActive()) {
            int cameraModel = PhoneLiveCameraSession.getCameraCustomModelData();
            setPhoneStack(player.m_21205_(), cameraModel);
            setPhoneStack(player.m_21206_(), cameraModel);
            // Returning here skips the reset pass, so inventory stacks keep whatever tag they
            // already had.
            return;
        }

        if (phoneScreenOpen) {
            setPhoneStack(player.m_21205_(), 1);
            setPhoneStack(player.m_21206_(), 1);
            return;
        }

        // The hand stacks may also appear in f_35974_. Resetting is repeatable, so handling the
        // same stack twice does no harm.
        resetPhoneStack(player.m_21205_());
        resetPhoneStack(player.m_21206_());

        for (ItemStack stack : player.m_150109_().f_35974_) {
            resetPhoneStack(stack);
        }
    }

    private static void setPhoneStack(ItemStack stack, int customModelData) {
        if (stack.m_41619_() || !stack.m_150930_(ModItems.PHONE.get())) {
            return;
        }

        // A camera model value of zero or below clears the tag instead of writing it.
        if (customModelData <= 0) {
            resetPhoneStack(stack);
            return;
        }

        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("CustomModelData", customModelData);
    }

    private static void resetPhoneStack(ItemStack stack) {
        // Empty stacks, stacks that are not the phone, and stacks where m_41782_ is false have
        // nothing to remove.
        if (stack.m_41619_() || !stack.m_150930_(ModItems.PHONE.get()) || !stack.m_41782_()) {
            return;
        }

        if (stack.m_41783_().m_128441_("CustomModelData")) {
            stack.m_41783_().m_128473_("CustomModelData");

            // If removing the key leaves the compound empty, the tag is set to null rather than
            // kept as an empty compound.
            if (stack.m_41783_().m_128456_()) {
                stack.m_41751_(null);
            }
        }
    }
}
