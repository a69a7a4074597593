/*
 * Fragment screen for a device that is already signed in to the voice service: it shows the device
 * name, example phrases and a learn-more sentence, and offers a voice button and a sign-out
 * button. onCreateView inflates one of four layouts once, then runs initView, bindSlots and
 * initUtils in that order; initUtils ends in updateTheme, which sets default colours and phrases,
 * then picks the hint set and button layout from AlexaDeviceUi.getAlexaStateCode. A single click
 * listener sends the left button to FragAmazonVoice and the right button through a confirmation
 * dialog into onLogout, which shows a loading view and logs out through one of two services.
 * dataInfo, given through setDataInfo before the view is built, supplies the device, its name and
 * the frame id that every fragment swap uses.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.ClickableTextBuilder;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import adapt.AdaptRootHost;
import alexa.AlexaCallback;
import alexa.AlexaManager;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import auth.LogoutCallback;
import dialog.DialogHelper;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import lwa.LwaServiceManager;
import ui.ViewUtils;
import app.dialog.MessageDialog;

/**
 * Implements AdaptRootHost so shared layout adaptation code can reach the content container
 * through getAdaptRootView.
 */
public class FragAmazonLogout extends FragAmazonBase implements AdaptRootHost {
    /**
     * Cached across onCreateView calls: it is inflated only the first time, and later calls reuse
     * it but still rerun view lookup, listener binding and theming on it.
     */
    private View rootView = null;
    private Button prevButton;
    private Button nextButton;
    private TextView deviceNameText = null;
    private ImageView backImage = null;
    private ImageView settingImage;
    private ImageView logoImage;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; logout callbacks post their fragment swaps through it.
     */
    private Handler handler = new Handler();
    private TextView hintText = null;
    private TextView multiRoomContentText;
    private TextView weatherText;
    private TextView flashBriefingText;
    private TextView restaurantText;
    private TextView timerText;
    private TextView learnMoreText;
    private TextView titleOne;
    private TextView titleTwo;
    private TextView titleThree;
    private TextView speakerContentText;
    private TextView learnMoreButtonOne;
    private TextView learnMoreButtonThree;
    private LinearLayout layoutFirst;
    private LinearLayout layoutSecond;
    private LinearLayout layoutThird;
    /**
     * Holds the deviceItem and the frameId used as the container for every fragment this screen
     * adds or replaces; null until setDataInfo is called.
     */
    DataInfo dataInfo = null;
    private boolean isFromEzlink = false;
    /**
     * Shared by the prev, next, settings and back views; the view is matched by identity, so a
     * view not listed here does nothing on click.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click can arrive after the fragment has left its activity; every branch below
            // needs the activity, so it returns early in that case.
            if (getActivity() == null)
                return;
            if (v == prevButton) {
                openVoice();
            } else if (v == nextButton) {
                confirmLogout();
            } else if (v == settingImage) {
                // The settings intent carries no extras, so the device is handed over through a
                // static setter on AlexaSettingsActivity before the activity starts; without
                // dataInfo the setter is skipped.
                if (dataInfo != null)
                    AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
                Intent settingIntent = new Intent(getActivity(), AlexaSettingsActivity.class);
                startActivity(settingIntent);
            } else if (v == backImage) {
                // Back behaviour depends on the host: the pager activity switches to its left tab,
                // the link-device activity finishes, and any other host ignores the click.
                if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                } else if (getActivity() instanceof LinkDeviceAddActivity) {
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * Adds a FragAmazonVoice into the same frame, passing on the same dataInfo and the ezlink
     * flag; without dataInfo there is no frame id, so it does nothing.
     */
    private void openVoice() {
        if (dataInfo == null)
            return;
        FragAmazonVoice fragment = new FragAmazonVoice();
        fragment.setDataInfo(dataInfo);
        fragment.setFromEzlink(isFromEzlink());
        fragment.setReturnMode(0);
        FragmentNavigator.addFragment(getActivity(), dataInfo.frameId, fragment, true);
    }

    /**
     * Logs out through AlexaManager and reacts to the result: a loaded profile leads to
     * FragAlexaSplash, a not-logged-in result leads to FragAmazonAlexaReadyInfo, and a failure
     * shows a toast and leaves this screen in place.
     */
    private void signOutFromAmazon() {
        AlexaManager.logout(dataInfo.deviceItem, new AlexaCallback() {
            @Override
            public void onLoggedIn() {
            }

            @Override
            public void onProfileLoaded(final AlexaProfileInfo profileInfo) {
                // The loading view opened by onLogout is dismissed before navigating, in each
                // result branch that ends the wait.
                dismissLoadingView();
                // The swap is posted through the handler so it runs on the handler's looper rather
                // than on whichever thread invokes the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragAlexaSplash fragment = new FragAlexaSplash();
                        fragment.setDataInfo(dataInfo);
                        fragment.setProfileInfo(profileInfo);

                        // This screen is replaced rather than stacked, and popAllFragments then
                        // clears the pager activity's fragment stack, so the user cannot navigate
                        // back to a signed-in page after signing out.
                        FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, fragment, false);

                        FragmentActivity activity = getActivity();
                        if (activity instanceof MusicContentPagersActivity) {
                             ((MusicContentPagersActivity) activity).popAllFragments();
                        }
                    }
                });
            }

            @Override
            public void onNotLoggedIn() {
                dismissLoadingView();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same replace-then-clear sequence as the profile branch, but no profile
                        // is passed because the device reports no signed-in account.
                        FragAmazonAlexaReadyInfo fragment = new FragAmazonAlexaReadyInfo();
                        fragment.setDataInfo(dataInfo);

                        FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, fragment, false);

                        FragmentActivity activity = getActivity();
                        if (activity instanceof MusicContentPagersActivity) {
                            ((MusicContentPagersActivity) activity).popAllFragments();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                // The toast text is the localized failure message with a fixed code suffix
                // appended; nothing is replaced, so the user stays here and can try again.
                WAApplication.sInstance.showToast(getActivity(), true,
                        app.lang.ThemeUtils.getLocalizedText("alexa_Log_out_failed") + " Code = -1003");
                dismissLoadingView();
            }
        });
    }

    /**
     * Used instead of signOutFromAmazon for devices whose lwa_support is 1; the manager is looked
     * up with the application context, so it does not hold this fragment's activity.
     */
    private void unregisterLwa() {
        LwaServiceManager
                .getInstance(WAApplication.sInstance.getApplicationContext())
                .logout(new LogoutCallback() {
                });
    }

    public boolean isFromEzlink() {
        return isFromEzlink;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The micLess flag is checked first and the tablet check second, giving four layouts; for
        // example, micLess false on a tablet picks frag_amazon_logout_tablet. With a null parent,
        // the root element's layout_ attributes from the XML are not applied.
        if (rootView == null) {
            // not FeatureFlags.micLess
            int rootResId = TabletUtils.E() ?
                    R.layout.frag_amazon_logout_tablet :
                    R.layout.frag_amazon_logout;

            rootView = inflater.inflate(
                    FeatureFlags.micLess ?
                            (TabletUtils.E() ?
                                    R.layout.frag_amazon_logout_micless_tablet :
                                    R.layout.frag_amazon_logout_micless)
                            : rootResId,
                    null);
        }
        // The order matters: initView looks up the views that bindSlots attaches listeners to, and
        // initUtils then themes and fills those same views.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public View getAdaptRootView() {
        // Returns null before the first inflate, and also when the inflated layout has no
        // contentContainer.
        return rootView != null ? rootView.findViewById(R.id.contentContainer) : null;
    }

    @Override
    public void initView() {
        prevButton = rootView.findViewById(R.id.vbtn_prev);
        nextButton = rootView.findViewById(R.id.vbtn_next);
        deviceNameText = rootView.findViewById(R.id.device_name);
        backImage = rootView.findViewById(R.id.alexa_back);
        settingImage = rootView.findViewById(R.id.alexa_setting);
        logoImage = rootView.findViewById(R.id.vimg1);
        hintText = rootView.findViewById(R.id.vtxt);
        weatherText = rootView.findViewById(R.id.vtxt1);
        flashBriefingText = rootView.findViewById(R.id.vtxt2);
        restaurantText = rootView.findViewById(R.id.vtxt3);
        timerText = rootView.findViewById(R.id.vtxt4);
        learnMoreText = rootView.findViewById(R.id.tv_learnMore);
        titleOne = rootView.findViewById(R.id.vtitle1);
        titleTwo = rootView.findViewById(R.id.vtitle2);
        titleThree = rootView.findViewById(R.id.vtitle3);
        speakerContentText = rootView.findViewById(R.id.vtxt5);
        multiRoomContentText = rootView.findViewById(R.id.vtxt6);

        learnMoreButtonOne = rootView.findViewById(R.id.vbtn1);
        learnMoreButtonThree = rootView.findViewById(R.id.vbtn3);

        layoutFirst = rootView.findViewById(R.id.vlayout1);
        layoutSecond = rootView.findViewById(R.id.vlayout2);
        layoutThird = rootView.findViewById(R.id.vlayout3);

        // init page view
        initPageView(rootView);

        // The device name falls back to ssidName when Name is blank; for example, an empty Name
        // with ssidName set shows the SSID. With no dataInfo or device, the layout's own text is
        // kept.
        if (dataInfo != null && dataInfo.deviceItem != null) {
            String title = dataInfo.deviceItem.Name;
            if (StringUtils2.isBlank(title)) {
                title = dataInfo.deviceItem.ssidName;
            }
            if (deviceNameText != null) {
                TextViewHelper.setText(deviceNameText, title, 0);
            }
        }

        // The settings and back icons are made visible and the button captions set here for every
        // layout, whatever the XML declares.
        settingImage.setVisibility(View.VISIBLE);
        prevButton.setText(ThemeUtils.getLocalizedText("alexa_In_APP_Alexa"));
        nextButton.setText(ThemeUtils.getLocalizedText("alexa_Sign_Out"));
        backImage.setVisibility(View.VISIBLE);
        LinearLayout llDevName = rootView.findViewById(R.id.ll_devname);
        if (llDevName != null) {
            // The name row is centred inside its RelativeLayout parent; layouts without ll_devname
            // skip this step.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llDevName.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            llDevName.setLayoutParams(lp);
        }
    }

    @Override
    public void initUtils() {
        // The root is adapted before updateTheme, so the layout changes made later by
        // resizeNextButton and applyLearnMoreText are applied on top of the adapted sizes.
        ViewUtils.adaptRootView(rootView, true);
        updateTheme();
    }

    private void emptyHook() {
    }

    /**
     * Used by the state branches that offer no voice button: it hides prev and centres a wider
     * next button in its parent.
     */
    private void resizeNextButton() {
        prevButton.setVisibility(View.GONE);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
        layoutParams.width = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_300);
        // RelativeLayout.LayoutParams.removeRule exists only from API 17; on older versions,
        // adding the rule with the value 0 clears the right alignment instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nextButton.setLayoutParams(layoutParams);
    }

    @Override
    public void bindSlots() {
        // prev, next and back are bound without null checks; settings and the two learn-more
        // buttons are checked first, so a layout that lacks them still binds.
        prevButton.setOnClickListener(onClickListener);
        nextButton.setOnClickListener(onClickListener);
        backImage.setOnClickListener(onClickListener);
        if (settingImage != null) {
            settingImage.setOnClickListener(onClickListener);
        }
        if (learnMoreButtonThree != null) {
            // Opens a fixed help page through an ACTION_VIEW intent, letting whatever app handles
            // web addresses show it.
            learnMoreButtonThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.amazon.com/gp/help/customer/display.html/ref=vnid_GZ5U38E9GGBBWEM8?nodeId=GZ5U38E9GGBBWEM8");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
        }
        if (learnMoreButtonOne != null) {
            // Same pattern as the other learn-more button, with a different help page.
            learnMoreButtonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.amazon.com/gp/help/customer/display.html?nodeId=GKLJNKYFKRRT3FEQ");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Builds the sentence as intro + verb + app name + full stop, and makes only the app name a
     * clickable link. The verb is "open the" when AlexaDeviceUi.openAmazonApp(activity, false)
     * returns true, and "download the" otherwise.
     */
    private void applyLearnMoreText() {
        if (learnMoreText == null) {
            return;
        }
        // Despite its name, linkTextRes holds a colour int; it is turned into hex for the font tag
        // and also passed directly to setLink.
        int linkTextRes = ThemeColors.primaryColor;
        String linkText = HtmlUtils.colorToHex(linkTextRes);
        String amazonAlexaApp = ThemeUtils.getLocalizedText("alexa__Amazon_Alexa_App");
        CharSequence ss;
        if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
            // Each part is trimmed and followed by one space, and the format adds another space
            // before the app name, so the raw string has two spaces there. For example, "A" and
            // "B" give "A B  <font>App</font>."; the HTML parse collapses the run to one space.
            ss = Html.fromHtml(
                    String.format(
                            "%s %s.",
                            ThemeUtils.getLocalizedText("alexa_To_learn_more_and_access_additional").trim() + " "
                                    + ThemeUtils.getLocalizedText("alexa__features__open_the").trim() + " ", // before link text
                            "<font color=" + linkText + ">" + amazonAlexaApp + "</font>")); // link text with style
        } else {
            ss = Html.fromHtml(
                    String.format(
                            "%s %s.",
                            ThemeUtils.getLocalizedText("alexa_To_learn_more_and_access_additional").trim() + " "
                                    + ThemeUtils.getLocalizedText("alexa__features__download_the").trim() + " ", // before link text
                            "<font color=" + linkText + ">" + amazonAlexaApp + "</font>")); // link text with style
        }

        ClickableTextBuilder builder = new ClickableTextBuilder();
        // toString keeps only the parsed plain text, so the link colour actually shown comes from
        // setLink, which marks the substring equal to amazonAlexaApp.
        builder.setText(ss.toString());
        builder.setLink(amazonAlexaApp, linkTextRes);
        builder.setUnderline(false);
        builder.setListener(new ClickableTextBuilder.ClickableSpanListener() {
            @Override
            public void onLinkClick() {
                // The click repeats the false-flag check; when it returns true the app is opened
                // with the true flag, otherwise the store page is shown.
                if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
                    AlexaDeviceUi.openAmazonApp(getActivity(), true);
                } else {
                    AlexaDeviceUi.openAlexaStorePage(getActivity());
                }
            }
        });
        TextViewHelper.setText(learnMoreText, builder.build(), -1);
        // The extra bottom margin applies only when menuBottomOffset is above 1920 and the parent
        // is a RelativeLayout.
        if (WAApplication.sInstance.menuBottomOffset > 1920) {
            if (learnMoreText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams aParams = (RelativeLayout.LayoutParams) learnMoreText.getLayoutParams();
                aParams.bottomMargin = (int) WAApplication.sResources.getDimension(R.dimen.width_35);
                learnMoreText.setLayoutParams(aParams);
            }
        }
        /*
		 * This line prevents the on-click highlighting of the text when it is
		 * pressed.
		 */
        learnMoreText.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is needed for the clickable span to receive touches; without it the
        // link text would not react to taps.
        learnMoreText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the loading view first; the logout callbacks and failure path are where it is
     * dismissed again.
     */
    private void onLogout() {
        showLoadingView(ThemeUtils.getLocalizedText("alexa_Logging_out___"));
        if (handler == null) {
            return;
        }
        // Only a device whose lwa_support is 1 uses the LWA service; a null deviceItem or any
        // other value goes through signOutFromAmazon.
        DeviceItem deviceItem = dataInfo.deviceItem;
        if (deviceItem != null
                && deviceItem.devStatus.lwa_support == 1) {
            unregisterLwa();
        } else {
            signOutFromAmazon();
        }
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    /**
     * Uses an empty title and a gray Cancel button; choosing Sign Out calls onLogout before
     * dismissing, so the loading view is already requested while the dialog closes.
     */
    private void confirmLogout() {
        DialogHelper.showConfirmDialog(getActivity(), "", ThemeUtils.getLocalizedText("alexa_Would_you_like_to_Sign_Out_"),
                ThemeUtils.getLocalizedText("alexa_Cancel"),
                Color.GRAY,
                ThemeUtils.getLocalizedText("alexa_Sign_Out"), new MessageDialog.OnMessageButtonListener() {
                    @Override
                    public void onCancel() {
                        DialogHelper.dismissDialog();
                    }

                    @Override
                    public void onOption() {
                        onLogout();
                        DialogHelper.dismissDialog();
                    }
                });
    }

    /**
     * Short phrases without the wake word, with a hint text telling the user to press the in-app
     * button; each view is set only if the current layout has it.
     */
    private void showShortHints() {
        if (weatherText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_What_s_the_weather_");
            TextViewHelper.setText(weatherText, text, 0);
        }
        if (flashBriefingText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_Play_my_Flash_Briefing_");
            TextViewHelper.setText(flashBriefingText, text, 0);
        }
        if (restaurantText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_What_are_some_top_rated_Indian_restaurants_");
            TextViewHelper.setText(restaurantText, text, 0);
        }
        if (timerText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_Set_a_timer_for_20_mins_");
            TextViewHelper.setText(timerText, text, 0);
        }
        if (hintText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_You_have_logged_into_Amazon_Alexa__To_speak_to_Alexa__press_the_In_APP_Alexa_");
            TextViewHelper.setText(hintText, text, 0);
        }
    }

    /**
     * The same four sample phrases, each prefixed with the wake word, plus a hint text that says
     * to speak the name followed by the request.
     */
    private void showAlexaHints() {
        if (weatherText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_Alexa__what_s_the_weather_");
            TextViewHelper.setText(weatherText, text, 0);
        }
        if (flashBriefingText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_Alexa__play_my_Flash_Briefing_");
            TextViewHelper.setText(flashBriefingText, text, 0);
        }
        if (restaurantText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_Alexa__what_are_some_top_rated_Indian_restaurants_");
            TextViewHelper.setText(restaurantText, text, 0);
        }
        if (timerText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_Alexa__set_a_timer_for_20_mins_");
            TextViewHelper.setText(timerText, text, 0);
        }
        if (hintText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_You_have_logged_into_Amazon_Alexa__To_speak_to_Alexa_just_say_her_name_followed_by_your_reques");
            TextViewHelper.setText(hintText, text, 0);
        }
    }

    /**
     * Same short phrases as showShortHints, but the hint text refers to a hardware button instead
     * of the in-app button.
     */
    private void showAlexaButtonHints() {
        if (weatherText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_What_s_the_weather_");
            TextViewHelper.setText(weatherText, text, 0);
        }
        if (flashBriefingText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_Play_my_Flash_Briefing_");
            TextViewHelper.setText(flashBriefingText, text, 0);
        }
        if (restaurantText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_What_are_some_top_rated_Indian_restaurants_");
            TextViewHelper.setText(restaurantText, text, 0);
        }
        if (timerText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_Set_a_timer_for_20_mins_");
            TextViewHelper.setText(timerText, text, 0);
        }
        if (hintText != null) {
            String text = ThemeUtils.getLocalizedText("alexa_You_have_logged_into_Amazon_Alexa__To_speak_to_Alexa__press_the_Alexa_button_");
            TextViewHelper.setText(hintText, text, 0);
        }
    }

    private void refreshTheme() {
        updateNormalTheme();
    }

    /**
     * Button backgrounds are tinted drawables with pressed-state colour lists and are applied only
     * when useButtonBackground is set; the button text colours are applied in either case.
     */
    private void updateNormalTheme() {
        hintText.setTextColor(ThemeColors.whitePlain);
        Drawable pressedNextDrawable = ThemeUtils.tintDrawable(
                ThemeUtils.mutateDrawable(WAApplication.sResources.getDrawable(R.drawable.alexa_button1)),
                ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        if (null != pressedNextDrawable && null != nextButton) {
            if (FeatureFlags.useButtonBackground) {
                nextButton.setBackground(pressedNextDrawable);
            }
            nextButton.setTextColor(ThemeColors.whiteDivider);
        }
        Drawable pressedPrevDrawable = ThemeUtils.tintDrawable(
                ThemeUtils.mutateDrawable(WAApplication.sResources.getDrawable(R.drawable.alexa_button2)),
                ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        if (null != pressedPrevDrawable && null != prevButton) {
            if (FeatureFlags.useButtonBackground) {
                prevButton.setBackground(pressedPrevDrawable);
            }
            prevButton.setTextColor(ThemeColors.primaryColor);
        }

        // Tips area.
        int contentColor = ThemeColors.primaryColor;
        // In the mic layouts, the four tips get the short phrases; only the weather and restaurant
        // tips also get a tinted background drawable, each set only when applyAlpha returns one.
        if (!FeatureFlags.micLess) {
            if (weatherText != null) {
                String text = ThemeUtils.getLocalizedText("alexa_What_s_the_weather_");
                TextViewHelper.setText(weatherText, text, 0);
                Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_alexa_a_004);
                Drawable alpha = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, contentColor);
                if (alpha != null) {
                    weatherText.setBackground(alpha);
                }
            }
            if (flashBriefingText != null) {
                String text = ThemeUtils.getLocalizedText("alexa_Play_my_Flash_Briefing_");
                TextViewHelper.setText(flashBriefingText, text, 0);
            }
            if (restaurantText != null) {
                String text = ThemeUtils.getLocalizedText("alexa_What_are_some_top_rated_Indian_restaurants_");
                TextViewHelper.setText(restaurantText, text, 0);
                Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_amazon_alexa_002);
                Drawable alpha = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, contentColor);
                if (alpha != null) {
                    restaurantText.setBackground(alpha);
                }
            }
            if (timerText != null) {
                String text = ThemeUtils.getLocalizedText("alexa_Set_a_timer_for_20_mins_");
                TextViewHelper.setText(timerText, text, 0);
            }
        }
    }

    /**
     * Later steps overwrite earlier ones: refreshTheme writes default phrases, the state branch
     * replaces them, and micLess replaces them again. For example, state 2 gives the button hints,
     * with prev hidden and Sign Out centred; a state outside 0 to 4 keeps the defaults.
     */
    private void updateTheme() {
        applyLearnMoreText();
        refreshTheme();
        if (dataInfo != null && dataInfo.deviceItem != null) {
            int state = AlexaDeviceUi.getAlexaStateCode(dataInfo.deviceItem);
            if (state == 3) {
                showAlexaHints();
                emptyHook();
            } else if (state == 4) {
                showAlexaHints();
                resizeNextButton();
            } else if (state == 1) {
                showAlexaButtonHints();
                emptyHook();
            } else if (state == 2) {
                showAlexaButtonHints();
                resizeNextButton();
            } else if (state == 0) {
                showShortHints();
                emptyHook();
            }

            // Each sample phrase is wrapped in literal double quotes and coloured grayHint,
            // replacing whatever the state branch wrote; the titles, speaker and multi-room texts
            // and both learn-more captions are filled only here.
            if (FeatureFlags.micLess) {
                weatherText.setText("\"" + ThemeUtils.getLocalizedText("alexa_Alexa_set_an_alarm_for_6_a_m__on_test_device") + "\"");
                weatherText.setTextColor(ThemeColors.grayHint);
                flashBriefingText.setText("\"" + ThemeUtils.getLocalizedText("alexa_Alexa_play_Taylor_Swift_on_test_device") + "\"");
                flashBriefingText.setTextColor(ThemeColors.grayHint);
                restaurantText.setText("\"" + ThemeUtils.getLocalizedText("alexa_Alexa_next_on_test_device") + "\"");
                restaurantText.setTextColor(ThemeColors.grayHint);
                timerText.setText("\"" + ThemeUtils.getLocalizedText("alexa_Alexa_shuffle_on_test_device_") + "\"");
                timerText.setTextColor(ThemeColors.grayHint);
                titleOne.setText(ThemeUtils.getLocalizedText("alexa_here_are_some_things_you_can_say"));
                titleOne.setTextColor(ThemeColors.whitePlain);
                titleTwo.setText(ThemeUtils.getLocalizedText("alexa_stetup_a_prefeered_speaker"));
                titleTwo.setTextColor(ThemeColors.whitePlain);
                titleThree.setText(ThemeUtils.getLocalizedText("alexa_setup_alexa_multi_room_music"));
                titleThree.setTextColor(ThemeColors.whitePlain);
                speakerContentText.setText(ThemeUtils.getLocalizedText("alexa_stetup_a_prefeered_speaker_content"));
                speakerContentText.setTextColor(ThemeColors.grayHint);
                String deviceName = ThemeUtils.getLocalizedText("devicelist_PRODUCT_NAME");
                // The localized multi-room template receives the localized product name through
                // String.format.
                multiRoomContentText.setText(String.format(ThemeUtils.getLocalizedText("alexa_setup_alexa_multi_room_music_content"), deviceName));
                multiRoomContentText.setTextColor(ThemeColors.grayHint);
                learnMoreButtonOne.setText(ThemeUtils.getLocalizedText("alexa_learn_more"));
                learnMoreButtonOne.setTextColor(ThemeColors.primaryAccent);
                learnMoreButtonThree.setText(ThemeUtils.getLocalizedText("alexa_learn_more"));
                learnMoreButtonThree.setTextColor(ThemeColors.primaryAccent);
                // Each of the three card layouts gets the same tint, taken from
                // ThemeUtils.withAlpha with 0.1F and primaryAccent, applied to its existing
                // background drawable.
                layoutFirst.getBackground().setTint(ThemeUtils.withAlpha(0.1F, ThemeColors.primaryAccent));
                layoutSecond.getBackground().setTint(ThemeUtils.withAlpha(0.1F, ThemeColors.primaryAccent));
                layoutThird.getBackground().setTint(ThemeUtils.withAlpha(0.1F, ThemeColors.primaryAccent));
            }
        }
    }

}
