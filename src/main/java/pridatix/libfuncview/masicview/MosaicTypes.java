package pridatix.libfuncview.masicview;

public class MosaicTypes {
    /**
     * BLUR paints a blurred copy, NORMAL a pixelated copy, CUSTOM a repeating brush texture and
     * MULTIBITMAP stamps small pictures along the stroke.
     */
    public enum MosaicKind {
        BLUR, NORMAL, CUSTOM, MULTIBITMAP
    }
}
