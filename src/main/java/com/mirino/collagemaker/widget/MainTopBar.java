/*
 * Hosts the collage fragment in a container of the host activity and passes its back and save
 * buttons on to an ActionListener. The host sets the activity, container id, paths and listener
 * through the chained setters, then calls setMode or onItemSelected. That call builds the fragment
 * from paths and puts it into containerId through the activity's fragment manager. Save asks that
 * fragment for a bitmap through a callback and hands the bitmap and the clicked view to the
 * listener. removeFragment, forwardActivityResult and getFragment all work on the fragment placed
 * last.
 */
package com.mirino.collagemaker.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.mirino.collagemaker.application.UiHelper;
import com.mirino.libbecommoncollage.fragment.BaseFragment;
import com.mirino.libbecommoncollage.fragment.TemplateCollageFragment;

import java.util.ArrayList;

import photoeditor.photogrid.photocollage.collagemaker.R;

public class MainTopBar extends RelativeLayout implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Image paths given to the template fragment when it is created; null until setPaths is
     * called.
     */
    private ArrayList<String> paths;
    /**
     * Null until onItemSelected first runs, so save and forwardActivityResult do nothing before
     * then.
     */
    private BaseFragment fragment;
    private int containerId;
    private FragmentActivity activity;
    private ActionListener listener;

    public MainTopBar(Context context) {
        super(context);

        init();
    }

    public MainTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this bar, so
     * findViewById finds the buttons; both constructors call this.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_top_bar, this, true);

        findViewById(R.id.main_back).setOnClickListener(this);
        findViewById(R.id.main_save).setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.main_back:
                if (listener != null) {
                    listener.onBackClick();
                }
                break;
            case R.id.main_save:
                if (fragment != null) {
                    fragment.loadBitmap(new BaseFragment.BitmapCallback() {
                        @Override
                        public void onBitmapReady(Bitmap result) {
                            if (listener != null) {
                                // The listener is read when the bitmap arrives, not when save was
                                // tapped, so a listener set in between receives it.
                                listener.onBitmapReady(result, view);
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view,
                               final int position,final long l) {
        // Needs setActivity to have been called first, since the transaction comes from that
        // activity's fragment manager.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        // Only position 0 builds a new fragment; any other position keeps the previous fragment
        // and replaces it into the container again.
        switch (position) {
            case 0:
                fragment = TemplateCollageFragment.newInstance(paths, UiHelper.isSmallScreen(getContext()));
                break;
        }

        transaction.replace(containerId, fragment);
        // commitAllowingStateLoss still commits after the activity has saved its state, where
        // commit would throw, but the change can be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The mode string is ignored; every call selects position 0 and so puts a new template collage
     * fragment in place.
     */
    public void setMode(String mode) {
        onItemSelected(null, null, 0, 0);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {

    }

    public MainTopBar setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public MainTopBar setPaths(ArrayList<String> paths) {
        this.paths = paths;
        return this;
    }

    public MainTopBar setActivity(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Needs both the activity and a fragment placed by an earlier onItemSelected.
     */
    public void removeFragment() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Gives activity results to the hosted fragment, since the host activity receives them rather
     * than the fragment; does nothing when no fragment exists.
     */
    public void forwardActivityResult(final int requestCode, final int resultCode,
                                      final Intent data) {
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public MainTopBar setListener(ActionListener listener) {
        this.listener = listener;

        return this;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public interface ActionListener {

        void onBitmapReady(Bitmap bitmap, View view);

        void onBackClick();
    }
}
