/*
 * An ItemSource of ten border items built once in the constructor. Index 0 is "ori", with only an
 * icon and null edge paths. Indexes 1 to 9 are border1 to border9, each with an icon plus eight
 * edge and corner asset paths under its own folder. FrameBarView relies on index 0 being the plain
 * entry.
 */
package com.mirino.libbecommoncollage.widget.frame;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.border.model.BorderItem;
import photogrid.photoeditor.sysresource.BorderResource;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.sysresource.manager.ItemSource;

public class FrameBorderSource implements ItemSource {

    private List<BorderItem> borders;
    private Context context;

    public FrameBorderSource(Context context) {
        this.context = context;
        borders = new ArrayList<BorderItem>();
        // populate runs during construction, so a subclass override runs before that subclass's
        // own field initializers.
        populate();
    }

    @Override
    public int getCount() {
        // With the default populate this is always 10.
        return borders.size();
    }

    @Override
    public ResourceItem getItem(int index) {
        // An index outside 0 to getCount()-1 throws IndexOutOfBoundsException from the list.
        return borders.get(index);
    }

    protected void populate() {
        // The plain entry takes its icon from the border00 folder but has no edge or corner
        // images.
        BorderItem borderResourceItem = createBorder("ori", "border/border00/icon.png",
                null, null, null, null,
                null, null, null, null);
        borders.add(borderResourceItem);
        int borderImageSum = 9;
        // i runs from 1 to 9; for example i = 3 gives "border3" with left edge
        // "border/border3/l.png".
        for (int i = 1; i <= borderImageSum; i++) {
            String nameID = "border" + i;
            borderResourceItem = createBorder(nameID, "border/" + nameID + "/icon.png",
                    "border/" + nameID + "/l.png", "border/" + nameID + "/r.png",
                    "border/" + nameID + "/t.png", "border/" + nameID + "/b.png",
                    "border/" + nameID + "/l-t.png", "border/" + nameID + "/l-b.png",
                    "border/" + nameID + "/r-t.png", "border/" + nameID + "/r-b.png");
            borders.add(borderResourceItem);
        }
    }

    /**
     * As the setters show, the eight path arguments are left, right, top, bottom, left-top,
     * left-bottom, right-top and right-bottom, in that order.
     */
    protected BorderItem createBorder(String name, String iconAssetName,
                                        String resourcePath, String rightPath, String topPath,
                                        String bottomPath, String leftCornerPath, String leftBottomCornerPath,
                                        String rightTopPath, String rightBottomPath) {
        BorderItem borderResourceItem = new BorderItem();
        borderResourceItem.setContext(context);
        borderResourceItem.setName(name);
        // All paths, the icon included, are relative to the app's assets.
        borderResourceItem.setIconType(ResourceItem.IconType.ASSERT);
        borderResourceItem.setIconFileName(iconAssetName);
        borderResourceItem.setLeft(resourcePath);
        borderResourceItem.setRight(rightPath);
        borderResourceItem.setTop(topPath);
        borderResourceItem.setBottom(bottomPath);
        borderResourceItem.setLeftTop(leftCornerPath);
        borderResourceItem.setLeftBottom(leftBottomCornerPath);
        borderResourceItem.setRightTop(rightTopPath);
        borderResourceItem.setRightBottom(rightBottomPath);
        // Every item gets the NINE layout style, including the plain entry.
        borderResourceItem.setStyle(BorderResource.Layout.NINE);
        return borderResourceItem;
    }
}
