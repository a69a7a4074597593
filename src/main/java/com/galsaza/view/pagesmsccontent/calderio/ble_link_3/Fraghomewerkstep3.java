/*
 * Asks the third troubleshooting question, whether the wall switch controls the fan and light,
 * over a themed still image. Yes replaces the fragment in vlink_add_frame with Fraghomewerkstep4,
 * No replaces it with Fraghomewerkstep5, Skip opens FraghomewerksFeedback through the host
 * activity, and the back row pops the top fragment. onCreateView inflates the shared question
 * layout once, then runs initView, bindSlots and initUtils in that order, because listeners and
 * colours need the views that initView looked up.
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

public class Fraghomewerkstep3 extends FragBLELink3Base {

    private GifView gifView;
    private TextView titleView;
    private TextView noView;
    private TextView skipView;
    private Button yesButton;
    /**
     * Checked for null before its listener is attached, since the layout may not contain it.
     */
    private RelativeLayout backLayout;

    /**
     * Expects every view field to be set by initView; a missing view here would throw. The Yes
     * background comes from alexa_button1, tinted with a list built from accentSecondary and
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
                // Skip jumps to feedback through LinkDeviceAddActivity.showFragment, so this
                // fragment must be hosted by that activity.
                FraghomewerksFeedback f = new FraghomewerksFeedback();
                ((LinkDeviceAddActivity) getActivity()).showFragment(f, true);
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes continues to step4; No below goes to step5. Both replace the current step in
                // vlink_add_frame.
                Fraghomewerkstep4 f = new Fraghomewerkstep4();
                FragmentNavigator.replaceFragment(getActivity(), R.id.vlink_add_frame, f, true);
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fraghomewerkstep5 f = new Fraghomewerkstep5();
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
            // Fixed English prompt, unlike the localized Yes, No and Skip captions.
            titleView.setText("Can your wall switch can control the fan and light?");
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
        // The view is built once; later calls reuse rootView without running initView, bindSlots
        // or initUtils again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step1, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }
}
