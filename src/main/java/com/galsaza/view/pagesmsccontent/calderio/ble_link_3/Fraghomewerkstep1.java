/*
 * Shows the first yes/no question of a wall-switch troubleshooting sequence: a fixed English
 * prompt over a themed image. Yes replaces the current fragment in vlink_add_frame with
 * Fraghomewerkstep2, No replaces it with Fraghomewerkstep9 labelled "step1", Skip hands
 * FraghomewerksFeedback to the host activity, and the back row pops the top fragment. onCreateView
 * inflates once and then runs initView, bindSlots and initUtils in that order, because the later
 * two use the views initView finds.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

public class Fraghomewerkstep1 extends FragBLELink3Base {

    private GifView gifView;
    private TextView titleView;
    private TextView noView;
    private TextView skipView;
    private Button yesButton;
    /**
     * May be absent from the layout, which is why bindSlots checks it for null.
     */
    private RelativeLayout backLayout;

    /**
     * Uses skipView, noView, yesButton and titleView without null checks, so it must run after
     * initView has found them. The button captions come from localized keys, while the title keeps
     * its literal text and only gets a colour.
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
                // Skip leaves the question chain and opens feedback through the host's
                // showFragment, so the host must be a LinkDeviceAddActivity or the cast fails.
                FraghomewerksFeedback f = new FraghomewerksFeedback();
                ((LinkDeviceAddActivity) getActivity()).showFragment(f, true);
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fraghomewerkstep2 f = new Fraghomewerkstep2();
                // Each answer swaps the next step into vlink_add_frame through FragmentNavigator
                // rather than through the activity's showFragment.
                FragmentNavigator.replaceFragment(getActivity(), R.id.vlink_add_frame, f, true);
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fraghomewerkstep9 f = new Fraghomewerkstep9();
                // Tells step9 which question led to it.
                f.setStepName("step1");
                FragmentNavigator.replaceFragment(getActivity(), R.id.vlink_add_frame, f, true);
            }
        });
    }

    @Override
    public void initView() {
        titleView = (TextView) rootView.findViewById(R.id.vtv1);
        noView = (TextView) rootView.findViewById(R.id.vtv2);
        skipView = (TextView) rootView.findViewById(R.id.btn_skip);
        yesButton = (Button) rootView.findViewById(R.id.vbtn1);
        gifView = (GifView) rootView.findViewById(R.id.gif);
        backLayout = (RelativeLayout) rootView.findViewById(R.id.vback_rl);

        if (titleView != null) {
            titleView.setText("Is your product model 7148-01-AX?");
        }

        // 设置背景图片
        Drawable drawable = ThemeUtils.getDrawable3("deviceaddflow_wpstips_001");
        if (drawable != null) {
            gifView.setBackground(drawable);
        }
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
        // Because a non-null rootView is reused, a view shown again keeps its listeners and theme
        // without running setup a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step1, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }
}
