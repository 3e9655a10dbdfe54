/*
 * Shows bitmaps with rounded corners: each bitmap given to setImageBitmap is wrapped in a
 * RoundedBitmapDrawable that uses the current corner radius. The radius starts from an XML
 * attribute and can be changed through setCornerRadius.
 */
package com.mirino.collagemaker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class RoundedCornerImageView extends AppCompatImageView {
    private float cornerRadius;

    public RoundedCornerImageView(Context context) {
        this(context, null);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView,
                defStyleAttr, 0);
        // Reads the styleable's entry at index 0 as a pixel dimension; when the attribute is
        // absent the radius is 0, which gives square corners.
        cornerRadius = a.getDimension(0, 0);
        a.recycle();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;

        // Only stores the radius and redraws; the drawable already shown keeps its old radius, so
        // the new value applies from the next setImageBitmap.
        postInvalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bm);
        drawable.setCornerRadius(cornerRadius);
        setImageDrawable(drawable);
    }
}
