/*
 * Builds GPU filters from assets under filter/ and configures them before first use. Filter
 * classes are chosen by callers as Class objects and built by reflection in newFilter. Curve
 * filters are given a file type and then the curve stream; bitmap filters get an image from
 * assets, or a generated one-pixel colour layer, as their second input.
 */
package photogrid.photoeditor.instafiltergpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import java.io.IOException;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;
import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteToneCurveMapFilter;

/**
 * Builds filters from the assets under filter/: curve files, lookup tables, map and layer
 * images, and solid colour layers.
 */
public class FilterLoader {

    public static GPUImageFilter createCurveFilter(Context context, String acvPath) {
        return createCurveFilterOfType(context, acvPath, GPUCurveFilter.class);
    }

    public static GPUImageFilter createCurveFilterOfType(Context context, String acvPath,
            Class<? extends GPUCurveFilter> type) {
        // The type must have an accessible no-argument constructor, since newFilter creates it by
        // reflection.
        return loadCurve(context, acvPath, "acv", newFilter(type));
    }

    public static GPUImageFilter createMixedCurveFilter(Context context, String acvPath, float mix) {
        return createMixedCurveFilterOfType(context, acvPath, mix, GPUCurveFilter.class);
    }

    public static GPUImageFilter createMixedCurveFilterOfType(Context context, String acvPath, float mix,
            Class<? extends GPUCurveFilter> type) {
        GPUImageFilter filter = createCurveFilterOfType(context, acvPath, type);
        // The mix value is passed straight to setMix after the curve has loaded.
        filter.setMix(mix);
        return filter;
    }

    public static GPUImageFilter createDatFilter(Context context, String datPath) {
        // .dat files always use the plain GPUCurveFilter, with no choice of subclass.
        return loadCurve(context, datPath, "dat", new GPUCurveFilter());
    }

    private static GPUCurveFilter loadCurve(Context context, String path, String fileType, GPUCurveFilter filter) {
        filter.setFileType(fileType);
        try {
            filter.loadCurve(context.getAssets().open(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filter;
    }

    /** The image becomes the filter's second input. */
    public static GPUImageFilter createMapFilter(Context context, String imagePath,
            Class<? extends BitmapGpuFilter> type) {
        BitmapGpuFilter filter = newFilter(type);
        // loadFromAssets returns null when the image can't be decoded, so the filter can receive
        // null here.
        filter.setBitmap(BitmapUtils.loadFromAssets(context.getResources(), imagePath));
        return filter;
    }

    public static GPUImageFilter createImageBlendFilter(Context context, Class<? extends BitmapGpuFilter> type,
            String imagePath) {
        // Same as createMapFilter, with the arguments in a different order.
        return createMapFilter(context, imagePath, type);
    }

    /** No second image: the photo is blended with itself. */
    public static GPUImageFilter createBlendFilter(Context context, Class<? extends BitmapGpuFilter> type) {
        // The context is unused.
        return newFilter(type);
    }

    /** A layer of one colour; its alpha is the layer's opacity. */
    public static GPUImageFilter createColorBlendFilter(Context context, int argb,
            Class<? extends BitmapGpuFilter> type) {
        BitmapGpuFilter filter = newFilter(type);
        Bitmap layer = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // The pixel is made fully opaque, and the colour's alpha becomes the mix instead;
        // 0x80FF0000 gives an opaque red pixel and a mix of 128/255, about 0.502.
        layer.eraseColor(argb | 0xFF000000);
        filter.setBitmap(layer);
        filter.setMix(Color.alpha(argb) / 255f);
        return filter;
    }

    public static GPUImageFilter createVignetteMapFilter(Context context, String imagePath, PointF center,
            float start, float end, Class<? extends VignetteToneCurveMapFilter> type) {
        VignetteToneCurveMapFilter filter = newFilter(type);
        // The vignette centre and its start and end are set before the map image is attached.
        filter.setVignette(center, start, end);
        filter.setBitmap(BitmapUtils.loadFromAssets(context.getResources(), imagePath));
        return filter;
    }

    private static <T extends GPUImageFilter> T newFilter(Class<T> type) {
        try {
            return type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // Reflection failures become an IllegalArgumentException naming the class, so a bad
            // type fails when the filter is built.
            throw new IllegalArgumentException(type.getName(), e);
        }
    }
}
