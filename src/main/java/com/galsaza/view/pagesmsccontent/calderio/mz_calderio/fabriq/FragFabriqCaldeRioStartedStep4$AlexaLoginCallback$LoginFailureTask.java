/*
 * Runs on the fragment's handler after the login lookup reports an error: it opens the ready page
 * as not logged in, shows the localized adddevice_Fail toast, then hides the loading view that
 * startAlexaLogin showed.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import com.galsaza.app.WAApplication;

import app.lang.ThemeUtils;

class FragFabriqCaldeRioStartedStep4$AlexaLoginCallback$LoginFailureTask implements Runnable {
    final FragFabriqCaldeRioStartedStep4$AlexaLoginCallback callback;

    FragFabriqCaldeRioStartedStep4$AlexaLoginCallback$LoginFailureTask(final FragFabriqCaldeRioStartedStep4$AlexaLoginCallback this$1) {
        this.callback = this$1;
    }

    public void run() {
        this.callback.step.openAlexaReadyPage(this.callback.deviceItem, false);
        WAApplication.sInstance.showToast(this.callback.step.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
        this.callback.step.dismissLoadingView();
    }
}
