/*
 * Sends the client two flags named admin and op, blocked flags for Twitter and Instagram, and four
 * lists of player names. encode writes the four booleans and then each list joined into one
 * newline-separated string. decode reads them in the same order and splits each string back into a
 * list. The round trip trims names and drops blank ones, so the lists arrive cleaned. handle
 * queues the packet for PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundSocialAdminSyncPacket {
    public final boolean admin;
    public final boolean op;
    public final boolean twitterBlocked;
    public final boolean instagramBlocked;
    public final List<String> players;
    public final List<String> twitterBlockedPlayers;
    public final List<String> instagramBlockedPlayers;
    public final List<String> permittedPlayers;

    public ClientboundSocialAdminSyncPacket(boolean admin, boolean op, boolean twitterBlocked, boolean instagramBlocked,
                                            List<String> players,
                                            List<String> twitterBlockedPlayers,
                                            List<String> instagramBlockedPlayers,
                                            List<String> permittedPlayers) {
        this.admin = admin;
        this.op = op;
        this.twitterBlocked = twitterBlocked;
        this.instagramBlocked = instagramBlocked;
        // Each list is copied into a new ArrayList, so later changes to the caller's lists do not
        // reach the packet. A null list becomes an empty one.
        this.players = players == null ? new ArrayList<>() : new ArrayList<>(players);
        this.twitterBlockedPlayers = twitterBlockedPlayers == null ? new ArrayList<>() : new ArrayList<>(twitterBlockedPlayers);
        this.instagramBlockedPlayers = instagramBlockedPlayers == null ? new ArrayList<>() : new ArrayList<>(instagramBlockedPlayers);
        this.permittedPlayers = permittedPlayers == null ? new ArrayList<>() : new ArrayList<>(permittedPlayers);
    }

    public static void encode(ClientboundSocialAdminSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.admin);
        buffer.writeBoolean(packet.op);
        buffer.writeBoolean(packet.twitterBlocked);
        buffer.writeBoolean(packet.instagramBlocked);
        // Each list travels as a single string with newline as the separator, so names must not
        // contain a newline or they arrive split in two.
        buffer.m_130070_(join(packet.players));
        buffer.m_130070_(join(packet.twitterBlockedPlayers));
        buffer.m_130070_(join(packet.instagramBlockedPlayers));
        buffer.m_130070_(join(packet.permittedPlayers));
    }

    public static ClientboundSocialAdminSyncPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundSocialAdminSyncPacket(
                buffer.readBoolean(),
                buffer.readBoolean(),
                buffer.readBoolean(),
                buffer.readBoolean(),
                split(buffer.m_130277_()),
                split(buffer.m_130277_()),
                split(buffer.m_130277_()),
                split(buffer.m_130277_())
        );
    }

    public static void handle(ClientboundSocialAdminSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }

    /**
     * Null and empty both give "", which split turns back into an empty list. For example, ["a",
     * "b"] becomes "a\nb".
     */
    private static String join(List<String> values) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        return String.join("\n", values);
    }

    /**
     * Splits on newlines, trims each piece and drops empty ones, so " a\n\nb " gives [a, b]. It
     * always returns a new mutable list, never null.
     */
    private static List<String> split(String raw) {
        List<String> result = new ArrayList<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        Arrays.stream(raw.split("\\n")).map(String::trim).filter(value -> !value.isEmpty()).forEach(result::add);
        return result;
    }
}
