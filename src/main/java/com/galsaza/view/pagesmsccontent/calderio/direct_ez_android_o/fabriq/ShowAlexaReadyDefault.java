/*
 * Runs on the fragment's uiHandler to open the Alexa ready page as not logged in, for the
 * not-logged-in outcome.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

class  ShowAlexaReadyDefault implements Runnable {
    final AlexaLoadCallback loadCallback;

    ShowAlexaReadyDefault(AlexaLoadCallback info) {
        this.loadCallback = info;
    }

    @Override
    public void run() {
        loadCallback.fragment.showAlexaReadyInfo(loadCallback.item, false);
        
    }
}
