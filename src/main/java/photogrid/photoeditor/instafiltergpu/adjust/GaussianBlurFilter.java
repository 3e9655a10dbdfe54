/*
 * Builds a separable blur from two passes of GPUImage's Gaussian blur shader, a horizontal pass
 * listed first and a vertical pass second, and hands both to the group as its steps. Each pass
 * looks up both offset uniforms in onInit and sets them whenever the output size changes, zeroing
 * the axis it does not blur. A positive tap offset is used as given; zero or a negative value
 * falls back to one pixel of the current output.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import photogrid.photoeditor.instafiltergpu.father.FilterGroup;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Nine-tap Gaussian blur, one pass across and one down. The argument is the distance between
 * taps in texture coordinates (1/512 is one pixel of a 512 wide image); without it, one pixel.
 */
public class GaussianBlurFilter extends FilterGroup {

    /**
     * Zero means one pixel per tap, which each pass works out from its own output size.
     */
    public GaussianBlurFilter() {
        this(0.0f);
    }

    public GaussianBlurFilter(float tapOffset) {
        super(passes(tapOffset));
    }

    /**
     * The across pass comes first and the down pass second; both share the same tap offset.
     */
    private static List<GPUImageFilter> passes(float tapOffset) {
        return Arrays.<GPUImageFilter>asList(new Pass(tapOffset, true), new Pass(tapOffset, false));
    }

    private static class Pass extends GPUImageFilter {
        private final float tapOffset;
        private final boolean across;
        private int widthOffsetLocation;
        private int heightOffsetLocation;

        Pass(float tapOffset, boolean across) {
            super(GPUImageGaussianBlurFilter.VERTEX_SHADER, GPUImageGaussianBlurFilter.FRAGMENT_SHADER);
            this.tapOffset = tapOffset;
            this.across = across;
        }

        @Override
        public void onInit() {
            super.onInit();
            widthOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "texelWidthOffset");
            heightOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "texelHeightOffset");
        }

        @Override
        public void onOutputSizeChanged(int width, int height) {
            super.onOutputSizeChanged(width, height);
            // The shader steps by (texelHeightOffset, texelWidthOffset) in (x, y).
            if (across) {
                // Example: with tapOffset 0 and a 1024 wide output, the taps sit 1/1024 ≈ 0.00098
                // apart along x, and the y step is 0.
                setFloat(heightOffsetLocation, tapOffset > 0 ? tapOffset : 1.0f / width);
                setFloat(widthOffsetLocation, 0.0f);
            } else {
                setFloat(heightOffsetLocation, 0.0f);
                // The down pass falls back to one pixel of height, for example 1/768 for a 768
                // high output, with no x step.
                setFloat(widthOffsetLocation, tapOffset > 0 ? tapOffset : 1.0f / height);
            }
        }
    }
}
