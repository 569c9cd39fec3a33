package com.bramebex.phone.voice;

import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.EventRegistration;
import de.maxhenkel.voicechat.api.events.MicrophonePacketEvent;
import de.maxhenkel.voicechat.api.events.VoicechatServerStartedEvent;
import de.maxhenkel.voicechat.api.events.VoicechatServerStoppedEvent;

@ForgeVoicechatPlugin
public class BramebexVoicechatPlugin implements VoicechatPlugin {
    @Override
    public String getPluginId() {
        // Returns the same id the command class uses for its event subscription.
        return "mikasrevs_phone";
    }

    @Override
    public void registerEvents(EventRegistration registration) {
        registration.registerEvent(VoicechatServerStartedEvent.class, this::onVoicechatServerStarted);
        registration.registerEvent(VoicechatServerStoppedEvent.class, this::onVoicechatServerStopped);
        // Only this handler gets an explicit priority of 1000; the other two use the default
        // registration.
        registration.registerEvent(MicrophonePacketEvent.class, BramebexVoiceCallManager::handleMicrophonePacket, 1000);
    }

    private void onVoicechatServerStarted(VoicechatServerStartedEvent event) {
        BramebexVoiceCallManager.setApi(event.getVoicechat());
        // Connection changes are logged to standard output rather than through a logger.
        System.out.println("[BramebexPhone] Simple Voice Chat API connected.");
    }

    private void onVoicechatServerStopped(VoicechatServerStoppedEvent event) {
        BramebexVoiceCallManager.clearApi();
        System.out.println("[BramebexPhone] Simple Voice Chat API disconnected.");
    }
}
