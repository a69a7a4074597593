/*
 * Shared base for the pages of the device-link flow hosted by LinkDeviceAddActivity. It provides
 * the step chrome common to them: a title, a prev button, a next button and a bottom bar. Its
 * setters find each of these by id inside a page's root and skip any the layout lacks. The pages
 * shown here inflate their root, run their initView, bindSlots and initUtils hooks, then call
 * bindSlots4StepPrevNext, which wires the two buttons to the overridable onClickPrev and
 * onClickNext. navigateBackStep chooses between returning to the search step and closing the
 * activity, based on the device list and network state.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.baseui.LoadingBaseFragment;
import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.app.WAApplication;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.Util;
import com.galsaza.utils.WifiConfigHelper;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import logging.Logger;

public class FragCaldeRioBackBase extends LoadingBaseFragment {
    WifiConfigHelper backHelper = null;

    /**
     * Casts to Button with no null check, so any layout passed to applyThemeToStep must contain
     * veasy_link_prev as a Button.
     */
    private void initPrevButton(View view) {
        ThemeUtils.applyDefaultButtonTint((Button) view.findViewById(R.id.veasy_link_prev));
    }

    /**
     * INVISIBLE keeps the view's space in the layout, whereas showView uses GONE and lets
     * neighbours shift. Both ignore a null view, so callers can pass a findViewById result
     * directly.
     */
    private void showInVisibleView(View view, boolean z) {
        if (view != null) {
            if (z) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showView(View view, boolean z) {
        if (view != null) {
            if (z) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only when an activity is attached and the input method is active. currentFocus must be
     * non-null, because its window token is read.
     */
    protected void hideKeyboard(View currentFocus) {
        InputMethodManager inputMethodManager;
        if (getActivity() != null && (inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)) != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus
                    .getWindowToken(), 2);
        }
    }

    /**
     * Before Android O this returns true without checking. From O onward it defers to
     * Util.canDrawOverlays.
     */
    protected boolean isOverlayAllowed(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        return Util.canDrawOverlays(context);
    }

    /**
     * With no known UPnP devices, Back goes to the search step. Otherwise, if the
     * single-device-on-same-network check passes, it finishes when connected and returns to search
     * when not. In every other case it finishes the activity. A detached page does nothing.
     */
    protected void navigateBackStep() {
        if (!UpnpDeviceManager.getInstance().hasDevices() && getActivity() != null) {
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        } else if (getActivity() != null) {
            if (WifiUtils.isSingleDeviceOnSameNetwork()) {
                if (WifiUtils.isDeviceConnectedStatus()) {
                    getActivity().finish();
                } else {
                    ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                }
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Default no-op that a page can override to react to the Back key.
     */
    public void onBackKeyDown() {
    }

    /**
     * No-op by default. It is reached from the next button's listener unless
     * FeatureFlags.nextHandledByActivity is set.
     */
    public void onClickNext() {
    }

    /**
     * No-op by default; it is reached from the prev button's listener.
     */
    public void onClickPrev() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the concrete page class on each resume, which identifies the current step in the
        // log.
        Logger.e("UI", "page=" + getClass().getSimpleName());
    }

    /**
     * Default no-ops for step visibility changes.
     */
    public void onStepHidden() {
    }

    public void onStepShown() {
    }

    /**
     * Does nothing when the layout has no vtxt_title.
     */
    public void setHeaderTextColor(View view, int color) {
        TextView left_tv = view.findViewById(R.id.vtxt_title);
        if (left_tv != null) {
            left_tv.setTextColor(color);
        }
    }

    public void setStepBottomBackground(View view, Drawable drawable) {
        View btm_bar = view.findViewById(R.id.easy_link_step_btm);
        if (btm_bar != null) {
            btm_bar.setBackground(drawable);
        }
    }

    public void setHeaderTitle(View view, String str) {
        TextView left_tv = view.findViewById(R.id.vtxt_title);
        if (left_tv != null) {
            left_tv.setText(str);

            if (FeatureFlags.boldHeaderTitle) {
                // Passing the current typeface keeps its family and only adds bold.
                Typeface typeFace = left_tv.getTypeface();
                left_tv.setTypeface(typeFace, Typeface.BOLD);
            }
        }

        if(FeatureFlags.applyHeaderFont) {
            FontManager.getInstance().applyTypeface(left_tv, FontConfig.getInstance().getTypeface());
        }

        // Casts to RelativeLayout.LayoutParams, so the title must sit directly in a RelativeLayout
        // when this flag is on. The rules place it between the prev and next buttons, vertically
        // centred, with a width_10 left margin.
        if(FeatureFlags.alignHeaderTitleLeft && left_tv != null) {
            RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams) left_tv.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_10);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.veasy_link_prev);
            params.addRule(RelativeLayout.LEFT_OF, R.id.veasy_link_next);
            left_tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            left_tv.setLayoutParams(params);
        }
    }

    /**
     * A null drawable clears the next button's background rather than leaving it unchanged.
     */
    public void setNextBackground(View view, Drawable drawable) {
        Button nextButton = view.findViewById(R.id.veasy_link_next);

        if (nextButton == null) {
            return;
        }
        if (drawable != null) {
            nextButton.setBackground(drawable);
        } else {
            nextButton.setBackground(null);
        }
    }

    /**
     * Unlike setNextBackground, a null color leaves the current text color in place.
     */
    public void setNextTextColor(View view, ColorStateList color) {
        Button nextButton = view.findViewById(R.id.veasy_link_next);

        if (nextButton == null) {
            return;
        }
        if (color != null) {
            nextButton.setTextColor(color);
        }
    }

    public void setNextTitle(View view, String str) {
        Button nextButton = view.findViewById(R.id.veasy_link_next);

        if (nextButton == null) {
            return;
        }
        nextButton.setText(str);
    }

    /**
     * Turns the next button into an arrow-only button. Visibility uses INVISIBLE so the slot is
     * kept, the text is cleared, and width_10 right padding sits beside the skin arrow drawn on
     * the right.
     */
    public void styleNextButton(View view, boolean visible) {
        View nextButton = view.findViewById(R.id.veasy_link_next);
        showInVisibleView(nextButton, visible);
        if (nextButton != null && (nextButton instanceof Button)) {
            Button nextButtonWithArrow = (Button) nextButton;
            nextButtonWithArrow.setText("");

            int pad = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
            nextButton.setPadding(0, 0, pad, 0);
            Drawable arrow = ThemeUtils.getSkinDrawable("global_table_set_d");
            if (arrow != null) {
                // setCompoundDrawables uses the drawable's bounds as given, unlike the
                // WithIntrinsicBounds variant, so the bounds must be set first or the arrow would
                // have zero size.
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());

                nextButtonWithArrow.setCompoundDrawables(null, null, arrow, null);
            }
        }
    }

    public void setPrevTitle(View view, String str) {
        Button prevBtn = view.findViewById(R.id.veasy_link_prev);
        if (prevBtn != null) {
            prevBtn.setText(str);
        }
    }

    /**
     * Uses GONE, so a hidden title frees its space in the header.
     */
    public void showHeaderTitleView(View view, boolean visible) {
        View left_tv = view.findViewById(R.id.vtxt_title);
        showView(left_tv, visible);
    }

    /**
     * The ...Gone helpers collapse the button, while the ...InVisible helpers below keep its
     * space.
     */
    public void showNextViewGone(View view, boolean visible) {
        View nextBtn = view.findViewById(R.id.veasy_link_next);
        showView(nextBtn, visible);
    }

    public void showNextViewInVisible(View view, boolean visible) {
        View nextBtn = view.findViewById(R.id.veasy_link_next);
        showInVisibleView(nextBtn, visible);
    }

    public void showPrevViewGone(View view, boolean visible) {
        View prevBtn = view.findViewById(R.id.veasy_link_prev);
        showView(prevBtn, visible);
    }

    public void showPrevViewInVisible(View view, boolean visible) {
        View prevBtn = view.findViewById(R.id.veasy_link_prev);
        showInVisibleView(prevBtn, visible);
    }

    public void wifiContented() {
    }

    public void wifiDiscontented() {
    }


    /**
     * Applies the dark theme to a step's root in this order: the step line per flag, then bottom
     * bar and title colours, then the prev tint, then the root background, then status bar
     * handling. The root must contain a Button with id veasy_link_prev, because initPrevButton
     * casts it.
     */
    public void applyThemeToStep(View rootView) {
        View vL = rootView.findViewById(R.id.vline);
        if (vL != null) {
            if (FeatureFlags.showStepLine) {
                vL.setVisibility(View.VISIBLE);
            } else {
                vL.setVisibility(View.GONE);
            }
        }
        View vBtm = rootView.findViewById(R.id.easy_link_step_btm);
        TextView left_tv = rootView.findViewById(R.id.vtxt_title);
        if (vBtm != null) {
            vBtm.setBackgroundColor(ThemeColors.darkBg);
        }
        if (left_tv != null) {
            left_tv.setTextColor(ThemeColors.whiteHighlight);
        }
        initPrevButton(rootView);


        Drawable backdrop = null;
        // Exactly one source is chosen, either a solid colour or a launch image, and only a
        // non-null result replaces the root background.
        if (FeatureFlags.useColorBackground) {
            backdrop = new ColorDrawable(ThemeColors.darkPanel);
        } else {
            backdrop = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
        }

        if (backdrop != null) {
            rootView.setBackground(backdrop);
        }
        ui.ViewUtils.applyStatusBarPadding(rootView, true);

        ui.ViewUtils.setStatusBarColor(getActivity(), true, ThemeColors.darkBg);
    }

    @TargetApi(16)
    public void bindSlots4StepPrevNext(View rootView) {
        if (isTranslateHeaderMenuEnabled()) {
            final View view = rootView;
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before the work, so translateHeaderMenu runs
                    // once after the first measured layout rather than on every later layout pass.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinkDeviceAddActivity.translateHeaderMenu(view);
                }
            });
        }
        View vBtm = rootView.findViewById(R.id.easy_link_step_btm);
        View prevButton = rootView.findViewById(R.id.veasy_link_prev);
        if (prevButton != null) {
            // The listeners call through to the overridable hooks, so a subclass's onClickPrev or
            // onClickNext is what runs.
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragCaldeRioBackBase.this.onClickPrev();
                }
            });
        }
        View nextButton = rootView.findViewById(R.id.veasy_link_next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When enabled, the hosting activity handles the next step instead of this page
                    if (FeatureFlags.nextHandledByActivity) {
                        // With the flag on, onClickNext is never called. The click opens the
                        // activity's extend dialog, or does nothing if the activity is missing or
                        // of another type.
                        if (FragCaldeRioBackBase.this.getActivity() == null) {
                            return;
                        }
                        if (FragCaldeRioBackBase.this.getActivity() instanceof LinkDeviceAddActivity) {
                            ((LinkDeviceAddActivity) FragCaldeRioBackBase.this.getActivity()).showExtendDialog(FragCaldeRioBackBase
                                    .this.getActivity());
                            return;
                        }
                        return;
                    }
                    FragCaldeRioBackBase.this.onClickNext();
                }
            });
        }
    }

    /** Page hooks: look up the views, wire them, then theme and fill them. */
    public void initView() {
    }

    public void bindSlots() {
    }

    public void initUtils() {
    }

    /**
     * Simple class name with a trailing space, for example "FragEasyConnSuccess ".
     */
    public String getClassName() {
        return getClass().getSimpleName() + " ";
    }

    /**
     * True exactly when the activity reports status bar tinting; this gates the header translation
     * in bindSlots4StepPrevNext.
     */
    protected boolean isTranslateHeaderMenuEnabled() {
        if (!LinkDeviceAddActivity.isStatusBarTintEnabled()) {
            return false;
        }
        return true;
    }
}
