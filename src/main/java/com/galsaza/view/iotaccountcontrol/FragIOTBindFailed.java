/*
 * Shows the failure step after binding, titled ALMOST DONE with both step arrows hidden. Retry
 * pops the fragment back stack, and skip closes the hosting AccountLoginActivity screen. Views are
 * looked up once in initView, and updateTheme then colors the step, the two buttons, the texts and
 * the failure icon.
 */
package com.galsaza.view.iotaccountcontrol;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

public class FragIOTBindFailed extends FragDirectLinkBase {
    private View rootView = null;
    TextView hintView;
    TextView label1View;
    ImageView iconView;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Button retryButton;
    private Button skipButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached, so later onCreateView calls reuse it without repeating
        // setup. initView must come first because bindSlots and updateTheme read the fields it
        // sets.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_iot_add_failed_default, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }

    public void bindSlots() {
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccountLoginActivity) getActivity()).closeScreen();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops one back-stack entry, returning to the fragment beneath this one.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("ALMOST DONE"));
        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, false);

        hintView = (TextView)rootView.findViewById(R.id.txt_hint);
        label1View = (TextView)rootView.findViewById(R.id.txt_label1);
        iconView = (ImageView)rootView.findViewById(R.id.iv_loading);
        retryButton = (Button)rootView.findViewById(R.id.btn_retry);
        skipButton = (Button)rootView.findViewById(R.id.btn_skip);
    }

    private void applyButtonStyles() {
        // 第一个按钮
        int disabledColorOrigin = ThemeColors.accentSecondary;

        int disabledColorNew = ThemeColors.greenMuted;


        // Both buttons share one pressed-state list from accentSecondary to greenMuted but tint
        // different named drawables. Each button keeps its layout background if it or its tinted
        // drawable is null.
        Drawable btnDrawable = ThemeUtils.tintDrawable(ThemeUtils.getDrawableByName("btn_background"), ThemeUtils.createPressedColorList(disabledColorOrigin, disabledColorNew));
        if (retryButton != null && btnDrawable != null) {
            retryButton.setBackground(btnDrawable);
            retryButton.setTextColor(ThemeColors.whiteDivider);
        }

        // 第二个按钮
        Drawable btnDrawable2 = ThemeUtils.tintDrawable(ThemeUtils.getDrawableByName("btn_background2"), ThemeUtils.createPressedColorList(disabledColorOrigin, disabledColorNew));
        if (skipButton != null && btnDrawable2 != null) {
            skipButton.setBackground(btnDrawable2);
            skipButton.setTextColor(ThemeColors.blackText);
        }
    }

    private void updateTheme() {
        applyThemeToStep(rootView);
        applyButtonStyles();

        if (hintView != null) {
            hintView.setTextColor(ThemeColors.blackText);
        }

        if (label1View != null) {
            label1View.setTextColor(ThemeColors.blackText);
        }

        if (iconView != null) {
            // The fail icon is loaded by name with primaryHighlight passed in; if that yields
            // null, the image from the layout stays.
            Drawable iconDrawable = ThemeUtils.getDrawableWithAlpha("deviceaddflow_addfail_001_an_2", ThemeColors.primaryHighlight);
            if (iconDrawable != null) {
                iconView.setImageDrawable(iconDrawable);
            }
        }
    }
}
