/*
 * Shows the failure screen for BLE Wi-Fi setup with three actions: an alternate setup path, a
 * retry and cancelling the setup. The config page fills it through setDevice, setErrorText and
 * setErrorCode before showing it. Those values must be set before onCreateView, because initView
 * reads errorText and the retry click reads errorCode.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.lp.ble.entity.BleDeviceInfo;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

public class FragBLEConnFailed extends FragBLEBase {
    private TextView titleText = null;
    private TextView connectText = null;
    private TextView retryText;
    private TextView cancelText;
    private View rootView = null;

    private ImageView failedImage;
    private BleDeviceInfo device;
    private String errorText;
    /**
     * Stays 0 unless set, and the retry button uses it to choose where to go.
     */
    private int errorCode = 0;

    TextView tipText;
    /**
     * The failed image is recolored with the highlight color. A single tinted drawable instance
     * becomes the background of both the connect and the retry button.
     */
    private void applyStyle() {
        // failed image
        Drawable d = getResources().getDrawable(R.drawable.deviceaddflow_addfail_001_an_2);
        d = ThemeUtils.applyAlpha(WAApplication.sInstance, d, ThemeColors.primaryHighlight);
        if (d != null) {
            if (failedImage != null) {
                failedImage.setImageDrawable(d);
            }
        }
        Drawable db = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
        Drawable dc = ThemeUtils.mutateDrawable(db);
        ColorStateList color = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (color != null) {
            dc = ThemeUtils.tintDrawable(dc, color);
        }

        if(db!=null) {
            if (connectText != null) {
                connectText.setBackground(dc);
                connectText.setTextColor(ThemeColors.whiteDivider);
            }
            if (retryText != null) {
                retryText.setBackground(dc);
                retryText.setTextColor(ThemeColors.whiteDivider);
            }
        }
        cancelText.setTextColor(ThemeColors.accentTertiary);
    }

    public void setDevice(BleDeviceInfo device) {
        this.device = device;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String text) {
        errorText = text;
    }

    public void bindSlots(){
        // The alternate way jumps the host activity straight to the direct device-selection step.
        connectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 1 to 7 are errors reported by the device, such as a wrong password (4), so
                // retry goes back to password entry through onClickPrev. Code 0, left by timeouts
                // and BLE failures, goes to the WPS step instead.
                if(errorCode >= 1 && errorCode <= 7){
                    onClickPrev();
                }else{
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE_WPS);
                }
            }
        });

        if(cancelText!=null){
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

    }

    public void initUtils(){
        applyTheme(rootView);
        applyStyle();
    }

    public void initView(){
        titleText = (TextView) rootView.findViewById(R.id.txt_dev_add_failed);
        connectText = (TextView) rootView.findViewById(R.id.vtxt_connect);
        retryText = (TextView) rootView.findViewById(R.id.vtxt_retry);
        cancelText = (TextView) rootView.findViewById(R.id.vtxt_cancel);
        failedImage = (ImageView) rootView.findViewById(R.id.img_failed);
        tipText = (TextView) rootView.findViewById(R.id.tip1);
        titleText.setText(ThemeUtils.getLocalizedText("adddevice_UH_OH_"));
        cancelText.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));
        setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Retry"));
        setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Next"));
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Setup_Timeout").toUpperCase());
        connectText.setText(ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup"));
        retryText.setText(ThemeUtils.getLocalizedText("adddevice_Try_Again"));
        tipText.setText(String.format(ThemeUtils.getLocalizedText("adddevice_Tap_Next_to_try_an_alternate_way_of_connecting_"),ThemeUtils.getLocalizedText("app_title")));
        TextView tv1 = (TextView) rootView.findViewById(R.id.tiptvv1);
        TextView tv2 = (TextView) rootView.findViewById(R.id.tiptvv2);
        TextView tv3 = (TextView) rootView.findViewById(R.id.tiptvv3);
        if(tv1 != null){
            tv1.setText(ThemeUtils.getLocalizedText("adddevice_1_Please_make_sure_the_correct_password_is_entered"));
        }
        if(tv2 != null){
            tv2.setText(ThemeUtils.getLocalizedText("adddevice_2_Please_make_sure_the_device_is_powered_up_completely"));
        }
        if(tv3 != null){
            tv3.setText(ThemeUtils.getLocalizedText("adddevice_3_Please_make_sure_the_device_is_close_to_router"));
        }
        // A blank error text empties the tip line, which replaces the formatted hint set above.
        // Otherwise the line shows the mapped device error.
        if (StringUtils2.isBlank(errorText)) {
            tipText.setText("");
        } else {
            tipText.setText(errorText);
        }
        showPrevViewGone(rootView,false);
        showNextViewGone(rootView,false);
        showHeaderTitleView(rootView,true);

    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    /**
     * Opens a new password-entry fragment for the same BLE device. setFinishOnPrev(true) is set on
     * it before showing.
     */
    @Override
    public void onClickPrev() {

        super.onClickPrev();

        if (getActivity() != null) {
            FragBLEInputPwd inputPwdFragment = new FragBLEInputPwd();
            inputPwdFragment.setBleDevice(device);
            inputPwdFragment.setFinishOnPrev(true);
            ((LinkDeviceAddActivity) getActivity()).showFragment(inputPwdFragment, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // initView runs first because bindSlots and applyStyle use the views it finds, and
        // applyStyle sets cancelText without a null check.
        rootView = inflater.inflate(R.layout.frag_ble_conn_failed, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
