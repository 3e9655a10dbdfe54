/*
 * Builds, once per bitmap, every filter item shown in the bars plus one group item per filter
 * family, from three tables read with the same group index. All items are given one shared
 * thumbnail as their source. The flat filter list holds every group's items back to back in table
 * order, and each group records the index of its first item in that list, so a group row can
 * scroll the filter row to it. Labels come from the filter type's name with the group's prefix cut
 * off, except the no-filter item, which shows the first group's name. The first group starts
 * selected.
 */
package pridatix.libfuncview.filterbar;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import photogrid.photoeditor.instafiltergpu.GPUFilterType;
import photogrid.photoeditor.sysresource.ResourceItem;
import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * The filters the bars offer, in groups. Items with strength are GpuFilterItems (rendered at
 * their strength), otherwise FilterIconItems; all show the filter drawn on the bitmap.
 */
public class FilterGroupProvider {

    /**
     * GROUP_NAMES, GROUP_PREFIXES and GROUPS are all read with the same index g, so they must keep
     * the same length and order; adding a group means adding an entry to each.
     */
    private static final int[] GROUP_NAMES = {R.string.filter_group_original, R.string.filter_group_film,
            R.string.filter_group_cinema, R.string.filter_group_classic, R.string.filter_group_lomo, R.string.filter_group_season,
            R.string.filter_group_sweet, R.string.filter_group_fade, R.string.filter_group_retro,
            R.string.filter_group_food, R.string.filter_group_halo};
    /**
     * A prefix must be a leading part of every type name in its group, since label() cuts exactly
     * prefix.length() characters; "" keeps the whole name, as in the classic group, and a prefix
     * without underscore such as "LOMO" leaves only the number, so LOMO12 shows "12".
     */
    private static final String[] GROUP_PREFIXES = {"", "FILM_", "FILM_", "", "LOMO", "SEASON_", "SWEET_", "FADE_", "RETRO_", "FOOD_", "HALO"};
    /**
     * Order within a row is the order in the filter row, and the order of the rows fixes each
     * group's start position.
     */
    private static final GPUFilterType[][] GROUPS = {
            {GPUFilterType.NOFILTER},
            {GPUFilterType.FILM_A4, GPUFilterType.FILM_A5, GPUFilterType.FILM_A6, GPUFilterType.FILM_ADEN,
                    GPUFilterType.FILM_B1, GPUFilterType.FILM_B5, GPUFilterType.FILM_CREMA, GPUFilterType.FILM_HB1,
                    GPUFilterType.FILM_LUDWIG, GPUFilterType.FILM_M5, GPUFilterType.FILM_SLUMBER,
                    GPUFilterType.FILM_T1, GPUFilterType.FILM_X1},
            {GPUFilterType.FILM_16, GPUFilterType.FILM_3, GPUFilterType.FILM_B_VOL, GPUFilterType.FILM_CARINA,
                    GPUFilterType.FILM_CLASSIC_BLUE, GPUFilterType.FILM_COOL_BREEZE, GPUFilterType.FILM_COOLER,
                    GPUFilterType.FILM_CP_12, GPUFilterType.FILM_FREE_SPIRIT, GPUFilterType.FILM_GREY_LIGHT,
                    GPUFilterType.FILM_LUST, GPUFilterType.FILM_PAPRIKA, GPUFilterType.FILM_PREMIUM_6,
                    GPUFilterType.FILM_PREMIUM_19, GPUFilterType.FILM_PREMIUM_31, GPUFilterType.FILM_RENDEZVOUS,
                    GPUFilterType.FILM_18, GPUFilterType.FILM_NIGHT_FATE_2, GPUFilterType.FILM_NIGHT_FATE_3,
                    GPUFilterType.FILM_NIGHT_FATE_6, GPUFilterType.FILM_TONING_EVOLUTION,
                    GPUFilterType.FILM_TONING_HAZARD, GPUFilterType.FILM_TONING_RUST,
                    GPUFilterType.FILM_TONING_URBAN_CRIMINAL, GPUFilterType.FILM_VINTAGE_MADE_SIMPLE,
                    GPUFilterType.FILM_WARM_TONES},
            {GPUFilterType.AMARO, GPUFilterType.MAYFAIR, GPUFilterType.RISE, GPUFilterType.HUDSON,
                    GPUFilterType.VALENCIA, GPUFilterType.XPRO2, GPUFilterType.SIERRA, GPUFilterType.WILLOW,
                    GPUFilterType.LOFI, GPUFilterType.EARLYBIRD, GPUFilterType.SUTRO, GPUFilterType.TOASTER,
                    GPUFilterType.BRANNAN, GPUFilterType.INKWELL, GPUFilterType.WALDEN, GPUFilterType.HEFE,
                    GPUFilterType.NASHVILLE, GPUFilterType.KELVIN},
            {GPUFilterType.LOMO1, GPUFilterType.LOMO2, GPUFilterType.LOMO3, GPUFilterType.LOMO4,
                    GPUFilterType.LOMO5, GPUFilterType.LOMO6, GPUFilterType.LOMO7, GPUFilterType.LOMO8,
                    GPUFilterType.LOMO9, GPUFilterType.LOMO10, GPUFilterType.LOMO11, GPUFilterType.LOMO12,
                    GPUFilterType.LOMO13, GPUFilterType.LOMO14, GPUFilterType.LOMO15, GPUFilterType.LOMO16,
                    GPUFilterType.LOMO17, GPUFilterType.LOMO18, GPUFilterType.LOMO19, GPUFilterType.LOMO20,
                    GPUFilterType.LOMO21, GPUFilterType.LOMO22, GPUFilterType.LOMO23, GPUFilterType.LOMO24,
                    GPUFilterType.LOMO25, GPUFilterType.LOMO26, GPUFilterType.LOMO27, GPUFilterType.LOMO28,
                    GPUFilterType.LOMO30},
            {GPUFilterType.SEASON_SPRING_GLORIOUS_BABY, GPUFilterType.SEASON_SPRING_BLOSSOM,
                    GPUFilterType.SEASON_SPRING_LIGHT, GPUFilterType.SEASON_SUMMER_CLASSIC,
                    GPUFilterType.SEASON_SUMMER_INDIAN, GPUFilterType.SEASON_SUMMER_DAY,
                    GPUFilterType.SEASON_AUTUMN_DAWOOD_HAMADA, GPUFilterType.SEASON_AUTUMN_GENTLE,
                    GPUFilterType.SEASON_AUTUMN_PREMIUM, GPUFilterType.SEASON_WINTER_ICED,
                    GPUFilterType.SEASON_WINTER_SNAPPY_BABY, GPUFilterType.SEASON_WINTER_SOFT_BROWN},
            {GPUFilterType.SWEET_PREMIUM, GPUFilterType.SWEET_ACTION, GPUFilterType.SWEET_CERULEAN_BLUE,
                    GPUFilterType.SWEET_DEEP_PURPLE, GPUFilterType.SWEET_HAZY_TEAL, GPUFilterType.SWEET_LAVENDER_HAZE,
                    GPUFilterType.SWEET_MAGENTA, GPUFilterType.SWEET_MORNING_GLOW, GPUFilterType.SWEET_PRIMUEM,
                    GPUFilterType.SWEET_ROMANCE, GPUFilterType.SWEET_RUSTY_TINT, GPUFilterType.SWEET_SO_COOL,
                    GPUFilterType.SWEET_SWEET, GPUFilterType.SWEET_SWEETFALLEMBRACE, GPUFilterType.SWEET_WAKE_UP,
                    GPUFilterType.SWEET_CUSTOM_CLEAN_LIGHT},
            {GPUFilterType.FADE_BEAUTIFULLY, GPUFilterType.FADE_COOL_HAZE, GPUFilterType.FADE_CUSTOM_CLEAN_LIGHT,
                    GPUFilterType.FADE_DARK_DESATURATE, GPUFilterType.FADE_DIFFUSED_MATTE, GPUFilterType.FADE_EVERYDAY,
                    GPUFilterType.FADE_LIME, GPUFilterType.FADE_LUCID, GPUFilterType.FADE_RETRO,
                    GPUFilterType.FADE_WHITE_WASH},
            {GPUFilterType.RETRO_PS, GPUFilterType.RETRO_A_VOL_1, GPUFilterType.RETRO_A_VOL_2,
                    GPUFilterType.RETRO_A_VOL_3, GPUFilterType.RETRO_A_VOL_4, GPUFilterType.RETRO_A_VOL_12,
                    GPUFilterType.RETRO_A_VOL_20, GPUFilterType.RETRO_A_VOL_22, GPUFilterType.RETRO_AMBITIOUS,
                    GPUFilterType.RETRO_BRISK, GPUFilterType.RETRO_C_VOL_2, GPUFilterType.RETRO_C_VOL_8,
                    GPUFilterType.RETRO_C_VOL_13, GPUFilterType.RETRO_CHESTNUT_BROWN, GPUFilterType.RETRO_CP_24,
                    GPUFilterType.RETRO_DELICATE_BROWN, GPUFilterType.RETRO_FLASH_BACK, GPUFilterType.RETRO_PREMIUM,
                    GPUFilterType.RETRO_3, GPUFilterType.RETRO_17, GPUFilterType.RETRO_ROYAL,
                    GPUFilterType.RETRO_NIGHT_FATE, GPUFilterType.RETRO_SPIRITED, GPUFilterType.RETRO_VINTAGE},
            {GPUFilterType.FOOD_ADJUST_TONE_COOL_SHADOWS, GPUFilterType.FOOD_BRIGHTEN_MIDTONES,
                    GPUFilterType.FOOD_CALI, GPUFilterType.FOOD_CONTRAST_HIGH_KEY,
                    GPUFilterType.FOOD_DETAILS_PAINT_IN_SATURATION, GPUFilterType.FOOD_FIRST_CLASS,
                    GPUFilterType.FOOD_GEMMA, GPUFilterType.FOOD_ICE, GPUFilterType.FOOD_LUCIANA,
                    GPUFilterType.FOOD_ORTON, GPUFilterType.FOOD_PRETTY_PEEPERS, GPUFilterType.FOOD_RESTORE_COLOR},
            {GPUFilterType.HALO1, GPUFilterType.HALO2, GPUFilterType.HALO3, GPUFilterType.HALO4,
                    GPUFilterType.HALO5, GPUFilterType.HALO6, GPUFilterType.HALO7}};

    /**
     * Longest side of the shared thumbnail, in pixels.
     */
    private static final int THUMBNAIL_SIZE = 160;

    private final List<ResourceItem> groupItems = new ArrayList<>();
    private final List<ResourceItem> filterItems = new ArrayList<>();

    /**
     * Same as asking for items with strength.
     */
    public FilterGroupProvider(Context context, Bitmap bitmap) {
        this(context, bitmap, true);
    }

    /**
     * With withStrength true each item is a GpuFilterItem, otherwise a plain FilterIconItem; both
     * are set up the same way.
     */
    public FilterGroupProvider(Context context, Bitmap bitmap, boolean withStrength) {
        // One scaled copy serves all items, whatever the size of the source bitmap.
        Bitmap thumbnail = thumbnail(bitmap);
        for (int g = 0; g < GROUPS.length; g++) {
            List<ResourceItem> items = new ArrayList<>();
            for (GPUFilterType type : GROUPS[g]) {
                FilterIconItem item = withStrength ? new GpuFilterItem() : new FilterIconItem();
                item.setContext(context);
                item.setFilterType(type);
                item.setSourceBitmap(thumbnail);
                item.setIconType(ResourceItem.IconType.FILTERED);
                item.setName(type.name());
                // NOFILTER has no group prefix to strip, so it is labelled with the first group's
                // name.
                item.setShowText(type == GPUFilterType.NOFILTER ? context.getString(GROUP_NAMES[0]) : label(type, GROUP_PREFIXES[g]));
                items.add(item);
            }
            // filterItems.size() before the addAll below is the count of all earlier groups'
            // items; e.g. the first group has one item and the second thirteen, so the second
            // starts at 1 and the third at 14.
            FilterGroup group = new FilterGroup(context.getString(GROUP_NAMES[g]), filterItems.size(), items);
            group.setContext(context);
            groupItems.add(group);
            // Appending only after the group is made keeps its recorded start pointing at its own
            // first item.
            filterItems.addAll(items);
        }
        ((FilterGroup) groupItems.get(0)).setSelected(true);
    }

    /** All thumbnails are drawn from one copy at most THUMBNAIL_SIZE pixels on its longer side. */
    private static Bitmap thumbnail(Bitmap bitmap) {
        // Capped at 1 so small bitmaps are never enlarged; e.g. 4000x3000 gives 160 / 4000 = 0.04
        // and a 160x120 thumbnail.
        float scale = Math.min(1f, (float) THUMBNAIL_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Each side is kept at least 1 pixel, since createScaledBitmap rejects zero; e.g. 4000x10
        // scales its height to 0.4, which rounds to 0 and is raised to 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** The type's name without its group prefix, in words: SEASON_SPRING_LIGHT gives "Spring Light". */
    private static String label(GPUFilterType type, String prefix) {
        // Relies on the name starting with prefix; e.g. FILM_CLASSIC_BLUE with "FILM_" leaves
        // CLASSIC_BLUE.
        String name = type.name().substring(prefix.length());
        StringBuilder label = new StringBuilder();
        // Each underscore-separated piece becomes one word of the label.
        for (String word : name.split("_")) {
            // Empty pieces from doubled or edge underscores are skipped, so no extra spaces
            // appear.
            if (word.isEmpty()) {
                continue;
            }
            if (label.length() > 0) {
                label.append(' ');
            }
            // The first character stays as it is in the name and the rest is lower-cased: CLASSIC
            // becomes Classic, XPRO2 becomes Xpro2, and a digits-only piece such as 12 is
            // unchanged.
            label.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        // A name that is nothing but the prefix gives an empty label.
        return label.toString();
    }

    /**
     * The live list rather than a copy; FilterBar casts its entries to FilterGroup.
     */
    public List<ResourceItem> getGroupItems() {
        return groupItems;
    }

    /**
     * Also the live list; its positions are what the groups' start positions refer to.
     */
    public List<ResourceItem> getFilterItems() {
        return filterItems;
    }
}
