package pridatix.libfuncview.filterbar;

import java.util.List;

import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * One group of the filter row: its name, where its filters start in the flat filter list, and
 * whether it has been shown (selected) since the bar opened.
 */
public class FilterGroup extends ResourceItem {
    private final int startPosition;
    private final List<ResourceItem> items;
    private boolean selected;

    public FilterGroup(String name, int startPosition, List<ResourceItem> items) {
        setName(name);
        setShowText(name);
        this.startPosition = startPosition;
        this.items = items;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public List<ResourceItem> getItems() {
        return items;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
