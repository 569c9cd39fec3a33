/*
 * Checks the marketplace with a host player and a remote seller. A listing the seller publishes
 * appears in the host client's PhoneMarketplaceStore, marked as not the viewer's. Edits and
 * removals from the host player come back as toasts and change nothing, and the owner's removal
 * empties both views. The second test writes a saved file of eight listings for the seller before
 * the host starts, so the server loads them, and checks that a further listing is refused at the
 * limit of eight.
 */
package com.bramebex.phone.server.marketplace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.client.gui.PhoneMarketplaceStore;
import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundMarketplaceActionPacket;
import com.bramebex.phone.network.packet.ClientboundMarketplaceSyncPacket;
import com.bramebex.phone.network.packet.ServerboundMarketplaceCancelPacket;
import com.bramebex.phone.network.packet.ServerboundMarketplaceCreatePacket;
import com.bramebex.phone.network.packet.ServerboundMarketplaceUpdatePacket;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneMarketplaceTest {
    /**
     * A TempDir on an instance field gives each test a fresh directory, so the saved marketplace
     * file of one test never reaches the other.
     */
    @TempDir
    Path dir;

    /**
     * Newest element of a received-packet list; an empty list throws IndexOutOfBoundsException.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    void listingReachesOtherPlayerAndOnlyItsOwnerChangesIt() throws Exception {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            bob.send(new ServerboundMarketplaceCreatePacket("cars", "Red car", "Fast", 5000, "Spawn", "", "car_red"));
            // Five ticks pass before checking, so the publish reply and the syncs have reached
            // both the seller and the host client.
            host.tick(5);
            assertEquals("Listing published.", last(bob.received(ClientboundMarketplaceActionPacket.class)).message);
            assertTrue(last(bob.received(ClientboundMarketplaceSyncPacket.class)).listings.get(0).mine());

            // Alice's client holds Bob's listing, not as hers.
            List<PhoneMarketplaceStore.MarketListing> seen = PhoneMarketplaceStore.getActiveListings();
            assertEquals(1, seen.size());
            PhoneMarketplaceStore.MarketListing listing = seen.get(0);
            assertEquals("Red car", listing.itemName());
            assertEquals("Bob", listing.seller());
            assertFalse(listing.mine());

            // The host player, who does not own the listing, sends an update with its id; the
            // refusal is read once from consumeServerToast.
            PhoneNetwork.sendToServer(new ServerboundMarketplaceUpdatePacket(listing.id(), "cars", "Stolen", "", "", "", 1, "", "", "car_red", new byte[0]));
            host.tick(5);
            assertEquals("You can only edit your own listing.", PhoneMarketplaceStore.consumeServerToast());
            PhoneNetwork.sendToServer(new ServerboundMarketplaceCancelPacket(listing.id()));
            host.tick(5);
            assertEquals("You can only remove your own listing.", PhoneMarketplaceStore.consumeServerToast());
            // Neither refused request changed the listing the host client holds.
            assertEquals("Red car", PhoneMarketplaceStore.getActiveListings().get(0).itemName());

            // The owner removes it: it leaves both lists.
            bob.send(new ServerboundMarketplaceCancelPacket(listing.id()));
            host.tick(5);
            assertEquals("Listing removed.", last(bob.received(ClientboundMarketplaceActionPacket.class)).message);
            assertTrue(last(bob.received(ClientboundMarketplaceSyncPacket.class)).listings.isEmpty());
            assertTrue(PhoneMarketplaceStore.getActiveListings().isEmpty());
        }
    }

    @Test
    void savedListingsComeBackAndTheNinthIsRefused() throws Exception {
        // A world saved with eight listings of Bob (offline-mode UUID, as the host gives players).
        String bobId = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)).toString();
        // Each saved line is listing.<i>= followed by fourteen pipe-separated fields; text fields
        // are Base64, whose alphabet has no '|', and unused fields stay empty.
        StringBuilder file = new StringBuilder("listing.count=8\n");
        for (int i = 0; i < 8; i++) {
            file.append("listing.").append(i).append('=').append(String.join("|", "seed" + i, bobId, b64("Bob"), b64("items"),
                    b64("Thing " + i), "", "", "", "10", "", "", b64("item_box"), "", String.valueOf(i))).append('\n');
        }
        // The file sits under world/ in the run directory and is written before the host starts,
        // so the listings load with the world.
        Path store = dir.resolve("world/bramebex_phone/marketplace.properties");
        Files.createDirectories(store.getParent());
        Files.writeString(store, file);

        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.tick(2);
            // All eight saved listings reach the host client once the seller has joined.
            assertEquals(8, PhoneMarketplaceStore.getActiveListings().size());
            // A ninth create hits the cap; the sync after it still holds eight listings.
            bob.send(new ServerboundMarketplaceCreatePacket("Ninth", "", 10));
            host.tick(2);
            assertEquals("Listing limit reached (8).", last(bob.received(ClientboundMarketplaceActionPacket.class)).message);
            assertEquals(8, last(bob.received(ClientboundMarketplaceSyncPacket.class)).listings.size());
        }
    }

    /**
     * Base64 of the UTF-8 bytes, the form the saved file uses for its text fields.
     */
    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
