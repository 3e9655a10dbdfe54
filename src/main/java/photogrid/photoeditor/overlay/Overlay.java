/*
 * Plain state holder for one overlay choice: icon, preview and thumbnail asset paths, a label, a
 * position index, bounds, selection and lock flags, and an attached effect. Getters are provided
 * only for the paths and the label.
 */
package photogrid.photoeditor.overlay;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;

import photogrid.photoeditor.frame.effect.manager.EffectManager.Effect;
import photogrid.photoeditor.sysresource.BaseElement;

public class Overlay extends BaseElement {
    private int index;
    private RectF bounds;
    private boolean selected = false;
    private String iconPath;
    private String label;
    private String previewPath;
    private String thumbPath;
    private boolean locked = false;
    private Context context;
    private Effect effect;

    public Overlay(Context context){
        this.context=context;
    }
    public void setEffect(Effect effect) {
        this.effect = effect;
    }
    /**
     * Writes a verbose log line each time the overlay is selected; deselecting only clears the
     * flag.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            Log.v("t", "t");
        }
        this.selected = selected;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Stores the caller's RectF reference itself, so later changes to that rect show through here.
     */
    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }
}
