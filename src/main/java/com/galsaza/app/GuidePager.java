/*
 * Shows one page of the first-run guide and, on the fourth page, a start button that leaves the
 * guide. The page number, set by setPage before the view is created, picks the image and title in
 * initView. It is also saved in the instance state so a recreated fragment shows the same page.
 * Pressing start records that the guide was seen and finishes the hosting activity. When no UPnP
 * device is known yet, it then opens the add-device screen with a LinkLoader extra chosen from the
 * network state.
 */
package com.galsaza.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.blankj.utilcode.util.NetworkUtils;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import logging.Logger;

public class GuidePager extends Fragment {
    private View rootView;
    private ImageView contentImage;
    private TextView titleView;
    private TextView startButton;
    /**
     * One-based page number. It stays 1 when setPage is never called and no saved state exists.
     */
    private int page = 1;


    private void bindStartButton(){
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //保存用户第一使用
                AppFirstTimeSessions.saveGuideStatus(true);
                enterApp();

            }
        });
    }

    @SuppressLint("CheckResult")
    private void enterApp(){
        // The host activity is finished in every case; when devices already exist, this is the
        // only effect of pressing start.
        if(getActivity() != null) getActivity().finish();
        if (!UpnpDeviceManager.getInstance().hasDevices()) {
            Intent intent = new Intent(getActivity(), LinkDeviceAddActivity.class);
            boolean wifiConnected = NetworkUtils.isWifiConnected();
            boolean wifi2Connected = WifiUtils.isWifiOrEthernetConnected();

            logging.Logger.debug("UI", "Splash2Activity:initView:networkType=" + WiFiUtils.Companion.getNetworkType() + ", wifiConnected=" + wifiConnected + ",wifi2Connected=" + wifi2Connected);

            // With useWifi2Check on, a Wi-Fi-or-Ethernet link also counts as connected. For
            // example, isWifiConnected false and isWifiOrEthernetConnected true gives
            // wifiConnected true and the "home oncreated" loader.
            if (FeatureFlags.useWifi2Check) {
                wifiConnected = wifiConnected || wifi2Connected;
            }
            // Without that link, "home oncreated" is still chosen when directLinkEnabled is on and
            // both some network and mobile data are up; every other case sends "no wifi".
            if (!wifiConnected) {
                if (FeatureFlags.directLinkEnabled) {
                    boolean anyConnected = WifiUtils.hasAnyNetworkConnected();
                    boolean mobileConnected = WifiUtils.isMobileDataConnected();
                    WifiUtils.isApMode();

                    Logger.e("DIRECT-LINK", "移动网络状态:" + (anyConnected && mobileConnected ? "连接" : "未连接"));

                    if (anyConnected && mobileConnected) {
                        intent.putExtra("LinkLoader", "home oncreated");
                    } else {
                        intent.putExtra("LinkLoader", "no wifi");
                    }
                } else {
                    intent.putExtra("LinkLoader", "no wifi");
                }
            } else {
                intent.putExtra("LinkLoader", "home oncreated");
            }

            startActivity(intent);
        }

    }

    private void initView() {
        startButton = rootView.findViewById(R.id.btn_start);
        contentImage = rootView.findViewById(R.id.guide_content);
        titleView = rootView.findViewById(R.id.guide_title);
        startButton.setText(ThemeUtils.getLocalizedText("newadddevice_Let_s_start__"));
        startButton.setTextColor(ThemeColors.accentTertiary);

        Drawable drawable = null;
        String title = "";
        // Pages 1 to 3 hide the start button with INVISIBLE, which keeps its space in the layout.
        // Any other number, including values above 4, shows the fourth image with the button
        // visible.
        if(page == 1){
            drawable = ThemeUtils.getDrawable(WAApplication.sInstance,0, "img_guide1");
            title = ThemeUtils.getLocalizedText("newadddevice_All_your_content_in_one_App");
            startButton.setVisibility(View.INVISIBLE);
        }else if(page == 2){
            drawable = ThemeUtils.getDrawable(WAApplication.sInstance,0, "img_guide2");
            title = ThemeUtils.getLocalizedText("newadddevice_Multi_room_audio_or_Stereo_pairing");
            startButton.setVisibility(View.INVISIBLE);
        }else if(page == 3){
            drawable = ThemeUtils.getDrawable(WAApplication.sInstance,0, "img_guide3");
            title = ThemeUtils.getLocalizedText("newadddevice_Work_with_voice");
            startButton.setVisibility(View.INVISIBLE);
        }else{
            drawable = ThemeUtils.getDrawable(WAApplication.sInstance,0, "img_guide4");
            title = ThemeUtils.getLocalizedText("newadddevice_Automate_your_listening_experience");
            startButton.setVisibility(View.VISIBLE);
        }
        // The image and title views are null-checked, while startButton is used above without a
        // check, so btn_start must exist in frag_guide_pager.
        if(contentImage != null) contentImage.setImageDrawable(drawable);
        if(titleView != null) titleView.setText(title);
    }

    public void setPage(int id) {
        page = id;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page is stored because a fragment recreated by the system is a new instance whose
        // page falls back to 1; onCreateView reads the value back.
        outState.putInt("guide_page", page);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A saved value takes precedence over the page set through setPage; when the key is
        // absent, the current page is kept.
        if (savedInstanceState != null) page = savedInstanceState.getInt("guide_page", page);
        rootView = inflater.inflate(R.layout.frag_guide_pager,container,false);
        initView();
        bindStartButton();
        return rootView;
    }
}
