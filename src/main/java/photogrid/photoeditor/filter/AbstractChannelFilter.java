/*
 * Maps every pixel of a row-major ARGB array through a per-pixel function that subclasses supply,
 * writing into a new array so the input is not changed.
 */
package photogrid.photoeditor.filter;

public abstract class AbstractChannelFilter {
    private int width;
    private int height;
    protected boolean initialized = false;

    /**
     * inPixels must hold at least width*height values; a zero width or height gives an empty
     * array.
     */
    public int[] filterPixels(int[] inPixels, int width, int height) {
        this.width = width;
        this.height = height;
        setSize(this.width, this.height);
        int[] rowPixels = new int[this.width];
        int[] newPixels = new int[this.width * this.height];
        int k;

        // each row is copied into a buffer, mapped pixel by pixel, then written to a new array
        for(int y = 0; y < this.height; ++y) {
            int index = this.width * y;
            for(k = 0; k < this.width; ++k) {
                rowPixels[k] = inPixels[index + k];
            }
            for(k = 0; k < this.width; ++k) {
                rowPixels[k] = this.mapPixel(k, y, rowPixels[k]);
            }
            for(k = 0; k < this.width; ++k) {
                newPixels[index + k] = rowPixels[k];
            }
        }
        return newPixels;
    }

    /**
     * Gets the pixel's column and row along with its packed color and returns the color to store.
     */
    public abstract int mapPixel(int x, int y, int rgb);

    /**
     * filterPixels calls this before mapping any pixel, so overrides can prepare for the image
     * size.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
