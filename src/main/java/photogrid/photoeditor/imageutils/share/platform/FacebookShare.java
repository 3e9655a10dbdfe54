/*
 * Sends one image Uri, with no subject or text, to the SharePackages.FACEBOOK app through
 * AppShare.
 */
package photogrid.photoeditor.imageutils.share.platform;

import android.app.Activity;
import android.net.Uri;

import photogrid.photoeditor.constants.SharePackages;

public class FacebookShare {
    public static void share(Activity activity, Uri uri) {
        AppShare.shareToPackage(activity, SharePackages.FACEBOOK, null, null, uri);
    }
}
