/*
 * Declares no methods; DefaultZoomState implements it.
 */
package imageviewtouch.android.library.imagezoom.state;

public interface ZoomState {
	
}
