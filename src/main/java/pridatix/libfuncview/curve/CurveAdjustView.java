/*
 * Builds a tone-curve editor: a GPUImageView shows the bitmap through one GPUCurveFilter with RGB,
 * red, green and blue curves. A CurveView overlay edits one channel at a time, and a horizontal
 * list offers preset CurveFilterItems. Curve edits and preset taps both write into that shared
 * filter and request a re-render. Confirm applies the filter to the full bitmap asynchronously and
 * passes the result to onOk; cancel and the back key call onCancel. A null or recycled bitmap
 * leaves the view empty.
 */
package pridatix.libfuncview.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import pridatix.libfuncview.res.BarViewControlListener;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.filterops.GpuFilterUtils;
import photogrid.photoeditor.instafiltergpu.GPUImageView;
import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.ScreenUtils;

public class CurveAdjustView extends FrameLayout implements View.OnClickListener {

    //视图成员
    private Context context;
    /**
     * Called for cancel, confirm and back, only when it has been set.
     */
    private BarViewControlListener listener;                    //相应监听器
    private FrameLayout container;                              //总的容器
    private GPUImageView gpuImageView;
    private RecyclerView recyclerView;
    private CurveAdapter adapter;
    private CurveItemProvider itemProvider;
    private View rgbSelectView;
    private View redSelectView;
    private View greenSelectView;
    private View blueSelectView;
    private View visibilityToggle;

    private CurveView curveView;                                //用户移动曲线编辑界面

    //配置成员
    private Bitmap bitmap;//完整贴图
    private GPUCurveFilter filter;                            //默认设置好了滤镜
    private List<PointF[]> curves;                              //通道blend
    /**
     * Holds the position of the last tapped preset; it is -1 until a preset is tapped.
     */
    private int selectedIndex = -1;


    public CurveAdjustView(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        // Returning here skips initViews, so no children are inflated and filter, curveView and
        // the select views stay null.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        initViews();
    }

    public void setBarViewControlListener(BarViewControlListener listener) {
        this.listener = listener;
    }

    //初始化页面
    private void initViews() {
        /************** 主容器 **********/
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_bar_adjust, this, true);
        // The view takes focus so that onKeyDown below gets the back key.
        this.setFocusableInTouchMode(true);
        this.requestFocusFromTouch();

        //事件
        findViewById(R.id.ly_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        findViewById(R.id.ly_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Renders the whole bitmap through the current filter and hands the result to
                    // onOk; with no listener set, confirm does nothing.
                    GpuFilterUtils.applyFilterAsync(bitmap, filter, new BitmapCallback() {
                        @Override
                        public void onResult(Bitmap b) {
                            listener.onOk(b);
                        }
                    });
                }
            }
        });


        /**************RecyclerView**********/
        initRecyclerView();


        /**************矫正界面 图片**********/
        container = (FrameLayout) findViewById(R.id.ly_img_container);
        //GPUImageView
        gpuImageView = (GPUImageView) findViewById(R.id.gpu_imageview);
        // The preview shows the bitmap at its full size, while CurveAdapter makes its own scaled
        // copy for the row images.
        gpuImageView.setImage(bitmap);
        gpuImageView.setBackgroundColor(context.getResources().getColor(R.color.libui_gpubg_grey));
        //filter
        filter = new GPUCurveFilter();
        // Every default curve is the identity line (0,0)-(1,1), so the preview starts unchanged;
        // list order RGB, red, green, blue matches the setters below.
        curves = createDefaultCurves();
        filter.setRgbCurve(curves.get(0));
        filter.setRedCurve(curves.get(1));
        filter.setGreenCurve(curves.get(2));
        filter.setBlueCurve(curves.get(3));
        gpuImageView.setFilter(filter);
        //curveview
        int size = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 40.0f);
        // size is the screen width less 40 dp, e.g. a 1080 px screen where dip2px gives 120 yields
        // a 960x960 overlay.
        curveView = new CurveView(context, size);
        curveView.setBitmap(bitmap);
        // Each edit replaces only the edited channel's curve in the filter. The re-render runs
        // even for a channel none of the branches match.
        curveView.setCurveTouchEventCallBack(new CurveView.CurveTouchListener() {
            @Override
            public void onCurveChanged(CurveData data) {
                if (data.getChannel() == CurveView.CurveChannel.RGB) {
                    filter.setRgbCurve(data.getPointsArray());
                } else if (data.getChannel() == CurveView.CurveChannel.Red) {
                    filter.setRedCurve(data.getPointsArray());
                } else if (data.getChannel() == CurveView.CurveChannel.Green) {
                    filter.setGreenCurve(data.getPointsArray());
                } else if (data.getChannel() == CurveView.CurveChannel.Blue) {
                    filter.setBlueCurve(data.getPointsArray());
                }
                gpuImageView.requestRender();
            }
        });
        // The overlay is a centered square of side size over the preview.
        container.addView(curveView,
                new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        //多通道选择区域
        findViewById(R.id.ly_cRgb).setOnClickListener(this);
        // All four channel buttons and the visibility toggle go to this view's onClick.
        findViewById(R.id.ly_cRed).setOnClickListener(this);
        findViewById(R.id.ly_cGreen).setOnClickListener(this);
        findViewById(R.id.ly_cBlue).setOnClickListener(this);
        // These four markers show the selected channel; setSelect keeps exactly one of them
        // visible.
        rgbSelectView = findViewById(R.id.ly_cRgb_select);
        redSelectView = findViewById(R.id.ly_cRed_select);
        greenSelectView = findViewById(R.id.ly_cGreen_select);
        blueSelectView = findViewById(R.id.ly_cBlue_select);

        //曲线显隐
        visibilityToggle = findViewById(R.id.ly_visablecm);
        visibilityToggle.setOnClickListener(this);
        // Starts selected to match the overlay, which starts visible; onClick keeps the two in
        // step.
        visibilityToggle.setSelected(true);
    }

    /**
     * Runs before filter and curveView exist; this is fine because the click listener only fires
     * on later taps.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        itemProvider = new CurveItemProvider(context);
        // The adapter gets the full bitmap and scales its own copy for row previews.
        adapter = new CurveAdapter(context, itemProvider.getItems(), bitmap);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A preset tap loads the item into the overlay, pushes its four curves into the filter and
        // records the position.
        adapter.setItemClickListener(new CurveAdapter.CurveItemClickListener() {
            @Override
            public void onClick(int position, ResourceItem item) {
                //更新显示+应用滤镜 逻辑
                if (curveView != null && item instanceof CurveFilterItem) {
                    CurveFilterItem cfitem = (CurveFilterItem) item;
                    curveView.setFilterItem(cfitem);

                    //应用滤镜
                    applyFilterItem(cfitem);

                    //记录选择
                    selectedIndex = position;
                }
            }
        });
    }


    /**
     * Moves the marker back to RGB and sets all four channels at once. The item must hold at least
     * four curves in RGB, red, green, blue order, as CurveFilterItem builds them.
     */
    private void applyFilterItem(CurveFilterItem item) {
        setSelect(rgbSelectView);
        filter.setRgbCurve(item.getCurves().get(0).getPointsArray());
        filter.setRedCurve(item.getCurves().get(1).getPointsArray());
        filter.setGreenCurve(item.getCurves().get(2).getPointsArray());
        filter.setBlueCurve(item.getCurves().get(3).getPointsArray());
        gpuImageView.requestRender();
    }


    /**
     * Builds four separate arrays so the channels share no PointF objects.
     */
    private static List<PointF[]> createDefaultCurves() {
        List<PointF[]> result = new ArrayList<PointF[]>();
        PointF[] arr = makeCurve(0f, 0f, 1f, 1f);
        result.add(arr);
        arr = makeCurve(0f, 0f, 1f, 1f);
        result.add(arr);
        arr = makeCurve(0f, 0f, 1f, 1f);
        result.add(arr);
        arr = makeCurve(0f, 0f, 1f, 1f);
        result.add(arr);
        return result;
    }

    /**
     * Returns a two-point curve, a straight line from (x0,y0) to (x1,y1).
     */
    private static PointF[] makeCurve(float x0, float y0, float x1, float y1) {
        PointF[] p = new PointF[2];
        p[0] = new PointF(x0, y0);
        p[1] = new PointF(x1, y1);
        return p;
    }


    /************************参照布局**************************/
    @Override
    public void onClick(View v) {
        // Each channel button moves the marker and switches which curve the overlay edits.
        int i = v.getId();
        if (i == R.id.ly_cRgb) {    //RGB
            setSelect(rgbSelectView);
            curveView.setCurveCurrent(CurveView.CurveChannel.RGB);
        } else if (i == R.id.ly_cRed) { //Red
            setSelect(redSelectView);
            curveView.setCurveCurrent(CurveView.CurveChannel.Red);
        } else if (i == R.id.ly_cGreen) {   //Green
            setSelect(greenSelectView);
            curveView.setCurveCurrent(CurveView.CurveChannel.Green);
        } else if (i == R.id.ly_cBlue) {    //Blue
            setSelect(blueSelectView);
            curveView.setCurveCurrent(CurveView.CurveChannel.Blue);
        } else if (i == R.id.ly_visablecm) {    //显隐
            // INVISIBLE, unlike GONE, keeps the overlay's square in the layout, so the preview
            // does not shift. The toggle's selected state mirrors the overlay's visibility.
            if (curveView.getVisibility() == VISIBLE) {
                curveView.setVisibility(INVISIBLE);
                v.setSelected(false);
            } else {
                curveView.setVisibility(VISIBLE);
                v.setSelected(true);
            }
        }
    }


    /**
     * Hides all four markers first, so only the one passed in stays visible.
     */
    private void setSelect(View view) {
        rgbSelectView.setVisibility(INVISIBLE);
        redSelectView.setVisibility(INVISIBLE);
        greenSelectView.setVisibility(INVISIBLE);
        blueSelectView.setVisibility(INVISIBLE);
        view.setVisibility(VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent key) {
        // Only back is consumed; other keys pass on from this view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back asks for cancel only when a listener is set.
            if (listener != null) {
                listener.onCancel();
            }
        }
        // Back always returns true and skips super, even with no listener; other keys get whatever
        // super returns.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, key);
    }

}
