/*
 * Shows the failure screen of the device-linking wizard. It offers two tappable texts: one jumps
 * to the device-settings step for an alternate setup, and one returns to the WPS step to try
 * again. onCreateView looks up the views in initView before bindSlots and initUtils use them. The
 * base class's prev, next and header views are given localized titles and configured through its
 * show helpers.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

public class FragCaldeRioFailed extends FragCaldeRioBackBase {

    private View rootView = null;
    private TextView failedTextView = null;
    private TextView alternateWayText = null;
    private TextView retryText = null;

    /**
     * Relies on initView having found the text views; onCreateView calls it first.
     */
    public void bindSlots() {
        alternateWayText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
            }
        });
        // Retry restarts the flow at the WPS step rather than at this fragment's previous step.
        retryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
            }
        });
    }

    public void initUtils() {
        // Needs failedTextView from initView, so it must run after it.
        failedTextView.setTextColor(Color.BLACK);
        updateTheme();
    }

    public void initView() {
        failedTextView = (TextView) rootView.findViewById(R.id.txt_dev_add_failed);
        alternateWayText = (TextView) rootView.findViewById(R.id.vtxt_connect);
        retryText = (TextView) rootView.findViewById(R.id.vtxt_retry);
        setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Retry"));
        setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Next"));
        // The header title is upper-cased after localization, so any language's text is shown in
        // capitals.
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Setup_Timeout").toUpperCase());

        failedTextView.setText(ThemeUtils.getLocalizedText("adddevice_UH_OH_"));
        alternateWayText.setText(ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup"));
        retryText.setText(ThemeUtils.getLocalizedText("adddevice_Try_Again"));

        showPrevViewGone(rootView, false);
        showNextViewGone(rootView, false);
        showHeaderTitleView(rootView, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, while its texts and listeners are reset on every
        // onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_failed, null);
        }

        initView();
        bindSlots();
        initUtils();

        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    private void updateTheme() {
    }
}
