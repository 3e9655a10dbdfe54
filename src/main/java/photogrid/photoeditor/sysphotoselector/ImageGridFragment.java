/*
 * Shows a list of media items as a tappable grid of thumbnails and forwards each tap to a
 * PhotoClickListener. Callers configure it through setters. Layout choice, columns, spacing and
 * images can be set before or after the view exists, because values are kept in fields and
 * onCreateView applies them, while setters also push them to the grid once it is built. One
 * PhotoGridAdapter is shared between setImages and onCreateView. Each time the grid is configured,
 * its cell size is recomputed from the screen size, spacing and column count.
 */
package photogrid.photoeditor.sysphotoselector;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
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

public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
	private GridView gridView;
	private PhotoGridAdapter adapter;
	/**
	 * Read only in onCreateView, so it must be set before the view is created to pick the
	 * single-image layout.
	 */
	private boolean singleImage = false;
	private Context context;
	private PhotoClickListener clickListener;
	private int thumbWidth = 0;
	private int numColumns = 4;
	private int horizontalSpacing = 0;
	private int verticalSpacing = 0;
	
	private List<PSSImageMediaItem> items;
	
	public static ImageGridFragment newInstance(int thumbPicWidth) {
		ImageGridFragment f = new ImageGridFragment();

        Bundle args = new Bundle();
        args.putInt("thumbPicWidth", thumbPicWidth);
        f.setArguments(args);

        return f;
    }
	
	public void setSingleImage(boolean single) {
		singleImage = single;
	}
	
	public void setNumColumns(int nums) {
		numColumns = nums;
		if (gridView != null) {
			gridView.setNumColumns(numColumns);
			if (adapter != null) {
				// Cell width is the screen width minus one spacing gap per column plus one, split
				// evenly: a 1080 px wide screen with 4 columns and spacing 0 gives 270. With a
				// 1920 px tall screen the second value is (1920/270 + 2)*4 + 3 = (7 + 2)*4 + 3 =
				// 39, using integer division.
				int width = (ScreenUtils.getScreenWidth(context) - horizontalSpacing*(numColumns + 1))/numColumns;
				int height = (ScreenUtils.getScreenHeight(context)/width + 2)*numColumns + 3;
				adapter.setImageSize(width, height);
			}
		}
	}
	
	public void setSpacing(int horizontal, int vertical) {
		horizontalSpacing = horizontal;
		verticalSpacing = vertical;
		if (gridView != null) {
			gridView.setVerticalSpacing(verticalSpacing);
			gridView.setHorizontalSpacing(horizontalSpacing);
		}
	}
	
	public void setClickListener(PhotoClickListener listener) {
		clickListener = listener;
	}
	
	public void setContext(Context c) {
		context = c;
	}
	
	public void setImages(List<PSSImageMediaItem> data, boolean clearOldSelection) {
		// A fresh adapter replaces any previous one on each call, and the old one is refreshed
		// first. If the grid does not exist yet, the new adapter waits and onCreateView attaches
		// it instead of creating another.
		releaseAdapter();
		items = data;
		adapter = new PhotoGridAdapter(context, 1);
		adapter.setGridView(gridView);
		adapter.registerDataSetObserver(new AdapterChangeObserver());
		adapter.setItems(data);
		
		if (gridView != null) {
			gridView.setAdapter(adapter);
			gridView.setNumColumns(numColumns);
			gridView.setVerticalSpacing(verticalSpacing);
			gridView.setHorizontalSpacing(horizontalSpacing);
			int width = (ScreenUtils.getScreenWidth(context) - horizontalSpacing*(numColumns + 1))/numColumns;
			int height = (ScreenUtils.getScreenHeight(context)/width + 2)*numColumns + 3;
			adapter.setImageSize(width, height);
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        try {
        	// Without arguments getArguments returns null, so the exception is printed and
        	// thumbWidth stays 0.
        	thumbWidth = getArguments().getInt("thumbPicWidth");
        } catch (Exception e) {
        	e.printStackTrace();
        }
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
	    	// An explicitly set context wins; otherwise the host activity is used for screen
	    	// sizing.
	    	if(context == null)
	    	    context = getActivity();

	    	View rootView =null;
	    	if(singleImage)
	    		rootView = inflater.inflate(R.layout.pss_single_image_grid_fragment, container, false);
	    	else
	    		rootView = inflater.inflate(R.layout.pss_mult_image_grid_fragment, container, false);
	    	

	    	gridView =  (GridView)rootView.findViewById(R.id.gridView);
	    	gridView.setNumColumns(numColumns);
    		gridView.setVerticalSpacing(verticalSpacing);
    		gridView.setHorizontalSpacing(horizontalSpacing);
    		
    		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    				// Taps are dropped when no listener is set; otherwise the item at that grid
    				// position is taken from the adapter.
    				if(clickListener!= null){

    					PSSImageMediaItem info = (PSSImageMediaItem) adapter.getItem(position);
    					clickListener.onPhotoClicked(info, view);
    				}
    			}
    		});

	    	// Reuses the adapter built by an earlier setImages so its items survive; only a
	    	// fragment with no adapter yet gets an empty one.
	    	if(adapter == null) {
				adapter = new PhotoGridAdapter(getActivity(), 1);
				adapter.registerDataSetObserver(new AdapterChangeObserver());
	    	}

	    	adapter.setGridView(gridView);
	    	int width = (ScreenUtils.getScreenWidth(context) - horizontalSpacing*(numColumns + 1))/numColumns;
			int height = (ScreenUtils.getScreenHeight(context)/width + 2)*numColumns + 3;
			adapter.setImageSize(width, height);
			gridView.setAdapter(adapter);

	        return rootView;
	    }

	    public void releaseAdapter() {
	    	if(adapter != null) {
	    		adapter.refreshViews();
	    	}
		}
	    
	    public void refreshAdapter() {
	    	if (adapter != null) {
	    		adapter.notifyDataSetChanged();
	    	}
	    }
	    
	    public interface PhotoClickListener{
			public void onPhotoClicked(PSSImageMediaItem photo, View v);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
		}
		
		class AdapterChangeObserver extends DataSetObserver {
			@Override
			public void onChanged() {
			    
			}

			@Override
			public void onInvalidated() {
			}
		}
}
