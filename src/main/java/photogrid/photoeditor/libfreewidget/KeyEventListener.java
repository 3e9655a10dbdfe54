/*
 * Callback contract receiving a key code with its KeyEvent and returning a boolean.
 */
package photogrid.photoeditor.libfreewidget;

import android.view.KeyEvent;

public interface KeyEventListener {
	public boolean onKey(int keyCode, KeyEvent event);
}
