/*
 * Shows one colored swatch per entry from the shared BackgroundColorManager and marks the selected
 * swatch with a decoded tick image. Each holder it creates is recorded, so a selection change can
 * clear every swatch and tick before notifyDataSetChanged rebinds the rows. Count, items and
 * colors all come from the manager by position.
 */
package com.mirino.libbecommoncollage.widget.background.common.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.BackgroundItem;

public class ColorBackgroundAdapter extends BaseAdapter
{
	/**
	 * Gives the count and each position's item; getView casts each item to BackgroundItem to read
	 * its color.
	 */
	private BackgroundColorManager colorProvider;
	private Context context;
	private List<ColorViewHolder> holders;
	/**
	 * Starts at 0, so the first swatch shows the tick until another is chosen.
	 */
	private int selectedPosition = 0;
	
	public ColorBackgroundAdapter(Context context)
	{
		this.colorProvider = BackgroundColorManager.getInstance(context);
		holders = new ArrayList<ColorBackgroundAdapter.ColorViewHolder>();
		this.context = context;
	}
	
	private static class ColorViewHolder
	{
		public View colorBlock;
		public ImageView colorImage;
		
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
		
		/**
		 * Recycles the tick bitmap and resets the swatch to transparent, so a reused row shows no
		 * leftover color.
		 */
		public void recycle()
		{
			recycleImage(colorImage);
			colorBlock.setBackgroundColor(Color.TRANSPARENT);
		}
		
	}
	
	/**
	 * Clears every recorded holder and empties the list; an empty list is skipped.
	 */
	public void releaseHolders() {
		if (holders != null && holders.size() > 0) {
			for(int i = 0; i < holders.size(); i++) {
				ColorViewHolder colorHolder = holders.get(i);
				colorHolder.recycle();
			}
			holders.clear();
		}
		
	}
	@Override
	public int getCount() 
	{		
		// Reports 0 rows when no manager is set.
		return (colorProvider != null)?colorProvider.getCount():0;
	}

	@Override
	public Object getItem(int pos)
	{
		return (colorProvider != null)?colorProvider.getRes(pos):null;
	}

	@Override
	public long getItemId(int pos)
	{
		return pos;
	}

	@Override
	public View getView(int pos, View item, ViewGroup parent)
	{
		ColorViewHolder viewHolder = null;
		
		if (item == null)
		{			
			item = LayoutInflater.from(context).inflate(R.layout.common_collage_background_color_item, parent, false);
				
			ImageView colorImage= (ImageView)item.findViewById(R.id.img_color);
			View colorBlock = item.findViewById(R.id.ly_color);
			
			viewHolder = new ColorViewHolder();
			viewHolder.colorImage = colorImage;
			viewHolder.colorBlock = colorBlock;
			
			item.setTag(viewHolder);
			holders.add(viewHolder);
		}
		else
		{
			viewHolder = (ColorViewHolder) item.getTag();
		}
		
		if (viewHolder == null)
			return null;
		
		viewHolder.recycle();
		
		if (colorProvider != null)
		{		
			// The swatch takes the item's color as its view background.
			viewHolder.colorBlock.setBackgroundColor(((BackgroundItem) colorProvider.getRes(pos)).getColor());
		}
		
		if (pos == selectedPosition)
		{
			viewHolder.colorImage.setVisibility(View.VISIBLE);
			// The tick is decoded again on every bind, because recycle destroys the previous
			// bitmap.
			Bitmap colorImg = BitmapUtils.decodeResource(context.getResources(), R.drawable.common_collage_bottombar_color_select);
			viewHolder.colorImage.setImageBitmap(colorImg);
		} else
		{
			viewHolder.colorImage.setVisibility(View.INVISIBLE);
		}
		
		return item;
	}
	
	/**
	 * Recycles all holders, then rebinds, which moves the tick to the new position.
	 */
	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
		releaseHolders();
		notifyDataSetChanged();
	}
}
