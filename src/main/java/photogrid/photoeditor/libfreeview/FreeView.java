package photogrid.photoeditor.libfreeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.border.model.BorderItem;
import photogrid.photoeditor.collage.template.LayoutCatalog;
import photogrid.photoeditor.collage.template.PointData;
import photogrid.photoeditor.collage.template.PointDataList;
import photogrid.photoeditor.editor.EditListener;
import photogrid.photoeditor.editor.Editor;
import photogrid.photoeditor.editor.ViewHost;
import photogrid.photoeditor.filterops.GpuFilterUtils;
import photogrid.photoeditor.frame.render.FrameRenderer;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.layer.LayerController;
import photogrid.photoeditor.layeritem.LayerContent;
import photogrid.photoeditor.layeritem.LayerItem;
import photogrid.photoeditor.libfreeactivity.TemplateFreeCollageActivity.BackgroundMode;
import photogrid.photoeditor.overlay.Overlay;
import photogrid.photoeditor.sticker.StickerItem;
import photogrid.photoeditor.sysresource.BorderResource;
import pridatix.libfuncview.filterbar.FilterIconItem;
import pridatix.snap.view.ISShowTextStickerView;

/**
 * Free-collage canvas. Each photo is a layer of a LayerController that the user drags, pinches and
 * twists; a layout of LayoutCatalog (slots on a 306 x 306 grid: point = centre, offsetY = size,
 * offsetX = tilt in radians) places them. Under the photos: a white base, the blurred backdrop and
 * the background picture; over them: the per-photo border, the whole-canvas frame, and the
 * stickers and texts of the show-text view added to the sticker canvas. saveImage draws the same
 * stack at the output size.
 */
public class FreeView extends FrameLayout implements EditListener {
    private static final int GRID = 306;

    public interface FreeViewListener {
        void onPhotoSelected(Bitmap bitmap, Uri uri);

        void hidePhotoEditorBar();
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public int imageCount;
    /** The photos as shown (filtered or not), in photo order. */
    public List<Bitmap> items = new ArrayList<>();
    private List<Bitmap> originals = new ArrayList<>();
    private List<Uri> uris = new ArrayList<>();
    private final List<LayerItem> photos = new ArrayList<>();
    private final LayerController controller = new LayerController();
    private final Editor editor = new Editor();
    private final ViewHost host;
    private final LayoutCatalog catalog = new LayoutCatalog();
    private final FramesViewProcess framesView;
    private final FrameLayout stickerCanvas;
    private ISShowTextStickerView textView;
    private FreeViewListener listener;
    private Bitmap backgroundBitmap;
    private int composeIndex;
    private int cropSize;
    private int canvasWidth;
    private int canvasHeight;

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        host = new ViewHost(this);
        controller.setEditor(editor);
        controller.attachHost(host);
        controller.setListener(this);
        controller.enable();
        framesView = new FramesViewProcess(context);
        addView(framesView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickerCanvas = new FrameLayout(context);
        addView(stickerCanvas, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCropSize(int cropSize) {
        this.cropSize = cropSize;
    }

    public void setViewFreePhotoEditorBarOnClickListener(FreeViewListener listener) {
        this.listener = listener;
    }

    /** One layer per photo; photo i keeps uri i. */
    public void setImages(List<Bitmap> bitmaps, List<Uri> uris) {
        originals = bitmaps;
        this.uris = uris;
        items = new ArrayList<>(bitmaps);
        host.setSelected(null);
        controller.clearLayers();
        photos.clear();
        for (int i = 0; i < items.size(); i++) {
            StickerItem content = new StickerItem(i);
            content.setBitmap(items.get(i));
            LayerItem layer = new LayerItem(content);
            photos.add(layer);
            controller.addLayer(layer);
        }
    }

    /** Places every photo by the current layout on a w x h canvas. */
    public void setSize(int w, int h) {
        canvasWidth = w;
        canvasHeight = h;
        controller.setSize(w, h);
        LayoutCatalog.AspectRatio ratio = h > w ? LayoutCatalog.AspectRatio.COMPOSE_43 : LayoutCatalog.AspectRatio.COMPOSE_11;
        List<PointDataList> layouts = catalog.filterBySlotCount(ratio, photos.size());
        if (!layouts.isEmpty()) {
            PointDataList layout = layouts.get(composeIndex);
            for (LayerItem layer : photos) {
                place(layer, layout.items.get(layer.getContent().id), w, h);
            }
        }
        invalidate();
    }

    private void place(LayerItem layer, PointData slot, int w, int h) {
        Bitmap b = layer.getContent().getBitmap();
        layer.x = Math.round(slot.point.x * w / (float) GRID);
        layer.y = Math.round(slot.point.y * h / (float) GRID);
        layer.scale = slot.offsetY * 0.5f * Math.min(w, h) / Math.max(b.getWidth(), b.getHeight());
        layer.rotation = (float) Math.toDegrees(slot.offsetX);
    }

    /** Drops the selection and every move, scale and tilt; the layout index is kept. */
    public void reset() {
        host.setSelected(null);
        for (LayerItem layer : photos) {
            layer.x = 0;
            layer.y = 0;
            layer.scale = 1f;
            layer.rotation = 0f;
        }
    }

    public int getComposeIndex() {
        return composeIndex;
    }

    public void setComposeIndex(int composeIndex) {
        this.composeIndex = composeIndex;
    }

    public int getStickerFreeCount() {
        return photos.size();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // A new canvas size (ratio change) keeps the arrangement: positions follow the size.
        if (canvasWidth > 0 && canvasHeight > 0 && (w != canvasWidth || h != canvasHeight)) {
            float sx = w / (float) canvasWidth;
            float sy = h / (float) canvasHeight;
            float s = Math.min(w, h) / (float) Math.min(canvasWidth, canvasHeight);
            for (LayerItem layer : photos) {
                layer.x = Math.round(layer.x * sx);
                layer.y = Math.round(layer.y * sy);
                layer.scale *= s;
            }
        }
        canvasWidth = w;
        canvasHeight = h;
        controller.setSize(w, h);
    }

    public void setOverlay(Overlay overlay, BackgroundMode mode) {
        setOverlay(overlay, canvasWidth, canvasHeight, mode);
    }

    /** Background picture, cropped to fill w x h; none for a null overlay, an empty path or BG_NOFG. */
    public void setOverlay(Overlay overlay, int w, int h, BackgroundMode mode) {
        Bitmap old = editor.getOverlay();
        Bitmap picture = null;
        if (overlay != null && mode != BackgroundMode.BG_NOFG && overlay.getIconPath() != null
                && !"".equals(overlay.getIconPath()) && w > 0 && h > 0) {
            Bitmap src = BitmapUtils.loadFromAssets(getResources(), overlay.getIconPath());
            if (src != null) {
                picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                float s = Math.max(w / (float) src.getWidth(), h / (float) src.getHeight());
                float dw = src.getWidth() * s, dh = src.getHeight() * s;
                new Canvas(picture).drawBitmap(src, null,
                        new RectF((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2),
                        new Paint(Paint.FILTER_BITMAP_FLAG));
                src.recycle();
            }
        }
        editor.setOverlay(picture);
        if (old != null && old != picture && !old.isRecycled()) {
            old.recycle();
        }
        invalidate();
    }

    /** The blurred backdrop under the background picture. */
    public void setBackground(Drawable drawable, Bitmap bitmap) {
        editor.setBackground(drawable);
        backgroundBitmap = bitmap;
        invalidate();
    }

    /** Nine-piece border drawn round every photo; null removes it. */
    public void setStickerBorderRes(BorderResource res) {
        for (LayerItem layer : photos) {
            Bitmap old = layer.getFrame();
            Bitmap b = layer.getContent().getBitmap();
            Bitmap frame = null;
            if (res != null && b != null) {
                frame = FrameRenderer.render(getContext(), b.getWidth(), b.getHeight(), res.toFrameConfig(getContext()), null);
            }
            layer.setFrame(frame);
            if (old != null && !old.isRecycled()) {
                old.recycle();
            }
        }
        invalidate();
    }

    /** Frame over the whole canvas; null removes it (photo borders stay). */
    public void setBorderItem(BorderItem item) {
        framesView.width = canvasWidth;
        framesView.height = canvasHeight;
        framesView.applyRes(item);
    }

    /** On the selected photo: 0 flips it upside down, 180 mirrors it left to right. */
    public void setRotationAngle(int angle) {
        LayerItem layer = host.getSelected();
        if (layer == null) {
            return;
        }
        if (angle == 0) {
            layer.flipY = !layer.flipY;
        } else {
            layer.flipX = !layer.flipX;
        }
        invalidate();
    }

    /** Filters the selected photo, always from its original, so filters replace each other. */
    public void setFilter(FilterIconItem item) {
        LayerItem layer = host.getSelected();
        if (layer == null) {
            return;
        }
        int index = layer.getContent().id;
        Bitmap result = GpuFilterUtils.applyGpuFilter(getContext(), originals.get(index), item.getFilterType());
        if (result != null) {
            items.set(index, result);
            layer.getContent().setBitmap(result);
            invalidate();
        }
    }

    /** The layer the text/sticker view is added to, covering the canvas above the photos. */
    public FrameLayout getSfcView_faces() {
        return stickerCanvas;
    }

    public void setTextView(ISShowTextStickerView textView) {
        this.textView = textView;
    }

    /** Renders the collage with its long side maxSize and hands it over on the calling thread. */
    public void saveImage(int maxSize, BitmapCallback callback) {
        editor.setOutputMax(maxSize);
        Bitmap out = controller.renderToBitmap();
        Canvas canvas = new Canvas(out);
        canvas.scale(out.getWidth() / (float) canvasWidth, out.getHeight() / (float) canvasHeight);
        Bitmap frame = framesView.getBitmap();
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, canvasWidth, canvasHeight), null);
        }
        if (textView != null) {
            textView.drawStickers(canvas, canvasWidth, canvasHeight);
        }
        invalidate();
        callback.onBitmapReady(out);
    }

    public void resume() {
        invalidate();
    }

    public void clearLayers() {
        host.setSelected(null);
        controller.clearLayers();
    }

    /** Recycles the borders and the filtered copies; the originals belong to the caller. */
    public void recycle() {
        for (LayerItem layer : photos) {
            Bitmap frame = layer.getFrame();
            layer.setFrame(null);
            if (frame != null && !frame.isRecycled()) {
                frame.recycle();
            }
        }
        for (Bitmap b : items) {
            if (b != null && !originals.contains(b) && !b.isRecycled()) {
                b.recycle();
            }
        }
        items.clear();
        photos.clear();
    }

    public void release() {
        Bitmap overlay = editor.getOverlay();
        editor.setOverlay(null);
        if (overlay != null && !overlay.isRecycled()) {
            overlay.recycle();
        }
        editor.setBackground(null);
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        framesView.releaseBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        controller.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = controller.handleTouch(event);
        invalidate();
        return handled;
    }

    @Override
    public void onLayerPressed(LayerContent content) {
    }

    @Override
    public void onLayerSelected(LayerContent content) {
        invalidate();
        if (listener != null) {
            listener.onPhotoSelected(items.get(content.id), uris.get(content.id));
        }
    }

    @Override
    public void onEmptyTouch() {
        invalidate();
        if (listener != null) {
            listener.hidePhotoEditorBar();
        }
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onDrag() {
        invalidate();
    }

    @Override
    public void onBorderTouch() {
    }
}
