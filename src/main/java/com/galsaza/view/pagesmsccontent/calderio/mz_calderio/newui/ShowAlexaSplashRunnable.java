/*
 * Posted by DeviceAddCallback once a non-null Alexa profile arrives; carries that profile so the
 * splash page opens for the callback's device.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import com.galsaza.model.amazon.AlexaProfileInfo;

class ShowAlexaSplashRunnable implements Runnable {
    final DeviceAddCallback callback;
    final AlexaProfileInfo profileInfo;

    ShowAlexaSplashRunnable(DeviceAddCallback callback, AlexaProfileInfo profileInfo) {
        this.callback = callback;
        this.profileInfo = profileInfo;
    }

    @Override
    public void run() {
        this.callback.fragment.showAlexaSplash(this.callback.item, this.profileInfo);
    }
}
