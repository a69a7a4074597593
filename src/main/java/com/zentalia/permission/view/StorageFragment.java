/*
 * Shows a themed screen asking the user to allow storage access and then closes its host activity.
 * onCreateView inflates the layout and then runs findViews, showViews, updateTheme and
 * setPageBackground in that order, because the later steps read the view fields that findViews
 * fills. The next button leads to requestStoragePermission. That method closes the activity at
 * once if the permission is already held, and otherwise asks the system for it. The system's
 * answer comes back in onRequestPermissionsResult, which closes the activity.
 */
package com.zentalia.permission.view;

import android.Manifest;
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
import com.skin.font.LPFontUtils.LP_Enum_Text_Type;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

public class StorageFragment extends BasePermissionFragment {

    private ImageView iconImage;
    private TextView titleText;
    private TextView detailText;
    private Button nextButton;
    private TextView cancelText;

    /**
     * Caches the layout's views in fields. cancelText is dereferenced without a null check, so the
     * layout must contain tv_cancel. Hiding it with GONE means its click listener cannot fire
     * while it stays hidden.
     */
    private void findViews(View view) {

        iconImage = (ImageView) view.findViewById(R.id.img_storage);
        titleText = (TextView) view.findViewById(R.id.tv_storage);
        detailText = view.findViewById(R.id.tv_storage_detail);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        cancelText = view.findViewById(R.id.tv_cancel);
        cancelText.setVisibility(View.GONE);

    }

    /**
     * Every visible string comes from ThemeUtils.getLocalizedText by key. Each null check lets a
     * layout that lacks one of these views skip it instead of crashing.
     */
    private void showViews() {
        if (titleText != null)
            titleText.setText(
                    ThemeUtils.getLocalizedText("newAdddevice_Allow_storage_access"));
        if (detailText != null)
            detailText.setText(
                    ThemeUtils.getLocalizedText(
                            "newadddevice_Storage__This_is_to_playback_music_files_stored_in_your_smartphone__"));
        if (nextButton != null)
            nextButton.setText(ThemeUtils.getLocalizedText("devicelist_OK"));
        if (cancelText != null)
            cancelText.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));
    }

    private void onNextClick(View v) {
        requestStoragePermission();
    }

    /**
     * finishActivity is inherited from BasePermissionFragment.
     */
    private void onCancelClick(View v) {
        finishActivity();
    }

    /**
     * Applies fonts, text colors, the icon tint and a tinted button background. The font calls
     * come before the null checks and receive the fields as they are, even when null.
     */
    private void updateTheme() {
        // Apply text styles
        LPFontUtils.getInstance().setTextFont(titleText, LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().setTextFont(detailText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().setTextFont(nextButton, LP_Enum_Text_Type.Text_Button);
        LPFontUtils.getInstance().setTextFont(cancelText, LP_Enum_Text_Type.Text_Button);

        if (titleText != null) {
            titleText.setTextColor(ThemeColors.whiteBg);
        }
        if (detailText != null) {
            detailText.setTextColor(ThemeColors.whiteBg);
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeColors.whiteBg);
        }

        if (iconImage != null)
        {
            // Apply primaryHighlight theme to storage icon
            Drawable tintedIcon = ThemeUtils.getDrawableWithAlpha("setup_icon_storage", ThemeColors.primaryHighlight);
            // If no drawable comes back, the icon keeps the image set by the layout.
            if (tintedIcon != null) iconImage.setImageDrawable(tintedIcon);

        }

        // Create the color state list
        ColorStateList csl = ThemeUtils.createSelectedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);

        // Load the button background and mutate it
        Drawable originDrawable = getResources().getDrawable(R.drawable.btn_background);
        // Tinting happens only after mutateDrawable. A drawable taken straight from getDrawable
        // shares its constant state with other instances of the same resource, so tinting it
        // directly could recolor them as well.
        originDrawable = ThemeUtils.mutateDrawable(originDrawable);

        // Apply the tint
        if (csl != null) {
            // When no color list is created, the button keeps the background's untinted colors.
            originDrawable = ThemeUtils.tintDrawable(originDrawable, csl);
        }

        // Apply to button
        if (originDrawable != null && nextButton != null) {
            // Sizes the background to its minimum width and height before it is set on the button.
            originDrawable.setBounds(0, 0, originDrawable.getMinimumWidth(), originDrawable.getMinimumHeight());
            nextButton.setBackground(originDrawable);
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }
if (cancelText != null) {
    cancelText.setTextColor(ThemeColors.primaryHighlight);
}

    }

    /**
     * Returns without doing anything when the fragment is detached, since getActivity() is needed
     * for both branches. The permission request passes code 2, and onRequestPermissionsResult does
     * not check that code.
     */
    public void requestStoragePermission() {

        if (getActivity() == null) {
            return;
        }

        if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getActivity().finish();
        } else {
            String[] permissionsArray = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
            this.requestPermissions( permissionsArray,
                    2 );
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // findViews must run first, because showViews and updateTheme read the fields it assigns.
        View view = inflater.inflate( R.layout.fragment_storage, null );
        findViews(view);
        showViews();
        updateTheme();
        setPageBackground(view);

        // Set up click listeners
        nextButton.setOnClickListener(v -> onNextClick(v));
        cancelText.setOnClickListener(v -> onCancelClick(v));

        return view;
    }

    /**
     * The permissions and grantResults arrays are read in parallel by index. The activity is
     * finished as soon as WRITE_EXTERNAL_STORAGE appears in the results, whatever its grant result
     * is. For the single-entry request above, finish runs once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (getActivity() == null) {
            return;
        }

        for (int i = 0; i < permissions.length; i++) {

            String permission = permissions[i];
            int grantResult = grantResults[i];

            if (!Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                continue;
            } else {
                getActivity().finish();
            }
        }
    }
}
