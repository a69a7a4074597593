/*
 * Lets the user read and set the delay on a slider row built in code, with a title and value on
 * top and a SeekBar below. init fetches the current value. Moving the bar only updates the text;
 * releasing it sends the new value. If the speaker refuses or the call fails, the display rolls
 * back to the old value. delayMs is written only by showDelay, which clamps it to 0 to MAX_MS.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioOutputApi;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputType;

import xa.ResultCallback;

/**
 * The switch-over delay of the digital output (getSpdifOutSwitchDelayMs /
 * setSpdifOutSwitchDelayMs): the time the speaker waits before it plays after switching the
 * output, set in steps of STEP_MS up to MAX_MS.
 */
public class AudioSpdifDelayItemView extends LinearLayout {
    public static final int MAX_MS = 3000;
    public static final int STEP_MS = 100;

    private final TextView titleView;
    private final TextView valueView;
    private final SeekBar seekBar;
    private DeviceItem device;
    private AudioOutputType outputType = AudioOutputType.SPDIF;
    private int delayMs;

    public AudioSpdifDelayItemView(Context context) {
        this(context, null);
    }

    public AudioSpdifDelayItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioSpdifDelayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        valueView = new TextView(context);
        row.addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        // The bar counts steps, not milliseconds. 3000 / 100 gives 30 steps, so progress 7 means
        // 700 ms.
        seekBar.setMax(MAX_MS / STEP_MS);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // showDelay sets the progress itself, so reacting to programmatic changes here
                // would only repeat the work.
                if (fromUser) {
                    showDelay(progress * STEP_MS);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The value is sent once, on release, not on every step while dragging.
                sendDelay(bar.getProgress() * STEP_MS);
            }
        });
        // device is still null here. init does not redraw the title, so setOutputType is what
        // brings in a device-based name.
        showTitle();
        showDelay(0);
    }

    /** Loads the speaker's delay. */
    public void init(DeviceItem device) {
        this.device = device;
        AudioOutputApi.fetchSpdifSwitchDelay(device, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer ms) {
                post(() -> showDelay(ms == null ? 0 : ms));
            }

            @Override
            public void onFailure(Throwable e) {
                post(() -> {
                    // Only the text changes. delayMs keeps its last value, and the bar stays where
                    // it was.
                    valueView.setText("-- ms");
                    Toast.makeText(getContext(), "Could not load the delay", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /** The output the delay is shown for (its name heads the row). */
    public void setOutputType(AudioOutputType type) {
        outputType = type;
        showTitle();
    }

    public int getDelayMs() {
        return delayMs;
    }

    private void showTitle() {
        titleView.setText(outputType.getTitle(device) + " delay");
    }

    private void showDelay(int ms) {
        // Clamps to 0..3000, so 4200 shows 3000 and -50 shows 0. A value off the step grid keeps
        // its exact text while the bar rounds down: 250 ms shows as progress 2.
        delayMs = Math.max(0, Math.min(MAX_MS, ms));
        valueView.setText(delayMs + " ms");
        seekBar.setProgress(delayMs / STEP_MS);
    }

    private void sendDelay(int ms) {
        // Captured before showDelay overwrites delayMs, so a refused or failed send can restore
        // it.
        final int previous = delayMs;
        showDelay(ms);
        AudioOutputApi.setSpdifSwitchDelay(device, delayMs, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                // A null or false answer counts as refused, the same as a failure.
                if (ok == null || !ok) {
                    post(() -> showDelay(previous));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                post(() -> showDelay(previous));
            }
        });
    }
}
