/*
 * Shared base for the QQFM pages. It holds the category, album and title values that the setters
 * fill before a page is shown, and it provides their back navigation. goBack pops the top fragment
 * from the parent fragment or the activity when hosted by MusicContentPagersActivity, and finishes
 * any other host activity.
 */
package com.galsaza.view.pagesmsccontent.qqfm.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

public class FragQQFMBase extends FragTabBackBase {
    /**
     * The ids default to "0" and the texts to empty, so a page whose setter was never called
     * requests or shows these values.
     */
    String categoryId = "0";
    String albumId = "0";
    String title = "";
    String albumName = "";

    public FragQQFMBase() {
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void initPageView(View rootview) {
        super.initPageView(rootview);
    }

    @Override
    public void goBack() {
        FragmentActivity fragmentActivity = getActivity();
        // A fragment that is no longer attached has no activity, so back does nothing.
        if (fragmentActivity == null) return;

        if (fragmentActivity instanceof MusicContentPagersActivity) {
            if (getParentFragment() != null) {
                FragmentUtils.popTopFragment(getParentFragment());
            } else {
                FragmentNavigator.popTopFragment(fragmentActivity);
            }
        } else {
            fragmentActivity.finish();
        }
    }
}
