/*
 * Plays the phone's interface and call sounds through the client sound manager, each as a one-shot
 * SimpleSoundInstance built from a SoundEvent under the mikasrevs_phone namespace. Every sound
 * goes through playCustom, which checks PhoneSettingsStore.isSoundEnabled on each call. The
 * message notification and call sounds add a second check on isNotificationSoundAllowed. Every
 * call-related method first runs stopIncomingCall, so any stored ring is cleared before another
 * call sound can start.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class PhoneSoundManager {
    /**
     * Namespace of each sound's ResourceLocation, so a name such as "phone_click" resolves to
     * mikasrevs_phone:phone_click.
     */
    private static final String MOD_ID = "mikasrevs_phone";

    private static SoundEvent customSound(String name) {
        // A new SoundEvent is built on every play instead of being cached, so playing a name needs
        // no registration step in this class.
        return SoundEvent.m_262824_(new ResourceLocation(MOD_ID, name));
    }

    private static void playCustom(String name, float volume, float pitch) {
        if (!PhoneSettingsStore.isSoundEnabled()) {
            return;
        }

        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119755_(customSound(name), volume, pitch)
        );
    }

    /**
     * Holds the ring instance that stopIncomingCall stops; it goes back to null after each stop
     * attempt.
     */
    private static SimpleSoundInstance currentIncomingCallRing = null;

    public static void stopIncomingCall() {
        if (currentIncomingCallRing == null) {
            return;
        }

        // An exception while stopping is swallowed, so the field is still cleared and later calls
        // skip the stop.
        try {
            Minecraft.m_91087_().m_91106_().m_120399_(currentIncomingCallRing);
        } catch (Exception ignored) {
        }

        currentIncomingCallRing = null;
    }

    public static void playOpen() {
        playCustom("phone_unlock", 0.85F, 1.0F);
    }

    public static void playUnlock() {
        playCustom("phone_unlock", 0.90F, 1.0F);
    }

    public static void playClick() {
        playCustom("phone_click", 0.80F, 1.0F);
    }

    public static void playBack() {
        playCustom("phone_click", 0.65F, 0.85F);
    }

    public static void playToast() {
        // Özel toast sesi yok, sessiz kalır.
    }

    public static void playError() {
        playCustom("phone_error", 0.90F, 1.0F);
    }

    public static void playMessageSend() {
        playCustom("message_send", 0.85F, 1.0F);
    }

    public static void playMessageReceive() {
        playCustom("message_receive", 0.85F, 1.0F);
    }

    public static void playMessageNotification() {
        if (!PhoneSettingsStore.isNotificationSoundAllowed()) {
            return;
        }

        playCustom("phone_toast", 0.85F, 1.0F);
    }

    public static void playCameraShutter() {
        playCustom("camera_shutter", 0.90F, 1.0F);
    }

    public static void playGramCamera() {
        playCustom("gram_camera", 0.90F, 1.0F);
    }

    public static void playIncomingCall() {
        stopIncomingCall();

        // The stop runs before the permission check, so a stored ring is cleared even when
        // notification sounds are muted.
        if (!PhoneSettingsStore.isNotificationSoundAllowed()) {
            return;
        }

        playCustom("phone_toast", 0.85F, 1.0F);
    }

    public static void playOutgoingCall() {
        stopIncomingCall();
    }

    public static void playCallStart() {
        stopIncomingCall();

        if (!PhoneSettingsStore.isNotificationSoundAllowed()) {
            return;
        }

        playCustom("call_start", 0.90F, 1.0F);
    }

    public static void playCallEnd() {
        stopIncomingCall();

        if (!PhoneSettingsStore.isNotificationSoundAllowed()) {
            return;
        }

        playCustom("call_end", 0.85F, 1.0F);
    }

    public static void playCallButton() {
        playCustom("phone_click", 0.75F, 1.10F);
    }
}
