/*
 * Shares one image or video Uri with the SharePackages.INSTAGRAM app. For a video only the MIME
 * type of the image intent changes; its stream extra and read grant stay as they are.
 */
package photogrid.photoeditor.imageutils.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import photogrid.photoeditor.constants.SharePackages;

public class InstagramShare {
    /**
     * isVideo picks the MIME type: video/* when true, image/* otherwise.
     */
    public static void share(Activity activity, Uri uri, boolean isVideo) {
        Intent intent = AppShare.imageIntent(null, null, uri);
        if (isVideo) {
            intent.setType("video/*");
        }
        intent.setPackage(SharePackages.INSTAGRAM);
        AppShare.start(activity, intent);
    }
}
