package photogrid.photoeditor.instafiltergpu.basic;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Opacity of the layer before it in a FilterGroup: that step is mixed with its own input at
 * this opacity (the group reads it). The step itself draws its input unchanged.
 */
public class OpacityFilter extends GPUImageFilter {
    private final float opacity;

    public OpacityFilter(float opacity) {
        this.opacity = opacity;
    }

    public float getOpacity() {
        return opacity;
    }
}
