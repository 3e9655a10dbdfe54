/*
 * Holds the settings and inputs for one mosaic operation: an integer mode, a mosaic kind, a
 * drawing Path, and lists of floats, bitmaps and rectangles. Every field is set and read through
 * plain accessors with no checks, so a field stays null until it is set, and the setters keep the
 * caller's list and Path references rather than copies.
 */
package pridatix.libfuncview.masicview;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.List;

public class MosaicData {
    private int mode;
    private MosaicTypes.MosaicKind kind;
    private Path path;
    private List<Float> floats;
    private List<Bitmap> bitmaps;
    private List<Rect> rects;

    public List<Rect> getRects() {
        return rects;
    }

    public void setRects(List<Rect> rects) {
        this.rects = rects;
    }

    public void setFloats(List<Float> floats){
        this.floats=floats;
    }

    public List<Float> getFloats(){
        return floats;
    }


    public List<Bitmap> getBitmaps(){
        return bitmaps;
    }

    public int getMode() {
        return mode;
    }

    public MosaicTypes.MosaicKind getKind() {
        return kind;
    }

    public Path getPath() {
        return path;
    }

    public void setBitmaps(List<Bitmap> bitmaps){
        this.bitmaps = bitmaps;
    }

    public void setKind(MosaicTypes.MosaicKind kind) {
        this.kind = kind;
    }

    public void setMode(int model) {
        this.mode = model;
    }

    public void setPath(Path path) {
        this.path = path;
    }
}
