package photogrid.photoeditor.sticker;

/** The Class StickerTypes. Holds the different sticker types. */
public class StickerTypes {

    /** The Enum StickerType.Constant definitions of different type of stickers */
    public enum StickerType {
        /** The stickerall.All the type of stickers */
        STICKERALL,
        /** The sticker1.stickers from type 1 */
        STICKER1,
        /** The sticker2.stickers from type 2 */
        STICKER2,
        /** The sticker3.stickers from type 3 */
        STICKER3,
        /** The sticker4.stickers from type 4 */
        STICKER4,
        /** The sticker5.stickers from type 5 */
        STICKER5,
        /** The sticker6.stickers from type 6 */
        STICKER6,
        /** The sticker7.stickers from type 7 */
        STICKER7,
        /** The sticker8.stickers from type 8 */
        STICKER8,

        /** The online stickers */
        ONLINE



    }
}
