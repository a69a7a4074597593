/*
 * Hosts the full play-control screen. onCreate sets the container layout, applies immersive mode
 * and places a new FragMenuContentCT, with its current-play fragment reset, into the container.
 * Volume keys go to handleVolumeKey first, and closing plays a slide-out animation.
 */
package com.galsaza.view.pagesmsccenter;

import android.os.Bundle;
import android.view.KeyEvent;

import app.settings.FeatureFlags;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.DeviceLoserFragmentActivity;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import ui.ViewUtils;

public class AllPlayControlActivity extends DeviceLoserFragmentActivity {

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit animation replaces the default one. An enter
        // animation of 0 means none.
        overridePendingTransition(0, R.anim.dlg_bottom_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_allplaycontrol_container);
        ViewUtils.applyImmersive(this);

        FragMenuContentCT fmct = new FragMenuContentCT();
        fmct.resetCurrentPlayFragment();
        FragmentNavigator.replaceFragmentAnimated(this,R.id.playcontrol_container, fmct, false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 控制音量按键接口
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bReturn = false;
        if (!bReturn) {
            // The volume handler gets the key first, using the timeout from FeatureFlags.
            bReturn = handleVolumeKey(keyCode, FeatureFlags.timeoutSeconds, event);
        }
        // A key the volume handler did not consume falls through to default handling, so back and
        // other keys still work.
        if (!bReturn) {
            bReturn = super.onKeyDown(keyCode, event);
        }
        return bReturn;
    }
}
