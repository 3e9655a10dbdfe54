/*
 * Chooses one of two fixed tool lists and passes it, with the icon folder "bottom", to the shared
 * item builder.
 */
package pridatix.snap.resource;

import android.content.Context;

/**
 * The editor's bottom tools. Item names are the keys SnapPicMain2Activity switches on; body mode
 * lists the body tools first.
 */
public class BottomBarResManager extends AssetResManager {
    /**
     * Rows become items in this order.
     */
    private static final String[][] NORMAL = {
            {"filter", "Filter"}, {"effect", "Effect"}, {"crop", "Crop"}, {"square", "Square"}, {"scene", "Scene"},
            {"curve", "Adjust"}, {"slimbody", "Slim"}, {"slimewaist", "Waist"}, {"slime", "Slimmer"}, {"taller", "Taller"},
            {"breast", "Breast"}, {"buttock", "Hip"}, {"facescale", "Face"}, {"mosaic", "Mosaic"}, {"splash", "Splash"},
            {"sticker", "Sticker"}, {"text", "Text"}, {"snap", "Tag"}};
    /**
     * Body mode adds bodyshaper and bodysticker and leaves out effect, square, scene, curve,
     * mosaic, splash, sticker, text and snap.
     */
    private static final String[][] BODY = {
            {"slimbody", "Slim"}, {"slimewaist", "Waist"}, {"slime", "Slimmer"}, {"taller", "Taller"}, {"breast", "Breast"},
            {"buttock", "Hip"}, {"facescale", "Face"}, {"bodyshaper", "Shape"}, {"bodysticker", "Sticker"},
            {"filter", "Filter"}, {"crop", "Crop"}};

    /**
     * Each icon is read from bottom/<name>.png, for example bottom/slimbody.png.
     */
    public BottomBarResManager(Context context, boolean isBody) {
        super(context, "bottom", isBody ? BODY : NORMAL);
    }
}
