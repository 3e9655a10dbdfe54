/*
 * Horizontal picker of plate styles. The constructor inflates its layout, sets up a
 * PlateStyleProvider with the item count and background mode, and shows its styles in a
 * FreeItemAdapter with showSelectedOnly turned on. A tap moves the adapter's selection and then
 * reports the position to the PlateStyleListener, while the return button reports onReturn.
 * release detaches and frees the adapter and drops the provider and list, so the bar should not be
 * used afterwards.
 */
package photogrid.photoeditor.libfreewidget.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.collage.template.PlateStyleProvider;
import photogrid.photoeditor.libfreeactivity.TemplateFreeCollageActivity;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.sysresource.widget.PSSHorizontalListView;
import photogrid.photoeditor.sysresource.widget.ResourceBaseAdapter;

public class FreePlateStyleBar extends RelativeLayout implements AdapterView.OnItemClickListener {

	private FrameLayout returnButton;
	private PSSHorizontalListView styleList;
	ResourceBaseAdapter adapter;

	private PlateStyleListener listener;
	private PlateStyleProvider plateProvider;

	public interface PlateStyleListener {
		void onReturn();
		void onPlateStyleSelected(int position);
	}

	public FreePlateStyleBar(Context context, int itemCount, TemplateFreeCollageActivity.BackgroundMode backgroundMode) {
		super(context);

		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.fcl_view_free_platestyle, this, true);
		styleList = (PSSHorizontalListView) findViewById(R.id.plateStyleList);
		returnButton = (FrameLayout) findViewById(R.id.ly_return);
		returnButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onReturn();
				}
			}
		});
		
		plateProvider = new PlateStyleProvider(context);
		// setup is called before loadPlateStyles reads the provider's count and items.
		plateProvider.setup(itemCount, backgroundMode);
		loadPlateStyles();
	}
	
	public void setOnTemplateFreedomPlateStyleListener(PlateStyleListener listener) {
		this.listener = listener;
	}
	
	private void loadPlateStyles() {
        int count = plateProvider.getCount();

        ResourceItem[] styles = new ResourceItem[count];
        for (int i = 0; i < count; i++) {
            styles[i] = plateProvider.getItem(i);
        }

        // Any earlier adapter is released first, so its holders' bitmaps are recycled before it is
        // replaced.
        if (null != adapter) {
            adapter.releaseResources();
        }
        adapter = null;
        styleList.setVisibility(View.VISIBLE);
        // true turns on showSelectedOnly, so the selected row shows its local image; each item is
        // cast to BaseElement for that.
        adapter = new FreeItemAdapter(this.getContext(), styles, true);
        // No select background is set here, unlike in the border bar.
        adapter.setItemSize(110, 70, 70);
        styleList.setAdapter(adapter);
        styleList.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection moves before the listener runs, so the highlighted row already matches
        // when it reacts.
        adapter.setSelectedPosition(position);
		if (listener != null) {
			listener.onPlateStyleSelected(position);
		}
	}

	// 释放资源
	public void release() {
		if (plateProvider != null) {
			plateProvider = null;
		}
		// The list is detached before the adapter's bitmaps are recycled.
		if (styleList != null) {
			styleList.setAdapter(null);
			styleList = null;
		}
		if (adapter != null)
			adapter.releaseResources();
		adapter = null;
	}
}
