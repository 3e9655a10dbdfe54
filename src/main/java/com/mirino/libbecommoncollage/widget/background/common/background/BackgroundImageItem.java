package com.mirino.libbecommoncollage.widget.background.common.background;

import android.graphics.Bitmap;

import photogrid.photoeditor.cache.BitmapCache;
import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * Background element whose image is kept in the bitmap cache.<br/><br/>
 * 
 * Use <code>setCacheKey(String)</code> to set the image object cache key.
 * To get the image object, use <code>getCachedBitmap()</code>.
 */
public class BackgroundImageItem extends ResourceItem {
	
	/** The key to cache image object */
	protected String cacheKey;

	/**
	 * Set the key to cache image object.
	 * 
	 * @param key The cache key
	 */
	public void setCacheKey(String key)
	{
		cacheKey = key;
	}
	
	/**
	 * Get the cached bitmap through the cache key which is set via 
	 * <code>setCacheKey(String)</code>.
	 * 
	 * @return cached image object
	 */
	public Bitmap getCachedBitmap()
	{
		// The bitmap is looked up by key on every call and the item holds none itself. The result
		// is whatever the cache holds under that key at the time.
		return BitmapCache.get(cacheKey);
	}
}
