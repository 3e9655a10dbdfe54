/*
 * Lists blur background thumbnails, one per entry of a map from position to image path, and loads
 * each bitmap from BitmapCache by its path. For the selected row, it shows a blur-level icon
 * chosen by the click count held in the shared BackgroundBlurSelection. Every holder that gets
 * created is kept, so that changing the selection can recycle all of their bitmaps and rebind the
 * list with notifyDataSetChanged.
 */
package com.mirino.libbecommoncollage.widget.background.common.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.cache.BitmapCache;

public class BlurBackgroundAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Keys are looked up by list position, so they are expected to run from 0 to size minus 1; a
	 * missing key gives a null path.
	 */
	private Map<Integer, String> imagePaths;
	/**
	 * Starts at 0, so the first thumbnail is the selected one until changed.
	 */
	private int selectedPosition = 0;
	/**
	 * Every holder created by getView; emptied by releaseHolders.
	 */
	private List<BlurViewHolder> holders = new ArrayList<BlurViewHolder>();
	
	public BlurBackgroundAdapter(Context context, Map<Integer, String> paths)
	{
		this.context = context;
		this.imagePaths = paths;
	}
	
	private static class BlurViewHolder
	{
		public ImageView mainImage;
		public ImageView iconImage;
		
		private void recycleImage(ImageView view)
		{
			if (view != null)
			{				
		        Drawable d = view.getDrawable();
		        view.setImageBitmap(null);
		        if (d != null) 
		        {
		        	BitmapDrawable bitmapDrawable = (BitmapDrawable) d;
		        	bitmapDrawable.setCallback(null);
		        	Bitmap b = bitmapDrawable.getBitmap();
		        	if ((b != null) && !b.isRecycled()) {
		        		b.recycle();   		
		        	}		        	
		        } 
			}
		}
		
		public void recycle()
		{
			recycleImage(mainImage);
			recycleImage(iconImage);
		}
		
	}
	
	/**
	 * Recycles the bitmaps of every holder and empties the list; an empty list is skipped.
	 */
	public void releaseHolders() {
		if (holders != null && holders.size() > 0) {
			for (int i = 0 ; i < holders.size(); i++) {
				BlurViewHolder blurHolder = holders.get(i);
				blurHolder.recycle();
			}
			holders.clear();
		}
	}
	
	@Override
	public int getCount() 
	{		
		return (imagePaths != null)?imagePaths.size():0;
	}

	@Override
	public Object getItem(int pos)
	{
		return (imagePaths != null)?imagePaths.get(pos):null;
	}

	@Override
	public long getItemId(int pos)
	{
		// A row's id is its position.
		return pos;
	}

	@Override
	public View getView(int pos, View item, ViewGroup parent)
	{
		BlurViewHolder viewHolder = null;
		
		if (item == null)
		{			
			item = LayoutInflater.from(context).inflate(R.layout.common_collage_background_blur_item, parent, false);
				
			ImageView iconImage = (ImageView)item.findViewById(R.id.img_main);
			ImageView selectImage = (ImageView)item.findViewById(R.id.img_icon);	
			
			viewHolder = new BlurViewHolder();
			viewHolder.mainImage = iconImage;	
			viewHolder.iconImage = selectImage;
			
			item.setTag(viewHolder);		
			holders.add(viewHolder);
		}
		else
		{
			viewHolder = (BlurViewHolder) item.getTag();
		}
		
		if (viewHolder == null)
			return null;
		
		// Frees the bitmaps from the previous binding before new ones are set.
		viewHolder.recycle();
		
		if (imagePaths != null)
		{		
			// Looks up the path by position and takes the bitmap from BitmapCache.
			viewHolder.mainImage.setImageBitmap(loadBitmap(pos));
		}
		
		if (pos == selectedPosition)
		{
			// A click count of 1 or more shows the level icon; a count below 1 leaves the icon's
			// visibility unchanged.
			BackgroundBlurSelection selection = BackgroundBlurSelection.getInstance();
			int result = selection.getClickCount();
			if (result >= 1) {
				viewHolder.iconImage.setVisibility(View.VISIBLE);
				int resId = getBlurIconResource(result);
				Bitmap iconImg = BitmapUtils.decodeResource(context.getResources(), resId);
				viewHolder.iconImage.setImageBitmap(iconImg);
			}
		} else {
			// Non-selected rows hide the icon but keep its space, since INVISIBLE still takes part
			// in layout.
			viewHolder.iconImage.setVisibility(View.INVISIBLE);
		}
		
		return item;
	}
	
	private Bitmap loadBitmap(int pos) {
		
		// Returns null for a null or empty map.
		if (imagePaths != null && imagePaths.size() > 0) {
			String path = imagePaths.get(pos);
			return BitmapCache.get(path);
		}
		
		return null;		
	}
	
	/**
	 * Recycles all holders, then asks the list to rebind every visible row so the icon follows the
	 * new selection.
	 */
	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
		releaseHolders();
		notifyDataSetChanged();
	}
	
	/**
	 * Levels 1 to 4 each have their own drawable; any other level, such as 0 or 5, falls back to
	 * the level-1 drawable.
	 */
	private int getBlurIconResource(int level) {
		switch (level) {
		case 1:
			return R.drawable.common_collage_bottombar_blur1;
		case 2:
			return R.drawable.common_collage_bottombar_blur2;
		case 3:
			return R.drawable.common_collage_bottombar_blur3;
		case 4:
			return R.drawable.common_collage_bottombar_blur4;
		default:
			return R.drawable.common_collage_bottombar_blur1;
		}
	}
}
