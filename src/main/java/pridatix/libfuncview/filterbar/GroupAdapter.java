/*
 * Binds one text row per group, coloring the selected position red and the rest in the normal
 * group color. A tap calls the listener with the tapped position while the old selection is still
 * set, marks that group selected, then moves the selection and redraws the old and new rows.
 */
package pridatix.libfuncview.filterbar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import photogrid.photoeditor.sysresource.ResourceItem;
import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * The row of filter group names; the selected one is highlighted. A tap reports the position
 * first (the old selection still set), then selects it.
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {

    public interface OnGroupClickListener {
        void onClick(int position);
    }

    private final Context context;
    private final List<ResourceItem> groups;
    /**
     * Starts at 0, matching the provider, which marks the first group selected.
     */
    private int selectedPosition;
    private OnGroupClickListener listener;

    public GroupAdapter(Context context, List<ResourceItem> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws only the two affected rows; when position equals the old one, that row is refreshed
     * twice.
     */
    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.view_filter_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.name.setText(groups.get(position).getShowText());
        holder.name.setTextColor(context.getResources().getColor(position == selectedPosition
                ? R.color.libui_main_color_red : R.color.filter_group_text));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, as the holder may have been rebound or moved since binding;
                // NO_POSITION means a layout is pending, and the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (listener != null) {
                    listener.onClick(position);
                }
                ((FilterGroup) groups.get(position)).setSelected(true);
                // Runs after the listener, so during the callback getSelectedPosition still gives
                // the earlier selection.
                setSelectedPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_filter_group);
        }
    }
}
