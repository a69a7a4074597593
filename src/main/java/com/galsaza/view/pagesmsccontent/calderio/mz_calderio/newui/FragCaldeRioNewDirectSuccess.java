/*
 * Shows the "connected" screen after a direct link succeeds, then routes the setup flow one second
 * later by device capability. Alexa-capable devices go to alias setting or to an Alexa login
 * check. Devices with the TVS flag and a tvs_ver go to a third-party connect. Dueros devices go to
 * a Dueros login check. All others go to alias setting or finish. The login checks answer through
 * AlexaLoginCallback and DuerosStatusCallback, which post runnables on this fragment's handler;
 * those runnables call showAlexaReadyInfo, showAlexaSplash or showDuerosReadyInfo to replace this
 * step inside LinkDeviceAddActivity.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.activity.ThirdPartyManager;
import alexa.AlexaManager;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.zalmeno.DuerosLogin;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.ThemeUtils;

import logging.Logger;

public class FragCaldeRioNewDirectSuccess extends FragCaldeRioBackBase {
    private View rootView = null;
    private ImageView successImage = null;
    private TextView successText = null;
    private RelativeLayout contentLayout;
    /**
     * Set from the DUEROS result extra in onActivityResult.
     */
    private boolean duerosFlag;
    /**
     * Keeps the delayed routing task posted by initUtils, so that onDestroyView can remove it
     * before it fires.
     */
    private Runnable routeTask = null;

    /**
     * Main-looper handler shared with the Alexa and Dueros callbacks; they post their screen
     * changes here so the changes run on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private Resources resources = null;

    /**
     * Schedules the routing decision 1000 ms after the view is built and then applies the theme.
     * currentDevice is read when the task runs, not when it is scheduled.
     */
    public void initUtils() {
        handler.postDelayed(routeTask = new Runnable() {
            @Override
            public void run() {

                DeviceItem deviceItem = WAApplication.sInstance.currentDevice;

                // Alexa support is checked before TVS and Dueros, and each branch returns, so
                // exactly one route runs. A device name that equals the SSID, or is blank, counts
                // as not yet named.
                if (deviceItem.devStatus.isSupportAmazonAlexa()) {
                    if (deviceItem.ssidName.equals(deviceItem.Name) || deviceItem.Name.trim().length() == 0) {
                        // Hides the success content and waits for the alias screen's answer in
                        // onActivityResult under request code 1, instead of finishing here.
                        contentLayout.setVisibility(View.INVISIBLE);
                        Intent intent = new Intent(getActivity(), AliasSettingActivity.class);
                        intent.putExtra("fromWPS", "fromWPS");
                        startActivityForResult(intent, 1);
                    } else {
                        loginAlexa(deviceItem);
                    }
                    return;
                }
                // TVS routing needs both the feature flag and a non-blank tvs_ver.
                if (FeatureFlags.tvsEnabled && !StringUtils2.isBlank(deviceItem.devStatus.tvs_ver)) {
                    ThirdPartyManager.getInstance().connectDevice(getActivity(), deviceItem);
                    return;
                }
                if (FeatureFlags.duerosEnabled && !TextUtils.isEmpty(deviceItem.devStatus.dueros_ver)) {
                    loginDueros(deviceItem);
                    return;
                }
                // Fallback when no voice-assistant route applies. An unnamed device opens alias
                // setting without waiting for a result; a named one triggers an update on
                // RightFragObservable. Both finish the activity.
                if (deviceItem.ssidName.equals(deviceItem.Name) || deviceItem.Name.trim().length() == 0) {
                    startActivity(new Intent(getActivity(), AliasSettingActivity.class));
                    getActivity().finish();
                } else {
                    RightFragObservable fto = RightFragObservable.getInstance();
                    fto.notifyUpdate();
                    getActivity().finish();
                }
                // Reached only on the fallback path; removes any still-queued copy of this task
                // from the handler.
                handler.removeCallbacks(this);
            }
        }, 1000);
        updateTheme();
    }

    /**
     * Shows the loading view and schedules its dismissal after 20000 ms, so it comes down even if
     * no callback arrives. It then starts the Dueros fetch; the callback also dismisses the
     * loading view when it answers.
     */
    private void loginDueros(DeviceItem mDeviceItem) {
        showLoadingView();
        if (handler == null) {
            return;
        }

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 20000);
        DuerosLogin.fetchUserInfo(mDeviceItem, "ALEXA", new DuerosStatusCallback(this, mDeviceItem));
    }

    public void initView() {
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);
        successImage = (ImageView) rootView.findViewById(R.id.img_success);
        successText = (TextView) rootView.findViewById(R.id.tv_Success);
        contentLayout = (RelativeLayout) rootView.findViewById(com.galsaza.triangle.R.id.content);
        showConnectedMessage();
    }

    /**
     * Builds the Alexa splash step for the device with its profile and shows it in the
     * vlink_add_frame container. The host activity must be a LinkDeviceAddActivity for the cast
     * below.
     */
    final void showAlexaSplash(DeviceItem deviceItem, AlexaProfileInfo profileInfo) {
        FragAlexaSplash f = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        f.setDataInfo(dataInfo);
        f.setProfileInfo(profileInfo);
        f.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(f, false);
    }


    /**
     * AlexaLoginCallback decides among the logged-in ready step, the not-logged-in ready step and
     * the splash step.
     */
    private void loginAlexa(DeviceItem mDeviceItem) {
        AlexaManager.getUserInfo(mDeviceItem, new AlexaLoginCallback(this, mDeviceItem));
    }

    /**
     * Drops the transaction when the fragment is detached, because the login callback can answer
     * after the user has left this step.
     */
    final void showAlexaReadyInfo(DeviceItem deviceItem, boolean loginIn) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        FragAmazonAlexaReadyInfo fragment = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragment.setDataInfo(dataInfo);
        fragment.setLoginIn(loginIn);
        fragment.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, false);
    }

    /**
     * Returns when there is no activity; otherwise shows the Dueros ready step in vlink_add_frame
     * with the given login status.
     */
    final void showDuerosReadyInfo(DeviceItem deviceItem, boolean isLogin) {
        if (getActivity() == null) {
            return;
        }

        FragDuerosReadyInfo mFragDuerosReadyInfo = new FragDuerosReadyInfo();
        DuerosDataInfo sinF5dataInfo = new DuerosDataInfo(1);
        sinF5dataInfo.deviceItem = deviceItem;
        sinF5dataInfo.frameId = R.id.vlink_add_frame;
        mFragDuerosReadyInfo.setDataInfo(sinF5dataInfo);
        mFragDuerosReadyInfo.setLoginStatus(isLogin);
        ((LinkDeviceAddActivity) getActivity()).showFragment(mFragDuerosReadyInfo, false);
    }

    private void showConnectedMessage() {
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Connected").toUpperCase());
        successText.setText(ThemeUtils.getLocalizedText("adddevice_The_speaker_has_connected_successfully_"));
    }


    public void bindSlots() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept, so the init calls below run again on the same
        // views whenever the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_direct_success, null);
        }
        Logger.e("MUZO-UI", "FragCaldeRioNewDirectSuccess 直连成功");
        // initView must run before initUtils, because updateTheme and the routing task read
        // successText, successImage and contentLayout, which initView assigns.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        resources = WAApplication.sInstance.getResources();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removes the pending routing task so it cannot start activities or finish the host after
        // the view is gone.
        if (routeTask != null) {
            handler.removeCallbacks(routeTask);
        }
        super.onDestroyView();
    }

    private void updateTheme() {
        applyThemeToStep(rootView);
        if (successText != null) successText.setTextColor(ThemeColors.whiteBg);

        // The success image is tinted with primaryHighlight, and it is set only when both the
        // drawable and the image view exist.
        Drawable d = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "deviceaddflow_alternateaddsucess_001_2");
        d = ThemeUtils.applyAlpha(WAApplication.sInstance, d, ThemeColors.primaryHighlight);
        if (d != null && successImage != null) {
            successImage.setImageDrawable(d);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the alias setting started from initUtils
        if (requestCode == 1 && resultCode == 2) {
            // The device comes from the host activity; if it is null, the method returns without
            // finishing.
            DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();

            if (deviceItem == null) {
                return;
            }

            // Example: Alexa=false with the splash flag on and no AlexaSplash extra leads to
            // showAlexaReadyInfo(device, false). With the flag off, the returned login flag is
            // passed straight through.
            if (data.hasExtra("Alexa")) {
                boolean isLogin = data.getBooleanExtra("Alexa", false);
                if (FeatureFlags.alexaSplashEnabled) {
                    if (isLogin) {
                        showAlexaReadyInfo(deviceItem, true);
                    } else {
                        if (data.hasExtra("AlexaSplash")) {
                            AlexaProfileInfo profileInfo = (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash");
                            showAlexaSplash(deviceItem, profileInfo);
                        } else {
                            showAlexaReadyInfo(deviceItem, false);
                        }
                    }
                } else {
                    showAlexaReadyInfo(deviceItem, isLogin);
                }
            } else if (data.hasExtra("tvs")) {
                ThirdPartyManager.getInstance().connectDevice(getActivity(), deviceItem);
            } else if (data.hasExtra("DUEROS")) {
                // Stores the returned Dueros login flag before showing the Dueros ready step.
                showDuerosReadyInfo(deviceItem, duerosFlag = data.getBooleanExtra("DUEROS", false));
            } else {
                // A result without any of the known extras ends the setup.
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }
}
