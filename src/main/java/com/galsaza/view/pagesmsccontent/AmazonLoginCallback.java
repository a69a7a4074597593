/*
 * Receives the result of AlexaManager.getUserInfo for one menu tap and turns it into a page. A
 * logged-in device gets a voice or logout page, a logged-out one the ready-info page, and a loaded
 * profile the splash page. Each method first hides the loading view that openAmazon showed. It
 * then posts showPagerRunnable and the page swap to the menu fragment's uiHandler, which runs them
 * in that order.
 */
package com.galsaza.view.pagesmsccontent;

import alexa.AlexaCallback;

import com.zentalia.baseui.LoadingBaseFragment;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonLogout;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonVoice;

import app.lang.ThemeUtils;

class AmazonLoginCallback implements AlexaCallback {
    final FragMenuContentAudioproLT outer;
    /**
     * Menu position that was tapped; every swap re-applies it as the highlighted entry.
     */
    final int position;
    /**
     * Device that was current at tap time; showFragment picks the page type from it, while each
     * DataInfo takes WAApplication's current device at callback time.
     */
    final DeviceItem device;

    AmazonLoginCallback(FragMenuContentAudioproLT lt, int i, final DeviceItem deviceItem) {
        this.outer = lt;
        this.position = i;
        this.device = deviceItem;
    }

    /**
     * A device whose project starts with "AudioPro_C5_Alexa" gets FragAmazonLogout and any other
     * gets FragAmazonVoice, both carrying the same DataInfo. Like the runnables, it skips the swap
     * when the host activity or its vfrag view is missing.
     */
    private void showFragment(final DeviceItem device, final DataInfo dataInfo, final int position) {
        LoadingBaseFragment fragAmazonVoice;
        if (device.project.startsWith("AudioPro_C5_Alexa")) {
            FragAmazonLogout fragAmazonLogout = new FragAmazonLogout();
            fragAmazonLogout.setDataInfo(dataInfo);
            fragAmazonVoice = fragAmazonLogout;
        } else {
            FragAmazonVoice fragAmazonVoice2 = new FragAmazonVoice();
            fragAmazonVoice2.setDataInfo(dataInfo);
            fragAmazonVoice = fragAmazonVoice2;
        }
        outer.setSelectedIndex(position);
        outer.clearFragments();
        if (outer.getHostActivity() != null && outer.getHostActivity().findViewById(R.id.vfrag) != null) {
            FragmentNavigator.replaceFragment(outer.getHostActivity(), R.id.vfrag, fragAmazonVoice, false);
            outer.toggleSourceFrame(true);
        }
    }

    @Override  
    public void onFailure(final Exception exception) {
        outer.dismissLoadingView();
        // Failure shows a localized toast and opens no page.
        WAApplication.sInstance.showToast(outer.getActivity(), true, ThemeUtils.getLocalizedText("alexa_Fail"));
    }

    @Override  
    public void onLoggedIn() {
        outer.dismissLoadingView();
        final DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = WAApplication.sInstance.currentDevice;
        dataInfo.frameId = R.id.vfrag;
        // showPagerRunnable is queued ahead of the swap on the same handler, so the pager state is
        // set first.
        outer.uiHandler.post(outer.showPagerRunnable);
        outer.uiHandler.post(() -> showFragment(device, dataInfo, position));
    }

    @Override  
    public void onNotLoggedIn() {
        outer.dismissLoadingView();
        final FragAmazonAlexaReadyInfo fragAmazonAlexaReadyInfo = new FragAmazonAlexaReadyInfo();
        final DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = WAApplication.sInstance.currentDevice;
        dataInfo.frameId = R.id.vfrag;
        fragAmazonAlexaReadyInfo.setDataInfo(dataInfo);
        outer.uiHandler.post(outer.showPagerRunnable);
        outer.uiHandler.post(new AlexaReadyRunnable(this, fragAmazonAlexaReadyInfo));
    }

    @Override  
    public void onProfileLoaded(final AlexaProfileInfo alexaProfileInfo) {
        outer.dismissLoadingView();
        // A null profile only hides the loading view; no page is shown.
        if (alexaProfileInfo == null) {
            return;
        }
        final FragAlexaSplash fragAlexaSplash = new FragAlexaSplash();
        final DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = WAApplication.sInstance.currentDevice;
        dataInfo.frameId = R.id.vfrag;
        fragAlexaSplash.setDataInfo(dataInfo);
        fragAlexaSplash.setProfileInfo(alexaProfileInfo);
        outer.uiHandler.post(outer.showPagerRunnable);
        outer.uiHandler.post(new AlexaSplashRunnable(this, fragAlexaSplash));
    }
}
