/*
 * Checks that readImageBytesForNetwork brings a photo larger than 28672 bytes down to at most that
 * size while keeping it decodable by both ImageIO and PhoneClientCompat. It also checks that a
 * file that is not an image yields an empty array rather than an exception.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PhoneInstagramImageUtilTest {
    @Test
    void photoOverTheCapIsShrunkUntilItFitsAndStillDecodes(@TempDir Path dir) throws Exception {
        BufferedImage noise = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        // Random pixels from a fixed seed barely compress, so the PNG starts above the cap, which
        // the assertion below guards.
        Random random = new Random(7);
        for (int y = 0; y < 600; y++) {
            for (int x = 0; x < 800; x++) noise.setRGB(x, y, random.nextInt());
        }
        Path photo = dir.resolve("photo.png");
        ImageIO.write(noise, "png", photo.toFile());
        assertTrue(Files.size(photo) > 28672);

        byte[] bytes = PhoneInstagramImageUtil.readImageBytesForNetwork(photo);
        assertTrue(bytes.length > 0 && bytes.length <= 28672);
        assertNotNull(ImageIO.read(new ByteArrayInputStream(bytes)));
        assertNotNull(PhoneClientCompat.readNativeImage(bytes));
    }

    @Test
    void fileThatIsNoImageComesBackEmpty(@TempDir Path dir) throws Exception {
        Path text = Files.writeString(dir.resolve("photo.png"), "not an image");
        // Text saved under a .png name gives a returned length of 0, not an error.
        assertEquals(0, PhoneInstagramImageUtil.readImageBytesForNetwork(text, 28672, 448, 448, 96, 96).length);
    }
}
