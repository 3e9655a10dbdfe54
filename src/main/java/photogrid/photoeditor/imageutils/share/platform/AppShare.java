/*
 * Builds ACTION_SEND intents for one image Uri and starts them. A missing target app shows a short
 * toast instead of crashing. The per-app share classes build on these helpers.
 */
package photogrid.photoeditor.imageutils.share.platform;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * Sends one picture to one app with ACTION_SEND. When that app is not installed, a toast says so.
 */
public class AppShare {

    public static Intent imageIntent(String title, String text, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // A null or empty title or text leaves that extra out entirely.
        if (title != null && title.length() > 0) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        if (text != null && text.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // The read grant lets the receiving app open a content Uri it could not otherwise read.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static void shareToPackage(Activity activity, String pkg, String title, String text, Uri uri) {
        Intent intent = imageIntent(title, text, uri);
        intent.setPackage(pkg);
        start(activity, intent);
    }

    /**
     * Package-private so callers that customise the intent can still get the toast on failure.
     */
    static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.share_app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
