/*
 * Builds the fixed catalogue of mosaic styles: blur, plain mosaic, three custom brushes that each
 * name a brush image, and six multi-bitmap styles whose bitmap files are listed from asset
 * folders. The constructor fills the list in display order. It uses createItem for entries with a
 * single image and createAssetItem for folder-based entries, and getItems hands the entries out as
 * plain resource items.
 */
package pridatix.libfuncview.masicview;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.sysresource.ResourceItem;

public class MosaicItemList{

    private Context context;

    private List<MosaicItem> items;

    /**
     * Returns a new list on each call, holding the same MosaicItem objects typed as ResourceItem;
     * a MosaicAdapter given this list marks position 0, the blur entry, as selected by default.
     */
    public List<ResourceItem> getItems(){
        List<ResourceItem> result = new ArrayList<>();
        for(MosaicItem item:items){
            result.add(item);
        }
        return result;
    }

    public MosaicItemList(Context context) {
        super();
        // context must be assigned before the items are built, because createAssetItem reads the
        // asset folders through it.
        this.context = context;
        items = new ArrayList<>();
        /*Blur*/
        items.add(createItem("blur", "blur",
                "mosaic/001blur.png", "", MosaicTypes.MosaicKind.BLUR));
        /*Mosaic*/
        items.add(createItem("normal", "mosaic",
                "mosaic/002mosaic.png", "", MosaicTypes.MosaicKind.NORMAL));
        /*Custom brush 1*/
        items.add(createItem("style1_01", "K01",
                "mosaic/003style1.png", "mosaic/paint_001.png", MosaicTypes.MosaicKind.CUSTOM));
        /*Custom brush 2*/
        items.add(createItem("style1_02", "K02",
                "mosaic/004style2.png", "mosaic/paint_002.png", MosaicTypes.MosaicKind.CUSTOM));
        /*Custom brush 3*/
        items.add(createItem("style1_03", "K03",
                "mosaic/005style3.png", "mosaic/paint_003.png", MosaicTypes.MosaicKind.CUSTOM));
        /*Multi-bitmap styles*/
        items.add(createAssetItem("style3_01", "mosaic/bitmaps/group/star.png",
                "mosaic/bitmaps/star", MosaicTypes.MosaicKind.MULTIBITMAP));
        items.add(createAssetItem("style3_02", "mosaic/bitmaps/group/tietie.png",
                "mosaic/bitmaps/tietie", MosaicTypes.MosaicKind.MULTIBITMAP));
        items.add(createAssetItem("style3_03", "mosaic/bitmaps/group/xinxin.png",
                "mosaic/bitmaps/xinxin", MosaicTypes.MosaicKind.MULTIBITMAP));
        items.add(createAssetItem("style3_04", "mosaic/bitmaps/group/xinxindiandian.png",
                "mosaic/bitmaps/xinxindiandian", MosaicTypes.MosaicKind.MULTIBITMAP));
        items.add(createAssetItem("style3_05", "mosaic/bitmaps/group/xuehua.png",
                "mosaic/bitmaps/xuehua", MosaicTypes.MosaicKind.MULTIBITMAP));
        items.add(createAssetItem("style3_06", "mosaic/bitmaps/group/yanhua.png",
                "mosaic/bitmaps/yanhua", MosaicTypes.MosaicKind.MULTIBITMAP));
    }

    /**
     * The blur and plain mosaic entries pass an empty image name; the custom brushes pass their
     * brush image.
     */
    private MosaicItem createItem(String name, String showText, String icon, String image, MosaicTypes.MosaicKind type) {
        MosaicItem item = new MosaicItem();
        item.setName(name);
        item.setIconFileName(icon);
        item.setIconType(ResourceItem.IconType.ASSERT);
        item.setImageFileName(image);
        item.setImageType(ResourceItem.IconType.ASSERT);
        item.setType(type);
        item.setShowText(showText);
        return item;
    }

    /**
     * Sets no image file name; the item's bitmaps come from the asset folder instead.
     */
    private MosaicItem createAssetItem(String name, String icon, String foldPath, MosaicTypes.MosaicKind type) {
        MosaicItem item = new MosaicItem();
        item.setName(name);
        item.setIconFileName(icon);
        item.setIconType(ResourceItem.IconType.ASSERT);
        item.setType(type);
        try {
            // Collect the asset paths of every bitmap in the folder
            String[] files = context.getAssets().list(foldPath);
            // AssetManager.list returns bare file names, so the folder is prefixed: folder
            // mosaic/bitmaps/star with entry a.png becomes mosaic/bitmaps/star/a.png. An empty
            // folder gives an empty array, which is stored unchanged.
            if (files != null && files.length > 0) {
                for (int i = 0;i<files.length;i++){
                    files[i] = foldPath +"/"+files[i];
                }
            }
            item.setFiles(files);
        } catch (IOException e) {
            // If listing fails, files stays null and the item is still returned without paths.
            e.printStackTrace();
        }
        return item;
    }

}
