/*
 * Presents media items in a grid and turns each tap into a selection counted in the shared
 * SelectionManager singleton, so selections outlive this fragment instance. onCreateView builds
 * the PhotoGridAdapter once with the current select mode, and setPhotos fills it later. A tap
 * first checks the global limit, then notifies the PhotoSelectListener, records the URI and
 * redraws the grid so the new count shows.
 */
package photogrid.photoeditor.sysphotoselector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.sysservice.PSSImageMediaItem;
import photogrid.photoeditor.util.ScreenUtils;

/**
 * use for multi-photos select
 */

public class PhotoSelectorFragment extends Fragment {
	
	private PhotoGridAdapter adapter;
	private Context context;
	private GridView gridView;
	private PhotoSelectListener selectListener;
	private boolean singleImage = false;
	/**
	 * Passed to the adapter only when onCreateView creates it, so changing it afterwards does not
	 * affect an existing adapter.
	 */
	private int selectMode = 1;
	private int columns = 3;
	private int spacing = 0;
	private int margin = 0;
	
	public static PhotoSelectorFragment newInstance(String tag) {
    	PhotoSelectorFragment f = new PhotoSelectorFragment();

        Bundle args = new Bundle();
        args.putString("tag", tag);
        f.setArguments(args);

        return f;
    }
	
	public void setSelectMode(int mode){
		selectMode = mode;
	}
	
	public void setSelectListener(PhotoSelectListener listener){
		selectListener = listener;
	}
	
	public void setContext(Context c){
		this.context = c;
	}
	
	public void setPhotos(final List<PSSImageMediaItem> photos, boolean clearOldSelection){
		releaseAdapter();
		// new Handler() binds to the calling thread's looper, so the items are swapped on a later
		// pass of that loop. The adapter must have been created by onCreateView before the posted
		// task runs.
		new Handler().post(new Runnable() {
			
			@Override
			public void run() {
				adapter.setItems(photos);
				adapter.notifyDataSetChanged();
			}
		});
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    }

    @Override
    public void onDestroy() {
    	releaseAdapter();
        super.onDestroy(); // Always call the superclass
        
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	if(context == null)
    	    context = getActivity().getApplicationContext();
    	
    	
    	View rootView =null;
    	if(singleImage)
    		rootView = inflater.inflate(R.layout.pss_single_image_grid_fragment, container, false);
    	else
    		rootView = inflater.inflate(R.layout.pss_mult_image_grid_fragment, container, false);
    	

    	gridView =  (GridView)rootView.findViewById(R.id.gridView);

    	if(adapter == null)
			adapter = new PhotoGridAdapter(context, selectMode);

    	// With the fixed 3 columns and no spacing, a 1080 by 1920 screen gives width 360 and
    	// second value (1920/360 + 2)*3 + 3 = (5 + 2)*3 + 3 = 24.
    	int width = (ScreenUtils.getScreenWidth(context) - spacing*(columns + 1))/columns;
		int height = (ScreenUtils.getScreenHeight(context)/width + 2)*columns + 3;
		adapter.setImageSize(width, height);
		adapter.setGridView(gridView);
		gridView.setAdapter(adapter);
		
		
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(selectListener!= null){
					// Selections are recorded only while a listener is set. The limit is checked
					// before the listener hears of the tap, and a full selection reports
					// onSelectionLimitReached instead.
					if(SelectionManager.getInstance().hasRoom()){
						PSSImageMediaItem info = (PSSImageMediaItem) adapter.getItem(position);
						selectListener.onPhotoSelected(info, view);
						SelectionManager.getInstance().addSelection(info.getUri());
						adapter.notifyDataSetChanged();
					}else{
						selectListener.onSelectionLimitReached();
					}
				}
			}
		});

        return rootView;
    }

    public void releaseAdapter() {
    	if(adapter != null) {
    		adapter.refreshViews();
    	}
	}
    
    public interface PhotoSelectListener{
		public void onPhotoSelected(PSSImageMediaItem photo, View v);
		public void onSelectionLimitReached();
	}
}
