/*
 * Shows the recommended-light page for the device currently selected in the application, with an
 * arc seek bar whose progress changes are only logged and with a background picked from feature
 * flags and theme colors. onCreateView inflates the layout into cview and then calls initView,
 * bindSlots and initUtils in that order, so cview must exist before any of them runs. bindSlots
 * does nothing here.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ColorArcSeekBar;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import logging.Logger;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

public class FragIOT4NormalRecommended extends FragTabBackBase {

    ColorArcSeekBar seekBar;
    DeviceItem device;

    private long lastClickTime = 0;
    private long lastActionTime = 0;

    @Override
    public void bindSlots() {
    }

    @Override
    public void initUtils() {

        if (FeatureFlags.useCustomBackground) {
            Drawable bg = null;
            if (FeatureFlags.useSolidBackground) {
                bg = new ColorDrawable(ThemeColors.contentBgColor);
            } else {
                bg = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (bg != null) {
                // With the custom-background flag set, the view gets either a solid content color
                // or the launch image. The fallback color is used only when the drawable is null.
                cview.setBackgroundDrawable(bg);
            } else {
                cview.setBackgroundDrawable(new ColorDrawable(ThemeColors.whiteBackground2));
            }
        } else {
            // Without the flag, the plain background color is applied, and only if a view exists.
            if (cview != null) {
                cview.setBackgroundColor(ThemeColors.whiteBackground2);
            }
        }
    }

    @Override
    public void initView() {
        device = WAApplication.sInstance.selectedDevice;
        // With no selected device, this returns before the seek bar is looked up, so seekBar stays
        // null and has no listener.
        if (device == null) {
            return;
        }
        seekBar = (ColorArcSeekBar) cview.findViewById(R.id.arcseekbar);
        if (seekBar != null) {
            seekBar.setOnSeekArcChangeListener(new ColorArcSeekBar.OnSeekArcChangeListener() {

                @Override
                public void onStopTrackingTouch(ColorArcSeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(ColorArcSeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(ColorArcSeekBar bar, int progress, boolean fromuser) {

                    // Progress, whether from the user or from code, is written to the error log
                    // and nothing is sent to the device.
                    Logger.e("ACME-UIColor_SeekBar", "progress:" + progress);

                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout parameters of its root element
        // are not resolved against the container.
        cview = inflater.inflate(R.layout.frag_iot4normal_recommended, null);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }
}
