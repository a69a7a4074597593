/*
 * Runs a sleep timer screen: a seek bar from 0 to 3600 seconds picks how long until the selected
 * device shuts down, and a countdown view shows the time left. Each onResume fetches the current
 * value from the device, moves the seek bar and restarts the countdown. Releasing the seek bar
 * after a user drag sends the new duration, and a successful set restarts the countdown from it.
 * While the countdown runs, each tick moves the seek bar to the remaining seconds and swaps in the
 * OFF text during the last second.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.countdownview.CountdownView;

import logging.Logger;

import alarm.AlarmContextStore;

/**
 * Shutdown timer / sleep timer screen.
 * Reads and writes the device sleep time; the countdown view shows the remaining time.
 */
public class ShutdownDeviceActivity extends LoadingActivity {

    private Button backButton;
    private TextView titleView;
    private TextView offText;
    private SeekBar timeSeekBar;
    private TextView offLabel;
    private TextView thirtyMinLabel;
    private TextView sixtyMinLabel;
    private CountdownView countdownView;
    private View contentView;
    private Resources resources;

    /**
     * Reads the current sleep timer value from the device and sets [timeSeekBar] progress.
     */
    private void loadSleepTimer() {
        // With no selected device nothing is fetched, and the seek bar keeps its initial midpoint.
        if (WAApplication.sInstance.selectedDevice == null){
            return;
        }

        // Show loading indicator
        showLoading();

        DeviceSettingAction.getSleepTimer(WAApplication.sInstance.selectedDevice,
                new DeviceSettingAction.StringResponseCallback() {

                    // A failed read only hides the loading indicator; the seek bar and countdown
                    // keep what they showed.
                    @Override
                    public void onFailure(Throwable error) {
                        // Dismiss loading indicator
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Dismiss loading indicator
                        hideLoading();

                        try {
                            // The reply is the remaining time in seconds as text, so "900" sets
                            // the seek bar to 900 and starts a 15-minute countdown. Text that is
                            // not an integer throws here and is caught below, leaving the display
                            // unchanged.
                            int sec = Integer.valueOf(data);

                            // SeekBar limits progress to its 0–3600 range, but the countdown below
                            // still gets the raw value.
                            timeSeekBar.setProgress(sec);

                            // Then update the countdown view
                            updateCountdown(sec);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sets the sleep timer on the device with the given duration in seconds.
     */
    private void setSleepTimer(int duration) {
        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
        if (deviceItem == null) {
            return;
        }

        // A duration of 0, reached by dragging to the left end, is sent like any other value;
        // after success updateCountdown shows OFF.
        DeviceSettingAction.shutdownDevice(deviceItem, duration,
                new DeviceSettingAction.StringResponseCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        Logger.error("Device-Setting", "onSuccess: " + error.getMessage());

                        WAApplication.sInstance.showToast(ShutdownDeviceActivity.this, true,
                                ThemeUtils.getLocalizedText("devicelist_Set_fail"));

                        // AlarmContextStore is reset whether the set succeeds or fails; only
                        // success changes the countdown.
                        AlarmContextStore.getInstance().reset();
                    }

                    @Override
                    public void onSuccess(String data) {
                        Logger.error("Device-Setting", "onSuccess: " + data);

                        WAApplication.sInstance.showToast(ShutdownDeviceActivity.this, true,
                                ThemeUtils.getLocalizedText("devicelist_Successfully_Set"));

                        AlarmContextStore.getInstance().reset();

                        updateCountdown(duration);
                    }
                });
    }

    /**
     * Starts/stops the countdown and toggles the visibility between the
     * “OFF” label and the [CountdownView] depending on [time].
     */
    private void updateCountdown(int time) {
        // Any running countdown is stopped first, whichever branch follows, so each call starts
        // from the given time.
        countdownView.stop();
        if (time <= 0) {
            offText.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.INVISIBLE);
        } else {
            offText.setVisibility(View.INVISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            // Seconds become milliseconds here: 1800 becomes 1,800,000.
            countdownView.start(time * 1000);
        }
    }

    @Override
    protected View getPageView() {
        return contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shutdown_option);

        resources = WAApplication.sInstance.getResources();

        initViews();
        bindListeners();
        onViewsReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // countdownView is null only if onCreate never reached initViews.
        if (countdownView != null) {
            countdownView.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Always re-fetch the sleep timer value when coming to the foreground
        loadSleepTimer();
    }

    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Set up listeners
        timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Records whether the last progress change came from the user; countdown ticks call
            // setProgress with fromUser false, which clears it.
            boolean isDragging = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isDragging = fromUser;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Do nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A touch that ends without a user-driven change, or after a tick has cleared the
                // flag, sends nothing. Example: dragging to 1200 and lifting sends 1200 seconds,
                // which is 20 minutes.
                if (isDragging) {
                    setSleepTimer(seekBar.getProgress());
                }
            }
        });

        // Update the countdown visibility
        countdownView.setOnCountdownIntervalListener(1000, new CountdownView.CountdownListener() {

            @Override
            public void onTick(CountdownView cv, long remainingTime) {
                // Remaining time is in milliseconds, while the seekbar value needs seconds
                timeSeekBar.setProgress((int) (remainingTime / 1000));

                // Example: at 59,500 ms remaining the seek bar shows 59; at 1,000 ms or less the
                // OFF text replaces the countdown.
                if(remainingTime<=1000)
                {
                    // Countdown is in its last second, show "OFF" text
                    countdownView.setVisibility(View.INVISIBLE);
                    offText.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Still counting down
                    countdownView.setVisibility(View.VISIBLE);
                    offText.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void onViewsReady() {
    }

    public void initViews() {
        countdownView = (CountdownView) findViewById(R.id.countdownView);
        contentView = findViewById(R.id.vcontent);
        offText = (TextView) findViewById(R.id.tvOff);
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        timeSeekBar = (SeekBar) findViewById(R.id.sb_time);
        offLabel = (TextView) findViewById(R.id.vtxt1);
        thirtyMinLabel = (TextView) findViewById(R.id.vtxt2);
        sixtyMinLabel = (TextView) findViewById(R.id.vtxt3);

        offText.setText(ThemeUtils.getLocalizedText("devicelist_OFF"));

        titleView.setText(ThemeUtils.getLocalizedText("devicelist_Sleep_Timer"));

        offLabel.setText(ThemeUtils.getLocalizedText("devicelist_OFF"));
        thirtyMinLabel.setText("30" + ThemeUtils.getLocalizedText("devicelist_Min").toLowerCase());
        sixtyMinLabel.setText("60" + ThemeUtils.getLocalizedText("devicelist_Min").toLowerCase());

        // The seek bar counts seconds, so the 30 and 60 minute labels match 1800 and 3600. The
        // midpoint is shown until loadSleepTimer replaces it.
        final int maxTime = 60 * 60;
        timeSeekBar.setMax(maxTime);// 1 hour = 3600sec
        timeSeekBar.setProgress(maxTime/2);
    }
}
