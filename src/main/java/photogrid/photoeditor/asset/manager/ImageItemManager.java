/*
 * Builds asset-backed image items by listing one assets folder and making one ImageResource per
 * file name, with icon and image both set to folder/name. getInstance keeps a single colour
 * instance, while subclasses pass their own folder to the protected constructor.
 */
package photogrid.photoeditor.asset.manager;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import photogrid.photoeditor.asset.ImageResource;
import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * The text colour swatches: one item per image of the assets folder text/color, in name order.
 */
public class ImageItemManager {
    private static ImageItemManager instance;
    private final List<ImageResource> items = new ArrayList<>();

    public static synchronized ImageItemManager getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the static instance from holding an activity.
            instance = new ImageItemManager(context.getApplicationContext(), "text/color");
        }
        return instance;
    }

    protected ImageItemManager(Context context, String assetFolder) {
        String[] names;
        try {
            names = context.getAssets().list(assetFolder);
        } catch (IOException e) {
            names = new String[0];
        }
        // Sorting fixes the order, so an index names the same image on every run.
        Arrays.sort(names);
        for (String name : names) {
            ImageResource item = new ImageResource();
            item.setContext(context);
            item.setName(name);
            item.setIconFileName(assetFolder + "/" + name);
            item.setIconType(ResourceItem.IconType.ASSERT);
            item.setImageFileName(assetFolder + "/" + name);
            item.setImageType(ResourceItem.IconType.ASSERT);
            items.add(item);
        }
    }

    public int getCount() {
        return items.size();
    }

    public ImageResource getRes(int index) {
        return items.get(index);
    }
}
