/*
 * Shows resource items as tab labels in a RecyclerView and forwards each tap, with its adapter
 * position, to a TabClickListener. The selection lives only in selectedPosition, and a tap does
 * not change it. The owner must call setSelectedPosition to move the highlight, which rebinds
 * every tab.
 */
package pridatix.libfuncview.setting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * The strip of settings tabs; each shows its tab's text, the selected one in the main colour.
 */
public class SettingTabAdapter extends RecyclerView.Adapter<SettingTabAdapter.TabHolder> {

    public interface TabClickListener {
        void onTabClick(View v, int position);
    }

    private final Context context;
    private final List<ResourceItem> tabs;
    private TabClickListener listener;
    /**
     * Starts on the first tab; a value outside the list just leaves every tab grey.
     */
    private int selectedPosition = 0;

    public SettingTabAdapter(Context context, List<ResourceItem> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    public void setOnTabClickListener(TabClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every tab, so both the old and the new selection repaint.
        notifyDataSetChanged();
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(context).inflate(R.layout.view_setting_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        holder.text.setText(tabs.get(position).getShowText());
        // Unselected tabs use a fixed opaque grey, ARGB 0xFF666666, instead of a colour resource.
        holder.text.setTextColor(position == selectedPosition
                ? context.getResources().getColor(R.color.libui_main_color_red) : 0xFF666666);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    class TabHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TabHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a TextView, or this cast throws.
            text = (TextView) itemView;
            itemView.setOnClickListener(v -> {
                // A tap on a row that is being removed or not yet laid out reports NO_POSITION and
                // is dropped. The position is read at tap time, so it stays correct after earlier
                // rows change.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onTabClick(v, getAdapterPosition());
                }
            });
        }
    }
}
