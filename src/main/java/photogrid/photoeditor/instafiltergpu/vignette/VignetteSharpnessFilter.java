/*
 * Sharpens or softens by adding value times a four-neighbour Laplacian, with value weighted by the
 * vignette.
 */
package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;

/**
 * Sharpness (-4 to 4), inner at the centre to outer at the edges.
 */
public class VignetteSharpnessFilter extends VignetteAdjustFilter {
    public VignetteSharpnessFilter(PointF center, float inner, float outer, float start, float end) {
        // color * (1 + 4v) - neighbours * v equals color + v * (4 * color - neighbours). A flat
        // area, or v = 0, stays unchanged, and negative v smooths. The taps step one pixel through
        // texel, which is set only once the output size is known.
        super(center, inner, outer, start, end, "vec3 adjust(vec3 color, float value) {\n"
                + "    vec3 neighbours = texture2D(inputImageTexture, textureCoordinate + vec2(texel.x, 0.0)).rgb\n"
                + "            + texture2D(inputImageTexture, textureCoordinate - vec2(texel.x, 0.0)).rgb\n"
                + "            + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texel.y)).rgb\n"
                + "            + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texel.y)).rgb;\n"
                + "    return color * (1.0 + 4.0 * value) - neighbours * value;\n"
                + "}");
    }
}
