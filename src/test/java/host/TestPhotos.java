/*
 * Builds a photo library for tests in a new temporary folder. It has two albums, "Camera" and
 * "Screens", each filled with solid-colour 80x60 JPEG files. It then sets the system property
 * collage.photos.dir to the folder, registers FolderMediaProvider under the authority "media" and
 * grants storage read and write permission to the application. Returns the folder.
 */
package host;

import android.Manifest;
import android.app.Application;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import host.media.FolderMediaProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * A photo library for tests: real JPEG files in albums "Camera" and "Screens" of a fresh folder, served by the
 * media provider stand-in, with storage permission granted.
 */
public final class TestPhotos {
    private TestPhotos() {
    }

    public static File install(int cameraPhotos, int screenPhotos) throws IOException {
        File dir = Files.createTempDirectory("photos").toFile();
        write(new File(dir, "Camera"), cameraPhotos, 0);
        // Screens photos are numbered from cameraPhotos onward, so file names, colours and times
        // do not repeat across the two albums; for example, install(2, 1) writes photo0 and photo1
        // to Camera and photo2 to Screens.
        write(new File(dir, "Screens"), screenPhotos, cameraPhotos);
        System.setProperty("collage.photos.dir", dir.getAbsolutePath());
        Robolectric.setupContentProvider(FolderMediaProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return dir;
    }

    private static void write(File album, int count, int first) throws IOException {
        album.mkdirs();
        for (int i = 0; i < count; i++) {
            BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            // The hue is index/9, so indices 0 to 8 get distinct hues. From 9 on the hues wrap
            // around, because getHSBColor uses only the fractional part of the hue.
            g.setColor(Color.getHSBColor((first + i) / 9f, 0.8f, 0.9f));
            g.fillRect(0, 0, 80, 60);
            g.dispose();
            File file = new File(album, "photo" + (first + i) + ".jpg");
            ImageIO.write(image, "jpg", file);
            // Modification times rise by one second per index from a fixed base, so any ordering
            // by time is the same on every run.
            file.setLastModified(1_600_000_000_000L + (first + i) * 1000L);
        }
    }
}
