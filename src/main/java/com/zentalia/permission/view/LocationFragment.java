/*
 * Drives the location permission page of the setup flow. onCreateView inflates the page, picks the
 * general or precise-location wording depending on whether coarse location is already granted, and
 * wires the OK button to checkLocationPermissionFlow. That flow requests location permissions,
 * opens the settings guide page when a rationale is due, moves on to the Bluetooth page, or
 * finishes the activity. onRequestPermissionsResult and onResume repeat these decisions after the
 * system dialog or a return to the page, so the flow can advance without another tap.
 */
package com.zentalia.permission.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;

import app.lang.ThemeUtils;

import logging.Logger;

import static com.skin.font.LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal;
import static com.skin.font.LPFontUtils.LP_Enum_Text_Type.Text_Body_Title;
import static com.skin.font.LPFontUtils.LP_Enum_Text_Type.Text_Button;

public class LocationFragment extends BasePermissionFragment {
    /**
     * The view fields are set in onCreateView; onRequestPermissionsResult reads them again to
     * relabel the page once coarse access is granted.
     */
    private TextView titleText;
    private TextView detailText;
    private Button nextButton;
    private TextView cancelText;
    private ImageView iconView;

    /**
     * Unlike isPermissionGranted this has no detached-fragment guard; its one caller is
     * onCreateView, where the activity is present.
     */
    private boolean isCoarseLocationGranted() {
        return (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED);
    }

    // === 按钮点击事件 ===
    private void onNextClick(View view) {
        // 权限逻辑
        checkLocationPermissionFlow();
    }

    private void onCancelClick(View view) {
        // 关闭页面
        finishActivity();
    }

    // === 权限检查逻辑 ===
    private void checkLocationPermissionFlow() {
        // Every branch below needs the activity, either to check permissions or to finish it.
        if (getActivity() == null) return;

        // From Android 12 the user can grant approximate location alone, so coarse and fine are
        // checked separately; below that only fine location is checked and requested.
        if (SdkVersionUtils.INSTANCE.isAndroid12OrHigher()) {
            // Android 12+
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                replaceFragment(new LocationSettingFragment(), false);
            } else {
                // Both permissions go out in one request; when coarse is already held but fine is
                // missing, the same pair is requested again in the branch below.
                if (!isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Logger.e("Location", "LocationFragment:next: ACCESS_COARSE_LOCATION not");
                    requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, 1);
                } else {
                    if (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // Once fine location is held, the flow ends unless the Bluetooth flag
                        // requires an enabled adapter; a disabled adapter sends the user to the
                        // Bluetooth page first.
                        if (FeatureFlags.bluetoothRequired) {
                            if (isBluetoothEnabled()) {
                                getActivity().finish();
                            } else {
                                replaceFragment(new BluetoothFragment(), false);
                            }
                        }else {
                            getActivity().finish();
                        }
                    } else {
                        Logger.e("Location", "LocationFragment:next: ACCESS_FINE_LOCATION not");
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                    }
                }
            }
        } else {
            // Android 12 以下
            if (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (FeatureFlags.bluetoothRequired) {
                    if (isBluetoothEnabled()) {
                        getActivity().finish();
                    } else {
                        replaceFragment(new BluetoothFragment(), false);
                    }
                }else {
                    getActivity().finish();
                }
            } else {
                // Both version branches use request code 1; onRequestPermissionsResult ignores the
                // code and matches results by permission name.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }

    // === 主题更新 ===
    private void updateTheme() {
        // Fonts are applied before the null checks below, so applyFont receives whatever
        // findViewById returned.
        LPFontUtils.getInstance().applyFont(titleText, Text_Body_Title);
        LPFontUtils.getInstance().applyFont(detailText, Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(nextButton, Text_Button);
        LPFontUtils.getInstance().applyFont(cancelText, Text_Button);

            if (titleText != null) titleText.setTextColor(ThemeColors.whiteBg);
            if (detailText != null) detailText.setTextColor(ThemeColors.grayHint);
            if (cancelText != null) cancelText.setTextColor(ThemeColors.primaryHighlight);

            // 图标
            if (iconView != null) {

                // The location icon is tinted with the highlight colour; a null drawable leaves
                // the layout's own image in place.
                Drawable icon = ThemeUtils.getDrawableWithAlpha("setup_icon_location",ThemeColors.primaryHighlight);
                if (icon != null) iconView.setImageDrawable(icon);
            }

            // Next 按钮选中态
            ColorStateList stateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
            Drawable bg = ThemeUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
            if (stateList != null) bg = ThemeUtils.tintDrawable(bg, stateList);

            if (bg != null && nextButton != null) {
                bg.setBounds(0, 0, bg.getMinimumWidth(), bg.getMinimumHeight());
                nextButton.setBackground(bg);
                nextButton.setTextColor(ThemeColors.whiteDivider);
            }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not applied at inflate
        // time.
        View view = inflater.inflate(R.layout.fragment_location, null);

        titleText = view.findViewById(R.id.tv_location);
        detailText = view.findViewById(R.id.tv_location_detail);
        nextButton = view.findViewById(R.id.btn_next);
        iconView = view.findViewById(R.id.img_location);
        cancelText = view.findViewById(R.id.tv_cancel);
        //隐藏取消按钮
        cancelText.setVisibility(View.GONE);

        if (titleText != null) titleText.setText(ThemeUtils.getLocalizedText("newadddevice_Allow_location_access"));
        if (detailText != null) detailText.setText(ThemeUtils.getLocalizedText("newadddevice_Location__This_is_for_setup_only__We_won_t_collect_your_actual_location_using_GPS_"));
        if (nextButton != null) nextButton.setText(ThemeUtils.getLocalizedText("devicelist_OK"));
        if (cancelText != null) cancelText.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));
        //如果已授权粗略定位
        if (isCoarseLocationGranted()){
            String wordsRemovedSpaces = WAApplication.sInstance.getShortPackageName().replaceAll(" ", "");
            if (titleText != null) titleText.setText(ThemeUtils.getLocalizedText("newadddevice_Allow_precise_location"));
            if (detailText != null) detailText.setText(String.format(ThemeUtils.getLocalizedText("newadddevice_Precise_location_is_needed_to_setup_your_____We_won_t_collect_your_actual_location_using_GP")
                    ,wordsRemovedSpaces));
            if (nextButton != null) nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Allow"));
        }

        // 按钮点击事件
        nextButton.setOnClickListener(this::onNextClick);
        cancelText.setOnClickListener(this::onCancelClick);

        // 主题更新
        updateTheme();
        // The backdrop and status-bar padding apply to the root view, not to the individual
        // widgets.
        setPageBackground(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (getActivity() == null) return;

        // permissions and grantResults share indices, so a two-permission request yields two
        // passes through this loop, one per pair.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int result = grantResults[i];

            // A coarse grant only relabels the page for the precise step; fine location is
            // requested on the next tap of the button.
            if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)){
                if (result ==  PackageManager.PERMISSION_GRANTED) {
                    Logger.e("Location", "LocationFragment:onRequestPermissionsResult: ACCESS_COARSE_LOCATION authorized");
                    if (titleText != null)
                        titleText.setText(ThemeUtils.getLocalizedText("newadddevice_Allow_precise_location"));

                    if (detailText != null){
                        String wordsRemovedSpaces = WAApplication.sInstance.getShortPackageName().replaceAll(" ", "");
                        detailText.setText(String.format(ThemeUtils.getLocalizedText("newadddevice_Precise_location_is_needed_to_setup_your_____We_won_t_collect_your_actual_location_using_GP")
                                ,wordsRemovedSpaces));
                    };

                    if (nextButton != null) nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Allow"));
                }
            }
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    Logger.e("Location", "LocationFragment:onRequestPermissionsResult: FINE_LOCATION authorized");
                    // With the Bluetooth flag set, a disabled adapter opens the Bluetooth page and
                    // returns at once, so later entries in the result arrays are not processed.
                    if (FeatureFlags.bluetoothRequired) {
                        if (!isBluetoothEnabled()) {
                            replaceFragment(new BluetoothFragment(), false);
                            return;
                        } else {
                            getActivity().finish();
                        }
                    } else {
                        //Android 12以后判断蓝牙权限
                        if (SdkVersionUtils.INSTANCE.isAndroid12OrHigher() ){
                            if (!isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
                                replaceFragment(new NearByFragment(), false);
                            }else{
                                getActivity().finish();
                            }
                        }else{
                            //Android 12以前判断读写SD卡权限
                            if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                getActivity().finish();
                            } else {
                                getActivity().finish();
                            }
                        }
                    }
                } else {
                    // On Android 12+ the settings guide opens only when neither location
                    // permission would show a rationale after the refusal; a plain first denial
                    // leaves this page up for another try.
                    if (SdkVersionUtils.INSTANCE.isAndroid12OrHigher() ) {
                        // Each rationale value is logged to record the state the denial left
                        // behind.
                        Logger.e("Location", "LocationFragment:shouldShowRequest: ACCESS_FINE_LOCATION:" + shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION));
                        Logger.e("Location", "LocationFragment:shouldShowRequest: ACCESS_COARSE_LOCATION:" + shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION));
                        // 用户拒绝权限，检查是否需要显示引导页面
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                                && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            // 用户选择"不再询问"后，显示引导页面
                            replaceFragment(new LocationSettingFragment(), false);
                        }
                    } else {
                        // Below Android 12 only fine location counts: no rationale after a refusal
                        // sends the user to the settings guide.
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            replaceFragment(new LocationSettingFragment(), false);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) return;

        Logger.e("Location", "LocationFragment:onResume: notDetermined");
        // On return to the page, a fine location grant moves Android 12+ straight on to the
        // nearby-devices check; on older versions nothing happens here and the page waits for a
        // tap.
        if (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
            Logger.e("Location", "LocationFragment:onResume: authorized");
            if (SdkVersionUtils.INSTANCE.isAndroid12OrHigher() ){
                if (!isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
                    replaceFragment(new NearByFragment(), false);
                }else{
                    getActivity().finish();
                }
            }
        }
    }


}
