/*
 * Shows an Alexa privacy page that tells the user the microphone can be disabled. It names the
 * device from dataInfo and offers a Next button and a settings icon. onCreateView inflates the
 * layout once, then calls initView, bindSlots and initUtils in that order on every call, so views
 * are found before listeners are attached and before theming. One shared click listener sends Next
 * to the Alexa option fragment and sends the settings icon to AlexaSettingsActivity. initUtils
 * also replaces the three still images with an animated GIF when a matching drawable exists.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import ui.ViewUtils;

public class FragAlexaDisableMicorphone extends FragAmazonBase {
    private View rootView = null;
    private Resources resources = null;
    private TextView privacyTextView = null;
    private Button nextButton;
    private TextView deviceNameView;
    private ImageView settingsView;
    private Handler handler = new Handler();
    /**
     * Read by initView for the device name and by both click branches, so it needs to be assigned
     * before the view is created and clicked.
     */
    DataInfo dataInfo = null;
    private boolean fromEzlink = false;
    ImageView imageOne = null, imageThree = null, imageTwo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = WAApplication.sInstance.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is kept across calls, but the three init methods still run each time, so
        // views are looked up again, listeners rebound and the animation restarted.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_alexa_disable_microphone, null);
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        nextButton = rootView.findViewById(R.id.vbtn1);
        deviceNameView = rootView.findViewById(R.id.device_name);
        privacyTextView = rootView.findViewById(R.id.vtxt1);
        settingsView = rootView.findViewById(R.id.alexa_setting);

        imageOne = rootView.findViewById(R.id.vimg1);
        imageThree = rootView.findViewById(R.id.vimg3);
        imageTwo = rootView.findViewById(R.id.vimg2);

        privacyTextView.setText(ThemeUtils.getLocalizedText("alexa_We_value_your_privacy__so_you_can_disable_your_microphone_as_shown_in_the_image_above_22"));

        TextViewHelper.setButtonText(nextButton, ThemeUtils.getLocalizedText("alexa_Next"), 0);

        if (dataInfo != null && dataInfo.deviceItem != null) {
            String deviceName = dataInfo.deviceItem.Name;
            // Falls back to the SSID when the device has no usable name, for example a Name of ""
            // or only spaces.
            if (StringUtils2.isBlank(deviceName)) {
                deviceName = dataInfo.deviceItem.ssidName;
            }
            if (deviceNameView != null) {
                TextViewHelper.setText(deviceNameView, deviceName, 0);
            }

        }

        initPageView(rootView);
    }

    @Override
    public void bindSlots() {
        if (nextButton != null) {
            nextButton.setOnClickListener(clickListener);
        }
        if (settingsView != null) {
            settingsView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void initUtils() {
        ViewUtils.applyRootStyle(rootView, true);
        showAnimation();
        updateTheme();
    }

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Compares identity against the views stored by initView, so one listener can serve
            // both nextButton and settingsView.
            if (v == nextButton) {
                if (getActivity() == null) {
                    return;
                }
                // Both branches build the same option fragment with the same data; they differ
                // only in how it is shown, through the Ezlink host activity or through
                // FragmentNavigator in dataInfo.frameId.
                if (isFromEzlink()) {
                    FragAmazonAlexaOption_FraField option = new FragAmazonAlexaOption_FraField();
                    option.setDataInfo(dataInfo);
                    option.setFromEzlink(isFromEzlink());
                    ((LinkDeviceAddActivity) getActivity()).showFragment(option, false);
                } else {
                    FragAmazonAlexaOption_FraField option = new FragAmazonAlexaOption_FraField();
                    option.setDataInfo(dataInfo);
                    option.setFromEzlink(isFromEzlink());
                    FragmentNavigator.addFragment(getActivity(), dataInfo.frameId, option, false);
                }

            } else if (v == settingsView) {
                // The device is handed over through a static setter before the activity starts,
                // because the Intent carries no extras.
                AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
                startActivity(new Intent(getActivity(), AlexaSettingsActivity.class));
            }
        }
    };

    private void updateTheme() {
        privacyTextView.setTextColor(ThemeColors.whitePlain);
        Drawable nextBt = ThemeUtils.tintDrawable(ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1)), ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        // The tinted background is built every time but only applied when the flag is on; the text
        // colour below is set either way.
        if (FeatureFlags.applyButtonTint) {
            nextButton.setBackground(nextBt);
        }
        nextButton.setTextColor(ThemeColors.whiteDivider);
    }

    private void showAnimation() {
        // getIdentifier returns 0 when no drawable has that name. If alexa_anim_far is missing,
        // amazon_alexa_001 is tried; if both are 0, no GIF is shown and the still images stay
        // visible.
        int resID = WAApplication.sInstance.getResources().getIdentifier("alexa_anim_far", "drawable", WAApplication.sInstance.getPackageName());
        if (resID != 0) {
            showGif(resID);
        } else {
            resID = WAApplication.sInstance.getResources().getIdentifier("amazon_alexa_001", "drawable", WAApplication.sInstance.getPackageName());
            if (resID != 0)
                showGif(resID);
        }

    }

    private void showGif(int resID) {
        // The still images are hidden so that only the GIF view is visible in their place.
        imageOne.setVisibility(View.GONE);
        imageTwo.setVisibility(View.GONE);
        imageThree.setVisibility(View.GONE);
        GifView gif1 = (GifView) rootView.findViewById(R.id.gif);
        gif1.setVisibility(View.VISIBLE);
        gif1.setMovieResource(resID);
    }
}
