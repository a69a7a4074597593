/*
 * Confirmation page shown after a successful automatic sync, with a localized message and an OK
 * button. onCreateView inflates the phone or tablet layout once, then initView finds the views and
 * fills the texts, bindSlots wires the buttons, and initUtils applies the theme colours. The order
 * matters because each step uses views found by the one before. Both the back and OK buttons
 * finish the whole activity instead of popping this page.
 */
package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.triangle.R;

import adapt.AdaptRootHost;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import logging.Logger;

public class FragAutoSyncSuccess extends FragBaseSyncAudio implements AdaptRootHost {
    private View headerView;
    private Button backButton;
    private TextView titleText;

    private TextView doneDesText;
    private TextView doneTipText;
    private Button okButton;

    private void setupTexts() {
        final String manualSyncing = ThemeUtils.getLocalizedText("devicelist_Manually_Syncing");
        // Every occurrence of the localized "Manually Syncing" phrase is wrapped in bold tags, and
        // Html.fromHtml then renders the result. If the translated description does not contain
        // that exact phrase, the text stays plain.
        final String description = ThemeUtils.getLocalizedText("devicelist_Play_some_music_to_make_sure_everything_s_ok__If_some_adjustment_is_still_needed__try_Manually_Synci").replace(manualSyncing, "<b>" + manualSyncing + "</b>");
        doneDesText.setText(Html.fromHtml(description));

        doneTipText.setText(ThemeUtils.getLocalizedText("devicelist_All_done_"));
        titleText.setText(ThemeUtils.getLocalizedText("devicelist_Sync_Audio"));
        okButton.setText(ThemeUtils.getLocalizedText("adddevice_OK"));
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    private void onOkClicked(View view){
        getActivity().finish();
    }

    private void updateTheme() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        doneDesText.setTextColor(ThemeColors.whitePlain);
        doneTipText.setTextColor(ThemeColors.whitePlain);
        okButton.setTextColor(ThemeColors.whitePlain);
        okButton.setBackgroundResource(R.drawable.selector_auto_sync);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(this::onBackClicked);

        okButton.setOnClickListener(this::onOkClicked);
    }

    @Override
    public View getAdaptRootView() {
        if (rootView != null) {
            return rootView.findViewById(R.id.contentContainer);
        }
        return null;
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void initView() {
        doneDesText = rootView.findViewById(R.id.sync_audio_done_des);
        doneTipText = rootView.findViewById(R.id.sync_audio_done_tip);
        okButton = rootView.findViewById(R.id.sync_audio_done_btn);

        headerView = rootView.findViewById(R.id.vheader);
        backButton = headerView.findViewById(R.id.vback);
        titleText = headerView.findViewById(R.id.vtitle);

        setupTexts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(TabletUtils.isTablet() ? R.layout.frag_sync_audio_done_tablet : R.layout.frag_sync_audio_done, null);
        }

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("UI", "page=" + this.getClass().getSimpleName());
    }
}
