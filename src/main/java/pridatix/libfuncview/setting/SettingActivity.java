/*
 * Hosts a full-screen settings screen that pages through resource groups by category, with a
 * horizontal tab strip kept in step with the pager. SettingTabList supplies the tabs, and each
 * tab's manager feeds one ResGroupView page. Selecting a page highlights and scrolls to its tab,
 * and tapping a tab moves the pager. On the third page, tapping a group opens a ResListView
 * overlay that covers the root layout until one of its items is clicked. Back, done and the back
 * key all release every page before finishing.
 */
package pridatix.libfuncview.setting;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import pridatix.libfuncview.res.GroupRes;
import pridatix.libfuncview.setting.adapter.SettingPagerAdapter;
import pridatix.libfuncview.setting.adapter.SettingTabAdapter;
import pridatix.libfuncview.setting.view.ResGroupView;
import pridatix.libfuncview.setting.view.ResListView;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.sysresource.ResourceItem;

public class SettingActivity extends AppCompatActivity {

    private FrameLayout rootLayout;
    private View backButton,doneButton;
    private ViewPager viewPager;
    private RecyclerView tabRecycler;

    private SettingTabList tabList;
    private SettingTabAdapter tabAdapter;

    /**
     * One ResGroupView per tab, added in tab order, so index i here matches
     * tabList.getTabs().get(i) and tab position i in the strip.
     */
    private List<View> pageViews = new ArrayList<>();
    private ResGroupView groupView;
    /**
     * The ResListView overlay currently shown above the pages, or null when none is shown.
     */
    private ResListView effectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib_setting);
        if (this.getSupportActionBar() != null)
        {
            this.getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initViews();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releasePages();
            finish();
        }
        return false;
    }

    private void initViews() {
        rootLayout = (FrameLayout)findViewById(R.id.ly_act_setting_root);

        backButton = findViewById(R.id.btn_back);
        doneButton= findViewById(R.id.btn_done);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releasePages();
                finish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                releasePages();
                finish();
            }
        });

        tabList = new SettingTabList(this);

        // Builds every page before the pager adapter is created, because SettingPagerAdapter reads
        // its page count from this list.
        for (int i=0;i<tabList.getTabs().size();i++){
            List<GroupRes> list = tabList.getTabs().get(i).getResManager().getResGroupList();

            ResGroupView view = new ResGroupView(this,list,tabList.getTabs().get(i).getResManager());

            pageViews.add(view);

        }

        viewPager = (ViewPager)findViewById(R.id.view_pager);
        SettingPagerAdapter pagerAdapter = new SettingPagerAdapter(this,pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reads tabAdapter and tabRecycler when the callback runs, so both fields must be
                // assigned before the first page change; they are set further down in this method.
                tabAdapter.setSelectedPosition(i);

                tabRecycler.smoothScrollToPosition(i);
            }
        });

        tabRecycler = (RecyclerView)findViewById(R.id.recyclerview_vp);

        tabAdapter = new SettingTabAdapter(this, tabList.getTabItems());
        tabRecycler.setAdapter(tabAdapter);
        tabRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));



        tabAdapter.setOnTabClickListener(new SettingTabAdapter.TabClickListener() {
            @Override
            public void onTabClick(View v, int position) {

                // The tab strip and the pager drive each other: a tab click changes the page, and
                // onPageSelected then marks that tab.
                viewPager.setCurrentItem(position,true);
            }
        });


        // Index 2 is the effect tab, the third tab SettingTabList creates; the cast holds because
        // every page built above is a ResGroupView.
        groupView = (ResGroupView) pageViews.get(2);
        groupView.setOnListItemClickListener(new ResGroupView.OnListItemClickListener() {
            @Override
            public void onItemClick(int position, ResourceItem item) {
                if (item instanceof GroupRes){
                    List<ResourceItem> list_res = ((GroupRes) item).getList_res();

                    // 去掉名称以 "_add" 结尾的添加项
                    if (list_res.size()>0){
                        // Keeps the index of the last item whose name ends in "_add" and removes
                        // only that one. For example, names [a, b_add, c] give addPos 1, leaving
                        // [a, c].
                        int addPos =-1;
                        for (int i=0;i<list_res.size();i++){
                            if (list_res.get(i).getName().endsWith("_add")){
                                addPos = i;
                            }
                        }
                        if (addPos >=0)
                            list_res.remove(addPos);
                    }
                    // The overlay lists the chosen group's remaining items and uses the effect
                    // tab's manager, the same one that backs page 2.
                    effectView = new ResListView(SettingActivity.this,
                            list_res,
                            tabList.getTabs().get(2).getResManager());
                    effectView.setOnItemClickLinstener(new ResListView.OnItemClickListener() {
                        @Override
                        public void onClick() {
                            // Clicking an item in the overlay removes it from the root and clears
                            // the field, so a later group click builds a new overlay.
                            if (effectView != null){
                                rootLayout.removeView(effectView);
                                effectView = null;
                            }
                        }
                    });
                    // Added last to the FrameLayout and sized to match the parent, so it is drawn
                    // over the pager and tab strip.
                    rootLayout.addView(effectView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        });
    }

    /**
     * Casts each page to ResGroupView, which holds because initViews adds only ResGroupView
     * instances to pageViews.
     */
    private void releasePages(){
        if (pageViews.size()>0){
            for (int i=0;i<pageViews.size();i++){
                ((ResGroupView)pageViews.get(i)).release();
            }
        }
    }



}
