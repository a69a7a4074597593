/*
 * Asks at runtime, in one system prompt, for whichever of the storage, location and nearby-devices
 * permissions are still missing, and closes the host activity once the user answers. The host sets
 * mode before the view is built. onCreateView reads mode to choose which permission rows to show,
 * then fills in the texts and applies styling through updateTheme. The next button calls
 * requestNextPermissions, which checks each permission again and requests only the missing ones
 * under request code 3. onRequestPermissionsResult then finishes the activity whatever the answer,
 * unless the fragment is detached or the result lists no permissions.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.skin.font.LPFontUtils;
import com.skin.font.LPFontUtils.LP_Enum_Text_Type;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;

import logging.Logger;

public class PermissionFragment extends BasePermissionFragment {

    /**
     * Views found in onCreateView. The three row layouts are used without null checks in the mode
     * switch, so the layout must define them.
     */
    private Button nextButton;
    private ImageView locationIcon;
    private ImageView storageIcon;
    private ImageView nearbyIcon;
    private LinearLayout nearbyLayout;
    private LinearLayout locationLayout;
    private LinearLayout storageLayout;
    private TextView locationText;
    private TextView nearbyText;
    private TextView storageText;
    private TextView titleText;
    /**
     * Chooses which rows are visible: 1 hides storage, 2 hides location, 3 shows all three, and
     * any other value hides nearby. It is kept only in this field, so a fragment rebuilt through
     * the empty constructor starts at 0.
     */
    private int mode = 0;

    public PermissionFragment() {
    }

    /**
     * Closes the host activity, or does nothing if the fragment is detached.
     */
    private void finishActivity2() {
        if (getActivity() == null) return;
        getActivity().finish();
    }

    private void onNextClick(View view) {
        requestNextPermissions();
    }

    /**
     * Has effect only when called before onCreateView, which is the only place that reads mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Chooses the request from which of storage, location and BLUETOOTH_CONNECT are granted,
     * checked afresh on each tap. The answer comes back to onRequestPermissionsResult with request
     * code 3.
     */
    private void requestNextPermissions() {
        if (SdkVersionUtils.ConnectionState.isNearbyPermissionRequired()) {
            if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) && !isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
                // BLUETOOTH_SCAN is requested alongside BLUETOOTH_CONNECT whenever connect is
                // missing, but only the connect result is acted on later.
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                requestPermissions(permissions, 3);
            } else if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT) && !isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, 3);
            } else if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT) && !isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                requestPermissions(permissions, 3);
            } else if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT) && isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                requestPermissions(permissions, 3);
            } else if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT) && isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                requestPermissions(permissions, 3);
            } else if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT) && isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                String[] permissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                requestPermissions(permissions, 3);
            } else if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT) && isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, 3);
            } else {
                getActivity().finish();
            }
        } else {
            // Without the nearby requirement, only storage and location are checked. For example,
            // storage granted and location denied asks for location alone.
            if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                Logger.e("Location", "PermissionFragment:next:checkSelfPermission1: notDetermined");
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, 3);
            } else if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                Logger.e("Location", "PermissionFragment:next:checkSelfPermission2: notDetermined");
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                requestPermissions(permissions, 3);
            } else if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, 3);
            } else {
                // Both are granted, so there is nothing to ask and the activity closes.
                getActivity().finish();
            }
        }
    }

    /**
     * Styles the views assigned in onCreateView. Unlike the title, location and storage texts, the
     * nearby text gets no font or colour here.
     */
    private void updateTheme() {
        LPFontUtils.getInstance().applyFont(this.titleText, LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyFont(this.locationText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(this.storageText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(this.nextButton, LP_Enum_Text_Type.Text_Button);

        if (this.titleText != null) {
            this.titleText.setTextColor(ThemeColors.whiteBg);
        }
        if (this.locationText != null) {
            this.locationText.setTextColor(ThemeColors.whiteBg);
        }
        if (this.storageText != null) {
            this.storageText.setTextColor(ThemeColors.whiteBg);
        }


        if (locationIcon != null) {
            // Each icon is fetched by name and coloured with the highlight colour. A null drawable
            // leaves the layout's image in place.
            Drawable iconDrawable = ThemeUtils.getDrawableWithAlpha("setup_icon_location_s", ThemeColors.primaryHighlight);
            if (iconDrawable != null) {
                locationIcon.setImageDrawable(iconDrawable);
            }
        }
        if (storageIcon != null) {
            Drawable iconDrawable = ThemeUtils.getDrawableWithAlpha("setup_icon_storage_s", ThemeColors.primaryHighlight);
            if (iconDrawable != null) {
                storageIcon.setImageDrawable(iconDrawable);
            }
        }
        if (nearbyIcon != null) {
            Drawable iconDrawable = ThemeUtils.getDrawableWithAlpha("setup_icon_nearby_s", ThemeColors.primaryHighlight);
            if (iconDrawable != null) {
                nearbyIcon.setImageDrawable(iconDrawable);
            }
        }


        // Create theme-aware ColorStateList for button
        ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);

        // Use btn_background as base and tint it with theme color
        android.graphics.drawable.Drawable baseDrawable = getResources().getDrawable(R.drawable.btn_background);
        android.graphics.drawable.Drawable buttonDrawable = ThemeUtils.mutateDrawable(baseDrawable);
        // If no colour list is created, the button gets the untinted drawable returned by
        // mutateDrawable.
        if (colorList != null) {
            buttonDrawable = ThemeUtils.tintDrawable(buttonDrawable, colorList);
        }

        if (buttonDrawable != null && this.nextButton != null) {
            // Bounds are set to the drawable's minimum size before it becomes the button
            // background.
            buttonDrawable.setBounds(0, 0, buttonDrawable.getMinimumWidth(), buttonDrawable.getMinimumHeight());
            this.nextButton.setBackground(buttonDrawable);
            this.nextButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewPrent, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_permission, null);

        this.titleText = view.findViewById(R.id.tv_hint_title);
        locationText = view.findViewById(R.id.tv_location);
        storageText = view.findViewById(R.id.tv_storage);
        nearbyText = view.findViewById(R.id.tv_nearby);
        nextButton = view.findViewById(R.id.btn_next);

        locationIcon = view.findViewById(R.id.img_location);
        storageIcon = view.findViewById(R.id.img_storage);
        nearbyIcon = view.findViewById(R.id.img_nearby);

        nearbyLayout = view.findViewById(R.id.rl_nearby);
        storageLayout = view.findViewById(R.id.rl_storage);
        locationLayout = view.findViewById(R.id.rl_location);
        
        // Hide the row of the permission that the mode marks as already granted
        switch (mode) {
            // Mode 1 is what the host passes when storage is already granted but location and
            // nearby are not.
            case 1:
                nearbyLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
                storageLayout.setVisibility(View.GONE);

                break;
            case 2:
                nearbyLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.GONE);
                storageLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                nearbyLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
                storageLayout.setVisibility(View.VISIBLE);
                break;
            default:
                // The default covers mode 0 and any unknown value, and hides the nearby row. The
                // host also relies on this default when nearby is not required at all.
                nearbyLayout.setVisibility(View.GONE);
                locationLayout.setVisibility(View.VISIBLE);
                storageLayout.setVisibility(View.VISIBLE);
                break;
        }
        if (titleText != null) {
            titleText.setText(ThemeUtils.getLocalizedText("newadddevice_Allow_this_app_to_access"));
        }
        if (locationText != null) {
            String str = ThemeUtils.getLocalizedText("newadddevice_Location__This_is_for_setup_only__We_won_t_collect_your_actual_location_using_GPS_");
            locationText.setText(str);
        }
        if (storageText != null) {
            String localizedText = ThemeUtils.getLocalizedText("newadddevice_Storage__This_is_to_playback_music_files_stored_in_your_smartphone__");
            storageText.setText(localizedText);
        }
        if (nearbyText != null) {
            String appName = WAApplication.sInstance.getShortPackageName().replaceAll(" ", "");
            String localizedText = ThemeUtils.getLocalizedText("Nearby devices: This is needed to look for the WiiM device and setup your WiiM Home.");
            nearbyText.setText(localizedText);
        }
        if (nextButton != null) {
            String localizedText = ThemeUtils.getLocalizedText("adddevice_Next");
            nextButton.setText(localizedText);
        }

        // Styling runs after the texts are set. The listener is attached last, and nextButton must
        // exist because this call is not guarded.
        updateTheme();
        applyLayout(view);

        nextButton.setOnClickListener(this::onNextClick);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the fragment is detached, the result is dropped and the activity stays open.
        if (getActivity() == null) return;

        // An empty result, which the platform delivers when the request is interrupted, returns
        // without finishing, so the screen stays for another tap.
        if (permissions == null || permissions.length <= 0)
            return;

        // Results are checked in order, and the first denied location, nearby-connect or storage
        // entry closes the activity at once. Other entries, such as BLUETOOTH_SCAN or
        // ACCESS_COARSE_LOCATION, are only logged. For example, with location granted and storage
        // denied, the loop logs once for location, then finishes at the storage entry.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)) {//Location 权限被拒不可用
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Logger.e("Location", "PermissionFragment:onRequestPermissionsResult: ACCESS_FINE_LOCATION denied");
                    finishActivity2();
                    return;
                }
            }
            if ("android.permission.BLUETOOTH_CONNECT".equals(permission)) {//nearby Bluetooth 权限被拒不可用
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Logger.e("Location", "PermissionFragment:onRequestPermissionsResult: BLUETOOTH_CONNECT denied");
                    finishActivity2();
                    return;
                }
            }
            if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {//外部存储 权限被拒不可用
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    getActivity().finish();
                    return;
                }
            }
            Logger.e("Location", "PermissionFragment:onRequestPermissionsResult: authorized");
        }
        // All permissions granted, finish activity
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static class EmptyHolder {
    }

}
