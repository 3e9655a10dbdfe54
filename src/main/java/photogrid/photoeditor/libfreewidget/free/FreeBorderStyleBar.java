/*
 * Horizontal picker of border styles. The constructor inflates the layout, builds a BorderAdapter
 * for the given border type, copies each of its items into an array and shows them through a
 * FreeItemAdapter. A tap marks the row as selected in the adapter and then reports the position to
 * the BorderStyleListener, while the return button reports onReturn2. release detaches the adapter
 * from the list, frees its bitmaps and nulls the list and adapter fields, so the bar should not be
 * used afterwards.
 */
package photogrid.photoeditor.libfreewidget.free;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.border.adapter.BorderAdapter;
import photogrid.photoeditor.imageutils.bitmap.BitmapLoader;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.sysresource.widget.PSSHorizontalListView;
import photogrid.photoeditor.sysresource.widget.ResourceBaseAdapter;

public class FreeBorderStyleBar extends RelativeLayout implements AdapterView.OnItemClickListener {

	private FrameLayout returnButton;
	private PSSHorizontalListView styleList;
	ResourceBaseAdapter adapter;

	private BorderStyleListener listener;
	private BorderAdapter borderProvider;

	public interface BorderStyleListener {
		void onReturn2();
		void onBorderStyleSelected(int position);
	}

	public FreeBorderStyleBar(Context context, int borderType) {
		super(context);

		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.fcl_view_free_borderstyle, this, true);
		styleList = (PSSHorizontalListView) findViewById(R.id.plateStyleList);
		returnButton = (FrameLayout) findViewById(R.id.ly_return);
		returnButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onReturn2();
				}
			}
		});
		
		// The provider has to exist before loadBorderStyles reads its count and items.
		borderProvider = new BorderAdapter(context, borderType);
		loadBorderStyles();
	}
	
	public void setOnFreedomBorderStyleListener(BorderStyleListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Takes a snapshot of the provider's items into a fixed array. Any earlier adapter is released
	 * first, so its holders' bitmaps are recycled before the new adapter replaces it.
	 */
	private void loadBorderStyles() {
		int count = borderProvider.getCount();
		Log.i("jdoe", "border   count:" + count);

		ResourceItem[] styles = new ResourceItem[count];
		for (int i=0; i<count; i++) 
			styles[i] = borderProvider.getItem(i);

		if (null != adapter) {
			adapter.releaseResources();
		}
		adapter = null;
		styleList.setVisibility(View.VISIBLE);
		adapter = new FreeItemAdapter(this.getContext(), styles);
        adapter.setItemSize(110, 70, 70);
        // Gives rows the selected-item background, unlike the plate bar, which sets none.
        adapter.setSelectBackground(true, BitmapLoader.loadDrawable(this.getContext(), R.drawable.adapter_item_select_bg));
		styleList.setAdapter(adapter);
		styleList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The selection is updated before the callback, so the highlighted row already matches
		// when the listener reacts.
		adapter.setSelectedPosition(position);
		if (listener != null) {
			listener.onBorderStyleSelected(position);
		}
	}

	// 释放资源
	public void release() {
		if (borderProvider != null) {
			borderProvider = null;
		}
		// The list is detached before the adapter's bitmaps are recycled, so it no longer holds
		// the adapter whose images are being freed.
		if (styleList != null) {
			styleList.setAdapter(null);
			styleList = null;
		}
		if (adapter != null)
			adapter.releaseResources();
		adapter = null;
	}
}
