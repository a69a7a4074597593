/*
 * Shown when a BLE scan found no device to set up: it explains this and offers retry and cancel
 * buttons. onCreateView inflates the layout, then calls initView, bindSlots, initUtils, the shared
 * prev/next binding and onBleScanReady in that order. Retry either jumps to the alternate
 * direct-select step or shows a fresh BLE search fragment, depending on a flag. Cancel and back
 * both close the activity when UPnP devices already exist, and otherwise return to the search
 * step.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.skin.font.LPFontUtils;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

public class FragBLELink3NoDevice extends FragBLELink3Base {
    /**
     * Package-private view references, all assigned in initView and used by bindSlots, updateTheme
     * and onBleScanReady.
     */
    ImageView iconView;
    TextView label1;
    TextView label2;
    Button retryButton;
    Button cancelButton;

    @Override
    public void onBleScanReady(){
        // Only fonts are set here, because the texts were already filled in by initView.
        if(FeatureFlags.useCustomFont){
            FontManager.getInstance().applyFont(label1, FontConfig.getInstance().getBodyFont());
            FontManager.getInstance().applyFont(label2, FontConfig.getInstance().getBodyFont());
            FontManager.getInstance().applyFont(retryButton, FontConfig.getInstance().getButtonFont());
            FontManager.getInstance().applyFont(cancelButton, FontConfig.getInstance().getButtonFont());
        }else{
            LPFontUtils.getInstance().applyFont(label1, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
            LPFontUtils.getInstance().applyFont(label2, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyFont(retryButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
            LPFontUtils.getInstance().applyFont(cancelButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
        }
    }

    /**
     * 已有设备时关闭页面，否则返回搜索界面
     */
    private void exitOrShowSearch() {
        // When devices are already known there is no need to search again, so the whole add-device
        // activity finishes.
        if(UpnpDeviceManager.getInstance().hasDevices()){
            if (getActivity() != null) {
                getActivity().finish();
            }
        }else{
            LinkDeviceAddActivity linkDeviceAddActivity = (LinkDeviceAddActivity) getActivity();
            linkDeviceAddActivity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
    }

    private void onRetryClick() {
        // The same flag also picks the retry label in initView, so the label always matches the
        // action.
        if(FeatureFlags.useAlternateSetup){
            LinkDeviceAddActivity linkDeviceAddActivity = (LinkDeviceAddActivity) getActivity();
            linkDeviceAddActivity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
        }else{
            FragBLELink3SearchBLE fragment = new FragBLELink3SearchBLE();
            ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, true);
        }
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        // Runs after initView, because the buttons are null before it.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitOrShowSearch();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
         // The views are looked up before any text is set, and the lines below dereference label1
         // and label2 without a null check.
         iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
         label1 = (TextView) rootView.findViewById(R.id.tv_label1);
         label2 = (TextView) rootView.findViewById(R.id.tv_label2);
         retryButton = (Button) rootView.findViewById(R.id.btn_retry);
         cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);

        String title = ThemeUtils.getLocalizedText("title_dev_add");
        // The localized "title_dev_add" text is inserted into the not-found message.
        label1.setText(String.format(ThemeUtils.getLocalizedText("newadddevice_No____found_"), title));
        label2.setText(ThemeUtils.getLocalizedText("newadddevice_If_Wi_Fi_indicator_is_not_blinking__cancel_setup_and_start_setup_from_the_beginning_"));
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("newadddevice_Device_setup"));
        if(FeatureFlags.useAlternateSetup){
            retryButton.setText(ThemeUtils.getLocalizedText("adddevice_Alternate_Way_to_Setup"));
        }else{
            retryButton.setText(ThemeUtils.getLocalizedText("adddevice_Retry"));
        }
        cancelButton.setText(ThemeUtils.formatLocalized("adddevice_Cancel_setup"));

        if(FeatureFlags.showNextButton){
            styleNextButton(rootView, true);
        }else{
            showNextViewInVisible(rootView, false);
        }
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, false);
    }

    private void updateTheme() {
        // The failure icon is tinted with the highlight colour. A null drawable leaves the
        // layout's own image in place.
        if(iconView != null){
            Drawable bg = ThemeUtils.getDrawableWithAlpha("deviceaddflow_addfail_001_an_2",
                    ThemeColors.primaryHighlight);
            if (bg != null) {
                iconView.setImageDrawable(bg);
            }
        }
        if(label1 != null){
            label1.setTextColor(ThemeColors.whiteBg);
        }
        if(label2 != null){
            label2.setTextColor(ThemeColors.whiteBg);
        }
        // Mutating before tinting keeps this tint from changing the shared btn_background resource
        // elsewhere.
        ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable bg = getResources().getDrawable(R.drawable.btn_background);
        bg = ThemeUtils.mutateDrawable(bg);
        if (colorList != null) {
            bg = ThemeUtils.tintDrawable(bg, colorList);
        }

        if (bg != null && retryButton != null) {
            bg.setBounds(0, 0, bg.getMinimumWidth(), bg.getMinimumHeight());
            // The background only changes with the flag, while the retry text colour is always
            // set.
            if(FeatureFlags.useCustomButtonBg){
                retryButton.setBackground(bg);
            }
            retryButton.setTextColor(ThemeColors.whiteDivider);
        }
        if(cancelButton != null){
            cancelButton.setTextColor(ThemeColors.primaryHighlight);
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        applyThemeToStep(rootView);
        updateTheme();
    }

    @Override
    public void onClickPrev() {
        // Back behaves exactly like the cancel button.
        super.onClickPrev();
        exitOrShowSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        tag = "FragBLELink3NoDevice";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Unlike the password page, one layout serves phones and tablets alike.
        rootView = layoutInflater.inflate(R.layout.frag_blelink3_no_device, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        onBleScanReady();
        return rootView;
    }
}
