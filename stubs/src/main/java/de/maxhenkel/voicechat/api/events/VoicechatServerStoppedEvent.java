// Stand-in for Simple Voice Chat's VoicechatServerStoppedEvent.
package de.maxhenkel.voicechat.api.events;

public class VoicechatServerStoppedEvent extends Event {
}
