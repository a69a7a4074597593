/*
 * Base fragment for pull-to-refresh pages. Subclasses call initPTRBox with their inflated root; it
 * finds the refresh container and content view, exposes the content as vptrList or vptrGrid by its
 * runtime type, and paints each container it finds with the theme background. The static addFrag
 * pushes fragments into an activity with slide animations, and can be redirected to a globally set
 * container id. loadmoreCompleted hops to the main thread before it touches the refresh layout.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.baseui.LoadingBaseFragment;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableGridView;
import com.pulltolist.pulltorefresh.pullableview.PullableListView;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.triangle.R;

import java.util.Observable;
import java.util.Observer;

import logging.Logger;

public class FragTabPTRBase extends LoadingBaseFragment implements Observer {

    /**
     * Together with layoutId, redirects every addFrag call to one container; both must be set,
     * since layoutId stays -1 until it is assigned.
     */
    public static boolean changeLayoutId = false;

    public static int layoutId = -1;

    protected PullToRefreshLayout vptrBox = null;

    protected PullableListView vptrList = null;

    protected PullableGridView vptrGrid = null;

    protected View vptrView = null;

    /**
     * Bound to the main looper, so posted work touches views on the UI thread whichever thread
     * posts it.
     */
    private Handler vptrHd = new Handler(Looper.getMainLooper());

    private RelativeLayout vlistview_layout;
    private RelativeLayout vgridview_layout;

    FrameLayout vprt_list_box;

    @Override
    public void onCreate(Bundle saveInst) {
        super.onCreate(saveInst);

    }

    /**
     * The fragment is added, not replaced, so the previous one stays underneath; with isAddToBack
     * the back key pops it. A null activity makes the call a no-op.
     */
    public static void addFrag(FragmentActivity activity, int fragId, Fragment frag, boolean isAddToBack) {
        // Example: with changeLayoutId true and layoutId 42, every fragment goes to container 42
        // whatever fragId the caller passed.
        if (FragTabPTRBase.layoutId != -1 && changeLayoutId) {
            fragId = FragTabPTRBase.layoutId;
        }
        if (activity == null)
            return;

        FragmentManager fragManager = activity.getSupportFragmentManager();

        FragmentTransaction fragTransaction = fragManager.beginTransaction();
        // The four-argument form also animates popping back, which the two-argument form leaves
        // unanimated.
        if (FeatureFlags.useRightSlideAnim) {
            fragTransaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        } else {
            fragTransaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out);
        }
        fragTransaction.add(fragId, frag);
        if (isAddToBack)
            fragTransaction.addToBackStack(null);

        // Commits even after the activity has saved its state, so the transaction may be lost on
        // restore instead of throwing.
        fragTransaction.commitAllowingStateLoss();

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("UI", "page=" + getClass().getSimpleName());
    }

    public String getClassName() {
        return this.getClass().getSimpleName() + " ";
    }

    protected void initPTRBox(final View parentView) {
        vptrBox = (PullToRefreshLayout) parentView.findViewById(R.id.refresh_view);
        vptrView = parentView.findViewById(R.id.content_view);

        vlistview_layout = (RelativeLayout) parentView.findViewById(R.id.vlistview_layout);
        vgridview_layout = (RelativeLayout) parentView.findViewById(R.id.vgridview_layout);
        vprt_list_box = (FrameLayout) parentView.findViewById(R.id.vprt_list_box);
        FragmentNavigator.applyRefreshViewTheme(parentView);
        if (vptrView != null && vptrView instanceof AbsListView) {
            AbsListView list = (AbsListView) vptrView;
            list.setScrollingCacheEnabled(true);
            list.setSmoothScrollbarEnabled(true);
        }
        // At most one of vptrList and vptrGrid is non-null; both are null when the content view is
        // neither pullable type.
        vptrList = getPullableListView();
        vptrGrid = getPullableGridView();

        if (vptrBox != null) {
            vptrBox.setBackgroundColor(ThemeColors.contentBgColor);
        }
        if (vptrList != null) {
            vptrList.setBackgroundColor(ThemeColors.contentBgColor);
        }
        if (vptrGrid != null) {
            vptrGrid.setBackgroundColor(ThemeColors.contentBgColor);
        }
        if (vlistview_layout != null) {
            vlistview_layout.setBackgroundColor(ThemeColors.contentBgColor);
        }
        if (vgridview_layout != null) {
            vgridview_layout.setBackgroundColor(ThemeColors.contentBgColor);
        }
        if (vprt_list_box != null) {
            vprt_list_box.setBackgroundColor(ThemeColors.contentBgColor);
        }
    }

    private PullableListView getPullableListView() {
        if (vptrView != null && vptrView instanceof PullableListView)
            return (PullableListView) vptrView;
        return null;
    }

    private PullableGridView getPullableGridView() {
        if (vptrView != null && vptrView instanceof PullableGridView)
            return (PullableGridView) vptrView;
        return null;
    }

    /**
     * Posted rather than called directly, so workers on other threads can end a load; if
     * initPTRBox found no refresh layout, nothing happens.
     */
    protected void loadmoreCompleted() {
        vptrHd.post(new Runnable() {
            @Override
            public void run() {
                if (vptrBox != null)
                    vptrBox.loadmoreCompleted();
            }
        });

    }

    /**
     * Finds the view tagged destTag, then searches its direct parent for destImageId, so the image
     * must sit under that same parent. Returns null for null inputs, for no tagged view, for no
     * parent, or when the match is not an ImageView.
     */
    public static ImageView getDestImageView(View rootView, Object destTag, int destImageId) {
        if (rootView != null && destTag != null) {
            View destView = rootView.findViewWithTag(destTag);
            if (destView == null)
                return null;
            ViewGroup parent = (ViewGroup) destView.getParent();
            if (parent == null)
                return null;
            View tmp = parent.findViewById(destImageId);
            if (tmp instanceof ImageView) {
                return (ImageView) tmp;
            }
        }
        return null;
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    public void updateThemeWisound() {

    }

    public void dismissMusicSourceSpecialDialog() {

    }

    public void showMusicSourceSpecialLoadingDialog(CusDialogProgItem dloadItem) {

    }

}
