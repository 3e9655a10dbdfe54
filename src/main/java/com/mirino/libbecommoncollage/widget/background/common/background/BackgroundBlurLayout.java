/*
 * Builds a horizontal strip of background blur options from an inflated layout and reports taps to
 * an optional listener. A tap marks the row in the BlurBackgroundAdapter. It then records the row
 * in the process-wide BackgroundBlurSelection singleton, and the listener receives that
 * singleton's selected index and running click count. The back button clears the shared selection
 * through reset() before it notifies the listener, so a later tap on any option starts counting
 * from 1 again.
 */
package com.mirino.libbecommoncollage.widget.background.common.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.Map;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.util.ScreenUtils;
import photogrid.photoeditor.sysresource.widget.PSSHorizontalListView;

public class BackgroundBlurLayout extends FrameLayout {
	private Context context;
	private Map<Integer, String> labels;
	private PSSHorizontalListView blurList;
	private BlurBackgroundAdapter adapter;
	
	private OnBackgroundBlurChooseListener listener;
	
	/**
	 * Requested height in pixels for the root layout; initViews applies it only when it is larger
	 * than 70dp.
	 */
	int minHeight = 0;

	public BackgroundBlurLayout(Context context, AttributeSet attrs, int minHeight,
                                Map<Integer, String> labels) {
		super(context, attrs);
		
		this.context = context;
		this.minHeight = minHeight;
		this.labels = labels;
		
		// Runs after minHeight and labels are stored, because initViews reads both.
		initViews(context);
	}
	
	/**
	 * 设置当点击模糊选项时的事件回调.
	 * 
	 * @param listener  回调函数
	 */
	public void setOnCommonCollageBackgroundBlurChooseListener(OnBackgroundBlurChooseListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * 初始化布局
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflater.inflate(R.layout.common_collage_background_blur, 
				this, true);
		
		FrameLayout.LayoutParams layoutParams = (LayoutParams) ((RelativeLayout) findViewById(
				R.id.ly_root)).getLayoutParams();

		// Lower bound of 70dp converted to pixels. At a density of 2 this is 140, so a minHeight
		// of 100 gives 140 and a minHeight of 200 gives 200.
		int screenMinHeight = ScreenUtils.dip2px(this.context, 70.0F);

		if (minHeight > screenMinHeight) {
			layoutParams.height = minHeight;
		} else {
			layoutParams.height = screenMinHeight;
		}
		
		blurList = (PSSHorizontalListView) findViewById(R.id.hrzBackgroundBlur);

		adapter = new BlurBackgroundAdapter(context, labels);
		
		blurList.setAdapter(adapter);
		
		blurList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				adapter.setSelectedPosition(position);
				

				// The selection must be recorded before it is read back below, because select()
				// updates the click count. Tapping the same position again increments it, and
				// tapping a different position resets it to 1.
				BackgroundBlurSelection.getInstance().select(position);

				if (BackgroundBlurLayout.this.listener != null)
				{
					int index = BackgroundBlurSelection.getInstance() .getSelectedIndex();
					int clickCount = BackgroundBlurSelection.getInstance().getClickCount();
					
					BackgroundBlurLayout.this.listener.onBlurChosen(index, clickCount);
				}
			}
			
		});
		
		findViewById(R.id.ly_background_back).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				reset();
				
				if (BackgroundBlurLayout.this.listener != null)
				{
					BackgroundBlurLayout.this.listener.onBackClick();
				}
			}
			
		});
	}
	
	/**
	 * 选项被选中或者点击返回时回调.
	 * 
	 * <br/><code>index</code>对应 背景模糊列表的位置
	 * 
	 * <br/><code>clickCount</code> 对应选项被连续点击的次数
	 */
	public static interface OnBackgroundBlurChooseListener
	{
		
		/**
		 * 当选中某个背景模糊选项时的回调函数
		 * 
		 * @param index 背景模糊选项对应的索引
		 * @param clickCount 点击被选项时被点击的次数
		 */
		void onBlurChosen(int index, int clickCount);

		
		/**
		 * 当点击返回时的回调函数.
		 */
		void onBackClick();
	}
	
	/**
	 * 重置选择状态并释放适配器
	 */
	public void reset()
	{
		// Selecting -1 moves the shared index off every list position. The click count is then
		// forced to -1, so neither value reflects the last tap.
		BackgroundBlurSelection.getInstance().select(-1);
		BackgroundBlurSelection.getInstance().setClickCount(-1);
		
		if (adapter != null)
		{
			adapter.releaseHolders();
			adapter = null;
		}
	}
	
}
