/*
 * Failure screen shown when the Bluetooth setup could not join the speaker to Wi-Fi. The caller
 * first supplies the connect result, an optional failure message, the device and the AP item.
 * initView then uses them to choose the title, the help text and whether the alternative-setup
 * button is visible. Retry sends a password error back to password entry. Any other result cancels
 * the Bluetooth operation and restarts at a step chosen by feature flags. The cancel link either
 * finishes the activity or returns to device search, depending on known UPnP devices and the Wi-Fi
 * state.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.lp.ble.entity.BleDeviceInfo;
import com.lp.ble.manager.ApItem;
import com.lp.ble.manager.BLEConnectApResult;
import com.skin.font.LPFontUtils;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.ble.BLEHelper;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;
import adapt.AdaptRootHost;

public class FragBLELink3ConnectFailed extends FragBLELink3Base implements AdaptRootHost {
    private TextView failedText;
    private TextView messageText;
    private TextView cancelText;
    private Button alternativeButton;
    private Button retryButton;
    private String failureMessage;

    /**
     * Drives both the title and the retry path. Null, or any result other than the two checked in
     * initView, gets the generic connection-failed title.
     */
    private BLEConnectApResult connectResult;

    private ApItem apItem;
    private BleDeviceInfo device;

    ImageView failedImage;

    /**
     * Cancels the Bluetooth helper only while attached to a LinkDeviceAddActivity. When detached,
     * or in another activity, it does nothing.
     */
    private void cancelSetup() {
        if (getActivity() == null)
            return;

        if (!(getActivity() instanceof LinkDeviceAddActivity))
            return;

        BLEHelper.getInstance().cancel();
    }


    /**
     * Reachable only when initView made the alternative button visible, which requires a device
     * reporting hasAlternative.
     */
    private void goToDeviceSelect(View view) {
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
    }

    private void retryConnect(View view) {
        // A password error stores the AP item on the activity and opens password entry for the
        // same device, without cancelling the Bluetooth session.
        if (BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR == connectResult) {
            ((LinkDeviceAddActivity) getActivity()).setApItem(apItem);
            FragBLELink3InputPWD nextFrag = new FragBLELink3InputPWD();
            nextFrag.setBleDevice(device);

            ((LinkDeviceAddActivity) getActivity()).showFragment(nextFrag, false);
        } else {
            // Every other failure cancels the Bluetooth operation before navigating back.
            cancelSetup();

            // The first true flag wins, in the order indicator screen, search, WPS, power-on. With
            // useIndicatorScreen off and useSearchStep on, the search step is shown and the WPS
            // flag is never read.
            if (FeatureFlags.useIndicatorScreen) {
                FragBLELink3IndicatorNotOn indicatorNot = new FragBLELink3IndicatorNotOn();
                indicatorNot.setReturnToRoot(false);

                ((LinkDeviceAddActivity) getActivity()).showFragment(indicatorNot, false);
            } else if (FeatureFlags.useSearchStep) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_SEARCH);
            } else if (FeatureFlags.useWpsStep)
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_WPS, false);
            else {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_POWERON, false);
            }
        }
    }

    private void onCancelClick(View view) {
        returnToSearch();
    }

    /**
     * Holds the inflated layout. It stays null until onCreateView, so getAdaptRootView returns
     * null before that.
     */
    private View rootView6 = null;
    private void styleAlternativeButton() {
        ColorStateList colors= ThemeUtils.createColorStateList(ThemeColors.accentSecondary,ThemeColors.greenMuted);
        Drawable bgItem= ThemeUtils.wrapDrawable(getResources().getDrawable(R.drawable.btn_background));
        if(colors!=null)
            bgItem=ThemeUtils.tintDrawable(bgItem,colors);
        if(bgItem!=null && alternativeButton!=null)
        {
            bgItem.setBounds(0,0,bgItem.getMinimumWidth(),bgItem.getMinimumHeight());
            if (FeatureFlags.solidButtons) {
                alternativeButton.setBackground(bgItem);
            }
            alternativeButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    /**
     * Unlike the network-error screen, the message here uses the gray hint color. Both buttons get
     * the same tinted background treatment.
     */
    private void applyColors() {
        if (failedText != null) {
            failedText.setTextColor(ThemeColors.whiteBg);
        }
        if (messageText != null) {
            messageText.setTextColor(ThemeColors.grayHint);
        }

        if (failedImage != null) {
            Drawable drawable = ThemeUtils.getTintedDrawable("deviceaddflow_addfail_001_an_2", ThemeColors.primaryHighlight);
            if (drawable != null) {
                failedImage.setImageDrawable(drawable);
            }
        }

        styleAlternativeButton();
        styleRetryButton();
        if (cancelText != null) {
            cancelText.setTextColor(ThemeColors.primaryHighlight);
        }
    }

    /**
     * Same styling as the alternative button, applied to retry: the background is replaced only
     * under solidButtons, and the text color is set whenever the drawable exists.
     */
    private void styleRetryButton() {
        ColorStateList colors= ThemeUtils.createColorStateList(ThemeColors.accentSecondary,ThemeColors.greenMuted);
        Drawable bgItem= ThemeUtils.wrapDrawable(getResources().getDrawable(R.drawable.btn_background));
        if(colors!=null)
            bgItem=ThemeUtils.tintDrawable(bgItem,colors);
        if(bgItem!=null && retryButton!=null)
        {
            bgItem.setBounds(0,0,bgItem.getMinimumWidth(),bgItem.getMinimumHeight());
            if (FeatureFlags.solidButtons) {
                retryButton.setBackground(bgItem);
            }
            retryButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    @Override
    public void onBleScanReady() {
        LPFontUtils.getInstance().applyFont(failedText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyFont(messageText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(cancelText, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        LPFontUtils.getInstance().applyFont(alternativeButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        LPFontUtils.getInstance().applyFont(retryButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
    }

    @Override
    public void bindSlots() {
        alternativeButton.setOnClickListener(view -> goToDeviceSelect(view));
        retryButton.setOnClickListener(view -> retryConnect(view));
        cancelText.setOnClickListener(view -> onCancelClick(view));
    }

    /**
     * Finishes the activity in two cases. The first is when devices are known and the
     * single-device-on-same-network check is false. The second is when devices are known, that
     * check is true and the device reports connected. For example, with no devices known it falls
     * through to the device search step.
     */
    protected void returnToSearch() {
        if (getActivity() == null)
            return;

        if (UpnpDeviceManager.getInstance().hasDevices() && !WifiUtils.isSingleDeviceOnSameNetwork())
            getActivity().finish();
        else if (UpnpDeviceManager.getInstance().hasDevices() && WifiUtils.isSingleDeviceOnSameNetwork() && WifiUtils.isDeviceConnectedStatus())
            getActivity().finish();
        else
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
    }

    @Override
    public View getAdaptRootView() {
        if (this.rootView6 != null)
            return this.rootView6.findViewById(R.id.contentContainer);

        return null;
    }

    @Override
    public void initUtils() {
        super.initUtils();
        // Passes rootView6 to the base theming, because this class inflates into its own field
        // rather than the base rootView.
        applyThemeToStep(rootView6);
        applyColors();
    }

    @Override
    public void initView() {
        failedImage = (ImageView) rootView6.findViewById(R.id.img_failed);
        failedText = (TextView) rootView6.findViewById(R.id.tv_failed);
        messageText = (TextView) rootView6.findViewById(R.id.tv_message);
        cancelText = (TextView) rootView6.findViewById(R.id.tv_cancel);
        alternativeButton = (Button) rootView6.findViewById(R.id.btn_alternative);
        retryButton = (Button) rootView6.findViewById(R.id.btn_retry);

        cancelText.setText(ThemeUtils.getString("adddevice_Cancel_setup"));
        alternativeButton.setText(ThemeUtils.getString("adddevice_Alternate_Way_to_Setup"));
        retryButton.setText(ThemeUtils.getString("adddevice_Retry"));

        // Password and Wi-Fi timeout results get the "uh oh" title. Everything else, including
        // null, gets the title-cased connection-failed string.
        if(BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR == connectResult
                || BLEConnectApResult.LP_CONNECT_AP_WIFI_TIMEOUT == connectResult)
            failedText.setText(ThemeUtils.getString("adddevice_UH_OH_"));
        else
            failedText.setText(ThemeUtils.getTitleString("adddevice_connection_failed"));

        // A null device hides the alternative button as well, so the select-device path cannot be
        // reached without one.
        if (device != null && device.hasAlternative())
            alternativeButton.setVisibility(View.VISIBLE);
        else
            alternativeButton.setVisibility(View.GONE);

        // A null or empty failure message shows three default tips separated by blank lines and
        // aligned left. A supplied message replaces them and is centered.
        if(TextUtils.isEmpty(failureMessage)) {
            messageText.setText(ThemeUtils.getString("adddevice_1_Please_make_sure_the_correct_password_is_entered") + "\r\n\r\n"
                    + ThemeUtils.getString("adddevice_2_Please_make_sure_the_device_is_powered_up_completely") + "\r\n\r\n"
                    + ThemeUtils.getString("adddevice_3_Please_make_sure_the_device_is_close_to_router"));

            messageText.setGravity(Gravity.LEFT | Gravity.TOP);
        } else {
            messageText.setText(failureMessage);

            messageText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        }

        // The header title is shown as returned by getString, not upper-cased.
        setHeaderTitle(rootView6, ThemeUtils.getString("adddevice_Wi_Fi_Setup_Timeout"));

        if (FeatureFlags.showNextButton) {
            styleNextButton(rootView6, true);
        } else {
            showNextViewInVisible(rootView6, false);
        }
        showPrevViewInVisible(rootView6, false);
        showHeaderTitleView(rootView6, true);
    }

    public void setConnectDevice(BleDeviceInfo device) {
        this.device = device;
    }

    public void setApItem(ApItem apItem) {
        this.apItem = apItem;
    }

    public void setConnectResult(BLEConnectApResult connectResult) {
        this.connectResult = connectResult;
    }

    public void setFailureMessage(String failureMessage) {
        this.failureMessage = failureMessage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the tag is already in place while the base onCreate runs.
        this.tag = "FragBLELink3ConnectFailed";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up, wired and styled in that order. bindSlots needs the buttons from
        // initView, and the colors need them too.
        rootView6 = inflater.inflate(R.layout.frag_blelink3_connect_failed, null);
        initView();
        bindSlots();
        initUtils();

        bindSlots4StepPrevNext(rootView6);
        onBleScanReady();

        return rootView6;
    }
}
