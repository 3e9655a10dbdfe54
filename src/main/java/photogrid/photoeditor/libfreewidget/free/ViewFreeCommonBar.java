/*
 * Main tool strip that inflates its layout, sets five items to a fifth of the screen width each,
 * and binds ten items to indexes 0 to 9, which are passed to a CommonClickListener. The indexes
 * are: scrapbook 0, blur 1, sticker 2, ratio 3, frame 4, snap 5, tag 6, text 7, filter 8 and
 * border 9. A click highlights the item's icon and label only when a listener is set, then reports
 * the index. Nothing here clears an earlier highlight on its own, so the owner calls
 * resetSelection to unset them.
 */
package photogrid.photoeditor.libfreewidget.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.util.ScreenUtils;

public class ViewFreeCommonBar extends RelativeLayout {
	
    private View borderItem, borderIcon;
    private View scrapbookItem, scrapbookIcon;
    private View blurItem, blurIcon;
    private View stickerItem, stickerIcon;
    private View ratioItem, ratioButton;
    private View frameItem, frameIcon;
    private View snapItem;
    private View tagItem;
    private View textItem;
    private View filterItem;
    
    private TextView borderText;
    private TextView scrapbookText;
    private TextView blurText;
    private TextView stickerText;
    private TextView ratioText;
    private TextView frameText;

    public interface CommonClickListener {
    	void onItemClicked(int position);
    }

    /**
     * Public field, and the same one setOnCommonClickedListener assigns.
     */
    public CommonClickListener onCommonClickedListener;
    
    public ViewFreeCommonBar(Context context) {
		super(context);
		initView(context);
	}
    
    public ViewFreeCommonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
	public void setOnCommonClickedListener(CommonClickListener listener) {
		this.onCommonClickedListener = listener;
	}
	
	private void initView(Context context) {
		// For example, a 1080-pixel-wide screen gives 216 per item; integer division drops any
		// remainder.
		int width = ScreenUtils.getScreenWidth(context) / 5;
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.fcl_view_free_common, this, true);

		// The cast assumes the item sits in a LinearLayout; the params object is edited in place
		// rather than set again.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) findViewById(R.id.item_layout).getLayoutParams();
		param.width = width;

		// The scrapbook item is the view with the id item_layout, the same view whose width was
		// just set.
		scrapbookItem = findViewById(R.id.item_layout);
		scrapbookIcon = findViewById(R.id.iv_scrapbook);
		scrapbookText = (TextView) findViewById(R.id.tv_scrapbook);
		bindItemClick(scrapbookItem, scrapbookIcon, scrapbookText, 0);

		param = (LinearLayout.LayoutParams) findViewById(R.id.item_blur).getLayoutParams();
		param.width = width;
		blurItem = findViewById(R.id.item_blur);
		blurIcon = findViewById(R.id.iv_blur);
		blurText = (TextView) findViewById(R.id.tv_blur);
		bindItemClick(blurItem, blurIcon, blurText, 1);

		param = (LinearLayout.LayoutParams) findViewById(R.id.item_sticker).getLayoutParams();
		param.width = width;
		stickerItem = findViewById(R.id.item_sticker);
		stickerIcon = findViewById(R.id.iv_sticker);
		stickerText = (TextView) findViewById(R.id.tv_sticker);
		bindItemClick(stickerItem, stickerIcon, stickerText, 2);

		param = (LinearLayout.LayoutParams) findViewById(R.id.item_ratio).getLayoutParams();
		param.width = width;
		ratioItem = findViewById(R.id.item_ratio);
		ratioButton = findViewById(R.id.bt_item_ratio);
		ratioText = (TextView) findViewById(R.id.tv_ratio);
		// The ratio item passes no label, so a click highlights only its button, while
		// resetSelection still resets ratioText's colour.
		bindItemClick(ratioItem, ratioButton, null, 3);

		param = (LinearLayout.LayoutParams) findViewById(R.id.item_frame).getLayoutParams();
		param.width = width;
		frameItem = findViewById(R.id.item_frame);
		frameIcon = findViewById(R.id.iv_frame);
		frameText = (TextView) findViewById(R.id.tv_frame);
		bindItemClick(frameItem, frameIcon, frameText, 4);

		// Items 5 to 8 have no icon or label to highlight, and their widths are left as the layout
		// defines them.
		snapItem = findViewById(R.id.item_snap);
		bindItemClick(snapItem, null, null, 5);

		tagItem = findViewById(R.id.item_tag);
		bindItemClick(tagItem, null, null, 6);

		textItem = findViewById(R.id.item_text);
		bindItemClick(textItem, null, null, 7);

		filterItem = findViewById(R.id.item_filter);
		bindItemClick(filterItem, null, null, 8);

		// The border item is bound last with index 9 and is not set to a fifth of the screen
		// width.
		borderItem = findViewById(R.id.item_bg);
		borderIcon = findViewById(R.id.iv_border);
		borderText = (TextView) findViewById(R.id.tv_border);
		bindItemClick(borderItem, borderIcon, borderText, 9);
	}
	
	/**
	 * Capturing icon, text and index for each item lets this one helper serve all ten items.
	 */
	private void bindItemClick(View itemButton, final View icon, final TextView text, final int index) {
		itemButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without a listener, neither the highlight nor the callback happens.
				if (onCommonClickedListener != null) {
					setItemSelected(icon, text, true);
					onCommonClickedListener.onItemClicked(index);
				}
			}
		});
	}
	
	private void setItemSelected(View icon, TextView text, boolean selected) {
		if (icon  != null) {
			icon.setSelected(selected);
		}
		if (text != null) {
			// A selected label takes the theme colour, and an unselected one the main colour.
			text.setTextColor(getResources().getColor(selected ? R.color.app_theme_color : R.color.app_main_color));
		}
	}
	
	/**
	 * Only the six items that have an icon or label are reset; the last selection stays
	 * highlighted until this is called.
	 */
	public void resetSelection() {
		setItemSelected(scrapbookIcon, scrapbookText, false);
		setItemSelected(borderIcon, borderText, false);
		setItemSelected(blurIcon, blurText, false);
		setItemSelected(stickerIcon, stickerText, false);
		setItemSelected(ratioButton, ratioText, false);
		setItemSelected(frameIcon, frameText, false);
	}
}
