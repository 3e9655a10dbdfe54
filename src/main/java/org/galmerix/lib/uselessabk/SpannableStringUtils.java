/*
 * A text span that swaps the paint's typeface when text is measured or drawn, faking bold or
 * italic that the old typeface had and the new one lacks.
 */
package org.galmerix.lib.uselessabk;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class SpannableStringUtils {
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    @SuppressLint("ParcelCreator")
	static class CustomTypefaceSpan extends TypefaceSpan {
    	private Typeface typeface;

    	/**
    	 * The family name passed to TypefaceSpan is null, because drawing and measuring both use
    	 * the typeface field instead.
    	 */
    	protected CustomTypefaceSpan() {
    		super((String)null);
    	}

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, typeface);
        }

        // Fakes bold/italic for styles the new typeface lacks but the old one had.
        private static void applyTypeface(Paint paint, Typeface tf) {
            // With no typeface set, the paint is left unchanged.
            if (tf == null) return;
            Typeface old = paint.getTypeface();
            int oldStyle = old == null ? 0 : old.getStyle();
            // Example: old style BOLD_ITALIC (3) and new style ITALIC (2) give 3 & ~2 = 1, so only
            // bold is faked.
            int fake = oldStyle & ~tf.getStyle();

            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                // Slants the glyphs to imitate italic.
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(tf);
        }
    }
}
