/*
 * Builds the cell list for one effect's detail page: a big-image cell from the effect's banner, a
 * title cell from its name, then one normal cell per ".data" icon file in the effect's icon
 * directory. If those files look incomplete or outdated, the constructor clears the directory,
 * downloads and unzips the icon archive, and adds the cells in onFinished. Otherwise it reuses the
 * files on disk. The listener is called only on that download path; on the cached path the cells
 * already exist when the constructor returns, and onLoaded is never called.
 */
package pridatix.libfuncview.effect.onlinestore.list;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pridatix.libfuncview.util.FileUtils;
import pridatix.libfuncview.effect.onlinestore.model.EffectListCell;
import pridatix.libfuncview.effect.onlinestore.model.EffectListCell.CellType;
import pridatix.libfuncview.effect.onlinestore.model.OnlineEffect;
import pridatix.libfuncview.onlinestore.download.EffectDownloader;
import photogrid.photoeditor.util.PrefsUtil;

public class EffectListLoader {
    private Context context;
    private static String dataSuffix = ".data";
    private LoadListener listener;
    private OnlineEffect effect;

    // 缓存过期时间
    private long expiryMillis = 1000 * 60 * 60 * 24;
    private List<EffectListCell> effects = new ArrayList<>();

    public EffectListLoader(Context context, OnlineEffect effect) {
        this.context = context;
        this.effect = effect;
        effects.add(createBigImageItem(effect));
        effects.add(createTitleItem(effect));

        // This is the expected icon count; a null or non-numeric data number makes parseInt throw
        // out of the constructor.
        final int dataNumber = Integer.parseInt(effect.getDataNumber());

        // 如果大图数量与缓存图数量不匹配或者缓存过期，重新下载
        boolean hasExpired = isCacheStale(effect.getUniqId() + effect.getName());
        File[] files = new File(effect.getIconDir()).listFiles(new FileUtils.FileExtFilter(dataSuffix));
        // A download happens when the directory can't be listed, when the file count differs, or
        // when the timestamp is stale. For example, 12 expected icons with 11 files on disk force
        // a download even within the day. isCacheStale runs first, and when it reports stale it
        // has already stored the current time.
        if (files == null || files.length != dataNumber || hasExpired) {
            effect.clearDirectory(effect.getIconDir());
            effect.download(context, effect.getEffectZip(), effect.getIconFile(), new EffectDownloader.DownloadListener() {
                @Override
                public void onProgress(Integer... values) {

                }

                @Override
                public void onFinished(Object o) {

                    if ((boolean) o) {
                        if (effect != null) try {
                            effect.unzipFile(effect.getIconFile(), effect.getIconDir());
                            // Only the extracted files are kept, because the archive is removed
                            // before the directory is listed for cells.
                            effect.deleteFile(effect.getIconFile());
                            addCachedIcons(effect);
                            if (listener != null) listener.onLoaded();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    // Storing "0" makes the next staleness check fail its time test, so the next
                    // load downloads again.
                    invalidateCache(effect.getUniqId() + effect.getName());
                }
            });
        } else {
            addCachedIcons(effect);
        }

    }

    private void addCachedIcons(OnlineEffect effect) {
        File[] files = new File(effect.getIconDir()).listFiles(new FileUtils.FileExtFilter(dataSuffix));
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                EffectListCell cell = new EffectListCell();
                cell.setCellType(CellType.NORMAL);
                cell.setIconFileName(files[i].getPath());
                effects.add(cell);
            }
        }
    }

    private EffectListCell createTitleItem(OnlineEffect effect) {
        EffectListCell cell = new EffectListCell();
        cell.setCellType(CellType.TITLE);
        cell.setShowText(effect.getName());
        return cell;
    }

    private EffectListCell createBigImageItem(OnlineEffect effect) {
        EffectListCell cell = new EffectListCell();
        cell.setCellType(CellType.BIGIMAGE);
        cell.setIconFileName(effect.getBanner());
        return cell;
    }

    /**
     * The stored value is the start of a one-day window (86,400,000 ms). With no entry, it stores
     * now and reports stale. A stored 1,000,000 with now at 50,000,000 gives 87,400,000 >
     * 50,000,000, so the cache counts as fresh. When stale, the window restarts at the time of
     * this check, not when a download finishes.
     */
    private boolean isCacheStale(String key) {
        String expiration = PrefsUtil.get(context, "online_store_effect_desicons_cache_expiration", key);
        if (expiration == null || expiration.equals("")) {
            //缓存过期时间当做当前时间保存
            PrefsUtil.put(context, "online_store_effect_desicons_cache_expiration", key, System.currentTimeMillis() + "");
            return true;
        }

        long cur = System.currentTimeMillis();
        long start = Long.parseLong(expiration);
        if (start + expiryMillis > cur) {
            return false;
        } else {
            //重新设置过期时间
            PrefsUtil.put(context, "online_store_effect_desicons_cache_expiration", key, cur + "");
            return true;
        }
    }

    public void invalidateCache(String key) {
        PrefsUtil.put(context, "online_store_effect_desicons_cache_expiration", key, "0");
    }

    public List<EffectListCell> getEffects() {
        return effects;
    }


    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public interface LoadListener {
        void onLoaded();
    }
}
