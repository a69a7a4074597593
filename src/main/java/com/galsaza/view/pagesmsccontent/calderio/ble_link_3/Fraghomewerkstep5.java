/*
 * Shows a troubleshooting step with an animation and a fixed instruction, then sends the user on
 * by their answer: Yes replaces the frame content with step 4, No with the power-on screen, Skip
 * hands a feedback screen to the host activity, and Back pops the top fragment. onCreateView
 * inflates the layout only once and then runs initView, bindSlots and initUtils in that order,
 * because the later two use the view fields that initView fills.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

/**
 * Step 5 screen of the BLE link troubleshooting flow, sharing its layout with the step 9 screen.
 */
public class Fraghomewerkstep5 extends FragBLELink3Base {

    private TextView descriptionText;
    private Button yesButton;
    private TextView noButton;
    private TextView skipButton;
    private ImageView iconView;
    private GifView gifView;
    private RelativeLayout backLayout;

    /**
     * Only the back layout is null-checked; the skip, yes and no views are used directly, so the
     * layout must contain btn_skip, vbtn1 and vtv2.
     */
    @Override
    public void bindSlots() {
        if (backLayout != null) {
            backLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getActivity() is null once the fragment is detached, and the pop is
                            // then skipped.
                            if (Fraghomewerkstep5.this.getActivity() != null) {
                                FragmentNavigator.popTopFragment(Fraghomewerkstep5.this.getActivity());
                            }
                        }
                    }
            );
        }

        // skip 界面
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FraghomewerksFeedback frag = new FraghomewerksFeedback();
                // The cast requires the host to be LinkDeviceAddActivity; any other host throws
                // ClassCastException on Skip.
                LinkDeviceAddActivity acti = (LinkDeviceAddActivity) getActivity();
                acti.showFragment(frag,true);
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes puts step 4 into the vlink_add_frame container, with the same flag the No
                // branch passes.
                Fraghomewerkstep4 frag = new Fraghomewerkstep4();
                FragmentNavigator.replaceFragment(getActivity(), R.id.vlink_add_frame, frag, true);
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FraghomewerksPoweron frag = new FraghomewerksPoweron();
                FragmentNavigator.replaceFragment(getActivity(), R.id.vlink_add_frame, frag, true);
            }
        });
    }

    /**
     * Sets theme colors and localized labels; the description text is not relabelled here because
     * initView sets it.
     */
    private void updateTheme() {
        skipButton.setTextColor(ThemeColors.primaryColor);
        skipButton.setText(ThemeUtils.getLocalizedText("alexa_Skip"));
        noButton.setText(ThemeUtils.getLocalizedText("No"));
        noButton.setTextColor(ThemeColors.primaryColor);
        yesButton.setText(ThemeUtils.getLocalizedText("Yes"));
        descriptionText.setTextColor(ThemeColors.whitePlain);
        Drawable normalDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        // The drawable is mutated before tinting, and the tint is a pressed/normal color list
        // built from two theme colors.
        Drawable tintDrawable1 = ThemeUtils.tintDrawable(
                ThemeUtils.mutateDrawable(normalDrawable),
                ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
        yesButton.setBackground(tintDrawable1);
        yesButton.setTextColor(ThemeColors.whiteDivider);
    }

    @Override
    public void initUtils() {
        // Base setup runs first, and then this screen's theme is applied over it.
        super.initUtils();
        updateTheme();
    }

    @Override
    public void initView() {
        // All lookups go through rootView, so this must run after inflation in onCreateView.
        descriptionText = (TextView) this.rootView.findViewById(R.id.vtv1);
        iconView = (ImageView) this.rootView.findViewById(R.id.vimg1);
        noButton = (TextView) this.rootView.findViewById(R.id.vtv2);
        skipButton = (TextView) this.rootView.findViewById(R.id.btn_skip);
        yesButton = (Button) this.rootView.findViewById(R.id.vbtn1);
        gifView = (GifView) this.rootView.findViewById(R.id.gif);
        backLayout = (RelativeLayout) this.rootView.findViewById(R.id.vback_rl);

        // getIdentifier returns 0 when no drawable has this name, and the check below then leaves
        // the GIF view without a movie.
        int steup = WAApplication.sInstance.getResources().getIdentifier("steup_device_repair",
                "drawable", WAApplication.sInstance.getPackageName());

        if (descriptionText != null) {
            // Unlike the button labels, this instruction is a fixed English string and is not
            // looked up through ThemeUtils.
            descriptionText.setText("Long press LIGHT button until main light flashing, check if fan and light can be controlled by switch now.");
        }

        if(steup != 0) {
            gifView.setMovieResource(steup);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so when the view is recreated the same inflated tree, listeners and
        // theme are reused instead of being rebuilt.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_can_not_control_step1, null);
            initView();
            bindSlots();
            initUtils();
        }
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
