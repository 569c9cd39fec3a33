/*
 * Tracks whether each of three phone apps is installed, holding the answers in static flags that
 * are read lazily from a small key=value file under the game directory. Every public getter and
 * installer calls loadIfNeeded first, so the file is read at most once per run, before any flag is
 * returned or changed. Each change then calls save, which rewrites all three flags together.
 */
package com.bramebex.phone.client.gui;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;

public class PhoneMineStoreState {
    /**
     * Guards the one-time read in loadIfNeeded; until it is set, the other flags hold only their
     * false defaults.
     */
    private static boolean loaded = false;
    private static boolean jumpInstalled = false;
    private static boolean calculatorInstalled = false;
    private static boolean colorTapInstalled = false;

    public static boolean isJumpInstalled() {
        loadIfNeeded();
        return jumpInstalled;
    }

    public static boolean isCalculatorInstalled() {
        loadIfNeeded();
        return calculatorInstalled;
    }

    public static boolean isColorTapInstalled() {
        loadIfNeeded();
        return colorTapInstalled;
    }

    public static void installJump() {
        loadIfNeeded();
        jumpInstalled = true;
        save();
    }

    public static void installCalculator() {
        loadIfNeeded();
        calculatorInstalled = true;
        save();
    }

    public static void installColorTap() {
        loadIfNeeded();
        colorTapInstalled = true;
        save();
    }

    public static void uninstallJumpForDebug() {
        loadIfNeeded();
        jumpInstalled = false;
        save();
    }

    private static void loadIfNeeded() {
        if (loaded) {
            return;
        }

        // Set before reading, so a missing or unreadable file is not retried later in the same
        // session.
        loaded = true;

        Path file = getStoreFile();
        if (!Files.exists(file)) {
            jumpInstalled = false;
            return;
        }

        try {
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);

            for (String line : lines) {
                // Trimming and lowercasing make " Jump_Installed=TRUE" count, while any other
                // value or unknown key leaves that flag false.
                String cleaned = line.trim().toLowerCase();

                if (cleaned.equals("jump_installed=true")) {
                    jumpInstalled = true;
                    continue;
                }

                if (cleaned.equals("calculator_installed=true")) {
                    calculatorInstalled = true;
                    continue;
                }

                if (cleaned.equals("colortap_installed=true")) {
                    colorTapInstalled = true;
                }
            }
        } catch (IOException ignored) {
            // A read error clears every flag, including any that earlier lines had already set.
            jumpInstalled = false;
            calculatorInstalled = false;
            colorTapInstalled = false;
        }
    }

    /**
     * Writes all three lines each time, for example "jump_installed=true" followed by two false
     * lines. Write errors are ignored, so the in-memory flag stays set but may not survive a
     * restart.
     */
    private static void save() {
        Path file = getStoreFile();

        try {
            Files.createDirectories(file.getParent());

            StringBuilder builder = new StringBuilder();
            builder.append("jump_installed=").append(jumpInstalled).append("\n");
            builder.append("calculator_installed=").append(calculatorInstalled).append("\n");
            builder.append("colortap_installed=").append(colorTapInstalled).append("\n");

            Files.writeString(file, builder.toString(), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    private static Path getStoreFile() {
        Minecraft minecraft = Minecraft.getInstance();

        // Resolves to gameDirectory/bramebex_phone/mine_store.properties. save creates the
        // folder if it is missing.
        return minecraft.gameDirectory
                .toPath()
                .resolve("bramebex_phone")
                .resolve("mine_store.properties");
    }
}
