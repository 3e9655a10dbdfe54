package pridatix.libfuncview.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /** Lists the files whose names end with the suffix. */
    public static class FileExtFilter implements FileFilter {
        private final String suffix;

        public FileExtFilter(String suffix) {
            this.suffix = suffix;
        }

        @Override
        public boolean accept(File file) {
            return file.isFile() && file.getName().endsWith(suffix);
        }
    }

    public static String readAsset(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            return readAll(in);
        }
    }

    /** The file's text, or null when there is no such file. */
    public static String readFile(String path) throws IOException {
        File f = new File(path);
        if (!f.isFile()) return null;
        try (InputStream in = new FileInputStream(f)) {
            return readAll(in);
        }
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Moves the view along Y from fromY to toY over ms milliseconds. */
    public static void animateTranslate(View view, float fromY, float toY, long ms, Animator.AnimatorListener listener) {
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        a.setDuration(ms);
        if (listener != null) a.addListener(listener);
        a.start();
    }

    /** Analytics event; no analytics service is part of this build. */
    public static void logEvent(Context context, String category, String value) {
    }
}
