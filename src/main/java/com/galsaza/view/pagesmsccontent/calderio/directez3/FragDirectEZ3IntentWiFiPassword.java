/*
 * Builds the password step of direct EZ3 setup from the network held in
 * LinkDeviceAddActivity.selectedApScan, pre-filling any password WifiPasswordStore keeps for it.
 * onCreateView runs initView, bindSlots and initUtils in that order, so views are looked up before
 * listeners and theme colors touch them. Continue first checks that the phone is still on
 * LinkDeviceAddActivity.deviceApSsid. connectToNetwork then writes the device name and password
 * into the hosting LinkDeviceAddActivity and asks it for the connecting step. The other button
 * sends the activity back to the network list, and the toggle switches the field between masked
 * and visible text.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez3;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.settings.ThemeColors;
import app.storage.WifiPasswordStore;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

/**
 * One step of direct EZ3 setup. The user enters the password for the network picked earlier
 * (LinkDeviceAddActivity.selectedApScan), and a valid entry moves the activity to the connecting
 * step.
 */
public class FragDirectEZ3IntentWiFiPassword extends FragDirectLinkBase {

    /**
     * Inflated once and kept, so later onCreateView calls reuse the same view tree instead of
     * building a new one.
     */
    View rootView;

    RelativeLayout wifiNameLayout, wifiPwdLayout;
    TextView label;
    TextView wifiNameText;
    Button chooseWifiButton;
    View divider1, divider2;
    EditText passwordEdit;
    ToggleButton passwordToggle;
    Button continueButton;

    /**
     * Created in initView; it reads saved passwords for fillSavedPassword and stores them on
     * Continue.
     */
    private WifiPasswordStore wifiConfigHelper;
    /**
     * Copied from WAApplication.sInstance.selectedDevice each time connectToNetwork runs.
     */
    String deviceUuid = "";

    /**
     * Holds the last field text read in connectToNetwork; it reaches the activity's wifiPassword
     * only when it has at least 5 characters.
     */
    String password = "";


    /**
     * Android recreates fragments through a public no-argument constructor, so any setup goes in
     * onCreateView rather than here.
     */
    public FragDirectEZ3IntentWiFiPassword()
    {
        super();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflation is skipped on reuse; initView and bindSlots still run each time, finding
        // the views again and replacing their listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez3_intent_wifi_password, null);
        }
        initView();
        bindSlots();
        initUtils();
        this.bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    public void initView() {
        divider1 = rootView.findViewById(R.id.vline1);
        divider2 = rootView.findViewById(R.id.vline2);
        label = (TextView) rootView.findViewById(R.id.tv_label1);
        wifiNameText = (TextView) rootView.findViewById(R.id.tv_wifi_name);
        chooseWifiButton = (Button) rootView.findViewById(R.id.btn_choose_wifi);
        passwordEdit = (EditText) rootView.findViewById(R.id.edit_password);
        passwordToggle = (ToggleButton) rootView.findViewById(R.id.toggle_btn_password);
        wifiNameLayout = (RelativeLayout) rootView.findViewById(R.id.wifi_name_layout);
        wifiPwdLayout = (RelativeLayout) rootView.findViewById(R.id.wifi_pwd_layout);
        continueButton = (Button) rootView.findViewById(R.id.btn_continue);

        // Hides the base class's previous and next controls, so this step moves on only through
        // its own buttons.
        this.showPrevViewInVisible(rootView,false);
        this.showNextViewInVisible(rootView,false);

        this.setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Speaker_network").toUpperCase());
        continueButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue"));
        passwordEdit.setHint(ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password"));
        label.setText(ThemeUtils.getLocalizedText("adddevice_Please_enter_a_password_for_this_network"));
        chooseWifiButton.setText(ThemeUtils.getLocalizedText("adddevice_Use_Another_Network"));

        // Stays empty when no network was picked, so the name label shows nothing instead of
        // failing.
        String wifi_name = "";

        ApScanItem selectedItem = LinkDeviceAddActivity.selectedApScan;
        if(null != selectedItem)
            wifi_name =  SsidUtils.decodeSsid(selectedItem.SSID);

        wifiNameText.setText(wifi_name);

        // Must exist before fillSavedPassword runs on the next line, which reads from it.
        wifiConfigHelper = new WifiPasswordStore(getActivity());
        fillSavedPassword();
    }

    /**
     * The step depends on item.Encry, where the string "NONE" marks an open network. item must be
     * non-null because Encry is read at once; onContinueClick returns early when selectedApScan is
     * null.
     */
    private void connectToNetwork(ApScanItem item, Activity activity) {
        boolean hasEncryption = !item.Encry.equals("NONE");
        WAApplication instance = WAApplication.sInstance;
        // selectedDevice must already be set when Continue is pressed, or this line fails before
        // any check.
        this.deviceUuid = instance.selectedDevice.uuid;
        if (hasEncryption) {
            String ssid = SsidUtils.decodeSsid(item.SSID);
            this.wifiConfigHelper.getPassword(ssid);
            Editable editableText = this.passwordEdit.getText();
            if (editableText != null) {
                // The text is not trimmed, so spaces count toward the length rule below.
                String trim = editableText.toString();
                this.password = trim;
                // Needs at least 5 characters. "abcd" shows the length toast and the step stays
                // put. "abcde" is saved under the decoded SSID, copied to the activity, and the
                // connecting step is shown.
                if (trim != null && trim.length() > 0 && this.password.length() >= 5) {
                    this.wifiConfigHelper.savePassword(ssid, this.password);

                    // The device name comes from currentDevice when it is set, otherwise from
                    // selectedDevice.
                    if (WAApplication.sInstance.currentDevice != null) {
                        ((LinkDeviceAddActivity)getActivity()).deviceName = WAApplication.sInstance.currentDevice.Name;
                    } else {
                        ((LinkDeviceAddActivity)getActivity()).deviceName = WAApplication.sInstance.selectedDevice.Name;
                    }

                    ((LinkDeviceAddActivity)getActivity()).wifiPassword = this.password;
                    ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CONNECTING);

                } else {
                    // On a short or empty entry only the toast is shown; nothing in the activity
                    // changes.
                    WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                }
            }
        } else {

            // Open network: no password is read or saved, and the activity's wifiPassword keeps
            // whatever value it had before the step changes.
            if (instance.currentDevice != null) {
                ((LinkDeviceAddActivity)getActivity()).deviceName = WAApplication.sInstance.currentDevice.Name;
            } else {
                ((LinkDeviceAddActivity)getActivity()).deviceName = WAApplication.sInstance.selectedDevice.Name;
            }

            ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CONNECTING);

        }
    }

    /**
     * Fill saved Wi-Fi password if available for current network SSID.
     */
    private void fillSavedPassword() {
        // With no network picked, the field keeps its current text.
        ApScanItem item = LinkDeviceAddActivity.selectedApScan;
        if (item == null) {
            return;
        }

        // If network is open, clear the password field.
        if ("NONE".equals(item.Encry)) {
            TextViewHelper.setText(passwordEdit, "", 0);
            return;
        }

        String ssid = SsidUtils.decodeSsid(item.SSID);
        String savedPassword = wifiConfigHelper.getPassword(ssid);

        // A missing entry becomes an empty string, so the field is always overwritten and never
        // keeps a password typed for another network.
        if (savedPassword == null) {
            savedPassword = "";
        }

        TextViewHelper.setText(passwordEdit, savedPassword, 0);
    }

    private void onContinueClick() {
        // stripQuotes removes the quotes around the SSID reported by the phone so it can be
        // compared with deviceApSsid.
        String currentSSID = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());

        // The phone must still be joined to the device's own network. If not, a toast names that
        // network between the two localized phrases and the click does nothing else.
        if (!LinkDeviceAddActivity.deviceApSsid.equals(currentSSID)) {
            String tip = ThemeUtils.getLocalizedText("adddevice_Please_reconnect") + " " + LinkDeviceAddActivity.deviceApSsid + " ";
            tip = tip + ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process");
            WAApplication.sInstance.showToast(getActivity(), true, tip);
        } else {
            // Without a selected network there is nothing to connect to, so the click is ignored
            // without a message.
            if(LinkDeviceAddActivity.selectedApScan == null) return;

            Editable passwordEditable = passwordEdit.getText();
            String password = passwordEditable != null ? passwordEditable.toString() : "";

            // Save password if item is available.
            ApScanItem item = LinkDeviceAddActivity.selectedApScan;
            if(item != null)
            {
                // Runs before the length check in connectToNetwork, so the entry is stored here
                // whatever its length.
                wifiConfigHelper.savePassword(item.SSID,password);
            }

            connectToNetwork(LinkDeviceAddActivity.selectedApScan, getActivity());
        }
    }

    /**
     * Apply themed button background for the Continue button.
     */
    private void applyButtonStyle() {
        // The Continue background is tinted with a pressed-state color list built from two theme
        // colors.
        ColorStateList pressedColorList = ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary,
                ThemeColors.greenMuted
        );

        Drawable btnBgDrawable =
                getResources().getDrawable(R.drawable.btn_background);
        Drawable bgDrawable = ThemeUtils.mutateDrawable(btnBgDrawable);

        // Without a color list the untinted, mutated drawable is still applied below.
        if (pressedColorList != null) {
            bgDrawable = ThemeUtils.tintDrawable(bgDrawable, pressedColorList);
        }

        // If either is null the button keeps its layout background and text color. The bounds come
        // from the original drawable's minimum size.
        if (bgDrawable != null && continueButton != null) {
            bgDrawable.setBounds(
                    0,
                    0,
                    btnBgDrawable.getMinimumWidth(),
                    btnBgDrawable.getMinimumHeight()
            );
            continueButton.setBackground(bgDrawable);
            continueButton.setTextColor(ThemeColors.buttonTextColor);
        }
    }

    /**
     * Apply themed background for the password visibility toggle.
     */
    private void applyToggleStyle() {
        // 1. Get the base drawable for the toggle.
        Drawable baseDrawable = ThemeUtils.getDrawable4(
                WAApplication.sInstance,
                0,
                "select_icon_pwd_shower_ggmm"
        );

        // 2. Make the drawable mutable so tint states don't cross-conflict.
        baseDrawable = ThemeUtils.mutateDrawable(baseDrawable);

        // 3. Build a ColorStateList for checked/unchecked states using ThemeColors.
        ColorStateList checkedColorList = ThemeUtils.createCheckedColorList(
                ThemeColors.grayHint,
                ThemeColors.grayHint
        );

        // 4. Tint the drawable with the ColorStateList.
        Drawable themedToggleDrawable = ThemeUtils.tintDrawable(baseDrawable, checkedColorList);

        // 5. Apply to ToggleButton background.
        if (passwordToggle != null && themedToggleDrawable != null) {
            passwordToggle.setBackground(themedToggleDrawable);
        }
    }

    /**
     * Apply current theme colors/styles to this screen.
     */
    private void updateTheme() {
        // Text fields
        if (passwordEdit != null) {
            // Every view is null-checked, so theming skips any view the layout does not contain.
            passwordEdit.setTextColor(ThemeColors.textColor);
            passwordEdit.setHintTextColor(ThemeColors.grayHint);
        }

        // Choose Wi-Fi button
        if (chooseWifiButton != null) {
            chooseWifiButton.setTextColor(ThemeColors.accentColor);
        }

        // Dividers
        if (divider1 != null) {
            divider1.setBackgroundColor(ThemeColors.accentColor);
        }
        if (divider2 != null) {
            divider2.setBackgroundColor(ThemeColors.accentColor);
        }

        // Toggle style (password visibility)
        applyToggleStyle();

        // Continue button style
        applyButtonStyle();
    }

    /**
     * Hide the soft keyboard when needed.
     */
    protected void hideKeyboard() {
        // getActivity must be non-null here. It is called only from the toggle listener, which
        // fires while the view is shown.
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null & inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(
                    passwordEdit.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
            );
        }
    }

    public void bindSlots() {
        // All Continue handling lives in onContinueClick, so the reconnect check always runs
        // before connectToNetwork.
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onContinueClick();
            }
        });

        chooseWifiButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Ignores clicks that arrive after the fragment has left its activity, since the
                // cast below would fail.
                if(getActivity() == null) return;

                ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ3_CHOOSE_APLIST);
            }
        });

        // The toggle is optional; without it the field keeps the input type set in the layout.
        if (passwordToggle != null) {
            passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    hideKeyboard();
                    if (isChecked) {
                        // Checked shows the characters and unchecked masks them. Afterwards focus
                        // returns to the field and the cursor goes after the last character, so
                        // for an 8-character password the selection index is 8 and typing
                        // continues at the end.
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    passwordEdit.requestFocus();
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                }
            });
        }
    }

    public void initUtils() {
        // Base-class step theming runs first and updateTheme second, so this screen's colors are
        // the last ones applied to the views both touch.
        applyThemeToStep(rootView);
        updateTheme();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

}
