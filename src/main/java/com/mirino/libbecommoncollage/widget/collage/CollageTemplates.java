/*
 * Builds the ordered list of collage layouts for one group number and renders preview bitmaps from
 * it. A constructor picks the group and calls loadTemplates, which clears the list and refills it:
 * groups 1, 3 and 4 inline, group 2 through loadGroupTwoTemplates, and groups 5 to 9 through
 * CollageTemplateFactory. Each hand-built layout in groups 1 to 4 has as many slots as its group
 * number, and each slot is a polygon in a square space spanning 0 to 3060. createPackTemplate adds
 * asset-folder layouts, with that number as their image count. ItemSource callers read the list by
 * position, and fillBitmaps renders a preview for every layout.
 */
package com.mirino.libbecommoncollage.widget.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import photogrid.photoeditor.location.AssetSource;
import photogrid.photoeditor.sysresource.BaseElement.GroupStyle;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.sysresource.ResourceItem.IconType;
import photogrid.photoeditor.sysresource.manager.ItemSource;
import photogrid.photoeditor.syscollagelib.template.CollageTemplate;
import photogrid.photoeditor.syscollagelib.template.shape.TemplatePath;
import photogrid.photoeditor.syscollagelib.template.shape.TemplatePoint;
import photogrid.photoeditor.util.ScreenUtils;

/**
 * As an ItemSource it exposes the templates list by position through getCount and getItem, so the
 * order in which loadTemplates adds layouts is the order callers see.
 */
public class CollageTemplates implements ItemSource {
	/**
	 * Ordered layouts for the current group. It is created here and is only ever cleared and
	 * refilled, so it is never null. getTemplate's null result therefore only comes from an empty
	 * list, such as a group number that has no branch in loadTemplates.
	 */
	private List<CollageTemplate> templates = new ArrayList<CollageTemplate>();
    /**
     * Target aspect size, zero until setSize runs. Only the group 1 branch of loadTemplates reads
     * width and height, and it adds the aspect-fitted layout only when both are positive.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Kept for later use: the mask-backed TemplatePath constructors, getMaskBitmap during
     * previews, CollageTemplateFactory and pack templates all receive this context.
     */
    private Context context;

	/**
	 * Part of ItemSource. It delegates to getTemplate, so an empty list gives null, and an
	 * out-of-range position on a non-empty list throws from List.get.
	 */
	@Override
	public ResourceItem getItem(int pos) {
		return this.getTemplate(pos);
	}

	/**
	 * Builds the list without a target size, so width and height stay zero and group 1 never gets
	 * its aspect-fitted first layout. The 20 dp value becomes both slotPriPadding and mCorner, and
	 * the 0 dp value becomes slotSecPadding.
	 */
	public CollageTemplates(Context context, int templateGroupId) {
        this.context = context;

        // Converted through ScreenUtils.dip2px like the radius below. loadTemplates receives it as
        // slotSecPadding, which groups 2 to 4 and the group 1 band layouts use as the template
        // padding.
        int minSlotMargin = ScreenUtils.dip2px(context, 0);
        int mRoundoffRadius = ScreenUtils.dip2px(context, 20);
        // Argument order matters: the radius goes in twice, as slotPriPadding and as mCorner, then
        // the margin as slotSecPadding, then the group number as usage.
        this.loadTemplates(mRoundoffRadius, mRoundoffRadius, minSlotMargin, templateGroupId);
    }
	
	/**
	 * Same as the first constructor, except that group 1 also records a window size so
	 * loadTemplates can add a layout matching that aspect ratio.
	 */
	public CollageTemplates(Context context, int templateGroupId, int windowWidth, int windowHeight) {
        this.context = context;

        int minSlotMargin = ScreenUtils.dip2px(context, 0);
        int mRoundoffRadius = ScreenUtils.dip2px(context, 20);

        // Other groups ignore windowWidth and windowHeight entirely, because all their layouts are
        // defined in the square template space.
        if (templateGroupId == 1) {
            // A zero in either dimension falls back to 300 by 400. Traced through loadTemplates,
            // that portrait size gives a strip 2295 units wide that starts at x 382 and runs the
            // full 3060 height.
            if (windowWidth == 0 || windowHeight == 0) {
                windowWidth = 300;
                windowHeight = 400;
            }

            // setSize has to run before loadTemplates, because the size is only read while the
            // list is built. A later setSize call does not rebuild anything.
            this.setSize(windowWidth, windowHeight);
        }

        this.loadTemplates(mRoundoffRadius, mRoundoffRadius, minSlotMargin, templateGroupId);
    }
	
	/**
	 * Renders a preview for every template in list order and stores it on the template. Each
	 * template takes slot i from inputBitmaps.get(i), so the list must hold at least as many
	 * bitmaps as any template has path entries. Otherwise renderPreview throws
	 * IndexOutOfBoundsException partway through, leaving earlier templates updated and later ones
	 * not.
	 */
	public void fillBitmaps(List<Bitmap> inputBitmaps) {
        Iterator templateIter = this.getTemplates().iterator();

        while (templateIter.hasNext()) {
            CollageTemplate template = (CollageTemplate) templateIter.next();
            Bitmap preview = this.renderPreview(template, inputBitmaps);
            template.setPreviewBitmap(preview);
        }

    }
	
	 /**
	  * Returns the field itself rather than a copy, so additions or removals made through it
	  * change what getCount, getItem and fillBitmaps see.
	  */
	 public List<CollageTemplate> getTemplates() {
	        return this.templates;
	    }
	 
	 /**
	  * Draws one template into a new 300 by 300 ARGB_8888 bitmap. For each slot it center-crops
	  * the matching input bitmap to the slot's aspect ratio and clips it to the slot shape in a
	  * slot-sized scratch bitmap. It then draws that scratch bitmap into the slot's scaled
	  * rectangle. The bitmap is returned, and the template itself is not changed here.
	  */
	 private Bitmap renderPreview(CollageTemplate template, List<Bitmap> inputBitmaps) {
	        Paint paint = new Paint();
	        // Used both as the preview's width and height and as the numerator of the
	        // template-to-preview scale, so changing it resizes the preview and its slot layout
	        // together.
	        float maxPreviewSide = 300.0F;

	        Bitmap renderedBitmap = Bitmap.createBitmap((int) maxPreviewSide, (int) maxPreviewSide, Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(renderedBitmap);
	        // Filtering and antialiasing apply when each finished scratch bitmap is drawn onto the
	        // preview canvas.
	        paint.setFilterBitmap(true);
	        paint.setAntiAlias(true);
	        // Filled before any slot is drawn, so this color shows through the seams scaleRect
	        // leaves between slots and through any area that no slot covers.
	        canvas.drawColor(-921103);

	        // Slot order and bitmap order are tied: slot i always takes the bitmap at index i.
	        // Reordering the paths in a template therefore changes which photo appears in which
	        // slot.
	        for (int i = 0; i < template.getPathList().size(); ++i) {
	            TemplatePath slot = template.getPathList().get(i);
	            // Bounds at scale 1.0 are in template units. They are needed both to place the
	            // preview rectangle and as the offset arguments passed to getPath below.
	            Rect slotBounds = slot.getBounds(1.0F);
	            // The preview rectangle's size, sw by sh, also sizes the scratch bitmap, so the
	            // scratch result lands in previewRect without being stretched.
	            Rect previewRect = this.scaleRect((int) maxPreviewSide, slotBounds);
	            // If a slot is thin enough that scaleRect's 3-pixel shrink leaves a width or
	            // height of zero or less, Bitmap.createBitmap below rejects it with
	            // IllegalArgumentException.
	            int sw = previewRect.right - previewRect.left;
	            int sh = previewRect.bottom - previewRect.top;
	            // Throws IndexOutOfBoundsException when inputBitmaps has fewer entries than the
	            // template has slots. fillBitmaps passes this same list to every template.
	            Bitmap bmp = inputBitmaps.get(i);
	            Rect cropRect = new Rect();
	            int bw = bmp.getWidth();
	            int bh = bmp.getHeight();
	            // center-crop the source bitmap to the slot's aspect ratio
	            if ((float) sw * 1.0F / (float) sh > (float) bw * 1.0F / (float) bh) {
	                // Slot wider than the bitmap: keep the full width and cut rows. Example: a
	                // slot of 200 by 100 (ratio 2) and a bitmap of 400 by 400 (ratio 1) give dh =
	                // 400 / 2 = 200 and top = (400 - 200) / 2 = 100, so rows 100 to 300 are used.
	                cropRect.left = 0;
	                cropRect.right = bw;
	                // dh is the bitmap height that matches the slot's ratio at full bitmap width.
	                // It stays below bh, because in this branch the slot ratio is the larger one.
	                int dh = (int) ((float) bw / ((float) sw * 1.0F / (float) sh));
	                cropRect.top = (int) ((float) (bh - dh) / 2.0F);
	                cropRect.bottom = cropRect.top + dh;
	            } else {
	                // Slot as wide as or narrower than the bitmap: keep the full height and cut
	                // columns. Example: a slot of 100 by 200 (ratio 0.5) and a bitmap of 400 by
	                // 300 give dw = 300 x 0.5 = 150 and left = (400 - 150) / 2 = 125, so columns
	                // 125 to 275 are used. Equal ratios also land here and keep about the whole
	                // bitmap.
	                int dw = (int) ((float) bh * ((float) sw * 1.0F / (float) sh));
	                cropRect.left = (int) ((float) (bw - dw) / 2.0F);
	                cropRect.right = cropRect.left + dw;
	                cropRect.top = 0;
	                cropRect.bottom = bh;
	            }

	            // di equals the ratio scaleRect uses, 300 / 3060, about 0.098. The path drawn
	            // below therefore uses the same scale as previewRect.
	            float di = maxPreviewSide * 1.0F / TemplatePath.SIZE;
	            // A slot with a mask image takes the first branch. A slot without one takes the
	            // second, where its own polygon from getPath is drawn as the clip shape.
	            Bitmap maskBitmap = slot.getMaskBitmap(this.context);
	            Bitmap tmpBitmap;
	            Canvas tmpCanvas;
	            if (maskBitmap != null) {
	                // One scratch bitmap per slot, the size of previewRect and fully transparent
	                // at first, so only what the mask covers ends up visible.
	                tmpBitmap = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
	                tmpCanvas = new Canvas(tmpBitmap);
	                Paint tmpPaint = new Paint();
	                Rect tmpRect = new Rect(0, 0, sw, sh);
	                // The whole mask (null source rect) is stretched to fill the slot rectangle,
	                // so the mask image's own aspect ratio is not kept.
	                tmpCanvas.drawBitmap(maskBitmap, (Rect) null, tmpRect, tmpPaint);
	                // SRC_IN keeps the incoming photo only where the mask has already drawn
	                // pixels, weighted by the mask's alpha. Transparent mask areas stay
	                // transparent.
	                tmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	                // The cropped region of the photo is scaled over the whole slot. Because
	                // cropRect was shaped to the slot's ratio above, the photo is not distorted.
	                tmpCanvas.drawBitmap(bmp, cropRect, tmpRect, tmpPaint);
	                // Drawn with the filtering, antialiased paint at the slot's place in the
	                // preview. previewRect matches the scratch size, so no scaling happens here.
	                canvas.drawBitmap(tmpBitmap, (Rect) null, previewRect, paint);
	            } else {
	                tmpBitmap = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
	                tmpCanvas = new Canvas(tmpBitmap);
	                Paint maskPaint = new Paint();
	                // This fill only marks coverage. Under SRC_IN, applied next, the photo's
	                // pixels replace its color wherever the path was painted.
	                maskPaint.setColor(-16711936);
	                Rect clip = new Rect(0, 0, sw, sh);
	                // The path is requested with di for both axes, the slot bounds' left and top
	                // as the offset arguments, and 1.0 as the last argument, which keeps it at the
	                // same scale as previewRect.
	                tmpCanvas.drawPath(slot.getPath(di, di, slotBounds.left, slotBounds.top, 1.0F), maskPaint);
	                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	                // maskPaint is reused, now with SRC_IN, so the cropped photo is drawn only
	                // inside the painted path.
	                tmpCanvas.drawBitmap(bmp, cropRect, clip, maskPaint);
	                canvas.drawBitmap(tmpBitmap, (Rect) null, previewRect, paint);
	            }
	        }
	        // Each call allocates a fresh preview bitmap plus one scratch bitmap per slot.
	        return renderedBitmap;
	    }
	 
	 /**
	  * Maps a template-space rectangle to preview pixels and insets only its left and top by 3.
	  * The width shrinks by the same 3, so the right and bottom edges stay at their scaled
	  * positions, and slots that touch in template space end up separated by a 3-pixel seam.
	  * Example with size 300: the right-half box (1530, 0, 3060, 1530) gives left about 153, top
	  * 3, right about 300 and bottom about 150.
	  */
	 private Rect scaleRect(int templateSize, Rect rect) {
	        float ratio = (float) templateSize / TemplatePath.SIZE;
	        Rect clipRect = new Rect();
	        int tmpLeft = (int) (ratio * (float) rect.left + 3.0F);
	        int tmpTop = (int) (ratio * (float) rect.top + 3.0F);
	        // Subtracting the same 3 that was added to the left keeps right at about ratio x
	        // rect.right. The casts truncate, so edges can land one pixel short.
	        int tmpWidth = (int) (ratio * (float) (rect.right - rect.left) - 3.0F);
	        int tmpHeight = (int) (ratio * (float) (rect.bottom - rect.top) - 3.0F);
	        clipRect.left = tmpLeft;
	        clipRect.top = tmpTop;
	        clipRect.right = tmpLeft + tmpWidth;
	        clipRect.bottom = tmpTop + tmpHeight;
	        return clipRect;
	    }

    /**
     * Wraps a list of hand-built slot paths into a template. The icon path doubles as the preview
     * path, both typed as asset images. roundRadius seeds the default, current and working radius
     * alike. Unlike createPackTemplate, no context, folder or image count is set here.
     */
    protected CollageTemplate createTemplate(String name, GroupStyle groupStyle, String iconPath, List<TemplatePath> paths, int padding, int usage, int roundRadius) {
        CollageTemplate nTemplate = new CollageTemplate();
        nTemplate.setName(name);
        nTemplate.setIconFileName(iconPath);
        nTemplate.setIconType(IconType.ASSERT);
        nTemplate.setDefaultRoundRadius(roundRadius);
        nTemplate.setCurrentRoundRadius(roundRadius);
        // Every caller builds a fresh paths list for each template before calling this method, so
        // no two templates are handed the same list.
        nTemplate.setPaths(paths);
        nTemplate.setPadding(padding);
        nTemplate.setRoundRadius(roundRadius);
        nTemplate.setPreviewPath(iconPath);
        nTemplate.setImageType(IconType.ASSERT);
        // The GroupStyle goes to setScaleType. Every caller in this class passes GroupStyle.TITLE.
        nTemplate.setScaleType(groupStyle);
        return nTemplate;
    }

	/**
	 * Counts every entry in the list, pack templates and factory-built templates included.
	 */
	@Override
	public int getCount() {
		return this.templates.size();
	}

	/**
	 * Returns null only for an empty list. A position outside 0 to size minus 1 on a non-empty
	 * list throws IndexOutOfBoundsException from List.get.
	 */
	public CollageTemplate getTemplate(int pos) {
		return this.templates != null && this.templates.size() > 0 ? this.templates.get(pos) : null;
	}

    /**
     * Only stores the size and does not rebuild the list. Call loadTemplates afterwards for the
     * change to appear in group 1.
     */
    public void setSize(int pWidth, int pHeight) {
        this.width = pWidth;
        this.height = pHeight;
    }

    /**
     * Clears the list, then fills it for the one group selected by usage. slotPriPadding, mCorner
     * and slotSecPadding are forwarded into slot paths, into templates and into the factory. Group
     * numbers other than 1 to 9 leave the list empty. The order of the add calls here is the
     * position order callers see, so inserting a layout shifts every later position.
     */
    public void loadTemplates(int slotPriPadding, int mCorner, int slotSecPadding, int usage) {
        // Clearing first means repeated calls replace the list instead of appending duplicates.
        this.templates.clear();
        int top = 0;
        int left = 0;
        // In group 1, areaSize starts as the full template side but may be reassigned to the
        // fitted height, so after the fitting step it no longer means the full side.
        int areaSize = TemplatePath.SIZE;
        int areaBorder;
        TemplatePath tmpPath = new TemplatePath();
        int rSize;
        List points;
        List paths;
        // Group 1: every layout has a single slot. The aspect-fitted layout comes first whenever a
        // size is known.
        if (usage == 1) {
            rSize = 0;
            // Both dimensions must be positive. The first constructor never sets them, so its
            // group 1 list starts with g1_1.
            if (this.width > 0 && this.height > 0) {
                int scaledSize;
                // fit the requested aspect ratio into the 3060 x 3060 template area
                if (this.height > this.width) {
                    // Portrait case: the width is narrowed. With 300 by 400, scaledSize is 3060 x
                    // 300 / 400 + 0.5, truncated to 2295, and left is (3060 - 2295) / 2 = 382.
                    // areaBorder becomes that width of 2295, and areaSize stays 3060 as the
                    // height.
                    scaledSize = (int) ((float) areaSize * (float) this.width / (float) this.height + 0.5F);
                    left = (areaSize - scaledSize) / 2;
                    areaBorder = scaledSize;
                } else {
                    // Landscape or square case: the height is narrowed. With 400 by 300,
                    // scaledSize is 2295 and top is 382; areaBorder takes the full 3060 width and
                    // areaSize becomes the height of 2295. A square size gives scaledSize 3060 and
                    // top 0, which is the whole area.
                    scaledSize = (int) ((float) areaSize * (float) this.height / (float) this.width + 0.5F);
                    top = (areaSize - scaledSize) / 2;
                    // After either branch, areaBorder holds the rectangle's width and areaSize
                    // holds its height.
                    areaBorder = areaSize;
                    areaSize = scaledSize;
                }

                points = new ArrayList();

                paths = new ArrayList();
                // Corners go clockwise from the top-left: (left, top), then right by areaBorder,
                // then down by areaSize, then back to the left.
                points.add(this.point(left, top));
                points.add(this.point(left + areaBorder, top));
                points.add(this.point(left + areaBorder, top + areaSize));
                points.add(this.point(left, top + areaSize));
                // All three integer arguments are zero here, while g1_1, built from the same kind
                // of rectangle, passes 10, 30 and 30.
                paths.add(new TemplatePath(points, 0, 0, 0));
                // Padding 10. When present this layout is first in the list, which shifts every
                // other group 1 position by one.
                this.templates.add(this.createTemplate("g1_n_c", GroupStyle.TITLE, "template/g1_n_c.png", paths, 10, rSize, mCorner));
                ++rSize;
            }

            // g1_1: one square slot inset by 30 units on every side of the 0 to 3060 frame.
            points = new ArrayList();

            paths = new ArrayList();
            points.add(this.point(30, 30));
            points.add(this.point(3030, 30));
            points.add(this.point(3030, 3030));
            points.add(this.point(30, 3030));
            paths.add(new TemplatePath(points, 10, 30, 30));
            this.templates.add(this.createTemplate("g1_1", GroupStyle.TITLE, "template/g1_1.png", paths, 10, rSize, mCorner));
            ++rSize;
            // g1_n_6 gets its own list. A new points list is also made for each path, so no path
            // is handed a list that later calls keep adding to.
            List common = new ArrayList();
            points = new ArrayList();
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 3060));
            points.add(this.point(0, 3060));

            // A full-frame slot shaped by the heart mask image. setMaskEnabled turns the mask on
            // for this path, which also receives the context.
            TemplatePath tmp = new TemplatePath(points, 10, 30, 30, "template/mask/mask_heart.png", this.context);
            tmp.setMaskEnabled(true);
            common.add(tmp);
            this.templates.add(this.createTemplate("g1_n_6", GroupStyle.TITLE, "template/g1_n_6.png", common, 10, rSize, mCorner));
            ++rSize;
            List common3 = new ArrayList();
            points = new ArrayList();
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 3060));
            points.add(this.point(0, 3060));
            TemplatePath tmp2 = new TemplatePath(points, 10, 30, 30, "template/mask/mask_circle.png", this.context);
            tmp2.setMaskEnabled(true);
            // g1_n_5 is the only group 1 layout that also turns the slot border off.
            tmp2.setBorderEnabled(false);
            common3.add(tmp2);
            this.templates.add(this.createTemplate("g1_n_5", GroupStyle.TITLE, "template/g1_n_5.png", common3, 10, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g1_n_1: an eight-vertex outline with two upper corners at y 386, a dip between them
            // at (1532, 686), vertical sides at x 386 and 2680, and a bottom point at (1533,
            // 2676).
            points.add(this.point(933, 386));
            points.add(this.point(1532, 686));
            points.add(this.point(2133, 386));
            points.add(this.point(2680, 850));
            points.add(this.point(2680, 1653));
            points.add(this.point(1533, 2676));
            points.add(this.point(386, 1653));
            points.add(this.point(386, 850));
            paths.add(new TemplatePath(points, 10, 30, 30));
            this.templates.add(this.createTemplate("g1_n_1", GroupStyle.TITLE, "template/g1_n_1.png", paths, 10, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g1_n_2: a diamond whose four vertices sit 310 units in from the frame, at the
            // midpoint of each side.
            points.add(this.point(1530, 310));
            points.add(this.point(2750, 1530));
            points.add(this.point(1530, 2750));
            points.add(this.point(310, 1530));
            paths.add(new TemplatePath(points, 10, 30, 30));
            this.templates.add(this.createTemplate("g1_n_2", GroupStyle.TITLE, "template/g1_n_2.png", paths, 10, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g1_n_3: a six-vertex outline with points at the top (1530, 310) and bottom (1530,
            // 2750) and vertical sides at x 409 and 2650.
            points.add(this.point(1530, 310));
            points.add(this.point(2650, 920));
            points.add(this.point(2650, 2138));
            points.add(this.point(1530, 2750));
            points.add(this.point(409, 2138));
            points.add(this.point(409, 920));
            paths.add(new TemplatePath(points, 10, 30, 30));
            this.templates.add(this.createTemplate("g1_n_3", GroupStyle.TITLE, "template/g1_n_3.png", paths, 10, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g1_n_4: the top edge runs from x 852 to 2994 and the bottom edge from 63 to 2207, so
            // the slot leans as a parallelogram.
            points.add(this.point(852, 64));
            points.add(this.point(2994, 64));
            points.add(this.point(2207, 2994));
            points.add(this.point(63, 2994));
            paths.add(new TemplatePath(points, 10, 30, 30));
            this.templates.add(this.createTemplate("g1_n_4", GroupStyle.TITLE, "template/g1_n_4.png", paths, 10, rSize, mCorner));
            ++rSize;
            // this full-area layout is built but not added to the list
            paths = new ArrayList();
            points = new ArrayList();
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 3060));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 0, 0, 0));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g1_3 through g1_10 pass slotSecPadding as the template padding instead of 10, and
            // zeros as the path's last two integer arguments. g1_3 is a vertical band from x 500
            // to 2560.
            points.add(this.point(500, 0));
            points.add(this.point(2560, 0));
            points.add(this.point(2560, 3060));
            points.add(this.point(500, 3060));
            paths.add(new TemplatePath(points, 10, 0, 0));
            this.templates.add(this.createTemplate("g1_3", GroupStyle.TITLE, "template/g1_3.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g1_4: the same band as g1_3 turned horizontal, rows 500 to 2560 across the full
            // width.
            points.add(this.point(0, 500));
            points.add(this.point(3060, 500));
            points.add(this.point(3060, 2560));
            points.add(this.point(0, 2560));
            paths.add(new TemplatePath(points, 10, 0, 0));
            this.templates.add(this.createTemplate("g1_4", GroupStyle.TITLE, "template/g1_4.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g1_5: a narrower vertical band, from x 750 to 2310.
            points.add(this.point(750, 0));
            points.add(this.point(2310, 0));
            points.add(this.point(2310, 3060));
            points.add(this.point(750, 3060));
            paths.add(new TemplatePath(points, 10, 0, 0));
            this.templates.add(this.createTemplate("g1_5", GroupStyle.TITLE, "template/g1_5.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g1_10: a square inset by 300 units on each side.
            points.add(this.point(300, 300));
            points.add(this.point(2760, 300));
            points.add(this.point(2760, 2760));
            points.add(this.point(300, 2760));
            paths.add(new TemplatePath(points, 10, 0, 0));
            this.templates.add(this.createTemplate("g1_10", GroupStyle.TITLE, "template/g1_10.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
        } else if (usage == 2) {
            rSize = 0;
            // Group 2 is built in its own method, with its counter starting at 0.
            this.loadGroupTwoTemplates(slotPriPadding, mCorner, slotSecPadding, rSize);
        } else if (usage == 3) {
            // Group 3 paths use one of three argument patterns. Plain grids pass 10, mCorner,
            // slotPriPadding. The makeQuad layouts, with or without a mask, pass 0, mCorner,
            // mCorner. g3_n_4, g3_n_5 and g3_n_6 pass slotSecPadding, mCorner, slotPriPadding.
            rSize = 0;
            // g3_5: the left half, then the right column split into top and bottom quarters.
            // Vertices on the x 1530 divider carry x index 1 and those on the y 1530 divider carry
            // y index 1, so slots that share a divider share matching indices; frame corners come
            // from point and carry no index.
            paths = new ArrayList();
            points = new ArrayList();
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
            points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3_5", GroupStyle.TITLE, "template/g3_5.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g3_6: the left column split into two quarters, with the right half as the third
            // slot.
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3_6", GroupStyle.TITLE, "template/g3_6.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g3_8: two top quarters over a full-width bottom half. The corners (3060, 0) and (0,
            // 3060) are built with makeVertexWithFlags and both indices set to 0, instead of with
            // point.
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
            points.add(this.makeVertexWithFlags(3060, 0, 0, 0));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(0, 3060, 0, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3_8", GroupStyle.TITLE, "template/g3_8.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g3_7: a full-width top half over two bottom quarters.
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
            points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3_7", GroupStyle.TITLE, "template/g3_7.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            // g3_n_9: three mask-shaped slots. makeQuad takes the x range first and then the y
            // range, so this first slot spans x 68 to 2992 and y 68 to 1613.
            points = this.makeQuad(68, 2992, 68, 1613);
            TemplatePath maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/3/g3_n_9/img_1.png", this.context);
            paths.add(maskedSlot);
            points = this.makeQuad(68, 2992, 1428, 2991);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/3/g3_n_9/img_2.png", this.context);
            paths.add(maskedSlot);
            points = this.makeQuad(855, 2205, 925, 2046);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/3/g3_n_9/img_3.png", this.context);
            paths.add(maskedSlot);
            this.templates.add(this.createTemplate("g3_n_9", GroupStyle.TITLE, "template/g3_n_9.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = this.makeQuad(69, 2992, 68, 1644);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/3/g3_n_10/img_1.png", this.context);
            paths.add(maskedSlot);
            points = this.makeQuad(69, 2992, 1428, 2991);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/3/g3_n_10/img_2.png", this.context);
            paths.add(maskedSlot);
            // A square from 1016 to 2044 on both axes, in the middle of the frame.
            points = this.makeQuad(1016, 2044, 1016, 2044);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/3/g3_n_10/img_3.png", this.context);
            paths.add(maskedSlot);
            this.templates.add(this.createTemplate("g3_n_10", GroupStyle.TITLE, "template/g3_n_10.png", paths, slotSecPadding, rSize, mCorner));
            rSize += 5;

            // Pack templates are inserted here, between g3_n_10 and g3_n_1, and take those list
            // positions. They get an asset folder and an info file instead of paths built in this
            // class.
            this.templates.add(createPackTemplate("g3p_2", "template/3/2/", 3, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_3", "template/3/3/", 3, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_4", "template/3/4/", 3, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_5", "template/3/5/", 3, 1, "2", mCorner, slotSecPadding));

            // g3_n_1: a top triangle, a middle four-sided band and a bottom triangle, divided by
            // two diagonals, one from (0, 1530) to (3060, 0) and one from (0, 3060) to (3060,
            // 1530).
            paths = new ArrayList();
            points = new ArrayList();
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(0, 1530));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(0, 1530));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 1530));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(0, 3060));
            points.add(this.point(3060, 1530));
            points.add(this.point(3060, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3_n_1", GroupStyle.TITLE, "template/g3_n_1.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g3_n_2: three four-sided slots that meet at (1444, 1502): a top-left piece, a right
            // piece, and a bottom piece cut off by the line from (0, 1020) to (3060, 2040).
            points.add(this.point(0, 0));
            points.add(this.point(2040, 0));
            points.add(this.point(1444, 1502));
            points.add(this.point(0, 1020));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(2040, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 2040));
            points.add(this.point(1444, 1502));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(0, 1020));
            points.add(this.point(3060, 2040));
            points.add(this.point(3060, 3060));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3_n_2", GroupStyle.TITLE, "template/g3_n_2.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g3_n_3: three columns 1020 wide whose tops and bottoms slant in alternate directions
            // by 620 units.
            points.add(this.point(0, 620));
            points.add(this.point(1020, 0));
            points.add(this.point(1020, 2440));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1020, 0));
            points.add(this.point(2040, 620));
            points.add(this.point(2040, 3060));
            points.add(this.point(1020, 2440));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(2040, 620));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 2440));
            points.add(this.point(2040, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3_n_3", GroupStyle.TITLE, "template/g3_n_3.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g3_1: three full-width bands split at y 1020 and 2040. Vertices on the first divider
            // carry y index 1 and those on the second carry y index 2.
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 1020, 0, 1));
            points.add(this.makeVertexWithFlags(0, 1020, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1020, 0, 1));
            points.add(this.makeVertexWithFlags(3060, 1020, 0, 1));
            points.add(this.makeVertexWithFlags(3060, 2040, 0, 2));
            points.add(this.makeVertexWithFlags(0, 2040, 0, 2));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 2040, 0, 2));
            points.add(this.makeVertexWithFlags(3060, 2040, 0, 2));
            points.add(this.point(3060, 3060));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3_1", GroupStyle.TITLE, "template/g3_1.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g3_2: the column version of g3_1, with dividers at x 1020 and 2040 carrying x
            // indices 1 and 2.
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(1020, 0, 1, 0));
            points.add(this.makeVertexWithFlags(1020, 3060, 1, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1020, 0, 1, 0));
            points.add(this.makeVertexWithFlags(2040, 0, 2, 0));
            points.add(this.makeVertexWithFlags(2040, 3060, 2, 0));
            points.add(this.makeVertexWithFlags(1020, 3060, 1, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(2040, 0, 2, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(2040, 3060, 2, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3_2", GroupStyle.TITLE, "template/g3_2.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g3_n_4: a full-frame slot listed first, then two diamonds over it. The second
            // diamond, from 455 to 2606, lies inside the first, which spans 340 to 2720.
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 3060));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1530, 340));
            points.add(this.point(2720, 1530));
            points.add(this.point(1530, 2720));
            points.add(this.point(340, 1530));
            tmpPath = new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding);
            // Only the inner slots are flagged as overlapping and have their border turned off;
            // the full-frame slot keeps its defaults.
            tmpPath.setOverlapping(true);
            tmpPath.setBorderEnabled(false);
            paths.add(tmpPath);
            points = new ArrayList();
            points.add(this.point(455, 1530));
            points.add(this.point(1530, 455));
            points.add(this.point(2606, 1530));
            points.add(this.point(1530, 2606));
            tmpPath = new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding);
            tmpPath.setOverlapping(true);
            tmpPath.setBorderEnabled(false);
            paths.add(tmpPath);
            this.templates.add(this.createTemplate("g3_n_4", GroupStyle.TITLE, "template/g3_n_4.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 3060));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
            points = new ArrayList();
            // g3_n_5: two hexagons on the right side over the full-frame slot, the upper one
            // spanning y 286 to 1380 and the lower one y 1680 to 2774.
            points.add(this.point(1880, 559));
            points.add(this.point(2354, 286));
            points.add(this.point(2828, 559));
            points.add(this.point(2828, 1107));
            points.add(this.point(2354, 1380));
            points.add(this.point(1880, 1107));
            tmpPath = new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding);
            tmpPath.setOverlapping(true);
            tmpPath.setBorderEnabled(false);
            paths.add(tmpPath);
            points = new ArrayList();
            points.add(this.point(1880, 1953));
            points.add(this.point(2354, 1680));
            points.add(this.point(2828, 1953));
            points.add(this.point(2828, 2501));
            points.add(this.point(2354, 2774));
            points.add(this.point(1880, 2501));
            tmpPath = new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding);
            tmpPath.setOverlapping(true);
            tmpPath.setBorderEnabled(false);
            paths.add(tmpPath);
            this.templates.add(this.createTemplate("g3_n_5", GroupStyle.TITLE, "template/g3_n_5.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            // g3_n_7: three unmasked rectangles from makeQuad: a tall slot on the left and two
            // squares about 834 units wide on the right, one upper and one lower.
            points = this.makeQuad(251, 1709, 281, 2779);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner));
            points = this.makeQuad(1980, 2814, 479, 1313);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner));
            points = this.makeQuad(1902, 2736, 1789, 2623);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner));
            this.templates.add(this.createTemplate("g3_n_7", GroupStyle.TITLE, "template/g3_n_7.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            // g3_n_8: one large square of about 1500 units on the left and two smaller squares of
            // about 831 units stacked on the right.
            points = this.makeQuad(274, 1773, 294, 1793);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner));
            points = this.makeQuad(1954, 2785, 825, 1656);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner));
            points = this.makeQuad(1954, 2785, 1934, 2765);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner));
            this.templates.add(this.createTemplate("g3_n_8", GroupStyle.TITLE, "template/g3_n_8.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 3060));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
            points = new ArrayList();
            // g3_n_6: a full-frame slot plus two seven-vertex halves whose inner edges meet
            // between about x 1450 and 1600. Neither half is flagged as overlapping.
            points.add(this.point(386, 932));
            points.add(this.point(926, 475));
            points.add(this.point(1490, 757));
            points.add(this.point(1566, 1500));
            points.add(this.point(1452, 2244));
            points.add(this.point(1494, 2722));
            points.add(this.point(386, 1740));
            paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1527, 776));
            points.add(this.point(2133, 475));
            points.add(this.point(2674, 932));
            points.add(this.point(2674, 1740));
            points.add(this.point(1532, 2756));
            points.add(this.point(1487, 2244));
            points.add(this.point(1600, 1500));
            paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3_n_6", GroupStyle.TITLE, "template/g3_n_6.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g3X_12: three cards, each 770 wide, stepping down from left to right.
            points.add(this.point(190, 260));
            points.add(this.point(960, 260));
            points.add(this.point(960, 2100));
            points.add(this.point(190, 2100));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1150, 610));
            points.add(this.point(1920, 610));
            points.add(this.point(1920, 2450));
            points.add(this.point(1150, 2450));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(2110, 970));
            points.add(this.point(2880, 970));
            points.add(this.point(2880, 2710));
            points.add(this.point(2110, 2710));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3X_12", GroupStyle.TITLE, "template/Artboard3_12.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g3X_10: two stacked squares on the left and a tall slot on the right, with 270-unit
            // gaps between them.
            points.add(this.point(270, 270));
            points.add(this.point(1390, 270));
            points.add(this.point(1390, 1390));
            points.add(this.point(270, 1390));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(270, 1660));
            points.add(this.point(1390, 1660));
            points.add(this.point(1390, 2780));
            points.add(this.point(270, 2780));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1660, 270));
            points.add(this.point(2780, 270));
            points.add(this.point(2780, 2810));
            points.add(this.point(1660, 2810));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3X_10", GroupStyle.TITLE, "template/Artboard3_10.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g3_13: the mirror of g3X_10, with a tall slot on the left and two stacked slots on
            // the right.
            points.add(this.point(270, 270));
            points.add(this.point(1390, 270));
            points.add(this.point(1390, 2810));
            points.add(this.point(270, 2810));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1660, 270));
            points.add(this.point(2780, 270));
            points.add(this.point(2780, 1380));
            points.add(this.point(1660, 1380));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1660, 1660));
            points.add(this.point(2780, 1660));
            points.add(this.point(2780, 2780));
            points.add(this.point(1660, 2780));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3_13", GroupStyle.TITLE, "template/Artboard3_13.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;

            paths = new ArrayList();
            points = new ArrayList();
            // g3X_4: three cards 860 wide stepping diagonally from the top-left to the
            // bottom-right.
            points.add(this.point(240, 120));
            points.add(this.point(1100, 120));
            points.add(this.point(1100, 960));
            points.add(this.point(240, 960));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1100, 1100));
            points.add(this.point(1960, 1100));
            points.add(this.point(1960, 1960));
            points.add(this.point(1100, 1960));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1950, 2080));
            points.add(this.point(2810, 2080));
            points.add(this.point(2810, 2940));
            points.add(this.point(1950, 2940));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g3X_4", GroupStyle.TITLE, "template/Artboard3_4.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;

            // The rest of group 3 is pack templates, added after all the hand-built ones.
            this.templates.add(createPackTemplate("g3p_1", "template/3/1/", 3, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_6", "template/3/6/", 3, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_7", "template/3/7/", 3, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_8", "template/3/8/", 3, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_9", "template/3/9/", 3, 1, "2", mCorner, slotSecPadding));

            this.templates.add(createPackTemplate("g3p_10", "template/3/10/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_11", "template/3/11/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_12", "template/3/12/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_13", "template/3/13/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_14", "template/3/14/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_15", "template/3/15/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_16", "template/3/16/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_17", "template/3/17/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_18", "template/3/18/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_19", "template/3/19/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_20", "template/3/20/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_21", "template/3/21/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_22", "template/3/22/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_23", "template/3/23/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_24", "template/3/24/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_25", "template/3/25/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_28", "template/3/28/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_29", "template/3/29/", 3, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g3p_30", "template/3/30/", 3, 1, "3", mCorner, slotSecPadding));
        } else if (usage == 4) {
            // Group 4 uses the same three path argument patterns as group 3, except that no path
            // here starts with slotSecPadding.
            rSize = 0;
            // g4_1: a 2 by 2 grid. The centre vertex (1530, 1530) has both indices set to 1 and
            // appears in all four slots.
            paths = new ArrayList();
            points = new ArrayList();
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_1", GroupStyle.TITLE, "template/g4_1.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4_2: the left half split into three rows at y 1020 and 2040, with y indices 1 and
            // 2, and the right half as the fourth slot.
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
            points.add(this.makeVertexWithFlags(1530, 1020, 1, 1));
            points.add(this.makeVertexWithFlags(0, 1020, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1020, 0, 1));
            points.add(this.makeVertexWithFlags(1530, 1020, 1, 1));
            points.add(this.makeVertexWithFlags(1530, 2040, 1, 2));
            points.add(this.makeVertexWithFlags(0, 2040, 0, 2));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 2040, 0, 2));
            points.add(this.makeVertexWithFlags(1530, 2040, 1, 2));
            points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_2", GroupStyle.TITLE, "template/g4_2.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            // g4_3: the mirror of g4_2, with the left half whole and the right half split into
            // three rows.
            points = new ArrayList();
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
            points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 1020, 0, 1));
            points.add(this.makeVertexWithFlags(1530, 1020, 1, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 1020, 1, 1));
            points.add(this.makeVertexWithFlags(3060, 1020, 0, 1));
            points.add(this.makeVertexWithFlags(3060, 2040, 0, 2));
            points.add(this.makeVertexWithFlags(1530, 2040, 1, 2));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 2040, 1, 2));
            points.add(this.makeVertexWithFlags(3060, 2040, 0, 2));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_3", GroupStyle.TITLE, "template/g4_3.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4_4: a full-width top half over three columns divided at x 1020 and 2040.
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
            points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
            points.add(this.makeVertexWithFlags(1020, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(1020, 3060, 1, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1020, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(2040, 1530, 2, 1));
            points.add(this.makeVertexWithFlags(2040, 3060, 2, 0));
            points.add(this.makeVertexWithFlags(1020, 3060, 1, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(2040, 1530, 2, 1));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(2040, 3060, 2, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_4", GroupStyle.TITLE, "template/g4_4.png", paths, slotSecPadding, rSize, mCorner));
            paths = new ArrayList();
            // g4_n_15: four mask-shaped slots, each with its own mask file under
            // template/mask/4/g4_n_15.
            points = this.makeQuad(410, 1437, 475, 1509);
            TemplatePath maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_15/img_1.png", this.context);
            paths.add(maskedSlot);
            points = this.makeQuad(1605, 2639, 481, 1508);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_15/img_2.png", this.context);
            paths.add(maskedSlot);
            points = this.makeQuad(420, 1454, 1659, 2686);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_15/img_3.png", this.context);
            paths.add(maskedSlot);
            points = this.makeQuad(1602, 2629, 1675, 2709);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_15/img_4.png", this.context);
            paths.add(maskedSlot);
            this.templates.add(this.createTemplate("g4_n_15", GroupStyle.TITLE, "template/g4_n_15.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            // g4_n_16: all four slots load the same img_1 mask file.
            points = this.makeQuad(180, 1738, 194, 1752);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_16/img_1.png", this.context);
            paths.add(maskedSlot);
            points = this.makeQuad(1838, 2874, 208, 1244);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_16/img_1.png", this.context);
            paths.add(maskedSlot);
            points = this.makeQuad(1527, 2563, 1231, 2267);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_16/img_1.png", this.context);
            paths.add(maskedSlot);
            points = this.makeQuad(489, 1525, 1826, 2862);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_16/img_1.png", this.context);
            paths.add(maskedSlot);
            this.templates.add(this.createTemplate("g4_n_16", GroupStyle.TITLE, "template/g4_n_16.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;

            // These three pack templates sit between g4_n_16 and g4_x in list order.
            this.templates.add(createPackTemplate("g4p_1", "template/4/1/", 4, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_2", "template/4/2/", 4, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_8", "template/4/8/", 4, 1, "2", mCorner, slotSecPadding));
            rSize += 3;

            paths = new ArrayList();
            points = new ArrayList();
            // g4_x: four masked rectangles that overlap. The first spans 0 to 1980 and the third
            // spans 1080 to 3060 on both axes, while the other two are quarter squares at the
            // top-right and bottom-left.
            points.add(this.point(0, 0));
            points.add(this.point(1980, 0));
            points.add(this.point(1980, 1980));
            points.add(this.point(0, 1980));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding, "template/mask/4/g_4x/img1.png", this.context));
            points = new ArrayList();
            points.add(this.point(1530, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 1530));
            points.add(this.point(1530, 1530));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding, "template/mask/4/g_4x/img2.png", this.context));
            points = new ArrayList();
            points.add(this.point(1080, 1080));
            points.add(this.point(3060, 1080));
            points.add(this.point(3060, 3060));
            points.add(this.point(1080, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding, "template/mask/4/g_4x/img3.png", this.context));
            points = new ArrayList();
            points.add(this.point(0, 1530));
            points.add(this.point(1530, 1530));
            points.add(this.point(1530, 3060));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding, "template/mask/4/g_4x/img4.png", this.context));
            this.templates.add(this.createTemplate("g4_x", GroupStyle.TITLE, "template/g4_x.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            points.add(this.point(0, 0));
            points.add(this.point(1530, 0));
            points.add(this.point(1530, 3060));
            points.add(this.point(0, 3060));
            // g4_n_3: masked halves laid over each other in the order left half, top half, right
            // half, bottom half. The horizontal halves are inset by a few units.
            paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_3/1.png", this.context));
            points = new ArrayList();
            points.add(this.point(4, 0));
            points.add(this.point(3056, 0));
            points.add(this.point(3052, 1526));
            points.add(this.point(4, 1526));
            paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_3/2.png", this.context));
            points = new ArrayList();
            points.add(this.point(1530, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 3060));
            points.add(this.point(1530, 3060));
            paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_3/3.png", this.context));
            points = new ArrayList();
            points.add(this.point(5, 1534));
            points.add(this.point(3055, 1534));
            points.add(this.point(3055, 3060));
            points.add(this.point(5, 3060));
            paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_3/4.png", this.context));
            this.templates.add(this.createTemplate("g4_n_3", GroupStyle.TITLE, "template/g4_n_3.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4_n_1: a pinwheel of four slots around (1530, 1530), with edge points at (2040, 0),
            // (3060, 2040), (1020, 3060) and (0, 1020).
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(2040, 0, 1, 0));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(0, 1020, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(2040, 0, 1, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 2040, 0, 1));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1020, 0, 1));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(1020, 3060, 1, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1020, 3060, 1, 0));
            points.add(this.makeVertexWithFlags(1530, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(3060, 2040, 0, 1));
            points.add(this.point(3060, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_n_1", GroupStyle.TITLE, "template/g4_n_1.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4_n_2: a slanted left slot running from (2040, 0) down to (1020, 3060), with three
            // bands on the right. Their left edges follow that slant, at x 1699 on y 1020 and x
            // 1359 on y 2040.
            points.add(this.point(0, 0));
            points.add(this.point(2040, 0));
            points.add(this.point(1020, 3060));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(2040, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 1020));
            points.add(this.point(1699, 1020));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1699, 1020));
            points.add(this.point(3060, 1020));
            points.add(this.point(3060, 2040));
            points.add(this.point(1359, 2040));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1359, 2040));
            points.add(this.point(3060, 2040));
            points.add(this.point(3060, 3059));
            points.add(this.point(1020, 3059));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_n_2", GroupStyle.TITLE, "template/g4_n_2.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4X_5: three cards in a top row and one wide card below them.
            points.add(this.point(190, 140));
            points.add(this.point(960, 140));
            points.add(this.point(960, 1410));
            points.add(this.point(190, 1410));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1150, 140));
            points.add(this.point(1910, 140));
            points.add(this.point(1910, 1410));
            points.add(this.point(1150, 1410));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(2100, 140));
            points.add(this.point(2870, 140));
            points.add(this.point(2870, 1410));
            points.add(this.point(2100, 1410));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(190, 1530));
            points.add(this.point(2870, 1530));
            points.add(this.point(2870, 2930));
            points.add(this.point(190, 2930));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4X_5", GroupStyle.TITLE, "template/Artboard4_5.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;

            paths = new ArrayList();
            points = new ArrayList();
            // g4_5: four columns 765 wide, with dividers at 765, 1530 and 2295 carrying x indices
            // 1, 2 and 3.
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(765, 0, 1, 0));
            points.add(this.makeVertexWithFlags(765, 3060, 1, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(765, 0, 1, 0));
            points.add(this.makeVertexWithFlags(1530, 0, 2, 0));
            points.add(this.makeVertexWithFlags(1530, 3060, 2, 0));
            points.add(this.makeVertexWithFlags(765, 3060, 1, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 0, 2, 0));
            points.add(this.makeVertexWithFlags(2295, 0, 3, 0));
            points.add(this.makeVertexWithFlags(2295, 3060, 3, 0));
            points.add(this.makeVertexWithFlags(1530, 3060, 2, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(2295, 0, 3, 0));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(2295, 3060, 3, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_5", GroupStyle.TITLE, "template/g4_5.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4_6: the row version of g4_5, with dividers at y 765, 1530 and 2295 carrying y
            // indices 1 to 3.
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 765, 0, 1));
            points.add(this.makeVertexWithFlags(0, 765, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 765, 0, 1));
            points.add(this.makeVertexWithFlags(3060, 765, 0, 1));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 2));
            points.add(this.makeVertexWithFlags(0, 1530, 0, 2));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1530, 0, 2));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 2));
            points.add(this.makeVertexWithFlags(3060, 2295, 0, 3));
            points.add(this.makeVertexWithFlags(0, 2295, 0, 3));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 2295, 0, 3));
            points.add(this.makeVertexWithFlags(3060, 2295, 0, 3));
            points.add(this.point(3060, 3060));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_6", GroupStyle.TITLE, "template/g4_6.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4_9: a 2040 square at the top-left, two stacked slots to its right and a full-width
            // bottom band. The x 2040 divider uses index 1, y 1020 uses index 2 and y 2040 uses
            // index 1.
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(2040, 0, 1, 0));
            points.add(this.makeVertexWithFlags(2040, 2040, 1, 1));
            points.add(this.makeVertexWithFlags(0, 2040, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(2040, 0, 1, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 1020, 0, 2));
            points.add(this.makeVertexWithFlags(2040, 1020, 1, 2));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(2040, 1020, 1, 2));
            points.add(this.makeVertexWithFlags(3060, 1020, 0, 2));
            points.add(this.makeVertexWithFlags(3060, 2040, 0, 1));
            points.add(this.makeVertexWithFlags(2040, 2040, 1, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 2040, 0, 1));
            points.add(this.makeVertexWithFlags(3060, 2040, 0, 1));
            points.add(this.point(3060, 3060));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_9", GroupStyle.TITLE, "template/g4_9.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4_10: a full-width top band, two stacked squares on the left and a large slot at
            // the bottom-right.
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 1020, 0, 1));
            points.add(this.makeVertexWithFlags(0, 1020, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1020, 0, 1));
            points.add(this.makeVertexWithFlags(1020, 1020, 1, 1));
            points.add(this.makeVertexWithFlags(1020, 2040, 1, 2));
            points.add(this.makeVertexWithFlags(0, 2040, 0, 2));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 2040, 0, 2));
            points.add(this.makeVertexWithFlags(1020, 2040, 1, 2));
            points.add(this.makeVertexWithFlags(1020, 3060, 1, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1020, 1020, 1, 1));
            points.add(this.makeVertexWithFlags(3060, 1020, 0, 1));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(1020, 3060, 1, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_10", GroupStyle.TITLE, "template/g4_10.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4_11: three squares across the top third and a large slot below them.
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(1020, 0, 1, 0));
            points.add(this.makeVertexWithFlags(1020, 1020, 1, 1));
            points.add(this.makeVertexWithFlags(0, 1020, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1020, 0, 1, 0));
            points.add(this.makeVertexWithFlags(2040, 0, 2, 0));
            points.add(this.makeVertexWithFlags(2040, 1020, 2, 1));
            points.add(this.makeVertexWithFlags(1020, 1020, 1, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(2040, 0, 2, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 1020, 0, 1));
            points.add(this.makeVertexWithFlags(2040, 1020, 2, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1020, 0, 1));
            points.add(this.makeVertexWithFlags(3060, 1020, 0, 1));
            points.add(this.point(3060, 3060));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_11", GroupStyle.TITLE, "template/g4_11.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;

            paths = new ArrayList();
            points = new ArrayList();
            // g4_n_4: four columns 765 wide whose top and bottom edges slant alternately by 578
            // units, so neighbouring columns interlock.
            points.add(this.point(0, 0));
            points.add(this.point(765, 578));
            points.add(this.point(765, 3060));
            points.add(this.point(0, 2482));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(765, 578));
            points.add(this.point(1530, 0));
            points.add(this.point(1530, 2482));
            points.add(this.point(765, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1530, 0));
            points.add(this.point(2295, 578));
            points.add(this.point(2295, 3060));
            points.add(this.point(1530, 2482));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(2295, 578));
            points.add(this.point(3060, 0));
            points.add(this.point(3060, 2482));
            points.add(this.point(2295, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_n_4", GroupStyle.TITLE, "template/g4_n_4.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4X_1: a tall card on the left and three cards stacked on the right, the middle one
            // shifted left to x 1530.
            points.add(this.point(180, 160));
            points.add(this.point(1360, 160));
            points.add(this.point(1360, 2900));
            points.add(this.point(180, 2900));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1750, 160));
            points.add(this.point(2890, 160));
            points.add(this.point(2890, 960));
            points.add(this.point(1750, 960));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1530, 1130));
            points.add(this.point(2680, 1130));
            points.add(this.point(2680, 1930));
            points.add(this.point(1530, 1930));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1750, 2100));
            points.add(this.point(2880, 2100));
            points.add(this.point(2880, 2900));
            points.add(this.point(1750, 2900));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4X_1", GroupStyle.TITLE, "template/Artboard4_1.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;

            paths = new ArrayList();
            points = new ArrayList();
            // g4_12: top and bottom bands 765 high, with two slots side by side between them.
            points.add(this.point(0, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 765, 0, 1));
            points.add(this.makeVertexWithFlags(0, 765, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 765, 0, 1));
            points.add(this.makeVertexWithFlags(1530, 765, 1, 1));
            points.add(this.makeVertexWithFlags(1530, 2295, 1, 2));
            points.add(this.makeVertexWithFlags(0, 2295, 0, 2));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1530, 765, 1, 1));
            points.add(this.makeVertexWithFlags(3060, 765, 0, 1));
            points.add(this.makeVertexWithFlags(3060, 2295, 0, 2));
            points.add(this.makeVertexWithFlags(1530, 2295, 1, 2));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 2295, 0, 2));
            points.add(this.makeVertexWithFlags(3060, 2295, 0, 2));
            points.add(this.point(3060, 3060));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_12", GroupStyle.TITLE, "template/g4_12.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;

            paths = new ArrayList();
            points = new ArrayList();
            // g4_13: the left strip split at y 1836 and the right area split at y 1224. The x 1224
            // divider is shared by all four slots.
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(1224, 0, 1, 0));
            points.add(this.makeVertexWithFlags(1224, 1836, 1, 1));
            points.add(this.makeVertexWithFlags(0, 1836, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1836, 0, 1));
            points.add(this.makeVertexWithFlags(1224, 1836, 1, 1));
            points.add(this.makeVertexWithFlags(1224, 3060, 1, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1224, 0, 1, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 1224, 0, 2));
            points.add(this.makeVertexWithFlags(1224, 1224, 1, 2));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1224, 1224, 1, 2));
            points.add(this.makeVertexWithFlags(3060, 1224, 0, 2));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(1224, 3060, 1, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_13", GroupStyle.TITLE, "template/g4_13.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4_14: the top row split at x 1836 and the bottom row split at x 1224, both rows
            // meeting on the y 1530 divider.
            points.add(this.point(0, 0));
            points.add(this.makeVertexWithFlags(1836, 0, 1, 0));
            points.add(this.makeVertexWithFlags(1836, 1530, 1, 1));
            points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1836, 0, 1, 0));
            points.add(this.point(3060, 0));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
            points.add(this.makeVertexWithFlags(1836, 1530, 1, 1));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
            points.add(this.makeVertexWithFlags(1224, 1530, 2, 1));
            points.add(this.makeVertexWithFlags(1224, 3060, 2, 0));
            points.add(this.point(0, 3060));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.makeVertexWithFlags(1224, 1530, 2, 1));
            points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
            points.add(this.point(3060, 3060));
            points.add(this.makeVertexWithFlags(1224, 3060, 2, 0));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_14", GroupStyle.TITLE, "template/g4_14.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;

            paths = new ArrayList();
            // g4_n_10: a 2 by 2 grid of 984-unit squares built with makeQuad, listed row by row:
            // top-left, top-right, bottom-left, bottom-right.
            points = this.makeQuad(371, 1355, 371, 1355);
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = this.makeQuad(1704, 2688, 371, 1355);
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = this.makeQuad(371, 1355, 1704, 2688);
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = this.makeQuad(1704, 2688, 1704, 2688);
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_n_10", GroupStyle.TITLE, "template/g4_n_10.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4_n_5: four masked rectangles added in the order top-left, bottom-right, top-right,
            // bottom-left, matching mask files 1, 4, 2 and 3. renderPreview assigns bitmaps in
            // list order, so bitmap 1 goes to the bottom-right slot.
            points.add(this.point(226, 90));
            points.add(this.point(1202, 90));
            points.add(this.point(1202, 1491));
            points.add(this.point(226, 1491));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding, "template/mask/4/g4_n_5/mask1.png", this.context));
            points = new ArrayList();
            points.add(this.point(1904, 1595));
            points.add(this.point(2834, 1595));
            points.add(this.point(2834, 2971));
            points.add(this.point(1904, 2971));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding, "template/mask/4/g4_n_5/mask4.png", this.context));
            points = new ArrayList();
            points.add(this.point(1683, 90));
            points.add(this.point(2868, 90));
            points.add(this.point(2868, 1485));
            points.add(this.point(1683, 1485));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding, "template/mask/4/g4_n_5/mask2.png", this.context));
            points = new ArrayList();
            points.add(this.point(226, 1586));
            points.add(this.point(1349, 1586));
            points.add(this.point(1349, 2969));
            points.add(this.point(226, 2969));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding, "template/mask/4/g4_n_5/mask3.png", this.context));
            this.templates.add(this.createTemplate("g4_n_5", GroupStyle.TITLE, "template/g4_n_5.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;
            paths = new ArrayList();
            points = new ArrayList();
            // g4X_2: a 2 by 2 grid of cards with 250-unit gaps between them.
            points.add(this.point(270, 270));
            points.add(this.point(1400, 270));
            points.add(this.point(1400, 1400));
            points.add(this.point(270, 1400));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1650, 270));
            points.add(this.point(2780, 270));
            points.add(this.point(2780, 1430));
            points.add(this.point(1650, 1430));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(270, 1650));
            points.add(this.point(1400, 1650));
            points.add(this.point(1400, 2810));
            points.add(this.point(270, 2810));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = new ArrayList();
            points.add(this.point(1650, 1650));
            points.add(this.point(2780, 1650));
            points.add(this.point(2780, 2780));
            points.add(this.point(1650, 2780));
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4X_2", GroupStyle.TITLE, "template/Artboard4_2.png", paths, slotSecPadding, rSize, mCorner));

            paths = new ArrayList();
            // g4_n_11: a 2 by 2 arrangement in which all four slots share one mask file, listed
            // top-left, top-right, bottom-left, bottom-right.
            points = this.makeQuad(252, 1473, 256, 1477);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_11/img_1.png", this.context);
            paths.add(maskedSlot);
            points = this.makeQuad(1583, 2804, 256, 1477);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_11/img_1.png", this.context);
            paths.add(maskedSlot);
            points = this.makeQuad(252, 1473, 1583, 2804);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_11/img_1.png", this.context);
            paths.add(maskedSlot);
            points = this.makeQuad(1583, 2804, 1583, 2804);
            maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_11/img_1.png", this.context);
            paths.add(maskedSlot);
            this.templates.add(this.createTemplate("g4_n_11", GroupStyle.TITLE, "template/g4_n_11.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;

            paths = new ArrayList();
            // g4_n_13: four unmasked rectangles from makeQuad: a tall slot on the left and three
            // stacked on the right, the middle one shifted further right.
            points = this.makeQuad(330, 1314, 394, 2708);
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = this.makeQuad(1552, 2536, 400, 1000);
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = this.makeQuad(1812, 2796, 1256, 1856);
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            points = this.makeQuad(1552, 2536, 2101, 2701);
            paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
            this.templates.add(this.createTemplate("g4_n_13", GroupStyle.TITLE, "template/g4_n_13.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;

            paths = new ArrayList();
            // g4_n_12: the same pattern as g4_n_11, with its own shared mask file and coordinates
            // about a unit apart from it.
            points = this.makeQuad(254, 1475, 255, 1476);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_12/img_1.png", this.context));
            points = this.makeQuad(1584, 2805, 255, 1476);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_12/img_1.png", this.context));
            points = this.makeQuad(254, 1476, 1583, 2804);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_12/img_1.png", this.context));
            points = this.makeQuad(1584, 2805, 1583, 2804);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_12/img_1.png", this.context));
            this.templates.add(this.createTemplate("g4_n_12", GroupStyle.TITLE, "template/g4_n_12.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;

            paths = new ArrayList();
            // g4_n_14: four masked slots, each with its own mask file, in a loose 2 by 2 layout.
            points = this.makeQuad(433, 1529, 305, 1570);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_14/img_1.png", this.context));
            points = this.makeQuad(1505, 2626, 306, 1571);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_14/img_2.png", this.context));
            points = this.makeQuad(431, 1490, 1590, 2926);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_14/img_3.png", this.context));
            points = this.makeQuad(1609, 2627, 1628, 2858);
            paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/4/g4_n_14/img_4.png", this.context));
            this.templates.add(this.createTemplate("g4_n_14", GroupStyle.TITLE, "template/g4_n_14.png", paths, slotSecPadding, rSize, mCorner));
            ++rSize;

            // The remaining group 4 pack templates, appended after all the hand-built ones.
            this.templates.add(createPackTemplate("g4p_3", "template/4/3/", 4, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_4", "template/4/4/", 4, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_5", "template/4/5/", 4, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_6", "template/4/6/", 4, 1, "2", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_7", "template/4/7/", 4, 1, "2", mCorner, slotSecPadding));

            this.templates.add(createPackTemplate("g4p_10", "template/4/10/", 4, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_11", "template/4/11/", 4, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_12", "template/4/12/", 4, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_13", "template/4/13/", 4, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_14", "template/4/14/", 4, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_15", "template/4/15/", 4, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_16", "template/4/16/", 4, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_17", "template/4/17/", 4, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_18", "template/4/18/", 4, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_19", "template/4/19/", 4, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_20", "template/4/20/", 4, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_21", "template/4/21/", 4, 1, "3", mCorner, slotSecPadding));
            this.templates.add(createPackTemplate("g4p_22", "template/4/22/", 4, 1, "3", mCorner, slotSecPadding));

        } else if (usage == 5) {
            // Groups 5 to 9 hand the shared list, the context and the three sizes to one
            // CollageTemplateFactory method per group. Any other usage value adds nothing, leaving
            // the list empty after the clear above.
            new CollageTemplateFactory(context).addFiveGridTemplates(this.templates, context, slotPriPadding, mCorner, slotSecPadding, 0);
        } else if (usage == 6) {
            new CollageTemplateFactory(context).addSixGridTemplates(this.templates, context, slotPriPadding, mCorner, slotSecPadding, 0);
        } else if (usage == 7) {
            new CollageTemplateFactory(context).addSevenGridTemplates(this.templates, context, slotPriPadding, mCorner, slotSecPadding, 0);
        } else if (usage == 8) {
            new CollageTemplateFactory(context).addEightGridTemplates(this.templates, context, slotPriPadding, mCorner, slotSecPadding, 0);
        } else if(usage == 9) {
            new CollageTemplateFactory(context).addNineGridTemplates(this.templates, context, slotPriPadding, mCorner, slotSecPadding, 0);
        }

    }

    /**
     * Fills group 2 into the shared list, every layout with two slots, and returns the counter.
     * Most hand-built paths here pass slotSecPadding as their first integer where groups 3 and 4
     * pass 10. The exceptions are the masked slots, which pass 0, and g2_n_1, g2_n_2 and g2_n_3,
     * which pass 10.
     */
    private int loadGroupTwoTemplates(int slotPriPadding, int mCorner, int slotSecPadding, int rSize) {
        List paths = new ArrayList();
        List points = new ArrayList();
        // g2_2: left and right halves joined on the x 1530 divider, which carries x index 1 in
        // both slots.
        points.add(this.point(0, 0));
        points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
        points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.makeVertexWithFlags(1530, 0, 1, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 3060));
        points.add(this.makeVertexWithFlags(1530, 3060, 1, 0));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_2", GroupStyle.TITLE, "template/g2_2.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_1: top and bottom halves that share the y 1530 divider.
        points.add(this.point(0, 0));
        points.add(this.point(3060, 0));
        points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
        points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.makeVertexWithFlags(0, 1530, 0, 1));
        points.add(this.makeVertexWithFlags(3060, 1530, 0, 1));
        points.add(this.point(3060, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_1", GroupStyle.TITLE, "template/g2_1.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        TemplatePath tmptemplate = null;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_7: a masked rectangle on the left and a circle-masked square on the right. Its icon
        // comes from template/new/2 rather than straight from template.
        points.add(this.point(243, 793));
        points.add(this.point(1486, 793));
        points.add(this.point(1486, 2223));
        points.add(this.point(243, 2223));
        tmptemplate = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_7/img2_7_1.png", this.context);
        paths.add(tmptemplate);
        points = this.makeQuad(1386, 2820, 794, 2228);
        tmptemplate = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/mask_circle.png", this.context);
        paths.add(tmptemplate);
        this.templates.add(this.createTemplate("g2_7", GroupStyle.TITLE, "template/new/2/g2_7.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        // g2_8: two masked rectangles, the left one spanning x 178 to 1589 and the right one 1380
        // to 2876, so they overlap in x.
        points = this.makeQuad(178, 1589, 985, 2221);
        tmptemplate = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_8/img2_8_1.png", this.context);
        paths.add(tmptemplate);
        points = this.makeQuad(1380, 2876, 817, 2253);
        tmptemplate = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_8/img2_8_2.png", this.context);
        paths.add(tmptemplate);
        this.templates.add(this.createTemplate("g2_8", GroupStyle.TITLE, "template/new/2/g2_8.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_n_15: a slanted split running from x 2040 at the top to x 1020 at the bottom. The
        // layout name and its icon file name differ.
        points.add(this.point(0, 0));
        points.add(this.makeVertexWithFlags(2040, 0, 1, 0));
        points.add(this.makeVertexWithFlags(1020, 3060, 1, 0));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.makeVertexWithFlags(2040, 0, 1, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 3060));
        points.add(this.makeVertexWithFlags(1020, 3060, 1, 0));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_n_15", GroupStyle.TITLE, "template/g2_5.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_n_16: the opposite slant, from x 1020 at the top to 2040 at the bottom.
        points.add(this.point(0, 0));
        points.add(this.makeVertexWithFlags(1020, 0, 1, 0));
        points.add(this.makeVertexWithFlags(2040, 3060, 1, 0));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.makeVertexWithFlags(1020, 0, 1, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 3060));
        points.add(this.makeVertexWithFlags(2040, 3060, 1, 0));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_n_16", GroupStyle.TITLE, "template/g2_6.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        // Five pack templates placed after the slanted splits and before g2_13 in list order.
        this.templates.add(createPackTemplate("g2_24", "template/2/3/", 2, 1, "2", mCorner, slotSecPadding));
        this.templates.add(createPackTemplate("g2_28", "template/2/7/", 2, 1, "2", mCorner, slotSecPadding));
        this.templates.add(createPackTemplate("g2_29", "template/2/8/", 2, 1, "2", mCorner, slotSecPadding));
        this.templates.add(createPackTemplate("g2_30", "template/2/9/", 2, 1, "2", mCorner, slotSecPadding));
        this.templates.add(createPackTemplate("g2_31", "template/2/10/", 2, 1, "2", mCorner, slotSecPadding));
        ++rSize;
        ++rSize;
        ++rSize;
        ++rSize;
        ++rSize;
        paths = new ArrayList();
        // g2_13: two tall masked rectangles, the left one lower (y 896 to 2791) and the right one
        // higher (y 271 to 2165).
        points = this.makeQuad(479, 1472, 896, 2791);
        tmptemplate = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_13/img2_13_1.png", this.context);
        paths.add(tmptemplate);
        points = this.makeQuad(1593, 2584, 271, 2165);
        tmptemplate = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_13/img2_13_2.png", this.context);
        paths.add(tmptemplate);
        this.templates.add(this.createTemplate("g2_13", GroupStyle.TITLE, "template/new/2/g2_13.png", paths, slotSecPadding, rSize, mCorner));

        ++rSize;

        paths = new ArrayList();
        // g2_14: two wide masked rectangles, the upper one shifted right and the lower one shifted
        // left.
        points = this.makeQuad(934, 2828, 474, 1567);
        tmptemplate = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_14/img2_14_1.png", this.context);
        paths.add(tmptemplate);
        points = this.makeQuad(232, 2126, 1594, 2587);
        tmptemplate = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_14/img2_14_2.png", this.context);
        paths.add(tmptemplate);
        this.templates.add(this.createTemplate("g2_14", GroupStyle.TITLE, "template/new/2/g2_14.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_n_13: a slanted horizontal split running from y 1020 on the left edge to y 2040 on
        // the right.
        points.add(this.point(0, 0));
        points.add(this.point(3060, 0));
        points.add(this.makeVertexWithFlags(3060, 2040, 0, 1));
        points.add(this.makeVertexWithFlags(0, 1020, 0, 1));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.makeVertexWithFlags(0, 1020, 0, 1));
        points.add(this.makeVertexWithFlags(3060, 2040, 0, 1));
        points.add(this.point(3060, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_n_13", GroupStyle.TITLE, "template/g2_4.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_n_14: the opposite slant, from y 2040 on the left to y 1020 on the right.
        points.add(this.point(0, 0));
        points.add(this.point(3060, 0));
        points.add(this.makeVertexWithFlags(3060, 1020, 0, 1));
        points.add(this.makeVertexWithFlags(0, 2040, 0, 1));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.makeVertexWithFlags(0, 2040, 0, 1));
        points.add(this.makeVertexWithFlags(3060, 1020, 0, 1));
        points.add(this.point(3060, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_n_14", GroupStyle.TITLE, "template/g2_3.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_n_x: two offset cards of 1970 by 1230, the upper one to the left and the lower one to
        // the right.
        points.add(this.point(240, 200));
        points.add(this.point(2210, 200));
        points.add(this.point(2210, 1430));
        points.add(this.point(240, 1430));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.point(830, 1630));
        points.add(this.point(2800, 1630));
        points.add(this.point(2800, 2860));
        points.add(this.point(830, 2860));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_n_x", GroupStyle.TITLE, "template/Artboard2_1.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_n_7: two rectangles shaped by the same heart mask, a large one at the upper-left and
        // a small one at the lower-right, and the two overlap.
        points.add(this.point(108, 208));
        points.add(this.point(2316, 208));
        points.add(this.point(2316, 2127));
        points.add(this.point(108, 2127));
        TemplatePath tmpPath = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/mask_heart1.png", this.context);
        paths.add(tmpPath);
        points = new ArrayList();
        points.add(this.point(1682, 1723));
        points.add(this.point(2950, 1723));
        points.add(this.point(2950, 2869));
        points.add(this.point(1682, 2869));
        tmpPath = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/mask_heart1.png", this.context);
        paths.add(tmpPath);
        this.templates.add(this.createTemplate("g2_n_7", GroupStyle.TITLE, "template/g2_n_7.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_n_8: a full-frame slot with a small square over its lower-right area. Only the square
        // is flagged as overlapping and borderless.
        points.add(this.point(0, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.point(1744, 1744));
        points.add(this.point(2591, 1744));
        points.add(this.point(2591, 2591));
        points.add(this.point(1744, 2591));
        tmpPath = new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding);
        tmpPath.setOverlapping(true);
        tmpPath.setBorderEnabled(false);

        paths.add(tmpPath);
        this.templates.add(this.createTemplate("g2_n_8", GroupStyle.TITLE, "template/g2_n_8.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        points.add(this.point(0, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        // g2_n_9: the full frame plus the same outer diamond used in g3_n_4.
        points.add(this.point(1530, 340));
        points.add(this.point(2720, 1530));
        points.add(this.point(1530, 2720));
        points.add(this.point(340, 1530));
        tmpPath = new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding);
        tmpPath.setOverlapping(true);
        tmpPath.setBorderEnabled(false);
        paths.add(tmpPath);
        this.templates.add(this.createTemplate("g2_n_9", GroupStyle.TITLE, "template/g2_n_9.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        points.add(this.point(0, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        // g2_n_10: a three-vertex triangle over the full-frame slot, not flagged as overlapping.
        points.add(this.point(398, 760));
        points.add(this.point(2662, 760));
        points.add(this.point(1530, 2720));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_n_10", GroupStyle.TITLE, "template/g2_n_10.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        points.add(this.point(0, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        // g2_n_11: a six-vertex hexagon centred on x 1530 over the full frame, flagged as
        // overlapping and borderless.
        points.add(this.point(450, 906));
        points.add(this.point(1530, 284));
        points.add(this.point(2610, 906));
        points.add(this.point(2610, 2154));
        points.add(this.point(1530, 2777));
        points.add(this.point(450, 2154));

        tmpPath = new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding);
        tmpPath.setOverlapping(true);
        tmpPath.setBorderEnabled(false);

        paths.add(tmpPath);
        this.templates.add(this.createTemplate("g2_n_11", GroupStyle.TITLE, "template/g2_n_11.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        points.add(this.point(0, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        // g2_n_12: an eight-vertex outline with its top dip and bottom point on x 1530, laid over
        // the full frame without the overlapping flag.
        points.add(this.point(386, 932));
        points.add(this.point(926, 475));
        points.add(this.point(1530, 776));
        points.add(this.point(2133, 475));
        points.add(this.point(2674, 932));
        points.add(this.point(2674, 1740));
        points.add(this.point(1530, 2756));
        points.add(this.point(386, 1740));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));

        this.templates.add(this.createTemplate("g2_n_12", GroupStyle.TITLE, "template/g2_n_12.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_n_6: two halves split at x 1530 whose outer corners slant, with 682 units at the top
        // and 582 units at the bottom.
        points.add(this.point(0, 682));
        points.add(this.point(1530, 0));
        points.add(this.point(1530, 2478));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.point(1530, 0));
        points.add(this.point(3060, 682));
        points.add(this.point(3060, 3060));
        points.add(this.point(1530, 2478));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));

        this.templates.add(this.createTemplate("g2_n_6", GroupStyle.TITLE, "template/g2_n_6.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        points.add(this.point(0, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 1872));
        points.add(this.point(0, 1872));
        // g2_n_4: two masked full-width bands, 0 to 1872 and 1188 to 3060, which overlap by 684
        // units in the middle.
        paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_n_4/img1.png", this.context));
        points = new ArrayList();
        points.add(this.point(0, 1188));
        points.add(this.point(3060, 1188));
        points.add(this.point(3060, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_n_4/img2.png", this.context));
        this.templates.add(this.createTemplate("g2_n_4", GroupStyle.TITLE, "template/g2_n_4.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        points.add(this.point(0, 0));
        // g2_n_5: the column version of g2_n_4, with x ranges 0 to 1872 and 1188 to 3060.
        points.add(this.point(1872, 0));
        points.add(this.point(1872, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_n_5/1.png", this.context));
        points = new ArrayList();
        points.add(this.point(1188, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 3060));
        points.add(this.point(1188, 3060));
        paths.add(new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_n_5/2.png", this.context));

        this.templates.add(this.createTemplate("g2_n_5", GroupStyle.TITLE, "template/g2_n_5.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_x_2: the mirror of g2_n_x, with the upper card to the right and the lower card to the
        // left.
        points.add(this.point(830, 200));
        points.add(this.point(2800, 200));
        points.add(this.point(2800, 1430));
        points.add(this.point(830, 1430));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.point(240, 1630));
        points.add(this.point(2210, 1630));
        points.add(this.point(2210, 2860));
        points.add(this.point(240, 2860));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_x_2", GroupStyle.TITLE, "template/Artboard2_2.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_x_3: two tall cards 1250 wide, the left one lower and the right one higher.
        points.add(this.point(170, 880));
        points.add(this.point(1420, 880));
        points.add(this.point(1420, 2860));
        points.add(this.point(170, 2860));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.point(1610, 210));
        points.add(this.point(2860, 210));
        points.add(this.point(2860, 2190));
        points.add(this.point(1610, 2190));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_x_3", GroupStyle.TITLE, "template/Artboard2_3.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_x_4: the mirror of g2_x_3, with the left card higher and the right card lower.
        points.add(this.point(180, 210));
        points.add(this.point(1430, 210));
        points.add(this.point(1430, 2190));
        points.add(this.point(180, 2190));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));

        points = new ArrayList();
        points.add(this.point(1640, 940));
        points.add(this.point(2890, 940));
        points.add(this.point(2890, 2920));
        points.add(this.point(1640, 2920));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_x_4", GroupStyle.TITLE, "template/Artboard2_4.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_x_6: two tall cards side by side, both spanning y 290 to 2810.
        points.add(this.point(220, 290));
        points.add(this.point(1440, 290));
        points.add(this.point(1440, 2810));
        points.add(this.point(220, 2810));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));

        points = new ArrayList();
        points.add(this.point(1640, 290));
        points.add(this.point(2840, 290));
        points.add(this.point(2840, 2810));
        points.add(this.point(1640, 2810));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_x_6", GroupStyle.TITLE, "template/Artboard2_6.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_x_10: two wide cards stacked, both spanning x 260 to 2800.
        points.add(this.point(260, 180));
        points.add(this.point(2800, 180));
        points.add(this.point(2800, 1430));
        points.add(this.point(260, 1430));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.point(260, 1620));
        points.add(this.point(2800, 1620));
        points.add(this.point(2800, 2870));
        points.add(this.point(260, 2870));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_x_10", GroupStyle.TITLE, "template/Artboard2_10.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_n_1: a zigzag split. The top slot runs down the left edge to y 1310, zigzags between
        // y 1310 and 1747 in steps of about 437, then goes up the right edge; the bottom slot
        // traces the same zigzag from below. Both slots build some zigzag vertices with
        // makeUnscaledVertex, which sets vertex type 1, but each slot marks different vertices.
        points.add(this.point(0, 0));
        points.add(this.point(0, 1310));
        points.add(this.makeUnscaledVertex(437, 1747, true));
        points.add(this.makeUnscaledVertex(874, 1310, true));
        points.add(this.point(1310, 1747));
        points.add(this.point(1747, 1310));
        points.add(this.point(2184, 1747));
        points.add(this.makeUnscaledVertex(2620, 1310, true));
        points.add(this.makeUnscaledVertex(3060, 1747, true));
        points.add(this.point(3060, 0));
        paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.point(0, 3060));
        points.add(this.makeUnscaledVertex(0, 1310, true));
        points.add(this.makeUnscaledVertex(437, 1747, true));
        points.add(this.point(874, 1310));
        points.add(this.point(1310, 1747));
        points.add(this.point(1747, 1310));
        points.add(this.makeUnscaledVertex(2184, 1747, true));
        points.add(this.makeUnscaledVertex(2620, 1310, true));
        points.add(this.point(3060, 1747));
        points.add(this.point(3060, 3060));
        paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));

        this.templates.add(this.createTemplate("g2_n_1", GroupStyle.TITLE, "template/g2_n_1.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_n_2: a staircase split in steps of 765 from the bottom-left to the top-right. The
        // first slot is the area above and left of the stairs, the second the area below and
        // right, and some stair corners are built with vertex type 1.
        points.add(this.point(0, 0));
        points.add(this.point(0, 3060));
        points.add(this.makeUnscaledVertex(765, 3060, true));
        points.add(this.makeUnscaledVertex(765, 2295, true));
        points.add(this.point(1530, 2295));
        points.add(this.point(1530, 1530));
        points.add(this.point(2295, 1530));
        points.add(this.makeUnscaledVertex(2295, 765, true));
        points.add(this.makeUnscaledVertex(3060, 765, true));
        points.add(this.point(3060, 0));
        paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.point(765, 3060));
        points.add(this.makeUnscaledVertex(765, 2295, true));
        points.add(this.makeUnscaledVertex(1530, 2295, true));
        points.add(this.point(1530, 1530));
        points.add(this.makeUnscaledVertex(2295, 1530, true));
        points.add(this.makeUnscaledVertex(2295, 765, true));
        points.add(this.point(3060, 765));
        points.add(this.point(3060, 3060));
        paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_n_2", GroupStyle.TITLE, "template/g2_n_2.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;


        paths = new ArrayList();
        points = new ArrayList();
        // g2_n_3: a staircase drawn on a 1024-unit grid and scaled to template units, so 256, 512
        // and 768 become 765, 1530 and 2295. The first slot covers the top and right side down to
        // the stairs, the second the bottom-left area, and some stair corners come from
        // makeScaledVertex.
        points.add(this.scaledPoint(0, 0));
        points.add(this.scaledPoint(1024, 0));
        points.add(this.scaledPoint(1024, 1024));
        points.add(this.makeScaledVertex(768, 1024, true));
        points.add(this.makeScaledVertex(768, 768, true));
        points.add(this.scaledPoint(512, 768));
        points.add(this.scaledPoint(512, 512));
        points.add(this.scaledPoint(256, 512));
        points.add(this.makeScaledVertex(256, 256, true));
        points.add(this.makeScaledVertex(0, 256, true));
        paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.scaledPoint(0, 256));
        points.add(this.makeScaledVertex(256, 256, true));
        points.add(this.makeScaledVertex(256, 512, true));
        points.add(this.scaledPoint(512, 512));
        points.add(this.makeScaledVertex(512, 768, true));
        points.add(this.makeScaledVertex(768, 768, true));
        points.add(this.scaledPoint(768, 1024));
        points.add(this.scaledPoint(0, 1024));
        paths.add(new TemplatePath(points, 10, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_n_3", GroupStyle.TITLE, "template/g2_n_3.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        // g2_9: two masked full-width bands, the upper one from y 61 to 1725 and the lower one
        // from 1365 to 3007, which overlap between 1365 and 1725.
        points = this.makeQuad(60, 3001, 61, 1725);
        TemplatePath maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_9/img2_9_1.png", this.context);
        paths.add(maskedSlot);
        points = this.makeQuad(60, 2998, 1365, 3007);
        maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_9/img2_9_2.png", this.context);
        paths.add(maskedSlot);
        this.templates.add(this.createTemplate("g2_9", GroupStyle.TITLE, "template/new/2/g2_9.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        // g2_10: masked left and right bands spanning x 59 to 1691 and 1346 to 3007, which overlap
        // in the middle.
        points = this.makeQuad(59, 1691, 59, 2998);
        maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_10/img2_10_1.png", this.context);
        paths.add(maskedSlot);
        points = this.makeQuad(1346, 3007, 60, 2999);
        maskedSlot = new TemplatePath(points, 0, mCorner, mCorner, "template/mask/2/g2_10/img2_10_2.png", this.context);
        paths.add(maskedSlot);
        this.templates.add(this.createTemplate("g2_10", GroupStyle.TITLE, "template/new/2/g2_10.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        points.add(this.point(0, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        // g2_18: a square from 582 to 1499 on both axes over the full frame, flagged as
        // overlapping and borderless.
        points = this.makeQuad(582, 1499, 582, 1499);
        tmpPath = new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding);
        tmpPath.setOverlapping(true);
        tmpPath.setBorderEnabled(false);
        paths.add(tmpPath);

        this.templates.add(this.createTemplate("g2_18", GroupStyle.TITLE, "template/new/2/g2_18.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        points.add(this.point(0, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        // g2_19: the same layering with a larger square from 957 to 2102, centred on the frame.
        points = this.makeQuad(957, 2102, 957, 2102);
        tmpPath = new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding);
        tmpPath.setOverlapping(true);
        tmpPath.setBorderEnabled(false);
        paths.add(tmpPath);
        this.templates.add(this.createTemplate("g2_19", GroupStyle.TITLE, "template/new/2/g2_19.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        // g2_20: the top-left quadrant as one slot and the remaining six-vertex L shape as the
        // other; both meet at the corner (1530, 1530).
        points = this.makeQuad(0, 1530, 0, 1530);
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = new ArrayList();
        points.add(this.point(1530, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 3060));
        points.add(this.point(0, 3060));
        points.add(this.point(0, 1530));
        points.add(this.point(1530, 1530));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_20", GroupStyle.TITLE, "template/new/2/g2_20.png", paths, slotSecPadding, rSize, mCorner));
        ++rSize;

        paths = new ArrayList();
        points = new ArrayList();
        // g2_21: an L shape covering everything except the bottom-right quadrant, followed by that
        // quadrant as the second slot.
        points.add(this.point(0, 0));
        points.add(this.point(3060, 0));
        points.add(this.point(3060, 1530));
        points.add(this.point(1530, 1530));
        points.add(this.point(1530, 3060));
        points.add(this.point(0, 3060));
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        points = this.makeQuad(1530, 3060, 1530, 3060);
        paths.add(new TemplatePath(points, slotSecPadding, mCorner, slotPriPadding));
        this.templates.add(this.createTemplate("g2_21", GroupStyle.TITLE, "template/new/2/g2_21.png", paths, slotSecPadding, rSize, mCorner));

        // The remaining group 2 pack templates go last in the list.
        this.templates.add(createPackTemplate("g2_22", "template/2/1/", 2, 1, "2", mCorner, slotSecPadding));
        this.templates.add(createPackTemplate("g2_23", "template/2/2/", 2, 1, "2", mCorner, slotSecPadding));
        this.templates.add(createPackTemplate("g2_25", "template/2/4/", 2, 1, "2", mCorner, slotSecPadding));
        this.templates.add(createPackTemplate("g2_26", "template/2/5/", 2, 1, "2", mCorner, slotSecPadding));
        this.templates.add(createPackTemplate("g2_27", "template/2/6/", 2, 1, "2", mCorner, slotSecPadding));
        ++rSize;
        ++rSize;
        ++rSize;
        ++rSize;
        ++rSize;

        return rSize;
    }


    /**
     * Converts a point on a 1024-unit grid to template units, rounding to nearest. For example,
     * 256 gives 256 x 3060 / 1024 + 0.5 = 765.5, truncated to 765. No line indices or vertex type
     * are set.
     */
    protected TemplatePoint scaledPoint(int x, int y) {
        TemplatePoint tmpPoint = new TemplatePoint();
        Point tmppoint2d = new Point((int) (((float) x * (float) TemplatePath.SIZE / (float) 1024) + 0.5f), (int) (((float) y * (float) TemplatePath.SIZE / (float) 1024) + 0.5f));
        tmpPoint.setPoint(tmppoint2d);
        return tmpPoint;
    }

    /**
     * Copies the coordinates into a TemplatePoint without indices or a vertex type. Multiplying by
     * 1, adding 0.5 and truncating leaves non-negative ints unchanged, but a negative value moves
     * one step toward zero, so -3 becomes -2.
     */
    protected TemplatePoint point(int x, int y) {
        TemplatePoint tmpPoint = new TemplatePoint();
        Point tmppoint2d = new Point((int) ((float) x * (float) 1 + 0.5f), (int) ((float) y * (float) 1 + 0.5f));
        tmpPoint.setPoint(tmppoint2d);
        return tmpPoint;
    }

    /**
     * Stores x and y exactly and sets the x and y line indices to f0 and f1. In the layouts here,
     * vertices on the same divider get the same nonzero index, and a coordinate lying on the frame
     * gets 0.
     */
    protected TemplatePoint makeVertexWithFlags(int x, int y, int f0, int f1) {
        TemplatePoint point = new TemplatePoint();
        Point _2D_point = new Point(x, y);
        point.setPoint(_2D_point);
        point.setXLineIndex(f0);
        point.setYLineIndex(f1);
        return point;
    }

    /**
     * Scales from the 1024 grid like scaledPoint and sets vertex type 1 when useFlags is true.
     * With false, the result is the same as scaledPoint.
     */
    protected TemplatePoint makeScaledVertex(int x, int y, boolean useFlags) {
        TemplatePoint tmpPoint = new TemplatePoint();
        Point tmppoint2d = new Point((int) (((float) x * (float) TemplatePath.SIZE / (float) 1024) + 0.5f), (int) (((float) y * (float) TemplatePath.SIZE / (float) 1024) + 0.5f));
        if (useFlags) {
            tmpPoint.setVertexType(1);
        }

        tmpPoint.setPoint(tmppoint2d);
        return tmpPoint;
    }

    /**
     * Returns four corners clockwise from the top-left. The arguments are the x range followed by
     * the y range, not two corner points: makeQuad(1386, 2820, 794, 2228) spans x 1386 to 2820 and
     * y 794 to 2228.
     */
    protected List<TemplatePoint> makeQuad(int minX, int maxX, int minY, int maxY) {
        List points = new ArrayList();
        points.add(this.point(minX, minY));
        points.add(this.point(maxX, minY));
        points.add(this.point(maxX, maxY));
        points.add(this.point(minX, maxY));
        return points;
    }

    /**
     * Keeps x and y in template units, rounding the same way as point, and sets vertex type 1 when
     * useFlags is true.
     */
    protected TemplatePoint makeUnscaledVertex(int x, int y, boolean useFlags) {
        TemplatePoint tmpPoint = new TemplatePoint();
        Point tmppoint2d = new Point((int) ((float) x + 0.5f), (int) ((float) y + 0.5f));
        if (useFlags) {
            tmpPoint.setVertexType(1);
        }

        tmpPoint.setPoint(tmppoint2d);
        return tmpPoint;
    }

    /**
     * Builds a template described by an asset folder instead of slot paths. roundRadius fills the
     * same three radius fields as in createTemplate, and padding becomes the template padding.
     * Callers pass mCorner as roundRadius and slotSecPadding as padding.
     */
    CollageTemplate createPackTemplate(String name, String folderPath, int imageCount, int mCorner, String rSize, int roundRadius, int padding) {
        CollageTemplate tmpTemplate = new CollageTemplate();
        // Unlike createTemplate, this template receives the context and an image count, which
        // every caller sets to the group number.
        tmpTemplate.setContext(this.context);
        tmpTemplate.setName(name);
        tmpTemplate.setFolderPath(folderPath);
        tmpTemplate.setIconType(IconType.ASSERT);
        tmpTemplate.setImageCount(imageCount);
        // File names are the folder path with fixed names appended, so folderPath must end with a
        // slash. For example, template/3/2/ yields template/3/2/icon.png here and
        // template/3/2/TemplateInfo.xml on the next line.
        tmpTemplate.setIconFileName(folderPath + "icon.png");
        tmpTemplate.setInfoFileName(folderPath + "TemplateInfo.xml");
        // The info file is marked as an asset, matching the asset icon type set above.
        tmpTemplate.setInfoSource(AssetSource.ASSERT);
        tmpTemplate.setDefaultRoundRadius(roundRadius);
        tmpTemplate.setCurrentRoundRadius(roundRadius);
        tmpTemplate.setPadding(padding);
        tmpTemplate.setRoundRadius(roundRadius);
        return tmpTemplate;
    }
}
