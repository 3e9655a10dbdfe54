/*
 * Shows a horizontal strip of color swatches and reports which color the user picks. setupViews
 * inflates the layout, sets the root height to the larger of minHeight and 70 dip, and attaches a
 * ColorBackgroundAdapter. A tap moves the tick and passes that position's BackgroundItem to the
 * listener. The back button releases the adapter, then calls onBackClick.
 */
package com.mirino.libbecommoncollage.widget.background.common.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.util.ScreenUtils;
import photogrid.photoeditor.sysresource.BackgroundItem;
import photogrid.photoeditor.sysresource.widget.PSSHorizontalListView;

public class Common_Collage_BackgroundView_ColorView extends FrameLayout
{
	private Context context;
	private PSSHorizontalListView listView;
	private ColorBackgroundAdapter adapter;
	/**
	 * May be null; both callbacks check it first.
	 */
	private OnColorChooseListener listener;
	
	int minHeight = 0;
	
	public Common_Collage_BackgroundView_ColorView(Context context, AttributeSet attrs, int minHeight)
	{
		super(context, attrs);
		
		this.context = context;
		this.minHeight = minHeight;
		this.setupViews(this.context);		
	}
	
	public void setOnCommonCollageBackgroundColorChooseListener(OnColorChooseListener listener)
	{
		this.listener = listener;
	}
	
	private void setupViews(Context context)
	{
		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.common_collage_background_color, this, true);

		RelativeLayout mainlayout = (RelativeLayout)findViewById(R.id.ly_root);
		
		LayoutParams mainParams = (LayoutParams)mainlayout.getLayoutParams(); 
		// If 70 dip converts to 140 pixels, a minHeight of 100 yields 140 and a minHeight of 200
		// yields 200.
		int heightParam = ScreenUtils.dip2px(this.context, 70);
		if(minHeight > heightParam){
			mainParams.height = minHeight;
		}else{
		   mainParams.height = heightParam;
		}
		
		listView = (PSSHorizontalListView)findViewById(R.id.hrzBackgroundColor);
		adapter = new ColorBackgroundAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int pos, long id)
			{
				// The tick moves before the listener check, so it changes even without a listener.
				Common_Collage_BackgroundView_ColorView.this.adapter.setSelectedPosition(pos);
				
				if (listener != null)
				{
					// The item comes from the same BackgroundColorManager singleton that feeds the
					// adapter, so pos refers to the same entry.
					BackgroundItem item = (BackgroundItem) BackgroundColorManager.getInstance(context).getRes(pos);
					listener.onColorChosen(item);
				}
				
			}
		});
		
		findViewById(R.id.ly_background_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Holders are released and the adapter nulled before onBackClick, so the listener
				// sees the strip already released.
				releaseAdapter();
				
				if(listener!= null){
					listener.onBackClick();
				}
			}
		});
	}

	/**
	 * A second call does nothing, since adapter is null after the first.
	 */
	public void releaseAdapter()
	{
		if (adapter != null)
		{
			adapter.releaseHolders();
			adapter = null;
		}
	}
	
	/**
	 * onColorChosen gets the tapped BackgroundItem; onBackClick fires after the adapter is
	 * released.
	 */
	public interface OnColorChooseListener
	{
		public void onColorChosen(BackgroundItem item);
		
		public void onBackClick();
	}
}
