/*
 * Checks that the effect repository's group fetch, served by a local content server, keeps one
 * filter group with its effects and their local folders. fetch records the callback's answer in a
 * holder and pumps the main looper until an answer arrives.
 */
package pridatix.libfuncview.effect.onlinestore.model;

import android.content.Context;

import com.mirino.libstickercollage.statplus.base.LoadCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import contentserver.ContentServer;

import static org.junit.Assert.*;

/** The filter-group prefetch the single editor starts when it opens (SnapPicMain2Activity). */
@RunWith(RobolectricTestRunner.class)
public class EffectRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * One server serves the whole class. The repository reaches it through fetchGroups.
     */
    @BeforeClass
    public static void server() throws Exception { ContentServer.start(); }

    @AfterClass
    public static void stopServer() { ContentServer.stop(); }

    /** "loaded" or "error", once fetchGroups has answered. */
    private String fetch() throws InterruptedException {
        // Set from the callback, which may run on another thread, hence the atomic holder.
        AtomicReference<String> answer = new AtomicReference<>();
        EffectRepository.getInstance().fetchGroups(context, new LoadCallback() {
            public void onProgress(int progress) {
            }

            public void onLoaded() {
                answer.set("loaded");
            }

            public void onError(Error e) {
                answer.set("error");
            }
        });
        // Polls at most 1000 times, with a 10 ms sleep plus 10 ms of main-looper time each. On
        // timeout fetch returns null, which fails the caller's equality check.
        for (int i = 0; i < 1000 && answer.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        return answer.get();
    }

    @Test
    public void thePrefetchKeepsTheServersFilterGroups() throws Exception {
        assertEquals("loaded", fetch());
        // Read after the fetch has answered, so the list reflects the server's data.
        List<EffectGroup> groups = EffectRepository.getInstance().getGroups();
        assertEquals(1, groups.size());
        assertEquals("Light", groups.get(0).getGroupName());
        List<String> names = new ArrayList<>();
        for (OnlineEffect effect : groups.get(0).getEffects()) {
            names.add(effect.getName());
            // Both folders must already exist once the fetch reports loaded, not just be named.
            assertTrue(new File(effect.getMaterialDir()).isDirectory());
            assertTrue(new File(effect.getIconDir()).isDirectory());
            // The icon file path is the icon folder and the unique id joined by plain
            // concatenation, plus .zip.
            assertEquals(effect.getIconDir() + effect.getUniqId() + ".zip", effect.getIconFile());
        }
        // Names come in the server's order: glow, then warm.
        assertEquals(Arrays.asList("glow", "warm"), names);
    }
}
