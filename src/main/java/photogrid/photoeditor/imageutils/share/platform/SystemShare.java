package photogrid.photoeditor.imageutils.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * Lets the user pick any app that takes a picture, through the system chooser.
 */
public class SystemShare {
    public static void share(Activity activity, Uri uri) {
        Intent intent = AppShare.imageIntent(null, null, uri);
        AppShare.start(activity, Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }
}
