package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.settinginfo.FragFabriqDevSettingInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

/**
 * Hosts the settings-info fragment in vframe. The back key is routed by the fragment vframe shows.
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
        // On the settings page back closes the activity, as its Back button does; a page opened
        // over it gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getSupportFragmentManager().findFragmentById(R.id.vframe) instanceof FragFabriqDevSettingInfo){
            finish();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
