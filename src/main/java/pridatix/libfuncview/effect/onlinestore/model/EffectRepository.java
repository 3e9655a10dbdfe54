/*
 * Keeps a single, process-wide list of effect groups fetched from the material server, and
 * notifies its Observable observers each time a response parses successfully. fetchGroups posts
 * the request through OkGo under a cache key; a cached response and a fresh one follow the same
 * path, each parsing the body and then reporting to the callback. Parsing maps each JSON group to
 * an EffectGroup and each entry to an OnlineEffect. Each effect's local directories under external
 * storage are derived from its unique id and created on the spot, and entries whose id would not
 * name a direct child of the effects directory are dropped.
 */
package pridatix.libfuncview.effect.onlinestore.model;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mirino.libstickercollage.statplus.base.LoadCallback;
import pridatix.libfuncview.res.MaterialGroupJsonRes;

/**
 * 分组、模板的单例管理器
 */
public class EffectRepository extends Observable {
    private static EffectRepository instance;
    /**
     * Computed once at class load from the external storage root; every effect path derived in
     * parseEffect starts with it.
     */
    public static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/collagestudio/";
    private List<EffectGroup> groups = new ArrayList<>();

    private EffectRepository() {
        // Observable notifies only while its changed flag is set, and notifyObservers clears that
        // flag; parseGroups sets it again before each notification.
        this.setChanged();
    }

    /**
     * Lazily creates the instance, checking again inside the class lock so that two racing first
     * calls still construct only one.
     */
    public static EffectRepository getInstance() {
        if (instance == null) {
            synchronized (EffectRepository.class) {
                if (instance == null) {
                    instance = new EffectRepository();
                }
            }
        }
        return instance;
    }

    public void fetchGroups(final Context context, final LoadCallback callback) {
        String getGroups = "http://s1.collagestudio.example/Material_library/public/V1/PhotoCollageMaker/getGroupFilters?statue=2";

        OkGo.<String>post(getGroups)
                .cacheKey("getGroupFilters")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        parseGroups(response.body(), context);
                        // onLoaded is reported even when parseGroups returned early or failed to
                        // parse, so callers then see success with the old groups unchanged.
                        if (callback != null) {
                            callback.onLoaded();
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        parseGroups(response.body(), context);
                        if (callback != null) {
                            callback.onLoaded();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (callback != null) {
                            callback.onError(new Error(response.getException()));
                        }
                    }
                });
    }

    // 解析服务器返回的groups
    private void parseGroups(String result, Context context) {
        // A null body leaves the groups untouched and sends no notification.
        if (result==null) return;
        // 解析下载下来的配置参数
        List<EffectGroup> parsed = new ArrayList<>();
        // Groups are built into a separate list first, so a JSON error or a null reference, caught
        // below, discards the whole response and leaves the previous groups and observers as they
        // were.
        try {
            MaterialGroupJsonRes materialGroupJson = JSON.parseObject(result, MaterialGroupJsonRes.class);
            List<MaterialGroupJsonRes.DataBean> dataBeans = materialGroupJson.getData();
            for (int i = 0; i < dataBeans.size(); i++) {

                MaterialGroupJsonRes.DataBean dataBean = dataBeans.get(i);
                EffectGroup group = parseGroup(context, dataBean);
                parsed.add(group);
            }
            // The existing list is refilled in place, so a list obtained earlier from getGroups
            // shows the new contents.
            groups.clear();
            groups.addAll(parsed);
            setChanged();
            notifyObservers();
        } catch (JSONException | NullPointerException err) {
            // 解析失败则忽略
        }
    }

    private EffectGroup parseGroup(Context context, MaterialGroupJsonRes.DataBean dataBean) {
        EffectGroup group = new EffectGroup();
        group.setGroupName(dataBean.getName());
        group.setGroupIcon(dataBean.getIcon());
        // A null conf list throws here, and parseGroups catches it, dropping the entire response
        // rather than just this group.
        List<MaterialGroupJsonRes.DataBean.ConfBean> confBeans = dataBean.getConf();

        for (int j = 0; j < confBeans.size(); j++) {
            MaterialGroupJsonRes.DataBean.ConfBean confBean = confBeans.get(j);
            OnlineEffect effect = parseEffect(context, confBean);
            if (effect != null) {
                group.addEffect(effect);
            }
        }

        return group;
    }

    private OnlineEffect parseEffect(Context context, MaterialGroupJsonRes.DataBean.ConfBean confBean) {
        File effectsRoot = new File(baseDir + context.getPackageName() + "/effects");
        // An id such as "123" resolves to effects/123 and is kept; "../x" or "a/b" has a different
        // canonical parent, so the entry is skipped.
        if (!isDirectChild(effectsRoot, String.valueOf(confBean.getUniqid()))) {
            return null;
        }
        OnlineEffect effect = new OnlineEffect();
        effect.setUniqId(confBean.getUniqid());
        effect.setPosition(confBean.getPosition());
        effect.setLockFlag(confBean.getIs_lock());
        effect.setHotFlag(confBean.getIs_hot());
        effect.setNewFlag(confBean.getIs_new());
        effect.setRecommendFlag(confBean.getIs_rec());
        effect.setMobileBanner(confBean.getIs_m_banner());
        effect.setHomeBanner(confBean.getIs_h_banner());
        effect.setHomeCell(confBean.getIs_h_cell());
        effect.setPaid(confBean.getIs_paid());
        effect.setSortNum(confBean.getSort_num());
        effect.setMinVersion(confBean.getMin_version());
        effect.setMaxVersion(confBean.getMax_version());
        effect.setUpdateTime(confBean.getUpdate_time());
        effect.setGroupId(confBean.getG_id());

        MaterialGroupJsonRes.DataBean.ConfBean.MaterialBean materialBean = confBean.getMaterial();
        effect.setPriority(materialBean.getId());

        effect.setName(materialBean.getName());
        effect.setIcon(materialBean.getIcon());
        effect.setImage(materialBean.getImage());
        effect.setBanner(materialBean.getBanner());

        effect.setEffectZip(materialBean.getEffect_zip());
        effect.setDataZip(materialBean.getData_zip());
        effect.setDataSize(materialBean.getData_size());
        effect.setDataNumber(materialBean.getData_number());
        effect.setDesc(materialBean.getDesc());

        // For id 123 this gives effects/123, then effects/123/material holding 123.zip, and
        // effects/123/desicons/ for preview icons.
        String effectDir = baseDir + context.getPackageName() + "/effects/" + confBean.getUniqid();
        String materialDir = effectDir + "/material";
        String materialZipPath = materialDir + "/" + confBean.getUniqid() + ".zip";
        String iconDir = effectDir + "/desicons/";
        effect.setEffectDir(effectDir);
        effect.setMaterialDir(materialDir);
        effect.setMaterialZipPath(materialZipPath);
        effect.setIconDir(iconDir);

        // 处理effect_zip尾字节不是.zip的问题，对应到文件名就是iconFile的名字
        String lastPart = materialBean.getEffect_zip().substring(materialBean.getEffect_zip().lastIndexOf(".") + 1);
        // The extension is whatever follows the last dot of the URL. "a/b.zip" yields "zip" and
        // icon file desicons/123.zip, while "a/b.php?id=5" yields "php?id=5" and desicons/123. A
        // URL with no dot yields the whole string.
        if (lastPart.equals("zip")) {
            effect.setIconFile(iconDir + effect.getUniqId() + ".zip");
        } else {
            effect.setIconFile(iconDir + effect.getUniqId());
        }

        // 如果目录不存在，就创建这些目录
        File material_dir = new File(effect.getMaterialDir());
        // Creating both directories here means later listings of the icon directory return an
        // array rather than null when creation succeeds.
        if (!material_dir.exists()) {
            material_dir.mkdirs();
        }
        File icons_dir = new File(effect.getIconDir());
        if (!icons_dir.exists()) {
            icons_dir.mkdirs();
        }

        return effect;
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the parents are compared; an
     * IOException rejects the name.
     */
    private static boolean isDirectChild(File parent, String name) {
        try {
            File child = new File(parent, name).getCanonicalFile();
            return parent.getCanonicalFile().equals(child.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Returns the live list that parseGroups refills.
     */
    public List<EffectGroup> getGroups() {
        return groups;
    }
}
