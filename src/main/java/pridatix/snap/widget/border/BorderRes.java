package pridatix.snap.widget.border;

import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * A frame drawn around the picture: an asset image with a clear middle, stretched over the
 * picture, and the share of the shorter side the photo is inset by. "b00" is no frame.
 */
public class BorderRes extends ResourceItem {
    private String frameImagePath;
    private float insetRatio;

    public String getFrameImagePath() {
        return frameImagePath;
    }

    public void setFrameImagePath(String frameImagePath) {
        this.frameImagePath = frameImagePath;
    }

    public float getInsetRatio() {
        return insetRatio;
    }

    public void setInsetRatio(float insetRatio) {
        this.insetRatio = insetRatio;
    }
}
