/*
 * Builds the fixed, ordered list of setting tabs. Each tab has an internal name, a localized label
 * and its own resource manager. getTabItems gives the same tabs typed as ResourceItem for the tab
 * strip adapter.
 */
package pridatix.libfuncview.setting;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pridatix.libfuncview.background.BackgroundResManager;
import pridatix.libfuncview.effect.EffectResManager;
import pridatix.libfuncview.res.ResManagerInterface;
import pridatix.libfuncview.xlbsticker.stickerbar.StickerManager;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.sysresource.ResourceItem;

public class SettingTabList {

    private List<SettingTab> tabs;

    public SettingTabList(Context context) {
        tabs = new ArrayList<>();


        // Order matters: background, sticker, effect. SettingActivity relies on the effect tab
        // being at index 2.
        tabs.add(createTab("bg",context.getResources().getString(R.string.setting_vptab_bg),new BackgroundResManager(context)));
        tabs.add(createTab("sticker",context.getResources().getString(R.string.setting_vptab_sticker),new StickerManager(context)));
        tabs.add(createTab("effect",context.getResources().getString(R.string.setting_vptab_effect),new EffectResManager(context)));

    }

    private SettingTab createTab(String name, String showText, ResManagerInterface resManager){
        SettingTab tab = new SettingTab();
        tab.setName(name);
        tab.setShowText(showText);
        tab.setResManager(resManager);
        return tab;
    }

    public List<SettingTab> getTabs() {
        return tabs;
    }

    /**
     * Copies into a new List<ResourceItem> because Java generics do not let a List<SettingTab> be
     * passed where a List<ResourceItem> is expected. The tabs themselves are the same objects.
     */
    public List<ResourceItem> getTabItems(){
        List<ResourceItem> list = new ArrayList<ResourceItem>();
        for (int i=0;i<tabs.size();i++){
            list.add(tabs.get(i));
        }

        return list;
    }
}
