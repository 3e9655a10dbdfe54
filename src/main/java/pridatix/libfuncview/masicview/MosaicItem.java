/*
 * A resource element that adds a mosaic kind and an array of file paths.
 */
package pridatix.libfuncview.masicview;

import photogrid.photoeditor.sysresource.BaseElement;

public class MosaicItem extends BaseElement {

    private MosaicTypes.MosaicKind type;
    /**
     * Asset paths filled in by MosaicItemList for MULTIBITMAP items; it stays null for the other
     * items that class builds.
     */
    private String[] files;

    public MosaicTypes.MosaicKind getType() {
        return type;
    }

    public void setType(MosaicTypes.MosaicKind type) {
        this.type = type;
    }

    public String[] getFiles() {
        return files;
    }

    public void setFiles(String[] files) {
        this.files = files;
    }

}
