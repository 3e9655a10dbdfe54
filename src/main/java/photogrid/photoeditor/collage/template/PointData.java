/*
 * Holds one template point with its x/y offset and a selected flag.
 */
package photogrid.photoeditor.collage.template;

import android.graphics.Point;

public class PointData {
    public Point point;
    public float offsetX;
    public float offsetY;
    public Boolean selected;

}
