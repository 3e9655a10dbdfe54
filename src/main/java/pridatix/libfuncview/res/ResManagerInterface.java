/*
 * Contract a resource manager fulfils: an order key, the list of resource groups and the path of
 * online resources.
 */
package pridatix.libfuncview.res;

import java.util.List;

/**
 素材管理的接口
 */
public interface ResManagerInterface {

    String getOrderKey();

    // group的列表
    List<GroupRes> getResGroupList();

    // 外置素材的path
    String getOnlineResPath();
}
