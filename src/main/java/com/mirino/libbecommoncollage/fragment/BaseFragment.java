/*
 * Base for screens hosted in a PSFragmentActivityTemplate. onCreateView saves the inflater and
 * container, calls loadArguments and then createLayout, and returns whatever contentView holds, so
 * createLayout must fill it, normally through inflateLayout. onViewCreated then calls initViews.
 * The host activity saved in onAttach backs the loading dialog, self-removal and a fallback
 * context.
 */
package com.mirino.libbecommoncollage.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import photogrid.photoeditor.sysactivity.PSFragmentActivityTemplate;

public abstract class BaseFragment extends Fragment {

    /**
     * Cast from the context in onAttach, so a host of any other type throws ClassCastException
     * there.
     */
    private PSFragmentActivityTemplate activity;
    private Handler handler = new Handler();
    private ViewGroup container;
    private LayoutInflater inflater;

    protected View contentView;

    public interface BitmapCallback {
        void onBitmapReady(Bitmap b);
    }

    protected abstract void loadArguments();
    public abstract void loadBitmap(BitmapCallback callback);
    protected abstract void createLayout();
    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        this.inflater = inflater;
        loadArguments();
        createLayout();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (PSFragmentActivityTemplate) context;
    }

    protected void inflateLayout(int layoutId) {
        // Needs the inflater and container that onCreateView stores; the new view is not attached
        // to the container.
        contentView = inflater.inflate(layoutId, container, false);
    }

    protected View findView(int id) {
        // Returns null until a layout has been inflated, including during loadArguments.
        if (contentView != null) {
            return contentView.findViewById(id);
        } else {
            return null;
        }
    }

    /**
     * Posts a transaction that removes this fragment, so it runs after the current lifecycle call
     * returns; commitAllowingStateLoss lets it proceed after state is saved, and any exception is
     * only printed.
     */
    protected void addToActivity() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                        transaction.remove(BaseFragment.this);
                        transaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    protected void showLoading() {
        activity.showProcessDialog();
    }

    protected void hideLoading() {
        activity.dismissProcessDialog();
    }

    @Override
    public Context getContext() {
        // Falls back to the activity stored in onAttach when the fragment's own context is null.
        return super.getContext() != null ? super.getContext() : activity != null ? activity : null;
    }
}
