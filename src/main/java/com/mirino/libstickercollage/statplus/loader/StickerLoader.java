/*
 * Builds the list of sticker groups. Built-in groups from createSticker enter the shared item list
 * at construction. load then posts to a server endpoint, parses the JSON into downloadable groups
 * and appends them after the defaults. The stickers field tracks packaged groups, so a repeated
 * load swaps them out instead of piling up duplicates. Each group gets a StickerPackLoader that
 * builds its chunk entries, and subclasses change only the default groups, URL and cache key.
 */
package com.mirino.libstickercollage.statplus.loader;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mirino.libstickercollage.statplus.base.LoadCallback;
import com.mirino.libstickercollage.statplus.base.ResourceSource;
import com.mirino.libstickercollage.statplus.base.StickerGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StickerLoader extends StickerProvider<StickerGroup> {
    /**
     * Has no field initializer, so groups that createSticker adds while the base constructor runs
     * are kept rather than reset afterwards.
     */
    private CopyOnWriteArrayList<StickerGroup> stickers;

    public StickerLoader(Context context) {
        super(context);
    }

    @Override
    protected Collection<StickerGroup> loadDefaultItems() {
        return Arrays.asList(
                createSticker("Emoji", 40, "emoji", "E")
        );
    }


    public void load(final LoadCallback callback) {
        // The API method name is the cache key, which keeps each subclass's cached response apart;
        // a cached body is parsed the same way as a fresh one.
        OkGo.<String>post(getUrl()).cacheKey(getApiMethod()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Parsing comes before the callback, so the lists are already updated when the
                // caller is notified.
                parseResponse(response.body());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                parseResponse(response.body());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(new Error(response.getException()));
                }
            }
        });
    }

    /**
     * Synchronized with createSticker and getStickers because both the cached and the fresh
     * response pass through here and each rewrites the stickers list.
     */
    private synchronized void parseResponse(String response) {
        // Invalid JSON leaves the current lists as they are.
        if (!JSON.isValid(response)) {
            return;
        }
        List<StickerGroup> list = new ArrayList<>();
        JSONObject json_data = null;

        try {
            json_data = JSON.parseObject(response);
        } catch (Exception e) {
        }
        if (json_data != null) {

            // The expected shape is a data array of objects, each with a conf array whose entries
            // carry a material object and a sort_num.
            JSONArray listitems = json_data.getJSONArray("data");

            for (int i = 0; listitems != null && i < listitems.size(); i++) {
                JSONObject json_conf = listitems.getJSONObject(i);
                JSONArray arrays = json_conf.getJSONArray("conf");
                Log.i("jsonToArray", "jsonToArray: " + json_conf.toJSONString());

                for (int j = 0; arrays != null && j < arrays.size(); j++) {
                    try {
                        JSONObject item = arrays.getJSONObject(j);
                        JSONObject material = item.getJSONObject("material");
                        StickerGroup sticker = new StickerGroup();
                        sticker.setName(material.getString("name"));
                        sticker.setImage(material.getString("image"));
                        // A missing or malformed field throws here or below, and the catch around
                        // the entry drops only that one group.
                        sticker.setDataSize(material.getLong("data_size").longValue());

                        sticker.setDataZip(material.getString("data_zip"));
                        sticker.setIcon(material.getString("icon"));
                        sticker.setBanner(material.getString("banner"));
                        sticker.setThumbs(material.getString("thumbs"));

                        // Server groups are marked packaged, which makes their chunk entries point
                        // at extracted data files instead of bundled images.
                        sticker.setPackaged(true);

                        sticker.setChunkCount((int) material.getInteger("data_number").intValue());
                        sticker.setContext(getContext());

                        // This must come after setChunkCount and setPackaged, because the pack
                        // loader builds its chunk entries from them inside its constructor.
                        sticker.setChunkLoader(new StickerPackLoader(getContext(), sticker));
                        sticker.setDataOrigin(ResourceSource.Origin.CACHE);
                        sticker.setPackOrigin(ResourceSource.Origin.CACHE);
                        try {
                            // A missing or non-numeric sort_num falls back to 1.
                            sticker.setSortNum(Integer.parseInt(item.getString("sort_num")));
                        } catch (Exception e) {
                            sticker.setSortNum(1);
                        }

                        list.add(sticker);
                    } catch (Exception e) {
                    }

                }
            }

        }

        // Sorts ascending by sort_num; Collections.sort is stable, so ties keep response order.
        // Example: sort_num 3, "x" (read as 1) and 2 give the order 1, 2, 3.
        Collections.sort(list, (first, second) -> compareByOrder(first, second));

        if (stickers == null) {
            stickers = new CopyOnWriteArrayList<>(list);
        } else {
            // Removes whatever stickers held before, including packaged groups that createSticker
            // added, from the shared list, then refills stickers with the new set, so the append
            // below replaces entries rather than duplicating them.
            getItems().removeAll(stickers);
            stickers.clear();
            stickers.addAll(list);
        }
        getItems().addAll(stickers);
    }

    private static int compareByOrder(StickerGroup first, StickerGroup second) {
        return Integer.compare(first.getSortNum(), second.getSortNum());
    }

    /**
     * Called from loadDefaultItems while the base constructor runs, before any StickerLoader
     * constructor code. Default groups use bundled assets, and the preview path is the folder's
     * first image, for example sticker/emoji/1.png.
     */
    protected synchronized StickerGroup createSticker(String name, int chunkCount, String folder, String letter) {
        StickerGroup sticker = new StickerGroup();
        sticker.setName(name);
        sticker.setFolder(folder);
        sticker.setChunkCount(chunkCount);
        sticker.setLetter(letter);
        sticker.setContext(getContext());
        sticker.setDataOrigin(ResourceSource.Origin.ASSERT);
        sticker.setPreviewPath("sticker/" + folder + "/" + 1 + ".png");
        sticker.setChunkLoader(new StickerPackLoader(getContext(), sticker));

        //只把预制的贴纸写入sticker队列
        if (sticker.isPackaged()) {
            if (stickers == null) {
                stickers = new CopyOnWriteArrayList<>();
            }
            stickers.add(sticker);
        }
        return sticker;
    }

    /**
     * Creates the list lazily so callers never get null; they receive the live list, not a copy.
     */
    public synchronized CopyOnWriteArrayList<StickerGroup> getStickers() {
        if (stickers == null) {
            stickers = new CopyOnWriteArrayList<>();
        }
        return stickers;
    }

    protected String getUrl() {
        return "http://s1.materials.example/Material_library/public/V1/PhotoCollageMaker/getGroupStickers?statue=2";
    }

    protected String getApiMethod() {
        return "getGroupStickers";
    }
}
