/*
 * Android fragment that reports a successful BLE Wi‑Fi provisioning and moves the user to the next
 * step of device setup. The host calls the setters and sets startTime before the view is built;
 * onCreateView then inflates a layout picked by FeatureFlags.newSetupUi and runs initView,
 * bindSlots and initUtils in that order. onResume asks the device for its properties and shows the
 * Wi‑Fi strength as text or as a seek bar. On OK, the device is looked up in UpnpDeviceManager; if
 * it is found, setup is finished and the flow moves on, otherwise the checking fragment takes over
 * with the same parameters.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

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
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import adapt.AdaptRootHost;

import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.statistics.BleSetupStatistics;

import appcore.CoreUtils;

import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.zentalia.setup.RenameActivity;
import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.ApItem;
import com.lp.ble.manager.BLEManager;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.AuthTokenUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.device.DeviceStateCache;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import setup.ConfigManager;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BLE 配网成功
 */

public class FragBLELink3ConnectSuccess extends FragBLELink3Base implements AdaptRootHost {

    ImageView iconView;
    TextView label1;
    TextView label2;
    TextView label3;
    TextView descLabel;
    Button okButton;
    SeekBar strengthSeekBar;

    private ImageView logoImage;
    private ImageView productImage;
    private ImageView oobeSuccessView;
    private RelativeLayout wifiLayout;

    private String wifiName = "";
    private String wifiPassword;
    private String wifiRegion = "";
    private ApItem apItem;
    private BleDeviceInfo bleDeviceInfo;
    private DeviceItem deviceItem;
    private String deviceName;
    private String deviceUuid;

    private Handler handler = new Handler();
    /**
     * Set by the host when setup starts; reportSetupTime measures the elapsed time from it, and it
     * is copied to the checking fragment so that fragment measures from the same start.
     */
    public long startTime = 0L;

    /**
     * Fetches the device's current properties and shows its Wi‑Fi strength; deviceItem comes from
     * the host activity in initView, so nothing happens if the activity had no device.
     */
    private void requestDeviceProperty() {
        if (deviceItem == null) {
            return;
        }
        Logger.e("BLE-SETUP", "requestDeviceProperty DeviceItem Info: " + deviceItem.toString());

        DeviceSettingAction.refreshDeviceProperty(deviceItem, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onFailure(Throwable error) {
                if (error != null) {
                    Logger.e("BLE-SETUP", "BLE connect success & get status failed: " + error.getMessage());
                }
            }

            @Override
            public void onSuccess(String msg, DeviceProperty property) {
                // Text mode lets WifiUtils write the rssi into label1 and descLabel and hides the
                // bar; the other mode shows a percentage and draws it on the bar.
                if (FeatureFlags.showSignalStrengthAsText) {
                    String format = ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___");
                    WifiUtils.setSignalTextAndHint(property.rssi, format, label1, descLabel);
                    if (strengthSeekBar != null) {
                        strengthSeekBar.setVisibility(View.GONE);
                    }
                } else {
                    // This branch calls updateSignalStrength, which uses strengthSeekBar without a
                    // null check, so the layout must contain that bar when the text mode is off.
                    int level = WifiUtils.getSignalLevel(property.rssi);
                    String strength = level + "%";
                    String newFormat = ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___");
                    label1.setText(String.format(newFormat, strength));
                    updateSignalStrength(level);
                }
            }
        });
    }

    /**
     * Replaces the seek bar's progress drawable with one whose image depends on level: up to 33,
     * 34 to 66, 67 to 99, and 100 or more each use a different themed drawable. For example, level
     * 50 uses the 004 image and level 100 uses the 005 image. The two upper bands may be tinted
     * with the highlight color.
     */
    private void updateSignalStrength(int level) {
        // Taken before the drawable is swapped and applied again at the end, so the new drawable
        // draws in the same area as the old one.
        Rect bounds = strengthSeekBar.getProgressDrawable().getBounds();

        Drawable d0 = new ColorDrawable(Color.TRANSPARENT);
        Drawable d1 = new ColorDrawable(Color.TRANSPARENT);
        Drawable d2 = null;

        if (level <= 33) {
            d2 = ThemeUtils.getThemedDrawable(WAApplication.sInstance, 0, "deviceaddflow_addsucess_003_default_an");
        } else if (level <= 66) {
            d2 = ThemeUtils.getThemedDrawable(WAApplication.sInstance, 0, "deviceaddflow_addsucess_004_default_an");
        } else if (level < 100) {
            d2 = ThemeUtils.getThemedDrawable(WAApplication.sInstance, 0, "deviceaddflow_addsucess_005_1_default_an");
            if (FeatureFlags.tintStrengthDrawable) {
                d2 = ThemeUtils.mutateDrawable(d2, ThemeColors.primaryHighlight);
            }
        } else {
            d2 = ThemeUtils.getThemedDrawable(WAApplication.sInstance, 0, "deviceaddflow_addsucess_005_default_an");
            if (d2 != null) {
                if (FeatureFlags.tintStrengthDrawable) {
                    d2 = ThemeUtils.mutateDrawable(d2, ThemeColors.primaryHighlight);
                } else {
                    d2 = ThemeUtils.applyAlpha(WAApplication.sInstance, d2, ThemeColors.primaryHighlight);
                }
            }
        }

        // If no themed drawable could be found, the bar is left exactly as it was.
        if (d2 == null) {
            return;
        }

        // With scaleWidth 1.0 and left gravity, the visible width grows with the level the bar
        // sets on the progress layer; a height scale of -1 leaves the height unscaled.
        ScaleDrawable d = new ScaleDrawable(d2, Gravity.LEFT, 1.0f, -1.0f);
        Drawable[] layers = new Drawable[3];
        layers[0] = d0;
        layers[1] = d1;
        layers[2] = d;
        LayerDrawable layerDrawable = new LayerDrawable(layers);

        // The background and secondary progress layers are transparent, so only the scaled
        // progress layer is visible.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        strengthSeekBar.setVisibility(View.VISIBLE);
        strengthSeekBar.setProgress(level);
        strengthSeekBar.setProgressDrawable(layerDrawable);
        Drawable d3 = strengthSeekBar.getProgressDrawable();
        d3.setBounds(bounds);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        // Looks up the device by uuid first and then by deviceName through findByIp; the outcome
        // decides whether setup ends here or the checking step runs.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(deviceUuid);
                if(null == deviceItem) {
                    deviceItem = UpnpDeviceManager.getInstance().findByIp(deviceName);
                }
                if(deviceItem != null){
                    ((LinkDeviceAddActivity) getActivity()).setDeviceItem(deviceItem);
                    if (DeviceProperty.isMuzoMiniProject(deviceItem.project)) {
                        reportDeviceSource(deviceItem);
                    }
                    if (FeatureFlags.clearConfigEnabled) {
                        ConfigManager.getInstance().flush();
                    }
                    // The BLE link is closed before leaving, since provisioning is done once the
                    // device is visible on the network.
                    BLEManager.getInstance().disconnect();
                    reportSetupTime(deviceItem);
                    onClickNext();
                } else {
                    if (FeatureFlags.bleCheckingEnabled) {
                        // The device is not visible yet, so every setup parameter, including
                        // startTime and the BLE device, is passed on so the checking step can
                        // continue and report the same session.
                        FragBLELink3CheckingDevice fragCheckingDevice = new FragBLELink3CheckingDevice();
                        fragCheckingDevice.setApItem(apItem);
                        fragCheckingDevice.setDeviceInfo(deviceName, deviceUuid, wifiName, wifiPassword, wifiRegion);
                        fragCheckingDevice.startTime = startTime;
                        fragCheckingDevice.setBleDevice(bleDeviceInfo);
                        fragCheckingDevice.setNeedNetStatusReport(true);
                        ((LinkDeviceAddActivity) getActivity()).showFragment(fragCheckingDevice, false);
                    } else {
                        onClickNext();
                    }
                }
            }
        });
    }

    /**
     * Reads the device's audio output mode and stores a hardware value in DeviceStateCache: "1" on
     * a request error or unparseable JSON, "3" when source is "1", and otherwise the hardware
     * field. For example, {"source":"0","hardware":"2"} stores "2", while
     * {"source":"1","hardware":"2"} stores "3".
     */
    private void reportDeviceSource(DeviceItem deviceItem) {
        DeviceSettingAction.getNewAudioOutputHardwareMode(deviceItem, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                DeviceStateCache.INSTANCE.setHardware("1");
            }

            @Override
            public void onSuccess(final Object msg) {
                super.onSuccess(msg);

                if (msg != null && msg instanceof HttpResult) {
                    // The url field of the HttpResult is parsed as the JSON reply; a missing key
                    // counts as "".
                    String text = ((HttpResult) msg).url;
                    try {
                        JSONObject jsonObject = new JSONObject(text);
                        String source = jsonObject.has("source") ? jsonObject.getString("source") : "";
                        String hardware = jsonObject.has("hardware") ? jsonObject.getString("hardware") : "";
                        if (TextUtils.equals(source, "1")) {
                            DeviceStateCache.INSTANCE.setHardware("3");
                        } else {
                            DeviceStateCache.INSTANCE.setHardware(hardware);
                        }
                    } catch (JSONException e) {
                        DeviceStateCache.INSTANCE.setHardware("1");
                    }

                }
            }
        });
    }

    private void reportSetupTime(DeviceItem deviceItem) {
        long spendTimeMs = System.currentTimeMillis() - startTime;
        // The cast applies before the division, so the milliseconds are truncated to int and then
        // divided; for example, 45,300 ms gives 45 s.
        int spendTimeSec = (int) (spendTimeMs) / 1000;
        BleSetupStatistics.instance.reportSetup(deviceItem, 1, spendTimeSec, 12);
    }

    @Override
    public View getAdaptRootView() {
        if (rootView != null) {
            return rootView.findViewById(R.id.contentContainer);
        } else {
            return null;
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        applyThemeToStep(rootView);
        updateTheme();
    }

    /**
     * Binds the views and fills in the text for the current flags. bleDeviceInfo and apItem are
     * read here, so setBleDevice and setApItem must be called before the view is created.
     */
    @Override
    public void initView() {
        super.initView();
        deviceItem = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();

        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        label1 = (TextView) rootView.findViewById(R.id.tv_label1);
        label2 = (TextView) rootView.findViewById(R.id.tv_label2);
        label3 = (TextView) rootView.findViewById(R.id.tv_label3);
        descLabel = (TextView) rootView.findViewById(R.id.tv_label_des);
        okButton = (Button) rootView.findViewById(R.id.btn_ok);
        strengthSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_strength);

        logoImage = (ImageView) rootView.findViewById(R.id.iv_logo);
        oobeSuccessView = (ImageView) rootView.findViewById(R.id.iv_oobe_success);
        wifiLayout = (RelativeLayout) rootView.findViewById(R.id.rl_wifi);

        if (oobeSuccessView != null) {
            oobeSuccessView.setVisibility(View.VISIBLE);
        }
        if (wifiLayout != null) {
            wifiLayout.setVisibility(View.GONE);
        }

        productImage = (ImageView) rootView.findViewById(R.id.iv_product);
        if (productImage != null) {
            Drawable logo = getDeviceIcon(bleDeviceInfo);
            productImage.setImageDrawable(logo);
        }

        if (FeatureFlags.newSetupUi) {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText(""));
        } else {
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Connected"));
        }
        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, false);

        // The SSID the phone is currently on, with its quotes removed, is shown by default; when
        // the checking flow is enabled and an ApItem was given, that item's display SSID is used
        // instead.
        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        String connectedWifiSsid = wifiInfo != null ? wifiInfo.getSSID() : "";
        connectedWifiSsid = WAApplication.stripQuotes(connectedWifiSsid);
        if (FeatureFlags.bleCheckingEnabled && apItem != null) {
            connectedWifiSsid = apItem.getDisplaySSID();
        }
        if (label2 != null) {
            if (FeatureFlags.newSetupUi) {
                // the SSID is inserted into HTML, so it is escaped first
                String template = String.format(ThemeUtils.getLocalizedText("devicelist_Connected_to"), "", "")
                        + "<br>" + "<font color=" + ThemeColors.primaryColor + ">" + TextUtils.htmlEncode(connectedWifiSsid) + "</font>";
                label2.setText(Html.fromHtml(template));
            } else {
                label2.setText(String.format(ThemeUtils.getLocalizedText("adddevice_Device_is_connected_to____successfully"), connectedWifiSsid));
            }
        }

        // label1 shows "Success!" in the new UI, stays blank and invisible in the checking flow,
        // and otherwise shows a loading placeholder until requestDeviceProperty replaces it with
        // the strength.
        if (label1 != null) {
            if (FeatureFlags.newSetupUi) {
                label1.setVisibility(View.VISIBLE);
                label1.setText(ThemeUtils.getLocalizedText("adddevice_Success") + "!");
            } else if (FeatureFlags.bleCheckingEnabled) {
                label1.setText("");
                label1.setVisibility(View.INVISIBLE);
            } else {
                label1.setVisibility(View.VISIBLE);
                String strength = ThemeUtils.getLocalizedText("adddevice_Loading____");
                String templateLabel1 = ThemeUtils.getLocalizedText("adddevice_Current_Wi_Fi_strength_of_device___");
                label1.setText(String.format(templateLabel1, strength));
            }
        }

        if (label3 != null) {
            if (FeatureFlags.newSetupUi) {
                label3.setVisibility(View.GONE);
            } else {
                label3.setVisibility(View.GONE);
            }
        }

        if (strengthSeekBar != null && FeatureFlags.showSignalStrengthAsText) {
            strengthSeekBar.setVisibility(View.GONE);
        }
        if (okButton != null) {
            if (FeatureFlags.renameFlowEnabled) {
                okButton.setText(ThemeUtils.getLocalizedText("devicelist_OK"));
            } else if (FeatureFlags.bleCheckingEnabled) {
                okButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
            } else {
                okButton.setText(ThemeUtils.getLocalizedText("devicelist_OK"));
            }
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        if (getActivity() == null) {
            return;
        }

        if (FeatureFlags.renameFlowEnabled) {
            startActivity(new Intent(getActivity(), RenameActivity.class));
            getActivity().finish();
        } else {
            CoreUtils.setTopActivity(getActivity());
            Intent intent = new Intent(getActivity(), DeviceUpgradeActivity.class);
            intent.putExtra("ZENTALIA_OTA_VIEW", "ZENTALIA_CHECK_FOR_UPDATE");
            intent.putExtra("ZENTALIA_OTA_FROM_SETUP", true);
            startActivity(intent);
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Colors the labels, the success icon and the OK button. The button's text color is always
     * applied, but its tinted background is used only when backgroundButtonEnabled is set.
     */
    private void updateTheme() {
        if (label1 != null) {
            label1.setTextColor(ThemeColors.grayHint);
        }
        if (label2 != null) {
            label2.setTextColor(ThemeColors.whiteBg);
        }
        if (iconView != null) {
            Drawable drawable = ThemeUtils.getDrawableWithAlpha("deviceaddflow_alternateaddsucess_001_2", ThemeColors.primaryHighlight);
            if (drawable != null) {
                iconView.setImageDrawable(drawable);
            }
        }

        ColorStateList colorStateList = ThemeUtils.createSelectedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable drawable1 = ThemeUtils.wrapDrawable(this.getResources().getDrawable(R.drawable.btn_background));
        if (colorStateList != null) {
            drawable1 = ThemeUtils.tintDrawable(drawable1, colorStateList);
        }
        if (drawable1 != null && okButton != null) {
            // A new drawable has no bounds of its own, so they are set to its minimum size before
            // use.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            if (FeatureFlags.backgroundButtonEnabled) {
                okButton.setBackground(drawable1);
            }
            okButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is set before super.onCreate, so it is already in place while the base class
        // runs its creation steps.
        tag = "FragBLELink3ConnectSuccess";
        super.onCreate(savedInstanceState);
        if (FeatureFlags.authTokenEnabled) {
            // With auth tokens enabled, the auth for the activity's current device is saved as
            // soon as this step is created.
            DeviceItem item = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
            AuthTokenUtils.instance.saveAuth(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int resId = R.layout.frag_blelink3_connect_success;
        if (FeatureFlags.newSetupUi) {
            resId = R.layout.frag_blelink3_connect_success_new;
        }
        // initView must run before bindSlots because the click listener is set on okButton, and
        // initUtils runs after both so theming finds the bound views.
        rootView = inflater.inflate(resId, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        onBleScanReady();
        return rootView;
    }

    @Override
    public void onResume() {
        // Asking again on every resume keeps the strength up to date after the user returns to
        // this screen.
        super.onResume();
        requestDeviceProperty();
    }

    /**
     * These values are only passed on to the checking fragment when the device is not yet found;
     * deviceName and uuid are also the keys used for the lookup on OK.
     */
    public void setDeviceParams(String name, String uuid, String wifiSSID, String wifiPwd, String region) {
        this.deviceName = name;
        this.deviceUuid = uuid;
        this.wifiName = wifiSSID;
        this.wifiPassword = wifiPwd;
        this.wifiRegion = region;
    }

    public void setApItem(ApItem item) {
        this.apItem = item;
    }

    public void setBleDevice(BleDeviceInfo info) {
        this.bleDeviceInfo = info;
    }
}
