// The stand-in launcher's script language, one command a line, run for one client (and its player on the server).
package standin.host;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import io.github.lightman314.lightmanscurrency.api.money.bank.BankAccount;
import io.github.lightman314.lightmanscurrency.api.money.bank.reference.builtin.PlayerBankReference;
import io.github.lightman314.lightmanscurrency.api.money.value.builtin.CoinValue;
import kuronomy.network.KuronomyModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

public class Script {
    private final Minecraft mc;
    private final Runnable tick;
    /** Lets go of what `key` and `use` pressed, after the next tick (so GLFW polls see it held for one tick). */
    private final List<Runnable> releases = new ArrayList<>();
    private boolean quit;

    /** tick runs one game tick of this process (server and client, or the client alone). */
    public Script(Minecraft mc, Runnable tick) {
        this.mc = mc;
        this.tick = () -> {
            tick.run();
            releases.forEach(Runnable::run);
            releases.clear();
        };
    }

    /** Holds a key (or mouse button) down until the next tick has run. */
    private void hold(boolean mouse, int code) {
        GLFW.setHeld(mouse, code, true);
        releases.add(() -> GLFW.setHeld(mouse, code, false));
    }

    public boolean quit() {
        return quit;
    }

    /** Runs one script line; blank lines and lines starting with # do nothing. */
    public void run(String line) {
        // What `type` types: the line after its command word and one space, exactly as written
        String text = line.stripLeading().replaceFirst("^\\S+ ?", "");
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        String[] w = line.split("\\s+", 2);
        String rest = w.length > 1 ? w[1] : "";
        String[] a = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        Screen screen = mc.f_91080_;
        switch (w[0].toLowerCase(Locale.ROOT)) {
            case "give" -> {
                Item item = item(rest);
                if (item == null) {
                    // refused as /give refuses it; the script goes on
                    mc.f_91074_.m_213846_(Component.m_237113_("Unknown item '" + itemId(rest) + "'"));
                    return;
                }
                give(mc.f_91074_.m_150109_(), item);
                server("give " + rest);
            }
            case "use" -> {
                hold(true, GLFW.GLFW_MOUSE_BUTTON_RIGHT);
                LocalPlayer player = mc.f_91074_;
                ItemStack held = player.m_21205_();
                if (!held.m_41619_()) {
                    // Calls the item's use directly and drops the InteractionResultHolder it
                    // returns, so a stack the item hands back is not put into the hand. The game's
                    // own use path also checks the item cooldown, which is skipped here.
                    held.m_41720_().m_7203_(mc.f_91073_, player, InteractionHand.MAIN_HAND);
                    server("use");
                }
            }
            case "click" -> {
                double x = num(a[0]), y = num(a[1]);
                press(screen, x, y);
                release(screen, x, y);
            }
            case "drag" -> {
                double x1 = num(a[0]), y1 = num(a[1]), x2 = num(a[2]), y2 = num(a[3]);
                press(screen, x1, y1);
                double px = x1, py = y1;
                // Uses five evenly spaced moves with the left button. For example, drag 0 0 100 50
                // passes (20,10), (40,20), (60,30), (80,40) and (100,50). The game instead posts
                // one drag for each real mouse movement. The loop stops early if the screen
                // closes.
                for (int i = 1; i <= 5 && mc.f_91080_ != null; i++) {
                    double x = x1 + (x2 - x1) * i / 5, y = y1 + (y2 - y1) * i / 5;
                    Screen s = mc.f_91080_;
                    move(x, y);
                    if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseDragged.Pre(s, x, y, 0))) {
                        s.m_7979_(x, y, 0, x - px, y - py);
                        MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseDragged.Post(s, x, y, 0));
                    }
                    px = x;
                    py = y;
                }
                release(mc.f_91080_, x2, y2);
            }
            case "scroll" -> {
                double x = num(a[0]), y = num(a[1]), amount = num(a[2]);
                move(x, y);
                if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(screen, x, y, amount))) {
                    screen.m_6050_(x, y, amount);
                    MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Post(screen, x, y, amount));
                }
            }
            case "type" -> {
                // Each character goes straight to charTyped with no modifiers and without the
                // ScreenEvent.CharacterTyped events that the game's keyboard handler posts around
                // it.
                for (char c : text.toCharArray()) {
                    if (mc.f_91080_ != null) {
                        mc.f_91080_.m_5534_(c, 0);
                    }
                }
            }
            case "key" -> {
                int key = keyCode(rest);
                hold(false, key);
                // Outside a screen, only left shift reaches a key mapping (sneak, held for one
                // tick). Any other key is seen only by GLFW polls.
                if (screen == null && key == GLFW.GLFW_KEY_LEFT_SHIFT) {
                    mc.f_91066_.keyShift.setDown(true);
                    releases.add(() -> mc.f_91066_.keyShift.setDown(false));
                }
                if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, key))) {
                    screen.m_7933_(key, 0, 0);
                    MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Post(screen, key));
                }
                // The key is released at once through keyReleased, without the
                // ScreenEvent.KeyReleased events the game posts, and before the held GLFW state
                // ends after the next tick.
                if (mc.f_91080_ != null) {
                    mc.f_91080_.m_7920_(key, 0, 0);
                }
            }
            case "tick" -> ticks(Integer.parseInt(rest));
            case "sleep" -> {
                long end = System.currentTimeMillis() + Long.parseLong(rest);
                while (System.currentTimeMillis() < end) {
                    tick.run();
                    sleepQuietly(Math.min(50, Math.max(0, end - System.currentTimeMillis())));
                }
            }
            case "screen" -> System.out.println("[screen] current: " + (mc.f_91080_ == null ? "none" : mc.f_91080_.getClass().getName()));
            case "shot" -> {
                mc.render();
                Path file = mc.f_91069_.toPath().resolve(rest);
                try {
                    mc.m_91385_().write(file);
                } catch (IOException e) {
                    throw new IllegalStateException("shot " + file, e);
                }
                System.out.println("[shot] " + file.toAbsolutePath());
            }
            case "command" -> server("command " + rest);
            case "mic" -> server("mic");
            case "walk" -> {
                double dx = num(a[0]), dz = num(a[1]);
                int n = Math.max(1, Integer.parseInt(a[2]));
                LocalPlayer p = mc.f_91074_;
                double x0 = p.getX(), z0 = p.getZ();
                for (int i = 1; i <= n; i++) {
                    // Positions are set outright on both sides, with no collision and none of the
                    // movement checks the server applies to real movement packets.
                    p.setPos(x0 + dx * i / n, p.getY(), z0 + dz * i / n);
                    server("pos " + p.getX() + " " + p.getY() + " " + p.getZ());
                    tick.run();
                }
            }
            case "food" -> {
                mc.f_91074_.getFoodData().setFoodLevel(Integer.parseInt(rest));
                server("food " + rest);
            }
            case "money" -> server("money " + Long.parseLong(rest));
            case "quit" -> quit = true;
            default -> throw new IllegalArgumentException("unknown script command: " + line);
        }
    }

    public void ticks(int n) {
        for (int i = 0; i < n; i++) {
            tick.run();
        }
    }

    private void server(String action) {
        mc.m_91403_().sendFrame(Transport.frame(Transport.ACTION, action));
    }

    /** What the server does for a player's script action (sent as an ACTION frame). */
    static void serverAction(IntegratedServer server, ServerPlayer player, String action) {
        String[] w = action.split(" ", 2);
        String rest = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "give" -> give(player.m_150109_(), item(rest));
            case "use" -> {
                ItemStack held = player.m_21205_();
                if (!held.m_41619_()) {
                    held.m_41720_().m_7203_(server.m_129783_(), player, InteractionHand.MAIN_HAND);
                }
            }
            case "command" -> server.runCommand(player, rest);
            case "mic" -> server.voice.microphone(player);
            case "pos" -> {
                String[] a = rest.split(" ");
                player.setPos(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            }
            case "food" -> player.getFoodData().setFoodLevel(Integer.parseInt(rest));
            case "money" -> money(player, Long.parseLong(rest));
            default -> throw new IllegalArgumentException("unknown action " + action);
        }
    }

    /** The item goes into the main hand; what the hand held moves to the first empty slot, so it is kept. */
    static void give(Inventory inventory, Item item) {
        ItemStack held = inventory.m_8020_(inventory.f_35977_);
        for (int i = 0; i < 36 && !held.m_41619_(); i++) {
            if (inventory.m_8020_(i).m_41619_()) {
                inventory.m_6836_(i, held);
                break;
            }
        }
        inventory.m_6836_(inventory.f_35977_, new ItemStack(item));
    }

    /** The registered item, or null for an unknown id. */
    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(itemId(id));
    }

    /** The full id: one without a namespace is the game's own, as /give reads it. */
    private static String itemId(String id) {
        return id.contains(":") ? id : "minecraft:" + id;
    }

    /** Sets the player's balance in the economy stand-in that is loaded (Kuro's bal, or Lightman's main coin chain). */
    static void money(ServerPlayer player, long amount) {
        String name = player.m_36316_().getName();
        if (ModList.get().isLoaded("kuronomy")) {
            player.getCapability(KuronomyModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).bal = amount;
        } else if (ModList.get().isLoaded("lightmanscurrency")) {
            BankAccount account = PlayerBankReference.of(player.m_20148_()).get();
            account.withdrawMoney(CoinValue.fromNumber("main", Long.MAX_VALUE));
            account.depositMoney(CoinValue.fromNumber("main", amount));
        } else {
            System.out.println("[server] no economy mod loaded: start with --mods kuronomy or lightmanscurrency");
            return;
        }
        System.out.println("[server] " + name + "'s balance is now " + amount);
    }

    private void move(double x, double y) {
        mc.mouseX = x;
        mc.mouseY = y;
    }

    private void press(Screen screen, double x, double y) {
        move(x, y);
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, 0))) {
            screen.m_6375_(x, y, 0);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Post(screen, x, y, 0));
        }
    }

    private void release(Screen screen, double x, double y) {
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Pre(screen, x, y, 0))) {
            screen.m_6348_(x, y, 0);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Post(screen, x, y, 0));
        }
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }

    /** GLFW key codes: ENTER, BACKSPACE, ESCAPE, TAB, SPACE, arrows, DELETE, SHIFT, letters and digits. */
    static int keyCode(String name) {
        String n = name.strip().toUpperCase(Locale.ROOT);
        switch (n) {
            case "ENTER": return 257;
            case "BACKSPACE": return 259;
            case "ESCAPE": return 256;
            case "TAB": return 258;
            case "SPACE": return 32;
            case "DELETE": return 261;
            case "SHIFT": return 340;
            case "RIGHT": return 262;
            case "LEFT": return 263;
            case "DOWN": return 264;
            case "UP": return 265;
            default:
                if (n.length() == 1 && Character.isLetterOrDigit(n.charAt(0))) {
                    return n.charAt(0);
                }
                throw new IllegalArgumentException("unknown key " + name);
        }
    }

    private static void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
