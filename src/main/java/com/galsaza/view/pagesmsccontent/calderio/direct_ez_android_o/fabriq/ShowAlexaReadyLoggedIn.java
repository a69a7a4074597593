/*
 * Runs on the fragment's uiHandler to open the Alexa ready page marked as logged in, for the
 * logged-in outcome.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

class ShowAlexaReadyLoggedIn implements Runnable {
    final AlexaLoadCallback loadCallback;

    ShowAlexaReadyLoggedIn(AlexaLoadCallback info) {
        this.loadCallback = info;
    }

    @Override
    public void run() {
        loadCallback.fragment.showAlexaReadyInfo(loadCallback.item, true);
    }
}
