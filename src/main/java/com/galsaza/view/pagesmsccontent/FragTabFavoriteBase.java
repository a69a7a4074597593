/*
 * Restyles the header of pages built on FragTabBackBase. After the parent's initPageView runs, and
 * only when FeatureFlags.useFavoriteLayout is set, the back control is pinned to the left and the
 * title is placed right after it, both centred vertically.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

/**
 * 带有返回按键\标题的基础页面
 */
public class FragTabFavoriteBase extends FragTabBackBase {

    @Override
    public void initPageView(View view) {
        super.initPageView(view);
        // The new RelativeLayout.LayoutParams replace whatever the inflated layout gave these
        // views, so rules and margins from XML are dropped; they only take effect when the parent
        // is a RelativeLayout.
        if (FeatureFlags.useFavoriteLayout) {
            View rl_back = view.findViewById(R.id.rl_back);
            if (rl_back != null) {
                int heightSize = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = heightSize;
                rl_back.setLayoutParams(params);
            }

            // The title is laid out RIGHT_OF rl_back with a width_10 gap, so its position follows
            // the back view's width.
            View vtitle = view.findViewById(R.id.vtitle);
            if (vtitle != null) {
                int rightMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.leftMargin = rightMargin;
                params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                vtitle.setLayoutParams(params);
            }

        }
    }

    @Override
    public void onCreate(Bundle saveInst) {
        super.onCreate(saveInst);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
