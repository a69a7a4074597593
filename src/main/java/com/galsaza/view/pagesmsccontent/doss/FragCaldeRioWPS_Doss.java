/*
 * Shows a WPS tip step in the device-linking flow, with a looping animation in an image view. The
 * animation is rebuilt and restarted on every resume. Next moves LinkDeviceAddActivity to
 * LINK_STEP_DEVICE_CONFIG, and Prev returns to LINK_INPUT_PWD.
 */
package com.galsaza.view.pagesmsccontent.doss;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.ThemeUtils;
import ui.wps.WpsTipsAnimation;

public class FragCaldeRioWPS_Doss extends FragCaldeRioBackBase {
    private View contentView = null;
    private ImageView wpsGifView = null;

    private void updateTheme() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused across view re-creations. It is detached from any
        // previous parent before being returned again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_link_wpsgif_doss, null);
        } else {
            ViewParent parent = contentView.getParent();

            if (parent != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(contentView);
        return contentView;
    }

    public void bindSlots() {
    }

    public void initView() {
        setPrevTitle(contentView, ThemeUtils.getLocalizedText("adddevice_BACK"));
        setNextTitle(contentView, ThemeUtils.getLocalizedText("adddevice_NEXT"));

        // Found here so that onResume, which runs after onCreateView, can attach the animation to
        // it.
        wpsGifView = contentView.findViewById(R.id.img_WPS_gifpic);
    }

    public void initUtils() {
        updateTheme();
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_DEVICE_CONFIG);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
    }

    @Override
    public void onResume() {
        super.onResume();
        wpsGifView.setVisibility(View.VISIBLE);
        // A fresh animation is set as the background on each resume. setOneShot(false) makes it
        // loop, and start() is needed because an AnimationDrawable does not play on its own.
        AnimationDrawable getDrawable = WpsTipsAnimation.buildWpsAnimation();
        if (getDrawable != null && wpsGifView != null) {
            wpsGifView.setBackground(getDrawable);
            getDrawable.setOneShot(false);
            getDrawable.start();
        }
    }
}
