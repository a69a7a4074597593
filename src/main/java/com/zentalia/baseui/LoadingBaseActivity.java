/*
 * Lets an activity show and dismiss one loading overlay on the view returned by getLoadingHost.
 * Each call posts its work through UiUtils.postToMainThread, where the overlay is built on first
 * use and then kept, and a null host makes the call do nothing.
 */
package com.zentalia.baseui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zentalia.view.loadingview.LoadingView;

import app.ui.UiUtils;

public abstract class LoadingBaseActivity extends AppCompatActivity {
    private LoadingView loadingView;
    protected abstract View getLoadingHost();
    public void dismissLoadingView(){
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if(getLoadingHost()!=null) {
                    // Built once from the host current at that moment; a different view returned
                    // by getLoadingHost later is not used.
                    if(loadingView==null) {
                        loadingView = LoadingView.newBuilder(getLoadingHost()).build();
                    }
                    loadingView.dismiss();
                }
            }
        });
    }
    public void showLoadingView(){
        // Duration 0 and an empty label are the defaults passed on; changeLabel receives the empty
        // string as given.
        showLoadingViewWithLabel(0,"");
    }
    public void showLoadingView(long duration){
        showLoadingViewWithLabel(duration,"");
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
    public void showLoadingView(String label){
        showLoadingViewWithLabel(0,label);
    }
}
