/*
 * Scans the online effect folder and then the asset folder when constructed, turning each group
 * folder into a GroupRes of EffectRes items, so online groups come first in getResGroupList.
 * addGroup reads through read, which picks the file system or assets by the online flag and turns
 * an IOException into null. A group without group.json is skipped, as is any effect without
 * info.json or a known GPUFilterType name.
 */
package pridatix.libfuncview.effect;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.instafiltergpu.GPUFilterType;
import photogrid.photoeditor.sysresource.ResourceItem;
import pridatix.libfuncview.effect.res.EffectJsonRes;
import pridatix.libfuncview.effect.res.EffectRes;
import pridatix.libfuncview.effect.res.GroupJsonRes;
import pridatix.libfuncview.onlinestore.util.OnlineStoreChecker;
import pridatix.libfuncview.res.GroupRes;
import pridatix.libfuncview.res.ResManagerInterface;
import pridatix.libfuncview.util.FileUtils;

/**
 * Effect groups, from assets "effect/" and from the online effect folder (installed packs first).
 * A group folder holds group.json (a GroupJsonRes) and icon.data; each of its sub-folders is one
 * effect with info.json (an EffectJsonRes). A group without effects is left out.
 */
public class EffectResManager implements ResManagerInterface {
    private static final String ASSET_DIR = "effect";
    private final Context context;
    private final List<GroupRes> groups = new ArrayList<GroupRes>();

    public EffectResManager(Context context) {
        this.context = context;
        // listFiles returns null when the folder is absent, and dir.list returns null for plain
        // files, so both are skipped.
        File[] online = new File(getOnlineResPath()).listFiles();
        if (online != null) {
            for (File dir : online) {
                String[] children = dir.list();
                if (children != null) {
                    addGroup(dir.getPath(), children, true);
                }
            }
        }
        // An IOException while listing assets ends the asset scan, but online groups already added
        // are kept.
        try {
            String[] names = context.getAssets().list(ASSET_DIR);
            if (names != null) {
                for (String name : names) {
                    String dir = ASSET_DIR + "/" + name;
                    addGroup(dir, context.getAssets().list(dir), false);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file's text, or null when it is missing or unreadable.
     */
    private String read(String path, boolean online) {
        try {
            return online ? FileUtils.readFile(path) : FileUtils.readAsset(context, path);
        } catch (IOException e) {
            return null;
        }
    }

    private void addGroup(String dir, String[] children, boolean online) {
        String groupJson = read(dir + "/group.json", online);
        if (groupJson == null) return;
        GroupJsonRes info = JSON.parseObject(groupJson, GroupJsonRes.class);
        GroupRes group = new GroupRes(context);
        group.setName(info.getName());
        group.setShowText(info.getShowtext());
        group.setGroupType(online ? GroupRes.GroupType.ONLINE : GroupRes.GroupType.ASSERT);
        group.setOlFilePath(dir);
        // Groups take their icon from icon.data in their folder for assets too, while effects do
        // so only when online.
        group.setIconFileName(dir + "/icon.data");
        group.setIconType(online ? ResourceItem.IconType.ONLINE : ResourceItem.IconType.ASSERT);
        // Every group gets the same order key.
        group.setOrder(getOrderKey());
        // Sorting puts effects in folder-name order; group.json and icon.data are in the list too
        // but have no info.json beneath them, so they are skipped below.
        java.util.Arrays.sort(children);
        for (String child : children) {
            String effectDir = dir + "/" + child;
            String effectJson = read(effectDir + "/info.json", online);
            if (effectJson == null) continue;
            EffectJsonRes json = JSON.parseObject(effectJson, EffectJsonRes.class);
            GPUFilterType type;
            try {
                // valueOf throws for an unknown or null name; such an effect is left out rather
                // than failing the whole group.
                type = GPUFilterType.valueOf(json.getGpufiltertype());
            } catch (RuntimeException e) {
                continue;
            }
            EffectRes res = new EffectRes();
            res.setContext(context);
            res.setName(json.getName());
            res.setShowText(json.getShowtext());
            res.setGroupName(info.getName());
            res.setFilterType(type);
            // Strength and rotation are taken as the JSON states them; EffectBar uses the strength
            // as the slider's starting value.
            res.setStrength(json.getStrength());
            res.setRotation(json.getRotation());
            res.setOlFilePath(effectDir);
            res.setIconType(online ? ResourceItem.IconType.ONLINE : ResourceItem.IconType.ASSERT);
            if (online) res.setIconFileName(effectDir + "/icon.data");
            group.addRes(res);
        }
        // An empty group is dropped, so no tab in EffectBar is empty.
        if (!group.getList_res().isEmpty()) {
            groups.add(group);
        }
    }

    @Override
    public String getOrderKey() {
        return "EffectManagerOrder";
    }

    @Override
    public List<GroupRes> getResGroupList() {
        return groups;
    }

    /**
     * "<store dir>/.material/effect", where the effect store installs packs as <group>/<effect>/.
     */
    @Override
    public String getOnlineResPath() {
        return OnlineStoreChecker.getStoreDir(context) + "/.material/effect";
    }
}
