package photogrid.photoeditor.sysresource.manager;

import photogrid.photoeditor.sysresource.ResourceItem;

/** A list of resources served by position. */
public interface ItemSource {
    int getCount();

    ResourceItem getItem(int position);
}
