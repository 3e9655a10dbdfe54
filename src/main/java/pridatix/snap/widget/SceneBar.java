/*
 * Lists a "none" entry and four scenes from assets in a horizontal RecyclerView, and turns the
 * adapter's taps into preview, apply, OK and cancel calls on one listener. selectedIndex holds the
 * last tapped index and decides whether a tap previews a scene or applies it. The "none" entry has
 * no image file, which SnapPicView.setSceneRes treats as clearing the overlay.
 */
package pridatix.snap.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;
import photogrid.photoeditor.sysresource.BaseElement;
import photogrid.photoeditor.sysresource.ResourceItem;
import pridatix.snap.adapter.SceneAdapter;

/**
 * The scene overlays. A tap previews a scene, a second tap on the same scene applies it as it is,
 * and OK bakes the chosen scene into the picture. The bar takes focus so that Back reaches it and
 * reports onCancel.
 */
public class SceneBar extends FrameLayout {
    /**
     * Four scenes plus "none" make five entries, indexes 0 to 4.
     */
    private static final int SCENE_COUNT = 4;
    private OnSceneBarClickListener listener;
    /**
     * Index into the scene list, 0 being "none"; it starts from the caller's index, so tapping the
     * scene already shown applies it at once.
     */
    private int selectedIndex;

    public SceneBar(Context context, int sceneIndex) {
        super(context);
        selectedIndex = sceneIndex;
        LayoutInflater.from(context).inflate(R.layout.view_bar_scene, this, true);
        // The bar must hold focus for onKeyDown to receive the Back key.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();
        final List<ResourceItem> scenes = new ArrayList<ResourceItem>();
        BaseElement none = new BaseElement();
        none.setContext(context);
        none.setName("none");
        none.setShowText("None");
        none.setIconFileName("scene/scene_none.png");
        none.setIconType(ResourceItem.IconType.ASSERT);
        scenes.add(none);
        for (int i = 1; i <= SCENE_COUNT; i++) {
            BaseElement scene = new BaseElement();
            scene.setContext(context);
            scene.setName("scene" + i);
            scene.setShowText("S" + i);
            scene.setIconFileName("scene/scene_" + i + "_icon.png");
            scene.setIconType(ResourceItem.IconType.ASSERT);
            scene.setImageFileName("scene/scene_" + i + ".png");
            scene.setImageType(ResourceItem.IconType.ASSERT);
            scenes.add(scene);
        }
        SceneAdapter adapter = new SceneAdapter(context, scenes);
        adapter.setClickListener(new SceneAdapter.SceneClickListener() {
            @Override
            public void onClick(int index, ResourceItem item, boolean islock) {
                // With no listener set, taps also leave selectedIndex unchanged.
                if (listener == null) return;
                // With scene 2 selected, tapping 2 applies it; tapping 3 selects 3 and previews
                // it, and tapping 3 again applies it.
                if (index == selectedIndex) {
                    listener.onItemOk(item);
                } else {
                    selectedIndex = index;
                    listener.onItemClick(index, item, islock);
                }
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerview_scene);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        findViewById(R.id.ly_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the last tapped index even if that scene was only previewed.
                if (listener != null) listener.onOk(selectedIndex);
            }
        });
    }

    public void setOnSceneBarClickListner(OnSceneBarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            listener.onCancel();
        }
        // Back is always consumed, with or without a listener; other keys go to the default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public interface OnSceneBarClickListener {
        void onOk(int index);

        /**
         * Receives the adapter's lock flag for the tapped item.
         */
        void onItemClick(int index, ResourceItem item, boolean isInterlocked);

        void onItemOk(ResourceItem item);

        void onCancel();
    }
}
