/*
 * Installs six test photos, four under Camera and two under Screens as the expected paths show,
 * plus a copy placed in a nested Old/Camera folder. It then checks that PSSImageMediaScanner.query
 * groups the photos by folder, lists each album newest first, and orders the albums by their
 * newest photo.
 */
package photogrid.photoeditor.sysservice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.TestPhotos;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PSSImageMediaScannerTest {

    @Test
    public void albumsAreFoldersOrderedByTheirNewestPhoto() throws Exception {
        File dir = TestPhotos.install(4, 2);
        // This time makes photo1 the newest in Camera; the other photos keep the order their
        // install times give them.
        new File(dir, "Camera/photo1.jpg").setLastModified(1_600_000_100_000L);
        // The nested folder shares the last name Camera but forms its own album, and its older
        // time puts that album last.
        File sameName = new File(dir, "Old/Camera/photo9.jpg");
        sameName.getParentFile().mkdirs();
        Files.copy(new File(dir, "Camera/photo0.jpg").toPath(), sameName.toPath());
        sameName.setLastModified(1_500_000_000_000L);

        List<List<PSSImageMediaItem>> albums = PSSImageMediaScanner.query(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList(
                Arrays.asList("Camera/photo1.jpg", "Camera/photo3.jpg", "Camera/photo2.jpg", "Camera/photo0.jpg"),
                Arrays.asList("Screens/photo5.jpg", "Screens/photo4.jpg"),
                Arrays.asList("Old/Camera/photo9.jpg")), paths(dir, albums));
        // Both albums report the name Camera; only their paths tell them apart.
        assertEquals("Camera", albums.get(2).get(0).getAlbumName());
    }

    /**
     * Strips the install folder and the separator that follows it, leaving paths relative to the
     * folder.
     */
    private static List<List<String>> paths(File dir, List<List<PSSImageMediaItem>> albums) {
        List<List<String>> out = new ArrayList<>();
        for (List<PSSImageMediaItem> album : albums) {
            List<String> names = new ArrayList<>();
            for (PSSImageMediaItem item : album) names.add(item.getPath().substring(dir.getPath().length() + 1));
            out.add(names);
        }
        return out;
    }
}
