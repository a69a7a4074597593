/*
 * Gives a popup window the same lazily built loading overlay as LoadingBaseActivity, on the view
 * returned by getLoadingHost, with work posted through UiUtils.postToMainThread and skipped while
 * that host is null.
 */
package com.zentalia.baseui;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.zentalia.view.loadingview.LoadingView;

import app.ui.UiUtils;

public abstract class LoadingPopupWindow extends PopupWindow {
    private LoadingView loadingView;
    /**
     * Only forwards the context to PopupWindow; no content or size is set here.
     */
    public LoadingPopupWindow(Context context) {
        super(context);
    }
    protected abstract View getLoadingHost();
    public void dismissLoadingView(){
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if(getLoadingHost()!=null) {
                    // Created on first use and kept, so later calls reuse the overlay tied to the
                    // first non-null host.
                    if(loadingView==null) {
                        loadingView = LoadingView.newBuilder(getLoadingHost()).build();
                    }
                    loadingView.dismiss();
                }
            }
        });
    }
    public void showLoadingView(){
        showLoadingViewWithLabel(0,"");
    }
    public void showLoadingViewWithLabel(final long duration, final String label) {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if(getLoadingHost()!=null) {
                    if(loadingView==null) {
                        loadingView = LoadingView.newBuilder(getLoadingHost()).build();
                    }
                    loadingView.changeLabel(label);
                    loadingView.show(duration);
                }
            }
        });
    }
}
