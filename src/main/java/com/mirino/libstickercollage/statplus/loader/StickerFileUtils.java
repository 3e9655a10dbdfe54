package com.mirino.libstickercollage.statplus.loader;

import android.util.Log;

import com.leo618.zip.IZipCallback;
import com.leo618.zip.ZipManager;
import com.mirino.libstickercollage.statplus.model.LoadCallback;
import com.mirino.libstickercollage.statplus.model.StickerGroup;

import java.io.File;

public class StickerFileUtils {

    //判断贴纸压缩包是否已经完整下载
    public static boolean isDownloaded(StickerGroup group){
        return group !=null && new File(group.getDirectory(),"data.zip").exists() && new File(group.getDirectory(),"data.zip").length() == group.getDataSize();
    }


    //判断贴纸是否已经解压缩
    public static boolean isUnzipped(StickerGroup group){
        return group !=null && new File(group.getDirectory(),"data").exists();
    }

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

    public static void download(StickerGroup starStickerGroupRes, final LoadCallback callback) {
        if (starStickerGroupRes == null) {
            if (callback != null) {
                callback.onError(new Error("starStickerGroupRes == null"));
            }
            return;
        }
        File targetDirFlie = new File(starStickerGroupRes.getDirectory());
        if (!targetDirFlie.exists()) {
            targetDirFlie.mkdirs();
        }
        StickerFileUtils.logFiles(targetDirFlie.getParentFile());
        com.d.a.j.a_2 infoRequest = (com.d.a.j.a_2) com.d.a.a_2.a(starStickerGroupRes.getDataZip()).a(com.d.a.b.b_2.NO_CACHE);
        infoRequest.a(new com.d.a.c.c_2(starStickerGroupRes.getDirectory(), "data.zip") {
            @Override
            public void c(com.d.a.i.d<File> response) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void a(com.d.a.i.d<File> response) {
                super.a(response);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void b(com.d.a.i.c_2 progress) {
                super.b(progress);
                if (callback != null) {
                    callback.onProgress((int) (progress.f * 100.0F));
                }
                Log.i("downloadProgress", "downloadProgress: " + progress.h);
            }

            @Override
            public void b(com.d.a.i.d<File> response) {
                super.b(response);
                if (callback != null) {
                    callback.onError(new Error(response.a()));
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
                    if (!success) {
                        dataDir.deleteOnExit();
                    }
                    if (callback != null) {
                        if (success) {
                            callback.onSuccess();
                        } else {
                            callback.onError(new Error(zipFile + "unzip failed"));
                            zipFile.deleteOnExit();
                        }
                    }
                }
            });
        } else if (callback != null) {
            callback.onError(new Error(zipFile+"don`t exit"));
        }
    }
}
