/*
 * Shows the page the update flow switches to when an update fails with a status outside the
 * failed-page set. It shows a generic error with the device name, and a button that returns
 * control to the activity. The device must be given through setDeviceItem before the view is
 * created, because its name is read only in onCreateView.
 */
package com.zentalia.ota.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import logging.Logger;

public class OTATimeoutFragment extends BaseOTAFragment {
    private View headerView;
    private ImageView errorImage;
    private TextView errorText, errorHintText;
    private Button nextButton;
    /**
     * Only read in onCreateView. When it is null, the hint uses an empty name.
     */
    private DeviceItem deviceItem;

    private void applyStyles() {
        LPFontUtils.getInstance().applyFont(errorText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyFont(errorHintText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyFont(nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);

        headerView.setBackgroundColor(ThemeColors.darkAlt);

        // Gives the button a pressed-state colour list on top of a mutated copy of the shared
        // background. The mutation keeps the tint from reaching other users of the same drawable.
        ColorStateList cslBottom = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable drawableBottom = ThemeUtils.mutateDrawable(WAApplication.sResources.getDrawable(R.drawable.btn_background));
        if (cslBottom != null) {
            drawableBottom = ThemeUtils.tintDrawable(drawableBottom, cslBottom);
        }

        if (drawableBottom != null) {
            // Bounds are set to the drawable's minimum size before it is used as the background.
            drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
            nextButton.setBackground(drawableBottom);
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    private void onNextClicked(View v) {
        goBack();
    }

    /**
     * Leaving this page hands control to the activity through proceedInActivity, the same step a
     * successful update takes.
     */
    private void goBack() {
        proceedInActivity();
    }

    /**
     * Call this before the view is created. A later call does not change the text already shown.
     */
    public void setDeviceItem(DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ota_timeout, null);
        setHeaderTitle(view, ThemeUtils.getLocalizedText("devicelist_Device_update"));
        headerView = view.findViewById(R.id.vheader);

        errorImage = view.findViewById(R.id.img_error);
        errorText = view.findViewById(R.id.tv_error);
        errorHintText = view.findViewById(R.id.tv_error_hint);

        nextButton = view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(v -> onNextClicked(v));

        // The null checks let a layout leave out these views without a crash. applyStyles still
        // uses nextButton and the header directly.
        if (null != errorText) {
            errorText.setText(ThemeUtils.getLocalizedText("newadddevice_Unknown_error"));
        }
        if (null != errorHintText) {
            String name = "";
            if (deviceItem != null) {
                name = deviceItem.devStatus.DeviceName;
            }
            errorHintText.setText(String.format(ThemeUtils.getLocalizedText("newadddevice_An_unknown_error_has_occurred__Restart_the____and_try_again_"), name));
        }
        if (null != nextButton) {
            nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
        }

        applyStyles();
        setPageBackground(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.e("FIRMWARE-UPDATE", "ota timeout onResume.");
    }
}
