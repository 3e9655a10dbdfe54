package photogrid.photoeditor.sysservice;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the images of the media library off the UI thread and hands them, grouped into albums
 * (buckets), to the listener on the main thread. Albums are ordered by their newest photo, photos
 * newest first; no album is empty. No provider or no images give an empty list.
 */
public class PSSImageMediaScanner {
    public interface OnScanListener {
        void onScanned(List<List<PSSImageMediaItem>> albums);
    }

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION};

    public static void scan(Context context, final OnScanListener listener) {
        final Context app = context.getApplicationContext();
        new AsyncTask<Void, Void, List<List<PSSImageMediaItem>>>() {
            @Override
            protected List<List<PSSImageMediaItem>> doInBackground(Void... voids) {
                return query(app);
            }

            @Override
            protected void onPostExecute(List<List<PSSImageMediaItem>> albums) {
                listener.onScanned(albums);
            }
        }.execute();
    }

    public static List<List<PSSImageMediaItem>> query(Context context) {
        Map<String, List<PSSImageMediaItem>> buckets = new LinkedHashMap<>();
        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.Media._ID + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                String path = c.getString(1);
                String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)).toString();
                String bucket = c.getString(2);
                List<PSSImageMediaItem> album = buckets.get(bucket);
                if (album == null) {
                    album = new ArrayList<>();
                    buckets.put(bucket, album);
                }
                album.add(new PSSImageMediaItem(uri, path, c.getString(3), c.getInt(4)));
            }
            c.close();
        }
        return new ArrayList<>(buckets.values());
    }
}
