/*
 * Builds the chunk entries of one sticker group when constructed, one item per chunk numbered from
 * 1 up to the group's chunk count. For packaged groups the entries point at files in the group's
 * extracted data folder; for other groups they point at bundled images under sticker/<folder>/.
 * The group's chunk count and packaged flag must be set before this loader is created.
 */
package com.mirino.libstickercollage.statplus.loader;

import android.content.Context;

import com.mirino.libstickercollage.statplus.base.LocalStickerItem;
import com.mirino.libstickercollage.statplus.base.ResourceGroup;
import com.mirino.libstickercollage.statplus.base.ResourceSource;
import com.mirino.libstickercollage.statplus.base.StickerGroup;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class StickerPackLoader extends GroupSourceLoader<LocalStickerItem> {

    @Override
    ResourceGroup getSource() {
        return this.getPack();
    }

    public StickerPackLoader(Context context, StickerGroup source) {
        super(context, source);
        loadChunks();
    }

    StickerGroup getPack() {
        return (StickerGroup) super.getSource();
    }

    private void loadChunks() {
        items = new CopyOnWriteArrayList<>();
        // A chunk count of 0 gives an empty list; a count of 3 creates chunks 1, 2 and 3.
        for (int i = 1; i <= getPack().getChunkCount(); i++) {
            items.add(createChunk(i));
        }
    }

    private LocalStickerItem createChunk(int index) {
        // The name joins the group id and the index, and both paths are the group directory
        // followed by data, the separator and the index with a .data suffix, e.g. data/2.data for
        // chunk 2.
        LocalStickerItem item = createChunkItem(getPack().getId() + index,
                false,
                getPack().getDirectory() + "data" + File.separator + index + ".data",
                getPack().getDirectory() + "data" + File.separator + index + ".data");
        if (getPack().isPackaged()) {
            item.setPackaged(true);
        } else {
            item.setPackaged(false);
            // Unpackaged groups replace both paths with the bundled image, e.g.
            // sticker/emoji/2.png for chunk 2 of the emoji folder.
            item.setPreviewPath("sticker/" + getPack().getFolder() + "/" + index + ".png");
            item.setPath("sticker/" + getPack().getFolder() + "/" + index + ".png");
        }
        return item;
    }

    LocalStickerItem createChunkItem(String id, boolean locked, String dataPath, String previewPath) {
        LocalStickerItem item = new LocalStickerItem();
        item.setName(id);
        item.setPath(dataPath);
        item.setPreviewPath(previewPath);
        item.setContext(getContext());
        item.setLocked(locked);
        item.setPackaged(getPack().isPackaged());
        item.setPackOrigin(ResourceSource.Origin.ASSERT);
        item.setDataOrigin(ResourceSource.Origin.ASSERT);
        return item;
    }
}
