/*
 * Holds one named group of effects as parsed from the server. The effect list is created on the
 * first addEffect, so getEffects returns null for a group that received none; the group icon is
 * stored but never read back here.
 */
package pridatix.libfuncview.effect.onlinestore.model;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.sysresource.ResourceItem;

public class EffectGroup extends ResourceItem {
    private String groupName;
    private String groupIcon;
    private List<OnlineEffect> effects;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void addEffect(OnlineEffect effect) {
        if (this.effects == null) {
            effects = new ArrayList<>();
        }
        effects.add(effect);
    }

    public List<OnlineEffect> getEffects() {
        return effects;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }
}
