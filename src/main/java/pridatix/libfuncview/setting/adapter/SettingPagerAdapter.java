/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each view is attached to the
 * container when its page is created and detached when the page is destroyed. The view object
 * itself serves as the page key.
 */
package pridatix.libfuncview.setting.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SettingPagerAdapter extends PagerAdapter {

    private Context context;
    private List<View> pageViews;

    public SettingPagerAdapter(Context context,List<View> pageViews) {
        this.context = context;
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the view itself as the page key, which lets isViewFromObject match pages by
        // identity.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and rebuild every page when notifyDataSetChanged
        // is called, instead of keeping existing pages in place.
        return POSITION_NONE;
    }
}
