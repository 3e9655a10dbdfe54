/*
 * Builds collage layout templates for five to nine photos and appends them to a caller's list.
 * Most five-photo layouts and two six-photo layouts are drawn here as polygons on a square
 * coordinate space running from 0 to 3060. The polygons come from three vertex helpers, are
 * grouped into TemplatePath lists, and are wrapped into a CollageTemplate by createTemplate. All
 * other layouts go through createSimpleTemplate, which only records an asset folder, an icon and a
 * TemplateInfo.xml name. Each add method takes a running id and returns it advanced by the number
 * of templates it appended, so the calls can be chained one after another.
 */
package com.mirino.libbecommoncollage.widget.collage;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.location.AssetSource;
import photogrid.photoeditor.syscollagelib.template.CollageTemplate;
import photogrid.photoeditor.syscollagelib.template.shape.TemplatePath;
import photogrid.photoeditor.syscollagelib.template.shape.TemplatePoint;
import photogrid.photoeditor.sysresource.BaseElement;
import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * Holds no per-call state besides the Context captured at construction, so one instance can fill
 * several lists in turn; each add method only appends to the list it is given and never removes or
 * reorders earlier entries.
 */
public class CollageTemplateFactory {

    /**
     * Read only by createSimpleTemplate, which hands it to each folder-based template; the polygon
     * layouts instead pass the context argument of the add method into masked TemplatePath
     * constructors, so the two contexts can differ if a caller passes different ones.
     */
    private Context context;

    /**
     * Stores the context as given with no null check, so a null here only shows up later inside
     * CollageTemplate.setContext users for folder-based templates.
     */
    public CollageTemplateFactory(Context context){
        this.context = context;
    }

    /**
     * Wraps a prepared path list into a CollageTemplate whose icon and image both point at the
     * same asset PNG, and whose inner, outer and plain frame widths all take the one singleSize
     * value; passing 0, as g5_n_0 does, gives a template with all three frame widths at zero.
     */
    protected CollageTemplate createTemplate(String name, BaseElement.GroupStyle groupStyle, String template, List<TemplatePath> templatePaths, int templateCount, int templateId, int singleSize) {
        CollageTemplate ct = new CollageTemplate();
        ct.setName(name);
        ct.setIconFileName(template);
        ct.setIconType(ResourceItem.IconType.ASSERT);
        ct.setInnerFrameWidth(singleSize);
        ct.setOuterFrameWidth(singleSize);
        ct.setTemplatePaths(templatePaths);
        ct.setGroupCount(templateCount);
        ct.setFrameWidth(singleSize);
        ct.setImageFileName(template);
        ct.setImageType(ResourceItem.IconType.ASSERT);
        ct.setScaleType(groupStyle);
        return ct;
    }

    /**
     * Appends 22 five-photo layouts in a fixed order, each with exactly five paths, and returns id
     * + 22 because every createTemplate call is paired with one id++. Non-masked polygons use
     * templateWidth (equal to singleSize) and templateHeight for every path; mask files are
     * resolved against the context argument. The list argument is mutated in place and must be
     * non-null; pointList and pathList are re-created before each polygon and template, so no
     * TemplatePath shares a point list with another.
     */
    public int addFiveGridTemplates(List<CollageTemplate> list, Context context, int templateHeight, int singleSize, int groupCount, int id) {

        // Width of every path in the grid layouts comes from singleSize, while height comes from
        // the separate templateHeight argument; only the g5_n_3 layout passes singleSize for both.
        int templateWidth = singleSize;

        List<TemplatePath> pathList;
        pathList = new ArrayList<TemplatePath>();

        // g5_1: a full-width top band from y 0 to 1020, then a middle band and a bottom band, each
        // split in half at x 1530. Shared edges carry matching line indexes: y 1020 is tagged yt 1
        // and y 2040 yt 2 in every path that touches it, while the outer border uses index 0.
        List<TemplatePoint> pointList;
        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createPolygonVertex(3060, 1020, 0, 1));
        pointList.add(createPolygonVertex(0, 1020, 0, 1));
        // Every non-masked path in this method is built with 10 as its second argument; the g5_n_3
        // masked paths below are the only ones built with 0.
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        // Middle-left cell; its right edge at x 1530 is tagged xt 1, the same tag the middle-right
        // cell uses, so both cells name the same divider.
        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 1020, 0, 1));
        pointList.add(createPolygonVertex(1530, 1020, 1, 1));
        pointList.add(createPolygonVertex(1530, 2040, 1, 2));
        pointList.add(createPolygonVertex(0, 2040, 0, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1530, 1020, 1, 1));
        pointList.add(createPolygonVertex(3060, 1020, 0, 1));
        pointList.add(createPolygonVertex(3060, 2040, 0, 2));
        pointList.add(createPolygonVertex(1530, 2040, 1, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        // The bottom-row divider sits at the same x 1530 as the middle one but is tagged xt 2, so
        // the two vertical dividers are indexed separately. Its lower end is tagged (2, 0): yt 0
        // marks the bottom border.
        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 2040, 0, 2));
        pointList.add(createPolygonVertex(1530, 2040, 2, 2));
        pointList.add(createPolygonVertex(1530, 3060, 2, 0));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1530, 2040, 2, 2));
        pointList.add(createPolygonVertex(3060, 2040, 0, 2));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(1530, 3060, 2, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_1", BaseElement.GroupStyle.TITLE, "template/g5_1.png", pathList, groupCount, id++, singleSize));

        // g5_2: a left column 1224 wide (0.4 of 3060) split in half at y 1530, and a right column
        // from 1224 to 3060 split into three bands at y 1020 and 2040. The column divider is xt 1
        // throughout; the left split is yt 1 and the right splits are yt 2 and yt 3, so no
        // horizontal index is shared between the two columns.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(1224, 0, 1, 0));
        pointList.add(createPolygonVertex(1224, 1530, 1, 1));
        pointList.add(createPolygonVertex(0, 1530, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 1530, 0, 1));
        pointList.add(createPolygonVertex(1224, 1530, 1, 1));
        pointList.add(createPolygonVertex(1224, 3060, 1, 0));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1224, 0, 1, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createPolygonVertex(3060, 1020, 0, 2));
        pointList.add(createPolygonVertex(1224, 1020, 1, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1224, 1020, 1, 2));
        pointList.add(createPolygonVertex(3060, 1020, 0, 2));
        pointList.add(createPolygonVertex(3060, 2040, 0, 3));
        pointList.add(createPolygonVertex(1224, 2040, 1, 3));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1224, 2040, 1, 3));
        pointList.add(createPolygonVertex(3060, 2040, 0, 3));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(1224, 3060, 1, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_2", BaseElement.GroupStyle.TITLE, "template/g5_2.png", pathList, groupCount, id++, singleSize));

        // Mask file names are appended to this folder string, so it must keep its trailing slash;
        // it is reassigned before the later masked layouts.
        String maskFolder = "template/mask/5/g_5_h/";

        // g5_n_0: four 1530-wide quadrants built with createVertex, so none of their points carry
        // line indexes. They are added in the order top-left, bottom-left, top-right,
        // bottom-right, with masks img1, img4, img2 and img3 in that order, so list position and
        // mask number differ for the last three.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createVertex(1530, 0));
        pointList.add(createVertex(1530, 1530));
        pointList.add(createVertex(0, 1530));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight, maskFolder + "img1.png", context));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 1530));
        pointList.add(createVertex(1530, 1530));
        pointList.add(createVertex(1530, 3060));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight, maskFolder + "img4.png", context));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(1530, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createVertex(3060, 1530));
        pointList.add(createVertex(1530, 1530));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight, maskFolder + "img2.png", context));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(1530, 1530));
        pointList.add(createVertex(3060, 1530));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createVertex(1530, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight, maskFolder + "img3.png", context));

        // Fifth region, from x 622 to 2437 and y 764 to 2295, straddles the 1530 centre lines and
        // overlaps all four quadrants; it carries the img5 mask and is added last, after the
        // quadrants.
        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(622, 764));
        pointList.add(createVertex(2437, 764));
        pointList.add(createVertex(2437, 2295));
        pointList.add(createVertex(622, 2295));
        TemplatePath path665 = new TemplatePath(pointList, 10, templateWidth, templateHeight, maskFolder + "img5.png", context);
        path665.setSelectable(false);
        pathList.add(path665);

        // Passes 0 in place of singleSize, so this layout alone gets inner, outer and frame widths
        // of zero.
        list.add(createTemplate("g5_n_0", BaseElement.GroupStyle.TITLE, "template/g5_n_0.png", pathList, groupCount, id++, 0));

        maskFolder = "template/mask/5/g5_n_3/";

        // g5_n_3: four trapezoids meet around a central area whose inner corners sit near 935 and
        // 2123. Every path here is built with 0 as its second argument and singleSize as both
        // width and height, instead of the 10, templateWidth and templateHeight used elsewhere.
        pathList = new ArrayList<TemplatePath>();

        // Top trapezoid: the full top edge narrows to an inner edge from x 934 to 2123 at y 935.
        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createVertex(2123, 935));
        pointList.add(createVertex(934, 935));
        pathList.add(new TemplatePath(pointList, 0, singleSize, singleSize, maskFolder + "1.png", context));

        // Right trapezoid; its inner corners (2123, 2124) and (2122, 934) sit a unit or two off
        // the other trapezoids' corners, so neighbouring edges do not meet at exactly the same
        // point.
        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(3060, 0));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createVertex(2123, 2124));
        pointList.add(createVertex(2122, 934));
        pathList.add(new TemplatePath(pointList, 0, singleSize, singleSize, maskFolder + "2.png", context));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(934, 2123));
        pointList.add(createVertex(2125, 2123));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 0, singleSize, singleSize, maskFolder + "4.png", context));

        // Left trapezoid, running from the two left corners in to x 937 between y 935 and 2123.
        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createVertex(937, 935));
        pointList.add(createVertex(937, 2123));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 0, singleSize, singleSize, maskFolder + "5.png", context));

        // Central square from 689 to 2372 on both axes reaches past the trapezoids' inner edges
        // near 935 and 2123, so it lies partly over all four; it takes the 3.png mask and is added
        // last.
        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(689, 689));
        pointList.add(createVertex(2372, 689));
        pointList.add(createVertex(2372, 2372));
        pointList.add(createVertex(689, 2372));
        TemplatePath path745 = new TemplatePath(pointList, 0, singleSize, singleSize, maskFolder + "3.png", context);
        path745.setSelectable(false);
        pathList.add(path745);

        // Unlike g5_n_0 this layout keeps singleSize as its frame width even though its paths were
        // built with 0 as their second argument.
        list.add(createTemplate("g5_n_3", BaseElement.GroupStyle.TITLE, "template/g5_n_3.png", pathList, groupCount, id++, singleSize));

        // g5_n_1: the same four-quadrant order as g5_n_0, but with masks img2 to img5 in list
        // order and the paths drawn with createVertex, so no line indexes.
        maskFolder = "template/mask/5/g_5x/";

        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createVertex(1530, 0));
        pointList.add(createVertex(1530, 1530));
        pointList.add(createVertex(0, 1530));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight, maskFolder + "img2.png", context));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 1530));
        pointList.add(createVertex(1530, 1530));
        pointList.add(createVertex(1530, 3060));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight, maskFolder + "img3.png", context));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(1530, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createVertex(3060, 1530));
        pointList.add(createVertex(1530, 1530));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight, maskFolder + "img4.png", context));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(1530, 1530));
        pointList.add(createVertex(3060, 1530));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createVertex(1530, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight, maskFolder + "img5.png", context));

        // Centre square from 838 to 2222, 1384 wide, overlaps the four quadrants and takes a
        // shared circle mask from outside maskFolder rather than a file in this layout's folder.
        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(838, 838));
        pointList.add(createVertex(2222, 838));
        pointList.add(createVertex(2222, 2222));
        pointList.add(createVertex(838, 2222));
        TemplatePath path = new TemplatePath(pointList, 10, templateWidth, templateHeight, "template/mask/mask_circle.png", context);
        path.setSelectable(false);
        pathList.add(path);

        list.add(createTemplate("g5_n_1", BaseElement.GroupStyle.TITLE, "template/g5_n_1.png", pathList, groupCount, id++, singleSize));

        // g5_n_2: drawn on a 1024 grid through createScaledVertex. A centre square from 256 to 768
        // is framed by four trapezoids whose slanted sides run from the outer corners to the
        // square's corners. If TemplatePath.SIZE is 3060, 256 becomes 765 and 768 becomes 2295.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createScaledVertex(0, 0));
        pointList.add(createScaledVertex(1024, 0));
        pointList.add(createScaledVertex(768, 256));
        pointList.add(createScaledVertex(256, 256));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        // Left trapezoid; it reuses the (0,0) and (0,1024) corners also used by the top and bottom
        // trapezoids, so the shared corners scale to identical points.
        pointList.add(createScaledVertex(0, 0));
        pointList.add(createScaledVertex(256, 256));
        pointList.add(createScaledVertex(256, 768));
        pointList.add(createScaledVertex(0, 1024));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createScaledVertex(1024, 0));
        pointList.add(createScaledVertex(1024, 1024));
        pointList.add(createScaledVertex(768, 768));
        pointList.add(createScaledVertex(768, 256));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createScaledVertex(256, 768));
        pointList.add(createScaledVertex(768, 768));
        pointList.add(createScaledVertex(1024, 1024));
        pointList.add(createScaledVertex(0, 1024));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        // Centre square is listed last and touches the inner edge of each trapezoid.
        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createScaledVertex(256, 256));
        pointList.add(createScaledVertex(768, 256));
        pointList.add(createScaledVertex(768, 768));
        pointList.add(createScaledVertex(256, 768));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_n_2", BaseElement.GroupStyle.TITLE, "template/g5_n_2.png", pathList, groupCount, id++, singleSize));

        // g5_10: a full-height left column 1020 wide, then two columns from 1020 to 2040 and from
        // 2040 to 3060, each split at y 1530. The two column dividers are xt 1 and xt 2. The
        // middle split is yt 1 and the right split is yt 2, even though both sit at y 1530.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(1020, 0, 1, 0));
        pointList.add(createPolygonVertex(1020, 3060, 1, 0));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1020, 0, 1, 0));
        pointList.add(createPolygonVertex(2040, 0, 2, 0));
        pointList.add(createPolygonVertex(2040, 1530, 2, 1));
        pointList.add(createPolygonVertex(1020, 1530, 1, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1020, 1530, 1, 1));
        pointList.add(createPolygonVertex(2040, 1530, 2, 1));
        pointList.add(createPolygonVertex(2040, 3060, 2, 0));
        pointList.add(createPolygonVertex(1020, 3060, 1, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2040, 0, 2, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createPolygonVertex(3060, 1530, 0, 2));
        pointList.add(createPolygonVertex(2040, 1530, 2, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2040, 1530, 2, 2));
        pointList.add(createPolygonVertex(3060, 1530, 0, 2));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(2040, 3060, 2, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_10", BaseElement.GroupStyle.TITLE, "template/g5_10.png", pathList, groupCount, id++, singleSize));

        // g5_16: a top band from y 0 to 1020 and a middle band from 1020 to 2040, each split at x
        // 1530, over a full-width bottom band. The top split is xt 1 and the middle split is xt 2.
        // y 1020 is yt 1 and y 2040 is yt 2.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(1530, 0, 1, 0));
        pointList.add(createPolygonVertex(1530, 1020, 1, 1));
        pointList.add(createPolygonVertex(0, 1020, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1530, 0, 1, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createPolygonVertex(3060, 1020, 0, 1));
        pointList.add(createPolygonVertex(1530, 1020, 1, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 1020, 0, 1));
        pointList.add(createPolygonVertex(1530, 1020, 2, 1));
        pointList.add(createPolygonVertex(1530, 2040, 2, 2));
        pointList.add(createPolygonVertex(0, 2040, 0, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1530, 1020, 2, 1));
        pointList.add(createPolygonVertex(3060, 1020, 0, 1));
        pointList.add(createPolygonVertex(3060, 2040, 0, 2));
        pointList.add(createPolygonVertex(1530, 2040, 2, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 2040, 0, 2));
        pointList.add(createPolygonVertex(3060, 2040, 0, 2));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_16", BaseElement.GroupStyle.TITLE, "template/g5_16.png", pathList, groupCount, id++, singleSize));

        // g5_5: a top band 2040 tall split at x 2040 (xt 1) into a 2040 square and a narrow
        // column, over a bottom band split into thirds at x 1020 (xt 2) and 2040 (xt 3). The two
        // dividers at x 2040 are tagged separately. y 2040 is yt 1.
        pathList = new ArrayList<TemplatePath>();
        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(2040, 0, 1, 0));
        pointList.add(createPolygonVertex(2040, 2040, 1, 1));
        pointList.add(createPolygonVertex(0, 2040, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2040, 0, 1, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createPolygonVertex(3060, 2040, 0, 1));
        pointList.add(createPolygonVertex(2040, 2040, 1, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 2040, 0, 1));
        pointList.add(createPolygonVertex(1020, 2040, 2, 1));
        pointList.add(createPolygonVertex(1020, 3060, 2, 0));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1020, 2040, 2, 1));
        pointList.add(createPolygonVertex(2040, 2040, 3, 1));
        pointList.add(createPolygonVertex(2040, 3060, 3, 0));
        pointList.add(createPolygonVertex(1020, 3060, 2, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2040, 2040, 3, 1));
        pointList.add(createPolygonVertex(3060, 2040, 0, 1));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(2040, 3060, 3, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_5", BaseElement.GroupStyle.TITLE, "template/g5_5.png", pathList, groupCount, id++, singleSize));

        // g5_6: a full-height left column 2040 wide, and a right column 1020 wide cut into four
        // equal bands at y 765, 1530 and 2295, tagged yt 1, 2 and 3 in order. Every right-hand
        // cell shares the xt 1 divider at x 2040.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(2040, 0, 1, 0));
        pointList.add(createPolygonVertex(2040, 3060, 1, 0));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2040, 0, 1, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createPolygonVertex(3060, 765, 0, 1));
        pointList.add(createPolygonVertex(2040, 765, 1, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2040, 765, 1, 1));
        pointList.add(createPolygonVertex(3060, 765, 0, 1));
        pointList.add(createPolygonVertex(3060, 1530, 0, 2));
        pointList.add(createPolygonVertex(2040, 1530, 1, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2040, 1530, 1, 2));
        pointList.add(createPolygonVertex(3060, 1530, 0, 2));
        pointList.add(createPolygonVertex(3060, 2295, 0, 3));
        pointList.add(createPolygonVertex(2040, 2295, 1, 3));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2040, 2295, 1, 3));
        pointList.add(createPolygonVertex(3060, 2295, 0, 3));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(2040, 3060, 1, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_6", BaseElement.GroupStyle.TITLE, "template/g5_6.png", pathList, groupCount, id++, singleSize));

        // g5_3: a top band 1020 tall split at x 1020 (xt 1), a full-width middle band, and a
        // bottom band split at x 2040 (xt 2). Because the dividers have different indexes, each
        // one belongs to its own band only.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(1020, 0, 1, 0));
        pointList.add(createPolygonVertex(1020, 1020, 1, 1));
        pointList.add(createPolygonVertex(0, 1020, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1020, 0, 1, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createPolygonVertex(3060, 1020, 0, 1));
        pointList.add(createPolygonVertex(1020, 1020, 1, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 1020, 0, 1));
        pointList.add(createPolygonVertex(3060, 1020, 0, 1));
        pointList.add(createPolygonVertex(3060, 2040, 0, 2));
        pointList.add(createPolygonVertex(0, 2040, 0, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 2040, 0, 2));
        pointList.add(createPolygonVertex(2040, 2040, 2, 2));
        pointList.add(createPolygonVertex(2040, 3060, 2, 0));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2040, 2040, 2, 2));
        pointList.add(createPolygonVertex(3060, 2040, 0, 2));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(2040, 3060, 2, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_3", BaseElement.GroupStyle.TITLE, "template/g5_3.png", pathList, groupCount, id++, singleSize));

        // g5_7: a 2040 square in the top-left, two stacked cells to its right split at y 1020, and
        // a bottom band split at x 1020. The split at y 1020 is yt 2 while y 2040 is yt 1, so the
        // index order does not follow the y order.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(2040, 0, 1, 0));
        pointList.add(createPolygonVertex(2040, 2040, 1, 1));
        pointList.add(createPolygonVertex(0, 2040, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2040, 0, 1, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createPolygonVertex(3060, 1020, 0, 2));
        pointList.add(createPolygonVertex(2040, 1020, 1, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2040, 1020, 1, 2));
        pointList.add(createPolygonVertex(3060, 1020, 0, 2));
        pointList.add(createPolygonVertex(3060, 2040, 0, 1));
        pointList.add(createPolygonVertex(2040, 2040, 1, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 2040, 0, 1));
        pointList.add(createPolygonVertex(1020, 2040, 2, 1));
        pointList.add(createPolygonVertex(1020, 3060, 2, 0));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1020, 2040, 2, 1));
        pointList.add(createPolygonVertex(3060, 2040, 0, 1));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(1020, 3060, 2, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_7", BaseElement.GroupStyle.TITLE, "template/g5_7.png", pathList, groupCount, id++, singleSize));

        // g5_15: a left column 1020 wide split at y 2040 (yt 1). On the right, a top strip 1020
        // tall is split at x 2040 (xt 2) above one large cell covering x 1020 to 3060 and y 1020
        // to 3060. y 1020 is yt 2 and x 1020 is xt 1.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(1020, 0, 1, 0));
        pointList.add(createPolygonVertex(1020, 2040, 1, 1));
        pointList.add(createPolygonVertex(0, 2040, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 2040, 0, 1));
        pointList.add(createPolygonVertex(1020, 2040, 1, 1));
        pointList.add(createPolygonVertex(1020, 3060, 1, 0));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1020, 0, 1, 0));
        pointList.add(createPolygonVertex(2040, 0, 2, 0));
        pointList.add(createPolygonVertex(2040, 1020, 2, 2));
        pointList.add(createPolygonVertex(1020, 1020, 1, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2040, 0, 2, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createPolygonVertex(3060, 1020, 0, 2));
        pointList.add(createPolygonVertex(2040, 1020, 2, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1020, 1020, 1, 2));
        pointList.add(createPolygonVertex(3060, 1020, 0, 2));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(1020, 3060, 1, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_15", BaseElement.GroupStyle.TITLE, "template/g5_15.png", pathList, groupCount, id++, singleSize));

        // g5_25: a top band 1167 tall split at x 1105. Below it, a left block runs 1891 wide to
        // the bottom, and a right column is split at y 2113. Corners such as (3060, 0) are built
        // with createPolygonVertex and indexes (0, 0), which gives the same point as createVertex
        // but with index fields set.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(1105, 0, 1, 0));
        pointList.add(createPolygonVertex(1105, 1167, 1, 1));
        pointList.add(createPolygonVertex(0, 1167, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1105, 0, 1, 0));
        pointList.add(createPolygonVertex(3060, 0, 0, 0));
        pointList.add(createPolygonVertex(3060, 1167, 0, 1));
        pointList.add(createPolygonVertex(1105, 1167, 1, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 1167, 0, 1));
        pointList.add(createPolygonVertex(1891, 1167, 2, 1));
        pointList.add(createPolygonVertex(1891, 3060, 2, 0));
        pointList.add(createPolygonVertex(0, 3060, 0, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1891, 1167, 2, 1));
        pointList.add(createPolygonVertex(3060, 1167, 0, 1));
        pointList.add(createPolygonVertex(3060, 2113, 0, 2));
        pointList.add(createPolygonVertex(1891, 2113, 2, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1891, 2113, 2, 2));
        pointList.add(createPolygonVertex(3060, 2113, 0, 2));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(1891, 3060, 2, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_25", BaseElement.GroupStyle.TITLE, "template/g5_25.png", pathList, groupCount, id++, singleSize));

        // g5_17: full-width bands from y 0 to 936 and from 2081 to 3060, with a middle row cut
        // into three cells at x 1022 (xt 1) and 2055 (xt 2). y 936 is yt 1 and y 2081 is yt 2.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(3060, 0, 0, 0));
        pointList.add(createPolygonVertex(3060, 936, 0, 1));
        pointList.add(createPolygonVertex(0, 936, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 936, 0, 1));
        pointList.add(createPolygonVertex(1022, 936, 1, 1));
        pointList.add(createPolygonVertex(1022, 2081, 1, 2));
        pointList.add(createPolygonVertex(0, 2081, 0, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1022, 936, 1, 1));
        pointList.add(createPolygonVertex(2055, 936, 2, 1));
        pointList.add(createPolygonVertex(2055, 2081, 2, 2));
        pointList.add(createPolygonVertex(1022, 2081, 1, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2055, 936, 2, 1));
        pointList.add(createPolygonVertex(3060, 936, 0, 1));
        pointList.add(createPolygonVertex(3060, 2081, 0, 2));
        pointList.add(createPolygonVertex(2055, 2081, 2, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 2081, 0, 2));
        pointList.add(createPolygonVertex(3060, 2081, 0, 2));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(0, 3060, 0, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_17", BaseElement.GroupStyle.TITLE, "template/g5_17.png", pathList, groupCount, id++, singleSize));

        // g5_18: three bands split at y 1020 and 2040. The top and bottom bands are each cut by a
        // slanted divider: from (1970, 0) to (1689, 1020) and from (1346, 2040) to (1053, 3060).
        // Both ends of each slant share an xt, 1 for the top and 2 for the bottom, so one index
        // can tag a non-vertical edge.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(1970, 0, 1, 0));
        pointList.add(createPolygonVertex(1689, 1020, 1, 1));
        pointList.add(createPolygonVertex(0, 1020, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1970, 0, 1, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createPolygonVertex(3060, 1020, 0, 1));
        pointList.add(createPolygonVertex(1689, 1020, 1, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 1020, 0, 1));
        pointList.add(createPolygonVertex(3060, 1020, 0, 1));
        pointList.add(createPolygonVertex(3060, 2040, 0, 2));
        pointList.add(createPolygonVertex(0, 2040, 0, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 2040, 0, 2));
        pointList.add(createPolygonVertex(1346, 2040, 2, 2));
        pointList.add(createPolygonVertex(1053, 3060, 2, 0));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1346, 2040, 2, 2));
        pointList.add(createPolygonVertex(3060, 2040, 0, 2));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(1053, 3060, 2, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_18", BaseElement.GroupStyle.TITLE, "template/g5_18.png", pathList, groupCount, id++, singleSize));

        // g5_19: the top piece ends on a line falling from (0, 1169) to (3060, 870), and the
        // bottom piece starts on a line rising from (0, 1932) to (3060, 2230). The middle three
        // cells are cut at x 986 and 1998 and take their top and bottom corners from those lines.
        // For example, at x 986 the upper line gives 1169 - 299*986/3060, about 1073.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(3060, 0, 0, 0));
        pointList.add(createPolygonVertex(3060, 870, 0, 1));
        pointList.add(createPolygonVertex(0, 1169, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        // Inner vertices in this layout and in g5_20 all have xt 0. The slanted lines are told
        // apart only by yt 1 for the upper line and yt 2 for the lower one.
        pointList.add(createPolygonVertex(0, 1169, 0, 1));
        pointList.add(createPolygonVertex(986, 1073, 0, 1));
        pointList.add(createPolygonVertex(986, 2028, 0, 2));
        pointList.add(createPolygonVertex(0, 1932, 0, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(986, 1073, 0, 1));
        pointList.add(createPolygonVertex(1998, 975, 0, 1));
        pointList.add(createPolygonVertex(1998, 2126, 0, 2));
        pointList.add(createPolygonVertex(986, 2028, 0, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1998, 975, 0, 1));
        pointList.add(createPolygonVertex(3060, 870, 0, 1));
        pointList.add(createPolygonVertex(3060, 2230, 0, 2));
        pointList.add(createPolygonVertex(1998, 2126, 0, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 1932, 0, 2));
        pointList.add(createPolygonVertex(3060, 2230, 0, 2));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(0, 3060, 0, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_19", BaseElement.GroupStyle.TITLE, "template/g5_19.png", pathList, groupCount, id++, singleSize));

        // g5_20: the top line rises from (0, 829) to (3060, 1126) and the bottom line falls from
        // (0, 2188) to (3060, 1889). The middle row is cut at x 1058 and 2070, at y values close
        // to, though not exactly on, those lines.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(3060, 0, 0, 0));
        pointList.add(createPolygonVertex(3060, 1126, 0, 1));
        pointList.add(createPolygonVertex(0, 829, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 829, 0, 1));
        pointList.add(createPolygonVertex(1058, 933, 0, 1));
        pointList.add(createPolygonVertex(1058, 2084, 0, 2));
        pointList.add(createPolygonVertex(0, 2188, 0, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1058, 933, 0, 1));
        pointList.add(createPolygonVertex(2070, 1031, 0, 1));
        pointList.add(createPolygonVertex(2070, 1986, 0, 2));
        pointList.add(createPolygonVertex(1058, 2084, 0, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2070, 1031, 0, 1));
        pointList.add(createPolygonVertex(3060, 1126, 0, 1));
        pointList.add(createPolygonVertex(3060, 1889, 0, 2));
        pointList.add(createPolygonVertex(2070, 1986, 0, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 2188, 0, 2));
        pointList.add(createPolygonVertex(3060, 1889, 0, 2));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(0, 3060, 0, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_20", BaseElement.GroupStyle.TITLE, "template/g5_20.png", pathList, groupCount, id++, singleSize));

        // g5_21: a top band 1551 tall cut into three by slanted dividers (869, 0) to (1060, 1551)
        // and (2184, 0) to (1992, 1551), tagged xt 1 and xt 2. A bottom band is split by a third
        // slant from (1593, 1551) to (1324, 3060), tagged xt 3. All three share yt 1 along y 1551.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(869, 0, 1, 0));
        pointList.add(createPolygonVertex(1060, 1551, 1, 1));
        pointList.add(createPolygonVertex(0, 1551, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(869, 0, 1, 0));
        pointList.add(createPolygonVertex(2184, 0, 2, 0));
        pointList.add(createPolygonVertex(1992, 1551, 2, 1));
        pointList.add(createPolygonVertex(1060, 1551, 1, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2184, 0, 2, 0));
        pointList.add(createPolygonVertex(3060, 0, 0, 0));
        pointList.add(createPolygonVertex(3060, 1551, 0, 1));
        pointList.add(createPolygonVertex(1992, 1551, 2, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 1551, 0, 1));
        pointList.add(createPolygonVertex(1593, 1551, 3, 1));
        pointList.add(createPolygonVertex(1324, 3060, 3, 0));
        pointList.add(createPolygonVertex(0, 3060, 0, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(1593, 1551, 3, 1));
        pointList.add(createPolygonVertex(3060, 1551, 0, 1));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(1324, 3060, 3, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_21", BaseElement.GroupStyle.TITLE, "template/g5_21.png", pathList, groupCount, id++, singleSize));

        // g5_22: four outer pieces wind around a central diamond with corners (1530, 694), (2365,
        // 1530), (1530, 2365) and (694, 1530). No points carry line indexes. Each outer piece's
        // long inner edge follows one side of the diamond and runs on to the border. For example,
        // (2224, 0) to (694, 1530) has slope -1 and passes through (1530, 694).
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createVertex(2224, 0));
        pointList.add(createVertex(694, 1530));
        pointList.add(createVertex(0, 835));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(2224, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createVertex(3060, 2224));
        pointList.add(createVertex(1530, 694));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        // Diamond centre cell, listed third; its corners are shared with the surrounding pieces.
        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(1530, 694));
        pointList.add(createVertex(2365, 1530));
        pointList.add(createVertex(1530, 2365));
        pointList.add(createVertex(694, 1530));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(2365, 1530));
        pointList.add(createVertex(3060, 2224));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createVertex(834, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 835));
        pointList.add(createVertex(1530, 2365));
        pointList.add(createVertex(834, 3060));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_22", BaseElement.GroupStyle.TITLE, "template/g5_22.png", pathList, groupCount, id++, singleSize));

        // g5_23: a pinwheel around a centre square from 965 to 2094, 1129 wide. The pieces are a
        // left column down to y 2094, a top strip right of x 965, a right column below y 965, and
        // a bottom strip left of x 2094. x 965 and x 2094 are xt 1 and xt 2. y 2094 is yt 1 and y
        // 965 is yt 2.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createPolygonVertex(965, 0, 1, 0));
        pointList.add(createPolygonVertex(965, 2094, 1, 1));
        pointList.add(createPolygonVertex(0, 2094, 0, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(965, 0, 1, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createPolygonVertex(3060, 965, 0, 2));
        pointList.add(createPolygonVertex(965, 965, 1, 2));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(965, 965, 1, 2));
        pointList.add(createPolygonVertex(2094, 965, 2, 2));
        pointList.add(createPolygonVertex(2094, 2094, 2, 1));
        pointList.add(createPolygonVertex(965, 2094, 1, 1));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(2094, 965, 2, 2));
        pointList.add(createPolygonVertex(3060, 965, 0, 2));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createPolygonVertex(2094, 3060, 2, 0));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createPolygonVertex(0, 2094, 0, 1));
        pointList.add(createPolygonVertex(2094, 2094, 2, 1));
        pointList.add(createPolygonVertex(2094, 3060, 2, 0));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_23", BaseElement.GroupStyle.TITLE, "template/g5_23.png", pathList, groupCount, id++, singleSize));

        // g5_24: four right-angled corner triangles, each with two 1530 legs, around a diamond
        // whose four corners sit at the edge midpoints. The triangles have three points each; the
        // diamond has four and is listed third. No line indexes are set.
        pathList = new ArrayList<TemplatePath>();

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 0));
        pointList.add(createVertex(1530, 0));
        pointList.add(createVertex(0, 1530));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(1530, 0));
        pointList.add(createVertex(3060, 0));
        pointList.add(createVertex(3060, 1530));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(1530, 0));
        pointList.add(createVertex(3060, 1530));
        pointList.add(createVertex(1530, 3060));
        pointList.add(createVertex(0, 1530));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(3060, 1530));
        pointList.add(createVertex(3060, 3060));
        pointList.add(createVertex(1530, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        pointList = new ArrayList<TemplatePoint>();
        pointList.add(createVertex(0, 1530));
        pointList.add(createVertex(1530, 3060));
        pointList.add(createVertex(0, 3060));
        pathList.add(new TemplatePath(pointList, 10, templateWidth, templateHeight));

        list.add(createTemplate("g5_24", BaseElement.GroupStyle.TITLE, "template/g5_24.png", pathList, groupCount, id++, singleSize));

        // Equals the incoming id plus 22, one per template appended above.
        return id;
    }

    // Maps a point given on a 1024 grid onto the 3060 template grid.
    protected TemplatePoint createScaledVertex(int x, int y) {
        // Rounds half up by adding 0.5 before the int cast, which holds only for non-negative
        // inputs such as those used here. If SIZE is 3060, 150 maps to (int)(448.24 + 0.5) = 448
        // and 874 to (int)(2611.76 + 0.5) = 2612.
        TemplatePoint point = new TemplatePoint();
        // Computed in float on every call; SIZE is cast first so the division is not integer
        // division, which would truncate, for example, 3060/1024 to 2.
        float SCALED = (float) TemplatePath.SIZE / 1024;
        point.setPoint(new Point((int) (x * SCALED + 0.5f), (int) (y * SCALED + 0.5f)));
        return point;
    }

    /**
     * The scale factor 3070/3070 is exactly 1.0f, so x*1 + 0.5 truncated returns x unchanged for
     * every non-negative coordinate up to 3060. For example, (3060, 0) stays (3060, 0). The point
     * gets no line indexes, unlike createPolygonVertex.
     */
    protected TemplatePoint createVertex(int x, int y) {
        TemplatePoint point = new TemplatePoint();
        float SCALED = (float) 3070 / 3070;
        point.setPoint(new Point((int) (x * SCALED + 0.5f), (int) (y * SCALED + 0.5f)));
        return point;
    }

    // Unscaled point tagged with its x and y line indexes.
    protected TemplatePoint createPolygonVertex(int x, int y, int xt, int yt) {
        // Keeps the integer coordinates unchanged (multiplying by 1 and truncating) and records xt
        // and yt. Paths that share an edge pass the same index pair for its end points. For
        // example, g5_1 tags (1530, 1020) as (1, 1) in both middle cells.
        TemplatePoint point = new TemplatePoint();
        float SCALED = 1;
        point.setPoint(new Point((int) (x * SCALED), (int) (y * SCALED)));
        point.setXLineIndex(xt);
        point.setYLineIndex(yt);
        return point;
    }

    /**
     * Appends 13 six-photo templates: g6_1, then two hand-built polygon layouts, then ten
     * folder-based ones, g6_4 to g6_13. The id steps, +2 after g6_1, +1 after g6_n_1 and +10 at
     * the return, add up to id + 13 returned.
     */
    public int addSixGridTemplates(List<CollageTemplate> list, Context context, int templateHeight, int singleSize, int groupCount, int id) {

        // Used only by the two polygon layouts below. The folder-based templates take singleSize
        // directly as their frame width.
        int templateWidth = singleSize;

        // 1

        list.add(createSimpleTemplate("g6_1", "template/6/1/", 6, 1, "2", singleSize, groupCount));
        // Moves the counter two steps past the incoming id before g6_n_1, so that layout is given
        // id + 2.
        id += 2;

        // 2

        List<TemplatePath> list2;
        // g6_n_1 on the 1024 grid: four corner pentagons are cut by diagonals between (512, 150),
        // (874, 512), (512, 874) and (150, 512). The inner diamond these form is split along x 512
        // into a left triangle and a right triangle, giving six paths.
        list2 = new ArrayList<TemplatePath>();

        List<TemplatePoint> path2_1;
        path2_1 = new ArrayList<TemplatePoint>();
        path2_1.add(createScaledVertex(0, 0));
        path2_1.add(createScaledVertex(512, 0));
        path2_1.add(createScaledVertex(512, 150));
        path2_1.add(createScaledVertex(150, 512));
        path2_1.add(createScaledVertex(0, 512));
        list2.add(new TemplatePath(path2_1, 10, templateWidth, templateHeight));

        path2_1 = new ArrayList<TemplatePoint>();
        path2_1.add(createScaledVertex(512, 0));
        path2_1.add(createScaledVertex(1024, 0));
        path2_1.add(createScaledVertex(1024, 512));
        path2_1.add(createScaledVertex(874, 512));
        path2_1.add(createScaledVertex(512, 150));
        list2.add(new TemplatePath(path2_1, 10, templateWidth, templateHeight));

        path2_1 = new ArrayList<TemplatePoint>();
        path2_1.add(createScaledVertex(0, 512));
        path2_1.add(createScaledVertex(150, 512));
        path2_1.add(createScaledVertex(512, 874));
        path2_1.add(createScaledVertex(512, 1024));
        path2_1.add(createScaledVertex(0, 1024));
        list2.add(new TemplatePath(path2_1, 10, templateWidth, templateHeight));

        path2_1 = new ArrayList<TemplatePoint>();
        path2_1.add(createScaledVertex(874, 512));
        path2_1.add(createScaledVertex(1024, 512));
        path2_1.add(createScaledVertex(1024, 1024));
        path2_1.add(createScaledVertex(512, 1024));
        path2_1.add(createScaledVertex(512, 874));
        list2.add(new TemplatePath(path2_1, 10, templateWidth, templateHeight));

        // Left half of the centre diamond; its vertical edge from (512, 150) to (512, 874) is
        // shared with the right triangle that follows.
        path2_1 = new ArrayList<TemplatePoint>();
        path2_1.add(createScaledVertex(512, 150));
        path2_1.add(createScaledVertex(512, 874));
        path2_1.add(createScaledVertex(150, 512));
        list2.add(new TemplatePath(path2_1, 10, templateWidth, templateHeight));

        path2_1 = new ArrayList<TemplatePoint>();
        path2_1.add(createScaledVertex(512, 150));
        path2_1.add(createScaledVertex(874, 512));
        path2_1.add(createScaledVertex(512, 874));
        list2.add(new TemplatePath(path2_1, 10, templateWidth, templateHeight));

        // Unlike the five-photo layouts, the id increment comes after the call, not as id++ inside
        // it.
        list.add(createTemplate("g6_n_1", BaseElement.GroupStyle.TITLE, "template/g6_n_1.png", list2, groupCount, id, singleSize));
        id++;

        // 3

        list2 = new ArrayList<TemplatePath>();

        // g6_n_2 repeats the four corner pentagons of g6_n_1 but splits the centre diamond along y
        // 512 into a top triangle and a bottom triangle. The horizontal edge from (150, 512) to
        // (874, 512) is shared between them.
        List<TemplatePoint> path3_1;
        path3_1 = new ArrayList<TemplatePoint>();
        path3_1.add(createScaledVertex(0, 0));
        path3_1.add(createScaledVertex(512, 0));
        path3_1.add(createScaledVertex(512, 150));
        path3_1.add(createScaledVertex(150, 512));
        path3_1.add(createScaledVertex(0, 512));
        list2.add(new TemplatePath(path3_1, 10, templateWidth, templateHeight));

        path3_1 = new ArrayList<TemplatePoint>();
        path3_1.add(createScaledVertex(512, 0));
        path3_1.add(createScaledVertex(1024, 0));
        path3_1.add(createScaledVertex(1024, 512));
        path3_1.add(createScaledVertex(874, 512));
        path3_1.add(createScaledVertex(512, 150));
        list2.add(new TemplatePath(path3_1, 10, templateWidth, templateHeight));

        path3_1 = new ArrayList<TemplatePoint>();
        path3_1.add(createScaledVertex(0, 512));
        path3_1.add(createScaledVertex(150, 512));
        path3_1.add(createScaledVertex(512, 874));
        path3_1.add(createScaledVertex(512, 1024));
        path3_1.add(createScaledVertex(0, 1024));
        list2.add(new TemplatePath(path3_1, 10, templateWidth, templateHeight));

        path3_1 = new ArrayList<TemplatePoint>();
        path3_1.add(createScaledVertex(874, 512));
        path3_1.add(createScaledVertex(1024, 512));
        path3_1.add(createScaledVertex(1024, 1024));
        path3_1.add(createScaledVertex(512, 1024));
        path3_1.add(createScaledVertex(512, 874));
        list2.add(new TemplatePath(path3_1, 10, templateWidth, templateHeight));

        path3_1 = new ArrayList<TemplatePoint>();
        path3_1.add(createScaledVertex(512, 150));
        path3_1.add(createScaledVertex(874, 512));
        path3_1.add(createScaledVertex(150, 512));
        list2.add(new TemplatePath(path3_1, 10, templateWidth, templateHeight));

        path3_1 = new ArrayList<TemplatePoint>();
        path3_1.add(createScaledVertex(150, 512));
        path3_1.add(createScaledVertex(874, 512));
        path3_1.add(createScaledVertex(512, 874));
        list2.add(new TemplatePath(path3_1, 10, templateWidth, templateHeight));

        // No increment follows this call; the final return supplies the remaining ten steps.
        list.add(createTemplate("g6_n_2", BaseElement.GroupStyle.TITLE, "template/g6_n_2.png", list2, groupCount, id, singleSize));

        // 4

        list.add(createSimpleTemplate("g6_4", "template/6/4/", 6, 1, "2", singleSize, groupCount));

        // 5

        list.add(createSimpleTemplate("g6_5", "template/6/5/", 6, 1, "2", singleSize, groupCount));

        // 6

        list.add(createSimpleTemplate("g6_6", "template/6/6/", 6, 1, "2", singleSize, groupCount));

        // 7

        list.add(createSimpleTemplate("g6_7", "template/6/7/", 6, 1, "2", singleSize, groupCount));

        // 8

        list.add(createSimpleTemplate("g6_8", "template/6/8/", 6, 1, "2", singleSize, groupCount));

        // 9

        list.add(createSimpleTemplate("g6_9", "template/6/9/", 6, 1, "2", singleSize, groupCount));

        // 10

        list.add(createSimpleTemplate("g6_10", "template/6/10/", 6, 1, "2", singleSize, groupCount));

        // 11

        list.add(createSimpleTemplate("g6_11", "template/6/11/", 6, 1, "2", singleSize, groupCount));

        // 12

        list.add(createSimpleTemplate("g6_12", "template/6/12/", 6, 1, "2", singleSize, groupCount));

        // 13

        list.add(createSimpleTemplate("g6_13", "template/6/13/", 6, 1, "2", singleSize, groupCount));

        // Together with the earlier +2 and +1, this makes the result the incoming id plus 13,
        // matching the 13 templates appended.
        return id + 10;
    }

    /**
     * Appends eleven folder-based seven-photo templates, g7_1 to g7_11, each pointing at
     * template/7/N/ with a photo count of 7, and returns id + 11. The context, templateHeight and
     * id arguments are not passed into any template.
     */
    public int addSevenGridTemplates(List<CollageTemplate> list, Context context, int templateHeight, int singleSize, int groupCount, int id) {

        list.add(createSimpleTemplate("g7_1", "template/7/1/", 7, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g7_2", "template/7/2/", 7, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g7_3", "template/7/3/", 7, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g7_4", "template/7/4/", 7, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g7_5", "template/7/5/", 7, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g7_6", "template/7/6/", 7, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g7_7", "template/7/7/", 7, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g7_8", "template/7/8/", 7, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g7_9", "template/7/9/", 7, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g7_10", "template/7/10/", 7, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g7_11", "template/7/11/", 7, 1, "2", singleSize, groupCount));

        // Advances by eleven, one per createSimpleTemplate call above.
        return id + 11;
    }

    /**
     * Appends ten folder-based eight-photo templates, g8_1 to g8_10, from template/8/N/ with a
     * photo count of 8, and returns id + 10, one step per template.
     */
    public int addEightGridTemplates(List<CollageTemplate> list, Context context, int templateHeight, int singleSize, int groupCount, int id) {

        list.add(createSimpleTemplate("g8_1", "template/8/1/", 8, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g8_2", "template/8/2/", 8, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g8_3", "template/8/3/", 8, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g8_4", "template/8/4/", 8, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g8_5", "template/8/5/", 8, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g8_6", "template/8/6/", 8, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g8_7", "template/8/7/", 8, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g8_8", "template/8/8/", 8, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g8_9", "template/8/9/", 8, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g8_10", "template/8/10/", 8, 1, "2", singleSize, groupCount));

        return id + 10;
    }

    /**
     * Appends eleven folder-based nine-photo templates, g9_1 to g9_11, from template/9/N/ with a
     * photo count of 9, and returns id + 11.
     */
    public int addNineGridTemplates(List<CollageTemplate> list, Context context, int templateHeight, int singleSize, int groupCount, int id) {

        list.add(createSimpleTemplate("g9_1", "template/9/1/", 9, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g9_2", "template/9/2/", 9, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g9_3", "template/9/3/", 9, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g9_4", "template/9/4/", 9, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g9_5", "template/9/5/", 9, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g9_6", "template/9/6/", 9, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g9_7", "template/9/7/", 9, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g9_8", "template/9/8/", 9, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g9_9", "template/9/9/", 9, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g9_10", "template/9/10/", 9, 1, "2", singleSize, groupCount));

        list.add(createSimpleTemplate("g9_11", "template/9/11/", 9, 1, "2", singleSize, groupCount));

        return id + 11;
    }

    /**
     * Builds no paths. The template gets the stored context, the folder as its template folder,
     * and icon.png and TemplateInfo.xml inside that folder, both read as app assets. The location
     * must end with a slash because the file names are concatenated directly, as in
     * "template/7/3/" giving "template/7/3/icon.png". gridStyle becomes the photo count, and
     * singleSize sets all three frame widths.
     */
    CollageTemplate createSimpleTemplate(String name, String location, int gridStyle, int insideStyle, String iconType, int singleSize, int groupCount) {
        CollageTemplate ct = new CollageTemplate();
        // Set here from the constructor's context, not from any add method's argument; the polygon
        // templates from createTemplate never receive a context.
        ct.setContext(this.context);
        ct.setName(name);
        ct.setTemplateFolder(location);
        ct.setIconType(ResourceItem.IconType.ASSERT);
        ct.setPhotoCount(gridStyle);
        ct.setIconFileName(location + "icon.png");
        ct.setInfoFileName(location + "TemplateInfo.xml");
        ct.setInfoSource(AssetSource.ASSERT);
        ct.setInnerFrameWidth(singleSize);
        ct.setOuterFrameWidth(singleSize);
        ct.setGroupCount(groupCount);
        ct.setFrameWidth(singleSize);
        return ct;
    }

}
