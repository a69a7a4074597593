/*
 * Collects the Wi-Fi password for the BLE device passed in through setDevice and hands that device
 * to the connecting page. initView reads the phone's current SSID, shows it without quotes and
 * fills in any password stored for it. The connect button saves the typed password under that SSID
 * and opens FragBLELink2Connecting. A receiver registered in onResume and removed in onPause
 * follows Wi-Fi being switched off and on; it disables the button and reloads the SSID and
 * password. onCreate must run before onCreateView, because it creates passwordStore and the intent
 * filter.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.settings.ThemeColors;

import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.BLEManager;
import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

import app.storage.WifiPasswordStore;

import shape.GradientBuilder;

public class FragBLELink2InputPassword extends FragBLELink2Base {

    /**
     * Matches only WIFI_STATE_CHANGED_ACTION. It is built in onCreate and used when the receiver
     * is registered in onResume.
     */
    private IntentFilter wifiStateFilter;
    /**
     * The SSID as WifiInfo returns it, with quotes when it has them. It is the key for stored
     * passwords and is stripped only for display. It stays null until a Wi-Fi connection has been
     * read.
     */
    private String wifiSsid = null;
    private BleDeviceInfo device;
    TextView tvInfo1;
    TextView tvInfo2;
    TextView wifiNameView;
    EditText passwordEdit;
    RelativeLayout passwordLayout;
    ToggleButton showPasswordToggle;
    Button connectButton;
    private WifiPasswordStore passwordStore = null;
    /**
     * When true, going back acts like the device list page: it finishes the activity or returns to
     * the search step. When false, going back pops this fragment. Set it before the page is shown.
     */
    boolean fromLinkSearch = false;

    /**
     * Call before the page is shown. The device is passed on unchanged to the connecting page.
     */
    public void setDevice(BleDeviceInfo device) {
        this.device = device;
    }

    public void setFromLinkSearch(boolean fromLinkSearch) {
        this.fromLinkSearch = fromLinkSearch;
    }

    private void applyTextColors() {
        if (tvInfo1 != null) {
            tvInfo1.setTextColor(ThemeColors.whiteBg);
        }
        if (tvInfo2 != null) {
            tvInfo2.setTextColor(ThemeColors.grayHint);
        }
        if (wifiNameView != null) {
            wifiNameView.setTextColor(ThemeColors.whiteBg);
        }
    }

    /**
     * Places the icon to the left of the SSID text. Bounds are set first because
     * setCompoundDrawables draws with the drawable's existing bounds.
     */
    private void applyHintIcon() {
        Drawable drawable = ThemeUtils.getDrawableWithAlpha("deviceaddflow_passwordinput_002", ThemeColors.whiteBg);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            wifiNameView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * The same gray is passed for both states, so the toggle's tint is the same whether it is
     * checked or not.
     */
    private void applyToggleStyle() {
        Drawable base = ThemeUtils.mutateDrawable(ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "select_icon_pwd_shower_ggmm"));
        int grayColor = ThemeColors.grayHint;
        ColorStateList stateList = ThemeUtils.createCheckedColorList(grayColor, grayColor);
        Drawable tinted = ThemeUtils.tintDrawable(base, stateList);
        if (showPasswordToggle != null && tinted != null) {
            showPasswordToggle.setBackground(tinted);
        }
    }

    /**
     * Builds the framed background for the password row. GradientBuilder gets the width_2 and
     * width_10 dimensions, the primaryHighlight color and white.
     */
    private void applyLayoutBackground() {
        GradientBuilder builderWrapper = new GradientBuilder();
        float radius = WAApplication.sResources.getDimension(R.dimen.width_10);
        int strokeWidth = (int) WAApplication.sResources.getDimension(R.dimen.width_2);
        GradientDrawable gradient = builderWrapper.build(strokeWidth, ThemeColors.primaryHighlight, (int) radius, false, Color.WHITE, 255);
        if (gradient != null) {
            passwordLayout.setBackground(gradient);
        }
    }

    /**
     * Gives the connect button the same pressed color list and tinted btn_background as the device
     * list's next button. Only the Wi-Fi receiver enables or disables this button.
     */
    private void applyButtonStyle() {
        int accentColor = ThemeColors.accentSecondary;
        int idleColor = ThemeColors.greenMuted;

        ColorStateList textColor = ThemeUtils.createPressedColorList(accentColor, idleColor);

        Drawable originDrawable = getResources().getDrawable(R.drawable.btn_background);
        Drawable normalBg = ThemeUtils.mutateDrawable(originDrawable);
        if (textColor != null) {
            normalBg = ThemeUtils.tintDrawable(normalBg, textColor);
        }

        if (normalBg != null && connectButton != null) {
            normalBg.setBounds(0, 0, normalBg.getMinimumWidth(), normalBg.getMinimumHeight());
            connectButton.setBackground(normalBg);
            connectButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    @Override
    public void bindSlots() {
        super.bindSlots();

        // Saves the typed text, even when it is empty, under the SSID, but only if an SSID was
        // read. It then stops scanning and opens the connecting page with the device.
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(passwordEdit);
                String password = passwordEdit.getText().toString();
                if (wifiSsid != null) {
                    passwordStore.savePassword(wifiSsid, password);
                }

                BLEManager.getInstance().stopScan();
                FragBLELink2Connecting fragConnecting = new FragBLELink2Connecting();
                fragConnecting.setDeviceEntity(device);
                ((LinkDeviceAddActivity) getActivity()).showFragment(fragConnecting, true);
            }
        });

        // Switches between visible and hidden password input types. It then refocuses the field
        // and, when there is text, moves the cursor to the end so typing continues after it.
        showPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard(passwordEdit);
                if (isChecked) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                }
                passwordEdit.requestFocus();
                String editableStr = passwordEdit.getText().toString();
                if (!TextUtils.isEmpty(editableStr)) {
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                }
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        applyTextColors();
        applyHintIcon();
        applyToggleStyle();
        applyLayoutBackground();
        applyButtonStyle();
    }

    @Override
    public void initView() {
        super.initView();

        tvInfo1 = rootView.findViewById(R.id.tv_info1);
        tvInfo2 = rootView.findViewById(R.id.tv_info2);
        wifiNameView = rootView.findViewById(R.id.vtxt_wifi_name);
        passwordEdit = rootView.findViewById(R.id.edit_router_pwd);
        passwordLayout = rootView.findViewById(R.id.password_layout);
        showPasswordToggle = rootView.findViewById(R.id.pwd_shower);
        connectButton = rootView.findViewById(R.id.btn_connect);

        tvInfo1.setText(ThemeUtils.getLocalizedText("newble_024"));
        tvInfo2.setText(ThemeUtils.getLocalizedText("newble_026"));
        passwordEdit.setHint(ThemeUtils.getLocalizedText("newble_025"));
        connectButton.setText(ThemeUtils.getLocalizedText("newble_027"));

        // The SSID is read once here. Later changes come only through wifiStateReceiver.
        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        if (wifiInfo != null) {
            wifiSsid = wifiInfo.getSSID();
        }
        if (wifiSsid != null) {
            String pwdStr = passwordStore.getPassword(wifiSsid);
            passwordEdit.setText(pwdStr);
            String name = WAApplication.stripQuotes(wifiSsid);
            wifiNameView.setText(name);
        }
        // This replaces the hint set earlier in this method, so this lookup is the one that shows.
        passwordEdit.setHint(ThemeUtils.getLocalizedText("Enter password"));

        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, true);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Returns at once when the fragment is detached, because each branch below needs the
        // activity.
        if (getActivity() == null) {
            return;
        }
        hideKeyboard(passwordEdit);
        if(fromLinkSearch) {
            if (UpnpDeviceManager.getInstance().hasDevices()) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
            }
        } else {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Created here so initView, which onCreateView runs later, can read saved passwords.
        passwordStore = new WifiPasswordStore(getActivity());

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);// pan the window so the focused field stays above the keyboard
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_input_password, null);

        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is active only while the page
        // is resumed.
        getActivity().unregisterReceiver(wifiStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Context.RECEIVER_EXPORTED exists from API 33; older versions use the overload without
        // flags.
        if(SdkVersionUtils.ConnectionState.isAtLeastApi33()) {
            getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter);
        }
    }

    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (context == null) {
                return;
            }
            // When the extra is missing, the default 0 matches neither case, so nothing changes.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            WifiInfo wifiInfo;
            switch (wifiState) {
                // 1 is WifiManager.WIFI_STATE_DISABLED. Connecting is blocked while Wi-Fi is off.
                case 1:
                    if (connectButton.isEnabled()) {
                        connectButton.setEnabled(false);
                    }
                    break;
                // 3 is WifiManager.WIFI_STATE_ENABLED. The button is enabled again first. If no
                // connection info or SSID is available yet, it returns early and leaves the name
                // and password fields as they were.
                case 3:
                    if (!connectButton.isEnabled()) {
                        connectButton.setEnabled(true);
                    }
                    wifiInfo = WifiUtils.getWifiInfo();
                    if (wifiInfo == null) {
                        return;
                    }
                    wifiSsid = wifiInfo.getSSID();
                    if (wifiSsid == null) {
                        return;
                    }
                    String pwdStr = passwordStore.getPassword(wifiSsid);
                    passwordEdit.setText(pwdStr);
                    String name = WifiUtils.stripQuotes(wifiSsid);
                    wifiNameView.setText(name);
                    break;
            }
        }
    };
}
