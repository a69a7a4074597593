/*
 * Shows support solutions in a RecyclerView and opens the chosen one in a FragFreshdeskFragment
 * page. The list must be passed in through setSolutions before the view is built, because
 * initUtils gives it to the adapter once and nothing in this class updates the adapter afterwards.
 * onCreateView runs initView, bindSlots and initUtils in that order, since the later two use the
 * adapter and views that initView sets up.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.adapter.SupportSolutionsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.SupportSolutionsInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import ui.ViewUtils;

public class FragSupportSolutions extends FragTabBackBase {

    private View rootView;
    Button backButton;
    private final String tag = "FragSupportSolutions_TAG";
    private TextView titleView;
    private RecyclerView recyclerView;
    private SupportSolutionsAdapter adapter;
    /**
     * Copy owned by this fragment. setSolutions clears it before addAll, so each call replaces the
     * earlier content rather than appending to it.
     */
    List<SupportSolutionsInfo> solutions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_support_solutions, null);
        }

        initView();
        bindSlots();
        initUtils();

        return rootView;    }

    public void setSolutions(List<SupportSolutionsInfo> solutions) {
        this.solutions.clear();
        this.solutions.addAll(solutions);
    }

    @Override
    public void initView() {
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getLocalizedText("solutions"));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_solutions);

        // A new adapter is made on every initView, which is why initUtils has to feed it the items
        // again.
        adapter = new SupportSolutionsAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }});

        adapter.setOnItemClickListener(new SupportSolutionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SupportSolutionsInfo info) {
                // The detail page gets the solutions title key, the item's URL and finishOnBack
                // true, and is added with animation into activity_container.
                FragFreshdeskFragment fragmentFAQsWebView = new FragFreshdeskFragment();
                fragmentFAQsWebView.setTitle("solutions");
                fragmentFAQsWebView.setUrl(info.getUrl());
                fragmentFAQsWebView.setFinishOnBack(true);
                FragmentNavigator.addFragmentAnimated(getActivity(), R.id.activity_container, fragmentFAQsWebView, true, true);
            }
        });
    }

    @Override
    public void initUtils() {
        adapter.updateItems(solutions);
        updateTheme();
        ViewUtils.applyWindowInsets(rootView, true);
        ViewUtils.setStatusBarColor(getActivity(), true, ThemeColors.whiteBg);
    }

    private void updateTheme() {
        // Only coreA changes the background image and the title color. The back button tint
        // (whiteSecondary normally, grayNote when pressed) and the dark header apply in every
        // case.
        if (FeatureFlags.coreA) {
            Drawable bg = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (bg != null) rootView.setBackground(bg);
            if (titleView != null) titleView.setTextColor(ThemeColors.whiteIcon);
        }
        Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary, ThemeColors.grayNote);
        if (colorStateList != null && drawable != null) {
            Drawable coloredDrawable = ThemeUtils.tintDrawable(drawable, colorStateList);
            backButton.setBackground(coloredDrawable);
        }
        View header = rootView.findViewById(R.id.vheader);
        if (header != null) header.setBackgroundColor(ThemeColors.darkBg);
    }
}
