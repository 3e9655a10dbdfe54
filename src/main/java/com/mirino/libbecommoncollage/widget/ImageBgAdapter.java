/*
 * Supplies one icon view per resource item to a list widget. setItemSize and the border and corner
 * setters must run before rows are first built, because row size, icon size and padding are fixed
 * when a row is created. The selected position and colour are read again on every bind. Each bind
 * frees the bitmap a reused row showed before it loads the item's icon, and every icon view ever
 * created is kept so dispose() can free the bitmaps still shown.
 */
package com.mirino.libbecommoncollage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.ScreenUtils;

/**
 * Icons of background images in a horizontal list; the selected one gets a border in the selected
 * colour. Row bitmaps are freed when a row is rebound and by dispose().
 */
public class ImageBgAdapter extends BaseAdapter {
    private final Context context;
    private final ResourceItem[] items;
    /**
     * Pixel sizes; while one is zero (not set), the row or icon falls back to wrap or match
     * parent.
     */
    private int rowHeight, itemWidth, itemHeight;
    private int selectedColor = 0xFF000000;
    private float borderWidth;
    private boolean rounded;
    private int cornerRadius;
    /**
     * -1 matches no position, so no border is drawn until a position is selected.
     */
    private int selectedPosition = -1;
    /**
     * Holds every icon view created, including rows the list no longer shows, so dispose() can
     * reach their bitmaps.
     */
    private final java.util.List<ImageView> rows = new java.util.ArrayList<>();

    public ImageBgAdapter(Context context, ResourceItem[] items) {
        this.context = context;
        this.items = items;
    }

    /** Row height, icon width and icon height, in dp. */
    public void setItemSize(int rowHeightDp, int itemWidthDp, int itemHeightDp) {
        rowHeight = ScreenUtils.dip2px(context, rowHeightDp);
        itemWidth = ScreenUtils.dip2px(context, itemWidthDp);
        itemHeight = ScreenUtils.dip2px(context, itemHeightDp);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setSelectedBorderWidth(float width) {
        borderWidth = width;
    }

    public void setRoundedCorner(boolean rounded, int radius) {
        this.rounded = rounded;
        this.cornerRadius = radius;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no items the list asks for no rows, so getView never indexes a null array.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        if (convertView == null) {
            FrameLayout row = new FrameLayout(context);
            // The row width leaves room for the border on both sides plus 8 px; e.g. an 80 px icon
            // with a 2.5 px border gives 80 + 5 + 8 = 93 px.
            row.setLayoutParams(new AbsListView.LayoutParams(itemWidth > 0 ? itemWidth + (int) (2 * borderWidth) + 8 : ViewGroup.LayoutParams.WRAP_CONTENT,
                    rowHeight > 0 ? rowHeight : ViewGroup.LayoutParams.MATCH_PARENT));
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The padding keeps the image inside the border stroke, which is drawn as the
            // background; a fractional width is truncated, so 2.5 gives 2.
            int pad = (int) borderWidth;
            image.setPadding(pad, pad, pad, pad);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                    itemHeight > 0 ? itemHeight : ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER);
            row.addView(image, lp);
            // The tag lets a reused row hand back its icon view without a lookup.
            row.setTag(image);
            rows.add(image);
            convertView = row;
        } else {
            image = (ImageView) convertView.getTag();
        }
        // Freed before the new icon is set, so a reused row does not keep the previous item's
        // bitmap.
        recycle(image);
        ResourceItem item = items[position];
        if (item != null) {
            // The item gets the context before its icon bitmap is read.
            item.setContext(context);
            image.setImageBitmap(item.getIconBitmap());
        }
        if (position == selectedPosition) {
            GradientDrawable border = new GradientDrawable();
            // A border width below 1 still draws a 1 px stroke, so the selection stays visible.
            border.setStroke(Math.max(1, (int) borderWidth), selectedColor);
            if (rounded) border.setCornerRadius(cornerRadius);
            image.setBackground(border);
        } else {
            // A reused row must lose any border it carried from an earlier selected position.
            image.setBackground(null);
        }
        return convertView;
    }

    private static void recycle(ImageView image) {
        Drawable d = image.getDrawable();
        // The image is cleared before recycling, so the view never draws a recycled bitmap.
        image.setImageBitmap(null);
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            if (b != null && !b.isRecycled()) b.recycle();
        }
    }

    public void dispose() {
        // The list is emptied afterwards, so only rows built after this call are tracked.
        for (ImageView image : rows) recycle(image);
        rows.clear();
    }
}
