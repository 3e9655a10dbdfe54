package photogrid.photoeditor.bitmap.storage.save;

import android.net.Uri;

/** Called on the main thread when ImageSaver is done. */
public interface SaveCallback {
    void onSaveSuccess(String filePath, Uri mediaUri);

    void onSaveFail(Exception exception);
}
