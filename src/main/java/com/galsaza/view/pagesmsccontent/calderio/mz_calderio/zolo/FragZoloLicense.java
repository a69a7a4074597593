/*
 * Shows a legal screen with an end-user license, built from an intro and seventeen titled
 * sections, plus a privacy policy, all from localized strings. onCreateView reads the arguments
 * first. initView then fills the texts and uses the TYPE_HINT argument to choose which blocks are
 * visible and what the header title is. bindSlots wires back, and initUtils applies the theme
 * colors. Back finishes the activity when it is a ContainerActivity and otherwise pops the top
 * fragment through FragmentNavigator.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

public class FragZoloLicense extends Fragment {
    /**
     * Kept across view recreation; onCreateView inflates only while it is null.
     */
    private View rootView = null;

    private Button moreButton;
    private Button backButton;
    private View headerView;
    private TextView titleView;
    private TextView contentView;
    private TextView contentTitleView;
    private TextView privacyTitleView;
    private TextView privacyView;

    private Resources resources;
    /**
     * Refreshed from getArguments on each onCreateView before initView reads it.
     */
    private Bundle arguments;

    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ContainerActivity) {
                    getActivity().finish();
                }
                else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        contentView = (TextView) rootView.findViewById(R.id.hint_content);
        contentTitleView = (TextView) rootView.findViewById(R.id.hint_content_title);
        privacyTitleView = (TextView) rootView.findViewById(R.id.hint_privacy_title);
        privacyView = (TextView) rootView.findViewById(R.id.hint_privacy);

        // The header's extra button is not used on this screen; INVISIBLE keeps its layout space.
        moreButton.setVisibility(View.INVISIBLE);

        // These locals hold the intro, the current section title, the current section body and the
        // body key.
        String str0 = "";
        String str1 = "";
        String str2 = "";
        String str4 = "";

        str0 = ThemeUtils.getLocalizedText("setting_END_USER_LICENSE_AGREEMENT_NOTE");
        // Sets the title size in pixels from the font_20 dimension, which is why resources is
        // assigned first.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_20));
        // setText replaces any earlier text before the appends, so rerunning initView on the kept
        // view does not duplicate the license.
        contentView.setText(str0);
        contentView.append("\n");
        contentView.append("\n");

        // Each k is one section: the switch picks the title key and the body key is built from the
        // same k. Adding a section therefore means a new case, a new body string and a higher
        // bound than 17.
        for (int k = 1; k <= 17; k++) {
            switch (k) {
                case 1:
                    str1 = ThemeUtils.getLocalizedText("setting_1__License_");
                    break;
                case 2:
                    str1 = ThemeUtils.getLocalizedText("setting_2__Restrictions_");
                    break;
                case 3:
                    str1 = ThemeUtils.getLocalizedText("setting_3__Automatic_Software_Updates_");
                    break;
                case 4:
                    str1 = ThemeUtils.getLocalizedText("setting_4__Ownership_");
                    break;
                case 5:
                    str1 = ThemeUtils.getLocalizedText("setting_5__Open_Source_");
                    break;
                case 6:
                    str1 = ThemeUtils.getLocalizedText("setting_6__Term_and_Termination_");
                    break;
                case 7:
                    str1 = ThemeUtils.getLocalizedText("setting_7__Warranty_Disclaimer_");
                    break;
                case 8:
                    str1 = ThemeUtils.getLocalizedText("setting_8__Limitation_of_Liability_");
                    break;
                case 9:
                    str1 = ThemeUtils.getLocalizedText("setting_9__Limitations_of_Product_Software_");
                    break;
                case 10:
                    str1 = ThemeUtils.getLocalizedText("setting_10__Confidentiality_");
                    break;
                case 11:
                    str1 = ThemeUtils.getLocalizedText("setting_11__Export_Compliance_");
                    break;
                case 12:
                    str1 = ThemeUtils.getLocalizedText("setting_12__Governing_Law__Venue_");
                    break;
                case 13:
                    str1 = ThemeUtils.getLocalizedText("setting_13__Assignment_");
                    break;
                case 14:
                    str1 = ThemeUtils.getLocalizedText("setting_14__Feedback_");
                    break;
                case 15:
                    str1 = ThemeUtils.getLocalizedText("setting_15__Severability_");
                    break;
                case 16:
                    str1 = ThemeUtils.getLocalizedText("setting_16__Waiver_");
                    break;
                case 17:
                    str1 = ThemeUtils.getLocalizedText("setting_17__General_");
                    break;
            }
            // Section body keys are numbered with three digits
            str4 = "setting_Legal_About_0" + (k < 10 ? "0" : "") + k;
            // For k = 7 the key is setting_Legal_About_007, and for k = 12 it is
            // setting_Legal_About_012.
            str2 = ThemeUtils.getLocalizedText(str4);

            // Each section is written as title, blank line, body, blank line.
            contentView.append(str1);
            contentView.append("\n");
            contentView.append("\n");
            contentView.append(str2);
            contentView.append("\n");
            contentView.append("\n");
        }

        contentTitleView.setText(ThemeUtils.getLocalizedText("setting_END_USER_LICENSE_AGREEMENT"));
        privacyTitleView.setText(ThemeUtils.getLocalizedText("setting_Anker_Privacy_Policy"));
        privacyView.setText(ThemeUtils.getLocalizedText("setting_Privacy_Policy_String"));
        // A blank or missing TYPE_HINT shows both blocks under the legal title. TYPE_PRIVCAY shows
        // only the privacy block. Any other value shows only the license under the terms title.
        if (arguments != null && !StringUtils2.isBlank(arguments.getString("TYPE_HINT"))) {
            if (arguments.getString("TYPE_HINT").equals("TYPE_PRIVCAY")) {
                contentView.setVisibility(View.GONE);
                contentTitleView.setVisibility(View.GONE);
                privacyView.setVisibility(View.VISIBLE);
                privacyTitleView.setVisibility(View.VISIBLE);
                titleView.setText(ThemeUtils.getLocalizedText("setting_Anker_Privacy_Policy").toUpperCase());
            }
            else {
                contentView.setVisibility(View.VISIBLE);
                contentTitleView.setVisibility(View.VISIBLE);
                privacyView.setVisibility(View.GONE);
                privacyTitleView.setVisibility(View.GONE);
                titleView.setText(ThemeUtils.getLocalizedText("setting_Terms_of_Use").toUpperCase());
            }
        }
        else {
            titleView.setText(ThemeUtils.getLocalizedText("setting_Legal___about").toUpperCase());
            contentView.setVisibility(View.VISIBLE);
            contentTitleView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            privacyTitleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_zolo_license, null);
        }
        arguments = getArguments();
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    /**
     * Public so the theme can be reapplied from outside; it does nothing before the view exists.
     */
    public void updateTheme() {
        if (rootView == null) {
            return;
        }
        applyThemeColors();
    }

    /**
     * Expects initView to have run, since backButton is used without a null check. The back
     * button's text color and its tinted icon share one pressed-state color list.
     */
    private void applyThemeColors() {
        rootView.setBackgroundColor(ThemeColors.whiteBackground2);
        if (headerView != null)
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);

        if (titleView != null) titleView.setTextColor(ThemeColors.whiteTitle);

        Drawable backIcon = ThemeUtils.mutateDrawable(
                WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        ColorStateList backColorsStateList =
                ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel);
        // If either value is null, the back button keeps its layout styling.
        if (backColorsStateList != null && backIcon != null) {
            Drawable backDrawable = ThemeUtils.tintDrawable(backIcon, backColorsStateList);
            backButton.setTextColor(backColorsStateList);
            backButton.setBackground(backDrawable);
        }
    }
}
