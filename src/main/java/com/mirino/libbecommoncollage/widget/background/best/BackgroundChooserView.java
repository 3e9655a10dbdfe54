/*
 * Shows a horizontal strip of background thumbnails and reports which background the user taps.
 * The constructor stores the minimum height, background type and pack index, then builds the views
 * in setupViews. For types 1 to 4, setupViews takes the item list from one of four singleton
 * background sets, chosen by backgroundType, and hands it to an ImageBgAdapter. A tap highlights
 * the item and fetches its ResourceItem from the same set by position. The back button disposes of
 * the adapter before it notifies the listener.
 */
package com.mirino.libbecommoncollage.widget.background.best;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mirino.libbecommoncollage.widget.ImageBgAdapter;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.util.ScreenUtils;
import photogrid.photoeditor.sysresource.BaseElement;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.sysresource.widget.PSSHorizontalListView;

public class BackgroundChooserView extends FrameLayout
{
	private Context context;
	private PSSHorizontalListView listView;
	private ImageBgAdapter adapter;
	/**
	 * May be null; every callback checks it before use, so taps still update the highlight without
	 * a listener.
	 */
	private OnBackgroundChooseListener listener;
	
	int minHeight = 0;
	/**
	 * Selects the background set: 1 and 2 pick BackgroundSet31 and BackgroundSet32, 3 picks
	 * Bg33Background, 4 picks Bg34Background.
	 */
	private int backgroundType = 1;
	/**
	 * Passed to every getInstance call for the chosen set, both when items are loaded and when a
	 * tapped item is looked up.
	 */
	private int packIndex = 0;
	
	public BackgroundChooserView(Context context, AttributeSet attrs, int minHeight, int backgroundType, int packIndex)
	{
		super(context, attrs);
		
		this.context = context;
		this.minHeight = minHeight;
		this.backgroundType = backgroundType;
		this.packIndex = packIndex;
		// setupViews must run after the three fields are assigned, because it reads minHeight,
		// backgroundType and packIndex.
		this.setupViews(context);		
	}
	
	public void setOnCommonCollageBackgroundImageChooseListener(OnBackgroundChooseListener listener)
	{
		this.listener = listener;
	}
	
	private void setupViews(Context context)
	{
		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.common_collage_background_image, this, true);

		RelativeLayout mainlayout = (RelativeLayout)findViewById(R.id.ly_root);
		
		LayoutParams mainParams = (LayoutParams)mainlayout.getLayoutParams(); 
		// The root takes the larger of minHeight and 110 dip converted to pixels; if that
		// conversion gives 220, a minHeight of 180 yields 220 and a minHeight of 300 yields 300.
		int heightParam = ScreenUtils.dip2px(this.context, 110);
		if(minHeight > heightParam)
		{
			mainParams.height = minHeight;
		}
		else
		{
			mainParams.height = heightParam;
		}
		
		listView = (PSSHorizontalListView)findViewById(R.id.hrzBackgroundImage);
		
		// Stays null when backgroundType is not 1 to 4, and the adapter is then built with null
		// items.
		BaseElement[] items = null;
		if (this.backgroundType == 1)
		{
			items = BackgroundSet31.getInstance(context, packIndex).getItems();			
		}
		else if (this.backgroundType == 2)
		{
			items = BackgroundSet32.getInstance(context, packIndex).getItems();			
		}
		else if (this.backgroundType == 3)
		{
			items = Bg33Background.getInstance(context, packIndex).getItems();
		}
		else if (this.backgroundType == 4)
		{
			items = Bg34Background.getInstance(context, packIndex).getItems();
		}
		
		adapter = new ImageBgAdapter(context, items);
		adapter.setItemSize(110, 70, 70);
		adapter.setSelectedColor(getResources().getColor(R.color.app_theme_color));
		adapter.setSelectedBorderWidth((float) ScreenUtils.dip2px(context, 2));
		adapter.setRoundedCorner(false, ScreenUtils.dip2px(getContext(),5));
		
		listView.setAdapter(adapter);
		
		// -1 is not a valid list index, so no item counts as selected when the strip first
		// appears.
		adapter.setSelectedPosition(-1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int pos, long id)
			{
				// The highlight moves before the listener check, so it changes even when no
				// listener is set.
				BackgroundChooserView.this.adapter.setSelectedPosition(pos);
				if (listener != null)
				{
					if (BackgroundChooserView.this.backgroundType == 1)
					{
						// getRes uses the same singleton that supplied the adapter's items,
						// so pos indexes the same list.
						listener.onBackgroundSelected(BackgroundSet31.getInstance(context, packIndex).getRes(pos));
					}
					else if (BackgroundChooserView.this.backgroundType == 2)
					{
						listener.onBackgroundSelected(BackgroundSet32.getInstance(context, packIndex).getRes(pos));
					}
					else if (BackgroundChooserView.this.backgroundType == 3)
					{
						listener.onBackgroundSelected(Bg33Background.getInstance(context, packIndex).getRes(pos));
					}else
					{
						listener.onBackgroundSelected(Bg34Background.getInstance(context, packIndex).getRes(pos));
					}
					
				}
				
			}
		});
		
		findViewById(R.id.ly_background_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The adapter is disposed of and nulled before onBack runs, so the listener sees
				// the strip already released.
				releaseAdapter();
				if(listener!= null){
					listener.onBack();
				}
			}
		});
	}

	/**
	 * Calling this twice is harmless: after the first call adapter is null and the second call
	 * does nothing.
	 */
	public void releaseAdapter()
	{
		if (adapter != null)
		{
			adapter.dispose();
			adapter = null;
		}	
	}
	
	/**
	 * onBackgroundSelected receives the tapped item's ResourceItem; onBack fires after the adapter
	 * has been released.
	 */
	public interface OnBackgroundChooseListener
	{
		public void onBackgroundSelected(ResourceItem item);
		public void onBack();
	}
}
