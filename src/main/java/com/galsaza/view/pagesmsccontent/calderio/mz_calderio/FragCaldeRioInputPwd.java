/*
 * Wizard step where the user enters the password of the phone's current Wi-Fi network. On creation
 * the SSID is read from WifiInfo, shown without quotes, and used as the key to pre-fill a stored
 * password from WifiPasswordStore. Pressing connect saves the typed password under that key, hands
 * it to LinkDeviceAddActivity, and advances to the WPS step. A receiver that is registered in
 * onResume and removed in onPause follows Wi-Fi on/off changes. It disables connect while Wi-Fi is
 * off, and when Wi-Fi comes on it re-enables connect and refreshes the SSID and password. The
 * fragment also owns a static CaldeRioManager that is recreated in initView and stopped in
 * onDestroy.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.androidwiimusdk.library.smartlinkver2.CaldeRioManager;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.utils.ScreenUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.storage.WifiPasswordStore;
import app.lang.ThemeUtils;

import java.util.Observable;
import java.util.Observer;

public class FragCaldeRioInputPwd extends FragCaldeRioBackBase implements
        Observer {

    private View rootView = null;
    private TextView wifiNameText = null;
    private TextView warningHintText = null;
    private TextView connectText = null;
    private EditText pwdEditText = null;
    private TextView hintText = null;
    private ToggleButton pwdShowerToggle = null;
    private IntentFilter wifiStateFilter;

    /**
     * Static, so it is shared by all instances; initView stops whichever client an earlier
     * instance left before creating a new one.
     */
    public static CaldeRioManager smartLinkClient = null;
    private AnimationDrawable loadingAnimation = null;

    /**
     * Kept exactly as getSSID returns it, which may include quotes; it is the password-store key
     * for both saving and loading, and is stripped only for display.
     */
    private String currentSsid = null;

    /**
     * Created in onCreate, which runs before onCreateView, so initView can read stored passwords.
     */
    private WifiPasswordStore passwordStore = null;

    private void applyTextColors(){
        wifiNameText.setTextColor(Color.BLACK);
        if(warningHintText != null){
            warningHintText.setTextColor(Color.BLACK);
        }
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen & (imm != null)) {
            imm.hideSoftInputFromWindow(pwdEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  //隐藏软键盘
        }
    }

    public void bindSlots() {
        connectText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 * Save password
                 */
                String pwdEntry = pwdEditText.getText().toString();
                // currentSsid stays null when no WifiInfo was available; the password is then not
                // stored but is still passed to the activity.
                if (currentSsid != null) {
                    passwordStore.savePassword(currentSsid, pwdEntry);
                }

                ((LinkDeviceAddActivity) getActivity()).setWifiPassword(pwdEntry);
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
            }
        });
        pwdShowerToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                hideSoftInput();
                // The checked state shows the password as plain text, and unchecked masks it; both
                // keep TYPE_CLASS_TEXT so the field stays a text field.
                if (isChecked) {
                    pwdEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
                } else {
                    pwdEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                }
                pwdEditText.requestFocus();
                // After the input type changes, the field regains focus and the cursor is placed
                // at the end of the current text.
                pwdEditText.setSelection(pwdEditText.getText().toString().length());
            }
        });
    }

    public void initUtils() {
        applyTextColors();
        updateTheme();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        pwdShowerToggle = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
        wifiNameText = (TextView) rootView.findViewById(R.id.vtxt_wifi_name);
        warningHintText = (TextView) rootView.findViewById(R.id.vwarningHint);
        pwdEditText = (EditText) rootView.findViewById(R.id.edit_router_pwd);
        connectText = (TextView) rootView.findViewById(R.id.vtxt_connect);
        connectText.setVisibility(View.VISIBLE);
        connectText.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        String pwd = ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password");
        SpannableString spannableString = new SpannableString(pwd);

        // With dip=true the hint is sized 13dp regardless of the field's text size, and the span
        // covers the whole hint string.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13,true);
        spannableString.setSpan(ass,0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pwdEditText.setHint(new SpannedString(spannableString));
        setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_BACK"));
        setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Next"));
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Info").toUpperCase());
        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);

        // Any client left by a previous view creation is stopped before a new one replaces it, so
        // only one client is active at a time.
        if (smartLinkClient != null) {
            smartLinkClient.stop();
            smartLinkClient = null;
        }
        smartLinkClient = new CaldeRioManager(getActivity());

        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        if (wifiInfo != null) {
            currentSsid = wifiInfo.getSSID();
        }
        // The stored password for this SSID is put into the field as the default.
        if (currentSsid != null) {
            String pwdStored = passwordStore.getPassword(currentSsid);
            pwdEditText.setText(pwdStored);
            String ssidShowed = WAApplication.stripQuotes(currentSsid);
            wifiNameText.setText(ssidShowed);
        }
        ScreenUtils.adaptLayout(rootView, connectText);

    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();

        // Back goes to the device search step only when the activity allows returning there;
        // otherwise the whole activity is closed.
        if (LinkDeviceAddActivity.canReturnToSearch) {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        } else
            getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter is built once here, so each onResume can register the receiver again with the
        // same filter.
        wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        org.teleal.cling.android.DeviceNotifier.getInstance().addObserver(this);
        passwordStore = new WifiPasswordStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_input_pwd, null);
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        org.teleal.cling.android.DeviceNotifier.getInstance().deleteObserver(this);
        org.teleal.cling.android.DeviceNotifier.getInstance().deleteObserver(this);
        if (smartLinkClient != null) {
            smartLinkClient.stop();
            smartLinkClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume, so the receiver is active only while the fragment
        // is resumed.
        getActivity().unregisterReceiver(this.wifiStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper decides whether this API level accepts an export flag; on those levels
        // RECEIVER_EXPORTED is passed, and on older ones registration uses the two-argument form.
        if (DeviceUtils.ApiLevelChecker.supportsReceiverExportFlags()) {
            getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter);
        }
    }

    @Override
    public synchronized void update(Observable observable, Object data) {
    }

    /**
     * Returns early before the view exists; otherwise it uses the themed background drawable, or
     * plain white when the theme provides none.
     */
    public void updateTheme() {
        if (rootView == null) {
            return;
        }
        Drawable drawable = ThemeUtils
                .getDrawable4(WAApplication.sInstance, 0,
                        "icon_calderio_inputpwd_bg");
        if (drawable == null) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackgroundDrawable(drawable);
        }
    }

    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent != null) && (context != null)) {
                // A missing extra yields 0, the disabling state, which like the enabling state
                // matches neither case below, so nothing changes.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        // Connect is blocked while Wi-Fi is off, because there is no network whose
                        // password could be used.
                        if (connectText.isEnabled()) {
                            connectText.setEnabled(false);
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        if (!connectText.isEnabled()) {
                            connectText.setEnabled(true);
                        }
                        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
                        if (wifiInfo == null) {
                            // On an early return connect is already re-enabled, but the SSID and
                            // password fields keep their previous values.
                            return;
                        }
                        // The receiver can fire after the network changes, so the key and the
                        // displayed name are replaced with the current network's, and that
                        // network's stored password overwrites the field.
                        currentSsid = wifiInfo.getSSID();
                        if (currentSsid == null) {
                            return;
                        }
                        String pwdStored = passwordStore.getPassword(currentSsid);
                        pwdEditText.setText(pwdStored);
                        String ssidShowed = WifiUtils.stripQuotes(currentSsid);
                        wifiNameText.setText(ssidShowed);

                        break;
                }
            }
        }
    };

}
