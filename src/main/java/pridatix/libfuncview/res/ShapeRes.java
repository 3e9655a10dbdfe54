/*
 * BaseElement resource carrying a shape mode, transparent or opaque; the mode stays null until
 * setShapeMode is called.
 */
package pridatix.libfuncview.res;

import photogrid.photoeditor.sysresource.BaseElement;

/**
 形状的资源
 */
public class ShapeRes extends BaseElement{

    // 形状的模式：透明和实心
    public enum ShapeMode {
        TRANSPARENT, OPAQUE
    }

    private ShapeMode mode;

    public ShapeMode getShapeMode() {
        return mode;
    }

    public void setShapeMode(ShapeMode mode) {
        this.mode = mode;
    }
}
