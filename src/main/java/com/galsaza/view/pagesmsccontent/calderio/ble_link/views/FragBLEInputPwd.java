/*
 * Handles the Wi-Fi password step of the BLE setup flow. It shows the phone's current network,
 * prefills the password saved for that SSID in WifiPasswordStore, and when Connect is pressed
 * saves the typed password and opens FragBLEConnConfig for bleDevice. onCreate creates the
 * password store before onCreateView calls initView, which reads from it. A Wi-Fi state receiver,
 * registered in onResume and unregistered in onPause, enables or disables the connect button and
 * reloads the network name and password when Wi-Fi comes back on. The fragment also registers with
 * DeviceNotifier in onCreate and unregisters in onDestroy.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.settings.ThemeColors;
import app.storage.WifiPasswordStore;

import com.lp.ble.entity.BleDeviceInfo;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.android.DeviceNotifier;

public class FragBLEInputPwd extends FragBLEBase implements Observer {
    private View rootView = null;
    private TextView wifiNameView = null;
    private TextView warningHintView = null;
    private TextView tipView = null;
    private TextView connectButton = null;
    private EditText passwordInput = null;
    private TextView secondaryHintView = null;
    private ToggleButton showPasswordToggle = null;
    private AnimationDrawable loadingAnimation = null;
    /**
     * Holds getSSID's raw value, which may be quoted, as the key for the password store; only the
     * displayed name has its quotes stripped.
     */
    private String ssid = null;
    private WifiPasswordStore passwordStore = null;
    /**
     * Decides whether Prev closes the whole activity or only pops this fragment.
     */
    boolean finishOnPrev = false;
    /**
     * Passed as-is to FragBLEConnConfig on Connect, so setBleDevice has to be called before the
     * user presses it.
     */
    private BleDeviceInfo bleDevice;

    private IntentFilter wifiStateFilter;
    private RelativeLayout tipLayout;
    private View lineView1;
    private View lineView2;
    private ScrollView scrollView;

    /**
     * Uses the password field's window token, so passwordInput must already be found by initView.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && context != null) {
                // A missing extra reads as 0, which is neither of the two states handled below, so
                // nothing changes.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED: {
                        if (connectButton.isEnabled()) connectButton.setEnabled(false);
                        break;
                    }
                    // When Wi-Fi comes back on, the button is re-enabled, and the SSID and
                    // password are read again. Any password the user typed is replaced by the
                    // stored one.
                    case WifiManager.WIFI_STATE_ENABLED: {
                        if (!connectButton.isEnabled()) connectButton.setEnabled(true);
                        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
                        // These early returns leave the button enabled but keep the old name and
                        // password.
                        if (wifiInfo == null) return;
                        ssid = wifiInfo.getSSID();
                        if (ssid == null) return;
                        String password = passwordStore.getPassword(ssid);
                        passwordInput.setText(password);
                        String name = WifiUtils.stripQuotes(ssid);
                        wifiNameView.setText(name);
                        break;
                    }
                }
            }
        }
    };

    public void setBleDevice(BleDeviceInfo bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void setFinishOnPrev(boolean finish) {
        finishOnPrev = finish;
    }

    /**
     * Must run after initView, since both listeners are attached to views found there.
     */
    public void bindSlots() {
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                String password = passwordInput.getText().toString();
                // The password is saved under the raw SSID before leaving, so returning to this
                // screen prefills it. With no SSID the save is skipped, but the next screen still
                // opens.
                if (ssid != null) passwordStore.savePassword(ssid, password);
                FragBLEConnConfig connConfig = new FragBLEConnConfig();
                connConfig.setDevice(bleDevice);
                ((LinkDeviceAddActivity) getActivity()).showFragment(connConfig, true);
            }
        });
        showPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard();
                // Switches between visible and masked text, then returns focus and moves the
                // cursor to the end of the text after the input-type change.
                if (isChecked) {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                passwordInput.requestFocus();
                passwordInput.setSelection(passwordInput.getText().toString().length());
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    /**
     * Finds the views, fills in the localized text and prefills the network name and password from
     * the current connection.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        showPasswordToggle = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
        wifiNameView = (TextView) rootView.findViewById(R.id.vtxt_wifi_name);
        warningHintView = (TextView) rootView.findViewById(R.id.vwarningHint);
        passwordInput = (EditText) rootView.findViewById(R.id.edit_router_pwd);
        connectButton = (TextView) rootView.findViewById(R.id.vtxt_connect);
        tipView = (TextView) rootView.findViewById(R.id.tip2);
        lineView1 = rootView.findViewById(com.galsaza.triangle.R.id.line1);
        lineView2 = rootView.findViewById(R.id.line2);
        tipLayout = (RelativeLayout) rootView.findViewById(R.id.rltip);
        scrollView = (ScrollView) rootView.findViewById(R.id.vezlink_config_scrollbox);
        connectButton.setVisibility(View.VISIBLE);
        tipView.setText(ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password"));
        // The hint gets its own 13 dip size, independent of the field's text size, through a span
        // that covers the whole string.
        SpannableString ss = new SpannableString(ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password"));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        passwordInput.setHint(new SpannedString(ss));

        String next = ThemeUtils.getLocalizedText("adddevice_Next");
        connectButton.setText(next);

        String nextTitle = ThemeUtils.getLocalizedText("adddevice_Next");
        setNextTitle(rootView, nextTitle);

        String title = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Info");
        setHeaderTitle(rootView, title.toUpperCase());

        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);

        // If no WifiInfo is available, ssid keeps whatever value it had, and with null the name
        // and password fields stay unfilled.
        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        if (wifiInfo != null) ssid = wifiInfo.getSSID();
        if (ssid != null) {
            String password = passwordStore.getPassword(ssid);
            passwordInput.setText(password);
            String name = WAApplication.stripQuotes(ssid);
            wifiNameView.setText(name);
        }
    }

    /**
     * Hides the keyboard first, then leaves according to finishOnPrev.
     */
    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() != null) {
            hideKeyboard();
            if (finishOnPrev) getActivity().finish();
            else FragmentNavigator.closeTopFragment(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The filter only matches Wi-Fi enable/disable broadcasts, which are the only ones the
        // receiver reacts to.
        wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        DeviceNotifier.getInstance().addObserver(this);
        // Created here, before onCreateView, because initView and the receiver read passwords
        // through it.
        passwordStore = new WifiPasswordStore(getActivity());
        // With ADJUST_PAN the window slides up to keep the focused field visible, instead of
        // resizing when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused if the view is created again, but initView, bindSlots and
        // initUtils still run each time and set up the same views again.
        if (rootView == null) rootView = inflater.inflate(R.layout.frag_ble_input_pwd, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        DeviceNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is active only while the
        // screen is in the foreground.
        getActivity().unregisterReceiver(wifiStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On platform levels that require it, the receiver is registered with the
        // RECEIVER_EXPORTED flag; older levels use the call without flags.
        if (DeviceUtils.ApiLevelChecker.requiresReceiverExportFlag()) {
            getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter);
        }
    }

    @Override
    public synchronized void update(Observable observable, Object data) {

    }

    /**
     * Themes the page, the tip icon, the network and lock icons, the connect button and the
     * show-password toggle. Each icon is tinted, then given bounds from the original drawable's
     * minimum size before it is set as a compound drawable.
     */
    public void updateTheme() {
        applyPageTheme(rootView);
        Drawable tipDrawable = ThemeUtils.getDrawable3("deviceaddflow_wpstips_001_an");
        if (tipDrawable != null) {
            tipDrawable.setBounds(0, 0, tipDrawable.getMinimumWidth(), tipDrawable.getMinimumHeight());
            tipView.setCompoundDrawables(tipDrawable, null, null, null);
        }
        // One pressed/normal color list is shared by the network icon, the lock icon and the
        // button background; if it is null, those drawables stay untinted.
        ColorStateList pressedColors = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable wifiIcon = getResources().getDrawable(R.drawable.deviceaddflow_passwordinput_002);
        Drawable tinted = ThemeUtils.mutateDrawable(wifiIcon);
        if (pressedColors != null) tinted = ThemeUtils.tintDrawable(tinted, pressedColors);
        if (tinted != null && wifiNameView != null) {
            tinted.setBounds(0, 0, wifiIcon.getMinimumWidth(), wifiIcon.getMinimumHeight());
            wifiNameView.setCompoundDrawables(tinted, null, null, null);
        }
        Drawable lockIcon = getResources().getDrawable(R.drawable.deviceaddflow_passwordinput_005);
        Drawable tintedLock = ThemeUtils.mutateDrawable(lockIcon);
        if (pressedColors != null) tintedLock = ThemeUtils.tintDrawable(tintedLock, pressedColors);
        if (tintedLock != null && passwordInput != null) {
            tintedLock.setBounds(0, 0, lockIcon.getMinimumWidth(), lockIcon.getMinimumHeight());
            passwordInput.setCompoundDrawables(tintedLock, null, null, null);
        }
        Drawable d = getResources().getDrawable(R.drawable.btn_background);
        Drawable drawable = ThemeUtils.mutateDrawable(d);
        if (pressedColors != null) drawable = ThemeUtils.tintDrawable(drawable, pressedColors);
        if (drawable != null && connectButton != null) {
            drawable.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            connectButton.setBackground(drawable);
            connectButton.setTextColor(ThemeColors.whiteDivider);
        }
        // The toggle's background is tinted only when the toggle and its background both exist.
        if (showPasswordToggle != null && showPasswordToggle.getBackground() != null) {
            showPasswordToggle.getBackground().setTint(ThemeColors.primaryHighlight);
        }
    }
}
