/*
 * setup takes the LayoutCatalog layouts with the given photo count for the mode's aspect and wraps
 * each one in a PlateStyleItem named after it. getCount and getItem then expose these as
 * ResourceItems. No image files are loaded: each item paints its bitmap on demand on a white
 * canvas 70 pixels high whose width follows the aspect. The icon has grey cards and
 * getLocalImageBitmap has pink ones.
 */
package photogrid.photoeditor.collage.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.libfreeactivity.TemplateFreeCollageActivity;
import photogrid.photoeditor.sysresource.BaseElement;
import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * The free-collage layouts (LayoutCatalog) for one photo count, as list items whose icons are
 * drawn the way FreeView places photos: one card per slot, centred on the slot's point (306-unit
 * grid), long side offsetY * 0.5 * the icon's smaller side, turned by offsetX radians.
 */
public class PlateStyleProvider {
    private final Context context;
    private final LayoutCatalog catalog = new LayoutCatalog();
    private final List<PlateStyleItem> items = new ArrayList<>();

    public PlateStyleProvider(Context context) {
        this.context = context;
    }

    /** BG_11 lists the 1:1 layouts; the other modes the 4:5 frame layouts. */
    public void setup(int itemCount, TemplateFreeCollageActivity.BackgroundMode mode) {
        // Clearing first makes a second setup replace the list, so it can be called again when the
        // photo count or mode changes.
        items.clear();
        LayoutCatalog.AspectRatio ratio = mode == TemplateFreeCollageActivity.BackgroundMode.BG_11
                ? LayoutCatalog.AspectRatio.COMPOSE_11 : LayoutCatalog.AspectRatio.COMPOSE_43;
        for (PointDataList layout : catalog.filterBySlotCount(ratio, itemCount)) {
            // Aspect is width over height: 1 for square, 0.8 for the 4:5 frame.
            PlateStyleItem item = new PlateStyleItem(layout, ratio == LayoutCatalog.AspectRatio.COMPOSE_11 ? 1f : 0.8f);
            item.setContext(context);
            item.setName(layout.getName());
            items.add(item);
        }
    }

    public int getCount() {
        return items.size();
    }

    public ResourceItem getItem(int index) {
        return items.get(index);
    }

    private static class PlateStyleItem extends BaseElement {
        private static final int ICON_HEIGHT = 70;
        private final PointDataList layout;
        private final float aspect;

        PlateStyleItem(PointDataList layout, float aspect) {
            this.layout = layout;
            this.aspect = aspect;
        }

        @Override
        public Bitmap getIconBitmap() {
            return draw(0xFFBDBDBD);
        }

        @Override
        public Bitmap getLocalImageBitmap() {
            return draw(0xFFFF4081);
        }

        private Bitmap draw(int cardColor) {
            // Aspect 0.8 gives a 56 x 70 bitmap, and aspect 1 gives 70 x 70.
            int h = ICON_HEIGHT, w = Math.round(h * aspect);
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            c.drawColor(Color.WHITE);
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            fill.setColor(cardColor);
            Paint edge = new Paint(Paint.ANTI_ALIAS_FLAG);
            edge.setStyle(Paint.Style.STROKE);
            edge.setColor(Color.WHITE);
            edge.setStrokeWidth(1.5f);
            for (PointData pd : layout.items) {
                // Slot points use a 306-unit grid on both axes, scaled to the icon: x 153 on a
                // 56-wide icon lands at 28.
                float cx = pd.point.x * w / 306f, cy = pd.point.y * h / 306f;
                // half is half the card's long side: offsetY 1.0 on a 56 x 70 icon gives 1.0 * 0.5
                // * 56 / 2 = 14, so the card is 28 pixels long.
                float half = pd.offsetY * 0.5f * Math.min(w, h) / 2f;
                // save and restore keep each card's rotation from carrying over to the next card.
                c.save();
                // offsetX holds radians but Canvas.rotate takes degrees; the card turns about its
                // own centre.
                c.rotate((float) Math.toDegrees(pd.offsetX), cx, cy);
                // The short side is 0.8 of the long side.
                RectF r = new RectF(cx - half, cy - half * 0.8f, cx + half, cy + half * 0.8f);
                c.drawRect(r, fill);
                // The white outline keeps overlapping cards apart.
                c.drawRect(r, edge);
                c.restore();
            }
            return b;
        }
    }
}
