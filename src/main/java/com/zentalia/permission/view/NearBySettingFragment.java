/*
 * Shows one screen that asks the user to turn on the nearby-devices permission by hand in the
 * system app settings, and closes the host activity once BLUETOOTH_CONNECT is granted.
 * onCreateView inflates the layout, fills in the texts, styles them through updateTheme and wires
 * the button to openAppSettings. The grant is checked in two places. On a tap, a permission that
 * is already granted finishes the activity instead of leaving it. In onResume, the check closes
 * the screen when the user comes back from settings after granting. The cancel row is hidden,
 * although it still gets a label, a colour and a click handler.
 */
package com.zentalia.permission.view;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.skin.font.LPFontUtils;
import com.skin.font.LPFontUtils.LP_Enum_Text_Type;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class NearBySettingFragment extends BasePermissionFragment {

    /**
     * View references found in onCreateView. Any of them may be null if the layout lacks the id,
     * which is why most uses below are guarded.
     */
    private Button settingsButton;
    private ImageView storageIcon;
    private TextView cancelText;
    private TextView detailText;
    private TextView settingsText;
    private TextView titleText;

    public NearBySettingFragment() {
    }

    /**
     * Either closes the activity or opens this package's application-details page in system
     * settings, depending on whether BLUETOOTH_CONNECT is already granted. If the fragment is
     * detached, it returns without doing anything.
     */
    public void openAppSettings() {
        if (getActivity() == null) return;
        boolean permissionGranted = isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT);
        if (permissionGranted) {
            getActivity().finish();
        } else {
            Intent intent = new Intent();
            // NEW_TASK starts the settings page in its own task. When the user comes back,
            // onResume runs the grant check again.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package: URI, built from this app's package name, selects which app's details
            // page settings opens.
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewPrent, Bundle bundle) {
        String appName;
        // Reuses the storage-settings layout, so the ids named after storage hold the
        // nearby-devices content here.
        View view = inflater.inflate(R.layout.fragment_storage_settings, null);
        storageIcon = view.findViewById(R.id.img_storage);
        titleText = (TextView) view.findViewById(R.id.tv_storage);
        detailText = view.findViewById(R.id.tv_storage_detail);
        settingsText = view.findViewById(R.id.tv_storage_settings);
        settingsButton = (Button) view.findViewById(R.id.btn_setting);
        cancelText = view.findViewById(R.id.tv_cancel);
        // The cancel row is hidden, which leaves the settings button as the only action on screen.
        cancelText.setVisibility(View.GONE);
        // appName holds a localized label, not the app's name. It becomes the button text and is
        // also put into the instructions below.
        appName = ThemeUtils.getLocalizedText("newadddevice_Device_setup");
        if (titleText != null) {
            titleText.setText(ThemeUtils.getLocalizedText("newadddevice_Allow_nearby_devices_access"));
        }
        if (detailText != null) {
            WAApplication.sInstance.getShortPackageName().replaceAll(" ", "");
            String tips = ThemeUtils.getLocalizedText("newadddevice_Nearby_devices_access_is_needed_to_look_for_the_WiiM_device_and_setup_your_WiiM_Home_");
            detailText.setText(tips);
        }
        if (settingsText != null) {
            // The %s placeholder is filled with the same label the button shows, so the steps name
            // the button the user actually sees.
            String tips2 = String.format(ThemeUtils.getLocalizedText("1.Tap \"%s\" and choose \"Permissions\"\r\n2.Turn on \"Nearby devices\"\r\n3.Return to the This app"), appName);
            settingsText.setText(tips2);
            // The instructions are shown so the user can follow the steps in settings.
            settingsText.setVisibility(View.VISIBLE);
        }

        if (settingsButton != null) {
            settingsButton.setText(appName);
        }
        if (cancelText != null) {
            cancelText.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));
        }

        // Styling runs after the texts are set and before applyLayout receives the view. The click
        // listeners are attached last.
        updateTheme();
        applyLayout(view);

        // Unlike the steps above, these two calls are not null-guarded, so the layout must contain
        // both ids.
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
        if (getActivity() == null)
            return;
        // Runs on every return to this screen, including the return from the settings page opened
        // by openAppSettings, so granting there closes the activity without another tap.
        boolean granted = isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT);
        if (granted) {
            getActivity().finish();
        }
    }

    private void onSettingsClick(View view) {
        openAppSettings();
    }

    private void onCancelClick(View view) {
        finishActivity();
    }

    /**
     * Applies fonts, text colours, the nearby icon and a tinted button background to the views
     * found in onCreateView, so it must run after they are assigned.
     */
    private void updateTheme() {
        LPFontUtils.getInstance().applyFont(this.titleText, LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyFont(this.detailText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(this.settingsText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(this.settingsButton, LP_Enum_Text_Type.Text_Button);
        LPFontUtils.getInstance().applyFont(this.cancelText, LP_Enum_Text_Type.Text_Button);

        if (this.titleText != null) {
            this.titleText.setTextColor(ThemeColors.whiteBg);
        }
        if (this.detailText != null) {
            this.detailText.setTextColor(ThemeColors.whiteBg);
        }
        if (this.settingsText != null) {
            this.settingsText.setTextColor(ThemeColors.whiteBg);
        }
        if (this.titleText != null) {
            this.titleText.setTextColor(ThemeColors.whiteBg);
        }

        if (storageIcon != null) {
            // The icon drawable is looked up by name and coloured with the highlight colour. A
            // null result leaves the layout's own image in place.
            Drawable iconDrawable = ThemeUtils.getDrawableWithAlpha("setup_icon_nearby", ThemeColors.primaryHighlight);
            if (iconDrawable != null) {
                storageIcon.setImageDrawable(iconDrawable);
            }
        }

        // Create theme-aware ColorStateList for button
        ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        
        // Use btn_background as base and tint it with theme color
        android.graphics.drawable.Drawable baseDrawable = getResources().getDrawable(R.drawable.btn_background);
        // If createPressedColorList returns null, the button keeps the untinted result of
        // mutateDrawable.
        android.graphics.drawable.Drawable buttonDrawable = ThemeUtils.mutateDrawable(baseDrawable);
        if (colorList != null) {
            buttonDrawable = ThemeUtils.tintDrawable(buttonDrawable, colorList);
        }
        
        if (buttonDrawable != null && this.settingsButton != null) {
            // Bounds are set to the drawable's minimum size before it becomes the button
            // background.
            buttonDrawable.setBounds(0, 0, buttonDrawable.getMinimumWidth(), buttonDrawable.getMinimumHeight());
            this.settingsButton.setBackground(buttonDrawable);
            this.settingsButton.setTextColor(ThemeColors.whiteDivider);
        }

        if (cancelText != null) {
            cancelText.setTextColor(ThemeColors.primaryHighlight);
        }
    }
}
