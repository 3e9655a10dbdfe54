/*
 * List adapter for a fixed array of ResourceItem thumbnails, used by both the border and plate
 * bars. getView inflates one item layout for each new row, keeps its views in an ItemHolder,
 * records every created holder in itemHolders and maps each shown position to its holder in
 * holderCache. Icons are filled in one of three ways: filter items load asynchronously, other
 * items take their icon bitmap, and in showSelectedOnly mode the selected row shows its local
 * image instead. setSelectedPosition moves a theme-colour tint between cached holders without
 * rebinding, and releaseResources recycles the bitmaps of all holders and empties both
 * collections.
 */
package photogrid.photoeditor.libfreewidget.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import pridatix.libfuncview.filterbar.FilterIconItem;
import photogrid.photoeditor.filterops.GpuFilterUtils;
import photogrid.photoeditor.sysresource.AsyncBitmapCallback;
import photogrid.photoeditor.sysresource.BaseElement;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.sysresource.widget.ResourceBaseAdapter;

public class FreeItemAdapter extends ResourceBaseAdapter {

    /**
     * Every holder ever inflated, kept so that releaseResources can recycle their bitmaps even for
     * rows that are off screen.
     */
    private List<ItemHolder> itemHolders = new ArrayList<ItemHolder>();
	private LayoutInflater inflater;
    /**
     * Maps each position to the holder last bound to it. Entries are overwritten but not removed
     * until releaseResources, so one reused holder can appear under more than one position.
     */
    private final SparseArray<ItemHolder> holderCache;
	private Context context;
    /**
     * Starts at 0, so the first item is highlighted before any tap.
     */
    private int selectedPosition = 0;
	private ResourceItem[] templates;
    /**
     * When true, non-filter items mark the selection by showing the selected row's local image,
     * with no tint applied at bind time.
     */
    private final boolean showSelectedOnly;

    public FreeItemAdapter(Context context, ResourceItem[] templates) {
        this(context, templates, false);
    }

    public FreeItemAdapter(Context context, ResourceItem[] templates,
            boolean showSelectedOnly) {
        super(context, templates);

        this.context = context;
        this.templates = templates;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showSelectedOnly = showSelectedOnly;
        holderCache = new SparseArray<ItemHolder>();
    }
	
    @Override
    public void setSelectedPosition(int selectedPosition) {
        // Passing the current position again does nothing, so tapping the selected row a second
        // time keeps its tint.
        if (selectedPosition == this.selectedPosition) {
            return;
        }
        // The old holder's tint is cleared before the new one is tinted. Rows missing from the
        // cache get the correct state the next time getView binds them.
        ItemHolder holder = this.holderCache.get(this.selectedPosition);
        if (holder != null) {
            holder.imageView.clearColorFilter();
        }
        this.selectedPosition = selectedPosition;
        holder = holderCache.get(this.selectedPosition);
        if (holder != null) {
            holder.imageView.setColorFilter(context.getResources().getColor(R.color.app_theme_color));
        }
    }

    @Override
    public void releaseResources() {
        // Each holder's drawables are recycled; once both collections are cleared, holders still
        // attached to views are no longer tracked.
        for (int i = 0; i < itemHolders.size(); i++) {
            ItemHolder holder = itemHolders.get(i);
            holder.recycle();
        }
        itemHolders.clear();
        holderCache.clear();
    }
    
	@Override
	public int getCount() {
		if (templates != null) {
			return templates.length;
		} else {
			return 0;
		}
	}
	
	@Override
	public Object getItem(int position) {
		return getTemplate(position);
	}
	
	/**
	 * There is no bounds check, so a p outside 0 to length-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public ResourceItem getTemplate(int p) {
		if (templates != null) {
			return templates[p];
		}
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ItemHolder itemHolder = null;
		// A new row inflates the layout and stores its views in the view's tag; a reused row reads
		// its holder back from that tag.
		if (view == null) {
			view = inflater.inflate(R.layout.collage_template_collage_item, parent, false);
			ViewGroup rl = (ViewGroup) view.findViewById(R.id.ly_item);
			rl.setLayoutParams(rl.getLayoutParams());
			ImageView imageView = (ImageView) view.findViewById(R.id.img_main);
			ImageView selectImage = (ImageView) view.findViewById(R.id.img_select);
			ImageView selectedImage = (ImageView) view.findViewById(R.id.img_selected);
			TextView nameTextView = (TextView) view.findViewById(R.id.txt_name);
			itemHolder = new ItemHolder();
			itemHolder.imageView = imageView;
            itemHolder.selectImage = selectImage;
            itemHolder.nameText = nameTextView;
            itemHolder.selectedImage = selectedImage;
			view.setTag(itemHolder);
			
			itemHolders.add(itemHolder);
		} else {
			itemHolder = (ItemHolder) view.getTag();
        }
		
		if (itemHolder == null) {
			return null;
		}
		
		if (templates != null) {
            // The holder's old bitmaps are recycled before rebinding, so a reused row does not
            // keep showing the previous item's image.
            itemHolder.recycle();
            final ItemHolder capturedHolder = itemHolder;
            final ResourceItem item = templates[position];
            // boundItem is the token the async callback checks, so a late load for an item this
            // row no longer shows is dropped.
            itemHolder.boundItem = item;
            item.setContext(this.context);
            if (item instanceof FilterIconItem) {
                if (position == selectedPosition) {
                    itemHolder.imageView.setColorFilter(context.getResources().getColor(R.color.app_theme_color));
                } else {
                    itemHolder.imageView.clearColorFilter();
                }
                item.getAsyncIconBitmap(new AsyncBitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // For example, if a row is rebound from item A to item B before A's icon
                        // arrives, boundItem is B and A's bitmap is ignored.
                        if (capturedHolder.boundItem != item) {
                            return;
                        }
                        if (bitmap == null) {
                            // When no async bitmap arrives, the item's filter is applied to its
                            // plain icon on the spot.
                            bitmap = GpuFilterUtils.applyGpuFilter(context, item.getIconBitmap(),
                                ((FilterIconItem) item).getFilterType());
                        }
                        if (bitmap != null) {
                            capturedHolder.imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            } else if (!showSelectedOnly) {
                itemHolder.imageView.setImageBitmap(item.getIconBitmap());
                if (position == selectedPosition) {
                    itemHolder.imageView.setColorFilter(context.getResources().getColor(R.color.app_theme_color));
                } else {
                    itemHolder.imageView.clearColorFilter();
                }
            } else {
                // In this mode the choice of image marks the selection on bind. The cast assumes
                // every item in such an adapter is a BaseElement.
                if (position == this.selectedPosition) {
                    itemHolder.imageView.setImageBitmap(((BaseElement)item).getLocalImageBitmap());
                } else {
                    itemHolder.imageView.setImageBitmap(item.getIconBitmap());
                }
            }
			
			if (item.getIsShowText()) {
				itemHolder.nameText.setText(item.getShowText());
				itemHolder.nameText.setVisibility(View.VISIBLE);
			}else {
				itemHolder.nameText.setVisibility(View.GONE);
			}
			// selectedImage always gets the icon bitmap, whichever branch set the main image.
			itemHolder.selectedImage.setImageBitmap(item.getIconBitmap());
		}
		
		// The holder is registered after binding, so setSelectedPosition can find this row by its
		// position.
		holderCache.put(position, itemHolder);
		return view;
	}
	
	/**
	 * Holds the views of one row together with the item last bound to it.
	 */
	private static class ItemHolder {
		ImageView imageView;
        ImageView selectImage;
        ImageView selectedImage;
		TextView nameText;
		ResourceItem boundItem;
		/**
		 * The view is cleared before the bitmap is recycled, so it never draws a recycled bitmap.
		 * The cast assumes the drawable is a BitmapDrawable.
		 */
		private void recycleImage(ImageView imageView) {
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                imageView.setImageBitmap(null);
                if (drawable != null) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    bitmapDrawable.setCallback(null);
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
		/**
		 * Only imageView and selectedImage are recycled; selectImage keeps its drawable.
		 */
		public void recycle() {
            recycleImage(imageView);
            recycleImage(selectedImage);
		}
	}
}
