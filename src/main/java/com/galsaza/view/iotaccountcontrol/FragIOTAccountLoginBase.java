/*
 * Base class for the account pages. It gives them a common header style and wires the shared prev
 * (vback) and next (vmore) buttons to onClickPrev and onClickNext, which subclasses override. It
 * also exposes empty Wi-Fi hooks that AccountLoginActivity calls. Helpers look up views by id in
 * the root passed to them and mostly skip views a layout lacks. Each page logs its class name on
 * resume.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.baseui.LoadingBaseFragment;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

import logging.Logger;

import ui.ViewUtils;

public class FragIOTAccountLoginBase extends LoadingBaseFragment {
    /**
     * The click lambdas go through these wrappers so that the subclass overrides of onClickPrev
     * and onClickNext are the ones that run.
     */
    private void onPrevClicked(View v) {
        onClickPrev();
    }

    private void onNextClicked(View v) {
        onClickNext();
    }

    private void applyBackButtonStyle(View layoutRoot) {
        // Casts vback to Button, so a layout's vback must be a Button for this to work.
        Button back = (Button) layoutRoot.findViewById(R.id.vback);
        if (back != null) {
            ThemeUtils.applyDefaultButtonTint(back);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so a hidden button keeps its space and the header layout
     * does not shift.
     */
    private void showInVisibleView(View view, boolean bShow) {
        if (view == null) return;
        if (bShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    protected void hideKeyboard(EditText edtInput) {
        if (edtInput == null) return;
        // Needs the fragment to be attached, because getActivity is used to reach the input method
        // service. HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open explicitly.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(edtInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void onClickNext() {

    }

    /**
     * Does nothing by default. It is reached from the vback button and from the back key in
     * AccountLoginActivity, and subclasses override it to navigate.
     */
    public void onClickPrev() {

    }

    /**
     * A null drawable clears the vmore background.
     */
    public void setNextBackground(View layoutRoot, Drawable drawable) {
        Button next = (Button) layoutRoot.findViewById(R.id.vmore);
        if (next == null) return;
        if (drawable != null) {
            next.setBackground(drawable);
        } else {
            next.setBackground(null);
        }
    }

    public void setNextTextColor(View layoutRoot, ColorStateList colors) {
        Button next = (Button) layoutRoot.findViewById(R.id.vmore);
        if (next == null) return;
        // Null colors leave the current text color unchanged.
        if (colors != null) {
            next.setTextColor(colors);
        }
    }

    public void applyHeaderStyle(View contentView) {
        View headerView = contentView.findViewById(R.id.vheader);
        TextView titleView = (TextView) contentView.findViewById(R.id.vtitle);
        if (headerView != null) {
            // The status bar below is given the same accent color, so the header and status bar
            // read as one band.
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whiteTitle);
        }
        ViewUtils.setStatusBarLight(contentView, true);
        ViewUtils.setStatusBarColor(getActivity(), true, ThemeColors.accentQuaternary);
        applyBackButtonStyle(contentView);
        Drawable contentBg;
        // With solidBackground the content gets a flat dark panel color; otherwise it uses the
        // launch image drawable.
        if (FeatureFlags.solidBackground) {
            contentBg = new ColorDrawable(ThemeColors.darkPanel);
        } else {
            contentBg = WAApplication.sInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if (contentBg != null) {
            contentView.setBackground(contentBg);
        }
    }

    public void bindSlots4StepPrevNext(View contentView) {
        View back = contentView.findViewById(R.id.vback);
        if (back != null) {
            // Only buttons present in the layout get listeners.
            back.setOnClickListener(v -> onPrevClicked(v));
        }
        View more = contentView.findViewById(R.id.vmore);
        if (more != null) {
            more.setOnClickListener(v -> onNextClicked(v));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs each page as it becomes visible, for example "page=FragIOTBeforeLogin".
        Logger.info("UI", "page=" + getClass().getSimpleName());
    }

    public void setHeaderTitle(View contentView, String title) {
        TextView titleView = (TextView) contentView.findViewById(R.id.vtitle);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setNextTitle(View contentView, String title) {
        // Unlike the other helpers, this has no null check, so the layout must contain vmore.
        Button next = (Button) contentView.findViewById(R.id.vmore);
        next.setText(title);
    }

    public void showNextViewInVisible(View contentView, boolean bSHow) {
        View v = contentView.findViewById(R.id.vmore);
        showInVisibleView(v, bSHow);
    }

    public void showPrevViewInVisible(View contentView, boolean bShow) {
        View v = contentView.findViewById(R.id.vback);
        showInVisibleView(v, bShow);
    }

    /**
     * Called by AccountLoginActivity on Wi-Fi broadcasts and ignored by default.
     */
    public void wifiContented() {

    }

    public void wifiDiscontented() {

    }
}
