/*
 * Backs the blur option strip. Position 0 is a fixed "none" tile, the last position is a fixed
 * "add" tile, and each position between shows items[position - 1]; three items give five
 * positions. Middle tiles show a blurred bitmap for the selected item and a bitmap created from
 * the thumbnail for every other item. These bitmaps are recycled when a view is reused or when
 * releaseHolders runs. setSelectedPosition notifies the list so that visible tiles redraw with the
 * new highlight.
 */
package com.mirino.libbecommoncollage.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * This class covers several functions:<br/>
 * - allow user to select one of the template images as the blurred background.<br/>
 * - open photos(image files) to modify the background.<br/>
 * - select a no-blur background to cancel the background blur effect.<br/>
 * <p>
 * <b>Tips:</b><br/>
 * MOST methods in this class should be called on UI thread!!!
 */
public class BlurOptionAdapter extends BaseAdapter {
	
	private ResourceItem[] items;
	private LayoutInflater inflater;
	/**
	 * Every ItemHolder created so far, so releaseHolders can recycle the bitmaps they still
	 * display.
	 */
	private List<ItemHolder> holders = new ArrayList<ItemHolder>();
	
	private Context context;
	private int selectedPosition = 0;

	/**
	 * View缓存，Key为View的位置.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	/**
	 * Row height in pixels; while it is 0, the layout's own height is kept.
	 */
	private int itemHeight = 0;

	/**
	 * 创建了点击选项的适配器
	 * 
	 * @param context   上下文环境
	 * @param items     背景图的ResourceItem
	 */
	public BlurOptionAdapter(Context context, ResourceItem[] items) {
		this.context = context;
		this.items = items;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Set selected state of a position as {@code selected}.
	 * 
	 * @param selected The selected position of the item
	 */
	public void setSelectedPosition(int selected)
	{
		selectedPosition = selected;
		this.notifyDataSetInvalidated();
	}
	
	/**
	 * Recycles the image each tracked holder shows and forgets the holders; getView can still
	 * create new ones afterwards.
	 */
	public void releaseHolders()
	{
		for (int i = 0; i < holders.size(); i++)
		{
			holders.get(i).recycle();
		}
		
		holders.clear();
	}
	
	@Override
	public int getCount() {
		if (items != null)
		{
			// Two extra positions hold the "none" tile at 0 and the "add" tile at the end; with no
			// items, only those two remain.
			return items.length + 2;
		}
		
		return 2;
	}

	@Override
	public Object getItem(int position)
	{
		// Only middle positions map to an item; the two fixed tiles yield null.
		if (items != null && position > 0 && position < this.getCount() - 1)
		{
			return items[position - 1];
		}
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The fixed end tiles use a separate layout and holder type. This matches getItemViewType,
		// so a recycled view always carries the holder type cast below.
		if ((position <= 0) || (position >= getCount()-1))
		{
			NormalItemHolder holder;
			if (convertView == null){
				convertView = View.inflate(context,R.layout.collage_blur_normal_item,null);
				holder = new NormalItemHolder(convertView);
				convertView.setTag(holder);
			}else {
				holder = (NormalItemHolder) convertView.getTag();
			}

			if (0==position)
			{
                holder.imageView.setImageResource(R.drawable.common_collage_bottombar_none);
			}
			else
			{
                holder.imageView.setImageResource(R.drawable.common_collage_bottombar_add);
			}
		}
		else
		{
			ItemHolder holder;
			
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.collage_blur_background_item, parent, false);
			
				ViewGroup itemLayout = (ViewGroup) convertView.findViewById(R.id.ly_item);
	
				ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
				
				if (itemHeight > 0)
				{
					layoutParams.height = itemHeight;
				}
				
				itemLayout.setLayoutParams(layoutParams);
				
				ImageView mainImage = (ImageView) convertView.findViewById(R.id.img_main);
				ImageView selectIcon = (ImageView) convertView.findViewById(R.id.img_select);
				TextView nameText = (TextView) convertView.findViewById(R.id.txt_name);
				
				holder = new ItemHolder();
				holder.mainImage = mainImage;
				holder.selectIcon = selectIcon;
				holder.nameText = nameText;
			
				convertView.setTag(holder);
				
				holders.add(holder);
			}
			else
			{
				holder = (ItemHolder) convertView.getTag();
			}

			if (holder == null)
			{
				return null;
			}
			
			if (items != null)
			{
				// Recycles the bitmap the reused view was showing before a new one is set, because
				// each tile receives a newly created bitmap.
				holder.recycle();
				
				BlurBitmapItem item = (BlurBitmapItem) items[position - 1];
				item.setContext(context);
				
				if (item.getIsShowText())
				{
					holder.nameText.setText(item.getShowText());
					holder.nameText.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.nameText.setVisibility(View.GONE);
				}
	
				if (position == selectedPosition)
				{
					holder.selectIcon.setVisibility(View.VISIBLE);
					// Only the selected tile computes a blurred bitmap, using a fixed radius of
					// 27.
					holder.mainImage.setImageBitmap(item.getBlurredBitmap());
				}
				else
				{
					holder.selectIcon.setVisibility(View.INVISIBLE);
					holder.mainImage.setImageBitmap(item.getIconBitmap());
				}
			}
			
			// Remembers the last view built for each position.
			viewCache.put(position, convertView);
		}

		return convertView;
	}
	
    @Override
    public int getItemViewType(int position) {
		// Returns type 1 for the two fixed tiles and 0 for item tiles; getViewTypeCount must stay
		// at 2 to match.
		if ((position <= 0) || (position >= getCount()-1))
		{
			return 1;
		}
		else
		{
			return 0;
		}
    }
    
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    
    private static class ItemHolder {
    	public ImageView mainImage;
    	public ImageView selectIcon;
    	public TextView nameText;
    	
    	private void recycleImage(ImageView image)
    	{
    		if (image != null)
    		{
            	Drawable drawable = image.getDrawable();
            	image.setImageBitmap(null);
            	
            	if (drawable != null)
            	{
	            	// The image is cleared first and the callback detached, so the bitmap is no
	            	// longer attached to the view when it is recycled.
	            	BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
	            	bitmapDrawable.setCallback(null);
	            	
	            	Bitmap bitmap = bitmapDrawable.getBitmap();
	            	
	            	if (bitmap!=null && !bitmap.isRecycled()) {
	            		bitmap.recycle();
	            	}
            	}
    		}

    	}
    	
    	public void recycle()
    	{
    		recycleImage(mainImage);
    	}
    }
    
    private static class NormalItemHolder {
    	public ImageView imageView;
    	
    	public NormalItemHolder(View view) {
    		imageView = (ImageView) view.findViewById(com.star.R.id.image);
    		imageView.getLayoutParams().width = (int) view.getResources().getDimension(R.dimen.adapter_item_container_size);
    	}
    }
}
