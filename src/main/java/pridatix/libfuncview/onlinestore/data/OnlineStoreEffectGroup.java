package pridatix.libfuncview.onlinestore.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One pack of the effect store: item 0 is the pack's header, the others are its effects.
 */
public class OnlineStoreEffectGroup {
    private final List<OnlineStoreEffectItem> items = new ArrayList<>();

    public List<OnlineStoreEffectItem> getItems() {
        return items;
    }
}
