/*
 * Border model that keeps the four edge paths, four corner paths and a layout style in its own
 * private fields. Every accessor overrides the BorderResource one and none of them calls super, so
 * code holding a BorderItem through a BorderResource reference reads and writes these fields
 * instead of whatever the base class stores.
 */
package photogrid.photoeditor.border.model;

import photogrid.photoeditor.sysresource.BorderResource;

public class BorderItem extends BorderResource {
    /**
     * All nine fields start as null, so a fresh instance reports no edge, corner or style until
     * the matching setter runs.
     */
    private String left;
    private String right;
    private String top;
    private String bottom;
    private String leftTop;
    private String leftBottom;
    private String rightTop;
    private String rightBottom;

    private Layout style;

    @Override
    public String getLeft() {
        return left;
    }

    @Override
    public void setLeft(String left) {
        this.left = left;
    }

    @Override
    public String getRight() {
        return right;
    }

    @Override
    public void setRight(String right) {
        this.right = right;
    }

    @Override
    public String getTop() {
        return top;
    }

    @Override
    public void setTop(String top) {
        this.top = top;
    }

    @Override
    public String getBottom() {
        return bottom;
    }

    @Override
    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    @Override
    public String getLeftTop() {
        return leftTop;
    }

    @Override
    public void setLeftTop(String leftTop) {
        this.leftTop = leftTop;
    }

    @Override
    public String getLeftBottom() {
        return leftBottom;
    }

    @Override
    public void setLeftBottom(String leftBottom) {
        this.leftBottom = leftBottom;
    }

    @Override
    public String getRightTop() {
        return rightTop;
    }

    @Override
    public void setRightTop(String rightTop) {
        this.rightTop = rightTop;
    }

    @Override
    public String getRightBottom() {
        return rightBottom;
    }

    @Override
    public void setRightBottom(String rightBottom) {
        this.rightBottom = rightBottom;
    }

    @Override
    public Layout getStyle() {
        return style;
    }

    @Override
    public void setStyle(Layout style) {
        this.style = style;
    }
}
