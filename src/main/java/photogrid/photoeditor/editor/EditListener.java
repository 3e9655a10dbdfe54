/*
 * Receives the outcomes of touch handling on the layers; only the press and select callbacks carry
 * the layer content that was hit.
 */
package photogrid.photoeditor.editor;

import photogrid.photoeditor.layeritem.LayerContent;

/** Touch results reported by LayerController. */
public interface EditListener {
    void onLayerPressed(LayerContent content);

    void onLayerSelected(LayerContent content);

    void onEmptyTouch();

    void onDoubleTap();

    void onDrag();

    void onBorderTouch();
}
