/*
 * Hosts the light-control screen in act_light_ctrl and registers itself with ActivityStackManager,
 * so fragments such as FragLightLumisound can finish it by class. onCreate then calls the
 * initFragment, initViews and initListeners hooks in that order; their bodies here are empty, and
 * onKeyDown only delegates.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.ActivityStackManager;
import com.galsaza.triangle.R;

public class LightCtrlActivity extends FragmentActivity {
    FragLightControllerBase fragment = null;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.act_light_ctrl);
        //push activity
        ActivityStackManager.getInstance().pushActivity(this);
        initFragment();
        initViews();
        initListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        return super.onKeyDown(keyCode, event);
    }

    public void initFragment(){
    }

    public void initViews(){
    }

    public void initListeners(){
    }
}
