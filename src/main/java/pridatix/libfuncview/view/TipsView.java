/*
 * Shows a guide panel with a message and an image or animated GIF, and once its Done button is
 * tapped it stays hidden when a title is set. Title, message, image and GIF asset path come from
 * XML attributes or setters, and the title doubles as the preference key that records the
 * dismissal. On attach the view checks that key to decide visibility, fills in the message and
 * sizes the image to the screen. It then loads the GIF from assets with Glide, or falls back to
 * the drawable.
 */
package pridatix.libfuncview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.util.PrefsUtil;
import photogrid.photoeditor.util.ScreenUtils;

/**
 * 简单引导页
 */

public class TipsView extends FrameLayout {
    private Context context;
    private String titleName;
    private String message;
    private String gifPath;
    private Drawable drawable;

    public TipsView(Context context) {
        super(context);
        initView(context,null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);

    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {

        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_tips_window, this, true);
        view.setFocusableInTouchMode(true);
        view.requestFocusFromTouch();

        findViewById(R.id.txt_done).setOnClickListener(this::onDoneClicked);

        // Without XML attributes, as with the code-only constructor, the fields start null and
        // must come from the setters.
        if(attributeSet == null)
            return;
        TypedArray typedArray=context.obtainStyledAttributes(attributeSet, R.styleable.TipsView);
        // Attributes are read by index: 0 drawable, 1 GIF path, 2 message, 3 title.
        message=typedArray.getString(2);
        titleName= typedArray.getString(3);
        drawable=typedArray.getDrawable(0);
        gifPath=typedArray.getString(1);
        typedArray.recycle();
    }

    private void onDoneClicked(View view) {
        this.setVisibility(GONE);
        // Any non-empty stored value marks the tips as seen; without a title the dismissal is not
        // stored.
        if (this.titleName != null)
            PrefsUtil.put(this.context, "libui_tips_window_show_manager", this.titleName, "tips_clicked");
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // Back hides the tips and is consumed; other keys are not.
        if (i == KeyEvent.KEYCODE_BACK) {
            this.setVisibility(GONE);
        }
        return i == KeyEvent.KEYCODE_BACK || super.onKeyDown(i, keyevent);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setTitle_name(String title_name) {
        this.titleName = title_name;
    }

    public void setGif(String title_name) {
        this.gifPath = title_name;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A stored value for this title hides the view, otherwise it is shown; with no title the
        // visibility is left unchanged.
        if (titleName != null) {

            String s = PrefsUtil.get(this.context, "libui_tips_window_show_manager", titleName);
            if (s != null && !s.equals("")) {
                this.setVisibility(GONE);
            } else {
                this.setVisibility(VISIBLE);
            }
        }

        if(message != null){
            TextView messageText= findViewById(R.id.text_message);
            messageText.setText(message);
        }

        ImageView messageImage= findViewById(R.id.img_main);
        // The image is the screen width minus 60 dp wide and 80/56 of that high; on a 1080 px
        // screen at 3x density that is 900 by 1285 px.
        int padding=ScreenUtils.dip2px(context,60.0f);
        int width=ScreenUtils.getScreenWidth(context)-padding;
        messageImage.getLayoutParams().width=width;
        messageImage.getLayoutParams().height=(int)(width*80.0f/56.0f);
        // A GIF path takes priority over the drawable; the GIF is read from the app's assets and
        // cached on disk by Glide, with a loading placeholder shown meanwhile.
        if(gifPath != null){
            Glide.with(this.getContext()).asGif()
                    .load(Uri.parse("file:///android_asset/"+gifPath))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_gif_loading))
                    .into(messageImage);
        }else {
            if(drawable != null)
                messageImage.setImageDrawable(drawable);
        }
    }

    /**
     * Like the other setters, this only takes effect if called before the view is attached, since
     * the fields are read on attach.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
