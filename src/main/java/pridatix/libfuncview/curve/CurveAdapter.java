/*
 * Fills a RecyclerView with ResourceItem rows, each showing its text, a preview image and a
 * selection marker. The preview of a CurveFilterItem comes back asynchronously from renderCurves,
 * which works on one scaled copy of the source bitmap shared by all rows. A row tap notifies the
 * listener, moves the shared selectedPosition and rebinds every row so that only the tapped row
 * shows the marker.
 */
package pridatix.libfuncview.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.sysresource.AsyncBitmapCallback;
import photogrid.photoeditor.sysresource.ResourceItem;

/**
 * 填充具体每一个 滤镜的 Adapter。
 * 每一个滤镜条目显示的图片是根据滤镜效果产生的！！
 */
public class CurveAdapter extends RecyclerView.Adapter{

    //配置
    private Context context;
    private List<ResourceItem> items;
    /**
     * Read by every bind and written by row taps; it starts on row 0 before any tap.
     */
    private int selectedPosition = 0;  //默认的是第一个

    //点击事件
    private CurveItemClickListener listener;


    //外部传入的用于缩放，并应用滤镜的 bitmap
    private Bitmap sourceBitmap;

    public CurveAdapter(Context context, List<ResourceItem> items, Bitmap bitmap) {
        this.context = context;
        this.items = items;
        // Scaled once through BitmapUtils.scaleBitmap with 160, and every row renders its preview
        // from this one bitmap.
        this.sourceBitmap = BitmapUtils.scaleBitmap(bitmap, 160);
    }

    public CurveViewHolder createHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_item_curveadjust, parent, false);
        return new CurveViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public void bindHolder(CurveViewHolder holder, int position){
        holder.bind(items, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns CurveViewHolder.
        bindHolder((CurveViewHolder)viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // items must not be null; an empty list shows no rows.
        return items.size();
    }

    public void setItemClickListener(CurveItemClickListener listener){
        this.listener = listener;
    }

    //----------------------------------------内部类 CurveViewHolder

    class CurveViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView nameView;
        View selectView;

        public CurveViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_main);
            nameView = (TextView) view.findViewById(R.id.text_name);
            selectView = view.findViewById(R.id.ly_select);

            nameView.setBackgroundResource(R.drawable.shape_rect_curve_img_titlebg);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can be -1 while the adapter is changing, so the range
                    // check drops such taps.
                    int position = getAdapterPosition();
                    if(position >= 0 && position < items.size()){
                        //点击事件
                        if(listener != null){
                            // The listener runs before selectedPosition moves, so during the
                            // callback the old row still counts as selected.
                            listener.onClick(position, items.get(position));
                        }
                        //adapter表现效果
                        selectedPosition = position;
                        // A full rebind hides the old marker and shows the new one; it also calls
                        // renderCurves again for each visible row.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        //将 B 的具体内容显示到 V 上面
        public void bind(List<ResourceItem> items, int position){
            ResourceItem item = items.get(position);
            nameView.setText(item.getShowText());

            // Hidden until the preview arrives, so a reused row never shows the previous item's
            // image; items that aren't CurveFilterItem stay hidden.
            imageView.setVisibility(View.INVISIBLE);
            // The tag records which item the row now shows, and the callback checks it against its
            // own item.
            imageView.setTag(item);
            if(item instanceof CurveFilterItem){
                final CurveFilterItem cfitem = (CurveFilterItem) item;
                cfitem.renderCurves(sourceBitmap, new AsyncBitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap b) {
                        // A preview that arrives after the row was rebound to another item is
                        // dropped instead of being shown on the wrong row.
                        if(imageView.getTag() != cfitem){
                            return;
                        }
                        imageView.setImageBitmap(b);
                        imageView.setVisibility(View.VISIBLE);
                    }
                });
            }

            // Exactly one row, the one at selectedPosition, shows the marker.
            if(position == selectedPosition){
                selectView.setVisibility(View.VISIBLE);
            }else{
                selectView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gets the adapter position and its item for each tap that passes the range check.
     */
    public interface CurveItemClickListener{
        public void onClick(int position, ResourceItem item);
    }

}
