package com.mirino.libstickercollage.statplus.base;

import com.mirino.libstickercollage.statplus.loader.StickerPackLoader;

import pridatix.libfuncview.onlinestore.util.OnlineStoreChecker;

/**
 * A group of stickers: a preset one from the assets (folder, letter) or a packaged one offered
 * online (icon, banner, zip of data_number chunks). A packaged group is downloaded and unzipped
 * into its directory, "<store dir>/.material/statplus/<name>/", as data.zip and data/<i>.data.
 * The chunk loader is transient, so a group can travel in an Intent.
 */
public class StickerGroup extends ResourceGroup<LocalStickerItem> {
    private String image;
    private long dataSize;
    private String dataZip;
    private String icon;
    private String banner;
    private String thumbs;
    private int chunkCount;
    private int sortNum;
    private String folder;
    private String letter;
    private String directory;
    private transient StickerPackLoader chunkLoader;

    public void setImage(String image) {
        this.image = image;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public String getDataZip() {
        return dataZip;
    }

    public void setDataZip(String dataZip) {
        this.dataZip = dataZip;
    }

    public String getIconUrl() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBannerUrl() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public int getChunkCount() {
        return chunkCount;
    }

    public void setChunkCount(int chunkCount) {
        this.chunkCount = chunkCount;
    }

    /**
     * Number of stickers in the group.
     */
    public int getCount() {
        return chunkCount;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * The prefix of the group's sticker names: the letter of a preset group ("E" gives "E1"...).
     */
    public String getId() {
        return letter;
    }

    public boolean isOnline() {
        return isPackaged();
    }

    /**
     * The preview of a preset group, as an address Glide reads from the assets.
     */
    public String getLocalIcon() {
        return "file:///android_asset/" + getPreviewPath();
    }

    /**
     * Ends with "/". Worked out once, while the group still has its Context.
     */
    public String getDirectory() {
        if (directory == null && getContext() != null) {
            directory = OnlineStoreChecker.getStoreDir(getContext()) + "/.material/statplus/" + getName() + "/";
        }
        return directory;
    }

    public StickerPackLoader getStickerLoader() {
        return chunkLoader;
    }

    public void setChunkLoader(StickerPackLoader chunkLoader) {
        this.chunkLoader = chunkLoader;
    }
}
