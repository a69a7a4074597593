/*
 * Base fragment for the Bluetooth transmitter pages: it holds the inflated root view in vView and
 * the application resources in mResources, and ignores Observable updates.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.widget;

import android.content.res.Resources;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.Observable;

/**
 * description: 配对蓝牙的fra基类
 */
public class FragBTTransmitterBase extends FragTabBackBase {
    public View vView = null;

    public Resources mResources;

    @Override
    public void update(Observable observable, Object data) {

    }

    public FragBTTransmitterBase() {
        mResources = WAApplication.sResources;
    }
}
