/*
 * Builds a fixed list of border choices from asset paths and serves it by position through
 * ItemSource. Entry 0 is "ori", with only an icon; entries 1 to count each point at an icon plus
 * four edge and four corner images under border/borderN/.
 */
package photogrid.photoeditor.border.adapter;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.sysresource.BorderResource;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.sysresource.manager.ItemSource;

public class BorderAdapter implements ItemSource {
    private List<BorderResource> items = new ArrayList<>();
    private Context context;
    private BorderResource.Layout layout= BorderResource.Layout.IMAGE;
    /**
     * reloadItems clears the list before refilling it, so after both calls the list holds count +
     * 1 entries, not twice that; count 0 leaves only "ori".
     */
    public BorderAdapter(Context context, int count) {
        this.context = context;
        reloadItems(count);
        layout = BorderResource.Layout.NINE;
        reloadItems(count);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ResourceItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Same lookup as getItem, plus a log line.
     */
    public ResourceItem peekItem(int position){
        Log.i("dev","jokefun");
        return items.get(position);
    }
    private void reloadItems(int count) {
        if (items.size() > 0) {
            items.clear();
        }
        BorderResource oriBorder = createItem("ori",
                "border/border00/icon.png", null, null, null, null, null, null, null, null);
        items.add(oriBorder);
        for (int i = 1; i <= count; i++) {
            // For i = 2 this gives "border2" and paths such as border/border2/l-t.png for the
            // top-left corner.
            String name="border"+String.valueOf(i);
            BorderResource b = createItem(name,
                    "border/"+name+"/icon.png",
                    "border/"+name+"/l.png", "border/"+name+"/r.png",
                    "border/"+name+"/t.png","border/"+name+"/b.png",
                    "border/"+name+"/l-t.png", "border/"+name+"/l-b.png",
                    "border/"+name+"/r-t.png","border/"+name+"/r-b.png");
            items.add(b);
        }
    }

    /**
     * Every item gets the shared Context, an ASSERT-type icon and the NINE style; null paths, as
     * for "ori", are stored exactly as passed.
     */
    private BorderResource createItem(String name, String icon,
                                 String left, String right,
                                 String top, String bottom,
                                 String leftTop, String leftBottom, String rightTop, String rightBottom){
        BorderResource b=new BorderResource();
        b.setContext(context);
        b.setName(name);
        b.setIconType(ResourceItem.IconType.ASSERT);
        b.setIconFileName(icon);
        b.setLeft(left);
        b.setRight(right);
        b.setTop(top);
        b.setBottom(bottom);
        b.setLeftTop(leftTop);
        b.setLeftBottom(leftBottom);
        b.setRightTop(rightTop);
        b.setRightBottom(rightBottom);
        b.setStyle(BorderResource.Layout.NINE);
        return b;
    }

}
