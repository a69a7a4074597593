/*
 * Base class for the Fabriq setup-flow pages. It holds the static SelectMode flag that subclasses
 * read to pick per-model images and text. Its helpers find the header title and the Prev/Next
 * buttons in a page's root view and show, hide or relabel them. bindSlots4StepPrevNext wires those
 * buttons to the overridable onClickPrev and onClickNext hooks, so clicks reach whichever subclass
 * override is in place. The wifi* methods are empty hooks that subclasses override to react to
 * network changes.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseFragment;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

public class FragCaldeRioBackBase extends LoadingBaseFragment {
    /**
     * Being static, this value is shared by every page of the flow. Subclasses compare it with
     * Mode0 and Mode1. Its starting value equals Mode_none, so neither model branch runs until it
     * is changed.
     */
    public static int SelectMode = 0;

    public void wifiChanged(){
    }
    public void wifiContented(){

    }

    public void wifiDiscontented(){

    }

    /**
     * True only when LinkDeviceAddActivity reports status-bar tinting, which is what gates the
     * header shift in bindSlots4StepPrevNext.
     */
    protected boolean isTranslateHeaderMenuEnabled() {
        if (!LinkDeviceAddActivity.isStatusBarTintEnabled()) {
            return false;
        }
        return true;
    }

    public final static int Mode_none = 0;
    public final static int Mode0 = 1;
    public final static int Mode1 = 2;

    /**
     * INVISIBLE keeps the button's space in the layout, so neighbouring views stay put; showView
     * below uses GONE, which collapses that space.
     */
    private void showInVisibleView(View v, boolean show) {
        if (show)
            v.setVisibility(View.VISIBLE);
        else
            v.setVisibility(View.INVISIBLE);
    }

    private void showView(View v, boolean show) {
        if (show)
            v.setVisibility(View.VISIBLE);
        else
            v.setVisibility(View.GONE);
    }

    public void showHeaderTitleView(View root, boolean show) {
        View textView = root.findViewById(R.id.vtxt_title);
        showView(textView, show);
    }

    public void setHeaderTitle(View root, String show) {
        TextView textView = (TextView) root.findViewById(R.id.vtxt_title);
        textView.setText(show);
    }

    public void showPrevViewInVisible(View root, boolean show) {
        View btn = root.findViewById(R.id.veasy_link_prev);
        showInVisibleView(btn, show);
    }

    public void setPrevTitle(View root, String show) {
        Button btn = (Button) root.findViewById(R.id.veasy_link_prev);
        btn.setText(show);
    }

    public void showPrevViewGone(View root, boolean show) {
        View btn = root.findViewById(R.id.veasy_link_prev);
        showView(btn, show);
    }

    public void showNextViewInVisible(View root, boolean show) {
        View btn = root.findViewById(R.id.veasy_link_next);
        showInVisibleView(btn, show);
    }

    public void setNextTitle(View root, String show) {
        Button btn = (Button) root.findViewById(R.id.veasy_link_next);
        btn.setText(show);
    }

    public void showNextViewGone(View root, boolean show) {
        View btn = root.findViewById(R.id.veasy_link_next);
        showView(btn, show);
    }

    public void onClickPrev(){}
    public void onClickNext(){}

    public void bindSlots4StepPrevNext(final View root) {
        if (isTranslateHeaderMenuEnabled()) {
            ViewTreeObserver vo = root.getViewTreeObserver();
            // The listener removes itself on its first callback, so translateHeaderMenu runs once,
            // after the root has been laid out and has real sizes.
            vo.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = root.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);
                    LinkDeviceAddActivity.translateHeaderMenu(root);
                }
            });
        }


        root.findViewById(R.id.easy_link_step_btm);

        View btn = root.findViewById(R.id.veasy_link_prev);
        // The null checks let layouts without a Prev or Next button use this method. Clicks go to
        // the hooks, so each page supplies its own behaviour.
        if (btn != null)
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPrev();
                }
            });

        btn = root.findViewById(R.id.veasy_link_next);
        if (btn != null)
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickNext();
                }
            });
    }
}
