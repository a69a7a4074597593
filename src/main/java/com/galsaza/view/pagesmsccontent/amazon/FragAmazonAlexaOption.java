/*
 * Renders a page of sample voice-assistant requests for one device, with its name, a next/done
 * button, a settings icon, a learn-more line that opens or installs the companion app, and two
 * help links. onCreateView inflates one of two layouts once, chosen by FeatureFlags.micLessMode,
 * then runs initView, bindSlots and initUtils in that order on every call, so views are looked up
 * before listeners and theming touch them. setDataInfo and setFromEzlink must be called before the
 * view is created, because initView and the click handler read both values. The next button's
 * route depends on fromEzlink, the application's offline flag and the type of the host activity.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import adapt.AdaptRootHost;
import alarm.AlarmContextStore;
import alexa.AlexaManager;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.utils.ClickableTextBuilder;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import ui.ViewUtils;

public class FragAmazonAlexaOption extends FragAmazonBase implements AdaptRootHost {
    /**
     * Supplies the device whose name is shown and which is handed to the login and settings
     * screens; it stays null unless setDataInfo is called, and every use checks it except the
     * MusicContentPagersActivity branch.
     */
    DataInfo dataInfo = null;
    /**
     * True when the page is opened from the setup flow; it picks the next button's route and, in
     * mic-less mode, its label.
     */
    private boolean fromEzlink = false;
    private Resources resources = null;
    /**
     * Inflated only once and kept across onCreateView calls, so a recreated view reuses the same
     * hierarchy and its listeners are set again on it.
     */
    private View rootView = null;
    private Button nextButton;

    /**
     * The settings icon shares clickListener with nextButton, which tells the two apart by
     * identity.
     */
    private ImageView settingsButton;
    TextView learnMoreView;

    private TextView labelView;

    /**
     * Four example lines: in mic-less mode they get quoted device-targeted commands, otherwise
     * general requests with themed backgrounds on the first and third.
     */
    private TextView firstExampleView;
    private TextView secondExampleView;
    private TextView thirdExampleView;
    private TextView fourthExampleView;
    private ImageView imageView;

    /**
     * Titles, extra texts, learn-more links and card layouts below are themed only in mic-less
     * mode, and only those writes skip null checks.
     */
    private TextView titleView1;
    private TextView titleView2;
    private TextView titleView3;

    private TextView exampleTextView5;
    private TextView exampleTextView6;

    private TextView learnMoreView1;
    private TextView learnMoreView2;

    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;

    private TextView deviceNameView;

    /**
     * Builds the learn-more sentence, which offers to open the companion app when it can be opened
     * and to download it otherwise, with the app name as a tappable link in the primary color.
     */
    private void setupLearnMore() {
        String textColor = HtmlUtils.colorToHex(ThemeColors.primaryColor);

        String amazonApp = ThemeUtils.getLocalizedText("alexa__Amazon_Alexa_App");
        if (learnMoreView != null) {
            Spanned linkedText;
            // The call with false only decides which wording to show, the same test the click
            // handler repeats at tap time.
            if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
                // With a prefix P and suffix S the format gives "P S <app>."; the font tag colors
                // the name only in the Spanned, which is flattened below.
                linkedText = Html.fromHtml(String.format("%s %s.",
                        ThemeUtils.getLocalizedText("alexa_To_learn_more_and_access_additional").trim() + " "
                                + ThemeUtils.getLocalizedText("alexa__features__open_the").trim() + " ",
                        "<font color=" + textColor + ">"    // Set the color for this HTML fragment
                                + amazonApp
                                + "</font>"  // End HTML color tag
                ));
            } else {
                linkedText = Html.fromHtml(String.format("%s %s.",
                        ThemeUtils.getLocalizedText("alexa_To_learn_more_and_access_additional").trim() + " "
                                + ThemeUtils.getLocalizedText("alexa__features__download_the").trim() + " ",
                        "<font color=" + textColor + ">"    // Set the color for this HTML fragment
                                + amazonApp
                                + "</font>"  // End HTML color tag
                ));
            }
            ClickableTextBuilder builder = new ClickableTextBuilder();
            // toString drops the HTML spans, so the link color comes from setLinkText, not from
            // the font tag.
            builder.setText(linkedText.toString());
            builder.setLinkText(amazonApp, ThemeColors.primaryColor);
            builder.setUnderlined(false);
            ClickableTextBuilder.ClickableSpanListener listener = new ClickableTextBuilder.ClickableSpanListener() {
                @Override
                public void onClick() {
                    // The app state is re-checked on each tap, so an app installed after the page
                    // was drawn is opened, not sent to the store.
                    if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
                        AlexaDeviceUi.openAmazonApp(getActivity(), true);
                    } else {
                        AlexaDeviceUi.openAlexaStorePage(getActivity());
                    }
                }
            };
            builder.setSpanListener(listener);
            CharSequence spannableString = builder.build();
            TextViewHelper.setText(learnMoreView, spannableString, -1);
            // A transparent highlight hides the selection flash that LinkMovementMethod shows when
            // the link is pressed.
            learnMoreView.setHighlightColor(android.graphics.Color.TRANSPARENT);
            // Without a movement method the clickable span would not receive taps.
            learnMoreView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void applyNormalTheme() {
        updateNormalTheme();
    }

    /**
     * Applies theme colors and texts; the mic-less branch writes to its views without null checks,
     * so it relies on the mic-less layout having every one of them.
     */
    private void updateNormalTheme() {
        if (labelView != null) {
            labelView.setTextColor(ThemeColors.whitePlain);
        }
        Drawable nextButtonBg = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        Drawable mutate = ThemeUtils.mutateDrawable(nextButtonBg);
        ColorStateList selectableColor = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        // The button background is tinted with a state list built from two theme colors; it is set
        // only when FeatureFlags.backgroundEnabled is on, while the text color is always set.
        Drawable tinted = ThemeUtils.tintDrawable(mutate, selectableColor);

        if (FeatureFlags.backgroundEnabled) {
            nextButton.setBackground(tinted);
        }
        nextButton.setTextColor(ThemeColors.whiteDivider);

        if (FeatureFlags.micLessMode) {
            firstExampleView.setText("\"" + ThemeUtils.getLocalizedText("alexa_Alexa_set_an_alarm_for_6_a_m__on_test_device") + "\"");
            firstExampleView.setTextColor(ThemeColors.grayHint);

            secondExampleView.setText("\"" + ThemeUtils.getLocalizedText("alexa_Alexa_play_Taylor_Swift_on_test_device") + "\"");
            secondExampleView.setTextColor(ThemeColors.grayHint);

            thirdExampleView.setText("\"" + ThemeUtils.getLocalizedText("alexa_Alexa_next_on_test_device") + "\"");
            thirdExampleView.setTextColor(ThemeColors.grayHint);

            fourthExampleView.setText("\"" + ThemeUtils.getLocalizedText("alexa_Alexa_shuffle_on_test_device_") + "\"");
            fourthExampleView.setTextColor(ThemeColors.grayHint);


            // Overrides the "alexa_Next" label set in initView, which works because initUtils runs
            // after initView: "Next" only when calibration is supported and the page came from
            // setup, "Done" otherwise.
            if (FeatureFlags.calibrationSupported && isFromEzlink()) {
                nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
            } else {
                nextButton.setText(ThemeUtils.getLocalizedText("devicelist_Done"));
            }

            titleView1.setText(ThemeUtils.getLocalizedText("alexa_here_are_some_things_you_can_say"));
            titleView1.setTextColor(ThemeColors.whitePlain);
            titleView2.setText(ThemeUtils.getLocalizedText("alexa_stetup_a_prefeered_speaker"));
            titleView2.setTextColor(ThemeColors.whitePlain);
            titleView3.setText(ThemeUtils.getLocalizedText("alexa_setup_alexa_multi_room_music"));
            titleView3.setTextColor(ThemeColors.whitePlain);

            exampleTextView5.setText(ThemeUtils.getLocalizedText("alexa_stetup_a_prefeered_speaker_content"));
            exampleTextView5.setTextColor(ThemeColors.grayHint);

            String product_name = ThemeUtils.getLocalizedText("devicelist_PRODUCT_NAME");

            // The localized text is a format pattern whose placeholder receives the localized
            // product name.
            exampleTextView6.setText(  String.format(ThemeUtils.getLocalizedText("alexa_setup_alexa_multi_room_music_content"), product_name));
            exampleTextView6.setTextColor(ThemeColors.grayHint);

            learnMoreView1.setText(ThemeUtils.getLocalizedText("alexa_learn_more"));
            learnMoreView1.setTextColor(ThemeColors.primaryAccent);

            learnMoreView2.setText(ThemeUtils.getLocalizedText("alexa_learn_more"));
            learnMoreView2.setTextColor(ThemeColors.primaryAccent);

            // Tints each card background with the accent color at 0.1 alpha, so the cards show a
            // faint accent wash.
            layout1.getBackground().setTint(ThemeUtils.withAlpha(0.1f, ThemeColors.primaryAccent));
            layout2.getBackground().setTint(ThemeUtils.withAlpha(0.1f, ThemeColors.primaryAccent));
            layout3.getBackground().setTint(ThemeUtils.withAlpha(0.1f, ThemeColors.primaryAccent));

        } else {
            if (firstExampleView != null) {
                TextViewHelper.setText(firstExampleView, ThemeUtils.getLocalizedText("alexa_What_s_the_weather_"), 0);
                Drawable weatherDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_alexa_a_004);
                // applyAlpha may return null, in which case the layout's own background is kept.
                Drawable applyAlpha = ThemeUtils.applyAlpha(WAApplication.sInstance, weatherDrawable, ThemeColors.primaryColor);
                if (applyAlpha != null) {
                    firstExampleView.setBackground(applyAlpha);
                }
            }
            if (secondExampleView != null) {
                TextViewHelper.setText(secondExampleView, ThemeUtils.getLocalizedText("alexa_Play_my_Flash_Briefing_"), 0);
            }
            if (thirdExampleView != null) {
                TextViewHelper.setText(thirdExampleView, ThemeUtils.getLocalizedText("alexa_What_are_some_top_rated_Indian_restaurants_"), 0);
                Drawable weatherDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_amazon_alexa_002);
                Drawable applyAlpha = ThemeUtils.applyAlpha(WAApplication.sInstance, weatherDrawable, ThemeColors.primaryColor);
                if (applyAlpha != null) {
                    thirdExampleView.setBackground(applyAlpha);
                }

            }
            if (fourthExampleView != null) {
                TextViewHelper.setText(fourthExampleView, ThemeUtils.getLocalizedText("alexa_Set_a_timer_for_20_mins_"), 0);
            }
        }
    }

    private void updateTheme() {
        applyNormalTheme();
    }

    /**
     * Handles taps for nextButton and settingsButton; the two learn-more links get their own
     * listeners in bindSlots.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == nextButton) {
                if (null != getActivity()) {
                    if (isFromEzlink()) {
                        // Offline branch of the setup flow: it may start the login screen, then
                        // clears the alarm context, may open calibration, and finishes the host in
                        // every case.
                        if (WAApplication.sInstance.isOffline) {
                            // Login is offered only when debug mode is on, the device reports
                            // mqtt_support "1" and no account is stored; starting it does not stop
                            // the steps below, so the host is still finished.
                            if (dataInfo != null &&
                                    dataInfo.deviceItem != null &&
                                    FeatureFlags.debugMode &&
                                    TextUtils.equals(dataInfo.deviceItem.devStatus.mqtt_support,  "1") &&
                                    StringUtils2.isBlank(IOTLocalPreference.Companion.getCurrentAccount())) {
                                Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                                intent.putExtra("IOT_CURRENT_DEVICE", dataInfo.deviceItem);
                                intent.putExtra("FRAGMENT_TAG", "BEFORE LOGIN");
                                intent.putExtra("iot from calderio", isFromEzlink());
                                startActivity(intent);
                            }
                            AlarmContextStore.getInstance().clear();
                            if (null != getActivity()) {
                                // Calibration is opened only when it is supported but not yet
                                // done, and is skipped when DeviceProperty.isWiiMNotMiniDevice is
                                // true for the device's project.
                                if (FeatureFlags.calibrationSupported && !FeatureFlags.calibrationDone) {
                                    if (dataInfo != null && dataInfo.deviceItem != null && DeviceProperty.isWiiMNotMiniDevice(dataInfo.deviceItem.project)) {
                                    } else {
                                        Intent intent = new Intent(getActivity(), ContainerActivity.class);
                                        intent.putExtra("FRAGMENT_TAG", "CALIBRATION");
                                        getActivity().startActivity(intent);
                                    }
                                }
                                getActivity().finish();
                            }
                        } else {
                            // When not offline, the host must be a LinkDeviceAddActivity, since it
                            // is cast to that type to show the network-switch step.
                            FragDirectSwitchNetwork_Android_O fragDirectSwitchNetwork = new FragDirectSwitchNetwork_Android_O();
                            ((LinkDeviceAddActivity) getActivity()).showFragment(fragDirectSwitchNetwork, false);
                        }
                    } else {
                        // Outside the setup flow, both the IoT and debug flags plus mqtt_support
                        // "1" are needed to open the login screen with the "CONNECT TO ALEXA" tag.
                        if (FeatureFlags.alexaIotEnabled && FeatureFlags.debugMode) {
                            if (dataInfo != null && dataInfo.deviceItem != null && TextUtils.equals(dataInfo.deviceItem.devStatus.mqtt_support,  "1")) {
                                Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
                                intent.putExtra("IOT_CURRENT_DEVICE", dataInfo.deviceItem);
                                intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                                intent.putExtra("iot from calderio", isFromEzlink());
                                startActivity(intent);
                            }
                        }
                        // Inside the music pager the host stays open: user info is requested for
                        // the device and the left tab is selected; any other host is finished.
                        if (getActivity() instanceof MusicContentPagersActivity) {
                            AlexaManager.getUserInfo(dataInfo.deviceItem, null);
                            ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(false);
                        } else {
                            getActivity().finish();
                        }
                    }
                }
            } else if (view == settingsButton) {

                // Settings open only with a known device, which is stored on AlexaSettingsActivity
                // before the activity starts.
                if (dataInfo != null) {
                    DeviceItem item = dataInfo.deviceItem;
                    if (item != null) {
                        // Pass the current device
                        AlexaSettingsActivity.setDevice(item);
                        Intent intent = new Intent(getActivity(), AlexaSettingsActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }
    };

    @Override
    public void initView() {
        labelView = (TextView) rootView.findViewById(R.id.vtxt_label);

        firstExampleView = (TextView) rootView.findViewById(R.id.vtxt1);
        secondExampleView = (TextView) rootView.findViewById(R.id.vtxt2);

        thirdExampleView = (TextView) rootView.findViewById(R.id.vtxt3);
        fourthExampleView = (TextView) rootView.findViewById(R.id.vtxt4);

        nextButton = (Button) rootView.findViewById(R.id.vbtn2);

        deviceNameView = (TextView) rootView.findViewById(R.id.device_name);

        learnMoreView = (TextView) rootView.findViewById(R.id.tv_learnMore);

        imageView = (ImageView) rootView.findViewById(R.id.vimg1);

        titleView1 = (TextView) rootView.findViewById(R.id.vtitle1);
        titleView2 = (TextView) rootView.findViewById(R.id.vtitle2);
        titleView3 = (TextView) rootView.findViewById(R.id.vtitle3);

        exampleTextView5 = (TextView) rootView.findViewById(R.id.vtxt5);
        exampleTextView6 = (TextView) rootView.findViewById(R.id.vtxt6);

        learnMoreView1 = (TextView) rootView.findViewById(R.id.vbtn1);
        learnMoreView2 = (TextView) rootView.findViewById(R.id.vbtn3);

        layout1 = (LinearLayout) rootView.findViewById(R.id.vlayout1);
        layout2 = (LinearLayout) rootView.findViewById(R.id.vlayout2);
        layout3 = (LinearLayout) rootView.findViewById(R.id.vlayout3);

        TextViewHelper.setButtonText(nextButton, ThemeUtils.getLocalizedText("alexa_Next"), 0);

        labelView.setText(ThemeUtils.getLocalizedText("alexa_Here_are_some_of_the_many_things_you_can_ask_Alexa_"));

        if (dataInfo != null) {
            DeviceItem deviceItem = dataInfo.deviceItem;
            if (deviceItem != null) {
                // Falls back to the SSID name when the device name is null or blank.
                String deviceName = deviceItem.Name;
                if (StringUtils2.isBlank(deviceName))
                    deviceName = dataInfo.deviceItem.ssidName;

                if (deviceNameView != null) {
                    TextViewHelper.setText(deviceNameView, deviceName, 0);
                }
            }
        }
        // Looked up after the device name is set; bindSlots only attaches its listener when the
        // layout has this view.
        settingsButton = (ImageView) rootView.findViewById(R.id.alexa_setting);
        initPageView(rootView);
        setupLearnMore();
    }

    @Override
    public void bindSlots() {
        if (nextButton != null) {
            nextButton.setOnClickListener(clickListener);
        }
        if (settingsButton != null) {
            settingsButton.setOnClickListener(clickListener);
        }
        if (learnMoreView2 != null) {
            // Both learn-more links open a fixed help page through a view intent, each with its
            // own address.
            learnMoreView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.amazon.com/gp/help/customer/display.html/ref=vnid_GZ5U38E9GGBBWEM8?nodeId=GZ5U38E9GGBBWEM8");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
        }
        if (learnMoreView1 != null) {
            learnMoreView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.amazon.com/gp/help/customer/display.html?nodeId=GKLJNKYFKRRT3FEQ");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public View getAdaptRootView() {
        return null != rootView ? rootView.findViewById(R.id.contentContainer) : null;
    }

    @Override
    public void initUtils() {
        ViewUtils.adjustLayout(rootView, true);
        updateTheme();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = WAApplication.sInstance.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the existing view keeps the first layout choice even if micLessMode changes
        // later.
        if (null == rootView) {
            int resId = FeatureFlags.micLessMode ? R.layout.frag_amazon_alexa_option_micless : R.layout.frag_amazon_alexa_option;
            // Inflating with a null parent skips the container's layout parameters; the view is
            // returned unattached so the fragment system can attach it.
            rootView = inflater.inflate(resId, null);
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    /**
     * Must be set before the view is created, since the mic-less label is chosen in initUtils and
     * the next button reads it on each tap.
     */
    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }

    public boolean isFromEzlink() {
        return this.fromEzlink;
    }
}
