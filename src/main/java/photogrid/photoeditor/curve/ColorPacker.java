package photogrid.photoeditor.curve;

public class ColorPacker {
    /** Limits a channel value to 0..255. */
    public static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
