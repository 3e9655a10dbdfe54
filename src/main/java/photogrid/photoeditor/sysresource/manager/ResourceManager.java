package photogrid.photoeditor.sysresource.manager;

import photogrid.photoeditor.sysresource.ResourceItem;

/** A list of resources served by index. */
public interface ResourceManager {
    int getCount();

    ResourceItem getRes(int index);
}
