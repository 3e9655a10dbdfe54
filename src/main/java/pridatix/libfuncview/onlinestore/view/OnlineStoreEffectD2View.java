/*
 * Full-screen FrameLayout showing one online effect group: a header image and title taken from the
 * group's first item, above a two-column grid of the group's items. The constructor stores the
 * group and builds everything once through initView; a null group skips this and leaves the view
 * empty. Closing is handed to the owner: the back button and the hardware back key both call
 * onBack on the callback registered with setOnOnlineStoreEffectD2ViewCallBack.
 */
package pridatix.libfuncview.onlinestore.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import pridatix.libfuncview.onlinestore.adapter.EffectItemAdapter;
import pridatix.libfuncview.onlinestore.data.OnlineStoreEffectGroup;
import pridatix.libfuncview.onlinestore.data.OnlineStoreEffectItem;

import photogrid.photoeditor.util.ScreenUtils;
import photoeditor.photogrid.photocollage.collagemaker.R;

public class OnlineStoreEffectD2View extends FrameLayout {
    private Context context;
    private OnlineStoreEffectD2Callback callback;
    private TextView titleText;
    private ImageView headerImage;
    private RecyclerView recyclerView;
    private OnlineStoreEffectGroup group;

    public OnlineStoreEffectD2View(Context context, OnlineStoreEffectGroup group) {
        super(context);

        this.context = context;
        this.group = group;

        // With a null group nothing is inflated, so the child view fields stay null.
        if (this.group == null) {
            return;
        }

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_onlinestore_download_effectd2, this, true);

        // Taking focus in touch mode lets this view receive key events, which onKeyDown needs to
        // catch the back key.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();

        headerImage = (ImageView) findViewById(R.id.img_main);
        titleText = (TextView) findViewById(R.id.txt_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBack();
                }
            }
        });

        // 调整图片大小
        LayoutParams params = (LayoutParams) headerImage.getLayoutParams();
        // 0.6944444 is 500/720, the same aspect as the 720x500 image override below; a
        // 1080-pixel-wide screen gives a 750-pixel header. The cast needs the header's layout
        // params to be FrameLayout.LayoutParams.
        params.height = (int) (ScreenUtils.getScreenWidth(context) * 0.6944444F);

        // The group must hold at least one item; get(0) on an empty list throws.
        OnlineStoreEffectItem item = group.getItems().get(0);

        // 标题
        titleText.setText(item.getName());
        // 图片
        Glide.with(context).load(item.getImageUrl())
                .apply(new RequestOptions().placeholder(R.drawable.material_glide_load_default_500).override(720, 500))
                .into(headerImage);

        // 列表
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        EffectItemAdapter adapter = new EffectItemAdapter(context, group);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (callback != null) {
                callback.onBack();
            }
            // Back is consumed even when no callback is set, in which case the key does nothing.
            return true;
        }
        // Only the back key stops here; other keys go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    public void setOnOnlineStoreEffectD2ViewCallBack(OnlineStoreEffectD2Callback callback) {
        this.callback = callback;
    }


    public interface OnlineStoreEffectD2Callback {
        // 界面的关闭
        void onBack();
    }
}
