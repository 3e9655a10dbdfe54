/*
 * Describes one downloadable effect: server metadata kept as strings, the local paths of its
 * material and preview icons, and file helpers for refreshing those folders. EffectListLoader
 * calls download, unzipFile, deleteFile and clearDirectory to replace the icon folder, and
 * hasCachedFiles tells whether material is already on disk. getIconBitmap decodes an online icon
 * from its local file at full size. Equality and hash code both follow key, falling back to object
 * identity while key is null.
 */
package pridatix.libfuncview.effect.onlinestore.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import pridatix.libfuncview.onlinestore.download.EffectDownloader;
import photogrid.photoeditor.sysresource.ResourceItem;

public class OnlineEffect extends ResourceItem implements Serializable {
    private String uniqId;      // 唯一id
    private String position;
    private String lockFlag;
    private String hotFlag;     // 热门
    private String newFlag;     // 最新
    private String recommendFlag;
    private String mobileBanner;
    private String homeBanner;
    private String homeCell;
    private String paid;
    private String sortNum;
    private String minVersion;
    private String maxVersion;
    private String updateTime;
    private String groupId;
    /**
     * Taken from the material record's id by the repository.
     */
    private int priority;

    private String name;
    private String icon;
    private String image;
    private String banner;
    private String effectZip;
    private String dataZip;
    private String dataSize;
    private String dataNumber;
    private String desc;
    /**
     * The identity used by equals and hashCode; while it is null, each instance equals only
     * itself.
     */
    private String key;
    private String effectDir;
    private String materialDir;
    private String materialZipPath;
    private String iconDir;
    /**
     * The local target of the icon archive download inside iconDir, named after the unique id,
     * with ".zip" only when the archive URL ends in zip.
     */
    private String iconFile;

    /**
     * A null context reports onFailed at once without creating a downloader; otherwise the
     * listener and URL go to a new EffectDownloader that writes to savePath.
     */
    public void download(Context context, String url, String savePath, EffectDownloader.DownloadListener listener) {
        if (context == null) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }

        EffectDownloader downloader = new EffectDownloader();
        downloader.setDownloadListener(listener);
        downloader.download(url, savePath);
    }

    /**
     * Deletes the file at the given local path if it exists; the result of the delete is not
     * checked.
     */
    public void deleteFile(String url) {
        File file = new File(url);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * An IOException from the zip utility propagates; EffectListLoader catches it, so no icon
     * cells are added and the listener is not called.
     */
    public void unzipFile(String zipFile, String zipPath) throws IOException {
        photogrid.photoeditor.zip.ZipUtil.unzip(zipFile, zipPath);
    }

    /**
     * Empties the directory, then deletes the path itself; a plain file at the path is simply
     * deleted, and a null path does nothing.
     */
    public void deleteRecursively(String path) {
        if (path == null) return;
        try {
            clearDirectory(path);
            File file = new File(path.toString());
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a missing path or a non-directory; otherwise it deletes each file and
     * removes each subdirectory through deleteRecursively. The result is true only if a
     * subdirectory was found, so a folder holding three files ends up empty but returns false.
     */
    public boolean clearDirectory(String path) {
        File f = new File(path);
        if (!f.exists()) {
            return false;
        } else if (!f.isDirectory()) {
            return false;
        } else {
            boolean flag = false;
            String[] files = f.list();

            for (int i = 0; i < files.length; ++i) {
                File childFile;
                // Avoids a doubled separator when the path already ends with one, as iconDir does
                // ("…/desicons/" + "a.data").
                if (path.endsWith(File.separator)) {
                    childFile = new File(path + files[i]);
                } else {
                    childFile = new File(path + File.separator + files[i]);
                }

                if (childFile.isFile()) {
                    childFile.delete();
                }

                if (childFile.isDirectory()) {
                    this.clearDirectory(path + "/" + files[i]);
                    this.deleteRecursively(path + "/" + files[i]);
                    flag = true;
                }
            }

            return flag;
        }
    }

    /**
     * Returns null when there is no file name or that file is missing; ONLINE icons are decoded
     * here from the local file, and other types by ResourceItem.
     */
    @Override
    public Bitmap getIconBitmap() {
        if (getIconFileName() == null) return null;
        if (!new File(getIconFileName()).exists()) return null;
        if (getIconType() == IconType.ONLINE) {
            return decodeSampledBitmap(context, getIconFileName(), 1); // 网络图按照原图显示，优先显示高清图
        } else {
            return super.getIconBitmap();
        }
    }
    /**
     * Decodes at the given sample size in RGB_565, at two bytes per pixel, so a 1080×1080 icon
     * takes about 2.3 MB instead of 4.7 MB at four bytes. It returns null if the file can't be
     * read or decoded, and the stream is closed in finally.
     */
    private Bitmap decodeSampledBitmap(Context context, String path, int sampleSize) {
        Bitmap bitmap = null;
        try {
            final InputStream iStream = new FileInputStream(path);
            try {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeStream(iStream, null, options);
            } finally {
                iStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 素材是否下载过了
     */
    public boolean hasCachedFiles() {
        // Downloaded means the material directory exists and has at least one entry; an existing
        // but empty directory is cleared and reported as not downloaded.
        if (getMaterialDir() == null) return false;
        boolean exists = new File(materialDir).isDirectory();
        if (exists) {
            File file = new File(materialDir);
            if (file.listFiles().length > 0 && file.exists()) {
                return true;
            } else {
                this.clearDirectory(materialDir);
                return false;
            }
        } else {
            return false;
        }
    }

    ///////////////////////////////////////////////////////////

    public String getMaterialDir() {
        return materialDir;
    }

    public void setMaterialDir(String materialDir) {
        this.materialDir = materialDir;
    }

    public void setEffectDir(String effectDir) {
        this.effectDir = effectDir;
    }

    public String getKey() {
        return key;
    }

    /**
     * With this key null, only the same instance matches; otherwise the keys are compared, so an
     * effect with a key never equals one without. Objects that are not OnlineEffect go to the
     * superclass.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OnlineEffect) {
            OnlineEffect effect = (OnlineEffect) obj;
            return getKey() == null ? this == effect : getKey().equals(effect.getKey());
        }
        return super.equals(obj);
    }

    /**
     * Matches equals: the identity hash while key is null, and the key's hash otherwise.
     */
    @Override
    public int hashCode() {
        return getKey() == null ? System.identityHashCode(this) : getKey().hashCode();
    }

    public String getMaterialZipPath() {
        return materialZipPath;
    }

    public void setMaterialZipPath(String materialZipPath) {
        this.materialZipPath = materialZipPath;
    }

    public String getIconDir() {
        return iconDir;
    }

    public void setIconDir(String iconDir) {
        this.iconDir = iconDir;
    }

    public String getIconFile() {
        return iconFile;
    }

    public void setIconFile(String iconFile) {
        this.iconFile = iconFile;
    }

    public String getUniqId() {
        return uniqId;
    }

    /**
     * "1" puts the effect into the banner row built by EffectItemList.
     */
    public String getMobileBanner() {
        return mobileBanner;
    }

    public void setUniqId(String uniqid) {
        this.uniqId = uniqid;
    }

    public String getIcon() {
        return icon;
    }

    public void setPosition(String position) {

        this.position = position;
    }

    /**
     * Used as the file name of the big-image cell in EffectListLoader.
     */
    public String getBanner() {
        return banner;
    }

    public void setLockFlag(String is_lock) {
        this.lockFlag = is_lock;
    }

    /**
     * The URL of the icon archive that EffectListLoader downloads into iconFile.
     */
    public String getEffectZip() {
        return effectZip;
    }

    /**
     * Kept as a string; EffectListLoader parses it as the expected number of .data icon files.
     */
    public String getDataNumber() {
        return dataNumber;
    }

    public void setHotFlag(String is_hot) {
        this.hotFlag = is_hot;
    }

    public String getDataZip() {
        return dataZip;
    }

    public void setNewFlag(String is_new) {
        this.newFlag = is_new;
    }

    public void setRecommendFlag(String is_rec) {
        this.recommendFlag = is_rec;
    }

    public void setMobileBanner(String is_m_banner) {
        this.mobileBanner = is_m_banner;
    }

    public void setHomeBanner(String is_h_banner) {
        this.homeBanner = is_h_banner;
    }

    public void setHomeCell(String is_h_cell) {
        this.homeCell = is_h_cell;
    }

    public void setPaid(String is_paid) {
        this.paid = is_paid;
    }

    public void setSortNum(String sort_num) {
        this.sortNum = sort_num;
    }

    public void setMinVersion(String min_version) {
        this.minVersion = min_version;
    }

    public void setMaxVersion(String max_version) {
        this.maxVersion = max_version;
    }

    public void setUpdateTime(String update_time) {
        this.updateTime = update_time;
    }

    public void setGroupId(String g_id) {
        this.groupId = g_id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    ///////////////////////////////////////////////////////////

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setEffectZip(String effect_zip) {
        this.effectZip = effect_zip;
    }

    public void setDataNumber(String data_number) {
        this.dataNumber = data_number;
    }

    public void setDataZip(String data_zip) {
        this.dataZip = data_zip;
    }

    public void setDataSize(String data_size) {
        this.dataSize = data_size;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
