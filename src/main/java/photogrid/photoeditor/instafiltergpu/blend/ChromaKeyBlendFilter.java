/*
 * Swaps a key colour in the photo for the second input, with fixed settings. Uniform locations are
 * looked up in onInit, once the program exists. The values are set in onInitialized, which runs
 * after it.
 */
package photogrid.photoeditor.instafiltergpu.blend;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Replaces the green of the photo by the second image (GPUImage's chroma key blend).
 */
public class ChromaKeyBlendFilter extends BitmapGpuFilter {
    private int thresholdLocation;
    private int smoothingLocation;
    private int colorLocation;

    public ChromaKeyBlendFilter() {
        super(GPUImageChromaKeyBlendFilter.CHROMA_KEY_BLEND_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        thresholdLocation = GLES20.glGetUniformLocation(getProgram(), "thresholdSensitivity");
        smoothingLocation = GLES20.glGetUniformLocation(getProgram(), "smoothing");
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "colorToReplace");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(thresholdLocation, 0.4f);
        setFloat(smoothingLocation, 0.1f);
        // Pure green in RGB on a 0 to 1 scale; pixels near it, within the threshold and smoothing
        // set above, take the second input's colour.
        setFloatVec3(colorLocation, new float[]{0.0f, 1.0f, 0.0f});
    }
}
