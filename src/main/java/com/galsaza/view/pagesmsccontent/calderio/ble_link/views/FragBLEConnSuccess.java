/*
 * Shows the final screen of the BLE setup flow, after the device has joined Wi-Fi. It names the
 * phone's current network and shows the device's Wi-Fi strength as text and as a tiered seek-bar
 * drawable. onCreateView reads the device from the host LinkDeviceAddActivity into deviceItem,
 * then runs initView, bindSlots and initUtils in that order, because bindSlots and the themers
 * need the views that initView finds. onResume either leaves the screen, when the activity's
 * static setupState is 1, or fetches fresh device properties, whose callback fills in the strength
 * text. Next opens an upgrade-check fragment or the upgrade activity, and results returned from
 * another activity lead to follow-up fragments or close the activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.activity.ThirdPartyManager;
import net.HttpRequest;

import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import app.lang.ThemeUtils;

import logging.Logger;

import firmware3.FirmwareUpdater;

import xmlyapi.TimeFormatter;

public class FragBLEConnSuccess extends FragBLEBase {
    private final String logTag = "FragBLEConnSuccess ";
    SeekBar strengthSeekBar;
    private View rootView;
    private TextView wifiStrengthTip;
    private TextView wifiStrengthTipWeak;
    private Button nextButton;
    private TextView successHintView;
    /**
     * Set from the host activity in onCreateView and read by requestDeviceProperty and initView;
     * initUtils and the click and result handlers fetch the device from the activity again
     * instead.
     */
    DeviceItem deviceItem = null;
    /**
     * Compared with devStatus.hardware in initUtils; only an exact match starts the silent
     * upgrade.
     */
    private final String chipModel = "AmlogicA113";
    private Handler uiHandler = new Handler();


    /**
     * Builds the DataInfo that tells the next fragment which device to use and which container to
     * load into, marks it as reached from this flow, and hands it to the activity's showFragment.
     */
    private void showAlexaSplash(DeviceItem deviceItem, AlexaProfileInfo profileInfo) {
        FragAlexaSplash frag = new FragAlexaSplash();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        frag.setDataInfo(dataInfo);
        frag.setProfileInfo(profileInfo);
        frag.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
    }

    /**
     * Asynchronous: nothing on screen changes until the callback runs, so the text stays at the
     * "Loading" placeholder that initView set. Does nothing if onCreateView found no device.
     */
    private void requestDeviceProperty() {
        if (deviceItem == null) return;
        Logger.info("BLE-SETUP", "requestDeviceProperty DeviceItem Info: " + deviceItem.toString());
        DeviceSettingAction.refreshDeviceProperty(deviceItem, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onFailure(Throwable error) {
                // A failure is only logged, and only when an error object is given, so the tip
                // keeps its placeholder text.
                if (error != null) Logger.info("BLE-SETUP", "BLE connect success & get status failed: " + error.getMessage());
            }

            @Override
            public void onSuccess(String status, DeviceProperty properties) {
                // With coreP set, WifiUtils writes both the strength text and the weak-signal
                // hint, and the seek bar is hidden, so the percentage path below is skipped.
                if (FeatureFlags.coreP) {
                    String resultWifiStrength = ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___");
                    WifiUtils.setSignalTextAndHint(properties.rssi, resultWifiStrength, wifiStrengthTip, wifiStrengthTipWeak);
                    if (strengthSeekBar != null) strengthSeekBar.setVisibility(View.GONE);
                    return;
                }
                // The RSSI is turned into a percentage that feeds both the text and the seek bar,
                // e.g. a level of 70 gives "70%".
                int newSignalLevel = WifiUtils.getSignalLevel(properties.rssi);
                String strength = newSignalLevel + "%";
                String resultWifiStrength = ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___");
                wifiStrengthTip.setText(String.format(resultWifiStrength, strength));
                // Exactly 50 still counts as weak and shows the hint, while 51 hides it; INVISIBLE
                // keeps the hint's space in the layout.
                if (newSignalLevel <= 50) wifiStrengthTipWeak.setVisibility(View.VISIBLE);
                else wifiStrengthTipWeak.setVisibility(View.INVISIBLE);
                updateSignalStrength(newSignalLevel);
            }
        });
    }

    private void showAlexaReadyInfo(DeviceItem deviceItem, boolean isLoginedIn) {
        FragAmazonAlexaReadyInfo frag = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        frag.setDataInfo(dataInfo);
        frag.setLoginIn(isLoginedIn);
        frag.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
    }

    /**
     * Same pattern as the other ready screens, but this one returns without showing anything when
     * the fragment is no longer attached to an activity.
     */
    private void showDuerosReadyInfo(DeviceItem deviceItem, boolean isLogined) {
        FragDuerosReadyInfo frag = new FragDuerosReadyInfo();
        DuerosDataInfo dataInfo = new DuerosDataInfo(1);
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        frag.setDataInfo(dataInfo);
        frag.setLoginStatus(isLogined);
        if (getActivity() == null) return;
        ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
    }

    /**
     * Fire-and-forget: success and failure are only logged, and the setup flow carries on either
     * way.
     */
    private void startSilentUpgrade(DeviceItem device) {
        FirmwareUpdater.sendSilenceUpgrade(device, "2:0", "5:0", new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                Logger.info("BLE-SETUP","FragBLEConnSuccess ------Slience Upgrade Successfully!------");
            }

            @Override
            public void onFailure(Exception e) {
                Logger.error("BLE-SETUP","FragBLEConnSuccess ------Slience Upgrade Failed------");
            }
        });
    }

    /**
     * Picks one of four drawables by level (0–33, 34–66, 67–99, exactly 100) and installs it as
     * the seek bar's progress layer. A level of 70 takes the third branch; only 100 takes the last
     * one, which is also tinted with the highlight color.
     */
    private void updateSignalStrength(int level) {
        // The current bounds are saved before the progress drawable is replaced and applied again
        // at the end, so the new drawable draws at the same size.
        final android.graphics.Rect r = strengthSeekBar.getProgressDrawable().getBounds();
        Drawable progDrawable = new ColorDrawable(Color.TRANSPARENT);
        Drawable progDrawableSecondary = new ColorDrawable(Color.TRANSPARENT);
        Drawable drawableProgressBar = null;
        if (level <= 33) {
            // Low signal — use the low-range progress drawable, no tint.
            drawableProgressBar = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addsucess_003_default_an");
        } else if (level <= 66) {
            // Medium signal — use the mid-range progress drawable, no tint.
            drawableProgressBar = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addsucess_004_default_an");
        } else if (level < 100) {
            // 67..99 — use the variant just below full strength.
            drawableProgressBar = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addsucess_005_1_default_an");
        } else {
            // 100 — use the full-strength drawable with the highlight color applied.
            drawableProgressBar = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addsucess_005_default_an");
            if (drawableProgressBar != null) {
                drawableProgressBar = ThemeUtils.applyAlpha(WAApplication.sInstance, drawableProgressBar, ThemeColors.primaryHighlight);
            }
        }
        // If the theme has no drawable for this tier, the seek bar keeps its old drawable and
        // visibility.
        if (drawableProgressBar == null) return;
        // A horizontal scale of 1.0 with left gravity makes the drawn width follow the drawable's
        // level, so the bar fills from the left in step with progress; -1 leaves the height
        // unscaled.
        Drawable progres = new ScaleDrawable(drawableProgressBar, Gravity.LEFT, 1.0f, -1);
        // The background and secondary layers are transparent, so only the filled part of the
        // progress layer is visible.
        Drawable[] layers = new Drawable[3];
        layers[0] = progDrawable;
        layers[1] = progDrawableSecondary;
        layers[2] = progres;
        LayerDrawable drawable = new LayerDrawable(layers);
        // The ids let the SeekBar find each layer; the progress id is the layer whose level it
        // drives from the progress value.
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.secondaryProgress);
        drawable.setId(2, android.R.id.progress);
        strengthSeekBar.setVisibility(View.VISIBLE);
        // The progress range is taken to match the 0–100 percentage that is passed in.
        strengthSeekBar.setProgress(level);
        strengthSeekBar.setProgressDrawable(drawable);
        strengthSeekBar.getProgressDrawable().setBounds(r);
    }

    /**
     * Tints the result of ThemeUtils.mutateDrawable, not the resource drawable itself, with a
     * pressed/normal color list, and sizes it from the original drawable's minimum size.
     */
    private void updateNextButtonTheme() {
        Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable drawable = ThemeUtils.mutateDrawable(d);
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (csl != null) drawable = ThemeUtils.tintDrawable(drawable, csl);

        if (drawable != null && nextButton != null) {
            drawable.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            nextButton.setBackground(drawable);
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    /**
     * Must run after initView, since nextButton is only found there.
     */
    public void bindSlots() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });
    }

    /**
     * Runs the hardware check first, so a matching device starts its silent upgrade before the
     * page and button are themed.
     */
    public void initUtils() {
        DeviceItem deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        if (deviceItem != null) {
            DeviceProperty properties = deviceItem.devStatus;
            if (properties != null) {
                String hardware = properties.hardware;
                if (hardware.equals(chipModel)) {
                    startSilentUpgrade(deviceItem);
                }
            }
        }
        applyPageTheme(rootView);
        updateNextButtonTheme();
    }

    /**
     * Finds the views and fills in the localized text. The strength tip starts as a "Loading"
     * placeholder until requestDeviceProperty replaces it.
     */
    public void initView() {
        wifiStrengthTip = (TextView) rootView.findViewById(R.id.wifi_strength_tip);
        wifiStrengthTipWeak = (TextView) rootView.findViewById(R.id.wifi_strength_tip_wifiweak);
        wifiStrengthTipWeak.setVisibility(View.INVISIBLE);
        strengthSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_strength);
        nextButton = (Button) rootView.findViewById(R.id.btn_connect_success_next);
        successHintView = (TextView) rootView.findViewById(R.id.vezlink_success_hinta);
        // Starts as an empty string so the success hint is still shown, with an empty name, when
        // no WifiInfo is available.
        String connectedWifi = "";
        WifiInfo wifi = WifiUtils.getWifiInfo();
        if (wifi != null) {
            connectedWifi = wifi.getSSID();
        }
        if (connectedWifi != null) {
            // getSSID can return the name in double quotes, e.g. "HomeNet" with its quotes, which
            // are stripped before the name goes into the message.
            String cleanName = WAApplication.stripQuotes(connectedWifi);
            if (successHintView != null) {
                String resultSuccess = ThemeUtils.getLocalizedText("adddevice_Device_is_connected_to____successfully");
                successHintView.setText(String.format(resultSuccess, cleanName));
            }
        }
        String resultNext = ThemeUtils.getLocalizedText("adddevice_Next");
        nextButton.setText(resultNext);
        String wifiStrengthWeakDesc = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_strength_is_too_low_to_guarantee_a_smooth_streaming_experience_Suggest_");
        String tip1 = ThemeUtils.getLocalizedText("adddevice_1_Please_move_the_device_closer_to_the_router") + "\n";
        String tip2 = ThemeUtils.getLocalizedText("adddevice_2_Change_to_another_Wi_Fi_AP_to_connect");
        // The result is the warning line, a newline, tip 1 (which ends in its own newline) and
        // then tip 2, giving three lines.
        wifiStrengthWeakDesc += "\n" + tip1 + tip2;
        wifiStrengthTipWeak.setText(wifiStrengthWeakDesc);
        String resultWifiStrength = ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___");
        String loadingStatus = ThemeUtils.getLocalizedText("adddevice_Loading____");
        String strengthString = String.format(resultWifiStrength, loadingStatus);
        wifiStrengthTip.setText(strengthString);
        // Chooses "Finish" when the device has a non-empty Name that differs from ssidName,
        // otherwise "NEXT"; the setNextTitle call at the end of this method sets the title again.
        if (deviceItem != null) {
            if (!TextUtils.isEmpty(deviceItem.Name) && !deviceItem.Name.equals(deviceItem.ssidName)) {
                String s = ThemeUtils.getLocalizedText("adddevice_Finish");
                setNextTitle(rootView, s);
            } else {
                String s = ThemeUtils.getLocalizedText("adddevice_NEXT");
                setNextTitle(rootView, s);
            }
        }
        String title = ThemeUtils.getLocalizedText("adddevice_Connected");
        setHeaderTitle(rootView, title.toUpperCase());
        // The header shows only the title: the step's prev and next views are hidden and this
        // screen's own button is used instead.
        showPrevViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);
        showNextViewInVisible(rootView, false);
        setNextTitle(rootView, "");
    }

    /**
     * Only request 1 with result 2 looks at the returned extras. They are checked in the order
     * "Alexa", "tvs", "DUEROS", and the first key present decides the next screen. Every other
     * request or result, like the branch where no extra is present, switches networks or finishes
     * the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            Logger.info("BLE-SETUP", "FragBLEConnSuccess coming back to choose resource");
            if (getActivity() == null) return;
            final DeviceItem device = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
            if (device != null) {
                if (data.hasExtra("Alexa")) {
                    boolean isAlexaLoginin = data.getBooleanExtra("Alexa", false);
                    // With alexaLoginEnabled, a logged-in result goes to the ready screen.
                    // Otherwise the splash is shown when a profile came back under "AlexaSplash",
                    // and the ready screen, marked not logged in, when none did.
                    if (FeatureFlags.alexaLoginEnabled) {
                        Logger.info("BLE-SETUP", "FragBLEConnSuccess alexa login:" + isAlexaLoginin);
                        if (isAlexaLoginin) {
                            showAlexaReadyInfo(device, true);
                        } else {
                            if (data.hasExtra("AlexaSplash")) {
                                Logger.info("BLE-SETUP", "FragBLEConnSuccess goto AlexaSplash");
                                AlexaProfileInfo profileInfo = (AlexaProfileInfo) data.getSerializableExtra("AlexaSplash");
                                showAlexaSplash(device, profileInfo);
                            } else {
                                showAlexaReadyInfo(device, false);
                            }
                        }
                    } else {
                        showAlexaReadyInfo(device, isAlexaLoginin);
                    }
                } else if (data.hasExtra("tvs")) {
                    ThirdPartyManager.getInstance().connectDevice(getActivity(), device);
                } else if (data.hasExtra("DUEROS")) {
                    showDuerosReadyInfo(device, data.getBooleanExtra("DUEROS", false));
                } else {
                    // If the phone is still on the device's hotspot and notificationsEnabled is
                    // set, a network-switch screen is shown before the flow ends; otherwise the
                    // activity is closed.
                    if (FeatureFlags.notificationsEnabled && WifiUtils.isConnectedToDeviceHotspot()) {
                        FragDirectSwitchNetwork_Android_O frag = new FragDirectSwitchNetwork_Android_O();
                        ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
                    } else {
                        getActivity().finish();
                    }
                }
            } else {
                return;
            }
        } else {
            if (FeatureFlags.notificationsEnabled && WifiUtils.isConnectedToDeviceHotspot()) {
                FragDirectSwitchNetwork_Android_O frag = new FragDirectSwitchNetwork_Android_O();
                ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
            } else {
                getActivity().finish();
            }
        }

    }

    /**
     * Without a device nothing happens. With upgradeCheckEnabled it moves to the in-activity
     * upgrade-check fragment; otherwise it opens DeviceUpgradeActivity, flagged as coming from
     * setup, and closes this activity.
     */
    @Override
    public void onClickNext() {
        super.onClickNext();
        if (getActivity() == null) return;
        final DeviceItem device = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        if (device != null) {
            if (FeatureFlags.upgradeCheckEnabled) {
                // Setting setupState to -1 before leaving keeps onResume from taking its
                // setupState == 1 branch.
                LinkDeviceAddActivity.setupState = -1;
                // next step check update status
                FragBLECheckUpgradeStatus frag = new FragBLECheckUpgradeStatus();
                ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
                return;
            }
            Intent intent = new Intent(getActivity(), DeviceUpgradeActivity.class);
            intent.putExtra("ZENTALIA_OTA_VIEW", "ZENTALIA_CHECK_FOR_UPDATE");
            intent.putExtra("ZENTALIA_OTA_FROM_SETUP", true);
            startActivity(intent);
            getActivity().finish();
        } else {
            return;
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied.
        rootView = inflater.inflate(R.layout.frag_ble_conn_success, null);
        deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        initExtras();
        // The tracking call is sent once per view creation, and only when setupTrackingEnabled is
        // set and a device was found.
        if (FeatureFlags.setupTrackingEnabled && deviceItem != null) {
            TimeFormatter.send(deviceItem, "2:0", "5:0", null);
        }
        initView();
        bindSlots();
        initUtils();
        // Wires the shared prev/next step views after this screen's own views are set up.
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setupState 1 means the flow should leave this screen. The activity finishes when the
        // UPnP manager already knows devices, otherwise it moves to the device-search step.
        if (LinkDeviceAddActivity.setupState == 1) {
            if (getActivity() == null) return;
            if (UpnpDeviceManager.getInstance().hasDevices()) {
                getActivity().finish();
            } else {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
            }
        } else {
            // Otherwise the properties are fetched again on every resume, so the strength display
            // is refreshed whenever the screen comes back.
            requestDeviceProperty();
        }
    }

    private void initExtras() {
    }
}
