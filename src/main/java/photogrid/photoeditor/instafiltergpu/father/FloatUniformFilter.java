/*
 * Sets one named float uniform of a one-input shader to a constant. The location is resolved in
 * onInit, once the program is linked, and the value is uploaded in onInitialized, which runs after
 * it.
 */
package photogrid.photoeditor.instafiltergpu.father;

import android.opengl.GLES20;

/**
 * A filter with one float uniform, given its value when the filter is initialised.
 */
public class FloatUniformFilter extends GPUImageFilter {
    private final String uniform;
    private final float value;
    private int location;

    public FloatUniformFilter(String fragmentShader, String uniform, float value) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
        this.uniform = uniform;
        this.value = value;
    }

    @Override
    public void onInit() {
        super.onInit();
        location = GLES20.glGetUniformLocation(getProgram(), uniform);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(location, value);
    }
}
