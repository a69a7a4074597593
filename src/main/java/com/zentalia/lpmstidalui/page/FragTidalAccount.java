/*
 * Shows the TIDAL account screen: user name, subscription type, the current streaming-quality
 * label, and an autoplay switch that appears only when autoplay is supported. initViews assigns
 * the view fields and registers a local broadcast receiver for quality-change notifications.
 * bindData and bindListeners then read those fields, so they depend on initViews having run first,
 * and onDestroy unregisters the receiver. The autoplay state is read through host.requestMusicList
 * and written through host.requestSearch, and a loading view covers each request until its
 * callback arrives.
 */
package com.zentalia.lpmstidalui.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import tidal.AppConfig;

import request.RequestCallback;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.StreamServiceConfig;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import com.galsaza.triangle.R;

import player.host.MediaInfoHolder;

/**
 * Fragment for the TIDAL account
 */
public class FragTidalAccount extends FragTidalBase {
    private TextView titleView;
    private TextView userNameView;
    private TextView qualityText;
    private TextView logoutView;
    private TextView subscriptionView;
    private View backView;
    private View qualityView;
    private View autoplayRow;
    private Switch autoplaySwitch;

    private QualityChangeReceiver qualityReceiver;
    /**
     * Bound to the main looper so showQuality can be called from any thread and still update the
     * label on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Indexed by AppConfig's quality index, so valid indices are 0 to 3; any other index throws
     * ArrayIndexOutOfBoundsException. It is filled in bindData, and both showQuality and the
     * receiver need it to be set.
     */
    private String[] qualityLabels;

    /**
     * Sends a new autoplay value only when the user physically toggled the switch.
     */
    private void updateAutoplay(CompoundButton buttonView, final boolean isChecked) {
        // Programmatic setChecked calls, from the fetched value in bindData or from the revert in
        // onError, leave isPressed false. They return here, so they neither start another request
        // nor loop.
        if (!buttonView.isPressed()) {
            return;
        } else {
            showLoadingView();
            MediaInfoHolder.host.requestSearch("Tidal", isChecked,
                    new RequestCallback() {
                        @Override
                        public void onSuccess(String response) {
                            dismissLoadingView();
                        }

                        @Override
                        public void onError(Exception e) {
                            dismissLoadingView();
                            // Restores the switch to its value before the tap. Because this change
                            // is not pressed, updateAutoplay ignores it.
                            autoplaySwitch.setChecked(!isChecked);
                        }
                    });
        }
    }

    /**
     * The label lookup happens when the posted runnable runs, not at call time.
     */
    private void showQuality(final int idx) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                qualityText.setText(qualityLabels[idx]);
            }
        });

    }

    @Override
    protected void bindData() {
        // Position in this array is the quality index. For example, index 2 shows "High".
        qualityLabels = new String[]{"Low (96 kbps)", "Low (320 kbps)", "High", "Max"};

        titleView.setText(MediaInfoHolder.getResourceString(R.string.accountTitle));
        if (AppConfig.getInstance().isFreeSubscription()) {
            subscriptionView.setText("Free");
        } else {
            subscriptionView.setText("TIDAL Streaming Service");
        }
        userNameView.setText(AppConfig.getInstance().getUserInfo().getUserName());
        showQuality(AppConfig.getInstance().getQualityIndex());

        // When autoplay is unsupported, the row keeps whatever visibility the layout gives it and
        // no request is made.
        if (AppConfig.getInstance().isAutoplaySupported()) {
            autoplayRow.setVisibility(View.VISIBLE);
            showLoadingView();
            MediaInfoHolder.host.requestMusicList("Tidal",
                    new RequestCallback() {
                        @Override
                        public void onSuccess(String response) {
                            dismissLoadingView();
                            // If parsing fails or the payload is absent, the switch keeps its
                            // current state and only the loading view is dismissed.
                            StreamServiceConfig serviceConfig = JsonUtils.fromJson(response, StreamServiceConfig.class);
                            if (serviceConfig != null && serviceConfig.getPayload() != null) {
                                autoplaySwitch.setChecked(serviceConfig.getPayload().getAutoplay());
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            dismissLoadingView();
                        }
                    });
        }
    }

    @Override
    protected void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popTopFragment(FragTidalAccount.this);
            }
        });

        qualityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the quality picker on top of this screen. The label here is refreshed
                // later by the broadcast receiver, not on return.
                FragTidalQuality fragQuality = new FragTidalQuality();
                FragmentUtils.replaceFragment(FragTidalAccount.this, fragQuality, true);
            }
        });

        autoplaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateAutoplay(buttonView, isChecked));

        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no host, the tap does nothing. Otherwise the host handles logout using the
                // current user info.
                if (MediaInfoHolder.host != null) {
                    MediaInfoHolder.host.navigateToAccount(FragTidalAccount.this, AppConfig.getInstance().getUserInfo());
                }
            }
        });
    }

    @Override
    protected void initViews() {
        backView = rootView.findViewById(R.id.back);
        titleView = rootView.findViewById(R.id.title);
        ((TextView) rootView.findViewById(R.id.userNameLabel)).setText(MediaInfoHolder.getResourceString(R.string.userNameLabel));
        ((TextView) rootView.findViewById(R.id.subscriptionLabel)).setText(MediaInfoHolder.getResourceString(R.string.subscriptionLabel));
        ((TextView) rootView.findViewById(R.id.qualityLabel)).setText(MediaInfoHolder.getResourceString(R.string.qualityLabel));
        userNameView = rootView.findViewById(R.id.userName);
        subscriptionView = rootView.findViewById(R.id.subscription);
        qualityText = rootView.findViewById(R.id.quality);
        qualityView = rootView.findViewById(R.id.qualityRow);
        autoplayRow = rootView.findViewById(R.id.autoplayRow);
        autoplaySwitch = rootView.findViewById(R.id.autoplaySwitch);
        logoutView = rootView.findViewById(R.id.logout);
        logoutView.setText(MediaInfoHolder.getResourceString(R.string.logout));

        IntentFilter intentFilter = new IntentFilter();
        // The action string must match the one checked in QualityChangeReceiver.onReceive, or the
        // label never updates.
        intentFilter.addAction("com.zentalia.lpmstidalui.page.QualityChangeNotify");
        intentFilter.setPriority(Integer.MAX_VALUE);
        qualityReceiver = new FragTidalAccount.QualityChangeReceiver();
        // 注册广播，用于音质变化通知
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(qualityReceiver, intentFilter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tidal_account;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration uses the application context while registration used the fragment's
        // context. LocalBroadcastManager.getInstance resolves both to the same per-application
        // instance.
        LocalBroadcastManager.getInstance(MediaInfoHolder.appContext).unregisterReceiver(qualityReceiver);
    }

    /**
     * Re-reads the quality index from AppConfig instead of from the intent, so the sender only
     * needs to set the action.
     */
    private class QualityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zentalia.lpmstidalui.page.QualityChangeNotify".equals(intent.getAction())) {
                qualityText.setText(qualityLabels[AppConfig.getInstance().getQualityIndex()]);
            }
        }
    }
}
