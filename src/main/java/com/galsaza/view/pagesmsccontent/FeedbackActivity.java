/*
 * Hosts the debug-log feedback screen. onCreate reads an optional device uuid and raises
 * MusicContentPagersActivity.isFirmwareDialogShowing. It then adds either the H5 or the native
 * send-log fragment, chosen by a feature flag. A static count of open instances lets onDestroy
 * clear that flag only if, 5000 ms after a destroy, no instance is open.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.local.FragSendDebugLogH5;
import com.galsaza.view.pagesdevcenter.local.SendDebugLogFragment;

import ui.ViewUtils;

import java.lang.ref.WeakReference;

import app.settings.FeatureFlags;

public class FeedbackActivity extends FragmentActivity {
    /**
     * Empty unless the intent carries HW_Error_Device_UUID. Only the native fragment receives it.
     */
    String deviceUuid = "";
    Handler handler = new Handler();
    boolean fragmentShown = false;
    /**
     * Shared by all instances. onCreate increments it and onDestroy decrements it.
     */
    private static int openScreens = 0;

    public void initViews() {
    }

    public void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("HW_Error_Device_UUID")) {
            deviceUuid = intent.getStringExtra("HW_Error_Device_UUID");
        }
        setContentView(R.layout.act_feed_back);
        ViewUtils.applyWindowStyle(this);
        openScreens++;
        MusicContentPagersActivity.isFirmwareDialogShowing = true;
        showFeedbackFragment();
        initViews();
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void showFeedbackFragment() {
        // Set before the fragment is added. From then on, onKeyDown passes the back key to the
        // superclass.
        fragmentShown = true;
        if (FeatureFlags.useH5DebugLog) {
            FragSendDebugLogH5 fragment = new FragSendDebugLogH5();
            fragment.setFinishOnBack(true);
            WeakReference<FragSendDebugLogH5> weakReference = new WeakReference<>(fragment);
            FragmentNavigator.addFragment(this, R.id.vfeedbackframe, (Fragment) weakReference.get(), false);
        } else {
            SendDebugLogFragment fragment = new SendDebugLogFragment();
            fragment.setDeviceId(deviceUuid);
            fragment.setFinishOnBack(true);
            WeakReference<SendDebugLogFragment> weakReference = new WeakReference<>(fragment);
            FragmentNavigator.addFragment(this, R.id.vfeedbackframe, (Fragment) weakReference.get(), false);
        }
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        openScreens--;
        // For example, closing one of two open screens leaves 1, so the flag stays true. If a new
        // screen opens within the 5000 ms, the count is above 0 again when the check runs.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (openScreens == 0) {
                    MusicContentPagersActivity.isFirmwareDialogShowing = false;
                }
            }
        }, 5000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before any fragment is shown, back returns false and the activity does not handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && !fragmentShown)
            return false;
        return super.onKeyDown(keyCode, event);
    }
}
