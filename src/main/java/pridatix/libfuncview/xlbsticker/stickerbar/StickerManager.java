/*
 * Builds the list of sticker groups from two sources: folders under the online store path and
 * folders under the app's "stickers" assets. The constructor loads online groups first, then asset
 * groups, then sorts them all by their order value, then records each group's item count and page
 * count and the page total. Display order is read from shared preferences under orderKey, keyed by
 * group name, and an online group's color style is read under "sticker_colorstyle".
 * getResGroupList hands the sorted groups to callers.
 */
package pridatix.libfuncview.xlbsticker.stickerbar;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pridatix.libfuncview.onlinestore.util.OnlineStoreChecker;
import pridatix.libfuncview.res.GroupRes;
import pridatix.libfuncview.res.ResManagerInterface;

import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.PrefsUtil;

public class StickerManager implements ResManagerInterface {

    private List<StickerGroup> groups;

    private Context context;

    /**
     * Preference name under which each group's display order is stored by group name; getOrderKey
     * returns it.
     */
    private static String orderKey = "StickerManagerGroupOrder";

    /**
     * Set by loadOnlineGroups to the number of entries in the online folder, so it holds 0 until
     * online groups are loaded.
     */
    private  int assetIndexOffset;
    private int[] groupItemCounts;
    /**
     * Sum of groupPageCounts over all groups, built up in the constructor.
     */
    private int totalPages=0;
    private int[] groupPageCounts;

    public StickerManager(Context context){
        this.context=context;
        groups=new ArrayList<StickerGroup>();
        // Online groups are loaded before asset groups so assetIndexOffset already holds the
        // online folder count when asset groups are created.
        loadOnlineGroups();
        loadAssetGroups();
        sortGroups();

        groupItemCounts = new int[groups.size()];
        groupPageCounts = new int[groups.size()];
        for(int i=0; i< groups.size(); i++) {
            groupItemCounts[i]= groups.get(i).getList_res().size();
            // Pages round up: 17 stickers with maxStickers 8 give ceil(2.125) = 3 pages, and an
            // empty group gives 0.
            groupPageCounts[i]= (int) Math.ceil((float) groups.get(i).getList_res().size() / StickerBar.maxStickers);
            totalPages+= groupPageCounts[i];
        }
    }

    /**
     * Sorts ascending by order; Collections.sort is stable, so groups with equal order keep load
     * order, online ones ahead of asset ones.
     */
    private void sortGroups() {
        Collections.sort(groups, new Comparator(){

            @Override
            public int compare(Object lhs, Object rhs) {
                StickerGroup lg= (StickerGroup) lhs;
                StickerGroup rg= (StickerGroup) rhs;

                return compareOrder(lg,rg);
            }

            public int compareOrder(StickerGroup lg,StickerGroup rg){
                if(lg.getOrder()==rg.getOrder())
                    return  0;
                else if(lg.getOrder()>rg.getOrder())
                    return  1;

                return -1;
            }
        });
    }

    /**
     * Each name listed under the assets "stickers" folder becomes one group; an IOException ends
     * the loop but keeps the groups already added.
     */
    private void loadAssetGroups(){
        String[] files=null;
        try {
            files = context.getAssets().list("stickers");
            if(files==null)
                return;
            for(int i=0;i<files.length;i++){
                StickerGroup group=createAssetGroup(files[i], assetIndexOffset +i);
                groups.add(group);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private StickerGroup createAssetGroup(String groupName,int orderIndex){
        StickerGroup g=new StickerGroup(context);
        g.setName(groupName);
        g.setOlFilePath("stickers/" + groupName);
        g.setGroupType(GroupRes.GroupType.ASSERT);
        // A stored order for this group name wins; without one, a group named Fatmoji gets 0 and
        // every other group 1, so Fatmoji sorts ahead of the unordered ones.
        String value=PrefsUtil.get(context,getOrderKey(),groupName);

        if(value!=null)
            g.setOrder(Integer.valueOf(value));
        else {

            if (groupName.equals("Fatmoji"))
                g.setOrder(0);
            else
                g.setOrder(1);
        }


        String[] files=null;
        try {

            files = context.getAssets().list("stickers/"+groupName);
            if(files==null)
                return g;
            if(files.length <= 0)
                return g;

            for (int i = 0; i < files.length; i++) {
                String path = "stickers/"+ groupName + "/" +files[i];
                // icon.png becomes the group icon rather than a sticker; every other file is added
                // as a sticker resource.
                if(files[i].equals("icon.png")){
                    g.setIconFileName(path);
                    g.setIconType(ResourceItem.IconType.ASSERT);
                    continue;
                }else{
                    StickerResource r = createResource(files[i], path, groupName,false);
                    g.addRes(r);
                }
            }
            // Without icon.png the first listed file doubles as the icon while also remaining a
            // sticker.
            if(g.getIconFileName()==null){
                g.setIconFileName("stickers/"+ groupName + "/" +files[0]);
                g.setIconType(ResourceItem.IconType.ASSERT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return g;
    }

    /**
     * Each entry in the store folder must hold a subfolder of the same name with the files, as
     * sticker/Cats/Cats; entries without one make listFiles return null and are skipped.
     */
    private void loadOnlineGroups() {
        String path = getOnlineResPath();
        File onlineResDir = new File(path);
        File[] folderList = onlineResDir.listFiles();
        if(folderList != null){
            assetIndexOffset = folderList.length;
            for(int i=0;i<folderList.length;i++){
                if(folderList[i]==null)
                    continue;
                File m = new File(folderList[i].getPath()+"/"+folderList[i].getName());
                File[] fileList = m.listFiles();
                if(fileList == null)
                    continue;

                StickerGroup g=createOnlineGroup(folderList[i],fileList);

                if(g!=null){
                    groups.add(g);
                }
            }
        }
    }

    private StickerGroup createOnlineGroup(File groupfolder,File[] childFileList){
        String groupName=groupfolder.getName();
        StickerGroup g=new StickerGroup(context);
        g.setName(groupName);
        g.setOlFilePath(groupfolder.getPath());
        g.setGroupType(GroupRes.GroupType.ONLINE);
        // A missing or non-numeric value gives style 1, "1" or "2" apply that style, and any other
        // number skips applyColorStyle, leaving the constructor's style 1 colors.
        String value=PrefsUtil.get(context,"sticker_colorstyle",groupfolder.getName());
        if(value==null || (value!=null&&(!value.matches("^\\d+$")))){

            g.applyColorStyle(1);
        }else{
            if(value.equals("1"))
                g.applyColorStyle(1);
            else if(value.equals("2"))
                g.applyColorStyle(2);
        }

        // The timestamp comes from the outer group folder, not the same-named inner folder whose
        // files are read.
        long dateValue = groupfolder.lastModified();

        Log.d("xlb",dateValue+"");
        g.setLastModified(dateValue);


        if (childFileList.length > 0) {
            for (int j = 0; j < childFileList.length; j++) {
                String r_name = childFileList[j].getName();
                // Only names containing ".data" are used; icon.data becomes the icon and the rest
                // become stickers.
                if(!r_name.contains(".data"))
                    continue;
                if(r_name.equals("icon.data")){
                    g.setIconType(ResourceItem.IconType.ONLINE);
                    g.setIconFileName(childFileList[j].getPath());
                    continue;
                }
                StickerResource r = createResource(r_name, childFileList[j].getPath(), groupName, true);
                g.addRes(r);
                // The order is looked up again for each sticker but depends only on the group
                // name; with no stored value setOrder is not called here.
                value=PrefsUtil.get(context, getOrderKey(), groupName);
                if(value!=null)
                    g.setOrder(Integer.valueOf(value));
            }
            // With no icon.data the first listed child becomes the icon, even when its name lacks
            // ".data".
            if(g.getIconFileName()==null) {
                g.setIconType(ResourceItem.IconType.ONLINE);
                g.setIconFileName(childFileList[0].getPath());
            }
        } else {
            // A folder with no files yields null, which loadOnlineGroups leaves out of the list.
            return null;
        }
        return g;
    }

    /**
     * The same path serves as image and icon, and isOnline picks ONLINE or ASSERT for both types;
     * the group name goes to setGroupPath.
     */
    private StickerResource createResource(String name,String imgPath,String groupName,boolean isOnline){
        StickerResource r = new StickerResource();
        r.setName(name);
        r.setImageFileName(imgPath);
        r.setImageType(isOnline?ResourceItem.IconType.ONLINE:ResourceItem.IconType.ASSERT);
        r.setIconFileName(imgPath);
        r.setIconType(isOnline? ResourceItem.IconType.ONLINE:ResourceItem.IconType.ASSERT);
        r.setGroupPath(groupName);
        return r;
    }

    @Override
    public String getOnlineResPath(){
        String pkname=(context.getApplicationContext()).getPackageName();
        String path="null";

        if(OnlineStoreChecker.useExternalStorage())
            path= Environment.getExternalStorageDirectory().getPath() + "/" + pkname + ".onlinestore";
        else
            path = context.getFilesDir().getAbsolutePath()+ "/" + pkname + ".onlinestore";


        return path + "/.material/sticker";
    }

    @Override
    public String getOrderKey(){
        return orderKey;
    }

    @Override
    public List<GroupRes> getResGroupList() {
        List<GroupRes> groupList = new ArrayList<GroupRes>();
        for(int i=0;i< groups.size();i++)
            groupList.add(groups.get(i));
        return groupList;
    }
}
