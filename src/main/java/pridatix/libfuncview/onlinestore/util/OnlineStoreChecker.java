/*
 * Picks the storage root for store data and turns the store's JSON list into packs of
 * OnlineStoreEffectItem. Each effect's install folder and icon cache path are derived from that
 * root. parseGroups is the entry point: it returns an empty list for malformed input or a missing
 * data array, builds one group per pack, and caches a freshly downloaded list. saveIcon stores a
 * fetched icon at the path parseGroups assigned to an item.
 */
package pridatix.libfuncview.onlinestore.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import pridatix.libfuncview.onlinestore.data.OnlineStoreEffectGroup;
import pridatix.libfuncview.onlinestore.data.OnlineStoreEffectItem;

import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * Storage choice and the effect store's list format. The list is
 * {"data":[{"name","icon" (row image),"image" (detail header),"conf":[{"material":{"name","icon","data_zip"}}]}]}.
 */
public class OnlineStoreChecker {

    /**
     * Downloaded material goes to external storage when it is mounted, else to the app's files dir.
     */
    public static boolean useExternalStorage() {
        // Checked on every call, so mounting or removing storage between calls moves every path
        // derived later.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * "<storage>/<package>.onlinestore", the root of the list caches and of ".material".
     */
    public static String getStoreDir(Context context) {
        // The package name keeps apps apart on shared external storage: root "/sdcard" and package
        // "a.b" give "/sdcard/a.b.onlinestore".
        String root = useExternalStorage() ? Environment.getExternalStorageDirectory().getPath()
                : context.getFilesDir().getAbsolutePath();
        return root + "/" + context.getApplicationContext().getPackageName() + ".onlinestore";
    }

    /**
     * Reads the store list into packs: item 0 of each pack is its header (row image, detail image
     * and title), the others are its effects. A fresh download (not isCached) is written, on one
     * line, to the cache file cacheName.
     */
    public static List<OnlineStoreEffectGroup> parseGroups(Context context, String json, String cacheName, boolean isCached) {
        List<OnlineStoreEffectGroup> groups = new ArrayList<>();
        JSONArray data;
        // Malformed JSON, or a top level that is not an object, throws here; the caller gets an
        // empty list and nothing is cached.
        try {
            data = JSON.parseObject(json).getJSONArray("data");
        } catch (RuntimeException e) {
            return groups;
        }
        if (data == null) {
            return groups;
        }
        String effectDir = getStoreDir(context) + "/.material/effect";
        for (int i = 0; i < data.size(); i++) {
            JSONObject pack = data.getJSONObject(i);
            String packName = pack.getString("name");
            OnlineStoreEffectGroup group = new OnlineStoreEffectGroup();
            // The header gets no zip URL or content path, so isDownloaded is false for it and the
            // install steps must not be run on it.
            OnlineStoreEffectItem header = new OnlineStoreEffectItem();
            header.setName(packName);
            header.setIconUrl(pack.getString("icon"));
            header.setImageUrl(pack.getString("image"));
            group.getItems().add(header);
            JSONArray conf = pack.getJSONArray("conf");
            // A pack without conf keeps only its header.
            for (int j = 0; conf != null && j < conf.size(); j++) {
                JSONObject material = conf.getJSONObject(j).getJSONObject("material");
                if (material == null) {
                    continue;
                }
                OnlineStoreEffectItem item = new OnlineStoreEffectItem();
                item.setName(material.getString("name"));
                item.setIconUrl(material.getString("icon"));
                item.setZipUrl(material.getString("data_zip"));
                // groupSize counts every conf entry, including ones skipped for having no
                // material.
                item.setGroup(packName, conf.size());
                // Pack "Neon" and effect "Glow" give "<store>/.material/effect/Neon/Glow", and
                // finishInstall then writes group.json into ".../effect/Neon". Names go into the
                // path unchanged.
                item.setContentFilePath(effectDir + "/" + packName + "/" + item.getName());
                // Icons sit in one flat folder, with pack and effect joined by "_", for example
                // "<store>/.effecticons/Neon_Glow.png".
                item.setIconFileName(getStoreDir(context) + "/.effecticons/" + packName + "_" + item.getName() + ".png");
                item.setIconType(ResourceItem.IconType.ONLINE);
                group.getItems().add(item);
            }
            groups.add(group);
        }
        // Only a fresh list that produced at least one pack is written, so an empty or broken
        // reply never overwrites the cache, and a list read from the cache is not written back.
        if (!isCached && !groups.isEmpty()) {
            File cache = new File(getStoreDir(context), cacheName);
            cache.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(cache)) {
                // Only raw CR and LF characters go; an escaped \n inside a JSON string is two
                // characters and stays.
                out.write(json.replace("\r", "").replace("\n", "").getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                // A failed cache write is only logged; the parsed packs are still returned.
                e.printStackTrace();
            }
        }
        return groups;
    }

    public static void saveIcon(Bitmap bitmap, String fileName) {
        // A missing bitmap or path does nothing.
        if (bitmap == null || fileName == null) {
            return;
        }
        File file = new File(fileName);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
