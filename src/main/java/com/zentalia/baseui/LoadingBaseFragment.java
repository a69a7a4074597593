/*
 * Base fragment that gives every subclass a loading overlay on its current view and hooks for
 * device and UI notifications. The overlay is built lazily from work posted through
 * UiUtils.postToMainThread, cached in mClient and dropped in onDestroyView, so each new view gets
 * its own. The fragment registers itself with LPDeviceObserverManager and NotificationManager2 in
 * onActivityCreated and unregisters in onDestroy; refreshUI and updateMediaInfo are empty, so
 * subclasses override only what they need.
 */
package com.zentalia.baseui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;
import com.zentalia.observer.UiRefreshable;
import com.zentalia.view.loadingview.LoadingView;

import app.ui.UiUtils;

public class LoadingBaseFragment extends Fragment implements LPDeviceMediaInfoObservable, UiRefreshable {
    private LoadingView mClient;

    public void dismissLoadingView(){
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // This runs later on the main thread and does nothing if the view is gone by then.
                // The overlay is built on the current view and is rebuilt after the view is
                // recreated.
                if(getView()!=null) {
                    if(mClient==null) {
                        mClient = LoadingView.newBuilder(getView()).build();
                    }
                    mClient.dismiss();
                }
            }
        });
    }
    /**
     * Duration 0 and an empty label are passed on to the two-argument version.
     */
    public void showLoadingView(){
        showLoadingView(0,"");
    }
    public void showLoadingView(long duration){
        showLoadingView(duration,"");
    }
    /**
     * Both arguments are final because the anonymous Runnable reads them after this method
     * returns; the label is changed before each show.
     */
    public void showLoadingView(final long duration, final String label) {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if(getView()!=null) {
                    if(mClient==null) {
                        mClient = LoadingView.newBuilder(getView()).build();
                    }
                    mClient.changeLabel(label);
                    mClient.show(duration);
                }
            }
        });
    }
    public void showLoadingView(String label){
        showLoadingView(0,label);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LPDeviceObserverManager.getInstance().register(LoadingBaseFragment.this);
        NotificationManager2.getInstance().addObserver(LoadingBaseFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reused root view would keep a shown overlay that the new client can't dismiss.
        if (mClient != null) {
            mClient.dismiss();
        }
        mClient = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration outlasts the view: between onDestroyView and onDestroy the fragment stays
        // registered while getView() returns null.
        LPDeviceObserverManager.getInstance().unregister(LoadingBaseFragment.this);
        NotificationManager2.getInstance().removeObserver(LoadingBaseFragment.this);
    }

    @Override
    public void refreshUI(LPMSNotification notification) {

    }

    @Override
    public void updateMediaInfo(LPNotification notification) {

    }
}
