/*
 * A screen that runs an automatic audio-timing calibration on the selected device and waits for
 * the result. onCreateView inflates the layout and calls initView, bindSlots and initUtils in that
 * order; initView ends in startSync, which picks the device's service and registers a broadcast
 * receiver. Each onResume starts the spinner, sends Start and arms two timers: one queries the
 * device's extra delay after 10 s, the other gives up after 30 s with a timeout toast. Success
 * from either the broadcast or the delay query goes through onSyncSuccess, which the isFinished
 * flag lets run only once and which opens the success page. onStop cancels both timers and sends
 * Stop.
 */
package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.Timer;
import java.util.TimerTask;

import adapt.AdaptRootHost;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.SyncAudioExitDialog;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.ThemeColors;
import logging.Logger;

public class FragAutoSync extends FragBaseSyncAudio implements AdaptRootHost {
    private View headerView;
    private Button backButton;
    private TextView titleText;

    private ImageView loadingImage;
    private Animation loadingAnimation;
    private TextView tipText;
    private TextView desText;

    private final String TAG = "FragAutoSync_TAG";
    /**
     * Both delays count from each onResume, and each timer fires at most once per resume.
     */
    private final long timeoutMillis = 30 * 1000;
    private final long delayMillis = 10 * 1000;

    /**
     * Set by the first success and never reset, so a later success signal from the other path is
     * ignored.
     */
    private boolean isFinished = false;

    /**
     * Exit confirmation dialog created in startSync; bindSlots and showLoadingDialog need initView
     * to have run first.
     */
    private SyncAudioExitDialog loadingDialog;
    private Timer delayTimer;

    private Timer timeoutTimer;

    /**
     * Stays null when no device is selected, in which case the Start and Stop commands are
     * skipped.
     */
    DeviceService syncService;

    /**
     * Handles the "syncaudio success" broadcast, whose delayTime extra is a JSON object. A status
     * of 0 counts as success; any other status, or JSON that cannot be parsed, counts as failure.
     */
    private class SyncStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String delayTime = intent.getStringExtra("delayTime");
            try {
                JSONObject jobj = new JSONObject(delayTime);
                int status = jobj.getInt("status");
                // "delay" must be present, otherwise the result counts as a failure
                jobj.getInt("delay");
                if (status == 0) {
                    onSyncSuccess();
                } else {
                    showFailure();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showFailure();
            }
        }
    }

    /**
     * Shows a localized failure toast and leaves the screen by popping the top fragment.
     */
    private void showFailure() {
        String failed = ThemeUtils.getLocalizedText("adddevice_Setup_failed");
        WAApplication.sInstance.showToast(getActivity(), true, failed);
        FragmentNavigator.popTopFragment(getActivity());
    }

    private FragAutoSync.SyncStatusReceiver syncReceiver;

    /**
     * Cancels the timeout so it cannot pop the success page, dismisses the exit dialog and adds
     * FragAutoSyncSuccess into the vfrag_sync_audio container.
     */
    private void onSyncSuccess() {
        if (isFinished) {
            return;
        }
        isFinished = true;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        FragAutoSyncSuccess fragAutoSyncSuccess = new FragAutoSyncSuccess();
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag_sync_audio, fragAutoSyncSuccess, false);
    }

    /**
     * A receiver left over from an earlier call is unregistered before the new one is registered,
     * so this screen holds only one receiver for the action. Where the API level checker reports
     * support for receiver flags, the receiver is registered as exported, so the broadcast may
     * come from outside the app.
     */
    private void startSync() {
        titleText.setText(ThemeUtils.getLocalizedText("devicelist_AUTO_SYNC"));
        loadingDialog = new SyncAudioExitDialog(getActivity());

        DeviceItem device = WAApplication.sInstance.selectedDevice;
        if (device != null) {
            syncService = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
        }
        if (syncReceiver != null) {
            getActivity().unregisterReceiver(syncReceiver);
        }
        syncReceiver = new FragAutoSync.SyncStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("syncaudio success");
        if (DeviceUtils.apiLevelChecker.supportsReceiverFlags()){
            getActivity().registerReceiver(syncReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(syncReceiver, filter);
        }
    }

    /**
     * Back does not leave directly; it opens the exit dialog, whose onStop sends Stop and pops the
     * screen.
     */
    private void onBackClicked(View view){
        showLoadingDialog();
    }

    private void updateTheme() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        tipText.setTextColor(ThemeColors.whitePlain);
        desText.setTextColor(ThemeColors.whitePlain);
    }

    public void showLoadingDialog() {
        loadingDialog.show();
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(this::onBackClicked);

        // loadingDialog exists here because initView, through startSync, always runs before
        // bindSlots.
        loadingDialog.setListener(new SyncAudioExitDialog.OnSyncExitListener() {
            @Override
            public void onStop() {
                if (syncService != null) {
                    syncService.sendSyncAudioCommand("Stop");
                }
                FragmentNavigator.popTopFragment(getActivity());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public View getAdaptRootView() {
        if (rootView != null) {
            return rootView.findViewById(R.id.audio_sync_content);
        }
        return null;
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void initView() {
        loadingImage = rootView.findViewById(R.id.auto_sync_loading);

        headerView = rootView.findViewById(R.id.vheader);
        backButton = headerView.findViewById(R.id.vback);
        titleText = headerView.findViewById(R.id.vtitle);

        tipText = rootView.findViewById(R.id.auto_sync_tip);
        tipText.setText(ThemeUtils.getLocalizedText("devicelist_Calibrating_your_speaker_s_audio_timing_"));
        desText = rootView.findViewById(R.id.auto_sync_des);
        desText.setText(ThemeUtils.getLocalizedText("devicelist_Your_speaker_and_app_will_both_play_a_sound_to_match_the_timing__n_nThis_will_take_about_30_seconds_"));

        // A linear interpolator makes the spinner turn at a constant speed; the animation itself
        // starts in onResume.
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_auto_audio_circle);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);

        startSync();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, but the init chain runs again each time, which
        // repeats startSync and replaces the receiver.
        if (rootView == null) {
            rootView = inflater.inflate(TabletUtils.isTablet() ? R.layout.frag_auto_sync_tablet : R.layout.frag_auto_sync, null);
        }

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only while an activity is still attached.
        if (syncReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(syncReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("UI", "page=" + this.getClass().getSimpleName());
        // Every resume restarts the calibration: Start is sent again and both timers are replaced,
        // giving a fresh 30 s window.
        loadingImage.startAnimation(loadingAnimation);
        if (syncService != null) {
            syncService.sendSyncAudioCommand("Start");
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final String failed = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Setup_Timeout");
                WAApplication.sInstance.showToast(getActivity(), true, failed);
                FragmentNavigator.popTopFragment(getActivity());
            }
        }, timeoutMillis);
        delayTimer = new Timer();
        delayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Polls the device once. A non-negative SyncPlayExtraDelay in the JSON body counts
                // as success; an empty body, a parse error or a negative value leaves the outcome
                // to the timeout or the broadcast.
                DeviceSettingAction.getSyncPlayExtraDelay(WAApplication.sInstance.selectedDevice, new NoOpCallback() {
                    @Override
                    public void onError2(Exception error) {
                        super.onError2(error);
                        LogUtils.iTag("MUZO-UI", "GetSyncPlayExtraDelay e=" + error);
                    }

                    @Override
                    public void onSuccess2(Object o) {
                        if (o != null && o instanceof HttpResult) {
                            // A null body is treated as empty.
                            final String body = ((HttpResult) o).body == null ? "" : new String(((HttpResult) o).body);
                            if (TextUtils.isEmpty(body)) {
                                LogUtils.iTag("MUZO-UI", "GetSyncPlayExtraDelay body is empty");
                                return;
                            }
                            try {
                                JSONObject jobj = new JSONObject(body);
                                int delay = jobj.getInt("SyncPlayExtraDelay");
                                if (delay >= 0) {
                                    onSyncSuccess();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Replies that are not an HttpResult are routed to onError2 for
                            // logging.
                            onError2(new Exception("err"));
                            LogUtils.iTag("MUZO-UI", "GetSyncPlayExtraDelay response error");
                        }
                    }
                });
            }
        }, delayMillis);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (syncService != null) {
            syncService.sendSyncAudioCommand("Stop");
        }
    }
}
