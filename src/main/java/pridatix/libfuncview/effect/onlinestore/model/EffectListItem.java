/*
 * A row of the store list, tagged by type. The banner row carries many effects in a list that
 * starts empty and is filled by EffectItemList, while a normal row carries one effect through
 * setEffect.
 */
package pridatix.libfuncview.effect.onlinestore.model;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.sysresource.ResourceItem;

public class EffectListItem extends ResourceItem {
    private ItemType type;

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public List<OnlineEffect> getEffects() {
        return effects;
    }

    private List<OnlineEffect> effects = new ArrayList<>();

    private OnlineEffect effect;

    public OnlineEffect getEffect() {
        return effect;
    }

    public void setEffect(OnlineEffect effect) {
        this.effect = effect;
    }


    public enum ItemType {
        VPBANNER, TITLE, NORMAL
    }

}
