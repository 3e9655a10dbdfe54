/*
 * Sticker layer content, adding only an index-taking constructor.
 */
package photogrid.photoeditor.sticker;

import photogrid.photoeditor.layeritem.LayerContent;

public class StickerItem extends LayerContent {


    public StickerItem(int index) {
        super(index);
    }
}
