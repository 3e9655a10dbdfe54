/*
 * Lets the user warp a photo by dragging on it, with undo, redo, a hold-to-compare button and five
 * brush presets. Each drag on the zoomable image view becomes start and end points scaled to the
 * shown bitmap. These points go to a warp shader built on first use, and a FilterRenderer renders
 * it, whose callback puts the result on screen. When a drag ends, the shown bitmap becomes the new
 * base: it is pushed on a capped undo stack and a fresh renderer is built on it. Cancel and
 * confirm are passed to the bar listener, and confirm sends the current base bitmap.
 */
package pridatix.libfuncview.slimbody;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

import pridatix.libfuncview.render.FilterRenderer;
import pridatix.libfuncview.util.ShaderLoader;
import pridatix.libfuncview.res.BarViewControlListener;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;
import photogrid.photoeditor.util.ScreenUtils;

public class SlimBodyView extends FrameLayout implements View.OnClickListener, FilterRenderer.RenderListener {
    private Context context;

    private SlimFaceFilter shaderFilter;/*编辑时的filter*/

    private PointF lastTouchPoint;

    private View point1Button;
    private View point2Button;
    private View point3Button;
    private View point4Button;
    private View point5Button;

    /**
     * Warp strength of the selected preset; the shader gets 0.4 times it, so the default 0.65
     * gives an intensity of 0.26.
     */
    private float strength = 0.65f;

    private SlimFaceView faceView;
    private BarViewControlListener barViewControlListener;

    private ImageView leftButton;
    private ImageView rightButton;

    /**
     * Bitmap passed in: undo falls back to it once the undo stack is empty, and the shader's
     * aspect ratio is taken from it.
     */
    private Bitmap originalBitmap;

    /**
     * Past results, newest last; pushHistory keeps it at no more than 7 entries.
     */
    private List<Bitmap> undoStack;/*撤销操作栈*/
    private List<Bitmap> redoStack;/*重做操作栈*/

    /**
     * Bitmap the next warp starts from and that confirm hands out; kept equal to the undo top, or
     * to the original when that stack is empty.
     */
    private Bitmap currentBitmap;

    private FilterRenderer filterProcessor;/*主图像处理器*/

    private int barRadius = 0;

    private ImageView compareButton;

    private ImageView srcImageView;

    public SlimBodyView(Context ctx, Bitmap sampleBitmap) {
        super(ctx);
        this.context = ctx;
        this.originalBitmap = sampleBitmap;
        // With no usable bitmap nothing is inflated or wired, and the view stays empty.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            initViews();
            setupFaceView();
        }
    }

    public void setBarViewControlListener(BarViewControlListener barViewControlListener) {
        this.barViewControlListener = barViewControlListener;
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_bar_slimebody, this, true);

        setFocusableInTouchMode(true);
        // Taking focus lets key events such as back reach onKeyDown.
        requestFocusFromTouch();
        bindViews();
        // The fourth preset starts selected, matching the default strength of 0.65.
        point4Button.setSelected(true);

        barRadius = ScreenUtils.dip2px(this.context, 103.0f);

        compareButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While held, the untouched original is shown over the edit with the same matrix,
                // so both line up at the current zoom and pan; actions other than down, up and
                // cancel are not consumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    srcImageView.setImageMatrix(faceView.getImageViewMatrix());
                    srcImageView.setVisibility(VISIBLE);
                    compareButton.setPressed(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    srcImageView.setVisibility(GONE);
                    compareButton.setPressed(false);
                } else {
                    return false;
                }
                return true;
            }
        });
    }

    private void bindViews() {
        findViewById(R.id.ly_cancel).setOnClickListener(this);
        findViewById(R.id.ly_confirm).setOnClickListener(this);

        faceView = (SlimFaceView) findViewById(R.id.ivt_main);

        point1Button = findViewById(R.id.ly_point_1);
        point2Button = findViewById(R.id.ly_point_2);
        point3Button = findViewById(R.id.ly_point_3);
        point4Button = findViewById(R.id.ly_point_4);
        point5Button = findViewById(R.id.ly_point_5);

        point1Button.setOnClickListener(this);
        point2Button.setOnClickListener(this);
        point3Button.setOnClickListener(this);
        point4Button.setOnClickListener(this);
        point5Button.setOnClickListener(this);

        leftButton = (ImageView) findViewById(R.id.iv_left);
        leftButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.iv_right);
        rightButton.setOnClickListener(this);

        srcImageView = (ImageView) findViewById(R.id.iv_src);
        compareButton = (ImageView) findViewById(R.id.iv_compare);

        findViewById(R.id.btn_tips).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.ly_tips).setVisibility(VISIBLE);
            }
        });
    }

    private void setupFaceView() {
        undoStack = new ArrayList<>();
        redoStack = new ArrayList<>();

        faceView.setLockTouch(true);

        faceView.setImageBitmap(originalBitmap);
        faceView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        srcImageView.setImageBitmap(originalBitmap);
        currentBitmap = originalBitmap;
        // The hidden compare image starts with the edit view's matrix; the compare button copies
        // it again on each press.
        srcImageView.setImageMatrix(faceView.getImageViewMatrix());

        faceView.setOnSingleDragListener(new SlimFaceView.OnSingleDragListener() {
            @Override
            public void onDragComplete(Point point, MotionEvent event) {
                /*拖动的时候 激活可用按钮*/
                leftButton.setSelected(true);
                /*重新操作后 重做栈清空*/
                redoStack.clear();
                // Undo becomes available and redo is greyed, since the redo stack was just
                // emptied.
                leftButton.setImageResource(R.drawable.libui_do_left_able);
                rightButton.setImageResource(R.drawable.libui_do_right_disable);
                /*保留历史记录*/
                pushHistory();
            }

            @Override
            public void onDragStart(MotionEvent event) {
                // Set only at drag start, so every move warps from this point to the current one,
                // covering the whole drag so far rather than the last step.
                lastTouchPoint = new PointF(event.getX(), event.getY());
            }

            @Override
            public void onDragMove(MotionEvent event) {

                RectF rectF = faceView.getBitmapRect();
                float bitmapWidth = rectF.width();
                float bitmapHeight = rectF.height();
                // Screen coordinates become fractions of the shown bitmap rect: with left 100 and
                // width 800, a touch at x 500 gives 0.5; points outside the rect fall below 0 or
                // above 1.
                applyWarp(new float[]{
                        (lastTouchPoint.x - rectF.left) / bitmapWidth,
                        (lastTouchPoint.y - rectF.top) / bitmapHeight
                }, new float[]{
                        (event.getX() - rectF.left) / bitmapWidth,
                        (event.getY() - rectF.top) / bitmapHeight
                });
            }

            @Override
            public void onDragRelease(MotionEvent event) {

            }
        });

        // The renderer gets the base bitmap and a mutable ARGB_8888 copy of it.
        Bitmap copyBmp = this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        filterProcessor = new FilterRenderer(this.currentBitmap, copyBmp);

        filterProcessor.setRenderListener(this);
    }

    /**
     * 推入历史记录
     */
    private void pushHistory() {
        // The bitmap on screen, the last rendered warp, becomes the new base.
        this.currentBitmap = faceView.getImageBitmap();
        // At 7 entries the oldest is removed and recycled before the add, so the stack stays at 7
        // or fewer; undoing all the way then goes straight from the oldest kept step to the
        // original.
        if (undoStack.size() >= 7) {
            Bitmap bitmap = undoStack.remove(0);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        undoStack.add(currentBitmap);

        // Rebuilding the renderer on the new base makes the next drag warp on top of this result.
        applyBitmap(currentBitmap);
    }

    private void applyBitmap(Bitmap bmp) {
        // The old renderer is released before a new one replaces it.
        filterProcessor.release();

        Bitmap copyBmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
        filterProcessor = new FilterRenderer(bmp, copyBmp);
        filterProcessor.setRenderListener(SlimBodyView.this);

        // The base is shown right away, without waiting for a render.
        faceView.setImageBitmapWithStatKeep(bmp);
    }

    private void applyWarp(float[] startPoint, float[] endPoint) {
        // The shader is loaded and the filter built on the first warp only, then reused; its
        // aspect ratio is height over width of the original, so 800 wide by 1200 high gives 1.5.
        if (this.shaderFilter == null) {
            String fps = ShaderLoader.loadShader(this.context, "slimbody/slimface_fragment_shader2.glsl");

            shaderFilter = new SlimFaceFilter(fps);
            shaderFilter.setAspectRatio((float) originalBitmap.getHeight() * 1.0f / originalBitmap.getWidth());
        }

        float icx = strength * 0.4f;
        shaderFilter.setIntensity(icx);

        shaderFilter.setStartPoint(startPoint);
        shaderFilter.setEndPoint(endPoint);

        setFilter(shaderFilter);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ly_cancel) {
            barViewControlListener.onCancel();
        } else if (viewId == R.id.ly_confirm) {
            // Confirm hands over the current base, which is the original only if nothing has been
            // kept.
            barViewControlListener.onOk(currentBitmap);
        } else if (viewId == R.id.iv_left) {
            undo();
        } else if (viewId == R.id.iv_right) {
            redo();
        } else if (viewId == R.id.ly_point_1) {
            // Presets 1 to 5 raise the brush radius from 42 to 76 dp and the strength from 0.2 to
            // 0.8.
            selectPoint(point1Button, 12, 42, 0.2f);
        } else if (viewId == R.id.ly_point_2) {
            selectPoint(point2Button, 15, 50, 0.35f);
        } else if (viewId == R.id.ly_point_3) {
            selectPoint(point3Button, 18, 58, 0.5f);
        } else if (viewId == R.id.ly_point_4) {
            selectPoint(point4Button, 21, 68, 0.65f);
        } else if (viewId == R.id.ly_point_5) {
            selectPoint(point5Button, 24, 76, 0.8f);
        }
    }

    private void redo() {
        if (redoStack.size() > 0) {
            // The newest redo entry goes back on top of the undo stack and becomes the base.
            undoStack.add(redoStack.remove(redoStack.size() - 1));
            if (redoStack.size() == 0) {
                rightButton.setImageResource(R.drawable.libui_do_right_disable);
            }
            leftButton.setImageResource(R.drawable.libui_do_left_able);
            currentBitmap = undoStack.get(undoStack.size() - 1);
            applyBitmap(currentBitmap);
        }
    }

    private void undo() {
        if (undoStack.size() > 0) {
            // Example: with undo [A, B], B moves to redo and A becomes the base; undoing again
            // empties the stack and the original is shown.
            redoStack.add(undoStack.remove(undoStack.size() - 1));
            if (undoStack.size() == 0) {
                leftButton.setImageResource(R.drawable.libui_do_left_disable);
                currentBitmap = originalBitmap;
            } else {
                currentBitmap = undoStack.get(undoStack.size() - 1);
            }
            rightButton.setImageResource(R.drawable.libui_do_right_able);
            applyBitmap(currentBitmap);
        }
    }

    private void selectPoint(View selectView, int rSelect, int radius, float pointStrength) {
        clearPointSelection();
        selectView.setSelected(true);
        // The radius in dp is converted to pixels for the face view; the new strength applies from
        // the next drag move.
        faceView.setRadius(ScreenUtils.dip2px(this.context, radius));
        strength = pointStrength;
    }

    private void clearPointSelection() {
        point1Button.setSelected(false);
        point2Button.setSelected(false);
        point4Button.setSelected(false);
        point5Button.setSelected(false);
        point3Button.setSelected(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the whole edit and is consumed; other keys are not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.barViewControlListener != null)
                this.barViewControlListener.onCancel();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public void setFilter(GPUImageFilter filter) {
        // Null falls back to a plain GPUImageFilter.
        if (filter == null) {
            filter = new GPUImageFilter();
        }

        // The filter is handed over only when it differs from the renderer's current one, as on
        // the first warp after each renderer rebuild; a render runs either way.
        if (this.filterProcessor.getFilter() != filter) {
            this.filterProcessor.setFilter(filter);
            this.filterProcessor.render();
        } else {
            this.filterProcessor.render();
        }
    }

    @Override
    public void onBitmapRendered(Bitmap bitmap) {
        // Each finished render replaces the shown image, while the base stays unchanged until the
        // drag completes.
        faceView.setImageBitmapWithStatKeep(bitmap);
    }

    @Override
    public void onRenderStarted() {

    }
}
