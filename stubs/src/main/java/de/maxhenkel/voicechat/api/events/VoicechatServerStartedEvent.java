// Stand-in for Simple Voice Chat's VoicechatServerStartedEvent: hands out the server API.
package de.maxhenkel.voicechat.api.events;

public class VoicechatServerStartedEvent extends Event {
    private final Object api;

    public VoicechatServerStartedEvent(Object api) {
        this.api = api;
    }

    public Object getVoicechat() {
        return api;
    }
}
