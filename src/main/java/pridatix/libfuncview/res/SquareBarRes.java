package pridatix.libfuncview.res;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.sysresource.ResourceItem;

/** A bar entry that cycles through its own sub-resources, one step per click. */
public class SquareBarRes extends ResourceItem {
    private final List<ResourceItem> resList = new ArrayList<>();
    private int current_index;

    public void addRes(ResourceItem res) {
        resList.add(res);
    }

    public ResourceItem getCurrentRes() {
        return resList.get(current_index);
    }

    public int getCurrent_index() {
        return current_index;
    }

    public void movetonextRes() {
        current_index = (current_index + 1) % resList.size();
    }
}
