/*
 * A cell of an effect's detail list; its type selects the big banner image, the title text or a
 * normal icon.
 */
package pridatix.libfuncview.effect.onlinestore.model;

import photogrid.photoeditor.sysresource.ResourceItem;

public class EffectListCell extends ResourceItem {
    private CellType cellType;

    public CellType getCellType() {
        return cellType;
    }

    public void setCellType(CellType type) {
        this.cellType = type;
    }

    public enum CellType {
        BIGIMAGE, TITLE, NORMAL
    }
}
