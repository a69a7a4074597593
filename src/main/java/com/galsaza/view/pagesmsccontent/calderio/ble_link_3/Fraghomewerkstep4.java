/*
 * Shows the last question screen before the BLE search. It tells the user to put the wall switch
 * into set-up mode and shows a theme indicator image if one exists. Yes hands
 * FragBLELink3SearchBLE to the host's showFragment, while both No and Skip open
 * FraghomewerksFeedback the same way, and the back row pops the top fragment. Unlike the earlier
 * steps, this one inflates its own layout and uses an ImageView instead of a GifView. onCreateView
 * inflates once and then runs initView, bindSlots and initUtils in that order.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

public class Fraghomewerkstep4 extends FragBLELink3Base {

    /**
     * Holds the set-up-mode indicator image, filled by loadIndicatorImage.
     */
    private ImageView indicatorView;
    private TextView titleView;
    private TextView noView;
    private TextView skipView;
    private Button yesButton;
    /**
     * May be null when the layout lacks the back row; bindSlots guards for that.
     */
    private RelativeLayout backLayout;

    /**
     * hasDrawable is checked first, so getDrawable3 is only called for a name the theme has. When
     * the theme lacks it, the ImageView keeps whatever the layout gave it.
     */
    private void loadIndicatorImage() {
        if (ThemeUtils.hasDrawable("setup_icon_device_indicator")) {
            Drawable drawable = ThemeUtils.getDrawable3("setup_icon_device_indicator");
            indicatorView.setImageDrawable(drawable);
        }
    }

    /**
     * Runs after initView, since it uses each view without a null check. The captions are
     * localized, and the Yes background is alexa_button1 tinted with accentSecondary and
     * greenMuted.
     */
    private void updateTheme() {
        // 更新 skip 按钮
        skipView.setTextColor(ThemeColors.primaryColor);
        skipView.setText(ThemeUtils.getLocalizedText("alexa_Skip"));
        
        // 更新 noView
        noView.setText(ThemeUtils.getLocalizedText("No"));
        noView.setTextColor(ThemeColors.primaryColor);
        
        // 更新 next 按钮
        yesButton.setText(ThemeUtils.getLocalizedText("Yes"));
        titleView.setTextColor(ThemeColors.whitePlain);

        // 更新 next 按钮背景
        Drawable nextBackground = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1));
        ColorStateList pressedColor = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        nextBackground = ThemeUtils.tintDrawable(nextBackground, pressedColor);
        yesButton.setBackground(nextBackground);
        yesButton.setTextColor(ThemeColors.whiteDivider);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    @Override
    public void bindSlots() {

        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        FragmentNavigator.popTopFragment(getActivity());
                    }
                }
            });
        }
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FraghomewerksFeedback f = new FraghomewerksFeedback();
                ((LinkDeviceAddActivity) getActivity()).showFragment(f, true);
            }
        });
        // Yes leaves the question chain for the BLE search screen, opened through the host
        // activity rather than replaced in vlink_add_frame like the earlier steps.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragBLELink3SearchBLE f = new FragBLELink3SearchBLE();
                ((LinkDeviceAddActivity) getActivity()).showFragment(f, true);
            }
        });
        // No has the same result as Skip: both open the feedback screen.
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FraghomewerksFeedback f = new FraghomewerksFeedback();
                ((LinkDeviceAddActivity) getActivity()).showFragment(f, true);
            }
        });
    }

    @Override
    public void initView() {
        titleView = (TextView) rootView.findViewById(R.id.vtv1);
        noView = (TextView) rootView.findViewById(R.id.vtv2);
        skipView = (TextView) rootView.findViewById(R.id.btn_skip);
        yesButton = (Button) rootView.findViewById(R.id.vbtn1);
        indicatorView = (ImageView) rootView.findViewById(R.id.vimg1);
        backLayout = (RelativeLayout) rootView.findViewById(R.id.vback_rl);
        if (titleView != null) {
            // The quotes around the spoken phrase are written as Unicode escapes for left and
            // right double quotation marks.
            String labText =  "Long press the microphone button on the wall switch for 5 seconds until hearing \u201cNow in set-up mode\u201d and orange light is blinking.";
            titleView.setText(labText);
        }
        // Called last, after indicatorView has been found in rootView.
        loadIndicatorImage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates frag_home_werks_step4 and sets it up; later calls return the
        // cached rootView as it is.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_home_werks_step4, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }
}
