/*
 * Shows a help screen for a device that keeps dropping off the network, with a switch that reads
 * and writes the device's Wi-Fi roaming setting. onCreateView looks up the device by the string
 * given to setDeviceName, then runs initView, bindSlots and initUtils in that order, since views
 * must be found before listeners and colors are applied to them. initView starts loadRoamConfig,
 * whose callback sets the switch. A change the user makes by pressing the switch goes back through
 * setRoaming as "1" or "0". A "contact us" link in the help text opens the debug-log sending
 * screen.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.res.ColorStateList;
import android.graphics.Color;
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
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.ThemeColors;

import com.blankj.utilcode.util.LogUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.ClickableTextBuilder;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.pagesdevcenter.local.SendDebugLogFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

public class FragWifiRoaming extends Fragment {
    private final String logTag = "FragWifiRoaming";
    private View rootView;
    private Button backButton;
    private TextView moreView;
    private TextView wifiRoamingView;
    private TextView topTipsView;
    private TextView titleView;
    private TextView step1View;
    private TextView step2View;
    private Switch roamingSwitch;
    private View headerView;
    /**
     * Looked up as a UUID in UpnpDeviceManager, so it must be set through setDeviceName before
     * onCreateView runs; it is also the name shown when no device matches.
     */
    String deviceName = "";
    private DeviceItem deviceItem;

    public void setDeviceName(String str) {
        this.deviceName = str;
    }

    public FragWifiRoaming() {
    }

    /**
     * Asks the device for its roaming setting, which the reply carries in its url field: "1" turns
     * the switch on and any other non-empty text turns it off. Failures, including an empty value
     * or a reply that is not an HttpResult, are only logged, so the switch keeps its prior state.
     */
    private void loadRoamConfig() {
        DeviceSettingAction.getWlanRoamConfig(deviceItem, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                super.onError2(error);
                LogUtils.iTag("MUZO-UI", "GetWlanRoamConfig e:" + error);
            }

            @Override
            public void onSuccess2(Object data) {
                if (data != null && data instanceof HttpResult) {
                    HttpResult res = (HttpResult) data;
                    String rst = res.url;
                    if (TextUtils.isEmpty(rst)) {
                        onError2(new Exception("body empty"));
                    } else {
                        // setChecked fires the checked-change listener, but the switch is not
                        // pressed, so no set request is sent back.
                        roamingSwitch.setChecked(rst.equals("1"));
                    }
                } else {
                    onError2(new Exception("response err"));
                }
            }
        });
    }

    /**
     * Builds the line "If this issue persists, please contact us." with the localized "contact us"
     * part underlined, colored with the primary color and clickable.
     */
    private void setupHelpText() {
        if (moreView == null)
            return;
        moreView.setTextColor(ThemeColors.grayLabel);
        String hex = HtmlUtils.colorToHex(ThemeColors.primaryColor);
        String ct = ThemeUtils.getLocalizedText("contact us");
        String txt = ThemeUtils.getLocalizedText("If this issue persists, please ");
        String ttt = String.format("%s %s.", txt,
                "<font color=" + hex + ">" + ct + "</font>");

        Spanned htm = Html.fromHtml(ttt);

        ClickableTextBuilder ctb = new ClickableTextBuilder();

        // toString keeps only the plain text of the parsed HTML, so the link's color comes from
        // setClickableText, not from the font tag.
        ctb.setText(htm.toString());
        ctb.setClickableText(ct, ThemeColors.primaryColor);
        ctb.setUnderline(true);
        ctb.setClickListener(new ClickableTextBuilder.ClickableSpanListener() {
            @Override
            public void onClick() {

                // Each tap creates a new debug-log screen set to finish on back and adds it to the
                // activity's container with animation.
                Fragment fragmentSendDebugLog = new SendDebugLogFragment();
                ((SendDebugLogFragment) fragmentSendDebugLog).setFinishOnBack(true);

                FragmentNavigator.addFragmentAnimated(getActivity(), R.id.activity_container, fragmentSendDebugLog, true, false);
            }
        });

        CharSequence cd = ctb.build();

        moreView.setText(cd);
        // A transparent highlight keeps the tapped link from being shaded, and LinkMovementMethod
        // is what routes taps to the clickable span.
        moreView.setHighlightColor(Color.TRANSPARENT);
        moreView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sends the new roaming value, "1" or "0". Both outcomes are only logged, so after a failed
     * set the switch still shows the user's choice.
     */
    private void setRoaming(String roam) {
        DeviceSettingAction.setWlanRoamConfig(deviceItem, roam, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                super.onError2(error);
                LogUtils.iTag("MUZO-UI", "setWifiRoaming e:" + error);
            }

            @Override
            public void onSuccess2(Object data) {
                super.onSuccess2(data);
                LogUtils.iTag("MUZO-UI", "setWifiRoaming success");
            }
        });

    }

    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        roamingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // only react to changes made by the user
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        setRoaming("1");
                    } else {
                        setRoaming("0");
                    }
                }
            }

        });
    }

    /**
     * Applies theme colors and gives the switch a track tinted by checked state: gray when off,
     * the primary color when on.
     */
    public void initUtils() {
        if (headerView != null) {
            headerView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
        Drawable track = ThemeUtils.getDrawable4(WAApplication.sInstance, 0,
                "global_switch_track");
        int onColor = ThemeColors.primaryColor;
        int offColor = ThemeColors.grayLabel;

        ColorStateList cl = ThemeUtils.createCheckedColorList(offColor, onColor);
        titleView.setTextColor(ThemeColors.whitePlain);
        topTipsView.setTextColor(ThemeColors.whitePlain);
        wifiRoamingView.setTextColor(ThemeColors.whitePlain);
        step1View.setTextColor(ThemeColors.grayLabel);
        step2View.setTextColor(ThemeColors.grayLabel);

        Drawable drawable = ThemeUtils.tintDrawable(track, cl);

        roamingSwitch.setBackground(null);
        roamingSwitch.setThumbResource(R.drawable.global_switch_thumb);
        // tintDrawable may return null; the switch then keeps its default track.
        if (drawable != null) {
            roamingSwitch.setTrackDrawable(drawable);
        }
        setupHelpText();
    }

    /**
     * Finds and localizes the views, then starts loadRoamConfig; it runs on every onCreateView, so
     * the request repeats each time the view is created.
     */
    public void initView() {
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        topTipsView = (TextView) rootView.findViewById(R.id.vtop_tips);
        headerView = rootView.findViewById(R.id.vheader);
        moreView = (TextView) rootView.findViewById(R.id.tvMore);
        step1View = (TextView) rootView.findViewById(R.id.tv_step1);
        step1View.setText(ThemeUtils.getLocalizedText("1. Turn off Wi-Fi roaming on your device."));
        step2View = (TextView) rootView.findViewById(R.id.vtv_step2);
        step2View.setText(ThemeUtils.getLocalizedText("2. Restart your router."));
        wifiRoamingView = (TextView) rootView.findViewById(R.id.vtv_wifir);
        wifiRoamingView.setText(ThemeUtils.getLocalizedText("NewDeviceList_Wi_Fi_roaming"));
        roamingSwitch = (Switch) rootView.findViewById(R.id.onOff_wifir);
        backButton = (Button) headerView.findViewById(R.id.vback);
        DeviceItem dev = UpnpDeviceManager.getInstance().findByUuid(deviceName);
        titleView.setText(ThemeUtils.getLocalizedText("adddevice_Help"));
        String distac = "%s disconnects frequently from your router. Please go through these steps to fix it.";
        // Example: for a matched device whose Name is "Kitchen" the tip reads "Kitchen disconnects
        // frequently..."; with no match the raw deviceName string is shown instead.
        String topTips = String.format(distac, dev != null ? dev.Name : deviceName);
        topTipsView.setText(topTips);
        loadRoamConfig();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused if the fragment's view is created again, but views
        // are still found and bound again below.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_wifi_roaming, null);
        }

        // deviceItem is the target of both the roaming get and set requests; it is null when no
        // device matches deviceName.
        deviceItem = UpnpDeviceManager.getInstance().findByUuid(deviceName);

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

}
