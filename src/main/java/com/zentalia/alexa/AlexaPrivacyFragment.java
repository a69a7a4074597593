/*
 * Shows the privacy screen for the device held by the hosting AlexaActivity: device name, a notice
 * about the microphone, a device animation, a link to the Amazon Alexa app and a Next button.
 * onCreateView inflates the layout once, finds the views, sets fonts and then calls
 * bindDeviceView. That method fills the texts, tints the controls, attaches the click handlers,
 * loads the animation and builds the link. Next usually advances with navigateToNext. Under debug
 * flags it can first open a rename or account login screen. fromEzlink is set by the previous
 * screen and passed on to RenameActivity.
 */
package com.zentalia.alexa;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import com.zentalia.setup.RenameActivity;
import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.ClickableSpanBuilder;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.utils.VersionUtils;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceUi;
import com.galsaza.view.pagesmsccontent.amazon.AlexaSettingsActivity;

public class AlexaPrivacyFragment extends BaseAlexaFragment {
    private TextView deviceName;
    private ImageView settingsIcon;
    private TextView privacyText;
    private TextView moreText;
    private Button nextButton;
    private ImageView alexaImage;
    private GifView alexaGif;
    /**
     * Set by AlexaOptions_Far before the fragment is shown, and read when Next opens
     * RenameActivity.
     */
    private boolean fromEzlink = false;

    private void bindDeviceView() {
        // All binding depends on the host being an AlexaActivity with a device. Otherwise the
        // texts, the Next listener, the animation and the link are all left as the layout defines
        // them.
        if (getActivity() != null && (getActivity() instanceof AlexaActivity) && ((AlexaActivity) getActivity()).getDevice() != null) {
            DeviceItem device = ((AlexaActivity) getActivity()).getDevice();
            if (deviceName != null) {
                deviceName.setText(device.getSpeakerName());
                deviceName.setTextColor(ThemeColors.whitePlain);
            }

            if (privacyText != null) {
                privacyText.setTextColor(ThemeColors.whitePlain);
                privacyText.setText(ThemeUtils.getLocalizedText("alexa_We_value_your_privacy__so_you_can_disable_your_microphone_as_shown_in_the_image_above_"));
            }

            if (nextButton != null) {
                nextButton.setText(ThemeUtils.getLocalizedText("alexa_Next"));
                Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
                drawable = ThemeUtils.mutateDrawable(drawable);
                int pressedColor = ThemeColors.accentSecondary;
                int grayColor = ThemeColors.greenMuted;
                ColorStateList colorStateList = ThemeUtils.createPressedColorList(pressedColor, grayColor);
                drawable = ThemeUtils.tintDrawable(drawable, colorStateList);
                if (FeatureFlags.customButtonBackground) {
                    nextButton.setBackground(drawable);
                }
                nextButton.setTextColor(ThemeColors.whiteDivider);
                // The lambda keeps the device that was read at bind time, so a later tap uses that
                // device even if the activity's device has changed since.
                nextButton.setOnClickListener((view) -> {
                    onNextClicked(device, view);
                });
            }

            if (settingsIcon != null) {
                int pressedColor = ThemeColors.whitePlain;
                int grayColor = ThemeColors.grayLabel;
                Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting);
                drawable = ThemeUtils.mutateDrawable(drawable);
                ColorStateList colorStateList = ThemeUtils.createPressedColorList(pressedColor, grayColor);
                drawable = ThemeUtils.tintDrawable(drawable, colorStateList);
                this.settingsIcon.setImageDrawable(drawable);
                settingsIcon.setOnClickListener(v -> onSettingsClicked(device, v));
            }

            // These run only inside the device branch, so without a device there is no animation
            // and the "more" text keeps its layout text.
            showDeviceGif(device);
            setupMoreLink();
        }
    }

    /**
     * Decides what Next does from feature flags and the device's reported status. In every path it
     * ends with navigateToNext.
     */
    private void onNextClicked(DeviceItem device, View view) {
        // When the release check is enabled and VersionUtils.checkRelease passes for the device's
        // release against the fixed threshold, the debug branch below is skipped entirely.
        if(FeatureFlags.releaseCheckEnabled && device != null && VersionUtils.checkRelease(device.devStatus.release, "20201028")) {
            navigateToNext();
            return;
        }
        // TextUtils.equals treats null as unequal to "1", so a device without an mqtt_support
        // value skips this branch.
        if(device != null && FeatureFlags.debugMode && TextUtils.equals(device.devStatus.mqtt_support,"1")) {
                // showRenamePage chooses the next screen. RenameActivity receives only the
                // fromEZLink flag, while AccountLoginActivity receives the device and fixed tag
                // extras.
                if(FeatureFlags.showRenamePage){
                    Intent intent = new Intent(getActivity(), RenameActivity.class);
                    intent.putExtra("fromEZLink", isFromEzlink());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                    intent.putExtra("IOT_CURRENT_DEVICE", device);
                    intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                    intent.putExtra("iot from calderio", true);
                    startActivity(intent);
                }
        }
            // Runs after either activity has been started, so this fragment moves on as well
            // rather than waiting for the launched screen.
            navigateToNext();

    }

    /**
     * Same hand-off as on the options screen: the static setter runs before the activity starts,
     * and the Intent carries no extras.
     */
    private void onSettingsClicked(DeviceItem device, View v) {
        AlexaSettingsActivity.setDevice(device);
        Intent intent = new Intent(getActivity(), AlexaSettingsActivity.class);
        startActivity(intent);
    }

    /**
     * The layout may leave out tv_more, and then the whole link setup is skipped.
     */
    private void setupMoreLink() {
        if (moreText == null) {
            return;
        }
        moreText.setTextColor(ThemeColors.grayLabel);

        String mainColor = HtmlUtils.colorToHex(ThemeColors.primaryColor);
        String alexaAppName_Region = ThemeUtils.getLocalizedText("alexa__Amazon_Alexa_App");
        Spanned sp;
        // A true result from the check call gives the "open the" wording; otherwise the sentence
        // says "download the".
        if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
            String str_Prefix = ThemeUtils.getLocalizedText("alexa_To_learn_more_and_access_additional");
            String str_open = ThemeUtils.getLocalizedText("alexa__features__open_the");
            String str = str_Prefix.trim() + " " + str_open.trim() + " ";
            sp = Html.fromHtml(String.format("%s %s.", str, "<font color=" + mainColor + ">" + alexaAppName_Region + "</font>"));
        } else {
            String str_Prefix = ThemeUtils.getLocalizedText("alexa_To_learn_more_and_access_additional");
            String str_download = ThemeUtils.getLocalizedText("alexa__features__download_the");
            String str = str_Prefix.trim() + " " + str_download.trim() + " ";
            sp = Html.fromHtml(String.format("%s %s.", str, "<font color=" + mainColor + ">" + alexaAppName_Region + "</font>"));
        }

        ClickableSpanBuilder sb = new ClickableSpanBuilder();
        // Only the plain text survives toString. The app name's colour and tap action come from
        // setClickableText and the listener below.
        sb.setText(sp.toString());
        sb.setClickableText(alexaAppName_Region, ThemeColors.primaryColor);
        sb.setUnderline(false);
        sb.setOnSpanClickListener(new ClickableSpanBuilder.OnSpanClickListener() {
            @Override
            public void onSpanClick() {
                if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
                    AlexaDeviceUi.openAmazonApp(getActivity(), true);
                } else {
                    AlexaDeviceUi.openAlexaStorePage(getActivity());//open store;
                }

            }
        });
        moreText.setText(sb.build());
        // A transparent highlight and LinkMovementMethod together let the span react to taps
        // without showing a coloured press box.
        moreText.setHighlightColor(0);
        moreText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Picks the first source that exists: the device-specific resource from AlexaDeviceUi, then a
     * drawable looked up by name, then a static image set as the view background.
     */
    private void showDeviceGif(DeviceItem device) {
        if (alexaGif == null) {
            return;
        }
        if (device == null) {
            return;
        }

        int resId = AlexaDeviceUi.getAlexaImageResId(device);
        if (resId != 0) {
            alexaGif.setMovieResource(resId);
        } else {
            // getIdentifier returns 0 when no drawable of that name exists in the app package,
            // which sends control to the static fallback.
            resId = WAApplication.sInstance.getResources().getIdentifier("amazon_alexa_001", "drawable", WAApplication.sInstance.getPackageName());
            if (resId != 0) {
                alexaGif.setMovieResource(resId);
            } else {
                // If this lookup also returns null, the view stays empty.
                Drawable drawable = ThemeUtils.getDrawable3("sourcemanage_alexa_success_01");
                if (drawable != null) {
                    alexaGif.setBackground(drawable);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView belongs to the base class. Because it is cached, views, fonts and device
        // binding are set up only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_alexa_privacy, null);
            deviceName = rootView.findViewById(R.id.tv_device_name);
            settingsIcon = rootView.findViewById(R.id.img_setting);
            privacyText = rootView.findViewById(R.id.tv_privacy);
            moreText = rootView.findViewById(R.id.tv_more);
            nextButton = rootView.findViewById(R.id.btn_next);
            alexaGif = rootView.findViewById(R.id.alexa_gif);
            alexaImage = rootView.findViewById(R.id.iv_alexa);

            LPFontUtils.getInstance().applyFont(deviceName, LPFontUtils.LP_Enum_Text_Type.Text_Title);
            LPFontUtils.getInstance().applyFont(privacyText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);
            LPFontUtils.getInstance().applyFont(moreText, LPFontUtils.LP_Enum_Text_Type.Text_Caption);
            LPFontUtils.getInstance().applyFont(nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button);
            // Runs after the fonts are set, and setPageBackground runs after it, both on the same
            // cached root.
            bindDeviceView();
            //background
            setPageBackground(rootView);
        }
        return rootView;
    }

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }
}
