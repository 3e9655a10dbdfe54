/*
 * Supplies bitmaps for image resources. Asset images are decoded synchronously with downsampling,
 * while online images go through the shared ImageLoader, whose callback fills an ImageView later.
 * loadIntoView tags the view with the icon file name first, so a late callback only sets its
 * bitmap if the view still shows that file. scaleBitmap builds on the same loading paths and then
 * shrinks the result so its longer side matches a target size.
 */
package photogrid.photoeditor.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import java.io.InputStream;

import photogrid.photoeditor.sysresource.BaseElement;
import photogrid.photoeditor.sysresource.ImageLoader;
import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * 处理在线图片素材，和读取视图等
 */
public class ImageResource extends BaseElement {
	/**
	 * 获取assets中的图片
	 * 
	 * @param filePath
	 *            图片路径
	 */
	public static Bitmap decodeAsset(Context context, String filePath,
			int sampleSize) {
		// A null path returns null; open or decode failures are printed and also leave the result
		// null.
		if (filePath == null) {
			return null;
		}
		Bitmap bitmap = null;
		try {
			InputStream is = context.getResources().getAssets()
					.open(filePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 uses 2 bytes per pixel, and inSampleSize divides each side, e.g. 2 turns an
			// 800x600 asset into 400x300.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inSampleSize = sampleSize;
			options.inPurgeable = true;
			options.inInputShareable = true;
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 将图片以线程设置到视图中，需要有约定，ImageView设置Tag，内容与filePath一致
	 */
	public Bitmap loadIntoView(ImageView imageView) {
		// The tag must be set before loading starts, because the async callback compares it
		// against the file name.
		if (imageView != null)
			imageView.setTag(this.getIconFileName());
		// Online images load through the loader at sample size 4; asset images decode at sample
		// size 2.
		if (getIconType() == ResourceItem.IconType.ONLINE)
			return loadAsync(imageView, 4);
		else
			return decodeAsset(this.context, getIconFileName(), 2);
	}

	public Bitmap loadAsync(final ImageView imageView, int sampleSize) {
		if (context == null)
			return null;
		final String fileName = getIconFileName();
		// Whatever the loader returns right away is passed back; a bitmap delivered later through
		// the callback only goes to the view.
		Bitmap bitmap = ImageLoader.getInstance().load(context,
				getIconFileName(), new ImageLoader.LoadCallback() {
					@Override
					public void onLoaded(Bitmap bitmap) {
						if (imageView == null)
							return;
						// A view reused for another resource carries a different tag, so a stale
						// bitmap is dropped instead of shown.
						if (imageView.getTag().equals(fileName)) {
							imageView.setImageBitmap(bitmap);
						}
					}

					@Override
					public void onError(Exception ex) {
					}
				}, sampleSize);
		return bitmap;
	}

	@Override
	public Bitmap getIconBitmap() {
		return decodeAsset(this.context, getIconFileName(), 2);
	}

	public Bitmap scaleBitmap(int newSize, int dsideWidth) {
		Bitmap bitmap = null;
		// Online images go through loadIntoView(null), so no view is touched; asset images decode
		// at full size with sample size 1.
		if (getIconType() == ResourceItem.IconType.ONLINE)
			bitmap = this.loadIntoView(null);
		else
			bitmap = decodeAsset(context, getIconFileName(), 1);

		if (bitmap == null || bitmap.isRecycled())
			return null;

		// 按较长的一边缩放到newSize
		float affScale = 0f;
		// The longer side sets the scale, e.g. 400x200 with newSize 100 gives 0.25 and a 100x50
		// result; square images use the height.
		if (bitmap.getWidth() > bitmap.getHeight()) {
			affScale = (newSize) / (float) bitmap.getWidth();
		} else {
			affScale = (newSize) / (float) bitmap.getHeight();
		}

		Matrix sMatrix = new Matrix();
		sMatrix.postScale(affScale, affScale);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), sMatrix, true);
		// createBitmap can hand back the source object itself, so the source is recycled only when
		// a distinct bitmap was produced.
		if (bitmap != null && bitmap != newBitmap && !bitmap.isRecycled())
			bitmap.recycle();
		return newBitmap;
	}

}
