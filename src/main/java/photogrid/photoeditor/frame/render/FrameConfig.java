/*
 * Describes one frame by the asset paths of its four edge and four corner images plus four padding
 * values, and decodes each piece on demand through loadAssetBitmap. FrameRenderer reads the
 * paddings to size the pieces and calls each load method once per drawFrame, recycling every
 * Bitmap after drawing it. Each load call decodes the asset again and returns a new Bitmap, so
 * nothing is cached between calls.
 */
package photogrid.photoeditor.frame.render;

import android.content.Context;
import android.graphics.Bitmap;

public class FrameConfig extends FrameAssetLoader {
    private String topPath;
    private String bottomPath;
    private String leftPath;
    private String rightPath;
    private String topLeftPath;
    private String bottomLeftPath;
    private String topRightPath;
    private String bottomRightPath;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Kept for asset access; every load call passes it to loadAssetBitmap.
     */
    private Context context;

    public FrameConfig(Context context){
        this.context=context;
    }

    /**
     * Returns null when no path was set; an unreadable or undecodable asset also yields null
     * through loadAssetBitmap.
     */
    public Bitmap loadBottomBitmap() {
        return bottomPath != null ?loadAssetBitmap(this.context, bottomPath):null;
    }

    public Bitmap loadTopBitmap() {
        return topPath != null ?loadAssetBitmap(this.context, topPath):null;
    }

    public Bitmap loadLeftBitmap() {
        return leftPath != null ?loadAssetBitmap(this.context, leftPath):null;
    }

    public Bitmap loadRightBitmap() {
        return rightPath != null ?loadAssetBitmap(this.context, rightPath):null;
    }
    public Bitmap loadTopLeftBitmap() {
        return topLeftPath != null ?loadAssetBitmap(this.context, topLeftPath):null;
    }
    public Bitmap loadBottomLeftBitmap() {
        return bottomLeftPath != null ?loadAssetBitmap(this.context, bottomLeftPath):null;
    }
    public Bitmap loadTopRightBitmap() {
        return topRightPath != null ?loadAssetBitmap(this.context, topRightPath):null;
    }
    public Bitmap loadBottomRightBitmap() {
        return bottomRightPath != null ?loadAssetBitmap(this.context, bottomRightPath):null;
    }

    /**
     * Setters only store the path; nothing is checked or loaded until a load method runs.
     */
    public void setLeftPath(String leftPath){
        this.leftPath=leftPath;
    }
    public void setRightPath(String rightPath){
        this.rightPath=rightPath;
    }
    public void setTopPath(String topPath){
        this.topPath=topPath;
    }
    public void setTopLeftPath(String topLeftPath){
        this.topLeftPath=topLeftPath;
    }
    public void setBottomLeftPath(String bottomLeftPath){
        this.bottomLeftPath=bottomLeftPath;
    }
    public void setTopRightPath(String topRightPath){
        this.topRightPath=topRightPath;
    }
    public void setBottomRightPath(String bottomRightPath){
        this.bottomRightPath=bottomRightPath;
    }
    public void setBottomPath(String bottomPath){
        this.bottomPath=bottomPath;
    }

    /**
     * FrameRenderer.computeScale subtracts left and right padding from the 2048 reference for the
     * width ratio, and top and bottom padding for the height ratio.
     */
    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }
}
