/*
 * Applies one CPU effect chosen by FilterType and returns the result. process dispatches each type
 * to a helper: curve files go to CurveEffect, bokeh and lens textures from assets are blended over
 * the photo by ImageBlender, sketch and old-photo looks go to the preset classes, and blur and
 * shadow have their own routines. The texture and curve helpers build asset paths from fixed
 * folder prefixes plus a name.
 */
package photogrid.photoeditor.filterengine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import photogrid.photoeditor.effect.CurveEffect;
import photogrid.photoeditor.effect.ImageBlender;
import photogrid.photoeditor.effect.ShadowBorder;
import photogrid.photoeditor.filter.blur.FastBlur;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.presets.BlotPreset;
import photogrid.photoeditor.presets.ColorPencilPreset;
import photogrid.photoeditor.presets.MovieSpotPreset;
import photogrid.photoeditor.presets.OldPaperPreset;
import photogrid.photoeditor.presets.PaperPreset;
import photogrid.photoeditor.presets.SpotPreset;

/**
 * The CPU effects: curves, texture blends, sketch presets, blur and shadow, each on a new bitmap
 * (the source is left as it is). NOFILTER returns the source itself.
 */
public class FilterProcessor {

    /**
     * Types with no case fall to default and get src itself back, so callers must not treat the
     * result as a separate copy to recycle.
     */
    public static Bitmap process(Context context, Bitmap src, FilterType filterType) {
        Resources res = context.getResources();
        switch (filterType) {
            case BLUR_FAST:
                // canReuseInBitmap is false, so FastBlur always works on a copy and the source is
                // left as it is.
                return FastBlur.blur(src, 10, false);
            case BLUR_RS:
                // ScriptIntrinsicBlur accepts radii only up to 25, so 20 is close to the strongest
                // blur it allows.
                return renderScriptBlur(context, src, 20f);
            case SHADOW:
                // The shadow is semi-transparent black, one thirtieth of the shorter side wide and
                // at least 1 px: 600x900 gives 20, and 20x40 gives 0, raised to 1.
                return ShadowBorder.addShadow(src, 0x99000000, Math.max(1, Math.min(src.getWidth(), src.getHeight()) / 30));
            case T7AM:
                return curve(res, src, "7AM");
            case Y1974:
                return curve(res, src, "1974");
            case ABSINTH:
                return curve(res, src, "Absinth");
            case BUENOS_AIRES:
                return curve(res, src, "Buenos Aires");
            case DENIM:
                return curve(res, src, "Denim");
            case ROYAL_BLUE:
                return curve(res, src, "Royal Blue");
            case SMOKY:
                return curve(res, src, "Smoky");
            case TOASTER:
                return curve(res, src, "Toaster");
            case B1:
            case B2:
            case B3:
            case B4:
            case B5:
            case B6:
            case B7:
                // The file number comes from the ordinal offset, so B1 maps to bokeh1.jpg and B3
                // to bokeh3.jpg; this relies on B1..B7 being declared consecutively in FilterType.
                return layer(res, src, "filter/bokeh/bokeh" + (filterType.ordinal() - FilterType.B1.ordinal() + 1) + ".jpg",
                        PorterDuff.Mode.SCREEN);
            case B8:
                // B8 uses multiply, which darkens with its texture, where B1..B7 use screen, which
                // lightens.
                return layer(res, src, "filter/bokeh/bokeh8.jpg", PorterDuff.Mode.MULTIPLY);
            case SKETCH:
                return PaperPreset.applyPreset(res, src);
            case CLASSICSKETCH:
                return OldPaperPreset.applyPreset(res, src);
            case COLORSKETCH:
                return ColorPencilPreset.applyPreset(res, src);
            case KRAFT:
                return BlotPreset.applyPreset(res, src);
            case OLDPHOTO:
                return SpotPreset.applyPreset(res, src);
            case OLDMOVIE:
                return MovieSpotPreset.applyPreset(res, src);
            case Y1974_SHOT:
                return lens(res, src, "1974.png");
            case ABSINTH_SHOT:
                return lens(res, src, "absinth02.png");
            case BUENOS_AIRES_SHOT:
                return lens(res, src, "buenos_aires.png");
            case DENIM_SHOT:
                return lens(res, src, "denim.png");
            case DENIM2_SHOT:
                return lens(res, src, "denim02.png");
            case ROYAL_BLUE_SHOT:
                return lens(res, src, "royalblue.png");
            case SMOKY_SHOT:
                return lens(res, src, "smoky.png");
            case TOASTER_SHOT:
                return lens(res, src, "toaster.png");
            default:
                return src;
        }
    }

    /**
     * The name goes straight into the path, spaces included, e.g. "Royal Blue" reads
     * filter/curves/acv/Royal Blue.acv.
     */
    private static Bitmap curve(Resources res, Bitmap src, String name) {
        return CurveEffect.applyCurve(res, src, 1, "filter/curves/acv/" + name + ".acv", null, false);
    }

    private static Bitmap lens(Resources res, Bitmap src, String name) {
        return layer(res, src, "filter/lens/" + name, PorterDuff.Mode.MULTIPLY);
    }

    private static Bitmap layer(Resources res, Bitmap src, String path, PorterDuff.Mode mode) {
        // The texture is decoded from assets again on every call, at full size, and passed with
        // the photo to ImageBlender.
        return ImageBlender.blend(src, BitmapUtils.loadFromAssets(res, path), mode, false);
    }

    private static Bitmap renderScriptBlur(Context context, Bitmap src, float radius) {
        // The blur runs on a copy, which also guarantees the ARGB_8888 layout that the U8_4
        // element expects.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript script = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(script, result);
        // The output allocation has the same type as the input, so copyTo fits the pixels exactly
        // back into result.
        Allocation output = Allocation.createTyped(script, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
        blur.setRadius(radius);
        blur.setInput(input);
        blur.forEach(output);
        output.copyTo(result);
        // A new RenderScript context is created and destroyed on every call.
        script.destroy();
        return result;
    }
}
