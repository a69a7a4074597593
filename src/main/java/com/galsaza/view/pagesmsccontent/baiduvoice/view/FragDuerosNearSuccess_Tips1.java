/*
 * Shows the first tips page after sign-in: it inflates its layout, shows the device name, shows an
 * animation or static status images, and themes the Next button. onCreateView runs initView, then
 * bindSlots, then initUtils, so the views are found before listeners and colours are applied to
 * them. mDataInfo must be set before the view is created, because initView reads its deviceItem.
 * Next builds the second tips page, hands it the same data, login and profile objects, and swaps
 * it into the container named by mDataInfo.frameId; the settings icon opens the extension page.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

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
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceUi;

import palette.ThemeColors;

public class FragDuerosNearSuccess_Tips1 extends FragDuerosBase {
    private ImageView image1 = null;
    private ImageView image2 = null;
    private ImageView image3 = null;
    private TextView deviceNameView;
    private ImageView settingIcon;
    Button nextButton;
    /**
     * One listener serves both clickable views and tells them apart by identity against the fields
     * assigned in initView.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == nextButton) {
                FragDuerosBase fragDuerosNearSuccess_tips2 = new FragDuerosNearSuccess_Tips2();
                fragDuerosNearSuccess_tips2.setDataInfo(mDataInfo);
                fragDuerosNearSuccess_tips2.setLogininfo(mLoginInfo);
                fragDuerosNearSuccess_tips2.setProfileInfo(mProfileInfo);
                // The three setters above give the next page the same state this page holds; the
                // final false is passed to the navigator unchanged.
                FragmentNavigator.replaceFragment(getActivity(), mDataInfo.frameId, fragDuerosNearSuccess_tips2, false);
            } else if (v == settingIcon) {
                gotoExtension();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        cview = inflater.inflate(R.layout.frag_dueros_login_success_near, container, false);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }
    /**
     * Fallback for when neither animation drawable exists: the helper chooses what the three image
     * views show from the device item.
     */
    private void showDeviceImages() {
        AlexaDeviceUi.bindStatusImages(mDataInfo.deviceItem, this.image1, this.image2, this.image3);
    }

    // Prefer an animated drawable if the app ships one, otherwise fall back to the static images
    private void showAnimation() {
        // getIdentifier returns 0 when the package has no drawable of that name, which is the test
        // used below; the first name is tried first, so if both drawables exist the first one
        // wins.
        int gifResource = WAApplication.sInstance.getResources().getIdentifier("alexa_anim_far", "drawable", WAApplication.sInstance.getPackageName());
        if (gifResource != 0) {
            this.showGifResource(gifResource);
            return;
        }

        gifResource = WAApplication.sInstance.getResources().getIdentifier("amazon_alexa_001", "drawable", WAApplication.sInstance.getPackageName());
        if (gifResource != 0) {
            this.showGifResource(gifResource);
            return;
        }

        showDeviceImages();
    }

    /**
     * The three static images are hidden before the GIF view is shown, so only one of the two
     * presentations is visible at a time.
     */
    private void showGifResource(int resId) {
        this.image1.setVisibility(View.GONE);
        this.image2.setVisibility(View.GONE);
        this.image3.setVisibility(View.GONE);
        GifView gifView = (GifView) this.cview.findViewById(R.id.gif);
        gifView.setVisibility(View.VISIBLE);
        gifView.setMovieResource(resId);
    }

    /**
     * The Next background is a drawable tinted with a pressed/normal colour list from the theme,
     * and the button is styled only when both it and the tinted drawable exist. With the flag off
     * the settings icon becomes INVISIBLE rather than GONE, so it keeps its layout space.
     */
    private void updateTheme() {
        Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1));
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.primaryColor, ThemeColors.secondaryColor);
        drawable = ThemeUtils.tintDrawable(drawable, csl);
        if (nextButton != null && drawable!=null) {
            nextButton.setBackground(drawable);
            nextButton.setTextColor(ThemeColors.textColor);
        }
        settingIcon.setVisibility(FeatureFlags.settingsEntryVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initView() {
        deviceNameView = (TextView) cview.findViewById(R.id.device_name);
        settingIcon = (ImageView) cview.findViewById(R.id.dueros_setting);
        this.image1 = (ImageView) cview.findViewById(R.id.vimg1);
        this.image2 = (ImageView) cview.findViewById(R.id.vimg2);
        this.image3 = (ImageView) cview.findViewById(R.id.vimg3);
        nextButton = (Button) cview.findViewById(R.id.vbtn1);
        initPageView(cview);
        nextButton.setText(ThemeUtils.getLocalizedText("dueros_Next"));

        // A blank Name is replaced by the device's ssidName before it is shown; for example, a
        // Name of "  " shows the SSID instead.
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
        // Runs last, after image1 to image3 are found, because both outcomes of showAnimation use
        // those views.
        showAnimation();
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
