/*
 * Keeps the client's phone call screen state in static fields: one active call (the other player's
 * name, start time, video flag and mute flag) and one pending incoming call. Starting or ending a
 * call clears the incoming call, which also stops its ringing through PhoneSoundManager, and
 * ending a call also clears PhoneVideoCallStreamStore. Name lookups trim the given name and ignore
 * case, and a blank name is stored as a fixed placeholder.
 */
package com.bramebex.phone.client.gui;

public class PhoneCallUiState {

    private static boolean active = false;
    private static String otherPlayerName = "";
    private static long startedAtMillis = 0L;
    private static boolean videoCall = false;
    private static boolean microphoneMuted = false;
    private static boolean incomingCall = false;
    private static String incomingCallerName = "";
    private static boolean incomingVideoCall = false;

    public static void startCall(String playerName) {
        startCall(playerName, false);
    }

    /**
     * Mute resets to false on every new call, and any pending incoming call is cleared along with
     * its ringing sound.
     */
    public static void startCall(String playerName, boolean isVideoCall) {
        active = true;
        otherPlayerName = cleanName(playerName);
        startedAtMillis = System.currentTimeMillis();
        videoCall = isVideoCall;
        microphoneMuted = false;
        clearIncomingCall();
    }

    public static void endCall() {
        active = false;
        otherPlayerName = "";
        startedAtMillis = 0L;
        videoCall = false;
        microphoneMuted = false;
        clearIncomingCall();
        PhoneVideoCallStreamStore.clear();
    }

    /**
     * Replaces any earlier pending incoming call and leaves the active call untouched, so an
     * incoming call can be recorded while another call is active.
     */
    public static void setIncomingCall(String playerName, boolean isVideoCall) {
        incomingCall = true;
        incomingCallerName = cleanName(playerName);
        incomingVideoCall = isVideoCall;
    }

    public static void clearIncomingCall() {
        incomingCall = false;
        incomingCallerName = "";
        incomingVideoCall = false;

        PhoneSoundManager.stopIncomingCall();
    }

    public static boolean hasIncomingCall() {
        return incomingCall;
    }

    public static String getIncomingCallerName() {
        return incomingCallerName;
    }

    public static boolean isIncomingVideoCall() {
        return incomingVideoCall;
    }

    /**
     * Returns false when no call is pending or the name is null or blank; otherwise it compares
     * the trimmed name without regard to case, so " Steve " matches "steve".
     */
    public static boolean isIncomingCallWith(String playerName) {
        if (!incomingCall) {
            return false;
        }

        if (playerName == null || playerName.trim().isEmpty()) {
            return false;
        }

        return incomingCallerName.equalsIgnoreCase(playerName.trim());
    }

    public static boolean isIncomingCallFrom(String playerName) {
        return isIncomingCallWith(playerName);
    }

    public static boolean isActive() {
        return active;
    }

    public static String getOtherPlayerName() {
        return otherPlayerName;
    }

    public static boolean isVideoCall() {
        return videoCall;
    }

    public static boolean isMicrophoneMuted() {
        // Reads as false whenever no call is active, even if the flag is still set.
        return active && microphoneMuted;
    }

    public static void setMicrophoneMuted(boolean muted) {
        // Muting has no effect outside a call: setMicrophoneMuted(true) with no active call stores
        // false.
        microphoneMuted = active && muted;
    }

    public static boolean isCallWith(String playerName) {
        if (!active) {
            return false;
        }

        if (playerName == null || playerName.trim().isEmpty()) {
            return false;
        }

        return otherPlayerName.equalsIgnoreCase(playerName.trim());
    }

    public static int getDurationSeconds() {
        // A start time of zero means none was recorded, so the duration is reported as 0.
        if (!active || startedAtMillis <= 0L) {
            return 0;
        }

        long elapsed = System.currentTimeMillis() - startedAtMillis;

        // Integer division drops partial seconds, and a negative elapsed time from a clock change
        // is clamped to 0.
        return (int) Math.max(0L, elapsed / 1000L);
    }

    public static String getFormattedDuration() {
        int seconds = getDurationSeconds();

        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;

        // Values below 10 are padded to two digits, and minutes have no upper limit, so 3725
        // seconds gives "62:05".
        String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondText = remainingSeconds < 10 ? "0" + remainingSeconds : String.valueOf(remainingSeconds);

        return minuteText + ":" + secondText;
    }

    private static String cleanName(String playerName) {
        // A null or blank name becomes a fixed placeholder, so the screen never shows an empty
        // name.
        if (playerName == null || playerName.trim().isEmpty()) {
            return "Bilinmeyen";
        }

        return playerName.trim();
    }
}
