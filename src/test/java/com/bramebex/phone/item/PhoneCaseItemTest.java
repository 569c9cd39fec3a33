/*
 * Checks that using a case item dresses phones and records the choice. Before any phone stack is
 * placed, the store keeps its default case. Once phone stacks sit on both the client and the
 * server player, the next use writes the case id into both stacks' tag and into case.properties
 * under the run directory. A phone whose stack already says silver brings the store back to silver
 * even after it was set to creeper by hand.
 */
package com.bramebex.phone.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.client.gui.PhoneCaseStore;
import com.bramebex.phone.registry.ModItems;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.TestHost;

class PhoneCaseItemTest {
    @Test
    void caseGoesOnThePhoneInTheInventoryAndTheOpenedPhoneWearsIt(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            host.run("give mikasrevs_phone:silver_case");
            // With no phone stack placed yet, this use leaves the store at midnight_black, as the
            // next assert checks.
            host.run("use");
            host.tick(1);
            assertEquals("midnight_black", PhoneCaseStore.getCurrentCaseId());

            // Two separate stacks are needed: one goes on the host client's player and one on the
            // server player, and each must end up tagged.
            ItemStack phone = new ItemStack(ModItems.PHONE.get());
            ItemStack serverPhone = new ItemStack(ModItems.PHONE.get());
            host.client().f_91074_.m_150109_().m_6836_(3, phone);
            host.serverPlayer("Alice").m_150109_().m_6836_(3, serverPhone);
            host.run("use");
            host.tick(1);
            // The case id is read back from the BramebexCase string in each stack's tag, so the
            // client stack and the server stack must both carry it.
            assertEquals("silver", phone.m_41783_().m_128461_("BramebexCase"));
            assertEquals("silver", serverPhone.m_41783_().m_128461_("BramebexCase"));
            assertEquals("silver", PhoneCaseStore.getCurrentCaseId());
            assertTrue(Files.readString(runDir.resolve("bramebex_phone/case.properties")).contains("case=silver"));

            // The store is changed by hand so that the next use shows the case comes from the
            // stack's tag, not from what the store last held.
            PhoneCaseStore.setCurrentCase("creeper");
            host.client().f_91074_.m_150109_().m_6836_(0, phone);
            host.run("use");
            host.tick(2);
            assertEquals("silver", PhoneCaseStore.getCurrentCaseId());
        }
    }
}
