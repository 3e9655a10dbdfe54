/*
 * Shows a grid of swatch cells taken from the shared ImageItemManager and applies the tapped entry
 * to the bound PSSTextFixedView3. Each getView call paints a new bitmap for the cell. If the
 * cell's position equals selectedPosition, it first draws a circle behind the cell, then draws the
 * entry's icon scaled into the centre. onItemClick records the position and calls
 * notifyDataSetChanged so every cell is redrawn with the new highlight, and clearSelection resets
 * the highlight. A recycled cell frees its previous bitmap before the new one replaces it.
 */
package photogrid.photoeditor.systextedit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.asset.manager.ImageItemManager;

public class ColorItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Context context;
	private Resources res;
	private Paint mPaint;
	private PSSTextFixedView3 tv;
	private ImageItemManager colorSource;
	/**
	 * -1 means no cell is highlighted, because no adapter position is negative.
	 */
	private int selectedPosition = -1;

	public ColorItemAdapter(Context context, PSSTextFixedView3 text_input_msg___) {
		this.context = context;
		res = this.context.getResources();
		tv = text_input_msg___;
		mPaint = new Paint();
		// -1 is the ARGB int for opaque white.
		this.mPaint.setColor(-1);
		this.mPaint.setAntiAlias(true);
		colorSource = ImageItemManager.getInstance(context);
	}

	@Override
	public int getCount() {
		return colorSource.getCount();
	}

	@Override
	public Object getItem(int i) {
		return colorSource.getRes(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		int itemSize = (int) res.getDimension(R.dimen.basic_color_item_size);
		ColorItemHolder holder;
		if (view == null) {
			ImageView imageView = new ImageView(this.context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder = new ColorItemHolder();
			holder.imageView = imageView;
			imageView.setTag(holder);
		} else {
			holder = (ColorItemHolder) view.getTag();
			// Every call creates a new bitmap, so the one the recycled view still shows is freed
			// here; otherwise each scroll would leave one unused bitmap per cell.
			holder.recycle();
		}
		int selectionSize = (int) res.getDimension(R.dimen.basic_color_item_selection_size);
		int iconSize = (int) res.getDimension(R.dimen.basic_color_item_image_size);
		Bitmap bitmap = Bitmap.createBitmap(itemSize, itemSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Flags 3 are the anti-alias and bitmap-filter paint flags (1 | 2), added to every draw on
		// this canvas so the circle and the scaled icon are smoothed.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
		if (selectedPosition == i) {
			// selection circle behind the selected item
			mPaint.setColor(context.getResources().getColor(R.color.text_color_selection_bg));
			// Centers the circle in the cell. For example, itemSize = 60 and selectionSize = 50
			// give k = 5, so the circle spans 5..55.
			int k = (itemSize - selectionSize) / 2;
			canvas.drawArc(new RectF(k, k, k + selectionSize, k + selectionSize), 0, 360, true, mPaint);
		}
		// For example, itemSize 60 and iconSize 40 give offset 10, so the icon fills 10..50.
		int offset = (itemSize - iconSize) / 2;
		// Any failure while loading or drawing the icon is swallowed, and the cell keeps only its
		// background or selection circle.
		try {
			Bitmap icon = colorSource.getRes(i).getIconBitmap();
			if (mPaint == null) {
				mPaint = new Paint();
				mPaint.setColor(-1);
				mPaint.setAntiAlias(true);
			}
			if (icon != null) {
				// The whole icon is scaled into a centered iconSize×iconSize square, so its aspect
				// ratio is not kept.
				canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight()), new Rect(offset, offset, offset + iconSize, offset + iconSize), mPaint);
			}
		} catch (Exception e) {

		}
		holder.imageView.setImageBitmap(bitmap);
		return holder.imageView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Position 0 sets plain white text instead of a shader bitmap.
		if (i == 0) {
			tv.setTextColor(-1);
			selectedPosition = i;
			notifyDataSetChanged();
			return;
		}
		Bitmap bg = null;
		// If the bitmap cannot be loaded, the text keeps its previous shader, but the position is
		// still marked as selected below.
		try {
			bg = colorSource.getRes(i).getLocalImageBitmap();
			tv.setShaderBitmap(bg);
		} catch (Exception e) {

		}
		selectedPosition = i;
		notifyDataSetChanged();
	}

	public void clearSelection() {
		// Skips the redraw when nothing is selected.
		if (selectedPosition != -1) {
			selectedPosition = -1;
			notifyDataSetChanged();
		}
	}

	private static class ColorItemHolder {
		public ImageView imageView;

		// releases the bitmap previously shown by the recycled view
		private void recycleImage(ImageView imageview) {
			if (imageview != null) {
				Drawable drawable = imageview.getDrawable();
				imageview.setImageBitmap(null);
				if (drawable != null) {
					// The drawable was set by setImageBitmap in getView, so it is a
					// BitmapDrawable.
					BitmapDrawable bitmapdrawable = (BitmapDrawable) drawable;
					bitmapdrawable.setCallback(null);
					Bitmap bitmap = bitmapdrawable.getBitmap();
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
		}

		public void recycle() {
			recycleImage(imageView);
		}
	}

}
