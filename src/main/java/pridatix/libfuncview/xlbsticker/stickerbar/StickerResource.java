/*
 * A sticker element that keeps its own name; setGroupPath stores the given group name in this
 * class's imageFileName field.
 */
package pridatix.libfuncview.xlbsticker.stickerbar;

import photogrid.photoeditor.sysresource.BaseElement;

public class StickerResource extends BaseElement {
    private String name;
    private String imageFileName;

    public void setGroupPath(String groupName) {
        this.imageFileName=groupName;
    }

    @Override
    public String getName() {
        return name;
    }
    @Override
    public void setName(String name) {
        this.name = name;
    }

}
