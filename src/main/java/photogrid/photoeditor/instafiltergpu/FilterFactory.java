/*
 * Turns one GPUFilterType value into a GPU image filter, either a single filter object or a
 * FilterGroup built from a list of filters. Each case either builds adjustment, vignette and blend
 * filters from fixed numbers, or asks FilterLoader to build one from a packaged asset path such as
 * an .acv curve, a .dat file, a map image or a texture. Looks with several steps are made by
 * adding filters to one LinkedList in a fixed order and handing that list to FilterGroup. Every
 * call makes a new center point and three zeroed colour arrays, and only the case that runs edits
 * them, so nothing carries from one call to the next. An unknown type throws, and F51 alone leaves
 * the switch to reach the final dat load.
 */
package photogrid.photoeditor.instafiltergpu;

import android.content.Context;
import android.graphics.PointF;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import photogrid.photoeditor.filterops.PercentScale;
import photogrid.photoeditor.instafiltergpu.adjust.BrightnessFilter;
import photogrid.photoeditor.instafiltergpu.adjust.ContrastFilter;
import photogrid.photoeditor.instafiltergpu.adjust.ExposureFilter;
import photogrid.photoeditor.instafiltergpu.adjust.FadeFilter;
import photogrid.photoeditor.instafiltergpu.adjust.GammaFilter;
import photogrid.photoeditor.instafiltergpu.adjust.GaussianBlurFilter;
import photogrid.photoeditor.instafiltergpu.adjust.HighlightShadowFilter;
import photogrid.photoeditor.instafiltergpu.adjust.HslFilter;
import photogrid.photoeditor.instafiltergpu.adjust.HueFilter;
import photogrid.photoeditor.instafiltergpu.adjust.RgbFilter;
import photogrid.photoeditor.instafiltergpu.adjust.SaturationFilter;
import photogrid.photoeditor.instafiltergpu.adjust.SharpenFilter;
import photogrid.photoeditor.instafiltergpu.adjust.SoftLightFilter;
import photogrid.photoeditor.instafiltergpu.adjust.WhiteBalanceFilter;
import photogrid.photoeditor.instafiltergpu.basic.ColorLutFilter;
import photogrid.photoeditor.instafiltergpu.basic.ConvolutionFilter;
import photogrid.photoeditor.instafiltergpu.basic.EmbossFilter;
import photogrid.photoeditor.instafiltergpu.basic.InvertFilter;
import photogrid.photoeditor.instafiltergpu.basic.LomoSoftFilter;
import photogrid.photoeditor.instafiltergpu.basic.MonochromeFilter;
import photogrid.photoeditor.instafiltergpu.basic.NoFilter;
import photogrid.photoeditor.instafiltergpu.basic.OpacityFilter;
import photogrid.photoeditor.instafiltergpu.basic.OverlayPngFilter;
import photogrid.photoeditor.instafiltergpu.basic.PixelationFilter;
import photogrid.photoeditor.instafiltergpu.basic.PosterizeFilter;
import photogrid.photoeditor.instafiltergpu.basic.SepiaFilter;
import photogrid.photoeditor.instafiltergpu.basic.SobelEdgeFilter;
import photogrid.photoeditor.instafiltergpu.basic.SolidColorFilter;
import photogrid.photoeditor.instafiltergpu.basic.ToneCurveMapFilter;
import photogrid.photoeditor.instafiltergpu.blend.AddBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.ChromaKeyBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.ColorBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.ColorBurnBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.ColorDodgeBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.DarkenBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.DifferenceBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.DissolveBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.DivideBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.ExclusionBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.HardLightBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.HueBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.LightenBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.LinearBurnBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.LuminosityBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.MapBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.MultiplyBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.NormalBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.OverlayBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.OverlayMapBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.SaturationBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.ScreenBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.SoftLightBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.SourceOverBlendFilter;
import photogrid.photoeditor.instafiltergpu.blend.SubtractBlendFilter;
import photogrid.photoeditor.instafiltergpu.fade.BeautifulFilter;
import photogrid.photoeditor.instafiltergpu.fade.CoolHazeFilter;
import photogrid.photoeditor.instafiltergpu.father.FilterGroup;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;
import photogrid.photoeditor.instafiltergpu.film.BlueFilmFilter;
import photogrid.photoeditor.instafiltergpu.film.CarinaFilmFilter;
import photogrid.photoeditor.instafiltergpu.film.ClassicBlueFilmFilter;
import photogrid.photoeditor.instafiltergpu.film.CoolBreezeFilmFilter;
import photogrid.photoeditor.instafiltergpu.film.CoolerFilmFilter;
import photogrid.photoeditor.instafiltergpu.film.Cp12FilmFilter;
import photogrid.photoeditor.instafiltergpu.film.Film18Filter;
import photogrid.photoeditor.instafiltergpu.film.FreeSpiritFilter;
import photogrid.photoeditor.instafiltergpu.film.NightFateFilter;
import photogrid.photoeditor.instafiltergpu.film.PaprikaFilter;
import photogrid.photoeditor.instafiltergpu.film.Premium31Filter;
import photogrid.photoeditor.instafiltergpu.film.RendezvousFilter;
import photogrid.photoeditor.instafiltergpu.filter.GPUCurveFilter;
import photogrid.photoeditor.instafiltergpu.food.AdjustToneFilter;
import photogrid.photoeditor.instafiltergpu.food.CaliFilter;
import photogrid.photoeditor.instafiltergpu.food.IceFilter;
import photogrid.photoeditor.instafiltergpu.leak.ColorLeakFilter;
import photogrid.photoeditor.instafiltergpu.param.ParamConverter;
import photogrid.photoeditor.instafiltergpu.retro.ChestnutBrownFilter;
import photogrid.photoeditor.instafiltergpu.retro.DelicateBrownFilter;
import photogrid.photoeditor.instafiltergpu.retro.PremiumRetroFilter;
import photogrid.photoeditor.instafiltergpu.retro.Retro17Filter;
import photogrid.photoeditor.instafiltergpu.retro.VintageRetroFilter;
import photogrid.photoeditor.instafiltergpu.retro.Vol8RetroFilter;
import photogrid.photoeditor.instafiltergpu.scene.LowSaturationFilter;
import photogrid.photoeditor.instafiltergpu.season.AutumnGentleFilter;
import photogrid.photoeditor.instafiltergpu.season.AutumnPremiumFilter;
import photogrid.photoeditor.instafiltergpu.season.SpringBlossomFilter;
import photogrid.photoeditor.instafiltergpu.season.SpringGloriousBabyFilter;
import photogrid.photoeditor.instafiltergpu.season.SpringLightFilter;
import photogrid.photoeditor.instafiltergpu.season.SummerDayFilter;
import photogrid.photoeditor.instafiltergpu.season.SummerIndianFilter;
import photogrid.photoeditor.instafiltergpu.season.WinterIcedFilter;
import photogrid.photoeditor.instafiltergpu.season.WinterSnappyBabyFilter;
import photogrid.photoeditor.instafiltergpu.season.WinterSoftBrownFilter;
import photogrid.photoeditor.instafiltergpu.sweet.RomanceFilter;
import photogrid.photoeditor.instafiltergpu.sweet.RustyTintFilter;
import photogrid.photoeditor.instafiltergpu.sweet.SoCoolFilter;
import photogrid.photoeditor.instafiltergpu.sweet.SweetPremiumFilter;
import photogrid.photoeditor.instafiltergpu.tone.HaloFilter;
import photogrid.photoeditor.instafiltergpu.tone.SplitToneFilter;
import photogrid.photoeditor.instafiltergpu.vignette.FilmGrainFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteCenterFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteColorInvertFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteContrastFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteCurveFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteExposureFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteGSBlurFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteGammaFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteGrayscaleFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteHueFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteMapSelfBlendFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteMaskFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteSharpnessFilter;
import photogrid.photoeditor.instafiltergpu.vignette.VignetteToneCurveMapFilter;

/**
 * Has no fields, so the class keeps no state between calls; all work happens in the static
 * createFilter, and callers never need an instance.
 */
public class FilterFactory {
    /**
     * Builds the filter for one type on each call, and this class caches nothing. The context is
     * read only by cases that load assets, either through FilterLoader or, in DAT_LOMO, through
     * context.getAssets(); cases such as NOFILTER, SOFTLIGHT or the SCENE_ parameter stacks never
     * touch it. The result is sometimes a bare filter and sometimes a FilterGroup, even when the
     * group holds a single filter, so callers should depend only on the GPUImageFilter type. The
     * method returns from inside the switch in every case except F51.
     */
    public static GPUImageFilter createFilter(Context context, GPUFilterType gpufiltertype) {
        // Starts at (0.5, 0.5). AMARO, MAYFAIR, RISE, HUDSON, WILLOW, BWRetro, ASHBY, CLARENDON
        // and VIVIEN move it before handing it to their vignette filters, and every other vignette
        // case receives it unchanged. Because a new PointF is made on each call, a case that moves
        // it cannot affect the center seen by a later call.
        PointF center = new PointF();
        center.x = 0.5F;
        center.y = 0.5F;
        // Three per-band offset arrays for SplitToneFilter, each starting as {0, 0, 0}. A case
        // sets only the entries it needs, so every entry it leaves alone is still 0. Cases that
        // build more than one SplitToneFilter edit these same arrays between constructions and
        // pass them again, so a value set for an earlier filter is still in the array for a later
        // one unless that case overwrites it.
        float[] shadows = {0.0F, 0.0F, 0.0F};
        float[] midtones = {0.0F, 0.0F, 0.0F};
        float[] highlights = {0.0F, 0.0F, 0.0F};
        // Collects the steps of multi-step looks; the order of the add calls is the order of the
        // list that FilterGroup receives, so swapping two add calls changes the group. Cases that
        // return a bare filter leave it empty.
        List<GPUImageFilter> filterList = new LinkedList<>();
        // Switching on a null type throws NullPointerException before any case runs, because a
        // Java switch on an enum reads the value's ordinal. A type with no case here reaches the
        // default branch and throws IllegalStateException.
        switch (gpufiltertype) {
            // Wraps one ToneCurveMapFilter built from the image under filter/test in a group;
            // createMapFilter takes the asset path first and the filter class second.
            case TEST:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/test/Fotor_yj.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // Needs no asset and no context, so this branch does no I/O.
            case NOFILTER:
                return new NoFilter();
            // F1 to F50 follow one rule: Fn loads filter/an.acv, so F7 reads a7.acv and F50 reads
            // a50.acv. The curve filter is returned bare rather than wrapped in a FilterGroup,
            // unlike the OLD_ curve cases further down.
            case F1:
                return FilterLoader.createCurveFilter(context, "filter/a1.acv");
            case F2:
                return FilterLoader.createCurveFilter(context, "filter/a2.acv");
            case F3:
                return FilterLoader.createCurveFilter(context, "filter/a3.acv");
            case F4:
                return FilterLoader.createCurveFilter(context, "filter/a4.acv");
            case F5:
                return FilterLoader.createCurveFilter(context, "filter/a5.acv");
            case F6:
                return FilterLoader.createCurveFilter(context, "filter/a6.acv");
            case F7:
                return FilterLoader.createCurveFilter(context, "filter/a7.acv");
            case F8:
                return FilterLoader.createCurveFilter(context, "filter/a8.acv");
            case F9:
                return FilterLoader.createCurveFilter(context, "filter/a9.acv");
            case F10:
                return FilterLoader.createCurveFilter(context, "filter/a10.acv");
            case F11:
                return FilterLoader.createCurveFilter(context, "filter/a11.acv");
            case F12:
                return FilterLoader.createCurveFilter(context, "filter/a12.acv");
            case F13:
                return FilterLoader.createCurveFilter(context, "filter/a13.acv");
            case F14:
                return FilterLoader.createCurveFilter(context, "filter/a14.acv");
            case F15:
                return FilterLoader.createCurveFilter(context, "filter/a15.acv");
            case F16:
                return FilterLoader.createCurveFilter(context, "filter/a16.acv");
            case F17:
                return FilterLoader.createCurveFilter(context, "filter/a17.acv");
            case F18:
                return FilterLoader.createCurveFilter(context, "filter/a18.acv");
            case F19:
                return FilterLoader.createCurveFilter(context, "filter/a19.acv");
            case F20:
                return FilterLoader.createCurveFilter(context, "filter/a20.acv");
            case F21:
                return FilterLoader.createCurveFilter(context, "filter/a21.acv");
            case F22:
                return FilterLoader.createCurveFilter(context, "filter/a22.acv");
            case F23:
                return FilterLoader.createCurveFilter(context, "filter/a23.acv");
            case F24:
                return FilterLoader.createCurveFilter(context, "filter/a24.acv");
            case F25:
                return FilterLoader.createCurveFilter(context, "filter/a25.acv");
            case F26:
                return FilterLoader.createCurveFilter(context, "filter/a26.acv");
            case F27:
                return FilterLoader.createCurveFilter(context, "filter/a27.acv");
            case F28:
                return FilterLoader.createCurveFilter(context, "filter/a28.acv");
            case F29:
                return FilterLoader.createCurveFilter(context, "filter/a29.acv");
            case F30:
                return FilterLoader.createCurveFilter(context, "filter/a30.acv");
            case F31:
                return FilterLoader.createCurveFilter(context, "filter/a31.acv");
            case F32:
                return FilterLoader.createCurveFilter(context, "filter/a32.acv");
            case F33:
                return FilterLoader.createCurveFilter(context, "filter/a33.acv");
            case F34:
                return FilterLoader.createCurveFilter(context, "filter/a34.acv");
            case F35:
                return FilterLoader.createCurveFilter(context, "filter/a35.acv");
            case F36:
                return FilterLoader.createCurveFilter(context, "filter/a36.acv");
            case F37:
                return FilterLoader.createCurveFilter(context, "filter/a37.acv");
            case F38:
                return FilterLoader.createCurveFilter(context, "filter/a38.acv");
            case F39:
                return FilterLoader.createCurveFilter(context, "filter/a39.acv");
            case F40:
                return FilterLoader.createCurveFilter(context, "filter/a40.acv");
            case F41:
                return FilterLoader.createCurveFilter(context, "filter/a41.acv");
            case F42:
                return FilterLoader.createCurveFilter(context, "filter/a42.acv");
            case F43:
                return FilterLoader.createCurveFilter(context, "filter/a43.acv");
            case F44:
                return FilterLoader.createCurveFilter(context, "filter/a44.acv");
            case F45:
                return FilterLoader.createCurveFilter(context, "filter/a45.acv");
            case F46:
                return FilterLoader.createCurveFilter(context, "filter/a46.acv");
            case F47:
                return FilterLoader.createCurveFilter(context, "filter/a47.acv");
            case F48:
                return FilterLoader.createCurveFilter(context, "filter/a48.acv");
            case F49:
                return FilterLoader.createCurveFilter(context, "filter/a49.acv");
            case F50:
                return FilterLoader.createCurveFilter(context, "filter/a50.acv");
            // A break instead of a return, so control leaves the switch and runs the statement
            // after it; any case placed here with break would end the same way.
            case F51:
                break;
            // From F52 to F94 the dat number is the type number minus 50: F52 reads d2.dat, F60
            // reads d10.dat and F94 reads d44.dat. d1.dat is reached only through F51 below the
            // switch.
            case F52:
                return FilterLoader.createDatFilter(context, "filter/d2.dat");
            case F53:
                return FilterLoader.createDatFilter(context, "filter/d3.dat");
            case F54:
                return FilterLoader.createDatFilter(context, "filter/d4.dat");
            case F55:
                return FilterLoader.createDatFilter(context, "filter/d5.dat");
            case F56:
                return FilterLoader.createDatFilter(context, "filter/d6.dat");
            case F57:
                return FilterLoader.createDatFilter(context, "filter/d7.dat");
            case F58:
                return FilterLoader.createDatFilter(context, "filter/d8.dat");
            case F59:
                return FilterLoader.createDatFilter(context, "filter/d9.dat");
            case F60:
                return FilterLoader.createDatFilter(context, "filter/d10.dat");
            case F61:
                return FilterLoader.createDatFilter(context, "filter/d11.dat");
            case F62:
                return FilterLoader.createDatFilter(context, "filter/d12.dat");
            case F63:
                return FilterLoader.createDatFilter(context, "filter/d13.dat");
            case F64:
                return FilterLoader.createDatFilter(context, "filter/d14.dat");
            case F65:
                return FilterLoader.createDatFilter(context, "filter/d15.dat");
            case F66:
                return FilterLoader.createDatFilter(context, "filter/d16.dat");
            case F67:
                return FilterLoader.createDatFilter(context, "filter/d17.dat");
            case F68:
                return FilterLoader.createDatFilter(context, "filter/d18.dat");
            case F69:
                return FilterLoader.createDatFilter(context, "filter/d19.dat");
            case F70:
                return FilterLoader.createDatFilter(context, "filter/d20.dat");
            case F71:
                return FilterLoader.createDatFilter(context, "filter/d21.dat");
            case F72:
                return FilterLoader.createDatFilter(context, "filter/d22.dat");
            case F73:
                return FilterLoader.createDatFilter(context, "filter/d23.dat");
            case F74:
                return FilterLoader.createDatFilter(context, "filter/d24.dat");
            case F75:
                return FilterLoader.createDatFilter(context, "filter/d25.dat");
            case F76:
                return FilterLoader.createDatFilter(context, "filter/d26.dat");
            case F77:
                return FilterLoader.createDatFilter(context, "filter/d27.dat");
            case F78:
                return FilterLoader.createDatFilter(context, "filter/d28.dat");
            case F79:
                return FilterLoader.createDatFilter(context, "filter/d29.dat");
            case F80:
                return FilterLoader.createDatFilter(context, "filter/d30.dat");
            case F81:
                return FilterLoader.createDatFilter(context, "filter/d31.dat");
            case F82:
                return FilterLoader.createDatFilter(context, "filter/d32.dat");
            case F83:
                return FilterLoader.createDatFilter(context, "filter/d33.dat");
            case F84:
                return FilterLoader.createDatFilter(context, "filter/d34.dat");
            case F85:
                return FilterLoader.createDatFilter(context, "filter/d35.dat");
            case F86:
                return FilterLoader.createDatFilter(context, "filter/d36.dat");
            case F87:
                return FilterLoader.createDatFilter(context, "filter/d37.dat");
            case F88:
                return FilterLoader.createDatFilter(context, "filter/d38.dat");
            case F89:
                return FilterLoader.createDatFilter(context, "filter/d39.dat");
            case F90:
                return FilterLoader.createDatFilter(context, "filter/d40.dat");
            case F91:
                return FilterLoader.createDatFilter(context, "filter/d41.dat");
            case F92:
                return FilterLoader.createDatFilter(context, "filter/d42.dat");
            case F93:
                return FilterLoader.createDatFilter(context, "filter/d43.dat");
            case F94:
                return FilterLoader.createDatFilter(context, "filter/d44.dat");
            // The OLD_ curve cases each wrap one curve from filter/curves/acv in a one-element
            // FilterGroup, whereas F1 to F50 return the curve filter itself.
            case OLD_T7AM:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/7AM.acv"));
                    return new FilterGroup(filterList);
                }
            case OLD_Y1974:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/1974.acv"));
                    return new FilterGroup(filterList);
                }
            case OLD_ABSINTH:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/Absinth.acv"));
                    return new FilterGroup(filterList);
                }
            case OLD_BUENOS_AIRES:
                {
                    // The asset name contains a space and is passed exactly as written, so the
                    // packaged file must carry the same name, space included.
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/Buenos Aires.acv"));
                    return new FilterGroup(filterList);
                }
            case OLD_DENIM:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/Denim.acv"));
                    return new FilterGroup(filterList);
                }
            case OLD_ROYAL_BLUE:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/Royal Blue.acv"));
                    return new FilterGroup(filterList);
                }
            case OLD_SMOKY:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/Smoky.acv"));
                    return new FilterGroup(filterList);
                }
            case OLD_TOASTER:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/Toaster.acv"));
                    return new FilterGroup(filterList);
                }
            // OLD_BK1 to OLD_BK7 blend a bokeh image over the photo with ScreenBlendFilter, and
            // OLD_BK8 uses MultiplyBlendFilter instead. createImageBlendFilter takes the blend
            // class before the image path, the reverse of createMapFilter's argument order, so
            // swapping the two would not compile rather than silently load the wrong thing.
            case OLD_BK1:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh1.jpg"));
                    return new FilterGroup(filterList);
                }
            case OLD_BK2:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh2.jpg"));
                    return new FilterGroup(filterList);
                }
            case OLD_BK3:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh3.jpg"));
                    return new FilterGroup(filterList);
                }
            case OLD_BK4:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh4.jpg"));
                    return new FilterGroup(filterList);
                }
            case OLD_BK5:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh5.jpg"));
                    return new FilterGroup(filterList);
                }
            case OLD_BK6:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh6.jpg"));
                    return new FilterGroup(filterList);
                }
            case OLD_BK7:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/bokeh/bokeh7.jpg"));
                    return new FilterGroup(filterList);
                }
            case OLD_BK8:
                {
                    // Same texture folder as the other bokeh cases, but this one multiplies its
                    // image where OLD_BK1 to OLD_BK7 screen theirs.
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/bokeh/bokeh8.jpg"));
                    return new FilterGroup(filterList);
                }
            // Drops all colour first with SaturationFilter(0.0F), then multiplies paper.jpg and
            // screens pencil.jpg, in that list order.
            case OLD_SKETCH:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/art/paper.jpg"));
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/art/pencil.jpg"));
                    return new FilterGroup(filterList);
                }
            // Uses pencil.jpg like OLD_SKETCH but multiplies it and screens oldpaper.jpg, so the
            // multiply and screen roles of the pencil texture are reversed compared with
            // OLD_SKETCH.
            case OLD_CLASSICSKETCH:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/art/pencil.jpg"));
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/art/oldpaper.jpg"));
                    return new FilterGroup(filterList);
                }
            // Both textures are screened here; this is the only sketch case that multiplies
            // nothing.
            case OLD_COLORSKETCH:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/art/pencil.jpg"));
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/art/colorpencil.jpg"));
                    return new FilterGroup(filterList);
                }
            // No desaturation step, so the colour of the photo is not removed first; blot.jpg is
            // screened and kraft.jpg multiplied.
            case OLD_KRAFT:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/art/blot.jpg"));
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/art/kraft.jpg"));
                    return new FilterGroup(filterList);
                }
            // Same two-texture pattern as OLD_KRAFT with spot.jpg screened and oldpaper2.jpg
            // multiplied, again with no desaturation.
            case OLD_OLDPHOTO:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/art/spot.jpg"));
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/art/oldpaper2.jpg"));
                    return new FilterGroup(filterList);
                }
            // Follows the OLD_SKETCH order: full desaturation, a screened texture, then a
            // multiplied one.
            case OLD_OLDMOVIE:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/art/moviespot.jpg"));
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/art/oldmovie.jpg"));
                    return new FilterGroup(filterList);
                }
            // The _SHOT cases each multiply one PNG from filter/lens over the image and wrap it in
            // a one-element group; the OLD_ case with the same name part loads an .acv curve
            // instead, so the two are separate looks.
            case OLD_Y1974_SHOT:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/1974.png"));
                    return new FilterGroup(filterList);
                }
            case OLD_ABSINTH_SHOT:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/absinth02.png"));
                    return new FilterGroup(filterList);
                }
            case OLD_BUENOS_AIRES_SHOT:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/buenos_aires.png"));
                    return new FilterGroup(filterList);
                }
            case OLD_DENIM_SHOT:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/denim.png"));
                    return new FilterGroup(filterList);
                }
            // Reads denim02.png, while OLD_DENIM_SHOT above reads denim.png from the same folder.
            case OLD_DENIM2_SHOT:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/denim02.png"));
                    return new FilterGroup(filterList);
                }
            case OLD_ROYAL_BLUE_SHOT:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/royalblue.png"));
                    return new FilterGroup(filterList);
                }
            case OLD_SMOKY_SHOT:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/smoky.png"));
                    return new FilterGroup(filterList);
                }
            case OLD_TOASTER_SHOT:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, MultiplyBlendFilter.class, "filter/lens/toaster.png"));
                    return new FilterGroup(filterList);
                }
            // The DAT_ cases load from filter/Dat and mostly return the dat filter bare;
            // DAT_ZIRAN, DAT_LOMO, DAT_HEIBAI and DAT_HUIYI build groups instead.
            case DAT_BANBO:
                return FilterLoader.createDatFilter(context, "filter/Dat/banbo.dat");
            case DAT_BETTERSKIN:
                return FilterLoader.createDatFilter(context, "filter/Dat/better_skin.dat");
            case DAT_DEEPWHITE:
                return FilterLoader.createDatFilter(context, "filter/Dat/deep_white.dat");
            case DAT_HDR:
                return FilterLoader.createDatFilter(context, "filter/Dat/HDR.dat");
            case DAT_JDHDR:
                return FilterLoader.createDatFilter(context, "filter/Dat/jingdianHDR.dat");
            case DAT_NATURALWHITE:
                return FilterLoader.createDatFilter(context, "filter/Dat/natural_white.dat");
            case DAT_SKINSMOOTH:
                return FilterLoader.createDatFilter(context, "filter/Dat/skin_smooth.dat");
            case DAT_SUNNY:
                return FilterLoader.createDatFilter(context, "filter/Dat/sunny.dat");
            case DAT_SWEETY:
                return FilterLoader.createDatFilter(context, "filter/Dat/sweety.dat");
            // The dat filter is followed by a SoftLightFilter given three fixed values, whereas
            // the SOFTLIGHT case further down uses that filter's no-argument constructor.
            case DAT_ZIRAN:
                {
                    filterList.add(FilterLoader.createDatFilter(context, "filter/Dat/zi_ran.dat"));
                    filterList.add(new SoftLightFilter(0.002F, -0.2F, 0.8F));
                    return new FilterGroup(filterList);
                }
            // Loads lake_path.dat; DAT_LOMOPATH below loads lomo_path.dat through createDatFilter,
            // and DAT_LOMO reads that same file again into its own vignette filter.
            case DAT_LANDIAOPATH:
                return FilterLoader.createDatFilter(context, "filter/Dat/lake_path.dat");
            case DAT_LANDIAO:
                return FilterLoader.createDatFilter(context, "filter/Dat/lan_diao.dat");
            case DAT_XIAOZHEN:
                return FilterLoader.createDatFilter(context, "filter/Dat/xiao_zhen.dat");
            case DAT_LOMOPATH:
                return FilterLoader.createDatFilter(context, "filter/Dat/lomo_path.dat");
            // Builds two VignetteCurveFilters by hand, opening the dat assets itself rather than
            // through FilterLoader, with a VignetteCenterFilter between them. All three use the
            // default center (0.5, 0.5).
            case DAT_LOMO:
                {
                    // Takes the pair (0.2, 0.75); the second curve vignette below takes (0.3,
                    // 0.75), the same last two values as the VignetteCenterFilter placed between
                    // them.
                    VignetteCurveFilter pathVignette = new VignetteCurveFilter(center, 0.2F, 0.75F);
                    // An IOException from opening or loading is only printed. The filter is still
                    // given its file type, enabled and added, so a missing lomo_path.dat does not
                    // stop construction and the caller receives the group as usual.
                    try {
                        pathVignette.loadCurve(context.getAssets().open("filter/Dat/lomo_path.dat"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    pathVignette.setFileType("dat");
                    // Only this first vignette gets setEnabled(true); curveVignette below is added
                    // without that call, and no other case in this method calls setEnabled.
                    pathVignette.setEnabled(Boolean.valueOf(true));
                    filterList.add(pathVignette);
                    // Sits between the two curve vignettes, so in list order it follows the
                    // lomo_path curve and comes before the lomo curve.
                    filterList.add(new VignetteCenterFilter(center, 0.0F, -0.2F, 0.3F, 0.75F));
                    VignetteCurveFilter curveVignette = new VignetteCurveFilter(center, 0.3F, 0.75F);
                    // Same handling as the first vignette: a failed open or load is printed, and
                    // curveVignette is still typed as dat and added.
                    try {
                        curveVignette.loadCurve(context.getAssets().open("filter/Dat/lomo.dat"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    curveVignette.setFileType("dat");
                    filterList.add(curveVignette);
                    return new FilterGroup(filterList);
                }
            // The dat filter comes first and full desaturation last in list order.
            case DAT_HEIBAI:
                {
                    filterList.add(FilterLoader.createDatFilter(context, "filter/Dat/hei_bai.dat"));
                    filterList.add(new SaturationFilter(0.0F));
                    return new FilterGroup(filterList);
                }
            case DAT_WEIMEI:
                return FilterLoader.createDatFilter(context, "filter/Dat/wei_mei.dat");
            case DAT_SHENLAN:
                return FilterLoader.createDatFilter(context, "filter/Dat/shen_lan.dat");
            case DAT_QINGXIN:
                return FilterLoader.createDatFilter(context, "filter/Dat/qing_xin.dat");
            case DAT_FENNEN:
                return FilterLoader.createDatFilter(context, "filter/Dat/fen_nen.dat");
            case DAT_QIUSE:
                return FilterLoader.createDatFilter(context, "filter/Dat/qiu_se.dat");
            // Contrast 0.85 and saturation 0.75 come first, then a vignette at the default center,
            // then two separate filters built from the same hui_yi.dat. Each createDatFilter call
            // makes its own entry, so that curve appears twice in the list.
            case DAT_HUIYI:
                {
                    filterList.add(new ContrastFilter(0.85F));
                    filterList.add(new SaturationFilter(0.75F));
                    filterList.add(new VignetteCenterFilter(center, -0.1F, -0.3F, 0.3F, 0.75F));
                    filterList.add(FilterLoader.createDatFilter(context, "filter/Dat/hui_yi.dat"));
                    filterList.add(FilterLoader.createDatFilter(context, "filter/Dat/hui_yi.dat"));
                    return new FilterGroup(filterList);
                }
            // ColorLutFilter is built with no asset, while ABAO just below loads abao.png into an
            // OverlayPngFilter and returns it bare.
            case ABAO2:
                return new ColorLutFilter();
            case ABAO:
                return FilterLoader.createMapFilter(context, "filter/Dat/abao.png", OverlayPngFilter.class);
            // Same overlay approach as ABAO with rixi.png, followed by BrightnessFilter(-0.1F);
            // unlike ABAO the result is a group.
            case RIXI:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Dat/rixi.png", OverlayPngFilter.class));
                    filterList.add(new BrightnessFilter(-0.1F));
                    return new FilterGroup(filterList);
                }
            // Moves the center to (0.55, 0.45) before any vignette is built, so the map vignette,
            // the VignetteCenterFilter and the self-blend vignette all use this point.
            case AMARO:
                {
                    center.x = 0.55F;
                    center.y = 0.45F;
                    filterList.add(new ContrastFilter(1.1F));
                    // createVignetteMapFilter takes the map path, the center, two floats and the
                    // vignette class to build; here the floats are 0.2 and 0.75, and the overlay
                    // step below passes 0.3 and 0.75.
                    filterList.add(FilterLoader.createVignetteMapFilter(context, "filter/Classic/Gloss/map.png", center, 0.2F, 0.75F, VignetteToneCurveMapFilter.class));
                    filterList.add(new VignetteCenterFilter(center, 0.0F, -0.2F, 0.3F, 0.75F));
                    filterList.add(FilterLoader.createVignetteMapFilter(context, "filter/Classic/Gloss/overlay_map.png", center, 0.3F, 0.75F,
                            VignetteMapSelfBlendFilter.class));
                    return new FilterGroup(filterList);
                }
            // Applies two maps, then three VignetteCenterFilters at different points: (0.3, 0.48)
            // through the moved center, then (0.6, 0.55) and (0.53, 0.99) through new PointF
            // objects.
            case MAYFAIR:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Versa/colorGradient.png", ToneCurveMapFilter.class));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Versa/colorOverlay.png", OverlayMapBlendFilter.class));
                    // The center is moved only after both map filters are added; createMapFilter
                    // never receives the center, so the timing of the move does not matter to
                    // them.
                    center.x = 0.3F;
                    center.y = 0.48F;
                    filterList.add(new VignetteCenterFilter(center, 0.08F, 0.0F, 0.1F, 0.25F));
                    PointF secondCenter = new PointF();
                    secondCenter.x = 0.6F;
                    secondCenter.y = 0.55F;
                    filterList.add(new VignetteCenterFilter(secondCenter, 0.05F, 0.0F, 0.1F, 0.2F));
                    PointF thirdCenter = new PointF();
                    thirdCenter.x = 0.53F;
                    thirdCenter.y = 0.99F;
                    filterList.add(new VignetteCenterFilter(thirdCenter, 0.1F, 0.0F, 0.1F, 0.25F));
                    return new FilterGroup(filterList);
                }
            // Same first three steps as AMARO, using the Listless map and vignette values 0.05 and
            // -0.27, and without AMARO's final self-blend step.
            case RISE:
                {
                    center.x = 0.55F;
                    center.y = 0.45F;
                    filterList.add(new ContrastFilter(1.1F));
                    filterList.add(FilterLoader.createVignetteMapFilter(context, "filter/Classic/Listless/map.png", center, 0.2F, 0.75F, VignetteToneCurveMapFilter.class));
                    filterList.add(new VignetteCenterFilter(center, 0.05F, -0.27F, 0.3F, 0.75F));
                    return new FilterGroup(filterList);
                }
            // Moves the center to (0.6, 0.65). The Icy map is a plain ToneCurveMapFilter rather
            // than a vignette map, so only the VignetteCenterFilter uses the moved point.
            case HUDSON:
                {
                    center.x = 0.6F;
                    center.y = 0.65F;
                    filterList.add(new ContrastFilter(1.1F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Icy/map.png", ToneCurveMapFilter.class));
                    filterList.add(new VignetteCenterFilter(center, 0.09F, -0.2F, 0.3F, 0.8F));
                    return new FilterGroup(filterList);
                }
            // No vignette here: a tone map, a gradient overlay map, then BrightnessFilter(0.02F).
            case VALENCIA:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Fade/map.png", ToneCurveMapFilter.class));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Fade/gradient_map.png", OverlayMapBlendFilter.class));
                    filterList.add(new BrightnessFilter(0.02F));
                    return new FilterGroup(filterList);
                }
            // Keeps the default center (0.5, 0.5) and adds the vignette before the map, the
            // reverse of HUDSON's order.
            case XPRO2:
                {
                    filterList.add(new VignetteCenterFilter(center, 0.1F, -0.25F, 0.3F, 0.75F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Film/Kuc100/map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // Overlay blend first, vignette second and tone map last, with the center left at
            // (0.5, 0.5).
            case SIERRA:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Mild/soft_light.png", OverlayMapBlendFilter.class));
                    filterList.add(new VignetteCenterFilter(center, 0.1F, -0.25F, 0.3F, 0.75F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Mild/map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // Contrast, a vignette at (0.55, 0.45), full desaturation, then willowMap.png as a
            // tone curve map; desaturation comes before the map in list order.
            case WILLOW:
                {
                    center.x = 0.55F;
                    center.y = 0.45F;
                    filterList.add(new ContrastFilter(1.1F));
                    filterList.add(new VignetteCenterFilter(center, 0.18F, -0.2F, 0.2F, 0.75F));
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/Selium/willowMap.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // Combines a tone map with a VignetteCenterFilter and a VignetteSharpnessFilter, both
            // at (0.5, 0.5), and ends with vignette_map.png as an overlay blend.
            case LOFI:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Film/Agx100/map.png", ToneCurveMapFilter.class));
                    filterList.add(new VignetteCenterFilter(center, 0.06F, -0.2F, 0.2F, 0.75F));
                    filterList.add(new VignetteSharpnessFilter(center, 0.3F, 0.0F, 0.3F, 0.75F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Film/Agx100/vignette_map.png", OverlayMapBlendFilter.class));
                    return new FilterGroup(filterList);
                }
            // Three Weson images are all loaded as ToneCurveMapFilter, including the files named
            // overlay_map and blowout_map; only map_2d.png uses OverlayMapBlendFilter. The
            // vignette is the last step.
            case EARLYBIRD:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/Weson/curves_map.png", ToneCurveMapFilter.class));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/Weson/overlay_map.png", ToneCurveMapFilter.class));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/Weson/blowout_map.png", ToneCurveMapFilter.class));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/Weson/map_2d.png", OverlayMapBlendFilter.class));
                    filterList.add(new VignetteCenterFilter(center, 0.12F, -0.3F, 0.2F, 0.75F));
                    return new FilterGroup(filterList);
                }
            // Vignette first at the default center, then the Lethe map.
            case SUTRO:
                {
                    filterList.add(new VignetteCenterFilter(center, 0.12F, -0.2F, 0.2F, 0.75F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/Lethe/map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // The Vigour map is loaded as a vignette tone map with (0.3, 0.75), followed by a
            // centred vignette and then color_shift_map.png as a plain tone map.
            case TOASTER:
                {
                    filterList.add(FilterLoader.createVignetteMapFilter(context, "filter/Classic/Vigour/map.png", center, 0.3F, 0.75F, VignetteToneCurveMapFilter.class));
                    filterList.add(new VignetteCenterFilter(center, 0.16F, -0.2F, 0.2F, 0.75F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Vigour/color_shift_map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // Three Drama maps as ToneCurveMapFilter, then SaturationFilter(0.6F); this case has
            // no vignette.
            case BRANNAN:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Drama/luma_map.png", ToneCurveMapFilter.class));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Drama/blowout_map.png", ToneCurveMapFilter.class));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Drama/map.png", ToneCurveMapFilter.class));
                    filterList.add(new SaturationFilter(0.6F));
                    return new FilterGroup(filterList);
                }
            // Kopan map first, then full desaturation; AUDREY further down builds the identical
            // list.
            case INKWELL:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/Kopan/map.png", ToneCurveMapFilter.class));
                    filterList.add(new SaturationFilter(0.0F));
                    return new FilterGroup(filterList);
                }
            // WALDEN, HEFE, NASHVILLE, Y1977 and KELVIN each wrap one tone map from filter/Classic
            // or filter/Era in a one-element group.
            case WALDEN:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Pale/map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case HEFE:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Passion/map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case NASHVILLE:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Pizazz/map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case Y1977:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Era/1977/map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case KELVIN:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Classic/Alone/map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // Saturation 0.7 and contrast 1.1 come before the vignette and the 1970 map; Y1980
            // reuses the same map without these extra steps.
            case Y1970:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(new ContrastFilter(1.1F));
                    filterList.add(new VignetteCenterFilter(center, 0.18F, -0.2F, 0.2F, 0.75F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Era/1970/map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // Loads 1974.acv from filter/Era/1974, a curve file rather than a map image, so this
            // case goes through createCurveFilter.
            case Y1975:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Era/1974/1974.acv"));
                    return new FilterGroup(filterList);
                }
            // Uses the same 1970 map as Y1970 but nothing else, so the two differ only by Y1970's
            // saturation, contrast and vignette steps.
            case Y1980:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Era/1970/map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // Desaturates, applies ExposureFilter(-0.5F), then three vignette filters around
            // (0.35, 0.35) and a final curve; VIVIEN repeats this list exactly except for the
            // curve file.
            case BWRetro:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(new ExposureFilter(-0.5F));
                    // The center moves after the saturation and exposure steps, which take no
                    // center, and before the three vignette filters that do.
                    center.x = 0.35F;
                    center.y = 0.35F;
                    // The exposure vignette ends with 0.4 and 0.85, while the contrast and
                    // sharpness vignettes after it end with 0.2 and 0.75.
                    filterList.add(new VignetteExposureFilter(center, 0.2F, -0.5F, 0.4F, 0.85F));
                    filterList.add(new VignetteContrastFilter(center, 0.7F, 1.2F, 0.2F, 0.75F));
                    filterList.add(new VignetteSharpnessFilter(center, 0.18F, -0.45F, 0.2F, 0.75F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/BW/BWRetro/BWRetro.acv"));
                    return new FilterGroup(filterList);
                }
            // Follows WILLOW's pattern of contrast, vignette, desaturation and map, but with the
            // center at (0.35, 0.35) and ashby/tonemap.png.
            case ASHBY:
                {
                    center.x = 0.35F;
                    center.y = 0.35F;
                    filterList.add(new ContrastFilter(1.1F));
                    filterList.add(new VignetteCenterFilter(center, 0.18F, -0.2F, 0.2F, 0.75F));
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/ashby/tonemap.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // One BW map with no desaturation step before it.
            case BROOKLYN:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/brooklyn/curves.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // CHARMES, DOGPATCH, GINGHAM, GINZA, MAVEN, MOON, SKYLINE, STINSON and VESPER all
            // desaturate with SaturationFilter(0.0F) and then apply one map from filter/BW;
            // BROOKLYN and HELENA skip the desaturation.
            case CHARMES:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/charmes/map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // Three small VignetteCenterFilters at (0.3, 0.18), (0.45, 0.55) and (0.83, 0.99) with
            // the same four values as MAYFAIR's three but at other points, then desaturation and
            // the Glacial1 map.
            case CLARENDON:
                {
                    center.x = 0.3F;
                    center.y = 0.18F;
                    filterList.add(new VignetteCenterFilter(center, 0.08F, 0.0F, 0.1F, 0.25F));
                    PointF secondCenter = new PointF();
                    secondCenter.x = 0.45F;
                    secondCenter.y = 0.55F;
                    filterList.add(new VignetteCenterFilter(secondCenter, 0.05F, 0.0F, 0.1F, 0.2F));
                    PointF thirdCenter = new PointF();
                    thirdCenter.x = 0.83F;
                    thirdCenter.y = 0.99F;
                    filterList.add(new VignetteCenterFilter(thirdCenter, 0.1F, 0.0F, 0.1F, 0.25F));
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/clarendon/Glacial1.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case DOGPATCH:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/dogpatch/curves1.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case GINGHAM:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/gingham/curves1.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case GINZA:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/ginza/curves1.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // Like BROOKLYN, this BW case applies its map to the image without desaturating first.
            case HELENA:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/helena/epic_1.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case MAVEN:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/maven/Lansdowne1.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case MOON:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/moon/curves1.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SKYLINE:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/skyline/curves.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case STINSON:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/stinson/curves.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VESPER:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/vesper/map.png", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // The cases loading from filter/Vintage/AS each wrap one .jpg map as a
            // ToneCurveMapFilter; only the B1.jpg, B5.jpg and X1.jpg cases desaturate first.
            case VSCO1:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/A4.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO2:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/A5.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO3:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/A6.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // One of the three cases in this family that adds SaturationFilter(0.0F) ahead of its
            // map.
            case VSCO4:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/B1.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO5:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/B5.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO6:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/C1.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO7:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/F2.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO8:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/G3.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO9:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/HB1.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO10:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/HB2.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO11:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/M3.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO12:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/M5.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO13:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/P5.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO14:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/SE1.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO15:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/SE2.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO16:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/SE3.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case VSCO17:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/T1.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // Last case of this map family, and, like the B1.jpg and B5.jpg cases, it desaturates
            // before its map.
            case VSCO18:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Vintage/AS/X1.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // These adjustment cases return one filter built by its no-argument constructor, so
            // their starting values are whatever those constructors set, and none of them reads
            // the context.
            case SOFTLIGHT:
                return new SoftLightFilter();
            case GSBLUR:
                return new GaussianBlurFilter();
            case CONTRAST:
                return new ContrastFilter();
            case GAMMA:
                return new GammaFilter();
            case BRIGHTNESS:
                return new BrightnessFilter();
            case SHARPEN:
                return new SharpenFilter();
            case SATURATION:
                return new SaturationFilter();
            case EXPOSURE:
                return new ExposureFilter();
            case WHITE_BALANCE:
                return new WhiteBalanceFilter();
            // Uses the default center (0.5, 0.5), a three-element zero array and the pair (0.3,
            // 0.75), and returns the mask filter bare.
            case VIGNETTE:
                return new VignetteMaskFilter(new float[]{0.0F, 0.0F, 0.0F}, center, 0.3F, 0.75F);
            // Built with createBlendFilter and the map class rather than createMapFilter, so no
            // map image path is supplied here.
            case TONE_CURVE_MAP:
                return FilterLoader.createBlendFilter(context, ToneCurveMapFilter.class);
            // MAPSELFBLEND and MAPBLEND construct their blend filters directly, with no image and
            // no context.
            case MAPSELFBLEND:
                return new OverlayMapBlendFilter();
            case MAPBLEND:
                return new MapBlendFilter();
            case INVERT:
                return new InvertFilter();
            case PIXELATION:
                return new PixelationFilter();
            case HUE:
                return new HueFilter();
            case SEPIA:
                return new SepiaFilter();
            case SOBEL_EDGE_DETECTION:
                return new SobelEdgeFilter();
            // Builds the convolution filter and sets its nine weights before returning it. The
            // weights sum to zero (-1 + 0 + 1 - 2 + 0 + 2 - 1 + 0 + 1 = 0), so a weighted sum over
            // any uniform 3x3 area comes out as 0.
            case THREE_X_THREE_CONVOLUTION:
                {
                    ConvolutionFilter convolutionFilter = new ConvolutionFilter();
                    convolutionFilter.setConvolutionKernel(new float[]{-1.0F, 0.0F, 1.0F, -2.0F, 0.0F, 2.0F, -1.0F, 0.0F, 1.0F});
                    return convolutionFilter;
                }
            case EMBOSS:
                return new EmbossFilter();
            case POSTERIZE:
                return new PosterizeFilter();
            // Five GaussianBlurFilters with the same argument go into a separate list, blurList,
            // rather than filterList; the group receives them in that order.
            case COM_FILTER_GROUP:
                {
                    List<GPUImageFilter> blurList = new LinkedList<>();
                    blurList.add(new GaussianBlurFilter(0.001953125F));
                    blurList.add(new GaussianBlurFilter(0.001953125F));
                    blurList.add(new GaussianBlurFilter(0.001953125F));
                    blurList.add(new GaussianBlurFilter(0.001953125F));
                    blurList.add(new GaussianBlurFilter(0.001953125F));
                    return new FilterGroup(blurList);
                }
            // Built with the values 0.0F and 1.0F and returned bare; FILM_M5 and FILM_SLUMBER use
            // the one-argument constructor instead.
            case HIGHLIGHT_SHADOW:
                return new HighlightShadowFilter(0.0F, 1.0F);
            // The strength argument is 1.0F and the colour array has four entries, whereas the
            // VIGNETTE mask above takes a three-entry array.
            case MONOCHROME:
                return new MonochromeFilter(1.0F, new float[]{0.6F, 0.45F, 0.3F, 1.0F});
            case OPACITY:
                return new OpacityFilter(1.0F);
            case RGB:
                return new RgbFilter(1.0F, 1.0F, 1.0F);
            // GPUCurveFilter is created with no curve loaded here, unlike the createCurveFilter
            // cases, which are given an .acv path.
            case TONE_CURVE:
                return new GPUCurveFilter();
            // The VIGNETTE_ cases all use the default center (0.5, 0.5) and each returns one
            // filter bare. Their last two values are 0.2 and 0.75, except VIGNETTE_HUE, which
            // passes 0.3 and 0.75.
            case VIGNETTE_BRIGHTNESS:
                return new VignetteCenterFilter(center, 0.12F, -0.3F, 0.2F, 0.75F);
            case VIGNETTE_COLORINVERT:
                return new VignetteColorInvertFilter(center, 0.0F, 1.0F, 0.2F, 0.75F);
            case VIGNETTE_CONTRAST:
                return new VignetteContrastFilter(center, 0.9F, 1.5F, 0.2F, 0.75F);
            case VIGNETTE_EXPOSURE:
                return new VignetteExposureFilter(center, 0.2F, -0.5F, 0.2F, 0.75F);
            case VIGNETTE_GAMMA:
                return new VignetteGammaFilter(center, 0.9F, 1.5F, 0.2F, 0.75F);
            case VIGNETTE_GSBLUR:
                return new VignetteGSBlurFilter(center, 0.0F, 0.0026041667F, 0.2F, 0.75F);
            case VIGNETTE_GRAYSCALE:
                return new VignetteGrayscaleFilter(center, 1.2F, 0.0F, 0.2F, 0.75F);
            case VIGNETTE_HUE:
                return new VignetteHueFilter(center, 0.0F, 60.0F, 0.3F, 0.75F);
            case VIGNETTE_MAPSELFBLEND:
                return FilterLoader.createVignetteMapFilter(context, "", center, 0.2F, 0.75F, VignetteMapSelfBlendFilter.class);
            case VIGNETTE_SHARPNESS:
                return new VignetteSharpnessFilter(center, 0.3F, -0.7F, 0.2F, 0.75F);
            case VIGNETTE_TONECURVEMAP:
                return FilterLoader.createVignetteMapFilter(context, "", center, 0.2F, 0.75F, VignetteToneCurveMapFilter.class);
            // The BLEND_ cases pass only a blend class to createBlendFilter; no image or colour is
            // supplied in this method.
            case BLEND_DIFFERENCE:
                return FilterLoader.createBlendFilter(context, DifferenceBlendFilter.class);
            case BLEND_SOURCE_OVER:
                return FilterLoader.createBlendFilter(context, SourceOverBlendFilter.class);
            case BLEND_COLOR_BURN:
                return FilterLoader.createBlendFilter(context, ColorBurnBlendFilter.class);
            case BLEND_COLOR_DODGE:
                return FilterLoader.createBlendFilter(context, ColorDodgeBlendFilter.class);
            case BLEND_DARKEN:
                return FilterLoader.createBlendFilter(context, DarkenBlendFilter.class);
            case BLEND_DISSOLVE:
                return FilterLoader.createBlendFilter(context, DissolveBlendFilter.class);
            case BLEND_EXCLUSION:
                return FilterLoader.createBlendFilter(context, ExclusionBlendFilter.class);
            case BLEND_HARD_LIGHT:
                return FilterLoader.createBlendFilter(context, HardLightBlendFilter.class);
            case BLEND_LIGHTEN:
                return FilterLoader.createBlendFilter(context, LightenBlendFilter.class);
            case BLEND_ADD:
                return FilterLoader.createBlendFilter(context, AddBlendFilter.class);
            case BLEND_DIVIDE:
                return FilterLoader.createBlendFilter(context, DivideBlendFilter.class);
            case BLEND_MULTIPLY:
                return FilterLoader.createBlendFilter(context, MultiplyBlendFilter.class);
            case BLEND_OVERLAY:
                return FilterLoader.createBlendFilter(context, OverlayBlendFilter.class);
            case BLEND_SCREEN:
                return FilterLoader.createBlendFilter(context, ScreenBlendFilter.class);
            case BLEND_COLOR:
                return FilterLoader.createBlendFilter(context, ColorBlendFilter.class);
            case BLEND_HUE:
                return FilterLoader.createBlendFilter(context, HueBlendFilter.class);
            case BLEND_SATURATION:
                return FilterLoader.createBlendFilter(context, SaturationBlendFilter.class);
            case BLEND_LUMINOSITY:
                return FilterLoader.createBlendFilter(context, LuminosityBlendFilter.class);
            case BLEND_LINEAR_BURN:
                return FilterLoader.createBlendFilter(context, LinearBurnBlendFilter.class);
            case BLEND_SOFT_LIGHT:
                return FilterLoader.createBlendFilter(context, SoftLightBlendFilter.class);
            case BLEND_SUBTRACT:
                return FilterLoader.createBlendFilter(context, SubtractBlendFilter.class);
            case BLEND_CHROMA_KEY:
                return FilterLoader.createBlendFilter(context, ChromaKeyBlendFilter.class);
            case BLEND_NORMAL:
                return FilterLoader.createBlendFilter(context, NormalBlendFilter.class);
            // The SCENE_ parameter cases each stack brightness, saturation, contrast, sharpen and
            // white balance in that order. SCENE_MS adds a highlight and shadow step and film
            // grain; SCENE_SN and SCENE_NG add only the highlight and shadow step; SCENE_RL,
            // SCENE_SGD and SCENE_FJ stop at white balance.
            case SCENE_MS:
                {
                    filterList.add(new BrightnessFilter(0.05F));
                    filterList.add(new SaturationFilter(1.1582757F));
                    filterList.add(new ContrastFilter(1.4586205F));
                    filterList.add(new SharpenFilter(0.4229886F));
                    // The white balance value is passed straight to the constructor; across these
                    // cases it runs from 4500.0F (SCENE_FJ) to 6778.736F (SCENE_RL).
                    filterList.add(new WhiteBalanceFilter(5270.1147F));
                    filterList.add(new HighlightShadowFilter(0.37659633F, 0.6542146F));
                    filterList.add(new FilmGrainFilter(1.0161124F));
                    return new FilterGroup(filterList);
                }
            case SCENE_SN:
                {
                    filterList.add(new BrightnessFilter(0.059866F));
                    filterList.add(new SaturationFilter(1.1310344F));
                    filterList.add(new ContrastFilter(1.1677182F));
                    filterList.add(new SharpenFilter(0.5F));
                    filterList.add(new WhiteBalanceFilter(6504.31F));
                    filterList.add(new HighlightShadowFilter(0.2095685F, 0.8061302F));
                    return new FilterGroup(filterList);
                }
            case SCENE_NG:
                {
                    filterList.add(new BrightnessFilter(0.1591954F));
                    filterList.add(new SaturationFilter(1.379885F));
                    filterList.add(new ContrastFilter(1.265517F));
                    filterList.add(new SharpenFilter(0.5287356F));
                    filterList.add(new WhiteBalanceFilter(5133.6206F));
                    filterList.add(new HighlightShadowFilter(0.26747108F, 0.643678F));
                    return new FilterGroup(filterList);
                }
            case SCENE_RL:
                {
                    filterList.add(new BrightnessFilter(0.0655174F));
                    filterList.add(new SaturationFilter(1.7224138F));
                    filterList.add(new ContrastFilter(1.2310346F));
                    filterList.add(new SharpenFilter(0.2804598F));
                    filterList.add(new WhiteBalanceFilter(6778.736F));
                    return new FilterGroup(filterList);
                }
            case SCENE_SGD:
                {
                    filterList.add(new BrightnessFilter(0.020115F));
                    filterList.add(new SaturationFilter(1.2752872F));
                    filterList.add(new ContrastFilter(1.1448278F));
                    filterList.add(new SharpenFilter(0.5632186F));
                    filterList.add(new WhiteBalanceFilter(5321.839F));
                    return new FilterGroup(filterList);
                }
            case SCENE_FJ:
                {
                    filterList.add(new BrightnessFilter(0.066F));
                    filterList.add(new SaturationFilter(1.411F));
                    filterList.add(new ContrastFilter(1.231F));
                    filterList.add(new SharpenFilter(0.28F));
                    filterList.add(new WhiteBalanceFilter(4500.0F));
                    return new FilterGroup(filterList);
                }
            // The LEMO_ cases share one seven-step order: brightness, saturation, contrast,
            // sharpen, white balance, film grain and an RgbFilter with three channel values, all
            // fixed per case.
            case LEMO_JD:
                {
                    filterList.add(new BrightnessFilter(0.06752875F));
                    filterList.add(new SaturationFilter(1.547414F));
                    filterList.add(new ContrastFilter(1.2873555F));
                    filterList.add(new SharpenFilter(0.48850575F));
                    filterList.add(new WhiteBalanceFilter(5639.368F));
                    filterList.add(new FilmGrainFilter(0.9181035F));
                    filterList.add(new RgbFilter(1.0948275F, 1.1954023F, 0.98563224F));
                    return new FilterGroup(filterList);
                }
            case LEMO_PY:
                {
                    filterList.add(new BrightnessFilter(0.0890805F));
                    filterList.add(new SaturationFilter(1.1163793F));
                    filterList.add(new ContrastFilter(1.2270114F));
                    filterList.add(new SharpenFilter(0.534483F));
                    filterList.add(new WhiteBalanceFilter(7467.6724F));
                    filterList.add(new FilmGrainFilter(1.3275863F));
                    filterList.add(new RgbFilter(1.1666665F, 1.0790232F, 0.7557467F));
                    return new FilterGroup(filterList);
                }
            case LEMO_PR:
                {
                    filterList.add(new BrightnessFilter(0.10201175F));
                    filterList.add(new SaturationFilter(1.2844827F));
                    filterList.add(new ContrastFilter(1.2356323F));
                    filterList.add(new SharpenFilter(0.5114945F));
                    filterList.add(new WhiteBalanceFilter(6734.9136F));
                    filterList.add(new FilmGrainFilter(1.3265085F));
                    filterList.add(new RgbFilter(1.2715517F, 1.0488505F, 1.0272988F));
                    return new FilterGroup(filterList);
                }
            case LEMO_PB:
                {
                    filterList.add(new BrightnessFilter(0.0416665F));
                    filterList.add(new SaturationFilter(1.086207F));
                    filterList.add(new ContrastFilter(0.988506F));
                    filterList.add(new SharpenFilter(0.37931025F));
                    filterList.add(new WhiteBalanceFilter(4400.1436F));
                    filterList.add(new FilmGrainFilter(1.3394397F));
                    filterList.add(new RgbFilter(1.0114943F, 1.0100574F, 1.0847702F));
                    return new FilterGroup(filterList);
                }
            case LEMO_PO:
                {
                    filterList.add(new BrightnessFilter(0.068966F));
                    filterList.add(new SaturationFilter(0.810345F));
                    filterList.add(new ContrastFilter(1.16092F));
                    filterList.add(new SharpenFilter(0.344828F));
                    filterList.add(new WhiteBalanceFilter(6522.9883F));
                    filterList.add(new FilmGrainFilter(1.112069F));
                    filterList.add(new RgbFilter(1.316092F, 1.086207F, 0.867816F));
                    return new FilterGroup(filterList);
                }
            // LEMO_JDR, LEMO_JDY and LEMO_JDB use identical brightness, saturation, contrast,
            // sharpen and grain values and differ only in white balance and the RgbFilter triple;
            // for example the white balance is 5316.092F here, 7025.8623F in LEMO_JDY and
            // 4511.494F in LEMO_JDB.
            case LEMO_JDR:
                {
                    filterList.add(new BrightnessFilter(0.074713F));
                    filterList.add(new SaturationFilter(0.856322F));
                    filterList.add(new ContrastFilter(1.218391F));
                    filterList.add(new SharpenFilter(0.45977F));
                    filterList.add(new WhiteBalanceFilter(5316.092F));
                    filterList.add(new FilmGrainFilter(0.866379F));
                    filterList.add(new RgbFilter(1.517241F, 0.971264F, 0.977012F));
                    return new FilterGroup(filterList);
                }
            case LEMO_JDY:
                {
                    filterList.add(new BrightnessFilter(0.074713F));
                    filterList.add(new SaturationFilter(0.856322F));
                    filterList.add(new ContrastFilter(1.218391F));
                    filterList.add(new SharpenFilter(0.45977F));
                    filterList.add(new WhiteBalanceFilter(7025.8623F));
                    filterList.add(new FilmGrainFilter(0.866379F));
                    filterList.add(new RgbFilter(1.431034F, 1.143678F, 0.735632F));
                    return new FilterGroup(filterList);
                }
            case LEMO_JDB:
                {
                    filterList.add(new BrightnessFilter(0.074713F));
                    filterList.add(new SaturationFilter(0.856322F));
                    filterList.add(new ContrastFilter(1.218391F));
                    filterList.add(new SharpenFilter(0.45977F));
                    filterList.add(new WhiteBalanceFilter(4511.494F));
                    filterList.add(new FilmGrainFilter(0.866379F));
                    filterList.add(new RgbFilter(1.183908F, 1.114943F, 1.649425F));
                    return new FilterGroup(filterList);
                }
            // The only LEMO_ case with a negative brightness step, -0.034483F.
            case LEMO_PB2:
                {
                    filterList.add(new BrightnessFilter(-0.034483F));
                    filterList.add(new SaturationFilter(1.04023F));
                    filterList.add(new ContrastFilter(0.988506F));
                    filterList.add(new SharpenFilter(0.275862F));
                    filterList.add(new WhiteBalanceFilter(4267.241F));
                    filterList.add(new FilmGrainFilter(1.12069F));
                    filterList.add(new RgbFilter(1.149425F, 1.04023F, 0.718391F));
                    return new FilterGroup(filterList);
                }
            // The FILM_ cases mostly start from an .acv curve and then add contrast, saturation
            // and sometimes hue or brightness steps. Contrast and saturation amounts are written
            // in the input scale of ParamConverter and converted when the filter is built, while
            // HueFilter takes its number directly. The order of steps differs by case: FILM_A4
            // puts contrast before saturation, FILM_A5 puts it last.
            case FILM_A4:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/filter_A4.acv"));
                    filterList.add(new ContrastFilter(ParamConverter.toContrast(30.0F)));
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-23.0F)));
                    filterList.add(new HueFilter(3.0F));
                    return new FilterGroup(filterList);
                }
            case FILM_A5:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/filter_A5.acv"));
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-30.0F)));
                    filterList.add(new HueFilter(-7.0F));
                    filterList.add(new ContrastFilter(ParamConverter.toContrast(100.0F)));
                    return new FilterGroup(filterList);
                }
            case FILM_A6:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/filter_A6.acv"));
                    filterList.add(new ContrastFilter(ParamConverter.toContrast(58.0F)));
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-12.0F)));
                    return new FilterGroup(filterList);
                }
            case FILM_ADEN:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/filter_ADEN.acv"));
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-52.0F)));
                    filterList.add(new ContrastFilter(ParamConverter.toContrast(-25.0F)));
                    filterList.add(new HueFilter(-5.0F));
                    return new FilterGroup(filterList);
                }
            // Converts -100 for saturation, the same input FILM_B5 and FILM_X1 use.
            case FILM_B1:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/filter_B1.acv"));
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-100.0F)));
                    return new FilterGroup(filterList);
                }
            // The only FILM_ case with no curve file: it is just converted saturation -100
            // followed by converted contrast 100.
            case FILM_B5:
                {
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-100.0F)));
                    filterList.add(new ContrastFilter(ParamConverter.toContrast(100.0F)));
                    return new FilterGroup(filterList);
                }
            case FILM_CREMA:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/filter_CREMA.acv"));
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-33.0F)));
                    filterList.add(new ContrastFilter(ParamConverter.toContrast(-50.0F)));
                    // Uses ParamConverter.toOffset for the brightness amount rather than
                    // toContrast or toSaturation.
                    filterList.add(new BrightnessFilter(ParamConverter.toOffset(5.0F)));
                    return new FilterGroup(filterList);
                }
            case FILM_HB1:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/filter_HB1.acv"));
                    filterList.add(new ContrastFilter(ParamConverter.toContrast(100.0F)));
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-40.0F)));
                    filterList.add(new HueFilter(-7.0F));
                    return new FilterGroup(filterList);
                }
            // The asset name is LUDWING.acv, spelled differently from the case label; the path
            // must stay as written for the packaged file to be found.
            case FILM_LUDWIG:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/LUDWING.acv"));
                    filterList.add(new ContrastFilter(ParamConverter.toContrast(64.0F)));
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-20.0F)));
                    filterList.add(new HueFilter(8.0F));
                    return new FilterGroup(filterList);
                }
            case FILM_M5:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/filter_M5.acv"));
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-20.0F)));
                    filterList.add(new ContrastFilter(ParamConverter.toContrast(50.0F)));
                    // Uses the one-argument HighlightShadowFilter constructor with a toOffset
                    // value; FILM_SLUMBER does the same with 7 instead of 5.
                    filterList.add(new HighlightShadowFilter(ParamConverter.toOffset(5.0F)));
                    return new FilterGroup(filterList);
                }
            case FILM_SLUMBER:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/filter_SLUMBER.acv"));
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-40.0F)));
                    filterList.add(new ContrastFilter(ParamConverter.toContrast(-7.0F)));
                    filterList.add(new HueFilter(5.0F));
                    filterList.add(new HighlightShadowFilter(ParamConverter.toOffset(7.0F)));
                    return new FilterGroup(filterList);
                }
            case FILM_T1:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/filter_T1.acv"));
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-4.0F)));
                    filterList.add(new ContrastFilter(ParamConverter.toContrast(-50.0F)));
                    filterList.add(new HueFilter(-1.0F));
                    // The colour is passed as a packed int, and setMix(0.45F) is applied before
                    // the filter is added; LOMO29 adds a SolidColorFilter without calling setMix.
                    SolidColorFilter solidColorFilter = new SolidColorFilter(-7829368);
                    solidColorFilter.setMix(0.45F);
                    filterList.add(solidColorFilter);
                    return new FilterGroup(filterList);
                }
            case FILM_X1:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/curves/acv/filter_X1.acv"));
                    filterList.add(new SaturationFilter(ParamConverter.toSaturation(-100.0F)));
                    filterList.add(new ContrastFilter(ParamConverter.toContrast(26.0F)));
                    return new FilterGroup(filterList);
                }
            // The SCENE_W_ cases each wrap one HslFilter set through the five-argument
            // setLevelsWithOutput, and every one of them passes 0.0F and 1.0F as its last two
            // values; only the first three values change between cases.
            case SCENE_W_FIREWORK:
                {
                    HslFilter sceneFilter = new HslFilter();
                    sceneFilter.setLevelsWithOutput(0.0F, 0.81F, 0.7058824F, 0.0F, 1.0F);
                    filterList.add(sceneFilter);
                    return new FilterGroup(filterList);
                }
            case SCENE_W_NIGHT:
                {
                    HslFilter sceneFilter = new HslFilter();
                    sceneFilter.setLevelsWithOutput(0.05882353F, 1.8F, 0.75686276F, 0.0F, 1.0F);
                    filterList.add(sceneFilter);
                    return new FilterGroup(filterList);
                }
            case SCENE_W_SUNSET:
                {
                    HslFilter sceneFilter = new HslFilter();
                    sceneFilter.setLevelsWithOutput(0.0F, 0.75F, 1.0F, 0.0F, 1.0F);
                    filterList.add(sceneFilter);
                    return new FilterGroup(filterList);
                }
            case SCENE_W_BACKLIT:
                {
                    HslFilter sceneFilter = new HslFilter();
                    sceneFilter.setLevelsWithOutput(0.11764706F, 1.2F, 0.9098039F, 0.0F, 1.0F);
                    filterList.add(sceneFilter);
                    return new FilterGroup(filterList);
                }
            case SCENE_W_BRIGHTEN:
                {
                    HslFilter sceneFilter = new HslFilter();
                    sceneFilter.setLevelsWithOutput(0.0F, 1.5F, 0.7921569F, 0.0F, 1.0F);
                    filterList.add(sceneFilter);
                    return new FilterGroup(filterList);
                }
            case SCENE_W_DARKEN:
                {
                    HslFilter sceneFilter = new HslFilter();
                    sceneFilter.setLevelsWithOutput(0.05490196F, 0.64F, 1.0F, 0.0F, 1.0F);
                    filterList.add(sceneFilter);
                    return new FilterGroup(filterList);
                }
            // This is the only SCENE_W_ case that does not use levels.
            case SCENE_W_LOWSAT:
                {
                    filterList.add(new LowSaturationFilter());
                    return new FilterGroup(filterList);
                }
            case SCENE_W_HIGHSAT:
                {
                    HslFilter sceneFilter = new HslFilter();
                    sceneFilter.setLevelsWithOutput(0.06666667F, 1.0F, 0.7529412F, 0.0F, 1.0F);
                    filterList.add(sceneFilter);
                    return new FilterGroup(filterList);
                }
            // The SCENE_F_ cases each wrap one tone map image from filter/Scene in a group.
            case SCENE_F_BACKLIT:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_scene_backlit.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_F_CLOUDY:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_scene_cloudy.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_F_DARKEN:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_scene_darken.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_F_FLASH:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_scene_flash.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_F_FLUORESCENT:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_scene_fluorescent.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_F_FOOD:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_scene_food.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_F_LANDSCAPE:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_scene_landscape.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_F_NIGHT:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_scene_night.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // From SCENE_F_PORTRAIT on, the file names drop the scene_ part, for example
            // filter_portrait.jpg rather than filter_scene_portrait.jpg, so new entries must copy
            // the exact asset name.
            case SCENE_F_PORTRAIT:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_portrait.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_F_SANDSNOW:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_sandsnow.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_F_SHADE:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_shade.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_F_SUNSET:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_sunset.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_F_THEATRE:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/Scene/filter_theatre.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // The SCENE_WN_ cases read their maps from filter/SceneW, a separate folder from the
            // SCENE_F_ maps.
            case SCENE_WN_FENGJING:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/SceneW/filter_w_fengjing.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_WN_SHIWU:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/SceneW/filter_w_shiwu.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            case SCENE_WN_YANHUO:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/SceneW/filter_w_yanhuo.jpg", ToneCurveMapFilter.class));
                    return new FilterGroup(filterList);
                }
            // The cases from here to SOPHIA each wrap one curve from filter/name_acv in a group.
            case SURI:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Suri.acv"));
                    return new FilterGroup(filterList);
                }
            case TAYLOR:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Taylor.acv"));
                    return new FilterGroup(filterList);
                }
            case MONROE:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Monroe.acv"));
                    return new FilterGroup(filterList);
                }
            case SHIRLEY:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Shirley.acv"));
                    return new FilterGroup(filterList);
                }
            case HEPBURN:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Hepburn.acv"));
                    return new FilterGroup(filterList);
                }
            // Loads Lily.acv, whose name differs from the case label.
            case LILIANE:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Lily.acv"));
                    return new FilterGroup(filterList);
                }
            case ALSA:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Alsa.acv"));
                    return new FilterGroup(filterList);
                }
            case GARBO:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Garbo.acv"));
                    return new FilterGroup(filterList);
                }
            case INGRID:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Ingrid.acv"));
                    return new FilterGroup(filterList);
                }
            case MIHO:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Miho.acv"));
                    return new FilterGroup(filterList);
                }
            case BETTY:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Betty.acv"));
                    return new FilterGroup(filterList);
                }
            case SOPHIA:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Sophia.acv"));
                    return new FilterGroup(filterList);
                }
            // Identical to BWRetro step for step, including the center move to (0.35, 0.35),
            // except that the final curve comes from filter/name_acv/Vivien.acv.
            case VIVIEN:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(new ExposureFilter(-0.5F));
                    center.x = 0.35F;
                    center.y = 0.35F;
                    filterList.add(new VignetteExposureFilter(center, 0.2F, -0.5F, 0.4F, 0.85F));
                    filterList.add(new VignetteContrastFilter(center, 0.7F, 1.2F, 0.2F, 0.75F));
                    filterList.add(new VignetteSharpnessFilter(center, 0.18F, -0.45F, 0.2F, 0.75F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/name_acv/Vivien.acv"));
                    return new FilterGroup(filterList);
                }
            // Builds the same list as INKWELL: the Kopan map followed by full desaturation.
            case AUDREY:
                {
                    filterList.add(FilterLoader.createMapFilter(context, "filter/BW/Kopan/map.png", ToneCurveMapFilter.class));
                    filterList.add(new SaturationFilter(0.0F));
                    return new FilterGroup(filterList);
                }
            // Each of LOMO1 to LOMO30 ends with a FilmGrainFilter built with no arguments, added
            // after all other steps.
            case LOMO1:
                {
                    // The mix is set on the curve filter before it goes into the list; the same is
                    // done with 0.6F in LOMO2, LOMO9 and LOMO16, 0.875F in LOMO3, 0.9F in LOMO5
                    // and 0.55F in LOMO10.
                    GPUImageFilter filter = FilterLoader.createCurveFilter(context, "filter/lomo/l1.acv");
                    filter.setMix(0.6F);
                    filterList.add(filter);
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Starts with a LomoSoftFilter, then the l2 curve at mix 0.6, then grain.
            case LOMO2:
                {
                    filterList.add(new LomoSoftFilter());
                    GPUImageFilter filter = FilterLoader.createCurveFilter(context, "filter/lomo/l2.acv");
                    filter.setMix(0.6F);
                    filterList.add(filter);
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // The only LOMO curve mix above 0.6 other than LOMO5's 0.9F.
            case LOMO3:
                {
                    GPUImageFilter filter = FilterLoader.createCurveFilter(context, "filter/lomo/l3.acv");
                    filter.setMix(0.875F);
                    filterList.add(filter);
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // The SHX_LOMO_ cases put FilmGrainFilter(0.95F) before their curve, the reverse of
            // the LOMO cases, which add grain last.
            case SHX_LOMO_1:
                {
                    filterList.add(new FilmGrainFilter(0.95F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_lomo/shx_lomo_1.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_LOMO_2:
                {
                    filterList.add(new FilmGrainFilter(0.95F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_lomo/shx_lomo_2.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_LOMO_3:
                {
                    filterList.add(new FilmGrainFilter(0.95F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_lomo/shx_lomo_3.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_LOMO_4:
                {
                    filterList.add(new FilmGrainFilter(0.95F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_lomo/shx_lomo_4.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_LOMO_5:
                {
                    filterList.add(new FilmGrainFilter(0.95F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_lomo/shx_lomo_5.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_LOMO_6:
                {
                    filterList.add(new FilmGrainFilter(0.95F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_lomo/shx_lomo_6.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_LOMO_7:
                {
                    filterList.add(new FilmGrainFilter(0.95F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_lomo/shx_lomo_7.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_LOMO_8:
                {
                    filterList.add(new FilmGrainFilter(0.95F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_lomo/shx_lomo_8.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_LOMO_9:
                {
                    filterList.add(new FilmGrainFilter(0.95F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_lomo/shx_lomo_9.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_LOMO_10:
                {
                    filterList.add(new FilmGrainFilter(0.95F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_lomo/shx_lomo_10.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_LOMO_11:
                {
                    filterList.add(new FilmGrainFilter(0.95F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_lomo/shx_lomo_11.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_LOMO_12:
                {
                    // The only SHX_LOMO_ case using the two-argument grain constructor, with 0.5F
                    // as the extra value.
                    filterList.add(new FilmGrainFilter(0.95F, 0.5F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_lomo/shx_lomo_12.acv"));
                    return new FilterGroup(filterList);
                }
            // The SHX_PURE_ cases wrap one curve each, with no other step.
            case SHX_PURE_1:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure/shx_pure_1.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_2:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure/shx_pure_2.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_3:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure/shx_pure_3.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_4:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure/shx_pure_4.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_5:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure/shx_pure_5.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_6:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure/shx_pure_6.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_7:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure/shx_pure_7.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_8:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure/shx_pure_8.acv"));
                    return new FilterGroup(filterList);
                }
            // The SHX_PURE_S_ cases put SaturationFilter(0.7F) before their curve, so they differ
            // from SHX_PURE_ by that step as well as by curve file.
            case SHX_PURE_S_1:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_1.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_S_2:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_2.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_S_3:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_3.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_S_4:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_4.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_S_5:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_5.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_S_6:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_6.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_S_7:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_7.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_S_8:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_8.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_S_9:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_9.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_S_10:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_10.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_S_11:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_11.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_PURE_S_12:
                {
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_pure_s/shx_pure_s_12.acv"));
                    return new FilterGroup(filterList);
                }
            // The SHX_FILM_ cases wrap one curve each from filter/shx_film.
            case SHX_FILM_1:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film/shx_film_1.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_2:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film/shx_film_2.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_3:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film/shx_film_3.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_4:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film/shx_film_4.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_5:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film/shx_film_5.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_6:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film/shx_film_6.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_7:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film/shx_film_7.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_8:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film/shx_film_8.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_9:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film/shx_film_9.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_10:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film/shx_film_10.acv"));
                    return new FilterGroup(filterList);
                }
            // The SHX_FILM_S_ cases use SaturationFilter(0.6F) before their curve.
            case SHX_FILM_S_1:
                {
                    filterList.add(new SaturationFilter(0.6F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film_s/shx_film_s_1.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_S_2:
                {
                    filterList.add(new SaturationFilter(0.6F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film_s/shx_film_s_2.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_S_3:
                {
                    filterList.add(new SaturationFilter(0.6F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film_s/shx_film_s_3.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_S_4:
                {
                    filterList.add(new SaturationFilter(0.6F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film_s/shx_film_s_4.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_S_5:
                {
                    filterList.add(new SaturationFilter(0.6F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film_s/shx_film_s_5.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_FILM_S_6:
                {
                    filterList.add(new SaturationFilter(0.6F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_film_s/shx_film_s_6.acv"));
                    return new FilterGroup(filterList);
                }
            // The SHX_RETRO_ cases wrap one curve each from filter/shx_retro.
            case SHX_RETRO_1:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_1.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_2:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_2.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_3:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_3.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_4:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_4.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_5:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_5.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_6:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_6.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_7:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_7.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_8:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_8.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_9:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_9.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_10:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_10.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_11:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_11.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_12:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_12.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_13:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro/shx_retro_13.acv"));
                    return new FilterGroup(filterList);
                }
            // The SHX_RETRO_S_ cases use SaturationFilter(0.57F) before their curve.
            case SHX_RETRO_S_1:
                {
                    filterList.add(new SaturationFilter(0.57F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_1.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_S_2:
                {
                    filterList.add(new SaturationFilter(0.57F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_2.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_S_3:
                {
                    filterList.add(new SaturationFilter(0.57F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_3.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_S_4:
                {
                    filterList.add(new SaturationFilter(0.57F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_4.acv"));
                    return new FilterGroup(filterList);
                }
            case SHX_RETRO_S_5:
                {
                    filterList.add(new SaturationFilter(0.57F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/shx_retro_s/shx_retro_s_5.acv"));
                    return new FilterGroup(filterList);
                }
            // Saturation 0.63, one levels filter, the l4 curve, a blend, OpacityFilter(0.14F),
            // then grain, in that order.
            case LOMO4:
                {
                    filterList.add(new SaturationFilter(0.63F));
                    HslFilter hslFilter = new HslFilter();
                    // The three-argument setLevels form; other cases use setLevelsWithOutput,
                    // which takes two more values.
                    hslFilter.setLevels(0.0F, 0.71F, 0.8901961F);
                    filterList.add(hslFilter);
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/lomo/l4.acv"));
                    // createBlendFilter gets only the blend class here, as in the BLEND_ cases,
                    // with no image or colour passed in this method.
                    filterList.add(FilterLoader.createBlendFilter(context, OverlayBlendFilter.class));
                    filterList.add(new OpacityFilter(0.14F));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Only the l5 curve at mix 0.9 and grain.
            case LOMO5:
                {
                    GPUImageFilter filter = FilterLoader.createCurveFilter(context, "filter/lomo/l5.acv");
                    filter.setMix(0.9F);
                    filterList.add(filter);
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Saturation 0.75 before the l6 curve at full mix.
            case LOMO6:
                {
                    filterList.add(new SaturationFilter(0.75F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/lomo/l6.acv"));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // One HslFilter gets both the three-value master levels and five-value red-channel
            // levels before it is added, so both settings live in a single list entry.
            case LOMO7:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.0F, 0.42F, 0.92156863F);
                    hslFilter.setRedLevelsWithOutput(0.0F, 1.56F, 0.7019608F, 0.39215687F, 0.48235294F);
                    filterList.add(hslFilter);
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // The l8 curve is followed by a split tone in which only the shadows are set, through
            // setShadows rather than the constructor.
            case LOMO8:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/lomo/l8.acv"));
                    SplitToneFilter splitToneFilter = new SplitToneFilter();
                    splitToneFilter.setShadows(new float[]{-0.1F, -0.135F, 0.0F});
                    // The split tone built with no arguments has preserve luminosity switched off
                    // by this setter; LOMO12 and LOMO21 do the same, while LOMO22 and LOMO23 leave
                    // it as constructed.
                    splitToneFilter.setPreserveLuminosity(false);
                    filterList.add(splitToneFilter);
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // The l9 curve at mix 0.6, then a five-value levels filter, then grain.
            case LOMO9:
                {
                    GPUImageFilter filter = FilterLoader.createCurveFilter(context, "filter/lomo/l9.acv");
                    filter.setMix(0.6F);
                    filterList.add(filter);
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.0F, 0.8F, 1.0F, 0.13333334F, 0.8627451F);
                    filterList.add(hslFilter);
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Saturation 0.85 before the l10 curve, which is mixed at 0.55, the lowest curve mix
            // in this method.
            case LOMO10:
                {
                    filterList.add(new SaturationFilter(0.85F));
                    GPUImageFilter filter = FilterLoader.createCurveFilter(context, "filter/lomo/l10.acv");
                    filter.setMix(0.55F);
                    filterList.add(filter);
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // The split tone gets its three bands inline, in the same argument order as the
            // shadows, midtones, highlights locals in later cases; then an exclusion colour blend,
            // the l11 curve and grain.
            case LOMO11:
                {
                    filterList.add(new SplitToneFilter(new float[]{0.0F, -0.05F, 0.0F},
                            new float[]{-0.12F, 0.09F, -0.03F}, new float[]{0.0F, -0.065F, 0.13F}));
                    // createColorBlendFilter takes the colour as a packed int, followed by the
                    // blend class; the int is passed on unchanged.
                    filterList.add(FilterLoader.createColorBlendFilter(context, 863504640, ExclusionBlendFilter.class));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/lomo/l11.acv"));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Starts with OpacityFilter(0.6F) as the first list entry, ahead of the split tone and
            // two colour blends.
            case LOMO12:
                {
                    filterList.add(new OpacityFilter(0.6F));
                    SplitToneFilter splitToneFilter = new SplitToneFilter();
                    splitToneFilter.setShadows(new float[]{0.0F, 0.0F, 0.105F});
                    splitToneFilter.setMidtones(new float[]{-0.23F, 0.01F, -0.16F});
                    splitToneFilter.setPreserveLuminosity(false);
                    filterList.add(splitToneFilter);
                    // Two colour blends in a row, soft light then lighten, each with its own
                    // packed colour.
                    filterList.add(FilterLoader.createColorBlendFilter(context, -5456156, SoftLightBlendFilter.class));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -16767389, LightenBlendFilter.class));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // A single soft light colour blend followed by grain.
            case LOMO13:
                {
                    filterList.add(FilterLoader.createColorBlendFilter(context, -9652759, SoftLightBlendFilter.class));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Saturation 1.21, the l14 curve, an exclusion colour blend, a SharpenFilter with
            // default values, then grain.
            case LOMO14:
                {
                    filterList.add(new SaturationFilter(1.21F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/lomo/l14.acv"));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -16185051, ExclusionBlendFilter.class));
                    filterList.add(new SharpenFilter());
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Two separate HslFilters surround the l15 curve.
            case LOMO15:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.11372549F, 0.8745098F);
                    filterList.add(hslFilter);
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/lomo/l15.acv"));
                    // Reassigning the variable does not change the first HslFilter, which is
                    // already in the list, so the list ends up with two distinct levels filters.
                    hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.1764706F, 1.16F, 0.8784314F, 0.08627451F, 0.85882354F);
                    filterList.add(hslFilter);
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // The l16 curve is added twice: once at mix 0.6 and once at full mix through a second
            // createCurveFilter call.
            case LOMO16:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.11764706F, 0.7F, 1.0F, 0.19215687F, 1.0F);
                    filterList.add(hslFilter);
                    GPUImageFilter filter = FilterLoader.createCurveFilter(context, "filter/lomo/l16.acv");
                    filter.setMix(0.6F);
                    filterList.add(filter);
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/lomo/l16.acv"));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Inline split tone, a five-value levels filter, then OpacityFilter(0.6F) and grain.
            case LOMO17:
                {
                    filterList.add(new SplitToneFilter(new float[]{-0.21F, -0.04F, 0.365F},
                            new float[]{-0.115F, 0.065F, 0.15F}, new float[]{0.21F, -0.01F, -0.335F}));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.03529412F, 1.74F, 0.80784315F, 0.09803922F, 0.8980392F);
                    filterList.add(hslFilter);
                    filterList.add(new OpacityFilter(0.6F));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // The master levels filter comes before the l18 curve, and a HueFilter with default
            // values follows the curve.
            case LOMO18:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.0F, 0.6F, 1.0F);
                    filterList.add(hslFilter);
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/lomo/l18.acv"));
                    // The only HueFilter in this method built with no argument.
                    filterList.add(new HueFilter());
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Brightness -0.25 and contrast 2.0 come before the l19 curve, and two more brightness
            // and contrast pairs follow the split tone: brightness 0.27 then contrast 0.76, then
            // brightness 0.03 then contrast 1.11.
            case LOMO19:
                {
                    filterList.add(new BrightnessFilter(-0.25F));
                    filterList.add(new ContrastFilter(2.0F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/lomo/l19.acv"));
                    // The four-argument constructor with false, also used by LOMO24, LOMO25 and
                    // FILM_NIGHT_FATE_6.
                    filterList.add(new SplitToneFilter(new float[]{0.0F, -0.025F, 0.12F},
                            new float[]{0.0F, 0.0F, 0.31F}, new float[]{0.0F, -0.015F, -0.065F}, false));
                    filterList.add(new BrightnessFilter(0.27F));
                    filterList.add(new ContrastFilter(0.76F));
                    filterList.add(new BrightnessFilter(0.03F));
                    filterList.add(new ContrastFilter(1.11F));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Contrast 1.25 before the l20 curve, then grain.
            case LOMO20:
                {
                    filterList.add(new ContrastFilter(1.25F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/lomo/l20.acv"));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Only midtones are set on this split tone, and preserve luminosity is switched off.
            case LOMO21:
                {
                    SplitToneFilter splitToneFilter = new SplitToneFilter();
                    splitToneFilter.setMidtones(new float[]{-0.125F, 0.0F, 0.135F});
                    splitToneFilter.setPreserveLuminosity(false);
                    filterList.add(splitToneFilter);
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Two split tones built with no arguments, each given its own midtones array, on
            // either side of a multiply colour blend; unlike LOMO21 neither calls
            // setPreserveLuminosity.
            case LOMO22:
                {
                    SplitToneFilter splitToneFilter = new SplitToneFilter();
                    splitToneFilter.setMidtones(new float[]{0.195F, 0.0F, -0.37F});
                    filterList.add(splitToneFilter);
                    filterList.add(FilterLoader.createColorBlendFilter(context, -2613, MultiplyBlendFilter.class));
                    SplitToneFilter secondSplitToneFilter = new SplitToneFilter();
                    secondSplitToneFilter.setMidtones(new float[]{0.315F, 0.0F, 0.0F});
                    filterList.add(secondSplitToneFilter);
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // The same structure and the same multiply colour as LOMO22, with different midtones:
            // {0.415, 0, 0} first and {-0.24, 0, 0.11} second.
            case LOMO23:
                {
                    SplitToneFilter splitToneFilter = new SplitToneFilter();
                    splitToneFilter.setMidtones(new float[]{0.415F, 0.0F, 0.0F});
                    filterList.add(splitToneFilter);
                    filterList.add(FilterLoader.createColorBlendFilter(context, -2613, MultiplyBlendFilter.class));
                    SplitToneFilter secondSplitToneFilter = new SplitToneFilter();
                    secondSplitToneFilter.setMidtones(new float[]{-0.24F, 0.0F, 0.11F});
                    filterList.add(secondSplitToneFilter);
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Reuses the shared arrays for four split tones. Traced values: first mid {-0.315,
            // -0.085, 0.23}, high {0, 0, -0.5}; second mid {0.125, 0, 0.185}, high {0, 0, 0};
            // third mid {-0.19, 0, 0.22}, because midtones[1] is still 0 from the second step;
            // fourth mid {-0.305, -0.095, -0.105}. Shadows stay {0, 0, 0} throughout.
            case LOMO24:
                {
                    midtones[0] = -0.315F;
                    midtones[1] = -0.085F;
                    midtones[2] = 0.23F;
                    highlights[2] = -0.5F;
                    // Only this first split tone uses the three-argument constructor; the later
                    // three in this case pass false as a fourth argument.
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.0F, 1.23F, 0.7647059F);
                    filterList.add(hslFilter);
                    // Resets highlights[2] to 0, so from here on every highlight band is back to
                    // zero.
                    midtones[0] = 0.125F;
                    midtones[1] = 0.0F;
                    midtones[2] = 0.185F;
                    highlights[2] = 0.0F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights, false));
                    // Only two midtone entries change; midtones[1] keeps the 0.0F set just above.
                    midtones[0] = -0.19F;
                    midtones[2] = 0.22F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights, false));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -2104, MultiplyBlendFilter.class));
                    // All three midtone entries are overwritten for the last split tone.
                    midtones[0] = -0.305F;
                    midtones[1] = -0.095F;
                    midtones[2] = -0.105F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights, false));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Two split tones, both built with false. First: shadows {0, 0, 0.33}, mid {0, 0,
            // -0.195}, high {0, 0.145, 0}. Then every entry that was non-zero is reassigned,
            // giving shadows {0, 0, 0}, mid {-0.45, -0.32, -0.45}, high {-0.085, 0, 0} for the
            // second.
            case LOMO25:
                {
                    midtones[2] = -0.195F;
                    highlights[1] = 0.145F;
                    shadows[2] = 0.33F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights, false));
                    midtones[0] = -0.45F;
                    midtones[1] = -0.32F;
                    midtones[2] = -0.45F;
                    highlights[0] = -0.085F;
                    highlights[1] = 0.0F;
                    shadows[2] = 0.0F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights, false));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // A single split tone with shadows {-0.49, 0, 0}, mid {0, -0.29, -0.145} and high {0,
            // 0, 0.175}, followed by a multiply colour blend.
            case LOMO26:
                {
                    midtones[1] = -0.29F;
                    midtones[2] = -0.145F;
                    highlights[2] = 0.175F;
                    shadows[0] = -0.49F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -2063609232, MultiplyBlendFilter.class));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // First split tone: shadows {-0.49, 0, 0}, mid {0, 0, -0.125}, high {0, 0, 0.13}. The
            // next four assignments zero those entries and set shadows[2] to 0.34, so the second
            // split tone holds only the shadow value {0, 0, 0.34}.
            case LOMO27:
                {
                    midtones[2] = -0.125F;
                    highlights[2] = 0.13F;
                    shadows[0] = -0.49F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    midtones[2] = 0.0F;
                    highlights[2] = 0.0F;
                    shadows[0] = 0.0F;
                    shadows[2] = 0.34F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    // The multiply colour blend and OpacityFilter(0.55F) come after both split
                    // tones.
                    filterList.add(FilterLoader.createColorBlendFilter(context, -9559, MultiplyBlendFilter.class));
                    filterList.add(new OpacityFilter(0.55F));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Full desaturation and the l28 curve before a split tone with shadows {0.145, 0,
            // 0.085}, mid {-0.055, 0, 0.08} and zero highlights; then a multiply colour blend and
            // OpacityFilter(0.09F).
            case LOMO28:
                {
                    filterList.add(new SaturationFilter(0.0F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/lomo/l28.acv"));
                    midtones[0] = -0.055F;
                    midtones[2] = 0.08F;
                    shadows[0] = 0.145F;
                    shadows[2] = 0.085F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -19456, MultiplyBlendFilter.class));
                    filterList.add(new OpacityFilter(0.09F));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Sets entries in all three bands: shadows {0.055, -0.245, -0.27}, mid {0.315, 0.3,
            // 0.345}, high {0, 0.12, 0.26}.
            case LOMO29:
                {
                    midtones[0] = 0.315F;
                    midtones[1] = 0.3F;
                    midtones[2] = 0.345F;
                    shadows[0] = 0.055F;
                    shadows[1] = -0.245F;
                    shadows[2] = -0.27F;
                    highlights[1] = 0.12F;
                    highlights[2] = 0.26F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    // The SolidColorFilter and the following multiply blend receive the same
                    // packed int; this SolidColorFilter is added without setMix, unlike the one in
                    // FILM_T1.
                    filterList.add(new SolidColorFilter(-3417159));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -3417159, MultiplyBlendFilter.class));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // First split tone: mid {0.23, -0.145, 0.03}, high {-0.25, 0.05, -0.15}. An exclusion
            // colour blend and OpacityFilter(0.51F) follow, then the arrays are reassigned for the
            // second split tone.
            case LOMO30:
                {
                    midtones[0] = 0.23F;
                    midtones[1] = -0.145F;
                    midtones[2] = 0.03F;
                    highlights[0] = -0.25F;
                    highlights[1] = 0.05F;
                    highlights[2] = -0.15F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -16763238, ExclusionBlendFilter.class));
                    filterList.add(new OpacityFilter(0.51F));
                    // After these six assignments the second split tone holds mid {0, -0.17,
                    // -0.01} and all-zero highlights; shadows were never set in this case, so they
                    // are zero for both.
                    midtones[0] = 0.0F;
                    midtones[1] = -0.17F;
                    midtones[2] = -0.01F;
                    highlights[0] = 0.0F;
                    highlights[1] = 0.0F;
                    highlights[2] = 0.0F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(new FilmGrainFilter());
                    return new FilterGroup(filterList);
                }
            // Every HALO case starts with the same softlight.acv curve and ends with a HaloFilter.
            // HALO1 and HALO3 differ only in that last value, 0.8F against 0.4F.
            case HALO1:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/softlight.acv"));
                    // The two-argument WhiteBalanceFilter; the SCENE_ and LEMO_ cases use the
                    // one-argument form.
                    filterList.add(new WhiteBalanceFilter(4850.0F, 40.0F));
                    filterList.add(new HaloFilter(0.8F));
                    return new FilterGroup(filterList);
                }
            case HALO2:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/softlight.acv"));
                    filterList.add(new WhiteBalanceFilter(4490.0F, 0.0F));
                    // The saturation amount is given as a whole-number percent and converted by
                    // PercentScale.percentToRange before construction; HALO4 to HALO7 do the same
                    // with 34, 36, 25 and 40.
                    filterList.add(new SaturationFilter(PercentScale.percentToRange(42)));
                    filterList.add(new HaloFilter(0.4F));
                    return new FilterGroup(filterList);
                }
            case HALO3:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/softlight.acv"));
                    filterList.add(new WhiteBalanceFilter(4850.0F, 40.0F));
                    filterList.add(new HaloFilter(0.4F));
                    return new FilterGroup(filterList);
                }
            case HALO4:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/softlight.acv"));
                    filterList.add(new WhiteBalanceFilter(7900.0F, 0.0F));
                    filterList.add(new SaturationFilter(PercentScale.percentToRange(34)));
                    filterList.add(new HaloFilter(0.4F));
                    return new FilterGroup(filterList);
                }
            // The only HALO case with no white balance step.
            case HALO5:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/softlight.acv"));
                    filterList.add(new SaturationFilter(PercentScale.percentToRange(36)));
                    filterList.add(new HaloFilter(0.2F));
                    return new FilterGroup(filterList);
                }
            // HALO6 and HALO7 put saturation before white balance, the reverse of HALO2 and HALO4.
            case HALO6:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/softlight.acv"));
                    filterList.add(new SaturationFilter(PercentScale.percentToRange(25)));
                    filterList.add(new WhiteBalanceFilter(6300.0F, 0.0F));
                    filterList.add(new HaloFilter(0.4F));
                    return new FilterGroup(filterList);
                }
            case HALO7:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/softlight.acv"));
                    filterList.add(new SaturationFilter(PercentScale.percentToRange(40)));
                    filterList.add(new WhiteBalanceFilter(4300.0F, 90.0F));
                    filterList.add(new HaloFilter(0.64F));
                    return new FilterGroup(filterList);
                }
            // The season cases here return their own filter classes, built with no arguments and
            // no context.
            case SEASON_SPRING_GLORIOUS_BABY:
                return new SpringGloriousBabyFilter();
            case SEASON_SPRING_BLOSSOM:
                return new SpringBlossomFilter();
            case SEASON_SPRING_LIGHT:
                return new SpringLightFilter();
            // Brightness 0.04, the first summer curve, brightness 0.13, a per-channel levels
            // filter, then the second curve.
            case SEASON_SUMMER_CLASSIC:
                {
                    filterList.add(new BrightnessFilter(0.04F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/season/summer/classic_1.acv"));
                    filterList.add(new BrightnessFilter(0.13F));
                    HslFilter hslFilter = new HslFilter();
                    // Red, green and blue each get three-value levels on the same HslFilter, so
                    // the three channel settings share one list entry.
                    hslFilter.setRedLevels(0.0F, 0.94F, 1.0F);
                    hslFilter.setGreenLevels(0.0F, 0.96F, 1.0F);
                    hslFilter.setBlueLevels(0.05490196F, 0.89F, 0.96862745F);
                    filterList.add(hslFilter);
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/season/summer/classic_2.acv"));
                    return new FilterGroup(filterList);
                }
            case SEASON_SUMMER_INDIAN:
                return new SummerIndianFilter();
            case SEASON_SUMMER_DAY:
                return new SummerDayFilter();
            // Master levels, ExposureFilter(0.355F) and SaturationFilter(1.1F) come before the
            // curve.
            case SEASON_AUTUMN_DAWOOD_HAMADA:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.078431375F, 1.0F, 1.0F);
                    filterList.add(hslFilter);
                    filterList.add(new ExposureFilter(0.355F));
                    filterList.add(new SaturationFilter(1.1F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/season/autumn/dawood_hamada.acv"));
                    return new FilterGroup(filterList);
                }
            case SEASON_AUTUMN_GENTLE:
                return new AutumnGentleFilter();
            case SEASON_AUTUMN_PREMIUM:
                return new AutumnPremiumFilter();
            // Saturation 1.3 and a five-value levels filter precede a curve built as a
            // WinterIcedFilter.
            case SEASON_WINTER_ICED:
                {
                    filterList.add(new SaturationFilter(1.3F));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.09019608F, 1.16F, 0.88235295F, 0.07058824F, 0.9607843F);
                    filterList.add(hslFilter);
                    // createCurveFilterOfType loads the curve into the given filter class instead
                    // of a plain curve filter; SEASON_WINTER_SOFT_BROWN below returns its typed
                    // curve filter bare.
                    filterList.add(FilterLoader.createCurveFilterOfType(context, "filter/season/winter/iced.acv",
                            WinterIcedFilter.class));
                    return new FilterGroup(filterList);
                }
            case SEASON_WINTER_SNAPPY_BABY:
                return new WinterSnappyBabyFilter();
            case SEASON_WINTER_SOFT_BROWN:
                return FilterLoader.createCurveFilterOfType(context, "filter/season/winter/soft_brown.acv",
                        WinterSoftBrownFilter.class);
            // Two plain curves, then SweetPremiumFilter, which is built with no arguments.
            case SWEET_PREMIUM:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/sweet/premium_1.acv"));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/sweet/premium_2.acv"));
                    filterList.add(new SweetPremiumFilter());
                    return new FilterGroup(filterList);
                }
            // FadeFilter with -1.0F; FADE_WHITE_WASH is the other case here that passes a negative
            // fade.
            case SWEET_ACTION:
                return new FadeFilter(-1.0F);
            // A master levels filter, then a second HslFilter holding per-channel settings for
            // red, green and blue.
            case SWEET_CERULEAN_BLUE:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.0F, 1.23F, 1.0F);
                    filterList.add(hslFilter);
                    HslFilter channelFilter = new HslFilter();
                    channelFilter.setRedLevelsWithOutput(0.0F, 1.1F, 1.0F, 0.0F, 0.827451F);
                    channelFilter.setGreenLevels(0.0F, 1.0F, 0.98039216F);
                    channelFilter.setBlueLevels(0.0F, 1.0F, 0.85490197F);
                    filterList.add(channelFilter);
                    return new FilterGroup(filterList);
                }
            // Master levels at (0, 0.81, 1), then per-channel five-value levels in a second
            // HslFilter.
            case SWEET_DEEP_PURPLE:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.0F, 0.81F, 1.0F);
                    filterList.add(hslFilter);
                    HslFilter channelFilter = new HslFilter();
                    channelFilter.setRedLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.11764706F, 1.0F);
                    channelFilter.setGreenLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.0F, 0.95686275F);
                    channelFilter.setBlueLevelsWithOutput(0.0F, 1.11F, 1.0F, 0.078431375F, 1.0F);
                    filterList.add(channelFilter);
                    return new FilterGroup(filterList);
                }
            // Master levels with output first, per-channel levels second, then
            // OpacityFilter(0.65F).
            case SWEET_HAZY_TEAL:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.09803922F, 1.29F, 1.0F, 0.25490198F, 1.0F);
                    filterList.add(hslFilter);
                    HslFilter channelFilter = new HslFilter();
                    channelFilter.setRedLevels(0.17254902F, 1.1F, 0.95686275F);
                    channelFilter.setGreenLevelsWithOutput(0.0F, 1.14F, 1.0F, 0.023529412F, 1.0F);
                    channelFilter.setBlueLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.06666667F, 0.9372549F);
                    filterList.add(channelFilter);
                    filterList.add(new OpacityFilter(0.65F));
                    return new FilterGroup(filterList);
                }
            // The per-channel filter sets only red and blue; green is left as constructed.
            case SWEET_LAVENDER_HAZE:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.07450981F, 1.24F, 1.0F, 0.1882353F, 1.0F);
                    filterList.add(hslFilter);
                    HslFilter channelFilter = new HslFilter();
                    channelFilter.setRedLevelsWithOutput(0.11372549F, 1.08F, 0.99215686F, 0.2901961F, 0.98039216F);
                    channelFilter.setBlueLevelsWithOutput(0.10980392F, 1.07F, 1.0F, 0.2901961F, 0.93333334F);
                    filterList.add(channelFilter);
                    return new FilterGroup(filterList);
                }
            // Returns the HslFilter bare. Its three channel settings are close to
            // SWEET_DEEP_PURPLE's second filter, differing in the red fourth value (0.10980392F
            // against 0.11764706F) and the blue second value (1.0F against 1.11F).
            case SWEET_MAGENTA:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setRedLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.10980392F, 1.0F);
                    hslFilter.setGreenLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.0F, 0.95686275F);
                    hslFilter.setBlueLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.078431375F, 1.0F);
                    return hslFilter;
                }
            // Returns one bare HslFilter with only blue-channel levels set.
            case SWEET_MORNING_GLOW:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setBlueLevels(0.0F, 1.3F, 1.0F);
                    return hslFilter;
                }
            // Curve, soft light blend, split tone, screen blend, levels, second curve and
            // FadeFilter(0.05F), in that order.
            case SWEET_PRIMUEM:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/sweet/primuem_1.acv"));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 142677526, SoftLightBlendFilter.class));
                    // Traced split tone values: shadows {0, -0.06, -0.06}, mid {-0.06, -0.03,
                    // 0.115}, high {-0.06, 0, 0.025}.
                    midtones[0] = -0.06F;
                    midtones[1] = -0.03F;
                    midtones[2] = 0.115F;
                    shadows[1] = -0.06F;
                    shadows[2] = -0.06F;
                    highlights[0] = -0.06F;
                    highlights[2] = 0.025F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 993300109, ScreenBlendFilter.class));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.08235294F, 0.77F, 1.0F, 0.12941177F, 1.0F);
                    filterList.add(hslFilter);
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/sweet/primuem_2.acv"));
                    filterList.add(new FadeFilter(0.05F));
                    return new FilterGroup(filterList);
                }
            // SWEET_ROMANCE and SWEET_RUSTY_TINT return typed curve filters bare; SWEET_SO_COOL
            // returns its class built with no arguments.
            case SWEET_ROMANCE:
                return FilterLoader.createCurveFilterOfType(context, "filter/sweet/romance.acv", RomanceFilter.class);
            case SWEET_RUSTY_TINT:
                return FilterLoader.createCurveFilterOfType(context, "filter/sweet/rusty_tint.acv", RustyTintFilter.class);
            case SWEET_SO_COOL:
                return new SoCoolFilter();
            // The levels filter comes before the sweet curve.
            case SWEET_SWEET:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.0F, 1.5F, 1.0F, 0.078431375F, 1.0F);
                    filterList.add(hslFilter);
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/sweet/sweet.acv"));
                    return new FilterGroup(filterList);
                }
            // Returned bare, with no group around the curve.
            case SWEET_SWEETFALLEMBRACE:
                return FilterLoader.createCurveFilter(context, "filter/sweet/sweet_fall_embrace.acv");
            // Two curves with levels filters around them; the first curve is read from
            // filter/sweet and the second from filter/fresh.
            case SWEET_WAKE_UP:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/sweet/wake_up_1.acv"));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.050980393F, 1.13F, 1.0F, 0.13725491F, 0.9529412F);
                    filterList.add(hslFilter);
                    // The variable is reassigned to a new HslFilter, so the one above stays in the
                    // list as a separate entry.
                    hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.0F, 1.0F);
                    hslFilter.setBlueLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.20784314F, 0.89411765F);
                    filterList.add(hslFilter);
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/fresh/wake_up_2.acv"));
                    // The third HslFilter sets only blue with output and green levels.
                    hslFilter = new HslFilter();
                    hslFilter.setBlueLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.0F, 1.0F);
                    hslFilter.setGreenLevels(0.0F, 1.11F, 1.0F);
                    filterList.add(hslFilter);
                    return new FilterGroup(filterList);
                }
            // FADE_BEAUTIFULLY returns a typed curve filter bare and FADE_COOL_HAZE returns its
            // class built with no arguments.
            case FADE_BEAUTIFULLY:
                return FilterLoader.createCurveFilterOfType(context, "filter/fade/beautifully.acv", BeautifulFilter.class);
            case FADE_COOL_HAZE:
                return new CoolHazeFilter();
            // Returns a single soft light colour blend bare; SWEET_CUSTOM_CLEAN_LIGHT further down
            // builds the same filter with the same colour int.
            case FADE_CUSTOM_CLEAN_LIGHT:
                return FilterLoader.createColorBlendFilter(context, -65794, SoftLightBlendFilter.class);
            // Levels, contrast 0.8, fade 0.25, saturation 0.45, exposure 0.06, then a soft light
            // colour blend.
            case FADE_DARK_DESATURATE:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.039215688F, 1.0F, 1.0F);
                    filterList.add(hslFilter);
                    filterList.add(new ContrastFilter(0.8F));
                    filterList.add(new FadeFilter(0.25F));
                    filterList.add(new SaturationFilter(0.45F));
                    filterList.add(new ExposureFilter(0.06F));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 450746289, SoftLightBlendFilter.class));
                    return new FilterGroup(filterList);
                }
            // An exclusion colour blend first, then levels on red and blue only.
            case FADE_DIFFUSED_MATTE:
                {
                    filterList.add(FilterLoader.createColorBlendFilter(context, -620159955, ExclusionBlendFilter.class));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setRedLevels(0.0F, 1.03F, 0.99607843F);
                    hslFilter.setBlueLevels(0.0F, 0.97F, 1.0F);
                    filterList.add(hslFilter);
                    return new FilterGroup(filterList);
                }
            // Curve, levels, FadeFilter(0.12F), saturation 0.88, contrast 0.96 and exposure 0.03,
            // in that order.
            case FADE_EVERYDAY:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/fade/everyday.acv"));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.039215688F, 1.1F, 0.9607843F);
                    filterList.add(hslFilter);
                    filterList.add(new FadeFilter(0.12F));
                    filterList.add(new SaturationFilter(0.88F));
                    filterList.add(new ContrastFilter(0.96F));
                    filterList.add(new ExposureFilter(0.03F));
                    return new FilterGroup(filterList);
                }
            // The same BrightnessFilter(0.07F) is added once before and once after the lime curve,
            // as two separate filters.
            case FADE_LIME:
                {
                    filterList.add(new BrightnessFilter(0.07F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/fade/lime.acv"));
                    filterList.add(new BrightnessFilter(0.07F));
                    return new FilterGroup(filterList);
                }
            // Contrast 1.34 and saturation 0.81, then three colour blends in a row: normal, screen
            // and lighten.
            case FADE_LUCID:
                {
                    filterList.add(new ContrastFilter(1.34F));
                    filterList.add(new SaturationFilter(0.81F));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 704643071, NormalBlendFilter.class));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 451103820, ScreenBlendFilter.class));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 447183225, LightenBlendFilter.class));
                    return new FilterGroup(filterList);
                }
            // Saturation 0.55, an additive colour blend, saturation 0.7, then the retro curve; the
            // two saturation steps are separate list entries.
            case FADE_RETRO:
                {
                    filterList.add(new SaturationFilter(0.55F));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 862786269, AddBlendFilter.class));
                    filterList.add(new SaturationFilter(0.7F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/fade/retro.acv"));
                    return new FilterGroup(filterList);
                }
            // The curve is followed by FadeFilter(-0.3F).
            case FADE_WHITE_WASH:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/fade/white_wash.acv"));
                    filterList.add(new FadeFilter(-0.3F));
                    return new FilterGroup(filterList);
                }
            // Builds the same filter with the same colour int and blend class as
            // FADE_CUSTOM_CLEAN_LIGHT.
            case SWEET_CUSTOM_CLEAN_LIGHT:
                return FilterLoader.createColorBlendFilter(context, -65794, SoftLightBlendFilter.class);
            // Curve, HueFilter(12.0F), saturation 0.83, a normal colour blend, levels and contrast
            // 1.08.
            case RETRO_PS:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/ps.acv"));
                    filterList.add(new HueFilter(12.0F));
                    filterList.add(new SaturationFilter(0.83F));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 301989888, NormalBlendFilter.class));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.12941177F, 1.0F, 1.0F);
                    filterList.add(hslFilter);
                    filterList.add(new ContrastFilter(1.08F));
                    return new FilterGroup(filterList);
                }
            // Two curves in sequence, then HueFilter(1.0F) and saturation 0.52.
            case RETRO_A_VOL_1:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/a_vol_1_1.acv"));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/a_vol_1_2.acv"));
                    filterList.add(new HueFilter(1.0F));
                    filterList.add(new SaturationFilter(0.52F));
                    return new FilterGroup(filterList);
                }
            // Wraps its single curve in a group, while RETRO_A_VOL_3, 4, 12 and 22 return their
            // curves bare.
            case RETRO_A_VOL_2:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/a_vol_2_1.acv"));
                    return new FilterGroup(filterList);
                }
            case RETRO_A_VOL_3:
                return FilterLoader.createCurveFilter(context, "filter/retro/a_vol_3_1.acv");
            case RETRO_A_VOL_4:
                return FilterLoader.createCurveFilter(context, "filter/retro/a_vol_4_1.acv");
            case RETRO_A_VOL_12:
                return FilterLoader.createCurveFilter(context, "filter/retro/a_vol_12_1.acv");
            // Saturation 0.75 before the curve, the only RETRO_A_VOL_ case with a step besides
            // curves.
            case RETRO_A_VOL_20:
                {
                    filterList.add(new SaturationFilter(0.75F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/a_vol_20_1.acv"));
                    return new FilterGroup(filterList);
                }
            case RETRO_A_VOL_22:
                return FilterLoader.createCurveFilter(context, "filter/retro/a_vol_22_1.acv");
            // Curve, FadeFilter(0.39F), saturation 0.9, an exclusion colour blend, then a second
            // curve.
            case RETRO_AMBITIOUS:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/ambitious_1.acv"));
                    filterList.add(new FadeFilter(0.39F));
                    filterList.add(new SaturationFilter(0.9F));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 452954624, ExclusionBlendFilter.class));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/ambitious_2.acv"));
                    return new FilterGroup(filterList);
                }
            // createMixedCurveFilter takes a mix value, 0.5F here, as part of loading; the middle
            // curve is loaded at full strength.
            case RETRO_BRISK:
                {
                    filterList.add(FilterLoader.createMixedCurveFilter(context, "filter/retro/brisk_1.acv", 0.5F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/brisk_2.acv"));
                    filterList.add(FilterLoader.createMixedCurveFilter(context, "filter/retro/brisk_3.acv", 0.5F));
                    return new FilterGroup(filterList);
                }
            case RETRO_C_VOL_2:
                return FilterLoader.createCurveFilter(context, "filter/retro/c_vol_2_1.acv");
            case RETRO_C_VOL_8:
                return FilterLoader.createCurveFilterOfType(context, "filter/retro/c_vol_8_1.acv", Vol8RetroFilter.class);
            // Curve, then a split tone with mid {0.1, -0.215, -0.26} and the other bands zero,
            // then saturation 0.85.
            case RETRO_C_VOL_13:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/c_vol_13_1.acv"));
                    midtones[0] = 0.1F;
                    midtones[1] = -0.215F;
                    midtones[2] = -0.26F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(new SaturationFilter(0.85F));
                    return new FilterGroup(filterList);
                }
            // RETRO_CHESTNUT_BROWN, RETRO_DELICATE_BROWN, RETRO_C_VOL_8 and RETRO_PREMIUM each
            // return a typed curve filter bare.
            case RETRO_CHESTNUT_BROWN:
                return FilterLoader.createCurveFilterOfType(context, "filter/retro/chestnut_brown_1.acv",
                        ChestnutBrownFilter.class);
            // A luminosity colour blend comes before the curve and an exclusion colour blend after
            // it.
            case RETRO_CP_24:
                {
                    filterList.add(FilterLoader.createColorBlendFilter(context, 1506150620, LuminosityBlendFilter.class));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/cp_24.acv"));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 452393048, ExclusionBlendFilter.class));
                    return new FilterGroup(filterList);
                }
            case RETRO_DELICATE_BROWN:
                return FilterLoader.createCurveFilterOfType(context, "filter/retro/delicate_brown.acv", DelicateBrownFilter.class);
            // Half-mix curve, full curve, then a half-mix curve loaded as ColorLeakFilter;
            // RETRO_SPIRITED and FILM_LUST follow the same three-step pattern with their own
            // files.
            case RETRO_FLASH_BACK:
                {
                    filterList.add(FilterLoader.createMixedCurveFilter(context, "filter/retro/flash_back_1.acv", 0.5F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/flash_back_2.acv"));
                    filterList.add(FilterLoader.createMixedCurveFilterOfType(context, "filter/retro/flash_back_3.acv", 0.5F,
                            ColorLeakFilter.class));
                    return new FilterGroup(filterList);
                }
            case RETRO_PREMIUM:
                return FilterLoader.createCurveFilterOfType(context, "filter/retro/premium_1.acv", PremiumRetroFilter.class);
            // Saturation 0.8, curve, five-value levels, then a hard light colour blend.
            case RETRO_3:
                {
                    filterList.add(new SaturationFilter(0.8F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/3.acv"));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.05882353F, 0.93333334F);
                    filterList.add(hslFilter);
                    filterList.add(FilterLoader.createColorBlendFilter(context, 1303359540, HardLightBlendFilter.class));
                    return new FilterGroup(filterList);
                }
            // RETRO_17 and RETRO_VINTAGE return their own classes, built with no arguments.
            case RETRO_17:
                return new Retro17Filter();
            // Curve, then FadeFilter(0.3F).
            case RETRO_ROYAL:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/royal_1.acv"));
                    filterList.add(new FadeFilter(0.3F));
                    return new FilterGroup(filterList);
                }
            // LomoSoftFilter, two exclusion colour blends, a split tone with shadows {0.055, 0,
            // 0.055} and the other bands zero, then the curve.
            case RETRO_NIGHT_FATE:
                {
                    filterList.add(new LomoSoftFilter());
                    filterList.add(FilterLoader.createColorBlendFilter(context, -15526634, ExclusionBlendFilter.class));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -1558043296, ExclusionBlendFilter.class));
                    shadows[0] = 0.055F;
                    shadows[2] = 0.055F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/night_fate.acv"));
                    return new FilterGroup(filterList);
                }
            case RETRO_SPIRITED:
                {
                    filterList.add(FilterLoader.createMixedCurveFilter(context, "filter/retro/spirited_1.acv", 0.5F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/retro/spirited_2.acv"));
                    filterList.add(FilterLoader.createMixedCurveFilterOfType(context, "filter/retro/spirited_3.acv", 0.5F,
                            ColorLeakFilter.class));
                    return new FilterGroup(filterList);
                }
            case RETRO_VINTAGE:
                return new VintageRetroFilter();
            // Returned bare; FILM_PREMIUM_6 also returns a plain curve bare.
            case FILM_16:
                return FilterLoader.createCurveFilter(context, "filter/Film/16.acv");
            // Per-channel levels in one HslFilter, each with first value 0.003921569F, then the
            // curve.
            case FILM_3:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setRedLevels(0.003921569F, 1.0F, 1.0F);
                    hslFilter.setGreenLevels(0.003921569F, 1.0F, 1.0F);
                    hslFilter.setBlueLevels(0.003921569F, 1.0F, 0.99607843F);
                    filterList.add(hslFilter);
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/3.acv"));
                    return new FilterGroup(filterList);
                }
            // Eight steps: curve, soft light blend, split tone with mid {-0.105, -0.145, 0.205}
            // and high {0, 0, -0.065}, multiply blend, second curve, exclusion blend,
            // FadeFilter(0.08F), then BlueFilmFilter last.
            case FILM_B_VOL:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/b_vol_1.acv"));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -8938919, SoftLightBlendFilter.class));
                    midtones[0] = -0.105F;
                    midtones[1] = -0.145F;
                    midtones[2] = 0.205F;
                    highlights[2] = -0.065F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -2020108894, MultiplyBlendFilter.class));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/b_vol_2.acv"));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 1208420126, ExclusionBlendFilter.class));
                    filterList.add(new FadeFilter(0.08F));
                    filterList.add(new BlueFilmFilter());
                    return new FilterGroup(filterList);
                }
            // FILM_CARINA, FILM_CLASSIC_BLUE, FILM_COOL_BREEZE, FILM_COOLER and FILM_CP_12 each
            // return a typed curve filter bare, each from its own .acv.
            case FILM_CARINA:
                return FilterLoader.createCurveFilterOfType(context, "filter/Film/carina.acv", CarinaFilmFilter.class);
            case FILM_CLASSIC_BLUE:
                return FilterLoader.createCurveFilterOfType(context, "filter/Film/classic_blue.acv", ClassicBlueFilmFilter.class);
            case FILM_COOL_BREEZE:
                return FilterLoader.createCurveFilterOfType(context, "filter/Film/cool_breeze.acv", CoolBreezeFilmFilter.class);
            case FILM_COOLER:
                return FilterLoader.createCurveFilterOfType(context, "filter/Film/cooler.acv", CoolerFilmFilter.class);
            case FILM_CP_12:
                return FilterLoader.createCurveFilterOfType(context, "filter/Film/cp_12.acv", Cp12FilmFilter.class);
            // Starts with a curve loaded as FreeSpiritFilter, then a plain curve, a split tone
            // with mid {-0.035, 0, 0.02} and high {0.015, 0, -0.085}, then a third curve.
            case FILM_FREE_SPIRIT:
                {
                    filterList.add(FilterLoader.createCurveFilterOfType(context, "filter/Film/free_spirit_1.acv",
                            FreeSpiritFilter.class));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/free_spirit_2.acv"));
                    midtones[0] = -0.035F;
                    midtones[2] = 0.02F;
                    highlights[0] = 0.015F;
                    highlights[2] = -0.085F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/free_spirit_3.acv"));
                    return new FilterGroup(filterList);
                }
            // Exclusion and darken colour blends, curve, split tone with mid {0.035, -0.05,
            // -0.08}, then an overlay colour blend.
            case FILM_GREY_LIGHT:
                {
                    filterList.add(FilterLoader.createColorBlendFilter(context, 436247807, ExclusionBlendFilter.class));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 872403601, DarkenBlendFilter.class));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/grey_light.acv"));
                    midtones[0] = 0.035F;
                    midtones[1] = -0.05F;
                    midtones[2] = -0.08F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -1027423550, OverlayBlendFilter.class));
                    return new FilterGroup(filterList);
                }
            // Same three-step pattern as RETRO_FLASH_BACK: a half-mix curve, a full curve, and a
            // half-mix ColorLeakFilter curve.
            case FILM_LUST:
                {
                    filterList.add(FilterLoader.createMixedCurveFilter(context, "filter/Film/lust_1.acv", 0.5F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/lust_2.acv"));
                    filterList.add(FilterLoader.createMixedCurveFilterOfType(context, "filter/Film/lust_3.acv", 0.5F,
                            ColorLeakFilter.class));
                    return new FilterGroup(filterList);
                }
            // FILM_PAPRIKA and FILM_PREMIUM_31 return their own classes, built with no arguments.
            case FILM_PAPRIKA:
                return new PaprikaFilter();
            case FILM_PREMIUM_6:
                return FilterLoader.createCurveFilter(context, "filter/Film/premium_6.acv");
            // Each channel passes 0, 1, 1 as its first three values and changes only its last two,
            // then a split tone sets just midtones[1] to 0.025.
            case FILM_PREMIUM_19:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setRedLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.22745098F, 0.91764706F);
                    hslFilter.setGreenLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.03137255F, 0.9019608F);
                    hslFilter.setBlueLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.31764707F, 0.7490196F);
                    filterList.add(hslFilter);
                    midtones[1] = 0.025F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    return new FilterGroup(filterList);
                }
            case FILM_PREMIUM_31:
                return new Premium31Filter();
            // RendezvousFilter first, two curves, a split tone with mid {-0.045, 0.005, 0} and
            // high {-0.06, 0.035, 0}, then a half-mix curve.
            case FILM_RENDEZVOUS:
                {
                    filterList.add(new RendezvousFilter());
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/rendezvous_1.acv"));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/rendezvous_2.acv"));
                    midtones[0] = -0.045F;
                    midtones[1] = 0.005F;
                    highlights[0] = -0.06F;
                    highlights[1] = 0.035F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createMixedCurveFilter(context, "filter/Film/rendezvous_3.acv", 0.5F));
                    return new FilterGroup(filterList);
                }
            // Returns a typed curve filter bare.
            case FILM_18:
                return FilterLoader.createCurveFilterOfType(context, "filter/Film/18.acv", Film18Filter.class);
            // Saturation 0.45 and curve, then a split tone with mid {0.15, 0, -0.25}.
            case FILM_NIGHT_FATE_2:
                {
                    filterList.add(new SaturationFilter(0.45F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/night_fate_2.acv"));
                    midtones[0] = 0.15F;
                    midtones[2] = -0.25F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    return new FilterGroup(filterList);
                }
            // Three split tones from the shared arrays: the first, built with false, has mid
            // {-0.235, 0, 0}; the second has mid {0.2, 0, 0.03}; the third has mid {-0.105, 0,
            // 0.11}. Saturation, a curve and two colour blends sit between the first and second,
            // and another curve between the second and third.
            case FILM_NIGHT_FATE_6:
                {
                    midtones[0] = -0.235F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights, false));
                    filterList.add(new SaturationFilter(0.55F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/night_fate_6_1.acv"));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -15855326, DifferenceBlendFilter.class));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -2059065023, ExclusionBlendFilter.class));
                    midtones[0] = 0.2F;
                    midtones[2] = 0.03F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/night_fate_6_2.acv"));
                    midtones[0] = -0.105F;
                    midtones[2] = 0.11F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    return new FilterGroup(filterList);
                }
            // Saturation 1.3, a lighten colour blend, split tone with mid {-0.185, 0, 0.22},
            // NightFateFilter, curve, normal colour blend, then a second curve.
            case FILM_NIGHT_FATE_3:
                {
                    filterList.add(new SaturationFilter(1.3F));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 1505957186, LightenBlendFilter.class));
                    midtones[0] = -0.185F;
                    midtones[2] = 0.22F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(new NightFateFilter());
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/night_fate_3_1.acv"));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 536857607, NormalBlendFilter.class));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/night_fate_3_2.acv"));
                    return new FilterGroup(filterList);
                }
            // All nine band entries are set before a single split tone, followed by the curve.
            case FILM_TONING_EVOLUTION:
                {
                    midtones[0] = 0.045F;
                    midtones[1] = -0.085F;
                    midtones[2] = -0.115F;
                    shadows[0] = -0.035F;
                    shadows[1] = -0.03F;
                    shadows[2] = -0.005F;
                    highlights[0] = -0.035F;
                    highlights[1] = -0.055F;
                    highlights[2] = -0.155F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/toning_evolution.acv"));
                    return new FilterGroup(filterList);
                }
            // Same shape as FILM_TONING_EVOLUTION: every band entry is set, then one split tone
            // and the curve.
            case FILM_TONING_HAZARD:
                {
                    midtones[0] = -0.015F;
                    midtones[1] = 0.13F;
                    midtones[2] = -0.045F;
                    shadows[0] = 0.02F;
                    shadows[1] = -0.005F;
                    shadows[2] = 0.05F;
                    highlights[0] = -0.115F;
                    highlights[1] = 0.07F;
                    highlights[2] = 0.045F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/toning_hazard.acv"));
                    return new FilterGroup(filterList);
                }
            // A hue colour blend and two HslFilters come before the split tone. The split tone
            // sets only indices 0 and 1 of each band, so index 2 stays 0 in all three arrays.
            case FILM_TONING_RUST:
                {
                    filterList.add(FilterLoader.createColorBlendFilter(context, -37888, HueBlendFilter.class));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevelsWithOutput(0.043137256F, 1.0F, 1.0F, 0.039215688F, 1.0F);
                    filterList.add(hslFilter);
                    // Reassigning the variable leaves the first HslFilter in the list, so two
                    // separate levels filters are added.
                    hslFilter = new HslFilter();
                    hslFilter.setRedLevelsWithOutput(0.039215688F, 1.0F, 1.0F, 0.08627451F, 0.9607843F);
                    hslFilter.setGreenLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.0F, 1.0F);
                    hslFilter.setBlueLevelsWithOutput(0.0F, 1.0F, 1.0F, 0.015686275F, 0.96862745F);
                    filterList.add(hslFilter);
                    midtones[0] = -0.07F;
                    midtones[1] = -0.015F;
                    shadows[0] = -0.04F;
                    shadows[1] = -0.015F;
                    highlights[0] = -0.04F;
                    highlights[1] = 0.005F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    return new FilterGroup(filterList);
                }
            // Eight of the nine entries are set; highlights[0] stays 0, giving high {0, 0.025,
            // -0.095}.
            case FILM_TONING_URBAN_CRIMINAL:
                {
                    midtones[0] = -0.185F;
                    midtones[1] = 0.04F;
                    midtones[2] = 0.015F;
                    shadows[0] = -0.045F;
                    shadows[1] = -0.07F;
                    shadows[2] = 0.01F;
                    highlights[1] = 0.025F;
                    highlights[2] = -0.095F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/toning_urban_criminal.acv"));
                    return new FilterGroup(filterList);
                }
            // Master levels, two curves, then a normal colour blend.
            case FILM_VINTAGE_MADE_SIMPLE:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.05882353F, 1.27F, 1.0F);
                    filterList.add(hslFilter);
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/vintage_made_simple_1.acv"));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/vintage_made_simple_2.acv"));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 449676912, NormalBlendFilter.class));
                    return new FilterGroup(filterList);
                }
            // Curve, per-channel levels, brightness 0.04, then a split tone with all nine entries
            // set.
            case FILM_WARM_TONES:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/Film/warm_tones.acv"));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setRedLevels(0.0F, 1.14F, 1.0F);
                    hslFilter.setGreenLevels(0.0F, 1.1F, 1.0F);
                    hslFilter.setBlueLevels(0.0F, 0.84F, 1.0F);
                    filterList.add(hslFilter);
                    filterList.add(new BrightnessFilter(0.04F));
                    midtones[0] = 0.05F;
                    midtones[1] = 0.01F;
                    midtones[2] = -0.01F;
                    shadows[0] = -0.015F;
                    shadows[1] = 0.01F;
                    shadows[2] = -0.03F;
                    highlights[0] = 0.04F;
                    highlights[1] = -0.01F;
                    highlights[2] = -0.05F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    return new FilterGroup(filterList);
                }
            // FOOD_ADJUST_TONE_COOL_SHADOWS, FOOD_CALI and FOOD_ICE return their own classes,
            // built with no arguments.
            case FOOD_ADJUST_TONE_COOL_SHADOWS:
                return new AdjustToneFilter();
            // Returns a single HslFilter bare, with only master levels set; FOOD_CONTRAST_HIGH_KEY
            // does the same with other values.
            case FOOD_BRIGHTEN_MIDTONES:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.019607844F, 1.18F, 0.9882353F);
                    return hslFilter;
                }
            case FOOD_CALI:
                return new CaliFilter();
            case FOOD_CONTRAST_HIGH_KEY:
                {
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.11764706F, 1.28F, 0.9254902F);
                    return hslFilter;
                }
            // Returns one SaturationFilter(1.3F) bare; FOOD_PRETTY_PEEPERS and FOOD_RESTORE_COLOR
            // end with the same saturation inside a group.
            case FOOD_DETAILS_PAINT_IN_SATURATION:
                return new SaturationFilter(1.3F);
            // Curve, screen and multiply colour blends, split tone with only midtones[2] at 0.095,
            // second curve, exclusion blend, brightness 0.05, then contrast 1.08.
            case FOOD_FIRST_CLASS:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/food/first_class_1.acv"));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 450154641, ScreenBlendFilter.class));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 452971520, MultiplyBlendFilter.class));
                    midtones[2] = 0.095F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/food/first_class_2.acv"));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 1110847565, ExclusionBlendFilter.class));
                    filterList.add(new BrightnessFilter(0.05F));
                    filterList.add(new ContrastFilter(1.08F));
                    return new FilterGroup(filterList);
                }
            // Curve and saturation 1.22, a split tone with shadows {-0.12, 0.045, 0.105}, mid
            // {-0.085, -0.01, 0.08} and high {0, 0, -0.06}, then a soft light blend, exposure
            // -0.06 and the second curve.
            case FOOD_GEMMA:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/food/gemma_1.acv"));
                    filterList.add(new SaturationFilter(1.22F));
                    midtones[0] = -0.085F;
                    midtones[1] = -0.01F;
                    midtones[2] = 0.08F;
                    shadows[0] = -0.12F;
                    shadows[1] = 0.045F;
                    shadows[2] = 0.105F;
                    highlights[2] = -0.06F;
                    filterList.add(new SplitToneFilter(shadows, midtones, highlights));
                    filterList.add(FilterLoader.createColorBlendFilter(context, -3170897, SoftLightBlendFilter.class));
                    filterList.add(new ExposureFilter(-0.06F));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/food/gemma_2.acv"));
                    return new FilterGroup(filterList);
                }
            case FOOD_ICE:
                return new IceFilter();
            // Curve, difference blend, second curve, then soft light and screen colour blends.
            case FOOD_LUCIANA:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/food/luciana_1.acv"));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 444612473, DifferenceBlendFilter.class));
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/food/luciana_2.acv"));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 729739007, SoftLightBlendFilter.class));
                    filterList.add(FilterLoader.createColorBlendFilter(context, 906761779, ScreenBlendFilter.class));
                    return new FilterGroup(filterList);
                }
            // Curve, brightness 0.12, then levels on red and blue only.
            case FOOD_ORTON:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/food/orton.acv"));
                    filterList.add(new BrightnessFilter(0.12F));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setRedLevels(0.078431375F, 0.91F, 0.94509804F);
                    hslFilter.setBlueLevels(0.0F, 0.94F, 1.0F);
                    filterList.add(hslFilter);
                    return new FilterGroup(filterList);
                }
            // No asset: brightness 0.04, contrast 1.41 and saturation 1.3.
            case FOOD_PRETTY_PEEPERS:
                {
                    filterList.add(new BrightnessFilter(0.04F));
                    filterList.add(new ContrastFilter(1.41F));
                    filterList.add(new SaturationFilter(1.3F));
                    return new FilterGroup(filterList);
                }
            // Curve, master levels, then saturation 1.3.
            case FOOD_RESTORE_COLOR:
                {
                    filterList.add(FilterLoader.createCurveFilter(context, "filter/food/restore_color.acv"));
                    HslFilter hslFilter = new HslFilter();
                    hslFilter.setLevels(0.0F, 1.1F, 1.0F);
                    filterList.add(hslFilter);
                    filterList.add(new SaturationFilter(1.3F));
                    return new FilterGroup(filterList);
                }
            // The LS_ cases return one curve from filter/ls bare; the number at the start of each
            // file name does not follow the case order, for example LS_MEMORY reads 1memory.acv
            // and LS_ROMANCE reads 6romance.acv.
            case LS_ROMANCE:
                return FilterLoader.createCurveFilter(context, "filter/ls/6romance.acv");
            case LS_MEMORY:
                return FilterLoader.createCurveFilter(context, "filter/ls/1memory.acv");
            case LS_PINK:
                return FilterLoader.createCurveFilter(context, "filter/ls/3pink.acv");
            case LS_CHOCOLATE:
                return FilterLoader.createCurveFilter(context, "filter/ls/4chocolate.acv");
            case LS_PRINCESS:
                return FilterLoader.createCurveFilter(context, "filter/ls/8princess.acv");
            case LS_ICE:
                return FilterLoader.createCurveFilter(context, "filter/ls/15ice.acv");
            case LS_SUNSHINE:
                return FilterLoader.createCurveFilter(context, "filter/ls/17sunshine.acv");
            case LS_BABY:
                return FilterLoader.createCurveFilter(context, "filter/ls/18baby.acv");
            case LS_LOVE:
                return FilterLoader.createCurveFilter(context, "filter/ls/21love.acv");
            case LS_ANGEL:
                return FilterLoader.createCurveFilter(context, "filter/ls/11angel.acv");
            // The SIP_ cases each screen one PNG from filter/sip over the image and wrap it in a
            // one-element group.
            case SIP_LIGHT:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/sip/Light.png"));
                    return new FilterGroup(filterList);
                }
            case SIP_WARM:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/sip/Warm.png"));
                    return new FilterGroup(filterList);
                }
            case SIP_DAZZLE:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/sip/Dazzle.png"));
                    return new FilterGroup(filterList);
                }
            case SIP_FLARE:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/sip/Flare.png"));
                    return new FilterGroup(filterList);
                }
            // Loads chocolates.acv, whose name has no number at the front, unlike LS_CHOCOLATE's
            // 4chocolate.acv.
            case LS_CHOCOLATES:
                return FilterLoader.createCurveFilter(context, "filter/ls/chocolates.acv");
            // The IS_ cases screen one PNG from filter/ls over the image, each in its own group.
            case IS_H9:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/ls/halo_9.png"));
                    return new FilterGroup(filterList);
                }
            case IS_H12:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/ls/halo_12.png"));
                    return new FilterGroup(filterList);
                }
            // The number in the label is not the file number: IS_L10 reads leak_12.png and IS_L12
            // reads leak_14.png.
            case IS_L10:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/ls/leak_12.png"));
                    return new FilterGroup(filterList);
                }
            case IS_L12:
                {
                    filterList.add(FilterLoader.createImageBlendFilter(context, ScreenBlendFilter.class, "filter/ls/leak_14.png"));
                    return new FilterGroup(filterList);
                }
            // Reached by any type with no case above; it throws rather than returning a default
            // filter, so adding a value to GPUFilterType without a case here fails at call time.
            default:
                throw new IllegalStateException("No filter of that type!");
        }
        // F51 leaves the switch and ends with the d1 dat filter.
        return FilterLoader.createDatFilter(context, "filter/d1.dat");
    }
}
