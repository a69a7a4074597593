/*
 * Offers a light and a dark look for the app. onCreateView labels the page, and both the row and
 * the radio button of each choice call choose. choose updates the two checks at once and only
 * changes the AppCompat default night mode when the choice differs from the mode in force. Each
 * onCreateView checks the button that matches isDark, so the page opens showing the mode actually
 * applied.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.triangle.R;

/**
 * The app's appearance: the default (light) look or the dark one, applied to the whole app as the
 * AppCompat night mode.
 */
public class AppearanceFragment extends Fragment {
    private View rootView;
    private RadioButton darkButton;
    private RadioButton defaultButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in rootView, so a recreated view reuses it and only the
        // texts, colours and listeners are set again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_app_appearance, null);
        }
        View header = rootView.findViewById(R.id.vheader);
        TextView title = header.findViewById(R.id.vtitle);
        title.setText(ThemeUtils.getLocalizedText("setting_App_Appearance"));
        title.setTextColor(ThemeColors.whitePlain);
        Button back = header.findViewById(R.id.vback);
        back.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        TextView defaultText = rootView.findViewById(R.id.tv_default);
        defaultText.setText(ThemeUtils.getLocalizedText("setting_Light_mode"));
        defaultText.setTextColor(ThemeColors.whitePlain);
        TextView darkText = rootView.findViewById(R.id.tv_dark);
        darkText.setText(ThemeUtils.getLocalizedText("Dark"));
        darkText.setTextColor(ThemeColors.whitePlain);
        darkButton = rootView.findViewById(R.id.rb_dark);
        defaultButton = rootView.findViewById(R.id.rb_default);
        rootView.findViewById(R.id.ll_dark).setOnClickListener(v -> choose(true));
        darkButton.setOnClickListener(v -> choose(true));
        rootView.findViewById(R.id.ll_default).setOnClickListener(v -> choose(false));
        defaultButton.setOnClickListener(v -> choose(false));
        // Checks the button that matches the mode in force, not a stored preference.
        showChoice(isDark());
        return rootView;
    }

    /**
     * True only for MODE_NIGHT_YES, so follow-system, unspecified and MODE_NIGHT_NO all count as
     * the default look.
     */
    static boolean isDark() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    private void choose(boolean dark) {
        showChoice(dark);
        // Skips a call that would not change the mode; setting a new default night mode makes
        // AppCompat apply it to its running activities.
        if (dark != isDark()) {
            AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Both buttons are set explicitly, so exactly one is checked whichever row was tapped.
     */
    private void showChoice(boolean dark) {
        darkButton.setChecked(dark);
        defaultButton.setChecked(!dark);
    }
}
