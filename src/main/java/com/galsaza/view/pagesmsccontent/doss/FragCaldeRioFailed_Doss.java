/*
 * Shows the failure step of a device-linking flow hosted by LinkDeviceAddActivity. Each time the
 * view is created, it shows the phone's current Wi-Fi name, or hides that label when there is
 * none. It also relabels the step buttons, with Prev acting as Retry. Next moves the flow to
 * LINK_DEVICES_SETTING, and Retry returns to LINK_INPUT_PWD.
 */
package com.galsaza.view.pagesmsccontent.doss;

import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.ThemeUtils;
import logging.Logger;

public class FragCaldeRioFailed_Doss extends FragCaldeRioBackBase {
    private View contentView = null;

    private TextView ssidText = null;
    private String currSsid = "";

    private void updateTheme() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creations. On reuse, it is detached from its
        // old parent, because a view with a parent cannot be added to a new container.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_link_failed_doss, null);
        } else {
            ViewParent parent = contentView.getParent();

            if (parent != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }
        // initView must run first because it fills ssidText from contentView;
        // bindSlots4StepPrevNext then wires the shared Prev/Next buttons of the same view.
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(contentView);
        return contentView;
    }

    public void bindSlots() {
    }

    public void initView() {
        // Resetting to null stops an SSID from an earlier creation from being shown when WifiInfo
        // is now unavailable.
        currSsid = null;
        WifiInfo winfo = WifiUtils.getWifiInfo();
        if(winfo != null) {
            currSsid = winfo.getSSID();
        }
        ssidText = contentView.findViewById(R.id.txt_dev_wifiname);
        // Null here means no WifiInfo was available, or it reported no SSID; the label is then
        // hidden but still keeps its space.
        if(currSsid != null) {
            String tmp = WAApplication.sInstance.stripQuotes(currSsid);
            Logger.e("MUZO-UI", "calderio failed,  currWiFiSSID = " + tmp);
            ssidText.setText(String.format("%s", tmp));
            ssidText.setVisibility(View.VISIBLE);
        } else {
            ssidText.setVisibility(View.INVISIBLE);
        }

        // The Prev button doubles as Retry, so it gets an upper-cased retry label instead of a
        // back label.
        setPrevTitle(contentView, ThemeUtils.getLocalizedText("adddevice_Retry").toUpperCase());
        setNextTitle(contentView, ThemeUtils.getLocalizedText("adddevice_NEXT").toUpperCase());
        showNextViewInVisible(contentView,true);
        Button prevButton = (Button) contentView.findViewById(R.id.veasy_link_prev);
        Drawable refreshDrawable = getResources().getDrawable(R.drawable.icon_easy_link_refresh);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon would not appear.
        refreshDrawable.setBounds(0, 0, refreshDrawable.getMinimumWidth(), refreshDrawable.getMinimumHeight());
        prevButton.setCompoundDrawables(refreshDrawable, null, null, null);
    }

    public void initUtils() {
        updateTheme();
    }

    @Override
    public void onClickNext() {
        // Both handlers cast the host to LinkDeviceAddActivity, so this fragment can only live
        // inside that activity.
        super.onClickNext();
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
    }
}
