/*
 * Shows the guide page that the location steps open after a refusal, sending the user to this
 * app's system settings screen. onCreateView sets the texts, switches to precise-location wording
 * when Android 12+ holds only coarse access, and wires the settings button to openAppSettings.
 * When the user comes back, onResume checks fine location again and continues the flow. If the
 * flag requires Bluetooth, it checks LE support and the adapter state. After that it runs the
 * nearby-devices check on Android 12+, or else finishes the activity.
 */
package com.zentalia.permission.view;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

import static com.skin.font.LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal;
import static com.skin.font.LPFontUtils.LP_Enum_Text_Type.Text_Body_Title;
import static com.skin.font.LPFontUtils.LP_Enum_Text_Type.Text_Button;

public class LocationSettingFragment extends BasePermissionFragment {

    private TextView titleText;
    private TextView detailText;
    /**
     * Holds the step-by-step instructions; it gets its text in onCreateView but is then made
     * invisible.
     */
    private TextView settingsHintText;
    private Button settingsButton;
    private TextView cancelText;
    private ImageView iconView;


    private void onSettingsClick(View view) {
        // 跳转系统设置
        openAppSettings();
    }

    private void onCancelClick(View view) {
        // 退出页面
        finishActivity();
    }


    private void updateTheme() {
        // 字体样式
        LPFontUtils.getInstance().applyFont(titleText, Text_Body_Title);
        LPFontUtils.getInstance().applyFont(detailText, Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(settingsHintText, Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(settingsButton, Text_Button);
        LPFontUtils.getInstance().applyFont(cancelText, Text_Button);

        // 颜色
        if (titleText != null) titleText.setTextColor(ThemeColors.whiteBg);
        if (detailText != null) detailText.setTextColor(ThemeColors.whiteBg);
        if (settingsHintText != null) settingsHintText.setTextColor(ThemeColors.whiteBg);

        // icon 动态颜色
        if (iconView != null) {
            Drawable icon = ThemeUtils.getDrawableWithAlpha("setup_icon_location",ThemeColors.primaryHighlight);
            if (icon != null) iconView.setImageDrawable(icon);
        }

        // Settings 按钮背景
        ColorStateList stateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable bg = ThemeUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
        if (stateList != null) bg = ThemeUtils.tintDrawable(bg, stateList);

        if (bg != null && settingsButton != null) {
            bg.setBounds(0, 0, bg.getMinimumWidth(), bg.getMinimumHeight());
            settingsButton.setBackground(bg);
            settingsButton.setTextColor(ThemeColors.whiteDivider);
        }

        // 取消按钮文字
        if (cancelText != null) cancelText.setTextColor(ThemeColors.primaryHighlight);
    }

    public void openAppSettings() {
        if (getActivity() == null) return;

        // 前往系统设置页面
        if (!isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The details screen is addressed by a package-scheme URI built from this app's
            // package name, so the app's own settings page opens.
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } else {
            getActivity().finish();
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_settings, null);

        titleText = view.findViewById(R.id.tv_location);
        detailText = view.findViewById(R.id.tv_location_detail);
        settingsHintText = view.findViewById(R.id.tv_location_settings);
        settingsButton = view.findViewById(R.id.btn_setting);

        iconView = view.findViewById(R.id.img_location);
        cancelText = view.findViewById(R.id.tv_cancel);
        //隐藏取消按钮
        cancelText.setVisibility(View.GONE);
        //强制隐藏设置提示文本
        String settings = ThemeUtils.getLocalizedText("newadddevice_Device_setup");
        // The instructions reuse the string that later labels the settings button, so they name
        // the button the user sees.
        String hint = settings;
        String allowSettings = String.format(ThemeUtils.getLocalizedText("1.Tap “%s” and choose “Permissions”\r\n2.Turn on “Location”\r\n3.Return to the This app")
                ,hint);
        settingsHintText.setText(allowSettings);
        // INVISIBLE rather than GONE keeps the space for the text in the layout while the text is
        // not shown.
        settingsHintText.setVisibility(View.INVISIBLE);
        if (titleText != null) titleText.setText(ThemeUtils.getLocalizedText("newadddevice_Allow_location_access"));
        // The general detail text is formatted with a fixed word, while the precise variant below
        // uses the short package name.
        if (detailText != null) detailText.setText(String.format(ThemeUtils.getLocalizedText("newadddevice_Location_access_is_needed_to_setup_your_____We_won_t_collect_your_actual_location_using_GPS_")
                ,"speaker"));
        if (settingsButton != null) settingsButton.setText(settings);

        // Coarse without fine can only arise from API level S (Android 12), so the
        // precise-location texts are used just for that combination; the button keeps the settings
        // label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)){
            if (!isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
                String preciseLocation = ThemeUtils.getLocalizedText("Please enable \"Precise Location\" to complate setup.\r\n\n\n1.Tap \"App Settings\" button below and choose \"Permissions\"\r\n2.Select \"Location\"\r\n3.Enable \"Precise Location\"\r\n4.Return to the This app");
                settingsHintText.setText(preciseLocation);
                if (titleText != null) titleText.setText(ThemeUtils.getLocalizedText("newadddevice_Allow_precise_location"));
                String wordsRemovedSpaces = WAApplication.sInstance.getShortPackageName().replaceAll(" ", "");
                if (detailText != null)
                    detailText.setText(String.format(ThemeUtils.getLocalizedText("newadddevice_Precise_location_is_needed_to_setup_your_____We_won_t_collect_your_actual_location_using_GP"),
                            wordsRemovedSpaces));
                if (settingsButton != null)
                    settingsButton.setText( settings);
            }

        }
        if (cancelText != null) cancelText.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));

        // 主题处理
        updateTheme();
        setPageBackground(view);



        settingsButton.setOnClickListener(this::onSettingsClick);
        cancelText.setOnClickListener(this::onCancelClick);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning without fine location leaves this page in place, so the settings button can be
        // used again.
        if(!isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) return;
        if(FeatureFlags.bluetoothRequired) {
            // Without Bluetooth LE support the Bluetooth steps are skipped, and the storage check
            // either finishes the activity or opens the storage page.
            if(!isBleSupported()) {
                checkStoragePermission();
                return;
            }
            if(!isBluetoothEnabled()) {
                replaceFragment(new BluetoothFragment(), false);
                return;
            }
        }
        // From Android 12 the nearby-devices check either finishes the activity or replaces this
        // page with the nearby page; earlier versions finish straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //Android 12以后判断蓝牙权限
            checkNearbyPermission();
        }else{
            getActivity().finish();
        }


    }


}
