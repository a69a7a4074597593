/*
 * Lets the user switch explicit jalsaLin content on or off. onCreateView builds the view only
 * once: it looks up the widgets, sets the box from JalsaLinStore, wires the listeners and runs the
 * styling steps. A tap sends the new value to the server, and the result then updates the store,
 * may stop playback on the current device, and tells the linked NFragPrivateMainSettings to
 * refresh. When the request fails, the box is set back to its previous state.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinBase;

import app.account.JalsaLinStore;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import logging.Logger;
import ui.ViewUtils;

/**
 * Settings page with one checkbox for explicit jalsaLin content. The box starts from the stored
 * setting. A user change goes to the server first and is stored locally only on success.
 */
public class NFragExplicitContent extends JalsaLinBase {
    private View rootView;
    View header;
    private Button backButton;
    private TextView titleView;
    private Button moreButton;
    private CheckBox btnCheckExplicit;
    private TextView tvTitle1, tvTitle2;
    private NFragPrivateMainSettings privateSettings;
    private boolean explicitContentEnabled = false;

    private void onBackClick(View view) {
        FragmentUtils.popTopFragment(this);
    }


    /**
     * Stops the device only when it is playing jalsaLin content whose station type is not LIVE,
     * compared without case. Live stations and other sources keep playing. With no current device
     * or no service provider, nothing happens.
     */
    private void stopJalsaLinPlayback() {
        DeviceInfoExt info;
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        info = deviceItem.devInfoExt;

        // The instanceof test must come before the cast so that other album info types fail the
        // check instead of throwing. For example, a stationType of "live" becomes "LIVE" and
        // playback continues.
        if (info.getDlnaTrackSource().equals("jalsaLin") &&
                info.albumInfo instanceof JalsaLinAlbumInfo &&
                !((JalsaLinAlbumInfo) info.albumInfo).stationType.toUpperCase().equals("LIVE") ) {
            info.getDlnaPlayStatus();
            DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
            if (deviceService == null) return;
            deviceService.stop();
            // Records STOPPED in the local play status after issuing the stop command.
            info.setDlnaPlayStatusByLocal("STOPPED");
        }
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(this::onBackClick);
        btnCheckExplicit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
                // Only react to changes made by the user
                if (!btn.isPressed()) return;
                // The server receives "1" for checked and "0" for unchecked. Because the box is
                // not pressed when initView or onError2 call setChecked, the guard above keeps
                // those calls from sending another request.
                JalsaLinRequestAction.createCustomRadio(selectedUUID, isChecked ? "1" : "0", new NoOpCallback() {
                    @Override
                    public void onSuccess2(Object response) {
                        Logger.log("jalsaLin", "IHEART_NEW Set Explicit Success value = " + (isChecked ? 1 : 0));
                        // Saved as 1 or 0, which is the value initView reads back on the next view
                        // creation.
                        JalsaLinStore.saveExplicitSetting(isChecked ? 1 : 0);
                        // Turning explicit content off also stops non-live jalsaLin playback.
                        if ((isChecked ? 1 : 0) == 0){
                            Logger.log("jalsaLin", "IHEART_NEW Explicit Content\u754c\u9762\u8bbe\u7f6e\u4e0d\u53ef\u7528");
                            stopJalsaLinPlayback();
                        }
                        // Null until setPrivateSettings is called, in which case no other page is
                        // refreshed.
                        if (privateSettings != null) {
                            privateSettings.refreshExplicitStatus();
                        }
                    }

                    @Override
                    public void onError2(Exception e) {
                        Logger.log("jalsaLin", "IHEART_NEW Set Explicit Error = " + e.getMessage());
                        // Undoes the user's change. Nothing was saved to JalsaLinStore, so the
                        // stored setting and the box agree again.
                        btnCheckExplicit.setChecked(!isChecked);
                    }
                });
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.topFadingEdgeCompact(rootView, true);
        if (FeatureFlags.tintHeader) {
            header.setBackgroundColor(ThemeColors.accentQuaternary);
        }
    }

    @Override
    public void initView() {
        header = rootView.findViewById(R.id.vheader);
       backButton = (Button)rootView.findViewById(R.id.vback);
       titleView = (TextView)rootView.findViewById(R.id.vtitle);
       moreButton = (Button)rootView.findViewById(R.id.vmore);
        btnCheckExplicit = (CheckBox) rootView.findViewById(R.id.btn_explicit);
        tvTitle1 = (TextView) rootView.findViewById(R.id.tv_label1);
        tvTitle2 = (TextView) rootView.findViewById(R.id.tv_label2);
        tvTitle1.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Custom_Radio_may_contain_explicit_content__which_may_be_inappropriate_for_users_under_th"));
        tvTitle2.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Explicit"));
        moreButton.setVisibility(View.INVISIBLE);
        titleView.setText(ThemeUtils.getLocalizedText("jalsalin_Explicit_Content"));
        // 0 means unchecked; any other stored value leaves the box checked.
        int isExplicit = JalsaLinStore.getExplicitSetting();
        if (isExplicit == 0) {
            btnCheckExplicit.setChecked(false);
        } else {
            btnCheckExplicit.setChecked(true);
        }
    }

    public void setPrivateSettings(NFragPrivateMainSettings privateSettings) {
        this.privateSettings = privateSettings;
    }

    public void setExplicitContentEnabled(boolean enabled) {
        this.explicitContentEnabled = enabled;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showContentView(true);
        // rootView survives view destruction, so later calls return the same view without building
        // it again or re-reading the stored setting.
        if (rootView == null) {
            // Inflated without a parent; the fragment container attaches the returned view.
            rootView = inflater.inflate(R.layout.frag_niheartradio_explicit_content, null);
            initView();
            bindSlots();
            initUtils();
            initPageView(rootView);
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
