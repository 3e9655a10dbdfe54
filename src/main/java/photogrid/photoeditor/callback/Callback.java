/*
 * Single-method hook for a caller-supplied action with no arguments or result.
 */
package photogrid.photoeditor.callback;

public interface Callback {
    void run();
}
