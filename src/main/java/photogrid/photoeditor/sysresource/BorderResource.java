/*
 * Holds a frame's layout style and the asset paths of its eight pieces, and turns the pieces into
 * a FrameConfig.
 */
package photogrid.photoeditor.sysresource;

import android.content.Context;

import photogrid.photoeditor.frame.render.FrameConfig;

/** A frame: one image (IMAGE) or eight edge and corner pieces (NINE), given as asset paths. */
public class BorderResource extends BaseElement {

    public enum Layout {
        IMAGE, NINE
    }

    /**
     * Asset paths of the four sides and the four corners; leftTop is the top-left corner, and so
     * on.
     */
    private String left, right, top, bottom, leftTop, leftBottom, rightTop, rightBottom;
    /**
     * Read by callers through getStyle; toFrameConfig does not use it.
     */
    private Layout style;

    public String getLeft() { return left; }
    public void setLeft(String left) { this.left = left; }
    public String getRight() { return right; }
    public void setRight(String right) { this.right = right; }
    public String getTop() { return top; }
    public void setTop(String top) { this.top = top; }
    public String getBottom() { return bottom; }
    public void setBottom(String bottom) { this.bottom = bottom; }
    public String getLeftTop() { return leftTop; }
    public void setLeftTop(String leftTop) { this.leftTop = leftTop; }
    public String getLeftBottom() { return leftBottom; }
    public void setLeftBottom(String leftBottom) { this.leftBottom = leftBottom; }
    public String getRightTop() { return rightTop; }
    public void setRightTop(String rightTop) { this.rightTop = rightTop; }
    public String getRightBottom() { return rightBottom; }
    public void setRightBottom(String rightBottom) { this.rightBottom = rightBottom; }
    public Layout getStyle() { return style; }
    public void setStyle(Layout style) { this.style = style; }

    /** The eight pieces as the FrameConfig that FrameRenderer draws. */
    public FrameConfig toFrameConfig(Context context) {
        // Each call builds a fresh config carrying the name and the eight paths. The corner names
        // change order on the way, so leftTop becomes the top-left path and rightBottom the
        // bottom-right.
        FrameConfig config = new FrameConfig(context);
        config.setName(getName());
        config.setLeftPath(getLeft());
        config.setRightPath(getRight());
        config.setTopPath(getTop());
        config.setBottomPath(getBottom());
        config.setTopLeftPath(getLeftTop());
        config.setBottomLeftPath(getLeftBottom());
        config.setTopRightPath(getRightTop());
        config.setBottomRightPath(getRightBottom());
        return config;
    }
}
