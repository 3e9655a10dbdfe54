/*
 * RecyclerView adapter for a list of resource groups. Each row shows a thumbnail, a name, a drag
 * handle and a delete button. The delete button is visible only for ONLINE groups. Sticker groups
 * get their thumbnail from the group icon, or from the group's first sticker when there is no
 * icon; other groups use their own icon. Deleting removes the group's downloaded folder contents,
 * resets its order entry in prefs to "0", and drops the row from the shared groups list. Row
 * clicks report both the position and the group to the GroupItemListener.
 */
package pridatix.libfuncview.setting.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import pridatix.libfuncview.res.GroupRes;
import pridatix.libfuncview.res.ResManagerInterface;
import pridatix.libfuncview.xlbsticker.stickerbar.StickerGroup;
import pridatix.libfuncview.xlbsticker.stickerbar.StickerResource;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.imageutils.bitmap.BitmapLoader;
import photogrid.photoeditor.util.PrefsUtil;
import photogrid.photoeditor.sysresource.ResourceItem;

public class GroupSettingAdapter extends RecyclerView.Adapter {

    /**
     * The list passed into the constructor, shared with the caller; deletes remove from it
     * directly.
     */
    private List<GroupRes> groups;
    private Context context;
    private GroupItemListener listener;
    private int selectedPosition = -1; // 没有选中
    private ResManagerInterface resManager;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GroupItemHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * onClick gets the clicked position and its group. onDrag is called with true and the holder
     * whenever the drag handle is touched.
     */
    public interface GroupItemListener {
        void onClick(int pos, ResourceItem item);  // 全体区域监听
        void onDrag(boolean end, GroupItemHolder dragger);
    }

    public GroupSettingAdapter(Context context, List<GroupRes> items, ResManagerInterface resManager) {
        this.context = context;
        this.groups = items;
        this.resManager = resManager;
    }




    public GroupItemHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapteritem_settinglist, parent, false);

        return new GroupItemHolder(view);
    }

    public void bindHolder(GroupItemHolder holder, int position) {
        holder.bind(groups,position);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setListener(GroupItemListener listener) {
        this.listener = listener;
    }


    public  class GroupItemHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        TextView nameView;
        View bottomLine;
        View dragView;
        View deleteView;

        public GroupItemHolder(View itemView) {
            super(itemView);

            thumbView = (ImageView)itemView.findViewById(R.id.img_main);
            nameView= (TextView)itemView.findViewById(R.id.text_name);
            bottomLine= itemView.findViewById(R.id.bottom_line);

            dragView = itemView.findViewById(R.id.btn_drag);
            deleteView = itemView.findViewById(R.id.btn_delete);


            dragView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    listener.onDrag(true,GroupItemHolder.this);
                    return false;
                }
            });


            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition yields -1 (NO_POSITION) during removal, which the lower
                    // bound check rejects.
                    int pos = getAdapterPosition();

                    if (pos < 0 || pos > groups.size()){
                        return;
                    }
                    GroupRes item = groups.get(pos);
                    String groupName = item.getName();

                    // deleteDirectory removes the files and subfolders under the group's path. It
                    // returns without doing anything if the path is missing or is not a directory.
                    String filePath = item.getOlFilePath();
                    deleteDirectory(filePath);

                    // Unlike the effect adapter, the prefs key here is the group name alone.
                    String downloadTime = PrefsUtil.get(context, resManager.getOrderKey(), groupName);
                    if (downloadTime != null) {
                        PrefsUtil.put(context,resManager.getOrderKey() , groupName, "0");
                    }


                    // Removes from the shared list and animates only this row out.
                    groups.remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is checked before use because groups.get would throw on
                    // NO_POSITION.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (listener != null) {
                        // The listener runs before the selection is stored and before the list is
                        // redrawn.
                        listener.onClick(pos,groups.get(pos));
                    }
                    selectedPosition = pos;
                    // 迭代刷新
                    notifyDataSetChanged();
                }
            });
        }


        public void bind(List<GroupRes> list,int position){

            GroupRes item = list.get(position);

            // A row is bound only when its group is non-null and holds at least one resource. The
            // thumbnail for sticker groups depends on the first resource.
            if (item != null && item.getList_res() != null && item.getList_res().size() > 0){
                if (item != null) {
                    if (item instanceof StickerGroup){
                        // The first resource's image type decides how the thumbnail loads: ASSERT
                        // goes through BitmapLoader, ONLINE through BitmapFactory.decodeFile as a
                        // plain file path.
                        StickerResource resource = (StickerResource) item.getList_res().get(0);
                        if (resource.getImageType() == ResourceItem.IconType.ASSERT) {
                            // The group icon wins when set; otherwise the first sticker's image is
                            // used. Either way the result is scaled to 100×100.
                            Bitmap bitmap = BitmapUtils.scaleBitmap(
                                    item.getIconFileName() != null ?
                                            BitmapLoader.load(context,item.getIconFileName())
                                            : BitmapLoader.load(context, resource.getImageFileName()),100, 100);
                            thumbView.setImageBitmap(bitmap);
                        } else if (resource.getImageType() == ResourceItem.IconType.ONLINE){
                            Bitmap bitmap = BitmapUtils.scaleBitmap(
                                    item.getIconFileName() != null ?
                                            BitmapFactory.decodeFile(item.getIconFileName())
                                            : BitmapFactory.decodeFile(resource.getImageFileName()), 100, 100);
                            thumbView.setImageBitmap(bitmap);
                        }

                        // Online sticker groups take their display name from the "group_names"
                        // prefs entry keyed by the group name, and show an empty label when there
                        // is none. Other sticker groups show their name directly.
                        if (item.getGroupType() == GroupRes.GroupType.ONLINE) {
                            String name = PrefsUtil.get(context, "group_names", item.getName());
                            if (name != null) {
                                nameView.setText(name);
                            } else {
                                nameView.setText("");
                            }
                        } else {
                            if (item.getName() != null) {
                                nameView.setText(item.getName()+"");
                            } else {
                                nameView.setText("");
                            }
                        }
                    } else {
                        // Non-sticker groups load their own icon without scaling, then show their
                        // display text when a name is set.
                        if (item.getIconType() == ResourceItem.IconType.ASSERT) {
                            Bitmap bitmap = BitmapLoader.load(context,item.getIconFileName());
                            thumbView.setImageBitmap(bitmap);

                        } else if (item.getIconType() == ResourceItem.IconType.ONLINE){
                            Bitmap bitmap = BitmapUtils.getOnlineBitmap(context,item.getIconFileName());
                            thumbView.setImageBitmap(bitmap);
                        }

                        if (item.getName() != null) {
                            nameView.setText(item.getShowText()+"");
                        } else {
                            nameView.setText("");
                        }
                    }
                }

                // Online groups are the only ones that can be deleted. INVISIBLE keeps row widths
                // consistent.
                if (item.getGroupType() == GroupRes.GroupType.ONLINE) {
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.INVISIBLE);
                }
            }



        }

    }

    /**
     * 删除文件或文件夹
     */
    private static void deleteFile(String filePath) {
        // A null path is ignored. Otherwise the contents are deleted first, then the path itself,
        // since a directory must be empty before File.delete succeeds. Exceptions are printed and
        // swallowed.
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
        // Returns false for a missing path or a plain file, and true only when a subdirectory was
        // deleted.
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
        // Files are deleted directly. Each subdirectory is emptied recursively and then removed
        // through deleteFile.
        for (int i = 0; i < files.length; i++) {
            File file ;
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
                deleteDirectory(path + "/" + files[i]);
                deleteFile(path + "/" + files[i]);
                flag = true;
            }
        }
        return flag;
    }

}
