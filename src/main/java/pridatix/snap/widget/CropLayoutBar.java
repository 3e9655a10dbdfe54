/*
 * Offers a row of frame icons built from assets, previews the chosen frame on the picture, and
 * gives the framed bitmap to OkCancelBar as the OK result. Every frame is applied to the untouched
 * source through ImageEffectTask, so frames never stack; each finished bitmap replaces the
 * previous result, which is recycled unless it is the source.
 */
package pridatix.snap.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.imageutils.BitmapUtils;
import pridatix.libfuncview.res.OkCancelBar;
import pridatix.snap.view.ImageEffectTask;
import pridatix.snap.widget.border.BorderRes;

/**
 * The crop entry (ly_crop opens the crop tool) and a row of frames; a frame is previewed at once
 * and OK hands out the framed picture.
 */
public class CropLayoutBar extends OkCancelBar {
    /**
     * The loop runs to this value inclusive, so there are four frames, b00 to b03.
     */
    private static final int FRAME_COUNT = 3;
    /**
     * Never recycled here; it is the input to every frame and is what OK returns until a frame has
     * been applied.
     */
    private final Bitmap source;
    private Bitmap result;
    private View cropButton;
    private ImageView preview;

    public CropLayoutBar(Context context, Bitmap bitmap) {
        super(context);
        source = bitmap;
        result = bitmap;
        inflateBar(R.layout.view_bar_crop_layout);
        cropButton = findViewById(R.id.ly_crop);
        preview = (ImageView) findViewById(R.id.img_crop_layout);
        preview.setImageBitmap(bitmap);
        LinearLayout frames = (LinearLayout) findViewById(R.id.ly_frames);
        // 52 dp in pixels: at density 3 each icon is 156 px square with 19 px of padding.
        int size = (int) (52 * getResources().getDisplayMetrics().density);
        for (int i = 0; i <= FRAME_COUNT; i++) {
            final BorderRes res = new BorderRes();
            res.setContext(context);
            res.setName("b0" + i);
            res.setIconFileName("singleborder/b0" + i + "_icon.png");
            res.setIconType(BorderRes.IconType.ASSERT);
            res.setFrameImagePath("singleborder/b0" + i + ".png");
            // The inset grows with the index: b00 0, b01 0.05, b02 0.10, b03 0.15; with
            // BorderFactory a 1000x800 picture under b02 is inset by 80 px on every side.
            res.setInsetRatio(0.05f * i);
            ImageView icon = new ImageView(context);
            icon.setPadding(size / 8, size / 8, size / 8, size / 8);
            icon.setImageBitmap(BitmapUtils.loadFromAssets(getResources(), res.getIconFileName()));
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyBorder(res);
                }
            });
            frames.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
    }

    private void applyBorder(BorderRes res) {
        if (source == null || source.isRecycled()) return;
        ImageEffectTask.apply(getContext(), source, null, null, res, new BitmapCallback() {
            @Override
            public void onResult(Bitmap bitmap) {
                Bitmap old = result;
                result = bitmap;
                preview.setImageBitmap(bitmap);
                // The replaced result is recycled only if it is neither the source, still needed
                // for the next frame, nor the bitmap just received.
                if (old != source && old != bitmap && old != null) old.recycle();
            }
        });
    }

    public View getLy_crop() {
        return cropButton;
    }

    @Override
    protected Bitmap getOkBitmap() {
        // Before any frame is applied this is the source bitmap itself.
        return result;
    }
}
