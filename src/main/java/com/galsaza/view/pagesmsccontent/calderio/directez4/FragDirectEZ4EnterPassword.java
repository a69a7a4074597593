/*
 * Lets the user confirm the selected network and type its Wi-Fi password before the connecting
 * step. initView fills the labels from the static selectedApScan and prefills the field from
 * WifiPasswordStore. Continue first requires the phone's current SSID to equal
 * LinkDeviceAddActivity.selectedSsid; it then stores the typed password, and continueWithPassword
 * copies the device name and password into the activity before switching to the connecting step. A
 * network whose Encry is "NONE" skips the password check. The eye toggle switches the field
 * between visible and masked text.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez4;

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
import com.galsaza.utils.WiFiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import device.label.DeviceLabels;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

public class FragDirectEZ4EnterPassword extends FragDirectLinkBase {
    RelativeLayout pwdLayout;
    EditText passwordInput;
    ToggleButton pwdToggle;
    View rootView, vline1, vline2;
    TextView label1;
    TextView wifiLabel, passwordLabel, wifiNameText, changeWifiText;
    Button continueButton;
    RelativeLayout wifiNameLayout;
    /**
     * Created in initView, so anything reading saved passwords needs initView to have run first.
     */
    private WifiPasswordStore wifiPasswordStore;
    /**
     * Set from the selected device on each continue attempt.
     */
    String deviceUuid = "";
    /**
     * Holds the last typed text that reached the length check.
     */
    String enteredPassword = "";

    private void continueWithPassword(ApScanItem aps, Activity activity) {
        boolean hasPassword = !aps.Encry.equals("NONE");
        Editable securityPassword = null;
        // Needs WAApplication.sInstance.selectedDevice to be non-null, as its uuid is read here.
        deviceUuid = WAApplication.sInstance.selectedDevice.uuid;
        if (hasPassword) {
            String wifiName = SsidUtils.decodeSsid(aps.SSID);
            wifiPasswordStore.getPassword(wifiName);
            securityPassword = passwordInput.getText();
            if (null != securityPassword) {
                enteredPassword = securityPassword.toString();
                // Fewer than 5 characters shows a toast and stays on the page: "abcd" is rejected
                // and "abcde" goes through.
                if (enteredPassword == null || enteredPassword.length() <= 0 || enteredPassword.length() < 5) {
                    WAApplication.sInstance.showToast(activity, true,
                            ThemeUtils.getLocalizedText("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                    return;
                }
                // Stored under the decoded network name, the same key loadSavedPassword reads.
                wifiPasswordStore.savePassword(wifiName, enteredPassword);
                // The name comes from currentDevice when present, else from selectedDevice.
                if (WAApplication.sInstance.currentDevice != null) {
                    ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.currentDevice.Name;
                } else {
                    ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.selectedDevice.Name;
                }
                ((LinkDeviceAddActivity) getActivity()).wifiPassword = enteredPassword;
                ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CONNECTING);
            }
        } else {
            // Open network: wifiPassword is not written here, so the activity keeps whatever value
            // it already had.
            if (WAApplication.sInstance.currentDevice != null) {
                ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.currentDevice.Name;
            } else {
                ((LinkDeviceAddActivity) getActivity()).deviceName = WAApplication.sInstance.selectedDevice.Name;
            }
            ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CONNECTING);
        }
    }

    private void loadSavedPassword() {
        ApScanItem apItem = LinkDeviceAddActivity.selectedApScan;
        // Without a selected access point the field is left untouched.
        if (apItem == null) return;

        boolean hasPassword = !"NONE".equals(apItem.Encry);
        if (hasPassword) {
            String wifiName = SsidUtils.decodeSsid(apItem.SSID);
            String saved = wifiPasswordStore.getPassword(wifiName);
            // A network with no saved entry gets an empty field.
            TextViewHelper.setText(passwordInput, saved != null ? saved : "", 0);
        } else {
            TextViewHelper.setText(passwordInput, "", 0);
        }
    }

    public void bindSlots() {
        // The Continue and change-Wi-Fi views must exist in the layout; only the toggle is
        // null-checked. Since onCreateView calls this each time, the listeners are simply
        // replaced.
        continueButton.setOnClickListener(v -> onContinueClick(v));

        changeWifiText.setOnClickListener(v -> onChangeWifiClick(v));

        if (pwdToggle != null) {
            pwdToggle.setOnCheckedChangeListener((btn, checked) -> onPasswordVisibilityChanged(btn, checked));
        }
    }

    private void onContinueClick(View v) {
        validateAndContinue();
    }

    private void onChangeWifiClick(View v) {
        if (getActivity() == null)
            return;
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getActivity();
        // Sends the user back to the access-point list step to pick another network.
        activity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CHOOSE_APLIST);
    }

    private void onPasswordVisibilityChanged(CompoundButton btn, boolean checked) {
        // Hides the keyboard before the input type changes; afterwards focus returns and the
        // cursor moves to the end of the text, since changing the type can move it.
        hideKeyboard();
        if (checked) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        passwordInput.requestFocus();
        passwordInput.setSelection(passwordInput.getText().toString().length());
    }

    private void validateAndContinue() {
        String currentSSID = WiFiUtils.getConnectedSsid();
        // selectedSsid must be non-null. On a mismatch a toast asks the user to reconnect to that
        // SSID, and nothing else happens.
        if (!LinkDeviceAddActivity.selectedSsid.equals(currentSSID)) {
            String message = ThemeUtils.getLocalizedText("adddevice_Please_reconnect") + " "
                    + LinkDeviceAddActivity.selectedSsid + " ";
            message += ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process");
            WAApplication.sInstance.showToast(getActivity(), true, message);
        } else {
            if (LinkDeviceAddActivity.selectedApScan != null) {
                Editable securityPassword = passwordInput.getText();
                String password = securityPassword != null ? securityPassword.toString() : "";
                if (LinkDeviceAddActivity.selectedApScan != null) {
                    // Saved under the SSID field exactly as selectedApScan holds it;
                    // continueWithPassword saves the same text again under the decoded name.
                    wifiPasswordStore.savePassword(LinkDeviceAddActivity.selectedApScan.SSID, password);
                }
                continueWithPassword(LinkDeviceAddActivity.selectedApScan, getActivity());
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void applyButtonStyle() {
        // The button's pressed and normal states get two different colours through a colour state
        // list.
        ColorStateList btnColors = ThemeUtils.createPressedColorList(
            ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable drawable2 = getResources().getDrawable(R.drawable.btn_background);
        Drawable mutableDrawable1 = ThemeUtils.mutateDrawable(drawable2);
        // When no colour list is built, the mutated drawable is used untinted.
        Drawable coloredBtnDrawable = btnColors != null
            ? ThemeUtils.tintDrawable(mutableDrawable1, btnColors) : mutableDrawable1;
        if (coloredBtnDrawable != null && continueButton != null) {
            // Bounds come from the minimum size of the drawable as loaded from resources.
            coloredBtnDrawable.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            continueButton.setBackground(coloredBtnDrawable);
            continueButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    private void applyToggleStyle() {
        Drawable togglePwd = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "select_icon_pwd_shower_ggmm");
        Drawable mutableToggle = ThemeUtils.mutateDrawable(togglePwd);
        int eyeColor = ThemeColors.grayHint;
        // Checked and unchecked states share one colour, so the eye icon does not change colour
        // when toggled.
        ColorStateList eyeColors = ThemeUtils.createCheckedColorList(eyeColor, eyeColor);
        Drawable coloredToggle = ThemeUtils.tintDrawable(mutableToggle, eyeColors);
        if (pwdToggle != null && coloredToggle != null) {
            pwdToggle.setBackground(coloredToggle);
        }
    }

    private void updateTheme() {
        if (passwordInput != null) {
            passwordInput.setTextColor(ThemeColors.whiteBg);
            passwordInput.setHintTextColor(ThemeColors.grayHint);
        }
        if (changeWifiText != null) {
            changeWifiText.setTextColor(ThemeColors.primaryHighlight);
        }
        if (label1 != null) {
            label1.setTextColor(ThemeColors.whiteBg);
        }
        // Unlike the views around it, this one is not null-checked, so the layout must contain
        // tv_wifi_name.
        wifiNameText.setTextColor(ThemeColors.whiteBg);
        if (wifiLabel != null) wifiLabel.setTextColor(ThemeColors.whiteBg);
        if (passwordLabel != null) passwordLabel.setTextColor(ThemeColors.whiteBg);
        if (vline1 != null) vline1.setBackgroundColor(ThemeColors.primaryAccent);
        if (vline2 != null) vline2.setBackgroundColor(ThemeColors.primaryAccent);

        applyToggleStyle();
        applyButtonStyle();
    }

    public void initView() {
        vline1 = rootView.findViewById(R.id.vline1);
        vline2 = rootView.findViewById(R.id.vline2);
        wifiLabel = (TextView) rootView.findViewById(R.id.wifi_label);
        passwordLabel = (TextView) rootView.findViewById(R.id.password_label);
        label1 = (TextView) rootView.findViewById(R.id.tv_label1);
        wifiNameText = (TextView) rootView.findViewById(R.id.tv_wifi_name);
        changeWifiText = (TextView) rootView.findViewById(R.id.tv_change_wifi);
        passwordInput = (EditText) rootView.findViewById(R.id.edit_password);
        pwdToggle = (ToggleButton) rootView.findViewById(R.id.toggle_btn_password);
        wifiNameLayout = (RelativeLayout) rootView.findViewById(R.id.wifi_name_layout);
        pwdLayout = (RelativeLayout) rootView.findViewById(R.id.wifi_pwd_layout);

        continueButton = (Button) rootView.findViewById(R.id.btn_continue);

        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, false);
        setHeaderTitle(rootView, DeviceLabels.localize("adddevice_Speaker_network"));
        if(null != wifiLabel){
            wifiLabel.setText(ThemeUtils.getLocalizedText("newadddevice_Wi_Fi_name_"));
        }
        if(null!=passwordLabel){
            passwordLabel.setText(ThemeUtils.getLocalizedText("newadddevice_Enter_password_"));
        }
        continueButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue"));
        passwordInput.setHint(ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password"));
        label1.setText(ThemeUtils.getLocalizedText("adddevice_Please_enter_a_password_for_this_network"));
        // The leading " | " separates this link text from the Wi-Fi name shown beside it.
        changeWifiText.setText(" | " + ThemeUtils.getLocalizedText("newadddevice_Change_Wi_Fi"));
        String wifiName = "";
        if(LinkDeviceAddActivity.selectedApScan != null){
            wifiName = SsidUtils.decodeSsid(LinkDeviceAddActivity.selectedApScan.SSID);
        }
        wifiNameText.setText(wifiName);
        // Must be created before loadSavedPassword, which reads from it.
        wifiPasswordStore = new WifiPasswordStore(getActivity());
        loadSavedPassword();
    }

    public void initUtils() {
        applyThemeToStep(rootView);
        updateTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once, but setup below runs on every onCreateView, so the field is
        // refilled from the store each time the view comes back.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez4_enter_wifi_password, null);
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    protected void hideKeyboard() {
        InputMethodManager inputManager =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Uses the password field's window token, so the keyboard is hidden only for that window.
        if (inputManager != null & inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(passwordInput.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
