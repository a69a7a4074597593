/*
 * Base for the sync-audio screens, holding their inflated rootView. On every resume it fits the
 * status bar to rootView, or to cview when rootView is null, colours the status bar with the
 * accent colour and registers both views with ViewTracker.
 */
package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.view.View;

import app.settings.ThemeColors;
import ui.ViewUtils;

import com.galsaza.utils.ViewTracker;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

public class FragBaseSyncAudio extends FragTabBackBase {
    public View rootView = null;

    void applyStatusBar() {
        if (rootView != null) {
            ViewUtils.fitStatusBar(rootView, true);
        } else if (cview != null) {
            ViewUtils.fitStatusBar(cview, true);
        }
        ViewUtils.setStatusBarColor(getActivity(), true, ThemeColors.accentQuaternary);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStatusBar();
        ViewTracker.instance.track(cview);
        ViewTracker.instance.track(rootView);
    }
}
