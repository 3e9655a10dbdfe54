package pridatix.snap.resource;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * The editor's bottom tools. Item names are the keys SnapPicMain2Activity switches on; body mode
 * lists the body tools first.
 */
public class BottomBarResManager {
    private static final String[][] NORMAL = {
            {"filter", "Filter"}, {"effect", "Effect"}, {"crop", "Crop"}, {"square", "Square"}, {"scene", "Scene"},
            {"curve", "Adjust"}, {"slimbody", "Slim"}, {"slimewaist", "Waist"}, {"slime", "Slimmer"}, {"taller", "Taller"},
            {"breast", "Breast"}, {"buttock", "Hip"}, {"facescale", "Face"}, {"mosaic", "Mosaic"}, {"splash", "Splash"},
            {"sticker", "Sticker"}, {"text", "Text"}, {"snap", "Tag"}};
    private static final String[][] BODY = {
            {"slimbody", "Slim"}, {"slimewaist", "Waist"}, {"slime", "Slimmer"}, {"taller", "Taller"}, {"breast", "Breast"},
            {"buttock", "Hip"}, {"facescale", "Face"}, {"bodyshaper", "Shape"}, {"bodysticker", "Sticker"},
            {"filter", "Filter"}, {"crop", "Crop"}};
    private final List<ResourceItem> items = new ArrayList<ResourceItem>();

    public BottomBarResManager(Context context, boolean isBody) {
        for (String[] entry : isBody ? BODY : NORMAL) {
            ResourceItem item = new ResourceItem();
            item.setContext(context);
            item.setName(entry[0]);
            item.setShowText(entry[1]);
            item.setIconFileName("bottom/" + entry[0] + ".png");
            item.setIconType(ResourceItem.IconType.ASSERT);
            items.add(item);
        }
    }

    public List<ResourceItem> getResList() {
        return items;
    }
}
