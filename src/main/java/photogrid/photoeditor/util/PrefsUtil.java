/*
 * Each call opens the named file in private mode instead of holding it. get returns null for an
 * absent key, while put and save write through apply; save batches a whole map into one editor.
 */
package photogrid.photoeditor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** String values in one SharedPreferences file per prefsName. */
public class PrefsUtil {

    private static SharedPreferences prefs(Context context, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String prefsName, String key) {
        // null is the default when the key is absent.
        return prefs(context, prefsName).getString(key, null);
    }

    public static void put(Context context, String prefsName, String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        prefs(context, prefsName).edit().putString(key, value).apply();
    }

    public static void save(Context context, String prefsName, Map<String, String> values) {
        SharedPreferences.Editor e = prefs(context, prefsName).edit();
        // One editor for all entries, so the whole map is applied together.
        for (Map.Entry<String, String> v : values.entrySet()) e.putString(v.getKey(), v.getValue());
        e.apply();
    }
}
