/*
 * Shows scene choices as labelled icons, with the tapped one tinted red. No scene is highlighted
 * at first. A tap calls the listener first and then stores the new selection and rebinds all rows,
 * so during the callback the previous selection is still stored. Icon bitmaps are loaded from
 * assets through the app's Resources on each bind. The enabled flag is read when each holder is
 * built and can hide labels for the whole row.
 */
package pridatix.snap.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.util.ScreenUtils;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneHolder> {
    private Context context;
    private List<ResourceItem> items = null;
    private SceneClickListener listener;
    /**
     * -1 matches no position, so nothing is highlighted until a tap.
     */
    private int selectedPosition = -1;
    /**
     * Read only in the holder constructor, so it takes effect when a holder is created, not on
     * each bind.
     */
    private boolean enabled = true;

    @Override
    public SceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SceneAdapter(Context context, List<ResourceItem> items) {
        this.context = context;
        this.items = items;
    }

    public SceneHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_scene_recycler_adapter_item, parent, false);
        return new SceneHolder(view);
    }

    @Override
    public void onBindViewHolder(SceneHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(SceneHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(SceneClickListener listener) {
        this.listener = listener;
    }

    class SceneHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;
        FrameLayout container;

        public SceneHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.img_main);
            nameText = (TextView) view.findViewById(R.id.text_name);
            container = (FrameLayout) view.findViewById(R.id.ly_img_container);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The range check guards against the -1 that getAdapterPosition returns while
                    // layout changes are pending.
                    int index = getAdapterPosition();
                    if (index >= 0 && index < items.size()) {
                        final ResourceItem item = items.get(index);
                        if (listener != null) {
                            // The listener sees selectedPosition still holding the previous
                            // selection, because it is updated only after this call.
                            listener.onClick(index, items.get(index), false);
                        }
                        // The stored selection is the layout position, the position as last laid
                        // out. This can differ from index while adapter updates are pending.
                        selectedPosition = getLayoutPosition();
                        notifyDataSetChanged();
                    }
                }
            });
            // without names, the icon is centered in its container
            if (!enabled) {
                nameText.setVisibility(View.INVISIBLE);
                // The cast requires the container's parent in the item layout to be a FrameLayout.
                // The changed gravity applies at the next layout pass.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
            }
            int screenwidth = ScreenUtils.getScreenWidth(context);
            // Width is screen width / 5.5: 1080 / 5.5 = 196.36, giving 196 pixels. The height
            // comes from the layout.
            view.getLayoutParams().width = (int) (screenwidth / 5.5f);
        }

        public void bind(List<ResourceItem> items, int position) {
            final ResourceItem item = items.get(position);
            // Loads the icon from the assets folder through the app's Resources for each bind.
            Bitmap bitmap = BitmapUtils.loadFromAssets(context.getResources(),item.getIconFileName());
            icon.setImageBitmap(bitmap);
            nameText.setText(item.getShowText());

            // Both branches set the tint and the text color, so recycled views drop any earlier
            // highlight.
            if (position == selectedPosition) {
                icon.setColorFilter(context.getResources().getColor(R.color.libui_main_color_red));
                nameText.setTextColor(context.getResources().getColor(R.color.libui_main_color_red));
            } else {
                icon.setColorFilter(context.getResources().getColor(R.color.bottom_bar_text_color));
                nameText.setTextColor(context.getResources().getColor(R.color.bottom_bar_text_color));
            }
        }
    }

    public interface SceneClickListener {
        public void onClick(int index, ResourceItem resitem, boolean islock);
    }
}
