package photogrid.photoeditor.instafiltergpu.param;

/**
 * Slider values from -100 to 100 (0 = unchanged) to the values of the GPU filters.
 */
public class ParamConverter {

    /** Contrast factor: -100 gives 0 (flat grey), 0 gives 1, 100 gives 2. */
    public static float toContrast(float value) {
        return 1.0f + value / 100.0f;
    }

    /** Saturation factor: -100 gives 0 (black and white), 0 gives 1, 100 gives 2. */
    public static float toSaturation(float value) {
        return 1.0f + value / 100.0f;
    }

    /** Offset from -1 to 1. */
    public static float toOffset(float value) {
        return value / 100.0f;
    }
}
