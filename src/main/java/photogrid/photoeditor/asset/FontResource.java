/*
 * Holds one font entry and turns its type and path into an Android Typeface: bundled fonts load
 * from the app assets and downloaded fonts from a file on disk. fileExists checks that file, and
 * getIconBitmap always returns some bitmap.
 */
package photogrid.photoeditor.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.io.File;

import photogrid.photoeditor.sysresource.ResourceItem;

public class FontResource extends ResourceItem {
	private String fontName;
	private String fontPath;
	private IconType fontType;
	private Bitmap   iconBitmap;
	private int      style;
	private String   url;

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public String getFontName() {
		return fontName;
	}

	public String getFontPath() {
		return fontPath;
	}

	public void setFontPath(String fontPath) {
		this.fontPath = fontPath;
	}

	public IconType getFontType() {
		return fontType;
	}

	public void setFontType(IconType fontType) {
		this.fontType = fontType;
	}

	public String getType() {
		return "PSSFontRes";
	}

	@Override
	public Bitmap getIconBitmap() {
		// With no icon set, a new blank 100x100 RGB_565 bitmap is created on every call, so
		// callers never receive null.
		if (iconBitmap == null)
			return Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
		return iconBitmap;
	}

	public Typeface createTypeface(Context context) {
		if (fontType == null)
			return null;
		// Asset fonts: an item whose name is "Default" gets the system default typeface without
		// touching assets; any failure to load from fontPath is printed and yields null.
		if (fontType == IconType.ASSERT) {
			try {
				if ("Default".equals(this.getName())) {
					return Typeface.DEFAULT;
				}
				return Typeface.createFromAsset(context.getAssets(), fontPath);
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		} else if (fontType == IconType.ONLINE) {
			if (getFontPath() == null)
				return null;
			try {
				return Typeface.createFromFile(getFontPath());
			} catch (Throwable ex) {
				return null;
			}
		}
		return null;
	}

	public String getUrl() {
		return url;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	/**
	 * True only when fontPath is set and something exists at that path.
	 */
	public boolean fileExists() {
		if (fontPath == null)
			return false;
		File file = new File(fontPath);
		if (file != null && file.exists())
			return true;
		else
			return false;
	}

}
