/*
 * Tracks a daily step count, walking distance, active time and food count for the local player and
 * keeps them in a properties file under the game directory. clientTick drives the tracking: each
 * call compares the player's position with the one stored on the previous call, turns plausible
 * walking movement into distance and steps, and counts rises in food level. ensureLoaded reads the
 * file once on first use, and ensureToday zeroes the daily counters when the local date no longer
 * matches the stored one. Saves after step gains are delayed by a 40-tick countdown, while goal
 * changes, day rollovers and the debug reset save at once.
 */
package com.bramebex.phone.client.gui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public class PhoneHealthStore {
    /**
     * An ISO local date string, compared as plain text in ensureToday.
     */
    private static String storedDate = LocalDate.now().toString();
    private static int todaySteps = 0;
    private static double distanceMeters = 0.0D;
    private static int activeTicks = 0;
    private static int foodEaten = 0;
    private static int dailyGoal = 8000;

    /**
     * Set before reading, so a failed or missing read is never retried and the defaults stay.
     */
    private static boolean loaded = false;

    /**
     * NaN means no baseline position yet, so the next tick only records one.
     */
    private static double lastX = Double.NaN;
    private static double lastY = Double.NaN;
    private static double lastZ = Double.NaN;
    /**
     * Distance walked beyond the last whole step, carried across ticks.
     */
    private static double pendingStepDistance = 0.0D;
    private static int saveCooldownTicks = 0;
    /**
     * Negative means the food level has not been sampled yet.
     */
    private static int lastFoodLevel = -1;

    public static void clientTick(LocalPlayer player) {
        ensureLoaded();
        ensureToday();

        // A null player clears the baseline, so the gap until a player returns is never measured
        // as walking.
        if (player == null) {
            resetPosition();
            return;
        }

        // Any rise counts as one food event, whatever its size: a level going from 14 to 17 adds
        // one.
        if (lastFoodLevel < 0) {
            lastFoodLevel = player.getFoodData().getFoodLevel();
        } else {
            int currentFoodLevel = player.getFoodData().getFoodLevel();
            if (currentFoodLevel > lastFoodLevel) {
                addFoodEaten();
            }
            lastFoodLevel = currentFoodLevel;
        }

        // Riding, flying, gliding or swimming only moves the baseline, so travel in these modes is
        // never counted once walking resumes.
        if (player.isPassenger()
                || player.getAbilities().flying
                || player.isFallFlying()
                || player.isSwimming()) {
            resetPositionTo(player);
            tickSaveCooldown();
            return;
        }

        if (Double.isNaN(lastX)) {
            resetPositionTo(player);
            tickSaveCooldown();
            return;
        }

        double dx = player.getX() - lastX;
        double dy = player.getY() - lastY;
        double dz = player.getZ() - lastZ;
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        double verticalDistance = Math.abs(dy);

        // The baseline moves before the filter, so a rejected jump in position is not measured
        // again on the next tick.
        resetPositionTo(player);

        // Only a per-tick horizontal move from 0.015 to 0.85 blocks, with at most 1.2 blocks of
        // vertical change, counts as walking. Smaller moves are dropped as jitter and larger ones
        // are dropped too.
        if (horizontalDistance < 0.015D || horizontalDistance > 0.85D || verticalDistance > 1.2D) {
            tickSaveCooldown();
            return;
        }

        distanceMeters += horizontalDistance;
        pendingStepDistance += horizontalDistance;
        activeTicks++;

        int gainedSteps = 0;
        double stepLength = 0.72D;

        // Example: 0.5 carried over plus 0.3 this tick gives 0.8, which is one step with 0.08 left
        // over.
        while (pendingStepDistance >= stepLength) {
            pendingStepDistance -= stepLength;
            gainedSteps++;
        }

        // Distance and active ticks alone never schedule a save; they are written with the next
        // step gain or another save.
        if (gainedSteps > 0) {
            todaySteps += gainedSteps;
            scheduleSave();
        }

        tickSaveCooldown();
    }

    public static void addFoodEaten() {
        ensureLoaded();
        ensureToday();

        foodEaten++;
        scheduleSave();
    }

    public static int getTodaySteps() {
        ensureLoaded();
        ensureToday();
        return todaySteps;
    }

    public static double getDistanceMeters() {
        ensureLoaded();
        ensureToday();
        return distanceMeters;
    }

    public static int getActiveMinutes() {
        ensureLoaded();
        ensureToday();
        // Integer division by 1200 ticks, so 2500 active ticks gives 2 minutes.
        return Math.max(0, activeTicks / 1200);
    }

    public static int getFoodEaten() {
        ensureLoaded();
        ensureToday();
        return foodEaten;
    }

    public static int getDailyGoal() {
        ensureLoaded();
        return dailyGoal;
    }

    public static void setDailyGoal(int goal) {
        ensureLoaded();
        // Clamped to 500 through 50000, so 100 becomes 500; a goal read from the file is not
        // clamped.
        dailyGoal = Math.max(500, Math.min(50000, goal));
        saveNow();
    }

    public static int getGoalProgressPercent() {
        // The floor of 1 prevents division by zero. Example: 3000 steps against a goal of 8000
        // gives 300000 / 8000 = 37.
        int goal = Math.max(1, getDailyGoal());
        return Math.max(0, Math.min(100, getTodaySteps() * 100 / goal));
    }

    public static boolean isGoalReached() {
        return getTodaySteps() >= getDailyGoal();
    }

    /**
     * Leaves the food baseline and position baseline untouched, and skips ensureLoaded.
     */
    public static void resetTodayForDebug() {
        todaySteps = 0;
        distanceMeters = 0.0D;
        activeTicks = 0;
        foodEaten = 0;
        pendingStepDistance = 0.0D;
        storedDate = LocalDate.now().toString();
        saveNow();
    }

    private static void ensureToday() {
        String today = LocalDate.now().toString();

        // On a new date the leftover part of a step is discarded and the zeroed counters are
        // written at once.
        if (!today.equals(storedDate)) {
            storedDate = today;
            todaySteps = 0;
            distanceMeters = 0.0D;
            activeTicks = 0;
            foodEaten = 0;
            pendingStepDistance = 0.0D;
            saveNow();
        }
    }

    private static void resetPosition() {
        lastX = Double.NaN;
        lastY = Double.NaN;
        lastZ = Double.NaN;
    }

    private static void resetPositionTo(LocalPlayer player) {
        lastX = player.getX();
        lastY = player.getY();
        lastZ = player.getZ();
    }

    /**
     * Each new step gain restarts the countdown, so during steady walking the save waits until no
     * steps arrive for 40 ticks.
     */
    private static void scheduleSave() {
        saveCooldownTicks = 40;
    }

    /**
     * Runs only from clientTick, so a pending save never fires while ticks stop.
     */
    private static void tickSaveCooldown() {
        if (saveCooldownTicks > 0) {
            saveCooldownTicks--;

            if (saveCooldownTicks == 0) {
                saveNow();
            }
        }
    }

    private static void ensureLoaded() {
        if (loaded) return;

        loaded = true;
        Path file = getStoreFile();

        if (!Files.exists(file)) {
            storedDate = LocalDate.now().toString();
            return;
        }

        Properties properties = new Properties();

        try {
            try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                properties.load(reader);
            }

            // A missing date counts as today, so loading never triggers a rollover by itself;
            // missing or malformed numbers fall back to the defaults.
            storedDate = properties.getProperty("date", LocalDate.now().toString());
            todaySteps = parseInt(properties.getProperty("steps"), 0);
            distanceMeters = parseDouble(properties.getProperty("distance"), 0.0D);
            activeTicks = parseInt(properties.getProperty("activeTicks"), 0);
            foodEaten = parseInt(properties.getProperty("foodEaten"), 0);
            dailyGoal = parseInt(properties.getProperty("goal"), 8000);
        } catch (IOException ignored) {
        }
    }

    private static void saveNow() {
        Path file = getStoreFile();
        Properties properties = new Properties();

        properties.setProperty("date", storedDate);
        properties.setProperty("steps", String.valueOf(todaySteps));
        properties.setProperty("distance", String.valueOf(distanceMeters));
        properties.setProperty("activeTicks", String.valueOf(activeTicks));
        properties.setProperty("foodEaten", String.valueOf(foodEaten));
        properties.setProperty("goal", String.valueOf(dailyGoal));

        try {
            // Creates the bramebex_phone folder first; if writing fails the error is dropped and
            // the values exist only in memory.
            Files.createDirectories(file.getParent());

            try (BufferedWriter writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                properties.store(writer, "Bramebex Phone Health");
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Catches every exception, which covers the null returned for an absent key.
     */
    private static int parseInt(String raw, int fallback) {
        try {
            return Integer.parseInt(raw);
        } catch (Exception ignored) {
            return fallback;
        }
    }

    private static double parseDouble(String raw, double fallback) {
        try {
            return Double.parseDouble(raw);
        } catch (Exception ignored) {
            return fallback;
        }
    }

    private static Path getStoreFile() {
        return Minecraft.getInstance().gameDirectory.toPath()
                .resolve("bramebex_phone")
                .resolve("health.properties");
    }
}
