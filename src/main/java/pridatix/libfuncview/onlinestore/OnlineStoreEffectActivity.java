/*
 * Full-screen activity that loads the online effect pack list through OnlineResLoader and shows it
 * in a vertical RecyclerView via PackListAdapter. Each onLoaded builds a new adapter, and
 * onFailure shows a long toast. Tapping a pack lays an OnlineStoreEffectD2View over the whole root
 * layout; another tap or the view's onBack callback removes it. The back button finishes the
 * activity and the setting button opens SettingActivity.
 */
package pridatix.libfuncview.onlinestore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.List;

import pridatix.libfuncview.onlinestore.adapter.PackListAdapter;
import pridatix.libfuncview.onlinestore.data.OnlineStoreEffectGroup;
import pridatix.libfuncview.onlinestore.view.OnlineStoreEffectD2View;
import pridatix.libfuncview.setting.SettingActivity;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class OnlineStoreEffectActivity extends AppCompatActivity implements PackListAdapter.OnPackClickListener, OnlineStoreEffectD2View.OnlineStoreEffectD2Callback {

    private OnlineResLoader resLoader; //在线资源加载器
    private PackListAdapter packAdapter;

    private RecyclerView recyclerView;  //列表
    /**
     * Non-null exactly while a detail view is attached to rootLayout; onPackClick and onBack use
     * that to toggle it.
     */
    private OnlineStoreEffectD2View detailView; //详情窗口

    private View settingButton;
    private View backButton;

    private FrameLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib_onlinestore_effect);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rootLayout = (FrameLayout) findViewById(R.id.ly_effect_act_root);

        backButton = findViewById(R.id.btn_back);
        settingButton = findViewById(R.id.btn_setting);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineStoreEffectActivity.this, SettingActivity.class);
                OnlineStoreEffectActivity.this.startActivity(intent);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // For one load the listener can get onLoaded and then onFailure, when a download fails but
        // the cached file is still readable.
        resLoader = new OnlineResLoader(OnlineStoreEffectActivity.this,
                new OnlineResLoader.ResLoadListener() {
                    @Override
                    public void onLoaded(List<OnlineStoreEffectGroup> packList) {
                        showPacks(packList);
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(OnlineStoreEffectActivity.this,
                                getResources().getString(R.string.warning_failed_connectnet_new)
                                ,Toast.LENGTH_LONG).show();
                    }
                }
        );

        // The first two arguments build the download URL through OnlineStoreUtil.getResListUrl;
        // the third names the cache file and keys the one-hour expiry stamp.
        resLoader.load("collagemakerplus", "effect", ".effectjsoncache.txt");
    }

    /**
     * Each call replaces the adapter and re-registers this activity as its click listener.
     */
    private void showPacks(List<OnlineStoreEffectGroup> packList) {
        packAdapter = new PackListAdapter(OnlineStoreEffectActivity.this, packList);
        recyclerView.setAdapter(packAdapter);
        packAdapter.setOnPackClickListener(OnlineStoreEffectActivity.this);
    }

    @Override
    public void onPackClick(View view, int position, OnlineStoreEffectGroup pack) {
        if (detailView == null) {
            detailView = new OnlineStoreEffectD2View(OnlineStoreEffectActivity.this, pack);
            detailView.setOnOnlineStoreEffectD2ViewCallBack(this);  //设置回调
            // -1 is MATCH_PARENT for both sides, so the detail view covers the whole root layout.
            rootLayout.addView(detailView,new ViewGroup.LayoutParams(-1,-1));
        } else {
            rootLayout.removeView(detailView);
            detailView = null;
        }

    }

    @Override
    public void onBack() {
        rootLayout.removeView(detailView);
        detailView = null;
    }


}
