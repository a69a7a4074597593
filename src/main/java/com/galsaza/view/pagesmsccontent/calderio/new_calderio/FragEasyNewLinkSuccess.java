/*
 * Final step of the device-add flow, shown once the device has joined Wi-Fi: it names the network
 * the phone is on and decides where Next leads. A device with a blank name, or a name equal to its
 * SSID, goes to AliasSettingActivity first, and that screen's result can carry an Alexa flag. A
 * named device gets an Alexa login query when the selected device supports Alexa; otherwise the
 * activity closes. Asynchronous results reach the UI through mainHandler.
 */
package com.galsaza.view.pagesmsccontent.calderio.new_calderio;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.alexa.AlexaManager;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

public class FragEasyNewLinkSuccess extends FragEasyNewLinkBackBase {
    private View                   rootView                        = null;
    private Resources              resources                       = null;
    private FrameLayout            successBox                      = null;
    /**
     * Login flag copied from the alias screen's result and read by onAlexaLoginChecked.
     */
    private boolean                alexaLoggedIn;
    /**
     * Bound to the main looper so that posts from AlexaLoginCallback and onActivityResult update
     * views on the UI thread; it handles no messages of its own.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private int modeA = 65;
    private int modeB = 66;

    public void bindSlots() {

    }

    public void updateTheme() {

    }

    /**
     * Fills the mode layout, then applies the theme. onCreateView calls it after initView, which
     * must set successBox first.
     */
    public void initUtils() {
        showModeContent();
        updateTheme();
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();
        successBox = (FrameLayout) rootView.findViewById(R.id.vezlink_success_box);
        DeviceItem dev = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        // A blank name, or one equal to the SSID, means the device still needs an alias, so the
        // button reads Next; otherwise it reads Finish. onClickNext uses the same test.
        if(dev.Name.trim().length()== 0 || dev.Name.equals(dev.ssidName)) {
            setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_NEXT"));
        }else {
            setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Finish"));
        }
        showPrevViewInVisible(rootView, false);
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Connected").toUpperCase());
        showNextViewInVisible(rootView,true);
        showHeaderTitleView(rootView,true);
    }

    /**
     * The answer arrives on AlexaLoginCallback, which posts to mainHandler before showAlexaReady
     * runs.
     */
    private void queryAlexaLogin(final DeviceItem dev) {
        AlexaManager.getUserInfo(dev, "ALEXA", new AlexaLoginCallback(this, dev));
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        DeviceItem dev = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        if (dev == null) {
            return;
        }
        // Request code 1 is matched again in onActivityResult; the fromWPS extra goes to the alias
        // screen.
        if(dev.Name.trim().length()== 0 || dev.Name.equals(dev.ssidName)){
            Intent intent = new Intent(getActivity(), AliasSettingActivity.class);
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp",dev);
            intent.putExtra("fromWPS","fromWPS");
            startActivityForResult(intent,1);
        }else {
            // The Alexa support check reads the globally selected device, while the query uses the
            // device from the add activity.
            if(WAApplication.sInstance.selectedDevice.devStatus.isSupportAmazonAlexa()){
                queryAlexaLogin(dev);
            }else {
                getActivity().finish();
            }
        }
    }

    /**
     * Always returns modeA, so showModeContent fills the mode-A layout.
     */
    private int getMode() {
        return modeA;
    }

    private void showModeContent() {
        int mode = getMode();
        if (mode == modeA) {
            showConnectedModeA();
        } else if (mode == modeB) {
            showConnectedModeB();
        }
    }

    private void showConnectedModeA() {
        View boxA = successBox.findViewById(R.id.vcontent_layout_modeA);
        boxA.setVisibility(View.VISIBLE);
        TextView txtTips = (TextView) boxA.findViewById(R.id.vezlink_success_hinta);
        txtTips.setTextColor(Color.BLACK);
        // With no WifiInfo, an empty SSID goes into the message; otherwise the SSID passes through
        // stripQuotes before being formatted in.
        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        String ssid = "";
        if (wifiInfo != null)
            ssid = wifiInfo.getSSID();
        if (ssid != null) {
            String _ssid = WAApplication.stripQuotes(ssid);
            txtTips.setText(String.format(
                    ThemeUtils.getLocalizedText("adddevice_Device_is_connected_to____successfully"), _ssid));
        }

    }

    private void showConnectedModeB() {
        View boxB = successBox.findViewById(R.id.vcontent_layout_modeB);
        boxB.setVisibility(View.VISIBLE);
        // Unlike mode A, the hint is looked up in the whole successBox and null-checked, and its
        // text color is left as themed.
        TextView txtTips = (TextView) successBox.findViewById(R.id.vezlink_success_hintb);
        WifiInfo wifiInfo = WifiUtils.getWifiInfo();
        String ssid = "";
        if (wifiInfo != null)
            ssid = wifiInfo.getSSID();
        if (ssid != null) {
            String _ssid = WAApplication.stripQuotes(ssid);
            if (txtTips != null) {
                txtTips.setText(String.format(
                        ThemeUtils.getLocalizedText("adddevice_Device_is_connected_to____successfully"), _ssid));
            }
        }
    }

    private void onAlexaLoginChecked(DeviceItem dev) {
        showAlexaReady(dev, alexaLoggedIn);
    }

    /**
     * Replaces this page with FragAmazonAlexaReadyInfo in the add activity's frame, passing the
     * device and login state. It does nothing when the fragment is detached, since posted
     * callbacks can run after it leaves.
     */
    final void showAlexaReady(DeviceItem dev,boolean isLoginIn) {
        if(getActivity() != null && isAdded()){
            FragAmazonAlexaReadyInfo frag = new FragAmazonAlexaReadyInfo();
            DataInfo dataInfo = new DataInfo();
            dataInfo.deviceItem = dev;
            dataInfo.frameId = R.id.vlink_add_frame;
            frag.setDataInfo(dataInfo);
            frag.setLoginIn(isLoginIn);
            frag.setFromEzlink(true);
            ((LinkDeviceAddActivity) getActivity()).showFragment(frag, false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 continues; any other result closes the activity. An
        // Alexa extra leads to the Alexa-ready screen, and its absence closes the activity.
        if(requestCode == 1 && resultCode == 2) {
            DeviceItem dev = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
            if (dev == null) {
                return;
            }
            if(data.hasExtra("Alexa")){
                alexaLoggedIn = data.getBooleanExtra("Alexa",false);
                // Queued on the main looper; showAlexaReady still checks isAdded when it runs.
                mainHandler.post(() -> onAlexaLoginChecked(dev));
            }else{
                getActivity().finish();
            }
        }else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. On reuse it is detached from its
        // old parent first, since a view can have only one parent.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_new_link_success, null);
        else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        return rootView;
    }

}
