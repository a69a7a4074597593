/*
 * Extension page for DuerOS. It inflates its layout, caches the header, title and back views,
 * wires the back button to pop the fragment stack, and wires the skill-store row to open the skill
 * web view. onCreateView calls initView, bindSlots and initUtils in that order, because each later
 * step uses fields the earlier one assigned. The data info received from gotoExtension is passed
 * on to the web view page.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

public class FragDuerosExtension extends FragDuerosBase {
    View headerView;
    TextView titleView;
    TextView duerosTitleView;
    Button backButton;

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        titleView = cview.findViewById(R.id.vtitle);
        backButton = cview.findViewById(R.id.vback);
        duerosTitleView = cview.findViewById(R.id.vtitle_dueros);
    }

    @Override
    public void bindSlots() {
        // The layout must contain vback and vcontainer_dueros, since both listeners are attached
        // without null checks.
        backButton.setOnClickListener(this::goBack4);
        View containerView = cview.findViewById(R.id.vcontainer_dueros);
        containerView.setOnClickListener(this::openSkillStore);
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cview = inflater.inflate(R.layout.frag_dueros_extension ,container, false);

        // Runs after inflation, because every lookup goes through cview.
        initView();

        bindSlots();

        initUtils();

        return cview;
    }

    private Handler handler = new Handler();

    /**
     * The header colour is applied unconditionally, so vheader must exist, while the two titles
     * are set only when present. The next arrow uses grayLabel for both its pressed and normal
     * states, so it keeps the same colour when tapped.
     */
    private void updateTheme() {
        headerView.setBackgroundColor(ThemeColors.accentQuaternary);

        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whiteTitle);
            titleView.setText( ThemeUtils.getLocalizedText("dueros_extension_page"));
        }
        if (duerosTitleView != null) {
            duerosTitleView.setText( ThemeUtils.getLocalizedText("dueros_skills_store"));
        }

        final FrameLayout container = cview.findViewById(R.id.fl_content_container);
        if (container != null) {
            container.setBackgroundColor(ThemeColors.whiteBackground2);
        }

        Drawable nextIcon = WAApplication.sInstance.getResources().getDrawable(R.drawable.global_next_highlighted);
        nextIcon = ThemeUtils.mutateDrawable(nextIcon);
        ColorStateList nextIconColor = ThemeUtils.createPressedColorList(ThemeColors.grayLabel, ThemeColors.grayLabel);
        nextIcon = ThemeUtils.tintDrawable(nextIcon, nextIconColor);
        ImageView nextIconView = cview.findViewById(R.id.vmore_dueros);
        if (nextIconView != null && nextIcon != null) {
            nextIconView.setImageDrawable(nextIcon);
        }
    }

    /**
     * Pops the top fragment to return to the previous page; a detached fragment does nothing.
     */
    private void goBack4(View view) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FragmentNavigator.popTopFragment(activity);
    }

    /**
     * Mirrors gotoExtension but opens FragDuerosSkillWebView, in the same frame and with the same
     * replace flag; nothing happens without an activity or data info.
     */
    private void openSkillStore(View view) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (this.mDataInfo == null) {
            return;
        }

        FragDuerosBase frameDuerosFrag = new FragDuerosSkillWebView();
        frameDuerosFrag.setDataInfo(mDataInfo);
        FragmentNavigator.replaceFragment(activity, mDataInfo.frameId, frameDuerosFrag, true);
    }
}
