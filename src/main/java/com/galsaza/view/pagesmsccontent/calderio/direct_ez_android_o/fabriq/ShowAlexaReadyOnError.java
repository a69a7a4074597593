/*
 * Runs on the fragment's uiHandler after a failed profile lookup, opening the ready page as not
 * logged in.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

class ShowAlexaReadyOnError implements Runnable {
    final AlexaLoadCallback loadCallback;

    ShowAlexaReadyOnError(AlexaLoadCallback info) {
        this.loadCallback = info;
    }

    @Override
    public void run() {
        loadCallback.fragment.showAlexaReadyInfo(loadCallback.item, false);
    }
}
