/*
 * Shows the login-failure page for the current speaker with two choices: Back returns to the main
 * Alexa view, and Skip moves on through navigateToNext on the UI thread. The layout is inflated
 * and themed once. The device name is refreshed on each resume from the hosting AlexaActivity.
 */
package com.zentalia.alexa;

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

import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

public class AlexaLoginFailedFragment extends BaseAlexaFragment {
    private TextView failedText;
    private TextView deviceNameText;
    private Button backButton;
    private Button skipButton;
    private ImageView failedImage;

    private void goBackToAlexaView() {
        // Pops the back stack down to the entry tagged "ZENTALIA_ALEXA_VIEW".
        popBackStackTo("ZENTALIA_ALEXA_VIEW");
    }

    private void onBackClicked(View v) {
        goBackToAlexaView();
    }

    private void onSkipClicked(View v) {
        skipLogin();
    }

    /**
     * Posts navigateToNext through runOnUiThread rather than calling it directly.
     */
    private void skipLogin() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                navigateToNext();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_alexa_login_failed, null);
            backButton = rootView.findViewById(R.id.btn_back);
            // The Skip button is bound to the btn_retry view. Its label is set to the Skip text
            // below, and its click skips ahead rather than starting the login again.
            skipButton = rootView.findViewById(R.id.btn_retry);
            failedText = rootView.findViewById(R.id.tv_failed);
            deviceNameText = rootView.findViewById(R.id.tv_device_name);
            failedImage = rootView.findViewById(R.id.img_failed);
            failedText.setText(ThemeUtils.getLocalizedText("alexa_Amazon_login_timeout"));
            backButton.setText(ThemeUtils.getLocalizedText("alexa_Back"));
            skipButton.setText(ThemeUtils.getLocalizedText("alexa_Skip"));
            backButton.setOnClickListener(v -> onBackClicked(v));
            skipButton.setOnClickListener(v -> onSkipClicked(v));
            failedText.setTextColor(ThemeColors.whitePlain);
            deviceNameText.setTextColor(ThemeColors.whitePlain);
            LPFontUtils.getInstance().applyFont(failedText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyFont(deviceNameText, LPFontUtils.LP_Enum_Text_Type.Text_Title);
            LPFontUtils.getInstance().applyFont(backButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
            LPFontUtils.getInstance().applyFont(skipButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
            // Back uses alexa_button1, run through mutateDrawable and tinted with a pressed-state
            // colour list built from accentSecondary and greenMuted. Either button gets a
            // background only when alexaButtonBackgrounds is on and the drawable resolved.
            Drawable drawable = ThemeUtils.tintDrawable(
                    ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1)), ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
            if (drawable != null && FeatureFlags.alexaButtonBackgrounds) {
                backButton.setBackground(drawable);
            }
            backButton.setTextColor(ThemeColors.whiteDivider);
            skipButton.setTextColor(ThemeColors.whitePlain);
            drawable = ThemeUtils.getTintedDrawable("alexa_button2", ThemeColors.accentSecondary, ThemeColors.greenMuted);
            if (drawable != null && FeatureFlags.alexaButtonBackgrounds) {
                skipButton.setBackground(drawable);
            }
            setPageBackground(rootView);
        }
        return rootView;
    }


    /**
     * The name is set here instead of in onCreateView, so it follows whichever device the activity
     * holds each time the page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof AlexaActivity) {
            DeviceItem item = ((AlexaActivity) getActivity()).getDevice();
            if (item == null) {
                return;
            }
            deviceNameText.setText(item.getSpeakerName());
        }

    }

}
