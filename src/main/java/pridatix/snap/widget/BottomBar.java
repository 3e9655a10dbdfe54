/*
 * A horizontal strip that inflates its layout and shows bottom-bar resources in a RecyclerView.
 * Each constructor inflates the view, but populate must be called to attach an adapter, and
 * getBottomRecyclerViewAdapter returns null until then.
 */
package pridatix.snap.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import pridatix.snap.adapter.BottomAdapter;
import pridatix.snap.resource.BottomBarResManager;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class BottomBar extends FrameLayout {

    private Context context;
    private pridatix.snap.adapter.BottomAdapter adapter;
    private RecyclerView recyclerView;

    public BottomBar(Context context) {
        super(context);
        init(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater layoutInflater =
                (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing attachToRoot as true adds the inflated views as children of this FrameLayout, so
        // the findViewById call below can reach the list.
        layoutInflater.inflate(R.layout.bottombar_mainview, this, true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }


    /**
     * The isEdit flag goes to BottomBarResManager to choose the resource list; each call replaces
     * the previous adapter with a new one.
     */
    public void populate(boolean isEdit){
        BottomBarResManager provider = new BottomBarResManager(context,isEdit);
        adapter = new pridatix.snap.adapter.BottomAdapter(context, provider.getResList());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
    }

    public pridatix.snap.adapter.BottomAdapter getBottomRecyclerViewAdapter(){
        return adapter;
    }

}
