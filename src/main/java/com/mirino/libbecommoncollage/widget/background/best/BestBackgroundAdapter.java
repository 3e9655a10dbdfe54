/*
 * Binds an array of ResourceItems to rows of a horizontal list and tints the selected row's main
 * image with the app theme color. Every holder that gets created goes into holders, so
 * releaseHolders can later recycle their bitmaps. viewHolders records which holder currently shows
 * which position, so setSelectedPosition can re-tint visible rows directly without a full rebind.
 * The main image comes from the item's type: an async icon for FilterIconItem, a preview for
 * CollageTemplate, and the plain icon for any other item.
 */
package com.mirino.libbecommoncollage.widget.background.best;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.filterops.GpuFilterUtils;
import photogrid.photoeditor.syscollagelib.template.CollageTemplate;
import photogrid.photoeditor.sysresource.AsyncBitmapCallback;
import photogrid.photoeditor.sysresource.ResourceItem;
import pridatix.libfuncview.filterbar.FilterIconItem;

public class BestBackgroundAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private ResourceItem[] items;
	/**
	 * Position-to-holder map for rows on screen; getView keeps each holder under a single
	 * position.
	 */
	private final SparseArray<ItemViewHolder> viewHolders;
	private Context context;
	/**
	 * Every holder created by getView; emptied only by releaseHolders.
	 */
	private List<ItemViewHolder> holders = new ArrayList<ItemViewHolder>();
	
	/**
	 * Starts at 0, so the first item is tinted until another position is selected.
	 */
	private int selectedPosition = 0;
	/**
	 * Only a positive value overrides the inflated row height; 0 keeps the layout's own height.
	 */
	private int itemHeight = 0;
	
	public BestBackgroundAdapter(Context context, ResourceItem[] items)
	{
		this.context = context;
		this.items = items;
		this.viewHolders = new SparseArray<ItemViewHolder>();
		this.inflater = (LayoutInflater)(this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));		
	}
	
	/**
	 * boundItem records which item the holder shows now, so a late async icon meant for another
	 * item can be ignored.
	 */
	private static class ItemViewHolder
	{
		public ImageView mainImage;
		public ImageView selectImage;
		public TextView nameText;
		public ImageView selectedImage;
		public ResourceItem boundItem;
		
		/**
		 * Detaches the image from the view before recycling its bitmap, and skips bitmaps already
		 * recycled; the cast assumes the drawable is a BitmapDrawable.
		 */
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
		 * Only mainImage and selectedImage lose their bitmaps; selectImage and the name text stay
		 * as they are.
		 */
		public void recycle()
		{
			recycleImage(mainImage);
			recycleImage(selectedImage);
		}
	}
	
	/**
	 * A repeated position returns early. Otherwise, if the old position's holder is on screen its
	 * tint is cleared, and if the new position's holder is on screen it is tinted; going from 2 to
	 * 5 untints row 2 and tints row 5. A position with no holder is only stored, and getView
	 * applies the tint when that row is bound.
	 */
	public void setSelectedPosition(int selectedPos)
	{
		if (selectedPos == selectedPosition)
			return;
		
		ItemViewHolder lastSelectedHolder = viewHolders.get(selectedPosition);	
		if (lastSelectedHolder != null)
		{
			lastSelectedHolder.mainImage.clearColorFilter();			
		}
		
		selectedPosition = selectedPos;		
		ItemViewHolder selectedViewHolder = viewHolders.get(selectedPosition);
		if (selectedViewHolder != null)
		{
			selectedViewHolder.mainImage.setColorFilter(context.getResources().getColor(R.color.app_theme_color));			
		}
	}
	
	/**
	 * Recycles every holder's bitmaps and empties both the holder list and the position map.
	 */
	public void releaseHolders() {
		for(int i = 0;i < holders.size(); i++){
			ItemViewHolder iv = holders.get(i);
			iv.recycle();
		}
		holders.clear();
		viewHolders.clear();
		
	}
	
	@Override
	public int getCount()
	{
		// Null items give a count of 0, so the list shows nothing.
		return (items != null)?items.length:0;
	}

	@Override
	public Object getItem(int pos)
	{
		return (items != null)?items[pos]:null;
	}

	@Override
	public long getItemId(int pos)
	{
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int pos, View item, ViewGroup parent)
	{
		ItemViewHolder viewHolder = null;
		
		if (item == null)
		{			
			// A new row is inflated only when there is no view to reuse; otherwise the holder
			// comes from the view's tag.
			item = inflater.inflate(R.layout.collage_template_collage_item, parent, false);
			
			ViewGroup layout_item = (ViewGroup)item.findViewById(R.id.ly_item);
			ViewGroup.LayoutParams params = layout_item.getLayoutParams();
			if (itemHeight > 0)
			{
				params.height = itemHeight;
			}
			
			layout_item.setLayoutParams(params);
			
			ImageView iconImage = (ImageView)item.findViewById(R.id.img_main);
			ImageView selectImage = (ImageView)item.findViewById(R.id.img_select);
			ImageView selectedImage= (ImageView)item.findViewById(R.id.img_selected);
			TextView nameText = (TextView)item.findViewById(R.id.txt_name);
			
			viewHolder = new ItemViewHolder();
			viewHolder.mainImage = iconImage;	
			viewHolder.selectImage = selectImage;
			viewHolder.nameText = nameText;
			viewHolder.selectedImage = selectedImage;
			
			item.setTag(viewHolder);		
			holders.add(viewHolder);
		}
		else
		{
			viewHolder = (ItemViewHolder) item.getTag();
		}
		
		// A reused view without a holder tag is not bound and yields null.
		if (viewHolder == null)
			return null;
		
		if (items != null)
		{
			// Frees the bitmaps left by the previous binding before new ones are set.
			viewHolder.recycle();
			
			final ResourceItem curItem = items[pos];
			final ItemViewHolder finalHolder = viewHolder;
			// Set before the async request starts so that the callback can tell whether the holder
			// has moved on to another item.
			viewHolder.boundItem = curItem;
			
			// Gives the item a context before any of its bitmaps are requested.
			curItem.setContext(context);
			
			// The tint is set or cleared on every bind, because a reused row may still carry the
			// tint from another position.
			if (pos == selectedPosition)
			{
				viewHolder.mainImage.setColorFilter(context.getResources().getColor(R.color.app_theme_color));
			}
			else
			{
				viewHolder.mainImage.clearColorFilter();
			}			
			
			if (curItem instanceof FilterIconItem)
			{
				FilterIconItem resource = (FilterIconItem)curItem;
				resource.getAsyncIconBitmap(new AsyncBitmapCallback()
				{	
					@Override
					public void onBitmapLoaded(Bitmap bitmap) 
					{
						// fall back to filtering the plain icon when no async bitmap came back
						if (bitmap == null)
						{
							bitmap = GpuFilterUtils.applyGpuFilter(context, curItem.getIconBitmap(), ((FilterIconItem) curItem).getFilterType());
						}
						
						// The bitmap is drawn only while the holder still shows curItem; a row
						// rebound to another item in the meantime drops the result.
						if (bitmap != null && finalHolder.boundItem == curItem)
						{
							finalHolder.mainImage.setImageBitmap(bitmap);
						}
					}
				});
			}
			else if(curItem instanceof CollageTemplate)
			{				
				viewHolder.mainImage.setImageBitmap(((CollageTemplate)curItem).getPreviewBitmap());
			}
			else
			{
				viewHolder.mainImage.setImageBitmap(curItem.getIconBitmap());
			}
			
			if (curItem.getIsShowText())
			{
				viewHolder.nameText.setText(curItem.getShowText());
				viewHolder.nameText.setVisibility(View.VISIBLE);
			}
			else
			{
				viewHolder.nameText.setVisibility(View.GONE);
			}
			
			viewHolder.selectedImage.setImageBitmap(curItem.getIconBitmap());
		}
		
		// A reused holder's earlier mapping is removed, so each holder is mapped under one
		// position only.
		int oldIndex = viewHolders.indexOfValue(viewHolder);
		if (oldIndex >= 0)
		{
			viewHolders.removeAt(oldIndex);
		}
		// Maps this position to the holder so that later selection changes can reach it.
		viewHolders.put(pos, viewHolder);
		
		return item;
	}
}
