/*
 * Blurs with a 3 x 3 1-2-1 kernel whose tap spacing, in texture coordinates rather than pixels, is
 * the vignette value, so the blur widens from inner to outer.
 */
package photogrid.photoeditor.instafiltergpu.vignette;

import android.graphics.PointF;

/**
 * Gaussian blur whose tap distance (texture coordinates) goes from inner at the centre to outer at the edges.
 */
public class VignetteGSBlurFilter extends VignetteAdjustFilter {
    public VignetteGSBlurFilter(PointF center, float inner, float outer, float start, float end) {
        // The weights are 0.25 for the centre, 0.125 for each side tap and 0.0625 for each corner,
        // summing to 1, so flat areas keep their brightness. A value of 0 puts every tap on the
        // pixel itself and leaves it unchanged.
        super(center, inner, outer, start, end, "vec3 adjust(vec3 color, float value) {\n"
                + "    vec3 sum = color * 0.25;\n"
                + "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(value, 0.0)).rgb * 0.125;\n"
                + "    sum += texture2D(inputImageTexture, textureCoordinate - vec2(value, 0.0)).rgb * 0.125;\n"
                + "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(0.0, value)).rgb * 0.125;\n"
                + "    sum += texture2D(inputImageTexture, textureCoordinate - vec2(0.0, value)).rgb * 0.125;\n"
                + "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(value, value)).rgb * 0.0625;\n"
                + "    sum += texture2D(inputImageTexture, textureCoordinate - vec2(value, value)).rgb * 0.0625;\n"
                + "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(value, -value)).rgb * 0.0625;\n"
                + "    sum += texture2D(inputImageTexture, textureCoordinate - vec2(value, -value)).rgb * 0.0625;\n"
                + "    return sum;\n"
                + "}");
    }
}
