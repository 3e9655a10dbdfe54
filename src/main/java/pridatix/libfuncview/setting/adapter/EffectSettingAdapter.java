/*
 * RecyclerView adapter for a list of effect items. Each row shows a 100×100 thumbnail, the item's
 * display text, a drag handle and a delete button. The delete button is visible only for ONLINE
 * items. Deleting removes the item's files from disk, resets its order entry in prefs to "0", and
 * drops the row from the shared items list. Row clicks and drag-handle touches are passed to the
 * EffectItemListener set with setListener, and a row click also records its position and redraws
 * the whole list.
 */
package pridatix.libfuncview.setting.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import pridatix.libfuncview.effect.res.EffectRes;
import pridatix.libfuncview.res.ResManagerInterface;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.imageutils.bitmap.BitmapLoader;
import photogrid.photoeditor.util.PrefsUtil;
import photogrid.photoeditor.sysresource.ResourceItem;

public class EffectSettingAdapter extends RecyclerView.Adapter {

    private List<ResourceItem> items;
    private Context context;
    private EffectItemListener listener;
    /**
     * -1 means no row is selected; a row click sets it to that row's layout position.
     */
    private int selectedPosition = -1; // 没有选中
    private ResManagerInterface resManager;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((EffectItemHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * onClick gets the clicked adapter position. onDrag is called with true and the holder
     * whenever the drag handle is touched.
     */
    public interface EffectItemListener {
        void onClick(int pos);  // 全体区域监听
        void onDrag(boolean end, EffectItemHolder dragger);
    }

    public EffectSettingAdapter(Context context, List<ResourceItem> items, ResManagerInterface resManager) {
        this.context = context;
        this.items = items;
        this.resManager = resManager;
    }




    public EffectItemHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapteritem_settingeffectlist, parent, false);

        return new EffectItemHolder(view);
    }

    public void bindHolder(EffectItemHolder holder, int position) {
        holder.bind(items,position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(EffectItemListener listener) {
        this.listener = listener;
    }


    public  class EffectItemHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        TextView nameView;
        View bottomLine;
        View dragView;
        View deleteView;

        public EffectItemHolder(View itemView) {
            super(itemView);

            thumbView = (ImageView)itemView.findViewById(R.id.img_main);
            nameView= (TextView)itemView.findViewById(R.id.text_name);
            bottomLine= itemView.findViewById(R.id.bottom_line);

            dragView = itemView.findViewById(R.id.btn_drag);
            deleteView = itemView.findViewById(R.id.btn_delete);


            dragView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Fires for every touch event on the handle. Returning false leaves the event
                    // unconsumed by this listener.
                    listener.onDrag(true,EffectItemHolder.this);
                    return false;
                }
            });


            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // NO_POSITION is returned while the row is being removed or is not yet laid
                    // out, so the click is ignored then.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ResourceItem item = items.get(pos);
                    EffectRes itemEffect = (EffectRes)item;
                    // The prefs key joins group name and item name with no separator, e.g. group
                    // "neon" and item "glow" give "neonglow".
                    String key = itemEffect.getGroupName() + item.getName() ;
                    if (item instanceof EffectRes) {
                        String filePath = itemEffect.getOlFilePath();
                        deleteFile(filePath);

                        // The order entry is reset to "0" only if one already exists under this
                        // manager's order key, so items never recorded in prefs get no new entry.
                        String downloadTime = PrefsUtil.get(context, resManager.getOrderKey(), key);
                        if (downloadTime != null) {
                            PrefsUtil.put(context,resManager.getOrderKey() , key, "0");
                        }
                    }


                    // Removes from the list passed into the constructor, so the caller's list
                    // shrinks too, and then animates only that row out.
                    items.remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(getAdapterPosition());
                    }
                    // Stores the layout position, while the listener above was given the adapter
                    // position.
                    selectedPosition = getLayoutPosition();
                    // 迭代刷新
                    notifyDataSetChanged();
                }
            });
        }


        public void bind(List<ResourceItem> list,int position){

            ResourceItem item = list.get(position);

            if (item != null){
                // ASSERT icons load through BitmapLoader, ONLINE icons through
                // BitmapUtils.getOnlineBitmap; both are scaled to 100×100. Any other icon type
                // leaves the thumbnail as it was.
                if (item.getIconType() == ResourceItem.IconType.ASSERT) {
                    Bitmap bitmap = BitmapUtils.scaleBitmap(BitmapLoader.load(context,item.getIconFileName()),100,100);
                    thumbView.setImageBitmap(bitmap);

                } else if (item.getIconType() == ResourceItem.IconType.ONLINE){
                    Bitmap bitmap = BitmapUtils.scaleBitmap(
                            BitmapUtils.getOnlineBitmap(context,item.getIconFileName()),100,100);
                    thumbView.setImageBitmap(bitmap);
                }

                if (item.getName() != null) {
                    nameView.setText(item.getShowText()+"");
                } else {
                    nameView.setText("");
                }
            }

            // Only ONLINE items can be deleted. INVISIBLE keeps the button's space, so row layout
            // stays the same.
            if (item.getIconType() == ResourceItem.IconType.ONLINE) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.INVISIBLE);
            }


        }

    }

    /**
     * 删除文件或文件夹
     */
    private static void deleteFile(String filePath) {
        // A null path is ignored. Otherwise the directory contents are deleted first, then the
        // path itself, since File.delete on a directory only succeeds once it is empty. Any
        // exception is printed and swallowed.
        if (filePath == null){
            return;
        }

        try {
            deleteDirectory(filePath);
            String fileName = filePath.toString();
            File myDelFile = new File(fileName);
            myDelFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 删除文件夹及文件中的所有内容
     * @return 是否删除了子目录
     */
    private static boolean deleteDirectory(String path) {
        // Returns false at once for a missing path or a plain file. It returns true only when at
        // least one subdirectory was found.
        File dirFile = new File(path);
        if( !dirFile.exists() ){
            return false;
        }
        if (!dirFile.isDirectory()) {
            return false;
        }
        boolean flag = false;
        //删除文件夹中的所有文件包括子目录
        String[] files = dirFile.list();
        for (int i = 0; i < files.length; i++) {
            File file ;
            // Avoids a doubled separator when the path already ends with one.
            if (path.endsWith(File.separator)){
                file = new File(path + files[i]);
            }else {
                file = new File(path + File.separator + files[i]);
            }

            //删除子文件
            if (file.isFile()) {
                file.delete();

            }
            //删除子目录
            if (file.isDirectory()) {
                // A subdirectory is first emptied recursively, then deleteFile removes it;
                // deleteFile empties it again, which finds nothing left.
                deleteDirectory(path + "/" + files[i]);
                deleteFile(path + "/" + files[i]);
                flag = true;
            }
        }
        return flag;
    }
}
