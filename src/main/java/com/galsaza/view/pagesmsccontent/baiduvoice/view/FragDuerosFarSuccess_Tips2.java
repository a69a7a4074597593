/*
 * Second and final tip page after a DuerOS login. It shows a microphone tip, the device name and
 * an animation, choosing a GIF resource looked up by name at runtime and otherwise falling back to
 * static device images. The Next button ends the flow in a way chosen by mDataInfo.fromAddr and
 * the host activity type, and the setting icon opens the extension page. Views are set up in
 * onCreateView through initView, bindSlots and initUtils, in that order.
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
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceUi;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosProfileInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import theme.ThemeColors;

public class FragDuerosFarSuccess_Tips2 extends FragDuerosBase {
    Button nextButton;

    private TextView deviceNameView;
    private ImageView settingIcon;
    private TextView closeMicrophoneView;

    private ImageView image1View = null;
    private ImageView image2View = null;
    private ImageView image3View = null;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The activity is fetched for both buttons, but only the Next branch checks it for
            // null.
            Activity activity = getActivity();
            if (v == nextButton) {
                if (activity == null) {
                    return;
                }
                // fromAddr picks the exit: 1 is the device-add flow, 0 returns to the device list,
                // and 2 just finishes. Any other value leaves the page as it is.
                int fromAddr = mDataInfo.fromAddr;
                if (fromAddr == 1) {
                    // For fromAddr 1, the network-switch page is shown only when
                    // notificationsEnabled is true, the phone is still on the device hotspot and
                    // the host is LinkDeviceAddActivity. Every other combination finishes the
                    // activity.
                    if (FeatureFlags.notificationsEnabled) {
                        if (WifiUtils.isConnectedToDeviceHotspot()) {

                            // do/while(false) works as a breakable block: break skips the cast, so
                            // showFragment runs only on a LinkDeviceAddActivity.
                            do {
                                if (!(activity instanceof LinkDeviceAddActivity)) {
                                    activity.finish();
                                    break;
                                }

                                FragDirectSwitchNetwork_Android_O frag = new FragDirectSwitchNetwork_Android_O();
                                ((LinkDeviceAddActivity) activity).showFragment(frag, false);
                            }
                            while (false);

                        } else {
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                } else if (fromAddr == 0) {
                    // Only a MusicContentPagersActivity host returns to the device list; with any
                    // other host the click does nothing.
                    do {
                        if (!(activity instanceof MusicContentPagersActivity)) {
                            break;
                        }
                        ((MusicContentPagersActivity) activity).returnToDeviceList(true);
                    }
                    while (false);

                } else if (fromAddr == 2) {
                    activity.finish();
                }
            } else if (v == settingIcon) {
                gotoExtension();
            }
        }
    };

    @Override
    public void initView() {
        deviceNameView = cview.findViewById(R.id.device_name);
        settingIcon = cview.findViewById(R.id.dueros_setting);
        closeMicrophoneView = cview.findViewById(R.id.vtxt_close_microphone);
        image1View = cview.findViewById(R.id.vimg1);
        image2View = cview.findViewById(R.id.vimg2);
        image3View = cview.findViewById(R.id.vimg3);
        nextButton = (Button) cview.findViewById(R.id.vbtn1);
        // Called before the texts are set, which is harmless because it only touches the
        // background and header.
        initPageView(cview);

        this.closeMicrophoneView.setText(ThemeUtils.getLocalizedText("dueros_far_tips2_tips1"));
        this.nextButton.setText(ThemeUtils.getLocalizedText("dueros_Next"));

        // show the device name, falling back to its SSID
        final DeviceItem selectedDevice = mDataInfo.deviceItem;
        if (selectedDevice != null && selectedDevice != null) {
            String deviceName = selectedDevice.Name;
            if (StringUtils2.isBlank(deviceName)) {
                deviceName = mDataInfo.deviceItem.ssidName;
            }
            if (this.deviceNameView != null) {
                TextViewHelper.setText(this.deviceNameView, deviceName, 0);
            }
        }
        // Runs after the three image views are looked up, since both animation paths use them.
        startAnimation();
    }

    // prefers a GIF animation resource, else falls back to static device images
    private void startAnimation() {
        // getIdentifier returns 0 when no drawable of that name exists in the package, and the
        // first name found wins. For example, with alexa_anim_far absent and amazon_alexa_001
        // present, the second one plays.
        int resId = WAApplication.sInstance.getResources().getIdentifier("alexa_anim_far", "drawable", WAApplication.sInstance.getPackageName());
        if (resId != 0) {
            playGif(resId);
            return;
        }
        resId = WAApplication.sInstance.getResources().getIdentifier("amazon_alexa_001", "drawable", WAApplication.sInstance.getPackageName());
        if (resId != 0) {
            playGif(resId);
            return;
        }

        loadDeviceImages();
    }

    private void loadDeviceImages() {
        // Hands the selected device and the three image views to AlexaDeviceUi.bindStatusImages.
        AlexaDeviceUi.bindStatusImages(mDataInfo.deviceItem, image1View, image2View, image3View);
    }

    /**
     * Hides the three static images so that only the GIF shows; the layout must contain a GifView
     * with id gif.
     */
    private void playGif(int resId) {
        image1View.setVisibility(View.GONE);
        image2View.setVisibility(View.GONE);
        image3View.setVisibility(View.GONE);
        GifView gifView = (GifView) cview.findViewById(R.id.gif);
        gifView.setVisibility(View.VISIBLE);
        gifView.setMovieResource(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cview = inflater.inflate(R.layout.frag_dueros_login_success_tips2, container, false);
        initView();
        bindSlots();
        initUtils();
        return cview;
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

    private void updateTheme() {
        Drawable nextBtn = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        nextBtn = ThemeUtils.mutateDrawable(nextBtn);
        ColorStateList btnColorStateList = ThemeUtils.createPressedColorList(ThemeColors.tintStart, ThemeColors.tintEnd);
        nextBtn = ThemeUtils.tintDrawable(nextBtn, btnColorStateList);

        if (nextButton != null && nextBtn != null) {
            nextButton.setBackground(nextBtn);
            nextButton.setTextColor(ThemeColors.buttonTextColor);
        }

        int setVis = FeatureFlags.settingIconVisible ? View.VISIBLE : View.INVISIBLE;
        settingIcon.setVisibility(setVis);
    }

    /**
     * Stores the value exactly as the base setter does, so behaviour matches FragDuerosBase.
     */
    @Override
    public void setDataInfo(DuerosDataInfo mDataInfo) {
        this.mDataInfo = mDataInfo;
    }

    @Override
    public void setLogininfo(DuerosLoginInfo mLoginInfo) {
        this.mLoginInfo = mLoginInfo;
    }

    @Override
    public void setProfileInfo(DuerosProfileInfo mProfileInfo) {
        this.mProfileInfo = mProfileInfo;
    }
}
