/*
 * Success page shown after a speaker joins the network. It shows a per-model speaker image, a
 * localized success line with the device name, and a hint about choosing a room. Next sends an
 * unnamed device to AliasSettingActivity for a result; otherwise it checks the app's selected
 * device for Alexa support and starts an Alexa user-info lookup. That lookup reports back through
 * AlexaLoginCallback, whose runnables call openAlexaReadyPage with the login state. Returning from
 * the alias screen with request 1, result 2 and an Alexa extra resumes the lookup, and other
 * results finish the activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.alexa.AlexaManager;
import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import logging.Logger;

public class FragEasyConnSuccess extends FragCaldeRioBackBase {
    View rootView;

    /**
     * A no-argument Handler binds to the looper of the thread that creates the page, so the
     * runnables AlexaLoginCallback posts here run on that thread.
     */
    Handler handler = new Handler();
    private TextView successText;

    private TextView instructionLabel;

    private ImageView speakerIcon;

    private void loginWithAlexa(DeviceItem deviceItem) {
        // The loading view stays up during the asynchronous lookup. AlexaLoginCallback dismisses
        // it on success, and LoginFailureRunnable dismisses it on error.
        showLoadingView();

        // 调用Alexa登录结果接口，主要用于检测设备是否登录Alexa
        AlexaManager.getUserInfo(deviceItem, "ALEXA", new AlexaLoginCallback(this, deviceItem));
    }

    /**
     * Called by LoginResultRunnable with true when logged in and false when not, and by
     * LoginFailureRunnable with false. It builds the ready page with the device, the frame id that
     * hosts it and the from-easy-link marker.
     */
    final void openAlexaReadyPage(DeviceItem deviceItem, boolean isLogin) {
        FragAmazonAlexaReadyInfo fragAmazonAlexaReadyInfo = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = deviceItem;
        dataInfo.frameId = R.id.vlink_add_frame;
        fragAmazonAlexaReadyInfo.setDataInfo(dataInfo);
        fragAmazonAlexaReadyInfo.setLoginIn(isLogin);
        fragAmazonAlexaReadyInfo.setFromEzlink(true);
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragAmazonAlexaReadyInfo, false);

    }

    private void initExtras() {
    }

    public void bindSlots() {
    }

    public void initUtils() {
        initExtras();
    }

    public void initView() {
        this.successText = (TextView) this.rootView.findViewById(R.id.tv_suc_txt);

        this.instructionLabel = (TextView) this.rootView.findViewById(R.id.tv_label1);


        this.speakerIcon = (ImageView) this.rootView.findViewById(R.id.iv_speaker_icon);



        TextView textView = this.instructionLabel;
        if (textView != null) {
            textView.setText(ThemeUtils.getLocalizedText("Select the room where this speaker is located in the next screen"));
        }

        int arrayId = ThemeUtils.getArrayIdOrZero("varo_speaker_img_array");
        // A zero or negative id means the skin has no image array. The method then returns before
        // the success text and the prev/next titles and visibility are set.
        if (arrayId <= 0) {
            return ;
        }
        TypedArray picIds = WAApplication.sInstance.getResources().obtainTypedArray(arrayId);

        // The ids are copied out before recycle(), because the TypedArray must not be read after
        // it is recycled.
        int length = picIds.length();
        int[] arrays = new int[length];
        for (int i = 0; i < length; i++) {
            arrays[i] = picIds.getResourceId(i, 0);
        }
        picIds.recycle();

        String speakerName = "";

        DeviceItem currentDevice = ((LinkDeviceAddActivity) this.getActivity()).getDeviceItem();
        if (currentDevice != null) {
            speakerName = currentDevice.Name;
            // Three project values select image indices 0, 1 and 2. Any other project leaves the
            // static speakerImageIndex at whatever it last held, so the image can carry over from
            // an earlier device.
            if (currentDevice.project != null) {
                if (currentDevice.project.equals("JunLan02013")) {
                    LinkDeviceAddActivity.speakerImageIndex = 0;

                } else if (currentDevice.project.equals("JunLan07015")) {
                    LinkDeviceAddActivity.speakerImageIndex = 1;

                } else if (currentDevice.project.equals("JunLan03012")) {
                    LinkDeviceAddActivity.speakerImageIndex = 2;

                }
            }
        }

        // speakerImageIndex must be within the length of the array read above.
        speakerIcon.setBackgroundResource(arrays[LinkDeviceAddActivity.speakerImageIndex]);

        String fmt = "%s SPEAKER HAS BEEN SUCCESSFULLY CONNECTED!";
        // The localized text must keep one %s. For example, a device named Kitchen gives "Kitchen
        // SPEAKER HAS BEEN SUCCESSFULLY CONNECTED!" with the untranslated format.
        String localizedText = ThemeUtils.getLocalizedText(fmt);
        this.successText.setText(String.format(localizedText, speakerName));


        setPrevTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_BACK").toUpperCase());
        setNextTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_Next").toUpperCase());
        showPrevViewInVisible(this.rootView, false);
        showHeaderTitleView(this.rootView, false);
        showNextViewInVisible(this.rootView, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1, the code onClickNext uses for AliasSettingActivity, with result 2 and an
        // Alexa extra leads to the lookup; every other return finishes the activity. If the
        // activity then has no device, nothing happens and the page stays.
        if (requestCode != 1 || resultCode != 2) {
            getActivity().finish();
        } else if (intent.hasExtra("Alexa")) {
            DeviceItem addedDevice = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
            if (addedDevice != null) {
                loginWithAlexa(addedDevice);
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
        // Requires an attached LinkDeviceAddActivity, because getActivity is cast without a null
        // check.
        DeviceItem addedDevice = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        if (addedDevice != null) {
            // A blank name such as "  ", or one equal to the SSID name, counts as unnamed, so the
            // user names the device first and onActivityResult continues afterwards.
            if ((addedDevice.Name.trim().length() == 0 || addedDevice.Name.equals(addedDevice.ssidName))) {
                com.galsaza.view.pagesdevcenter.AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", addedDevice);
                Intent intent = new Intent(getActivity(), AliasSettingActivity.class);
                intent.putExtra("fromWPS", "fromWPS");
                startActivityForResult(intent, 1);
                return;
            }

            // The Alexa check uses the app-wide selectedDevice, not addedDevice. If selectedDevice is null,
            // Next does nothing and the page stays.
            if (WAApplication.sInstance.selectedDevice != null) {
                DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
                Logger.e("AMAZON-ALEXA", "deviceItem.Name: " + deviceItem.Name + "   " + deviceItem.devStatus.alexa_ver);
                // An Alexa-capable device goes to the lookup and the page waits for the callback;
                // any other device finishes the activity.
                if (WAApplication.sInstance.selectedDevice.devStatus.isSupportAmazonAlexa()) {
                    loginWithAlexa(deviceItem);
                    return;
                } else {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onClickPrev() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated once; later calls reuse the root and re-run the hooks.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.frag_link_conn_success, null);
        }
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(this.rootView);
        return this.rootView;
    }
}
