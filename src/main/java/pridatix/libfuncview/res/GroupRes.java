package pridatix.libfuncview.res;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.PrefsUtil;

/** A named group of resources (a background pack, a sticker pack) shown as one entry in bars and settings. */
public class GroupRes extends ResourceItem {

    /** Built in (assets) or downloaded. */
    public enum GroupType {
        ASSERT, ONLINE
    }

    private final List<ResourceItem> list_res = new ArrayList<>();
    private GroupType groupType;
    private String olFilePath;
    private int order;
    private long lastModified;

    public GroupRes(Context context) {
        this.context = context;
    }

    public void addRes(ResourceItem res) {
        list_res.add(res);
    }

    public List<ResourceItem> getList_res() {
        return list_res;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }

    public String getOlFilePath() {
        return olFilePath;
    }

    public void setOlFilePath(String olFilePath) {
        this.olFilePath = olFilePath;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /** The order saved for this group's name in the orderKey preferences (0 when none is saved); set the name first. */
    public void setOrder(String orderKey) {
        String v = PrefsUtil.get(context, orderKey, getName());
        order = v != null && v.matches("-?\\d{1,9}") ? Integer.parseInt(v) : 0;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
