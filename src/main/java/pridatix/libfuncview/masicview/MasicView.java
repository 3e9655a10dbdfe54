/*
 * Shows a bitmap in a full-size SgImageView and splits touch input between moving that image and
 * reporting strokes. initImage must run before any touch or bitmap call, because it creates the
 * image view and takes its location and matrix. onInterceptTouchEvent claims every touch, so
 * onTouchEvent sees all of them. Multi-pointer moves go only to the image view, which handles them
 * itself. Single-pointer down, move and up events are mapped by a TouchMapper into image-relative
 * coordinates and passed to the TouchListener along with the current zoom ratio.
 */
package pridatix.libfuncview.masicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class MasicView extends FrameLayout {

    private Context context;
    private TouchListener touchListener;
    private SgImageView imageView;
    private Matrix imageMatrix;
    private SgImageView.ImageLocation imageLocation;

    private boolean multiTouch = false;

    public MasicView(Context context) {
        super(context);
        init(context);
    }

    public MasicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MasicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout into this view; the image view is added later by initImage.
        inflater.inflate(R.layout.view_mosaic, this, true);
    }

    public void initImage(Bitmap bitmap) {
        imageView = new SgImageView(context);
        imageView.setBitmap(bitmap);
        addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Keeps references to the view's live location and matrix objects, which later touch
        // handling reads.
        imageLocation = imageView.getImageLocation();
        imageMatrix = imageView.getImageMatrix();
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setBitmap(bitmap);
    }

    public Bitmap getImageBitmap() {
        return imageView.getBitmap();
    }

    /**
     * pointMap calculate touch points
     */
    private TouchMapper pointMap;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                imageView.onTouchEvent(event);
                // Updates the image location from the matrix after the view has handled the down
                // event, so the first reported point uses the current transform.
                imageLocation.applyMatrix(imageMatrix);
                notifyTouch(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // Two or more fingers move the image and are not reported as a stroke.
                if (event.getPointerCount() > 1) {
                    imageView.onTouchEvent(event);
                    multiTouch = true;
                }
                else {
                    notifyTouch(event);
                    multiTouch = false;
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                imageView.onTouchEvent(event);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                imageView.onTouchEvent(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                imageView.onTouchEvent(event);
                notifyTouch(event);
                break;
        }

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Always intercepting keeps child views from consuming touches.
        return true;
    }

    private void notifyTouch(MotionEvent event) {
        if (touchListener != null) {
            pointMap = getPointMap();
            // The ratio is the zoom relative to the base fit; for example, a current scale of 2.0
            // over a base of 1.0 gives 2.0.
            float ratio = imageLocation.getCurrentScale() / imageLocation.getBaseScale();
            // The normalize call returns the mapped x and y at index 0 and index 1.
            float params[] = pointMap.normalize(event.getX(), event.getY(), imageLocation);
            if (touchListener != null) {
                touchListener.onPointTouch(event, params[0], params[1], ratio);
            }
        }
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    private TouchMapper getPointMap() {
        // Built once, on the first reported touch, from the view size and image location values at
        // that time, and reused afterward.
        if (pointMap == null) {
            pointMap = new TouchMapper.Builder()
                    .withScaleX(getWidth())
                    .withScaleY(getHeight())
                    .withXValues(imageLocation.getXValues())
                    .withYValues(imageLocation.getYValues())
                    .build();
        }

        return pointMap;
    }

    public interface TouchListener {
        void onPointTouch(MotionEvent event, float x, float y, float ratio);
    }
}
