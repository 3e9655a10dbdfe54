/*
 * Sends one image Uri, with no subject or text, to the SharePackages.WEIBO app.
 */
package photogrid.photoeditor.imageutils.share.platform;

import android.app.Activity;
import android.net.Uri;

import photogrid.photoeditor.constants.SharePackages;

public class WeiboShare {
    public static void share(Activity activity, Uri uri) {
        AppShare.shareToPackage(activity, SharePackages.WEIBO, null, null, uri);
    }
}
