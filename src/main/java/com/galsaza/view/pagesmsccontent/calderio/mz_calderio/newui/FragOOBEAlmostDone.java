/*
 * Fills the final setup page from the device given through setDeviceItem, and makes Next and Prev
 * run the same finish step. The view is inflated once and reused, but its labels and button are
 * set on every onCreateView. A device set later therefore shows the next time the view is created.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

/**
 * Last page of the first-run setup (after naming, updating or calibrating the speaker): the
 * speaker is ready under its name; Done opens the music pages and ends the setup.
 */
public class FragOOBEAlmostDone extends FragCaldeRioBackBase {
    private View rootView;
    private DeviceItem deviceItem;

    public void setDeviceItem(DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_oobe_almost_done, null);
        }
        TextView label1 = rootView.findViewById(R.id.txt_label_1);
        TextView label2 = rootView.findViewById(R.id.txt_label_2);
        View list = rootView.findViewById(R.id.recycle_view);
        Button done = rootView.findViewById(R.id.btn_done);
        if (label1 != null) {
            label1.setText(ThemeUtils.getLocalizedText("newadddevice_Almost_done"));
            label1.setTextColor(ThemeColors.whiteBg);
        }
        if (label2 != null) {
            // When no device has been set, the second label shows an empty string.
            label2.setText(deviceItem == null ? "" : deviceItem.Name);
            label2.setTextColor(ThemeColors.grayHint);
        }
        if (list != null) {
            // The layout's list stays hidden, since this page has nothing to list.
            list.setVisibility(View.GONE);
        }
        if (done != null) {
            done.setText(ThemeUtils.getLocalizedText("setting_Done"));
            done.setOnClickListener(v -> onClickNext());
        }
        applyThemeToStep(rootView);
        return rootView;
    }

    @Override
    public void onClickNext() {
        // Only a LinkDeviceAddActivity host can open the music pages. Under any other host the tap
        // does nothing and the page stays.
        if (getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getActivity()).openMusicContent();
            getActivity().finish();
        }
    }

    @Override
    public void onClickPrev() {
        // On this last page, back also ends the setup instead of returning to an earlier step.
        onClickNext();
    }
}
