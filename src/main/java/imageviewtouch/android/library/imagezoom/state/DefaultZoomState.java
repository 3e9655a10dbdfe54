/*
 * Implements ZoomState with only an empty no-argument constructor.
 */
package imageviewtouch.android.library.imagezoom.state;

public class DefaultZoomState implements ZoomState {
	
	public DefaultZoomState() {
		
	}
}
