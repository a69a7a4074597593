/*
 * Shows one settings row with a fixed title and the speaker's current DAC filter name, built in
 * code without a layout. init stores the device and shows the known value at once, then refreshes
 * it after the filter list loads. A tap opens the filter dialog, and a pick there also refreshes
 * the value. Until init runs, the row ignores taps.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioDigitalFilterApi;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioDigitalFilterModelList;

import audio.digitalfilter.DigitalFilterDialog;
import callbacks.ResultCallback;

/**
 * The "DAC Digital Filter Type" row of the audio output page: shows the filter the speaker uses
 * and opens the filter list on a tap.
 */
public class AudioDigitalFilterItemView extends LinearLayout {
    private final TextView titleView;
    private final TextView valueView;
    private DeviceItem device;

    public AudioDigitalFilterItemView(Context context) {
        this(context, null);
    }

    public AudioDigitalFilterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioDigitalFilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This is 16 dp in pixels, truncated to an int. At a density of 2.0 it is 32 px on every
        // side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setText(AudioDigitalFilterApi.DigitalFilterStrings.title);
        // Width 0 with weight 1 lets the title take all the remaining width, which pushes the
        // value to the right end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        valueView = new TextView(context);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> openFilters());
    }

    /** Shows the device's filter and loads the list to find the selected one. */
    public void init(DeviceItem device) {
        this.device = device;
        // The value is shown before the request so the row is not blank while the list loads. A
        // failed load leaves this value in place.
        showSelected();
        AudioDigitalFilterApi.fetchFilters(device, new ResultCallback<AudioDigitalFilterModelList>() {
            @Override
            public void onSuccess(AudioDigitalFilterModelList result) {
                // post runs the update on the UI thread, whatever thread the callback arrives on.
                post(() -> showSelected());
            }

            @Override
            public void onFailure(Throwable e) {
                AudioDigitalFilterApi.log("fetchFilters failed " + e);
            }
        });
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showSelected() {
        valueView.setText(AudioDigitalFilterApi.getSelectedFilterValue(device));
    }

    private void openFilters() {
        if (device == null) {
            return;
        }
        // The model passed to the dialog's callback is not used. The value is read again from the
        // API, so the row shows what it now reports.
        DigitalFilterDialog.showFilterDialog(getContext(), device, model -> post(() -> showSelected()));
    }

    public TextView getValueView() {
        return valueView;
    }
}
