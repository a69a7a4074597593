/*
 * Builds a feedback settings screen that shows only a "send debug log" row. onCreateView inflates
 * the layout once and then calls initView, bindSlots and initUtils in that order. initView finds
 * the views and sets localized labels, bindSlots attaches one shared click listener, and initUtils
 * applies theme colors. Tapping back pops this fragment, and tapping the debug-log row pushes a
 * SendDebugLogFragment into the R.id.vcontent container. initView must run first, because the
 * other two steps use the views it finds.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

public class FeedackFragment extends Fragment {
    private Resources resources = null;
    private View rootView;
    private RelativeLayout submitLayout;
    private RelativeLayout debugLogLayout;
    private TextView submitLabel;
    private TextView feedbackLabel;
    private Button backButton;
    private Button moreButton;
    private TextView titleView;
    private View headerView;

    /**
     * A single listener serves every clickable view and tells them apart by reference against the
     * fields, so initView must set those fields before any click arrives. submitLayout is
     * registered too but matches no branch, so its clicks do nothing.
     */
    View.OnClickListener clickListener;

    public FeedackFragment(){
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that arrives after the fragment has detached has no activity to navigate
                // with, so it is ignored.
                if (FeedackFragment.this.getActivity() == null) {
                    return;
                }

                if (view == backButton) {
                    FragmentNavigator.popTopFragment(FeedackFragment.this.getActivity());
                } else if (view == debugLogLayout) {
                    SendDebugLogFragment fragment = new SendDebugLogFragment();
                    FragmentNavigator.addFragment(FeedackFragment.this.getActivity(), R.id.vcontent, fragment, true);
                }
            }
        };

    }

    /**
     * headerView, titleView and the two labels are null-checked, so the layout may leave them out.
     * rootView and backButton are used without a check, so both must exist.
     */
    private void applyColors() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }

        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whiteTitle);
        }

        rootView.setBackgroundColor(ThemeColors.whiteBackground2);
        int textColor = ThemeColors.blackText;
        if (submitLabel != null) {
            submitLabel.setTextColor(textColor);
        }

        if (feedbackLabel != null) {
            feedbackLabel.setTextColor(textColor);
        }

        Drawable backSrc = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        backSrc = ThemeUtils.mutateDrawable(backSrc);
        // One color list tints both the back icon and the back button's text, so the two change
        // color together.
        ColorStateList backCsl = ThemeUtils.createPressedColorList(
                ThemeColors.whiteTitle,
                ThemeColors.grayLabel);
        // If either the drawable or the color list is null, the back button keeps the look defined
        // in its layout.
        if (backCsl != null && backSrc != null) {
            backSrc = ThemeUtils.tintDrawable(backSrc, backCsl);
            backButton.setTextColor(backCsl);
            backButton.setBackground(backSrc);
        }
    }

    private void updateTheme() {
        applyColors();
    }

    public void bindSlots() {
        submitLayout.setOnClickListener(clickListener);
        debugLogLayout.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();
        submitLayout = (RelativeLayout) rootView.findViewById(R.id.rl_submit_request);
        submitLabel = (TextView) rootView.findViewById(R.id.tv_submit);
        if (submitLabel != null) {
            submitLabel.setText(ThemeUtils.getLocalizedText("setting_Submit_a_request"));
        }
        debugLogLayout = (RelativeLayout) rootView.findViewById(R.id.rl_send_debug_log);
        feedbackLabel = (TextView) rootView.findViewById(R.id.tv_feedback_label);
        if (feedbackLabel != null) {
            feedbackLabel.setText(ThemeUtils.getLocalizedText("setting_Send_us_feedback"));
        }
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        headerView = rootView.findViewById(R.id.vheader);

        // INVISIBLE hides the more button but keeps its space in the header, so the title's
        // position does not shift.
        moreButton.setVisibility(View.INVISIBLE);

        titleView.setText(ThemeUtils.getLocalizedText("setting_Feedback"));

        debugLogLayout.setVisibility(View.VISIBLE);
        // GONE removes the submit-request row from layout entirely, which leaves the debug-log row
        // as the only entry.
        submitLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The inflated root is kept across view recreations. initView, bindSlots and initUtils
        // still run every time, so they look up the views again, rebind the listener and re-theme
        // the reused root.
        if (this.rootView == null) {
            this.rootView = paramLayoutInflater.inflate(R.layout.frag_feedback, null);
        }
        initView();
        bindSlots();
        initUtils();
        return this.rootView;
    }
}
