/*
 * Runs GPUImage's lookup shader with intensity fixed at 1, so each colour is replaced outright by
 * its table entry. The table image arrives through the inherited second-image support.
 */
package photogrid.photoeditor.instafiltergpu.basic;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import photogrid.photoeditor.instafiltergpu.father.BitmapGpuFilter;

/**
 * Colour lookup through a 512x512 table of 8x8 tiles (the second image), full intensity.
 */
public class ColorLutFilter extends BitmapGpuFilter {
    private int intensityLocation;

    public ColorLutFilter() {
        super(GPUImageLookupFilter.LOOKUP_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Sent once per initialization; no setter changes it.
        setFloat(intensityLocation, 1.0f);
    }
}
