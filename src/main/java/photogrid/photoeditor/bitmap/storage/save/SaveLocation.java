package photogrid.photoeditor.bitmap.storage.save;

/** Where ImageSaver writes: PICTURESAPPDIR is Pictures/<app dir name>/ on the shared storage. */
public enum SaveLocation {
    PICTURESAPPDIR
}
