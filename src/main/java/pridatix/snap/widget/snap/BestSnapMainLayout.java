/*
 * Builds one tag view from a text and an optional style. With a usable style image, the image is
 * stretched across the given width, and the text sits at the style's top offset scaled to that
 * width. Otherwise the text fills a fixed, translucent dark strip. The computed offset, height and
 * colour stay in public fields after construction.
 */
package pridatix.snap.widget.snap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One tag on the tag layer: a full-width strip with the style image behind the text. The public
 * fields carry what the editor needs to open the tag again.
 */
public class BestSnapMainLayout extends FrameLayout {
    public TextView textView;
    public int topMargin;
    public int imageHeight;
    public int backgroundColor;
    public boolean hasImage;
    public StickerItem stickerItem;

    public BestSnapMainLayout(Context context, CharSequence text, StickerItem item, int width) {
        super(context);
        stickerItem = item;
        Bitmap style = item == null ? null : item.getLocalImageBitmap();
        // The style needs a live bitmap and a positive image width. The width check also keeps the
        // two divisions below from dividing by zero.
        hasImage = style != null && !style.isRecycled() && item.getImageWidth() > 0;
        float density = context.getResources().getDisplayMetrics().density;
        if (hasImage) {
            // Style units scale by width / imageWidth, and the multiplication comes first so
            // integer division loses little. Width 720 with textTop 20, imageWidth 180 and
            // imageHeight 60 gives topMargin 80 and imageHeight 240.
            topMargin = width * item.getTextTop() / item.getImageWidth();
            imageHeight = width * item.getImageHeight() / item.getImageWidth();
            backgroundColor = 0;
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // The view gets its own copy, so if the style's cached bitmap is recycled later, this
            // image is not affected.
            image.setImageBitmap(style.copy(Bitmap.Config.ARGB_8888, false));
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, imageHeight));
        } else {
            topMargin = 0;
            // Without an image the strip is 30 dp tall (60 px at density 2), and the text takes
            // that whole height.
            imageHeight = (int) (30 * density);
            backgroundColor = 0x88000000;
        }
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setBackgroundColor(backgroundColor);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, hasImage ? LayoutParams.WRAP_CONTENT : imageHeight);
        lp.topMargin = topMargin;
        addView(textView, lp);
    }
}
