package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.settinginfo.FragFabriqDevSettingInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

/**
 * Hosts the settings-info fragment in vframe. The back key is routed through the fragment manager
 * instead of the default back handling.
 */
public class FabriqDevSettingActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_dev_setting);
        showSettingInfoFragment();
    }

    private void showSettingInfoFragment() {
        FragmentNavigator.addFragment(this, R.id.vframe, new FragFabriqDevSettingInfo(), false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so super.onKeyDown never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            getSupportFragmentManager().findFragmentById(R.id.vframe);
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
