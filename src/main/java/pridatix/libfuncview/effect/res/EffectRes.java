package pridatix.libfuncview.effect.res;

import pridatix.libfuncview.filterbar.GpuFilterItem;

/**
 * One effect of an effect group: a GPU filter at a strength, with the picture rotated by rotation
 * degrees. A downloaded effect lives in its own folder (olFilePath).
 */
public class EffectRes extends GpuFilterItem {
    private String groupName;
    private String olFilePath;
    private int rotation;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOlFilePath() {
        return olFilePath;
    }

    public void setOlFilePath(String olFilePath) {
        this.olFilePath = olFilePath;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
