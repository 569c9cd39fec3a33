// Stand-in for Minecraft 1.20.1's Minecraft (the client): player, level, screen, font, options, window,
// textures, sounds and the connection; per tick the Forge client events, HUD overlays and screen render.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    /** The HUD layers drawn each frame, in order; each gets RenderGuiOverlayEvent.Pre and Post. */
    private static final String[] OVERLAYS = {"hotbar", "crosshair", "player_health", "food_level", "experience_bar", "chat_panel"};
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public LocalPlayer player;
    public ClientLevel f_91073_;
    public ClientLevel level;
    public Screen f_91080_;
    public Screen screen;
    public final Font f_91062_ = new Font();
    public final Font font = f_91062_;
    public final Options f_91066_ = new Options();
    public final Options options = f_91066_;
    public final File f_91069_;
    public final File gameDirectory;
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    private final Window window = new Window();
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private final RenderTarget mainRenderTarget = new RenderTarget(window.getWidth(), window.getHeight());
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private ClientPacketListener connection;
    private ServerData currentServer;
    private MinecraftServer singleplayerServer;
    /** Where the mouse was last (GUI coordinates), for screen rendering. */
    public double mouseX;
    public double mouseY;

    public Minecraft(File gameDirectory) {
        this.f_91069_ = gameDirectory;
        this.gameDirectory = gameDirectory;
        gameDirectory.mkdirs();
        // The game runs with its game directory as the working directory.
        System.setProperty("user.dir", gameDirectory.getAbsolutePath());
        window.applyGuiScale(f_91066_.m_231928_().m_231551_());
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Joins a world: the player, its level and the connection (and the integrated server, if ours). */
    public void joinWorld(LocalPlayer player, ClientLevel level, ClientPacketListener connection, MinecraftServer server, ServerData serverData) {
        this.f_91074_ = this.player = player;
        this.f_91073_ = this.level = level;
        this.connection = connection;
        this.singleplayerServer = server;
        this.currentServer = serverData;
        level.m_6907_().add(player);
    }

    /**
     * A null screen only closes the current one here, while the real client opens the title screen
     * when no level is loaded, or the death screen when the player is dead.
     */
    public void m_91152_(Screen newScreen) {
        Screen old = f_91080_;
        if (newScreen != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(old, newScreen);
            if (MinecraftForge.EVENT_BUS.post(opening)) {
                return;
            }
            newScreen = opening.getNewScreen();
        }
        if (old != null && newScreen != old) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
            old.m_7861_();
        }
        f_91080_ = screen = newScreen;
        System.out.println("[screen] " + (newScreen == null ? "none" : newScreen.getClass().getName()));
        if (newScreen != null) {
            newScreen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    public void setScreen(Screen newScreen) {
        m_91152_(newScreen);
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    /** Runs on the client's main thread at its next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public Window m_91268_() {
        return window;
    }

    public Window getWindow() {
        return window;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    public MinecraftServer m_91092_() {
        return singleplayerServer;
    }

    public boolean m_91091_() {
        return singleplayerServer != null;
    }

    public ServerData m_91089_() {
        return currentServer;
    }

    /** The GUI scale option changed: the window's scale follows and the open screen is laid out again. */
    public void m_5741_() {
        window.applyGuiScale(f_91066_.m_231928_().m_231551_());
        if (f_91080_ != null) {
            f_91080_.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    /** One client tick: queued work and packets, tick events, movement input, screen tick, then a frame. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
        if (f_91074_ != null) {
            MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(f_91074_.f_108618_));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // One frame follows each tick here, while the real client draws frames at its own rate,
        // apart from the 20 ticks per second, so there may be several frames or none per tick.
        render();
    }

    /** One frame: hand, HUD layers (unless hidden) and the open screen, into the main render target. */
    public void render() {
        mainRenderTarget.clear();
        GuiGraphics graphics = new GuiGraphics(mainRenderTarget, textureManager, window.getGuiScale());
        if (f_91074_ != null) {
            MinecraftForge.EVENT_BUS.post(new RenderHandEvent(f_91074_.m_21205_()));
        }
        if (f_91074_ != null && !f_91066_.isGuiHidden()) {
            for (String id : OVERLAYS) {
                NamedGuiOverlay overlay = new NamedGuiOverlay(new ResourceLocation("minecraft", id));
                if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(graphics, overlay))) {
                    MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, overlay));
                }
            }
        }
        Screen current = f_91080_;
        if (current != null) {
            int mx = (int) mouseX;
            int my = (int) mouseY;
            if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(current, graphics, mx, my))) {
                // The partial tick is fixed at 0 here, while the real client passes the fraction
                // of the tick that has passed at this frame.
                current.m_88315_(graphics, mx, my, 0.0F);
                MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(current, graphics, mx, my));
            }
        }
    }
}
