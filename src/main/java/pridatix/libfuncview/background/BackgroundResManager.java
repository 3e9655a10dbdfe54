/*
 * Builds the catalogue of background choices for a picker. It draws on three sources: groups from
 * downloaded folders on disk, two built-in palettes of solid colours and two-colour gradients, and
 * folders packaged in the app assets. The constructor loads the online groups first and the asset
 * groups second, then sorts them by their order value. It then records, for each group, its item
 * count and the number of pages it needs at BackgroundView.itemsPerPage items per page. Each
 * folder-based group is described by an info.json parsed into ResourceInfo, and its images and
 * icons are paired by position. The group list and both count arrays are built once and share the
 * same index.
 */
package pridatix.libfuncview.background;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pridatix.libfuncview.onlinestore.util.OnlineStoreChecker;
import pridatix.libfuncview.res.GradientRes;
import pridatix.libfuncview.res.GroupRes;
import pridatix.libfuncview.res.ResManagerInterface;
import pridatix.libfuncview.util.FileUtils;

import photogrid.photoeditor.sysresource.BackgroundItem;
import photogrid.photoeditor.sysresource.BaseElement;
import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * Implements ResManagerInterface by exposing three things: the storage root for downloaded
 * backgrounds, the order key given to every group, and the sorted group list.
 */
public class BackgroundResManager implements ResManagerInterface {

    /**
     * Path pieces appended to a group folder. Each begins with a slash, so it joins directly onto
     * a folder path with no extra separator. iconFileSuffix names a file rather than a folder.
     */
    private static String infoFileName = "/info.json";
    private static String imagesDirName = "/images";
    private static String iconsDirName = "/icons";
    private static String iconFileSuffix = "/icon.data";
    /**
     * Returned by getOrderKey and passed to setOrder for every group built here.
     */
    private static String orderKey = "BgManagerOrder";

    private Context context;
    private List<GroupRes> groups;
    /**
     * Asset-relative folder whose direct entries each become one custom group. Unlike the static
     * pieces above, it has no leading slash, because asset paths are relative.
     */
    private String customBgDir = "bgstyle1/custombg";
    /**
     * Parallel to groups after sorting: entry i holds the item count of groups.get(i), fixed at
     * construction time.
     */
    private int[] groupItemCounts;
    /**
     * Entry i is the page count for groups.get(i) at BackgroundView.itemsPerPage items per page,
     * rounded up.
     */
    private int[] pagesPerGroup;

    public BackgroundResManager(Context context){
        this.context = context;
        groups = new ArrayList<GroupRes>();
        // Online groups are added first. Because the sort below is stable, groups with equal order
        // values keep this load sequence.
        loadOnlineGroups();
        loadAssetGroups();
        // The sort must run before the arrays are sized and filled, or their indices would not
        // match the final group order.
        sortGroups();
        groupItemCounts = new int[groups.size()];
        pagesPerGroup = new int[groups.size()];
        for(int i = 0; i < groups.size(); i++){
            groupItemCounts[i] = groups.get(i).getList_res().size();
            // The float division lets ceil round up a partial page. At 10 items per page, the 22
            // gradients give 2.2 and so 3 pages, the 60 colours give exactly 6, and an empty group
            // gives 0.
            pagesPerGroup[i] = (int)(Math.ceil(groups.get(i).getList_res().size() / (float)(BackgroundView.itemsPerPage)));
        }
    }

    /**
     * Sorts the groups in place, ascending by getOrder. Collections.sort is a stable merge sort,
     * so groups that compare equal keep their relative positions.
     */
    private void sortGroups(){
        // A raw Comparator, so the casts in compare assume the list holds only GroupRes objects.
        Collections.sort(groups, new Comparator() {
            @Override

            public int compare(Object o, Object n) {
                return compareGroups((GroupRes)o, (GroupRes)n);
            }

            // Returns -1, 0 or 1, so a group with the lower order value sorts earlier.
            public int compareGroups(GroupRes a, GroupRes b){
                if(a.getOrder() == b.getOrder()){
                    return 0;
                }
                else if(a.getOrder() > b.getOrder()){
                    return 1;
                }
                else{
                    return -1;
                }
            }
        });
    }

    /**
     * Adds the two built-in palettes before any custom asset group. Among equal orders, the colour
     * group therefore precedes the gradient group, which precedes every folder group.
     */
    private void loadAssetGroups() {
        GroupRes colorGroup = createColorGroup("color_group", "ColorBg", "bgstyle1/colorbg/icon.png");
        groups.add(colorGroup);

        GroupRes gradientGroup = createGradientGroup("gradient_group", "GradientBg", "bgstyle1/gradientbg/icon.png");
        groups.add(gradientGroup);

        try {
            // Lists the immediate entries under customBgDir. Each name is treated as a group
            // folder without checking that it is a directory.
            String[] groupNames = context.getAssets().list(customBgDir);
            if (groupNames != null) {
                for (int i = 0; i < groupNames.length; i++) {
                    GroupRes group = createAssetGroup(groupNames[i]);
                    groups.add(group);
                }
            }
        } catch (IOException e) {
            // An IOException while listing stops further custom groups from being added, but the
            // colour and gradient groups already added remain.
            e.printStackTrace();
        }
    }

    /**
     * Builds the fixed gradient group of 22 items. The items appear in the order they are added,
     * so this group gets 3 pages.
     */
    private GroupRes createGradientGroup(final String resName, final String showText, final String iconFileName) {
        GroupRes group = new GroupRes(context);
        group.setName(resName);
        group.setOrder(getOrderKey());
        group.setShowText(showText);
        group.setGroupType(GroupRes.GroupType.ASSERT);
        group.setIconFileName(iconFileName);
        group.setIconType(ResourceItem.IconType.ASSERT);

        // Each call passes a name, a start and an end colour as ARGB ints, a GradientDrawable
        // orientation, and a graType value that is handed on unchanged to GradientRes.
        ResourceItem backgroundGradient1 = createGradientRes("gradientbg01", 0xFF6BE2E5, 0xFFECE8B7, GradientDrawable.Orientation.TOP_BOTTOM, 0);
        group.addRes(backgroundGradient1);

        ResourceItem backgroundGradient2 = createGradientRes("gradientbg02", 0XFFBCE0FE, 0xFF9BFEB5, GradientDrawable.Orientation.LEFT_RIGHT, 0);
        group.addRes(backgroundGradient2);

        ResourceItem backgroundGradient3 = createGradientRes("gradientbg03", 0XFFF6DED8, 0xFFED5481, GradientDrawable.Orientation.TR_BL, 0);
        group.addRes(backgroundGradient3);

        ResourceItem backgroundGradient4 = createGradientRes("gradientbg04", 0XFFBAEEE1, 0xFFF88F94, GradientDrawable.Orientation.TL_BR, 0);
        group.addRes(backgroundGradient4);

        ResourceItem backgroundGradient5 = createGradientRes("gradientbg05", 0XFFEFA6F9, 0XFFF7B1D6, GradientDrawable.Orientation.TOP_BOTTOM, 1);
        group.addRes(backgroundGradient5);

        ResourceItem backgroundGradient6 = createGradientRes("gradientbg06", 0XFFC7E8EF, 0XFFDBB4F0, GradientDrawable.Orientation.TOP_BOTTOM, 0);
        group.addRes(backgroundGradient6);

        ResourceItem backgroundGradient7 = createGradientRes("gradientbg07", 0XFFD8ECAD, 0XFFF7B1D6, GradientDrawable.Orientation.LEFT_RIGHT, 0);
        group.addRes(backgroundGradient7);

        ResourceItem backgroundGradient8 = createGradientRes("gradientbg08", 0XFFF1D9B5,0XFFF095B0 , GradientDrawable.Orientation.TR_BL, 0);
        group.addRes(backgroundGradient8);

        ResourceItem backgroundGradient9 = createGradientRes("gradientbg09", 0XFFC9E6F2,0XFFEFC7B8 , GradientDrawable.Orientation.TL_BR, 0);
        group.addRes(backgroundGradient9);

        ResourceItem backgroundGradient10 = createGradientRes("gradientbg10", 0XFFECB6AE,0XFFAFBFF1 , GradientDrawable.Orientation.TOP_BOTTOM, 1);
        group.addRes(backgroundGradient10);

        ResourceItem backgroundGradient11 = createGradientRes("gradientbg11", 0XFFD9BFFF,0XFF82E4FF , GradientDrawable.Orientation.TOP_BOTTOM, 0);
        group.addRes(backgroundGradient11);

        ResourceItem backgroundGradient12 = createGradientRes("gradientbg12", 0XFF7BECC8,0XFF87ACF4 , GradientDrawable.Orientation.LEFT_RIGHT, 0);
        group.addRes(backgroundGradient12);

        ResourceItem backgroundGradient13 = createGradientRes("gradientbg13", 0XFFEFA999,0XFFDE91EA , GradientDrawable.Orientation.TR_BL, 0);
        group.addRes(backgroundGradient13);

        ResourceItem backgroundGradient14 = createGradientRes("gradientbg14", 0XFFF4FDB5,0XFF6CDBA5 , GradientDrawable.Orientation.TL_BR, 0);
        group.addRes(backgroundGradient14);

        ResourceItem backgroundGradient15 = createGradientRes("gradientbg15", 0XFFECCEDE,0XFF97A8F6 , GradientDrawable.Orientation.TOP_BOTTOM, 1);
        group.addRes(backgroundGradient15);

        ResourceItem backgroundGradient16 = createGradientRes("gradientbg16", 0XFF6ADC30,0XFFFBFBE5 , GradientDrawable.Orientation.LEFT_RIGHT, 0);
        group.addRes(backgroundGradient16);

        ResourceItem backgroundGradient17 = createGradientRes("gradientbg17", 0XFF14DDE7,0XFF9BED9A , GradientDrawable.Orientation.TOP_BOTTOM, 0);
        group.addRes(backgroundGradient17);

        ResourceItem backgroundGradient18 = createGradientRes("gradientbg18", 0XFFBAB08F,0XFF30A6FE , GradientDrawable.Orientation.BL_TR, 0);
        group.addRes(backgroundGradient18);

        ResourceItem backgroundGradient19 = createGradientRes("gradientbg19", 0XFFEBCA9B,0XFFFFF9D7 , GradientDrawable.Orientation.TL_BR, 0);
        group.addRes(backgroundGradient19);

        ResourceItem backgroundGradient20 = createGradientRes("gradientbg20", 0XFFDE98DD,0XFF784DD4 , GradientDrawable.Orientation.LEFT_RIGHT, 0);
        group.addRes(backgroundGradient20);

        ResourceItem backgroundGradient21 = createGradientRes("gradientbg21", 0XFFEFFFFF,0XFF65C3DE , GradientDrawable.Orientation.TOP_BOTTOM, 0);
        group.addRes(backgroundGradient21);

        ResourceItem backgroundGradient22 = createGradientRes("gradientbg22", 0XFFDAD8F0,0XFFFDDAE1 , GradientDrawable.Orientation.BL_TR, 0);
        group.addRes(backgroundGradient22);

        return group;
    }

    /**
     * Copies the two colours into a new two-element array in start, end order and fills a
     * GradientRes. It sets the context on the item, which the colour items from createColorRes do
     * not receive.
     */
    private ResourceItem createGradientRes(final String resName, final int startColor, final int endColor, final GradientDrawable.Orientation orientation, final int graType) {
        int[] colors = new int[2];
        colors[0] = startColor;
        colors[1] = endColor;
        GradientRes res = new GradientRes();
        res.setContext(context);
        res.setName(resName);
        res.setIconType(ResourceItem.IconType.ASSERT);
        res.setColors(colors);
        res.setOrientation(orientation);
        res.setGraType(graType);
        return res;
    }

    /**
     * Builds the fixed solid-colour group of 60 items, which fills exactly 6 pages at 10 items per
     * page.
     */
    private GroupRes createColorGroup(final String resName, final String showText, final String iconFileName) {
        GroupRes group = new GroupRes(context);
        group.setName(resName);
        group.setOrder(getOrderKey());
        group.setGroupType(GroupRes.GroupType.ASSERT);
        group.setIconFileName(iconFileName);
        group.setIconType(ResourceItem.IconType.ASSERT);
        group.setShowText(showText);

        ResourceItem backgroundColor1 = createColorRes("colorbg01", 0xFFFFFFFF);
        group.addRes(backgroundColor1);

        ResourceItem backgroundColor2 = createColorRes("colorbg02", 0XFF000000);
        group.addRes(backgroundColor2);

        ResourceItem backgroundColor3 = createColorRes("colorbg03", 0XFFFFE1EB);
        group.addRes(backgroundColor3);

        ResourceItem backgroundColor4 = createColorRes("colorbg04", 0XFFFFBAB1);
        group.addRes(backgroundColor4);

        ResourceItem backgroundColor5 = createColorRes("colorbg05", 0XFFFFC9AC);
        group.addRes(backgroundColor5);

        ResourceItem backgroundColor6 = createColorRes("colorbg06", 0XFFE2B0A5);
        group.addRes(backgroundColor6);

        ResourceItem backgroundColor7 = createColorRes("colorbg07", 0XFFE4C6B1);
        group.addRes(backgroundColor7);

        ResourceItem backgroundColor8 = createColorRes("colorbg08", 0XFFF3E7D8);
        group.addRes(backgroundColor8);

        ResourceItem backgroundColor9 = createColorRes("colorbg09", 0XFFFEF2BF);
        group.addRes(backgroundColor9);

        ResourceItem backgroundColor10 = createColorRes("colorbg10", 0XFFCFEEB4);
        group.addRes(backgroundColor10);

        ResourceItem backgroundColor11 = createColorRes("colorbg11", 0XFFB7EFCF);
        group.addRes(backgroundColor11);

        ResourceItem backgroundColor12 = createColorRes("colorbg12", 0XFFC7EDEB);
        group.addRes(backgroundColor12);

        ResourceItem backgroundColor13 = createColorRes("colorbg13", 0XFFE0E2ED);
        group.addRes(backgroundColor13);

        ResourceItem backgroundColor14 = createColorRes("colorbg14", 0XFF112ABC);
        group.addRes(backgroundColor14);

        ResourceItem backgroundColor15 = createColorRes("colorbg15", 0XFF00B9C2);
        group.addRes(backgroundColor15);

        ResourceItem backgroundColor16 = createColorRes("colorbg16", 0XFF55C33B);
        group.addRes(backgroundColor16);

        ResourceItem backgroundColor17 = createColorRes("colorbg17", 0XFFC3BE3C);
        group.addRes(backgroundColor17);

        ResourceItem backgroundColor18 = createColorRes("colorbg18", 0XFFC8591B);
        group.addRes(backgroundColor18);

        ResourceItem backgroundColor19 = createColorRes("colorbg19", 0XFFC9000E);
        group.addRes(backgroundColor19);

        ResourceItem backgroundColor20 = createColorRes("colorbg20", 0XFFA20ABD);
        group.addRes(backgroundColor20);

        ResourceItem backgroundColor21 = createColorRes("colorbg21", 0XFF362345);
        group.addRes(backgroundColor21);

        ResourceItem backgroundColor22 = createColorRes("colorbg22", 0XFF492340);
        group.addRes(backgroundColor22);

        ResourceItem backgroundColor23 = createColorRes("colorbg23", 0XFF60181F);
        group.addRes(backgroundColor23);

        ResourceItem backgroundColor24 = createColorRes("colorbg24", 0XFF40262A);
        group.addRes(backgroundColor24);

        ResourceItem backgroundColor25 = createColorRes("colorbg25", 0XFF50211F);
        group.addRes(backgroundColor25);
        ResourceItem backgroundColor26 = createColorRes("colorbg26", 0XFF672A28);
        group.addRes(backgroundColor26);

        ResourceItem backgroundColor27 = createColorRes("colorbg27", 0XFF865445);
        group.addRes(backgroundColor27);

        ResourceItem backgroundColor28 = createColorRes("colorbg28", 0XFF826445);
        group.addRes(backgroundColor28);

        ResourceItem backgroundColor29 = createColorRes("colorbg29", 0XFF826E61);
        group.addRes(backgroundColor29);

        ResourceItem backgroundColor30 = createColorRes("colorbg30", 0XFF6B5032);
        group.addRes(backgroundColor30);

        ResourceItem backgroundColor31 = createColorRes("colorbg31", 0XFF474228);
        group.addRes(backgroundColor31);

        ResourceItem backgroundColor32 = createColorRes("colorbg32", 0XFF405034);
        group.addRes(backgroundColor32);

        ResourceItem backgroundColor33 = createColorRes("colorbg33", 0XFF003631);
        group.addRes(backgroundColor33);

        ResourceItem backgroundColor34 = createColorRes("colorbg34", 0XFFD9D9D9);
        group.addRes(backgroundColor34);

        ResourceItem backgroundColor35 = createColorRes("colorbg35", 0XFFA8A8A8);
        group.addRes(backgroundColor35);

        ResourceItem backgroundColor36 = createColorRes("colorbg36", 0XFF545454);
        group.addRes(backgroundColor36);

        ResourceItem backgroundColor37 = createColorRes("colorbg37", 0XFF262626);
        group.addRes(backgroundColor37);

        ResourceItem backgroundColor38 = createColorRes("colorbg38", 0XFFB3427C);
        group.addRes(backgroundColor38);

        ResourceItem backgroundColor39 = createColorRes("colorbg39", 0XFFA7609F);
        group.addRes(backgroundColor39);

        ResourceItem backgroundColor40 = createColorRes("colorbg40", 0XFF624CBD);
        group.addRes(backgroundColor40);

        ResourceItem backgroundColor41 = createColorRes("colorbg41", 0XFF3448BB);
        group.addRes(backgroundColor41);

        ResourceItem backgroundColor42 = createColorRes("colorbg42", 0XFF1F7EAA);
        group.addRes(backgroundColor42);

        ResourceItem backgroundColor43 = createColorRes("colorbg43", 0XFF057A7F);
        group.addRes(backgroundColor43);

        ResourceItem backgroundColor44 = createColorRes("colorbg44", 0XFF00A294);
        group.addRes(backgroundColor44);

        ResourceItem backgroundColor45 = createColorRes("colorbg45", 0XFF22BA92);
        group.addRes(backgroundColor45);

        ResourceItem backgroundColor46 = createColorRes("colorbg46", 0XFF54A573);
        group.addRes(backgroundColor46);

        ResourceItem backgroundColor47 = createColorRes("colorbg47", 0XFF61BF82);
        group.addRes(backgroundColor47);

        ResourceItem backgroundColor48 = createColorRes("colorbg48", 0XFF82CC9B);
        group.addRes(backgroundColor48);

        ResourceItem backgroundColor49 = createColorRes("colorbg49", 0XFFB1CA75);
        group.addRes(backgroundColor49);

        ResourceItem backgroundColor50 = createColorRes("colorbg50", 0XFFC8D94D);
        group.addRes(backgroundColor50);

        ResourceItem backgroundColor51 = createColorRes("colorbg51", 0XFFDCEA6D);
        group.addRes(backgroundColor51);

        ResourceItem backgroundColor52 = createColorRes("colorbg52", 0XFFEEFE53);
        group.addRes(backgroundColor52);

        ResourceItem backgroundColor53 = createColorRes("colorbg53", 0XFFFEF95F);
        group.addRes(backgroundColor53);

        ResourceItem backgroundColor54 = createColorRes("colorbg54", 0XFFFEE86A);
        group.addRes(backgroundColor54);

        ResourceItem backgroundColor55 = createColorRes("colorbg55", 0XFFFCCC6E);
        group.addRes(backgroundColor55);

        ResourceItem backgroundColor56 = createColorRes("colorbg56", 0XFFFF9B34);
        group.addRes(backgroundColor56);

        ResourceItem backgroundColor57 = createColorRes("colorbg57", 0XFFFF9877);
        group.addRes(backgroundColor57);

        ResourceItem backgroundColor58 = createColorRes("colorbg58", 0XFFEA6331);
        group.addRes(backgroundColor58);

        ResourceItem backgroundColor59 = createColorRes("colorbg59", 0XFFE3484D);
        group.addRes(backgroundColor59);

        ResourceItem backgroundColor60 = createColorRes("colorbg60", 0XFFF52F37);
        group.addRes(backgroundColor60);

        return group;
    }

    /**
     * Colour items carry only a name, one ARGB colour and the ASSERT icon type. No image or icon
     * file paths are set.
     */
    private ResourceItem createColorRes(final String resName, final int color) {
        BackgroundItem result = new BackgroundItem();
        result.setName(resName);
        result.setColor(color);
        result.setIconType(ResourceItem.IconType.ASSERT);
        return result;
    }

    /**
     * Builds one group from an asset folder under customBgDir. On an IOException it still returns
     * the group, with whatever fields and items were set before the failure.
     */
    private GroupRes createAssetGroup(String groupName) {
        GroupRes group = new GroupRes(context);
        // Provisional name. Once info.json parses, the name read from it replaces this one.
        group.setName(groupName);
        group.setGroupType(GroupRes.GroupType.ASSERT);
        group.setOrder(getOrderKey());

        try{
            // For example, groupName g1 gives the folder bgstyle1/custombg/g1, the icon
            // bgstyle1/custombg/g1/icon.data and the info file bgstyle1/custombg/g1/info.json.
            String folder = customBgDir + "/" + groupName;
            group.setOlFilePath(folder);
            group.setIconFileName(folder + iconFileSuffix);
            group.setIconType(ResourceItem.IconType.ASSERT);

            String fileContent = FileUtils.readAsset(context, folder + infoFileName);
            // SupportNonPublicField lets fastjson fill ResourceInfo's private fields, which have
            // no setters.
            ResourceInfo info = JSON.parseObject(fileContent, ResourceInfo.class, Feature.SupportNonPublicField);
            group.setName(info.getName());
            group.setShowText(info.getShowText());

            String imageFolder = folder + imagesDirName;
            String iconFolder = folder + iconsDirName;
            String[] images = context.getAssets().list(imageFolder);
            String[] icons = context.getAssets().list(iconFolder);
            // Images and icons are paired by their position in each listing. If the counts differ,
            // the group is returned with no items rather than with mismatched pairs.
            if (images.length != icons.length) {
                return group;
            }
            if (images != null) {
                for(int i = 0; i < images.length; i++){
                    // The item name is the bare image file name, while the paths passed on are
                    // asset-relative.
                    String imageFileName = imageFolder + "/" + images[i];
                    String iconFileName = iconFolder + "/" + icons[i];
                    // false marks the files as assets, so both the image type and the icon type
                    // become ASSERT.
                    ResourceItem res = createImageRes(images[i], imageFileName, iconFileName, info.getScaleType(), false);
                    group.addRes(res);
                }
            }
        }catch(IOException e){
            e.printStackTrace();
        }
        return group;
    }

    /**
     * Adds one group per entry in the online storage folder. When that folder is missing or cannot
     * be listed, listFiles yields null and no online groups are added.
     */
    private void loadOnlineGroups() {
        String onlinePath = getOnlineResPath();
        File dir = new File(onlinePath);
        File[] groupDirs = dir.listFiles();
        if(groupDirs == null){
            return;
        }
        for(int i = 0; i < groupDirs.length; i++){
            if(groupDirs[i] != null){
                // Entries for which createOnlineGroup returns null are skipped, such as those
                // without a readable info.json or those that hit an IOException.
                GroupRes group = createOnlineGroup(groupDirs[i]);
                if(group != null){
                    groups.add(group);
                }
            }
        }
    }

    /**
     * Builds a group from a downloaded folder whose content sits in a subfolder of the same name.
     * It returns null when info.json cannot be read or is absent, or when an IOException occurs.
     * It returns the group with no items when the image or icon folder lists as null or their
     * counts differ.
     */
    private GroupRes createOnlineGroup(File dir) {
        String groupName = dir.getName();
        // For example, the entry .../background/abc gives the groupPath .../background/abc/abc.
        String groupPath = dir.getPath() + "/" + groupName;

        try{
            GroupRes group = new GroupRes(context);
            group.setOlFilePath(groupPath);
            group.setIconFileName(groupPath + iconFileSuffix);
            group.setIconType(ResourceItem.IconType.ONLINE);
            group.setGroupType(GroupRes.GroupType.ONLINE);

            String fileContent = FileUtils.readFile(groupPath + infoFileName);
            // The content is read before the existence check below, so both a null read and a
            // missing file end in a null result.
            if (fileContent == null){
                return null;
            }
            File infoFile = new File(groupPath + infoFileName);
            ResourceInfo info;
            if (infoFile.exists()){
                info = JSON.parseObject(fileContent, ResourceInfo.class, Feature.SupportNonPublicField);
            }else{
                return null;
            }
            group.setName(info.getName());
            group.setOrder(getOrderKey());
            group.setShowText(info.getShowText());

            String imageFolder = groupPath + imagesDirName;
            String iconFolder = groupPath + iconsDirName;
            // Both folders are listed through FileExtFilter with ".data". listFiles returns null
            // when a folder does not exist.
            File[] images = new File(imageFolder).listFiles(new FileUtils.FileExtFilter(".data"));
            File[] icons = new File(iconFolder).listFiles(new FileUtils.FileExtFilter(".data"));

            if (images == null || icons == null || images.length != icons.length) {
                return group;
            }
            // File sorts by pathname, so the i-th image pairs with the i-th icon in name order.
            // For this reason, matching files need to sort alike in both folders.
            Arrays.sort(images);
            Arrays.sort(icons);
            if (images != null) {
                for(int i = 0; i < images.length; i++){
                    String imageFileName = images[i].getPath();
                    String iconFileName = icons[i].getPath();
                    // The item name is the image file name including its extension. true sets the
                    // ONLINE type for both the image and the icon.
                    ResourceItem res = createImageRes(images[i].getName(), imageFileName, iconFileName, info.getScaleType(), true);
                    group.addRes(res);
                }
            }
            return group;
        }catch(IOException e){

        }
        return null;
    }

    /**
     * Builds one picture item whose image and icon share the same source type. A scaleType of 1
     * maps to TITLE and 2 maps to SCALE. Any other value, such as the 0 an int field keeps when
     * info.json omits it, leaves the scale type unset.
     */
    private BaseElement createImageRes(final String resName, final String imageFileName, final String iconFileName,
                                       final int scaleType, final boolean isOnline) {
        BaseElement result = new BaseElement();
        result.setName(resName);
        result.setIconFileName(iconFileName);
        result.setIconType(isOnline ? ResourceItem.IconType.ONLINE : ResourceItem.IconType.ASSERT);
        result.setImageFileName(imageFileName);
        result.setImageType(isOnline ? ResourceItem.IconType.ONLINE :ResourceItem.IconType.ASSERT);
        if (scaleType == 1) {
            result.setScaleType(BaseElement.GroupStyle.TITLE);
        } else if (scaleType == 2) {
            result.setScaleType(BaseElement.GroupStyle.SCALE);
        }
        return result;
    }

    /**
     * Picks the storage root according to OnlineStoreChecker: the app's files directory or the
     * external storage directory, followed by <package>.onlinestore/.material/background. For
     * example, package com.example.app on internal storage gives
     * <filesDir>/com.example.app.onlinestore/.material/background.
     */
    @Override
    public String getOnlineResPath(){
        String result;
        // The package name of the application context becomes the folder name prefix.
        String appKeyName = context.getApplicationContext().getPackageName();
        if(! OnlineStoreChecker.useExternalStorage()){
            // INTERNAL
            String absPath = context.getFilesDir().getAbsolutePath();
            result = absPath + "/" + appKeyName + ".onlinestore/.material/background";
        }
        else{
            // EXTERNAL
            String absPath = Environment.getExternalStorageDirectory().getPath();
            result = absPath + "/" + appKeyName + ".onlinestore/.material/background";
        }
        return result;
    }

    /**
     * Returns the same constant on every call, so every group created here receives it.
     */
    @Override
    public String getOrderKey() {
        return orderKey;
    }

    /**
     * Returns the manager's own list, already sorted. Changes that callers make to it are not
     * reflected in groupItemCounts or pagesPerGroup.
     */
    @Override
    public List<GroupRes> getResGroupList(){
        return groups;
    }
}
