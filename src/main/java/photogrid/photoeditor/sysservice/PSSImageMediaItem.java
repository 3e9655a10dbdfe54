package photogrid.photoeditor.sysservice;

import android.net.Uri;

/**
 * One image of the phone's media library: its content Uri (as a string), file path, album and
 * the rotation in degrees that shows it upright.
 */
public class PSSImageMediaItem {
    private final String uri;
    private final String path;
    private final String albumName;
    private final int orientation;

    public PSSImageMediaItem(String uri, String path, String albumName, int orientation) {
        this.uri = uri;
        this.path = path;
        this.albumName = albumName;
        this.orientation = orientation;
    }

    public String getUri() {
        return uri;
    }

    public Uri getImgUri() {
        return Uri.parse(uri);
    }

    public String getPath() {
        return path;
    }

    public String getAlbumName() {
        return albumName;
    }

    public int getOrientation() {
        return orientation;
    }
}
