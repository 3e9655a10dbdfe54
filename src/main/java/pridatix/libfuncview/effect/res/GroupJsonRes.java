/*
 * Data holder for one effect group from the project's JSON: name, display text, declared item
 * count and a unique key, each with a plain getter and setter and no checks.
 */
package pridatix.libfuncview.effect.res;

/**
 * Description: 和项目json文件对应
 */

public class GroupJsonRes {


    private String name;//组名
    private String showtext;//组显示的名称

    /**
     * Stored exactly as read; nothing here compares it with the number of effects actually in the
     * group.
     */
    private int itemcount;//组内的特效数目

    private String group_unique_name;//组的唯一key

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

    public int getItemcount() {
        return itemcount;
    }

    public void setItemcount(int itemcount) {
        this.itemcount = itemcount;
    }

    public String getGroup_unique_name() {
        return group_unique_name;
    }

    public void setGroup_unique_name(String group_unique_name) {
        this.group_unique_name = group_unique_name;
    }
}
