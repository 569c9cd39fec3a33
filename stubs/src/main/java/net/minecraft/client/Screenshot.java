// Stand-in for Minecraft 1.20.1's Screenshot: writes the frame to <game dir>/screenshots/<date>.png and reports it.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import net.minecraft.network.chat.Component;

import java.io.File;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Consumer;

public final class Screenshot {
    private Screenshot() {
    }

    public static void grab(File gameDirectory, RenderTarget target, Consumer<Component> callback) {
        Path folder = gameDirectory.toPath().resolve("screenshots");
        String name = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss"));
        Path file = folder.resolve(name + ".png");
        for (int i = 1; file.toFile().exists(); i++) file = folder.resolve(name + "_" + i + ".png");
        try {
            target.write(file);
            // This is plain literal text, while the real game sends a translated message whose
            // file name opens the file when clicked.
            callback.accept(Component.m_237113_("Saved screenshot as " + file.getFileName()));
        } catch (Exception e) {
            callback.accept(Component.m_237113_("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
