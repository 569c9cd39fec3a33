// Stand-in for Simple Voice Chat's Event: cancelling stops the voice chat's own handling.
package de.maxhenkel.voicechat.api.events;

public class Event {
    private boolean cancelled;

    public boolean isCancellable() {
        return false;
    }

    public boolean cancel() {
        if (!isCancellable()) {
            return false;
        }
        cancelled = true;
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
