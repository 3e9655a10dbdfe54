package photogrid.photoeditor.sticker;

import android.content.Context;

/**
 * Lazily builds one shared StickerSet per sticker type and keeps it in static fields for later
 * calls.
 */
public class StickerManager {

    /** The sticker1.Contains stickers of type 1 */
    private static StickerSet sticker1;

    /** The sticker2.Contains stickers of type 2 */
    private static StickerSet sticker2;

    /** The sticker3.Contains stickers of type 3 */
    private static StickerSet sticker3;

    /** The sticker4.Contains stickers of type 4 */
    private static StickerSet sticker4;

    /** The sticker5.Contains stickers of type 5 */
    private static StickerSet sticker5;

    /** The allstickers.Contains all types of stickers available for process */
    private static StickerSet allStickers;

    /**
     * Gets the sticker set.An instance or singleton instance of {@link StickerSet} based on {@link StickerTypes.StickerType} is returned
     *
     * @param application the application
     * @param stickerType the sticker type
     * @return the sticker set
     */
    public static StickerSet getSticker(Context application,
                                        StickerTypes.StickerType stickerType) {
        // Only the application context is passed on, never the caller's activity, since the result
        // is cached statically.
        Context context = application.getApplicationContext();
        if (stickerType == StickerTypes.StickerType.STICKERALL) {
            // A cached set is rebuilt when missing or empty, so an empty load is retried on the
            // next call.
            if (allStickers == null || allStickers.size() <= 0) {
                allStickers = new StickerSet(context, stickerType);
            }
            return allStickers;

        } else if (stickerType == StickerTypes.StickerType.STICKER1) {
            if (sticker1 == null || sticker1.size() <= 0) {
                sticker1 = new StickerSet(context, stickerType);
            }
            return sticker1;

        } else if (stickerType == StickerTypes.StickerType.STICKER2) {
            if (sticker2 == null || sticker2.size() <= 0) {
                sticker2 = new StickerSet(context, stickerType);
            }
            return sticker2;

        } else if (stickerType == StickerTypes.StickerType.STICKER3) {
            if (sticker3 == null || sticker3.size() <= 0) {
                sticker3 = new StickerSet(context, stickerType);
            }
            return sticker3;

        } else if (stickerType == StickerTypes.StickerType.STICKER4) {
            if (sticker4 == null || sticker4.size() <= 0) {
                sticker4 = new StickerSet(context, stickerType);
            }
            return sticker4;
        } else if (stickerType == StickerTypes.StickerType.STICKER5) {
            if (sticker5 == null || sticker5.size() <= 0) {
                sticker5 = new StickerSet(context, stickerType);
            }
            return sticker5;

        }

        // STICKER6 to STICKER8 and ONLINE have no branch here and get null.
        return null;
    }


}
