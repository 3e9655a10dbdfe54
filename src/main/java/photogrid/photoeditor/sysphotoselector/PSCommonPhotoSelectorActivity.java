/*
 * A base activity for choosing photos. It shows album pages in a ViewPager with a tab strip, adds
 * each tapped photo to the PhotoChooseBar, and keeps the count label in step. On Next it shows the
 * busy dialog and passes the bar's Uris to the subclass. Albums arrive from an asynchronous
 * PSSImageMediaScanner scan, are appended to the list already given to the adapter, and both views
 * are then notified. The shared SelectionManager is cleared on create and on destroy, so one
 * selector's choices do not carry into the next.
 */
package photogrid.photoeditor.sysphotoselector;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.sysactivity.PSFragmentActivityTemplate;
import photogrid.photoeditor.sysservice.PSSImageMediaItem;
import photogrid.photoeditor.sysservice.PSSImageMediaScanner;

/**
 * Chooses up to 9 photos (a photo may be chosen more than once) from album pages; "Next" hands
 * the chosen Uris, in tap order, to onPhotosSelected.
 */
public abstract class PSCommonPhotoSelectorActivity extends PSFragmentActivityTemplate
        implements PhotoPagerAdapter.SelectionListener, PhotoChooseBar.OnChooseListener {
    protected PhotoChooseBar photoChooseBar;
    protected PhotoPagerAdapter photoAdapter;
    protected TextView selectedNumberText;
    private PagerSlidingTabStrip tabs;
    /**
     * Starts empty and is handed to the adapter before the scan; the scan callback appends every
     * album to it.
     */
    private final List<List<PSSImageMediaItem>> albums = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pss_activity_common_photo_selector);
        // Cleared before any page is built, so no photo starts out marked as chosen.
        SelectionManager.getInstance().clearAll();
        photoChooseBar = (PhotoChooseBar) findViewById(R.id.pss_choose_bar);
        photoChooseBar.setOnChooseListener(this);
        selectedNumberText = (TextView) findViewById(R.id.pss_selected_number);
        // Shows the bar's count before any tap happens.
        showSelectedNumber();
        ViewPager pager = (ViewPager) findViewById(R.id.pss_pager);
        photoAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), this);
        photoAdapter.setListener(this);
        photoAdapter.setPages(albums);
        pager.setAdapter(photoAdapter);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The strip reads the pager's adapter when it is bound, so the adapter is set first.
        tabs.setViewPager(pager);
        findViewById(R.id.pss_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonClick();
            }
        });
        findViewById(R.id.pss_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before the hand-off, so the subclass's work runs under the non-cancelable
                // indicator.
                showProcessDialog();
                // The Uris come in the order the bar holds them and may contain the same Uri more
                // than once.
                onPhotosSelected(photoChooseBar.getUris());
            }
        });
        PSSImageMediaScanner.scan(this, new PSSImageMediaScanner.OnScanListener() {
            @Override
            public void onScanned(List<List<PSSImageMediaItem>> result) {
                // The scan can finish after the screen is closing; its result is then dropped
                // instead of touching the views.
                if (isFinishing()) return;
                // The strip learns the new page count before the pager, which reports a scroll to it at once.
                albums.addAll(result);
                tabs.notifyDataSetChanged();
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    public abstract void onPhotosSelected(List<Uri> uris);

    public void onBackButtonClick() {
        // By default this just closes the screen; subclasses can override it to do something else
        // on back.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same override point as the on-screen back button.
        onBackButtonClick();
    }

    @Override
    public void onItemClicked(PSSImageMediaItem item, View label) {
        photoChooseBar.addItem(item);
        // The label is refreshed after every tap, whether or not the bar took the photo.
        showSelectedNumber();
    }

    /** Called when a tap finds the selection full. */
    @Override
    public void onSelectionCleared() {
        // The 9 fills the limit into the message.
        Toast.makeText(this, getString(R.string.photoselector_common_max_photos, 9), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPhotoRemoved(PSSImageMediaItem item) {
        // Removing a photo from the bar also drops its Uri from SelectionManager and redraws the
        // pages, so they show the updated selection.
        SelectionManager.getInstance().removeSelection(item.getUri());
        photoAdapter.notifyDataSetChanged();
        showSelectedNumber();
    }

    private void showSelectedNumber() {
        // Formats with the default locale, using the count the bar reports.
        selectedNumberText.setText(String.format(getString(R.string.photoselector_common_photo_selected_number), photoChooseBar.getCount()));
    }

    @Override
    protected void onDestroy() {
        // Clears before super, so nothing chosen here is left in the singleton for the next
        // screen.
        SelectionManager.getInstance().clearAll();
        super.onDestroy();
    }
}
