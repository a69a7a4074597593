/*
 * Base for the TuneIn pages that adds an optional header arrangement on top of FragTabBackBase.
 * When FeatureFlags.leftAlignedHeader is set, initPageView moves the back control to the left edge
 * and puts the title to its right; onCreate and onDestroy only delegate.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

public class FragTabTuneInBase extends FragTabBackBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initPageView(final View root) {
        super.initPageView(root);
        // place the back button at the left edge and the title right of it
        if (FeatureFlags.leftAlignedHeader) {
            View v;
            v = root.findViewById(R.id.rl_back);
            if (v != null) {
                // New layout params replace those from the layout file, leaving only these rules:
                // vertically centred at the parent's left edge with a width_5 margin. A root
                // without rl_back is left unchanged.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(
                        R.dimen.width_5);
                v.setLayoutParams(layoutParams);
            }
            v = root.findViewById(R.id.vtitle);
            if (v != null) {
                // The title gets fresh params as well: vertically centred, right of rl_back, with
                // a width_10 left margin.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(
                        R.dimen.width_10);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                v.setLayoutParams(layoutParams);
            }

        }

    }
}
