/*
 * The two outcomes of a permission-rationale dialog: allowed or denied.
 */
package photogrid.photoeditor.permission.callback;

public interface RationaleCallback {
    void onAllow();
    void onDeny();
}
