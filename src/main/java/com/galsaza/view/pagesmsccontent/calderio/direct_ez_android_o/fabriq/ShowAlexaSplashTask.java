/*
 * Runs on the fragment's uiHandler to open the Alexa splash page with the loaded profile and the
 * device held by the callback that posted it.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

import com.galsaza.model.amazon.AlexaProfileInfo;

class ShowAlexaSplashTask implements Runnable {
    final AlexaLoadCallback loadCallback;
    final AlexaProfileInfo profileInfo;

    ShowAlexaSplashTask(AlexaLoadCallback info, AlexaProfileInfo profileInfo) {
        this.loadCallback = info;
        this.profileInfo = profileInfo;
    }

    @Override
    public void run() {
        loadCallback.fragment.showAlexaSplash(loadCallback.item, profileInfo);
    }
}
