/*
 * Shows a setup step that tells the user to join the device's Wi-Fi hotspot from the phone's
 * settings, then checks whether they did. onCreateView inflates the layout once and then calls
 * initView, bindSlots and initUtils in that order. initView finds the widgets and fills in the
 * localized text. bindSlots wires the buttons. initUtils styles the description and calls
 * updateTheme to load the images. Each onResume schedules a check five seconds later. If the phone
 * is on the device hotspot and a master device is known, that device becomes the selection and the
 * continue button appears, which leads to FragFabriqCaldeRioConnWiFi.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ThemeColors;
import app.storage.WifiPasswordStore;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.BitmapUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

import java.util.List;

public class FragFabriqCaldeRioAlternate extends FragCaldeRioBackBase implements View.OnClickListener {
    /**
     * Inflated only on the first onCreateView and kept for later ones, while initView, bindSlots
     * and initUtils run again each time the view is created.
     */
    private View contentView = null;
    private TextView titleText = null;
    private TextView descriptionText = null;
    private TextView footerText = null;
    private ImageView topImage = null;
    private ImageView middleImage = null;
    private ImageView bottomImage = null;
    private Button prevButton = null;
    private Button nextButton = null;
    private RelativeLayout contentLayout = null;
    private Resources resources = null;

    private WifiPasswordStore progressDialog;

    View bottomBar;

    /**
     * Bound to the looper of the thread that builds the fragment; the delayed online check in
     * checkDeviceOnline runs there.
     */
    Handler handler = new Handler();

    /**
     * Shows the loading view, then decides after a 5000 ms delay whether the continue button
     * should be visible. It runs from every onResume, so returning from the system Wi-Fi settings
     * triggers a fresh check.
     */
    private void checkDeviceOnline() {
        showLoadingView();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The fragment may have been detached during the five-second wait; in that case
                // the runnable stops before touching the activity or the views.
                if (getActivity() == null) {
                    return;
                }
                dismissLoadingView();
                // The button is hidden only when the phone is off the hotspot. On the hotspot with
                // an empty master list, its visibility is left as it was.
                if (WifiUtils.isConnectedToDeviceHotspot()) {
                    List<DeviceItem> devices = UpnpDeviceManager.getInstance().getMasterDevices();
                    if (!devices.isEmpty()) {
                        // The first master device is stored both as the application-wide selection
                        // and on the activity, so the next step can read it from either place.
                        WAApplication.sInstance.selectedDevice = devices.get(0);
                        ((LinkDeviceAddActivity) getActivity()).setDeviceItem(WAApplication.sInstance.selectedDevice);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    nextButton.setVisibility(View.GONE);
                }
            }

        }, 5000);
    }

    /**
     * Clickable span laid over the Wi-Fi settings phrase. Tapping it opens the system Wi-Fi
     * settings screen, and its text is drawn underlined in the highlight color.
     */
    class WifiSettingsSpan extends ClickableSpan implements View.OnClickListener {

        private View.OnClickListener clickListener;

        public WifiSettingsSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View widget) {
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base styling is applied first so that the highlight color and underline set
            // afterwards take precedence.
            super.updateDrawState(ds);
            ds.setColor(ThemeColors.primaryHighlight);
            ds.setUnderlineText(true);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    @Override
    public void onClickPrev() {
        // Pops two back-stack entries, which goes back past this step and the one before it.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout params are not taken from
        // the container.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_fabriq_link_alternate, null);
        }
        initView();
        bindSlots();
        initUtils();
        return contentView;
    }

    public void bindSlots() {
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue pushes the Wi-Fi connection step through the activity; it only becomes
                // visible after checkDeviceOnline has found a device.
                FragFabriqCaldeRioConnWiFi step = new FragFabriqCaldeRioConnWiFi();
                ((LinkDeviceAddActivity) getActivity()).showFragment(step, true);
            }
        });
    }

    /**
     * Must run after initView, because it reads the description text that initView formatted and
     * restyles it in place.
     */
    public void initUtils() {
        if (bottomBar != null) {
            bottomBar.setBackgroundColor(ThemeColors.darkBg);
        }

        String text = descriptionText.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(text);

        int highLightColor = ThemeColors.primaryHighlight;
        String wifiSetting = ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Settings");
        // indexOf returns -1 when the phrase is missing, so the end index becomes -1 plus the
        // phrase length. That is why the guards below check the start index. Example: in "Open
        // Wi-Fi Settings" with the phrase "Wi-Fi Settings", start is 5 and end is 19.
        int wifiSettingStartIndex = text.indexOf(wifiSetting);
        int wifiSettingEndIndex = wifiSettingStartIndex + wifiSetting.length();
        String device_name = ThemeUtils.getLocalizedText("Device_name_header");
        // The device name phrase is present because initView formats it into the description
        // template.
        int deviceNameStartIndex = text.indexOf(device_name);
        int deviceNameEndIndex = deviceNameStartIndex + device_name.length();

        ForegroundColorSpan wifiForegroundColorSpan = new ForegroundColorSpan(highLightColor);
        if (wifiSettingStartIndex >= 0 && wifiSettingEndIndex >= 0) {
            style.setSpan(wifiForegroundColorSpan, wifiSettingStartIndex, wifiSettingEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ForegroundColorSpan deviceNameForegroundColorSpan = new ForegroundColorSpan(highLightColor);
        if (deviceNameStartIndex >= 0 && deviceNameEndIndex >= 0) {
            style.setSpan(deviceNameForegroundColorSpan, deviceNameStartIndex, deviceNameEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Tapping the Wi-Fi settings text opens the system Wi-Fi settings
        if (wifiSettingStartIndex >= 0 && wifiSettingEndIndex >= 0) {
            // Covers the same range as the color span, so the highlighted phrase is also the
            // tappable one.
            WifiSettingsSpan wifiSettingsSpan = new WifiSettingsSpan(this);
            style.setSpan(wifiSettingsSpan, wifiSettingStartIndex, wifiSettingEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionText.setText(style);
        updateTheme();

    }

    /**
     * Looks up every widget that bindSlots, initUtils and updateTheme use later, so it must run
     * first.
     */
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        bottomBar = contentView.findViewById(R.id.easy_link_fabriq_step_btm);

        prevButton = (Button) contentView.findViewById(R.id.veasy_link_prev);
        titleText = (TextView) contentView.findViewById(R.id.vtxt_title);

        String title = ThemeUtils.getLocalizedText("adddevice_setup");
        titleText.setText(ThemeUtils.formatTitle(title));

        // The previous button stays in the layout but is hidden; onClickPrev handles back
        // navigation.
        prevButton.setVisibility(View.INVISIBLE);

        contentLayout = (RelativeLayout) contentView.findViewById(R.id.vlayout1);
        topImage = (ImageView) contentView.findViewById(R.id.vimg1);
        descriptionText = (TextView) contentView.findViewById(R.id.vtxt11);
        middleImage = (ImageView) contentView.findViewById(R.id.vimg2);
        bottomImage = (ImageView) contentView.findViewById(R.id.vimg3);
        footerText = (TextView) contentView.findViewById(R.id.vtxt12);

        String descriptionTemplate = ThemeUtils.getLocalizedText("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_");
        // The device name header is inserted into the localized template, which is the text
        // initUtils highlights afterwards.
        String description = String.format(descriptionTemplate, ThemeUtils.getLocalizedText("Device_name_header"));
        descriptionText.setText(description);

        String footerTemplate = ThemeUtils.getLocalizedText("Return to this App to continue.");
        footerText.setText(footerTemplate);

        nextButton = (Button) contentView.findViewById(R.id.vbtn1);
        String nextTemplate = ThemeUtils.getLocalizedText("adddevice_Continue");
        nextButton.setText(nextTemplate.toUpperCase());

        progressDialog = new WifiPasswordStore(getActivity());

        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkDeviceOnline();
    }

    public void updateTheme() {
        // Each image falls back to a transparent background when its themed drawable cannot be
        // loaded.
        Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "launchflow_help_fabriq_001");
        if (drawable != null) {
            topImage.setImageDrawable(drawable);
        } else {
            topImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // The decoded bitmap is cached in the application under its resource name, so decoding
        // happens only on a cache miss.
        Bitmap bitmap = WAApplication.sInstance.getCachedBitmap("deviceaddflow_directlyconnecttips_001_fabriq");
        if (bitmap == null) {
            bitmap = BitmapUtils.decodeResource(WAApplication.sInstance.getResources(), ResourceLookup.getDrawableId("deviceaddflow_directlyconnecttips_001_fabriq"));
            WAApplication.sInstance.cacheBitmap("deviceaddflow_directlyconnecttips_001_fabriq", bitmap);
        }
        if (bitmap != null) {
            middleImage.setImageBitmap(bitmap);
        } else {
            middleImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "launchflow_help_fabriq_002");
        if (drawable != null) {
            bottomImage.setImageDrawable(drawable);
        } else {
            bottomImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }


        // Builds the continue button background from the button drawable and applies a
        // pressed-state color list when one is returned.
        drawable = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.alexa_button8));
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (csl != null) {
            drawable = ThemeUtils.tintDrawable(drawable, csl);
        }

        if (drawable != null && prevButton != null) {
            nextButton.setBackgroundDrawable(drawable);
        }
    }

}
