package photogrid.photoeditor.util;

import android.content.Context;

import photoeditor.photogrid.photocollage.collagemaker.R;

/** Font helpers of the text tools. */
public class FontPaths {
    /** The sample each font list cell shows in its typeface. */
    public static String getSampleText(Context context) {
        return context.getString(R.string.pss_text_font_sample);
    }
}
