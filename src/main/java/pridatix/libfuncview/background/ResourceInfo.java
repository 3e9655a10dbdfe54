/*
 * Plain holder for one group's info.json. fastjson fills it through its private fields, and it is
 * read only through its three getters.
 */
package pridatix.libfuncview.background;

public class ResourceInfo{
    /**
     * 模板组名称
     * */
    private String name;

    /**
     * 模板组显示内容
     * */
    private String showText;

    /**
     * 模板组内图片的显示类型，按原比例显示or填充显示
     * */
    private int scaleType;

    public String getName() {
        return name;
    }

    public int getScaleType() {
        return scaleType;
    }

    public String getShowText() {
        return showText;
    }
}
