/*
 * Shows a static "Logging into Amazon" screen with a progress bar under the header "Link alexa
 * skill". The prev control is switched off and the next control is switched on and relabelled
 * "Cancel". Pressing it only runs the base class's next handling.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lang.ThemeUtils;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;

public class FragAmazonLogging extends FragIOTAccountLoginBase {

    private View rootView = null;
    private TextView labelView;
    SimpleProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // rootView is kept between calls, so when the view is rebuilt (for example on return from
        // the back stack) the same inflated view is returned and the init steps run only once per
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_amazon_logging, null);
            initView();
            bindSlots();
            initUtils();
            bindSlots4StepPrevNext(rootView);
        }
        return rootView;
    }

    private void updateTheme() {
        applyHeaderStyle(rootView);
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {

        progressBar = (SimpleProgressBar) rootView.findViewById(R.id.anim_load);

        labelView = (TextView) rootView.findViewById(R.id.tv_label1);
        labelView.setText(ThemeUtils.getLocalizedText("Logging into Amazon"));

        // False for prev and true for next makes the relabelled next button the only step control
        // on this screen.
        showPrevViewInVisible(rootView, false);
        showNextViewInVisible(rootView, true);

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("Link alexa skill"));
        setNextTitle(rootView, ThemeUtils.getLocalizedText("Cancel"));

    }

    public void bindSlots() {

    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }
}
