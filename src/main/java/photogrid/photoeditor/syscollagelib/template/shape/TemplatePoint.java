package photogrid.photoeditor.syscollagelib.template.shape;

import android.graphics.Point;

/**
 * One vertex of a template cell, in the 3060-unit template square. Equal non-zero line indices
 * mark points on one interior divider; 0 means an outer edge or no divider. vertexType 1 is kept
 * as given by the template tables.
 */
public class TemplatePoint {
    private Point point = new Point();
    private int xLineIndex;
    private int yLineIndex;
    private int vertexType;

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setXLineIndex(int xLineIndex) {
        this.xLineIndex = xLineIndex;
    }

    public void setYLineIndex(int yLineIndex) {
        this.yLineIndex = yLineIndex;
    }

    public void setVertexType(int vertexType) {
        this.vertexType = vertexType;
    }
}
