/*
 * Shows the last tips page after sign-in: the device name, a themed Next button and an optional
 * settings icon. Creation runs initView, then bindSlots, then initUtils, and it reads mDataInfo,
 * so that must be set first. Next leaves the flow in a way chosen by mDataInfo.fromAddr: 1 opens
 * the switch-network page or closes the activity, 0 returns the host to its device list, 2 closes
 * the activity, and any other value does nothing. The settings icon opens the extension page.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import palette.ThemeColors;

public class FragDuerosNearSuccess_Tips2 extends FragDuerosBase {

    private TextView deviceNameView;
    private ImageView settingIcon;
    Button nextButton;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The host is looked up on each click; if the fragment is detached it is null and a
            // Next click returns early.
            Activity linkDeviceAddActivity = getActivity();
            if (v == nextButton) {
                if (linkDeviceAddActivity == null) {
                    return;
                }
                if (mDataInfo.fromAddr == 1) {
                    // With fromAddr 1, the switch-network page opens only when the flag is on, the
                    // phone is on the Zentalia hotspot, and the host is LinkDeviceAddActivity.
                    // Otherwise the activity closes.
                    if ((FeatureFlags.notificationsEnabled && WifiUtils.isConnectedToDeviceHotspot()) && (linkDeviceAddActivity instanceof LinkDeviceAddActivity)) {
                        FragDirectSwitchNetwork_Android_O f = new FragDirectSwitchNetwork_Android_O();
                        ((LinkDeviceAddActivity) linkDeviceAddActivity).showFragment(f, false);
                    } else {
                        linkDeviceAddActivity.finish();
                    }
                } else if (mDataInfo.fromAddr == 0) {
                    // With fromAddr 0, only a MusicContentPagersActivity host reacts, and any
                    // other host is left as it is.
                    if (linkDeviceAddActivity instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) linkDeviceAddActivity).returnToDeviceList(true);
                    }
                } else if (mDataInfo.fromAddr == 2) {
                    linkDeviceAddActivity.finish();
                }
            }else if (v == settingIcon) {
                gotoExtension();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        cview = inflater.inflate(R.layout.frag_dueros_login_success_final, container, false);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    /**
     * Tints the Next background with the theme's pressed colour list and sets its text colour, but
     * only when both the button and the drawable exist.
     */
    private void updateTheme() {
        Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1));
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.primaryColor, ThemeColors.secondaryColor);
        drawable = ThemeUtils.tintDrawable(drawable, csl);
        if (nextButton != null && drawable != null) {
            nextButton.setBackground(drawable);
            nextButton.setTextColor(ThemeColors.textColor);
        }

        // This runs through initUtils after initView, so the flag decides the icon's final
        // visibility and overrides the INVISIBLE set in initView.
        settingIcon.setVisibility(FeatureFlags.settingsEntryVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initView() {
        deviceNameView = (TextView) cview.findViewById(R.id.device_name);
        settingIcon = (ImageView) cview.findViewById(R.id.dueros_setting);
        nextButton = (Button) cview.findViewById(R.id.vbtn1);
        initPageView(cview);
        nextButton.setText(ThemeUtils.getLocalizedText("dueros_Next"));
        settingIcon.setVisibility(View.INVISIBLE);

        // A blank Name is replaced by ssidName before it is shown in the device name view.
        DeviceItem device = mDataInfo.deviceItem;
        if (device != null && device != null) {
            String deviceName = device.Name;
            if (StringUtils2.isBlank(deviceName)) {
                deviceName = mDataInfo.deviceItem.ssidName;
            }

            if (deviceNameView != null)
            {
                TextViewHelper.setText(deviceNameView, deviceName, 0);
            }
        }
    }

    @Override
    public void bindSlots() {
        nextButton.setOnClickListener(clickListener);
        settingIcon.setOnClickListener(clickListener);
    }

    @Override
    public void initUtils() {
        updateTheme();
    }
}
