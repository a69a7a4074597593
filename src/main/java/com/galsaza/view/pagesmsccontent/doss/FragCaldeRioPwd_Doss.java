/*
 * Collects the router password for a device-linking flow. It reads the current Wi-Fi SSID,
 * prefills any password saved for it in WifiPasswordStore, and shows the router name as a hint.
 * When location is off, it shows a prompt with a button to the location settings. A
 * WIFI_STATE_CHANGED receiver refreshes the hint while the page is live. The receiver is
 * registered in onCreate or onResume and unregistered in onPause or onDestroy, with
 * receiverRegistered keeping the calls paired. Next saves the password under the SSID, passes it
 * to LinkDeviceAddActivity and moves on to the WPS step.
 */
package com.galsaza.view.pagesmsccontent.doss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.storage.WifiPasswordStore;
import com.galsaza.app.WAApplication;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.Util;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.ThemeUtils;

public class FragCaldeRioPwd_Doss extends FragCaldeRioBackBase {
    private View contentView = null;

    private EditText pwdEdit = null;
    private TextView routerHintText = null;
    private ToggleButton pwdShowToggle = null;

    private String currSsid = null;
    /**
     * Created in onCreate, which runs before onCreateView, so initView can already read saved
     * passwords from it.
     */
    WifiPasswordStore routerPwdStore;

    private IntentFilter wifiStateFilter;
    /**
     * Guards against registering twice and against unregistering a receiver that is not
     * registered, which would throw IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    /**
     * Found in initView; refreshWifiState uses it from onResume, which runs after onCreateView, so
     * it is set by then.
     */
    private View gpsLayout;
    private Button gpsButton = null;
    private TextView gpsHintText = null;
    TextView pwdShowerLabel;

    /**
     * Returns whether location is switched on. When false, only the GPS prompt is shown and the SSID,
     * password and hint keep their current values. A null WifiInfo also leaves currSsid at its
     * previous value, and an empty SSID skips the prefill.
     */
    private boolean refreshWifiState() {
        boolean gpsOn = Util.isLocationEnabled(getActivity());
        if (gpsOn) {
            gpsLayout.setVisibility(View.INVISIBLE);
            WifiInfo winfo = WifiUtils.getWifiInfo();
            if (winfo != null) {
                // The raw SSID from getSSID is used both as the store key and as the key for
                // saving in onClickNext; only the hint text uses the stripQuotes result.
                currSsid = winfo.getSSID();
            }

            if(!TextUtils.isEmpty(currSsid)) {
                String pass = routerPwdStore.getPassword(currSsid);
                pwdEdit.setText(pass);
                // Places the caret after the prefilled password, so typing appends instead of
                // inserting at the start.
                pwdEdit.setSelection(pwdEdit.getText().toString().length());

                String tmp = WAApplication.sInstance.stripQuotes(currSsid);
                routerHintText.setText(ThemeUtils.getLocalizedText("Your router's name is") + "  " + tmp);
            }
        } else {
            gpsLayout.setVisibility(View.VISIBLE);
        }
        return gpsOn;
    }

    private void updateTheme() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            // The view is inflated once and reused. A reused view is detached from its old parent
            // first, because it cannot be added to a second container.
            contentView = inflater.inflate(R.layout.frag_link_input_pwd_doss, null);
        } else {
            ViewParent parent = contentView.getParent();

            if (parent != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }

        // initView must come before bindSlots, which attaches listeners to pwdShowToggle and
        // gpsButton found there.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(contentView);
        return contentView;
    }

    /**
     * Only WIFI_STATE_ENABLED is acted on. A missing extra reads as 0 and falls to the default
     * branch. The receiver updates currSsid and the hint, but leaves the password field as it is.
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((null == intent) || (null == context)) {
                return;
            }
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLED: {
                    WifiInfo winfo = WifiUtils.getWifiInfo();
                    if (winfo == null) {
                        return;
                    }
                    // Overwrites the SSID that onClickNext later uses as the key when saving the
                    // password.
                    currSsid = winfo.getSSID();
                    if (currSsid == null) {
                        return;
                    }
                    String tmp = WifiUtils.stripQuotes(currSsid);
                    routerHintText.setText(ThemeUtils.getLocalizedText("Your router's name is") + "  " + tmp);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter is built once here and reused by onResume when it registers again after a
        // pause.
        wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction(
                WifiManager.WIFI_STATE_CHANGED_ACTION);

        if(!receiverRegistered) {

            // When the helper reports that the platform needs an explicit export flag, the
            // three-argument overload with RECEIVER_EXPORTED is used; otherwise the older
            // two-argument call is used.
            if (DeviceUtils.ApiLevelChecker.needsReceiverExportFlag()) {
                getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter);
            }
            receiverRegistered = true;
        }

        routerPwdStore = new WifiPasswordStore(getActivity());
    }


    public void initView() {
        pwdShowToggle = contentView.findViewById(R.id.pwd_shower);
        pwdEdit = contentView.findViewById(R.id.edit_router_pwd);
        routerHintText = contentView.findViewById(R.id.txt_hint_curr_router);
        pwdShowerLabel = contentView.findViewById(R.id.pwd_shower_label);
        setPrevTitle(contentView, ThemeUtils.getLocalizedText("adddevice_BACK"));
        setNextTitle(contentView, ThemeUtils.getLocalizedText("adddevice_NEXT"));

        pwdShowToggle.setText(ThemeUtils.getLocalizedText("Your router's name is  "));
        if(pwdShowerLabel != null){
            pwdShowerLabel.setText(ThemeUtils.getLocalizedText("Show Password"));
        }

        pwdEdit.requestFocus();
        pwdEdit.setHint(ThemeUtils.getLocalizedText("adddevice_Password"));

        // Unlike refreshWifiState, this path checks only for null, so an empty SSID still triggers
        // a lookup in the store and an update of the hint.
        currSsid = null;
        WifiInfo winfo = WifiUtils.getWifiInfo();
        if(winfo != null) {
            currSsid = winfo.getSSID();
        }
        if(currSsid != null) {
            String pass = routerPwdStore.getPassword(currSsid);
            pwdEdit.setText(pass);
            pwdEdit.setSelection(pwdEdit.getText().toString().length());

            String tmp = WAApplication.sInstance.stripQuotes(currSsid);

            routerHintText.setText(ThemeUtils.getLocalizedText("Your router's name is") + "  " + tmp);
        }

        // The GPS views are optional in the layout, so the hint text and the button listener are
        // null-checked before use.
        gpsLayout = contentView.findViewById(R.id.rl_gps);
        gpsButton = (Button) contentView.findViewById(R.id.btn_gps);
        gpsHintText = (TextView) contentView.findViewById(R.id.tv_gps_hint);
        if(gpsHintText != null){
            gpsHintText.setText(ThemeUtils.getLocalizedText("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));
        }
    }

    public void initUtils() {
        updateTheme();
    }

    protected void hideKeyboard() {
        // Uses pwdEdit's window token, so the keyboard is hidden for the window holding the
        // password field.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null & inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(pwdEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void bindSlots() {
        // Switching the input type shows or masks the characters. The field is then refocused and
        // the caret moved back to the end, so editing resumes after the last character.
        pwdShowToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard();
                if (isChecked) {
                    // 显示密码
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    // 隐藏密码
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                pwdEdit.requestFocus();
                pwdEdit.setSelection(pwdEdit.getText().toString().length());
            }
        });

        if(gpsButton != null) {
            gpsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the system location settings. When the user returns, onResume calls
                    // refreshWifiState, which hides the prompt if location is now on.
                    Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(settingsIntent);
                }
            });
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        // An empty password is accepted and saved. If no SSID is known, nothing is saved and the
        // flow stays on this step.
        String pass = pwdEdit.getText().toString();
        if (currSsid != null) {
            routerPwdStore.savePassword(currSsid, pass);

            ((LinkDeviceAddActivity) getActivity()).setWifiPassword(pass);
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
        }
    }

    @Override
    public void onClickPrev() {
        // When no devices are known, the flow returns to the device search step instead of closing
        // the activity.
        super.onClickPrev();
        // 如果已经发现设备, 后退直接退出整个流程.
        if (UpnpDeviceManager.getInstance().hasDevices()) {
            ActivityStackManager.getInstance().finishActivity(getActivity());
        } else {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers again after onPause removed the receiver. refreshWifiState then re-reads the
        // location state and the SSID, for example after a return from the settings screen.
        if (!receiverRegistered) {
            if (DeviceUtils.ApiLevelChecker.needsReceiverExportFlag()) {
                getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter);
            }
            receiverRegistered = true;
        }
        refreshWifiState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here makes the later onDestroy check a no-op, since the flag is then
        // false.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(wifiStateReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only unregisters if onPause has not already done so.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(wifiStateReceiver);
            receiverRegistered = false;
        }
    }

}
