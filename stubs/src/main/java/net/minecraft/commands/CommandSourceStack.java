// Stand-in for Minecraft 1.20.1's CommandSourceStack: who runs a command (a player, or the server console
// when player is null) and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /** The server console may run everything. */
    public boolean m_6761_(int level) {
        return player == null || player.m_20310_(level);
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        send(message.get());
    }

    public void m_81352_(Component message) {
        send(message);
    }

    private void send(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            System.out.println("server: " + message.getString());
        }
    }
}
