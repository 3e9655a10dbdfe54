/*
 * A resource item holding an ordered list of points; addItem appends as given, without duplicate
 * checks.
 */
package photogrid.photoeditor.collage.template;

import java.util.ArrayList;

import photogrid.photoeditor.sysresource.ResourceItem;

public class PointDataList extends ResourceItem {
    public ArrayList<PointData> items = new ArrayList<>();

    public void addItem(PointData item) {
        items.add(item);
    }

}
