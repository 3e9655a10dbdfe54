/*
 * Holds one store effect's URLs and install folder, and drives its install in three steps that
 * must run in this order: download, then unzip, then finishInstall. The zip path is derived from
 * contentFilePath, so that path must be set before any step. finishInstall also writes the
 * pack-level files into the folder's parent, using the name and size given through setGroup.
 * isDownloaded only inspects the folder, so an effect installed by another item pointing at the
 * same path also counts.
 */
package pridatix.libfuncview.onlinestore.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import pridatix.libfuncview.effect.res.GroupJsonRes;
import pridatix.libfuncview.onlinestore.download.EffectDownloader;

import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.zip.ZipUtil;

/**
 * An effect of the store (or a pack header). It installs into its content folder: the zip is
 * downloaded next to that folder, unzipped into it, then removed.
 */
public class OnlineStoreEffectItem extends ResourceItem {
    private String iconUrl;
    private String imageUrl;
    private String zipUrl;
    private String contentFilePath;
    private String groupName;
    private int groupSize;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public void setGroup(String groupName, int groupSize) {
        this.groupName = groupName;
        this.groupSize = groupSize;
    }

    /**
     * The folder the effect is installed in.
     */
    public String getContentFilePath() {
        return contentFilePath;
    }

    public void setContentFilePath(String contentFilePath) {
        this.contentFilePath = contentFilePath;
    }

    /**
     * For ".../effect/Neon/Glow" this gives ".../effect/Neon/Glow.zip", a sibling of the effect
     * folder inside the pack folder.
     */
    private File zipFile() {
        return new File(contentFilePath + ".zip");
    }

    /**
     * A missing folder, a path that is not a directory (list() gives null) and an empty folder all
     * count as not downloaded; a single entry inside is enough, so a partly unzipped folder also
     * counts.
     */
    public boolean isDownloaded() {
        String[] files = contentFilePath == null ? null : new File(contentFilePath).list();
        return files != null && files.length > 0;
    }

    public void download(Context context, EffectDownloader.DownloadListener listener) {
        // Creates the pack folder that will hold the zip; the effect folder itself is not created
        // here.
        zipFile().getParentFile().mkdirs();
        EffectDownloader downloader = new EffectDownloader();
        downloader.setDownloadListener(listener);
        // Returns at once; the listener hears the outcome later on the main thread, and unzip must
        // wait for onComplete.
        downloader.download(zipUrl, zipFile().getPath());
    }

    public void unzip() throws IOException {
        ZipUtil.unzip(zipFile().getPath(), contentFilePath);
    }

    /**
     * Removes the zip and, the first time an effect of this pack is installed, writes the pack's
     * group.json and icon.data next to the effect folders.
     */
    public void finishInstall() throws IOException {
        // The zip goes first, so a failure while writing the pack files still leaves the unzipped
        // effect without its zip.
        zipFile().delete();
        File groupDir = new File(contentFilePath).getParentFile();
        File groupJson = new File(groupDir, "group.json");
        // Only the first effect installed in a pack writes group.json; later installs keep it as
        // is. itemcount is the pack's number of conf entries in the store list, which can exceed
        // the effects actually installed.
        if (!groupJson.exists()) {
            GroupJsonRes res = new GroupJsonRes();
            res.setName(groupName);
            res.setShowtext(groupName);
            res.setItemcount(groupSize);
            res.setGroup_unique_name(groupName);
            try (OutputStream out = new FileOutputStream(groupJson)) {
                out.write(JSON.toJSONString(res).getBytes(StandardCharsets.UTF_8));
            }
        }
        File icon = new File(contentFilePath, "icon.data");
        File groupIcon = new File(groupDir, "icon.data");
        // The pack icon comes from the first installed effect that has an icon.data; if that
        // effect has none, a later install supplies it.
        if (!groupIcon.exists() && icon.exists()) {
            Files.copy(icon.toPath(), groupIcon.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
