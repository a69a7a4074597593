/*
 * Runs the firmware-check step: it polls the device's properties every five seconds, then routes
 * to the upgrade activity, a rename activity or assistant screens, or closes the flow. initView
 * reads the device from the host activity and schedules the first check. requestDeviceProperty and
 * scheduleRetryOrFail then loop on checkCount until a new version appears or maxChecks is reached.
 * Outcomes become numbered messages to one Handler, which shows timed toasts and chains further
 * messages. onActivityResult picks the next screen from the extras the rename activity returns,
 * and onResume reacts to the upgrade result stored on LinkDeviceAddActivity.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesdevconfig.DeviceUpgradeActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.ble_link.views.FragBLEBase;

import alexa.AlexaManager;
import app.activity.ThirdPartyManager;
import app.lang.ThemeUtils;
import firmware3.FirmwareVersions;
import logging.Logger;

public class FragDirectCheckUpgradeStatus extends FragBLEBase {
    private View rootView;

    private TextView titleLabel;

    private TextView toastView;

    /**
     * Device being linked, taken from the host activity in initView. The poll result check, the
     * retry decision and navigateAfterLink all read it.
     */
    DeviceItem deviceItem = null;

    private int lastCheckCount = -1;

    /**
     * Created with no looper argument, so it is bound to the thread that builds the fragment.
     * Message codes: 1 shows the upgrade toast then sends 3, 2 goes straight to 4, 5 shows the
     * up-to-date toast then sends 4, 6 shows the offline toast then sends 7, 3 opens the upgrade
     * activity, 4 runs navigateAfterLink, 7 finishes or returns to device search.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                // Returns without a toast when the fragment is detached or the view was not found,
                // so this message then starts no upgrade.
                if (getActivity() == null || toastView == null) {
                    return;
                }
                toastView.setVisibility(View.VISIBLE);
                toastView.setText(ThemeUtils.getLocalizedText("adddevice_This_update_contains_important_feature_upgrades__It_may_take_up_to_3_minutes_to_complete___"));

                // The toast stays up for the 5000 ms animation. Only the animation's end sends
                // message 3, so the upgrade activity opens about five seconds after the toast
                // appears.
                toastView.animate().alpha(1.0f).setDuration(5000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        Logger.e("BLE-SETUP", "go upgrade");
                        /*** go upgrade ***/
                        toastView.setVisibility(View.GONE);
                        handler.sendEmptyMessage(3);
                    }
                });
            } else if (2 == msg.what) {
                /*** jump to next page ***/
                handler.sendEmptyMessage(4);
            } else if (5 == msg.what) {
                /*** current version is up to date ***/
                if (toastView == null) {
                    return;
                }
                toastView.setVisibility(View.VISIBLE);
                toastView.setText(ThemeUtils.getLocalizedText("devicelist_Current_version_is_up_to_date"));

                toastView.animate().alpha(1.0f).setDuration(5000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        Logger.e("BLE-SETUP", "current version is up to date");
                        toastView.setVisibility(View.GONE);
                        handler.sendEmptyMessage(4);
                    }
                });
            } else if (6 == msg.what) {
                /*** device not online ***/
                if (toastView == null) {
                    return;
                }
                toastView.setVisibility(View.VISIBLE);
                toastView.setText(ThemeUtils.getLocalizedText("devicelist_Device_aren_t_online"));

                // Ends with message 7, which leaves the flow or sends the user back to device
                // search instead of continuing to the post-link navigation.
                toastView.animate().alpha(1.0f).setDuration(5000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        Logger.e("BLE-SETUP", "device are not online");
                        toastView.setVisibility(View.GONE);
                        handler.sendEmptyMessage(7);
                    }
                });
            } else if (3 == msg.what) {
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DeviceUpgradeActivity.class);
                getActivity().startActivity(intent);
            } else if (4 == msg.what) {
                navigateAfterLink();
            } else if (7 == msg.what) {
                // If any device is already known the activity closes. Otherwise the host activity
                // switches to its device-search step.
                if (UpnpDeviceManager.getInstance().hasDevices()) {
                    getActivity().finish();
                } else {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                }
            }
        }
    };

    /**
     * Builds the splash fragment for the device and profile, places it in the add-device frame and
     * marks it as reached from this link flow. Used by AmazonSplashTask and by onActivityResult.
     */
    final void showAlexaSplash(DeviceItem item, AlexaProfileInfo profile) {
        FragAlexaSplash frag = new FragAlexaSplash();
        DataInfo model = new DataInfo();
        model.deviceItem = item;
        model.frameId = R.id.vlink_add_frame;
        frag.setDataInfo(model);
        frag.setProfileInfo(profile);
        frag.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
    }

    /**
     * Shows the loading view before the asynchronous lookup. AlexaLoginCallback hides it again on
     * every outcome and posts the next screen to handler.
     */
    private void fetchAlexaUserInfo(final DeviceItem item) {
        showLoadingView();
        AlexaManager.getUserInfo(item, new AlexaLoginCallback(this, item));
    }

    /**
     * One property poll per call. A failed request and a result without a new version each count
     * as one attempt through scheduleRetryOrFail, so polling ends either on a new version or when
     * the attempts run out.
     */
    private void requestDeviceProperty() {
        Logger.e("BLE-SETUP", "requestDeviceProperty DeviceItem Info: " + deviceItem.toString());
        if (deviceItem == null) {
            handler.sendEmptyMessage(2);
            return;
        }
        DeviceSettingAction.refreshDeviceProperty(deviceItem, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                if (throwable != null) {
                    Logger.e("BLE-SETUP", "BLE connect success & get status failed: " + throwable.getMessage());
                }
                FragDirectCheckUpgradeStatus.this.scheduleRetryOrFail();
            }

            @Override
            public void onSuccess(String path, DeviceProperty result) {
                // Stops if the view was destroyed while the request was in flight, so no message
                // or retry is queued.
                if (getView() == null) {
                    return;
                }
                Logger.e("BLE-SETUP", "last check count:" + lastCheckCount + ", curr check count:" + result.update_check_count);
                // The decision reads the new-version flag from deviceItem.devStatus; result is
                // only used in the log line above. A new version sends message 1 and ends polling.
                if (deviceItem.devStatus.hasNewVersion()) {
                    /*** jump to upgrade page ***/
                    handler.sendEmptyMessage(1);
                } else {
                    FragDirectCheckUpgradeStatus.this.scheduleRetryOrFail();
                }
            }
        });
    }

    /**
     * Opens the ready-info screen for the device in the add-device frame. alexaLoggedIn tells that
     * screen whether the account is already signed in. Called from the posted Alexa tasks and from
     * onActivityResult.
     */
    final void showAmazonReadyInfo(DeviceItem deviceItem, boolean alexaLoggedIn) {
        FragAmazonAlexaReadyInfo fragAlexaReadyInfo = new FragAmazonAlexaReadyInfo();
        DataInfo model = new DataInfo();
        model.deviceItem = deviceItem;
        model.frameId = R.id.vlink_add_frame;
        fragAlexaReadyInfo.setDataInfo(model);
        fragAlexaReadyInfo.setLoginIn(alexaLoggedIn);
        fragAlexaReadyInfo.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragAlexaReadyInfo, false);
    }

    private void showDuerosReadyInfo(DeviceItem itemData, boolean mConnectSuc) {
        FragDuerosReadyInfo fragDuerosReadyInfo = new FragDuerosReadyInfo();
        DuerosDataInfo mDeviceInfoEntity = new DuerosDataInfo(1);
        mDeviceInfoEntity.deviceItem = itemData;
        mDeviceInfoEntity.frameId = R.id.vlink_add_frame;
        fragDuerosReadyInfo.setDataInfo(mDeviceInfoEntity);
        fragDuerosReadyInfo.setLoginStatus(mConnectSuc);
        if (getActivity() == null) {
            return;
        }
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragDuerosReadyInfo, false);
    }

    /**
     * Post-link routing. With no device, the activity closes. A blank name, or a name equal to the
     * network name, opens the rename screen with request code 1. Otherwise a selected device whose
     * status supports Alexa gets an account lookup, and any other device closes the activity.
     */
    private void navigateAfterLink() {
        if (deviceItem == null) {
            if (getActivity() != null) {
                getActivity().finish();
                return;
            }
            return;
        }
        // A Name of only spaces trims to length 0 and goes to rename, as does a Name equal to
        // ssidName. Any other name skips renaming.
        if (deviceItem.Name.trim().length() == 0 || deviceItem.Name.equals(deviceItem.ssidName)) {
            Logger.e("BLE-SETUP", "come to rename");
            // Hands the device over through a static field on AliasSettingActivity, assigned
            // before that activity starts. Request code 1 is the one onActivityResult handles.
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", deviceItem);
            Intent alias = new Intent(getActivity(), AliasSettingActivity.class);
            alias.putExtra("fromWPS", "fromWPS");
            startActivityForResult(alias, 1);
            return;
        }
        Logger.e("BLE-SETUP", "choose resource");
        // From here on the globally selected device is used instead of deviceItem, both for the
        // log and for the Alexa support check.
        DeviceItem device = WAApplication.sInstance.selectedDevice;
        if (device == null) {
            return;
        }
        Logger.e("BLE-SETUP", "deviceItem.Name: " + device.Name + ", IP: " + device.IP + ", alexa_ver: " + device.devStatus.alexa_ver);
        if (WAApplication.sInstance.selectedDevice.devStatus.isSupportAmazonAlexa()) {
            fetchAlexaUserInfo(device);
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void startStatusCheck() {
        // Resets the attempt counter, so each call starts a fresh run of up to maxChecks polls.
        checkCount = 0;
        if (getActivity() == null) {
            return;
        }
        DeviceItem item = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        // allow more status checks for this firmware
        if (item != null && FirmwareVersions.normalizeVersion(item.devStatus.firmware).equals("3.6.6923")) {
            // maxChecks is never lowered again, so the raised limit of 6 holds for the rest of
            // this fragment's life.
            maxChecks = 6;
        }
        requestDeviceProperty();
    }

    private void scheduleStatusCheck() {
        // The first poll waits 5000 ms after the view is created. onDestroyView clears this
        // pending call if the screen is left earlier.
        handler.postDelayed(this::startStatusCheck, 5000);
    }

    /**
     * Attempt limit and counter shared by startStatusCheck and scheduleRetryOrFail. With 4, polls
     * run at about 5, 10, 15 and 20 seconds, plus request time, before a final message is chosen.
     */
    int maxChecks = 4;
    int checkCount = 0;

    /**
     * Counts one finished attempt. With maxChecks 4, the fourth failed poll makes checkCount 4, so
     * no further poll is queued. The device's internet status then picks message 2 when it equals
     * 1, or message 6, the offline toast, otherwise.
     */
    private void scheduleRetryOrFail() {
        // A destroyed view stops the loop here, so no retry is queued after the screen is gone.
        if (getView() == null) {
            return;
        }
        checkCount++;
        if (checkCount >= maxChecks) {
            if (deviceItem.devStatus.getInternet() == 1) {
                handler.sendEmptyMessage(2);
            } else {
                handler.sendEmptyMessage(6);
            }
        } else {
            handler.postDelayed(this::requestDeviceProperty, 5000L);
        }
    }

    private void applyTitleFont() {
        // Applied only when the custom-font flag is on; otherwise the title keeps the layout's
        // font.
        if (FeatureFlags.customFontEnabled) {
            FontManager.getInstance().applyFont(titleLabel, FontConfig.getInstance().getFont());
        }
    }

    private void updateTheme() {
        if (titleLabel != null) {
            titleLabel.setTextColor(ThemeColors.whiteBg);
        }
        applyTheme(rootView);
    }

    /**
     * Called after initView in onCreateView, because the font and color steps need titleLabel
     * already looked up.
     */
    public void initUtils() {
        applyTitleFont();
        updateTheme();
    }

    public void bindSlots() {

    }

    /**
     * Needs rootView already inflated. Hides the toast until a message shows it, records the
     * starting update count and schedules the first poll, which starts the whole check loop.
     */
    public void initView() {
        titleLabel = (TextView) rootView.findViewById(R.id.tv_label0);
        toastView = (TextView) rootView.findViewById(R.id.toast_info);
        deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        if (titleLabel != null) {
            titleLabel.setText(ThemeUtils.getLocalizedText("adddevice_Checking_the_firmware_version___"));
        }
        if (toastView != null) {
            toastView.setVisibility(View.GONE);
        }
        lastCheckCount = deviceItem.devStatus.update_check_count;
        scheduleStatusCheck();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the rename activity started in navigateAfterLink. With result code 2,
        // the extras are checked in order Alexa, tvs, DUEROS to choose the next screen.
        if (requestCode == 1 && resultCode == 2) {
            final DeviceItem item = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
            if (item == null) {
                return;
            }
            if (data.hasExtra("Alexa")) {
                boolean alexaLoggedIn = data.getBooleanExtra("Alexa", false);
                // With the splash flag on, a not-logged-in result shows the splash screen when a
                // profile came back, else the not-logged-in ready screen. With the flag off, the
                // returned flag goes straight to the ready screen.
                if (FeatureFlags.alexaSplashEnabled) {
                    if (alexaLoggedIn) {
                        showAmazonReadyInfo(item, true);
                    } else {
                        if (data.hasExtra("AlexaSplash")) {
                            AlexaProfileInfo _profileInfo = (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash");
                            showAlexaSplash(item, _profileInfo);
                        } else {
                            showAmazonReadyInfo(item, false);
                        }
                    }
                } else {
                    showAmazonReadyInfo(item, alexaLoggedIn);
                }
            } else if (data.hasExtra("tvs")) {
                ThirdPartyManager.getInstance().connectDevice(getActivity(), item);
            } else if (data.hasExtra("DUEROS")) {
                boolean duerosLoginStatus = data.getBooleanExtra("DUEROS", false);
                showDuerosReadyInfo(item, duerosLoginStatus);
            } else {
                // No assistant extra: when the flag is on and the phone is still on the device's
                // hotspot, the next step is switching networks; otherwise the flow ends.
                if (FeatureFlags.notificationsEnabled && WifiUtils.isConnectedToDeviceHotspot()) {
                    FragDirectSwitchNetwork_Android_O fragNextStep = new FragDirectSwitchNetwork_Android_O();
                    ((LinkDeviceAddActivity) getActivity()).showFragment(fragNextStep, false);
                } else {
                    getActivity().finish();
                }
            }
        } else {
            // Any other request or result code goes through the same hotspot check as the plain
            // case above.
            if (FeatureFlags.notificationsEnabled && WifiUtils.isConnectedToDeviceHotspot()) {
                FragDirectSwitchNetwork_Android_O fragNextStep = new FragDirectSwitchNetwork_Android_O();
                ((LinkDeviceAddActivity) getActivity()).showFragment(fragNextStep, false);
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initView needs rootView and schedules the first poll, and initUtils then
        // styles the label that initView found.
        rootView = inflater.inflate(R.layout.frag_direct_check_upgrade_status, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops pending polls and queued messages, so none of them runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        if (toastView != null) {
            // The listener is removed before cancel, so cancelling does not run onAnimationEnd and
            // send a follow-up message.
            toastView.animate().setListener(null).cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("BLE-SETUP", "update Status:" + LinkDeviceAddActivity.upgradeResult);
        // upgradeResult is a static on LinkDeviceAddActivity, read on every resume including the
        // first. 1 sends message 7, 0 sends message 2, and any other value leaves the poll loop
        // running.
        if (LinkDeviceAddActivity.upgradeResult == 1) {
            if (getActivity() == null) {
                return;
            }
            handler.sendEmptyMessage(7);
        } else if (LinkDeviceAddActivity.upgradeResult == 0) {
            handler.sendEmptyMessage(2);
        }
    }
}
