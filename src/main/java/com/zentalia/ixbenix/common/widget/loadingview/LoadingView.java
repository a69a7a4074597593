package com.zentalia.ixbenix.common.widget.loadingview;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The loading overlay of the common pages, over a fragment's page ({@link #create}) or over a
 * given view group ({@link #asView}). A fragment's page is looked up at each show, so the overlay
 * can be made before the fragment has its views.
 */
public class LoadingView {
    private final Fragment fragment;
    private final ViewGroup group;
    private com.zentalia.view.loadingview.LoadingView overlay;
    private View overlayHost;

    private LoadingView(Fragment fragment, ViewGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    public static LoadingView create(Fragment fragment) {
        return new LoadingView(fragment, null);
    }

    public static LoadingView asView(ViewGroup group) {
        return new LoadingView(null, group);
    }

    private com.zentalia.view.loadingview.LoadingView overlay() {
        View host = group != null ? group : (fragment != null ? fragment.getView() : null);
        if (host == null) {
            return null;
        }
        if (overlay == null || overlayHost != host) {
            if (overlay != null) {
                overlay.dismiss();
            }
            overlay = com.zentalia.view.loadingview.LoadingView.newBuilder(host).build();
            overlayHost = host;
        }
        return overlay;
    }

    public void show() {
        com.zentalia.view.loadingview.LoadingView view = overlay();
        if (view != null) {
            view.show(0);
        }
    }

    public boolean isShowing() {
        return overlay != null && overlay.isShowing();
    }

    public void dismiss() {
        if (overlay != null) {
            overlay.dismiss();
        }
    }
}
