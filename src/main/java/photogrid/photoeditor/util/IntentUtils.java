package photogrid.photoeditor.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class IntentUtils {

    /** The picked or cropped image Uri carried in the result's extras, or null. */
    public static Uri getPickedImage(Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        if (extras == null) return null;
        for (String key : extras.keySet()) {
            Object v = extras.get(key);
            if (v instanceof Uri) return (Uri) v;
        }
        return null;
    }
}
