/*
 * Keeps an editable copy of the picture and draws into it through a Canvas; that copy is what the
 * view shows and what OK returns. selectItem builds a paint whose shader is the chosen texture, or
 * loads stamp pictures. onPointTouch turns normalized touch points into bitmap pixels and either
 * extends a rounded stroke with that paint or stamps pictures at spaced points. Brush size is a
 * fraction of the picture's longer side, divided by the zoom ratio so the stroke keeps its width
 * on screen. With a null or recycled picture nothing is set up and OK yields null.
 */
package pridatix.libfuncview.masicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.util.Random;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.filter.blur.FastBlur;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.ResourceItem;
import pridatix.libfuncview.res.BarViewControlListener;
import pridatix.libfuncview.res.OkCancelBar;

/**
 * Paints over a copy of the picture with one finger: a blurred or pixelated copy of the picture, a
 * brush texture, or stamped small pictures. Two fingers zoom; the brush keeps its size on screen.
 */
public class MasicBar extends OkCancelBar implements MasicView.TouchListener {
    private final Bitmap source;
    /**
     * Mutable ARGB_8888 copy; the source itself is never drawn on and stays the base for the blur
     * and pixel textures.
     */
    private Bitmap canvasBitmap;
    private Canvas canvas;
    private MasicView masicView;
    private MosaicItem item;
    private Paint brushPaint;
    /**
     * Null between strokes; a move with no path is ignored.
     */
    private Path path;
    /**
     * Previous touch point in bitmap pixels, used as the curve's control point and for stamp
     * spacing.
     */
    private float lastX, lastY;
    /**
     * Fraction of the picture's longer side; 0.06 equals slider progress 40.
     */
    private float brushSize = 0.06f;
    /**
     * Set only for MULTIBITMAP items that list files; null otherwise.
     */
    private Bitmap[] stamps;
    private final Random random = new Random();

    public MasicBar(Context context, Bitmap bitmap) {
        super(context);
        this.source = bitmap;
        if (bitmap == null || bitmap.isRecycled()) return;
        inflateBar(R.layout.view_bar_mosaic);
        canvasBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(canvasBitmap);
        masicView = (MasicView) findViewById(R.id.masic_view);
        masicView.initImage(canvasBitmap);
        masicView.setTouchListener(this);

        final MosaicItemList list = new MosaicItemList(context);
        MosaicAdapter adapter = new MosaicAdapter(context, list.getItems());
        adapter.setOnItemClickListener(new MosaicAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, ResourceItem resourceItem, boolean isSelected) {
                selectItem((MosaicItem) resourceItem);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_mosaic);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // Selects the first item so a stroke can be drawn before any tap in the list.
        selectItem((MosaicItem) list.getItems().get(0));

        ((SeekBar) findViewById(R.id.seekbar_mosaic_size)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Linear from 0.02 at progress 0; e.g. progress 100 gives 0.12 of the longer side.
                brushSize = 0.02f + progress * 0.001f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setonMasicBarViewClickLinstener(OnMasicBarViewClickListener listener) {
        setBarViewControlListener(listener);
    }

    @Override
    protected Bitmap getOkBitmap() {
        return canvasBitmap;
    }

    /**
     * Every call makes a fresh paint and clears the stamps, so nothing from the previous item
     * carries over.
     */
    private void selectItem(MosaicItem selected) {
        item = selected;
        stamps = null;
        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        Bitmap texture = null;
        // CLAMP suits textures the size of the picture, which line up pixel for pixel with the
        // canvas; only CUSTOM tiles.
        Shader.TileMode tile = Shader.TileMode.CLAMP;
        switch (item.getType()) {
            case BLUR: {
                // Blurring a quarter-size copy with radius 8 and scaling it back up gives a wide
                // blur at a fraction of the cost.
                Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 4), Math.max(1, source.getHeight() / 4), true);
                Bitmap blurred = FastBlur.blur(small, 8, false);
                texture = Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
                break;
            }
            case NORMAL: {
                // A cell is about a fortieth of the longer side and at least 4 pixels; e.g.
                // 2000x1500 gives cell 50, a 40x30 copy, and 50-pixel blocks once scaled back.
                int cell = Math.max(4, Math.max(source.getWidth(), source.getHeight()) / 40);
                // Scaling down and back up without filtering keeps the block edges hard.
                Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / cell), Math.max(1, source.getHeight() / cell), false);
                texture = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), false);
                break;
            }
            case CUSTOM:
                texture = BitmapUtils.loadFromAssets(getResources(), item.getImageFileName());
                tile = Shader.TileMode.REPEAT;
                break;
            case MULTIBITMAP: {
                String[] files = item.getFiles();
                if (files != null && files.length > 0) {
                    stamps = new Bitmap[files.length];
                    for (int i = 0; i < files.length; i++) {
                        stamps[i] = BitmapUtils.loadFromAssets(getResources(), files[i]);
                    }
                }
                break;
            }
        }
        // MULTIBITMAP leaves the paint without a shader, which onPointTouch relies on to skip
        // stroke drawing.
        if (texture != null) {
            brushPaint.setShader(new BitmapShader(texture, tile, tile));
        }
    }

    @Override
    public void onPointTouch(MotionEvent event, float x, float y, float ratio) {
        // x and y arrive as fractions of the picture's width and height.
        float px = x * canvasBitmap.getWidth(), py = y * canvasBitmap.getHeight();
        // E.g. brushSize 0.06 on a 2000-pixel side gives 120 pixels at ratio 1 and 60 at ratio 2;
        // ratio is floored at 0.01 so the division never uses zero.
        float size = brushSize * Math.max(canvasBitmap.getWidth(), canvasBitmap.getHeight()) / Math.max(ratio, 0.01f);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(px, py);
                lastX = px;
                lastY = py;
                // A tap without movement still leaves one stamp.
                stamp(px, py, size);
                break;
            case MotionEvent.ACTION_MOVE:
                if (path == null) return;
                if (stamps != null) {
                    // Stamps only after the finger has moved at least one brush size, so stamps do
                    // not pile up on each other.
                    if (Math.hypot(px - lastX, py - lastY) >= size) {
                        stamp(px, py, size);
                        lastX = px;
                        lastY = py;
                    }
                } else if (brushPaint.getShader() != null) {
                    // With the previous point as control and the midpoint as end, the curve runs
                    // smoothly through the touch points.
                    path.quadTo(lastX, lastY, (px + lastX) / 2, (py + lastY) / 2);
                    lastX = px;
                    lastY = py;
                    brushPaint.setStrokeWidth(size);
                    // The whole path since the down point is redrawn at the current width on every
                    // move.
                    canvas.drawPath(path, brushPaint);
                }
                break;
            default:
                // Any action other than down and move ends the stroke; later moves are ignored
                // until the next down.
                path = null;
                break;
        }
        // Pushes the changed bitmap to the view after every event.
        masicView.setImageBitmap(canvasBitmap);
    }

    private void stamp(float x, float y, float size) {
        if (stamps == null) return;
        // Picks one of the loaded pictures at random; a null entry draws nothing.
        Bitmap stamp = stamps[random.nextInt(stamps.length)];
        if (stamp == null) return;
        float half = size / 2;
        // The whole stamp is scaled into a square of the brush size centred on the point.
        canvas.drawBitmap(stamp, null, new RectF(x - half, y - half, x + half, y + half), null);
    }

    public interface OnMasicBarViewClickListener extends BarViewControlListener {
    }
}
