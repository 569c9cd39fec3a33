// Stand-in for Simple Voice Chat's MicrophonePacketEvent: one voice packet from a player (cancellable).
package de.maxhenkel.voicechat.api.events;

public class MicrophonePacketEvent extends Event {
    private final Object senderConnection;

    public MicrophonePacketEvent(Object senderConnection) {
        this.senderConnection = senderConnection;
    }

    @Override
    public boolean isCancellable() {
        return true;
    }

    public Object getSenderConnection() {
        return senderConnection;
    }
}
