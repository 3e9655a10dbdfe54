/*
 * Shows one tab and grid page per album found by the media scanner, and finishes as soon as a
 * photo is tapped. The scan callback fills the shared albums list. The pager adapter reads that
 * list for its page count, titles and each page's images, so pages appear only after the scan
 * reports.
 */
package pridatix.snap.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.sysactivity.PSFragmentActivityTemplate;
import photogrid.photoeditor.sysphotoselector.ImageGridFragment;
import photogrid.photoeditor.sysservice.PSSImageMediaItem;
import photogrid.photoeditor.sysservice.PSSImageMediaScanner;

/**
 * Picks one photo from album pages. Started as is ("function" 2), it returns the photo's Uri as
 * the "uri" extra with result code 2.
 */
public class SquarePhotoSelectorActivity extends PSFragmentActivityTemplate {
    protected int functionMode;
    private final List<List<PSSImageMediaItem>> albums = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pss_activity_square_photo_selector);
        functionMode = getIntent().getIntExtra("function", 2);
        final ViewPager pager = (ViewPager) findViewById(R.id.pss_pager);
        final AlbumPagerAdapter adapter = new AlbumPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        findViewById(R.id.pss_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PSSImageMediaScanner.scan(this, new PSSImageMediaScanner.OnScanListener() {
            @Override
            public void onScanned(List<List<PSSImageMediaItem>> result) {
                // Results that arrive while the activity is finishing are ignored, so no pages are
                // added to a closing screen.
                if (isFinishing()) return;
                albums.addAll(result);
                // Tabs and pages are refreshed together so both reflect the new album count.
                tabs.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Protected, so a subclass can change what happens with the picked photo; this version returns
     * it and closes.
     */
    protected void onPhotoSelected(Uri uri) {
        setResult(2, new Intent().putExtra("uri", uri));
        finish();
    }

    private class AlbumPagerAdapter extends FragmentPagerAdapter {
        AlbumPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The thumbnail size is a third of the screen width, matching the three columns set
            // below; for example, 1080 px gives 360.
            ImageGridFragment f = ImageGridFragment.newInstance(getResources().getDisplayMetrics().widthPixels / 3);
            f.setContext(SquarePhotoSelectorActivity.this);
            f.setSingleImage(true);
            f.setNumColumns(3);
            f.setSpacing(4, 4);
            f.setClickListener(new ImageGridFragment.PhotoClickListener() {
                @Override
                public void onPhotoClicked(PSSImageMediaItem photo, View v) {
                    onPhotoSelected(photo.getImgUri());
                }
            });
            // Each page shows the album at the same position in the scanner's result.
            f.setImages(albums.get(position), false);
            return f;
        }

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title comes from the album's first item and is shown in upper case; a null
            // name shows as an empty title.
            String name = albums.get(position).get(0).getAlbumName();
            return name == null ? "" : name.toUpperCase();
        }
    }
}
