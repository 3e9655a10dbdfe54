package pridatix.snap.resource;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * The crop ratios, by the names CropBar switches on.
 */
public class CropRatioResManager {
    private static final String[][] RATIOS = {
            {"crop_ori", "Original"}, {"crop_free", "Free"}, {"crop_gold", "0.618"}, {"crop_1to1", "1:1"},
            {"crop_4to3", "4:3"}, {"crop_3to4", "3:4"}, {"crop_16to9", "16:9"}, {"crop_9to16", "9:16"}};
    private final List<ResourceItem> items = new ArrayList<ResourceItem>();

    public CropRatioResManager(Context context) {
        for (String[] entry : RATIOS) {
            ResourceItem item = new ResourceItem();
            item.setContext(context);
            item.setName(entry[0]);
            item.setShowText(entry[1]);
            item.setIconFileName("crop/" + entry[0] + ".png");
            item.setIconType(ResourceItem.IconType.ASSERT);
            items.add(item);
        }
    }

    public List<ResourceItem> getResList() {
        return items;
    }
}
