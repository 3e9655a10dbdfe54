package com.mirino.libbecommoncollage.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Observer;

import photoeditor.photogrid.photocollage.collagemaker.R;

/** Shared timing and small view helpers of the collage screen. */
public class AnimationConfig {
    /** Duration of the top-bar slide, in ms. */
    public static long duration = 300;

    /** Colours a bottom-bar label as selected (theme colour) or not. */
    public static void setTextSelected(TextView textView, boolean selected) {
        if (textView == null) return;
        textView.setSelected(selected);
        textView.setTextColor(textView.getResources().getColor(selected ? R.color.app_theme_color : R.color.common_collage_text_color));
    }

    /** Tells the hosting activity (an Observer, MainActivity) to show or hide its top bar: View.GONE hides it. */
    public static void setBarVisibility(Context context, int visibility) {
        if (context instanceof Observer) {
            ((Observer) context).update(null, visibility);
        }
    }

    /** Decodes a picked image, sampled down to about width x height (1024 when a size is 0). */
    public static Bitmap loadBitmap(Context context, Uri uri, int width, int height) {
        if (width <= 0) width = 1024;
        if (height <= 0) height = 1024;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            int sample = 1;
            while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height) sample *= 2;
            o.inJustDecodeBounds = false;
            o.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, o);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
