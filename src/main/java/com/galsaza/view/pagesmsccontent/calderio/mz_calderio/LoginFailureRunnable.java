/*
 * Runs on the page's handler when the Alexa lookup fails. It still opens the Alexa ready page as
 * not logged in, shows a localized failure toast, then dismisses the loading view.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;

class LoginFailureRunnable implements Runnable {
    final AlexaLoginCallback callback;

    LoginFailureRunnable(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.openAlexaReadyPage(callback.item, false);
        WAApplication.sInstance.showToast(callback.fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
        callback.fragment.dismissLoadingView();
    }

}
