/*
 * Flattens effect groups into one list of typed rows for a store screen: a single banner row
 * first, then, for each group, a title row followed by one normal row per effect. The banner row
 * is created and added before the loop, so it stays at index 0. Across all groups it collects each
 * effect whose mobile banner flag is "1", so such an effect appears both in the banner and in its
 * group.
 */
package pridatix.libfuncview.effect.onlinestore.list;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pridatix.libfuncview.effect.onlinestore.model.EffectGroup;
import pridatix.libfuncview.effect.onlinestore.model.EffectListItem;
import pridatix.libfuncview.effect.onlinestore.model.EffectListItem.ItemType;
import pridatix.libfuncview.effect.onlinestore.model.OnlineEffect;

public class EffectItemList {
    private Context context;
    private List<EffectListItem> items = new ArrayList<>();

    public EffectItemList(Context context, List<EffectGroup> groups) {
        this.context = context;

        EffectListItem bannerItem = new EffectListItem();
        bannerItem.setType(ItemType.VPBANNER);
        items.add(bannerItem);

        // 列表中分组，再分组中添加各个模板
        for (EffectGroup group : groups) {
            // 加入group的组名
            EffectListItem groupTitle = new EffectListItem();
            groupTitle.setType(ItemType.TITLE);
            groupTitle.setShowText(group.getGroupName());
            items.add(groupTitle);

            List<OnlineEffect> effects = group.getEffects();
            // A group that never received an effect has a null list, but its title row has already
            // been added.
            if (effects == null) {
                continue;
            }

            for (OnlineEffect effect : effects) {
                // 顶部滚动广告
                if (effect.getMobileBanner().equals("1")) {
                    bannerItem.getEffects().add(effect);
                }

                EffectListItem item = new EffectListItem();
                item.setType(ItemType.NORMAL);
                item.setEffect(effect);
                items.add(item);
            }
        }
    }

    public List<EffectListItem> getItems() {
        return items;
    }
}
