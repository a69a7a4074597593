/*
 * Asks the user to connect the phone to Wi-Fi during BLE setup, showing a Wi-Fi list picture with
 * a hint label laid over it. A one-shot global-layout listener positions the hint once the icon
 * has measured sizes. The base class's Wi-Fi callbacks drive navigation. On connection, the screen
 * opens the password-input fragment and hands over the device given through setBleDevice. The
 * previous action pops this fragment.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.lp.ble.entity.BleDeviceInfo;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;
import logging.Logger;

public class FragBLELink2NoWiFi extends FragBLELink2Base {

    TextView tvInfo1, tvInfo2;

    ImageView ivIcon;

    TextView tvSsidHint;

    /**
     * Must be set through setBleDevice before Wi-Fi connects, or the password screen receives
     * null.
     */
    BleDeviceInfo bleDevice;

    // Places the SSID hint over the matching area of the icon drawable
    private void adjustSsidHintLayout(final ViewTreeObserver.OnGlobalLayoutListener vto) {
        // Each margin is a fraction of the drawable's intrinsic size, plus half the spare room
        // when the view is larger, which lines up with an image drawn centered at intrinsic size.
        // For example, a 300-pixel-wide drawable in a 400-pixel view gives a left margin of 300 ×
        // 0.3343 + 50 ≈ 150 pixels.
        int ivHeight = ivIcon.getHeight();
        int ivWidth = ivIcon.getWidth();

        Drawable drawable = ivIcon.getDrawable();
        int dHeight = drawable.getIntrinsicHeight();
        int dWidth = drawable.getIntrinsicWidth();

        float leftMargin = dWidth * 0.3343f;
        if (ivWidth > dWidth) {
            // The spare width is halved with integer division, so an odd difference loses half a
            // pixel before the addition.
            leftMargin += (ivWidth - dWidth) / 2;
        }

        float topMargin = dHeight * 0.49107f;
        if (ivHeight > dHeight) {
            topMargin += (ivHeight - dHeight) / 2;
        }

        float rightMargin = dWidth * 0.23239f;
        if (ivWidth > dWidth) {
            rightMargin += (ivWidth - dWidth) / 2;
        }
        // The height gets no centering offset; only the margins are shifted.
        float height = dHeight * 0.3571f;

        if (tvSsidHint == null) {
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvSsidHint.getLayoutParams();
        // The width is a fixed dimension rather than a fraction of the drawable.
        params.width = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_100);
        params.height = (int) height;

        params.topMargin = (int) topMargin;
        params.rightMargin = (int) rightMargin;
        params.leftMargin = (int) leftMargin;

        tvSsidHint.setLayoutParams(params);

        // Removing the listener makes the adjustment run on the first layout pass only. Otherwise
        // every later pass would reset the params and request another layout.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(vto);
    }

    private void updateTheme() {
        if (tvInfo1 != null) {
            tvInfo1.setTextColor(ThemeColors.whiteBg);
        }

        if (tvInfo2 != null) {
            tvInfo2.setTextColor(ThemeColors.whiteBg);
        }

        if (tvSsidHint != null) {
            tvSsidHint.setTextColor(WAApplication.sResources.getColor(R.color.black));
        }
    }

    public void setBleDevice(BleDeviceInfo device) {
        bleDevice = device;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink2_no_wifi, null);

        initView();

        bindSlots();

        initUtils();

        // Runs last so the base class wires its previous and next controls after the views and
        // theme are set up.
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();

        tvInfo1 = rootView.findViewById(R.id.tv_info1);
        tvInfo2 = rootView.findViewById(R.id.tv_info2);
        ivIcon = rootView.findViewById(R.id.iv_icon);
        tvSsidHint = rootView.findViewById(R.id.tvt_ssid_hint);

        tvInfo1.setText(ThemeUtils.getLocalizedText("newble_018"));
        tvInfo2.setText(ThemeUtils.getLocalizedText("newble_019"));
        tvSsidHint.setText(ThemeUtils.getLocalizedText("newble_020"));

        // With next hidden, the user leaves this screen only by connecting to Wi-Fi or going back.
        showNextViewInVisible(rootView, false);
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, true);

        ivIcon.setImageResource(R.drawable.network_wifilist_n);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustSsidHintLayout(this);
            }
        });
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
    }

    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();

        // Skips the pop when the fragment is already detached.
        if (getActivity() != null) {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void wifiContented() {
        // Moves on to password input carrying bleDevice. The cast requires the fragment to still
        // be attached to a LinkDeviceAddActivity.
        super.wifiContented();
        Logger.e("BLE-SETUP", getClassName()+" from no wi-fi to input password page");
        FragBLELink2InputPassword fragment = new FragBLELink2InputPassword();
        fragment.setDevice(this.bleDevice);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragment, false);
    }

    @Override
    public void wifiDiscontented() {
        // Only logs. The screen stays until Wi-Fi connects or the user goes back.
        super.wifiDiscontented();
        Logger.e("BLE-SETUP", getClassName()+" no wi-fi");
    }
}
