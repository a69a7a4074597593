/*
 * Asks the second troubleshooting question, whether the wall switch's back-lit light behaves as
 * described, with an animation loaded by resource name. Yes moves on to Fraghomewerkstep3 and No
 * moves to FraghomewerksCheckWiring, both replacing the fragment in vlink_add_frame. Skip opens
 * FraghomewerksFeedback through the host activity, and the back row pops the top fragment. Views
 * are found once in initView, and bindSlots and initUtils then rely on them, so onCreateView calls
 * the three in that order and only on the first inflation.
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

public class Fraghomewerkstep2 extends FragBLELink3Base {

    private GifView gifView;
    private TextView titleView;
    private TextView noView;
    private TextView skipView;
    private Button yesButton;
    /**
     * Optional in the layout; bindSlots only attaches the back listener when it is found.
     */
    private RelativeLayout backLayout;

    /**
     * Assumes initView has already filled every view field. The Skip and No captions get the
     * primary colour, and the title gets whitePlain.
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
                // Skip goes straight to feedback, whatever answers came before. The cast requires
                // the host to be a LinkDeviceAddActivity.
                FraghomewerksFeedback f = new FraghomewerksFeedback();
                ((LinkDeviceAddActivity) getActivity()).showFragment(f, true);
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fraghomewerkstep3 f = new Fraghomewerkstep3();
                FragmentNavigator.replaceFragment(getActivity(), R.id.vlink_add_frame, f, true);
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A No answer branches to the wiring check instead of continuing the numbered
                // questions.
                FraghomewerksCheckWiring f = new FraghomewerksCheckWiring();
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
        // getIdentifier returns 0 when no drawable has this name. For example, if
        // steup_device_back_lit is not packaged, backlitrId is 0 and the check below leaves the
        // GifView without a movie.
        int backlitrId = WAApplication.sInstance.getResources().getIdentifier("steup_device_back_lit", "drawable", WAApplication.sInstance.getPackageName());
        
        if (titleView != null) {
            // Literal English prompt; only the button captions are localized.
            titleView.setText("Is the back-lit light on the wall switch is on? When pressing light button, is the back-lit light off?");
        }
        // 加载GIF图片
        if (backlitrId != 0) {
            gifView.setMovieResource(backlitrId);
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
        // The first call inflates and sets up the view; later calls return the same rootView
        // unchanged.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step1, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }
}
