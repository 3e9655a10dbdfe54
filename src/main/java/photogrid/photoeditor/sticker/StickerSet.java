/*
 * Builds an in-memory list of asset-backed StickerImage entries by listing asset folders. A single
 * type reads one folder. STICKERALL reads the folder of each other type in enum order, so entries
 * are grouped by folder and sorted by file name within each folder.
 */
package photogrid.photoeditor.sticker;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * The stickers of one type, read from the asset folder sticker/&lt;type&gt;/ (for example
 * sticker/sticker1/); STICKERALL gathers the folders of every other type.
 */
public class StickerSet {
    /**
     * Filled only by the constructor; size reports how many files were found across the folders
     * read.
     */
    private final List<StickerImage> items = new ArrayList<>();

    public StickerSet(Context context, StickerTypes.StickerType type) {
        if (type == StickerTypes.StickerType.STICKERALL) {
            for (StickerTypes.StickerType t : StickerTypes.StickerType.values()) {
                if (t != StickerTypes.StickerType.STICKERALL) {
                    addFolder(context, t);
                }
            }
        } else {
            addFolder(context, type);
        }
    }

    /**
     * The folder name is the enum constant lowercased with Locale.ROOT, so a constant named
     * STICKER1 maps to sticker/sticker1 whatever the device language.
     */
    private void addFolder(Context context, StickerTypes.StickerType type) {
        String dir = "sticker/" + type.name().toLowerCase(Locale.ROOT);
        String[] names;
        try {
            names = context.getAssets().list(dir);
        } catch (IOException e) {
            return;
        }
        if (names == null) {
            return;
        }
        // Sorting fixes the order by file name instead of depending on the order list returns.
        Arrays.sort(names);
        for (String name : names) {
            StickerImage item = new StickerImage();
            item.setContext(context);
            item.setName(name);
            item.setIconType(ResourceItem.IconType.ASSERT);
            // The icon path is the full asset path, for example sticker/sticker1/a.png, so the
            // entry can be opened from the assets root.
            item.setIconFileName(dir + "/" + name);
            items.add(item);
        }
    }

    public int size() {
        return items.size();
    }
}
