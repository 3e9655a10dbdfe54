package com.mirino.libbecommoncollage.widget.blur;

import android.graphics.Bitmap;

import photogrid.photoeditor.filter.blur.FastBlur;
import photogrid.photoeditor.sysresource.BaseElement;

/**
 * Item in the background blur list.
 */
public class BlurBitmapItem extends BaseElement {

	/** The bitmap for background blur */
	private Bitmap bitmap;
	/**
	 * Set original bitmap.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public Bitmap getIconBitmap() {
		return Bitmap.createBitmap(bitmap);
	}

	

	public Bitmap getBlurredBitmap()
	{
		Bitmap result = null;
		
		if (bitmap != null) {
			// The preview radius is fixed at 27, which matches blur level 50 in applyBlur (50 /
			// 100 * 55). A null bitmap returns null.
			result = FastBlur.blur(bitmap, 27,false);
		}

		return result;
	}
}
