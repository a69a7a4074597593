/*
 * Requests the Android 12+ nearby-devices permissions, Bluetooth connect and scan, as one step of
 * the setup flow. onCreateView labels and themes the page and wires the OK button to
 * requestNearbyPermissions. That method requests both permissions, opens the nearby settings guide
 * when a rationale is due, or finishes the activity when both are already held.
 * onRequestPermissionsResult finishes the activity on a connect grant. After a refusal that no
 * longer allows a rationale, it switches to the settings guide.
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

public class NearByFragment extends BasePermissionFragment {

    private TextView titleText;
    private TextView detailText;
    private Button nextButton;
    private TextView cancelText;
    private ImageView iconView;

    // === 按钮点击事件 ===
    private void onNextClick(View view) {
        // 权限逻辑
        requestNearbyPermissions();
    }

    private void onCancelClick(View view) {
        // 关闭页面
        finishActivity();
    }

    private void updateTheme() {
        // --- 字体样式 ---
        LPFontUtils.getInstance().applyFont(titleText, Text_Body_Title);
        LPFontUtils.getInstance().applyFont(detailText, Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(nextButton, Text_Button);
        LPFontUtils.getInstance().applyFont(cancelText, Text_Button);

        // --- 颜色处理 ---
            if (titleText != null) titleText.setTextColor(ThemeColors.whiteBg);
            if (detailText != null) detailText.setTextColor(ThemeColors.whiteBg);
            if (titleText != null) titleText.setTextColor(ThemeColors.whiteBg);

            // icon 使用主色（primaryHighlight）
            if (iconView != null) {
                Drawable icon = ThemeUtils.getDrawableWithAlpha("setup_icon_nearby",ThemeColors.primaryHighlight);
                if (icon != null) iconView.setImageDrawable(icon);
            }

            // Next 按钮
            ColorStateList stateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
            Drawable bg = ThemeUtils.mutateDrawable(getResources().getDrawable(R.drawable.btn_background));
            if (stateList != null) bg = ThemeUtils.tintDrawable(bg, stateList);

            if (bg != null && nextButton != null) {
                bg.setBounds(0, 0, bg.getMinimumWidth(), bg.getMinimumHeight());
                nextButton.setBackground(bg);
                nextButton.setTextColor(ThemeColors.whiteDivider);
            }

            // cancel 按钮
            if (cancelText != null) cancelText.setTextColor(ThemeColors.primaryHighlight);
    }

    /**
     * Below Android 12 the method does nothing, since these Bluetooth permissions only exist from
     * that version, and the button has no effect.
     */
    public void requestNearbyPermissions() {
        if (getActivity() == null) return;

        if (SdkVersionUtils.INSTANCE.isAndroid12OrHigher()) {
            // A true rationale means an earlier refusal; rather than prompting again, the settings
            // guide page replaces this one.
            if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                replaceFragment(new NearBySettingFragment(), false);
            } else {
                // 权限申请逻辑
                if (!isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT) ||
                        !isPermissionGranted(Manifest.permission.BLUETOOTH_SCAN)) {

                    // Request code 2 is not checked on return; onRequestPermissionsResult matches
                    // results by permission name.
                    requestPermissions(
                            new String[]{
                                    Manifest.permission.BLUETOOTH_CONNECT,
                                    Manifest.permission.BLUETOOTH_SCAN
                            }, 2);
                } else {
                    // Both permissions are already granted, so this step is complete and the flow
                    // ends.
                    getActivity().finish();
                }
            }
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby, null);

        iconView = view.findViewById(R.id.img_storage);
        titleText = view.findViewById(R.id.tv_storage);
        detailText = view.findViewById(R.id.tv_storage_detail);
        nextButton = view.findViewById(R.id.btn_next);

        cancelText = view.findViewById(R.id.tv_cancel);
        //隐藏取消按钮
        cancelText.setVisibility(View.GONE);

        // Texts are set only for views that were found; the listener calls below assume every view
        // exists.
        if (titleText != null) titleText.setText(ThemeUtils.getLocalizedText("newadddevice_Allow_nearby_devices_access"));
        if (detailText != null) {
            String wordsRemovedSpaces = WAApplication.sInstance.getShortPackageName().replaceAll(" ", "");
            detailText.setText(ThemeUtils.getLocalizedText("newadddevice_Nearby_devices_access_is_needed_to_look_for_the_WiiM_device_and_setup_your_WiiM_Home_"));
        }
        if (nextButton != null) nextButton.setText(ThemeUtils.getLocalizedText("devicelist_OK"));
        if (cancelText != null) cancelText.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));

        // 主题处理
        updateTheme();
        setPageBackground(view);

        // 按钮点击事件
        nextButton.setOnClickListener(this::onNextClick);
        cancelText.setOnClickListener(this::onCancelClick);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (getActivity() == null) return;
        // permissions and grantResults share indices, so each name is read with the result at the
        // same position.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int result = grantResults[i];

            // Only the connect result drives the flow: a connect grant finishes the activity even
            // when scan was refused in the same batch.
            if (Manifest.permission.BLUETOOTH_CONNECT.equals(permission)) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    Logger.e("Location", "NearByFragment:onRequestPermissionsResult: BLUETOOTH_SCAN authorized");
                    getActivity().finish();
                } else {
                    // 用户拒绝权限，检查是否需要显示引导页面
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                        // 用户选择"不再询问"后，显示引导页面
                        replaceFragment(new NearBySettingFragment(), false);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
