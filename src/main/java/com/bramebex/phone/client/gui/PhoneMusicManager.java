/*
 * Client-side music player state for the phone screen, kept in static fields so every caller
 * shares one playlist, position, volume and mode. playCurrent stops any earlier sound and starts
 * the current track's sound event, while pauseCurrent saves the shown position before clearing the
 * playing flag. Progress is not read from the sound; it is worked out from the wall clock since
 * the last start. Volume is fixed when a sound is built, so a volume change is heard only from the
 * next playCurrent.
 */
package com.bramebex.phone.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class PhoneMusicManager {

    private static final String MOD_ID = "bramebex_phone";

    /**
     * The event name is joined to the mod namespace to find the registered sound.
     */
    public record Track(String title, String artist, String eventName, int durationSeconds, int primaryColor, int secondaryColor) {
        public ResourceLocation eventId() {
            return new ResourceLocation(MOD_ID, eventName);
        }
    }

    private static final List<Track> TRACKS = List.of(
            new Track("Rubedo", "Minecraft", "music_rubedo", 312, 0xFFE11D48, 0xFF7F1D1D),
            new Track("Oxygene", "Minecraft", "music_oxygene", 65, 0xFF38BDF8, 0xFF1D4ED8),
            new Track("Infinite Amethyst", "Minecraft", "music_infinite_amethyst", 271, 0xFFA855F7, 0xFF6D28D9),
            new Track("Relic", "Minecraft", "music_relic", 218, 0xFFF59E0B, 0xFF92400E),
            new Track("Pigstep", "Minecraft", "music_pigstep", 148, 0xFFE11D48, 0xFF111827),
            new Track("Otherside", "Minecraft", "music_otherside", 195, 0xFF22C55E, 0xFF0F766E),
            new Track("So Below", "Minecraft", "music_so_below", 306, 0xFF06B6D4, 0xFF0F172A),
            new Track("Chrysopoeia", "Minecraft", "music_chrysopoeia", 303, 0xFFFFB020, 0xFFB45309)
    );

    private static int currentTrackIndex = 0;
    private static int volumePercent = 70;
    private static boolean playing = false;
    private static boolean repeatEnabled = false;
    private static boolean shuffleEnabled = false;
    private static boolean playbackSessionActive = false;
    private static long playStartedAtMs = 0L;
    private static int pausedProgressSeconds = 0;
    private static SimpleSoundInstance currentInstance;

    public static List<Track> getTracks() {
        return TRACKS;
    }

    public static Track getCurrentTrack() {
        // The index is clamped so a stale value still picks a valid track.
        return TRACKS.get(Math.max(0, Math.min(currentTrackIndex, TRACKS.size() - 1)));
    }

    public static int getCurrentTrackIndex() {
        return currentTrackIndex;
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static boolean hasPlaybackSession() {
        return playbackSessionActive;
    }

    public static int getVolumePercent() {
        return volumePercent;
    }

    public static void setVolumePercent(int volume) {
        volumePercent = Math.max(0, Math.min(100, volume));
    }

    public static boolean isRepeatEnabled() {
        return repeatEnabled;
    }

    public static boolean isShuffleEnabled() {
        return shuffleEnabled;
    }

    public static int getProgressSeconds() {
        if (!playing || playStartedAtMs <= 0L) {
            // Paused or stopped, the saved position is shown, clamped to the track length.
            return Math.max(0, Math.min(pausedProgressSeconds, getCurrentTrack().durationSeconds()));
        }

        int duration = Math.max(1, getCurrentTrack().durationSeconds());
        // Progress is the whole seconds since the sound started, e.g. 25 elapsed gives 25. The
        // saved position is 0 while playing, as playCurrent starts every sound from its beginning.
        int elapsed = pausedProgressSeconds + (int) ((System.currentTimeMillis() - playStartedAtMs) / 1000L);
        // With repeat on the shown time wraps, e.g. a 65-second track at 70 seconds shows 5;
        // otherwise it stays at 65.
        if (repeatEnabled) {
            return elapsed % duration;
        }
        return Math.min(elapsed, duration);
    }

    public static float getProgressRatio() {
        int duration = Math.max(1, getCurrentTrack().durationSeconds());
        // For example 13 seconds into a 65-second track gives 0.2, which getProgressPercent turns
        // into 20.
        return Math.max(0F, Math.min(1F, (float) getProgressSeconds() / (float) duration));
    }

    public static int getProgressPercent() {
        return Math.max(0, Math.min(100, Math.round(getProgressRatio() * 100F)));
    }

    public static void setCurrentTrackIndex(int index) {
        if (TRACKS.isEmpty()) {
            currentTrackIndex = 0;
            return;
        }

        // Only the selection and the clock change here; the audible sound changes only when
        // playCurrent is called.
        currentTrackIndex = Math.max(0, Math.min(index, TRACKS.size() - 1));
        pausedProgressSeconds = 0;
        if (playing) {
            playStartedAtMs = System.currentTimeMillis();
        } else {
            playStartedAtMs = 0L;
        }
    }

    public static boolean playCurrent() {
        // With sound turned off in the phone settings nothing starts, and any current sound is
        // paused.
        if (!PhoneSettingsStore.isSoundEnabled()) {
            pauseCurrent();
            return false;
        }

        // The earlier sound is stopped first so two tracks never overlap.
        stopCurrentInstance();
        Track track = getCurrentTrack();
        SoundEvent soundEvent = SoundEvent.m_262824_(track.eventId());
        // The volume is scaled from 0 to 100 down to 0 to 1, e.g. 70 becomes 0.7.
        currentInstance = SimpleSoundInstance.m_119755_(soundEvent, volumePercent / 100F, 1.0F);
        Minecraft.m_91087_().m_91106_().m_120367_(currentInstance);
        playing = true;
        playbackSessionActive = true;
        // The sound always starts from its beginning, so the displayed position does too.
        pausedProgressSeconds = 0;
        playStartedAtMs = System.currentTimeMillis();
        return true;
    }

    public static void stop() {
        // Stopping keeps the session open, unlike clearPlaybackSession, which also clears the
        // session flag.
        pauseCurrent();
    }

    public static void clearPlaybackSession() {
        stopCurrentInstance();
        playing = false;
        playbackSessionActive = false;
        playStartedAtMs = 0L;
        pausedProgressSeconds = 0;
    }

    public static boolean togglePlayPause() {
        if (playing) {
            pauseCurrent();
            // Pausing always succeeds, while starting can fail when sound is off.
            return true;
        }
        return playCurrent();
    }

    public static boolean nextTrack() {
        if (TRACKS.isEmpty()) {
            return false;
        }
        if (shuffleEnabled && TRACKS.size() > 1) {
            // Pseudo-random pick from the clock, never repeating the current track
            int next = (int) (System.currentTimeMillis() % TRACKS.size());
            if (next == currentTrackIndex) {
                // For example, with 8 tracks a clock ending in 13 picks 5; if 5 is current, 6 is
                // used instead.
                next = (next + 1) % TRACKS.size();
            }
            currentTrackIndex = next;
        } else {
            // Without shuffle the index wraps, so 7 of 8 goes to 0.
            currentTrackIndex = (currentTrackIndex + 1) % TRACKS.size();
        }
        pausedProgressSeconds = 0;
        // When paused, only the selection moves, and the result is true.
        return playing ? playCurrent() : true;
    }

    public static boolean previousTrack() {
        if (TRACKS.isEmpty()) {
            return false;
        }
        // Adding the size first keeps the value non-negative, so 0 wraps to 7 with 8 tracks.
        currentTrackIndex = (currentTrackIndex - 1 + TRACKS.size()) % TRACKS.size();
        pausedProgressSeconds = 0;
        return playing ? playCurrent() : true;
    }

    public static boolean increaseVolume() {
        if (volumePercent >= 100) {
            return false;
        }
        // Steps of 10 are capped, so 95 rises to 100 and a further call returns false.
        volumePercent = Math.min(100, volumePercent + 10);
        return true;
    }

    public static boolean decreaseVolume() {
        if (volumePercent <= 0) {
            return false;
        }
        volumePercent = Math.max(0, volumePercent - 10);
        return true;
    }

    public static void toggleRepeat() {
        repeatEnabled = !repeatEnabled;
    }

    public static void toggleShuffle() {
        shuffleEnabled = !shuffleEnabled;
    }

    public static String formatTime(int totalSeconds) {
        int seconds = Math.max(0, totalSeconds);
        int minutes = seconds / 60;
        int remaining = seconds % 60;
        // For example 125 seconds gives "2:05"; negative input shows "0:00".
        return minutes + ":" + String.format("%02d", remaining);
    }

    private static void pauseCurrent() {
        if (playing) {
            // The position must be read before playing is cleared, because getProgressSeconds uses
            // the flag and start time.
            pausedProgressSeconds = getProgressSeconds();
        }
        stopCurrentInstance();
        playing = false;
        playStartedAtMs = 0L;
    }

    private static void stopCurrentInstance() {
        if (currentInstance != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(currentInstance);
            // Clearing the reference makes later stop calls do nothing.
            currentInstance = null;
        }
    }
}
