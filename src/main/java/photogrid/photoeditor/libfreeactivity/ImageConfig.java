/*
 * Holds a fixed default size of 8, with no setter.
 */
package photogrid.photoeditor.libfreeactivity;

public class ImageConfig {
    private static int defaultSize = 8;

    public static int getDefaultSize() {
        return defaultSize;
    }
}
