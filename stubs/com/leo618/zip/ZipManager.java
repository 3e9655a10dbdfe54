/* Stand-in for com.leo618.zip.ZipManager (not on Maven Central): unzips on a worker thread through java.util.zip and
   reports start, progress (percent of entries) and the outcome on the main thread. */
package com.leo618.zip;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Progress here counts entries, not bytes: three entries report 33, 66 and 100. Any failure,
 * including an entry that would land outside the destination, gives onFinish(false) and leaves the
 * files already written.
 */
public class ZipManager {
    public static void unzip(final String targetZipFilePath, final String destinationFolderPath, final IZipCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onStart);
        Thread worker = new Thread(() -> {
            boolean ok;
            try (ZipFile zip = new ZipFile(targetZipFilePath)) {
                File dest = new File(destinationFolderPath).getCanonicalFile();
                int total = Math.max(1, zip.size()), done = 0;
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    File out = new File(dest, entry.getName()).getCanonicalFile();
                    if (!out.getPath().startsWith(dest.getPath() + File.separator)) {
                        throw new java.io.IOException("entry outside the destination: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                    } else {
                        out.getParentFile().mkdirs();
                        try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) {
                                os.write(buf, 0, n);
                            }
                        }
                    }
                    final int percent = ++done * 100 / total;
                    main.post(() -> callback.onProgress(percent));
                }
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            final boolean success = ok;
            main.post(() -> callback.onFinish(success));
        });
        worker.setDaemon(true);
        worker.start();
    }
}
