/*
 * Handles the failure path of the Alexa login query on the main thread: it shows the Alexa-ready
 * screen in its not-logged-in state, then a toast with the localized failure text.
 */
package com.galsaza.view.pagesmsccontent.calderio.new_calderio;

import com.galsaza.app.WAApplication;

import app.lang.ThemeUtils;

class AlexaLoginFailRunnable implements Runnable {

    final AlexaLoginCallback callback;

    AlexaLoginFailRunnable(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.showAlexaReady(callback.deviceItem, false);
        WAApplication.sInstance
                .showToast(callback.fragment.getActivity(),
                        true, ThemeUtils.getLocalizedText("adddevice_Fail"));
    }
}
