package com.mirino.libstickercollage.statplus.loader;

import android.content.Context;
import android.util.Log;

import com.mirino.libstickercollage.statplus.model.LoadCallback;
import com.mirino.libstickercollage.statplus.model.ResourceSource;
import com.mirino.libstickercollage.statplus.model.StickerGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StickerLoader extends StickerProvider<StickerGroup> {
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


    public void loadFromNetwork(final LoadCallback callback) {
        com.d.a.j.b_2 infoRequest = (com.d.a.j.b_2) com.d.a.a_2.b(getUrl()).a(getApiMethod());
        infoRequest.a(new com.d.a.c.d() {
            @Override
            public void c(com.d.a.i.d<String> response) {
                parseResponse(response.b());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void a(com.d.a.i.d<String> response) {
                super.a(response);
                parseResponse(response.b());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void b(com.d.a.i.d<String> response) {
                super.b(response);
                if (callback != null) {
                    callback.onError(new Error(response.a()));
                }
            }
        });
    }

    private synchronized void parseResponse(String response) {
        if (!com.a.a.a_2.c(response)) {
            return;
        }
        List<StickerGroup> list = new ArrayList<>();
        com.a.a.e_2 json_data = null;

        try {
            json_data = com.a.a.a_2.b(response);
        } catch (Exception e) {
        }
        if (json_data != null) {

            com.a.a.b_2 listitems = json_data.e("data");

            for (int i = 0; i < listitems.size(); i++) {
                com.a.a.e_2 json_conf = listitems.a(i);
                com.a.a.b_2 arrays = json_conf.e("conf");
                Log.i("jsonToArray", "jsonToArray: " + json_conf.a());

                for (int j = 0; j < arrays.size(); j++) {
                    try {
                        com.a.a.e_2 item = arrays.a(j);
                        com.a.a.e_2 material = item.d("material");
                        StickerGroup sticker = new StickerGroup();
                        sticker.setName(material.h("name"));
                        sticker.setImage(material.h("image"));
                        sticker.setDataSize(material.g("data_size").longValue());

                        sticker.setDataZip(material.h("data_zip"));
                        sticker.setIcon(material.h("icon"));
                        sticker.setBanner(material.h("banner"));
                        sticker.setThumbs(material.h("thumbs"));

                        sticker.setPackaged(true);

                        sticker.setChunkCount((int) material.f("data_number").intValue());
                        sticker.setContext(getContext());

                        sticker.setChunkLoader(new StickerPackLoader(getContext(), sticker));
                        sticker.setDataOrigin(ResourceSource.Origin.CACHE);
                        sticker.setPackOrigin(ResourceSource.Origin.CACHE);
                        try {
                            sticker.setSortNum(Integer.parseInt(item.h("sort_num")));
                        } catch (Exception e) {
                            sticker.setSortNum(1);
                        }

                        list.add(sticker);
                    } catch (Exception e) {
                    }

                }
            }

        }

        Collections.sort(list, (first, second) -> compareByOrder(first, second));

        if (stickers == null) {
            stickers = new CopyOnWriteArrayList<>(list);
        } else {
            stickers.clear();
            stickers.addAll(list);
        }
        getItems().addAll(stickers);
    }

    private static int compareByOrder(StickerGroup first, StickerGroup second) {
        return Integer.compare(first.getSortNum(), second.getSortNum());
    }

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
