/*
 * Edits the maximum volume of the selected device with a 0–100 slider, minus and plus buttons, and
 * a reset to 100. Every path ends in setVolumeLimit, which clamps the value and sends it. Only a
 * successful reply moves the slider and caches the value in devStatus.max_volume; a failure shows
 * a toast and redraws the cached value. Dragging only updates the percentage label until the
 * finger lifts. onCreate takes the device from the application and runs setupViews before
 * bindListeners, so the initial slider position is set before the listener exists.
 */
package com.galsaza.view.pagesdevcenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.databinding.ActVolumeLimitBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.AppearanceUtils;

import ui.ViewUtils;

public class VolumeLimitActivity extends FragmentActivity {
    private final String logTag = "VolumeLimitActivity";
    private DeviceItem deviceItem;
    private ActVolumeLimitBinding binding;

    /**
     * wire up slider, taps, and minus/plus; seekbar only updates the display until finger lifts
     */
    private void bindListeners() {
        binding.vheader.vback.setOnClickListener(VolumeLimitActivity.this::onBackClicked);
        binding.resetContainer.setOnClickListener(VolumeLimitActivity.this::onResetClicked);
        binding.minusVolume.setOnClickListener(VolumeLimitActivity.this::onMinusClicked);
        binding.plusVolume.setOnClickListener(VolumeLimitActivity.this::onPlusClicked);
        // setProgress calls made by updateVolumeDisplay also reach onProgressChanged, which passes
        // false and so only rewrites the label, without calling setProgress again.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            /**
             * show the progress as a percentage; the limit is sent on release
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label follows the slider; devStatus.max_volume changes once the device
                // takes the value.
                updateVolumeDisplay(progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            /**
             * commit progress to the volume-limit API when the user releases the slider
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setVolumeLimit(seekBar.getProgress());
            }
        });
    }

    /**
     * localize labels, set up the status bar, dim min / max labels, sync initial limit
     */
    private void setupViews() {
        ViewUtils.setupStatusBar(this);
        ViewUtils.setStatusBarPadding(binding.getRoot(), true);

        binding.vheader.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.vheader.vtitle.setText(ThemeUtils.getLocalizedText("Volume Limit"));
        binding.volumeTips.setText(ThemeUtils.getLocalizedText("Set the maximum allowed volume."));
        binding.resetTv.setText(ThemeUtils.getLocalizedText("Reset"));
        binding.maxVolumeTv.setAlpha(0.75f);
        binding.minVolumeTv.setAlpha(0.75f);

        // With no device or no status, the slider and label keep their layout defaults.
        if (deviceItem != null && deviceItem.devStatus != null) {
            Log.i(logTag, "deviceItem.devStatus.max_volume=" + deviceItem.devStatus.max_volume);
            showVolumeLimit(deviceItem.devStatus.max_volume);
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onResetClicked(View v) {
        setVolumeLimit(100);
    }

    /**
     * Example: at 0, minus asks for -1, which setVolumeLimit clamps to 0 and still sends; at 100,
     * plus sends 100 again.
     */
    private void onMinusClicked(View v) {
        setVolumeLimit(binding.seekBar.getProgress() - 1);
    }

    private void onPlusClicked(View v) {
        setVolumeLimit(binding.seekBar.getProgress() + 1);
    }

    /**
     * clamp to 0–100, send max-volume command, and on success update UI to the value that was sent
     */
    private void setVolumeLimit(int value) {
        final int newLimit = clampVolume(value);
        // With no selected device nothing is sent and the display is left as it is, so a dragged
        // slider keeps its new position.
        if (deviceItem == null) {
            return;
        }

        DeviceSettingAction.setMaxVolume(deviceItem, newLimit, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                super.onError2(error);
                Log.i(logTag, "e=" + error);
                String s = ThemeUtils.getLocalizedText("failed");
                WAApplication.sInstance.showToast(VolumeLimitActivity.this, true, s);
                // Redisplays the cached value, the last limit the device took.
                if (deviceItem.devStatus != null) {
                    showVolumeLimit(deviceItem.devStatus.max_volume);
                }
            }

            @Override
            public void onSuccess2(Object data) {
                super.onSuccess2(data);
                if (data != null && data instanceof HttpResult) {
                    Log.i(logTag, "suc=" + newLimit);
                    // Showing the sent value also caches it in devStatus.max_volume; no value is
                    // read from the reply itself.
                    showVolumeLimit(newLimit);

                } else {
                    onError2(new Exception("err"));
                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void showVolumeLimit(int value) {

        updateVolumeDisplay(value, true);
    }

    /**
     * show the raw value in the % label; a value the device holds (syncSeekBar) is also cached on devStatus
     */
    @SuppressLint("DefaultLocale")
    private void updateVolumeDisplay(int value, boolean syncSeekBar) {
        // Example: showVolumeLimit(60) caches 60, writes "60%" and moves the slider to 60, while a
        // drag to 45 only writes "45%".
        if (syncSeekBar && deviceItem != null && deviceItem.devStatus != null) {
            deviceItem.devStatus.max_volume = value;
        }
        binding.displayVolume.setText(String.format("%d%%", value));
        if (syncSeekBar) {
            binding.seekBar.setProgress(value);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActVolumeLimitBinding.inflate(getLayoutInflater());
        this.deviceItem = WAApplication.sInstance.selectedDevice;

        setContentView(binding.getRoot());
        setupViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen on each time the activity returns to the foreground.
        AppearanceUtils.ScreenWakeHelperInstance.keepScreenOn(binding.getRoot());
    }

    /**
     * Limits the value to 0–100: -1 gives 0, 101 gives 100, and 57 stays 57.
     */
    private int clampVolume(int raw) {
        if (raw < 0) {
            return 0;
        }
        if (raw > 100) {
            return 100;
        }
        return raw;
    }
}
