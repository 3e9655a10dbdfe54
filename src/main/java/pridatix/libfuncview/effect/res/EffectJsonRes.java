/*
 * Plain data holder that mirrors one effect entry of the project's JSON. It holds the effect's
 * internal name, display text, owning group name, filter-type enum name kept as a string, and two
 * integers for strength and rotation. Each field has a getter and setter that do no validation.
 */
package pridatix.libfuncview.effect.res;

/**
 * Description: 和项目json文件对应
 */

public class EffectJsonRes {

    private String name;//特效名称
    private String showtext;//特效显示的名称

    private String groupname;//特效组的名字
    /**
     * Kept as text; turning it into a filter type is up to the caller.
     */
    private String gpufiltertype;//特效的枚举名
    /**
     * The setter does not clamp, so values outside 0-100 are stored as given.
     */
    private int strength;//效果的强度0-100
    private int rotation;//图片旋转角度

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowtext() {
        return showtext;
    }

    public void setShowtext(String showtext) {
        this.showtext = showtext;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGpufiltertype() {
        return gpufiltertype;
    }

    public void setGpufiltertype(String gpufiltertype) {
        this.gpufiltertype = gpufiltertype;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
