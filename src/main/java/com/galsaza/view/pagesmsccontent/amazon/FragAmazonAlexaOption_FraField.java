/*
 * Shows one screen of an Alexa setup flow. It fills in the device name and a privacy note, adds a
 * "learn more" sentence whose link opens the Amazon app or its store page, shows a GIF or device
 * icons, themes the Next button, and routes Next by setup path, connectivity, feature flags and
 * host activity. onCreateView runs initView, bindSlots and initUtils in that order, so setDataInfo
 * and setFromEzlink must be called before the view is created. The three animation listeners keep
 * image animations looping, and one of them also swaps the first image between a blue and a red
 * drawable.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.ClickableTextBuilder;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.utils.VersionUtils;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FabriqDevSettingActivity;

import ui.ViewUtils;

public class FragAmazonAlexaOption_FraField extends FragAmazonBase {
    private Button nextButton;
    private ImageView settingsView;
    /**
     * Filled in onCreate from the application's resources, not from the hosting activity's.
     */
    private Resources resources = null;
    private TextView learnMoreView = null;
    private TextView privacyTextView = null;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, normally
     * the main thread, so the delayed icon swap runs there.
     */
    private Handler handler = new Handler();

    /**
     * Chooses whether the swapped drawable goes in as image source or as background; nothing shown
     * sets it true.
     */
    private boolean useImageSrc = false;
    /**
     * Set through setDataInfo; while it is null, the device name, the images and the Next routing
     * that needs deviceItem are skipped.
     */
    DataInfo dataInfo = null;
    private boolean fromEzlink = false;

    Animation yLoopAnimation = null;
    Animation spareAnimation = null;
    Animation xBlinkAnimation = null;
    /**
     * Flips after each successful swap, so the first swap shows the blue drawable, the next one
     * red, and so on.
     */
    boolean showBlueIcon = true;
    ImageView firstImage = null, thirdImage = null;
    ImageView secondImage = null;

    /**
     * When the third image finishes blinking, the blink restarts on it at once, and 500 ms later
     * the first image swaps colour, so the swap repeats once per blink cycle.
     */
    private Animation.AnimationListener blinkListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            thirdImage.startAnimation(xBlinkAnimation);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Drawable bg = null;
                    if (showBlueIcon) {
                        bg = ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "sourcemanage_alexa_success_01_blue");
                    } else {
                        bg = ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "sourcemanage_alexa_success_01_red");
                    }
                    if (bg != null) {
                        if (useImageSrc) {
                            firstImage.setImageDrawable(bg);
                        } else {
                            firstImage.setBackgroundDrawable(bg);
                        }
                        // Toggled only when a drawable was found, so a missing drawable makes the
                        // next cycle retry the same colour.
                        showBlueIcon = !showBlueIcon;
                    }
                }
            }, 500);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }


    };

    /**
     * Restarting yLoopAnimation from its own end event keeps the second image looping for as long
     * as that animation carries this listener.
     */
    private Animation.AnimationListener imageLoopListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            secondImage.startAnimation(yLoopAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }


    };
    /**
     * Does the same as imageLoopListener: when yLoopAnimation ends, it restarts on the second
     * image.
     */
    private Animation.AnimationListener secondImageLoopListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            secondImage.startAnimation(yLoopAnimation);
        }
    };

    /**
     * Inflated once and kept, so a recreated view reuses this tree while the init steps below run
     * again on each onCreateView.
     */
    private View rootView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = WAApplication.sInstance.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // With a null parent the root gets no layout params from the container and is not
            // attached here; the fragment framework attaches the returned view.
            rootView = inflater.inflate(R.layout.frag_amazon_alexa_option_far_field, null);
        }
        // initView must run first, because bindSlots and updateTheme use the button, text and
        // image fields it looks up.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        nextButton = (Button) rootView.findViewById(R.id.vbtn1);
        deviceNameView = (TextView) rootView.findViewById(R.id.device_name);
        learnMoreView = (TextView) rootView.findViewById(R.id.tv_learnMore);
        privacyTextView = (TextView) rootView.findViewById(R.id.vtxt1);
        settingsView = (ImageView) rootView.findViewById(R.id.alexa_setting);
        firstImage = (ImageView) rootView.findViewById(R.id.vimg1);
        thirdImage = (ImageView) rootView.findViewById(R.id.vimg3);
        secondImage = (ImageView) rootView.findViewById(R.id.vimg2);

        privacyTextView.setText(ThemeUtils.getString("alexa_We_value_your_privacy__so_you_can_disable_your_microphone_as_shown_in_the_image_above_"));

        TextViewHelper.setButtonText(nextButton, ThemeUtils.getString("alexa_Next"), 0);

        // If Name is blank, the SSID is shown instead, e.g. a device with an empty name shows its
        // network name.
        if (dataInfo != null && dataInfo.deviceItem != null) {
            String deviceNameTemp = dataInfo.deviceItem.Name;
            if (StringUtils2.isBlank(deviceNameTemp)) {
                deviceNameTemp = dataInfo.deviceItem.ssidName;
            }
            if (deviceNameView != null) {
                TextViewHelper.setText(deviceNameView, deviceNameTemp, 0);
            }
        }

        initPageView(rootView);
        setupLearnMoreText();
    }

    /**
     * Last fallback from loadAnimationFrames when no GIF resource is found; it hands the device
     * and all three image views to AlexaDeviceUi.
     */
    private void applyDeviceImages() {
        if (dataInfo == null) {
            return;
        }
        AlexaDeviceUi.showSuccessIconOnly(dataInfo.deviceItem, firstImage, secondImage, thirdImage);
    }

    /**
     * Builds "head text + open/download text + link text", with only the link part clickable and
     * shown in the theme link colour.
     */
    private void setupLearnMoreText() {
        if (learnMoreView == null)
            return;

        final int barColor = ThemeColors.linkColor;
        final String barColorString = HtmlUtils.colorToHex(barColor);
        final String amazonAlexaBarColorText = ThemeUtils.getString("alexa__Amazon_Alexa_App");

        String headString = ThemeUtils.getString("alexa_To_learn_more_and_access_additional").trim();

        CharSequence barText = null;
        // Passing false only checks whether the Amazon app can be opened, which picks the "open"
        // or "download" wording; true opens it.
        if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) { // Whether Amazon App exist
            String alexaOpenClickText = ThemeUtils.getString("alexa__features__open_the").trim();
            barText = Html.fromHtml(String.format("%s %s", headString + " " + alexaOpenClickText + " ", "<font color=" + barColorString + ">" + amazonAlexaBarColorText + "</font>"));
        } else {
            String alexaDownloadClickText = ThemeUtils.getString("alexa__features__download_the").trim();
            barText = Html.fromHtml(String.format("%s %s", headString + " " + alexaDownloadClickText + " ", "<font color=" + barColorString + ">" + amazonAlexaBarColorText + "</font>"));
        }

        ClickableTextBuilder learnMoreBarBuilder = new ClickableTextBuilder();
        // toString drops the font markup made by Html.fromHtml, so the link colour comes from
        // setClickableText with barColor rather than from the HTML.
        learnMoreBarBuilder.setText(barText.toString());
        learnMoreBarBuilder.setClickableText(amazonAlexaBarColorText, barColor);
        learnMoreBarBuilder.setUnderline(false);
        learnMoreBarBuilder.setClickListener(new ClickableTextBuilder.ClickableSpanListener() {

            @Override
            public void onClick() {
                // App presence is checked again at tap time, so if the app was installed after the
                // text was built, the tap still opens it.
                if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
                    AlexaDeviceUi.openAmazonApp(getActivity(), true);
                } else {
                    AlexaDeviceUi.openAlexaStorePage(getActivity());
                }
            }
        });
        TextViewHelper.setText(learnMoreView, learnMoreBarBuilder.build(), -1);
        // The period is appended after the built link text.
        learnMoreView.append(".");
        // A transparent highlight keeps a tapped link from leaving a coloured selection
        // background.
        learnMoreView.setHighlightColor(Color.TRANSPARENT);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        learnMoreView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The first match wins: far-field GIF, then the reference GIF, then the device's own image id,
     * then the static device icons. getIdentifier returns 0 when no drawable with that name
     * exists.
     */
    private void loadAnimationFrames() {
        if (dataInfo == null) {
            return;
        }
        // Prefer a GIF drawable from resources, then fall back to the device's own image
        int far = WAApplication.sInstance.getResources().getIdentifier("alexa_anim_far", "drawable", WAApplication.sInstance.getPackageName());
        if (far != 0) {
            showGifResource(far);
            return;
        }
        int reference = WAApplication.sInstance.getResources().getIdentifier("amazon_alexa_001", "drawable", WAApplication.sInstance.getPackageName());
        if (reference != 0) {
            showGifResource(reference);
            return;
        }
        int imageRes = AlexaDeviceUi.getAlexaImageResId(dataInfo != null ? dataInfo.deviceItem : null);
        if (imageRes != 0) {
            showGifResource(imageRes);
            return;
        }

        if (dataInfo != null) {
            applyDeviceImages();
        }
    }

    /**
     * Hides the three image views so that only the GIF view shows in their place.
     */
    private void showGifResource(int resourceId) {
        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.GONE);
        thirdImage.setVisibility(View.GONE);
        GifView gifView = (GifView) rootView.findViewById(R.id.gif);
        gifView.setVisibility(View.VISIBLE);
        gifView.setMovieResource(resourceId);
    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(rootView, true);

        loadAnimationFrames();

        updateTheme();
    }

    private void updateTheme() {
        privacyTextView.setTextColor(ThemeColors.contentTextColor);
        Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        // The drawable is wrapped before tinting, and the state list applies buttonNormalColor
        // normally and buttonPressedColor while pressed.
        d = ThemeUtils.tintDrawable(ThemeUtils.wrapDrawable(d), ThemeUtils.createColorStateList(ThemeColors.buttonNormalColor, ThemeColors.buttonPressedColor));
        // The button background is replaced only when this flag is set, but the button's text
        // colour is themed either way.
        if (FeatureFlags.themedButtonBackground) {
            nextButton.setBackground(d);
        }
        nextButton.setTextColor(ThemeColors.buttonTextColor);
    }

    @Override
    public void bindSlots() {
        if (nextButton != null)
            nextButton.setOnClickListener(clickListener);
        if (settingsView != null)
            settingsView.setOnClickListener(clickListener);
    }

    /**
     * Handles both the Next button and the settings icon by comparing the clicked view with each
     * field.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == nextButton) {
                if (getActivity() == null)
                    return;
                // Setup path: offline, the activity is closed (possibly after starting the login
                // screen); online, the screen moves to network selection.
                if (isFromEzlink()) {
                    if (WAApplication.sInstance.isOffline) {
                        // The login screen is started only in debug mode, for a device reporting
                        // mqtt_support "1", with no stored IoT login; the activity finishes in
                        // every offline case.
                        if (dataInfo != null && dataInfo.deviceItem != null && FeatureFlags.debugMode && TextUtils.equals(dataInfo.deviceItem.devStatus.mqtt_support, "1")) {
                            if (StringUtils2.isBlank(IOTLocalPreference.Companion.getLoginInfo())) {
                                Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                                intent.putExtra("IOT_CURRENT_DEVICE", dataInfo.deviceItem);
                                intent.putExtra("FRAGMENT_TAG", "BEFORE LOGIN");
                                intent.putExtra("iot from calderio", isFromEzlink());
                                startActivity(intent);
                            }
                        }
                        getActivity().finish();
                    } else {
                        // The cast requires the host to be a LinkDeviceAddActivity; any other host
                        // throws ClassCastException.
                        FragDirectSwitchNetwork_Android_O networkSelect = new FragDirectSwitchNetwork_Android_O();
                        ((LinkDeviceAddActivity) getActivity()).showFragment(networkSelect, false);
                    }
                    return;
                }
                // Set when the release check below passes and the host has already been navigated
                // or finished there, so the generic navigation after the block is skipped.
                boolean closedEarly = false;
                if (FeatureFlags.iotAlexaLogin&&FeatureFlags.debugMode) {
                    // For a device release that passes checkRelease against "20201028", the host
                    // is handled here, before the login activity may be started below.
                    if (dataInfo.deviceItem != null && VersionUtils.checkRelease(dataInfo.deviceItem.devStatus.release, "20201028")) {
                        closedEarly = true;
                        if (getActivity() instanceof MusicContentPagersActivity) {
                            ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                        } else if (getActivity() instanceof FabriqDevSettingActivity) {
                            getActivity().finish();
                        } else if (getActivity() instanceof LinkDeviceAddActivity) {
                            getActivity().finish();
                        }
                    }
                    // Whatever the release check gave, a device with mqtt_support "1" opens the
                    // login screen tagged "CONNECT TO ALEXA".
                    if (dataInfo != null && dataInfo.deviceItem != null && TextUtils.equals(dataInfo.deviceItem.devStatus.mqtt_support, "1")) {
                        Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                        intent.putExtra("IOT_CURRENT_DEVICE", dataInfo.deviceItem);
                        intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                        intent.putExtra("iot from calderio", isFromEzlink());
                        startActivity(intent);
                    }
                }
                if (closedEarly) {
                    return;
                }
                // A music pager host switches to its left tab, a settings or link host is
                // finished, and any other host gets no navigation.
                if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                } else if (getActivity() instanceof FabriqDevSettingActivity) {
                    getActivity().finish();
                } else if (getActivity() instanceof LinkDeviceAddActivity) {
                    getActivity().finish();
                }
            } else if (v == settingsView) {
                // The device is handed over through a static setter before the activity starts,
                // not as an intent extra.
                AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
                Intent intent = new Intent(getActivity(), AlexaSettingsActivity.class);
                startActivity(intent);
            }
        }
    };

    private TextView deviceNameView;

    /**
     * Read on Next to pick the setup path branch, and passed to the login screen as "iot from
     * calderio".
     */
    public boolean isFromEzlink() {
        return fromEzlink;
    }

    /**
     * Must be called before the view is created, since initView and initUtils read dataInfo only
     * then.
     */
    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    /**
     * Only read when Next is clicked, so it can be set any time before that.
     */
    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }
}
