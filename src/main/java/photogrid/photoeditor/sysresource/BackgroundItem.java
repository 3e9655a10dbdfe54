/*
 * Holds a background colour as an int, beside the name and icon inherited from ResourceItem.
 */
package photogrid.photoeditor.sysresource;

/** A plain-colour background entry. */
public class BackgroundItem extends ResourceItem {
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
