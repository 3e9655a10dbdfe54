/* Stand-in for OkGo's FileCallback (OkGo is not on Maven Central): streams the body into destFileDir/destFileName,
   reporting progress through downloadProgress. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A null destFileName throws NullPointerException at new File(dir, null); with an unknown length,
 * fraction stays 0 until the closing 1.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(InputStream body, long contentLength, ProgressSink sink) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        Progress progress = new Progress();
        progress.folder = destFileDir;
        progress.fileName = destFileName;
        progress.filePath = file.getPath();
        progress.totalSize = contentLength;
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = body.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                progress.currentSize += n;
                progress.fraction = contentLength > 0 ? (float) progress.currentSize / contentLength : 0f;
                sink.progress(progress);
            }
        }
        progress.fraction = 1f;
        sink.progress(progress);
        return file;
    }
}
