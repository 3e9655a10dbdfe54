/*
 * Stand-in for the phone's MediaStore provider (authority "media"), which Robolectric does not have.
 * It lists the image files under the folder named by the system property "collage.photos.dir" (each
 * folder holding images is one album, a MediaStore "bucket") as the rows of
 * content://media/external/images/media, with the MediaStore image columns the app reads
 * (_id, _data, bucket_id, bucket_display_name, datetaken, orientation, ...); a row's Uri
 * (.../media/<id>) answers queries for that row and opens its file. insert/update/delete work on the
 * rows. The folder is read again on each query of the whole table.
 * Not in the manifest: tests and the start command register it with
 *   Robolectric.setupContentProvider(FolderMediaProvider.class, "media");
 */
package host.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FolderMediaProvider extends ContentProvider {
    public static final String DIR_PROPERTY = "collage.photos.dir";
    private static final int IMAGES = 1, IMAGE_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "external/images/media", IMAGES);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/images/media/#", IMAGE_ID);
    }
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The table is in memory, so rows added through insert and every _id are gone once the
        // provider shuts down or the process ends, unlike the phone's media database, which keeps
        // them.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, _size INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
                + " datetaken INTEGER, date_added INTEGER, date_modified INTEGER, orientation INTEGER)");
        return true;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    private synchronized void readFolder() {
        String dir = System.getProperty(DIR_PROPERTY);
        List<File> files = new ArrayList<>();
        if (dir != null) collect(new File(dir), files);
        Collections.sort(files);
        Cursor c = db.query("images", new String[]{"_id", "_data"}, null, null, null, null, null);
        while (c.moveToNext()) {
            if (!new File(c.getString(1)).isFile()) db.delete("images", "_id=?", new String[]{c.getString(0)});
        }
        c.close();
        for (File f : files) db.insertWithOnConflict("images", null, describe(f), SQLiteDatabase.CONFLICT_IGNORE);
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) collect(f, out);
            else if (mimeType(f.getName()) != null) out.add(f);
        }
    }

    private static String mimeType(String name) {
        String n = name.toLowerCase(Locale.US);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".bmp")) return "image/bmp";
        return null;
    }

    private static ContentValues describe(File f) {
        ContentValues v = new ContentValues();
        String name = f.getName();
        File parent = f.getAbsoluteFile().getParentFile();
        v.put("_data", f.getAbsolutePath());
        v.put("_display_name", name);
        v.put("title", name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        v.put("mime_type", mimeType(name));
        v.put("_size", f.length());
        v.put("bucket_id", String.valueOf(parent.getAbsolutePath().toLowerCase(Locale.US).hashCode()));
        v.put("bucket_display_name", parent.getName());
        // datetaken is the file's modification time here, and date_added is that time in seconds,
        // whereas the phone's media scanner takes datetaken from the image's EXIF date when
        // present and sets date_added when the file enters its database.
        v.put("datetaken", f.lastModified());
        v.put("date_added", f.lastModified() / 1000);
        v.put("date_modified", f.lastModified() / 1000);
        v.put("orientation", orientation(f));
        return v;
    }

    private static int orientation(File f) {
        try {
            switch (new ExifInterface(f.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private String where(Uri uri, String selection) {
        int match = MATCHER.match(uri);
        if (match == IMAGES) return selection;
        if (match == IMAGE_ID) return DatabaseUtils.concatenateWhere(selection, "_id=?");
        throw new IllegalArgumentException("Unknown Uri " + uri);
    }

    private String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (MATCHER.match(uri) != IMAGE_ID) return selectionArgs;
        return DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String w = where(uri, selection);
        if (MATCHER.match(uri) == IMAGES) readFolder();
        return db.query("images", projection, w, whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        if (MATCHER.match(uri) == IMAGES) return "vnd.android.cursor.dir/image";
        return DatabaseUtils.stringForQuery(db, "SELECT mime_type FROM images WHERE " + where(uri, null), whereArgs(uri, null));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != IMAGES) throw new IllegalArgumentException("Unknown Uri " + uri);
        ContentValues v = describe(new File(values.getAsString("_data")));
        v.putAll(values);
        // No change is reported to observers here, while the phone's media provider notifies them
        // after insert, update and delete.
        long id = db.insert("images", null, v);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("images", values, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("images", where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != IMAGE_ID) throw new FileNotFoundException(uri.toString());
        Cursor c = db.query("images", new String[]{"_data"}, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, null);
        String path = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        if (path == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }
}
