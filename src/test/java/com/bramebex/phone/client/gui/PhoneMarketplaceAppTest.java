/*
 * Drives the marketplace app through its screens and checks what Bob sees from the last
 * ClientboundMarketplaceSyncPacket he received. The tests cover three flows: selling with a photo
 * picked from the gallery, editing a listing from its detail screen, and starring another player's
 * listing. Each test runs on its own TestHost. Alice's own state is read from
 * PhoneMarketplaceStore, the home catalog badge and the saved marketplace properties.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundMarketplaceSyncPacket;
import com.bramebex.phone.network.packet.ServerboundMarketplaceCreatePacket;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.RemotePlayer;
import standin.host.TestHost;

/** Alice's marketplace app driven through its screens (GUI 640x360, phone at 235,37). */
class PhoneMarketplaceAppTest {
    /**
     * Takes the newest sync Bob received and returns its first listing; each test below posts one
     * listing, so that listing is the one under test.
     */
    private static ClientboundMarketplaceSyncPacket.Entry bobSees(RemotePlayer bob) {
        List<ClientboundMarketplaceSyncPacket> syncs = bob.received(ClientboundMarketplaceSyncPacket.class);
        return syncs.get(syncs.size() - 1).listings.get(0);
    }

    @Test
    void publishingWithAGalleryPhotoReachesOthersAndTheHomeBadge(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("screenshots"));
        // Written before the host starts, this 120x80 screenshot is the gallery's first photo.
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", dir.resolve("screenshots/bike.png").toFile());
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.tick(2);
            host.client().m_91152_(new PhoneMarketplaceScreen());
            host.tick(2);
            // "+ Sell", the photo (opens the gallery picker), its first photo, then the title box.
            for (String line : new String[]{"click 375 75", "click 320 140", "click 268 146", "scroll 320 200 -3", "tick 1",
                    "click 300 233", "type Red bike", "click 350 292"}) {
                // Each string is one host command; the scroll and "tick 1" bring the title box
                // into place before it is clicked.
                host.run(line);
            }
            host.tick(4);

            ClientboundMarketplaceSyncPacket.Entry seen = bobSees(bob);
            assertEquals("Red bike", seen.itemName());
            assertEquals("gallery_photo", seen.photoKey());
            assertTrue(seen.photoBytes().length > 0);
            // mine is false, because the entry is seen from Bob's side while Alice made the
            // listing.
            assertFalse(seen.mine());
            assertTrue(PhoneMarketplaceStore.getMyListings().get(0).hasCustomPhoto());
            // Alice's own new listing puts 1 on the marketplace app's home badge.
            assertEquals(1, PhoneHomeAppCatalog.getApp("marketplace").badgeCount());
        }
    }

    @Test
    void editingFromTheDetailScreenKeepsThePhoto(@TempDir Path dir) {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.tick(2);
            // Alice creates the listing straight from her client, with three photo bytes, so the
            // test starts at the detail screen rather than the sell form.
            PhoneNetwork.sendToServer(new ServerboundMarketplaceCreatePacket("cars", "Van", "", 900, "", "", "gallery_photo", new byte[]{1, 2, 3}));
            host.tick(3);
            host.client().m_91152_(new PhoneMarketplaceScreen());
            host.tick(2);
            // The card opens the detail screen, whose "Edit" opens the sell form on that listing.
            for (String line : new String[]{"click 280 190", "click 280 292", "scroll 320 200 -3", "tick 1", "click 300 233",
                    "type 2", "click 350 292"}) {
                host.run(line);
            }
            host.tick(4);

            ClientboundMarketplaceSyncPacket.Entry seen = bobSees(bob);
            assertEquals("Van2", seen.itemName());
            assertEquals(900, seen.price());
            // The price 900 and the three photo bytes are unchanged, so the edit keeps fields that
            // were not touched.
            assertEquals(3, seen.photoBytes().length);
        }
    }

    @Test
    void favouritesFromTheCardStarShowInTheFavTab(@TempDir Path dir) throws Exception {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            // Bob's listing is made with the shorter constructor, which is given no photo bytes.
            bob.send(new ServerboundMarketplaceCreatePacket("cars", "Blue car", "", 5000, "", "", "car_blue"));
            host.tick(3);
            host.client().m_91152_(new PhoneMarketplaceScreen());
            host.tick(2);
            // The star on the first card marks it as a favourite.
            host.run("click 378 177");
            String id = PhoneMarketplaceStore.getActiveListings().get(0).id();
            assertEquals(id, PhoneMarketplaceStore.getFavoriteListings().get(0).id());
            // The favourite is saved as favorite.<id>=true in marketplace.properties.
            assertTrue(Files.readString(dir.resolve("bramebex_phone/marketplace.properties")).contains("favorite." + id + "=true"));
            // The detail screen's button takes it out again.
            host.run("click 280 190");
            assertInstanceOf(PhoneMarketplaceDetailScreen.class, host.client().f_91080_);
            // On a listing that is not Alice's, the detail screen's button at this spot removes
            // the favourite.
            host.run("click 280 292");
            assertTrue(PhoneMarketplaceStore.getFavoriteListings().isEmpty());
        }
    }
}
