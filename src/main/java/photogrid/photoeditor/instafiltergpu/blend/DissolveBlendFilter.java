/*
 * Blends the photo and the second input at a fixed ratio. The mixturePercent location is found in
 * onInit, after the program links, and its value is set in onInitialized.
 */
package photogrid.photoeditor.instafiltergpu.blend;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Cross-fades the photo into the second image (GPUImage's dissolve blend, half way).
 */
public class DissolveBlendFilter extends BitmapGpuFilter {
    private int mixLocation;

    public DissolveBlendFilter() {
        super(GPUImageDissolveBlendFilter.DISSOLVE_BLEND_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        mixLocation = GLES20.glGetUniformLocation(getProgram(), "mixturePercent");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // 0.5 weighs both inputs equally; 0 would show only the photo and 1 only the second input.
        setFloat(mixLocation, 0.5f);
    }
}
