/*
 * Base screen for the DuerOS pages. It holds three model objects that callers inject through
 * setters before the fragment is shown, and it offers subclasses two shared helpers. gotoExtension
 * swaps in the extension page inside the frame named by mDataInfo.frameId. initPageView paints the
 * page background and themes the header found under the given root. Subclasses inflate their
 * layout into cview and pass that root to initPageView.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.lang.ThemeUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosProfileInfo;

import theme.ThemeColors;

public class FragDuerosBase extends FragTabBackBase {
    /**
     * Root of the inflated layout, assigned by each subclass in onCreateView; every child lookup
     * in the subclasses goes through it, so it must be set before initView runs.
     */
    public View cview;
    /**
     * Supplies frameId for navigation and deviceItem for the tip pages; it stays null until
     * setDataInfo is called.
     */
    DuerosDataInfo mDataInfo = null;
    DuerosProfileInfo mProfileInfo = null;
    DuerosLoginInfo mLoginInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must be called before the view is created, because subclasses read the injected objects
     * while building their views.
     */
    public void setDataInfo(DuerosDataInfo mDataInfo) {
        this.mDataInfo = mDataInfo;
    }

    public void setProfileInfo(DuerosProfileInfo mProfileInfo) {
        this.mProfileInfo = mProfileInfo;
    }

    public void setLogininfo(DuerosLoginInfo mLoginInfo) {
        this.mLoginInfo = mLoginInfo;
    }

    /**
     * Does nothing when the fragment is detached or has no data info; the new extension page
     * receives only mDataInfo, not the login or profile info.
     */
    protected void gotoExtension() {
      FragmentActivity activity = getActivity();
      if (activity == null) {
        return;
      }

      if (mDataInfo == null) {
        return;
      }

      FragDuerosBase frag = new FragDuerosExtension();
      frag.setDataInfo(mDataInfo);
      FragmentNavigator.replaceFragment(activity, mDataInfo.frameId, frag, true);
    }

    /**
     * Clears the header background, then tints the back icon with a pressed-state list built from
     * colorStart and colorEnd. That tinting runs only when the view is a Button and both the icon
     * and the list are non-null; the button is hidden right after styling.
     */
    private void initHeaderView(View view) {
        view.setBackgroundColor(WAApplication.sResources.getColor(R.color.transparent));
        View backBtnView = view.findViewById(R.id.vback);
        if (backBtnView != null && backBtnView instanceof Button) {
            Drawable backIcon = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
            backIcon = ThemeUtils.mutateDrawable(backIcon);
            ColorStateList stateList = ThemeUtils.createPressedColorList(ThemeColors.colorStart, ThemeColors.colorEnd);
            if ((stateList != null) && (backIcon != null)) {
                ((Button) backBtnView).setTextColor(stateList);
                backIcon = ThemeUtils.tintDrawable(backIcon, stateList);
                backBtnView.setBackground(backIcon);
                backBtnView.setVisibility(View.GONE);
            }
        }
        View titleView = view.findViewById(R.id.vtitle);
        if (titleView != null && titleView instanceof TextView) {
            ((TextView) titleView).setTextColor(ThemeColors.titleTextColor);
        }
    }

    @Override
    public void initPageView(View view) {
        super.initPageView(view);
        // Set before the header lookup, so the background image applies even to layouts that have
        // no vheader.
        view.setBackground(WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an));
        View header = view.findViewById(R.id.vheader);
        if (header == null) {
            return;
        }
        this.initHeaderView(header);
    }

}
