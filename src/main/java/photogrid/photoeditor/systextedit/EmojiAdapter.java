/*
 * Fills a grid of emoji icons from an EmojiSource and, on a tap, appends a marker character to the
 * attached text view while recording which emoji sits at that spot. getView inflates a cell with
 * one ImageView and keeps its holder in the view tag. For a reused cell it frees the old bitmap
 * before the source loads the new one. onItemClick needs setTextView to have been called first,
 * since it reads and writes that view's text.
 */
package photogrid.photoeditor.systextedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.asset.manager.EmojiManager;
import photogrid.photoeditor.asset.manager.EmojiSource;

public class EmojiAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context = null;
    private PSSTextFixedView3 textView;
    /**
     * Every holder created by getView is added here; reused cells are not added again, so the list
     * grows with inflated cells, not with positions.
     */
    private List<EmojiViewHolder> holders;
    private EmojiSource emojiSource = null;

    public EmojiAdapter(Context context, EmojiSource source) {
        this.context = context;
        this.emojiSource = source;
        holders = new ArrayList<EmojiViewHolder>();
    }

    @Override
    public int getCount() {
        // With no source the grid is empty, and getItem returns null for every position.
        if (emojiSource != null) {
            return emojiSource.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (emojiSource != null) {
            return emojiSource.getRes(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ImageView iconView;
        EmojiViewHolder viewHolder ;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            rowView = (LinearLayout) inflater.inflate(R.layout.pss_text_text_emoji_item, null);
            iconView = (ImageView) rowView.findViewById(R.id.text_emoji_iamge);
            viewHolder = new EmojiViewHolder();
            viewHolder.icon = iconView;
            rowView.setTag(viewHolder);
            holders.add(viewHolder);
        } else {
            // A reused cell still shows the previous emoji. Its image is cleared before the bitmap
            // is recycled, so the view never draws a recycled bitmap, and the memory is freed
            // before the new load.
            viewHolder = (EmojiViewHolder) rowView.getTag();
            iconView = viewHolder.icon;
            viewHolder.recycle();
        }
        if (emojiSource != null) {
            iconView.setImageBitmap(emojiSource.getRes(position).loadIntoView(iconView));
        }
        return rowView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String text = textView.getContentText();
        String validText = text.replaceAll("\n", "");
        // The index is counted without line breaks, so for the text "ab\ncd" the emoji is recorded
        // at 4 together with the tapped grid position.
        EmojiManager.getInstance().addEmoji(validText.length(),position);
        // The appended character marks where the emoji goes; both the stored content and the shown
        // text get it before the redraw.
        textView.setContentText(text + "人");
        textView.setText(text + "人");
        textView.invalidate();
    }

    public void setTextView(PSSTextFixedView3 textView) {
        this.textView = textView;
    }

    private static class EmojiViewHolder {
        public ImageView icon;

        private void recycleImage(ImageView imageView) {
            if (null != imageView) {
                Drawable drawable = imageView.getDrawable();
                imageView.setImageBitmap(null);
                if (drawable != null) {
                    // The cast relies on the drawable having come from setImageBitmap, which wraps
                    // the bitmap in a BitmapDrawable. Detaching the callback drops the drawable's
                    // link to the view.
                    BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
                    bmpDrawable.setCallback(null);
                    Bitmap bmp = bmpDrawable.getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }

        public void recycle() {
            recycleImage(icon);
        }
    }
}
