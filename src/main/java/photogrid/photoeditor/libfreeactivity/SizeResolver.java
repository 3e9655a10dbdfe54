/*
 * Maps a quality label and the device memory tier set at app start to a pixel size for snapshots.
 */
package photogrid.photoeditor.libfreeactivity;

public class SizeResolver {
    public static int getSizeForQuality(String qualityString) {
        int snapSize;
        // Labels are matched by substring in the order high, middle, lower, so a label containing
        // both "high" and "middle" takes the high branch, and anything else gives 960. Example:
        // "middle" on a low-memory device yields 600. qualityString must not be null.
        if (qualityString.contains("high")) {
            if (CollageMakerGalmeRixApplication.isLowMemoryDevice()) {
                snapSize = 800;
            } else if (CollageMakerGalmeRixApplication.isHighMemoryDevice()) {
                snapSize = 1280;
            } else {
                snapSize = 960;
            }
        } else if (qualityString.contains("middle")) {
            if (CollageMakerGalmeRixApplication.isLowMemoryDevice()) {
                snapSize = 600;
            } else if (CollageMakerGalmeRixApplication.isHighMemoryDevice()) {
                snapSize = 960;
            } else {
                snapSize = 800;
            }
        } else if (qualityString.contains("lower")) {
            if (CollageMakerGalmeRixApplication.isLowMemoryDevice()) {
                snapSize = 480;
            } else if (CollageMakerGalmeRixApplication.isHighMemoryDevice()) {
                snapSize = 800;
            } else {
                snapSize = 612;
            }
        } else {
            snapSize = 960;
        }
        return snapSize;
    }
}
