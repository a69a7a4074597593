/*
 * Gives the Alexa setup fragments a shared page style. initPageView sets the page background and
 * recolours the device name, back icon and settings icon when those views exist in the given
 * layout. setHeaderLayoutVisible shows or hides the device-name header. The lifecycle overrides
 * only delegate to FragTabBackBase. Subclasses pass their inflated root, as
 * FragAmazonAlexaReadyInfo does at the end of its initView.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

public class FragAmazonBase extends FragTabBackBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void initPageView(View cview) {
        // A null root is ignored, and so is every view the layout lacks.
        if (cview == null) {
            return;
        }

        Drawable bg;
        // useColorBackground picks a flat theme colour; otherwise the launch image drawable is
        // used.
        if (FeatureFlags.useColorBackground) {
            bg = new ColorDrawable(ThemeColors.contentBgColor);
        } else {
            bg = WAApplication.sInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
        }

        if (bg != null) {
            cview.setBackground(bg);
        }

        // Each lookup is optional, so a layout without device_name, alexa_back or alexa_setting is
        // styled only for the views it has.
        TextView deviceName = cview.findViewById(R.id.device_name);
        if (deviceName != null) {
            deviceName.setTextColor(ThemeColors.whitePlain);
        }

        ImageView backImg = cview.findViewById(R.id.alexa_back);
        if (backImg != null) {
            Drawable backDrawable = ThemeUtils.mutateDrawable(
                    WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
            // Both icons show whiteTab normally and grayText while pressed.
            ColorStateList colors = ThemeUtils.createPressedColorList(ThemeColors.whiteTab, ThemeColors.grayText);
            Drawable icon = ThemeUtils.tintDrawable(backDrawable, colors);

            backImg.setImageDrawable(icon);
        }

        ImageView settingImg = cview.findViewById(R.id.alexa_setting);
        if (settingImg != null) {
            Drawable settingDrawable = ThemeUtils.mutateDrawable(
                    WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting));
            ColorStateList colors = ThemeUtils.createPressedColorList(ThemeColors.whiteTab, ThemeColors.grayText);
            Drawable icon = ThemeUtils.tintDrawable(settingDrawable, colors);
            settingImg.setImageDrawable(icon);
        }
    }

    public void setHeaderLayoutVisible(View cview, boolean isVisible) {
        // A null root or a layout without device_name_header leaves everything unchanged.
        if (cview == null) {
            return;
        }

        View headerLayout = cview.findViewById(R.id.device_name_header);
        if (headerLayout != null) {
            if (isVisible) {
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden header also gives up its space.
                headerLayout.setVisibility(View.GONE);
            }
        }
    }
}
