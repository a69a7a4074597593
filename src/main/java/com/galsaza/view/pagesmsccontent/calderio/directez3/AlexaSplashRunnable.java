/*
 * Main-thread task that shows the Alexa splash screen for the callback's device. It uses the
 * profile the account lookup loaded, which is captured when the task is built.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez3;

import com.galsaza.model.amazon.AlexaProfileInfo;

class AlexaSplashRunnable implements Runnable {
    final AmazonLoginCallback callback;
    final AlexaProfileInfo info;

    AlexaSplashRunnable(AmazonLoginCallback callback, AlexaProfileInfo info) {
        this.callback = callback;
        this.info = info;
    }

    public void run() {
        this.callback.fragment.showAlexaSplash(this.callback.deviceItem, this.info);
    }
}
