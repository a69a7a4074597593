/*
 * Shows a device page listing sample voice requests, with a button that opens a voice fragment, a
 * settings icon that opens a settings activity, and a "learn more" sentence whose highlighted
 * phrase either opens or installs the companion app. Callers pass dataInfo and the Ezlink flag
 * through the setters before the view is created. onCreateView then runs initView, bindSlots and
 * initUtils in that order: views are looked up first, listeners are attached to them next, and
 * theming and text are applied last. The root view is inflated once and reused on later
 * onCreateView calls.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import ui.ViewUtils;

public class FragAmazonAlexa extends FragAmazonBase {

    /**
     * Stays non-null after the first inflation, so onCreateView reuses the same view tree instead
     * of inflating again.
     */
    private View rootView = null;
    private TextView deviceNameView;
    private Button btnOpenVoice;
    private TextView labelView, weatherText, flashBriefingText, restaurantText, timerText;
    private ImageView settingsIcon;
    private Resources resources = null;
    TextView learnMoreView;
    /**
     * Supplied through setDataInfo: deviceItem feeds the device name and the settings activity,
     * and frameId picks the container for the voice fragment.
     */
    DataInfo dataInfo = null;
    private boolean fromEzlink = false;
    /**
     * One listener serves both clickable views and tells them apart by comparing view identity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Once the fragment is detached there is no activity to add fragments to or start
            // intents from, so the click is dropped.
            if (getActivity() == null) {
                return;
            }

            if (v == btnOpenVoice) {
                openVoiceFragment();

            } else if (v == settingsIcon) {
                // Open Settings Activity
                AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
                // The device reaches the settings activity through the static setter called just
                // above; the intent itself carries no extras, so that call must come first.
                Intent intent = new Intent(getActivity(), AlexaSettingsActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * @Title: openVoiceFragment 
     * @Description: open Voice Fragment
    */
    private void openVoiceFragment() {

        // The new voice fragment shares this page's dataInfo and Ezlink flag, so it targets the
        // same device and frame.
        FragAmazonVoice voice = new FragAmazonVoice();
        voice.setDataInfo(dataInfo);
        voice.setFromEzlink(isFromEzlink());

        voice.setReturnMode(2);
        // Continue to %s App
        String backText = String.format(ThemeUtils.getLocalizedText("alexa_Continue_to____App"),
                ThemeUtils.getLocalizedText("app_title"));

        // The localized template's %s takes the localized app title, giving the label for the
        // voice page's back control.
        voice.setBackText(backText);
        // The voice page is added on top of this one in the frame named by dataInfo.frameId.
        FragmentNavigator.addFragment(getActivity(), dataInfo.frameId, voice, true);
    }

    private void initLearnMore() {

        learnMoreView = (TextView) rootView.findViewById(R.id.tv_learnMore);

        // The theme colour is turned into a hex string so it can go into the font tag of the HTML
        // below.
        String color = HtmlUtils.colorToHex(ThemeColors.primaryColor);

        String sTextMid = ThemeUtils.getLocalizedText("alexa__Amazon_Alexa_App");
        if (learnMoreView != null) {
            //   To learn more and access additional alexa features, open the <font color=...>Amazon Alexa App</font>.
            String sNotClick = ThemeUtils.getLocalizedText("alexa_To_learn_more_and_access_additional").trim();
            CharSequence text;
            // The boolean result chooses the sentence ending: the "open the" wording when true,
            // the "download the" wording otherwise.
            if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {//Open alexa
                String sTextAfter = ThemeUtils.getLocalizedText("alexa__features__open_the").trim();
                // The format joins the plain lead text, a space, the ending, a trailing space, and
                // then the phrase wrapped in a font tag. For example, "To learn more…" plus
                // "features, open the" plus a coloured "Alexa App" becomes one sentence.
                text = Html.fromHtml(String.format("%s %s", "" + sNotClick + " " + sTextAfter + " ", "<font color=" + color + ">" + sTextMid + "</font>"));
            } else { //Install Alexa
                String sTextBefore = ThemeUtils.getLocalizedText("alexa__features__download_the").trim();
                text = Html.fromHtml(String.format("%s %s", "" + sNotClick + " " + sTextBefore + " ", "<font color=" + color + ">" + sTextMid + "</font>"));
            }

            // The span is set on the plain string from text.toString(), so the font colour from
            // Html.fromHtml is dropped and updateDrawState supplies the colour instead. The phrase
            // must occur in that string, because indexOf returns -1 otherwise and setSpan rejects
            // a negative start.
            int index = text.toString().indexOf(sTextMid);
            SpannableString msp = new SpannableString(text.toString());
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // The check runs again at tap time, so the app opens if it was installed after
                    // the page was built, and the store page is shown otherwise.
                    if (AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
                        //Open alexa
                        AlexaDeviceUi.openAmazonApp(getActivity(), true);
                    } else {
                        //Install Alexa
                        AlexaDeviceUi.openAlexaStorePage(getActivity());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);//The text color of the hyperlink
                    ds.setUnderlineText(false);//Whether to display the hyperlink underline
                }
            };
            msp.setSpan(clickableSpan, index, index + sTextMid.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextViewHelper.setText(learnMoreView, msp, -1);

            learnMoreView.setHighlightColor(Color.TRANSPARENT); //No highlight when the link is clicked
            // ClickableSpan only receives taps when the TextView uses a LinkMovementMethod.
            learnMoreView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void applyThemeColors() {
        // updateTheme, applyThemeColors and updateNormalTheme form a chain that ends here.
        updateNormalTheme();
    }

    private void updateNormalTheme() {
        if (labelView != null) {
            labelView.setTextColor(ThemeColors.whitePlain);
        }

        // The themed button background is built on every call, but it is applied only when
        // FeatureFlags.themedAlexaButton is set; otherwise the layout's own background stays.
        Drawable normalDb = ThemeUtils.mutateDrawable(
                WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1)
        );
        
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(
            ThemeColors.accentSecondary,
            ThemeColors.greenMuted
        );
        Drawable themedDb = ThemeUtils.tintDrawable(normalDb, colorStateList);
        if (FeatureFlags.themedAlexaButton) {
            btnOpenVoice.setBackground(themedDb);
        }
        
        // Only the weather and restaurant requests get a primaryColor-based background; if
        // applyAlpha returns null, the layout background is kept. The other two requests only
        // receive text.
        if (weatherText != null) {
            TextViewHelper.setText(weatherText, ThemeUtils.getLocalizedText("alexa_What_s_the_weather_"), 0);
            Drawable db = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_alexa_a_004);
            db = ThemeUtils.applyAlpha(WAApplication.sInstance, db, ThemeColors.primaryColor);
            if (db != null) {
                weatherText.setBackground(db);
            }
        }

        if (flashBriefingText != null) {
            TextViewHelper.setText(flashBriefingText, ThemeUtils.getLocalizedText("alexa_Play_my_Flash_Briefing_"), 0);
        }

        if (restaurantText != null) {
            TextViewHelper.setText(restaurantText, ThemeUtils.getLocalizedText("alexa_What_are_some_top_rated_Indian_restaurants_"), 0);
            Drawable db = WAApplication.sInstance.getResources().getDrawable(R.drawable.sourcemanage_amazon_alexa_002);
            db = ThemeUtils.applyAlpha(WAApplication.sInstance, db, ThemeColors.primaryColor);
            if (db != null) {
                restaurantText.setBackground(db);
            }
        }

        if (timerText != null) {
            TextViewHelper.setText(timerText, ThemeUtils.getLocalizedText("alexa_Set_a_timer_for_20_mins_"), 0);
        }
    }

    private void updateTheme() {
        applyThemeColors();
    }


    @Override
    public void bindSlots() {
        // The null checks let a layout without one of these views still bind the other.
        if (null != btnOpenVoice) {
            btnOpenVoice.setOnClickListener(clickListener);
        }

        if (null != settingsIcon) {
            settingsIcon.setOnClickListener(clickListener);
        }
    }

    @Override
    public void initUtils() {
        // Theming reads the views that initView found, so this must run after initView.
        ViewUtils.setupView(rootView, true);
        updateTheme();
    }

    @Override
    public void initView() {

        // labelView and btnOpenVoice are used below without null checks, so the layout must
        // contain both ids.
        labelView = (TextView) rootView.findViewById(R.id.vtxt_label);
        weatherText = (TextView) rootView.findViewById(R.id.vtxt1);
        flashBriefingText = (TextView) rootView.findViewById(R.id.vtxt2);
        restaurantText = (TextView) rootView.findViewById(R.id.vtxt3);
        timerText = (TextView) rootView.findViewById(R.id.vtxt4);
        btnOpenVoice = (Button) rootView.findViewById(R.id.vbtn2);
        deviceNameView = (TextView) rootView.findViewById(R.id.device_name);

        TextViewHelper.setButtonText(btnOpenVoice, ThemeUtils.getLocalizedText("alexa_In_APP_Alexa"), 0);
        labelView.setText(ThemeUtils.getLocalizedText("alexa_Here_are_some_of_the_many_things_you_can_ask_Alexa_"));

        // Device name
        String deviceName = "";
        // A blank Name falls back to ssidName: Name "" with ssidName "Kitchen" shows "Kitchen".
        // Without dataInfo or a device, the name view keeps its layout text.
        if (dataInfo != null && dataInfo.deviceItem != null) {
            deviceName = dataInfo.deviceItem.Name;
            if (StringUtils2.isBlank(deviceName)) {
                deviceName = dataInfo.deviceItem.ssidName;
            }

            if (deviceNameView != null) {
                TextViewHelper.setText(deviceNameView, deviceName, 0);
            }
        }

        // settingsIcon must be found here, before bindSlots runs, or it gets no click listener.
        settingsIcon = (ImageView) rootView.findViewById(R.id.alexa_setting);

        initPageView(rootView);

        // Runs last because it needs rootView and the current theme colour.
        initLearnMore();

    } // init view

    public boolean isFromEzlink() {
        return fromEzlink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = WAApplication.sInstance.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The view is inflated without a parent, so its layout params come from the hosting
            // container only when it is attached.
            rootView = inflater.inflate(R.layout.frag_amazon_alexa, null);
        }

        // The order matters: bindSlots attaches listeners to the views found here, and initUtils
        // themes them.
        initView();

        bindSlots();

        initUtils();

        return rootView;
    }

    /**
     * Must be called before onCreateView, because initView reads dataInfo while building the page.
     */
    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setFromEzlink(boolean fromEzlink) {
        this.fromEzlink = fromEzlink;
    }
}
