package photogrid.photoeditor.asset.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.asset.FontResource;
import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * The fonts offered by the text tools, in a fixed order: the text views' typeface lists are filled in
 * this order, so index i is font i everywhere.
 */
public class FontManager {
    private final List<FontResource> fonts = new ArrayList<>();

    public FontManager(Context context) {
        init(context);
    }

    public void init(Context context) {
        fonts.clear();
        fonts.add(createAssetFont("Default", null));
        fonts.add(createAssetFont("Serif", "fonts/DejaVuSerif.ttf"));
        fonts.add(createAssetFont("Mono", "fonts/DejaVuSansMono.ttf"));
    }

    private FontResource createAssetFont(String name, String path) {
        FontResource font = new FontResource();
        font.setName(name);
        font.setFontName(name);
        font.setFontPath(path);
        font.setFontType(ResourceItem.IconType.ASSERT);
        return font;
    }

    public int getCount() {
        return fonts.size();
    }

    public FontResource getRes(int index) {
        return index >= 0 && index < fonts.size() ? fonts.get(index) : null;
    }

    public List<FontResource> getResList() {
        return fonts;
    }
}
