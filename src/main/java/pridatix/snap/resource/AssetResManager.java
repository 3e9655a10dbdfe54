/*
 * Builds its item list once in the constructor, one asset-icon item per entry row, in row order.
 * getResList hands out that same list, not a copy.
 */
package pridatix.snap.resource;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * A fixed list of items: each entry {name, shown text} gets the asset icon iconFolder/name.png.
 */
public abstract class AssetResManager {
    private final List<ResourceItem> items = new ArrayList<ResourceItem>();

    /**
     * Each row needs at least two strings: index 0 is the name and icon file stem, index 1 the
     * shown text. For example, {"crop", "Crop"} in folder "bottom" gives bottom/crop.png.
     */
    protected AssetResManager(Context context, String iconFolder, String[][] entries) {
        for (String[] entry : entries) {
            ResourceItem item = new ResourceItem();
            item.setContext(context);
            item.setName(entry[0]);
            item.setShowText(entry[1]);
            item.setIconFileName(iconFolder + "/" + entry[0] + ".png");
            item.setIconType(ResourceItem.IconType.ASSERT);
            items.add(item);
        }
    }

    public List<ResourceItem> getResList() {
        return items;
    }
}
