/*
 * Sends an image with text to one of two screens inside the SharePackages.WECHAT package. Both
 * public methods differ only in the activity class they name.
 */
package photogrid.photoeditor.imageutils.share.platform;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import photogrid.photoeditor.constants.SharePackages;

/**
 * WeChat takes shared pictures in two screens of its own: the moments timeline and the chat picker.
 */
public class WechatShare {
    public static void shareToMoments(Activity activity, Uri uri, String text) {
        share(activity, uri, text, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    public static void shareToFriends(Activity activity, Uri uri, String text) {
        share(activity, uri, text, "com.tencent.mm.ui.tools.ShareImgUI");
    }

    private static void share(Activity activity, Uri uri, String text, String screen) {
        Intent intent = AppShare.imageIntent(null, text, uri);
        // The text also goes under the key Kdescription, and this extra is put even when text is
        // null.
        intent.putExtra("Kdescription", text);
        // An explicit component means only that screen can take the intent; if it is absent, start
        // shows the toast.
        intent.setComponent(new ComponentName(SharePackages.WECHAT, screen));
        AppShare.start(activity, intent);
    }
}
