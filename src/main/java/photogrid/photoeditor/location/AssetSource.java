package photogrid.photoeditor.location;

/** Where a resource's files are read from. */
public enum AssetSource {
    ASSERT
}
