package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

import android.view.View;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

/**
 * Base of the first BLE setup pages: the easy-link step frame (header, prev/next bar) of
 * FragCaldeRioBackBase, its theming in three depths, and a loading dialog while the speaker is
 * being connected or checked.
 */
public class FragBLEBase extends FragCaldeRioBackBase {

    /** Background, status bar and step bar. */
    public void applyBaseTheme(View rootView) {
        if (rootView != null) {
            applyThemeToStep(rootView);
        }
    }

    /** The base theme and the header title's colour. */
    public void applyTheme(View rootView) {
        applyBaseTheme(rootView);
        if (rootView != null) {
            TextView title = rootView.findViewById(R.id.vtitle);
            if (title != null) {
                title.setTextColor(ThemeColors.whiteBg);
            }
        }
    }

    /** The theme and the next button's colours. */
    public void applyPageTheme(View rootView) {
        applyTheme(rootView);
        if (rootView != null) {
            setNextTextColor(rootView, ThemeUtils.createPressedColorList(ThemeColors.whiteBg, ThemeColors.accentTertiary));
        }
    }

    public void showLoadingView() {
        if (getActivity() != null) {
            WAApplication.sInstance.showLoadingDialog(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Loading____"));
        }
    }

    public void dismissLoadingView() {
        if (getActivity() != null) {
            WAApplication.sInstance.showLoadingDialog(getActivity(), false, null);
        }
    }
}
