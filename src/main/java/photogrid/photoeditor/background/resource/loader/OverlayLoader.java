package photogrid.photoeditor.background.resource.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.overlay.Overlay;
import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * The free collage's background pictures: item 0 is "none" (empty icon path, no picture), items 1
 * and up are the assets overlay/bg1.png, overlay/bg2.png, ... shown in the list by the same file.
 */
public class OverlayLoader {
    private final Context context;
    private final int count;

    public OverlayLoader(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    public List<Overlay> load() {
        List<Overlay> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Overlay overlay = new Overlay(context);
            overlay.setContext(context);
            overlay.setIndex(i);
            overlay.setIconType(ResourceItem.IconType.ASSERT);
            if (i == 0) {
                overlay.setName("none");
                overlay.setIconFileName("overlay/none.png");
                overlay.setIconPath("");
            } else {
                String path = "overlay/bg" + i + ".png";
                overlay.setName("bg" + i);
                overlay.setIconFileName(path);
                overlay.setIconPath(path);
            }
            list.add(overlay);
        }
        return list;
    }
}
