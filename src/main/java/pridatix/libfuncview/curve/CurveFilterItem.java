/*
 * Holds a curve preset as four CurveData objects, RGB, red, green and blue, both in curves and in
 * the named fields, all starting as identity lines. applyToFilter builds a GPUCurveFilter from
 * their current points. renderCurves uses that filter to produce a preview bitmap through
 * GpuFilterUtils and caches it. renderCurves needs applyToFilter to have run first; otherwise
 * filter is null and the callback is never called.
 */
package pridatix.libfuncview.curve;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.callback.BitmapCallback;
import photogrid.photoeditor.filterops.GpuFilterUtils;
import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;
import photogrid.photoeditor.sysresource.AsyncBitmapCallback;
import photogrid.photoeditor.sysresource.ResourceItem;

public class CurveFilterItem extends ResourceItem {

    //本地缓存 或者 GPUImage定制滤镜
    private Bitmap cachedBitmap;
    private GPUCurveFilter filter;

    //每个滤镜包括 四条曲线
    private List<CurveData> curves = new ArrayList<CurveData>(4);
    /**
     * The named fields and the list hold the same objects, so edits made through getCurves are
     * seen by applyToFilter.
     */
    private CurveData rgbCurve, redCurve, greenCurve, blueCurve;    //四个曲线分别是rgb分量

    public CurveFilterItem(){
        //默认用四个判定点 设置四条曲线, 让初始效果为无效果。
        rgbCurve = new CurveData(CurveView.CurveChannel.RGB);
        redCurve = new CurveData(CurveView.CurveChannel.Red);
        greenCurve = new CurveData(CurveView.CurveChannel.Green);
        blueCurve = new CurveData(CurveView.CurveChannel.Blue);

        //默认用四个判定点 设置四条曲线
        curves.clear();
        curves.add(rgbCurve);
        curves.add(redCurve);
        curves.add(greenCurve);
        curves.add(blueCurve);
    }

    /**
     * Replaces filter with a new one set from the points the curves hold now; renderCurves uses
     * the last filter built.
     */
    public void applyToFilter() {
        filter = new GPUCurveFilter();
        filter.setRgbCurve(rgbCurve.getPointsArray());
        filter.setRedCurve(redCurve.getPointsArray());
        filter.setGreenCurve(greenCurve.getPointsArray());
        filter.setBlueCurve(blueCurve.getPointsArray());
    }

    public List<CurveData> getCurves() {
        return curves;
    }

    /**
     * A cached bitmap that isn't recycled goes straight to the callback; otherwise a render starts
     * and the callback runs when it delivers its result.
     */
    public void renderCurves(Bitmap bitmap, final AsyncBitmapCallback callback) {
        //缓存无效？重新渲染
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            callback.onBitmapLoaded(cachedBitmap);
        } else {
            // Any exception or error from starting the render is swallowed, and the callback is
            // then not called.
            try {
                // Locks the source bitmap, which CurveAdapter shares across all items, so only one
                // item starts a render on it at a time; the lock covers only the call, not the
                // render itself.
                synchronized (bitmap) {
                    if (filter != null) {
                        GpuFilterUtils.applyFilterAsyncKeep(bitmap, filter, new BitmapCallback() {
                            @Override
                            public void onResult(Bitmap b) {
                                // The result is cached before the callback, so later binds get it
                                // straight away.
                                cachedBitmap = b;
                                callback.onBitmapLoaded(cachedBitmap);
                            }
                        });
                    }
                }
            } catch (Exception e) {

            }catch (Throwable t){

            }
        }
    }
}
