/*
 * Holds one collage template's cells and numeric settings. Several setters are aliases that
 * forward to the same fields. getPathList builds the cell list lazily: if none was set, it parses
 * the info XML asset once through parsePaths and then keeps returning that list. parsePaths uses
 * roundRadius as the default corner and margin of each cell, so setRoundRadius or setFrameWidth
 * must run before the first getPathList for the value to reach cells that omit those attributes.
 * setPreviewBitmap recycles the bitmap it replaces, and getIconBitmap prefers that preview over
 * the icon asset.
 */
package photogrid.photoeditor.syscollagelib.template;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.location.AssetSource;
import photogrid.photoeditor.syscollagelib.template.shape.TemplatePath;
import photogrid.photoeditor.syscollagelib.template.shape.TemplatePoint;
import photogrid.photoeditor.sysresource.BaseElement;

/**
 * A collage layout: its cells (TemplatePath, in the 3060-unit square) and the default corner and
 * margin values. Hand-built templates get their cells through setPaths; pack templates read them
 * from their TemplateInfo.xml asset on first use (see parsePaths for the format).
 */
public class CollageTemplate extends BaseElement {
    /**
     * Null until setPaths or the first getPathList. getPathList never returns null, but
     * setPaths(null) makes the next call parse the info file again.
     */
    private List<TemplatePath> paths;
    private int defaultRoundRadius;
    private int currentRoundRadius;
    /**
     * Used by parsePaths as the default corner and margin of every cell.
     */
    private int roundRadius;
    private int padding;
    /**
     * Zero or less means getImageCount falls back to the number of cells.
     */
    private int imageCount;
    private String folderPath;
    /**
     * Asset path opened from the assets root; it is read only when infoSource is ASSERT and a
     * context is present.
     */
    private String infoFileName;
    private AssetSource infoSource;
    /**
     * Owned by this template: replacing it through setPreviewBitmap recycles the old bitmap.
     */
    private Bitmap previewBitmap;

    public void setDefaultRoundRadius(int v) {
        defaultRoundRadius = v;
    }

    public void setInnerFrameWidth(int v) {
        setDefaultRoundRadius(v);
    }

    public void setCurrentRoundRadius(int v) {
        currentRoundRadius = v;
    }

    public void setOuterFrameWidth(int v) {
        setCurrentRoundRadius(v);
    }

    public void setRoundRadius(int v) {
        roundRadius = v;
    }

    public void setFrameWidth(int v) {
        setRoundRadius(v);
    }

    public void setPaths(List<TemplatePath> paths) {
        this.paths = paths;
    }

    public void setTemplatePaths(List<TemplatePath> paths) {
        setPaths(paths);
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setGroupCount(int padding) {
        setPadding(padding);
    }

    public int getPadding() {
        return padding;
    }

    public void setPreviewPath(String path) {
        setImageFileName(path);
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setTemplateFolder(String folderPath) {
        setFolderPath(folderPath);
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setPhotoCount(int imageCount) {
        setImageCount(imageCount);
    }

    public int getImageCount() {
        // For example, imageCount 0 with four parsed cells returns 4. Note that this call can
        // trigger the lazy parse.
        return imageCount > 0 ? imageCount : getPathList().size();
    }

    public void setInfoFileName(String infoFileName) {
        this.infoFileName = infoFileName;
    }

    public void setInfoSource(AssetSource infoSource) {
        this.infoSource = infoSource;
    }

    public void setPreviewBitmap(Bitmap previewBitmap) {
        // The same-instance check keeps a repeated set from recycling the bitmap being stored. Any
        // view still drawing the old bitmap must stop once it is replaced.
        if (this.previewBitmap != null && this.previewBitmap != previewBitmap && !this.previewBitmap.isRecycled()) {
            this.previewBitmap.recycle();
        }
        this.previewBitmap = previewBitmap;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    /** The rendered preview once fillBitmaps has made one, else the icon asset. */
    @Override
    public Bitmap getIconBitmap() {
        // A recycled preview is skipped, and the icon asset is used instead.
        if (previewBitmap != null && !previewBitmap.isRecycled()) return previewBitmap;
        return super.getIconBitmap();
    }

    /** The cells; a pack template parses its TemplateInfo.xml the first time. */
    public List<TemplatePath> getPathList() {
        if (paths == null) {
            // The list is assigned before parsing, so a parse error leaves the cells read so far,
            // or none, and that list is kept: later calls do not retry the file.
            paths = new ArrayList<>();
            // Without a file name or context, or with a source other than ASSERT, the template
            // ends up with an empty cell list.
            if (infoFileName != null && context != null && infoSource == AssetSource.ASSERT) {
                try (InputStream in = context.getAssets().open(infoFileName)) {
                    parsePaths(in, paths);
                } catch (Exception e) {
                    // Any failure, including a NumberFormatException from intAttr, stops the parse
                    // here and is only printed.
                    e.printStackTrace();
                }
            }
        }
        return paths;
    }

    /**
     * TemplateInfo.xml: a {@code <template>} root holding one {@code <path>} per cell, in drawing
     * order, each holding its {@code <point x= y= />} vertices (template units, 0..3060; optional
     * xline/yline divider indices and type). Optional path attributes: padding, corner and margin
     * (template units; default 10, the template's round radius, the round radius), mask (asset
     * path), selectable, overlapping, border (true/false).
     */
    private void parsePaths(InputStream in, List<TemplatePath> out) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(in, "UTF-8");
        // pts is null outside a path element, so point tags outside a path are ignored, and a path
        // end tag with no open path adds nothing.
        List<TemplatePoint> pts = null;
        String mask = null;
        // These hold the current path's attributes from its start tag until its end tag builds the
        // TemplatePath.
        int pad = 0, corner = 0, margin = 0;
        boolean selectable = true, overlapping = false, border = true;
        for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
            if (ev == XmlPullParser.START_TAG && "path".equals(p.getName())) {
                pts = new ArrayList<>();
                // For example, <path corner="40"> with roundRadius 20 gives padding 10, corner 40
                // and margin 20.
                pad = intAttr(p, "padding", 10);
                corner = intAttr(p, "corner", roundRadius);
                margin = intAttr(p, "margin", roundRadius);
                mask = p.getAttributeValue(null, "mask");
                // selectable and border stay on unless the value is exactly "false", and
                // overlapping is on only for exactly "true". The match is case-sensitive, so
                // "False" leaves selectable on.
                selectable = !"false".equals(p.getAttributeValue(null, "selectable"));
                overlapping = "true".equals(p.getAttributeValue(null, "overlapping"));
                border = !"false".equals(p.getAttributeValue(null, "border"));
            } else if (ev == XmlPullParser.START_TAG && "point".equals(p.getName()) && pts != null) {
                TemplatePoint tp = new TemplatePoint();
                // A missing x or y becomes 0, and missing line indices or type become 0.
                tp.setPoint(new Point(intAttr(p, "x", 0), intAttr(p, "y", 0)));
                tp.setXLineIndex(intAttr(p, "xline", 0));
                tp.setYLineIndex(intAttr(p, "yline", 0));
                tp.setVertexType(intAttr(p, "type", 0));
                pts.add(tp);
            } else if (ev == XmlPullParser.END_TAG && "path".equals(p.getName()) && pts != null) {
                // When a mask is named, the mask constructor is used; it turns masking on and
                // keeps this template's context for decoding the mask later.
                TemplatePath path = mask != null ? new TemplatePath(pts, pad, corner, margin, mask, context)
                        : new TemplatePath(pts, pad, corner, margin);
                path.setSelectable(selectable);
                path.setOverlapping(overlapping);
                path.setBorderEnabled(border);
                out.add(path);
                // Resetting pts makes points between this path's end and the next path's start be
                // ignored.
                pts = null;
            }
        }
    }

    private static int intAttr(XmlPullParser p, String name, int def) {
        String v = p.getAttributeValue(null, name);
        // Whitespace is trimmed, but a non-integer value throws and aborts the whole parse, which
        // getPathList catches.
        return v == null ? def : Integer.parseInt(v.trim());
    }
}
