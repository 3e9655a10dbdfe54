/*
 * Supplies the eight crop-ratio items, with icons from the "crop" asset folder such as
 * crop/crop_1to1.png.
 */
package pridatix.snap.resource;

import android.content.Context;

/**
 * The crop ratios, by the names CropBar switches on.
 */
public class CropRatioResManager extends AssetResManager {
    private static final String[][] RATIOS = {
            {"crop_ori", "Original"}, {"crop_free", "Free"}, {"crop_gold", "0.618"}, {"crop_1to1", "1:1"},
            {"crop_4to3", "4:3"}, {"crop_3to4", "3:4"}, {"crop_16to9", "16:9"}, {"crop_9to16", "9:16"}};

    public CropRatioResManager(Context context) {
        super(context, "crop", RATIOS);
    }
}
