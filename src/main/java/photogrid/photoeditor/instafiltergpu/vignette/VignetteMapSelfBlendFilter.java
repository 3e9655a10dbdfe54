package photogrid.photoeditor.instafiltergpu.vignette;

/**
 * Blends the photo with itself through an overlay map (x the photo's value as base, y the same
 * value as blend), the more the further the pixel lies into the vignette.
 */
public class VignetteMapSelfBlendFilter extends VignetteToneCurveMapFilter {
    public VignetteMapSelfBlendFilter() {
        super("lowp vec3 mapped(lowp vec3 color, highp float percent) {\n"
                + "    lowp vec3 blended = vec3(texture2D(inputImageTexture2, vec2(color.r, color.r)).r,\n"
                + "                             texture2D(inputImageTexture2, vec2(color.g, color.g)).g,\n"
                + "                             texture2D(inputImageTexture2, vec2(color.b, color.b)).b);\n"
                + "    return mix(color, blended, percent);\n"
                + "}");
    }
}
