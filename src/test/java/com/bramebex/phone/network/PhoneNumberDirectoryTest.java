/*
 * Checks that a player's explicit number request gets a directory reply of its own. The count
 * before the request is taken because a directory already arrives on join, which
 * PhoneNumberLookupTest reads from index 0. Exactly one more packet must then arrive. The newest
 * one, keyed by player name, must hold both online players, mark only the requester as self, and
 * give each a six-character number.
 */
package com.bramebex.phone.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bramebex.phone.network.packet.ClientboundPhoneNumberDirectoryPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneNumberRequestPacket;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneNumberDirectoryTest {
    @Test
    void requestedDirectoryListsBothNumbersWithSelfOnlyOnOwn(@TempDir Path dir) throws Exception {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.tick(2);
            int before = bob.received(ClientboundPhoneNumberDirectoryPacket.class).size();

            bob.send(new ServerboundPhoneNumberRequestPacket());
            host.tick(2);

            List<ClientboundPhoneNumberDirectoryPacket> got = bob.received(ClientboundPhoneNumberDirectoryPacket.class);
            assertEquals(before + 1, got.size());
            // Collectors.toMap throws on a duplicate key, so a directory that lists a player twice
            // also fails here.
            Map<String, ClientboundPhoneNumberDirectoryPacket.Entry> byName = got.get(got.size() - 1).entries.stream()
                    .collect(Collectors.toMap(ClientboundPhoneNumberDirectoryPacket.Entry::playerName, e -> e));
            assertEquals(2, byName.size());
            assertEquals(true, byName.get("Bob").self());
            assertEquals(false, byName.get("Alice").self());
            assertEquals(6, byName.get("Alice").phoneNumber().length());
            assertEquals(6, byName.get("Bob").phoneNumber().length());
        }
    }
}
