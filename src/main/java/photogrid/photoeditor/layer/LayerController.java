/*
 * Keeps an ordered list of layers, routes touches to a ViewHost and a GestureDetector, and reports
 * events to an EditListener. The list order is the z-order: index 0 is drawn first, and the last
 * item is drawn on top and is hit-tested first. Drawing stacks the editor, the visible layers, the
 * host and an optional overlay. renderToBitmap repeats that drawing at the editor's output size.
 * attachHost must run before handleTouch, removeSelected, getSelectedContent or
 * setSelectedPosition, which use the host without a null check. Changes to the list are guarded by
 * locking the list itself.
 */
package photogrid.photoeditor.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

import photogrid.photoeditor.layeritem.LayerContent;
import photogrid.photoeditor.layeritem.LayerItem;
import photogrid.photoeditor.editor.Editor;
import photogrid.photoeditor.editor.EditListener;
import photogrid.photoeditor.editor.ViewHost;
import photogrid.photoeditor.sysresource.BorderResource;

/**
 * 图层控制类
 */
public class LayerController {
	/**
	 * Index order is drawing order; the last element is the top layer.
	 */
	protected List<LayerItem> layers;
	protected BorderResource  decorator;
	protected Editor          editor;
	protected BitmapDrawable  overlayDrawable;
	protected ViewHost        host;
	protected GestureDetector gestureDetector;
	/**
	 * draw renders content only while this is true; enable and disable set it under the
	 * controller's lock.
	 */
	protected boolean         enabled;
	protected EditListener    listener;
	/**
	 * Last layer picked by touch or by id; handleTouch compares against it so onLayerSelected
	 * fires only when the pick changes.
	 */
	protected LayerItem       selected;

	public LayerController() {
		layers = new LinkedList<LayerItem>();
	}

	/**
	 * Appending places the item on top of all existing layers.
	 */
	public void addLayer(LayerItem item) {
		synchronized (this.layers) {
			((LinkedList<LayerItem>) layers).addLast(item);
		}
	}
	public void setDecorator(BorderResource decorator) {
		this.decorator = decorator;
	}

	public List<LayerItem> getLayers() {
		return layers;
	}

	public void removeLayer(LayerItem item) {
		synchronized (this.layers) {
			((LinkedList<LayerItem>) layers).remove(item);
		}
	}

	/**
	 * Only layers that are currently visible are changed, so false hides them and true leaves
	 * hidden layers hidden.
	 */
	public void setLayersVisible(boolean visible) {
		if (layers == null)
			return;
		synchronized (this.layers) {
			if (layers.size() > 0) {
				for (int i = 0; i < layers.size(); i++) {
					LayerItem item = layers.get(i);
					if (item.getContent().isVisible())
						item.getContent().setVisible(visible);
				}
			}
		}
	}

	public void enable() {
		synchronized (this) {
			enabled = true;
		}
	}

	public void disable() {
		synchronized (this) {
			enabled = false;
		}
	}

	/**
	 * Only visible layers have their content recycled; hidden ones are dropped from the list
	 * without recycling.
	 */
	public void recycleLayers() {
		if (layers == null)
			return;
		if (layers.size() > 0) {
			for (int i = 0; i < layers.size(); i++) {
				LayerItem item = layers.get(i);
				if (item.getContent().isVisible()) {
					item.getContent().recycle();
				}
			}
		}
		synchronized (this.layers) {
			layers.clear();
		}
	}

	/**
	 * 没循环图层，直接移除所有图层
	 */
	public void clearLayers() {
		synchronized (this.layers) {
			layers.clear();
		}
	}
	
	public int getLayerCount(){
		return layers.size();
	}
	
	/**
	 * 获取隐藏的图层数
	 */
	public int getHiddenCount(){
		int count = 0;
		if (layers == null) 
			return count;
		if (layers.size() > 0) {
			for (int i = 0; i < layers.size(); i++) {
				if (!layers.get(i).getContent().isVisible()) {
					count++;
				}
			}
		}
		
		return count;
	}

	public void setEditor(Editor editor) {
		this.editor = editor;
	}

	public void setOverlayDrawable(BitmapDrawable overDrawable) {
		this.overlayDrawable = overDrawable;
	}

	/**
	 * The detector is created once, with the first host's context; later hosts reuse it.
	 */
	public void attachHost(ViewHost host) {
		this.host = host;
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(this.host.getContext(),
					new GestureDetector.SimpleOnGestureListener() {
						@Override
						public boolean onDown(MotionEvent e) {
							// Reports the pressed layer or an empty touch; returning false leaves
							// the gesture open for taps and scrolls.
							LayerItem selected = findLayerAt(e.getX(), e.getY());
							if (selected != null) {
								if (listener != null) {
									listener.onLayerPressed(selected.getContent());
								}
							}else {
								if (listener != null) {
									listener.onEmptyTouch();
								}
							}
							return false;
						}

						@Override
						public boolean onDoubleTap(MotionEvent e) {
							if (listener != null) {
								listener.onDoubleTap();
							}
							return false;
						}

						@Override
						public void onShowPress(MotionEvent e) {
						}

						@Override
						public boolean onSingleTapUp(MotionEvent e) {
							// Removing and re-appending the tapped layer moves it to the end of
							// the list, so it draws on top and wins later hit tests.
							LayerItem item = selectLayerAt(e.getX(), e.getY());
							if (item != null) {
								// 移到最上层
								removeLayer(item);
								addLayer(item);
							}
							return true;
						}

						@Override
						public boolean onScroll(MotionEvent e1, MotionEvent e2,
								float distanceX, float distanceY) {
							if (listener != null) {
								listener.onDrag();
							}
							return true;
						}

						@Override
						public void onLongPress(MotionEvent e) {
						}

						@Override
						public boolean onFling(MotionEvent e1, MotionEvent e2,
								float velocityX, float velocityY) {
							return false;
						}
					});
		}
	}

	/** 移除选择的图层对象 */
	public void removeSelected() {
		// Removes the selection without locking the list and without recycling its content.
		LayerItem item = this.host.getSelected();
		if (item != null) {
			layers.remove(item);
			this.host.setSelected((LayerItem) null);
		}
	}

	/** 获取选择的图层内容 */
	public LayerContent getSelectedContent() {
		LayerItem item = this.host.getSelected();
		if (item != null)
			return item.getContent();
		return null;
	}

	/**
	 * 清除图层Hover标志
	 */
	public void clearHostFlag() {
		if (this.host != null)
			this.host.hover = false;
	}

	/** 选择指定id的图层，找不到则什么都不做 */
	public void selectLayerById(int id) {
		if (layers == null)
			return;
		synchronized (this.layers) {

			LayerItem item = null;
			if (layers.size() > 0) {
				for (int i = 0; i < layers.size(); i++) {
					LayerItem candidate = layers.get(i);
					// The first layer whose content id matches wins; if there is no host, nothing
					// is selected.
					if (candidate != null && candidate.getContent().id == id) {
						item = candidate;
						break;
					}
				}
			}
			if (item != null) {
				if (host == null) return;
				
				this.host.setSelected(item);
				this.host.hover = true;
				this.selected = item;
			}
		}
	}

	/** 设置前景图层的相对位置 */
	public void setSelectedPosition(int x, int y) {
		LayerItem item = this.host.getSelected();
		// Locked content keeps its position.
		if (item == null || item.getContent().isLocked())
			return;
		item.x = x;
		item.y = y;
	}

	/**
	 * Scans from the top layer down and skips items whose visible flag is off, so with three
	 * overlapping layers at the point, index 2 is returned.
	 */
	public LayerItem findLayerAt(float x, float y) {
		LayerItem item = null;
		int index = getLayerCount() - 1;
		for (; index >= 0; index--) {
			item = this.layers.get(index);
			if (!item.visible)
				continue;
			if (item.contains(x, y)) {
				return item;
			}
		}
		return null;
	}

	/** 选择图层 */
	public LayerItem selectLayerAt(float x, float y) {
		LayerItem item = null;
		int index = getLayerCount() - 1;
		for (; index >= 0; index--) {
			item = this.layers.get(index);
			if (!item.visible)
				continue;
			if (item.contains(x, y)) {
				if (listener != null)
					listener.onLayerSelected(item.getContent());
				return item;
			}
		}
		return null;
	}

	/**
	 * On ACTION_DOWN the checks run in priority order: resize handle, border, layer, then empty
	 * space. Handle and border touches return at once, skipping the gesture detector. Otherwise
	 * every event feeds the detector, and the host's onTouch result is returned.
	 */
	public boolean handleTouch(MotionEvent touchEvent) {

		if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			LayerItem item;
			if (this.host.touchesHandle((int) touchEvent.getX(),
					(int) touchEvent.getY())) {
				if (listener != null) {
					listener.onDrag();
				}
				return this.host.onTouch(touchEvent);
			}

			if (this.host.touchesBorder((int) touchEvent.getX(),
					(int) touchEvent.getY())) {
				if (listener != null) {
					listener.onBorderTouch();
				}
				return this.host.onTouch(touchEvent);
			}

			if ((item = findLayerAt(touchEvent.getX(),touchEvent.getY())) != null) {
				this.host.hover = true;
				if(selected!=item)
				{
					selected = item;
					if (listener != null)
						listener.onLayerSelected(selected.getContent());
				}
				this.host.setSelected(item);
			} else {
				this.host.setSelected((LayerItem) null);
				selected = null;
				if (listener != null)
					listener.onEmptyTouch();
			}
		}
		if (gestureDetector != null)
			gestureDetector.onTouchEvent(touchEvent);
		return this.host.onTouch(touchEvent);
	}

	public void draw(Canvas c) {
		// The canvas is cleared before the enabled check, so a disabled controller leaves a
		// transparent canvas.
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		if (!this.enabled)
			return;
		if (editor != null) {
			editor.draw(c);
		}
		synchronized (this.layers) {
			if (layers != null) {
				for (int i = 0; i < layers.size(); i++) {
					LayerItem item = layers.get(i);
					if (item == null || !item.visible)
						continue;
					item.draw(c);
				}
			}
		}

		if (host != null)
			host.draw(c);

		if (overlayDrawable != null) {
			overlayDrawable.draw(c);
		}
	}

	public void setSize(int width, int height) {
		if (editor != null) {
			editor.setWidth(width);
			editor.setHeight(height);
		}
	}

	public Bitmap renderToBitmap() {
		// Hover is switched off so the exported bitmap is drawn without the hover state.
		if (this.host != null) {
			if (this.host.hover)
				this.host.hover = false;
		}
		int canvasWidth = (editor.getOutputWidth());
		int canvasHeight = (editor.getOutputHeight());
		// The ratio maps view coordinates onto output pixels, e.g. a 2000x1500 output over a
		// 1000x750 editor scales both axes by 2. The editor must be set before this call.
		float scaleXRatio = canvasWidth / (float) (editor.getWidth());
		float scaleYRatio = canvasHeight / (float) (editor.getHeight());
		Bitmap result = Bitmap.createBitmap(canvasWidth, canvasHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.scale(scaleXRatio, scaleYRatio);
		draw(canvas);
		return result;
	}

	
	public void setListener(EditListener listener) {
		this.listener = listener;
	}

	public LayerItem getSelected() {
		return selected;
	}

}
