// Stand-in for Simple Voice Chat's VoicechatPlugin.
package de.maxhenkel.voicechat.api;

import de.maxhenkel.voicechat.api.events.EventRegistration;

public interface VoicechatPlugin {
    String getPluginId();

    void registerEvents(EventRegistration registration);
}
