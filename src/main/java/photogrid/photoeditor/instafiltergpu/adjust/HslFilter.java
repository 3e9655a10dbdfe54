/*
 * Drives GPUImage's levels shader from a 5x3 table that holds, for each channel, the black point,
 * midtone, white point and output range. The setters write one channel column or all three, then
 * push every row to its vec3 uniform, but only once the filter is initialized. Before that,
 * onInitialized sends whatever the table holds, so values set early still take effect. The uniform
 * locations come from onInit in the same order as the row constants.
 */
package photogrid.photoeditor.instafiltergpu.adjust;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Levels for all channels or one: input black point, midtone gamma and white point, optionally
 * with output black and white points (all in 0..1, gamma 1 unchanged).
 */
public class HslFilter extends GPUImageFilter {
    /**
     * Row indices into levels and UNIFORMS; the two arrays must keep the same order.
     */
    private static final int MIN = 0, MID = 1, MAX = 2, MIN_OUT = 3, MAX_OUT = 4;
    private static final String[] UNIFORMS = {"levelMinimum", "levelMiddle", "levelMaximum", "minOutput", "maxOutput"};

    /** levels[value][channel] */
    private final float[][] levels = {{0, 0, 0}, {1, 1, 1}, {1, 1, 1}, {0, 0, 0}, {1, 1, 1}};
    /**
     * Filled in onInit and indexed by the same row constants.
     */
    private final int[] locations = new int[5];

    public HslFilter() {
        super(NO_FILTER_VERTEX_SHADER, GPUImageLevelsFilter.LEVELS_FRAGMET_SHADER);
    }

    /**
     * The short setters reset the output range to 0..1. For example, setLevels(0.1, 1, 0.9) also
     * overwrites any earlier minOut and maxOut.
     */
    public void setLevels(float min, float mid, float max) {
        setLevelsWithOutput(min, mid, max, 0.0f, 1.0f);
    }

    public void setLevelsWithOutput(float min, float mid, float max, float minOut, float maxOut) {
        for (int channel = 0; channel < 3; channel++) {
            set(channel, min, mid, max, minOut, maxOut);
        }
        updateUniforms();
    }

    public void setRedLevels(float min, float mid, float max) {
        setRedLevelsWithOutput(min, mid, max, 0.0f, 1.0f);
    }

    /**
     * Touches only column 0; green and blue keep their current values.
     */
    public void setRedLevelsWithOutput(float min, float mid, float max, float minOut, float maxOut) {
        set(0, min, mid, max, minOut, maxOut);
        updateUniforms();
    }

    public void setGreenLevels(float min, float mid, float max) {
        setGreenLevelsWithOutput(min, mid, max, 0.0f, 1.0f);
    }

    public void setGreenLevelsWithOutput(float min, float mid, float max, float minOut, float maxOut) {
        set(1, min, mid, max, minOut, maxOut);
        updateUniforms();
    }

    public void setBlueLevels(float min, float mid, float max) {
        setBlueLevelsWithOutput(min, mid, max, 0.0f, 1.0f);
    }

    public void setBlueLevelsWithOutput(float min, float mid, float max, float minOut, float maxOut) {
        set(2, min, mid, max, minOut, maxOut);
        updateUniforms();
    }

    /**
     * Writes one column of the table with no range checks, so values outside 0..1 reach the shader
     * as they are.
     */
    private void set(int channel, float min, float mid, float max, float minOut, float maxOut) {
        levels[MIN][channel] = min;
        levels[MID][channel] = mid;
        levels[MAX][channel] = max;
        levels[MIN_OUT][channel] = minOut;
        levels[MAX_OUT][channel] = maxOut;
    }

    private void updateUniforms() {
        // Before initialization there are no valid locations; the table is kept and sent later in
        // onInitialized.
        if (!isInitialized()) {
            return;
        }
        for (int i = 0; i < 5; i++) {
            // Each row is copied, so the array handed over is not the one that later setters
            // overwrite.
            setFloatVec3(locations[i], levels[i].clone());
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        for (int i = 0; i < 5; i++) {
            locations[i] = GLES20.glGetUniformLocation(getProgram(), UNIFORMS[i]);
        }
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Sends any values set before initialization, or else the identity defaults per channel
        // (0, 1, 1, 0, 1).
        updateUniforms();
    }
}
