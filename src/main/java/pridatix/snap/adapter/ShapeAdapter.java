/*
 * Shows a grid row of shape icons, all tinted white, with a blue frame behind the selected one and
 * a lock badge on some shapes. A tap reports the ShapeRes to the listener, then stores the
 * position and rebinds all rows. A shape shows the lock badge when isLocked matches its name
 * against names and PrefsUtil has no stored value for it. setSelectedPosition moves the frame from
 * code.
 */
package pridatix.snap.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pridatix.libfuncview.res.ShapeRes;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.imageutils.bitmap.BitmapLoader;
import photogrid.photoeditor.util.PrefsUtil;
import photogrid.photoeditor.util.ScreenUtils;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeHolder> {
    private Context context;
    private List<ShapeRes> items = null;
    /**
     * The shape names that isLocked treats as locked.
     */
    private String[] names = new String[]{""};
    /**
     * Passed as the first argument to PrefsUtil.get when bind checks whether a locked shape has a
     * stored entry.
     */
    private static String emptyKey = "";
    private ShapeClickListener listener;
    /**
     * Starts at 0, so the first shape has the selection frame before any tap.
     */
    private int selectedPosition = 0;

    @Override
    public ShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ShapeAdapter(Context context, List<ShapeRes> items) {
        this.context = context;
        this.items = items;
    }

    public ShapeHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_shape_adapter_item, parent, false);
        return new ShapeHolder(view);
    }

    @Override
    public void onBindViewHolder(ShapeHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ShapeHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(ShapeClickListener listener) {
        this.listener = listener;
    }

    class ShapeHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView lockIcon;
        TextView nameText;
        FrameLayout bgContainer;
        FrameLayout selectFrame;
        public ShapeHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.img_main);
            lockIcon = (ImageView) view.findViewById(R.id.img_lock);
            nameText = (TextView) view.findViewById(R.id.text_name);
            bgContainer = (FrameLayout) view.findViewById(R.id.ly_container);
            selectFrame = (FrameLayout) view.findViewById(R.id.ly_select);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    int index = getAdapterPosition();
                    // Range check because getAdapterPosition can be -1 while a layout change is
                    // pending.
                    if (index >= 0 && index < items.size()) {
                        final ShapeRes item = items.get(index);
                        if (listener != null){
                            // islock is always false here, even for shapes that isLocked reports.
                            // The lock state only changes the badge in bind.
                            listener.onClick(index, item, false);
                        }
                        // Stored after the listener returns, so the listener still sees the
                        // previous selection.
                        selectedPosition = index;
                        notifyDataSetChanged();
                    }
                }
            });
            int screenwidth = ScreenUtils.getScreenWidth(context);
            // Width is screen width / 6.5: 1080 / 6.5 = 166.15, giving 166 pixels. The height is a
            // fixed 60 dp, converted to pixels through ScreenUtils.dip2px.
            view.getLayoutParams().width = (int)(screenwidth / 6.5f);
            view.getLayoutParams().height = ScreenUtils.dip2px(context, 60.0f);
        }


        public void bind(List<ShapeRes> items, int position) {
            final ShapeRes item = items.get(position);
            Bitmap bitmap = BitmapLoader.load(context, item.getIconFileName());
            icon.setImageBitmap(bitmap);
            // Every icon is tinted white whatever the selection. The selection shows only through
            // selectFrame.
            icon.setColorFilter(Color.WHITE);
            // a locked shape shows the lock icon until a preference entry exists for it
            if (isLocked(item.getName())){
                // A null result from PrefsUtil keeps the badge visible, and any non-null value
                // hides it.
                if (PrefsUtil.get(context, emptyKey, "" + item.getName())==null){
                    lockIcon.setVisibility(View.VISIBLE);
                }else {
                    lockIcon.setVisibility(View.INVISIBLE);
                }
            }else {
                lockIcon.setVisibility(View.INVISIBLE);
            }

            if (position == selectedPosition){
                selectFrame.setBackgroundColor(context.getResources().getColor(R.color.snap_main_color_blue_1));
            }else {
                // Alpha 0x00 makes the frame fully transparent for unselected shapes.
                selectFrame.setBackgroundColor(0x00FFFFFF);
            }
        }
    }

    /**
     * Returns true if name equals any entry in names. The loop visits every entry without stopping
     * early. With three entries where only the second matches, locked becomes true at the second
     * entry and stays true. A null name matches nothing, because String.equals(null) is false.
     */
    public boolean isLocked(String name){
        boolean locked = false;
        for (String lockedName : names){
            locked = locked || lockedName.equals(name);
        }
        return locked;
    }

    public interface ShapeClickListener {
        public void onClick(int index, ShapeRes resitem, boolean islock);
    }

    /**
     * Moves the frame from code without calling the listener, then rebinds every row.
     */
    public void setSelectedPosition(int selectedIndex){
        this.selectedPosition = selectedIndex;
        notifyDataSetChanged();
    }
}
