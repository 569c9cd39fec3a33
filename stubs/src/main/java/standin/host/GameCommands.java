// Stand-in for the game's own commands that the phone's apps need: time set, weather, op and deop. The game
// registers its commands before Forge's RegisterCommandsEvent.
package standin.host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

final class GameCommands {
    private GameCommands() {
    }

    static void register(CommandDispatcher<CommandSourceStack> dispatcher, IntegratedServer server) {
        dispatcher.register(Commands.m_82127_("time").requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("set").then(Commands.m_82129_("time", StringArgumentType.word()).executes(c -> {
                    // Only a plain integer is taken, whereas vanilla also accepts day, noon,
                    // night, midnight and d/s/t units and sets every dimension, not just the
                    // overworld.
                    String time = StringArgumentType.getString(c, "time");
                    try {
                        server.m_129783_().setDayTime(Integer.parseInt(time));
                    } catch (NumberFormatException e) {
                        throw new CommandSyntaxException("Invalid integer '" + time + "'");
                    }
                    server.syncWorld();
                    c.getSource().m_288197_(() -> Component.m_237113_("Set the time to " + time), true);
                    return 1;
                }))));

        LiteralArgumentBuilder<CommandSourceStack> weather = Commands.m_82127_("weather").requires(source -> source.m_6761_(2));
        for (String kind : List.of("clear", "rain", "thunder")) {
            // There is no duration argument, which vanilla's weather command takes optionally.
            weather.then(Commands.m_82127_(kind).executes(c -> {
                server.m_129783_().setWeather(kind.equals("rain"), kind.equals("thunder"));
                server.syncWorld();
                String name = kind.equals("thunder") ? "rain & thunder" : kind;
                c.getSource().m_288197_(() -> Component.m_237113_("Set the weather to " + name), true);
                return 1;
            }));
        }
        dispatcher.register(weather);

        dispatcher.register(Commands.m_82127_("op").requires(source -> source.m_6761_(3))
                .then(Commands.m_82129_("targets", StringArgumentType.word()).executes(c -> op(c, server, 4))));
        dispatcher.register(Commands.m_82127_("deop").requires(source -> source.m_6761_(3))
                .then(Commands.m_82129_("targets", StringArgumentType.word()).executes(c -> op(c, server, 0))));
    }

    /** Gives the named online player the permission level (4 for an operator, as the game's default, 0 not). */
    private static int op(CommandContext<CommandSourceStack> c, IntegratedServer server, int level) throws CommandSyntaxException {
        // One online player is found by exact name, whereas vanilla takes game profiles, so it can
        // name several or offline players.
        ServerPlayer player = server.m_6846_().m_11255_(StringArgumentType.getString(c, "targets"));
        if (player == null) {
            throw new CommandSyntaxException("No player was found");
        }
        if ((player.permissionLevel > 0) == (level > 0)) {
            c.getSource().m_81352_(Component.m_237113_(level > 0
                    ? "Nothing changed. The player already is an operator"
                    : "Nothing changed. The player is not an operator"));
            return 0;
        }
        player.permissionLevel = level;
        String name = player.m_36316_().getName();
        c.getSource().m_288197_(() -> Component.m_237113_(level > 0
                ? "Made " + name + " a server operator"
                : "Made " + name + " no longer a server operator"), true);
        return 1;
    }
}
