/*
 * Posted when an Alexa profile loads. It carries that non-null profile together with the callback,
 * so the fragment can show the Alexa splash step for the callback's device.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import com.galsaza.model.amazon.AlexaProfileInfo;

class AlexaSplashRunnable implements Runnable {
    final AlexaLoginCallback callback;
    final AlexaProfileInfo info;

    AlexaSplashRunnable(AlexaLoginCallback callback, AlexaProfileInfo profileInfo) {
        this.callback = callback;
        info = profileInfo;
    }

    @Override
    public void run() {
        callback.fragment.showAlexaSplash(callback.item, info);
    }
}
