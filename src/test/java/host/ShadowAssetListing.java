package host;

import android.content.res.AssetManager;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Host stand-in, registered for every run in robolectric.properties: Robolectric lists an asset folder as every
 * file below it ("a/1.png", "a/b/2.png"); a phone lists its direct children ("a"). The app's managers walk asset
 * folders level by level, so the listing is given the phone's shape.
 */
@Implements(value = AssetManager.class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
public class ShadowAssetListing extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] files = ShadowArscAssetManager14.nativeList(ptr, path);
        if (files == null) {
            return null;
        }
        LinkedHashSet<String> children = new LinkedHashSet<>();
        for (String file : files) {
            children.add(file.split("/", 2)[0]);
        }
        return children.toArray(new String[0]);
    }
}
