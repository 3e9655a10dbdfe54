/*
 * Wraps GPUImage's white balance shader. Temperature in kelvin and tint are fixed at construction
 * and converted to the shader's units when they are sent in onInitialized.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * White balance: colour temperature in kelvin (5000 unchanged) and tint (-200 to 200, 0 unchanged).
 */
public class WhiteBalanceFilter extends GPUImageFilter {
    private final float temperature;
    private final float tint;
    private int temperatureLocation;
    private int tintLocation;

    public WhiteBalanceFilter() {
        this(5000.0f, 0.0f);
    }

    public WhiteBalanceFilter(float temperature) {
        this(temperature, 0.0f);
    }

    public WhiteBalanceFilter(float temperature, float tint) {
        super(NO_FILTER_VERTEX_SHADER, GPUImageWhiteBalanceFilter.WHITE_BALANCE_FRAGMENT_SHADER);
        this.temperature = temperature;
        this.tint = tint;
    }

    @Override
    public void onInit() {
        super.onInit();
        temperatureLocation = GLES20.glGetUniformLocation(getProgram(), "temperature");
        tintLocation = GLES20.glGetUniformLocation(getProgram(), "tint");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Two slopes meet at 5000 K: 0.0004 per kelvin below it and 0.00006 above. Example: 4000 K
        // sends -0.4, 6500 K sends 0.09, and 5000 K sends 0.
        setFloat(temperatureLocation, temperature < 5000.0f
                ? (float) (0.0004 * (temperature - 5000.0)) : (float) (0.00006 * (temperature - 5000.0)));
        // Tint is divided by 100, so 50 sends 0.5 and the -200..200 range becomes -2..2.
        setFloat(tintLocation, (float) (tint / 100.0));
    }
}
