/*
 * Drives the firmware-check step of BLE device setup by polling the device's properties. Depending
 * on the result, it opens the upgrade screen, moves on to naming the device and voice-assistant
 * setup, or reports whether the device is online once the checks run out. Every transition goes
 * through integer messages on the fragment's handler, so timed retries, toast animations and the
 * next step run one after another on that handler's thread. The host activity must be a
 * LinkDeviceAddActivity, since many paths cast getActivity() to it.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import alexa.AlexaManager;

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
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import app.activity.ThirdPartyManager;

import logging.Logger;

import app.lang.ThemeUtils;

public class FragBLECheckUpgradeStatus extends FragBLEBase {
    private TextView titleView;
    private TextView toastView;
    private View rootView;
    /**
     * Read from the host activity in initView. When it is null, the poll jumps straight to the
     * next step, and proceedToNextStep then finishes the activity.
     */
    DeviceItem deviceItem = null;
    private final String logTag = "FragBLECheckUpgradeStatus ";
    /**
     * Update-check count captured in initView and logged beside the fresh count on each successful
     * property refresh.
     */
    private int lastCheckCount = -1;



    /**
     * Message codes: 1 shows the update toast, then sends 3, which opens the upgrade screen. 2
     * sends 4, which runs proceedToNextStep. 5 shows the up-to-date toast, then sends 4. 6 shows
     * the offline toast, then sends 7, which finishes the activity or returns to device search.
     * The no-argument Handler uses the looper of the thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Logger.e("BLE-SETUP", "msg:" + msg.what);
            if (1 == msg.what) {//update exist
                // When the fragment is detached or the toast view is missing, the message is
                // dropped, so the upgrade screen is not opened either.
                if (getActivity() == null || toastView == null) {
                    return;
                }

                toastView.setVisibility(View.VISIBLE);
                toastView.setText(ThemeUtils.getLocalizedText("adddevice_This_update_contains_important_feature_upgrades__It_may_take_up_to_3_minutes_to_complete___"));
                ViewPropertyAnimator animator = toastView.animate();
                // The toast stays up for the 5000 ms alpha animation; only when that ends is it
                // hidden and message 3 sent.
                animator.alpha(1f).setDuration(5000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        Logger.e("BLE-SETUP", "go upgrade");
                        toastView.setVisibility(View.GONE);
                        handler.sendEmptyMessage(3);
                    }
                });
            } else if (2 == msg.what) {
                // Message 2 is sent when a check ends with internet, when the device is null and
                // when onResume sees upgradeResult 0; all three lead here to proceedToNextStep.
                handler.sendEmptyMessage(4);
            } else if (5 == msg.what) {
                if (toastView == null) {
                    return;
                }

                toastView.setVisibility(View.VISIBLE);
                toastView.setText(ThemeUtils.getLocalizedText("devicelist_Current_version_is_up_to_date"));
                ViewPropertyAnimator animator = toastView.animate();
                animator.alpha(1f).setDuration(5000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        Logger.e("BLE-SETUP", "current version is up to date");
                        toastView.setVisibility(View.GONE);
                        handler.sendEmptyMessage(4);
                    }
                });
            } else if (6 == msg.what) {
                if (toastView == null) {
                    return;
                }

                toastView.setVisibility(View.VISIBLE);
                toastView.setText(ThemeUtils.getLocalizedText("devicelist_Device_aren_t_online"));
                ViewPropertyAnimator animator = toastView.animate();
                animator.alpha(1f).setDuration(5000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        Logger.e("BLE-SETUP", "device are not online");
                        toastView.setVisibility(View.GONE);
                        handler.sendEmptyMessage(7);
                    }
                });
            } else if (3 == msg.what) {//go device upgrade
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DeviceUpgradeActivity.class);
                getActivity().startActivity(intent);
            } else if (4 == msg.what) {//go next step.
                Logger.e("BLE-SETUP", "goto next step");
                proceedToNextStep();
            } else if (7 == msg.what) {
                if (getActivity() == null) {
                    return;
                }
                // With devices already known, the whole setup activity closes; otherwise the
                // activity switches to its LINK_DEVICES_SEARCH step.
                if (UpnpDeviceManager.getInstance().hasDevices()) {
                    getActivity().finish();
                } else {
                    LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
                    act.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                }
            }
        }

        ;
    };

    /**
     * Shows the Amazon splash for the device and profile in the frame R.id.vlink_add_frame. It is
     * reached from AmazonSplashRunnable and from onActivityResult, and it needs a non-null
     * LinkDeviceAddActivity host.
     */
    final void launchAmazonSplash(DeviceItem deviceItem, AlexaProfileInfo info) {
        FragAlexaSplash frag = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        frag.setDataInfo(dataInfo);
        frag.setProfileInfo(info);
        frag.setFromEzlink(true);
        LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
        act.showFragment(frag, false);
    }

    /**
     * The loading view shown here is dismissed by AlexaUserInfoCallback in every one of its four
     * outcomes, before the next screen is posted.
     */
    private void requestAlexaUserInfo(DeviceItem deviceItem) {
        showLoadingView();
        AlexaManager.getUserInfo(deviceItem, new AlexaUserInfoCallback(this, deviceItem));
    }

    /**
     * One poll. A success reporting new firmware sends message 1. Any other success, and any
     * failure, counts as one attempt in retryOrFinishCheck.
     */
    private void requestDeviceProperty() {
        Logger.e("BLE-SETUP", "requestDeviceProperty DeviceItem Info: " + deviceItem.toString());

        if (getActivity() == null) {
            return;
        }

        // With no device there is nothing to poll, so message 2 moves on, and proceedToNextStep
        // then finishes the activity.
        if (deviceItem == null) {
            handler.sendEmptyMessage(2);
            return;
        }

        DeviceSettingAction.refreshDeviceProperty(deviceItem, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onSuccess(String s, DeviceProperty pro) {
                Logger.e("BLE-SETUP", "last check count:" + lastCheckCount + ", curr check count:" + pro.update_check_count);
                // The decision reads deviceItem.devStatus.hasNewVersion(); the returned
                // DeviceProperty is used only in the log line above.
                if (deviceItem.devStatus.hasNewVersion()) {
                    handler.sendEmptyMessage(1);
                } else {
                    retryOrFinishCheck();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (error != null) {
                    Logger.e("BLE-SETUP", "BLE connect success & get status failed: " + error.getMessage());
                }
                retryOrFinishCheck();
            }
        });
    }

    /**
     * The login flag is true from onLoggedIn and false after not logged in, a null profile or a
     * failure; from onActivityResult it follows the returned extra.
     */
    final void showAlexaReadyInfo(DeviceItem deviceItem, boolean loginStatus) {
        FragAmazonAlexaReadyInfo frag = new FragAmazonAlexaReadyInfo();
        DataInfo datainfo = new DataInfo();
        datainfo.deviceItem = deviceItem;
        datainfo.frameId = R.id.vlink_add_frame;
        frag.setDataInfo(datainfo);
        frag.setLoginIn(loginStatus);
        frag.setFromEzlink(true);
        LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
        act.showFragment(frag, false);
    }

    /**
     * DuerOS counterpart, used when the rename screen returns a DUEROS extra. Unlike the Alexa
     * helpers, it shows nothing once the fragment is detached.
     */
    private void showDuerosReadyInfo(DeviceItem deviceItem, boolean loginStatus) {
        FragDuerosReadyInfo frag = new FragDuerosReadyInfo();
        DuerosDataInfo dataInfo = new DuerosDataInfo(1);
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        frag.setDataInfo(dataInfo);
        frag.setLoginStatus(loginStatus);
        if (getActivity() == null) {
            return;
        }
        LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
        act.showFragment(frag, false);
    }

    /**
     * A name that is blank after trimming, or still equal to ssidName, sends the user to the
     * rename screen with request code 1, and its result arrives in onActivityResult. Otherwise
     * Alexa setup starts when the device supports it, or the activity finishes.
     */
    private void proceedToNextStep() {
        if (deviceItem == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        if (deviceItem.Name.trim().length() == 0 || deviceItem.Name.equals(deviceItem.ssidName)) {
            Logger.e("BLE-SETUP", "come to rename");
            // The device goes to the rename screen through the static
            // AliasSettingActivity.currentDevice field, and the intent carries only the fromWPS
            // extra.
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", deviceItem);
            Intent intent = new Intent(getActivity(), AliasSettingActivity.class);
            intent.putExtra("fromWPS", "fromWPS");
            startActivityForResult(intent, 1);
        } else {
            Logger.e("BLE-SETUP", "choose resource");
            // This branch uses the application's selectedDevice, not deviceItem; when none is
            // selected, nothing further happens.
            DeviceItem tmpDevice = WAApplication.sInstance.selectedDevice;
            if (tmpDevice == null) {
                return;
            }

            Logger.e("BLE-SETUP", "deviceItem.Name: " + tmpDevice.Name + ", IP: " + tmpDevice.IP + ", alexa_ver: " + tmpDevice.devStatus.alexa_ver);
            if (tmpDevice.devStatus.isSupportAmazonAlexa()) {
                requestAlexaUserInfo(tmpDevice);
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        }

    }

    /**
     * Attempts allowed before retryOrFinishCheck stops; restartPropertyCheck sets it to 4 before
     * the first poll that initView schedules.
     */
    private int maxCheckCount = 2;
    private int checkCount = 0;

    /**
     * With maxCheckCount 4 and 5000 ms between a result and the next request, the device is polled
     * at most four times, starting 5 s after initView.
     */
    private void restartPropertyCheck() {
        checkCount = 0;
        maxCheckCount = 4;
        requestDeviceProperty();
    }

    private void scheduleStatusCheck() {
        this.handler.postDelayed(() -> this.restartPropertyCheck(), 5000);
    }

    /**
     * Example with maxCheckCount 4: results one to three give checkCount 1, 2 and 3, each
     * scheduling another poll. The fourth gives 4 >= 4, so getInternet() == 1 sends message 2 to
     * continue, and any other value sends 6 for the offline toast.
     */
    private void retryOrFinishCheck() {
        checkCount++;
        if (checkCount >= maxCheckCount) {
            if (this.deviceItem.devStatus.getInternet() == 1) {
                this.handler.sendEmptyMessage(2);
            } else {
                this.handler.sendEmptyMessage(6);
            }
        } else {
            this.handler.postDelayed(() -> this.requestDeviceProperty(), 5000L);
        }
    }

    /**
     * Must run after initView, because the font and colour are applied to the titleView found
     * there.
     */
    public void initUtils() {
       applySkinFont();
       updateTheme();
    }

    private void applySkinFont() {
       if (FeatureFlags.skinFontEnabled) {
          FontManager.getInstance().applyTypeface(titleView, FontConfig.getInstance().getTypeface());
       }
    }

    private void updateTheme() {
       if (this.titleView != null) {
          this.titleView.setTextColor(ThemeColors.whiteBg);
       }

       applyTheme(rootView);
    }

    public void bindSlots() {

    }

    /**
     * Needs rootView already inflated. The host activity must supply a non-null device, because
     * its devStatus is read before the first poll is scheduled. The toast stays hidden until a
     * handler message shows it.
     */
    public void initView() {
        titleView = rootView.findViewById(R.id.tv_label0);
        toastView = rootView.findViewById(R.id.toast_info);
        deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();

        if (titleView != null) {
            titleView.setText(ThemeUtils.getLocalizedText("adddevice_Checking_the_firmware_version___"));
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        }

        if (toastView != null) {
            toastView.setVisibility(View.GONE);
        }

        lastCheckCount = deviceItem.devStatus.update_check_count;
        scheduleStatusCheck();
    }

    /**
     * Request code 1 is the rename screen. With result code 2, the extras pick the follow-up
     * screen, checked in the order Alexa, tvs, DUEROS. Every other outcome opens the direct
     * network-switch screen when that feature is on and the phone is on the device hotspot, and
     * otherwise finishes the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 2) {
                Logger.e("BLE-SETUP", "FragBLECheckUpgradeStatus coming back to choose resource");
                if (getActivity() == null) {
                    return;
                }

                DeviceItem alias = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
                if (alias == null) {
                    return;
                }

                if (data.hasExtra("Alexa")) {
                    boolean loginStatus = data.getBooleanExtra("Alexa", false);
                    // With the splash flag on, a logged-in result shows the ready screen;
                    // otherwise a serialized AlexaSplash profile opens the splash, and without one
                    // the ready screen shows as not logged in.
                    if (FeatureFlags.alexaSplashEnabled) {
                        Logger.e("BLE-SETUP", "FragBLECheckUpgradeStatus alexa login:" + loginStatus);
                            if (loginStatus) {
                                showAlexaReadyInfo(alias, true);
                            } else if (data.hasExtra("AlexaSplash")) {
                                Logger.e("BLE-SETUP", "FragBLECheckUpgradeStatus goto AlexaSplash");
                                launchAmazonSplash(alias, (AlexaProfileInfo)data.getSerializableExtra("AlexaSplash"));
                            } else {
                                showAlexaReadyInfo(alias, false);
                        }
                    } else {
                        showAlexaReadyInfo(alias, loginStatus);
                    }
                } else if (data.hasExtra("tvs")) {
                    ThirdPartyManager.getInstance().connectDevice(getActivity(), alias);
                } else if (data.hasExtra("DUEROS")) {
                    showDuerosReadyInfo(alias, data.getBooleanExtra("DUEROS", false));
                } else if (FeatureFlags.directSwitchNetworkEnabled) {
                    if (WifiUtils.isConnectedToDeviceHotspot()) {
                        FragDirectSwitchNetwork_Android_O frag = new FragDirectSwitchNetwork_Android_O();
                        LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
                        act.showFragment(frag, false);
                    } else {
                        getActivity().finish();
                    }
                } else {
                    getActivity().finish();
                }
            } else {
                if (FeatureFlags.directSwitchNetworkEnabled && WifiUtils.isConnectedToDeviceHotspot()) {
                    FragDirectSwitchNetwork_Android_O frag = new FragDirectSwitchNetwork_Android_O();
                    LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
                    act.showFragment(frag, false);
                } else {
                    getActivity().finish();
                }
            }
        } else {
            if (FeatureFlags.directSwitchNetworkEnabled && WifiUtils.isConnectedToDeviceHotspot()) {
                FragDirectSwitchNetwork_Android_O frag = new FragDirectSwitchNetwork_Android_O();
                LinkDeviceAddActivity act = (LinkDeviceAddActivity) getActivity();
                act.showFragment(frag, false);
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * rootView must be assigned before initView, and initView must run before initUtils, which
     * themes the views it finds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ble_check_upgrade_status, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    /**
     * Checked on every resume, including the return from the upgrade screen. upgradeResult 1 sends
     * message 7 (finish or device search), 0 sends message 2 (next step), and any other value
     * sends nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.e("BLE-SETUP", "update Status:" + LinkDeviceAddActivity.upgradeResult);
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
