/*
 * Shows the Alexa introduction page for one device, offering sign-in, or account switching plus a
 * settings icon when isLoginIn was set before the view is built. The owner must call setDataInfo,
 * setLoginIn and setFromEzlink before onCreateView, because initView reads them once to pick the
 * texts and the device label. A login click requests the device's Alexa profile through one of two
 * AlexaManager calls, chosen from the device's alexa_ver. A complete profile then pushes
 * FragAmazonAlexaLogin into dataInfo.frameId. Skip/Cancel leaves the page in a way that depends on
 * the hosting activity and the fromEzlink flag.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.alexa.AlexaManager;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import ui.ViewUtils;
import logging.Logger;

public class FragAmazonAlexaReadyInfo extends FragAmazonBase {

    /**
     * Set through setLoginIn. When true, initView shows the logged-in texts and the settings icon.
     * Changing it after the view is built has no effect until initView runs again.
     */
    private boolean isLoginIn = false;
    /**
     * Root view, inflated once and kept across onCreateView calls, so a re-created view reuses the
     * same hierarchy while initView still looks up every child again.
     */
    private View cview = null;
    /**
     * Filled in initView. The safe-way error callback stays silent while it is still null.
     */
    private Resources mResources = null;
    private ImageView vImg = null;
    private TextView vTxt1 = null;
    private TextView vTxt2 = null;
    private Button vBtnLogin = null;
    private Button vBtnSkip = null;
    private TextView deviceName = null;
    private ImageView alexaSetting = null;
    /**
     * Supplies the device and the frame id used to push the login fragment. It may be null, which
     * initView and the version check in clickLogin allow for.
     */
    DataInfo dataInfo = null;
    /**
     * Marks the CaldeRio (ezlink) flow. The Skip handler reads it, and it is passed on to the
     * login fragment and to the IoT login intent.
     */
    private boolean fromEzlink = false;

    public void setDataInfo(DataInfo info) {
        dataInfo = info;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied at
        // inflation.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_amazon_alexa_readyinfo, null);
        }
        // Order matters: initView finds the buttons that bindSlots attaches listeners to, and
        // initUtils then themes those same views.
        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    @Override
    public void initView() {
        mResources = WAApplication.sInstance.getResources();
        vTxt1 = (TextView) cview.findViewById(R.id.vtxt1);
        vTxt2 = (TextView) cview.findViewById(R.id.vtxt2);
        vImg = (ImageView) cview.findViewById(R.id.vimg1);
        vBtnLogin = (Button) cview.findViewById(R.id.vbtn_prev);
        vBtnSkip = (Button) cview.findViewById(R.id.vbtn_next);

        deviceName = (TextView) cview.findViewById(R.id.device_name);
        alexaSetting = (ImageView) cview.findViewById(R.id.alexa_setting);

        // The label falls back to the SSID name when the device Name is blank, e.g. Name "" and
        // ssidName "Speaker_1" shows Speaker_1.
        if (dataInfo != null && dataInfo.deviceItem != null) {
            String modelName = dataInfo.deviceItem.Name;
            if (StringUtils2.isBlank(modelName)) {
                modelName = dataInfo.deviceItem.ssidName;
            }

            if (deviceName != null) {
                TextViewHelper.setText(deviceName, modelName, 0);
            }
        }

        // Hidden by default; only the logged-in branch below makes it visible again.
        if (alexaSetting != null) {
            alexaSetting.setVisibility(View.GONE);
        }


        // Centres the device name row in its parent; the cast assumes that parent is a
        // RelativeLayout.
        LinearLayout ll = (LinearLayout) cview.findViewById(R.id.ll_devname);
        if (ll != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ll.setLayoutParams(lp);
        }

        // Logged in: the left button switches accounts and the right one skips. Otherwise the same
        // two buttons read sign in and cancel, and the body gets two localized lines joined by a
        // newline.
        if (isLoginIn) {
            TextViewHelper.setText(vTxt1, ThemeUtils.getLocalizedText("alexa_You_are_logged_into_Amazon_Alexa__If_you_don_t_need_to_switch_accounts__please_skip_this_step_"), 0);
            TextViewHelper.setText(vTxt2, "", -1);

            TextViewHelper.setButtonText(vBtnLogin, ThemeUtils.getLocalizedText("alexa_Switch_account"), 0);
            TextViewHelper.setButtonText(vBtnSkip, ThemeUtils.getLocalizedText("alexa_Skip"), 0);

            if (alexaSetting != null) {
                alexaSetting.setVisibility(View.VISIBLE);
            }
        } else {
            TextViewHelper.setText(vTxt1, ThemeUtils.getLocalizedText("alexa_Your_device_includes_access_to_Alexa__Connect_your_Amazon_account_to_access_personalized_featu"), 0);
            String txt2 = "";
            txt2 += ThemeUtils.getLocalizedText("alexa_Alexa_allows_you_to_use_your_voice_to_play_music_and_get_news__sports_scores__weather_and_more");
            txt2 += "\n";
            txt2 += ThemeUtils.getLocalizedText("alexa__All_you_have_to_do_is_ask_Alexa_");
            TextViewHelper.setText(vTxt2, txt2, -1);

            TextViewHelper.setButtonText(vBtnLogin, ThemeUtils.getLocalizedText("alexa_Sign_in_with_Amazon"), 0);
            TextViewHelper.setButtonText(vBtnSkip, ThemeUtils.getLocalizedText("alexa_Cancel"), 0);
        }

        // Runs last, so the shared background and icon tinting from FragAmazonBase cover this
        // page.
        initPageView(cview);
    }


    @Override
    public void bindSlots() {
        // Both buttons and the settings icon share one listener, and clickBtnCall tells them apart
        // by reference.
        vBtnLogin.setOnClickListener(listener);
        vBtnSkip.setOnClickListener(listener);

        if (alexaSetting != null) {
            alexaSetting.setOnClickListener(listener);
        }
    }


    @Override
    public void initUtils() {
        ViewUtils.setViewVisible(cview, true);
        updateTheme();
    }

    /**
     * Created with the fragment instance, so it already exists when bindSlots attaches it.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            clickBtnCall(view);
        }

    };

    private void clickBtnCall(View v) {
        // Clicks are ignored once the fragment is detached, because every branch below needs the
        // activity.
        if (getActivity() == null) {
            return;
        }

        if (v == vBtnLogin) {
            clickLogin();
        } else if (v == vBtnSkip) {
            // In the CaldeRio flow, Skip/Cancel acts only inside LinkDeviceAddActivity. In any
            // other activity it does nothing.
            if (isFromEzlink()) {
                if (getActivity() instanceof LinkDeviceAddActivity) {
                    // Offline: optionally open the IoT account login, then finish this activity.
                    // Online: show the network-switch fragment inside LinkDeviceAddActivity
                    // instead.
                    if (WAApplication.sInstance.isOffline) {
                        if (dataInfo != null && dataInfo.deviceItem != null) {
                            // Devices with MQTT support go to the IoT account login when no account is stored yet
                            if (FeatureFlags.debugMode && TextUtils.equals(dataInfo.deviceItem.devStatus.mqtt_support, "1") && StringUtils2.isBlank(IOTLocalPreference.Companion.getAccessToken())) {
                                Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                                intent.putExtra("IOT_CURRENT_DEVICE", dataInfo.deviceItem);
                                intent.putExtra("FRAGMENT_TAG", "BEFORE LOGIN");
                                intent.putExtra("iot from calderio", isFromEzlink());
                                startActivity(intent);
                            }
                        }

                        // Runs whether or not the login activity was started; finishing after
                        // startActivity leaves the started login screen in front.
                        getActivity().finish();
                    } else {
                        FragDirectSwitchNetwork_Android_O fragDirectSwitchNetwork = new FragDirectSwitchNetwork_Android_O();
                        ((LinkDeviceAddActivity) getActivity()).showFragment(fragDirectSwitchNetwork, false);
                    }
                }
            } else {
                // Outside CaldeRio, the main activity returns to its left tab instead of being
                // closed.
                if (getActivity() instanceof MusicContentPagersActivity) {
                    MusicContentPagersActivity mainAct = (MusicContentPagersActivity) getActivity();
                    mainAct.onLeftTabSelected(true);
                } else {
                    getActivity().finish();
                }
            }
        }

        // A separate if rather than else-if; a click on the login or skip button does not match
        // alexaSetting, so one branch handles each click. setDevice hands the device to
        // AlexaSettingsActivity statically before the activity starts.
        if (v == alexaSetting) {
            AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
            Intent intent = new Intent(getActivity(), AlexaSettingsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Picks the profile request. The safe way needs the global safeWayEnabled flag and a device
     * alexa_ver of at least 20180604. For example, "20180604" qualifies, while "20180531" or a
     * blank value falls back to the unsafe way.
     */
    private void clickLogin() {
        if (dataInfo != null && dataInfo.deviceItem != null && dataInfo.deviceItem.devStatus != null) {
            // Logs the device's internet access and netstat before the request, so failed sign-ins
            // can be traced.
            Logger.logError("AMAZON-ALEXA", "设备联网状态:" +
                    dataInfo.deviceItem.devStatus.isInternetAccessed() + " netstat: " +
                    dataInfo.deviceItem.devStatus.netstat);
        }

        boolean useSafeWay = false;
        int alexaVer = 0;
        if (dataInfo != null && dataInfo.deviceItem != null && dataInfo.deviceItem.devStatus != null &&
                !StringUtils2.isBlank(dataInfo.deviceItem.devStatus.alexa_ver)) {
            alexaVer = Integer.parseInt(dataInfo.deviceItem.devStatus.alexa_ver);
            Logger.logError("AMAZON-ALEXA", "alexaVer:  " + alexaVer);

            if (alexaVer >= 20180604) {
                useSafeWay = true;
            }
        }

        if (FeatureFlags.safeWayEnabled && useSafeWay) {
            safeWayToGetAlexaProfile();
        } else {
            unsafeWayToGetAlexaProfile();
        }
    }

    /**
     * 对于不支持安全方式的设备, 拿 Alexa Profile 的方式不安全.
     */
    private void unsafeWayToGetAlexaProfile() {
        // Success needs a non-null AlexaProfileInfo whose name, client_id, client_secert and url
        // are all non-empty. A result with a missing field shows the retry toast, while a null or
        // other-typed result returns silently.
        AlexaManager.getAlexaProfile(dataInfo.deviceItem, new NoOpCallback() {
            @Override
            public void onSuccess2(Object o) {
                if (o == null)
                    return;
                if (!(o instanceof AlexaProfileInfo))
                    return;

                final AlexaProfileInfo profile = ((AlexaProfileInfo) o);
                if (!TextUtils.isEmpty(profile.name) && !TextUtils.isEmpty(profile.client_id) &&
                        !TextUtils.isEmpty(profile.client_secert) && !TextUtils.isEmpty(profile.url)) {

                    // The login fragment receives the profile, the same device data and the flow
                    // flag, and is added to the container given by dataInfo.frameId.
                    FragAmazonAlexaLogin fragAlexaLogin = new FragAmazonAlexaLogin();
                    fragAlexaLogin.setProfileInfo(profile);
                    fragAlexaLogin.setDataInfo(dataInfo);
                    fragAlexaLogin.setFromEzlink(isFromEzlink());
                    FragmentNavigator.addFragment(
                            getActivity(),
                            dataInfo.frameId,
                            fragAlexaLogin,
                            true);
                } else {
                    if (getActivity() != null) {
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("alexa_Time_out__please_retry"));
                    }
                }
            }

            @Override
            public void onError2(Exception e) {
                // Logs the message when an exception is given, then shows the retry toast only
                // while the fragment is attached.
                if (e != null) {
                    Logger.logError("AMAZON-ALEXA", "get Alexa Profile faile: " +
                            e.getMessage());
                }
                if (getActivity() == null)
                    return;

                if (getActivity() != null) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("alexa_Time_out__please_retry"));
                }
            }
        });
    }

    private void safeWayToGetAlexaProfile() {
        // Success handling matches the unsafe way; only the AlexaManager request differs.
        AlexaManager.getAlexaProfileWithSafeWay(dataInfo.deviceItem, new NoOpCallback() {
            @Override
            public void onSuccess2(Object o) {
                if (o == null)
                    return;
                if (!(o instanceof AlexaProfileInfo))
                    return;

                final AlexaProfileInfo profile = ((AlexaProfileInfo) o);
                if (!TextUtils.isEmpty(profile.name) && !TextUtils.isEmpty(profile.client_id) &&
                        !TextUtils.isEmpty(profile.client_secert) && !TextUtils.isEmpty(profile.url)) {

                    FragAmazonAlexaLogin fragAlexaLogin = new FragAmazonAlexaLogin();
                    fragAlexaLogin.setProfileInfo(profile);
                    fragAlexaLogin.setDataInfo(dataInfo);
                    fragAlexaLogin.setFromEzlink(isFromEzlink());
                    FragmentNavigator.addFragment(
                            getActivity(),
                            dataInfo.frameId,
                            fragAlexaLogin,
                            true);
                } else {
                    if (getActivity() != null) {
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("alexa_Time_out__please_retry"));
                    }
                }
            }

            @Override
            public void onError2(Exception e) {
                // Unlike the unsafe way, errors are not logged, and no toast is shown before
                // initView has set mResources.
                if (getActivity() == null)
                    return;

                if (mResources == null)
                    return;

                if (getActivity() != null) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("alexa_Time_out__please_retry"));
                }
            }
        });
    }


    /**
     * Tints both button backgrounds with pressed-state colour lists, but replaces a background
     * only when useButtonBackground is on. The login text colour is always applied; the skip
     * button is styled only when it and its tinted drawable are non-null.
     */
    private void updateNormalTheme() {
        vTxt1.setTextColor(ThemeColors.whitePlain);
        Drawable alexa1Bg = ThemeUtils.mutateDrawable(
                WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1));
        ColorStateList alexa1Color = ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable alexa1Drawable = ThemeUtils.tintDrawable(alexa1Bg, alexa1Color);
        if (FeatureFlags.useButtonBackground) {
            vBtnLogin.setBackground(alexa1Drawable);
        }
        vBtnLogin.setTextColor(ThemeColors.whiteDivider);
        Drawable alexa2Bg = ThemeUtils.mutateDrawable(
                WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button2));
        ColorStateList alexa2Color = ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable alexa2Drawable = ThemeUtils.tintDrawable(alexa2Bg, alexa2Color);
        if (vBtnSkip != null && alexa2Drawable != null) {
            if (FeatureFlags.useButtonBackground) {
                vBtnSkip.setBackground(alexa2Drawable);
            }
            vBtnSkip.setTextColor(ThemeColors.accentSecondary);
        }
    }

    /**
     * Single theming entry point, called from initUtils.
     */
    private void updateTheme() {
        updateNormalTheme();
    }

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    /**
     * Must be set before the login click, since it is passed to the login fragment then and read
     * by the Skip handler.
     */
    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }

    /**
     * Must be set before onCreateView, because initView reads it once.
     */
    public void setLoginIn(boolean isLoginIn) {
        this.isLoginIn = isLoginIn;
    }
}
