package com.galsaza.view.pagesdevcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.ThemeColors;

import com.blankj.utilcode.util.LogUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;

/**
 * The selected speaker's Wi-Fi status: network, signal, band and address. Opened for "5 GHz only"
 * it also shows a switch bound to the speaker's band setting (getWlanBandConfig /
 * setWlanBandConfig, "1" = 5 GHz only); opened for the preferred DNS, a switch bound to
 * getNetworkPreferDNS / setNetworkPreferDNS.
 */
public class FragWiFiStatus extends Fragment {
    private View rootView;
    private TextView titleView;
    private TextView infoView;
    private TextView switchLabel;
    private TextView hintView;
    private View switchRow;
    private Switch onOffSwitch;
    private Button backButton;
    private DeviceItem deviceItem;
    private boolean only5G = false;
    private boolean preferDns = false;

    public void setOnly5G(boolean only5G) {
        this.only5G = only5G;
    }

    public void setPreferDns(boolean preferDns) {
        this.preferDns = preferDns;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_wifi_status, null);
        }
        deviceItem = WAApplication.sInstance.selectedDevice;
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    public void initView() {
        View header = rootView.findViewById(R.id.vheader);
        titleView = header.findViewById(R.id.vtitle);
        backButton = header.findViewById(R.id.vback);
        infoView = rootView.findViewById(R.id.vtxt_info);
        switchRow = rootView.findViewById(R.id.rl_switch);
        switchLabel = rootView.findViewById(R.id.vtxt_switch);
        onOffSwitch = rootView.findViewById(R.id.switch_onOff);
        hintView = rootView.findViewById(R.id.vtxt_hint);

        if (only5G) {
            titleView.setText(ThemeUtils.getLocalizedText("NewDeviceList_5_GHz_only"));
            switchLabel.setText(ThemeUtils.getLocalizedText("NewDeviceList_5_GHz_only"));
            hintView.setText(ThemeUtils.getLocalizedText("NewDeviceList_When_5_GHz_Only__your_device_will_disconnect_from_your_Wi_Fi_router_and_reconnect_it__it_will_take_a"));
        } else if (preferDns) {
            titleView.setText(ThemeUtils.getLocalizedText("NewDeviceList_DNS_Server"));
            switchLabel.setText(ThemeUtils.getLocalizedText("NewDeviceList_DNS_Server"));
            hintView.setText("");
        } else {
            titleView.setText(ThemeUtils.getLocalizedText("devicelist_Wi_Fi_Status"));
            hintView.setText("");
        }
        switchRow.setVisibility(only5G || preferDns ? View.VISIBLE : View.GONE);
        infoView.setText(describe(deviceItem));
        loadSwitchState();
    }

    public void bindSlots() {
        backButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // Only taps are sent to the speaker; the state read back is set without the press.
        onOffSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                sendSwitch(isChecked ? "1" : "0");
            }
        });
    }

    public void initUtils() {
        titleView.setTextColor(ThemeColors.whitePlain);
        infoView.setTextColor(ThemeColors.whitePlain);
        switchLabel.setTextColor(ThemeColors.whitePlain);
        hintView.setTextColor(ThemeColors.grayLabel);
    }

    /** The lines of the status: network name, signal, frequency and address. */
    static String describe(DeviceItem device) {
        if (device == null || device.devStatus == null) {
            return "";
        }
        DeviceProperty p = device.devStatus;
        StringBuilder sb = new StringBuilder();
        String ssid = TextUtils.isEmpty(p.essid) ? p.ssid : p.essid;
        sb.append("SSID: ").append(ssid == null ? "" : ssid);
        if (!TextUtils.isEmpty(p.rssi)) {
            sb.append("\nRSSI: ").append(p.rssi).append(" dBm");
        }
        if (!TextUtils.isEmpty(p.wlanFreq)) {
            sb.append("\n").append(p.wlanFreq).append(" MHz");
        }
        if (!TextUtils.isEmpty(device.IP)) {
            sb.append("\nIP: ").append(device.IP);
        }
        return sb.toString();
    }

    private void loadSwitchState() {
        if (deviceItem == null || !(only5G || preferDns)) {
            return;
        }
        NoOpCallback callback = new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                if (data instanceof HttpResult && ((HttpResult) data).url != null) {
                    String value = ((HttpResult) data).url.trim();
                    onOffSwitch.setChecked(value.equals("1"));
                } else {
                    onError2(new Exception("response err"));
                }
            }

            @Override
            public void onError2(Exception error) {
                LogUtils.iTag("MUZO-UI", "FragWiFiStatus load e:" + error);
            }
        };
        if (only5G) {
            DeviceSettingAction.getWlanBandConfig(deviceItem, callback);
        } else {
            DeviceSettingAction.getNetworkPreferDns(deviceItem, callback);
        }
    }

    private void sendSwitch(String value) {
        NoOpCallback callback = new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                LogUtils.iTag("MUZO-UI", "FragWiFiStatus set " + value + " success");
            }

            @Override
            public void onError2(Exception error) {
                LogUtils.iTag("MUZO-UI", "FragWiFiStatus set e:" + error);
            }
        };
        if (only5G) {
            DeviceSettingAction.setWlanBandConfig(deviceItem, value, callback);
        } else {
            DeviceSettingAction.setNetworkPreferDns(deviceItem, value, callback);
        }
    }
}
