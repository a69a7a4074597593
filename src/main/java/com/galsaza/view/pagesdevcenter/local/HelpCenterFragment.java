/*
 * Shows a help menu with three entries: a bundled user manual, the Alexa app and FAQs. Tapping the
 * manual or FAQs adds a fragment to activity_container, and tapping Alexa hands off through
 * AlexaDeviceUi to the Amazon app or its store page. The back button runs the base back handling
 * and, in a ContainerActivity, also finishes the activity. onCreateView reuses the inflated view
 * and runs initView, bindSlots and initUtils in that order, because the later steps use the views
 * initView looks up.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceUi;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import ui.ViewUtils;

public class HelpCenterFragment extends FragTabBackBase{

    private View rootView;

    Button backButton;
    private TextView userManualView;
    private TextView alexaView;
    private TextView faqView;
    private TextView titleView;

    private final String tag = "HelpCenterFragment_TAG";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_help_center, null);
        }

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void initView() {
        titleView = rootView.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getLocalizedText("Help Section"));
        backButton = (Button) rootView.findViewById(R.id.vback);
        userManualView = (TextView) rootView.findViewById(R.id.usermanual);
        alexaView = (TextView) rootView.findViewById(R.id.go_to_alexa);
        faqView = rootView.findViewById(R.id.faq);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKeyDown();
            }
        });

        userManualView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserManual();
            }});

        alexaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openAmazonApp is called with false first, and only when that returns true is it
                // called again with true. A false result opens the Alexa store page instead.
                if(AlexaDeviceUi.openAmazonApp(getActivity(), false)) {
                    AlexaDeviceUi.openAmazonApp(getActivity(), true);
                } else {
                    AlexaDeviceUi.openAlexaStorePage(getActivity());
                }
            }
        });

        faqView.setOnClickListener(v -> openFaqs());
    }

    @Override
    public void initUtils() {
        updateTheme();
        ViewUtils.applyWindowInsets(rootView, true);
        ViewUtils.setStatusBarColor(getActivity(), true, ThemeColors.whiteBg);
    }

    @Override
    public void onBackKeyDown() {
        // Base back handling runs first. When the host is a ContainerActivity, the activity is
        // then finished as well.
        super.onBackKeyDown();
        if(getActivity() instanceof ContainerActivity) {
            ((ContainerActivity) getActivity()).finish();
        }
    }

    private void openFaqs() {
        BoatFAQsFragment faqFragment = new BoatFAQsFragment();
        FragmentNavigator.addFragment(getActivity(), R.id.activity_container, faqFragment, true);
    }

    private void openUserManual() {
        // The manual is passed as the file name boat_user_manual.pdf in place of a URL, and
        // standalone mode is set before the fragment is added.
        FAQFragment userManualFragment = new FAQFragment();
        userManualFragment.setTitle("User Manual");
        userManualFragment.setUrl("boat_user_manual.pdf");
        userManualFragment.setStandalone(true);
        FragmentNavigator.addFragment(getActivity(), R.id.activity_container, userManualFragment, true);
    }

    private void updateTheme() {
        // Unlike FragSendDebugLogH5 there is no coreA check here: solidBackground alone picks a
        // solid content color or the launch image, and the title is always whiteIcon.
        Drawable bg = FeatureFlags.solidBackground
                ? new ColorDrawable(ThemeColors.contentBgColor)
                : WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
        if (bg != null) rootView.setBackground(bg);
        if (titleView != null) titleView.setTextColor(ThemeColors.whiteIcon);
        Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        // The back icon is tinted whiteSecondary normally and grayNote when pressed. The header,
        // when it exists, gets darkBg.
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary, ThemeColors.grayNote);
        if (colorStateList != null && drawable != null) {
            Drawable coloredDrawable = ThemeUtils.tintDrawable(drawable, colorStateList);
            backButton.setBackground(coloredDrawable);
        }
        View header = rootView.findViewById(R.id.vheader);
        if (header != null) header.setBackgroundColor(ThemeColors.darkBg);
    }
}
