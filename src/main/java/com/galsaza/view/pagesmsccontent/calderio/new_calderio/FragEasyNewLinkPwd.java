/*
 * Collects the Wi-Fi password for the phone's current network in the linking flow, passes it to
 * LinkDeviceAddActivity and then moves to the WPS step. The SSID is read from
 * WifiUtils.getWifiInfo() when the view is built, and again by a broadcast receiver whenever Wi-Fi
 * becomes enabled. Each time, the password stored for that SSID in WifiPasswordStore is loaded
 * into the input and the unquoted SSID is shown. onCreate prepares the intent filter and the
 * store, onResume registers the receiver and onPause unregisters it, so the receiver is active
 * only while the page is in the foreground.
 */
package com.galsaza.view.pagesmsccontent.calderio.new_calderio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.lang.ThemeUtils;
import app.storage.WifiPasswordStore;

import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

public class FragEasyNewLinkPwd extends FragEasyNewLinkBackBase {
    private View rootView = null;
    private ToggleButton showPasswordToggle = null;
    private EditText passwordInput = null;
    private ImageView iconView = null;
    private TextView routerHintView = null;
    private TextView ssidView = null;
    private TextView passwordHintView = null;
    private Resources resources = null;
    private String currentSsid = null;
    private WifiPasswordStore passwordStore = null;
    private IntentFilter wifiStateFilter;
    /**
     * Runs on Wi-Fi state broadcasts. Only the enabled state refreshes the SSID and password; a
     * missing WifiInfo or SSID leaves the fields as they were.
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || context == null) {
                return;
            }
            // 3 = WifiManager.WIFI_STATE_ENABLED
            if (intent.getIntExtra("wifi_state", 0) == 3) {
                WifiInfo wifiInfo = WifiUtils.getWifiInfo();
                if (wifiInfo == null) {
                    return;
                }
                // currentSsid is overwritten here, so a later Next saves the password under the
                // network that was current when Wi-Fi came back on.
                FragEasyNewLinkPwd.this.currentSsid = wifiInfo.getSSID();
                if (FragEasyNewLinkPwd.this.currentSsid == null) {
                    return;
                }
                // The raw SSID, with quotes if WifiInfo returns them, is the store key, the same
                // form onClickNext saves under; only the displayed text is stripped.
                String password = FragEasyNewLinkPwd.this.passwordStore.getPassword(FragEasyNewLinkPwd.this.currentSsid);
                FragEasyNewLinkPwd.this.passwordInput.setText(password);
                FragEasyNewLinkPwd.this.ssidView.setText(WifiUtils.stripQuotes(FragEasyNewLinkPwd.this.currentSsid));
            }
        }
    };

    /**
     * Hides the soft keyboard for the password field's window. "input_method" is
     * Context.INPUT_METHOD_SERVICE and flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        if ((inputMethodManager != null) & inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 2);
        }
    }

    public void bindSlots() {
        this.showPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                FragEasyNewLinkPwd.this.hideKeyboard();
                // 145 = visible password text, 129 = hidden password text
                if (isChecked) {
                    FragEasyNewLinkPwd.this.passwordInput.setInputType(145);
                } else {
                    FragEasyNewLinkPwd.this.passwordInput.setInputType(129);
                }
                // Refocusing and moving the caret to the end lets the user keep typing after the
                // existing text once the input type changes; for example, a 9-character password
                // puts the caret at 9.
                FragEasyNewLinkPwd.this.passwordInput.requestFocus();
                FragEasyNewLinkPwd.this.passwordInput.setSelection(FragEasyNewLinkPwd.this.passwordInput.getText().toString().length());
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        this.resources = WAApplication.sInstance.getResources();
        this.routerHintView = (TextView) this.rootView.findViewById(R.id.vtxt0);
        this.ssidView = (TextView) this.rootView.findViewById(R.id.vtxt1);
        this.passwordHintView = (TextView) this.rootView.findViewById(R.id.vtxt2);
        this.passwordInput = (EditText) this.rootView.findViewById(R.id.vedit1);
        this.showPasswordToggle = (ToggleButton) this.rootView.findViewById(R.id.vtoggle1);
        this.iconView = (ImageView) this.rootView.findViewById(R.id.vimg1);
        TextView textView2 = this.routerHintView;
        if (textView2 != null) {
            textView2.setText(ThemeUtils.getLocalizedText("dev_curr_hint_router") + "  ");
        }
        this.passwordInput.setHint(ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password"));
        TextView textView3 = this.passwordHintView;
        if (textView3 != null) {
            textView3.setText(ThemeUtils.getLocalizedText("deviceflow_passwordinput_005"));
        }
        setPrevTitle(this.rootView, ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_BACK")));
        setNextTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_NEXT"));
        setHeaderTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Info").toUpperCase());
        // If no WifiInfo is available, currentSsid keeps whatever value it had before, such as one
        // set by the receiver. The fields are filled only when it is non-null.
        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        if (wifiInfo != null) {
            this.currentSsid = wifiInfo.getSSID();
        }
        if (this.currentSsid != null) {
            String password = this.passwordStore.getPassword(this.currentSsid);
            this.passwordInput.setText(password);
            this.ssidView.setText(WAApplication.stripQuotes(this.currentSsid));
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        // Without a known SSID the click does nothing beyond the base handling: nothing is saved
        // and the flow stays on this page.
        String password = this.passwordInput.getText().toString();
        String ssid = this.currentSsid;
        if (ssid != null) {
            // The password is stored first, so a later visit on this network prefills it, and is
            // then handed to the activity before the WPS step is shown.
            this.passwordStore.savePassword(ssid, password);
            ((LinkDeviceAddActivity) getActivity()).setWifiPassword(password);
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_STEP_WPS);
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() == null) {
            return;
        }
        // Back closes the whole activity when UpnpDeviceManager already has devices; otherwise it
        // returns to the device search step.
        if (UpnpDeviceManager.getInstance().hasDevices()) {
            getActivity().finish();
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_NEW_DEVICES_SEARCH);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.wifiStateFilter = new IntentFilter();
        this.wifiStateFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        // Created here because the receiver and initView both read passwordStore, and onCreate
        // runs before onCreateView and onResume.
        this.passwordStore = new WifiPasswordStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.frag_new_link_password, (ViewGroup) null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        initView();
        bindSlots();
        initUtils();
        View view = this.rootView;
        bindSlots4StepPrevNext(view);
        showHeaderTitleView(view, true);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(this.wifiStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Where the platform supports receiver flags, the receiver is registered with
        // RECEIVER_EXPORTED; otherwise the flagless overload is used. Either way it pairs with the
        // unregister in onPause.
        if (SdkVersionUtils.connectionState.supportsReceiverFlags()) {
            getActivity().registerReceiver(this.wifiStateReceiver, this.wifiStateFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(this.wifiStateReceiver, this.wifiStateFilter);
        }
    }

    public void updateTheme() {
    }
}
