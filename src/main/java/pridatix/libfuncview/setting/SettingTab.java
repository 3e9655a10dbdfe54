/*
 * Pairs a tab's ResourceItem data, such as its name and display text, with the ResManagerInterface
 * that supplies the resource groups for that tab's page.
 */
package pridatix.libfuncview.setting;

import pridatix.libfuncview.res.ResManagerInterface;

import photogrid.photoeditor.sysresource.ResourceItem;

public class SettingTab extends ResourceItem {

    private ResManagerInterface resManager;

    public ResManagerInterface getResManager() {
        return resManager;
    }

    public void setResManager(ResManagerInterface resManager) {
        this.resManager = resManager;
    }
}
