/*
 * Shows the setup page that tells the user to press the device's PAIR button, with the pictures
 * from wpsImages shown as a still image or an animated sequence. onCreateView fills the views and
 * hides the header step views. It then themes the bottom bar, the back button and the labels, and
 * finally lets the base class bind the step buttons. The continue button pops this page through
 * FragmentNavigator and opens the system Wi-Fi settings screen.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.ImageAnimator;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;

import java.util.List;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import logging.Logger;

public class FragFabriqDirectSetup extends FragDirectLinkBase {
    View bottomBar;

    private View rootView = null;
    private ImageView wpsImage = null;
    private Button continueButton = null;
    private Button prevButton = null;
    private Resources resources = null;
    TextView label1Text;
    TextView label2Text;

    private void updateTheme() {
        bottomBar.setBackgroundColor(ThemeColors.darkBg);

        Drawable backDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        if (backDrawable != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are first
            // set to its minimum size.
            backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
            prevButton.setCompoundDrawables(backDrawable, null, null, null);
        }

        if (label1Text != null) {
            String text = ThemeUtils.getLocalizedText("Press and hold the PAIR button on your device as show below to enter into setup mode.");
            // The match is case-insensitive. deviceNameHeader is a replacement pattern, so a '$' or '\'
            // in it is read as a group reference or escape.
            text = text.replaceAll("(?i)Examplecorp", deviceNameHeader);
            label1Text.setText(text);
        }

        if (label2Text != null) {
            // The second label is always hidden on this page.
            label2Text.setVisibility(View.GONE);
        }
    }

    public void bindSlots() {
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickPrev pops this page off the navigator before the system Wi-Fi settings
                // screen is opened.
                onClickPrev();
                Intent mIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(mIntent);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        bottomBar = rootView.findViewById(R.id.easy_link_step_btm);
        label1Text = (TextView) rootView.findViewById(R.id.txt_lable1);
        label2Text = (TextView) rootView.findViewById(R.id.txt_lable2);

        wpsImage = (ImageView) rootView.findViewById(R.id.vimg_wps);
        continueButton = (Button) rootView.findViewById(R.id.btn_continue);
        prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);

        // Widget jobs
        continueButton.setText(ThemeUtils.getLocalizedText("CONTINUE"));
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("SETUP"));
        // Both header step views are hidden here, so moving on goes through the continue button.
        showNextViewInVisible(rootView, false);
        showPrevViewInVisible(rootView, false);

        showWpsImages();
    }

    private void showWpsImages() {
        List<Integer> lst = wpsImages;
        // A null or empty list leaves the image as the layout set it. A single entry is shown as a
        // still image, and two or more entries are cycled by ImageAnimator.
        if (lst == null || lst.size() <= 0) return;
        if (wpsImage == null) return;

        if (lst.size() == 1) {
            wpsImage.setImageResource(lst.get(0));
        } else {
            final ImageAnimator animator = new ImageAnimator();
            animator.setFrames(wpsImage, lst);
            animator.start(true, 600);

            // Stops the animator when the image leaves the window, so frames are no longer set on
            // a detached view.
            wpsImage.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    Logger.e("MUZO-UI", "onViewAttachedToWindow");
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    Logger.e("MUZO-UI", "onViewDetachedFromWindow");
                    animator.stop();
                }
            });
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    @Override
    protected boolean isTranslateHeaderMenuEnabled() {
        return false;
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // After the base handling, pops the top fragment off the activity's navigator; the
        // continue button also goes through this path.
        FragmentNavigator.popTopFragment(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused. The init steps and bindSlots4StepPrevNext still run on every
        // call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_setup, null);
        }
        resources = WAApplication.sInstance.getResources();
        initView();
        bindSlots();
        initUtils();

        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

}
