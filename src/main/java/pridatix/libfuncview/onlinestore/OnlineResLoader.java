/*
 * Loads the online effect pack list, either from a cached JSON file or by downloading it, and
 * hands the parsed groups to a ResLoadListener while also notifying Observable observers. load
 * picks the path with isExpired, which keeps a per-name timestamp in preferences and treats a
 * stamp one hour old or older as stale. Both paths end in parseAndDeliver, which parses one
 * response string, refills cachedPacks and calls onLoaded, or calls onFailure when the parse
 * yields nothing. Every path that reports onFailure first calls resetExpiry, so the next load
 * tries the network again.
 */
package pridatix.libfuncview.onlinestore;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import pridatix.libfuncview.onlinestore.data.OnlineStoreEffectGroup;
import pridatix.libfuncview.onlinestore.util.OnlineStoreChecker;

import photogrid.photoeditor.net.FileDownloader;
import photogrid.photoeditor.util.PrefsUtil;

/**
 * setChanged() is called before each notifyObservers, because Observable clears that flag on
 * every notifyObservers, so observers hear about every delivery.
 */
public class OnlineResLoader extends Observable {

    /**
     * Set by each load call and read later by the asynchronous callbacks, so a second load before
     * a download finishes changes the file and stamp the first one's callbacks use.
     */
    private String cacheName ;
    private Context context; //调用者

    //缓存
    private List<OnlineStoreEffectGroup> cachedPacks;

    private ResLoadListener listener; //回调

    /**
     * 加载结果回调
     */
    public interface ResLoadListener {
        void onLoaded(List<OnlineStoreEffectGroup> packList);
        void onFailure();
    }

    public OnlineResLoader(Context context, ResLoadListener listener) {
        this.context = context;
        this.listener = listener;
        setChanged();
    }

    /**
     * One hour in milliseconds: 1*60*60*1000 = 3,600,000.
     */
    private long expiryMillis = 1*60*60*1000L; //缓存有效时长
    /**
     * Returns true when the stored stamp is missing, empty or at least expiryMillis old, and then
     * writes the current time, so the one-hour window starts at the fetch. A stored value that is
     * not a number makes Long.parseLong throw out of load.
     */
    private boolean isExpired(String packName) {
        //是否过期，过期时记录当前时间
        String key = PrefsUtil.get(context,"online_store_effect_cache_expiration",packName);
        if (key == null || key.equals("")) {
            PrefsUtil.put(context,"online_store_effect_cache_expiration",packName,
                    System.currentTimeMillis()+"");
            Log.d("OnlineResLoader", "isExpires: true+");
            return true;
        }

        long now = System.currentTimeMillis();
        long lastCacheTime = Long.parseLong(key);
        // Example: stamp 1,000,000 and now 4,600,000 gives 1,000,000 + 3,600,000 <= 4,600,000, so
        // the cache counts as expired exactly at the hour mark.
        if (lastCacheTime+ expiryMillis <= now) {
            PrefsUtil.put(context,"online_store_effect_cache_expiration",packName, ""+now);
            Log.d("OnlineResLoader", "isExpires: true+" + now + "/" + lastCacheTime +
                    "//chahzi:" + (now-lastCacheTime) + "///gudingzhi:" + expiryMillis);
            return true;
        } else {
            Log.d("OnlineResLoader", "isExpires:false ");
            return false;
        }
    }

    public void resetExpiry(String packName ) {
        // Writing "0" makes the next isExpired see 0 + 3,600,000 <= now, so the next load
        // downloads instead of reading the cache.
        PrefsUtil.put(context,"online_store_effect_cache_expiration",packName,"0");
    }

    /**
     * 加载
     * */
    public void load(String appName,String suffix, String cachepackName) {

        this.cacheName = cachepackName;

        if (!isExpired(cacheName)) {
            loadFromCache();
        } else {
            // Offline, the stamp just written by isExpired is reset and the cache file is not
            // read, so the caller gets only onFailure.
            if (!OnlineStoreUtil.isNetworkAvailable(context)) {
                resetExpiry(cacheName);
                listener.onFailure();
                return;
            }
            String DownloadFilename = OnlineStoreUtil.getResListUrl(appName, suffix);
            FileDownloader.download(DownloadFilename, new FileDownloader.DownloadCallback() {
                @Override
                public void onSuccess(final String downloadCache) {
                    // The Handler is built inside onSuccess, so the runnable runs on the looper of
                    // the thread that delivers onSuccess.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty body returns without any callback and without resetting the
                            // stamp, so a load within the next hour reads the cache file.
                            if (downloadCache == null || downloadCache.length() == 0)
                                return;
                            //有数据返回
                            parseAndDeliver(downloadCache, false);
                            setChanged();
                            notifyObservers();
                        }
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    // The cached copy is tried before the failure is reported. So the listener can
                    // receive onLoaded and then onFailure. The expiry stamped by isExpired is reset,
                    // so the next load downloads again.
                    resetExpiry(cacheName);
                    loadFromCache();
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            });
        }

    }

    /**
     * Reads <storage>/<package>.onlinestore/<cacheName>, from external storage when
     * OnlineStoreChecker.useExternalStorage says so and from the app files dir otherwise. A
     * missing file produces no callback at all.
     */
    private void loadFromCache() {
        //读取已下载好的小配置json
        String response = null;
        //文件读取
        String filePath = null;
        boolean isSDCartExist = OnlineStoreChecker.useExternalStorage();

        String packName = context.getApplicationContext().getPackageName();
        if (isSDCartExist) {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/" +
                    packName + ".onlinestore";
        } else {
            filePath = context.getFilesDir().getAbsolutePath() +
                    "/" + packName + ".onlinestore";
        }
        filePath = filePath + "/" + cacheName;

        File cacheFile = new File(filePath);
        if (cacheFile.exists()) {
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader(filePath);
                bufferedReader = new BufferedReader(fileReader);
                // Only the first line is parsed, so the cached JSON must sit on one line.
                response = bufferedReader.readLine();  //只是一行！？

                bufferedReader.close();
                parseAndDeliver(response, true);
                //通知更新
                setChanged();
                notifyObservers();
            } catch (Exception ex) {
                resetExpiry(cacheName);
                listener.onFailure();
                ex.printStackTrace();
            }

        }
    }

    private void parseAndDeliver(String response,boolean isCached) {
        if (response != null && response.length() > 0 && listener != null) {
            List<OnlineStoreEffectGroup> packList = OnlineStoreChecker.parseGroups(context, response, cacheName , isCached);
            // The list cleared here is the one handed to onLoaded last time, so a receiver that
            // kept it sees it emptied on the next delivery.
            if (cachedPacks != null) {
                cachedPacks.clear();
                cachedPacks = null;
            }
            cachedPacks = new ArrayList<OnlineStoreEffectGroup>();

            if (packList == null || packList.size() <= 0) {
                resetExpiry(cacheName);
                listener.onFailure(); //提示
                return;
            }

            //添加数据到缓存
            for (int i = 0; i < packList.size(); i++) {
                cachedPacks.add(packList.get(i));
            }
            if (cachedPacks == null) {
               resetExpiry(cacheName);
               listener.onFailure();
               return;
            }
            // The listener gets the loader's own list, not a copy.
            listener.onLoaded(cachedPacks);
        }
    }




}
