/*
 * Manages a sticker group's archive on disk. download fetches the group's data zip into its
 * directory as data.zip, unzip extracts that file into a sibling data folder, and isDownloaded and
 * isUnzipped test each stage. Download must finish before unzip, because unzip reports an error
 * through the callback when data.zip is absent. Both report through LoadCallback from the download
 * and zip libraries' callbacks, and every callback use is guarded so the callback may be null.
 */
package com.mirino.libstickercollage.statplus.loader;

import android.util.Log;

import com.leo618.zip.IZipCallback;
import com.leo618.zip.ZipManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.mirino.libstickercollage.statplus.base.LoadCallback;
import com.mirino.libstickercollage.statplus.base.StickerGroup;

import java.io.File;

public class StickerFileUtils {

    //判断贴纸压缩包是否已经完整下载
    public static boolean isDownloaded(StickerGroup group){
        // A file with the right name but a length other than the group's data size, for example
        // 800 of 1200 bytes after an interrupted transfer, counts as not downloaded.
        return group !=null && new File(group.getDirectory(),"data.zip").exists() && new File(group.getDirectory(),"data.zip").length() == group.getDataSize();
    }


    //判断贴纸是否已经解压缩
    public static boolean isUnzipped(StickerGroup group){
        // Only checks that the data folder exists; a failed unzip removes it, so this turns false
        // again.
        return group !=null && new File(group.getDirectory(),"data").exists();
    }

    /**
     * Walks the tree depth-first and logs directories and plain files under different tags; it
     * changes nothing on disk.
     */
    public static void logFiles(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                Log.i("downloadProgress", "downloadRes: " + child);
                logFiles(child);
            }
        } else {
            Log.i("listFile", "listFile: " + file);
        }
    }

    /**
     * Children go before the parent because File.delete fails on a non-empty directory; listFiles
     * returns null for a plain file, which ends the recursion.
     */
    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    public static void download(StickerGroup starStickerGroupRes, final LoadCallback callback) {
        if (starStickerGroupRes == null) {
            if (callback != null) {
                callback.onError(new Error("starStickerGroupRes == null"));
            }
            return;
        }
        File targetDirFlie = new File(starStickerGroupRes.getDirectory());
        // The target directory has to exist before the file callback writes data.zip into it.
        if (!targetDirFlie.exists()) {
            targetDirFlie.mkdirs();
        }
        StickerFileUtils.logFiles(targetDirFlie.getParentFile());
        // NO_CACHE sends the request to the network instead of answering from a cached response.
        GetRequest<File> infoRequest = OkGo.<File>get(starStickerGroupRes.getDataZip()).cacheMode(CacheMode.NO_CACHE);
        infoRequest.execute(new FileCallback(starStickerGroupRes.getDirectory(), "data.zip") {
            @Override
            public void onSuccess(Response<File> response) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onCacheSuccess(Response<File> response) {
                super.onCacheSuccess(response);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                if (callback != null) {
                    // Turns the 0..1 fraction into a whole percent by truncating, so 0.427 becomes
                    // 42.
                    callback.onProgress((int) (progress.fraction * 100.0F));
                }
                Log.i("downloadProgress", "downloadProgress: " + progress.currentSize);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onError(new Error(response.getException()));
                }
            }
        });
    }

    public static void unzip(StickerGroup starStickerGroupRes, final LoadCallback callback) {
        if (starStickerGroupRes == null) {
            return;
        }
        final File zipFile = new File(starStickerGroupRes.getDirectory(),"data.zip");
        final File dataDir = new File(starStickerGroupRes.getDirectory(),"data");

        if (zipFile.exists()) {
            ZipManager.unzip(zipFile.getAbsolutePath(), dataDir.getAbsolutePath(), new IZipCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int percentDone) {
                }

                @Override
                public void onFinish(boolean success) {
                    // Removing the partly extracted folder keeps isUnzipped from treating a broken
                    // extraction as done.
                    if (!success) {
                        deleteRecursive(dataDir);
                    }
                    if (callback != null) {
                        if (success) {
                            callback.onSuccess();
                        } else {
                            callback.onError(new Error(zipFile + "unzip failed"));
                            // Deleting the zip makes isDownloaded false, so the next attempt
                            // downloads the archive again.
                            zipFile.delete();
                        }
                    }
                }
            });
        } else if (callback != null) {
            callback.onError(new Error(zipFile+"don`t exit"));
        }
    }
}
