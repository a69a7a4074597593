/*
 * Base class for the alarm setting pages; it inflates and caches each page's root view and then
 * runs the subclass hooks on it. Every onCreateView calls initView, bindSlots and initUtils in
 * that order, so subclasses find their views first, then attach listeners, then apply offsets and
 * theme. initPageView styles a page's background and its header's back button, title and more
 * button according to FeatureFlags and ThemeColors. onSave is an empty hook that subclasses may
 * override.
 */
package com.galsaza.view.alarm;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import player.host.MediaInfoHolder;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewTracker;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

public class FragTabAlarmBase extends FragTabBackBase {
    /**
     * Inflated once and reused when the view is created again, so view lookups in initView return
     * the same widgets each time.
     */
    protected View rootView;

    /**
     * Does nothing for a null view. The page background is always set, but header styling only
     * happens when a vheader is found inside the given view.
     */
    @Override
    public void initPageView(View currentView) {
        if (currentView == null) {
            return;
        }

        // Under coreA with solidBackground the page gets a flat color; under coreA without it, an
        // image, with the flat color as a fallback if the image is null. Without coreA it always
        // gets the flat color.
        if (FeatureFlags.coreA) {
            Drawable drawable;
            if (FeatureFlags.solidBackground) {
                drawable = new ColorDrawable(ThemeColors.whiteBackground2);
            } else {
                drawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (drawable != null) {
                currentView.setBackground(drawable);
            } else {
                currentView.setBackgroundColor(ThemeColors.whiteBackground2);
            }
        } else {
            currentView.setBackgroundColor(ThemeColors.whiteBackground2);
        }

        View head = currentView.findViewById(R.id.vheader);
        if (head == null) {
            return;
        }

        if (FeatureFlags.coreA) {
            head.setBackgroundColor(ThemeColors.darkBg);
        } else {
            head.setBackgroundColor(ThemeColors.accentQuaternary);
        }

        ColorStateList normal_text_color;

        // Back and more buttons are styled only when present and when both the tinted drawable and
        // the pressed-state colors were created; otherwise they keep their own look.
        View backButton = head.findViewById(R.id.vback);
        if (backButton != null && backButton instanceof Button) {
            Drawable drawable = ThemeUtils.mutateDrawable(
                    WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
            normal_text_color = ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary,
                    ThemeColors.grayNote);
            if (normal_text_color != null && drawable != null) {
                ((Button)backButton).setTextColor(normal_text_color);
                drawable = ThemeUtils.tintDrawable(drawable, normal_text_color);
                backButton.setBackground(drawable);
            }
        }

        View title = head.findViewById(R.id.vtitle);
        if (title != null && title instanceof TextView) {
            ((TextView)title).setTextColor(ThemeColors.whiteTitle);
            // Reformats the title's current text, so callers must set the title before calling
            // this method.
            if (FeatureFlags.formatTitles) {
                String text = ((TextView) title).getText().toString();
                text = ThemeUtils.formatTitle(text);
                ((TextView)title).setText(text);
            }
            // Under coreA this color replaces the one set just above.
            if (FeatureFlags.coreA) {
                ((TextView)title).setTextColor(ThemeColors.whiteIcon);
            }
        }

        View moreButton = head.findViewById(R.id.vmore);
        if (moreButton != null && moreButton instanceof Button) {
            Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_navigation_search));
            normal_text_color = ThemeUtils.createPressedColorList(ThemeColors.whiteTitle,
                    ThemeColors.grayLabel);
            if (normal_text_color != null && drawable != null) {
                drawable = ThemeUtils.tintDrawable(drawable, normal_text_color);
                ((Button)moreButton).setTextColor(normal_text_color);
                // The search icon becomes the more button's background; subclasses that clear the
                // background after this call remove it again.
                moreButton.setBackground(drawable);
            }
        }

        // Replaces the layout params of the back container and the title with new RelativeLayout
        // params, which assumes both sit in a RelativeLayout. The back container is placed at the
        // left, and the title to its right, both vertically centered.
        if (FeatureFlags.compactHeader) {
            final View rl_back = currentView.findViewById(R.id.rl_back);
            if (rl_back != null) {
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rp.addRule(RelativeLayout.CENTER_VERTICAL);
                rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rp.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                rl_back.setLayoutParams(rp);
            }

            final View vtitle = currentView.findViewById(R.id.vtitle);
            if (vtitle != null) {
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rp.addRule(RelativeLayout.CENTER_VERTICAL);
                rp.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                rp.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                vtitle.setLayoutParams(rp);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first creation the layout is inflated with no parent. A LinearLayout root loses its
        // own background and is wrapped in a full-size FrameLayout that carries the page
        // background.
        if (rootView == null) {
            View tmpView = inflater.inflate((getLayoutId()), null);
            if (tmpView instanceof LinearLayout) {
                tmpView.setBackground(null);

                FrameLayout frameLayout = new FrameLayout(MediaInfoHolder.appContext);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                frameLayout.setLayoutParams(layoutParams);
                frameLayout.setBackgroundResource(R.drawable.shape_lpms_page_bg);
                frameLayout.addView(tmpView);
                rootView = frameLayout;
            } else {
                rootView = tmpView;
            }
        } else {
            {
                // A view can have only one parent, so the cached root is detached from its old
                // container before it is returned again.
                if (rootView.getParent() instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) rootView.getParent();
                    viewGroup.removeView(rootView);
                }
            }
        }

        // These hooks run on every onCreateView, including when the cached root is reused, so
        // subclass setup runs again each time.
        initView();

        bindSlots();

        initUtils();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewTracker.ScreenWakeHelperInstance.trackView(rootView);
    }

    public void onSave() {}
}
