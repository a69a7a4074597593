/*
 * Shows instructions for turning on storage access in the system's app settings, for the case
 * where the permission has to be changed there. onCreateView builds the screen through findViews,
 * showViews, updateTheme and setPageBackground in that order. The settings button runs
 * requestStoragePermission, which either closes the host activity when access is already granted
 * or opens this app's details page in system settings. Because that page is a separate activity,
 * the grant is noticed only later. onResume and onPause both re-check the permission and finish
 * the host activity once it is held.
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

import app.settings.ThemeColors;

import com.skin.font.LPFontUtils;
import com.skin.font.LPFontUtils.LP_Enum_Text_Type;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

public class StorageSettingFragment extends BasePermissionFragment {

    private ImageView iconImage;
    private TextView titleText;
    private TextView detailText;
    private TextView settingsText;
    private Button settingsButton;
    private TextView cancelText;

    /**
     * Same binding as the plain storage screen, plus the instruction text and settings button.
     * tv_cancel must exist, because it is hidden without a null check.
     */
    private void findViews(View view) {

        iconImage = (ImageView) view.findViewById(R.id.img_storage);
        titleText = (TextView) view.findViewById(R.id.tv_storage);
        detailText = view.findViewById(R.id.tv_storage_detail);
        settingsText = (TextView) view.findViewById(R.id.tv_storage_settings);
        settingsButton = (Button) view.findViewById(R.id.btn_setting);
        cancelText = view.findViewById(R.id.tv_cancel);
        cancelText.setVisibility(View.GONE);
    }

    /**
     * The "Device setup" text is looked up once and used twice: as the button label and as the %s
     * argument of the instructions. For example, if it resolves to "Settings", step one reads Tap
     * "Settings" and choose "Permissions". A translation with more format specifiers than the
     * single argument makes String.format throw.
     */
    private void showViews() {
        String setting = ThemeUtils.getLocalizedText("newadddevice_Device_setup");
        if (titleText != null)
            titleText.setText(ThemeUtils.getLocalizedText("newAdddevice_Allow_storage_access"));
        if (detailText != null)
            detailText.setText(
                    ThemeUtils.getLocalizedText(
                            "newadddevice_Storage__This_is_to_playback_music_files_stored_in_your_smartphone__"));
        if (settingsText != null)
            settingsText.setText(String.format(
                    ThemeUtils.getLocalizedText("1.Tap \"%s\" and choose \"Permissions\"\r\n2.Turn on \"Storage\"\r\n3.Return to the This app"),
                    setting));
        if (settingsButton != null) settingsButton.setText(setting);
        if (cancelText != null)
            cancelText.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));
    }

    private void onSettingsClick(View v) {
        requestStoragePermission();
    }

    private void onCancelClick(View v) {
        finishActivity();
    }

    /**
     * Styled the same way as the plain storage screen. The instruction text gets the body font and
     * the same white text color as the detail text.
     */
    private void updateTheme() {
        // Apply text styles
        LPFontUtils.getInstance().setTextFont(titleText, LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().setTextFont(detailText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().setTextFont(settingsText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().setTextFont(settingsButton, LP_Enum_Text_Type.Text_Button);
        LPFontUtils.getInstance().setTextFont(cancelText, LP_Enum_Text_Type.Text_Button);

        if (titleText != null) {
            titleText.setTextColor(ThemeColors.whiteBg);
        }
        if (detailText != null) {
            detailText.setTextColor(ThemeColors.whiteBg);
        }
        if (settingsText != null) {
            settingsText.setTextColor(ThemeColors.whiteBg);
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeColors.whiteBg);
        }

        if (iconImage != null) {
            // Apply primaryHighlight theme to storage icon
            Drawable tintedIcon =
                    ThemeUtils.getDrawableWithAlpha("setup_icon_storage", ThemeColors.primaryHighlight);
            if (tintedIcon != null) iconImage.setImageDrawable(tintedIcon);
        }

        // Create the color state list
        ColorStateList csl =
                ThemeUtils.createSelectedColorList(
                        ThemeColors.accentSecondary, ThemeColors.greenMuted);

        // Load the button background and mutate it
        Drawable originDrawable = getResources().getDrawable(R.drawable.btn_background);
        // mutateDrawable is called before tinting so the tint stays on this instance rather than
        // on the shared resource state.
        originDrawable =
                ThemeUtils.mutateDrawable(
                        originDrawable);

        // Apply the tint
        if (csl != null) {
            originDrawable = ThemeUtils.tintDrawable(originDrawable, csl);
        }

        // Apply to button
        if (originDrawable != null && settingsButton != null) {
            // The background is sized to its minimum dimensions and then given to the settings
            // button, along with that button's text color.
            originDrawable.setBounds(
                    0, 0, originDrawable.getMinimumWidth(), originDrawable.getMinimumHeight());
            settingsButton.setBackground(originDrawable);
            settingsButton.setTextColor(ThemeColors.whiteDivider);
        }
        if (cancelText != null) {
            cancelText.setTextColor(ThemeColors.primaryHighlight);
        }
    }

    /**
     * Does not ask for the runtime permission itself. Instead it opens the system details page for
     * this package and leaves detecting the grant to onResume.
     */
    public void requestStoragePermission() {

        if (getActivity() == null) return;

        if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getActivity().finish();
        } else {
            Intent intent = new Intent();
            // The new-task flag starts the settings page in its own task instead of this
            // activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a URI of the form package:<this app's package name>, which the app details
            // settings action uses to pick the app to show.
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        }
    }

    /**
     * Resuming after the user returns from the settings page is where a newly granted permission
     * is seen. The activity is then closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) return;

        if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getActivity().finish();
            return;
        }
    }

    /**
     * Runs the same check when the screen is left, so an already granted permission also closes
     * the activity at this point.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() == null) return;

        if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getActivity().finish();
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters here, because showViews and updateTheme depend on the fields that
        // findViews sets.
        View view = inflater.inflate( R.layout.fragment_storage_settings, null );
        findViews(view);
        showViews();
        updateTheme();
        setPageBackground(view);

        // Set up click listeners
        settingsButton.setOnClickListener(v -> onSettingsClick(v));
        cancelText.setOnClickListener(v -> onCancelClick(v));

        return view;
    }
}
