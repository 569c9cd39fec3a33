/*
 * Follows a photo from the camera to the gallery. Unlocking puts CustomModelData 1 on the held
 * phone, and the camera search closes the screen and starts a live session that sets it to 3.
 * Pressing and releasing the right button takes one photo, and sneaking ends the session on the
 * home screen. Opening the first gallery tile shows the photo viewer, and after Escape the stack's
 * m_41782_ returns false.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.X;
import static com.bramebex.phone.client.gui.PhoneShellSteps.Y;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import standin.host.TestHost;

class PhoneCameraGalleryTest {
    @Test
    void photoTakenWithTheCameraShowsInTheGallery(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            // The same ItemStack reference is kept and checked again later, so the assertions see
            // every change made to it in place.
            ItemStack phone = host.client().f_91074_.m_21205_();
            assertEquals("{CustomModelData=1}", phone.m_41783_().toString());
            PhoneShellSteps.search(host, "camera");
            assertNull(host.client().f_91080_);
            host.tick(10);
            assertTrue(PhoneLiveCameraSession.isActive());
            assertEquals("{CustomModelData=3}", phone.m_41783_().toString());

            // The button is held for one tick and then released; the five ticks after that let the
            // capture reach the gallery store.
            GLFW.setHeld(true, GLFW.GLFW_MOUSE_BUTTON_RIGHT, true);
            host.tick(1);
            GLFW.setHeld(true, GLFW.GLFW_MOUSE_BUTTON_RIGHT, false);
            host.tick(5);
            assertEquals(1, PhoneGalleryStore.getLatestPhotos().size());
            // Taking a photo does not end the session; only the sneak key below does.
            assertTrue(PhoneLiveCameraSession.isActive());

            host.client().f_91066_.keyShift.setDown(true);
            host.tick(1);
            host.client().f_91066_.keyShift.setDown(false);
            assertFalse(PhoneLiveCameraSession.isActive());
            assertInstanceOf(PhoneHomeScreen.class, host.client().f_91080_);

            PhoneShellSteps.search(host, "gallery");
            host.run("click " + (X + 33) + " " + (Y + 131));
            assertInstanceOf(PhoneGalleryPhotoViewerScreen.class, host.client().f_91080_);
            host.run("key ESCAPE");
            host.tick(1);
            assertFalse(phone.m_41782_());
        }
    }
}
