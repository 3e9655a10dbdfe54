/*
 * Extracts every entry of a zip into a destination folder, creating folders as needed and copying
 * file contents in 8 KB chunks. Each entry's path is made canonical and must lie under the
 * canonical destination, or an IOException stops the extraction and leaves entries already written
 * in place.
 */
package photogrid.photoeditor.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unzips a zip file into a folder, on the calling thread. Entries that would land outside the
 * folder are refused.
 */
public class ZipUtil {

    public static void unzip(String zipFile, String destDir) throws IOException {
        File dest = new File(destDir).getCanonicalFile();
        try (ZipFile zip = new ZipFile(zipFile)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File out = new File(dest, entry.getName()).getCanonicalFile();
                // The separator is appended so a sibling such as dest2 does not pass as inside
                // dest; an entry like ../x resolves above dest and is refused.
                if (!out.getPath().startsWith(dest.getPath() + File.separator)) {
                    throw new IOException("zip entry outside " + destDir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made here too because a zip may list a file without a
                // separate entry for its folder.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
