/*
 * A base fragment for the steps of a device-linking flow. Subclasses pass their inflated root view
 * to bindSlots4StepPrevNext, which routes the footer's prev and next buttons to onClickPrev and
 * onClickNext; both do nothing here and are meant to be overridden. The remaining helpers set the
 * header and button texts and show or hide those views. When the activity reports status bar
 * tinting, a one-shot layout listener lets the activity adjust the header once the view has been
 * laid out. onResume logs the concrete subclass name for each page shown.
 */
package com.galsaza.view.pagesmsccontent.calderio.new_calderio;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseFragment;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import logging.Logger;

/**
 * new link base page
 */
public class FragEasyNewLinkBackBase extends LoadingBaseFragment {
    /**
     * default create method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * wires the prev/next buttons of the step footer in the given root view
     *
     * @param rootView
     */
    public void bindSlots4StepPrevNext(final View rootView) {
        // The header adjustment waits for the first global layout pass, so
        // LinkDeviceAddActivity.translateHeaderMenu sees a measured view rather than a view with
        // zero size.
        if (isTranslateHeaderMenuEnabled()) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before doing any work, so the header is
                    // translated once per bind and not again on every later layout pass.
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    LinkDeviceAddActivity.translateHeaderMenu(rootView);
                }
            });
        }

        rootView.findViewById(R.id.easy_link_step_btm);
        View hView = rootView.findViewById(R.id.veasy_link_prev);
        // The null checks let layouts that lack a prev or next button still use this method, and
        // the missing button is simply skipped.
        if (hView != null) {
            hView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPrev();
                }
            });
        }
        hView = rootView.findViewById(R.id.veasy_link_next);
        if (hView != null) {
            hView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickNext();
                }
            });
        }
    }

    /**
     * Returns the activity's static tint flag as it stands; a subclass can override this to skip
     * the header translation.
     */
    protected boolean isTranslateHeaderMenuEnabled() {
        if (LinkDeviceAddActivity.isStatusBarTintEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    public void setHeaderTitle(View rootView, String title) {
        // Unlike bindSlots4StepPrevNext, these setters do no null check, so the layout must
        // contain the view id.
        TextView tView = rootView.findViewById(R.id.vtxt_title);
        tView.setText(title);
    }

    public void showHeaderTitleView(View rootView, boolean visible) {
        View hView = rootView.findViewById(R.id.vtxt_title);
        showView(hView, visible);
    }

    public void setPrevTitle(View rootView, String title) {
        Button view = rootView.findViewById(R.id.veasy_link_prev);
        view.setText(title);
    }

    public void setNextTitle(View rootView, String title) {
        Button view = rootView.findViewById(R.id.veasy_link_next);
        view.setText(title);
    }

    public void showPrevViewGone(View rootView, boolean visible) {
        View view = rootView.findViewById(R.id.veasy_link_prev);
        showView(view, visible);
    }

    public void showPrevViewInVisible(View rootView, boolean visible) {
        View view = rootView.findViewById(R.id.veasy_link_prev);
        showInVisibleView(view, visible);
    }

    public void showNextViewGone(View rootView, boolean visible) {
        View view = rootView.findViewById(R.id.veasy_link_next);
        showView(view, visible);
    }

    public void showNextViewInVisible(View rootView, boolean visible) {
        View view = rootView.findViewById(R.id.veasy_link_next);
        showInVisibleView(view, visible);
    }

    /**
     * GONE removes the view from layout, so neighbouring views move into its space; the Gone
     * variants use this.
     */
    private void showView(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE hides the view but keeps its space, so the other footer button stays where it is.
     */
    private void showInVisibleView(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void onClickPrev() {
    }

    public void onClickNext() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged at error level, so the page name shows up even when lower log levels are filtered
        // out.
        Logger.e("UI", "page=" + getClass().getSimpleName());
    }
}
