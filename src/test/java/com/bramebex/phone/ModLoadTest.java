/*
 * Starts a test host and checks registration: the mod instance, the phone item, twelve
 * PhoneCaseItem entries, thirteen creative tab entries and ninety channel messages. It then adds a
 * second player and checks the last phone number directory that player received. Finally it gives
 * and uses a phone and, five ticks later, expects the client's f_91080_ to be a PhoneLockScreen.
 */
package com.bramebex.phone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.client.gui.PhoneLockScreen;
import com.bramebex.phone.item.PhoneCaseItem;
import com.bramebex.phone.item.PhoneItem;
import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundPhoneNumberDirectoryPacket;
import java.nio.file.Path;
import java.util.List;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.ModLoader;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class ModLoadTest {
    @Test
    void modLoadsAsForgeStartsItAndThePhoneOpensTheLockScreen(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            assertInstanceOf(BramebexPhoneMod.class, ModLoader.modInstance);
            assertInstanceOf(PhoneItem.class, ForgeRegistries.ITEMS.getValue("mikasrevs_phone:phone"));
            // Counts every registered item that is a PhoneCaseItem, so adding or removing a case
            // breaks this test.
            assertEquals(12, ForgeRegistries.ITEMS.getEntries().values().stream().filter(PhoneCaseItem.class::isInstance).count());
            assertEquals(13, ModLoader.creativeTabEntries.size());
            // Adding or removing any packet on the channel changes this count.
            assertEquals(90, PhoneNetwork.CHANNEL.messageCount());

            RemotePlayer bob = host.addPlayer("Bob");
            List<ClientboundPhoneNumberDirectoryPacket> directories = bob.received(ClientboundPhoneNumberDirectoryPacket.class);
            // Only the last directory is checked, because several may arrive while the player
            // joins.
            assertTrue(directories.get(directories.size() - 1).entries.stream()
                    .anyMatch(e -> e.self() && e.playerName().equals("Bob") && !e.phoneNumber().isBlank()));

            host.run("give mikasrevs_phone:phone");
            host.run("use");
            host.tick(5);
            assertInstanceOf(PhoneLockScreen.class, host.client().f_91080_);
        }
    }
}
